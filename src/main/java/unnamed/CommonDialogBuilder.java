package unnamed;

import android.content.Context;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.view.Builder;

/**
 * The app's common dialog builder under the name its callers use: framework.view.Builder, with
 * the dialog type and the show/dismiss listener set under their other names.
 */
public class CommonDialogBuilder extends Builder {
    public CommonDialogBuilder(Context context, int themeStyle) {
        super(context, themeStyle);
    }

    /**
     * The dialog type that create() lays the window out by.
     */
    public CommonDialogBuilder setType(int type) {
        this.themeStyle = type;
        return this;
    }

    public CommonDialogBuilder setOnDismissListener(IActivityDialogShowChangeListener listener) {
        setShowChangeListener(listener);
        return this;
    }
}
