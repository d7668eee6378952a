/*
 * Turns each search reply into one SearchResponseEntity posted on EventBus, parsing the body
 * according to the request type in what and recording errors from arg1. Suggestion replies with no
 * words also update the manager's currentShortestUselessKey, which getData uses to skip later
 * requests. Every message, successful or not, clears the mTasks entry for its type.
 */
package com.jallevio.client.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jallevio.client.service.parses.SearchParser;
import com.jallevio.client.storage.entities.HotSearchEntity;
import com.jallevio.client.storage.entities.LinkDataEntity;
import com.jallevio.client.storage.entities.SearchResponseEntity;
import com.jallevio.client.storage.entities.SearchResultEntity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

class SearchManagerHandler extends Handler {

    final SearchManager manager;

    SearchManagerHandler(SearchManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        String requestCode = null;
        // obj is null for the offline message, which leaves both the keyword and the body null.
        if (msg.obj != null) {
            requestCode = ((SearchManagerSearchCallbackKeyResultPair) msg.obj).key;
        }

        String result = null;
        if (msg.obj != null) {
            result = (String) ((SearchManagerSearchCallbackKeyResultPair) msg.obj).result;
        }

        Logger.i("SearchManager", "request data : " + result);
        SearchResponseEntity entity = new SearchResponseEntity();
        entity.setType(what);
        // Any arg1 other than these two counts as success.
        if (SearchManager.SERVICE_ERROR != msg.arg1
                && SearchManager.NETWORK_ERROR != msg.arg1) {
            //Parse JSON
            if (what == SearchManager.HOT_REQUEST_FLAG) {
                HotSearchEntity hotSearchEntity = SearchParser.getHotSearchEntity(result);
                // A hot-word reply that fails to parse or reports failure becomes SERVICE_ERROR,
                // with no entity.
                if (hotSearchEntity == null || !(hotSearchEntity).isSuccess()) {
                    entity.setErrCode(SearchManager.SERVICE_ERROR);
                } else {
                    entity.setEntity(hotSearchEntity);
                }
            }
            if (SearchManager.LINK_REQUEST_FLAG == what) {
                LinkDataEntity linkDataEntity = SearchParser.getLinkData(result);
                // A suggestion reply that fails to parse sets neither an entity nor an error code.
                if (linkDataEntity != null && linkDataEntity.isSuccess()) {
                    List<Map<String, String>> linkEntityList = SearchManager.convertLinkDataEntityToList(linkDataEntity);
                    entity.setEntity(linkEntityList);
                    // 记录无联想结果的最短关键词
                    if (linkEntityList == null || linkEntityList.isEmpty()) {
                        // The stored key is replaced when none is stored, when it begins with the
                        // new key, or when the first letters differ. For example, stored "abc"
                        // with an empty "ab" reply stores "ab", and stored "ab" with an empty "xy"
                        // reply stores "xy". The locally answered "abc" under a stored "ab" keeps
                        // "ab".
                        if (manager.currentShortestUselessKey == null || manager.currentShortestUselessKey.startsWith(requestCode) || manager.currentShortestUselessKey.charAt(0) != requestCode.charAt(0)) {
                            manager.currentShortestUselessKey = requestCode;
                        }
                    }
                }
            }
            if (SearchManager.SEARCH_RESULT_FLAG == what) {
                SearchResultEntity searchResultEntity = SearchParser.getSearchResultData(result);
                if (searchResultEntity == null || !(searchResultEntity).isSuccess()) {
                    entity.setErrCode(SearchManager.SERVICE_ERROR);
                } else {
                    entity.setEntity(searchResultEntity);
                }
            }
            if (SearchManager.REMARK_LIST_FLAG == what) {
                //不需要解析，直接传出原始数据
                entity.setEntity(result);
            }
        } else {
            //服务器异常或者网络状况差接口未抓到的处理
            entity.setErrCode(msg.arg1);
        }
        synchronized (manager.mTasks) {
            // Cleared under the same lock that getData uses; after this, isTaskFinished reports
            // true for this type.
            manager.mTasks.remove(what);
        }
        //给前端发送Event事件
        EventBus.getDefault().post(entity);
    }
}
