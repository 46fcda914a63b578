package com.lorsatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.velvalia.P2PDev;

/**
 * Video view of the hardware decoding path. Its LiveStreamHelper hands the surface to the attached
 * camera and turns touches into zoom and pan, applied as this view's transform, or into PTZ swipes.
 */
public class TouchedTextureView extends TextureView {
    private LiveStreamHelper helper;
    private TextureView.SurfaceTextureListener surfaceListener;

    public TouchedTextureView(Context context) {
        super(context);
        init(context);
    }

    public TouchedTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        helper = new LiveStreamHelper(context);
        surfaceListener = helper.createSurfaceTextureListener();
        // The helper starts from this view's transform and keeps the image edges on the view edges.
        helper.setMatrix(getTransform(null), 0, 0);
        helper.setTransformListener(this::setTransform);
        setOnTouchListener(helper.createTouchListener());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        helper.setViewSize(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The listener is set here because screens clear it with setSurfaceTextureListener(null) when
     * they leave. A surface that is already up gets no callback, so it is handed over at once.
     */
    public void attachCamera(P2PDev camera, int channel) {
        helper.setCamera(camera, channel);
        setSurfaceTextureListener(surfaceListener);
        if (isAvailable())
            surfaceListener.onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
    }

    /**
     * Touches send no more PTZ commands. The camera keeps its surface until the screen calls
     * setSurface(null) before stopAV.
     */
    public void deAttachCamera() {
        helper.release();
    }
}
