/*
 * Serializable response wrapper pairing a success flag with an AreaData payload; success reads
 * false and data null until they are set, so check both before use.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

public class AreaInfos implements Serializable {
    private static final long serialVersionUID = 1093141994404652425L;

    private boolean success;

    private AreaData data;

    public AreaData getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(AreaData data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
