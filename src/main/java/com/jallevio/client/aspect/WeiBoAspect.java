/*
 * Holds one instance of an AspectJ aspect with no advice, created as the class loads; aspectOf
 * returns it and hasAspect reports whether creation worked.
 */
package com.jallevio.client.aspect;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

import unnamed.LogManager;

@Aspect
public class WeiBoAspect {
    private static final String TAG = "WeiBoAspect";

    public static WeiBoAspect aspectSingletonInstance;

    private static Throwable initFailureCause;

    static {
        try {
            aspectSingletonInstance = new WeiBoAspect();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    public static WeiBoAspect aspectOf() {
        if (aspectSingletonInstance != null) {
            return aspectSingletonInstance;
        }
        // When no instance exists, the exception is caught and logged at once, so callers get null
        // rather than an exception.
        try {
            throw new NoAspectBoundException("com.jallevio.client.aspect.WeiBoAspect", initFailureCause);
        } catch (Exception e) {
            LogManager.Logger.logError(TAG, "WeiBoAspect");
        }
        return aspectSingletonInstance;
    }

    public static boolean hasAspect() {
        return aspectSingletonInstance != null;
    }
}
