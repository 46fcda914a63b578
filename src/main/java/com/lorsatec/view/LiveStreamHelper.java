/*
 * Links a TextureView that shows a P2PDev stream with surface and touch handling. Surface
 * callbacks pass a Surface and its size to the camera and reset zoom. A touch listener turns
 * one-finger drags and two-finger pinches into pan and zoom on a shared Matrix, reported through
 * Transform. It also turns a drag made at minimum zoom into pan/tilt commands. The same listener
 * feeds a GestureDetector that reports taps and long presses with the channel. The outer class
 * holds the state the inner handlers share: matrices, points, sizes and bounds. Clamping only
 * takes effect once setViewSize and setMatrix have supplied nonzero view sizes and bounds.
 */
package com.lorsatec.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Toast;

import com.velvalia.P2PDev;

public class LiveStreamHelper {
    public String TAG = LiveStreamHelper.class.getSimpleName();
    private boolean debugEnabled = false;
    private GestureDetector gestureDetector;
    private Context context;
    private SurfaceTextureListener surfaceListener;
    private Transform transformListener;
    private LiveViewTouchEvent touchEventListener;
    private P2PDev camera;
    /**
     * Recomputed on every ACTION_DOWN as the fit-to-view scale, and reset to 1 when the texture
     * size changes.
     */
    private float minScale = 1f;
    private float textureWidth;
    private float textureHeight;
    /**
     * The matrix being edited; savedMatrix is a snapshot taken at gesture start, so each move is
     * applied from that snapshot rather than added up.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    private float viewWidth;
    private float viewHeight;
    /**
     * Margins that clampMatrix keeps between the image edges and the view edges.
     */
    private float boundX;
    private float boundY;
    /**
     * Finger spacing at ACTION_POINTER_DOWN; the zoom ratio is measured against it.
     */
    private float pinchStartDistance;
    /**
     * Set while a pan/tilt command is in flight, so swipes within 200 ms of it are dropped.
     */
    private boolean ptzBusy = false;
    /**
     * Stays -1 until setCamera; it is passed to the tap and long-press callbacks.
     */
    private int channel = -1;

    LiveStreamHelper(Context context) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new GestureHandler());
    }

    private float getTextureHeight() {
        return textureHeight;
    }

    private float getTextureWidth() {
        return textureWidth;
    }

    /**
     * Runs 200 ms after a command, re-allowing commands and clearing the camera's frame-drop flag.
     */
    private void onPtzFinished() {
        ptzBusy = false;
        if (camera != null) {
            camera.bNeedDropPFrame = false;
        }
    }

    /**
     * Returns to scale 1 with no translation and notifies the listener so the view redraws.
     */
    private void resetTransform() {
        minScale = 1f;
        midPoint.set(0, 0);
        matrix.setScale(minScale, minScale);
        matrix.postTranslate(0, 0);
        if (transformListener != null) {
            transformListener.onTransform(matrix);
        }
    }

    /**
     * A direction of -1 skips that axis. For example, hDir 4, hDis 3 and vDir -1 send a single
     * horizontal action. Handler() binds to the calling thread's Looper, which on the touch path
     * is the UI thread.
     */
    private void sendPtzCommand(int hDir, int hDis, int vDir, int vDis) {
        if (ptzBusy) return;
        ptzBusy = true;
        if (camera != null) {
            camera.bNeedDropPFrame = true;
            if (hDir != -1)
                camera.sendIOCtrl_PTAction(hDir, hDis);
            if (vDir != -1)
                camera.sendIOCtrl_PTAction(vDir, vDis);
        }
        new Handler().postDelayed(this::onPtzFinished, 200);
    }

    /**
     * Wraps the texture in a new Surface on each call and hands it to the camera with the size.
     */
    private void updateSurface(SurfaceTexture surfaceTexture, int width, int height) {
        setTextureSize(width, height);
        if (camera != null)
            camera.setSurface(new Surface(surfaceTexture), width, height);
    }

    /**
     * Only drops the reference; the camera object itself is not stopped here.
     */
    void release() {
        if (camera != null)
            camera = null;
    }

    TextureView.SurfaceTextureListener createSurfaceTextureListener() {
        return new SurfaceTextureHandler();
    }

    View.OnTouchListener createTouchListener() {
        return new TouchHandler();
    }

    /**
     * Takes measure specs, not pixels, and extracts their size parts.
     */
    void setViewSize(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    }

    void setTextureSize(float width, float height) {
        textureWidth = width;
        textureHeight = height;
    }

    /**
     * Stores the given instance rather than a copy, so later in-place updates by the touch handler
     * also change the caller's Matrix.
     */
    void setMatrix(Matrix matrix, float boundX, float boundY) {
        this.matrix = matrix;
        this.boundX = boundX;
        this.boundY = boundY;
    }

    void setSurfaceTextureListener(SurfaceTextureListener listener) {
        this.surfaceListener = listener;
    }

    void setTouchEventListener(LiveViewTouchEvent listener) {
        this.touchEventListener = listener;
    }

    void setTransformListener(Transform transform) {
        this.transformListener = transform;
    }

    void setCamera(P2PDev camera, int channel) {
        this.channel = channel;
        this.camera = camera;
    }

    public interface Transform {
        void onTransform(Matrix matrix);
    }

    public interface SurfaceTextureListener {
        void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height);
    }

    public interface LiveViewTouchEvent {
        void onLongPress(int channel, MotionEvent e);

        void onSingleTapUp(int channel, MotionEvent e);
    }

    /**
     * Mode tracks drag or zoom between events. moved marks a drag made at minimum scale, which
     * ACTION_UP turns into a pan/tilt swipe.
     */
    private class TouchHandler implements View.OnTouchListener {
        int modeNone = 0;
        int modeDrag = 1;
        int modeZoom = 2;
        int mode = 0;
        boolean moved;

        /**
         * Only valid with at least two pointers down.
         */
        private float getPointerDistance(MotionEvent event) {
            float deltaX = event.getX(0) - event.getX(1);
            float deltaY = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        }

        private void getMidPoint(PointF point, MotionEvent event) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }

        /**
         * Compares the ACTION_DOWN point with the lift point. A swipe over 100 px on an axis picks
         * its direction: finger moving left gives 4, right gives 3, up gives 2, down gives 1.
         * Distance counts sixteenths of texture width and fifths of height. For example, a 300 px
         * leftward swipe on a 1600 px texture sends direction 4 with distance 3, while a 50 px
         * vertical drift leaves that axis at -1.
         */
        private void handleSwipePtz(MotionEvent event) {
            float swipeX = startPoint.x - event.getX();
            float swipeY = startPoint.y - event.getY();
            try {
                int resultHor = -1, resultVer = -1;
                if (Math.abs(swipeX) > 100) {
                    resultHor = 3;
                    if (swipeX >= 0)
                        resultHor = 4;
                }
                if (Math.abs(swipeY) > 100) {
                    resultVer = 1;
                    if (swipeY >= 0)
                        resultVer = 2;
                }
                float horDis = (startPoint.x - event.getX()) / (getTextureWidth() / 16);
                float verDis = (startPoint.y - event.getY()) / (getTextureHeight() / 5);
                int HorDis = (int) Math.abs(horDis);
                int VerDis = (int) Math.abs(verDis);
                sendPtzCommand(resultHor, HorDis, resultVer, VerDis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Maps the texture corners through the matrix and moves only the translation. The left or
         * top edge is pulled back to the bound, and the right or bottom edge is pushed out to the
         * view edge minus the bound. Example: scale 2, texture and view 1000 wide, bound 0, transX
         * -1200 puts the right edge at 800, so transX becomes 1000 - 2000 = -1000. The right-edge
         * check runs after the left one and wins when both apply.
         */
        private Matrix clampMatrix(Matrix matrix) {
            float[] values = new float[9];
            matrix.getValues(values);
            float textureWidth = getTextureWidth();
            float textureHeight = getTextureHeight();
            // Map the texture corners through the matrix
            float topLeftX = values[Matrix.MSCALE_X] * 0 + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X];
            float topLeftY = values[Matrix.MSKEW_Y] * 0 + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y];
            float topRightX = values[Matrix.MSCALE_X] * textureWidth + values[Matrix.MSKEW_X] * 0 + values[Matrix.MTRANS_X];
            float topRightY = values[Matrix.MSKEW_Y] * textureWidth + values[Matrix.MSCALE_Y] * 0 + values[Matrix.MTRANS_Y];
            float bottomLeftX = values[Matrix.MSCALE_X] * 0 + values[Matrix.MSKEW_X] * textureHeight + values[Matrix.MTRANS_X];
            float bottomLeftY = values[Matrix.MSKEW_Y] * 0 + values[Matrix.MSCALE_Y] * textureHeight + values[Matrix.MTRANS_Y];
            float bottomRightX = values[Matrix.MSCALE_X] * textureWidth + values[Matrix.MSKEW_X] * textureHeight + values[Matrix.MTRANS_X];
            float bottomRightY = values[Matrix.MSKEW_Y] * textureWidth + values[Matrix.MSCALE_Y] * textureHeight + values[Matrix.MTRANS_Y];
            if (topLeftX > boundX || bottomLeftX > boundX)
                values[Matrix.MTRANS_X] = boundX;
            if (topRightX < viewWidth - boundX || bottomRightX < viewWidth - boundX)
                values[Matrix.MTRANS_X] = viewWidth - boundX - values[Matrix.MSCALE_X] * textureWidth;
            if (topLeftY > boundY || topRightY > boundY)
                values[Matrix.MTRANS_Y] = boundY;
            if (bottomLeftY < viewHeight - boundY && bottomRightY < viewHeight - boundY)
                values[Matrix.MTRANS_Y] = viewHeight - boundY - values[Matrix.MSCALE_Y] * textureHeight;
            matrix.setValues(values);
            return matrix;
        }

        /**
         * Offsets the gesture-start snapshot by the total finger travel. Clamping is skipped until
         * the view size is known.
         */
        private Matrix translateMatrix(Matrix matrix, MotionEvent event, PointF startPoint) {
            Matrix mat = new Matrix();
            mat.set(matrix);
            mat.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
            if (viewHeight != 0 && viewWidth != 0)
                clampMatrix(mat);
            return mat;
        }

        /**
         * The ratio is taken against the pinch start, so spacing going from 200 to 300 px gives
         * 1.5 around the midpoint. Dropping below minScale snaps to the fit scale, offset by the
         * bounds.
         */
        private Matrix scaleMatrix(Matrix matrix, MotionEvent event, PointF midPoint) {
            float newDist = getPointerDistance(event);
            float scale = newDist / pinchStartDistance;
            Matrix mat = new Matrix();
            mat.set(matrix);
            mat.postScale(scale, scale, midPoint.x, midPoint.y);
            float[] values = new float[9];
            mat.getValues(values);
            if (values[Matrix.MSCALE_X] < minScale) {
                mat.setScale(minScale, minScale);
                mat.postTranslate(boundX, boundY);
                return mat;
            }
            if (viewHeight != 0 && viewWidth != 0)
                clampMatrix(mat);
            return mat;
        }

        private boolean isAtMinScale() {
            float[] values = new float[9];
            matrix.getValues(values);
            return values[Matrix.MSCALE_X] <= minScale;
        }

        /**
         * Chooses the smaller axis ratio so the whole texture fits. For a 1080x600 view and a
         * 1920x1080 texture, 0.5625 and about 0.556 give about 0.556.
         */
        private void computeMinScale() {
            float widthScale = viewWidth / getTextureWidth();
            float heightScale = viewHeight / getTextureHeight();
            minScale = Math.min(widthScale, heightScale);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector sees every event first; its result is not used here.
            gestureDetector.onTouchEvent(event);
            // The mask strips the pointer index, so second-finger down and up events match the
            // POINTER cases.
            switch (event.getAction() & 0xff) {
                case MotionEvent.ACTION_DOWN: {
                    mode = modeDrag;
                    moved = false;
                    computeMinScale();
                    savedMatrix.set(matrix);
                    midPoint.set(event.getX(), event.getY());
                    startPoint.set(midPoint);
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    mode = modeZoom;
                    startPoint.set(event.getX(), event.getY());
                    savedMatrix.set(matrix);
                    pinchStartDistance = getPointerDistance(event);
                    getMidPoint(midPoint, event);
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // A pan/tilt is attempted when no camera is set or the camera reports support.
                    // sendPtzCommand itself sends nothing without a camera.
                    if (mode == modeDrag && moved) {
                        mode = modeNone;
                        if (camera == null || camera.getParams().isSupportPTZ())
                            handleSwipePtz(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP: {
                    mode = modeNone;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (mode == modeDrag) {
                        // At minimum zoom a drag does not pan the image; it is only marked as a
                        // possible pan/tilt swipe.
                        if (isAtMinScale()) {
                            moved = true;
                            break;
                        } else {
                            moved = false;
                        }
                        matrix.set(translateMatrix(savedMatrix, event, startPoint));
                    } else if (modeZoom == mode) {
                        moved = false;
                        matrix.set(scaleMatrix(savedMatrix, event, midPoint));
                    }
                    break;
                }
                // Any other action, such as a cancel, skips the transform update and reports the
                // event as unhandled.
                default:
                    v.performClick();
                    return false;
            }
            // The event is consumed only when a transform listener is set.
            if (transformListener != null) {
                transformListener.onTransform(matrix);
                return true;
            }
            return false;
        }
    }

    /**
     * Forwards availability to the outer listener before attaching the surface to the camera.
     */
    private class SurfaceTextureHandler implements TextureView.SurfaceTextureListener {
        public String tag = SurfaceTextureHandler.class.getSimpleName();
        public boolean debug = false;

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            if (surfaceListener != null) {
                surfaceListener.onSurfaceTextureAvailable(surfaceTexture, width, height);
            }
            if (debug)
                Log.d(tag, "onSurfaceTextureAvailable(): " + width + "x" + height + " @ " + surfaceTexture);
            updateSurface(surfaceTexture, width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            if (debug)
                Log.d(tag, "onSurfaceTextureDestroyed(): " + surfaceTexture);
            // Returning false tells TextureView not to release the SurfaceTexture itself.
            return false;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            if (debug)
                Log.d(tag, "onSurfaceTextureSizeChanged(): " + width + "x" + height + " @ " + surfaceTexture);
            // A size change reattaches a new Surface and resets the zoom, since the old matrix was
            // built for the old size.
            updateSurface(surfaceTexture, width, height);
            resetTransform();
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            if (debug)
                Log.d(tag, "onSurfaceTextureUpdated(): " + surfaceTexture);
        }
    }

    /**
     * Only tap and long press are acted on. The other methods return false, and onTouch ignores
     * the detector's result anyway.
     */
    private class GestureHandler implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Debug aid only, shown when debugEnabled is set.
            if (debugEnabled)
                Toast.makeText(context, "onSingleTapUp", Toast.LENGTH_SHORT).show();
            if (touchEventListener != null) {
                touchEventListener.onSingleTapUp(channel, e);
                return true;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (touchEventListener != null)
                touchEventListener.onLongPress(channel, e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
