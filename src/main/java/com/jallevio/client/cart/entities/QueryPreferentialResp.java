/*
 * Response holder with a numeric code, a message and a map from string keys to lists of
 * PrefereBuyInfo offers.
 */
package com.jallevio.client.cart.entities;

import java.util.List;
import java.util.Map;

public class QueryPreferentialResp {
    private int code;
    private String msg;
    /**
     * The map and its lists are handed out by reference and stay null until set, so readers need a
     * null check before looking up a key's offers.
     */
    private Map<String,List<PrefereBuyInfo>> prefereBuyInfoMap;
    public int getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }
    public Map<String, List<PrefereBuyInfo>> getPrefereBuyInfoMap() {
        return prefereBuyInfoMap;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setPrefereBuyInfoMap(Map<String,List<PrefereBuyInfo>> prefereBuyInfoMap) {
        this.prefereBuyInfoMap = prefereBuyInfoMap;
    }
    
}
