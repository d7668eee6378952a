/*
 * Serializable user profile snapshot: nickname, header image, an id string, a numeric grade, group
 * name and id, an auth flag and a first-login flag, all with plain accessors.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class UserInfoLevel implements Serializable {

    /**
     * Fixed stream identifier; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -6694183282561190359L;
    
    private String nickName;
    
    private String custHeaderImg;
    
    private String mpUid;
    
    /**
     * Primitive long, so it reads 0 when never set.
     */
    private long custGrad;
    
    private String groupName;
    
    /**
     * Read through isAuthCust, the boolean getter form, and defaults to false.
     */
    private boolean authCust;
    
    private String groupId;
    
    /**
     * A String rather than a boolean, so callers compare text; it is null when absent.
     */
    private String firstLoginFlag;
    
    public long getCustGrad() {
        return custGrad;
    }
    
    public String getCustHeaderImg() {
        return custHeaderImg;
    }
    
    public String getFirstLoginFlag() {
        return firstLoginFlag;
    }
    
    public String getGroupId() {
        return groupId;
    }
    
    public String getGroupName() {
        return groupName;
    }
    
    public String getMpUid() {
        return mpUid;
    }
    
    public String getNickName() {
        return nickName;
    }
    
    public boolean isAuthCust() {
        return authCust;
    }
    
    public void setAuthCust(boolean authCust) {
        this.authCust = authCust;
    }
    
    public void setCustGrad(long custGrad) {
        this.custGrad = custGrad;
    }
    
    public void setCustHeaderImg(String custHeaderImg) {
        this.custHeaderImg = custHeaderImg;
    }
    
    public void setFirstLoginFlag(String firstLoginFlag) {
        this.firstLoginFlag = firstLoginFlag;
    }
    
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    
    public void setMpUid(String mpUid) {
        this.mpUid = mpUid;
    }
    
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
