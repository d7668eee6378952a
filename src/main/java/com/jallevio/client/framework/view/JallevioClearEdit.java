/*
 * An EditText that shows a clear icon in the right compound-drawable slot while it has focus and
 * holds text, and empties itself when a touch is released over that icon. During init the view
 * registers itself with the superclass as a text watcher and as its focus listener. Each text or
 * focus change re-decides the icon's visibility and is then forwarded to one caller-supplied
 * watcher or focus listener kept in a field. The icon drawable is loaded on first show and reused
 * after that.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jallevio.client.framework.R;

import unnamed.CommonUtils2;

public class JallevioClearEdit extends EditText implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Null until the first showClearIcon call, so isClearTouched reports no hit before the icon
     * has ever appeared.
     */
    private Drawable clearIcon;
    /**
     * Lets showClearIcon and hideClearIcon return early instead of resetting compound drawables
     * that are already in the wanted state.
     */
    private boolean iconShown;
    /**
     * Last value given to onFocusChange; shouldShowIcon requires it to be true.
     */
    private boolean focused;
    private int iconPadding;
    private int iconWidth;
    private int iconHeight;

    /**
     * The caller's listener is stored here rather than registered on the superclass, which keeps
     * this view as the focus listener the superclass actually calls.
     */
    private OnFocusChangeListener focusListener;
    /**
     * Holds only one watcher; a second addTextChangedListener call replaces the first.
     */
    private TextWatcher textWatcher;

    public JallevioClearEdit(Context context) {
        this(context, null);
    }

    public JallevioClearEdit(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default attribute keeps the standard EditText appearance.
        super(context, attrs, android.R.attr.editTextStyle);
        init(context);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isClearTouched(event.getX(), event.getY())) {
                //单击事件，清空文本框
                setText("");
            }
        }
        // The event still reaches super even after clearing, so normal cursor and focus handling
        // runs.
        return super.onTouchEvent(event);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        textWatcher = watcher;
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        // Only the stored watcher is dropped here; any other watcher goes to the superclass's own
        // removal.
        if (watcher != null && watcher == textWatcher) {
            textWatcher = null;
        } else {
            super.removeTextChangedListener(watcher);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusListener = l;
    }

    private void init(Context context) {
        iconPadding = CommonUtils2.dpToPx(context, 8.0F);
        iconWidth = CommonUtils2.dpToPx(context, 18.0F);
        iconHeight = CommonUtils2.dpToPx(context, 18.0F);
        // Must go through super, because the overrides above would only store this view as the
        // caller's watcher and it would never be called.
        super.addTextChangedListener(this);
        super.setOnFocusChangeListener(this);
    }

    private boolean isClearTouched(float x, float y) {
        if (clearIcon == null || !iconShown) {
            return false;
        }
        Rect bound = clearIcon.getBounds();
        float rightX = getRight();
        // Hit when x lies within the icon width plus iconPadding of the right edge; e.g. left 0,
        // right 400, icon width 36 and padding 16 give hits for x from 348 to 400.
        if (x >= rightX - getLeft() - (bound.right - bound.left) - iconPadding && x <= rightX) {
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Visibility is updated before forwarding, so the caller's watcher already sees the new
        // icon state.
        if (shouldShowIcon(s)) {
            showClearIcon();
        } else {
            hideClearIcon();
        }
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored first because shouldShowIcon reads focused.
        focused = hasFocus;
        if (shouldShowIcon(getText())) {
            showClearIcon();
        } else {
            hideClearIcon();
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    private void hideClearIcon() {
        if (!iconShown) {
            return;
        }
        iconShown = false;
        // Only the right slot is cleared; left, top and bottom drawables are kept.
        Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
    }

    private void showClearIcon() {
        if (iconShown) {
            return;
        }
        iconShown = true;
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (clearIcon == null) {
            clearIcon = getContext().getResources().getDrawable(
                    R.drawable.icon_delete);
            // Shifted left by iconPadding while keeping iconWidth as its width; e.g. padding 16
            // and width 36 give bounds -16 to 20.
            clearIcon.setBounds(-iconPadding, 0, iconWidth - iconPadding, iconHeight);
        }
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], clearIcon, compoundDrawables[3]);
        setCompoundDrawablePadding(iconPadding);
    }

    private boolean shouldShowIcon(Editable s) {
        // s is only null-checked; emptiness is judged on the view's current getText().
        return focused && s != null && !CommonUtils2.isEmpty(getText().toString());
    }
}
