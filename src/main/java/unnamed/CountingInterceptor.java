/*
 * Counts events at level 1 and masks their source name when it contains a sensitive keyword.
 * Events at any other level pass through unchanged and uncounted.
 */
package unnamed;

import com.android.logmaker.utils.SensitiveUtil;

public class CountingInterceptor implements PacketInterceptor {
    public int count = 0;

    @Override
    public void process(EventRecord eventRecord) {
        if (eventRecord.getLevel() == 1) {
            count++;
            if (SensitiveUtil.containsSensitiveKeyword(eventRecord.getSourceName())) {
                eventRecord.setSourceName(LogMasker.maskString(eventRecord.getSourceName()));
            }
        }
    }
}
