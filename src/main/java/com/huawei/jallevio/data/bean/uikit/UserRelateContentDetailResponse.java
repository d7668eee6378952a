/*
 * Holds a response made of a list of DiscoverContentDetail items, a follow status, a follower
 * count, an IP location string, an info text and two result codes. isSuccess is the only method
 * that combines fields.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.annotations.SerializedName;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;

import java.util.List;

public class UserRelateContentDetailResponse {

    private int code;

    private List<DiscoverContentDetail> contentDetailList;

    /**
     * A boxed Integer, so it is null when never set, unlike the int codes, which default to 0.
     * followerNum behaves the same way.
     */
    private Integer followStatus;

    private Integer followerNum;

    private String info;

    private String ipLocation;

    private int resultCode;

    /**
     * Gson maps this field from the JSON key user_related_type.
     */
    @SerializedName("user_related_type")
    private int userRelatedType;

    public int getCode() {
        return this.code;
    }

    public List<DiscoverContentDetail> getContentDetailList() {
        return this.contentDetailList;
    }

    public Integer getFollowStatus() {
        return this.followStatus;
    }

    public Integer getFollowerNum() {
        return this.followerNum;
    }

    public String getInfo() {
        return this.info;
    }

    public String getIpLocation() {
        return this.ipLocation;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public int getUserRelatedType() {
        return this.userRelatedType;
    }

    /**
     * Needs both codes to be 0: code 0 with resultCode 0 gives true, while code 0 with resultCode
     * 7 gives false. Because both ints default to 0, an object whose codes were never set also
     * reports success.
     */
    public boolean isSuccess() {
        return this.code == 0 && this.resultCode == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContentDetailList(List<DiscoverContentDetail> contentDetailList) {
        this.contentDetailList = contentDetailList;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public void setFollowerNum(Integer followerNum) {
        this.followerNum = followerNum;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIpLocation(String ipLocation) {
        this.ipLocation = ipLocation;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setUserRelatedType(int userRelatedType) {
        this.userRelatedType = userRelatedType;
    }
}
