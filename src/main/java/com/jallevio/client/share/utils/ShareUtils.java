/*
 * Static helpers for the share flow: they resize share dialog and poster views by rewriting layout
 * params, render a poster bitmap offscreen, tag share links with a cid query parameter, send
 * analytics events, and run the share-money request. The usual sequence starts with
 * requestShareMoneyConfig2. It throttles clicks, reports the click, then either starts login or
 * sends a ShareMoneyManager request whose result goes to the caller's Callback. The caller then
 * hands that response to handleShareMoneyConfig, which copies cid, wi and mid onto the ShareEntity
 * and calls showSharePage. showSharePage opens SharePosterActivity when a poster image is set,
 * otherwise the WebShareDialogs dialog. There is no mutable shared state; each method works only
 * on its arguments.
 */
package com.jallevio.client.share.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import unnamed.RequestCallback;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.manager.ShareMoneyManager;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.ShareMoneyConfig;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.share.R;
import com.jallevio.client.share.activity.SharePosterActivity;
import com.jallevio.client.share.dialog.WebShareDialogs;

import java.util.LinkedHashMap;

/**
 * 分享工具类
 */
public class ShareUtils {
    /**
     * Channel cid values used by appendCidParam; each one is picked by exactly one share type code
     * there.
     */
    private static final String WEIXIN_FRIENDS_CID = "150894";
    private static final String WEIXIN_MOMENTS_CID = "150895";
    private static final String DAHUAWEI_WEIBO_CID = "150896";
    private static final String QQ_CID = "150897";
    private static final String SMS_CID = "150898";
    private static final String EMAIL_CID = "150899";
    private static final String WEIXIN_MINI_PROGROM = "150900";
    private static final String WEIXIN_MINI_PROGROM_GROUPON = "150901";
    private static final String SINA_WEIBO_CID = "150902";

    /**
     * Event ids and extension-map keys passed to HiAnalyticsControl.reportEvent by the report
     * methods below.
     */
    private static final String REPORT_SHARE_ID = "100140301";
    private static final String URL = "URL";
    private static final String CLICK = "click";
    private static final String SHARE_MONEY_ID = "100000501";
    private static final String ID = "Id";
    private static final String NAME = "NAME";
    private static final String TAG = "ShareUtils";
    private static final String REPORT_POINT = "100000601";
    private static final String KEY_SKU_CODE = "SKUCode";
    private static final String KEY_SKU_NAME = "SKUName";
    private static final String REPORT_SHARE_OTHER_ID = "110020801";
    private static final String REPORT_KEY_PAGE = "pageId";
    private static final String KEY_SHARE_TYPE = "shareType";

    /**
     * 设置控件宽度
     * @param target target
     * @param width width
     */
    public static void setViewWidth(View target, int width) {
        // Assumes the view already has layout params; the same params object is changed and set
        // back so a new layout pass is requested.
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.width = width;
        target.setLayoutParams(layoutParams);
    }

    /**
     * 两边对齐
     * @param view layoutParams 是RelativeLayout.LayoutParams 时可用
     */
    public static void matchParentAlignStart(View view) {
        // Only RelativeLayout params are touched, other views are left unchanged. Both rules are
        // removed before start alignment is added, so the view never stays centered as well and a
        // repeated call gives the same result.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            lp.addRule(RelativeLayout.ALIGN_PARENT_START);
            view.setLayoutParams(lp);
        }
    }

    /**
     * 居中
     * @param view layoutParams 是RelativeLayout.LayoutParams 时可用
     */
    public static void wrapContentCenter(View view) {
        // Counterpart of matchParentAlignStart: it clears the same two rules and then centers, so
        // the two methods can switch a view back and forth between the states.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            view.setLayoutParams(lp);
        }
    }

    /**
     * 居中
     * @param view layoutParams 是RelativeLayout.LayoutParams 时可用
     * @param width view width
     */
    public static void centerHorizontalWidth(View view, int width) {
        // Unlike wrapContentCenter, this leaves ALIGN_PARENT_START in place, so a view that was
        // start-aligned keeps that rule next to the new center rule.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
            lp.width = width;
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            view.setLayoutParams(lp);
        }
    }

    /**
     * 重设 image desc share btn 的宽度
     * @param imageView image
     * @param contentTextView desc
     * @param btnLayout btns
     * @param context context
     */
    public static void resetLayoutWidthsAligned(View imageView, View contentTextView, View btnLayout, Context context) {
        // The image is first made full width and centered, then matchParentAlignStart swaps the
        // center rule for start alignment, so it ends full width and start-aligned; context is not
        // used.
        centerHorizontalWidth(imageView, ViewGroup.LayoutParams.MATCH_PARENT);
        matchParentAlignStart(imageView);
        setViewWidth(contentTextView, ViewGroup.LayoutParams.MATCH_PARENT);
        matchParentAlignStart(btnLayout);
    }

    /**
     * 重设 image desc share btn 的宽度
     * @param imageView image
     * @param contentTextView desc
     * @param btnLayout btns
     * @param context context
     */
    public static void resetLayoutWidths(View imageView, View contentTextView,
                                         View btnLayout, Context context) {
        // Same widths as resetLayoutWidthsAligned, but the image keeps its center rule and the
        // button row becomes wrap-content and centered instead of full width and start-aligned.
        centerHorizontalWidth(imageView, ViewGroup.LayoutParams.MATCH_PARENT);
        setViewWidth(contentTextView, ViewGroup.LayoutParams.MATCH_PARENT);
        wrapContentCenter(btnLayout);
    }

    /**
     * 加载海报
     * @param activity activity
     * @param bitmap bitmap
     * @return Bitmap
     */
    public static Bitmap createPosterBitmap(Context activity, Bitmap bitmap) {
        // A null bitmap returns null at once.
        if (bitmap == null) {
            return bitmap;
        }
        LayoutInflater aliPay = LayoutInflater.from(activity);
        View inflate = aliPay.inflate(R.layout.window_scene_poster, null);
        // If the layout root is not a RelativeLayout, the source bitmap is returned unchanged.
        if(!(inflate instanceof RelativeLayout)){
            return bitmap;
        }
        RelativeLayout posterLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.window_scene_poster, null);
        ImageView imageView = posterLayout.findViewById(R.id.poster_img);
        imageView.setImageBitmap(bitmap);
        // 测量宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The layout is never attached to a window, so it is measured with EXACTLY specs at the
        // bitmap size and laid out at 0,0 to make it drawable; a 1080x1920 bitmap gives a
        // 1080x1920 layout for captureViewBitmap.
        posterLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        posterLayout.layout(0, 0, width, height);
        // The result is a capture of the whole poster layout, not only the source image.
        return BaseUtils.captureViewBitmap(posterLayout);
    }

    /**
     * 获取cid参数
     * @param productUrl 分享链接
     * @param type 分享类型
     * @return 带cid参数的链接
     */
    public static String appendCidParam(String productUrl, int type) {
        // Empty links and links that already carry a cid parameter come back as they are, so a
        // second call never adds another cid.
        if (TextUtils.isEmpty(productUrl) || productUrl.contains("&cid=") || productUrl.contains("?cid=")) {
            return productUrl;
        }
        String cid;
        // Type codes 1 to 9 each select one cid constant; any other code returns the link
        // untagged.
        switch (type) {
            case 1:
                cid = DAHUAWEI_WEIBO_CID;
                break;
            case 2:
                cid = WEIXIN_FRIENDS_CID;
                break;
            case 3:
                cid = WEIXIN_MINI_PROGROM;
                break;
            case 4:
                cid = SMS_CID;
                break;
            case 5:
                cid = EMAIL_CID;
                break;
            case 6:
                cid = QQ_CID;
                break;
            case 7:
                cid = WEIXIN_MINI_PROGROM_GROUPON;
                break;
            case 8:
                cid = WEIXIN_MOMENTS_CID;
                break;
            case 9:
                cid = SINA_WEIBO_CID;
                break;
            default:
                return productUrl;
        }
        // The parameters are joined with & when a ? is already present, else with ?. When there is
        // a #, they go before the first # so they stay in the query: /p#top with type 2 becomes
        // /p?cid=150894&wi=01#top.
        String startParam = productUrl.contains("?") ? "&" : "?";
        if (productUrl.contains("#")) {
            productUrl = productUrl.replaceFirst("#", startParam + "cid=" + cid + "&wi=01#");
        } else {
            productUrl = productUrl + startParam + "cid=" + cid + "&wi=01";
        }
        return productUrl;
    }

    /**
     * 有海报时打开海报页，否则弹出分享弹窗
     */
    public static void showSharePage(Activity activity, ShareEntity shareEntity, IActivityDialogShowChangeListener listener) {
        // A non-empty poster image picks the route; the entity travels to the poster activity as
        // the "share" extra, and the listener is only used on the dialog route.
        if (!TextUtils.isEmpty(shareEntity.getPosterImage())) {
            Intent sharePosterIntent = new Intent(activity, SharePosterActivity.class);
            sharePosterIntent.putExtra("share", shareEntity);
            ActivitySkipUtils.startActivityNewTask(activity, sharePosterIntent);
        } else {
            WebShareDialogs.showShareDialog(activity, shareEntity, listener);
        }
    }

    /**
     * Reports a share click only when the share type is "3"; other types send nothing.
     */
    public static void reportShareClick(Activity activity, ShareEntity shareEntity) {
        if(TextUtils.equals(shareEntity.obtainShareType(), "3")){
            LinkedHashMap<String, String> extMap = new LinkedHashMap<>();
            extMap.put(URL, shareEntity.getProductUrl());
            extMap.put(CLICK, "1");
            HiAnalyticsControl.reportEvent(activity,REPORT_SHARE_ID, extMap);
        }
    }

    /**
     * 分享有赚上报
     */
    public static void reportShareMoneyEvent(Activity activity, ShareEntity shareEntity, SkuInfo skuInfo) {
        // initType 2 sends the activity id and title; initType 3 needs a SkuInfo and sends SKU
        // code and name; every other case, including type 3 with a null skuInfo, only logs.
        if (2 == shareEntity.getInitType()) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put(URL, shareEntity.getProductUrl());
            map.put(CLICK, "1");
            map.put(ID, shareEntity.getShareActivityId());
            map.put(NAME, shareEntity.getShareMoneyTitle());
            HiAnalyticsControl.reportEvent(activity,SHARE_MONEY_ID, map);
        } else if (3 == shareEntity.getInitType() && skuInfo != null) {
            LinkedHashMap<String, String> extMap = new LinkedHashMap<>();
            extMap.put(KEY_SKU_CODE, skuInfo.getSbomCode());
            extMap.put(CLICK, "1");
            extMap.put(KEY_SKU_NAME, skuInfo.getSbomName());
            extMap.put(URL, shareEntity.getProductUrl());
            HiAnalyticsControl.reportEvent(activity,REPORT_POINT, extMap);
        } else {
            LogMaker.Companion.info(TAG, "shareMoney else");
        }
    }

    /**
     * 其他分享上报
     */
    public static void reportRnShare(Activity activity, ShareEntity shareEntity) {
        // Only shares marked as from RN are reported; pageId falls back to getPn() when it is
        // empty.
        if (shareEntity.isFromRn()) {
            LinkedHashMap<String, String> extMap = new LinkedHashMap<>();
            extMap.put(REPORT_KEY_PAGE, TextUtils.isEmpty(shareEntity.getPageId()) ? shareEntity.getPn() : shareEntity.getPageId());
            extMap.put(URL, shareEntity.getProductUrl());
            extMap.put(KEY_SHARE_TYPE, shareEntity.obtainShareType());
            HiAnalyticsControl.reportEvent(activity,REPORT_SHARE_OTHER_ID, extMap);
        }
    }

    /**
     * 重设弹窗宽度
     * @param dialog dialog
     * @param context context
     * @param bottomLayout 重设宽度的布局
     * @param marginHorizontal 宽度
     */
    public static void setDialogBottomWidth(Dialog dialog, Context context, ViewGroup bottomLayout, int marginHorizontal) {
        // Null arguments or a dialog without a window make this a no-op.
        if (dialog == null || context == null || bottomLayout == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The transparent background removes the default window background, and BOTTOM gravity
        // docks the dialog at the screen bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
        // Both branches give the layout and the window the same width; any value other than
        // MATCH_PARENT, such as WRAP_CONTENT or a pixel size, is used as given.
        if (marginHorizontal != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.width = marginHorizontal;
            wlp.width = marginHorizontal;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        bottomLayout.setLayoutParams(layoutParams);
        // setAttributes is needed for the new gravity and width to reach the window.
        window.setAttributes(wlp);
    }

    /**
     * 平板上分享渠道栏按屏幕短边的宽度居中，手机上保持布局宽度
     * @param context context
     * @param channelLayout 分享渠道栏
     */
    public static void adjustShareChannelLayout(Context context, LinearLayout channelLayout) {
        // Phones and null arguments return with no change. On tablets the width becomes the
        // shorter screen side, so 2560x1600 gives 1600 whichever way the screen is held.
        if (context == null || channelLayout == null || !DeviceUtils.isTablet(context)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = channelLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = Math.min(UIViewUtils.getScreenWidth(context), UIViewUtils.getScreenHeight(context));
            channelLayout.setLayoutParams(layoutParams);
        }
        // Gravity is set even when the row had no layout params, so its children are centered
        // inside it.
        channelLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 设置dialog全屏
     * @param dialog dialog
     * @param context context
     */
    public static void setDialogFullScreen(Dialog dialog, Context context) {
        // The window height is the real screen height minus the status and navigation bars, for
        // example 2400 - 120 - 80 = 2200 pixels; the width fills the screen.
        if (dialog != null && context != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            int displayHeight = UIViewUtils.getRealScreenHeight(context);
            int statusBarHeight = UIViewUtils.getStatusBarHeight(context);
            int navigationHeight = UIViewUtils.getNavBarHeight(context);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight - navigationHeight - statusBarHeight);
        }
    }


    /**
     * 请求分享有赚，无sku
     * @param mActivity mActivity
     * @param shareEntity shareEntity
     * @param resultCode resultCode
     * @param callback callback
     */
    public static void requestShareMoneyWithoutSku(Activity mActivity, ShareEntity shareEntity, int resultCode,
                                                   Callback<ShareMoneyConfigRsp> callback) {
        // Passes a null SkuInfo, so an initType 3 share-money report from this path only logs.
        requestShareMoneyConfig2(mActivity, shareEntity, resultCode, null, callback);
    }

    /**
     * 请求分享有赚
     * @param mActivity mActivity
     * @param shareEntity shareEntity
     * @param resultCode resultCode
     * @param skuInfo skuInfo
     */
    public static void requestShareMoneyConfig2(Activity mActivity, ShareEntity shareEntity, int resultCode, SkuInfo skuInfo,
                                                Callback<ShareMoneyConfigRsp> callback) {
        //防重复点击
        if (BaseUtils.isRepeatClickDefault(8)) {
            // A repeated click inside the throttle window stops here with no report, login or
            // request, and the callback is not called.
            return;
        }
        if (mActivity == null) {
            return;
        }
        // Reports run before the login check, so a click is counted even when the user must log in
        // first. The share-money event is sent only for share type "2" not from RN; the other two
        // report methods check their own conditions.
        if (shareEntity != null) {
            if (TextUtils.equals(shareEntity.obtainShareType(), "2") && !shareEntity.isFromRn()) {
                reportShareMoneyEvent(mActivity, shareEntity, skuInfo);
            }
            reportRnShare(mActivity, shareEntity);
            reportShareClick(mActivity, shareEntity);
        }

        //未登录
        if (!LoginUtils.isLoggedIn(mActivity)) {
            // When logged out, the login screen is started with resultCode and no config request
            // is sent, so the callback is not called.
            ComponentLoginUtils.nativeLoginForResult(mActivity, resultCode);
        } else {
            // A new manager is made for each request; success and failure are both passed to the
            // caller's callback unchanged.
            ShareMoneyManager manager = new ShareMoneyManager();
            manager.requestShareMoneyConfig(new RequestCallback<ShareMoneyConfigRsp>() {
                @Override
                public void onSuccess(ShareMoneyConfigRsp response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onFail(int errorCode, String error) {
                    callback.onFail(errorCode, error);
                }
            });
        }
    }

    /**
     * 处理返回请求
     * @param mActivity mActivity
     * @param shareMoneyConfigRsp shareMoneyConfigRsp
     * @param shareEntity shareEntity
     * @param resultCode resultCode
     * @param listener listener
     */
    public static void handleShareMoneyConfig(Activity mActivity, ShareMoneyConfigRsp shareMoneyConfigRsp, ShareEntity shareEntity,
                                              int resultCode, IActivityDialogShowChangeListener listener) {
        // A null response shows a failure toast. Missing data does the same, except for code
        // "login", which starts login with resultCode.
        LogMaker.Companion.info(TAG, "showShareMoneyDialog");
        if (shareMoneyConfigRsp == null) {
            ToastUtils.getInstance().showShortToast(mActivity, mActivity.getString(R.string.share_money_fail));
            return;
        }
        if (shareMoneyConfigRsp.getData() == null) {
            if (TextUtils.equals(shareMoneyConfigRsp.getCode(), "login")) {
                ComponentLoginUtils.nativeLoginForResult(mActivity, resultCode);
            } else {
                ToastUtils.getInstance().showShortToast(mActivity, mActivity.getString(R.string.share_money_fail));
            }
            return;
        }
        // shareEntity must be non-null and cid, wi and mid must all be non-empty; otherwise a
        // toast is shown and the entity is left unchanged.
        ShareMoneyConfig shareMoneyConfig = shareMoneyConfigRsp.getData();
        String cid = shareMoneyConfig.getCid();
        String wi = shareMoneyConfig.getWi();
        String mid = shareMoneyConfig.getMid();

        if (shareEntity == null || TextUtils.isEmpty(cid) ||
                TextUtils.isEmpty(wi) || TextUtils.isEmpty(mid)) {
            ToastUtils.getInstance().showShortToast(mActivity, mActivity.getString(R.string.share_money_fail));
            return;
        }
        // The entity is changed in place, so the same object carries these values into the poster
        // activity or the dialog.
        shareEntity.setWi(wi);
        shareEntity.setCid(cid);
        shareEntity.setMid(mid);

        ShareUtils.showSharePage(mActivity, shareEntity, listener);
    }


    /**
     * 检查内存卡读写权限
     * @param context context
     * @return boolean
     */
    public static boolean hasStoragePermission(Context context) {
        // Returns the result of checkAndRequestPermission with request code 0; the context must be
        // an Activity or the cast throws ClassCastException.
        if (!PermissionUtils.checkAndRequestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
            return false;
        }
        return true;
    }

    /**
     * 根据TextView的行数设置居中或者左对齐
     * @param textView textView
     */
    public static void alignTextOnPreDraw(TextView textView) {
        // The line count is only known after layout, so the check waits for the first pre-draw.
        // The listener removes itself so it runs once, and returning false cancels that frame so
        // the text is drawn again with the new gravity: one line is centered, more lines are
        // left-aligned.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (textView.getLineCount() <= 1) {
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                } else {
                    textView.setGravity(Gravity.LEFT);
                }
                return false;
            }
        });
    }
}
