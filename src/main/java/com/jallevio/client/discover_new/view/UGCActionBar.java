/*
 * Shows a title bar with a left image button, a right image button and a title, and lays it out
 * from ugc_actionbar_layout with 16 dp side padding. Each button click is turned into a ClickType
 * and passed to the one registered OnActionBarItemClickListener, if there is one.
 */
package com.jallevio.client.discover_new.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.discover_new.R;

import unnamed.AppGlobals;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

public class UGCActionBar extends LinearLayout implements View.OnClickListener {
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView contentTitle;
    private UGCActionBar.OnActionBarItemClickListener mListener;

    public UGCActionBar(Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs once per
        // instance.
        this(context, null, 0);
    }

    public UGCActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UGCActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // AppGlobals.getScreenType() runs before inflation. The bar gets 16 dp horizontal padding on both
        // sides.
        AppGlobals.getScreenType();
        // Inflation must come before the findViewById calls, which read the views it adds to this
        // layout.
        View.inflate(getContext(), R.layout.ugc_actionbar_layout, this);
        leftButton = (ImageView) findViewById(R.id.ugc_left_btn);
        rightButton = (ImageView) findViewById(R.id.ugc_right_btn);
        contentTitle = (TextView) findViewById(R.id.ugc_title);
        setPadding(BaseUtils.dpToPx(getContext(), 16.0F), 0, BaseUtils.dpToPx(getContext(), 16.0F), 0);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public TextView getContentTitle() {
        return contentTitle;
    }

    public ImageView getLeftButton() {
        return leftButton;
    }

    public ImageView getRightButton() {
        return rightButton;
    }

    @Override
    public void onClick(View v) {
        // Defaults to LEFT_BTN, so a click from an unexpected view is logged and still reported as
        // LEFT_BTN.
        ClickType clickType = ClickType.LEFT_BTN;
        if (v.getId() == R.id.ugc_left_btn) {
            clickType = ClickType.LEFT_BTN;
        } else if (v.getId() == R.id.ugc_right_btn) {
            clickType = ClickType.RIGHT_BTN;
        } else {
            Logger2.INSTANCE.info("UGCActionBar", "onClick else");
        }
        // With no listener set, button clicks are dropped.
        if (mListener != null) {
            mListener.onClick(clickType);
        }
    }

    /**
     * Holds a single listener; a new one replaces the old one, and null stops the callbacks.
     */
    public void setActionBarItemClickListener(UGCActionBar.OnActionBarItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Takes a string resource id; the overload below takes the text directly.
     */
    public void setTitle(int res) {
        contentTitle.setText(res);
    }

    public void setTitle(CharSequence res) {
        contentTitle.setText(res);
    }

    public enum ClickType {
        LEFT_BTN, RIGHT_BTN
    }

    public interface OnActionBarItemClickListener {
        void onClick(ClickType clickType);
    }
}
