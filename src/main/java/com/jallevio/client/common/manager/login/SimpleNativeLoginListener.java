/*
 * Adapter for INativeLoginListener: subclasses implement only success, and failure is ignored.
 */
package com.jallevio.client.common.manager.login;

/**
 * 可以选择失败成功的默认适配器.
 */
public abstract class SimpleNativeLoginListener implements INativeLoginListener {
    @Override
    public abstract void onNativeLoginSucceed();
    @Override
    public void onNativeLoginFailed() {
        // do nothing
    }
}
