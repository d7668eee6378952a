/*
 * Small static UI helpers: a check of an account's consumeYear field, a one-button alert that
 * tells a child or underage account holder about restrictions, and a tolerant parse from String to
 * BigInteger that returns null instead of throwing.
 */
package com.jallevio.client.uikit.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.uikit.R;

import java.math.BigInteger;

/**
 * UIKitUtils
 *
 */
public class UIKitUtils {


    /**
     * 判断账号的consumeYear是否不为1或者2
     * @param account Account type and caching objects.
     * @return 账号为空、consumeYear为空或不为1和2时返回true
     */
    public static boolean isConsumeYearInvalid(Account account) {
        // Only the exact strings "1" and "2" count as valid; null account, empty value, "3" or "
        // 1" all return true.
        return account == null || TextUtils.isEmpty(account.getConsumeYear()) ||
                !(account.getConsumeYear().equals("2") || account.getConsumeYear().equals("1"));
    }

    /**
     * 显示儿童账号弹框信息
     * @param activity The first parameter represents Activitys.
     * @param dialogShowChangeListener The second parameter represents IActivityDialogShowChangeListeners.
     * @param softLevel The third parameter represents softLevels.
     */
    public static void showChildrenAccountDialog(Activity activity, IActivityDialogShowChangeListener dialogShowChangeListener, String softLevel) {
        // A missing or destroyed activity cannot host a dialog, and an empty soft level gives no
        // wording to pick, so these cases show nothing.
        if (activity == null || activity.isDestroyed() || BaseUtils.isEmpty(softLevel)) {
            return;
        }
        // A soft level of "2" fills the children_account template with the children string; any
        // other non-empty level uses the underage string.
        JallevioDialogs.showCommonAlertDialog(activity, String.format(activity.getString(R.string.children_account),
                activity.getString(softLevel.equals("2") ? R.string.children : R.string.underage)),
                activity.getString(R.string.i_know), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, dialogShowChangeListener);
    }




    /**
     * string to biginteger
     * @param value value
     * @return BigInteger
     */
    public static BigInteger stringToBigInteger(String value) {
        // Empty input returns null without attempting a parse, so callers must handle null.
        if (BaseUtils.isEmpty(value)) {
            return null;
        }
        try {
            // Accepts signed decimal digits of any length, for example "-42" or a value past
            // Long.MAX_VALUE; "12a" throws and is mapped to null below.
            return new BigInteger(value);
        } catch (NumberFormatException e) {
            LogMaker.Companion.info("UIKitUtils", "stringToBigInteger NumberFormatException = ");
            return null;
        }
    }
}
