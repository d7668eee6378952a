/*
 * Extends ResponseBean with a list of followed users. Each entry is a nested UserFollowVoListBean
 * holding an id, name, portrait, user type, and post and follower counts.
 */
package com.huawei.jallevio.data.bean.discover;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * AttentionContentDetail：字段为调用方读写的服务端 JSON 字段
 */
public class AttentionContentDetail extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored and returned by reference and null until set, so callers check for null before
     * iterating.
     */
    private List<UserFollowVoListBean> userFollowVoList;

    public List<UserFollowVoListBean> getUserFollowVoList() {
        return userFollowVoList;
    }

    public void setUserFollowVoList(List<UserFollowVoListBean> userFollowVoList) {
        this.userFollowVoList = userFollowVoList;
    }

    /**
     * UserFollowVoListBean
     */
    public static class UserFollowVoListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The nested fields have getters only, so only code that writes private fields directly
         * can fill them.
         */
        private String userId;
        private String userName;
        private String portraitUri;
        /**
         * userType, postNum and followerNum are primitive ints, so absent values read as 0.
         */
        private int userType;
        private int postNum;
        private int followerNum;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPortraitUri() {
            return portraitUri;
        }

        public int getUserType() {
            return userType;
        }

        public int getPostNum() {
            return postNum;
        }

        public int getFollowerNum() {
            return followerNum;
        }
    }
}
