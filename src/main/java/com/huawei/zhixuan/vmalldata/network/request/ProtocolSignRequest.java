/*
 * Request body carrying a list of sign entries, each recording an agreement type, branch, country,
 * language and a yes/no choice; the list stays null until setSignInfo is called.
 */
package com.huawei.zhixuan.vmalldata.network.request;

import java.util.List;

public class ProtocolSignRequest {

    private List<SignInfoEntity> signInfo;

    public List<SignInfoEntity> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<SignInfoEntity> signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * Setters return this for chaining, as in new SignInfoEntity().setAgrType(1).setIsAgree(true);
     * unlike the entry in ProtocolInfoRequest, branchId here is an int.
     */
    public static class SignInfoEntity {

        private int agrType;

        /**
         * Defaults to 0 when setBranchId is not called.
         */
        private int branchId;

        private String country;

        /**
         * Defaults to false, so an entry built without setIsAgree reports no agreement; the getter
         * is named getIsAgree rather than isAgree.
         */
        private boolean isAgree;

        private String language;

        public int getAgrType() {
            return agrType;
        }

        public int getBranchId() {
            return branchId;
        }

        public String getCountry() {
            return country;
        }

        public boolean getIsAgree() {
            return isAgree;
        }

        public String getLanguage() {
            return language;
        }

        public SignInfoEntity setAgrType(int agrType) {
            this.agrType = agrType;
            return this;
        }

        public SignInfoEntity setBranchId(int branchId) {
            this.branchId = branchId;
            return this;
        }

        public SignInfoEntity setCountry(String country) {
            this.country = country;
            return this;
        }

        public SignInfoEntity setIsAgree(boolean isAgree) {
            this.isAgree = isAgree;
            return this;
        }

        public SignInfoEntity setLanguage(String language) {
            this.language = language;
            return this;
        }
    }
}
