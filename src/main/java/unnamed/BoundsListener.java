package unnamed;

/**
 * bounds listener
 *
 *
 */
public interface BoundsListener {
    /**
     * bounds callback
     *
     * @param left   left
     * @param top    top
     * @param right  right
     * @param bottom bottom
     */
    void onBoundsChanged(int left, int top, int right, int bottom);
}
