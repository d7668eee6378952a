/*
 * Collects one order's product reviews (score, text, photos, videos) and, when the order allows
 * it, a service rating for packaging, speed and attitude, then submits them. onCreate reads the
 * order code and calls requestSkuCodes. Its reply decides whether the service panel shows and
 * builds the tag list, then starts one product-info query per SKU. When every query has answered,
 * checkResult builds the product entries and binds them to the recycler adapter. On submit,
 * onClick copies the visible rows back into the entries and validates them; the service comment
 * goes first when its panel is visible, and only its success sends the product comments. The
 * counters responseCount, finishedCount and failCount are reset before each round and decide when
 * a round is complete.
 */
package com.jallevio.client.localComment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.BaseHttpResp;
import com.huawei.jallevio.data.bean.ProductBaseInfo;
import com.huawei.jallevio.data.bean.comment.OrderBean;
import com.huawei.jallevio.data.bean.comment.OrderDataBean;
import com.huawei.jallevio.data.bean.comment.OrderProductBean;
import com.huawei.jallevio.data.bean.comment.ProductBean;
import com.huawei.jallevio.data.bean.comment.SaveCommentReq;
import com.huawei.jallevio.data.bean.comment.SaveServiceCommentReq;
import com.huawei.jallevio.data.bean.comment.VideoReq;
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.base.BaseActivity;
import com.huawei.jallevio.data.bean.RefreshMyOrderNumEvent;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.RatingBar;
import com.jallevio.client.framework.view.JallevioRecycleView;
import com.jallevio.client.framework.view.base.VerticalScrollView;
import com.jallevio.client.framework.view.base.JallevioFilterText;
import com.jallevio.client.localAlbum.entities.ImageItem;
import com.jallevio.client.localComment.manager.EvaluateManager;
import com.jallevio.client.product.manager.ProductManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import unnamed.Logger2;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.ImageUrlBuilder;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.DialogFactory;
import unnamed.OrderInfoRequest;
import com.huawei.jallevio.data.requests.comment.ProductEvaluateRequest;
import unnamed.OnRefreshAutoLinerLayoutListener;

/**
 * comment Activity.
 *
 */
@Route(path = "/comment/evaluateSubmit")
public class EvaluateActivity extends BaseActivity
        implements View.OnClickListener, RequestCallback, EvaluateRecyclerViewAdapter.OnLowScoreListener {
    /**
     * Intent extra keys that onActivityResult reads to get the media picked for the product row
     * that started the pick.
     */
    private static final String FILE_UPLOAD_VIDEO = "upload_file_video";
    private static final String SELECTED_UPLOAD_SMALL_IMGS = "selected_upload_small_imgs";
    private static final String SELECTED_IMGS = "selected_imgs";
    /**
     * Delay in milliseconds before RequestFocusRunnable asks the question box for focus again.
     */
    private static final int SHORT_TIME_THREE = 200;
    /**
     * A loss of focus within this many milliseconds after the question box gained focus is treated
     * as spurious, and focus is requested back.
     */
    private static final int SHORT_TIME_SIX_HUNDRED = 600;
    /**
     * Size token passed to ImageUrlBuilder.buildUrl for each product picture in requestPicUrls.
     */
    private static final String IMG_TYPE = "428_428_";
    /**
     * Weighted limit for each product text in evaluateContentLength, where ASCII counts one unit
     * and any other code point counts two. CONTENT_LIMIT_TEXT is only the figure shown in the
     * too-long toast.
     */
    private static final int MAX_COMMENT_CHARS_SIZE = 1000;
    private static final String CONTENT_LIMIT_TEXT = "500";
    private static final String TAG = "EvaluateActivity";
    /**
     * Weights for evaluateContentLength: code points below CHARACTER_LENGTH (128) add 1 unit, all
     * others add CHINESE_CHARACTER_LENGTH.
     */
    private static final int CHINESE_CHARACTER_LENGTH = 2;
    private static final int CHARACTER_LENGTH = 128;
    /**
     * Used to build the question box counter as "<typed>/200" in textWatcher.
     */
    private static final String PERCENT_SEPARATOR = "/";
    private static final int TEXT_LENGTH = 200;
    /**
     * A service score of 1 or 2 is low. A low score shows the tag and question panel, and the
     * selected tags are sent with the service comment.
     */
    private static final int RATING_TWO = 2;
    /**
     * The only error code that onFail turns into a service comment failure toast.
     */
    private static final int SBOM_REQUEST_ERROR_ONE = 1;
    private final int activityLayoutId = R.layout.activity_evaluate;
    private final int tagItemLayoutId = R.layout.activity_evaluate_button_item;
    /**
     * Screen width in pixels, set in initSelectLogisticText to size the tag layout.
     */
    private int screenWidth;
    private final int textSize16Res = R.dimen.font16;
    /**
     * Marked for injection, but onCreate always overwrites it with the "mOrderCode" intent extra.
     * checkAndReFresh also uses it to reload the order after failures.
     */
    @Autowired
    public String orderCode;
    private Context context;
    private JallevioRecycleView productRecycler;
    private EvaluateRecyclerViewAdapter adapter;
    /**
     * Product entries for the current order. initAdapterData rebuilds the list, and
     * refreshProductEntrys replaces it with the adapter's own list.
     */
    private List<ProductEntry> entries;
    /**
     * Copy of entries taken after a submit round with failures, so that addProductEntry can
     * restore score, text and media by SKU when the order is reloaded.
     */
    private List<ProductEntry> oldEntries;
    private RelativeLayout topLayout;
    private ImageView backButton;
    private VerticalScrollView scrollView;
    private TextView wordCountText;
    private EditText questionEdit;
    private AutoWrapLinearLayout tagLayout;
    private View logisticLine;
    private LinearLayout editLayout;
    private RelativeLayout serviceLayout;
    private RatingBar packageBar;
    private RatingBar speedBar;
    private RatingBar attitudeBar;
    private ImageView cryptonymImg;
    /**
     * Boundary in tagList: indices [0, packageTagCount) hold packaging tags and [packageTagCount,
     * totalTagCount) hold attitude tags.
     */
    private int packageTagCount;
    private int totalTagCount;
    /**
     * failCount and finishedCount count product-save replies in one submit round. responseCount
     * and failResponseCount count product-info replies in one load.
     */
    private int failCount;
    private int finishedCount;
    private int responseCount;
    private int failResponseCount;
    private View loadingView;
    /**
     * The single global-layout listener that scrolls to the bottom while ratingChanged is true. It
     * is re-registered through layoutObserver.
     */
    private OnGlobalLayoutListener globalLayoutListener;
    private ViewTreeObserver layoutObserver;
    private OnRefreshAutoLinerLayoutListener autoLayoutListener;
    /**
     * Set once the packaging or attitude bar reports a non-zero score. doPackageItem and
     * doDeliverAttitudeItem do nothing until their flag is set.
     */
    private boolean packageRated;
    private boolean attitudeRated;
    /**
     * While true, every layout pass scrolls the page to the bottom. Submit, activity results and
     * configuration changes clear it.
     */
    private boolean ratingChanged;
    /**
     * Set by ratings, low product scores and picked images; together with product text it makes
     * the back key ask for confirmation.
     */
    private boolean hasEdited;
    private boolean hasEditContent;
    /**
     * Click, focus and touch-up timestamps of the question box, compared in its focus listener to
     * decide whether a focus loss is spurious.
     */
    private boolean serviceEditClicked;
    private long logisticEditClickTime;
    private long logisticEditFocusTime;
    private long logisticEditTouchTime;
    private TextView submitButton;
    private OrderBean orderBean;
    private String currentOrderCode;
    private Dialog backTipDialog;
    private Dialog noAccessDialog;
    /**
     * Tag views indexed like tagList, built in initLogisticViews; toggling a view's selection is
     * how a tag gets chosen.
     */
    private JallevioFilterText[] tagViews;
    private EvaluateManager evaluateManager;
    /**
     * Updates the counter under the question box after each change. For 37 characters it shows
     * "37/200" with "37" in red; empty text shows plain "0/200". It does not limit input.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            int inputNum = questionEdit.getText().toString().length();
            if (inputNum == 0) {
                wordCountText.setText("0/200");
            } else {
                String txt = inputNum + PERCENT_SEPARATOR + TEXT_LENGTH;
                // The index of "/" equals the length of the count's digits, so the red span covers
                // only the count.
                int findIndex = txt.indexOf(PERCENT_SEPARATOR);
                SpannableStringBuilder sbuild = new SpannableStringBuilder(txt);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                sbuild.setSpan(colorSpan, 0, findIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordCountText.setText(sbuild);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };
    /**
     * packageScore comes from packageBar, attitudeScore from speedBar, and deliveryScore from
     * attitudeBar. 0 means not rated yet, and requestSaveServiceComment refuses to send while any
     * is 0.
     */
    private int packageScore = 0;
    private int attitudeScore = 0;
    private int deliveryScore = 0;
    /**
     * Tag texts, packaging first and then attitude, filled by initLogisticViewsStr.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Sent with every product comment. Starts at 1, and the image toggle in onClick switches it
     * between 1 and 0.
     */
    private int anonymousFlag = 1;
    /**
     * Keyed by the product's index in the order's product list. requestPicUrls fills them
     * asynchronously, and addProductEntry reads them by the same index.
     */
    private Map<Integer, String> productPictureUrls = new HashMap<>();
    private Map<Integer, String> productNames = new HashMap<>();
    /**
     * Stops the parent from intercepting touches while a finger is on the question box, so the box
     * can scroll its own text. On touch-up it records the time and releases the parent again.
     */
    private View.OnTouchListener logisticEditTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    Logger2.Companion.info("EvaluateActivity", "mLogisticEdit  ACTION_UP  ");
                    logisticEditTouchTime = System.currentTimeMillis();
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    Logger2.Companion.debug("EvaluateActivity", "enter default");
                    break;
            }
            // Returning false leaves the EditText to handle the event itself, so clicks and focus
            // still reach it.
            return false;
        }
    };

    /**
     * AspectJ static join-point descriptors for onCreate and onDestroy, passed to
     * PageMonitorAspect before those methods run.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;

    private static JoinPoint.StaticPart onDestroyJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * constructor.
     */
    public EvaluateActivity() {
        Logger2.Companion.debug("EvaluateActivity", "EvaluateActivity");
        // Used only to send the service comment, with this activity as the callback that receives
        // onSuccess or onFail.
        this.evaluateManager = new EvaluateManager();
    }

    /**
     * Joins the texts of the selected tag views in [minIndex, maxIndex) with ";". If tags A, B, C
     * sit at 0..2 and A and C are selected, it returns "A;C"; with none selected it returns "".
     * tagViews must already be built.
     */
    private String getSelectedTags(int minIndex, int maxIndex) {
        Logger2.Companion.debug("EvaluateActivity", "getSelectedTags");
        StringBuilder strings = new StringBuilder();
        for (int i = minIndex; i < maxIndex; i++) {
            if (tagViews[i].isSelected()) {
                if (!TextUtils.isEmpty(strings)) {
                    strings.append(";");
                }
                strings.append(tagList.get(i));
            }
        }
        return strings.toString();
    }

    /**
     * Returns SKU codes in the order's product order, so index i of a product-info reply matches
     * index i in addProductEntry. A null bean, null data or no products gives an empty list.
     */
    private ArrayList<String> getSkuCodes(OrderBean bean) {
        Logger2.Companion.debug("EvaluateActivity", "getSkuCode");
        ArrayList<String> codes = new ArrayList<>();
        if (bean != null) {
            OrderDataBean dataBean = bean.getData();
            if (dataBean != null) {
                List<OrderProductBean> products = dataBean.getProducts();
                if (!CommonUtils2.isEmpty(products)) {
                    for (OrderProductBean product : products) {
                        codes.add(product.getSkuCode());
                    }
                }
            }
        }
        return codes;
    }

    /**
     * Acts only after the attitude bar has been rated. A low score shows the panel and appends the
     * attitude tags after any packaging tags. Otherwise it removes them and clears their selection
     * so they are not sent.
     */
    private void doDeliverAttitudeItem(int attitudeScore) {
        Logger2.Companion.debug("EvaluateActivity", "doDeliverAttitudeItem");
        if (attitudeRated) {
            if (attitudeScore <= RATING_TWO) {
                logisticLine.setVisibility(View.VISIBLE);
                tagLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.VISIBLE);
                // refreshSelectLogisticText empties tagLayout first, so these views have no parent
                // here and addView does not fail with a child that already has one.
                for (int i = packageTagCount; i < totalTagCount; i++) {
                    tagLayout.addView(tagViews[i]);
                }
            } else {
                for (int i = packageTagCount; i < totalTagCount; i++) {
                    tagLayout.removeView(tagViews[i]);
                    tagViews[i].setSelected(false);
                }
            }
        }
    }

    /**
     * Rebuilds the tag panel from scratch and arms the scroll to the bottom. Callers pass
     * (packageScore, attitudeScore, deliveryScore), so speedScore gets the speed bar's value and
     * attitudeScore gets the attitude bar's value. Packaging tags are always added before attitude
     * tags.
     */
    private void refreshSelectLogisticText(int packageScore, int speedScore, int attitudeScore) {
        Logger2.Companion.debug("EvaluateActivity", "refreshSelectLogisticText");
        tagLayout.removeAllViews();
        ratingChanged = true;
        layoutObserver = scrollView.getViewTreeObserver();
        if (layoutObserver != null) {
            layoutObserver.removeOnGlobalLayoutListener(globalLayoutListener);
            layoutObserver.addOnGlobalLayoutListener(globalLayoutListener);
        } else {
            Logger2.Companion.info(TAG, "observer is null");
        }
        doPackageItem(packageScore);
        doDeliverAttitudeItem(attitudeScore);
        // Hides the panel when no rated group is low. Example: packaging 4 with attitude unrated
        // hides it. Packaging 2 with attitude 5 matches no clause, so the panel stays with only
        // the packaging tags.
        if ((attitudeScore > RATING_TWO && !packageRated) || packageScore > RATING_TWO
                && !attitudeRated || packageScore > RATING_TWO && attitudeScore > RATING_TWO) {
            setBottomViewGone();
        }
    }

    /**
     * Posts on a new Handler bound to the calling thread's looper, so focus is requested after the
     * current focus change has finished.
     */
    private void requestFocusDelay(View view) {
        Logger2.Companion.debug("EvaluateActivity", "requestFocusDelay");
        new Handler().postDelayed(new RequestFocusRunnable(view), SHORT_TIME_THREE);
    }

    /**
     * Only result code "0" counts as a saved service comment, and only then are the product
     * comments sent. A null reply or any other code shows the failure toast and sends nothing.
     */
    private void dealSaveServiceCommentResult(BaseHttpResp result) {
        Logger2.Companion.debug("EvaluateActivity", "dealSaveServiceCommentResult");
        if (result == null) {
            Logger2.Companion.info(TAG, "dealSaveServiceCommentResult  服务评价失败");
            saveServiceCommentFail();
        } else if ("0".equals(result.getResultCode())) {
            Logger2.Companion.info(TAG, "dealSaveServiceCommentResult  服务评价成功");
            requestSaveComment();
        } else {
            Logger2.Companion.info(TAG, "dealSaveServiceCommentResult  服务评价失败2   success == false");
            saveServiceCommentFail();
        }
    }

    /**
     * Fills tagList with packaging tags and then attitude tags, recording the boundary. "A;B" and
     * "C" give tagList [A, B, C], packageTagCount 2 and totalTagCount 3.
     */
    private void initLogisticViewsStr(OrderDataBean data) {
        Logger2.Companion.debug("EvaluateActivity", "initLogisticViewsStr");
        tagList.clear();
        String packageTags = data.getPackageTags();
        dealTags(packageTags);
        packageTagCount = tagList.size();
        String attitudeTags = data.getAttitudeTags();
        dealTags(attitudeTags);
        totalTagCount = tagList.size();
    }

    /**
     * Builds the entry for product i with score 5 and empty text, plus the picture and name stored
     * under index i. If oldEntries holds an entry with the same SKU, its score, text, videos and
     * images replace those defaults. Requires entries to be non-null, which initAdapterData
     * ensures.
     */
    private void addProductEntry(OrderDataBean data, List<OrderProductBean> list, int i) {
        Logger2.Companion.debug("EvaluateActivity", "addProductEntry");
        ProductEntry productEntry = new ProductEntry();
        productEntry.setOrderCode(data.getOrderCode());
        productEntry.setPid(list.get(i).getPid());
        productEntry.setSkuCode(list.get(i).getSkuCode());
        // The maps are empty when every product-info query failed, leaving picture and name unset.
        // A missing key gives null for that product.
        if (productPictureUrls != null && productPictureUrls.size() > 0) {
            productEntry.setPictureUrl(productPictureUrls.get(i));
        }
        if (productNames != null && productNames.size() > 0) {
            productEntry.setName(productNames.get(i));
        }
        productEntry.setScore(5);
        productEntry.setContent("");
        if (!CommonUtils2.isEmpty(oldEntries)) {
            for (ProductEntry oldEntry : oldEntries) {
                if (list.get(i).getSkuCode().equals(oldEntry.getSkuCode())) {
                    productEntry.setScore(oldEntry.getScore());
                    productEntry.setContent(oldEntry.getContent());
                    productEntry.setVideos(oldEntry.getVideos());
                    if (!CommonUtils2.isEmpty(oldEntry.getVideos())) {
                        Logger2.Companion.info("EvaluateRecyclerViewAdapter",
                                "Activity refreshProductEntrys oldEntry.getVideos().size " + oldEntry.getVideos().size());
                    }

                    productEntry.setImages(oldEntry.getImages());
                    productEntry.setImageItems(oldEntry.getImageItems());
                    if (!CommonUtils2.isEmpty(oldEntry.getImageItems())) {
                        Logger2.Companion.info("EvaluateRecyclerViewAdapter",
                                "Activity refreshProductEntrys oldEntry.getImageItems().size " + oldEntry.getImageItems().size());
                    }
                    // The first matching SKU wins; later duplicates in oldEntries are ignored.
                    break;
                }
            }
        }
        entries.add(productEntry);
    }

    /**
     * Sends one save request per product. Both outcomes increment finishedCount, so
     * checkAndReFresh can tell when the last reply of the round has arrived, whatever order the
     * replies come in.
     */
    private void evaluateProduct(ProductBean bean) {
        Logger2.Companion.debug("EvaluateActivity", "evaluateProduct");
        ProductEvaluateRequest productRequest = new ProductEvaluateRequest(bean);
        RequestSender.send(productRequest, new RequestCallback() {
            public void onProductSaved(SaveCommentReq result) {
                finishedCount += 1;
                checkAndReFresh(result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Logger2.Companion.info(TAG, "ProductEvaluateRequest  onFail :   errorCode = " + errorCode + "  msg = " + msg);
                finishedCount += 1;
                failCount += 1;
                checkAndReFresh(null);
            }

            @Override
            public void onSuccess(Object result) {
                onProductSaved((SaveCommentReq) result);
            }
        });
    }

    /**
     * Acts only when finishedCount equals the number of entries. Example: with 3 products and 1
     * failure, the third reply sees finishedCount 3 and failCount 1, shows the partial-failure
     * toast and reloads the order. With 0 failures it posts a refresh event and opens the success
     * page instead.
     */
    private void checkAndReFresh(SaveCommentReq saveCommentReq) {
        Logger2.Companion.debug("EvaluateActivity", "checkAndReFresh");
        boolean isFinished = !CommonUtils2.isEmpty(entries) && entries.size() > 0
                && finishedCount == entries.size();

        if (isFinished) {
            ViewUtils.removeFromParent(loadingView);
            if (failCount > 0) {
                Logger2.Companion.info(TAG, "Evaluate End && have Fail ");
                if (failCount == finishedCount) {
                    Logger2.Companion.info(TAG, "Evaluate End  && all Fail");
                    // A visible service panel here means the service comment was already saved, so
                    // hiding it makes the next submit go straight to requestSaveComment.
                    if (serviceLayout.getVisibility() == View.VISIBLE) {
                        serviceLayout.setVisibility(View.GONE);
                        ToastUtils.getInstance().showToast(context,
                                getString(R.string.evaluate_all_fail_service),
                                Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.getInstance().showToast(context, getString(R.string.evaluate_all_fail_no_service),
                                Toast.LENGTH_SHORT);
                    }
                } else {
                    Logger2.Companion.info(TAG, "Evaluate End  && some Fail");
                    ToastUtils.getInstance().showToast(context,
                            getString(R.string.evaluate_fail),
                            Toast.LENGTH_SHORT);
                }
                // The copy goes into a new list, so the entries.clear() in initAdapterData during
                // the reload cannot empty the snapshot.
                if (!CommonUtils2.isEmpty(oldEntries)) {
                    oldEntries.clear();
                }
                oldEntries = new ArrayList<>();
                oldEntries.addAll(entries);
                requestSkuCodes(orderCode);
            } else if (failCount == 0) {
                EventBus.getDefault().post(new RefreshMyOrderNumEvent());
                Logger2.Companion.info(TAG, "Evaluate End  && all Success");
                String params;
                // With one product and reply data, the URL carries order, product and comment ids,
                // for example "orderId=X&pid=12&commentId=34". Otherwise it carries only the first
                // entry's order code.
                if (entries.size() == 1 && saveCommentReq != null && saveCommentReq.getData() != null) {
                    params = String.format(Locale.ROOT, "orderId=%1$s&pid=%2$d&commentId=%3$d",
                            saveCommentReq.getData().getOrderCode(),
                            saveCommentReq.getData().getProductId(), saveCommentReq.getData().getCommentId());
                } else {
                    params = String.format(Locale.ROOT, "orderId=%1$s", entries.get(0).getOrderCode());
                }
                startSinglePage(Constants.EVALUATE_SUCCESS_URL + params);
            }
        }
    }

    /**
     * Splits on ";" and appends each piece in order; null or empty input adds nothing.
     * String.split drops trailing empty pieces, so "A;B;" adds two tags, but "A;;B" adds an empty
     * middle tag.
     */
    private void dealTags(String packageTags) {
        Logger2.Companion.debug("EvaluateActivity", "dealTags");
        if (!TextUtils.isEmpty(packageTags)) {
            String[] packageTagsStr = packageTags.split(";");
            if (packageTagsStr.length > 0) {
                for (String str : packageTagsStr) {
                    tagList.add(str);
                }
            }
        }
    }

    /**
     * Resets both reply counters and fires one query per SKU. Each reply stores its data under its
     * own index and increments responseCount, and checkResult builds the entries once all replies
     * are in. An empty list sends nothing, and requestSkuCodes then shows the no-access dialog
     * instead.
     */
    private void requestPicUrls(ArrayList<String> codes) {
        Logger2.Companion.debug("EvaluateActivity", "requestPicUrls");
        responseCount = 0;
        failResponseCount = 0;
        int total;
        if (!CommonUtils2.isEmpty(codes)) {
            total = codes.size();
            for (int i = 0; i < total; i++) {
                // Captured per iteration so each callback writes to its own product's map slot.
                final int index = i;
                ProductManager.getInstance().querySbomAddEvaluate(codes.get(i),
                        new RequestCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                Logger2.Companion.info("EvaluateRecyclerViewAdapter", "requestPicUrls onSuccess");
                                responseCount += 1;
                                List<ProductBaseInfo> infoList = new ArrayList<>();
                                // Any result that is not a List leaves infoList empty, so that
                                // index gets no picture or name; only the first element of a list
                                // is used.
                                if (result instanceof List) {
                                    infoList = (List) result;
                                }
                                if (!CommonUtils2.isEmpty(infoList)) {
                                    ProductBaseInfo baseInfo = infoList.get(0);
                                    if (baseInfo != null) {
                                        String url = ImageUrlBuilder.buildUrl(baseInfo
                                                        .getPhotoPath()
                                                , IMG_TYPE, baseInfo.getPhotoName());
                                        Logger2.Companion.info(TAG, "requestPicture onSuccess   Map index =  "
                                                + index);
                                        productPictureUrls.put(index, url);
                                        productNames.put(index, baseInfo.getSbomName());
                                    }
                                }
                                checkResult(total);
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                Logger2.Companion.info("EvaluateRecyclerViewAdapter", "requestPicUrls onFail");
                                responseCount += 1;
                                failResponseCount += 1;
                                checkResult(total);
                            }
                        });
            }
        }
    }

    /**
     * Gives the picked media to the adapter for the row whose pick started it, read from the
     * adapter's current index.
     */
    private void dealWithMedia(ArrayList<VideoReq> selectedUploadFileVideo,
                               ArrayList<String> selectedUploadSmallImgs, ArrayList<ImageItem> selectedImages) {
        Logger2.Companion.debug("EvaluateActivity", "dealWithMedia");
        int currentIndex = adapter.getCurrentIndex();
        adapter.dealWithMediaLast2(currentIndex, selectedUploadFileVideo, selectedUploadSmallImgs, selectedImages);
    }

    /**
     * Copies text and star value from each on-screen row into the adapter's entries, plus media
     * from the maps keyed by row index. Row i is assumed to be entry i. If the recycler's child
     * count differs from the entry count, it only logs and copies nothing.
     */
    private void refreshProductEntrys(Map<Integer, String> selectImgMap,
                                      Map<Integer, ArrayList<VideoReq>> videosList,
                                      Map<Integer, ArrayList<ImageItem>> mImageItemsMap) {
        Logger2.Companion.debug("EvaluateActivity", "refreshProductEntrys");
        if (productRecycler == null) {
            return;
        }
        int childCount = productRecycler.getChildCount();
        // From here entries is the adapter's own list, so the writes below change the adapter's
        // data.
        entries = adapter.getProductEntries();
        if (entries.size() != childCount) {
            Logger2.Companion.info(TAG, "getProductEntrys 数据不匹配");
        } else {
            for (int i = 0; i < childCount; i++) {
                if (productRecycler.getChildAt(i) instanceof RelativeLayout) {
                    RelativeLayout relativeLayout = (RelativeLayout) productRecycler.getChildAt(i);
                    RatingBar ratingBar = relativeLayout.findViewById(R.id.evaluate_star_bar);
                    EditText editText = relativeLayout.findViewById(R.id.evaluate_prd_edit);
                    entries.get(i).setContent(editText.getText().toString());
                    // Fractional star values are truncated, so 3.5 becomes 3.
                    entries.get(i).setScore((int) ratingBar.getStarStep());
                    // When the map has keys but none for this index, the entry's images become
                    // null. The video and image-item maps below behave the same way.
                    if (selectImgMap != null && selectImgMap.size() > 0) {
                        entries.get(i).setImages(selectImgMap.get(i));
                    }
                    if (videosList != null && videosList.size() > 0) {
                        entries.get(i).setVideos(videosList.get(i));
                        if (videosList.get(i) != null) {
                            Logger2.Companion.info("EvaluateRecyclerViewAdapter",
                                    "Activity refreshProductEntrys videosList.get(i).size " + videosList.get(i).size());
                        }

                    }
                    if (mImageItemsMap != null && mImageItemsMap.size() > 0) {
                        entries.get(i).setImageItems(mImageItemsMap.get(i));
                        if (mImageItemsMap.get(i) != null) {
                            Logger2.Companion.info("EvaluateRecyclerViewAdapter",
                                    "Activity refreshProductEntrys imageItemsMap.get(i).size " + mImageItemsMap.get(i).size());
                        }

                    }
                    entries.get(i).setIndex(i);
                }
            }
        }
    }

    /**
     * Uses matches(), so the pattern must cover the whole string. Any exception, such as a bad
     * pattern, is logged and gives false.
     */
    private boolean match(String regex, String str) {
        Logger2.Companion.debug("EvaluateActivity", "match");
        boolean result = false;
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            result = matcher.matches();
        } catch (Exception ex) {
            Logger2.Companion.error(TAG, "");
        }
        return result;
    }

    /**
     * Binds views and wires listeners. globalLayoutListener is created before the rating listeners
     * that register it. The full-screen gesture check adds a 24 dp top margin. All three bars
     * start at 0, which their listeners ignore, so the scores stay unset.
     */
    private void initViews() {
        Logger2.Companion.debug("EvaluateActivity", "initViews");
        scrollView = findViewById(R.id.evaluate_scrollView);
        globalLayoutListener = new OnGlobalLayoutListener();
        productRecycler = (JallevioRecycleView) findView(R.id.evaluate_prd_score);
        topLayout = findViewById(R.id.evaluate_top);
        backButton = findViewById(R.id.evaluate_top_back);
        backButton.setOnClickListener(this);
        tagLayout = findViewById(R.id.evaluate_logistic_text_ll);
        logisticLine = findViewById(R.id.evaluate_logistic_line);
        editLayout = findViewById(R.id.evaluate_logistic_edit_ll);
        questionEdit = findViewById(R.id.evaluate_logistic_editview);
        wordCountText = findViewById(R.id.evaluate_logistic_textview);
        questionEdit.addTextChangedListener(textWatcher);
        serviceLayout = findViewById(R.id.evaluate_logistic_rl);
        packageBar = findViewById(R.id.evaluate_product_package_star_bar);
        speedBar = findViewById(R.id.evaluate_logistic_speed_star_bar);
        attitudeBar = findViewById(R.id.evaluate_logistic_attitude_star_bar);
        cryptonymImg = findViewById(R.id.evaluate_cryptonym_img);
        cryptonymImg.setOnClickListener(this);
        submitButton = findViewById(R.id.evaluate_submit);
        submitButton.setOnClickListener(this);
        initLogisticEditListener();
        initViewsListener();
        if (ViewUtils3.isFullScreenGesture(this)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            layoutParams.topMargin = UIUtils.dpToPx(this, 24.0f);
            topLayout.setLayoutParams(layoutParams);
        }
        packageBar.setStar(0.0f);
        speedBar.setStar(0.0f);
        attitudeBar.setStar(0.0f);
    }

    /**
     * Same rule as doDeliverAttitudeItem for the packaging tags [0, packageTagCount): shown when
     * the rated packaging score is low, otherwise removed and deselected.
     */
    private void doPackageItem(int packageScore) {
        Logger2.Companion.debug("EvaluateActivity", "doPackageItem");
        if (packageRated) {
            if (packageScore <= RATING_TWO) {
                logisticLine.setVisibility(View.VISIBLE);
                tagLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < packageTagCount; i++) {
                    tagLayout.addView(tagViews[i]);
                }
            } else {
                for (int i = 0; i < packageTagCount; i++) {
                    tagLayout.removeView(tagViews[i]);
                    tagViews[i].setSelected(false);
                }
            }
        }
    }

    /**
     * Records the code used by the service request and loads the order. A reply after the activity
     * is gone is ignored. A usable reply sets up the service panel when serviceFlag is non-zero
     * and then queries product info. A missing order code, no SKUs or a failed load shows the
     * no-access dialog.
     */
    private void requestSkuCodes(String orderCode) {
        Logger2.Companion.debug("EvaluateActivity", "requestSkuCodes");
        currentOrderCode = orderCode;
        OrderInfoRequest request = new OrderInfoRequest(orderCode);
        RequestSender.send(request, new RequestCallback() {

            public void onOrderLoaded(OrderBean orderBean) {
                if (!isActivityExist()) {
                    return;
                }
                Logger2.Companion.info("EvaluateRecyclerViewAdapter", "requestSkuCodes onSuccess");
                EvaluateActivity.this.orderBean = orderBean;
                OrderDataBean orderDataBean = orderBean.getData();
                if (orderDataBean != null && !CommonUtils2.isEmpty(orderDataBean.getOrderCode())) {
                    int serviceFlag = orderDataBean.getServiceFlag();

                    // Tag data and tag views are built only when the service panel is shown, which
                    // is also the only case in which submit reads them.
                    if (serviceFlag != 0) {
                        serviceLayout.setVisibility(View.VISIBLE);
                        initSelectLogisticText();
                        initLogisticViewsStr(orderDataBean);
                        initLogisticViews();
                    } else {
                        serviceLayout.setVisibility(View.GONE);
                    }

                    ArrayList<String> skuCodes = getSkuCodes(orderBean);
                    if (!CommonUtils2.isEmpty(skuCodes)) {
                        requestPicUrls(skuCodes);
                    } else {
                        showNoAccessEvaluateDialog();
                    }
                } else {
                    Logger2.Companion.info("EvaluateRecyclerViewAdapter", "dataBean is null");
                    showNoAccessEvaluateDialog();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (!isActivityExist()) {
                    return;
                }
                Logger2.Companion.info("EvaluateRecyclerViewAdapter", "requestSkuCodes onFail");
                showNoAccessEvaluateDialog();
            }

            @Override
            public void onSuccess(Object result) {
                onOrderLoaded((OrderBean) result);
            }
        });
    }

    /**
     * Gaining focus stamps the time and arms the scroll to the bottom. A loss counts as spurious
     * if it comes within 500 ms after a click, 600 ms after gaining focus, or 500 ms after
     * touch-up. Example: focus at t=1000 and loss at t=1300 gives diffTime2 300 < 600, so focus is
     * requested back at about t=1500.
     */
    private void initLogisticEditListener() {
        Logger2.Companion.debug("EvaluateActivity", "initLogisticEditListener");
        questionEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serviceEditClicked = true;
                logisticEditClickTime = System.currentTimeMillis();
                Logger2.Companion.info(TAG, "mLogisticEdit  onClick  ");
            }
        });
        questionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger2.Companion.info(TAG, "mLogisticEdit  OnFocusChangeListener  hasFocus = " + hasFocus);
                boolean hasFocus1 = hasFocus;
                if (hasFocus1) {
                    logisticEditFocusTime = System.currentTimeMillis();
                    ratingChanged = true;
                } else {
                    final long SHORT_TIME = 500L;
                    long diffTime = System.currentTimeMillis() - logisticEditClickTime;
                    boolean isException = diffTime < SHORT_TIME;
                    Logger2.Companion.info(TAG, "mLogisticEdit  OnFocusChangeListener  hasFocus == false   ->  diffTime = "
                            + diffTime);
                    Logger2.Companion.info(TAG, "mLogisticEdit  OnFocusChangeListener  hasFocus == false   ->  isServiceEditClick = "
                            + serviceEditClicked + "  isException = " + isException);
                    long diffTime2 = System.currentTimeMillis() - logisticEditFocusTime;
                    boolean isException2 = diffTime2 < SHORT_TIME_SIX_HUNDRED;
                    Logger2.Companion.info(TAG, "mLogisticEdit  OnFocusChangeListener  hasFocus == false   ->  diffTime2 = "
                            + diffTime2);
                    Logger2.Companion.info(TAG, "mLogisticEdit  OnFocusChangeListener  hasFocus == false   ->  isException2 = "
                            + isException2);
                    long diffTime3 = System.currentTimeMillis() - logisticEditTouchTime;
                    boolean isException3 = diffTime3 < SHORT_TIME;
                    Logger2.Companion.info(TAG, "mLogisticEdit  OnFocusChangeListener  hasFocus == false   ->  isException3 = "
                            + isException3);
                    // The timestamps go back to 0 so the same click, focus or touch cannot excuse
                    // a second loss. A loss that is not spurious returns early and is accepted.
                    if ((serviceEditClicked && isException) || isException2 || isException3) {
                        serviceEditClicked = false;
                        logisticEditClickTime = 0;
                        logisticEditFocusTime = 0;
                        logisticEditTouchTime = 0;
                    } else {
                        return;
                    }
                }
                // Reached on gaining focus, where the runnable finds focus already held and does
                // nothing, and on a spurious loss, where it takes focus back.
                requestFocusDelay(questionEdit);
            }
        });
    }

    /**
     * Builds the entries and the adapter only when the reply count reaches the number of queries
     * sent, so a failed query does not stop the page from loading.
     */
    private void checkResult(int allResultLength) {
        Logger2.Companion.debug("EvaluateActivity", "checkResult");
        if (responseCount == allResultLength) {
            initAdapterData();
            setupProductScore();
        }
    }

    /**
     * Opens SinglePageActivity with the URL as the "url" extra; this activity itself stays open.
     */
    private void startSinglePage(String url) {
        Logger2.Companion.debug("EvaluateActivity", "startSinglePage");
        Intent mIntent = new Intent();
        mIntent.putExtra("url", url);
        mIntent.setClass(this, SinglePageActivity.class);
        startActivity(mIntent);
    }

    /**
     * Each bar ignores 0 and first hides the keyboard. The packaging and attitude bars set their
     * rated flag and rebuild the tag panel through ratingChange. The speed bar only stores
     * attitudeScore and arms the scroll; it has no rated flag and does not touch the panel.
     */
    private void initViewsListener() {
        Logger2.Companion.debug("EvaluateActivity", "initViewsListener");
        packageBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float score) {
                if (score == 0) {
                    return;
                }
                clearEditTextFocus();
                packageRated = true;
                hasEdited = true;
                packageScore = (int) score;
                ratingChange();
            }
        });
        speedBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float score) {
                if (score == 0) {
                    return;
                }
                clearEditTextFocus();
                hasEdited = true;
                attitudeScore = (int) score;
                ratingChanged = true;
                if (scrollView != null) {
                    layoutObserver = scrollView.getViewTreeObserver();
                    if (layoutObserver != null) {
                        layoutObserver.removeOnGlobalLayoutListener(globalLayoutListener);
                        layoutObserver.addOnGlobalLayoutListener(globalLayoutListener);
                    }
                }
            }
        });
        attitudeBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float score) {
                if (score == 0) {
                    return;
                }
                clearEditTextFocus();
                attitudeRated = true;
                hasEdited = true;
                deliveryScore = (int) score;
                ratingChange();
            }
        });
        questionEdit.setOnTouchListener(logisticEditTouchListener);
    }

    /**
     * True if any entry's text is longer than extRatio characters. With 0, any non-empty text
     * counts as an edit.
     */
    private boolean isCommodityEvaluationHasEdit(int extRatio) {
        Logger2.Companion.debug("EvaluateActivity", "isCommodityEvaluationHasEdit");
        if (!CommonUtils2.isEmpty(entries)) {
            for (int i = 0; i < entries.size(); i++) {
                String content = entries.get(i).getContent();
                if (content != null && content.length() > extRatio) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Re-registers the scroll listener and rebuilds the tag panel. Removing before adding keeps a
     * single registration, so each layout pass scrolls once.
     */
    private void ratingChange() {
        Logger2.Companion.debug("EvaluateActivity", "ratingChange");
        if (scrollView != null) {
            layoutObserver = scrollView.getViewTreeObserver();
            if (layoutObserver != null) {
                layoutObserver.removeOnGlobalLayoutListener(globalLayoutListener);
                layoutObserver.addOnGlobalLayoutListener(globalLayoutListener);
            }
        }
        refreshSelectLogisticText(packageScore, attitudeScore, deliveryScore);
    }

    /**
     * Returns true at the first entry whose weighted length exceeds ext. It steps by code point,
     * so a surrogate pair counts once, as 2 units. "ab中" weighs 1+1+2 = 4. With ext 1000, 1000
     * ASCII letters pass and 501 non-ASCII characters (1002 units) fail.
     */
    private boolean evaluateContentLength(int ext) {
        Logger2.Companion.debug("EvaluateActivity", "evaluateContentLength");
        if (!CommonUtils2.isEmpty(entries)) {
            for (int i = 0; i < entries.size(); i++) {
                String content = entries.get(i).getContent();

                if (content != null) {
                    int dst = content.length();
                    int dealNum = 0;
                    for (int j = 0; j < dst; j += Character.charCount(content.codePointAt(j))) {
                        int temp = content.codePointAt(j);
                        if (temp >= 0 && temp < CHARACTER_LENGTH) {
                            dealNum++;
                        } else {
                            dealNum += CHINESE_CHARACTER_LENGTH;
                        }
                    }
                    Logger2.Companion.info(TAG, "" + dealNum);
                    if (dealNum > ext) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initLogisticViews() {
        Logger2.Companion.debug("EvaluateActivity", "initLogisticViews");
        if (!CommonUtils2.isEmpty(tagList)) {
            int length = tagList.size();
            // A new array of new, unselected views replaces any earlier ones each time the order
            // loads, so selections from before a reload are dropped.
            tagViews = new JallevioFilterText[length];
            for (int i = 0; i < length; i++) {
                // A tag view is created only when the inflated root is a JallevioFilterText.
                // Otherwise that slot stays null.
                if (View.inflate(this, tagItemLayoutId, null) instanceof JallevioFilterText) {
                    tagViews[i] = (JallevioFilterText) View.inflate(this, tagItemLayoutId, null);
                    tagViews[i].setText(tagList.get(i));
                    tagViews[i].setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Only delegates; it runs after initAdapterData in checkResult, so the adapter gets the
     * freshly built entries.
     */
    private void setupProductScore() {
        initPrdScore();
    }

    /**
     * Rebuilds entries with one entry per product, in the order's product order. A missing order
     * or data leaves an empty list, which makes initPrdScore show the no-access dialog.
     */
    private void initAdapterData() {
        Logger2.Companion.debug("EvaluateActivity", "initAdapterData");
        if (!CommonUtils2.isEmpty(entries)) {
            entries.clear();
        }
        entries = new ArrayList<>();
        if (orderBean != null) {
            OrderDataBean orderDataBean = orderBean.getData();
            if (orderDataBean != null) {
                List<OrderProductBean> list = orderDataBean.getProducts();
                if (!CommonUtils2.isEmpty(list) && list.size() > 0) {
                    Logger2.Companion.info(TAG, "展示： 商品数量 = " + list.size());
                    for (int i = 0; i < list.size(); i++) {
                        addProductEntry(orderDataBean, list, i);
                    }
                } else {
                    Logger2.Companion.info(TAG, "展示 products为空");
                }
            } else {
                Logger2.Companion.info(TAG, "展示 data为空");
            }
        }
    }

    /**
     * Creates a new adapter over entries on each load and registers this activity for low-score
     * callbacks. No entries means the order cannot be reviewed, so the no-access dialog opens.
     */
    private void initPrdScore() {
        Logger2.Companion.debug("EvaluateActivity", "initPrdScore");
        productRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EvaluateRecyclerViewAdapter(this, entries);
        adapter.setListener(this);
        productRecycler.setAdapter(adapter);
        if (CommonUtils2.isEmpty(entries)) {
            showNoAccessEvaluateDialog();
        }
    }

    /**
     * Tag rows may be as wide as the screen minus twice the font16 dimension. On a 1080 px screen
     * where that dimension is 48 px, that gives 984 px, with 8 dp between tags both ways.
     */
    private void initSelectLogisticText() {
        Logger2.Companion.debug("EvaluateActivity", "initSelectLogisticText");
        screenWidth = CommonUtils2.getScreenWidth(this);
        int horizontalSpacing = CommonUtils2.dpToPx(this, 8.0f);
        int verticalSpacing = CommonUtils2.dpToPx(this, 8.0f);
        int width = screenWidth - getResources().getDimensionPixelSize(textSize16Res) * 2;
        tagLayout.setMaxLayoutWidth(width);
        tagLayout.setHorizontalSpacing(horizontalSpacing);
        tagLayout.setVerticalSpacing(verticalSpacing);
    }

    /**
     * Only hides the panel; tag selections and typed question text stay in place.
     */
    private void setBottomViewGone() {
        Logger2.Companion.debug("EvaluateActivity", "setBottomViewGone");
        logisticLine.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.GONE);
    }

    /**
     * Shows a loading cover and resets both counters before sending, so checkAndReFresh counts
     * only this round. It sends one request per entry with the current anonymousFlag. With no
     * entries it removes the cover and sends nothing.
     */
    private void requestSaveComment() {
        Logger2.Companion.debug("EvaluateActivity", "requestSaveComment");
        loadingView = ViewUtils.showLoadingCover(this, false);
        failCount = 0;
        finishedCount = 0;
        if (!CommonUtils2.isEmpty(entries) && entries.size() > 0) {
            for (ProductEntry productEntry : entries) {
                ProductBean mProductBean = new ProductBean();
                mProductBean.initData(productEntry.getPid(),
                        productEntry.getSkuCode(),
                        productEntry.getOrderCode(),
                        productEntry.getScore(),
                        anonymousFlag);
                mProductBean.setContent(productEntry.getContent());
                mProductBean.setImages(productEntry.getImages());
                mProductBean.setVideos(productEntry.getVideos());
                evaluateProduct(mProductBean);
            }
        } else {
            ViewUtils.removeFromParent(loadingView);
        }
    }

    /**
     * Needs all three scores to be non-zero. Packaging tags go with a low packageScore and
     * attitude tags with a low deliveryScore; the question text goes with either. Example:
     * packaging 2 and delivery 4 send packaging tags and the question text, but no attitude tags.
     * The reply comes back through onSuccess or onFail.
     */
    private void requestSaveServiceComment() {
        Logger2.Companion.debug("EvaluateActivity", "requestSaveServiceComment");
        if (packageScore == 0 || attitudeScore == 0 || deliveryScore == 0) {
            ToastUtils.getInstance().showToast(this, R.string.need_mark_before_submit);
            return;
        }
        SaveServiceCommentReq serviceCommentReq = new SaveServiceCommentReq();
        serviceCommentReq.setOrderCode(currentOrderCode);
        serviceCommentReq.setPackageScore(packageScore);
        if (packageScore <= RATING_TWO) {
            String packageTags = getSelectedTags(0, packageTagCount);
            if (!TextUtils.isEmpty(packageTags)) {
                serviceCommentReq.setPackageTags(packageTags);
            }
            if (!TextUtils.isEmpty(questionEdit.getText())) {
                serviceCommentReq.setQuestionContent(questionEdit.getText().toString());
            }
        }
        serviceCommentReq.setAttitudeScore(attitudeScore);
        serviceCommentReq.setDeliveryScore(deliveryScore);
        if (deliveryScore <= RATING_TWO) {
            String attitudeTags = getSelectedTags(packageTagCount, totalTagCount);
            if (!TextUtils.isEmpty(attitudeTags)) {
                serviceCommentReq.setAttitudeTags(attitudeTags);
            }
            if (!TextUtils.isEmpty(questionEdit.getText())) {
                serviceCommentReq.setQuestionContent(questionEdit.getText().toString());
            }
        }
        evaluateManager.evaluateService(serviceCommentReq, this);
    }

    /**
     * Copies the visible rows into the entries first so that typed text counts. With no edits and
     * no product text it finishes at once; otherwise it asks for confirmation.
     */
    private void safeFinish() {
        Logger2.Companion.debug("EvaluateActivity", "safeFinish");
        if (adapter != null) {
            refreshProductEntrys(adapter.getImagesMap(), adapter.getVideosMap(), adapter.getImageItemsMap());
        }
        hasEditContent = commodityEvaluationHasEdit();
        if (!hasEdited && !hasEditContent) {
            finish();
        } else {
            showBackTipDialog();
        }
    }

    /**
     * Reuses an existing dialog and does nothing while one is showing. The first listener only
     * dismisses it; the second dismisses it and finishes the activity.
     */
    private void showBackTipDialog() {
        Logger2.Companion.debug("EvaluateActivity", "showBackTipDialog");
        if (backTipDialog != null && backTipDialog.isShowing()) {
            return;
        }
        if (backTipDialog == null) {
            backTipDialog = DialogFactory.showConfirmDialog(this,
                    getString(R.string.evaluate_back_tip_message),
                    R.string.evaluate_back_tip_negative,
                    R.string.evaluate_back_tip_positive, 12, 12, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            disBackTipDialog();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            disBackTipDialog();
                            finish();
                        }
                    }, true, mActivityDialogOnDismissListener);
        } else if (!backTipDialog.isShowing()) {
            backTipDialog.show();
        }
    }

    /**
     * Clears the field after dismissing, so the next back press builds a new dialog. Skipped when
     * the activity no longer exists.
     */
    private void disBackTipDialog() {
        Logger2.Companion.debug("EvaluateActivity", "disBackTipDialog");
        if (!isActivityExist()) {
            Logger2.Companion.info(TAG, "disBackTipDialog: !isActivityExist() -> return");
            return;
        }
        if (backTipDialog != null && backTipDialog.isShowing()) {
            backTipDialog.dismiss();
            backTipDialog = null;
        }
    }

    /**
     * Several load paths can call this; the isShowing check keeps dialogs from stacking. Its only
     * button dismisses the dialog and finishes the activity.
     */
    private void showNoAccessEvaluateDialog() {
        Logger2.Companion.debug("EvaluateActivity", "showNoAccessEvaluateDialog");
        if (noAccessDialog != null && noAccessDialog.isShowing()) {
            return;
        }
        if (noAccessDialog == null) {
            noAccessDialog = DialogFactory.showSingleButtonDialog(this,
                    getString(R.string.evaluate_no_access_message),
                    R.string.evaluate_no_access_button, 12, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            disNoAccessEvaluateDialog();
                            finish();
                        }
                    }, true, mActivityDialogOnDismissListener);
        } else if (!noAccessDialog.isShowing()) {
            noAccessDialog.show();
        }
    }

    private void disNoAccessEvaluateDialog() {
        Logger2.Companion.debug("EvaluateActivity", "disNoAccessEvaluateDialog");
        if (!isActivityExist()) {
            return;
        }
        if (noAccessDialog != null && noAccessDialog.isShowing()) {
            noAccessDialog.dismiss();
            noAccessDialog = null;
        }
    }

    private void saveServiceCommentFail() {
        Logger2.Companion.debug("EvaluateActivity", "saveServiceCommentFail");
        ToastUtils.getInstance().showToast(this, R.string.save_service_comment_fail);
    }

    /**
     * Rejects text in which any line contains one of [ ] \ " & < # > or a single quote; "a<b" is
     * rejected. Lines are checked one at a time because "." in the pattern does not match line
     * breaks, so a whole multi-line text would never match.
     */
    private boolean hasInvalidContent() {
        Logger2.Companion.debug("EvaluateActivity", "hasInvalidContent");
        final String strPattern = ".*[\\[\\]\\\\\"&<#>']+.*";
        boolean check = false;
        if (!CommonUtils2.isEmpty(entries)) {
            for (int i = 0; i < entries.size(); i++) {
                String[] lines = entries.get(i).getContent().split("\n");
                if (lines.length > 0) {
                    for (String line : lines) {
                        check = match(strPattern, line);
                        if (check) {
                            return true;
                        }
                        Logger2.Companion.info(TAG, "" + check);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Hides the keyboard at once, then clears focus 200 ms later if the focused view is an
     * EditText, either the question box or a product row. When the question box loses focus this
     * way, its focus listener still applies its timing checks.
     */
    private void clearEditTextFocus() {
        Logger2.Companion.debug("EvaluateActivity", "clearEditTextFocus");
        final long SHORT_TIME = 200;
        if (context.getSystemService(INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);
            }
        }
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                View mView = getCurrentFocus();
                if (mView instanceof EditText) {
                    mView.clearFocus();
                }
            }
        }, SHORT_TIME);
    }

    /**
     * Applies the 1000-unit weighted limit to every product text.
     */
    private boolean commodityEvaluationGoBeyond() {
        Logger2.Companion.debug("EvaluateActivity", "commodityEvaluationGoBeyond");
        return evaluateContentLength(MAX_COMMENT_CHARS_SIZE);
    }

    /**
     * True as soon as any product text is non-empty.
     */
    private boolean commodityEvaluationHasEdit() {
        Logger2.Companion.debug("EvaluateActivity", "commodityEvaluationHasEdit");
        return isCommodityEvaluationHasEdit(0);
    }

    /**
     * Builds the descriptors for onCreate(Bundle) and onDestroy() that those methods hand to
     * PageMonitorAspect.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("EvaluateActivity.java", EvaluateActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "com.jallevio.client.localComment.EvaluateActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy",
                "com.jallevio.client.localComment.EvaluateActivity", "", "", "", "void"), 0);
    }

    /**
     * Called by the adapter on a low product score; marking the page as edited makes the back key
     * ask for confirmation.
     */
    @Override
    public void onLowScore() {
        Logger2.Companion.debug("EvaluateActivity", "hasEdit");
        hasEdited = true;

    }

    /**
     * The registered listener is notified on each configuration change.
     */
    public void setOnRefreshAutoLinerLayoutListener(OnRefreshAutoLinerLayoutListener listener) {
        Logger2.Companion.debug("EvaluateActivity", "setOnRefreshAutoLinerLayoutListener");
        this.autoLayoutListener = listener;
    }

    /**
     * Lets other code switch the scroll to the bottom on layout passes on or off.
     */
    public void setRattingChange(boolean isRatting) {
        Logger2.Companion.debug("EvaluateActivity", "setRattingChange");
        ratingChanged = isRatting;
    }

    /**
     * Ignores request and result codes. Each extra that is not an ArrayList leaves an empty list,
     * and non-empty images mark the page as edited. A ClassCastException is logged and the picked
     * media is dropped. The scroll is switched off first so the relayout for new media stays in
     * place.
     */
    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.Companion.debug("EvaluateActivity", "onActivityResult");
        ratingChanged = false;
        if (data != null) {
            try {
                ArrayList<VideoReq> videos = new ArrayList<>();
                ArrayList<String> selectedUploadSmallImgs = new ArrayList<>();
                ArrayList<ImageItem> selectedImages = new ArrayList<>();
                SafeIntent safeIntent = new SafeIntent(data);
                if (safeIntent.getSerializableExtra(FILE_UPLOAD_VIDEO) instanceof ArrayList) {
                    videos = (ArrayList) safeIntent.getSerializableExtra(FILE_UPLOAD_VIDEO);
                }
                if (safeIntent.getSerializableExtra(SELECTED_UPLOAD_SMALL_IMGS) instanceof ArrayList) {
                    selectedUploadSmallImgs = (ArrayList) safeIntent.getSerializableExtra(SELECTED_UPLOAD_SMALL_IMGS);
                }
                if (safeIntent.getSerializableExtra(SELECTED_IMGS) instanceof ArrayList) {
                    selectedImages = (ArrayList<ImageItem>) safeIntent.getSerializableExtra(SELECTED_IMGS);
                }
                if (!CommonUtils2.isEmpty(selectedImages)) {
                    hasEdited = true;
                }
                dealWithMedia(videos, selectedUploadSmallImgs, selectedImages);
            } catch (ClassCastException e) {
                Logger2.Companion.error(TAG, "com.jallevio.client.localComment.EvaluateActivity.onActivityResult");
            }
        }
    }

    /**
     * Fast repeated clicks, as filtered by CommonUtils2.isFastClick, are dropped. Without a
     * network every button is blocked, including back and tag toggles. Tag views are recognised by
     * type because they all come from one inflated layout.
     */
    @Override
    public void onClick(View view) {
        Logger2.Companion.debug("EvaluateActivity", "onClick");
        if (CommonUtils2.isFastClick(300L, 50)) {
            return;
        }

        if (!CommonUtils2.isNetworkConnected(context)) {
            ToastUtils.getInstance().showToast(context, R.string.net_error_toast);
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.evaluate_top_back) {
            safeFinish();
        } else if (view instanceof JallevioFilterText) {
            JallevioFilterText tag = (JallevioFilterText) view;
            tag.setSelected(!tag.isSelected());
        } else if (viewId == R.id.evaluate_cryptonym_img) {
            ImageView th = (ImageView) view;
            // Only an alpha of exactly 0.3f means "unselected". That state turns the image
            // selected with anonymousFlag 1; any other alpha turns it unselected with
            // anonymousFlag 0.
            if (Math.abs(th.getAlpha() - 0.3f) <= 0) {
                th.setImageDrawable(getResources().getDrawable(R.drawable.circle_selected));
                th.setAlpha(1.0f);
                anonymousFlag = 1;
            } else {
                th.setImageDrawable(getResources().getDrawable(R.drawable.circle_unselected));
                th.setAlpha(0.3f);
                anonymousFlag = 0;
            }
        } else if (viewId == R.id.evaluate_submit) {
            // Stops the scroll, copies the rows into the entries, then checks in order: invalid
            // characters, then length. It then sends the service comment first when its panel is
            // visible, or the product comments directly.
            ratingChanged = false;
            if (adapter == null) {
                return;
            }

            refreshProductEntrys(adapter.getImagesMap(), adapter.getVideosMap(), adapter.getImageItemsMap());

            if (hasInvalidContent()) {
                ToastUtils.getInstance().showToast(this, R.string.evaluate_has_invalid_content);
            } else if (commodityEvaluationGoBeyond()) {
                ToastUtils.getInstance().showToast(this, String.format(Locale.ROOT,
                        context.getString(R.string.evaluate_content_oom), CONTENT_LIMIT_TEXT));
            } else if (serviceLayout.getVisibility() == View.VISIBLE) {
                Logger2.Companion.info(TAG, "请求服务评价");
                requestSaveServiceComment();
            } else {
                requestSaveComment();
            }

        }
    }

    /**
     * Recomputes the top margin both ways, 24 dp or 0, since the gesture mode may have changed,
     * and lets the registered listener refresh its layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.Companion.debug("EvaluateActivity", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        ratingChanged = false;
        if (topLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
            boolean isSupportNotch = ViewUtils3.isFullScreenGesture(this);
            layoutParams.topMargin = isSupportNotch ? UIUtils.dpToPx(this, 24.0f) : 0;
            topLayout.setLayoutParams(layoutParams);
        }
        if (autoLayoutListener != null) {
            autoLayoutListener.onRefresh();
        }
    }

    /**
     * The aspect is told before super.onCreate. The layout must be set before initViews, and the
     * views must exist before requestSkuCodes, whose callbacks update them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState));
        Logger2.Companion.debug("EvaluateActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(activityLayoutId);
        context = this;
        orderCode = new SafeIntent(getIntent()).getStringExtra("mOrderCode");
        initViews();
        requestSkuCodes(orderCode);
    }

    /**
     * Tells the aspect first, then clears the edited flag after the activity is torn down.
     */
    @Override
    public void onDestroy() {
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(Factory.makeJP(onDestroyJoinPoint, this, this));
        Logger2.Companion.debug("EvaluateActivity", "onDestroy");
        super.onDestroy();
        hasEdited = false;
    }

    /**
     * Callback of the service comment request. Only SBOM_REQUEST_ERROR_ONE shows the failure
     * toast; other codes are ignored.
     */
    @Override
    public void onFail(int errorCode, String msg) {
        Logger2.Companion.debug("EvaluateActivity", "onFail");
        if (SBOM_REQUEST_ERROR_ONE == errorCode) {
            dealSaveServiceCommentResult(null);
        }
    }

    /**
     * Back removes any loading cover and then goes through the edit check in safeFinish. Returning
     * true stops the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger2.Companion.debug("EvaluateActivity", "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingView != null && loadingView.isShown()) {
                ViewUtils.removeFromParent(loadingView);
            }
            safeFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only a BaseHttpResp is handled; any other result type is ignored.
     */
    @Override
    public void onSuccess(Object result) {
        Logger2.Companion.debug("EvaluateActivity", "onSuccess");
        if (result instanceof BaseHttpResp) {
            dealSaveServiceCommentResult((BaseHttpResp) result);
        }
    }

    /**
     * Static nested class, so it keeps only the view. It asks for focus only when the view does
     * not already have it.
     */
    static class RequestFocusRunnable implements Runnable {
        private View view;

        public RequestFocusRunnable(View view) {
            Logger2.Companion.debug("EvaluateActivity$RequestFocusRunnable", "EvaluateActivity$RequestFocusRunnable");
            this.view = view;
        }

        @Override
        public void run() {
            Logger2.Companion.debug("EvaluateActivity$RequestFocusRunnable", "run");
            if (!view.hasFocus()) {
                view.requestFocus();
            }
        }
    }

    /**
     * Global Layout Listener.
     */
    class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * constructor.
         */
        private OnGlobalLayoutListener() {
            Logger2.Companion.debug("EvaluateActivity$OnGlobalLayoutListener", "EvaluateActivity$OnGlobalLayoutListener");
        }

        /**
         * Runs on every layout pass of the scroll view's tree while registered. It scrolls to the
         * bottom only while ratingChanged is true.
         */
        @Override
        public void onGlobalLayout() {
            Logger2.Companion.debug("EvaluateActivity$OnGlobalLayoutListener", "onGlobalLayout");
            Logger2.Companion.info(TAG, "onGlobalLayout  isRattingChange = " + ratingChanged);
            if (ratingChanged) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }
    }
}
