/*
 * Robolectric tests of the remark detail screen, run against the StubServer started by ServerTest,
 * plus one check of Utility.getUserTimeAgo. open builds the screen from an Intent that carries a
 * CricularData and a flag. Each test then waits for the screen's progress dialog to close before
 * checking what the server reply filled in. The expected counts, names and times come from
 * StubServer's data file and must change with it.
 */
package com.torneVik.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.torneVik.R;
import com.torneVik.global.Utility;
import com.torneVik.model.CricularData;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemarksDetailActivityTest extends ServerTest {

    /**
     * setup() runs create, start and resume, so the screen is resumed on return. The boolean extra
     * decides which label is expected: true gives Application, false gives Complaints.
     */
    private static RemarksDetailActivity open(String id, boolean application) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemarksDetailActivity.class)
                .putExtra("remark", new CricularData(id, "Sports day", "01 Dec 2026", "Bring shoes", "7A", "Mrs Rao"))
                .putExtra("is_apprivation", application);
        return Robolectric.buildActivity(RemarksDetailActivity.class, intent).setup().get();
    }

    /**
     * Checks both the text and the background colour; the cast requires the background to be a
     * plain ColorDrawable.
     */
    private static void assertLabel(RemarksDetailActivity activity, String text, int color) {
        assertEquals(text, activity.txt_app.getText().toString());
        assertEquals(activity.getResources().getColor(color), ((ColorDrawable) activity.txt_app.getBackground()).getColor());
    }

    @Test
    public void showsRemarkAndTogglesItsStudents() throws Exception {
        RemarksDetailActivity activity = open("1", false);
        // Waits up to about five seconds for the screen to dismiss its progress dialog.
        awaitReply(activity.pd);
        // All five values come directly from the CricularData extra, joined by spaces.
        assertEquals("Sports day 01 Dec 2026 Bring shoes 7A Mrs Rao", activity.txt_title_main.getText() + " " + activity.txt_title.getText() + " "
                + activity.txt_desc_value.getText() + " " + activity.txt_cls_value.getText() + " " + activity.txt_gvnby_value.getText());
        assertLabel(activity, "Complaints", R.color.events);
        // Three recipients, two read and one unread, matching the counts view_remark gives for
        // remark 1.
        assertEquals("3 Students 2 1", activity.txt_student_count_h.getText() + " " + activity.txt_view_count_h.getText() + " " + activity.txt_unview_count_h.getText());
        assertEquals(View.GONE, activity.lst_student.getVisibility());

        activity.ll_view.performClick();
        awaitReply(activity.pd);
        // 400 ms lets the 300 ms expand animation in Utility finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, activity.lst_student.getVisibility());
        assertEquals(View.VISIBLE, activity.view_black.getVisibility());
        // The expected times are formatted with the same helper at run time, so the result does
        // not depend on today's date.
        assertEquals("[Asha Shah " + Utility.getUserTimeAgo("2026-12-01 09:30:00") + ", Ravi Patel " + Utility.getUserTimeAgo("2026-12-01 09:30:00")
                + ", Karan Joshi " + Utility.getUserTimeAgo("2026-12-02 10:00:00") + "]", rows(activity.lst_student));

        // The overlay is expected to hide at once; the list goes GONE only after the collapse
        // animation ends.
        activity.view_black.performClick();
        assertEquals(View.GONE, activity.view_black.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, activity.lst_student.getVisibility());
    }

    @Test
    public void unknownRemarkAndOfflineShowAlerts() throws Exception {
        // Remark 99 matches no remark in the server data, so the server answers 404 and the screen
        // is expected to show try_again_server.
        RemarksDetailActivity activity = open("99", true);
        // Checked before the reply arrives, so the label comes from the intent flag alone.
        assertLabel(activity, "Application", R.color.online_font);
        awaitReply(activity.pd);
        assertAlert(R.string.try_again_server);

        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening the screen is expected to show the network alert.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        open("1", true);
        assertAlert(R.string.network);
    }

    @Test
    public void timeAgoCountsBackFromNow() {
        // Formats a time five minutes back in the same pattern; the assertion relies on English
        // wording and on the test running well within a minute.
        String fiveMinutesAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - 5 * 60000));
        assertEquals("5 minutes ago", Utility.getUserTimeAgo(fiveMinutesAgo));
    }
}
