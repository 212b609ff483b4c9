/*
 * Animated progress indicator made of three active circle views in an inflated layout. init builds
 * three looping animations once, startAnimation runs them together, and clearAnimation stops them.
 * The isAnimating flag stops a second start from restarting the circles mid-cycle.
 */
package com.talraria.melretor.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talraria.melretor.databinding.MelretorProgressBarLayoutBinding;

public class MelretorProgressBar extends RelativeLayout
{
    private MelretorProgressBarLayoutBinding binding;
    private LayoutInflater inflater;
    private ScaleAnimation centerScaleAnimation;
    private RotateAnimation secondCircleAnimation;
    private RotateAnimation firstCircleAnimation;
    /**
     * True between startAnimation and clearAnimation.
     */
    private boolean isAnimating = false;

    public MelretorProgressBar ( @NonNull Context context )
    {
        super ( context );
        inflater = LayoutInflater.from ( context );
        init();
    }

    public MelretorProgressBar ( @NonNull Context context, @Nullable AttributeSet attrs )
    {
        super ( context, attrs );
        inflater = LayoutInflater.from ( context );
        init();
    }

    public MelretorProgressBar ( @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr )
    {
        super ( context, attrs, defStyleAttr );
        inflater = LayoutInflater.from ( context );
        init();
    }

    @Override
    public void clearAnimation()
    {
        // Only the child circles are stopped; resetting the flag lets the next startAnimation run
        // them again.
        isAnimating = false;
        binding.centerCircleActive.clearAnimation();
        binding.secondCircleActive.clearAnimation();
        binding.firstCircleActive.clearAnimation();
    }

    public void init()
    {
        binding = MelretorProgressBarLayoutBinding.inflate ( inflater, this, true );

        // Grows by 2.5% about the centre over 500 ms, and REVERSE plays it back down, so one pulse
        // lasts 1000 ms and repeats without end.
        centerScaleAnimation = new ScaleAnimation ( 1.0f, 1.025f,
                1.0f, 1.025f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f );
        centerScaleAnimation.setDuration ( 500 );
        centerScaleAnimation.setRepeatMode ( Animation.REVERSE );
        centerScaleAnimation.setRepeatCount ( Animation.INFINITE );

        // Each circle turns with a different period, 750 ms here and 1000 ms below, so the circles
        // drift relative to each other.
        secondCircleAnimation = new RotateAnimation ( 0.0f, 360.0f,
                                                      Animation.RELATIVE_TO_SELF, 0.5f,
                                                      Animation.RELATIVE_TO_SELF, 0.5f );
        secondCircleAnimation.setDuration ( 750 );
        secondCircleAnimation.setRepeatCount ( Animation.INFINITE );

        firstCircleAnimation = new RotateAnimation ( 0.0f, 360.0f,
                                                     Animation.RELATIVE_TO_SELF, 0.5f,
                                                     Animation.RELATIVE_TO_SELF, 0.5f );
        firstCircleAnimation.setDuration ( 1000 );
        // Delays the first circle's start by 375 ms, half of the second circle's 750 ms turn.
        firstCircleAnimation.setStartOffset ( 375 );
        firstCircleAnimation.setRepeatCount ( Animation.INFINITE );
    }

    /**
     * A no-argument overload, separate from View.startAnimation(Animation); it starts the three
     * child animations rather than one animation on this view.
     */
    public void startAnimation()
    {
        if ( !isAnimating )
        {
            isAnimating = true;
            binding.centerCircleActive.startAnimation ( centerScaleAnimation );
            binding.secondCircleActive.startAnimation ( secondCircleAnimation );
            binding.firstCircleActive.startAnimation ( firstCircleAnimation );
        }
    }
}
