/*
 * Builds and sends a team-buy share from a JSON share entity. It fills a mini-program card and a
 * poster dialog, then shares to WeiXinUtil, QQ or welink, or saves the poster to storage. The
 * constructor only stores its inputs. initView binds the card views and, when fromType is 1, goes
 * through showTeamShare, which parses the JSON and asks ProductManager for group detail and QR
 * code with the stored callback. showShareDialog binds the poster views, so it must run before
 * bindTeamInfo, bindGroupInfo or setQrcodeBitmap write to them. getTeamBuyShareBitmap fills
 * shareBitmap, and every onClick branch except the mini-program one and close needs that bitmap.
 */
package com.jallevio.client.product.view.event;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.AssignTeamInfo;
import com.huawei.jallevio.data.bean.GroupInfo;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.adapter.CustomJallevioDialog;
import com.jallevio.client.framework.bean.MiniProgramShareEntity;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.StringUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;
import com.jallevio.client.share.utils.ShareUtils;

import java.io.File;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class MiniProgramShareEvent implements View.OnClickListener {

    /**
     * 拼团二维码模块
     */
    public RelativeLayout teamBuyShareLayout;

    /**
     * Bound to the dialog only when showShareDialog creates it, so setting this after the dialog
     * exists does not reach that dialog.
     */
    public IActivityDialogShowChangeListener dialogShowChangeListener;

    public TextView groupPriceShare;

    public TextView originalPriceShare;

    public TextView joinButton;

    public TextView peopleCountShare;

    public ImageView shareProductImage;

    public ViewGroup teamShareContainer;

    public Dialog dialog;

    public LinearLayout weixinShareView;

    public LinearLayout qqShareView;

    public LinearLayout welinkShareView;

    public RelativeLayout dismissLayout;

    public ImageView closeButton;

    public RelativeLayout miniProgramView;

    /**
     * Null until parseShareEntity succeeds; bindShareFriendsData and captureMiniProgramBitmap
     * dereference it without a check.
     */
    public MiniProgramShareEntity miniProgramEntity;

    public ImageView qrcodeView;

    public ImageView productPicView;

    public TextView originalPriceView;

    public TextView teamBuyPriceView;

    public TextView productNameView;

    public TextView peopleSizeView;



    /**
     * Poster bitmap set only by getTeamBuyShareBitmap; onClick's friends, save, QQ and welink
     * branches do nothing while it is null.
     */
    public Bitmap shareBitmap;

    public String entityJson;

    /**
     * crossGroup, newPeople and productName are read by bindShareFriendsData, so their setters
     * must run before it.
     */
    public boolean crossGroup;

    public boolean newPeople;

    public Context context;

    public LinearLayout containerLayout;

    /**
     * 1 selects the team flow in initView and the built image URL in bindGroupInfo; in saveBitmap
     * 0 gives the "PrdShow_" file prefix and any other value gives "TeamBuy".
     */
    public int fromType;

    /**
     * Written only after a successful save in saveBitmap; shareToQQ clears it first so a failed
     * save leaves it empty.
     */
    public String savedImagePath;

    public Callback callback;

    public View contentView;

    public LinearLayout saveShareView;

    public LinearLayout friendsShareView;

    public String productName;

    /**
     * Only stores the arguments; no view is looked up here, so initView or showShareDialog must
     * follow before any binding method.
     */
    public MiniProgramShareEvent(Context context, String shareEntity,
                                 LinearLayout teamShareLayout, int fromType, Callback callback) {
        this.context = context;
        this.entityJson = shareEntity;
        this.containerLayout = teamShareLayout;
        this.fromType = fromType;
        this.callback = callback;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference makes the next showShareDialog create a new dialog and bind
            // the show listener again.
            dialog = null;
        }
    }

    /**
     * 初始化两个分享模块
     */
    public final void showTeamShare() {

        // An empty JSON returns before the container is made visible.
        if (BaseUtils.isEmpty(entityJson)) {
            return;
        }
        containerLayout.setVisibility(View.VISIBLE);
        // Parsing must come before the query, which reads miniProgramEntity; on bad JSON or a
        // missing team code the container ends hidden.
        parseShareEntity();// 解析小程序实体类
        queryTeamData();//查询拼团信息
        // bindShareFriendsData dereferences the entity unconditionally, so it is skipped when
        // parsing left it null.
        if (miniProgramEntity == null) {
            return;
        }
        bindShareFriendsData();
    }

    /**
     * 通过接口返回信息，绑定分享页面所需的信息
     */
    public void bindTeamInfo(AssignTeamInfo assignTeamInfo){
        // Null input or missing group info leaves every view unchanged.
        if(assignTeamInfo != null){
            GroupInfo groupInfo = assignTeamInfo.getGroupInfo();
            if(groupInfo != null){
                bindGroupInfo(groupInfo);
            }
        }
    }

    /**
     * 拼团接口
     */
    public final void queryTeamData() {
        if (miniProgramEntity != null) {
            String teamCode = miniProgramEntity.getTeamCode();
            LogMaker.Companion.info(TAG, "teamCode");
            if (!TextUtils.isEmpty(teamCode)) {
                // Both the detail request and the QR-code request report to the same callback
                // passed into the constructor.
                getProductManager().queryGroupDetail(teamCode, callback);
                getProductManager().queryTeamBuyQRcode(teamCode, "1", callback);
            } else {
                containerLayout.setVisibility(View.GONE);
            }
        } else {
            containerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 拼团信息模块截屏
     *
     * @return Bitmap
     */
    public Bitmap getTeamBuyShareBitmap() {
        if (teamBuyShareLayout != null) {
            // Captures the poster layout through its drawing cache, so the layout must already be
            // bound and laid out.
            teamBuyShareLayout.setDrawingCacheEnabled(true);
            Bitmap shareBitmap = teamBuyShareLayout.getDrawingCache();
            if(null == shareBitmap){
                return null;
            }
            // Copies the cached bitmap, because turning the drawing cache off below discards the
            // cached one.
            shareBitmap = Bitmap.createBitmap(shareBitmap);
            // The poster-wrapped copy is kept in shareBitmap so later clicks can share or save it.
            this.shareBitmap = shareBitmap = ShareUtils.createPosterBitmap(context,shareBitmap);
            teamBuyShareLayout.setDrawingCacheEnabled(false);

            return shareBitmap;
        }
        return null;
    }

    /**
     * 获取拼团小程序页面
     *
     * @return Bitmap
     */
    public Bitmap captureMiniProgramBitmap() {
        Bitmap shareMiniProgramBitmap;
        LogMaker.Companion.debug(TAG, "getWxShareMiniProgram");
        // 开启DrawingCache功能
        miniProgramView.setDrawingCacheEnabled(true);
        // 获得RelativeLayout的截图
        shareMiniProgramBitmap = miniProgramView.getDrawingCache();
        if(null == shareMiniProgramBitmap){
            return null;
        }
        // Copied before the cache is disabled, for the same reason as the poster capture.
        shareMiniProgramBitmap = Bitmap.createBitmap(shareMiniProgramBitmap);
        //  禁止RelativeLayout的截图功能
        miniProgramView.setDrawingCacheEnabled(false);
        // The compressed copy goes into the entity for WeiXinUtil.sendToMiniProgram, while the
        // caller gets the full-size bitmap.
        Bitmap miniCompressedBitmap = BaseUtils.compressBitmapToSize(shareMiniProgramBitmap, 120.0);
        miniProgramEntity.setBmp(miniCompressedBitmap);
        return shareMiniProgramBitmap;
    }

    // 展示朋友圈拼团信息页面
    public final void initTeamShareViews(View teamShareView) {
        teamShareContainer = teamShareView.findViewById(R.id.rl_team_share);
        LinearLayout noScreenView = teamShareView.findViewById(R.id.share_no_screen);
        LinearLayout screenView = teamShareView.findViewById(R.id.ll_share_screen);
        // The no-screen button row is shown and the screen row hidden, though onClick accepts the
        // ids of both rows.
        noScreenView.setVisibility(View.VISIBLE);
        screenView.setVisibility(View.GONE);
        weixinShareView = teamShareView.findViewById(R.id.view_share_weixin);
        friendsShareView = teamShareView.findViewById(R.id.view_share_friends);
        qqShareView = teamShareView.findViewById(R.id.view_share_qq);
        saveShareView = teamShareView.findViewById(R.id.view_share_save);
        welinkShareView = teamShareView.findViewById(R.id.view_share_welink); // welink 分享
        // The welink button is shown only when the app is installed, and the hide step right after
        // may hide it again, so this order must stay.
        if (AppUtils.isWeLinkInstalled(context)) {
            welinkShareView.setVisibility(View.VISIBLE);
        }
        hideUnsupportedShareViews();
        welinkShareView.setOnClickListener(new CommonShareClickWrap(this));
        dismissLayout = teamShareView.findViewById(R.id.rl_dialog_dismiss);
        closeButton = teamShareView.findViewById(R.id.share_close);
        qqShareView.setOnClickListener(new CommonShareClickWrap(this));
        weixinShareView.setOnClickListener(new CommonShareClickWrap(this));
        friendsShareView.setOnClickListener(new CommonShareClickWrap(this));
        saveShareView.setOnClickListener(new CommonShareClickWrap(this));
        dismissLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        qrcodeView = teamShareView.findViewById(R.id.qrcode_view);
        productPicView = teamShareView.findViewById(R.id.prd_pic);
        originalPriceView = teamShareView.findViewById(R.id.original_price);
        teamBuyPriceView = teamShareView.findViewById(R.id.teambuy_price_tv);
        productNameView = teamShareView.findViewById(R.id.prd_name);
        peopleSizeView = teamShareView.findViewById(R.id.people_size_tv);
        teamBuyShareLayout = teamShareView.findViewById(R.id.team_buy_share_layout);

        // Horizontal padding is added to the poster only when getAppId returns 2.
        int appConfigType = JallevioFrameworkApplication.getInstance().getAppId();
        if (2 == appConfigType) {
            ViewUtils.addHorizontalPadding(teamBuyShareLayout);
        }
    }

      // 展示微信分享小程序页面
    public void initView(View productView) {
        LogMaker.Companion.info(TAG, "分享initView");
        originalPriceShare = productView.findViewById(R.id.original_price_share);
        groupPriceShare = productView.findViewById(R.id.group_price_share);
        peopleCountShare = productView.findViewById(R.id.people_tv);
        joinButton = productView.findViewById(R.id.join_immediate);
        shareProductImage = productView.findViewById(R.id.share_prd_img);
        miniProgramView = productView.findViewById(R.id.share_mini_program_view);
        // Other fromType values bind straight away, so miniProgramEntity must already hold data or
        // bindShareFriendsData fails.
        if (fromType == 1) {
            showTeamShare();
        }else {
            bindShareFriendsData();
        }
    }

    /**
     * Unlike dismissDialog this keeps the dialog reference for reuse and returns true only when a
     * showing dialog was closed.
     */
    public boolean dismissDialogIfShowing() {
        if (dialog == null) {
            return false;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 解析分享实体类
     */
    public final void parseShareEntity() {
        try {
            Gson gson = new Gson();
           // On success the entity is replaced; on malformed JSON the container is hidden and the
           // field keeps its previous value.
           miniProgramEntity = gson.fromJson(entityJson, MiniProgramShareEntity.class);
        } catch (JsonSyntaxException e) {
            containerLayout.setVisibility(View.GONE);
            LogMaker.Companion.info(TAG, "JsonSyntaxException");
        }
    }

    public void release() {
        // Only drops the reference; the bitmap itself is not recycled here.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap = null;
        }
        WeiXinUtil.relase();
        dismissDialog();
    }

    public void saveBitmap(final Bitmap bmp, boolean showPermissionDialog) {
        // Nothing happens unless the context is an Activity.
        if (context instanceof Activity) {
            // True means storage permission is already granted; otherwise the request is started
            // and an EventBus message with what 164 and obj "from_team" is posted.
            if (PermissionUtils.checkAndRequestPermission((Activity) context,
                    "android.permission.WRITE_EXTERNAL_STORAGE", 1001)) {//已经有存储权限
                String path = BaseUtils.getPicturesDir(context);
                String str = "PrdShow_";
                if (fromType == 0) {
                    str = "PrdShow_";
                } else {
                    str = "TeamBuy";
                }
                // The name is the prefix plus the current time in milliseconds, for example
                // "TeamBuy" followed by the millisecond count.
                String shortFilename = str + System.currentTimeMillis();
                if (null != bmp) {
                    int result = BaseUtils.saveBitmapAsJpeg(context, bmp, path,
                            shortFilename);
                    // By the toasts chosen, 0 is success, -1 is a failure to create the directory,
                    // and any other value is a save failure.
                    if (0 == result) {
                        // This flag controls only the toasts; the QQ and welink paths pass false
                        // so saving stays silent.
                        if (showPermissionDialog) {
                            ToastUtils.getInstance().showShortToastResId(context,
                                    com.jallevio.client.framework.R.string.save_success);
                        }
                        // The path is rebuilt here as directory, slash, name and ".JPEG", so it
                        // must match the file saveBitmapAsJpeg writes.
                        savedImagePath = path + "/" + shortFilename + ".JPEG";
                    } else {
                        if (-1 == result) {
                            if (showPermissionDialog) {
                                ToastUtils.getInstance().showShortToastResId(context,
                                        com.jallevio.client.framework.R.string.share_createpath_fail);
                            }
                        } else {
                            if (showPermissionDialog) {
                                ToastUtils.getInstance().showShortToastResId(context,
                                        com.jallevio.client.framework.R.string.share_save_fail);
                            }
                        }
                    }
                }
            } else {
                Message message = Message.obtain();
                message.what = 164;
                message.obj =  "from_team";
                EventBus.getDefault().post(message);
            }
        }

    }
    private static final String TAG = "MiniProgramShareEvent";
    /**
     * 绑定商品信息
     *
     * @param groupInfo 商品实体类
     */
    public void bindGroupInfo(GroupInfo groupInfo) {
        if(groupInfo == null){
            return;
        }
        // Needs the poster views from initTeamShareViews; a null price or team-buy price leaves
        // its view as it was.
        final BigDecimal price = groupInfo.getPrice();
        final BigDecimal teamBuyPrice_detail = groupInfo.getTeamBuyPrice();
        LogMaker.Companion.info(TAG, "origalPrice :teamBuyPrice : ");
        // The original price gets the currency sign and a strike-through, while the team-buy price
        // below is shown without a sign.
        if (price != null) {
            //设置div的价格字体
            originalPriceView.setText(context.getString (R.string.common_cny_signal) +
                    StringUtils.trimTrailingZeros(price.toString()));
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.getPaint().setAntiAlias(true); // 抗锯齿
        }
        if (teamBuyPrice_detail != null) {
            //设置div拼团价格字体
            teamBuyPriceView.setText(StringUtils.trimTrailingZeros(teamBuyPrice_detail.toString()));
        }
        LogMaker.Companion.info(TAG, "fromType " + fromType);
        //商品图片
        if (fromType == 1) {
            String imagePath = BaseImageUtils.buildImageUrl(groupInfo.getPhotoPath(), "428_428_", groupInfo.getPhotoName());
            GlideUtils.loadWithAnimation(context, imagePath, productPicView, R.drawable.placeholder_white, false, false);
        } else {
            LogMaker.Companion.info(TAG, "getDefaultImgPath ");
            GlideUtils.loadWithAnimation(context, groupInfo.getDefaultImgPath() ,
                    productPicView, R.drawable.placeholder_white, false, false);
        }
        bindTeamBuyInfo(groupInfo);//初始化拼团信息模块
    }

    @Override
    public void onClick(View view) {
        // Each branch accepts the button id from both the no-screen and the screen layout.
        int id = view.getId();
        if (id == R.id.view_share_friends || id == R.id.view_share_screen_friends) {
            if (null != shareBitmap) {
                // The poster is compressed again before sharing, and the dialog closes only when
                // WeiXinUtil reports success.
                boolean isSucess = WeiXinUtil.shareBitmap(BaseUtils.compressBitmapToSize(shareBitmap, 120.0), true, context);
                if (isSucess) {
                    dismissDialog();
                }
            }
        } else if (id == R.id.view_share_weixin || id == R.id.view_share_screen_weixin) {
            // Sends the entity, whose image comes from captureMiniProgramBitmap, so this branch
            // does not need shareBitmap.
            boolean isSucess = WeiXinUtil.sendToMiniProgram(miniProgramEntity, context);
            if (isSucess) {
                dismissDialog();
            }
        } else if (id == R.id.view_share_save || id == R.id.view_share_screen_save) {
            if (null != shareBitmap) {
                // Passing true shows the save result toasts.
                saveBitmap(shareBitmap, true); // 保存图片
            }
        } else if (id == R.id.view_share_qq || id == R.id.view_share_screnn_qq) {
            if (null != shareBitmap) {
                shareToQQ(shareBitmap);
            }
        } else if (id == R.id.view_share_welink || id == R.id.view_share_screen_welink) {
            if (null != shareBitmap) {
                shareToWeLink(shareBitmap);
            }
        } else if (id == R.id.rl_dialog_dismiss || id == R.id.share_close) {
            dismissDialog();
        }
    }

    public final void hideUnsupportedShareViews() {
        // QQ and welink are hidden only when isPrivacyChecked returns true; the null checks allow
        // a call before the views are bound.
        if (!BaseUtils.isPrivacyChecked()) {
            return;
        }

        if (qqShareView != null) {
            qqShareView.setVisibility(View.GONE);
        }

        if (welinkShareView != null) {
            welinkShareView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化微信群拼团页面-分享到微信朋友圈弹框，设置弹框显示数据
     */
    public void bindShareFriendsData() {
        LogMaker.Companion.debug(TAG, "setShareFriendsData");
        // Needs the card views from initView and a non-null entity.
        if (crossGroup) {
            joinButton.setText(context.getResources().getString(R.string.cross_product_group));
            if (newPeople) {
                peopleCountShare.setText(context.getResources().getString(R.string.group_invite_new));
            } else {
                peopleCountShare.setText(context.getResources().getString(R.string.spell_anyone));
            }

            // When a product name is set, title and description are both overwritten with the same
            // formatted string.
            if(!TextUtils.isEmpty(productName)){
                miniProgramEntity.setTitle(context.getString(R.string.team_buy_save, productName));
                miniProgramEntity.setDescription(context.getString(R.string.team_buy_save, productName));
            }
        } else {
            joinButton.setText(context.getResources().getString(R.string.join_immediate));
            // The team-buy number serves both as the plural quantity and as the format argument.
            peopleCountShare.setText(context.getResources().getQuantityString(
                    R.plurals.group_size,miniProgramEntity.getTeamBuyNumber(),miniProgramEntity.getTeamBuyNumber()));
        }
        BigDecimal price = miniProgramEntity.getPrice();
        BigDecimal teamBuyPrice = miniProgramEntity.getTeamBuyPrice();
        String sbomPath = miniProgramEntity.getSbomPath();
        if (price != null) {
            originalPriceShare.setText(context.getResources().getString (R.string.common_cny_signal) +
                    StringUtils.trimTrailingZeros(price.toString()));
            // These flags replace all existing paint flags with strike-through plus anti-aliasing.
            originalPriceShare.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            originalPriceShare.getPaint().setAntiAlias(true); // 抗锯齿
        }
        if (teamBuyPrice != null) {
            groupPriceShare.setText(StringUtils.trimTrailingZeros(teamBuyPrice.toString()));
        }
        // The image loads only for a non-empty path, with no placeholder resource.
        if (!TextUtils.isEmpty(sbomPath)) {
            GlideUtils.loadWithAnimation(context, sbomPath,
                    shareProductImage, 0, false, false);
        }
    }

    public final void bindTeamBuyInfo(GroupInfo groupData) {
        // gbType 3 uses the share title, falling back to the product name, and limitNewPeople 1
        // picks the invite-new text; other types show the product name and a team-size plural.
        if (groupData.getGbType() == 3) {
            if (!TextUtils.isEmpty(groupData.getShareTitle())) {
                productNameView.setText(context.getString(R.string.team_buy_save, groupData.getShareTitle()));
            } else {
                productNameView.setText(context.getString(R.string.team_buy_save, groupData.getSbomName()));
            }
            if (groupData.getLimitNewPeople() == 1) {
                peopleSizeView.setText(context.getString(R.string.group_invite_new));
            } else {
                peopleSizeView.setText(context.getString(R.string.spell_anyone));
            }
        } else {
            productNameView.setText(context.getString(R.string.team_buy_save, groupData.getSbomName()));
            int count = groupData.getTeamBuyNumber();
            // For example, a team-buy number of 3 selects the plural form for 3 and inserts 3 into
            // it.
            peopleSizeView.setText(context.getResources().getQuantityString(R.plurals.team_size , count, count));
        }
    }

    /**
     * 分享到QQ
     */
    public final void shareToQQ(Bitmap bitmap) {
        // Both the QQ check and the Activity cast require an Activity context.
        if (AppUtils.isQqAvailableSilent(context)) {
            // 检查存储权限
            if (PermissionUtils.checkAndRequestPermission((Activity) context,
                    "android.permission.WRITE_EXTERNAL_STORAGE", 0)) {
                // savedImagePath changes only on a successful save, so a failed save ends the share
                // here.
                savedImagePath = null;
                saveBitmap(bitmap, false);
                if (BaseUtils.isEmpty(savedImagePath)) {
                    return;
                }
                // Shares the saved file, then closes the dialog.
                QQHelper.getInstance().shareLocalImage((Activity) context, savedImagePath);
                dismissDialog();
            }
        }
    }

    /**
     * 分享到WELink
     */
    public final void shareToWeLink(Bitmap bitmap) {
        // Without permission this returns while the request runs, and nothing is shared.
        if (!PermissionUtils.checkAndRequestPermission((Activity) context,
                "android.permission.WRITE_EXTERNAL_STORAGE", 0)) {
            return;
        }
        // 将图片保存到本地
        saveBitmap(bitmap, false);
        // 调用分享
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra("_welink_share_target", new String[]{"welink.im"});
        intent.setPackage("com.huawei.works");

        if (BaseUtils.isEmpty(savedImagePath)) {
            return;
        }
        LogMaker.Companion.info(TAG, "shareWeLink");
        File imageFile = new File(savedImagePath);
        Uri imageUri;
        // From API 24 a FileProvider content URI is needed, because file URIs passed to other apps
        // are rejected there; older versions use a file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(context, context.getPackageName()
                    + ".apkupdate.fileprovider", imageFile);
        } else {
            imageUri = Uri.fromFile(imageFile);
        }
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Starts the intent as a new task, then closes the dialog.
        ActivitySkipUtils.startActivityNewTask(context, intent);
        dismissDialog();
    }

    public void showShareDialog(boolean shareByMagicWindow) {
        // The flag picks between two layouts, and both go through the same view binding.
        if (shareByMagicWindow) {
            contentView = LayoutInflater.from(context).inflate(R.layout.teambuy_sharelayout_cross_group,null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.teambuy_sharelayout, null);
        }
        // Views are looked up again on every call, so fields point at the newest content view.
        initTeamShareViews(contentView);
        // An existing dialog is reused and keeps its original show listener.
        if (dialog == null) {
            dialog = new CustomJallevioDialog(context, R.style.newNormalDialog);
            JallevioDialogs.bindShowDismissListener(dialogShowChangeListener, dialog);
        }
        dialog.setContentView(contentView);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width and height are written into the window attributes before the ShareUtils calls
        // adjust full screen and bottom width.
        layoutParams.width = BaseUtils.getDialogWidth(context);
        layoutParams.height = BaseUtils.getBottomBarHeight(context);
        ShareUtils.setDialogFullScreen(dialog, context);
        ShareUtils.setDialogBottomWidth(dialog, context,
                teamShareContainer, WindowManager.LayoutParams.MATCH_PARENT);
        // A showing dialog just gets the new content instead of being shown twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // Only a tablet in portrait inside a magic window gets a 136 dp square product image and a
        // 376 dp poster height; the instanceof checks keep the casts from failing.
        if (DeviceUtils.isTablet(context)
                    && !ViewUtils.isLandscape(context)
                    && UIViewUtils.isInMagicWindow(context)) {
            ViewGroup.LayoutParams productPicLp = productPicView.getLayoutParams();
            if (productPicLp instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) productPicLp).width =
                    UIUtils.dpToPx(context, 136.0F);
                ((RelativeLayout.LayoutParams) productPicLp).height =
                    UIUtils.dpToPx(context, 136.0F);

                productPicView.setLayoutParams(productPicLp);
            }

            ViewGroup.LayoutParams teamBuyShareLayoutLp = teamBuyShareLayout.getLayoutParams();
            if (teamBuyShareLayoutLp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) teamBuyShareLayoutLp).height =
                    UIUtils.dpToPx(context, 376.0F);
                teamBuyShareLayout.setLayoutParams(teamBuyShareLayoutLp);
            }
        }
    }

    public final ProductManager getProductManager() {
        return ProductManager.getInstance();
    }

    public void setCrossGroup(boolean crossGroup) {
        this.crossGroup = crossGroup;
    }

    public void setNewPeople(boolean newPeople) {
        this.newPeople = newPeople;
    }

    public void setQrcodeBitmap(Bitmap qrcodeBitmap) {
        // A null bitmap is ignored; qrcodeView must already be bound by showShareDialog.
        if (qrcodeBitmap != null) {
            qrcodeView.setImageBitmap(qrcodeBitmap);
        }
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
