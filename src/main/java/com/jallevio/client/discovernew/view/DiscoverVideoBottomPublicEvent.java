/*
 * A bottom action bar for one discover content item: it shows and handles the comment, like, share
 * and product buttons. getData binds a DiscoverContentDetail, sets button visibility from its
 * category, comment flag and recommend link, then asks the server for the comment count and checks
 * the account; both answers arrive later through callbacks that adjust the bar. Clicks go through
 * onClick to a like or dislike request, a share dialog, a comment popup, or a product page or
 * popup, and most of these also log an analytics event chosen by content type. Like results flip
 * the like flag on the shared mContentdetail, update the icon and count, and post a sync message
 * on EventBus. The popups and the share dialog are built when first needed, kept in fields, and
 * dropped by releasePopWindow, by an orientation change or for a child account.
 */
package com.jallevio.client.discovernew.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.uikit.LikeResponse;
import com.huawei.jallevio.data.bean.uikit.QueryCommentResq;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.discovernew.view.window.DiscoverMagPopwindow;
import com.jallevio.client.discovernew.view.window.DiscoverProductPopwindow;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountUtils;
import unnamed.AnalyticsBean;
import unnamed.LoginComponentUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ListUtils;
import unnamed.LoginUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.parses.AbstractParse;
import unnamed.PageUtils;
import unnamed.ShareNavigator;
import unnamed.RequestCallback;
import unnamed.ShareDialog;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ThumbsUpFormatter;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;

/**
 * discover bottom button
 *
 */
public class DiscoverVideoBottomPublicEvent extends RelativeLayout implements View.OnClickListener {
    /**
     * Maximum title length kept by subString for the share title and for the title part of the
     * Sina share text.
     */
    private static final int SHARE_TITLE_LENGTH = 30;

    /**
     * Maximum summary length kept in the Sina share text; the plain share content is not cut.
     */
    private static final int SHARE_SUMMARY_LENGTH = 50;

    /**
     * Result code that getdisSuccesslike treats as a state mismatch rather than a failure, so it
     * flips the local like state instead of showing an error toast.
     */
    private static final String LIKE_BUT_ALREADY_LIKED_ERROR = "5014003";

    private static final String DISLIKE_BUT_NOT_LIKED_ERROR = "5014004";

    /**
     * Kept for toasts, dialogs, requests and analytics; discovershare1 and queryUserLoginMsg cast
     * it to Activity.
     */
    private Context mContext;

    private ShareEntity shareEntity;

    private DiscoverMagPopwindow mPromotePrdPop;

    private ImageView mMagimg;

    private RelativeLayout mMassage;

    private TextView mMassagenumber;

    private TextView mMessageProbation;

    private ImageView mLike;

    private TextView mLikenumber;

    private RelativeLayout mShare;

    private LinearLayout mProduct;

    private TextView mProductText;

    /**
     * Product label text as inflated from the layout, captured once so getshowProductnumber can
     * restore it after the label was switched to the "to see" string.
     */
    private CharSequence mProductDefaultText;

    private TextView mProductnumber;

    private ShareDialog shareDialog;

    /**
     * The item bound by the last successful getData call. Every click handler reads it without a
     * null check, so getData must have run with a published detail before any button is pressed.
     */
    private DiscoverContentDetail mContentdetail;

    private String contentDetailId;

    private Integer contentDetailType;

    private DiscoverProductPopwindow mproductpop;

    /**
     * Page size and start id handed to DiscoverNewManager.queryComment; fromID is never assigned
     * here, so it stays null.
     */
    private Integer count = 10;

    private Long fromID;

    private String topicId = "";

    private ImageView mShareimg;

    private AnalyticsBean analyticsAddBean;

    /**
     * Category of the bound item: 2 shows the probation tip instead of a comment count, 5 hides
     * the comment button, and 6 hides both the comment and product buttons.
     */
    private int contentCategory;

    /**
     * Set to 1 on every like click and sent as text with the like or dislike request.
     */
    private int ccsItemType;
    private RelativeLayout mLayoutLike;

    /**
     * Orientation derived from ViewUtils3.isFullScreenGesture rather than from the Configuration
     * itself; onConfigurationChanged compares it with lastOrientation to detect a real change.
     */
    private int mCurrentOrientation;
    private int lastOrientation;
    /**
     * True when the item has no usable recommend app URL. The product button then lists the
     * recommended products; otherwise it opens that URL.
     */
    private boolean mIsEmptyLink;

    private Integer pageType;

    private Integer positionType;

    /**
     * Receives the comment count requested in getData. A null, non-success or failed response
     * leaves the comment number as it was.
     */
    private RequestCallback<QueryCommentResq> queryCommentResqCallback = new RequestCallback<QueryCommentResq>() {
        @Override
        public void onSuccess(QueryCommentResq queryCommentResq) {
            if (null == queryCommentResq || queryCommentResq.getSuccess() == null || !queryCommentResq.getSuccess()) {
                return;
            }
            getshowmassage(queryCommentResq.getAllCommentCount());
        }

        @Override
        public void onFail(int errorCode, String msg) {

        }
    };

    /**
     * Shared by the like and dislike requests. A response with isSuccess true goes to
     * getSuccesslike, any other response goes to getdisSuccesslike, and a transport failure only
     * shows a toast.
     */
    private RequestCallback<LikeResponse> likeCountResponseCallback = new RequestCallback<LikeResponse>() {
        @Override
        public void onSuccess(LikeResponse likeResponse) {

            if (null == likeResponse) {
                return;
            }

            if (likeResponse.isSuccess()) {
                getSuccesslike(likeResponse);
            } else {
                getdisSuccesslike(likeResponse);
            }
        }

        @Override
        public void onFail(int errorCode, String msg) {
            ToastUtils.getInstance().showToast(mContext, R.string.sslerror_toast_new);
        }
    };

    /**
     * Each constructor stores the context and calls initView, so all child views exist as soon as
     * the object is built.
     */
    public DiscoverVideoBottomPublicEvent(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public DiscoverVideoBottomPublicEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public DiscoverVideoBottomPublicEvent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }


    /**
     * Handles a response whose isSuccess is false. For either of the two result codes held in the
     * constants, the local like state is flipped as if the request had worked, and the shown count
     * is moved by one instead of being taken from the server. Any other code shows the error toast
     * and leaves the state unchanged.
     */
    private void getdisSuccesslike(LikeResponse likeReponse) {
        if (likeReponse.getResultCode().equals(LIKE_BUT_ALREADY_LIKED_ERROR) || likeReponse
            .getResultCode().equals(DISLIKE_BUT_NOT_LIKED_ERROR)) {
            // Captured before the flip because configLikeNum needs the old state to decide between
            // minus one and plus one.
            boolean lastLikeState = mContentdetail.isLike();
            if (mContentdetail.isLike()) {
                mLike.setBackgroundResource(R.drawable.click);
                mContentdetail.setLike(false);
                sendSyncMessage(false);
            } else {
                mLike.setBackgroundResource(R.drawable.click_red);
                mContentdetail.setLike(true);
                sendSyncMessage(true);
            }
            // 做本地点赞数+1,-1
            configLikeNum(lastLikeState);
        } else {
            ToastUtils.getInstance().showToast(mContext, R.string.sslerror_toast_new);
        }
    }


    // 做本地点赞数+1,-1
    private void configLikeNum(boolean lastLikeState) {
        // Works on the displayed text, not on the model count. A hidden number counts as "0". A
        // text with 万 is an abbreviated figure that cannot be stepped by one, so it is left
        // unchanged.
        try {
            String likeCount = "";
            CharSequence likeCountString = mLikenumber.getText();
            if (mLikenumber.getVisibility() != View.VISIBLE) {
                likeCount = "0";
            } else if (likeCountString instanceof String) {
                likeCount = (String) likeCountString;
            }
            if (likeCount.contains("万")) {
                return;
            }
            // For example, a shown " 12 " with lastLikeState true gives 12 - 1 = 11, shown as " 11
            // "; a hidden number with lastLikeState false gives 0 + 1 = 1.
            int finalLikeCount = AbstractParse.parseInt(likeCount.trim()) + (lastLikeState ? -1 : 1);
            // A result of zero or below hides the number instead of showing 0 or a negative value.
            if (finalLikeCount <= 0) {
                mLikenumber.setVisibility(GONE);
            } else {
                mLikenumber.setVisibility(View.VISIBLE);
                mLikenumber.setText(" " + String.valueOf(finalLikeCount) + " ");
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
            | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException
            | NumberFormatException e) {
            LogManager.Printer.log("DiscoverVideoBottomPublicEvent", "configLikeNum Exception occur");
        }
    }

    /**
     * The request matched the local state, so the flag is simply toggled and the count is taken
     * from the server response instead of being computed locally.
     */
    private void getSuccesslike(LikeResponse likeReponse) {
        mContentdetail.setLikeCount(likeReponse.getCount() + "");
        if (mContentdetail.isLike()) {
            mLike.setBackgroundResource(R.drawable.click);
            mContentdetail.setLike(false);
            sendSyncMessage(false);
        } else {
            mLike.setBackgroundResource(R.drawable.click_red);
            mContentdetail.setLike(true);
            sendSyncMessage(true);
        }

        // Zero or negative server counts hide the number; positive ones go through
        // ThumbsUpFormatter, unlike the locally adjusted count in configLikeNum, which shows the
        // raw digits.
        if (likeReponse.getCount() <= 0) {
            mLikenumber.setVisibility(View.GONE);
        } else {
            mLikenumber.setVisibility(View.VISIBLE);
            mLikenumber.setText(ThumbsUpFormatter.formatCount(likeReponse.getCount() + ""));
        }
        mContentdetail.setLikeCount(likeReponse.getCount() + "");
    }

    // 专门为了待会需要做同步Like的Message传递的事情
    private void sendSyncMessage(boolean likeFlag) {
        // Message is used only as a carrier for an EventBus post, not sent through a Handler.
        try {
            Message msg = Message.obtain();
            // A like sends the whole detail as JSON so receivers can add the item; an unlike sends
            // only the content id. arg1 tells them apart: 3 for like, 4 for unlike.
            if (likeFlag) {
                Gson gson = new Gson();
                msg.obj = gson.toJson(mContentdetail);
            } else {
                msg.obj = mContentdetail.getContentId();
            }
            msg.what = 210;
            msg.arg1 = likeFlag ? 3 : 4;
            EventBus.getDefault().post(msg);
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
            | NullPointerException | UnsupportedOperationException | SecurityException
            | JsonParseException | NumberFormatException e) {
            LogManager.Printer.log("DiscoverVideoBottomPublicEvent", "sendSyncMessage Exception occur");
        }
    }

    private void initView() {
        // Inflates the layout into this view itself, so the findViewById calls below search its
        // children.
        inflate(getContext(), R.layout.discover_bottom, this);
        mMagimg = findViewById(R.id.discover_massage_img);
        mMassage = findViewById(R.id.discover_massage);
        mLayoutLike = findViewById(R.id.rl_discover_like);

        mShareimg = findViewById(R.id.discover_share_img);
        mShareimg.setBackgroundResource(R.drawable.discover_share);

        mMagimg.setBackgroundResource(R.drawable.massage);
        // Listeners go on the comment container, the like icon, the share container and the
        // product container; onClick tells them apart by view id.
        mMassage.setOnClickListener(this);

        mMessageProbation = findViewById(R.id.discover_massage_probation_tips);
        mMassagenumber = findViewById(R.id.discover_massage_number);
        mLike = findViewById(R.id.discover_like);
        mLike.setOnClickListener(this);
        mLikenumber = findViewById(R.id.discover_like_number);
        mShare = findViewById(R.id.discover_share);
        mShare.setOnClickListener(this);
        mProduct = findViewById(R.id.discover_product);
        mProduct.setOnClickListener(this);
        mProductText = findViewById(R.id.discover_product_text);
        mProductDefaultText = mProductText.getText();
        mProductnumber = findViewById(R.id.discover_product_number);
        // Starts both orientation fields at the same value so the first onConfigurationChanged
        // acts only if the value really changed.
        mCurrentOrientation =
            ViewUtils3.isFullScreenGesture(getContext()) ? Configuration.ORIENTATION_LANDSCAPE
                : Configuration.ORIENTATION_PORTRAIT;
        lastOrientation = mCurrentOrientation;

        setFontSize();
    }

    private void setFontSize() {
        // Small counts and the probation tip use 10, the product label and count use 16, before
        // FontUtils applies its scaling.
        FontUtils.setTextSizeScaled(mMessageProbation, 10.0F);
        FontUtils.setTextSizeScaled(mMassagenumber, 10.0F);
        FontUtils.setTextSizeScaled(mLikenumber, 10.0F);
        FontUtils.setTextSizeScaled(mProductText, 16.0F);
        FontUtils.setTextSizeScaled(mProductnumber, 16.0F);
    }

    /**
     * Entry point that binds an item. A null or unpublished item hides the whole bar and keeps the
     * previously bound detail. The order matters: the comment button visibility is set before the
     * category overrides, mIsEmptyLink is set before getshowProductnumber reads it, and the
     * analytics bean is built before any click or popup can use it.
     */
    public void getData(DiscoverContentDetail discoverContentDetail, int pageType, int positionType) {

        if (discoverContentDetail == null) {
            setVisibility(View.GONE);
            return;
        }

        if (!discoverContentDetail.isPublished()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        mContentdetail = discoverContentDetail;
        this.pageType = pageType;
        this.positionType = positionType;

        contentDetailId = mContentdetail.getContentId();
        contentDetailType = mContentdetail.getContentType();
        contentCategory = mContentdetail.getContentCategory();
        // The comment flag decides first; categories 5 and 6 then force the button off whatever
        // the flag says.
        mMassage.setVisibility(mContentdetail.isCommentEnabled() ? VISIBLE : GONE);
        if (contentCategory == 5) {
            mMassage.setVisibility(View.GONE);
        }
        if (contentCategory == 6) {

            mMassage.setVisibility(View.GONE);
            mProduct.setVisibility(View.GONE);
        }

        // Only a recommend URL with a non-blank app URL counts; a present but blank one leaves
        // recommendUrl null, so mIsEmptyLink becomes true.
        String recommendUrl = null;
        if (mContentdetail.getRecommendUrl() != null && !BaseUtils
            .isBlankString(mContentdetail.getRecommendUrl().getAppUrl())) {
            recommendUrl = mContentdetail.getRecommendUrl().getAppUrl();
        }
        // 控制商品按钮是否显示
        mIsEmptyLink = BaseUtils.isBlankString(recommendUrl);

        setAnalyticsDiscoverBean();

        // Asynchronous; the count is shown later by queryCommentResqCallback through
        // getshowmassage.
        DiscoverNewManager.queryComment(mContentdetail.getContentId(), count, fromID, 1, queryCommentResqCallback);

        getshowLikenumber();

        getshowProductnumber();

        getshowlike();
        // Runs after the bar is set up, so a child account can hide the comment and like controls
        // that the lines above just made visible.
        LoginComponentUtils.queryUserInfo(account -> refreshChildAccount(CommonUtils.isConsumeYearValid(account)));
    }

    /**
     * A true value hides the comment and like controls and throws away the comment popup. A false
     * value shows the like control again and restores the comment button by the same rules getData
     * uses, including the category 5 and 6 exclusion and the comment flag. The null checks cover a
     * call that arrives before the views exist.
     */
    public void refreshChildAccount(boolean isChildAccount) {
        if (null == mMassage || null == mLayoutLike) {
            return;
        }
        if (isChildAccount) {
            mMassage.setVisibility(View.GONE);
            mLayoutLike.setVisibility(View.GONE);
            if (mPromotePrdPop != null) {
                mPromotePrdPop.releasePopWindow();
            }
            mPromotePrdPop = null;
        } else {
            mLayoutLike.setVisibility(View.VISIBLE);
            if (contentCategory != 5 && contentCategory != 6) {
                mMassage.setVisibility(mContentdetail != null && mContentdetail.isCommentEnabled() ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Category 2 shows the probation tip in place of any count. Otherwise null or 0 hides the
     * number, and for example 15 is shown through ThumbsUpFormatter as formatted "15".
     */
    public void getshowmassage(Integer massagenumber) {

        if (contentCategory == 2) {
            mMessageProbation.setVisibility(View.VISIBLE);
            mMassagenumber.setVisibility(View.GONE);
            return;
        }
        mMessageProbation.setVisibility(View.GONE);
        if (massagenumber == null || massagenumber == 0) {
            mMassagenumber.setVisibility(View.GONE);
            return;
        }
        mMassagenumber.setVisibility(View.VISIBLE);

        mMassagenumber.setText(ThumbsUpFormatter.formatCount(massagenumber + ""));
    }

    private void getshowLikenumber() {
        try {
            // A null count or the exact text "0" hides the number. Other text goes on to
            // showLikenumber.
            if (mContentdetail.getLikeCount() == null || "0".equals(mContentdetail.getLikeCount())) {
                mLikenumber.setVisibility(View.GONE);
                return;
            }

            showLikenumber();
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
            | NullPointerException | UnsupportedOperationException | SecurityException
            | JsonParseException | NumberFormatException e) {
            LogManager.Printer.log("DiscoverVideoBottomPublicEvent", "getshowLikenumber Exception occur");
        }
    }

    /**
     * A count text starting with "-" is treated as invalid: the number is hidden and the model is
     * reset to "0" and not liked. Otherwise texts longer than six characters are shown as they
     * are, and shorter ones get a space on each side, for example "42" becomes " 42 ".
     */
    private void showLikenumber() {
        if (mContentdetail.getLikeCount().startsWith("-")) {
            mLikenumber.setVisibility(View.GONE);
            mContentdetail.setLikeCount("0");
            mContentdetail.setLike(false);
        } else {
            mLikenumber.setVisibility(View.VISIBLE);
            if (mContentdetail.getLikeCount().length() > 6) {
                mLikenumber.setText(mContentdetail.getLikeCount());
            } else {
                mLikenumber.setText(" " + mContentdetail.getLikeCount() + " ");
            }
        }
    }

    /**
     * With no recommend link the button lists the products and shows how many there are, for
     * example three products give "( 3 )". No products hides the button. With a link the button
     * shows the "to see" text and no count. Category 6 returns early in both branches and leaves
     * the button hidden as getData set it.
     */
    private void getshowProductnumber() {
        if (mIsEmptyLink) {
            if (mContentdetail.getRecommendProduct() == null || mContentdetail.getRecommendProduct().size() == 0) {
                LogManager.Printer.log("tmp_ppp", pageType + "==" + positionType);
                mProduct.setVisibility(View.GONE);
                return;
            }
            if (contentCategory == 6) {
                return;
            }
            mProduct.setVisibility(View.VISIBLE);
            mProductnumber.setVisibility(View.VISIBLE);
            mProductText.setText(mProductDefaultText);
            mProductnumber.setText("( " + mContentdetail.getRecommendProduct().size() + " )");
        } else {
            if (contentCategory == 6) {
                return;
            }
            mProduct.setVisibility(View.VISIBLE);
            mProductnumber.setVisibility(View.GONE);
            mProductText.setText(getContext().getResources().getString(R.string.bottom_public_to_see));
        }
    }

    /**
     * Sets only the icon from the model flag; the count is handled separately.
     */
    private void getshowlike() {
        if (mContentdetail.isLike()) {
            mLike.setBackgroundResource(R.drawable.click_red);
        } else {
            mLike.setBackgroundResource(R.drawable.click);
        }
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that BaseUtils.isRepeatClickDefault reports as repeats within its window,
        // so one tap cannot send two requests or open two popups.
        if (BaseUtils.isRepeatClickDefault(44)) {
            return;
        }

        int id = v.getId();
        if (id == R.id.discover_product) {
            showProductpop(mContentdetail.getRecommendProduct());
        } else if (id == R.id.discover_share) {
            discovershare(null, null);
            mHiAnalytics();
        } else if (id == R.id.discover_like) {
            ccsItemType = 1;
            // A logged-out user is sent to the native login with request code 98 instead, and the
            // like is not sent.
            if (isLoginUtils()) {
                onlikeclick();
            } else {
                int loginRequestCode = 98;
                LoginComponentUtils.nativeLoginForResult(mContext, loginRequestCode);
            }
        } else if (id == R.id.discover_massage) {
            showMagPop();
        } else {
            LogManager.Printer.log("DiscoverVideoBottomPublicEvent", "onClick else");
        }
    }

    /**
     * Builds a new ShareEntity on each call unless a share dialog is already showing. The dialog
     * opens only when mContext is an Activity, since discovershare1 casts it. Both listeners may
     * be null, as the share button passes them.
     */
    public void discovershare(IActivityDialogShowChangeListener iActivityDialogShowChangeListener,
        ShareDialog.ShareActionListener shareActionListener) {
        if (null != shareDialog && shareDialog.isShowing()) {
            return;
        }
        shareEntity = new ShareEntity();
        shareEntity.setPictureUrl(getSharePhoto());
        shareEntity.setShareTitle(subString(getShareTitle(), SHARE_TITLE_LENGTH));
        shareEntity.setShareContent(getShareSummary());

        // The Sina text is the title cut to 30 characters in quotes, a full-width comma, then the
        // summary cut to 50 characters.
        shareEntity
            .setShareSinaContent("\"" + subString(getShareTitle(), SHARE_TITLE_LENGTH) + "\"，" + subString(
                getShareSummary(),
                SHARE_SUMMARY_LENGTH));
        shareEntity.setPictureSinaUrl(getSharePhoto());
        shareEntity.setProductUrl(getShareUrl());
        shareEntity.setShareTo("1,2,3");
        shareEntity.setCenterThreeBt(true);
        shareEntity.setInitType(4398);
        if (mContext instanceof Activity) {
            discovershare1(iActivityDialogShowChangeListener, shareActionListener);
        }
    }

    /**
     * Returns the text unchanged when it is null, already short enough, or len is not positive.
     * For example, a 40-character title with len 30 keeps its first 30 characters.
     */
    private String subString(String text, int len) {
        if (null == text || len <= 0 || text.length() <= len) {
            return text;
        }

        return text.substring(0, len);
    }

    /**
     * Tries the share photo, then the cover, then the first picture, and returns an empty string
     * when none of them is set.
     */
    private String getSharePhoto() {
        String sharePhoto = "";
        if (mContentdetail.getShare() != null && !TextUtils.isEmpty(mContentdetail.getShare().getSharePhoto())) {
            sharePhoto = mContentdetail.getShare().getSharePhoto();
        } else if (!TextUtils.isEmpty(mContentdetail.getCoverUri())) {
            sharePhoto = mContentdetail.getCoverUri();
        } else if (mContentdetail.getPictures() != null && mContentdetail.getPictures().size() > 0
            && !TextUtils.isEmpty(mContentdetail.getPictures().get(0).getPictureUrl())) {
            sharePhoto = mContentdetail.getPictures().get(0).getPictureUrl();
        }
        return sharePhoto;
    }

    private String getShareTitle() {
        String shareTitle;
        // The article title is used whenever it is non-null, even if it is empty; only a null
        // title falls back to the default string.
        if (mContentdetail.getShare() != null && !TextUtils.isEmpty(mContentdetail.getShare().getShareTitle())) {
            // 有专属的分享副标题
            shareTitle = mContentdetail.getShare().getShareTitle();
        } else if (mContentdetail.getTitle() != null) {
            // 使用文章标题
            shareTitle = mContentdetail.getTitle();
        } else {
            // 使用默认标题
            shareTitle = getResources().getString(R.string.default_share_title);
        }
        return shareTitle;
    }

    private String getShareSummary() {
        // 分享内容
        String shareSummary;
        if (mContentdetail.getShare() != null && !TextUtils.isEmpty(mContentdetail.getShare().getShareContent())) {
            shareSummary = mContentdetail.getShare().getShareContent();
        } else if (!TextUtils.isEmpty(mContentdetail.getSummary())) {
            shareSummary = mContentdetail.getSummary();
        } else {
            shareSummary = getResources().getString(R.string.default_share_summary);
        }
        return shareSummary;
    }

    /**
     * Without a share URL it builds the discover page URL with this item's contentId appended as a
     * query parameter.
     */
    private String getShareUrl() {
        String shareUrl;
        if (mContentdetail.getShare() != null && !TextUtils.isEmpty(mContentdetail.getShare().getShareUrl())) {
            // 分享链接
            shareUrl = mContentdetail.getShare().getShareUrl();
        } else {
            shareUrl = URLConstants.getDiscoverUrl() + "&contentId=" + mContentdetail.getContentId();
        }
        return shareUrl;
    }

    private void discovershare1(IActivityDialogShowChangeListener iActivityDialogShowChangeListener,
        ShareDialog.ShareActionListener shareActionListener) {
        Activity activity = (Activity) mContext;
        // The click listener handed to the dialog only dismisses it again when it is still
        // showing.
        shareDialog = new ShareDialog(activity, shareEntity, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismissDialog();

                }
            }
        }, iActivityDialogShowChangeListener, null, shareActionListener);
        shareDialog.setSourceInfo(mContentdetail.getContentType(), mContentdetail.getContentId());
        // Attaches the bean built in setAnalyticsDiscoverBean, so share analytics carry the same
        // uid, type, category, source and topic as the other events.
        shareDialog.setParams(analyticsAddBean);
        shareDialog.show();
    }

    /**
     * A liked item sends a dislike request straight away. An unliked item first goes through
     * queryUserLoginMsg, which may block the like for a minor account. The UI changes only when
     * likeCountResponseCallback answers, not here.
     */
    public void onlikeclick() {
        if (mContentdetail.isLike()) {
            DiscoverNewManager.dislike(mContext, contentDetailId, ccsItemType + "", likeCountResponseCallback);

            // The event id is chosen by content type 0, 1 or 2, and the second argument "2" marks
            // an unlike; any other type is only logged.
            if (mContentdetail.getContentType() == 0) {
                HiAnalyticsControl.onEvent(mContext,
                    "100490401",
                    new HiAnalytcsDiscover(mContentdetail.getContentId(), "2")
                        .addNewParams(analyticsAddBean));
            } else if (mContentdetail.getContentType() == 1) {
                HiAnalyticsControl.onEvent(mContext,
                    "100480401",
                    new HiAnalytcsDiscover(mContentdetail.getContentId(), "2")
                        .addNewParams(analyticsAddBean));
            } else if (mContentdetail.getContentType() == 2) {
                HiAnalyticsControl.onEvent(mContext,
                    "100500401",
                    new HiAnalytcsDiscover(mContentdetail.getContentId(), "2")
                        .addNewParams(analyticsAddBean));
            } else {
                LogManager.Printer.log("DiscoverVideoBottomPublicEvent", "onlikeclick else");
            }
        } else {
            queryUserLoginMsg(mContext);
        }
    }

    private void queryUserLoginMsg(final Context context) {
        // When isConsumeYearValid holds, the like is refused and the minor dialog is shown with
        // the account's consume year; this is the same test getData uses to hide the like button.
        LoginComponentUtils.queryUserInfo(account -> {
            if (!CommonUtils.isConsumeYearValid(account)) {
                likeClick();
            } else {
                AccountUtils.showMinorDialog((Activity) context, new IActivityDialogShowChangeListener() {
                    @Override
                    public void mActivityDialogOnDismissListener(boolean flag, DialogInterface dialog) {
                    }
                }, account.getConsumeYear());
            }
        });
    }

    /**
     * Same event ids as the unlike branch of onlikeclick, but with "1" to mark a like.
     */
    private void likeClick() {
        DiscoverNewManager.like(mContext, contentDetailId, ccsItemType + "", likeCountResponseCallback);

        if (mContentdetail.getContentType() == 0) {
            HiAnalyticsControl.onEvent(mContext, "100490401",
                new HiAnalytcsDiscover(mContentdetail.getContentId(), "1")
                    .addNewParams(analyticsAddBean));
        } else if (mContentdetail.getContentType() == 1) {
            HiAnalyticsControl.onEvent(mContext, "100480401",
                new HiAnalytcsDiscover(mContentdetail.getContentId(), "1")
                    .addNewParams(analyticsAddBean));
        } else if (mContentdetail.getContentType() == 2) {
            HiAnalyticsControl.onEvent(mContext, "100500401",
                new HiAnalytcsDiscover(mContentdetail.getContentId(), "1")
                    .addNewParams(analyticsAddBean));
        } else {
            LogManager.Printer.log("DiscoverVideoBottomPublicEvent", "onlikeclick else");
        }
    }

    public boolean isLoginUtils() {
        return BaseUtils.isLoggedIn(mContext);
    }

    private void mHiAnalytics() {
        if (mContentdetail.getContentType() == 0) {
            HiAnalyticsControl.onEvent(mContext, "100490501",
                new HiAnalytcsDiscover(mContentdetail.getContentId()).addNewParams(analyticsAddBean));
        } else if (mContentdetail.getContentType() == 1) {
            HiAnalyticsControl.onEvent(mContext, "100480501",
                new HiAnalytcsDiscover(mContentdetail.getContentId()).addNewParams(analyticsAddBean));
        } else if (mContentdetail.getContentType() == 2) {
            HiAnalyticsControl.onEvent(mContext, "100500501",
                new HiAnalytcsDiscover(mContentdetail.getContentId()).addNewParams(analyticsAddBean));
        } else {
            LogManager.Printer.log("DiscoverVideoBottomPublicEvent", "mHiAnalytics else");
        }
    }

    /**
     * Logs the comment click, then builds the comment popup once and reuses it on later clicks
     * until a child account, an orientation change or releasePopWindow clears the field.
     */
    private void showMagPop() {
        if (mContentdetail.getContentType() == 0) {
            HiAnalyticsControl.onEvent(mContext, "100490302",
                new HiAnalytcsDiscover(mContentdetail.getContentId()).addNewParams(analyticsAddBean));
        } else if (mContentdetail.getContentType() == 1) {
            HiAnalyticsControl.onEvent(mContext, "100480301",
                new HiAnalytcsDiscover(mContentdetail.getContentId()).addNewParams(analyticsAddBean));
        } else if (mContentdetail.getContentType() == 2) {
            HiAnalyticsControl.onEvent(mContext, "100500301",
                new HiAnalytcsDiscover(mContentdetail.getContentId()).addNewParams(analyticsAddBean));
        } else {
            LogManager.Printer.log("DiscoverVideoBottomPublicEvent", "showMagPop else");
        }
        if (mPromotePrdPop == null) {
            PopupWindow.OnDismissListener dismisslistener = new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            };
            mPromotePrdPop = new DiscoverMagPopwindow(mContentdetail.getContentType(), mContext, mContentdetail,
                dismisslistener, analyticsAddBean);
            mPromotePrdPop.setContentCategory(mContentdetail.getContentCategory());
        }
        mPromotePrdPop.showAsDropDown(null, mContext);
    }

    /**
     * With a recommend link the button opens that URL and logs with an empty sku; only when there
     * is no link does it go on to the product list.
     */
    private void showProductpop(List<PrdRecommendDetailEntity> mlist) {
        if (!mIsEmptyLink) {
            if (mContentdetail.getRecommendUrl() == null) {
                return;
            }
            // 跳转到推荐的商品
            ShareNavigator.openUrl(getContext(), mContentdetail.getRecommendUrl().getAppUrl());
            hiAnalyticsControlClick(mlist, "");
            return;
        }

        openProductOrPop(mlist);
    }

    private void openProductOrPop(List<PrdRecommendDetailEntity> mlist) {
        String skuId = "";
        // Exactly one product opens its detail page directly and logs its sku code. Two or more
        // use the popup, which logs an empty sku.
        if (mlist.size() == 1) {
            PrdRecommendDetailEntity entity = mlist.get(0);
            skuId = entity.getSkuCode();
            PageUtils.toProductDetail(mContext, "" + entity.getProductId(), skuId, entity.getProductPageType());
        } else {
            // The popup keeps the list it was built with; a new list reaches it only after
            // releasePopWindow has cleared mproductpop.
            if (null == mproductpop) {
                setNewProductPop(mlist);
            }
            mproductpop.showAsDropDown(null);
        }
        hiAnalyticsControlClick(mlist, skuId);
    }

    private void setNewProductPop(List<PrdRecommendDetailEntity> mlist) {
        PopupWindow.OnDismissListener dismisslistener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        };
        mproductpop = new DiscoverProductPopwindow(mContentdetail, mContext, mlist, dismisslistener);
    }

    /**
     * Builds its own AnalyticsBean instead of reusing analyticsAddBean, because it also sets the
     * single-product flag. An unknown content type still sends the event, with an empty id.
     */
    private void hiAnalyticsControlClick(List<PrdRecommendDetailEntity> mlist, String skuId) {

        String analyticsId;

        int type = mContentdetail.getContentType();
        if (type == 0) {
            analyticsId = "100490201";
        } else if (type == 1) {
            analyticsId = "100480201";
        } else if (type == 2) {
            analyticsId = "100500201";
        } else {
            LogManager.Printer.log("DiscoverVideoBottomPublicEvent", "showProductpop else");
            analyticsId = "";
        }

        // skuid holds the product count as text, not a sku. For example, three products give "3"
        // and a single-product flag "n"; one product gives "1" and "y"; a null or empty list gives
        // "0" and "n".
        String skuid = BaseUtils.isListEmpty(mlist) ? "0" : String.valueOf(mlist.size());
        int productCount = BaseUtils.isListEmpty(mlist) ? 0 : mlist.size();
        AnalyticsBean analyticsDiscoverBean = new AnalyticsBean(mContentdetail.getUid(), mContentdetail
            .getContentType(), mContentdetail.getContentCategory(), mContentdetail.getSource(), topicId);
        analyticsDiscoverBean.setSingleProduct(productCount == 1 ? "y" : "n");
        HiAnalyticsControl.onEvent(mContext, analyticsId,
            new HiAnalytcsDiscover(mContentdetail.getContentId(), null, skuid, skuId, 0)
                .addNewParams(analyticsDiscoverBean));
    }

    /**
     * topicId is replaced only when the detail carries a non-empty topic id. The resulting bean is
     * attached to the share, like, comment popup and comment analytics events.
     */
    private void setAnalyticsDiscoverBean() {

        if (mContentdetail.getTopicDetail() != null && !TextUtils.isEmpty(mContentdetail.getTopicDetail().getTopicId
            ())) {
            topicId = mContentdetail.getTopicDetail().getTopicId();
        }
        analyticsAddBean = new AnalyticsBean(mContentdetail.getUid(), mContentdetail.getContentType(), mContentdetail
            .getContentCategory(), mContentdetail.getSource(), topicId);
    }

    /**
     * 屏幕旋转事件
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The fields are updated only when the derived orientation really changes, so repeated
        // configuration changes with the same value leave the popup alone.
        mCurrentOrientation =
            ViewUtils3.isFullScreenGesture(getContext()) ? Configuration.ORIENTATION_LANDSCAPE :
                Configuration.ORIENTATION_PORTRAIT;
        if (lastOrientation != mCurrentOrientation) {
            lastOrientation = mCurrentOrientation;
            if (mPromotePrdPop == null) {
                return;
            }

            // A visible comment popup is released and opened again, so it is rebuilt for the new
            // layout. A hidden one is just released, and the next showMagPop creates it again.
            if (mPromotePrdPop.isPopWindowShow()) {
                mPromotePrdPop.releasePopWindow();
                mPromotePrdPop = null;
                showMagPop();
            } else {
                mPromotePrdPop.releasePopWindow();
                mPromotePrdPop = null;
            }
        }
    }

    /**
     * 点赞状态重置
     */
    public void resetLikeState() {
        // Clears only the local like flag and icon; the count and the server are not changed, and
        // no sync message is posted.
        if (mContentdetail == null) {
            return;
        }
        if (mLike == null) {
            return;
        }
        mContentdetail.setLike(false);
        getshowlike();
    }

    /**
     * popwindow资源释放
     */
    public void releasePopWindow() {
        // Nulling each field after closing it makes the next share, comment or product click build
        // a fresh dialog or popup.
        ListUtils.releaseDialog(mContext);

        if (null != shareDialog) {
            shareDialog.dismissDialog();
        }
        shareDialog = null;

        if (null != mPromotePrdPop) {
            mPromotePrdPop.releasePopWindow();
        }
        mPromotePrdPop = null;

        if (null != mproductpop) {
            mproductpop.dismiss();
        }
        mproductpop = null;

    }
}
