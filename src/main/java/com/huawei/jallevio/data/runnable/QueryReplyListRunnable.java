/*
 * Loads one page of replies for a product and comment id pair and always answers on the EventBus.
 * getRequestParams builds a POST whose parameters go as JSON content: pid, cid, the page number
 * and a fixed page size. getHttpData parses the reply, and postData publishes either the server
 * data or an empty ReplyListEntity, both stamped with the requested pid and cid.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.jallevio.data.bean.ReplyListEntity;
import com.huawei.jallevio.data.bean.ReplyListResp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class QueryReplyListRunnable extends BaseRunnable  
{
	private static final String TAG = "QueryReplyListRunnable";
	/**
	 * Page size is fixed at 10 and sent as a string, while pageNum goes as an int.
	 */
	private static final String PAGE_SIZE = "10";
	
	private String pid;
	private String cid;
	private int pageNum;
	
	public QueryReplyListRunnable(Context context, String pid,String cid, int pageNum)
	{
		super(context, URLConstants.MCP_URL + "rms/comment/getReplyList.json");
		this.pid =pid;
		this.pageNum = pageNum;
		this.cid = cid;
	}

	@Override
	public void getData()
	{
		ReplyListResp replyListResp = getHttpData();
		postData(replyListResp);
	}
	
	private ReplyListResp getHttpData()
	{
		ReplyListResp replyListResp = null;
		String cancelName = Utils.getCallerClazzName(TAG);
		String httpResp = BaseHttpManager.synPost(getRequestParams(), false, false,String.class,cancelName);
		Logger.i(TAG, httpResp);
		boolean empty = TextUtils.isEmpty(httpResp);
		// Only JsonSyntaxException is caught; an empty or null body skips parsing and leaves the
		// result null.
		try
		{
			if (!empty)
			{
				replyListResp = gson.fromJson(httpResp, ReplyListResp.class);
			}

		}
		catch (JsonSyntaxException e)
		{
			Logger.e(TAG, "JsonSyntaxException = " + e.toString());
		}
		return replyListResp;
	}
	
    private void postData(ReplyListResp repplyListResp)
    {
    	ReplyListEntity result = new ReplyListEntity();
        // Server data is used only when resultCode is exactly "0" and data is non-null; e.g.
        // resultCode "1" with data present still posts the empty entity.
        if (null != repplyListResp
                && "0".equals(repplyListResp.getResultCode())
                && null != repplyListResp.getData())
        {
        	result = repplyListResp.getData();
        }
        
        // Stamping the ids on the fallback too lets subscribers match even a failed page to the
        // product and comment they asked for.
        result.setRequestPrdId(pid);
        result.setRequestCId(cid);
        EventBus.getDefault().post(result);
    }
	
	private RequestParams getRequestParams()
	{
		RequestParams requestParams = new RequestParams(url, new SslParamsBuilder(), null, null);
		requestParams.setAsJsonContent(true);
		requestParams.addParameter("pid", pid);
		requestParams.addParameter("cid", cid);
		requestParams.addParameter("pageNum", pageNum);
		requestParams.addParameter("pageSize", PAGE_SIZE);
		return requestParams;
	}

}
