/*
 * Holds a fixed list of sensitive words and tests whether text contains any of them, ignoring
 * case. When the class loads, compiledKeywords is built from sensitiveKeys by lower-casing each
 * word and precomputing its Kmp table. containsSensitiveKeyword lower-cases its input and runs
 * Kmp.search against each entry, stopping at the first hit.
 */
package com.android.logmaker.utils;

import com.android.logmaker.beans.SensitiveBean;

import java.util.ArrayList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SensitiveUtil {

    /**
     * Entries match as substrings, so short ones such as "ip", "sn" or "long" also hit inside
     * ordinary words; for example, "shipping" contains "ip".
     */
    @NotNull
    public final static String[] sensitiveKeys = new String[]{
            "email", "mobile", "name", "realName", "loginName", "userId", "uid", "cardName",
            "pushToken", "imei", "sn", "logisticsNumber ", "idCardNumber", "cardNumber", "nickName",
            "gender", "country", "province", "city", "district", "street", "ipAddress", "ip",
            "address", "building", "phone", "zipCode", "order", "repairAppCode", "refundAppCode",
            "profilePicture", "operatorID", "recvEmail", "takerMobile", "checkTaker", "takerAddress",
            "recvMobile", "lastName", "firstName", "middleName", "consignee", "birthday", "clickRecord",
            "browseRecord", "searchRecord", "feedback", "remark", "paymentMethod", "cashPay", "location",
            "long", "lat", "serviceToken", "csrfToken", "ticket", "password", "priKey", "pubKey",
            "appID", "verifyCode", "sessionID", "euid", "operator", "dId", "tid", "deviceId",
            "rush_info", "rush_ext", "ukmc", "isqueue", "queueSign"
    };

    /**
     * Static initializers run in textual order, so this field must stay below sensitiveKeys, or
     * buildKeywordTable would read a null array.
     */
    @NotNull
    public static final ArrayList<SensitiveBean> compiledKeywords = buildKeywordTable();

    // Precomputes the KMP table of every lower-cased keyword
    public static ArrayList<SensitiveBean> buildKeywordTable() {
        ArrayList<SensitiveBean> sensitiveBeans = new ArrayList<>();
        for (int i = 0; i < sensitiveKeys.length; i++) {
            // Locale.ROOT keeps lower-casing independent of the device locale, so the Turkish
            // dotless-i rule cannot change a keyword.
            String keyword = sensitiveKeys[i].toLowerCase(Locale.ROOT);
            int[] indexes = Kmp.buildNextTable(keyword);
            SensitiveBean sensitiveBean = new SensitiveBean(keyword, indexes);
            sensitiveBeans.add(sensitiveBean);
        }
        return sensitiveBeans;
    }

    public static boolean containsSensitiveKeyword(@Nullable String s) {
        // Null counts as containing no keyword.
        if (s == null) return false;

        s = s.toLowerCase(Locale.ROOT);
        for (int i = 0; i < compiledKeywords.size(); i ++) {
            // A result of 0 or more is taken as the index of a match, and a negative result as
            // absent.
            if (Kmp.search(s, compiledKeywords.get(i).getKeyword(), compiledKeywords.get(i).getIndexes()) >= 0) {
                return true;
            }
        }
        return false;
    }
}
