/*
 * Extends ResponseBean with template configuration: a time value, a config string, four untyped
 * Object fields, strategy and tab lists, and a result code. Unlike most beans here it does not
 * itself implement Serializable, so Java serialization of it works only if ResponseBean does.
 */
package com.huawei.jallevio.data.bean;

import com.huawei.jallevio.data.bean.uikit.TabInfo;
import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

/**
 * GetTemplateInfoABResp
 */
public class GetTemplateInfoABResp extends ResponseBean {
    /**
     * A long, 0 until set.
     */
    private long abTime;
    private String configInfo;
    /**
     * These four fields are typed as Object, so any structure stored here is kept as is. Callers
     * must check its runtime type before casting, or a ClassCastException follows.
     */
    private Object configStrategyList;
    private Object experimentPages;
    private Object preLoadPicDataList;
    private Object preLoadProdDataList;
    private List<StrategyInfo> strategyInfoList;
    private List<TabInfo> tabInfos;
    /**
     * Has a getter but no setter, so only direct field writes, such as reflection-based parsing,
     * can fill it. Otherwise it reads 0.
     */
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public long getAbTime() {
        return abTime;
    }

    public void setAbTime(long abTime) {
        this.abTime = abTime;
    }

    public String getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(String configInfo) {
        this.configInfo = configInfo;
    }

    public Object getConfigStrategyList() {
        return configStrategyList;
    }

    public void setConfigStrategyList(Object configStrategyList) {
        this.configStrategyList = configStrategyList;
    }

    public Object getExperimentPages() {
        return experimentPages;
    }

    public void setExperimentPages(Object experimentPages) {
        this.experimentPages = experimentPages;
    }

    public Object getPreLoadPicDataList() {
        return preLoadPicDataList;
    }

    public void setPreLoadPicDataList(Object preLoadPicDataList) {
        this.preLoadPicDataList = preLoadPicDataList;
    }

    public Object getPreLoadProdDataList() {
        return preLoadProdDataList;
    }

    public void setPreLoadProdDataList(Object preLoadProdDataList) {
        this.preLoadProdDataList = preLoadProdDataList;
    }

    public List<StrategyInfo> getStrategyInfoList() {
        return strategyInfoList;
    }

    public void setStrategyInfoList(List<StrategyInfo> strategyInfoList) {
        this.strategyInfoList = strategyInfoList;
    }

    public List<TabInfo> getTabInfos() {
        return tabInfos;
    }

    public void setTabInfos(List<TabInfo> tabInfos) {
        this.tabInfos = tabInfos;
    }
}
