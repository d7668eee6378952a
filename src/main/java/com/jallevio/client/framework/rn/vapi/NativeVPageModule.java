/*
 * Handles page-level calls from React Native JS. It closes the current page or a car-detail page,
 * reports that a page has loaded, routes refresh requests by category, and shows toasts. Each
 * method checks its arguments and acts through the close-page listener, a named local host, the
 * default EventBus, a message object or the toast helper. It then resolves the promise through
 * VApiUtils with a result code and the host branch. Category and page names are matched
 * case-insensitively against the IRnType constants, and nested parameter names come from IRnKey.
 * Several methods, and the SearchWord category, answer NOT_SUPPORTED and do nothing else.
 */
package com.jallevio.client.framework.rn.vapi;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.jallevio.client.framework.bean.ShopCartNumEventEntity;
import com.jallevio.client.framework.entity.GeneralMessageFromRn;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.vapi.NativeVPageModuleSpec;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.LogManager;
import com.jallevio.client.framework.utils2.ToastUtils;

public class NativeVPageModule extends NativeVPageModuleSpec {

    private static final String TAG = "NativeVPageModule";

    /**
     * Supplies the branch string that each reply carries as its domain, on failure paths as well
     * as success.
     */
    private final ReactNativeBaseHost mHost;

    /**
     * Receives the close and load callbacks and can be null; in that case closePage and pageLoaded
     * answer FAILED.
     */
    private ReactNativeBaseHost.IClosePageListener mPageListener = null;

    public NativeVPageModule(ReactApplicationContext reactContext, ReactNativeBaseHost.IClosePageListener pageListener, ReactNativeBaseHost host) {
        super(reactContext);
        this.mPageListener = pageListener;
        this.mHost = host;
    }

    @Override
    public void closePage(ReadableMap params, Promise promise) {
        LogManager.Printer.logDebug(TAG,"closePage");
        // A missing params map or listener fails before any key is read.
        if (null == params || null == mPageListener) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        String pageName = params.getString("pageName");
        // An empty or absent pageName means close the current page through the listener.
        if (TextUtils.isEmpty(pageName)) {
            mPageListener.onClosePage();
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
            return;
        }
        ReadableMap paramsMap = params.getMap("params");
        // Only CarDetail, in any letter case, with a nested params map is handled; any other named
        // page gets PARAMS_ERROR.
        if (null != paramsMap && IRnType.CAR_DETAIL.equalsIgnoreCase(pageName)) {
            Map<String, Object> map = RnDataUtil.reactToMap(paramsMap);
            // The removeIndex key must be present, and its number goes to the listener; for
            // example {pageName:"cardetail", params:{removeIndex:2}} calls
            // onFinishedRnCarDetailActivity(2).
            if (map.containsKey(IRnKey.REMOVE_INDEX)) {
                int removeIndex = RnDataUtil.getNumberByKey(map, IRnKey.REMOVE_INDEX);
                mPageListener.onFinishedRnCarDetailActivity(removeIndex);
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
            } else {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            }
        } else {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
        }
    }

    @Override
    public void hideSoftKeyboard(ReadableMap params, Promise promise) {
        LogManager.Printer.logDebug(TAG,"hideSoftKeyboard");
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
    }

    @Override
    public void pageLoaded(ReadableMap params, Promise promise) {
        LogManager.Printer.logDebug(TAG,"pageLoaded");
        if (null == mPageListener) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        // The listener runs before the promise resolves, so JS gets SUCCESS only after
        // onPageLoaded has returned.
        mPageListener.onPageLoaded();
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    @Override
    public void refreshPage(ReadableMap params, Promise promise) {
        LogManager.Printer.logDebug(TAG,"refreshPage");
        if (null == params) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }

        // Selects the branch below; checks run in the order Cart, CartNum, SearchWord, Web,
        // Creator, and anything else falls through to PARAMS_ERROR at the end.
        String category = params.getString("category");
        if (TextUtils.isEmpty(category)) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }

        // May be null. The Cart and SearchWord branches don't use it, while CartNum, Web and
        // Creator require it and otherwise fall through to the final PARAMS_ERROR.
        ReadableMap paramsMap = params.getMap("params");

        //cart refresh
        if (IRnType.CART.equalsIgnoreCase(category)) {
            // refresh native cart
            ReactNativeBaseHost localHost = JallevioRnManager.getInstance().getLocalHostByName("bp_cart");
            // Targets the host registered under "bp_cart", not this module's own mHost. The nested
            // params are ignored in this branch.
            RnNotifyJsUtils.getInstance().notifyCartRefresh(localHost,"");
            // send h5 message
            VEventSend.getInstance().emitRefreshCartPage();
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
            return;
        }

        //cart num
        if (IRnType.CART_NUM.equalsIgnoreCase(category) && null != paramsMap) {
            Map<String, Object> map = RnDataUtil.reactToMap(paramsMap);
            if (map.containsKey(IRnKey.CART_NUM)) {
                // The count is read as a number and posted on the default EventBus; if cartNum is
                // missing, PARAMS_ERROR is returned and nothing is posted.
                int cartNum = RnDataUtil.getNumberByKey(map, IRnKey.CART_NUM);
                EventBus.getDefault().post(new ShopCartNumEventEntity(cartNum));
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
            } else {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            }
            return;
        }

        //search word
        if (IRnType.SEARCH_WORD.equalsIgnoreCase(category)) {
            // not supported
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
            return;
        }

        //web
        if (IRnType.WEB.equalsIgnoreCase(category) && null != paramsMap) {
            Map<String, Object> map = RnDataUtil.reactToMap(paramsMap);
            String pageName = RnDataUtil.getStringByKey(map, "pageName");
            if (IRnType.RECYCLE.equalsIgnoreCase(pageName)) {
                // Posted only when the nested pageName equals Recycle in any case; any other
                // pageName gets PARAMS_ERROR and posts nothing.
                Message message = Message.obtain();
                message.what = 238;
                EventBus.getDefault().post(message);
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
            } else {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            }
            return;
        }

        // Creator requests need a params map; their own field checks happen in refreshPageCreator.
        if (IRnType.CREATOR.equalsIgnoreCase(category) && null != paramsMap) {
            refreshPageCreator(promise, paramsMap);
            return;
        }
        // Reached for an unknown category, or for CartNum, Web or Creator without a params map,
        // for example category "Web" sent with no params.
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
    }

    @Override
    public void setAiProtocolState(ReadableMap params, Promise promise) {
        LogManager.Printer.logDebug(TAG,"setAiProtocolState");
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
    }

    @Override
    public void setBarStyle(ReadableMap params, Promise promise) {
        LogManager.Printer.logDebug(TAG,"setBarStyle");
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
    }

    @Override
    public void showToast(String message, String category, Promise promise) {
        LogManager.Printer.logDebug(TAG,"showToast");
        // An empty or null message is rejected before any toast is shown.
        if(TextUtils.isEmpty(message)){
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }

        Activity activity = getCurrentActivity();
        // Only "Long", in any case, picks the long toast; any other category, including null,
        // shows the short one.
        if (IRnType.LONG.equalsIgnoreCase(category)) {
            ToastUtils.getInstance().showLongToast(activity, message);
        } else {
            ToastUtils.getInstance().showToast(activity, message);
        }
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    /**
     * Reads three strings, and all must be non-empty; for example {messageType:"x",
     * messageContent:"y"} without targetUniqueId yields PARAMS_ERROR and sends nothing.
     */
    private void refreshPageCreator(Promise promise, ReadableMap params){
        Map<String, Object> map = RnDataUtil.reactToMap(params);
        String messageContent = RnDataUtil.getStringByKey(map, IRnKey.MESSAGE_CONTENT);
        String messageType = RnDataUtil.getStringByKey(map, IRnKey.MESSAGE_TYPE);
        String targetUniqueId = RnDataUtil.getStringByKey(map, IRnKey.TARGET_UNIQUE_ID);
        if (TextUtils.isEmpty(messageContent) || TextUtils.isEmpty(messageType) || TextUtils.isEmpty(targetUniqueId)) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        // Built in target, type, content order and dispatched by its own sendToTarget.
        new GeneralMessageFromRn(targetUniqueId,messageType,messageContent).sendToTarget();
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    /**
     * Names of the fields read from the nested params map sent by JS.
     */
    public interface IRnKey{
        String REMOVE_INDEX = "removeIndex";
        String CART_NUM = "cartNum";
        String MESSAGE_CONTENT = "messageContent";
        String TARGET_UNIQUE_ID = "targetUniqueId";
        String MESSAGE_TYPE = "messageType";
    }

    /**
     * Values compared with equalsIgnoreCase against the refresh category, closePage and Web page
     * names, and the toast category.
     */
    public interface IRnType{
        String CAR_DETAIL = "CarDetail";
        String CART = "Cart";
        String CART_NUM = "CartNum";
        String SEARCH_WORD = "SearchWord";
        String WEB = "Web";
        String RECYCLE = "Recycle";
        String LONG = "Long";
        String CREATOR = "Creator";
    }
}
