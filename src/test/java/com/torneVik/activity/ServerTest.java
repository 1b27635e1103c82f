/*
 * Base for screen tests: a fresh StubServer for each test, plus helpers that wait for a reply,
 * check an alert and read list rows. The server is stopped after every test, even when the test
 * has already stopped it.
 */
package com.torneVik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torneVik.server.StubServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the server stand-in around each test of a screen that loads from it.
 */
public abstract class ServerTest {

    /**
     * Set to null by stopServer, so calling stopServer a second time does nothing.
     */
    StubServer server;

    @Before
    public void startServer() throws Exception {
        // StubServer binds port 8088, so the previous test's server must already be stopped; the
        // @After method does this.
        server = new StubServer();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Polls every 10 ms for at most 500 rounds, about five seconds. Each round runs queued
     * main-thread tasks, so the callback posted by APIServer can dismiss the dialog. On timeout it
     * returns quietly, and the assertions that follow fail instead.
     */
    static void awaitReply(ProgressDialog pd) throws InterruptedException {
        for (int i = 0; i < 500 && pd.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Checks the newest alert: that it is showing, that it has the given message, and that it has
     * OK and Try again buttons. It returns the alert so the test can click a button.
     */
    static AlertDialog assertAlert(int message) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(message), shadowOf(alert).getMessage());
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("Try again", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        return alert;
    }

    /**
     * Builds every row fresh through the adapter, so rows that are not laid out on screen are
     * still included. Each row gives text1 and text2 joined by a space.
     */
    static String rows(ListView list) {
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + " " + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        return rows.toString();
    }
}
