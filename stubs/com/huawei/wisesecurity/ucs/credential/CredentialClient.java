// Stand-in for the wisesecurity UCS SDK com.huawei.wisesecurity.ucs.credential.CredentialClient: the
// client that credential requests are made for.
package com.huawei.wisesecurity.ucs.credential;

public class CredentialClient {
}
