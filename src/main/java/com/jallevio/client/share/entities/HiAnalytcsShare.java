/*
 * Share analytics payload that clears the inherited map on creation and stores only non-null
 * values.
 */
package com.jallevio.client.share.entities;

import com.jallevio.client.common.entities.HiAnalyticsContent;

/**
 * 分享hwtrack
 */
public class HiAnalytcsShare extends HiAnalyticsContent {
    
    public HiAnalytcsShare(){
        map.clear();
    }
    
    public void putKeyValue(String key,String value){
        if(null!=value){
            map.put(key, value);
        }
    }
}
