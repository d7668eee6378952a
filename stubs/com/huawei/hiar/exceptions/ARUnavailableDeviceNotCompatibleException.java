// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// The device can't run AR Engine.
package com.huawei.hiar.exceptions;

public class ARUnavailableDeviceNotCompatibleException extends ARUnavailableException {
}
