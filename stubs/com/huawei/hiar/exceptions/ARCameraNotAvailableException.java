// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// The camera that a session needs can't be opened.
package com.huawei.hiar.exceptions;

public class ARCameraNotAvailableException extends RuntimeException {
}
