/*
 * Bridges native tracking events to React Native JavaScript. Each module instance adds itself to a
 * static synchronized list when it is built and leaves it in invalidate, and the static send walks
 * that list. JavaScript calls addJsListener and removeJsListeners to keep a reference count per
 * event name in eventMap. startObserving turns on with any add and turns off when the map empties.
 * An event reaches JavaScript only if its instance is observing, its name has a count and the
 * React instance is active.
 */
package com.jallevio.client.vevent;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;


/**
 * RN端注册，用于接受native端埋点sdk的native事件
 */

public class NativeVEventEmitter extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactContext;

    /**
     * RN端是否接收vevent的native事件
     */
    private boolean startObserving = false;

    /**
     * 需要在RN端接收的native事件名集合（含数量记录）
     */
    private HashMap<String,Integer> eventMap;

    /**
     * 存储所有本对象的集合，用于通知
     */
    private static List<NativeVEventEmitter> emitterList;

    static {
        // The list locks each single call, but iterating it still needs the explicit lock that
        // send takes. invalidate takes the same lock, so a removal cannot interleave with a send
        // loop.
        emitterList = Collections.synchronizedList(new ArrayList<NativeVEventEmitter>());
    }

    public NativeVEventEmitter(ReactApplicationContext reactContext) {
        super(reactContext);
        this.eventMap = new HashMap<>();
        this.reactContext = reactContext;
        //方法内不要进行耗时操作，容易引起页面加载时间慢
        synchronized (emitterList){
            // Each instance registers itself so the static send below reaches every React context
            // that has not been torn down.
            emitterList.add(this);
        }
    }

    @Override
    public void invalidate() {
        synchronized (emitterList){
            emitterList.remove(this);
        }
        super.invalidate();
    }

    @Override
    public String getName() {
        // React Native exposes the module to JavaScript under this name, so the JavaScript side
        // must use the same string.
        return "NativeVEventEmitter";
    }

    /**
     * 向RN端发送native事件
     * @param eventName
     * @param params
     */
    public static void send(String eventName, WritableMap params) {
        Log.d(VEventNativeType.tag, "send:" + eventName);
        synchronized (emitterList) {
            for (NativeVEventEmitter emitter : emitterList) {
                if(emitter!=null && emitter.startObserving){
                    emitter.sendEvent(eventName, params);
                }
            }
        }
    }

    /**
     * 向RN端发送事件
     * @param eventName
     * @param params
     */
    public void sendEvent(String eventName, WritableMap params) {
        // Counts that fall to zero or below are removed, so a present key always means at least
        // one listener.
        if(!eventMap.containsKey(eventName)) {
            Log.d(VEventNativeType.tag, "eventName:"+eventName+" eventCount<=0");
            return;
        }
        if (reactContext != null && reactContext.hasActiveReactInstance()) {
            Log.d(VEventNativeType.tag, "sendEvent eventName:"+eventName);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        } else {
            // This branch also runs when the context exists but has no active React instance.
            Log.e(VEventNativeType.tag, "reactContext == null");
        }
    }

    @ReactMethod
    public void addJsListener(String eventName){
        Log.d(VEventNativeType.tag, "addListener eventName:"+eventName);
        if(eventMap ==null) {
            return;
        }
        startObserving = true;
        int eventCount = 1;
        if(eventMap.containsKey(eventName)) {
            // Each add bumps the count: two calls for one name store 1, then 2.
            eventCount = eventMap.get(eventName)+eventCount;
        }
        eventMap.put(eventName,eventCount);
    }

    @ReactMethod
    public void removeJsListeners(int featchCount , String eventName){
        Log.d(VEventNativeType.tag, "removeListeners eventName:"+eventName+" count:"+featchCount);
        if(eventMap ==null) {
            return;
        }
        if(!eventMap.containsKey(eventName)){
            return;
        }
        // For example, a count of 2 minus a fetch count of 3 gives -1, so the name is dropped
        // rather than stored negative. Unknown names were already ignored above.
        int eventCount = eventMap.get(eventName)-featchCount;
        if(eventCount<=0){
            eventMap.remove(eventName);
        }else {
            eventMap.put(eventName,eventCount);
        }
        if(eventMap.isEmpty()){
            startObserving = false;
        }
    }
}
