package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

/**
 * Sku DIY Package Response
 */
public class QuerySbomDIYPackageResp extends ResponseBean implements Cloneable {

    /**
     * Changing this value stops earlier serialized instances from loading.
     */
    private static final long serialVersionUID = -4869965047171770800L;

    /**
     * DIY PackageInfos
     */
    private List<CartDIYPackageInfo> packageInfos;


    /**
     * get DIY PackageInfos
     *
     * @return List<CartDIYPackageInfo> cartDIYPackageInfos
     */
    public List<CartDIYPackageInfo> getPackageInfos() {
        return packageInfos;
    }

    /**
     * set DIY PackageInfos
     *
     * @param packageInfos List<CartDIYPackageInfo> packageInfos
     */
    public void setPackageInfos(List<CartDIYPackageInfo> packageInfos) {
        this.packageInfos = packageInfos;
    }

    /**
     * get class info toString
     *
     * @return classInfo toString
     */
    @Override
    public String toString() {
        // The list is printed using each element's own toString. A null list prints as "null".
        return "QuerySbomDIYPackageResp{" + "packageInfos=" + packageInfos + "}";
    }

    /**
     * shallow copy object clone
     *
     * @return object clone
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The clone and the original share the same packageInfos list object, so adding or
        // removing items through one shows up in the other.
        return super.clone();
    }
}
