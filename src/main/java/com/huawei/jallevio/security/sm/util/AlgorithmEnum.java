/*
 * Enumerates the signature and encryption algorithm choices, each holding a name string that
 * getName returns and a description string stored alongside it.
 */
package com.huawei.jallevio.security.sm.util;

/**
 * Supported signature and encryption algorithms.
 */
public enum AlgorithmEnum {
    ALGORITHM_SM3WITHSM2("SM3WithSM2", "国密签名算法"),
    ALGORITHM_SHA256WITH_RSA("SHA256WithRSA", "国际签名算法"),
    ALGORITHM_SM4_SM2("SM4_SM2", "国密加密算法"),
    ALGORITHM_AES_RSA("AES_RSA", "国际加密算法");

    AlgorithmEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    private final String name;

    private final String desc;

    /**
     * 获取算法名称
     *
     * @return 返回算法名称
     */
    public String getName() {
        // Returns the first constructor argument, for example "SM4_SM2" for ALGORITHM_SM4_SM2, not
        // the constant's own identifier.
        return name;
    }
}
