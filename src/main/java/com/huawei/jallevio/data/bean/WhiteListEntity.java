/*
 * Mutable bean that holds several string lists, a string-to-string map, a success flag and an int
 * request flag. Each getter returns the field itself rather than a copy, and each setter replaces
 * the field with the caller's object. A list or map fetched from one holder is therefore shared
 * with it.
 */
package com.huawei.jallevio.data.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WhiteListEntity 
{
    /**
     * Each list starts as an empty ArrayList, so its getter returns a non-null list until a setter
     * passes null.
     */
    List<String> whiteListStr = new ArrayList<String>();
    
    List<String> loginwhiteListStr = new ArrayList<String>();
    
    List<String> titleListStr = new ArrayList<String>();
    
    List<String> mineTitleListStr = new ArrayList<String>();
    
    List<String> rollbackBlackListStr = new ArrayList<String>();
    
    /**
     * Starts as an empty HashMap, and setDomainList replaces it with whatever map is passed,
     * including null.
     */
    HashMap<String, String> domainListStr = new HashMap<String, String>();
    
    /**
     * Stays false until setSuccess is called, because primitive booleans default to false.
     */
    boolean success;
    
    /**
     * Defaults to 0, and setRequestFlag checks no range.
     */
    int requestFlag;
    
    public List<String> getWhiteList() {
        return whiteListStr;
    }

    public List<String> getLoginwhiteList() {
        return loginwhiteListStr;
    }

    public List<String> getTitleList() {
        return titleListStr;
    }

    public List<String> getMineTitleList() {
        return mineTitleListStr;
    }

    public List<String> getRollbackBlackList() {
        return rollbackBlackListStr;
    }

    public HashMap<String, String> getDomainList() {
        return domainListStr;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getRequestFlag() {
        return requestFlag;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getWhiteList.
     */
    public void setWhiteList(List<String> whiteStr) {
        this.whiteListStr = whiteStr;
    }
    
    public void setLoginwhiteList(List<String> loginwhiteStr)
    {
        this.loginwhiteListStr = loginwhiteStr;
    }
    
    public void setTitleList(List<String> titleList)
    {
        this.titleListStr = titleList;
    }
    
    public void setMineTitleList(List<String> titleList) {
        this.mineTitleListStr = titleList;
    }
    
    public void setRollbackBlackListStr(List<String> rollbackBlackListStr) {
        this.rollbackBlackListStr = rollbackBlackListStr;
    }
    
    public void setDomainList(HashMap<String, String> domainList)
    {
        this.domainListStr = domainList;
    }

    public void setSuccess(boolean result)
    {
        this.success = result;
    }

    public void setRequestFlag(int requestFlag)
    {
        this.requestFlag = requestFlag;
    }
}
