/*
 * Sends a like for a comment or reply as a JSON POST with cookies, with the CSRF-token flag set,
 * then posts the parsed RemarkLikeEntity on the default EventBus. Before posting, getData copies
 * the request's comment id, reply id, type and reply position onto the reply. The posted event
 * therefore carries which item the request was for.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.RemarkLikeEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class CommentLikeRunnable extends BaseRunnable {
	private static final String TAG = "CommentLikeRunnable";

	private String pid;
	private String commentId;
	private String replyId;

	private int type;
	private int curReplyPos;// 当前回复的位置

	public CommentLikeRunnable(Context context, String pid, String commentId, String replyId, int type, int curReplyPos) {
		super(context, URLConstants.MCP_URL + "rms/comment/like.json");
		this.pid = pid;
		this.commentId = commentId;
		this.replyId = replyId;
		this.type = type;
		this.curReplyPos = curReplyPos;
	}

	@Override
	public void getData() {
		RemarkLikeEntity data = getHttpData();
		// Nothing is posted when the body is empty or unparsable, so a failed like produces no
		// event.
		if (null != data) {
			data.initCommentId(commentId);
			data.initReplyId(replyId);
			data.initType(type);
			data.initCurReplyPos(curReplyPos);
			EventBus.getDefault().post(data);
		}
	}

	private RemarkLikeEntity getHttpData() {
		RemarkLikeEntity entity = null;
		String callerClazzName = Utils.getCallerClazzName(TAG);
		// The CSRF flag is set immediately before the POST.
		CSRFConextHolder.setNeedCsrfToken(true);
		String json = BaseHttpManager.synPost(getRequestParams(), false, false, String.class, callerClazzName);
		if (!TextUtils.isEmpty(json)) {
			try {
				entity = gson.fromJson(json, RemarkLikeEntity.class);
			} catch (JsonSyntaxException e) {
				Logger.e(TAG, "JsonSyntaxException = " + e.toString());
			}
		}
		return entity;
	}

	private RequestParams getRequestParams() {
		RequestParams params = new RequestParams(url);
		params.setAsJsonContent(true);

		params.addParameter("pid", pid);
		params.addParameter("commentId", commentId);
		// replyId is omitted when null or empty, while pid, commentId and type are always sent.
		if (!TextUtils.isEmpty(replyId)) {
			params.addParameter("replyId", replyId);
		}

		params.addParameter("type", type);
		Utils.initCookies(context, params);

		return params;
	}
}
