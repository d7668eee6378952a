package com.jallevio.client.framework.entity;

import android.os.Binder;

/**
 * Image URLs handed to an image viewer page inside one process, as a binder put in the Intent's bundle.
 */
public class ImageEntity extends Binder {
    private final String[] img;

    public ImageEntity(String[] img) {
        this.img = img;
    }

    public String[] getImg() {
        return img;
    }
}
