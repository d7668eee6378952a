/*
 * Holds an album's image list, which getItems creates on demand so callers never get null, with
 * count kept separately.
 */
package com.jallevio.client.photo.entity;

import java.util.ArrayList;
import java.util.List;

public class ImageAlbum {
    public List<ImageItem> items;
    public int count = 0;


    public List<ImageItem> getItems() {
        if (items == null) {
            items = new ArrayList<ImageItem>();
        }
        return items;
    }
}
