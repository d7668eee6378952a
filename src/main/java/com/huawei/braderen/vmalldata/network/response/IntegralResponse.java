/*
 * Wraps a points reply whose data is a single Integral holding counts, balances, the last expiry
 * value and time, and a status. Neither class has setters, so the values can only be read.
 */
package com.huawei.braderen.vmalldata.network.response;

import com.huawei.zhixuan.vmalldata.network.response.BaseResponse;

public class IntegralResponse extends BaseResponse {
    public static class Integral {
        private int count;

        private long lastExpirePointValue;

        private String lastExpireTime;

        private int pageCount;

        private String pointAmount;

        /**
         * A long, while pointAmount is kept as a String; the two are separate fields and nothing
         * here relates them.
         */
        private long pointBlance;

        private String status;

        public int getCount() {
            return count;
        }

        public long getLastExpirePointValue() {
            return lastExpirePointValue;
        }

        public String getLastExpireTime() {
            return lastExpireTime;
        }

        public int getPageCount() {
            return pageCount;
        }

        public String getPointAmount() {
            return pointAmount;
        }

        public long getPointBlance() {
            return pointBlance;
        }

        public String getStatus() {
            return status;
        }

    }

    /**
     * No setter or constructor in this class assigns it, so within this class it stays null;
     * getData returns it without a null check.
     */
    private Integral data;

    public Integral getData() {
        return data;
    }

}
