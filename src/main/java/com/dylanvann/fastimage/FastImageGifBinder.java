/*
 * Collects Glide GifDrawable instances in a set and starts or stops all of them together, logging
 * each call with the current count. This class adds drawables but never removes them, so startGif
 * and stopGif act on every drawable registered so far, and the HashSet ignores duplicates.
 */
package com.dylanvann.fastimage;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dylanvann.fastimage.common.LogMaker$Companion;

import java.util.HashSet;
import java.util.Set;

public class FastImageGifBinder implements IRnGifImage {

    public Set<GifDrawable> gifDrawables = new HashSet<>();
    @Override
    public void addGifDrawable(GifDrawable gifDrawable) {
        LogMaker$Companion.logInfo("FastImageGifBinder", "addGifDrawable gifDrawable:" + gifDrawable);
        gifDrawables.add(gifDrawable);
    }

    @Override
    public void startGif() {
        LogMaker$Companion.logInfo("FastImageGifBinder", "startGif size:" + gifDrawables.size());
        for (GifDrawable gifDrawable : gifDrawables) {
            gifDrawable.start();
        }
    }

    @Override
    public void stopGif() {
        LogMaker$Companion.logInfo("FastImageGifBinder", "stopGif size:" + gifDrawables.size());
        for (GifDrawable gifDrawable : gifDrawables) {
            gifDrawable.stop();
        }
    }
}
