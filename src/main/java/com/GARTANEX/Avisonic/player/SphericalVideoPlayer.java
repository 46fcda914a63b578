/*
 * Displays a spherical or fisheye picture in a TextureView, steered by touch. Touch input turns
 * into fling speed and direction, a pinch zoom ratio, or a quadrant choice; scroll gestures are
 * sent as messages to RenderThread. RenderThread's handler sets up EGL and the AVS360LIB renderer
 * when the surface arrives. It then redraws once per Choreographer vsync, and each frame decays
 * the fling and zoom, writes the view angles into a WindowLayoutLib layout buffer, and renders
 * from a bitmap-derived buffer or a decoder texture. initVideoBuffers and setParameter must run
 * before the surface arrives, since initialization reads the video size and parameter bytes.
 */
package com.GARTANEX.Avisonic.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Choreographer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import com.GARTANEX.Avisonic.AVS360LIB;
import com.GARTANEX.Avisonic.AVS360Params;
import com.GARTANEX.Avisonic.ColorConvertLib;
import com.GARTANEX.Avisonic.WindowLayoutLib;
import com.GARTANEX.Avisonic.gles.EGLRenderTarget;
import com.GARTANEX.Avisonic.gles.GLHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class SphericalVideoPlayer extends TextureView implements GestureDetector.OnGestureListener {
    private static final String TAG = SphericalVideoPlayer.class.getSimpleName();

    private Handler cameraHandler; // notified on single tap
    /**
     * Message "what" code for the tap message, with cameraMsgArg2 as arg1; both stay -1 until
     * attachCamera is called.
     */
    private int cameraMsgArg1 = -1;
    private int cameraMsgArg2 = -1;
    /**
     * Must be set before RenderThread.start, which builds the render handler on this handler's
     * looper; it also receives the MSG_SURFACE_AVAILABLE and MSG_EGL_EXCEPTION codes.
     */
    private Handler uiHandler; // notified after GL init
    private RenderThread renderThread; // GL render thread
    private GestureDetector gestureDetector;
    private boolean logEnabled = true;
    /**
     * Static, so every instance shares it; InitSingleFisheye passes it to AVS360_InitialGL.
     */
    private static int videoWidth = 1920; // default, replaced by the bitmap size
    private static int videoHeight = 1080; // default, replaced by the bitmap size
    /**
     * Compared each frame with the layout's parent window size; a change makes RunSingleFisheye
     * rebuild the layout.
     */
    private int viewWidth;
    private int viewHeight;
    private int inputModel = AVS360Params.MODEL_FISHEYE;
    
    /**
     * Passed to AVS360_InitialGL when the surface becomes available.
     */
    private byte[] parameterBytes;
    /**
     * Filled once by initVideoBuffers; yBuffer holds the luma plane for all six YUV layouts.
     */
    private byte[] yBuffer, u420Buffer, v420Buffer, uvSemi420Buffer; // I420
    private byte[] u422Buffer, v422Buffer, uvSemi422Buffer, u444Buffer, v444Buffer, uvSemi444Buffer;
    private byte[] rgbaBuffer, rgbBuffer; // RGBA8888
    private int inputStreamMode = AVS360Params.MODE_EXT_TEXTIRE; // 0: rgb buff, 1: rgba buff, 2: yuv420p buff, 3: yuv 420sp Buff, 4:yuv 422p Buff, 5: yuv 422sp Buff, 6:yuv 444p Buff, 7:yuv444sp Buff 8: GL texture
    private int renderMode = AVS360Params.MODE_RGBA;
    /**
     * windowsMode % 2 picks one of these two layouts for every WindowLayoutLib call.
     */
    private int layoutCount = 2; // number of layouts held in layoutBuffer
    private int windowsMode = 0; // display mode
    private int viewIndex = 0; // index of the view within the layout
    private byte[] layoutBuffer = null;
    /**
     * Counts move events after ACTION_DOWN, capped at 3; fling velocity is only taken from the
     * third move on.
     */
    private int dragCount = 0; // move events counted before a drag starts flinging
    /**
     * Pointer positions from the previous touch event, indexed by pointer index, used for drag
     * deltas and pinch distance.
     */
    private float[] prevX = new float[5], prevY = new float[5];

    /**
     * longitude starts at 0 and latitude at 90; fling and zoom change these, and RunSingleFisheye
     * writes them into the layout each frame.
     */
    private float longitude, latitude = 90.0f;
    /**
     * Both fling speed and zoom distance lose 1/20 of their value per frame, a 5% decay.
     */
    private float frictionDivisor = 20.0f;
    /**
     * A zoomRatio within 0.99..1.01 means no zoom is pending; updateZoom moves it back toward 1.
     */
    private float zoomRatio = 1.0f, zoomStep = 2.0f;
    private float flingSpeed = 0.0f, flingStep = 1.0f, flingDirX = 0.0f, flingDirY = 0.0f;
    private float fov = 60.0f;
    private long lastFrameNanos = System.nanoTime();

    public SphericalVideoPlayer(Context context) {
        this(context, null);
    }

    public SphericalVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SphericalVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr){

        super(context, attrs, defStyleAttr);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return true;
            }

            @Override
            public boolean onScroll(
                    MotionEvent event,
                    MotionEvent event1,
                    float xScrollDelta,
                    float yScrollDelta) {
                if (renderThread == null) {
                    return false;
                }

                // The scroll distances travel as a ScrollDelta in msg.obj and are read by
                // applyScroll.
                Message msg = Message.obtain();
                msg.what = RenderThread.MSG_ON_SCROLL;
                msg.obj = new ScrollDelta(xScrollDelta, yScrollDelta);
                renderThread.handler.sendMessage(msg);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return SphericalVideoPlayer.this.onSingleTapUp(e);
            }
        });
    }

    /**
     * Scales the drag by 0.1, flips y, and splits it into speed and a unit direction; for example,
     * (30, 40) gives x=3, y=-4, speed 5 and direction (0.6, -0.8). At zero speed the old direction
     * is kept, but nothing moves.
     */
    private void setFlingVelocity(float xScrollDelta, float yScrollDelta) {
        float x = xScrollDelta * 0.1f;
        float y = -yScrollDelta * 0.1f;
        flingSpeed = (float) Math.sqrt(x * x + y * y);
        if (flingSpeed > 0.0f) {
            flingDirX = x / flingSpeed;
            flingDirY = y / flingSpeed;
        }
    }

    private class ScrollDelta {
        float x;
        float y;
        ScrollDelta(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Compares the two-pointer distance now with the previous event; for example, 101 against 100
     * gives a ratio of about 1.0100, and the 30th power raises that to about 1.348, so small
     * pinches give a large zoom.
     */
    private void updatePinchRatio(final float[] x, final float[] y) {
        float cnt = (float) Math.sqrt((x[0] - x[1]) * (x[0] - x[1]) + (y[0] - y[1]) * (y[0] - y[1]));
        float pre = (float) Math.sqrt((prevX[0] - prevX[1]) * (prevX[0] - prevX[1]) + (prevY[0] - prevY[1]) * (prevY[0] - prevY[1]));

        // The 0.01 added to both distances keeps the ratio finite when the previous distance is
        // zero.
        zoomRatio = (1e-2f + cnt) / (1e-2f + pre);
	   zoomRatio = (float) Math.pow(zoomRatio, 30.0);
        Log.d(TAG, "ratio: " + zoomRatio + ", cnt: " + cnt + ", pre: " + pre);
    }

    /**
     * Copies the stream in 10240-byte chunks until read returns no bytes. The stream is not closed
     * here.
     */
    public byte[] convertStreamToByteArray(InputStream is) throws IOException {
        ByteArrayOutputStream buff = new ByteArrayOutputStream();
        int i;
        byte[] data = new byte[10240];
        while (( i = is.read(data, 0, data.length)) > 0) {
            buff.write(data, 0, i);
        }

        return buff.toByteArray();
    }

    public int getInputStreamMode() {
        return inputStreamMode;
    }

    public int getWindowsMode() { return windowsMode; }

    public float getRatio() {
        return zoomRatio;
    }

    public void setRatio(float ratio) {
        zoomRatio = ratio;
    }

    public RenderThread getRenderThread() {
        return renderThread;
    }

    /**
     * Returns null before initRenderThread; otherwise it throws IllegalStateException if the EGL
     * context is not yet valid.
     */
    public Surface getVideoDecodeSurface() {
        return renderThread != null ? renderThread.getVideoDecodeSurface() : null;
    }

    public void releaseResources() {
        // renderThread is used without a null check, so initRenderThread must have run first.
        renderThread.handler.sendEmptyMessage(RenderThread.MSG_SURFACE_DESTROYED);
    }

    public void attachCamera(Handler handler, int arg1, int arg2) {
        cameraHandler = handler;
        cameraMsgArg1 = arg1;
        cameraMsgArg2 = arg2;
    }

    /**
     * onSurfaceAvailable overwrites these values; set after that, they make the next frame rebuild
     * the layout.
     */
    public void setPreviewScreenResolution(int width, int height){
        viewWidth = width;
        viewHeight = height;
    }

    public void setFullScreenResolution(int width, int height){
    }

    public void setInputStreamMode(int mode) {
        inputStreamMode = mode;
    }

    public void setWindowsMode(int mode) { windowsMode = mode; }

    /**
     * Must be called before the surface becomes available, because InitSingleFisheye reads
     * parameterBytes only once.
     */
    public void setParameter(InputStream param) throws IOException {
        parameterBytes = convertStreamToByteArray(param);
    }

    /**
     * Drops every fourth byte; pixel (row 1, column 2) of a width-4 image reads from rgba index 24
     * and writes to rgb index 18.
     */
    private void copyRgbaToRgb(int width, int height) {
        for(int i=0; i<height; ++i) {
            int idx = i*width;
            int irgb = idx*3;
            int irgba = idx*4;
            for(int j=0; j<width; ++j) {
                int rgb_j = irgb + j*3;
                int rgba_j = irgba + j*4;
                rgbBuffer[rgb_j] = rgbaBuffer[rgba_j];
                rgbBuffer[rgb_j + 1] = rgbaBuffer[rgba_j + 1];
                rgbBuffer[rgb_j + 2] = rgbaBuffer[rgba_j + 2];
            }
        }
    }

    /**
     * Builds every input layout from one bitmap so that RunSingleFisheye can upload whichever one
     * inputStreamMode selects. It does nothing for null, and copyRgbaToRgb assumes 4 bytes per
     * pixel.
     */
    public void initVideoBuffers(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        ByteBuffer dst = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(dst);
        rgbaBuffer = dst.array();

        // For 1920x1080 the sizes are: rgb 6,220,800, y 2,073,600, 420 planes 518,400 each, 420
        // semi-planar 1,036,800, and 444 semi-planar 4,147,200.
        rgbBuffer = new byte[bitmap.getWidth() * bitmap.getHeight() * 3];
        yBuffer = new byte[bitmap.getWidth() * bitmap.getHeight()];
        u420Buffer = new byte[bitmap.getWidth() * bitmap.getHeight() / 4];
        v420Buffer = new byte[bitmap.getWidth() * bitmap.getHeight() / 4];
        u422Buffer = new byte[bitmap.getWidth() * bitmap.getHeight() / 2];
        v422Buffer = new byte[bitmap.getWidth() * bitmap.getHeight() / 2];
        u444Buffer = new byte[bitmap.getWidth() * bitmap.getHeight()];
        v444Buffer = new byte[bitmap.getWidth() * bitmap.getHeight()];
        uvSemi420Buffer = new byte[bitmap.getWidth() * bitmap.getHeight() / 2];
        uvSemi422Buffer = new byte[bitmap.getWidth() * bitmap.getHeight()];
        uvSemi444Buffer = new byte[bitmap.getWidth() * bitmap.getHeight() * 2];

        copyRgbaToRgb(bitmap.getWidth(), bitmap.getHeight());

        // temp use
        videoWidth = bitmap.getWidth();
        videoHeight = bitmap.getHeight();

        // Each conversion rewrites the same yBuffer, so all six YUV layouts share one luma plane.
        ColorConvertLib.SIM_RGBtoYUV420p(rgbBuffer, videoWidth, videoHeight, yBuffer, u420Buffer, v420Buffer);
        ColorConvertLib.SIM_RGBtoYUV422p(rgbBuffer, videoWidth, videoHeight, yBuffer, u422Buffer, v422Buffer);
        ColorConvertLib.SIM_RGBtoYUV444p(rgbBuffer, videoWidth, videoHeight, yBuffer, u444Buffer, v444Buffer);
        ColorConvertLib.SIM_RGBtoYUV420sp(rgbBuffer, videoWidth, videoHeight, yBuffer, uvSemi420Buffer);
        ColorConvertLib.SIM_RGBtoYUV422sp(rgbBuffer, videoWidth, videoHeight, yBuffer, uvSemi422Buffer);
        ColorConvertLib.SIM_RGBtoYUV444sp(rgbBuffer, videoWidth, videoHeight, yBuffer, uvSemi444Buffer);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Sends Message(what=cameraMsgArg1, arg1=cameraMsgArg2, arg2=1) to the attached handler and
     * returns true only when a handler is attached.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if(logEnabled) Log.v(TAG, "onSingleTapUp");
        if (cameraHandler != null) {
            cameraHandler.obtainMessage(cameraMsgArg1, cameraMsgArg2, 1).sendToTarget();
            return true;
        }

        return false;
    }

    /**
     * Stores uiHandler before starting the thread, because start() needs its looper; it then
     * queues MSG_SURFACE_AVAILABLE with the surface and its size.
     */
    public void initRenderThread(
            final SurfaceTexture surfaceTexture,
            final int width,
            final int height,
            final Handler uiHandler) {
        this.uiHandler = uiHandler;
        renderThread = new RenderThread("360RenderThread");
        renderThread.start();
        Message msg = Message.obtain();
        msg.what = RenderThread.MSG_SURFACE_AVAILABLE;
        msg.obj = surfaceTexture;
        msg.arg1 = width;
        msg.arg2 = height;
        renderThread.handler.sendMessage(msg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The detector runs first, so scroll and tap callbacks fire before this method updates
        // prevX/prevY.
        gestureDetector.onTouchEvent(event);

        int pointerCnt = event.getPointerCount();
        float[] x = new float[5], y = new float[5];
        float[] dx = new float[5], dy = new float[5];

        // An odd windowsMode means the split layout; an even one means a single view.
        int viewSplitFactor = windowsMode % 2;
        for (int i = 0; i < pointerCnt; ++ i) {
            x[i] = event.getX(i);
            y[i] = event.getY(i);

            dx[i] = x[i] - prevX[i];
            dy[i] = prevY[i] - y[i];

            int action = event.getActionMasked();

            // With one finger on fisheye input in the split layout, the touched quadrant picks the
            // view: top-left is 2, top-right 1, bottom-left 0, bottom-right 3. On a 1000x800 view,
            // (700, 100) selects view 1.
            if(viewSplitFactor%2 == 1 && pointerCnt == 1 && inputModel == 0){
                // select the view under the touch point
                if(x[i] < (viewWidth/2) && y[i] < (viewHeight/2)) {
                    viewIndex = 2;
                } else if (x[i] < viewWidth && y[i] < (viewHeight/2)) {
                    viewIndex = 1;
                } else if (x[i] < (viewWidth/2) && y[i] < viewHeight) {
                    viewIndex = 0;
                } else {
                    viewIndex = 3;
                }
                // Loads the selected view's stored angles, so the following fling and zoom
                // continue from that view.
                latitude = WindowLayoutLib.GetLatitude(layoutBuffer, viewSplitFactor%2, viewIndex);
                longitude = WindowLayoutLib.GetLongitude(layoutBuffer, windowsMode%2, viewIndex);
                fov = WindowLayoutLib.GetFov(layoutBuffer, windowsMode%2, viewIndex);
            } else if(viewSplitFactor%2 == 0) {
                viewIndex = 0;
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    dragCount = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas come from pointer 0 against the previous event; dy is already
                    // inverted here, and setFlingVelocity inverts it again.
                    if (pointerCnt == 1 && i == 0) {
                        if (++dragCount > 3) {
                            dragCount = 3;
                        }
                        if (dragCount >= 3) {
                            setFlingVelocity(dx[0], dy[0]);
                        }
                    } else if (pointerCnt == 2 && i == 1) {
                        dragCount = 0;
                        updatePinchRatio(x, y);
                    }
                    break;
            }
        }
        // Stored after the loop so that every delta above compares against the previous event, not
        // against this one.
        for (int i = 0; i < pointerCnt; ++ i) {
            prevX[i] = x[i];
            prevY[i] = y[i];
        }
        return true;
    }

    /**
     * Handles surface, vsync, frame and scroll messages and renders each frame.
     */
    public class RenderThread extends HandlerThread {
        public static final int MSG_SURFACE_DESTROYED = 4;
        public static final int MSG_SURFACE_AVAILABLE = 1;
        public static final int MSG_FRAME_AVAILABLE = 3;
        public static final int MSG_ON_SCROLL = 5;
        public static final int MSG_EGL_EXCEPTION = 6;
        public static final int MSG_VSYNC = 2;
        private boolean needsRedraw;
        private boolean frameAvailable;
        private Handler handler;
        private EGLRenderTarget eglTarget = new EGLRenderTarget();
        private SurfaceTexture surfaceTexture;
        private int textureId = -1;
        private Choreographer.FrameCallback frameCallback = new VsyncCallback();

        public RenderThread(String name) {
            super(name);
        }

        @Override
        public synchronized void start() {
            super.start();
            handler = new Handler(uiHandler.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_FRAME_AVAILABLE:
                            markFrameAvailable();
                            break;
                        case MSG_SURFACE_AVAILABLE:
                            onSurfaceAvailable(
                                    (SurfaceTexture) msg.obj,
                                    msg.arg1,
                                    msg.arg2);
                            break;
                        case MSG_SURFACE_DESTROYED:
                            onSurfaceDestroyed();
                            break;
                        case MSG_VSYNC:
                            drawFrame();
                            break;
                        case MSG_ON_SCROLL:
                            applyScroll((ScrollDelta) msg.obj);
                            break;
                    }
                }
            };
        }

        /**
         * Each call makes a new external texture and SurfaceTexture and replaces textureId and
         * surfaceTexture. Decoded frames reach the renderer through textureId when inputStreamMode
         * is 8.
         */
        public Surface getVideoDecodeSurface() {
            if (!eglTarget.hasValidContext()) {
                throw new IllegalStateException("Cannot get video decode surface without GL context");
            }

            textureId = GLHelpers.generateExternalTexture();
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(
                    new SurfaceTexture.OnFrameAvailableListener() {
                        @Override
                        public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
                            // Only sets a flag through the handler; the texture itself is updated
                            // in drawFrame.
                            handler.sendEmptyMessage(MSG_FRAME_AVAILABLE);
                        }
                    });
            return new Surface(surfaceTexture);
        }

        private void markFrameAvailable() {
            frameAvailable = true;
        }

        /**
         * Treats a scroll as a fling impulse at sensitivity -0.1; for example, distanceX 20 and
         * distanceY 0 give speed 2 and direction (-1, 0).
         */
        private void applyScroll(final ScrollDelta scrollDelta) {
            final float xSensitivity = -0.1f;
            final float ySensitivity = -0.1f;
            float dx = scrollDelta.x * xSensitivity;
            float dy = scrollDelta.y * ySensitivity;
            flingSpeed = (float) Math.sqrt(dx * dx + dy * dy);
            if (flingSpeed > 0.0f) {
                flingDirX = dx / flingSpeed;
                flingDirY = dy / flingSpeed;
            }
            needsRedraw = true;
        }

        /**
         * The order matters: the EGL surface must exist before InitSingleFisheye creates GL state,
         * and the first vsync callback is posted only after that. After this, uiHandler receives
         * MSG_SURFACE_AVAILABLE.
         */
        private void onSurfaceAvailable(SurfaceTexture st, int width, int height) {
            if (logEnabled) Log.d(TAG, "onSurfaceAvailable w:" + width + " h:" + height);
            viewWidth = width;
            viewHeight = height;
            eglTarget.createRenderSurface(st);
            InitSingleFisheye();

            Choreographer.getInstance().postFrameCallback(frameCallback);
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(MSG_SURFACE_AVAILABLE);
            }
        }

        /**
         * Deletes the texture and releases the SurfaceTexture before eglTarget.release, while the
         * EGL target still exists, and clears the frame flags so that a later surface starts
         * fresh.
         */
        private void onSurfaceDestroyed() {
            AVS360LIB.AVS360_CleanGL();
            if (textureId != -1) {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = -1;
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
                frameAvailable = false;
            }
            needsRedraw = false;
            AVS360LIB.AVS360_CleanGL();
            eglTarget.release();
        }

        /**
         * When hasValidContext reports false, it returns before reposting the vsync callback, so
         * the redraw loop stops after the surface is destroyed.
         */
        private void drawFrame() {
            if (!eglTarget.hasValidContext()) {
                return;
            }

            // Ask vsync to send a callback after the next frame
            Choreographer.getInstance().postFrameCallback(frameCallback);

            boolean updateFrame = frameAvailable;
            eglTarget.makeCurrent();
            // Update the contents of the texture if there is a new frame available
            if (surfaceTexture != null) {
                // Latches the newest decoded frame into textureId before the renderer samples it.
                surfaceTexture.updateTexImage();
            }

            //update projection buf
            RunSingleFisheye();
            // record frame time
            logFrame();

            // If the swap fails, uiHandler gets MSG_EGL_EXCEPTION and the frame flags stay set.
            // The next vsync is already posted, so drawing is tried again.
            try {
                eglTarget.swapBuffers();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                Log.e(TAG, "EGL exception:" + ex.toString());
                uiHandler.sendEmptyMessage(MSG_EGL_EXCEPTION);
                return;
            }

            if (frameAvailable) {
                frameAvailable = false;
            }
            if (needsRedraw) {
                needsRedraw = false;
            }
        }

        /**
         * Receives vsync callbacks from the display.
         */
        private class VsyncCallback implements Choreographer.FrameCallback {
            /**
             * Each vsync posts one MSG_VSYNC, and drawFrame then posts the next callback, which
             * gives one draw per display frame.
             */
            @Override
            public void doFrame(long frameTimeNanos) {
                handler.sendEmptyMessage(MSG_VSYNC);
            }
        }

        /**
         * Clears any earlier AVS360LIB GL state and rebuilds the two-entry layout for the current
         * view size. It resets windowsMode to 0 and starts the view angles from the layout. It
         * then configures the renderer with the video size, view size, stream mode, render mode
         * and parameterBytes.
         */
        public void InitSingleFisheye() {

            AVS360LIB.AVS360_CleanGL();

            windowsMode = 0;
            layoutBuffer = new byte[WindowLayoutLib.GetLayoutSize() * layoutCount];
            WindowLayoutLib.CreateLayout(viewWidth, viewHeight, 1, layoutCount, layoutBuffer);

            latitude = WindowLayoutLib.GetLatitude(layoutBuffer, windowsMode%2, viewIndex);
            longitude = WindowLayoutLib.GetLongitude(layoutBuffer, windowsMode%2, viewIndex);
            fov = WindowLayoutLib.GetFov(layoutBuffer, windowsMode%2, viewIndex);

            AVS360LIB.AVS360_SetInputMode(inputModel);
            AVS360LIB.AVS360_DisplayMode(1);
            AVS360LIB.AVS360_InitialGL(videoWidth, videoHeight, viewWidth, viewHeight, inputStreamMode, renderMode, parameterBytes);
            AVS360LIB.AVS360_InvertColor(1);

            AVS360LIB.AVS360_SetInputMirror(0);
            AVS360LIB.AVS360_SetInputFlip(0);
        }

        /**
         * Per frame, it first decays the fling and zoom and applies them to the angles, then
         * stores the angles in the layout and passes the layout to the renderer. Finally it
         * uploads the input for inputStreamMode and runs the matching process call.
         */
        public void RunSingleFisheye() {

            applyFlingMotion();

            updateZoom();

            // If the view size no longer matches the layout, for example after a resize, the
            // layout is rebuilt and the view's angles are reloaded from it.
            if(viewWidth != WindowLayoutLib.GetParentWindowWidth(layoutBuffer, windowsMode%2)
                    || viewHeight != WindowLayoutLib.GetParentWindowHeight(layoutBuffer, windowsMode%2)){
                WindowLayoutLib.CreateLayout(viewWidth, viewHeight, 1, layoutCount, layoutBuffer);
                latitude = WindowLayoutLib.GetLatitude(layoutBuffer, windowsMode%2, viewIndex);
                longitude = WindowLayoutLib.GetLongitude(layoutBuffer, windowsMode%2, viewIndex);
                fov = WindowLayoutLib.GetFov(layoutBuffer, windowsMode%2, viewIndex);
            }

            // write the view angles into the layout
            WindowLayoutLib.SetLatitude(layoutBuffer, latitude, windowsMode%2, viewIndex);
            WindowLayoutLib.SetLongitude(layoutBuffer, longitude, windowsMode%2, viewIndex);
            WindowLayoutLib.SetFov(layoutBuffer, fov, windowsMode%2, viewIndex);

            AVS360LIB.AVS360_SetSingleFisheye(layoutBuffer, windowsMode%2);
            // Semi-planar modes pass the interleaved UV array second and null third. The buffer
            // modes read arrays that initVideoBuffers fills.
            if(inputStreamMode == 0){ // rgb
                AVS360LIB.Buffer2Texture(rgbBuffer, null, null);
            }else if(inputStreamMode == 1){ // rgba
                AVS360LIB.Buffer2Texture(rgbaBuffer, null, null);            
            }else if(inputStreamMode == 2){ // yuv420p
                AVS360LIB.Buffer2Texture(yBuffer, u420Buffer, v420Buffer);
            }else if(inputStreamMode == 3){   // yuv420sp
                AVS360LIB.Buffer2Texture(yBuffer, uvSemi420Buffer, null);
            }else if(inputStreamMode == 4){ // yuv422p
                AVS360LIB.Buffer2Texture(yBuffer, u422Buffer, v422Buffer);
            }else if(inputStreamMode == 5){   // yuv422sp
                AVS360LIB.Buffer2Texture(yBuffer, uvSemi422Buffer, null);
            } else if(inputStreamMode == 6){ // yuv444p
                AVS360LIB.Buffer2Texture(yBuffer, u444Buffer, v444Buffer);
            }else if(inputStreamMode == 7){    // yuv444sp
                AVS360LIB.Buffer2Texture(yBuffer, uvSemi444Buffer, null);
            }else if(inputStreamMode == 8){ // GL texture
                AVS360LIB.AVS360_RunProcess_texture_In(textureId, null, null, null);
            }

            // Every mode other than 8 runs the buffer process; a value outside 0..8 runs it
            // without a new upload.
            if(inputStreamMode != 8){
                AVS360LIB.AVS360_RunProcess_Buffer_In(null, null, null);
            }

        }

        /**
         * Moves fov one tenth of the way toward fov/zoomRatio, and moves zoomRatio 1/20 of the way
         * back to 1. For example, with fov 60 and ratio 1.348, fov becomes about 58.45 and the
         * ratio about 1.331; fov is then clamped to 5..180.
         */
        private void updateZoom() {
            if (zoomRatio >= 1.01f || zoomRatio <= 0.99f) {
                zoomStep = (1.0f - zoomRatio)/frictionDivisor;

                float newRatio = fov / zoomRatio;
                float stepFov = (newRatio - fov) / 10.0f;
                fov += stepFov;

                zoomRatio += zoomStep;
                if(fov < 5.0){
                    fov = 5.0f;
                }
                if(fov > 180.0){
                    fov = 180.0f;
                }

                // For fisheye input, the angles are limited by the ceiling limiter when the setup
                // mode is 0, and otherwise by the wall limiters, using the new fov.
                if(inputModel == 0) {
                    int mode = WindowLayoutLib.GetSetupMode(layoutBuffer, windowsMode % 2);
                    int projectionMode = WindowLayoutLib.GetProjectionMode(layoutBuffer, windowsMode % 2, viewIndex);
                    if (mode == 0) {
                        latitude = WindowLayoutLib.limit_lati_ceiling(projectionMode, latitude, (int) fov);
                    } else {
                        latitude = WindowLayoutLib.limit_lati_wall(projectionMode, latitude, (int) fov);
                        longitude = WindowLayoutLib.limit_longi_wall(projectionMode, longitude, (int) fov);
                    }
                }
            }
        }

        /**
         * Speed drops by 1/20 per frame and becomes 0 below 1. For example, speed 5 with direction
         * (0.6, -0.8) becomes 4.75, adds 2.85 to longitude and 3.8 to latitude, and stops after
         * about 32 frames.
         */
        private void applyFlingMotion() {
            if (flingSpeed > 0.0f) {
                flingStep = (flingSpeed / frictionDivisor);
                flingSpeed = flingSpeed - flingStep;
                if (flingSpeed < 1.0f) {
                    flingSpeed = 0;
                }

                // The layout is the source of the angles here, so a view chosen by touch keeps
                // moving from its stored position.
                latitude = WindowLayoutLib.GetLatitude(layoutBuffer, windowsMode%2, viewIndex);
                longitude = WindowLayoutLib.GetLongitude(layoutBuffer, windowsMode%2, viewIndex);
                fov = WindowLayoutLib.GetFov(layoutBuffer, windowsMode%2, viewIndex);

                longitude += (flingSpeed * flingDirX);
                latitude -= (flingSpeed * flingDirY);

                if(inputModel == 0) {
                    int mode = WindowLayoutLib.GetSetupMode(layoutBuffer, windowsMode % 2);
                    int projectionMode = WindowLayoutLib.GetProjectionMode(layoutBuffer, windowsMode % 2, viewIndex);
                    if (mode == 0) {
                        latitude = WindowLayoutLib.limit_lati_ceiling(projectionMode, latitude, (int) fov);
                    }else{
                        latitude = WindowLayoutLib.limit_lati_wall(projectionMode, latitude, (int) fov);
                        longitude = WindowLayoutLib.limit_longi_wall(projectionMode, longitude, (int) fov);
                    }
                }else{
                    // Other input models only clamp latitude to -90..90.
                    if (latitude > 90.0f) {
                        latitude = 90.0f;
                    }

                    if (latitude < -90.0f) {
                        latitude = -90.0f;
                    }
                }
            }
        }
    }

    /**
     * Records the time of the most recent drawn frame in lastFrameNanos.
     */
    public void logFrame() {
        System.nanoTime();
        lastFrameNanos = System.nanoTime();
    }
}
