/*
 * Wraps onCreate of the two payment result activities named by the constants. Each call is logged,
 * and any Exception or Error thrown from the activity's onCreate is caught and logged instead of
 * propagating. Each advice proceeds once, unless its join point is null. Like the other aspects,
 * the class keeps a static singleton that woven code fetches through aspectOf.
 */
package com.jallevio.client.aspect;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import unnamed.LogManager;

@Aspect
public class IntentAspect {
    private static final String TAG = "IntentAspect";

    //支付返回结果activity名称
    private static final String EXT_PAY_RESULT_ACTIVITY_NAME = "com.alipay.sdk.app.PayResultActivity";
    //银联返回结果activity名称
    private static final String PAY_RESULT_ACTIVITY_NAME = "com.unionpay.UPPayWapActivity";

    public static IntentAspect perSingletonInstance;
    private static Throwable initFailureCause;

    static {
        try {
            perSingletonInstance = new IntentAspect();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    // 单例未创建时记录日志并返回null，而不是抛出异常
    public static IntentAspect aspectOf() {
        // When the singleton is missing, the NoAspectBoundException is thrown and caught on the
        // spot only to reach the log call. The instance returned at that point is null.
        IntentAspect instance = perSingletonInstance;
        if (instance != null) {
            return instance;
        }
        try {
            throw new NoAspectBoundException("com.jallevio.client.aspect.IntentAspect", initFailureCause);
        } catch (Exception e) {
            LogManager.getLogger().logError("aspectOf", "aspectOf");
            return instance;
        }
    }


    /**
     * The pointcut string is joined from the constant, giving execution(* <activity>.onCreate(..))
     * for the first activity.
     */
    @Pointcut("execution(* " +EXT_PAY_RESULT_ACTIVITY_NAME +".onCreate(..))")
    public void pointCutOnCreate(){}



    @Pointcut("execution(* " +PAY_RESULT_ACTIVITY_NAME +".onCreate(..))")
    public void pointCutOnCreate2(){}

    @Around("pointCutOnCreate()")
    public void execOnCreate(ProceedingJoinPoint joinPoint) throws Throwable {
        // With a null join point the activity's onCreate is not run at all.
        if(null == joinPoint)
        {
            return;
        }

        try {
            LogManager.getLogger().logInfo(TAG, "execOnCreate joinPoint:");
            // If onCreate throws, the exception is swallowed, and control returns to the caller as
            // though onCreate had returned normally.
            joinPoint.proceed();
        }catch (Exception e){
            LogManager.getLogger().logInfo(TAG, "execOnCreate exception");
        } catch (Error e) {
            LogManager.getLogger().logInfo(TAG, "execOnCreate error");
        }
    }

    /**
     * Same handling as execOnCreate, applied to the second activity's onCreate.
     */
    @Around("pointCutOnCreate2()")
    public void execOnCreate2(ProceedingJoinPoint joinPoint) throws Throwable {
        if(null == joinPoint)
        {
            return;
        }

        try {
            LogManager.getLogger().logInfo(TAG, "execOnCreate2 joinPoint:");
            joinPoint.proceed();
        }catch (Exception e){
            LogManager.getLogger().logInfo(TAG, "execOnCreate2 exception");
        } catch (Error e) {
            LogManager.getLogger().logInfo(TAG, "execOnCreate2 error");
        }
    }

}
