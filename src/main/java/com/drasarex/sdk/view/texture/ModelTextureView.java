/*
 * Android view that drives the shared jalleVioGame instance for model display and color switching.
 * Setters update local fields on the calling thread and queue the matching game calls with
 * queueEvent, so they run in order on the render thread. A color change that arrives before the
 * model is loaded is held in retCallBack, and needDraw re-queues it on each draw check until it
 * can run. Lifecycle calls flip needDraw, which the base class reads to decide whether to draw.
 */
package com.drasarex.sdk.view.texture;

import android.content.Context;
import android.util.AttributeSet;

import com.drasarex.sdk.utils.LogUtil;
import com.drasarex.sdk.utils.ProjectionHelper;
import com.drasarex.jallevio.core.jalleVioGame;
import com.drasarex.jallevio.listener.DestroyCallBack;
import com.drasarex.jallevio.listener.ModelPositionListener;
import com.drasarex.jallevio.listener.ProcessFSMListener;
import com.drasarex.jallevio.listener.ResultCallBack;

import javax.microedition.khronos.opengles.GL10;

/**
 * Binds a model view to the shared jalleVioGame instance. Every call into the game goes through
 * queueEvent, so it runs on the render thread.
 */
public class ModelTextureView extends BaseModelView {
    /**
     * Not read or written by any method shown here.
     */
    private int currentState;
    private ModelPositionListener modelPositionListener;
    private boolean needDraw = true;
    float[] model2CameraEuler = new float[3];
    float[] model2CameraEuler4Radar = new float[3];
    private boolean isFinish = false;

    /**
     * 4x4 matrices stored as 16-float arrays.
     */
    protected float[] mMVPMatrix = new float[16];
    protected float[] mGlpose = new float[16];
    public float mfRenderingNearPlane = 0.5f;
    public float mfRenderingFarPlane = 10000f;
    /**
     * Filled by setProjection from ProjectionHelper.
     */
    public float[] mfRenderingProjectionMatrix = new float[16];
    /**
     * Replaced by onProcess with the caller's array rather than copied into.
     */
    private float[] mfRenderingModelviewMatrix = new float[16];
    private ProcessFSMListener processFSMListener;
    private String markerInfoName;
    /**
     * Holds the callback of the latest color change until that change has run; needDraw uses it to
     * retry.
     */
    protected ResultCallBack retCallBack;

    private jalleVioGame getGame() {
        return jalleVioGame.Instance();
    }

    /**
     * Stretches one axis of the projection so its aspect matches the screen: with a 1920x1080
     * screen and a 1000x1000 surface, sizeRate is about 1.78 and rateProj is 1, so indices 5 and 9
     * are scaled by 1000*1920/1000/1080, about 1.78. Equal ratios leave the matrix unchanged.
     */
    private static void resizeProjectMatrix(int w, int h, int sw, int sh, float[] projectionMatrix) {
        int maxSize = sw > sh ? sw : sh;
        int minSize = sw > sh ? sh : sw;
        float sizeRate = maxSize * 1.0f / minSize;
        float rateProj = w * 1.0f / h;
        if (sizeRate > rateProj) {
            float rate = h * maxSize * 1.0f / w * 1.0f / minSize;
            projectionMatrix[5] *= rate;
            projectionMatrix[9] *= rate;
        } else if (sizeRate < rateProj) {
            float rate = w * minSize * 1.0f / h * 1.0f / maxSize;
            projectionMatrix[0] *= rate;
            projectionMatrix[8] *= rate;
        }
    }

    public ModelTextureView(Context context) {
        this(context, null);
    }

    public ModelTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModelTextureView(String carModelUrl, Context mainActivity) {
        this(mainActivity,null);
        // path must be set before initView so that setup runs with the model URL in place.
        this.path = carModelUrl;
        initView();
        // Re-applies the inherited isAR value so the sensor and game state match it.
        setAR(isAR);
    }

    @Override
    public void changeColor(final String sku, final ResultCallBack callback) {
        // Stored on the calling thread so needDraw can re-issue the same request.
        skuCode = sku;
        this.retCallBack = callback;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // Returning early keeps retCallBack set, so the request is tried again on the next
                // needDraw.
                if(modelLoaded==false){
                    return;
                }
                int ret = getGame().changeColor(sku);
                // If a newer changeColor replaced retCallBack before this ran, the older callback
                // is not told the result.
                if (callback != null && retCallBack == callback) {
                    callback.onCallBack(ret);
                }
                // The game draws its scene only when changeColor returned 1.
                getGame().setNeedDrawScene(ret == 1);
                // Cleared only if no newer request has arrived, which stops needDraw from retrying
                // this one.
                if (retCallBack == callback) {
                    retCallBack = null;
                }
                if (isDrawBg) {
                    requestRender();
                }
            }
        });
    }


    public int initSlam() {
        return -98;
    }

    @Override
    protected void initView() {
        super.initView();
        LogUtil.i("ModelTextureView HiARSDK Version","SDK version:v0.3.13,Engine version:3");
        // Reset here so color changes wait until the model is loaded again.
        modelLoaded = false;
        needDraw = true;
    }

    @Override
    protected boolean needDraw() {
        // Re-queues the pending color change on every draw check while one is still outstanding.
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
    public void onDestroy(final DestroyCallBack callback) {
        LogUtil.Logi("onDestroy" + Thread.currentThread().getName());
        // Flags are cleared before the base class teardown so needDraw already reports false while
        // it runs.
        isFinish = true;
        needDraw = false;
        mbDrawModel = false;
        super.onDestroy(callback);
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

    public void onProcess(float[] mfRenderingModelviewMatrix, boolean mbDrawModel) {
        // Stores the draw flag and keeps a reference to the caller's model-view matrix.
        this.mbDrawModel = mbDrawModel;
        this.mfRenderingModelviewMatrix = mfRenderingModelviewMatrix;

    }

    @Override
    public void pause() {
        // Set before super.pause so no frame is drawn once pausing starts.
        needDraw = false;
        super.pause();
    }

    @Override
    public void reset() {
        // The background is drawn only outside AR mode.
        setDrawBg(!isAR);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                getGame().setIsAR(isAR);
                // Redraws after the mode change so the view shows the new state.
                requestRender();
            }
        });
    }


    @Override
    public void resume() {
        needDraw = true;
        super.resume();
    }

    public void setAR(boolean ar) {
        isAR = ar;
        // Sensor start or stop is queued before the game's mode change, so the game sees the
        // sensor already switched.
        if (isAR) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    sensor.start();
                }
            });
        } else {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    sensor.stop();
                }
            });
        }
        setDrawBg(!ar);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                getGame().setIsAR(ar);
            }
        });
    }

    public void setModelPositionListener(ModelPositionListener modelPositionListener) {
        this.modelPositionListener = modelPositionListener;
    }

    @Override
    public void setPortrait(boolean portrait) {
        // Recorded locally at once; the game learns of it only when the queued event runs.
        isPortrait = portrait;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                getGame().setIsPortrait(portrait);
            }
        });
    }


    public void setProcessFSMListener(ProcessFSMListener processFSMListener) {
        this.processFSMListener = processFSMListener;
    }

    public void setProjection() {
        // Overwrites the 16 entries of mfRenderingProjectionMatrix in place.
        ProjectionHelper.getInstance().getProjectionMatrix(mfRenderingProjectionMatrix);
    }
}
