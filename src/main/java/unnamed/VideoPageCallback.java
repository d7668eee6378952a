package unnamed;

/**
 * Clicks on a page of the discover video pager, handled by DiscoverVideoActivity: close with the
 * current position (full screen opened from RN), switch to full screen, open the author's page.
 */
public interface VideoPageCallback {
    void onCloseClick(int position);

    void onFullScreenClick();

    void onPersonalClick(int position);
}
