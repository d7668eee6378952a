/*
 * Response body that carries a message string and a map whose String keys each lead to a list of
 * PrefereBuyInfo entries, reached through plain getters and setters.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import java.util.List;
import java.util.Map;

public class PreferentialResponse extends BaseResponse {

    private String msg;
    /**
     * Readers must handle both a key missing from the map and a map that was never set and is
     * still null.
     */
    private Map<String, List<PrefereBuyInfo>> prefereBuyInfoMap;

    public String getMsg() {
        return msg;
    }

    public Map<String, List<PrefereBuyInfo>> getPrefereBuyInfoMap() {
        return prefereBuyInfoMap;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPrefereBuyInfoMap(Map<String, List<PrefereBuyInfo>> prefereBuyInfoMap) {
        this.prefereBuyInfoMap = prefereBuyInfoMap;
    }
}
