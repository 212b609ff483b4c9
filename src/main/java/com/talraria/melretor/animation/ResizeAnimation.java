/*
 * An Animation that changes only a view's layout width, moving it linearly from fromSize to
 * toSize. It reports that it changes bounds and requests a new layout on every frame.
 */
package com.talraria.melretor.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    public View view;
    public final int toSize;
    public final int fromSize;

    public ResizeAnimation(View view, int fromSize, int toSize) {
        this.view = view;
        this.toSize = toSize;
        this.fromSize = fromSize;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: going from 600 to 120 at time 0.5 gives 600 + (-480 * 0.5) = 360. The cast
        // truncates any fraction.
        int width = (int) (fromSize + (toSize - fromSize) * interpolatedTime);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        // Changing the layout params alone does not remeasure the view, so a layout pass is
        // requested.
        view.requestLayout();
    }
}
