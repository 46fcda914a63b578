/*
 * Draws a static indicator: init gives two stroke paints the same dp width, and onDraw fits a
 * circle in the view's centre, draws the full ring and then draws the arc over it.
 */
package com.lorsatec.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round buffering indicator shown over the video while it loads: a faint ring with a quarter arc
 * from 12 o'clock. No caller sets a progress yet.
 */
public class CircleProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every onDraw, so drawing allocates nothing.
     */
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        // 4 dp in pixels; for example, density 2.0 gives an 8 px stroke.
        float width = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(width);
        ringPaint.setColor(Color.DKGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(width);
        arcPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the stroke, centred on the path, stays inside the view; a
        // 100x60 px view with an 8 px stroke gives radius 30 - 4 = 26.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth() / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Angle 0 is 3 o'clock and angles run clockwise, so start -90 is 12 o'clock and a sweep of
        // 90 ends at 3 o'clock; drawn after the ring so it lies on top.
        canvas.drawArc(oval, -90, 90, false, arcPaint);
    }
}
