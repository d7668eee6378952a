/*
 * Base for the web API classes. It holds a request manager supplied once, the context and
 * Activity-or-Fragment flag set by initContext, and language and country strings. Subclass methods
 * call initContext first, then one of the request overloads, which builds through the manager and
 * passes each new request to the onRequestCreated hook, then bindActivityOrFragment. Binding
 * depends on the flag the preceding initContext set, so the two must get the same callbacks
 * object.
 */
package com.huawei.zhixuan.vmalldata.network.api;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.huawei.zhixuan.vmalldata.xutils.Request;
import com.huawei.zhixuan.vmalldata.xutils.RequestManager;

import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseWebApi {
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_LANGUAGE = "lang";
    private static final String TAG = "BaseWebApi";
    protected static final String TEST_REQUEST_DATA = "portal=5&version=10&lang=zh_CN&country=CN";
    /**
     * Set on each initContext call and read by bindActivityOrFragment. It is instance state, so it
     * reflects whichever call ran last.
     */
    private boolean mIsActivity;
    protected Context mRealContext;
    private RequestManager mRequestManager;
    /**
     * Language and country start as empty strings and change only through their setters.
     */
    private String mLanguage = "";
    private String mCountry = "";
    private Map<String, String> map;

    /**
     * Every overload goes through here, so an override of onRequestCreated sees each request
     * before the caller configures it.
     */
    private <T> Request<T> handleRequestCreated(Request<T> request) {
        onRequestCreated(request);
        return request;
    }

    /**
     * Casts by the flag from the last initContext. Passing a different kind of callbacks than that
     * call got throws a ClassCastException.
     */
    protected void bindActivityOrFragment(Request<?> request, ComponentCallbacks componentCallbacks) {
        if (this.mIsActivity) {
            request.bindActivity((Activity) componentCallbacks);
        } else {
            request.bindFragment((Fragment) componentCallbacks);
        }
    }

    public String getCountry() {
        return this.mCountry;
    }

    public String getLanguage() {
        return this.mLanguage;
    }

    protected RequestManager getRequestManager() {
        return this.mRequestManager;
    }

    /**
     * An Activity is itself a Context. For a Fragment, getContext can be null when it is not
     * attached, yet the method still returns true. Any other callbacks type returns false with
     * mRealContext unchanged and the flag left false.
     */
    protected boolean initContext(ComponentCallbacks componentCallbacks) {
        Context context;
        this.mIsActivity = false;
        if (componentCallbacks instanceof Activity) {
            this.mIsActivity = true;
            context = (Activity) componentCallbacks;
        } else if (componentCallbacks instanceof Fragment) {
            this.mIsActivity = false;
            context = ((Fragment) componentCallbacks).getContext();
        } else {
            return false;
        }
        this.mRealContext = context;
        return true;
    }

    /**
     * Empty hook that subclasses may override to adjust every request they create.
     */
    protected void onRequestCreated(Request<?> request) {
    }

    protected Request<String> request(String url) {
        // Builds with a String result type. The overloads below differ only in the result type
        // they pass.
        return handleRequestCreated(getRequestManager().request(url).resultType(String.class));
    }

    protected <T> Request<T> request(String url, Class<T> cls) {
        return handleRequestCreated(getRequestManager().request(url).resultType(cls));
    }

    protected Request<?> request(String url, Type type) {
        return handleRequestCreated(getRequestManager().request(url).resultType(type));
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public void setLanguage(String language) {
        this.mLanguage = language;
    }

    /**
     * Only the first non-null manager is kept. Later calls and null arguments are ignored, and
     * getRequestManager returns null until one is set.
     */
    void setRequestManager(RequestManager requestManager) {
        if (this.mRequestManager == null && requestManager != null) {
            this.mRequestManager = requestManager;
        }
    }
}
