/*
 * Mutable holder of five string lists plus requestFlag, rnActivityNum and success. Every field is
 * public and also has accessors, and the list accessors' names drop the fields' Str suffix.
 */
package com.jallevio.client.framework.data.whitelist;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用跳转白名单类
 *
 */
public class WhiteListEntity {
    /**
     * 应用跳转白名单列表
     */
    public List<String> whiteListStr = new ArrayList<>();
    /**
     * 应用跳转需登录白名单列表
     */
    public List<String> loginwhiteListStr = new ArrayList<>();
    /**
     * 应用title跳转白名单列表
     */
    public List<String> titleListStr = new ArrayList<>();

    /**
     * 应用mine title跳转白名单列表
     */
    public List<String> mineTitleListStr = new ArrayList<>();

    /**
     * app回退黑名单列表
     */
    public List<String> rollbackBlackListStr = new ArrayList<>();

    /**
     * Defaults to 0, and this class gives no meaning to any of its values.
     */
    public int requestFlag;

    /**
     * Starts at 2 instead of 0, so a caller reading it before any setter has run gets 2.
     */
    public int rnActivityNum = 2;

    /**
     * 接口查询结果
     */
    public boolean success;

    /**
     * getLoginwhiteList
     *
     * @return List<String>
     */
    public List<String> getLoginwhiteList() {
        // Returns the stored list itself rather than a copy; a fresh entity holds the empty
        // ArrayList from the field initializer, but a setter can replace it with null.
        return loginwhiteListStr;
    }

    /**
     * getMineTitleList
     *
     * @return List<String>
     */
    public List<String> getMineTitleList() {
        return mineTitleListStr;
    }

    public int getRequestFlag() {
        return requestFlag;
    }

    public int getRnActivityNum() {
        return rnActivityNum;
    }

    /**
     * getRollbackBlackList
     *
     * @return List<String>
     */
    public List<String> getRollbackBlackList() {
        return rollbackBlackListStr;
    }

    /**
     * getTitleList
     *
     * @return List<String>
     */
    public List<String> getTitleList() {
        return titleListStr;
    }

    /**
     * getWhiteList
     *
     * @return List<String>
     */
    public List<String> getWhiteList() {
        return whiteListStr;
    }

    /**
     * isSuccess
     *
     * @return boolean
     */
    public boolean isSuccess() {
        // Returns false until setSuccess(true) is called, because a boolean field defaults to
        // false.
        return success;
    }

    /**
     * 设置应用跳转需登录白名单列表
     *
     * @param loginwhiteListStr loginwhiteListStr
     */
    public void setLoginwhiteList(List<String> loginwhiteListStr) {
        // Stores the given list reference directly, so later changes the caller makes to that list
        // show through this entity.
        this.loginwhiteListStr = loginwhiteListStr;
    }

    public void setMineTitleList(List<String> mineTitleListStr) {
        this.mineTitleListStr = mineTitleListStr;
    }

    public void setRequestFlag(int requestFlag) {
        this.requestFlag = requestFlag;
    }

    public void setRnActivityNum(int rnActivityNum) {
        this.rnActivityNum = rnActivityNum;
    }

    public void setRollbackBlackListStr(List<String> rollbackBlackListStr) {
        this.rollbackBlackListStr = rollbackBlackListStr;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTitleList(List<String> titleListStr) {
        this.titleListStr = titleListStr;
    }

    public void setWhiteList(List<String> whiteListStr) {
        this.whiteListStr = whiteListStr;
    }
}
