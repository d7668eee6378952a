/*
 * Describes a tag image by id, name, path, owner and display tags, plus a background colour that
 * getBgColor returns in hash-prefixed form.
 */
package com.jallevio.client.framework.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class TagPhoto implements Serializable {
    private static final long serialVersionUID = -5431222299280878171L;
    private Long id;
    private String name;
    private String path;
    private Long ownerId;
    private String displayTags;
    private String bgColor;
    /**
     * Instance field, so it is serialized with each object; getBgColor puts it in front of the
     * stored colour.
     */
    private String colorTag="#";

    public String getBgColor() {
        // A null or empty colour yields null rather than a bare #; otherwise a stored FF0000 comes
        // back as #FF0000.
        if (TextUtils.isEmpty(bgColor)) {
            return null;
        }
        return colorTag + bgColor;
    }

    public String getDisplayTags() {
        return displayTags;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getPath() {
        return path;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDisplayTags(String displayTags) {
        this.displayTags = displayTags;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // Shows bgColor as stored, without the # that getBgColor adds, and does not print ownerId.
        return "TagPhoto{"
                + "id=" + id
                + ", name='" + name + '\''
                + ", path='" + path + '\''
                + ", displayTags='" + displayTags + '\''
                + ", bgColor='" + bgColor + '\''
                + '}';
    }
}
