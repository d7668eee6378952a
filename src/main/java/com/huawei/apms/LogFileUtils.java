/*
 * Gathers text for crash reports from three sources: the newest 200 logcat lines of the current
 * process, a custom log file inside a given directory, and any file with its blank lines dropped.
 * getLogcat and readFileContent log read failures and return the text collected so far instead of
 * throwing. Two header format strings are also exposed for fixed-width columns.
 */
package com.huawei.apms;

import android.text.TextUtils;

import com.huawei.apm.crash.log.AgentLog;
import com.huawei.apm.crash.log.AgentLogManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class LogFileUtils {

    public static final AgentLog LOG = AgentLogManager.getAgentLog();

    /**
     * "%21s %8s" right-pads nothing but left-pads values to widths of 21 and 8, then ends with the
     * platform line separator. The large form repeats that pair twice on one line.
     */
    public static final String SMALL_HEADER_FORMAT = CrashLogUtil.newBuilder("%21s %8s").append(System.getProperty("line.separator")).toString();
    public static final String LARGE_HEADER_FORMAT = CrashLogUtil.newBuilder("%21s %8s %21s %8s").append(System.getProperty("line.separator")).toString();

    /**
     * 读取logcat日志
     */
    public static String getLogcat() {
        final int pid = android.os.Process.myPid();
        // bufferName only appears in the heading text and is not passed to the logcat command.
        final String bufferName = "main";
        final int logcatLines = 200;
        final StringBuilder log = new StringBuilder();
        log.append("logcat(").append(bufferName).append("):")
                .append(System.getProperty("line.separator"));
        final String processId = Integer.toString(pid);
        BufferedReader reader = null;
        Process process = null;
        List<String> command = new ArrayList<String>();
        command.add("/system/bin/logcat");
        // -d makes logcat dump and exit, so readLine reaches end of stream. -t 200 keeps only the
        // newest 200 lines, and --pid restricts them to this process.
        command.add("-d");
        command.add("-v");
        command.add("threadtime");
        command.add("-t");
        command.add(Integer.toString(logcatLines));
        command.add("--pid");
        command.add(processId);
        String newLine = System.lineSeparator();
        // The command itself is echoed into the output, e.g. "(/system/bin/logcat -d -v threadtime
        // -t 200 --pid 1234)" for pid 1234.
        log.append("(").append(TextUtils.join(" ", command)).append(")" + newLine);
        try {
            process = new ProcessBuilder()
                    .command(command)
                    .start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.forName("utf-8")));
            String line;
            while ((line = reader.readLine()) != null) {
                log.append(line).append(newLine);
            }
        } catch (Exception e) {
            LOG.error("execute logcat command failed. Cause: " + e.getMessage());
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LOG.error(CrashLogUtil.newBuilder("close logcat reader failed. Cause: ").append(e.getMessage()).toString());
                }
            }
            if (null != process) {
                try {
                    process.getErrorStream().close();
                } catch (IOException e) {
                    LOG.error(CrashLogUtil.newBuilder("close logcat error stream failed. Cause: ").append(e.getMessage()).toString());
                }
                process.destroy();
            }
        }
        // A trailing line separator is appended even when the command failed, so the heading lines
        // are always returned.
        return log.append(System.getProperty("line.separator")).toString();
    }

    public static String readCustomLog(String path) {
        // A missing directory is created first. Only a failed mkdir returns "", and a freshly
        // created directory still gets a read attempt for custom.log.log.
        if (!ensureDirectory(path)) {
            return "";
        }
        File customFile = new File(path + "/custom.log.log");
        return CrashFileManager.getInstance().readFile(customFile);
    }

    public static String readFileContent(String path) {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        String line;

        try {
            // Each line is trimmed and re-indented by two spaces, e.g. "\tfoo  " becomes "  foo".
            // Lines that are empty after trimming are dropped.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            while ((line = reader.readLine()) != null) {
                String trim = line.trim();
                if (trim.length() > 0) {
                    content.append("  ").append(trim).append(System.getProperty("line.separator"));
                }
            }
        } catch (Exception e) {
            LOG.error("read file " + path + " failed. Cause: " + e.getMessage());
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (Exception e) {
                    LOG.warn(CrashLogUtil.newBuilder("close file buffer reader failed. Cause: ").append(e.getMessage()).toString());
                }
            }
        }
        return content.toString();
    }

    public static boolean ensureDirectory(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            // mkdir creates only the last path element, so a missing parent directory makes this
            // return false.
            return file.mkdir();
        }
        // An existing path counts as success even if it is a regular file rather than a directory.
        return true;
    }

}
