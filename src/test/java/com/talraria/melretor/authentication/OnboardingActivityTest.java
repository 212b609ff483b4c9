package com.talraria.melretor.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.accounts.view.AddAccountActivity;
import com.talraria.melretor.authentication.phone.PhoneAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void tourShowsFourSlidesSkipsToTheLastWhichLeadsToPhoneSignInOrNetworkLogin() {
        OnboardingActivity activity = Robolectric.setupActivity(OnboardingActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // skip_onboarding is false in the Remote Config defaults: the whole tour
        assertEquals(4, activity.binding.viewPager.getAdapter().getItemCount());

        activity.binding.topBarButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.binding.viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.tour_back), activity.binding.topBarButton.getText().toString());

        RecyclerView slides = (RecyclerView) activity.binding.viewPager.getChildAt(0);
        slides.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.create_free_account_button).performClick();
        assertEquals(PhoneAuthenticationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        slides.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.login_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddAccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("signIn", false));
    }
}
