/*
 * Lets the user find a delivery location by typing keywords that are searched within a current
 * city, and returns the chosen region to the caller as the activity result. At start the city
 * comes from one of several places: a JSON search index passed in the intent, a device location
 * fix once location is on and permission is granted, or a default lookup. Each of these ends in a
 * DeliveryAddressManager request whose answer arrives as an EventBus event handled by one of the
 * onEvent methods. Typing is debounced through mHandler, which calls searchByKeywords with the
 * shared cityName, and results that still match the input fill the list. Picking a row passes the
 * address to SearchAddressUtils, a RegionInfo event then finishes with type 12, and back finishes
 * with type 13.
 */
package com.jallevio.client.address.activity;

import com.jallevio.client.address.R;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.android.logmaker.LogMaker;
import com.didi.drouter.annotation.Router;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.jallevio.data.bean.AddressInfo;
import com.huawei.vmall.data.bean.DefaultMapLocation;
import com.huawei.jallevio.data.bean.LocationVOEntity;
import com.jallevio.client.deliveryAddress.entities.LocationVoListEntity;
import com.huawei.jallevio.data.bean.MatchRegion;
import com.huawei.jallevio.data.bean.RegionInfo;
import com.huawei.jallevio.data.bean.RegionVO;
import com.huawei.jallevio.data.bean.SearchIndexBean;
import com.huawei.jallevio.data.manager.DeliveryAddressManager;
import com.jallevio.client.address.manager.AddressManager;
import com.jallevio.client.address.view.AreaChosenPopWithoutDistrict;
import com.jallevio.client.base.location.LocationBean;
import com.jallevio.client.base.location.LocationClient;
import com.jallevio.client.base.location.LocationListener;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeliveryUtil;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import unnamed.AppGlobals;
import unnamed.JallevioDialogHelper;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through the router path below. Registers itself on the default EventBus in onCreate
 * and unregisters in onDestroy, so the onEvent methods only receive events while the activity
 * exists.
 */
@Router(path = "/address/search")
public class SearchAddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Fallback city and province passed to matchRegion when the default map lookup fails or has no
     * address info.
     */
    private static final String DEFAULT_CITY = "深圳";
    private static final String DEFAULT_PROVINCE = "广东";
    public static final String SEARCH_INDEX = "search_index";
    /**
     * The what code of the delayed keyword-search message; it is also the code removed when a
     * newer keystroke or a city change replaces a pending search.
     */
    private static final int SEARCH_KEYWORDS = 1;
    private static final String TAG = "SearchAddressActivity";
    /**
     * Set from the location fix and overwritten by the joined address of a tapped list row before
     * it is passed on.
     */
    private String addressInfo;
    private AreaChosenPopWithoutDistrict areaPopWindow;
    /**
     * City used as the scope of every keyword search. It is written by the location fix, the
     * search index, the default lookup and the city popup.
     */
    private String cityName;
    private TextView cityNameTv;
    /**
     * Region id and name pairs handed to the city popup as its initial selection; filled from
     * MatchRegion or DefaultMapLocation events.
     */
    private RegionVO defaultCity;
    private RegionVO defaultProvince;
    private EditText mEdtKeyWord;
    private Dialog mGpsDialog;
    private LocationClient mLocationClient;
    private LinearLayout mSearchNoResult;
    private View mStatusView;
    private TextView mTvAddressFindTips;
    private ListView mlocationList;
    private View nonetLayout;
    private ProgressBar progressBar;
    private ImageView searchClearIV;
    private SearchIndexBean searchIndexBean;
    private SearchLocationAdapter searchLocationAdapter;
    private LinearLayout topView;
    private TextView tvSearch;
    private View viewCover;
    /**
     * Set when the user leaves for location settings from the GPS dialog, so onResume knows to
     * re-check location on return.
     */
    private boolean goToSettingGPS = false;
    /**
     * Last seen orientation, -1 until onCreate reads the real one; onConfigurationChanged compares
     * against it to act only on a real rotation.
     */
    private int screenOrientation = -1;
    /**
     * Raw JSON from the SEARCH_INDEX intent extra, parsed into searchIndexBean when it is not
     * empty.
     */
    private String searchIndex = "";
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // Only the connectivity action is handled. Connected hides the no-network bar, and
            // disconnected shows it.
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (BaseUtils.isNetworkConnected(context)) {
                    if (SearchAddressActivity.this.nonetLayout != null) {
                        SearchAddressActivity.this.nonetLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                if (SearchAddressActivity.this.nonetLayout != null) {
                    SearchAddressActivity.this.nonetLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Runs the debounced keyword search on the main thread when a queued SEARCH_KEYWORDS message
     * comes due.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj holds the keyword string taken from the input.
            if (msg.what == SEARCH_KEYWORDS) {
                SearchAddressActivity.this.searchByKeyWords(String.valueOf(msg.obj));
            }
        }
    };
    /**
     * Drives the list as the input changes: one character only resets the view, two or more queue
     * a search after 500 ms.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: typing "a" shows the clear icon and resets the list; typing "ab" queues a
            // search for "ab", and typing "abc" within 500 ms drops that message and queues "abc"
            // instead.
            int length = s.toString().length();
            if (length > 0) {
                SearchAddressActivity.this.searchClearIV.setVisibility(View.VISIBLE);
                // Debounce: only the latest keyword search stays queued
                if (SearchAddressActivity.this.mHandler.hasMessages(SEARCH_KEYWORDS)) {
                    SearchAddressActivity.this.mHandler.removeMessages(SEARCH_KEYWORDS);
                }
                // A single character is not searched; the result area is reset and the soft
                // keyboard is shown again.
                if (length > 1) {
                    Message message = new Message();
                    message.what = SEARCH_KEYWORDS;
                    message.obj = s.toString();
                    SearchAddressActivity.this.mHandler.sendMessageDelayed(message, 500L);
                } else {
                    SearchAddressActivity.this.initViewStatus();
                    DeliveryUtil.setSoftInputVisible(SearchAddressActivity.this.mEdtKeyWord, 1, SearchAddressActivity.this);
                }
                // Keeps the caret at the end, which matters when text is set in code, such as the
                // search string restored in hideInitProgress.
                if (!TextUtils.isEmpty(SearchAddressActivity.this.mEdtKeyWord.getText())) {
                    SearchAddressActivity.this.mEdtKeyWord.setSelection(SearchAddressActivity.this.mEdtKeyWord.getText().length());
                    return;
                }
                return;
            }
            // Empty input hides the clear icon and resets the result area; no search is queued.
            SearchAddressActivity.this.searchClearIV.setVisibility(View.GONE);
            SearchAddressActivity.this.initViewStatus();
        }
    };

    /**
     * Asks for fine and coarse location and goes on only when the utility reports them as already
     * granted; otherwise the answer comes back in onRequestPermissionsResult, which follows the
     * same branches.
     */
    private void checkPermission() {
        if (PermissionUtils.checkAndRequestPermissions(this, 80, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
            LogMaker.Companion.info(TAG, "getLocationWithCheckPermission");
            // With a search index, its city is preferred over a fresh location fix.
            if (this.searchIndexBean != null) {
                getLocationBySearchIndex();
                return;
            }
            try {
                getLocation();
            } catch (NullPointerException unused) {
                LogMaker.Companion.error(TAG, "checkPermission NullPointerException");
            }
        }
    }

    /**
     * Picks the first step of city resolution: a default lookup in basic mode, the location check
     * once the stored firstShowDialog flag is true, or the location policy dialog before that.
     */
    private void checkVaildPermission() {
        if (BaseUtils.isBasicMode()) {
            DeliveryAddressManager.getInstance(this).searchDefault();
        } else if (SharedPerformanceManager.getInstance(this).getBoolean2("firstShowDialog", false)) {
            getLocationWithCheckPermission();
        } else {
            createPolicyDialog();
        }
    }

    /**
     * Shows the location dialog; its first button starts the location check and its second falls
     * back to the default lookup.
     */
    private void createPolicyDialog() {
        JallevioDialogHelper.setDialogMode(1);
        JallevioDialogHelper.showLocationDialogOnMain(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchAddressActivity.this.getLocationWithCheckPermission();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeliveryAddressManager.getInstance(SearchAddressActivity.this).searchDefault();
            }
        }, this.mActivityDialogOnDismissListener, null);
    }

    /**
     * Reports to the shared dialog listener that a dialog has closed; called when the city popup
     * is dismissed.
     */
    private void dismissListener() {
        if (this.mActivityDialogOnDismissListener != null) {
            this.mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
        }
    }

    /**
     * On screen type 2 the action bar, search bar, tips text and list all get extra horizontal
     * padding.
     */
    private void fixRingUI() {
        int deviceType = AppGlobals.getScreenType();
        if (2 == deviceType) {
            ViewUtils.addHorizontalPadding(this.mJallevioActionBar);
            ViewUtils.addHorizontalPadding(this.topView);
            ViewUtils.addHorizontalPadding(this.mTvAddressFindTips);
            ViewUtils.addHorizontalPadding(this.mlocationList);
        }
    }

    /**
     * Leaves searchIndexBean null if the JSON cannot be parsed, so the activity then behaves as if
     * no index were given.
     */
    private void formatJsonSearchIndex(String data) {
        try {
            this.searchIndexBean = new Gson().fromJson(data, SearchIndexBean.class);
        } catch (JsonSyntaxException unused) {
            LogMaker.Companion.error(TAG, "formatJsonSearchIndex JsonSyntaxException");
        }
    }

    /**
     * Creates the location client once and reuses it; stopLocation clears it when a fix finishes,
     * so the next call builds a new client.
     */
    private void getLocation() {
        LogMaker.Companion.info(TAG, "getLocation");
        if (this.mLocationClient == null) {
            this.mLocationClient = new LocationClient(this, new AddressLocationListener());
        }
        this.mLocationClient.startLocation();
    }

    /**
     * Uses the index city when it has one and resolves its region ids through matchRegion, whose
     * answer arrives as a MatchRegion event; without a city it falls back to a device location
     * fix.
     */
    private void getLocationBySearchIndex() {
        if (!TextUtils.isEmpty(this.searchIndexBean.getCityName())) {
            String cityName = this.searchIndexBean.getCityName();
            this.cityName = cityName;
            setLocationName();
            DeliveryAddressManager.getInstance(this).matchRegion(this.searchIndexBean.getProvinceName(), this.cityName);
            return;
        }
        try {
            getLocation();
        } catch (NullPointerException unused) {
            LogMaker.Companion.error(TAG, "getLocationBySearchIndex NullPointerException");
        }
    }

    /**
     * Location services must be on before permission is asked; if they are off, the GPS dialog is
     * shown and the flow resumes from onResume after the user returns from settings.
     */
    private void getLocationWithCheckPermission() {
        if (!DeliveryUtil.isLocationEnabled(this)) {
            LogMaker.Companion.info(TAG, " startGps not openGPS");
            showLocationDialog(this);
            return;
        }
        checkPermission();
    }

    /**
     * Ends the loading state started by showInitProgress. Restoring the search string from the
     * index also fires the text watcher, so a saved keyword of two or more characters starts a
     * search at once.
     */
    private void hideInitProgress() {
        if (this.progressBar != null) {
            this.topView.setVisibility(View.VISIBLE);
            this.mTvAddressFindTips.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            if (this.searchIndexBean != null) {
                this.mEdtKeyWord.setText(this.searchIndexBean.getSeacrchStr());
            }
        }
    }

    /**
     * Wires input, list scrolling, the search key, the search button and the three clickable
     * views; must run after initView, because every view used here is looked up there.
     */
    private void initListener() {
        this.mEdtKeyWord.addTextChangedListener(this.mTextWatcher);
        this.mlocationList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The keyboard is put away as soon as the user drags the list.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    DeliveryUtil.setSoftInputVisible(SearchAddressActivity.this.mEdtKeyWord, 0, SearchAddressActivity.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        this.mEdtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is handled; returning true consumes it so the default
                // editor action does not also run.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                if (SearchAddressActivity.this.manageSearchContent()) {
                    return true;
                }
                DeliveryUtil.setSoftInputVisible(SearchAddressActivity.this.mEdtKeyWord, 0, SearchAddressActivity.this);
                return true;
            }
        });
        this.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchAddressActivity.this.manageSearchContent();
            }
        });
        this.cityNameTv.setOnClickListener(this);
        this.searchClearIV.setOnClickListener(this);
        this.nonetLayout.setOnClickListener(this);
    }

    /**
     * Looks up the views and scales their text; resetCityName and resetKeyword are called as soon
     * as their own views are found.
     */
    private void initView() {
        this.nonetLayout = findViewById(R.id.nonet_layout);
        this.cityNameTv = findViewById(R.id.search_city);
        resetCityName();
        this.mEdtKeyWord = findViewById(R.id.keyword_edt);
        resetKeyword();
        this.mlocationList = findViewById(R.id.location_list);
        this.mlocationList.setOnItemClickListener(this);
        this.searchClearIV = findViewById(R.id.search_clear);
        this.mTvAddressFindTips = findViewById(R.id.address_find_tips);
        FontUtils.setTextSizeScaledWithMax(this.mTvAddressFindTips, 12.0f, 2.0f);
        this.viewCover = findViewById(R.id.view_cover);
        this.progressBar = findViewById(R.id.progress);
        this.topView = findViewById(R.id.search_top_layout);
        this.tvSearch = findViewById(R.id.tv_search);
        FontUtils.setTextSizeScaledWithMax(this.tvSearch, 14.0f, 2.0f);
        this.mSearchNoResult = findViewById(R.id.address_no_result);
        TextView noFindTv = findViewById(R.id.address_no_find_tv);
        FontUtils.setTextSizeScaledWithMax(noFindTv, 14.0f, 2.0f);
    }

    /**
     * Shows the no-result state: list and tips hidden, the empty view visible. It is used at
     * start, on empty input and when a search returns nothing.
     */
    private void initViewStatus() {
        this.mlocationList.setVisibility(View.GONE);
        this.mSearchNoResult.setVisibility(View.VISIBLE);
        this.mTvAddressFindTips.setVisibility(View.GONE);
    }

    /**
     * Returns true when the input is empty and nothing is queued, false after a search for the
     * current text is queued with the same 500 ms delay as typing.
     */
    private boolean manageSearchContent() {
        String keywords = this.mEdtKeyWord.getText().toString();
        if (TextUtils.isEmpty(keywords)) {
            return true;
        }
        Message message = new Message();
        message.what = SEARCH_KEYWORDS;
        message.obj = keywords;
        this.mHandler.sendMessageDelayed(message, 500L);
        return false;
    }

    private void registerConnectivityRecevier() {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.mReceiver, intentFilter);
    }

    /**
     * Caps the city label width at a scaled 32 dp plus a fixed 29 dp so a long city name cannot
     * push the search box away.
     */
    private void resetCityName() {
        FontUtils.setTextSizeScaledWithMax(this.cityNameTv, 16.0f, 2.0f);
        this.cityNameTv.setMaxWidth(FontUtils.scaleFontSize(BaseUtils.dpToPx(this, 32.0f), 2.0f) + BaseUtils.dpToPx(this, 29.0f));
    }

    /**
     * The input text is scaled with a cap of 2.0, and the hint is shortened only on small screens
     * at font scales up to 1.15.
     */
    private void resetKeyword() {
        this.mEdtKeyWord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(16.0f, 2.0f));
        String string = getString(R.string.enter_address_eg);
        if (FontUtils.getFontScale() > 1.15f || !UIViewUtils.isSmallScreen(this)) {
            return;
        }
        // Example: a hint of ten characters becomes its first three; a hint of up to two
        // characters is set unchanged.
        if (string.length() > 2) {
            string = string.substring(0, 3);
        }
        this.mEdtKeyWord.setHint(string);
    }

    /**
     * Sends the keyword, a count of 10 and the current cityName; results come back as a
     * LocationVoListEntity event tagged with the same keyword.
     */
    private void searchByKeyWords(String keywords) {
        Map<String, String> map = new ArrayMap<>();
        map.put("keywords", keywords);
        map.put("count", "10");
        map.put("cityName", this.cityName);
        DeliveryAddressManager.getInstance(this).searchByKeywords(map);
    }

    /**
     * Like getLocationBySearchIndex, but when the index has no city it falls back to the default
     * lookup, not a location fix; used when location is still off after returning from settings.
     */
    private void searchCity() {
        if (!TextUtils.isEmpty(this.searchIndexBean.getCityName())) {
            String cityName = this.searchIndexBean.getCityName();
            this.cityName = cityName;
            setLocationName();
            DeliveryAddressManager.getInstance(this).matchRegion(this.searchIndexBean.getProvinceName(), this.cityName);
            return;
        }
        DeliveryAddressManager.getInstance(this).searchDefault();
    }

    /**
     * The adapter is created on the first result set and reused afterwards. Reuse swaps the data
     * and keyword and scrolls back to the top so a new search does not open mid-list.
     */
    private void setLocationData(List<LocationVOEntity> locationVOEntityList, String keywords) {
        if (this.searchLocationAdapter == null) {
            this.searchLocationAdapter = new SearchLocationAdapter(this, locationVOEntityList);
            this.searchLocationAdapter.setKeyWord(keywords);
            this.mlocationList.setAdapter(this.searchLocationAdapter);
        } else {
            this.searchLocationAdapter.setData(locationVOEntityList);
            this.searchLocationAdapter.setKeyWord(keywords);
            this.searchLocationAdapter.notifyDataSetChanged();
            this.mlocationList.smoothScrollToPosition(0);
        }
        this.mlocationList.setVisibility(View.VISIBLE);
        this.mSearchNoResult.setVisibility(View.GONE);
        this.mTvAddressFindTips.setVisibility(View.VISIBLE);
    }

    /**
     * An empty name keeps whatever the label already shows.
     */
    private void setLocationName() {
        if (!TextUtils.isEmpty(this.cityName)) {
            this.cityNameTv.setText(this.cityName);
        }
    }

    /**
     * The dimming cover is animated to the given View visibility, 0 to show and 8 to hide, around
     * the city popup.
     */
    private void showHideViewCover(int visibility) {
        if (this.viewCover == null) {
            return;
        }
        ViewUtils.animateViewVisibility(this, visibility, this.viewCover);
    }

    /**
     * Hides the search bar behind a progress bar until a city is resolved; hideInitProgress
     * reverses it.
     */
    private void showInitProgress() {
        if (this.progressBar != null) {
            this.topView.setVisibility(View.INVISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.mSearchNoResult.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is built once and reshown later instead of being stacked; a call while it is
     * already showing does nothing.
     */
    private void showLocationDialog(Context context) {
        if (this.mGpsDialog != null) {
            if (!this.mGpsDialog.isShowing()) {
                this.mGpsDialog.show();
                return;
            }
            return;
        }
        // The first button records goToSettingGPS before opening settings so onResume re-checks;
        // the second falls back to the default lookup.
        this.mGpsDialog = DeliveryUtil.showLocationClosedDialog(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog2, int which) {
                SearchAddressActivity.this.goToSettingGPS = true;
                dialog2.dismiss();
                BaseUtils.openLocationSettings(SearchAddressActivity.this);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog2, int which) {
                dialog2.dismiss();
                DeliveryAddressManager.getInstance(SearchAddressActivity.this).searchDefault();
            }
        }, this.mActivityDialogOnDismissListener);
    }

    /**
     * Opens the city picker, ignoring rapid repeat clicks. The popup is built on first use only,
     * so it receives defaultProvince and defaultCity as they stand at that moment.
     */
    private void showSelectAreaPop() {
        if (BaseUtils.isFastClick(34)) {
            return;
        }
        if (this.areaPopWindow == null) {
            AreaChosenPopWithoutDistrict areaChosenPopWithoutDistrict = new AreaChosenPopWithoutDistrict(this, AddressManager.getInstance(), new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SearchAddressActivity.this.showHideViewCover(8);
                    SearchAddressActivity.this.dismissListener();
                }
            }, this.defaultProvince, this.defaultCity, this.mActivityDialogOnDismissListener);
            this.areaPopWindow = areaChosenPopWithoutDistrict;
            areaChosenPopWithoutDistrict.setSelectCityListener(new AreaChosenPopWithoutDistrict.OnSelectCityListener() {
                @Override
                public void onCitySelected(RegionVO cityItem) {
                    if (cityItem != null) {
                        SearchAddressActivity.this.cityName = cityItem.getName();
                    }
                    SearchAddressActivity.this.setLocationName();
                    // A search queued for the old city is dropped and, when the input has at least
                    // two characters, queued again so results use the newly chosen city.
                    if (SearchAddressActivity.this.mHandler.hasMessages(SEARCH_KEYWORDS)) {
                        SearchAddressActivity.this.mHandler.removeMessages(SEARCH_KEYWORDS);
                    }
                    if (SearchAddressActivity.this.mEdtKeyWord.getText().toString().length() > 1) {
                        SearchAddressActivity.this.initViewStatus();
                        Message message = new Message();
                        message.what = SEARCH_KEYWORDS;
                        message.obj = SearchAddressActivity.this.mEdtKeyWord.getText().toString();
                        SearchAddressActivity.this.mHandler.sendMessageDelayed(message, 500L);
                    }
                }
            });
        }
        // Hides the keyboard and shows the cover before the popup appears; the dismiss listener
        // hides the cover again.
        DeliveryUtil.setSoftInputVisible(this.mEdtKeyWord, 0, this);
        showHideViewCover(0);
        this.areaPopWindow.showAsDropDown(null);
    }

    /**
     * Clearing the client after stopping lets getLocation build a fresh one on its next call.
     */
    private void stopLocation() {
        LogMaker.Companion.info(TAG, "stopLocation search");
        if (this.mLocationClient != null) {
            this.mLocationClient.stopLocation();
            this.mLocationClient = null;
        }
    }

    /**
     * Unregistering a receiver that is not registered throws, so failures are only logged.
     */
    private void unregisterConnectivityRecevier() {
        try {
            unregisterReceiver(this.mReceiver);
        } catch (Exception unused) {
            LogMaker.Companion.error(TAG, "Exception: com.jallevio.client.address.activity.SearchAddressActivity#unregisterConnectivityRecevier");
        }
    }

    /**
     * Scrolls the list to the top, but not while an activity dialog is showing.
     */
    @Override
    public void backToTop() {
        super.backToTop();
        if (!this.mActivityDialogIsShow) {
            if (this.mlocationList != null) {
                this.mlocationList.setSelection(0);
            }
        }
    }

    /**
     * Sets type 13 in the result so the caller can tell a plain back from a chosen region, which
     * uses type 12.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("type", 13);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * The city label opens the picker, the clear icon empties the input and resets the list, and
     * the no-network bar opens system settings.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.search_city == id) {
            showSelectAreaPop();
        } else if (R.id.search_clear == id) {
            this.mEdtKeyWord.setText("");
            initViewStatus();
        } else if (R.id.nonet_layout == id) {
            startActivity(new Intent("android.settings.SETTINGS"));
        }
    }

    /**
     * On a tablet rotation an open city popup is closed, then its height is reset 200 ms later,
     * after the new layout is applied.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.screenOrientation != newConfig.orientation) {
            if (this.areaPopWindow != null && DeviceUtils.isTablet(this) && this.areaPopWindow.isShowing()) {
                this.areaPopWindow.dismiss();
                this.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchAddressActivity.this.areaPopWindow.reSetheight();
                    }
                }, 200L);
            }
        }
        this.screenOrientation = newConfig.orientation;
    }

    /**
     * The order matters: EventBus is registered before the location flow starts so no answer is
     * missed, and listeners are wired after the views are found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_search_address);
        initView();
        View findViewById = findViewById(R.id.top_view);
        this.mStatusView = findViewById;
        ViewUtils.setViewHeightToStatusBar(this, findViewById);
        ViewUtils.setActivityLightStatusBar(this, true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        this.mJallevioActionBar = findViewById(R.id.actionbar);
        registerConnectivityRecevier();
        SearchAddressUtils.initActionBar(this.mJallevioActionBar, new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType type) {
                if (type == JallevioActionBar.ClickType.LEFT_BTN) {
                    SearchAddressActivity.this.backHandle();
                }
            }
        });
        // The search index is read and parsed before checkVaildPermission, because the location
        // branches prefer the index city over a device fix.
        this.searchIndex = getIntent().getStringExtra(SEARCH_INDEX);
        if (!TextUtils.isEmpty(this.searchIndex)) {
            formatJsonSearchIndex(this.searchIndex);
        }
        initViewStatus();
        fixRingUI();
        initListener();
        checkVaildPermission();
        // The progress bar is shown after the location flow starts; it is hidden again by the
        // MatchRegion or DefaultMapLocation event, or by an empty permission result.
        showInitProgress();
        this.screenOrientation = getResources().getConfiguration().orientation;
    }

    /**
     * Removing all handler messages stops a queued keyword search from running after destroy; the
     * handler is then cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocation();
        DeliveryAddressManager.getInstance(this).unregister();
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
        unregisterConnectivityRecevier();
        EventBus.getDefault().unregister(this);
        if (this.searchIndexBean != null) {
            this.searchIndexBean = null;
        }
    }

    /**
     * Finishes with type 12. The region JSON, carrying the index and add-location flag from the
     * search index when one was given, is attached only on success; otherwise the result has the
     * type alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegionInfo regionInfo) {
        DeliveryUtil.setSoftInputVisible(this.mEdtKeyWord, 0, this);
        Intent intent = new Intent();
        intent.putExtra("type", 12);
        if (regionInfo != null && regionInfo.isSuccess()) {
            if (this.searchIndexBean != null) {
                regionInfo.setIndex(this.searchIndexBean.getIndex());
                regionInfo.setIsFromAddLocation(this.searchIndexBean.getIsFromAddLocation());
            }
            try {
                intent.putExtra("addrInfo", new Gson().toJson(regionInfo));
            } catch (Exception unused) {
                LogMaker.Companion.error(TAG, "location objToJsonString error=SearchAddressActivity.onEvent(com.huawei.jallevio.data.bean.RegionInfo)");
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The position is shifted by the header count to index the adapter, and address and name are
     * joined before being passed on.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.searchLocationAdapter != null) {
            LocationVOEntity item = this.searchLocationAdapter.getItem(position - this.mlocationList.getHeaderViewsCount());
            StringBuilder sb = new StringBuilder();
            sb.append(item.getAddress());
            sb.append(item.getName());
            String joinedAddress = sb.toString();
            this.addressInfo = joinedAddress;
            if (!BaseUtils.isEmpty(joinedAddress)) {
                // Example: address "A[]" with name "B" joins to "A[]B" and becomes "AB".
                this.addressInfo = this.addressInfo.replace("[]", "");
            }
            SearchAddressUtils.getAddress(this, item.getLocation(), this.addressInfo, item.getName());
        }
    }

    /**
     * The keyboard is hidden whenever the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        DeliveryUtil.setSoftInputVisible(this.mEdtKeyWord, 0, this);
    }

    /**
     * Three outcomes: an empty result ends the loading state, full grant follows the same path as
     * checkPermission, and a denial shows a notice and falls back to the default lookup.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            hideInitProgress();
        } else if (DeliveryUtil.allGranted(grantResults)) {
            LogMaker.Companion.info(TAG, "hasPermission location");
            if (this.searchIndexBean != null) {
                getLocationBySearchIndex();
                return;
            }
            try {
                getLocation();
            } catch (NullPointerException unused) {
                LogMaker.Companion.error(TAG, "onRequestPermissionsResult NullPointerException");
            }
        } else {
            JallevioDialogHelper.showPermissionDenyById(this, 48, this.mActivityDialogOnDismissListener);
            DeliveryAddressManager.getInstance(this).searchDefault();
        }
    }

    /**
     * Hides the no-network bar if the connection came back while paused, then finishes the GPS
     * flow only when the user was sent to settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (BaseUtils.isNetworkConnected(this)) {
            this.nonetLayout.setVisibility(View.GONE);
        }
        if (this.goToSettingGPS) {
            this.goToSettingGPS = false;
            // Location still off: use the index city if there is an index, otherwise the default
            // lookup; location on: continue to the permission check.
            if (!DeliveryUtil.isLocationEnabled(this)) {
                if (this.searchIndexBean != null) {
                    searchCity();
                    return;
                } else {
                    DeliveryAddressManager.getInstance(this).searchDefault();
                    return;
                }
            }
            checkPermission();
        }
    }

    /**
     * Handles keyword search results; a null event resets the list to the no-result state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationVoListEntity locationVoListEntity) {
        if (locationVoListEntity == null) {
            initViewStatus();
            return;
        }
        // Example: results for "ab" that arrive after the input became "abc" are dropped and the
        // list stays as it was.
        String keywords = locationVoListEntity.getKeywords();
        // Ignore results for a keyword that is no longer in the input
        if (TextUtils.equals(keywords, this.mEdtKeyWord.getText().toString())) {
            List<LocationVOEntity> data = locationVoListEntity.getData();
            if (BaseUtils.isListEmpty(data)) {
                initViewStatus();
            } else {
                setLocationData(data, keywords);
            }
        }
    }

    /**
     * Takes city and province ids from a successful default lookup; a failed lookup or one without
     * address info falls back to the default city and province through matchRegion, which ends in
     * a MatchRegion event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DefaultMapLocation defaultMapLocation) {
        if (defaultMapLocation != null && defaultMapLocation.isSuccess()) {
            AddressInfo addressInfo = defaultMapLocation.getAddressInfo();
            if (addressInfo != null) {
                String cityName = addressInfo.getCityName();
                this.cityName = cityName;
                // Long.parseLong expects the city and province ids as decimal strings.
                this.defaultCity = new RegionVO(Long.parseLong(addressInfo.getCity()), cityName);
                this.defaultProvince = new RegionVO(Long.parseLong(addressInfo.getProvince()), addressInfo.getProvinceName());
                hideInitProgress();
            } else {
                this.cityName = DEFAULT_CITY;
                DeliveryAddressManager.getInstance(this).matchRegion(DEFAULT_PROVINCE, DEFAULT_CITY);
            }
        } else {
            this.cityName = DEFAULT_CITY;
            DeliveryAddressManager.getInstance(this).matchRegion(DEFAULT_PROVINCE, DEFAULT_CITY);
        }
        setLocationName();
    }

    /**
     * Stores region ids for the city popup when the match succeeded with a city id, and ends the
     * loading state in every case except a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MatchRegion matchRegion) {
        if (matchRegion == null) {
            return;
        }
        if (matchRegion.isSuccess() && matchRegion.getCityId() != null) {
            this.defaultCity = new RegionVO(Long.parseLong(matchRegion.getCityId()), this.cityName);
            this.defaultProvince = new RegionVO(Long.parseLong(matchRegion.getProvinceId()), matchRegion.getProvinceName());
        }
        hideInitProgress();
    }

    /**
     * Receives the device location fix for getLocation and turns it into a region lookup or the
     * default lookup.
     */
    public class AddressLocationListener implements LocationListener {
        private AddressLocationListener() {
        }

        /**
         * A fix without a city is treated like a failure and goes to the default lookup.
         */
        @Override
        public void onLocationSuccess(@NonNull LocationBean locationBean) {
            if (!TextUtils.isEmpty(locationBean.getCity())) {
                SearchAddressActivity.this.addressInfo = locationBean.getFullAddress();
                String city = locationBean.getCity();
                // Strip the trailing city suffix before matching the region
                if (city.endsWith("市")) {
                    // Example: a city name ending in that suffix loses only its last character
                    // before being stored in cityName and matched.
                    city = city.substring(0, city.length() - 1);
                }
                SearchAddressActivity.this.cityName = city;
                SearchAddressActivity.this.setLocationName();
                DeliveryAddressManager.getInstance(SearchAddressActivity.this).matchRegion(locationBean.getState(), SearchAddressActivity.this.cityName);
            } else {
                DeliveryAddressManager.getInstance(SearchAddressActivity.this).searchDefault();
            }
        }

        /**
         * Without a fix, the default lookup supplies the city through a DefaultMapLocation event.
         */
        @Override
        public void onLocationFailed() {
            DeliveryAddressManager.getInstance(SearchAddressActivity.this).searchDefault();
        }

        /**
         * Stopping here releases the client after each fix attempt, whether it succeeded or
         * failed.
         */
        @Override
        public void onLocationFinish() {
            SearchAddressActivity.this.stopLocation();
        }
    }
}
