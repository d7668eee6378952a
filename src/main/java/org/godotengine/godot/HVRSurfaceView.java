/*
 * Runs a dedicated rendering thread behind a SurfaceView and hands each surface and lifecycle
 * event to a Renderer on that thread through a blocking handshake. Each GLThread request method
 * takes mThreadLock, writes a request state such as surfaceCreate into mSurfaceStatus, notifies,
 * and waits. It returns once the render loop has run the matching Renderer callback and set the
 * completed state, such as surfaceCreated. surfaceChanged and viewResume then call startDraw; once
 * a size has been delivered, this switches the loop to surfaceDrawing, where it drains queued
 * events and calls onDrawFrame without waiting. Detaching ends the thread, and a later attach
 * starts a new one.
 */
package org.godotengine.godot;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class HVRSurfaceView extends SurfaceView implements SurfaceHolder.Callback {


    private static final String TAG = HVRSurfaceView.class.getSimpleName();

    /**
     * Gates all output from LOG; while false the messages are dropped, but the string
     * concatenation in each call still runs because arguments are evaluated before the call.
     */
    private static boolean DEBUG_LOG = false;

    /**
     * Logs msg at info level only when DEBUG_LOG is set; the parameter TAG hides the class field,
     * so each caller chooses the tag.
     */
    private static void LOG(String TAG, String msg) {
        if (DEBUG_LOG) {
            Log.i(TAG, msg);
        }
    }

    public HVRSurfaceView(Context context) {
        this(context, null);
    }

    public HVRSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The GL thread starts here, before the view has a surface, so it sits in its wait loop with
     * status none until the first request arrives. The weak reference it receives is already set,
     * because field initializers run before this constructor body.
     */
    public HVRSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
        mThreadLock = new ThreadLock();
        mGLThread = new GLThread(mSurfaceViewWeakReference);
        mGLThread.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LOG(TAG, "onAttachedToWindow");
        // mDetached is true only after onDetachedFromWindow has stopped the previous thread. The
        // first attach after construction therefore keeps the thread started in the constructor,
        // and a re-attach starts a fresh one, since a finished Thread cannot be started again.
        if (mDetached) {
            mGLThread = new GLThread(mSurfaceViewWeakReference);
            mGLThread.start();
        }
        mDetached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LOG(TAG, "onDetachedFromWindow");
        // Blocks the calling thread until the render loop acknowledges viewDestroy; that loop then
        // returns from run without running queued events or drawing another frame.
        if (mGLThread != null) {
            mGLThread.requestExitAndWait();
        }
        mDetached = true;
    }

    public void onPause() {
        // Blocks until the render loop has run Renderer.onViewPause; inside viewPause, stopDraw
        // switches drawing off first.
        mGLThread.viewPause();
    }

    public void onResume() {
        // Blocks until Renderer.onViewResume has run, then resumes drawing only if a surface size
        // has already been delivered; otherwise drawing starts with the next surfaceChanged.
        mGLThread.viewResume();
    }

    /**
     * Inserts a runnable to be executed into the GL rendering queue.
     *
     * @param r Runnable to be executed.
     */
    public void queueEvent(Runnable r) {
        // Runnables execute on the GL thread only at the start of a drawing pass, so events queued
        // while nothing is drawn stay queued until drawing starts; null is rejected with an error
        // log.
        LOG(TAG, "queueEvent");
        mGLThread.queueEvent(r);
    }

    public void setRenderer(Renderer renderer) {
        mRenderer = renderer;
    }

    private Renderer mRenderer;
    private int mViewWidth;
    private int mViewHeight;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LOG(TAG, "surfaceChanged : w : " + width + ", h : " + height);
        // The size is stored before the handshake, so the render loop reads it under mThreadLock
        // when it handles surfaceChange. For example, a 1080 by 1920 surface leads to
        // onSurfaceChanged(1080, 1920), then startDraw turns surfaceDrawPrepare into
        // surfaceDrawing before this returns.
        mViewWidth = width;
        mViewHeight = height;
        mGLThread.surfaceChanged();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LOG(TAG, "surfaceCreated");
        mGLThread.surfaceCreated();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LOG(TAG, "surfaceDestroyed");
        // Blocks until Renderer.onSurfaceDestroyed has run and mSurfaceReady is cleared; because
        // that branch runs under the lock, no onDrawFrame is in progress when this returns.
        mGLThread.surfaceDestroyed();
    }

    /**
     * Handed to every GLThread so the render loop reaches the view and its renderer without a
     * strong reference; if get returns null, the loop skips the Renderer callback but still
     * advances the status, releasing the waiting caller.
     */
    private WeakReference<HVRSurfaceView> mSurfaceViewWeakReference = new WeakReference<>(this);

    /**
     * Implemented by the object given to setRenderer; every method is called on the GL thread, and
     * all but onDrawFrame run while mThreadLock is held, so callers of queueEvent or a lifecycle
     * method wait until they return.
     */
    public interface Renderer {
        /**
         * Called on the rendering thread when the view is paused.
         */
        void onViewPause();

        /**
         * Called on the rendering thread when the view is resumed.
         */
        void onViewResume();

        /**
         * Called on the rendering thread when the surface is created.
         */
        void onSurfaceCreated();

        /**
         * Called on the rendering thread when the surface changed size.
         *
         * @param width
         * @param height
         */
        void onSurfaceChanged(int width, int height);

        /**
         * Called to draw the current frame.
         */
        void onDrawFrame();

        /**
         * Called on the rendering thread when the surface is destroyed; the SurfaceHolder callback
         * that triggered it stays blocked until this returns.
         */
        void onSurfaceDestroyed();

    }

    /**
     * Each request state (viewResume, surfaceCreate, surfaceChange, surfaceDrawPrepare,
     * surfaceDestroy, viewPause, viewDestroy) is written by the requesting thread. The render loop
     * replaces it with the state listed right after it once handled. surfaceDrawing keeps the loop
     * drawing, and stopDraw sets surfaceDrawExit with no acknowledgement.
     */
    public enum SurfaceStatus {
        none,
        viewResume,
        viewResumed,
        surfaceCreate,
        surfaceCreated,
        surfaceChange,
        surfaceChanged,
        surfaceDrawPrepare,
        surfaceDrawing,
        surfaceDrawExit,
        surfaceDestroy,
        surfaceDestroyed,
        viewPause,
        viewPaused,
        viewDestroy,
        viewDestroyed
    }

    /**
     * The monitor for every handshake, the event queue and the status field; all waits and
     * notifies in this file use it. threadExit prints the current thread id to standard output and
     * wakes every thread waiting on it.
     */
    public final class ThreadLock {

        private ThreadLock() {
        }

        public synchronized void threadExit(GLThread glThread) {
            System.out.println(Thread.currentThread().getId() + " : ThreadLock : threadExit");
            this.notifyAll();
        }
    }

    /**
     * Created once per view and shared by every GLThread the view starts, so a replacement thread
     * synchronizes on the same monitor.
     */
    private ThreadLock mThreadLock;
    /**
     * Replaced on each re-attach; the lifecycle methods always address the current instance.
     */
    private GLThread mGLThread;
    private boolean mDetached = false;

    public final class GLThread extends Thread {

        /**
         * True from a handled surfaceChange until a handled surfaceDestroy; startDraw does nothing
         * while it is false.
         */
        private volatile boolean mSurfaceReady = false;
        /**
         * Runnables in arrival order, read and written only under mThreadLock.
         */
        private LinkedList<Runnable> mEventQueue;
        /**
         * Set by the render loop when it handles viewDestroy and read after the locked block is
         * left, telling run to return instead of drawing; cleared just before returning.
         */
        private volatile boolean mShouldExited;
        private WeakReference<HVRSurfaceView> mSurfaceViewWeakReference;

        /**
         * Same handshake as the other request methods, for viewDestroy. An interrupt re-sets the
         * flag and the loop keeps waiting, so this never returns before the status has left
         * viewDestroy.
         */
        public void requestExitAndWait() {
            synchronized (mThreadLock) {
                LOG(TAG, "GLThread : requestExitAndWait");
                mSurfaceStatus = SurfaceStatus.viewDestroy;
                mThreadLock.notifyAll();
                while (mSurfaceStatus == SurfaceStatus.viewDestroy) {
                    try {
                        mThreadLock.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                LOG(TAG, "GLThread : requestExitAndWait, end");
            }
        }

        /**
         * Written by the request methods on the calling thread and by the render loop, in every
         * case while holding mThreadLock.
         */
        private volatile SurfaceStatus mSurfaceStatus = SurfaceStatus.none;

        /**
         * Returns at once unless a surfaceChange has been handled since the last surfaceDestroy.
         * Otherwise it waits until the loop turns surfaceDrawPrepare into surfaceDrawing, after
         * which frames are drawn continuously until another request replaces the status.
         */
        private void startDraw() {
            synchronized (mThreadLock) {
                if (!mSurfaceReady) {
                    LOG(TAG, "GLThread : startDraw : surface not ready");
                    return;
                }
                LOG(TAG, "GLThread : startDraw");
                mSurfaceStatus = SurfaceStatus.surfaceDrawPrepare;
                mThreadLock.notifyAll();
                while (mSurfaceStatus == SurfaceStatus.surfaceDrawPrepare) {
                    try {
                        LOG(TAG, "GLThread : startDraw, wait");
                        mThreadLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
                LOG(TAG, "GLThread : startDraw, end");
            }
        }

        /**
         * Sets surfaceDrawExit without notifying; run sees the change on the next pass after the
         * current frame and then waits for the next request.
         */
        private void stopDraw() {
            synchronized (mThreadLock) {
                LOG(TAG, "GLThread : stopDraw");
                mSurfaceStatus = SurfaceStatus.surfaceDrawExit;
                LOG(TAG, "GLThread : stopDraw, end");
            }
        }

        public GLThread(WeakReference<HVRSurfaceView> mSurfaceViewWeakReference) {
            this.mEventQueue = new LinkedList<>();
            this.mSurfaceViewWeakReference = mSurfaceViewWeakReference;
        }

        /**
         * Handshake for surfaceCreate, answered with Renderer.onSurfaceCreated and surfaceCreated;
         * drawing is not enabled here and waits for surfaceChanged.
         */
        private final void surfaceCreated() {
            synchronized (mThreadLock) {
                LOG(TAG, "GLThread : surfaceCreated");
                mSurfaceStatus = SurfaceStatus.surfaceCreate;
                mThreadLock.notifyAll();
                while (mSurfaceStatus == SurfaceStatus.surfaceCreate) {
                    try {
                        LOG(TAG, "GLThread : surfaceCreated, wait");
                        mThreadLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
                LOG(TAG, "GLThread : surfaceCreated, end");
            }
        }

        public void surfaceChanged() {
            synchronized (mThreadLock) {
                LOG(TAG, "GLThread : surfaceChanged");
                mSurfaceStatus = SurfaceStatus.surfaceChange;
                mThreadLock.notifyAll();
                while (mSurfaceStatus == SurfaceStatus.surfaceChange) {
                    try {
                        LOG(TAG, "GLThread : surfaceChanged, wait");
                        mThreadLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
                LOG(TAG, "GLThread : surfaceChanged, end");
            }
            // Runs after the lock is released, by which time the render loop has set
            // mSurfaceReady, so startDraw goes on to switch the loop into drawing.
            startDraw();
        }


        /**
         * Handshake for surfaceDestroy; once it is answered, mSurfaceReady is false, so no resume
         * starts drawing until the next surfaceChanged.
         */
        public void surfaceDestroyed() {
            synchronized (mThreadLock) {
                LOG(TAG, "GLThread : surfaceDestroyed");
                mSurfaceStatus = SurfaceStatus.surfaceDestroy;
                mThreadLock.notifyAll();
                while (mSurfaceStatus == SurfaceStatus.surfaceDestroy) {
                    try {
                        LOG(TAG, "GLThread : surfaceDestroyed, wait");
                        mThreadLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
                LOG(TAG, "GLThread : surfaceDestroyed, end");
            }
        }

        public void viewPause() {
            // Drawing is switched off first so the loop stops calling onDrawFrame; the viewPause
            // state set next is also excluded from the wait in run.
            stopDraw();
            synchronized (mThreadLock) {
                LOG(TAG, "GLThread : viewPause");
                mSurfaceStatus = SurfaceStatus.viewPause;
                mThreadLock.notifyAll();
                while (mSurfaceStatus == SurfaceStatus.viewPause) {
                    try {
                        LOG(TAG, "GLThread : viewPause, wait");
                        mThreadLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
                LOG(TAG, "GLThread : viewPause, end");
            }
        }

        private final void viewResume() {
            synchronized (mThreadLock) {
                LOG(TAG, "GLThread : viewResume");
                mSurfaceStatus = SurfaceStatus.viewResume;
                mThreadLock.notifyAll();
                while (mSurfaceStatus == SurfaceStatus.viewResume) {
                    try {
                        LOG(TAG, "GLThread : viewResume, wait");
                        mThreadLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
                LOG(TAG, "GLThread : viewResume, end");
            }
            // Restarts drawing after a resume; if the surface was destroyed, or never sized, while
            // paused, startDraw returns at once.
            startDraw();
        }

        public void queueEvent(Runnable r) {
            if (r == null) {
                Log.e(TAG, "GLThread : queueEvent : runnable must is not null");
                return;
            }
            // Taken under mThreadLock because run drains the queue under the same lock; a caller
            // blocks here while a Renderer callback or the drain is running.
            synchronized (mThreadLock) {
                mEventQueue.add(r);
            }
        }

        private boolean isPendingRequest(SurfaceStatus status) {
            return status == SurfaceStatus.viewResume || status == SurfaceStatus.surfaceCreate
                    || status == SurfaceStatus.surfaceChange || status == SurfaceStatus.surfaceDrawPrepare
                    || status == SurfaceStatus.surfaceDestroy || status == SurfaceStatus.viewPause
                    || status == SurfaceStatus.viewDestroy;
        }

        @Override
        public void run() {
            // Thread.run with no Runnable target does nothing, so the loop below is the whole
            // body.
            super.run();
            LOG(TAG, "GLThread : run");
            // Each pass waits under the lock and handles one request per wake-up until the status
            // calls for drawing or exit, then draws one frame outside the lock. After startDraw
            // sets surfaceDrawPrepare, one wake-up turns it into surfaceDrawing, and the next
            // inner iteration breaks out to draw. Later passes break out at once, so frames follow
            // each other without waiting.
            while (true) {
                LOG(TAG, "GLThread : run : loop 1");
                // break loop2 leaves the synchronized block, so the lock is released before the
                // exit check and the frame.
                loop2:
                synchronized (mThreadLock) {
                    while (true) {
                        LOG(TAG, "GLThread : run : loop 2");
                        if (mSurfaceStatus == SurfaceStatus.surfaceDrawing) {
                            LOG(TAG, "GLThread : run : surface drawing");
                            break loop2;
                        }
                        // Pending requests skip the wait, so the loop acts on a request set while
                        // this thread was outside the lock drawing, without needing a wake-up.
                        if (!isPendingRequest(mSurfaceStatus)) {
                            try {
                                LOG(TAG, "GLThread : run : loop 2, wait");
                                mThreadLock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        // Every handled request sets its completed state and notifies, which
                        // releases the request method waiting on mThreadLock.
                        if (mSurfaceStatus == SurfaceStatus.viewResume) {
                            LOG(TAG, "GLThread : run : loop 2, view resume");
                            HVRSurfaceView surfaceView = mSurfaceViewWeakReference.get();
                            if (surfaceView != null) {
                                surfaceView.mRenderer.onViewResume();
                            }
                            mSurfaceStatus = SurfaceStatus.viewResumed;
                            LOG(TAG, "GLThread : run : loop 2, view resume, notify");
                            mThreadLock.notifyAll();
                        } else if (mSurfaceStatus == SurfaceStatus.surfaceCreate) {
                            LOG(TAG, "GLThread : run : loop 2, create surface");
                            HVRSurfaceView surfaceView = mSurfaceViewWeakReference.get();
                            if (surfaceView != null) {
                                surfaceView.mRenderer.onSurfaceCreated();
                            }
                            mSurfaceStatus = SurfaceStatus.surfaceCreated;
                            LOG(TAG, "GLThread : run : loop 2, create surface, notify");
                            mThreadLock.notifyAll();
                        } else if (mSurfaceStatus == SurfaceStatus.surfaceChange) {
                            LOG(TAG, "GLThread : run : loop 2, change surface");
                            HVRSurfaceView surfaceView = mSurfaceViewWeakReference.get();
                            if (surfaceView != null) {
                                surfaceView.mRenderer.onSurfaceChanged(mViewWidth, mViewHeight);
                            }
                            mSurfaceStatus = SurfaceStatus.surfaceChanged;
                            // Set under the lock before notifying, which lets the startDraw that
                            // follows surfaceChanged go ahead.
                            mSurfaceReady = true;
                            LOG(TAG, "GLThread : run : loop 2, change surface, notify");
                            mThreadLock.notifyAll();
                        } else if (mSurfaceStatus == SurfaceStatus.surfaceDrawPrepare) {
                            LOG(TAG, "GLThread : run : loop 2, draw prepare");
                            mSurfaceStatus = SurfaceStatus.surfaceDrawing;
                            LOG(TAG, "GLThread : run : loop 2, draw prepare, notify");
                            mThreadLock.notifyAll();
                        } else if (mSurfaceStatus == SurfaceStatus.surfaceDrawing) {
                            LOG(TAG, "GLThread : run : loop 2, drawing surface");
                            break loop2;
                        } else if (mSurfaceStatus == SurfaceStatus.surfaceDrawExit) {
                            LOG(TAG, "GLThread : run : loop 2, draw exit");
                        } else if (mSurfaceStatus == SurfaceStatus.surfaceDestroy) {
                            LOG(TAG, "GLThread : run : loop 2, destroy surface");
                            HVRSurfaceView surfaceView = mSurfaceViewWeakReference.get();
                            if (surfaceView != null) {
                                surfaceView.mRenderer.onSurfaceDestroyed();
                            }
                            mSurfaceStatus = SurfaceStatus.surfaceDestroyed;
                            mSurfaceReady = false;
                            LOG(TAG, "GLThread : run : loop 2, destroy surface, notify");
                            mThreadLock.notifyAll();
                        } else if (mSurfaceStatus == SurfaceStatus.viewPause) {
                            LOG(TAG, "GLThread : run : loop 2, view pause");
                            HVRSurfaceView surfaceView = mSurfaceViewWeakReference.get();
                            if (surfaceView != null) {
                                surfaceView.mRenderer.onViewPause();
                            }
                            mSurfaceStatus = SurfaceStatus.viewPaused;
                            LOG(TAG, "GLThread : run : loop 2, view pause, notify");
                            mThreadLock.notifyAll();
                        } else if (mSurfaceStatus == SurfaceStatus.viewDestroy) {
                            LOG(TAG, "GLThread : run : loop 2, exit");
                            // The status is set to viewDestroyed before breaking out so
                            // requestExitAndWait can return; the flag is read once the lock is
                            // released.
                            mShouldExited = true;
                            mSurfaceStatus = SurfaceStatus.viewDestroyed;
                            LOG(TAG, "GLThread : run : loop 2, exit, notify");
                            mThreadLock.notifyAll();
                            break loop2;
                        } else {
                            LOG(TAG, "GLThread : run : loop 2, other status");
                        }
                    }
                }
                // True only after viewDestroy has been handled; the thread then ends without
                // running queued events or drawing.
                if (mShouldExited) {
                    LOG(TAG, "GLThread : run : loop 1, should exit");
                    mShouldExited = false;
                    LOG(TAG, "GLThread : run : end");
                    return;
                }
                LOG(TAG, "GLThread : run : loop 1, draw surface");
                // Queued runnables run in insertion order on this thread while mThreadLock is
                // held, so queueEvent calls from other threads wait for the drain, and a runnable
                // that queues another event extends the same drain.
                synchronized (mThreadLock) {
                    while (!mEventQueue.isEmpty()) {
                        mEventQueue.remove(0).run();
                    }
                }

                // onDrawFrame runs without mThreadLock, so request methods can take the lock and
                // set a new status while a frame is being drawn.
                HVRSurfaceView surfaceView = mSurfaceViewWeakReference.get();
                if (surfaceView != null) {
                    surfaceView.mRenderer.onDrawFrame();
                }
            }
        }
    }
}
