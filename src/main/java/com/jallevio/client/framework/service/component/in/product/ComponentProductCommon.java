/*
 * Keys for the product component: a bundle key, a component path, a group suffix, method names for
 * product pages and for a personalized-component data call, and four full router paths. Each
 * router path joins the "/product" path with one of the method names. For example, "/product" +
 * "/" + "preview" gives "/product/preview", and the same pattern with "carpreview", "cardetail"
 * and "comdetail" gives the other three.
 */
package com.jallevio.client.framework.service.component.in.product;

/**
 * 产品列表标签
 * 
 */
public class ComponentProductCommon
{
	/**
	 * 组件商品SNAPSHOT
	 */
	public static final String SNAPSHOT = "/component_product/product";

	// common
	public static final String COMPONENT_SNAPSHOT = "/product";
	public static final String GROUP_SUFFIX = "_product";

	// uikit
	public static final String METHOD_SNAPSHOT_CAR_PREVIEW = "carpreview";// 车型预约

	// 车型详情页 METHOD_SNAPSHOT_DETAIL
	public static final String METHOD_SNAPSHOT_DETAIL = "detail";
	public static final String METHOD_SNAPSHOT_GALLERY = "gallery";
	public static final String METHOD_SNAPSHOT_COMMENT = "comment";
	/**
	 * Its value differs from "comment" and "commentpage", so the three comment-related keys stay
	 * distinct.
	 */
	public static final String PRODUCT_COMMNET = "productcomment";
	public static final String METHOD_SNAPSHOT_COMMENT_PAGE = "commentpage";
	public static final String METHOD_SNAPSHOT_RN_DETAIL = "comdetail";// RN商品详情页
	public static final String METHOD_SNAPSHOT_CARDETAIL = "cardetail";
	public static final String METHOD_SNAPSHOT_PRODUCT_PREVIEW = "preview";// 商品预约
	public static final String METHOD_SNAPSHOT_TEAM_BUY = "teambuy"; // 用户参团
	/**
	 * The product component's own "vr" key, distinct from the "guider" method name in
	 * ComponentVrCommon.
	 */
	public static final String METHOD_SNAPSHOT_VR = "vr";
	public static final String METHOD_SNAPSHOT_MATCH_STYLE = "matchstyle";// 搭配详情
	public static final String METHOD_SNAPSHOT_SCENE = "scene";
	public static final String METHOD_SNAPSHOT_EXPERIENCE = "experience";
	public static final String METHOD_SNAPSHOT_COUPON_LIST = "couponlist";

    // native页面商品个性化组件
    public static final String METHOD_SNAPSHOT_DIY_PACKAGE = "diypackage";
    /**
     * This method key is spelled the same as the IComponentProduct method
     * benefitInfoAdapterGiveData, unlike the short lowercase page keys.
     */
    public static final String METHOD_BENEFIT_INFO_ADAPTER_GIVE_DATA = "benefitInfoAdapterGiveData";

    /**
     * 跳转到商品预约页面的路由
     */
    public static final String COMMON_PRODUCT_PREVIEW_ROUTER_PATH = "/product/preview";
    /**
     * 跳转到车型预约页面的路由
     */
    public static final String CAR_PRODUCT_PREVIEW_ROUTER_PATH = "/product/carpreview";

    /**
     * 车型详情页router
     */
    public static final String CAR_PRODUCT_ROUTER_PATH = "/product/cardetail";

    /**
     * 通用 native 商品详情页router
     */
    public static final String COMMON_PRODUCT_ROUTER_PATH = "/product/comdetail";

}
