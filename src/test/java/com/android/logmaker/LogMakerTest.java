package com.android.logmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.logmaker.activities.LogPickActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallevio.client.AppPages;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.ShopBackendRule;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.splash.fragment.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipInputStream;

import unnamed.FeedbackDialog;
import unnamed.FeedbackJsBridge;
import unnamed.LogManager;

/**
 * The app's own logs: the log mode that the backend serves (APK_LOG_MODE) decides at the next start where the
 * lines of its two loggers go; "1" writes them to the log folder, whose files LogPickActivity hands back and the
 * feedback page attaches.
 */
@RunWith(RobolectricTestRunner.class)
public class LogMakerTest {
    @Rule
    public final ShopBackendRule backend = new ShopBackendRule();

    @Test
    public void afterTheBackendServesTheFileLogModeLoggedLinesReachFilesThatLogPickActivityAndTheFeedbackPageHandOn()
        throws Exception {
        JallevioApplication app = (JallevioApplication) RuntimeEnvironment.getApplication();
        // no mode is stored yet: this start logs to the system log
        assertEquals("log_system", LogManager.logMode);
        // the launcher asks the backend for the system configuration, which holds the log mode
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        SharedPerformanceManager preferences = SharedPerformanceManager.getInstance(app);
        AppPages.await(() -> !preferences.getEncryptString("APK_LOG_MODE", "").isEmpty());
        assertEquals("1", preferences.getEncryptString("APK_LOG_MODE", ""));
        // the next start, in a new process whose loggers are off until the app's start sets them up from it
        LogMaker.setEnabled(false);
        LogManager.setEnabled(false);
        app.initLogging();
        LogManager.logInfo("Pay", "order failed");
        LogManager.flushLogWorker();
        LogMaker.Companion.info("Cart", "item added");
        LogMaker.resumeFlow();
        String dir = LogMaker.logFilePath;
        AppPages.await(() -> plainLogs(dir).contains("item added") && plainLogs(dir).contains("order failed"));
        String text = plainLogs(dir);
        assertTrue(text, text.contains("Cart") && text.contains("item added") && text.contains("Pay order failed"));

        // picking a log hands its path back and archives (zips) the logs of LogMaker's writers; lines logged
        // after it, and a second pick, keep every line, the other writer's included
        pickTheFirstLog();
        AppPages.await(() -> !plainLogs(dir).contains("item added"));
        LogManager.logInfo("Pay", "payment retried");
        LogManager.flushLogWorker();
        LogMaker.Companion.info("Cart", "item removed");
        LogMaker.resumeFlow();
        AppPages.await(() -> plainLogs(dir).contains("item removed") && plainLogs(dir).contains("payment retried"));
        pickTheFirstLog();
        AppPages.await(() -> !plainLogs(dir).contains("item removed"));
        theFeedbackPageAttachesTheAppsLogFiles();
    }

    /**
     * Logging turned off and at once on again, while the old flow thread is still busy with earlier lines, keeps
     * writing: the old thread's queued stop ends only that thread.
     */
    @Test
    public void loggingTurnedOffAndAtOnceOnAgainKeepsWritingTheLogFiles() throws Exception {
        JallevioApplication app = (JallevioApplication) RuntimeEnvironment.getApplication();
        SharedPerformanceManager.getInstance(app).putEncryptedString("APK_LOG_MODE", "1");
        LogMaker.setEnabled(false);
        app.initLogging();
        LogFlowHandlerThread old = LogMaker.flowThread;
        CountDownLatch busy = new CountDownLatch(1);
        old.handler.post(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        LogMaker.setEnabled(false);
        LogMaker.setEnabled(true);
        busy.countDown();
        AppPages.await(() -> !old.isAlive() || LogMaker.flowThread == null);
        LogMaker.Companion.info("Cart", "item kept");
        LogMaker.resumeFlow();
        String dir = LogMaker.logFilePath;
        AppPages.await(() -> plainLogs(dir).contains("item kept"));
    }

    /**
     * The feedback page that the main screen opens (action 135: the feedback dialog, at the feedback site) asks
     * its bridge for the app's log files, which come back zipped to the page's callback.
     */
    private static void theFeedbackPageAttachesTheAppsLogFiles() throws Exception {
        ActivityController<JallevioWapActivity> main = Robolectric.buildActivity(JallevioWapActivity.class).setup();
        main.get().handleActionCode(135);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ShadowDialog.getLatestDialog().findViewById(com.jallevio.client.R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(EnvConstants.getFeedbackHost(), page);
        try (InputStream in = new URL(page).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>Feedback</title>") && html.contains("feedbackJsBridge.getLogFiles"));
        }

        // feedbackJsBridge.getLogFiles(JSON.stringify({callback: 'onLogFiles'})) as the page's script calls it
        ((FeedbackJsBridge) shadowOf(web).getJavascriptInterface("feedbackJsBridge"))
            .getLogFiles("{\"callback\":\"onLogFiles\"}");
        AppPages.await(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        String call = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(call, call.contains("onLogFiles('"));
        JsonObject file = JsonParser.parseString(call.substring(call.indexOf("('") + 2, call.lastIndexOf("')")))
            .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("logTemp.zip", file.get("filename").getAsString());
        String content = file.get("content").getAsString();
        String logs = unzip(Base64.getDecoder().decode(content.substring(content.indexOf(',') + 1)));
        for (String line : new String[] {"item added", "Pay order failed", "item removed", "Pay payment retried"}) {
            assertTrue(line + " in " + logs, logs.contains(line));
        }
        FeedbackDialog.getInstance().dismiss();
        main.pause().stop().destroy();
    }

    /** The text of the zip's files, and of the zips among them (the log folder's archived logs). */
    private static String unzip(byte[] zip) throws IOException {
        StringBuilder text = new StringBuilder();
        try (ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip))) {
            while (entries.getNextEntry() != null) {
                byte[] entry = entries.readAllBytes();
                boolean zipped = entry.length > 1 && entry[0] == 'P' && entry[1] == 'K';
                text.append(zipped ? unzip(entry) : new String(entry, StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }

    /**
     * Picks the first of the logs that LogPickActivity lists (every file of the log folder) and checks the
     * path that it hands back.
     */
    private static void pickTheFirstLog() throws IOException {
        File[] logs = new File(LogMaker.logFilePath).listFiles(File::isFile);
        ActivityController<LogPickActivity> controller = Robolectric.buildActivity(LogPickActivity.class).setup();
        LogPickActivity picker = controller.get();
        ListView list = picker.findViewById(R.id.lv_log);
        assertEquals(logs.length, list.getAdapter().getCount());
        File first = (File) list.getAdapter().getItem(0);
        AppPages.tap(list.getChildAt(0));
        AppPages.tap(picker.findViewById(R.id.btn_ok));
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<String> paths = result.getStringArrayListExtra(LogPickActivity.EXTRA_LOG_PATHS);
        assertEquals(1, paths.size());
        assertEquals(first.getCanonicalPath(), paths.get(0));
        controller.pause().stop().destroy();
    }

    /** The text of the log folder's plain (not zipped) files. */
    private static String plainLogs(String dir) {
        StringBuilder text = new StringBuilder();
        File[] files = new File(dir).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isFile() && !file.getName().endsWith(".zip")) {
                try {
                    text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // archived meanwhile: its lines are in its zip
                }
            }
        }
        return text.toString();
    }
}
