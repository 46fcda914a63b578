/*
 * Turns touches on a live video TextureView into digital zoom and pan, and turns a one-finger
 * swipe into a pan/tilt command for the P2PDev. onTouch runs a small state machine in touchMode.
 * Two fingers pinch-zoom around their midpoint, a later single finger pans the zoomed image, and a
 * swipe on an unzoomed view sends direction and speed through sendPtzCommand. Zoom lives in scale,
 * baseScale and center, and applyTransform turns it into the view's matrix. resetView restores the
 * identity when a pinch ends at scale 1.
 */
package com.velvalia.app02hd;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;

import com.velvalia.P2PDev;

public class LiveViewTouchListener implements View.OnTouchListener {
    private GestureDetector gestureDetector;

    /**
     * 0 idle, 1 one-finger swipe, 2 pinch zoom (kept after a zoom is committed), 3 one-finger pan
     * of a zoomed image; onTouch moves between them.
     */
    private int touchMode = 0;
    private ScaleGestureDetector scaleDetector;
    private float scale;   //缩放因子(放大)
    private float baseScale;   //上一次有效的缩放因子(放大)
    private float startDistance;   // 第二个点按下时两点之间的距离

    //记录放大后图像的中心点
    private PointF center;
    //记录以前的拖动的位置
    private PointF startPoint;

    private Matrix matrix; // 记录图像缩放、平移数据的矩阵

    // 发送 PTZ 命令后上锁，由定时器解锁
    private boolean ptLocked = false;

    /**
     * When false, a swipe in mode 1 sends nothing and onTouch just returns to mode 0.
     */
    private boolean ptSupported = false;

    private TextureView textureView;
    private P2PDev p2pDevice;

    /** textureView: the view zoomed (null: none); a swipe turns p2pDevice where ptSupported. */
    public LiveViewTouchListener(Context context, TextureView textureView, P2PDev p2pDevice, boolean ptSupported) {
        this.textureView = textureView;
        this.p2pDevice = p2pDevice;
        this.ptSupported = ptSupported;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener());
        center = new PointF();
        startPoint = new PointF();
        matrix = new Matrix();
        scale = baseScale = 1;
    }

    private void updateScale(MotionEvent event, float distance) {
        if (event.getPointerCount() < 2) {
            return;
        }
        float newDist = spacing(event);
        float oldScale = scale;
        // Example: baseScale 2, a startDistance of 200 and fingers now 300 apart give 2 * 1.5 = 3.
        scale = baseScale * (newDist / distance);

        // 不进行缩放
        if ((scale / oldScale < 1.1) && (scale / oldScale > 0.9)) {
            // Changes within 10% of the last applied scale are dropped so jitter does not redraw:
            // from 2.9 the value 3 is ignored (ratio 1.03), from 2 it is kept (ratio 1.5).
            scale = oldScale;
        }

        // Zooming out below the original size is not allowed; scale 1 later makes
        // ACTION_POINTER_UP reset the view.
        if (scale < 1) {
            scale = 1;
        }

        Log.d("TouchListener", "newScale =" + scale);
    }

    private void moveCenter(View view, float nowX, float nowY ) {
        //新坐标同时要考虑缩放因素
        float newX = center.x + nowX / baseScale;
        float newY = center.y + nowY / baseScale;

        //因为仅支持放大，所以新的中心点必须不能小于当前半个View
        float halfWidth = view.getWidth() / baseScale / 2;
        float halfHeight = view.getHeight() / baseScale / 2;
        if (newX - halfWidth < 0){
            newX = halfWidth;
        }
        if (newX + halfWidth > view.getWidth()){
            newX = view.getWidth() - halfWidth;
        }
        if (newY - halfHeight < 0){
            newY = halfHeight;
        }
        if (newY + halfHeight > view.getHeight()){
            newY = view.getHeight() - halfHeight;
        }

        center.set(newX, newY);
    }

    /**
     * 计算两个触摸点之间的距离
     */
    private float spacing(MotionEvent event) {
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两个触摸点的中点
     */
    private void midpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 根据中心点和缩放因子更新 TextureView 的变换矩阵
     */
    private void applyTransform(View view) {
        // At scale 1 or less no transform is set here; resetView is what restores the unzoomed
        // image.
        if (scale <= 1) {
            return;
        }

        float halfWidth = view.getWidth() / scale / 2;
        float halfHeigh = view.getHeight() / scale / 2;
        float centerX = center.x;
        float centerY = center.y;
        // The begin point is the top-left of the visible window: width 1000, scale 2 and center.x
        // 600 give a 500-wide window starting at 350.
        float beginPointX = centerX - halfWidth, beginPointY = centerY - halfHeigh;
        //边缘仍存在空白，尝试拉回
        if (beginPointX < 0) {
            beginPointX = 0;
        } else if (beginPointX + halfWidth * 2 > view.getWidth()) {
            beginPointX = view.getWidth() - halfWidth * 2;
        }

        if (beginPointY < 0) {
            beginPointY = 0;
        } else if (beginPointY + halfHeigh * 2 > view.getHeight()) {
            beginPointY = view.getHeight() - halfHeigh * 2;
        }

        Log.d("TouchListener", "Begin Point x = " + beginPointX + " y=" + beginPointY);

        // Translate first, then scale: image x 350 maps to 0 and 850 to (850 - 350) * 2 = 1000, so
        // the window fills the view.
        matrix.setTranslate(-1 * beginPointX, -1 * beginPointY);
        matrix.postScale(scale, scale);

        if (textureView != null) {
            textureView.setTransform(matrix);
        }
    }

    /**
     * 对应用户做出Unzoom的响应，重设初始信息
     */
    private void resetView() {
        Log.d("TouchListener", "Reset View");
        baseScale = 1;
        scale = 1;
        center.set(0, 0);
        matrix.setScale(1, 1);
        matrix.postTranslate(0, 0);
        if (textureView != null) {
            textureView.setTransform(matrix);
        }
    }

    /**
     * A direction of -1 is skipped, so one call can send a horizontal command, a vertical one,
     * both or neither.
     */
    private void sendPtzCommand(int startDirection, int startSpeed, int endDirection, int endSpeed) {
        if (ptLocked) {
            return;
        }
        // The lock drops every further call until the 200 ms timer fires; bNeedDropPFrame on the
        // device is set for the same span.
        ptLocked = true;
        if (p2pDevice != null) {
            p2pDevice.bNeedDropPFrame = true;
            if (startDirection != -1) {
                p2pDevice.sendIOCtrl_PTAction(startDirection, startSpeed);
            }
            if (endDirection != -1) {
                p2pDevice.sendIOCtrl_PTAction(endDirection, endSpeed);
            }
        }
        new CountDownTimer(200, 200) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (p2pDevice != null) {
                    Log.e("lock PT", "PT is unlock");
                    ptLocked = false;
                    p2pDevice.bNeedDropPFrame = false;
                }
            }
        }.start();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // ACTION_MASK strips the pointer index bits, so a second finger's down and up arrive as
        // POINTER_DOWN and POINTER_UP.
        int type = event.getAction() & MotionEvent.ACTION_MASK;

        switch (type) {
            case MotionEvent.ACTION_DOWN://单点触摸，若为放大时的移动则更改为 Touch Mode 3
                // A down in mode 2 means a zoom was committed earlier, so this finger pans instead
                // of swiping.
                if (0 == touchMode) {
                    Log.d("TouchListener", "Drag mode");
                    touchMode = 1;
                } else if (2 == touchMode) {
                    Log.d("TouchListener", "Zoom move mode");
                    touchMode = 3;
                }
                Log.d("TouchListener", "Start X=" + event.getX() + " Y=" + event.getY());
                startPoint.set(event.getX(), event.getY());

                break;
            case MotionEvent.ACTION_POINTER_DOWN://而一个 Down 则变为 Touch Mode = 2
                Log.d("TouchListener", "Motion Pointer downP");
                touchMode = 2;
                startPoint.set(event.getX(), event.getY());
                PointF midP = new PointF(0, 0);
                midpoint(midP, event);

                //如果上一次的缩放因子仍为 1 ，则更新中间点
                if (baseScale == 1) {
                    center.set(midP.x, midP.y);
                } else {
                    Log.d("TouchListener", "Old Center x=" + center.x + " y= " + center.y);
                    Log.d("TouchListener", "MidPoint x=" + midP.x + " y= " + midP.y);
                    Log.d("TouchListener", "Width=" + view.getWidth() + " Height= " + view.getHeight());
                    // When already zoomed, the midpoint's offset from the view center shifts the
                    // existing center, scaled by baseScale, instead of replacing it.
                    moveCenter(view, midP.x - view.getWidth() / 2, midP.y - view.getHeight() / 2);
                }

                Log.d("TouchListener", "New Center x=" + center.x + " y= " + center.y);
                //记录缩放前的距离
                startDistance = spacing(event);
                applyTransform(view);
                break;
            case MotionEvent.ACTION_MOVE:
                if (2 == touchMode) {
                    // 双指缩放
                    updateScale(event, startDistance);
                    applyTransform(view);
                } else if (3 == touchMode) {
                    // 放大后的移动
                    float movePixel_x, movePixel_y;
                    // Pan steps under 1/30 of the view size on both axes are ignored; for a
                    // 900-wide view that is 30 pixels.
                    movePixel_x = view.getWidth() / 30.0F;
                    movePixel_y = view.getHeight() / 30.0F;
                    //计算 X , Y 轴的移动量
                    float nowX = startPoint.x - event.getX();
                    float nowY = startPoint.y - event.getY();
                    //判断是否有大于手抖的误差量
                    if (Math.abs(nowX) > movePixel_x || Math.abs(nowY) > movePixel_y) {
                        moveCenter(view, nowX, nowY);
                        // startPoint follows each applied step, so the next offset is measured
                        // from here and not from the first touch.
                        startPoint.set(event.getX(), event.getY());
                        Log.d("TouchListener", "Zoom Move New Center x=" + center.x + " y= " + center.y);
                        applyTransform(view);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                float movePixel_x = 0, movePixel_y = 0;
                // Speed counts steps of 1/16 of the width and 1/5 of the height: on a 1600x1000
                // view a 350-pixel swipe across gives x = 3, and a 450-pixel swipe down gives y =
                // 2.
                movePixel_x = view.getWidth() / 16;
                movePixel_y = view.getHeight() / 5;
                //计算 X , Y 轴的移动量
                float stepX = (startPoint.x - event.getX()) / movePixel_x;
                float stepY = (startPoint.y - event.getY()) / movePixel_y;
                int x = (int) Math.abs(stepX);
                int y = (int) Math.abs(stepY);
                Log.d("TouchListener", "setp X:" + stepX + " Y:" + stepY + " x:" + x + " y:" + y);

                if (1 == touchMode) {
                    if (!ptSupported) {
                        touchMode = 0;
                        return false;
                    }
                    if (p2pDevice != null && !p2pDevice.getParams().isSupportPTZ()) {
                        Log.d("TouchListener", "Wrong device Type");
                        touchMode = 0;
                        return false;
                    }
                    float nowX = startPoint.x - event.getX();
                    float nowY = startPoint.y - event.getY();

                    try {
                        // 移动超过 100 像素才发送该方向的 PTZ 命令
                        int xDirection = -1;
                        int yDirection = -1;
                        // Example: a finger moving right by 350 gives nowX -350 and so xDirection
                        // 3 with speed x; a move of 80 on an axis sends nothing for that axis.
                        if (Math.abs(nowX) > 100) {
                            if (nowX < 0) {
                                xDirection = 3;
                            } else {
                                xDirection = 4;
                            }
                        }

                        if (Math.abs(nowY) > 100) {
                            if (nowY < 0) {
                                yDirection = 1;
                            } else {
                                yDirection = 2;
                            }
                        }
                        sendPtzCommand(xDirection, x, yDirection, y);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    touchMode = 0;
                } else if (3 == touchMode) {
                    float nowX = startPoint.x - event.getX();
                    float nowY = startPoint.y - event.getY();
                    moveCenter(view, nowX, nowY);
                    Log.d("TouchListener", "Zoom Move New Center x=" + center.x + " y= " + center.y);
                    applyTransform(view);
                    //回复双点模式
                    touchMode = 2;
                    Log.d("TouchListener", "Finish zoom move");
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.d("TouchListener", "Mointion Pointer up");
                if (2 == touchMode) {
                    updateScale(event, startDistance);
                    // A scale above 1 becomes the baseScale that later pinches multiply from;
                    // otherwise the zoom is undone and mode 0 allows swipes again.
                    if (scale > 1) {
                        baseScale = scale;
                    } else {
                        //Unzoom 回复原状
                        touchMode = 0;
                        resetView();
                    }
                    applyTransform(view);
                }
                break;
        }
        // Returning false lets the view's own onTouchEvent still see each event.
        return false;
    }
}
