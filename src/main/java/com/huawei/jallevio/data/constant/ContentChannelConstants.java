/*
 * Holds the content channel's parameter names and numeric codes: actions on view counts, votes and
 * messages, where a vote came from, and the type ids of list items. All fields are compile-time
 * constants with no shared state, so their values are inlined into callers. Several groups reuse
 * the same small numbers, so a value only means something within the group it is compared against.
 */
package com.huawei.jallevio.data.constant;

public class ContentChannelConstants
{

    public static final long VERSION = 1;

    public static final String VERSION_NAME = "version";

    public static final int DEFAULT_PAGE_SIZE = 10;

    public static final String PAGE_NUMBER = "pageNumber";

    /**
     * Lower-case "pagesize", unlike Constants.MSG_PAGESIZE ("pageSize"); exact string matching
     * treats them as different names.
     */
    public static final String PAGE_SIZE = "pagesize";

    public static final String CONTENT_TYPE = "contentType";

    public static final String LOGIN = "login";

    public static final String CONTENT_URL = "/content";

    public static final int CASCADE_FLOW = 0x00;

    public static final int CONTENT_TYPE_GOODSTUFF = 0x02;

    public static final int ICON_VIEW_COUNT = 0x01;

    public static final int ICON_PRAISE = 0x02;

    public static final long PAGE_FRESH_DELAY = 400;

    public static final int GET_VIEW_COUNT = 0x02;

    public static final int PHOTOGRAPHY_CLUD = 0x01;

    /**
     * ADD_VIEW_COUNT, GET_VIEW_COUNT, ADD_VOTE, GET_VOTE and ADD_CONTENT_MESSAGE run from 1 to 5
     * with no gaps or repeats, so one switch can tell them all apart.
     */
    public static final int ADD_VIEW_COUNT = 0x01;

    public static final int ADD_VOTE = 0x03;

    public static final int GET_VOTE = 0x04;

    public static final int ADD_CONTENT_MESSAGE = 0x05;

    public static final int PHOTOGRAPHY_CLUD_TYPE = 0x03;

    public static final int VOTE_FORM_PHOTO_DETAIL = 0x01;

    public static final int VOTE_FROM_PHOTO_LIST = 0x02;

    public static final int VOTE_REFRESH_PHOTO_LIST = 0x03;

    public static final int VOTE_REFRESH_PHOTO_REMARK = 0x04;

    //刷新页面的msgwhat
    public static final int PAGE_FRESH = 0x01;

    // content built-in channel types

    public static final int TYPE_TOPADS = 0x01;

    /**
     * Shares 0x01 with TYPE_TOPADS, so Java rejects a switch listing both as case labels, and code
     * cannot tell the two apart by value.
     */
    public static final int TYPE_TOPADS_PHOTOGRAPHY_CLUD = 0x01;

    public static final int TYPE_GOODSTUFF_TITLE = 0x07;

    public static final int TYPE_TOPCONTENT_BTNGUIDE = 0x03;

    public static final int TYPE_TOPCONTENT_BIGINFO = 0x04;

    public static final int TYPE_TOPCONTENT_SMALLINFOLIST = 0x05;

    public static final int TYPE_GOODSTUFF_CONTENT = 0x08;

    public static final int TYPE_TOPCONTENT_TITLE = 0x02;

    public static final int TYPE_TOPCONTENT_INFOPAD = 0x0b;

    public static final int TYPE_GOODSTUFF_INFOPAD = 0x0c;

    /**
     * At 0x0e = 14, this is the largest type id here; CONTENT_TYPES_COUNT is 0x10 = 16, so every
     * id from 0x01 to 0x0e falls below that count.
     */
    public static final int TYPE_TOPCONTENT_PADGUIDE = 0x0e;

    public static final int TYPE_TOPCONTENT_SHOWMORE = 0x06;

    //图片类型总数
    public static final int CONTENT_TYPES_COUNT = 0x10;

    //top_pad_title
    public static final int TYPE_TOP_PAD_TITLE = 0xd;
}
