/*
 * Draws a three-entry menu (channels, users, settings) on the secondary display and cycles through
 * the entries with the forward and backward keys. The confirm key opens the screen for the
 * highlighted entry, and the back key returns to the title screen.
 */
package com.talraria.melretor.telo;

import android.content.Context;
import android.os.SublcdManager;

import com.talraria.melretor.R;

public class TeloScreenMenu extends TeloScreen{

    public final String TAG = getClass().getName();
    public static final int CHANNELS = 0;
    public static final int USERS = 1;
    public static final int SETTINGS = 2;

    /**
     * Static, so the highlighted entry is shared by every instance and persists when the menu is
     * rebuilt.
     */
    public static int CURRENT_SELECTION = CHANNELS;
    /**
     * Each entry's value equals its index, which lets the navigation below use the current value
     * directly as an array index.
     */
    public final int[] TABS = {CHANNELS,USERS,SETTINGS};

    public TeloScreenMenu(Context context, SublcdManager sublcdManager, TeloScreenListener listener) {
        super(context, sublcdManager, listener);
    }

    @Override
    public void updateScreen() {

        if(this == listener.getCurrentScreen()) {
            super.updateScreen();

            // Any value other than the three constants draws nothing beyond the base redraw.
            switch (CURRENT_SELECTION){

                case CHANNELS:
                    sublcdManager.drawText(context, 0, 26, 128, 44, 20, context.getString(R.string.channels), R.color.white, 1, 0);
                    break;
                case USERS:
                    sublcdManager.drawText(context, 0, 26, 128, 44, 20, context.getString(R.string.users), R.color.white, 1, 0);
                    break;
                case SETTINGS:
                    sublcdManager.drawText(context, 0, 26, 128, 44, 20, context.getString(R.string.menu_settings), R.color.white, 1, 0);
                    break;
            }
        }
    }

    @Override
    public void backAction() {
        listener.changeScreen("TITLE");
    }

    @Override
    public void sureAction() {

        switch (CURRENT_SELECTION) {

            case CHANNELS:
                listener.changeScreen("CHANNELS");
                break;

            case USERS:
                // The users screen opens only when the settings allow private calls; otherwise the
                // key press does nothing.
                if(settings.getAllowPrivateCall()) {
                    listener.changeScreen("USERS");
                }
                break;

            case SETTINGS:
                listener.changeScreen("SETTINGS");
                break;
        }
    }

    @Override
    public void doubleSureAction() {

    }

    @Override
    public void forwardAction() {

        // From SETTINGS (2, the last index) forward wraps to CHANNELS (0); otherwise it moves to
        // the next index, e.g. 0 to 1.
        if(CURRENT_SELECTION == TABS.length - 1)
            CURRENT_SELECTION = TABS[0];
        else
            CURRENT_SELECTION = TABS[CURRENT_SELECTION + 1];

        updateScreen();
    }

    @Override
    public void backwardAction() {

        // From CHANNELS (0) backward wraps to SETTINGS (2).
        if(CURRENT_SELECTION == 0)
            CURRENT_SELECTION = TABS[TABS.length - 1];
        else
            CURRENT_SELECTION = TABS[CURRENT_SELECTION - 1];

        updateScreen();
    }

}
