// Stand-in for the Huawei CaaS SDK com.huawei.caas.messageservice.HwCaasShareCallBack: told how the
// share service's start (a: failed with a code, b: ready with its handler), release (c) and each
// send (d) end.
package com.huawei.caas.messageservice;

public interface HwCaasShareCallBack {
    void a(int retCode);

    void b(HwCaasShareHandler shareHandler);

    void c();

    void d(HwShareUtils$SendResultEnum sendResult);
}
