/*
 * Holds a list of PicAndDoubleTextData entries and a separator interval count, on top of
 * BaseUIData.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.util.List;

public class HotTipViewBean extends BaseUIData {
    /**
     * Has no default list, so it is null until setPicTextDatas runs.
     */
    private List<PicAndDoubleTextData> picTextDatas;
    /**
     * Defaults to 0 and is not checked here.
     */
    private int separatorIntervalNum;

    public List<PicAndDoubleTextData> getPicTextDatas() {
        return this.picTextDatas;
    }

    public int getSeparatorIntervalNum() {
        return this.separatorIntervalNum;
    }

    public void setPicTextDatas(List<PicAndDoubleTextData> picTextDatas) {
        this.picTextDatas = picTextDatas;
    }

    public void setSeparatorIntervalNum(int separatorIntervalNum) {
        this.separatorIntervalNum = separatorIntervalNum;
    }
}
