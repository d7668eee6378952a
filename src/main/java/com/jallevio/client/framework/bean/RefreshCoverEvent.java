package com.jallevio.client.framework.bean;

/**
 * refresh event
 *
 */
public class RefreshCoverEvent {
    /**
     * Can be changed through setShowCover, so a shared instance does not keep its constructor
     * value.
     */
    private boolean showCover;

    /**
     * constructor
     *
     * @param showCover boolean
     */
    public RefreshCoverEvent(boolean showCover) {
        this.showCover = showCover;
    }

    /**
     * is show cover
     *
     * @return boolean
     */
    public boolean isShowCover() {
        return showCover;
    }

    /**
     * set show
     *
     * @param showCover boolean
     */
    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }
}
