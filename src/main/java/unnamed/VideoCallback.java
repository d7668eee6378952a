package unnamed;

/**
 * Tells the gallery that the video of its first page started playing (the page's controls take
 * over) or went back to its cover.
 */
public interface VideoCallback {
    void onVideoReady();

    void onVideoReset();
}
