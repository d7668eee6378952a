package com.jallevio.client.discovernew.inter;

/**
 * @Description: discover video model
 */
public interface IDiscoverVideoModel {
    /**
     * add view history to server
     *
     * @param contentId content id
     */
    void addContentViewRead(String contentId);

}
