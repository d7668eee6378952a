/*
 * Builds and drives a bottom share dialog for a team-buy product. showDialog inflates a layout and
 * binds its views, bindGroupInfo and setQrcode fill them, createDialogBitmap renders the poster
 * area into shareBitmap, and onClick sends that bitmap or the mini-program entity to a share
 * target or saves it. A second view set, bound by initView, shows the mini-program card;
 * setShareFriendsData fills it from shareEntity, which is parsed out of shareEntityJson. Group
 * detail and QR code queries report to the RequestCallback given to the constructor. View fields
 * stay null until initViews or initView runs, so the binding methods need those first.
 */
package unnamed;

import com.jallevio.client.framework.utils.BaseImageUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.AssignTeamInfo;
import com.huawei.jallevio.data.bean.GroupInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.MiniProgramShareEntity;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;

import java.io.File;
import java.math.BigDecimal;
import com.jallevio.client.framework.utils.AppUtils;

public class TeamBuyShareDialog implements View.OnClickListener {

    /**
     * Passed to JallevioDialogHelper only when the dialog is first built, so it must be assigned
     * before showDialog; later calls reuse the dialog without binding again.
     */
    public IActivityDialogShowChangeListener dialogShowChangeListener;

    public Context context;

    /**
     * Raw JSON of the mini-program share entity; loadShareContent does nothing when it is blank.
     */
    public String shareEntityJson;

    public MiniProgramShareEntity shareEntity;

    /**
     * Chooses behaviour by value: 1 makes initView load and query content and makes bindGroupInfo
     * build the picture URL from path and name, 0 names saved files with the PrdShow_ prefix, and
     * other values take the remaining branches.
     */
    public int fromType;

    public ViewGroup rootLayout;

    public LinearLayout weixinView;

    public LinearLayout friendsView;

    public LinearLayout qqView;

    public LinearLayout saveView;

    public LinearLayout welinkView;

    public RelativeLayout dismissLayout;

    public ImageView closeButton;

    public ImageView qrcodeView;

    public ImageView prdPicView;

    public TextView originalPriceView;

    public TextView teamBuyPriceView;

    public TextView prdNameView;

    public TextView peopleSizeView;

    public RelativeLayout teamBuyShareLayout;

    public LinearLayout teamBuyContainer;

    public View dialogView;

    public Dialog dialog;

    /**
     * Poster image set by createDialogBitmap; the friends, save, qqView and welinkView clicks do
     * nothing while it is null.
     */
    public Bitmap shareBitmap;

    public TextView originalPriceShare;

    public TextView groupPriceShare;

    public TextView peopleTextView;

    public TextView joinImmediateView;

    public ImageView prdImage;

    /**
     * Receives the results of the group detail and QR code queries started in queryGroupData.
     */
    public RequestCallback listener;

    /**
     * Path of the most recently saved image, written by the save callbacks.
     */
    public String sharePath;

    public RelativeLayout miniProgramView;

    /**
     * Read only by setShareFriendsData, together with newPeopleOnly and saveAmount, so all three
     * must be set before that runs.
     */
    public boolean crossGroup;

    public boolean newPeopleOnly;

    public String saveAmount;

    /**
     * Only stores its arguments; no view is touched until showDialog or initView.
     */
    public TeamBuyShareDialog(Context context, String shareEntityJson, LinearLayout teamBuyContainer, int fromType, RequestCallback listener) {
        this.context = context;
        this.shareEntityJson = shareEntityJson;
        this.teamBuyContainer = teamBuyContainer;
        this.fromType = fromType;
        this.listener = listener;
    }

    /**
     * A new layout is inflated and initViews rebinds every view field on each call, and it becomes
     * the content view. The Dialog is created only while dialog is null, and dismissDialog clears
     * it so the next call builds it again.
     */
    public void showDialog(final boolean isMiniProgram) {
        // Both layouts must contain every id that initViews looks up, since it uses the results
        // without null checks.
        if (isMiniProgram) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.teambuy_sharelayout_cross_group, null);
        } else {
            dialogView = LayoutInflater.from(context).inflate(R.layout.teambuy_sharelayout, null);
        }
        initViews(dialogView);
        if (dialog == null) {
            dialog = new LoadingDialog(context, R.style.newNormalDialog);
            JallevioDialogHelper.bindShowDismissListeners(dialogShowChangeListener,dialog);
        }
        dialog.setContentView(dialogView);
        // Width and height are written into the window's current attributes object before the
        // ShareUtils sizing helpers run.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = BaseUtils.getDialogWidth(context);
        lp.height = BaseUtils.getWindowHeight(context);
        ShareUtils.setDialogFullWidth(dialog, context);
        ShareUtils.setDialogBottomWidth(dialog, context, rootLayout, -1);
        // Guarding show lets a repeat call swap in the new content while the dialog is already
        // visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // Only a device that DeviceUtils reports as a tablet, that UIViewUtils does not treat as a
        // tablet and that is in a magic window gets the smaller fixed sizes: a 136dp square
        // picture and a 376dp tall share layout. Each resize is applied only when the parent
        // layout supplies the expected LayoutParams type.
        if (DeviceUtils.isTablet(context) && !UIViewUtils.isTablet(context)
            && UIViewUtils.isInMagicWindow(context)) {
            ViewGroup.LayoutParams layoutParams = prdPicView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.width = BaseUtils.dpToPx(context, 136.0F);
                params.height = BaseUtils.dpToPx(context, 136.0F);
                prdPicView.setLayoutParams(params);
            }

            ViewGroup.LayoutParams layoutParamsShare = teamBuyShareLayout.getLayoutParams();
            if (layoutParamsShare instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParamsShare;
                params.height = BaseUtils.dpToPx(context, 376.0F);
                teamBuyShareLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Nulling the field makes the next showDialog create a new Dialog and bind the show and
     * dismiss listeners again.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Copies miniProgramView's drawing cache before disabling it, because disabling discards the
     * cached bitmap. The copy is compressed with BaseUtils toward a 120.0 target and stored on
     * shareEntity, while the uncompressed copy is returned. Needs initView and shareEntity first;
     * returns null when no cache could be drawn.
     */
    public Bitmap getWxShareMiniProgramBitmap() {
        LogManager.Logger.debug("MiniProgramShareEvent", "getWxShareMiniProgram");
        miniProgramView.setDrawingCacheEnabled(true);
        Bitmap bitmap = miniProgramView.getDrawingCache();
        if (null == bitmap) {
            return null;
        }
        Bitmap shareBitmap = Bitmap.createBitmap(bitmap);
        miniProgramView.setDrawingCacheEnabled(false);
        Bitmap compressedBitmap = BaseUtils.compressBitmapToSize(shareBitmap, 120.0);
        shareEntity.setBmp(compressedBitmap);
        return shareBitmap;
    }

    /**
     * Runs the mini-program path in order: show the container, parse shareEntityJson, start the
     * queries, then fill the card. Each later step checks shareEntity, so on first use a parse
     * failure leaves the container hidden and the card untouched.
     */
    public final void loadShareContent() {
        if (BaseUtils.isBlankString(shareEntityJson)) {
            return;
        }
        teamBuyContainer.setVisibility(View.VISIBLE);
        parseShareEntity();
        queryGroupData();
        setShareFriendsData();
    }

    public final void parseShareEntity() {
        try {
            // Only a JsonSyntaxException is caught; when it fires, shareEntity keeps its prior
            // value and the container is hidden.
            shareEntity = new Gson().fromJson(shareEntityJson, MiniProgramShareEntity.class);
        } catch (JsonSyntaxException jsonSyntaxException) {
            teamBuyContainer.setVisibility(View.GONE);
            LogManager.Logger.info("MiniProgramShareEvent", "JsonSyntaxException");
        }
    }

    /**
     * Both queries use the same teamCode and report to listener; the second one also passes "1". A
     * missing entity or an empty teamCode hides the container instead.
     */
    public final void queryGroupData() {
        if (shareEntity != null) {
            String teamCode = shareEntity.getTeamCode();
            LogManager.Logger.info("MiniProgramShareEvent", "teamCode");
            if (!TextUtils.isEmpty(teamCode)) {
                getProductManager().queryGroupDetail(teamCode, listener);
                getProductManager().queryTeamBuyQRcode(teamCode, "1", listener);
            } else {
                teamBuyContainer.setVisibility(View.GONE);
            }
        } else {
            teamBuyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Unwraps the group info and ignores a null wrapper or a null group.
     */
    public void bindAssignTeamInfo(AssignTeamInfo assignTeamInfo) {
        if (assignTeamInfo != null) {
            GroupInfo groupInfo = assignTeamInfo.getGroupInfo();
            if (null != groupInfo){
                bindGroupInfo(groupInfo);
            }
        }
    }

    /**
     * Requires initViews to have bound the views. Example: price 5999 and team-buy price 4999 show
     * the currency symbol plus the formatted 5999 struck through, and the formatted 4999 with no
     * symbol.
     */
    public void bindGroupInfo(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }

        BigDecimal origalPrice = groupInfo.getPrice();
        BigDecimal teamBuyPrice = groupInfo.getTeamBuyPrice();
        LogManager.Logger.info("MiniProgramShareEvent", "origalPrice :teamBuyPrice : ");
        if (origalPrice != null) {
            originalPriceView.setText(context.getString(R.string.common_cny_signal) + CommonUtils2.formatPrice(origalPrice.toString()));
            // setFlags replaces every paint flag, so anti-aliasing has to be switched back on in
            // the next line.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.getPaint().setAntiAlias(true);
        }
        if (teamBuyPrice != null) {
            teamBuyPriceView.setText(CommonUtils2.formatPrice(teamBuyPrice.toString()));
        }
        LogManager.Logger.info("MiniProgramShareEvent", "fromType " + fromType);
        // fromType 1 builds the image URL from the photo path, the fixed 428_428_ segment and the
        // photo name; other types load the default image path as given.
        if (fromType == 1) {
            String buildUrl = BaseImageUtils.buildImageUrl(groupInfo.getPhotoPath(), "428_428_", groupInfo.getPhotoName());
            ImageLoader.loadWithOptions(context, buildUrl, prdPicView, R.drawable.placeholder_white, false, false);
        } else {
            LogManager.Logger.info("MiniProgramShareEvent", "getDefaultImgPath ");
            ImageLoader.loadWithOptions(context, groupInfo.getDefaultImgPath(), prdPicView, R.drawable.placeholder_white, false, false);
        }
        bindGroupTexts(groupInfo);
    }

    /**
     * bind group texts
     */
    public final void bindGroupTexts(GroupInfo groupInfo) {
        // gbType 3 uses the share title, falling back to the sbom name when empty, and picks the
        // new-people or anyone label by whether limitNewPeople equals 1. Any other type uses the
        // sbom name and a team_size plural of the team buy number, so with 3 the plural form for 3
        // is chosen and 3 is formatted into it.
        if (groupInfo.getGbType() == 3) {
            if (!TextUtils.isEmpty(groupInfo.getShareTitle())) {
                prdNameView.setText(context.getString(R.string.team_buy_save, groupInfo.getShareTitle()));
            } else {
                prdNameView.setText(context.getString(R.string.team_buy_save, groupInfo.getSbomName()));
            }
            if (groupInfo.getLimitNewPeople() == 1) {
                peopleSizeView.setText(context.getString(R.string.group_invite_new));
            } else {
                peopleSizeView.setText(context.getString(R.string.spell_anyone));
            }
        } else {
            prdNameView.setText(context.getString(R.string.team_buy_save, groupInfo.getSbomName()));
            peopleSizeView.setText(context.getResources().getQuantityString(
                R.plurals.team_size, groupInfo.getTeamBuyNumber(), groupInfo.getTeamBuyNumber()));
        }
    }

    /**
     * Rebinds every field to the freshly inflated view; the poster area is shown and the
     * screenshot area hidden on every call.
     */
    public final void initViews(View view) {
        rootLayout = view.findViewById(R.id.rl_team_share);
        LinearLayout noImageLayout = view.findViewById(R.id.share_no_screen);
        LinearLayout shareImageLayout = view.findViewById(R.id.ll_share_screen);
        noImageLayout.setVisibility(View.VISIBLE);
        shareImageLayout.setVisibility(View.GONE);
        weixinView = view.findViewById(R.id.view_share_weixin);
        friendsView = view.findViewById(R.id.view_share_friends);
        qqView = view.findViewById(R.id.view_share_qq);
        saveView = view.findViewById(R.id.view_share_save);
        welinkView = view.findViewById(R.id.view_share_welink);
        // welinkView is made visible when AppUtils.isWeLinkInstalled returns true, but
        // hideUnsupportedShare runs afterwards and can hide it again, so that order decides the
        // final state.
        if (AppUtils.isWeLinkInstalled(context)){
            welinkView.setVisibility(View.VISIBLE);
        }
        hideUnsupportedShare();
        // Share entries go through CommonShareClickWrap built around this listener, while the
        // dismiss area and close button call onClick directly.
        welinkView.setOnClickListener(new CommonShareClickWrap(this));
        dismissLayout = view.findViewById(R.id.rl_dialog_dismiss);
        closeButton = view.findViewById(R.id.share_close);
        qqView.setOnClickListener(new CommonShareClickWrap(this));
        weixinView.setOnClickListener(new CommonShareClickWrap(this));
        friendsView.setOnClickListener(new CommonShareClickWrap(this));
        saveView.setOnClickListener(new CommonShareClickWrap(this));
        dismissLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        qrcodeView = view.findViewById(R.id.qrcode_view);
        prdPicView = view.findViewById(R.id.prd_pic);
        originalPriceView = view.findViewById(R.id.original_price);
        teamBuyPriceView = view.findViewById(R.id.teambuy_price_tv);
        prdNameView = view.findViewById(R.id.prd_name);
        peopleSizeView = view.findViewById(R.id.people_size_tv);
        teamBuyShareLayout = view.findViewById(R.id.team_buy_share_layout);
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            ViewUtils3.addHorizontalPadding(teamBuyShareLayout);
        }
    }

    /**
     * Binds the mini-program card views from a separate view, then fills them. fromType 1 runs the
     * full loadShareContent path; any other type runs only setShareFriendsData, which needs
     * shareEntity already parsed.
     */
    public void initView(View view) {
        LogManager.Logger.info("MiniProgramShareEvent","分享initView");
        originalPriceShare = view.findViewById(R.id.original_price_share);
        groupPriceShare = view.findViewById(R.id.group_price_share);
        peopleTextView = view.findViewById(R.id.people_tv);
        joinImmediateView = view.findViewById(R.id.join_immediate);
        prdImage = view.findViewById(R.id.share_prd_img);
        miniProgramView = view.findViewById(R.id.share_mini_program_view);
        if (fromType == 1) {
            loadShareContent();
        } else {
            setShareFriendsData();
        }
    }

    public void setCrossGroup(boolean crossGroup) {
        this.crossGroup = crossGroup;
    }

    public void setNewPeopleOnly(boolean newPeopleOnly) {
        this.newPeopleOnly = newPeopleOnly;
    }

    /**
     * Needs initViews first, since qrcodeView is only bound there; a null bitmap leaves the
     * current image in place.
     */
    public void setQrcode(Bitmap qrcode){
        if (qrcode != null) {
            qrcodeView.setImageBitmap(qrcode);
        }
    }

    /**
     * Only stores the amount that setShareFriendsData puts into the cross-group title and
     * description; nothing changes on screen until that runs.
     */
    public void setShareTitle(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public void setShareFriendsData() {
        LogManager.Logger.debug("MiniProgramShareEvent","setShareFriendsData");
        // share entity is missing when the JSON could not be parsed
        if (shareEntity == null) {
            return;
        }
        // Cross-group cards use the cross-product label and a people label chosen by
        // newPeopleOnly, and when saveAmount is set they overwrite the entity's title and
        // description with it. Other cards use the join label and a group_size plural of the team
        // buy number.
        if (crossGroup) {
            joinImmediateView.setText(context.getResources().getString(R.string.cross_product_group));
            if (newPeopleOnly) {
                peopleTextView.setText(context.getResources().getString(R.string.group_invite_new));
            } else {
                peopleTextView.setText(context.getResources().getString(R.string.spell_anyone));
            }
            if (!TextUtils.isEmpty(saveAmount)) {
                shareEntity.setTitle(context.getString(R.string.team_buy_save, saveAmount));
                shareEntity.setDescription(context.getString(R.string.team_buy_save, saveAmount));
            }
        } else {
            joinImmediateView.setText(context.getResources().getString(R.string.join_immediate));
            peopleTextView.setText(context.getResources().getQuantityString(
                    R.plurals.group_size, shareEntity.getTeamBuyNumber(), shareEntity.getTeamBuyNumber()));
        }

        BigDecimal origalPrice = shareEntity.getPrice();
        BigDecimal teamBuyPrice = shareEntity.getTeamBuyPrice();
        String sbomPath = shareEntity.getSbomPath();

        if (origalPrice != null) {
            originalPriceShare.setText(context.getResources().getString(R.string.common_cny_signal) + CommonUtils2.formatPrice(origalPrice.toString()));
            // Here anti-aliasing is set together with strike-through, so the following
            // setAntiAlias only repeats it.
            originalPriceShare.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPriceShare.getPaint().setAntiAlias(true);
        }
        if (teamBuyPrice != null) {
            groupPriceShare.setText(CommonUtils2.formatPrice(teamBuyPrice.toString()));
        }
        // The product image loads only for a non-empty sbomPath, with 0 passed as the placeholder
        // resource.
        if (!TextUtils.isEmpty(sbomPath)) {
            ImageLoader.loadWithOptions(context, sbomPath, prdImage, 0, false, false);
        }
    }

    /**
     * Returns true only when an existing dialog was showing and is dismissed now. Unlike
     * dismissDialog it keeps the reference, so the next showDialog reuses the same Dialog.
     */
    public boolean dismissIfShowing() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Drops the poster reference unless it was already recycled, releases WeiXinUtil state, then
     * dismisses and drops the dialog.
     */
    public void release() {
        if (shareBitmap != null && !shareBitmap.isRecycled()){
            shareBitmap = null;
        }
        WeiXinUtil.relase();
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch matches both the dialog id and a screen-variant id. Only the friends and
        // weixin branches dismiss at once, and only when the share call returns true; shareToQq
        // and shareToWeLink dismiss from their save callbacks, and saving keeps the dialog open.
        if (id == R.id.view_share_friends || id == R.id.view_share_screen_friends) {
            // shareBitmap is compressed toward the 120.0 target before it goes to WeiXinUtil;
            // nothing happens until createDialogBitmap has produced it.
            if (shareBitmap != null && WeiXinUtil.shareBitmap(BaseUtils.compressBitmapToSize(shareBitmap, 120.0), true, context)) {
                dismissDialog();
            }
        } else if (id == R.id.view_share_weixin || id == R.id.view_share_screen_weixin) {
            // Sends shareEntity as a mini-program, so loadShareContent or setShareFriendsData must
            // have prepared it.
            if (WeiXinUtil.sendToMiniProgram(shareEntity, context)) {
                dismissDialog();
            }
        } else if (id == R.id.view_share_save || id == R.id.view_share_screen_save) {
            if (shareBitmap != null) {
                saveBitmap(shareBitmap, true, new FileUtils.ResultCallback() {
                    @Override
                    public void onResult(String path) {
                        sharePath = path;
                    }
                });
            }
        } else if (id == R.id.view_share_qq || id == R.id.view_share_screnn_qq) {
            if (shareBitmap != null) {
                shareToQq(shareBitmap);
            }
        } else if(id == R.id.view_share_welink || id == R.id.view_share_screen_welink){
            if (shareBitmap != null){
                shareToWeLink(shareBitmap);
            }
        } else if (id == R.id.rl_dialog_dismiss || id == R.id.share_close) {
            dismissDialog();
        }
    }

    /**
     * Returns without saving, and so without calling back, when context is not an Activity or the
     * bitmap is null. fromType sets the name prefix: fromType 1 at time 12345 gives
     * TeamBuy12345.JPEG, and fromType 0 gives PrdShow_12345.JPEG. The saved path goes to callback,
     * or into sharePath when callback is null.
     */
    public void saveBitmap(Bitmap bitmap,
                           boolean needDisplay,
                           final FileUtils.ResultCallback callback){
        if (!(context instanceof Activity)) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        String timeSaveName = ((fromType == 0) ? "PrdShow_" : "TeamBuy") + System.currentTimeMillis() + ".JPEG";
        FileUtils.saveBitmapWithCallback(context, bitmap, timeSaveName, needDisplay, new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                if (callback != null) {
                    callback.onResult(path);
                }else {
                    sharePath = path;
                }
            }
        });
    }

    /**
     * Create Bitmap
     */
    public Bitmap createDialogBitmap() {
       // Copies the layout's drawing cache before disabling it, since disabling discards the
       // cached bitmap. The copy goes to ShareUtils.renderPosterBitmap and the result is kept in
       // shareBitmap for the click handlers. Returns null, leaving shareBitmap unchanged, when the
       // layout is unbound or draws no cache.
       if (null == teamBuyShareLayout){
           return null;
       }
        teamBuyShareLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = teamBuyShareLayout.getDrawingCache();
        if (bitmap == null) {
            return null;
        }
        shareBitmap = ShareUtils.renderPosterBitmap(context, Bitmap.createBitmap(bitmap));
        teamBuyShareLayout.setDrawingCacheEnabled(false);
         return shareBitmap;
    }

    public final ProductManager getProductManager() {
        return ProductManager.getInstance();
    }

    /**
     * Does nothing unless AppUtils.isQqAvailableSilent is true. The image is saved without
     * display, and the share and the dismissal happen in the callback. The Activity cast holds
     * because saveBitmap only calls back for an Activity context.
     */
    public final void shareToQq(Bitmap bitmap) {
        if (AppUtils.isQqAvailableSilent(context)){
            saveBitmap(bitmap, false, new FileUtils.ResultCallback() {
                @Override
                public void onResult(String path) {
                    sharePath = path;
                    if (TextUtils.isEmpty(sharePath)){return;}
                    ThirdPartyShareManager.getInstance().shareLocalImageOnly((Activity)context,sharePath);
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Saves the image without display, then sends it with an ACTION_SEND image intent to a fixed
     * package and share target. On Android 7.0 and later a FileProvider content Uri is used,
     * because handing a file Uri to another app throws there. A blank path stops the share and
     * keeps the dialog open.
     */
    public final void shareToWeLink(Bitmap bitmap){
        saveBitmap(bitmap, false, new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                sharePath = path;
                if (BaseUtils.isBlankString(sharePath)){return;}
                Intent intentFri = new Intent();
                intentFri.setAction("android.intent.action.SEND");
                intentFri.setType("image/*");
                intentFri.putExtra("_welink_share_target", new String[]{"welink.im"});
                intentFri.setPackage("com.huawei.works");
                LogManager.Logger.info("MiniProgramShareEvent","shareWeLink");
                File file = new File(sharePath);
                Uri fileUri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".apkupdate.fileprovider", file);
                } else {
                    fileUri = Uri.fromFile(file);
                }
                intentFri.putExtra(Intent.EXTRA_STREAM, fileUri);
                ActivitySkipUtils.startActivityNewTask(context, intentFri);
                dismissDialog();
            }
        });
    }

    /**
     * When BaseUtils.getSessionFlag is true, hides qqView and welinkView; the null checks allow a
     * call before those views are bound.
     */
    public final void hideUnsupportedShare() {
        if (!BaseUtils.getSessionFlag()) {
            return;
        }
        if (qqView != null) {
            qqView.setVisibility(View.GONE);
        }
        if (welinkView != null) {
            welinkView.setVisibility(View.GONE);
        }
    }
}
