/*
 * Drives a delivery-address picker screen that returns the chosen location to its caller as an
 * activity result. On start it may show a policy dialog, then checks GPS and location permission
 * and takes one fix from the AMap location client. It sends the fix or a typed keyword to
 * DeliveryAddressManager, whose answers come back as EventBus events handled by the onEvent
 * overloads. A bottom popup lets the user pick a province and then a city; city lists are loaded
 * through AddressManager and delivered to onSuccess. A RegionInfo event ends the screen, with the
 * region serialized to JSON under "addrInfo".
 */
package com.jallevio.client.deliveryAddress.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.jallevio.data.bean.AddressInfo;
import com.huawei.vmall.data.bean.AllProvinceEntity;
import com.huawei.jallevio.data.bean.AreaMcpData;
import com.huawei.vmall.data.bean.DefaultMapLocation;
import com.huawei.jallevio.data.bean.LocationVOEntity;
import com.jallevio.client.deliveryAddress.entities.LocationVoListEntity;
import com.huawei.jallevio.data.bean.RegionInfo;
import com.huawei.jallevio.data.bean.RegionVO;
import com.huawei.jallevio.data.manager.DeliveryAddressManager;
import com.jallevio.client.R;
import com.jallevio.client.address.manager.AddressManager;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import unnamed.RequestCallback;
import unnamed.CommonUtils;
import unnamed.LocationAdapter;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.LocationUtils;
import unnamed.ArrayUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.DialogFactory;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

@ContentView(R.layout.delivery_address)
public class DeliveryAddressActivity extends BaseActivity implements RequestCallback {
    @ViewInject(R.id.nonet_layout)
    private View noNetLayout;

    @ViewInject(R.id.search_city)
    private TextView searchCity;

    @ViewInject(R.id.keyword_edt)
    private EditText keywordEdit;

    @ViewInject(R.id.location_list)
    private ListView locationList;

    @ViewInject(R.id.location_tv)
    private TextView locationTv;

    @ViewInject(R.id.location_address)
    private TextView locationAddress;

    @ViewInject(R.id.select_address)
    private TextView selectAddress;

    @ViewInject(R.id.search_clear)
    private ImageView searchClear;

    @ViewInject(R.id.refresh_loction_tv)
    private TextView refreshLocationTv;

    @ViewInject(R.id.refresh_loction_img)
    private ImageView refreshLocationImg;

    @ViewInject(R.id.loction_layout)
    private RelativeLayout locationLayout;

    @ViewInject(R.id.address_find_tips)
    private TextView addressFindTips;

    @ViewInject(R.id.select_address_red)
    private TextView selectAddressRed;

    @ViewInject(R.id.select_address_red2)
    private TextView selectAddressRed2;

    @ViewInject(R.id.view_cover)
    private View viewCover;

    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;
    private String selectedAddress;
    private AMapLocationClient locationClient;
    private AMapLocationListener locationListener;

    private PopupWindow cityPopWindow;
    private View popView;
    private Dialog policyDialog;
    private Dialog locationDialog;
    private LocationAdapter locationAdapter;
    private ArrayAdapter<String> provinceAdapter, cityAdapter;
    private TextView provinceTv, cityTv;
    private ListView provinceListView, cityListView;
    private ImageView exitImage;
    private String cityId;
    private String cityName;
    private String locationCoords;
    // key=省份名:value=idcode
    public Map<String, String> provinceIdMap = new LinkedHashMap<String, String>();


    /**
     * Runs once per arming by resetSelectAddressRed and then removes itself. If the red prompt
     * would sit within 40dp of the display bottom once the navigation bar is counted, the second
     * prompt is shown in its place. Example: display height 2000 px, prompt top at 1900,
     * navigation bar 120 and 40dp = 120 px at density 3 gives 2140 > 2000, so the swap happens.
     */
    View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int bottomY = getWindowManager().getDefaultDisplay().getHeight();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int verticalH = 0;
            if (LocationUtils.hasNavigationBar(DeliveryAddressActivity.this)) {
                verticalH = LocationUtils.getNavigationBarHeight(DeliveryAddressActivity.this);
            }
            if (location[1] + verticalH + UIUtils.dpToPx(DeliveryAddressActivity.this, 40.0F) > bottomY) {
                selectAddressRed.setVisibility(View.GONE);
                selectAddressRed2.setVisibility(View.VISIBLE);
            } else {
                selectAddressRed2.setVisibility(View.GONE);
            }
            Logger2.LOG.info("DeliveryAddressActivity", "location_list="
                    + location[1] + ",height=" + bottomY + ",hh=" + verticalH);
            selectAddressRed.removeOnLayoutChangeListener(this);
        }
    };
    /**
     * True means the policy dialog should be shown before locating; it mirrors the
     * "firstShowDialog" entry in locationCache.
     */
    private boolean policyAgreed = true;

    /**
     * Preferences store for the policy-dialog flag; created in onCreate before
     * checkValidPermission, which reads it.
     */
    private SharedPerformanceManager locationCache = null;

    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();

    /**
     * Message 1 carries a debounced search keyword from the keyword watcher; message 2 reopens the
     * city popup after onResume has dismissed it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String keywords = "";
                if (msg.obj instanceof String) {
                    keywords = (String) msg.obj;
                }
                searchByKeyword(keywords);
            } else if (msg.what == 2) {
                showPopWindow();
            }
        }
    };
    /**
     * Region ids from the last AllProvinceEntity event: index 0 is matched against a province id
     * and index 1 against a city id. While it is empty, regaining the network restarts location.
     */
    private List<String> regionValues;
    /**
     * Counts location results that came back without an address; only the first such result
     * triggers a retry.
     */
    private int retryCount;

    static {
        initJoinPoints();
    }

    public DeliveryAddressActivity() {
        Logger2.LOG.info("DeliveryAddressActivity", "DeliveryAddressActivity");
    }

    /**
     * Takes a View visibility constant and animates the dimming cover shown behind the city popup.
     */
    private void showViewCover(int isSHow) {
        Logger2.LOG.info("DeliveryAddressActivity", "showHideViewCover");
        if (null == viewCover) {
            return;
        }
        ViewUtils.animateViewVisibility(DeliveryAddressActivity.this, isSHow, viewCover);
    }

    /**
     * Receives fixes from the location client, which getLocation configures for one latest fix.
     */
    private class AddressLocationListener implements AMapLocationListener {
        private AddressLocationListener() {
            Logger2.LOG.info("DeliveryAddressActivity" + "$AddressBDLocationListener",
                    "DeliveryAddressActivity" + "$AddressBDLocationListener");
        }

        /**
         * Stops the client and unregisters itself first, so only one result is handled per start;
         * getLocation registers the listener again next time. locationCoords is cleared so that a
         * failed fix leaves nothing for requestAddress to send.
         */
        @Override
        public void onLocationChanged(AMapLocation location) {
            Logger2.LOG.info("DeliveryAddressActivity" + "$AddressBDLocationListener", "onLocationChanged");
            refreshLocationTv.setText(getString(R.string.loction_again));
            refreshLocationImg.setImageResource(R.drawable.loction);
            locationCoords = null;
            if (locationClient != null) {
                if (locationClient.isStarted()) {
                    locationClient.unRegisterLocationListener(locationListener);
                    locationClient.stopLocation();
                }
            }

            if (location != null && !TextUtils.isEmpty(location.getAddress())) {
                retryCount = 0;
                // Coordinates are rounded with the given pattern and stored as
                // "longitude,latitude", the order later passed to
                // DeliveryAddressManager.getAddress.
                double lat = CommonUtils.formatDouble(location.getLatitude(), "000000");
                double lon = CommonUtils.formatDouble(location.getLongitude(), "000000");
                locationCoords = lon + "," + lat;
                selectedAddress = location.getStreet() + location.getStreetNum();
                locationAddress.setText(location.getAddress());
                if (!BaseUtils.isEmpty(location.getPoiName())) {
                    locationTv.setText(location.getPoiName());
                }

                // A trailing city-suffix character is dropped so the name matches the plain city
                // names used elsewhere, and matchRegion gets the bare name.
                String cityName = location.getCity();
                if (cityName.endsWith("市")) {
                    cityName = cityName.substring(0, cityName.length() - 1);
                }
                searchCity.setText(cityName);
                DeliveryAddressManager.getInstance(DeliveryAddressActivity.this)
                        .matchRegion(location.getProvince(), cityName);
            } else {
                // A fix with no address is retried once through the full permission flow. A second
                // failure, or a null location, falls back to the default search and shows the
                // failure text.
                if (location != null && TextUtils.isEmpty(location.getAddress()) && retryCount == 0) {
                    checkValidPermission();
                    retryCount++;
                } else {
                    DeliveryAddressManager.getInstance(DeliveryAddressActivity.this).searchDefault();
                    locationTv.setText(getString(R.string.cannot_loction_address));
                    locationAddress.setText(getString(R.string.loction_again_or_set_permission));
                }
            }
        }
    }

    /**
     * 定位按钮的点击
     *
     * @param view 控件
     */
    private void locationClick(View view) {
        // The location row sends the shown address followed by the place name as a single string,
        // and does nothing while no coordinates are held. The refresh button restarts the
        // permission and location flow. Any other id goes to clearClick.
        Logger2.LOG.info("DeliveryAddressActivity", "locationClick");
        switch (view.getId()) {
            case R.id.loction_tv_layout:
                StringBuffer address = new StringBuffer();
                appendText(locationAddress, address);
                appendText(locationTv, address);
                requestAddress(locationCoords, address.toString());
                break;
            case R.id.refresh_loction:
                checkValidPermission();
                break;
            default:

                clearClick(view);
                break;
        }
    }

    /**
     * Puts a tab back into its "choose" state, with a colored underline drawable and the prompt
     * text.
     */
    private void setUnSelect(TextView textView) {
        Logger2.LOG.info("DeliveryAddressActivity", "setUnSelect");
        textView.setTextColor(getResources().getColor(R.color.home_goods_price_color));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.red_line_radius);
        textView.setText(R.string.choose);
    }

    /**
     * Marks a tab as chosen: neutral text color, no underline, and the given name as its text.
     */
    private void setSelected(TextView textView, String province) {
        Logger2.LOG.info("DeliveryAddressActivity", "setSelected");
        textView.setTextColor(getResources().getColor(R.color.time_title));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textView.setText(province);
    }

    /**
     * Appends the view's current text when it is non-null; the first argument only shadows the
     * field of the same name.
     */
    private void appendText(TextView locationAddress, StringBuffer address) {
        Logger2.LOG.info("DeliveryAddressActivity", "appendText");
        if (null != locationAddress.getText()) {
            address.append(locationAddress.getText().toString());
        }
    }

    /**
     * Asks for at most 10 matches of the keyword within the city shown in the search city label;
     * the results arrive as a LocationVoListEntity event.
     */
    private void searchByKeyword(String keywords) {
        Map<String, String> params = new ArrayMap<>();
        params.put("keywords", keywords);
        params.put("count", "10");
        params.put("cityName", searchCity.getText().toString());
        DeliveryAddressManager.getInstance(this).searchByKeywords(params);
    }


    private void requestAddress(String coords, String address) {
        Logger2.LOG.info("DeliveryAddressActivity", "getAddress");
        if (null != coords) {
            DeliveryAddressManager.getInstance(this).getAddress(coords, address);
        }
    }

    /**
     * With no region ids the province list stays open for choosing; otherwise the list is hidden
     * and the province tab shows the matched name. Either way, the adapter is refreshed.
     */
    private void notifyShowProvince(String province, List<String> regionValues) {
        Logger2.LOG.info("DeliveryAddressActivity", "notifyShowProvince");
        if (null == regionValues) {
            provinceListView.setVisibility(View.VISIBLE);
        } else {
            provinceListView.setVisibility(View.GONE);
            setSelected(provinceTv, province);
        }
        notifyProvinceData();
    }

    /**
     * The adapter is created on the first result set. Later sets replace its data and scroll back
     * to the top, smoothly where the API level allows. The layout listener is re-armed because the
     * list change can move the red prompt.
     */
    private void setLocationData(List<LocationVOEntity> data) {
        Logger2.LOG.info("DeliveryAddressActivity", "setLocationData");
        if (null == locationAdapter) {
            locationAdapter = new LocationAdapter(this, data);
            locationList.setAdapter(locationAdapter);
        } else {
            locationAdapter.setData(data);
            locationAdapter.notifyDataSetChanged();
            if (Build.VERSION.SDK_INT >= 8) {
                locationList.smoothScrollToPosition(0);
            } else {
                locationList.setSelection(0);
            }
        }
        locationList.setVisibility(View.VISIBLE);
        addressFindTips.setVisibility(View.GONE);
        resetSelectAddressRed();
    }

    /**
     * Index 0 of data holds the province entries, each a map with "name" and "id". Every entry
     * refreshes provinceIdMap and provinceNames, and the name whose id equals regionValues[0]
     * becomes the selected province. If index 0 is absent, the name stays empty and the old lists
     * are kept.
     */
    private void setProvinceSel(List<List<Map<String, String>>> data, List<String> regionValues) {
        Logger2.LOG.info("DeliveryAddressActivity", "setProvinceSel");
        String provinceName = "";
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(data, 0)) {
            List<Map<String, String>> provinceList = data.get(0);
            provinceNames.clear();
            for (Map<String, String> province : provinceList) {
                String name = province.get("name");
                String id = province.get("id");
                provinceIdMap.put(name, province.get("id"));
                provinceNames.add(name);
                if (regionValues != null && regionValues.get(0).equals(id)) {
                    provinceName = name;
                }
            }
        }
        notifyShowProvince(provinceName, regionValues);
    }

    /**
     * A checked box stores false, so later checkValidPermission calls skip the policy dialog; an
     * unchecked box keeps it showing.
     */
    private void agreeEnterHonorOfflineStore(boolean flag) {
        Logger2.LOG.info("DeliveryAddressActivity", "agreeEnterHonorOfflineStore");
        policyAgreed = !flag;
        locationCache.putBoolean("firstShowDialog", !flag);
    }


    /**
     * Puts the screen back in its idle state, with the result list and both red prompts hidden and
     * the current-location row visible.
     */
    private void initView() {
        Logger2.LOG.info("DeliveryAddressActivity", "initView");
        locationList.setVisibility(View.GONE);
        selectAddressRed.setVisibility(View.GONE);
        selectAddressRed2.setVisibility(View.GONE);
        locationLayout.setVisibility(View.VISIBLE);
        addressFindTips.setVisibility(View.GONE);
    }

    /**
     * Clearing the search resets the text and restores the idle view. The no-network row opens
     * system settings, and a failure to start that activity is only logged.
     */
    private void clearClick(View view) {
        Logger2.LOG.info("DeliveryAddressActivity", "clearClick");
        switch (view.getId()) {
            case R.id.search_clear:
                searchClear.setVisibility(View.GONE);
                keywordEdit.setText("");
                locationList.setVisibility(View.GONE);
                selectAddressRed.setVisibility(View.GONE);
                selectAddressRed2.setVisibility(View.GONE);
                locationLayout.setVisibility(View.VISIBLE);
                addressFindTips.setVisibility(View.GONE);
                break;
            case R.id.nonet_layout:
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    Logger2.LOG.error("DeliveryAddressActivity", " sometime will happen !NOP!");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Same as setSelected but keeps the highlight color, used for the chosen city.
     */
    private void setSelectedRed(TextView textView, String cityName) {
        Logger2.LOG.info("DeliveryAddressActivity", "setSelectedRed");
        textView.setTextColor(getResources().getColor(R.color.home_goods_price_color));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textView.setText(cityName);
    }

    /**
     * Index 1 of data holds the city entries; the one whose id equals regionValues[1] becomes the
     * red city tab text. The popup then switches from the province list to the city list.
     */
    private void setCitySel(List<List<Map<String, String>>> data, List<String> regionValues) {
        Logger2.LOG.info("DeliveryAddressActivity", "setCitySel");
        String cName = "";
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(data, 1)) {
            List<Map<String, String>> cityList = data.get(1);
            cityNames.clear();
            for (Map<String, String> city : cityList) {
                String name = city.get("name");
                String id = city.get("id");
                cityNames.add(name);
                if (regionValues.get(1).equals(id)) {
                    cName = name;
                }
            }
        }
        provinceListView.setVisibility(View.GONE);
        cityListView.setVisibility(View.VISIBLE);
        notifyCityData();
        cityTv.setVisibility(View.VISIBLE);
        setSelectedRed(cityTv, cName);
    }

    /**
     * unregisterConnectivityReceiver
     */
    private void unregisterConnectivityReceiver() {
        // Unregistering a receiver that is not registered throws, so the error is caught and only
        // logged.
        Logger2.LOG.info("DeliveryAddressActivity", "unregisterConnectivityRecevier");
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            Logger2.LOG.error("DeliveryAddressActivity", "com.jallevio.client.deliveryAddress.fragment.DeliveryAddressActivity#unregisterConnectivityRecevier");
        }
    }

    /**
     * Opens the city popup only when a network connection exists, since the lists inside it are
     * fetched remotely.
     */
    @Event(2131299355)
    private void cityClick(View view) {
        Logger2.LOG.info("DeliveryAddressActivity", "cityClick");
        if (!BaseUtils.isNetworkConnected(this)) {
            return;
        }
        showPopWindow();
    }


    /**
     * Listens for connectivity changes; must be paired with unregisterConnectivityReceiver in
     * onDestroy.
     */
    private void registerConnectivityReceiver() {
        Logger2.LOG.info("DeliveryAddressActivity", "registerConnectivityRecevier");
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Builds the province and city popup once; it fills 70% of the screen height, e.g. 1400 px on
     * a 2000 px screen. showPopWindow assumes this has run.
     */
    private void initPopWindow() {
        Logger2.LOG.info("DeliveryAddressActivity", "initPopWindow");
        popView = View.inflate(this, R.layout.default_address_layout, null);
        popView.setFocusable(true);
        exitImage = (ImageView) popView.findViewById(R.id.addressexit);
        provinceTv = (TextView) popView.findViewById(R.id.province_tv);
        setUnSelect(provinceTv);
        cityTv = (TextView) popView.findViewById(R.id.city_tv);
        provinceListView = (ListView) popView.findViewById(R.id.package_flow_list);
        cityListView = (ListView) popView.findViewById(R.id.city_list);
        TextView topName = (TextView) popView.findViewById(R.id.top_name);
        LinearLayout provincelayout = (LinearLayout) popView.findViewById(R.id.province_layout);

        cityPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (UIUtils.getScreenHeight(this) * 0.7F));
        cityPopWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // A background drawable set together with outside-touchable and focusable lets a tap
        // outside the popup dismiss it.
        cityPopWindow.setBackgroundDrawable(new ColorDrawable());
        cityPopWindow.setOutsideTouchable(true);
        cityPopWindow.setFocusable(true);
        cityPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // Removes the cover and tells the shared dialog listener that the popup is closed,
            // matching the true sent in showPopWindow.
            @Override
            public void onDismiss() {
                showViewCover(View.GONE);
                if (mActivityDialogOnDismissListener != null) {
                    mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
                }
            }
        });
        exitImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cityPopWindow.dismiss();
            }
        });
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // The province's id is stored in cityId and used by getCity to load that province's
            // cities, which come back through onSuccess.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String info = provinceAdapter.getItem(position);
                cityId = provinceIdMap.get(info);
                setSelected(provinceTv, info);
                cityTv.setVisibility(View.VISIBLE);
                getCity();
            }
        });
        provinceTv.setOnClickListener(new View.OnClickListener() {

            // The province tab acts as a back step: while the city list is showing, it returns to
            // the province list and clears both tabs.
            @Override
            public void onClick(View v) {
                if (provinceAdapter != null) {
                    provinceAdapter.notifyDataSetInvalidated();
                }
                if (cityListView.getVisibility() == View.VISIBLE) {
                    cityListView.setVisibility(View.GONE);
                    provinceListView.setVisibility(View.VISIBLE);
                    setUnSelect(provinceTv);
                    setUnSelect(cityTv);
                    cityTv.setVisibility(View.GONE);
                }
            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Choosing a city only changes the search city label used by later keyword searches;
            // it does not start a search.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String cityNameS = cityAdapter.getItem(position);
                searchCity.setText(cityNameS);
                setSelectedRed(cityTv, cityNameS);
                cityPopWindow.dismiss();
            }
        });
        // For device type 2, 24dp margins and horizontal padding are added to the popup header and
        // lists.
        if (2 == JallevioFrameworkApplication.getInstance().getDeviceType()) {
            UIUtils.setViewMargins(topName, UIUtils.dpToPx(this, 24.0F), 0, 0, 0);
            UIUtils.setViewMargins(exitImage, 0, 0, UIUtils.dpToPx(this, 24.0F), 0);
            UIUtils.setViewMargins(exitImage, 0, 0, UIUtils.dpToPx(this, 24.0F), 0);
            ViewUtils.addHorizontalPadding(provincelayout);
            ViewUtils.addHorizontalPadding(provinceListView);
            ViewUtils.addHorizontalPadding(cityListView);
        }
    }

    /**
     * The soft keyboard is hidden before the popup appears at the bottom, and the dialog listener
     * is told that a dialog is showing.
     */
    private void showPopWindow() {
        Logger2.LOG.info("DeliveryAddressActivity", "showPopWindow");
        LocationUtils.hideSoftInput(keywordEdit, 0, this);
        cityPopWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        if (mActivityDialogOnDismissListener != null) {
            mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(true, null);
        }
        showViewCover(View.VISIBLE);
    }

    /**
     * cityId is parsed as a long id for AddressManager, which answers this activity through
     * onSuccess. A missing or non-numeric id, such as a name absent from provinceIdMap, raises
     * NumberFormatException, which is caught, and no request is made.
     */
    private void getCity() {
        Logger2.LOG.info("DeliveryAddressActivity", "getCity");
        try {
            long idcode = Long.parseLong(cityId);
            AddressManager.getInstance().getUserAddrByName(idcode, 10, this);
        } catch (NumberFormatException e) {
            Logger2.LOG.debug("DeliveryAddressActivity", "getCity Error idcode = " + cityId);
        }

    }

    /**
     * Dismisses any showing dialog and drops the references; called from onDestroy.
     */
    private void destroyDialog() {
        Logger2.LOG.info("DeliveryAddressActivity", "destoryDialog");
        if (policyDialog != null) {
            if (policyDialog.isShowing()) {
                policyDialog.dismiss();
            }
            policyDialog = null;
        }
        if (null != locationDialog) {
            if (locationDialog.isShowing()) {
                locationDialog.dismiss();
            }
            locationDialog = null;
        }
    }

    private void checkValidPermission() {
        // Entry point of the location flow: the stored flag decides between the policy dialog and
        // checking GPS and permission directly.
        Logger2.LOG.info("DeliveryAddressActivity", "checkVaildPermission");
        policyAgreed = locationCache.getBoolean2("firstShowDialog", true);
        if (policyAgreed) {
            createPolicyDialog();
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            getLocationWithCheckPermission();
        }
    }

    /**
     * 初始化actionbar
     */
    private void initActionBar() {
        // The back item of the action bar behaves like the system back key.
        Logger2.LOG.info("DeliveryAddressActivity", "initActionBar");
        mJallevioActionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        if (null == mJallevioActionBar) {
            return;
        }
        mJallevioActionBar.setTitle(getString(R.string.delivery_address_title));
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                onBackPressed();
            }
        });
    }

    /**
     * Any showing policy dialog is closed first so that only one exists. Accepting may store the
     * don't-show-again choice from its checkbox and then starts locating. Declining resets the
     * flag and falls back to the default search.
     */
    private void createPolicyDialog() {
        Logger2.LOG.info("DeliveryAddressActivity", "createPolicyDialog");
        if (policyDialog != null && policyDialog.isShowing()) {
            policyDialog.dismiss();
        }
        policyDialog = DialogFactory.showPolicyDialog(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof CheckBox) {
                            CheckBox selectBox = (CheckBox) v;
                            agreeEnterHonorOfflineStore(selectBox.isChecked());
                        }
                        getLocationWithCheckPermission();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        DeliveryAddressManager.getInstance(DeliveryAddressActivity.this).searchDefault();
                    }
                }, mActivityDialogOnDismissListener);
    }

    /**
     * Restores the show-again flag both in memory and in the preferences.
     */
    private void dismissDialog() {
        Logger2.LOG.info("DeliveryAddressActivity", "dismissDialog");
        locationCache.putBoolean("firstShowDialog", true);
        policyAgreed = true;
    }

    private void getLocationWithCheckPermission() {
        // GPS must be on before permissions are checked. If the permissions are not granted yet,
        // this returns and the outcome arrives in onRequestPermissionsResult.
        Logger2.LOG.info("DeliveryAddressActivity", "getLocationWithCheckPermission");
        if (!LocationUtils.isGpsEnabled(this)) {
            Logger2.LOG.info("DeliveryAddressActivity", " startGps not openGPS");
            showLocationDialog(this);
            return;
        }
        if (!ArrayUtils.checkPermissions(this, 80,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        Logger2.LOG.info("DeliveryAddressActivity", "getLocationWithCheckPermission");
        getLocation();
    }

    /**
     * The GPS dialog is built once and shown again later. Its negative action dismisses it and
     * falls back to the default search.
     */
    private void showLocationDialog(Context mContext) {
        Logger2.LOG.info("DeliveryAddressActivity", "showLocationDialog");
        if (null != locationDialog) {
            if (!locationDialog.isShowing()) {
                locationDialog.show();
            }
        } else {
            locationDialog = LocationUtils.showOpenGpsDialog(mContext, null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            DeliveryAddressManager.getInstance(DeliveryAddressActivity.this).searchDefault();
                        }
                    }, mActivityDialogOnDismissListener);
        }
    }

    /**
     * An empty cityName leaves the label unchanged.
     */
    private void setLocationCityName() {
        Logger2.LOG.info("DeliveryAddressActivity", "setLocationCityName");
        if (!TextUtils.isEmpty(cityName)) {
            searchCity.setText(cityName);
        }
    }

    /**
     * Re-arms layoutChangeListener, which removes itself after a single run.
     */
    private void resetSelectAddressRed() {
        Logger2.LOG.info("DeliveryAddressActivity", "resetSelectAddressRed");
        selectAddressRed.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Event(value = {R.id.select_address, R.id.loction_tv_layout,
            R.id.refresh_loction, R.id.search_clear, R.id.nonet_layout,
            R.id.select_address_red, R.id.select_address_red2})
    private void onClick(View view) {
        // The three "select address" prompts end the screen with RESULT_OK and no "addrInfo"
        // extra, while a RegionInfo result includes it. Every other id goes through locationClick.
        Logger2.LOG.info("DeliveryAddressActivity", "onClick");
        switch (view.getId()) {
            case R.id.select_address:
            case R.id.select_address_red:
            case R.id.select_address_red2:
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                locationClick(view);
                break;
        }
    }

    /**
     * A result row resolves its own coordinates with the combined address and name, and the answer
     * arrives as a RegionInfo event.
     */
    @Event(value = R.id.location_list, type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger2.LOG.info("DeliveryAddressActivity", "onItemClick");
        if (locationAdapter != null && locationAdapter.getItem(position) instanceof LocationVOEntity) {
            LocationVOEntity location = (LocationVOEntity) locationAdapter.getItem(position);
            selectedAddress = location.getAddress() + location.getName();
            requestAddress(location.getLocation(), selectedAddress);
        }
    }

    /**
     * The adapter wraps provinceNames directly, so later changes to that list only need
     * notifyDataSetChanged. An empty list is skipped.
     */
    private void notifyProvinceData() {
        Logger2.LOG.info("DeliveryAddressActivity", "notifyProvinceData");
        if (!BaseUtils.isListEmpty(provinceNames)) {
            if (provinceAdapter == null) {
                provinceAdapter = new ArrayAdapter<String>(this, R.layout.product_select_addr_list_item,
                        android.R.id.text1, provinceNames);
                provinceListView.setAdapter(provinceAdapter);
            } else {
                provinceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The adapter likewise wraps cityNames, which onSuccess and setCitySel refill in place.
     */
    private void notifyCityData() {
        Logger2.LOG.info("DeliveryAddressActivity", "notifyCityData");
        if (!BaseUtils.isListEmpty(cityNames)) {
            if (cityAdapter == null) {
                cityAdapter = new ArrayAdapter<String>(this, R.layout.product_select_addr_list_item,
                        android.R.id.text1, cityNames);
                cityListView.setAdapter(cityAdapter);
            } else {
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * When the connection returns before any region was loaded and the location client already
     * exists, the location flow is started again.
     */
    private BroadcastReceiver connectivityReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION
                    .equals(action)) {
                boolean netWorkConnected = BaseUtils.isNetworkConnected(context);
                if (netWorkConnected) {
                    if (noNetLayout != null) {
                        noNetLayout.setVisibility(View.GONE);
                    }
                    if (BaseUtils.isListEmpty(regionValues)) {
                        if (null != locationClient) {
                            checkValidPermission();
                        }
                    }
                } else {
                    if (noNetLayout != null) {
                        noNetLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    };

    /**
     * Builds the static join point descriptions for onCreate and onDestroy that are handed to
     * PageMonitorAspect at the start of those methods.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DeliveryAddressActivity.java", DeliveryAddressActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.deliveryAddress.fragment.DeliveryAddressActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.deliveryAddress.fragment.DeliveryAddressActivity", "", "", "", "void"), 0);
    }


    /**
     * 定位
     */
    public void getLocation() {
        // The client and listener are created once and reused. The listener is registered again on
        // every call because onLocationChanged unregisters it. The options ask for an address and
        // the latest single fix, in high-accuracy mode.
        Logger2.LOG.info("DeliveryAddressActivity", "getLocation");
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationListener = new DeliveryAddressActivity.AddressLocationListener();
        }
        locationClient.setLocationListener(locationListener);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(5000);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        refreshLocationTv.setText(getString(R.string.loctioning));
        refreshLocationImg.setImageResource(R.drawable.loctioning);
    }

    /**
     * Scrolling to the top is skipped while an activity dialog is showing.
     */
    @Override
    public void backToTop() {
        Logger2.LOG.info("DeliveryAddressActivity", "backToTop");
        super.backToTop();
        if (!mActivityDialogIsShow && null != locationList) {
            locationList.setSelection(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page monitor aspect runs before any other onCreate work.
        JoinPoint onCreateJoinPoint = Factory.makeJP(DeliveryAddressActivity.onCreateJoinPoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(onCreateJoinPoint);

        Logger2.LOG.info("DeliveryAddressActivity", "onCreate");
        super.onCreate(savedInstanceState);
        // The views marked with ViewInject are null until this injection, so it must come before
        // any view is used.
        x.view().inject(this);
        EventBus.getDefault().register(this);
        registerConnectivityReceiver();
        initActionBar();
        // When the prompt ends with "?", a non-breaking space separates it from the underlined red
        // "click me" link; otherwise the link follows it directly. For example, "Don't want to
        // type?" becomes "Don't want to type?&nbsp;<u>…</u>".
        String html1 = getString(R.string.do_not_want_to_input).endsWith("?") ?
                getString(R.string.do_not_want_to_input) +
                        "&nbsp;<u><font color='#ca141d'>" + getString(R.string.clickme) + "</font></u>"
                : getString(R.string.do_not_want_to_input)
                + "<u><font color='#ca141d'>" + getString(R.string.clickme) + "</font></u>";
        String html2 = getString(R.string.donot_find_address).endsWith(".") ?
                getString(R.string.donot_find_address) +
                        "&nbsp;<u><font color='#ca141d'>" + getString(R.string.clickme) + "</font></u>"
                : getString(R.string.donot_find_address)
                + "<u><font color='#ca141d'>" + getString(R.string.clickme) + "</font></u>";
        selectAddressRed.setText(Html.fromHtml(html2));
        selectAddress.setText(Html.fromHtml(html1));
        selectAddressRed2.setText(Html.fromHtml(html2));
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit cancels the pending search. From two characters up, a search is scheduled
            // for 500 ms later, so typing "ab" then "abc" within that time searches only "abc".
            // Zero or one character resets the idle view instead.
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                if (length > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                    if (handler.hasMessages(1)) {
                        handler.removeMessages(1);
                    }
                    if (length > 1) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = s.toString();
                        handler.sendMessageDelayed(message, 500);
                        return;
                    }
                } else {
                    searchClear.setVisibility(View.GONE);
                }
                initView();
            }
        });
        locationList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // The keyboard is hidden as soon as the user starts dragging the result list.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    LocationUtils.hideSoftInput(keywordEdit, 0, DeliveryAddressActivity.this);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // Must exist before checkValidPermission, which reads the policy flag from it.
        locationCache = new SharedPerformanceManager("deliveryaddresslocation", DeliveryAddressActivity.this);
        checkValidPermission();
        initPopWindow();
        // The fixed default city is shown until a location or region event replaces it.
        cityName = "深圳";
        setLocationCityName();
    }


    @Override
    public void onDestroy() {
        JoinPoint onDestroyJoinPoint = Factory.makeJP(DeliveryAddressActivity.onDestroyJoinPoint, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(onDestroyJoinPoint);
        Logger2.LOG.info("DeliveryAddressActivity", "onDestroy");
        super.onDestroy();
        // Stops any location request that is still running so that no fix reaches a destroyed
        // activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stopLocation();
        }
        DeliveryAddressManager.getInstance(DeliveryAddressActivity.this).unregister();
        destroyDialog();
        if (null != handler) {
            // Dropped here after destruction; onResume is the other place that posts to it.
            handler = null;
        }
        unregisterConnectivityReceiver();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The data lists hold the province entries at index 0 and the city entries at index 1. With no
     * region values only the province list is filled; with one value the province is preselected,
     * and with two the city list opens with the city preselected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllProvinceEntity allProvinceEntity) {
        Logger2.LOG.info("DeliveryAddressActivity", "onEvent");
        if (null != allProvinceEntity && null != allProvinceEntity.getData()) {
            List<List<Map<String, String>>> data = allProvinceEntity.getData();
            regionValues = allProvinceEntity.getValues();
            if (BaseUtils.isListEmpty(regionValues)) {
                setProvinceSel(data, null);
            } else {
                if (regionValues.size() > 0) {
                    setProvinceSel(data, regionValues);
                }
                if (regionValues.size() > 1) {
                    setCitySel(data, regionValues);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DefaultMapLocation regionEntity) {
        Logger2.LOG.info("DeliveryAddressActivity", "onEvent");
        if (null != regionEntity && regionEntity.isSuccess()) {
            AddressInfo addressInfo = regionEntity.getAddressInfo();
            cityName = addressInfo.getCityName();
            DeliveryAddressManager.getInstance(DeliveryAddressActivity.this)
                    .searchAllProvince(addressInfo.getCity());
        } else {
            cityName = "深圳";
            DeliveryAddressManager.getInstance(DeliveryAddressActivity.this).matchRegion("广东", "深圳");
        }
        setLocationCityName();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationVoListEntity locationVoListEntity) {
        Logger2.LOG.info("DeliveryAddressActivity", "onEvent");
        if (null != locationVoListEntity && TextUtils.equals(locationVoListEntity.getKeywords()
                , keywordEdit.getText().toString())) {
            List<LocationVOEntity> locationVOList = locationVoListEntity.getData();
            selectAddressRed.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.GONE);
            if (!BaseUtils.isListEmpty(locationVOList)) {
                setLocationData(locationVOList);
            } else {
                locationList.setVisibility(View.GONE);
                addressFindTips.setVisibility(View.VISIBLE);
                selectAddressRed2.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegionInfo regionInfo) {
        Logger2.LOG.info("DeliveryAddressActivity", "onEvent");
        if (null != regionInfo && regionInfo.isSuccess()) {
            try {
                LocationUtils.hideSoftInput(keywordEdit, 0, DeliveryAddressActivity.this);
                String addressInfo = new Gson().toJson(regionInfo); //位置json信息
                Intent intent = new Intent();
                intent.putExtra("addrInfo", addressInfo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                Logger2.LOG.error("DeliveryAddressActivity", "DeliveryAddressActivity#onEvent(RegionInfo)");
            }
        } else {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public void onFail(int reqType, String result) {
    }

    @Override
    public void onPause() {
        Logger2.LOG.info("DeliveryAddressActivity", "onPause");
        super.onPause();
        LocationUtils.hideSoftInput(keywordEdit, 0, DeliveryAddressActivity.this);
    }

    /**
     * An empty result array ends the handling. A grant starts locating; a denial shows the denied
     * dialog and falls back to the default search.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger2.LOG.info("DeliveryAddressActivity", "onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ArrayUtils.isEmpty(grantResults)) {
            return;
        }
        if (LocationUtils.isPermissionGranted(grantResults)) {
            Logger2.LOG.info("DeliveryAddressActivity", "hasPermission location");
            getLocation();
        } else {
            DialogFactory.showPermissionDeniedDialog(this, Gravity.TOP, mActivityDialogOnDismissListener);
            DeliveryAddressManager.getInstance(DeliveryAddressActivity.this).searchDefault();
        }
    }

    @Override
    public void onResume() {
        Logger2.LOG.info("DeliveryAddressActivity", "onResume");
        super.onResume();
        // A popup still showing is closed and reopened 200 ms later through handler message 2.
        if (cityPopWindow != null && cityPopWindow.isShowing()) {
            cityPopWindow.dismiss();
            handler.sendEmptyMessageDelayed(2, 200);
        }
        // Only hides the no-network row; connectivityReceiver is what shows it.
        if (BaseUtils.isNetworkConnected(this)) {
            noNetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the city list loaded by getCity: cityNames is refilled in place and, if non-empty,
     * the popup switches to the city list. Other result types are ignored.
     */
    @Override
    public void onSuccess(Object obj) {
        Logger2.LOG.info("DeliveryAddressActivity", "onSuccess");
        if (null == obj) {
            return;
        }
        if (obj instanceof AreaMcpData) {
            AreaMcpData areaData = (AreaMcpData) obj;
            List<RegionVO> regions = areaData.getRegionInfos();
            if (regions != null) {
                cityNames.clear();
                for (RegionVO regionVO : regions) {
                    cityNames.add(regionVO.getName());
                }
                if (cityNames.size() > 0) {
                    provinceListView.setVisibility(View.GONE);
                    notifyCityData();
                    cityListView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
