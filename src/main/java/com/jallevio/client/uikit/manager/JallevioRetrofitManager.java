package com.jallevio.client.uikit.manager;

import unnamed.CallbackExecutor;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.HttpResponse;
import unnamed.RequestCallback;

/**
 * 网络请求
 * */
public class JallevioRetrofitManager {

    /**
     * 网络请求
     * @param call call对象
     * @param <T> 实体类
     */
    public static <T> void getData(final HttpCall<T> call, final RequestCallback<T> callback) {
        // Both outcomes are handed to CallbackExecutor instead of invoking the callback from
        // inside the HTTP callback.
        call.enqueue(new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, final Throwable t) {
                CallbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Failures always report code -1; the message can be null, as
                        // Throwable.getMessage allows.
                        callback.onFail(-1, t.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(HttpCall call, final HttpResponse response) {
                CallbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Unchecked cast: a body of another type fails only where the callback
                        // uses it as T.
                        T t = (T) response.body();
                        callback.onSuccess(t);
                    }
                });
            }

        });
    }

}
