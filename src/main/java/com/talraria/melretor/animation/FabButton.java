/*
 * Custom floating action button built from an inflated layout that stacks an icon, a background, a
 * selected highlight, a success background and a loading icon. The constructors read optional
 * icon, background and start-disabled attributes into fields, then init inflates the layout and
 * applies them. The button keeps its own enabled, loading and hidden flags. clearAnimation returns
 * the visuals to their normal state and is reused by setEnabled and onSuccess. hide and show scale
 * the whole view and toggle clickability, guarded so that repeated calls do nothing.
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
import com.talraria.melretor.databinding.FabButtonLayoutBinding;

import androidx.core.content.ContextCompat;

public class FabButton extends RelativeLayout
{
    /**
     * Public so callers can reach the child views directly.
     */
    public FabButtonLayoutBinding binding;
    private LayoutInflater inflater;
    private Drawable iconDrawable;
    private Drawable backgroundDrawable;
    private boolean startDisabled;
    /**
     * The enabled state is kept here; isEnabled returns this field, and onClick checks it before
     * flashing the highlight.
     */
    private boolean enabled = true;
    /**
     * Set by startLoadingAnimation and cleared by clearAnimation when it restores the icon.
     */
    private boolean isLoading;
    private boolean isHidden;
    private AlphaAnimation selectedFadeAnimation;
    private RotateAnimation loadingRotateAnimation;
    private RotateAnimation expandAnimation;
    private RotateAnimation collapseAnimation;
    private ScaleAnimation hideAnimation;
    private ScaleAnimation showAnimation;

    public FabButton ( Context context )
    {
        super ( context );
        inflater = LayoutInflater.from ( context );
        init();
    }

    public FabButton ( Context context, AttributeSet attrs )
    {
        super ( context, attrs );
        inflater = LayoutInflater.from ( context );
        // Styleable indexes as used here: 2 is the icon, 0 the background, and 1 the
        // start-disabled flag, which defaults to false. The fields are set before init so that it
        // can apply them.
        TypedArray a = context.obtainStyledAttributes ( attrs, R.styleable.FabButton );
        iconDrawable = a.getDrawable ( 2 );
        backgroundDrawable = a.getDrawable ( 0 );
        startDisabled = a.getBoolean ( 1, false );
        a.recycle();
        init();
    }

    public FabButton ( Context context, AttributeSet attrs, int defStyle )
    {
        super ( context, attrs, defStyle );
        inflater = LayoutInflater.from ( context );
        TypedArray a = context.obtainStyledAttributes ( attrs, R.styleable.FabButton, defStyle, 0 );
        iconDrawable = a.getDrawable ( 2 );
        backgroundDrawable = a.getDrawable ( 0 );
        startDisabled = a.getBoolean ( 1, false );
        a.recycle();
        init();
    }

    @Override
    public boolean isEnabled()
    {
        return ( enabled );
    }

    @Override
    public void clearAnimation()
    {
        super.clearAnimation();
        // Returns to the normal look: hides the highlight, restores the default background and
        // stops any icon animation.
        binding.selectedBackground.setVisibility ( INVISIBLE );
        binding.background.setBackground ( ContextCompat.getDrawable ( getContext(), R.drawable.fab_background ) );
        binding.icon.clearAnimation();

        // The icon is swapped back only if loading is active and an icon was given as an
        // attribute; with no attribute icon, the loading icon stays visible.
        if ( ( isLoading ) && ( iconDrawable != null ) )
        {
            isLoading = false;
            binding.icon.setImageDrawable ( iconDrawable );
            binding.loadingFabIcon.setVisibility ( GONE );
            binding.icon.setVisibility ( VISIBLE );
        }
    }

    public void defineAnimations()
    {
        // Scales from nothing to full size about the centre in 150 ms; fill-after keeps the end
        // state once the animation finishes.
        showAnimation = new ScaleAnimation ( 0.0f, 1.0f,
                0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f );
        showAnimation.setFillAfter ( true );
        showAnimation.setDuration ( 150 );

        hideAnimation = new ScaleAnimation ( 1.0f, 0.0f,
                1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f );
        hideAnimation.setFillAfter ( true );
        hideAnimation.setDuration ( 150 );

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

        // Expand and collapse rotate the view by 45 degrees and back in 100 ms, each holding its
        // end angle.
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

    public void hide()
    {
        // The flag makes hide and show idempotent, so a second hide does not replay the shrink
        // from full size.
        if ( !isHidden )
        {
            isHidden = true;
            startAnimation ( hideAnimation );
            // After the shrink the view still takes up layout space; making it unclickable stops
            // taps on that empty area.
            setClickable ( false );
        }
    }

    public void init()
    {
        // Attaches the inflated layout to this view. The binding must exist before setEnabled
        // below, because setEnabled clears animations through the binding.
        binding = FabButtonLayoutBinding.inflate ( inflater, this, true );

        if ( iconDrawable != null )
            binding.icon.setImageDrawable ( iconDrawable );
        if ( backgroundDrawable != null )
            binding.background.setBackground ( backgroundDrawable );
        // setEnabled first resets to the default background through clearAnimation, then replaces
        // it with the disabled background.
        if ( startDisabled )
            setEnabled ( false );

        defineAnimations();
    }

    public void onClick()
    {
        // A disabled button gives no pressed feedback. Otherwise the highlight is shown at full
        // opacity, fades out over 500 ms and stays transparent.
        if ( enabled )
        {
            binding.selectedBackground.setVisibility ( VISIBLE );
            binding.selectedBackground.setAlpha ( 1.0f );
            binding.selectedBackground.startAnimation ( selectedFadeAnimation );
        }
    }

    public void onSuccess()
    {
        // clearAnimation runs first because it may restore the attribute icon; setting the done
        // icon afterwards leaves that icon showing.
        clearAnimation();
        binding.icon.setImageDrawable ( ContextCompat.getDrawable ( getContext(), R.drawable.ic_done_white_24dp ) );
        binding.successBackground.setVisibility ( VISIBLE );
    }

    // Changes the background.
    @Override
    public void setBackground ( Drawable b )
    {
        backgroundDrawable = b;
        binding.background.setBackground ( b );
        invalidate();
    }

    @Override
    public void setEnabled ( boolean isEnabled )
    {
        enabled = isEnabled;
        // Clearing happens before the disabled background is set. When the button is re-enabled,
        // the default background set by clearAnimation stays.
        clearAnimation();

        if ( !isEnabled )
            binding.background.setBackground ( ContextCompat.getDrawable ( getContext(), R.drawable.background_disabled ) );
    }

    public void setIcon ( Drawable drawable )
    {
        binding.icon.setImageDrawable ( drawable );
        invalidate();
    }

    public void show()
    {
        if ( isHidden )
        {
            isHidden = false;
            startAnimation ( showAnimation );
            binding.selectedBackground.setVisibility ( INVISIBLE );
            binding.icon.clearAnimation();
            setClickable ( true );
        }
    }

    // Shows a loading icon.
    public void startLoadingAnimation()
    {
        // Only swaps which child is visible; the flag tells clearAnimation to swap them back.
        isLoading = true;
        binding.icon.setVisibility ( GONE );
        binding.loadingFabIcon.setVisibility ( VISIBLE );
    }
}
