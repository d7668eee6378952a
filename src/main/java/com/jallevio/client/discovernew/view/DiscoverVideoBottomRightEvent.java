/*
 * Drives the right-hand action column of a discover video item: comment, like, share and product
 * entries, each a view in one inflated layout. getData binds a DiscoverContentDetail and refreshes
 * every entry, and onClick sends each tap to the comment popup, a like or dislike request, the
 * share dialog or product navigation. The product, share and product-text clicks, and the like
 * click for a logged-in user, read mcontentdetail directly, so getData must bind an item first.
 * Like replies arrive in likeCountResponseCallback, which flips the stored like flag, redraws the
 * heart and count, and posts an EventBus message. The comment popup, product popup and share
 * dialog live in fields and are dropped by releasePopWindow, by binding a different item, or by an
 * orientation change.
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
import unnamed.LoginUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ListUtils;
import com.jallevio.client.framework.parses.AbstractParse;
import unnamed.PageUtils;
import unnamed.RecommendListView;
import unnamed.RequestCallback;
import unnamed.ShareDialog;
import unnamed.ThumbsUpFormatter;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;
import unnamed.LogManager;

public class DiscoverVideoBottomRightEvent extends RelativeLayout implements
        View.OnClickListener {
    private static final String TAG = "DiscoverVideoBottomRightEvent";
    private Context mContext;
    private RelativeLayout mMassage;
    private TextView mMassagenumber;
    private ImageView mLike;
    private TextView mLikenumber;
    private RelativeLayout mShare;
    private ShareDialog shareDialog;
    private ShareEntity shareEntity;
    private DiscoverMagPopwindow mMagpop;
    private DiscoverProductPopwindow mproductpop;

    /**
     * Not assigned anywhere in this class, so getData passes null for it to queryComment.
     */
    private Long fromID;

    /**
     * Passed as the count argument of every comment query started by getData.
     */
    private Integer count = 10;

    /**
     * Filled by setAnalyticsDiscoverBean from the item's topic detail and sent in both kinds of
     * AnalyticsBean built here.
     */
    private String topicId = "";

    /**
     * The bound item, set only by getData. The like handlers change its like flag and like count
     * in place, so it also holds this view's like state between taps.
     */
    private DiscoverContentDetail mcontentdetail;

    /**
     * Id of the bound item. getData compares it with the incoming item's id before overwriting it,
     * and like and dislike requests send it.
     */
    private String contentDetailId;
    private Integer contentDetailType;
    /**
     * Category 5 hides the comment entry; category 6 hides both the comment entry and the product
     * button. refreshChildAccount checks it so it does not show the comment entry again for these
     * two.
     */
    private int contentCategory;

    private RelativeLayout mProduct;
    private TextView mProductText;
    private TextView mProductnumber;
    private ImageView mMagimg;
    private ImageView mShareimg;
    /**
     * Set to 1 on each like tap and sent as a string with both like and dislike requests.
     */
    private int ccsItemType;
    /**
     * Longest share title kept; subString cuts anything longer, so a 45-character title becomes
     * its first 30 characters.
     */
    private static final int SHARE_TITLE_LENGTH = 30;
    /**
     * Longest summary kept, but only inside the text given to setShareSinaContent; the plain share
     * content keeps the full summary.
     */
    private static final int SHARE_SUMMARY_LENGTH = 50;
    private LinearLayout mLayout;
    /**
     * True when the item has no usable app link. It picks between the product count button and the
     * product text entry, and decides whether setMargins runs.
     */
    private boolean mIsEmptyLink;
    /**
     * Both codes are read by getdisSuccesslike as the server holding the opposite like state from
     * the local one, so it flips local state instead of showing an error toast.
     */
    private static final String LIKE_BUT_ALREADY_LIKED_ERROR = "5014003";
    private static final String DISLIKE_BUT_NOT_LIKED_ERROR = "5014004";

    /**
     * Receives the comment query started in getData. Only a reply whose success flag is true
     * updates the count; a failure or an unsuccessful reply leaves the number shown before.
     */
    private RequestCallback<QueryCommentResq> queryCommentResqCallback = new RequestCallback<QueryCommentResq>() {
        @Override
        public void onFail(int resultCode, String msg) {
            // do nothing
        }

        @Override
        public void onSuccess(QueryCommentResq data) {
            if (data != null && data.getSuccess() != null
                    && data.getSuccess()) {
                getshowmassage(data.getAllCommentCount());
            }
        }
    };

    /**
     * Shared by like and dislike requests. A failed request shows a toast. A reply with success
     * true applies the toggle, and an unsuccessful reply is checked for the two state-mismatch
     * codes.
     */
    private RequestCallback<LikeResponse> likeCountResponseCallback = new RequestCallback<LikeResponse>() {
        @Override
        public void onFail(int resultCode, String msg) {
            ToastUtils.getInstance().showToast(mContext, R.string.sslerror_toast_new);
        }

        @Override
        public void onSuccess(LikeResponse data) {
            if (data != null) {
                if (data.isSuccess()) {
                    getSuccesslike(data);
                } else {
                    getdisSuccesslike(data);
                }
            }
        }
    };

    /**
     * All three constructors store the context before initView, because the click handlers and
     * callbacks use mContext rather than getContext.
     */
    public DiscoverVideoBottomRightEvent(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DiscoverVideoBottomRightEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public DiscoverVideoBottomRightEvent(Context context, AttributeSet attrs,
                                         int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout into this view and attaches this class as the click listener for the
     * comment, like, share, product and product-text views. It also records the starting
     * orientation so onConfigurationChanged can tell when the mode changes.
     */
    private void initView() {

        inflate(getContext(), R.layout.discover_bottom_right, this);
        mMassage = findViewById(R.id.discover_new_massage);
        mLayoutLike = findViewById(R.id.rl_discover_like);
        mMagimg = findViewById(R.id.discover_new_massage_img);
        mShareimg = findViewById(R.id.discover_new_share_img);
        mShareimg.setBackgroundResource(R.drawable.ic_video_share);
        mMagimg.setBackgroundResource(R.drawable.ic_video_comment);
        mMassage.setOnClickListener(this);


        mMassagenumber = findViewById(R.id.discover_new_massage_number);
        mLike = findViewById(R.id.discover_new_like);
        mLike.setOnClickListener(this);

        mLikenumber = findViewById(R.id.discover_new_like_number);
        mShare = findViewById(R.id.discover_new_share);
        mShare.setOnClickListener(this);

        mProduct = findViewById(R.id.discover_new_product);
        mProductText = findViewById(R.id.discover_product_text);

        mProduct.setOnClickListener(this);
        mProductText.setOnClickListener(this);
        mProductnumber = findViewById(R.id.discover_new_product_number);
        mLayout = findViewById(R.id.layout);
        //初始化屏幕方向
        if (ViewUtils3.isFullScreenGesture(getContext())) {
            currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            currentOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
        // Starting both values equal means the first configuration change acts only if the
        // full-screen gesture result differs from the one taken here.
        lastOrientation = currentOrientation;
        setTextFontSize();
    }

    /**
     * Both hold the result of ViewUtils3.isFullScreenGesture mapped to landscape or portrait, not
     * the orientation carried by the Configuration.
     */
    private int currentOrientation;
    private int lastOrientation;

    private void setTextFontSize() {
        // Base sizes 10 and 16 go through FontUtils, which scales them; the other text views keep
        // their layout sizes.
        FontUtils.setTextSizeScaled(mProductnumber, 10);
        FontUtils.setTextSizeScaled(mProductText, 16);
    }

    /**
     * Binds an item and refreshes every entry. A null or unpublished item only hides the whole
     * view and leaves the earlier item bound. The two int arguments are stored in pageType and
     * positionType, which are read only by a log line in getshowProductnumber. The comment count
     * and account state update later, through callbacks.
     */
    public void getData(DiscoverContentDetail mcontentdetail, int click_locationType, int click_postionType) {

        if (mcontentdetail == null) {
            setVisibility(GONE);
            return;
        }
        if (!mcontentdetail.isPublished()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.mcontentdetail = mcontentdetail;
        // The app URL is passed on only when recommendUrl exists and its appUrl is not blank;
        // otherwise null is tested. So a missing recommendUrl, a blank URL or a null URL all give
        // true.
        mIsEmptyLink = BaseUtils.isBlankString(mcontentdetail.getRecommendUrl() == null || BaseUtils.isBlankString(mcontentdetail.getRecommendUrl().getAppUrl()) ? null : mcontentdetail.getRecommendUrl().getAppUrl());
        pageType = click_locationType;
        positionType = click_postionType;
        // Runs before contentDetailId is overwritten. A popup built earlier was made with the
        // previous item, so it is released and rebuilt on the next comment tap.
        if (mMagpop != null && !TextUtils.equals(contentDetailId, this.mcontentdetail.getContentId())) {
            mMagpop.releasePopWindow();
            mMagpop = null;
        }
        contentDetailId = this.mcontentdetail.getContentId();

        contentDetailType = this.mcontentdetail.getContentType();

        contentCategory = this.mcontentdetail.getContentCategory();

        LogManager.d(TAG, "isCommentEnabled: " + this.mcontentdetail.isCommentEnabled());

        // isCommentEnabled sets the comment entry first; categories 5 and 6 then force it hidden.
        mMassage.setVisibility(this.mcontentdetail.isCommentEnabled() ? VISIBLE : GONE);
        if (contentCategory == 5) {
            mMassage.setVisibility(View.GONE);
        }
        if (contentCategory == 6) {
            mMassage.setVisibility(View.GONE);
            mProduct.setVisibility(View.GONE);
        }

        // Must run before any analytics report, since showMagPop, the share dialog and the like
        // handlers all pass hiAnalyticsAddBean.
        setAnalyticsDiscoverBean();
        // The reply goes to queryCommentResqCallback, so the comment number changes only after the
        // request returns.
        DiscoverNewManager.queryComment(this.mcontentdetail.getContentId(),
                count, fromID, 1, queryCommentResqCallback);

        getshowLikenumber();
        getshowProductnumber();
        getshowlike();
        // Only items that have an app link get the extra margins from setMargins.
        if (!mIsEmptyLink) {
            setMargins();
        }
        // The isConsumeYearValid result is passed straight on as refreshChildAccount's flag, so
        // true hides the like and comment entries and false shows them.
        LoginComponentUtils.queryUserInfo(account -> refreshChildAccount(CommonUtils.isConsumeYearValid(account)));
    }

    // 获取评论数
    public void getshowmassage(Integer allCommentCount) {
        // Null and zero both hide the number. Any other value is turned into a string and
        // formatted by ThumbsUpFormatter.
        if (allCommentCount == null || allCommentCount == 0) {
            mMassagenumber.setVisibility(View.GONE);
        } else {

            mMassagenumber.setVisibility(View.VISIBLE);
            mMassagenumber.setText(ThumbsUpFormatter.formatCount(allCommentCount
                    + ""));
        }
    }

    // 点赞数
    private void getshowLikenumber() {
        // Catches the listed exceptions from getLikenumber and logs them, so a bad like count does
        // not stop the rest of getData.
        try {
            getLikenumber();
        } catch (ClassCastException
                | IllegalStateException
                | IndexOutOfBoundsException
                | OutOfMemoryError
                | NullPointerException
                | UnsupportedOperationException
                | SecurityException
                | JsonParseException
                | NumberFormatException e) {
            LogManager.e(TAG, "getshowLikenumber Exception occur");
        }
    }

    private void getLikenumber() {
        // The like count is a String here: null or exactly "0" hides the number.
        if (mcontentdetail.getLikeCount() == null
                || "0".equals(mcontentdetail.getLikeCount())) {
            mLikenumber.setVisibility(View.GONE);
        } else {
            // A negative count such as "-2" is reset on the item to "0" and marked unliked, so
            // later toggles start from zero.
            if (mcontentdetail.getLikeCount().startsWith("-")) {
                mcontentdetail.setLikeCount("0");
                mcontentdetail.setLike(false);
                mLikenumber.setVisibility(View.GONE);
            } else {
                mLikenumber.setVisibility(View.VISIBLE);
                // Counts longer than 6 characters are shown as they are. Shorter ones get one
                // space on each side, so "42" shows as " 42 ". configLikeNum later trims and
                // parses this text.
                if (mcontentdetail.getLikeCount().length() > 6) {
                    mLikenumber.setText(mcontentdetail.getLikeCount());
                } else {
                    mLikenumber.setText(" " + mcontentdetail.getLikeCount() + " "
                    );
                }
            }

        }
    }

    // 商品入口
    private void getshowProductnumber() {
        // Three outcomes. With no products, the product button is hidden and the text entry is
        // shown only if an app link exists. With products and no link, the count and the recommend
        // list are shown, the product button not for category 6. With products and a link, the
        // link wins and only the text entry is shown.
        if (mcontentdetail.getRecommendProduct() == null
                || mcontentdetail.getRecommendProduct().size() == 0) {
            LogManager.d(TAG, pageType + "==" + positionType);
            mProduct.setVisibility(View.GONE);
            // Each recommendCallback call is guarded because setRecommendCallback may not have run
            // yet.
            if (recommendCallback != null) {
                recommendCallback.setLoading(false);
            }
            if (!mIsEmptyLink) {
                mProductText.setVisibility(View.VISIBLE);
                if (recommendCallback != null) {
                    recommendCallback.setRefreshing(true);
                }
            }
            if (recommendCallback != null) {
                recommendCallback.hide();
            }
        } else {
            if (mIsEmptyLink) {
                mProduct.setVisibility(contentCategory == 6 ? View.GONE : View.VISIBLE);
                if (recommendCallback != null) {
                    recommendCallback.setLoading(true);
                }
                // The product count is padded like the like count, so three products show " 3 ".
                mProductnumber.setText(" "
                        + mcontentdetail.getRecommendProduct().size() + " "
                );
                if (recommendCallback != null) {
                    recommendCallback.showRecommendList(mcontentdetail.getRecommendProduct(), mcontentdetail.getRecommendProduct().size());
                }
            } else {
                mProduct.setVisibility(View.GONE);
                if (recommendCallback != null) {
                    recommendCallback.setLoading(false);
                }
                mProductText.setVisibility(View.VISIBLE);
                if (recommendCallback != null) {
                    recommendCallback.setRefreshing(true);
                }
            }

        }
    }

    // 是否点过赞
    private void getshowlike() {
        if (mcontentdetail.isLike()) {
            mLike.setBackgroundResource(R.drawable.ic_video_love_actived);
        } else {
            mLike.setBackgroundResource(R.drawable.ic_video_love);
        }
    }

    // 评论事件
    private void showMagPop() {
        // The only click path that returns early when no item is bound.
        if (mcontentdetail == null) {
            return;
        }

        // Content types 0, 1 and 2 each report their own event id; any other type only logs.
        if (mcontentdetail.getContentType() == 0) {
            HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                    "100490302",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId()).addNewParams(hiAnalyticsAddBean));
        } else if (mcontentdetail.getContentType() == 1) {
            HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                    "100480301",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId()).addNewParams(hiAnalyticsAddBean));
        } else if (mcontentdetail.getContentType() == 2) {
            HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                    "100500301",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId()).addNewParams(hiAnalyticsAddBean));
        } else {
            LogManager.d(TAG, "showMagPop else");
        }
        // The popup is built once with the item bound at that time and then reused. It is cleared
        // when a different item is bound, on rotation, on child-account refresh and in
        // releasePopWindow, so the next open rebuilds it.
        if (mMagpop == null) {
            mMagpop = new DiscoverMagPopwindow(
                    mcontentdetail.getContentType(), mContext,
                    mcontentdetail, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            }, hiAnalyticsAddBean);
        }
        // Shown with a null anchor and the context passed in.
        mMagpop.showAsDropDown(null, mContext);
    }

    // 判断是否登录
    public boolean isLoginUtils() {
        // onClick uses this to choose between sending the like and starting native login.
        return LoginUtils.isUserLoggedIn(mContext);
    }

    private String getShareUrl() {
        // The item's own non-empty share URL wins. Otherwise the id is appended to the discover
        // URL, so id 123 gives getDiscoverUrl() + "&contentId=123".
        if (mcontentdetail.getShare() != null && !TextUtils.isEmpty(mcontentdetail
                .getShare()
                .getShareUrl())) {
            return mcontentdetail
                    .getShare()
                    .getShareUrl();
        } else {
            return URLConstants.getDiscoverUrl() + "&contentId="
                    + mcontentdetail.getContentId();
        }
    }

    // 分享标题
    private String getShareTitle() {
        // Falls back from a non-empty share title to the item title, which is taken whenever it is
        // non-null, even if empty, and then to the default title resource.
        if (mcontentdetail.getShare() != null && !TextUtils.isEmpty(mcontentdetail.getShare()
                .getShareTitle())) {
            return mcontentdetail.getShare().getShareTitle();
        } else if (mcontentdetail.getTitle() != null) {
            return mcontentdetail.getTitle();
        } else {
            return getResources().getString(R.string.default_share_title);
        }

    }

    // 分享图片
    private String getSharePhoto() {
        // Returns an empty string, not null, when no source has a URL. The order is share photo,
        // then cover, then the first picture only; later pictures are not tried.
        String picUrl = "";
        if (mcontentdetail.getShare() != null
                && !TextUtils.isEmpty( mcontentdetail.getShare().getSharePhoto())) {
            picUrl = mcontentdetail.getShare().getSharePhoto();
        } else if (!TextUtils.isEmpty(mcontentdetail.getCoverUri())) {
            picUrl = mcontentdetail.getCoverUri();
        } else if (mcontentdetail.getPictures() != null) {
            if (mcontentdetail.getPictures().size() > 0
                    && !TextUtils.isEmpty(mcontentdetail.getPictures().get(0)
                    .getPictureUrl())) {
                picUrl = mcontentdetail.getPictures().get(0).getPictureUrl();
            }
        }
        return picUrl;
    }

    // 分享描述
    private String getShareSummary() {
        // Falls back from non-empty share content to a non-empty summary, then to the default
        // summary resource.
        if (mcontentdetail.getShare() != null && !TextUtils.isEmpty(mcontentdetail.getShare()
                .getShareContent())) {
            return mcontentdetail.getShare().getShareContent();
        } else if (!TextUtils.isEmpty(mcontentdetail.getSummary())) {
            return mcontentdetail.getSummary();
        } else {
            return getResources().getString(R.string.default_share_summary);
        }

    }

    /**
     * discover分享
     *
     * @param dialogShowChangeListener 分享dialog状态变化的监听器
     * @param shareActionListener      分享点击后dialog比如关闭回调给前端一些信息
     */
    public void discovershare(IActivityDialogShowChangeListener dialogShowChangeListener, ShareDialog.ShareActionListener shareActionListener) {
        // Builds nothing while a share dialog is showing, so a second tap does not open another
        // dialog. With a context that is not an Activity, the entity is built but nothing is
        // shown.
        if (shareDialog == null || !shareDialog.isShowing()) {
            LogManager.d(TAG, "discovershare shareDialog not null");
            shareEntity = new ShareEntity();
            shareEntity.setPictureUrl(getSharePhoto());
            shareEntity.setShareTitle(subString(getShareTitle(), SHARE_TITLE_LENGTH));
            shareEntity.setShareContent(getShareSummary());
            LogManager.d(TAG, "discovershare shareEntity setSina");
            // With title "Trip" and a long summary, the result is "\"Trip\"，" followed by the
            // first 50 summary characters. The title is cut to 30 characters first, and a
            // full-width comma joins the two parts.
            shareEntity
                    .setShareSinaContent("" + "\"" + subString(getShareTitle(), SHARE_TITLE_LENGTH) + "\"，" + subString(getShareSummary(), SHARE_SUMMARY_LENGTH));
            shareEntity.setPictureSinaUrl(getSharePhoto());
            shareEntity.setProductUrl(getShareUrl());
            LogManager.d(TAG, "discovershare shareEntity setThree");
            // The share targets, the center-button flag and the init type are fixed values handed
            // to ShareDialog unchanged.
            shareEntity.setShareTo("1,2,3");
            shareEntity.setCenterThreeBt(true);
            shareEntity.setInitType(4398);

            if (mContext instanceof Activity) {
                showDiscoverShare(dialogShowChangeListener, shareActionListener, (Activity) mContext);
            }
        }
    }

    private void showDiscoverShare(IActivityDialogShowChangeListener dialogShowChangeListener, ShareDialog.ShareActionListener shareActionListener, Activity context) {
        // A new dialog replaces the field on each call. Its click listener dismisses it only while
        // it is showing.
        shareDialog = new ShareDialog(context, shareEntity,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareDialog != null
                                && shareDialog.isShowing()) {
                            shareDialog.dismissDialog();
                        }
                    }
                }, dialogShowChangeListener, null, shareActionListener);

        // Source info and analytics params are set before show, so the dialog has them when it
        // opens.
        shareDialog.setSourceInfo(mcontentdetail.getContentType(), mcontentdetail.getContentId());
        shareDialog.setParams(hiAnalyticsAddBean);
        shareDialog.show();

    }

    /**
     * Both stored by getData and read only for logging.
     */
    private Integer pageType;
    private Integer positionType;

    // 点赞事件
    public void onlikeclick() {
        // A liked item sends the dislike at once. An unliked item goes through the account check
        // first, so only liking can be blocked by that check. In both cases the icon and count
        // change only when likeCountResponseCallback answers.
        if (mcontentdetail.isLike()) {
            DiscoverNewManager.dislike(mContext, contentDetailId, "" + ccsItemType, likeCountResponseCallback);
            if (mcontentdetail.getContentType() == 0) {
                LogManager.d(TAG, "onlikeclick dislike contentType=0");
                HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                        "100490401",
                        new HiAnalytcsDiscover(mcontentdetail.getContentId(), "2").addNewParams(hiAnalyticsAddBean));
            } else if (mcontentdetail.getContentType() == 1) {
                LogManager.d(TAG, "onlikeclick dislike contentType=1");
                HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                        "100480401",
                        new HiAnalytcsDiscover(mcontentdetail.getContentId(), "2").addNewParams(hiAnalyticsAddBean));
            } else if (mcontentdetail.getContentType() == 2) {
                LogManager.d(TAG, "onlikeclick dislike contentType=2");

                HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                        "100500401",
                        new HiAnalytcsDiscover(mcontentdetail.getContentId(), "2").addNewParams(hiAnalyticsAddBean));
            } else {
                LogManager.d(TAG, "onlikeclick dislike else");
            }

        } else {

            queryUserLoginMsg(mContext);

        }
    }

    private void queryUserLoginMsg(final Context context) {
        // When isConsumeYearValid is false the like goes ahead. When it is true, a dialog is shown
        // with the account's consume year and no request is sent. The context is cast to Activity,
        // so it must be one.
        LoginComponentUtils.queryUserInfo(account -> {
            if (!CommonUtils.isConsumeYearValid(account)) {
                likeClick();
            } else {
                AccountUtils.showMinorDialog(((Activity) context), new IActivityDialogShowChangeListener() {
                    @Override
                    public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialogInterface) {
                    }
                }, account.getConsumeYear());
            }
        });
    }


    private void likeClick() {
        // The request is sent before the analytics report; the screen is updated later by the
        // callback.
        DiscoverNewManager.like(mContext, contentDetailId, "" + ccsItemType, likeCountResponseCallback);
        if (mcontentdetail.getContentType() == 0) {
            LogManager.d(TAG, "onlikeclick like contentType=0");
            HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                    "100490401",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId(), "1").addNewParams(hiAnalyticsAddBean));
        } else if (mcontentdetail.getContentType() == 1) {
            LogManager.d(TAG, "onlikeclick like contentType=1");
            HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                    "100480401",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId(), "1").addNewParams(hiAnalyticsAddBean));
        } else if (mcontentdetail.getContentType() == 2) {
            LogManager.d(TAG, "onlikeclick like contentType=2");
            HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                    "100500401",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId(), "1").addNewParams(hiAnalyticsAddBean));
        } else {
            LogManager.d(TAG, "onlikeclick like else");
        }
    }

    /**
     * The server accepted the toggle, so the local flag flips to the other state and the count
     * from the reply replaces the local one. For example, an unliked item with reply count 12 gets
     * the filled heart, a like flag of true, an EventBus message with arg1 3 carrying the item's
     * JSON, and "12" formatted by ThumbsUpFormatter.
     */
    private void getSuccesslike(LikeResponse data) {
        mcontentdetail.setLikeCount("" + data.getCount());
        if (mcontentdetail.isLike()) {
            mLike.setBackgroundResource(R.drawable.ic_video_love);
            mcontentdetail.setLike(false);
            sendSyncMessage(false);
        } else {
            mLike.setBackgroundResource(R.drawable.ic_video_love_actived);
            mcontentdetail.setLike(true);
            sendSyncMessage(true);
        }
        // Zero or a negative count hides the number.
        if (data.getCount() <= 0L) {
            mLikenumber.setVisibility(View.GONE);
        } else {
            mLikenumber.setVisibility(View.VISIBLE);
            mLikenumber.setText(ThumbsUpFormatter.formatCount(data.getCount() + ""));
        }
        mcontentdetail.setLikeCount(data.getCount() + "");
    }

    private void getdisSuccesslike(LikeResponse data) {

        // Either mismatch code means the server already holds the state the user asked for, so
        // local state is flipped to match and the count is moved by one from the shown text. Any
        // other code only shows a toast.
        if (data.getResultCode().equals(LIKE_BUT_ALREADY_LIKED_ERROR) || data.getResultCode().equals(DISLIKE_BUT_NOT_LIKED_ERROR)) {
            // The value before the flip tells configLikeNum which way to go: if the item was
            // liked, the count drops by one.
            boolean like = mcontentdetail.isLike();
            if (mcontentdetail.isLike()) {
                mLike.setBackgroundResource(R.drawable.ic_video_love);
                mcontentdetail.setLike(false);
                sendSyncMessage(false);
            } else {
                mLike.setBackgroundResource(R.drawable.ic_video_love_actived);
                mcontentdetail.setLike(true);
                sendSyncMessage(true);

            }
            configLikeNum(like);
        } else {
            ToastUtils.getInstance().showToast(mContext, R.string.sslerror_toast_new);
        }

    }

    // 通过EventBus同步点赞状态：点赞时发送内容的JSON，取消点赞时发送内容ID
    private void sendSyncMessage(boolean isLike) {
        try {
            // what is fixed at 210, and arg1 is 3 for a like and 4 for a dislike, so a receiver
            // can tell how to read obj. A failure while building the JSON is caught and logged,
            // and the icon change already made stays.
            Message message = Message.obtain();
            if (isLike) {
                message.obj = new Gson().toJson(mcontentdetail);
            } else {
                message.obj = mcontentdetail.getContentId();
            }
            message.arg1 = isLike ? 3 : 4;
            message.what = 210;
            EventBus.getDefault().post(message);
        } catch (ClassCastException
                | IllegalStateException
                | IndexOutOfBoundsException
                | OutOfMemoryError
                | NullPointerException
                | UnsupportedOperationException
                | SecurityException
                | JsonParseException
                | NumberFormatException e) {
            LogManager.d(TAG, "sendSyncMessage Exception occur");
        }
    }


    /**
     * 点赞、取消点赞失败的处理 更新视频瀑布流数量
     *
     * @param like
     */
    private void configLikeNum(boolean like) {
        // Adjusts the number on screen, not the item's stored count. Text containing 万, the
        // ten-thousand unit, is left as it is because it cannot be moved by one. For example, " 12
        // " with like true becomes " 11 ", and " 1 " with like true reaches 0 and hides the
        // number.
        try {
            String likeText = "";
            CharSequence text = mLikenumber.getText();
            // Only plain String text is read. Other CharSequence types leave likeText empty.
            if (text instanceof String) {
                likeText = (String) text;
            }
            if (likeText.contains("万")) {
                return;
            }
            LogManager.i(TAG, "configLikeNum");
            int nums = AbstractParse.parseInt(likeText.trim());
            if (like) {
                nums--;
            } else {
                nums++;
            }
            if (nums <= 0) {
                mLikenumber.setVisibility(View.GONE);
                return;
            }
            String number = String.valueOf(nums);
            mLikenumber.setVisibility(View.VISIBLE);
            mLikenumber.setText(" " + number + " "
            );
        } catch (ClassCastException
                | IllegalStateException
                | IndexOutOfBoundsException
                | OutOfMemoryError
                | NullPointerException
                | UnsupportedOperationException
                | SecurityException
                | JsonParseException
                | NumberFormatException e) {
            LogManager.e(TAG, "configLikeNum Exception occur");
        }
    }

    /**
     * The flag is the isConsumeYearValid result from getData. False shows the like entry and
     * restores the comment entry from isCommentEnabled, except for categories 5 and 6. True hides
     * both entries and drops the comment popup so it is rebuilt later.
     */
    public void refreshChildAccount(boolean contentListEmpty) {
        // Returns early if either view has not been found.
        if (mMassage == null || mLayoutLike == null) {
            return;
        }
        if (!contentListEmpty) {
            mLayoutLike.setVisibility(View.VISIBLE);
            if (contentCategory != 5 && contentCategory != 6) {
                mMassage.setVisibility(mcontentdetail != null && mcontentdetail.isCommentEnabled() ? VISIBLE : GONE);
            }
        } else {
            mMassage.setVisibility(GONE);
            mLayoutLike.setVisibility(GONE);
            if (mMagpop != null) {
                mMagpop.releasePopWindow();
            }
            mMagpop = null;
        }
    }

    /**
     * Optional. getshowProductnumber skips the list updates while it is unset, so it should be set
     * before getData for the first bind to reach it.
     */
    public void setRecommendCallback(RecommendListView recommendCallback) {
        this.recommendCallback = recommendCallback;
    }

    private RecommendListView recommendCallback;

    /**
     * Dismisses and drops the share dialog, comment popup and product popup so none outlives the
     * host. ListUtils.releaseDialog runs first with the context.
     */
    public void releasePopWindow() {
        ListUtils.releaseDialog(mContext);

        if (shareDialog != null) {
            shareDialog.dismissDialog();
        }
        shareDialog = null;
        if (mMagpop != null) {
            mMagpop.releasePopWindow();
        }
        mMagpop = null;
        if (mproductpop != null) {
            mproductpop.dismiss();
        }
        mproductpop = null;
    }

    // 单商品进单商品，多商品进弹窗
    public void showProductPopWindow(List<PrdRecommendDetailEntity> list) {
        String skuCode = "";
        if (list.size() == 1) {
            PrdRecommendDetailEntity entity = list.get(0);
            skuCode = entity.getSkuCode();
            PageUtils.jumpProductDetail(mContext, entity.getProductId() + "", skuCode, entity.getProductPageType());
        } else {
            newProductPopWindow(list);
        }
        hiAnalyticsControlClick(list, skuCode);
    }

    private void showProductpop(List<PrdRecommendDetailEntity> mcontentdetaill) {
        showProductPopWindow(mcontentdetaill);
    }

    /**
     * Does the same as tapping the product text: it opens the item's app URL and reports with an
     * empty sku. A missing recommendUrl does nothing.
     */
    public void clickProductToSee() {
        if (mcontentdetail.getRecommendUrl() == null) {
            return;
        }
        PageUtils.startActivityByUrl(getContext(), mcontentdetail.getRecommendUrl()
                .getAppUrl());
        hiAnalyticsControlClick(mcontentdetail.getRecommendProduct(), "");
    }

    /**
     * Does the same as tapping the product button.
     */
    public void clickProductCart() {

        showProductpop(mcontentdetail.getRecommendProduct());

    }

    /**
     * The event id comes from the content type; other types keep an empty id and still report. A
     * fresh AnalyticsBean marks "y" only for exactly one product. Three products give productNum
     * "3" and "n"; a list that BaseUtils.isListEmpty treats as empty gives "0" and "n".
     */
    private void hiAnalyticsControlClick(List<PrdRecommendDetailEntity> recommendProduct, String sku) {

        String eventId = "";
        if (mcontentdetail.getContentType() == 0) {
            eventId = "100490201";
        } else if (mcontentdetail.getContentType() == 1) {
            eventId = "100480201";
        } else if (mcontentdetail.getContentType() == 2) {
            eventId = "100500201";
        } else {
            LogManager.d(TAG, "showProductpop else");
        }

        int productSize = 0;
        String productNum = "0";
        if (!BaseUtils.isListEmpty(recommendProduct)) {
            productSize = recommendProduct.size();
            productNum = String.valueOf(recommendProduct.size());
        }
        AnalyticsBean analyticsBean = new AnalyticsBean(mcontentdetail.getUid(), mcontentdetail.getContentType(), mcontentdetail.getContentCategory(), mcontentdetail.getSource(), topicId);
        analyticsBean.setSingleProduct(productSize == 1 ? "y" : "n");
        HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                eventId,
                new HiAnalytcsDiscover(mcontentdetail.getContentId(), null, productNum, sku, 0).addNewParams(analyticsBean));
    }

    private void newProductPopWindow(List<PrdRecommendDetailEntity> mcontentdetaill) {
        // Built again on each call, so it shows the list passed in.
        if (mproductpop != null) {
            mproductpop.dismiss();
        }
        mproductpop = new DiscoverProductPopwindow(mcontentdetail,
                mContext, mcontentdetaill,
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
        // The landscape width is applied before the popup is shown.
        mproductpop.setLandWidth();
        mproductpop.showAsDropDown(null);
    }


    @Override
    public void onClick(View v) {
        // A tap that isRepeatClickDefault(44) reports as a repeat is dropped before the view id is
        // read, whichever entry it hit.
        if (BaseUtils.isRepeatClickDefault(44)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.discover_new_product) {// 单击推荐商品
            showProductpop(mcontentdetail.getRecommendProduct());

        } else if (id == R.id.discover_new_share) {// 分享
            discovershare(null, null);
            mHiAnalytics();
        } else if (id == R.id.discover_new_like) {// 点赞
            // Set before the login check, so the like or dislike request sent afterwards carries
            // 1.
            ccsItemType = 1;
            if (isLoginUtils()) {
                onlikeclick();
            } else {
                // When the user is not logged in, native login starts with request code 98; this
                // method does not retry the like afterwards.
                LoginComponentUtils.nativeLoginForResult(mContext, 98);
            }
        } else if (id == R.id.discover_new_massage) {// 评论
            showMagPop();
        } else if (id == R.id.discover_product_text) {
            // Same path as clickProductToSee: no recommendUrl means no navigation and no report.
            if (mcontentdetail.getRecommendUrl() == null) {
                return;
            }
            PageUtils.startActivityByUrl(getContext(), mcontentdetail.getRecommendUrl()
                    .getAppUrl());
            hiAnalyticsControlClick(mcontentdetail.getRecommendProduct(), "");
        } else {
            LogManager.d(TAG, "onClick else");

        }

    }

    /**
     * Reports the share tap with a per-type event id, following the same pattern as showMagPop.
     */
    private void mHiAnalytics() {
        if (mcontentdetail.getContentType() == 0) {
            HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                    "100490501",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId()).addNewParams(hiAnalyticsAddBean));
        } else if (mcontentdetail.getContentType() == 1) {
            HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                    "100480501",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId()).addNewParams(hiAnalyticsAddBean));
        } else if (mcontentdetail.getContentType() == 2) {
            HiAnalyticsControl.reportHiAnalyticsValue(mContext,
                    "100500501",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId()).addNewParams(hiAnalyticsAddBean));
        } else {
            LogManager.d(TAG, "mHiAnalytics else");
        }
    }

    private String subString(String target, int length) {
        // Null, a non-positive length or a short enough string comes back unchanged.
        // subString("abcdef", 4) gives "abcd", cutting by UTF-16 units.
        String result = target;
        if (result != null && length > 0
                && result.length() > length) {
            result = result.substring(0, length);
        }
        return result;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ViewUtils3.isFullScreenGesture(getContext())) {
            currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            currentOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
        if (lastOrientation != currentOrientation) {
            lastOrientation = currentOrientation;
            if (mMagpop == null) {
                return;
            }
            if (mMagpop.isPopWindowShow()) {
                mMagpop.releasePopWindow();
                mMagpop = null;
                showMagPop();

            } else {
                mMagpop.releasePopWindow();
                mMagpop = null;
            }
        }
    }

    /**
     * Rebuilt on each bind by setAnalyticsDiscoverBean and passed to the popups, the share dialog
     * and the like reports; it is null before the first getData.
     */
    private AnalyticsBean hiAnalyticsAddBean;

    private void setAnalyticsDiscoverBean() {
        // topicId is replaced only when the item has a non-empty topic id.
        if (mcontentdetail.getTopicDetail() != null && !TextUtils.isEmpty(mcontentdetail.getTopicDetail().getTopicId())) {
            topicId = mcontentdetail.getTopicDetail().getTopicId();
        }
        hiAnalyticsAddBean = new AnalyticsBean(mcontentdetail.getUid(),
                mcontentdetail.getContentType(), mcontentdetail.getContentCategory(), mcontentdetail.getSource(), topicId);
    }

    /**
     * Keeps the left and top margins and sets the right margin to 16dp and the bottom to 76dp,
     * both converted to pixels. Skipped unless mLayout has RelativeLayout params.
     */
    private void setMargins() {
        if (mLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
            int padding = BaseUtils.dpToPx(getContext(), 76);
            int margins = BaseUtils.dpToPx(getContext(), 16);
            params.setMargins(params.leftMargin, params.topMargin, margins, padding);
            mLayout.setLayoutParams(params);
        }
    }

    /**
     * Container of the like entry; refreshChildAccount shows or hides it as a whole.
     */
    private RelativeLayout mLayoutLike;
}
