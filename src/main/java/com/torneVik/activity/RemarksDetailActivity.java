/*
 * Shows one remark passed in the "remark" intent extra, and below it the students it was sent to,
 * with read and unread counts fetched from the server. onCreate fills the header from the extra,
 * then getStudentList loads the students into arrayListMain. The adapter holds that same list, so
 * clearing and refilling it in place is enough for notifyDataSetChanged to redraw. Tapping ll_view
 * or the dark overlay view_black toggles the list: a visible list collapses, while a hidden one is
 * fetched again and, after the first load, slides up when the reply arrives. An offline start or a
 * failed load opens a dialog whose Try again button repeats the fetch.
 */
package com.torneVik.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torneVik.R;
import com.torneVik.adaptor.StudentListSmallAdapter;
import com.torneVik.api.APIResponse;
import com.torneVik.api.APIServer;
import com.torneVik.global.Utility;
import com.torneVik.model.CricularData;
import com.torneVik.model.JsonDataList;
import com.torneVik.sharedPrefrence.AppPrefrece;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemarksDetailActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    APIServer apiServer;
    AppPrefrece appPrefrece;
    StudentListSmallAdapter studentListAdapter;

    ImageView imgv_tick_h, imgv_untick_h, imgv_back;

    ListView lst_student;

    TextView txt_app, txt_title, txt_title_main, txt_desc_title, txt_desc_value, txt_cls_value, txt_cls_title, txt_gvnby_value, txt_gvnby_title, txt_student_count_h, txt_view_count_h, txt_unview_count_h;

    LinearLayout ll_view, ll_main_bottom;

    View view_black;

    CricularData remark;

    ProgressDialog pd;
    /**
     * Backing list handed to the adapter in setData. It is cleared and refilled on each reply and
     * never replaced, so the adapter keeps pointing at it.
     */
    ArrayList<JsonDataList> arrayListMain = new ArrayList<>();
    ImageLoader imageLoader;
    /**
     * Chooses the badge in setData: true shows the application label on the online_font colour,
     * false the complaints label on the events colour. It defaults to true when the intent lacks
     * the extra.
     */
    boolean is_apprivation = true;
    /**
     * Cleared by the first reply that reaches onSuccess, which does not slide the list up; every
     * later reply does. onFailure leaves it unchanged, so when the first load fails, the next
     * successful load still counts as the first.
     */
    boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks_detail);

        initialize();
        setView();
        setData();
        setListener();
        setColor();
        // Views, adapter and header are bound before the request, because the reply writes into
        // the count labels and the adapter.
        if (Utility.isNetworkAvailable(context))
            getStudentList();
        else
            errDialogTryAgain(0, true);
    }

    private void initialize() {
        context = this;
        Utility.crashLytics(this);
        Utility.setStatusColor(RemarksDetailActivity.this);
        apiServer = new APIServer(context);
        appPrefrece = new AppPrefrece(context);
        // The remark extra is required: getSerializableExtra gives null for a missing key, and
        // setData and getStudentList call methods on remark directly.
        remark = (CricularData) getIntent().getSerializableExtra("remark");
        is_apprivation = getIntent().getBooleanExtra("is_apprivation", true);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

    }

    private void setView() {
        imgv_back = findViewById(R.id.imgv_back);
        imgv_tick_h = findViewById(R.id.imgv_tick_h);
        imgv_untick_h = findViewById(R.id.imgv_untick_h);
        lst_student = findViewById(R.id.lst_student);
        ll_view = findViewById(R.id.ll_view);
        ll_main_bottom = findViewById(R.id.ll_main_bottom);

        txt_title_main = findViewById(R.id.txt_title_main);
        txt_title = findViewById(R.id.txt_title);
        txt_app = findViewById(R.id.txt_app);
        txt_desc_title = findViewById(R.id.txt_desc_title);
        txt_desc_value = findViewById(R.id.txt_desc_value);
        txt_cls_value = findViewById(R.id.txt_cls_value);
        txt_cls_title = findViewById(R.id.txt_cls_title);
        txt_gvnby_value = findViewById(R.id.txt_gvnby_value);
        txt_gvnby_title = findViewById(R.id.txt_gvnby_title);
        txt_student_count_h = findViewById(R.id.txt_student_count_h);
        txt_view_count_h = findViewById(R.id.txt_view_count_h);
        txt_unview_count_h = findViewById(R.id.txt_unview_count_h);

        view_black = findViewById(R.id.view_black);

    }

    private void setData() {
        lst_student.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
        studentListAdapter = new StudentListSmallAdapter(context, arrayListMain);

        lst_student.setAdapter(studentListAdapter);
        if (is_apprivation) {
            txt_app.setText(context.getResources().getString(R.string.application));
            txt_app.setBackgroundColor(context.getResources().getColor(R.color.online_font));
        } else {
            txt_app.setText(context.getResources().getString(R.string.complaints));
            txt_app.setBackgroundColor(context.getResources().getColor(R.color.events));
        }
        txt_title.setText(remark.getDate());
        txt_title_main.setText(remark.getTitle());
        txt_desc_value.setText(remark.getDesription());
        txt_cls_value.setText(remark.getStd());
        txt_gvnby_value.setText(remark.getGvnBy());

    }


    private void setListener() {
        imgv_back.setOnClickListener(this);
        view_black.setOnClickListener(this);
        ll_view.setOnClickListener(this);
    }

    private void setColor() {
        imgv_untick_h.setColorFilter(context.getResources().getColor(R.color.greay_image));
        imgv_tick_h.setColorFilter(context.getResources().getColor(R.color.online_font));
    }

    @Override
    public void onClick(View view) {
        if (view == imgv_back) {

            onBackPressed();

        } else if (view == ll_view || view == view_black) {
            // A shown list collapses at once without a request. A hidden one is refreshed first
            // and is expanded only by slideUp inside onSuccess, so with no reply it stays hidden.
            if (lst_student.getVisibility() == View.VISIBLE) {
                slideDown();
            } else {
                getStudentList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utility.gotoBack(context);
    }


    private void getStudentList() {
        // The progress dialog is dismissed on every exit path: success, JSON error, onFailure, and
        // an exception while starting the call.
        pd = Utility.showProgressDialog(context);
        try {
            apiServer.getViewRemark(new APIResponse() {
                @Override
                public void onSuccess(JSONObject response) {

                    try {
                        arrayListMain.clear();

                        // Expected reply shape: data.student_record is an array of per-student
                        // objects, each with a time field, and data.remark holds the integer
                        // totals count, read and unread.
                        JSONArray jsonArray = response.getJSONObject("data").getJSONArray("student_record");
                        JSONObject jsonObjectMain = response.getJSONObject("data").getJSONObject("remark");

                        // A count of 1 gives "1 " plus R.string.Student, and 4 gives "4 " plus
                        // R.string.Students. A count of 0 also takes the singular branch.
                        if (jsonObjectMain.getInt("count") <= 1) {
                            txt_student_count_h.setText(jsonObjectMain.getInt("count") + " " + context.getString(R.string.Student));
                        } else {
                            txt_student_count_h.setText(jsonObjectMain.getInt("count") + " " + context.getString(R.string.Students));
                        }
                        txt_view_count_h.setText("" + jsonObjectMain.getInt("read"));
                        txt_unview_count_h.setText("" + jsonObjectMain.getInt("unread"));
                        for (int count = 0; count < jsonArray.length(); count++) {
                            arrayListMain.add(new JsonDataList(jsonArray.getJSONObject(count), Utility.getUserTimeAgo(jsonArray.getJSONObject(count).getString("time"))));
                        }
                        studentListAdapter.notifyDataSetChanged();

                        Utility.dismissProgressDialog(pd);


                        if (isFirst) {
                            isFirst = false;
                        } else {
                            slideUp();
                        }
                    } catch (JSONException e) {
                        // A malformed reply keeps the rows added before the bad record and any
                        // labels already set. It shows the server alert and still applies the same
                        // isFirst slide logic as success.
                        studentListAdapter.notifyDataSetChanged();
                        Utility.dismissProgressDialog(pd);
                        errDialogTryAgain(0, false);
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            slideUp();
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String err) {
                    Utility.dismissProgressDialog(pd);
                    errDialogTryAgain(0, false);
                }
            }, remark.getId());
        } catch (Exception ex) {
            // A throw while issuing the request only hides the progress dialog; no alert follows.
            Utility.dismissProgressDialog(pd);
        }
    }

    public void slideUp() {
        // Expands the list to the _370sdp dimension, and the overlay is posted to appear 300 ms
        // after the expand call.
        Utility.expand(lst_student, (int) context.getResources().getDimension(R.dimen._370sdp));
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                view_black.setVisibility(View.VISIBLE);
            }
        }, 300);

    }

    public void slideDown() {
        // Reverse of slideUp, except the overlay is hidden at once instead of after a delay.
        Utility.collapse(lst_student);
        view_black.setVisibility(View.GONE);
    }

    /**
     * Builds a non-cancellable alert, so only its buttons close it. isNetwork picks the offline or
     * the server message, and OK just closes the alert. Try again re-checks connectivity, then
     * either fetches again or reopens this dialog with the same arguments, repeating until the
     * network returns or OK is chosen.
     */
    public void errDialogTryAgain(final int count, final boolean isNetwork) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setTitle(context.getResources().getString(R.string.alert));
        if (isNetwork)
            builder1.setMessage(context.getResources().getString(R.string.network));
        else
            builder1.setMessage(context.getResources().getString(R.string.try_again_server));
        builder1.setCancelable(false);
        builder1.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }

        });
        builder1.setNegativeButton(context.getResources().getString(R.string.try_again), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                if (Utility.isNetworkAvailable(context)) {
                    getStudentList();
                } else {
                    errDialogTryAgain(count, isNetwork);
                }

            }
        });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }


}
