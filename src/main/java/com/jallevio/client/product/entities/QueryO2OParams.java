/*
 * Collects the parameters for an O2O query: shop, province, city, sbom code, group type and a
 * coordinate pair. Each setter returns this, so a query can be built in one chained expression,
 * for example new QueryO2OParams().setShopCode(code).setLat(lat).
 */
package com.jallevio.client.product.entities;

public class QueryO2OParams {

    private String shopCode;

    private String provinceName;

    private String cityName;

    private String sbomCode;

    private String groupType;

    /**
     * Boxed Double lets latitude and longitude be absent; the getters return null when they are
     * unset, and unboxing that null into a double throws NullPointerException.
     */
    private Double lat;

    private Double lng;

    public String getCityName() {
        return cityName;
    }

    public String getGroupType() {
        return groupType;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getShopCode() {
        return shopCode;
    }

    /**
     * Setters accept null and store it as given.
     */
    public QueryO2OParams setCityName(final String cityName) {
        this.cityName = cityName;
        return this;
    }

    public QueryO2OParams setGroupType(final String groupType) {
        this.groupType = groupType;
        return this;
    }

    public QueryO2OParams setLat(final Double lat) {
        this.lat = lat;
        return this;
    }

    public QueryO2OParams setLng(final Double lng) {
        this.lng = lng;
        return this;
    }

    public QueryO2OParams setProvinceName(final String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public QueryO2OParams setSbomCode(final String sbomCode) {
        this.sbomCode = sbomCode;
        return this;
    }

    public QueryO2OParams setShopCode(final String shopCode) {
        this.shopCode = shopCode;
        return this;
    }
}
