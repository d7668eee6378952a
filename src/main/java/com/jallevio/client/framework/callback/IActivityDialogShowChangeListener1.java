/*
 * Listener told when a dialog shows or hides, with that dialog and an EditText.
 */
package com.jallevio.client.framework.callback;

import android.content.DialogInterface;
import android.widget.EditText;

public interface IActivityDialogShowChangeListener1 {

    void onDialogShowChanged(boolean isShowing, DialogInterface dialog, EditText editText);
}
