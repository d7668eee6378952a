/*
 * Serializable holder for one promotion text; the fixed serialVersionUID keeps older serialized
 * forms readable while the fields stay compatible.
 */
package com.jallevio.client.framework.bean;

import java.io.Serializable;

/**
 * ActivityPromInfoListBean
 *
 */
public class ActivityPromInfoListBean implements Serializable {
    private static final long serialVersionUID = -4817525674351764731L;
    private String promotionWords;

    public String getPromotionWords() {
        return promotionWords;
    }

    public void setPromotionWords(String promotionWords) {
        this.promotionWords = promotionWords;
    }
}
