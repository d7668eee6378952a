/*
 * Request body listing agreement entries to look up, plus a flag named for asking for their
 * versions; both start empty (null list, false) until set.
 */
package com.huawei.zhixuan.vmalldata.network.request;

import java.util.List;

public class ProtocolInfoRequest {

    private List<AgrInfoEntity> agrInfo;

    /**
     * A primitive boolean, so it defaults to false when setObtainVersion is never called.
     */
    private boolean obtainVersion;

    public List<AgrInfoEntity> getAgrInfo() {
        return agrInfo;
    }

    public boolean getObtainVersion() {
        return obtainVersion;
    }

    public void setAgrInfo(List<AgrInfoEntity> agrInfo) {
        this.agrInfo = agrInfo;
    }

    public void setObtainVersion(boolean obtainVersion) {
        this.obtainVersion = obtainVersion;
    }

    /**
     * Each setter returns this so an entry can be built in one chain, e.g. new
     * AgrInfoEntity().setAgrType(1).setCountry("CN"); branchId is a String here.
     */
    public static class AgrInfoEntity {

        private int agrType;

        private String branchId;

        private String country;

        public int getAgrType() {
            return agrType;
        }

        public String getBranchId() {
            return branchId;
        }

        public String getCountry() {
            return country;
        }

        public AgrInfoEntity setAgrType(int agrType) {
            this.agrType = agrType;
            return this;
        }

        public AgrInfoEntity setBranchId(String branchId) {
            this.branchId = branchId;
            return this;
        }

        public AgrInfoEntity setCountry(String country) {
            this.country = country;
            return this;
        }
    }

}
