/*
 * Carries a scroll offset, an int tag and a click flag as one serializable event. It is built
 * through one of two constructors and can be changed by setters.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

/**
 * ScrollEvent
 *
 */
public class ScrollEvent implements Serializable
{
    /**
     * Scroll position
     */
    int scrollY;
    /**
     * Marker
     */
    int tag;
    /**
     * Package-private like scrollY and tag, so code in the same package can also set it directly.
     */
    boolean click;

    /**
     * Leaves click at its default false. Use the three-argument constructor or setClick to set it.
     */
    public ScrollEvent(int tag, int scrollY)
    {
        this.scrollY = scrollY;
        this.tag = tag;
    }

    public ScrollEvent(int tag, int scrollY, boolean isClick)
    {
        this.scrollY = scrollY;
        this.tag = tag;
        this.click = isClick;
    }

    public int getScrollY()
    {
        return scrollY;
    }

    public int getTag()
    {
        return tag;
    }

    public boolean isClick()
    {
        return click;
    }

    public void setClick(boolean click)
    {
        this.click = click;
    }

    public void setScrollY(int scrollY)
    {
        this.scrollY = scrollY;
    }

    public void setTag(int tag)
    {
        this.tag = tag;
    }
}
