/*
 * Holds one string resource ID constant, equal to the other package's copy, in a non-instantiable
 * class.
 */
package com.huawei.appgallery.serviceverifykit;

public final class R$string {
    public static final int ag_sdk_cbg_root = 2131886197;

    private R$string() {
    }
}
