// Stand-in for the Huawei CaaS (call as a service) SDK com.huawei.caas.caasservice.HwCaasUtils: the
// call states a CaaS call reports.
package com.huawei.caas.caasservice;

public class HwCaasUtils {
    public enum CallState {
        NO_CALL, ACTIVE_CALL
    }
}
