// Stand-in for the HwID auth SDK com.huawei.hwidauth.api.ClearAccountResult: the result of clearing
// the SDK's signed-in account.
package com.huawei.hwidauth.api;

public class ClearAccountResult {
}
