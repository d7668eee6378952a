/*
 * Carries five string lists, a string-to-string domain map, a result map, a success flag and a
 * request flag. Each collection starts as an empty instance, so getters return an empty list or
 * map rather than null until a setter replaces it. Setters keep the caller's collection itself and
 * getters return the live one, so changes made on either side are shared, and passing null to a
 * setter makes the matching getter return null.
 */
package com.jallevio.client.base.entities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhiteListEntity {
    /**
     * Fields have package access, so other classes in this package can read or replace them
     * directly without going through the setters.
     */
    int requestFlag;
    boolean success;
    List<String> whiteListStr = new ArrayList<>();
    List<String> loginwhiteListStr = new ArrayList<>();
    List<String> titleListStr = new ArrayList<>();
    List<String> mineTitleListStr = new ArrayList<>();
    List<String> rollbackBlackListStr = new ArrayList<>();
    /**
     * Declared as HashMap rather than Map, so setDomainList accepts only a HashMap.
     */
    HashMap<String, String> domainListStr = new HashMap<>();
    Map<String, Object> result = new HashMap<>();

    public HashMap<String, String> getDomainList() {
        return this.domainListStr;
    }

    public List<String> getLoginwhiteList() {
        return this.loginwhiteListStr;
    }

    public List<String> getMineTitleList() {
        return this.mineTitleListStr;
    }

    public int getRequestFlag() {
        return this.requestFlag;
    }

    public List<String> getRollbackBlackList() {
        return this.rollbackBlackListStr;
    }

    public List<String> getTitleList() {
        return this.titleListStr;
    }

    public List<String> getWhiteList() {
        return this.whiteListStr;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setDomainList(HashMap<String, String> domainList) {
        this.domainListStr = domainList;
    }

    public void setLoginwhiteList(List<String> loginwhiteList) {
        this.loginwhiteListStr = loginwhiteList;
    }

    public void setMineTitleList(List<String> mineTitleList) {
        this.mineTitleListStr = mineTitleList;
    }

    public void setRequestFlag(int requestFlag) {
        this.requestFlag = requestFlag;
    }

    public void setRollbackBlackListStr(List<String> rollbackBlackList) {
        this.rollbackBlackListStr = rollbackBlackList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTitleList(List<String> titleList) {
        this.titleListStr = titleList;
    }

    public void setWhiteList(List<String> whiteList) {
        this.whiteListStr = whiteList;
    }
}
