/*
 * Response bean for an upload result, holding an int result code, an info text and a JSON payload
 * kept as a string.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

public class UploadBean extends ResponseBean {

    private static final long serialVersionUID = 579957462861501578L;
    // 操作结果
    private int resultCode;
    
    private String info;
    
    /**
     * Stored and returned as raw text; nothing in this class parses it.
     */
    private String voJson;
    
    public String getInfo() {
        return info;
    }
    
    public int getResultCode() {
        return resultCode;
    }
    
    public String getVoJson() {
        return voJson;
    } 
    
    public void setInfo(String info) {
        this.info = info;
    }
    
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
    
    public void setVoJson(String voJson) {
        this.voJson = voJson;
    }
    
}
