/*
 * Runs a popup that lets the user pick a four-level address (province, city, district, street)
 * from a grid, with a row of hot-city shortcuts above it. Each grid tap stores the pick for the
 * current level and asks AddressManager for the next level's children through
 * getUserAddrByName(parentId, type, this). The reply arrives either through onSuccess or as an
 * EventBus event, and onEvent installs a new AreaAdapterOld and moves showType to that level.
 * showType is the shared state that tells the item-click handler which cached list a grid position
 * indexes, and the tab row reads it for styling. setParams must run before showAsDropDown because
 * it builds the window and views, and the dismiss listener set in showAsDropDown removes the
 * dimming cover and unregisters from EventBus.
 */
package com.jallevio.client.address.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.AreaMcpData;
import com.huawei.jallevio.data.bean.ChosenDistrictEx;
import com.huawei.jallevio.data.bean.HotCitiesResp;
import com.huawei.jallevio.data.bean.RegionInfo;
import com.huawei.jallevio.data.bean.RegionRelVO;
import com.huawei.jallevio.data.bean.RegionVO;
import com.jallevio.client.address.R;
import com.jallevio.client.address.inter.IAreaSelectedListener;
import com.jallevio.client.address.manager.AddressManager;
import com.jallevio.client.address.utils.AnimationUtils;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RequestCallback;
import com.jallevio.client.address.adapter.AreaAdapterOld;
import unnamed.AppGlobals;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Implements RequestCallback so AddressManager can hand replies straight to onSuccess and onFail,
 * alongside the EventBus subscriptions below.
 */
public class AreaChosenPopWindowWithStreet implements View.OnClickListener,RequestCallback{
    public static final String TAG = "AreaChosenPopWindowWithStreet";
    /**
     * The four levels are ordered 0 to 3; setLayoutVisibility compares showType with them using
     * >=, so their order must follow the address depth.
     */
    private static final int AREA_PROVINCE = 0;
    private static final int AREA_CITY = 1;
    private static final int AREA_DISTRICT = 2;
    private static final int AREA_STREET = 3;
    /**
     * Passed to CommonUtils2.isFastClick as the interval within which a repeated tab click is
     * dropped.
     */
    private static final long INTERVAL_TIME = 500;
    /**
     * The popup height is this share of the screen height, e.g. a 2000 px screen gives (int)(2000
     * * 0.7) = 1400 px.
     */
    private static final double PERCENT_OF_HEIGHT = 0.7;
    private AddressManager mManager;
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private AutoWrapLinearLayout hotCityLLayout;
    private View popMainView;
    private Context mContext;
    private GridView areaGridList;
    private TextView cityText;
    private RelativeLayout cityLayout;
    private TextView streetText;
    private RelativeLayout streetLayout;
    private TextView provinceText;
    private RelativeLayout provinceRL;
    private TextView districtTV;
    private RelativeLayout districtLL;
    private LinearLayout hotCityView;
    private LinearLayout hotCityLL;
    private TextView provinceArea;
    private View provinceLine,cityLine,districtLine,streetLine;
    private AreaAdapterOld areaAdapter;
    private IAreaSelectedListener mAreaSelectedListener;
    /**
     * Cached child lists, one per level; the chooseX methods refetch a level when its list is null
     * or empty, so clearing or nulling a list forces a new request.
     */
    private List<RegionVO> mProvinceAreaInfos;
    private List<RegionVO> mCityAreaInfos;
    private List<RegionVO> mCDistrictAreaInfos;
    private List<RegionVO> mStreetAreaInfos;
    /**
     * The current pick per level, filled by grid taps, hot-city taps or setCurrentAreaInfo;
     * onAreaSelected reads all four and needs each to be non-null.
     */
    private RegionVO selectCityData,selectProvince,selectDistrict,selectStreet;
    /**
     * Level whose list the grid currently shows; setBlankView sets it to -1, which makes grid taps
     * fall into the default case and do nothing.
     */
    private int showType = AREA_PROVINCE;
    private List<RegionRelVO> hotCities;
    private TranslateAnimation hideTranslationAnimation, showTranslationAnimation;
    /**
     * Hot city last tapped; a second tap on the same entry returns early, and updateHotCity clears
     * it so the entry can be tapped again after a grid pick.
     */
    private RegionRelVO currentRelVO;
    /**
     * Loading overlay shown while a request is pending; onEvent and onFail hide it.
     */
    private RelativeLayout progressBar;
    private IActivityDialogShowChangeListener activityDialogShowChangeListener;
    private PopupWindow.OnDismissListener mDismissListener;

    /**
     * Makes the hot-city block visible once the show animation finishes.
     */
    private Animation.AnimationListener showAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            hotCityView.setVisibility(View.VISIBLE);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    /**
     * Hides both the hot-city block and its container when the hide animation ends.
     */
    private Animation.AnimationListener hideMyAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            hotCityView.setVisibility(View.GONE);
            hotCityLL.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public AreaChosenPopWindowWithStreet(Activity activity, IAreaSelectedListener listener) {
        this.mActivity = activity;
        mAreaSelectedListener = listener;
    }

    private View.OnClickListener closeMyPopWindow = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };


    private View.OnClickListener hotMyCityClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag under R.id.prd_parameter is the RegionRelVO attached in initMyHotCities.
            Object tag = v.getTag(R.id.prd_parameter);
            if(tag instanceof RegionRelVO){
                RegionRelVO regionRelVO = (RegionRelVO) tag;
                // Re-tapping the selected hot city does nothing, which avoids a repeated district
                // request.
                if(regionRelVO != currentRelVO){
                    currentRelVO = regionRelVO;
                }else{
                    return;
                }
                // Walks every tile: the tapped one turns red and all others go back to the default
                // style.
                int count = hotCityLLayout.getChildCount();
                for(int i = 0; i < count; i++){
                    View view = hotCityLLayout.getChildAt(i);
                    if(view instanceof TextView){
                        TextView textView = (TextView) view;
                        if(v.equals(textView)){
                            textView.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                            textView.setBackgroundResource(R.drawable.shape_hot_city_red);
                            // Clearing the city list makes chooseCity refetch cities for the new
                            // province when the city tab is tapped later.
                            if(null != mCityAreaInfos){
                                mCityAreaInfos.clear();
                            }
                            // A hot city fills both province and city at once, so the grid jumps
                            // straight to the district list (type 11) for that city.
                            selectProvince = new RegionVO(currentRelVO.getProvinceId(),currentRelVO.getProvinceName());
                            selectCityData = new RegionVO(currentRelVO.getCityId(),currentRelVO.getCityName());

                            progressBar.setVisibility(View.VISIBLE);
                            mManager.getUserAddrByName(selectCityData.getId(), 11, AreaChosenPopWindowWithStreet.this);
                            setBlackText(provinceText, selectProvince.getName(), provinceLine);
                            cityLayout.setVisibility(View.VISIBLE);
                            setBlackText(cityText, selectCityData.getName(), cityLine);
                            districtLL.setVisibility(View.VISIBLE);
                            districtTV.setText(R.string.choose);
                            districtTV.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                            districtLine.setVisibility(View.VISIBLE);
                        }else{
                            textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                            textView.setBackgroundResource(R.drawable.shape_hot_city);
                        }
                    }
                }
                // Runs after the loop even if no tile matched, so the hot-city block is hidden for
                // any tapped tile.
                hideHotCityAndProvinceTitle();
            }
        }
    };

    /**
     * Empties the grid for an unknown reply type; the cached city and district lists are cleared
     * so those tabs refetch.
     */
    private void setBlankView() {
        showType = -1;
        areaGridList.setAdapter(null);
        if(mCityAreaInfos != null){
            mCityAreaInfos.clear();
        }
        if(mCDistrictAreaInfos != null){
            mCDistrictAreaInfos.clear();
        }
    }

    /**
     * Paints only the tab for the current showType red with its underline; every other tab gets
     * the default colour and no underline.
     */
    private void resetBlackStyle() {
        provinceText.setTextColor(mContext.getResources().getColor(AREA_PROVINCE == showType ? R.color.bg_enable_red : R.color.color_333333));
        provinceLine.setVisibility(AREA_PROVINCE == showType ? View.VISIBLE : View.GONE);
        cityText.setTextColor(mContext.getResources().getColor(AREA_CITY == showType ? R.color.bg_enable_red : R.color.color_333333));
        cityLine.setVisibility(AREA_CITY == showType ? View.VISIBLE : View.GONE);
        districtTV.setTextColor(mContext.getResources().getColor(AREA_DISTRICT == showType ? R.color.bg_enable_red : R.color.color_333333));
        districtLine.setVisibility(AREA_DISTRICT == showType ? View.VISIBLE : View.GONE);
        streetText.setTextColor(mContext.getResources().getColor(AREA_STREET == showType ? R.color.bg_enable_red : R.color.color_333333));
        streetLine.setVisibility(AREA_STREET == showType ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the tabs up to the current level, e.g. showType AREA_DISTRICT (2) shows province, city
     * and district and hides street.
     */
    private void setLayoutVisibility() {
        provinceRL.setVisibility(showType >= AREA_PROVINCE ? View.VISIBLE : View.GONE);
        cityLayout.setVisibility(showType >= AREA_CITY ? View.VISIBLE : View.GONE);
        districtLL.setVisibility(showType >= AREA_DISTRICT ? View.VISIBLE : View.GONE);
        streetLayout.setVisibility(showType >= AREA_STREET ? View.VISIBLE : View.GONE);
    }

    /**
     * Event handlers use this to drop replies that arrive while the popup is closed.
     */
    private boolean isShowing() {
        return mPopupWindow != null ? mPopupWindow.isShowing() : false;
    }

    /**
     * Fetches the manager before init runs, because init may issue requests right away through
     * mManager.
     */
    public void setParams(Context context,RegionInfo entryAreaInfo, boolean isEntityOrder, final PopupWindow.OnDismissListener dismissListener, IActivityDialogShowChangeListener activityDialogShowChangeListener) {
        mManager = AddressManager.getInstance();
        this.activityDialogShowChangeListener = activityDialogShowChangeListener;
        mDismissListener = dismissListener;
        init(context,entryAreaInfo,isEntityOrder,dismissListener);
    }


    private void init(Context context,RegionInfo entryAreaInfo, boolean isEntityOrder, final PopupWindow.OnDismissListener dismissListener) {
        this.mContext = context;
        // Screen type 2 selects a narrower window and the extra margins and padding applied at the
        // end of init.
        boolean paddingHonor = 2 == AppGlobals.getScreenType();
        popMainView = LayoutInflater.from(mContext).inflate(R.layout.product_area_choose_with_street, null);
        // On screen type 2 the width is screen width minus 16 dp; otherwise the window matches its
        // parent.
        mPopupWindow = new PopupWindow(popMainView, paddingHonor ? BaseUtils.getScreenWidth() - CommonUtils2.dpToPx(mContext, 16) : ViewGroup.LayoutParams.MATCH_PARENT, (int) (CommonUtils2.getScreenHeight(mContext) * PERCENT_OF_HEIGHT));

        ImageView closeImageView = popMainView.findViewById(R.id.pop_area_close);
        closeImageView.setOnClickListener(closeMyPopWindow);
        final RelativeLayout tipLayout = popMainView.findViewById(R.id.tip_layout);
        tipLayout.setVisibility(isEntityOrder ? View.VISIBLE : View.GONE);
        hotCityLL = popMainView.findViewById(R.id.hot_container_layout);
        hotCityView = popMainView.findViewById(R.id.hot_layout);
        hotCityLLayout = popMainView.findViewById(R.id.hot_cities);
        provinceArea = popMainView.findViewById(R.id.id_province_area);
        provinceRL = popMainView.findViewById(R.id.province_layout);
        provinceText = popMainView.findViewById(R.id.province_txt);
        provinceLine = popMainView.findViewById(R.id.province_line);

        cityLayout = popMainView.findViewById(R.id.city_layout);
        cityText = popMainView.findViewById(R.id.city_txt);
        cityLine = popMainView.findViewById(R.id.city_line);
        districtLL = popMainView.findViewById(R.id.district_layout);
        districtTV = popMainView.findViewById(R.id.district_txt);
        districtLine = popMainView.findViewById(R.id.district_line);
        streetLayout = popMainView.findViewById(R.id.street_layout);
        streetText = popMainView.findViewById(R.id.street_txt);
        streetLine = popMainView.findViewById(R.id.street_line);

        provinceRL.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        districtLL.setOnClickListener(this);
        streetLayout.setOnClickListener(this);
        areaGridList = popMainView.findViewById(R.id.address_select_list);
        RelativeLayout relativeLayout = popMainView.findViewById(R.id.top_tool);
        View view = popMainView.findViewById(R.id.line);
        TextView textView = popMainView.findViewById(R.id.hot_title);

        // Animations must exist before setCurrentAreaInfo below, which starts one of them.
        initMyAnimation();

        // Column count and grid width must be set before any adapter is attached.
        doGridView();

        areaGridList.setOnItemClickListener(mAreaGridListOnItemClickListener);
        mPopupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Outside-touchable together with focusable lets a touch outside the popup close it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // showAsDropDown later replaces this listener with one that also removes the cover and
        // calls this one.
        if (dismissListener != null)
        {
            mPopupWindow.setOnDismissListener(dismissListener);
        }
        progressBar = popMainView.findViewById(R.id.area_loading);
        // The empty listener makes the loading overlay consume taps so the grid beneath it gets no
        // clicks while a request is pending.
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Registers before the first request so replies posted through EventBus reach onEvent;
        // EventBus throws if the same subscriber registers twice, so setParams must not run again
        // before release.
        EventBus.getDefault().register(this);
        progressBar.setVisibility(View.VISIBLE);

        // With entry info, the grid opens at the first level that is still missing; without it,
        // hot cities and the province list (type 9, parent id 0) are requested.
        if(entryAreaInfo != null){
            setCurrentAreaInfo(entryAreaInfo);
        }else {
            if (mManager != null)
            {
                mManager.getHotCities(AreaChosenPopWindowWithStreet.this);
                mManager.getUserAddrByName(0L, 9, AreaChosenPopWindowWithStreet.this);
            }
        }
        if(paddingHonor) {
            CommonUtils2.setMargins(relativeLayout, CommonUtils2.dpToPx(mContext, 24), 0, CommonUtils2.dpToPx(mContext, 8), 0);
            CommonUtils2.setMargins(view, CommonUtils2.dpToPx(mContext, 24), 0, CommonUtils2.dpToPx(mContext, 24), 0);
            CommonUtils2.setMargins(textView, CommonUtils2.dpToPx(mContext, 24), 0, 0, 0);
            CommonUtils2.setMargins(hotCityLLayout, CommonUtils2.dpToPx(mContext, 20), CommonUtils2.dpToPx(mContext, 12), CommonUtils2.dpToPx(mContext, 20), 0);
            CommonUtils2.setMargins(provinceArea, CommonUtils2.dpToPx(mContext, 24), CommonUtils2.dpToPx(mContext, 16), CommonUtils2.dpToPx(mContext, 24), 0);
            ViewUtils.addHorizontalPadding(tipLayout);
            ViewUtils.addHorizontalPadding(popMainView.findViewById(R.id.choose_area_layout));
            ViewUtils.addHorizontalPadding(areaGridList);
        }
    }

    /**
     * The hide animation listener hides the hot-city views when it ends, and the show listener
     * makes the block visible.
     */
    private void initMyAnimation() {
        hideTranslationAnimation = AnimationUtils.moveToViewLocation();
        hideTranslationAnimation.setAnimationListener(hideMyAnimationListener);
        showTranslationAnimation = AnimationUtils.moveToViewBottom();
        showTranslationAnimation.setAnimationListener(showAnimationListener);;
    }

    /**
     * The 150 ms delay lets the hide animation begin before the province title and container
     * disappear; the animation listener hides hotCityView itself when it ends.
     */
    private void hideHotCityAndProvinceTitle() {
        hotCityView.startAnimation(hideTranslationAnimation);
        hotCityView.postDelayed(new Runnable() {
            @Override
            public void run() {
                provinceArea.setVisibility(View.GONE);
                hotCityLL.setVisibility(View.GONE);
            }
        }, 150);
    }

    /**
     * The views are made visible before the animation starts, since an animation on a GONE view
     * would not be seen.
     */
    private void showHotCityAndProvinceTitle() {
        provinceArea.setVisibility(View.VISIBLE);
        hotCityLL.setVisibility(View.VISIBLE);
        hotCityView.setVisibility(View.VISIBLE);
        hotCityView.startAnimation(showTranslationAnimation);
    }


    /**
     * Fits as many 114 dp columns as the width allows and sizes the grid to an exact multiple,
     * e.g. 1080 px at density 3 gives 342 px columns, 3 columns and a 1026 px grid.
     */
    private void doGridView() {
        // When the orientation is not 1 the full screen width is used; otherwise the window width
        // minus 16 dp.
        boolean isVertical = ViewUtils.getOrientation(mContext) != 1;
        int widthClient = isVertical ? CommonUtils2.getScreenWidth(mContext) : BaseUtils.getWindowWidth(mContext) - CommonUtils2.dpToPx(mContext,16);
        int gridViewColumWidth = CommonUtils2.dpToPx(mContext, 114);
        int numCol = widthClient / gridViewColumWidth;
        int gridViewWidth = gridViewColumWidth * numCol;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        areaGridList.setLayoutParams(params);
        areaGridList.setNumColumns(numCol);
    }


    private AdapterView.OnItemClickListener mAreaGridListOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // showType picks which cached list the tapped position indexes; the empty and bounds
            // checks drop taps on a list that was replaced or cleared.
            switch(showType){
                case AREA_PROVINCE:
                    if (CommonUtils2.isListEmpty(mProvinceAreaInfos)) {
                        return;
                    }
                    if (position >= mProvinceAreaInfos.size()) {
                        return;
                    }
                    selectProvince = mProvinceAreaInfos.get(position);
                    // With false, only tiles whose province differs from the picked one are reset;
                    // tiles in that province keep their style.
                    updateHotCity(false);

                    areaAdapter.setSelectedCode(selectProvince.getId());
                    areaAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    // Requests cities (type 10); showType stays AREA_PROVINCE until the reply
                    // arrives, while the overlay blocks further grid taps.
                    mManager.getUserAddrByName(selectProvince.getId(), 10, AreaChosenPopWindowWithStreet.this);
                    setBlackText(provinceText, selectProvince.getName(), provinceLine);
                    cityLayout.setVisibility(View.VISIBLE);
                    cityText.setText(R.string.choose);
                    cityText.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                    cityLine.setVisibility(View.VISIBLE);
                    // A new province invalidates the district, so its tab is hidden until a city
                    // is picked.
                    districtLL.setVisibility(View.GONE);
                    break;
                case AREA_CITY:
                    if (CommonUtils2.isListEmpty(mCityAreaInfos)) {
                        return;
                    }
                    if (position >= mCityAreaInfos.size()) {
                        return;
                    }
                    selectCityData = mCityAreaInfos.get(position);
                    // Highlights the hot-city tile whose city id matches the pick and resets the
                    // rest.
                    updateHotCity(true);

                    areaAdapter.setSelectedCode(selectCityData.getId());
                    areaAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    // Requests districts (type 11) for the picked city.
                    mManager.getUserAddrByName(selectCityData.getId(), 11, AreaChosenPopWindowWithStreet.this);
                    setBlackText(cityText, selectCityData.getName(), cityLine);
                    districtLL.setVisibility(View.VISIBLE);
                    districtTV.setText(R.string.choose);
                    districtTV.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                    districtLine.setVisibility(View.VISIBLE);
                    break;
                case AREA_DISTRICT:
                    if (CommonUtils2.isListEmpty(mCDistrictAreaInfos)) {
                        return;
                    }
                    if (position >= mCDistrictAreaInfos.size()) {
                        return;
                    }
                    selectDistrict = mCDistrictAreaInfos.get(position);
                    updateHotCity(true);

                    areaAdapter.setSelectedCode(selectDistrict.getId());
                    areaAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    // Requests streets (type 12); if that reply is a success with no streets,
                    // dealStreetData finishes the selection at once.
                    mManager.getUserAddrByName(selectDistrict.getId(), 12, AreaChosenPopWindowWithStreet.this);
                    setBlackText(districtTV, selectDistrict.getName(), districtLine);
                    streetLayout.setVisibility(View.VISIBLE);
                    streetText.setText(R.string.choose);
                    streetText.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                    streetLine.setVisibility(View.VISIBLE);
                    break;
                case AREA_STREET:
                    if (CommonUtils2.isListEmpty(mStreetAreaInfos)) {
                        return;
                    }
                    if (position >= mStreetAreaInfos.size()) {
                        return;
                    }
                    // modifyStreetRegion may rename the entry in place before it is stored and
                    // shown.
                    selectStreet = modifyStreetRegion(mStreetAreaInfos.get(position));
                    areaAdapter.setSelectedCode(selectStreet.getId());
                    streetText.setText(selectStreet.getName());
                    areaAdapter.notifyDataSetChanged();
                    // Completes the selection and dismisses; the return skips the hide step below,
                    // which only the first three levels reach.
                    onAreaSelected();
                    return;
                default:
                    return;
            }
            hideHotCityAndProvinceTitle();
        }
    };

    /**
     * Refreshes hot-city tiles after a grid pick and clears currentRelVO so a later hot-city tap
     * is handled again.
     */
    private void updateHotCity(boolean isCity){
        currentRelVO = null;
        int count = hotCityLLayout.getChildCount();
        // Nothing to refresh when no hot cities were loaded.
        if(count == 0) return;
        for(int i = 0; i < count;i ++){
            View view = hotCityLLayout.getChildAt(i);
            if(view instanceof TextView){
                TextView textView = (TextView) view;
                Object tag = textView.getTag(R.id.prd_parameter);
                if(tag instanceof RegionRelVO){
                    RegionRelVO regionRelVO = (RegionRelVO) tag;
                    if(isCity){
                        if(selectCityData.getId() == regionRelVO.getCityId()){
                            textView.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                            textView.setBackgroundResource(R.drawable.shape_hot_city_red);
                        }else{
                            textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                            textView.setBackgroundResource(R.drawable.shape_hot_city);
                        }
                    }else {
                        if (selectProvince.getId() != regionRelVO.getProvinceId()) {
                            textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                            textView.setBackgroundResource(R.drawable.shape_hot_city);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the result from all four picks; modifyAreaName turns null names into "" and the two
     * placeholder names into "-".
     */
    private void onAreaSelected() {
        ChosenDistrictEx distritctInfo = new ChosenDistrictEx(selectProvince.getId(), selectCityData.getId(),
                selectDistrict.getId(), selectStreet.getId(), modifyAreaName(selectProvince.getName()), modifyAreaName(selectCityData.getName()),
                modifyAreaName(selectDistrict.getName()), modifyAreaName(selectStreet.getName()));
        if(null != mAreaSelectedListener) {
            mAreaSelectedListener.onAreaSelected(distritctInfo);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Tab clicks pass a fast-click check and a network check, then go to the chooser for the
        // tapped tab.
        int pos = v.getId();
        if (CommonUtils2.isFastClick(INTERVAL_TIME, 17)) {
            return;
        }
        if (!CommonUtils2.isNetworkAvailable(mContext)) {
            ToastUtils.getInstance().showToast(mContext, R.string.net_error_toast);
            return;
        }
        boolean isChosen = false;
        if (pos == R.id.province_layout) {
            // Tapping the active tab whose text already equals the picked name is ignored, e.g. on
            // the province level with that province's name shown in the tab.
            isChosen = AREA_PROVINCE == showType && null != selectProvince && selectProvince.getName().equals(provinceText.getText());
            if (isChosen) {
                return;
            }
            chooseProvince();

        } else if (pos == R.id.city_layout) {

            isChosen = AREA_CITY == showType && null != selectCityData && selectCityData.getName().equals(cityText.getText());

            if (isChosen) {
                return;
            }
            chooseCity();
        } else if (pos == R.id.district_layout) {
            isChosen = AREA_DISTRICT == showType && null != selectDistrict && selectDistrict.getName().equals(districtTV.getText());
            if (isChosen) {
                return;
            }
            chooseDistrict();

        } else if (pos == R.id.street_layout) {
            isChosen = (AREA_STREET == showType && null != selectStreet && selectStreet.getName().equals(streetText.getText()));
            if (isChosen) {
                return;
            }
            chooseStreet();
        }
    }

    /**
     * Switches the grid to provinces, reusing the cached list or fetching it (type 9, parent 0),
     * and brings back the hot-city block.
     */
    private void chooseProvince() {
        showType = AREA_PROVINCE;
        resetBlackStyle();
        setLayoutVisibility();
        if (CommonUtils2.isListEmpty(mProvinceAreaInfos)) {
            progressBar.setVisibility(View.VISIBLE);
            mManager.getUserAddrByName(0L, 9, AreaChosenPopWindowWithStreet.this);
        } else {
            areaAdapter = new AreaAdapterOld(mContext, mProvinceAreaInfos );
            if (selectProvince != null) {
                areaAdapter.setSelectedCode(selectProvince.getId());
            }
            areaGridList.setAdapter(areaAdapter);
        }
        showHotCityAndProvinceTitle();
    }

    /**
     * When the city list is empty it is fetched by selectProvince's id, so a province must already
     * be picked.
     */
    private void chooseCity() {
        showType = AREA_CITY;
        resetBlackStyle();
        setLayoutVisibility();
        if (CommonUtils2.isListEmpty(mCityAreaInfos)) {
            progressBar.setVisibility(View.VISIBLE);
            mManager.getUserAddrByName(selectProvince.getId(), 10, AreaChosenPopWindowWithStreet.this);
        } else {
            areaAdapter = new AreaAdapterOld(mContext, mCityAreaInfos);
            if (selectCityData != null) {
                areaAdapter.setSelectedCode(selectCityData.getId());
            }
            areaGridList.setAdapter(areaAdapter);
        }
        hideHotCityAndProvinceTitle();
    }

    /**
     * Needs selectCityData when districts must be fetched; otherwise reuses the cached list with
     * the current district marked.
     */
    private void chooseDistrict() {
        showType = AREA_DISTRICT;
        resetBlackStyle();
        setLayoutVisibility();
        if (CommonUtils2.isListEmpty(mCDistrictAreaInfos)) {
            progressBar.setVisibility(View.VISIBLE);
            mManager.getUserAddrByName(selectCityData.getId(), 11, AreaChosenPopWindowWithStreet.this);
        } else {
            areaAdapter = new AreaAdapterOld(mContext, mCDistrictAreaInfos);
            if (selectDistrict != null) {
                areaAdapter.setSelectedCode(selectDistrict.getId());
            }
            areaGridList.setAdapter(areaAdapter);
        }
        hideHotCityAndProvinceTitle();
    }

    /**
     * Needs selectDistrict when streets must be fetched; otherwise reuses the cached list with the
     * current street marked.
     */
    private void chooseStreet() {
        showType = AREA_STREET;
        resetBlackStyle();
        setLayoutVisibility();
        if (CommonUtils2.isListEmpty(mStreetAreaInfos)) {
            progressBar.setVisibility(View.VISIBLE);
            mManager.getUserAddrByName(selectDistrict.getId(), 12, AreaChosenPopWindowWithStreet.this);
        } else {
            areaAdapter = new AreaAdapterOld(mContext, mStreetAreaInfos);
            if (selectStreet != null) {
                areaAdapter.setSelectedCode(selectStreet.getId());
            }
            areaGridList.setAdapter(areaAdapter);
        }
        hideHotCityAndProvinceTitle();
    }


    /**
     * Delivered on the main thread; reply type 9 fills provinces, 10 cities, 11 districts, 12
     * streets, and any other type blanks the grid. A null event only hides the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AreaMcpData areaMcpData) {
        if (!isShowing()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        if (areaMcpData != null) {
            switch (areaMcpData.getType()) {
                case 9:
                    mProvinceAreaInfos = areaMcpData.getRegionInfos();
                    areaAdapter = new AreaAdapterOld(mContext, mProvinceAreaInfos);
                    if (selectProvince != null) {
                        areaAdapter.setSelectedCode(selectProvince.getId());
                    }
                    areaGridList.setAdapter(areaAdapter);
                    // showType changes only once the new list is in the grid, so grid taps always
                    // index the list being shown.
                    showType = AREA_PROVINCE;
                    break;
                case 10:
                    mCityAreaInfos = areaMcpData.getRegionInfos();
                    areaAdapter = new AreaAdapterOld(mContext, mCityAreaInfos);
                    if (selectCityData != null) {
                        areaAdapter.setSelectedCode(selectCityData.getId());
                    }
                    areaGridList.setAdapter(areaAdapter);
                    showType = AREA_CITY;
                    break;
                case 11:
                    mCDistrictAreaInfos = areaMcpData.getRegionInfos();
                    areaAdapter = new AreaAdapterOld(mContext, mCDistrictAreaInfos);
                    if (selectDistrict != null) {
                        areaAdapter.setSelectedCode(selectDistrict.getId());
                    }
                    areaGridList.setAdapter(areaAdapter);
                    showType = AREA_DISTRICT;
                    break;
                case 12:
                    dealStreetData(areaMcpData);
                    break;
                default:
                    setBlankView();
                    break;
            }
        }
    }

    /**
     * A successful reply with no streets completes the selection with a street of id 0 and name
     * "", which modifyStreetRegion leaves as is; a failed or non-empty reply is shown as the
     * street list.
     */
    private void dealStreetData(AreaMcpData areaMcpData) {
        if(areaMcpData.isSuccess() && CommonUtils2.isListEmpty(areaMcpData.getRegionInfos())){
            selectStreet = modifyStreetRegion(new RegionVO(0, ""));
            onAreaSelected();
        }else {
            mStreetAreaInfos = areaMcpData.getRegionInfos();
            if (mStreetAreaInfos != null) {
                for (RegionVO district : mStreetAreaInfos) {
                    // The return value is ignored because modifyStreetRegion changes each entry in
                    // place.
                    modifyStreetRegion(district);
                }
            }
            // On a failed reply the list may be null; it is still handed to a new adapter and
            // showType moves to the street level.
            areaAdapter = new AreaAdapterOld(mContext, mStreetAreaInfos);
            if (selectStreet != null) {
                areaAdapter.setSelectedCode(selectStreet.getId());
            }
            areaGridList.setAdapter(areaAdapter);
            showType = AREA_STREET;
        }
    }

    /**
     * Called from the dismiss listener so a closed popup no longer receives events.
     */
    public void release(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null response keeps the previous hotCities list and rebuilds the tiles from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HotCitiesResp hotCitiesResp){
        if(!isShowing()){
            return;
        }
        if(null != hotCitiesResp) {
            hotCities = hotCitiesResp.getData();
        }
        initMyHotCities();
    }

    /**
     * Rebuilds the hot-city tiles: the wrap layout width is usable width minus 40 dp on screen
     * type 2 or 24 dp otherwise, with 4 dp margins on each side of every tile.
     */
    private void initMyHotCities() {
        if(!CommonUtils2.isListEmpty(hotCities)){
            hotCityView.setVisibility(View.VISIBLE);
            if (2 == AppGlobals.getScreenType()) {
                hotCityLLayout.layoutWidth = BaseUtils.getUsableWidth(mContext)
                        - CommonUtils2.dpToPx(mContext, 40);
            } else {
                hotCityLLayout.layoutWidth = BaseUtils.getUsableWidth(mContext)
                        - CommonUtils2.dpToPx(mContext, 24);
            }
            int marginNum = CommonUtils2.dpToPx(mContext,4);
            hotCityLLayout.itemMarginLeft = marginNum;
            hotCityLLayout.itemMarginTop = marginNum;
            hotCityLLayout.itemMarginRight = marginNum;
            hotCityLLayout.itemMarginBottom = marginNum;
            // Old tiles are removed first, so repeated responses do not add duplicate tiles.
            hotCityLLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for(RegionRelVO regionRelVO : hotCities){
                View hotCity = inflater.inflate(R.layout.area_hot_city,null);
                // An inflated layout whose root is not a TextView is skipped and gets no tile.
                if(hotCity instanceof TextView){
                    TextView hotCityView = (TextView) hotCity;
                    hotCityView.setText(regionRelVO.getCityName());
                    hotCityView.setTag(R.id.prd_parameter,regionRelVO);
                    hotCityView.setOnClickListener(hotMyCityClick);
                    hotCityLLayout.addView(hotCityView);
                }
            }
        }else{
            // With no hot cities the block stays hidden.
            hotCityView.setVisibility(View.GONE);
        }
    }



    /**
     * Closing the window fires the dismiss listener, which removes the cover and unregisters.
     */
    private void dismiss()
    {
        if (null != mPopupWindow && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    private ViewGroup getRootView(Activity context) {
        return (ViewGroup)context.findViewById(android.R.id.content);
    }
    /**
     * Dimming view laid over the activity content while the popup shows; it is created once and
     * reused.
     */
    private View cover;

    /**
     * A cover that is already attached is detached before being added again, so it never holds two
     * parents; a failing addView is logged instead of thrown.
     */
    private void addCover() {
        if(cover == null){
            cover = new View(mActivity);
            cover.setBackgroundResource(R.color.black_sixty);
        }else{
            removeCover();
        }
        ViewGroup rootView = getRootView(mActivity);
        if(null != rootView) {
            try{
                ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rootView.addView(cover,lp);
            }catch (Exception e){
                Logger2.INSTANCE.error(TAG,"add cover error");
            }
        }
    }

    /**
     * Removes the cover from whichever parent holds it; does nothing if it was never created or is
     * detached.
     */
    private void removeCover() {
        if(cover == null){
            return;
        }
        ViewParent parent = cover.getParent();
        if(parent instanceof ViewGroup){
            ViewGroup g = (ViewGroup) parent;
            g.removeView(cover);
        }
    }

    /**
     * With no anchor the window sits at the bottom; with an anchor it is offset upward by its own
     * height, so its bottom edge lines up with the anchor's bottom edge.
     */
    public void showAsDropDown(View anchor){
        if(null == anchor) {
            mPopupWindow.showAtLocation(popMainView,Gravity.BOTTOM,0,0);
        }else {
            mPopupWindow.showAsDropDown(anchor, 0, -mPopupWindow.getHeight());
        }
        // Replaces the listener set in init, since a PopupWindow keeps a single dismiss listener.
        // On dismiss the cover is removed, the EventBus subscription ends and the caller's
        // listener runs.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                removeCover();
                release();
                if (null != mDismissListener) {
                    mDismissListener.onDismiss();
                }
                if (null != activityDialogShowChangeListener) {
                    activityDialogShowChangeListener.mActivityDialogOnDismissListener(false, null);
                }
            }
        });
        // The cover goes over the activity content after the window is shown, and the dialog
        // listener is then told a dialog is open.
        addCover();

        if(null != activityDialogShowChangeListener){
            activityDialogShowChangeListener.mActivityDialogOnDismissListener(true, null);
        }
    }

    /**
     * True when the entry already has a street id above 0 or asks for a fourth level; a null entry
     * gives false.
     */
    private boolean needQueryStreet(RegionInfo entryAreaInfo) {
        boolean mNeedQueryStreet = false;
        if(entryAreaInfo == null){
            return  mNeedQueryStreet;
        }
        if(entryAreaInfo.getStreetId() > 0L || entryAreaInfo.isNeedL4Addr()){
            mNeedQueryStreet = true;
        }
        return mNeedQueryStreet;
    }

    /**
     * Preselects the given address and opens the grid at the first level whose id is 0 or less.
     * entryAreaInfo must be non-null. E.g. province 0 gives type 9; province 5 with city 0 gives
     * type 10 with parent 5; with a street id of 7 the type is 12 with the district as parent;
     * otherwise type 11 with the city as parent.
     */
    public void setCurrentAreaInfo(RegionInfo entryAreaInfo) {
        int type;
        long targetParentId = 0L;
        selectProvince = new RegionVO(entryAreaInfo.getProvinceId(),entryAreaInfo.getProvinceName());
        selectCityData = new RegionVO(entryAreaInfo.getCityId(),entryAreaInfo.getCityName());
        selectDistrict = new RegionVO(entryAreaInfo.getDistrictId(),entryAreaInfo.getDistrictName());
        selectStreet = modifyStreetRegion(new RegionVO(entryAreaInfo.getStreetId(), entryAreaInfo.getStreetName()));
        // All four tabs are first shown as filled; each branch below then hides the levels deeper
        // than the one being opened and marks that tab red.
        provinceRL.setVisibility(View.VISIBLE);
        cityLayout.setVisibility(View.VISIBLE);
        districtLL.setVisibility(View.VISIBLE);
        streetLayout.setVisibility(View.VISIBLE);

        setBlackText(provinceText,selectProvince.getName(),provinceLine);
        setBlackText(cityText, selectCityData.getName(), cityLine);
        setBlackText(districtTV, selectDistrict.getName(), districtLine);
        setBlackText(streetText, selectStreet.getName(), streetLine);

        if(selectProvince.getId() <= 0L){
            type = 9;
            showType = AREA_PROVINCE;
            provinceText.setText(CommonUtils2.isStringEmpty(selectProvince.getName()) ? mContext.getString(R.string.choose) : selectProvince.getName());
            provinceText.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
            provinceLine.setVisibility(View.VISIBLE);

            cityLayout.setVisibility(View.GONE);
            districtLL.setVisibility(View.GONE);
            streetLayout.setVisibility(View.GONE);
        }else if(selectCityData.getId() <= 0L){
            targetParentId = selectProvince.getId();
            type = 10;
            showType = AREA_CITY;
            cityText.setText(CommonUtils2.isStringEmpty(selectCityData.getName()) ? mContext.getString(R.string.choose) : selectCityData.getName());
            cityText.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
            cityLine.setVisibility(View.VISIBLE);

            districtLL.setVisibility(View.GONE);
            streetLayout.setVisibility(View.GONE);
        }else if(needQueryStreet(entryAreaInfo)){
            targetParentId = selectDistrict.getId();
            type = 12;
            showType = AREA_STREET;
            streetText.setText(CommonUtils2.isStringEmpty(selectStreet.getName()) ? mContext.getString(R.string.choose) : selectStreet.getName());
            streetText.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
            streetLine.setVisibility(View.VISIBLE);
        }else{
            targetParentId = selectCityData.getId();
            type = 11;
            showType = AREA_DISTRICT;
            streetLayout.setVisibility(View.GONE);
            districtTV.setText(CommonUtils2.isStringEmpty(selectDistrict.getName()) ? mContext.getString(R.string.choose) : selectDistrict.getName());
            districtTV.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
            districtLine.setVisibility(View.VISIBLE);
        }
        // Hot cities are offered only when no province is known.
        if(selectProvince.getId() > 0L){
            hideHotCityAndProvinceTitle();
        }else{
            showHotCityAndProvinceTitle();
        }

        // Caches are dropped so every tab switch refetches data for the new selection.
        mProvinceAreaInfos = null;
        mCityAreaInfos = null;
        mCDistrictAreaInfos = null;
        mStreetAreaInfos = null;

        progressBar.setVisibility(View.VISIBLE);
        if (mManager != null)
        {
            mManager.getHotCities(AreaChosenPopWindowWithStreet.this);
            mManager.getUserAddrByName(targetParentId, type, AreaChosenPopWindowWithStreet.this);
        }
    }

    /**
     * Marks a level as filled: default colour, the given name, no underline.
     */
    private void setBlackText(TextView textView, String text, View line) {
        textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        textView.setText(text);
        line.setVisibility(View.GONE);
    }

    /**
     * null maps to "", either of the two literal placeholder names maps to "-", and any other name
     * is returned unchanged.
     */
    private String modifyAreaName(String name) {
        if(name == null){
            return "";
        }
        if("其它地区".equals(name) || "暂不选择".equals(name)){
            return "-";
        }else{
            return name;
        }
    }

    /**
     * null gives a new entry with id 0 and name ""; a name equal to the first literal or "-" is
     * renamed in place to the second literal. The same object is returned.
     */
    private RegionVO modifyStreetRegion(RegionVO regionVO) {
        if(regionVO == null){
            return new RegionVO(0,"");
        }
        String name = regionVO.getName();
        if(name == null){
            return regionVO;
        }
        if("其它地区".equals(name) || "-".equals(name)){
            regionVO.setName("暂不选择");
        }
        return regionVO;
    }

    /**
     * Replies passed directly go to the same handlers as EventBus events, so both paths respect
     * the isShowing check.
     */
    @Override
    public void onSuccess(Object obj) {
        if(obj instanceof AreaMcpData){
            onEvent((AreaMcpData)obj);
        }
        if(obj instanceof HotCitiesResp){
            onEvent((HotCitiesResp)obj);
        }
    }

    /**
     * A failed request only hides the overlay; the grid and showType keep their previous state.
     */
    @Override
    public void onFail(int errorCode, String msg) {
        progressBar.setVisibility(View.GONE);
    }
}
