/*
 * Callback pair through which a native login reports success or failure.
 */
package com.jallevio.client.common.manager.login;

public interface INativeLoginListener {
    void onNativeLoginSucceed();

    void onNativeLoginFailed();
}
