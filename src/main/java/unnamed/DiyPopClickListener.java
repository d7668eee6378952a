package unnamed;

/**
 * Hears the cart's DIY package and DIY gift choosers: the cover behind a chooser shown or hidden
 * (a View visibility), and a confirmed choice, whose request the cart waits for.
 */
public interface DiyPopClickListener {
    void showViewCover(int visibility);

    void showLoading();
}
