/*
 * Turns a scanned code into an Intent using a list of rules. tryCreateJumpIntent walks the rules
 * in order and hands the first match, with the code, to createIntent. createIntent fills the
 * action, data, target, category and extra from that rule's IntentInfo. The class keeps no state,
 * so one instance can serve any number of scans.
 */
package com.huawei.jallevio.data.manager.scan.codevalueplatform.business;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.jallevio.data.manager.scan.codevalueplatform.coderule.bean.basebean.IntentInfo;
import com.huawei.jallevio.data.manager.scan.codevalueplatform.coderule.bean.basebean.Rule;

import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 按云端码值规则把扫到的码值转成跳转 Intent
 */
public class CloudCodeRuleJumper {
    /**
     * 1: the code value is appended to the rule's url.
     */
    private static final int URL_APPEND_CODE = 1;

    /**
     * The first rule whose regex matches the whole code value wins; null when none matches.
     *
     * @param barCode codeValue
     * @param list    rules
     * @return Intent
     */
    public Intent tryCreateJumpIntent(String barCode, List<Rule> list) {
        // An empty code or a null list gives null at once, before any rule is tried.
        if (TextUtils.isEmpty(barCode) || list == null) {
            return null;
        }
        for (Rule rule : list) {
            // Null rules, rules without intent info and rules with an empty regex are skipped, so
            // one incomplete rule does not stop the scan.
            if (rule == null || rule.getIntentInfo() == null || TextUtils.isEmpty(rule.getRegex())) {
                continue;
            }
            try {
                // Pattern.matches needs the whole code to match: the regex \d+ matches "123" but
                // not "A123".
                if (Pattern.matches(rule.getRegex(), barCode)) {
                    return createIntent(rule.getIntentInfo(), barCode);
                }
            } catch (PatternSyntaxException e) {
                // a broken rule is skipped
            }
        }
        return null;
    }

    private Intent createIntent(IntentInfo info, String barCode) {
        // When the rule names no action, the intent falls back to ACTION_VIEW.
        Intent intent = new Intent(TextUtils.isEmpty(info.getAction()) ? Intent.ACTION_VIEW : info.getAction());
        if (!TextUtils.isEmpty(info.getUrl())) {
            String url = info.getUrlValueType() == URL_APPEND_CODE ? info.getUrl() + Uri.encode(barCode) : info.getUrl();
            intent.setData(Uri.parse(url));
        }
        if (!TextUtils.isEmpty(info.getPackageName())) {
            // With an activity name the intent targets that class explicitly; with only a package
            // name it is limited to that package.
            if (TextUtils.isEmpty(info.getActivity())) {
                intent.setPackage(info.getPackageName());
            } else {
                intent.setClassName(info.getPackageName(), info.getActivity());
            }
        }
        if (!TextUtils.isEmpty(info.getCategory())) {
            intent.addCategory(info.getCategory());
        }
        if (!TextUtils.isEmpty(info.getExtraValueKey())) {
            // The extra holds the raw code, not the encoded form used in the url.
            intent.putExtra(info.getExtraValueKey(), barCode);
        }
        return intent;
    }
}
