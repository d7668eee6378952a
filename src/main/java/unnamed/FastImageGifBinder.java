/*
 * Collects Glide GIF drawables so that they can be started or stopped together. Each
 * addGifDrawable call registers one drawable. startGif and stopGif then apply to every drawable
 * registered so far, logging the set size first.
 */
package unnamed;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.HashSet;
import java.util.Set;

public class FastImageGifBinder implements GifController {
    /**
     * A HashSet, so adding the same drawable twice keeps one entry; nothing in this class removes
     * entries.
     */
    public Set<GifDrawable> gifDrawables = new HashSet<>();

    @Override
    public void addGifDrawable(GifDrawable gifDrawable) {
        FastImageLog.logInfo("FastImageGifBinder", "addGifDrawable gifDrawable:" + gifDrawable);
        gifDrawables.add(gifDrawable);
    }

    @Override
    public void startGif() {
        FastImageLog.logInfo("FastImageGifBinder", "startGif size:" + gifDrawables.size());
        for (GifDrawable startGifDrawable : gifDrawables) {
            startGifDrawable.start();
        }
    }

    @Override
    public void stopGif() {
        FastImageLog.logInfo("FastImageGifBinder", "stopGif size:" + gifDrawables.size());
        for (GifDrawable stopGifDrawable : gifDrawables) {
            stopGifDrawable.stop();
        }
    }
}
