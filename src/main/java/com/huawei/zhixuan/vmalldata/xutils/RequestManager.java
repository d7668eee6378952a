package com.huawei.zhixuan.vmalldata.xutils;

/**
 * RequestManager
 */
public class RequestManager {
    private IResultParser mDefualtResultParser;

    /**
     * Every request starts with the manager's default parser, which is null if none was set.
     * resultParser() on the request can replace it before start.
     */
    public Request request(String url) {
        Request request = new XUtilsRequest(url);
        request.resultParser(mDefualtResultParser);
        return request;
    }

    public void setDefaultResultParser(IResultParser parser) {
        mDefualtResultParser = parser;
    }

    public interface Callback<T> {
        /**
         * @param error error
         * @param result result
         */
        void onResult(Throwable error, T result);
    }

    public interface ProgressCallback<T> {
        /**
         * update progress callback
         *
         * @param current current progress
         * @param total total progress
         */
        void onUpdate(long current, long total);
    }
}
