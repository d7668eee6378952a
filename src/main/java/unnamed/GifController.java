/*
 * Declares starting, stopping and registering Glide GifDrawable instances.
 */
package unnamed;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * hold GifDrawable
 *
 */
public interface GifController {
    void startGif();

    void stopGif();

    void addGifDrawable(GifDrawable gifDrawable);
}
