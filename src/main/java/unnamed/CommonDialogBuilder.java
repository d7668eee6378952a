package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.view.Builder;

/**
 * The app's common dialog builder under the name its callers use: framework.view.Builder, with
 * the dialog type and the show/dismiss listener set under their other names.
 */
public class CommonDialogBuilder extends Builder {
    private int minHeight;

    private int marginTop;

    private int gravity = -1;

    private int widthPercent;

    private View customView;

    public CommonDialogBuilder(Context context, int themeStyle) {
        super(context, themeStyle);
    }

    /**
     * The dialog type that create() lays the window out by.
     */
    public CommonDialogBuilder setType(int type) {
        this.themeStyle = type;
        return this;
    }

    /**
     * The smallest height of the message, in px, applied when the dialog is shown.
     */
    public CommonDialogBuilder setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    /**
     * Creates and shows the dialog.
     */
    public Dialog show() {
        Dialog shown = create();
        if (messageView != null && minHeight > 0) {
            messageView.setMinHeight(minHeight);
        }
        // a custom view takes the message's place
        if (customView != null && customPanel != null) {
            customPanel.addView(customView);
            customPanel.setVisibility(View.VISIBLE);
            if (messageView != null) {
                messageView.setVisibility(View.GONE);
            }
        }
        if (widthPercent > 0 && shown.getWindow() != null) {
            WindowManager.LayoutParams attributes = shown.getWindow().getAttributes();
            attributes.width = context.getResources().getDisplayMetrics().widthPixels * widthPercent / 100;
            shown.getWindow().setAttributes(attributes);
        }
        return shown;
    }

    public CommonDialogBuilder setTitleRes(int titleId) {
        setTitle(titleId);
        return this;
    }

    /**
     * The message, laid out in its box with the given Gravity, applied when the dialog is shown.
     */
    public CommonDialogBuilder setMessageWithGravity(CharSequence message, int gravity) {
        setMessage(message);
        return setGravity(gravity);
    }

    /**
     * The dialog's width as a percentage of the screen's, applied when the dialog is shown.
     */
    public CommonDialogBuilder setWidthPercent(int widthPercent) {
        this.widthPercent = widthPercent;
        return this;
    }

    /**
     * A view shown in the dialog's custom panel in place of the message.
     */
    public CommonDialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    /**
     * The gravity of the message text, applied when the dialog is created.
     */
    public CommonDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Space above the title, in px, applied when the dialog is created.
     */
    public CommonDialogBuilder setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    @Override
    public Dialog create() {
        Dialog created = super.create();
        if (titleView != null && marginTop > 0) {
            titleView.setPadding(titleView.getPaddingLeft(), marginTop, titleView.getPaddingRight(),
                titleView.getPaddingBottom());
        }
        if (messageView != null && gravity >= 0) {
            messageView.setGravity(gravity);
        }
        return created;
    }

    public CommonDialogBuilder setOnDismissListener(IActivityDialogShowChangeListener listener) {
        setShowChangeListener(listener);
        return this;
    }
}
