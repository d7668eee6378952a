/*
 * Reaches the upgrade-gift popup through two levels, first templateMapping and then its
 * appPopupUpgradeGift PopupTemplate; either level can be null.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * UpgradeGiftEntity：字段为调用方读写的服务端 JSON 字段
 */
public class UpgradeGiftEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private TemplateMappingBean templateMapping;

    public TemplateMappingBean getTemplateMapping() {
        return templateMapping;
    }

    public void setTemplateMapping(TemplateMappingBean templateMapping) {
        this.templateMapping = templateMapping;
    }

    /**
     * TemplateMappingBean
     */
    public static class TemplateMappingBean implements Serializable {
        private static final long serialVersionUID = 1L;

        @com.google.gson.annotations.SerializedName("app_popup_upgrade_gift")
        private PopupTemplate appPopupUpgradeGift;

        public PopupTemplate getAppPopupUpgradeGift() {
            return appPopupUpgradeGift;
        }
    }
}
