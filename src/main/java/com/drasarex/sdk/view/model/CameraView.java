/*
 * Provides a GLSurfaceView base that draws the camera preview and manages a background image file
 * behind the content of subclasses. CameraRenderer opens the camera on the GL thread, copies the
 * background asset from assetsImgPath to path + imgPath, and starts the preview when the surface
 * is created. On resize it sets the viewport and projection size, and on every frame it draws the
 * camera frame; subclasses override these callbacks and call super first. Each camera frame and
 * each screenshot request triggers a render. Background changes go through getFileExtension, which
 * deletes the previous copy and picks the new file name before any copy takes place.
 */
package com.drasarex.sdk.view.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.drasarex.sdk.camera.CameraManager;
import com.drasarex.sdk.callback.FrameCallback;
import com.drasarex.sdk.utils.FileUtil;
import com.drasarex.sdk.utils.FileUtils;
import com.drasarex.sdk.utils.LogUtil;
import com.drasarex.sdk.utils.ProjectionHelper;
import com.drasarex.sdk.view.BaseGLSurfaceView;
import com.drasarex.sdk.view.BaseGLView;
import com.drasarex.jallevio.core.jalleVioGame;
import com.drasarex.jallevio.listener.ScreenShotListener;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 框架基础类
 *
 */

public abstract class CameraView extends BaseGLSurfaceView implements FrameCallback,
        BaseGLView {

    protected String assetsImgPath;
    protected String imgPath;

    protected String path;
    /**
     * 是否须要显示背景
     */
    protected boolean isDrawBg;
    /**
     * 是否旋转屏幕：true：旋转， false：不旋转
     */
    boolean isPortrait = true;

    /**
     * Camera frame data fields for subclasses; the camera frames handled here only trigger a
     * render.
     */
    protected byte[] nv21;
    /**
     * Camera宽和高，Preview宽和高，宽和高不一定匹配
     */
    private Camera.Size mSize;

    private Bitmap scanner;

    boolean isDestory = false;
    /**
     * Camera是否已配置
     */
    private boolean mCameraHasConfig;
    /**
     * 是否预览标志位
     */
    private boolean isPreview;

    protected ScreenShotListener screenShotListener;


    /**
     * Set by screenShot on the caller's thread and cleared by the subclass renderer after it reads
     * the pixels.
     */
    protected boolean needScreenShot = false;
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Deletes the file copied under the current imgPath, then picks the new name from the
     * extension of the given path. Any extension other than png or jpg falls back to the default
     * jpg name and also resets assetsImgPath to it.
     */
    private void getFileExtension(String path) {
        FileUtils.deleteFile(this.path + imgPath);
        String extension = FileUtils.getFileExtension(path);
        String imageName;
        if ("png".equals(extension)) {
            imageName = "hiar_bg.png";
        } else if ("jpg".equals(extension)) {
            imageName = "hiar_bg.jpg";
        } else {
            assetsImgPath = "hiar_bg.jpg";
            imageName = "hiar_bg.jpg";
        }

        imgPath = imageName;
    }


    /**
     * Scores each size by the distance |Δw| + |Δh|, swapping the size's sides when its orientation
     * differs from the target. For example, a 1080x1920 target against a 1920x1080 size scores 0.
     * The first lowest score wins on ties; an empty list throws at res[0].
     */
    private int getRightSize(List<Camera.Size> sizes, int width, int height) {
        int[] res = new int[sizes.size()];
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            if (width >= height && size.width >= size.height || width < height && size.width < size.height) {
                res[i] = Math.abs(width - size.width) + Math.abs(height - size.height);
            } else {
                res[i] = Math.abs(width - size.height) + Math.abs(height - size.width);
            }
        }
        int result = res[0];
        int index = 0;
        for (int i = 0; i < res.length; i++) {
            if (res[i] < result) {
                result = res[i];
                index = i;
            }
        }

        LogUtil.i("TAG", "Reult Index=" + index);

        return index;
    }

    /**
     * Releases the camera and removes the copied background file.
     */
    public void destory() {
        isDestory = true;
        CameraManager.getInstance().release();
        FileUtils.deleteFile(path + imgPath);
    }


    @Override
    public void onNewFrame(byte[] data, Camera camera, int width, int height) {
        // With the render mode set to WHEN_DIRTY, each camera frame schedules one redraw.
        requestRender();
    }

    protected void onRenderSurfaceCreate(GL10 gl, EGLConfig config) {

    }

    @Override
    public void pause() {

        super.onPause();
    }

    @Override
    public void resume() {
        super.onResume();
    }

    /**
     * The next drawn frame performs the capture.
     */
    @Override
    public void screenShot() {

        needScreenShot = true;
        requestRender();
    }

    public void set3DBg(String assetsImgPath) {
        // Stores the asset before getFileExtension runs, which may replace it with the default for
        // an unknown extension.
        this.assetsImgPath = assetsImgPath;
        getFileExtension(assetsImgPath);
    }

    public void setDrawBg(boolean isDrawBg) {
        this.isDrawBg = isDrawBg;
    }


    @Override
    public void setScreenShotListener(ScreenShotListener listener) {
        this.screenShotListener = listener;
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
     * The copy runs on a worker thread; the camera restart is then queued on the GL thread, so the
     * restart begins only after the new file exists. imgPath is updated before the thread starts,
     * because the copy target depends on it.
     */
    public void switch3DBg(final String assetPath) {
        getFileExtension(assetPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.copyAssetsFileToSDCard(getContext(), assetPath, path + imgPath, true);
                queueEvent(new Runnable() {
                    @Override
                    public void run() {

                        CameraManager.getInstance().close();
                        jalleVioGame.Instance().removeCameraLabel();
                        CameraManager.getInstance().open(false);
                        CameraManager.getInstance().startPreview(null, null, 100, 200);
                        requestRender();
                    }
                });
            }
        }).start();
    }

    public class CameraRenderer implements GLSurfaceView.Renderer {

        protected CameraRenderer() {
        }

        @Override
        public void onDrawFrame(GL10 gl) {

            CameraManager.getInstance().drawFrame();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // The viewport always covers the full surface, and ProjectionHelper receives the same
            // size.
            GLES20.glViewport(0, 0, width, height);
            ProjectionHelper.getInstance().setSize(width, height);
            isPreview = true;
            LogUtil.Logi("onSurfaceChanged startPreview"  + Thread.currentThread().getName());
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {

            // Opens the camera, copies the background, and starts the preview on the GL thread,
            // using whatever assetsImgPath, path and imgPath hold at this point.
            CameraManager.getInstance().open(false);
            FileUtil.copyAssetsFileToSDCard(getContext(), assetsImgPath, path + imgPath, true);
            CameraManager.getInstance().startPreview(null, null, 100, 100);
        }
    }
}
