/*
 * Response wrapper for the advertisement request: a list of Adinfo entries plus a result code,
 * parsed from JSON by StoreMainAdRunnable.
 */
package com.jallevio.client.store.honor.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class Adinfos extends ResponseBean {
    private static final long serialVersionUID = 1L;
    private List<Adinfo> adinfos;
    private int resultCode;
    public int getResultCode() {
        return resultCode;
    }
    /**
     * Null when the request failed, since StoreMainAdRunnable then posts a freshly constructed
     * instance.
     */
    public List<Adinfo> obtainAdinfos() {
        return adinfos;
    }

    public void setAdinfos(List<Adinfo> adinfos) {
        this.adinfos = adinfos;
    }
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
