/*
 * Stand-in for the HMS location kit's download description (com.huawei.location.lite.common.util.
 * filedownload.DownLoadFileBean, Huawei SDK, not served): the type the tree's download filter and
 * listener receive.
 */
package com.huawei.location.lite.common.util.filedownload;

public class DownLoadFileBean {
}
