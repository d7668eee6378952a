/*
 * Plugs into the Godot engine as a singleton module. initialize creates the instance. The first
 * onMainCreateView creates the RsBaseModule view and starts an orientation listener. Script code
 * can then call the four method names that getMoudleMethods lists. A static take-picture flag and
 * the surface size from onGLSurfaceChanged are read in the draw callback, which grabs one frame
 * into a Bitmap and hands it to RsBaseModule. send_message and send_report use mModule, which only
 * onMainCreateView sets, so a view must exist before they are called.
 */
package com.syvora.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.OrientationEventListener;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.logmaker.LogMaker;
import com.syvora.game.page.GodotApp;
import com.syvora.game.page.RsBaseModule;
import com.syvora.game.utils.ModelController;
import com.jallevio.client.framework.utils.DeviceUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.godotengine.godot.Godot;

/**
 * 引擎的 Module 扩展方法
 */
public class RealityStudioModule extends Godot.SingletonBase {
    /**
     * Guards writes to the take-picture flag and the pixel read, so a capture never interleaves
     * with a flag change.
     */
    private static final Object GL_THREAD_LOCK = new Object();
    private static final String TAG = "RealityStudioModule";
    /**
     * Static, so one request covers every instance. Volatile, so the GL thread's unlocked check
     * sees writes made on other threads.
     */
    private static volatile boolean isTakePicture = false;
    /**
     * Width and height stay 0 until onGLSurfaceChanged first runs, and the capture size follows
     * them.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private RsBaseModule mModule;
    /**
     * Holds the last degree value from the sensor, 0 to 359. OrientationEventListener sends -1
     * when the tilt is unknown.
     */
    private int mCurrentOrientation;
    private Context mContext;


    /**
     * The listener writes the degrees on the main thread. onMainCreateView calls this only when it
     * first creates the module, so one listener is enabled per instance.
     */
    private void initOrientationListener() {
        OrientationEventListener orientationEventListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int orientation) {
                mCurrentOrientation = orientation;
            }
        };

        orientationEventListener.enable();
    }


    /**
     * initialize, Godot 启动后调用的初始化方法
     *
     * @param activity godotApp
     * @return 初始化的类
     */
    public static Godot.SingletonBase initialize(Activity activity) {
        // The type check only feeds the log; a module is returned for any activity.
        boolean isGodotApp = activity instanceof GodotApp;
        LogMaker.Companion.debug(TAG, "initialize : activity instanceof GodotApp ? " + isGodotApp);
        return new RealityStudioModule();
    }

    /**
     * 设置是否需要截屏
     *
     * @param isTake 是否需要截屏
     */
    public static void setTakePictureState(boolean isTake) {
        synchronized (GL_THREAD_LOCK) {
            RealityStudioModule.isTakePicture = isTake;
        }
    }

    /**
     * Maps the sensor degrees to a code from 0 to 3 for the script side. With auto-rotate on, the
     * system turns the UI itself, so 0 is returned whatever the tilt. Otherwise the 90-degree
     * bands centred on 90, 180 and 270 give 1, 2 and 3. For example, 100 gives 1 and 300 gives 3.
     */
    public int get_orientation() {
        if (mContext == null) {
            return 0;
        }

        boolean isAutoRotateOn = DeviceUtils.isAutoRotateEnabled(mContext);
        LogMaker.Companion.debug(TAG, "get_orientation " + mCurrentOrientation + ", autoRotateOn " + isAutoRotateOn);
        if (isAutoRotateOn) {
            // 此时应该 ORIENTATION_PORTRAIT
            return 0;
        }

        if (mCurrentOrientation >= 45 && mCurrentOrientation < 135) {
            // 此时应该 ORIENTATION_LANDSCAPE ，用于判断屏幕翻转的90度方向
            return 1;
        }

        if (mCurrentOrientation >= 135 && mCurrentOrientation < 225) {
            // 此时应该 ORIENTATION_REVERSE_PORTRAIT ，竖屏翻转180度
            return 2;
        }

        if (mCurrentOrientation >= 225 && mCurrentOrientation < 315) {
            // 此时应该 ORIENTATION_REVERSE_LANDSCAPE ，用于判断屏幕翻转的270度方向
            return 3;
        }

        // Covers 315 to 359, 0 to 44, and the unknown value -1.
        return 0;
    }

    /**
     * Runs after the engine has drawn the frame, so the read gets a finished image. The flag is
     * checked without the lock so ordinary frames skip locking.
     */
    @Override
    public void onGLDrawFrame(GL10 gl) {
        super.onGLDrawFrame(gl);
        if (!isTakePicture || mModule == null) {
            return;
        }
        Bitmap bmp;
        synchronized (GL_THREAD_LOCK) {
            LogMaker.Companion.info(TAG, "onGLDrawFrame : take picture");
            // 生成Bitmap
            ByteBuffer buf = ByteBuffer.allocate(mSurfaceWidth * mSurfaceHeight * 4);
            buf.order(ByteOrder.nativeOrder());
            gl.glReadPixels(0, 0, mSurfaceWidth, mSurfaceHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
            bmp = Bitmap.createBitmap(mSurfaceWidth, mSurfaceHeight, Bitmap.Config.ARGB_8888);
            bmp.copyPixelsFromBuffer(buf);
        }
        // The Bitmap is handed over outside the lock. The flag is cleared afterwards, so each
        // request captures one frame unless the flag is set again.
        mModule.sharePicture(bmp, mSurfaceWidth, mSurfaceHeight);
        setTakePictureState(false);
    }

    @Override
    public void onGLSurfaceChanged(GL10 gl, int width, int height) {
        super.onGLSurfaceChanged(gl, width, height);
        this.mSurfaceWidth = width;
        this.mSurfaceHeight = height;
    }

    @Nullable
    @Override
    public View onMainCreateView(Activity activity) {
        // Later calls reuse the existing module and listener and only inflate a fresh view.
        if (mModule != null) {
            return mModule.createView(activity);
        }
        mModule = new RsBaseModule();
        mContext = activity;

        initOrientationListener();

        return mModule.createView(activity);
    }

    @Override
    public List<String> getMoudleMethods() {
        // Names exposed to the engine's script side; each one matches a public method on this
        // class.
        return Arrays.asList("send_id", "send_message", "send_report", "get_orientation");
    }

    @Override
    public String getMoudleName() {
        return TAG;
    }

    @Override
    public void onGLSurfaceCreated(GL10 gl, javax.microedition.khronos.egl.EGLConfig config) {
        super.onGLSurfaceCreated(gl, config);
    }

    /**
     * 传递商品数据
     *
     * @param productId 商品信息
     */
    public void send_id(int productId) {
        // Needs no view, so it works before onMainCreateView.
        ModelController.init(productId);
    }

    /**
     * 传递异常的报错码
     *
     * @param errorCode 错误码
     */
    public void send_message(int errorCode) {
        // Depends on mModule, which only onMainCreateView sets.
        mModule.logMessageCode(errorCode);
    }

    /**
     * 上报数据用的代码
     *
     * @param reportKey 上报key
     * @param uid       设备id
     * @param user      用户id
     * @param time      上报的时间
     */
    public void send_report(String reportKey, String uid, String user, String time) {
        mModule.reportEventWithTime(reportKey, uid, user, time);
    }
}
