/*
 * Shows the comment, like, share and product actions for one discovery content item and keeps them
 * in step with the server. getData binds a DiscoverContentDetail into mcontentdetail and asks
 * DiscoverNewManager for the comment count. It may also request recommended products, then draws
 * the like icon and count. onClick reads the bound item to open the comment popup, the product
 * popup or product page, the share dialog, or to send a like or dislike request. Like responses
 * update the views and the bound detail and are posted on EventBus. Popups and the share dialog
 * live in fields until releasePopWindow clears them, and an orientation change rebuilds the
 * comment popup.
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
import unnamed.RecommendCardCallback;
import unnamed.NumberFormatter;
import unnamed.RequestCallback;
import unnamed.UrlConstants;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.AccountUtils;
import unnamed.MoreTypeParser;
import unnamed.CommonUtils2;
import unnamed.WindowReleaseUtils;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.ShareDialog;
import unnamed.Logger2;

/**
 * Every click handler and request callback reads mcontentdetail, so getData must bind a non-null,
 * published item before the user can tap any action.
 */
public class DiscoverVideoBottomRightEvent extends RelativeLayout implements View.OnClickListener {
    /**
     * Character limits that subString applies when building the share text. The summary limit is
     * used only for the Sina line; the plain share content keeps the full summary.
     */
    private static final int SHARE_TITLE_LENGTH = 30;
    private static final int SHARE_SUMMARY_LENGTH = 50;
    private Context mContext;
    private RelativeLayout mMassage;
    private TextView mMassagenumber;
    private DiscoverContentDetail mcontentdetail;
    private TextView mLikenumber;
    private ImageView mLike;
    private ImageView mMagimg;
    private DiscoverMagPopwindow mMagpop;
    private View viewcover;
    private DiscoverProductPopwindow mproductpop;
    private ImageView mShareimg;
    /**
     * isDropDown, pageNum and pageSize are not reassigned in this class, so each product request
     * asks for page 1 with 20 items.
     */
    private boolean isDropDown = true;
    private Integer pageNum = 1;
    private Integer pageSize = 20;
    private LinearLayout mLayout;
    /**
     * Replaced by a new list on each capped response, so the list stored into the detail is not
     * changed here afterwards.
     */
    private List<PrdRecommendDetailEntity> productlist = new ArrayList<PrdRecommendDetailEntity>();
    private RecommendCardCallback recommendCallback;
    /**
     * True when the item has no non-empty recommend app URL. True shows the product count button;
     * false shows the product text link instead.
     */
    private boolean mIsEmptyLink;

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
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private RelativeLayout mShare;
    private TextView mProductText;
    private RelativeLayout mProduct;
    private TextView mProductnumber;
    private Integer pageType;
    private Integer positionType;
    /**
     * Id of the last bound item. getData compares it with the new item's id before overwriting it,
     * to decide whether the cached comment popup still belongs to the item.
     */
    private String contentDetailId;
    private Integer contentDetailType;
    private List<TagDetail> tags;
    private Integer count = 10;
    private Long fromID;
    private ShareDialog shareDialog;
    /**
     * currentOrientation and lastOrientation let onConfigurationChanged act only when the
     * orientation really changes, not on every configuration change.
     */
    private int currentOrientation;
    private ShareEntity shareEntity;
    /**
     * When a failed like or dislike response carries either of these result codes,
     * getdisSuccesslike flips the local like state instead of showing the failure toast.
     */
    private String LIKE_BUT_ALREADY_LIKED_ERROR = "5014003";
    private String DISLIKE_BUT_NOT_LIKED_ERROR = "5014004";
    private int lastOrientation;

    /**
     * A failed comment query is ignored, so the count label keeps whatever it showed before.
     */
    private RequestCallback<QueryCommentResq> queryCommentResqCallback =
        new RequestCallback<QueryCommentResq>() {
            @Override
            public void onFail(int resultCode, String errorMessage) {
            }

            @Override
            public void onSuccess(QueryCommentResq response) {
                onQueryCommentSuccess(response);
            }
        };

    private void onQueryCommentSuccess(QueryCommentResq response) {
        // getSuccess is a Boolean, so a null value counts as failure and leaves the label
        // unchanged.
        if (response != null && response.getSuccess() != null && response.getSuccess()) {
            getshowmassage(response.getAllCommentCount());
        }
    }

    public void getshowmassage(Integer massagecount) {
        // A null or zero count hides the label. Any other count is shown through
        // NumberFormatter.formatCount, for example 5 is passed in as "5".
        if (massagecount != null && massagecount != 0) {
            mMassagenumber.setVisibility(View.VISIBLE);
            mMassagenumber.setText(NumberFormatter.formatCount(massagecount + ""));
        } else {
            mMassagenumber.setVisibility(View.GONE);
        }
    }

    /**
     * Called from every constructor. It inflates the layout into this view, wires the click
     * targets and records the starting orientation for later comparison in onConfigurationChanged.
     */
    public void initView() {
        inflate(getContext(), R.layout.discover_bottom_right, this);
        mMassage = (RelativeLayout) findViewById(R.id.discover_new_massage);
        mMagimg = (ImageView) findViewById(R.id.discover_new_massage_img);
        mShareimg = (ImageView) findViewById(R.id.discover_new_share_img);
        mShareimg.setBackgroundResource(R.drawable.ic_video_share);
        mMagimg.setBackgroundResource(R.drawable.ic_video_comment);
        mMassage.setOnClickListener(this);
        mMassagenumber = (TextView) findViewById(R.id.discover_new_massage_number);
        mLike = (ImageView) findViewById(R.id.discover_new_like);
        mLike.setOnClickListener(this);
        mLikenumber = (TextView) findViewById(R.id.discover_new_like_number);
        mShare = (RelativeLayout) findViewById(R.id.discover_new_share);
        mShare.setOnClickListener(this);
        mProduct = (RelativeLayout) findViewById(R.id.discover_new_product);
        mProductText = (TextView) findViewById(R.id.discover_product_text);
        mProduct.setOnClickListener(this);
        mProductText.setOnClickListener(this);
        mProductnumber = (TextView) findViewById(R.id.discover_new_product_number);
        mLayout = (LinearLayout) findViewById(R.id.layout);
        viewcover = findViewById(R.id.view_cover);
        currentOrientation =
                UIUtils.isLandscape(getContext()) ?
            Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        lastOrientation = currentOrientation;
    }

    /**
     * Sets only the bottom margin of mLayout to 76dp and keeps the other margins. getData calls it
     * only when the item has a recommend link.
     */
    private void setMargins() {
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
        int dimens = CommonUtils2.dpToPx(getContext(), 76.0f);
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, dimens);
        mLayout.setLayoutParams(params);
    }

    /**
     * Order matters: mcontentdetail and mIsEmptyLink must be set before the getshow helpers run,
     * because they read both. The old contentDetailId must be compared before it is overwritten.
     */
    public void getData(DiscoverContentDetail contentdetail, int pageType, int positionType) {
        if (contentdetail == null) {
            setVisibility(View.GONE);
            return;
        }
        if (!contentdetail.isPublished()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        mcontentdetail = contentdetail;
        // Null when there is no recommend URL object or its app URL is empty. mIsEmptyLink is then
        // true.
        String appUrl =
            (contentdetail.getRecommendUrl() != null
                && !CommonUtils2.isTextEmpty(contentdetail.getRecommendUrl().getAppUrl())) ?
                contentdetail.getRecommendUrl().getAppUrl() :
                null;
        mIsEmptyLink = CommonUtils2.isTextEmpty(appUrl);
        this.pageType = pageType;
        this.positionType = positionType;
        // A cached comment popup for a different item is released so the next showMagPop builds
        // one for the new id. Rebinding the same id keeps the cached popup.
        if (mMagpop != null && !TextUtils.equals(contentDetailId, mcontentdetail.getContentId())) {
            mMagpop.releasePopWindow();
            mMagpop = null;
        }
        contentDetailId = mcontentdetail.getContentId();
        contentDetailType = mcontentdetail.getContentType();
        // 获取评论总数的网络请求
        DiscoverNewManager.queryComment(mcontentdetail.getContentId(), count, fromID, 1,
            queryCommentResqCallback);
        getshowLikenumber();
        getshowProductnumber();
        getshowlike();
        if (!mIsEmptyLink) { // 无关联商品
            setMargins();
        }
    }

    /**
     * The like count is a string. Null or "0" hides the label. A value starting with "-" hides it
     * and resets the detail to "0" and not liked. Values longer than 6 characters are shown as
     * they are. Shorter ones are padded with a space on each side, for example "12" becomes " 12
     * ". configLikeNum later trims that padding.
     */
    private void getLikenumber() {
        if (mcontentdetail.getLikeCount() != null && !"0".equals(mcontentdetail.getLikeCount())) {
            if (mcontentdetail.getLikeCount().startsWith("-")) {
                mLikenumber.setVisibility(View.GONE);
                mcontentdetail.setLikeCount("0");
                mcontentdetail.setLike(false);
                return;
            }
            mLikenumber.setVisibility(View.VISIBLE);
            mLikenumber.setText(
                mcontentdetail.getLikeCount().length() > 6 ? mcontentdetail.getLikeCount()
                    : (" " + mcontentdetail.getLikeCount() + " "));
        } else {
            mLikenumber.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * If the detail already has products: with no link, the count button shows the size and the
     * callback gets the first product and the count; with a link, the button is hidden and the
     * text link shown. If the detail has no products, a request is sent and its result goes to
     * dealGetRecommendProduectDetail.
     */
    private void getshowProductnumber() {
        if (mcontentdetail.getRecommendProduct() != null
            && mcontentdetail.getRecommendProduct().size() != 0) {
            if (mIsEmptyLink) {
                mProduct.setVisibility(View.VISIBLE);
                mProductnumber.setText(" " + mcontentdetail.getRecommendProduct().size() + " ");
                if (recommendCallback != null) {
                    recommendCallback.onRecommendLoaded(mcontentdetail.getRecommendProduct().get(0),
                        mcontentdetail.getRecommendProduct().size());
                }
            } else {
                mProduct.setVisibility(View.GONE);
                mProductText.setVisibility(View.VISIBLE);
            }
        } else { // 如果没有，自己发请求获取
            Logger2.INSTANCE.log("lyh_ppp", pageType + "==" + positionType);
            DiscoverNewManager.getRecommendProduectDetail(pageNum, pageSize, "", pageType,
                positionType, contentDetailId, contentDetailType, tags, isDropDown,
                getRecommendProduectDetail);
        }
    }

    /**
     * On failure only the text link is shown, and only when a link exists. The product button's
     * visibility is left as it was.
     */
    private RequestCallback<PrdRecommendResponse> getRecommendProduectDetail =
        new RequestCallback<PrdRecommendResponse>() {
            @Override
            public void onFail(int resultCode, String errorMessage) {
                if (!mIsEmptyLink) {
                    mProductText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(PrdRecommendResponse response) {
                dealGetRecommendProduectDetail(response);
            }
        };

    /**
     * An empty list hides the button, shows the text link when a link exists, and reports empty to
     * the callback. Otherwise, with no link, the list is stored in the detail so a later tap opens
     * it without another request.
     */
    private void dealGetRecommendProduectDetail(PrdRecommendResponse response) {
        if (CommonUtils2.isListEmpty(response.getProductDetailList())) {
            mProduct.setVisibility(View.GONE);
            if (!mIsEmptyLink) {
                mProductText.setVisibility(View.VISIBLE);
            }
            if (recommendCallback != null) {
                recommendCallback.onRecommendEmpty();
            }
        } else {
            if (mIsEmptyLink) {
                mProduct.setVisibility(View.VISIBLE);
                productlist = new ArrayList<PrdRecommendDetailEntity>();
                // The stored list is capped at 20. For example, 25 returned products keep the
                // first 20, the button shows " 20 " and the callback gets a count of 20.
                if (response.getProductDetailList().size() > 20) {
                    for (int i = 0; i < 20; i++) {
                        productlist.add(response.getProductDetailList().get(i));
                    }
                    mcontentdetail.setRecommendProduct(productlist);
                    mProductnumber.setText(" " + productlist.size() + " ");
                    if (recommendCallback != null) {
                        recommendCallback.onRecommendLoaded(productlist.get(0), productlist.size());
                    }
                } else {
                    mcontentdetail.setRecommendProduct(response.getProductDetailList());
                    mProductnumber.setText(" " + response.getProductDetailList().size() + " ");
                    if (recommendCallback != null) {
                        recommendCallback.onRecommendLoaded(response.getProductDetailList().get(0),
                            response.getProductDetailList().size());
                    }
                }
            } else {
                mProduct.setVisibility(View.GONE);
                mProductText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chooses the icon only from the detail's isLike flag. The count label is handled elsewhere.
     */
    private void getshowlike() {
        if (mcontentdetail.isLike()) {
            mLike.setBackgroundResource(R.drawable.ic_video_love_actived);
        } else {
            mLike.setBackgroundResource(R.drawable.ic_video_love);
        }
    }

    /**
     * Any of the listed exceptions from getLikenumber is logged and swallowed, leaving the label
     * as it was.
     */
    private void getshowLikenumber() {
        try {
            getLikenumber();
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException |
            OutOfMemoryError | NullPointerException | UnsupportedOperationException |
            SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "getshowLikenumber Exception occur");
        }
    }

    @Override
    public void onClick(View v) {
        // When CommonUtils2.isFastClick returns true the whole click is dropped before any handler
        // runs.
        if (CommonUtils2.isFastClick(44)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.discover_new_product) {
            // An empty product list starts a request instead of opening anything. See
            // showProductpop.
            showProductpop(mcontentdetail.getRecommendProduct());

        } else if (i == R.id.discover_new_share) {
            // The share button passes no dialog listener or callback. Other callers of
            // discovershare may supply them.
            discovershare(null, null);
            mHiAnalytics();

        } else if (i == R.id.discover_new_like) {
            // Set before the request because onlikeclick sends it as the string "1".
            ccsItemType = 1;
            if (isLoginUtils()) {
                onlikeclick();
            } else {
                // A user who is not logged in goes to native login with request code 98, and no
                // like request is sent.
                LoginComponentUtils.nativeLoginForResult(mContext, 98);
            }

        } else if (i == R.id.discover_new_massage) {
            showMagPop();

        } else if (i == R.id.discover_product_text) {
            // Opens the recommend app URL in the common single-page web route, then logs the click
            // with that URL in the skuCode slot.
            VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
            postcard.withString("url", mcontentdetail.getRecommendUrl().getAppUrl());
            VMRouter.navigation(getContext(), postcard);
            hiAnalyticsControlClick(mcontentdetail.getRecommendProduct(),
                mcontentdetail.getRecommendUrl().getAppUrl());

        } else {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "onClick else");

        }
    }

    private int ccsItemType;

    /**
     * The current isLike flag chooses dislike or like. The local flag and icon change only when
     * the response arrives. An analytics event is sent for content types 0, 1 and 2, with "2" for
     * dislike and "1" for like; other types only log.
     */
    public void onlikeclick() {
        if (mcontentdetail.isLike()) {
            DiscoverNewManager.dislike(contentDetailId, ccsItemType + "", likeCountResponseCallback);
            if (mcontentdetail.getContentType() == 0) {
                HiAnalyticsControl.onEvent(mContext, "100490401",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId(), "2"));
            } else if (mcontentdetail.getContentType() == 1) {
                HiAnalyticsControl.onEvent(mContext, "100480401",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId(), "2"));
            } else if (mcontentdetail.getContentType() == 2) {
                HiAnalyticsControl.onEvent(mContext, "100500401",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId(), "2"));
            } else {
                Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "onlikeclick else");
            }
        } else {
            DiscoverNewManager.like(contentDetailId, ccsItemType + "", likeCountResponseCallback);
            if (mcontentdetail.getContentType() == 0) {
                HiAnalyticsControl.onEvent(mContext, "100490401",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId(), "1"));
            } else if (mcontentdetail.getContentType() == 1) {
                HiAnalyticsControl.onEvent(mContext, "100480401",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId(), "1"));
            } else if (mcontentdetail.getContentType() == 2) {
                HiAnalyticsControl.onEvent(mContext, "100500401",
                    new HiAnalytcsDiscover(mcontentdetail.getContentId(), "1"));
            } else {
                Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "onlikeclick else");

            }
        }
    }

    public boolean isLoginUtils() {
        return LoginUtils.isUserLoggedIn(mContext);
    }

    /**
     * On failure a toast is shown and the like state stays unchanged.
     */
    private RequestCallback<LikeResponse> likeCountResponseCallback =
        new RequestCallback<LikeResponse>() {
            @Override
            public void onFail(int resultCode, String errorMessage) {
                ToastUtils.getInstance().showToast(mContext, R.string.bottom_public_fail);
            }

            @Override
            public void onSuccess(LikeResponse response) {
                onLikeResponse(response);
            }
        };

    /**
     * A null response is ignored. A success takes the server count; any other response goes to the
     * result-code check in getdisSuccesslike.
     */
    private void onLikeResponse(LikeResponse response) {
        if (response != null) {
            if (response.isSuccess()) {
                getSuccesslike(response);
            } else {
                getdisSuccesslike(response);
            }
        }
    }

    /**
     * Resets only the flag and icon. The count label keeps its current text.
     */
    public void resetLikeState() {
        if (mcontentdetail != null && mLike != null) {
            mcontentdetail.setLike(false);
            getshowlike();
        }
    }

    /**
     * Moves the shown count by one without a server count: like true, meaning it was liked,
     * subtracts one; false adds one. For example, " 12 " is trimmed to "12", and a previous like
     * gives 11, shown as " 11 ". A result of 0 or less hides the label.
     */
    private void configLikeNum(boolean like) {
        try {
            String likeNumString = "";
            CharSequence charSequence = mLikenumber.getText();
            // A CharSequence that is not a String, such as a spanned one, leaves likeNumString
            // empty.
            if (charSequence instanceof String) {
                likeNumString = (String) charSequence;
            }
            // Text containing 万 is not a plain integer, so the count is left untouched rather than
            // parsed.
            if (likeNumString.contains("万")) {
                return;
            }
            likeNumString = likeNumString.trim();
            int likeNumInt = MoreTypeParser.parseInt(likeNumString);
            likeNumInt = like ? (likeNumInt - 1) : (likeNumInt + 1);
            if (likeNumInt <= 0) {
                mLikenumber.setVisibility(GONE);
            } else {
                likeNumString = " " + String.valueOf(likeNumInt) + " ";
                mLikenumber.setText(likeNumString);
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException |
            OutOfMemoryError | NullPointerException | UnsupportedOperationException |
            SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "configLikeNum Exception occur");
        }
    }

    /**
     * Flips the local like state from its value before the request and posts the sync message. The
     * label then shows the server count through formatCount and is hidden when the count is 0 or
     * less.
     */
    private void getSuccesslike(LikeResponse response) {
        mcontentdetail.setLikeCount(response.getCount() + "");
        if (mcontentdetail.isLike()) {
            mLike.setBackgroundResource(R.drawable.ic_video_love);
            mcontentdetail.setLike(false);
            sendSyncMessage(false);
        } else {
            mLike.setBackgroundResource(R.drawable.ic_video_love_actived);
            mcontentdetail.setLike(true);
            sendSyncMessage(true);
        }
        if (response.getCount() <= 0) {
            mLikenumber.setVisibility(View.GONE);
        } else {
            mLikenumber.setVisibility(View.VISIBLE);
            mLikenumber.setText(NumberFormatter.formatCount(response.getCount() + ""));
        }
        mcontentdetail.setLikeCount(response.getCount() + "");
    }

    /**
     * For the two known result codes, the local state is flipped as if the call had succeeded.
     * configLikeNum gets the state before the flip so the count moves the right way. Any other
     * code shows the failure toast.
     */
    private void getdisSuccesslike(LikeResponse response) {
        if (response.getResultCode().equals(LIKE_BUT_ALREADY_LIKED_ERROR)
            || response.getResultCode().equals(DISLIKE_BUT_NOT_LIKED_ERROR)) {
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
            ToastUtils.getInstance().showToast(mContext, R.string.bottom_public_fail);
        }
    }

    /**
     * The event id depends on the content type. For an unknown type the id stays "" and the event
     * is still sent. A null or empty list is reported as product count "0". skuCode gets a product
     * SKU, "", or the recommend URL from the link text.
     */
    private void hiAnalyticsControlClick(List<PrdRecommendDetailEntity> prdRecommendDetailEntities,
        String skuCode) {
        String id = "";
        String productCount = "";
        if (mcontentdetail.getContentType() == 0) {
            id = "100490201";
        } else if (mcontentdetail.getContentType() == 1) {
            id = "100480201";
        } else if (mcontentdetail.getContentType() == 2) {
            id = "100500201";
        } else {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "showProductpop else");
        }
        if (CommonUtils2.isListEmpty(prdRecommendDetailEntities)) {
            productCount = "0";
        } else {
            productCount = prdRecommendDetailEntities.size() + "";
        }
        HiAnalyticsControl.onEvent(mContext, id,
            new HiAnalytcsDiscover(mcontentdetail.getContentId(), null, productCount, skuCode, 0));
    }

    /**
     * The comment window is built once for the bound item and reused until another item is bound.
     * The cover is shown before it opens and hidden when it is dismissed.
     */
    private void showMagPop() {
        // Each content type sends its own analytics event before the popup is built or reused.
        if (mcontentdetail.getContentType() == 0) {
            HiAnalyticsControl.onEvent(mContext, "100490302",
                new HiAnalytcsDiscover(mcontentdetail.getContentId()));
        } else if (mcontentdetail.getContentType() == 1) {
            HiAnalyticsControl.onEvent(mContext, "100480301",
                new HiAnalytcsDiscover(mcontentdetail.getContentId()));
        } else if (mcontentdetail.getContentType() == 2) {
            HiAnalyticsControl.onEvent(mContext, "100500301",
                new HiAnalytcsDiscover(mcontentdetail.getContentId()));
        } else {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "showMagPop else");
        }
        if (mMagpop == null) {
            mMagpop =
                new DiscoverMagPopwindow(mcontentdetail.getContentType(), mContext,
                    mcontentdetail.getContentId(), new PopupWindow.OnDismissListener() {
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
     * Animates the shared cover view. It is set VISIBLE before each popup shows and back to GONE
     * from each popup's dismiss listener.
     */
    public void showHideViewCover(int visibility) {
        ViewUtils.animateViewVisibility(mContext, visibility, viewcover);
    }

    /**
     * 分享按钮
     */
    public void discovershare(final ActivityDialogListener activityDialogListener,
        ShareDialog.Callback shareDialogCallback) {
        // While a share dialog is showing, further calls return at once, so dialogs don't stack.
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        // A new entity is built on each call from the bound item, so edits to the item appear in
        // the next share.
        shareEntity = new ShareEntity();
        shareEntity.setPictureUrl(getSharePhoto());
        shareEntity.setShareTitle(subString(getShareTitle(), SHARE_TITLE_LENGTH));
        shareEntity.setShareContent(getShareSummary());
        // The Sina text is the title, cut to 30 characters and wrapped in quotes, then a
        // full-width comma, then the summary cut to 50 characters.
        shareEntity.setShareSinaContent("\"" + subString(getShareTitle(), SHARE_TITLE_LENGTH)
            + "\"，" + subString(getShareSummary(), SHARE_SUMMARY_LENGTH));
        shareEntity.setPictureSinaUrl(getSharePhoto());
        shareEntity.setProductUrl(getShareUrl());
        shareEntity.setShareTo("1,2,3");
        shareEntity.setCenterThreeBt(true);
        shareEntity.setInitType(4398);
        // With a non-Activity context the entity is still built, but no dialog is shown.
        if (mContext instanceof Activity) {
            showDiscoverShare(activityDialogListener, shareDialogCallback, (Activity) mContext);
        }
    }

    /**
     * A null string or a length of zero or less returns the input unchanged. Cutting is by UTF-16
     * units; for example, a 45-character title with limit 30 keeps its first 30 characters.
     */
    private String subString(String str, int subStringLength) {
        if (str == null || subStringLength <= 0) {
            return str;
        }
        if (str.length() <= subStringLength) {
            return str;
        } else {
            return str.substring(0, subStringLength);
        }
    }

    private void showDiscoverShare(final ActivityDialogListener activityDialogListener,
        ShareDialog.Callback shareDialogCallback, Activity activity) {
        // The dialog is kept in a field so the showing check in discovershare and releasePopWindow
        // can reach it. Its close button dismisses it only while it is showing.
        shareDialog =
            new ShareDialog(mcontentdetail.getContentType(), mcontentdetail.getContentId(),
                activity, shareEntity, 0, false, false, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            }, activityDialogListener, false, null, shareDialogCallback);
        shareDialog.show();
    }

    /**
     * Fallback order: a non-empty share title, then the item title if it is non-null (even when
     * empty), then the default title string resource.
     */
    private String getShareTitle() {
        String shareTitle = "";
        if (mcontentdetail.getShare() != null
            && !TextUtils.isEmpty(mcontentdetail.getShare().getShareTitle())) {
            shareTitle = mcontentdetail.getShare().getShareTitle();
        } else if (mcontentdetail.getTitle() != null) {
            shareTitle = mcontentdetail.getTitle();
        } else {
            shareTitle = getResources().getString(R.string.default_share_title);
        }
        return shareTitle;
    }

    /**
     * Unlike the title, an empty item summary also falls through to the default summary resource.
     */
    private String getShareSummary() {
        String shareSummary = "";
        if (mcontentdetail.getShare() != null
            && !TextUtils.isEmpty(mcontentdetail.getShare().getShareContent())) {
            shareSummary = mcontentdetail.getShare().getShareContent();
        } else if (!TextUtils.isEmpty(mcontentdetail.getSummary())) {
            shareSummary = mcontentdetail.getSummary();
        } else {
            shareSummary = getResources().getString(R.string.default_share_summary);
        }
        return shareSummary;
    }

    /**
     * Fallback order: the share photo, the cover URI, then the first picture's URL. If none is
     * set, "" is returned.
     */
    private String getSharePhoto() {
        String shareImgUrl = "";
        if (mcontentdetail.getShare() != null
            && !TextUtils.isEmpty(mcontentdetail.getShare().getSharePhoto())) {
            shareImgUrl = mcontentdetail.getShare().getSharePhoto();
        } else if (!TextUtils.isEmpty(mcontentdetail.getCoverUri())) {
            shareImgUrl = mcontentdetail.getCoverUri();
        } else if (mcontentdetail.getPictures() != null && mcontentdetail.getPictures().size() > 0
            && !TextUtils.isEmpty(mcontentdetail.getPictures().get(0).getPictureUrl())) {
            shareImgUrl = mcontentdetail.getPictures().get(0).getPictureUrl();
        }
        return shareImgUrl;
    }

    /**
     * With no share URL, the link is built from the base URL plus the contentId query, for example
     * DISCOVER_SHARE_URL + "?contentId=42".
     */
    private String getShareUrl() {
        String shareUrl = "";
        if (mcontentdetail.getShare() != null
            && !TextUtils.isEmpty(mcontentdetail.getShare().getShareUrl())) {
            shareUrl = mcontentdetail.getShare().getShareUrl();
        } else {
            shareUrl = UrlConstants.DISCOVER_SHARE_URL + "?contentId=" + mcontentdetail.getContentId();
        }
        return shareUrl;
    }

    /**
     * Sends the share analytics event for content types 0, 1 and 2; any other type is only logged.
     */
    private void mHiAnalytics() {
        if (mcontentdetail.getContentType() == 0) {
            HiAnalyticsControl.onEvent(mContext, "100490501",
                new HiAnalytcsDiscover(mcontentdetail.getContentId()));
        } else if (mcontentdetail.getContentType() == 1) {
            HiAnalyticsControl.onEvent(mContext, "100480501",
                new HiAnalytcsDiscover(mcontentdetail.getContentId()));
        } else if (mcontentdetail.getContentType() == 2) {
            HiAnalyticsControl.onEvent(mContext, "100500501",
                new HiAnalytcsDiscover(mcontentdetail.getContentId()));
        } else {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "mHiAnalytics else");
        }
    }

    /**
     * 商品关联弹窗
     */
    private void newProductPopWindow(List<PrdRecommendDetailEntity> datas) {
        // The window is built again on each call, so it shows the list passed in.
        if (mproductpop != null) {
            // The previous window is dismissed before it is replaced, so it is not left open
            // behind the new one.
            mproductpop.dismiss();
        }
        mproductpop =
            new DiscoverProductPopwindow(mcontentdetail.getContentType(),
                mcontentdetail.getContentId(), mContext, datas,
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        showHideViewCover(View.GONE);
                    }
                });
        showHideViewCover(View.VISIBLE);
        mproductpop.showAsDropDown(null);
    }

    /**
     * Calls WindowReleaseUtils.release first. It then dismisses the share dialog and releases or
     * dismisses both popups, nulling each field so the next use builds a fresh window. Each field
     * is null-checked, so a repeat call only nulls fields.
     */
    public void releasePopWindow() {
        WindowReleaseUtils.release(mContext);
        if (shareDialog != null) {
            shareDialog.dismiss();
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

    /**
     * 商品关联按钮
     */
    private void showProductpop(List<PrdRecommendDetailEntity> prdRecommendDetailEntities) {
        // With no products this only loads them. dealGetRecommendProduectDetail updates the button
        // but opens no window, so the list opens on a later tap.
        if (CommonUtils2.isListEmpty(prdRecommendDetailEntities)) {
            DiscoverNewManager.getRecommendProduectDetail(pageNum, pageSize, "", pageType,
                positionType, contentDetailId, contentDetailType, tags, isDropDown,
                getRecommendProduectDetail);
        } else {
            showProductPopWindow(prdRecommendDetailEntities);
        }
    }

    /**
     * A single product opens its detail page directly with its SKU. Several products open the list
     * popup, and skuCode stays "". The click is logged in both cases.
     */
    private void showProductPopWindow(List<PrdRecommendDetailEntity> prdRecommendDetailEntities) {
        String skuCode = "";
        if (prdRecommendDetailEntities.size() == 1) {
            PrdRecommendDetailEntity detailEntity = prdRecommendDetailEntities.get(0);
            skuCode = detailEntity.getSkuCode();
            PageUtils.startProductDetailDefault(mContext, detailEntity.getProductId() + "", "", skuCode);
        } else {
            newProductPopWindow(prdRecommendDetailEntities);
        }
        hiAnalyticsControlClick(prdRecommendDetailEntities, skuCode); // 转跳商品详情或者弹出商品列表
    }

    /**
     * Set this before getData so the synchronous path in getshowProductnumber, taken when products
     * are already bound, can report them.
     */
    public void setRecommendCallback(RecommendCardCallback recommendCallback) {
        this.recommendCallback = recommendCallback;
    }

    /**
     * Only a real orientation change goes on. A comment popup that is showing is released, then
     * rebuilt and reopened for the new layout. A hidden one is only released. The product popup
     * and share dialog are left as they are.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation =
            UIUtils.isLandscape(getContext()) ?
            Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        currentOrientation = orientation;
        if (lastOrientation != currentOrientation) {
            lastOrientation = currentOrientation;
        } else {
            return;
        }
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

    /**
     * Posts a Message with what 210 on the default EventBus. A like sends arg1 3 and the whole
     * detail as Gson JSON, an unlike sends arg1 4 and only the content id. Callers post after
     * flipping isLike, so the JSON carries the new state. Listed exceptions are logged and
     * swallowed.
     */
    private void sendSyncMessage(boolean isLike) {
        try {
            Message msg = Message.obtain();
            if (isLike) {
                Gson gson = new Gson();
                msg.obj = gson.toJson(mcontentdetail);
            } else {
                msg.obj = mcontentdetail.getContentId();
            }
            msg.what = 210;
            msg.arg1 = isLike ? 3 : 4;
            EventBus.getDefault().post(msg);
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException |
            OutOfMemoryError | NullPointerException | UnsupportedOperationException |
            SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.log("DiscoverVideoBottomPublicEvent", "sendSyncMessage Exception occur");
        }
    }
}
