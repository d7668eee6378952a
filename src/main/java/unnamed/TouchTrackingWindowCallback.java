/*
 * Wraps an existing Window.Callback and forwards each of its overridden callbacks to it unchanged,
 * recording touch data first in dispatchTouchEvent. On touch down it stamps the start time and
 * appends the raw screen position to a comma-separated history limited to three positions. On
 * touch up it records the end time, the press duration and the touch size. On cancel it records
 * the end time and size without a duration. All of this goes into the shared static
 * touchInfoHandle, so every wrapped window updates the same record, while event handling itself
 * still follows the wrapped callback's results.
 */
package unnamed;

import static com.huawei.vmall.oas.ars.SensorsData.touchInfoHandle;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TouchTrackingWindowCallback implements Window.Callback {

    /**
     * Receives every call after tracking; it must be non-null, since each method dereferences it
     * without a check.
     */
    public Window.Callback wrappedCallback;

    public TouchTrackingWindowCallback(Window.Callback wrappedCallback) {
        this.wrappedCallback = wrappedCallback;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return wrappedCallback.dispatchKeyEvent(event);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return wrappedCallback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction is not masked, so pointer actions such as a second finger going down match no
        // case and are only forwarded.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfoHandle.createTime = System.currentTimeMillis();
                long t = touchInfoHandle.createTime;
                String labels = touchInfoHandle.label;
                // Raw screen coordinates truncated to whole pixels and written as "x-y", for
                // example 120-455.
                String loc = (int) event.getRawX() + "-" + (int) event.getRawY();
                // keep only the last three touch-down positions
                if (labels != null && !labels.trim().isEmpty()) {
                    // Copied into an ArrayList because the list from Arrays.asList is fixed-size
                    // and add would throw. Example: label "1-1,2-2,3-3" plus 4-4 gives four
                    // entries, the sublist starts at index 1, and the label becomes "2-2,3-3,4-4".
                    List<String> locs = new ArrayList<>(Arrays.asList(labels.split(",")));
                    locs.add(loc);
                    int size = locs.size();
                    List<String> limited = size > 3 ? locs.subList(size - 3, size) : locs;
                    loc = TextUtils.join(",", limited);
                }
                // When there was no earlier label, the label becomes just this one position.
                touchInfoHandle.label = loc;
                break;
            case MotionEvent.ACTION_UP:
                touchInfoHandle.lastTime = System.currentTimeMillis();
                // Press duration in milliseconds, relying on createTime from the matching down
                // event; down at 1000 and up at 1250 gives 250.
                touchInfoHandle.count = touchInfoHandle.lastTime - touchInfoHandle.createTime;

                // getSize is the normalized contact size the device reports for the pointer.
                touchInfoHandle.ratio = event.getSize();
                touchInfoHandle.enabled = true;
                break;
            // Cancel computes no duration, so count keeps whatever value the previous up event
            // left.
            case MotionEvent.ACTION_CANCEL:
                touchInfoHandle.lastTime = System.currentTimeMillis();
                touchInfoHandle.ratio = event.getSize();
                touchInfoHandle.enabled = true;
                break;
            case MotionEvent.ACTION_MOVE:
            default:
        }

        // Forwarding happens after tracking for every action, and the wrapped callback's result
        // decides whether the event counts as consumed.
        return wrappedCallback.dispatchTouchEvent(event);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return wrappedCallback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return wrappedCallback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return wrappedCallback.dispatchTrackballEvent(event);
    }

    @Override
    @SuppressLint("NewApi")
    public void onActionModeFinished(ActionMode mode) {
        wrappedCallback.onActionModeFinished(mode);
    }

    @Override
    @SuppressLint("NewApi")
    public void onActionModeStarted(ActionMode mode) {
        wrappedCallback.onActionModeStarted(mode);
    }

    @Override
    public void onAttachedToWindow() {
        wrappedCallback.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        wrappedCallback.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        return wrappedCallback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return wrappedCallback.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        wrappedCallback.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, @NonNull MenuItem item) {
        return wrappedCallback.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, @NonNull Menu menu) {
        return wrappedCallback.onMenuOpened(featureId, menu);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        wrappedCallback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        wrappedCallback.onWindowFocusChanged(hasFocus);
    }

    @Override
    @SuppressLint("NewApi")
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return wrappedCallback.onWindowStartingActionMode(callback);
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback,
            int type) {
        return wrappedCallback.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onPanelClosed(int featureId, @NonNull Menu menu) {
        wrappedCallback.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, @NonNull Menu menu) {
        return wrappedCallback.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return wrappedCallback.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return wrappedCallback.onSearchRequested(searchEvent);
    }
}
