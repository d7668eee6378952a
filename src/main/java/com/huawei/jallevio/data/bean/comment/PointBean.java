/*
 * A serializable pair of ints, point and size, with plain accessors. Both read 0 until set, and no
 * range is checked.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;

public class PointBean implements Serializable {
    private static final long serialVersionUID = 8574928577646722527L;
    private int point;
    private int size;

    public int getPoint() {
        return this.point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
