/*
 * Runs a transparent OpenGL ES 2.0 view over the camera background, forwards touch input to the
 * jalleVioGame engine, and paces redraws. onTouch runs on the UI thread: it queues each pointer
 * event to the GL thread through queueEvent, and it records one-finger drags and two-finger
 * pinches as pending flags and deltas. ModelRenderer clears those flags on the GL thread in
 * onDrawFrame, runs an engine frame when needDraw() allows, and takes any requested screenshot.
 * initView must run before the view is shown, because it installs the renderer. While the
 * background is drawn, each frame sleeps to keep about 32 ms between frames and then requests the
 * next frame, so the view keeps redrawing even though it uses RENDERMODE_WHEN_DIRTY.
 */
package com.drasarex.sdk.view.model;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.drasarex.sdk.game.Sensor;
import com.drasarex.sdk.utils.FileUtil;
import com.drasarex.sdk.utils.LogUtil;
import com.drasarex.sdk.utils.TouchEvent;
import com.drasarex.sdk.view.ConfigChooser;
import com.drasarex.jallevio.core.jalleVioGame;
import com.drasarex.jallevio.listener.DestroyCallBack;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView framework class
 *
 */

public abstract class BaseModelView extends CameraView implements View.OnTouchListener {

    /**
     * Created in the constructor from the application context, and destroyed on the GL thread
     * during onDestroy.
     */
    protected Sensor sensor;
    /**
     * 帧率控制
     */
    private long delayDrawTiem = 32;
    /**
     * Milliseconds left to sleep in the current frame, measured against delayDrawTiem (32 ms,
     * about 31 frames per second) since oldDrawTime.
     */
    long delayTiem;
    /**
     * A gesture sample arriving within 16 ms of the last accepted one is not applied.
     */
    protected static final int DRAW_INTERVAL = 16;
    protected int mGameState;

    private ModelRenderer modelRender;

    private long oldTime;
    private long oldDrawTime;

    /**
     * Tracked finger count: set to 1 on DOWN, raised on POINTER_DOWN, lowered on POINTER_UP and
     * reset to 0 on UP. At 3 or more, MOVE forwards the events but applies no gesture.
     */
    private int mode = 0;

    /**
     * Finger spacing and midpoint at the last accepted pinch sample; the next sample is compared
     * against these.
     */
    private float oldScale, oldCenterX, oldCenterY;
    /**
     * Last accepted single-finger position; the UP event reports these coordinates.
     */
    private float oldX, oldY;
    /**
     * Set when one finger of several lifts, so the next one-finger move takes its own position as
     * the new start instead of jumping from a stale one.
     */
    private boolean needResetRotation = false;

    /**
     * The need* flags are set by onTouch on the UI thread and cleared by ModelRenderer on the GL
     * thread.
     */
    private boolean needRota = false;
    /**
     * Drag delta of the last accepted move, in pixels divided by 120.
     */
    private float modelRotaX = 0.0f;
    private float modelRotaY = 0.0f;

    private boolean needScale = false;
    /**
     * Ratio of the new finger spacing to the previous one; a spacing going from 200 to 220 gives
     * 1.1.
     */
    private float modelScale = 0.0f;

    private float modelTransX = 0.0f;
    private float modelTransY = 0.0f;
    private boolean needTrans = false;
    /**
     * Set after the first frame in which needDraw() was true. Until then, onTouch returns false
     * and ignores all input.
     */
    protected boolean modelLoaded = false;

    /**
     * While this is true, the renderer leaves the pending gesture flags set and does not call
     * touchEvent.
     */
    public boolean mbDrawModel = false;

    protected float[] mMVPMatrix = new float[16];
    protected float[] mGlpose = new float[16];

    protected boolean isAR = false;

    public BaseModelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        sensor = new Sensor(context.getApplicationContext());

    }

    protected void initView() {

        LogUtil.Logi("initView" + Thread.currentThread().getName());

        // Puts the surface above its window's media surfaces and gives it a transparent pixel
        // format, so the layers under it show through.
        setZOrderMediaOverlay(true);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(true);
        setEGLConfigChooser(new ConfigChooser());
        setPreserveEGLContextOnPause(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);

        modelRender = new ModelRenderer();
        setRenderer(modelRender);
        // Frames are drawn only on requestRender. That comes from camera frames (onNewFrame), from
        // the loop at the end of onDrawFrame, or from the queued actions.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        setOnTouchListener(this);

        mGameState = 1;
    }

    @Override
    public boolean isAREnabled() {
        return jalleVioGame.Instance().getAREnabled();
    }


    /**
     * Called by ModelRenderer on the GL thread once per frame; when it returns true, an engine
     * frame is run.
     */
    protected abstract boolean needDraw();

    /**
     * All teardown runs on the GL thread in this order: camera release and background file delete,
     * then engine destroy, then sensor destroy. The callback also fires on the GL thread, after
     * the rest.
     */
    @Override
    public void onDestroy(final DestroyCallBack callback) {

        queueEvent(new Runnable() {
            @Override
            public void run() {
                BaseModelView.super.destory();
                jalleVioGame.Instance().destroy();
                sensor.destroy();
                callback.onDestroy();
            }
        });
    }

    protected abstract void onDrawGL(GL10 gl);

    /**
     * Marks user activity: it turns engine auto-rotation off, and onDrawFrame turns it back on
     * once 3000 ms pass without another call.
     */
    protected void touchEvent() {
        touchTime = System.currentTimeMillis();
        jalleVioGame.Instance().setAutoRotation(false);
    }

    /**
     * Starts at 0, so the first background-drawing frame finds more than 3000 ms elapsed and turns
     * auto-rotation on at once.
     */
    private long touchTime;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (!modelLoaded)
            return false;
        // Masking removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;

                // Using the down time as the baseline means a move within 16 ms of touching down
                // is not applied.
                oldTime = event.getDownTime();
                oldX = event.getX();
                oldY = event.getY();

                // Each TouchEvent is queued with queueEvent, so the engine receives input on the
                // GL thread in arrival order.
                final TouchEvent downEvent = new TouchEvent(event.getAction(), (int) oldX, (int) oldY, event.getPointerId(0)) {
                    @Override
                    public void dispatch(int event, int x, int y, int pointer) {
                        jalleVioGame.Instance().touchEventInternal(event, x, y, pointer);
                    }
                };

                queueEvent(downEvent);

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // For fingers at (100,100) and (400,500), the spacing is sqrt(300² + 400²) = 500
                // and the midpoint is (250,300).
                oldScale = (float) Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2) + Math.pow(event.getY(0)
                        - event.getY(1), 2));// 捕获手指触碰屏幕时两指间距
                oldCenterX = (event.getX(0) + event.getX(1)) / 2;
                oldCenterY = (event.getY(0) + event.getY(1)) / 2;
                mode++;
                // Reads the index of the finger that just went down from the action's
                // pointer-index bits.
                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

                queueEvent(new TouchEvent(event.getAction(), (int) event.getX(pointerIndex), (int) event.getY(pointerIndex),
                        event.getPointerId(pointerIndex)) {
                    @Override
                    public void dispatch(int event, int x, int y, int pointer) {
                        jalleVioGame.Instance().touchEventInternal(event, x, y, pointer);
                    }
                });

                break;

            case MotionEvent.ACTION_MOVE:
                // Every active pointer is forwarded as its own event with the same action code.
                int pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    final TouchEvent moveEvent = new TouchEvent(event.getAction(), (int) event.getX(i), (int) event.getY(i),
                            event.getPointerId(i)) {
                        @Override
                        public void dispatch(int event, int x, int y, int pointer) {
                            jalleVioGame.Instance().touchEventInternal(event, x, y, pointer);
                        }
                    };
                    queueEvent(moveEvent);

                }


                if (mode == 2) {
                    float newScale = (float) Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2)
                            + Math.pow(event.getY(0) - event.getY(1), 2));// 捕获手指在滑屏过程中两指间距
                    float newCenterX = (event.getX(0) + event.getX(1)) / 2;
                    float newCenterY = (event.getY(0) + event.getY(1)) / 2;

                    // 事件合并
                    if (((event.getEventTime() - oldTime) > DRAW_INTERVAL)) {
                        // Samples inside the 16 ms window also leave the baseline unchanged, so
                        // their movement is folded into the next accepted sample. The scale ratio
                        // and translation are relative to that previous sample, not to the start
                        // of the gesture.
                        modelScale = newScale / oldScale;
                        needScale = true;
                        needTrans = true;
                        modelTransX = newCenterX - oldCenterX;
                        modelTransY = newCenterY - oldCenterY;
                        oldTime = event.getEventTime();
                        oldScale = newScale;
                        oldCenterX = newCenterX;
                        oldCenterY = newCenterY;
                    }

                    // Consumes the move without running the one-finger rotation branch.
                    return true;
                } else if (mode == 1) {
                    if (needResetRotation) {
                        needResetRotation = false;
                        oldX = event.getX();
                        oldY = event.getY();
                    }
                    float newX = event.getX();
                    float newY = event.getY();

                    // A 60 px horizontal drag gives dx = 0.5.
                    float factor = 120;
                    float dx = (newX - oldX) / factor;
                    float dy = (newY - oldY) / factor;

                    if (((event.getEventTime() - oldTime) > DRAW_INTERVAL)) {
                        needRota = true;
                        modelRotaX = dx;
                        modelRotaY = dy;
                        oldTime = event.getEventTime();
                        oldX = event.getX();
                        oldY = event.getY();
                    } else {

                        // Returning without moving oldX/oldY lets the dropped movement add up into
                        // the next accepted sample.
                        return true;
                    }

                }
                return true;

            case MotionEvent.ACTION_UP:
                mode = 0;

                // Reports the last accepted single-finger position, not where the finger actually
                // lifted.
                final TouchEvent upEvent = new TouchEvent(event.getAction(), (int) oldX, (int) oldY, event.getPointerId(0)) {
                    @Override
                    public void dispatch(int event, int x, int y, int pointer) {
                        jalleVioGame.Instance().touchEventInternal(event, x, y, pointer);
                    }
                };
                queueEvent(upEvent);

                break;
            case MotionEvent.ACTION_POINTER_UP:

                int pointerIndexUp = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                queueEvent(new TouchEvent(event.getAction(), (int) event.getX(pointerIndexUp), (int) event.getY(pointerIndexUp),
                        event.getPointerId(pointerIndexUp)) {
                    @Override
                    public void dispatch(int event, int x, int y, int pointer) {
                        jalleVioGame.Instance().touchEventInternal(event, x, y, pointer);
                    }
                });

                // With one finger left, mode returns to 1 and the next move restarts rotation from
                // that finger's position.
                mode--;
                needResetRotation = true;
                break;

        }

        return true;
    }

    /**
     * Pending gesture flags are cleared after the GL thread is paused, so a gesture from before
     * the pause is not applied after resume.
     */
    @Override
    public void pause() {

        super.pause();

        needRota = false;
        needScale = false;
        needTrans = false;

        queueEvent(new Runnable() {

            @Override
            public void run() {
                jalleVioGame.Instance().pause();
                LogUtil.Logi("pause" + Thread.currentThread().getName());
            }
        });

    }

    @Override
    public void resume() {

        // The GL thread is resumed first, so the queued engine resume has a thread to run on.
        super.resume();

        queueEvent(new Runnable() {
            @Override
            public void run() {
                jalleVioGame.Instance().resume();
                LogUtil.Logi("resume" + Thread.currentThread().getName());
            }
        });

    }

    /**
     * Only the larger axis is applied, at half size: dx 0.6 with dy 0.2 rotates by (0.3, 0).
     */
    public void rotateModel(float dx, float dy) {

        if (Math.abs(dx) > Math.abs(dy)) {
            jalleVioGame.Instance().rotateModel(dx / 2, 0);
        } else {
            jalleVioGame.Instance().rotateModel(0, dy / 2);

        }
    }

    public void scaleModel(float scale) {
        jalleVioGame.Instance().scaleModel(scale);
    }

    public void setDrawNum(int num) {

    }

    /**
     * Queued so the engine receives the scale on the GL thread.
     */
    public void setScale(final float scale) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                jalleVioGame.Instance().setScale(scale);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        LogUtil.Logi("surfaceCreated" + Thread.currentThread().getName());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        LogUtil.Logi("surfaceDestroyed" + Thread.currentThread().getName());
    }

    public void transModel(float dx, float dy) {

        jalleVioGame.Instance().translateModel(dx, dy);
    }

    /**
     * 绘图线程
     *
     *
     */
    class ModelRenderer extends CameraRenderer {
        @Override
        public void onDrawFrame(GL10 gl) {
            // The camera frame is drawn first; only the depth buffer is cleared afterwards, so the
            // camera image stays behind the model.
            super.onDrawFrame(gl);

            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);

            GLES20.glEnable(GLES20.GL_DEPTH_TEST);

            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // GL_MULTISAMPLE
            GLES20.glEnable(32925);

            // Each pending gesture only counts as user activity here, and the flag stays set while
            // mbDrawModel is true.
            if (needRota && !mbDrawModel) {
                needRota = false;
                touchEvent();
            }

            if (needScale && !mbDrawModel) {
                needScale = false;
                touchEvent();
            }
            if (needTrans && !mbDrawModel) {
                needTrans = false;
                touchEvent();
            }

            if (needDraw()) {
                jalleVioGame.Instance().frame();
                // The first frame with needDraw() true enables touch handling in onTouch.
                if (!modelLoaded)
                    modelLoaded = true;
            }

            // Pixels are read after the scene is drawn in this frame; the request is cleared only
            // once a listener has received them.
            if (needScreenShot && screenShotListener != null) {
                LogUtil.Logi("   time  camera start ==========  " + System.currentTimeMillis());
                screenShotListener.screenShot(FileUtil.getGLPixels(getWidth(), getHeight()), getWidth(), getHeight(), 1);
                needScreenShot = false;
            }

            if (isDrawBg) {
                // If the last frame ended 20 ms ago, delayTiem is 12 and the thread sleeps 12 ms;
                // at 40 ms it is -8 and there is no sleep. Queued events wait while the GL thread
                // sleeps.
                delayTiem = delayDrawTiem - (System.currentTimeMillis() - oldDrawTime);
                if (System.currentTimeMillis() - touchTime > 3000) {
                    jalleVioGame.Instance().setAutoRotation(true);
                }
                if (delayTiem > 0) {
                    try {
                        Thread.sleep(delayTiem);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                oldDrawTime = System.currentTimeMillis();
                // Asks for the next frame, which keeps the drawing loop running while the
                // background is on.
                requestRender();
            }

        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            super.onSurfaceChanged(gl, width, height);
            // Passes the view's own size rather than the width and height arguments, then starts
            // the engine once the size is set.
            jalleVioGame.Instance().setViewSize(BaseModelView.this.getWidth(), BaseModelView.this.getHeight());
            jalleVioGame.Instance().run();
            LogUtil.Logi("onSurfaceChanged" + Thread.currentThread().getName());
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            super.onSurfaceCreated(gl, config);

            // Sets the starting point for the first frame's pacing delay.
            oldDrawTime = System.currentTimeMillis();

            LogUtil.Logi("onSurfaceCreated" + Thread.currentThread().getName());
        }

    }

}
