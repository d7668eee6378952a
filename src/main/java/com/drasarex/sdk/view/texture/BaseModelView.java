/*
 * Turns touch gestures into rotate, scale and move requests for a model that the jalleVioGame
 * singleton draws, and ties that engine's start and teardown to the GL surface. onTouch runs on
 * the UI thread: it stores pending values and sets needRota, needScale or needTrans.
 * ModelRenderer.onDrawFrame applies those values on the GL thread, then asks the engine for a
 * frame when the subclass's needDraw allows it. onSurfaceChanged initializes and starts the engine
 * with path. pause and onDestroy queue teardown onto the GL thread. Touch is ignored until the
 * first engine frame sets modelLoaded.
 */
package com.drasarex.sdk.view.texture;

import android.content.Context;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drasarex.sdk.game.Sensor;
import com.drasarex.sdk.utils.FileUtil;
import com.drasarex.sdk.utils.LogUtil;
import com.drasarex.jallevio.core.jalleVioGame;
import com.drasarex.jallevio.listener.DestroyCallBack;

import javax.microedition.khronos.opengles.GL10;

public abstract class BaseModelView extends CameraView  implements View.OnTouchListener {

    long delayTiem;
    /**
     * 屏幕重绘间隔
     */
    protected static final int DRAW_INTERVAL = 16;//每秒刷新60次
    /**
     * Window of 32 ms that onTouch uses when isDrawBg is set. If 32 to 64 ms have passed since
     * oldDrawTime, onTouch calls requestRender. If more than 64 ms have passed, pending transforms
     * are dropped. For example, 50 ms gives delay -18 and a render, while 70 ms gives delay -38
     * and a reset.
     */
    private long delayDrawTiem =   16*2L;

    // 游戏状态
    protected int mGameState;
    /**
     * Rises by one on each POINTER_DOWN and falls by one on each POINTER_UP, so it tracks how many
     * fingers are down. With three fingers it reaches 3, and neither the rotate branch nor the
     * pinch branch runs.
     */
    private int mode = 0;// 0是无触摸 1是旋转模式 2是缩放平移模式
    // 模型旋转角度
    private float oldX;
    private float oldY;
    private long oldDrawTime;
    /**
     * Set when a finger lifts. The next one-finger move then takes oldX and oldY from the current
     * position, so the offset does not measure from where another pointer was.
     */
    private boolean needResetRotation = false;
    private long oldTime;
    /**
     * Written together with modelRotaX and modelRotaY under the view's monitor, so the GL thread
     * reads a matching pair.
     */
    private volatile boolean needRota = false;
    private float modelRotaX = 0;
    private float modelRotaY = 0;
    // 模型缩放比例
    private float oldScale;
    private boolean needScale = false;
    /**
     * Ratio of the current finger distance to the previous applied distance, not an absolute
     * scale.
     */
    private float modelScale = 0;
    // 模型位移
    private float oldCenterX;
    private float oldCenterY;
    private float modelTransX = 0;
    private float modelTransY = 0;
    private boolean needTrans = false;
    // path
    protected String path;
    /**
     * Becomes true after the first engine frame. Until then onTouch returns false and does
     * nothing.
     */
    protected boolean modelLoaded = false;

    protected boolean isAR=false;

    // 渲染器
    private ModelRenderer modelRender;
    public boolean mbDrawModel = false;
    protected float[] mMVPMatrix = new float[16];

    protected  String skuCode;
    protected float[] mGlpose = new float[16];

    /**
     * 模型的变换矩阵
     */
    protected float[] modelPose = null;


    protected Sensor sensor;
    public BaseModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onSurfaceChanged replaces this Sensor with a new one on every surface change and passes
        // that one to the engine.
        sensor=new Sensor(context.getApplicationContext());
    }

    @Override
    protected int getRenderMode() {
        return 0;
    }

    /**
     * Installs modelRender, and with it the engine start-up in onSurfaceChanged, plus the touch
     * handling below. Nothing here runs unless this method is called.
     */
    protected void initView() {
        LogUtil.Logi("initView"+Thread.currentThread().getName());
        modelRender = new ModelRenderer();
        this.setRenderer(modelRender);
        this.setOnTouchListener(this);
        mGameState = 1;
    }

    @Override
    public boolean isAREnabled(){
        return jalleVioGame.Instance().getAREnabled();
    }
    
    /**
     * Callbacks on the GL thread. CameraRenderer runs first in each one, so the background is
     * cleared and drawn before the model.
     */
    class ModelRenderer extends CameraRenderer {
        @Override
        public void onSurfaceCreated() {
            super.onSurfaceCreated();
            LogUtil.Logi("onSurfaceCreated"+Thread.currentThread().getName());
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
            super.onSurfaceChanged(width, height);
            oldDrawTime = System.currentTimeMillis();
            // Each surface change re-runs init, sensor, resume, size and run in this order. The
            // size passed is the view's own width and height, not the callback arguments.
            jalleVioGame.Instance().init(path);
            sensor=new Sensor(getContext().getApplicationContext());
            jalleVioGame.Instance().setSensor(sensor);
            jalleVioGame.Instance().resume();
            jalleVioGame.Instance().setViewSize(BaseModelView.this.getWidth(), BaseModelView.this.getHeight());
            jalleVioGame.Instance().run();

            LogUtil.Logi("onSurfaceChanged"+Thread.currentThread().getName());
        }

        @Override
        public void onDrawFrame() {
            super.onDrawFrame();
            // The super call has already cleared color and depth and drawn the background. Depth
            // test and alpha blending then let the model draw over it.
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);// 清除深度缓冲区
            GLES20.glEnable(GLES20.GL_DEPTH_TEST); // 启用深度测试
            // enable transparent
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // 启用多重采样
            GLES20.glEnable(GL10.GL_MULTISAMPLE);

            // Pending flags are cleared only when applied, so while mbDrawModel is true the
            // values stay queued.
            if (needRota && !mbDrawModel) {
                float rotaX;
                float rotaY;
                // Copies both angles and clears the flag under the same lock that onTouch writes
                // with, so an old X is never paired with a new Y. A move written after this block
                // sets needRota again and is applied next frame.
                synchronized (BaseModelView.this) {
                    rotaX = modelRotaX;
                    rotaY = modelRotaY;
                    needRota = false;
                }
                rotateModel(rotaX, rotaY);
            }

            if (needScale && !mbDrawModel) {
                // Scale and translation are read without the lock, and each flag is cleared after
                // its value is passed on.
                scaleModel(modelScale);
                needScale = false;
            }

            if (needTrans && !mbDrawModel) {
                transModel(modelTransX, modelTransY);
                needTrans = false;
            }

            // needDraw from the subclass gates the engine frame. Only the first frame that passes
            // this check flips modelLoaded, which enables touch.
            if(needDraw()) {
                jalleVioGame.Instance().frame();
                if(!modelLoaded) {
                    modelLoaded = true;
                }
            }
            // The capture comes after the engine frame, so the pixels include the model. The flag
            // is cleared, so one request yields one capture.
            if (needScreenShot && screenShotListener != null) {
                LogUtil.Logi("   time  camera start ==========  " + System.currentTimeMillis());
                screenShotListener.screenShot(FileUtil.getGLPixels(BaseModelView.this.getWidth(), BaseModelView.this.getHeight()), BaseModelView.this.getWidth(), BaseModelView.this.getHeight(),1);
                needScreenShot = false;
            }
        }


    }

    /**
     * Checked every frame to decide whether the engine draws.
     */
    protected abstract  boolean needDraw();

    @Override
    public void onDestroy(final DestroyCallBack callBack) {
        // Runs on the GL thread in this order: clear the pose, recycle the background through
        // destory, destroy the engine, then the sensor. callBack.onDestroy is therefore called on
        // the GL thread, not the caller's thread.
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                modelPose=null;
                destory();
                jalleVioGame.Instance().destroy();
                sensor.destroy();
                callBack.onDestroy();
            }
        });
    }

    protected abstract void onDrawGL(GL10 g);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed while no model has been drawn yet.
        if(!modelLoaded) {
            return false;
        }
        // 将触摸事件传给引擎
        jalleVioGame.Instance().touchEventInternal(event.getAction(), (int)event.getX(), (int)event.getY(), event);

        // Masking the action exposes POINTER_DOWN and POINTER_UP, which carry the pointer index in
        // their upper bits.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                // The down time is the first baseline for the 16 ms throttle.
                oldTime = event.getDownTime();
                oldX = event.getX();
                oldY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 2) {

                    // Distance between the first two pointers. For example, going from 100 px to
                    // 150 px since the last applied update gives modelScale 1.5.
                    float newScale = (float) Math.sqrt(Math.pow(event
                            .getX(0) - event.getX(1), 2)
                            + Math.pow(event.getY(0) - event.getY(1), 2));
                    float centerX = (event
                            .getX(0) + event.getX(1)) / 2;
                    float centerY = (event
                            .getY(0) + event.getY(1)) / 2;
                    // 两次处理的间隔需大于 DRAW_INTERVAL
                    if (event.getEventTime() - oldTime > DRAW_INTERVAL) {
                        modelScale = newScale / oldScale;
                        needScale = true;
                        needTrans = true;
                        // Translation is the change in the two-finger midpoint since the last
                        // applied update. A midpoint moving from 200 to 210 gives 10.
                        modelTransX = centerX - oldCenterX;
                        modelTransY = centerY - oldCenterY;
                        oldTime = event.getEventTime();

                        oldTime = event.getEventTime();
                        oldScale = newScale;
                        oldCenterX = centerX;
                        oldCenterY = centerY;
                    }
                } else if (mode == 1) {
                    if (needResetRotation) {
                        needResetRotation = false;
                        oldX = event.getX();
                        oldY = event.getY();
                    }
                    float offx = event.getX() - oldX;
                    float offy = event.getY() - oldY;
                    // The offset is divided by 120. A 60 px drag to the right gives rotaX 0.5,
                    // which rotateModel halves to 0.25.
                    float rotaX = offx / 120.0f;
                    float rotaY = offy / 120.0f;
                    // Applies at most one update per 16 ms of event time. oldX and oldY only move
                    // when an update is applied, so drag made in skipped events adds to the next
                    // offset.
                    if (event.getEventTime() - oldTime > DRAW_INTERVAL) {
                        // Here this is the outer view, the same monitor that onDrawFrame locks as
                        // BaseModelView.this.
                        synchronized (this) {
                            modelRotaX = rotaX;
                            modelRotaY = rotaY;
                            needRota = true;
                        }
                        oldTime = event.getEventTime();
                        oldX = event.getX();
                        oldY = event.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ends the gesture but leaves any pending flags for the renderer to apply.
                mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Sets the baseline distance and midpoint when a second finger lands, so the first
                // pinch move measures from here.
                oldScale = (float) Math.sqrt(Math.pow(
                        event.getX(0) - event.getX(1), 2)
                        + Math.pow(event.getY(0) - event.getY(1), 2));
                oldCenterX = (event.getX(0) + event.getX(1)) / 2;
                oldCenterY = (event.getY(0) + event.getY(1)) / 2;
                mode += 1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode -= 1;
                needResetRotation = true;
                break;
        }

        if(isDrawBg){

            // delayDrawTiem minus the time since the last render request or reset. A negative
            // value means at least one window has passed.
            long delay = delayDrawTiem - (System.currentTimeMillis() - oldDrawTime);

            if (delay < 0) {
                if (delay < -delayDrawTiem) {
                    needRota = false;
                    modelRotaX = 0;
                    modelRotaY = 0;
                    needScale = false;
                    modelScale = 0;
                    modelTransX = 0;
                    modelTransY = 0;
                    needTrans = false;
                } else {
                    requestRender();
                }

                oldDrawTime = System.currentTimeMillis();
            }
        }


        return true;
    }

    @Override
    public void resume() {
        super.resume();
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                
                LogUtil.Logi("resume"+Thread.currentThread().getName());
            }
        });
        
    }

    @Override
    public void pause() {
        super.pause();
        // Pending transforms are dropped at once on the UI thread. The queued part is skipped
        // after destory. Otherwise it drops bgView and pauses and destroys the engine and sensor,
        // which onSurfaceChanged creates again when it runs next.
        needRota = false;
        needScale = false;
        needTrans = false;

        this.queueEvent(new Runnable() {
            public void run() {
                if(!isDestory) {
                    bgView = null;
                    jalleVioGame.Instance().pause();
                    jalleVioGame.Instance().destroy();
                    sensor.destroy();
                }
                LogUtil.Logi("pause"+Thread.currentThread().getName());
            }
        });

    }

    /**
     * 处理旋转模型事件
     */
    public void rotateModel(float rotaX, float rotaY) {
        // Rotates about the dominant axis only, at half the value. (0.5, 0.2) becomes (0.25, 0),
        // and a tie goes to the Y branch.
        if (Math.abs(rotaX) > Math.abs(rotaY))
            jalleVioGame.Instance().rotateModel(rotaX / 2, 0);
        else
            jalleVioGame.Instance().rotateModel(0, rotaY / 2);
    }


    /**
     * 处理缩放模型事件
     */
    public void scaleModel(float scale) {
        // Called from onDrawFrame with the relative factor that onTouch computed.
        jalleVioGame.Instance().scaleModel(scale);
    }

    /**
     * 在GL线程中设置模型缩放
     */
    public void setScale(final float scale) {
        // The value is captured and passed to the engine on the GL thread, so any thread can call
        // this.
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                jalleVioGame.Instance().setScale(scale);
            }
        });
    }


    /**
     * 处理平移模型事件
     */
    public void transModel(float transX, float transY) {
        jalleVioGame.Instance().translateModel(transX, transY);
    }

    @Override
    public void surfaceCreated() {
        super.surfaceCreated();
        LogUtil.Logi("surfaceCreated"+Thread.currentThread().getName());

    }

    @Override
    public void surfaceDestroyed() {
        super.surfaceDestroyed();
        LogUtil.Logi("surfaceDestroyed"+Thread.currentThread().getName());
    }
}
