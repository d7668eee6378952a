/*
 * Shows a product's basic information and its evaluations in a pull-to-refresh scroll view that
 * sits above a slide-open detail layout. onCreateView inflates the root, and initView inflates the
 * content layout and builds a set of controllers, each bound to contentView and sharing
 * productLogic, buyBar and buyCallback. Setters such as setProductLogic and setBuyBar only store a
 * field, so their values reach those controllers only if they are called before onCreateView.
 * Attribute and bundle clicks change the selection held in productLogic, and refreshBasicInfo then
 * fans the change out to the price, gift, carrier, delivery, filter, package and buy controllers.
 * Configuration changes switch between portrait, pad-landscape and fold-expanded galleries,
 * carrying the image index and play progress across.
 */
package com.jallevio.client.product.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.AssignTeamInfo;
import com.jallevio.client.product.entities.CommentData;
import com.huawei.jallevio.data.bean.DIYPackage;
import com.huawei.jallevio.data.bean.DIYSbomGroup;
import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;
import com.huawei.jallevio.data.bean.ExtendInfo;
import com.huawei.jallevio.data.bean.InstallmentInfos;
import com.huawei.jallevio.data.bean.OpenTeamBuyInfoList;
import com.huawei.jallevio.data.bean.PackageInfo;
import com.huawei.jallevio.data.bean.ProductAllModelsEntity;
import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.huawei.jallevio.data.bean.QueryTeamBuyBySbomResp;
import com.huawei.jallevio.data.bean.RefreshEvent;
import com.huawei.jallevio.data.bean.RemarkCommentListEntity;
import com.huawei.jallevio.data.bean.RemarkLikeEntity;
import com.huawei.jallevio.data.bean.SKUOrderPriceInfo;
import com.huawei.jallevio.data.bean.SkuAttrValue;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.SkuPicDetailEntity;
import com.huawei.jallevio.data.bean.SkuSpecificEntity;
import com.huawei.jallevio.data.bean.SubPackageAttr;
import com.huawei.jallevio.data.bean.TargetGift;
import com.huawei.jallevio.data.bean.TimingRushBuyRuleBean;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.huawei.jallevio.data.utils.SparseArrayResp;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.CouponCodeData;
import com.jallevio.client.framework.bean.SystemTag;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.entity.LogicEvent;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.RefreshScrollView;
import com.jallevio.client.framework.view.base.JallevioFilterText;
import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.HiAnalyticsProduct;
import com.jallevio.client.product.entities.TmpChoosedDiyPackages;
import com.jallevio.client.product.manager.ProductBasicInfoService;
import com.jallevio.client.product.manager.ProductManager;
import com.jallevio.client.product.manager.ProductSkuChangerListener;
import com.jallevio.client.product.view.ProductBuyBar;
import com.jallevio.client.product.view.ProductBuyNumLayout;
import com.jallevio.client.product.view.SlideDetailsLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.BundleReader;
import unnamed.RequestCallback;
import unnamed.ActivityDialogListener;
import unnamed.PermissionCallback;
import unnamed.CommonUtils2;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.ScrollTracker;
import unnamed.ScrollListener;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.ProductFlagListener;
import unnamed.ProductDataListener;
import unnamed.SkuCallback;
import unnamed.EvalCallback;
import unnamed.StringCallback;
import unnamed.ScrollListenerView;
import unnamed.DetailsLoadListener;
import unnamed.PriceFormatter2;
import unnamed.FilterController;
import unnamed.GiftController;
import unnamed.PriceController;
import unnamed.TimingRushController;
import unnamed.TeamBuyController;
import unnamed.GalleryController;
import unnamed.DeliveryController;
import unnamed.BenefitController;
import unnamed.SizeController;
import unnamed.ScrollStateController;
import unnamed.LandGalleryController;
import unnamed.CouponEventController;
import unnamed.PromoController;
import unnamed.BottomController;
import unnamed.ServiceController;
import unnamed.PrdDetailController;
import unnamed.RecommendController;
import unnamed.CarrierController;
import unnamed.PromotionController;
import unnamed.EvalController;
import unnamed.BasicInfoCallback;
import unnamed.InstallmentController;
import unnamed.ProductBuyBarListener;
import unnamed.MatexGalleryController;
import unnamed.BuyStateHolder;
import unnamed.PackageController;
import unnamed.ParameterController;
import unnamed.TeamController;
import unnamed.BuyBarController;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * The fragment implements several controller listener interfaces so that controllers built in
 * initView can take it as their callback and report price, gift, benefit, slide-lock, DIY and
 * evaluation events back here.
 */
public class ProductBasicAndEvalRefreshFragment extends ProductFragmentBase implements PermissionCallback,
        ProductFlagListener, FilterController.PriceListener, GiftController.GiftListener,
        BenefitController.BenefitListener, BenefitController.SlideLockListener, CouponEventController.DiyMapListener,
        EvalController.EvalListener {
    private static final String TAG = "ProductBasicAndEvalRefreshFragment";

    /**
     * The slide button in the content layout opens the detail layout with animation;
     * setSlideExpanded does nothing while slideLocked is set.
     */
    View.OnClickListener onBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setSlideExpanded(true);
        }
    };

    /**
     * Holds the shared selection state: selected SKU, bundle, buy number and refresh marks. Most
     * methods read it without a null check, so it must be set through setProductLogic before the
     * view is created or refreshed.
     */
    ProductBasicInfoLogic productLogic;

    SlideDetailsLayout slideLayout;

    /**
     * Kept by initBasicInfo so that onCreateView can replay initBasicInfoExceptGallery when the
     * SKU data arrived before the view existed.
     */
    private SkuInfo pendingSkuInfo;

    /**
     * Built in onCreateView after initView. It supplies the gallery height reported to
     * slideListener, clears its image cache after carrier or orientation changes, and receives
     * picture, spec and template content.
     */
    ScrollStateController galleryView;

    /**
     * Constructed with request code 1, so onActivityResult hands code 1 results to it; the matex
     * gallery uses 2 and the pad landscape gallery uses 3.
     */
    GalleryController galleryCtrl;
    /**
     * Gallery containers; initGalleryLayout, updateLayoutForOrientation and showLandGallery toggle
     * their visibility so the current screen mode shows one of them.
     */
    View protraitGallery;

    View landGallery;

    View matexGallery;

    /**
     * Its top on screen drives globalLayoutListener, which reports an offset to
     * scrollListenerView.
     */
    View blankView;

    LandGalleryController landCtrl;
    MatexGalleryController matexCtrl;

    BasicInfoCallback recommendCtrl;

    ScrollListenerView scrollListenerView;

    PriceController priceCtrl;

    PromoController promoCtrl;

    BottomController bottomCtrl;

    TeamController teamView;

    BasicInfoCallback.Listener recommendListener;

    /**
     * Passed to couponView and scrollStateView at creation and on configuration change. While it
     * is true, handleScrollChange stops pushing the action button visibility to the portrait
     * gallery.
     */
    private boolean landscapeFlag;

    private RelativeLayout titleLayout;

    /**
     * Last orientation seen from Configuration; onConfigurationChanged compares against it to
     * decide whether a full basic-info refresh is needed.
     */
    int orientation;

    boolean actionButtonVisible;

    private int landHeight;

    private BasicInfoListener basicInfoListener;

    private DiyPackageListener diyListener;

    private Activity activity;

    private EvalStatsListener evalStatsListener;

    /**
     * Stored by setSelectedLogic and pushed into teamView before a QueryTeamBuyBySbomResp event is
     * forwarded.
     */
    private String teamCode;

    private ProductBuyBarListener reservationView;
    private List<PackageInfo> packageList;
    private ProductManager productManager;
    private CouponEventController couponView;
    private BenefitController benefitView;
    private DetailsLoadListener activityCallback;
    private TeamBuyController teamBuyView;
    private SizeController sizeView;
    private GiftController serviceView;
    private RecommendController recommendView;
    private PromotionController promotionView;
    private DeliveryController deliveryView;
    private CarrierController carrierView;
    private FilterController filterView;
    private InstallmentController installmentView;
    private TimingRushController timingRushView;
    private PrdDetailController prdDetailView;
    private EvalController evalView;
    private ServiceController scrollStateView;
    private TextView slideButton;
    private RefreshScrollView scrollView;
    private ScrollTracker scrollListener;
    private View contentView;
    private View imgDecLayout;
    /**
     * Set by lockSlide and cleared in onResume; while it is set, setSlideExpanded and
     * setScrollTouchDisabled do nothing.
     */
    private boolean slideLocked;
    private View divideView;
    private View recommendPlaceholder;
    private ProductSkuChangerListener skuChangerListener;
    private String prdId;
    /**
     * Read from the "isOpenTest" argument. In this mode promoCtrl replaces the price block, the
     * evaluation title stays hidden, and setPrdDetailConfig stores its values without loading the
     * detail.
     */
    private boolean openTestFlag;
    /**
     * Fold-expanded state before the latest configuration change; updateLayoutForOrientation uses
     * it to take the image position from the matex gallery.
     */
    private boolean oldLandscape;
    /**
     * Coupons kept by setCoupons so onCreateView can show them when they arrived before the view.
     */
    private List<CouponCodeData> pendingCoupons;

    /**
     * Attribute buttons must be JallevioFilterText with Integer tags prd_position,
     * prd_attribute_categoryAtrrId and prd_attribute_position, since each tag is unboxed directly.
     */
    View.OnClickListener attrClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            JallevioFilterText text = (JallevioFilterText) view;

            int posi = ((Integer) view.getTag(R.id.prd_position)).intValue();
            int categoryAtrr = ((Integer) view.getTag(R.id.prd_attribute_categoryAtrrId)).intValue();
            int attrPosi = ((Integer) view.getTag(R.id.prd_attribute_position)).intValue();

            if (view.getTag(R.id.prd_attribute_name) instanceof String) {
                String attrName = (String) view.getTag(R.id.prd_attribute_name);

                // The selection logic runs only when both the name tag is a String and the map tag
                // is a LinkedHashMap; either way, the detail restore, buy button refresh and share
                // coupon check below still run.
                if (view.getTag(R.id.prd_map) instanceof LinkedHashMap) {
                    LinkedHashMap<String, String> map = (LinkedHashMap<String, String>) view.getTag(R.id.prd_map);

                    onAttrSelected(text, posi, attrName, categoryAtrr, map, attrPosi);
                }
            }

            // restoreDetail runs finishPackageLoad, which leaves package mode and reloads the
            // normal product detail for the new SKU.
            skuCallback.restoreDetail();

            // Re-evaluates the DIY package selection against the newly selected SKU's button mode.
            refreshBuyButton();

            checkShareCoupon();
        }
    };
    /**
     * Bundle buttons carry their index in the prd_position tag; packageList is the bundle list
     * last loaded for the selected SKU.
     */
    View.OnClickListener packageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            JallevioFilterText text = (JallevioFilterText) view;

            int posi = ((Integer) view.getTag(R.id.prd_position)).intValue();
            onPackageSelected(text, posi, packageList);
            // Index 0 passes false to the filter and any other index passes true; for example, a
            // click on index 2 gives true.
            refreshSelectedFilter(posi == 0 ? false : true, text);

            refreshBuyButton();
        }
    };

    private SlideDetailsLayout.AnimatorListener animatorListener;
    private ScrollListener slideMoveListener;
    /**
     * Both flags are consumed by the slide status listener when the detail opens: each one clears
     * the gallery image cache once and then resets to false.
     */
    boolean carrierChanged = false;
    boolean orientationChanged = false;
    private int topMargin = 0;
    private EvalCallback evalCallback;
    /**
     * Buy mode passed to the buy state holder; setBuyMode changes it, and a new attribute
     * selection resets it to 1.
     */
    private int mode = 1;
    private BuyNumListener filterCallback = new BuyNumListener();
    private ProductBuyBar buyBar;
    private String buyBarParamA;
    private String buyBarParamB;
    private ActivityDialogListener prdDetailCallback;
    /**
     * The autoOpen value from setPrdDetailConfig, kept with the callback and models so
     * finishPackageLoad can reload the detail with the same settings.
     */
    private boolean prdDetailFlag;
    private ActivityDialogListener buyCallback;
    /**
     * Fold-expanded state from CommonUtils2, not the screen orientation; when it is true the matex
     * gallery is used.
     */
    private boolean isLandscape = false;
    /**
     * Set by setScrollTop and checked in onCreateView by scrollToTopIfNeeded.
     */
    private boolean pendingScrollTop = false;
    /**
     * Gift switch set by setGiftFlag; it gates the package view setup and the gift display in
     * refreshBasicInfo.
     */
    private boolean giftFlag = false;
    private StringCallback slideCallback;
    private ProductBuyBarListener.BuyBarCallback reservationCallback;

    /**
     * 是否显示新手引导
     */
    private static boolean showNewFeatureDialog = false;

    static {
        // Evaluated once, when the class loads. The flag becomes true for an empty value, "0" or
        // "1", and any other value such as "2" leaves it false; the result is then passed to many
        // init and refresh calls.
        String ifShowNewFeatureDialogbox = ABTestManager.getInstance().getKeyValue("IF_SHOW_NEW_FEATURE_DIALOGbox");
        if (TextUtils.isEmpty(ifShowNewFeatureDialogbox) || "0".equals(ifShowNewFeatureDialogbox)
                || "1".equals(ifShowNewFeatureDialogbox)) {
            showNewFeatureDialog = true;
        }
    }

    private ProductAllModelsEntity allModels;

    /**
     * The Activity given here is used only to build BenefitController; the rest of the code
     * reaches the host through getActivity().
     */
    public ProductBasicAndEvalRefreshFragment(ProductDetailActivity activity, StringCallback callback,
            ProductBuyBarListener.BuyBarCallback reservationCallback) {
        this.activity = activity;
        slideCallback = callback;
        this.reservationCallback = reservationCallback;
    }

    /**
     * Needs protraitGallery and isLandscape set first, which initView and onCreateView do before
     * calling it.
     */
    private void initGalleryLayout() {
        // PAD的横竖屏切换需要显示横竖屏两套图组
        if (isPad()) {
            // The landscape gallery exists only on pads, so landCtrl and landGallery stay null on
            // other devices.
            landCtrl = new LandGalleryController(this, 3);
            landCtrl.initView(contentView);
            landGallery = contentView.findViewById(R.id.land_gallery_layout);
            // Portrait is chosen if either the configuration says portrait or StatusBarUtils
            // reports a portrait layout; only when both say otherwise does the landscape gallery
            // show.
            if (orientation == Configuration.ORIENTATION_PORTRAIT || StatusBarUtils.isPortraitLayout(getContext())) {
                landGallery.setVisibility(View.GONE);
                protraitGallery.setVisibility(View.VISIBLE);
                landscapeFlag = false;
            } else {
                landGallery.setVisibility(View.VISIBLE);
                protraitGallery.setVisibility(View.GONE);
                landscapeFlag = true;
            }
        }

        // The fold-expanded state overrides the pad choice: both other galleries are hidden and
        // the matex gallery is shown, with landscapeFlag cleared.
        if (isLandscape) {
            matexGallery = contentView.findViewById(R.id.matex_gallery_layout);
            if (landGallery != null) {
                landGallery.setVisibility(View.GONE);
            }

            if (protraitGallery != null) {
                protraitGallery.setVisibility(View.GONE);
            }

            matexGallery.setVisibility(View.VISIBLE);
            landscapeFlag = false;
        }
    }

    /**
     * Only the landscape height is stored, and it is used for logging in showLandGallery.
     */
    public void setLandHeight(int landHeight, int protraitHeight) {
        this.landHeight = landHeight;
    }


    /**
     * Moving to portrait copies the current image position into the portrait gallery. It comes
     * from the matex gallery when leaving fold-expanded mode.
     * Otherwise it comes from the landscape gallery, unless the image detail is showing. Moving to
     * landscape stops the portrait gallery and hands its index and play progress to the landscape
     * one.
     */
    private void updateLayoutForOrientation(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            protraitGallery.setVisibility(View.VISIBLE);
            setGalleryVisibility(View.GONE);
            if (oldLandscape && matexCtrl != null) {
                if (galleryCtrl != null) {
                    galleryCtrl.setCurrentPosition(matexCtrl.getCurrentPosition());
                }
            } else {
                // When the host is not a ProductDetailActivity the method returns here, before
                // landscapeFlag is cleared.
                ProductDetailActivity activity = null;
                if (getActivity() instanceof ProductDetailActivity) {
                    activity = (ProductDetailActivity) getActivity();
                }
                if (activity == null) {
                    return;
                }

                // While the image detail is showing, the portrait gallery keeps its own position
                // instead of copying the landscape one.
                if (landCtrl != null && galleryCtrl != null && (!activity.isImageDetailShowing())) {
                    galleryCtrl.setCurrentPosition(landCtrl.getCurrentPosition());
                }
            }
            landscapeFlag = false;

        } else {
            protraitGallery.setVisibility(View.GONE);
            // setGalleryVisibility only acts on landGallery, which exists only after
            // initGalleryLayout has run on a pad.
            setGalleryVisibility(View.VISIBLE);

            if (landCtrl != null && galleryCtrl != null) {
                // Portrait playback stops before its index and play progress are copied, so the
                // landscape gallery resumes from the same point.
                galleryCtrl.stopPlay();
                landCtrl.setCurrentIndex(galleryCtrl.getCurrentIndex());
                landCtrl.setPlayProgress(galleryCtrl.getPlayProgress());
            }
            landscapeFlag = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Refreshes the global screen width first, since the gallery and size-dependent
        // controllers below read the new size.
        super.onConfigurationChanged(newConfig);
        Constants.setScreenWidth(CommonUtils2.getScreenWidth(getContext()));
        oldLandscape = isLandscape;
        isLandscape = CommonUtils2.isFoldExpanded(getContext());
        // The test is true only when the fold state flipped: for example, old false and new true
        // sets orientationChanged, which the next slide open uses to clear the cache and restore
        // the gallery height.
        if (oldLandscape ? !isLandscape : isLandscape) {
            orientationChanged = true;
        }

        // Fold-expanded screens show the matex gallery; otherwise the orientation decides between
        // portrait and landscape and the matex gallery is hidden.
        if (isLandscape) {
            showLandGallery();
        } else {
            updateLayoutForOrientation(newConfig);

            if (matexGallery != null) {
                matexGallery.setVisibility(View.GONE);
            }

            // A real orientation change triggers a full refresh with showCarrier true, which
            // rebuilds the parameter, package and buy views. carrierChanged makes the next detail
            // open clear the gallery image cache.
            if (orientation != newConfig.orientation) {
                if (productLogic != null) {
                    carrierChanged = true;
                    orientation = newConfig.orientation;
                    Logger2.INSTANCE.info(TAG, "initBasicInfoExceptGallery2" + productLogic.obtainSelectedSkuInfo());
                    refreshBasicInfo(productLogic.obtainSelectedSkuInfo(), productLogic.obtainBasicInfo(), true, false);
                }
            }
        }

        if (evalView != null) {
            evalView.onConfigurationChanged();
        }
        if (benefitView != null) {
            benefitView.onConfigurationChanged();
            if (hasRecommendView()) {
                recommendView.onConfigurationChanged();
            }
        }

        // These calls use the controllers without null checks, so they assume onCreateView has
        // already built them.
        galleryCtrl.setOrientation(orientation);
        galleryCtrl.setConfigChanged(true);
        galleryCtrl.refreshLayout();
        scrollStateView.setLandscape(landscapeFlag);
        // The new screen size is read once and pushed to every size-dependent controller,
        // including the lazily cached parameter and package controllers.
        int w = CommonUtils2.getScreenWidth(getActivity());
        int h = CommonUtils2.getScreenHeight(getActivity());
        couponView.onScreenSizeChanged(w, h);
        carrierView.onScreenSizeChanged(w, h);
        installmentView.onScreenSizeChanged(w, h);
        serviceView.onScreenSizeChanged(w, h);
        benefitView.onScreenSizeChanged(w, h);
        timingRushView.onScreenSizeChanged(w, h);
        getParamView().onScreenSizeChanged(w, h);
        getPackageView().onScreenSizeChanged(w, h);
        recommendCtrl.onScreenSizeChanged(w, h);
        // Any configuration change closes the detail layout, which also fires the CLOSE status
        // handling.
        slideLayout.close(true);
        refreshTeamAndPkg(showNewFeatureDialog);

        promoCtrl.onConfigurationChanged();
        // Promotion text is redrawn only when a SKU is selected, because its words, timer and
        // codes all come from that SKU.
        if (priceCtrl != null && productLogic != null && productLogic.obtainSelectedSkuInfo() != null) {
            priceCtrl.onConfigurationChanged();
            priceCtrl.showPromotion(productLogic.obtainSelectedSkuInfo().obtainPromWords(),
                    productLogic.obtainSelectedSkuInfo().obtainTimerProm(),
                    productLogic.obtainSelectedSkuInfo().getSkuId(),
                    productLogic.obtainSelectedSkuInfo().getPrdId(),
                    productLogic.obtainSelectedSkuInfo().getSkuCode());
        }
        if (filterView != null) {
            filterView.onConfigurationChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks PermissionCallback is only logged, because the exception is caught on
        // the spot; attaching goes on.
        if (!(context instanceof PermissionCallback)) {
            try {
                throw new IllegalArgumentException("Your activity must be implements ISlideCallback");
            } catch (Exception e) {
                Logger2.INSTANCE.error("onAttach", "onAttach" + e.toString());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.INSTANCE.info(TAG, "------onCreateView------");
        if (getArguments() != null) {
            BundleReader reader = new BundleReader(getArguments());
            // Without arguments, openTestFlag stays false and prdId stays null.
            openTestFlag = reader.getBoolean("isOpenTest", false);
            prdId = reader.getString("prdId", "");
        }
        Constants.setScreenWidth(CommonUtils2.getScreenWidth(getContext()));
        // Set before initView because initGalleryLayout reads it to decide whether to show the
        // matex gallery.
        isLandscape = CommonUtils2.isFoldExpanded(getContext());

        View rootView = inflater.inflate(R.layout.fragment_basic_eval_refreshscrollview, null);
        imgDecLayout = rootView.findViewById(R.id.imgdec_layout);
        // Top padding equal to the status bar height keeps the image description content below the
        // status bar.
        imgDecLayout.setPadding(0, ViewUtils.getStatusBarHeight(getContext()), 0, 0);
        slideLayout = (SlideDetailsLayout) rootView.findViewById(R.id.slide_details_layout);
        slideLayout.setStatusListener(new SlideDetailsLayout.StatusListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {
                // On OPEN the host reloads the SKU price and slideListener gets the gallery
                // height. Pending carrier or orientation changes then clear the image cache once;
                // after an orientation change the height is also restored.
                if (status == SlideDetailsLayout.Status.OPEN) {
                    if (galleryView != null && slideListener != null) {
                        int h = galleryView.getCurrentHeight();
                        if (getActivity() instanceof ProductDetailActivity) {
                            ((ProductDetailActivity) getActivity()).reloadSkuPrice();
                        }
                        slideListener.onHeightChanged(h);
                        if (carrierChanged) {
                            galleryView.clearImageCache();
                            carrierChanged = false;
                        }

                        if (orientationChanged) {
                            galleryView.clearImageCache();
                            orientationChanged = false;
                            galleryView.restoreHeight(h);
                        }
                    }
                } else if (status == SlideDetailsLayout.Status.CLOSE) {
                    // On CLOSE, slideListener is notified and galleryView is told directly; this
                    // branch expects galleryView to exist.
                    if (slideListener != null) {
                        slideListener.onDetailsClosed();
                    }
                    galleryView.onDetailsClosed();
                }
                updateSlideText(status);
            }
        });

        // These may still be null if the host sets them later; setAnimatorListener and
        // setSlideMoveListener forward values given after this point.
        slideLayout.setAnimatorListener(animatorListener);
        slideLayout.setSlideMoveListener(slideMoveListener);

        scrollView = (RefreshScrollView) rootView.findViewById(R.id.scroll);
        scrollView.setFromProductBasicAndEvalRefreshFragment(true);
        scrollView.setSupportSlideX(true);
        RefreshScrollView.setMixHeadPadding(32);
        initView(activityCallback);

        // Captures productManager and productLogic as they are now, so both must be set before the
        // view is created.
        galleryView = new ScrollStateController(this, productManager, productLogic);
        galleryView.initView(rootView, openTestFlag);
        galleryView.setHeightListener(new ScrollStateController.HeightListener() {
            @Override
            public void onHeightChanged(int height) {
                if (slideListener != null) {
                    slideListener.onHeightChanged(height);
                }
            }
        });
        galleryView.setOffsetListener(new ScrollStateController.OffsetListener() {
            @Override
            public void onOffsetChanged(int offset) {
                if (slideListener != null) {
                    slideListener.onOffsetChanged(offset);
                }
            }
        });
        galleryView.setDialogListener(buyCallback);

        // Applies a scroll-to-top requested through setScrollTop before the view existed.
        scrollToTopIfNeeded();

        // initBasicInfo sets both values together, so this replays a SKU delivered before the view
        // was built.
        if (pendingSkuInfo != null && skuChangerListener != null) {
            initBasicInfoExceptGallery(pendingSkuInfo);
        }

        if (!CommonUtils2.isListEmpty(pendingCoupons)) {
            showCouponBtn(pendingCoupons);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Destroys the detail controller and takes scrollListener off the default EventBus when
        // the view goes away.
        super.onDestroyView();
        if (prdDetailView != null) {
            prdDetailView.destroy();
        }
        EventBus.getDefault().unregister(scrollListener);
    }

    /**
     * Team events are forwarded only when teamView exists, which initView creates only when
     * productLogic was set.
     */
    public void onEvent(AssignTeamInfo event) {
        if (null != teamView) {
            Logger2.INSTANCE.error(TAG, "-----zhy this.teamCode=" + teamCode);
            teamView.onEvent(event);
        }
    }

    public void onEvent(OpenTeamBuyInfoList event) {
        Logger2.INSTANCE.error(TAG, "-----zhy onEvent(OpenTeamBuyInfoList");
        if (null != teamView) {
            teamView.onEvent(event);
        }
    }

    public void onEvent(QueryTeamBuyBySbomResp event) {
        if (null != teamView) {
            Logger2.INSTANCE.error(TAG, "-----zhy onEvent(QueryTeamBuyBySbomResp this.teamCode=" + teamCode);
            // The latest team code from setSelectedLogic is pushed before the response is handled.
            teamView.setTeamCode(teamCode);
            teamView.onEvent(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the view was created, since galleryCtrl and scrollView are used without null
        // checks; any pending pull-refresh ends and a slide lock from lockSlide lasts only until
        // the next resume.
        galleryCtrl.resumePlay();
        stopRefresh();
        slideLocked = false;
        scrollView.setTouchDisabled(false);
    }

    void scrollToTopIfNeeded() {
        if (pendingScrollTop) {
            if (galleryCtrl != null) {
                galleryCtrl.applyScrollTop(true);
            }
        }
    }

    /**
     * True only when the portrait gallery exists and is playing.
     */
    public boolean isGalleryReady() {
        return galleryCtrl != null && galleryCtrl.isPlaying();
    }

    void initScrollListeners() {
        scrollListener = new ScrollTracker();
        // API 23 added View.OnScrollChangeListener; older releases watch the view tree instead,
        // and both paths call handleScrollChange.
        if (Build.VERSION.SDK_INT >= 23) {
            View.OnScrollChangeListener listener = new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    handleScrollChange();
                }
            };

            scrollView.setOnScrollChangeListener(listener);
        } else {
            ViewTreeObserver.OnScrollChangedListener listener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    handleScrollChange();
                }
            };
            scrollView.getViewTreeObserver().addOnScrollChangedListener(listener);
        }
        // The slide move listener is read here only once, at view creation; later calls to
        // setSlideMoveListener update the slide layout but not this tracker.
        scrollListener.setScrollListener(slideMoveListener);
        scrollView.setScrollYListener(scrollListener.getScrollYListener());

        RefreshScrollView.RefreshListener refreshListener = new RefreshScrollView.RefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh gesture while detached, or before logic and price controller exist,
                // does nothing.
                if (getActivity() == null || productLogic == null || priceCtrl == null) {
                    return;
                }

                handleScrollChange();
                Logger2.INSTANCE.debug(TAG, "下拉刷新");
                priceCtrl.refresh(productLogic, scrollView);
            }
        };
        scrollView.setRefreshListener(refreshListener);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // The message code stays -1 for every posted message; only the view in msg.obj is read
            // when it is handled.
            private int messageWhat = -1;

            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.obj instanceof View) {
                        View view = (View) msg.obj;
                        handleStop(view);
                    }
                }
            };

            private void handleStop(View view) {
                Logger2.INSTANCE.info(TAG, "handleStop");
                if (view instanceof RefreshScrollView) {
                    RefreshScrollView scrollView = (RefreshScrollView) view;
                    // The stop is reported only if scrolling has already finished when the delayed
                    // message runs; the old and new Y let the listener compare positions.
                    if (scrollView.isScrollFinished()) {
                        int y = scrollView.getScrollY();
                        if (slideMoveListener != null) {
                            slideMoveListener.onScrollStopped(scrollListener.getLastScrollY(), y);
                        }
                    }
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger2.INSTANCE.info(TAG, "onTouch");
                // Every touch event posts a check 5 ms later on this Handler, which uses the
                // looper of the thread that built it, here the UI thread.
                handler.sendMessageDelayed(handler.obtainMessage(messageWhat, v), 5L);
                if (blankView != null) {
                    // removeOnGlobalLayoutListener arrived in API 16; older releases use the
                    // earlier name. The first touch stops blank-offset reporting.
                    if (Build.VERSION.SDK_INT >= 16) {
                        blankView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                    } else {
                        blankView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
                    }
                }
                // Returning false leaves the touch to the scroll view's own handling.
                return false;
            }
        });
    }

    @Override
    public void release() {
        super.release();
        // Clears promotions and frees the product entry by prdId before the controllers are
        // released; the listeners are then cleared so no callback reaches the host.
        promotionView.clear();
        JallevioFrameworkApplication.getInstance().releasePrdActivity(prdId);

        Logger2.INSTANCE.info(TAG, "release---prdActivtyIdList");
        releaseEvents();
        skuChangerListener = null;
        basicInfoListener = null;
        recommendListener = null;
        slideListener = null;
    }

    public void setRecommendListener(BasicInfoCallback.Listener l) {
        this.recommendListener = l;
    }

    /**
     * One map shared with recommendCtrl at construction and exposed through getExtendInfoMap.
     */
    private HashMap<String, SparseArrayResp<ExtendInfo>> extendInfoMap = new HashMap<String, SparseArrayResp<ExtendInfo>>();

    void releaseEvents() {
        Logger2.INSTANCE.info(TAG, "releaseEvent---prdActivtyIdList");
        // Null controllers are skipped. getPackageView and getParamView create a controller if
        // none is cached, and getParamView reads contentView directly, so this needs the content
        // view.
        LogicEvent[] events = {galleryCtrl, matexCtrl, landCtrl, priceCtrl,
                couponView, benefitView, recommendCtrl, timingRushView, installmentView, carrierView, serviceView,
                getPackageView(), galleryView, getParamView(), teamView, filterView};
        for (LogicEvent event : events) {
            if (event != null) {
                event.release();
            }
        }
    }

    class BuyNumListener implements ProductBuyNumLayout.NumChangeListener {

        private BuyNumListener() {
        }

        @Override
        public void onNumChanged(int num) {
            // A quantity change updates the logic, passes it to the filter, redraws the spec text
            // with the new number, marks refresh slot 3 and asks the host to reload installments.
            productLogic.setBuyNum(num);
            refreshCouponLogic(productLogic);
            showSelectedSpec();
            productLogic.setNeedRefresh(3, true);
            if (getActivity() instanceof ProductDetailActivity) {
                ((ProductDetailActivity) getActivity()).loadInstallment();
            }
        }
    }

    public void updateEvalId(long id) {
        if (evalView != null) {
            evalView.setEvalId(id);
        }

        // The title visibility depends only on openTestFlag, so a new evaluation ID never changes
        // it.
        refreshEvalTitle();
    }

    public void setRefreshCallback(ActivityDialogListener listener) {
        this.buyCallback = listener;
    }


    /**
     * 传递PrdDetailView回调数据
     */
    public void setPrdDetailConfig(final ActivityDialogListener callback, final boolean autoOpen,
                                   ProductAllModelsEntity allModels) {
        this.prdDetailCallback = callback;
        this.prdDetailFlag = autoOpen;
        this.allModels = allModels;
        // In open-test mode the values are only stored, so finishPackageLoad can reuse them later
        // without loading a detail now.
        if (openTestFlag) {
            return;
        }

        if (null != prdDetailView) {
            if (null != productLogic.obtainSelectedSkuInfo()) {
                prdDetailView.setProductLogic(productLogic);
            }
            prdDetailView.initView(contentView);
            // Reads the detail config from the basic info, so basic info must already be loaded
            // when prdDetailView exists.
            prdDetailView.loadDetail(productLogic.obtainBasicInfo().obtainPrdDetailReyConfig(), callback, autoOpen,
                    allModels, productLogic);
        }
    }

    public void setSlideMoveListener(ScrollListener l) {
        this.slideMoveListener = l;
        // Before onCreateView the listener is only stored; onCreateView applies it to the slide
        // layout.
        if (slideLayout != null) {
            slideLayout.setSlideMoveListener(l);
        }
    }

    public void setEvalCallback(EvalCallback evalCallback) {
        this.evalCallback = evalCallback;
    }

    public void setScrollListener(ScrollListenerView l) {
        this.scrollListenerView = l;
        // Starts the blank-offset reporting of globalLayoutListener; the first touch on the scroll
        // view removes it again.
        if (blankView != null) {
            blankView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public void setActivityCallback(DetailsLoadListener activityCallback) {
        this.activityCallback = activityCallback;
    }

    void initView(DetailsLoadListener activityCallback) {
        this.activityCallback = activityCallback;
        // Build order matters: recommendView goes to benefitView, benefitView goes to serviceView
        // and teamBuyView, priceCtrl goes to galleryCtrl and teamView, and scroll listeners come
        // last because handleScrollChange reads slideButton.
        contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_basic_eval_scrollview_content, null);
        divideView = contentView.findViewById(R.id.prd_divide_placeholder);
        recommendPlaceholder = contentView.findViewById(R.id.prd_recommend_placeholder);
        divideView.setVisibility(View.GONE);
        recommendPlaceholder.setVisibility(View.GONE);

        recommendView = new RecommendController(this, productLogic, this, skuCallback);
        recommendView.initView(contentView);
        recommendView.setEvalCallback(evalCallback);
        recommendView.setProductLogic(productLogic);

        promotionView = new PromotionController(this, productLogic, buyBar, slideCallback);
        promotionView.initView(contentView);
        // The inflated content becomes the scroll view's content, so scrollView must already be
        // assigned.
        scrollView.addContentView(null, contentView);

        galleryCtrl = new GalleryController(this, 1, buyCallback);
        galleryCtrl.setPrdId(prdId);
        galleryCtrl.initView(contentView);

        // Without a selected SKU, the price, benefit, team-buy and carrier controllers get a null
        // SKU code.
        SkuInfo skuInfo = null;
        if (productLogic != null && productLogic.obtainSelectedSkuInfo() != null) {
            skuInfo = productLogic.obtainSelectedSkuInfo();
        }

        matexCtrl = new MatexGalleryController(this, 2, buyCallback);
        matexCtrl.initView(contentView);

        blankView = contentView.findViewById(R.id.view_blank);
        protraitGallery = contentView.findViewById(R.id.protrait_gallery_layout);

        orientation = ViewUtils.getOrientation(getActivity());
        galleryCtrl.setOrientation(orientation);
        initGalleryLayout();

        // This local prdId hides the field. The field, read from the arguments, goes to
        // galleryCtrl, and the selected SKU's prdId goes to the benefit, team-buy and carrier
        // controllers.
        String prdId = null;
        String skuCode = null;
        if (skuInfo != null) {
            prdId = skuInfo.getPrdId();
            skuCode = skuInfo.getSkuCode();
        }
        // getDisPrdId yields 0 when the host has no numeric product ID.
        priceCtrl = new PriceController(this, buyCallback, getDisPrdId(), skuCode, reservationCallback);
        promoCtrl = new PromoController(this);
        galleryCtrl.setPriceController(priceCtrl);

        // priceCtrl is still created in open-test mode but never bound to the view; only the
        // promotion block and a divider are shown.
        if (openTestFlag) {
            //标题只展示促销
            promoCtrl.initView(contentView);
            contentView.findViewById(R.id.opentest_divider).setVisibility(View.VISIBLE);
        } else {
            priceCtrl.initView(contentView, productLogic);
            priceCtrl.setProductManager(productManager);
            if (productLogic != null){
                priceCtrl.setProductLogic(productLogic);
            }
        }

        sizeView = new SizeController(getActivity());
        sizeView.initView(contentView);

        couponView = new CouponEventController(this, buyBar, buyCallback);
        couponView.initView(contentView, landscapeFlag);
        couponView.setListener(this);

        benefitView = new BenefitController(activity, this, buyBar, productLogic, buyCallback, this, recommendView,
                (skuInfo == null ? null : skuInfo.getBenefitInfosNew()), prdId, skuCode);
        benefitView.initView(contentView);
        benefitView.setListener(this);
        benefitView.setActivityCallback(activityCallback);

        recommendCtrl = new BasicInfoCallback(this, buyBar, extendInfoMap, buyCallback);
        recommendCtrl.initView(contentView);
        recommendCtrl.setListener(recommendListener);
        serviceView = new GiftController(this, buyBar, buyCallback, benefitView);
        serviceView.initView(contentView);
        serviceView.setListener(this);
        teamBuyView = new TeamBuyController(benefitView, prdId, skuCode, serviceView);
        teamBuyView.initView(contentView);
        deliveryView = new DeliveryController(getActivity(), productLogic, buyBarParamA, buyBarParamB, false, skuCallback);
        deliveryView.initView(contentView, false);

        installmentView = new InstallmentController(this, buyBar, productLogic, buyCallback);
        installmentView.initView(contentView, showNewFeatureDialog);
        carrierView = new CarrierController(this, buyBar, buyCallback, prdId, skuCode);
        carrierView.initView(contentView);

        filterView = new FilterController(productActivity, false, buyBar, this, buyCallback, skuCallback);
        filterView.initView(contentView, false);
        // Applies a top margin stored by setTopMargin before the filter existed.
        filterView.setTopMargin(topMargin);
        Logger2.INSTANCE.info(TAG, "setTopMargin topMargin initView mTopMargin:" + topMargin);

        timingRushView = new TimingRushController(getActivity(), productManager, buyBar,
                productLogic, buyCallback);
        timingRushView.initView(contentView);

        prdDetailView = new PrdDetailController(this, productLogic);
        titleLayout = (RelativeLayout) contentView.findViewById(R.id.user_evaluation_title_layout);
        evalView = new EvalController(this, buyBarParamA, this);
        evalView.initView(contentView, getContext());
        scrollStateView = new ServiceController(this);
        // Without productLogic, teamView stays null, so team events and team state calls are
        // ignored; scrollStateView is still created so configuration changes can use it.
        if (productLogic != null) {
            scrollStateView.initView(contentView, landscapeFlag, productLogic.obtainSelectedSkuInfo(), productManager,
                    getContext());
            teamView = new TeamController(getContext(), productLogic.obtainSelectedSkuInfo(), productManager, priceCtrl,
                    buyCallback);
            teamView.initView(contentView, getActivity());
        }

        slideButton = (TextView) contentView.findViewById(R.id.btn_action);
        slideButton.setOnClickListener(onBtnClickListener);
        bottomCtrl = new BottomController(this);
        bottomCtrl.initView(contentView);

        // In open-test mode the slide button starts with its open-test text and the evaluation
        // title is hidden.
        if (openTestFlag) {
            slideButton.setText(getResources().getString(R.string.up_to_open_detail));
            evalView.setTitleVisibility(View.GONE);
        } else {
            evalView.setTitleVisibility(View.VISIBLE);
        }
        initScrollListeners();

        // When getDeviceType returns 2, the evaluation title gets extra horizontal padding.
        if (2 == JallevioFrameworkApplication.getInstance().getDeviceType()) {
            ViewUtils.addHorizontalPadding(titleLayout);
        }
    }

    public int getScrollY() {
        // Returns 0 before the view exists.
        return scrollView != null ? scrollView.getScrollY() : 0;
    }

    public void refreshTeamBuy() {
        if (teamView != null) {
            teamView.refresh(productLogic.obtainSelectedSkuInfo());
        }
    }

    public void resetGallery() {
        galleryView.reset();
    }

    public void resetGalleryLayout(){
        if (null != galleryView) {
            galleryView.resetLayout();
        }
    }

    public boolean isGiftEnabled() {
        return giftFlag;
    }

    public void setBuyNumInfo(SkuInfo skuInfo) {
        // Skipped in open-test mode, where evaluations are not shown.
        if (evalView != null && !openTestFlag) {
            evalView.setSkuInfo(skuInfo);
        }
    }

    public void resetParamView() {
        this.getParamView().reset();
    }

    ParameterController getParamView() {
        ParameterController view = null;
        // Created on first use and cached as a tag on contentView, so later calls, for example
        // from onConfigurationChanged and releaseEvents, reach the same instance.
        if (contentView.getTag(R.id.prd_parameter) instanceof ParameterController) {
            view = (ParameterController) contentView.getTag(R.id.prd_parameter);
        }

        if (view == null) {
            view = new ParameterController(getActivity(), productLogic, attrClickListener, false, buyBar, buyCallback);
            contentView.setTag(R.id.prd_parameter, view);
        }
        return view;
    }

    /**
     * Read when controllers are built in initView, so these must be set before the view is
     * created.
     */
    public void setBuyBar(ProductBuyBar buyBar, String a, String b) {
        this.buyBar = buyBar;
        this.buyBarParamA = a;
        this.buyBarParamB = b;
    }

    public void setProductManager(ProductManager manager) {
        this.productManager = manager;
    }

    boolean hasRecommendView() {
        return recommendView != null;
    }

    /**
     * Handed to recommendView, deliveryView and filterView so they can switch the detail between
     * the normal product and a selected package.
     */
    private SkuCallback skuCallback = new SkuCallback() {
        @Override
        public void restoreDetail() {
            finishPackageLoad();
        }

        @Override
        public void loadPackageDetail() {
            requestPrdDetail();
        }
    };

    /**
     * While a package detail loads, updateInstallment drops incoming data; finishPackageLoad
     * clears the flag.
     */
    private boolean packageRequesting = false;

    /**
     * Clicking a non-default bundle on a SKU that has package products switches the detail into
     * package mode and loads it. The default bundle, an empty bundle name or a SKU with no package
     * products restore the normal detail.
     */
    void requestPrdDetail() {
        // Expects a selected SKU; its package list decides whether a package detail can load.
        List<PackageInfo> packageInfos = productLogic.obtainSelectedSkuInfo().obtainPackagePrdList();
        // Restores the normal detail when no bundle is clicked, the SKU has no package products,
        // or the clicked bundle is the default package entry.
        if (TextUtils.isEmpty(productLogic.obtianClickBundleStr()) || CommonUtils2.isListEmpty(packageInfos)
                || getString(R.string.prd_attr_package).equals(productLogic.obtianClickBundleStr())) {
            finishPackageLoad();
        } else {
            // The installment is cleared before packageRequesting is set, since the flag would
            // otherwise block this update.
            updateInstallment(false, (InstallmentInfos) null);
            packageRequesting = true;
            prdDetailView.enterPackageMode();
            // A package detail loads without host callback, auto-open or model list, unlike the
            // normal detail reload.
            prdDetailView.loadDetail(productLogic.obtainBasicInfo().obtainPrdDetailReyConfig(), null, false, null, null);
        }
    }

    void finishPackageLoad() {
        prdDetailView.exitPackageMode();
        packageRequesting = false;
        // Reloads the normal detail with the values stored by the last setPrdDetailConfig; in
        // open-test mode nothing loads.
        setPrdDetailConfig(prdDetailCallback, prdDetailFlag, allModels);
    }

    void notifyBuyFlags() {
        if (teamBuyView != null) {
            // Each of the three flag setters calls this, so the team-buy controller always sees
            // all three current values together.
            teamBuyView.updateFlags(carrierFlag, teamFlag, diyFlag);
        }
    }

    public HashMap<String, SparseArrayResp<ExtendInfo>> getExtendInfoMap() {
        return extendInfoMap;
    }

    /**
     * Each of nine fixed attribute names maps to a code from "1" to "9" for the analytics event; a
     * name outside the list, or null, keeps "10".
     */
    String mapAttrToCode(String name) {
        String code = "10";
        if ("制式".equals(name)) {
            code = "1";
        }
        if ("地区".equals(name)) {
            code = "2";
        }
        if ("型号".equals(name)) {
            code = "3";
        }
        if ("套餐".equals(name)) {
            code = "4";
        }
        if ("容量".equals(name)) {
            code = "5";
        }
        if ("版本".equals(name)) {
            code = "6";
        }
        if ("类型".equals(name)) {
            code = "7";
        }
        if ("颜色".equals(name)) {
            code = "8";
        }
        if ("定制".equals(name)) {
            code = "9";
        }

        return code;
    }

    @Override
    public void onPriceChanged() {
        if (priceCtrl != null) {
            // Expects a selected package whenever the price controller exists; both the package
            // total and the overall total are shown.
            PackageInfo info = productLogic.obtainSelPkgInfo();
            priceCtrl.showPackagePrice(info.getPackageTotalPrice(), info.getTotalPrice());
        }
    }

    public interface DiyPackageListener {
        void onDiyPackagesChanged(LinkedHashMap<String, LinkedHashMap<String, List<DIYSbomPackageInfo>>> diyMap);
    }

    public interface BasicInfoListener {
        void onBasicInfoRefreshed();
    }

    private boolean carrierFlag;
    private boolean teamFlag;
    private boolean diyFlag;

    void setGalleryVisibility(int visibility) {
        if (landGallery != null) {
            landGallery.setVisibility(visibility);
        }
    }

    void selectSkuAttr(int position, ArrayList<String> attrTextList, ArrayList<SkuAttrValue> attrList) {
        // With no attribute values there is nothing to match, and the recommendation logic is not
        // refreshed either.
        if (attrList.isEmpty()) {
            return;
        }

        // 保护原始数据不变
        ArrayList<String> skuIdList = new ArrayList<String>();
        // Filtering works on a copy, and the caller's list is replaced only if exactly one SKU ID
        // remains. For example, ["A","B"] filtered to ["A"] becomes ["A"]; filtered to nothing,
        // the list keeps both.
        skuIdList.addAll(attrTextList);

        getParamView().filterSkuIds(position, skuIdList, attrList);
        if (1 == skuIdList.size()) {
            attrTextList.clear();
            attrTextList.addAll(skuIdList);
        }

        // A SKU is committed only when exactly one candidate remains; otherwise the selection
        // stays as it was and only the recommendation logic refreshes.
        if (1 == attrTextList.size()) {
            productLogic.initSelectedSkuId(attrTextList.get(0));
            SkuInfo skuInfo = ProductBasicInfoService.getRightBasicSkuInfo(productLogic.obtainSelectedSkuId(), productLogic.obtainBasicInfo());
            productLogic.initSelectedSkuInfo(skuInfo);

            if (getActivity() instanceof ProductDataListener) {
                ((ProductDataListener) getActivity()).onSkuChanged();
            }

            getParamView().refreshAttrs(position, attrList);
            // A new SKU clears extend-info slots 0 to 2, the gift-buy product and the selected
            // package, so no choice from the previous SKU carries over.
            productLogic.setExtendInfoSelected(0, null);
            productLogic.setExtendInfoSelected(1, null);
            productLogic.setExtendInfoSelected(2, null);
            productLogic.obtainSelectedSkuInfo().initCurGiftBuyPrd(null);
            productLogic.setSelPkgInfo(null);
            refreshSkuView(productLogic.obtainSelectedSkuInfo());

            // Installments and price are reloaded by the host for the new SKU after the views are
            // refreshed.
            if (getActivity() instanceof ProductDetailActivity) {
                ProductDetailActivity activity = (ProductDetailActivity) getActivity();
                activity.loadInstallment();
                activity.reloadSkuPrice();
            }
        }

        refreshRecommendLogic(productLogic);
    }

    void refreshSkuView(SkuInfo skuInfo) {
        // With no SKU nothing is refreshed, including packages and the buy state.
        if (skuInfo == null) {
            return;
        }

        getBuyView().update(skuInfo, productLogic, mode);
        refreshPackages();
        // Passes true so the galleries reload the new SKU's images and video.
        refreshBasicInfoExceptGallery(true);
        // A nonzero rush-buy button mode sends RefreshEvent(5) to the host when it implements
        // RequestCallback.
        if (skuInfo.getRushBuyButtonMode() != 0) { //秒杀
            if (getActivity() instanceof RequestCallback)
                ((RequestCallback) getActivity()).onSuccess(new RefreshEvent(5));
        }
        if (getActivity() instanceof DetailsLoadListener) {
            ((DetailsLoadListener) getActivity()).onBuyStateChanged(productLogic, getBuyView());
        }
    }

    void applySkuAttrs(int position, LinkedHashMap<String, String> prdAttrMap, ArrayList<SkuAttrValue> attrList) {
        if (attrList == null || prdAttrMap == null) {
            return;
        }

        // The current attribute texts and the clicked position are matched into candidate SKU IDs,
        // which selectSkuAttr then narrows to a single SKU.
        ArrayList<String> attrTextList = productLogic.obtainSelectedSkuAttrText();
        ArrayList<String> skuIdList = new ArrayList<String>();
        PriceFormatter2.matchSkuIds(position, attrTextList, attrList, skuIdList);
        selectSkuAttr(position, skuIdList, attrList);
    }

    void onAttrSelected(JallevioFilterText btn, int position, String skuAttrName, int categoryAtrrId,
                        LinkedHashMap<String, String> prdAttrMap, int attrPositin) {
        // Clicking an already selected value does nothing.
        if (btn.isSelected()) {
            return;
        }

        if (productLogic == null || productLogic.obtainSelectedSkuInfo() == null) {
            return;
        }

        if(btn.getParent() instanceof AutoWrapLinearLayout) {
            AutoWrapLinearLayout layout = (AutoWrapLinearLayout) btn.getParent();
            // Row and column of the clicked button in its wrapping layout are reported with the
            // analytics event, along with the category, name code and button text.
            int rowNumber = layout.getRow(attrPositin);
            int colNumber = layout.getColumn(attrPositin);
            String prdId = productLogic.obtainSelectedSkuInfo().getPrdId();
            String skuCode = productLogic.obtainSelectedSkuInfo().getSkuCode();
            String code = mapAttrToCode(skuAttrName);
            HiAnalyticsControl.onEvent(productActivity, "100021901",
                new HiAnalyticsProduct().setDataForProductParameter(prdId, skuCode, "" + rowNumber,
                    "" + categoryAtrrId, skuAttrName, "" + colNumber, code, btn.getText().toString()));
            // The layout's selection is reset before the clicked button is marked selected below.
            PriceFormatter2.resetSelection(layout);
        }

        btn.setSelected(true);
        // Refresh slots 3 and 0 are marked even when the early return below stops the SKU change.
        productLogic.setNeedRefresh(3, true);
        productLogic.setNeedRefresh(0, true);

        // With no selected attribute texts, the button stays selected but no SKU is matched and
        // the listener is not called.
        if (productLogic.obtainSelectedSkuAttrText().size() == 0) {
            return;
        }

        if (btn.getTag(R.id.prd_para_value) instanceof String) {
            String paraValue = (String) btn.getTag(R.id.prd_para_value);
            // Stores the clicked value at this attribute's position before matching, so the match
            // uses the new choice.
            productLogic.setSelectedSkuAttrText(position, paraValue);
        }
        ArrayList<SkuAttrValue> attrList = productLogic.obtainPrdAttrList();
        mode = 1;
        productLogic.setSpecialPrice(null);
        applySkuAttrs(position, prdAttrMap, attrList);


        // Requires skuChangerListener, set by initBasicInfo.
        skuChangerListener.skuChanger();
    }

    void refreshTeamAndPkg(boolean flag) {
        if(teamView != null){
            teamView.onConfigurationChanged();
        }
        View v = contentView;
        PackageController packageView = null;
        if (v != null) {
            // Resets the cached package controller without creating one if none exists.
            packageView = (PackageController) v.getTag(R.id.prd_package);
        }
        if (packageView != null) {
            packageView.reset();
        }
        if (deliveryView != null) {
            deliveryView.refreshLayout(flag);
        }
    }

    void onPackageSelected(JallevioFilterText selectedBundle, int position, List<PackageInfo> packageInfos) {
        if (CommonUtils2.isListEmpty(packageInfos)) {
            return;
        }

        // An empty bundle list or an already selected bundle leaves everything unchanged.
        if (selectedBundle.isSelected()) {
            return;
        }

        if (!selectedBundle.isSelected()) {
            productLogic.setNeedRefresh(0, true);
            productLogic.setNeedRefresh(3, true);
            if (selectedBundle.getParent() instanceof AutoWrapLinearLayout) {
                AutoWrapLinearLayout layout = (AutoWrapLinearLayout) selectedBundle.getParent();
                PriceFormatter2.selectItem(position, layout);
            }
            productLogic.initClickBundleIndex(position);
            productLogic.initClickBundleStr(selectedBundle.getText().toString());

            // An index past the end of the list, for example 3 with three packages, skips
            // selectPackage but still refreshes info and detail.
            if(position < packageInfos.size()){
                getPackageView().selectPackage(packageInfos.get(position));
            }
            refreshBasicInfoExceptGallery(false);
            productLogic.obtainSelectedSkuInfo().initCurGiftBuyPrd(null);
            if (getActivity() instanceof ProductDetailActivity) {
                (((ProductDetailActivity) getActivity())).loadInstallment();
            }
            refreshRecommendLogic(productLogic);

            // 选中的是默认套餐时，不加载套餐详情
            String selectedStr = selectedBundle.getText().toString();
            // The default package entry restores the normal detail; any other bundle goes through
            // requestPrdDetail, which also checks the SKU's package list.
            if (!TextUtils.isEmpty(selectedStr) && getContext().getString(R.string.prd_attr_package).equals(selectedStr)) {
                finishPackageLoad();
            } else {
                requestPrdDetail();
            }
        }
    }

    public interface EvalStatsListener {
        void onEvalStats(List<SystemTag> sysTagList, int totalCount, int topTotalCount, int hasImgCount,
                int hasVideoCount, int optCount);
    }

    /**
     * 更新评价列表
     */
    public void updateEvalList(RemarkCommentListEntity comments, String labelIds, SkuInfo skuInfo,
                               String from, String evaluateType, String prdId, List<String> requestSkuCodeList,
                               String promoSkuCode, String promoParam) {
        // Stats are always reported to evalStatsListener, which must be set. Without data all
        // counts are zero; an empty comment list shows the empty state but still reports the
        // counts.
        if (comments.getData() != null) {
            CommentData commentData = comments.getData();
            if (CommonUtils2.isListEmpty(commentData.getComments())) {
                if (evalView != null) {
                    evalView.showEmpty();

                }
            }
            evalStatsListener.onEvalStats(comments.getData().getSystemTagList(), commentData.getCount(),
                    commentData.getTopCount(), commentData.getHasImageCount(), commentData.getHasVideoCount(),
                    commentData.getHasContentCount());
        } else {
            evalStatsListener.onEvalStats(new ArrayList<SystemTag>(), 0, 0, 0, 0, 0);
            if (evalView != null) {
                evalView.showEmpty();
            }
        }

        // Comments are shown only outside open-test mode.
        if (evalView != null && !openTestFlag) {
            evalView.showComments(comments, labelIds, skuInfo, from, evaluateType, prdId, requestSkuCodeList,
                    promoSkuCode, promoParam);
        }
        refreshEvalTitle();
    }

    /**
     * 更新评论点赞列表
     */
    public void updateEvalLike(RemarkLikeEntity likePrd) {
        if (evalView != null) {
            evalView.showLikes(likePrd);

        }
    }

    public void initBasicInfo(SkuInfo skuInfo, ProductSkuChangerListener listener) {
        Logger2.INSTANCE.info("initPrdImgData", "initBasicInfo");
        // Stored so that onCreateView can replay this call when the view did not yet exist; before
        // that, initBasicInfoExceptGallery returns early.
        this.pendingSkuInfo = skuInfo;
        this.skuChangerListener = listener;
        initBasicInfoExceptGallery(pendingSkuInfo);
    }

    void initBasicInfoExceptGallery(SkuInfo skuInfo) {
        if (productLogic == null || skuInfo == null) {
            return;
        }
        ProductBasicInfoEntity prdBasicInfoEntity = productLogic.obtainBasicInfo();
        Logger2.INSTANCE.info(TAG, "initBasicInfoExceptGallery3" + productLogic.obtainSelectedSkuInfo());
        // Passes showCarrier true so the parameter, package and buy views are rebuilt, and
        // showDelivery false; the galleries then get the images and video.
        refreshBasicInfo(skuInfo, prdBasicInfoEntity, true, false);

        if (galleryCtrl != null) {
            galleryCtrl.setData(productLogic.obtainSkuImgList(), skuInfo, productLogic.obtainPrdVideo());
        }

        if (landCtrl != null) {
            landCtrl.setData(productLogic.obtainSkuImgList(), skuInfo, productLogic.obtainPrdVideo());
        }

        if (matexCtrl != null) {
            matexCtrl.setData(productLogic.obtainSkuImgList(), skuInfo, productLogic.obtainPrdVideo());
        }
    }

    public void refreshBasicInfoExceptGallery(boolean isGalleryRefresh) {
        Logger2.INSTANCE.info(TAG, "initBasicInfoExceptGallery1" + productLogic.obtainSelectedSkuInfo());
        // Redraws with showCarrier false and showDelivery true, so the parameter, package and buy
        // views are kept and only delivery is refreshed.
        refreshBasicInfo(productLogic.obtainSelectedSkuInfo(), productLogic.obtainBasicInfo(),
                false, true);

        if (basicInfoListener != null) {
            basicInfoListener.onBasicInfoRefreshed();
        }
        // Playback stops before new images load; the landscape and matex galleries follow only if
        // they were created.
        if (isGalleryRefresh) {
            galleryCtrl.stopPlay();
            galleryCtrl.setData(productLogic.obtainSkuImgList(), productLogic.obtainSelectedSkuInfo(), productLogic.obtainPrdVideo());
            if (landCtrl != null) {
                landCtrl.setData(productLogic.obtainSkuImgList(), productLogic.obtainSelectedSkuInfo(), productLogic.obtainPrdVideo());
            }
            if (matexCtrl != null) {
                matexCtrl.setData(productLogic.obtainSkuImgList(), productLogic.obtainSelectedSkuInfo(), productLogic.obtainPrdVideo());
            }
        }
    }

    void refreshPackageAndBuy(SkuInfo skuInfo, boolean isGalleryRefresh) {
        // Nothing happens when the flag is false; package buttons are rebuilt only when gifts are
        // enabled.
        if (isGalleryRefresh) {
            getParamView().initView(contentView, skuChangerListener, showNewFeatureDialog);
            packageList = productLogic.obtainSelectedSkuInfo().obtainPackagePrdList();
            if (isGiftEnabled()) {
                getPackageView().initView(contentView, packageList, false, showNewFeatureDialog);
            }

            // The buy view is initialised with the quantity listener and then updated with the
            // current mode, and the host gets the new buy state.
            getBuyView().initView(contentView, filterCallback, false, showNewFeatureDialog);
            getBuyView().update(skuInfo, productLogic, mode);

            if (getActivity() instanceof DetailsLoadListener) {
                ((DetailsLoadListener) getActivity()).onBuyStateChanged(productLogic, getBuyView());
            }
        }
    }

    void refreshPackages() {
        if (isGiftEnabled()) {
            // Reloads the package list for the selected SKU and redraws it, but only when gifts
            // are enabled.
            packageList = productLogic.obtainSelectedSkuInfo().obtainPackagePrdList();
            getPackageView().initView(contentView, packageList, true, showNewFeatureDialog);
        }
    }

    public void refreshPackageView() {
        // Redraws from the package list last loaded, without reading it again from the SKU.
        getPackageView().initView(contentView, packageList, false, showNewFeatureDialog);
    }

    PackageController getPackageView() {
        View v = contentView;
        PackageController view = null;
        // Cached as a tag on contentView; without contentView, each call builds a new, uncached
        // controller.
        if (v != null && v.getTag(R.id.prd_package) instanceof PackageController) {
            view = (PackageController) contentView.getTag(R.id.prd_package);
        }

        if (view == null) {
            view = new PackageController(getActivity(), productLogic, packageClickListener,
                    false, buyBar, false, this, buyCallback);
            if (contentView != null) {
                contentView.setTag(R.id.prd_package, view);
            }
        }
        return view;
    }

    public BuyStateHolder getBuyView() {
        View v = contentView;
        // Cached on contentView like the package controller; before the view exists a throwaway
        // holder is returned, so state written to it is lost.
        if (v != null) {
            BuyStateHolder view = null;
            if (v.getTag(R.id.prd_buy) instanceof BuyStateHolder) {
                view = (BuyStateHolder) contentView.getTag(R.id.prd_buy);
            }

            if (view == null) {
                view = new BuyStateHolder();
                contentView.setTag(R.id.prd_buy, view);
            }

            return view;
        }

        return new BuyStateHolder();
    }

    public SkuCallback getSkuCallback() {
        return skuCallback;
    }

    public void updateSkuPicDetail(SkuPicDetailEntity picDetail) {
        if (galleryView != null) {
            galleryView.setSkuPicDetail(picDetail);
        }
    }

    public void updateSkuSpecific(SkuSpecificEntity skuSpecific) {
        if (galleryView != null) {
            galleryView.setSkuSpecific(skuSpecific);
        }
    }

    public void updateTemplateContent(TemplateContentInfo info) {
        if (galleryView != null) {
            galleryView.handleTemplateContentInfo(info);
        }
    }

    public void setGiftFlag(boolean hasGift) {
        this.giftFlag = hasGift;
    }

    void checkDeliveryTime(int buttonMode, ProductBasicInfoEntity basicInfo, SkuInfo skuInfo) {
        Logger2.INSTANCE.debug(TAG, "deliveryTime sku ");
        String skuPrice = skuInfo.obtainSkuPrice();
        // Button modes 11, 16 and 21, or an empty SKU price, only reset the timing controller; for
        // example, mode 5 with a non-empty price requests delivery info.
        if (11 != buttonMode && 16 != buttonMode && 21 != buttonMode
                && !CommonUtils2.isStringEmpty(skuPrice)) {
            requestDeliveryInfo(basicInfo, productLogic.obtainSelectedSkuId(),
                    productLogic.obtainSelectedSkuCode(), productLogic.obtainClickBundleIndex(),
                    skuInfo.obtainSkuPrice());
        } else {
            timingRushView.reset();
        }
    }

    public void requestDeliveryInfo(ProductBasicInfoEntity basicInfo, String skuId, String skuCode, int bundleIndex,
            String skuPrice) {
        Logger2.INSTANCE.info("ProductBasicInfoRequest",
                "skuid = " + skuId + " ; bundleIndex = " + bundleIndex + " ; basicInfo = " + skuPrice);
        // The timing controller is always reset. A delivery time is queried only for bundle index
        // 0 with basic info present; for example, index 2 only resets.
        timingRushView.reset();
        if (basicInfo != null && bundleIndex == 0) {
            timingRushView.queryDeliveryTime(skuId, skuCode, skuPrice);
        }
    }

    long getDisPrdId() {
        // Yields 0 when the host is not a ProductDetailActivity, when the ID is empty, or when it
        // is not numeric, such as "12a".
        long disPrdId = 0L;
        try {
            if (getActivity() instanceof ProductDetailActivity) {
                String str = ((ProductDetailActivity) getActivity()).getProductId2();
                if (!CommonUtils2.isStringEmpty(str)) {
                    disPrdId = Long.parseLong(str);
                }
            }
        } catch (NumberFormatException e) {
            Logger2.INSTANCE.error(TAG, "getDisPrdId Exception occur");
        }
        return disPrdId;
    }

    public void updateInstallment(boolean isInstallmentValid, InstallmentInfos infos) {
        // Skipped while a package detail is loading.
        if (installmentView != null && !packageRequesting) {
            installmentView.update(isInstallmentValid, infos);
        }
    }

    public void updateTimingRushBuy() {
        if (priceCtrl == null || productLogic == null) {
            return;
        }

        SkuInfo skuInfo = productLogic.obtainSelectedSkuInfo();
        if (skuInfo == null) {
            return;
        }
        SKUOrderPriceInfo priceInfo = skuInfo.getSkuPriceInfo();
        if (priceInfo == null) {
            return;
        }
        TimingRushBuyRuleBean rule = priceInfo.getTimingRushBuyRule();
        // The price block is redrawn only when there is no timing rule or its promo price is 0,
        // and a group price exists; any other case leaves the view unchanged.
        if ((rule == null || rule.getPromoPrice() == 0) && priceInfo.getGroupPrice() != null) {
            if (getActivity() instanceof ProductDetailActivity) {
                ProductDetailActivity activity = (ProductDetailActivity) getActivity();
                activity.loadInstallment();
            }
            priceCtrl.setSkuInfo(skuInfo);
            priceCtrl.showPrice(skuInfo.obtainSkuPrice(), skuInfo.obtainPromPrice(), skuInfo.productButton(),
                    productLogic.obtianClickBundleStr(), productLogic.obtainSelPkgInfo(), skuInfo.getPromoDepositSku(),
                    skuInfo.getTimeLimitRushBuyStartDate(), skuInfo.getTimeLimitRushBuyEndDate());
            priceCtrl.showPromotion(skuInfo.obtainPromWords(), skuInfo.obtainTimerProm(), skuInfo.getSkuId(), skuInfo.getPrdId(), skuInfo.getSkuCode());
            priceCtrl.showDeposit(skuInfo.obtainSkuPrice(), skuInfo.getPromoDepositSku());
            priceCtrl.showRushBuy(skuInfo.getSkuRushBuyInfo());
        }
    }

    public void setProductLogic(ProductBasicInfoLogic productLogic) {
        this.productLogic = productLogic;
    }

    public void updateExtendInfo(String t, HashMap<String, SparseArrayResp<ExtendInfo>> extendInfoMap) {
        // Forwards the type together with the fragment's shared map.
        recommendCtrl.updateExtendInfo(t, this.extendInfoMap);
    }

    public EvalController getEvalView() {
        return evalView;
    }

    public void setBuyMode(int mode) {
        this.mode = mode;
    }

    public void refreshCoupon() {
        if (priceCtrl != null) {
            priceCtrl.refreshCoupon();
        }
    }

    public void refreshPriceView() {
        if (priceCtrl != null) {
            priceCtrl.refreshView();
        }
    }

    public void refreshPrice(SkuInfo skuInfo) {
        if (priceCtrl != null) {
            priceCtrl.showPrice(skuInfo.obtainSkuPrice(), skuInfo.obtainPromPrice(), skuInfo.productButton(),
                    productLogic.obtianClickBundleStr(), productLogic.obtainSelPkgInfo(), skuInfo.getPromoDepositSku(),
                    skuInfo.getTimeLimitRushBuyStartDate(), skuInfo.getTimeLimitRushBuyEndDate());
        }
        // The reservation info is shown even when the price controller does not exist.
        showReservation(skuInfo);
    }

    public void updatePriceSku(SkuInfo skuInfo) {
        if (priceCtrl != null) {
            priceCtrl.refreshSku(skuInfo);
        }
    }

    private void showReservation(SkuInfo skuInfo) {
        // Created on first call and bound to contentView, which must already be inflated.
        if (reservationView == null) {
            reservationView = new ProductBuyBarListener();
            reservationView.initView(contentView, getContext());
        }
        if (null != contentView) {
            reservationView.showReservation(skuInfo.getReservationInfo());
        }
    }

    @Override
    public void setCarrierFlag(boolean carrierFlag) {
        this.carrierFlag = carrierFlag;
        notifyBuyFlags();
    }

    @Override
    public void setTeamFlag(boolean teamFlag) {
        this.teamFlag = teamFlag;
        notifyBuyFlags();
    }

    @Override
    public void setDiyFlag(boolean diyFlag) {
        this.diyFlag = diyFlag;
        notifyBuyFlags();
    }

    public void refreshPromotion(SkuInfo skuInfo) {
        if (priceCtrl != null && skuInfo != null) {
            priceCtrl.setSkuInfo(skuInfo);
            priceCtrl.showPromotion(skuInfo.obtainPromWords(), skuInfo.obtainTimerProm(), skuInfo.getSkuId(), skuInfo.getPrdId(), skuInfo.getSkuCode());

            // A nonzero team-buy state hides the price block. Otherwise it is rebound to the
            // content and redrawn with price, deposit and rush-buy info.
            if (skuInfo.getTeamBuyInfo() != null && skuInfo.getTeamBuyInfo().getState() != 0 ) {
                priceCtrl.setVisibility(View.GONE);
            } else {
                priceCtrl.initView(contentView, productLogic);
                priceCtrl.showPrice(skuInfo.obtainSkuPrice(), skuInfo.obtainPromPrice(), skuInfo.productButton(),
                        productLogic.obtianClickBundleStr(), productLogic.obtainSelPkgInfo(), skuInfo.getPromoDepositSku(),
                        skuInfo.getTimeLimitRushBuyStartDate(), skuInfo.getTimeLimitRushBuyEndDate());
                priceCtrl.showDeposit(skuInfo.obtainSkuPrice(), skuInfo.getPromoDepositSku());
                priceCtrl.showRushBuy(skuInfo.getSkuRushBuyInfo());
            }
        }
    }

    public PromotionController getPromotionView() {
        return promotionView;
    }

    public void updateSkuViews(SkuInfo skuInfo) {
        if (skuInfo != null) {
            if (priceCtrl != null) {
                priceCtrl.setSkuInfo(skuInfo);
                if (productLogic != null) {
                    priceCtrl.showPrice(skuInfo.obtainSkuPrice(), skuInfo.obtainPromPrice(), skuInfo.productButton(),
                            productLogic.obtianClickBundleStr(), productLogic.obtainSelPkgInfo(), skuInfo.getPromoDepositSku(),
                            skuInfo.getTimeLimitRushBuyStartDate(), skuInfo.getTimeLimitRushBuyEndDate());
                }
                priceCtrl.showPromotion(skuInfo.obtainPromWords(), skuInfo.obtainTimerProm(), skuInfo.getSkuId(), skuInfo.getPrdId(),skuInfo.getSkuCode());
                priceCtrl.showDeposit(skuInfo.obtainSkuPrice(), skuInfo.getPromoDepositSku());
                priceCtrl.showRushBuy(skuInfo.getSkuRushBuyInfo());
            }

            if (promoCtrl != null) {
                promoCtrl.showPromotion(skuInfo.obtainPromWords(), skuInfo.obtainTimerProm(), skuInfo.getSkuId(), skuInfo.getPrdId(),skuInfo.getSkuCode());
            }
        }

        // The size controller is updated even when skuInfo is null.
        if (sizeView != null) {
            sizeView.updateSku(skuInfo);
        }
    }

    public void refreshPrdLogic(ProductBasicInfoLogic logic) {
        if (promotionView != null) {
            promotionView.refresh(logic);
        }
    }

    public void refreshRushBuy(SkuInfo skuInfo) {
        if (priceCtrl != null && skuInfo != null) {
            priceCtrl.showRushBuy(skuInfo.getSkuRushBuyInfo());
        }
    }

    public void setCouponData(List<CouponCodeData> coupons) {
        // Needs the price controller, so it can only be called after the view is created.
        priceCtrl.setCoupons(coupons);
    }

    public void setCoupons(List<CouponCodeData> coupons) {
        // The coupons are kept for replay in onCreateView and also sent now to whichever
        // controllers exist.
        this.pendingCoupons = coupons;
        showCouponBtn(coupons);
        if (benefitView != null) {
            benefitView.setCoupons(this.pendingCoupons);
        }
    }

    void showCouponBtn(List<CouponCodeData> coupons) {
        Logger2.INSTANCE.info(TAG, "showCouponBtn>>>>>>>>>>>>newCouponEvent=" + couponView);
        if (couponView != null) {
            couponView.showCouponBtn(coupons, skuChangerListener);
        }
        if (serviceView != null) {
            serviceView.showCoupons(openTestFlag, coupons);
        }
    }

    void showLandGallery() {
        if (landGallery != null) {
            landGallery.setVisibility(View.GONE);
        }

        if (protraitGallery != null) {
            protraitGallery.setVisibility(View.GONE);
        }

        // The matex gallery and its controller are created on first use; a new controller loads
        // the current images and starts playback.
        if (matexGallery == null) {
            matexGallery = contentView.findViewById(R.id.matex_gallery_layout);
        }

        if (matexCtrl == null) {
            matexCtrl = new MatexGalleryController(this, 2, buyCallback);
            matexCtrl.initView(contentView);
            // Lazy creation reads productLogic, so logic must be set before a fold change.
            matexCtrl.setData(productLogic.obtainSkuImgList(), productLogic.obtainSelectedSkuInfo(), productLogic.obtainPrdVideo());
            matexCtrl.startPlay();
        }

        matexGallery.setVisibility(View.VISIBLE);
        // The portrait gallery stops, and its index and progress move to the matex gallery so
        // viewing continues at the same image.
        if (galleryCtrl != null) {
            galleryCtrl.stopPlay();
            matexCtrl.setCurrentIndex(galleryCtrl.getCurrentIndex());
            matexCtrl.setPlayProgress(galleryCtrl.getPlayProgress());
        }
        landscapeFlag = true;

        Logger2.INSTANCE.info(TAG, "landHeight" + landHeight);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The request codes match the numbers given to the gallery
        // controllers: 1 portrait, 2 matex and 3 pad landscape.
        if (resultCode == -1) {
            SafeIntent intent = new SafeIntent(data);
            if (requestCode == 1) {
                if (galleryCtrl != null) {
                    galleryCtrl.handleResult(intent);
                }
            } else if (requestCode == 2) {
                if (matexCtrl != null) {
                    matexCtrl.handleResult(intent);
                }
            } else if (requestCode == 3) {
                if (landCtrl != null) {
                    landCtrl.handleResult(intent);
                }
            }
        }
    }

    public void setSelectedLogic(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setBasicInfoListener(BasicInfoListener l) {
        this.basicInfoListener = l;
    }

    public void setDiyListener(DiyPackageListener listener) {
        this.diyListener = listener;
    }

    public void setEvalStatsListener(EvalStatsListener listener) {
        this.evalStatsListener = listener;
    }

    public void setSlideListener(SlideListener l) {
        this.slideListener = l;
    }

    public void setAnimatorListener(SlideDetailsLayout.AnimatorListener listener) {
        this.animatorListener = listener;
        if (slideLayout != null) {
            slideLayout.setAnimatorListener(listener);
        }
    }

    public void setPrice(List<CouponCodeData> couponData, boolean flag) {
        // Both controllers must exist, so this runs only after the view is created.
        couponView.showCoupons(couponData, flag);
        benefitView.refreshCoupons(couponData);
    }

    /**
     * 检查价格控件中是否有分享优惠券
     */
    void checkShareCoupon() {
        if (priceCtrl != null) {
            List<CouponCodeData> shareCouponList = priceCtrl.getShareCoupons();
            // Without share coupons the host hides its share coupon tip; with any, it only logs.
            if (shareCouponList != null && shareCouponList.size() > 0) {
                Logger2.INSTANCE.info(TAG, "----has ShareCouponBySbomsList----");
            } else {
                productActivity.hideShareCouponTip();
            }
        }
    }

    public void setTopMargin(int topMargin) {
        Logger2.INSTANCE.info(TAG, "setTopMargin topMargin:" + topMargin);
        // Stored so that initView can apply it when the filter does not yet exist; when it does,
        // the margin goes to it at once.
        this.topMargin = topMargin;
        try {
            if (null != filterView) {
                filterView.setTopMargin(topMargin);
            }
        } catch (Exception e) {
            Logger2.INSTANCE.info(TAG, "setTopMargin exception");
        }

    }

    public void startTimingRush() {
        if (timingRushView != null) {
            // Restarting the timing display is done by resetting the controller.
            timingRushView.reset();
        }
    }

    public void stopTimingRush() {
        if (timingRushView != null) {
            timingRushView.stop();
        }
    }

    @Override
    public void lockSlide() {
        // Blocks both the slide-open and scroll touches until onResume clears the lock.
        slideLocked = true;
        scrollView.setTouchDisabled(true);
    }

    public void setScrollTouchDisabled(boolean disabled) {
        if (!slideLocked) {
            if (scrollView != null) {
                scrollView.setTouchDisabled(disabled);
            }
        }
    }

    public void setSlideExpanded(boolean smooth) {
        if (!slideLocked) {
            // Requires the slide layout and gallery controller; the gallery height reported here
            // matches what the OPEN status handler reports.
            slideLayout.open(smooth);
            if (slideListener != null) {
                slideListener.onHeightChanged(galleryView.getCurrentHeight());
            }
        }
    }

    public void backToTop(boolean smooth) {
        if (scrollView != null) {
            // The scroll view always scrolls smoothly to the top; the flag only controls the slide
            // layout's close animation.
            scrollView.smoothScrollTo(0, 0);
        }
        if (slideLayout != null) {
            slideLayout.close(smooth);
        }
        if (slideListener != null) {
            slideListener.onDetailsClosed();
        }
    }

    public void updateSlideText(SlideDetailsLayout.Status status) {
        if (slideButton == null) {
            return;
        }
        int iconRes;
        // When open, the button shows the close text with a down icon; when closed, the open text
        // with an up icon, with open-test wording in open-test mode. The icon goes on the left.
        if (status == SlideDetailsLayout.Status.OPEN) {
            if (openTestFlag) {
                slideButton.setText(R.string.down_close_open_detail);
            } else {
                slideButton.setText(R.string.down_close_img_detail);
            }
            iconRes = R.drawable.icon_slide_down;
        } else {
            if (openTestFlag) {
                slideButton.setText(R.string.up_to_open_detail);
            } else {
                slideButton.setText(R.string.up_to_img_detail);
            }
            iconRes = R.drawable.icon_slide_up;
        }
        slideButton.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setScrollTop(boolean scrollTop) {
        // The pending flag is set whatever the argument is; the argument itself goes to the
        // gallery controller if it exists.
        pendingScrollTop = true;
        if (galleryCtrl != null) {
            galleryCtrl.setNeedScrollTop(scrollTop);
        }
    }

    public void updateDiyMap(LinkedHashMap<String, LinkedHashMap<String, List<DIYSbomPackageInfo>>> extMap) {
        // An empty or null map is ignored; otherwise the filter must already exist.
        if (extMap != null && extMap.size() > 0) {
            filterView.updateDiyMap(extMap);
        }
    }

    @Override
    public void onDiyPackagesLoaded(LinkedHashMap<String, LinkedHashMap<String, List<DIYSbomPackageInfo>>> diyMap) {
        // Only non-empty maps reach the DIY listener.
        if (diyListener != null && diyMap != null && diyMap.size() > 0) {
            diyListener.onDiyPackagesChanged(diyMap);
        }
    }

    @Override
    public void onTargetGiftSelected(TargetGift gift) {
        if (serviceView != null) {
            serviceView.setTargetGift(gift);
        }
    }

    public void setTeamState(int teamState) {
        if (null == teamView) {
            return;
        }

        // Any nonzero state counts as active.
        teamView.setTeamState(teamState != 0, productLogic.obtainSelectedSkuInfo());
    }

    public void refreshDeliveryView() {
        if (deliveryView != null) {
            deliveryView.refresh();
        }
    }

    public void notifyLogicChanged() {
        if (getActivity() instanceof DetailsLoadListener) {
            ((DetailsLoadListener) getActivity()).onBuyStateChanged(productLogic, null);
        }
        if (filterView != null) {
            filterView.updateLogic(productLogic);
        }
    }

    public void refreshGiftInfo(SkuInfo skuInfo) {
        if (benefitView != null) {
            // The benefit and recommendation views both show the SKU's gift list for key "1" and
            // its DIY gifts.
            benefitView.showGifts(productLogic, skuInfo.getGiftInfoNewList("1"), skuInfo.getDiyGiftList(), false);
            if (hasRecommendView()) {
                recommendView.showGifts(productLogic, skuInfo.getGiftInfoNewList("1"), skuInfo.getDiyGiftList());
            }
        }
    }

    /**
     * 刷新筛选框逻辑处理
     */
    public void refreshCouponLogic(ProductBasicInfoLogic productLogic) {
        // The parameter hides the field, so only the filter gets this logic; the fragment's own
        // productLogic is unchanged.
        if (null!=filterView){
            filterView.setProductLogic(productLogic);
        }
    }

    /**
     * 刷新筛选框逻辑处理
     */
    public void refreshFilter(boolean isImg) {
        if (null!=filterView){
            // true only marks the filter selected; false resets it and rebuilds it from the
            // fragment's productLogic.
            if (isImg){
                filterView.setSelected(true, showNewFeatureDialog);
            }else {
                filterView.reset();
                filterView.refresh(productLogic, true, showNewFeatureDialog);
            }
        }
    }

    public void refreshSelectedFilter(boolean selected, JallevioFilterText text) {
        // An already selected button leaves the filter state unchanged.
        if (text != null && text.isSelected()) {
            return;
        }
        if (filterView != null) {
            filterView.setSelected(selected, showNewFeatureDialog);
        }
    }

    public void collapseFilter() {
        if (filterView != null) {
            filterView.collapse();
        }
    }

    public void refreshEvalLogic(ProductBasicInfoLogic productLogic) {
        if (hasRecommendView()) {
            recommendView.refreshEval(productLogic);
        }
    }

    public void refreshRecommendLogic(ProductBasicInfoLogic productLogic) {
        if (hasRecommendView()) {
            recommendView.setProductLogic(productLogic);
        }
    }

    public void refreshExtends() {
        Logger2.INSTANCE.debug(TAG, "refreshExtends");
        if (recommendCtrl != null && productLogic != null) {
            // Uses skuCode as last set by refreshBasicInfo, which is null before the first
            // refresh.
            recommendCtrl.refresh(productLogic, skuCode, showNewFeatureDialog);
        }
        if (hasRecommendView() && productLogic != null) {
            recommendView.refreshExtends(productLogic);
        }
    }

    /**
     * SKU code of the last SKU drawn by refreshBasicInfo, reused by refreshExtends.
     */
    private String skuCode;

    void refreshBasicInfo(SkuInfo skuInfo, ProductBasicInfoEntity basicInfo, boolean showCarrier, boolean showDelivery) {
        // Returns quietly until all required controllers exist and basic info is loaded. skuInfo
        // itself is read without a check, so it must not be null.
        if (sizeView == null || recommendCtrl == null || serviceView == null
                || carrierView == null || deliveryView == null || prdDetailView == null) {
            return;
        }

        if (scrollStateView == null) {
            return;
        }

        if (basicInfo == null) {
            return;
        }

        // Open-test mode shows only the promotion block; otherwise refreshPromotion handles price,
        // deposit and rush-buy.
        if (openTestFlag) {
            promoCtrl.update(skuInfo, basicInfo);
            promoCtrl.showPromotion(skuInfo.obtainPromWords(), skuInfo.obtainTimerProm(), skuInfo.getSkuId(), skuInfo.getPrdId(), skuInfo.getSkuCode());
        } else {
            refreshPromotion(skuInfo);
        }

        if (isGiftEnabled()) {
            benefitView.showGifts(productLogic, skuInfo.getGiftInfoNewList("1"), skuInfo.getDiyGiftList(), false);
            if (hasRecommendView()){
                recommendView.showGifts(productLogic, skuInfo.getGiftInfoNewList("1"), skuInfo.getDiyGiftList());
            }
        }

        sizeView.updateSku(skuInfo);
        // Remembers the drawn SKU code for later refreshExtends calls.
        skuCode = skuInfo.getSkuCode();
        recommendCtrl.refresh(productLogic, skuCode, showNewFeatureDialog);
        if (hasRecommendView()) {
            recommendView.refreshExtends(productLogic);
        }
        serviceView.updateSku(skuInfo);

        benefitView.showBenefits(skuInfo.getBenefitInfosNew());
        boolean defaultCarrier = false;
        String carrierCode = basicInfo.obtainCarrierType();
        // Carrier type "0" marks the default carrier; any other value, including null, leaves it
        // false.
        if ("0".equals(carrierCode)) {
            defaultCarrier = true;
        }

        carrierView.update(skuInfo, basicInfo, basicInfo.getCarrierCertList(), defaultCarrier);

        filterView.refresh(productLogic, true, showNewFeatureDialog);
        deliveryView.update(skuInfo, showDelivery, showNewFeatureDialog);
        // The button mode decides in checkDeliveryTime whether a delivery time is requested.
        int buttonMode = skuInfo.productButton().obtainButtonMode();
        Logger2.INSTANCE.info("ProductBasicInfoRequest", "buttonMode = " + buttonMode);
        checkDeliveryTime(buttonMode, basicInfo, skuInfo);

        // The showCarrier argument decides here whether the parameter, package and buy views are
        // rebuilt.
        refreshPackageAndBuy(skuInfo, showCarrier);
        refreshRecommendLogic(productLogic);
        // The spec summary is redrawn last, after the bundle and SKU state are final.
        showSelectedSpec();
        Logger2.INSTANCE.info("ProductBasicAndEvalRefreshFragment", "mAttrCheckClick activty");

    }

    void refreshEvalTitle() {
        if (null == evalView) {
            return;
        }
        // Visibility follows only openTestFlag: hidden in open-test mode, visible otherwise.
        evalView.setTitleVisibility(openTestFlag ? View.GONE : View.VISIBLE);
    }

    public void resetEvalView() {
        if (evalView != null) {
            evalView.refresh();
        }
    }

    public void resetFilterState() {
        if (null!=filterView){
            // Resets the filter and rebuilds it with false as the refresh argument, unlike
            // refreshFilter, which passes true.
            filterView.reset();
            filterView.refresh(productLogic, false, showNewFeatureDialog);
        }
    }

    /**
     * 选择的规格
     */
    void showSelectedSpec() {
        // Without basic info or an attribute list, the host's spec text is left unchanged.
        if ((productLogic.obtainBasicInfo() == null || productLogic.obtainBasicInfo().obtainSkuAttrValueList() == null)) {
            return;
        }
        List<SkuAttrValue> skuAttr = productLogic.obtainBasicInfo().obtainSkuAttrValueList();
        StringBuilder attrTextStr = new StringBuilder();
        // Each non-empty attribute value of the selected SKU, then the bundle name, is followed by
        // a full-width comma. For example, "X", "Y" and bundle "Z" give "X，Y，Z，", and the last
        // separator is cut off below.
        for (SkuAttrValue attrValue : skuAttr) {
            String value = attrValue.receiveAttr(productLogic.obtainSelectedSkuId());
            if (!TextUtils.isEmpty(value)) {
                attrTextStr.append(value).append("，");
            }
        }
        String packageName = productLogic.obtianClickBundleStr();
        if (!TextUtils.isEmpty(packageName)) {
            attrTextStr.append(productLogic.obtianClickBundleStr()).append("，");
        }
        // Nothing to show when no value and no bundle were added.
        if (attrTextStr.toString().length() < 1)
            return;
        String spec = attrTextStr.toString().substring(0, attrTextStr.toString().length() - 1);
        if (getActivity() instanceof ProductDetailActivity) {
            ProductDetailActivity activity = (ProductDetailActivity) getActivity();
            // The host gets the spec text together with the current buy number.
            activity.setRegion(spec, productLogic.obtainBuyNum());
        }
    }

    void refreshBuyButton() {
        if (productLogic.obtainSelectedSkuInfo().productButton() != null) {
            int buttonMode = productLogic.obtainSelectedSkuInfo().productButton().obtainButtonMode();
            // Button modes 8 and 25 keep the DIY choice by syncing it to the current SKU and skip
            // the reset. Other modes clear any matching choice and the settlement copy, then
            // unselect every DIY option.
            if (buttonMode == 8 || buttonMode == 25) {
                syncChoseDiy();
                return;
            }
            clearChoseDiy();
            if (productLogic.getSettlementChoseDiy() != null) {
                productLogic.getSettlementChoseDiy().clear();
            }
        }
        resetDiySelection();
    }

    // 把已选的DIY套餐同步到当前SKU
    void syncChoseDiy() {
        BuyBarController buyBarController = productActivity.getBuyBarController();
        LinkedHashMap<String, List<DIYSbomPackageInfo>> choseDiy;
        // The buy bar controller's choice wins; the filter's DIY holder is used only when the
        // first gives none.
        if (buyBarController != null) {
            choseDiy = buyBarController.getChoseDiy();
        } else {
            choseDiy = null;
        }
        if (choseDiy == null && filterView.getDiyHolder() != null) {
            choseDiy = filterView.getDiyHolder().getChoseDiyMap();
        }
        if (choseDiy == null) {
            return;
        }
        // Only the first DIY package's groups are checked. For example, a key "12" matches a group
        // with ID 12 because the ID is compared as a string. A match stores the whole map, not
        // just that entry.
        for (Map.Entry<String, List<DIYSbomPackageInfo>> entry : choseDiy.entrySet()) {
            if (productLogic.obtainSelectedSkuInfo() != null
                    && !CommonUtils2.isListEmpty(productLogic.obtainSelectedSkuInfo().getDiyPackageList())) {
                ArrayList<DIYPackage> diyPackageList = productLogic.obtainSelectedSkuInfo().getDiyPackageList();
                DIYPackage diyPackage = diyPackageList.get(0);
                if (diyPackage != null && !CommonUtils2.isListEmpty(diyPackage.getGroupList())
                        && diyPackage.getGroupList().get(0) != null) {
                    List<DIYSbomGroup> groupList = diyPackage.getGroupList();
                    for (int i = 0; i < groupList.size(); i++) {
                        if (entry.getKey().equals("" + groupList.get(i).getGroupId())) {
                            productLogic.setChoseDiy(choseDiy);
                            break;
                        }
                    }
                }
            }
        }
    }

    void clearChoseDiy() {
        if (productLogic.getChoseDiy() != null) {
            // The stored choice is cleared only when a pending package in the buy bar has the same
            // SKU code as the selected SKU; that list must not be null.
            BuyBarController buyBarController = productActivity.getBuyBarController();
            if (buyBarController != null) {
                List<TmpChoosedDiyPackages> chosenPackages = buyBarController.getChosenDiyPackages();
                for (int i = 0; i < chosenPackages.size(); i++) {
                    TmpChoosedDiyPackages packages = chosenPackages.get(i);
                    if (packages != null && productLogic.obtainSelectedSkuCode().equals(packages.getSelectSkuCode())) {
                        productLogic.getChoseDiy().clear();
                        return;
                    }
                }
            }
        }
    }

    void resetDiySelection() {
        // Every selected package option is unselected and its checked sub-attributes unchecked;
        // options already unselected are left as they are.
        if (!CommonUtils2.isListEmpty(productLogic.obtainSelectedSkuInfo().getDiyPackageList())) {
            for (DIYPackage diyPackage : productLogic.obtainSelectedSkuInfo().getDiyPackageList()) {
                Iterator<DIYSbomGroup> iterator = diyPackage.getGroupList().iterator();
                while (iterator.hasNext()) {
                    for (DIYSbomPackageInfo info : iterator.next().getPackageList()) {
                        if (info.isSelect) {
                            info.isSelect = false;
                            for (SubPackageAttr attr : info.getSubPackageAttrList()) {
                                if (attr.isChecked()) {
                                    attr.setChecked(false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    void handleScrollChange() {
        Logger2.INSTANCE.info(TAG, "setViewScroll");
        // Each scroll resets the tracker's state to 0 before visibility is checked again.
        scrollListener.setScrollState(0);
        // The action button's visibility is sent to the portrait gallery only when landscapeFlag
        // is false.
        if (StatusBarUtils.isVisibleOnScreen(slideButton)) {
            actionButtonVisible = true;
        } else {
            actionButtonVisible = false;
        }
        if (galleryCtrl != null && !landscapeFlag) {
            galleryCtrl.setActionButtonVisible(actionButtonVisible);
        }
        if (scrollStateView != null) {
            scrollStateView.onScroll();
        }
    }

    public void stopRefresh() {
        Logger2.INSTANCE.debug(TAG, "stopRefresh");
        if (scrollView != null) {
            scrollView.finishRefresh();
        }
    }

    /**
     * Implemented by the host to follow the detail layout: close events, gallery height after
     * opening, and gallery offset changes.
     */
    interface SlideListener {
        void onDetailsClosed();

        void onHeightChanged(int height);

        void onOffsetChanged(int offset);
    }

    /**
     * Reports how far the blank view's top lies below the visible area, which is the screen height
     * minus a 48 dp title bar. For example, a 2000 px screen with a 144 px title and a top at 2100
     * gives 244.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (isActivityExsit()) {
                int[] location = new int[2];
                blankView.getLocationOnScreen(location);

                int top = location[1];
                int titleLayoutHeight = CommonUtils2.dpToPx(getActivity(), 48f);// 标题栏高度
                int visibleHeight = UIUtils.getScreenHeight(getActivity()) //可视区域高度
                        - titleLayoutHeight;

                if (scrollListenerView != null) {
                    scrollListenerView.onBlankOffsetChanged(top - visibleHeight);
                }
            }
        }
    };

    /**
     * Set by setSlideListener and cleared by release; every use checks it for null.
     */
    private SlideListener slideListener;
}
