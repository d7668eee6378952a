/*
 * Pairs a list of images with a second list of selected items, both stored by reference.
 * createEmpty supplies two fresh empty lists so callers can add to them without null checks.
 */
package com.jallevio.client.photo.entity;

import java.util.ArrayList;
import java.util.List;

public class ImageEntity {
    public List<ImageItem> items;
    public List<ImageItem> selectedItems;


    public ImageEntity(List<ImageItem> items, List<ImageItem> selectedItems) {
        this.items = items;
        this.selectedItems = selectedItems;
    }

    public static ImageEntity createEmpty() {
        return new ImageEntity(new ArrayList<ImageItem>(), new ArrayList<ImageItem>());
    }

    public List<ImageItem> getItems() {
        return items;
    }

    public List<ImageItem> getSelectedItems() {
        return selectedItems;
    }
}
