/*
 * Keeps a map from String keys to lists of DIYSbomPackageInfo, together with an int button model
 * and a selected SKU code. The map setter builds a new map and new lists, so adding or removing
 * entries in the caller's map or lists does not change the stored data. The getter returns the
 * stored map directly.
 */
package com.jallevio.client.product.entities;

import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonUtils2;

public class TmpChoosedDiyPackages {
    private LinkedHashMap<String, List<DIYSbomPackageInfo>> choosed;
    private int buttonModel;
    private String selectSkuCode;

    public int getButtonModel() {
        return this.buttonModel;
    }

    public LinkedHashMap<String, List<DIYSbomPackageInfo>> getChoosed() {
        return this.choosed;
    }

    public String getSelectSkuCode() {
        return this.selectSkuCode;
    }

    public void setButtonModel(int buttonModel) {
        this.buttonModel = buttonModel;
    }

    // Stores a deep copy: each package info is cloned into new lists
    public void setChoosed(LinkedHashMap<String, List<DIYSbomPackageInfo>> packages) {
        // A null argument leaves choosed as an empty map, so getChoosed returns null only before
        // setChoosed is first called.
        LinkedHashMap copiedPackages = new LinkedHashMap();
        if (packages != null) {
            for (Map.Entry<String, List<DIYSbomPackageInfo>> entry : packages.entrySet()) {
                List copiedList = new ArrayList();
                List<DIYSbomPackageInfo> value = entry.getValue();
                // An empty list still keeps its key, mapped to an empty list, and keys keep the
                // order of the source map.
                if (!CommonUtils2.isEmpty(value)) {
                    for (DIYSbomPackageInfo info : value) {
                        // Items whose clone is not a DIYSbomPackageInfo are left out of the copied
                        // list.
                        if ((info.clone() instanceof DIYSbomPackageInfo)) {
                            copiedList.add((DIYSbomPackageInfo) info.clone());
                        }
                    }
                }
                copiedPackages.put(entry.getKey(), copiedList);
            }
        }
        this.choosed = copiedPackages;
    }

    public void setSelectSkuCode(String selectSkuCode) {
        this.selectSkuCode = selectSkuCode;
    }
}
