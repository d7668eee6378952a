/*
 * Static helpers for a React Native host. They convert units, copy asset trees to storage, and use
 * reflection on React Native internals to change lifecycle state, the current activity and open
 * modal dialogs. They also match URLs against a fixed endpoint list and provide small string and
 * array utilities. The shared static state is the URL list, filled once by addRnUrl and read by
 * isRnUrl, and a home listener held through its setter and getter. The reflective methods depend
 * on private field names and log, rather than throw, when a field cannot be found or accessed.
 */
package com.jallevio.client.rn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.modal.ReactModalHostView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.DensityUtils;
import com.facebook.react.ReactDelegate;

/**
 * Rn工具类
 *
 */
public class RnUtils {

    // RnUtils TAG
    private static final String TAG = "RnUtils";
    // RN_BASE_URL
    private static final String RN_BASE_URL = "mcp/content/getPageInfoListAsync";
    // OFFSET
    private static final float OFFSET = 0.5f;

    /**
     * Single shared listener; setting a new one replaces it for every caller.
     */
    private static RnHomeListener rnHomeListener;
    /**
     * Stays null until addRnUrl runs, and isRnUrl returns false while it is null.
     */
    private static ArrayList<String> mRnUrlList;

    /**
     * Rn首页回调
     */
    public interface RnHomeListener {
        void onGroupPopup();
        void setStatusColor();
        void setNativeBottomBar(boolean currentTab);
    }

    /**
     * 将px值转换为sp值
     *
     * @param pxValue 像素
     * @return int
     */
    public static int px2sp(double pxValue) {
        // Rounds the value that DensityUtils.spToPx returns for pxValue to the nearest int.
        return Math.round(DensityUtils.spToPx(pxValue));
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dpValue dp值
     * @return int
     */
    public static int dp2px(double dpValue) {
        // Rounds the value that DensityUtils.dpToPx returns to the nearest int.
        return Math.round(DensityUtils.dpToPx(dpValue));
    }

    /**
     * 复制Assets目录资源到指定目录
     *
     * @param assetManager assetManager
     * @param source 源
     * @param dest 目的
     */
    public static void copyAssetsResToDataDir(AssetManager assetManager, String source,
        String dest) throws IOException {
        // Copies recursively. If source lists no entries, the dest directory just created is
        // deleted again, and File.delete removes a directory only when it is empty.
        RnLog.i(TAG, "copyAssetsResToDataDir source:" + source + " dest:" + dest);
        File file = new File(dest);
        file.mkdirs();

        //判断source目录下是否存在文件
        String[] dirs = assetManager.list(source);
        if (dirs != null && dirs.length != 0) {
            for (String child : dirs) {
                String path = dest + File.separator + child;
                String filePath = source + File.separator + child;

                String[] assets = assetManager.list(filePath);

                // An entry counts as a directory exactly when list returns children for it; any
                // other entry is copied as a single file.
                if (assets.length > 0) {
                    copyAssetsResToDataDir(assetManager, filePath, path);
                } else {
                    copyFile(assetManager, filePath, path);
                }
            }
        } else {
            //删除空目录
            file.delete();
        }
    }

    /**
     * 复制单个文件到指定文件
     *
     * @param assetManager assetManager
     * @param oldPath 老路径
     * @param newPath 新路径
     */
    public static void copyFile(AssetManager assetManager, String oldPath, String newPath)
        throws IOException {
        // Streams the asset through a 2048-byte buffer, and try-with-resources closes both
        // streams. The output is opened first, so newPath is created or truncated even if the
        // asset cannot be opened. Any IOException is rethrown carrying only the message text, not
        // the original as its cause.
        File newFile = new File(newPath);
        try (FileOutputStream fos = new FileOutputStream(newFile); InputStream in = assetManager
            .open(oldPath)) {
            byte[] bufferData = new byte[2048];
            int length;
            while ((length = in.read(bufferData)) != -1) {
                fos.write(bufferData, 0, length);
            }
        } catch (IOException e) {
            throw new IOException("copyFile error " + e.getMessage());
        }
    }

    /**
     * 通过反射将ReactInstanceManager的生命周期状态置为BEFORE_RESUME
     *
     * @param mReactInstanceManager mReactInstanceManager
     */
    public static void hookPadLandOnPause(final com.facebook.react.ReactInstanceManager mReactInstanceManager){
        // Writes BEFORE_RESUME straight into the manager's private mLifecycleState field through
        // reflection, so none of the manager's lifecycle methods run. A missing field or denied
        // access is logged, not thrown. The success message is also logged at error level.
        Field mLifecycleState;
        try {
            mLifecycleState = com.facebook.react.ReactInstanceManager.class.getDeclaredField("mLifecycleState");
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                public Object run() {
                    mLifecycleState.setAccessible(true);
                    return null;
                }
            });
            mLifecycleState.set(mReactInstanceManager, com.facebook.react.common.LifecycleState.BEFORE_RESUME);
            RnLog.e(TAG, "hookPadLandOnPause end ");
        } catch (NoSuchFieldException| IllegalAccessException e) {
            RnLog.e(TAG, "hookPadLandOnPause error " + e.getMessage());
        }
    }

    /**
     * 强制修改当前的activity
     *
     * @param reactInstanceHolder reactInstanceHolder
     * @param activity 当前的activity
     */
    public static void forceResumeCurrentActivity(ReactDelegate reactInstanceHolder, Activity activity){
        // Returns early when either argument is null. It also returns, after the field setup, when
        // the manager has no current React context yet.
        if (reactInstanceHolder == null || activity == null){
            RnLog.e(TAG, "forceResumeCurrentActivity null return.");
            return;
        }

        RnLog.i(TAG, "forceResumeCurrentActivity :" + activity.getClass().getSimpleName());
        try {
            final Field reactContext = com.facebook.react.bridge.ReactContext.class.getDeclaredField("mCurrentActivity");
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                public Object run() {
                    reactContext.setAccessible(true);
                    return null;
                }
            });
            com.facebook.react.bridge.ReactContext currentReactContext = reactInstanceHolder.getReactInstanceManager().getCurrentReactContext();
            if(currentReactContext == null){
                RnLog.e(TAG, "reactContext return.");
                return;
            }
            // The activity is stored inside a WeakReference, the type this write assumes
            // mCurrentActivity holds, so the context does not keep the activity alive.
            reactContext.set(currentReactContext, new WeakReference<Activity>(activity));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            RnLog.i(TAG, "forceResumeCurrentActivity error:" + e.getMessage());
        }
    }

    /**
     * 方法名称 ：getLifecycleEventListeners
     * 功能描述 : 反射拿到LifecycleEventListeners生命周期事件监听集合
     *
     * @param reactContext reactContext
     * @return CopyOnWriteArraySet<LifecycleEventListener>
     */
    private static CopyOnWriteArraySet<LifecycleEventListener> getLifecycleEventListeners(ReactContext reactContext) {
        // Returns null when the class or field is missing or unreadable, and forceDismissDialog
        // treats that null as nothing to dismiss.
        try {
            Class<?> reactContextClass = Class.forName("com.facebook.react.bridge.ReactContext");
            Field inputField = reactContextClass.getDeclaredField("mLifecycleEventListeners");
            inputField.setAccessible(true);
            return (CopyOnWriteArraySet<LifecycleEventListener>) inputField.get(reactContext);
        } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException e) {
            RnLog.e(TAG, "Error accessing lifecycleEventListeners");
            return null;
        }
    }

    /**
     * 获取属于当前activity的RN弹窗，并强制关闭
     *
     * @param reactContext reactContext
     * @param activity activity
     */
    public static void forceDismissDialog(ReactContext reactContext, Activity activity){
        if (reactContext == null || activity == null){
            return;
        }
        final CopyOnWriteArraySet<LifecycleEventListener> lifecycleEventListeners = getLifecycleEventListeners(reactContext);
        if (lifecycleEventListeners == null){
            RnLog.e(TAG, "lifecycleEventListeners == null");
            return;
        }
        // Iteration over a CopyOnWriteArraySet runs on a snapshot, so changes to the set during
        // the loop are not seen by it.
        for (LifecycleEventListener eventListener : lifecycleEventListeners) {
            if (eventListener instanceof ReactModalHostView){
                ReactModalHostView rnView = (ReactModalHostView) eventListener;
                Dialog dialog = rnView.getDialog();
                // A modal without a dialog is passed over, and the scan goes on with the next one.
                if (dialog == null){
                    RnLog.e(TAG,"dialog == null");
                    continue;
                }
                if (!(dialog.getContext() instanceof ContextWrapper)){
                    continue;
                }
                // Only one wrapper level is removed. The dialog is dismissed only when its base
                // context equals the given activity, so modals belonging to other activities stay
                // open.
                Context dContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (activity.equals(dContext)){
                    RnLog.e(TAG,"has dialog to dismiss");
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * 过滤URL
     *
     * @param url url
     * @return true N false
     */
    public static boolean isRnUrl(String url) {
        // A URL matches when it contains, as a substring, any entry except the last. For example,
        // ".../mcp/queryCart?x=1" matches, while a URL containing only
        // "mcp/user/queryUserLoginStatus" does not.
        if (mRnUrlList == null || mRnUrlList.size() == 0) {
            return false;
        }
        //列表中最后一个路径不参与匹配
        boolean urlRn = false;
        for (int i = 0; i < mRnUrlList.size() - 1; i++) {
            String urlCell = mRnUrlList.get(i);
            if (url.contains(urlCell)) {
                urlRn = true;
                break;
            }
        }
        return urlRn;
    }

    /**
     * Fills the list only on the first call, so entries are never added twice. Entry order matters
     * because isRnUrl skips the final entry.
     */
    public static void addRnUrl() {
        if (mRnUrlList == null){
            mRnUrlList = new ArrayList<>();
            mRnUrlList.add("mcp/content/getTemplateInfoAB");
            mRnUrlList.add(RN_BASE_URL);
            mRnUrlList.add("mcp/content/getPageInfoList");
            mRnUrlList.add("mcp/content/getProdInfoListWithPage");
            // 购物车数量 获取购物车列表
            mRnUrlList.add("mcp/queryCart");
            // 未读消息数
            mRnUrlList.add("mcp/message/unreadMsgNum");
            // 规格弹窗请求推荐
            mRnUrlList.add("mcp/recommend/getRecommend");
            // 规格弹窗请求数据
            mRnUrlList.add("mcp/queryTemplate");
            mRnUrlList.add("mcp/user/queryUserLoginStatus");
        }
    }

    public static boolean isRnBaseUrl(String url) {
        return url != null && url.contains(RN_BASE_URL);
    }

    /**
     * Treats null, "" and the text "null" in any letter case, such as "NULL", as missing.
     */
    public static boolean isInvalidRnParam(String param) {
        return TextUtils.isEmpty(param) || "null".equalsIgnoreCase(param);
    }

    /**
     * Looser than isRnBaseUrl: it matches "getPageInfoListAsync" anywhere, with or without the
     * "mcp/content/" prefix.
     */
    public static boolean isGetPageInfoUrl(String url){ return url != null && url.contains("getPageInfoListAsync");
    }

    /**
     * 安全取值
     *
     * @param arrays array
     * @param index  数组下标
     * @param <T>    对象
     * @return 数组中的值
     */
    public static <T> T safeGet(T[] arrays, int index){
        // Returns null for a negative or too-large index instead of throwing; the array itself
        // must not be null. A stored null looks the same as an out-of-range index.
        return index >= 0 && arrays.length > index ? arrays[index] : null;
    }

    /**
     * Converts full-width characters to half-width. The ideographic space U+3000 (12288) becomes
     * an ASCII space. Full-width forms U+FF01 to U+FF5E (65281 to 65374) drop by 65248 onto ASCII
     * 33 to 126, so 'Ａ' (65313) becomes 'A' (65). Null or empty input is returned unchanged.
     */
    public static String toDBC(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        char[] charSource = input.toCharArray();
        for (int index = 0; index < charSource.length; index++) {
            if (charSource[index] == 12288) {
                charSource[index] = (char) 32;
            } else if (charSource[index] > 65280 && charSource[index] < 65375) {
                int intTemp = charSource[index];
                intTemp -= 65248;
                charSource[index] = (char) intTemp;
            }
        }
        return new String(charSource);
    }

    public static String getPageId(Map<String, Object> param) {
        // Reads param["data"]["pageId"] and gives null when data is not a Map or pageId is not a
        // String. param itself must not be null.
        Map fromMap = param.get("data") instanceof Map ? (Map) param.get("data") : null;
        return fromMap != null && fromMap.get("pageId") instanceof String ?
            (String) fromMap.get("pageId") : null;
    }

    public static RnHomeListener getRnHomeListener() {
        return rnHomeListener;
    }

    public static void setRnHomeListener(RnHomeListener rnHomeListener) {
        RnUtils.rnHomeListener = rnHomeListener;
    }

}
