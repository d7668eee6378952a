// Stand-in for the listener of Huawei's support over-scroll widget (imported by
// com.huawei.support.widget.HwOverScrollLayout from this package; Huawei SDK, not served): written
// from its caller. Each call gives how far the content is pulled past that edge, in pixels.
package common;

public interface OverScrollListener {
    void onTopOverScroll(int distance);

    void onBottomOverScroll(int distance);

    void onLeftOverScroll(int distance);

    void onRightOverScroll(int distance);
}
