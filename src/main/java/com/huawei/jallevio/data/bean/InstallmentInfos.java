/*
 * Sorts installment options into two lists by type and derives a pay type, the largest count among
 * flagged options, and which list to show first. getHuaList and getBankList return null until
 * initInstallmentInfos or the setters supply lists. initInstallmentInfos creates fresh lists,
 * passes a non-empty input to setInstallmentInfos, and then sets payType from the two list sizes.
 */
package com.huawei.jallevio.data.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogManager;
import unnamed.AppUtils2;

public class InstallmentInfos {

    private List<InstallmentInfo> huaList;

    private List<InstallmentInfo> bankList;

    public static final int TYPE_HUA = 0;

    public static final int TYPE_BANK = 1;

    public static final int TYPE_BOTH = 2;

    /**
     * Stays -1 until initInstallmentInfos finds at least one option of type 1 or 2, and remains -1
     * if both lists end up empty.
     */
    private int payType = -1;

    private int requestTag;

    /**
     * Highest getNum among options whose installment flag is 1, across both types. It starts at 0
     * and initInstallmentInfos does not reset it, so repeated calls keep the earlier maximum.
     */
    private int bestNum;

    private String remark;

    /**
     * 0 until the first typed option is seen: 1 if that option is type 1, -1 if it is type 2;
     * later options do not change it. For example, types 2, 1, 1 give -1. initInstallmentInfos
     * does not reset it either.
     */
    private int isShowHuaFirst;
    
    private void setInstallmentInfos(List<InstallmentInfo> installmentInfoList) {
        for (InstallmentInfo installmentInfo : installmentInfoList) {
            // Type 1 goes to huaList and type 2 to bankList; any other type is only logged and
            // dropped.
            if (1 == installmentInfo.getType()) {
                huaList.add(installmentInfo);
                if (1 == installmentInfo.getInstallmentFlag() && bestNum < installmentInfo.getNum()) {
                    bestNum = installmentInfo.getNum();
                }
                if (isShowHuaFirst == 0) {
                    isShowHuaFirst = 1;
                }
            } else if (2 == installmentInfo.getType()) {
                bankList.add(installmentInfo);
                if (1 == installmentInfo.getInstallmentFlag() && bestNum < installmentInfo.getNum()) {
                    bestNum = installmentInfo.getNum();
                }
                if (isShowHuaFirst == 0) {
                    isShowHuaFirst = -1;
                }
            } else {
                LogManager.LogFacade.logDebug("InstallmentInfos", "enter the last");
            }
        }
    }

    /**
     * initInstallmentInfos
     * 将分期信息按类型分组，并根据huaList和bankList是否为空来设置支付方式
     *
     * @param installmentInfos List<InstallmentInfo>
     */
    public void initInstallmentInfos(List<InstallmentInfo> installmentInfos) {
        huaList = new ArrayList<>();
        bankList = new ArrayList<>();
        if (!AppUtils2.isListEmpty(installmentInfos)) {
            setInstallmentInfos(installmentInfos);
        }
        int huaNum = huaList.size();
        int bankNum = bankList.size();
        // The product is zero when at least one list is empty, so this branch separates one-sided
        // results from two-sided ones. For example, sizes 3 and 2 give 6 and select TYPE_BOTH.
        if (huaNum * bankNum == 0) {
            if (huaNum > 0) {
                payType = TYPE_HUA;
            } else if (bankNum > 0) {
                payType = TYPE_BANK;
            } else {
                LogManager.LogFacade.logDebug("InstallmentInfos", "enter the last");
            }
        } else {
            payType = TYPE_BOTH;
        }
    }

    public List<InstallmentInfo> getHuaList() {
        return huaList;
    }

    public List<InstallmentInfo> getBankList() {
        return bankList;
    }

    public int getIsShowHuaFirst() {
        return isShowHuaFirst;
    }

    public void setHuaList(List<InstallmentInfo> huaList) {
        this.huaList = huaList;
    }

    public void setBankList(List<InstallmentInfo> bankList) {
        this.bankList = bankList;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Stores the tag that installmentNum later returns; nothing else in this class reads it.
     */
    public void initInstallmentNum(int requestTag) {
        this.requestTag = requestTag;
    }

    public int installmentNum() {
        return requestTag;
    }

    public int getBestNum() {
        return bestNum;
    }

    public void setBestNum(int bestNum) {
        this.bestNum = bestNum;
    }

    public void setIsShowHuaFirst(int isShowHuaFirst) {
        this.isShowHuaFirst = isShowHuaFirst;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
