/*
 * Serializable event with a tag, a vertical scroll offset and a click flag, laid out like
 * PayScrollEvent but with its own field names and serialVersionUID. The two-argument constructor
 * leaves click false.
 */
package com.jallevio.client.framework.entity;

import java.io.Serializable;

public class ScrollEvent implements Serializable {

    private static final long serialVersionUID = 5064728669166608373L;

    public int scrollY;

    public int tag;

    public boolean click ;

    /**
     * Takes tag first and y second.
     */
    public ScrollEvent( int tag , int y ) {
        this.scrollY = y;
        this.tag = tag ;
    }

    public ScrollEvent( int tag , int y, boolean isClick ) {
        this.scrollY = y;
        this.tag = tag ;
        this.click = isClick ;
    }

    public int getScrollY() {
        return scrollY;
    }

    public int getTag() {
        return tag;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setScrollY( int scrollY ) {
        this.scrollY = scrollY;
    }

    public void setTag( int tag ) {
        this.tag = tag;
    }
}
