// Stand-in for the Huawei UI kit widget com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget: the
// phone variant of the plain HwSubTabWidget, with a badge count per sub tab.
package com.huawei.uikit.phone.hwsubtab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

/**
 * A badge is made on first request for a position and then reused for it; a badge only stores its
 * count and draws nothing.
 */
public class HwSubTabWidget extends com.huawei.uikit.hwsubtab.widget.HwSubTabWidget {
    private final SparseArray<EventBadge> badges = new SparseArray<>();

    public HwSubTabWidget(Context context) {
        super(context);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSubTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EventBadge getTargetEventBadgeDrawable(int position) {
        EventBadge badge = badges.get(position);
        if (badge == null) {
            badge = new EventBadge();
            badges.put(position, badge);
        }
        return badge;
    }

    public static class EventBadge {
        private int badgeCount;

        public void setBadgeCount(int count) {
            badgeCount = count;
        }
    }
}
