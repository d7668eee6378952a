// Stand-in for the wisesecurity KFS SDK com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider: the
// platform key store, named as java.security names its key store type and provider.
package com.huawei.wisesecurity.kfs.crypto.key;

public enum KeyStoreProvider {
    ANDROID_KEYSTORE("AndroidKeyStore", "AndroidKeyStore");

    private final String name;

    private final String providerName;

    KeyStoreProvider(String name, String providerName) {
        this.name = name;
        this.providerName = providerName;
    }

    public String getName() {
        return name;
    }

    public String getProviderName() {
        return providerName;
    }
}
