package com.jallevio.client.comment.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.TextAttribute;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Delegating {@code InputConnection} that turns single-character backward deletion into DEL key events
 * and adjusts the composing region.
 */
public class TagDeletingInputConnection extends InputConnectionWrapper {

    public final SelectionAdjuster selectionAdjuster;

    /**
     * mutable is passed straight to InputConnectionWrapper.
     */
    public TagDeletingInputConnection(InputConnection target, boolean mutable, SelectionAdjuster adjuster) {
        super(target, mutable);
        selectionAdjuster = adjuster;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return deleteBackward(beforeLength, afterLength);
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        // With no adjuster, both bounds pass through unchanged.
        final int newStart = selectionAdjuster != null ? selectionAdjuster.adjustStart((start)) : start;
        final int newEnd = selectionAdjuster != null ? selectionAdjuster.adjustEnd(end) : end;
        return super.setComposingRegion(newStart, newEnd);
    }

    @Override
    public boolean setComposingText(@NonNull CharSequence text, int newCursorPosition, @Nullable TextAttribute textAttribute) {
        return super.setComposingText(text, newCursorPosition, textAttribute);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // Single-character backward deletion takes the same path as deleteSurroundingText; other
        // sizes are delegated in code points.
        if (beforeLength == 1 && afterLength == 0) {
            return deleteBackward(beforeLength, afterLength);
        }
        return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    public final boolean deleteBackward(int beforeLength, int afterLength) {
        // Single-character backward deletion is sent as DEL key events.
        if (beforeLength == 1 && afterLength == 0) {
            // Sending DOWN and UP key events lets the view's key listener refuse to delete into a
            // tag. UP is sent only if DOWN returned true. Other deletion sizes skip that listener.
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        // Other deletions are delegated
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    /**
     *
     * Adjusts the bounds of the composing region
     *
     */
    public interface SelectionAdjuster {

        /**
         * adjust the start of the composing region
         *
         * @param currLength currLength
         * @return length
         */
        int adjustStart(int currLength);

        /**
         * adjust the end of the composing region
         *
         * @param currLength length
         * @return length
         */
        int adjustEnd(int currLength);
    }
}
