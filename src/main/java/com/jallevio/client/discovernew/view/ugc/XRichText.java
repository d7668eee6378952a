package com.jallevio.client.discovernew.view.ugc;

import android.widget.ImageView;

/**
 * Holds the image loader of the rich text editor: the editor page sets it, the media views of the
 * editor load their pictures through it.
 */
public class XRichText {
    private static final XRichText INSTANCE = new XRichText();

    private IImageLoader imageLoader;

    public static XRichText getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Does nothing until a loader is set.
     */
    public void loadImage(String path, ImageView imageView) {
        if (imageLoader != null) {
            imageLoader.loadImage(path, imageView);
        }
    }

    public interface IImageLoader {
        void loadImage(String path, ImageView imageView);
    }
}
