/*
 * Reports page enter and leave analytics events for activities built on three framework base
 * classes, as an AspectJ aspect woven before their onCreate and onDestroy. Each before-advice
 * passes its join point to monitorOnCreate or monitorOnDestroy. These resolve the target
 * activity's names, filtered by the base-class name in the join point signature, then resolve a
 * page URL and a path from PageToPathTable. Splash or ads pages are reported on JallevioThreadPool
 * only when no privacy sign is needed; others are sent directly when a path exists. A single
 * instance is built in the static initializer and handed out by aspectOf.
 */
package com.jallevio.client.aspect;

import android.app.Activity;
import android.content.Intent;

import com.jallevio.client.base.fragment.NewProcessWebActivity;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.router.page.PageToPathTable;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

import unnamed.AppGlobals;
import unnamed.PageInfo;
import unnamed.ViewUtils3;
import unnamed.LogManager.UserBehaviorLog;

@Aspect
public class PageMonitorAspect {
    private static final String TAG = "PageMonitorAspect";

    /**
     * Base 需要监测的 class类名
     */
    private static final String BASE_CLASSS1 = "BaseBlankActivity";
    /**
     * These names are matched as substrings of the join point's short signature in isTargetBase,
     * not against the runtime class name.
     */
    private static final String BASE_CLASSS2 = "BaseFragmentActivity";
    private static final String BASE_CLASSS3 = "BaseActivity";


    //编写点  ... 表示里面的参数是任意的
    @Pointcut("execution(* com.jallevio.client.framework.base.BaseActivity.onCreate(..))")
    public void baseActivityOnCreate() {
    }

    /**
     * The execution pointcut fires when BaseActivity.onCreate itself runs, so the target is the
     * concrete subclass instance. Both Exception and Error are caught so a reporting failure never
     * propagates into the activity's onCreate.
     */
    @Before("baseActivityOnCreate()")
    public void beforeBaseActivityOnCreate(final JoinPoint joinPoint) {
        if (joinPoint != null) {
            try {
                // The info log comes after monitorOnCreate, so it only appears when monitoring
                // returned without throwing.
                monitorOnCreate(joinPoint);
                UserBehaviorLog.logInfo(TAG, "beforeBaseActivityOnCreate joinPoint:");
            } catch (Exception e) {
                UserBehaviorLog.logInfo(TAG, "beforeBaseActivityOnCreate exception");
            } catch (Error error) {
                UserBehaviorLog.logInfo(TAG, "beforeBaseActivityOnCreate error");
            }
        }
    }

    @Pointcut("execution(* com.jallevio.client.framework.base.BaseActivity.onDestroy(..))")
    public void baseActivityOnDestroy() {
    }

    /**
     * Same guard as the create advice, except failures are logged at error level here.
     */
    @Before("baseActivityOnDestroy()")
    public void beforeBaseActivityOnDestroy(final JoinPoint joinPoint) {
        if (joinPoint != null) {
            try {
                monitorOnDestroy(joinPoint);
                UserBehaviorLog.logInfo(TAG, "beforeBaseActivityOnDestroy joinPoint:");
            } catch (Exception e) {
                UserBehaviorLog.logError(TAG, "beforeBaseActivityOnDestroy exception");
            } catch (Error error) {
                UserBehaviorLog.logError(TAG, "beforeBaseActivityOnDestroy error");
            }
        }
    }

    @Pointcut("execution(* com.jallevio.client.framework.base.BaseBlankActivity.onCreate(..))")
    public void baseBlankActivityOnCreate() {
    }

    /**
     * Same create handling for activities whose onCreate execution is declared in
     * BaseBlankActivity.
     */
    @Before("baseBlankActivityOnCreate()")
    public void beforeBaseBlankActivityOnCreate(final JoinPoint joinPoint) {
        if (joinPoint != null) {
            try {
                monitorOnCreate(joinPoint);
                UserBehaviorLog.logInfo(TAG, "beforeBaseBlankActivityOnCreate joinPoint:");
            } catch (Exception e) {
                UserBehaviorLog.logInfo(TAG, "beforeBaseBlankActivityOnCreate exception");
            } catch (Error error) {
                UserBehaviorLog.logInfo(TAG, "beforeBaseBlankActivityOnCreate error");
            }
        }
    }

    @Pointcut("execution(* com.jallevio.client.framework.base.BaseBlankActivity.onDestroy(..))")
    public void baseBlankActivityOnDestroy() {
    }

    /**
     * Same destroy handling for BaseBlankActivity, with failures logged at info level.
     */
    @Before("baseBlankActivityOnDestroy()")
    public void beforeBaseBlankActivityOnDestroy(final JoinPoint joinPoint) {
        if (joinPoint != null) {
            try {
                monitorOnDestroy(joinPoint);
                UserBehaviorLog.logInfo(TAG, "beforeBaseBlankActivityOnDestroy joinPoint:");
            } catch (Exception e) {
                UserBehaviorLog.logInfo(TAG, "beforeBaseBlankActivityOnDestroy exception");
            } catch (Error error) {
                UserBehaviorLog.logInfo(TAG, "beforeBaseBlankActivityOnDestroy error");
            }
        }
    }

    @Pointcut("execution(* com.jallevio.client.framework.base.BaseFragmentActivity.onCreate(..))")
    public void baseFragmentActivityOnCreate() {
    }

    /**
     * Same create handling for BaseFragmentActivity.
     */
    @Before("baseFragmentActivityOnCreate()")
    public void beforeBaseFragmentActivityOnCreate(final JoinPoint joinPoint) {
        if (joinPoint != null) {
            try {
                monitorOnCreate(joinPoint);
                UserBehaviorLog.logInfo(TAG, "beforeBaseFragmentActivityOnCreate joinPoint:");
            } catch (Exception e) {
                UserBehaviorLog.logInfo(TAG, "beforeBaseFragmentActivityOnCreate exception");
            } catch (Error error) {
                UserBehaviorLog.logInfo(TAG, "beforeBaseFragmentActivityOnCreate error");
            }
        }
    }


    @Pointcut("execution(* com.jallevio.client.framework.base.BaseFragmentActivity.onDestroy(..))")
    public void baseFragmentActivityOnDestroy() {
    }

    /**
     * Same destroy handling for BaseFragmentActivity.
     */
    @Before("baseFragmentActivityOnDestroy()")
    public void beforeBaseFragmentActivityOnDestroy(final JoinPoint joinPoint) {
        if (joinPoint != null) {
            try {
                monitorOnDestroy(joinPoint);
                UserBehaviorLog.logInfo(TAG, "beforeBaseFragmentActivityOnDestroy joinPoint:");
            } catch (Exception e) {
                UserBehaviorLog.logInfo(TAG, "beforeBaseFragmentActivityOnDestroy exception");
            } catch (Error error) {
                UserBehaviorLog.logInfo(TAG, "beforeBaseFragmentActivityOnDestroy error");
            }
        }
    }

    //进行创建实例

    public static PageMonitorAspect aspectOf() {

        // Woven code obtains the aspect through aspectOf. If the static initializer failed, the
        // exception carrying initFailureCause is built, caught and logged, and null is returned
        // instead of throwing.
        if (perSingletonInstance == null) {
            try {
                throw new NoAspectBoundException("com.jallevio.client.aspect.PageMonitorAspect", initFailureCause);
            } catch (Exception e) {
                UserBehaviorLog.logError(TAG, "PageMonitorAspect");
            }
        }
        return perSingletonInstance;

    }

    public static boolean hasAspect() {
        // True only when the static initializer constructed the instance.
        return perSingletonInstance != null;
    }

    /**
     * Set only when construction in the static initializer threw; used as the cause in aspectOf.
     */
    private static Throwable initFailureCause;

    public static PageMonitorAspect perSingletonInstance;

    static {
        // Any Throwable from the constructor is stored instead of being rethrown, so class
        // initialization itself does not fail.
        try {
            perSingletonInstance = new PageMonitorAspect();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    //进行构造创建实例的处理
    public PageMonitorAspect() {
        UserBehaviorLog.logInfo(TAG, "PageMonitorAspect");
    }


    /**
     * 透传页面的url：
     * native 原生页面
     * SinglePageActivity、NewProcessWebActivity、BaseWebActivity 页面需要透传页面的URL数据
     */
    private String getPageUrl(final JoinPoint joinPoint) {
        // "native" is the fallback whenever the target is missing or is not an Activity; otherwise
        // getStringUrl may replace it.
        if (joinPoint == null
                || joinPoint.getTarget() == null
                || !(joinPoint.getTarget() instanceof Activity)) {
            return "native";
        } else {
            return getStringUrl("native", (Activity) joinPoint.getTarget());
        }
    }

    /**
     * Returns the given default unless the activity is still live and has an intent. For the three
     * web activity types it reads the "url" extra, which becomes null when that extra is absent.
     * When onDestroy runs after finish(), isFinishing is true, so the default is kept.
     */
    private String getStringUrl(String stringUrl, Activity targetActivity) {
        String url = stringUrl;
        if (!activityAvailable(targetActivity)) {
            return url;
        }
        Intent intent = targetActivity.getIntent();
        if (intent == null) {
            return url;
        }
        try {
            // All three branches read the same extra, so the order of the instanceof checks does
            // not change the result.
            if (targetActivity instanceof SinglePageActivity) {
                url = intent.getStringExtra("url");
            } else if (targetActivity instanceof NewProcessWebActivity) {
                url = intent.getStringExtra("url");
            } else if (targetActivity instanceof BaseWebActivity) {
                url = intent.getStringExtra("url");
            }
        } catch (Exception e) {
            UserBehaviorLog.logError(TAG, "getStringUrl");
        }
        return url;
    }

    /**
     * Base 需要进行埋点的目标
     */
    private String[] getTargetActivity(final JoinPoint joinPoint) {
        // On success this returns {simpleName, fullName}; otherwise it returns the one-element
        // {""}. Callers read index 1 only after index 0 proved non-blank, so the shorter array is
        // never indexed at 1.
        String[] activityInfo = new String[2];
        if (joinPoint == null
                || joinPoint.getTarget() == null
                || joinPoint.getTarget().getClass() == null
                || joinPoint.getStaticPart() == null
                || joinPoint.getStaticPart().toShortString() == null
                || !(joinPoint.getTarget() instanceof Activity)) {
            return new String[]{""};
        }
        String activitySimpleName = joinPoint.getTarget().getClass().getSimpleName();
        String activityName = joinPoint.getTarget().getClass().getName();
        // The static part names the declaring base class, e.g.
        // "execution(BaseBlankActivity.onCreate(..))", while the names above come from the runtime
        // subclass. That is why filtering uses this string and reporting uses the target's names.
        String filterString = joinPoint.getStaticPart().toShortString();
        UserBehaviorLog.logInfo(TAG, "getTargetActivity activitySimpleName:");
        UserBehaviorLog.logInfo(TAG, "getTargetActivity activityName:");
        if (!BaseUtils.isBlankString(activitySimpleName) && isTargetBase(filterString)) {
            activityInfo[0] = activitySimpleName;
            activityInfo[1] = activityName;
            return activityInfo;
        }
        return new String[]{""};
    }

    /**
     * 判断activity 是否是当前需要进行监控的 Base类
     */
    private boolean isTargetBase(final String filterString) {
        // A blank or null signature string fails the isNotEmpty check before any contains call.
        // For example, "execution(BaseFragmentActivity.onDestroy(..))" matches BASE_CLASSS2.
        return BaseUtils.isNotEmpty(filterString)
                && (filterString.contains(BASE_CLASSS1)
                || filterString.contains(BASE_CLASSS2)
                || filterString.contains(BASE_CLASSS3));
    }

    /**
     * 是否是 H5 页面
     */
    private boolean isH5Page(final JoinPoint joinPoint) {
        // The unchecked cast relies on callers reaching here only after getTargetActivity
        // confirmed the target is an Activity.
        Activity targetActivity = (Activity) joinPoint.getTarget();
        return targetActivity instanceof SinglePageActivity
                || targetActivity instanceof NewProcessWebActivity
                || targetActivity instanceof BaseWebActivity;
    }

    private void monitorOnCreate(final JoinPoint joinPoint) {
        String[] activifyInfo = getTargetActivity(joinPoint);
        UserBehaviorLog.logInfo(TAG, "monitorOnCreate activityName:" + activifyInfo[0]);
        // An empty name means the target was filtered out, so nothing is reported.
        if (BaseUtils.isBlankString(activifyInfo[0])) {
            return;
        }


        String url = getPageUrl(joinPoint);

        // The path is looked up by the simple class name, not the fully qualified one.
        String idsite = PageToPathTable.getPathByActivity(activifyInfo[0]);

        // Splash or ads pages are reported even when idsite is blank. The report is deferred to
        // the thread pool and re-checks the privacy requirement at run time.
        if (ViewUtils3.isSplashOrAdsActivity(activifyInfo[0])) {
            // The runnable captures url and idsite, which are effectively final locals.
            JallevioThreadPool.submit(new Runnable() {
                @Override
                public void run() {

                    if (!BaseUtils.needPrivacySign(AppGlobals.getApplication())) { //同意隐私才进行埋点处理
                        HiAnalyticsControl.reportHiAnalyticsValue(AppGlobals.getApplication(),
                                "100000003",
                                new HiAnalyticsContent(false, true, url, idsite));
                    }
                }
            });
        } else {
            // Other pages are reported only when PageToPathTable maps the activity to a non-blank
            // path.
            if (!BaseUtils.isBlankString(idsite)) {
                // H5 pages use a different event id and set the first HiAnalyticsContent flag to
                // true, while native pages use false.
                if (isH5Page(joinPoint)) {
                    HiAnalyticsControl.sendHiAnalyticsEvent(AppGlobals.getApplication(),
                            "100000005",
                            new HiAnalyticsContent(true, true, url, idsite),
                            new PageInfo(activifyInfo[1]));
                } else {
                    HiAnalyticsControl.sendHiAnalyticsEvent(AppGlobals.getApplication(),
                            "100000003",
                            new HiAnalyticsContent(false, true, url, idsite),
                            new PageInfo(activifyInfo[1]));
                }
            }
        }
    }

    /**
     * Mirrors monitorOnCreate, with both HiAnalyticsContent flags false for the leave event.
     */
    private void monitorOnDestroy(final JoinPoint joinPoint) {
        final String[] activifyInfo = getTargetActivity(joinPoint);
        UserBehaviorLog.logInfo(TAG, "monitorOnDestroy activityName:");
        if (BaseUtils.isBlankString(activifyInfo[0])) {
            return;
        }
        final String pageUrl = getPageUrl(joinPoint);
        final String pageId = PageToPathTable.getPathByActivity(activifyInfo[0]);

        // Unlike the create path, the splash branch here uses sendHiAnalyticsEvent with a PageInfo
        // built from the full class name.
        if (ViewUtils3.isSplashOrAdsActivity(activifyInfo[0])) {
            JallevioThreadPool.submit(() -> {
                if (!BaseUtils.needPrivacySign(AppGlobals.getApplication())) { //同意隐私才进行埋点处理
                    HiAnalyticsControl.sendHiAnalyticsEvent(AppGlobals.getApplication(), "100000004", new HiAnalyticsContent(false, false, pageUrl, pageId)
                            , new PageInfo(activifyInfo[1]));
                }
            });
        } else {
            if (!BaseUtils.isBlankString(pageId)) {
                // H5 pages only log on destroy; no leave event is sent for them.
                if (isH5Page(joinPoint)) {
                    UserBehaviorLog.logInfo(TAG, "com.jallevio.client.aspect.PageMonitorAspect.monitorOnDestroy");
                } else {
                    HiAnalyticsControl.sendHiAnalyticsEvent(AppGlobals.getApplication(), "100000004", new HiAnalyticsContent(false, false, pageUrl, pageId)
                            , new PageInfo(activifyInfo[1]));
                }
            }
        }
    }

    private boolean activityAvailable(Activity activity) {
        // Guards getIntent reads so a finishing or destroyed activity falls back to the default
        // URL.
        return (activity != null && !activity.isFinishing() && !activity.isDestroyed());
    }
}
