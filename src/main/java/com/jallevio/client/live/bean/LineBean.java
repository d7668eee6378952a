/*
 * Describes one selectable playback line as a name, a URL and a selected flag, and is
 * Serializable. Equality and hashing use the URL alone, so two lines with the same URL but
 * different names or selection states count as equal.
 */
package com.jallevio.client.live.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

/**
 * LineBean 多线路切换
 */
public class LineBean implements Serializable {
    private static final long serialVersionUID = -4753433050660700964L;
    private String iframeName;
    private String iframeUrl;
    private boolean isSelect;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LineBean) {
            // Two null URLs also count as equal, because Objects.equals treats two nulls as equal.
            return Objects.equals(((LineBean) obj).getIframeUrl(), getIframeUrl());
        }
        return false;
    }

    public String getIframeName() {
        return iframeName;
    }

    public String getIframeUrl() {
        return iframeUrl;
    }

    @Override
    public int hashCode() {
        // Hashes only the URL to match equals; changing the URL of an instance held in a HashSet
        // or HashMap key makes it unfindable there.
        return Objects.hash(iframeUrl);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIframeName(String iframeName) {
        this.iframeName = iframeName;
    }

    public void setIframeUrl(String iframeUrl) {
        this.iframeUrl = iframeUrl;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
