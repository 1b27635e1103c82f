package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for the crash-reporting service, which no registry here serves. It accepts the kits and
 * does nothing.
 */
public class Fabric {

    public static void with(Context context, Crashlytics... kits) {
    }
}
