package com.lorsatec.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.velvalia.IAVListener;
import com.velvalia.P2PDev;

/**
 * Video view of the software decoding path. Once attached it listens to the camera itself and draws
 * the newest decoded frame over the whole view, stretched as the hardware path's surface is.
 */
public class TouchedView extends View implements IAVListener {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect frameRect = new Rect();
    // Both are written and read from the camera's decoding thread as well as the UI thread.
    private volatile P2PDev camera;
    private volatile Bitmap frame;

    public TouchedView(Context context) {
        super(context);
    }

    public TouchedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The channel is not kept: frames carry none, and each camera reports only its own.
     */
    public void attachCamera(P2PDev camera, int channel) {
        deAttachCamera();
        this.camera = camera;
        if (camera != null)
            camera.regAVListener(this);
    }

    /**
     * The last frame stays on screen.
     */
    public void deAttachCamera() {
        P2PDev dev = camera;
        camera = null;
        if (dev != null)
            dev.unregAVListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bmp = frame;
        if (bmp == null || bmp.isRecycled())
            return;
        frameRect.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bmp, null, frameRect, paint);
    }

    /**
     * Called on the decoding thread. A frame still in flight from a detached camera is dropped.
     */
    @Override
    public void updateVFrame(Bitmap frame, Object dev) {
        if (frame == null || dev != camera)
            return;
        this.frame = frame;
        postInvalidate();
    }

    // Connection states and decoding statistics are left to the screen's own listener.
    @Override
    public void updateAVInfo(int code, Object dev, int arg1, int arg2) {
    }

    @Override
    public void updateAVInfo2(int code, Object dev, int arg1, int arg2) {
    }
}
