/*
 * Shows a single setting, the push-to-talk mode, as a title and a value line on the secondary
 * display. The confirm key toggles the mode between alternate and push-to-talk, and the back key
 * returns to the menu.
 */
package com.talraria.melretor.telo;

import android.content.Context;
import android.os.SublcdManager;

import com.talraria.melretor.R;

public class TeloScreenSettings extends TeloScreen{
    public final String TAG = getClass().getName();

    public static final int PTT_MODE = 0;
    /**
     * Static and shared across instances; with only one option the forward and backward keys have
     * nothing to cycle through.
     */
    public static int CURRENT_OPTION = PTT_MODE;
    public final int[] OPTIONS = {PTT_MODE};

    public TeloScreenSettings(Context context, SublcdManager sublcdManager, TeloScreenListener listener) {
        super(context, sublcdManager, listener);
    }

    @Override
    public void updateScreen() {

        if(this == listener.getCurrentScreen()) {
            super.updateScreen();

            switch (CURRENT_OPTION){

                case PTT_MODE:
                    drawTitle("PTT MODE");
                    if(settings.useAlternateModeConfig())
                        drawSubtitle("Alternate");
                    else
                        drawSubtitle("Push to Talk");
                    break;
            }
        }
    }

    @Override
    public void backAction() {
        listener.changeScreen("MENU");
    }

    @Override
    public void sureAction() {
        // Flips the stored flag, then reads it back to choose the label. Only the value line is
        // redrawn, and there is no current-screen check here.
        settings.setUseAlternateMode(!settings.useAlternateModeConfig());
        if(settings.useAlternateModeConfig())
            drawSubtitle("Alternate");
        else
            drawSubtitle("Push to Talk");
    }

    @Override
    public void doubleSureAction() {

    }

    @Override
    public void forwardAction() {

    }

    @Override
    public void backwardAction() {


    }

    public void drawTitle(String title) {
        // The title sits at y 22 and the value line at y 44 below it, both across the 128-pixel
        // width.
        sublcdManager.drawText(context, 0, 22, 128, 34, 15, title, R.color.white, 1, 1);
    }

    public void drawSubtitle(String subtitle) {
        sublcdManager.drawText(context, 0, 44, 128, 10, 10, subtitle, R.color.white, 1, 0);
    }

}
