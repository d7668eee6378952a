/*
 * Wraps an input method connection. A single-character backward delete becomes a DEL key down and
 * up pair, so the view sees a key press. A Listener can remap composing region bounds before they
 * reach the wrapped connection. All other calls pass through unchanged.
 */
package com.jallevio.client.comment.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.TextAttribute;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * evaluate view input
 *
 */
public class EvaluateInputConnection extends InputConnectionWrapper {
    /**
     * May be null; setComposingRegion then forwards the offsets as given.
     */
    public final Listener listener;

    public EvaluateInputConnection(InputConnection target, boolean mutable, Listener listener) {
        super(target, mutable);
        this.listener = listener;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Every surrounding-text delete is routed through sendBackspace, which decides between a
        // key event and a plain delete.
        return this.sendBackspace(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // A single code point delete becomes a DEL key event, as in deleteSurroundingText; larger
        // deletes go through the code point based super call with the same counts.
        if (beforeLength == 1 && afterLength == 0) {
            return this.sendBackspace(beforeLength, afterLength);
        }
        return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    @Override
    public boolean setComposingText(@NonNull CharSequence text,
                                    int newCursorPosition, @Nullable TextAttribute textAttribute) {
        return super.setComposingText(text, newCursorPosition, textAttribute);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        // Each bound is mapped separately. With a null listener, a region of 3 to 7 is forwarded
        // as 3 to 7.
        int newStart = listener != null ? listener.mapStart(start) : start;
        int newEnd = listener != null ? listener.mapEnd(end) : end;

        return super.setComposingRegion(newStart, newEnd);
    }

    public final boolean sendBackspace(int beforeLength, int afterLength) {
        boolean result = true;

        //只向前删除一个字符时，改为发送退格键按下和抬起事件
        if (beforeLength == 1 && afterLength == 0) {
            // Because of &&, the UP event is sent only if the DOWN event returned true. The result
            // is false if either one fails.
            result = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        } else {
            result = super.deleteSurroundingText(beforeLength, afterLength);
        }

        return result;
    }

    /**
     * Translates composing region bounds. mapStart and mapEnd are each called once per
     * setComposingRegion.
     */
    public interface Listener {
        int mapEnd(int end);

        int mapStart(int start);
    }
}
