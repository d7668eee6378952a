/*
 * Wraps the list of SKU images from one response.
 */
package com.jallevio.client.storage.entities;

import com.huawei.jallevio.data.bean.SkuImg;
import com.jallevio.client.common.entities.ResponseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ProductSkuImgEntity extends ResponseBean {

    private static final long serialVersionUID = 6240115229035512576L;
    
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that concrete type; the
     * field stays null when the key is absent.
     */
    private ArrayList<SkuImg> skuImgList;

    public ArrayList<SkuImg> getSkuImgList() {
        return skuImgList;
    }

    public void setSkuImgList(ArrayList<SkuImg> skuImgList) {
        this.skuImgList = skuImgList;
    }
    
    
}
