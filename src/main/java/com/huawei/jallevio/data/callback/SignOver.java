/*
 * Callback with one method, no arguments and no result, for signalling that signing is over.
 */
package com.huawei.jallevio.data.callback;

public interface SignOver {
    void onSignOver();
}
