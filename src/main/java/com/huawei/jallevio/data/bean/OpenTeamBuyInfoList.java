/*
 * Groups open team-buy entries under one sbomCode, so a caller holding several lists can tell
 * which code each list belongs to.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;
import java.io.Serializable;

/**
 * OpenTeamBuyInfoList：字段为调用方读写的服务端 JSON 字段
 */
public class OpenTeamBuyInfoList implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sbomCode;

    /**
     * The list is returned as stored, not copied, and stays null until set.
     */
    private List<OpenTeamBuyInfo> openTeamBuyInfos;

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public List<OpenTeamBuyInfo> getOpenTeamBuyInfos() {
        return openTeamBuyInfos;
    }

    public void setOpenTeamBuyInfos(List<OpenTeamBuyInfo> openTeamBuyInfos) {
        this.openTeamBuyInfos = openTeamBuyInfos;
    }
}
