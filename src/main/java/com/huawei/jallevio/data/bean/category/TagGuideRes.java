package com.huawei.jallevio.data.bean.category;

import java.io.Serializable;
import java.util.List;

/**
 * A shopping-guide tag as the backend answers it: code 0 when the tag exists, its name and the
 * products it recommends.
 */
public class TagGuideRes implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;

    private String guideValue;

    private List<TagGuideBean> guideProdutDetails;

    public int getCode() {
        return code;
    }

    public String getGuideValue() {
        return guideValue;
    }

    public List<TagGuideBean> getGuideProdutDetails() {
        return guideProdutDetails;
    }
}
