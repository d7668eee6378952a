package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that the share and poster panels are shown in: a Dialog with the given theme, whose
 * content view, window and listeners the callers set. Written from its callers.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
