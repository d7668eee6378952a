/*
 * Plain holder for a cart collection event: one SKU code, a type, a click value and a list of
 * collection SKU codes, with getters and setters.
 */
package com.jallevio.client.monitor;

import java.util.List;

public class HiAnalyticsCartColBean {
    private String SKUCode;
    private String type;
    private String click;
    private List<String> colSKU;

    public HiAnalyticsCartColBean(String SKUCode, String type, String click, List<String> colSKU) {
        this.SKUCode = SKUCode;
        this.type = type;
        this.click = click;
        // The list is kept by reference, not copied.
        this.colSKU = colSKU;
    }

    /**
     * Same as the four-argument form but leaves type null until setType is called.
     */
    public HiAnalyticsCartColBean(String SKUCode, String click, List<String> colSKU) {
        this.SKUCode = SKUCode;
        this.click = click;
        this.colSKU = colSKU;
    }

    public String getClick() {
        return click;
    }

    public List<String> getColSKU() {
        return colSKU;
    }

    public String getSkuCode() {
        return SKUCode;
    }

    public String getType() {
        return type;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setColSKU(List<String> colSKU) {
        this.colSKU = colSKU;
    }

    public void setSkuCode(String SKUCode) {
        this.SKUCode = SKUCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
