/*
 * Shows a bundle page for a product: the selected main SKU and up to three accessory layers are
 * stacked as preview images, picked from rows of capsule tabs, with one price row per layer and a
 * combined total above a buy bar. Package data enters through onEvent(QuerySbomDIYPackageResp),
 * either straight from PrdToMatchTmpData in onCreate or later from EventBus; that handler filters
 * the packages, feeds MatchStyleAdapter and builds images, price rows and capsules. Capsule clicks
 * and pager swipes run through handleLayerChanged and updatePreview, which store each layer's
 * index in layerPositions, switch the selected SKU for the main layer and, after a delay,
 * re-highlight the capsule, which recomputes the total. Buy bar clicks and asynchronous results
 * (login, rush buy, queue, deposit, arrival notice) update the shared ProductBasicInfoLogic and
 * redraw the buy bar; while paused, most of these results are dropped.
 */
package com.jallevio.client.product.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.CartDIYPackageInfo;
import com.huawei.jallevio.data.bean.DIYGroup;
import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.huawei.jallevio.data.bean.ProductButtonMode;
import com.jallevio.client.product.entities.PromoDepositSku;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.bean.RefreshEvent;
import com.huawei.jallevio.data.bean.RushBuyInfoEntity;
import com.huawei.jallevio.data.bean.SbomDIYPackageInfo;
import com.huawei.jallevio.data.bean.SetArriveEntity;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.SkuRushBuyInfo;
import com.huawei.jallevio.data.bean.YYIsQueue;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.login.AccountLoginLogic;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;
import com.jallevio.client.product.adapter.MatchStyleAdapter;
import com.jallevio.client.product.entities.HiAnalyticsProduct;
import com.jallevio.client.product.entities.PrdToMatchTmpData;
import com.jallevio.client.product.entities.TimeRefrehEvent;
import com.jallevio.client.product.manager.MatchStyleManager;
import com.jallevio.client.product.manager.ProductBasicInfoService;
import com.jallevio.client.product.manager.ProductManager;
import com.jallevio.client.product.manager.ProductdetailClickLogic;
import com.jallevio.client.product.view.CapsuleFrameLayout;
import com.jallevio.client.product.view.CapsuleLinearLayout;
import com.jallevio.client.product.view.CapsuleTextView;
import com.jallevio.client.product.view.ProductBuyBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils2;
import unnamed.BuyBarHelper;
import unnamed.DeviceUtils;
import unnamed.JallevioDialogHelper;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.RequestCallback;
import unnamed.LoginComponentUtils;
import unnamed.ProductBuyHelper;
import unnamed.SkuButtonUtils;
import unnamed.StatusBarUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.NumUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Acts as its own listener for buy bar clicks, adapter item clicks, login checks and
 * ProductManager requests, so the results of arrivalPush, isQueue, getProductRushBuy and
 * setRushBtnModeByLogin all come back through onSuccess and onFail below.
 */
@Route(path = "/product/matchstyle")
public class MatchStyleActivity extends BaseActivity implements ProductBuyBar.OnEventListener, MatchStyleAdapter.OnMatchStyleClickListener, AccountLoginLogic.LoginCallBack, RequestCallback {
    /**
     * 总价
     */
    private TextView unionPriceView;
    /**
     * 未优惠前总价
     */
    private TextView originPriceView;
    /**
     * 当前层级选中的款式下标
     */
    private int layerPosition = 0;
    /**
     * 1级、2级、3级、4级，当前选中的款式下标，每个层级都有自己的下标，互不干扰
     */
    private int[] layerPositions = new int[]{0, 0, 0, 0};
    /**
     * Created in initView and set as the pager's adapter; it holds the filtered cart packages and
     * the per-layer sub package lists, and binds item images into the static preview ImageViews.
     */
    private MatchStyleAdapter adapter;
    /**
     * Shows the items of the layer in currentLayer; its onPageSelected callback feeds
     * handleLayerChanged.
     */
    private ViewPager viewPager;
    /**
     * Wraps the pager; its Z value is moved between the static images so the pager sits in the
     * stacking slot of the layer being edited.
     */
    private RelativeLayout previewContainer;
    /**
     * Stays null until showLayer runs from a capsule title click, so pager page changes before
     * that are ignored by handleLayerChanged.
     */
    private MatchStyleAdapter.CapsuleLayer currentLayer;
    /**
     * The four static layer images, ordered main, first, second and third sub layer; several
     * arrays index them by CapsuleLayer ordinal in that order.
     */
    private ImageView mainStyleView;
    private ImageView subStyleFirstView;
    private ImageView subStyleSecondView;
    private ImageView subStyleThirdView;
    /**
     * Text shown by the help dialog; set by updateRemarkButton from the currently selected main
     * package.
     */
    private String remark;
    /**
     * The same list object returned by the response, trimmed in place by filterPackages; the buy
     * bar click handler reads it again to find the package code.
     */
    private List<CartDIYPackageInfo> cartPackages;
    /**
     * Fade-out runs first when switching between layers; when it reaches 0 it starts fade-in,
     * which reveals the pager for the new layer.
     */
    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;
    /**
     * 各层级款式的价格布局
     */
    private List<CapsuleFrameLayout> priceLayouts = new ArrayList<>();
    /**
     * Receives the price rows added by addPriceLayout.
     */
    private LinearLayout descContainer;
    /**
     * Receives the capsule rows; also used as the handler that posts the delayed capsule selection
     * in updatePreview.
     */
    private LinearLayout container;
    /**
     * 上/下篮、购买、预约、抢购、登录
     */
    private ProductBuyBar buyBar;
    /**
     * 商详信息管理对象
     */
    private ProductBasicInfoLogic basicInfoLogic;
    /**
     * 款式胶囊布局
     */
    private List<CapsuleLinearLayout> capsuleLayouts = new ArrayList<>();
    /**
     * Created on first use by getClickLogic.
     */
    private ProductdetailClickLogic clickLogic;
    /**
     * 是否为pad端
     */
    private boolean isPad;
    /**
     * 是否为pad端-特殊处理尺寸
     */
    private boolean isSpecialPad;
    /**
     * True between onPause and onResume; the deposit callback and the EventBus handlers check it
     * so results that arrive while the page is in the background are dropped.
     */
    private boolean paused = false;
    /**
     * Read and written only through the synchronized isLoggedIn and setLoggedIn.
     */
    private boolean loggedIn = false;
    /**
     * Created by the first startYYQueue call; later calls skip the login check and reuse the
     * cached login flag.
     */
    private AccountLoginLogic loginHelper;
    /**
     * Static join point descriptors for onCreate and onDestroy, built once in the static
     * initializer and passed to PageMonitorAspect each time those methods run.
     */
    private static JoinPoint.StaticPart createJoinPoint;
    private static JoinPoint.StaticPart destroyJoinPoint;

    private static final String logTag = MatchStyleActivity.class.getSimpleName();

    static {
        // Must run before any instance exists, because onCreate reads createJoinPoint.
        ajc$preClinit();
    }

    /**
     * Uses the AspectJ runtime Factory to describe the onCreate and onDestroy method executions,
     * so the page monitor receives a JoinPoint naming the method, its parameters and the target.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MatchStyleActivity.java", MatchStyleActivity.class);
        createJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.product.fragment.MatchStyleActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 213);
        destroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.product.fragment.MatchStyleActivity", "", "", "", "void"), 603);
    }

    /**
     * Leaves the caller's width (half the screen in resizeViews) on phones; on a pad it becomes a
     * third of the screen, and on a special pad a fifth. With a 1500 px wide pad the width becomes
     * 500, or 300 on a special pad. isPad and isSpecialPad must already be set, which resizeViews
     * does before calling.
     */
    private void adjustWidth(ViewGroup.LayoutParams layoutParams) {
        if (isPad) {
            layoutParams.width = (int) (UIUtils.getScreenWidth(this) / 3.0f);
            if (isSpecialPad) {
                layoutParams.width = (int) (UIUtils.getScreenWidth(this) / 5.0f);
            }
        }
    }

    /**
     * 渐显 渐隐动画
     */
    private void initAnimators() {
        // Both animators drive previewContainer's alpha over 500 ms; their update callbacks also
        // run the layer switch when they reach their end values.
        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeInAnimator.setDuration(500);
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MatchStyleActivity.this.onFadeInUpdate(animation);
            }
        });
        fadeOutAnimator.setDuration(500);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MatchStyleActivity.this.onFadeOutUpdate(animation);
            }
        });
    }

    /**
     * 渲染效果相关的imageView
     */
    private void initStyleViews() {
        // Must run before resizeViews and before any layer binding, since both dereference these
        // four views.
        mainStyleView = ((ImageView) findViewById(R.id.main_style_iv));
        subStyleFirstView = ((ImageView) findViewById(R.id.sub_style_first_iv));
        subStyleSecondView = ((ImageView) findViewById(R.id.sub_style_second_iv));
        subStyleThirdView = ((ImageView) findViewById(R.id.sub_style_third_iv));
        // Static images are stacked at Z 7, 5, 3, 1 from main to third sub layer; updatePreview
        // puts the preview container at 6 minus twice the ordinal (6, 4, 2, 0), so the pager
        // always sits just below the image of the layer being edited and above the layers behind
        // it.
        mainStyleView.setZ(7);
        subStyleFirstView.setZ(5);
        subStyleSecondView.setZ(3);
        subStyleThirdView.setZ(1);
    }

    /**
     * Synchronized with setLoggedIn so the flag written by login callbacks is seen by
     * startYYQueue.
     */
    public synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    private boolean isPaused() {
        return paused;
    }

    /**
     * 当点击胶囊，展示为该层级时调用
     *
     * @param layer    当前页面显示的层级
     * @param position 该层级对应款式的选中下标
     */
    private void handleLayerChanged(MatchStyleAdapter.CapsuleLayer layer, int position) {
        // Pager callbacks pass currentLayer, which is null until a layer has been shown, so swipes
        // before that do nothing.
        if (layer == null) {
            return;
        }
        //currentLayer 第一次打开时为null
        if (layerPosition == position && currentLayer == layer) {
            // Stops the loop in which updatePreview calls setCurrentItem, which fires
            // onPageSelected and comes back here with the same layer and position.
            return;
        }

        //记录当前显示的层级和该层级对应款式的下标位置
        currentLayer = layer;
        // Records the index twice: layerPosition is the last index handled overall, and
        // layerPositions keeps one index per layer so switching layers restores each layer's own
        // choice.
        layerPosition = position;

        //记录点击该层级款式的下标位置
        LogManager.Companion.debug(logTag, "layerHasChanged：" + position);
        // Guards the array write; ordinals outside 0 to 3 skip the store but still reach the image
        // binding and preview update.
        if (layer.ordinal() >= 0 && layer.ordinal() < layerPositions.length) {
            layerPositions[layer.ordinal()] = position;
        }


        //bind images
        ImageView[] views = {mainStyleView, subStyleFirstView, subStyleSecondView, subStyleThirdView};
        // Rebinds the static image of the changed layer to the chosen item so the stacked preview
        // matches the selection.
        if (layer.ordinal() >= 0 && layer.ordinal() < 4) {
            adapter.bindItemImage(layer, views[layer.ordinal()], position);
        }

        //update preview
        updatePreview(layer);
    }

    /**
     * 刷新按钮样式
     */
    private void refreshBuyBar(boolean isLogin, boolean isfromMW) {
        // Asks the service to recompute the rush buy button state for the current login state;
        // results return to onSuccess. Engrave or gift SKUs then get a separate buy bar refresh
        // that carries their chosen engrave and gift flags.
        if (basicInfoLogic != null) {
            ProductBasicInfoService.setRushBtnModeByLogin(basicInfoLogic.obtainBasicInfo(), isLogin, getProductManager(), this, isfromMW, this);
            if (SkuButtonUtils.isEngraveOrGiftSku(basicInfoLogic.obtainSelectedSkuInfo(), basicInfoLogic.obtainBasicInfo())) {
                SkuInfo skuInfo = basicInfoLogic.obtainSelectedSkuInfo();
                int productType = basicInfoLogic.obtainBasicInfo().obtainProductType();
                buyBar.bindBuyState(skuInfo.isHasChoosedEngrave(), skuInfo.isHasChoosedGiftBuy(), basicInfoLogic.obtainSelectedSkuInfo(), productType, "", "", false, "", 1, 0, 3, basicInfoLogic.obtainBasicInfo().getShopInfo().getShopType());
            }
        }
    }

    /**
     * 支付定金
     */
    private void dealDeposit(ProductButtonMode buttonMode) {
        // Passes the selected SKU's button mode and the shared product logic to the click logic,
        // which handles the deposit payment flow.
        ProductdetailClickLogic logic = getClickLogic();
        logic.dealDepositBtn(buttonMode, basicInfoLogic);
    }

    /**
     * 查询定金信息
     */
    private void fetchDepositSku(String sbomCode) {
        // Requests deposit data for the given SBOM code; getBasicInfoLogicOrCreate ensures a
        // non-null logic object is passed.
        ProductManager productManager = ProductManager.getInstance();
        productManager.getProductDeposit(sbomCode, getBasicInfoLogicOrCreate(), new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                SkuInfo skuInfo = (SkuInfo) result;
                // Applied only while the page is in the foreground; failures are ignored and the
                // buy bar keeps its current state.
                if (basicInfoLogic != null && !isPaused()) {
                    applyDepositSku(skuInfo);
                }
            }

            @Override
            public void onFail(int errNo, String msg) {
            }
        });
    }

    /**
     * 仅保留需要展示且套餐编码一致的款式
     */
    private void filterPackages(List<CartDIYPackageInfo> packageInfos, String packageCode) {
        // Removes entries through the iterator, so the list passed in, which is cartPackages, is
        // changed in place.
        Iterator<CartDIYPackageInfo> iterator = packageInfos.iterator();
        while (iterator.hasNext()) {
            CartDIYPackageInfo cartDIYPackageInfo = iterator.next();
            // 移除不需要展示的款式
            if (!((cartDIYPackageInfo.getMatchingDisplayFlag() == 1) && packageCode.equals(cartDIYPackageInfo.getPackageCode()))) {
                // Keeps an entry only if its matching display flag is 1 and its package code
                // equals the one found for the selected SKU. With code A, entries (1, A) stay
                // while (0, A) and (1, B) are removed.
                iterator.remove();
            }
        }
    }

    public synchronized void setLoggedIn(boolean isLogin) {
        loggedIn = isLogin;
    }

    /**
     * 将各个主款和配件渲染出来 渲染的是和所选主款，最相关的款式效果'代表',
     * 渲染效果的层级与主品类或者子品类对应，每个子品类的款式效果类似一个图层，对应一个ImageView
     */
    private void bindStyleImages(List<CartDIYPackageInfo> packageInfos, Map<Integer, List<SbomDIYPackageInfo>> data) {
        // The selected SKU code picks which package drives the main preview image and sets the
        // main layer's starting index.
        String targetSbomCode = basicInfoLogic.obtainSelectedSkuCode();


        ImageView[] views = new ImageView[]{mainStyleView, subStyleFirstView, subStyleSecondView, subStyleThirdView};
        // The first package whose SBOM code matches the selected SKU wins; if none matches,
        // layerPositions[0] keeps its old value and the main image is not made visible here.
        for (int i = 0; i < packageInfos.size(); i++) {
            final CartDIYPackageInfo info = packageInfos.get(i);
            if (targetSbomCode.equals(info.getSbomCode())) {
                //记录该层级当前被选中的位置
                layerPositions[0] = i;
                //显示该层级控件，应用对应图片
                adapter.bindItemImage(MatchStyleAdapter.CapsuleLayer.MAIN, mainStyleView, i);
                mainStyleView.setVisibility(View.VISIBLE);
                break;
            }
        }

        // Each sub layer starts at item 0, which matches the default of 0 in layerPositions and
        // the first sub package used by drawPriceLayouts.
        if (data != null && data.size() != 0) {
            MatchStyleAdapter.CapsuleLayer layers[] = {MatchStyleAdapter.CapsuleLayer.MAIN, MatchStyleAdapter.CapsuleLayer.SUB_FIRST_LAYER, MatchStyleAdapter.CapsuleLayer.SUB_SECOND_LAYER, MatchStyleAdapter.CapsuleLayer.SUB_THIRD_LAYER};

            for (Integer level : data.keySet()) {
                // Keys come from onEvent as SUB_FIRST_LAYER.ordinal() plus 0 to 2; any key outside
                // 0 to 3 would overrun the four-entry view and layer arrays, so it is skipped.
                if (level < 0 || level >= 4) {
                    continue;
                }
                if (level < 4) {
                    ImageView iv = views[level];
                    iv.setVisibility(View.VISIBLE);
                    adapter.bindItemImage(layers[level], iv, 0);
                }
            }

        }

    }

    /**
     * 记录remark，并根据remark是否为空更新标题栏说明按钮的可见性
     */
    private void updateRemarkButton(CartDIYPackageInfo info) {
        //get the remark
        remark = info.getRemark();

        // The remark is stored before this check, so the help dialog still gets it even when there
        // is no action bar.
        if (mJallevioActionBar == null) {
            return;
        }

        // Only the entry at index 1, the slot given the help icon in initActionBar and reported as
        // RIGHT_BTN1, is shown, and only when there is remark text to display.
        if (TextUtils.isEmpty(remark)) {
            mJallevioActionBar.setButtonVisibility(new int[]{-1, -1, -1, -1});
        } else {
            mJallevioActionBar.setButtonVisibility(new int[]{-1, View.VISIBLE, -1, -1});
        }


    }

    /**
     * Moves the preview to the given layer: places the pager in that layer's Z slot, shows the
     * stored item, and for the main layer also switches the selected SKU and refreshes the buy
     * bar.
     */
    private void updatePreview(MatchStyleAdapter.CapsuleLayer layer) {
        previewContainer.setZ(6 - layer.ordinal() * 2);
        //获取该层级当前选中的索引
        int tmp = 0;
        // Reads the layer's own stored index, defaulting to 0 for an ordinal outside the array.
        if (layer.ordinal() >= 0 && layer.ordinal() < layerPositions.length) {
            tmp = layerPositions[layer.ordinal()];
        }
        //校正索引
        List<CartDIYPackageInfo> mPackageInfo = adapter.getCartPackages();
        // Only the main layer's index is clamped to the package list. With 3 packages and a stored
        // index of 5, the pager goes to item 2, which is also the package used for the SKU switch
        // below.
        if (tmp >= mPackageInfo.size() && layer == MatchStyleAdapter.CapsuleLayer.MAIN) {
            tmp = (mPackageInfo.size() - 1);
        }
        //viewPager展示该索引对应的款式
        viewPager.setCurrentItem(tmp, true);

        //如果是主款，切换选中的sku并重绘buybar
        if (layer == MatchStyleAdapter.CapsuleLayer.MAIN) {
            //获取商品的sku列表
            ArrayList<SkuInfo> skuInfos = basicInfoLogic.obtainBasicInfo().obtainSkuList();
            //获取选中款的主款
            CartDIYPackageInfo info = mPackageInfo.get(tmp);
            // Changing the main item changes the product SKU itself, so the selected SKU and its
            // deposit data are updated before the buy bar is redrawn.
            ProductBasicInfoEntity productBasicInfo = basicInfoLogic.obtainBasicInfo();
            applyMatchedSku(skuInfos, info, productBasicInfo);


            //刷新buyBar
            buyBar.bindSkuInfo(basicInfoLogic.obtainSelectedSkuInfo(), productBasicInfo.obtainProductType(), "", false, "", 1, 0, 3, productBasicInfo.getShopInfo().getShopType());
            // Passes the activity as the callback together with the refreshed buy bar.
            ProductManager.getInstance().queryUserInGroup(basicInfoLogic, this, buyBar, null);
        }

        // Copied to a final local so the delayed task can use it; the task reads layerPositions
        // when it runs, so an index changed within the 200 ms delay takes effect.
        final int layerOrdinal = layer.ordinal();
        //延迟选中该款式对应的胶囊项
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                // selectChild highlights the capsule, scrolls it into view and recomputes the
                // price rows and total.
                if (layerOrdinal >= 0 && layerOrdinal < layerPositions.length) {
                    selectChild(layerOrdinal, layerPositions[layerOrdinal]);
                }
            }
        }, 200);
    }

    /**
     * 让页面刷新成当前款式对应的sku
     */
    private void applyMatchedSku(ArrayList<SkuInfo> skuInfos, CartDIYPackageInfo info, ProductBasicInfoEntity productBasicInfo) {
        //SbomCode相同的sku都会被设置，最后一个生效
        for (final SkuInfo skuInfo : skuInfos) {
            // Every SKU with a matching SBOM code is set in turn, so the last match wins; if none
            // match, the previously selected SKU id is kept.
            if (skuInfo.getSbomCode().equals(info.getSbomCode())) {
                //设置当前sku
                basicInfoLogic.initSelectedSkuId(skuInfo.getSkuId());
            }
        }

        //根据选中的skuId获取sku信息
        final SkuInfo skuInfo = ProductBasicInfoService.getRightBasicSkuInfo(basicInfoLogic.obtainSelectedSkuId(), basicInfoLogic.obtainBasicInfo());
        // The SKU info is looked up again from the selected id so the selected id and the selected
        // SKU object stay consistent.
        basicInfoLogic.initSelectedSkuInfo(skuInfo);

        //sku对应的最新定金信息
        fetchDepositIfNeeded(productBasicInfo);
    }

    /**
     * The original price, or the unit price when an item has no original price.
     */
    private static BigDecimal originOrUnit(BigDecimal original, BigDecimal unit) {
        return original != null ? original : unit;
    }

    /**
     * 设置中间总价
     */
    private void showTotalPrice(BigDecimal unionPrice, BigDecimal originPrice) {
        // Both prices are formatted by PriceUtils with a leading currency sign.
        unionPriceView.setText("¥" + NumUtils.formatDecimal(unionPrice));
        // The struck-through original price appears only when it is strictly higher than the
        // combined price: 3297 against 3497 shows both, while equal prices or a null original
        // leave the second view empty.
        if (originPrice != null && originPrice.compareTo(unionPrice) > 0) {
            originPriceView.setText("¥" + NumUtils.formatDecimal(originPrice));
        } else {
            originPriceView.setText("");
        }
    }

    /**
     * The confirm button only closes the dialog; the message is the current remark.
     */
    private void showConfirmDialog(Context mContext, String message) {
        final String confirmTextRes = mContext.getString(R.string.hms_confirm);
        JallevioDialogHelper.showFindDialog(mContext, message, confirmTextRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }, null);
    }

    /**
     * 控件重新测量各类控件尺寸，setLayoutParams更新尺寸
     */
    private void resizeViews() {

        //ViewPager的尺寸设置
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        //宽度为屏宽一半
        layoutParams.width = (int) (UIUtils.getScreenWidth(this) / 2.0f);

        // Recomputed on every call, since this also runs from onConfigurationChanged; isSpecialPad
        // is refreshed only on a pad and keeps its last value otherwise, but adjustWidth ignores
        // it then.
        isPad = DeviceUtils.isTablet(this);
        if (isPad) {
            isSpecialPad = ViewUtils.isLargeScreenPad(this);
        }

        // On a 1080 px phone the pager is 540 px wide; a pad or special pad narrows it through
        // adjustWidth.
        adjustWidth(layoutParams);

        //设置ViewPager尺寸
        viewPager.setLayoutParams(layoutParams);

        //效果图控件的尺寸设置
        ImageView imageViews[] = new ImageView[4];
        imageViews[0] = mainStyleView;
        imageViews[1] = subStyleFirstView;
        imageViews[2] = subStyleSecondView;
        imageViews[3] = subStyleThirdView;

        // Each static image gets the same width as the pager so the stacked layers line up with
        // the pager's items.
        for (ImageView iv : imageViews) {
            //setLayoutParams：控件重新测量，更新控件尺寸
            ViewGroup.LayoutParams layoutParams1 = iv.getLayoutParams();
            //宽度为屏宽一半
            layoutParams1.width = (int) (UIUtils.getScreenWidth(this) / 2.0f);

            adjustWidth(layoutParams1);
            iv.setLayoutParams(layoutParams1);
        }
    }

    /**
     * 获取当前所有胶囊选中的款式名称，显示对应的总价
     */
    private void updatePriceTotal(int parent, int child) {
        // Rebuilds the total from the price rows: rows other than the clicked layer add the prices
        // they already show, while the clicked layer's row is redrawn with the newly chosen item
        // and adds its prices.
        List<CartDIYPackageInfo> packageInfos = adapter.getCartPackages();
        if (BaseUtils.isListEmpty(packageInfos)) {
            return;
        }
        // The remark follows the currently selected main package, so updates to the main index
        // also update the help button.
        if (layerPositions[0] >= packageInfos.size()) {
            return;
        }
        //更新标题栏说明按钮
        updateRemarkButton(packageInfos.get(layerPositions[0]));
        //获取二级、三级款式组合
        Map<Integer, List<SbomDIYPackageInfo>> data = adapter.getSubPackages();
        BigDecimal priceUnion = new BigDecimal(0);
        BigDecimal originPrice = new BigDecimal(0);

        for (int i = 0; i < priceLayouts.size(); i++) {
            CapsuleFrameLayout capsuleViewGroup = priceLayouts.get(i);
            //如果点击的是当前款式组合，修改显示内容
            if (parent != i || i >= priceLayouts.size()) {
                // Price rows are indexed like layers, row 0 main and row i for sub layer key i.
                // With rows at 2999, 199 and 99, choosing a 149 item in layer 1 gives 2999 + 149 +
                // 99 = 3247.
                priceUnion = priceUnion.add(capsuleViewGroup.getPriceUnion());
                originPrice = originPrice.add(originOrUnit(capsuleViewGroup.getPriceOriginal(), capsuleViewGroup.getPriceUnion()));
                continue;
            }
            //主款
            if (i == 0) {
                //找到点击的主款
                if (child >= packageInfos.size()) {
                    continue;
                }
                // For the main row the child index selects a cart package; its prices replace the
                // row's previous values through the animated redraw.
                CartDIYPackageInfo info = packageInfos.get(child);
                if (info == null) {
                    continue;
                }
                String sbomCode = info.getSbomCode();
                capsuleViewGroup.showWithAnimation(MatchStyleManager.getInstance().getMainParentName(info), MatchStyleManager.getInstance().getPrdSkuAbbr(basicInfoLogic, sbomCode), info.getUnitPrice(), info.getOriginalPrice());
                priceUnion = priceUnion.add(info.getUnitPrice());
                originPrice = originPrice.add(originOrUnit(info.getOriginalPrice(), info.getUnitPrice()));
                continue;
            }
            //子款
            List<SbomDIYPackageInfo> subPackages = data.get(i);
            // For sub rows the child index selects within that layer's sub package list.
            if (BaseUtils.isListEmpty(subPackages)) {
                continue;
            }
            if (child >= subPackages.size()) {
                continue;
            }
            SbomDIYPackageInfo subCategoryInfo = subPackages.get(child);
            if (subCategoryInfo == null) {
                continue;
            }
            // The category name list is zero based for sub layers, so row 1 uses index 0, matching
            // drawPriceLayouts.
            capsuleViewGroup.showWithAnimation(MatchStyleManager.getInstance().getSubCategoryNames(packageInfos.get(layerPositions[0]), (parent - 1)), subCategoryInfo.getSbomAbbr(), subCategoryInfo.getUnitPrice(), subCategoryInfo.getOriginalPrice());
            priceUnion = priceUnion.add(subCategoryInfo.getUnitPrice());
            originPrice = originPrice.add(originOrUnit(subCategoryInfo.getOriginalPrice(), subCategoryInfo.getUnitPrice()));
        }
        //设置中间总价
        showTotalPrice(priceUnion, originPrice);
    }

    /**
     * 点击ViewPager中的款式
     */
    @Override
    public void onItemClick(int child) {
        // Tapping the item already shown does nothing; any other tap moves the pager, and the
        // resulting onPageSelected call handles the change.
        if (child == viewPager.getCurrentItem()) {
            return;
        }

        LogManager.Companion.debug(logTag, "click at: position: " + child);
        //更新viewPager上展示的款式，会触发onPageSelected
        viewPager.setCurrentItem(child, true);
    }

    /**
     * An arrival notice result counts only if the page is active and the result's SKU code equals
     * the selected SKU's SBOM code.
     */
    private boolean isArriveMatched(SetArriveEntity event) {
        if (basicInfoLogic == null || isPaused()) {
            return false;
        }

        if (event == null) {
            return false;
        }

        return event.getSkuCode().equals(basicInfoLogic.obtainSelectedSkuInfo().getSbomCode());
    }

    /**
     * 展示一级款式组合效果
     */
    private void showLayer(MatchStyleAdapter.CapsuleLayer layer) {
        // Re-clicking the title of the layer already shown does nothing.
        if (layer == null) {
            return;
        }
        //如果新的款式组合和上次相同，不处理
        if (currentLayer == layer) {
            return;
        }
        //记录新的款式组合
        currentLayer = layer;
        // Before the switch the main and first sub images are shown, and the second and third are
        // shown only when their layers have data.
        mainStyleView.setVisibility(View.VISIBLE);
        subStyleFirstView.setVisibility(View.VISIBLE);
        Map<Integer, List<SbomDIYPackageInfo>> subPackages = adapter.getSubPackages();
        subStyleSecondView.setVisibility(subPackages != null && subPackages.containsKey(MatchStyleAdapter.CapsuleLayer.SUB_SECOND_LAYER.ordinal()) ? View.VISIBLE : View.GONE);
        subStyleThirdView.setVisibility(subPackages != null && subPackages.containsKey(MatchStyleAdapter.CapsuleLayer.SUB_THIRD_LAYER.ordinal()) ? View.VISIBLE : View.GONE);
        // If the pager is already visible the layer switch is deferred: fade-out reaches 0, then
        // onFadeOutUpdate sets the adapter's layer, runs updatePreview and starts fade-in.
        if (viewPager.getVisibility() == View.VISIBLE) {
            //如果款式组合效果已经展示，则隐/显动画
            fadeOutAnimator.start();
        } else {
            // First display: the adapter gets its layer at once and the fade-in reveals the pager;
            // when it ends, onFadeInUpdate hides the static image of this layer, since the pager
            // now shows it.
            adapter.setLayer(currentLayer);
            fadeInAnimator.start();
            previewContainer.setZ(6 - layer.ordinal() * 2);
            updatePreview(currentLayer);
        }

        if (viewPager.getVisibility() != View.VISIBLE) {
            viewPager.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 收起其他一级款式组合
     */
    private void collapseOtherCapsules(int selectedIndex) {
        // Rows are collapsed by their index in capsuleLayouts, which is the order addCapsuleLayout
        // added them.
        if (capsuleLayouts == null) {
            return;
        }
        for (int i = 0; i < capsuleLayouts.size(); i++) {
            CapsuleLinearLayout layout = capsuleLayouts.get(i);
            if (layout != null && i != selectedIndex) {
                layout.collapse();
            }
        }
    }

    /**
     * Reports the same analytics event for every capsule click; the main layer passes no sub
     * package list, and title clicks pass -1 as the child.
     */
    private void trackCapsuleSelection(int parent, int child) {
        if (parent == 0) {
            HiAnalyticsControl.reportEvent(this, "100024903", new HiAnalyticsProduct(basicInfoLogic, null, parent, child));
        } else {
            if (adapter == null) {
                return;
            }
            Map<Integer, List<SbomDIYPackageInfo>> data = adapter.getSubPackages();
            if (data == null) {
                return;
            }
            // Sub layer reports need the layer's package list and a child below its size; a title
            // click's -1 passes this check and is reported with the list.
            List<SbomDIYPackageInfo> subPackages = data.get(parent);
            if (BaseUtils.isListEmpty(subPackages)) {
                return;
            }
            if (child >= subPackages.size()) {
                return;
            }
            HiAnalyticsControl.reportEvent(this, "100024903", new HiAnalyticsProduct(basicInfoLogic, subPackages, parent, child));
        }
    }

    /**
     * 当前选中的款式组合
     *
     * @param parent 款式组合
     * @param child  款式
     */
    private void selectChild(int parent, int child) {
        // parent is an index into capsuleLayouts and child an item within that row.
        LogManager.Companion.info(logTag, "parentPos=" + parent + ",childPos=" + child);
        if (capsuleLayouts == null) {
            return;
        }
        // Calls made before the capsules exist, or for rows that were not created, end here
        // without touching prices.
        if (parent >= capsuleLayouts.size()) {
            return;
        }
        CapsuleLinearLayout layout = capsuleLayouts.get(parent);
        if (layout == null) {
            return;
        }
        // Highlights the item, then scrolls the row so the item's measured x position is at the
        // left edge.
        layout.changeColor(child);

        // Prices are recomputed only after the highlight and scroll, through updatePriceTotal.
        List<CapsuleTextView> childTextViews = layout.getChildTextViews();
        if (childTextViews != null && child < childTextViews.size()) {
            CapsuleTextView textView = childTextViews.get(child);
            layout.smoothScrollTo((int) textView.getMeasureX(), 0);
        }
        if (adapter != null) {
            //更新总价
            updatePriceTotal(parent, child);
        }
    }

    /**
     * Runs only when the login check failed; type 1 asks for the button state again as logged out,
     * flagged as coming from the login callback.
     */
    private void handleLoginResult(boolean isLogin, int type) {
        if (1 == type) {
            //重新拉取一遍状态
            if (basicInfoLogic != null) {
                ProductBasicInfoService.setRushBtnModeByLogin(basicInfoLogic.obtainBasicInfo(), isLogin, getProductManager(), this, true, this);
            }
        } else {
            // Any other type is passed to RushBuyHelper.handleLoginFail.
            LoginComponentUtils.nativeLoginForResult(this, type);
        }
    }

    /**
     * Must run before initView, because addPriceLayout and addCapsuleLayout write into these two
     * containers.
     */
    private void init() {
        container = ((LinearLayout) findViewById(R.id.match_container_llt));
        descContainer = ((LinearLayout) findViewById(R.id.match_desc_llt));
    }

    /**
     * Sets the status bar, window and navigation bar to light mode only in portrait, then builds
     * the action bar with a back button and a help button that stays hidden until a remark exists.
     */
    private void initActionBar() {
        ViewUtils.setViewHeightToStatusBar(this, findViewById(R.id.top_view));
        Configuration config = getResources().getConfiguration();
        boolean inLand = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewUtils.setActivityLightStatusBar(this, !inLand);
        final int headBarColorRes = R.color.color_c32;
        ViewUtils.setStatusBarColor(this, headBarColorRes);
        ViewUtils.setLightStatusBar(getWindow(), !inLand);
        StatusBarUtils.setNavigationBarLight(this, !inLand);
        mJallevioActionBar = ((JallevioActionBar) findViewById(R.id.actionbar));
        mJallevioActionBar.setVisibility(View.VISIBLE);

        mJallevioActionBar.setLeftButtonImageRes(R.drawable.ic_back);
        // Back closes the page; the help button shows the current remark in a confirm dialog.
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(final JallevioActionBar.ClickType type) {
                if (type == JallevioActionBar.ClickType.LEFT_BTN) {
                    finish();
                } else if (JallevioActionBar.ClickType.RIGHT_BTN1 == type) {
                    showConfirmDialog(MatchStyleActivity.this, remark);
                } else {
                    LogManager.Companion.warn(logTag, "unknow ClickType");
                }
            }
        });

        mJallevioActionBar.clearAndSetBackGroundRes(headBarColorRes);

        mJallevioActionBar.setLeftTitle(getString(R.string.personalized_settings));
        mJallevioActionBar.setImageResource(new int[]{View.NO_ID, R.drawable.ic_eval_help_nor, View.NO_ID, View.NO_ID});
        // All four buttons start hidden; updateRemarkButton later shows the help button when there
        // is a remark.
        mJallevioActionBar.setButtonVisibility(new int[]{-1, -1, -1, -1});
    }

    /**
     * Builds the buy bar, price views, adapter and pager; it relies on basicInfoLogic being set in
     * onCreate first, and must run before the first package data is applied.
     */
    private void initView() {
        buyBar = findViewById(R.id.bottom_layout);
        buyBar.setVisibility(View.VISIBLE);
        buyBar.setShowHintOrBtns(false);
        buyBar.setProductBasicInfoLogic(basicInfoLogic);
        buyBar.setClickListener(this);

        // The buy bar is drawn at once only when the product, the selected SKU and the shop type
        // are all present; otherwise it waits for a later refresh.
        if (basicInfoLogic != null && basicInfoLogic.getBasicInfo() != null && basicInfoLogic.obtainSelectedSkuInfo() != null && basicInfoLogic.getBasicInfo().getShopInfo().getShopType() != null) {
            ProductBasicInfoEntity productBasicInfo = basicInfoLogic.obtainBasicInfo();
            buyBar.bindSkuInfo(basicInfoLogic.obtainSelectedSkuInfo(), productBasicInfo.obtainProductType(), "", false, "", 1, 0, 3, productBasicInfo.getShopInfo().getShopType());
        }

        unionPriceView = ((TextView) findViewById(R.id.msd_total_price_union_tv));
        //中间文本设置中划线
        originPriceView = ((TextView) findViewById(R.id.msd_total_price_origin_tv));
        // Applies a strikethrough to the original price view so it reads as the price before
        // discount.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //initialize adapter
        adapter = new MatchStyleAdapter(this);
        adapter.setOnMatchStyleClickListener(this);

        //initialize viewPager
        viewPager = ((ViewPager) findViewById(R.id.match_viewpager));
        // Keeps up to four pages on each side alive, so item pages are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The pager does not know which layer it shows, so the current layer is passed along
            // with the new position.
            public void onPageSelected(int position) {
                handleLayerChanged(currentLayer, position);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        //预览区域的触摸事件偏移后交给viewPager处理
        previewContainer = findViewById(R.id.preview_style_rl);
        // Touches on the preview area are shifted left and passed to the pager: by a quarter of
        // the screen on phones, a third on a pad, two fifths on a special pad. On a 1080 px phone
        // a touch at x 600 reaches the pager at x 330.
        previewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //向左偏移
                int offset = (int) (-UIUtils.getScreenWidth(MatchStyleActivity.this) / 4.0f);
                //是否是pad端
                if (isPad) {
                    offset = (int) (-UIUtils.getScreenWidth(MatchStyleActivity.this) / 3.0f);
                    if (isSpecialPad) {
                        offset = (int) (-UIUtils.getScreenWidth(MatchStyleActivity.this) / 5.0f * 2.0f);
                    }
                }
                //偏移触摸坐标
                event.offsetLocation(offset, 0);
                //viewPager消费事件
                return viewPager.dispatchTouchEvent(event);
            }
        });

        //find and store the preview layers
        initStyleViews();

        //create animators
        initAnimators();


        //resize some views according to screen size
        resizeViews();


    }

    /**
     * Runs after a successful login: type 1 redraws the rush buy button state, type 3 registers an
     * arrival notice, and other types do nothing.
     */
    private void handleButtonAction(boolean isLogin, int type, boolean isfromMW) {
        if (type == 1) {
            //重新拉取按钮状态
            refreshBuyBar(isLogin, isfromMW);
            return;
        }
        if (type == 3) {
            // Arrival notices need a stored push token; without one the user gets a toast and the
            // arrival button is reset.
            if (TextUtils.isEmpty(SharedPerformanceManager.getInstance(this).getEncryptString("pushToken", ""))) {
                ToastUtils.getInstance().showToast(this, R.string.notify_without_token_no_login);
                if (buyBar != null) {
                    buyBar.showButtonWithRemind(true, R.string.prd_arrive_remind, 2);
                }
                return;
            }
            // The result returns through onSuccess as a SetArriveEntity.
            ProductManager.getInstance().arrivalPush(basicInfoLogic.obtainSelectedSkuInfo().getSbomCode(), this);
        }
    }

    /**
     * 按钮模式不是29、30时查询排队信息
     */
    private void checkRushRetry() {
        // Queries the rush queue only when the selected SKU's button mode is neither 29 nor 30, or
        // when there is no selected SKU.
        if (basicInfoLogic != null) {
            SkuInfo skuInfo = getBasicInfoLogicOrCreate().obtainSelectedSkuInfo();
            boolean isPayBtnEnable = false;
            if (skuInfo != null) {
                int buttonMode = skuInfo.productButton().obtainButtonMode();
                if (buttonMode == 29 || buttonMode == 30) {
                    isPayBtnEnable = true;
                }
            }
            if (!isPayBtnEnable) {
                queryRushQueue();
            }
        }
    }

    /**
     * 查询排队信息
     */
    private void queryRushQueue() {
        if (basicInfoLogic.obtainSelectedSkuInfo() != null) {
            SkuRushBuyInfo rushBuyInfo = basicInfoLogic.obtainSelectedSkuInfo().getSkuRushBuyInfo();
            if (rushBuyInfo != null) {
                // The queue answer returns through onSuccess as a YYIsQueue, which may start a new
                // rush buy query.
                getProductManager().isQueue(rushBuyInfo.getQids(), rushBuyInfo.obtainEndTime(), rushBuyInfo.obtainActivityId(), true, this);
            }
        }
    }

    /**
     * 往款式容器中添加胶囊布局
     */
    private void addCapsuleLayout(int totalNum, int parent, String parentText, List<String> products) {
        //创建款式容器
        CapsuleLinearLayout capsuleLayout = new CapsuleLinearLayout(this);
        // Adds the row's toggle, then its items, with the row's stored index pre-highlighted, so
        // rebuilt rows show the current choice.
        capsuleLayout.addToggle(totalNum, parent, parentText);
        // Items are added only for a layer index within layerPositions.
        if (parent >= 0 && parent < layerPositions.length) {
            capsuleLayout.addItems(parent, layerPositions[parent], products);
        }
        //点击款式
        capsuleLayout.setOnCapsuleClickListener(new CapsuleLinearLayout.OnCapsuleClickListener() {
            @Override
            public void onTitleClick(int parent) {
                MatchStyleAdapter.CapsuleLayer layers[] = {MatchStyleAdapter.CapsuleLayer.MAIN, MatchStyleAdapter.CapsuleLayer.SUB_FIRST_LAYER, MatchStyleAdapter.CapsuleLayer.SUB_SECOND_LAYER, MatchStyleAdapter.CapsuleLayer.SUB_THIRD_LAYER};
                // A title click shows that layer's preview, collapses the other rows and reports
                // the click with child -1.
                if (parent >= 0 && parent < 4) {
                    //展示该款式组合的效果
                    showLayer(layers[parent]);
                    //收起其他一级款式组合
                    collapseOtherCapsules(parent);
                    //记录埋点
                    trackCapsuleSelection(parent, -1);
                }
            }

            //点击款式图标，传入款式下标、款式中某一个选项下标
            @Override
            public void onItemClick(int parent, int child) {
                // An item click switches the layer's chosen item; the report runs even if the
                // parent is out of range.
                final MatchStyleAdapter.CapsuleLayer layers[] = {MatchStyleAdapter.CapsuleLayer.MAIN, MatchStyleAdapter.CapsuleLayer.SUB_FIRST_LAYER, MatchStyleAdapter.CapsuleLayer.SUB_SECOND_LAYER, MatchStyleAdapter.CapsuleLayer.SUB_THIRD_LAYER};
                if (parent >= 0 && parent < 4) {
                    //切换展示该款式组合中选中的款式
                    handleLayerChanged(layers[parent], child);
                }
                //记录埋点
                trackCapsuleSelection(parent, child);
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        //将款式容器放在主容器中
        container.addView(capsuleLayout, layoutParams);
        // Added to the container and to capsuleLayouts in the same order, so list indexes follow
        // the visual row order.
        capsuleLayouts.add(capsuleLayout);
    }

    /**
     * 绘制款式 Capsule layouts，将每个款式中可以选择的内容添加进入该capsule layout
     */
    private void drawCapsules(List<CartDIYPackageInfo> info, Map<Integer, List<SbomDIYPackageInfo>> data) {
        //拿到主款及其相关款式组合，组合后的名字
        List<String> products = MatchStyleManager.getInstance().getMainChildNames(basicInfoLogic, info);
        // No main item names means no capsule rows at all, not even sub layer rows.
        if (BaseUtils.isListEmpty(products)) {
            LogManager.Companion.debug(logTag, "drawCapsules mainChildNames is empty");
            return;
        }
        // The main row's title comes from the selected main package, which requires
        // layerPositions[0] to be within the package list.
        if (layerPositions[0] >= info.size()) {
            return;
        }

        //根据索引获取选中款式
        CartDIYPackageInfo packageInfo = info.get(layerPositions[0]);
        if (packageInfo == null) {
            return;
        }
        //层级数量
        final int maxLayerCount = 3;
        // At most three sub layers get rows; with four entries in data only keys of the first
        // three are used.
        int layerCount = Math.min(data.size(), maxLayerCount);
        //添加款式容器
        addCapsuleLayout(layerCount, 0, MatchStyleManager.getInstance().getMainParentName(packageInfo), products);
        //获取二级、三级款式
        List<String> subCategoryNames = MatchStyleManager.getInstance().getSubParentNames(packageInfo.getGroupList());
        // Sub layer i reads data key SUB_FIRST_LAYER.ordinal() plus i and the category name at
        // index i; a layer without child names or without a category name gets no row.
        for (int i = 0; i < layerCount; i++) {
            // This local shadows the field of the same name; only the row's layer key is meant
            // here.
            int layerPosition = MatchStyleAdapter.CapsuleLayer.SUB_FIRST_LAYER.ordinal() + i;
            List<SbomDIYPackageInfo> subPackages = data.get(layerPosition);
            List<String> childNames = MatchStyleManager.getInstance().getSubChildNames(subPackages);
            if (BaseUtils.isListEmpty(childNames)) {
                continue;
            }
            // Category names are read from the selected main package's group list, so a shorter
            // name list drops the later layers.
            if (i >= subCategoryNames.size()) {
                continue;
            }
            //添加款式容器
            addCapsuleLayout(layerCount, layerPosition, subCategoryNames.get(i), childNames);
        }
    }

    /**
     * 绘制款式组合
     */
    private void drawPriceLayouts(List<CartDIYPackageInfo> packages, Map<Integer, List<SbomDIYPackageInfo>> data) {
        //款式为空
        if (BaseUtils.isListEmpty(packages)) {
            return;
        }
        // The main price row always comes first, and the clearing flag on it resets priceLayouts
        // so row indexes start at 0.
        if (layerPositions[0] >= packages.size()) {
            return;
        }
        //当前选中的主款
        final CartDIYPackageInfo info = packages.get(layerPositions[0]);
        if (info == null) {
            return;
        }
        BigDecimal priceUnion = new BigDecimal(0);
        //未优惠前价格（原价）
        BigDecimal originPrice = new BigDecimal(0);

        //添加主款价格布局
        String sbomCode = info.getSbomCode();
        // The row uses the main package's parent name, the product's short SKU name and its
        // prices; the same prices start the running total.
        addPriceLayout(true, MatchStyleManager.getInstance().getMainParentName(info), MatchStyleManager.getInstance().getPrdSkuAbbr(basicInfoLogic, sbomCode), info.getUnitPrice(), info.getOriginalPrice());
        priceUnion = priceUnion.add(info.getUnitPrice());
        originPrice = originPrice.add(originOrUnit(info.getOriginalPrice(), info.getUnitPrice()));

        //最多展示3个子款式组合
        final int maxLayerCount = 3;
        // Each of the first three sub layers adds a row showing its first package, matching the
        // item 0 that bindStyleImages shows.
        int subPriceLayoutsCount = Math.min(data.size(), maxLayerCount);
        //遍历款式组合
        for (int i = 0; i < subPriceLayoutsCount; i++) {
            int category = MatchStyleAdapter.CapsuleLayer.SUB_FIRST_LAYER.ordinal() + i;
            List<SbomDIYPackageInfo> subPackages = data.get(category);
            if (BaseUtils.isListEmpty(subPackages)) {
                continue;
            }
            // Totals add up the rows shown: main 2999 plus sub items 199 and 99 shows 3297.
            SbomDIYPackageInfo subCategoryInfo = subPackages.get(0);
            if (subCategoryInfo == null) {
                continue;
            }
            //添加款式组合价格头部
            addPriceLayout(false, MatchStyleManager.getInstance().getSubCategoryNames(info, i), subCategoryInfo.getSbomAbbr(), subCategoryInfo.getUnitPrice(), subCategoryInfo.getOriginalPrice());
            priceUnion = priceUnion.add(subCategoryInfo.getUnitPrice());
            originPrice = originPrice.add(originOrUnit(subCategoryInfo.getOriginalPrice(), subCategoryInfo.getUnitPrice()));
        }
        // The total and the remark button are set only after every row is added.
        showTotalPrice(priceUnion, originPrice);
        //show remark button
        updateRemarkButton(info);
    }

    /**
     * Only resizes views on a configuration change, so widths and pad flags follow the new screen
     * size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogManager.Companion.debug(logTag, "onConfigurationChanged orientation:" + newConfig.orientation);
        LogManager.Companion.debug(logTag, "onConfigurationChanged isPad:" + DeviceUtils.isTablet(this));
        LogManager.Companion.debug(logTag, "onConfigurationChanged isPadLandscape:" + ViewUtils3.isFullScreenGesture(this));
        resizeViews();
    }

    /**
     * Order matters: the page monitor is notified before super.onCreate, the shared product logic
     * comes from PrdToMatchTmpData or is created empty, and the views are built before any package
     * data is applied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The join point carries this activity and the saved state to the aspect.
        JoinPoint makeJP = Factory.makeJP(createJoinPoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(makeJP);
        super.onCreate(savedInstanceState);
        if (EmuiUtils.hasHwStatusBarTint()) {
            ViewUtils.setActivityStatusBarTranslucent(this, true);
            StatusBarUtils.setNavigationBarLight(this, true);
        }
        // The product logic handed over through PrdToMatchTmpData is shared with the page that
        // opened this one, so selections made here change that object.
        basicInfoLogic = PrdToMatchTmpData.getProductBasicInfoLogic();
        if (basicInfoLogic == null) {
            basicInfoLogic = new ProductBasicInfoLogic();
        }
        setContentView(R.layout.activity_match_style);

        init();

        //初始化
        initActionBar();

        //buildDataAdapter
        initView();

        //show data
        onEvent(PrdToMatchTmpData.getSbomDIYPackageInfo());
        // The stored response is applied by a direct call before registering, so the first data
        // does not depend on an event being posted; registration only brings later responses and
        // callbacks.
        EventBus.getDefault().register(this);

    }

    /**
     * Undoes the marks this page leaves on the shared product logic, clears the handed-over data
     * and stops EventBus delivery.
     */
    @Override
    public void onDestroy() {
        JoinPoint makeJP = Factory.makeJP(destroyJoinPoint, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(makeJP);
        super.onDestroy();
        // Clears the match style flag and the collocation codes that the buy bar click stored, so
        // the shared logic no longer carries this page's bundle once it is gone.
        if (basicInfoLogic != null) {
            basicInfoLogic.setFromMatchStyle(false);
            List<String> codes = basicInfoLogic.getCollocationCode();
            codes.clear();
        }
        PrdToMatchTmpData.clearTempData();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the page from a package response: finds the package code for the selected SKU, keeps
     * only the packages with that code that are flagged for display, then either shows the main
     * layer alone or also maps up to three accessory layers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final QuerySbomDIYPackageResp response) {
        if (response == null) {
            return;
        }
        // The response's list is kept and later trimmed in place by filterPackages.
        cartPackages = response.getPackageInfos();
        //find matching package code
        String packageCode = findPackageCode(cartPackages);
        // findPackageCode returns an empty string when nothing matches, so filtering then drops
        // every package and the empty check below ends the method.
        if (packageCode == null) {
            return;
        }

        //过滤不需要展示的款式
        filterPackages(cartPackages, packageCode);

        //没有符合条件的购物车内容，则不进行任何操作
        if (BaseUtils.isListEmpty(cartPackages)) {
            return;
        }

        // Sub layers come only from the first remaining package's group list, and every package
        // shares them.
        final CartDIYPackageInfo info = cartPackages.get(0);
        //get the subcategory data
        final List<DIYGroup> groupList = info.getGroupList();
        // Main item names are built after filtering, so the main row lists only the remaining
        // packages.
        List<String> mainChildNames = MatchStyleManager.getInstance().getMainChildNames(basicInfoLogic, cartPackages);

        //没有配件组合
        if (BaseUtils.isListEmpty(groupList)) {
            //set adapter data
            adapter.setData(cartPackages, null);
            //应用款式图片
            bindStyleImages(cartPackages, null);

            //添加主款价格布局并显示总价
            addPriceLayout(true, MatchStyleManager.getInstance().getMainParentName(info), MatchStyleManager.getInstance().getPrdSkuAbbr(basicInfoLogic, info.getSbomCode()), info.getUnitPrice(), info.getOriginalPrice());
            showTotalPrice(info.getUnitPrice(), info.getOriginalPrice());


            //添加主款胶囊
            addCapsuleLayout(1, 0, MatchStyleManager.getInstance().getMainParentName(info), mainChildNames);

            return;
        }

        // Each group becomes one layer list; the lists are sorted by the showIndex of their first
        // entry, so every list must have at least one entry.
        List<List<SbomDIYPackageInfo>> layerList = MatchStyleManager.getInstance().flatMapGroupList(groupList);
        //按照showIndex排序
        Collections.sort(layerList, new Comparator<List<SbomDIYPackageInfo>>() {
            @Override
            public int compare(List<SbomDIYPackageInfo> lhs, List<SbomDIYPackageInfo> rhs) {
                // Ascending order: lists led by showIndex 3, 1 and 2 come out as 1, 2 and 3.
                return lhs.get(0).getShowIndex() - rhs.get(0).getShowIndex();
            }
        });
        //record the map, convert subcategory data datatype from List to Map
        Map<Integer, List<SbomDIYPackageInfo>> data = new HashMap<>();

        //三级配件
        final int maxLayerCount = 3;
        // Only the first three sorted lists become layers; further groups are not shown.
        int subLayerCount = Math.min(layerList.size(), maxLayerCount);
        for (int i = 0; i < subLayerCount; i++) {
            // Keys start at SUB_FIRST_LAYER's ordinal, the same keys that bindStyleImages,
            // drawPriceLayouts and drawCapsules read.
            int c = MatchStyleAdapter.CapsuleLayer.SUB_FIRST_LAYER.ordinal() + i;
            data.put(c, layerList.get(i));
        }

        //set adapter data
        adapter.setData(cartPackages, data);

        //bind match style images
        bindStyleImages(cartPackages, data);

        //get images and price data, initialize price layout names and price
        drawPriceLayouts(cartPackages, data);

        //draw capsule layouts, build tabs and list data
        drawCapsules(cartPackages, data);
    }

    /**
     * Setting the flag after super.onPause makes later callbacks and events return early until
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }


    /**
     * 登录回调
     */
    @Override
    public void onResult(boolean isLogin, int buttonFrom) {
        // Caches the login result for startYYQueue, then continues the button action if logged in,
        // or handles the failed login otherwise.
        setLoggedIn(isLogin);
        if (isLogin) {
            handleButtonAction(isLogin, buttonFrom, true);
        } else {
            handleLoginResult(isLogin, buttonFrom);
        }
    }

    /**
     * Clears the pause flag so callbacks are handled again and redraws the buy bar from the
     * currently selected SKU.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        LogManager.Companion.info("###lz", "resume");

        //重新设置buybar
        ProductBasicInfoEntity productBasicInfo = basicInfoLogic.obtainBasicInfo();
        buyBar.bindSkuInfo(basicInfoLogic.obtainSelectedSkuInfo(), productBasicInfo.obtainProductType(), "", false, "", 1, 0, 3, productBasicInfo.getShopInfo().getShopType());

    }

    /**
     * Dispatches ProductManager results to the same handlers EventBus uses; SetArriveEntity has no
     * subscription, so this is its only path.
     */
    @Override
    public void onSuccess(Object o) {
        if (o instanceof SetArriveEntity) {
            onEvent((SetArriveEntity) o);
        } else if (o instanceof YYIsQueue) {
            onEvent((YYIsQueue) o);
        } else if (o instanceof RushBuyInfoEntity) {
            onEvent((RushBuyInfoEntity) o);
        }
    }

    /**
     * Request failures are ignored and the buy bar keeps its last state.
     */
    @Override
    public void onFail(int errCode, String msg) {
    }

    /**
     * 往款式组合容器中，添加价格头部布局
     */
    private void addPriceLayout(boolean isClear, String parent, String child, BigDecimal unionPrice, BigDecimal originPrice) {
        // Price rows are added as views without animation and recorded in priceLayouts in the
        // order added.
        if (descContainer == null) {
            return;
        }
        CapsuleFrameLayout frameLayout = new CapsuleFrameLayout(this);
        //显示款式组合名字，款式名字，总价，原价
        frameLayout.showWithoutAnimation(parent, child, unionPrice, originPrice);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descContainer.addView(frameLayout, layoutParams);
        //首次添加列表会进行清理操作
        if (isClear) {
            // The first row of a build clears the recorded list, so priceLayouts index 0 is always
            // the main row.
            priceLayouts.clear();
        }
        //记录价格布局
        priceLayouts.add(frameLayout);
    }

    /**
     * Fades the preview container in; when the value reaches 1 it hides the static image of the
     * current layer, since the pager now shows that layer.
     */
    private void onFadeInUpdate(ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue instanceof Float) {
            float fl = (Float) animatedValue;
            previewContainer.setAlpha(fl);

            // Before that point the static image stays visible under the fading pager.
            if (fl == 1.0f) {
                LogManager.Companion.debug(logTag, "mFadeInAnimator end");
                if (currentLayer == null) {
                    return;
                }
                //动画完成，将相应的控件设置为gone
                ImageView[] views = {mainStyleView, subStyleFirstView, subStyleSecondView, subStyleThirdView};
                if (currentLayer.ordinal() >= 0 && currentLayer.ordinal() < 4) {
                    views[currentLayer.ordinal()].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fades the preview container out; at 0 it starts the fade-in, switches the adapter to
     * currentLayer, moves the pager into that layer's Z slot and jumps to the layer's stored index
     * without animation.
     */
    private void onFadeOutUpdate(ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue instanceof Float) {
            float fl = (Float) animatedValue;
            previewContainer.setAlpha(fl);
            if (fl == 0f) {
                fadeInAnimator.start();
                LogManager.Companion.debug(logTag, "mFadeInAnimator start");
                final int position = layerPositions[currentLayer.ordinal()];
                // The adapter's layer changes only while the preview is fully transparent, so the
                // swap of page content is not seen.
                adapter.setLayer(currentLayer);

                updatePreview(currentLayer);
                if (currentLayer.ordinal() >= 0 && currentLayer.ordinal() < layerPositions.length) {
                    viewPager.setCurrentItem(position);
                }
            }
        }
    }

    /**
     * Decides from the selected SKU's button mode and the product type whether to fetch deposit
     * data; the fetch uses the SKU's SBOM code, or an empty code if there is none.
     */
    private void fetchDepositIfNeeded(ProductBasicInfoEntity productBasicInfo) {
        if (productBasicInfo == null || getBasicInfoLogicOrCreate().obtainSelectedSkuInfo() == null) {
            return;
        }
        SkuInfo selectedSkuInfo = getBasicInfoLogicOrCreate().obtainSelectedSkuInfo();
        int productType = productBasicInfo.obtainProductType();
        String sbomCode = selectedSkuInfo.getSbomCode();
        String productNo = "";
        if (!BaseUtils.isEmpty(sbomCode)) {
            productNo = selectedSkuInfo.getSbomCode();
        }
        ProductButtonMode productButtonMode = selectedSkuInfo.productButton();
        // Without a button mode the mode counts as 0.
        int buttonModeExtend = 0;
        if (productButtonMode != null) {
            buttonModeExtend = selectedSkuInfo.productButton().obtainButtonMode();
        }


        // Modes 34, 8 and 29 make isNewDeposit false. With product type 4 and mode 0 a fetch
        // happens through the product type clause; with mode 8 a fetch still happens because
        // shouldFetchDeposit accepts 8 directly.
        boolean isDepositBtnMode = buttonModeExtend == 34 || buttonModeExtend == 8 || buttonModeExtend == 29;

        boolean isNewDeposit = !isDepositBtnMode;

        if (shouldFetchDeposit(productType, buttonModeExtend, isNewDeposit)) {
            //查询所选sku定金信息
            fetchDepositSku(productNo);
        }
    }

    /**
     * The first call checks the login state through a new checker whose answer arrives in
     * onResult; later calls answer at once with the cached login flag.
     */
    private void startYYQueue(int buttonFrom) {
        if (loginHelper == null) {
            loginHelper = new AccountLoginLogic(this, buttonFrom);
            loginHelper.checkLoginStatus(this, loginHelper.createMemberStatusCallBack(this));
        } else {
            onResult(isLoggedIn(), buttonFrom);
        }
    }

    /**
     * Keeps call sites short; every call returns the shared ProductManager instance.
     */
    private ProductManager getProductManager() {
        return ProductManager.getInstance();
    }

    /**
     * Returns the package code of the first package that is flagged for display and has the
     * selected SKU's SBOM code, or an empty string if none does.
     */
    private String findPackageCode(List<CartDIYPackageInfo> packages) {
        String sbomCode = basicInfoLogic.obtainSelectedSkuCode();
        for (CartDIYPackageInfo cartDIYPackageInfo : packages) {
            if ((cartDIYPackageInfo.getMatchingDisplayFlag() == 1) && sbomCode.equals(cartDIYPackageInfo.getSbomCode())) {
                return cartDIYPackageInfo.getPackageCode();
            }
        }
        return "";
    }

    /**
     * Falls back to an empty logic object so callers never see null.
     */
    private ProductBasicInfoLogic getBasicInfoLogicOrCreate() {
        if (basicInfoLogic == null) {
            basicInfoLogic = new ProductBasicInfoLogic();
        }
        return basicInfoLogic;
    }

    /**
     * Created on first use and kept for later clicks.
     */
    private ProductdetailClickLogic getClickLogic() {
        if (clickLogic == null) {
            clickLogic = new ProductdetailClickLogic(this);
        }
        return clickLogic;
    }

    /**
     * Marks the buy bar's deposit request as answered even when the server time is missing, but
     * redraws the buttons only if updateDepositMode changed the mode.
     */
    private void applyDepositSku(SkuInfo depositSkuInfo) {
        if (depositSkuInfo == null) {
            return;
        }
        if (buyBar != null) {
            buyBar.setDepositRequestBack(true);
        }
        // The redraw below uses the selected SKU, not the SKU object passed in.
        boolean isUpdateBuyBar = updateDepositMode(depositSkuInfo);
        if (isUpdateBuyBar) {


            ProductBasicInfoEntity productBasicInfo = basicInfoLogic.obtainBasicInfo();
            buyBar.bindSkuInfo(basicInfoLogic.obtainSelectedSkuInfo(), productBasicInfo.obtainProductType(), "", false, "", 1, 0, 3, productBasicInfo.getShopInfo().getShopType());
        }
    }

    /**
     * Sets the deposit button mode from the server time: 3 once the end time is reached, 2 before
     * the start time, 1 in between. With start 1000, end 2000 and server time 1500 the mode is 1;
     * at 2000 it becomes 3.
     */
    private boolean updateDepositMode(SkuInfo depositSkuInfo) {
        ProductButtonMode mode = depositSkuInfo.productButton();
        PromoDepositSku promoDepositSku = depositSkuInfo.getPromoDepositSku();
        // The start and end texts are parsed with the pattern yyyy.MM.dd HH:mm:ss.
        long now = promoDepositSku.getServerTime();
        long start = AppUtils2.parseTime(promoDepositSku.getStartTime(), "yyyy.MM.dd HH:mm:ss");
        long end = AppUtils2.parseTime(promoDepositSku.getEndTime(), "yyyy.MM.dd HH:mm:ss");
        // A server time of 0 means the response carried no usable time, so nothing is changed and
        // the caller skips the redraw.
        if (now == 0) {
            //没有服务器时间，不更新按钮
            return false;
        }
        if (now >= end) { //结束
            mode.setButtonModeExtendNew(3);
            depositSkuInfo.setButton(mode);
        } else if (now < start) { //未开始
            mode.setButtonModeExtendNew(2);
            depositSkuInfo.setButton(mode);
        } else { //进行中
            mode.setButtonModeExtendNew(1);
            depositSkuInfo.setButton(mode);
        }
        return true;
    }

    /**
     * 底部按钮点击事件
     *
     * @param clickView buybar按钮的点击枚举 ADD_CART, BUY
     */
    @Override
    public void onEvent(ProductBuyBar.ClickView clickView) {
        // Prepares the shared product logic for an order from this page, then acts on the clicked
        // button; the same button mode is recorded for add-to-cart and buy reports.
        if (clickView == null) {
            return;
        }
        String buttonText = buyBar.getSingleBtnTxt();
        // Clears extension data and engrave state left from other pages so they do not leak into
        // this bundle order.
        if (basicInfoLogic.getExtendInfoMap() != null) {
            basicInfoLogic.getExtendInfoMap().clear();
        }
        // Marks the order as coming from this page rather than the DIY page; onDestroy clears the
        // mark again.
        basicInfoLogic.setFromDiyPage(false);
        basicInfoLogic.obtainSelectedSkuInfo().setCurEngravePrd(null);
        basicInfoLogic.setFromMatchStyle(true);
        // Stores the bundle package code found for the selected SKU.
        String packageCode = findPackageCode(cartPackages);
        basicInfoLogic.setMatchPagCode(packageCode);
        // Replaces any previous codes with the SBOM codes the adapter picks using the current
        // per-layer indexes.
        List<String> codes = basicInfoLogic.getCollocationCode();
        codes.clear();
        //build and add the collocation codes
        basicInfoLogic.addCollocationCode(adapter.getSelectedSbomCodes(layerPositions));

        //整理所有选中的配件，用于打点
        List<SbomDIYPackageInfo> selectSubPackages = adapter.getSelectedSubPackages(layerPositions);

        // Add-to-cart and buy report the selected sub packages and the button mode; the other
        // cases start their own flows without a report.
        SkuInfo mainSkuInfo = basicInfoLogic.obtainSelectedSkuInfo();
        ProductButtonMode productButtonMode = mainSkuInfo.productButton();
        // Rush buy and deposit cases use the helpers on the shared logic; unknown values do
        // nothing.
        switch (clickView) {
            case ADD_CART:
                //添加购物车
                MatchStyleManager.getInstance().dealAddCartClick(basicInfoLogic, this);
                int selectBtn = productButtonMode.obtainButtonMode(); // 记录点击按钮
                HiAnalyticsControl.reportEvent(this, "100024904", new HiAnalyticsProduct(basicInfoLogic, selectSubPackages, selectBtn));
                break;
            case BUY:
                //立即购买
                MatchStyleManager.getInstance().buyEvent(basicInfoLogic, this);
                int selectBtn2 = productButtonMode.obtainButtonMode(); // 记录点击按钮
                HiAnalyticsControl.reportEvent(this, "100024905", new HiAnalyticsProduct(basicInfoLogic, selectSubPackages, selectBtn2));
                break;
            case ARRIVE_REMIND:
                //点击预约提醒按钮
                getClickLogic().dealArriveBtnClick(basicInfoLogic.obtainSelectedSkuInfo().getSbomCode());
                break;
            case RUSH_LOGIN_NOW:
            case RUSH_BUY_NOW:
                ProductBuyHelper.handleRushBuy(buttonText, this, basicInfoLogic, basicInfoLogic.obtainBasicInfo().getDisPrdId(), false);
                break;
            case PAY_DEPOSIT:
                //支付定金
                dealDeposit(productButtonMode);
                break;
            case RUSH_BUY2_NOW:
            case NEW_PAY_DEPOSIT2:
                ProductBuyHelper.buyNow(this, basicInfoLogic, false, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * 登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity event) {
        // A login while the page is active marks the user as logged in and may start a rush queue
        // query.
        if (basicInfoLogic == null || isPaused()) {
            return;
        }

        if (event == null) {
            return;
        }
        setLoggedIn(true);
        checkRushRetry();
    }

    /**
     * 抢购信息查询回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RushBuyInfoEntity entity) {
        // A failed or missing answer resets the rush buy state of every SKU of the product.
        if (basicInfoLogic == null || isPaused() || basicInfoLogic.obtainBasicInfo() == null) {
            return;
        }

        // On success the rush info and the server's current time are written into the SKU list
        // before the buttons are redrawn.
        if (entity == null || !entity.isSuccess()) {
            SkuButtonUtils.resetRushBuyState(basicInfoLogic.obtainBasicInfo().obtainSkuList(), true);
            return;
        }
        //重新设置状态
        ProductBasicInfoService.setRushBuyInfoToSkuInfo(basicInfoLogic.obtainBasicInfo().obtainSkuList(), entity.getSkuRushBuyInfoList(), entity.getCurrentTime());
        // A retry request goes through the login check first; otherwise the buy bar is redrawn as
        // logged in, flagged as not coming from the login callback.
        if (entity.isRetryYY()) {
            startYYQueue(1);
        } else {
            handleButtonAction(true, 1, false);
        }
    }

    /**
     * 排队回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final YYIsQueue isQueue) {
        // Acts only when the queue answer asks to retry the rush buy, and then requests fresh rush
        // info for the product's rush SKUs; that answer arrives as a RushBuyInfoEntity.
        if (basicInfoLogic == null || isPaused() || isQueue == null || !isQueue.isRetryRush()) {
            return;
        }
        ProductManager.getInstance().getProductRushBuy(ProductBasicInfoService.getRushbuySkuIds(basicInfoLogic.obtainBasicInfo()), false, ProductBasicInfoService.getRushActivityId(basicInfoLogic.obtainBasicInfo()), false, this);
    }


    /**
     * 预约到货
     */
    public void onEvent(SetArriveEntity event) {
        // Passes matching arrival notice results to BuyBarHelper to update the buy bar.
        if (!isArriveMatched(event)) {
            return;
        }
        BuyBarHelper.handleArriveResult(null, buyBar, this, event);
    }

    /**
     * Refresh events with tag 2 carry a login result and are handled like the login checker's
     * callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (basicInfoLogic == null || isPaused()) {
            return;
        }
        if (event == null) {
            return;
        }
        if (event.getTag() == 2) {
            onResult(event.isSuccess(), event.getLoginFrom());
        }
    }

    /**
     * Updates the timed state of the event's SKU and redraws the buy bar with it; unlike the other
     * handlers this one also runs while paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeRefrehEvent event) {
        BuyBarHelper.refreshTimeState(event.isStart(), event.getPrdType(), event.getmSkuInfo());
        ProductBasicInfoEntity productBasicInfo = basicInfoLogic.obtainBasicInfo();
        buyBar.bindSkuInfo(event.getmSkuInfo(), event.getPrdType(), "", false, "", 1, 0, 3, productBasicInfo.getShopInfo().getShopType());
    }

    /**
     * True for button modes 22, 25, 30 and 8, and for product type 4 when isNewDeposit is true.
     */
    private boolean shouldFetchDeposit(int productType, int buttonMode, boolean isNewDeposit) {

        // 定金按钮需要查询定金信息
        return buttonMode == 22 || (productType == 4 && isNewDeposit) || buttonMode == 25 || buttonMode == 30 || buttonMode == 8;
    }
}
