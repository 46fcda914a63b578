package com.lorsatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery icon for the live view: a body outline with the terminal cap on the right. No caller
 * sets a level yet, so it draws the empty outline.
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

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
    }
}
