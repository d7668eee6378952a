// Stand-in for the ARS risk-control SDK's shared sensor state (com.huawei.vmall.oas.ars, Huawei
// SDK, not served): written from its callers, the SDK's own pieces in unnamed/.
package com.huawei.vmall.oas.ars;

import unnamed.TimingInfo;

public class SensorsData {
    /**
     * Milliseconds between two sensor reports; the server may set 1000 to 600000, and the
     * shortest is the start.
     */
    public static int interval = 1000;

    /**
     * The latest touch, filled by the window callback that watches touches.
     */
    public static TimingInfo touchInfoHandle = new TimingInfo();

    public static String sdevid;
}
