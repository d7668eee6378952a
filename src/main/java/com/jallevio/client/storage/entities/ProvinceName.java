/*
 * Wraps a province name and reports whether it belongs to the "others" group.
 */
package com.jallevio.client.storage.entities;

import android.text.TextUtils;

import com.jallevio.client.utils.Utils;

import java.io.Serializable;

public class ProvinceName implements Serializable {

    private static final long serialVersionUID = -5267664007055006082L;
    private String mName;

    public ProvinceName(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * A null or empty name returns true without calling Utils; any other name goes to
     * Utils.isOtherProvince, and its answer is returned unchanged.
     */
    public boolean isOthers() {
        if (!TextUtils.isEmpty(mName)) {
            return Utils.isOtherProvince(mName);
        }

        return true;
    }

    public void setName(String name) {
        this.mName = name;
    }

}
