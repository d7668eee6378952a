package unnamed;

/**
 * Size of the video track a player reports, in pixels; 0x0 until the player knows it.
 */
public class TrackInfo {
    public int width;
    public int height;

    public TrackInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
