// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// The AR Engine service is not installed.
package com.huawei.hiar.exceptions;

public class ARUnavailableServiceNotInstalledException extends ARUnavailableException {
}
