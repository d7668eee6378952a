/*
 * Callbacks for a paged view covering scroll state, scroll progress, page selection, and page
 * attach and detach.
 */
package unnamed;

public interface PageChangeListener {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageAttached();

    void onPageDetached();
}
