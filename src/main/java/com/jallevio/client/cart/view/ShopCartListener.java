/*
 * Turns taps on shopping-cart rows into cart actions, with onClick as the single entry point: it
 * branches on the view id and passes anything unmatched to dealListener and then
 * dealServiceListener. Handlers read their cart item from view tags. They then toggle normal or
 * edit selection and mirror the ids into the CartEventHandler's selected sets, ask CartManager to
 * delete items, post a request entity on the default EventBus for a popup or extend query, or open
 * the product detail page. The extend/accident data and the two DIY query responses are shared
 * state, set by the constructor and setters and forwarded to every CartManager delete call. The
 * position argument works as a mode flag, with 0 treated as the normal state.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.CartDIYPackageInfo;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.CartShowLoadingEvent;
import com.huawei.jallevio.data.bean.DIYGroup;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.manager.CartManager;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.analytcs.HiAnalytcsCart;
import com.jallevio.client.cart.bean.DIYPackageGroupEntity;
import com.jallevio.client.cart.bean.DiyGiftGroupEntity;
import com.jallevio.client.cart.manager.FreshCurrentState;
import com.jallevio.client.monitor.HiAnalyticsCartColBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.CartEventHandler;
import unnamed.AppGlobals;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.PageUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;

/**
 * 购物车的点击事件
 *
 */
public class ShopCartListener {

    private static final String TAG = "ShopCartListener";

    /**
     * 防止快速点击的间隔，1000毫秒
     */
    public static final long INTERVAL_1000MS = 1000L;

    /**
     * 购物车点击全选项checkbox接口类
     */
    private CartEventHandler checkListener;

    /**
     * 是否有扩展，意外险,关爱信息
     */
    private ExtendResEntity mExtendAndAccidentData;

    /**
     * 更新购物车状态
     */
    private FreshCurrentState mFreshCallBack;

    /**
     * 自选套餐查询信息
     */
    private QuerySbomDIYPackageResp querySbomDIYPackageResp;

    /**
     * 自选套餐赠品查询信息
     */
    private QuerySbomDIYGift querySbomDIYGift;

    /**
     * 上下文
     */
    private Context mContext;


    /**
     * 构造方法
     * @param context Context
     * @param check CartEventHandler
     * @param extendAndAccidentData ExtendResEntity
     * @param freshCallBack FreshCurrentState
     */
    public ShopCartListener(Context context, CartEventHandler check,
                            ExtendResEntity extendAndAccidentData, FreshCurrentState freshCallBack) {
        super();
        // The constructor does not set the two DIY query responses, so they stay null until
        // setQuerySbomDIYPackageResp and setQuerySbomDIYGift run; whatever they hold at click time
        // goes to the delete calls.
        this.mContext = context;
        this.checkListener = check;
        this.mExtendAndAccidentData = extendAndAccidentData;
        mFreshCallBack = freshCallBack;
    }

    /**
     * 处理其余的点击
     * @param view View
     * @param id int
     * @param position int
     * @param cartItemInfo CartItemInfo
     */
    private void dealListener(View view, int id, int position, CartItemInfo cartItemInfo) {
        // Gift rows, bundle rows and the right-hand click areas all open the product detail page,
        // which ignores a null item and any position other than 0.
        if (id == R.id.gift_item_layout || id == R.id.gift_item_name || id == R.id.gift_item_img || id == R.layout.shopcart_bundle_item || id == R.id.bundle_layout
                || id == R.id.right_click_layout || id == R.id.diy_right_click_layout) {
            gotoProductDetail(position, cartItemInfo);
        } else if (id == R.id.gift_item_delete) {
            // 失效赠品删除
            setGiftListener(view);
        } else if (id == R.id.diygift_item_delete) {
            // 自选套餐赠品删除
            handleDiyGiftDelet(view);
        } else if (id == R.id.offer_match_diy_list || id == R.id.ll_parent) {
            // 零售套餐
            showDIYMatchPop(view);
        } else if (id == R.id.diygift_ll_more || id == R.id.diy_gift_lv || id == R.id.diygift_parent) {
            // 自选套餐赠品列表
            showDiyGiftPop(view);
        } else {
            // Ids not matched here fall through to the service-area handler, which only logs when
            // nothing matches there either.
            dealServiceListener(view, id, position, cartItemInfo);
        }
    }

    /**
     * 处理服务区域的点击
     * @param view View
     * @param id int
     * @param position int
     * @param cartItemInfo CartItemInfo
     */
    private void dealServiceListener(View view, int id, int position, CartItemInfo cartItemInfo) {
        if (id == R.id.rel_service || id == R.id.no_service_layout || id == R.id.service_layout
                || id == R.id.service_layout_technicl) {// 查询商品的挂靠服务
            // The extend query runs first and may return early on a repeated tap or an invalid
            // item, but the statistics below are still recorded for every click on these ids.
            queryExtend(view, position);
            // 购物车服务点击统计
            CartItemInfo selectedInfo = (CartItemInfo) view.getTag();
            List<String> extendsCodes = new ArrayList<String>();
            String selectedCode = "";
            if (null != selectedInfo) {
                selectedCode = selectedInfo.getItemCode();
                List<CartItemInfo> list = selectedInfo.getExtendAccidentList();
                if (!CommonUtils2.isEmpty(list)) {
                    for (CartItemInfo info : list) {
                        extendsCodes.add(info.getItemCode());
                    }
                }
            }
            // The flag shows whether the tagged item already has extend or accident items: codes A
            // and B give flag "0" and the list [A, B], while none give flag "1" and a null list.
            String flag;
            if (CommonUtils2.isEmpty(extendsCodes)) {
                flag = "1";
            } else {
                flag = "0";
            }
            HiAnalyticsCartColBean colBean = new HiAnalyticsCartColBean(selectedCode,
                    flag, "1", CommonUtils2.isEmpty(extendsCodes) ? null : extendsCodes);
            // The bean is serialised with Gson so the event carries it as a JSON string.
            String value = new Gson().toJson(colBean);
            HiAnalyticsControl.onEvent(AppGlobals.getApplication(), "100031001", value);
        } else {
            Logger2.INSTANCE.info(TAG, "dealListener2 else");
        }
    }

    /**
     * 点击主商品勾选框
     * @param view View
     * @param position int
     */
    private void dealSelectMainProduct(View view, int position) {
        // 普通状态
        if (0 == position) {
            // Position 0 is the normal state, where the tap toggles the checkout selection after
            // the fast-click guard; any other position is edit mode and toggles the edit selection
            // instead.
            if (CommonUtils2.isFastClick(21)) {
                return;
            }
            CartItemInfo cartItemInfo;
            cartItemInfo = (CartItemInfo) view.getTag(R.id.list_tag_cartbpinfo);
            setCheckedInNormal((ImageView) view, cartItemInfo);
            // 编辑状态
        } else {
            Logger2.INSTANCE.info(TAG, "主商品勾选");
            // Unlike the normal branch, the tag is type-checked here, and setCheckedInEdit returns
            // without change when it is not a CartItemInfo.
            CartItemInfo cartItemInfo = view.getTag(R.id.list_tag_cartbpinfo) instanceof CartItemInfo ? (CartItemInfo) view.getTag(R.id.list_tag_cartbpinfo) : null;
            setCheckedInEdit((ImageView) view, cartItemInfo);
        }
    }

    /**
     * 处理超时的点击
     * @param cartItemInfo CartItemInfo
     * @param superCartItemInfo CartItemInfo
     */
    private void dealTimeOut(CartItemInfo cartItemInfo, CartItemInfo superCartItemInfo) {
        // With a parent item the tapped entry is a child and only it is removed from the parent;
        // without one it is a top-level cart line, deleted by its item id through a one-element
        // list.
        if (null != superCartItemInfo) {
            // hianalytics统计 删除该子商品时统计
            HiAnalyticsControl.onEvent(mContext, "100030101", new HiAnalytcsCart(new String[] {cartItemInfo.getItemCode()},
                    null, null, "3", null, "1"));
            CartManager.getInstance(mContext).deleteSubItem(
                    superCartItemInfo, cartItemInfo, mExtendAndAccidentData, querySbomDIYPackageResp, querySbomDIYGift);
        } else {
            List<String> cartItemIds = new ArrayList<String>();
            cartItemIds.add(cartItemInfo.getItemId());
            CartManager.getInstance(mContext).deleteCart(cartItemIds, mExtendAndAccidentData, querySbomDIYPackageResp, querySbomDIYGift);
        }
        // The loading event is posted after either delete request is issued, so subscribers can
        // show the loading state.
        EventBus.getDefault().post(new CartShowLoadingEvent(true));
    }

    /**
     * 跳转到商品详情页
     * @param position int
     * @param cartItemInfo CartItemInfo
     */
    private void gotoProductDetail(int position, CartItemInfo cartItemInfo) {
        if (null == cartItemInfo) {
            return;
        }
        // 商品详情页面跳转
        if (position == 0) {
            // The sku id is turned into a String by concatenation; navigation and the click event
            // happen only at position 0.
            PageUtils.startProductDetailDefault(this.mContext, null, cartItemInfo.getSkuId() + "", cartItemInfo.getItemCode());

            // 统计商品点击
            HiAnalyticsControl.onEvent(mContext, "100030301"
                    , new HiAnalytcsCart(cartItemInfo.getItemCode(), "1"));
        }
    }

    /**
     * 自选套餐赠品的删除
     * @param view View
     */
    private void handleDiyGiftDelet(View view) {
        CartItemInfo superCartDiy = view.getTag(R.id.list_tag_main_object) instanceof CartItemInfo ? (CartItemInfo) view.getTag(R.id.list_tag_main_object)
                : null;
        if (null == superCartDiy) {
            return;
        }
        // The whole gift list of the main item is passed to CartManager, not one tapped gift.
        List<CartItemInfo> cartItemInfos = superCartDiy.getGiftList();
        // 实现去掉购物车自选套餐赠品
        CartManager.getInstance(mContext).deleteDiyGiftSubItem(superCartDiy, cartItemInfos, mExtendAndAccidentData, querySbomDIYPackageResp, querySbomDIYGift);
        EventBus.getDefault().post(new CartShowLoadingEvent(true));
    }

    /**
     * 操作自选套餐
     * @param view View
     * @param ob CartItemInfo CartItemInfo的业务bean
     */
    private void handleDiyPackage(View view, CartItemInfo ob) {
        CartItemInfo superCartItemInfo = (CartItemInfo) view.getTag(R.id.list_tag_main_object);
        // The sub-item's edit flag and checkbox icon are flipped here, before setCheckedInEdit(ob,
        // parent) runs, so that method sees the already-flipped value.
        if (ob.isInEditSelect()) {
            ob.resetInEditSelect(false);
            ((ImageView) view).setImageResource(R.drawable.cbtn_check_off_normal);
        } else {
            ob.resetInEditSelect(true);
            ((ImageView) view).setImageResource(R.drawable.cbtn_check_on_normal);
        }
        Logger2.INSTANCE.debug(TAG, "自选套餐子商品勾选");
        setCheckedInEdit(ob, superCartItemInfo);
    }

    /**
     * 查询挂靠产品
     * @param view View
     * @param position int
     */
    private void queryExtend(View view, int position) {
        Logger2.INSTANCE.debug(TAG, "queryExtend");
        // 控制快速点击
        if (CommonUtils2.isFastClickWithin(INTERVAL_1000MS, 22)) {
            return;
        }
        CartItemInfo info = null;

        if (view.getTag() instanceof CartItemInfo) {
            info = (CartItemInfo) view.getTag();
        }
        // Returns when there is no item tag, or when the position is not 1 and the item has a
        // non-zero invalid cause; an item with invalid cause 3 goes on at position 1 but stops at
        // position 0.
        if ((position != 1 && null != info && info.getInvalidCauseReason() != 0) || null == info) {
            return;
        }
        // 容错处理
        if (TextUtils.isEmpty(info.getItemCode())) {
            return;
        }
        // The current activity's simple class name is stored on the item, and the item itself is
        // then posted as the extend-query request.
        info.setParentActivity(mContext.getClass().getSimpleName());
        EventBus.getDefault().post(info);
    }

    /**
     * 重置全选的状态
     * @param cartItemInfo CartItemInfo
     */
    private void resetEditCheckPreferOrDB(CartItemInfo cartItemInfo) {
        Logger2.INSTANCE.debug(TAG, "resetEditCheckPreferOrDB:info=" + cartItemInfo.isInEditSelect());
        // 中间有对勾的设置对勾
        if (cartItemInfo.isInEditSelect()) {
            List<CartItemInfo> preferAndDBlist = new ArrayList<CartItemInfo>();
            if (!CommonUtils2.isEmpty(cartItemInfo.getDpBundleList())) {
                preferAndDBlist.addAll(cartItemInfo.getDpBundleList());
            }
            Logger2.INSTANCE.debug(TAG, "resetEditCheckPreferOrDB:preferAndDBlist=" + preferAndDBlist);
            if (!CommonUtils2.isEmpty(preferAndDBlist)) {
                // 所有都勾选
                for (CartItemInfo cartItemInfoEach : preferAndDBlist) {
                    cartItemInfoEach.resetInEditSelect(cartItemInfo.isInEditSelect());
                    String itemId = cartItemInfoEach.getItemId();
                    Logger2.INSTANCE.debug(TAG, "cartItemInfo=" + cartItemInfoEach.isInEditSelect());
                    // 操作已经勾选的集合
                    if (cartItemInfoEach.isInEditSelect()) {
                        checkListener.addEditSelected(itemId);
                    } else {
                        checkListener.removeEditSelected(itemId);
                    }
                }
            }
        }
    }

    /**
     * 折叠编辑状态的全选
     * @param selectAllImg ImageView
     * @param cartItemInfo CartItemInfo
     */
    private void setCheckedInEdit(ImageView selectAllImg, CartItemInfo cartItemInfo) {
        if (null == cartItemInfo) {
            return;
        }
        Logger2.INSTANCE.debug(TAG, "setCheckedInEdit:info=" + cartItemInfo.isInEditSelect());
        // 中间有对勾的设置对勾
        cartItemInfo.resetInEditSelect(!cartItemInfo.isInEditSelect());
        selectAllImg.setImageResource(cartItemInfo.isInEditSelect() ? R.drawable.cbtn_check_on_normal : R.drawable.cbtn_check_off_normal);
        String itemId = String.valueOf(cartItemInfo.getItemId());
        // 操作已经勾选的集合
        if (cartItemInfo.isInEditSelect()) {
            checkListener.addEditSelected(itemId);
        } else {
            checkListener.removeEditSelected(itemId);
        }
        // 同步捆绑商品的勾选状态
        resetEditCheckPreferOrDB(cartItemInfo);
    }

    /**
     * 编辑状态下的选择，主要用于自选套餐子商品和主商品勾选
     * @param ob CartItemInfo
     * @param superCartItemInfo CartItemInfo
     */
    private void setCheckedInEdit(CartItemInfo ob, CartItemInfo superCartItemInfo) {
        Logger2.INSTANCE.info(TAG, "setCheckedInEdit:item=" + ob);
        // The caller has already flipped ob's flag, so this only mirrors it into the listener's
        // edit-selected set.
        if (ob.isInEditSelect()) {
            checkListener.addEditSelected(String.valueOf(ob.getItemId()));
        } else {
            checkListener.removeEditSelected(String.valueOf(ob.getItemId()));
            // 子商品取消勾选，主商品取消勾选
            if (null != superCartItemInfo && superCartItemInfo.isInEditSelect()) {
                Logger2.INSTANCE.info(TAG, "setCheckedInEdit:mainSkuCartItemInfo" + superCartItemInfo);
                superCartItemInfo.resetInEditSelect(ob.isInEditSelect());
                checkListener.removeEditSelected(superCartItemInfo.getItemId());
            }
        }
    }

    /**
     * 主商品全选
     * @param selectMainProduct ImageView
     * @param cartItemInfo CartItemInfo
     */
    private void setCheckedInNormal(ImageView selectMainProduct, CartItemInfo cartItemInfo) {
        // A selected item becomes unselected with the off icon and its id removed, otherwise the
        // reverse; item flag, icon and listener set always change together.
        if (cartItemInfo.isSelected()) {
            cartItemInfo.setSelected(false);
            selectMainProduct.setImageResource(R.drawable.cbtn_check_off_normal);
            checkListener.removeSelected(cartItemInfo.getItemId());
        } else {
            cartItemInfo.setSelected(true);
            selectMainProduct.setImageResource(R.drawable.cbtn_check_on_normal);
            checkListener.addSelected(cartItemInfo.getItemId());
        }
    }

    /**
     * 赠品删除的处理
     * @param view View
     */
    private void setGiftListener(View view) {
        // The gift index comes from the position tag and is checked against the parent's gift list
        // before use, so an out-of-range index just returns.
        int giftPosition = (Integer) view.getTag(R.id.list_tag_position);
        CartItemInfo superCartItemInfo = view.getTag(R.id.list_tag_object) instanceof CartItemInfo ? (CartItemInfo) view.getTag(R.id.list_tag_object) : null;
        if (null == superCartItemInfo) {
            return;
        }
        if (!CommonUtils.isValidIndex(superCartItemInfo.getGiftList(), giftPosition)) {
            return;
        }
        CartItemInfo cartItemInfo;
        cartItemInfo = superCartItemInfo.getGiftList().get(giftPosition);
        // Only gifts flagged isExceptionByPro are deleted; a tap on any other gift changes
        // nothing.
        if (cartItemInfo.isExceptionByPro()) {
            // hianalytics商品失效统计
            toGiftHiAnalytics(mContext, cartItemInfo.getSkuId(), 0);
            // hianalytics统计 删除该子商品时统计
            HiAnalyticsControl.onEvent(mContext, "100030101", new HiAnalytcsCart(new String[] {cartItemInfo.getItemCode()},
                    null, null, "3", null, "1"));
            CartManager.getInstance(mContext).deleteSubItem(superCartItemInfo,
                    cartItemInfo, mExtendAndAccidentData, querySbomDIYPackageResp, querySbomDIYGift);
            EventBus.getDefault().post(new CartShowLoadingEvent(true));
        }
    }

    /**
     * 点击零售套餐
     * @param view View
     */
    private void showDIYMatchPop(View view) {
        Logger2.INSTANCE.debug(TAG, "showDIYMatchPop " + mContext);

        // The fast-click guard with INTERVAL_1000MS runs first, so a dropped tap posts nothing and
        // records no event.
        if (CommonUtils2.isFastClickWithin(INTERVAL_1000MS, 37)) {
            return;
        }
        CartItemInfo cartItemInfo = (CartItemInfo) view.getTag(R.id.list_tag_main_object);
        if (null != cartItemInfo) {
            // 埋点
            HiAnalyticsControl.onEvent(mContext, "100030701",
                    new HiAnalytcsCart(cartItemInfo.getItemCode(), "1"));

            // The popup request is built from the item's package info, its group list and package
            // code, plus the activity name, and is posted for a subscriber to show.
            DIYPackageGroupEntity diypGroup = new DIYPackageGroupEntity(cartItemInfo);
            CartDIYPackageInfo packageInfoList = cartItemInfo.getPackageInfoList();

            List<DIYGroup> groups = packageInfoList.getGroupList();
            diypGroup.setPackageCode(packageInfoList.getPackageCode());
            // 设置数据
            diypGroup.setDiyGroups(groups);
            diypGroup.setParentActivity(mContext.getClass().getSimpleName());
            EventBus.getDefault().post(diypGroup);
        }
    }

    /**
     * 点击自选套餐赠品
     * @param view View
     */
    private void showDiyGiftPop(View view) {
        Logger2.INSTANCE.debug(TAG, "showDiyGiftPop ");
        if (CommonUtils2.isFastClickWithin(INTERVAL_1000MS, 42)) {
            return;
        }
        CartItemInfo cartItemInfo = view.getTag(R.id.cart_diy_gift_main_object)
                instanceof CartItemInfo ? (CartItemInfo) view.getTag(R.id.cart_diy_gift_main_object) : null;
        List<String> selectCodeList = new ArrayList<String>();
        String itemName = null;
        // Both the tagged main item and its DIY gift data are required; without either, nothing is
        // posted or recorded.
        if (null == cartItemInfo || null == cartItemInfo.getDiyGift()) {
            return;
        }
        if (!CommonUtils2.isEmpty(cartItemInfo.getSelectDiyGiftList())) {
            for (CartItemInfo info : cartItemInfo.getSelectDiyGiftList()) {
                // itemName comes from the first selected gift whose attrs map has a non-empty
                // "g_group" entry; later gifts cannot override it.
                if (itemName == null && info.getattrsMap() != null && !CommonUtils2.isEmptyString(info.getattrsMap().get("g_group"))) {
                    itemName = info.getattrsMap().get("g_group");
                }
                // Codes come from every selected gift with a non-empty item code: gifts with codes
                // X and Y give [X, Y] in the event, and no codes give null.
                if (null != info && !CommonUtils2.isEmptyString(info.getItemCode())) {
                    selectCodeList.add(info.getItemCode());
                }
            }
        }
        // The request entity carries the main item and its gift groups and is posted before the
        // click is recorded.
        DiyGiftGroupEntity diyGiftGroupEntity = new DiyGiftGroupEntity();
        diyGiftGroupEntity.setMainCartItem(cartItemInfo);
        // 设置数据
        if (null != cartItemInfo.getDiyGift()) {
            diyGiftGroupEntity.setDiyGiftGroupList(cartItemInfo.getDiyGift().getGroupList());
        }
        diyGiftGroupEntity.setParentActivity(mContext.getClass().getSimpleName());
        EventBus.getDefault().post(diyGiftGroupEntity);
        // 统计自选套餐赠品点击
        HiAnalyticsControl.onEvent(mContext, "100030902"
                , new HiAnalytcsCart(cartItemInfo.getItemCode(), itemName
                        , CommonUtils2.isEmpty(selectCodeList) ? null : (selectCodeList.toArray(new String[selectCodeList.size()]))
                        , 2));
    }

    /**
     * 获取HiAnalytics统计对象
     * @param context 上下文
     * @param skuId  skuId
     * @param status 失效失效状态
     * @return HiAnalytics统计对象
     */
    private String toGiftHiAnalytics(Context context, long skuId, int status) {
        // Builds a fixed-shape string from status, sku id and the stored uid; for status 0, sku
        // 123 and uid u1 the result is "{0}#4_{123}:#{u1}#".
        StringBuffer resultBuffer = new StringBuffer();
        resultBuffer.append("{").append(status).append("}").append("#").append("4")
                .append("_{").append(skuId).append("}:").append("#")
                .append("{").append(SharedPerformanceManager.getInstance(context).getEncryptString("uid", "")).append("}").append("#");
        return resultBuffer.toString();
    }

    /**
     * onClick
     * @param view View
     * @param position int
     */
    public void onClick(View view, int position) {

        // 处理勾选点击
        int id = view.getId();
        // The row's item is read once from the list_tag_object tag and reused by the timeout,
        // sub-item delete and fallback branches.
        CartItemInfo cartItemInfo = (CartItemInfo) view.getTag(R.id.list_tag_object);
        // Checkbox taps are ignored at position 0; elsewhere they toggle a DIY sub-item's edit
        // selection.
        if (id == R.id.select_state_bt || id == R.id.diy_select_state_bt) {
            // 普通状态不处理
            if (position == 0) {
                return;
            }
            // 主商品执行勾选事件
            CartItemInfo ob = (CartItemInfo) view.getTag(R.id.list_tag_object);
            handleDiyPackage(view, ob);
        } else if (id == R.id.tv_timeout || id == R.id.diy_tv_timeout) {// 超时删除叉叉
            // The fast-click guard comes first, then items whose invalid cause is 8 are left in
            // place; a missing item tag also skips the delete.
            if (CommonUtils2.isFastClick(9)) {
                return;
            }
            if (null != cartItemInfo && cartItemInfo.getInvalidCauseReason() == 8) {
                return;
            }
            CartItemInfo superCartItemInfo = (CartItemInfo) view.getTag(R.id.list_tag_main_object);
            if (null != cartItemInfo) {
                // 超时处理
                dealTimeOut(cartItemInfo, superCartItemInfo);
            }
        } else if (id == R.id.select_product_state_bt) {
            // 主商品勾选
            dealSelectMainProduct(view, position);
        } else if (id == R.id.package_item_view) {
            gotoProductDetail(position, (CartItemInfo) view.getTag(R.id.list_tag_object));
        } else if (id == R.id.prefer_detete_bt || id == R.id.diy_detete_bt) {// 删除自选套餐子商品
            CartItemInfo superCartItemInfo = (CartItemInfo) view.getTag(R.id.list_tag_main_object);
            // The refresh callback's state is set before the delete request, and the loading event
            // follows it; the current extend and DIY query data go with the request.
            mFreshCallBack.setCurrentState(0);
            CartManager.getInstance(mContext).deleteSubItem(
                    superCartItemInfo, cartItemInfo,
                    mExtendAndAccidentData, querySbomDIYPackageResp, querySbomDIYGift);
            EventBus.getDefault().post(new CartShowLoadingEvent(true));
        } else {// 其余点击
            // Everything else goes to dealListener, which handles gifts, bundles and DIY popups,
            // then the service area.
            dealListener(view, id, position, cartItemInfo);
        }
    }

    /**
     * 设置查询自选套餐赠品对象
     * @param querySbomDIYGift QuerySbomDIYGift
     */
    public void setQuerySbomDIYGift(QuerySbomDIYGift querySbomDIYGift) {
        // Each later delete call reads this field, so the latest value set here is what
        // CartManager receives.
        this.querySbomDIYGift = querySbomDIYGift;
    }

    /**
     * 设置查询自选套餐对象
     * @param querySbomDIYPackageResp QuerySbomDIYPackageResp
     */
    public void setQuerySbomDIYPackageResp(QuerySbomDIYPackageResp querySbomDIYPackageResp) {
        // Each later delete call reads this field, so the latest value set here is what
        // CartManager receives.
        this.querySbomDIYPackageResp = querySbomDIYPackageResp;
    }

    /**
     * 设置意外险关爱信息对象
     * @param mExtendAndAccidentData ExtendResEntity
     */
    public void setmExtendAndAccidentData(ExtendResEntity mExtendAndAccidentData) {
        // Replaces the value given to the constructor; later delete calls forward this one.
        this.mExtendAndAccidentData = mExtendAndAccidentData;
    }
}
