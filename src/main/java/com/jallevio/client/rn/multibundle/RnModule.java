/*
 * Enumerates the React Native bundles the app can load. Each constant wraps an RnBundle that pairs
 * a component name with its bundle file name, which is the component name lowercased plus
 * .android.bundle, and passes null dependencies. COMPONENT, MSCOMPONENT, BPCOMPONENT,
 * BPCARTCOMPONENT and CARCOMPONENT carry identical component and file names. Each of them still
 * builds its own RnBundle, and RnBundle defines no equals, so those bundles compare unequal and
 * must be told apart by the enum constant rather than by name.
 */
package com.jallevio.client.rn.multibundle;

/**
 * 多bundle组件
 *
 */
public enum RnModule {

    /**
     * BASIC
     */
    BASIC(new RnBundle("Basic", "basic.android.bundle", null)),
    /**
     * COMPONENT
     */
    COMPONENT(new RnBundle("Component", "component.android.bundle", null)),
    /**
     * HOMEPAGE
     */
    HOMEPAGE(new RnBundle("HomePage", "homepage.android.bundle", null)),
    /**
     * SMARTHOME
     */
    SMARTHOME(new RnBundle("SmartHome", "smarthome.android.bundle", null)),
    /**
     * COMMENT
     */
    COMMENT(new RnBundle("Comment", "comment.android.bundle", null)),
    /**
     * SECKILL
     */
    SECKILL(new RnBundle("SecKill", "seckill.android.bundle", null)),
    /**
     * GENERAL_ACTIVITY
     */
    GENERAL_ACTIVITY(new RnBundle("Activity", "activity.android.bundle", null)),
    /**
     * 分类
     */
    CATEGORY(new RnBundle("Category", "category.android.bundle", null)),
    /**
     * 搜索
     */
    SEARCH(new RnBundle("Search", "search.android.bundle", null)),
    /**
     * 个人中心
     */
    PERSONAL(new RnBundle("Personal", "personal.android.bundle", null)),
    /**
     * MSCOMPONENT
     */
    MSCOMPONENT(new RnBundle("Component", "component.android.bundle", null)),
    /**
     * SHOP
     */
    SHOP(new RnBundle("Shop", "shop.android.bundle", null)),
    /**
     * MEMBER
     */
    MEMBER(new RnBundle("Member", "member.android.bundle", null)),
    /**
     * MESSAGE
     */
    MESSAGE(new RnBundle("Message", "message.android.bundle", null)),
    /**
     * BPCOMPONENT
     */
    BPCOMPONENT(new RnBundle("Component", "component.android.bundle", null)),
    /**
     * PRODUCTDETAIL
     */
    PRODUCTDETAIL(new RnBundle("ProductDetail", "productdetail.android.bundle", null)),
    /**
     * BPCARTCOMPONENT
     */
    BPCARTCOMPONENT(new RnBundle("Component", "component.android.bundle", null)),
    /**
     * SHOPPINGCART
     */
    SHOPPINGCART(new RnBundle("ShoppingCart", "shoppingcart.android.bundle", null)),
    /**
     * 车配详情页
     */
    CARDETAIL(new RnBundle("CarDetail", "cardetail.android.bundle", null)),

    /**
     * 车配Component
     */
    CARCOMPONENT(new RnBundle("Component", "component.android.bundle", null)),
    /**
     * ADDRESS
     */
    ADDRESS(new RnBundle("Address", "address.android.bundle", null));

    /**
     * Set once per constant when the enum class initializes; only the constructor assigns it.
     */
    private RnBundle bundle;

    /**
     * 构造方法
     * @param rnBundle rnBundle
     */
    private RnModule(RnBundle rnBundle) {
        bundle = rnBundle;
    }

    /**
     * 获取rnBundle
     * @return rnBundle
     */
    public RnBundle getBundle() {
        // Returns the shared instance built at enum initialization, so getDependencies yields null
        // for every constant and any code walking dependencies must check for null.
        return bundle;
    }
}
