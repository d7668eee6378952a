/*
 * Formats each log line on the calling thread and hands the write to a single-thread executor, so
 * lines reach the file in call order. After each append the worker checks the file size, and if a
 * rename happened it trims the renamed files in the same directory. Logging does nothing until
 * setContext gives a non-null Context; the directory path is resolved once and cached in fileDir.
 */
package com.jallevio.client.utils;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.xutils.common.util.FileUtil;

/**
 * Appends log lines to jallevio_log.txt in the "logs" cache directory on one background thread. Past
 * 10 MB the file is renamed, and only the 10 newest renamed files are kept.
 */
public class WriteLog2SDCard {
    private static final int MAX_RECORD_COUNT = 10;

    /**
     * No core threads, at most one thread and an unbounded queue: the executor starts a single
     * worker when none is running, runs tasks one at a time in order, and lets the worker end
     * after 10 s idle.
     */
    private static ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(0,
        1,
        10,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue());

    private static Context mContext = null;
    private static String fileDir = "";
    /**
     * 10485760 bytes; renewRecordFile compares the file length against this after each append.
     */
    private static long MAX_FILE_SIZE = 1024 * 1024 * 10;

    /**
     * Orders renamed log files by modification time, oldest first, so that deleteOldRecord can
     * delete from the front of the sorted list.
     */
    private static class RecordFileLogs implements Comparable<RecordFileLogs> {
        private File mFile;

        public RecordFileLogs(File file) {
            mFile = file;
        }

        public long getLastModifyTime() {
            return (mFile == null) ? 0 : mFile.lastModified();
        }

        public boolean deletRecord() {
            return (mFile == null) ? false : mFile.delete();
        }

        @Override
        public int compareTo(RecordFileLogs another) {
            long anotherTime = 0;
            if (another != null) {
                anotherTime = another.getLastModifyTime();
            }
            long currentTime = getLastModifyTime();
            long diff = currentTime - anotherTime;
            return (diff > 0) ? 1 : ((diff < 0) ? -1 : 0);
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            } else if (o == this) {
                return true;
            } else if (o instanceof RecordFileLogs) {
                return getLastModifyTime() == ((RecordFileLogs) o)
                    .getLastModifyTime();
            } else {
                return false;
            }
        }
    }

    protected static void deleteOldRecord(String directory) {
        File recordFileDir = new File(directory);
        if (recordFileDir == null) {
            return;
        }

        // The live file "jallevio_log.txt" does not start with "jallevio_log_", so only renamed files
        // are counted and deleted.
        File[] RECORDFILES = recordFileDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename != null
                    && filename.startsWith("jallevio_log_")) {
                    return true;
                }
                return false;
            }
        });

        if (RECORDFILES == null) {
            return;
        }

        // Number of renamed files over the limit. Example: 13 renamed files give 3, so the 3
        // oldest are deleted; 10 or fewer give 0 and nothing is removed.
        int MAX_LOG_COUNT = RECORDFILES.length > MAX_RECORD_COUNT ? RECORDFILES.length
            - MAX_RECORD_COUNT
            : 0;
        if (MAX_LOG_COUNT <= 0) {
            return;
        }

        List<RecordFileLogs> recordFiles = null;
        recordFiles = new ArrayList<RecordFileLogs>(RECORDFILES.length);
        int count = RECORDFILES.length;
        for (int i = 0; i < count; i++) {
            recordFiles.add(new RecordFileLogs(RECORDFILES[i]));
        }

        // Sorting ascending by modification time puts the oldest files first.
        Collections.sort(recordFiles);
        for (int i = 0; i < MAX_LOG_COUNT; i++) {
            RecordFileLogs file = recordFiles.get(i);
            if (file != null) {
                file.deletRecord();
            }
        }
    }

    public static Context getContext() {
        return mContext;
    }

    private static String getLogLevelPrefix(char logLevel) {
        // Any level other than v, d, i, w or e falls back to "V".
        String ret = "V";
        switch (logLevel) {
            case 'v':
                ret = "V";
                break;
            case 'd':
                ret = "D";
                break;
            case 'i':
                ret = "I";
                break;
            case 'w':
                ret = "W";
                break;
            case 'e':
                ret = "E";
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Passes the static mContext, so nothing is written before setContext is called with a
     * non-null Context.
     */
    public static void log(char logLevel, String tag, String message) {
        StringBuilder builder = new StringBuilder();
        builder.append(tag).append(" ");
        builder.append(message);
        writeRecordLog(logLevel, builder.toString(), mContext);
    }

    protected static boolean renewRecordFile(String pathName) {
        File file = new File(pathName);
        long jallevioFileSize = file.length();
        boolean isNew = false;
        // 判断文件size
        if (jallevioFileSize >= MAX_FILE_SIZE) {
            isNew = true;
            StringBuilder smartfileToRenameBuilder = new StringBuilder();
            smartfileToRenameBuilder.append(fileDir)
                .append(File.separator)
                .append("jallevio_log_")
                .append(System.currentTimeMillis() + ".txt");
            String smartfileToRenameName = smartfileToRenameBuilder
                .toString();
            File smartfileToRename = new File(smartfileToRenameName);
            // A leftover file with the same millisecond name is deleted first, so renameTo has a
            // free target.
            if (smartfileToRename.exists()) {
                smartfileToRename.delete();
            }
            file.renameTo(smartfileToRename);
        } else {
            isNew = false;
        }
        return isNew;
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    private static void writeRecordFileLog(String pathName, String value) {
        FileWriter fileWritter = null;
        BufferedWriter bufferWriter = null;
        try {
            File logFile = new File(pathName);
            // Append mode creates the file when it is missing and keeps earlier lines.
            fileWritter = new FileWriter(logFile, true);
            bufferWriter = new BufferedWriter(fileWritter);
            bufferWriter.write(value);
            bufferWriter.close();
        } catch (IOException e) {
            // write failures are ignored
        } finally {
            if (bufferWriter != null) {
                try {
                    bufferWriter.close();
                } catch (IOException e) {
                }
            }

            if (fileWritter != null) {
                try {
                    fileWritter.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void writeRecordLog(char logLevel, String message,
        Context ctx) {
        // The Context is only checked for null; the log directory comes from FileUtil, not from
        // ctx.
        if (ctx == null) {
            return;
        }
        StringBuilder logBuilder = new StringBuilder();
        // infoFilePath
        if (fileDir.isEmpty()) {
            File sdCardDir = FileUtil.getCacheDir("logs");
            fileDir = sdCardDir.getAbsolutePath();
            if (!sdCardDir.exists()) {
                sdCardDir.mkdirs();
            }
        }
        logBuilder.append(fileDir)
            .append(File.separator)
            .append("jallevio_log.txt");
        final String logPath = logBuilder.toString();
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
        String date = df.format(new Date());// new Date()为获取当前系统时间
        // The builder is reused: the path has been copied out, so it is cleared to build the line
        // "date time pid tid level message" ending in CRLF.
        logBuilder.delete(0, logBuilder.length());
        logBuilder.append(date).append(" ");
        logBuilder.append(android.os.Process.myPid()).append(" ");
        logBuilder.append(android.os.Process.myTid()).append(" ");
        logBuilder.append(getLogLevelPrefix(logLevel)).append(" ");
        logBuilder.append(message).append("\r\n");

        final String logStr = logBuilder.toString();
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                writeRecordFileLog(logPath, logStr);
                if (renewRecordFile(logPath)) {
                    deleteOldRecord(fileDir);
                }
            }
        });
    }

}
