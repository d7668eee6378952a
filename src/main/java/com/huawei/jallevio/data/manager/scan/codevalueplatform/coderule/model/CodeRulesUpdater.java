package com.huawei.jallevio.data.manager.scan.codevalueplatform.coderule.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.manager.scan.codevalueplatform.coderule.bean.basebean.Rule;
import com.huawei.jallevio.data.manager.scan.codevalueplatform.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存的码值解析规则
 */
public class CodeRulesUpdater {
    private static final String RULES_KEY = "CodeValuePlatform_codeRules";

    /**
     * The address of the rule service is named nowhere in the code, so the rules cached under
     * RULES_KEY are kept as they are and the callback, if any, gets them.
     */
    public void checkToUpdateLocalCacheRule(Context context, Callback<List<Rule>> callback) {
        if (callback != null) {
            callback.onSuccess(getLocalCacheCodeRules());
        }
    }

    /**
     * The cached rules; an empty list when none are cached or the cache can't be read.
     */
    public List<Rule> getLocalCacheCodeRules() {
        String json = PreferenceUtil.readString(RULES_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<Rule> rules = new Gson().fromJson(json, new TypeToken<List<Rule>>() {
            }.getType());
            return rules == null ? new ArrayList<Rule>() : rules;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }
}
