/*
 * Shows a popup in which the user picks a province, then a city, then a district from a grid, with
 * a row of hot cities as a shortcut to a city. setParams runs init, which builds the window and
 * asks the query manager for the hot cities and the top-level province list. Each answer comes
 * back through onSuccess, which routes it to onEventHotCity or onEventAreaMcpData; these replace
 * the cached list for that level and swap in a new AreaAdapter. Grid taps in mOnItemClickListener
 * record the choice and request the next level, and the three tab layouts let the user step back
 * through chooseProvince, chooseCity and chooseDistrict. All of them share showType, the three
 * select fields and the three cached lists, and picking a district stores the result, posts a
 * ChosenDistrict event and closes the window.
 */
package com.jallevio.client.address.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.AreaMcpData;
import com.huawei.jallevio.data.bean.ChosenDistrict;
import com.huawei.jallevio.data.bean.HotCitiesResp;
import com.huawei.jallevio.data.bean.RegionRelVO;
import com.huawei.jallevio.data.bean.RegionVO;
import com.jallevio.client.address.R;
import com.jallevio.client.address.manager.AddressManager;
import com.jallevio.client.address.utils.AnimationUtils;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.RequestCallback;
import unnamed.AreaQueryManager;
import unnamed.AreaAdapter;
import unnamed.AppGlobals;
import unnamed.ActivityDialogListener;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Acts as its own RequestCallback for every query it issues, and as the click listener for the
 * three tab layouts.
 */
public class AreaChosenPopWindow implements RequestCallback, View.OnClickListener {
    /**
     * The AREA_* values are only used for showType; they differ from the request type codes 9, 10
     * and 11 passed to the query manager.
     */
    private static final int AREA_CITY = 1;

    // 用于判断哪个地址选项被选中的类型标记
    private static final int AREA_DISTRICT = 2;

    private static final int AREA_PROVINCE = 0;

    /**
     * Passed with 17 to CommonUtils2.isFastClick in onClick; when that call returns true the tab
     * click is dropped.
     */
    private static final long INTERVAL_TIME = 500L;

    // 弹窗高度占屏幕高度的比例
    private static final double PERCENT_OF_HEIGHT = 0.7F;

    /**
     * Told through mActivityDialogOnDismissListener(true, null) each time the window is shown.
     */
    private ActivityDialogListener activityDialogShowChangeListener;

    // 区域选择PopupWindow
    private PopupWindow areaChosenPopWindow;

    // 区域列表视图
    private GridView areaList;

    // 城市选择布局
    private RelativeLayout cityLayout;

    // 城市选择下面的分隔符View
    private View cityLine;

    /**
     * The hot city tapped last, compared by reference so a second tap on the same view does
     * nothing. updateHotCities sets it back to null whenever a province or city is picked in the
     * grid.
     */
    private RegionRelVO currentRelVO;

    // 区县选择布局
    private RelativeLayout districtLayout;

    // 区县选择下面的分隔符View
    private View districtLine;

    // 区县选择文本
    private TextView districtText;

    // 隐藏动画
    private TranslateAnimation hideTranslationAnimation;

    // 热点城市列表
    private List<RegionRelVO> hotCities;

    // 热点城市容器布局
    private LinearLayout hotCityContainerLayout;

    // 热点城市列表布局
    private AutoWrapLinearLayout hotCityLayout;

    // 热点城市布局
    private LinearLayout hotCityView;

    // 市区域列表
    private List<RegionVO> mCityAreaInfos;

    // 上下文对象
    private Context mContext;

    // 区县区域列表
    private List<RegionVO> mDistrictAreaInfos;

    /**
     * Issues every hot-city and region query. setParams passes AddressManager.getInstance(); only
     * init checks it for null.
     */
    private AreaQueryManager mManager;

    // 区域列表适配器
    private AreaAdapter myAreaAdapter;

    // 城市选择文本
    private TextView myCityText;

    // pop界面的主视图
    private View popMainView;

    /**
     * Loading overlay, shown before each query and hidden when a region answer or a failure
     * arrives.
     */
    private RelativeLayout progressBar;

    // 省份区域列表
    private List<RegionVO> mProvinceAreaInfos;

    // 选中元素的省份文字框的对象
    private TextView provinceArea;

    // 省份选择布局
    private RelativeLayout provinceLayout;

    // 省份选择文本
    private TextView provinceText;

    // 省份选择下面的分隔符View
    private View provinceLine;

    // 选择的区县对象
    private RegionVO selectDistrict;

    // 选择的市对象
    private RegionVO selectCity;

    // 选择的省份对象
    private RegionVO selectProvince;

    // 渐显动画
    private TranslateAnimation showTranslationAnimation;

    // 当前显示的区域级别
    private int showType = AREA_PROVINCE;

    /**
     * Does nothing, but giving the overlay a click listener makes it clickable, so taps on it do
     * not reach the grid beneath while a query is running.
     */
    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Reveals the hot-city block once the show animation has finished.
     */
    private Animation.AnimationListener showAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation arg0) {

        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            hotCityView.setVisibility(View.VISIBLE);

        }
    };

    /**
     * Hides both the hot-city block and its container once the hide animation has finished.
     */
    private Animation.AnimationListener hideAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation arg0) {

        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            hotCityView.setVisibility(View.GONE);

            hotCityContainerLayout.setVisibility(View.GONE);
        }
    };

    // 区域选择窗口的关闭事件响应
    private View.OnClickListener closePopWindow = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    /**
     * 热点城市点击事件
     */
    private View.OnClickListener hotCityClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the RegionRelVO that initHotCities stored under R.id.prd_parameter; any
            // other tag gives null.
            RegionRelVO relateVO = v.getTag(R.id.prd_parameter) instanceof RegionRelVO ? (RegionRelVO) v.getTag(R.id.prd_parameter) : null;
            // 若选中的是上一次选中的城市，则不做处理
            if (relateVO == currentRelVO) {
                return;
            }

            // Recorded before the loop so the same hot city tapped again returns early above.
            currentRelVO = relateVO;
            TextView hotView;
            // Highlights the tapped view in red and resets every other hot city to the plain grey
            // style.
            int childCount = hotCityLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                hotView = (TextView) hotCityLayout.getChildAt(i);
                if (v.equals(hotView)) {
                    hotView.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                    hotView.setBackgroundResource(R.drawable.shape_hot_city_red);
                    // Emptying the cached cities means a later tap on the city tab makes
                    // chooseCity fetch the list again for the new province instead of showing the
                    // old one.
                    if (null != mCityAreaInfos) {
                        mCityAreaInfos.clear();
                    }

                    // Province and city are built straight from the hot-city record, so no
                    // province or city list request is needed before asking for its districts.
                    selectProvince = new RegionVO(currentRelVO.getProvinceId(),
                            currentRelVO.getProvinceName());
                    // 选择的市对象
                    selectCity = new RegionVO(currentRelVO.getCityId(),
                            currentRelVO.getCityName());
                    progressBar.setVisibility(View.VISIBLE);
                    // 点击热点城市，获取该城市下的区县
                    mManager.getUserAddrByName(selectCity.getId(),
                            11, AreaChosenPopWindow.this);
                    setBlackText(provinceText,
                            selectProvince.getName(), provinceLine);
                    cityLayout.setVisibility(View.VISIBLE);
                    setBlackText(myCityText, selectCity.getName(),
                            cityLine);
                    districtLayout.setVisibility(View.VISIBLE);
                    districtText.setText(R.string.choose);
                    districtText.setTextColor(mContext.getResources()
                            .getColor(R.color.bg_enable_red));
                    districtLine.setVisibility(View.VISIBLE);
                } else {
                    hotView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    hotView.setBackgroundResource(R.drawable.shape_hot_city);
                }
            }
            // Once a hot city is chosen the grid moves on to districts, so the hot-city block and
            // province title are hidden.
            hideHotCityAndProvinceTitle();
        }
    };

    /*
     * 列表项点击事件响应
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // showType picks which cached list the tapped position indexes; with -1 from
            // setBlankView no case matches and the tap is ignored.
            switch (showType) {
                case AREA_PROVINCE:
                    // Guards against a tap whose position no longer fits the list, e.g. after the
                    // list was replaced or cleared.
                    if (CommonUtils2.isListEmpty(mProvinceAreaInfos) || position >= mProvinceAreaInfos.size()) {
                        return;
                    }
                    selectProvince = mProvinceAreaInfos.get(position);
                    // 重置不属于该省份的热点城市的选中状态
                    updateHotCities(false);
                    // 设置selectId
                    myAreaAdapter.setSelectedId(selectProvince.getId());
                    myAreaAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    // Code 10 is the city level in onEventAreaMcpData; its answer replaces
                    // mCityAreaInfos and sets showType to AREA_CITY.
                    mManager.getUserAddrByName(selectProvince.getId(),
                            10, AreaChosenPopWindow.this);

                    // Province tab now shows the chosen name, while the city tab becomes the
                    // active red "choose" tab.
                    setBlackText(provinceText, selectProvince.getName(), provinceLine);

                    cityLayout.setVisibility(View.VISIBLE);
                    myCityText.setText(R.string.choose);
                    myCityText.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                    cityLine.setVisibility(View.VISIBLE);

                    // District tab stays hidden until a city has been picked.
                    districtLayout.setVisibility(View.GONE);
                    break;
                case AREA_CITY:
                    if (CommonUtils2.isListEmpty(mCityAreaInfos) || position >= mCityAreaInfos.size()) {
                        return;
                    }
                    selectCity = mCityAreaInfos.get(position);
                    // 更新热点城市的选中状态
                    updateHotCities(true);
                    // 设置selectId
                    myAreaAdapter.setSelectedId(selectCity.getId());
                    myAreaAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    // Requests the districts of the picked city with the same code 11 used by the
                    // hot-city path.
                    mManager.getUserAddrByName(selectCity.getId(),
                            11, AreaChosenPopWindow.this);
                    setBlackText(myCityText, selectCity.getName(), cityLine);
                    districtLayout.setVisibility(View.VISIBLE);
                    districtText.setText(R.string.choose);
                    districtText.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                    districtLine.setVisibility(View.VISIBLE);
                    break;
                case AREA_DISTRICT:
                    if (CommonUtils2.isListEmpty(mDistrictAreaInfos) || position >= mDistrictAreaInfos.size()) {
                        return;
                    }
                    // Choosing a district ends the flow; it reads selectProvince and selectCity,
                    // which the province, city or hot-city path has set before.
                    selectDistrict = mDistrictAreaInfos.get(position);
                    // 设置selectId
                    myAreaAdapter.setSelectedId(selectDistrict.getId());
                    districtText.setText(selectDistrict.getName());
                    myAreaAdapter.notifyDataSetChanged();
                    String districtName = selectDistrict.getName();
                    // Ids are joined with "|", so province 1, city 2 and district 3 are stored as
                    // "1|2|3"; the names are joined the same way below.
                    SharedPerformanceManager.getInstance(mContext).putEncryptedString("selectedAddress", selectProvince.getId()
                            + "|" + selectCity.getId() + "|" +
                            selectDistrict.getId());
                    SharedPerformanceManager.getInstance(mContext).putEncryptedString("selectedAddressName", selectProvince.getName()
                            + "|" + selectCity.getName() + "|" +
                            districtName);
                    // Subscribers on the default EventBus receive the district id and the three
                    // names, then the window closes.
                    EventBus.getDefault().post(new ChosenDistrict(selectDistrict.getId(), selectProvince.getName(),
                            selectCity.getName(), districtName));
                    dismiss();
                    // Returns rather than breaks so the hot-city hide animation is not started on
                    // a window that is closing.
                    return;
                default:
                    return;
            }
            // Reached only after a province or city pick, which both move away from the province
            // level.
            hideHotCityAndProvinceTitle();
        }
    };

    /**
     * Returns to the city level. showType is set first because resetBlackStyle colors the tabs
     * from it.
     */
    private void chooseCity() {
        showType = AREA_CITY;
        resetBlackStyle();
        // An empty cache (cleared by a hot-city tap or setBlankView) triggers a fresh code 10
        // request for selectProvince; otherwise the cached cities are shown again with the
        // previous choice still marked.
        if (CommonUtils2.isListEmpty(mCityAreaInfos)) {
            progressBar.setVisibility(View.VISIBLE);
            mManager.getUserAddrByName(selectProvince.getId(),
                    10, this);
        } else {
            myAreaAdapter = new AreaAdapter(mContext, mCityAreaInfos);
            if (null != selectCity) {
                myAreaAdapter.setSelectedId(selectCity.getId());
            }
            areaList.setAdapter(myAreaAdapter);
        }

        // 选择市级时隐藏掉热点城市
        hideHotCityAndProvinceTitle();
    }

    /**
     * Returns to the district level the same way, asking for selectCity's districts with code 11
     * when none are cached.
     */
    private void chooseDistrict() {
        showType = AREA_DISTRICT;
        resetBlackStyle();
        if (CommonUtils2.isListEmpty(mDistrictAreaInfos)) {
            progressBar.setVisibility(View.VISIBLE);
            mManager.getUserAddrByName(selectCity.getId(),
                    11, this);
        } else {
            myAreaAdapter = new AreaAdapter(mContext, mDistrictAreaInfos);
            if (null != selectDistrict) {
                myAreaAdapter.setSelectedId(selectDistrict.getId());
            }
            areaList.setAdapter(myAreaAdapter);
        }

        // 选择区县时隐藏掉热点城市
        hideHotCityAndProvinceTitle();
    }

    /**
     * Returns to the province level; an empty cache repeats init's first request, parent 0L with
     * code 9.
     */
    private void chooseProvince() {
        showType = AREA_PROVINCE;
        resetBlackStyle();
        if (CommonUtils2.isListEmpty(mProvinceAreaInfos)) {
            progressBar.setVisibility(View.VISIBLE);
            mManager.getUserAddrByName(0L, 9,
                    this);
        } else {
            myAreaAdapter = new AreaAdapter(mContext, mProvinceAreaInfos);
            if (null != selectProvince) {
                myAreaAdapter.setSelectedId(selectProvince.getId());
            }
            areaList.setAdapter(myAreaAdapter);
        }
        // 选择省份时显示热点城市
        showHotCityAndProvinceTitle();
    }

    /**
     * Fits as many 114 dp columns as the available width allows and sizes the grid to exactly that
     * many. With a status bar type of 1 the available width is the screen height minus 16 dp.
     */
    private void doGridView() {
        int maxWindow = StatusBarUtils.getStatusBarType(mContext) == 1
                ? CommonUtils2.getScreenHeight(mContext) - CommonUtils2.dp2px(mContext, 16)
                : BaseUtils.getWindowWidth(mContext);
        int everyWidth = CommonUtils2.dp2px(mContext, 114);
        // Integer division drops the remainder: 1080 px at density 3 gives 1080 / 342 = 3 columns
        // and a grid 1026 px wide.
        int columnNum = maxWindow / everyWidth;
        int gridWidth = everyWidth * columnNum;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        areaList.setLayoutParams(params);
        areaList.setNumColumns(columnNum);
    }

    /**
     * Starts the hide animation, whose listener hides the block and its container when it ends;
     * the delayed task hides the province title and container after 150 ms.
     */
    private void hideHotCityAndProvinceTitle() {
        hotCityView.startAnimation(hideTranslationAnimation);
        hotCityView.postDelayed(new Runnable() {
            @Override
            public void run() {
                provinceArea.setVisibility(View.GONE);
                hotCityContainerLayout.setVisibility(View.GONE);
            }
        }, 150);
    }

    /**
     * Builds the window and its views, sets the listeners and sends the first two queries; each
     * call creates a new PopupWindow.
     */
    private void init(Context context, boolean isSupportChosenArea, AreaQueryManager areaQueryManager,
                      PopupWindow.OnDismissListener onDismissListener,
                      ActivityDialogListener shownChange) {
        mContext = context;
        activityDialogShowChangeListener = shownChange;
        // Screen type 2 is handled as a tablet: narrower window and wider side paddings below.
        int deviceType = AppGlobals.getScreenType();
        boolean isPad = 2 == deviceType;
        popMainView = LayoutInflater.from(context).inflate(
                R.layout.product_area_choose, null);
        // On a tablet the width is screen width minus 16 dp; otherwise -1, the MATCH_PARENT value.
        areaChosenPopWindow = new PopupWindow(popMainView, isPad ? (BaseUtils.getScreenWidth() - CommonUtils2.dp2px(context, 16)) : -1,
                (int) (BaseUtils.getWindowHeight(context) * PERCENT_OF_HEIGHT));
        mManager = areaQueryManager;
        ImageView imageView = (ImageView) popMainView.findViewById(R.id.pop_area_close);
        imageView.setOnClickListener(closePopWindow);

        RelativeLayout tipLayout = (RelativeLayout) popMainView.findViewById(R.id.tip_layout);
        // The tip bar appears only when the caller passes isSupportChosenArea.
        tipLayout.setVisibility(isSupportChosenArea ? View.VISIBLE : View.GONE);

        hotCityContainerLayout = (LinearLayout) popMainView.findViewById(R.id.hot_container_layout);
        //热点城市布局
        hotCityView = (LinearLayout) popMainView.findViewById(R.id.hot_layout);
        hotCityLayout = (AutoWrapLinearLayout) popMainView.findViewById(R.id.hot_cities);
        provinceArea = (TextView) popMainView.findViewById(R.id.id_province_area);
        provinceLayout = (RelativeLayout) popMainView.findViewById(R.id.province_layout);
        provinceText = (TextView) popMainView.findViewById(R.id.province_txt);
        provinceLine = popMainView.findViewById(R.id.province_line);
        cityLayout = (RelativeLayout) popMainView.findViewById(R.id.city_layout);
        myCityText = (TextView) popMainView.findViewById(R.id.city_txt);
        cityLine = popMainView.findViewById(R.id.city_line);
        districtLayout = (RelativeLayout) popMainView.findViewById(R.id.district_layout);
        districtText = (TextView) popMainView.findViewById(R.id.district_txt);
        districtLine = popMainView.findViewById(R.id.district_line);

        provinceLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        districtLayout.setOnClickListener(this);
        //列表视图
        areaList = (GridView) popMainView.findViewById(R.id.address_select_list);
        // 顶部标题栏
        RelativeLayout topLayout = (RelativeLayout) popMainView.findViewById(R.id.top_tool);
        View chooseLayout = popMainView.findViewById(R.id.line);
        final TextView hotTitle = (TextView) popMainView.findViewById(R.id.hot_title);
        // Animations must exist before the hot-city block is shown or hidden by later calls.
        initAnimation();

        doGridView();

        areaList.setOnItemClickListener(mOnItemClickListener);
        areaChosenPopWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // An empty ColorDrawable background, together with outside touch and focus, lets touches
        // outside the window close it.
        areaChosenPopWindow.setBackgroundDrawable(new ColorDrawable());
        areaChosenPopWindow.setOutsideTouchable(true);
        areaChosenPopWindow.setFocusable(true);
        if (null != onDismissListener) {
            areaChosenPopWindow.setOnDismissListener(onDismissListener);
        }
        progressBar = (RelativeLayout) popMainView.findViewById(R.id.area_loading);
        progressBar.setOnClickListener(backClick);

        // The overlay stays visible until an answer arrives; with a null manager no query is sent.
        progressBar.setVisibility(View.VISIBLE);
        if (null != areaQueryManager) {
            // Both answers come back through onSuccess: the hot cities first requested here, then
            // the province list, requested with parent 0L and code 9.
            areaQueryManager.getHotCities(this);
            areaQueryManager.getUserAddrByName(0L,
                    9,
                    this);
        }
        // Tablet layouts get wider horizontal paddings on the header, tabs, hot-city list and
        // grid.
        if (isPad) {
            ViewUtils.setViewPaddingsCompat(topLayout, CommonUtils2.dp2px(mContext, 24), 0, CommonUtils2.dp2px(mContext, 8), 0);
            ViewUtils.setViewPaddingsCompat(chooseLayout, CommonUtils2.dp2px(mContext, 24), 0, CommonUtils2.dp2px(mContext, 24), 0);
            ViewUtils.setViewPaddingsCompat(hotTitle, CommonUtils2.dp2px(mContext, 24), 0, 0, 0);
            ViewUtils.setViewPaddingsCompat(hotCityLayout, CommonUtils2.dp2px(mContext, 20), CommonUtils2.dp2px(mContext, 12), CommonUtils2.dp2px(mContext, 20), 0);
            ViewUtils.setViewPaddingsCompat(provinceArea, CommonUtils2.dp2px(mContext, 24), CommonUtils2.dp2px(mContext, 16), CommonUtils2.dp2px(mContext, 24), 0);
            ViewUtils.addHorizontalPadding(tipLayout);
            ViewUtils.addHorizontalPadding((LinearLayout) popMainView.findViewById(R.id.choose_area_layout));
            ViewUtils.addHorizontalPadding(areaList);
        }
    }

    /**
     * Binds the show animation to the listener that reveals the hot-city block and the hide
     * animation to the listener that removes it.
     */
    private void initAnimation() {
        showTranslationAnimation = AnimationUtils.moveToViewBottom();
        showTranslationAnimation.setAnimationListener(showAnimationListener);
        hideTranslationAnimation = AnimationUtils.moveToViewLocation();
        hideTranslationAnimation.setAnimationListener(hideAnimationListener);
    }

    /**
     * Rebuilds the hot-city views from hotCities; an empty or null list hides the block.
     */
    private void initHotCities() {
        if (!CommonUtils2.isListEmpty(hotCities)) {
            hotCityView.setVisibility(View.VISIBLE);
            // Line width used for wrapping: on a tablet screen width minus 40 dp, else minus 24
            // dp, e.g. 1080 px at density 3 gives 1008 px.
            int maxWidth = 2 == AppGlobals.getScreenType() ? CommonUtils2.getScreenWidth(mContext) -
                    CommonUtils2.dp2px(mContext, 40) : CommonUtils2.getScreenWidth(mContext) - CommonUtils2.dp2px(mContext, 24);
            hotCityLayout.setLineWidth(maxWidth);
            int padding = CommonUtils2.dp2px(mContext, 4);
            hotCityLayout.setHorizontalSpacing(padding);
            hotCityLayout.setVerticalSpacing(padding);
            hotCityLayout.setItemPadding(padding);
            hotCityLayout.setLinePadding(padding);

            // Old views are removed first, so a repeated answer does not duplicate the hot cities.
            hotCityLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (RegionRelVO relateVO : hotCities) {
                View hotView = inflater.inflate(R.layout.area_hot_city, null);
                if (hotView instanceof TextView) {
                    ((TextView) hotView).setText(relateVO.getCityName());
                }
                // The tag is what hotCityClick and updateHotCities read back to find the region of
                // each view.
                hotView.setTag(R.id.prd_parameter, relateVO);
                hotView.setOnClickListener(hotCityClick);
                hotCityLayout.addView(hotView);
            }
        } else {
            //如果热点城市列表为空的话，联动头部也应该设置为不可见，否则会出现空白的头
            hotCityView.setVisibility(View.GONE);
        }
    }

    /**
     * Colors the active tab red with its underline shown and the other two tabs grey without
     * underline; call it only after showType is set.
     */
    private void resetBlackStyle() {
        provinceText.setTextColor(mContext.getResources().getColor(
                showType == AREA_PROVINCE
                        ? R.color.bg_enable_red
                        : R.color.color_333333));
        provinceLine.setVisibility(showType == AREA_PROVINCE ? View.VISIBLE
                : View.GONE);

        myCityText.setTextColor(mContext.getResources().getColor(
                AREA_CITY == showType
                        ? R.color.bg_enable_red
                        : R.color.color_333333));
        cityLine.setVisibility(AREA_CITY == showType ? View.VISIBLE
                : View.GONE);

        districtText.setTextColor(mContext.getResources().getColor(
                AREA_DISTRICT == showType
                        ? R.color.bg_enable_red
                        : R.color.color_333333));
        districtLine.setVisibility(AREA_DISTRICT == showType ? View.VISIBLE
                : View.GONE);
    }

    /**
     * 统一的文字的重置方式
     *
     * @param textView    选择的view
     * @param showText    显示的字符串
     * @param bottomLineV 底部的线
     */
    private void setBlackText(TextView textView, String showText,
                              View bottomLineV) {
        textView.setTextColor(mContext.getResources().getColor(
                R.color.color_333333));
        textView.setText(showText);
        bottomLineV.setVisibility(View.GONE);
    }

    /**
     * Used when an answer has an unknown type code.
     */
    private void setBlankView() {
        // 设置为无状态
        showType = -1;
        // 清空区域信息
        areaList.setAdapter(null);
        // Clearing the cached city and district lists makes chooseCity and chooseDistrict request
        // them again.
        if (mCityAreaInfos != null) {
            mCityAreaInfos.clear();
        }
        if (mDistrictAreaInfos != null) {
            mDistrictAreaInfos.clear();
        }
    }

    /**
     * Visibility is set before the animation starts so the block can be seen as it moves.
     */
    private void showHotCityAndProvinceTitle() {
        provinceArea.setVisibility(View.VISIBLE);
        hotCityContainerLayout.setVisibility(View.VISIBLE);
        hotCityView.setVisibility(View.VISIBLE);
        hotCityView.startAnimation(showTranslationAnimation);
    }

    /**
     * With true, only the hot city matching selectCity is red; with false, hot cities of other
     * provinces turn grey and those of selectProvince keep their state. The loop stops at the
     * first child that is not a TextView or has no RegionRelVO tag.
     */
    private void updateHotCities(boolean isCityChosen) {
        currentRelVO = null;
        int childCount = hotCityLayout.getChildCount();
        if (childCount == 0) {
            return;
        }
        TextView tv;
        RegionRelVO relateVO;
        for (int i = 0; i < childCount; i++) {
            tv = hotCityLayout.getChildAt(i) instanceof TextView ? (TextView) hotCityLayout.getChildAt(i) : null;
            if (null == tv) {
                return;
            }
            relateVO = tv.getTag(R.id.prd_parameter) instanceof RegionRelVO ? (RegionRelVO) tv.getTag(R.id.prd_parameter) : null;
            if (null == relateVO) {
                return;
            }
            if (isCityChosen) {
                if (selectCity.getId() == relateVO.getCityId()) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                    tv.setBackgroundResource(R.drawable.shape_hot_city_red);
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tv.setBackgroundResource(R.drawable.shape_hot_city);
                }
            } else if (selectProvince.getId() != relateVO.getProvinceId()) {
                tv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                tv.setBackgroundResource(R.drawable.shape_hot_city);
            }
        }
    }

    /**
     * Safe to call before init or twice; it only closes a window that is showing.
     */
    public void dismiss() {
        if (null != areaChosenPopWindow && areaChosenPopWindow.isShowing()) {

            areaChosenPopWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return null != areaChosenPopWindow && areaChosenPopWindow.isShowing();
    }

    /**
     * Recomputes the grid columns and hot-city line width and resizes the window for new screen
     * dimensions, keeping the 0.7 height share; does nothing before init.
     */
    public void notifyIsLandscape(int screenWidth, int screenHeight) {
        if (null == areaChosenPopWindow) {
            return;
        }
        doGridView();
        hotCityLayout.setLineWidth(screenWidth - CommonUtils2.dp2px(mContext, 24));
        areaChosenPopWindow.setWidth(screenWidth);
        areaChosenPopWindow.setHeight((int) (screenHeight * PERCENT_OF_HEIGHT));
    }

    /**
     * Handles taps on the three tabs. The network check runs before the fast-click check, so an
     * offline tap shows a toast every time.
     */
    @Override
    public void onClick(View v) {
        if (!CommonUtils2.isNetworkAvailable(mContext)) {
            ToastUtils.getInstance().showToast(mContext, R.string.net_error_toast);
            return;
        }
        int viewId = v.getId();
        /*
         * 快速点击判断
         */
        if (CommonUtils2.isFastClick(INTERVAL_TIME, 17)) {
            return;
        }

        if (viewId == R.id.province_layout) {
            // 如果选中的是省份并且城市选中的条目不为空，并且选中的text和selectProvince相同则不做处理
            boolean showFlag = (AREA_PROVINCE == showType && selectProvince != null && selectProvince.getName().equals(provinceText.getText()));
            if (showFlag) {
                return;
            }
            chooseProvince();
        } else if (viewId == R.id.city_layout) {
            // 如果选中的是市并且城市选中的条目不为空，并且选中的text和selectCity相同则不做处理
            boolean showFlag = (AREA_CITY == showType && selectCity != null && selectCity.getName().equals(myCityText.getText()));
            if (showFlag) {
                return;
            }
            chooseCity();
        } else if (viewId == R.id.district_layout) {
            // 如果选中的是区县并且城市选中的条目不为空，并且选中的text和selectDistrict相同则不做处理
            boolean showFlag = (AREA_DISTRICT == showType && selectDistrict != null && selectDistrict.getName().equals(districtText.getText()));
            if (showFlag) {
                return;
            }
            chooseDistrict();
        }
    }

    /**
     * Answers that arrive while the window is hidden are dropped and the overlay stays as it is.
     */
    public void onEventAreaMcpData(AreaMcpData areaMcpData) {
        if (!isShowing())
            return;
        progressBar.setVisibility(View.GONE);
        // A null answer only clears the loading overlay.
        if (null == areaMcpData) {
            return;
        }
        // 获得区域具体数据
        int type = areaMcpData.getType();
        // The type code picks the level: each case sets showType, replaces that level's cached
        // list and builds a new adapter with the earlier choice at that level marked.
        switch (type) {
            case 9:
                // 省级别
                showType = AREA_PROVINCE;
                mProvinceAreaInfos = areaMcpData.getRegionInfos();
                myAreaAdapter = new AreaAdapter(mContext, mProvinceAreaInfos);
                if (null != selectProvince) {
                    myAreaAdapter.setSelectedId(selectProvince.getId());
                }
                areaList.setAdapter(myAreaAdapter);
                break;
            case 10:
                // 市级别
                showType = AREA_CITY;
                mCityAreaInfos = areaMcpData.getRegionInfos();
                myAreaAdapter = new AreaAdapter(mContext, mCityAreaInfos);
                if (null != selectCity) {
                    myAreaAdapter.setSelectedId(selectCity.getId());
                }
                areaList.setAdapter(myAreaAdapter);
                break;
            case 11:
                // 区县级别
                showType = AREA_DISTRICT;
                mDistrictAreaInfos = areaMcpData.getRegionInfos();
                myAreaAdapter = new AreaAdapter(mContext, mDistrictAreaInfos);
                if (null != selectDistrict) {
                    myAreaAdapter.setSelectedId(selectDistrict.getId());
                }
                areaList.setAdapter(myAreaAdapter);
                break;
            default:
                // Any other code blanks the grid and clears the city and district caches.
                setBlankView();
                break;
        }
    }

    /**
     * Like region answers, hot-city answers are ignored while hidden. A null response keeps the
     * previous hotCities but still rebuilds the views.
     */
    public void onEventHotCity(HotCitiesResp hotCitiesResp) {
        if (!isShowing())
            return;
        if (null != hotCitiesResp) {
            hotCities = hotCitiesResp.getData();
        }
        initHotCities();
    }

    /**
     * The overlay is hidden even when the window is closed; the toast appears only while it is
     * showing.
     */
    @Override
    public void onFail(int i, String s) {
        progressBar.setVisibility(View.GONE);
        if (isShowing()) {
            ToastUtils.getInstance().showToast(mContext, R.string.net_error_toast);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Routes by runtime type; objects of any other type are ignored.
        if (object instanceof AreaMcpData) {
            onEventAreaMcpData((AreaMcpData) object);
        }

        if (object instanceof HotCitiesResp) {
            onEventHotCity((HotCitiesResp) object);
        }
    }

    public void release() {
    }

    /**
     * Must be called before showAsDropDown, which uses the window built here without a null check.
     * It always uses AddressManager.getInstance() as the query manager.
     */
    public void setParams(Context context, boolean isSupportChosenArea, PopupWindow.OnDismissListener onDismissListener,
                          ActivityDialogListener shownChange) {
        init(context, isSupportChosenArea, AddressManager.getInstance(), onDismissListener, shownChange);
    }

    public void showAsDropDown(View anchor) {
        if (null == anchor) {
            // Without an anchor the window is placed at the bottom, with popMainView given as the
            // parent.
            areaChosenPopWindow.showAtLocation(popMainView, Gravity.BOTTOM, 0, 0);
        } else {
            // The offset of minus the window height puts its bottom edge level with the anchor's
            // bottom: a 1399 px window starts 1399 px above it.
            areaChosenPopWindow.showAsDropDown(anchor, 0, -areaChosenPopWindow.getHeight());
        }
        if (null != activityDialogShowChangeListener) {
            // Tells the listener that the window is now showing.
            activityDialogShowChangeListener.mActivityDialogOnDismissListener(true, null);
        }
    }
}
