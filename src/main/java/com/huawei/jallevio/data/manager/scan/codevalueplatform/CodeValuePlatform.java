/*
 * Keeps process-wide settings in static fields and hands rule work to helper classes. init stores
 * the application and client id that getContext and getClientId return later, so callers need init
 * to have run first. Each rule call builds a new CodeRulesUpdater or CloudCodeRuleJumper and
 * delegates, so no helper state persists between calls. Page size and the WeChat flag have no
 * setters here.
 */
package com.huawei.jallevio.data.manager.scan.codevalueplatform;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.huawei.jallevio.data.manager.scan.codevalueplatform.business.CloudCodeRuleJumper;
import com.huawei.jallevio.data.manager.scan.codevalueplatform.coderule.bean.basebean.Rule;
import com.huawei.jallevio.data.manager.scan.codevalueplatform.coderule.model.CodeRulesUpdater;

import java.util.List;

/**
 * <div>CodeValuePlatform</div>
 */
public class CodeValuePlatform {
    /**
     * Empty until init assigns it, so getClientId returns an empty string if called before init.
     */
    private static String clientId = "";
    private static int sPageSize = 250;
    /**
     * Never assigned in this class, so it keeps the default false and isOpenWechatScanEnable
     * reports false.
     */
    private static boolean sIsOpenWechatScanEnable;
    /**
     * Null until init runs, so getContext returns null before that.
     */
    private static Application context;

    /**
     * 初始化
     *
     * @param application application
     * @param id          id
     */
    public static void init(Application application, String id) {
        context = application;
        clientId = id;
    }

    /**
     * 检查并更新本地缓存的解析规则
     *
     * @param top context
     */
    public static void checkToUpdateRules(Context top) {
        new CodeRulesUpdater().checkToUpdateLocalCacheRule(top, null);
    }

    /**
     * 获取clientId
     *
     * @return String
     */
    public static String getClientId() {
        return clientId;
    }

    /**
     * 获取上下文
     *
     * @return Context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 获取本地缓存的解析规则
     *
     * @return List<Rule>
     */
    public static List<Rule> getLocalCacheCodeRules() {
        return new CodeRulesUpdater().getLocalCacheCodeRules();
    }

    /**
     * 获取page size
     *
     * @return int
     */
    public static int getPageSize() {
        return sPageSize;
    }

    /**
     * 微信扫码开关
     *
     * @return true:开启
     */
    public static boolean isOpenWechatScanEnable() {
        return sIsOpenWechatScanEnable;
    }

    /**
     * codeValue跳转
     *
     * @param barCode codeValue
     * @param list    rules
     * @return Intent
     */
    public static Intent tryCreateJumpIntent(String barCode, List<Rule> list) {
        return new CloudCodeRuleJumper().tryCreateJumpIntent(barCode, list);
    }
}
