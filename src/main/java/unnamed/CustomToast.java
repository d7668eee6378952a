/*
 * Wraps an Android Toast around an inflated custom layout whose message TextView callers style and
 * fill before calling show. The constructor picks one of three layouts. Later setters act either
 * on the Toast (duration, position, show, cancel) or on the shared textView (text, color,
 * alignment, background). An optional LineCountListener learns how many lines a message wrapped to
 * after setMessage.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.view.ShadowTextView;
import com.jallevio.client.framework.utils2.ToastUtils;

public class CustomToast {
    public TextView textView;
    public Toast toast;
    public LineCountListener listener;

    /**
     * isSquare picks the video layout and keeps the Toast's default position. Otherwise the
     * standard layout is pinned to the bottom with zero offsets. Both the Toast and the layout use
     * the application context, not the one passed in.
     */
    public CustomToast(Context context, boolean isSquare) {
        Context appContext = context.getApplicationContext();
        toast = new Toast(appContext);
        View layout = null;
        if (isSquare) {
            layout = LayoutInflater.from(appContext).inflate(R.layout.define_toast_video, null);
        } else {
            layout = LayoutInflater.from(appContext).inflate(R.layout.define_toast, null);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
        }

        textView = layout.findViewById(R.id.message);
        FontUtils.setTextSizeScaledWithMax(textView, 14.0F, 2.0F);

        toast.setView(layout);
    }

    /**
     * Inflates a third layout and keeps the Toast's default position, with the same text sizing as
     * the other constructor.
     */
    public CustomToast(Context context) {
        Context appContext = context.getApplicationContext();
        toast = new Toast(appContext);
        View layout = LayoutInflater.from(appContext).inflate(R.layout.define_toast_hm, null);
        textView = layout.findViewById(R.id.message);
        FontUtils.setTextSizeScaledWithMax(textView, 14.0F, 2.0F);
        toast.setView(layout);
    }

    public void cancel() {
        if (null == toast) {
            return;
        }
        toast.cancel();
    }

    /**
     * Only a ShadowTextView message changes. For a plain TextView, or a null context or view,
     * nothing happens.
     */
    public void setBackgroundColor(Context mContext, int colorResId) {
        if (null == mContext || null == textView) {
            return;
        }

        if (textView instanceof ShadowTextView) {
            ((ShadowTextView) textView).setTextViewBgColor(colorResId);
        }
    }

    public void setDuration(int duration) {
        if (null == toast) {
            return;
        }
        toast.setDuration(duration);
    }

    public void setMessage(String message) {
        textView.setText(message);

        if (listener != null) {
            // Posted to the view's queue so the line count is read later rather than straight
            // after setText, once the new text can be laid out.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLineCount(textView.getLineCount());
                }
            });
        }
    }

    public void setTextColor(Context mContext, int colorResId) {
        if (null == mContext || null == textView) {
            return;
        }
        textView.setTextColor(mContext.getResources().getColor(colorResId));
    }

    public void show() {
        if (null == toast) {
            return;
        }
        toast.show();
    }

    /**
     * Aligns text inside the message view, not the toast on screen; setGravityWithOffset moves the
     * toast.
     */
    public void setGravity(int gravity) {
        textView.setGravity(gravity);
    }

    /**
     * Positions the toast itself with no horizontal shift, using offset as the vertical offset.
     */
    public void setGravityWithOffset(int gravity, int offset) {
        toast.setGravity(gravity, 0, offset);
    }

    public void setLineCountListener(LineCountListener listener) {
        this.listener = listener;
    }

    public interface LineCountListener {
        void onLineCount(int lineCount);
    }

    /**
     * Hands the message view to the action synchronously; a null action is ignored.
     */
    public void dispatchTextView(ToastUtils.TextViewInterface action) {
        if (action != null) {
            action.onTextViewReady(textView);
        }
    }

}
