/*
 * Message passed as what: 1 and 2 hide the my-service view and the gift dialog, and 3 and 4 show
 * them.
 */
package com.jallevio.client.common.entities;

/**
 * 控制首页悬浮窗dialog显示隐藏
 */
public class HideViewMsg {
    public static final int WHAT_GONE_MY_SERVICE = 1;//隐藏我的客服

    public static final int WHAT_GONE_GIFT = 2;//隐藏礼物赠送dialog

    public static final int WHAT_SHOW_MY_SERVICE = 3;//显示我的客服

    public static final int WHAT_SHOW_GIFT = 4;//显示礼物赠送dialog

    private int what;

    public HideViewMsg(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
