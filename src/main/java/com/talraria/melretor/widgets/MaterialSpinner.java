package com.talraria.melretor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The forms' spinner: a spinner that can show a validation error on its selected item.
 */
public class MaterialSpinner extends AppCompatSpinner {

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setError(CharSequence error) {
        View selected = getSelectedView();
        if (selected instanceof TextView)
            ((TextView) selected).setError(error);
    }
}
