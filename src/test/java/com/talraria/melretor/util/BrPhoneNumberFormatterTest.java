package com.talraria.melretor.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class BrPhoneNumberFormatterTest {

    private String typed(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new BrPhoneNumberFormatter(new WeakReference<>(editText)));
        editText.setText(text);
        return editText.getText().toString();
    }

    @Test
    public void mobileNumberGetsAreaCodeAndFiveDigitPrefix() {
        assertEquals("(11) 98765-4321", typed("11987654321"));
    }

    @Test
    public void landlineNumberGetsFourDigitPrefix() {
        assertEquals("(11) 3333-4444", typed("1133334444"));
    }

    @Test
    public void nonDigitsAreDroppedAndExtraDigitsCut() {
        assertEquals("(11) 98765-4321", typed("11a9876543219"));
    }

    @Test
    public void shortInputHasNoParentheses() {
        assertEquals("11", typed("11"));
    }
}
