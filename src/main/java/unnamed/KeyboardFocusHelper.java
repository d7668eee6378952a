/*
 * Shares one focus listener across a group of EditText fields so the keyboard is hidden only when
 * focus has left all of them, then focuses the first field and shows the keyboard after 100 ms.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ViewUtils;

public final class KeyboardFocusHelper<S> {
    public static void setupFocusKeyboard(@NonNull final EditText... args) {
        if (args.length == 0) {
            return;
        }

        // Hide the keyboard once none of the fields has focus
        View.OnFocusChangeListener onFocusChangeListener = (v, hasFocus) -> {
            for (EditText editText : args) {
                if (editText.hasFocus()) {
                    return;
                }
            }
            ViewUtils.hideKeyboard(v, false);
        };

        for (EditText editText : args) {
            editText.setOnFocusChangeListener(onFocusChangeListener);
        }

        // An empty array returned earlier, so args[0] exists here.
        final View focusView = args[0];
        focusView.postDelayed(() -> ViewUtils.requestFocusAndShowKeyboard(focusView, false), 100L);
    }
}
