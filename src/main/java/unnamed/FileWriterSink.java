/*
 * Appends log batches to a file in logDir named by the current time, encrypting each batch first
 * when a key provider is set; after each write, a file grown past maxFileSize goes through the
 * same close path as onCancel, so the next write starts a new file. currentFile is the state that
 * onError, getOrCreateFile and onCancel share.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.utils.FileUtils;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Writer end of LogManager's file sinks: onError(text) appends a batch to the current log file,
 * onCancel() closes it (zips the directory's plain files that a writer of its kind named, by its date format and
 * the name's end after it, and schedules the clear pass): the other writers, LogMaker's too, keep their live files
 * in the same directory and zip them on their own threads.
 */
public class FileWriterSink implements ActionCallback {
    public Context appContext;
    public File currentFile = null;
    public final String logDir;
    public LogKeyProvider keyProvider;
    public final long maxFileSize;
    /**
     * Each thread gets its own SimpleDateFormat, because one instance is not safe to share between
     * threads.
     */
    public ThreadLocal<SimpleDateFormat> threadDateFormat = new ThreadLocal<SimpleDateFormat>();

    public FileWriterSink(@NotNull Context context, LogKeyProvider keyProvider, @NotNull String logDir, long maxFileSize) {
        this.keyProvider = keyProvider;
        this.logDir = logDir;
        this.maxFileSize = maxFileSize;
        // Only the application context is kept, so a passed-in activity is not held.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void onCancel() {
        // The live file is still in the directory and matches the naming, so it is zipped together
        // with any older ones.
        zipOldLogs(this.currentFile);
        LogManager.scheduleClear();
        // Clearing the file makes the next getOrCreateFile pick a new name from the current time.
        this.currentFile = null;
    }

    @Override
    public void onError(@NotNull String log) {
        if (keyProvider != null) {
            // Only encrypted batches get a "\r\n" line end; plain text is written exactly as
            // given.
            log = keyProvider.encrypt(log) + "\r\n";
        }
        File logFile = getOrCreateFile();
        // With an empty logDir no file is ever made, and the batch is dropped.
        if (logFile == null) {
            return;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(logFile, true);
            outputStream.write(log.getBytes("utf-8"));
            outputStream.flush();
        } catch (FileNotFoundException e) {
            android.util.Log.e("FileWriter", "FileNotFoundException");
        } catch (IOException e) {
            android.util.Log.e("FileWriter", "IOException1");
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    android.util.Log.e("FileWriter", "IOException2");
                }
            }
        }
        // The size is checked after writing, so a file can exceed maxFileSize by up to one batch
        // before it is closed.
        if (this.currentFile != null && this.currentFile.exists() && this.currentFile.length() > this.maxFileSize) {
            onCancel();
        }
    }

    public final File getOrCreateFile() {
        if (this.currentFile == null && !TextUtils.isEmpty(this.logDir)) {
            File dir = new File(this.logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name is fixed here, but the file itself first appears on disk when onError opens
            // it for appending.
            this.currentFile = new File(this.logDir + File.separatorChar + getFileName());
            FileUtils.setFilePermissions(this.currentFile);
        }
        return this.currentFile;
    }

    public String getFileName() {
        return getDateFormat().format(System.currentTimeMillis()) + ".log";
    }

    public SimpleDateFormat getDateFormat() {
        SimpleDateFormat dateFormat = this.threadDateFormat.get();
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.ENGLISH);
            this.threadDateFormat.set(dateFormat);
        }
        return dateFormat;
    }

    public final void zipOldLogs(File logFile) {
        if (logFile == null || logFile.getParentFile() == null) {
            return;
        }
        File[] files = logFile.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        // Formatting time 0 gives the fixed-width date part, 19 characters for this pattern, so
        // ending is whatever getFileName adds after the date, here ".log".
        String ending = getFileName().substring(getDateFormat().format(0L).length());
        for (File log : files) {
            if (!log.isFile()) {
                continue;
            }
            try {
                String path = log.getCanonicalPath();
                int point = path.lastIndexOf('.');
                ParsePosition date = new ParsePosition(0);
                // A file qualifies when its extension does not contain ".zip", its name starts
                // with a date in this format, and the rest of the name after that date is exactly
                // ending.
                if (point > 0 && !path.substring(point).contains(".zip")
                        && getDateFormat().parse(log.getName(), date) != null
                        && log.getName().substring(date.getIndex()).equals(ending)) {
                    // a log of the same name zipped within the same second keeps its zip
                    String zip = path.substring(0, point);
                    // Tries base.zip, then base_1.zip, base_2.zip and so on, until a name is free.
                    for (int n = 1; new File(zip + ".zip").exists(); n++) {
                        zip = path.substring(0, point) + "_" + n;
                    }
                    ZipUtil.zipFile(path, zip + ".zip", true);
                }
            } catch (IOException e) {
                android.util.Log.e("FileWriter", "zipDirLogFile fail");
            }
        }
    }
}
