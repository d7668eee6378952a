/*
 * Marks a span of editor text as a video, carrying its path and file size for export as HTML.
 */
package com.jallevio.client.discovernew.view.ugc;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class AreVideoSpan extends CharacterStyle {

    private String mVideoPath;
    private long mFileSize;

    public AreVideoSpan(String videoPath, long size) {
        this.mVideoPath = videoPath;
        mFileSize = size;
    }

    public String getHtml() {
        StringBuffer buffer = new StringBuffer();
        // The tag shows player controls at full width, and its controlsList asks the browser to
        // hide the fullscreen and download buttons.
        buffer.append("<video filesize=\"")
                .append(mFileSize)
                .append("\" style=\"width:100%;height:auto;\"  src=\"")
                .append(mVideoPath)
                .append("\" controls=\"controls\" controlsList=\"nofullscreen nodownload\">")
                .append("</video>");
        return buffer.toString();
    }

    public long getFileSize() {
        return mFileSize;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    /**
     * Has no visual effect on the spanned text.
     */
    @Override
    public void updateDrawState(TextPaint tp) {

    }
}
