/*
 * Runs GET requests for category data and publishes the parsed results on the default EventBus.
 * getData keeps at most one live request per flag in mTasks, cancelling the earlier one, and sends
 * an offline message instead when there is no network. MyHandler receives replies on the main
 * looper, builds the event on a new thread and posts it; msg.what picks both parser and event
 * type. mTasks is touched by caller, main and worker threads, so every access holds its lock.
 */
package com.jallevio.client.category.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.jallevio.client.category.entities.CategoryAttrEventEntity;
import com.jallevio.client.category.entities.CategoryEventEntity;
import com.jallevio.client.category.entities.RemarkEventEntity;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.service.parses.SearchParser;
import com.jallevio.client.category.entities.AttrParentValueBeen;
import com.jallevio.client.common.entities.SearchResultEntity;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.common.Callback.Cancelable;
import org.xutils.http.HttpMethod;

/**
 * <p>
 * Title:首页中间分类类型栏目的数据处理类 或 二级进入列表类
 * </p>
 */
public class CategorySecondManager extends BaseHttpManager {
    /**
     * CATEGORY_2_FLAG
     */
    public static final int CATEGORY_2_FLAG = 3;
    /**
     * CATEGORY_ATTR_FLAG
     */
    public static final int CATEGORY_ATTR_FLAG = 4;
    /**
     * REMARK_LIST_FLAG
     */
    public static final int REMARK_LIST_FLAG = 7;
    /**
     * SUB_CATEGORY_2_FLAG
     */
    public static final int SUB_CATEGORY_2_FLAG = 8;
    /**
     * TAG
     */
    private static final String TAG = "CategorySecondManager";
    /**
     * mTasks
     */
    private SparseArray<Cancelable> mTasks = new SparseArray<Cancelable>();
    /**
     * 页面对象

     */
    private Context mContext;
    /**
     * 回调
     */
    private MyHandler mHandler;

    /**
     * 构造方法
     * 
     * @param context
     */
    public CategorySecondManager(Context context) {
        mContext = context;
        mHandler = new MyHandler(Looper.getMainLooper());
    }

    /**
     * 根据参数不同调用不同接口获取数据
     * 
     * @param url
     *            不同接口的url地址
     * @param msgWhat
     *            不同接口的标志
     */
    public void getData(String url, int msgWhat) {
        // Holding the lock across cancel and put stops two calls with the same flag from both
        // leaving live requests; quitTask re-enters the same monitor, which Java allows.
        synchronized (mTasks) {
            quitTask(msgWhat);
            if (!Utils.isNetworkConnected(mContext)) {
                Message msg = new Message();
                msg.what = msgWhat;
                // arg1 = 2 is the offline outcome, which MyHandler turns into response code 2; obj
                // stays null.
                msg.arg1 = 2;
                mHandler.sendMessage(msg);
            } else {
                Cancelable task;
                // The same msgWhat goes to the callback and keys mTasks, so a later getData or
                // quitTask with that flag can cancel this task.
                task = execute(HttpMethod.GET, null, url, new CommonHttpRequestCallBack(mHandler, msgWhat),false, TAG);
                mTasks.put(msgWhat, task);
            }
        }
    }

    /**
     * 停止相应请求 若有请求，终止本次请求，否则什么也不做
     * 
     * @param requestType
     */
    public void quitTask(int requestType) {
        synchronized (mTasks) {
            // The entry is removed even if the task already finished, so the key is always free
            // afterwards; an unknown flag is a no-op.
            Cancelable task = mTasks.get(requestType);
            if (task != null && !task.isCancelled()) {
                task.cancel();
            }
            mTasks.remove(requestType);
        }
    }

    /**
     * 消息接收句柄
     */
    class MyHandler extends Handler {

        /**
         * 构造函数
         * 
         * @param looper
         *            消息队列
         */
        public MyHandler(Looper looper) {
            super(looper);
        }
        /**
         * 下发事件的接收方法
         */
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final int requestFlag = msg.what;
            final String data = (String) msg.obj;
            final int result = msg.arg1;
            final Cancelable finished;
            synchronized (mTasks) {
                // Read on the main thread so the worker can later tell whether getData replaced
                // this flag's task meanwhile.
                finished = mTasks.get(requestFlag);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ResponseBean eventEntity = null;
                    // Both category flags yield a CategoryEventEntity with different parsers; code
                    // 0 is set only for a non-null result, so a failed parse still posts an event.
                    if (CATEGORY_2_FLAG == requestFlag || SUB_CATEGORY_2_FLAG == requestFlag) {
                        eventEntity = new CategoryEventEntity();
                        if (result == 0) {
                            SearchResultEntity searchResultEntity = null;
                            if (CATEGORY_2_FLAG == requestFlag) {
                                searchResultEntity = SearchParser.getSearchResultData(data);
                            }else if (SUB_CATEGORY_2_FLAG == requestFlag) {
                                searchResultEntity = SearchParser.getSubChannelCategory2Data(data);
                            }
                            if (searchResultEntity != null) {
                                ((CategoryEventEntity) eventEntity).setSearchResult(searchResultEntity);
                                eventEntity.setResponseCode(0);
                            }
                        }                  
                    }else if (CATEGORY_ATTR_FLAG == requestFlag) {
                        eventEntity = new CategoryAttrEventEntity();
                        // A JSONException from the attribute parser is only logged, and the event
                        // goes out without code 0.
                        if (result == 0) {
                            // 转换json数据
                            try {
                                List<AttrParentValueBeen> attrBeens = SearchParser.getAttruData(data, mContext);
                                if (attrBeens != null) {
                                    ((CategoryAttrEventEntity) eventEntity).setAttrParent(attrBeens);
                                    eventEntity.setResponseCode(0);
                                }
                            } catch (JSONException e) {
                                Logger.i(TAG, e.getMessage());
                            }
                        }
                    }else if (REMARK_LIST_FLAG == requestFlag) {
                        eventEntity = new RemarkEventEntity();
                        // Remarks pass on as the raw reply string; an empty reply gets no success
                        // code.
                        if (result == 0 && !TextUtils.isEmpty(data)) {
                            ((RemarkEventEntity) eventEntity).setRemarkData(data);
                            eventEntity.setResponseCode(0);
                        }
                    }                    
                    if (result == 2) {
                        eventEntity.setResponseCode(2);
                    }
                    synchronized (mTasks) {
                        // Removes the entry only if it is still the task read when the message
                        // arrived, leaving a newer request in place; for an offline message both
                        // are null, so the remove is a no-op.
                        if (mTasks.get(requestFlag) == finished) {
                            mTasks.remove(requestFlag);
                        }
                    }
                    EventBus.getDefault().post(eventEntity);
                }
            }).start();
        }
    }
}
