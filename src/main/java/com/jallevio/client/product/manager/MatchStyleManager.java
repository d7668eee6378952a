/*
 * Stateless singleton helper for the DIY package detail screen. It flattens DIYGroup package maps
 * into per-group lists and resolves the names for a two-level list, with parents from package or
 * group names and children from package item names, falling back to the product's SKU list by
 * sbomCode. It also runs the buy-now and add-to-cart actions, and turns the add-to-cart result
 * into a success dialog or a failure toast.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.jallevio.data.bean.AddResultToast;
import com.huawei.jallevio.data.bean.CartDIYPackageInfo;
import com.jallevio.client.cart.entities.CartDelReturnEntity;
import com.huawei.jallevio.data.bean.DIYGroup;
import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.huawei.jallevio.data.bean.SbomDIYPackageInfo;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.manager.CartNumberManager;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.product.R;
import com.jallevio.client.product.fragment.MatchStyleActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AndroidVersion;
import unnamed.JallevioDialogHelper;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.RequestCallback;
import unnamed.ProductBuyHelper;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Description:  覆盖章详情本地逻辑
 */
public class MatchStyleManager {

    /**
     * The private constructor forces access through getInstance.
     */
    private MatchStyleManager() {
    }

    /**
     * 覆盖章详情DIY选配底部按钮事件的管理类
     */
    public static MatchStyleManager getInstance() {
        // The instance is created when Holder is first loaded, which is the first call here, and
        // class initialization makes that happen once.
        return Holder.instance;
    }

    /**
     * 处理添加购物车事件
     *
     * @param toast addResultToast
     * @param context context
     */
    private void addCartEvent(AddResultToast toast, Context context) {
        // A null result is dropped silently, without any message.
        if (null == toast) {
            return;
        }
        onAddResultToastEvent(context, toast);
    }

    /**
     * Adds every non-empty list in map iteration order, which for a LinkedHashMap is insertion
     * order.
     */
    private void diyPackageInfoList(LinkedHashMap<String, List<SbomDIYPackageInfo>> packageMaps, List<SbomDIYPackageInfo> list) {
        for (List<SbomDIYPackageInfo> sbomDIYPackageInfos : packageMaps.values()) {
            if (!BaseUtils.isListEmpty(sbomDIYPackageInfos)) {
                list.addAll(sbomDIYPackageInfos);
            }
        }
    }

    /**
     * Follows the order of keys and skips empty keys.
     */
    private void diyPackageInfoList(LinkedHashMap<String, List<SbomDIYPackageInfo>> packageMaps, List<String> keys, List<SbomDIYPackageInfo> list) {
        for (String key : keys) {
            if (!BaseUtils.isEmpty(key)) {
                List<SbomDIYPackageInfo> infos = packageMaps.get(key);
                if (!BaseUtils.isListEmpty(infos)) {
                    list.addAll(infos);
                }
            }
        }
    }

    /**
     * An empty key list means all packages in map order; otherwise the key order wins. With map
     * {A:[a1], B:[b1,b2]}, keys [B, A] give [b1,b2,a1], while no keys give [a1,b1,b2].
     */
    private List<SbomDIYPackageInfo> flatDIYGroup(LinkedHashMap<String, List<SbomDIYPackageInfo>> packageMaps, List<String> keys) {
        List<SbomDIYPackageInfo> list = new ArrayList<>();
        if (BaseUtils.isListEmpty(keys)) {
            // 如果无序则直接添加当前group里面的所有包件
            diyPackageInfoList(packageMaps, list);
        } else {
            // 如果有序则按序列表走
            diyPackageInfoList(packageMaps, keys, list);
        }
        return list;
    }

    /**
     * 把分组列表拍平
     */
    public List<List<SbomDIYPackageInfo>> flatMapGroupList(List<DIYGroup> groupList) {
        // Groups with no package map, or whose flattened list is empty, are left out, so the outer
        // index need not match the index in groupList.
        List<List<SbomDIYPackageInfo>> packageInfoList = new ArrayList<>();
        for (DIYGroup diyGroup : groupList) {
            LinkedHashMap<String, List<SbomDIYPackageInfo>> packageMaps = diyGroup.getPackageMap();
            if (packageMaps == null) {
                continue;
            }
            List<SbomDIYPackageInfo> packageInfos = flatDIYGroup(packageMaps, diyGroup.getDisPrdList());
            if (!BaseUtils.isListEmpty(packageInfos)) {
                packageInfoList.add(packageInfos);
            }
        }
        return packageInfoList;
    }

    /**
     * 获取DIY组件一级的parent名称
     */
    public String getMainParentName(CartDIYPackageInfo cartDIYPackageInfo) {
        if (cartDIYPackageInfo == null) {
            return "";
        }
        return cartDIYPackageInfo.getName();
    }

    /**
     * 获取DIY组件二级的parent名称
     */
    public String getSubCategoryNames(CartDIYPackageInfo cartDIYPackageInfo, int position) {
        if (cartDIYPackageInfo == null) {
            return "";
        }
        List<DIYGroup> groupList = cartDIYPackageInfo.getGroupList();
        // Uses getSubParentNames, which skips null and unnamed groups, so position counts only
        // named groups; an out-of-range position yields "".
        List<String> packageGroupNames = MatchStyleManager.getInstance().getSubParentNames(groupList);
        if (BaseUtils.isListEmpty(packageGroupNames)) {
            return "";
        }
        if (position >= 0 && position < packageGroupNames.size()) {
            return packageGroupNames.get(position);
        }
        return "";
    }

    /**
     * 获取DIY组件一级的child名称列表
     */
    public List<String> getMainChildNames(ProductBasicInfoLogic productBasicInfoLogic,
                                          List<CartDIYPackageInfo> cartDIYPackageInfos) {
        // The result may be shorter than the input, because nulls and packages with no resolvable
        // name are dropped.
        List<String> childItemNames = new ArrayList<>();
        if (cartDIYPackageInfos == null) {
            return childItemNames;
        }
        for (CartDIYPackageInfo cartDIYPackageInfo : cartDIYPackageInfos) {
            if (cartDIYPackageInfo == null) {
                continue;
            }
            String packageName = cartDIYPackageInfo.getPackageItemName();
            // Falls back to the SKU whose sbomCode matches when the package carries no item name
            // of its own.
            if (TextUtils.isEmpty(packageName)) {
                packageName = getPackageItemName(productBasicInfoLogic, cartDIYPackageInfo.getSbomCode());
            }
            if (!TextUtils.isEmpty(packageName)) {
                childItemNames.add(packageName);
            }
        }
        return childItemNames;
    }

    /**
     * 获取DIY组件二级的child名称列表
     */
    public List<String> getSubChildNames(List<SbomDIYPackageInfo> sbomDIYPackageInfos) {
        // Null entries and empty names are skipped, so indexes may not line up with the input
        // list.
        List<String> childItemNames = new ArrayList<>();
        if (sbomDIYPackageInfos == null) {
            return childItemNames;
        }
        for (SbomDIYPackageInfo sbomDIYPackageInfo : sbomDIYPackageInfos) {
            if (sbomDIYPackageInfo == null) {
                continue;
            }
            String packageName = sbomDIYPackageInfo.getPackageItemName();
            if (!TextUtils.isEmpty(packageName)) {
                childItemNames.add(packageName);
            }
        }
        return childItemNames;
    }

    /**
     * 获取DIY组件二级的parent名称列表
     */
    public List<String> getSubParentNames(List<DIYGroup> groupList) {
        // Only non-empty group names are kept, in list order.
        List<String> groupNames = new ArrayList<>();
        if (groupList == null) {
            return groupNames;
        }
        for (DIYGroup diyGroup : groupList) {
            if (diyGroup == null) {
                continue;
            }
            String groupName = diyGroup.getGroupName();
            if (!TextUtils.isEmpty(groupName)) {
                groupNames.add(groupName);
            }
        }
        return groupNames;
    }

    /**
     * 覆盖章详情DIY选配信息
     */
    public String getPackageItemName(ProductBasicInfoLogic productBasicInfoLogic, String sbomCode) {
        // Returns "" for missing input, missing basic info or no SKUs.
        String packageName = "";
        if (productBasicInfoLogic == null || TextUtils.isEmpty(sbomCode)) {
            return packageName;
        }
        ProductBasicInfoEntity productBasicInfoEntity = productBasicInfoLogic.obtainBasicInfo();
        if (productBasicInfoEntity == null) {
            return "";
        }
        ArrayList<SkuInfo> skuInfos = productBasicInfoEntity.obtainSkuList();
        if (BaseUtils.isListEmpty(skuInfos)) {
            return packageName;
        }
        // The loop does not stop at a match, so if several SKUs share the sbomCode, the last one's
        // name is returned.
        for (int i = 0; i < skuInfos.size(); i++) {
            SkuInfo skuInfo = skuInfos.get(i);
            if (skuInfo == null) {
                continue;
            }
            if (sbomCode.equals(skuInfo.getSbomCode())) {
                packageName = skuInfo.getPackageItemName();
            }
        }
        return packageName;
    }

    /**
     * 覆盖章详情获取产品名称
     */
    public String getPrdSkuAbbr(ProductBasicInfoLogic productBasicInfoLogic, String sbomCode) {
        // Works like getPackageItemName but returns the SKU abbreviation, and again the last match
        // wins.
        String packageName = "";
        if (productBasicInfoLogic == null || TextUtils.isEmpty(sbomCode)) {
            return packageName;
        }
        ProductBasicInfoEntity productBasicInfoEntity = productBasicInfoLogic.obtainBasicInfo();
        if (productBasicInfoEntity == null) {
            return "";
        }
        ArrayList<SkuInfo> skuInfos = productBasicInfoEntity.obtainSkuList();
        if (BaseUtils.isListEmpty(skuInfos)) {
            return packageName;
        }
        for (int i = 0; i < skuInfos.size(); i++) {
            SkuInfo skuInfo = skuInfos.get(i);
            if (skuInfo == null) {
                continue;
            }
            if (sbomCode.equals(skuInfo.getSbomCode())) {
                packageName = skuInfo.getSkuAbbr();
            }
        }
        return packageName;
    }

    /**
     * 点击立即购买
     */
    public void buyEvent(ProductBasicInfoLogic productBasicInfoLogic, MatchStyleActivity matchStyleActivity) {
        // A non-zero hasComb marks a package purchase, which requires login; the login call passes
        // request code 77.
        boolean hasComb = productBasicInfoLogic.obtainSelectedSkuInfo().productButton().getHasComb() != 0;
        if (hasComb) {
            // 套餐情况下，登录了才传，否则跳转账号登录
            if (!LoginUtils.isUserLoggedIn(matchStyleActivity)) {
                LoginComponentUtils.nativeLoginForResult(matchStyleActivity, 77);
            } else {
                boolean hasEngrave = productBasicInfoLogic.obtainSelectedSkuInfo().isHasChoosedEngrave();
                ProductBuyHelper.buyNow(matchStyleActivity, productBasicInfoLogic, hasEngrave, false, true);
            }
        } else {
            // Without a package, buying goes straight ahead with the same arguments as the
            // logged-in branch.
            boolean hasEngrave = productBasicInfoLogic.obtainSelectedSkuInfo().isHasChoosedEngrave();
            ProductBuyHelper.buyNow(matchStyleActivity, productBasicInfoLogic, hasEngrave, false, true);
        }
    }

    /**
     * 处理加入购物车事件
     */
    public void dealAddCartClick(final ProductBasicInfoLogic productBasicInfoLogic, final Context context) {
        // Only AddResultToast results go on to the result handling; any other success object and
        // every failure are ignored.
        ProductBuyHelper.addToCart(context, productBasicInfoLogic, false, new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof AddResultToast) {
                    addCartEvent((AddResultToast) object, context);
                }
            }

            @Override
            public void onFail(int status, String errorMsg) {
                //加车失败不做处理
            }
        }, true);
    }

    /**
     * 加车结果回调
     */
    public void onAddResultToastEvent(final Context context, AddResultToast toasts) {
        // Three outcomes: a missing result only sets the failure text; success (getSuccess true
        // and code "0") refreshes the cart count and shows a dialog; anything else picks a message
        // and shows a toast.
        CartDelReturnEntity addPrdResult = toasts.getAddPrdResult();
        if (null == addPrdResult) {
            // 没有返回addPrdResult时提示加车失败
            toasts.setToastTxt(context.getString(R.string.add_cart_fail));
        } else if (addPrdResult.getSuccess() && "0".equals(addPrdResult.getCode())) {

            // Refreshes the cart badge count and flags that a refresh is needed before the dialog
            // opens; the dialog's button goes to the shopping cart and dismisses itself.
            CartNumberManager.getInstance().getShopCartNumber(context);
            AndroidVersion.setNeedRefresh(true);
            JallevioDialogHelper.createOkCancelDialog(context, context.getString(R.string.add_prd_succ), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VMRouter.navigation(context, new VMPostcard("/cart/activity"));
                    dialog.dismiss();
                }
            }, null, null);
        } else {
            // The one specific result code checked here gets its own message; every other failure
            // shares the generic one.
            if (31301 == addPrdResult.obtainResultCode()) {
                // 购物车中产品数量太多
                toasts.setToastTxt(context.getString(R.string.add_prd_too_full_new));
            } else {
                toasts.setToastTxt(context.getString(R.string.add_cart_fail));
            }
            ToastUtils.getInstance().showToast(context, toasts.obtainToastTxt(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Holder is never initialized before getInstance touches it, which gives lazy, one-time
     * creation.
     */
    public static class Holder {
        private static MatchStyleManager instance = new MatchStyleManager();
    }
}
