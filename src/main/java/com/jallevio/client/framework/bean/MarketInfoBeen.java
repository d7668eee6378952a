/*
 * Holds a success flag, a current index and a page number. All read false or 0 until set, so 0 is
 * both a valid index and the unset value.
 */
package com.jallevio.client.framework.bean;

public class MarketInfoBeen {
    private boolean isSuccess;
    private int currentIndex;
    private int whitchPage;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getWhitchPage() {
        return whitchPage;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setWhitchPage(int whitchPage) {
        this.whitchPage = whitchPage;
    }
}
