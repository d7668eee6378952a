/*
 * Nests a PopupTemplate two levels deep: the outer bean holds a TemplateMappingBean, which holds
 * the popup under a fixed JSON key.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * BirthDayGiftEntity：字段为调用方读写的服务端 JSON 字段
 */
public class BirthDayGiftEntity implements Serializable {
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

        /**
         * Gson maps this field to the key app_popup_birthday_privilege instead of the Java name;
         * there is no setter, so in this code only Gson deserialization fills it.
         */
        @com.google.gson.annotations.SerializedName("app_popup_birthday_privilege")
        private PopupTemplate appPopupBirthDayGift;

        public PopupTemplate getAppPopupBirthDayGift() {
            return appPopupBirthDayGift;
        }
    }
}
