package com.talraria.melretor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * App-wide helpers: analytics events, crash reporting, and the running home activity.
 */
public class Global {
    public static Activity melretorActivity;

    public static void trackEvent(String event, FirebaseAnalytics analytics) {
        if (analytics != null)
            analytics.logEvent(event, new Bundle());
    }

    /** Reports uncaught exceptions to Crashlytics before the default handler runs; installed once. */
    public static void initializeCrashReport(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashReporter)
            return;
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(current));
    }

    private static class CrashReporter implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler next;

        CrashReporter(Thread.UncaughtExceptionHandler next) {
            this.next = next;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
            if (next != null)
                next.uncaughtException(thread, throwable);
        }
    }
}
