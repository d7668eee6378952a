// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// The installed AR Engine service is older than this SDK needs.
package com.huawei.hiar.exceptions;

public class ARUnavailableServiceApkTooOldException extends ARUnavailableException {
}
