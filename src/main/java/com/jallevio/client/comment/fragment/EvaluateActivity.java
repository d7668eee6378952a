/*
 * Runs the order review screen, where a user scores each product of one order and, when the order
 * has a service flag, also scores packaging, delivery speed and attitude. loadOrder fetches the
 * order for the code passed in the intent, queryPictures fetches one picture and name per SKU,
 * queryDrawPrizes fetches prize info once every picture request has answered, and
 * refreshProductList then builds productEntries and hands them to the RecyclerView adapter. On
 * submit, text typed in the list rows is copied back into productEntries and checked. The service
 * review is sent first when that section is visible, and the activity's own onSuccess then sends
 * the product batch. A failed product submit keeps the typed input in lastProductEntries and
 * reloads the order, so the rebuilt rows get that input back by SKU.
 */
package com.jallevio.client.comment.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.BaseHttpResp;
import com.huawei.jallevio.data.bean.ProductBaseInfo;
import com.huawei.jallevio.data.bean.comment.CommentDrawPrizeBean;
import com.huawei.jallevio.data.bean.comment.CommentDrawPrizeRes;
import com.huawei.jallevio.data.bean.comment.OrderBean;
import com.huawei.jallevio.data.bean.comment.OrderDataBean;
import com.huawei.jallevio.data.bean.comment.OrderProductBean;
import com.huawei.jallevio.data.bean.comment.PointBean;
import com.huawei.jallevio.data.bean.comment.PointGradesBean;
import com.huawei.jallevio.data.bean.comment.PrdCommentBatchRes;
import com.huawei.jallevio.data.bean.comment.SaveServiceCommentReq;
import com.huawei.jallevio.data.bean.comment.VideoReq;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.comment.R;
import com.jallevio.client.comment.entity.ProductEntry;
import com.jallevio.client.comment.manager.EvaluateManager;
import com.jallevio.client.comment.view.EvaluateEditText;
import com.jallevio.client.comment.view.EvaluateTagViewGroup;
import com.jallevio.client.comment.view.adapter.EvaluateRecyclerViewAdapter;
import com.jallevio.client.framework.base.BaseActivity;
import com.huawei.jallevio.data.bean.RefreshMyOrderNumEvent;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.RatingBar;
import com.jallevio.client.framework.view.JallevioRecycleView;
import com.jallevio.client.framework.view.base.VerticalScrollView;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioFilterText;
import com.jallevio.client.monitor.HmiLogControl;
import com.jallevio.client.photo.entity.ImageItem;
import com.jallevio.client.product.manager.ProductManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import unnamed.CommentDrawPrizeInfoRequest;
import unnamed.CommentTipDialogManager;
import unnamed.EvaluateNoDrawPrizeDialog;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.LogManager;
import unnamed.MemberUrlBuilder;
import unnamed.OrderRequest;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.comment.dialog.EvaluatePointDialog;
import unnamed.Refreshable;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.TextSizeUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

/**
 * Also serves as the rating listener for the adapter, the click listener for tags, the anonymous
 * box and the submit button, the callback for the service comment request, and the action bar
 * click listener.
 */
public class EvaluateActivity extends BaseActivity
        implements EvaluateRecyclerViewAdapter.RatingListener, View.OnClickListener, RequestCallback, JallevioActionBar.OnItemClickListener {
    private static final String CLASS_NAME = "EvaluateActivity";

    /**
     * Holds the tag chips built by createTagViews, one per entry of attitudeTagList at the same
     * index; collectSelectedTags relies on that alignment. It stays null until the order has
     * attitude tags, and updateAttitudeTags does nothing while it is null.
     */
    public JallevioFilterText[] attitudeTagViews;

    public JallevioFilterText[] deliveryTagViews;

    public JallevioFilterText[] packageTagViews;

    /**
     * Tracks the anonymous choice through its alpha: 1.0 pairs with deleteFlag 1 and 0.3 pairs
     * with deleteFlag 0, as toggled in onClick.
     */
    public ImageView anonymousImage;

    /**
     * Each service starts as true in submitService and becomes false only when its score is 3 or
     * less, tags are offered, and none is selected; checkMissingTags reads the three flags.
     */
    public boolean hasAttitudeTags;

    public boolean hasSpeedTags;

    public boolean hasPackageTags;

    public TextView submitButton;

    /**
     * Created on first use, set to null when dismissed, and rebuilt by releaseDialog after a
     * configuration change.
     */
    public Dialog backTipDialog;

    public Dialog exitDialog;

    /**
     * The last order response; buildProductEntries reads its products, so a reload replaces what
     * the list is rebuilt from.
     */
    public OrderBean orderBean;

    public Context context;

    /**
     * Code of the most recent loadOrder call, sent as the order code of the service comment
     * request.
     */
    public String orderCode; // Order number

    /**
     * Reset to zero at the start of each product submit.
     */
    public int commentTotal;

    /**
     * Refreshed on every global layout pass from the logistic edit box's focus, and read by
     * adjustLayoutForKeyboard.
     */
    public boolean logisticEditHasFocus;

    public int commentUploadTotal;

    /**
     * Loading overlay shown while the product batch is in flight; while it is shown, submit clicks
     * are ignored and the back key removes it.
     */
    public View loadingView;

    /**
     * Empty view below the logistic box; its height is set to the estimated keyboard height so the
     * box can scroll above the keyboard, and back to zero when the keyboard goes away.
     */
    public View keyboardFillView;

    public KeyboardLayoutListener keyboardLayoutListener;

    public ViewTreeObserver viewTreeObserver;

    /**
     * Order code read from the intent extra "mOrderCode"; onSubmitFailed reloads with it.
     */
    public String intentOrderCode;

    /**
     * When true, each global layout pass scrolls the page down by the scroll view's height; rating
     * changes and focus on the logistic box set it, while submit, back from a picker and
     * configuration changes clear it.
     */
    public boolean needScrollToBottom;

    /**
     * Set when the logistic box gains focus and cleared whenever a layout pass handles the
     * keyboard either way.
     */
    public boolean logisticFocusPending;

    public JallevioRecycleView recyclerView;

    /**
     * Set by a click on the logistic box and cleared when its focus is taken back; the focus
     * listener only counts a recent click when this is true.
     */
    public boolean isServiceEditClick;

    public EvaluateRecyclerViewAdapter adapter;

    public long clickTime; // Timestamp of last click on text input

    public Handler handler;

    public long focusTime; // Timestamp when text input gained focus

    /**
     * One entry per order product, in order; refreshProductEntries swaps it for the adapter's list
     * before reading input from the rows.
     */
    public List<ProductEntry> productEntries;

    public long touchTime; // Timestamp when touch event occurred

    /**
     * Snapshot of the entries when a product submit fails, so the rows rebuilt by the next load
     * get the user's input back.
     */
    public List<ProductEntry> lastProductEntries;

    public Dialog helpDialog;

    public LinearLayout logisticHelpLayout;

    /**
     * Each of the three rateOn flags turns true once its star bar reports a nonzero rating; the
     * update*Tags methods change nothing for a service until its flag is set.
     */
    public boolean rateOnPackage;

    public boolean rateOnSpeed;

    public boolean rateOnAttitude;

    public boolean hasEdited; // Flag indicating if content has any edits

    public boolean hasContent;

    public VerticalScrollView scrollView;

    public boolean showPointsEnabled; // For points dialog

    public AutoWrapLinearLayout attitudeTagLayout;

    /**
     * Guide labels show unless the A/B key IF_STOP_GUIDELABEL_SHOWING is "1"; passed to the
     * adapter.
     */
    public boolean showGuideLabel;

    public AutoWrapLinearLayout speedTagLayout;

    /**
     * Called on configuration changes; set from outside through setRefreshListener.
     */
    public Refreshable refreshListener;

    public AutoWrapLinearLayout packageTagLayout;

    public EditText logisticEditText;

    public TextView logisticCountText;

    public LinearLayout logisticEditLayout;

    /**
     * Window width used to size the three tag containers.
     */
    public int screenWidth;

    public RelativeLayout logisticLayout;

    /**
     * Counts answered picture requests, successes and failures alike, and starts again at zero for
     * each query; prize info is asked for when it reaches the SKU count.
     */
    public int pictureResponseCount;

    public RatingBar packageRatingBar;

    /**
     * Counts failed picture requests of the current query.
     */
    public int pictureFailCount;

    public RatingBar speedRatingBar;

    public RatingBar attitudeRatingBar;

    /**
     * Set when the product batch fails with error code 42100; showToast then shows a fixed message
     * in place of the server text.
     */
    public boolean evaluateFailed = false;

    /**
     * The three service scores hold 0 until a nonzero star rating is picked; submitService refuses
     * to send while any is 0.
     */
    public int packageScore = 0;

    public int deliveryScore = 0;

    public int attitudeScore = 0;

    /**
     * The three tag lists are filled from the order's semicolon-separated tag strings and are
     * index-aligned with the chip arrays.
     */
    public List<String> attitudeTagList = new ArrayList<>();

    public List<String> speedTagList = new ArrayList<>();

    public List<String> packageTagList = new ArrayList<>();

    /**
     * Sent as the anonymous field of every product comment; starts at 1 and is toggled by the
     * anonymous box.
     */
    public int deleteFlag = 1;

    public EvaluateManager evaluateManager = new EvaluateManager();

    /**
     * Keyboard height estimate from KeyboardLayoutListener: the computed value when over 300 px,
     * otherwise 0.
     */
    public int heightDifference = 0;

    public final int layoutId = R.layout.activity_evaluate;

    public final int tagItemLayoutId = R.layout.activity_evaluate_button_item;

    /**
     * Dimension taken off both sides of the screen width when sizing the tag containers.
     */
    public final int tagMarginDimenId = R.dimen.font28;

    /**
     * SKU code to prize info, holding only products with a non-empty activity code; when
     * non-empty, the submit button text changes and submit checks prize conditions.
     */
    public Map<String, CommentDrawPrizeRes.CommentDrawPrizeInfo> drawPrizeInfos = new HashMap<>();

    /**
     * Rebuilt on each submit with the activity codes of products that meet their prize conditions;
     * when non-empty, the batch result is shown in a dialog before navigating away.
     */
    public Map<String, String> activityCodes = new HashMap<>();

    /**
     * Records the time of each touch release on the logistic box, which the focus listener
     * compares against.
     */
    public View.OnTouchListener logisticTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int eventType = event.getAction();
            // The value 1 is MotionEvent.ACTION_UP.
            if (eventType == 1) {
                LogManager.Logger.logDebug(CLASS_NAME, "mLogisticEdit  ACTION_UP  ");
                touchTime = System.currentTimeMillis();
            } else {
                LogManager.Logger.logInfo(CLASS_NAME, "enter default");
            }
            // Returning false leaves the touch unconsumed, so the edit box still handles it and
            // gets focus and cursor placement.
            return false;
        }
    };

    /**
     * Picture URLs and product names keyed by the index of the SKU in extractSkuCodes; that list
     * follows the order's product order, so addProductEntry can look them up with the product
     * index.
     */
    public Map<Integer, String> pictureUrls = new HashMap<>();

    public Map<Integer, String> productNames = new HashMap<>();

    /**
     * Keeps the counter under the logistic box as length "/200" and highlights the box and counter
     * in a warning color only at exactly 200 characters; for example, 37 characters show "37/200"
     * with the normal colors.
     */
    public TextWatcher logisticTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            int textNum = logisticEditText.getText().toString().length();
            if (textNum == 0) {
                logisticCountText.setText("0/200");
            } else {
                logisticCountText.setText(textNum + "/200");
            }
            if (textNum == 200) {
                logisticEditLayout.setBackgroundResource(R.drawable.radius8_yellow_home_main_bg);
                logisticCountText.setTextColor(ContextCompat.getColor(context, R.color.color_c35));
            } else {
                logisticEditLayout.setBackgroundResource(R.drawable.radius8_home_main_bg);
                logisticCountText.setTextColor(ContextCompat.getColor(context, R.color.color_c23));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogManager.Logger.logInfo(CLASS_NAME, "beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogManager.Logger.logInfo(CLASS_NAME, "onTextChanged");
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are bound before loadOrder because the order callbacks show or hide logisticLayout
        // and size the tag containers.
        setContentView(layoutId);
        e2eId = HmiLogControl.buildPageId("evaluateShowOrder");
        this.context = this;
        this.intentOrderCode = new SafeIntent(getIntent()).getStringExtra("mOrderCode");
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(getResources().getColor(R.color.color_c32));
        initViews();
        initActionBar();
        loadOrder(this.intentOrderCode);
        String data = WhiteListManager.getInstance().getDataByKey("COMMENT_FEATURE_SHOW_POINTS");
        String stringValue = ABTestManager.getInstance().getKeyValue("IF_STOP_POINTS_SHOWING");
        // Points are shown only when the whitelist value COMMENT_FEATURE_SHOW_POINTS is "1" and
        // the A/B key IF_STOP_POINTS_SHOWING is not "1"; a missing value counts as not "1".
        this.showPointsEnabled = "1".equals(data) && !"1".equals(stringValue);
        String stringValue2 = ABTestManager.getInstance().getKeyValue("IF_STOP_GUIDELABEL_SHOWING");
        this.showGuideLabel = !"1".equals(stringValue2);
        LogManager.Logger.logInfo(CLASS_NAME, "switch=" + data + "  abValue=" + stringValue + " abGuidelabel=" + stringValue2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The points dialog and the adapter's dialogs may still be showing, so they are closed
        // here along with clearing the edit flag.
        this.hasEdited = false;
        EvaluatePointDialog.getInstance().dismiss();
        if (this.adapter != null) {
            this.adapter.dismissDialog();
        }
    }

    /**
     * loadOrder
     *
     * @param code order code
     */
    public final void loadOrder(String code) {
        // Stored before sending, so later service comments carry this code even while the request
        // is pending; the callbacks return early once the activity is gone.
        orderCode = code;
        RequestSender.attachCallbackAndCancel(new OrderRequest(code), new RequestCallback<OrderBean>() {
            @Override
            public void onSuccess(OrderBean bean) {
                if (!isActivityExist()) {
                    return;
                } else {
                    LogManager.Logger.logDebug("EvaluateRecyclerViewAdapter", "requestSkuCodes onSuccess");
                    EvaluateActivity.this.orderBean = bean;
                    OrderDataBean data = bean.getData();
                // A missing data block or a blank order code is treated as an unusable order and
                // leads to the exit dialog.
                if (data != null && !BaseUtils.isBlankString(data.getOrderCode())) {
                    int serviceFlag = data.getServiceFlag();
                    // A nonzero service flag shows the service section; the tag containers are
                    // sized and the lists parsed before the chips are created from them.
                    if (serviceFlag != 0) {
                        logisticLayout.setVisibility(View.VISIBLE);
                        adjustTagWidths();
                        parseTagLists(data);
                        createTagViews();
                    } else {
                        logisticLayout.setVisibility(View.GONE);
                    }
                    // An order with no products cannot be reviewed, so the exit dialog is shown
                    // instead of querying pictures.
                    ArrayList<String> skuCodeList = extractSkuCodes(EvaluateActivity.this.orderBean);
                    if (BaseUtils.isListEmpty(skuCodeList)) {
                        showExitDialog();
                    } else {
                        // 请求商品相关数据(图片)
                        queryPictures(skuCodeList);
                    }
                } else {
                    LogManager.Logger.logDebug("EvaluateRecyclerViewAdapter", "dataBean is null");
                    showExitDialog();
                }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Any order load failure ends in the exit dialog, whose button closes the screen.
                if (!isActivityExist()) { return; } else {
                    LogManager.Logger.logDebug("EvaluateRecyclerViewAdapter", "requestSkuCodes onFail");
                    // 展示提示弹窗
                    showExitDialog();
                }
            }
        });
    }

    /**
     * Collects the SKU of each product in the order's product order; a null bean, null data or
     * empty product list gives an empty list.
     */
    public final ArrayList<String> extractSkuCodes(OrderBean bean) {
        ArrayList<String> skuCodes = new ArrayList<>();
        if (bean != null) {
            OrderDataBean data = bean.getData();
            if (data != null) {
                List<OrderProductBean> products = data.getProducts();
                if (!BaseUtils.isListEmpty(products)) {
                    for (OrderProductBean product : products) {
                        skuCodes.add(product.getSkuCode());
                    }
                }
            }
        }
        return skuCodes;
    }

    /**
     * queryPictures
     *
     * @param skuCodes sku codes of the order
     */
    public final void queryPictures(ArrayList<String> skuCodes) {
        // Both counters restart before the requests go out, since onPictureQueried compares the
        // response count against the size of this query.
        pictureResponseCount = 0;
        pictureFailCount = 0;
        if (!BaseUtils.isListEmpty(skuCodes)) {
            int size = skuCodes.size();
            int i = 0;
            while (i < size) {
                // Each callback captures its own position, because responses may arrive in any
                // order and results are stored by index rather than appended.
                int position = i;
                ProductManager.getInstance().querySbomAddEvaluate(skuCodes.get(i), new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        LogManager.Logger.logDebug("EvaluateRecyclerViewAdapter", "requestPicUrls onSuccess");
                        pictureResponseCount++;
                        List infos = new ArrayList();
                        // A response that is not a list is treated as empty; the first element
                        // supplies the picture and name.
                        if (o instanceof List) {
                            infos = (List) o;
                        }
                        if (!BaseUtils.isListEmpty(infos)) {
                            ProductBaseInfo productBaseInfo = (ProductBaseInfo) infos.get(0);
                            if (productBaseInfo != null) {
                                // Builds the image URL with the size prefix "428_428_" from the
                                // photo path and name.
                                String buildUrl = BaseImageUtils.buildImageUrl(productBaseInfo.getPhotoPath(), "428_428_", productBaseInfo.getPhotoName());
                                LogManager.Logger.logDebug(CLASS_NAME, "requestPicture onSuccess   Map index =  " + position);
                                pictureUrls.put(position, buildUrl);
                                productNames.put(position, productBaseInfo.getSbomName());
                            }
                        }
                        // Called after success and failure alike, so prize info is still asked for
                        // when some pictures fail.
                        onPictureQueried(size, skuCodes);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        LogManager.Logger.logDebug("EvaluateRecyclerViewAdapter", "requestPicUrls onFail");
                        // Failures also count as answered, otherwise the total would never be
                        // reached and the list would never be built.
                        pictureResponseCount++;
                        pictureFailCount++;
                        onPictureQueried(size, skuCodes);
                    }
                });
                // Same as i + 1, moving to the next SKU.
                i = position + 1;
            }
        }
    }

    /**
     * Query the draw prizes once every picture request has returned.
     */
    public final void onPictureQueried(int total, ArrayList<String> skuCodes) {
        // Acts only on the last answer; with 3 SKUs the first two answers do nothing and the third
        // sends the prize request.
        if (pictureResponseCount == total) {
            queryDrawPrizes(skuCodes);
        }
    }

    /**
     * queryDrawPrizes
     *
     * @param list sku codes of the order
     */
    public final void queryDrawPrizes(ArrayList<String> list) {
        // Success and failure both end in refreshProductList, so the product list appears even
        // without prize info; a failure keeps whatever drawPrizeInfos already held.
        RequestSender.attachCallbackAndCancel(new CommentDrawPrizeInfoRequest(list), new RequestCallback<CommentDrawPrizeRes>() {
            @Override
            public void onSuccess(CommentDrawPrizeRes commentDrawPrizeRes) {
                if (!isActivityExist()) { return; }
                List<CommentDrawPrizeRes.PrdDrawPrizeData> data = commentDrawPrizeRes.getData();
                // Cleared before filling so a reload after a failed submit does not keep prizes
                // that are no longer returned.
                drawPrizeInfos.clear();
                if (!BaseUtils.isListEmpty(data)) {
                    for (CommentDrawPrizeRes.PrdDrawPrizeData prdDrawPrizeData : data) {
                        boolean hasPrize = hasDrawPrize(prdDrawPrizeData);
                        if (!hasPrize) {continue;}
                        drawPrizeInfos.put(prdDrawPrizeData.getSbomCode(), prdDrawPrizeData.getCommentDrawPrizeInfo());
                    }
                }
                refreshProductList();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (!isActivityExist()) {
                    return;
                }
                refreshProductList();
            }
        });
    }

    /**
     * True only for a non-null item with a non-empty SBOM code and prize info whose activity code
     * is non-empty; anything else is left out of drawPrizeInfos.
     */
    public final boolean hasDrawPrize(CommentDrawPrizeRes.PrdDrawPrizeData data) {
        if (data == null) {
            return false;
        }
        if (!TextUtils.isEmpty(data.getSbomCode()) && data.getCommentDrawPrizeInfo() != null) {
            return !TextUtils.isEmpty(data.getCommentDrawPrizeInfo().getActivityCode());
        }
        return false;
    }

    public final void refreshProductList() {
        // Create the product list
        buildProductEntries();
        initData();
    }

    /**
     * adjustTagWidths 动态调整标签容器的宽度和间距
     */
    public final void adjustTagWidths() {
        // Each container gets the screen width minus twice the margin dimension, with 8 dp gaps
        // right and below each chip; on a 1080 px screen with a 40 px margin the width is 1000 px.
        screenWidth = BaseUtils.getWindowWidth(this);
        int marginRight = BaseUtils.dpToPx(this, 8.0f);
        int marginBottom = BaseUtils.dpToPx(this, 8.0f);
        this.attitudeTagLayout.setLayoutWidth(screenWidth - getResources().getDimensionPixelSize(tagMarginDimenId) * 2);
        this.attitudeTagLayout.setItemMarginRight(marginRight);
        this.attitudeTagLayout.setItemMarginBottom(marginBottom);
        this.speedTagLayout.setLayoutWidth(screenWidth - getResources().getDimensionPixelSize(tagMarginDimenId) * 2);
        this.speedTagLayout.setItemMarginRight(marginRight);
        this.speedTagLayout.setItemMarginBottom(marginBottom);
        this.packageTagLayout.setLayoutWidth(screenWidth - getResources().getDimensionPixelSize(tagMarginDimenId) * 2);
        this.packageTagLayout.setItemMarginRight(marginRight);
        this.packageTagLayout.setItemMarginBottom(marginBottom);
    }

    /**
     * parseTagLists
     *
     * @param orderDataBean order data holding the service tags
     */
    public final void parseTagLists(OrderDataBean orderDataBean) {
        // Cleared first, because splitTags appends and a reload after a failed submit would
        // otherwise duplicate the tags.
        this.attitudeTagList.clear();
        this.speedTagList.clear();
        this.packageTagList.clear();
        splitTags(orderDataBean.getAttitudeTags(), this.attitudeTagList);
        splitTags(orderDataBean.getDeliverySpeedTags(), this.speedTagList);
        splitTags(orderDataBean.getPackageTags(), this.packageTagList);
    }

    /**
     * createTagViews
     */
    public final void createTagViews() {
        // Builds a fresh chip array for each non-empty tag list, sized to the list and filled only
        // when the item layout inflates to a filter text view; each chip's clicks go to onClick,
        // which toggles its selected state.
        if (!BaseUtils.isListEmpty(this.attitudeTagList)) {
            int size = this.attitudeTagList.size();
            attitudeTagViews = new JallevioFilterText[size];
            for (int i = 0; i < size; i++) {
                View tagView = View.inflate(this, tagItemLayoutId, null);
                if (tagView instanceof JallevioFilterText) {
                    attitudeTagViews[i] = (JallevioFilterText) View.inflate(this, tagItemLayoutId, null);
                    attitudeTagViews[i].setText(this.attitudeTagList.get(i));
                    attitudeTagViews[i].setOnClickListener(this);
                }
            }
        }
        if (!BaseUtils.isListEmpty(this.speedTagList)) {
            int size = this.speedTagList.size();
            deliveryTagViews = new JallevioFilterText[size];
            for (int i = 0; i < size; i++) {
                View tagView = View.inflate(this, tagItemLayoutId, null);
                if (tagView instanceof JallevioFilterText) {
                    deliveryTagViews[i] = (JallevioFilterText) View.inflate(this, tagItemLayoutId, null);
                    deliveryTagViews[i].setText(this.speedTagList.get(i));
                    deliveryTagViews[i].setOnClickListener(this);
                }
            }
        }
        if (!BaseUtils.isListEmpty(this.packageTagList)) {
            int size = this.packageTagList.size();
            packageTagViews = new JallevioFilterText[size];
            for (int i = 0; i < size; i++) {
                View tagView = View.inflate(this, tagItemLayoutId, null);
                if (tagView instanceof JallevioFilterText) {
                    packageTagViews[i] = (JallevioFilterText) View.inflate(this, tagItemLayoutId, null);
                    packageTagViews[i].setText(this.packageTagList.get(i));
                    packageTagViews[i].setOnClickListener(this);
                }
            }
        }
    }

    /**
     * 初始化商品评价的区域
     */
    public final void initProductList() {
        // A new adapter is created on every refresh with the current entries and the shared prize
        // map; an empty entry list leads to the exit dialog.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        EvaluateRecyclerViewAdapter evaluateRecyclerViewAdapter = new EvaluateRecyclerViewAdapter(this, this.productEntries, this.showGuideLabel, this.drawPrizeInfos);
        this.adapter = evaluateRecyclerViewAdapter;
        evaluateRecyclerViewAdapter.setRatingListener(this);
        this.recyclerView.setAdapter(this.adapter);

        if (BaseUtils.isListEmpty(this.productEntries)) {
            showExitDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty grant results are logged and ignored; for request code 3 a refused first
        // permission shows the permission denial dialog.
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            LogManager.Logger.logError(CLASS_NAME, "PermissionResultEmpty");
            return;
        }
        if (requestCode == 3) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                JallevioDialogHelper.showPermissionDenyById(this, requestCode, this.mActivityDialogOnDismissListener);
            }
        }
    }

    /**
     * buildProductEntries
     */
    public final void buildProductEntries() {
        // The earlier list is emptied and then replaced by a new one, so the entries always mirror
        // the current order response.
        if (!BaseUtils.isListEmpty(this.productEntries)) {
            this.productEntries.clear();
        }
        this.productEntries = new ArrayList<>();
        OrderBean bean = this.orderBean;
        if (bean != null) {
            OrderDataBean data = bean.getData();
            if (data != null) {
                List<OrderProductBean> products = data.getProducts();
                // One entry per product, passing the index so the picture and name stored under
                // that index are attached.
                if (!BaseUtils.isListEmpty(products) && products.size() > 0) {
                    LogManager.Logger.logDebug(CLASS_NAME, "展示： 商品数量 = " + products.size());
                    for (int i = 0; i < products.size(); i++) {
                        // 添加商品实体到list中(包括各类属性)
                        addProductEntry(data, products.get(i), i);
                    }
                } else {
                    LogManager.Logger.logDebug(CLASS_NAME, "展示 products为空");
                }
            } else {
                LogManager.Logger.logDebug(CLASS_NAME, "展示 data为空");
            }
        }
    }

    /**
     * Starts every entry at score 5 with no text, tags or spans, then copies score, text, spans,
     * tags, videos, images and image items from the first snapshot entry with the same SKU, so
     * input survives a reload after a failed submit.
     */
    public final void addProductEntry(OrderDataBean bean, OrderProductBean product, int index) {
        ProductEntry entry = new ProductEntry();
        entry.setOrderCode(bean.getOrderCode());
        entry.setPid(product.getPid());
        entry.setSkuCode(product.getSkuCode());
        Map<Integer, String> urls = this.pictureUrls;
        // Picture and name are set only when some were fetched; an index with no stored value
        // gives null.
        if (urls != null && urls.size() > 0) {
            entry.setPictureUrl(this.pictureUrls.get(index));
        }
        Map<Integer, String> names = this.productNames;
        if (names != null && names.size() > 0) {
            entry.setName(this.productNames.get(index));
        }
        entry.setTagBeans(product.getProductConfigTags());
        entry.setCommentTip(product.getCommentTip());
        entry.setPointGrades(product.getPointGrades());
        entry.setScore(5);
        entry.setContent("");
        entry.setSpanned(null);
        entry.setTagInfos(null);
        // Restore what was entered before a failed submit
        if (!BaseUtils.isListEmpty(this.lastProductEntries)) {
            for (ProductEntry oldEntry : this.lastProductEntries) {
                if (product.getSkuCode().equals(oldEntry.getSkuCode())) {
                    entry.setScore(oldEntry.getScore());
                    entry.setContent(oldEntry.getContent());
                    entry.setSpanned(oldEntry.getSpanned());
                    entry.setTagInfos(oldEntry.getTagInfos());
                    entry.setVideos(oldEntry.getVideos());
                    if (!BaseUtils.isListEmpty(oldEntry.getVideos())) {
                        LogManager.Logger.logDebug("EvaluateRecyclerViewAdapter", "Activity refreshProductEntrys oldEntry.getVideos().size " + oldEntry.getVideos().size());
                    }
                    entry.setImages(oldEntry.getImages());
                    entry.setImageItems(oldEntry.getImageItems());
                    if (!BaseUtils.isListEmpty(oldEntry.getImageItems())) {
                        LogManager.Logger.logDebug("EvaluateRecyclerViewAdapter", "Activity refreshProductEntrys oldEntry.getImageItems().size " + oldEntry.getImageItems().size());
                    }
                    break;
                }
            }
        }
        this.productEntries.add(entry);
    }

    /**
     * onSuccess 服务评价提交的回调
     */
    @Override
    public void onSuccess(Object response) {
        // Reached from the service comment request, which is sent with this activity as the
        // callback; responses of any other type are ignored.
        if (response instanceof BaseHttpResp) {
            handleServiceCommentResult((BaseHttpResp) response);
        }
    }

    /**
     * Result code "0" means the service review was saved and the product batch is sent next; a
     * null response or any other code shows the generic error toast and sends nothing else.
     */
    public final void handleServiceCommentResult(BaseHttpResp resp) {
        if (resp == null) {
            LogManager.Logger.logDebug(CLASS_NAME, "dealSaveServiceCommentResult  服务评价失败");
            showSubmitError();
        } else if ("0".equals(resp.getResultCode())) {
            LogManager.Logger.logDebug(CLASS_NAME, "dealSaveServiceCommentResult  服务评价成功");
            submitProducts();
        } else {
            LogManager.Logger.logDebug(CLASS_NAME, "dealSaveServiceCommentResult  服务评价失败2   success == false");
            showSubmitError();
        }
    }

    /**
     * onFail 服务评价提交失败的回调
     */
    @Override
    public void onFail(int errorCode, String msg) {
        // Only error code 1 reaches the error toast; other codes end without any message.
        if (1 == errorCode) {
            handleServiceCommentResult(null);
        }
    }

    /**
     * initData
     */
    public final void initData() {
        // With prize info present the submit button reads as submit-and-draw, otherwise as plain
        // submit.
        initProductList();
        if (this.drawPrizeInfos.isEmpty()) {
            this.submitButton.setText(R.string.evaluate_submit);
        } else {
            this.submitButton.setText(R.string.evalueate_submit_and_draw);
        }
        TextSizeUtils.setBold(this.submitButton);
    }

    public final void showSubmitError() {
        ToastUtils.getInstance().showToast(this, R.string.sslerror_toast_new);
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles the media picker result: videos, small images and picked images are read from
        // their extras only when they are lists, and a non-empty image list marks the page as
        // edited.
        this.needScrollToBottom = false;
        if (intent != null) {
            try {
                ArrayList<VideoReq> videos = new ArrayList<>();
                ArrayList<String> smallImages = new ArrayList<>();
                ArrayList<ImageItem> images = new ArrayList<>();
                SafeIntent safeIntent = new SafeIntent(intent);
                if (safeIntent.getSerializableExtra("upload_file_video") instanceof ArrayList) {
                    videos = (ArrayList) safeIntent.getSerializableExtra("upload_file_video");
                }
                if (safeIntent.getSerializableExtra("selected_upload_small_imgs") instanceof ArrayList) {
                    smallImages = (ArrayList) safeIntent.getSerializableExtra("selected_upload_small_imgs");
                }
                if (safeIntent.getSerializableExtra("selected_imgs") instanceof ArrayList) {
                    images = (ArrayList) safeIntent.getSerializableExtra("selected_imgs");
                }
                if (!BaseUtils.isListEmpty(images)) {
                    this.hasEdited = true;
                }
                applyPickedMedia(videos, smallImages, images);
            } catch (ClassCastException e) {
                LogManager.Logger.logError(CLASS_NAME, "com.jallevio.client.comment.fragment.EvaluateActivity.onActivityResult");
            }
        }
    }

    public final void applyPickedMedia(ArrayList<VideoReq> videos, ArrayList<String> smallImages, ArrayList<ImageItem> images) {
        // The media goes to the row the adapter reports as selected, so the adapter must already
        // exist when a picker result arrives.
        EvaluateRecyclerViewAdapter evaluateRecyclerViewAdapter = this.adapter;
        evaluateRecyclerViewAdapter.dealWithMediaLast(evaluateRecyclerViewAdapter.getSelectedIndex(), videos, smallImages, images);
    }

    public final void initViews() {
        // Binds the views and listeners; the three star bars start at 0, which matches the service
        // scores meaning not rated yet.
        View topView = findViewById(R.id.top_view);
        this.scrollView = findViewById(R.id.evaluate_scrollView);
        this.keyboardLayoutListener = new KeyboardLayoutListener();
        this.recyclerView = (JallevioRecycleView) findView(R.id.evaluate_prd_score);
        JallevioActionBar jallevioActionBar = findViewById(R.id.actionbar);
        this.mJallevioActionBar = jallevioActionBar;
        jallevioActionBar.setTitle(getResources().getString(R.string.evaluate_title));
        this.mJallevioActionBar.setOnJallevioActionBarItemClickListener(this);
        this.attitudeTagLayout = findViewById(R.id.evaluate_logistic_attitude_ll);
        this.speedTagLayout = findViewById(R.id.evaluate_logistic_speed_ll);
        this.packageTagLayout = findViewById(R.id.evaluate_product_package_ll);
        this.logisticEditLayout = findViewById(R.id.evaluate_logistic_edit_ll);
        this.logisticEditText = findViewById(R.id.evaluate_logistic_editview);
        this.logisticCountText = findViewById(R.id.evaluate_logistic_textview);
        this.logisticEditText.addTextChangedListener(this.logisticTextWatcher);
        this.logisticLayout = findViewById(R.id.evaluate_logistic_rl);
        this.packageRatingBar = findViewById(R.id.evaluate_product_package_star_bar);
        this.speedRatingBar = findViewById(R.id.evaluate_logistic_speed_star_bar);
        this.attitudeRatingBar = findViewById(R.id.evaluate_logistic_attitude_star_bar);
        this.anonymousImage = findViewById(R.id.evaluate_cryptonym_img);
        this.logisticHelpLayout = findViewById(R.id.ll_evaluate_logistic);
        this.keyboardFillView = findViewById(R.id.fill_for_soft_keybord);
        this.logisticHelpLayout.setOnClickListener(this);
        this.anonymousImage.setOnClickListener(this);
        this.submitButton = findViewById(R.id.evaluate_submit);
        this.submitButton.setOnClickListener(this);
        initLogisticEvaluateListener();
        bindRatingListeners();
        this.packageRatingBar.setStar(0.0f);
        this.speedRatingBar.setStar(0.0f);
        this.attitudeRatingBar.setStar(0.0f);
        ViewUtils3.setViewHeightToStatusBar(this, topView);
        initFontScale();
    }

    /**
     * 绑定评价框的监听事件
     */
    public final void initLogisticEvaluateListener() {
        // A click marks the box as clicked and stamps the time, which the focus listener checks
        // when focus leaves.
        this.logisticEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isServiceEditClick = true;
                clickTime = System.currentTimeMillis();
                LogManager.Logger.logDebug(CLASS_NAME, "mLogisticEdit  onClick  ");
            }
        });
        this.logisticEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogManager.Logger.logDebug(CLASS_NAME, "mLogisticEdit  OnFocusChangeListener  hasFocus = " + hasFocus);
                // Gaining focus stamps the time and schedules a refocus after 200 ms, and asks
                // layout passes to scroll to the bottom.
                if (hasFocus) {
                    logisticFocusPending = true;
                    // 获得焦点后 记录触发的时间
                    focusTime = System.currentTimeMillis();
                    needScrollToBottom = true;
                    requestFocusDelayed(logisticEditText);
                } else {
                    // Focus loss counts as accidental when it comes within 500 ms of a marked
                    // click, 600 ms of gaining focus, or 500 ms of a touch release; focus gained
                    // at t=1000 and lost at t=1400 gives 400 < 600, so focus is taken back.
                    long diffTime = System.currentTimeMillis() - clickTime;
                    boolean isClickRecent = diffTime < 500L;
                    LogManager.Logger.logDebug(CLASS_NAME, "mLogisticEdit  OnFocusChangeListener  hasFocus == false   ->  diffTime = " + diffTime);
                    LogManager.Logger.logDebug(CLASS_NAME, "mLogisticEdit  OnFocusChangeListener  hasFocus == false   ->  isServiceEditClick = " + isServiceEditClick + "  isException = " + isClickRecent);
                    boolean isFocusRecent = System.currentTimeMillis() - focusTime < 600L;
                    LogManager.Logger.logDebug(CLASS_NAME, "mLogisticEdit  OnFocusChangeListener  hasFocus == false   ->  isException2 = " + isFocusRecent);
                    boolean isTouchRecent = System.currentTimeMillis() - touchTime < 500L;
                    LogManager.Logger.logDebug(CLASS_NAME, "mLogisticEdit  OnFocusChangeListener  hasFocus == false   ->  isException3 = " + isTouchRecent);
                    // Focus lost right after a click, focus or touch: take the focus back
                    if ((isServiceEditClick && isClickRecent) || isFocusRecent || isTouchRecent) {
                        // All stamps are reset first, so the next focus loss is judged afresh and
                        // is not reclaimed again by the same events.
                        isServiceEditClick = false;
                        clickTime = 0;
                        focusTime = 0;
                        touchTime = 0;
                        requestFocusDelayed(logisticEditText);
                    }
                }
            }
        });
    }

    public final void bindRatingListeners() {
        this.packageRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float newRating) {
                // A zero rating is ignored; otherwise the keyboard is closed, the service is
                // marked as rated, and the page is marked edited before the tag views are updated.
                if (Math.abs(newRating) > 0.0f) {
                    hideSoftKeyboard();
                    rateOnPackage = true;
                    hasEdited = true;
                    // The float rating is truncated, so 3.5 becomes 3; the rateOn flag is set
                    // before addLayoutListener because the tag updates read it.
                    packageScore = (int) newRating;
                    addLayoutListener();
                }
            }
        });

        this.speedRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float newRating) {
                if (Math.abs(newRating) > 0.0f) {
                    hideSoftKeyboard();
                    rateOnSpeed = true;
                    hasEdited = true;
                    // Only this bar sets the scroll flag itself, though updateTagsVisibility sets
                    // it for every rating change.
                    deliveryScore = (int) newRating;
                    needScrollToBottom = true;
                    addLayoutListener();
                }
            }
        });

        this.attitudeRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float newRating) {
                if (Math.abs(newRating) > 0.0f) {
                    hideSoftKeyboard();
                    rateOnAttitude = true;
                    hasEdited = true;
                    attitudeScore = (int) newRating;
                    addLayoutListener();
                }
            }
        });
        // Set a touch listener for the logistic edit text
        this.logisticEditText.setOnTouchListener(this.logisticTouchListener);
    }

    public final void hideSoftKeyboard() {
        // The input method is hidden only when the service is an InputMethodManager that is
        // active; the focus is then cleared after 200 ms if it sits in an edit box.
        if (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View currentFocus = EvaluateActivity.this.getCurrentFocus();
                if (currentFocus instanceof EditText) {
                    currentFocus.clearFocus();
                }
            }
        }, 200L);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Dialogs are resized for the new configuration first, then releaseDialog rebuilds the
        // exit, help and back tip dialogs that were showing.
        super.onConfigurationChanged(configuration);
        this.needScrollToBottom = false;
        Refreshable refreshable = this.refreshListener;
        if (refreshable != null) {
            refreshable.onRefresh();
        }
        EvaluatePointDialog.getInstance().adjustPad(this);
        EvaluateNoDrawPrizeDialog.getInstance().adjustPad(this);
        CommentTipDialogManager.getInstance().adjustPad(this);
        if (this.adapter != null) {
            this.adapter.adjustDialogPad();
        }
        releaseDialog();
    }

    /**
     * Stores the listener that onConfigurationChanged calls.
     */
    public void setRefreshListener(Refreshable refreshable) {
        this.refreshListener = refreshable;
    }

    /**
     * Re-create the dialogs that are showing.
     */
    public final void releaseDialog() {
        // Each showing dialog is dismissed and set to null before its show method runs, so a new
        // dialog is built for the new configuration; dialogs that are not showing are left alone.
        if (this.exitDialog != null && this.exitDialog.isShowing()) {
            this.exitDialog.dismiss();
            this.exitDialog = null;
            showExitDialog();
        }
        if (this.helpDialog != null && this.helpDialog.isShowing()) {
            this.helpDialog.dismiss();
            this.helpDialog = null;
            showLogisticHelpDialog();
        }
        if (this.backTipDialog != null && this.backTipDialog.isShowing()) {
            this.backTipDialog.dismiss();
            this.backTipDialog = null;
            showBackTipDialog();
        }
    }

    /**
     * Copies what the user entered in each row view into the matching entry: text, spans, selected
     * tags, valid text length, star score and, from the adapter maps, images, videos and image
     * items by row index.
     */
    public final void refreshProductEntries(Map<Integer, String> imagePathsMap,
                                         Map<Integer, ArrayList<VideoReq>> videoReqsMap,
                                         Map<Integer, ArrayList<ImageItem>> imageItemsMap) {
        if (this.recyclerView == null) {
            return;
        }
        // Rows are matched to entries by child index, so the copy is skipped when the RecyclerView
        // has a different number of children than the adapter has entries.
        int finalProductCount = this.recyclerView.getChildCount();
        this.productEntries = this.adapter.getProductEntryList();
        if (this.productEntries.size() != finalProductCount) {
            LogManager.Logger.logDebug(CLASS_NAME, "getProductEntrys 数据不匹配");
            return;
        }
        for (int i = 0; i < finalProductCount; i++) {
            // Children that are not LinearLayouts are skipped and their entries keep their earlier
            // values.
            if (this.recyclerView.getChildAt(i) instanceof LinearLayout) {
                LinearLayout view = (LinearLayout) this.recyclerView.getChildAt(i);
                RatingBar star = view.findViewById(R.id.evaluate_star_bar);
                EvaluateEditText editText = view.findViewById(R.id.evaluate_prd_edit);
                EvaluateTagViewGroup tagTagViewGroup = view.findViewById(R.id.evaluate_tag_ll);

                editText.setHint(getString(R.string.evaluate_hint));
                this.productEntries.get(i).setContent(editText.getText().toString());
                this.productEntries.get(i).setSpanned(editText.getEditableText());
                this.productEntries.get(i).setTagInfos(tagTagViewGroup.getTagList());
                this.productEntries.get(i).setValidContentLength(editText.getValidTextCount());
                // The star step is truncated to an int score.
                this.productEntries.get(i).setScore((int) star.getStarStep());
                // A map is applied only when non-empty; a row missing from a non-empty map gets
                // null.
                if (imagePathsMap != null && imagePathsMap.size() > 0) {
                    this.productEntries.get(i).setImages(imagePathsMap.get(i));
                }
                if (videoReqsMap != null && videoReqsMap.size() > 0) {
                    this.productEntries.get(i).setVideos(videoReqsMap.get(i));
                    if (videoReqsMap.get(i) != null) {
                        LogManager.Logger.logDebug("EvaluateRecyclerViewAdapter", "Activity refreshProductEntrys videosList.get(i).size " + videoReqsMap.get(i).size());
                    }
                }
                if (imageItemsMap != null && imageItemsMap.size() > 0) {
                    this.productEntries.get(i).setImageItems(imageItemsMap.get(i));
                    if (imageItemsMap.get(i) != null) {
                        LogManager.Logger.logDebug("EvaluateRecyclerViewAdapter", "Activity refreshProductEntrys imageItemsMap.get(i).size " + imageItemsMap.get(i).size());
                    }
                }
                // Records the row index on the entry after the copy.
                this.productEntries.get(i).setIndex(i);
            }
        }
    }

    /**
     * getActivityCode
     *
     * @param prodCode sku code
     * @return activity code of the draw prize, or null
     */
    public final String getActivityCode(String prodCode) {
        // Returns null for an unknown SKU or a null prize info.
        String activityCode = null;
        if (this.drawPrizeInfos.containsKey(prodCode)) {
            CommentDrawPrizeRes.CommentDrawPrizeInfo info = this.drawPrizeInfos.get(prodCode);
            if (info != null) {
                activityCode = info.getActivityCode();
            }
        }
        return activityCode;
    }

    public final void showPrizeTips(String prizeList) {
        // Submission continues only when the dialog reports a confirmation; otherwise the user
        // stays on the page.
        EvaluateNoDrawPrizeDialog.getInstance().showWithCallback(this, prizeList, new CallBackListener<Boolean>() {
            @Override
            public void listener(Boolean confirmed) {
                if (confirmed) {
                    submitEvaluation();
                }
            }
        });
    }

    public final void submitEvaluation() {
        // A visible service section means the service review goes first;
        // handleServiceCommentResult sends the products after it succeeds.
        if (this.logisticLayout.getVisibility() == View.VISIBLE) {
            submitService();
        } else {
            submitProducts();
        }
    }

    public final void submitProducts() {
        // The overlay is created before the empty check and removed right away when there is
        // nothing to send, or else once the batch callback runs.
        this.loadingView = ViewUtils3.createLoadingOverlay(this, false);
        this.commentTotal = 0;
        this.commentUploadTotal = 0;
        this.evaluateFailed = false;
        if (BaseUtils.isListEmpty(this.productEntries)) {// 评价信息为空 不做操作
            ViewUtils3.removeFromParent(this.loadingView);
        } else {
            List<CommentDrawPrizeBean> buildCommentBeans = buildCommentBeans();
            // Captured once, so the success branch matches the activity codes that were sent with
            // this batch.
            boolean hasActivityCodes = !this.activityCodes.isEmpty();
            this.evaluateManager.evaluateProduct(hasActivityCodes, buildCommentBeans, new RequestCallback<PrdCommentBatchRes>() {
                @Override
                public void onSuccess(PrdCommentBatchRes prdCommentBatchRes) {
                    if (hasActivityCodes) {
                        showCommentResult(prdCommentBatchRes);
                    } else {
                        navigateToOrderList();
                    }
                    ViewUtils3.removeFromParent(loadingView);
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    // The error code is compared as text.
                    if ("42100".equals("" + errorCode)) {
                        evaluateFailed = true;
                    }
                    onSubmitFailed(errorCode, msg);
                    ViewUtils3.removeFromParent(loadingView);
                }
            });
        }
    }

    /**
     * buildCommentBeans
     */
    public final List<CommentDrawPrizeBean> buildCommentBeans() {
        // One bean per entry in list order; the activity code is set only for SKUs that qualified
        // in checkDrawPrizeConditions, and the same anonymous flag goes on every comment.
        List<CommentDrawPrizeBean> commentBeans = new ArrayList<>();
        // 遍历商品维度的评价
        for (ProductEntry entry : this.productEntries) {
            CommentDrawPrizeBean commentDrawPrizeBean = new CommentDrawPrizeBean();
            if (this.activityCodes.containsKey(entry.getSkuCode())) {
                commentDrawPrizeBean.setActivityCode(activityCodes.get(entry.getSkuCode()));
            } else {
                commentDrawPrizeBean.setActivityCode(null);
            }
            CommentDrawPrizeBean.CommentInfo commentInfo = new CommentDrawPrizeBean.CommentInfo();
            commentInfo.setPid(entry.getPid());
            commentInfo.setSkuCode(entry.getSkuCode());
            commentInfo.setOrderCode(entry.getOrderCode());
            commentInfo.setScore(entry.getScore());
            commentInfo.setContent(entry.getContent());
            commentInfo.setValidContentLength(entry.getValidContentLength());
            commentInfo.setIsAnonymous(deleteFlag);
            commentInfo.setImageList(splitImages(entry));
            commentInfo.setVideos(entry.getVideos());
            commentDrawPrizeBean.setCommentInfo(commentInfo);
            commentBeans.add(commentDrawPrizeBean);
        }
        return commentBeans;
    }

    /**
     * Splits the comma-separated image string; "a.jpg,b.jpg" gives [a.jpg, b.jpg], and a null
     * entry or empty string gives an empty list.
     */
    public final List<String> splitImages(ProductEntry entry) {
        List<String> images = new ArrayList<>();
        if (entry != null && !TextUtils.isEmpty(entry.getImages())) {
            images.addAll(Arrays.asList(entry.getImages().split(",")));
        }
        return images;
    }

    /**
     * Check whether the entry misses the word or image count needed for the draw prize.
     *
     * @param info draw prize info
     * @param entry product entry
     * @return true if a condition is not met
     */
    public final boolean missesDrawPrizeCondition(CommentDrawPrizeRes.CommentDrawPrizeInfo info, ProductEntry entry) {
        // Words are checked first and a word shortfall returns at once; a threshold of 0 or less
        // skips that check. With 10 minimum words and a valid length of 6 the result is true; with
        // 2 minimum images and 1 image item it is also true.
        boolean misses = false;
        if (info.getMinEvaluateWords() > 0) {
            if (TextUtils.isEmpty(entry.getContent()) || entry.getValidContentLength() < info.getMinEvaluateWords()) {
                return true;
            }
        }
        if (info.getMinEvaluateImages() <= 0) {
            return misses;
        }
        if (BaseUtils.isListEmpty(entry.getImageItems()) || entry.getImageItems().size() < info.getMinEvaluateImages()) {
            misses = true;
        }
        return misses;
    }

    /**
     * regex方式
     *
     * @param regex 正则
     * @param msg   消息
     * @return whether msg matches regex
     */
    public final boolean regexMatches(String regex, String msg) {
        // Any exception, including an invalid pattern, counts as no match.
        boolean result;
        try {
            result = Pattern.compile(regex).matcher(msg).matches();
        } catch (Exception e) {
            LogManager.Logger.logError(CLASS_NAME, "");
            result = false;
        }
        return result;
    }

    /**
     * Content is split into lines because ".*" does not match line breaks, so a whole multi-line
     * string would never match; "good & cheap" on any line makes the check true.
     */
    public final boolean hasInvalidContent() {
        if (!BaseUtils.isListEmpty(this.productEntries)) {
            for (int i = 0; i < this.productEntries.size(); i++) {
                String[] lines = this.productEntries.get(i).getContent().split("\n");
                if (lines.length > 0) {
                    for (String line : lines) {
                        if (regexMatches(".*[\\[\\]\\\\\"&<#>]+.*", line)) {
                            return true;
                        }
                        LogManager.Logger.logDebug(CLASS_NAME, "" + false);
                    }
                }
            }
        }
        return false;
    }

    /**
     * 提交评价按钮
     */
    public final void onSubmitClick() {
        // Repeat clicks within 800 ms and clicks while the overlay is shown are ignored.
        if (BaseUtils.isRepeatClick(800L, 79)) {
            return;
        } else if (this.loadingView != null && this.loadingView.isShown()) {
            return;
        } else {
            this.needScrollToBottom = false;
            if (this.adapter == null) {
                return;
            } else {
                Map<Integer, String> g = this.adapter.getImagePathsMap();
                Map<Integer, ArrayList<VideoReq>> h = this.adapter.getVideoReqsMap();
                Map<Integer, ArrayList<ImageItem>> i = this.adapter.getImageItemsMap();
                // Row input is copied into the entries first, so the content and prize checks see
                // what is on screen.
                refreshProductEntries(g, h, i);
            }
            if (this.hasInvalidContent()) {
                ToastUtils.getInstance().showToast(this, R.string.evaluate_has_invalid_content);
            } else {
                checkDrawPrizeConditions();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The repeat guard and network check come before every click below, tag chips included;
        // without network only the toast is shown.
        if (BaseUtils.isRepeatClick(300L, 50)) {
            return;
        }
        if (!BaseUtils.isNetworkAvailable(this.context)) {
            ToastUtils.getInstance().showToast(this.context, R.string.net_error_toast);
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_evaluate_logistic) {
            showLogisticHelpDialog();
        } else if (view instanceof JallevioFilterText) {
            JallevioFilterText chip = (JallevioFilterText) view;
            // Tag chips only flip their selected state; collectSelectedTags reads it on submit.
            chip.setSelected(!chip.isSelected());
        } else if (id == R.id.evaluate_cryptonym_img) {
            ImageView iv = (ImageView) view;
            // The difference must be exactly zero, so only an alpha of exactly 0.3 counts as
            // unchecked and switches to checked with flag 1; any other alpha switches to unchecked
            // with flag 0.
            if (Math.abs(iv.getAlpha() - 0.3f) <= 0.0f) {
                iv.setImageDrawable(getDrawable(R.drawable.cbtn_check_on_normal_one));
                iv.setAlpha(1.0f);
                this.deleteFlag = 1;
            } else {
                iv.setImageDrawable(getDrawable(R.drawable.cbtn_check_off_normal_one));
                iv.setAlpha(0.3f);
                this.deleteFlag = 0;
            }
        } else if (id == R.id.evaluate_submit) {
            onSubmitClick();
        }
    }

    /**
     * Collect the activity codes of qualified products and tip the products that miss the draw prize.
     */
    public final void checkDrawPrizeConditions() {
        // Activity codes are rebuilt each time; with no prize info or no entries the submit goes
        // ahead directly.
        this.activityCodes.clear();
        if (this.drawPrizeInfos.isEmpty() || BaseUtils.isListEmpty(this.productEntries)) {
            submitEvaluation();
            return;
        }
        List<String> missedNames = new ArrayList<>();
        for (ProductEntry evaluateProductEntry : this.productEntries) {
            String prodCode = evaluateProductEntry.getSkuCode();
            // Products without prize info are skipped; a product with info either misses a
            // condition and has its name listed, or has its activity code recorded.
            if (this.drawPrizeInfos.containsKey(prodCode)) {
                CommentDrawPrizeRes.CommentDrawPrizeInfo info = this.drawPrizeInfos.get(prodCode);
                if (info == null) {
                    continue;
                } else if (missesDrawPrizeCondition(info, evaluateProductEntry)) {
                    missedNames.add(evaluateProductEntry.getName());
                } else {
                    String evaluateActivitCode = getActivityCode(prodCode);
                    if (!TextUtils.isEmpty(evaluateActivitCode)) {
                        this.activityCodes.put(prodCode, evaluateActivitCode);
                    }
                }
            }
        }
        if (!missedNames.isEmpty()) {
            String tips = getString(R.string.evaluate_submit_no_draw_prize_tips);
            // Names are prefixed only when some but not all prize products missed; with 3 prize
            // products and only "A" missing, the tip becomes "A " plus the message, while if all 3
            // missed the message stands alone.
            if (missedNames.size() < this.drawPrizeInfos.size()) {
                tips = joinNames(missedNames) + tips;
            }
            showPrizeTips(tips);
        } else {
            submitEvaluation();
        }
    }

    /**
     * Joins names with "、" and adds a trailing space; ["A","B"] gives "A、B " and an empty list
     * gives "".
     */
    public final String joinNames(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (!BaseUtils.isListEmpty(list)) {
            sb.append(list.get(0));
            for (int i = 1; i < list.size(); i++) {
                sb.append("、");
                sb.append(list.get(i));
            }
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * onSubmitFailed
     *
     * @param code error code
     * @param msg error message
     */
    public final void onSubmitFailed(int code, String msg) {
        // The service section is hidden until the reload below sets its visibility again from the
        // order's service flag.
        if (this.logisticLayout.getVisibility() == View.VISIBLE) {
            this.logisticLayout.setVisibility(View.GONE);
        }
        // The server message is used unless the code is 0 or the message is empty, in which case
        // the generic error text is shown.
        String toastMsg = (code == 0 || TextUtils.isEmpty(msg)) ? getString(R.string.sslerror_toast_new) : msg;
        showToast(toastMsg);
        if (!BaseUtils.isListEmpty(this.lastProductEntries)) {
            this.lastProductEntries.clear();
        }
        // The snapshot is copied into a new list before the reload, so addProductEntry can put the
        // user's input back by SKU.
        this.lastProductEntries = new ArrayList<>();
        this.lastProductEntries.addAll(this.productEntries);
        loadOrder(this.intentOrderCode);
    }

    public final void showToast(String msg) {
        // The fixed failure message for error 42100 takes priority over the message passed in.
        LogManager.print(CLASS_NAME, "Evaluate End  && all Fail");
        if (this.evaluateFailed) {
            ToastUtils.getInstance().showToast(this.context, getString(R.string.evaluate_fail_wind), Toast.LENGTH_SHORT);
            return;
        }
        ToastUtils.getInstance().showToast(this.context, msg, Toast.LENGTH_SHORT);
    }

    public final void adjustLayoutForKeyboard() {
        // Acts only while the logistic box has focus; the filler gets the keyboard height only
        // when its height is still zero, then focus is requested again after 200 ms.
        if (this.logisticEditHasFocus) {
            this.logisticFocusPending = false;
            if (this.keyboardFillView.getHeight() == 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.keyboardFillView.getLayoutParams();
                layoutParams.height = this.heightDifference;
                this.keyboardFillView.setLayoutParams(layoutParams);
            }
            if (this.logisticEditHasFocus) {
                requestFocusDelayed(this.logisticEditText);
            }
        }
    }

    public final void addLayoutListener() {
        // Removing before adding keeps a single registration of the keyboard listener however
        // often ratings change.
        ScrollView view = this.scrollView;
        if (view != null) {
            this.viewTreeObserver = view.getViewTreeObserver();
            if (this.viewTreeObserver != null) {
                this.viewTreeObserver.removeOnGlobalLayoutListener(this.keyboardLayoutListener);
                this.viewTreeObserver.addOnGlobalLayoutListener(this.keyboardLayoutListener);
            }
        }
        updateTagsVisibility(this.packageScore, this.deliveryScore, this.attitudeScore);
    }

    /**
     * 隐藏服务评价的标签容器和输入框
     */
    public final void hideTagContainers() {
        // Hides all three tag containers and the shared logistic edit box.
        this.attitudeTagLayout.setVisibility(View.GONE);
        this.speedTagLayout.setVisibility(View.GONE);
        this.packageTagLayout.setVisibility(View.GONE);
        this.logisticEditLayout.setVisibility(View.GONE);
    }

    public final void initActionBar() {
        // The platform action bar is hidden; the page uses its own action bar bound in initViews.
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
    }

    public final void initFontScale() {
        // Sets the scaled text sizes of the service labels, edit box, counter, anonymous label and
        // submit button, and bolds the three service titles.
        FontUtils.setTextSizeScaled((TextView) findViewById(R.id.tv_logistics_service_eva), 14.0f);
        TextView textView = findViewById(R.id.evaluate_product_package);
        TextSizeUtils.setBold(textView);
        FontUtils.setTextSizeScaled(textView, 14.0f);
        TextView textView2 = findViewById(R.id.evaluate_logistic_speed);
        TextSizeUtils.setBold(textView2);
        FontUtils.setTextSizeScaled(textView2, 14.0f);
        TextView textView3 = findViewById(R.id.evaluate_logistic_attitude);
        TextSizeUtils.setBold(textView3);
        FontUtils.setTextSizeScaled(textView3, 14.0f);
        FontUtils.setTextSizeScaled(this.logisticEditText, 13.0f);
        FontUtils.setTextSizeScaled(this.logisticCountText, 10.0f);
        FontUtils.setTextSizeScaled((TextView) findViewById(R.id.tv_anonymous), 14.0f);
        FontUtils.setTextSizeScaled(this.submitButton, 16.0f);
    }

    public final void showExitDialog() {
        // Shows the existing dialog when there is one; otherwise builds it once, and its button
        // dismisses it and closes the screen.
        if (this.exitDialog != null && this.exitDialog.isShowing()) {
            return;
        } else if (this.exitDialog != null) {
            if (!this.exitDialog.isShowing()) {
                this.exitDialog.show();
            }
        } else {
            this.exitDialog = JallevioDialogHelper.createEvaluateDialog(
                    this,
                    12,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EvaluateActivity.this.dismissExitDialog();
                            EvaluateActivity.this.finish();
                        }
                    },
                    true,
                    this.mActivityDialogOnDismissListener);
        }
    }

    public final void dismissExitDialog() {
        // Does nothing once the activity is gone or when the dialog is not showing; a dismissed
        // dialog is set to null so the next show builds a new one.
        if (!isActivityExist()) {
            return;
        }
        if (this.exitDialog == null || !this.exitDialog.isShowing()) {
            return;
        }
        this.exitDialog.dismiss();
        this.exitDialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: any loading overlay is removed and handleBack
        // decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingView != null && loadingView.isShown()) {
                ViewUtils3.removeFromParent(loadingView);
            }
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void handleBack() {
        // Row input is synced first, so the points and content checks see what is on screen.
        if (this.adapter != null) {
            EvaluateRecyclerViewAdapter evaluateRecyclerViewAdapter = this.adapter;
            refreshProductEntries(evaluateRecyclerViewAdapter.getImagePathsMap(), evaluateRecyclerViewAdapter.getVideoReqsMap(), evaluateRecyclerViewAdapter.getImageItemsMap());
        }
        // Calculate the total number of points earned from the product entries
        int totalPoint = countPoints();
        // With points enabled and points still to earn, the points dialog decides; otherwise the
        // back tip appears when there are edits or any typed text, else the screen closes.
        if (this.showPointsEnabled && totalPoint > 0) {
            showPointsDialog(totalPoint);
        } else {
            if (hasAnyContent()) {
                this.hasContent = true;
            } else {
                this.hasContent = false;
            }
            if (this.hasEdited || this.hasContent) {
                showBackTipDialog();
            } else {
                finish();
            }
        }
    }

    /**
     * Closes the screen only when the points dialog reports that the user does not want to
     * continue reviewing.
     */
    private void finishIfDeclined(Boolean neededEvaluate) {
        if (neededEvaluate) {
            return;
        }
        finish();
    }

    /**
     * showPointsDialog
     *
     * @param points points that can still be earned
     */
    public final void showPointsDialog(int points) {
        // The dialog callback hands the user's choice to finishIfDeclined.
        final EvaluateActivity storeActivity = this;
        EvaluatePointDialog.getInstance().showPointDialog(this, points,
                neededEvaluate -> storeActivity.finishIfDeclined(neededEvaluate));
    }

    /**
     * check if there is content has not submited
     */
    public final boolean hasAnyContent() {
        // True when any entry has at least one character of text.
        return hasLongContent(0);
    }

    /**
     * Sum of the highest content and image points of all products.
     */
    public final int countPoints() {
        // Adds the last content grade and the last image grade of each product; content grades [5,
        // 10] and image grades [20] give 30 for that product, and entries without grades add
        // nothing.
        if (BaseUtils.isListEmpty(this.productEntries)) {
            return 0;
        }
        int points = 0;
        for (int i = 0; i < this.productEntries.size(); i++) {
            ProductEntry productEntry = this.productEntries.get(i);
            if (productEntry == null || productEntry.getPointGrades() == null) {
                continue;
            }
            PointGradesBean pointGradesBean = productEntry.getPointGrades();
            points += lastPointValue(pointGradesBean.getContentGrade()) + lastPointValue(pointGradesBean.getImageGrade());
        }
        return points;
    }

    /**
     * Calculate the last point value from a list of points
     *
     * @param pointList point grades
     * @return point of the last grade, or 0
     */
    public final int lastPointValue(List<PointBean> pointList) {
        // Returns the point of the last grade in the list, or 0 for an empty list or a null last
        // item.
        if (BaseUtils.isListEmpty(pointList)) {
            return 0;
        }
        PointBean pointObject = pointList.get(pointList.size() - 1);
        if (pointObject != null) {
            return pointObject.getPoint();
        }
        return 0;
    }

    @Override
    public void onLowRating() {
        this.hasEdited = true;
    }

    public final void showLogisticHelpDialog() {
        // Built once and reused; its button only dismisses it.
        if (this.helpDialog == null) {
            Context ctx = this.context;
            this.helpDialog = JallevioDialogHelper.createStyledConfirmDialog(
                    ctx,
                    ctx.getString(R.string.evaluate_logistic_help_txt),
                    R.string.car_btton_roger,
                    100,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            helpDialog.dismiss();
                        }
                    });
        }
        this.helpDialog.show();
    }

    @Override
    public void onClick(JallevioActionBar.ClickType clickType) {
        handleBack();
    }

    public final void showBackTipDialog() {
        // The first listener only dismisses the dialog, so the user stays; the second dismisses it
        // and closes the screen.
        if (this.backTipDialog != null && this.backTipDialog.isShowing()) {
            return;
        } else if (this.backTipDialog != null) {
            if (!this.backTipDialog.isShowing()) {
                this.backTipDialog.show();
            }
        } else {
            this.backTipDialog = JallevioDialogHelper.createCustomDialog(this, getString(R.string.evaluate_back_tip_message),
                    R.string.evaluate_back_tip_negative, R.string.evaluate_back_tip_positive,
                    12, 12,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissBackTipDialog();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissBackTipDialog();
                            finish();
                        }
                    }, true, false, this.mActivityDialogOnDismissListener
            );
        }
    }

    public final void dismissBackTipDialog() {
        // Does nothing once the activity is gone or when the dialog is not showing; after
        // dismissal the field is set to null.
        if (!isActivityExist()) {
            LogManager.Logger.logDebug(CLASS_NAME, "disBackTipDialog: !isActivityExist() -> return");
            return;
        }
        if (this.backTipDialog == null || !this.backTipDialog.isShowing()) {
            return;
        }
        this.backTipDialog.dismiss();
        this.backTipDialog = null;
    }

    public final void showCommentResult(PrdCommentBatchRes prdCommentBatchRes) {
        // A null result shows nothing and leaves the user on the page; otherwise navigation
        // happens only when the dialog is clicked.
        if (prdCommentBatchRes == null) {
            return;
        }
        String msg = prdCommentBatchRes.getMsg();
        CommentTipDialogManager.getInstance().showMessage(this, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToOrderList();
            }
        });
    }

    public final void navigateToOrderList() {
        // The order list is told to refresh its counts, then the success page opens with the first
        // entry's order code, for example "orderId=12345" appended to the base URL; submitProducts
        // reaches this only with a non-empty list.
        EventBus.getDefault().post(new RefreshMyOrderNumEvent());
        String params = String.format(Locale.ROOT, "orderId=%1$s", this.productEntries.get(0).getOrderCode());
        openUrl(MemberUrlBuilder.getInstance().getEvaluateSuccessUrl() + params);
    }

    public final void openUrl(String url) {
        // Opens the URL in the single-page web container route.
        VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
        postcard.withString("url", url);
        VMRouter.navigation(this, postcard);
    }

    public final boolean hasLongContent(int length) {
        // True when any entry's text is longer than the given length; with 0, one character is
        // enough, and null text is ignored.
        if (!BaseUtils.isListEmpty(this.productEntries)) {
            for (int i = 0; i < this.productEntries.size(); i++) {
                String evaluateContent = this.productEntries.get(i).getContent();
                if (evaluateContent != null && evaluateContent.length() > length) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Toast the services that are rated low but have no tag selected.
     *
     * @return true if a tag is missing
     */
    public final boolean checkMissingTags() {
        // Builds the names of the services lacking a tag, joined by "、", into a toast; with
        // package and attitude missing the list reads package、attitude, and the request is not
        // sent.
        if (this.hasPackageTags && this.hasSpeedTags && this.hasAttitudeTags) {
            return false;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!this.hasPackageTags) {
            stringBuilder.append(getString(R.string.evaluate_product_package));
        }
        if (!this.hasSpeedTags) {
            if (this.hasPackageTags) {
                stringBuilder.append(getString(R.string.evaluate_logistic_speed));
            } else {
                stringBuilder.append("、");
                stringBuilder.append(getString(R.string.evaluate_logistic_speed));
            }
        }
        if (!this.hasAttitudeTags) {
            if (this.hasPackageTags && this.hasSpeedTags) {
                stringBuilder.append(getString(R.string.evaluate_logistic_attitude));
            } else {
                stringBuilder.append("、");
                stringBuilder.append(getString(R.string.evaluate_logistic_attitude));
            }
        }
        if (!TextUtils.isEmpty(stringBuilder)) {
            ToastUtils.getInstance().showToast(this, String.format(Locale.ROOT, getString(R.string.provide_specific_reasons), stringBuilder.toString()));
            return true;
        }
        return false;
    }

    /**
     * All three service scores must be set; 0 means not rated yet. A score of 3 or less needs at
     * least one selected tag where tags are offered. For example, package rated 2 with no tag
     * selected shows the missing-reason toast and sends nothing.
     */
    public final void submitService() {
        if (this.packageScore == 0 || this.deliveryScore == 0 || this.attitudeScore == 0) {
            ToastUtils.getInstance().showToast(this, R.string.need_mark_before_submit);
            return;
        }
        // Flags start true and are cleared only for a low score with tags offered but none
        // selected; checkMissingTags reads them.
        this.hasPackageTags = true;
        this.hasAttitudeTags = true;
        this.hasSpeedTags = true;
        SaveServiceCommentReq req = new SaveServiceCommentReq();
        req.setOrderCode(this.orderCode);
        req.setPackageScore(this.packageScore);

        // The tag check for packaging runs here, and attitude and delivery follow in
        // fillServiceCommentTags; the question text is attached only when some score is 3 or less.
        if (this.packageScore <= 3) {
            String packageTag = collectSelectedTags(this.packageTagList, this.packageTagViews);
            if (!TextUtils.isEmpty(packageTag)) {
                req.setPackageTags(packageTag);
                this.hasPackageTags = true;
            } else if (!BaseUtils.isListEmpty(this.packageTagList)) {
                this.hasPackageTags = false;
            }
            if (!TextUtils.isEmpty(this.logisticEditText.getText())) {
                req.setQuestionContent(this.logisticEditText.getText().toString());
            }
        }
        req.setAttitudeScore(this.attitudeScore);
        req.setDeliveryScore(this.deliveryScore);

        fillServiceCommentTags(req);
        if (checkMissingTags()) {
            return;
        }
        // The request goes out only after every low score has a tag where tags exist; this
        // activity receives the result in onSuccess or onFail.
        this.evaluateManager.evaluateService(req, this);
    }

    /**
     * 填充服务态度和物流速度的标签
     *
     * @param saveServiceCommentReq service comment request
     */
    public final void fillServiceCommentTags(SaveServiceCommentReq saveServiceCommentReq) {
        // Same rule as for packaging: a score of 3 or less sends the selected tags or clears the
        // flag when tags exist but none is selected, and attaches the same question text.
        if (this.attitudeScore <= 3) {
            String attitudeString = collectSelectedTags(this.attitudeTagList, this.attitudeTagViews);
            if (!TextUtils.isEmpty(attitudeString)) {
                saveServiceCommentReq.setAttitudeTags(attitudeString);
                this.hasAttitudeTags = true;
            } else if (!BaseUtils.isListEmpty(this.attitudeTagList)) {
                this.hasAttitudeTags = false;
            }
            if (!TextUtils.isEmpty(this.logisticEditText.getText())) {
                saveServiceCommentReq.setQuestionContent(this.logisticEditText.getText().toString());
            }
        }
        if (this.deliveryScore <= 3) {
            String deliveryTagString = collectSelectedTags(this.speedTagList, this.deliveryTagViews);
            if (!TextUtils.isEmpty(deliveryTagString)) {
                saveServiceCommentReq.setDeliverySpeedTags(deliveryTagString);
                this.hasSpeedTags = true;
            } else if (!BaseUtils.isListEmpty(this.speedTagList)) {
                this.hasSpeedTags = false;
            }
            if (!TextUtils.isEmpty(this.logisticEditText.getText())) {
                saveServiceCommentReq.setQuestionContent(this.logisticEditText.getText().toString());
            }
        }
    }

    /**
     * 收集选中标签的value
     *
     * @param tagList tag texts
     * @param chips tag views
     * @return selected tags joined by ";"
     */
    public final String collectSelectedTags(List<String> tagList, JallevioFilterText[] chips) {
        // Returns "" when there are no tags or no chips; selected chips are joined by ";" in index
        // order, so selecting chips 0 and 1 for ["Slow","Rude"] gives "Slow;Rude".
        if (BaseUtils.isListEmpty(tagList) || chips == null) {
            return "";
        }
        StringBuilder tagValue = new StringBuilder();
        for (int i = 0; i < chips.length; i++) {
            if (chips[i].isSelected()) {
                if (TextUtils.isEmpty(tagValue)) {
                    tagValue.append(tagList.get(i));
                } else {
                    tagValue.append(";").append(tagList.get(i));
                }
            }
        }
        return tagValue.toString();
    }

    /**
     * Appends the parts of a semicolon-separated string to the list; "A;B" adds A and B, an empty
     * or null string adds nothing, and callers clear the list first.
     */
    public final void splitTags(String tags, List<String> list) {
        if (TextUtils.isEmpty(tags)) {
            return;
        }
        String[] split = tags.split(";");
        if (split.length > 0) {
            for (String tag : split) {
                list.add(tag);
            }
        }
    }

    /**
     * Posting runs the scroll after the current layout pass; the handler is created once and
     * reused, and a negative height is treated as 0.
     */
    public final void scrollToBottom(final ScrollView scrollView) {
        if (this.handler == null) {
            this.handler = new Handler();
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView == null) {
                    return;
                }
                int height = scrollView.getHeight();
                if (height < 0) {
                    height = 0;
                }
                scrollView.smoothScrollBy(0, height);
            }
        });
    }

    /**
     * Lets the adapter turn automatic scrolling on or off.
     */
    public void setNeedScrollToBottom(boolean needScrollToBottom) {
        this.needScrollToBottom = needScrollToBottom;
    }

    public int getScreenHeight() {
        // Get the Display object from the window manager
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();

        // Create a Point object to store the display size
        Point point = new Point();
        // The real size includes system bars, so taking the visible frame bottom away from it
        // leaves the keyboard height plus those bars.
        defaultDisplay.getRealSize(point);
        int screenHeight = point.y;
        return screenHeight;
    }

    /**
     * The 200 ms delay lets a pending focus change finish before focus is asked for again.
     */
    public final void requestFocusDelayed(View view) {
        new Handler().postDelayed(new FocusRunnable(view), 200L);
    }

    public final void updateTagsVisibility(int packageRate, int speedRate, int attitudeRate) {
        // All chips are removed first, so adding them again does not hit views that already have a
        // parent.
        this.attitudeTagLayout.removeAllViews();
        this.speedTagLayout.removeAllViews();
        this.packageTagLayout.removeAllViews();
        this.needScrollToBottom = true;
        this.viewTreeObserver = this.scrollView.getViewTreeObserver();
        if (this.viewTreeObserver != null) {
            this.viewTreeObserver.removeOnGlobalLayoutListener(this.keyboardLayoutListener);
            this.viewTreeObserver.addOnGlobalLayoutListener(this.keyboardLayoutListener);
        } else {
            LogManager.Logger.logDebug(CLASS_NAME, "observer is null");
        }
        updatePackageTags(packageRate);
        updateDeliveryTags(speedRate);
        updateAttitudeTags(attitudeRate);
        // All tag containers and the edit box are hidden when one service is rated above 3 while
        // its paired service is not yet rated, or when all three are above 3; with attitude 5 and
        // packaging not rated, everything is hidden.
        if (attitudeRate > 3 && !this.rateOnPackage) {
            hideTagContainers();
        } else if (packageRate > 3 && !this.rateOnAttitude) {
            hideTagContainers();
        } else if (speedRate > 3 && !this.rateOnSpeed) {
            hideTagContainers();
        } else if (packageRate > 3 && attitudeRate > 3 && speedRate > 3) {
            hideTagContainers();
        }
    }

    public final void updateAttitudeTags(int attitudeRate) {
        // Nothing changes until the attitude bar has been rated; a score of 3 or less shows its
        // tags and the edit box, and a higher score hides its tags and clears their selection.
        if (this.attitudeTagViews == null) {
            return;
        }
        int i;
        if (this.rateOnAttitude) {
            if (attitudeRate <= 3) {
                this.attitudeTagLayout.setVisibility(View.VISIBLE);
                this.logisticEditLayout.setVisibility(View.VISIBLE);
                for (i = 0; i < this.attitudeTagViews.length; i++) {
                    this.attitudeTagLayout.addView(this.attitudeTagViews[i]);
                }
            } else {
                this.attitudeTagLayout.setVisibility(View.GONE);
                for (i = 0; i < this.attitudeTagViews.length; i++) {
                    this.attitudeTagLayout.removeView(this.attitudeTagViews[i]);
                    this.attitudeTagViews[i].setSelected(false);
                }
            }
        }
    }

    public final void updateDeliveryTags(int speedRate) {
        // Same rule for delivery speed: a score of 3 or less shows the chips and the edit box, a
        // higher score hides the container and deselects the chips.
        if (this.deliveryTagViews == null) {
            return;
        }
        int i;
        if (this.rateOnSpeed) {
            if (speedRate <= 3) {
                this.speedTagLayout.setVisibility(View.VISIBLE);
                this.logisticEditLayout.setVisibility(View.VISIBLE);
                for (i = 0; i < this.deliveryTagViews.length; i++) {
                    this.speedTagLayout.addView(this.deliveryTagViews[i]);
                }
                return;
            }
            this.speedTagLayout.setVisibility(View.GONE);
            for (i = 0; i < this.deliveryTagViews.length; i++) {
                this.speedTagLayout.removeView(this.deliveryTagViews[i]);
                this.deliveryTagViews[i].setSelected(false);
            }
        }
    }

    public final void updatePackageTags(int packageRate) {
        // Same rule for packaging: a score of 3 or less shows the chips and the edit box, a higher
        // score hides the container and deselects the chips.
        if (this.packageTagViews == null) {
            return;
        }
        int i;
        if (this.rateOnPackage) {
            if (packageRate <= 3) {
                this.packageTagLayout.setVisibility(View.VISIBLE);
                this.logisticEditLayout.setVisibility(View.VISIBLE);
                for (i = 0; i < this.packageTagViews.length; i++) {
                    this.packageTagLayout.addView(this.packageTagViews[i]);
                }
                return;
            }
            this.packageTagLayout.setVisibility(View.GONE);
            for (i = 0; i < this.packageTagViews.length; i++) {
                this.packageTagLayout.removeView(this.packageTagViews[i]);
                this.packageTagViews[i].setSelected(false);
            }
        }
    }

    /**
     * Resizes the filler view below the logistic edit box when the soft keyboard shows or hides.
     */
    public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public KeyboardLayoutListener() {
        }

        @Override
        public void onGlobalLayout() {
            // Reads the focus of the logistic box before anything else, because
            // adjustLayoutForKeyboard depends on it.
            EvaluateActivity.this.logisticEditHasFocus = EvaluateActivity.this.logisticEditText.hasFocus();
            if (EvaluateActivity.this.needScrollToBottom) {
                EvaluateActivity.this.scrollToBottom(EvaluateActivity.this.scrollView);
            }
            int screenHeight = EvaluateActivity.this.getScreenHeight();
            Rect rect = new Rect();
            EvaluateActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Keyboard height is the real screen height minus the visible bottom minus 80 dp; a
            // 2340 px screen with a visible bottom of 1400 and 80 dp at 220 px gives 720, which is
            // over 300 and so counts as the keyboard being shown.
            int keyboardHeight = screenHeight - rect.bottom - BaseUtils.dpToPx(EvaluateActivity.this, 80.0f);
            if (keyboardHeight > 300) {
                EvaluateActivity.this.heightDifference = keyboardHeight;
                EvaluateActivity.this.adjustLayoutForKeyboard();
            } else {
                // A keyboard that is not shown resets the estimate and shrinks the filler back to
                // zero if it has any height.
                EvaluateActivity.this.heightDifference = 0;
                EvaluateActivity.this.logisticFocusPending = false;
                if (EvaluateActivity.this.keyboardFillView.getHeight() > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) EvaluateActivity.this.keyboardFillView.getLayoutParams();
                    layoutParams.height = 0;
                    EvaluateActivity.this.keyboardFillView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * FocusRunnable
     */
    public static class FocusRunnable implements Runnable {
        /**
         * The view to focus when the runnable runs.
         */
        public View view;

        public FocusRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Focus is requested only when the view lacks it, so an already focused box does not
            // trigger its focus listener again.
            if (!this.view.hasFocus()) {
                this.view.requestFocus();
            }
        }
    }
}
