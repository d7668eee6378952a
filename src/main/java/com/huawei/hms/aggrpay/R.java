package com.huawei.hms.aggrpay;

/**
 * Generated resource IDs.
 */
public final class R {
    private R() {
    }

    /**
     * Generated style IDs.
     */
    public static final class style {
        /**
         * Translucent activity.
         */
        public static final int TranslucentActivity = 2131952494;

        private style() {
        }
    }
}
