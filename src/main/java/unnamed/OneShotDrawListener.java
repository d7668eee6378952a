/*
 * Runs an action once, on the main thread, the first time a view draws. addDrawListener attaches
 * the draw listener either at once or after the view is attached to a window. The first onDraw
 * clears the stored view, posts the action to the front of the main queue and defers removing the
 * listener until the next global layout instead of removing it inside the draw callback.
 */
package unnamed;

import com.jallevio.client.apm.utils.BuildInfoUtils;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import java.util.concurrent.atomic.AtomicReference;

@SuppressLint("ObsoleteSdkInt")
@RequiresApi(api = 16)
public class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    public final AtomicReference<View> viewRef;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable action;

    public OneShotDrawListener(View v, Runnable action) {
        this.viewRef = new AtomicReference<>(v);
        this.action = action;
    }

    @SuppressLint("NewApi")
    public static boolean isViewAttached(View view) {
        // Below API 19 a non-null window token stands in for isAttachedToWindow.
        return BuildInfoUtils.getSdkInt() >= 19 ? view.isAttachedToWindow() : view.getWindowToken() != null;
    }

    public static void addDrawListener(View view, Runnable action) {
        OneShotDrawListener listener = new OneShotDrawListener(view, action);
        // On API 26 and above, or when the view is already attached with a live observer, the
        // listener goes on now; otherwise it is added from the first attach callback, and that
        // callback removes itself on attach or detach, so it runs at most once.
        if (BuildInfoUtils.getSdkInt() >= 26 || isViewAttachedAlive(view)) {
            view.getViewTreeObserver().addOnDrawListener(listener);
            return;
        }

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnDrawListener(listener);
                v.removeOnAttachStateChangeListener(this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
            }
        });
    }

    @Override
    public void onDraw() {
        // Clearing the reference atomically means a later onDraw, before removal takes effect,
        // finds null and returns, so the action runs only once.
        View view = viewRef.getAndSet(null);
        if (view == null) return;

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                removeDrawListener(view);
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Posting to the front puts the action ahead of messages already queued on the main
        // thread.
        mainHandler.postAtFrontOfQueue(action);
    }

    public static boolean isViewAttachedAlive(View view) {
        return view.getViewTreeObserver().isAlive() && isViewAttached(view);
    }

    private void removeDrawListener(View view) {
        view.getViewTreeObserver().removeOnDrawListener(this);
    }
}
