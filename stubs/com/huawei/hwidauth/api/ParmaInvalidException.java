// Stand-in for the HwID auth SDK com.huawei.hwidauth.api.ParmaInvalidException: an auth request made
// with a missing parameter.
package com.huawei.hwidauth.api;

public class ParmaInvalidException extends Exception {
    public ParmaInvalidException(String message) {
        super(message);
    }
}
