/*
 * Lists the students for the logged-in user, requested with appPrefrece.getUserId(), and lets a
 * popup menu filter them by whether the app is installed. Each reply is split into three lists:
 * all students, those with a non-empty device_type, and those with an empty one. The popup swaps
 * the list view to an adapter over one of these lists. Because the lists are cleared and refilled
 * in place, a later fetch updates whichever list is showing. An offline start or a failed fetch
 * opens a dialog whose Try again button repeats the request.
 */
package com.torneVik.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torneVik.R;
import com.torneVik.adaptor.PopUpWindowAdapter;
import com.torneVik.adaptor.StudentListAdapter;
import com.torneVik.api.APIResponseArray;
import com.torneVik.api.APIServer;
import com.torneVik.global.Utility;
import com.torneVik.model.PopWindowData;
import com.torneVik.model.StudentListData;
import com.torneVik.sharedPrefrence.AppPrefrece;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentListActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    APIServer apiServer;
    AppPrefrece appPrefrece;
    StudentListAdapter studentListAdapter;
    ListView lst_student, lstv_popup_window;

    ProgressDialog pd;
    /**
     * arrayListMain holds every student, while arrayListInstall and arrayListNotInstall hold the
     * same objects split by device_type, so the lists share entries rather than copies.
     */
    ArrayList<StudentListData> arrayListMain = new ArrayList<>();
    ArrayList<StudentListData> arrayListInstall = new ArrayList<>();
    ArrayList<StudentListData> arrayListNotInstall = new ArrayList<>();
    /**
     * Popup menu entries, with one marked selected at a time. Their titles are matched as strings
     * in onItemClick, so renaming a title here needs the same change there.
     */
    ArrayList<PopWindowData> popWindowData = new ArrayList<>();
    PopupWindow mypopupWindow;
    PopUpWindowAdapter popUpWindowAdapter;
    FrameLayout fl_header;
    ImageView imgv_back, imgv_menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        // setView builds the popup using context, so initialize must run first. setData attaches
        // the adapter before requesting, so the reply has an adapter to notify.
        initialize();
        setView();
        setData();
        setListener();
        setColor();
    }

    private void initialize() {
        context = this;
        Utility.crashLytics(this);
        Utility.setStatusColor(StudentListActivity.this);
        apiServer = new APIServer(context);
        appPrefrece = new AppPrefrece(context);
    }

    private void setView() {

        lst_student = findViewById(R.id.lst_student);
        imgv_back = findViewById(R.id.imgv_back);
        imgv_menu = findViewById(R.id.imgv_menu);
        fl_header = findViewById(R.id.fl_header);

        setPopUpWindow();
    }

    private void setData() {

        studentListAdapter = new StudentListAdapter(context, arrayListMain);
        lst_student.setAdapter(studentListAdapter);

        if (Utility.isNetworkAvailable(context))
            getStudentList();
        else
            errDialogTryAgain(0, true);
    }


    private void setPopUpWindow() {
        // Starts with "All" selected, matching the adapter over arrayListMain that setData
        // attaches.
        popWindowData.add(new PopWindowData("All", true));
        popWindowData.add(new PopWindowData("Installed App", false));
        popWindowData.add(new PopWindowData("Not Installed App", false));

        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_view, null);

        lstv_popup_window = popupView.findViewById(R.id.lstv_menu);
        popUpWindowAdapter = new PopUpWindowAdapter(context, popWindowData);
        lstv_popup_window.setAdapter(popUpWindowAdapter);
        Utility.setCommonListViewHeightBasedOnChildren(lstv_popup_window);
        // Width is fixed at the _130sdp dimension and height wraps the menu list; the final true
        // makes the window focusable.
        mypopupWindow = new PopupWindow(popupView, getResources().getDimensionPixelOffset(R.dimen._130sdp), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        lstv_popup_window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Clears every flag and then marks the tapped row, so tapping the same entry twice
                // still leaves a single selection.
                int cnt = 0;
                while (cnt < popWindowData.size()) {
                    popWindowData.get(cnt).setSelected(false);
                    cnt++;
                }
                popWindowData.get(position).setSelected(true);
                // A new adapter is built for each pick, and studentListAdapter is reassigned to
                // it, so the notify calls in getStudentList reach the list currently shown.
                if (popWindowData.get(position).getTitle().equals("All")) {
                    studentListAdapter = new StudentListAdapter(context, arrayListMain);
                } else if (popWindowData.get(position).getTitle().equals("Installed App")) {
                    studentListAdapter = new StudentListAdapter(context, arrayListInstall);
                } else if (popWindowData.get(position).getTitle().equals("Not Installed App")) {
                    studentListAdapter = new StudentListAdapter(context, arrayListNotInstall);
                }
                lst_student.setAdapter(studentListAdapter);
                studentListAdapter.notifyDataSetChanged();
                popUpWindowAdapter.notifyDataSetChanged();
                mypopupWindow.dismiss();
            }
        });
    }

    private void setListener() {
        imgv_back.setOnClickListener(this);
        imgv_menu.setOnClickListener(this);
    }

    private void setColor() {

        lst_student.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public void onClick(View view) {

        if (view == imgv_back) {
            onBackPressed();
        } else if (view == imgv_menu) {
            // Anchors the menu below the menu icon, with no horizontal shift and 20 pixels lower.
            mypopupWindow.showAsDropDown(imgv_menu, 0, 20);
        }

    }


    private void getStudentList() {
        pd = Utility.showProgressDialog(context);
        try {
            apiServer.getStudentList(new APIResponseArray() {
                @Override
                public void onSuccessArray(JSONArray response) {

                    try {
                        // All three lists are emptied first, so a repeated fetch replaces the
                        // previous reply instead of appending to it.
                        arrayListMain.clear();
                        arrayListInstall.clear();
                        arrayListNotInstall.clear();
                        for (int count = 0; count < response.length(); count++) {
                            JSONObject jsonObject = response.getJSONObject(count);
                            // getString throws JSONException when a key is missing. The loop then
                            // stops, and the rows already added show beside the server alert.
                            StudentListData studentListData = new StudentListData(jsonObject.getString("studentId"), jsonObject.getString("photo"), jsonObject.getString("surname"), jsonObject.getString("name"), jsonObject.getString("gr_number"),
                                    jsonObject.getString("roll_number"), jsonObject.getString("date_of_birth"), jsonObject.getString("class"), jsonObject.getString("gender"), jsonObject.getString("cast"), jsonObject.getString("father_name"),
                                    jsonObject.getString("mother_name"), jsonObject.getString("address"), jsonObject.getString("user_id"), jsonObject.getString("transportation_id"), jsonObject.getString("studentId"), jsonObject.getString("standard"),
                                    jsonObject.getString("division"), jsonObject.getString("stream"), jsonObject.getString("email"), jsonObject.getString("mobile"), jsonObject.getString("vehicle_no"), jsonObject.getString("registration_no"),
                                    jsonObject.getString("route"), jsonObject.getString("pickup_time"), jsonObject.getString("drop_time"), jsonObject.getString("driver_name"), jsonObject.getString("driver_mobilenumber"),
                                    jsonObject.getString("teacher_name"), jsonObject.getString("teacher_id"), jsonObject.getString("device_type"));
                            arrayListMain.add(studentListData);
                            // Take three records whose device_type is empty, non-empty and
                            // non-empty: the main list gets three entries, not-installed gets one
                            // and installed gets two.
                            if (jsonObject.getString("device_type").equals("")) {
                                arrayListNotInstall.add(studentListData);
                            } else {
                                arrayListInstall.add(studentListData);
                            }
                        }
                        // Notifying the current adapter is enough, since every adapter built here
                        // wraps one of the lists just filled.
                        studentListAdapter.notifyDataSetChanged();

                        Utility.dismissProgressDialog(pd);

                    } catch (JSONException e) {
                        // On a malformed record, the lists keep the students parsed before it, and
                        // the server alert appears over them.
                        studentListAdapter.notifyDataSetChanged();
                        Utility.dismissProgressDialog(pd);
                        errDialogTryAgain(0, false);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailureArray(String err) {
                    Utility.dismissProgressDialog(pd);
                    errDialogTryAgain(0, false);
                }
            }, appPrefrece.getUserId());
        } catch (Exception ex) {
            // A throw while issuing the request only hides the progress dialog; no alert follows.
            Utility.dismissProgressDialog(pd);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // The inherited back handling is not called; Utility.gotoBack(context) is the only step
        // taken.
        Utility.gotoBack(context);
    }

    /**
     * Non-cancellable alert in which isNetwork chooses the offline or the server message and OK
     * only closes it. Try again re-checks connectivity, then fetches again or reopens this dialog
     * with the same arguments.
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
