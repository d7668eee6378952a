package com.huawei.zhixuan.vmalldata.xutils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求抽象类
 *
 */
public abstract class Request<T> {
    private static final String TAG = "Request";
    /**
     * One Gson instance is shared by every request, for jsonObjectParam and for parsing results in
     * subclasses.
     */
    protected static final Gson gson = new Gson();
    protected final Map<String, String> mPostParams = new HashMap<>();
    protected final Map<String, String> mHeaders = new HashMap<>();
    protected final String mUrl;
    protected Type mResultType;
    /**
     * -1 means no max age was set. XUtilsRequest only passes values of 0 or more to the library.
     */
    protected long mCacheMaxAge = -1;
    protected ICancelStateChecker cancelState;
    protected CacheMode mCacheMode = CacheMode.CACHE_ELSE_NETWORK;

    /**
     * When non-null, this string is sent as a JSON body, form parameters are ignored, and the
     * request becomes a POST.
     */
    protected String mJsonParam;
    protected RequestManager.ProgressCallback progressCallback;
    protected IResultParser mResultParser;

    public interface ICancelStateChecker {
        /**
         * request already cancel by destroyed bind component
         *
         * @return should cancel
         */
        boolean isCancelled();
    }

    public enum CacheMode {
        /**
         * alwasy request network
         */
        NETWORK_ONLY, /**
         * request network, fall back to cache on error
         */
        NETWORK_ELSE_CACHE, /**
         * cache first request network if cache expired
         */
        CACHE_ELSE_NETWORK, /**
         * deliver cache then request network
         */
        CACHE_THEN_NETWORK, /**
         * only cache
         */
        CACHE_ONLY;

        /**
         * These are the modes that still go to the network when a cache entry exists.
         * CACHE_ELSE_NETWORK and CACHE_ONLY return false, so a cache hit ends those requests.
         */
        boolean alwaysUseNetwork() {
            return this == CacheMode.CACHE_THEN_NETWORK || this == CacheMode.NETWORK_ELSE_CACHE ||
                    this == CacheMode.NETWORK_ONLY;
        }

        /**
         * Every mode except NETWORK_ONLY reads the cache.
         */
        boolean useCache() {
            return this != CacheMode.NETWORK_ONLY;
        }
    }

    Request(String url) {
        mUrl = url;
    }

    /**
     * bind with a Activity,request will stop if activity is already destroied
     *
     * @param activity Activity
     * @return request
     */
    public Request<T> bindActivity(Activity activity) {
        return managed(activity);
    }

    /**
     * bind with a Fragment,request will stop if fragmeng is already detached
     *
     * @param fragment Fragment
     * @return request
     */
    public Request<T> bindFragment(Fragment fragment) {
        return managed(fragment);
    }


    /**
     * max time to reuse cache response
     *
     * @param maxAge time
     * @return request
     */
    public Request<T> cacheMaxAge(long maxAge) {
        mCacheMaxAge = maxAge;
        return this;
    }

    /**
     * set cache mode
     *
     * @param mode see @CacheMode
     * @return request
     */
    public Request<T> cacheMode(CacheMode mode) {
        this.mCacheMode = mode;
        return this;
    }

    /**
     * cancel request
     */
    public abstract void cancel();

    /**
     * get file extension
     *
     * @param fullName String， filename
     * @return String， file extension
     */
    public String getType(String fullName) {
        // Returns everything from the last dot onward, including the dot. For example, "a.tar.gz"
        // gives ".gz". Returns "" for null or when there is no dot.
        String type = "";
        if (fullName != null) {
            int position = fullName.lastIndexOf(".");
            if (position != -1) {
                type = fullName.substring(position);
            }
        }
        return type;
    }

    /**
     * request header
     *
     * @param key   key
     * @param value value
     * @return request
     */
    public Request<T> header(String key, String value) {
        // A later value for the same key replaces the earlier one. headers(map) behaves the same
        // way.
        mHeaders.put(key, value);
        return this;
    }

    /**
     * request header
     *
     * @param headers headers
     * @return request
     */
    public Request<T> headers(Map<String, String> headers) {
        mHeaders.putAll(headers);
        return this;
    }


    /**
     * is cancelled
     *
     * @return boolean
     */
    public abstract boolean isCancelled();

    /**
     * is finished
     *
     * @return boolean
     */
    public abstract boolean isFinished();


    /**
     * set json form post param, skip all form parames
     *
     * @param jsonObject  Java Object
     * @return by setting this,  request will use jason format to post data
     */
    public Request<T> jsonObjectParam(Object jsonObject) {
        // The object is serialised now, so changes made to it after this call are not sent.
        return jsonParam(gson.toJson(jsonObject));
    }

    /**
     * set json form post param, skip all form parames
     *
     * @param json json String
     * @return by setting this,  request will use jason format to post data
     */
    public Request<T> jsonParam(String json) {
        mJsonParam = json;
        return this;
    }

    /**
     * load data from cache, use resultType to parse from cache
     *
     * @return T 约定为实现类的resultType
     */
    public abstract T loadFromCache();

    /**
     * bind with a Activity
     *
     * @param activity Activity
     * @return Request
     */
    public Request<T> managed(Activity activity) {
        // Replaces any earlier binding, so only the last bound Activity or Fragment decides
        // cancellation.
        cancelState = new ActivityStateChecker(activity);
        return this;
    }

    /**
     * bind with a Fragment
     *
     * @param fragment Fragment
     * @return Request
     */
    public Request<T> managed(Fragment fragment) {
        cancelState = new FragmentStateChecker(fragment);
        return this;
    }

    /**
     * post parameter form
     *
     * @param key   key
     * @param value value
     * @return Request
     */
    public Request<T> postParam(String key, String value) {
        // Duplicate keys overwrite. These are ignored once a JSON parameter is set.
        mPostParams.put(key, value);
        return this;
    }

    /**
     * post parameter form
     *
     * @param params map
     * @return Request
     */
    public Request<T> postParams(Map<String, String> params) {
        mPostParams.putAll(params);
        return this;
    }

    /**
     * set progress handler
     *
     * @param progressCallback set RequestManager.ProgressCallback
     * @return Request
     */
    public Request<T> progressHandler(RequestManager.ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
        return this;
    }

    /**
     * use customize parser to handle response
     *
     * @param resultParser IResultParser
     * @return Request
     */
    public Request<T> resultParser(IResultParser resultParser) {
        mResultParser = resultParser;
        return this;
    }

    /**
     * set result data entity type
     *
     * @param resultType Type
     * @return Request
     */
    public Request<T> resultType(Type resultType) {
        mResultType = resultType;
        return this;
    }

    /**
     * async request
     *
     * @param callback callback
     */
    public abstract void start(RequestManager.Callback<T> callback);

    /**
     * synchronize request,the callback listener will not be executed
     * ，only the return value is vaild.
     *
     * @return T
     * @throws Throwable EX
     */
    public abstract T startSync() throws Throwable;

    /**
     * get request url
     *
     * @return url
     */
    public String url() {
        return mUrl;
    }

    @Deprecated
    public Request<T> useCache(boolean enable) {
        // true maps to CACHE_ELSE_NETWORK and false maps to NETWORK_ONLY.
        return enable ? cacheMode(CacheMode.CACHE_ELSE_NETWORK) : cacheMode(CacheMode.NETWORK_ONLY);
    }

    /**
     * Holds the Activity weakly so a pending request does not keep it alive.
     */
    static class ActivityStateChecker implements ICancelStateChecker {
        private WeakReference<Activity> activity;

        public ActivityStateChecker(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        public ActivityStateChecker(WeakReference<Activity> activity) {
            this.activity = activity;
        }

        @Override
        public boolean isCancelled() {
            boolean cancelled = false;
            if (activity != null) {
                Activity t = activity.get();
                // Reports cancelled once the Activity has been collected or destroyed. A null
                // reference never reports cancelled.
                cancelled = t == null || t.isDestroyed();
            }
            return cancelled;
        }
    }

    static class FragmentStateChecker implements ICancelStateChecker {
        private WeakReference<Fragment> fragment;

        public FragmentStateChecker(Fragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public boolean isCancelled() {
            boolean cancelled = false;
            if (fragment != null) {
                Fragment t = fragment.get();
                // Only detachment or collection cancels. A Fragment that is merely stopped or
                // hidden does not.
                cancelled = t == null || t.isDetached();
            }
            return cancelled;
        }
    }
}
