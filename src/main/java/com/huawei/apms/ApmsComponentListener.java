/*
 * Declares an empty interface with no methods, usable only as a marker type.
 */
package com.huawei.apms;

public interface ApmsComponentListener {
}
