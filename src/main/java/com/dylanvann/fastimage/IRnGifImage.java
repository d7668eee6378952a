/*
 * Contract for registering GIF drawables and starting or stopping them as a group.
 */
package com.dylanvann.fastimage;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public interface IRnGifImage {
    void addGifDrawable(GifDrawable gifDrawable);
    void startGif();
    void stopGif();
}
