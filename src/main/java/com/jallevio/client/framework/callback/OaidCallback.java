package com.jallevio.client.framework.callback;

/**
 * oaid callback.
 */
public interface OaidCallback {
    /**
     * success.
     *
     * @param oaid oaid
     * @param isLAT isLAT
     */
    void onSuccuss(String oaid, boolean isLAT);

    /**
     * failed.
     *
     * @param reason param
     */
    void onFail(String reason);
}
