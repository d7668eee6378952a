/*
 * Queries the signing status of two agreements with an access token and stores the outcome in
 * shared preferences instead of posting an event. getRequestParams sends a service name, the token
 * and a JSON request built by getRequest as POST parameters to an absolute endpoint. getData
 * parses the reply. When exactly two sign entries come back, it records the query time and a
 * combined need_sign flag.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.jallevio.data.bean.AgrInfoBean;
import com.huawei.jallevio.data.bean.QuearySignInfo;
import com.huawei.jallevio.data.bean.QueaySignResult;
import com.huawei.jallevio.data.bean.SignInfoBean;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.SharedPerformanceManager;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class QuerySignRunnable extends BaseRunnable
{
    public static final String TAG = "QuerySignRunnable";
    private String mAccessToken;
    
    public QuerySignRunnable(Context context, String accessToken)
    {
        super(context, "https://terms1.hicloud.com/agreementservice/user");
        mAccessToken = accessToken;
    }
    
    @Override
    public void getData()
    {
        String result = getHttpsData();
        // Non-empty body: parse and maybe update preferences; a parse failure or a null result
        // leaves them untouched.
        if (!TextUtils.isEmpty(result))
        {
            QueaySignResult queaySignResult = null;
            try
            {
                queaySignResult = gson.fromJson(result, QueaySignResult.class);
            }
            catch (JsonSyntaxException e)
            {
                Logger.e(TAG, e.getMessage());
            }
            
            if (null != queaySignResult)
            {
                List<SignInfoBean> signInfoList = queaySignResult.getSignInfo();
                // Any count other than two, including none, writes nothing, not even query_time.
                if (!Utils.isListEmpty(signInfoList) && signInfoList.size() == 2)
                {
                    // saveLong here takes the value before the key, unlike saveBoolean below,
                    // which takes the key first.
                    SharedPerformanceManager.newInstance(context)
                            .saveLong(System.currentTimeMillis(), "query_time");
                    // need_sign is true when either entry needs signing: [true, x] gives true,
                    // [false, true] gives true, and [false, false] gives false.
                    if (signInfoList.get(0).isNeedSign())
                    {
                        //第一个需要签约
                        SharedPerformanceManager.newInstance(context).saveBoolean("need_sign", true);
                    }
                    else
                    {
                        //不需要则查看下一个的条件来决定
                        SharedPerformanceManager.newInstance(context).saveBoolean("need_sign",
                                signInfoList.get(1).isNeedSign());
                    }
                }
            }
        }
        else
        {
            // An empty response stores need_sign false through the inherited spManager and leaves
            // query_time as it was.
            spManager.saveBoolean("need_sign", false);
        }
    }
    
    private String getHttpsData()
    {
        String cancelName = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synPost(getRequestParams(), false, false, String.class, cancelName);
        Logger.e(TAG, "返回结果" + result);
        return result;
        
    }
    
    private RequestParams getRequestParams()
    {
        RequestParams requestParams = new RequestParams(url, new SslParamsBuilder(), null, null);
        requestParams.addParameter("nsp_svc", "as.user.query");
        requestParams.addParameter("access_token", mAccessToken);
        String request = getRequest();
        Logger.i(TAG, request.toString());
        requestParams.addParameter("request", request);
        return requestParams;
        
    }
    
    private String getRequest()
    {
        // Exactly two agreement entries, both for country cn, the same count getData requires in
        // the reply; obtainVersion is set false.
        List<AgrInfoBean> agrInfoList = new ArrayList<AgrInfoBean>();
        AgrInfoBean agrInfoBean1 = new AgrInfoBean();
        AgrInfoBean agrInfoBean2 = new AgrInfoBean();
        agrInfoBean1.setAgrType(134);
        agrInfoBean1.setCountry("cn");
        agrInfoBean2.setAgrType(10023);
        agrInfoBean2.setCountry("cn");
        agrInfoList.add(agrInfoBean1);
        agrInfoList.add(agrInfoBean2);
        QuearySignInfo signInfo = new QuearySignInfo();
        signInfo.setAgrInfo(agrInfoList);
        signInfo.setObtainVersion(false);
        return gson.toJson(signInfo);
    }
}
