/*
 * Extended data for one SBOM item: ids, code, name, a display product id, a privilege code, a
 * BigDecimal price, a list of sale portal names and a service type that starts at 1. getPrice and
 * getBigDecimalPrice read the same field, and the service type is exposed as a boxed Integer over
 * a primitive int.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import java.math.BigDecimal;
import java.util.List;

public class SbomExtendInfo {
    private String sbomId;
    private String sbomCode;
    private String sbomName;
    private String disPrdId;
    private String privilegeCode;
    private BigDecimal price;
    private List<String> salePortalList;
    /**
     * Starts at 1, so an object whose service type is never set reports 1, not 0.
     */
    private int serviceType = 1;

    /**
     * Returns the same reference as getPrice.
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
     * The int is autoboxed on return, so the result is never null.
     */
    public Integer getServiceType() {
        return serviceType;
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

    /**
     * Auto-unboxing the argument means passing null throws NullPointerException.
     */
    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }
}
