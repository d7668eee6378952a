/*
 * A bean with only getters; both fields stay null unless deserialization fills them, as
 * CodeRulesUpdater does with Gson from its cached JSON.
 */
package com.huawei.jallevio.data.manager.scan.codevalueplatform.coderule.bean.basebean;

/**
 * 码值解析规则：扫到的码值匹配 regex 时，按 intentInfo 跳转
 */
public class Rule {
    private String regex;
    private IntentInfo intentInfo;

    public String getRegex() {
        return this.regex;
    }

    public IntentInfo getIntentInfo() {
        return this.intentInfo;
    }
}
