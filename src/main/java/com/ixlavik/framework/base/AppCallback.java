/*
 * Nests a typed success and error callback contract that extends the untyped xUtils Callback
 * interface.
 */
package com.ixlavik.framework.base;

import org.xutils.common.Callback;

public interface AppCallback {
    public interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);
    }
}
