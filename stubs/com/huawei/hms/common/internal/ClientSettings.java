/*
 * Stand-in for HMS Core's client settings (com.huawei.hms.common.internal.ClientSettings, Huawei
 * SDK, not served): handed unchanged from a client builder to the client it builds.
 */
package com.huawei.hms.common.internal;

public class ClientSettings {
}
