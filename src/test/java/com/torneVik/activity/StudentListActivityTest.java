/*
 * Robolectric tests of the student list screen, run against StubServer. They cover loading the
 * students of user 1, filtering them through the pop-up menu, going back, and the alerts shown
 * when there is no network and when the server fails.
 */
package com.torneVik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.torneVik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudentListActivityTest extends ServerTest {

    /**
     * user_id 1 is stored before the screen is created; StubServer returns only the students whose
     * user_id matches.
     */
    private StudentListActivity open() {
        RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefrece", Context.MODE_PRIVATE)
                .edit().putString("user_id", "1").commit();
        return Robolectric.buildActivity(StudentListActivity.class).setup().get();
    }

    /**
     * Opens the menu and clicks one entry, then checks that the menu closed and that the entry is
     * now drawn in online_font, the colour PopUpWindowAdapter uses when an entry is selected.
     * Returns the rows left in the list.
     */
    private static String choose(StudentListActivity activity, int position) {
        activity.imgv_menu.performClick();
        assertTrue(activity.mypopupWindow.isShowing());
        // Passing a null view still delivers the click position to the list's item listener.
        activity.lstv_popup_window.performItemClick(null, position, position);
        assertFalse(activity.mypopupWindow.isShowing());
        TextView chosen = (TextView) activity.lstv_popup_window.getAdapter().getView(position, null, activity.lstv_popup_window);
        assertEquals(activity.getResources().getColor(R.color.online_font), chosen.getCurrentTextColor());
        return rows(activity.lst_student);
    }

    @Test
    public void listsTheUsersStudentsAndFiltersThem() throws Exception {
        StudentListActivity activity = open();
        awaitReply(activity.pd);
        assertEquals("[Asha Shah 7/A, Ravi Patel 7/A]", rows(activity.lst_student));
        // Entry 0 is expected to show both students; entries 1 and 2 each keep one.
        assertEquals("[Asha Shah 7/A]", choose(activity, 1));
        assertEquals("[Ravi Patel 7/A]", choose(activity, 2));
        assertEquals("[Asha Shah 7/A, Ravi Patel 7/A]", choose(activity, 0));

        activity.imgv_back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineAndServerFailureShowAlerts() throws Exception {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivityManager.getActiveNetworkInfo();
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        StudentListActivity activity = open();
        AlertDialog alert = assertAlert(R.string.network);
        // Pressing Try again while still offline is expected to show a new network alert, not the
        // same one.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(alert, assertAlert(R.string.network));

        // Putting back the saved network info lets the next Try again reach the server and fill
        // two rows.
        shadowOf(connectivityManager).setActiveNetworkInfo(online);
        assertAlert(R.string.network).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        awaitReply(activity.pd);
        assertEquals(2, activity.lst_student.getCount());

        // With the server stopped, APIServer's connection fails with an IOException, which the
        // screen is expected to report as try_again_server. The @After call that follows then does
        // nothing.
        stopServer();
        activity = open();
        awaitReply(activity.pd);
        assertAlert(R.string.try_again_server);
    }
}
