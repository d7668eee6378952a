package com.jallevio.client.cart.view;

/**
 * Reports selected-count changes from the DIY package chooser.
 */
public interface DiyNumChangeListener {
    /**
     * DIY checked items change callback
     * @param newSelectedCnt count
     */
    void onNumChange(int newSelectedCnt, int canSelectCnt);

    /**
     * DIY fold up callback
     * @param newSelectedCnt change count
     */
    void onFinishNumChange(int newSelectedCnt);
}
