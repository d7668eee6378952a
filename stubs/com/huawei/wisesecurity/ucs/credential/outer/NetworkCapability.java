// Stand-in for the wisesecurity UCS SDK com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability:
// the network access a credential client is given.
package com.huawei.wisesecurity.ucs.credential.outer;

public interface NetworkCapability {
}
