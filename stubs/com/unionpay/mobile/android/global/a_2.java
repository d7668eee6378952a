// Stand-in for the UnionPay SDK's global layout sizes (com.unionpay.mobile.android.global.a_2) that
// its resource table (mobile.android.resource.b) reads. The SDK's own screen setup would fill them;
// nothing here does, so they stay 0.
package com.unionpay.mobile.android.global;

public final class a_2 {
    public static float k;
    public static float n;
    public static float r;
    public static float t;
}
