package unnamed;

/**
 * Shows or hides the empty cart's back-to-top button as its page scrolls.
 */
public interface CartBackToTopBtnListener {
    void showBackTop();

    void hideBackTop();
}
