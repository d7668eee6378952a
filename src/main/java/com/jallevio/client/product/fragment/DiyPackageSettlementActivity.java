/*
 * Runs the screen for settling a DIY bundle. It reads a shared ProductBasicInfoLogic from
 * DiyPackageCache using the "prd_id" intent extra, shows the chosen main SKU, and adds one tab
 * page per group of the SKU's first DIY package. onCreate calls the setup steps in a fixed order:
 * views, selection snapshot, main SKU, package price and groups, summary, then pager. Page
 * fragments report selection changes through settlementCallback, which merges them into
 * settlementChoseDiy and recomputes the count and total. The buy button leads to the deposit flow,
 * a login round trip over EventBus, or ErrorHandler.goSettlement. onDestroy may restore the
 * snapshot of selected attributes and drops the cache entry.
 */
package com.jallevio.client.product.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.DIYPackage;
import com.huawei.jallevio.data.bean.DIYSbomGroup;
import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;
import com.huawei.jallevio.data.bean.ExtendInfo;
import com.jallevio.client.product.entities.PromoDepositSku;
import com.huawei.jallevio.data.bean.SKUOrderPriceInfo;
import com.huawei.jallevio.data.bean.SkuAttrValue;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.TimingRushBuyRuleBean;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.TabView;
import com.jallevio.client.framework.view.adapter.FragmentViewPagerAdapter;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioViewPager;
import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.HiAnalytcsCart;
import com.jallevio.client.product.manager.ProductClickBuyUtil;
import com.jallevio.client.product.manager.ProductdetailClickLogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageLoader;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.DiyPackageListener;
import unnamed.DiyPackageCache;
import unnamed.ErrorHandler;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Opened through the route "/product/diypackage"; all of its state is filled in onCreate from the
 * cached logic object.
 */
@Route(path = "/product/diypackage")
public class DiyPackageSettlementActivity extends BaseFragmentActivity implements
        View.OnClickListener {
    /**
     * 主SKU信息布局
     */
    private View mainSkuView;
    private ImageView photoView;
    private TextView choseText;
    private TextView numText;
    /**
     * 组合
     */
    private TextView combText;
    /**
     * 商品总价
     */
    private TextView totalPriceText;
    private TextView priceText;
    private TextView buyText;
    private RelativeLayout buyButton;
    private JallevioViewPager viewPager;
    private FragmentViewPagerAdapter pagerAdapter;
    private List<AbstractFragment> fragments = new ArrayList<AbstractFragment>();
    private List<String> groupNames = new ArrayList<String>();
    private TabView tabView;
    private RelativeLayout settlementLayout;
    /**
     * Quantity of the main SKU, read from basicInfoLogic; it multiplies both the shown price and
     * the accessory count.
     */
    private int buyNum;
    /**
     * 选择的商品ID
     */
    private String prdId;
    /**
     * Shared state object taken from DiyPackageCache; it stays null when the extra is missing or
     * the cache has no entry, which is why most methods check it.
     */
    private ProductBasicInfoLogic basicInfoLogic;
    private SkuInfo skuInfo;
    /**
     * Base price of the main SKU plus any extend prices; refreshSummary starts its total from this
     * value.
     */
    private double skuPrice;
    /**
     * 所有选择的配件
     */
    private LinkedHashMap<String, List<DIYSbomPackageInfo>> choseDiy;

    /**
     * 当前套餐
     */
    private DIYPackage diyPackage;
    /**
     * Read from the SKU's product button in bindSelectedSku; onDestroy uses it to decide whether
     * backed-up attributes are restored.
     */
    private int buttonMode;
    /**
     * Number of accessory items with a selected attribute, as counted by the last refreshSummary
     * call; validateSelection reads it.
     */
    private int selectedCount;
    /**
     * Collects the per-group selections that fragments report through settlementCallback;
     * reportAnalytics and the summary read it.
     */
    private LinkedHashMap<String, List<DIYSbomPackageInfo>> settlementChoseDiy = new LinkedHashMap<String, List<DIYSbomPackageInfo>>();

    private JallevioActionBar actionBar;
    private TextView bundlePriceText;
    /**
     * Maps each group id, as a String, to that group's package list; loadDiyPackage rebuilds it.
     */
    private LinkedHashMap<String, List<DIYSbomPackageInfo>> groupPackageMap = new LinkedHashMap<String, List<DIYSbomPackageInfo>>();
    private List<DIYSbomGroup> groupList = new ArrayList<DIYSbomGroup>();
    /**
     * Snapshot of the choseDiy items that had a selected attribute, each holding a clone of that
     * attribute as its backup.
     */
    private LinkedHashMap<String, List<DIYSbomPackageInfo>> backupChoseDiy = new LinkedHashMap<String, List<DIYSbomPackageInfo>>();
    // AspectJ 页面监控的连接点
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart onDestroyStaticPart;

    private View topView;

    static {
        // Runs once when the class loads, so both join point descriptors exist before any onCreate
        // or onDestroy call uses them.
        initStaticParts();
    }

    /**
     * Builds the static join point descriptors for onCreate and onDestroy that are passed to
     * PageMonitorAspect.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("DiyPackageSettlementActivity.java", DiyPackageSettlementActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.product.fragment.DiyPackageSettlementActivity",
                        "android.os.Bundle", "arg0", "", "void"), 226);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy",
                        "com.jallevio.client.product.fragment.DiyPackageSettlementActivity", "", "", "", "void"), 684);
    }

    /**
     * Reuses a fragment already held by the fragment manager under the tag class name plus
     * position, e.g. "...PackageProductListFragment0". Otherwise it builds a new list fragment for
     * the group at that position. It returns null when the group index is invalid, the group is
     * null, or its package list is empty, and setupPager adds the result as it is.
     */
    private AbstractFragment createFragment(FragmentManager fm, Class<?> clz, int postion) {
        AbstractFragment fragment = null;
        if (fm.findFragmentByTag(clz.getName() + postion) instanceof AbstractFragment) {
            fragment = (AbstractFragment) fm.findFragmentByTag(clz.getName() + postion);
        }
        if (null == fragment) {
            if (null != skuInfo && CommonUtils.isValidIndex(skuInfo.getDiyPackageList(), 0)) {
                // 只取第一个套餐
                DIYPackage packList = skuInfo.getDiyPackageList().get(0);
                if (packList != null) {
                    List<DIYSbomGroup> list = packList.getGroupList();
                    if (CommonUtils.isValidIndex(list, postion)) {
                        DIYSbomGroup packageGroup = list.get(postion);
                        if (packageGroup != null) {
                            List<DIYSbomPackageInfo> pkgList = packageGroup.getPackageList();
                            if (!CommonUtils2.isListEmpty(pkgList)) {
                                // The fragment gets the shared choseDiy map, so it can start from
                                // the current selection, and settlementCallback, so it can report
                                // changes.
                                fragment = new PackageProductListFragment(this,
                                        pkgList, String.valueOf(packageGroup.getGroupId()),
                                        settlementCallback, choseDiy);
                            }
                        }
                    }
                }
            }
        }
        return fragment;
    }

    /**
     * Reads the current accessory selection from basicInfoLogic and saves a clone of each selected
     * attribute into the item's backup slot. backupChoseDiy holds the same item objects as
     * choseDiy, not copies of them, so only the attribute itself is preserved.
     */
    private void loadChoseDiy() {
        if (basicInfoLogic != null) {
            choseDiy = basicInfoLogic.getChoseDiy();
        }
        // A fresh map on every call. Groups whose items have no selected attribute still get an
        // entry with an empty list.
        backupChoseDiy = new LinkedHashMap<String, List<DIYSbomPackageInfo>>();
        if (null != choseDiy) {
            for (Map.Entry<String, List<DIYSbomPackageInfo>> groupEntry : choseDiy.entrySet()) {
                List<DIYSbomPackageInfo> list = groupEntry.getValue();
                List<DIYSbomPackageInfo> bckList = new ArrayList<DIYSbomPackageInfo>();
                if (!CommonUtils2.isListEmpty(list)) {
                    for (DIYSbomPackageInfo diyPackage : list) {
                        if (diyPackage != null && diyPackage.getSelectedAttr() != null) {
                            diyPackage.setBackupSubPackageAttr(diyPackage.getSelectedAttr().clone());
                            bckList.add(diyPackage);
                        }
                    }
                }
                // The group key is stored even when bckList is empty, so the backup keeps the same
                // groups in the same order as choseDiy.
                backupChoseDiy.put(groupEntry.getKey(), bckList);
            }
            //最终选择的套装
            basicInfoLogic.setSettlementChoseDiy(choseDiy);
        }

    }

    /**
     * Hides the platform action bar, held in the inherited mActionBar field; the layout has its
     * own JallevioActionBar (id_actionbar).
     */
    private void hideActionBar() {
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
    }

    /**
     * Builds the price label. When the button mode is 22 and isZeroDeposit holds, it starts with
     * the deposit string. A currency part is added only when price > 0, and that part is price
     * times buyNum. For example, price 99.5 with buyNum 2 formats "199.0". A price of 0 without
     * the deposit prefix leaves the label empty.
     */
    private void showPrice(double price) {
        String tmpStr = "";
        boolean isZeroDeposit = false;
        if (skuInfo != null && skuInfo.productButton() != null
                && skuInfo.productButton().obtainButtonMode() == 22) {
            isZeroDeposit = isZeroDeposit(skuInfo.obtainSkuPrice(), skuInfo.getPromoDepositSku());
        }
        if (isZeroDeposit) {
            tmpStr = JallevioFrameworkApplication.getInstance().getString(com.jallevio.client.product.R.string.deposit_product_des_195);
        }
        String priceStr = "";
        if (price > 0) {
            if (isZeroDeposit) {
                // The " + " separator is added only when both the deposit text and a price part
                // will appear.
                tmpStr = tmpStr + " + ";
            }
            priceStr = getResources().getString(R.string.common_cny_signal) + CommonUtils2.formatPrice(String.valueOf(price * buyNum));
        }
        priceText.setText(tmpStr + priceStr);
        // The smaller size leaves room for the longer combined text.
        priceText.setTextSize(isZeroDeposit ? 14F : 17F);
    }

    /**
     * Flattens settlementChoseDiy into two comma-joined strings, with one entry per selected item.
     * The group key is repeated for each item and paired with that item's SBOM code. For example,
     * {"7":[A,B], "9":[C]} gives keys "7,7,9" and codes "A,B,C". Each string becomes a one-element
     * array, or null when empty. The event is sent only when basicInfoLogic exists.
     */
    private void reportAnalytics(String string, String eventCode) {
        StringBuilder keyBuilder = new StringBuilder();
        StringBuilder codeBuilder = new StringBuilder();
        for (Map.Entry<String, List<DIYSbomPackageInfo>> entry
                : settlementChoseDiy.entrySet()) {
            if (CommonUtils2.isListEmpty(entry.getValue())) {
                continue;
            }
            for (DIYSbomPackageInfo packInfo : entry.getValue()) {
                keyBuilder.append(entry.getKey()).append(",");
                codeBuilder.append(packInfo.getSbomCode()).append(",");
            }
        }
        String sbomGroupKey = keyBuilder.toString();
        String skucode = codeBuilder.toString();
        List<String> sbomGroupKeys = null;
        if (!CommonUtils2.isStringEmpty(sbomGroupKey)) {
            String s = sbomGroupKey;
            // Every item appends a trailing comma, so this strips the last one.
            if (sbomGroupKey.endsWith(",")) {
                s = sbomGroupKey.substring(0, sbomGroupKey.length() - 1);
            }
            sbomGroupKeys = new ArrayList<String>();
            sbomGroupKeys.add(s);
        }

        List<String> skuCodes = null;
        if (!CommonUtils2.isStringEmpty(skucode)) {
            String s = skucode;
            if (skucode.endsWith(",")) {
                s = skucode.substring(0, skucode.length() - 1);
            }
            skuCodes = new ArrayList<String>();
            skuCodes.add(s);
        }
        if (basicInfoLogic != null) {
            HiAnalytcsCart cart = new HiAnalytcsCart(basicInfoLogic.obtainSelectedSkuInfo().getPrdId(), string,
                    basicInfoLogic.obtainCurCartNum(), basicInfoLogic.obtainSelectedSkuInfo().getSkuCode(),
                    basicInfoLogic.getDiyPackagePrdCode(), CommonUtils2.isListEmpty(sbomGroupKeys) ? null :
                    sbomGroupKeys.toArray(new String[sbomGroupKeys.size()]),
                    CommonUtils2.isListEmpty(skuCodes) ? null : skuCodes.toArray(new String[skuCodes.size()]), "1");
            HiAnalyticsControl.onEvent(this, eventCode, cart);
        }
    }

    /**
     * 刷新配件预览（1）选择的商品数量（2）组合价格
     */
    private void refreshSummary(HashMap<String, List<DIYSbomPackageInfo>> choseDiy) {
        double price = skuPrice;
        selectedCount = 0;
        if (choseDiy != null && !choseDiy.isEmpty()) {
            // Iterates raw entries with an instanceof guard and casts each value back to the item
            // list.
            for (Object obj : choseDiy.entrySet()) {
                if (!(obj instanceof Map.Entry)) {
                    continue;
                }
                Map.Entry entry = (Map.Entry) obj;
                List<DIYSbomPackageInfo> list = (List<DIYSbomPackageInfo>) entry.getValue();
                if (!CommonUtils2.isListEmpty(list)) {
                    for (DIYSbomPackageInfo diyPackage : list) {
                        if (diyPackage != null && diyPackage.getSelectedAttr() != null) {
                            ++selectedCount;
                            price += CommonUtils2.parseDouble(diyPackage.getSelectedAttr().getPrice());
                        }
                    }
                }
            }
        }
        // The accessory count is multiplied by the main quantity for both the plural label and the
        // buy button.
        int todalNumber = selectedCount * buyNum;
        combText.setText(getResources().getQuantityString(R.plurals.diy_detail_num, todalNumber,
                todalNumber));
        showPrice(price);
        // Main units plus accessories are checked against 99. For example, buyNum 30 with 3
        // accessories gives 30 + 90 = 120, which selects the go_buy_num99 text.
        if (buyNum + todalNumber > 99) {
            buyText.setText(getResources().getString(R.string.go_buy_num99));
        } else {
            buyText.setText(getResources().getString(R.string.go_buy_num, todalNumber + buyNum));
        }
    }

    /**
     * Returns true and sets skuPrice to the group price only when there is no rush rule, or its
     * promo price is 0, and a group price exists. The price goes through its plain string with
     * trailing zeros stripped, so 1299.00 becomes "1299", which parses to 1299.0. In every other
     * case skuPrice is left untouched and it returns false.
     */
    private boolean applyGroupPrice(SkuInfo skuInfo) {
        boolean rushFlag = false;
        if (skuInfo != null) {
            SKUOrderPriceInfo skuPriceInfo = skuInfo.getSkuPriceInfo();
            if (skuPriceInfo != null) {
                TimingRushBuyRuleBean rushBuyInfo = skuPriceInfo.getTimingRushBuyRule();
                if ((rushBuyInfo == null || rushBuyInfo.getPromoPrice() == 0) && skuPriceInfo.getGroupPrice() != null) {
                    rushFlag = true;
                    skuPrice = CommonUtils2.parseDouble(skuPriceInfo.getGroupPrice().stripTrailingZeros().toPlainString());
                    return rushFlag;
                }

            }
        }
        return rushFlag;
    }

    /**
     * True when the price string is empty or exactly "0", or when a promo deposit exists with
     * isSurePrice 0. It compares strings, so "0.00" does not count as zero here.
     */
    private boolean isZeroDeposit(String str, PromoDepositSku promoDeposit) {
        return CommonUtils2.isStringEmpty(str) || "0".equals(str) ||
                (promoDeposit != null && promoDeposit.getIsSurePrice() == 0);
    }

    /**
     * Binds the views, hides the total and bundle price labels, styles the status bar, sets the
     * title and back handling, and registers this activity for buy button clicks.
     */
    private void initViews() {
        topView = findViewById(R.id.top_view);
        actionBar = findViewById(R.id.id_actionbar);
        mainSkuView = findViewById(R.id.id_main_sku_view);
        photoView = findViewById(R.id.iv_photo);
        choseText = findViewById(R.id.tv_chose);
        numText = findViewById(R.id.tv_num);
        combText = findViewById(R.id.tv_comb);
        //商品总价
        totalPriceText = findViewById(R.id.tv_total_price);
        bundlePriceText = findViewById(R.id.id_bundle_price_tv);
        totalPriceText.setVisibility(View.GONE);
        bundlePriceText.setVisibility(View.GONE);
        settlementLayout = findViewById(R.id.id_settlement_layout);
        priceText = findViewById(R.id.shopcart_price_text);
        buyButton = findViewById(R.id.shopcart_buy_btn);
        buyText = findViewById(R.id.shopcart_buy_txt);

        viewPager = findViewById(R.id.id_viewpager);

        tabView = findViewById(R.id.id_tabview);
        ViewUtils.setViewHeightToStatusBar(this, topView);
        ViewUtils.setActivityLightStatusBar(this, true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        actionBar.setTitle(R.string.diy_discount);
        actionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (clickType == JallevioActionBar.ClickType.LEFT_BTN) {
                    // Only the left button is handled; it goes to the inherited backHandle.
                    backHandle();
                }
            }
        });
        buyButton.setOnClickListener(this);
        // For device type 2 the main SKU area gets 24dp horizontal and 16dp vertical padding, and
        // the tabs and settlement bar get extra side padding.
        if (JallevioFrameworkApplication.getInstance().getDeviceType() == 2) {
            int topBtm = CommonUtils2.dpToPx(this, 16);
            int leftRight = CommonUtils2.dpToPx(this, 24);
            mainSkuView.setPadding(leftRight, topBtm, leftRight, topBtm);
            tabView.setLeftRightPadding(CommonUtils2.dpToPx(this, 8)
                    , CommonUtils2.dpToPx(this, 8));
            ViewUtils.addHorizontalPadding(settlementLayout);
        }
    }

    /**
     * Loads skuInfo and buyNum and builds the "chosen" line from the attribute values and extend
     * names. It sets skuPrice in this order: 0 when isZeroDeposit holds under button mode 22,
     * otherwise the group price, otherwise the special price if one is set, otherwise the SKU
     * price. Each extend entry then adds its price.
     */
    private void bindSelectedSku() {
        if (basicInfoLogic != null) {
            skuInfo = basicInfoLogic.obtainSelectedSkuInfo();
            buyNum = basicInfoLogic.obtainBuyNum();
        }
        if (skuInfo != null) {
            StringBuilder orderDetail = new StringBuilder();
            if (skuInfo.productButton() != null) {
                buttonMode = skuInfo.productButton().obtainButtonMode();
            }
            if (TextUtils.isEmpty(skuInfo.getDefaultImgPath())) {
                photoView.setImageResource(R.drawable.jallevio_icon);
            } else {
                ImageLoader.loadWithOptions(this, skuInfo.getDefaultImgPath(),
                        photoView, R.drawable.icon_no_pic, false, false);
            }
            orderDetail.append(getResources().getString(R.string.pop_has_choosed));
            // skuInfo is only assigned from basicInfoLogic, so basicInfoLogic is non-null
            // throughout this block.
            if (!CommonUtils2.isListEmpty(basicInfoLogic.obtainBasicInfo().obtainSkuAttrValueList())) {
                for (SkuAttrValue skuVaule : basicInfoLogic.obtainBasicInfo().obtainSkuAttrValueList()) {
                    String attr = skuVaule.receiveAttr(basicInfoLogic.obtainSelectedSkuId());
                    if (!TextUtils.isEmpty(attr)) {
                        orderDetail.append(" ");
                        orderDetail.append(attr);
                    }
                }
            }

            boolean isZeroDeposit = false;
            if (skuInfo.productButton() != null
                    && skuInfo.productButton().obtainButtonMode() == 22) {
                isZeroDeposit = isZeroDeposit(skuInfo.obtainSkuPrice(), skuInfo.getPromoDepositSku());
            }


            if (isZeroDeposit) {
                skuPrice = 0;
            } else if (applyGroupPrice(skuInfo)) {
                // 团购价已在 applyGroupPrice 中设置
            } else {
                skuPrice = CommonUtils2.parseDouble(TextUtils.isEmpty(basicInfoLogic.getSpecialPrice())
                        ? skuInfo.obtainSkuPrice() : basicInfoLogic.getSpecialPrice());
            }
            // Only keys 0, 1 and 2 are read. An extend entry counts toward both the text and the
            // price only when its SKU name is non-empty.
            Map<Integer, ExtendInfo> extendInfoMap = basicInfoLogic.getExtendInfoMap();
            if (extendInfoMap != null) {
                ExtendInfo extend1 = extendInfoMap.get(0);
                ExtendInfo extend2 = extendInfoMap.get(1);
                ExtendInfo extend3 = extendInfoMap.get(2);
                if (extend1 != null && !TextUtils.isEmpty(extend1.getSkuName())) {
                    orderDetail.append(" ");
                    orderDetail.append(extend1.getSkuName());
                    skuPrice += CommonUtils2.parseDouble(extend1.getSkuPrice());
                }
                if (extend2 != null && !TextUtils.isEmpty(extend2.getSkuName())) {
                    orderDetail.append(" ");
                    orderDetail.append(extend2.getSkuName());
                    skuPrice += CommonUtils2.parseDouble(extend2.getSkuPrice());
                }
                if (extend3 != null && !TextUtils.isEmpty(extend3.getSkuName())) {
                    orderDetail.append(" ");
                    orderDetail.append(extend3.getSkuName());
                    skuPrice += CommonUtils2.parseDouble(extend3.getSkuPrice());
                }
            }

            numText.setText("x" + buyNum);

            String mainSkuText = orderDetail.toString();
            String allStr = mainSkuText + " x" + buyNum;
            // Unlimited lines first, so the layout pass can measure the full line count before the
            // listener caps it.
            choseText.setMaxLines(Integer.MAX_VALUE);
            SpannableString spanStr = new SpannableString(allStr);
            // The first two characters get color_666666. The second span covers the " x" + buyNum
            // suffix; for example, "Chosen Black" (12 chars) with buyNum 2 gives the range 12..15.
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_666666)),
                    0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)),
                    mainSkuText.length(), allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            choseText.setText(spanStr);
            // When the text runs past three lines, it shows numText, removes itself and caps the
            // text at three lines, so later layout passes do not change this state. Otherwise it
            // hides numText and keeps listening.
            choseText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (choseText.getLineCount() > 3) {
                        numText.setVisibility(View.VISIBLE);
                        // removeOnGlobalLayoutListener exists from API 16; older versions only
                        // have the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            choseText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            choseText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        choseText.setMaxLines(3);
                    } else {
                        numText.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Clears the group data and takes the first DIY package. When the package has a unit price,
     * skuPrice is worked out again with the same precedence as in bindSelectedSku, but starting
     * from the unit price instead of the special or SKU price. When there is no unit price, the
     * value from bindSelectedSku stays. It then records the package code and maps each group id to
     * its package list.
     */
    private void loadDiyPackage() {
        //清空数据
        groupPackageMap.clear();
        groupList = new ArrayList<DIYSbomGroup>();
        if (null == skuInfo) {
            return;
        }
        ArrayList<DIYPackage> packList = skuInfo.getDiyPackageList();
        if (CommonUtils2.isListEmpty(packList)
                || packList.get(0) == null) {
            return;
        }
        diyPackage = packList.get(0);
        if (!TextUtils.isEmpty(diyPackage.getUnitPrice())) {
            boolean isZeroDeposit = false;
            if (skuInfo.productButton() != null
                    && skuInfo.productButton().obtainButtonMode() == 22) {
                isZeroDeposit = isZeroDeposit(skuInfo.obtainSkuPrice(), skuInfo.getPromoDepositSku());
            }

            if (isZeroDeposit) {
                skuPrice = 0;
            } else if (applyGroupPrice(skuInfo)) {
                // 团购价已在 applyGroupPrice 中设置
            } else {
                skuPrice = CommonUtils2.parseDouble(diyPackage.getUnitPrice());
            }

            // Starts as an empty map, but basicInfoLogic's map may be null, so the null check
            // below is still needed.
            Map<Integer, ExtendInfo> extendInfoMap = new HashMap<Integer, ExtendInfo>();
            if (basicInfoLogic != null) {
                extendInfoMap = basicInfoLogic.getExtendInfoMap();
            }
            if (extendInfoMap != null) {
                ExtendInfo extend1 = extendInfoMap.get(0);
                ExtendInfo extend2 = extendInfoMap.get(1);
                ExtendInfo extend3 = extendInfoMap.get(2);
                if (extend1 != null && !TextUtils.isEmpty(extend1.getSkuName())) {
                    skuPrice += CommonUtils2.parseDouble(extend1.getSkuPrice());
                }
                if (extend2 != null && !TextUtils.isEmpty(extend2.getSkuName())) {
                    skuPrice += CommonUtils2.parseDouble(extend2.getSkuPrice());
                }
                if (extend3 != null && !TextUtils.isEmpty(extend3.getSkuName())) {
                    skuPrice += CommonUtils2.parseDouble(extend3.getSkuPrice());
                }
            }
            // Shows the base price only; in onCreate, refreshSummary runs right after and replaces
            // it with the accessory total.
            showPrice(skuPrice);
        }
        groupList = diyPackage.getGroupList();
        if (basicInfoLogic != null) {
            basicInfoLogic.setDiyPackagePrdCode(diyPackage.getPackageCode());
        }
        if (groupList != null) {
            for (DIYSbomGroup p : groupList) {
                // Group ids become String keys, in the same form that createFragment passes to
                // each fragment.
                groupPackageMap.put(String.valueOf(p.getGroupId()), p.getPackageList());
            }
        }
    }

    /**
     * Builds one fragment and one tab title per group of the first package. The offscreen limit
     * equals the group count, so every page is kept alive and its selection state is kept.
     */
    private void setupPager() {
        fragments.clear();
        groupNames.clear();
        if (null != skuInfo) {
            if (!CommonUtils2.isListEmpty(skuInfo.getDiyPackageList()) && skuInfo.getDiyPackageList().get(0) != null
                    && !CommonUtils2.isListEmpty(skuInfo.getDiyPackageList().get(0).getGroupList())) {
                int temp = skuInfo.getDiyPackageList().get(0).getGroupList().size();
                for (int i = 0; i < temp; i++) {
                    fragments.add(
                            createFragment(getSupportFragmentManager(), PackageProductListFragment.class, i));
                    groupNames.add(skuInfo.getDiyPackageList().get(0).getGroupList().get(i).getGroupName());
                }
            }

        }
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                fragments, true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(groupNames.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabView.setupWithViewPager(this, false, groupNames, viewPager);
        tabView.setVisibility(View.VISIBLE);
    }

    /**
     * The order matters. Views must exist before any step writes to them. bindSelectedSku sets
     * skuInfo, which loadDiyPackage and setupPager need. refreshSummary needs the final skuPrice
     * and buyNum. setupPager passes choseDiy, loaded earlier, to each fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint makeJP = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnCreate(makeJP);
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_diy_package_settlement);
        prdId = getIntent().getStringExtra("prd_id");
        if (prdId != null) {
            // With no extra or no cache entry, basicInfoLogic stays null; later steps skip their
            // work and the price label stays empty.
            basicInfoLogic = DiyPackageCache.getInstance().get(prdId);
        }

        initViews();
        loadChoseDiy();
        bindSelectedSku();
        loadDiyPackage();
        refreshSummary(choseDiy);
        setupPager();
    }

    /**
     * Handles only the buy button. It marks the logic as coming from this page. Button mode 22
     * goes to the deposit handler. Otherwise, when getEngravePrd returns non-null and the user is
     * not logged in, it registers for login events and starts login with request 96, and onEvent
     * then continues to settlement. All other cases go straight to settlement. Analytics are
     * reported on every path after validation.
     */
    @Override
    public void onClick(View view) {
        if (R.id.shopcart_buy_btn == view.getId()) {
            if (basicInfoLogic != null) {
                if (!validateSelection()) {
                    return;
                }
                basicInfoLogic.setFromSettlement(true);
                basicInfoLogic.setDiyPrd(true);
                basicInfoLogic.setFromDiyPage(true);
                if (basicInfoLogic.obtainSelectedSkuInfo().productButton() != null
                        && basicInfoLogic.obtainSelectedSkuInfo().productButton().obtainButtonMode() == 22) {
                    new ProductdetailClickLogic(DiyPackageSettlementActivity.this).dealDepositBtn(skuInfo.productButton(), basicInfoLogic);
                } else {
                    if (ProductClickBuyUtil.getEngravePrd(basicInfoLogic) != null && !BaseUtils.isLoggedIn(this)) {
                        // The check avoids registering twice, since EventBus throws when the same
                        // subscriber registers again.
                        if (!EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().register(this);
                        }
                        LoginComponentUtils.nativeLoginForResult(this, 96);
                    } else {
                        ErrorHandler.goSettlement(DiyPackageSettlementActivity.this, basicInfoLogic, false, false);
                    }
                }
                reportAnalytics("去结算", "100021501");
            }
        }
    }

    /**
     * When no accessory is selected, it clears the logic's chosen selection. It returns true on
     * every path, so onClick always continues.
     */
    private boolean validateSelection() {
        if (selectedCount <= 0) {
            if (basicInfoLogic != null) {
                basicInfoLogic.setChoseDiy(null);
            }
        }
        return true;
    }

    /**
     * Puts each item's backed-up attribute back as its selected attribute and then hands
     * backupChoseDiy to the logic as the chosen selection.
     */
    private void restoreBackupAttrs() {
        if (basicInfoLogic != null) {
            if (backupChoseDiy != null) {
                for (Map.Entry<String, List<DIYSbomPackageInfo>> groupEntry : backupChoseDiy.entrySet()) {
                    List<DIYSbomPackageInfo> list = groupEntry.getValue();
                    List<DIYSbomPackageInfo> bckList = new ArrayList<DIYSbomPackageInfo>();
                    if (!CommonUtils2.isListEmpty(list)) {
                        for (DIYSbomPackageInfo diyPackage : list) {
                            diyPackage.setSelectedAttr(diyPackage.getBackupSubPackageAttr());
                            bckList.add(diyPackage);
                        }
                    }
                    // Putting an existing key only replaces its value, which is not a structural
                    // change, so the entrySet iteration stays valid and the key order is kept.
                    backupChoseDiy.put(groupEntry.getKey(), bckList);
                }
            }
            basicInfoLogic.setChoseDiy(backupChoseDiy);
        }
    }

    /**
     * Runs the page-monitor advice, then restores the backed-up selection unless the button mode
     * is 8, 29, 25 or 30, releases page state and removes the cache entry keyed by prdId.
     */
    @Override
    public void onDestroy() {
        JoinPoint makeJP = Factory.makeJP(onDestroyStaticPart, this, this);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnDestroy(makeJP);
        super.onDestroy();
        // buttonMode stays 0 when no product button was read, so the restore runs in that case.
        if (8 != buttonMode && 29 != buttonMode && 25 != buttonMode && 30 != buttonMode) {
            restoreBackupAttrs();
        }
        if (settlementChoseDiy != null) {
            settlementChoseDiy.clear();
        }
        if (groupNames != null) {
            groupNames.clear();
        }
        if (!CommonUtils2.isListEmpty(fragments)) {
            fragments.clear();
            fragments = null;
        }
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(null);
            viewPager = null;
        }
        // Runs whether or not onClick registered this activity.
        EventBus.getDefault().unregister(this);

        DiyPackageCache.getInstance().remove(prdId);
    }

    /**
     * Assigned during construction, before onCreate, so createFragment always passes a non-null
     * listener. putAll replaces the list of each reported group and keeps the lists of groups not
     * reported. The summary is then recomputed from this merged map, not from choseDiy, and the
     * map is shared with the logic.
     */
    private DiyPackageListener settlementCallback = new DiyPackageListener() {
        @Override
        public void onSelectedChanged(LinkedHashMap<String, List<DIYSbomPackageInfo>> prdSbomSubOptSelectedGroup) {
            settlementChoseDiy.putAll(prdSbomSubOptSelectedGroup);
            refreshSummary(settlementChoseDiy);
            if (basicInfoLogic != null) {
                basicInfoLogic.setSettlementChoseDiy(settlementChoseDiy);
            }
        }
    };

    /**
     * Delivered on the main thread; it continues to settlement only for request 96, the code
     * onClick passes to the login call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity != null) {
            if (96 == loginSuccessEntity.getLoginFrom()) {
                ErrorHandler.goSettlement(DiyPackageSettlementActivity.this, basicInfoLogic, false, false);
            }
        }
    }
}
