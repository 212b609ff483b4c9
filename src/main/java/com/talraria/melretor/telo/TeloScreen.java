/*
 * Base class for the pages shown on the sublcd display. Each page holds the context, the
 * SublcdManager it draws with, the shared Settings and the hosting listener. Through that listener
 * it switches screens, starts or ends calls and exits. The key hooks are empty here, so a page
 * reacts only to the keys it overrides. updateScreen here only clears a display area for
 * subclasses to draw over.
 */
package com.talraria.melretor.telo;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SublcdManager;

import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

public class TeloScreen {

    /**
     * Callbacks a screen uses to reach the hosting activity. changeScreen takes keys such as TITLE
     * or MENU.
     */
    public interface TeloScreenListener {
        void changeScreen(String newScreen);
        void exitApplication();
        void onKeyDown(String network, int channelId, String participant);
        void onKeyUp();
        TeloScreen getCurrentScreen();
    }

    public Context context;
    public SublcdManager sublcdManager;
    public Settings settings;
    public TeloScreenListener listener;
    public String className = getClass().getName();
    public MelretorBackgroundService.MelretorBackgroundBinder serviceBinder;

    /**
     * Only records the binder, or clears it, when a binding made with this connection connects or
     * drops.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceBinder = (MelretorBackgroundService.MelretorBackgroundBinder)  iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBinder = null;
        }
    };

    public TeloScreen(Context cntx, SublcdManager sublcd, TeloScreenListener teloListener) {
        context = cntx;
        sublcdManager = sublcd;
        listener = teloListener;
        settings = Settings.getInstance(context);
    }

    public void updateScreen() {
        sublcdManager.clearArea(context, 0,12,128, 52, true);
    }

    public void forwardAction() {
    }

    public void backwardAction() {

    }

    public void sureAction() {

    }

    public void doubleSureAction() {

    }

    public void backAction() {

    }

    public void pttButtonDown() {
    }

    public void pttButtonUp() {
    }
}
