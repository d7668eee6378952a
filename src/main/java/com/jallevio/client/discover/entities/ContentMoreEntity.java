/*
 * Serializable wrapper whose data field holds one GoodStuffInfo section, rather than the full
 * ContentBaseEntity that ContentEntity carries.
 */
package com.jallevio.client.discover.entities;

import java.io.Serializable;

public class ContentMoreEntity implements Serializable {

    private static final long serialVersionUID = -5956099892979180733L;
    private GoodStuffInfo data;

    public ContentMoreEntity() {
        super();
    }

    public GoodStuffInfo getData() {
        return data;
    }

    public void setData(GoodStuffInfo data) {
        this.data = data;
    }
}
