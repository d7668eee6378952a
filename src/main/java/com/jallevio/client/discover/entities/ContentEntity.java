/*
 * Serializable wrapper whose only field, data, holds the ContentBaseEntity payload; it stays null
 * until setData is called.
 */
package com.jallevio.client.discover.entities;

import java.io.Serializable;

public class ContentEntity implements Serializable {

    private static final long serialVersionUID = -5956099892979180731L;

    private ContentBaseEntity data;

    public ContentEntity() {
        super();
    }

    public ContentBaseEntity getData() {
        return data;
    }

    public void setData(ContentBaseEntity data) {
        this.data = data;
    }

}
