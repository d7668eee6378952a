/*
 * Response that wraps a ZxUserInfo holding two values, whether the user is an authenticated
 * customer and a member grade string, with plain accessors on both levels.
 */
package com.huawei.zhixuan.vmalldata.network.response;

/**
 * @Package com.huawei.zhixuan.vmalldata.network.response
 * @ClassName: UserInfoResponse
 * @Description: 用户信息接口返回
 */

public class UserInfoResponse extends BaseResponse {

    private ZxUserInfo userInfo;

    public ZxUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ZxUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static nested; authCust defaults to false and custGrad to null when absent.
     */
    public static class ZxUserInfo {
        /**
         * 是否认证客户
         */
        private boolean authCust;

        /**
         * 用户会员级别
         */
        private String custGrad;

        public String getCustGrad() {
            return custGrad;
        }

        public boolean isAuthCust() {
            return authCust;
        }

        public void setAuthCust(boolean authCust) {
            this.authCust = authCust;
        }

        public void setCustGrad(String custGrad) {
            this.custGrad = custGrad;
        }
    }
}
