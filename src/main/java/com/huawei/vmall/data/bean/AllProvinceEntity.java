/*
 * Serializable holder for region data: getData returns the nested list of string maps in
 * lstRegionInfo and getValues returns lstRegionTree, both as stored. Neither field has a setter
 * here.
 */
package com.huawei.vmall.data.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AllProvinceEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -4901041096628930903L;

    /**
     * 地区三级联动的地址数据
     */
    private List<List<Map<String, String>>> lstRegionInfo;

    /**
     * 每项respond数据名称
     */
    private List<String> lstRegionTree;

    /**
     * 地区三级联动的地址数据
     *
     * @return Map<String, String> 序列数列表
     */
    public List<List<Map<String, String>>> getData() {
        return lstRegionInfo;
    }

    /**
     * 每项respond数据名称
     *
     * @return 每项respond数据名称
     */
    public List<String> getValues() {
        return lstRegionTree;
    }

}
