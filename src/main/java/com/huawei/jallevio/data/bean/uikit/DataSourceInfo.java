/*
 * Describes where a piece of page content comes from: a source code and type, plus three payload
 * slots for Ads, Artical and PageProduct.
 */
package com.huawei.jallevio.data.bean.uikit;

public class DataSourceInfo {
    private Ads ads;
    private Artical artical;
    private String dataSourceCode;
    /**
     * Nothing here links dataSourceType to which payload slot is filled. Any slot may be null, so
     * check before use.
     */
    private String dataSourceType;
    private PageProduct product;

    public Ads getAds() {
        return this.ads;
    }

    public Artical getArtical() {
        return this.artical;
    }

    public String getDataSourceCode() {
        return this.dataSourceCode;
    }

    public String getDataSourceType() {
        return this.dataSourceType;
    }

    public PageProduct getProduct() {
        return this.product;
    }

    public void setAds(Ads ads) {
        this.ads = ads;
    }

    public void setArtical(Artical artical) {
        this.artical = artical;
    }

    public void setDataSourceCode(String dataSourceCode) {
        this.dataSourceCode = dataSourceCode;
    }

    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public void setProduct(PageProduct product) {
        this.product = product;
    }
}
