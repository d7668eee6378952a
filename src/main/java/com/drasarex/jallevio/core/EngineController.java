/*
 * Relays engine events to the listeners held in the ListenerManager singleton. Color-button clicks
 * are forwarded to each registered EngineListener, while errors go once to every
 * ModelProcessListener.
 */
package com.drasarex.jallevio.core;

import com.drasarex.sdk.utils.LogUtil;
import com.drasarex.jallevio.listener.EngineListener;
import com.drasarex.jallevio.listener.ListenerManager;
import com.drasarex.jallevio.listener.ModelProcessListener;

import java.util.List;

public class EngineController implements EngineListener {
    private boolean isError = false;
    public EngineController() {

    }
    @Override
    public void clickColorButton(ColorSelect colorButton) {
        // Iterates the manager's own list, so listeners registered later are included on the next
        // click.
        List<EngineListener> list = ListenerManager.Instance().getEngineListenerList();
        for (EngineListener listener : list) {
            listener.clickColorButton(colorButton);
        }
    }

    public void clickModel() {
        List<EngineListener> list = ListenerManager.Instance().getEngineListenerList();
        for (EngineListener listener : list) {
            // Only logs, once per registered listener; the listeners themselves are not called.
            LogUtil.Logi("clickModel");
        }
    }

    public void onError() {
        // isError latches on the first call and nothing in this class resets it, so later errors
        // are dropped.
        if (isError) {
            return;
        }
        isError = true;
        List<ModelProcessListener> list = ListenerManager.Instance().getModelProcessListenerList();
        for (ModelProcessListener listener : list) {
            // Every error is reported with the fixed code 1.
            listener.onError(1);
            LogUtil.Logi("onError:1");
        }
    }
}
