/*
 * Reports either success or refusal, the latter with the refused permission strings as an array.
 */
package com.drasarex.jallevio.util;

public interface PermissionCallback {
    void onPermissionSuccess();

    void onPermissionRefuse(String[] refusePer);
}
