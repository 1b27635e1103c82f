/*
 * Startup screen that shows the logo and background image, waits two seconds, then opens
 * MainActivity or LoginActivity based on the saved login flag. It then finishes itself so Back
 * does not return here. Crashlytics is registered with Fabric before the layout is set. initialize
 * must run before setData, because setData uses the display options that initialize builds.
 */
package com.torneVik.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torneVik.R;
import com.torneVik.api.APIServer;
import com.torneVik.global.Utility;
import com.torneVik.sharedPrefrence.AppPrefrece;

import io.fabric.sdk.android.Fabric;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds before routing: with 2000, the next screen opens two seconds after
     * setData posts the runnable.
     */
    private static int SPLASH_TIME_OUT = 2000;
    Context context;
    APIServer apiServer;
    AppPrefrece appPrefrece;

    ImageView imgv_logo, page_bag;
    DisplayImageOptions displayImageOptionsPageBag, displayImageOptionsLogo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);
        initialize();
        setView();
        setData();
        setListener();
        setColor();


    }

    private void initialize() {
        context = this;
        Utility.setStatusColor(SplashActivity.this);
        apiServer = new APIServer(context);
        appPrefrece = new AppPrefrece(context);

        // The loading, empty-URI and failure placeholders are all the image being loaded, so the
        // view shows the same picture whatever the outcome. RGB_565 decodes at two bytes per pixel
        // with no alpha.
        displayImageOptionsPageBag = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.page_bag)
                .showImageOnLoading(R.drawable.page_bag)
                .showImageOnFail(R.drawable.page_bag)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        displayImageOptionsLogo = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.epupils_icon)
                .showImageOnLoading(R.drawable.epupils_icon)
                .showImageOnFail(R.drawable.epupils_icon)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    private void setView() {
        imgv_logo = findViewById(R.id.imgv_logo);
        page_bag = findViewById(R.id.page_bag);
    }

    private void setData() {
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.epupils_icon, imgv_logo, displayImageOptionsLogo);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.page_bag, page_bag, displayImageOptionsPageBag);
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // A logged-in user goes to MainActivity; anyone else to LoginActivity.
                        if (appPrefrece.getLogin()) {
                            Utility.gotoNext(context, MainActivity.class);
                        } else {
                            Utility.gotoNext(context, LoginActivity.class);
                        }
                        // Removes the splash from the back stack once the next screen has been
                        // started.
                        finish();
                    }
                }, SPLASH_TIME_OUT);
    }

    private void setListener() {
    }

    private void setColor() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
