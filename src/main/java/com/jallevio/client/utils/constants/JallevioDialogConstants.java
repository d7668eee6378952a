/*
 * Integer codes that choose a dialog's layout style, plus one spacing value. The style codes are
 * distinct but not contiguous: 7, 8 and 10 are skipped, and the advert dialog jumps to 22. Code
 * that branches on them has to list each value rather than test a range.
 */
package com.jallevio.client.utils.constants;

public class JallevioDialogConstants {
	/** 确认有title的样式 */
	public static final int STYLE_HAVE_TITLE = 0;
	/** 确认无title的样式 */
	public static final int STYLE_NO_TITLE = 1;
    public static final int STYLE_HAVE_LIST = 2;
    public static final int STYLE_SERVICES_PROTOCOLS = 3;
    public static final int STYLE_NO_TITLE_THREE_BUTTON = 4;
	/** 没有标题的提示框只有一个确认按钮 */
	public static final int STYLE_NO_TITLE_ONE_BUTTON = 5;
    /** 有标题的提示框只有一个确认按钮、可输入 */
    public static final int STYLE_HAVE_TITLE_NO_CHECKBOX = 6;
	public static final int STYLE_CHECKBOX_NO_TITLE = 9;
	/** 更新dialog 非强制更新*/
	public static final int STYLE_UPDATE_NORMAL = 11;
	/** 更新dialog 强制更新*/
	public static final int STYLE_UPDATE_FORCE = 12;
	/** 底部条展开含有标题的Dialog */
	public static final int STYLE_TITLE_DIALOG = 13;
	/** 底部条展开不含标题的Dialog */
	public static final int STYLE_NO_TITLE_DIALOG = 14;
    /** 含有标题，一个确认按钮的dialog */
    public static final int STYLE_TITLE_ONE_BUTTON_DIALOG = 15;
    public static final int HOME_ADVERISENENT_DIALOG = 22;
	
	// dp
	public static final int LEFT_RIGHT_SPACE = 8;

	
}
