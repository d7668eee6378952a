/*
 * Opens web pages through VMRouter, holding the navigation back until NullService is bound when
 * needed. startWebPageWithUrl and toWebProcess wrap each navigation in a Runnable and hand it to
 * startNewProcessService. That method runs the Runnable at once when the ":web" process already
 * exists or the SDK level is 28 or lower. Otherwise it starts and binds NullService and defers the
 * Runnable to the connection callback. The pending connection is kept in the static nullCommConn
 * field, which NullCommConn clears after running its task and unbinding.
 */
package com.jallevio.client.framework.utils2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.base.NullService;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.FilterUtil;

import java.util.Map;

/**
 * 新进程H5容器拉起工具
 */
public class NewProcessWebUtils {
    /**
     * Holds the latest pending connection. Each deferred start replaces it, and a connection only
     * clears it if it is still the one stored.
     */
    public static NullCommConn nullCommConn;

    /**
     * 拉起NullService
     *
     * @param context 上下文
     * @param s       服务连接后执行的任务
     */
    public static void startNewProcessService(Context context, Runnable s) {
        if (context == null)
        {
            return;
        }
        try {
            LogMaker.Companion.info("NewProcessWebUtils", "startNewProcessService");
            int deviceVersion= Build.VERSION.SDK_INT;
            // The process name is the package name plus ":web"; if that process already runs, the
            // binding round trip is skipped.
            boolean processHasExist = AppUtils.isProcessExist(context.getPackageName() + ":web");
            LogMaker.Companion.info("NewProcessWebUtils", "startNewProcessService processHasExsit:" + processHasExist);
            // Example: SDK 28 without a ":web" process still runs the task right away, while SDK
            // 29 without it goes through NullService.
            if(processHasExist||deviceVersion<=28) {
                if (null != s) {
                    s.run();
                }
            }else {
                Intent serviceIntent = new Intent(context, NullService.class);
                nullCommConn = new NullCommConn(s, context);
                // The service is both started and bound, with BIND_AUTO_CREATE creating it if
                // needed. The task then waits for onServiceConnected instead of running here.
                context.startService(serviceIntent);
                context.bindService(serviceIntent, nullCommConn, Context.BIND_AUTO_CREATE);
            }
        } catch (RuntimeException e) {
            // On any runtime failure above, the task still runs directly, so the navigation still
            // happens.
            LogMaker.Companion.info("NewProcessWebUtils", "startNewProcessService exception");
            if (null != s) {
                s.run();
            }
        }
    }

    /**
     * One-shot connection that carries the task and the context used to bind. It runs the task
     * once the NullService binding is reported, then unbinds itself.
     */
    public static class NullCommConn implements ServiceConnection {
        public final Runnable task;
        public Context context;

        public NullCommConn(Runnable s, Context context) {
            this.task = s;
            this.context = context;
        }

        public final void unbindNullService() {
            try {
                if (null != context) {
                    // Unbinds this connection and clears the static field if it still holds it. An
                    // exception from unbinding is only logged.
                    context.unbindService(this);
                    if (nullCommConn == this) {
                        nullCommConn = null;
                    }
                }
            } catch (RuntimeException e) {
                LogMaker.Companion.info("NewProcessWebUtils", "unbindService Exception");
            }
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Only a component whose class name is NullService's runs the task. Any other
            // component leaves the task pending and the binding open.
            if (componentName != null && "com.jallevio.client.framework.base.NullService".equals(componentName.getClassName())) {
                LogMaker.Companion.info("NewProcessWebUtils", "onServiceConnected");
                if (null != task) {
                    task.run();
                }
                // Unbinding right after the task means the binding lasts only as long as the
                // callback needs it, and the static reference is dropped.
                unbindNullService();
            }
        }

        /**
         * A disconnect does nothing: the task is neither rerun nor cleared.
         */
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }

    }

    /**
     * 进入H5页面方法,拉起子进程H5，跳转目标页面（带结果返回）
     *
     * @param url         页面url
     * @param context     上下文
     * @param path        页面path
     * @param canBackHome 是否可回到首页
     * @param requestCode 请求码
     */
    public static void startWebPageWithUrl(final String url, final Context context, final String path,
                                           boolean canBackHome, final int requestCode) {
        LogMaker.Companion.info("NewProcessWebUtils", "startWebPageWithUrl");
        // URLs that fail the filter never reach the web process and are handed to
        // PageUtils.startActivityByUrl instead.
        if (FilterUtil.isInUrlFilterList(url)) {
            // The postcard routes to the given path and carries the url as the "url" string extra.
            final VMPostcard postcard = new VMPostcard(path);
            postcard.withString("url", url);
            if (canBackHome) {
                // With canBackHome, navigation passes requestCode so a result comes back. That
                // needs an Activity context; any other context makes the call do nothing.
                if (context instanceof Activity) {
                    startNewProcessService(context, new Runnable() {
                        @Override
                        public void run() {
                            VMRouter.navigation(context, postcard, requestCode);
                        }
                    });
                }
            } else {
                // A url containing "isFromSysMsg" anywhere adds the isSystemMessageOpen flag, but
                // only on this path where canBackHome is false.
                if (CommonUtils.containsText(url, "isFromSysMsg")) {
                    postcard.withBoolean("isSystemMessageOpen", true);
                }
                LogMaker.Companion.info("NewProcessWebUtils", "startWebPageWithUrl1");
                startNewProcessService(context, new Runnable() {
                    @Override
                    public void run() {
                        VMRouter.navigation(context, postcard);
                    }
                });
                LogMaker.Companion.info("NewProcessWebUtils", "startWebPageWithUrl2");
            }
        } else {
            PageUtils.startActivityByUrl(context, url);
        }
    }


    /**
     * 跳转到新进程H5页面
     */
    public static void toWebProcess(final Context context, Map<String, String> intentDataMap) {
        LogMaker.Companion.info("NewProcessWebUtils", "toWebProcess");
        // Fixed route. A null map leaves the postcard without a url extra; otherwise the value is
        // map.get("url"), which is null when the key is missing.
        final VMPostcard postcardNullH5 = new VMPostcard("/common/newprocess");
        if (intentDataMap != null) {
            postcardNullH5.withString("url", intentDataMap.get("url"));
        }
        startNewProcessService(context, new Runnable() {
            @Override
            public void run() {
                VMRouter.navigation(context, postcardNullH5);
            }
        });
    }

    public static NullCommConn getNullCommConn() {
        return nullCommConn;
    }

    /**
     * Replaces the stored connection without unbinding the previous one, and returns the argument.
     */
    public static NullCommConn setNullCommConn(NullCommConn nullCommConn) {
        NewProcessWebUtils.nullCommConn = nullCommConn;
        return nullCommConn;
    }

}
