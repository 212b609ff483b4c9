package com.talraria.melretor.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.talraria.melretor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void bindingInflatesItsLayoutInTheAppTheme() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.Theme_MelretorTheme);

        ActivityAddAccountBinding binding = ActivityAddAccountBinding.inflate(LayoutInflater.from(activity));

        assertNotNull(binding.mAddAccountButton);
        assertEquals("mNetworkEditText",
                activity.getResources().getResourceEntryName(binding.mNetworkEditText.getId()));
        assertEquals("Save", activity.getString(R.string.save));
    }
}
