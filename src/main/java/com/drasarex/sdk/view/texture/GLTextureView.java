/*
 * Starts the GL thread when the view's surface texture becomes available. It asks for OpenGL ES 2
 * through EGL14 and a 4x multisampled config picked by the nested chooser. The chooser has an
 * EGL10 path and an EGL14 path. Each asks for a single matching config.
 */
package com.drasarex.sdk.view.texture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.util.AttributeSet;

import com.drasarex.sdk.utils.LogUtil;
import com.drasarex.sdk.view.texture.egl.EglConfigFactory;

import javax.microedition.khronos.egl.EGL10;

public abstract class GLTextureView extends  BaseGLTextureView {
  public GLTextureView(Context context) {
    super(context);
  }

  public GLTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    super.onSurfaceTextureAvailable(surface, width, height);
    // The thread is built only once. Later surface availability reuses the existing thread.
    if (mGLThread == null) {
      LogUtil.Logi("onSurfaceTextureAvailable"+" glThreadBuilder");
      glThreadBuilder.setEglContextClientVersion(2);
      glThreadBuilder.setUseEgl14(true);
      glThreadBuilder.setEglConfigChooser(new EglConfigChooser());
      createGLThread();
    }
  }

  class EglConfigChooser implements EglConfigFactory.ConfigChooser {

    @Override
    public javax.microedition.khronos.egl.EGLConfig chooseConfig(EGL10 egl, javax.microedition.khronos.egl.EGLDisplay display) {
      // The EGL10 request asks for RGB color with no alpha size, a 24-bit depth buffer and 4
      // samples.
      int[] configAttribs = {EGL10.EGL_LEVEL, 0,
          EGL10.EGL_RENDERABLE_TYPE, 4,
          EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
          EGL10.EGL_RED_SIZE, 8,
          EGL10.EGL_GREEN_SIZE, 8,
          EGL10.EGL_BLUE_SIZE, 8,
          EGL10.EGL_DEPTH_SIZE, 24,
          EGL10.EGL_SAMPLE_BUFFERS, 1,
          EGL10.EGL_SAMPLES, 4,
          EGL10.EGL_NONE};
      javax.microedition.khronos.egl.EGLConfig[] configs = new javax.microedition.khronos.egl.EGLConfig[1];
      int[] configCounts = new int[1];
      egl.eglChooseConfig(display, configAttribs, configs, 1, configCounts);

      // Returns null when no config matches these attributes.
      if (configCounts[0] == 0) {
        return null;
      } else {
        return configs[0];
      }
    }

    /**
     * 在此设置，支持透明背景
     */
    @Override
    public EGLConfig chooseConfig(EGLDisplay display, boolean recordable) {
      // Asks for an 8-bit alpha channel so the view can show through, plus a 16-bit depth buffer
      // and an 8-bit stencil buffer. The list ends with the final EGL_NONE.
      int[] attribList = {
          EGL14.EGL_RED_SIZE, 8,
          EGL14.EGL_GREEN_SIZE, 8,
          EGL14.EGL_BLUE_SIZE, 8,
          EGL14.EGL_ALPHA_SIZE, 8,
          EGL14.EGL_DEPTH_SIZE, 16,
          EGL14.EGL_STENCIL_SIZE, 8,
          EGL14.EGL_SAMPLE_BUFFERS, 1,
          EGL14.EGL_SAMPLES, 4,
          EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
          EGL14.EGL_NONE, 0, // 可录制时替换为 EGL_RECORDABLE_ANDROID
          EGL14.EGL_NONE
      };
      if (recordable) {
        // length-3 and length-2 are the pair just before the final terminator. When recordable is
        // false, the EGL_NONE in that pair ends the list early, so the recordable attribute is
        // simply absent.
        attribList[attribList.length - 3] = EGLExt.EGL_RECORDABLE_ANDROID;
        attribList[attribList.length - 2] = 1;
      }
      EGLConfig[] configs = new EGLConfig[1];
      int[] numConfigs = new int[1];
      // A false result from eglChooseConfig returns null. A true result with no match returns
      // configs[0], which is still null.
      if (!EGL14.eglChooseConfig(display, attribList, 0, configs, 0, configs.length,
          numConfigs, 0)) {
        return null;
      }
      return configs[0];
    }
  }


}
