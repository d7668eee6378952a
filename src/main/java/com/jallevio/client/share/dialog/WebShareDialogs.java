/*
 * Shows one bottom share sheet for web content and wires each channel button to its share action.
 * showShareDialog stores the calling Activity and ShareEntity in static fields and inflates the
 * sheet. It then calls setupDialog to create or reuse the one shared Dialog, and only after that
 * do the bind methods attach click handlers, several of which capture that Dialog and Activity
 * when they are built. Handlers and the Qzone path read the entity and Activity back through the
 * static getters, so only the most recent showShareDialog call is served. The dialog's dismiss
 * listener clears the static Dialog, so the next call builds a fresh one.
 */
package com.jallevio.client.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.analytics.AnalyticsControl;
import com.jallevio.client.framework.callback.ImageCallback;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.MyMomentOnClickListener;
import com.jallevio.client.framework.share.wx.MyWeixinOnClickListener;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.framework.utils2.ImageUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.listener.MyOnClickListener;
import com.jallevio.client.share.R;

import java.util.LinkedHashMap;

/**
 * 分享工具类
 *
 */
public class WebShareDialogs {
    /**
     * The one share Dialog for the whole process. setupDialog reuses it while it is set, and it is
     * set to null by the dismiss listener or when its Activity is gone.
     */
    public static Dialog shareDialog;
    /**
     * Kept in static fields so the asynchronous picture callback in setupDialog can hand the
     * prepared bitmap to the Weixin and Moment listeners that bindShareChannels builds.
     */
    public static MyWeixinOnClickListener weixinClickListener;
    public static MyMomentOnClickListener momentClickListener;
    public static View shareLayout;
    public static View emptyContentView;
    /**
     * Activity from the latest showShareDialog call. isActivityAlive, the Qzone path and the click
     * handlers all read it, and isActivityAlive needs it non-null.
     */
    public static Activity activity;
    public static ShareEntity shareEntity;

    /**
     * 隐藏分享面板
     */
    public static void dismissShareDialog() {
        // Does nothing without a showing dialog. If the owning Activity is finishing or destroyed,
        // the reference is only cleared rather than dismissing a window that belongs to a dead
        // Activity.
        if (shareDialog == null || !shareDialog.isShowing()) {
            return;
        }
        if (isActivityAlive()) {
            shareDialog.dismiss();
        } else {
            setShareDialog(null);
        }
    }

    public static void shareToQzone() {
        // Shares the current static entity to Qzone with a fallback image. When QQ is not
        // available, nothing happens and the dialog stays open.
        if (AppUtils.isQqAvailableSilent(activity)) {
            QQHelper.getInstance().shareWithFallbackImage(WebShareDialogs.activity, WebShareDialogs.shareEntity);
            WebShareDialogs.dismissShareDialog();
        }
    }

    /**
     * 显示分享面板
     *
     * @param context       Context
     * @param entity        分享的内容
     * @param listener      显示dialog listener
     * @return Dialog
     */
    public static Dialog showShareDialog(
            Activity context,
            ShareEntity entity,
            IActivityDialogShowChangeListener listener
    ) {
        // A null entity shows nothing and returns null, leaving any existing dialog and the stored
        // Activity untouched.
        if (entity == null) {
            return null;
        }
        // Runs before activity is reassigned, so isActivityAlive checks the previous Activity. A
        // dialog left over from a different, dead Activity is dropped, and setupDialog then builds
        // a new one for context.
        if (shareDialog != null && activity != null && activity != context && !isActivityAlive()) {
            setShareDialog(null);
        }
        activity = context;
        shareEntity = entity;

        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.share_unified_dailog_layout, null);
        // 分享有钱内容
        LinearLayout shareMoneyLayout = view.findViewById(R.id.share_money_layout);
        TextView shareMoneyContent = view.findViewById(R.id.share_money_content);
        // Share type "2" shows the money row filled from the entity; every other type hides it.
        if (TextUtils.equals(entity.obtainShareType(), "2")) {
            shareMoneyLayout.setVisibility(View.VISIBLE);
            shareMoneyContent.setText(entity.getShareMoneyContent());
        } else {
            shareMoneyLayout.setVisibility(View.GONE);
        }
        shareLayout = view.findViewById(R.id.share_layout);
        emptyContentView = view.findViewById(R.id.empty_content);
        // Tapping the empty area dismisses the sheet, and the dismiss listener then clears the
        // static dialog.
        emptyContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShareDialog() != null) {
                    getShareDialog().dismiss();
                }
            }
        });
        view.findViewById(R.id.share_close).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShareDialog() != null && getShareDialog().isShowing()) {
                    getShareDialog().dismiss();
                }
            }
        });
        LinearLayout shareContent = view.findViewById(R.id.share_content);
        if (shareContent != null) {
            LinearLayout.LayoutParams shareContentLP = (LinearLayout.LayoutParams) shareContent.getLayoutParams();
            // On tablets the width is (window width − 48dp) / 2, centred. For example, 1200
            // px and 48dp = 144 px at density 3 give (1200 − 144) / 2 = 528 px.
            if (DeviceUtils.isTabletLayout(context)) {
                int actionBarHeight = BaseUtils.getWindowWidth(context);
                int width = (actionBarHeight - BaseUtils.dpToPxFloat(context, 48.0f)) / 2;
                shareContentLP.width = width;
                shareContentLP.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                shareContentLP.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            shareContent.setLayoutParams(shareContentLP);
        }

        // Must run before the bind calls, because they read the static shareDialog when building
        // MyOnClickListener and the Weixin and Moment listeners. Slot 1 of the Object array
        // carries the picture bitmap.
        setupDialog(context, entity, listener, new Object[2], view);

        bindShareChannels(view, entity, new Object[2]);
        bindQqChannels(view, entity);
        bindWelinkChannel(view);

        // A reused dialog may already be showing with its new content view. Only a hidden dialog
        // is shown and gets the height bounce on the share layout.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
            ActivityUtils.playHeightBounce(shareLayout);
        }
        return shareDialog;
    }

    /**
     * Builds the dialog only when none exists; otherwise it puts the new view in and reapplies the
     * window animation.
     */
    public static void setupDialog(
            Activity context,
            ShareEntity entity,
            IActivityDialogShowChangeListener listener,
            Object[] obj,
            View view
    ) {
        final IActivityDialogShowChangeListener finalListener = listener;
        if (shareDialog == null) {
            shareDialog = BaseUtils.createCenterDialog(true, context, view,
                    com.jallevio.client.framework.R.style.BuyParametesAnimation, listener);
        } else {
            shareDialog.setContentView(view);
            BaseUtils.setDialogWindow(com.jallevio.client.framework.R.style.BuyParametesAnimation, shareDialog);
        }
        // Whether the dialog is new or reused, its window is pinned to the bottom with a
        // transparent background, and it can be cancelled by back or by an outside touch.
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        // On any dismiss, the caller's listener is told with false and the static dialog is
        // cleared, so the next showShareDialog creates a new Dialog instead of reusing this one.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogMaker.Companion.debug("JallevioDialogs", "onDismiss");
                if (finalListener != null) {
                    finalListener.mActivityDialogOnDismissListener(false, dialog);
                }
                setShareDialog(null);
            }
        });

        // Without a picture URL, slot 1 of obj stays unset and no bitmap is pushed to the Weixin
        // and Moment listeners.
        if (TextUtils.isEmpty(entity.obtainPictureUrl())) {
            return;
        }
        // The bitmap arrives through a callback, gets a white background in RGB_565 and is stored
        // in obj[1]. The listeners are fetched through the static getters when the callback runs,
        // so it reaches whichever ones bindShareChannels has stored by then.
        ImageUtils.getBitmap(entity.obtainPictureUrl(), false, new ImageCallback() {
            @Override
            public void onPostResult(Bitmap bitmap) {
                LogMaker.Companion.debug("JallevioDialogs", "onPostResult111");
                Bitmap withWhiteBackground = ViewUtils.withWhiteBackground(bitmap, Bitmap.Config.RGB_565);
                obj[1] = withWhiteBackground;
                if (getWeixinClickListener() != null) {
                    getWeixinClickListener().setObj(obj);
                }
                if (getMomentClickListener() != null) {
                    getMomentClickListener().setObj(obj);
                }
            }
        });
        if (obj[1] instanceof Object) {
            obj[1] = ViewUtils.withWhiteBackground((Bitmap) obj[1], Bitmap.Config.RGB_565);
        }
    }

    /**
     * The Weixin and Moment listeners share the one obj array and are kept in static fields so the
     * picture callback can update them. Every handler captures the static activity and shareDialog
     * as they are when this method runs.
     */
    public static void bindShareChannels(View view, final ShareEntity shareEntity, Object[] obj) {
        LinearLayout shareSina = view.findViewById(R.id.view_share_sina);
        shareSina.setOnClickListener(new CommonShareClickWrap(new MyOnClickListener(shareEntity,
                activity, shareDialog)));
        // When BaseUtils.isPrivacyChecked() is true, the Sina item is hidden, though its click
        // handler is still attached.
        if (BaseUtils.isPrivacyChecked()) {
            shareSina.setVisibility(View.GONE);
        }
        LinearLayout shareWeixin = view.findViewById(R.id.view_share_weixin);
        weixinClickListener = new MyWeixinOnClickListener(shareEntity, activity, obj, shareDialog);
        shareWeixin.setOnClickListener(new CommonShareClickWrap(weixinClickListener));

        LinearLayout shareFriends = view.findViewById(R.id.view_share_friends);
        momentClickListener = new MyMomentOnClickListener(shareEntity, activity, obj, shareDialog);
        shareFriends.setOnClickListener(new CommonShareClickWrap(momentClickListener));

        LinearLayout shareCopy = view.findViewById(R.id.view_copy_url);
        shareCopy.setOnClickListener(new CommonShareClickWrap(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" logs event 100000502 with the activity id, money title and product URL.
                // Type "3" logs 100140302 with only the URL, and other types log an empty error.
                // In every case the product URL is copied and the dialog dismissed.
                if (TextUtils.equals(getShareEntity().obtainShareType(), "2")) {
                    LinkedHashMap<String, String> arguments1 = new LinkedHashMap<String, String>();
                    arguments1.put("Id", shareEntity.getShareActivityId());
                    arguments1.put("NAME", shareEntity.getShareMoneyTitle());
                    arguments1.put("URL", shareEntity.getProductUrl());
                    arguments1.put("click", "1");
                    arguments1.put("type", "2");
                    arguments1.put("channel", "复制链接");
                    AnalyticsControl.onEventWithMap(getActivity(), "100000502", arguments1);
                } else if (TextUtils.equals(shareEntity.obtainShareType(), "3")) {
                    LinkedHashMap<String, String> arguments = new LinkedHashMap<>();
                    arguments.put("URL", shareEntity.getProductUrl());
                    arguments.put("click", "1");
                    arguments.put("type", "2");
                    arguments.put("channel", "复制链接");
                    AnalyticsControl.onEventWithMap(getActivity(), "100140302", arguments);
                } else {
                    LogMaker.Companion.error("", "");
                }
                EmuiUtils.copyToClipboard(getActivity(), shareEntity.getProductUrl());
                getShareDialog().dismiss();
            }
        }));
    }

    /**
     * QQ friend sharing uses the captured entity and its picture URL, while Qzone goes through
     * clickQzone and the static entity with a fallback image. Either one dismisses the sheet only
     * when QQ is available.
     */
    public static void bindQqChannels(View view, final ShareEntity shareEntity) {
        final LinearLayout shareQQ = view.findViewById(R.id.view_share_qq);
        shareQQ.setOnClickListener(new CommonShareClickWrap(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareEntity == null) {
                    return;
                }
                if (AppUtils.isQqAvailableSilent(getActivity())) {
                    QQHelper.getInstance()
                            .shareWithImageUrl(getActivity(), shareEntity.obtainPictureUrl(), shareEntity);
                    dismissShareDialog();
                }
            }
        }));
        final LinearLayout shareQzone = view.findViewById(R.id.view_share_qzone);
        shareQzone.setOnClickListener(new CommonShareClickWrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShareEntity() == null) {
                    return;
                }
                clickQzone();
            }
        }));
        // Privacy mode hides both QQ items after their handlers are attached.
        if (BaseUtils.isPrivacyChecked()) {
            shareQQ.setVisibility(View.GONE);
            shareQzone.setVisibility(View.GONE);
        }
    }

    /**
     * In privacy mode the Welink item is hidden and gets no handler. Otherwise it is made visible
     * only when Welink is installed, keeping the layout's default visibility if not, and its
     * handler is attached either way.
     */
    public static void bindWelinkChannel(View view) {
        LinearLayout shareWelink = view.findViewById(R.id.view_share_welink);
        if (BaseUtils.isPrivacyChecked()) {
            shareWelink.setVisibility(View.GONE);
            return;
        } else {
            if (AppUtils.isWeLinkInstalled(activity)) {
                shareWelink.setVisibility(View.VISIBLE);
            }
        }
        shareWelink.setOnClickListener(new CommonShareClickWrap(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShareEntity() == null) {
                    return;
                }
                // Sends a plain-text ACTION_SEND to a fixed package as a new task. The intent
                // carries a share target extra and a customCard JSON built from the title,
                // content, product URL and Sina picture URL.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.huawei.works");
                intent.setType("text/plain");
                intent.putExtra(
                        "_welink_share_target",
                        new String[] { "welink.im" });
                String url = getShareEntity().getProductUrl();
                intent.putExtra("customCard", BaseUtils.buildShareJson(
                        getShareEntity().getShareTitle(),
                        getShareEntity().getShareContent(),
                        url,
                        getShareEntity().getPictureSinaUrl()).toString());
                ActivitySkipUtils.startActivityNewTask(getActivity(), intent);
                // The sheet stays open for native entities and is dismissed for all others.
                if (getShareDialog() != null
                        && getShareDialog().isShowing()
                        && !getShareEntity().isNative()) {
                    getShareDialog().dismiss();
                }
            }
        }));

    }

    public static Dialog getShareDialog() {
        return shareDialog;
    }

    /**
     * Returns its argument; passing null is how the class drops a stale or dismissed dialog.
     */
    public static Dialog setShareDialog(Dialog shareDlg) {
        shareDialog = shareDlg;
        return shareDlg;
    }

    public static MyWeixinOnClickListener getWeixinClickListener() {
        return weixinClickListener;
    }

    public static MyMomentOnClickListener getMomentClickListener() {
        return momentClickListener;
    }

    public static ShareEntity getShareEntity() {
        return shareEntity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void clickQzone() {
        shareToQzone();
    }

    /**
     * Reads the static activity, so a showShareDialog call must come first. Returns true only when
     * the Activity is neither finishing nor destroyed.
     */
    public static boolean isActivityAlive() {
        return !activity.isDestroyed() && !activity.isFinishing();
    }
}
