/*
 * Static entry points that run a request through isRequestValid before handing it on: most go to
 * the RequestExecutor singleton, while sendRequest, abortRequest and stopRequest go to
 * UploadHelper. When the check fails, the methods that return a value give null and the void ones
 * return without doing anything, so callers must handle a null result.
 */
package unnamed;

import android.text.TextUtils;

public class HttpUtils2
{
/**
 * A request passes only when the RequestInterceptor singleton exists, the request is non-null and
 * its tag is neither null nor empty; any failure logs one info line under the HttpManager tag.
 */
public static boolean isRequestValid(HttpRequest request) {
        if (RequestInterceptor.getInstance() == null || request == null ||
            TextUtils.isEmpty(request.getTag())) {
            LogManager.LogFacade.info("HttpManager", "HttpRequest is invalid!");
            return false;
        }
        return true;
    }
    
    public static <T extends DownloadCall> T sendTypedRequest(HttpRequest request, ResultCallback4 callback) {
        if (!isRequestValid(request)) {
            return null;
        }
        // The executor is fetched from its singleton on each call rather than held in a field.
        return RequestExecutor.getInstance().executeTyped(request, callback);
    }
    public static <T extends DownloadCall> T sendTypedRequestAsync(HttpRequest request, ResultCallback4 callback) {
        if (!isRequestValid(request)) {
            return null;
        }
        return RequestExecutor.getInstance().executeTypedAsync(request, callback);
    }

    public static HttpResponse2 sendSyncRequestAsync(HttpRequest request) {
        if (!isRequestValid(request)) {
            return null;
        }
        return RequestExecutor.getInstance().executeSyncAsync(request);
    }
    
    public static DownloadCall sendRequest(HttpRequest httpRequest, DownloadCallback callback) {
        if(!isRequestValid(httpRequest)){
            return null;
        }
        return UploadHelper.startUpload(httpRequest, callback);
    }

    public static HttpResponse2 sendSyncRequest(HttpRequest httpRequest)
    {
        if(!isRequestValid(httpRequest)){
            return null;
        }
        return RequestExecutor.getInstance().executeSync(httpRequest);
    }

    public static void abortRequest(HttpRequest httpRequest, DownloadCallback downloadCallback)
    {
        if(!isRequestValid(httpRequest)){
            return;
        }

        UploadHelper.uploadMultipart(httpRequest, downloadCallback);
    }
    
    public static void stopRequest(HttpRequest httpRequest, DownloadCallback downloadCallback)
    {
        if(!isRequestValid(httpRequest)){
            return;
        }

        UploadHelper.uploadMultipart(httpRequest, downloadCallback);
    }
}
