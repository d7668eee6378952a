package com.jallevio.client.framework.inter;

import android.graphics.drawable.Drawable;

/**
 * interface to get drawable
 */
public interface IDialogInterface {
    /**
     * callback when succeed
     *
     * @param drawable passed drawable
     */
    void onSuccess(Drawable drawable);

    /**
     * callback when failed
     */
    void onError();

}
