/*
 * Base texture view that draws an optional full-view background bitmap under subclass content and
 * handles screenshot requests. set3DBg only stores the bitmap. CameraRenderer.onSurfaceChanged
 * wraps it in a BackgroundView if none exists, and each frame clears color and depth and then
 * draws it. switch3DBg swaps the bitmap on the GL thread, and destory recycles it. getRightSize
 * picks the preview size closest to a requested size.
 */
package com.drasarex.sdk.view.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.util.AttributeSet;

import com.drasarex.sdk.utils.LogUtil;
import com.drasarex.sdk.utils.ProjectionHelper;
import com.drasarex.sdk.view.BackgroundView;
import com.drasarex.sdk.view.BaseGLView;
import com.drasarex.jallevio.listener.ScreenShotListener;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class CameraView extends  GLTextureView implements BaseGLView {

  private Camera.Size mSize;
  private boolean mCameraHasConfig;
  private boolean isPreview;
    boolean isPortrait = true;
    /**
     * Set by destory. BaseModelView.pause then skips its GL-thread teardown.
     */
    boolean isDestory = false;
  public BackgroundView bgView = null;
  /**
   * Read by BaseModelView.onTouch to decide whether touches request renders.
   */
  protected  boolean isDrawBg;

  /**
   * This view recycles the bitmap, both in destory and when switch3DBg replaces it.
   */
  private Bitmap scanner;

    protected void onRenderSurfaceCreate(GL10 g, EGLConfig config) {
    }

  public class CameraRenderer implements GLSurfaceRenderer {
    protected CameraRenderer() {
    }

    public void onSurfaceChanged(int width, int height) {
      GLES20.glViewport(0, 0, width, height);
      ProjectionHelper.getInstance().setViewSize(width, height);
      {

        // Builds the background only once, and only from a live bitmap. After pause nulls bgView,
        // the next surface change rebuilds it if the bitmap has not been recycled.
        if(bgView == null && scanner!=null && !scanner.isRecycled()) {
          bgView = new BackgroundView(isPortrait, scanner );
        }
      }
        isPreview = true;
        LogUtil.Logi("onSurfaceChanged startPreview" + Thread.currentThread().getName());
    }

    @Override
    public void onSurfaceCreated() {

    }



    public void onDrawFrame() {
            {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (bgView != null)
          bgView.draw(null);
      }

    }
  }

  public void set3DBg(Bitmap bitmap) {
    // Takes effect only at the next onSurfaceChanged, and only when no bgView exists. Use
    // switch3DBg to change a background already on screen.
    this.scanner = bitmap;
  }

  public void setDrawBg(boolean drawBg) {
    isDrawBg = drawBg;
  }

  public CameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void resume() {
    super.onResume();
  }

  @Override
  public void pause() {
    super.onPause();
  }

  /**
   * Marks the view destroyed, drops the background and recycles its bitmap unless it is already
   * recycled.
   */
  public void destory(){
    isDestory = true;
      bgView = null;



      if(scanner!=null){
          if(!scanner.isRecycled()){
              scanner.recycle();
          }
      }

  }

  @Override
  public void surfaceCreated() {
    super.surfaceCreated();
  }

  @Override
  public void surfaceDestroyed() {
    super.surfaceDestroyed();
    if(!isDestory){
    }
  }

    /**
     * Scores each preview size by the sum of width and height differences, after swapping sides
     * when orientations differ. For 1280x720 against a 720x1280 size, the swapped sides give a
     * score of 0. The strict less-than keeps the earliest size on a tie. An empty list fails at
     * intSizes[0].
     */
    private int getRightSize(List<Camera.Size> previewSizes, int config_w, int config_h) {
        int[] intSizes = new int[previewSizes.size()];
        for (int i = 0; i < previewSizes.size(); i++) {
            Camera.Size temp = previewSizes.get(i);

            if ((config_w >= config_h && temp.width >= temp.height) || (config_w < config_h && temp.width < temp.height)) {
                intSizes[i] = Math.abs(config_w - temp.width) + Math.abs(config_h - temp.height);
            } else {
                intSizes[i] = Math.abs(config_w - temp.height) + Math.abs(config_h - temp.width);
            }
        }
        int retIndex = 0;
        int temp = intSizes[0];
        for (int i = 0; i < intSizes.length; i++) {
            if (intSizes[i] < temp) {
                temp = intSizes[i];
                retIndex = i;
            }
        }

        LogUtil.i("TAG", "Reult Index=" + retIndex);
        return  retIndex;
    }



  /**
   * 在GL线程中切换背景图，并回收旧的背景图。
   */
  public void switch3DBg(final Bitmap bitmap) {
    queueEvent(new Runnable() {
      @Override
      public void run() {

          if(scanner!=null){
              if(!scanner.isRecycled()){
                  scanner.recycle();
              }
          }

        scanner = bitmap;
        // If bgView is not built yet, the new bitmap is only stored and is picked up by the next
        // onSurfaceChanged.
        if(bgView!=null && scanner != null){
          bgView.setBitmap(scanner);
          requestRender();
        }
      }

    });
  }


  protected boolean needScreenShot = false;
  protected ScreenShotListener screenShotListener;

  @Override
  public void screenShot() {
    // The subclass renderer reads this flag on the next frame and clears it after capturing.
    needScreenShot = true;
    requestRender();
  }

  @Override
  public void setScreenShotListener(ScreenShotListener screenShotListener) {
    this.screenShotListener = screenShotListener;
  }
}
