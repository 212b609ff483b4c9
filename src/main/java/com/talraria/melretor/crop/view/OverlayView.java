package com.talraria.melretor.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything but the crop frame (a rectangle or, for profile photos, a circle) and outlines it.
 */
public class OverlayView extends View {

    private final RectF cropRect = new RectF();
    private final Path path = new Path();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean circleDimmedLayer;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x8C000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) {
            path.addOval(cropRect, Path.Direction.CW);
        } else {
            path.addRect(cropRect, Path.Direction.CW);
        }
        canvas.drawPath(path, dimPaint);
        if (circleDimmedLayer) {
            canvas.drawOval(cropRect, framePaint);
        } else {
            canvas.drawRect(cropRect, framePaint);
        }
    }
}
