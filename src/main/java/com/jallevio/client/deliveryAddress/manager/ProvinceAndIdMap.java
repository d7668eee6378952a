/*
 * Serializable holder for a string-to-string code map; the getter returns the stored HashMap
 * itself, so changes made through it alter this object.
 */
package com.jallevio.client.deliveryAddress.manager;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 省市区代码映射关系
 */

public class ProvinceAndIdMap implements Serializable {
    private HashMap<String, String> pkeyId;

    public HashMap<String, String> getPkeyId() {
        return pkeyId;
    }

    public void setPkeyId(HashMap<String, String> pkeyId) {
        this.pkeyId = pkeyId;
    }
}
