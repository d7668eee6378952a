/*
 * Serializable holder of one public string field, read and written directly.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class SearchAd implements Serializable
{
    
    private static final long serialVersionUID = 343473836971103593L;
    
    public String clickevents;
}
