/*
 * Describes a product package: its name, codes, carrier code, three price strings and a list of
 * sub-packages. Only the name has a setter. The other fields are read through get or obtain
 * methods and stay null unless something outside these methods fills them.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 商品包信息实体类
 */
public class PackageInfo implements Serializable{
    private String name;

    private String packageCode;

    private String carrierCode;

    /**
     * Prices are strings, so no arithmetic or rounding happens here.
     */
    private String packagePrice;

    private String packageTotalPrice;

    private String totalPrice;

    private String sbomCode;

    private String package_code;

    /**
     * May be null, and obtainPackageList returns this list itself, so changes made through it show
     * up here.
     */
    private List<SubPackageInfo> packageList;

    public String obtainPackageCode()
    {
        return packageCode;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String obtainSbomCode()
    {
        return sbomCode;
    }

    public String getCarrierCode()
    {
        return carrierCode;
    }

    public String getName()
    {
        return name;
    }

    public List<SubPackageInfo> obtainPackageList()
    {
        return packageList;
    }

    public String getPackagePrice()
    {
        return packagePrice;
    }

    public String getPackageTotalPrice()
    {
        return packageTotalPrice;
    }

    public String getTotalPrice()
    {
        return totalPrice;
    }

    public PackageInfo()
    {

    }

    public PackageInfo(String package_code)
    {
        this.package_code = package_code;
    }

}
