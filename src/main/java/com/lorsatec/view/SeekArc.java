package com.lorsatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.IntConsumer;

/**
 * Live-view arc slider: a 270 degree track open at the bottom, filled from its start to the thumb
 * at the progress (0 to max), with a label in the middle. A touch on the track moves the thumb;
 * lifting the finger reports the progress.
 */
public class SeekArc extends View {
    private static final float START_ANGLE = 135;   // 0 is 3 o'clock, clockwise
    private static final float SWEEP_ANGLE = 270;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float thumbRadius;
    private int max = 100;
    private int progress;
    private String label = "";
    private IntConsumer listener;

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
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.rgb(255, 160, 0));
        thumbPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        thumbRadius = 8 * density;
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setLabel(String label) {
        this.label = label;
        setContentDescription(label);
        invalidate();
    }

    /** Called with the progress when the finger is lifted. */
    public void setOnProgressChangedListener(IntConsumer listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        float along = (float) ((angle - START_ANGLE + 720) % 360);
        if (along <= SWEEP_ANGLE)   // not in the opening at the bottom
            setProgress(Math.round(along / SWEEP_ANGLE * max));
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null)
            listener.accept(progress);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thumb must fit inside the view, so the track radius leaves room for it.
        float radius = Math.min(getWidth(), getHeight()) / 2f - thumbRadius;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float sweep = SWEEP_ANGLE * progress / max;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(oval, START_ANGLE, sweep, false, progressPaint);
        canvas.drawText(label, cx, cy + textPaint.getTextSize() / 3, textPaint);

        double thumb = Math.toRadians(START_ANGLE + sweep);
        canvas.drawCircle(cx + radius * (float) Math.cos(thumb), cy + radius * (float) Math.sin(thumb),
                thumbRadius, thumbPaint);
    }
}
