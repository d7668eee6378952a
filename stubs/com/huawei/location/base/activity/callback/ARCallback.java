/*
 * Stand-in for the HMS location kit's activity recognition callback (com.huawei.location.base.
 * activity.callback.ARCallback, Huawei SDK, not served): the type the tree's callback holders keep.
 */
package com.huawei.location.base.activity.callback;

public interface ARCallback {
}
