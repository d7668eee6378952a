package unnamed;

/**
 * The coupon list's message relay: a coupon row's condition tag hands its full text to the page,
 * which shows it in a dialog.
 */
public interface MessageCallback {
    void onMessage(String message);
}
