package unnamed;

/**
 * Told by AllReplyDialog when its reply button is pressed, so the caller can close the reply list
 * and open the reply input for the same comment.
 */
public interface ReplyPopupListener {
    void onReplyClick();
}
