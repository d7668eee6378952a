// Stand-in for the wisesecurity KFS SDK com.huawei.wisesecurity.kfs.crypto.signer.SignAlg: signature
// algorithms by family, with their JCA names.
package com.huawei.wisesecurity.kfs.crypto.signer;

public enum SignAlg {
    HMAC_SHA256("HMAC", "HmacSHA256");

    private final String family;

    private final String transformation;

    SignAlg(String family, String transformation) {
        this.family = family;
        this.transformation = transformation;
    }

    /**
     * The preferred algorithm of a family such as "HMAC", or null for a family it has none of.
     */
    public static SignAlg getPreferredAlg(String family) {
        for (SignAlg alg : values()) {
            if (alg.family.equalsIgnoreCase(family)) {
                return alg;
            }
        }
        return null;
    }

    public String getTransformation() {
        return transformation;
    }
}
