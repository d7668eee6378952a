// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// The app's SDK is older than the installed service needs.
package com.huawei.hiar.exceptions;

public class ARUnavailableClientSdkTooOldException extends ARUnavailableException {
}
