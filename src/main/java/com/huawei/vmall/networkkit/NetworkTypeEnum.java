/*
 * The two HTTP stacks that NetworkKitConfig chooses between.
 */
package com.huawei.vmall.networkkit;

public enum NetworkTypeEnum {
    OK_HTTP, NETWORK_KIT
}
