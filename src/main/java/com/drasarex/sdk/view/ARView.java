/*
 * Renders a model through the singleton jalleVioGame engine and switches it between AR and non-AR
 * modes. Calls that reach the engine are posted with queueEvent, so they run later on the
 * renderer's thread in the order they were queued. Public setters only store fields or queue work.
 * A colour request stays pending in skuCode and retCallBack, and each needDraw call re-posts it
 * until a loaded model lets it finish. onProcess supplies the pose and draw flag, and onDestroy
 * clears the flags and the pending callback before handing off to the base class.
 */
package com.drasarex.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.drasarex.sdk.ar.ArModeController;
import com.drasarex.sdk.utils.LogUtil;
import com.drasarex.sdk.utils.ProjectionHelper;
import com.drasarex.jallevio.core.jalleVioGame;
import com.drasarex.jallevio.listener.DestroyCallBack;
import com.drasarex.jallevio.listener.ListenerManager;
import com.drasarex.jallevio.listener.ModelPositionListener;
import com.drasarex.jallevio.listener.ModelProcessListener;
import com.drasarex.jallevio.listener.ProcessFSMListener;
import com.drasarex.jallevio.listener.ResultCallBack;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class ARView extends BaseModelView {

    /**
     * Returned by needDraw(). Set false by pause and onDestroy, and true again by resume and
     * initView.
     */
    private boolean needDraw = true;
    float[] model2CameraEuler = new float[3]; // 模型的欧拉角 pitch yaw roll
    float[] model2CameraEuler4Radar = new float[3];//给雷达那边的欧拉角
    private String markerInfoName;
    private int currentState;
    private ProcessFSMListener processFSMListener;
    private ModelPositionListener modelPositionListener;
    private boolean isFinish = false;

    protected float[] mMVPMatrix = new float[16];
    protected float[] mGlpose = new float[16];

    protected ResultCallBack retCallBack;
    protected String skuCode;

    /**
     * Makes the listeners' ModelLoaded fire only on the first colour change that runs with a
     * loaded model. initView resets it.
     */
    protected boolean colorLoaded = false;

    public ARView(Context context) {
        this(context, null);
    }

    public ARView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * path must be set before initView, because initView hands it to the engine's init. setAR then
     * queues the AR start or stop.
     */
    public ARView(String path,Context context) {
        this(context, null);
        this.path=path;
        initView();
        setAR(isAR);
    }

    private jalleVioGame getGame() {
        return jalleVioGame.Instance();
    }

    /**
     * Scales one axis of projectMatrix so the image aspect fits the view. For a 1080x1920 view and
     * a 640x480 image, ratio 1.333 exceeds the screen ratio 0.5625. The factor is
     * 1920*640/1080/480, about 2.37, and it scales entries 5 and 9. Equal ratios leave the matrix
     * unchanged.
     */
    private static void resizeProjectMatrix(int viewWidth, int viewHeight,
                                            int imageWidth, int imageHeight, float[] projectMatrix) {
        int biggerSize = imageWidth > imageHeight ? imageWidth : imageHeight;
        int smallerSize = imageWidth > imageHeight ? imageHeight : imageWidth;
        float ratio = biggerSize * 1.0f / smallerSize;
        float ratio_screen = viewWidth * 1.0f / viewHeight;
        if (ratio > ratio_screen) {
            float factor = viewHeight * biggerSize * 1.0f / viewWidth * 1.0f / smallerSize;
            projectMatrix[5] *= factor;
            projectMatrix[9] *= factor;
        } else if (ratio < ratio_screen) {
            float factor = viewWidth * smallerSize * 1.0f / viewHeight * 1.0f / biggerSize;
            projectMatrix[0] *= factor;
            projectMatrix[8] *= factor;
        }
    }

    private void setAR(final boolean isAR) {
        this.isAR=isAR;
        // The controller and sensor start or stop is queued before the engine flag, so the engine
        // sees the new mode only after that runs.
        queueEvent(isAR?new Runnable() {
            @Override
            public void run() {
                ArModeController.getInstance().startAR();
                sensor.start();
            }
        }:new Runnable() {
            @Override
            public void run() {
                ArModeController.getInstance().stopAR();
                sensor.stop();
            }
        });
        queueEvent(new Runnable() {
            @Override
            public void run() {
                getGame().setIsAR(isAR);
            }
        });
    }
    @Override
    public void changeColor(final String code, final ResultCallBack callBack) {
        // Stored first so needDraw can repost the request while it stays unresolved.
        this.skuCode = code;
        this.retCallBack = callBack;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // Without a loaded model nothing happens and the callback stays pending, so
                // needDraw will retry.
                if (modelLoaded) {
                    int ret = getGame().changeColor(code);//获取加载结果
                    getGame().setNeedDrawScene(ret >= 0);
                    // Only the newest request reports back. Both values are compared by reference,
                    // so a later changeColor with another callback or code string keeps this
                    // result from its callback.
                    if (retCallBack == callBack && skuCode == code) {
                        if (retCallBack != null) {
                            retCallBack.onCallBack(ret);//回调结果
                        }
                        retCallBack = null;
                    }
                    requestRender();
                    if (!colorLoaded) {
                        colorLoaded = true;
                        List<ModelProcessListener> list = ListenerManager.Instance().getModelProcessListenerList();
                        for (ModelProcessListener listener : list) {
                            if (listener != null) listener.ModelLoaded();
                        }
                    }
                }
            }
        });
    }

    /**
     * Performs no setup and always returns -98.
     */
    public int initSlam() {
        return -98;
    }



    @Override
    protected void initView() {
        super.initView();
        jalleVioGame.Instance().init(path);
        jalleVioGame.Instance().setAutoRotation(false);
        LogUtil.i("HiARSDK Version", "SDK version:v0.3.13,Engine version:3");
        modelLoaded = false;
        colorLoaded = false;
        // Leaves the view in its pre-load state: no model or colour loaded, and drawing enabled.
        needDraw = true;
        // The engine gets the sensor here. It is started immediately only in AR mode, and setAR
        // starts or stops it later.
        getGame().setSensor(sensor);
        if(this.isAR){
            sensor.start();
        }
    }

    @Override
    protected boolean needDraw() {
        // Each call with a pending callback queues another changeColor attempt.
        if (retCallBack != null) {
            changeColor(skuCode, retCallBack);//如果加载失败，继续加载
        }
        return needDraw;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.Logi("onAttachedToWindow");
    }

    @Override
    public void onDestroy(DestroyCallBack callBack) {
        LogUtil.Logi("onDestroy" + Thread.currentThread().getName());
        // Flags are cleared and retCallBack nulled before super, so needDraw returns false and
        // posts no more colour retries.
        isFinish = true;
        needDraw = false;
        mbDrawModel = false;
        retCallBack = null;
        super.onDestroy(callBack);
    }

    public void onDestroySlam() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.Logi("onDetachedFromWindow");
    }

    @Override
    public void onDrawGL(GL10 unused) {

    }

    public void onProcess(float[] pose, boolean isDrawModel) {
        mbDrawModel = isDrawModel;
        // The caller's array is stored as is, so later writes to pose change this matrix.
        mfRenderingModelviewMatrix = pose;//模型矩阵
    }

    @Override
    public void pause() {
        // Drawing is disabled before the base pause runs.
        needDraw = false;
        super.pause();
    }

    @Override
    public void reset() {
        // Reapplies the current AR flag to the engine and requests a frame, without starting or
        // stopping AR.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                getGame().setIsAR(isAR);
                requestRender();
            }
        });
    }

    @Override
    public void resume() {
        needDraw = true;
        super.resume();
    }

    public void setModelPositionListener(ModelPositionListener modelPositionListener) {
        this.modelPositionListener = modelPositionListener;
    }

    @Override
    public void setPortrait(final boolean portrait) {
        // Stored immediately for this view. The engine gets the value later, on the queued thread.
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
        // Fills mfRenderingProjectionMatrix in place from the shared ProjectionHelper.
        ProjectionHelper.getInstance().getProjectionMatrix(mfRenderingProjectionMatrix);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
    }

    //-----------ProjectionHelper

    public float mfRenderingNearPlane = 0.5f;
    public float mfRenderingFarPlane = 10000f;
    public float[] mfRenderingProjectionMatrix = new float[16];
    private float[] mfRenderingModelviewMatrix = new float[16];
}
