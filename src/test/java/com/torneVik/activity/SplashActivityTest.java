/*
 * Checks the launcher activity, located through the package's launch intent. The test expects it
 * to show two images, then after a delay open LoginActivity, or MainActivity once the login
 * preference is true, and finally finish itself.
 */
package com.torneVik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.torneVik.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsImagesThenOpensLoginOrMain() throws Exception {
        assertSplashOpens(LoginActivity.class);
        // commit writes synchronously, so the second run already sees login as true.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefrece", Context.MODE_PRIVATE)
                .edit().putBoolean("login", true).commit();
        assertSplashOpens(MainActivity.class);
    }

    @SuppressWarnings("unchecked")
    private void assertSplashOpens(Class<?> next) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Takes the launcher from the manifest's launch intent, so the test follows whichever
        // activity is declared there.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertNotNull(((ImageView) splash.findViewById(R.id.imgv_logo)).getDrawable());
        assertNotNull(((ImageView) splash.findViewById(R.id.page_bag)).getDrawable());

        // Nothing may start before 1900 ms, and the next screen must have started by 2100 ms, so
        // the delay is expected to fall between those two bounds.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(next.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash is expected to finish once it has started the next screen.
        assertTrue(splash.isFinishing());
    }
}
