package com.jallevio.client.framework.callback;

import unnamed.ResultCallback8;

/**
 * oaid callback.
 */
public interface OaidCallback extends ResultCallback8 {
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
