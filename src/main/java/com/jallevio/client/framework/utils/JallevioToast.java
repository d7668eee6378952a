/*
 * Wraps an Android Toast around a custom inflated view whose message TextView is the one view
 * every other method changes. The two-argument constructor picks a video or a bottom-anchored
 * default layout, and the one-argument constructor uses a third layout; all three get the same
 * text sizing. Setters forward to either the toast or the TextView. setText also reports the
 * rendered line count when a listener is registered, so setTextLineListener must be called before
 * setText for the callback to fire.
 */
package com.jallevio.client.framework.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.view.ShadowTextView;

/**
 * jallevio toast
 */
public class JallevioToast {
    public Toast mToast;
    public TextView mTextView;
    public TextLineListener mListener;

    /**
     * JallevioToast
     *
     * @param context   Context
     * @param isVideoCk boolean
     */
    public JallevioToast(Context context, boolean isVideoCk) {
        // The application context is used for both the toast and the inflater, so neither keeps a
        // reference to the context passed in.
        Context app = context.getApplicationContext();
        mToast = new Toast(app);

        View view;
        if (isVideoCk) {
            view = LayoutInflater.from(app).inflate(R.layout.define_toast_video, null);
        } else {
            view = LayoutInflater.from(app).inflate(R.layout.define_toast, null);
            // Only the default layout is pinned to the bottom; the video layout keeps the toast's
            // own default position.
            mToast.setGravity(Gravity.BOTTOM, 0, 0);
        }
        mTextView = view.findViewById(R.id.message);
        // Both constructors make this same sizing call, so every layout starts from the same base
        // size and cap.
        FontUtils.setTextSizeScaledWithMax(mTextView, 14.0F, 2.0F);
        mToast.setView(view);
    }

    /**
     * JallevioToast
     *
     * @param context Context
     */
    public JallevioToast(Context context) {
        Context app = context.getApplicationContext();
        mToast = new Toast(app);
        View view = LayoutInflater.from(app).inflate(R.layout.define_toast_hm, null);
        mTextView = view.findViewById(R.id.message);
        FontUtils.setTextSizeScaledWithMax(mTextView, 14.0F, 2.0F);
        mToast.setView(view);
    }

    /**
     * setTextBgColor
     *
     * @param context Context
     * @param color    int
     */
    public void setTextBgColor(Context context, int color) {
        if (context == null) {
            return;
        }
        // A background colour can only be applied when the layout's message view is a
        // ShadowTextView; for other views the call does nothing, and the context is checked but
        // not otherwise used.
        if (mTextView != null && (mTextView instanceof ShadowTextView)) {
            ((ShadowTextView) mTextView).setTextViewBgColor(color);
        }
    }

    /**
     * cancel
     */
    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     *  setTextColor
     *
     * @param context Context
     * @param color   int
     */
    public void setTextColor(Context context, int color) {
        if (context == null) {
            return;
        }
        if (mTextView != null) {
            // The color argument is a colour resource id, resolved through the context's
            // resources, not a raw ARGB value.
            mTextView.setTextColor(context.getResources().getColor(color));
        }
    }

    /**
     *  setDuration
     *
     * @param millisecond int
     */
    public void setDuration(int millisecond) {
        if (mToast != null) {
            mToast.setDuration(millisecond);
        }
    }

    /**
     * show
     */
    public void show() {
        if (mToast != null) {
            mToast.show();
        }
    }

    /**
     * setText
     *
     * @param text set text
     */
    public void setText(String text) {
        mTextView.setText(text);
        if (mListener == null) {
            return;
        }
        // getLineCount is only meaningful after the new text has been laid out, so the query is
        // queued on the view to run after the current pass; the listener gets the count
        // asynchronously.
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                mListener.onLineCountChanged(mTextView.getLineCount());
            }
        });
    }

    /**
     * setTextGravity
     *
     * @param gravity gravity
     */
    public void setTextGravity(int gravity) {
        mTextView.setGravity(gravity);
    }

    /**
     * setGravity
     *
     * @param gravity gravity
     * @param yOffset y
     */
    public void setGravity(int gravity, int yOffset) {
        // The horizontal offset is always 0; only the vertical offset can be chosen.
        mToast.setGravity(gravity, 0, yOffset);
    }

    public interface TextLineListener {
        /**
         * changed
         *
         * @param lineCount lineCount
         */
        void onLineCountChanged(int lineCount);
    }

    /**
     * The listener is only read inside setText, so text set before registration produces no
     * callback.
     */
    public void setTextLineListener(TextLineListener listener) {
        mListener = listener;
    }

    /**
     * applyTextView
     *
     * @param textViewInterface TextViewInterface
     */
    public void applyTextView(ToastUtils.TextViewInterface textViewInterface) {
        // Hands the message TextView to a caller for customisation beyond these setters; a null
        // callback is ignored.
        if (textViewInterface != null) {
            textViewInterface.onTextViewReady(mTextView);
        }
    }
}
