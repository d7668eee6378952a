/*
 * Outermost wrapper of a search-history reply: the data key holds a SearchHistoryResp, which in
 * turn holds the history list.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SearchHistoryQueryResp {
    private SearchHistoryResp data;

    public SearchHistoryResp getData() {
        return data;
    }

    public void setData(SearchHistoryResp data) {
        this.data = data;
    }

    
}
