package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Writes log entries to files in the app's files directory, as LogConfig says: only the levels in
 * its mask, lines buffered up to bufferLines or flushInterval, one file per day and part (a new part
 * once a file reaches maxFileSize), files older than keepPeriod and beyond maxFileCount deleted.
 */
public class LogWriter extends LogTree {
    public final LogConfig config;
    public final StringBuilder buffer = new StringBuilder();
    public int bufferedLines;
    public long lastFlushTime = System.currentTimeMillis();

    public LogWriter(LogConfig config) {
        this.config = config;
    }

    @Override
    public synchronized void log(int level, Thread thread, long currentTimeMills, String tag, String msg, Throwable tr) {
        if (!TokenUtils.BitFlags.hasFlag(config.logLevel, level)) {
            return;
        }
        buffer.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(currentTimeMills)))
                .append(' ').append(level).append(" [").append(thread == null ? "" : thread.getName()).append("] ")
                .append(tag).append(": ").append(msg).append('\n');
        if (tr != null) {
            buffer.append(android.util.Log.getStackTraceString(tr)).append('\n');
        }
        bufferedLines++;
        if (bufferedLines >= config.bufferLines || currentTimeMills - lastFlushTime >= config.flushInterval) {
            flush();
        }
    }

    /**
     * Appends the buffered lines to today's file. Without a files directory the lines are dropped.
     */
    public synchronized void flush() {
        String text = buffer.toString();
        buffer.setLength(0);
        bufferedLines = 0;
        lastFlushTime = System.currentTimeMillis();
        File root = AppContext2.getRootDirectory();
        if (root == null || text.isEmpty()) {
            return;
        }
        File dir = new File(root, config.logDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(lastFlushTime));
        int part = 0;
        File file = new File(dir, day + "." + part + config.fileSuffix);
        while (file.length() >= config.maxFileSize) {
            part++;
            file = new File(dir, day + "." + part + config.fileSuffix);
        }
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.print(text);
        } catch (IOException e) {
            android.util.Log.e("LogWriter", "write log file failed");
        }
        deleteOldFiles(dir);
    }

    public final void deleteOldFiles(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(config.fileSuffix));
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        for (int i = 0; i < files.length; i++) {
            if (i >= config.maxFileCount || lastFlushTime - files[i].lastModified() > config.keepPeriod) {
                files[i].delete();
            }
        }
    }
}
