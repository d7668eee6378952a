package com.jallevio.client.framework.entity;

/**
 * 切换弹窗
 */
public class ChangeDialogEvent {
    /**
     * There are no setters, so both values are fixed at construction. Neither is range-checked.
     */
    public ChangeDialogEvent(int what, int where) {
        this.what = what;
        this.where = where;
    }

    private int what;
    private int where;

    public int getWhat() {
        return what;
    }

    public int getWhere() {
        return where;
    }

    public static final int WHAT_SHOW = 0;//显示
    public static final int WHAT_DISMISS = 1;//不显示


}
