/*
 * Serializable holder for gallery state: an index, a page type and a nested VideoInfo with video
 * position, state, exit flag and mute flag. VideoInfo is a static nested class, so it holds no
 * reference to an outer GalleryData and can be serialized on its own, under its own
 * serialVersionUID.
 */
package com.jallevio.client.vevent.page.model;

import java.io.Serializable;

public class GalleryData implements Serializable {
    /**
     * 序列id
     */
    private static final long serialVersionUID = 5504278858030239423L;
    /**
     * Defaults to 0 until setIndex runs.
     */
    private int index;
    private String pageType;
    /**
     * Null until setVideoInfo runs. When set, it is serialized along with this object because
     * VideoInfo is Serializable.
     */
    private VideoInfo videoInfo;

    public int getIndex() {
        return index;
    }

    public String getPageType() {
        return pageType;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public static class VideoInfo implements Serializable {
        /**
         * 序列id
         */
        private static final long serialVersionUID = 6029293861826639944L;
        /**
         * Position and state start at -1 rather than 0 until their setters run; the two flags
         * start false.
         */
        private int position = -1;
        private int state = -1;
        private boolean isExit;
        private boolean isRnMute;



        public int getPosition() {
            return position;
        }
        public int getState() {
            return state;
        }
        public boolean isExit() {
            return isExit;
        }
        public boolean isRnMute() {
            return isRnMute;
        }
        public void setExit(boolean exit) {
            isExit = exit;
        }
        public void setPosition(int position) {
            this.position = position;
        }
        public void setRnMute(boolean rnMute) {
            isRnMute = rnMute;
        }
        public void setState(int state) {
            this.state = state;
        }

    }

}
