// Stand-in for the wisesecurity UCS SDK com.huawei.wisesecurity.ucs.credential.Credential: a credential
// with its wrapped key-encryption key and the algorithm it was wrapped with.
package com.huawei.wisesecurity.ucs.credential;

public class Credential {
    private byte[] kekBytes;

    private int alg;

    public byte[] getKekBytes() {
        return kekBytes;
    }

    public int getAlg() {
        return alg;
    }
}
