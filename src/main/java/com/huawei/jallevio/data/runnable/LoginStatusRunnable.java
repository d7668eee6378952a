/*
 * Checks member login status on an AsyncTask and reports only through ITaskDataCallBack, never
 * through EventBus. doInBackground performs a synchronous GET on the URL passed to execute and
 * parses a MemberStatusResBean, with a SaveCookieCallback(true, context) attached to the request.
 * onPostExecute runs on the main thread and passes the bean to postResult, or calls onError when
 * there is no bean.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.huawei.jallevio.data.callback.ITaskDataCallBack;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.xutils.http.HttpMethod;

@NBSInstrumented
public class LoginStatusRunnable extends AsyncTask<String, Integer, Object> {
    private static final String TAG = "LoginStatusRunnable";

    private ITaskDataCallBack mCallBack;//回调接口

    private Context mContext;


    public LoginStatusRunnable(ITaskDataCallBack callBack,Context context) {
        mCallBack = callBack;
        mContext = context;
    }

    /**
     * Returns null for a null or empty body; malformed JSON instead yields an empty bean with
     * flowControl set, so the callback receives postResult rather than onError.
     */
    private MemberStatusResBean getHttpData(String url){
        MemberStatusResBean bean = null;
        Gson gson;
        String clazzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synRequest(HttpMethod.GET, url, null, new SaveCookieCallback(true,mContext), clazzName);
        if (!TextUtils.isEmpty(json)) {
            Logger.i(TAG, "JallevioTask json = " + json);
            try {
                gson = new Gson();
                bean = gson.fromJson(json, MemberStatusResBean.class);
            } catch (JsonSyntaxException cannotSerializeNull) {
                Logger.e(TAG, "JallevioTask JsonSyntaxException = " + cannotSerializeNull.toString());
                bean = new MemberStatusResBean();
                bean.setFlowControl(true);
            }
        }
        return bean;
    }

    @Override
    protected Object doInBackground(String... params) {
        // Only the first argument is read; execute must be given at least one URL, or this index
        // throws.
        String url = params[0];
        Logger.i(TAG,"url = "+url);
        return getHttpData(url);
    }

    @Override
    protected void onPostExecute(Object bean) {
        super.onPostExecute(bean);
        // A null bean, meaning no response body, goes to onError; with a null callback neither
        // branch does anything.
        if (bean != null) {
            // The cast holds because doInBackground returns either a MemberStatusResBean or null.
            MemberStatusResBean entity = (MemberStatusResBean) bean;
            if (mCallBack != null) {
                mCallBack.postResult(entity);
            }
        } else {
            if (mCallBack != null) {
                mCallBack.onError();
            }
        }
    }

}
