/*
 * Wraps an EditText so that it shows a clear icon at the right end while it has focus and holds
 * non-blank text, and empties the text when a touch is released on that icon. The view registers
 * itself with the superclass as text watcher and focus listener. The overridden setters store at
 * most one caller watcher and one focus listener, which it calls after its own icon update.
 * iconShown tracks whether the icon sits in the right compound-drawable slot, which makes show and
 * hide idempotent.
 */
package com.jallevio.client.framework.view.base;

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
import com.jallevio.client.framework.utils.BaseUtils;

public class JallevioClearEdit extends EditText
        implements TextWatcher, View.OnFocusChangeListener {

    public Drawable clearIcon;
    public TextWatcher userTextWatcher;
    public View.OnFocusChangeListener userFocusListener;
    public int iconPadding;
    public int iconWidth;
    public int iconHeight;
    public boolean iconShown;
    public boolean focused;

    public JallevioClearEdit(final Context context) {
        this(context, null);
    }

    public JallevioClearEdit(final Context context, final AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        initView(context);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        this.userFocusListener = listener;
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Replaces any earlier caller watcher rather than adding one, so only the most recent
        // watcher receives callbacks.
        userTextWatcher = watcher;
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (watcher != null && watcher == userTextWatcher) {
            userTextWatcher = null;
        } else {
            // Other watchers are removed from the superclass list as usual.
            super.removeTextChangedListener(watcher);
        }
    }

    public final void initView(final Context context) {
        this.iconPadding = BaseUtils.dpToPx(context, 8);

        this.iconWidth = BaseUtils.dpToPx(context, 18);
        this.iconHeight = BaseUtils.dpToPx(context, 18);
        // Calls the superclass methods directly, because the overrides in this class would only
        // store the listener and not register it.
        super.addTextChangedListener(this);
        super.setOnFocusChangeListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (userTextWatcher != null) {
            userTextWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Set before the check because shouldShowClear reads this flag, so losing focus always
        // hides the icon.
        this.focused = hasFocus;
        if (!shouldShowClear(getText())) {
            hideClearIcon();
        } else {
            showClearIcon();
        }

        if (this.userFocusListener != null) {
            this.userFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(
            final CharSequence s,
            final int start,
            final int count,
            final int after) {
        if (userTextWatcher != null) {
            userTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (!shouldShowClear(s)) {
            hideClearIcon();
        } else {
            showClearIcon();
        }

        if (userTextWatcher != null) {
            userTextWatcher.afterTextChanged(s);
        }
    }

    public final boolean shouldShowClear(Editable s) {
        // The blank test reads the view's current text; s is only checked for null.
        return focused && null != s && !BaseUtils.isBlankString(getText().toString());
    }

    /**
     * Whether the horizontal touch position lies on the visible clear icon.
     */
    public final boolean isTouchOnClearIcon(float x, float y) {
        Drawable icon = this.clearIcon;
        if (icon != null && iconShown) {
            Rect bounds = icon.getBounds();
            float right = getRight();
            // x is in view coordinates. With an 18dp icon and 8dp padding at density 2, a 400 px
            // view placed at left 0 accepts x from 400 - 36 - 16 = 348 to 400. y is not checked.
            if (x >= right - getLeft() - (bounds.right - bounds.left) - iconPadding && x <= right) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (isTouchOnClearIcon(event.getX(), event.getY())) {
                    // Clearing triggers afterTextChanged, which hides the icon. The event still
                    // goes to the superclass below.
                    this.setText("");
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    public final void showClearIcon() {
        if (iconShown) {
            return;
        }
        this.iconShown = true;
        Drawable[] oldDrawable = this.getCompoundDrawables();

        if (clearIcon == null) {
            // Loaded once, on first show. The bounds shift the icon left by iconPadding and keep
            // its width at iconWidth.
            clearIcon = getContext().getResources().getDrawable(R.drawable.icon_delete);
            clearIcon.setBounds(-iconPadding, 0, iconWidth - iconPadding, iconHeight);
        }

        // Keeps the left, top and bottom drawables and puts the icon in the right slot.
        setCompoundDrawables(oldDrawable[0], oldDrawable[1], clearIcon, oldDrawable[3]);
        setCompoundDrawablePadding(iconPadding);
    }

    public final void hideClearIcon() {
        if (!iconShown) {
            return;
        }

        iconShown = false;
        // Only the right slot is cleared; the left, top and bottom ones that showClearIcon kept stay.
        Drawable[] oldDrawable = this.getCompoundDrawables();
        setCompoundDrawables(oldDrawable[0], oldDrawable[1], null, oldDrawable[3]);
    }

}
