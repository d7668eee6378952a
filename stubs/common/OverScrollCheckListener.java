// Stand-in for the edge check of Huawei's support over-scroll widget (imported by
// com.huawei.support.widget.HwOverScrollLayout from this package; Huawei SDK, not served): written
// from its caller. The app tells the layout whether its content is at an edge and which way it
// scrolls (LinearLayout.HORIZONTAL or VERTICAL).
package common;

public interface OverScrollCheckListener {
    boolean isAtTop();

    boolean isAtBottom();

    boolean isAtLeft();

    boolean isAtRight();

    int getOrientation();
}
