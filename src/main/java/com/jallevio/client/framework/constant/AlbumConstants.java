package com.jallevio.client.framework.constant;

import android.provider.MediaStore;

import java.io.File;

/**
 * album constants.
 */
public class AlbumConstants {
    /**
     * store place of album images.
     */
    public static final String imageUriPrefix = MediaStore.Images.Media
        .EXTERNAL_CONTENT_URI + File.separator;
}
