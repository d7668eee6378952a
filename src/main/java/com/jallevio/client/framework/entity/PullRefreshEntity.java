/*
 * Carries one needReFresh flag set at construction and changeable through setNeedReFres.
 */
package com.jallevio.client.framework.entity;

public class PullRefreshEntity {
    private boolean needReFresh;

    public PullRefreshEntity(boolean needReFresh) {
        this.needReFresh = needReFresh;
    }

    public boolean isNeedReFresh() {
        return needReFresh;
    }

    public void setNeedReFres(boolean needReFres) {
        this.needReFresh = needReFres;
    }

}
