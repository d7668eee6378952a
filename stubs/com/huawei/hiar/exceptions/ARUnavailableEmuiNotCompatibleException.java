// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// The system version can't run AR Engine.
package com.huawei.hiar.exceptions;

public class ARUnavailableEmuiNotCompatibleException extends ARUnavailableException {
}
