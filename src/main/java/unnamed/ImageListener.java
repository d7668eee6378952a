package unnamed;

/**
 * Single-method callback, so it can be supplied as a lambda.
 */
public interface ImageListener {
    /**
     * 监听器回调事件.
     * @param event 事件
     */
    void onImageEvent(final ImageEvent event);
}
