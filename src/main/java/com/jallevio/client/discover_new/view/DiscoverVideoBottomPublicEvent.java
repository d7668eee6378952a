/*
 * Custom RelativeLayout that shows the comment, like, share and product bar under a discover
 * content item and handles taps on it. getData binds a DiscoverContentDetail, which most other
 * methods then read and some change (like flag, like count, recommended products). It also starts
 * the comment-count and product requests, whose RequestCallback fields update the bar when they
 * return. Taps go through onClick to a product page or pop window, the comment pop window, the
 * share dialog, or a like/dislike request; that request's callback flips the icon, sets the count
 * and posts an EventBus Message so other screens can sync. The pop windows and dialog are created
 * lazily and kept in fields until releasePopWindow or an orientation change drops them.
 */
package com.jallevio.client.discover_new.view;

import android.app.Activity;
import android.content.Context;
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
import com.huawei.jallevio.data.bean.PrdRecommendResponse;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.PictureDetail;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.uikit.LikeResponse;
import com.huawei.jallevio.data.bean.uikit.QueryCommentResq;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.manager.DiscoverNewManager;
import com.jallevio.client.discover_new.view.window.DiscoverMagPopwindow;
import com.jallevio.client.discover_new.view.window.DiscoverProductPopwindow;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.monitor.HiAnalytcsDiscover;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityDialogListener;
import unnamed.AccountUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ListUtils;
import unnamed.Logger2;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.MoreTypeParser;
import unnamed.NumberFormatUtils;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import unnamed.ShareDialog;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UrlConstants;

/**
 * the bottom view of a discover content: comments, like, share and products.
 *
 */
public class DiscoverVideoBottomPublicEvent extends RelativeLayout implements View.OnClickListener {
    /**
     * The share title is cut to this many characters, both in setShareTitle and in the quoted
     * title inside the setShareSinaContent text.
     */
    private static final int SHARE_TITLE_LENGTH = 30;
    /**
     * The summary is cut to this many characters only in the setShareSinaContent text;
     * setShareContent gets the full summary.
     */
    private static final int SHARE_SUMMARY_LENGTH = 50;
    private ImageView mMagimg;
    private ImageView mShareimg;
    private TextView mLikenumber;
    private TextView mMassagenumber;
    private TextView mProductnumber;
    private TextView mProductText;
    /**
     * Label read from the layout at inflate time, so getshowProductnumber can restore it after a
     * bound detail with a link has replaced it.
     */
    private CharSequence mProductDefaultText;
    private RelativeLayout mMassage;
    private RelativeLayout mShare;
    private LinearLayout mProduct;
    private ImageView mLike;
    /**
     * Page number and size sent with every recommended-product request.
     */
    private Integer pageNum = 1;
    private Integer pageSize = 20;
    private String contentDetailId;
    private Integer contentDetailType;
    private Integer pageType;
    private Integer positionType;
    private ShareEntity shareEntity;
    private boolean isDropDown = true;
    /**
     * Receives the first 20 products when a product response has more than 20; it is reassigned on
     * each such response.
     */
    private List<PrdRecommendDetailEntity> productlist = new ArrayList<PrdRecommendDetailEntity>();
    private List<TagDetail> tags;
    private ShareDialog shareDialog;
    private Context mContext;
    private DiscoverMagPopwindow mMagpop;
    private DiscoverProductPopwindow mproductpop;
    private DiscoverContentDetail mcontentdetail;
    /**
     * Orientation codes are 2 for landscape and 1 otherwise; onConfigurationChanged compares them
     * so the comment pop is rebuilt only on a real orientation change.
     */
    private int currentOrientation;
    private int lastOrientation; //上次的orientation
    /**
     * Set to 1 on each like tap and sent as a string with both like and dislike requests.
     */
    private int ccsItemType;
    /**
     * Number of comments asked for in queryComment.
     */
    private Integer count = 10;
    /**
     * True when the detail has no recommend app URL; it chooses between the product list and the
     * link page in the product area.
     */
    private boolean mIsEmptyLink;
    private Long fromID;
    private View viewcover;
    /**
     * Result codes compared in getdisSuccesslike. A non-success like response with either code
     * still flips the local like state.
     */
    private String LIKE_BUT_ALREADY_LIKED_ERROR = "5014003";
    private String DISLIKE_BUT_NOT_LIKED_ERROR = "5014004";

    /**
     * constructor
     *
     * @param context context
     */
    public DiscoverVideoBottomPublicEvent(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * constructor.
     *
     * @param context context.
     * @param attrs   attrs.
     */
    public DiscoverVideoBottomPublicEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * constructor.
     *
     * @param context  context.
     * @param attrs    attrs.
     * @param defStyle defStyle.
     */
    public DiscoverVideoBottomPublicEvent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();

    }

    /**
     * binds the content detail to this view.
     *
     * @param detail    detail
     * @param fatherId  fatherId
     * @param childType childType
     */
    public void getData(DiscoverContentDetail detail, int fatherId, int childType) {
        // A null or unpublished detail hides the whole bar and returns early, so the previous
        // binding and fields stay as they were.
        if (detail == null) {
            this.setVisibility(View.GONE);
            return;
        }

        if (detail.isPublished() == false) {
            this.setVisibility(View.GONE);
            return;
        } else {
            this.setVisibility(View.VISIBLE);
        }
        // The detail must be stored before the calls below, because each of them reads
        // mcontentdetail.
        this.mcontentdetail = detail;
        pageType = fatherId;
        positionType = childType;
        contentDetailId = mcontentdetail.getContentId();
        contentDetailType = mcontentdetail.getContentType();

        String url = null;
        // url stays null unless the recommend URL object exists and its app URL is non-empty, and
        // mIsEmptyLink follows from that.
        if (detail.getRecommendUrl() != null && !CommonUtils2.isEmpty(detail.getRecommendUrl().getAppUrl())) {
            url = detail.getRecommendUrl().getAppUrl();
        }
        mIsEmptyLink = CommonUtils2.isEmpty(url);
        // Asks for count comments starting from fromID; queryCommentResqCallback uses only the
        // total from the reply.
        DiscoverNewManager.queryComment(mcontentdetail.getContentId(), count, fromID, 1, queryCommentResqCallback);
        getshowLikenumber();
        getshowProductnumber();
        getshowlike();
    }

    /**
     * Uses the detail's share URL if set, otherwise builds the share page URL from the content id,
     * for example DISCOVER_SHARE_URL + "?contentId=42".
     */
    private String getShareUrl() {
        if (mcontentdetail.getShare() != null && !TextUtils.isEmpty(mcontentdetail.getShare().getShareUrl())) {
            return mcontentdetail.getShare().getShareUrl();
        } else {
            return UrlConstants.DISCOVER_SHARE_URL + "?contentId=" + mcontentdetail.getContentId();
        }
    }

    /**
     * Falls back from the share photo to the cover URI, then to the first picture's URL, and
     * returns an empty string when none is set.
     */
    private String getSharePhoto() {
        if (mcontentdetail.getShare() != null && !TextUtils.isEmpty(mcontentdetail.getShare().getSharePhoto())) {
            return mcontentdetail.getShare().getSharePhoto();
        } else if (!TextUtils.isEmpty(mcontentdetail.getCoverUri())) {
            return mcontentdetail.getCoverUri();
        } else if (mcontentdetail.getPictures() != null && mcontentdetail.getPictures().size() > 0 && !TextUtils.isEmpty(((PictureDetail) mcontentdetail.getPictures().get(0)).getPictureUrl())) {
            return ((PictureDetail) mcontentdetail.getPictures().get(0)).getPictureUrl();
        } else {
            return "";
        }
    }

    /**
     * An empty but non-null title is returned as it is; only a null title falls through to the
     * default string resource.
     */
    private String getShareTitle() {
        if (mcontentdetail.getShare() != null && !TextUtils.isEmpty(mcontentdetail.getShare().getShareTitle())) {
            return mcontentdetail.getShare().getShareTitle();
        } else if (mcontentdetail.getTitle() != null) {
            return mcontentdetail.getTitle();
        } else {
            return getResources().getString(R.string.default_share_title);
        }
    }

    /**
     * Unlike the title, an empty summary also falls through to the default string.
     */
    private String getShareSummary() {
        if (mcontentdetail.getShare() != null && !TextUtils.isEmpty(mcontentdetail.getShare().getShareContent())) {
            return mcontentdetail.getShare().getShareContent();
        } else if (!TextUtils.isEmpty(mcontentdetail.getSummary())) {
            return mcontentdetail.getSummary();
        } else {
            return getResources().getString(R.string.default_share_summary);
        }
    }

    /**
     * shows the share dialog.
     *
     * @param activityState activityState
     * @param shareCallback shareCallback
     */
    public void discovershare(final ActivityDialogListener activityState, final ShareDialog.ShareCallback shareCallback) {
        // A dialog that is already showing blocks a second one; otherwise a new dialog and entity
        // are built on each call.
        if (null != shareDialog && shareDialog.isShowing()) {
            return;
        }
        shareEntity = new ShareEntity();
        shareEntity.setPictureUrl(getSharePhoto());
        shareEntity.setShareTitle(subString(getShareTitle(), SHARE_TITLE_LENGTH));
        shareEntity.setShareContent(getShareSummary());
        // Quotes the cut title and appends the cut summary, so a 45-character title keeps its
        // first 30 characters and a 120-character summary its first 50.
        shareEntity.setShareSinaContent("\"" + subString(getShareTitle(), SHARE_TITLE_LENGTH) + "\"，" + subString(getShareSummary(), SHARE_SUMMARY_LENGTH));
        shareEntity.setPictureSinaUrl(getSharePhoto());
        shareEntity.setProductUrl(getShareUrl());
        shareEntity.setShareTo("1,2,3");
        shareEntity.setCenterThreeBt(true);
        shareEntity.setInitType(4398);
        // Only an Activity context gets a dialog; with any other context the entity is built but
        // nothing is shown.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            shareDialog = new ShareDialog(mcontentdetail.getContentType(), mcontentdetail.getContentId(), activity, shareEntity,
                0, false, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close listener dismisses the dialog only while it is still showing.
                    if (null != shareDialog && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            }, activityState, false, null, shareCallback);
            shareDialog.show();
        }
    }

    /**
     * Returns origin unchanged when it is null, when length is not positive, or when it is already
     * short enough; otherwise it returns the first length characters, so subString("abcdef", 4)
     * gives "abcd".
     */
    private String subString(String origin, int length) {
        if (null != origin && length > 0 && origin.length() > length) {
            return origin.substring(0, length);
        } else {
            return origin;
        }
    }

    /**
     * initView.
     */
    public void initView() {
        inflate(this.getContext(), R.layout.discover_bottom, this);
        mMassage = (RelativeLayout) findViewById(R.id.discover_massage);
        mMagimg = (ImageView) findViewById(R.id.discover_massage_img);
        mShareimg = (ImageView) findViewById(R.id.discover_share_img);
        mShareimg.setBackgroundResource(R.drawable.discover_share);
        mMagimg.setBackgroundResource(R.drawable.massage);
        mMassage.setOnClickListener(this);
        mMassagenumber = (TextView) findViewById(R.id.discover_massage_number);
        mLike = (ImageView) findViewById(R.id.discover_like);
        mLike.setOnClickListener(this);
        mLikenumber = (TextView) findViewById(R.id.discover_like_number);
        mShare = (RelativeLayout) findViewById(R.id.discover_share);
        mShare.setOnClickListener(this);
        mProduct = (LinearLayout) findViewById(R.id.discover_product);
        mProduct.setOnClickListener(this);
        mProductnumber = (TextView) findViewById(R.id.discover_product_number);
        mProductText = (TextView) findViewById(R.id.discover_product_text);
        // Captured once here, so the label can be restored when a later detail is bound.
        mProductDefaultText = mProductText.getText();
        viewcover = findViewById(R.id.view_cover);
        // Both orientation fields start equal, so the first configuration change is compared
        // against the orientation at inflate time.
        currentOrientation = UIUtils.isLandscape(getContext()) ? 2 : 1;
        lastOrientation = currentOrientation;

    }

    /**
     * show the comment number.
     *
     * @param allCommentCount allCommentCount
     */
    public void getshowmassage(Integer allCommentCount) {
        // Null or zero hides the count; any other value is passed to NumberFormatUtils as a
        // string.
        if (null != allCommentCount && 0 != allCommentCount) {
            mMassagenumber.setVisibility(View.VISIBLE);
            mMassagenumber.setText(NumberFormatUtils.format(allCommentCount + ""));
        } else {
            mMassagenumber.setVisibility(View.GONE);
        }
    }

    /**
     * whether login or not.
     * @return return
     */
    public boolean isLoginUtils() {
        return LoginUtils.isUserLoggedIn(mContext);
    }

    @Override
    public void onClick(View v) {
        // Taps that CommonUtils2.isFastClick reports as too fast are ignored.
        if (CommonUtils2.isFastClick(44)) {
            return;
        }
        // Every branch below reads mcontentdetail, so getData must have bound a detail before the
        // bar is tapped.
        int resId = v.getId();
        if (resId == R.id.discover_product) {
            List<PrdRecommendDetailEntity> discoverproductlist = mcontentdetail.getRecommendProduct();
            showProductpop(discoverproductlist);
        } else if (resId == (R.id.discover_share)) {
            // Passes no listener or callback; discovershare is public, so other callers can supply
            // them.
            discovershare(null, null);
            mHiAnalytics();
        } else if (resId == (R.id.discover_like)) {
            ccsItemType = 1;
            // Signed-out users are sent to the login screen and no like request is sent.
            if (isLoginUtils()) {
                onlikeclick();
            } else {
                //如果没登录跳转登录页面
                LoginComponentUtils.nativeLoginForResult(mContext, 98);
            }
        } else if (resId == R.id.discover_massage) {
            showMagPop();
        } else {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "onClick else");
        }
    }

    /**
     * Takes one of four paths. A non-empty recommend link opens the single-page route and is
     * reported as sku. An empty list fetches products and returns without reporting. One product
     * opens its detail page directly. Several products open the pop window over the dimming cover.
     */
    private void showProductpop(List<PrdRecommendDetailEntity> discoverproductlist) {
        String sku = "";
        if (!mIsEmptyLink) {
            VMPostcard postCard = new VMPostcard("/commonh5/singlepage");
            postCard.withString("url",mcontentdetail.getRecommendUrl().getAppUrl());
            VMRouter.navigation(getContext(),postCard);
            sku = mcontentdetail.getRecommendUrl().getAppUrl();
        } else if (CommonUtils2.isEmpty(discoverproductlist)) {
            // The callback only fills the count and the detail's product list, so a later tap is
            // what shows them.
            DiscoverNewManager.getRecommendProduectDetail(pageNum, pageSize, "", pageType, positionType, contentDetailId, contentDetailType, tags, isDropDown, getRecommendProduectDetail);
            return;
        } else if (discoverproductlist.size() == 1) {
            PrdRecommendDetailEntity entity = discoverproductlist.get(0);
            sku = entity.getSkuCode();
            PageUtils.startProductDetailDefault(mContext, entity.getProductId() + "", "",sku);
        } else {
            // The pop window is built once with the list given on first use and is reused until
            // releasePopWindow clears it.
            if (mproductpop == null) {
                mproductpop = new DiscoverProductPopwindow(mcontentdetail.getContentType(), mcontentdetail.getContentId(), mContext, discoverproductlist, new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        showHideViewCover(View.GONE);
                    }
                });
            }
            // The cover is shown before the pop window opens, and the pop's dismiss listener hides
            // it again.
            showHideViewCover(View.VISIBLE);
            mproductpop.showAsDropDown(null);
        }
        hiAnalyticsControlClick(discoverproductlist, sku);
    }

    /**
     * Picks the event id by content type 0, 1 or 2. The product count is "0" for a null or empty
     * list, otherwise the list size.
     */
    private void hiAnalyticsControlClick(List<PrdRecommendDetailEntity> discoverproductlist, String sku) {
        String hiAnalytic = "";
        if (mcontentdetail.getContentType() == 0) {
            hiAnalytic = "100490201";
        } else if (mcontentdetail.getContentType() == 1) {
            hiAnalytic = "100480201";
        } else if (mcontentdetail.getContentType() == 2) {
            hiAnalytic = "100500201";
        } else {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "showProductpop else");
        }
        String productNum = CommonUtils2.isEmpty(discoverproductlist) ? "0" : String.valueOf(discoverproductlist.size());
        HiAnalytcsDiscover discover = new HiAnalytcsDiscover(mcontentdetail.getContentId(), null, productNum, sku, 0);
        HiAnalyticsControl.onEvent(mContext, hiAnalytic, discover);
    }

    /**
     * Reports the comment tap by content type, then shows the comment pop window, creating it on
     * first use; its dismiss listener hides the cover again.
     */
    private void showMagPop() {
        if (mcontentdetail.getContentType() == 0) {
            HiAnalyticsControl.onEvent(mContext, "100490302", new HiAnalytcsDiscover(mcontentdetail.getContentId()));
        } else if (mcontentdetail.getContentType() == 1) {
            HiAnalyticsControl.onEvent(mContext, "100480301", new HiAnalytcsDiscover(mcontentdetail.getContentId()));
        } else if (mcontentdetail.getContentType() == 2) {
            HiAnalyticsControl.onEvent(mContext, "100500301", new HiAnalytcsDiscover(mcontentdetail.getContentId()));
        } else {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "showMagPop else");
        }
        if (mMagpop == null) {
            mMagpop = new DiscoverMagPopwindow(mcontentdetail.getContentType(), mContext, mcontentdetail.getContentId(), new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    showHideViewCover(View.GONE);
                }
            });
        }
        showHideViewCover(View.VISIBLE);
        mMagpop.showAsDropDown(null, mContext);
    }

    /**
     * switch the view.
     *
     * @param showHideViewCover showHideViewCover.
     */
    public void showHideViewCover(int showHideViewCover) {
        // Both pop windows call this with VISIBLE when they open and with GONE from their dismiss
        // listeners.
        ViewUtils.animateViewVisibility(mContext, showHideViewCover, viewcover);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes that keep the same orientation only refresh currentOrientation and
        // return.
        currentOrientation = UIUtils.isLandscape(getContext()) ? 2 : 1;
        if (lastOrientation != currentOrientation) {
            lastOrientation = currentOrientation;
        } else {
            return;
        }
        if (null == mMagpop) {
            return;
        }
        // A showing comment pop is released and rebuilt through showMagPop, which also sends
        // another comment-tap event; a hidden one is just dropped and recreated on the next tap.
        if (mMagpop.isPopWindowShow()) {
            mMagpop.releasePopWindow();
            mMagpop = null;
            showMagPop();
        } else {
            mMagpop.releasePopWindow();
            mMagpop = null;
        }
    }

    /**
     * like click start .
     */
    public void onlikeclick() {
        // Sends dislike when already liked and like otherwise. The local flag and icon change only
        // when likeCountResponseCallback handles the reply. The analytics value is "2" for dislike
        // and "1" for like.
        if (mcontentdetail.isLike()) {
            DiscoverNewManager.dislike(contentDetailId, ccsItemType + "", likeCountResponseCallback);
            if (mcontentdetail.getContentType() == 0) {
                HiAnalyticsControl.onEvent(mContext, "100490401", new HiAnalytcsDiscover(mcontentdetail.getContentId(), "2"));
            } else if (mcontentdetail.getContentType() == 1) {
                HiAnalyticsControl.onEvent(mContext, "100480401", new HiAnalytcsDiscover(mcontentdetail.getContentId(), "2"));
            } else if (mcontentdetail.getContentType() == 2) {
                HiAnalyticsControl.onEvent(mContext, "100500401", new HiAnalytcsDiscover(mcontentdetail.getContentId(), "2"));
            } else {
                Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "onlikeclick else");
            }
        } else {
            DiscoverNewManager.like(contentDetailId, ccsItemType + "", likeCountResponseCallback);
            if (mcontentdetail.getContentType() == 0) {
                HiAnalyticsControl.onEvent(mContext, "100490401", new HiAnalytcsDiscover(mcontentdetail.getContentId(), "1"));
            } else if (mcontentdetail.getContentType() == 1) {
                HiAnalyticsControl.onEvent(mContext, "100480401", new HiAnalytcsDiscover(mcontentdetail.getContentId(), "1"));
            } else if (mcontentdetail.getContentType() == 2) {
                HiAnalyticsControl.onEvent(mContext, "100500401", new HiAnalytcsDiscover(mcontentdetail.getContentId(), "1"));
            } else {
                Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "onlikeclick else");
            }
        }
    }

    /**
     * show like number.
     */
    private void getshowLikenumber() {
        // Null or "0" hides the count. A negative value hides it and resets the detail to count
        // "0" and not liked. Text longer than 6 characters is shown bare; shorter text gets one
        // space on each side, so "42" becomes " 42 ".
        try {
            if (null != mcontentdetail.getLikeCount() && !"0".equals(mcontentdetail.getLikeCount())) {
                if (mcontentdetail.getLikeCount().startsWith("-")) {
                    mLikenumber.setVisibility(View.GONE);
                    mcontentdetail.setLikeCount("0");
                    mcontentdetail.setLike(false);
                } else {
                    mLikenumber.setVisibility(View.VISIBLE);
                    if (mcontentdetail.getLikeCount().length() > 6) {
                        mLikenumber.setText(mcontentdetail.getLikeCount());
                    } else {
                        mLikenumber.setText(" " + mcontentdetail.getLikeCount() + " ");
                    }
                }
            } else {
                mLikenumber.setVisibility(View.GONE);
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "getshowLikenumber Exception occur");
        }
    }

    private void getshowProductnumber() {
        // Without a link, the product count is shown and fetched first when the detail has no
        // products. With a link, the count is hidden and the bottom_public_to_see string replaces
        // the label.
        if (mIsEmptyLink) {
            mProductnumber.setVisibility(View.VISIBLE);
            mProductText.setText(mProductDefaultText);
            if (mcontentdetail.getRecommendProduct() == null || mcontentdetail.getRecommendProduct().size() == 0) {
                Logger2.INSTANCE.log("xyz_ppp", pageType + "==" + positionType);
                // The result arrives in getRecommendProduectDetail, which sets the count text, or
                // hides the product area when the list comes back empty.
                DiscoverNewManager.getRecommendProduectDetail(pageNum, pageSize, "", pageType, positionType, contentDetailId, contentDetailType, tags, isDropDown, getRecommendProduectDetail);
            } else {
                mProduct.setVisibility(View.VISIBLE);
                mProductnumber.setText("( " + mcontentdetail.getRecommendProduct().size() + " )");
            }
        } else {
            mProduct.setVisibility(View.VISIBLE);
            mProductnumber.setVisibility(View.GONE);
            mProductText.setText(getContext().getResources().getString(R.string.bottom_public_to_see));
        }
    }

    /**
     * Sets only the icon; getshowLikenumber handles the count.
     */
    private void getshowlike() {
        if (mcontentdetail.isLike()) {
            mLike.setBackgroundResource(R.drawable.click_red);
        } else {
            mLike.setBackgroundResource(R.drawable.click);
        }
    }

    /**
     * Posts an Android Message with what 210 on the default EventBus. When liked, arg1 is 3 and
     * obj is the whole detail as Gson JSON; when unliked, arg1 is 4 and obj is only the content
     * id.
     */
    private void sendSyncMessage(boolean isLike) {
        try {
            Message message = Message.obtain();
            message.obj = isLike ? new Gson().toJson(mcontentdetail) : mcontentdetail.getContentId();
            message.what = 210;
            message.arg1 = isLike ? 3 : 4;
            EventBus.getDefault().post(message);
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "sendSyncMessage Exception occur");
        }
    }

    /**
     * Failures are ignored, so the comment count keeps whatever it showed before.
     */
    private RequestCallback<QueryCommentResq> queryCommentResqCallback = new RequestCallback<QueryCommentResq>() {
        @Override
        public void onSuccess(QueryCommentResq queryCommentResq) {
            onQueryCommentSuccess(queryCommentResq);

        }

        public void onQueryCommentSuccess(QueryCommentResq queryCommentResq) {
            // Only a reply with success set to true updates the count; a null or false flag leaves
            // it alone.
            if (queryCommentResq != null && queryCommentResq.getSuccess() != null && queryCommentResq.getSuccess()) {
                getshowmassage(queryCommentResq.getAllCommentCount());
            }
        }

        @Override
        public void onFail(int resultCode, String resultDesc) {

        }
    };

    /**
     * Shared by like and dislike. A success reply goes to getSuccesslike and a non-success reply
     * to getdisSuccesslike. A null reply is dropped, and a request failure shows the fail toast.
     */
    private RequestCallback<LikeResponse> likeCountResponseCallback = new RequestCallback<LikeResponse>() {
        @Override
        public void onSuccess(LikeResponse likeCountResponse) {
            onLikeResponse(likeCountResponse);
        }

        public void onLikeResponse(LikeResponse likeCountResponse) {
            if (likeCountResponse != null) {
                if (likeCountResponse.isSuccess()) {
                    getSuccesslike(likeCountResponse);
                } else {
                    getdisSuccesslike(likeCountResponse);
                }
            }
        }

        @Override
        public void onFail(int resultCode, String resultDesc) {
            ToastUtils.getInstance().showToast(mContext, R.string.bottom_public_fail);
        }
    };

    private void getdisSuccesslike(LikeResponse likeCountResponse) {
        if (likeCountResponse.getResultCode().equals(LIKE_BUT_ALREADY_LIKED_ERROR) || likeCountResponse.getResultCode().equals(DISLIKE_BUT_NOT_LIKED_ERROR)) {
            // isLike is read before the flip, so configLikeNum gets the old state: true means the
            // user has just unliked and the count drops by one.
            boolean isLike = mcontentdetail.isLike();
            if (mcontentdetail.isLike()) {
                mLike.setBackgroundResource(R.drawable.click);
                mcontentdetail.setLike(false);
            } else {
                mLike.setBackgroundResource(R.drawable.click_red);
                mcontentdetail.setLike(true);
            }
            // The sync message carries the new state after the flip.
            sendSyncMessage(mcontentdetail.isLike());
            configLikeNum(isLike);
        } else {
            ToastUtils.getInstance().showToast(mContext, R.string.bottom_public_fail);
        }
    }

    /**
     * Works from the text on screen, not from the detail. A hidden count counts as 0, only String
     * text is parsed, and text containing 万 is left as it is. For example, a visible " 12 " with
     * isLike true becomes " 11 ", and a hidden count with isLike false shows " 1 ". Results at or
     * below 0 hide the count, and the detail's likeCount is not changed here.
     */
    private void configLikeNum(boolean isLike) {
        try {
            String number = "";
            CharSequence num = mLikenumber.getText();
            if (mLikenumber.getVisibility() != View.VISIBLE) {
                number = "0";
            } else if (num instanceof String) {
                number = (String) num;
            }
            if (number.contains("万")) {
                return;
            }
            number = number.trim();
            int num1 = MoreTypeParser.parseInt(number) + (isLike ? -1 : 1);

            if (num1 <= 0) {
                mLikenumber.setVisibility(View.GONE);
            } else {
                mLikenumber.setVisibility(View.VISIBLE);
                mLikenumber.setText(" " + String.valueOf(num1) + " ");
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "configLikeNum Exception occur");
        }
    }

    /**
     * The server count replaces the detail's count. The like flag and icon are flipped from their
     * current state and the new state is synced. A count of 0 or below hides the number; otherwise
     * NumberFormatUtils formats it.
     */
    private void getSuccesslike(LikeResponse likeCountResponse) {
        mcontentdetail.setLikeCount(likeCountResponse.getCount() + "");
        if (mcontentdetail.isLike()) {
            mLike.setBackgroundResource(R.drawable.click);
            mcontentdetail.setLike(false);
            sendSyncMessage(false);
        } else {
            mLike.setBackgroundResource(R.drawable.click_red);
            mcontentdetail.setLike(true);
            sendSyncMessage(true);
        }
        if (likeCountResponse.getCount() <= 0) {
            mLikenumber.setVisibility(GONE);
        } else {
            mLikenumber.setVisibility(View.VISIBLE);
            mLikenumber.setText(NumberFormatUtils.format(likeCountResponse.getCount() + ""));
        }
        mcontentdetail.setLikeCount(likeCountResponse.getCount() + "");
    }

    /**
     * 重置点赞状态.
     */
    public void resetLikeState() {
        // Clears only the liked flag and the icon; the like count is not touched. Does nothing
        // before getData has bound a detail.
        if (mcontentdetail != null && mLike != null) {
            mcontentdetail.setLike(false);
            getshowlike();
        }
    }

    private RequestCallback<PrdRecommendResponse> getRecommendProduectDetail = new RequestCallback<PrdRecommendResponse>() {
        @Override
        public void onSuccess(PrdRecommendResponse prdRecommendResponse) {
            onRecommendProductResponse(prdRecommendResponse);
        }

        public void onRecommendProductResponse(PrdRecommendResponse prdRecommendResponse) {
            // An empty product list hides the whole product area. More than 20 products keeps the
            // first 20, so 35 products show "( 20 )"; otherwise the response list itself is stored
            // on the detail and counted.
            if (CommonUtils2.isEmpty(prdRecommendResponse.getProductDetailList())) {
                mProduct.setVisibility(GONE);
            } else {
                mProduct.setVisibility(View.VISIBLE);
                // productlist is replaced by a new list on each response, so a detail given it
                // earlier keeps its own contents.
                productlist = new ArrayList<PrdRecommendDetailEntity>();
                if (prdRecommendResponse.getProductDetailList().size() > 20) {
                    for (int i = 0; i < 20; i++) {
                        productlist.add(prdRecommendResponse.getProductDetailList().get(i));
                    }
                    mcontentdetail.setRecommendProduct(productlist);
                    mProductnumber.setText("( " + productlist.size() + " )");
                } else {
                    mcontentdetail.setRecommendProduct(prdRecommendResponse.getProductDetailList());
                    mProductnumber.setText("( " + prdRecommendResponse.getProductDetailList().size() + " )");
                }
            }

        }

        // Failures leave the product area as it was.
        @Override
        public void onFail(int i, String s) {

        }
    };

    /**
     * dispose popWindow state.
     */
    public void releasePopWindow() {
        // Dismisses the share dialog and both pop windows and clears their fields, so the next tap
        // builds new ones.
        ListUtils.release(mContext);
        if (null != shareDialog) {
            shareDialog.dismiss();
        }
        shareDialog = null;
        if (null != mMagpop) {
            mMagpop.releasePopWindow();
        }
        mMagpop = null;
        if (null != mproductpop) {
            mproductpop.dismiss();
        }
        mproductpop = null;
    }

    /**
     * reports the share click.
     */
    private void mHiAnalytics() {
        // Share taps use the same content-type switch as the other reports; other types are only
        // logged.
        if (mcontentdetail.getContentType() == 0) {
            HiAnalyticsControl.onEvent(mContext, "100490501", new HiAnalytcsDiscover(mcontentdetail.getContentId()));
        } else if (mcontentdetail.getContentType() == 1) {
            HiAnalyticsControl.onEvent(mContext, "100480501", new HiAnalytcsDiscover(mcontentdetail.getContentId()));
        } else if (mcontentdetail.getContentType() == 2) {
            HiAnalyticsControl.onEvent(mContext, "100500501", new HiAnalytcsDiscover(mcontentdetail.getContentId()));
        } else {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "mHiAnalytics else");
        }
    }
}
