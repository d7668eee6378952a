/*
 * Groups six public WhiteListData fields, each null until something assigns it. The fixed
 * serialVersionUID keeps previously serialized instances readable while the class shape stays
 * compatible.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * 类简述：WhiteListInfo中的systemConfigInfos返回信息
 */
public class WhiteListInfoData implements Serializable
{
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1357737025934056041L;
    /**
     * 白名单信息
     */
    public WhiteListData APP_WHITE_LIST;
    /**
     * 登录白名单列表
     */
    public WhiteListData APP_LOGIN_WHITE_LIST;
    public WhiteListData APP_RETURN_HOME_LIST;
    public WhiteListData APP_RETURN_MINE_LIST;

    public WhiteListData APP_APK_DOMAIN_LIST;

    public WhiteListData APP_ROLLBACK_BLACK_LIST;

}
