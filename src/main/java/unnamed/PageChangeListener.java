package unnamed;

/**
 * onPageAttached and onPageDetached carry no page index or other arguments.
 */
public interface PageChangeListener {
    void onPageScrollStateChanged(int paramInt);

    void onPageScrolled(int paramInt1, float paramFloat, int paramInt2);

    void onPageSelected(int paramInt);

    void onPageAttached();

    void onPageDetached();
}
