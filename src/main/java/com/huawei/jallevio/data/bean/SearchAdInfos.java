/*
 * Serializable wrapper exposing one SearchAdInfo through a public field.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class SearchAdInfos implements Serializable
{
    private static final long serialVersionUID = 4501898959966637030L;
    
    public SearchAdInfo searchAds;
}
