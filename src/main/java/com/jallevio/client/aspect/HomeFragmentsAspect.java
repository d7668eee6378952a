/*
 * Runs before each execution of BaseReactAbstractFragment.setUserVisibleHint and forwards the
 * fragment instance and its Boolean argument to FragmentTrackerHelper.trackUserVisibleHint. The
 * advice catches any Exception or Error from tracking and logs it at info level, so tracking
 * failures do not reach the fragment's own method. The rest of the class is the singleton handling
 * that AspectJ weaving uses: one static instance, created once and returned by aspectOf.
 */
package com.jallevio.client.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

import com.jallevio.client.apm.autotrack.FragmentTrackerHelper;
import unnamed.LogManager;

@Aspect
public class HomeFragmentsAspect {
    private static final String TAG = "HomeFragmentsAspect";

    /**
     * Forwards the visibility hint to FragmentTrackerHelper together with the fragment
     * instance. Calls without a Boolean first argument are ignored.
     */
    private void monitorSetUserVisibleHint(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        if (args.length > 0 && args[0] instanceof Boolean) {
            Boolean isVisibleToUser = (Boolean) args[0];
            FragmentTrackerHelper.trackUserVisibleHint(joinPoint.getTarget(), isVisibleToUser);
        }
    }

    @Pointcut("execution(* com.jallevio.client.framework.fragment.BaseReactAbstractFragment.setUserVisibleHint(..))")
    public void fragmentSetUserVisibleHint() {
    }

    /**
     * The pointcut method above is referenced here by name, and this advice runs before the target
     * method's body.
     */
    @Before("fragmentSetUserVisibleHint()")
    public void beforeFragmentSetUserVisibleHint(JoinPoint joinPoint) {
        if (null == joinPoint) {
            return;
        }
        try {
            monitorSetUserVisibleHint(joinPoint);
        } catch (Exception e) {
            LogManager.getLogger().logInfo(TAG, "beforeFragmentSetUserVisibleHint exception");
        } catch (Error e) {
            LogManager.getLogger().logInfo(TAG, "beforeFragmentSetUserVisibleHint error");
        }
    }

    /**
     * Holds whatever the static initializer threw, so aspectOf can pass it on as the cause.
     */
    private static Throwable initFailureCause;

    public static HomeFragmentsAspect ajc$perSingletonInstance;

    static {
        try {
            ajc$perSingletonInstance = new HomeFragmentsAspect();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    /**
     * The singleton that woven callers get, as ajc generates it.
     *
     * @return HomeFragmentsAspect
     */
    public static HomeFragmentsAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.jallevio.client.aspect.HomeFragmentsAspect", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    /**
     * True only when the static initializer managed to create the singleton.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
}
