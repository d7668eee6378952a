/*
 * Describes one extension entry: a list of SbomExtendInfo options, a chosen option and its id, a
 * service type and a list of further Extend objects. The option list is created lazily by
 * getExtendsSbomList and initData, so reading it through the getter never yields null. Two private
 * helpers add a blank option to a given Extend before collecting it, or append an option and
 * select it when its id matches.
 */
package com.huawei.braderen.vmalldata.network.response;

import com.huawei.zhixuan.vmalldata.network.response.SbomExtendInfo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Extend {
    private List<SbomExtendInfo> extendsSbomList;

    private String mainSbomCode;

    private ArrayList<Extend> setExtendLists;

    private SbomExtendInfo selectSbomExtend;

    private String selectSbomSkuId;

    /**
     * Is -1 after the no-arg constructor; the Integer constructor can set it to null, and
     * getServiceTyep and queryServiceType both return this same field.
     */
    private Integer serviceType = -1;

    public Extend() {
    }

    public Extend(Integer serviceTyep) {
        this.serviceType = serviceTyep;
    }

    /**
     * Since getExtendsSbomList never returns null, any non-null temp passes; it gets a blank
     * SbomExtendInfo at index 0 and is appended to setExtendLists, which this method does not
     * create, so it must be set beforehand.
     */
    private void setExtendAddNullEntity(Extend temp) {
        if (temp != null && (temp.getExtendsSbomList() != null || temp.querySelectSbomSkuId() != null)) {
            temp.getExtendsSbomList().add(0, new SbomExtendInfo());
            setExtendLists.add(temp);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so an option without an id is selected when temp
     * has no selected id; the option is appended whether it matched or not.
     */
    private void setExtendAndAccident(SbomExtendInfo eachSbomExtend, Extend temp) {
        if (TextUtils.equals(eachSbomExtend.getSbomId(), temp.querySelectSbomSkuId())) {
            temp.setSelectSbomExtend(eachSbomExtend);
        }
        if (temp.getExtendsSbomList() == null) {
            temp.setExtendsSbomList(new ArrayList<>());
        }
        temp.getExtendsSbomList().add(eachSbomExtend);
    }

    public List<SbomExtendInfo> getExtendsSbomList() {
        if (extendsSbomList == null) {
            extendsSbomList = new ArrayList<>();
        }
        return extendsSbomList;
    }

    public String getMainSbomCode() {
        return mainSbomCode;
    }

    public Integer getServiceTyep() {
        return serviceType;
    }

    public ArrayList<Extend> getSetExtendLists() {
        return setExtendLists;
    }

    /**
     * Each call appends one more blank SbomExtendInfo, so calling it twice leaves two blank
     * entries.
     */
    public void initData() {
        if (extendsSbomList == null) {
            extendsSbomList = new ArrayList<>();
        }
        extendsSbomList.add(new SbomExtendInfo());
    }

    public SbomExtendInfo querySelectSbomExtend() {
        return this.selectSbomExtend;
    }

    public String querySelectSbomSkuId() {
        return this.selectSbomSkuId;
    }

    public Integer queryServiceType() {
        return serviceType;
    }

    public void setExtendsSbomList(List<SbomExtendInfo> extendsSbomList) {
        this.extendsSbomList = extendsSbomList;
    }

    public void setMainSbomCode(String mainSbomCode) {
        this.mainSbomCode = mainSbomCode;
    }

    public void setSelectSbomExtend(SbomExtendInfo selectSbomExtend) {
        this.selectSbomExtend = selectSbomExtend;
    }

    public void setSelectSbomSkuId(String selectSbomSkuId) {
        this.selectSbomSkuId = selectSbomSkuId;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public void setSetExtendLists(ArrayList<Extend> setExtendLists) {
        this.setExtendLists = setExtendLists;
    }
}
