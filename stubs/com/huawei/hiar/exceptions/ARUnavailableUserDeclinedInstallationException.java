// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// The user declined to install the AR Engine service.
package com.huawei.hiar.exceptions;

public class ARUnavailableUserDeclinedInstallationException extends ARUnavailableException {
}
