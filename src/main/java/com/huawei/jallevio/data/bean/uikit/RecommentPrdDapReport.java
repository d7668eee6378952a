/*
 * Groups a data source type and code, a card component id, a card id and a related page id into
 * one object, all plain fields with get/set pairs.
 */
package com.huawei.jallevio.data.bean.uikit;

public class RecommentPrdDapReport {

    private String dataSourceType;

    private String dataSourceCode;

    private String cardComId;

    private String cardId;

    /**
     * The page id is an int and reads 0 when never set, while the other four values are strings
     * that stay null until set.
     */
    private int relatedPageId;

    public String getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public String getDataSourceCode() {
        return dataSourceCode;
    }

    public void setDataSourceCode(String dataSourceCode) {
        this.dataSourceCode = dataSourceCode;
    }

    public String getCardComId() {
        return cardComId;
    }

    public void setCardComId(String cardComId) {
        this.cardComId = cardComId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getRelatedPageId() {
        return relatedPageId;
    }

    public void setRelatedPageId(int relatedPageId) {
        this.relatedPageId = relatedPageId;
    }
}
