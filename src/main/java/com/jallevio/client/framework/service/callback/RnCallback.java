/*
 * Single-method listener that receives an integer type code and a message string.
 */
package com.jallevio.client.framework.service.callback;

public interface RnCallback {
    void listener(int type, String msg);
}
