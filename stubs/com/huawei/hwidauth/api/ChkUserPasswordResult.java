// Stand-in for the HwID auth SDK com.huawei.hwidauth.api.ChkUserPasswordResult: the result of a
// password check.
package com.huawei.hwidauth.api;

public class ChkUserPasswordResult {
}
