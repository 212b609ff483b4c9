package android.os;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Telo handset vendor's sub-LCD manager (the system service "sublcd" of the Telo PTT
 * handsets, the small 128x64 outer screen): instead of drawing, it records what the app draws there,
 * in order, and which context registered for the handset's key events.
 */
public class SublcdManager {

    /** What was drawn, in order: "text:" and the text, "picture:" and its width x height, "clear:" and the area. */
    public final List<String> drawn = new ArrayList<>();
    /** The context registered for the handset's key events, null when none is. */
    public Context registered;

    public void registerEvent(Context context) {
        registered = context;
    }

    public void unregisterEvent(Context context) {
        if (registered == context) {
            registered = null;
        }
    }

    public void clearArea(Context context, int x, int y, int width, int height, boolean refresh) {
        drawn.add("clear:" + x + "," + y + "," + width + "x" + height);
    }

    public void drawPicture(Context context, int x, int y, int width, int height, int[] pixels) {
        drawn.add("picture:" + width + "x" + height);
    }

    public void drawText(Context context, int x, int y, int width, int height, int textSize, String text,
                         int color, int align, int bold) {
        drawn.add("text:" + text);
    }
}
