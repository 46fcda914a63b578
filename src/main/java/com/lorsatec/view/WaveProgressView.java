/*
 * Draws a round gauge with a white outline, an amber fill up to the level and the percentage
 * centred in it. setProgress clamps the level and redraws, and onDraw clips the fill disc to the
 * part below the level line.
 */
package com.lorsatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lighting level gauge for the live view, drawn as a round vessel filled to the level (0 to 100)
 * with the level's percentage in it.
 */
public class WaveProgressView extends View {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public WaveProgressView(Context context) {
        super(context);
        init();
    }

    public WaveProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        fillPaint.setColor(Color.rgb(255, 200, 40));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Clamping to 0..100 keeps the clip line between the circle's bottom and top.
        this.progress = Math.max(0, Math.min(100, progress));
        setContentDescription(this.progress + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the circle, so half its width comes off the radius to keep the
        // outline inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - borderPaint.getStrokeWidth() / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.save();
        // The clip top rises by a share of the diameter: with cy 60, radius 50 and progress 25 it
        // is 60 + 50 - 25 = 85, filling from 85 down to 110.
        canvas.clipRect(0, cy + radius - 2 * radius * progress / 100f, getWidth(), getHeight());
        canvas.drawCircle(cx, cy, radius, fillPaint);
        // Restoring first keeps the outline and text from being clipped.
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, borderPaint);
        canvas.drawText(progress + "%", cx, cy + textPaint.getTextSize() / 3, textPaint);
    }
}
