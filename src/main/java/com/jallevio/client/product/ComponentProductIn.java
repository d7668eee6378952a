/*
 * Turns product-page route requests into screen launches, each method receiving a context plus a
 * string map or JSON string from the component router and returning a VMRouteResponse. Most
 * methods build an explicit Intent, copy selected map values into extras, and start the activity;
 * coupons and match style go through VMRouter postcards, and the guide scene is handed to the VR
 * component. toProductDetail picks the car or common detail path, and both end in
 * toPrdOrCarDetailActivity unless an H5 car page or the comment list is chosen first. Match-style
 * data travels through static setters on PrdToMatchTmpData instead of extras, so it must be stored
 * before navigation.
 */
package com.jallevio.client.product;

import unnamed.ViewUtils3;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.bean.BenefitInfo;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.huawei.jallevio.data.bean.PrdVideoInfo;
import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.jallevio.client.product.entities.ProductInfoBaseEntity;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.data.RnToGalleryBean;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.product.IComponentProduct;
import com.jallevio.client.framework.service.component.in.product.IComponentVr;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.product.entities.PrdToMatchTmpData;
import com.jallevio.client.product.fragment.CommentDetailActivity;
import com.jallevio.client.product.fragment.GalleryActivity;
import com.jallevio.client.product.fragment.ProductCommentActivity;
import com.jallevio.client.product.fragment.ProductUserExperienceActivity;
import com.jallevio.client.product.fragment.RnProductDetailActivity;
import com.jallevio.client.product.fragment.TeamBuyDetailActivity;
import com.jallevio.client.product.manager.CarDetailConfigManager;
import com.jallevio.client.product.rn.RnCarDetailActivity;
import com.jallevio.client.product.rn.RnH5CarDetailActivity;
import com.jallevio.client.product.scene.SceneWebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BenefitInfoAdapter;
import unnamed.CommonUtils2;
import unnamed.DeviceUtils;
import unnamed.JsStringUtils;
import unnamed.LogManager;
import unnamed.UriUtils;

/**
 * 获取某个页面的组件实现类
 * 此类为IComponentProduct的具体实现
 */
public class ComponentProductIn implements IComponentProduct {
    private static final String TAG = "ComponentProductIn";
    /**
     * Map key read by toRnPrdComment; the value "CommentsList" reroutes a common detail request to
     * the comment list page.
     */
    private static final String PARAM_RN_INITIAL_NAME = "initialRouteName";

    /**
     * 用选中SKU的权益信息构建适配器并刷新数据
     *
     * @param context            context
     * @param prdId              商品ID
     * @param skuCode            skuCode
     * @param strSelectedSkuInfo 选中SKU信息的json
     * @return routerMode
     */
    @Override
    @ComponentMethod(snapshot = "benefitInfoAdapterGiveData")
    public VMRouteResponse benefitInfoAdapterGiveData(Context context, String prdId, String skuCode, String strSelectedSkuInfo) {
        try {
            // Gson returns null for empty input, so the null check below also covers a blank JSON
            // string; malformed JSON goes to the catch instead.
            SkuInfo mSelectedSkuInfo = new Gson().fromJson(strSelectedSkuInfo, SkuInfo.class);
            if (mSelectedSkuInfo == null) {
                LogManager.Companion.error(TAG, "benefitInfoAdapterGiveData exception ");
                return new VMRouteResponse(false);
            }
            // The same benefit list is passed to the constructor and again to updateData together
            // with the caller's skuCode.
            ArrayList<BenefitInfo> mBenefitInfoList = mSelectedSkuInfo.getBenefitInfosNew();
            BenefitInfoAdapter benefitInfoAdapter = new BenefitInfoAdapter(context, mBenefitInfoList, prdId, skuCode, mSelectedSkuInfo);
            benefitInfoAdapter.updateData(mBenefitInfoList, skuCode);


        } catch (JsonSyntaxException e) {
            LogManager.Companion.error(TAG, "benefitInfoAdapterGiveData exception ");
            return new VMRouteResponse(false);

        }

        // True only after the SKU JSON parsed and the adapter was filled; both failure paths
        // return false before reaching here.
        return new VMRouteResponse(true);
    }


    /**
     * 由产品详情页，跳转至体验版列表页
     *
     * @param mContext
     * @param mMap
     * @return
     */
    @Override
    @ComponentMethod(snapshot = "experience")
    public VMRouteResponse toComUserExperience(Context mContext, Map<String, String> mMap) {
        LogManager.Companion.info(TAG, "toComUserExperience");

        Intent mIntent = new Intent(mContext, ProductUserExperienceActivity.class);
        VMRouteResponse response = new VMRouteResponse(true);

        String disPlayIds = mMap.get("disPlayId");
        if (!TextUtils.isEmpty(disPlayIds)) {
            // A comma list such as "a,b" becomes ["a","b"]; Arrays.asList is fixed-size, so it is
            // copied into an ArrayList because putStringArrayListExtra takes only that type.
            List<String> strToArray = Arrays.asList(disPlayIds.split(","));
            mIntent.putStringArrayListExtra("disPlayId", new ArrayList<>(strToArray));
        }

        String skuCodes = mMap.get("skuCode");
        if (!TextUtils.isEmpty(skuCodes)) {
            List<String> strToArrays = Arrays.asList(skuCodes.split(","));
            mIntent.putStringArrayListExtra("skuCode", new ArrayList<>(strToArrays));
        }

        String mainProductId = mMap.get("mainProductId");
        if (!TextUtils.isEmpty(mainProductId)) {
            mIntent.putExtra("mainProductId", mainProductId);
        }
        String mainSkuCode = mMap.get("mainSkuCode");
        if (!TextUtils.isEmpty(mainSkuCode)) {
            mIntent.putExtra("mainSkuCode", mainSkuCode);
        }

        // Each of the four keys is optional: a missing or empty value simply leaves that extra
        // out, and the activity still starts.
        mContext.startActivity(mIntent);

        return response;
    }

    /**
     * 由产品详情，跳转至评论详情
     *
     * @param mContext
     * @param mMap     跳转参数
     * @return
     */

    @Override
    @ComponentMethod(snapshot = "comment")
    public VMRouteResponse toComment(Context mContext, Map<String, String> mMap) {
        LogManager.Companion.info(TAG, "toComment");

        VMRouteResponse response = null;
        try {
            Intent mIntent = new Intent(mContext, CommentDetailActivity.class);
            String commentsEntityStr = mMap.get("commentsEntity");
            // A parse failure only logs and skips the extra, so a bad commentsEntity string still
            // opens the detail page without it.
            if (!TextUtils.isEmpty(commentsEntityStr)) {
                CommentsEntity commentsEntity = null;
                try {
                    commentsEntity = new Gson().fromJson(commentsEntityStr, CommentsEntity.class);
                } catch (JsonSyntaxException e) {
                    LogManager.Companion.debug(TAG, "JsonSyntaxException");
                }
                if (commentsEntity != null) {
                    mIntent.putExtra("commentsEntity", commentsEntity);
                }
            }

            String prdId = mMap.get("prdId");
            if (!TextUtils.isEmpty(prdId)) {
                mIntent.putExtra("prdId", prdId);
            }

            String rmsid = mMap.get("rmsid");
            if (!TextUtils.isEmpty(rmsid)) {
                mIntent.putExtra("rmsid", rmsid);
            }

            String skuCode = mMap.get("skuCode");
            if (!TextUtils.isEmpty(skuCode)) {
                mIntent.putExtra("skuCode", skuCode);
            }

            mContext.startActivity(mIntent);

            // Set only after startActivity returns; a RuntimeException logs and leaves the
            // response null, while any other exception gives a false response.
            response = new VMRouteResponse(true);

        } catch (RuntimeException e) {
            LogManager.Companion.error(TAG, "toComment RuntimeException:");
        } catch (Exception e) {
            response = new VMRouteResponse(false);
        }
        return response;
    }

    /**
     * 弹出优惠券页面
     *
     * @param mContext
     * @param params   入参
     * @return
     */
    @Override
    @ComponentMethod(snapshot = "couponlist")
    public VMRouteResponse toCouponList(Context mContext, Map<String, String> params) {
        LogManager.Companion.info(TAG, "toCouponList");
        // Params are ignored; the coupon URL always comes from URLConstants and is opened in the
        // common single-page H5 route.
        VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
        postcard.withString("url", URLConstants.getCouponUrl());
        VMRouter.navigation(mContext, postcard);
        return new VMRouteResponse(true);
    }

    /**
     * 跳转至图库页面
     *
     * @param mContext
     * @param params   跳转参数
     * @return
     */
    @Override
    @ComponentMethod(snapshot = "gallery")
    public VMRouteResponse toGallery(Context mContext, Map<String, String> params) {
        LogManager.Companion.info(TAG, "toGallery");
        VMRouteResponse response = null;
        // Returns null, not a false response, when ViewUtils3 reports the context's simple class
        // name as a splash or ads activity; a null context skips this check.
        if (mContext != null && ViewUtils3.isSplashOrAdsActivity(mContext.getClass().getSimpleName())) {
            return null;
        }
        try {
            Intent mIntent = new Intent(mContext, GalleryActivity.class);

            // putParam can throw from Gson or Integer.parseInt; those are RuntimeExceptions, so
            // they land in the RuntimeException catch and the method returns null.
            putParam(params, mIntent);

            mContext.startActivity(mIntent);

            response = new VMRouteResponse(true);

        } catch (RuntimeException e) {
            LogManager.Companion.error(TAG, "toGallery RuntimeException:");
        } catch (Exception e) {
            response = new VMRouteResponse(false);
        }
        return response;
    }


    /**
     * 跳转至导览场景页面
     *
     * @param context
     * @param params  跳转参数
     * @return
     */
    @Override
    @ComponentMethod(snapshot = "vr")
    public VMRouteResponse toGuiderScene(Context context, Map<String, String> params) {
        LogManager.Companion.info(TAG, "toGuiderScene");
        // Looks up the VR component by route path and delegates to it; any other component type,
        // or none, yields a false response.
        IComponent component = VMRouter.navigation("/component_vr/vr");
        if (component instanceof IComponentVr) {
            return ((IComponentVr) component).toGuiderScene(context, params);
        } else {
            LogManager.Companion.debug(TAG, "toGuiderScene component invalid ");
            return new VMRouteResponse(false);
        }
    }

    /**
     * Opens the match-style page after parsing the DIY package response and basic product info
     * from JSON. Empty or literal "null" inputs, parse failures, a null package list or a null
     * display product each log and return without navigating. The selected SKU is optional:
     * optSelectedSkuId yields "" when it is absent or malformed.
     */
    @Override
    @ComponentMethod(snapshot = "matchstyle")
    public void toNativeMatchStyle(final Context context, String strDIYPackageResp, String strBasicInfo, String strSelectedSkuInfo) {

        if (isEmpty(strDIYPackageResp) || isEmpty(strBasicInfo)) {
            LogManager.Companion.error(TAG, "strDIYPackageResp == null || strBasicInfo == null");
            return;
        }

        QuerySbomDIYPackageResp packageResp = null;
        try {
            packageResp = new Gson().fromJson(strDIYPackageResp, QuerySbomDIYPackageResp.class);
        } catch (JsonSyntaxException e) {
            LogManager.Companion.error(TAG, "packageResp parse exception:");
        }

        if (packageResp == null) {
            LogManager.Companion.error(TAG, "packageResp == null");
            return;
        }
        if (packageResp.getPackageInfos() == null) {
            LogManager.Companion.error(TAG, "packageInfos  == null");
            return;
        }

        //解析baseEntity
        ProductInfoBaseEntity baseEntity = null;
        try {
            baseEntity = new Gson().fromJson(strBasicInfo, ProductInfoBaseEntity.class);
        } catch (JsonSyntaxException e) {
            LogManager.Companion.error(TAG, "baseEntity parse exception:");
        }

        if (baseEntity == null) {
            LogManager.Companion.error(TAG, "baseEntity == null");
            return;
        }
        if (baseEntity.getDisplayPrdVo() == null) {
            LogManager.Companion.error(TAG, "displayPrdVo == null");
            return;
        }

        ProductBasicInfoLogic productBasicInfoLogic = new ProductBasicInfoLogic();

        // Only the SKU id is taken from the selected SKU JSON; the rest of that object is not used
        // here.
        String selectedSkuId = optSelectedSkuId(strSelectedSkuInfo);

        productBasicInfoLogic.setBasicInfo(baseEntity.getDisplayPrdVo(), selectedSkuId);

         VMPostcard mMatchStylePostCard = new VMPostcard("/product/matchstyle");
        mMatchStylePostCard.withBoolean("isInside", true);

        // Package response and basic-info logic are handed over through static setters rather than
        // intent extras; both are stored before navigation so the target page can find them when
        // it opens.
        PrdToMatchTmpData.setSbomDIYPackageInfo(packageResp);

        mMatchStylePostCard.enterAnim = R.anim.enter_show;
        mMatchStylePostCard.exitAnim = R.anim.enter_dimiss;

        PrdToMatchTmpData.setProductBasicInfoLogic(productBasicInfoLogic);

        // Navigation happens last, after the enter and exit animations and the isInside flag are
        // set on the postcard.
        VMRouter.navigation(context, mMatchStylePostCard);


    }

    /**
     * 跳转至商品评论列表页
     *
     * @param context
     * @param params  跳转参数
     * @return
     */
    @Override
    @ComponentMethod(snapshot = "productcomment")
    public VMRouteResponse toProductComment(final Context context, Map<String, String> params) {
        LogManager.Companion.info(TAG, "toProductComment");

        VMRouteResponse response = null;
        // Same guard as toGallery: a splash or ads context gets null and nothing is launched.
        if (context != null && ViewUtils3.isSplashOrAdsActivity(context.getClass().getSimpleName())) {
            return null;
        }
        try {
            Intent intent = new Intent(context, ProductCommentActivity.class);

            // The comment page receives a ProductBasicInfoLogic built from an empty
            // ProductBasicInfoEntity and an empty SkuInfo, which are then filled with only the ids
            // from params.
            ProductBasicInfoLogic productBasicInfoLogic = new ProductBasicInfoLogic();
            ProductBasicInfoEntity displayPrdVo = new ProductBasicInfoEntity();
            SkuInfo selectedSkuInfo = new SkuInfo();
            productBasicInfoLogic.initSelectedSkuInfo(selectedSkuInfo);
            productBasicInfoLogic.setBasicInfo(displayPrdVo);

            String sbomCode = params.get("sbomCode");
            String prdId = params.get("prdId");
            String gbomCode = params.get("gbomCode");
            String extraType = params.get("extraType");

            // The same prdId is written to both the display product and the selected SKU; missing
            // params leave those fields null.
            displayPrdVo.setDisPrdId(prdId);
            selectedSkuInfo.setSbomCode(sbomCode);
            selectedSkuInfo.setDisPrdId(prdId);
            selectedSkuInfo.setGbomCode(gbomCode);

            intent.putExtra("prdInfo", productBasicInfoLogic);
            intent.putExtra("extraType", extraType);
            context.startActivity(intent);

            response = new VMRouteResponse(true);

        } catch (RuntimeException e) {
            LogManager.Companion.error(TAG, "toProductComment RuntimeException:");
        } catch (Exception e) {
            response = new VMRouteResponse(false);
        }

        return response;
    }

    /**
     * Both branches store cid and wi before routing, so attribution is saved whether the product
     * is a car or not; PageUtils decides which branch applies.
     */
    @Override
    @ComponentMethod(snapshot = "detail")
    public VMRouteResponse toProductDetail(final Context mContext, final Map<String, String> mMap) {
        if (PageUtils.isCarProduct(mContext, mMap)) {
            saveCidAndWi(mContext, mMap);
            LogManager.Companion.info(TAG, "toProductDetail toRnCarDetail");
            return toRnCarDetail(mContext, mMap);
        } else {
            saveCidAndWi(mContext, mMap);
            return toRnComDetail(mContext, mMap);
        }
    }

    @Override
    @ComponentMethod(snapshot = "cardetail")
    public VMRouteResponse toRnCarDetail(Context mContext, Map<String, String> mMap) {
        LogManager.Companion.info(TAG, "toRnCarDetail");
        // The H5 car page is chosen only when prdId is non-empty and CarDetailConfigManager lists
        // it; init() is where that manager is initialised.
        if (mMap != null && !CommonUtils2.isStringEmpty(mMap.get("prdId"))
                && CarDetailConfigManager.getInstance().isCarDetailToH5(mMap.get("prdId"))) {
            Intent mIntent = new Intent(mContext, RnH5CarDetailActivity.class);
            // All map entries are appended as query parameters to the car detail page under the
            // WAP base URL.
            mIntent.putExtra("url", UriUtils.appendQueryParams(EnvConstants.getWapBaseUrl() + "product/cardetail/index.html", mMap));
            mContext.startActivity(mIntent);
            return new VMRouteResponse(true);
        }
        // Otherwise opens the native car detail activity with preview off and every map entry
        // copied as an extra.
        return toPrdOrCarDetailActivity(mContext, mMap, false, true);
    }

    /**
     * Car detail in preview mode: same activity as toRnCarPreviewDetail's non-preview sibling,
     * with the "preview" extra added.
     */
    @Override
    @ComponentMethod(snapshot = "carpreview")
    public VMRouteResponse toRnCarPreviewDetail(Context mContext, Map<String, String> mMap) {
        LogManager.Companion.info(TAG, "toRnCarPreviewDetail");
        return toPrdOrCarDetailActivity(mContext, mMap, true, true);
    }

    @Override
    @ComponentMethod(snapshot = "comdetail")
    public VMRouteResponse toRnComDetail(Context mContext, Map<String, String> mMap) {
        LogManager.Companion.info(TAG, "toRnComDetail");
        // A request whose initialRouteName is "CommentsList" opens the comment list instead and
        // reports true regardless of what toProductComment returned.
        if(toRnPrdComment(mContext,mMap)){
            return new VMRouteResponse(true);
        }
        return toPrdOrCarDetailActivity(mContext, mMap, false, false);
    }

    /**
     * Common product detail in preview mode, using RnProductDetailActivity with "preview" set to
     * true.
     */
    @Override
    @ComponentMethod(snapshot = "preview")
    public VMRouteResponse toRnComPreviewDetail(Context mContext, Map<String, String> mMap) {
        LogManager.Companion.info(TAG, "toRnComPreviewDetail");
        return toPrdOrCarDetailActivity(mContext, mMap, true, false);
    }


    @Override
    public void init(Context context) {

    }

    /**
     * 跳转至场景化模块WEB页面实现方法
     *
     * @param context
     * @param params  跳转参数
     * @return
     */
    @Override
    @ComponentMethod(snapshot = "scene")
    public VMRouteResponse toScenePage(Context context, Map<String, String> params) {
        LogManager.Companion.info(TAG, "toScenePage");
        // Always reports true; null param values are put as null extras, and sceneAppUrl is stored
        // under the key "arURL_".
        VMRouteResponse response = new VMRouteResponse(true);
        Intent mIntent = new Intent(context, SceneWebActivity.class);
        mIntent.putExtra("prdId", params.get("prdId"));
        mIntent.putExtra("skuCode", params.get("skuCode"));
        mIntent.putExtra("arURL_", params.get("sceneAppUrl"));
        mIntent.putExtra("imageUrls", params.get("imageUrls"));
        context.startActivity(mIntent);
        return response;
    }

    /**
     * 跳转至拼团详情
     *
     * @param mContext
     * @param params   跳转参数
     * @return
     */
    @Override
    @ComponentMethod(snapshot = "teambuy")
    public VMRouteResponse toTeamBuy(Context mContext, Map<String, String> params) {
        LogManager.Companion.info(TAG, "toTeamBuy");

        VMRouteResponse response = null;
        try {
            String url = params.get("url");
            Intent mIntent = new Intent(mContext, TeamBuyDetailActivity.class);
            // The url extra is added only when present, so the team-buy page may open without one.
            if (!TextUtils.isEmpty(url)) {
                mIntent.putExtra("url", url);
            }
            mContext.startActivity(mIntent);
            response = new VMRouteResponse(true);
        } catch (RuntimeException e) {
            LogManager.Companion.error(TAG, "toTeamBuy RuntimeException:");
        } catch (Exception e) {
            response = new VMRouteResponse(false);
        }
        return response;
    }


    /**
     * Treats null or empty text, as judged by CommonUtils2, and the literal "null" in any case as
     * empty; for example "NULL" gives true and " x" gives false.
     */
    private boolean isEmpty(String value) {
        boolean reult = false;
        if (CommonUtils2.isStringEmpty(value)) {
            reult = true;
        }
        if ("null".equalsIgnoreCase(value)) {
            reult = true;
        }
        return reult;
    }

    /**
     * Returns the skuId from the selected SKU JSON, or "" when the input is empty, literal "null",
     * or malformed.
     */
    private String optSelectedSkuId(String strSelectedSkuInfo) {
        if (isEmpty(strSelectedSkuInfo)) {
            return "";
        }
        try {
            return new Gson().fromJson(strSelectedSkuInfo, SkuInfo.class).getSkuId();
        } catch (JsonSyntaxException e) {
            LogManager.Companion.error(TAG, "strSelectedSkuInfo parse exception:");
            return "";
        }
    }

    /**
     * Builds the gallery intent for the JSON-based toGallery from the parsed bean; unlike
     * putParam, it reads device state to fill the layout extras.
     */
    private Intent manageGalleryIntent(Context context, RnToGalleryBean rnToGalleryBean) {
        Intent galleryIntent = new Intent(context, GalleryActivity.class);
        galleryIntent.putExtra("image_arrays", rnToGalleryBean.getImageArrays());
        // Video info is attached only when it has a non-empty path, so a bean with an empty video
        // path opens images only.
        if (rnToGalleryBean.getVideoInfo() != null
                && !TextUtils.isEmpty(rnToGalleryBean.getVideoInfo().getVideoPath())) {
            galleryIntent.putExtra("videoinfo", rnToGalleryBean.getVideoInfo());
        }
        // isFromLand is derived from the device here rather than read from the caller: true only
        // on a tablet in landscape.
        if (DeviceUtils.isTablet(context) && DeviceUtils.isLandscape(context)) {
            galleryIntent.putExtra("isFromLand", true);
        }
        // Orientation is read by casting the context to Activity on landscape pads and large
        // screens, when the context is an Activity.
        if (context instanceof Activity && ((DeviceUtils.isTablet(context) && DeviceUtils.isLandscape(context))
                || DeviceUtils.isLargeScreen(context))) {
            galleryIntent.putExtra("videoinfo_orientation ",
                    ((Activity) context).getRequestedOrientation());
        }
        if (DeviceUtils.isLargeScreen(context)) {
            galleryIntent.putExtra("click_play", rnToGalleryBean.isClickPlay());
        }
        // Index, video position, state and mute are always copied; isFromProduct is fixed to false
        // for this JSON entry point.
        galleryIntent.putExtra("index", rnToGalleryBean.getIndex());
        galleryIntent.putExtra("videoinfo_position", rnToGalleryBean.getVideoInfoPosition());
        galleryIntent.putExtra("videoinfo_state", rnToGalleryBean.getVideoInfoState());
        galleryIntent.putExtra("isFromProduct", false);
        galleryIntent.putExtra("isRnMute", rnToGalleryBean.isRnMute());
        return galleryIntent;
    }

    /**
     * Initialises the car detail config that toRnCarDetail consults to choose the H5 page.
     */
    @Override
    public void init() {
        CarDetailConfigManager.getInstance().init();
    }


    @Override
    public void toGallery(Context context, String jsonStr) {
        // Repeated taps within 600 ms are dropped before any parsing; the second argument is
        // passed through as BaseUtils expects it.
        if (BaseUtils.isFastClick(600L, 16)) {
            return;
        }
        if (TextUtils.isEmpty(jsonStr)) {
            LogManager.Companion.info(TAG, "gallery json is empty");
            return;
        }
        // Empty or non-JSON input only logs and returns, so no gallery opens and the caller gets
        // no signal.
        if (!JsStringUtils.isJson(jsonStr)) {
            LogManager.Companion.error(TAG, "gallery入参非json数据");
            return;
        }
        try {
            RnToGalleryBean rnToGalleryBean = new Gson().fromJson(jsonStr, RnToGalleryBean.class);
            Intent galleryIntent = manageGalleryIntent(context, rnToGalleryBean);
            // The gallery starts only from an Activity, using startActivityForResult with request
            // code 234; any other context type builds the intent but launches nothing.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(galleryIntent, 234);
            }

        } catch (JsonSyntaxException | ActivityNotFoundException e) {
            // Only parse errors and a missing target activity are caught here; other runtime
            // errors from building the intent propagate.
            LogManager.Companion.debug(TAG, "JsonSyntaxException or ActivityNotFoundException");
        }
    }

    /**
     * Shared launcher for the four detail routes: isCarFlag selects RnCarDetailActivity or
     * RnProductDetailActivity and isPreviewFlag adds "preview"=true. It always returns a true
     * response once startActivity returns.
     */
    private VMRouteResponse toPrdOrCarDetailActivity(Context mContext, Map<String, String> mMap, boolean isPreviewFlag, boolean isCarFlag) {
        VMRouteResponse response = new VMRouteResponse(true);
        Class c = isCarFlag ? RnCarDetailActivity.class : RnProductDetailActivity.class;
        Intent mIntent = new Intent(mContext, c);
        // Every map entry is copied as a string extra, so the detail page receives the route
        // parameters unchanged.
        setIntentParams(mIntent, mMap);
        if (isPreviewFlag) {
            mIntent.putExtra("preview", true);
        }
        mContext.startActivity(mIntent);

        return response;
    }

    /**
     * Returns true only when params name "CommentsList" as the initial route, after starting the
     * comment list; a null map or any other route gives false.
     */
    private boolean toRnPrdComment(Context context, Map<String, String> params) {
        if(params==null){
            return false;
        }
        String initialRouteName=params.get(PARAM_RN_INITIAL_NAME);
        if(TextUtils.equals("CommentsList",initialRouteName)){
            toProductComment(context,params);
            return true;
        }
        return false;
    }


    /**
     * Copies each entry as a string extra; a null or empty map adds nothing, and a null value is
     * stored as a null extra.
     */
    private void setIntentParams(Intent mIntent, Map<String, String> mMap) {
        if (mMap == null || mMap.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, String>> mIterator = mMap.entrySet().iterator();
        while (mIterator.hasNext()) {
            Map.Entry<String, String> mEntry = mIterator.next();
            mIntent.putExtra(mEntry.getKey(), mEntry.getValue());
        }
    }


    /**
     * Converts string params into typed gallery extras, parsing JSON lists and objects, booleans
     * and ints; any missing or empty key is skipped.
     */
    private static void putParam(Map<String, String> params, Intent mIntent) {
        String imageArraysStr = params.get("image_arrays");
        if (!TextUtils.isEmpty(imageArraysStr)) {
            Gson gson = new Gson();
            // Parse errors here are not caught locally and propagate to toGallery's
            // RuntimeException handler; an empty list adds no extra.
            ArrayList<String> imageArrays = gson.fromJson(imageArraysStr,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            if (!BaseUtils.isListEmpty(imageArrays)) {
                mIntent.putExtra("image_arrays", imageArrays);
            }
        }

        // A malformed video JSON is logged and skipped, unlike image_arrays above.
        String videoInfoStr = params.get("videoinfo");
        if (!TextUtils.isEmpty(videoInfoStr)) {
            PrdVideoInfo videoInfo = null;
            try {
                Gson gson = new Gson();
                videoInfo = gson.fromJson(videoInfoStr, PrdVideoInfo.class);
            } catch (JsonSyntaxException e) {
                LogManager.Companion.debug(TAG, "JsonSyntaxException");
            }
            if (videoInfo != null) {
                mIntent.putExtra("videoinfo", videoInfo);
            }
        }

        String isFromLandStr = params.get("isFromLand");

        if (!TextUtils.isEmpty(isFromLandStr)) {
            mIntent.putExtra("isFromLand", Boolean.parseBoolean(isFromLandStr));
        }

        String clickPlayStr = params.get("click_play");

        if (!TextUtils.isEmpty(clickPlayStr)) {
            mIntent.putExtra("click_play", Boolean.parseBoolean(clickPlayStr));
        }

        String indexStr = params.get("index");

        if (!TextUtils.isEmpty(indexStr)) {
            // Integer.parseInt throws on non-numeric text such as "1.5", which also ends in
            // toGallery's RuntimeException handler.
            mIntent.putExtra("index", Integer.parseInt(indexStr));
        }

        // This key ends with a space, the same spelling manageGalleryIntent writes, so both paths
        // must keep it identical.
        String videoInfoOrientationStr = params.get("videoinfo_orientation ");

        if (!TextUtils.isEmpty(videoInfoOrientationStr)) {
            mIntent.putExtra("videoinfo_orientation ", Integer.parseInt(videoInfoOrientationStr));
        }

        String videoInfoPositionStr = params.get("videoinfo_position");

        if (!TextUtils.isEmpty(videoInfoPositionStr)) {
            mIntent.putExtra("videoinfo_position", Integer.parseInt(videoInfoPositionStr));
        }

        String videoInfoStateStr = params.get("videoinfo_state");

        if (!TextUtils.isEmpty(videoInfoStateStr)) {
            mIntent.putExtra("videoinfo_state", Integer.parseInt(videoInfoStateStr));
        }
        // Passed through as the raw string, not parsed, under the same key spelling it was read
        // with.
        String galleryPicRatioStr = params.get("galleyPicRatio");
        if (!TextUtils.isEmpty(galleryPicRatioStr)) {
            mIntent.putExtra("galleyPicRatio", galleryPicRatioStr);
        }
    }

    /**
     * Only runs for a non-null map; absent or empty cid and wi are passed as null, and note the
     * order given to BaseUtils is wi before cid.
     */
    private void saveCidAndWi(Context context, Map<String, String> mMap) {
        if (mMap != null) {
            String cid = null;
            String wi = null;
            if (BaseUtils.isNotEmpty(mMap.get("cid"))) {
                cid = mMap.get("cid");
            }
            if (BaseUtils.isNotEmpty(mMap.get("wi"))) {
                wi = mMap.get("wi");
            }
            // Called even when both values are null, so BaseUtils receives a save request on every
            // detail route.
            BaseUtils.saveCidAndWi(context, wi, cid);
        }
    }
}
