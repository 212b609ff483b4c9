/*
 * Shows custom-layout toasts placed at the bottom of the screen, raised by one eighth of its
 * height. show picks one of four layouts by ToastType and sets a string resource. showNetworkToast
 * fills a data-bound layout with a given icon, background and text. Both keep the LayoutInflater
 * and the current toast in static fields, and lastToast is set to null right after each show()
 * call.
 */
package com.talraria.melretor.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ToastNetworkBinding;

public class CustomToast {
    public static LayoutInflater inflater;
    public static Toast lastToast;

    /**
     * Each code matches the declaration order, so it equals ordinal(). allValues() builds a new
     * array in that order on every call.
     */
    public enum ToastType {
        SUCCESS(0),
        ERROR(1),
        WARNING(2),
        INFO(3);

        public final int code;

        ToastType(int code) {
            this.code = code;
        }

        public static ToastType[] allValues() {
            return new ToastType[] {SUCCESS, ERROR, WARNING, INFO};
        }

        public int toInt() {
            return this.code;
        }
    }

    /**
     * stringId is a string resource id passed to TextView.setText(int). duration goes to
     * Toast.setDuration unchanged.
     */
    public static void show(Context context, ToastType type, int stringId, int duration) {
        inflater = LayoutInflater.from(context);
        View layout;

        switch (type) {
            case SUCCESS:
                layout = inflater.inflate(R.layout.toast_success, null);
                break;
            case ERROR:
                layout = inflater.inflate(R.layout.toast_error, null);
                break;
            case WARNING:
                layout = inflater.inflate(R.layout.toast_warning, null);
                break;
            case INFO:
                layout = inflater.inflate(R.layout.toast_info, null);
                break;
            default:
                return;
        }

        // Cancels the previous toast if its view is still on screen.
        if (lastToast != null && lastToast.getView().isShown()) {
            lastToast.cancel();
        }

        lastToast = new Toast(context);
        TextView textView = layout.findViewById(R.id.toast_text);
        textView.setText(stringId);
        lastToast.setView(layout);
        lastToast.setDuration(duration);

        // Set Gravity to Bottom with margin
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // A 1920 px tall screen gives a 240 px offset, and the cast drops any fraction.
        int bottomMargin = (int) (screenHeight * 0.125f);
        lastToast.setGravity(Gravity.BOTTOM, 0, bottomMargin);

        lastToast.show();
        lastToast = null;
    }

    public static void showNetworkToast(Context context, int logo, Drawable background, String text, int duration) {
        // The inline assignment also replaces the static inflater.
        ToastNetworkBinding binding = ToastNetworkBinding.inflate(inflater = LayoutInflater.from(context));

        lastToast = new Toast(context);
        binding.toastText.setText(text);
        binding.toastIcon.setImageResource(logo);
        binding.toastLayout.setBackground(background);
        View layout = binding.getRoot();
        lastToast.setView(layout);
        lastToast.setDuration(duration);

        // Set Gravity to Bottom with margin
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int bottomMargin = (int) (screenHeight * 0.125f);
        lastToast.setGravity(Gravity.BOTTOM, 0, bottomMargin);

        lastToast.show();
        lastToast = null;
    }
}
