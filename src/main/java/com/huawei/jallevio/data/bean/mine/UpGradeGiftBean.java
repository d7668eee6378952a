/*
 * Models a result with a code, a success flag, a count and a list of gift-right entries, each
 * entry described by the nested LstgiftRightsBean. Both classes are plain field holders. count is
 * stored on its own and nothing ties it to the list's size, so code that reads both must not
 * assume they agree.
 */
package com.huawei.jallevio.data.bean.mine;

import java.util.ArrayList;
import java.util.List;

public class UpGradeGiftBean {
    private String code;
    private int count;
    private boolean success;
    /**
     * Starts as an empty ArrayList, so getLstgiftRights returns a list that can be iterated
     * without a null check unless setLstgiftRights is later given null.
     */
    private List<LstgiftRightsBean> lstgiftRights = new ArrayList<>();

    /**
     * Static nested class, so entries can be created without an enclosing UpGradeGiftBean
     * instance.
     */
    public static class LstgiftRightsBean {
        private long endDate;
        private String giftId;
        private String giftName;
        /**
         * giftPoint is a boxed Integer and stays null until set, unlike the primitive int and long
         * fields here, which default to 0; unboxing it into an int without a check would throw
         * NullPointerException.
         */
        private Integer giftPoint;
        private int level;
        private int limitDate;
        private String received;
        private long startDate;
        private String validate;
        private long validateDate;

        public long getEndDate() {
            return this.endDate;
        }

        public String getGiftId() {
            return this.giftId;
        }

        public String getGiftName() {
            return this.giftName;
        }

        public Integer getGiftPoint() {
            return this.giftPoint;
        }

        public int getLevel() {
            return this.level;
        }

        public int getLimitDate() {
            return this.limitDate;
        }

        public String getReceived() {
            return this.received;
        }

        public long getStartDate() {
            return this.startDate;
        }

        public String getValidate() {
            return this.validate;
        }

        public long getValidateDate() {
            return this.validateDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftPoint(Integer giftPoint) {
            this.giftPoint = giftPoint;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLimitDate(int limitDate) {
            this.limitDate = limitDate;
        }

        public void setReceived(String received) {
            this.received = received;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }

        public void setValidateDate(long validateDate) {
            this.validateDate = validateDate;
        }
    }

    public String getCode() {
        return this.code;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Returns the live list, not a copy; adding to it changes this bean.
     */
    public List<LstgiftRightsBean> getLstgiftRights() {
        return this.lstgiftRights;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLstgiftRights(List<LstgiftRightsBean> lstgiftRights) {
        this.lstgiftRights = lstgiftRights;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
