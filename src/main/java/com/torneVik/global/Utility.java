/*
 * Static helpers used across screens: navigation, a network check, a loading dialog, list sizing,
 * relative time text and height animations. None of them keeps state; each acts on the Context or
 * View it is given. expand and collapse share animateHeight, which moves a view's layout-params
 * height from its current value to a target over 300 ms.
 */
package com.torneVik.global;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.crashlytics.android.Crashlytics;
import com.torneVik.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import io.fabric.sdk.android.Fabric;

public class Utility {

    /**
     * setStatusBarColor exists only from API 21, so this needs a device at that level or higher.
     */
    public static void setStatusColor(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
    }

    public static void crashLytics(Activity activity) {
        Fabric.with(activity, new Crashlytics());
    }

    /**
     * Starts cls without finishing the caller, so the caller stays on the back stack.
     */
    public static void gotoNext(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Throws ClassCastException if context is not an Activity.
     */
    public static void gotoBack(Context context) {
        ((Activity) context).finish();
    }

    /**
     * A null from getActiveNetworkInfo, as when there is no network, gives false, and so does a
     * network that is not yet connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The dialog shows at once with no title; the caller keeps the returned dialog so it can
     * dismiss it later.
     */
    public static ProgressDialog showProgressDialog(Context context) {
        return ProgressDialog.show(context, null, context.getString(R.string.loading));
    }

    /**
     * Checks isShowing first, so a second call, or a call on a dialog already closed, does
     * nothing.
     */
    public static void dismissProgressDialog(ProgressDialog pd) {
        if (pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * Sets the list to the total height of all its rows plus the dividers between them, so the
     * list has nothing left to scroll. Example: three rows of 48 px with a 2 px divider give 2*2 +
     * 3*48 = 148 px.
     */
    public static void setCommonListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int height = listView.getDividerHeight() * (adapter.getCount() - 1);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for width and height, so each row reports its
            // natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        // The list must already have layout params. Changing the height field alone does nothing
        // until requestLayout runs.
        listView.getLayoutParams().height = height;
        listView.requestLayout();
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time into text such as "5 minutes ago".
     */
    public static String getUserTimeAgo(String time) {
        try {
            // The text is read in the device's default time zone; Locale.US keeps parsing
            // independent of the device language.
            long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
            // With minute resolution, gaps under a minute are given in minutes, not seconds.
            // Example: five minutes before now gives 5 minutes ago, and a gap of a week or more
            // gives a date instead of a count.
            return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            // Unparsable text comes back unchanged, so the caller still has something to show.
            return time;
        }
    }

    /**
     * Height is set to zero before the view becomes visible, so it grows from nothing. The target
     * height must be a final pixel value, because the view is not measured here.
     */
    public static void expand(final View view, int height) {
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, height).start();
    }

    /**
     * The view is hidden only when the animation ends, so it is left GONE with height 0, ready for
     * a later expand.
     */
    public static void collapse(final View view) {
        ValueAnimator animator = animateHeight(view, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private static ValueAnimator animateHeight(final View view, int height) {
        // Starts from the layout-params height, not the measured height, so the params must hold a
        // pixel value.
        ValueAnimator animator = ValueAnimator.ofInt(view.getLayoutParams().height, height);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the interpolated value; the view is actually resized by the
                // layout pass that requestLayout triggers.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        return animator;
    }
}
