package com.lorsatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Live-view arc slider: a 270 degree track open at the bottom, with the thumb at its start. No
 * caller sets a value yet, so it draws the track at zero.
 */
public class SeekArc extends View {
    private static final float START_ANGLE = 135;   // 0 is 3 o'clock, clockwise
    private static final float SWEEP_ANGLE = 270;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float thumbRadius;

    public SeekArc(Context context) {
        super(context);
        init();
    }

    public SeekArc(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.LTGRAY);
        thumbPaint.setColor(Color.WHITE);
        thumbRadius = 8 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thumb must fit inside the view, so the track radius leaves room for it.
        float radius = Math.min(getWidth(), getHeight()) / 2f - thumbRadius;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint);

        double start = Math.toRadians(START_ANGLE);
        canvas.drawCircle(cx + radius * (float) Math.cos(start), cy + radius * (float) Math.sin(start),
                thumbRadius, thumbPaint);
    }
}
