/*
 * Holds one string resource ID constant in a class that cannot be instantiated.
 */
package com.huawei.appgallery.markethomecountrysdk;

public final class R$string {
    public static final int ag_sdk_cbg_root = 2131886197;

    private R$string() {
    }
}
