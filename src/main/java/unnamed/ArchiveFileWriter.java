package unnamed;

import android.content.Context;

/**
 * File writer of LogManager's error sink: its files end in "_error.log".
 */
public class ArchiveFileWriter extends FileWriterSink {
    public ArchiveFileWriter(Context context, LogKeyProvider keyProvider, String logDir, long maxFileSize) {
        super(context, keyProvider, logDir, maxFileSize);
    }

    @Override
    public String getFileName() {
        return getDateFormat().format(System.currentTimeMillis()) + "_error.log";
    }
}
