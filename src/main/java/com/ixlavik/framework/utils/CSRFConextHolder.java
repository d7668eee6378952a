/*
 * Keeps a per-thread flag saying whether a CSRF token is needed. Callers set it, read it and
 * remove it on the same thread, and a thread that never set it reads false.
 */
package com.ixlavik.framework.utils;

public class CSRFConextHolder
{
    private static final ThreadLocal<Boolean> contextHolder =new ThreadLocal<Boolean>();  

    public static void setNeedCsrfToken(Boolean isNeedCsrfToken)
    {
        contextHolder.set(isNeedCsrfToken);
    }

    public static void removeNeedCsrfToken()
    {
        contextHolder.remove();
    }

    public static boolean isNeedCSRFToken()
    {
        Boolean isNeedCsrfToken=contextHolder.get();
        // A value that was never set or was removed comes back as null, which yields false here,
        // just as an explicit false does.
        if (isNeedCsrfToken != null && isNeedCsrfToken == true)
        {
            return isNeedCsrfToken;
        }
        return false;
    }
    
}
