/*
 * A RelativeLayout that inflates a layout holding a button, its text, an icon and a loading
 * spinner, and morphs between a full-width button and a narrow loading state. The constructors
 * read styled attributes into the public fields and then call init, which applies them to the
 * inflated views, so the fields must be set before init runs. onLayout builds the collapse and
 * expand ResizeAnimations once, from the button width seen at that layout. startAnimation narrows
 * the button and shows the spinner, onSuccess switches to the success icon and background, and
 * clearAnimation widens it back and restores the normal look.
 */
package com.talraria.melretor.animation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.MorphButtonLayoutBinding;

import androidx.core.content.ContextCompat;

public class MorphButton extends RelativeLayout {
    public String text;
    public int textColor;
    public ColorStateList loadingTint;
    public boolean hasIcon;
    public Drawable icon;
    public int iconTint;
    public int successIconTint;
    public Drawable background;
    public Drawable successBackground;
    public boolean fixedHeight;

    public MorphButtonLayoutBinding binding;
    public LayoutInflater inflater;
    public ResizeAnimation collapseAnimation, expandAnimation;

    //region constructors
    public MorphButton(Context context) {
        super(context);
        // The inflater must be set before init, which inflates the binding with it.
        inflater = LayoutInflater.from(context);

        // No attributes are read here, so the fields keep their Java defaults: init then sets no
        // text, icon or background and hides the icon.
        init();
    }

    public MorphButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);

        // indices into R.styleable.MorphButton
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MorphButton);
        // A missing string attribute gives null, and init then leaves the layout's own text in
        // place.
        text = a.getString(3);
        textColor = a.getColor(4, getResources().getColor(R.color.primary_color));
        // May be null, in which case init leaves the spinner's tint as it is.
        loadingTint = a.getColorStateList(6);
        hasIcon = a.getBoolean(5, false);
        icon = a.getDrawable(1);
        iconTint = a.getColor(2, getResources().getColor(R.color.primary_color));
        successIconTint = a.getColor(9, getResources().getColor(R.color.success_color));
        background = a.getDrawable(0);
        successBackground = a.getDrawable(8);
        fixedHeight = a.getBoolean(7, false);
        // Recycled only after every read, because a recycled TypedArray must not be read again.
        a.recycle();

        // Runs last so that init sees every value read above.
        init();
    }

    public MorphButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);

        // indices into R.styleable.MorphButton
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MorphButton, defStyleAttr, 0);
        text = a.getString(3);
        textColor = a.getColor(4, getResources().getColor(R.color.primary_color));
        loadingTint = a.getColorStateList(6);
        hasIcon = a.getBoolean(5, false);
        icon = a.getDrawable(1);
        iconTint = a.getColor(2, getResources().getColor(R.color.primary_color));
        successIconTint = a.getColor(9, getResources().getColor(R.color.success_color));
        background = a.getDrawable(0);
        successBackground = a.getDrawable(8);
        fixedHeight = a.getBoolean(7, false);
        a.recycle();

        init();
    }
    //endregion

    @Override
    public void clearAnimation(){
        // Stops any running collapse first. expandAnimation stays null until the first layout, and
        // then only the visuals below are reset.
        binding.button.clearAnimation();
        if(expandAnimation!=null)
            binding.button.startAnimation(expandAnimation);
        // Without a custom background the default primary drawable is restored, replacing a
        // success background that onSuccess may have set.
        if(background!=null)
            binding.button.setBackground(background);
        else
            binding.button.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.background_primary_button));
        if(hasIcon)
            binding.buttonIcon.setVisibility(VISIBLE);
        else
            binding.buttonIcon.setVisibility(GONE);
        // INVISIBLE rather than GONE keeps the spinner's space in the layout.
        binding.loadingIcon.setVisibility(INVISIBLE);
    }

    public void init(){
        // Passing true attaches the inflated views directly to this layout.
        binding = MorphButtonLayoutBinding.inflate(inflater, this, true);

        Animation shrinkAnim = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnim.setFillAfter(true);
        shrinkAnim.setDuration(250);

        // The text color is applied only when text was given.
        if(text!=null) {
            binding.buttonText.setText(text);
            binding.buttonText.setTextColor(textColor);
        }

        // The icon tint is applied only when hasIcon is set.
        if(!hasIcon){
            binding.buttonIcon.setVisibility(GONE);
        }else{
            binding.buttonIcon.setColorFilter(iconTint);
        }

        if(icon!=null){
            binding.buttonIcon.setImageDrawable(icon);
        }

        if(background!=null)
            binding.button.setBackground(background);

        // The indeterminate tint setters need API 21 or later, so older devices keep the default
        // spinner tint.
        if(loadingTint!=null&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            binding.loadingIcon.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);
            binding.loadingIcon.setIndeterminateTintList(loadingTint);
        }

        // Replaces the button's layout params with full width and the morph_button_height
        // dimension, dropping any params it had before.
        if(fixedHeight)
            binding.button.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.morph_button_height)));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs only on the first layout, so later width changes do not update the animations.
        // Example: a 600px button with a 120px morph_button_height collapses from 600 to 120 and
        // expands from 120 back to 600.
        if(collapseAnimation==null) {
            new StringBuilder().append("").append(binding.button.getWidth());
            collapseAnimation = new ResizeAnimation(binding.button, binding.button.getWidth(), getResources().getDimensionPixelSize(R.dimen.morph_button_height));
            collapseAnimation.setDuration(150);
            collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


            expandAnimation = new ResizeAnimation(binding.button, getResources().getDimensionPixelSize(R.dimen.morph_button_height), binding.button.getWidth());
            expandAnimation.setDuration(150);
            expandAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The text reappears only once the button is back to full width.
                    binding.buttonText.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void startAnimation(){
        // Does nothing before the first layout has created collapseAnimation.
        if(collapseAnimation!=null) {
            // The text is hidden before the width shrinks, so it is never squeezed into the narrow
            // shape.
            binding.buttonText.setVisibility(INVISIBLE);
            binding.button.startAnimation(collapseAnimation);
            binding.loadingIcon.setVisibility(VISIBLE);

            if(hasIcon)
                binding.buttonIcon.setVisibility(INVISIBLE);
        }
    }

    public void onSuccess(){
        // The done icon is made visible even when hasIcon is false. The width is not changed here.
        binding.buttonIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_done_white_24dp));
        binding.buttonIcon.setColorFilter(successIconTint);
        binding.buttonIcon.setVisibility(VISIBLE);
        if(successBackground!=null)
            binding.button.setBackground(successBackground);
        else
            binding.button.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.background_success_button));
        binding.loadingIcon.setVisibility(INVISIBLE);
    }

    public void setText(String text){
        this.text = text;
        binding.buttonText.setText(text);
        // Redraws the view after the text changes.
        invalidate();
    }

    public void setTextColor(int color){
        // The argument is a color resource id resolved here, not an ARGB value like the textColor
        // field.
        binding.buttonText.setTextColor(getResources().getColor(color));
    }

    public void setIcon(Drawable icon){
        // Setting hasIcon keeps the icon visible when clearAnimation runs later.
        hasIcon = true;
        binding.buttonIcon.setImageDrawable(icon);
        binding.buttonIcon.setColorFilter(iconTint);
        if(binding.buttonIcon.getVisibility()==GONE)
            binding.buttonIcon.setVisibility(VISIBLE);
        invalidate();
    }

}
