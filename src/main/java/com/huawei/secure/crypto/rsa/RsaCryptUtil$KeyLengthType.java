/*
 * Lists private and public key variants for two RSA key lengths, 2048 and 3072.
 */
package com.huawei.secure.crypto.rsa;

public enum RsaCryptUtil$KeyLengthType
{
    TYPE2048PRI,
    TYPE2048PUB,

    TYPE3072PRI,
    TYPE3072PUB,
    ;

}
