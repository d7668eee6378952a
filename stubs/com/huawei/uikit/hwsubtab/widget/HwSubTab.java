// Stand-in for the Huawei UI kit com.huawei.uikit.hwsubtab.widget.HwSubTab: one tab of an
// HwSubTabWidget, with its text, listener, tag and position.
package com.huawei.uikit.hwsubtab.widget;

public class HwSubTab {
    private final HwSubTabWidget widget;

    private final CharSequence text;

    private HwSubTabListener listener;

    private Object tag;

    int position = -1;

    public HwSubTab(HwSubTabWidget widget, CharSequence text) {
        this(widget, text, null, null);
    }

    public HwSubTab(HwSubTabWidget widget, CharSequence text, HwSubTabListener listener, Object tag) {
        this.widget = widget;
        this.text = text;
        this.listener = listener;
        this.tag = tag;
    }

    public CharSequence getText() {
        return text;
    }

    public void setSubTabListener(HwSubTabListener listener) {
        this.listener = listener;
    }

    public HwSubTabListener getSubTabListener() {
        return listener;
    }

    public Object getTag() {
        return tag;
    }

    public int getPosition() {
        return position;
    }
}
