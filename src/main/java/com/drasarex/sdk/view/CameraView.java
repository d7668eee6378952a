/*
 * A base GL view that ties rendering to the camera preview. surfaceCreated registers it as the
 * frame callback, and each preview frame not skipped by renderSkip requests a render. Its
 * CameraRenderer clears the buffers and draws the camera image every frame. On a surface change it
 * sets the viewport, picks a preview size once and starts the preview. Screenshots are only
 * flagged here, for a subclass renderer to take, and the camera is released in destory or, failing
 * that, when the surface is destroyed.
 */
package com.drasarex.sdk.view;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.drasarex.sdk.camera.ArModeController;
import com.drasarex.sdk.camera.CameraManager;
import com.drasarex.sdk.callback.FrameCallback;
import com.drasarex.sdk.utils.LogUtil;
import com.drasarex.sdk.utils.ProjectionHelper;
import com.drasarex.jallevio.listener.ScreenShotListener;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class CameraView extends BaseGLSurfaceView implements
		FrameCallback, BaseGLView {
	protected ScreenShotListener screenShotListener;
	boolean isPortrait = true;
	boolean isDestory = false;
	protected boolean needScreenShot = false;
	private Camera.Size mSize;
	private int frameNum = 0;
	/**
	 * A frame whose counter is a multiple of this is skipped. With 3, frames 1 and 2 render and
	 * frame 3 is dropped; a value of 1 disables skipping.
	 */
	private int renderSkip = 3;
	/**
	 * Keeps the preview size from being chosen more than once per view, on the first surface
	 * change where sizes are available.
	 */
	private boolean mCameraHasConfig;
	private boolean isPreview;

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void onRenderSurfaceCreate(GL10 gl, EGLConfig config) {

	}

	public void pause() {
		super.onPause();
	}

	public void resume() {
		super.onResume();
	}

	/**
	 * Scores each size by how far its width and height are from the view's after turning it to the
	 * view's orientation, and returns the lowest score's index, the first on a tie. The list must
	 * not be empty. For a 1080x1920 view, 1920x1080 is compared as 1080x1920 and scores 0.
	 */
	private int getRightSize(List<Camera.Size> sizes, int viewW, int viewH) {
		int[] psize = new int[sizes.size()];
		for (int i = 0; i < sizes.size(); i++) {
			Camera.Size size = sizes.get(i);
			if (viewW >= viewH) {
				if (size.width >= size.height) {
					psize[i] = Math.abs(viewW - size.width)
							+ Math.abs(viewH - size.height);
				} else {
					psize[i] = Math.abs(viewW - size.height)
							+ Math.abs(viewH - size.width);
				}
			} else {
				if (size.width < size.height) {
					psize[i] = Math.abs(viewW - size.width)
							+ Math.abs(viewH - size.height);
				} else {
					psize[i] = Math.abs(viewW - size.height)
							+ Math.abs(viewH - size.width);
				}
			}
		}
		int min = psize[0];
		int returnIndex = 0;
		for (int i = 0; i < psize.length; i++) {
			if (psize[i] < min) {
				min = psize[i];
				returnIndex = i;
			}
		}
		LogUtil.i("TAG", "Reult Index=" + returnIndex);
		return returnIndex;
	}

	public class CameraRenderer implements GLSurfaceView.Renderer {
		protected CameraRenderer() {
		}

		/**
		 * Clears colour and depth, then has CameraManager draw the camera image. Subclasses draw
		 * on top after calling this.
		 */
		public void onDrawFrame(GL10 gl) {
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
					| GLES20.GL_DEPTH_BUFFER_BIT);
			CameraManager.getInstance().draw();
		}

		public void onSurfaceChanged(GL10 gl, int width, int height) {
			GLES20.glViewport(0, 0, width, height);

			ProjectionHelper.getInstance().setViewSize(width, height);
			CameraManager.getInstance().onSurfaceChanged(width, height);

			// If no sizes are available yet, the flag stays false and the choice is retried on the
			// next surface change. The preview is started either way.
			if (!mCameraHasConfig) {
				List<Camera.Size> sizes = ArModeController.getInstance().getSupportedPreviewSizes();
				if(sizes!=null){
					Camera.Size s = sizes.get(getRightSize(sizes, width, height));
					ArModeController.getInstance().setPreviewSize(s.width, s.height);
					mCameraHasConfig = true;
				}
			}
			ArModeController.getInstance().startPreview();
			isPreview = true;
			LogUtil.Logi("onSurfaceChanged startPreview"
					+ Thread.currentThread().getName());
		}

		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			// Runs on the GL thread with a current context, before any onDrawFrame draws through
			// CameraManager.
			CameraManager.getInstance().init();
		}
	}

	public void destory() {
		// Marking the view destroyed stops surfaceDestroyed from stopping and releasing the camera
		// a second time.
		isDestory = true;
		CameraManager.getInstance().release();
		ArModeController.getInstance().stopPreview();
		ArModeController.getInstance().releaseCamera();
		ArModeController.getInstance().setFrameCallback(null);
	}

	public void onNewFrame(byte[] data, Camera camera, int previewWidth,
			int previewHeight) {
		// The counter runs from 0 to 101 and wraps. 102 is a multiple of 3, so the default skip
		// pattern holds across the wrap.
		frameNum = frameNum > 100 ? 0 : frameNum + 1;
		if (frameNum % renderSkip == 0 && renderSkip != 1)
			return;
		requestRender();
	}

	@Override
	public void screenShot() {
		needScreenShot = true;
		requestRender();
	}

	@Override
	public void setScreenShotListener(ScreenShotListener listener) {
		this.screenShotListener = listener;
	}

	public void setRenderSkip(int renderSkip) {
		// Values of zero or less become 1, so every frame renders and the modulo in onNewFrame
		// never divides by zero.
		this.renderSkip = renderSkip <= 0 ? 1 : renderSkip;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		ArModeController.getInstance().setMode(1);
		// Registering here makes preview frames drive requestRender through onNewFrame.
		ArModeController.getInstance().setFrameCallback(this);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		if (!isDestory) {
			ArModeController.getInstance().stopPreview();
			ArModeController.getInstance().releaseCamera();
			ArModeController.getInstance().setFrameCallback(null);
		}
	}

}
