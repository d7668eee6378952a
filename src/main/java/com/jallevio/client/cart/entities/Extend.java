/*
 * Groups a product's warranty and accident-service options into Extend objects by service type.
 * getExtendInfoMessage first reads the cart items to learn which option SKU each type already has
 * selected. getSetExtendLists then splits extendsSbomList into a type-1 Extend and a type-6
 * Extend, marks each group's selected entry and puts a blank SbomExtendInfo first in each group.
 * The result is cached in setExtendLists, so only the first qualifying call builds it, and later
 * calls return that same list whatever cart items they pass.
 */
package com.jallevio.client.cart.entities;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Extend {
    //扩展延保
    private List<SbomExtendInfo> extendsSbomList;

    /**
     * Defaults to -1 for instances made with the no-arg constructor; the grouped instances built
     * here get 1 or 6, the values SbomExtendInfo.isExtend and isAccident test.
     */
    private Integer serviceType = -1;//default

    private String mainSbomCode;

    private String selectSbomSkuId;
    private SbomExtendInfo selectSbomExtend;

    /**
     * Null until the first build; once set, getExtendInfoMessage returns it unchanged, so later
     * edits to extendsSbomList are not reflected in it.
     */
    private ArrayList<Extend> setExtendLists;//缓存已生成的列表

    /**
     * Routes each option to its matching group, creating a group with no selected SKU when the
     * cart supplied none, and leaves out options whose type is neither 1 nor 6. Example: options
     * A(type 1, id 11), B(type 6, id 21) and C(type 1, id 12), with selected extend SKU 12, give
     * [extend group: blank, A, C with C selected; accident group: blank, B].
     */
    private ArrayList<Extend> getSetExtendLists(Extend extend,Extend extendA) {
        for(SbomExtendInfo extendInfo: extendsSbomList){
            if(extendInfo.isExtend()) {
                if(extend == null){
                    extend = new Extend(1);
                }
                setExtendAndAccident(extendInfo,extend);
            } else if(extendInfo.isAccident()) {
                if(extendA == null){
                    extendA = new Extend(6);
                }
                setExtendAndAccident(extendInfo,extendA);
            }
        }
        if(setExtendLists == null){
            setExtendLists = new ArrayList<>();
        }
        // The extend group is appended before the accident group, so index 0 holds the type-1
        // group whenever both groups exist.
        setExtendAddNullEntity(extend);
        setExtendAddNullEntity(extendA);
        return setExtendLists;
    }

    private void setExtendAddNullEntity(Extend extend) {
        // getExtendsSbomList creates an empty list instead of returning null, so any non-null
        // group passes this check; that includes a group made from a cart item with no matching
        // options, which ends up holding only the blank entry.
        if(extend != null && (extend.getExtendsSbomList() != null || extend.querySelectSbomSkuId() != null)){
            extend.getExtendsSbomList().add(0, new SbomExtendInfo());
            setExtendLists.add(extend);
        }
    }

    private void setExtendAndAccident(SbomExtendInfo extendInfo, Extend extend) {
        // TextUtils.equals also treats two nulls as equal, so in a group with no selected SKU an
        // option whose sbomId is null becomes the selection; when several options match, the last
        // one wins.
        if(TextUtils.equals(extendInfo.getSbomId(),extend.querySelectSbomSkuId())){
            extend.setSelectSbomExtend(extendInfo);
        }
        if(extend.getExtendsSbomList() == null) {
            extend.setExtendsSbomList(new ArrayList<SbomExtendInfo>());
        }
        extend.getExtendsSbomList().add(extendInfo);
    }

    public Extend() {
    }

    public Extend(Integer serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Returns null when nothing has been cached yet and extendsSbomList is null or empty.
     */
    public ArrayList<Extend> getExtendInfoMessage(List<CartItemInfo> cartItemInfoList) {
        Extend extend = null;
        Extend extendA = null;
        if(setExtendLists == null && extendsSbomList != null && !extendsSbomList.isEmpty()) {
            if(cartItemInfoList != null && !cartItemInfoList.isEmpty()){
                for(CartItemInfo cartItemInfo:cartItemInfoList){
                    // Items flagged invalid because of an out-of-time cause are skipped; when
                    // several valid items share a type, the last one's SKU id becomes that group's
                    // selection.
                    if(cartItemInfo.isExtendType() && !cartItemInfo.isInvalidCauseReasonOutTime()){
                        if(extend == null){
                            extend = new Extend(1);
                        }
                        extend.setSelectSbomSkuId(String.valueOf(cartItemInfo.getSkuId()));
                    }else if(cartItemInfo.isAccidentType() && !cartItemInfo.isInvalidCauseReasonOutTime()){
                        if(extendA == null){
                            extendA = new Extend(6);
                        }
                        extendA.setSelectSbomSkuId(String.valueOf(cartItemInfo.getSkuId()));
                    }
                }
            }
            return getSetExtendLists(extend,extendA);
        }
        return setExtendLists;
    }

    public List<SbomExtendInfo> getExtendsSbomList() {
        if(extendsSbomList == null){
            extendsSbomList = new ArrayList<>();
        }
        return extendsSbomList;
    }

    public String getMainSbomCode() {
        return mainSbomCode;
    }

    /**
     * Appends a blank option at the end of the list, whereas the grouping code inserts its blank
     * at index 0.
     */
    public void initData() {
        if(extendsSbomList == null){
            extendsSbomList = new ArrayList<>();
        }
        extendsSbomList.add(new SbomExtendInfo());
    }

    public SbomExtendInfo querySelectSbomExtend() {
        return selectSbomExtend;
    }

    public String querySelectSbomSkuId() {
        return selectSbomSkuId;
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
}
