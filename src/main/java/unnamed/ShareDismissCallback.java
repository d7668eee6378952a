package unnamed;

/**
 * 分享弹框结束回调: the hosting page ends its share progress once a share has gone out.
 */
public interface ShareDismissCallback {
    void markShareFinished();
}
