/*
 * Listener that gets a dialog together with the text its editor posts.
 */
package com.jallevio.client.framework.callback;

import android.app.Dialog;

public interface IActivityDialogPostEditorTextListener {

    void onPostEditorText(Dialog dialog, String text);
}
