package com.talraria.melretor.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.FragmentWelcomeSlidesBinding;
import com.talraria.melretor.databinding.WelcomeSlide1Binding;
import com.talraria.melretor.databinding.WelcomeSlide2Binding;
import com.talraria.melretor.home.MelretorActivity;

/**
 * The welcome slides shown on the home screen after the first sign-in; the last slide's button (or
 * the centre key) closes them and goes on to the permissions and the connection.
 */
public class WelcomeFragment extends Fragment {

    private static final int SLIDES = 2;

    public FragmentWelcomeSlidesBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWelcomeSlidesBinding.inflate(inflater, container, false);
        binding.viewPager.setAdapter(new SlidesAdapter());
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        binding.welcomeButton.setOnClickListener(view -> onEnterKeyDown());
        showPosition(0);
        return binding.getRoot();
    }

    /** Moves to the next slide, or leaves the welcome after the last one. */
    public void onEnterKeyDown() {
        int position = binding.viewPager.getCurrentItem();
        if (position < SLIDES - 1) {
            binding.viewPager.setCurrentItem(position + 1);
        } else {
            MelretorActivity activity = (MelretorActivity) requireActivity();
            activity.fragmentCoordinator.removeFragment();
            activity.checkPermissions();
        }
    }

    private void showPosition(int position) {
        binding.layoutDots.removeAllViews();
        for (int i = 0; i < SLIDES; i++) {
            TextView dot = new TextView(getContext());
            dot.setText("\u2022");
            dot.setAlpha(i == position ? 1f : 0.4f);
            binding.layoutDots.addView(dot);
        }
        binding.welcomeButton.setText(getString(position < SLIDES - 1 ? R.string.next : R.string.welcome_start));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private class SlidesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return SLIDES;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View slide = position == 0
                    ? WelcomeSlide1Binding.inflate(inflater, container, false).getRoot()
                    : WelcomeSlide2Binding.inflate(inflater, container, false).getRoot();
            container.addView(slide);
            return slide;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
