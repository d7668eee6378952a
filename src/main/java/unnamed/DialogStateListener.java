package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Told when an input dialog (AgreementDialogBuilder.setDialogStateListener) is shown (true) or
 * dismissed (false), with the dialog and its input field. Written from its callers.
 */
public interface DialogStateListener {
    void onDialogStateChanged(boolean state, DialogInterface dialog, EditText dialogText);
}
