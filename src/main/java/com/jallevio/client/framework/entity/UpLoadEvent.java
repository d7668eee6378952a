/*
 * Serializable event holding an array of type strings and deciding from them whether an upload is
 * treated as image or video.
 */
package com.jallevio.client.framework.entity;

import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class UpLoadEvent implements Serializable {

    private static final long serialVersionUID = 8386242966038311950L;
    private String[] mType;

    public enum UpLoadType {
        IMAGE,VIDEO
    }

    /**
     * Leaves mType null, so getEventType returns IMAGE.
     */
    public UpLoadEvent(){

    }

    public UpLoadEvent( String[] type ){
        mType = type ;
    }

    public UpLoadType getEventType(){
        if( mType == null ){
            return UpLoadType.IMAGE ;
        }

        if (mType.length == 2) {
            String format = mType[0] + " " + mType[1];
            if (format.contains("video/*") && format.contains("image/*")) {
                return UpLoadType.IMAGE;
            }
        }
        List<String> typeStr = Arrays.asList(mType);
        for (String typeStrTem : typeStr) {
            if (BaseUtils.isBlankString(typeStrTem)) {
                continue;
            }
            if (typeStrTem.contains("video/*")) {
                return UpLoadType.VIDEO ;
            }
        }
        return UpLoadType.IMAGE ;
    }

}
