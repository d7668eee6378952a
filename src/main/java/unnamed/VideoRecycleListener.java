package unnamed;

/**
 * Told by VideoLayoutManager which page of the vertical video pager settled (and whether it is the
 * last one), which page left the screen (and in which direction), and when the first page is
 * laid out.
 */
public interface VideoRecycleListener {
    default void onInitComplete() {
    }

    void onItemSelected(int position, boolean isBottom);

    void onItemRelease(boolean isNext, int position);
}
