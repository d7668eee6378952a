/*
 * Lets the user pick a delivery region, either from a device location fix, from a keyword search,
 * or from a province-then-city popup, and returns the chosen region to the caller as a result.
 * Location starts through checkVaildPermission, which passes through a policy dialog, the
 * location-setting check and a runtime permission request before LocationClient runs; every
 * failure path falls back to DeliveryAddressManager.searchDefault(). Requests go out through
 * DeliveryAddressManager and come back as EventBus events handled on the main thread, so
 * registration in onCreate must come before any request. Keyword typing is debounced through the
 * Handler, and search results are dropped if the text has changed since. A successful RegionInfo
 * event serialises the region to JSON, sets it as the result and finishes the activity.
 */
package com.jallevio.client.delivery.fragment;

import com.jallevio.client.framework.utils.UIUtils;
import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.android.logmaker.LogMaker;
import com.didi.drouter.annotation.Router;
import com.google.gson.Gson;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import unnamed.RequestCallback;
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
import com.jallevio.client.address.adapter.LocationVoAdapter;
import com.jallevio.client.address.manager.AddressManager;
import com.jallevio.client.base.location.LocationBean;
import com.jallevio.client.base.location.LocationClient;
import com.jallevio.client.base.location.LocationListener;
import com.jallevio.client.common.utils.Utils;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.DeliveryUtil;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioDialogs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配送地址
 */
@Router(path = "/common/delivery")
public class DeliveryAddressActivity extends BaseActivity implements RequestCallback {
    /**
     * Message code for the debounced keyword search; the message's obj carries the text typed at
     * the time it was posted.
     */
    private static final int SEARCH_ADDRESS_BY_KEYWORDS = 1;

    /**
     * Message code that re-shows the city popup; onResume posts it after dismissing a popup that
     * was showing.
     */
    private static final int REFRESH_CITYPOPUP = 2;

    private static final String TAG = "DeliveryAddressActivity";

    /**
     * Result count passed to AddressManager.getUserAddrByName by requestCityByCode;
     * searchByKeyWords sends its own literal "10" instead.
     */
    private static final int SEARCH_RESULT_COUNT = 10;

    public View noNetLayout;

    public TextView searchCityTv;

    public TextView locationTv;

    public EditText keywordEdit;

    public TextView selectAddressTv;

    public ImageView searchClearIcon;

    public ListView locationList;

    public RelativeLayout locationLayout;

    public TextView addressFindTips;

    public ImageView addressExitButton;

    public TextView provinceTv;

    public TextView cityTv;

    public ListView provinceList;

    public ListView cityList;

    //供用户手动点击选择的 地址pop
    public PopupWindow cityPopupWindow;

    public View popupView;

    public View viewTop;

    /**
     * Maps a province display name to its id, filled by handleProvinceData. A later province with
     * the same name overwrites the earlier id, and the map is never cleared, so names from earlier
     * lists stay in it.
     */
    public Map<String, String> provinceCodeMap = new LinkedHashMap<>();

    public LocationVoAdapter locationVoAdapter;

    /**
     * Backs provinceAdapter directly. The list is cleared and refilled in place, so the adapter
     * only needs notifyDataSetChanged to show new contents.
     */
    public ArrayList<String> provinceNames = new ArrayList<>();

    public View viewCover;

    public TextView selectAddressRed;

    public TextView selectAddressRed2;

    /**
     * Holds the id of the province last tapped in the popup, looked up by name in provinceCodeMap.
     * It stays null if the name has no entry.
     */
    public String cityCode;

    /**
     * Ids from AllProvinceEntity.getValues(): index 0 is compared with province ids and index 1
     * with city ids. When empty, the connectivity receiver treats the region lists as not yet
     * loaded.
     */
    public List<String> addressValues;

    public ArrayAdapter<String> provinceAdapter;

    /**
     * Backs cityAdapter and is refilled in place, either from an AreaMcpData response or from
     * handleCityResult.
     */
    public ArrayList<String> cityNames = new ArrayList<>();

    public ArrayAdapter<String> cityAdapter;

    /**
     * Created as a field, so it uses the looper of the thread that builds the activity. Both
     * message codes are handled here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEARCH_ADDRESS_BY_KEYWORDS) {
                Object object = msg.obj;
                // A message whose obj is not a String still triggers a search, with an empty
                // keyword.
                String keyword = "";
                if (object instanceof String) {
                    keyword = (String) object;
                }

                searchByKeyWords(keyword);
            } else if (msg.what == REFRESH_CITYPOPUP) {
                showCityPopup();
            }
        }
    };

    public ImageView refreshLocationImg;

    public TextView locationAddressTv;

    /**
     * City name shown in searchCityTv by showCurrentCity. It is set to a fixed default at start
     * and when the map location event fails, or to the event's city name when it succeeds.
     */
    public String currentCity;

    //定位权限 所属的dialog
    public Dialog loadingDialog;

    /**
     * "longitude,latitude" text from the last location fix that had a full address; otherwise
     * null. requestAddress sends nothing when it is null.
     */
    public String currentLocation;
    public String detailAddress;
    public LinearLayout locationTvLayout;
    public LinearLayout refreshLocationLayout;

    public TextView refreshLocationTv;

    /**
     * Created lazily by getLocation and released in onLocationFinish and onDestroy. A non-null
     * value is also the condition the connectivity receiver checks before reloading.
     */
    public LocationClient locationClient;


    /**
     * One-shot check run on the next layout of selectAddressRed. If the link's top edge, plus the
     * navigation bar height when there is one, plus 40 dp would pass the screen height,
     * the first link is hidden and selectAddressRed2 is shown instead. The listener removes
     * itself, so it is re-added for each new result list.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            // Example: the link's top is at 1900 px, there is no navigation bar, and 40 dp is 120
            // px at density 3. That gives 2020 > 2000, so on a 2000 px screen the links are
            // swapped.
            if (location[1] + (DeliveryUtil.hasNavigationBar(DeliveryAddressActivity.this) ? DeliveryUtil.getNavigationBarHeight(DeliveryAddressActivity.this) : 0) + ViewUtils.dipToPx(DeliveryAddressActivity.this, 40.0f) > screenHeight) {
                selectAddressRed.setVisibility(View.GONE);
                selectAddressRed2.setVisibility(View.VISIBLE);
            } else {
                selectAddressRed2.setVisibility(View.GONE);
            }
            selectAddressRed.removeOnLayoutChangeListener(layoutChangeListener);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus registration comes before checkVaildPermission, because location,
        // default-search and region results arrive only as events.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_address);

        EventBus.getDefault().register(this);
        registerConnectivityRecevier();
        initViews();
        initStatusBar();
        initActionBar();
        String setAddressString = "";
        // When the prompt ends in "?", a non-breaking space entity separates it from the
        // underlined, fixed-colour link text; otherwise the two are joined directly. The same rule
        // applies to the second prompt, which checks for ".".
        if (getString(R.string.do_not_want_to_input).endsWith("?")) {
            setAddressString = getString(R.string.do_not_want_to_input) + "&nbsp;<u><font color='#ca141d'>" + getString(R.string.clickme) + "</font></u>";
        } else {
            setAddressString = getString(R.string.do_not_want_to_input) + "<u><font color='#ca141d'>" + getString(R.string.clickme) + "</font></u>";
        }
        String findAddressString = "";
        if (getString(R.string.donot_find_address).endsWith(".")) {
            findAddressString = getString(R.string.donot_find_address) + "&nbsp;<u><font color='#ca141d'>" + getString(R.string.clickme) + "</font></u>";
        } else {
            findAddressString = getString(R.string.donot_find_address) + "<u><font color='#ca141d'>" + getString(R.string.clickme) + "</font></u>";
        }
        // The "not found" text is set on both selectAddressRed and selectAddressRed2, so whichever
        // one the layout check shows reads the same.
        selectAddressRed.setText(Html.fromHtml(findAddressString));
        selectAddressTv.setText(Html.fromHtml(setAddressString));
        selectAddressRed2.setText(Html.fromHtml(findAddressString));
        initListener();
        locationTv.setVisibility(View.GONE);

        // This starts the location flow before the popup exists. initPopupWindow must still run
        // before any province or city event arrives, because those handlers use the popup's lists.
        checkVaildPermission();
        initPopupWindow();
        //初次进入的时候，设置当前城市为 深圳
        currentCity = "深圳";
        // Shows the fixed default city in the search city label until a location or map event
        // replaces it.
        showCurrentCity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any location run still in progress, so the listener cannot touch views after
        // destroy.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
        DeliveryAddressManager.getInstance(this).unregister();
        dismissLoadingDialog();
        if (handler != null) {
            handler = null;
        }
        unregisterConnectivityRecevier();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The three "click me" links finish with RESULT_OK and an empty intent, meaning no region was
     * chosen. Every other view id falls through to onLocationViewClick and then to
     * handleSearchClick.
     */
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_address:
            case R.id.select_address_red:
            case R.id.select_address_red2:
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                onLocationViewClick(v);
                break;
        }
    }

    public final void onLocationViewClick(View view) {
        int viewId = view.getId();
        // Tapping the located address row sends the last fix and the displayed address text.
        // Nothing is sent when no fix has been stored.
        if (viewId == R.id.loction_tv_layout) {
            StringBuffer locationResult = new StringBuffer();
            appendText(locationAddressTv, locationResult);
            requestAddress(currentLocation, locationResult.toString());
        } else if (viewId == R.id.refresh_loction) {
            checkVaildPermission();
        } else {
            handleSearchClick(view);
        }
    }

    public final void appendText(TextView textView, StringBuffer stringBuffer) {
        // Text is appended only when getText() is non-null, so a null gives an empty name instead
        // of an exception.
        if (textView.getText() != null) {
            stringBuffer.append(textView.getText().toString());
        }
    }

    /**
     * Views from the main layout are looked up and their clicks routed through method references.
     * Most clicks go to the shared onClick dispatcher, while the city label and list items have
     * their own handlers.
     */
    public final void initViews() {
        noNetLayout = findViewById(R.id.nonet_layout);
        noNetLayout.setOnClickListener(this::onClick);
        searchCityTv = findViewById(R.id.search_city);
        searchCityTv.setOnClickListener(this::onCityClick);
        locationTv = findViewById(R.id.location_tv);
        keywordEdit = findViewById(R.id.keyword_edt);
        viewTop = findViewById(R.id.view_top);
        locationList = findViewById(R.id.location_list);
        locationList.setOnItemClickListener(this::onItemClick);
        locationAddressTv = findViewById(R.id.location_address);
        selectAddressTv = findViewById(R.id.select_address);
        selectAddressTv.setOnClickListener(this::onClick);
        searchClearIcon = findViewById(R.id.search_clear);
        searchClearIcon.setOnClickListener(this::onClick);
        locationTvLayout = findViewById(R.id.loction_tv_layout);
        locationTvLayout.setOnClickListener(this::onClick);
        refreshLocationLayout = findViewById(R.id.refresh_loction);
        refreshLocationLayout.setOnClickListener(this::onClick);
        refreshLocationTv = findViewById(R.id.refresh_loction_tv);
        refreshLocationImg = findViewById(R.id.refresh_loction_img);
        locationLayout = findViewById(R.id.loction_layout);
        addressFindTips = findViewById(R.id.address_find_tips);
        selectAddressRed = findViewById(R.id.select_address_red);
        selectAddressRed.setOnClickListener(this::onClick);
        selectAddressRed2 = findViewById(R.id.select_address_red2);
        selectAddressRed2.setOnClickListener(this::onClick);
        viewCover = findViewById(R.id.view_cover);
    }

    public final void initPopupWindow() {
        // The popup content is inflated once and reused by every showCityPopup call; provinceTv
        // starts in the "choose" style.
        popupView = View.inflate(this, R.layout.default_address_layout, null);

        popupView.setFocusable(true);
        addressExitButton = popupView.findViewById(R.id.addressexit);
        provinceTv = popupView.findViewById(R.id.province_tv);
        setChooseStyle(provinceTv);
        cityTv = popupView.findViewById(R.id.city_tv);

        provinceList = popupView.findViewById(R.id.package_flow_list);
        cityList = popupView.findViewById(R.id.city_list);
        TextView popupTitle = popupView.findViewById(R.id.top_name);

        LinearLayout provinceLayout = popupView.findViewById(R.id.province_layout);

        // The popup takes 70% of the screen height. For example, 2000 becomes 1400 pixels high.
        int screenHeight = (int) (Utils.getScreenHeight(this) * 0.7f);

        cityPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);

        //设置 popwindow 出现、消失动画
        cityPopupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        cityPopupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置 点击外部 关闭
        cityPopupWindow.setOutsideTouchable(true);
        cityPopupWindow.setFocusable(true);
        // This must run after the lists, tabs and exit button above are found, because it attaches
        // listeners to them.
        setPopupListeners();

        // When JallevioFrameworkApplication.getInstance().getAppId() returns 2, the title and exit button get 24 dp
        // side margins and the lists are passed through ViewUtils.addHorizontalPadding.
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            UIUtils.setViewMargins(popupTitle, ViewUtils.dipToPx(this, 24.0f), 0, 0, 0);
            UIUtils.setViewMargins(addressExitButton, 0, 0, ViewUtils.dipToPx(this, 24.0f), 0);
            UIUtils.setViewMargins(addressExitButton, 0, 0, ViewUtils.dipToPx(this, 24.0f), 0);
            ViewUtils.addHorizontalPadding(provinceLayout);
            ViewUtils.addHorizontalPadding(provinceList);
            ViewUtils.addHorizontalPadding(cityList);
        }
    }

    public final void registerConnectivityRecevier() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION drives the no-network banner and the reload of region data.
        registerReceiver(connectivityReceiver, filter);
    }

    public final void unregisterConnectivityRecevier() {
        // unregisterReceiver throws if the receiver is not registered; that failure is only
        // logged.
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "com.jallevio.client.deliveryAddress.fragment.DeliveryAddressActivity#unregisterConnectivityRecevier");
        }
    }

    public BroadcastReceiver connectivityReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // When the network is back the banner is hidden. Region data is reloaded only if
                // no ids have arrived yet and a location client exists.
                if (Utils.isNetworkAvailable(context)) {
                    if (noNetLayout != null) {
                        noNetLayout.setVisibility(View.GONE);
                    }
                    /**
                     * 如果省市列表没加载的话 ， 加载
                     */
                    if (Utils.isListEmpty(addressValues) && locationClient != null) {
                        checkVaildPermission();
                    }
                } else {
                    if (noNetLayout != null) {
                        noNetLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // A popup that was showing is dismissed, then shown again 200 ms later through the
        // REFRESH_CITYPOPUP message.
        if (cityPopupWindow != null && cityPopupWindow.isShowing()) {
            cityPopupWindow.dismiss();
            handler.sendEmptyMessageDelayed(REFRESH_CITYPOPUP, 200);
        }
        // This only hides the banner; showing it is left to the connectivity receiver.
        if (Utils.isNetworkAvailable(this)) {
            noNetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same soft-input call with 0 that showCityPopup and hideKeyboardOnScroll use on the
        // keyword field.
        DeliveryUtil.setSoftInputVisible(keywordEdit, 0, this);
    }


    public final void initActionBar() {
        mJallevioActionBar = findViewById(R.id.actionbar);
        if (mJallevioActionBar == null) {
            return;
        }
        mJallevioActionBar.setTitle(getString(R.string.delivery_address_title));
        // Every action bar click goes back, whatever its clickType.
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                onBackPressed();
            }
        });
    }

    public final void initStatusBar() {
        ViewUtils.setViewHeightToStatusBar(this, viewTop);
        // Status bar icons are set light only when the configuration is not night mode.
        boolean destruction = ViewUtils.isNightConfig(getResources().getConfiguration());
        ViewUtils.setActivityStatusBarTranslucent(this, true);
        ViewUtils.setStatusBarColor(this, R.color.color_c32);
        ViewUtils.setLightStatusBar(getWindow(), !destruction);
        ViewUtils.setActivityLightStatusBar(this, !destruction);
    }

    public final void initListener() {
        // Only afterTextChanged is used; it hands the final text to onSearchTextChanged.
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing to do
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //nothing to do
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onSearchTextChanged(editable);
            }
        });

        // Only scroll-state changes matter; onScroll does nothing.
        locationList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                hideKeyboardOnScroll(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //do nothing
            }
        });

    }

    public final void onCityClick(View view) {
        // Without a network the city label tap is ignored, because the popup's lists need server
        // data.
        if (!Utils.isNetworkAvailable(this)) {
            return;
        }
        showCityPopup();
    }

    public final void checkVaildPermission() {
        // If the stored "firstShowDialog" flag is true, the policy dialog is skipped and location
        // starts at once with the soft input mode set to always visible. Otherwise the dialog is
        // shown; its buttons lead either to location or to the default search.
        if (SharedPerformanceManager.getInstance(this).getBoolean2("firstShowDialog", false)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            getLocationWithCheckPermission();
        } else {
            createPolicyDialog();
        }
    }

    public final void createPolicyDialog() {
        JallevioDialogs.setDialogMode(1);
        // The first listener continues into the location checks. The second asks for the default
        // region, whose result arrives as an event like every other path.
        JallevioDialogs.showGpsDialogSafely(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocationWithCheckPermission();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeliveryAddressManager.getInstance(DeliveryAddressActivity.this).searchDefault();
            }
        }, mActivityDialogOnDismissListener, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DefaultMapLocation defaultMapLocation) {
        // On success the city name from the reverse lookup is displayed and all provinces are
        // requested with that city's id. Otherwise the fixed default province and city are matched
        // by name.
        if (defaultMapLocation != null && defaultMapLocation.isSuccess()) {
            // 如果 法那回码正确，则使用经纬度反查的城市
            AddressInfo addressInfo = defaultMapLocation.getAddressInfo();
            currentCity = addressInfo.getCityName();
            DeliveryAddressManager.getInstance(this).searchAllProvince(addressInfo.getCity());
        } else {
            // 否则，使用 广东 深圳 ID
            currentCity = "深圳";
            DeliveryAddressManager.getInstance(this).matchRegion("广东", "深圳");
        }
        showCurrentCity();
    }

    public final void getLocationWithCheckPermission() {
        // When location is off, location is not attempted; the location dialog is shown
        // instead. Its cancel button falls back to the default address.
        if (!DeliveryUtil.isLocationEnabled(this)) {
            LogMaker.Companion.info(TAG, " startGps not openGPS");
            showLocationDialog(this);
            return;
        }
        // Passes request code 80. When this returns false nothing more happens here, and
        // onRequestPermissionsResult continues the flow.
        boolean perm = PermissionUtils.checkAndRequestPermissions(this, 80,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (perm) {
            LogMaker.Companion.info(TAG, "getLocationWithCheckPermission");
            // A NullPointerException from starting location is caught and only logged, leaving the
            // screen as it was.
            try {
                getLocation();
            } catch (NullPointerException exception) {
                LogMaker.Companion.error(TAG, "getLocationWithCheckPermission NullPointerException");
            }
        }
    }


    public final void showCurrentCity() {
        // A null or empty city leaves the label's current text in place.
        if (!TextUtils.isEmpty(currentCity)) {
            searchCityTv.setText(currentCity);
        }
    }

    public final void searchByKeyWords(String keywords) {
        // The search is scoped to whatever city the label currently shows, whether it came from
        // location, the popup or the default.
        Map<String, String> options = new ArrayMap<>();
        options.put("keywords", keywords);
        options.put("count", "10");
        options.put("cityName", searchCityTv.getText().toString());
        DeliveryAddressManager.getInstance(this).searchByKeywords(options);
    }

    /**
     * Each edit cancels a pending search. Only text of two or more characters schedules a new one,
     * 500 ms later. Example: typing "a" resets the view; "ab" schedules a search; "abc" typed 300
     * ms later cancels that one and schedules "abc". Clearing to empty also hides the clear icon.
     */
    public final void onSearchTextChanged(Editable editable) {
        int length = editable.toString().length();
        if (length > 0) {
            searchClearIcon.setVisibility(View.VISIBLE);
            if (handler.hasMessages(SEARCH_ADDRESS_BY_KEYWORDS)) {
                handler.removeMessages(SEARCH_ADDRESS_BY_KEYWORDS);
            }
            if (length > 1) {
                Message message = new Message();
                message.what = SEARCH_ADDRESS_BY_KEYWORDS;
                message.obj = editable.toString();
                handler.sendMessageDelayed(message, 500L);
            } else {
                initView();
            }
        } else {
            searchClearIcon.setVisibility(View.GONE);
            initView();
        }
    }

    public final void handleSearchClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.search_clear) {
            searchClearIcon.setVisibility(View.GONE);
            // Setting empty text also fires afterTextChanged, which runs initView again and
            // removes any pending search.
            keywordEdit.setText("");
            locationList.setVisibility(View.GONE);
            selectAddressRed.setVisibility(View.GONE);
            selectAddressRed2.setVisibility(View.GONE);
            locationLayout.setVisibility(View.VISIBLE);
            addressFindTips.setVisibility(View.GONE);
        } else if (viewId == R.id.nonet_layout) {
            try {
                // The no-network banner opens the system settings screen; if no activity handles
                // it, the exception is only logged.
                Intent main = new Intent("android.settings.SETTINGS");
                startActivity(main);
            } catch (Exception e) {
                LogMaker.Companion.error(TAG, " sometime will happen !NOP!");
            }
        }
    }

    /**
     * Default state: result list and links hidden, located-address area visible.
     */
    public final void initView() {
        locationList.setVisibility(View.GONE);
        selectAddressRed.setVisibility(View.GONE);
        selectAddressRed2.setVisibility(View.GONE);
        locationLayout.setVisibility(View.VISIBLE);
        addressFindTips.setVisibility(View.GONE);
    }

    public final void hideKeyboardOnScroll(AbsListView view, int scrollState) {
        // Only a finger drag hides the keyboard; flings and idle states do not.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            DeliveryUtil.setSoftInputVisible(keywordEdit, 0, this);
        }
    }

    public final void showHideViewCover(int visibility) {
        if (viewCover == null) {
            return;
        }
        ViewUtils.animateViewVisibility(this, visibility, viewCover);
    }

    /**
     * Callback for AddressManager.getUserAddrByName, started by requestCityByCode. A null response
     * or any other type is ignored.
     */
    @Override
    public void onSuccess(Object data) {
        if (data == null) {
            return;
        }
        if (data instanceof AreaMcpData) {
            AreaMcpData areaMcpData = (AreaMcpData) data;
            List<RegionVO> list = areaMcpData.getRegionInfos();
            // The view switches to the city list only when at least one city came back; otherwise
            // the province list stays visible.
            if (list != null) {
                cityNames.clear();
                for (RegionVO vo : list) {
                    cityNames.add(vo.getName());
                }
                if (cityNames.size() > 0) {
                    provinceList.setVisibility(View.GONE);
                    refreshCityList();
                    cityList.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Failures are ignored, so a failed city request leaves the province list on screen.
     */
    @Override
    public void onFail(int errorCode, String errorMsg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationVoListEntity locationVoListEntity) {
        // Results are used only if their keywords still match the field. Example: results for "ab"
        // that arrive after the user typed "abc" are dropped.
        if (locationVoListEntity != null && TextUtils.equals(locationVoListEntity.getKeywords(),
                keywordEdit.getText().toString())) {
            List<LocationVOEntity> locationVoList = locationVoListEntity.getData();
            selectAddressRed.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.GONE);
            // A non-empty list shows results; an empty one shows the "not found" tip with only the
            // first link visible.
            if (!Utils.isListEmpty(locationVoList)) {
                showLocationResults(locationVoList);
            } else {
                locationList.setVisibility(View.GONE);
                addressFindTips.setVisibility(View.VISIBLE);
                selectAddressRed2.setVisibility(View.GONE);
            }
        }
    }

    public final void showLocationResults(List<LocationVOEntity> locationVoList) {
        // The adapter is built once. Later result lists replace its entities and scroll back to
        // the first row.
        if (locationVoAdapter == null) {
            locationVoAdapter = new LocationVoAdapter(this, locationVoList);
            locationList.setAdapter(locationVoAdapter);
        } else {
            locationVoAdapter.setEntities(locationVoList);
            locationVoAdapter.notifyDataSetChanged();
            locationList.smoothScrollToPosition(0);
        }
        locationList.setVisibility(View.VISIBLE);
        addressFindTips.setVisibility(View.GONE);
        // The one-shot layout check is re-added for each result list, because it removes itself
        // after it runs.
        addCoverLayoutListener();
    }

    public final void addCoverLayoutListener() {
        selectAddressRed.addOnLayoutChangeListener(layoutChangeListener);
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (locationVoAdapter != null) {
            Object object = locationVoAdapter.getItem(position);
            if (object instanceof LocationVOEntity) {
                LocationVOEntity locationVOEntity = (LocationVOEntity) locationVoAdapter.getItem(position);
                // The address and name are concatenated with no separator, and the result is kept
                // in detailAddress.
                detailAddress = locationVOEntity.getAddress() + locationVOEntity.getName();
                requestAddress(locationVOEntity.getLocation(), detailAddress);
            }
        }
    }

    public final void requestAddress(String location, String name) {
        if (location != null) {
            // Sends no request when the location is null. The third argument is always empty here.
            DeliveryAddressManager.getInstance(this).getAddress(location, name, "");
        }
    }

    public final void showLocationDialog(Context context) {
        // An existing dialog is re-shown only if it is not already visible, so repeated checks do
        // not stack dialogs.
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog = DeliveryUtil.showLocationClosedDialog(context,
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 当点击取消的时候，使用默认地址
                            DeliveryAddressManager.getInstance(DeliveryAddressActivity.this).searchDefault();
                        }
                    }, mActivityDialogOnDismissListener);
        }
    }

    public final void dismissLoadingDialog() {
        // The dialog is dropped after dismissal, so the next showLocationDialog builds a new one.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        //弹窗出来后还是滚动，那就是有activity 窗口在显示
        if (!mActivityDialogIsShow && locationList != null) {
            locationList.setSelection(0);
        }
    }


    public final void setPopupListeners() {
        // Dismissal hides the cover and tells the base listener false, pairing with the true that
        // showCityPopup sends.
        cityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showHideViewCover(View.GONE);
                if (mActivityDialogOnDismissListener != null) {
                    mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
                }
            }
        });
        addressExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityPopupWindow.dismiss();
            }
        });

        //省、直辖市 名字 列表
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The province tab shows the tapped name, the city tab appears, and the cities are
                // requested by the province id looked up from the name.
                String provinceName = provinceAdapter.getItem(position);
                cityCode = provinceCodeMap.get(provinceName);
                setSelectedText(provinceTv, provinceName);
                cityTv.setVisibility(View.VISIBLE);
                requestCityByCode();
            }
        });
        //点击省份文字 可重新点击选择省份
        provinceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The province list is invalidated whenever the tab is tapped, but it is swapped
                // back only while the city list is showing; both tabs then return to the "choose"
                // text.
                if (provinceAdapter != null) {
                    provinceAdapter.notifyDataSetInvalidated();
                }
                if (cityList.getVisibility() == View.VISIBLE) {
                    cityList.setVisibility(View.GONE);
                    provinceList.setVisibility(View.VISIBLE);
                    setChooseStyle(provinceTv);
                    setChooseStyle(cityTv);
                    cityTv.setVisibility(View.GONE);
                }
            }
        });
        //城市列表
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The chosen city goes into the search city label, which scopes later keyword
                // searches; currentCity is not changed.
                String cityName = cityAdapter.getItem(position);
                searchCityTv.setText(cityName);
                setHighlightText(cityTv, cityName);
                cityPopupWindow.dismiss();
            }
        });
    }

    public final void setChooseStyle(TextView textView) {
        // "Choose" style: highlight colour, underline drawable and the "choose" text, which
        // replaces any earlier name.
        textView.setTextColor(getResources().getColor(R.color.home_goods_price_color));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.red_line_radius);
        textView.setText(R.string.choose);
    }

    public final void setHighlightText(TextView textView, String text) {
        // Same colour as the choose style but with no underline, and it shows the given text.
        textView.setTextColor(getResources().getColor(R.color.home_goods_price_color));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textView.setText(text);
    }

    public final void setSelectedText(TextView textView, String text) {
        // Uses a different colour from the other two styles, with no underline, and shows the
        // given text.
        textView.setTextColor(getResources().getColor(R.color.time_title));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textView.setText(text);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllProvinceEntity allProvinceEntity) {
        // The code reads getData() as levels: index 0 holds province maps and index 1 city maps,
        // each map with "name" and "id".
        if (allProvinceEntity == null || allProvinceEntity.getData() == null) {
            return;
        }
        List<List<Map<String, String>>> alladdress = allProvinceEntity.getData();
        addressValues = allProvinceEntity.getValues();
        // Example: with no values, the province list is shown with nothing preselected. With
        // ["P"], province P is named in its tab and the list is hidden. With ["P","C"], the city
        // list is also filled and C is highlighted.
        if (Utils.isListEmpty(addressValues)) {
            handleProvinceData(alladdress, null);
        } else {
            //省
            if (addressValues.size() > 0) {
                handleProvinceData(alladdress, addressValues);
            }
            //市
            if (addressValues.size() > 1) {
                handleCityResult(alladdress, addressValues);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegionInfo regionInfo) {
        // 更新成功，返回
        if (regionInfo != null && regionInfo.isSuccess()) {
            // On success the region goes to the caller as JSON under "addrInfo". If serialising
            // throws, the error is logged and the activity stays open.
            try {
                DeliveryUtil.setSoftInputVisible(keywordEdit, 0, this);
                Gson gson = new Gson();
                String addrInfo = gson.toJson(regionInfo);
                Intent intent = new Intent();
                intent.putExtra("addrInfo", addrInfo);
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                LogMaker.Companion.error(TAG, "DeliveryAddressActivity#onEvent(RegionInfo)");
            }
        } else {
            // A failed match still finishes with RESULT_OK, but with no "addrInfo" extra.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }


    public final void handleProvinceData(List<List<Map<String, String>>> alladdress, List<String> addressValues) {
        String provinceName = "";
        // Without a level at index 0, the names are left as they were and the tab shows an empty
        // province name.
        if (CommonUtils.isValidIndex(alladdress, 0)) {
            List<Map<String, String>> provinceMetaList = alladdress.get(0);
            provinceNames.clear();
            for (Map<String, String> provinceMeta : provinceMetaList) {
                String provinceNameTemp = provinceMeta.get("name");
                String id = provinceMeta.get("id");
                provinceCodeMap.put(provinceNameTemp, provinceMeta.get("id"));
                provinceNames.add(provinceNameTemp);
                // The province whose id equals the first value becomes the preselected name; with
                // no match it stays empty.
                if (addressValues != null && addressValues.get(0).equals(id)) {
                    provinceName = provinceNameTemp;
                }
            }
        }
        handleProvinceResult(provinceName, addressValues);
    }

    public final void handleProvinceResult(String provinceName, List<String> addressValues) {
        // Null values mean no preselection, so the list stays open for choosing; otherwise the tab
        // shows the name and the list is hidden.
        if (addressValues == null) {
            provinceList.setVisibility(View.VISIBLE);
        } else {
            provinceList.setVisibility(View.GONE);
            setSelectedText(provinceTv, provinceName);
        }
        refreshProvinceList();
    }

    public final void refreshProvinceList() {
        // With an empty list neither branch runs, so an adapter that already exists is not
        // notified.
        if (!Utils.isListEmpty(provinceNames)) {
            if (provinceAdapter == null) {
                provinceAdapter = new ArrayAdapter<String>(this, R.layout.product_select_addr_list_item,
                        android.R.id.text1, provinceNames);
                provinceList.setAdapter(provinceAdapter);
            } else {
                provinceAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void refreshCityList() {
        if (!Utils.isListEmpty(cityNames)) {
            if (cityAdapter == null) {
                cityAdapter = new ArrayAdapter<String>(this, R.layout.product_select_addr_list_item,
                        android.R.id.text1, cityNames);
                cityList.setAdapter(cityAdapter);
            } else {
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void handleCityResult(List<List<Map<String, String>>> alladdress,
                                  List<String> addressValues) {
        String cityName = "";
        // Only called when at least two values exist. The city whose id equals the second value is
        // highlighted in the city tab.
        if (CommonUtils.isValidIndex(alladdress, 1)) {
            List<Map<String, String>> cityMetaList = alladdress.get(1);
            cityNames.clear();
            for (Map<String, String> cityMeta : cityMetaList) {
                String cityNameTemp = cityMeta.get("name");
                String id = cityMeta.get("id");
                cityNames.add(cityNameTemp);
                if (addressValues.get(1).equals(id)) {
                    cityName = cityNameTemp;
                }
            }
        }
        provinceList.setVisibility(View.GONE);
        cityList.setVisibility(View.VISIBLE);
        refreshCityList();
        cityTv.setVisibility(View.VISIBLE);
        setHighlightText(cityTv, cityName);
    }

    /**
     * 显示城市选择弹框
     */
    public final void showCityPopup() {
        DeliveryUtil.setSoftInputVisible(keywordEdit, 0, this);
        // The popup is anchored to the bottom of the window and its content is then given the
        // top-margin bounce.
        cityPopupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        ActivityUtils.playTopMarginBounce(cityPopupWindow.getContentView());
        if (mActivityDialogOnDismissListener != null) {
            mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(true, null);
        }
        showHideViewCover(View.VISIBLE);
    }

    public final void requestCityByCode() {
        try {
            // A null or non-numeric id throws NumberFormatException, which is only logged, so no
            // cities are requested.
            long code = Long.parseLong(cityCode);
            AddressManager.getInstance().getUserAddrByName(code, SEARCH_RESULT_COUNT, this);
        } catch (NumberFormatException e) {
            LogMaker.Companion.debug(TAG, "getCity Error idcode = ");
        }
    }

    public void getLocation() {
        LogMaker.Companion.info(TAG, "getLocation");
        // An existing client is reused, and the refresh row shows the "locating" text and icon
        // until onLocationFinish resets them.
        if (locationClient == null) {
            locationClient = new LocationClient(this, new AddressBDLocationListener());
        }
        locationClient.startLocation();
        refreshLocationTv.setText(getString(R.string.loctioning));
        refreshLocationImg.setImageResource(R.drawable.loctioning);
    }

    /**
     * Inner listener that writes the activity's location fields and views.
     */
    public class AddressBDLocationListener implements LocationListener {
        private AddressBDLocationListener() {
        }

        @Override
        public void onLocationSuccess(@NonNull LocationBean locationBean) {
            // Cleared first so that a fix without a full address cannot leave an older location
            // usable.
            currentLocation = null;
            if (!TextUtils.isEmpty(locationBean.getFullAddress())) {
                double lat = locationBean.getRoundedLatitude();
                double lng = locationBean.getRoundedLongitude();
                // Longitude comes first. Example: latitude 10.5 and longitude 20.25 give
                // "20.25,10.5".
                currentLocation = lng + "," + lat;

                detailAddress = locationBean.getStreet();
                locationAddressTv.setText(locationBean.getFullAddress());
                String cityName = locationBean.getCity();
                // A trailing 市 is removed before display and matching, so "X市" becomes "X".
                if (cityName.endsWith("市")) {
                    cityName = cityName.substring(0, cityName.length() - 1);
                }
                searchCityTv.setText(cityName);

                DeliveryAddressManager.getInstance(DeliveryAddressActivity.this)
                        .matchRegion(locationBean.getState(), cityName);
            } else {
                // A fix without a full address is handled like a failure: the default region is
                // searched and a retry hint is shown.
                DeliveryAddressManager.getInstance(DeliveryAddressActivity.this).searchDefault();
                locationAddressTv.setText(getString(R.string.loction_again_or_set_permission));
            }
        }

        @Override
        public void onLocationFailed() {
            // 定位失败时，使用默认地址
            DeliveryAddressManager.getInstance(DeliveryAddressActivity.this).searchDefault();
            locationAddressTv.setText(getString(R.string.loction_again_or_set_permission));
        }

        @Override
        public void onLocationFinish() {
            // 释放定位资源
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient = null;
            }
            refreshLocationTv.setText(getString(R.string.loction_again));
            refreshLocationImg.setImageResource(R.drawable.loction);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 当拒绝定位权限时，提示请打开定位，并使用默认地址
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        } else if (DeliveryUtil.allGranted(grantResults)) {
            LogMaker.Companion.info(TAG, "hasPermission location");
            try {
                getLocation();
            } catch (NullPointerException exception) {
                LogMaker.Companion.error(TAG, "onRequestPermissionsResult NullPointerException");
            }
        } else {
            // Any denial shows the deny dialog with code 48 and falls back to the default region.
            JallevioDialogs.showPermissionDenyDialogForPermission(this, 48, mActivityDialogOnDismissListener);
            DeliveryAddressManager.getInstance(this).searchDefault();
        }
    }
}
