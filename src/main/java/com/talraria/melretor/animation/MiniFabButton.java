/*
 * Smaller variant of the floating button that uses the same inflated layout but has no enabled,
 * loading or hidden state. Its constructors read only the icon and background attributes from the
 * FabButton styleable, and init applies them and builds the animations. show and hide scale the
 * whole view and toggle clickability on every call, and onClick always flashes the selected
 * highlight.
 */
package com.talraria.melretor.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.MiniFabButtonLayoutBinding;

public class MiniFabButton extends RelativeLayout
{
    public MiniFabButtonLayoutBinding binding;
    private LayoutInflater inflater;
    private Drawable iconDrawable;
    private Drawable backgroundDrawable;
    private AlphaAnimation selectedFadeAnimation;
    private RotateAnimation loadingRotateAnimation;
    private RotateAnimation expandAnimation;
    private RotateAnimation collapseAnimation;
    private ScaleAnimation hideAnimation;
    private ScaleAnimation showAnimation;

    public MiniFabButton ( Context context )
    {
        super ( context );
        inflater = LayoutInflater.from ( context );
        init();
    }

    public MiniFabButton ( Context context, AttributeSet attrs )
    {
        super ( context, attrs );
        inflater = LayoutInflater.from ( context );
        // Reads from the FabButton attribute set: index 2 is the icon and index 0 the background.
        // The start-disabled entry is not read here.
        TypedArray a = context.obtainStyledAttributes ( attrs, R.styleable.FabButton );
        iconDrawable = a.getDrawable ( 2 );
        backgroundDrawable = a.getDrawable ( 0 );
        a.recycle();
        init();
    }

    public MiniFabButton ( Context context, AttributeSet attrs, int defStyle )
    {
        super ( context, attrs, defStyle );
        inflater = LayoutInflater.from ( context );
        TypedArray a = context.obtainStyledAttributes ( attrs, R.styleable.FabButton, defStyle, 0 );
        iconDrawable = a.getDrawable ( 2 );
        backgroundDrawable = a.getDrawable ( 0 );
        a.recycle();
        init();
    }

    /**
     * Resets only the highlight and the icon's animation; a scale started on this view by hide or
     * show, held by fill-after, is left in place.
     */
    @Override
    public void clearAnimation()
    {
        binding.selectedBackground.setVisibility ( INVISIBLE );
        binding.icon.clearAnimation();
    }

    public void defineAnimations()
    {
        // show and hide scale about the centre over 250 ms, slower than the 150 ms in FabButton,
        // and hold their end size.
        showAnimation = new ScaleAnimation ( 0.0f, 1.0f,
                                             0.0f, 1.0f,
                                             Animation.RELATIVE_TO_SELF, 0.5f,
                                             Animation.RELATIVE_TO_SELF, 0.5f );
        showAnimation.setFillAfter ( true );
        showAnimation.setDuration ( 250 );

        hideAnimation = new ScaleAnimation ( 1.0f, 0.0f,
                                             1.0f, 0.0f,
                                             Animation.RELATIVE_TO_SELF, 0.5f,
                                             Animation.RELATIVE_TO_SELF, 0.5f );
        hideAnimation.setFillAfter ( true );
        hideAnimation.setDuration ( 250 );

        selectedFadeAnimation = new AlphaAnimation ( 1.0f, 0.0f );
        selectedFadeAnimation.setFillAfter ( true );
        selectedFadeAnimation.setDuration ( 500 );

        // A full turn every 750 ms at constant speed, repeating until cleared.
        loadingRotateAnimation = new RotateAnimation ( 0.0f, 360.0f,
                                                       Animation.RELATIVE_TO_SELF, 0.5f,
                                                       Animation.RELATIVE_TO_SELF, 0.5f );
        loadingRotateAnimation.setDuration ( 750 );
        loadingRotateAnimation.setInterpolator ( new LinearInterpolator() );
        loadingRotateAnimation.setRepeatCount ( Animation.INFINITE );

        // Rotates by 45 degrees and back in 100 ms, each holding its final angle.
        expandAnimation = new RotateAnimation ( 0.0f, 45.0f,
                                                Animation.RELATIVE_TO_SELF, 0.5f,
                                                Animation.RELATIVE_TO_SELF, 0.5f );
        expandAnimation.setDuration ( 100 );
        expandAnimation.setFillAfter ( true );
        collapseAnimation = new RotateAnimation ( 45.0f, 0.0f,
                                                  Animation.RELATIVE_TO_SELF, 0.5f,
                                                  Animation.RELATIVE_TO_SELF, 0.5f );
        collapseAnimation.setDuration ( 100 );
        collapseAnimation.setFillAfter ( true );
    }

    /**
     * There is no hidden flag, so each call replays the shrink from full size, even when the view
     * is already hidden.
     */
    public void hide()
    {
        startAnimation ( hideAnimation );
        // The scaled-down view still occupies its layout area; turning off clickability keeps taps
        // there from reaching it.
        setClickable ( false );
    }

    public void init()
    {
        // Inflates first so the attribute drawables can be applied to the inflated children; any
        // drawable left null keeps the layout's default.
        binding = MiniFabButtonLayoutBinding.inflate ( inflater, this, true );

        if ( iconDrawable != null )
            binding.icon.setImageDrawable ( iconDrawable );
        if ( backgroundDrawable != null )
            binding.background.setBackground ( backgroundDrawable );

        defineAnimations();
    }

    public void onClick()
    {
        // The highlight is made visible at full opacity, then fades to transparent over 500 ms and
        // stays that way.
        binding.selectedBackground.setVisibility ( VISIBLE );
        binding.selectedBackground.setAlpha ( 1.0f );
        binding.selectedBackground.startAnimation ( selectedFadeAnimation );
    }

    public void show()
    {
        startAnimation ( showAnimation );
        // Showing also hides any leftover highlight and stops the icon animation, so the button
        // reappears in its resting look.
        binding.selectedBackground.setVisibility ( INVISIBLE );
        binding.icon.clearAnimation();
        setClickable ( true );
    }
}
