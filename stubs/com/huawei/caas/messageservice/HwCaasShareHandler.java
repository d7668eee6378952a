// Stand-in for the Huawei CaaS SDK com.huawei.caas.messageservice.HwCaasShareHandler: sends a share
// message of a type into the running call. Only a started share service hands one out, and a plain
// host has none, so nothing is ever sent.
package com.huawei.caas.messageservice;

public class HwCaasShareHandler {
    public boolean b(int shareType, WebPageShareMsg message) {
        return false;
    }
}
