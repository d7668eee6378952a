/*
 * Builds and manages a single bottom-anchored share dialog. The dialog, its activity, its entity,
 * two views and two channel listeners are static fields that every method and click handler reads.
 * createDialog records the activity and entity, then inflates and sizes the layout. It then calls
 * initDialog to create or reuse the Dialog and load the share picture, binds the channel buttons,
 * and shows the dialog. The dismiss listener clears the static dialog, so a later call builds a
 * new one. A new createDialog call replaces the shared state that handlers from an earlier dialog
 * also read.
 */
package unnamed;

import com.jallevio.client.framework.view.listener.MyOnClickListener;
import com.jallevio.client.framework.utils.EmuiUtils;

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

import com.jallevio.client.share.R;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.MyMomentOnClickListener;
import com.jallevio.client.framework.share.wx.MyWeixinOnClickListener;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.LinkedHashMap;
import com.jallevio.client.framework.utils.AppUtils;

public class ShareDialogHelper {
    /**
     * Null until initDialog creates it. It becomes null again after any dismiss, or when
     * dismissDialog or createDialog drops it.
     */
    public static Dialog dialog;

    /**
     * Assigned in bindShareChannels so that the picture callback in initDialog can reach the
     * current listener through setObj.
     */
    public static MyWeixinOnClickListener weixinListener;

    public static MyMomentOnClickListener momentListener;

    public static ShareEntity shareEntity;

    /**
     * Set by createDialog. isActivityAlive dereferences it, so it has to be set before that method
     * runs.
     */
    public static Activity activity;

    public static View shareLayout;

    public static View emptyContent;

    /**
     * Does nothing when the dialog is null or not showing. A real dismiss also fires the listener
     * from initDialog, which nulls the field.
     */
    public static void dismissDialog() {
        // The dismiss is skipped once the owning activity is finishing or destroyed; the dialog is
        // then dropped, so the next share builds a new one.
        if (null != dialog && dialog.isShowing() && isActivityAlive()) {
            dialog.dismiss();
        } else if (null != dialog && dialog.isShowing()) {
            dialog = null;
        }
    }

    /**
     * Shares the static shareEntity and dismisses only when AppUtils.isQqAvailableSilent returns
     * true; otherwise the dialog stays open and nothing is shared.
     */
    public static void doShare() {
        boolean isQqClientAvailable = AppUtils.isQqAvailableSilent(activity);
        if (isQqClientAvailable) {
            ThirdPartyShareManager.getInstance().shareWithFallbackImage(activity, shareEntity);
            dismissDialog();
        }
    }

    /**
     * Returns null for a null entity without touching any shared state; otherwise it returns the
     * static dialog after binding all channels.
     */
    public static Dialog createDialog(Activity toBeProcessActivity, final ShareEntity entity, final IActivityDialogShowChangeListener listener) {
        if (entity == null) {
            return null;
        }
        // Runs before activity is overwritten. A dialog left by a different activity that is now
        // finishing or destroyed is dropped, so initDialog creates a new one rather than reusing
        // it.
        if (dialog != null && activity != null && activity != toBeProcessActivity && !isActivityAlive()) {
            setDialog(null);
        }
        activity = toBeProcessActivity;
        shareEntity = entity;
        View dialogView = LayoutInflater.from(toBeProcessActivity).inflate(R.layout.share_unified_dailog_layout, null);
        LinearLayout shareMoneyLayout = dialogView.findViewById(R.id.share_money_layout);
        final TextView shareMoneyContentView = dialogView.findViewById(R.id.share_money_content);
        // Share type "2" shows the money banner with its text, and every other type hides it.
        if (TextUtils.equals(entity.obtainShareType(), "2")) {
            shareMoneyLayout.setVisibility(View.VISIBLE);
            shareMoneyContentView.setText(entity.getShareMoneyContent());
        } else {
            shareMoneyLayout.setVisibility(View.GONE);
        }
        shareLayout = dialogView.findViewById(R.id.share_layout);
        emptyContent = dialogView.findViewById(R.id.empty_content);
        // Tapping the empty area dismisses the dialog without the isShowing check that the close
        // button makes.
        emptyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
        dialogView.findViewById(R.id.share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        });
        LinearLayout shareContentLayout = dialogView.findViewById(R.id.share_content);
        if (null != shareContentLayout) {
            LinearLayout.LayoutParams shareParams = (LinearLayout.LayoutParams) shareContentLayout.getLayoutParams();
            // On cutout screens the content width becomes half of the window height minus 48dp,
            // centred. For example, if getWindowHeight gives 2000 and dpToPx gives 144, the width
            // is 928.
            if (DeviceUtils.isCutoutScreen(toBeProcessActivity)) {
                shareParams.width = (BaseUtils.getWindowHeight(toBeProcessActivity) - BaseUtils.dpToPx(toBeProcessActivity, 48.0F)) / 2;
                shareParams.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                shareParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            shareContentLayout.setLayoutParams(shareParams);
        }
        // The dialog setup and the share channels each get their own holder array
        initDialog(toBeProcessActivity, entity, listener, new Object[2], dialogView);
        bindShareChannels(dialogView, entity, new Object[2]);
        bindQqChannels(dialogView, entity);
        bindWelinkChannel(dialogView);
        // A reused dialog that is already visible just gets the new content, without a second show
        // or animation.
        if (!dialog.isShowing()) {
            dialog.show();
            ActivityCleaner.animateViewHeight(shareLayout);
        }
        return dialog;
    }

    /**
     * The activity parameter shadows the static field of the same name. obj[1] receives the opaque
     * RGB_565 copy of the loaded share picture.
     */
    public static void initDialog(final Activity activity, final ShareEntity entity, final IActivityDialogShowChangeListener listener, final Object[] obj, View dialogView) {
        // The dialog is created only once. Later calls put the new view into the existing dialog
        // and reapply the animation style.
        if (dialog == null) {
            dialog = BaseUtils.createCenterDialog(true, activity, dialogView, R.style.BuyParametesAnimation, listener);
        } else {
            dialog.setContentView(dialogView);
            BaseUtils.setDialogWindow(R.style.BuyParametesAnimation, dialog);
        }
        // Anchors the window at the bottom and gives it a transparent background, in both the
        // create and the reuse path.
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Reports the dismiss to the caller's listener with false, then clears the static dialog
        // so that the next createDialog builds a new one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogManager.LogFacade.logInfo("JallevioDialogs", "onDismiss");
                if (listener != null) {
                    listener.mActivityDialogOnDismissListener(false, dialog);
                }
                setDialog(null);
            }
        });
        // With no picture URL no bitmap is loaded, so obj[1] stays null.
        if (TextUtils.isEmpty(entity.obtainPictureUrl())) {
            return;
        }
        // Converts the loaded bitmap to an opaque RGB_565 copy and passes the array to whichever
        // share listeners are current when the callback runs.
        ImageUtils.getBitmap(entity.obtainPictureUrl(), false, new BitmapResultCallback() {
            @Override
            public void onPostResult(Bitmap bitmap) {
                LogManager.LogFacade.logInfo("JallevioDialogs", "onPostResult111");
                obj[1] = ViewUtils3.toOpaqueBitmap(bitmap, Bitmap.Config.RGB_565);
                if (getWeixinListener() != null) {
                    getWeixinListener().setObj(obj);
                }
                if (getMomentListener() != null) {
                    getMomentListener().setObj(obj);
                }
            }
        });
        if (obj[1] instanceof Object) {
            obj[1] = ViewUtils3.toOpaqueBitmap((Bitmap) obj[1], Bitmap.Config.RGB_565);
        }
    }

    /**
     * Each listener is built with the static activity and dialog values current at this call.
     */
    public static void bindShareChannels(View dialogView, final ShareEntity entity, final Object[] obj) {
        LinearLayout shareSinaLayout = dialogView.findViewById(R.id.view_share_sina);
        shareSinaLayout.setOnClickListener(new CommonShareClickWrap(new MyOnClickListener(entity, activity, dialog)));
        // When the session flag is set the button is hidden, but its click listener is still
        // attached.
        if (BaseUtils.getSessionFlag()) {
            shareSinaLayout.setVisibility(View.GONE);
        }
        LinearLayout shareWeixinLayout = dialogView.findViewById(R.id.view_share_weixin);
        // Stored in static fields as well as set on the views so that the picture callback can
        // update them later.
        weixinListener = new MyWeixinOnClickListener(entity, activity, obj, dialog);
        shareWeixinLayout.setOnClickListener(new CommonShareClickWrap(weixinListener));
        LinearLayout shareFriendsLayout = dialogView.findViewById(R.id.view_share_friends);
        momentListener = new MyMomentOnClickListener(entity, activity, obj, dialog);
        shareFriendsLayout.setOnClickListener(new CommonShareClickWrap(momentListener));
        LinearLayout shareCopyUrl = dialogView.findViewById(R.id.view_copy_url);
        // Type "2" is read from the static shareEntity and type "3" from the captured entity, and
        // each logs its own analytics event. The product URL is copied and the dialog dismissed
        // for every type.
        shareCopyUrl.setOnClickListener(new CommonShareClickWrap(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (TextUtils.equals(getShareEntity().obtainShareType(), "2")) {
                    LinkedHashMap shareContentMap = new LinkedHashMap();
                    shareContentMap.put("Id", entity.getShareActivityId());
                    shareContentMap.put("NAME", entity.getShareMoneyTitle());
                    shareContentMap.put("URL", entity.getProductUrl());
                    shareContentMap.put("click", "1");
                    shareContentMap.put("type", "2");
                    shareContentMap.put("channel", "复制链接");
                    AnalyticsControl.onEventWithMap(getActivity(), "100000502", shareContentMap);
                } else if (TextUtils.equals(entity.obtainShareType(), "3")) {
                    LinkedHashMap shareContentMap = new LinkedHashMap();
                    shareContentMap.put("URL", entity.getProductUrl());
                    shareContentMap.put("click", "1");
                    shareContentMap.put("type", "2");
                    shareContentMap.put("channel", "复制链接");
                    AnalyticsControl.onEventWithMap(getActivity(), "100140302", shareContentMap);
                } else {
                    LogManager.LogFacade.logError("", "");
                }
                EmuiUtils.copyToClipboard(getActivity(), entity.getProductUrl());
                getDialog().dismiss();
            }
        }));
    }

    /**
     * The first button shares the captured entity with its own picture URL. The second goes
     * through shareAndDismiss, which uses the static shareEntity. Both act only when the client
     * check passes.
     */
    public static void bindQqChannels(View dialogView, final ShareEntity entity) {
        LinearLayout shareQqLayout = dialogView.findViewById(R.id.view_share_qq);
        shareQqLayout.setOnClickListener(new CommonShareClickWrap(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (entity == null) {
                    return;
                }
                boolean isQqClientAvailable = AppUtils.isQqAvailableSilent(getActivity());
                if (isQqClientAvailable) {
                    ThirdPartyShareManager.getInstance().shareWithImageUrl(getActivity(), entity.obtainPictureUrl(), entity);
                    dismissDialog();
                }
            }
        }));
        LinearLayout shareQzoneLayout = dialogView.findViewById(R.id.view_share_qzone);
        shareQzoneLayout.setOnClickListener(new CommonShareClickWrap(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (getShareEntity() == null) {
                    return;
                }
                shareAndDismiss();
            }
        }));
        // The session flag hides both buttons after their listeners are attached.
        if (BaseUtils.getSessionFlag()) {
            shareQqLayout.setVisibility(View.GONE);
            shareQzoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When the session flag is set the button is hidden and gets no listener. Otherwise it is made
     * visible only if the client is installed, and if not it keeps the visibility the layout gives
     * it.
     */
    public static void bindWelinkChannel(View dialogView) {
        LinearLayout shareWeLinkLayout = dialogView.findViewById(R.id.view_share_welink);
        if (BaseUtils.getSessionFlag()) {
            shareWeLinkLayout.setVisibility(View.GONE);
            return;
        }
        boolean isWelinkClientAvailable = AppUtils.isWeLinkInstalled(activity);
        if (isWelinkClientAvailable) {
            shareWeLinkLayout.setVisibility(View.VISIBLE);
        }
        shareWeLinkLayout.setOnClickListener(new CommonShareClickWrap(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (getShareEntity() == null) {
                    return;
                }
                // Sends a plain-text SEND intent to one package, with a target extra and a JSON
                // card built from the entity's title, content, product URL and picture URL, all
                // read from the static shareEntity.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setPackage("com.huawei.works");
                intent.setType("text/plain");
                intent.putExtra("_welink_share_target", new String[]{"welink.im"});
                String url = getShareEntity().getProductUrl();
                intent.putExtra("customCard", BaseUtils.buildShareJson(getShareEntity().getShareTitle(),
                        getShareEntity().getShareContent(), url,
                        getShareEntity().getPictureSinaUrl()).toString());
                ActivitySkipUtils.startActivityNewTask(getActivity(), intent);
                // The dialog stays open for native entities and is dismissed for all others.
                if (getDialog() != null && getDialog().isShowing()
                        && !getShareEntity().isNative()) {
                    getDialog().dismiss();
                }
            }
        }));
    }

    public static Dialog getDialog() {
        return dialog;
    }

    /**
     * Returns the value just assigned.
     */
    public static Dialog setDialog(Dialog dialog) {
        return ShareDialogHelper.dialog = dialog;
    }

    public static MyWeixinOnClickListener getWeixinListener() {
        return weixinListener;
    }

    public static MyMomentOnClickListener getMomentListener() {
        return momentListener;
    }

    public static ShareEntity getShareEntity() {
        return shareEntity;
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Used by the second QQ button; it adds nothing to doShare.
     */
    public static void shareAndDismiss() {
        doShare();
    }

    /**
     * True only while the static activity is neither destroyed nor finishing.
     */
    public static boolean isActivityAlive() {
        return !activity.isDestroyed() && !activity.isFinishing();
    }
}
