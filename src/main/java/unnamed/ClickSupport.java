package unnamed;

/**
 * The like service that a UIKit page registers with its engine; content cards get it from their
 * cell's service manager to like or unlike a content. Written from its callers.
 */
public interface ClickSupport {
    void like(String contentId, String type, RequestCallback callback);

    void cancelLike(String contentId, String type, RequestCallback callback);
}
