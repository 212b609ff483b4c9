/*
 * Accepts an email only when it is non-null, non-empty and matches the platform EMAIL_ADDRESS
 * pattern as a whole, not just in part.
 */
package com.talraria.melretor.util;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidationUtil {
    public static boolean isEmailValid(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
