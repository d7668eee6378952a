/*
 * Holds a full item list and a selected subset, both passed in as given; the getters return those
 * same list objects. newInstance starts both lists as empty ArrayLists.
 */
package com.jallevio.client.localAlbum.entities;

import java.util.ArrayList;
import java.util.List;

public class ImageEntity {

    private List<ImageItem> mDataList;

    private List<ImageItem> mSelectedList;

    public ImageEntity(List<ImageItem> dataList, List<ImageItem> selectedList) {
        this.mDataList = dataList;
        this.mSelectedList = selectedList;
    }

    public static ImageEntity newInstance() {
        return new ImageEntity(new ArrayList<ImageItem>(),new ArrayList<ImageItem>());
    }

    public List<ImageItem> getDataList() {
        return this.mDataList;
    }

    public List<ImageItem> getSelectedList() {
        return this.mSelectedList;
    }

}
