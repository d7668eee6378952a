/*
 * Sends crash content to ReportSender, either as a given string or read from a crash file, through
 * one shared lazily created instance. Both entry points end in uploadContent. It gzips the content
 * into the "crash" parameter, adds the agent version and picks the business name from the login
 * flag. Exceptions are caught and logged rather than thrown. uploadPath returns the outcome as a
 * ReportResult, while upload only logs it.
 */
package com.huawei.apms;

import com.huawei.apm.crash.APMCrashHandler;
import com.huawei.apm.crash.log.AgentLog;
import com.huawei.apm.crash.log.AgentLogManager;
import com.huawei.apm.crash.model.ReportResult;

import java.io.File;
import java.util.LinkedHashMap;

public class CrashUploadManager implements ApmsComponentListener {

    public static volatile CrashUploadManager instance;

    public static final AgentLog LOG = AgentLogManager.getAgentLog();

    public CrashUploadManager() {
    }

    public static CrashUploadManager getInstance() {
        if (instance == null) {
            synchronized (CrashUploadManager.class) {
                if (instance == null) {
                    instance = new CrashUploadManager();
                }
            }
        }
        return instance;
    }

    public ReportResult uploadPath(String path, boolean uploadLogIn) {
        try {
            // The argument string is passed straight to uploadContent as the payload, with no file
            // read in between.
            uploadContent(path, uploadLogIn);
            return new ReportResult(true, "");
        } catch (Throwable ex) {
            LOG.warn(CrashLogUtil.newBuilder("upload crash files failed. ").append(ex.getMessage()).toString());
            return new ReportResult(false, CrashLogUtil.newBuilder("report crash file failed. ").append(ex.getMessage()).toString());
        }
    }

    public void upload(File file, boolean uploadLogIn) {
        if (file == null) {
            LOG.warn("the ha file is null, can't to be uploaded.");
            new ReportResult(false, "the ha file is null, can't to be uploaded.");
            return;
        }
        try {
            // If reading or sending throws, control jumps to the catch, so the file is neither
            // cached nor deleted.
            final String content = CrashFileManager.getInstance().readFile(file);
            uploadContent(content, uploadLogIn);
            // .java.crash and .native.crash files are cached only when enableDefault is false. All
            // other files, and all files when it is true, go straight to deletion.
            if (!CrashConfig.getInstance().enableDefault &&
                    (file.getName().endsWith(".java.crash") || file.getName().endsWith(".native.crash"))) {
                APMCrashHandler.getCrashHandler().cacheFile(file);
            }
            // Deletion is reached even when readFile returned null, because uploadContent then
            // returns quietly without sending.
            file.delete();
            new ReportResult(true, "");
        } catch (Throwable ex) {
            LOG.warn(CrashLogUtil.newBuilder("upload crash files failed. ").append(ex.getMessage()).toString());
            new ReportResult(false, CrashLogUtil.newBuilder("report crash file failed. ").append(ex.getMessage()).toString());
        }
    }

    public final void uploadContent(String content, boolean uploadLogIn) {
        if (content == null) {
            return;
        }
        // LinkedHashMap keeps the parameters in insertion order: crash first, then agent_version.
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("crash", GzipCompressor.compress(content));
        params.put("agent_version", DeviceInfoCollector.getInstance().eventBuffer.agentVersion);
        final String bizName;
        // A true uploadLogIn maps to the "crash" business name and false maps to "crash_login".
        if (uploadLogIn) {
            bizName = "crash";
        } else {
            bizName = "crash_login";
        }
        ReportSender.getInstance().report(bizName, params);
        LOG.info("upload crash info success");
    }

}
