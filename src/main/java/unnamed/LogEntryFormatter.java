/*
 * Builds one tab-separated log line from an EventRecord: the formatted creation time, the target
 * name, then each tab-separated field of the source name. A field's value is masked by LogMasker
 * when SensitiveUtil flags its key or its value. Every piece, including the last field, is
 * followed by a tab.
 */
package unnamed;

import com.android.logmaker.utils.SensitiveUtil;

import org.jetbrains.annotations.NotNull;

public class LogEntryFormatter extends ThreadLocalLogFormatter {
    @Override
    public String format(@NotNull EventRecord recordarg) {
        StringBuilder formatResult = new StringBuilder();
        formatResult.append(getDateFormat().format(recordarg.getCreatedTime()));
        formatResult.append("\t");
        StringBuilder stringBuilder = new StringBuilder();
        // An empty source name yields an empty string, which also drops the date already formatted
        // above.
        if (LogMasker.isEmpty(recordarg.getSourceName())) {
            return "";
        }
        String[] fields = recordarg.getSourceName().split("\t");
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            int indexOf = field.indexOf("=");
            // Fields with no '=', a leading '=' or a trailing '=' are copied verbatim, so "=x" and
            // "k=" pass through unmasked.
            if (indexOf <= 0 || indexOf >= field.length() - 1) {
                stringBuilder.append(field);
                stringBuilder.append("\t");
            } else {
                // The key keeps its '=', so "token=abc" splits into "token=" and "abc" and rejoins
                // without adding a separator.
                String key = field.substring(0, indexOf + 1);
                String value = field.substring(indexOf + 1);
                if (SensitiveUtil.containsSensitiveKeyword(key) || SensitiveUtil.containsSensitiveKeyword(value)) {
                    value = LogMasker.maskString(value);
                }
                stringBuilder.append(key);
                stringBuilder.append(value);
                stringBuilder.append("\t");
            }
        }
        formatResult.append(recordarg.getTargetName());
        formatResult.append("\t");
        formatResult.append(stringBuilder);
        return formatResult.toString();
    }
}
