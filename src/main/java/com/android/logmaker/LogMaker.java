/*
 * Routes log calls from any thread into one of three modes chosen by logMode: Android Logcat,
 * nothing, or a pipeline that runs on a LogFlowHandlerThread. The level methods build a LogEvent
 * and pass it to dispatch. In pipeline mode the flow thread calls back into onFlowEvent, which
 * runs filters, pickers, the first modifier and then the makers in list order. init must run
 * first: it sets the log directory and clearers and, in pipeline mode, starts the clear thread and
 * enables logging. All state is static and shared by every caller.
 */
package com.android.logmaker;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.logmaker.beans.LogEvent;
import com.android.logmaker.cachers.BufferCacher;
import com.android.logmaker.clearers.ExpireClearer;
import com.android.logmaker.clearers.SpaceClearer;
import com.android.logmaker.formatters.FileFormatter;
import com.android.logmaker.formatters.ReportFileFormatter;
import com.android.logmaker.interfaces.IClearer;
import com.android.logmaker.interfaces.IEncrypter;
import com.android.logmaker.interfaces.IFilter;
import com.android.logmaker.interfaces.ILogFlow;
import com.android.logmaker.interfaces.IMaker;
import com.android.logmaker.interfaces.IModifier;
import com.android.logmaker.interfaces.IPicker;
import com.android.logmaker.interfaces.IWriter;
import com.android.logmaker.makers.ConsoleMaker;
import com.android.logmaker.makers.ErrorLevelMaker;
import com.android.logmaker.makers.FileMaker;
import com.android.logmaker.makers.ReportFileMaker;
import com.android.logmaker.modifiers.SensitiveModifier;
import com.android.logmaker.utils.StringUtils;
import com.android.logmaker.writers.ErrorFileWriter;
import com.android.logmaker.writers.FileWriterImpl;
import com.android.logmaker.writers.ReportFileWriter;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Main entry point of the logging library — coordinates event flow through
 * modifiers, filters and makers, and owns flow & clear threads.
 */
public class LogMaker {
    /**
     * Holds "log_logmarker", "log_system" or "log_no" as set by setConfig. init, dispatch,
     * stopFlowThread and resumeFlow compare against it, so set it before init.
     */
    public static String logMode = "log_logmarker";

    /**
     * Application context stored by init and handed to every file writer that createMakers builds.
     */
    public static Context appContext = null;
    public static String defaultTag = "?";
    /**
     * Directory under the external cache dir, or under the internal cache dir as a fallback. Both
     * the writers and runClearers use it.
     */
    public static String logFilePath = null;

    /**
     * Writer from init that createMakers passes only to the ErrorLevelMaker.
     */
    public static IWriter warnWriter;
    public static boolean sensitiveEnabled = false;
    public static boolean enabled = false;
    public static boolean plainText = false;
    public static IEncrypter encrypter = null;

    /**
     * Replaced by a new thread each time logging is enabled. onFlowStop compares the running
     * thread with it to tell the current flow thread from an older one.
     */
    public static LogFlowHandlerThread flowThread;
    /**
     * The clear thread and its handler are only read or written inside startClearThread and
     * stopClearThread, which both run through mainHandler posts.
     */
    public static HandlerThread clearThread;
    public static Handler clearHandler;
    /**
     * Bound to the main Looper, so any thread may load this class. Clear-thread start and stop are
     * posted here.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * CopyOnWriteArrayList lets the flow thread iterate while other threads change a list. These
     * lists stay null until createMakers runs (clearers until init) and are null again after
     * releaseAll; the dispatch helpers treat null as empty.
     */
    public static CopyOnWriteArrayList<IPicker>   pickers   = null;
    public static CopyOnWriteArrayList<IFilter>   filters   = null;
    public static CopyOnWriteArrayList<IModifier> modifiers = null;
    public static CopyOnWriteArrayList<IMaker>    makers    = null;
    public static CopyOnWriteArrayList<IClearer>  clearers  = null;

    public static void infoRawTagged(boolean force, String tag, String message) {
        if (!enabled) return;
        // Level 2 is info. Raw events skip StringUtils.formatForLog and use flag 1 when forced,
        // and dispatch drops flag 1 in log_system mode.
        final LogEvent evt = new LogEvent(tag, 2, message, android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, force ? 1 : 0);
        dispatch(evt);
    }

    public static void warnTagged(String tag, String message) {
        if (!enabled) return;
        warnTaggedFlagged(tag, message, false);
    }

    /**
     * Sets the shared configuration and does nothing more if context, tagName or the external
     * cache dir is null. In log_logmarker mode it starts a clear pass and enables the pipeline; in
     * any other mode it only sets the enabled flag, and no makers are built.
     */
    public static void init(Context context, IWriter lw, IEncrypter ie,
                            boolean enable,
                            boolean sensitiveEnable,
                            boolean saveFilePlainText,
                            String tagName) {

        if (null == context || null == tagName) return;

        File extCache = context.getExternalCacheDir();
        if (null == extCache) return;

        sensitiveEnabled = sensitiveEnable;
        plainText = saveFilePlainText;
        appContext = context.getApplicationContext();
        encrypter = ie;
        warnWriter = lw;

        try {
            // Produces "<canonical external cache>/log". If getCanonicalPath throws, logFilePath
            // keeps its previous value.
            logFilePath = extCache.getCanonicalPath() + File.separatorChar + "log";
        } catch (Exception e) {
            error("LogMaker", "IOException");
        }
        try {
            // Falls back to the internal cache dir only when the first attempt left the path
            // empty. With no path at all, init stops before touching the tag or the clearers.
            if (StringUtils.isEmptyString(logFilePath)) {
                logFilePath = context.getCacheDir().getCanonicalPath() + File.separatorChar + "log";
            }
        } catch (IOException e) {
            error("LogMaker", "mLogFilePath IOException");
        }
        if (StringUtils.isEmptyString(logFilePath)) {
            return;
        }

        // A null tagName has already returned above, so only "" maps to "?".
        defaultTag = StringUtils.isEmptyString(tagName) ? "?" : tagName;

        clearers = new CopyOnWriteArrayList<>();
        clearers.add(new ExpireClearer(-1L));
        clearers.add(new SpaceClearer());

        // Clear-thread setup goes through mainHandler, so init may be called from any thread.
        if ("log_logmarker".equals(LogMaker.logMode)) {
            postStartClearThread();
            setEnabled(enable);
        } else {
            // Only the flag changes here, so setEnabled is skipped, no flow thread starts and
            // makers stay null.
            LogMaker.enabled = enable;
        }
    }

    /**
     * Every message on the clear thread triggers one full clearer pass, whatever its what code.
     */
    public static boolean handleClearMessage(android.os.Message msg) {
        runClearers();
        return false;
    }

    /**
     * Runs on the main looper. The thread is created once, and every later call just queues a new
     * pass.
     */
    public static void startClearThread() {
        if (null == clearThread) {
            clearThread = new HandlerThread("clearThread");
            clearThread.start();
            clearHandler = new Handler(clearThread.getLooper(), msg -> handleClearMessage(msg));
        }
        // Dropping queued passes first means back-to-back calls leave one pending clear instead of
        // a backlog.
        clearHandler.removeCallbacksAndMessages(null);
        clearHandler.sendEmptyMessage(0);
    }

    /**
     * Pending clear passes are removed before the looper quits, so quitSafely has nothing left to
     * drain.
     */
    public static void stopClearThread() {
        if (clearHandler != null) {
            clearHandler.removeCallbacksAndMessages(null);
            clearHandler = null;
        }
        if (null != clearThread) {
            clearThread.quitSafely();
            clearThread = null;
        }
    }

    /**
     * In log_system mode events go straight to Logcat on the calling thread. Levels 0 to 4 map to
     * v, d, i, w and e, and any other level prints nothing.
     */
    public static void dispatch(LogEvent evt) {

        if ("log_system".equals(LogMaker.logMode)) {
            // Forced raw events carry flag 1 and are never sent to Logcat.
            if(1==evt.getFlags()) return;
            switch (evt.getLevel()) {
                case 0:
                    Log.v(evt.getTag(), evt.getMessage());
                    break;
                case 1:
                    Log.d(evt.getTag(), evt.getMessage());
                    break;
                case 2:
                    Log.i(evt.getTag(), evt.getMessage());
                    break;
                case 3:
                    Log.w(evt.getTag(), evt.getMessage());
                    break;
                case 4:
                    Log.e(evt.getTag(), evt.getMessage());
                    break;
            }
            return;
        }else if ("log_no".equals(LogMaker.logMode)) {
            return;
        }

        // A local copy keeps a concurrent setEnabled or stopFlowThread from nulling the field
        // between the check and the call; with no flow thread the event is dropped.
        final LogFlowHandlerThread thread = flowThread;
        if (null != thread) {
            thread.dispatch(evt);
        }
    }

    /**
     * Offers the event to makers in list order and stops at the first one whose log returns true.
     * With the createMakers order, the report-file maker can therefore keep later makers from
     * seeing an event.
     */
    public static void dispatchToMakers(LogEvent evt) {
        if (null == makers || makers.size() == 0) return;
        for (int i = 0; i < makers.size(); ++i) {
            final IMaker mk = makers.get(i);
            if (null == mk) continue;
            if (mk.log(evt)) break;
        }
    }

    /**
     * Only the first non-null modifier runs; the break leaves any later ones unused.
     */
    public static void dispatchToModifiers(LogEvent evt) {
        if (null == modifiers || modifiers.size() == 0) return;
        for (int i = 0; i < modifiers.size(); ++i) {
            final IModifier modifier = modifiers.get(i);
            if (null == modifier) continue;
            modifier.modify(evt);
            break;
        }
    }

    /**
     * Calls flushWriter on every non-null maker. It is reached through flushWriter message 2 and
     * onFlowPause.
     */
    public static void flushCacheers() {
        if (null == makers || makers.size() == 0) return;
        for (int i = 0; i < makers.size(); ++i) {
            final IMaker mk = makers.get(i);
            if (null == mk) continue;
            mk.flushWriter();
        }
    }

    /**
     * Calls flushCache on every non-null maker. It is reached through flushCache message 1 and
     * onFlowFlush, for example from resumeFlow.
     */
    public static void flushWriters() {
        if (null == makers || makers.size() == 0) return;
        for (int i = 0; i < makers.size(); ++i) {
            final IMaker mk = makers.get(i);
            if (null == mk) continue;
            mk.flushCache();
        }
    }

    // Flow callbacks invoked by LogFlowHandlerThread without extra posts
    public static void onFlowEvent(LogEvent evt) {
        filterAndDispatch(evt);
    }

    public static void onFlowFlush() {
        flushWriters();
    }

    public static void onFlowPause() {
        flushCacheers();
    }

    /**
     * Runs on the thread that handled stop message 3. If that thread is still flowThread, shutdown
     * releases everything. If a newer flow thread has replaced it, the old one only quits, and the
     * new thread's lists are left alone.
     */
    public static void onFlowStop() {
        final Thread current = Thread.currentThread();
        if (current == flowThread) {
            shutdown();
        } else if (current instanceof HandlerThread) {
            ((HandlerThread) current).quitSafely();
        }
    }

    /**
     * Runs on the flow thread, and enabled is checked again here because it may have changed since
     * the event was queued.
     */
    public static void filterAndDispatch(LogEvent evt) {
        if (!enabled) return;
        // passesFilters returns true when some filter accepts the event, and such an event is
        // dropped here.
        if (passesFilters(evt)) return;
        if (!passesPickers(evt)) return;
        dispatchToModifiers(evt);
        dispatchToMakers(evt);
    }

    /**
     * Returns the result of the first non-null filter that accepts, or false if none accepts or
     * the list is null or empty.
     */
    public static boolean passesFilters(LogEvent e) {
        if (null == filters || filters.size() == 0) return false;
        boolean accept = false;
        for (int i = 0; i < filters.size(); ++i) {
            final IFilter f = filters.get(i);
            if (null == f) continue;
            accept = f.accept(e);
            if (accept) break;
        }
        return accept;
    }

    /**
     * An absent or empty picker list lets every event through. Otherwise at least one non-null
     * picker must pick it, so a list holding only nulls rejects everything.
     */
    public static boolean passesPickers(LogEvent e) {
        if (null == pickers || pickers.size() == 0) return true;
        boolean pick = false;
        for (int i = 0; i < pickers.size(); ++i) {
            final IPicker p = pickers.get(i);
            if (null == p) continue;
            pick = p.pick(e);
            if (pick) break;
        }
        return pick;
    }

    /**
     * isBbdEmui forces pipeline mode. Otherwise a null or empty config selects Logcat, "1" the
     * pipeline, "2" no output, and any other value Logcat. For example, setConfig("2", false) sets
     * log_no.
     */
    public static void setConfig(String config, boolean isBbdEmui){
        if(isBbdEmui) {
            logMode =  "log_logmarker";
            Log.i("JallevioLog", "setBbdEmuiConfig1="+logMode);
            return;
        }
        if(TextUtils.isEmpty(config)){
            logMode =  "log_system";
            Log.i("JallevioLog", "setBbdEmuiConfig2="+logMode);
            return;
        }
        if(config.equals("1")){
            logMode =  "log_logmarker";
        } else if(config.equals("2")){
            logMode =  "log_no";
        } else{
            logMode = "log_system";
        }
        Log.i("JallevioLog", "setBbdEmuiConfig3="+logMode);
    }

    /**
     * Repeated calls with the same value do nothing, so enabling twice cannot start a second flow
     * thread.
     */
    public static void setEnabled(boolean enable) {
        if (enabled == enable) return;
        enabled = enable;
        if (enable) {
            createMakers();
        } else {

            // Stop is queued behind pending events. The flow thread then quits itself and, unless a
            // newer flow thread has replaced it, runs shutdown() to release the lists. The clear
            // thread is stopped on the main handler. Re-enabling does not restart the clear thread;
            // only init() posts that.
            final LogFlowHandlerThread thread = flowThread;
            if (thread != null) thread.onStop();
            postStopClearThread();
        }
    }

    /**
     * The anonymous ILogFlow runs each callback on the flow thread. flushCache maps to onFlowFlush
     * and flushWriter to onFlowPause, so each flush message reaches makers under the opposite
     * maker method name.
     */
    public static void startFlowThread() {
        ILogFlow logFlow = new ILogFlow(){
            @Override
            public void flushCache() {
                onFlowFlush();
            }

            @Override
            public void flushWriter() {
                onFlowPause();
            }

            @Override
            public void dispatch(@NonNull LogEvent event) {
                onFlowEvent(event);
            }

            @Override
            public void onStop() {
                onFlowStop();
            }
        };

        // start() returns only once the handler is bound to the new looper, so events dispatched
        // after this line are queued rather than dropped.
        flowThread = new LogFlowHandlerThread("LogMaker", logFlow);
        flowThread.start();
    }

    /**
     * The thread starts before the lists are assigned. Events handled in that gap find null makers
     * and produce no output.
     */
    public static void createMakers() {
        startFlowThread();

        pickers = new CopyOnWriteArrayList<>();
        filters = new CopyOnWriteArrayList<>();
        modifiers = new CopyOnWriteArrayList<>();
        makers = new CopyOnWriteArrayList<>();

        // Sensitive masking is added as the only modifier, so it is the one dispatchToModifiers
        // applies.
        if (sensitiveEnabled) {
            modifiers.add(new SensitiveModifier());
        }

        // Report file
        final ReportFileFormatter fftce = new ReportFileFormatter();
        // When plainText is set, a null encrypter goes to each writer. Each writer gets 20 * 1024
        // * 1024 = 20,971,520 as its last argument, and each BufferCacher gets 200 * 1024 =
        // 204,800.
        final ReportFileWriter ffwce = new ReportFileWriter(appContext, plainText ? null : encrypter, logFilePath, 20 * 1024 * 1024);
        final ReportFileMaker fmce = new ReportFileMaker(fftce, new BufferCacher(200 * 1024), ffwce);
        makers.add(fmce);

        // Console
        makers.add(new ConsoleMaker());

        // Normal file maker
        final FileFormatter fft = new FileFormatter();
        final FileWriterImpl ffw;
        ffw = new FileWriterImpl(appContext, plainText ? null : encrypter, logFilePath, 20 * 1024 * 1024);
        final FileMaker fm;
        fm = new FileMaker(fft, new BufferCacher(200 * 1024), ffw);
        makers.add(fm);

        // Error-level file maker
        final FileFormatter wft = new FileFormatter();
        final ErrorFileWriter wfw = new ErrorFileWriter(appContext, plainText ? null : encrypter, logFilePath, 20 * 1024 * 1024);
        // The order of adding is report file, console, normal file, error level. This order
        // decides which makers see an event once one of them returns true from log.
        makers.add(new ErrorLevelMaker(wft, new BufferCacher(200 * 1024), wfw, warnWriter));
    }

    public static void postStartClearThread() {
        mainHandler.post(() -> startClearThread());
    }

    public static void postStopClearThread() {
        mainHandler.post(() -> stopClearThread());
    }

    /**
     * Only quits in log_logmarker mode. In other modes flowThread is kept.
     */
    public static void stopFlowThread() {
        if ("log_logmarker".equals(LogMaker.logMode)) {
            if (flowThread != null) {
                flowThread.quitSafely();
                flowThread = null;
            }
        }
    }

    /**
     * After this, runClearers is a no-op until init runs again, because clearers is null. Every
     * maker gets onStop before the list is dropped.
     */
    public static void releaseAll() {
        stopFlowThread();
        if (null != pickers) {
            pickers.clear();
            pickers = null;
        }
        if (null != filters) {
            filters.clear();
            filters = null;
        }
        if (null != modifiers) {
            modifiers.clear();
            modifiers = null;
        }
        if (null != clearers) {
            clearers.clear();
            clearers = null;
        }
        if (null != makers) {
            for (int i = 0; i < makers.size(); ++i) {
                if (makers.get(i) != null) {
                    makers.get(i).onStop();
                }
            }
            makers.clear();
            makers = null;
        }
    }

    /**
     * Enabled is checked here and again in verboseTaggedFlagged. The early return skips building
     * the event, but only the inner check guards callers that use the flagged method directly.
     */
    public static void verboseTagged(String tag, String message) {
        if (!enabled) return;
        verboseTaggedFlagged(tag, message, false);
    }

    public static void debugRawTagged(boolean force, String tag, String message) {
        if (!enabled) return;
        final LogEvent evt = new LogEvent(tag, 1, message, android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, force ? 1 : 0);
        dispatch(evt);
    }

    public static void shutdown() {
        releaseAll();
    }

    /**
     * Joins func and message with one space, for example verbose("load", "ok") gives "load ok". A
     * null message leaves just func, and a null func gives " ok".
     */
    public static void verbose(String func, String message) {
        String msg = null == func ? "" : func;
        if (null != message) {
            // Capacity equals the final length, so the builder never grows.
            StringBuilder sb = new StringBuilder(msg.length() + 1 + message.length());
            sb.append(msg);
            sb.append(" ");
            sb.append(message);
            msg = sb.toString();
        }
        verboseTagged("JallevioLog", msg);
    }

    public static void verboseTaggedFlagged(String tag, String message, boolean isOpenLk) {
        if (!enabled) return;
        // Level 0 is verbose. Flagged events pass through StringUtils.formatForLog and use flag 2
        // when isOpenLk is set, which dispatch's log_system check does not drop.
        final LogEvent evt = new LogEvent(tag, 0, StringUtils.formatForLog(message, isOpenLk), android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, isOpenLk ? 2 : 0);
        dispatch(evt);
    }

    public static void warn(String func, String message) {
        String msg = (null == func ? "" : func);
        if (null != message) {
            StringBuilder sb = new StringBuilder(msg.length() + 1 + message.length());
            sb.append(msg);
            sb.append(" ");
            sb.append(message);
            msg = sb.toString();
        }
        warnTagged("JallevioLog", msg);
    }

    public static void warnTaggedFlagged(String tag, String message, boolean isOpenLk) {
        if (!enabled) return;
        final LogEvent evt = new LogEvent(tag, 3, StringUtils.formatForLog(message, isOpenLk), android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, isOpenLk ? 2 : 0);
        dispatch(evt);
    }

    /**
     * Runs on the clear thread. Each clearer receives the log directory, first ExpireClearer then
     * SpaceClearer in init's order.
     */
    public static void runClearers() {
        final CopyOnWriteArrayList<IClearer> list = clearers;
        // The local copy guards against releaseAll nulling the field mid-loop; a missing list or
        // path skips the pass.
        if (null == list || StringUtils.isEmptyString(logFilePath)) return;
        for (IClearer clearer : list) {
            clearer.clear(logFilePath);
        }
    }

    public static void debug(String func, String message) {
        String msg = (null == func ? "" : func);
        if (null != message) {
            StringBuilder sb = new StringBuilder(msg.length() + 1 + message.length());
            sb.append(msg);
            sb.append(" ");
            sb.append(message);
            msg = sb.toString();
        }
        debugTagged("JallevioLog", msg);
    }

    /**
     * Builds the message like debug, but through the raw path, which neither formats it nor drops
     * it when force is false.
     */
    public static void debugRaw(boolean force, String func, String message) {
        String msg = (null == func ? "" : func);
        if (null != message) {
            StringBuilder sb = new StringBuilder(msg.length() + 1 + message.length());
            sb.append(msg);
            sb.append(" ");
            sb.append(message);
            msg = sb.toString();
        }
        debugRawTagged(force, "JallevioLog", msg);
    }

    public static void debugTagged(String tag, String message) {
        if (!enabled) return;
        debugTaggedFlagged(tag, message, false);
    }

    public static void debugTaggedFlagged(String tag, String message, boolean isOpenLk) {
        if (!enabled) return;
        final LogEvent evt = new LogEvent(tag, 1, StringUtils.formatForLog(message, isOpenLk), android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, isOpenLk ? 2 : 0);
        dispatch(evt);
    }

    public static void error(String func, String message) {
        String msg = (null == func ? "" : func);
        if (null != message) {
            StringBuilder sb = new StringBuilder(msg.length() + 1 + message.length());
            sb.append(msg);
            sb.append(" ");
            sb.append(message);
            msg = sb.toString();
        }
        errorTagged("JallevioLog", msg);
    }

    public static void errorFlagged(String func, String message, boolean isOpenLk) {
        String msg = (null == func ? "" : func);
        if (null != message) {
            StringBuilder sb = new StringBuilder(msg.length() + 1 + message.length());
            sb.append(msg);
            sb.append(" ");
            sb.append(message);
            msg = sb.toString();
        }
        errorTaggedFlagged("JallevioLog", msg, isOpenLk);
    }

    public static void errorRaw(boolean force, String func, String message) {
        String msg = (null == func ? "" : func);
        if (null != message) {
            StringBuilder sb = new StringBuilder(msg.length() + 1 + message.length());
            sb.append(msg);
            sb.append(" ");
            sb.append(message);
            msg = sb.toString();
        }
        errorRawTagged(force, "JallevioLog", msg);
    }

    public static void errorTagged(String tag, String message) {
        if (!enabled) return;
        errorTaggedFlagged(tag, message, false);
    }

    public static void errorTaggedFlagged(String tag, String message, boolean isOpenLk) {
        if (!enabled) return;
        final LogEvent evt = new LogEvent(tag, 4, StringUtils.formatForLog(message, isOpenLk), android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, isOpenLk ? 2 : 0);
        dispatch(evt);
    }

    public static void errorRawTagged(boolean force, String tag, String message) {
        if (!enabled) return;
        final LogEvent evt = new LogEvent(tag, 4, message, android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, force ? 1 : 0);
        dispatch(evt);
    }

    /**
     * Only has effect in pipeline mode with a live flow thread; it queues message 1, which ends in
     * flushCache on each maker.
     */
    public static void resumeFlow() {
        if ("log_logmarker".equals(LogMaker.logMode)) {
            final LogFlowHandlerThread thread = flowThread;
            if (null != thread) {
                // ask flow thread to flush cache
                thread.flushCache();
            }
        }
    }

    public static void info(String func, String message) {
        String msg = (null == func ? "" : func);
        if (null != message) {
            StringBuilder sb = new StringBuilder(msg.length() + 1 + message.length());
            sb.append(msg);
            sb.append(" ");
            sb.append(message);
            msg = sb.toString();
        }
        infoTagged("JallevioLog", msg);
    }

    public static void infoRaw(boolean force, String func, String message) {
        String msg = (null == func ? "" : func);
        if (null != message) {
            StringBuilder sb = new StringBuilder(msg.length() + 1 + message.length());
            sb.append(msg);
            sb.append(" ");
            sb.append(message);
            msg = sb.toString();
        }
        infoRawTagged(force, "JallevioLog", msg);
    }

    public static void infoTagged(String tag, String message) {
        if (!enabled) return;
        infoTaggedFlagged(tag, message, false);
    }

    public static void infoTaggedFlagged(String tag, String message, boolean isOpenLk) {
        if (!enabled) return;
        final LogEvent evt = new LogEvent(tag, 2, StringUtils.formatForLog(message, isOpenLk), android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, isOpenLk ? 2 : 0);
        // Level 2 is info, with the same flag and formatting rules as the other flagged methods.
        dispatch(evt);
    }

    /**
     * Static shortcuts to the "JallevioLog"-tagged logging methods.
     */
    public static class Companion {
        /**
         * Each method forwards to the LogMaker method of the same name, so the enabled and mode
         * checks apply unchanged.
         */
        public static void debug(String func, String message) {
            LogMaker.debug(func, message);
        }

        public static void debugRaw(boolean force, String func, String message) {
            LogMaker.debugRaw(force, func, message);
        }

        public static void error(String func, String message) {
            LogMaker.error(func, message);
        }

        public static void errorFlagged(String func, String message, boolean isOpenLk) {
            LogMaker.errorFlagged(func, message, isOpenLk);
        }

        public static void errorRaw(boolean force, String func, String message) {
            LogMaker.errorRaw(force, func, message);
        }

        public static void info(String func, String message) {
            LogMaker.info(func, message);
        }

        public static void infoRaw(boolean force, String func, String message) {
            LogMaker.infoRaw(force, func, message);
        }

        public static void verbose(String func, String message) {
            LogMaker.verbose(func, message);
        }

        public static void warn(String func, String message) {
            LogMaker.warn(func, message);
        }
    }
}
