package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Watches the soft keyboard of the search page for its voice entry: the voice button sits on top
 * of the keyboard, so the page is told each time the keyboard opens (with its height) or closes.
 */
public class VoiceHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The page that places its voice entry over the keyboard.
     */
    public interface VoiceListener {
        void onKeyboardChanged(boolean visible, int height);
    }

    private static VoiceHelper instance;

    private final WeakReference<Activity> activityRef;
    private VoiceListener listener;
    private boolean released;
    private boolean keyboardVisible;
    private int keyboardHeight;

    private VoiceHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
        if (activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    /**
     * @return the helper last made, released or not, or null before the first getInstance(context)
     */
    public static synchronized VoiceHelper getInstance() {
        return instance;
    }

    /**
     * The watching helper of the page in front; a page that is not an activity gets one that
     * reports nothing.
     */
    public static synchronized VoiceHelper getInstance(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (instance == null || instance.released || (activity != null && instance.activityRef.get() != activity)) {
            if (instance != null) {
                instance.release();
            }
            instance = new VoiceHelper(activity);
        }
        return instance;
    }

    public void setListener(VoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Stops watching and drops the listener; the next getInstance(context) watches again.
     */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        Activity activity = activityRef.get();
        if (activity == null || listener == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = decorView.getRootView().getHeight();
        int height = rootHeight - visible.bottom;
        // The keyboard counts as open once it covers more than a quarter of the window.
        boolean shown = height > rootHeight / 4;
        if (shown != keyboardVisible || (shown && height != keyboardHeight)) {
            keyboardVisible = shown;
            keyboardHeight = shown ? height : 0;
            listener.onKeyboardChanged(shown, keyboardHeight);
        }
    }
}
