package unnamed;

import android.content.Context;

/**
 * File writer of LogManager's report sink: its files end in "_report.log".
 */
public class ZipArchiveWriter extends FileWriterSink {
    public ZipArchiveWriter(Context context, LogKeyProvider keyProvider, String logDir, long maxFileSize) {
        super(context, keyProvider, logDir, maxFileSize);
    }

    @Override
    public String getFileName() {
        return getDateFormat().format(System.currentTimeMillis()) + "_report.log";
    }
}
