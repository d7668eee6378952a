package unnamed;

import android.view.View;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;

/**
 * Shows and hides a page's in-layout progress view, telling the page's dialog listener that a
 * blocking view is showing (so the page ignores back-to-top and similar taps meanwhile).
 */
public final class ProgressUtils {
    private ProgressUtils() {
    }

    public static void showProgress(View progressLayout, IActivityDialogShowChangeListener listener) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.mActivityDialogOnDismissListener(true, null);
        }
    }

    public static void hideProgress(View progressLayout, IActivityDialogShowChangeListener listener) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.mActivityDialogOnDismissListener(false, null);
        }
    }
}
