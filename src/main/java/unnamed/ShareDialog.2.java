/*
 * A Dialog that clears the window's own dim flag and instead asks ViewUtils3 to dim on show and
 * undim on dismiss. The undim step is installed only inside setOnDismissListener, so it runs only
 * after that method has been called. Passing null is enough, since the wrapper is installed either
 * way.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShareDialog extends Dialog {
    public Context context;

    /**
     * Static accessor the anonymous dismiss listener uses to reach this dialog's context.
     */
    public static Context contextOf(ShareDialog shareDialog) {
        return shareDialog.context;
    }

    public final void setContext(Context context2) {
        this.context = context2;
    }

    public ShareDialog(@NonNull Context context2, int i) {
        super(context2, i);
        setContext(context2);
    }

    @Override
    public void show() {
        // 2 is the dim-behind window flag
        getWindow().clearFlags(2);
        ViewUtils3.applyDimmingAsync(this.context, true);
        super.show();
    }

    @Override
    public void setOnDismissListener(@Nullable final DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Undims first, then forwards to the caller's listener when one was given.
                ViewUtils3.applyDimmingAsync(ShareDialog.contextOf(ShareDialog.this), false);
                DialogInterface.OnDismissListener listener = onDismissListener;
                if (listener != null) {
                    listener.onDismiss(dialogInterface);
                }
            }
        });
    }
}
