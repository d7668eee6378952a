/*
 * Checks whether a numeric id occurs in the comma-split id list that follows the first colon of a
 * string, such as 34 in "a:12,34"; any text after a second colon is dropped.
 */
package com.jallevio.client.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import unnamed.CommonUtils2;

public class TargetAdUtils {
    public static boolean isClosedAD(long dataId, String adList) {
        String closedADID = dataId + "";
        if (CommonUtils2.isEmpty(adList) || !adList.contains(":")) {
            return false;
        }
        String[] parts = adList.split(":");
        // A string such as "a:" splits into a single part, so it gives false.
        if (parts.length > 1) {
            String id = parts[1];
            if (id.contains(",")) {
                List<String> adIds = Arrays.asList(id.split(","));
                return adIds.contains(closedADID);
            } else {
                return TextUtils.equals(closedADID, id);
            }
        }
        return false;
    }
}
