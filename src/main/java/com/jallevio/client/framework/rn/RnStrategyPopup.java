/*
 * Contract for a popup that can be shown, dismissed and told of configuration changes.
 */
package com.jallevio.client.framework.rn;

import android.content.res.Configuration;

public interface RnStrategyPopup {
    void show();

    void dismiss();

    void onConfigChanged(Configuration newConfig);
}
