/*
 * Runs a callback on the main thread after the first draw of a view's tree. awaitFirstDraw
 * registers the listener at once; on API levels below O with a view that is not ready, it
 * registers it on attach instead. onDraw takes the pending view with getAndSet, so only the first
 * draw acts. It posts the callback to the front of the main queue and puts off removing itself
 * until the next global layout.
 */
package com.jallevio.client.apm.frame;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import com.jallevio.client.apm.utils.BuildInfoUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * FirstDrawDoneListener
 */
@SuppressLint("ObsoleteSdkInt")
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class FirstDrawDoneListener implements ViewTreeObserver.OnDrawListener {
    /**
     * Holds the view until the first draw and is null after that, which turns every later onDraw
     * into a no-op.
     */
    public final AtomicReference<View> pendingView;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable drawCallback;

    @SuppressLint("NewApi")
    public static boolean isViewAttached(View view) {
        // API 19 and above ask isAttachedToWindow; older levels treat a non-null window token as
        // attached.
        if (BuildInfoUtils.getSdkInt() >= 19) {
            return view.isAttachedToWindow();
        }
        return view.getWindowToken() != null;
    }

    /**
     * FirstDrawDoneListener
     */
    public FirstDrawDoneListener(View view, Runnable drawCallback) {
        this.pendingView = new AtomicReference<>(view);
        this.drawCallback = drawCallback;
    }

    /**
     * await FirstDraw
     */
    public static void awaitFirstDraw(View decor, Runnable callback) {
        final FirstDrawDoneListener listener = new FirstDrawDoneListener(decor, callback);
        if (BuildInfoUtils.getSdkInt() < Build.VERSION_CODES.O && !isViewReady(decor)) {
            // 注意OnDrawListener不是纯粹的View运行时回调，在Android8.0之前，当View未Attach时，OnDrawListener不起作用。
            // 必须延迟注册
            decor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.getViewTreeObserver().addOnDrawListener(listener);
                    // Removes itself after the first attach so the draw listener is added only
                    // once; a detach before any attach also removes it, and then the draw listener
                    // is never added.
                    v.removeOnAttachStateChangeListener(this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                }
            });
        } else {
            decor.getViewTreeObserver().addOnDrawListener(listener);
        }
    }

    @Override
    public void onDraw() {
        View drawDoneView = pendingView.getAndSet(null);
        if (drawDoneView == null) {
            return;
        }
        FirstDrawDoneListener finalDrawListener = this;
        // OnDrawListener是当View树的任何部分被绘制时就会被调用；
        // 它不能保证在特定视图绘制时会被调用。在视图绘制完成后添加OnGlobalLayoutListener，
        // 以便在下一次传递开始时删除OnDrawListener。
        // 这可以确保在第一个绘制的早期移除OnDrawListener,而不是我们试图在OnDrawListener内部删除自身。
        drawDoneView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                finalDrawListener.removeDrawListener(drawDoneView);
                drawDoneView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Posted at the front of the queue so the callback runs ahead of messages already waiting
        // on the main thread.
        mainHandler.postAtFrontOfQueue(drawCallback);
    }

    /**
     * Ready means the tree observer is still alive and the view is attached to a window.
     */
    public static boolean isViewReady(View view) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        return observer.isAlive() && isViewAttached(view);
    }

    private void removeDrawListener(View drawDoneView) {
        ViewTreeObserver observer = drawDoneView.getViewTreeObserver();
        // 不在onDraw()中移除，而是在下一次全局布局时移除
        observer.removeOnDrawListener(this);
    }
}
