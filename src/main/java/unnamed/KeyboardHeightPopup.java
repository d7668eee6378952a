/*
 * Measures where the visible window area ends while the soft keyboard opens and closes. It does
 * this with a popup that has zero width and full height, shown over the activity's content root.
 * The expected order of calls is construct, setObserver, start, and finally close. Every global
 * layout pass on the popup's content view reads the bottom of the visible display frame and
 * adjusts it for some devices. It then records the value for the current orientation and passes it
 * to the observer.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

public class KeyboardHeightPopup extends PopupWindow {
    public Activity activity;

    public View contentView;

    public int landscapeHeight; // 键盘的横屏高度

    public KeyboardHeightListener observer;

    public int portraitHeight; // 键盘的竖屏高度

    public View rootView;

    public KeyboardHeightPopup(Activity activity) {
        super(activity); // 传参数
        LogManager.LogFacade.logInfo("KeyboardHeightProvider", "KeyboardHeightProvider");
        this.activity = activity;
        LayoutInflater layoutInflater = null;
        // If no LayoutInflater is available, the constructor returns early and leaves contentView
        // and rootView null.
        if ((activity.getSystemService("layout_inflater") instanceof LayoutInflater)) {
            layoutInflater = (LayoutInflater) activity
                    .getSystemService("layout_inflater");
        }
        if (layoutInflater == null) {
            return;
        }
        View inflate =
                layoutInflater.inflate(R.layout.popupwindow, null, false);
        this.contentView = inflate;
        setContentView(inflate);
        setSoftInputMode(21);
        setInputMethodMode(1);
        setHeight(-1);
        setWidth(0);
        this.rootView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                // The static accessor lets the anonymous listener reach the outer instance's field
                // and method.
                if (KeyboardHeightPopup.getContentView(KeyboardHeightPopup.this) != null) {
                    KeyboardHeightPopup.dispatchGlobalLayout(KeyboardHeightPopup.this);
                }
            }
        });
    }

    public void setObserver(KeyboardHeightListener observer) {
        this.observer = observer;
    }

    public void close() {
        // The observer is cleared before dismissing, so layout passes that arrive during or after
        // the dismiss notify no one.
        this.observer = null;
        dismiss();
    }

    public void start() {
        LogManager.LogFacade.logInfo("KeyboardHeightProvider", "start");
        // The popup is shown only once, and only after the content root is attached to a window.
        // If it is not yet attached, start does nothing and can be called again later.
        if (!isShowing() && this.rootView.getWindowToken() != null) {
            // A transparent ColorDrawable is used as the background.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(this.rootView, 0, 0, 0);
        }
    }

    public static View getContentView(KeyboardHeightPopup popup) {
        return popup.contentView;
    }

    public static void dispatchGlobalLayout(KeyboardHeightPopup popup) {
        popup.handleGlobalLayout();
    }

    public final void handleGlobalLayout() {
        Point point = new Point();
        // The display size is only logged. The value reported to the observer comes from the
        // visible frame below.
        this.activity.getWindowManager().getDefaultDisplay().getSize(point);
        LogManager.LogFacade.logInfo("KeyboardHeightProvider", "handleOnGlobalLayout 内容区域宽高:" + point.x + " " + point.y);
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        int orientation = getOrientation();
        int bottom = rect.bottom;
        // On vivo devices running API 26 or 27, when the window supports the feature that
        // ViewUtils3 checks, the status bar height is subtracted from the bottom.
        if ("vivo".equals(DeviceUtils.getBrand())) {
            int sdkInt = Build.VERSION.SDK_INT;
            if ((sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) && ViewUtils3.isFeatureSupported(this.activity.getWindow())) {
                bottom -= ViewUtils3.getStatusBarHeight(this.activity);
            }
        }
        // On tablets with full-screen gestures, a bottom that lies within one navigation-bar
        // height of the screen height is set to the full screen height. For example, with a screen
        // of 2000 and a bar of 100, a bottom of 1950 is at least 1900, so it becomes 2000.
        if (DeviceUtils.isTablet(this.activity) && ViewUtils3.isFullScreenGesture(this.activity)) {
            int screenHeight = BaseUtils.getScreenHeight();
            if (bottom >= screenHeight - UIViewUtils.getNavigationBarHeight(this.activity)) {
                bottom = screenHeight;
            }
        }
        // A bottom of zero is passed on to the observer but is not stored. Other values go into
        // the field for the current orientation.
        if (bottom == 0) {
            notifyHeightChanged(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.portraitHeight = bottom;
            notifyHeightChanged(bottom, orientation);
        } else {
            this.landscapeHeight = bottom;
            notifyHeightChanged(bottom, orientation);
        }
    }

    public final void notifyHeightChanged(int height, int orientation) {
        LogManager.LogFacade.logInfo("KeyboardHeightProvider", "notifyKeyboardHeightChanged height:" + height + " observer:" + this.observer);
        // The observer is read into a local once, so the null check and the call see the same
        // reference.
        KeyboardHeightListener listener = this.observer;
        if (listener != null) {
            listener.onKeyboardHeightChanged(height, orientation);
        }
    }

    public final int getOrientation() {
        return this.activity.getResources().getConfiguration().orientation;
    }
}
