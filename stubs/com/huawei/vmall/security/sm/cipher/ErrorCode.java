// Stand-in for the error code type of the maker's SM cipher library
// (com.huawei.vmall.security.sm.cipher, not served): written from its one caller,
// JallevioSecurityException, which reads a code's message and its toString(). No caller names a
// code, so none is declared.
package com.huawei.vmall.security.sm.cipher;

public interface ErrorCode {
    String getMessage();
}
