// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// AR Engine can't be used on this device; the subclasses tell why.
package com.huawei.hiar.exceptions;

public class ARUnavailableException extends RuntimeException {
}
