/*
 * Formats what is typed into an EditText as a phone number while the user types. beforeTextChanged
 * records the old text, the change start and whether a lone "(" is being deleted. afterTextChanged
 * rewrites the Editable through formatPhoneNumber and then places the cursor. formatPhoneNumber
 * strips non-digits and inserts "(DD) " and a hyphen. The isFormatting flag keeps that rewrite
 * from re-entering afterTextChanged.
 */
package com.talraria.melretor.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class BrPhoneNumberFormatter implements TextWatcher {

    public final int maxLength = 11;
    public WeakReference editTextRef;
    public boolean isFormatting;
    public int cursorBefore;
    public String previousText;
    public boolean pendingClear;
    public BrPhoneNumberFormatter(WeakReference<EditText> editText) {
        this.editTextRef = editText;
    }

    /**
     * Changes input in place and also returns the result. Eleven digits "11987654321" make divider
     * 5, giving "(11) 98765-4321". Ten digits "1187654321" keep divider 4, giving "(11)
     * 8765-4321". Three digits "123" give "(12) 3", and two digits stay as typed.
     */
    public final String formatPhoneNumber(Editable input) {
        StringBuilder formatted = new StringBuilder();

        // Remove all non-digit characters
        for(int i = 0; i < input.length(); ) {
            char c = input.charAt(i);
            if(!Character.isDigit(c)) {
                input.delete(i, i + 1);
            }
            else {
                i += 1;
            }
        }

        // Get current input
        String text = input.toString();
        int length = text.length();
        int offset = 0;
        int divider = 4;
        // Cuts the text to the first maxLength digits.
        if(length > maxLength) {
            text = text.substring(0, maxLength);
            length -= 1;
        }

        switch(length) {
            case maxLength:
                divider = 5;
        }

        // Empty input returns early and leaves the field empty.
        if(length == 0 || length > maxLength && !text.startsWith("(") || length > maxLength + 1) {
            input.clear();
            input.append(text);

            return text;
        }

        // A lone "(" being deleted clears the field
        if(text.equals("(") && pendingClear) {
            input.clear();
            pendingClear = false;

            return "";
        }

        // Two-digit area code in parentheses
        if(length > 2) {
            formatted.append("(");
            formatted.append(text.substring(0,2));
            formatted.append(") ");
            offset = 2;
        }
        if(length - offset > divider) {
            formatted.append(text.substring(offset, offset + divider));
            formatted.append("-");
            offset += divider;
        }

        // Accept rest of text
        if(length > offset) {
            formatted.append(text.substring(offset));
        }

        // Set formatted text
        input.clear();
        input.append(formatted.toString());

        return formatted.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(isFormatting) {
            return;
        }
        isFormatting = true;
        int oldCursor = cursorBefore;
        int newCursor;
        String oldText = previousText;
        String newText = s.toString();

        // Get formatted text
        String formatted = formatPhoneNumber(s);

        // Changed from before
        int lengthChange = newText.length() - oldText.length();
        // When text grows, the cursor keeps the same count of characters after it as before. For
        // example, old "(11) 9" with the cursor at 6, plus a typed "8", formats to "(11) 98" and
        // puts the cursor at 7 - (6 - 6) = 7, the end.
        if(lengthChange > 0) {
            int lengthDiff = formatted.length() - (oldText.length() - oldCursor);
            newCursor = Math.max(0, lengthDiff);
            EditText edit = (EditText) editTextRef.get();
            edit.setSelection(newCursor);
        }
        else {
            // Backwards (deleting)
            int lengthDiff = formatted.length() - (newText.length() - oldCursor);
            newCursor = Math.max(0, lengthDiff);
            if(newCursor > 0) {
                if(!Character.isDigit(formatted.charAt(newCursor - 1))) {
                    newCursor--;
                }
            }

            // Set selection
            EditText edit = (EditText) editTextRef.get();
            edit.setSelection(newCursor);
        }

        isFormatting = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // pendingClear is set only by a deletion (after == 0) from a field holding just "(".
        // formatPhoneNumber resets it when it clears the field.
        if(after==0  && s.toString().equals("(")) {
            pendingClear = true;
        }
        // start is the index where the change begins, and afterTextChanged uses it as the old
        // cursor position.
        cursorBefore = start;
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
