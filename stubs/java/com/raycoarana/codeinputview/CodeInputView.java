package com.raycoarana.codeinputview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Stand-in for raycoarana's CodeInputView (a library that isn't served): a view that takes a
 * six-digit code from the keyboard, digit by digit, and stops taking digits once it is complete.
 */
public class CodeInputView extends TextView {
    private static final int LENGTH = 6;
    private String code = "";
    private boolean editable = true;

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
        setHint("______");
        setLetterSpacing(0.5f);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        setText(code);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (editable && keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            setCode(code + (keyCode - KeyEvent.KEYCODE_0));
            editable = code.length() < LENGTH;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && requestFocus()) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, 0);
        }
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        return new BaseInputConnection(this, false);
    }
}
