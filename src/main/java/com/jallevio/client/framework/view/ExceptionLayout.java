/*
 * Shows a tip image with one line of text for one of three cases: no network, a busy server or
 * empty content. Every constructor chains to the three-argument one, which inflates the layout
 * into this view and finds both child views through initView. setExceptionType then maps a case to
 * a string and drawable pair, applies them through showTip and makes the view visible.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;

import com.jallevio.client.framework.utils2.FontUtils;

public class ExceptionLayout extends LinearLayout {
    public ImageView tipImageView;

    public TextView tipTextView;

    public enum ExceptionType {
        /**
         * 网络异常
         */
        NETWORK_EXCEPTION,

        /**
         * 服务器异常
         */
        SERVER_EXCEPTION,

        /**
         * 空
         */
        EMPTY_EXCEPTION
    }

    public ExceptionLayout(Context context) {
        this(context, null);
    }

    public ExceptionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExceptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs once from the constructor; both view fields stay null until it has run, so showTip and
     * setExceptionType depend on it.
     */
    public final void initView() {
        inflate(getContext(), R.layout.exception_layout, this);
        tipImageView = findViewById(R.id.exception_imageTipView);
        tipTextView = findViewById(R.id.exception_textTipView);
        FontUtils.setTextSizeScaled(tipTextView, 12.0F);

    }

    /**
     * Both arguments are resource ids: the first is a string for the text view, the second a
     * drawable for the image.
     */
    public final void showTip(int tipText, int tipId) {
        tipTextView.setText(tipText);
        tipImageView.setImageResource(tipId);
    }

    /**
     * select exception view, null shows the empty content view
     *
     * @param exceptionType
     */
    public void setExceptionType(ExceptionType exceptionType) {
        // A null case falls back to the empty-content tip instead of failing in the switch.
        if (exceptionType == null) {
            exceptionType = ExceptionType.EMPTY_EXCEPTION;
        }

        switch (exceptionType) {
            case EMPTY_EXCEPTION:
                showTip(R.string.discovery_empty_content_txt,
                        R.drawable.discover_empty_content_icon);
                break;
            case SERVER_EXCEPTION:
                showTip(R.string.discovery_busy_txt, R.drawable.discover_busy);
                break;
            case NETWORK_EXCEPTION:
                showTip(R.string.discovery_no_net_txt, R.drawable.discover_not_net);
                break;
            default:
                break;
        }
        // Visibility is set last, so a hidden layout appears already holding the new tip.
        this.setVisibility(View.VISIBLE);
    }

}
