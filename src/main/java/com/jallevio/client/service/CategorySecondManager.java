/*
 * Sends GET requests for second-level category listings, sub-categories, attribute filters and
 * remark lists, each identified by an int flag. For each reply it posts a ResponseBean subclass on
 * the default EventBus. mTasks holds at most one pending request per flag, and a new request with
 * the same flag cancels the old one. Replies arrive on a main-thread handler, which parses them on
 * a new thread and then drops the finished entry. mTasks is shared by callers, the main thread and
 * those worker threads, so every access locks it.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.jallevio.client.service.parses.SearchParser;
import com.jallevio.client.storage.entities.AttrParentValueBeen;
import com.jallevio.client.storage.entities.CategoryAttrEventEntity;
import com.jallevio.client.storage.entities.CategoryEventEntity;
import com.jallevio.client.storage.entities.RemarkEventEntity;
import com.jallevio.client.storage.entities.ResponseBean;
import com.jallevio.client.storage.entities.SearchResultEntity;
import com.jallevio.client.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;

/**
 * 分类二级界面
 */
public class CategorySecondManager extends BaseHttpManager {
	
    // 二级分类请求
    public static final int CATEGORY_2_FLAG = 3;
    // 二级子分类请求
    public static final int SUB_CATEGORY_2_FLAG = 8;
    // 属性筛选请求
    public static final int CATEGORY_ATTR_FLAG = 4;
    // 评价请求
    public static final int REMARK_LIST_FLAG = 7;
    
    /**
     * Keyed by flag; holds the request still waiting for its reply.
     */
    SparseArray<Callback.Cancelable> mTasks = new SparseArray<Callback.Cancelable>();
    
    private MyHandler mHandler;
    
    Context mContext;
    
    
    public CategorySecondManager(Context context) {
        this.mContext = context;
        mHandler = new MyHandler(Looper.getMainLooper());
    }

    public void getData(String url, int httpFlag) {
    	
    	synchronized (mTasks) {
    		
    		// Cancels and forgets any earlier request with this flag before the new one starts, so
    		// only the latest request for a flag is tracked.
    		quitTask(httpFlag);
    		
    		if (!Utils.isNetworkConnected(mContext)) {
    			Message msg = new Message();
    			msg.what = httpFlag;
    			// arg1 2 marks the offline case; the handler turns it into responseCode 2 without
    			// parsing.
    			msg.arg1 = 2;
    			mHandler.sendMessage(msg);
    		} else {
    			
    			final Callback.Cancelable request = execute(HttpMethod.GET, null, url,
        						new CommonHttpRequestCallBack(mHandler, httpFlag), false);
    			
    			mTasks.put(httpFlag, request);
    		}
    		
    	}
    	
    }
    
    public void quitTask(int httpFlag) {
    	
    	synchronized (mTasks) {
    		
    		Callback.Cancelable c = mTasks.get(httpFlag);
    		
    		if (c != null) {	//cancel pending task
    			if (!c.isCancelled()) {
    				c.cancel();
    			}
    		}
    		
    		mTasks.remove(httpFlag);
    	}
    }
    
    private class MyHandler extends Handler {

        MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final int what = msg.what;
            final String strResponse = (String) msg.obj;
            final int arg1 = msg.arg1;
            final Callback.Cancelable finished;
            synchronized (mTasks) {
                // Records which request was registered when this reply was handled, for the check
                // after parsing.
                finished = mTasks.get(what);
            }
            // Parsing runs on a new thread so the JSON work does not hold up the main thread.
            new Thread(new Runnable() {

                @Override
                public void run() {
                	
                	ResponseBean result = null;
                    
                    if (CATEGORY_2_FLAG == what || SUB_CATEGORY_2_FLAG == what) {
                        result = new CategoryEventEntity();
                        // The result gets responseCode 0 only once parsing yields data; a null
                        // parse leaves the code unset here.
                        if (arg1 == 0) {
                        	
                        	SearchResultEntity response = null;
                            if (CATEGORY_2_FLAG == what) {
                            	response = SearchParser.getSearchResultData(strResponse);
                            } else if (SUB_CATEGORY_2_FLAG == what) {
                            	response = SearchParser.getSubChannelCategory2Data(strResponse);
                            }
                            if (null != response) {
                                ((CategoryEventEntity) result).setSearchResult(response);
                                result.setResponseCode(0);
                            }
                        }
                    } else if (CATEGORY_ATTR_FLAG == what) {
                        result = new CategoryAttrEventEntity();
                        if (arg1 == 0) {
                            try {
								List<AttrParentValueBeen> list = SearchParser
										.getAttruData(strResponse, mContext);
								if (null != list) {
                                    ((CategoryAttrEventEntity) result).setAttrParent(list);
                                    result.setResponseCode(0);
                                }
							} catch (JSONException e) {
								e.printStackTrace();
							}
                        }
                    } else if (REMARK_LIST_FLAG == what) {
                        result = new RemarkEventEntity();
                        if (arg1 == 0 && !TextUtils.isEmpty(strResponse)) {
                            ((RemarkEventEntity)result).setRemarkData(strResponse);
                            result.setResponseCode(0);
                        }
                    }

                    // Overrides the code for an offline reply. For example, getData with no
                    // network for CATEGORY_ATTR_FLAG posts a CategoryAttrEventEntity with code 2
                    // and no list.
                    if (arg1 == 2) {
                        result.setResponseCode(2);
                    }
                    
					synchronized (mTasks) {
						// Removes the entry only if it still holds the same request; if getData
						// ran for this flag during parsing, its newer request stays registered.
						if (mTasks.get(what) == finished) {
							mTasks.remove(what);
						}
					}
                    
                    EventBus.getDefault().post(result);
                }
            }).start();
        }
    }

}
