/*
 * Writes uncaught exceptions to a per-day text file, then lets the previously installed default
 * handler finish the crash. The single instance is created eagerly. init stores the base directory
 * and installs the instance as the process-wide handler, keeping the old one. When a thread dies,
 * uncaughtException appends a time-stamped stack trace to crash-<date>.txt in a crash subfolder,
 * then forwards the same thread and throwable to the saved handler. Nothing is recorded unless
 * init has run first.
 */
package com.jallevio.client.utils.dynamic;

import android.content.Context;

import com.android.logmaker.LogMaker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来记录错误信息.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /** Debug Log tag. */
    public final String TAG = this.getClass().getName();
    /** 系统默认的UncaughtException处理类 */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /** CrashHandler单例 */
    private static CrashHandler INSTANCE = new CrashHandler();
    /** 程序的Context对象 */
    private Context mContext;
    private String crashPath;
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat myLogSdf = new SimpleDateFormat("HH:mm:ss");

    /** 保证只有一个CrashHandler实例 */

    private CrashHandler() {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     * 
     * @param context
     * @param path
     */
    public void init(Context context, String path) {
        mContext = context;
        crashPath = path;
        // The old handler is read before this object replaces it, so uncaughtException can still
        // forward to it; swapping these two lines would store this object as its own successor.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleException(ex);
        // 记录后仍交给系统默认的异常处理器处理
        mDefaultHandler.uncaughtException(thread, ex);
    }

    /**
     * 自定义错误处理,收集错误信息并保存到文件.
     * 
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        // A null throwable skips the file write; uncaughtException still forwards it to the old
        // handler.
        if (ex == null) {
            return false;
        }
        saveCrashInfoFile(ex);
        return true;
    }

    /**
     * 保存错误信息到文件中
     * 
     * @param throwable
     * @return 返回文件名称
     */
    private String saveCrashInfoFile(Throwable throwable) {
        String fileName = null;
        StringBuffer sb = new StringBuffer();
        Date nowtime = new Date();
        StringWriter sw = new StringWriter();
        PrintWriter p = new PrintWriter(sw);
        String string = "";
        FileOutputStream fos = null;
        LogMaker.info(TAG, "saveCrashInfoFile: "+throwable.getMessage());
        
        // Each nested cause's message is logged in turn until getCause returns null; the file gets
        // the causes through the Caused by sections that printStackTrace writes.
        Throwable throwCause = throwable.getCause();
        while (null != throwCause) {
            LogMaker.info(TAG, "saveCrashInfoFile: "+throwCause.getMessage());
            throwCause = throwCause.getCause();
        }
        
        throwable.printStackTrace(p);
        p.close();
        string = sw.toString();
        // SimpleDateFormat holds mutable state, so both formatters are locked in case two threads
        // crash at the same moment.
        synchronized (myLogSdf) {
            sb.append(myLogSdf.format(nowtime)).append("  ");
        }
        sb.append(string);
        try {
            synchronized (formatter) {
                String time = formatter.format(new Date());
                // The name carries only the date in yyyy-MM-dd form, so every crash on one day
                // goes into the same file.
                fileName = "crash-" + time + ".txt";
                String path = crashPath + File.separator + "crash";
                File dir = new File(path);
                boolean result = true;
                if (!dir.exists()) {
                    result = dir.mkdirs();
                }
                // If the crash folder cannot be created, nothing is written, yet the file name is
                // still returned.
                if (result) {
                    // Opened in append mode, so a later crash that day is added after the earlier
                    // ones instead of replacing them; the bytes use the platform default charset.
                    fos = new FileOutputStream(path + File.separator + fileName, true);
                    fos.write(sb.toString().getBytes());
                    fos.close();
                }
            }
        } catch (Exception e) {
            LogMaker.error(TAG, e.getMessage());
            // Any failure turns the result into null; handleException returns true either way and
            // ignores this value.
            fileName = null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                LogMaker.info(TAG, e.getMessage());
            }
        }
        return fileName;
    }
}
