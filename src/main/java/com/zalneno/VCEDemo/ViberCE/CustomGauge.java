/*
 * Draws a percentage as a gauge. The constructor sets up two stroke paints of the same
 * density-scaled width, setValue stores the number and asks for a redraw, and onDraw paints a
 * light grey 270 degree track and then a purple arc whose sweep is the value's share of that
 * track. Both arcs share one square centred in the view, so they line up exactly. setValue keeps
 * any int as given, and onDraw scales it by 270/100.
 */
package com.zalneno.VCEDemo.ViberCE;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gauge that draws a percentage from 0 to 100 as an arc over a plain 270 degree track.
 */
public class CustomGauge extends View {
    /**
     * Canvas angles are in degrees, clockwise from the positive x axis: 135 starts the arc at the
     * lower left, and a 270 degree sweep ends it at 405, the lower right, which leaves a 90 degree
     * gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
    private int value;

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp in pixels, e.g. 20 px at density 2.0; the value arc must use the same width to
        // cover the track exactly.
        float strokeWidth = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.LTGRAY);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(strokeWidth);
        // Only the value arc gets round ends; the track keeps flat ends.
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setColor(Color.parseColor("#7360F2"));
    }

    /**
     * Sets the percentage shown and redraws.
     */
    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke straddles its path, so the rect is inset by half the stroke width to keep the
        // whole stroke inside the view.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // E.g. a 300x200 view with a 20 px stroke: inset 10 and size 200 give left 60 and top 10,
        // so the rect runs from (60,10) to (240,190).
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        rect.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // SWEEP_ANGLE is a float, so nothing is truncated: a value of 33 sweeps 270*33/100 = 89.1
        // degrees.
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * value / 100, false, valuePaint);
    }
}
