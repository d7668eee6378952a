/*
 * Shows a bottom popup where the user picks a province and then a city, with tappable hot cities
 * as shortcuts. The constructor builds the views and issues requests through AddressManager,
 * passing itself as the RequestCallback. onSuccess routes AreaMcpData to the province or city grid
 * and HotCitiesResp to the hot-city row. mShowType records which level the grid shows, and both
 * the grid click handler and the tab styling read it. A city picked from the grid or from the
 * hot-city row is reported through OnSelectCityListener.
 */
package com.jallevio.client.address.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.huawei.jallevio.data.bean.HotCitiesResp;
import com.huawei.jallevio.data.bean.RegionRelVO;
import com.huawei.jallevio.data.bean.RegionVO;
import com.jallevio.client.address.R;
import com.jallevio.client.address.manager.AddressManager;
import com.jallevio.client.address.utils.AnimationUtils;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;

import java.util.List;

import unnamed.ActivityCleaner;
import unnamed.AppGlobals;
import com.jallevio.client.address.adapter.AreaAdapterOld;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;

/**
 * Every request this class issues names this instance as its callback, so province lists, city
 * lists and hot cities all arrive through the same onSuccess and onFail.
 */
public class AreaChosenPopWithoutDistrict implements View.OnClickListener, RequestCallback {
    /**
     * Values for mShowType. Some code compares mShowType with the literal 1, which is the same
     * check as AREA_CITY.
     */
    private static final int AREA_CITY = 1;
    private static final int AREA_PROVINCE = 0;
    private OnSelectCityListener mListener;
    /**
     * Fraction of the window height given to the popup, used here and in reSetheight; a 2000px
     * window gives an 1800px popup.
     */
    private static final double PERCENT_OF_HEIGHT = 0.9;
    /**
     * Passed to BaseUtils.isRepeatClick in onClick, so that tab taps arriving within this interval
     * of each other are dropped.
     */
    public static final long INTERVAL_TIME = 500;
    private RelativeLayout mProgressBar;
    private AreaAdapterOld mAreaAdapterOld;
    private Context mContext;
    /**
     * Current province and city. They start from the constructor arguments and are replaced by
     * grid taps or by handleSelect; several tab and hot-city checks compare ids against them.
     */
    private RegionVO mSelectProvince;
    private RegionVO mSelectCity;
    private AddressManager mManager;
    /**
     * Selects the grid level. dealAreaMcpData sets it from the response type, chooseProvince and
     * chooseCity set it directly, and setBlankView sets -1, which matches no case, so grid taps
     * then do nothing.
     */
    private int mShowType = AREA_PROVINCE;
    private PopupWindow mPopupWindow;
    private View mPopMainView;
    private List<RegionRelVO> mHotCities;
    private IActivityDialogShowChangeListener activityDialogShowChangeListener;
    /**
     * Cached lists. chooseProvince and chooseCity reuse them when non-empty and fetch again
     * otherwise; handleSelect and setBlankView clear the city list to force a new fetch.
     */
    private List<RegionVO> mProvinceAreaInfos;
    private List<RegionVO> mCityAreaInfos;
    private LinearLayout mHotCityContainerLayout;
    private LinearLayout mHotCityLL;
    private AutoWrapLinearLayout mHotCityLayout;
    private RelativeLayout mProvinceLayout;
    private TextView mProvinceText;
    private View mProvinceLine;
    private RelativeLayout mCityLayout;
    private TextView mCityText;
    private View mCityLine;
    private TextView mProvinceArea;
    private GridView mAreaList;

    private TranslateAnimation showTranslationAnimation;
    private TranslateAnimation hideTranslationAnimation;
    /**
     * Last hot city tapped. It is compared by reference so that a second tap on the same view is
     * ignored, and updateHotCities resets it to null after any grid selection.
     */
    private RegionRelVO mCurrentRelVO;

    public AreaChosenPopWithoutDistrict(Context context, AddressManager manager,
            PopupWindow.OnDismissListener dismissListener, RegionVO selectProvince, RegionVO selectCity,
            IActivityDialogShowChangeListener activityDialogShowChangeListener) {
        mContext = context;
        mManager = manager;
        mSelectCity = selectCity;
        mSelectProvince = selectProvince;
        this.activityDialogShowChangeListener = activityDialogShowChangeListener;
        // The layout is inflated without a parent because the PopupWindow becomes its container;
        // its height is the window height times PERCENT_OF_HEIGHT.
        LayoutInflater inflater = null;
        if (mContext != null) {
            inflater = LayoutInflater.from(mContext);
            mPopMainView = inflater.inflate(R.layout.pop_area_choose_nodistrict, null);
            mPopupWindow = new PopupWindow(mPopMainView, WindowManager.LayoutParams.MATCH_PARENT,
                    (int) (BaseUtils.getWindowHeight(mContext) * PERCENT_OF_HEIGHT));
        }
        TextView areaTitleTv = mPopMainView.findViewById(R.id.pac_title_tv);
        FontUtils.setTextSizeScaledWithMax(areaTitleTv, 16, 2);
        ImageView closeBuyDialog = mPopMainView.findViewById(R.id.pop_area_close);
        closeBuyDialog.setOnClickListener(myClosePopWindow);
        mHotCityContainerLayout = mPopMainView.findViewById(R.id.hot_container_layout);
        mHotCityLL = mPopMainView.findViewById(R.id.hot_layout);
        mHotCityLayout = mPopMainView.findViewById(R.id.hot_cities);
        mProvinceArea = mPopMainView.findViewById(R.id.id_province_area);
        FontUtils.setTextSizeScaledWithMax(mProvinceArea, 14, 2);
        mProvinceLayout = mPopMainView.findViewById(R.id.province_layout);
        mProvinceText = mPopMainView.findViewById(R.id.province_txt);
        FontUtils.setTextSizeScaledWithMax(mProvinceText, 13, 2);
        mProvinceLine = mPopMainView.findViewById(R.id.province_line);
        mCityLayout = mPopMainView.findViewById(R.id.city_layout);
        mCityText = mPopMainView.findViewById(R.id.city_txt);
        FontUtils.setTextSizeScaledWithMax(mCityText, 13, 2);
        mCityLine = mPopMainView.findViewById(R.id.city_line);
        // Both tabs are handled by this class's onClick, which tells them apart by view id.
        mProvinceLayout.setOnClickListener(this);
        mCityLayout.setOnClickListener(this);

        mAreaList = mPopMainView.findViewById(R.id.address_select_list);
        RelativeLayout top_tool = mPopMainView.findViewById(R.id.top_tool);
        View line = mPopMainView.findViewById(R.id.line);
        TextView hot_cities_title = mPopMainView.findViewById(R.id.hot_cities_title);
        FontUtils.setTextSizeScaledWithMax(hot_cities_title, 14, 2);
        // Order matters: the animations must exist before any show or hide call, and the grid
        // needs its click listener before initPopupWindow issues requests whose responses fill it.
        initAnimation();
        doGridView();
        initPopupWindow(dismissListener);
        initRing(context, top_tool, line, hot_cities_title);
    }

    /**
     * Applies wider side margins and padding only when AppGlobals.getScreenType() returns 2; on
     * other screen types the layout's own margins stand.
     */
    private void initRing(Context context, RelativeLayout top_tool, View line, TextView hotCitiesTitle) {
        if (2 == AppGlobals.getScreenType()) {
            UIUtils.setViewMargins(top_tool, BaseUtils.dpToPx(context, 24), 0,
                    BaseUtils.dpToPx(context, 24), 0);
            UIUtils.setViewMargins(line, BaseUtils.dpToPx(context, 24), 0,
                    BaseUtils.dpToPx(context, 24), 0);
            UIUtils.setViewMargins(hotCitiesTitle, BaseUtils.dpToPx(context, 24), 0, 0, 0);
            UIUtils.setViewMargins(mHotCityLayout, BaseUtils.dpToPx(context, 20), BaseUtils.dpToPx(context, 12),
                    BaseUtils.dpToPx(context, 20), 0);
            UIUtils.setViewMargins(mProvinceArea, BaseUtils.dpToPx(context, 24), BaseUtils.dpToPx(context, 14),
                    BaseUtils.dpToPx(context, 24), 0);
            UIUtils.setViewMargins(mProvinceArea, BaseUtils.dpToPx(context, 24), BaseUtils.dpToPx(context, 14),
                    BaseUtils.dpToPx(context, 24), 0);
            LinearLayout parentLayout = mPopMainView.findViewById(R.id.choose_area_layout);
            ViewUtils3.addHorizontalPadding(parentLayout);
            ViewUtils3.addHorizontalPadding(mAreaList);
        }


    }

    private void initPopupWindow(PopupWindow.OnDismissListener dismissListener) {
        mPopupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // Outside taps close the popup because a background drawable is set together with
        // setOutsideTouchable; setFocusable lets the popup take key events such as back.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // dismiss when touched outside
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        if (dismissListener != null) {
            mPopupWindow.setOnDismissListener(dismissListener);
        }

        mProgressBar = mPopMainView.findViewById(R.id.area_loading);
        // A click listener makes the loading overlay clickable, so it swallows taps and keeps them
        // from reaching the grid beneath it while a request is pending.
        mProgressBar.setOnClickListener(backClick);   //点击空白处，不可返回
        mProgressBar.setVisibility(View.VISIBLE);

        if (mManager != null) {
            // Hot cities are always requested. That response never touches the progress overlay;
            // only an AreaMcpData response or onFail hides it.
            mManager.getHotCities(this);

            // With both a province and a city preset, the popup opens on that province's cities
            // (request type 10): the city tab is highlighted and the province tab is plain.
            // Otherwise it asks for the top-level list with id 0 and type 9, which dealAreaMcpData
            // stores as provinces.
            if (mSelectCity != null && mSelectProvince != null) {
                mManager.getUserAddrByName(mSelectProvince.getId(), 10, this);
                mCityLayout.setVisibility(View.VISIBLE);
                mCityText.setText(mSelectCity.getName());
                mCityText.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                mCityLine.setVisibility(View.VISIBLE);
                mProvinceLayout.setVisibility(View.VISIBLE);
                setBlackText(mProvinceText, mSelectProvince.getName(), mProvinceLine);
            } else {
                mManager.getUserAddrByName(0, 9, this);
            }
        }
    }

    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //点击空白处，不予理会
        }
    };

    /**
     * Sets the mode before resetBlackStyle so that the province tab is the one highlighted, then
     * shows the cached provinces or fetches them again, and brings back the hot-city row.
     */
    private void chooseProvince() {
        mShowType = AREA_PROVINCE;
        resetBlackStyle();
        if (BaseUtils.isListEmpty(mProvinceAreaInfos)) {
            mProgressBar.setVisibility(View.VISIBLE);
            mManager.getUserAddrByName(0, 9, this);
        } else {
            mAreaAdapterOld = new AreaAdapterOld(mContext, mProvinceAreaInfos);
            if (mSelectProvince != null) {
                mAreaAdapterOld.setSelectedCode(mSelectProvince.getId());
            }
            mAreaList.setAdapter(mAreaAdapterOld);
        }
        showHotCityAndProvinceTitle();
    }

    /**
     * The fetch path reads mSelectProvince. In this class the city tab is made visible only after
     * mSelectProvince has been assigned.
     */
    private void chooseCity() {
        mShowType = AREA_CITY;
        resetBlackStyle();
        if (BaseUtils.isListEmpty(mCityAreaInfos)) {
            mProgressBar.setVisibility(View.VISIBLE);
            mManager.getUserAddrByName(mSelectProvince.getId(), 10, this);
        } else {
            mAreaAdapterOld = new AreaAdapterOld(mContext, mCityAreaInfos);
            if (mSelectCity != null) {
                mAreaAdapterOld.setSelectedCode(mSelectCity.getId());
            }
            mAreaList.setAdapter(mAreaAdapterOld);
        }
        hideHotCityAndProvinceTitle();
    }

    /**
     * Portrait uses a fixed 3 columns, or 4 at font scale 1.75 and above. Landscape divides the
     * width less 32dp by the cell width using integer division: 2304px of width at density 3 with
     * 96dp cells (288px) gives 8 columns, and with 85dp cells (255px) gives 9.
     */
    private void doGridView() {
        // Orientation is read only once, at construction; notifyIsLandscape resizes the window but
        // does not recompute columns.
        int landscape = ViewUtils3.getOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;
        int displayWidth = BaseUtils.getWindowWidth(mContext) - BaseUtils.dpToPx(mContext, 32);
        if (landscape != 0) {
            int cloumn = displayWidth
                    / (FontUtils.isFontScaleAtLeast(1.75f) ? BaseUtils.dpToPx(mContext, 85)
                    : BaseUtils.dpToPx(mContext, 96));
            mAreaList.setLayoutParams(new LinearLayout.LayoutParams(displayWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            mAreaList.setNumColumns(cloumn);
        } else {
            if (FontUtils.isFontScaleAtLeast(1.75f)) {
                mAreaList.setNumColumns(4);
            } else {
                mAreaList.setNumColumns(3);
            }
        }
        mAreaList.setOnItemClickListener(mOnItemClickListener);
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            switch (mShowType) {
                case AREA_PROVINCE:
                    if (!BaseUtils.isListEmpty(mProvinceAreaInfos)) {
                        // Positions beyond the current list are ignored instead of throwing from
                        // get(position).
                        if (position >= mProvinceAreaInfos.size()) {
                            return;
                        }
                        mSelectProvince = mProvinceAreaInfos.get(position);
                        // Restyles hot cities outside the new province to the plain look, marks
                        // the tapped cell in the grid, then requests that province's cities.
                        // mShowType stays AREA_PROVINCE until dealAreaMcpData receives the type 10
                        // response; the loading overlay blocks taps until then.
                        updateHotCities(false);
                        mAreaAdapterOld.setSelectedCode(mSelectProvince.getId());
                        mAreaAdapterOld.notifyDataSetChanged();
                        mProgressBar.setVisibility(View.VISIBLE);
                        mManager.getUserAddrByName(mSelectProvince.getId(), 10,
                                AreaChosenPopWithoutDistrict.this);
                        setBlackText(mProvinceText, mSelectProvince.getName(), mProvinceLine);
                        mCityLayout.setVisibility(View.VISIBLE);
                        // The city tab shows a prompt string in red, because no city from the new
                        // province has been picked yet; mSelectCity still holds the previous
                        // value.
                        mCityText.setText(R.string.choose);
                        mCityText.setTextColor(mContext.getResources().getColor(
                                R.color.bg_enable_red));
                        mCityLine.setVisibility(View.VISIBLE);
                        hideHotCityAndProvinceTitle();
                    }
                    break;
                case AREA_CITY:
                    if (!BaseUtils.isListEmpty(mCityAreaInfos)) {
                        if (position >= mCityAreaInfos.size()) {
                            return;
                        }
                        mSelectCity = mCityAreaInfos.get(position);
                        updateHotCities(true);
                        mAreaAdapterOld.setSelectedCode(mSelectCity.getId());
                        mAreaAdapterOld.notifyDataSetChanged();

                        mCityText.setText(mSelectCity.getName());
                        mCityText.setTextColor(mContext.getResources().getColor(
                                R.color.bg_enable_red));
                        mCityLine.setVisibility(View.VISIBLE);
                        // The listener is told about the city before the popup is dismissed.
                        if (mListener != null) {
                            mListener.onCitySelected(mSelectCity);
                        }
                        dismiss();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    public interface OnSelectCityListener {
        void onCitySelected(RegionVO cityInfo);
    }

    @Override
    public void onClick(View v) {
        // A tab switch may need a network fetch, so without network it only shows a toast.
        if (!BaseUtils.isNetworkAvailable(mContext)) {
            ToastUtils.getInstance().showToast(mContext, R.string.net_error_toast);
            return;
        }
        if (BaseUtils.isRepeatClick(INTERVAL_TIME, 17)) {
            return;
        }

        int id = v.getId();
        if (id == R.id.province_layout) {
            // A reload is skipped when that tab is already active and already shows the selected
            // name. For example, in province mode with the province tab reading the selected
            // province's name, a tap does nothing.
            if (!(mShowType == AREA_PROVINCE && mSelectProvince != null
                    && mSelectProvince.getName().equals(mProvinceText.getText()))) {
                chooseProvince();
            }
        } else if (id == R.id.city_layout) {
            if (!(1 == mShowType && mSelectCity != null
                    && mSelectCity.getName().equals(mCityText.getText()))) {
                chooseCity();
            }
        }
    }

    /**
     * Empties the grid and hides the province title for an unexpected response type; the cleared
     * city cache forces a refetch on the next city tab tap.
     */
    private void setBlankView() {
        mShowType = -1;
        mAreaList.setAdapter(null);
        if (mCityAreaInfos != null) {
            mCityAreaInfos.clear();
        }
        mProvinceArea.setVisibility(View.GONE);
    }

    /************************************ UI ********************************************************************/
    // 恢复省 市/区 的展开状态（选中/未选中）
    private void resetBlackStyle() {

        mProvinceText.setTextColor((mShowType == AREA_PROVINCE ? mContext.getResources().getColor(
                R.color.bg_enable_red) : mContext.getResources().getColor(R.color.color_333333)));
        mProvinceLine.setVisibility(mShowType == AREA_PROVINCE ? View.VISIBLE : View.GONE);
        mCityText.setTextColor((1 == mShowType ? mContext.getResources().getColor(
                R.color.bg_enable_red) : mContext.getResources().getColor(R.color.color_333333)));
        mCityLine.setVisibility(1 == mShowType ? View.VISIBLE : View.GONE);
    }

    /**
     * Brief 设置省/区或者市/区的View中显示的具体内容<br>
     */
    private void setBlackText(TextView textView, String content, View line) {
        textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        textView.setText(content);
        line.setVisibility(View.INVISIBLE);
    }

    public void dealAreaMcpData(AreaMcpData data) {
        // The overlay is hidden first, so even a null response ends the loading state.
        mProgressBar.setVisibility(View.GONE);

        if (data == null) {
            return;
        }

        // mShowType follows the type of the response, not the tab that was tapped, so a late
        // response can switch the grid level. Type 9 fills provinces, type 10 fills cities, and
        // any other type blanks the view.
        switch (data.getType()) {
            case 9:
                mProvinceAreaInfos = data.getRegionInfos();
                mAreaAdapterOld = new AreaAdapterOld(mContext, mProvinceAreaInfos);
                if (mSelectProvince != null) {
                    mAreaAdapterOld.setSelectedCode(mSelectProvince.getId());
                }
                mAreaList.setAdapter(mAreaAdapterOld);
                mShowType = AREA_PROVINCE;
                break;
            case 10:
                mCityAreaInfos = data.getRegionInfos();
                mAreaAdapterOld = new AreaAdapterOld(mContext, mCityAreaInfos);
                if (mSelectCity != null) {
                    mAreaAdapterOld.setSelectedCode(mSelectCity.getId());
                }
                mAreaList.setAdapter(mAreaAdapterOld);
                mShowType = AREA_CITY;
                break;
            default:
                setBlankView();
                break;
        }
    }

    public void dealHotCitiesResp(HotCitiesResp resp) {
        // A null response leaves any hot cities already shown unchanged.
        if (resp != null) {
            mHotCities = resp.getData();
            initHotCities();
        }
    }


    private void initAnimation() {
        // When the show animation ends the hot-city row becomes visible; when the hide animation
        // ends both the row and its container are GONE.
        showTranslationAnimation = AnimationUtils.moveToViewBottom();
        showTranslationAnimation.setAnimationListener(showMyAnimationListener);

        hideTranslationAnimation = AnimationUtils.moveToViewLocation();
        hideTranslationAnimation.setAnimationListener(myHideAnimationListener);
    }

    private void initHotCities() {
        if (!BaseUtils.isListEmpty(mHotCities)) {
            // With a preset province and city, the popup opens on the city grid, so the hot-city
            // row and the province title start hidden.
            if (mSelectCity != null && mSelectProvince != null) {
                mHotCityLL.setVisibility(View.GONE);
                mProvinceArea.setVisibility(View.GONE);
            } else {
                mHotCityLL.setVisibility(View.VISIBLE);
                mProvinceArea.setVisibility(View.VISIBLE);
            }
            // Sets the width for the wrapping layout to the dialog width less the side margins:
            // 40dp with the screen-type-2 margins from initRing (20dp each side), 24dp otherwise.
            if (2 == AppGlobals.getScreenType()) {
                mHotCityLayout.setLayoutWidth(BaseUtils.getDialogWidth(mContext)
                        - BaseUtils.dpToPx(mContext, 40));
            } else {
                mHotCityLayout.setLayoutWidth(BaseUtils.getDialogWidth(mContext)
                        - BaseUtils.dpToPx(mContext, 24));
            }
            int margin = BaseUtils.dpToPx(mContext, 4);
            mHotCityLayout.setItemMarginLeft(margin);
            mHotCityLayout.setItemMarginRight(margin);
            mHotCityLayout.setItemMarginTop(margin);
            mHotCityLayout.setItemMarginBottom(margin);
            // Clears earlier children so that a repeated hot-city response does not add
            // duplicates.
            mHotCityLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (RegionRelVO hotCity : mHotCities) {
                View convertView = inflater.inflate(R.layout.area_hot_city, null);
                // Each hot city carries its RegionRelVO as a tag; myHotCityClick and
                // updateHotCities read it back. Inflated roots that are not TextViews are skipped.
                if (convertView instanceof TextView) {
                    TextView text = (TextView) convertView;
                    text.setText(hotCity.getCityName());
                    FontUtils.setTextSizeScaledWithMax(text, 12, 2);
                    text.setTag(R.id.prd_parameter, hotCity);
                    text.setOnClickListener(myHotCityClick);
                    addView(hotCity, text);
                }
            }
        } else {
            mHotCityLL.setVisibility(View.GONE);
        }
    }

    private void addView(RegionRelVO hotCity, TextView text) {
        // A hot city starts highlighted only when both its province id and its city id match the
        // preset selection.
        if (mSelectCity != null && mSelectProvince != null
                && mSelectProvince.getId() == hotCity.getProvinceId() && mSelectCity.getId() == hotCity.getCityId()) {
            text.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
            text.setBackgroundResource(R.drawable.shape_hot_city_red);
        }
        mHotCityLayout.addView(text);
    }

    private Animation.AnimationListener showMyAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Restores the row once the show animation finishes, in case a hide had set it GONE.
            mHotCityLL.setVisibility(View.VISIBLE);
        }

    };

    private Animation.AnimationListener myHideAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The container is hidden here as well as in the delayed runnable, so whichever runs
            // first hides it.
            mHotCityLL.setVisibility(View.GONE);
            mHotCityContainerLayout.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener myClosePopWindow = new View.OnClickListener() {
        public void onClick(View v) {
            dismiss();
        }
    };

    private View.OnClickListener myHotCityClick = new View.OnClickListener() {
        public void onClick(View v) {
            Object object = v.getTag(R.id.prd_parameter);

            if (object instanceof RegionRelVO) {
                RegionRelVO hotCity = (RegionRelVO) object;
                // Comparison is by reference, so only the same tag object tapped twice in a row is
                // ignored.
                if (hotCity == mCurrentRelVO) {
                    return;
                }
                mCurrentRelVO = hotCity;
                selectHotCity(v);
                hideHotCityAndProvinceTitle();
            }
        }

        private void selectHotCity(View v) {
            // Restyles every hot city: the tapped one turns red and the others plain. handleSelect
            // and dismiss run inside the loop, so the views after the match are restyled after the
            // dismiss call.
            int childCount = mHotCityLayout.getChildCount();
            for (int index = 0; index < childCount; ++index) {
                View view = mHotCityLayout.getChildAt(index);
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    if (v.equals(tv)) {
                        tv.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                        tv.setBackgroundResource(R.drawable.shape_hot_city_red);
                        handleSelect();
                        dismiss();
                    } else {
                        tv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                        tv.setBackgroundResource(R.drawable.shape_hot_city);
                    }
                }
            }
        }
    };

    /**
     * Turns the tapped hot city into new province and city RegionVOs, drops the cached cities and
     * requests that province's cities (type 10). The grid is then ready if the popup is shown
     * again, even though it is dismissed right after this call returns.
     */
    private void handleSelect() {
        if (mCityAreaInfos != null) {
            mCityAreaInfos.clear();
        }
        mSelectProvince = new RegionVO(mCurrentRelVO.getProvinceId(), mCurrentRelVO.getProvinceName());

        mSelectCity = new RegionVO(mCurrentRelVO.getCityId(), mCurrentRelVO.getCityName());

        mProgressBar.setVisibility(View.VISIBLE);
        mCityLayout.setVisibility(View.VISIBLE);
        mCityText.setText(mCurrentRelVO.getCityName());
        mCityText.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
        mCityLine.setVisibility(View.VISIBLE);
        mManager.getUserAddrByName(mSelectProvince.getId(), 10, this);
        setBlackText(mProvinceText, mSelectProvince.getName(), mProvinceLine);
        if (mListener != null) {
            mListener.onCitySelected(mSelectCity);
        }
    }

    private void hideHotCityAndProvinceTitle() {
        // The hide animation starts at once, while the title and container are hidden 150 ms later
        // through the row's message queue.
        mHotCityLL.startAnimation(hideTranslationAnimation);
        mHotCityLL.postDelayed(new Runnable() {

            @Override
            public void run() {
                mProvinceArea.setVisibility(View.GONE);
                mHotCityContainerLayout.setVisibility(View.GONE);
            }
        }, 150);
    }

    private void showHotCityAndProvinceTitle() {
        // Views are made visible before the animation starts so that the animation has something
        // to draw.
        mProvinceArea.setVisibility(View.VISIBLE);
        mHotCityContainerLayout.setVisibility(View.VISIBLE);
        mHotCityLL.setVisibility(View.VISIBLE);
        mHotCityLL.startAnimation(showTranslationAnimation);
    }

    private void updateHotCities(boolean isCity) {
        // Clears the last hot-city tap so that tapping that hot city again after a grid choice is
        // not ignored as a repeat.
        mCurrentRelVO = null;
        int childCount = mHotCityLayout.getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int index = 0; index < childCount; index++) {
            View view = mHotCityLayout.getChildAt(index);
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                Object object = text.getTag(R.id.prd_parameter);
                if (object instanceof RegionRelVO) {
                    updateHotCityStyle(isCity, text, (RegionRelVO) object);
                }
            }
        }
    }

    // a city selection highlights the matching hot city; a province selection only resets the others
    private void updateHotCityStyle(boolean isCity, TextView text, RegionRelVO hotCity) {
        // Both callers assign the matching selection just before this runs. In the province case,
        // hot cities inside the chosen province keep whatever style they already had.
        if (isCity) {
            if (mSelectCity.getId() == hotCity.getCityId()) {
                text.setTextColor(mContext.getResources().getColor(R.color.bg_enable_red));
                text.setBackgroundResource(R.drawable.shape_hot_city_red);
            } else {
                text.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                text.setBackgroundResource(R.drawable.shape_hot_city);
            }
        } else if (mSelectProvince.getId() != hotCity.getProvinceId()) {
            text.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            text.setBackgroundResource(R.drawable.shape_hot_city);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // The two checks are independent. Other object types are ignored, and the overlay stays up
        // if it was showing.
        if (object instanceof AreaMcpData) {
            dealAreaMcpData((AreaMcpData) object);
        }
        if (object instanceof HotCitiesResp) {
            dealHotCitiesResp((HotCitiesResp) object);
        }
    }


    @Override
    public void onFail(int errCode, String error) {
        // The error is not shown; hiding the overlay only makes the grid usable again with
        // whatever it already held.
        mProgressBar.setVisibility(View.GONE);

    }

    public void setSelectCityListener(OnSelectCityListener listener) {
        mListener = listener;
    }

    public boolean isShowing() {
        if (mPopupWindow != null) {
            return mPopupWindow.isShowing();
        } else {
            return false;
        }

    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

    }

    /**
     * With no anchor the popup is placed at the bottom of the window. Otherwise the y offset of
     * minus the popup height puts its bottom at the anchor's bottom edge: with a height of 1800
     * and the anchor bottom at 2000, the top lands at 200.
     */
    public void showAsDropDown(View anchor) {
        if (anchor == null) {
            mPopupWindow.showAtLocation(mPopMainView, Gravity.BOTTOM, 0, 0);
        } else {
            mPopupWindow.showAsDropDown(anchor, 0, -mPopupWindow.getHeight());
        }
        ActivityCleaner.animateTopMargin(mPopupWindow.getContentView());
        // Reports to the activity listener that a dialog is now showing.
        if (activityDialogShowChangeListener != null) {
            activityDialogShowChangeListener.mActivityDialogOnDismissListener(true, null);
        }

    }

    /**
     * Height becomes 90% of the height passed in, so 1080 gives 972; the width is used as given
     * and the grid columns stay as computed at construction.
     */
    public void notifyIsLandscape(int width, int height) {
        if (mPopupWindow != null) {
            mPopupWindow.setWidth(width);
            mPopupWindow.setHeight((int) (height * 0.9));
        }
    }

    /**
     * Restores the height from the current window height, undoing a size set by notifyIsLandscape.
     */
    public void reSetheight() {
        mPopupWindow.setHeight((int) (BaseUtils.getWindowHeight(mContext) * PERCENT_OF_HEIGHT));
    }

}
