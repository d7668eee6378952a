/*
 * Specializes BaseModelView for one model: it loads engine data from a path and turns the public
 * controls into engine actions on the GL thread. Each control (color change, AR mode, orientation,
 * reset) is queued with queueEvent, marks user activity through touchEvent, and requests a render.
 * needDraw gates the engine frame per frame: pause and onDestroy clear it, resume and initView set
 * it. A color request that arrives before the model is loaded stays pending and is re-queued from
 * needDraw every frame until a loaded model takes it.
 */
package com.drasarex.sdk.view.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.drasarex.sdk.utils.LogUtil;
import com.drasarex.sdk.utils.ProjectionHelper;
import com.drasarex.jallevio.core.jalleVioGame;
import com.drasarex.jallevio.listener.DestroyCallBack;
import com.drasarex.jallevio.listener.ListenerManager;
import com.drasarex.jallevio.listener.ModelPositionListener;
import com.drasarex.jallevio.listener.ModelProcessListener;
import com.drasarex.jallevio.listener.ProcessFSMListener;
import com.drasarex.jallevio.listener.ResultCallBack;

import javax.microedition.khronos.opengles.GL10;

public class ModelView extends BaseModelView {
    /**
     * 是否绘制
     */
    private boolean needDraw = true;

    private String markerInfoName;

    private int currentState;
    float[] model2CameraEuler = new float[3];
    float[] model2CameraEuler4Radar = new float[3];
    private boolean isFinish = false;
    
    protected ResultCallBack retCallBack;
    protected String skuCode;

    private ProcessFSMListener processFSMListener;
    private ModelPositionListener modelPositionListener;

    public ModelView(Context context) {
        this(context, null);
    }

    public ModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The other two constructors do not call initView. Here path is set first because the engine
     * init in initView reads it; setAR then applies isAR, which starts false, so the background is
     * drawn.
     */
    public ModelView(String path, Context context) {
        this(context, null);
        this.path = path;
        initView();
        setAR(isAR);
    }

    private jalleVioGame getGame() {

        return jalleVioGame.Instance();
    }

    /**
     * Resize the Project Matrix based on view.
     */

    private static void resizeProjectMatrix(int width, int height, int screenWidth, int screenHeight, float[] matrix) {
        // For a 1080x1920 screen and a 1080x1080 view, the screen ratio is 1.78 against 1, so sx =
        // 1080*1920/1080/1080 ≈ 1.78 scales the y terms [5] and [9]. A view wider than the screen
        // ratio scales the x terms [0] and [8] instead; equal ratios leave the matrix unchanged.
        int screen_height = screenWidth > screenHeight ? screenWidth : screenHeight;
        int screen_width = screenWidth > screenHeight ? screenHeight : screenWidth;

        float screen_whRatio = (float) screen_height * 1.0f / (float) screen_width;

        float view_whRatio = (float) width * 1.0f / (float) height;
        if (screen_whRatio > view_whRatio) {
            float sx = height * screen_height * 1.0f / (float) width * 1.0f / (float) screen_width;
            matrix[5] *= sx;
            matrix[9] *= sx;
        } else if (screen_whRatio < view_whRatio) {
            float sx = width * screen_width * 1.0f / (float) height * 1.0f / (float) screen_height;
            matrix[0] *= sx;
            matrix[8] *= sx;
        }
    }

    private void setAR(final boolean ar) {
        isAR = ar;
        // The background is drawn only outside AR mode.
        setDrawBg(!ar);

        queueEvent(new Runnable() {
            @Override
            public void run() {
                getGame().setIsAR(ar);

                touchEvent();

                requestRender();
            }
        });
    }

    @Override
    public void changeColor(final String sku, final ResultCallBack retCallBack) {
        // The fields are stored before queuing, so the latest call replaces any earlier pending
        // request.
        skuCode = sku;
        this.retCallBack = retCallBack;

        queueEvent(new Runnable() {
            @Override
            public void run() {
                // If the model is not loaded yet, nothing happens; the request stays pending only
                // when its callback is non-null, because needDraw re-submits only then.
                if (modelLoaded) {
                    int state = getGame().changeColor(sku);
                    // Only the latest request's callback gets its own result, and is cleared.
                    if (ModelView.this.retCallBack == retCallBack && skuCode == sku) {
                        if (retCallBack != null) {
                            retCallBack.onCallBack(state);
                        }
                        ModelView.this.retCallBack = null;
                    }
                    // The scene is drawn only for a non-negative result.
                    getGame().setNeedDrawScene(state>=0);
                    ModelView.this.touchEvent();
                    requestRender();
                    // ModelLoaded fires once per initView cycle, on the first color change run on
                    // a loaded model, whatever its result; null listener entries are skipped.
                    if (!colorLoaded) {
                        colorLoaded = true;
                        for (ModelProcessListener listener : ListenerManager.Instance().getModelProcessListenerList()) {
                            if (listener != null) {
                                listener.ModelLoaded();
                            }
                        }
                    }
                }
            }
        });
    }

    public int initSlam() {
        return -98;
    }

    @Override
    protected void initView() {

        // The renderer is installed first; then the engine is initialized from path and the load
        // flags are reset for this cycle.
        super.initView();

        jalleVioGame.Instance().init(path);

        LogUtil.i( "HiARSDK Version","SDK version:v0.3.13,"
                +"Engine version:3");

        modelLoaded = false;
        colorLoaded = false;
        needDraw = true;

        getGame().setSensor(sensor);
    }

    // 有未完成的换色请求时重新提交
    @Override
    protected boolean needDraw() {
        // Runs on the GL thread every frame, so each frame queues another attempt until a loaded
        // model clears retCallBack.
        if (retCallBack != null) {
            changeColor(skuCode, retCallBack);
        }
        return needDraw;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.Logi("onAttachedToWindow");

    }

    @Override
    public void onDestroy(DestroyCallBack back) {
        LogUtil.Logi("onDestroy" + Thread.currentThread().getName());
        // The flags are cleared before the teardown is queued, so frames drawn in between skip the
        // engine frame and re-submit no color request.
        isFinish = true;
        needDraw = false;
        mbDrawModel = false;

        retCallBack = null;

        super.onDestroy(back);

    }

    public void onDestroySlam() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.Logi("onDetachedFromWindow");
    }

    @Override
    public void onDrawGL(GL10 gl) {

    }

    public void onProcess(final float[] poseModel, final boolean isModeDraw) {
        // Keeps the given array itself as the model-view pose; a true isModeDraw keeps pending
        // gesture flags from being consumed.
        mbDrawModel = isModeDraw;
        mfRenderingModelviewMatrix = poseModel;
    }

    @Override
    public void pause() {
        // Cleared before the GL thread pauses, so no engine frame runs during the pause.
        needDraw = false;

        super.pause();
    }

    @Override
    public void reset() {
        setDrawBg(!isAR);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                getGame().setIsAR(isAR);

                touchEvent();

                requestRender();
            }
        });
    }

    @Override
    public void resume() {

        // Set before the GL thread resumes, so the first frame after resume runs the engine.
        needDraw = true;

        super.resume();

    }

    public void setModelPositionListener(ModelPositionListener listener) {
        modelPositionListener = listener;
    }

    @Override
    public void setPortrait(final boolean portrait) {

        isPortrait = portrait;

        queueEvent(new Runnable() {
            @Override
            public void run() {
                getGame().setIsPortrait(portrait);

                touchEvent();

                requestRender();
            }
        });
    }

    public void setProcessFSMListener(ProcessFSMListener listener) {
        processFSMListener = listener;
    }

    public void setProjection() {

        // Passes the mfRenderingProjectionMatrix array to ProjectionHelper.
        ProjectionHelper.getInstance().setProjectionMatrix(mfRenderingProjectionMatrix);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        super.surfaceDestroyed(holder);
    }

    
    /**
     * These hide BaseModelView's fields of the same names: code in ModelView uses these arrays,
     * while code in BaseModelView uses its own.
     */
    protected float[] mMVPMatrix = new float[16];
    protected float[] mGlpose = new float[16];

    /**
     * Replaced by onProcess with the array it receives.
     */
    private float[] mfRenderingModelviewMatrix = new float[16];
    protected boolean colorLoaded = false;


    public float mfRenderingNearPlane = 0.5f;
    public float mfRenderingFarPlane = 10000f;
    public float[] mfRenderingProjectionMatrix = new float[16];
}
