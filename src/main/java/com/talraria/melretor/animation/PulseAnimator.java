/*
 * A RelativeLayout that draws count centered circles, each growing from scale 1 to scale while
 * fading out, staggered so they form a repeating pulse. initAttributes reads styled attributes,
 * builds the shared Paint, adds the circle views and puts three endlessly repeating animators per
 * circle into one AnimatorSet. Every circle draws with the outer paint field, so setRippleColor
 * only has to rebuild it and invalidate the circles. startAnimation and stopAnimation are guarded
 * by the running flag. The one-argument constructor skips initAttributes, so animatorSet stays
 * null and there are no circles.
 */
package com.talraria.melretor.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.talraria.melretor.R;

import java.util.ArrayList;

public class PulseAnimator extends RelativeLayout {
	public int duration;
	public float size;
    public int count;
	public float scale;
    public Paint paint;
    public int color;
    public boolean running = false;
    public AnimatorSet animatorSet;
    public ArrayList<Animator> animators;
    public ArrayList<PulseCircleView> circles = new ArrayList<>();
    public int delay;
    public RelativeLayout.LayoutParams layoutParams;
    public int style;
	
	public PulseAnimator(Context context) {
		super(context);
		
	}
	
	public PulseAnimator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}
	
	public PulseAnimator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
    }
	
	public final void initAttributes(Context context, AttributeSet attrs) {
		// In the layout editor it returns early, so no circles are added and animatorSet stays
		// null.
		if (isInEditMode()) return;
		
		if (attrs == null) {
			throw new IllegalArgumentException("Attributes should be provided to this view,");
		}
		
		// indices into R.styleable.PulseAnimator
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PulseAnimator);

        // Attributes that are not set fall back to these defaults: 3000 ms, 6 circles, scale 6 and
        // style 0.
        color = typedArray.getColor(0, getResources().getColor(R.color.darker_primary_color));
		size = typedArray.getDimension(4, getResources().getDimension(R.dimen.ptt_height));
		duration = typedArray.getInt(1, 3000);
        count = typedArray.getInt(2, 6);
		scale = typedArray.getFloat(3, 6f);
        style = typedArray.getInt(6, 0);
		typedArray.recycle();

        // Sets the stagger between circles. Example: 3000 / 6 = 500, so the circles start at 0,
        // 500 and so on up to 2500 ms. A count of 0 throws ArithmeticException here.
        delay = duration / count;

        updatePaint();

        // The dimension is truncated to whole pixels, and every circle shares these centered
        // params.
        layoutParams = new LayoutParams((int) size, (int) size);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		
		animatorSet = new AnimatorSet();
		// A duration set on the AnimatorSet applies to every child animator.
		animatorSet.setDuration(duration);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animators = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			PulseCircleView pulseCircleView = new PulseCircleView(getContext());
			addView(pulseCircleView, layoutParams);
            circles.add(pulseCircleView);
			
			// ObjectAnimator maps the name ScaleX to the view's setScaleX.
			ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(pulseCircleView, "ScaleX", 1.0f, scale);
			scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
			// The start delay applies only before the first run. RESTART then repeats each cycle
			// back to back, so the offsets are kept.
			scaleXAnimator.setStartDelay(i * delay);
            animators.add(scaleXAnimator);
			
			ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(pulseCircleView, "ScaleY", 1.0f, scale);
			scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
			scaleYAnimator.setStartDelay(i * delay);
            animators.add(scaleYAnimator);
			
			// Alpha goes from 1 to 0, so each circle fades out as it grows.
			ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(pulseCircleView, "Alpha", 1.0f, 0f);
			alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
			alphaAnimator.setStartDelay(i * delay);
            animators.add(alphaAnimator);
		}

        // All the animators start together, and their start delays produce the stagger.
        animatorSet.playTogether(animators);
	}

    public final void updatePaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Style 0 fills the circles, and any other value draws only their outlines.
        if(style==0)
            paint.setStyle(Paint.Style.FILL);
        else
            paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
    }

    public boolean isRippleAnimationRunning() {
        return running;
    }

    public void setRippleColor(int color) {
        this.color = color;
        updatePaint();
        for (PulseCircleView pulseCircleView : this.circles)
            pulseCircleView.invalidate();
    }

    public void startAnimation() {
        // The guard keeps a second call from restarting the set and resetting the stagger.
        if (!isRippleAnimationRunning()) {
            for (PulseCircleView pulseCircleView : this.circles)
                pulseCircleView.setVisibility(VISIBLE);
            animatorSet.start();
            running = true;
        }
    }

    public void stopAnimation() {
        if (isRippleAnimationRunning()) {
            // end() moves every animator to its final value before the circles are hidden.
            animatorSet.end();
            for (PulseCircleView pulseCircleView : this.circles)
                pulseCircleView.setVisibility(INVISIBLE);
            running = false;
        }
    }

    public class PulseCircleView extends View {
		
		public PulseCircleView(Context context) {
			super(context);

            // Each circle stays hidden until startAnimation shows it.
            setVisibility(INVISIBLE);
		}
		
		@Override
		public void onDraw(Canvas canvas) {
			// The division is done on integers. Example: a width of 101 gives a radius of 50, and
			// the circle is centered at (50, 50) in the view's own coordinates.
			float radius = Math.min(getWidth(), getHeight()) / 2;
			canvas.drawCircle(radius, radius, radius, paint);
		}
	}
}
