/*
 * Describes one open team-buy entry: who opened it (a display name and a head image URL), its team
 * code, how many places remain and three long time values. Callers set and read each field on its
 * own, with no checks between them.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * OpenTeamBuyInfo：字段为调用方读写的服务端 JSON 字段
 */
public class OpenTeamBuyInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * serverTime, teamBuyStopTime and distanceTime are longs that default to 0; nothing in this
     * class relates them to each other or fixes their unit.
     */
    private long serverTime;

    /**
     * The remaining count is kept as a String, so a caller that needs a number must parse it and
     * handle text that does not parse.
     */
    private String surplusTeamBuyNumber;

    private String displayName;

    private String headUrl;

    private String teamCode;

    private long teamBuyStopTime;

    private long distanceTime;

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getSurplusTeamBuyNumber() {
        return surplusTeamBuyNumber;
    }

    public void setSurplusTeamBuyNumber(String surplusTeamBuyNumber) {
        this.surplusTeamBuyNumber = surplusTeamBuyNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public long getTeamBuyStopTime() {
        return teamBuyStopTime;
    }

    public void setTeamBuyStopTime(long teamBuyStopTime) {
        this.teamBuyStopTime = teamBuyStopTime;
    }

    public long getDistanceTime() {
        return distanceTime;
    }

    public void setDistanceTime(long distanceTime) {
        this.distanceTime = distanceTime;
    }
}
