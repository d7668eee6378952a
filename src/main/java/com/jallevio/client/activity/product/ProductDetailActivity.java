/*
 * Runs a product detail screen: a four-page ViewPager (detail, reviews, consultation,
 * recommendations) under a title bar, plus a top buy bar and a popup sliding up from the bottom.
 * The popup holds a second buy bar, attribute rows, bundle chips, accessory chips and a quantity
 * picker. Selection state lives in one shared basicInfo object that the popup builders, button
 * updaters and order methods all read and write. Presses from either buy bar arrive in
 * onEvent(BuyAction), which opens the popup or builds order, cart, deposit or accessory requests;
 * login results, EventBus events and handler messages feed back into the same state. onCreate must
 * run first, because it builds the popup and every popup view field.
 */
package com.jallevio.client.activity.product;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.activity.BaseFragmentActivity;
import com.jallevio.client.activity.SinglePageActivity;
import com.jallevio.client.activity.JallevioWapActivity;
import com.jallevio.client.service.AccountLoginLogic;
import com.jallevio.client.service.GetShopCartNum;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.service.ProductDetailManager;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.storage.entities.AlarmEntity;
import com.jallevio.client.storage.entities.BundleInfo;
import com.jallevio.client.storage.entities.ExtendInfo;
import com.jallevio.client.storage.entities.ProductBasicInfoLogic;
import com.jallevio.client.storage.entities.ProductButtonMode;
import com.jallevio.client.storage.entities.ProvinceName;
import com.jallevio.client.storage.entities.SetArriveEntity;
import com.jallevio.client.storage.entities.ShareEntity;
import com.jallevio.client.storage.entities.ShopCartNumEventEntity;
import com.jallevio.client.storage.entities.ShoppingCartInfo;
import com.jallevio.client.storage.entities.SkuAttrValue;
import com.jallevio.client.storage.entities.SkuImg;
import com.jallevio.client.storage.entities.SkuInfo;
import com.jallevio.client.storage.entities.SkuRushBuyInfo;
import com.jallevio.client.storage.image.ImageLoader;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.view.AutoWrapLinearLayout;
import com.jallevio.client.view.BuyAction;
import com.jallevio.client.view.BuyBarCallback;
import com.jallevio.client.view.FlyImageView;
import com.jallevio.client.view.ProductBuyBar;
import com.jallevio.client.view.ProductBuyNumLayout;
import com.jallevio.client.view.ShareHelper;
import com.jallevio.client.view.ViewPagerNavigator;
import com.jallevio.client.view.JallevioFilterText;
import com.jallevio.client.view.adapter.DetailPagerAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * ProductDetailActivity类
 *
 */
@ContentView(R.layout.prd_detail)
public class ProductDetailActivity extends BaseFragmentActivity implements View.OnClickListener,
    AccountLoginLogic.LoginCallBack, BuyBarCallback {
    private static final String TAG = "ProductDetailActivity";

    @ViewInject(R.id.rl_root_layout)
    private RelativeLayout rootLayout = null;
    @ViewInject(R.id.view_pager)
    protected ViewPager viewPager = null;
    @ViewInject(R.id.trans_mask)
    View maskView = null;

    @ViewInject(R.id.top_detail_buy_bar)
    ProductBuyBar topBuyBar;

    ProductBuyBar bottomBuyBar;
    /**
     * When this is 0, BUY and ADD_CART act at once. Any other value makes the first press open the
     * SKU popup and a press while it is open act.
     */
    int buyMode = 0;
    /**
     * Built in onCreate and set to null in onDestroy, so every user checks it for null before
     * touching it.
     */
    private PopupWindow skuPopup = null;
    DetailFragment detailFragment = null;
    ReviewFragment reviewFragment = null;
    ReviewFragment consultFragment = null;
    private RecommendFragment recommendFragment = null;
    /**
     * Page order here must match the title order given to pagerNavigator in onCreate: detail,
     * review, consult, recommend.
     */
    private List<PageItem> fragmentList = null;
    private DetailPagerAdapter pagerAdapter = null;
    private ActionBar actionBar = null;
    @ViewInject(R.id.view_pager_navigator)
    ViewPagerNavigator pagerNavigator;
    /**
     * Set to this in onCreate and cleared in onDestroy. onActivityResult and onResult return early
     * when it is null, so callbacks arriving after destruction do nothing.
     */
    Context context = null;
    /**
     * Holds the bitmap of the last fly animation. onDestroy recycles it unless the application
     * reports that bitmaps are still in use.
     */
    private Bitmap flyBitmap = null;

    /**
     * Time of the last accepted click for isRepeatClick's 3000 ms window. Starting at 0 lets the
     * first click through.
     */
    private long lastClickTime = 0L;
    /**
     * Filled in onCreate with prdId, skuId and skuCode taken from the intent extras, each stored
     * as "" when absent. The same map object is handed to both ReviewFragment instances.
     */
    private HashMap<String, String> paramMap = new HashMap<String, String>();
    /**
     * Receives the messages posted by addToCart, the EventBus handlers, SHOP_CART and
     * onActivityResult. Their what codes match the cases in handleDetailMessage. onDestroy drops
     * its pending messages before nulling it.
     */
    private Handler messageHandler = new ProductDetailHandler(this);
    private ProductDetailManager detailManager;

    /**
     * Set from the isPriorityBuy extra. The value "1" sends doBuy straight to the priority confirm
     * page and skips the sincerity-buy logic at the end of updateButtons.
     */
    private String priorityFlag = "";
    /**
     * From the pageNum extra. Message 1 only finishes this screen when the value is "0"; otherwise
     * it opens the shopping cart first.
     */
    String pageNum = null;

    /**
     * Toggled by onPause and onResume, and exposed through isPaused.
     */
    private boolean paused = false;

    /*
     * 点击购购买按钮弹出的窗口部分 开始
     */
    private ViewGroup overlayLayout;
    private ImageView flyImage;
    private ProductBuyNumLayout buyNumLayout;
    private TextView popSkuNameText;
    private TextView popPriceText;
    private ImageView popImage;

    private TextView promLabelText;
    private TextView promNameText;
    private TextView promValueText;

    private LinearLayout promPriceLayout;
    private LinearLayout attrContainer;
    LinearLayout saleExtendLayout;
    LinearLayout accidentLayout;
    private LinearLayout bundleLayout;
    private LinearLayout bundleListLayout;

    private RelativeLayout priceBlockLayout;
    private TextView salePriceLabel;
    private TextView salePriceText;
    private TextView originalPriceLabel;
    private TextView originalPriceText;
    private TextView extraPriceText;

    /**
     * Shared selection model: selected SKU, attribute texts, bundle index, accessory choices, buy
     * count and refresh flags. It is also passed to DetailFragment, and onDestroy sets it to null.
     */
    ProductBasicInfoLogic basicInfo = new ProductBasicInfoLogic();

    private Button popBuyButton;
    private View bundleContainer;
    private View placeholderView;

    /*
     * 点击购买后弹框创建结束
     */

    /**
     * 显示或隐藏遮罩层
     *
     * @param showType 显示类型，0显示，其他隐藏
     */
    private void animateMask(int showType) {
        // 0 fades the mask in. Any other value starts the hide animation, and that branch changes
        // no visibility itself.
        if (showType == 0) {
            maskView.setVisibility(View.VISIBLE);
            Animation maskAnim = AnimationUtils.loadAnimation(context, R.anim.anim_mask_alpha_show);
            maskView.startAnimation(maskAnim);
            maskAnim.setAnimationListener(new ShowAnimListener(this));
        } else {
            Animation maskAnim = AnimationUtils.loadAnimation(context, R.anim.anim_mask_alpha_hide);
            maskView.startAnimation(maskAnim);
            maskAnim.setAnimationListener(new HideAnimListener(this));
        }
    }

    /**
     * 列表属性刷新
     *
     * @param selectedIndex 当前选中索引
     * @param selectSkuIdList 当前选中sku属性索引集合
     * @param skuAttrValueList 属性值列表
     */
    final void refreshEnableAttr(int selectedIndex, ArrayList<String> selectSkuIdList,
        ArrayList<SkuAttrValue> skuAttrValueList) {
        // Returns early on a null or empty list, leaving the rows and selectSkuIdList untouched.
        if (skuAttrValueList == null) {
            return;
        }
        if (0 == skuAttrValueList.size()) {
            return;
        }

        Logger.i(TAG, "getEnableValue keyList === " + selectSkuIdList);

        int size = skuAttrValueList.size();
        for (int index = 0; index < size; index++) {
            // Only rows after the clicked one are re-evaluated. Rows up to selectedIndex keep
            // their choice and decide which SKU ids are in the incoming list.
            if (index > selectedIndex) {
                SkuAttrValue skuAttrValue = skuAttrValueList.get(index);
                if (null == skuAttrValue) {
                    continue;
                }

                LinkedHashMap<String, String> attrList = skuAttrValue.getAttrValueList();
                // The row's index in attrContainer is taken as its attribute index, matching the
                // order in which showPopWindow adds one row layout per attribute. The option group
                // is taken to be the row's second child.
                if (null == attrContainer.getChildAt(index)) {
                    continue;
                }
                Logger.e(TAG, " refreshAttrLayout1  i === " + index);
                AutoWrapLinearLayout tfvGroup =
                    (AutoWrapLinearLayout) ((LinearLayout) attrContainer.getChildAt(index)).getChildAt(1);
                if (null == tfvGroup) {
                    continue;
                }
                if (0 == tfvGroup.getChildCount()) {
                    continue;
                }

                // Becomes false only when the option that was selected in this row has just been
                // disabled. A replacement is then picked below.
                boolean hasEnable = true;
                boolean[] childEnableArray = new boolean[tfvGroup.getChildCount()];
                for (int j = 0; j < tfvGroup.getChildCount(); j++) {
                    JallevioFilterText child = (JallevioFilterText) tfvGroup.getChildAt(j);
                    String attrName = child.getText().toString();
                    // An option stays enabled only when AttrHelper finds it consistent with the
                    // SKU ids still in selectSkuIdList.
                    boolean isEnable = AttrHelper.isAttrEnabled(attrName, attrList, selectSkuIdList);
                    if (isEnable) {
                        child.setEnabled(true);
                        childEnableArray[j] = true;
                    } else {
                        if (child.isSelected()) {
                            hasEnable = false;
                            child.setSelected(false);
                        }
                        child.setEnabled(false);
                        childEnableArray[j] = false;
                    }
                }
                if (!hasEnable) {
                    // The first enabled option becomes the new selection, and its text is stored
                    // for this row in basicInfo.
                    int nextDefaultIndex = AttrHelper.getFirstEnabledIndex(childEnableArray);
                    JallevioFilterText defaultSelectedChild = (JallevioFilterText) tfvGroup.getChildAt(nextDefaultIndex);
                    defaultSelectedChild.setSelected(true);
                    String skuAttrText = defaultSelectedChild.getText().toString();
                    basicInfo.setSelectedSkuAttrText(index, skuAttrText);
                }
                // Reads back this row's selected text, which may be the replacement just stored.
                // retainAll then shrinks the candidate ids to SKUs carrying it. Example with rows
                // color and size: after clicking color, the list holds the SKUs of that color. The
                // size row keeps only sizes found among them, and the list is narrowed to the
                // chosen size.
                String previousSkuAttrText = (String) basicInfo.getSelectedSkuAttrText().get(index);
                ArrayList<String> sourceKeyList = AttrHelper.getSkuIdsByAttr(previousSkuAttrText, attrList);
                // 更新skuid列表
                selectSkuIdList.retainAll(sourceKeyList);
            }
        }
        /**
         * 如果经过条件过滤只有一个skuId，则更新当前选中skuId及相关信息。
         */
        if (1 == selectSkuIdList.size()) {
            Logger.i(TAG, " mPrdInfo.selectedSkuId = " + basicInfo.getSelectedSkuId());
            // One candidate left means the selection is a single SKU. It becomes the selected SKU,
            // and its info and share image are looked up.
            basicInfo.setSelectedSkuId(selectSkuIdList.get(0));
            SkuInfo skuInfo =
                basicInfo.getRightBasicSkuInfo(basicInfo.getSelectedSkuId(), basicInfo.getBasicInfo());
            basicInfo.setSelectedSkuInfo(skuInfo);
            updateSkuImage();

            // 刷新配件和拼套
            basicInfo.setExtendInfoSelected(true, null);
            // Both accessory kinds are cleared because the new SKU has its own accessory lists.
            // The popup is then redrawn for the SKU and the quantity resets to 1.
            basicInfo.setExtendInfoSelected(false, null);
            showSkuInfo(basicInfo.getSelectedSkuInfo());
            buyNumLayout.showBuyNum(1);
        }

    }

    /**
     * 返回首页
     */
    void backToHome() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target activity forward and
        // removes the activities above it. This screen then finishes itself as well.
        Intent intent = new Intent(context, JallevioWapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        HiAnalyticsControl.onEvent(context, "click events", "click icon1");
        finish();
    }

    /**
     * 属性点击后刷新可选属性
     *
     * @param clickNum 点击的属性行
     * @param selectedAttrTexts 已选属性文字
     * @param clickMap 点击行的属性值
     * @param prdAttrList 属性值列表
     */
    void onAttrClicked(int clickNum, ArrayList selectedAttrTexts, LinkedHashMap clickMap,
        ArrayList<SkuAttrValue> prdAttrList) {
        Logger.i(TAG, "ProductDetailActivity: clickNum = " + clickNum);
        Logger.i(TAG, "ProductDetailActivity: clickMap = " + clickMap);
        Logger.i(TAG, "ProductDetailActivity: prdAttrList = " + prdAttrList);
        // clickMap is only checked for null. AttrHelper fills supportKeyList from the texts
        // selected up to clickNum, and refreshEnableAttr then narrows it row by row below the
        // clicked row.
        if (prdAttrList != null && clickMap != null) {
            ArrayList<String> supportKeyList = new ArrayList<String>();
            AttrHelper.getSupportSkuIds(clickNum, selectedAttrTexts, prdAttrList, supportKeyList);
            Logger.e(TAG, "supportKeyList = " + supportKeyList.toString());
            refreshEnableAttr(clickNum, supportKeyList, prdAttrList);
        } else {
            Logger.i(TAG, "ProductDetailActivity: prdAttrList is null or clickMap is null");
        }
    }

    /**
     * 处理页面消息
     *
     * @param message 消息
     */
    void handleDetailMessage(Message message) {
        // Codes: 0 updates the cart count on both bars, 1 leaves for the cart, 2 and 4 are
        // arrival-notice toasts, 3 plays the fly animation. Result codes from SetArriveEntity
        // arrive here unchanged, so they select cases too.
        switch (message.what) {
            case 0:
                int cartNum = message.arg1;
                // The count is applied only when both bars exist, so the top bar also stays
                // unchanged if the popup bar was never built.
                if (topBuyBar != null && bottomBuyBar != null) {
                    topBuyBar.setCartNum(cartNum);
                    bottomBuyBar.setCartNum(cartNum);
                }
                break;
            case 1:
                Logger.i(TAG, "isFromShopCart = " + pageNum);
                // Coming from the cart (pageNum "0") this screen simply finishes, which returns to
                // the cart already underneath, instead of opening a new one.
                if (pageNum != null && pageNum.equals("0")) {
                    Logger.i(TAG, "isFromShopCart finish");
                    finish();
                    break;
                }
                Logger.i(TAG, "startActivity shopCart");
                Utils.toShopCartFragment(context);
                finish();
                break;
            case 2:
                ToastUtils.getInstance().showShortToast(R.string.arrival_notice_set);
                break;
            case 3:
                showFlyAnimation();
                break;
            case 4:
                ToastUtils.getInstance().showShortToast(R.string.arrival_notice_login_failed);
                break;
            default:
                break;
        }
    }

    /**
     * 展现拼套数据
     *
     * @param bundleInfo 拼套对象
     */
    private void showBundleInfo(BundleInfo bundleInfo) {
        // The old list is cleared and the container hidden first, so a null bundle leaves nothing
        // behind from a previous choice.
        bundleListLayout.removeAllViews();
        bundleContainer.setVisibility(View.GONE);
        if (bundleInfo == null) {
            // A null bundle id makes doBuy and addToCart take their single-product branches.
            basicInfo.setBundleId(null);
            bundleListLayout.setVisibility(View.GONE);
            priceBlockLayout.setVisibility(View.GONE);
            return;
        }

        bundleContainer.setVisibility(View.VISIBLE);
        // A stored bundle id switches doBuy and addToCart to the bundle branch, which sends this
        // id instead of SKU ids.
        basicInfo.setBundleId(bundleInfo.getBundleId());
        ArrayList<SkuInfo> skuInfoList = bundleInfo.getSkuInfos();
        if (null != skuInfoList) {
            Logger.i(TAG, "skuList != NULL");
            for (int i = 0; i < skuInfoList.size(); i++) {
                final SkuInfo skuInfo = skuInfoList.get(i);

                View bundleChildView = View.inflate(context, R.layout.bundle_layout, null);
                LinearLayout bundleClickView =
                    (LinearLayout) bundleChildView.findViewById(R.id.lyt_bundle_info_layout);
                ImageView imageView = (ImageView) bundleChildView.findViewById(R.id.iv_prd_pic);
                TextView bundleName = (TextView) bundleChildView.findViewById(R.id.tv_prd_name);
                TextView bundlePrice = (TextView) bundleChildView.findViewById(R.id.tv_prom_price);

                bundleName.setText(skuInfo.getSkuName());
                if (!Utils.isEmpty(skuInfo.getSkuPrice())) {
                    bundlePrice.setText(getString(R.string.rmb) + skuInfo.getSkuPrice());
                    bundlePrice.setVisibility(View.VISIBLE);
                } else {
                    bundlePrice.setVisibility(View.INVISIBLE);
                }
                // trim is called on the image path, so every bundle SKU needs a non-null default
                // image path.
                ImageLoader.display(imageView, skuInfo.getDefaultImgPath().trim());
                bundleClickView.setOnClickListener(new BundleClickListener(this));
                bundleListLayout.addView(bundleChildView);
            }
        }
        String originalPrice = bundleInfo.getOriginalPrice();
        String salePrice = bundleInfo.getSalePrice();

        // The saving amount and its label appear only when both prices are present. AttrHelper
        // computes the difference.
        if (!Utils.isEmpty(salePrice) && !Utils.isEmpty(originalPrice)) {
            AttrHelper.setPriceText(extraPriceText,
                AttrHelper.getSavePrice(originalPrice, salePrice), 14, 10);
            originalPriceLabel.setVisibility(View.VISIBLE);
            extraPriceText.setVisibility(View.VISIBLE);
        } else {
            originalPriceLabel.setVisibility(View.GONE);
            extraPriceText.setVisibility(View.GONE);
        }

        // This check runs after the saving block and can hide what that block just showed.
        // Example: an original price of "0" hides the original price, its label and the saving,
        // even with a sale price.
        if (Utils.isEmpty(originalPrice) || "0".equals(originalPrice)) {
            originalPriceText.setVisibility(View.GONE);
            originalPriceLabel.setVisibility(View.GONE);
            extraPriceText.setVisibility(View.GONE);
        } else {
            originalPriceText.setText(getString(R.string.rmb) + originalPrice);
            originalPriceText.getPaint().setFlags(
                Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceText.setVisibility(View.VISIBLE);
        }

        // Without a sale price, the strike-through is removed so the original price reads as the
        // plain price, and anti-aliasing is put back after setFlags(0).
        if (Utils.isEmpty(salePrice)) {
            originalPriceText.getPaint().setFlags(0);
            originalPriceText.getPaint().setAntiAlias(true);
            salePriceText.setVisibility(View.GONE);
            salePriceLabel.setVisibility(View.GONE);
        } else {
            AttrHelper.setPriceText(salePriceText, salePrice, 14, 10);
            salePriceText.setVisibility(View.VISIBLE);
            salePriceLabel.setVisibility(View.VISIBLE);
        }
        priceBlockLayout.setVisibility(View.VISIBLE);
        bundleListLayout.setVisibility(View.VISIBLE);
    }

    /*
     * 1 开始：控制相关按钮显示部分
     */
    /**
     * 底部按钮更新
     *
     * @param prdButtonModeObject 按钮对象
     */
    private void updateBottomButton(ProductButtonMode prdButtonModeObject) {
        if (null == prdButtonModeObject) {
            return;
        }
        if (null == bottomBuyBar) {
            return;
        }

        // The extended mode takes priority. A value above 3 closes the popup, and any other
        // nonzero value hands the state to the bar. Only extended mode 0 reaches the switch on the
        // default mode.
        int buttonMode = prdButtonModeObject.getButtonModeExtend();
        int defaultButton = prdButtonModeObject.getButtonMode();
        // The selected SKU info must be non-null here. Its inventory is the stock the bar checks.
        int maxBuyNum = basicInfo.getSelectedSkuInfo().getInventory();
        // 规格不同的库存数
        bottomBuyBar.reset();
        if (0 != buttonMode) {
            if (buttonMode > 3) {
                dismissPopWindow();
            } else {
                bottomBuyBar.updateState(defaultButton, buttonMode, maxBuyNum);
            }
            return;
        }
        switch (defaultButton) {
            case 1:
            case 3:
            case 9:
                bottomBuyBar.updateState(defaultButton, buttonMode, maxBuyNum);
                break;
            case 10:
                // Mode 10 enables the buttons only when the current time lies inside the start and
                // end window and checkStock accepts the inventory. Outside the window the popup
                // closes.
                if (DateUtil.isDateInRange(prdButtonModeObject.getNowTime(),
                    prdButtonModeObject.getStartTime(), prdButtonModeObject.getEndTime())) {
                    if (bottomBuyBar.checkStock(maxBuyNum)) {
                        bottomBuyBar.setButtonsEnabled(true);
                    }
                } else {
                    dismissPopWindow();
                }
                break;
            default:
                dismissPopWindow();
                break;
        }
    }

    /**
     * Forwards the mode fields, the stock, priorityFlag and the selected SKU id to the top bar in
     * one call. It returns without change when the bar or the mode is missing.
     */
    private void updateTopButton(ProductButtonMode productButtonMode, int maxBuyNum,
        int rushType, SkuRushBuyInfo skuRushBuyInfo, int productType,
        int bundleIndex, String easyBuyUrl) {
        if (null == topBuyBar) {
            return;
        }
        if (null == productButtonMode) {
            return;
        }
        topBuyBar.updateBuyState(productButtonMode.getButtonModeExtend(),
            productButtonMode.getButtonMode(),
            productButtonMode.getAppRushCountDown(),
            productButtonMode.getIsShowReminder(),
            productButtonMode.getStartTime(),
            productButtonMode.getEndTime(),
            productButtonMode.getNowTime(),
            maxBuyNum,
            priorityFlag, basicInfo.getSelectedSkuId(),
            rushType, skuRushBuyInfo, productType,
            bundleIndex, easyBuyUrl);

    }

    /**
     * 展示型号信息
     *
     * @param skuInfo sku对象
     */
    private void showSkuInfo(SkuInfo skuInfo) {
        if (null == skuInfo) {
            return;
        }

        // Stock and the limited quantity bound the quantity picker before anything else is drawn.
        buyNumLayout.setMaxBuyNum(skuInfo.getInventory());
        buyNumLayout.setStockLimit(skuInfo.getLimitedQuantity());
        popSkuNameText.setText(skuInfo.getSkuName());
        String skuPrice = skuInfo.getSkuPrice();
        popPriceText.setVisibility(View.VISIBLE);
        // An empty or "0" price shows the no-price text in grey. hidePromPrice checks for this
        // text to keep it grey.
        if (Utils.isEmpty(skuPrice) || "0".equals(skuPrice)) {
            popPriceText.setText(getString(R.string.no_price));
            popPriceText.getPaint().setFlags(0);
            popPriceText.setTextColor(getResources().getColor(R.color.grayb2));
        } else {
            popPriceText.setText(getString(R.string.rmb) + skuPrice);
        }

        HashMap<String, String> prmMap = skuInfo.getPromPrice();
        if (null != prmMap && prmMap.size() > 0) {
            // With any promotion the base price is struck through and greyed.
            popPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            popPriceText.setTextColor(getResources().getColor(R.color.grayb2));
            Logger.i(TAG, "(null != promPrice");
            // Every entry writes into the same label and value views, so the text left on screen
            // comes from the last entry iterated.
            for (Map.Entry<String, String> entry : prmMap.entrySet()) {
                promPriceLayout.setVisibility(View.VISIBLE);
                // Extended mode 1 hides the base price and the promotion label and shows the entry
                // key as a promotion name with its value. An empty value hides the promotion
                // block.
                if (null != skuInfo.getButton() && 1 == skuInfo.getButton().getButtonModeExtend()) {
                    popPriceText.setVisibility(View.GONE);
                    promLabelText.setVisibility(View.GONE);
                    promNameText.setText(entry.getKey());
                    promNameText.setVisibility(View.VISIBLE);
                    if (Utils.isEmpty(entry.getValue())) {
                        hidePromPrice();
                    } else {
                        promValueText.setText(getString(R.string.rmb) + entry.getValue());
                        promValueText.setVisibility(View.VISIBLE);
                    }
                } else if (!Utils.isEmpty(entry.getValue())) {
                    promLabelText.setText(entry.getKey());
                    promValueText.setText(getString(R.string.rmb) + entry.getValue());
                    promValueText.setVisibility(View.VISIBLE);
                    promLabelText.setVisibility(View.VISIBLE);
                    promNameText.setVisibility(View.GONE);
                } else {
                    hidePromPrice();
                }
            }
        } else {
            hidePromPrice();
        }
        // Anti-aliasing is set again because the earlier setFlags calls can clear it.
        popPriceText.getPaint().setAntiAlias(true);

        ArrayList<BundleInfo> bundleInfos = basicInfo.getBundleInfosList();
        // Only bundles that contain the selected SKU are offered.
        ArrayList<BundleInfo> bundleList =
            AttrHelper.getBundlesBySku(basicInfo.getSelectedSkuId(), bundleInfos);
        showBundles(bundleList, skuInfo);

        ImageLoader.display(popImage, skuInfo.getDefaultImgPath());

        // Called after the price and bundle views are set, so the buttons reflect the bundle index
        // that showBundles may just have reset.
        updateButtons(true);

        int productType = basicInfo.getBasicInfo().getProductType();
        // Accessory rows are built only for product types 0 and 4. For other types the rows keep
        // their last content.
        if (0 == productType || 4 == productType) {
            showExtendInfo(skuInfo.getExtendPrdList(), true);
            showExtendInfo(skuInfo.getAccidentPrdList(), false);
        }
    }

    /**
     * 展示拼套信息
     *
     * @param bundleInfo 拼套信息
     * @param selectedSkuInfo 筛选后的SKU信息
     */
    private void showBundles(ArrayList<BundleInfo> bundleInfo,
        SkuInfo selectedSkuInfo) {
        // Index sentinels: Integer.MAX_VALUE means nothing chosen, -1 means the "no bundle" chip,
        // and 0 to n-1 mean a bundle. No bundles resets to MAX_VALUE and clears refresh slot 2, so
        // checkCanBuy stops asking for a bundle choice.
        bundleLayout.removeAllViews();
        bundleContainer.setVisibility(View.GONE);
        if (bundleInfo == null || bundleInfo.size() == 0) {
            basicInfo.setClickBundleIndex(Integer.MAX_VALUE);
            basicInfo.setNeedRefresh(2, false);
            showBundleInfo(null);
            return;
        }

        int boundleSize = bundleInfo.size();
        // Slot 2 set to true records that bundles exist. checkCanBuy then refuses to buy while the
        // index is still MAX_VALUE, and addToCart sends type 2 for a chosen bundle.
        basicInfo.setNeedRefresh(2, true);
        LinearLayout skuSelectLayout = (LinearLayout) View.inflate(context, R.layout.sku_select,
            null);
        TextView titleText = (TextView) skuSelectLayout.findViewById(R.id.tv_sku_title);

        titleText.setText(R.string.bundle);

        AutoWrapLinearLayout tfvGroup =
            (AutoWrapLinearLayout) skuSelectLayout.findViewById(R.id.llay_sku_select);

        tfvGroup.setItemSpacing(getResources().getDimensionPixelOffset(R.dimen.sku_item_right_margin)); // 设置距离(可选）
        tfvGroup.setItemWidth(getResources().getDimensionPixelOffset(R.dimen.sku_item_width_height));
        tfvGroup.setItemHeight(getResources().getDimensionPixelOffset(R.dimen.sku_item_width_height));
        tfvGroup.setLayoutWidth(Constants.getScreenWidth()
            - UIUtils.dpToPx(context, 24));
        // The loop runs to boundleSize inclusive to add one extra chip for "no bundle". Two
        // bundles give three chips: indices 0 and 1 for the bundles, and 2 carrying
        // getBundleName(-1).
        for (int i = 0; i <= boundleSize; i++) {
            final int k = i;
            final JallevioFilterText itemText = (JallevioFilterText)
                View.inflate(context, R.layout.jallevio_filter_text, null);
            if (i < boundleSize) {
                itemText.setText(AttrHelper.getBundleName(i, context));
                // 点击的拼套超过范围时默认选择第一个
                if (Integer.MAX_VALUE != basicInfo.getClickBundleIndex()
                    && basicInfo.getClickBundleIndex() >= boundleSize) {
                    if (i == 0) {
                        itemText.setSelected(true);
                        showBundleInfo(bundleInfo.get(i));
                        basicInfo.setClickBundleIndex(i);
                    }
                } else {
                    // 恢复之前点击的拼套
                    if (basicInfo.getClickBundleIndex() == i) {
                        itemText.setSelected(true);
                        showBundleInfo(bundleInfo.get(i));
                    }
                }
            } else {
                itemText.setText(AttrHelper.getBundleName(-1, context));
                // The extra chip is preselected only when the stored index is -1. That also clears
                // the bundle price block through showBundleInfo(null).
                if (-1 == basicInfo.getClickBundleIndex()) {
                    itemText.setSelected(true);
                    showBundleInfo(null);
                }
            }

            tfvGroup.addView(itemText);
            final ArrayList<BundleInfo> boundleList = bundleInfo;
            final SkuInfo skuInfo = selectedSkuInfo;
            final AutoWrapLinearLayout linearLayout = tfvGroup;
            itemText.setOnClickListener(new BundleItemClickListener(this, itemText, k,
                linearLayout, boundleSize, boundleList, skuInfo));

        }
        bundleLayout.addView(skuSelectLayout);
    }

    /**
     * 配件
     *
     * @param extendPrdList 配件列表
     * @param isSale 是否是销售配件
     */
    private void showExtendInfo(ArrayList<ExtendInfo> extendPrdList,
        boolean isSale) {
        if (isSale) {
            // Only the row of the requested kind is cleared, so the sale and accident rows are
            // rebuilt independently.
            saleExtendLayout.removeAllViews();
        } else {
            accidentLayout.removeAllViews();
        }
        if (null == extendPrdList || extendPrdList.isEmpty()) {
            return;
        }
        // With a real bundle chosen, accessories are not offered and the row stays empty. They
        // show only for MAX_VALUE or -1.
        if (Integer.MAX_VALUE != basicInfo.getClickBundleIndex()
            && -1 != basicInfo.getClickBundleIndex()) {
            return;
        }
        LinearLayout extendLayout = (LinearLayout) View.inflate(context, R.layout.item_extend,
            null);
        TextView teTitle = (TextView) extendLayout.findViewById(R.id.et_extend_title);
        TextView attrEnsure = (TextView) extendLayout.findViewById(R.id.et_extend_ensure);
        if (isSale) {
            teTitle.setText(R.string.sai_family_url);
        } else {
            teTitle.setText(R.string.accident_fami_pro_url);
        }
        AutoWrapLinearLayout autoWrapLayout =
            (AutoWrapLinearLayout) extendLayout.findViewById(R.id.iv_extend_vfv);

        autoWrapLayout.setItemWidth(getResources()
            .getDimensionPixelOffset(R.dimen.sku_item_width_height));
        autoWrapLayout.setItemHeight(getResources()
            .getDimensionPixelOffset(R.dimen.sku_item_width_height));
        autoWrapLayout.setItemSpacing(getResources()
            .getDimensionPixelOffset(R.dimen.sku_item_right_margin)); // 设置距离(可选）
        autoWrapLayout.setLayoutWidth(Constants.getScreenWidth()
            - UIUtils.dpToPx(this, 24));

        ExtendInfo saveInfo = basicInfo.getExtendInfoSelected(isSale);
        for (int i = 0; i < extendPrdList.size(); i++) {
            ExtendInfo selectedExtendInfo = extendPrdList.get(i);
            final JallevioFilterText itemExtend = (JallevioFilterText) View.inflate(context,
                R.layout.jallevio_filter_text, null);
            itemExtend.setTag(selectedExtendInfo);
            String skuName = selectedExtendInfo.getSkuName();
            // Long names are cut to 15 characters plus "...". A 20-character name shows its first
            // 15 characters, then the price in the same chip.
            if (skuName.length() > 15) {
                skuName = skuName.substring(0, 15) + "...";
            }
            itemExtend.setText(skuName + " " + getString(R.string.rmb)
                + selectedExtendInfo.getSkuPrice());
            // A remembered selection is restored by equals. The confirm text is enabled and turned
            // red only when one of the chips matches it.
            if (null != saveInfo && saveInfo.equals(selectedExtendInfo)) {
                itemExtend.setSelected(true);
                attrEnsure.setEnabled(true);
                attrEnsure.setTextColor(getResources().getColor(R.color.red));
            }
            autoWrapLayout.addView(itemExtend);

            final AutoWrapLinearLayout linearLayout = autoWrapLayout;
            final TextView textView = attrEnsure;

            itemExtend.setOnClickListener(new ExtendItemClickListener(this, itemExtend,
                linearLayout, textView, isSale));
            // Each pass replaces the confirm text's listener, so after the loop it holds the
            // listener built with the last chip.
            attrEnsure.setOnClickListener(new ExtendWarrantyClickListener(this,
                itemExtend, isSale));
        }
        if (isSale) {
            saleExtendLayout.addView(extendLayout);
            saleExtendLayout.setVisibility(View.VISIBLE);
        } else {
            accidentLayout.addView(extendLayout);
            accidentLayout.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 2 结束：控制相关按钮显示部分
     */

    /**
     * setTopBarEnabled set top bar enabled
     *
     * @param maxBuyNum 最大购买数量
     */
    private void setTopBarEnabled(int maxBuyNum) {
        // Only the sincerity-buy entry is affected: it is visible exactly when stock is 0.
        if (maxBuyNum == 0) {
            topBuyBar.setSincerityBuyVisible(true);
        } else {
            topBuyBar.setSincerityBuyVisible(false);
        }
    }

    /**
     * 前去下单
     *
     * @param btnMode 按钮模式
     */
    private void doBuy(ProductButtonMode btnMode) {
        // The priority path skips attribute, bundle and limit checks and needs no button mode,
        // which is why BUY passes null in that case.
        if ("1".equals(priorityFlag)) {
            String priorityUrl =
                "https://mw.shop.example/order/priority/confirm?skuIds=" + basicInfo.getSelectedSkuId();
            UIUtils.startActivityByPrdUrl(context, priorityUrl);
            return;
        }
        if ((!checkCanBuy()) || (null == btnMode)) {
            return;
        }
        if (!checkBuyLimit()) {
            return;
        }

        HashMap<String, String> param = new HashMap<String, String>();
        String url = "";
        List<String> idList = null;
        HashMap<String, List<String>> map = null;
        // state is always "0" and count is the current quantity. Both go into every order URL
        // built below.
        param.put("state", "0");
        param.put("count", "" + basicInfo.getBuyNum());

        ExtendInfo extendInfo = basicInfo.getExtendInfoSelected(true);
        ExtendInfo accidentInfo = basicInfo.getExtendInfoSelected(false);
        // Single product: the main SKU goes first, then the extended accessory (type 1) and the
        // accident accessory (type 6). Example: main 100 plus extended 200 gives skuIds [100,
        // 200], types "0,1" and mainSkuIds ",100". With no accessories, types and mainSkuIds are
        // omitted.
        if (Utils.isEmpty(basicInfo.getBundleId())) {
            idList = new ArrayList<String>();
            map = new HashMap<String, List<String>>();
            StringBuilder skuTypes = new StringBuilder("0");
            StringBuilder skuMainIds = new StringBuilder();
            idList.add(basicInfo.getSelectedSkuId());
            if (null != extendInfo) {
                idList.add(String.valueOf(extendInfo.getSkuId()));
                skuTypes.append(",1");
                skuMainIds.append(",").append(basicInfo.getSelectedSkuId());
            }
            if (null != accidentInfo) {
                idList.add(String.valueOf(accidentInfo.getSkuId()));
                skuTypes.append(",6");
                skuMainIds.append(",").append(basicInfo.getSelectedSkuId());
            }
            if (idList.size() > 1) {
                param.put("mainSkuIds", skuMainIds.toString());
                param.put("types", skuTypes.toString());
            }
            map.put("skuIds", idList);
            HiAnalyticsControl.onEvent(this, "click events",
                "click btn1|single|" + basicInfo.getSelectedSkuId());
        } else {
            // Bundle: only the bundle id is sent. map stays null, so the plain URL form is used
            // below.
            param.put("bundleIds", basicInfo.getBundleId());
            HiAnalyticsControl.onEvent(this, "click events",
                "click btn1|bundle|" + basicInfo.getSelectedSkuId());
        }
        // Nonzero hasComb targets the combo page for the selected SKU. Accessory ids become
        // warranty parameters, and the skuIds list is dropped by setting map to null.
        if (0 != btnMode.getHasComb()) {
            if (null != idList && !idList.isEmpty()) {
                if (null != extendInfo) {
                    param.put("extWarrantyId", String.valueOf(extendInfo.getSkuId()));
                }
                if (null != accidentInfo) {
                    param.put("accWarrantyId", String.valueOf(accidentInfo.getSkuId()));
                }
            }
            // 套餐页面只通过普通参数传递SKU
            map = null;
            url =
                String.format(Locale.getDefault(), "https://mw.shop.example/product/combInfo-%s",
                    basicInfo.getSelectedSkuId());
            Logger.i(TAG, "url == " + url);
        } else {
            url = "https://mw.shop.example/order/confirm";
        }

        // The list form of makeUrl is used only while the single-product map survives, which
        // happens only for single products without combo.
        if (null != map && null != idList && !idList.isEmpty()) {
            url = Utils.makeUrl(url, param, map);
        } else {
            url = Utils.makeUrl(url, param);
        }
        UIUtils.startActivityByPrdUrl(context, url);
    }

    /**
     * 跳转到配件搭销页面
     *
     * @param url 跳转URL
     */
    private void openAccessoryPage(String url) {
        StringBuilder sb = new StringBuilder(url);
        final String ACC_SKUS = "accessoriesSkus";
        // Builds mainSku then accessoriesSkus. Extended 5 and accident 7 give
        // "accessoriesSkus=5,7". Extended alone gives "accessoriesSkus=5,". Accident alone gives
        // "accessoriesSkus=7".
        sb.append("?mainSku=").append(basicInfo.getSelectedSkuId());

        ExtendInfo extendInfo = basicInfo.getExtendInfoSelected(true);
        ExtendInfo accidentInfo = basicInfo.getExtendInfoSelected(false);

        if (extendInfo != null) {
            sb.append("&").append(ACC_SKUS).append("=");
            sb.append(extendInfo.getSkuId()).append(",");
        }
        if (accidentInfo != null) {
            // A trailing comma means the key was already written for the extended accessory, so
            // the accident id is appended straight after it.
            if (!sb.toString().endsWith(",")) {
                sb.append("&").append(ACC_SKUS).append("=");
            }
            sb.append(accidentInfo.getSkuId());
        }
        try {
            String backUrl =
                "https://mw.shop.example/" + "?prdId=" + getPrdId2() + "&skuId="
                    + basicInfo.getSelectedSkuId() + "&page=" + "productDetail";
            // The return URL is percent-encoded so that its own ? and & do not split the outer
            // query. If encoding throws, backUrl is simply left out.
            backUrl = URLEncoder.encode(backUrl, "utf-8");
            sb.append("&backUrl=").append(backUrl);
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "UnsupportedEncodingException = " + e.toString());
        }

        Intent intent = new Intent(this, SinglePageActivity.class);
        intent.putExtra("url", sb.toString());
        startActivity(intent);
    }

    /**
     * 分享当前选中的商品
     */
    void shareProduct() {
        // Needs a selected SKU; otherwise it only logs. The second picture URL field comes from
        // imgSinaUrl, which updateSkuImage keeps in step with the selected SKU.
        if (basicInfo != null && basicInfo.getSelectedSkuInfo() != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setShareType(2);
            shareEntity.setShareTitle(basicInfo.getSelectedSkuInfo().getSkuName());
            shareEntity.setShareContent(basicInfo.getSelectedSkuInfo().getPromWords());
            shareEntity.setPictureUrl(basicInfo.getSelectedSkuInfo().getDefaultImgPath());
            shareEntity.setShareSinaContent(basicInfo.getSelectedSkuInfo().getPromWords());
            shareEntity.setPictureSinaUrl(basicInfo.imgSinaUrl);
            shareEntity.setProductUrl(String.format(Locale.getDefault(), "https://m.shop.example/product/%1$s.html",
                basicInfo.getSelectedSkuInfo().getPrdId()));
            ShareHelper.share(this, shareEntity);
        } else {
            Logger.e(TAG, " prdInfo.getSelectedSkuInfo()== null");
        }
    }

    public static void noop() {
        return;
    }

    /**
     * 隐藏促销价格部分
     */
    private void hidePromPrice() {
        // The grey colour is kept when the no-price text is showing; otherwise the price goes back
        // to black. The strike-through is always removed.
        if (!getString(R.string.no_price).equals(popPriceText.getText()
            .toString())) {
            popPriceText.setTextColor(getResources()
                .getColor(R.color.black2c));
        }
        popPriceText.getPaint().setFlags(0);
        promPriceLayout.setVisibility(View.GONE);
        promValueText.setVisibility(View.GONE);
    }

    /**
     * 更新SKU对应的图片
     */
    private void updateSkuImage() {
        // Finds the first image entry for the selected SKU. Its first normal image becomes the
        // share picture, or null when that list is empty. Without a match the previous value
        // stays.
        if (null == basicInfo.getSkuImgList() || null == basicInfo.getSelectedSkuId()) {
            return;
        }
        for (SkuImg skuImg : basicInfo.getSkuImgList()) {
            if (null == skuImg || !basicInfo.getSelectedSkuId()
                .equals(skuImg.getSkuId())) {
                continue;
            }
            if (null == skuImg.getImgNormalList()
                || skuImg.getImgNormalList().size() <= 0) {
                basicInfo.imgSinaUrl = null;
            } else {
                basicInfo.imgSinaUrl = (String) skuImg.getImgNormalList()
                    .get(0);
            }
            break;
        }

    }

    /**
     * 展示弹出窗口
     */
    private void showPopWindow() {
        if (null == skuPopup) {
            return;
        }
        Logger.i(TAG, "showPopWindow");

        // The quantity is redrawn on every opening, even when the rest is reused.
        buyNumLayout.showBuyNum(basicInfo.getBuyNum());
        // The negative y offset of the popup's own height lines its bottom edge up with the bottom
        // of the top buy bar. With a 1920-pixel screen the popup is 1536 pixels tall.
        skuPopup.showAsDropDown(topBuyBar, 0, -skuPopup.getHeight());
        animateMask(0);
        // The SKU views are rebuilt only when refresh slot 3 is set. The flag is cleared at once,
        // so later openings reuse the existing rows.
        if (!basicInfo.isNeedRefresh(3)) {
            return;
        }

        basicInfo.setNeedRefresh(3, false);

        SkuInfo selectSkuInfo = basicInfo.getSelectedSkuInfo();
        if (null == selectSkuInfo) {
            return;
        }

        showSkuInfo(selectSkuInfo);

        ArrayList<SkuAttrValue> skuAttrValueList = basicInfo.getPrdAttrList();

        // Attribute rows are always rebuilt from scratch. A null entry or a null value map stops
        // building, leaving later rows out and the container's visibility unchanged.
        attrContainer.removeAllViews();
        if (null == skuAttrValueList || skuAttrValueList.isEmpty()) {
            return;
        }
        ArrayList<String> selectOnSkuIdArray = new ArrayList<String>();
        for (int i = 0; i < skuAttrValueList.size(); i++) {
            SkuAttrValue skuAttrValue = skuAttrValueList.get(i);
            if (null == skuAttrValue) {
                return;
            }
            LinkedHashMap<String, String> attrList = skuAttrValue.getAttrValueList();
            if (null == attrList) {
                return;
            }
            /** skuattr **/
            LinearLayout skuSelectLayout = (LinearLayout) View.inflate(context,
                R.layout.sku_select, null);
            TextView attrName = (TextView) skuSelectLayout.findViewById(R.id.tv_sku_title);
            /** auto layout **/
            AutoWrapLinearLayout tfvGroup =
                (AutoWrapLinearLayout) skuSelectLayout.findViewById(R.id.llay_sku_select);

            tfvGroup.setItemSpacing(getResources().getDimensionPixelOffset(
                R.dimen.sku_item_right_margin)); // 设置距离(可选）
            tfvGroup.setItemWidth(getResources().getDimensionPixelOffset(
                R.dimen.sku_item_width_height));
            tfvGroup.setItemHeight(getResources().getDimensionPixelOffset(
                R.dimen.sku_item_width_height));
            tfvGroup.setLayoutWidth(Constants.getScreenWidth()
                - UIUtils.dpToPx(context, 24));
            attrName.setText(skuAttrValue.getAttrName() + "：");

            LinkedHashSet<String> attrCachedList = new LinkedHashSet<String>();
            AttrHelper.collectAttrValues(attrCachedList, attrList);

            final AutoWrapLinearLayout linearLayout = tfvGroup;
            final int attrIndexPostion = i;
            final LinkedHashMap<String, String> attrListMap = attrList;
            final ArrayList<SkuAttrValue> atbList = skuAttrValueList;
            // The same id list is passed for every row, with the previous row's index (-1 for the
            // first row). Options in row i are then checked against SKUs matching the selections
            // above it.
            AttrHelper.getSupportSkuIds(attrIndexPostion - 1, basicInfo.getSelectedSkuAttrText(),
                atbList, selectOnSkuIdArray);
            for (String filterText : attrCachedList) {
                final String attrName1 = filterText;
                final JallevioFilterText itemText = (JallevioFilterText) View
                    .inflate(context, R.layout.jallevio_filter_text, null);
                itemText.setText(filterText);
                // Each row must have a stored selected text, since the entry is cast and compared
                // without a null check.
                if (((String) basicInfo.getSelectedSkuAttrText().get(attrIndexPostion))
                    .equals(filterText)) {
                    itemText.setSelected(true);
                }
                tfvGroup.addView(itemText);
                // The first row, and a list with only one row, never disable options. Other rows
                // disable options that no remaining SKU supports.
                if (0 == attrIndexPostion
                    || 1 >= atbList.size()
                    || AttrHelper.isAttrEnabled(filterText, attrList, selectOnSkuIdArray)) {
                    // 第一行，或者只有一行数据，或者当前项可以选中都从主选项开始
                } else {
                    itemText.setEnabled(false);
                }

                itemText.setOnClickListener(new AttrItemClickListener(this, itemText,
                    linearLayout, attrIndexPostion, attrName1, attrListMap, atbList));
            }
            attrContainer.addView(skuSelectLayout);
        }
        attrContainer.setVisibility(View.VISIBLE);

    }

    /**
     * 消除当前显示窗口
     */
    private void dismissPopWindow() {
        // Does nothing when the popup is null or already hidden.
        if (null == skuPopup) {
            return;
        }
        if (skuPopup.isShowing()) {
            skuPopup.dismiss();
        }
    }

    /**
     * 加入购物车时，商品图标从屏幕中央飞向购物车图标的动画
     */
    final void showFlyAnimation() {
        // A new FlyImageView and overlay are created on every call.
        this.flyImage = new FlyImageView(context);
        flyImage.setImageResource(R.drawable.bg_add_better);
        this.flyBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg_add_better))
            .getBitmap();
        int[] cartLocation = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The start point centres the bitmap on screen. On 1080x1920 with a 100x100 bitmap, left
        // is 490 and top is 910.
        cartLocation[0] = dm.widthPixels / 2 - flyBitmap.getWidth() / 2;
        cartLocation[1] = dm.heightPixels / 2 - flyBitmap.getHeight() / 2;

        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);

        final ScaleAnimation scaleDownAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnimation.setDuration(300);

        overlayLayout = null;
        // A transparent full-screen layer is added to the decor view, so the flying image can pass
        // over the title bar and buy bars.
        final ViewGroup root = (ViewGroup) getWindow().getDecorView();
        LinearLayout animOverlay = new LinearLayout(this);
        LinearLayout.LayoutParams param =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animOverlay.setLayoutParams(param);
        animOverlay.setId(Integer.MAX_VALUE);
        animOverlay.setBackgroundResource(android.R.color.transparent);

        root.addView(animOverlay);
        overlayLayout = animOverlay;

        int cartLocation2[] = new int[2];
        // The target is the top bar's cart icon. With the icon at (980, 60) and the start above, X
        // moves 490 and Y moves -850.
        topBuyBar.getCartIconLocation(cartLocation2);
        overlayLayout.addView(flyImage);
        ViewGroup parent = overlayLayout;
        int left = cartLocation[0];
        int top = cartLocation[1];

        LinearLayout.LayoutParams lp1 =
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.leftMargin = left;
        lp1.topMargin = top;
        flyImage.setLayoutParams(lp1);
        // X moves linearly while Y accelerates, so the path curves toward the cart as the image
        // fades.
        TranslateAnimation animatorX =
            new TranslateAnimation(0, cartLocation2[0] - cartLocation[0], 0, 0);
        animatorX.setInterpolator(new LinearInterpolator());
        animatorX.setRepeatCount(0);
        animatorX.setFillAfter(true);

        TranslateAnimation animatorY =
            new TranslateAnimation(0, 0, 0, cartLocation2[1] - cartLocation[1]);
        animatorY.setInterpolator(new AccelerateInterpolator());
        animatorY.setRepeatCount(0);
        animatorY.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setFillAfter(true);

        // AnimationSet(false) lets each child keep its own interpolator. The 800 ms duration
        // applies to all three.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(animatorY);
        set.addAnimation(animatorX);
        set.addAnimation(alphaAnimation);
        set.setDuration(800);
        final View view = flyImage;
        // The chain runs scale-up for 300 ms, then scale-down for 300 ms, then the 800 ms flight.
        // Each listener is given the next animation in the chain, and the flight's listener
        // receives only the view.
        flyImage.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new FlyStartListener(this, view, scaleDownAnimation));
        scaleDownAnimation.setAnimationListener(new FlyMiddleListener(this, view, set));
        set.setAnimationListener(new FlyEndListener(this, view));
    }

    /**
     * 检查购买限制
     *
     * @return 返回结果 true为购买限制允许购买 false为非法
     */
    private boolean checkBuyLimit() {
        boolean result = false;
        if (null == basicInfo || null == basicInfo.getSelectedSkuInfo()) {
            return result;
        }

        SkuInfo skuInfo = basicInfo.getSelectedSkuInfo();
        int maxBuyNum = skuInfo.getInventory();
        // A limit that strToInteger cannot turn into a number is treated as no limit.
        Integer limitNum = Utils.strToInteger(skuInfo.getLimitedQuantity());

        // 本次购买量
        int buyNum = basicInfo.getBuyNum();
        // Three cases. With no limit, quantity above stock is refused. With limit up to stock,
        // quantity above the limit is refused. With limit above stock, quantity above stock is
        // refused. Example: stock 10, limit 3, quantity 5 shows exceedLimitation; stock 2, limit
        // 3, quantity 3 shows buy_my_max.
        if (null == limitNum) {
            if (buyNum > maxBuyNum) {
                ToastUtils.getInstance().showShortToast(R.string.buy_my_max);
                return result;
            }
        } else if (limitNum <= maxBuyNum) {
            if (buyNum > limitNum) {
                ToastUtils.getInstance().showShortToast(R.string.exceedLimitation);
                return result;
            }
        } else if (limitNum > maxBuyNum && buyNum > maxBuyNum) {
            ToastUtils.getInstance().showShortToast(R.string.buy_my_max);
            return result;
        }

        return true;
    }

    /**
     * 添加到购物车
     */
    private void addToCart() {
        // isRepeatClick runs first and records the click time even if a later check fails. A
        // second attempt within 3 s is then refused.
        if (isRepeatClick() || (!checkCanBuy())) {
            return;
        }
        if (!checkBuyLimit()) {
            return;
        }
        Logger.i(TAG, "addShopCartParameters  after checkPrdNum");

        HashMap<String, String> parameters = new HashMap<String, String>();
        /* 获取配件数据 */
        ExtendInfo extendInfo = basicInfo.getExtendInfoSelected(true);
        ExtendInfo accidentInfo = basicInfo.getExtendInfoSelected(false);
        // Cart codes differ from doBuy: main 1, extended 6, accident 7. Example: 2 of SKU 100 with
        // extended 200 gives type "1,6", qty "2,2", sbs "100,200" and ess ",100".
        StringBuilder addCartType = new StringBuilder("1");
        StringBuilder addCartQty = new StringBuilder("" + basicInfo.getBuyNum());
        StringBuilder addCartSbsId = new StringBuilder(basicInfo.getSelectedSkuId());
        StringBuilder addCartEss = new StringBuilder();

        if (null != extendInfo) {
            addCartType.append(",6");
            addCartQty.append(",").append(basicInfo.getBuyNum());
            addCartSbsId.append(",").append(extendInfo.getSkuId());
            addCartEss.append(",").append(basicInfo.getSelectedSkuId());
        }
        if (null != accidentInfo) {
            addCartType.append(",7");
            addCartQty.append(",").append(basicInfo.getBuyNum());
            addCartSbsId.append(",").append(accidentInfo.getSkuId());
            addCartEss.append(",").append(basicInfo.getSelectedSkuId());
        }
        parameters.put("type", addCartType.toString());

        // A chosen real bundle overwrites the type with "2". The bundle index, not the
        // accessories, decides this.
        if (basicInfo.isNeedRefresh(2) && Integer.MAX_VALUE != basicInfo.getClickBundleIndex()
            && -1 != basicInfo.getClickBundleIndex()) {
            parameters.put("type", "2");
        }
        // 单品
        if (Utils.isEmpty(basicInfo.getBundleId())) {
            // The ess entry is sent only when at least one accessory was added.
            parameters.put("qty", addCartQty.toString());

            parameters.put("sbs", addCartSbsId.toString());
            if (!TextUtils.isEmpty(addCartEss.toString())) {
                parameters.put("ess", addCartEss.toString());
            }

            HiAnalyticsControl.onEvent(this, "click events",
                "click btn2|single|" + basicInfo.getSelectedSkuId());
        } else {
            // 拼套
            parameters.put("qty", "" + basicInfo.getBuyNum());
            // For a bundle, sbs carries the bundle id and qty a single count.
            parameters.put("sbs", basicInfo.getBundleId());

            HiAnalyticsControl.onEvent(this, "click events",
                "click btn2|bundle|" + basicInfo.getBundleId());
        }

        // With the popup open, it is closed and the fly animation is delayed 700 ms through
        // message 3, so it plays after the popup has gone. Otherwise the animation starts at once.
        if (null != skuPopup && skuPopup.isShowing()) {
            skuPopup.dismiss();
            UIUtils.sendEmptyMsg(messageHandler, 3, 700L);
        } else {
            showFlyAnimation();
        }
        Logger.i(TAG, "parameters = " + parameters);

        // The request is sent after the animation has been scheduled or started, whatever the
        // result of the request.
        detailManager.addShoppingCart(parameters);
    }

    /**
     * 检查属性选择
     *
     * @return 返回结果
     */
    private boolean checkAttrSelected() {
        boolean result = false;
        // An empty selection list or a missing attribute list passes. Otherwise the first row with
        // an empty selected text shows a toast built from that row's name and fails. The selection
        // list must be at least as long as the attribute list.
        if (basicInfo.getSelectedSkuAttrText().size() != 0 && null != basicInfo.getPrdAttrList()) {
            for (int i = 0; i < basicInfo.getPrdAttrList().size(); i++) {
                if ("".equals(basicInfo.getSelectedSkuAttrText().get(i))) {
                    String attrType = ((SkuAttrValue) basicInfo.getPrdAttrList().get(i)).getAttrName();
                    String toast = "请选择" + attrType;
                    ToastUtils.getInstance().showShortToast(toast);
                    return result;
                }

            }
        }
        return true;

    }

    /**
     * 检查是否购买
     *
     * @return 返回结果
     */
    private boolean checkCanBuy() {
        // 尚未选择规格参数
        boolean result = false;
        if (!checkAttrSelected()) {
            return result;
        }

        // 未选择拼套
        if (basicInfo.isNeedRefresh(2) && basicInfo.getClickBundleIndex() == Integer.MAX_VALUE) {
            ToastUtils.getInstance().showShortToast(R.string.choise_set_url);
            return result;
        }

        return true;

    }

    /**
     * 判断是否重复点击
     *
     * @return 返回结果，true 重复点击 false 不是重复点击
     */
    private boolean isRepeatClick() {
        boolean result = false;
        long currentClickTime = System.currentTimeMillis();
        // Only accepted clicks move the timestamp, so rejected clicks do not extend the window.
        // Clicks at 0, 2000 and 3500 ms give accept, reject, accept.
        if (currentClickTime - lastClickTime > 3000L) {
            lastClickTime = currentClickTime;
        } else {
            result = true;
            // 三秒内重复点击时提示
            ToastUtils.getInstance().showLongToast(R.string.request_busy);
        }

        return result;

    }

    private AlarmEntity buildAlarmEntity() {
        AlarmEntity alarmEntity = new AlarmEntity();
        // Product id and SKU code come from the intent values in paramMap. The selected SKU info
        // must be non-null for the name.
        alarmEntity.setGoodsId(paramMap.get("prdId"));
        alarmEntity.setGoodsSkuId(basicInfo.getSelectedSkuId());
        alarmEntity.setGoodsSkuCode(paramMap.get("skuCode"));
        alarmEntity.setGoodsName(basicInfo.getSelectedSkuInfo().getSkuName());
        alarmEntity.setLeftTime(getString(R.string.skr_push_left_time));

        return alarmEntity;
    }

    /**
     * goEasyBuy 打开当前SKU的优惠买链接
     **/
    private void goEasyBuy() {
        Logger.d(TAG, "goEasyBuy");
        String easyBuyUrl = basicInfo.getSelectedSkuInfo().getEasyBuyUrl();
        // Does nothing when the selected SKU has no quick-buy URL.
        if (!TextUtils.isEmpty(easyBuyUrl)) {
            UIUtils.startActivityByPrdUrl(this, easyBuyUrl);
        }
    }

    /**
     * 获取paramMap
     *
     * @return paramMap
     */
    public final HashMap<String, String> getParamMap() {
        return paramMap;
    }

    /**
     * 设置顶部购买栏的服务器时间
     *
     * @param time 服务器时间
     */
    public final void setCountDown(long time) {
        if (topBuyBar != null) {
            topBuyBar.setServerTime(Long.valueOf(time));
        }
    }

    /**
     * 设置商品ID
     *
     * @param prdId 商品ID
     */
    public final void setPrdId(String prdId) {
        // Fills prdId only when it is still empty, so an id from the intent is never overwritten.
        if (null != paramMap && Utils.isEmpty(paramMap.get("prdId"))) {
            paramMap.put("prdId", prdId);
        }
    }

    /**
     * 更新购买按钮状态
     *
     * @param updateBottomButton 是否更新底部按钮 true 更新 false 不更新
     */
    public final void updateButtons(boolean updateBottomButton) {
        // Needs a selected SKU with a button mode. Without either, neither bar changes.
        SkuInfo skuInfo = basicInfo.getSelectedSkuInfo();
        if (null == skuInfo) {
            return;
        }
        ProductButtonMode productButtonMode = skuInfo.getButton();
        if (null == productButtonMode) {
            return;
        }
        int bundleIndex = basicInfo.getClickBundleIndex();
        int productType = basicInfo.getBasicInfo().getProductType();
        int maxBuyNum = skuInfo.getInventory();

        String easyBuyUrl = skuInfo.getEasyBuyUrl();
        Logger.d(TAG, "easyBuyUrl=" + easyBuyUrl + ",bundleIndex=" + bundleIndex + ",inventory="
            + maxBuyNum);
        // With no bundle or the "no bundle" chip, both bars follow the SKU's own button mode. The
        // method returns before the sincerity-buy handling at the end.
        if (Integer.MAX_VALUE == bundleIndex || -1 == bundleIndex) {
            if (updateBottomButton) {
                updateBottomButton(productButtonMode);
            }
            updateTopButton(productButtonMode, maxBuyNum,
                skuInfo.getRushBuyButtonMode(),
                skuInfo.getSkuRushBuyInfo(),
                productType, bundleIndex, easyBuyUrl);
            return;
        }

        if (null == topBuyBar || null == bottomBuyBar || null == productButtonMode) {
            return;
        }

        // With a real bundle chosen, mode 8 leaves the bars as they are. Modes 10 and 11 still use
        // the normal per-SKU update.
        if (8 == productButtonMode.getButtonMode()) {
            return;
        }
        if (10 == productButtonMode.getButtonMode()
            || 11 == productButtonMode.getButtonMode()) {
            if (updateBottomButton) {
                updateBottomButton(productButtonMode);
            }
            updateTopButton(productButtonMode, maxBuyNum,
                basicInfo.getSelectedSkuInfo().getRushBuyButtonMode(),
                basicInfo.getSelectedSkuInfo().getSkuRushBuyInfo(),
                productType, bundleIndex, easyBuyUrl);

        } else if (updateBottomButton) {
            // Other modes reset and enable by stock only. When the bottom bar's stock check
            // passes, both bars are enabled; otherwise the top bar runs its own stock check.
            bottomBuyBar.reset();
            topBuyBar.reset();
            if (bottomBuyBar.checkStock(maxBuyNum)) {
                bottomBuyBar.setButtonsEnabled(true);
                topBuyBar.setButtonsEnabled(true);
            } else {
                topBuyBar.checkStock(maxBuyNum);
            }
        } else {
            topBuyBar.reset();
            if (topBuyBar.checkStock(maxBuyNum)) {
                topBuyBar.setButtonsEnabled(true);
            }
        }

        // Reached only with a real bundle chosen. The sincerity-buy entry is decided here only
        // when the SKU has a quick-buy URL and the priority flag is not "1". Otherwise, and for
        // mode 11, it is hidden below.
        if (!"1".equals(priorityFlag)) {
            int rushBuyMode = basicInfo.getSelectedSkuInfo().getRushBuyButtonMode();
            int defaultButton = productButtonMode.getButtonMode();
            if (!TextUtils.isEmpty(easyBuyUrl)) {
                switch (defaultButton) {
                    // Modes 1 and 3 show the entry only at zero stock, the same rule as modes 7
                    // and 9 through setTopBarEnabled. Modes 2, 4, 5, 6 and 10 hide it.
                    case 1:
                    case 3:
                        if (0 == maxBuyNum) {
                            topBuyBar.setSincerityBuyVisible(true);
                        } else {
                            topBuyBar.setSincerityBuyVisible(false);
                        }
                        return;
                    case 2:
                    case 4:
                    case 5:
                        topBuyBar.setSincerityBuyVisible(false);
                        return;
                    case 6:
                        topBuyBar.setSincerityBuyVisible(false);
                        return;
                    case 7:
                        setTopBarEnabled(maxBuyNum);
                        return;
                    case 8:
                        if (rushBuyMode == 257 || 4 == productType) {
                            topBuyBar.setSincerityBuyVisible(false);
                        } else if ((rushBuyMode == 255) || (rushBuyMode == 256) || (rushBuyMode == 259)
                            || (rushBuyMode == 258) || (rushBuyMode == 260)) {
                            topBuyBar.setSincerityBuyVisible(true);
                        }
                        return;
                    case 9:
                        setTopBarEnabled(maxBuyNum);
                        return;
                    case 10:
                        topBuyBar.setSincerityBuyVisible(false);
                        return;
                    case 11:
                        break;
                    default:
                        return;
                }
            }
        }
        topBuyBar.setSincerityBuyVisible(false);
    }

    /**
     * 获取商品ID
     *
     * @return 商品ID
     */
    public final String getPrdId2() {
        return paramMap.get("prdId");
    }

    /**
     * 设置顶部购买栏的本地时间
     *
     * @param localStartTime 开始时间
     */
    public final void setCountDownBottom(long localStartTime) {
        if (topBuyBar != null) {
            topBuyBar.setLocalTime(localStartTime);
        }
    }

    /**
     * 顶部购买栏可见
     */
    public final void showTopBar() {
        topBuyBar.showCartLayout();
        topBuyBar.setVisibility(View.VISIBLE);
        return;
    }

    /**
     * 获取优先购标志位
     *
     * @return 标志位
     */
    public final String getPriorityFlag() {
        return priorityFlag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused text field, focus is cleared. The event is then
        // dispatched normally in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && v instanceof EditText) {
                Rect r = new Rect();
                v.getGlobalVisibleRect(r);
                int w = (int) ev.getRawX();
                int h = (int) ev.getRawY();
                // 如果现在的点击位置不在当前编辑的输入框范围内
                if (!r.contains(w, h)) {
                    v.clearFocus(); // 则现在的输入框失去焦点
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 按钮处于订金态
     *
     * @return true为处于订金态 false 为其他
     */
    public final boolean isDepositMode() {
        boolean result = false;
        // Needs a selected SKU with a button mode. Deposit means extended mode 0 with default mode
        // 2, 4 or 5.
        ProductButtonMode btnMode = basicInfo.getSelectedSkuInfo().getButton();
        if (0 == btnMode.getButtonModeExtend()) {
            int defaultMode = btnMode.getButtonMode();
            if (2 == defaultMode || 4 == defaultMode || 5 == defaultMode) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 页面是否处于暂停状态
     *
     * @return paused
     */
    public final boolean isPaused() {
        return paused;
    }

    /**
     * isTopBarShowing
     *
     * @return boolean
     */
    public final boolean isTopBarShowing() {
        return topBuyBar.isAddCartShown();
    }

    /**
     * 将当前SKU的抢购按钮模式设为257
     */
    public final void setRushBuyMode() {
        // Sets the selected SKU's rush mode to 257, the value that SINGLE_BUTTON handles by
        // opening the accessory page or asking for login.
        basicInfo.getSelectedSkuInfo().setRushBuyButtonMode(257);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result data is handled. The loginFrom extra chooses the
        // follow-up, and -1 is Activity.RESULT_OK.
        if (null == context || null == data || null == messageHandler || 1 != requestCode) {
            return;
        }
        switch (data.getIntExtra("loginFrom", 0)) {
            case 3:
                // After login, 3 requests the arrival notice. If login failed, message 4 shows the
                // failure toast.
                if (-1 == resultCode) {
                    detailManager.arrivalPush(basicInfo.getSelectedSkuId());// 到货通知
                } else {
                    UIUtils.sendEmptyMsg(messageHandler, 4, 0L);
                }
                break;
            case 4:
                if (-1 == resultCode) {
                    openAccessoryPage(basicInfo.getSelectedSkuInfo().getButton().getAppUrl());
                }
                break;
            case 5:
                // After login, 5 marks the SKU with rush mode 259, updates the SKU list to match,
                // and refreshes the top bar only.
                if (-1 == resultCode) {
                    basicInfo.getSelectedSkuInfo().setRushBuyButtonMode(259);
                    basicInfo.updateRushModeLoginToComing(basicInfo.getBasicInfo()
                        .getSkuList());
                    updateButtons(false);
                }
                break;
            case 6:
                if (-1 == resultCode) {
                    goEasyBuy();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The popup's commit button only closes the popup.
        if (R.id.btn_commit_buy == id) {
            dismissPopWindow();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate0");
        // Views must be injected before any field annotated with ViewInject is used. The EventBus
        // registration here is undone in onDestroy.
        org.xutils.x.view().inject(this);
        EventBus.getDefault().register(this);
        this.context = this;
        detailManager = new ProductDetailManager();
        // 将新建的Activity添加到vmallApplication中
        JallevioApplication.getInstance().addActivity(this);
        actionBar = getActionBar();
        // The platform action bar is hidden, and titleBar from the base class takes its place.
        actionBar.hide();
        titleBar.setTitle(getString(R.string.prd_detail_title));
        titleBar.setButtonIcons(R.drawable.ic_shopcart,
            R.drawable.ic_go_back);
        titleBar.setButtonVisibility(0, 0);
        titleBar.setOnButtonClickListener(new BackClickListener(this));

        Bundle extra = getIntent().getExtras();
        if (null != extra) {
            String prdId = extra.getString("prdId");
            String skuId = extra.getString("skuId");
            String skuCode = extra.getString("skuCode");
            String priority = extra.getString("isPriorityBuy");
            pageNum = extra.getString("pageNum");
            // Missing extras become "", so the empty checks in setPrdId and elsewhere see a value
            // rather than null.
            paramMap.put("prdId", null == prdId
                ? ""
                : prdId);
            paramMap.put("skuId", null == skuId
                ? ""
                : skuId);
            paramMap.put("skuCode", null == skuCode
                ? ""
                : skuCode);
            if (null != priority) {
                priorityFlag = priority;
            }
        }
        // Screen size is measured only when Constants still holds 0, then reused for popup height
        // and chip widths.
        if (Constants.getScreenWidth() == 0) {
            Constants.setScreenWidth(
                UIUtils.screenWidth(this));
        }
        if (Constants.getScreenHeight() == 0) {
            Constants.setScreenHeight(
                UIUtils.screenHeight(this));
        }
        // A limit of 4 keeps all four pages alive while the user swipes.
        viewPager.setOffscreenPageLimit(4);

        topBuyBar.setListener(this);
        View popCartView = View.inflate(context, R.layout.product_size, null);
        // The popup is 80% of the screen height, for example 1536 pixels on a 1920-pixel screen.
        skuPopup =
            new PopupWindow(popCartView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (Constants.getScreenHeight() * 0.800f));

        popImage = (ImageView) popCartView.findViewById(R.id.iv_prd_pic);

        popSkuNameText =
            (TextView) popCartView.findViewById(R.id.tv_prd_name);

        promPriceLayout =
            (LinearLayout) popCartView.findViewById(R.id.llay_prom_price);

        promLabelText =
            (TextView) popCartView.findViewById(R.id.tv_prom_title);
        promNameText =
            (TextView) popCartView.findViewById(R.id.tv_prom_name);

        promValueText =
            (TextView) popCartView.findViewById(R.id.tv_prom_price);

        popPriceText =
            (TextView) popCartView.findViewById(R.id.tv_prd_price);

        attrContainer =
            (LinearLayout) popCartView.findViewById(R.id.llay_attr_layout);
        saleExtendLayout =
            (LinearLayout) popCartView.findViewById(R.id.lyt_sales_extend_layout);
        accidentLayout =
            (LinearLayout) popCartView.findViewById(R.id.lyt_accident_layout);
        bundleLayout =
            (LinearLayout) popCartView.findViewById(R.id.llay_bundle_layout);
        bundleListLayout =
            (LinearLayout) popCartView.findViewById(R.id.lyt_bundle_list_layout); // 拼套商品列表
        priceBlockLayout =
            (RelativeLayout) popCartView.findViewById(R.id.lyt_price_info_layout); // 价格相关

        originalPriceText =
            (TextView) popCartView.findViewById(R.id.tv_original_price);
        salePriceLabel =
            (TextView) popCartView.findViewById(R.id.tv_sale_price_label);
        salePriceText =
            (TextView) popCartView.findViewById(R.id.tv_sale_price);
        originalPriceLabel =
            (TextView) popCartView.findViewById(R.id.tv_original_price_label);
        extraPriceText =
            (TextView) popCartView.findViewById(R.id.tv_extra_price);

        buyNumLayout =
            (ProductBuyNumLayout) popCartView.findViewById(R.id.product_buy_number_layout);

        bundleContainer = popCartView.findViewById(R.id.lyt_select_bundle_layout);
        placeholderView = popCartView.findViewById(R.id.et_placeholder_block);
        placeholderView.setVisibility(View.GONE);
        popBuyButton =
            (Button) popCartView.findViewById(R.id.btn_commit_buy);

        // The bottom bar lives inside the popup and shares this listener, so presses from either
        // bar reach onEvent(BuyAction).
        bottomBuyBar = (ProductBuyBar) popCartView.findViewById(R.id.bottom_detail_buy_bar);
        bottomBuyBar.setListener(this);
        bottomBuyBar.setVisibility(View.VISIBLE);
        bottomBuyBar.showCartLayout();

        buyNumLayout.setBuyNumListener(new BuyNumChangeListener(this));
        buyNumLayout.disableInput();

        popBuyButton.setOnClickListener(this);

        skuPopup.setAnimationStyle(R.style.popupwin_bottom_to_up);
        // The background drawable, outside-touchable and focusable together let taps outside the
        // popup and the back key close it.
        skuPopup.setBackgroundDrawable(new ColorDrawable());
        skuPopup.setOutsideTouchable(true);
        skuPopup.setFocusable(true);

        // popWindow消失监听
        skuPopup.setOnDismissListener(new PopDismissListener(this));
        Logger.i(TAG, " initPopWindow popCartLayout.setOnClickListener");

        // Both review pages come from the same factory with the shared paramMap.
        detailFragment = DetailFragment.newInstance(basicInfo);
        reviewFragment =
            ReviewFragment.newInstance(paramMap);
        consultFragment =
            ReviewFragment.newInstance(paramMap);
        recommendFragment =
            RecommendFragment.newInstance();
        fragmentList = new ArrayList<PageItem>();
        fragmentList.add(detailFragment);
        fragmentList.add(reviewFragment);
        fragmentList.add(consultFragment);
        fragmentList.add(recommendFragment);
        pagerAdapter = new DetailPagerAdapter(getFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Titles are added in the same order as fragmentList.
        List<String> detailArrList = new ArrayList<String>();
        detailArrList.add(getString(R.string.detail));
        detailArrList.add(getString(R.string.pro_evaluate));
        detailArrList.add(getString(R.string.pro_zi_xun));
        detailArrList.add(getString(R.string.pro_tui_jian));
        pagerNavigator.setTitles(detailArrList);
        pagerNavigator.setViewPager(viewPager);

        HiAnalyticsControl.onEvent(context, "click events", "itemdetail_baseinfo");
        HiAnalyticsControl.onEvent(context, "click events",
            Utils.getCpsReportValueString("itemdetail_baseinfoNew", getPrdId2()));

        viewPager.setOnPageChangeListener(new PagePageChangeListener(this));
    }

    @Override
    public void onDestroy() {
        // Everything after the super call is wrapped in try. An exception logs and skips the rest
        // of the block, but bitmap recycling and the field clearing below still run.
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        HiAnalyticsControl.onReport(context);
        EventBus.getDefault().unregister(this);
        try {
            org.xutils.x.image().clearMemCache();
            // activity回收
            JallevioApplication.getInstance().removeActivity(this);

            // 对各个对象的引用设置为空
            topBuyBar.cancelCountDown();
            // The countdown is cancelled and listeners are detached, so no bar calls back into
            // this activity after destruction.
            topBuyBar.setListener(null);
            dismissPopWindow();

            bottomBuyBar.setListener(null);

            buyNumLayout.setBuyNumListener(null);

            skuPopup = null;

            fragmentList.clear();
            fragmentList = null;

            detailFragment = null;
            reviewFragment = null;
            consultFragment = null;
            recommendFragment = null;

            viewPager.setOnPageChangeListener(null);

            pagerAdapter = null;
            viewPager.setAdapter(null);
            viewPager = null;
            // Pending messages are removed, including a delayed message 3 from addToCart, so no
            // animation runs on a destroyed window.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
            basicInfo = null;
            context = null;
        } catch (Exception e) {
            Logger.e(TAG, "exception: " + e.toString());
        }
        // The fly bitmap is recycled only when the application reports that bitmaps are not in
        // use.
        if (!JallevioApplication.getInstance().isBitmapInUse()) {
            try {
                if (null != flyBitmap && !flyBitmap.isRecycled()) {
                    flyBitmap.recycle();
                }
            } catch (Exception e) {
                Logger.e(TAG, "bitMap recyle error:" + e.toString());
            }
        }
        Utils.fixInputMethodManagerLeak(this);
        pagerNavigator = null;
        bottomBuyBar = null;
        topBuyBar = null;

        if (null != buyNumLayout) {
            buyNumLayout.removeAllViews();
            buyNumLayout = null;
        }
        if (null != attrContainer) {
            attrContainer.removeAllViews();
            attrContainer = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProvinceName eventEntity) {
        // The store entrance is shown unless "others" is set or the SKU is in deposit mode. With
        // "others" it still shows when the button reads the arrival-notice text, stock is 0 and
        // the SKU is not in deposit mode.
        boolean others = eventEntity.isOthers();
        boolean displayHonor = true;
        if (others || isDepositMode()) {
            displayHonor = false;
            if (others) {
                String buttonText;
                // The text is read from the bar the user sees: the popup's bar while the popup is
                // showing, otherwise the top bar.
                if ((null != skuPopup) && (skuPopup.isShowing())) {
                    buttonText = bottomBuyBar.getButtonText();
                } else {
                    buttonText = topBuyBar.getButtonText();
                }
                boolean buttonJudge = getString(R.string.inform_bodys)
                    .equals(buttonText)
                    && (basicInfo.getSelectedSkuInfo().getInventory() == 0);
                if (buttonJudge && !isDepositMode()) {
                    displayHonor = true;
                }
            }
        }
        if (displayHonor) {
            if ((null != skuPopup) && (skuPopup.isShowing())) {
                bottomBuyBar.setHonorStoreVisible(true);
            } else {
                topBuyBar.setHonorStoreVisible(true);
            }
            HiAnalyticsControl.onEvent(ProductDetailActivity.this,
                "load events",
                "load APP_offline_store_entrance_icon");
        } else {
            if ((null != skuPopup) && (skuPopup.isShowing())) {
                bottomBuyBar.setHonorStoreVisible(false);
            } else {
                topBuyBar.setHonorStoreVisible(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetArriveEntity resultEntity) {
        // The result code becomes the message code directly, so it selects a case in the handler's
        // switch, such as 2 or 4.
        UIUtils.sendEmptyMsg(messageHandler, resultEntity.getResultCode(), 0L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity eventEntity) {
        if (null != eventEntity) {
            // The cart count travels as arg1 of message 0.
            UIUtils.sendMessageWithData(messageHandler,
                0, eventEntity.getCartnum(), null,
                null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartInfo cart) {
        // The quantity is cached in GetShopCartNum before both bars are updated through message 0.
        GetShopCartNum.getInstance().putCartNum(cart.getQuantity());
        UIUtils.sendMessageWithData(messageHandler,
            0, cart.getQuantity(), null, null);
    }

    @Override
    public void onEvent(BuyAction action) {
        if (action == null) {
            return;
        }
        // BUY and ADD_CART act at once when buyMode is 0. Otherwise the first press opens the
        // popup, logged as an analytics event, and a press while it is open acts.
        switch (action) {
            case BUY:// 立即购买、确定
                // In priority mode BUY goes straight to doBuy with no button mode, skipping the
                // popup.
                if ("1".equals(priorityFlag)) {
                    doBuy(null);
                } else {
                    if (buyMode == 0) {
                        doBuy(basicInfo.getSelectedSkuInfo().getButton());
                    } else {
                        if (null == skuPopup) {
                            return;
                        }
                        if (!skuPopup.isShowing()) {
                            showPopWindow();
                            HiAnalyticsControl.onEvent(ProductDetailActivity.this, "click events", "load popwindow1");
                        } else {
                            doBuy(basicInfo.getSelectedSkuInfo()
                                .getButton());

                        }
                    }
                }
                break;
            case ADD_CART:// 添加购物车

                if (buyMode == 0) {
                    // 添加购物车
                    addToCart();
                } else {
                    if (null == skuPopup) {
                        return;
                    }

                    if (!skuPopup.isShowing()) {
                        showPopWindow();
                        HiAnalyticsControl.onEvent(ProductDetailActivity.this, "click events", "load popwindow1");
                    } else {
                        addToCart();
                    }
                }
                break;
            case SHOP_CART:// 购物车
                Logger.i(TAG, "product_shopping_cart");
                if (!Utils.isNetworkConnected(context)) {
                    ToastUtils.getInstance().showShortToast(R.string.loginFailNetwork);
                } else {
                    // Opening the cart is posted as message 1 only when the network is connected.
                    UIUtils.sendEmptyMsg(messageHandler, 1, 0L);
                }
                HiAnalyticsControl.onEvent(this, "click events", "click icon2");
                HiAnalyticsControl.onEvent(this, "click events",
                    "cart");
                break;
            case SINGLE_BUTTON:
                // The selected SKU info is read here without a null check, so it must be set
                // before this button is pressed.
                SkuInfo skuInfo = basicInfo.getSelectedSkuInfo();
                ProductButtonMode btnMode = skuInfo.getButton();
                int rushBuyMode = skuInfo.getRushBuyButtonMode();
                SkuRushBuyInfo skuRushBuyInfo = skuInfo.getSkuRushBuyInfo();
                if (null == btnMode) {
                    Logger.i(TAG, "null == btnMode");
                    return;
                }
                Logger.i(TAG, "singleButtonClickEvent btnMode = " + btnMode.getButtonMode());

                // Attribute selection is required before any single-button action, including the
                // arrival notice.
                if (!checkAttrSelected()) {
                    return;
                }

                String buttonText;
                if ((null != skuPopup) && (skuPopup.isShowing())) {
                    buttonText = bottomBuyBar.getButtonText();
                } else {
                    buttonText = topBuyBar.getButtonText();
                }
                // The arrival-notice text triggers a login check with code 3, which ends in
                // onResult or onActivityResult requesting the notice. Repeat presses within 3 s
                // are dropped.
                if (getString(R.string.inform_bodys)
                    .equals(buttonText)) {
                    // 记录通知到货样式
                    if (!isRepeatClick()) {
                        AccountLoginLogic.checkLogin(ProductDetailActivity.this,
                            new AccountLoginLogic(ProductDetailActivity.this,
                                3).getMemStatusCallBack());
                    }
                    return;
                }

                int buttonMode = btnMode.getButtonModeExtend();
                if (0 != buttonMode) {
                    switch (buttonMode) {
                        case 1:

                            // Extended mode 1 opens the deposit page with hasComb, quantity and
                            // the SKU id list. Example: quantity 1, SKU 100 and extended 200 give
                            // skuId "100,200", types "0,1" and mainSkuIds ",100".
                            if (!checkBuyLimit()) {
                                return;
                            }
                            HashMap<String, String> parameters = new HashMap<String, String>();
                            parameters.put("hasComb", "" + btnMode.getHasComb());
                            parameters.put("quantity", "" + basicInfo.getBuyNum());
                            ExtendInfo info = basicInfo.getExtendInfoSelected(true);
                            ExtendInfo accidentInfo = basicInfo.getExtendInfoSelected(false);
                            StringBuilder skuTypes = new StringBuilder("0");
                            StringBuilder skuMainIds = new StringBuilder();
                            StringBuilder skuIds = new StringBuilder(basicInfo.getSelectedSkuId());
                            if (null != info) {
                                skuIds.append(",").append(info.getSkuId());
                                skuTypes.append(",1");
                                skuMainIds.append(",").append(basicInfo.getSelectedSkuId());
                            }
                            if (null != accidentInfo) {
                                skuIds.append(",").append(accidentInfo.getSkuId());
                                skuTypes.append(",6");
                                skuMainIds.append(",").append(basicInfo.getSelectedSkuId());
                            }
                            if (!TextUtils.isEmpty(skuMainIds)) {
                                parameters.put("mainSkuIds", skuMainIds.toString());
                                parameters.put("types", skuTypes.toString());
                            }
                            parameters.put("skuId", skuIds.toString());
                            // A quantity of 0 shows a toast instead of opening the page.
                            if (basicInfo.getBuyNum() != 0) {
                                UIUtils.startActivityByPrdUrl(
                                    context, Utils.makeUrl("https://mw.shop.example/product/deposit.html",
                                        parameters));
                            } else {
                                ToastUtils.getInstance().showShortToast(R.string.noBuyease);
                            }

                            break;

                        default:

                            break;
                    }
                } else {
                    switch (btnMode.getButtonMode()) {
                        case 7:
                            HiAnalyticsControl.onEvent(ProductDetailActivity.this,
                                "click events",
                                "click btn5|" + basicInfo.getSelectedSkuId());
                            UIUtils.startActivityByPrdUrl(context, btnMode.getAppUrl());
                            break;
                        case 8:
                            int productType = basicInfo.getBasicInfo().getProductType();
                            // Product type 4 always opens the button's own URL in mode 8, whatever
                            // the rush mode.
                            if (4 == productType) {
                                HiAnalyticsControl.onEvent(ProductDetailActivity.this,
                                    "click events",
                                    "click btn6|"
                                        + basicInfo.getSelectedSkuId());
                                UIUtils.startActivityByPrdUrl(context, btnMode.getAppUrl());
                                return;
                            }
                            switch (rushBuyMode) {
                                // Rush mode 256 asks for login with code 5, which comes back
                                // through onActivityResult. Mode 257 opens the accessory page when
                                // a stored uid exists, otherwise asks for login with code 4.
                                case 256:
                                    AccountLoginLogic.accountLoginForResult(
                                        ProductDetailActivity.this, 5);
                                    break;
                                case 257:
                                    String uid = SharedPerformanceManager.newInstance(JallevioApplication.getInstance())
                                        .getString("uid", "");
                                    if (uid.isEmpty()) {
                                        AccountLoginLogic.accountLoginForResult(
                                            ProductDetailActivity.this, 4);
                                    } else {
                                        openAccessoryPage(basicInfo.getSelectedSkuInfo().getButton()
                                            .getAppUrl());
                                    }

                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 9:
                        case 10:
                            // The alarm is set only while the button reads remind-me. 600000 ms
                            // puts it 10 minutes before the start time, then the top bar switches
                            // to its reminder-set text.
                            if (getString(R.string.skr_remind_me)
                                .equals(buttonText) && paramMap != null) {
                                Utils.setPrdRemindAlarm(context,
                                    btnMode.getStartTime() - 600000L,
                                    buildAlarmEntity());
                                ToastUtils.getInstance().showLongToast(R.string.skr_set_warn_success);
                                SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).saveString(basicInfo.getSelectedSkuId(), "skuId");
                                topBuyBar.setBuyButton(true,
                                    R.string.skr_set_reminder, 0);

                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case HONOR_STORE:
                // The store entrance opens a fixed help page in SinglePageActivity.
                Intent intentHonor = new Intent(this, SinglePageActivity.class);
                intentHonor
                    .putExtra("url", "https://mw.shop.example/help/hnrstoreaddr");
                startActivity(intentHonor);
                HiAnalyticsControl.onEvent(ProductDetailActivity.this,
                    "click events",
                    "Click APP_offline_store_entrance_icon");
                break;
            case SET_REMINDER:
                /**
                 * 点击设置提醒时候，闹钟提前10分钟提醒用户。
                 */
                if (null != paramMap) {
                    // The alarm time comes from the rush-buy info's start time, which must be
                    // present for the selected SKU.
                    Utils.setPrdRemindAlarm(context,
                        basicInfo.getSelectedSkuInfo().getSkuRushBuyInfo().getStartTime()
                            - 600000L,
                        buildAlarmEntity());
                    ToastUtils.getInstance().showLongToast(R.string.skr_set_warn_success);
                }
                break;
            case SINCERITY_BUY:
                SkuInfo buySkuInfo = basicInfo.getSelectedSkuInfo();
                // Sincerity buy needs a quick-buy URL, then a login check with code 6. A
                // successful login ends in goEasyBuy.
                if (null != buySkuInfo) {
                    String easyBuyUrl = buySkuInfo.getEasyBuyUrl();
                    Logger.d(TAG, "easyBuyUrl=" + easyBuyUrl);
                    if (!TextUtils.isEmpty(easyBuyUrl)) {
                        AccountLoginLogic.checkLogin(ProductDetailActivity.this,
                            new AccountLoginLogic(ProductDetailActivity.this,
                                6).getMemStatusCallBack());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With the popup open, back only closes it. super is not called, so the activity
                // stays.
                if (null != skuPopup && skuPopup.isShowing()) {
                    skuPopup.dismiss();
                } else {
                    return super.onKeyDown(keyCode, event);
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the screen as paused for isPaused callers.
        paused = true;
        HiAnalyticsControl.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A denial opens the permission dialog for that request
        // code.
        if (!PermissionUtils.isActivityPermissionResultEmpty(grantResults)
            && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            UIUtils.showPermissionDenyDialog(context, requestCode);
        }
    }

    @Override
    public void onResult(boolean status, int code) {
        // Login callback. The status goes to the detail page first, then a successful login runs
        // the follow-up for codes 3, 4 or 6, matching onActivityResult.
        if (null == context) {
            return;
        }

        if (null != detailFragment) {
            detailFragment.setLoginStatus(status);
        }
        if (status) {
            switch (code) {
                case 3:
                    detailManager.arrivalPush(basicInfo.getSelectedSkuId());// 到货通知
                    break;
                case 4:
                    openAccessoryPage(basicInfo.getSelectedSkuInfo().getButton().getAppUrl());
                    break;
                case 6:
                    goEasyBuy();
                    break;
                default:
                    break;
            }
        } else {
            // Without login, the login screen opens for a result with the same code.
            AccountLoginLogic.accountLoginForResult(ProductDetailActivity.this, code);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
        paused = false;
        // The cart count is fetched again on every resume, so the badge reflects changes made on
        // other screens.
        GetShopCartNum.getInstance().getCartNum(false);
        HiAnalyticsControl.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存页面状态
    }
}
