package com.lorsatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery icon for the live view: a body outline with the terminal cap on the right, filled to the
 * level in green, red when low, yellow while charging.
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int capacity = 0;

    public BatteryView(Context context) {
        super(context);
        init();
    }

    public BatteryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    /** The level in percent, and whether it is charging or low. */
    public void setLevel(int capacity, boolean charging, boolean low) {
        this.capacity = Math.max(0, Math.min(100, capacity));
        fill.setColor(charging ? Color.YELLOW : low ? Color.RED : Color.GREEN);
        setContentDescription(this.capacity + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2f;
        float w = getWidth();
        float h = getHeight();
        // The cap takes the right tenth of the width and the middle half of the height.
        float capWidth = w / 10f;
        canvas.drawRect(half, half, w - capWidth, h - half, paint);
        canvas.drawRect(w - capWidth, h / 4f, w - half, h * 3 / 4f, paint);
        float in = paint.getStrokeWidth() * 1.5f;
        canvas.drawRect(in, in, in + (w - capWidth - 2 * in) * capacity / 100f, h - in, fill);
    }
}
