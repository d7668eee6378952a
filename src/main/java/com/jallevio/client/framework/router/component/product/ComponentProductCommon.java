/*
 * Product component string constants: its path, the composed full path
 * "/component_product/product", a group suffix, one object key and eleven page keys.
 */
package com.jallevio.client.framework.router.component.product;

/**
 * 商品组件常量
 */
public class ComponentProductCommon {

    /** 组件路由地址 */
    public static final String COMPONENT_SNAPSHOT = "/product";
    /**
     * Evaluates to "/component_product/product", so editing COMPONENT_SNAPSHOT changes both fields
     * together.
     */
    public static final String SNAPSHOT = "/component_product" + COMPONENT_SNAPSHOT;
    /**
     * The object key below is kept apart from the page keys. Keys are plain strings, so "3d"
     * starting with a digit and "comment" being a prefix of "commentpage" cause no clash under
     * exact equality.
     */
    public static final String GROUP_SUFFIX = "_product";

    /** 对象路由地址 */
    //商品管理对象
    public static final String OBJECT_SNAPSHOT_PRODUCT_MANAGER = "productmanager";

    /** 页面路由地址 */
    // 商品详情页
    public static final String METHOD_SNAPSHOT_DETAIL = "detail";

    // 图集
    public static final String METHOD_SNAPSHOT_GALLERY = "gallery";

    // 商品咨询
    public static final String METHOD_SNAPSHOT_CONSULT = "consult";

    // 商品评论
    public static final String METHOD_SNAPSHOT_COMMENT = "comment";

    // 商品3D
    public static final String METHOD_SNAPSHOT_3D = "3d";

    // 优惠券
    public static final String METHOD_SNAPSHOT_COUPON = "coupon";

    // 优惠券列表
    public static final String METHOD_SNAPSHOT_COUPON_LIST = "couponlist";

    // 搭配购
    public static final String METHOD_SNAPSHOT_MORE_DISCOUNT = "morediscount";

    // 拼团页
    public static final String METHOD_SNAPSHOT_TEAM_BUY = "teambuy";

    // 个性服务
    public static final String METHOD_SNAPSHOT_DIY_PACKAGE = "diypackage";

    // 商品评论列表页
    public static final String METHOD_SNAPSHOT_COMMENT_PAGE = "commentpage";


}
