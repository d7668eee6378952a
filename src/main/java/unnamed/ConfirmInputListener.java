package unnamed;

import android.app.Dialog;

/**
 * Receives the text of an input dialog (AgreementDialogBuilder.setInput) when it is confirmed.
 * Written from its callers.
 */
public interface ConfirmInputListener {
    void onConfirmInput(Dialog dialog, String text);
}
