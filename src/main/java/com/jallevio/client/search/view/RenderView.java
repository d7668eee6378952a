/*
 * Runs a frame loop on a SurfaceView. startAnim starts a background thread that, while the surface
 * exists, locks the canvas, calls doDrawBackground and then onRender with the milliseconds since
 * that thread began, posts the frame and sleeps 16 ms. The surface callbacks only flip a ready
 * flag that the thread checks before each frame. stopAnim or release ends the thread.
 */
package com.jallevio.client.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface that WaveLineView draws on: while the animation runs, a render thread draws the
 * background and then the frame, passing the time elapsed since startAnim.
 */
public abstract class RenderView extends SurfaceView implements SurfaceHolder.Callback {
    private RenderThread renderThread;

    /**
     * Volatile because the surface callbacks write it on the UI thread while the render thread
     * reads it.
     */
    private volatile boolean surfaceReady;

    public RenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    protected abstract void doDrawBackground(Canvas canvas);

    protected abstract void onRender(Canvas canvas, long elapsedTime);

    public void startAnim() {
        // Stopping first means a new call never leaves an older thread looping, and each new
        // thread starts its elapsed time at zero.
        stopAnim();
        renderThread = new RenderThread();
        renderThread.start();
    }

    public void stopAnim() {
        if (renderThread != null) {
            renderThread.running = false;
            // The interrupt wakes a thread sleeping between frames, so it returns at once instead
            // of after the sleep.
            renderThread.interrupt();
            renderThread = null;
        }
    }

    public void release() {
        stopAnim();
        getHolder().removeCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    private class RenderThread extends Thread {
        private volatile boolean running = true;

        @Override
        public void run() {
            long start = SystemClock.elapsedRealtime();
            while (running) {
                if (surfaceReady) {
                    // A null canvas means the surface cannot be drawn now, so that frame is
                    // skipped.
                    Canvas canvas = getHolder().lockCanvas();
                    if (canvas != null) {
                        try {
                            doDrawBackground(canvas);
                            onRender(canvas, SystemClock.elapsedRealtime() - start);
                        } finally {
                            // Posting in finally releases the canvas lock even when a subclass's
                            // drawing throws.
                            getHolder().unlockCanvasAndPost(canvas);
                        }
                    }
                }
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
