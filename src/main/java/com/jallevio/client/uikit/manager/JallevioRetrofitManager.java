/*
 * Starts a Retrofit call asynchronously and passes the outcome to a RequestCallback, each result
 * being run through ThreadModeCallback. A transport failure gives onFail with -1 and the exception
 * message. A response outside 2xx gives onFail with its HTTP status and message, and any other
 * response gives onSuccess with the body.
 */
package com.jallevio.client.uikit.manager;

import com.huawei.jallevio.network.core.ThreadModeCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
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
    public static <T> void getData(final Call<T> call, final RequestCallback<T> callback) {
        // Both outcomes are handed to ThreadModeCallback instead of invoking the callback from
        // inside the HTTP callback.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final Throwable t) {
                ThreadModeCallback.execute(new Runnable() {
                    @Override
                    public void run() {
                        // -1 lies outside the HTTP status range, so callers can tell a transport
                        // failure apart from a status sent by the server.
                        callback.onFail(-1, t.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                ThreadModeCallback.execute(new Runnable() {
                    @Override
                    public void run() {
                        // isSuccessful is true for codes 200 to 299; a 404, for example, reaches
                        // onFail(404, message), and onSuccess is not called.
                        if (!response.isSuccessful()) {
                            callback.onFail(response.code(), response.message());
                            return;
                        }
                        // The raw Callback makes the body an Object, hence the unchecked cast;
                        // Retrofit gives a null body for 204 and 205 responses, and that null is
                        // passed to onSuccess unchanged.
                        T t = (T) response.body();
                        callback.onSuccess(t);
                    }
                });
            }

        });
    }

}
