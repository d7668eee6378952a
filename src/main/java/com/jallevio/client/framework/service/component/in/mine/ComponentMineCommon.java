/*
 * Keys for the mine component: its bundle key, component path, group suffix, one method name per
 * page, and three string codes that the existing comment groups as page result codes.
 */
package com.jallevio.client.framework.service.component.in.mine;

/**
 * 我的模块组件invoke方法KEY
 */
public class ComponentMineCommon {
    /**
     * 组件快照SNAPSHOT
     */
    public static final String SNAPSHOT = "/component_mine/mine";

    //common
    public static final String COMPONENT_SNAPSHOT = "/mine";
    /**
     * Suffix form of the component name, next to the "/mine" path above.
     */
    public static final String GROUP_SUFFIX = "_mine";
    //首页
    public static final String METHOD_SNAPSHOT_HOME = "index";
    //积分
    public static final String METHOD_SNAPSHOT_POINT = "point";
    //优惠券
    public static final String METHOD_SNAPSHOT_VOUCHER = "voucher";
    //公告
    public static final String METHOD_SNAPSHOT_NOTICE = "notice";
    //版本
    public static final String METHOD_SNAPSHOT_ABOUT = "about";
    //设置页
    public static final String METHOD_SNAPSHOT_SETTING = "setting";
    //许可信息
    public static final String METHOD_SNAPSHOT_LICENSE = "license";
    //联系我们
    public static final String METHOD_SNAPSHOT_CONTACTUS = "contactus";
    //权益中心
    public static final String METHOD_SNAPSHOT_EXPERIENCE = "experience";
    /**
     * Key for the recommend variant of the experience page, kept apart from "experience".
     */
    public static final String METHOD_SNAPSHOT_EXPERIENCE_RECOMMEND = "experienceRecommend";
    /**
     * 页面返回结果code
     */
    public static final String FONT_SETTING = "fontSetting";
    /**
     * Plain "message" code, which does not equal the message component's "/message" path.
     */
    public static final String MESSAGE_NOTIFY_SET = "message";
    public static final String FONT_SIZE_SET = "fontSize";
}
