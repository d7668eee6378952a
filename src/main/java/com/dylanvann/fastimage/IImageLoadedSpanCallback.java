/*
 * Signals the start and end of loading an image URL, with a success flag.
 */
package com.dylanvann.fastimage;

public interface IImageLoadedSpanCallback {
    void imageLoadBegin(String url);
    void imageLoadComplated(String url, boolean success);
}
