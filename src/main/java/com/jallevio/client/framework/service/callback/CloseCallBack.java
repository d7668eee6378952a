/*
 * Declares a single argument-free notification method, onClose, for implementers.
 */
package com.jallevio.client.framework.service.callback;

public interface CloseCallBack {
    void onClose();
}
