/*
 * Renders the camera image with a model from the jalleVioGame singleton on top, and turns touches
 * into engine input. initView installs a ModelRenderer with on-demand rendering, so a frame is
 * drawn only when the base view requests one. Touches are queued to the GL thread as TouchEvents.
 * Single-finger drags and two-finger pinches are also measured here into rotation, scale and pan
 * values, which the draw callback drops while mbDrawModel is false. pause, resume and onDestroy
 * queue their camera, engine and sensor work onto the GL thread.
 */
package com.drasarex.sdk.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.drasarex.sdk.camera.ArModeController;
import com.drasarex.sdk.camera.CameraManager;
import com.drasarex.sdk.game.Sensor;
import com.drasarex.sdk.utils.FileUtil;
import com.drasarex.sdk.utils.LogUtil;
import com.drasarex.sdk.utils.TouchEvent;
import com.drasarex.jallevio.core.jalleVioGame;
import com.drasarex.jallevio.listener.DestroyCallBack;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the camera background and then the model through jalleVioGame. Touch input is forwarded to
 * the GL thread and also tracked here for rotate, pinch and pan.
 */
public abstract class BaseModelView extends CameraView implements
		View.OnTouchListener {
	/**
	 * Minimum gap in milliseconds between accepted gesture updates in onTouch. Moves that arrive
	 * sooner leave the baselines untouched, so their deltas add up into the next accepted step.
	 */
	protected static final int DRAW_INTERVAL = 16;
	long delayTiem;
	private long delayDrawTiem=DRAW_INTERVAL*2;
	/**
	 * Touch state: 0 with no finger, 1 during a single-finger drag, 2 during a pinch. A third
	 * finger raises it to 3, where moves produce neither rotation nor pinch values.
	 */
	private int mode = 0;
	private float oldX = 0;
	private float oldY = 0;
	private float oldScale = 0;
	private float oldCenterX = 0;
	private float oldCenterY = 0;
	private long oldTime = 0;
	private long oldDrawTime = 0;
	/**
	 * Set when one of several fingers lifts, so the next single-finger move re-anchors oldX/oldY
	 * at the remaining finger instead of measuring from where the lifted one was.
	 */
	private boolean needResetRotation = false;
	private boolean needRota = false;
	private float modelRotaX = 0;
	private float modelRotaY = 0;
	private boolean needScale = false;
	private float modelScale = 0;
	private float modelTransX = 0;
	private float modelTransY = 0;
	private boolean needTrans = false;

	protected String path;
	protected int mGameState;
	private ModelRenderer modelRender;
	protected boolean modelLoaded = false;
	public boolean mbDrawModel=false;

	protected float mMVPMatrix[] = new float[16];
	protected float mGlpose[] = new float[16];

	protected boolean isAR = true;
	protected Sensor sensor;

	@Override
	public boolean isAREnabled() {
		return jalleVioGame.Instance().getAREnabled();
	}
	
	/**
	 * The Sensor receives the application context rather than the context the view was built with.
	 */
	public BaseModelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sensor = new Sensor(context.getApplicationContext());
	}

	protected void initView() {
		LogUtil.Logi("initView" + Thread.currentThread().getName());
		setZOrderMediaOverlay(true); // 使GLSurfaceView背景透明
		// GLSurfaceView requires the client version and config chooser to be set before
		// setRenderer. The ConfigChooser call replaces the boolean chooser set just above.
		setEGLContextClientVersion(2);
		setEGLConfigChooser(true);
		setEGLConfigChooser(new ConfigChooser());
		setPreserveEGLContextOnPause(true);// 需要的话，是否保存context什么的

		getHolder().setFormat(PixelFormat.TRANSPARENT);
		modelRender = new ModelRenderer();
		setRenderer(modelRender);
		// Frames are drawn only on requestRender, which CameraView issues for accepted camera
		// frames and for screenshots. setRenderMode must come after setRenderer.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		setOnTouchListener(this);
		mGameState = 1;

	}

	class ModelRenderer extends CameraRenderer {

		@Override
		public void onDrawFrame(GL10 gl) {
			super.onDrawFrame(gl);
			// The base renderer has already drawn the camera image. Clearing depth again keeps
			// that pass from hiding the model, and the blend mode lets model alpha show the camera
			// through.
			GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);
			GLES20.glEnable(GLES20.GL_DEPTH_TEST);
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// 0x809D: multisampling
			GLES20.glEnable(32925);
			
			// Pending gesture flags are dropped while mbDrawModel is false, so gestures made in
			// that state are not left pending.
			if (needRota && !mbDrawModel) {
				needRota = false;
			}
			if (needScale && !mbDrawModel) {
				needScale = false;
			}
			if (needTrans && !mbDrawModel) {
				needTrans = false;
			}
			
			if (needDraw()) {
				jalleVioGame.Instance().frame();
				// The first drawn frame enables touch handling, because onTouch ignores events
				// until modelLoaded is true.
				if (!modelLoaded) {
					modelLoaded = true;
				}
			}

			// Reading pixels after the engine frame puts both the camera image and the model in
			// the capture. The flag is cleared so each screenShot call yields one capture.
			if (needScreenShot && screenShotListener != null) {
				screenShotListener
						.screenShot(FileUtil.getGLPixels(getWidth(), getHeight()), getWidth(), getHeight(), 1);
				needScreenShot = false;
			}
			oldDrawTime = System.currentTimeMillis();
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			super.onSurfaceChanged(gl, width, height);
			// The engine gets the view's size and is started only after the base class has set the
			// viewport and started the preview. This repeats on every surface change.
			jalleVioGame.Instance().setViewSize(getWidth(), getHeight());
			jalleVioGame.Instance().run();
			LogUtil.Logi("onSurfaceChanged" + Thread.currentThread().getName());
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			super.onSurfaceCreated(gl, config);
			oldDrawTime = System.currentTimeMillis();
			LogUtil.Logi("onSurfaceCreated" + Thread.currentThread().getName());
		}
	}

	protected abstract boolean needDraw();

	protected abstract void onDrawGL(GL10 gl);

	/**
	 * All teardown runs on the GL thread, where the context is current. The camera is released
	 * first and the sensor is stopped before the engine is destroyed. The callback must not be
	 * null and is invoked last, on the GL thread.
	 */
	public void onDestroy(final DestroyCallBack callback) {
		queueEvent(new Runnable() {

			public void run() {
				destory();
				sensor.stop();
				jalleVioGame.Instance().destroy();
				sensor.destroy();
				callback.onDestroy();
			}
		});
		
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Returning false before the first model frame leaves the event unconsumed, so no gesture
		// starts on an unloaded model.
		if(!modelLoaded) return false;
		
		TouchEvent evt = null;
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mode = 1;
			oldTime = event.getDownTime();
			oldX = event.getX();
			oldY = event.getY();
			// The down event is queued at the end of the method, after the break.
			evt = new TouchEvent(event.getAction(), (int)oldX, (int)oldY, event.getPointerId(0)) {
				@Override
				public void dispatch(int action, int x, int y, int pointerId) {
					jalleVioGame.Instance().touchEventInternal(action, x, y, pointerId);
				}
			};
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Index of the finger that just went down, decoded from the action bits. The distance
			// and midpoint below still use pointers 0 and 1: fingers at (100,100) and (400,500)
			// give distance 500 and midpoint (250,300).
			int idx = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			oldScale = (float) Math.sqrt(Math.pow(event.getX(0)
					- event.getX(1), 2)
					+ Math.pow(event.getY(0) - event.getY(1), 2));
			oldCenterX = (event.getX(0) + event.getX(1)) / 2;
			oldCenterY = (event.getY(0) + event.getY(1)) / 2;
			mode++;
			evt = new TouchEvent(event.getAction(), (int)event.getX(idx), (int)event.getY(idx), event.getPointerId(idx)) {
				@Override
				public void dispatch(int action, int x, int y, int pointerId) {
					jalleVioGame.Instance().touchEventInternal(action, x, y, pointerId);
				}
			};
			queueEvent(evt);
			return true;
		case MotionEvent.ACTION_UP:
			mode = 0;
			// The up event reports the last accepted drag position rather than where the finger
			// lifted.
			evt = new TouchEvent(event.getAction(), (int)oldX, (int)oldY, event.getPointerId(0)) {
				@Override
				public void dispatch(int action, int x, int y, int pointerId) {
					jalleVioGame.Instance().touchEventInternal(action, x, y, pointerId);
				}
			};
			break;
		case MotionEvent.ACTION_POINTER_UP:
			idx = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			evt = new TouchEvent(event.getAction(), (int)event.getX(idx), (int)event.getY(idx), event.getPointerId(idx)) {
				@Override
				public void dispatch(int action, int x, int y, int pointerId) {
					jalleVioGame.Instance().touchEventInternal(action, x, y, pointerId);
				}
			};
			queueEvent(evt);
			// Dropping from 2 to 1 turns a pinch back into a drag, which needResetRotation then
			// re-anchors.
			mode--;
			needResetRotation = true;
			return true;
		case MotionEvent.ACTION_MOVE:
			// Every pointer is forwarded as its own TouchEvent with the same action, before any
			// gesture math runs.
			for(int i = 0; i < event.getPointerCount(); ++i) {
				evt = new TouchEvent(event.getAction(), (int)event.getX(i), (int)event.getY(i), event.getPointerId(i)) {
					@Override
					public void dispatch(int action, int x, int y, int pointerId) {
						jalleVioGame.Instance().touchEventInternal(action, x, y, pointerId);
					}
				};
				queueEvent(evt);
			}
			if (mode == 2) {
				float newScale = (float) Math.sqrt(Math.pow(event
						.getX(0) - event.getX(1), 2)
						+ Math.pow(event.getY(0) - event.getY(1), 2));
				float newCenterX = (event.getX(0) + event.getX(1)) / 2;
				float newCenterY = (event.getY(0) + event.getY(1)) / 2;
				
				// Each accepted step stores a scale ratio and a midpoint shift relative to the
				// previous accepted step, then makes the current values the new baseline. A
				// distance going from 500 to 600 gives modelScale 1.2.
				if (event.getEventTime() - oldTime > DRAW_INTERVAL) {
					modelScale = newScale / oldScale;
					needScale = true;
					needTrans = true;
					modelTransX = newCenterX - oldCenterX;
					modelTransY = newCenterY - oldCenterY;
					oldTime = event.getEventTime();
					oldTime = event.getEventTime();
					oldScale = newScale;
					oldCenterX = newCenterX;
					oldCenterY = newCenterY;
				}
				return true;
			} else if (mode == 1) {
				if(needResetRotation)
				{
					needResetRotation = false;
					oldX = event.getX();
					oldY = event.getY();
				}
				float dXRaw = event.getX() - oldX;
				float dYRaw = event.getY() - oldY;
				// Drag distance in pixels is divided by 120, so a 60-pixel horizontal move gives a
				// rotation value of 0.5.
				float newRotaX = dXRaw / 120;
				float newRotaY = dYRaw / 120;
				if (event.getEventTime() - oldTime > DRAW_INTERVAL) {
					needRota = true;
					modelRotaX = newRotaX;
					modelRotaY = newRotaY;
					oldTime = event.getEventTime();
					oldX = event.getX();
					oldY = event.getY();
				}
				return true;
			}
			return true;
			
		// Other actions, such as cancel, are consumed without being forwarded and leave mode
		// unchanged.
		default:
			return true;
		}
		queueEvent(evt);
		return true;
	}

	/**
	 * The view's GL pause runs first. Camera and engine shutdown, plus the sensor in AR mode, are
	 * then queued to the GL thread.
	 */
	public void pause() {
		super.pause();
		queueEvent(new Runnable() {
			
			public void run() {
				ArModeController.getInstance().stopPreview();
				CameraManager.getInstance().pause();
				jalleVioGame.Instance().removeCameraLabel();
				jalleVioGame.Instance().pause();
				if(isAR)
				{
					sensor.stop();
				}
				LogUtil.Logi("pause" + Thread.currentThread().getName());
			}
		});
	}

	/**
	 * Mirrors pause: the preview is restarted rather than CameraManager being resumed, and the
	 * sensor restarts only in AR mode.
	 */
	public void resume() {
		super.resume();
		queueEvent(new Runnable() {
			
			public void run() {
				ArModeController.getInstance().startPreview();
				jalleVioGame.Instance().resume();
				if(isAR)
				{
					sensor.start();
				}
				LogUtil.Logi("resume" + Thread.currentThread().getName());
			}
		});
	}

	/**
	 * Only the larger axis is applied, halved: (10, 4) rotates by (5, 0), and on a tie the y value
	 * is used. Unlike setScale, this calls the engine on the caller's thread.
	 */
	public void rotateModel(float x, float y) {
		if (Math.abs(x) > Math.abs(y)) {
			jalleVioGame.Instance().rotateModel(x / 2, 0);
		} else {
			jalleVioGame.Instance().rotateModel(0, y / 2);
		}
	}

	public void scaleModel(final float scale) {
		jalleVioGame.Instance().scaleModel(scale);
	}

	/**
	 * Queued to the GL thread so it runs in order with queued touch events.
	 */
	public void setScale(final float scale) {
		queueEvent(new Runnable() {
			public void run() {
				jalleVioGame.Instance().setScale(scale);
			}
		});
	}

	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		LogUtil.Logi("surfaceCreated" + Thread.currentThread().getName());
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		LogUtil.Logi("surfaceDestroyed" + Thread.currentThread().getName());
	}

	public void transModel(float x, float y) {
		jalleVioGame.Instance().translateModel(x, y);
	}

}
