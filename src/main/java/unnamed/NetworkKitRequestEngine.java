/*
 * Holds one shared HttpClient, built lazily on the first getClient call from a fixed interceptor
 * list, any interceptors from a NetKitConfig provider, and NetworkKitConfig settings. Requests
 * passed to execute are enqueued asynchronously on that client with the caller's callback. The
 * callback field is a ready-made callback that logs each outcome and reports it to listener:
 * failures as an error code plus a message, responses as a summary of code, URL and message.
 */
package unnamed;

import com.jallevio.client.framework.constant.EnvConstants;

import android.text.TextUtils;

import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.net.NetKitConfig;
import com.jallevio.client.framework.net.NetworkKitConfig;
import com.jallevio.client.framework.interceptor.netkit.WXBNetInterceptorNew;
import com.huawei.jallevio.network.core.HttpEngine;
import com.huawei.jallevio.networkkit.NetworkKitBaseCallback;
import com.huawei.hms.network.httpclient.Request;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public class NetworkKitRequestEngine {

    private static final String TAG = "NetworkKitRequestEngine";
    /**
     * Starts as a SimpleResultCallback; the null checks in the callback let it be set to null to
     * silence reports.
     */
    public ResultCallback7 listener = new ResultCallback7.SimpleResultCallback<>();
    public HttpClient client;

    public NetKitConfig interceptorProvider;

    /**
     * Declared volatile so that the unlocked first check in getInstance sees a fully constructed
     * engine.
     */
    public static volatile NetworkKitRequestEngine instance;

    /**
     * The app's one engine: the application sets its interceptors at start, and every request of
     * the app goes through its client.
     */
    public static NetworkKitRequestEngine getInstance() {
        if (instance == null) {
            synchronized (NetworkKitRequestEngine.class) {
                if (instance == null) {
                    instance = new NetworkKitRequestEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Takes effect for a client built after this call.
     */
    public void setInterceptorProvider(NetKitConfig provider) {
        interceptorProvider = provider;
    }

    public HttpClient getHttpClient() {
        return getClient();
    }

    public void sendRequest(Request request, Callback<ResponseBody> responseCallback) {
        execute(request, responseCallback);
    }

    /**
     * Runs the request on the client's threads; a null request is dropped.
     */
    public void execute(Request request, Callback<ResponseBody> responseCallback) {
        if (request == null) {
            LogManager.getLogger().logInfo(TAG, "execute: no request");
            return;
        }
        // getClient builds the client on the first request, so createClient then runs on the
        // calling thread.
        getClient().newSubmit(request).enqueue(responseCallback);
    }

    public final void addInterceptors(HttpClient.Builder builder, NetKitConfig provider) {
        // A null provider adds nothing; provider interceptors are appended after the built-in
        // ones.
        if (provider == null) {
            return;
        }
        List<Interceptor> interceptors = provider.getInterceptors();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
    }

    public void createClient() {
        LogManager.getLogger().logInfo(TAG, "createClient NetworkKit");
        HttpClient.Builder clientBuilder = new HttpClient.Builder();
        // Only sandbox builds get MockUrlInterceptor, and it is registered first, ahead of every
        // other interceptor.
        if (EnvConstants.isSandbox()) {
            clientBuilder.addInterceptor(new MockUrlInterceptor());
        }
        // The built-in interceptors are registered in this fixed order, and connectTimeout is
        // given 8 * 1000 = 8000.
        clientBuilder.addInterceptor(new LoginCookieInterceptor(JallevioFrameworkApplication.getInstance()))
                .addInterceptor(new UserAgentProvider())
                .addInterceptor(new TokenManager(JallevioFrameworkApplication.getInstance()))
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new GzipRequestInterceptor())
                .addInterceptor(new WXBNetInterceptorNew())
                .connectTimeout(8 * 1000);
        addInterceptors(clientBuilder, interceptorProvider);
        // NetworkKitConfig settings are applied last, once all interceptors are on the builder.
        new NetworkKitConfig().configureClient(clientBuilder);
        client = clientBuilder.build();
    }

    /**
     * Synchronized so that concurrent first calls build the client only once; later calls return
     * that same client.
     */
    public synchronized HttpClient getClient() {
        if (client == null) {
            createClient();
        }
        return client;
    }

    /**
     * Builds one line per part. For example, a 200 reply gives "response Code -> 200" and then the
     * URL line; the message line appears only when getMessage() is non-empty.
     */
    public String buildResponseInfo(Response<?> response) {
        String resultInfo = "";
        resultInfo = resultInfo + "response Code -> ";
        resultInfo = resultInfo + response.getCode() + System.lineSeparator();
        resultInfo = resultInfo + "response url -> ";
        resultInfo = resultInfo + response.getUrl() + System.lineSeparator();
        if (!TextUtils.isEmpty(response.getMessage())) {
            resultInfo = resultInfo + "response getMessage -> ";
            resultInfo = resultInfo + response.getMessage() + System.lineSeparator();
        }
        LogManager.getLogger().logInfo(TAG, "getResponseInfo NetworkKit");
        return resultInfo;
    }

    public Callback<ResponseBody> callback = new NetworkKitBaseCallback<ResponseBody>() {
        @Override
        public void onFailure(Submit<ResponseBody> submit, Throwable throwable) {
            super.onFailure(submit, throwable);
            LogManager.getLogger().logInfo(TAG, "onFailure NetworkKit");
            int errorCode;
            // The error text is the throwable's message plus its cause's message when there is
            // one; with a null throwable it stays just this prefix.
            String errorInfo = "response onFailure:";
            if(throwable != null){
                errorInfo = errorInfo + throwable.getMessage();
                if(throwable.getCause() != null){
                    errorInfo = errorInfo + ", cause : " + throwable.getCause().getMessage();
                }
            }
            errorCode = HttpEngine.errorCode(throwable);
            if (listener != null) {
                listener.onError(errorCode, errorInfo);
            }
        }

        @Override
        public void onResponse(Submit<ResponseBody> submit, Response<ResponseBody> response) throws IOException {
            LogManager.getLogger().logInfo(TAG, "onResponse NetworkKit");
            String resultData = "";
            // A missing response or body leaves resultData empty; bodies are decoded as UTF-8.
            if (response != null && response.getBody() != null) {
                resultData = new String(response.getBody().bytes(), Charset.forName("UTF-8"));
            }
            LogManager.getLogger().logInfo(TAG, "onResponse NetworkKit");
            dispatchResponse(response, resultData);
        }
    };

    public void dispatchResponse(Response<?> response, String resultData) {
        // listener.onSuccess receives only the summary from buildResponseInfo.
        String resultInfo = buildResponseInfo(response);
        if (listener != null) {
            listener.onSuccess(resultInfo);
        }
        LogManager.getLogger().logInfo(TAG, "processResponse");
    }
}
