/*
 * Response holding the app's category list and a success flag, parsed from JSON with unknown keys
 * ignored.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AllCategoryResp extends AbstractMessageEntity {

    private static final long serialVersionUID = 2435712331326944559L;
    /**
     * The JSON key appCategoryList is read into this field; the list starts empty, so a response
     * without that key yields an empty list, while an explicit null replaces it with null.
     */
    @JsonProperty("appCategoryList")
    private List<AndroidCategory> androidCategoryList = new ArrayList<AndroidCategory>();
    private boolean success;

    public List<AndroidCategory> getAndroidCategoryList() {
        return androidCategoryList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAndroidCategoryList(
            List<AndroidCategory> androidCategoryList) {
        this.androidCategoryList = androidCategoryList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
