package com.talraria.melretor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner of the forms that can show a validation error, as their text fields do.
 */
public class MaterialSpinner extends AppCompatSpinner {

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setError(String error) {
        View selected = getSelectedView();
        if (selected instanceof TextView) {
            ((TextView) selected).setError(error);
        }
    }
}
