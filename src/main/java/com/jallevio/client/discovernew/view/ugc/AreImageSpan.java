/*
 * Marks a span of editor text as an inline image, carrying its path and file size and rendering
 * them as an HTML img tag at full width.
 */
package com.jallevio.client.discovernew.view.ugc;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class AreImageSpan extends CharacterStyle {

    private final String path;
    private long mFileSize;

    public AreImageSpan(String path, long size) {
        this.path = path;
        mFileSize = size;
    }

    public String getHtml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<img filesize=\"").append(mFileSize).append("\" style=\"width:100%;height:auto;\" src=\"").append(path).append("\" />");
        return buffer.toString();
    }

    public long getFileSize() {
        return mFileSize;
    }

    public String getPath() {
        return path;
    }

    /**
     * Leaves the paint untouched, so the span changes nothing in how the text looks.
     */
    @Override
    public void updateDrawState(TextPaint tp) {

    }
}
