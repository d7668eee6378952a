/*
 * Shows a full-screen share panel over an activity and sends one prepared ShareEntity to the
 * chosen channel. The constructor inflates the panel, wires its buttons and fills the entity with
 * title, text, coupon link, share type and poster image, so every channel works from the same
 * data. showAt shows the popup and dims the activity window to 0.6 alpha, and the dismiss listener
 * restores 1. Most channels share the link or a card. The save button instead closes the popup and
 * hands the same product data to a SceneSharePosterDialog, which renders the poster.
 */
package com.jallevio.client.product.scene;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.Weixin;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.product.R;

import java.util.HashMap;

/**
 * SceneShareWindow 是商城App中负责展示场景分享弹窗的窗口控制类。
 * 该类持有一个PopupWindow，封装了分享窗口的展示、交互和分享逻辑，主要用于在Activity中以弹窗形式展示分享面板。
 * 功能包括：支持多渠道分享（微信、朋友圈、QQ、QQ空间、微博、WeLink、复制链接、保存为图片），处理窗口动画、事件监听，以及分享内容的准备和生成。
 * 主要特性：
 * 1. 支持多平台分享，含复制链接、保存海报等。
 * 2. 弹窗动画和背景变暗处理。
 * 3. 按需隐藏部分分享渠道。
 * 4. 可通过SceneSharePosterDialog生成海报进行分享。
 * 作用：为场景分享功能提供统一的UI弹窗和事件处理，提升分享体验。
 * 关系：与Activity、SceneSharePosterDialog、分享工具类配合使用，支撑场景分享流程。
 */

public class SceneShareWindow implements View.OnClickListener {
    public PopupWindow popupWindow;
    public View contentView;
    /**
     * This is the activity's own attributes object; showAt and the dismiss listener change its
     * alpha and write it back.
     */
    public WindowManager.LayoutParams windowAttributes;
    public Activity activity;
    public String shareContent = "产品360探索，全场景展示空间，智慧生活互动体验，场景式搭配购物";
    public String couponUrl;  // 二维码链接
    public String productName;  // 产品名称
    public String posterImageUrl;  // 产品图片地址
    public Weixin weixin;
    public ShareEntity shareEntity;
    /**
     * Filled lazily by ensurePosterBitmap; stays null when the panel has no poster group.
     */
    public Bitmap posterBitmap;

    /**
     * Description: 构造器。<br>
     */
    public SceneShareWindow(Activity activity, String couponUrl, String productName, String posterImageUrl) {
        this.activity = activity;
        this.couponUrl = couponUrl;
        this.productName = productName;
        this.posterImageUrl = posterImageUrl;
        contentView = LayoutInflater.from(activity).inflate(R.layout.window_scene_share, null);
        // Listeners are bound before the popup exists, since they need only contentView.
        bindClickListeners();
        windowAttributes = activity.getWindow().getAttributes();
        // 全屏弹出层
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void dismiss() {
                super.dismiss();
            }
        };
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        // Being focusable lets the popup take key events, such as back, while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup is closed.
                windowAttributes.alpha = 1f;
                SceneShareWindow.this.activity.getWindow().setAttributes(windowAttributes);
            }
        });

        weixin = new Weixin(this.activity, AppIdsConstants.getChannelCode());
        shareEntity = new ShareEntity();
        // The title is the resource string with the product name appended directly.
        shareEntity.setShareTitle(activity.getString(R.string.mall_sceneshare_title) + productName);
        shareEntity.setWeiboShareContent(shareContent);
        shareEntity.setShareContent(shareContent);
        // This coupon URL is what copyCouponUrl copies and what the card in shareToWelink links
        // to.
        shareEntity.setShareCouponBySbomUrl(couponUrl);
        shareEntity.setShareType("SCENE_SHARE");
        // Every 142_142 in the image address becomes 428_428, and the address must be non-null
        // here. The save path passes the original address to the poster dialog, which applies the
        // same replacement.
        shareEntity.setPosterImage(posterImageUrl.replace("142_142", "428_428"));
    }

    public final void copyCouponUrl() {
        if (shareEntity == null) {
            return;
        }
        // Copies the link stored in the entity, which is the couponUrl given to the constructor.
        EmuiUtils.copyToClipboard(activity, shareEntity.getShareCouponBySbomUrl());
    }

    public final void bindClickListeners() {
        contentView.findViewById(R.id.view_share_weixin).setOnClickListener(new CommonShareClickWrap(this));
        contentView.findViewById(R.id.view_share_friends).setOnClickListener(new CommonShareClickWrap(this));
        contentView.findViewById(R.id.view_share_qq).setOnClickListener(new CommonShareClickWrap(this));
        contentView.findViewById(R.id.view_share_qzone).setOnClickListener(new CommonShareClickWrap(this));
        contentView.findViewById(R.id.view_share_sina).setOnClickListener(new CommonShareClickWrap(this));
        // 点击"空白区域"隐藏window
        contentView.findViewById(R.id.empty_layout).setOnClickListener(this);
        // 点击关闭
        contentView.findViewById(R.id.share_close).setOnClickListener(this);
        // 复制链接
        contentView.findViewById(R.id.view_copy_url).setOnClickListener(new CommonShareClickWrap(this));

        // 保存图片按钮
        contentView.findViewById(R.id.view_share_save).setOnClickListener(new CommonShareClickWrap(this));

        LinearLayout shareWeLinkLayout = (LinearLayout) contentView.findViewById(R.id.view_share_welink);
        // 判断是否安装WeLink，若安装则显示WeLink分享按钮
        if (AppUtils.isWeLinkInstalled(activity)) {
            shareWeLinkLayout.setVisibility(View.VISIBLE);
        }
        // The listener is set whether or not the button is visible.
        shareWeLinkLayout.setOnClickListener(new CommonShareClickWrap(this));
        // 受限版本隐藏qq、QQ空间、微博、保存、WeLink按钮
        if (BaseUtils.getSessionFlag()) {
            contentView.findViewById(R.id.view_share_qq).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_share_qzone).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_share_sina).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_share_save).setVisibility(View.GONE);
            shareWeLinkLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Description: 关闭弹窗<br>
     */
    public void dismissPopup() {
        // Acts only while the popup is showing; afterwards the popupWindow reference is cleared.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Description: 确保生成bitmap<br>
     */
    public void ensurePosterBitmap() {
        if (posterBitmap == null) {
            View sceneSharePosterLayout = contentView.findViewById(R.id.scene_poster_group);
            // The share panel may lack a poster group; then posterBitmap stays null and
            // buildPosterBitmap returns at once.
            if (sceneSharePosterLayout != null) {
                // 保存Bitmap对象，用于分享
                posterBitmap = BaseUtils.getViewBitmap(sceneSharePosterLayout);
            }
            buildPosterBitmap();
        }
    }

    /**
     * Description: 分享到QQ<br>
     */
    public final void shareToQQ() {
        if (AppUtils.isQQInstalled(this.activity) && shareEntity != null) {
            // The same relative image path is used by shareToQZone, and by shareToWelink with the
            // image host prefixed.
            QQHelper.getInstance().shareToQQ(this.activity, shareEntity, "/pimages//pages/cdnImages/34262966871616926243.png");
        }
    }

    /**
     * Description: 分享到QQ空间<br>
     */
    public final void shareToQZone() {
        if (AppUtils.isQQInstalled(this.activity) && shareEntity != null) {
            QQHelper.getInstance().shareToQZone(this.activity, shareEntity, "/pimages//pages/cdnImages/34262966871616926243.png");
        }
    }

    /**
     * 弹窗展示<br>
     * @param anchor
     */
    public void showAt(View anchor) {
        if (anchor == null) {
            // 展示于屏幕
            popupWindow.showAtLocation(activity.getWindow().getDecorView(),  Gravity.CENTER, 0, 0);
        } else {
            //展示于控件下方
            popupWindow.showAsDropDown(anchor, 0, -popupWindow.getHeight());
        }
        // A bounce animation is played on the content view after it is shown.
        ActivityUtils.playTopMarginBounce(popupWindow.getContentView());
        // The 0.6 alpha dimming lasts until the dismiss listener resets it to 1.
        windowAttributes.alpha = 0.6f;
        activity.getWindow().setAttributes(windowAttributes);
    }


    public void buildPosterBitmap() {
        // Same redraw as SceneSharePosterDialog.buildPosterLayout. The captured bitmap is placed
        // in window_scene_poster, measured and laid out at its exact size, then captured again.
        if (posterBitmap == null) {
            return;
        }
        if (LayoutInflater.from(activity).inflate(R.layout.window_scene_poster, null) instanceof RelativeLayout) {
            RelativeLayout mPosterContentLayout = (RelativeLayout) LayoutInflater.from(activity).
                    inflate(R.layout.window_scene_poster, null);
            ImageView posterImg = mPosterContentLayout.findViewById(R.id.poster_img);
            posterImg.setImageBitmap(posterBitmap);
            int width = posterBitmap.getWidth();
            int height = posterBitmap.getHeight();
            mPosterContentLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            mPosterContentLayout.layout(0, 0, width, height);
            posterBitmap = BaseUtils.getViewBitmap(mPosterContentLayout);
        }
    }


    /**
     * Description: 分享到微信<br>
     *
     * @param isShareTimeLine
     */
    public final boolean shareToWeChat(boolean isShareTimeLine) {
        if (shareEntity == null) {
            return false;
        }
        // Returns false when WeChat is not installed; onClick ignores the result.
        if (weixin.isInstallWXapp(activity)) {
            // 分享图标
            Resources res = activity.getResources();
            // Decoded afresh on each share and passed to sendMessToWx together with the entity and
            // its share type.
            Bitmap logo = BitmapFactory.decodeResource(res, R.drawable.scene_share_flag);
            // 分享
            weixin.sendMessToWx(logo, shareEntity, isShareTimeLine, shareEntity.obtainShareType());
            return true;
        } else {
            return false;
        }
    }

    public final void shareToWelink() {
        if (shareEntity == null) {
            return;
        }
        // Sends the share as a text/plain card string to the single package set below, with the
        // target extra naming welink.im.
        Intent i = new Intent();
        i.setAction("android.intent.action.SEND");
        // 设置welink专属标识
        i.setPackage("com.huawei.works"); // welink自定义卡片分享需要加包名限制
        // The card combines the entity's title, text and coupon link with an image URL built from
        // the image host.
        i.putExtra("customCard", BaseUtils.buildWeLinkCard(shareEntity.getShareTitle(),
                shareEntity.getShareContent(), shareEntity.getShareCouponBySbomUrl(), EnvConstants.getImageHost()
                        + "/pimages//pages/cdnImages/34262966871616926243.png").toString());
        String[] shareTarget = {"welink.im"};
        i.putExtra("_welink_share_target", shareTarget);
        i.setType("text/plain");
        ActivitySkipUtils.startActivitySafely(activity, i);

    }

    /**
     * 微博分享 <br>
     * 通过路由请求分享组件<br>
     */
    public final void shareToSina() {
        // 生成海报，更新bitmap
        ensurePosterBitmap();
        HashMap<String, Object> businessData = new HashMap<>();
        // This changes the shared entity, so the value remains for any later channel that uses it.
        shareEntity.setInitType(-1);
        businessData.put("share", shareEntity);
        // If the router returns anything other than an IComponentShare, the tap has no effect.
        IComponent component = VMRouter.navigation("/component_share/share");
        if (component instanceof IComponentShare) {
            IComponentShare shareComponent = (IComponentShare) component;
            shareComponent.toSharePage(activity, businessData);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_share_sina) {
            shareToSina();
        } else if (view.getId() == R.id.view_copy_url) {
            copyCouponUrl();
        } else if (view.getId() == R.id.view_share_weixin) {
            shareToWeChat(true);
        } else if (view.getId() == R.id.view_share_friends) {
            shareToWeChat(false);
        } else if (view.getId() == R.id.view_share_qq) {
            shareToQQ();
        } else if (view.getId() == R.id.view_share_qzone) {
            shareToQZone();
        } else if (view.getId() == R.id.share_close
                || view.getId() == R.id.empty_layout) {
            popupWindow.dismiss();
        } else if (view.getId() == R.id.view_share_save) {
            // The popup closes before the poster dialog opens, so the two are never shown
            // together.
            popupWindow.dismiss();
            // Created on the first save tap with no dismiss listener, then reused; setShareData
            // runs each time so show gets the current data.
            if (posterDialog == null) {
                // 传入Activity 和显示海报图片
                posterDialog = new SceneSharePosterDialog(activity, null);
            }
            posterDialog.setShareData(couponUrl, productName, posterImageUrl);
            posterDialog.show();
        } else if (view.getId() == R.id.view_share_welink) {
            shareToWelink();
        } else {
            LogMaker.Companion.info("SceneShareWindow", "onClick else");
        }
    }
    /**
     * Null until the first save tap.
     */
    public SceneSharePosterDialog posterDialog;

}
