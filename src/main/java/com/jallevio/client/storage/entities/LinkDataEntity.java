/*
 * Receives word suggestion results as a success flag plus a list of suggested strings; Jackson
 * ignores unknown JSON properties while parsing it.
 */
package com.jallevio.client.storage.entities;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * sug词语推荐解析实体
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkDataEntity {

    private boolean success;
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
