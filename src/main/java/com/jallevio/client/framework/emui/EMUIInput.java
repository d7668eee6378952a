/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it has text, and
 * empties itself when a touch is released over that icon. The constructors run initView, which
 * takes the icon from the layout or a default resource and registers this view as its own focus
 * and text listener. Focus changes and text edits both call setActionIconVisible, which swaps only
 * the right drawable. Callers can attach extra focus, touch and clear callbacks through the
 * setters.
 */
package com.jallevio.client.framework.emui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jallevio.client.framework.R;

import unnamed.Logger2;

/**
 * EditText带删除标志
 *
 */

public class EMUIInput extends EditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable clearDrawable;
    /**
     * Invoked only when the view gains focus, not when it loses it.
     */
    private OnFocusChangeListener focusChangedCallback;
    private OnTouchListener touchCallback;
    private ClearCallback clearListener;

    public EMUIInput(Context context) {
        this(context, null);
    }

    public EMUIInput(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EMUIInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Index 2 is the right drawable. It must be captured before setActionIconVisible(false)
        // removes it from the view.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.arrow_more);
        }
        // setCompoundDrawables uses the bounds already set on a drawable, so without this the icon
        // would not be sized.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        setActionIconVisible(false);

        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public OnTouchListener getOnTouchEventCallback() {
        return touchCallback;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger2.INSTANCE.info("EMUIInput", "onFocusChange");
        if (hasFocus) {
            // On gaining focus, the icon is shown only if the field already holds text.
            setActionIconVisible(getText().length() > 0);
            if (focusChangedCallback != null) {
                focusChangedCallback.onFocusChange(v, hasFocus);
            }
        } else {
            setActionIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger2.INSTANCE.info("EMUIInput", "onTextChanged s:" + s);
        // This runs on every edit, including setText(""), which hides the icon.
        setActionIconVisible(getText().length() > 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test applies only while the icon is shown.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone spans from the icon's left edge to the right padding. With width
                // 400, paddingRight 16 and an icon 48 wide, a release at x between 336 and 384
                // clears the field.
                boolean isInnerWidth = event.getX() > getWidth() - getPaddingRight()
                        - clearDrawable.getIntrinsicWidth();
                boolean touchable = isInnerWidth && event.getX() < getWidth() - getPaddingRight();
                if (touchable) {
                    if (null != clearListener) {
                        // The clear callback runs before the text is emptied, so it can still read
                        // the old text.
                        clearListener.onClear();
                    }
                    setText("");
                }
            }
        }
        if (null != touchCallback) {
            // The touch callback's return value is ignored, and the event always reaches
            // super.onTouchEvent.
            touchCallback.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Set active item icon
     *
     * @param visible visible
     */
    public void setActionIconVisible(boolean visible) {
        Drawable drawable = null;
        if (visible) {
            drawable = clearDrawable;
        }
        // The left, top and bottom drawables are passed through unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawable,
                getCompoundDrawables()[3]);
    }

    public void setOnFocusChangedCallback(OnFocusChangeListener callback) {
        focusChangedCallback = callback;
    }

    public void setOnTouchEventCallback(OnTouchListener callback) {
        touchCallback = callback;
    }

    public void setRecordInterface(ClearCallback callback) {
        this.clearListener = callback;
    }

    public interface ClearCallback {
        void onClear();
    }
}
