/*
 * Shows a full-screen popup of share targets for a scene page and builds the share payload they
 * send. The constructor inflates the layout, binds the buttons, and fills a ShareEntity from the
 * title, URL and poster URL. showPopup fades the Activity window, and the dismiss listener
 * restores it. The share buttons get CommonShareClickWrap wrappers built around this window, while
 * close and the empty area call onClick directly; onClick picks the action by view id, and the
 * Save button opens a ScenePosterShareHelper dialog.
 */
package unnamed;

import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.utils.EmuiUtils;

import com.jallevio.client.framework.constant.EnvConstants;

import android.app.Activity;
import android.content.Intent;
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

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.Weixin;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.product.R;

import java.util.HashMap;
import com.jallevio.client.framework.utils.AppUtils;

public class SceneShareWindow implements View.OnClickListener {
    /**
     * A fixed relative image path, used as the image by shareToQq and shareToQzone, and appended
     * to EnvConstants.getImageHost() for shareToWelink.
     */
    private static final String SCENE_POSTER_QS = "/pimages//pages/cdnImages/34262966871616926243.png";

    private Activity activity;

    private String shareUrl;

    private String shareTitle;

    private String posterUrl;

    /**
     * 普通分享dialog
     */
    private PopupWindow popupWindow;

    private View contentView;

    /**
     * The Activity window's attributes, read once; showPopup and the dismiss listener change this
     * same object's alpha and write it back.
     */
    private WindowManager.LayoutParams windowParams;

    /**
     * 微信分享实体
     */
    private Weixin weixin;

    /**
     * 包含原始分享文案
     */
    private ShareEntity shareEntity;

    /**
     * Made on the first Save click and reused; it gets the current share info before each show.
     */
    private ScenePosterShareHelper bottomSaveDialog;

    /**
     * Once set, captureScenePoster no longer recaptures it.
     */
    private Bitmap posterBitmap;


    /**
     * Serves as both the general share content and the Weibo share content.
     */
    private String shareContent = "产品360探索，全场景展示空间，智慧生活互动体验，场景式搭配购物";

    public SceneShareWindow(Activity activity, String shareUrl, String shareTitle, String posterUrl) {
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.posterUrl = posterUrl;

        contentView = LayoutInflater.from(this.activity).inflate(R.layout.window_scene_share, null);
        bindShareButtons();
        windowParams = this.activity.getWindow().getAttributes();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void dismiss() {
                super.dismiss();
            }
        };
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        // Focusable lets the popup take key events such as back while it is shown.
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 alpha set by showPopup.
                windowParams.alpha = 1;
                SceneShareWindow.this.activity.getWindow().setAttributes(windowParams);
            }
        });
        weixin = new Weixin(this.activity, AppIdsConstants.getChannelCode());
        shareEntity = new ShareEntity();

        // The title shared is the mall_sceneshare_title string followed by the given title.
        shareEntity.setShareTitle(this.activity.getString(R.string.mall_sceneshare_title) + shareTitle);
        shareEntity.setWeiboShareContent(shareContent);
        shareEntity.setShareContent(shareContent);
        shareEntity.setShareCouponBySbomUrl(shareUrl);
        shareEntity.setShareType("SCENE_SHARE");

        //场景式分享将缩略图改成原尺寸
        shareEntity.setPosterImage(posterUrl.replace("142_142", "428_428"));

    }

    /**
     * 复制当前链接
     */
    private void copyShareUrl() {
        if (shareEntity == null) {
            return;
        }
        String content = shareEntity.getShareCouponBySbomUrl();
        EmuiUtils.copyToClipboard(activity, content);
    }

    /**
     * The WeLink row is made visible only when AppUtils.isWeLinkInstalled says so. When
     * BaseUtils.getSessionFlag() is true, four targets and that row are hidden, leaving
     * view_share_weixin, view_share_friends and view_copy_url.
     */
    private void bindShareButtons() {
        contentView.findViewById(R.id.view_share_weixin).setOnClickListener(new CommonShareClickWrap(this));
        contentView.findViewById(R.id.view_share_friends).setOnClickListener(new CommonShareClickWrap(this));
        contentView.findViewById(R.id.view_share_qq).setOnClickListener(new CommonShareClickWrap(this));
        contentView.findViewById(R.id.view_share_qzone).setOnClickListener(new CommonShareClickWrap(this));
        contentView.findViewById(R.id.view_share_sina).setOnClickListener(new CommonShareClickWrap(this));
        contentView.findViewById(R.id.empty_layout).setOnClickListener(this);
        contentView.findViewById(R.id.share_close).setOnClickListener(this);
        contentView.findViewById(R.id.view_copy_url).setOnClickListener(new CommonShareClickWrap(this));
        contentView.findViewById(R.id.view_share_save).setOnClickListener(new CommonShareClickWrap(this));
        LinearLayout linearLayout = contentView.findViewById(R.id.view_share_welink);
        if (AppUtils.isWeLinkInstalled(activity)) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        linearLayout.setOnClickListener(new CommonShareClickWrap(this));
        if (BaseUtils.getSessionFlag()) {
            contentView.findViewById(R.id.view_share_qq).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_share_qzone).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_share_sina).setVisibility(View.GONE);
            contentView.findViewById(R.id.view_share_save).setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 消失pop
     */
    public void dismissPopup() {
        // Also drops the window reference after dismissing. A call while the popup is not showing
        // changes nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 生成场景式海报图
     */
    public void captureScenePoster() {
        // Captures the scene_poster_group view, then redraws it through the poster layout. If that
        // view is missing, posterBitmap stays null and buildPosterImage returns at once.
        if (posterBitmap == null) {
            View posterLayout = contentView.findViewById(R.id.scene_poster_group);
            if (posterLayout != null) {
                posterBitmap = BaseUtils.captureViewBitmap(posterLayout);
            }

            buildPosterImage();
        }
    }

    /**
     * 分享到qq
     */
    private void shareToQq() {
        // Like shareToQzone, it shares only while the Activity is alive and passes SCENE_POSTER_QS
        // as the image.
        if (!ActivityCleaner.isActivityDestroyed(activity) && shareEntity != null) {
            ThirdPartyShareManager.getInstance().shareUrlWithImage(activity, shareEntity, SCENE_POSTER_QS);
        }
    }

    /**
     * 分享到qq空间
     */
    private void shareToQzone() {
        if (!ActivityCleaner.isActivityDestroyed(activity) && shareEntity != null) {
            ThirdPartyShareManager.getInstance().shareImageWithPath(activity, shareEntity, SCENE_POSTER_QS);
        }
    }


    /**
     * pop显示
     *
     * @param view 锚点视图，为空时居中显示
     */
    public void showPopup(View view) {
        // A null anchor centres the popup on the decor view. Otherwise getHeight returns the
        // MATCH_PARENT height given to the constructor, -1, so the drop-down's y offset works out
        // to 1.
        if (null == view) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAsDropDown(view, 0, -popupWindow.getHeight());
        }

        ActivityCleaner.animateTopMargin(popupWindow.getContentView());
        // Sets the whole Activity window to 60% opacity while the popup is up.
        windowParams.alpha = 0.6f;
        activity.getWindow().setAttributes(windowParams);
    }


    /**
     * 按页面布局生成海报图
     */
    public void buildPosterImage() {
        // Puts the captured bitmap into window_scene_poster, measures and lays that out at exactly
        // the bitmap's size, then captures it again in place of posterBitmap. A 720x1280 capture,
        // for example, yields a 720x1280 poster.
        if (posterBitmap == null) {
            return;
        }

        View posterView = LayoutInflater.from(activity).inflate(R.layout.window_scene_poster, null);
        if (posterView instanceof RelativeLayout) {
            RelativeLayout posterLayout = (RelativeLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.window_scene_poster, null);
            ImageView posterImage = posterLayout.findViewById(R.id.poster_img);
            posterImage.setImageBitmap(posterBitmap);

            int width = posterBitmap.getWidth();
            int height = posterBitmap.getHeight();
            posterLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            posterLayout.layout(0, 0, width, height);
            posterBitmap = BaseUtils.captureViewBitmap(posterLayout);
        }
    }

    /**
     * 分享到微信，未安装微信时返回false
     */
    private boolean sendToWeixin(boolean isTimeline) {
        // Sends the scene_share_flag drawable as the picture and returns true only when an entity
        // exists and the app is installed; onClick ignores the result. isTimeline is true for
        // view_share_weixin and false for view_share_friends.
        if (shareEntity == null) {
            return false;
        }
        if (weixin.isInstallWXapp(activity)) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.scene_share_flag);
            weixin.sendMessToWx(bitmap, shareEntity, isTimeline, shareEntity.obtainShareType());
            return true;
        }
        return false;
    }

    /**
     * 通过welink进行分享
     */
    private void shareToWelink() {
        if (shareEntity == null) {
            return;
        }
        // Builds a SEND intent for one fixed package, carrying a JSON card made from the title,
        // content, share URL and poster image. The target is "welink.im", and it starts as a new
        // task.
        Intent intentWL = new Intent();
        intentWL.setAction("android.intent.action.SEND");
        intentWL.setPackage("com.huawei.works");
        intentWL.putExtra("customCard",
                BaseUtils.buildShareJson(shareEntity.getShareTitle(), shareEntity.getShareContent(), shareEntity.getShareCouponBySbomUrl(), EnvConstants.getImageHost() + SCENE_POSTER_QS)
                        .toString());
        String[] shareTarget = {"welink.im"};
        intentWL.putExtra("_welink_share_target", shareTarget);
        intentWL.setType("text/plain");
        ActivitySkipUtils.startActivityNewTask(activity, intentWL);
    }

    /**
     * Captures the poster first, sets init type -1, and routes the entity to the share component
     * by path; if the router returns anything other than an IComponentShare, nothing opens.
     */
    private void shareToSina() {
        captureScenePoster();
        HashMap<String, Object> param = new HashMap<>();
        shareEntity.setInitType(-1);
        param.put("share", shareEntity);
        IComponent component = VMRouter.navigation("/component_share/share");
        if (component instanceof IComponentShare) {
            ((IComponentShare) component).toSharePage(activity, param);
        }
    }


    /**
     * Each button id runs one action, and ids with no branch are only logged.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_share_sina) {
            shareToSina();
        } else if (v.getId() == R.id.view_copy_url) {
            copyShareUrl();
        } else if (v.getId() == R.id.view_share_weixin) {
            sendToWeixin(true);
        } else if (v.getId() == R.id.view_share_friends) {
            sendToWeixin(false);
        } else if (v.getId() == R.id.view_share_qq) {
            shareToQq();
        } else if (v.getId() == R.id.view_share_qzone) {
            shareToQzone();
        } else if (v.getId() == R.id.share_close || v.getId() == R.id.empty_layout) {
            popupWindow.dismiss();
        } else if (v.getId() == R.id.view_share_save) {

            // Closes this popup before the save dialog opens, so the two are never shown together.
            popupWindow.dismiss();

            if (bottomSaveDialog == null) {
                bottomSaveDialog = new ScenePosterShareHelper(activity, null);
            }
            bottomSaveDialog.setShareInfo(shareUrl, shareTitle, posterUrl);
            bottomSaveDialog.showDialog();

        } else if (v.getId() == R.id.view_share_welink) {
            shareToWelink();

        } else {
            LogManager.LogFacade.logInfo("SceneShareWindow", "onClick else");
        }
    }
}
