/*
 * Describes one service option that can be attached to a product: its ids, name, price, coupon and
 * distribution ids, the portals it is sold on, and a service type. isExtend and isAccident
 * classify the option by that type.
 */
package com.jallevio.client.cart.entities;

import java.math.BigDecimal;
import java.util.List;

public class SbomExtendInfo {

    //延保商品SKUID
    private String sbomId;

    //延保商品SKUCode
    private String sbomCode;

    //sbom 名称
    private String sbomName;

    //sbom 价格
    private BigDecimal price;

    //延保优惠券
    private String privilegeCode;

    //延保分销商品
    private String disPrdId;

    /**
     * Defaults to 1, so a default-constructed instance, such as the blank entry Extend inserts,
     * counts as isExtend.
     */
    private int serviceType = 1;

    private List<String> salePortalList;

    /**
     * Returns the same price field as getPrice.
     */
    public BigDecimal getBigDecimalPrice() {
        return price;
    }

    public String getDisPrdId() {
        return disPrdId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPrivilegeCode() {
        return privilegeCode;
    }

    public List<String> getSalePortalList() {
        return salePortalList;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getSbomId() {
        return sbomId;
    }

    public String getSbomName() {
        return sbomName;
    }

    /**
     * Boxes the int field; setServiceType unboxes its Integer argument, so passing null throws
     * NullPointerException.
     */
    public Integer getServiceType() {
        return serviceType;
    }


    /**
     * Only 6 and 1 are recognised; any other type makes both checks false, and Extend then leaves
     * the option out of both groups.
     */
    public boolean isAccident(){
        return this.serviceType == 6;
    }

    public boolean isExtend(){
        return this.serviceType == 1;
    }

    public void setDisPrdId(String disPrdId) {
        this.disPrdId = disPrdId;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPrivilegeCode(String privilegeCode) {
        this.privilegeCode = privilegeCode;
    }

    public void setSalePortalList(List<String> salePortalList) {
        this.salePortalList = salePortalList;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomId(String sbomId) {
        this.sbomId = sbomId;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }
}
