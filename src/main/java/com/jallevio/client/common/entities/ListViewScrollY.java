/*
 * Holds one vertical scroll offset, set in the constructor and only read after that.
 */
package com.jallevio.client.common.entities;

public class ListViewScrollY {

    private int scrollY;

    public ListViewScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getScrollY() {
        return scrollY;
    }
}
