/*
 * Serializable holder for one advertisement entry, a picture URL and a hyperlink, filled from the
 * ad response JSON and read back through plain accessors.
 */
package com.jallevio.client.store.honor.entities;

import java.io.Serializable;

public class Adinfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String picurl;
    private String hyperlink;
    public String getPicurl() {
        return picurl;
    }
    public String obtainHyperlink() {
        return hyperlink;
    }
    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }
    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }


}
