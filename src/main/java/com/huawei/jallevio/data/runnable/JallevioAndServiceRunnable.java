/*
 * Loads the personal-center menu data twice on each run: first the cached copy from the local
 * database, then a fresh copy from the menus endpoint with the request map as query parameters.
 * reSetData filters each copy before it is posted on the default EventBus, so subscribers can
 * receive two MenuData events in a row, and the first may be a failure marker. Only a successful
 * network result is written back. It replaces the single cached row that getDBData reads on the
 * next run.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.MenuData;
import com.huawei.jallevio.data.bean.MenuInfo;
import com.huawei.jallevio.data.bean.MenuInfoDB;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * <获取vmall、service 数据>
 *
 */
@NBSInstrumented
public class JallevioAndServiceRunnable extends BaseRunnable {
    private static final String TAG = "JallevioAndServiceRunnable";

    private Map<String, String> mRequestMap;

    /**
     * JallevioAndServiceRunnable constructor
     *
     * @param context 参数
     * @param requestMap 参数
     */
    public JallevioAndServiceRunnable(Context context, Map<String, String> requestMap) {
        super(context, "https://mw.shop.example/personal/myMenus.json");
        mRequestMap = requestMap;
    }

    @Override
    public void getData() {
        //1、先从数据库获取数据并发送，无数据则发送失败结果
        //2、再请求接口获取最新数据
        MenuData dbMenuData = getDBData();
        // A cached copy is posted at once so subscribers have data early. With no cache, a
        // MenuData with success false is posted instead, and the network step below runs in both
        // cases.
        if (dbMenuData != null) {
            reSetData(dbMenuData);
            EventBus.getDefault().post(dbMenuData);
        } else {
            MenuData httpMenuData = new MenuData();
            httpMenuData.setSuccess(false);
            EventBus.getDefault().post(httpMenuData);
        }
        //接口请求
        MenuData httpMenuData = getHttpData();
        // A null here (empty body or bad JSON) posts nothing further, so subscribers keep whatever
        // the first event gave them.
        if (httpMenuData != null) {
            reSetData(httpMenuData);
            EventBus.getDefault().post(httpMenuData);
            //数据库中插入数据
            saveDBData(httpMenuData);
        }
    }

    /**
     * 从SharedPreference中获取  微信uid，未获取到或未登录：进行过滤微信的“我的订单”；否则直接使用
     *
     * @param menuData menuData
     */
    private void reSetData(MenuData menuData) {
        String localWeChatUid = spManager.getString("we_chat_uid", "");
        // The order entry is removed when the stored uid is empty or the user is logged out. Only
        // a non-empty uid together with a logged-in state leaves both lists unchanged.
        if (TextUtils.isEmpty(localWeChatUid) || !Utils.getLoginState(context)) {
            removeWeChatMenu(menuData.getMyJallevio());
            removeWeChatMenu(menuData.getMyService());
        }
    }

    /**
     * 需要过滤微信临时登录的时候使用
     * @param list
     */
    private void removeWeChatMenu(List<MenuInfo> list) {
        //清理“我的订单中”的微信的数据，若过滤不到，则不做处理，还是返回全量数据
        if (!Utils.isListEmpty(list)) {
            // Only the first matching entry is removed. For [null, A without link, B order link, C
            // order link], position becomes 2 and C is kept. With no match, position stays -1 and
            // the list is untouched.
            int position = -1;
            for (int i = 0; i < list.size(); i++) {
                MenuInfo menuInfo = list.get(i);
                if (null == menuInfo || TextUtils.isEmpty(menuInfo.getLinkUrl())) {
                    continue;
                }
                if ( menuInfo.getLinkUrl().contains("member/mp/order?orderSource=mp&clientVersion=")) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                list.remove(position);
            }
        }
    }


    private MenuData getHttpData() {
        String clazzName = Utils.getCallerClazzName(TAG);
        // Returns null only on an empty body or a JSON syntax error. isSuccess is not checked
        // here, so a parsed failure response is still posted by getData.
        String json = BaseHttpManager.synGet(getHttpUrl(), null, null, String.class, true, clazzName);
        MenuData entity = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                entity = gson.fromJson(json, MenuData.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }
        return entity;
    }

    private String getHttpUrl() {
        return Utils.buildUrlWithParams(url, mRequestMap);
    }

    private MenuData getDBData() {
        MenuData menuData = null;
        try {
            // Only the first row is read. No row, a row without JSON, or a parse or database error
            // all yield null, which getData treats as no cache.
            MenuInfoDB menuInfoDB = dbManager.findFirst(MenuInfoDB.class);
            if (menuInfoDB != null && menuInfoDB.getJson() != null) {
                menuData = gson.fromJson(menuInfoDB.getJson(), MenuData.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.toString());
        } catch (DbException e) {
            Logger.e(TAG, e.getMessage());
        }
        return menuData;
    }

    private void saveDBData(MenuData entity) {
        if (entity != null && entity.isSuccess()) {
            try {
                MenuInfoDB myServiceDB = new MenuInfoDB();
                myServiceDB.setJson(gson.toJson(entity));
                // Deleting every row before the save keeps one row at most, which findFirst in
                // getDBData relies on. A DbException is only logged, and the menus are then not
                // stored.
                dbManager.delete(MenuInfoDB.class);
                dbManager.save(myServiceDB);
            } catch (DbException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    private List<MenuInfo> removeTempWechat(List<MenuInfo> list) {
        List<MenuInfo> newList = new ArrayList<>();
        if (!Utils.isListEmpty(list)) {
            newList.addAll(list);
        }
        removeWeChatMenu(newList);
        return newList;
    }
}
