/*
 * Static helpers for the share screens: layout switching between centered and start-aligned views,
 * dialog window sizing, poster rendering, and a "share money" flow. requestShareMoney runs a
 * repeat-click guard, analytics and a login check, then requests a config for the caller's
 * callback. showShareMoneyDialog takes a ShareMoneyConfigRsp, the type that callback receives,
 * copies its cid, wi and mid onto the ShareEntity, and continues through openSharePoster.
 * appendShareCid tags a URL with a fixed cid for each share type, and share hands the entity to
 * the component the router resolves.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.manager.ShareMoneyManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.ShareMoneyConfig;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.share.R;
import com.jallevio.client.share.activity.SharePosterActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import com.jallevio.client.framework.utils2.ToastUtils;

public class ShareUtils {

    /**
     * Centered layout: secondary content is full width and horizontally centered, visible content
     * is full width, and the header shrinks to its content and is centered.
     */
    public static void restoreShareLayout(View secondaryContentView, View visibleContentView, View headerView, Context context) {
        setCenteredViewWidth(secondaryContentView, ViewGroup.LayoutParams.MATCH_PARENT);
        setViewWidth(visibleContentView, ViewGroup.LayoutParams.MATCH_PARENT);
        alignViewCenter(headerView);
    }

    /**
     * Start-aligned layout. The secondary view first gets the centered rule, then alignViewStart
     * replaces it, so it ends up full width against the parent's start edge.
     */
    public static void resetLayoutWidths(View secondaryContentView, View visibleContentView, View headerView, Context context) {
        setCenteredViewWidth(secondaryContentView, ViewGroup.LayoutParams.MATCH_PARENT);
        alignViewStart(secondaryContentView);
        setViewWidth(visibleContentView, ViewGroup.LayoutParams.MATCH_PARENT);
        alignViewStart(headerView);
    }

    /**
     * Returns the input unchanged when it is null or when the poster layout's root is not a
     * RelativeLayout. Otherwise it places the bitmap inside that layout and returns a capture of
     * the result.
     */
    public static Bitmap renderPosterBitmap(Context context, Bitmap posterBitmap) {
        if (posterBitmap == null) {
            return posterBitmap;
        }
        View posterView = LayoutInflater.from(context).inflate(R.layout.window_scene_poster, null);
        if (!(posterView instanceof RelativeLayout)) {
            return posterBitmap;
        }
        // The inflated view has no parent and gets no layout pass on its own, so it is measured
        // and laid out by hand at the bitmap's pixel size.
        RelativeLayout posterContainer = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.window_scene_poster, null);
        ((ImageView) posterContainer.findViewById(R.id.poster_img)).setImageBitmap(posterBitmap);
        int bitmapWidth = posterBitmap.getWidth();
        int bitmapHeight = posterBitmap.getHeight();
        posterContainer.measure(View.MeasureSpec.makeMeasureSpec(bitmapWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(bitmapHeight, 1073741824));
        posterContainer.layout(0, 0, bitmapWidth, bitmapHeight);
        return BaseUtils.captureViewBitmap(posterContainer);
    }

    /**
     * Changes only RelativeLayout params; views with other params are left as they are. Both
     * horizontal rules are removed first so only CENTER_HORIZONTAL remains, and WRAP_CONTENT lets
     * the centering show.
     */
    public static void alignViewCenter(View targetView) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Reassigning the params makes the view request a new layout with the changed rules.
            targetView.setLayoutParams(params);
        }
    }

    /**
     * Returns url unchanged when it is empty, already has a cid parameter, or the share type is
     * outside 1 to 9.
     */
    public static String appendShareCid(String url, int shareType) {
        String cid;
        if (TextUtils.isEmpty(url) || url.contains("&cid=") || url.contains("?cid=")) {
            return url;
        }
        switch (shareType) {
            case 1:
                cid = "150896";
                break;
            case 2:
                cid = "150894";
                break;
            case 3:
                cid = "150900";
                break;
            case 4:
                cid = "150898";
                break;
            case 5:
                cid = "150899";
                break;
            case 6:
                cid = "150897";
                break;
            case 7:
                cid = "150901";
                break;
            case 8:
                cid = "150895";
                break;
            case 9:
                cid = "150902";
                break;
            default:
                return url;
        }
        // Uses & when a query exists, otherwise ?, and places the parameters before any fragment.
        // For example, "page?a=1#top" with type 1 becomes "page?a=1&cid=150896&wi=01#top", and
        // "page" with type 2 becomes "page?cid=150894&wi=01".
        String separator = url.contains("?") ? "&" : "?";
        if (url.contains("#")) {
            // replaceFirst takes a regex, but # is literal there, so only the first # is replaced.
            return url.replaceFirst("#", separator + "cid=" + cid + "&wi=01#");
        }
        return url + separator + "cid=" + cid + "&wi=01";
    }

    /**
     * shareEntity must not be null. A non-empty poster image opens SharePosterActivity in a new
     * task, with the entity under the "share" extra; otherwise a share dialog is built with
     * dialogListener.
     */
    public static void openSharePoster(Activity activity, ShareEntity shareEntity, IActivityDialogShowChangeListener dialogListener) {
        if (!TextUtils.isEmpty(shareEntity.getPosterImage())) {
            Intent shareIntent = new Intent(activity, SharePosterActivity.class);
            shareIntent.putExtra("share", shareEntity);
            ActivitySkipUtils.startActivityNewTask(activity, shareIntent);
            return;
        }
        ShareDialogHelper.createDialog(activity, shareEntity, dialogListener);
    }

    /**
     * Counterpart of alignViewCenter: the view becomes full width and aligned to the parent's
     * start edge, again with both horizontal rules removed so only one applies.
     */
    public static void alignViewStart(View targetView) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            targetView.setLayoutParams(params);
        }
    }

    /**
     * Logs a click event only for share type "3".
     */
    public static void trackShareMoneyEvent(Activity activity, ShareEntity shareEntity) {
        if (TextUtils.equals(shareEntity.obtainShareType(), "3")) {
            LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
            eventMap.put("URL", shareEntity.getProductUrl());
            eventMap.put("click", "1");
            AnalyticsControl.onEventWithMap(activity, "100140301", eventMap);
        }
    }

    /**
     * Init type 2 logs the activity id and title, and init type 3 with a SKU logs the SKU code and
     * name. Any other case, including type 3 with a null SKU, only writes a log line.
     */
    public static void trackShareMoneyClick(Activity activity, ShareEntity shareEntity, SkuInfo skuInfo) {
        if (2 == shareEntity.getInitType()) {
            LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
            eventMap.put("URL", shareEntity.getProductUrl());
            eventMap.put("click", "1");
            eventMap.put("Id", shareEntity.getShareActivityId());
            eventMap.put("NAME", shareEntity.getShareMoneyTitle());
            AnalyticsControl.onEventWithMap(activity, "100000501", eventMap);
        } else if (3 != shareEntity.getInitType() || skuInfo == null) {
            LogManager.LogFacade.logInfo("ShareUtils", "shareMoney else");
        } else {
            LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
            eventMap.put("SKUCode", skuInfo.getSbomCode());
            eventMap.put("click", "1");
            eventMap.put("SKUName", skuInfo.getSbomName());
            eventMap.put("URL", shareEntity.getProductUrl());
            AnalyticsControl.onEventWithMap(activity, "100000601", eventMap);
        }
    }

    /**
     * Runs only for shares coming from RN; the page id falls back to getPn when getPageId is
     * empty.
     */
    public static void trackRnShareEvent(Activity activity, ShareEntity shareEntity) {
        if (shareEntity.isFromRn()) {
            LinkedHashMap<String, String> eventMap = new LinkedHashMap<>();
            eventMap.put("pageId", TextUtils.isEmpty(shareEntity.getPageId()) ? shareEntity.getPn() : shareEntity.getPageId());
            eventMap.put("URL", shareEntity.getProductUrl());
            eventMap.put("shareType", shareEntity.obtainShareType());
            AnalyticsControl.onEventWithMap(activity, "110020801", eventMap);
        }
    }

    /**
     * Sets the full-screen flag and a height of screen height minus navigation-bar inset minus
     * status-bar height, for example 2400 - 120 - 80 = 2200 px. Does nothing when the dialog,
     * context or window is null.
     */
    public static void setDialogFullWidth(Dialog dialog, Context context) {
        Window window;
        if (dialog == null || context == null || (window = dialog.getWindow()) == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (UIViewUtils.getScreenHeightPixels(context) - UIViewUtils.getNavigationBarInset(context)) - UIViewUtils.getStatusBarHeight(context));
    }

    /**
     * Anchors the dialog to the bottom over a transparent background. A width of -1 means full
     * width; any other value goes to both the content view and the window. Window attribute
     * changes apply only through setAttributes, hence the final call.
     */
    public static void setDialogBottomWidth(Dialog dialog, Context context, ViewGroup contentView, int width) {
        Window window;
        if (dialog == null || context == null || contentView == null || (window = dialog.getWindow()) == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        if (width != -1) {
            contentParams.width = width;
            layoutParams.width = width;
        } else {
            contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        contentView.setLayoutParams(contentParams);
        window.setAttributes(layoutParams);
    }

    /**
     * Works with any params type, but the view must already have layout params.
     */
    public static void setViewWidth(View targetView, int width) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        layoutParams.width = width;
        targetView.setLayoutParams(layoutParams);
    }

    /**
     * Like alignViewCenter but with a chosen width; it leaves any ALIGN_PARENT_START rule in
     * place.
     */
    public static void setCenteredViewWidth(View targetView, int width) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.width = width;
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            targetView.setLayoutParams(params);
        }
    }

    /**
     * Returns early when the repeat-click guard fires or activity is null. Analytics run before
     * the login check, so they are sent even when the user must log in first. When the user is
     * logged out, login starts with loginRequestCode and callback is never called; otherwise
     * ShareMoneyManager delivers the config to callback.
     */
    public static void requestShareMoney(Activity activity, ShareEntity shareEntity, int loginRequestCode, SkuInfo skuInfo, RequestCallback<ShareMoneyConfigRsp> callback) {
        if (BaseUtils.isRepeatClickDefault(8)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (shareEntity != null) {
            // Click tracking applies only to share type "2" from outside RN; RN shares are logged
            // by trackRnShareEvent below.
            if (TextUtils.equals(shareEntity.obtainShareType(), "2") && !shareEntity.isFromRn()) {
                trackShareMoneyClick(activity, shareEntity, skuInfo);
            }
            trackRnShareEvent(activity, shareEntity);
            trackShareMoneyEvent(activity, shareEntity);
        }
        if (!LoginUtils.isUserLoggedIn(activity)) {
            LoginComponentUtils.nativeLoginForResult(activity, loginRequestCode);
            return;
        }
        ShareMoneyManager shareMoneyManager = new ShareMoneyManager();
        shareMoneyManager.requestShareMoneyConfig(callback);
    }

    /**
     * A null response, or a response without data whose code is not "login", shows the failure
     * toast. When data is present, the entity and all of cid, wi and mid must be present; they are
     * copied onto the entity before openSharePoster. A response without data and with code "login"
     * starts login again.
     */
    public static void showShareMoneyDialog(Activity activity, ShareMoneyConfigRsp shareMoneyConfigRsp, ShareEntity shareEntity, int loginRequestCode, IActivityDialogShowChangeListener dialogListener) {
        LogManager.LogFacade.logInfo("ShareUtils", "showShareMoneyDialog");
        if (shareMoneyConfigRsp == null) {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.share_money_fail));
        } else if (shareMoneyConfigRsp.getData() != null) {
            ShareMoneyConfig shareMoneyConfig = shareMoneyConfigRsp.getData();
            String cid = shareMoneyConfig.getCid();
            String wi = shareMoneyConfig.getWi();
            String mid = shareMoneyConfig.getMid();
            if (shareEntity == null || TextUtils.isEmpty(cid) || TextUtils.isEmpty(wi) || TextUtils.isEmpty(mid)) {
                ToastUtils.getInstance().showToast(activity, activity.getString(R.string.share_money_fail));
                return;
            }
            shareEntity.setWi(wi);
            shareEntity.setCid(cid);
            shareEntity.setMid(mid);
            openSharePoster(activity, shareEntity, dialogListener);
        } else if (TextUtils.equals(shareMoneyConfigRsp.getCode(), "login")) {
            LoginComponentUtils.nativeLoginForResult(activity, loginRequestCode);
        } else {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.share_money_fail));
        }
    }

    /**
     * Line count is known only after layout, so gravity is set in a one-shot pre-draw listener: a
     * single line is centered and multiple lines are left-aligned.
     */
    public static void alignTextByLineCount(final TextView textView) {
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the check runs once, even though changing
                // gravity triggers another draw.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (textView.getLineCount() <= 1) {
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                } else {
                    textView.setGravity(Gravity.LEFT);
                }
                // Returning false cancels this frame, so the text is never drawn with the old
                // gravity.
                return false;
            }
        });
    }

    /**
     * Passes a null SKU, so a share with init type 3 records no SKU click event.
     */
    public static void startShareMoney(Activity activity, ShareEntity shareEntity, int loginRequestCode, RequestCallback<ShareMoneyConfigRsp> callback) {
        requestShareMoney(activity, shareEntity, loginRequestCode, null, callback);
    }

    /**
     * Opens the share component's Weibo page for the entity; with cardShow the page shares the
     * image bytes stored in AndroidVersion.setShareImage instead of downloading a picture.
     */
    public static void share(Activity activity, ShareEntity shareEntity, boolean cardShow) {
        // The entity and the cardShow flag reach the share page in this map under the keys "share"
        // and "cardShow".
        HashMap<String, Object> map = new HashMap<>();
        map.put("share", shareEntity);
        map.put("cardShow", cardShow);
        // If the router returns nothing, or a component that is not an IComponentShare, the call
        // has no effect.
        IComponent component = VMRouter.navigation("/component_share/share");
        if (component instanceof IComponentShare) {
            ((IComponentShare) component).toSharePage(activity, map);
        }
    }

}
