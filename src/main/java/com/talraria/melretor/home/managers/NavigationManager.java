/*
 * Builds Intents and publishes them on a LiveData instead of starting activities itself; an
 * observer holding an activity has to start each posted intent. Because it uses setValue, calls
 * must come from the main thread. The activity overloads add FLAG_ACTIVITY_CLEAR_TOP, except the
 * one taking flags, which adds only the flags given.
 */
package com.talraria.melretor.home.managers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class NavigationManager {
    public final Context context;
    public final String tag = NavigationManager.class.getSimpleName();

    public final MutableLiveData<Intent> navigationEvents = new MutableLiveData<>();
    public final LiveData<Intent> navigationEvent = navigationEvents;

    public NavigationManager(Context context) {
        this.context = context;
    }

    public void navigateToActivity(Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        navigationEvents.setValue(intent);
    }

    /**
     * Wraps a plain-text send in a chooser titled with the title argument. The subject is always
     * "Melretor" and the text becomes the body.
     */
    public void sharingIntent(String title, String text) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = text;
        String shareSubject = "Melretor";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        Intent intent = Intent.createChooser(sharingIntent, title);
        navigationEvents.setValue(intent);
    }

    public void navigateToActivity(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        navigationEvents.setValue(intent);
    }

    /**
     * Flags are added in place of CLEAR_TOP, so passing 0 adds none.
     */
    public void navigateToActivity(Class<?> activityClass, int flags) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(flags);
        navigationEvents.setValue(intent);
    }
}
