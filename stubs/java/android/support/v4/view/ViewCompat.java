package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the old support library's ViewCompat (com.android.support:support-v4, which no
 * registry here serves), as hellocharts calls it: hands on to the platform's View.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
