/*
 * Shows a bottom popup where the user picks packages for each group of a cart item's bundle, then
 * sends the picks to the cart manager. The constructor builds the window and shows it at once.
 * show fills a ViewPager with one DiyPackageListFragment per usable group, and each fragment
 * reports its picks through diyPackageChooseListener into choosedDiyPackages. On confirm, the
 * picks become child cart items: they form a new bundle for item type "S0" or merge into the
 * existing one for "DP". An analytics event is then reported and the popup closes, and every close
 * clears the stored picks.
 */
package com.jallevio.client.cart.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.entities.CartSbomInfo;
import com.huawei.jallevio.data.bean.DIYGroup;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.GbomAttr;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.bean.SbomDIYPackageInfo;
import com.huawei.jallevio.data.manager.CartManager;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.analytcs.HiAnalytcsCart;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.TabView;
import com.jallevio.client.framework.view.base.RadiusJallevioButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DiyPopClickListener;
import unnamed.AppGlobals;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * diy套装选择view
 *
 */
public class ShopCartDiyPackageSelectView {
    /**
     * sureButton 按钮
     */
    private RadiusJallevioButton sureButton;

    /**
     * closePopButton 按钮
     */
    private ImageView closePopButton;

    /**
     * TabView
     */
    private TabView mTabView;

    /**
     * Comma-joined SBOM codes of the picked packages, rebuilt by handleChoseDiys and set back to
     * null by handleHiAnalytics after each report.
     */
    private StringBuilder dpSKUCode;

    /**
     * Comma-joined group keys, with one entry per picked package, so a group with two picks
     * appears twice; it has the same lifecycle as dpSKUCode.
     */
    private StringBuilder dpGroupID;

    private static final String TAG = "ShopCartExtendInfoView";

    /**
     * Window
     */
    private PopupWindow diyPopWindow;

    /**
     * Passed to CartFragmentPagerAdapter to host the per-group fragments.
     */
    private FragmentManager mFragmentManager;

    /**
     * mViewPager
     */
    private CartViewPager mViewPager;

    /**
     * 上下文信息
     */
    private Context mContext;

    /**
     * 弹窗高度占屏幕高度的比例
     */
    private static final double PERCENT_OF_WINHEIGHT7 = 0.7;

    /**
     * 页面内除套装外其他服务信息
     */
    private ExtendResEntity mExtendAndAccidentData;

    /**
     * The main cart item being edited; the confirm handler mutates it in place (type, bundle list,
     * attrs) before handing it to the cart manager.
     */
    private CartItemInfo diyMainCartItemInfo;

    /**
     * Root of the inflated popup layout, also used as the anchor view for showAtLocation.
     */
    private View mDiyPopView;

    /**
     * Told true when the popup is shown and false when it is dismissed.
     */
    private IActivityDialogShowChangeListener activityDialogShowChangeListener;

    /**
     * Created once on first show and then reused, with only its fragment list replaced on later
     * shows.
     */
    private CartFragmentPagerAdapter pagerAdapter;

    /**
     * Fragments for the ViewPager, rebuilt on each show in step with teamList.
     */
    private List<AbstractFragment> fragments = new ArrayList<>();

    /**
     * Tab titles, index-aligned with fragments.
     */
    private List<String> teamList = new ArrayList<>();

    /**
     * Picks per group key; LinkedHashMap keeps the order in which groups were first reported,
     * which fixes the order of bundle items and analytics strings.
     */
    private LinkedHashMap<String, List<SbomDIYPackageInfo>> choosedDiyPackages = new LinkedHashMap<>();

    /**
     * May be null; every use is null-checked.
     */
    private DiyPopClickListener diyPopClickListener;
    /**
     * mShortCartManager
     */
    private CartManager mShortCartManager;

    /**
     * Stored into the main item's attrs as dp_package_code on a new bundle and reported with
     * analytics.
     */
    private String diyPackageCode;

    private QuerySbomDIYPackageResp querySbomDIYPackageResp;

    private List<DIYGroup> diyGroupList = new ArrayList<>();

    private QuerySbomDIYGift querySbomDIYGift;

    /**
     * Fragments call this with their current picks; putAll replaces the list for a group key
     * already present rather than merging into it.
     */
    private CartDiySelectListener diyPackageChooseListener = new CartDiySelectListener() {
        @Override
        public void onHasChose(LinkedHashMap<String, List<SbomDIYPackageInfo>> packageInfoMap) {
            choosedDiyPackages.putAll(packageInfoMap);
        }
    };

    /**
     * 点击关闭按钮监听
     */
    private View.OnClickListener closePopWindow = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only item type "S0" takes the new-bundle branch; "DP" takes the update branch, and
            // any other or empty type just logs and reports analytics.
            if (BaseUtils.isEmpty(diyMainCartItemInfo.getItemType())
                    || !"S0".equals(diyMainCartItemInfo.getItemType())) {
                if (!BaseUtils.isEmpty(diyMainCartItemInfo.getItemType())
                        && ("DP".equals(diyMainCartItemInfo.getItemType()))) {
                    handleDiyPackageUpdate();
                } else {
                    Logger2.INSTANCE.info(TAG, "clickListener else");
                }
                handleHiAnalytics();

            } else {
                // If no package was picked, the list is empty and nothing is sent or reported; the
                // popup still closes below.
                List<CartItemInfo>  list = handleChoseDiys();
                if (!BaseUtils.isListEmpty(list)) {
                    diyMainCartItemInfo.setItemType("DP");
                    diyMainCartItemInfo.setDpBundleList(list);
                    diyMainCartItemInfo.setHasDiyPackage(true);
                    // Replaces the item's attrs with a new map that holds only the package code.
                    HashMap<String, String> attrsMap = new HashMap<>();
                    attrsMap.put("dp_package_code", diyPackageCode);
                    diyMainCartItemInfo.setattrsMap(attrsMap);
                    mShortCartManager.updateDiyPrd(diyMainCartItemInfo, mExtendAndAccidentData,
                            querySbomDIYPackageResp, querySbomDIYGift);
                    if (diyPopClickListener != null) {
                        diyPopClickListener.showLoading();
                    }
                    handleHiAnalytics();
                }

            }
            // Runs on every path, which clears the picks for the next showing.
            dismiss();
        }
    };

    /**
     * 页面监听
     */
    private ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Moves the pager to the selected page with smooth scrolling.
            mViewPager.setCurrentItem(position, true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * 构造函数
     * @param context
     * @param fragmentManager
     */
    public ShopCartDiyPackageSelectView(Context context, FragmentManager fragmentManager,
                                        ExtendResEntity mAcc, CartItemInfo cartItemInfo, List<DIYGroup> diyGroups,
                                        String packCode, QuerySbomDIYPackageResp pack,
                                        DiyPopClickListener onConfirm,
                                        QuerySbomDIYGift gift,
                                        IActivityDialogShowChangeListener listener) {
        // Stores all inputs before initPopWindow because that method calls show, which reads
        // diyGroupList and the listeners.
        this.mContext = context;
        this.mExtendAndAccidentData = mAcc;
        this.diyMainCartItemInfo = cartItemInfo;
        this.diyPackageCode = packCode;
        this.querySbomDIYPackageResp = pack;
        this.querySbomDIYGift = gift;
        this.activityDialogShowChangeListener = listener;
        this.mFragmentManager = fragmentManager;
        this.diyPopClickListener = onConfirm;
        this.diyGroupList = diyGroups;
        initPopWindow();
        // Assigned after the popup is already showing; it is only used from the confirm handler.
        mShortCartManager = CartManager.getInstance(context);
    }


    /**
     * Flattens choosedDiyPackages into child cart items, each with quantity 1, type "DP", a
     * dp_group attr holding the group key, the SBOM code as item code when present, and the
     * selected attribute as its only SKU attribute. It also refills dpGroupID and dpSKUCode for
     * analytics; null packages and empty groups are skipped.
     */
    private List<CartItemInfo> handleChoseDiys(){
        dpGroupID = new StringBuilder();
        dpSKUCode = new StringBuilder();
        List<CartItemInfo> diyBundleList = new ArrayList<>();
        for (Map.Entry<String, List<SbomDIYPackageInfo>> entry : choosedDiyPackages.entrySet()) {
            if (!BaseUtils.isListEmpty(entry.getValue())) {
                for (SbomDIYPackageInfo sbomDIYPackageInfo : entry.getValue()) {
                    if (sbomDIYPackageInfo != null) {
                        CartItemInfo dpCartItemInfo = new CartItemInfo();
                        dpGroupID.append(entry.getKey()).append(",");
                        if (!BaseUtils.isEmpty(sbomDIYPackageInfo.getSbomCode())) {
                            dpSKUCode.append(sbomDIYPackageInfo.getSbomCode()).append(",");
                            dpCartItemInfo.setItemCode(sbomDIYPackageInfo.getSbomCode());
                        }
                        HashMap<String, String> dpAttrsMap = new HashMap<>();
                        dpAttrsMap.put("dp_group", entry.getKey());
                        dpCartItemInfo.setQty(1);
                        dpCartItemInfo.setItemType("DP");
                        dpCartItemInfo.setattrsMap(dpAttrsMap);
                        if (sbomDIYPackageInfo.getSelectAttr() != null) {
                            CartSbomInfo dpCartSbomInfo = new CartSbomInfo();
                            List<GbomAttr> gbomAttrList = new ArrayList<>();
                            gbomAttrList.add(sbomDIYPackageInfo.getSelectAttr());
                            dpCartSbomInfo.setSkuAttrValues(gbomAttrList);
                            dpCartItemInfo.setSbom(dpCartSbomInfo);
                        }
                        diyBundleList.add(dpCartItemInfo);
                    }
                }
            }

        }
        return  diyBundleList;
    }

    /**
     * Merges updateItemInfo into oldItemInfos. Each new item that matches an old one by item code
     * and isSameColor raises that old item's qty by one; the rest are collected in deleteItemInfo
     * and appended to oldItemInfos. For example, old [A red qty 1] with updates [A red, B] gives
     * [A red qty 2, B].
     */
    private void handleDPRequestData(List<CartItemInfo> oldItemInfos, List<CartItemInfo> sameItems,
                               List<CartItemInfo> deleteItemInfo, List<CartItemInfo> updateItemInfo) {
        if (!BaseUtils.isListEmpty(updateItemInfo) && !BaseUtils.isListEmpty(oldItemInfos)) {
            for (CartItemInfo cartItem : updateItemInfo) {
                for (CartItemInfo oldItem : oldItemInfos) {
                    // One update item can match several old items; each match adds one to that
                    // item's qty and adds the update item to sameItems again.
                    if (oldItem.getItemCode().equals(cartItem.getItemCode())) {
                        if (isSameColor(oldItem, cartItem)) {
                            oldItem.setQty(oldItem.getQty() + 1);
                            sameItems.add(cartItem);
                        }
                    }

                }
            }
        }
        if (!BaseUtils.isListEmpty(sameItems)) {
            for (CartItemInfo cartItemInfo : sameItems) {
                if (updateItemInfo.contains(cartItemInfo)) {
                    updateItemInfo.remove(cartItemInfo);
                }
            }
            if (!BaseUtils.isListEmpty(updateItemInfo)) {
                deleteItemInfo.addAll(updateItemInfo);
            }
        } else {
            deleteItemInfo.addAll(updateItemInfo);
        }
        if (!BaseUtils.isListEmpty(deleteItemInfo)) {
            oldItemInfos.addAll(deleteItemInfo);
        }
    }

    /**
     * Used for an item that already has a bundle. The picks are merged into the list returned by
     * getDpBundleList, and the main item is then sent through updateSubItemDiy. With no picks it
     * only closes the popup.
     */
    private void handleDiyPackageUpdate(){
        List<CartItemInfo> mUpdateList = handleChoseDiys();
        if(BaseUtils.isListEmpty(mUpdateList)){
            dismiss();
            return;
        }
        handleDPRequestData(diyMainCartItemInfo.getDpBundleList(), new ArrayList<CartItemInfo>(),
                new ArrayList<CartItemInfo>(), mUpdateList);
        mShortCartManager.updateSubItemDiy(diyMainCartItemInfo, mExtendAndAccidentData,
                querySbomDIYPackageResp, querySbomDIYGift);
        if (diyPopClickListener != null) {
            diyPopClickListener.showLoading();
        }
    }

    /**
     * Builds the analytics payload from the strings filled by handleChoseDiys. The trailing comma
     * is trimmed, and the whole string goes in as a single array element, so groups g1 and g2 give
     * "g1,g2," then "g1,g2" then ["g1,g2"]. An empty or null string sends null instead.
     */
    private void handleHiAnalytics(){

        String sbomGroupId = dpGroupID== null ? null : dpGroupID.toString();
        String sbomSkuCode = dpSKUCode == null ? null : dpSKUCode.toString();
        List<String> sbomGroup = null;
        List<String> sbomChooseSkuCode = null;
        if(!BaseUtils.isEmpty(sbomGroupId)){
            sbomGroupId = sbomGroupId.endsWith(",")?
                    sbomGroupId.substring(0, sbomGroupId.length() - 1): sbomGroupId;
            sbomGroup = new ArrayList<>();
            sbomGroup.add(sbomGroupId);
        }
        if(!BaseUtils.isEmpty(sbomSkuCode)){
            sbomSkuCode = sbomSkuCode.endsWith(",")?
                    sbomSkuCode.substring(0, sbomSkuCode.length() - 1): sbomSkuCode;
            sbomChooseSkuCode =  new ArrayList<>();
            sbomChooseSkuCode.add(sbomSkuCode);
        }
        HiAnalyticsControl.reportEvent(mContext,
                "100030702", new HiAnalytcsCart(diyMainCartItemInfo.getItemCode(), diyPackageCode,
                        BaseUtils.isListEmpty(sbomGroup)? null:sbomGroup.toArray(new String[sbomGroup.size()]),
                        BaseUtils.isListEmpty(sbomChooseSkuCode)? null:sbomChooseSkuCode.toArray(new String[sbomChooseSkuCode.size()]),
                        "1"));

        // Reset so that a later report without a fresh handleChoseDiys sends null arrays instead
        // of stale values.
        dpGroupID = null;
        dpSKUCode = null;
    }

    /**
     * 初始化viewpager
     */
    private void initDiyFragmentViewPager() {
        // Rebuilds the tabs on each show. A group gets a tab only if it is non-null and has both a
        // non-empty display product list and a non-empty package map; a missing name gives an
        // empty title.
        fragments.clear();
        teamList.clear();
        if(!BaseUtils.isListEmpty(diyGroupList)){
            for(DIYGroup diyGroup:diyGroupList){
                if(diyGroup != null && (!BaseUtils.isListEmpty(diyGroup.getDisPrdList()))) {
                    LinkedHashMap<String, List<SbomDIYPackageInfo>> packageMap = diyGroup.getPackageMap();
                    if(packageMap!=null && !packageMap.isEmpty()){
                        DiyPackageListFragment fragment = new DiyPackageListFragment(mContext,
                                diyGroup, diyPackageChooseListener);
                        fragments.add(fragment);
                        teamList.add(BaseUtils.isEmpty(diyGroup.getGroupName()) ? "" : diyGroup.getGroupName());
                    }
                }
            }
        }
        if (pagerAdapter == null) {
            pagerAdapter = new CartFragmentPagerAdapter(mFragmentManager, fragments);
        } else {
            pagerAdapter.setAbstractFragments(fragments);
            pagerAdapter.notifyDataSetChanged();
        }
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every tab's fragment alive, so picks made in other tabs are not lost while
        // swiping.
        mViewPager.setOffscreenPageLimit(teamList.size());
        // Removing first keeps a re-show from registering the same listener twice.
        mViewPager.removeOnPageChangeListener(pagerChangeListener);
        mViewPager.addOnPageChangeListener(pagerChangeListener);
        mTabView.setupWithViewPager(mContext, false, teamList, mViewPager);
        mTabView.setVisibility(View.VISIBLE);
    }

    private void initPopWindow() {
        mDiyPopView = LayoutInflater.from(mContext).inflate(R.layout.cart_diy_chose_pop, null);
        RelativeLayout titleLayout = mDiyPopView.findViewById(R.id.title_layout_pop);
        sureButton = mDiyPopView.findViewById(R.id.diy_pop_ok_button);
        closePopButton = mDiyPopView.findViewById(R.id.btn_pop_close);
        mTabView = mDiyPopView.findViewById(R.id.diy_pop_tabview);
        mViewPager = mDiyPopView.findViewById(R.id.diy_pop_viewpager);
        // The height is 70% of the screen, so a 2000 px screen gives 1400.
        diyPopWindow = new PopupWindow(mDiyPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (UIUtils.getScreenHeight(mContext) * PERCENT_OF_WINHEIGHT7));
        diyPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 不挡住文本框
        diyPopWindow.setAnimationStyle(com.jallevio.client.framework.R.style.BuyParametesAnimation);
        // A background drawable is set together with outside-touchable and focusable, so a touch
        // outside the popup or the back key can dismiss it.
        diyPopWindow.setBackgroundDrawable(new ColorDrawable());
        diyPopWindow.setOutsideTouchable(true);
        diyPopWindow.setFocusable(true);
        sureButton.setText(mContext.getResources().getString(R.string.cart_extend_choose_ok));
        closePopButton.setOnClickListener(closePopWindow);
        if (null != clickListener) {
            sureButton.setOnClickListener(clickListener);
        } else {
            sureButton.setOnClickListener(closePopWindow);
        }
        // Every dismissal, including outside touches, goes through dismiss to clear picks and hide
        // the cover, and then reports the closed state.
        diyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
                if (activityDialogShowChangeListener != null) {
                    activityDialogShowChangeListener.mActivityDialogOnDismissListener(false, null);
                }

            }
        });
        // Extra horizontal padding is added only when AppGlobals reports screen type 2, using 24
        // dp horizontal and 6 dp vertical padding on the confirm button.
        if (2 == AppGlobals.getScreenType()) {
            ViewUtils.addHorizontalPadding(titleLayout);
            ViewUtils.addHorizontalPadding(mViewPager);
            ViewUtils.setViewPaddingsCompat(sureButton, BaseUtils.dpToPx(mContext, 24.0F), BaseUtils.dpToPx(mContext, 6.0F),
                    BaseUtils.dpToPx(mContext, 24.0F), BaseUtils.dpToPx(mContext, 6.0F));
        }
        // The popup is shown as soon as the view is constructed.
        show();
    }


    /**
     * Returns false if either item, either SBOM, or either attribute list is missing. Otherwise it
     * compares only the new item's first attribute against each old attribute with the same name,
     * and returns false on the first value mismatch. If no names match, it returns true. For
     * example, old [color=red] and new [color=blue] gives false, and old [size=L] and new
     * [color=blue] gives true.
     */
    private boolean isSameColor(CartItemInfo oldItem, CartItemInfo newItem) {
        if (oldItem == null || newItem == null) {
            return false;
        }
        CartSbomInfo oldSbom = oldItem.getSbom();
        CartSbomInfo newSbom = newItem.getSbom();
        if (oldSbom == null || newSbom == null) {
            return false;
        }
        if (BaseUtils.isListEmpty(oldSbom.getSkuAttrValues())
                || BaseUtils.isListEmpty(newSbom.getSkuAttrValues())) {
            return false;
        }

        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(newSbom.getSkuAttrValues(), 0)) {
            GbomAttr newAttr = newSbom.getSkuAttrValues().get(0);
            for (GbomAttr oldAttr : oldSbom.getSkuAttrValues()) {
                if (!BaseUtils.isEmpty(oldAttr.getAttrName())
                        && !BaseUtils.isEmpty(newAttr.getAttrName())
                        && newAttr.getAttrName().equals(oldAttr.getAttrName())) {
                    if (!oldAttr.getAttrValue().equals(newAttr.getAttrValue())){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Does nothing after release, because the window reference is then null.
        if (diyPopWindow != null) {
            diyPopWindow.dismiss();
            choosedDiyPackages.clear();
            if (diyPopClickListener != null) {
                diyPopClickListener.showViewCover(View.GONE);
            }
        }
    }

    /**
     * 释放弹窗信息
     */
    public void release() {
        // After release, show and dismiss do nothing, since both check the window reference.
        dismiss();
        diyPopWindow = null;
        choosedDiyPackages = null;
    }

    /**
     * 展示弹窗
     */
    public void show() {
        Logger2.INSTANCE.debug(TAG, "show");
        boolean isFinishing = false;
        // Showing a popup from a finishing Activity is skipped, as is showing with no context.
        if (mContext != null && mContext instanceof Activity) {
            isFinishing = ((Activity) mContext).isFinishing();
        }
        if (mContext == null || isFinishing) {
            return;
        }
        // Skips showing when it is already visible, so repeated calls do not rebuild the pager
        // under an open popup.
        if (diyPopWindow != null && !diyPopWindow.isShowing()) {
            initDiyFragmentViewPager();
            diyPopWindow.showAtLocation(mDiyPopView, Gravity.BOTTOM, 0, 0);
            if(diyPopClickListener != null){
                diyPopClickListener.showViewCover(View.VISIBLE);
            }

            if (activityDialogShowChangeListener != null) {
                activityDialogShowChangeListener.mActivityDialogOnDismissListener(true, null);
            }
        }
    }
}
