/*
 * Response of the agreement-signing query. It carries an int error code, an error message of
 * unconstrained type and a list of per-agreement sign records, each held in the nested
 * SignInfoEntity. Both classes are plain data holders with getters and setters, plus a toString
 * that prints every field for logging.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import java.util.List;

/**
 * @Package com.huawei.zhixuan.vmalldata.network.response
 * @ClassName: ProtocolInfoResponse
 * @Description: 获取智选用户卖场签署的协议版本-响应实体
 */

public class ProtocolInfoResponse extends BaseResponse {

    /**
     * errorCode defaults to 0 when the payload omits it. errorMessage is typed Object, so whatever
     * shape it arrives in is kept as is, and readers must check its type before using it as text.
     */
    private int errorCode;
    private Object errorMessage;
    /**
     * Stays null when never set, and toString then prints "signInfo=null".
     */
    private List<SignInfoEntity> signInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public List<SignInfoEntity> getSignInfo() {
        return signInfo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSignInfo(List<SignInfoEntity> signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * The message and the list are printed through their own toString methods. For a null list
     * this gives the literal "null".
     */
    @Override
    public String toString() {
        return "ProtocolInfoResponse{" +
                "errorCode=" + errorCode +
                ", errorMessage=" + errorMessage +
                ", signInfo=" + signInfo +
                '}';
    }

    /**
     * Static nested, so records can be created without an enclosing response instance.
     */
    public static class SignInfoEntity {

        private int agrType;
        private String country;
        private int branchId;
        private String language;
        private int version;
        /**
         * signTime is a long holding whatever number the payload supplied; no unit or epoch is
         * applied here.
         */
        private long signTime;
        /**
         * isAgree and needSign are primitive booleans that default to false, and their getters use
         * the get prefix (getIsAgree, getNeedSign) instead of is.
         */
        private boolean isAgree;
        /**
         * latestVersion and version are separate ints that both default to 0; nothing here
         * compares them.
         */
        private int latestVersion;
        private boolean needSign;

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

        public int getLatestVersion() {
            return latestVersion;
        }

        public boolean getNeedSign() {
            return needSign;
        }

        public long getSignTime() {
            return signTime;
        }

        public int getVersion() {
            return version;
        }

        public void setAgrType(int agrType) {
            this.agrType = agrType;
        }

        public void setBranchId(int branchId) {
            this.branchId = branchId;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setIsAgree(boolean isAgree) {
            this.isAgree = isAgree;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLatestVersion(int latestVersion) {
            this.latestVersion = latestVersion;
        }

        public void setNeedSign(boolean needSign) {
            this.needSign = needSign;
        }

        public void setSignTime(long signTime) {
            this.signTime = signTime;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * country and language are wrapped in single quotes so an empty string stays visible in
         * logs; a null prints as 'null'.
         */
        @Override
        public String toString() {
            return "SignInfoEntity{" +
                    "agrType=" + agrType +
                    ", country='" + country + '\'' +
                    ", branchId=" + branchId +
                    ", language='" + language + '\'' +
                    ", version=" + version +
                    ", signTime=" + signTime +
                    ", isAgree=" + isAgree +
                    ", latestVersion=" + latestVersion +
                    ", needSign=" + needSign +
                    '}';
        }
    }
}
