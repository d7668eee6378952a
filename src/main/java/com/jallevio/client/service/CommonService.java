/*
 * Static helpers for three jobs: app startup, goods start-time reminders, and update and
 * permission dialogs. initializingApp runs the startup requests through InitManager and may end
 * with checkNewVersion, unless shouldSkipInit reports a recent finished check with client type and
 * login channel both stored. showSetAlarmDialog offers lead times; a choice goes to startAlarm,
 * which schedules a one-shot AlarmManager broadcast to AlarmBroadcast carrying getAlarmJson
 * output, or to cancelAlarm. The chosen index is kept in the shared spManager, keyed by goods id.
 * The normal and forced update dialogs both record their activity in Utils.updateContext and hand
 * downloads to ApkUpdater with a DownLoadHandler.
 */
package com.jallevio.client.service;

import com.jallevio.client.utils.SharedPerformanceManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jallevio.client.common.entities.UpdateInfo;
import com.jallevio.client.service.CheckVersionManager;
import com.huawei.jallevio.data.manager.InitManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.utils.Utils;
import unnamed.ApkUpdater;
import com.jallevio.client.framework.utils.DateUtil;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import android.text.TextUtils;
import com.jallevio.client.common.entities.AlarmEntity;
import com.jallevio.client.common.entities.HiAnalyticsContent;
import com.jallevio.client.service.broadcast.AlarmBroadcast;
import com.jallevio.client.service.parses.AlarmParse;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.cache.ImageUtils;
import com.jallevio.client.view.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class CommonService {
    private static final String TAG = "CommonService";

    /**
     * Created lazily by whichever of startAlarm or showSetAlarmDialog runs first, then reused. It
     * stores each goods id's chosen reminder index, or -1 for none.
     */
    private static com.jallevio.client.utils.SharedPerformanceManager spManager;

    // The forced update dialog; only one is kept, like Utils.updateDialog for the normal one.
    private static Dialog forceUpdateDialog;

    // 最近一次检查在两小时内且客户端信息已上报时，才可跳过初始化
    private static boolean shouldSkipInit(Context context) {
        com.jallevio.client.utils.SharedPerformanceManager manager =
                com.jallevio.client.utils.SharedPerformanceManager.newInstance(context);
        // Example: a check finished 5,400,000 ms ago passes, since that is within 7,200,000. One
        // finished 7,300,000 ms ago fails, so startup work runs again even if both stored strings
        // are present.
        return System.currentTimeMillis() - manager.getLastCheckFinishedTime() <= 7200000L
                && !TextUtils.isEmpty(manager.getString("reqClientType", null))
                && !TextUtils.isEmpty(manager.getString("loginChannel", null));
    }

    /**
     * Returns without a version check when the context is null or shouldSkipInit says
     * startup work should be skipped.
     */
    public static void checkNewVersion(Context context, int guide) {
        if (context == null) {
            return;
        } else if (shouldSkipInit(context)) {
            return;
        }

        CheckVersionManager manager = new CheckVersionManager(context, guide);
        manager.checkVersion();
    }


    /**
     * No null check on activity here, unlike checkNewVersion. When not skipped, it stores the
     * screen size, then requests getWhilteList, getCasInfo, optionally the system config and the
     * two disclaimer templates, and ends with the version check only if isNeed is true.
     */
    public static void initializingApp(Activity activity, int guide,
                                       boolean isNeed, boolean isNeedGetGlobalConf) {
        if (shouldSkipInit(activity)) {
            return;
        }

        initApp(activity);
        InitManager.getInstance(activity).getWhilteList(guide);
        InitManager.getInstance(activity).getCasInfo(guide);

        if (isNeedGetGlobalConf) {
            // The cached image root path is cleared each time the system configuration is
            // requested again.
            ImageUtils.imgRootPath = null;
            InitManager.getInstance(activity).getSystemConfig();
        }

        List<String> templates = new ArrayList<String>();
        templates.add("apk_prdDetail_disclaimer");
        templates.add("apk_consignedPrdDetail_disclaimer");
        // Both template names go to InitManager in a single query.
        InitManager.getInstance(activity).queryTemplate(templates);

        if (isNeed) {
            // checkNewVersion evaluates shouldSkipInit a second time before it builds the
            // CheckVersionManager.
            checkNewVersion(activity, guide);
        }
    }

    /**
     * 记录屏幕宽高
     *
     * @param activity
     */
    private static void initApp(Activity activity) {
        Constants.setScreenWidth(UIUtils.screenWidth(activity));
        Constants.setScreenHeight(UIUtils.screenHeight(activity));
    }

    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    private static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,invitation_write";

    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * Registers the SDK with an AuthInfo made from APP_KEY, the redirect URL and the
     * comma-separated SCOPE permission list.
     */
    public static void initWeiBo(Context context) {
        WbSdk.install(context, new AuthInfo(context, APP_KEY, REDIRECT_URL, SCOPE));
    }

    /**
     * Schedules a reminder interval seconds before the alarm's start time, or reports that the
     * time has already passed. textIndex is the dialog position that was chosen. isStart and
     * textIndex are forwarded to the page in wv only for honor reminders. Any exception, including
     * a parse failure, is logged and nothing is scheduled.
     */
    public static void startAlarm(
            AlarmEntity alarm, int interval,
            int textIndex, Context context, String isStart,
            final WebView wv, boolean isHonorReminder,
            int honorReminderPosition) {
        try {
            if (spManager == null) {
                spManager = com.jallevio.client.utils.SharedPerformanceManager.newInstance(context);
            }

            String goodsId = alarm.obtainGoodsId();
            // A goods id that is not numeric throws here, so the outer catch logs it before any
            // alarm or toast.
            Long goodsIdOld = Long.parseLong(goodsId);
            // 开始时间
            long startTimeAlarm = DateUtil.parseDateTimeToMillis(alarm.obtainStartTime());
            // 当前时间
            long nowTime = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTimeAlarm);
            // Example: start 10:00:00 with interval 600 gives a trigger at 09:50:00. If the time
            // is now 09:55:00, the else branch runs and the outdated toast is shown.
            calendar.add(Calendar.SECOND, -interval);
            if (nowTime < calendar.getTimeInMillis()) {
                Intent intent = new Intent(context, AlarmBroadcast.class);
                // The component, this action and the request code below are what cancelAlarm must
                // match to remove this alarm. Extras are not part of that match.
                intent.setAction("com.jallevio.client.ACTION_ALARM");
                intent.putExtra("alarm", getAlarmJson(alarm));
                intent.putExtra("honor_reminder_position", honorReminderPosition);
                LogMaker.info(TAG, "is honor alarm in startAlarm:" + isHonorReminder);
                intent.putExtra("is_honor_alarm", isHonorReminder);
                // The request code is the goods id narrowed to int. FLAG_UPDATE_CURRENT replaces
                // the extras of an earlier pending broadcast for the same goods instead of
                // creating a second one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                        goodsIdOld.intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // A one-shot RTC_WAKEUP alarm at the absolute trigger time. It can wake the
                // device.
                am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                // Stores the chosen index under the goods id. showSetAlarmDialog reads it back as
                // the preselected item.
                spManager.saveInt(textIndex, goodsId);

                LogMaker.info(TAG, "choose alarm index: " + textIndex + " goods id:" + goodsId);
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, R.string.set_alarm_succ);
                if (isHonorReminder) {
                    Utils.sendtoJs(isStart, "" + textIndex, goodsId, wv);
                } else if (honorReminderPosition >= 0) {
                    LogMaker.info(TAG, "荣耀频道保存参数");
                }
            } else {
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, R.string.outof_date);
                String isStartAlarm = "false";
                LogMaker.info(TAG, "alarm has pasted" + goodsId);
                // -1 means no reminder index has been stored for this goods.
                int position = spManager.getInt(goodsId, -1);
                if (isHonorReminder) {
                    // The page is told "false" and -1 only when nothing was stored. The -1 is also
                    // written back, so the stored value stays -1.
                    if (position == -1) {
                        Utils.sendtoJs(isStartAlarm, "-1", goodsId, wv);
                        spManager.saveInt(-1, goodsId);
                    }
                } else if (position == -1) {
                    try {
                        LogMaker.info(TAG, "startAlarm index == -1");
                    } catch (Exception e) {
                        LogMaker.info(TAG, "update remind UI error");
                    }
                }
            }
        } catch (Exception e) {
            LogMaker.error(TAG, e.toString());
        }
    }

    /**
     * Parses the alarm from alarmJson and offers lead times. Nothing is shown when parsing returns null.
     */
    public static void showSetAlarmDialog(
            final Context mContext,
            String alarmJson,
            final WebView wv,
            final boolean isHonorReminder,
            final int honorReminderPosition) {
        // The null case is covered by the javadoc. A parsed alarm yields six labels, of which the
        // first five map one-to-one onto secondList.
        AlarmEntity alarm = AlarmParse.getAlarmParse(alarmJson);
        if (alarm != null) {
            final String prdId = alarm.obtainGoodsId();
            final String[] leftTime = {
                    mContext.getString(R.string.one_minute),
                    mContext.getString(R.string.ten_minute),
                    mContext.getString(R.string.thirty_minute),
                    mContext.getString(R.string.one_hour),
                    mContext.getString(R.string.one_day),
                    mContext.getString(R.string.no_alarm)
            };
            final AlarmEntity alarmData = alarm;
            // Lead times in seconds, in the same order as the labels: 60 for one minute, 600 for
            // ten minutes, 1800, 3600, and 86400 for one day. The last label, "no alarm", has no
            // entry and is handled separately.
            final List<Integer> secondList = new ArrayList<Integer>();
            secondList.add(60);
            secondList.add(600);
            secondList.add(1800);
            secondList.add(3600);
            secondList.add(86400);
            AlertDialogBuilder builder = new AlertDialogBuilder(mContext, 2);
            builder.setTitle(mContext.getResources().getString(R.string.alarm_tip));
            if (spManager == null) {
                spManager = com.jallevio.client.utils.SharedPerformanceManager.newInstance(mContext);
            }
            // The stored index preselects the previously chosen lead time. It is -1 when nothing
            // is stored for this goods id.
            int defaultIndex = spManager.getInt(prdId, -1);
            LogMaker.info(TAG, "default choice item in alarm list" + defaultIndex);
            builder.setSingleChoiceItems(leftTime, defaultIndex,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing the last item cancels any scheduled alarm and stores -1.
                            // Only for honor reminders is the page told "false" with that index.
                            if (which == leftTime.length - 1) {
                                cancelAlarm(alarmData, mContext);
                                spManager.saveInt(-1, prdId);
                                if (isHonorReminder) {
                                    Utils.sendtoJs("false", "" + which, prdId, wv);
                                } else {
                                    LogMaker.info(TAG, "荣耀频道保存索引状态");
                                }
                                LogMaker.info(TAG, "choose no alarm");
                            } else {
                                // The label text is written into the entity before scheduling, so
                                // the JSON sent to AlarmBroadcast carries it. Example: which = 2
                                // sends 1800 seconds and index 2 to startAlarm.
                                alarmData.setLeftTime(leftTime[which]);
                                startAlarm(alarmData, secondList.get(which), which, mContext, "true",
                                        wv, isHonorReminder, honorReminderPosition);
                            }
                        }
                    });
            Dialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Rebuilds an intent with the same component and action as startAlarm so that
     * AlarmManager.cancel finds the matching PendingIntent.
     */
    public static void cancelAlarm(AlarmEntity alarmData, Context mContext) {
        Intent intent = new Intent(mContext, AlarmBroadcast.class);
        intent.setAction("com.jallevio.client.ACTION_ALARM");
        // If the goods id is not numeric, the request code stays 0. The cancel then targets
        // request code 0, not the goods' own alarm.
        Long prdId = (long) 0;
        try {
            prdId = Long.parseLong(alarmData.obtainGoodsId());
        } catch (NumberFormatException e) {
            LogMaker.error(TAG, "number format error");
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
                prdId.intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }

    /**
     * Schedules a product remind broadcast at the absolute time given by the caller, with no
     * lead-time offset. A null alarm is ignored.
     */
    public static void setPrdRemindAlarm(Context context, long time, AlarmEntity alarm) {
        if (alarm == null) {
            return;
        }

        Intent intent = new Intent(context, AlarmBroadcast.class);
        intent.putExtra("alarm", getAlarmJson(alarm));
        // This action differs from the one startAlarm uses. Intents with different actions do not
        // match, so this alarm and a startAlarm alarm never replace each other, even with equal
        // request codes.
        intent.setAction("com.jallevio.product.remind.alarm");
        // The request code falls back to 0 when the SKU id does not parse.
        Long prdSkuId = (long) 0;
        // 解析商品SKU id
        try {
            prdSkuId = Long.parseLong(alarm.obtainGoodsSkuId());
        } catch (NumberFormatException e) {
            LogMaker.error(TAG, "number formar error");
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, prdSkuId.intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }

    /**
     * 显示更新对话框
     */
    @SuppressLint("NewApi")
    public static void showUpdataDialog(
            final Activity mContext,
            final UpdateInfo versionObj,
            final String url, final boolean isFromJallevioWapActivity) {
        // Shows the normal, dismissible update dialog. At most one is tracked in
        // Utils.updateDialog.
        String description = versionObj.obtainUpdateDescription();
        final String versionNum = versionObj.getVersionName();

        // If a dialog is already showing for the same activity (compared by hashCode), nothing
        // changes. One showing for another activity is dismissed and replaced.
        if (Utils.updateDialog != null && Utils.updateDialog.isShowing()) {
            LogMaker.warn(TAG, "showUpdataDialog is showing");
            if (Utils.updateContext != null && Utils.updateContext.hashCode() == mContext.hashCode()) {
                return;
            }

            Utils.updateDialog.dismiss();
        }

        // Shared with showForceUpdateDialog, which compares against the same field.
        Utils.updateContext = mContext;
        AlertDialogBuilder updateJallevioDialogBuilder = new AlertDialogBuilder(mContext, 11);
        updateJallevioDialogBuilder.setupLayout();
        updateJallevioDialogBuilder.setTitle(R.string.update_dialog_title_normal);
        // A description from the server wins over the default text. A null or empty one falls back
        // to the updateDesc resource.
        if (description != null && !description.isEmpty()) {
            updateJallevioDialogBuilder.setMessage(description);
        } else {
            updateJallevioDialogBuilder.setMessage(R.string.updateDesc);
        }
        if (!BaseUtils.isEmpty(versionNum)) {
            updateJallevioDialogBuilder.setVersion(versionNum);
        } else {
            updateJallevioDialogBuilder.hideVersion();
        }
        updateJallevioDialogBuilder.setPositiveButton(mContext.getString(R.string.update_dialog_btn_positive_normal),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // While ApkUpdater.downloadCall is non-null, a second tap only shows the
                        // down_load_apk toast and starts nothing.
                        if (ApkUpdater.downloadCall == null) {
                            // Only on API 23 exactly is storage permission checked here, with
                            // request code 3. The download starts only if the check returns true;
                            // otherwise nothing starts in this handler. Other API levels download
                            // at once.
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                                com.jallevio.client.utils.HiAnalyticsControl.onEvent(mContext, "load events", "WRITE_EXTERNAL_STORAGE");
                                if (PermissionUtils.checkPermission(mContext, android.Manifest.permission
                                        .WRITE_EXTERNAL_STORAGE, 3)) {
                                    // Patch version 0 is passed. DownLoadHandler turns the
                                    // downloader's messages into toasts and notification updates.
                                    ApkUpdater.startDownload(mContext, url, 0, new DownLoadHandler(mContext));
                                }
                            } else {
                                ApkUpdater.startDownload(mContext, url, 0, new DownLoadHandler(mContext));
                            }
                        } else {
                            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(mContext, R.string.down_load_apk);
                        }

                    }
                });
        updateJallevioDialogBuilder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Utils.updateDialog = updateJallevioDialogBuilder.create();
        // Runs on every dismissal, including after the positive button, and only posts the event
        // when the dialog came from JallevioWapActivity.
        Utils.updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface arg0) {
                if (isFromJallevioWapActivity) {
                    final UpdateInfo updateinfo = new UpdateInfo();
                    updateinfo.setNotifyType(91);
                    updateinfo.setTarget(5);
                    EventBus.getDefault().post(updateinfo);
                }
            }
        });
        Utils.updateDialog.show();
    }

    /**
     * 下载apk
     *
     * @param mContext
     * @param url
     * @param patchVersionCode
     */
    public static void downloadPathApk(Activity mContext, String url, int patchVersionCode) {
        // Same storage permission gate as the update dialog, but it passes patchVersionCode and
        // does not look at ApkUpdater.downloadCall.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            com.jallevio.client.utils.HiAnalyticsControl.onEvent(mContext, "load events", "WRITE_EXTERNAL_STORAGE");
            if (PermissionUtils.checkPermission(mContext, android.Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, 3)) {
                ApkUpdater.startDownload(mContext, url, patchVersionCode, new DownLoadHandler(mContext));
            }
        } else {
            ApkUpdater.startDownload(mContext, url, patchVersionCode, new DownLoadHandler(mContext));
        }
    }

    /**
     * 显示强制更新对话框
     *
     * @param mContext
     * @param versionObj
     */
    public static void showForceUpdateDialog(final Activity mContext, final UpdateInfo versionObj) {
        // The display event is logged before any duplicate check, so it is recorded even when the
        // method returns early below.
        com.jallevio.client.utils.HiAnalyticsControl.onEvent(mContext, "100000401", new HiAnalyticsContent("1", null, null, null));
        final String downLoadUrl = versionObj.obtainDownLoadUrl();
        String description = versionObj.obtainUpdateDescription();
        String versionNum = versionObj.getVersionName();
        // Same rule as the normal dialog. It returns for the same activity, and otherwise
        // dismisses the old one first.
        if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
            LogMaker.warn(TAG, "showForceUpdateDialog is showing");
            if (Utils.updateContext != null && Utils.updateContext.hashCode() == mContext.hashCode()) {
                return;
            }

            forceUpdateDialog.dismiss();
        }

        Utils.updateContext = mContext;
        AlertDialogBuilder builder = new AlertDialogBuilder(mContext, 12);
        builder.setPositiveButton(mContext.getString(R.string.update_dialog_btn_positive_force),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Taps are ignored while BaseUtils.isFastClick(10) returns true. Unlike
                        // the normal dialog, the button never dismisses, so the forced dialog
                        // stays up during the download.
                        if (!BaseUtils.isFastClick(10)) {
                            com.jallevio.client.utils.HiAnalyticsControl.onEvent(mContext, "100000402", new HiAnalyticsContent("y", "1"));
                            if (ApkUpdater.downloadCall == null) {
                                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                                    com.jallevio.client.utils.HiAnalyticsControl.onEvent(mContext, "load events", "WRITE_EXTERNAL_STORAGE");
                                    if (PermissionUtils.checkPermission(mContext, android.Manifest.permission
                                            .WRITE_EXTERNAL_STORAGE, 3)) {
                                        ApkUpdater.startDownload(mContext, downLoadUrl, 0, new DownLoadHandler(mContext));
                                    }
                                } else {
                                    ApkUpdater.startDownload(mContext, downLoadUrl, 0, new DownLoadHandler(mContext));
                                }
                            } else {
                                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(mContext, R.string.down_load_apk);
                            }
                        }
                    }
                });
        // Closing the dialog logs the refusal and then exits the whole application, so the app
        // cannot be used without updating.
        builder.setExitListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.jallevio.client.utils.HiAnalyticsControl.onEvent(mContext, "100000402", new HiAnalyticsContent("n", "1"));
                forceUpdateDialog.dismiss();
                JallevioApplication.getInstance().exitApp();
            }
        });
        if (!BaseUtils.isEmpty(versionNum)) {
            builder.setVersion(versionNum);
        } else {
            builder.hideVersion();
        }
        builder.setupLayout();
        builder.setCloseButtonVisibility(View.VISIBLE);
        builder.setCancelButtonVisibility(View.GONE);
        builder.setTitle(R.string.update_dialog_title_force);
        if (description != null && !description.isEmpty()) {
            builder.setMessage(description);
        } else {
            builder.setMessage(R.string.force_update_notice);
        }
        forceUpdateDialog = builder.create();
        // Not cancelable, so outside touches do nothing. The back key is handled by the key
        // listener below instead.
        forceUpdateDialog.setCancelable(false);
        TextView nowifiTipTV = forceUpdateDialog.findViewById(R.id.tv_no_wifi_alter);
        // 判断Wifi是否连接
        if (BaseUtils.isWifiConnected(mContext)) {
            // The no-Wi-Fi warning and the builder's tip are shown as opposites: connected hides
            // the warning and shows the tip, disconnected does the reverse.
            nowifiTipTV.setVisibility(View.GONE);
            builder.setTipVisibility(View.VISIBLE);
        } else {
            nowifiTipTV.setVisibility(View.VISIBLE);
            builder.setTipVisibility(View.GONE);
        }
        forceUpdateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back key event acts, because repeats have a repeat count above 0.
                // It dismisses the dialog and exits the app. Returning false still passes the key
                // on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    JallevioApplication.getInstance().exitApp();
                }
                return false;
            }
        });
        forceUpdateDialog.show();
    }

    /**
     * 显示权限被拒绝的提示对话框
     *
     * @param context
     * @param requestCode
     */
    public static void showPermissionDenyDialog(
            final Context context,
            int requestCode) {
        // The permission names for requestCode are placed into the permission_deny_msg format
        // string. The result is parsed as HTML, so markup in that resource is rendered.
        String permissions = PermissionUtils.createPermissionText(context, requestCode);
        CharSequence msg = Html.fromHtml(
                context.getString(R.string.permission_deny_msg, permissions));
        AlertDialogBuilder build = new AlertDialogBuilder(context);
        build.setTitle(R.string.tips);
        build.setMessage(msg);
        build.setupLayout();
        build.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        build.setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses first, then opens this app's system settings page so the user can
                // grant the permission there.
                dialog.dismiss();
                BaseUtils.openAppSettings(context);
            }
        });

        Dialog dialog = build.create();
        dialog.show();
    }

    /**
     * 把AlarmEntity转为Json
     */
    private static String getAlarmJson(AlarmEntity alarm) {
        // Builds the payload AlarmBroadcast receives in the "alarm" extra. If put throws a
        // JSONException, the fields added so far are still returned.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("goodsName", alarm.getGoodsName());
            mJsonObject.put("goodsId", alarm.obtainGoodsId());
            mJsonObject.put("goodsSkuId", alarm.obtainGoodsSkuId());
            mJsonObject.put("goodsSkuCode", alarm.getGoodsSkuCode());
            mJsonObject.put("startTime", alarm.obtainStartTime());
            mJsonObject.put("leftTime", alarm.getLeftTime());
            mJsonObject.put("goodsUrl", alarm.getGoodsUrl());
            mJsonObject.put("isRemindBegin", alarm.isRemindBegin());
        } catch (JSONException e) {
            LogMaker.error(TAG, "getAlarmJson JSONException e = " + e.toString());
        }
        return mJsonObject.toString();
    }
}
