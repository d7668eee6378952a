/*
 * Fetches member status on a background thread from the URL passed as the first execute argument
 * and parses the JSON into a MemberStatusResBean with Gson. Any non-null result is handed to the
 * callback on the main thread.
 */
package com.jallevio.client.common.manager;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.callback.ResultCallback;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.MemberStatusResBean;

import org.xutils.http.HttpMethod;

public class LoginStatusRunnable extends AsyncTask<String, Integer, Object> {

    private ResultCallback mCallBack;
    private static final String TAG = "LoginStatusRunnable";

    public LoginStatusRunnable(ResultCallback callback){
        mCallBack = callback;
    }

    private MemberStatusResBean getHttpData(String url){
        MemberStatusResBean memberStatusResBean = null;
        String requestTag = Utils.getCallerClazzName(TAG);
        // SaveCookieCallback(true) adds the stored cookies before the GET and saves cookies from
        // the response headers after it.
        String json = BaseHttpManager.synRequest(HttpMethod.GET,url,null,new SaveCookieCallback(true),requestTag);
        if(!TextUtils.isEmpty(json)){
            LogMaker.debug(TAG, "JallevioTask json = " + json);
            Gson gson = new Gson();
            try {
                memberStatusResBean = gson.fromJson(json,MemberStatusResBean.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JallevioTask JsonSyntaxException = " + e.toString());
                // Malformed JSON yields an empty bean instead of null, so the callback still runs.
                // An empty response returns null, and the callback is skipped.
                memberStatusResBean = new MemberStatusResBean();
            }
        }

        return memberStatusResBean;
    }

    @Override
    protected Object doInBackground(String... params) {
        LogMaker.debug(TAG, "url = " + params[0]);
        return getHttpData(params[0]);
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        if (obj != null) {
            MemberStatusResBean memberStatusResBean = (MemberStatusResBean) obj;
            if (mCallBack != null) {
                mCallBack.postResult(memberStatusResBean);
            }
        }

    }
}
