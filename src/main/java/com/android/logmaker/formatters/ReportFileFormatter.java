/*
 * Builds a tab-separated report line from the timestamp, the tag and each tab-separated field of
 * the message, masking a value through StringUtils.maskString when its key or value holds a
 * keyword SensitiveUtil flags.
 */
package com.android.logmaker.formatters;

import com.android.logmaker.beans.LogEvent;
import com.android.logmaker.utils.SensitiveUtil;
import com.android.logmaker.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

public class ReportFileFormatter extends FileFormatter {

    @Override
    public String format(@NotNull LogEvent event) {
        StringBuilder sb = new StringBuilder();
        sb.append(getDateFormat().format(event.getTime())).append("\t");
        StringBuilder bd = new StringBuilder();

        if (StringUtils.isEmptyString(event.getMessage())) {
            // An empty message yields "" with no timestamp or tag.
            return "";
        }

        String[] message = event.getMessage().split("\t");

        for (int i = 0; i < message.length; i++) {
            String field = message[i];
            int index = field.indexOf("=");

            // Only key=value fields with text on both sides are split: for "user=bob" the index is
            // 4, the key "user=" keeps the equals sign and the value is "bob", while "=x" or "x="
            // is copied unchanged.
            if (index > 0 && index < field.length() - 1) {
                String key = field.substring(0, index + 1);
                String value = field.substring(index + 1);

                if (SensitiveUtil.containsSensitiveKeyword(key) || SensitiveUtil.containsSensitiveKeyword(value)) {
                    value = StringUtils.maskString(value);
                }

                bd.append(key).append(value).append("\t");
            } else {
                bd.append(field).append("\t");
            }
        }

        return sb.append(event.getTag()).append("\t").append(bd).toString();
    }
}
