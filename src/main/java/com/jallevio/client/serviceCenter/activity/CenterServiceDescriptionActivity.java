/*
 * Shows service outlets near the device and lets the user pick a province and city for a separate
 * search screen. On resume, stored preferences decide whether to show a location policy dialog or
 * to turn on positioning. Once a location fix arrives, its coordinates go into a request that a
 * background download thread fetches as a zip file; a handler message then unzips, decrypts and
 * unpacks it before the list is filled from the local outlet database. In parallel, GetProCity
 * callbacks fill the province spinner and then the city spinner, and the chosen positions are kept
 * in preferences. UI state is driven on the main thread by integer handler codes, a ten-second
 * timer that ends a slow location attempt, and the GPS switch's checked-change callback.
 */
package com.jallevio.client.serviceCenter.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixlavik.framework.base.JallevioThreadPool;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeliveryUtil;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.serviceCenter.adapter.CenterServiceListAdapter;
import com.jallevio.client.serviceCenter.entities.BaseCenterservice;
import com.jallevio.client.serviceCenter.entities.CenterService;
import com.jallevio.client.serviceCenter.entities.ConstData;
import com.jallevio.client.serviceCenter.manager.CenterServiceRequest;
import com.jallevio.client.serviceCenter.manager.DownLoadThread;
import com.jallevio.client.serviceCenter.manager.GetProCity;
import com.jallevio.client.serviceCenter.manager.GetServicecenterListener;
import com.jallevio.client.serviceCenter.utils.CoordinateFormatter;
import com.jallevio.client.serviceCenter.utils.DesCipher;
import com.jallevio.client.serviceCenter.utils.FileUtils;
import com.jallevio.client.serviceCenter.utils.ZipUtils;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.Utility;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.DialogUtil;
import com.jallevio.client.view.JallevioActionBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xmlpull.v1.XmlPullParserException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * File introduction service center.
 */
@ContentView(R.layout.servicecenterdescription)
@SuppressLint({"ResourceAsColor", "ClickableViewAccessibility", "HandlerLeak"})
public class CenterServiceDescriptionActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * CONSTANT: TAG
     */
    private static final String TAG = "CenterServiceDescriptionActivity";
    // Stays disabled, with a placeholder text, until a city list arrives in getCities; it then
    // opens SearchResultActivity for the selected province and city.
    @ViewInject(R.id.search)
    private Button mSearch;
    // Container that initSpinner adds the province and city spinners into, since both spinners are
    // built in code rather than in the layout.
    @ViewInject(R.id.searchLayout)
    private LinearLayout mSearchLayout;
    // Wrapper around the nearby list; only getNearbyStatus shows it, when outlets were found, and
    // every other status method hides it.
    @ViewInject(R.id.nearbyandcontacthistroy)
    private LinearLayout mnearbyandcontacthistroy;
    // The service outlets are located listview
    @ViewInject(R.id.list_nearby)
    private ListView mListNearby;
    // Loading indicator shown by openGps and hidden on results, timeout, failure, no network or a
    // switched-off GPS.
    @ViewInject(R.id.progress)
    private LinearLayout mProgress;
    // "No outlets" prompt, shown when the list loaded empty or, with the switch on, when locating
    // timed out or failed.
    @ViewInject(R.id.no_service_outlets)
    private LinearLayout mNoServiceOutlets;
    @ViewInject(R.id.no_network_prompt)
    private LinearLayout mNoNetworkPrompt;

    // Its checked state is what actually starts and stops positioning, through onCheckedChanged;
    // the value is saved as lastSwitchState on pause and destroy and read back in
    // checkStartupState.
    @ViewInject(R.id.open_gps)
    private Switch mOpenGpsSwitch;

    // Kept so onPause and onDestroy can dismiss the dialogs before the window goes away.
    private Dialog mPolicyDialog;
    private Dialog mDialog;
    private Context mContext;
    // In-memory copy of the firstTimeShowDialog preference; while true, turning the switch on
    // shows the policy dialog instead of locating.
    private boolean mFirstTimeShowDialog = true;
    // Set once a province request has answered, or when startup finds no network; openGps repeats
    // the province request only while this is true and no province names are loaded, and
    // initProSpinner sets it back to false when it issues its own request.
    private boolean mGetPromapReturnSuccess = false;
    private CenterServiceListAdapter mCenterServiceListAdapter;
    // The same list instance is handed to the adapter and read by nearByListItemClick, so a row
    // position maps straight to an entry here; it is cleared whenever the list view is reset.
    private ArrayList<BaseCenterservice> mData = new ArrayList<BaseCenterservice>();
    // Ten-second location timeout. startLocation creates it on demand, and each path that ends a
    // search cancels it and sets it to null so the next call builds a fresh one, because a
    // cancelled Timer cannot schedule again.
    private Timer mTimer = null;
    // Created lazily in startLocation the first time positioning runs; myListener is attached on
    // each new location attempt and detached in cancleGetlocationFailed.
    private LocationClient mLocClient;
    private BDLocationListener myListener;
    // Rebuilt for every outlet request in getSererCenter; getData later unpacks the downloaded
    // response into this same object.
    private CenterServiceRequest mSCRquest;
    private Spinner mProSpinner;
    private Spinner mCitySpinner;
    // Province names in the order promap's key set returned them; indexes into this array are what
    // the province spinner and the select_province_position preference use.
    private String[] mProvinceNames;
    // Cities of the currently requested province, copied from the getCities callback;
    // initCitySpinner uses it only when non-null.
    private String[] mCityStrs;
    // Placeholder entries from the default_province resource, shown in both spinners while they
    // are still disabled.
    private String[] mProStringArr = new String[0];
    // Maps each province name to its code as a string; that code minus one is the argument given
    // to getcities.
    private Map<String, String> mPromapMap = new HashMap<String, String>();
    // Texts of the current spinner selections; searchClick needs both non-empty before it starts a
    // search.
    private String mSelectedCity = null;
    private String mSelectedPro = null;
    // Province and city names from the last location fix; mCity is passed on to the map screen.
    private String mPro = "";
    private String mCity = "";

    /**
     * Positioning the longitude
     */
    private static double longitude = 0;

    /**
     * Latitude location
     */
    private static double latitude = 0;

     /**
     *GETPROCITY DATA
     */
    private GetProCity mGetProCity = new GetProCity();
    // Preferences file "serviceCenter", created in initUI; it holds firstTimeShowDialog,
    // lastSwitchState, select_province_position and select_city.
    private SharedPerformanceManager mGsPreferenceHelper = null;


    /**
     * Handler message
     */
    private Handler mHandler = new Handler() {
        /**
         * Handle the message
         *
         * @param msg Accept news
         */
        @Override
        public void handleMessage(Message msg) {
            // onDestroy nulls mContext, so messages arriving after the activity is gone are
            // dropped here.
            if (mContext != null) {
                // Code -10 follows a location fix and starts the outlet download; 10 is the code
                // given to DownLoadThread and leads to getData; 24 follows a province selection
                // and loads its cities; 26 comes from the location timer. Codes -101 and -100 are
                // handled too, the first also starting a download and the second showing the
                // failure state.
                switch (msg.what) {
                    case -101:
                        getSererCenter(false);
                        break;
                    case -100:
                        startLoctionFailed();
                        break;
                    case -10:
                        getSererCenter(false);
                        break;
                    case 10:
                        getData();
                        break;
                    case 24:
                        requestCitiesOfSelectedProvince();
                        break;
                    case 26:
                        showLocationTimeout();
                        break;
                    default:
                        break;
                }

            }
        }


    };


    /**
     * Determine the position has been located
     */
    private boolean mLocation = false;

    /**
     * Index of Beijing in the province list
     */
    private int beijing;

    /**
     * @param button the button
     * @param isChecked the switch
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The listener also fires when code calls setChecked, so NoNetStatus, refreshClick and the
        // permission denial all pass through here whenever they change the state.
        if (button.getId() == R.id.open_gps) {
            // Turning on goes through the policy check first; turning off stops positioning and
            // clears the list.
            if (isChecked) {
                //open gps
                onCheckChange();
            } else {
                closeGpsStatus();
            }
        }
    }

    /**
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // xUtils injection must run before initUI, which uses the injected views and attaches the
        // switch listener.
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mContext = CenterServiceDescriptionActivity.this;
        initUI();
        // Starts the province request at creation; the location flow starts only later, from
        // onResume.
        proCityInit();
        HiAnalyticsControl.onEvent(mContext, "loadpage events", getString(R.string.title_helpcenter_04));
    }


    /**
     * @param requestCode request code
     * @param permissions  permissions
     * @param grantResults grant results
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the helper reports an empty result, nothing changes and the switch keeps its state.
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }
        // Every requested permission must be granted. A single denial turns the switch off, stores
        // the off state so the next resume does not reopen it, and shows the denial dialog for the
        // request code.
        if (allPermissionsGranted(grantResults)) {
            LogMaker.info(TAG, "hasPermission location");
            startLocation();
        } else {
            mOpenGpsSwitch.setChecked(false);
            mGsPreferenceHelper.saveBoolean("lastSwitchState", false);
            CommonService.showPermissionDenyDialog(mContext, requestCode);
        }
    }

    /**
     * @param grantResults grantResults
     * @return boolean
     */
    private boolean allPermissionsGranted(int[] grantResults){
        // Example: {GRANTED, DENIED} returns false at the second entry; an empty array would
        // return true, but the caller filters that case out first.
        for(int result : grantResults){
            if(result != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    // Location services must be enabled; otherwise the GPS settings dialog is shown and no timer
    // is started.
    private void startLocation(){
        if (!DeliveryUtil.isLocationEnabled(mContext)) {
            LogMaker.info(TAG, " startGps not openGPS");
            showGpsDialog(mContext);
        } else {
            // The client and listener are created once and reused for later attempts, with options
            // set right after creation.
            if (mLocClient == null) {
                mLocClient = new LocationClient(this);
                myListener = new CenterServiceDescriptionActivity.MyLocationListener();
                setLocationOption();
            }
            LogMaker.info(TAG, "boolean == " + ((0 != longitude) && (0 != latitude) && mLocation));
            LogMaker.info(TAG, "longityde == " + longitude);
            LogMaker.info(TAG, "latitude == " + latitude);
            // A previous fix is reused: with both coordinates non-zero and mLocation set, the
            // request goes straight to the download via code -10 instead of waiting for a new fix.
            // A coordinate of exactly zero counts as no fix.
            if ((0 != longitude) && (0 != latitude) && mLocation) {
                cancleGetlocationFailed();
                mLocation = true;
                mHandler.sendEmptyMessage(-10);
            } else {
                LogMaker.info(TAG, "mLocClient.registerLocationListener(myListener)");
                // Clearing mLocation means a later call will not reuse the stored coordinates
                // until the listener delivers a new fix.
                mLocation = false;
                mLocClient.registerLocationListener(myListener);
                mLocClient.start();
            }
            if (null == mTimer) {
                mTimer = new Timer();
            }
            // Each call schedules one more task on the same timer; the task only posts code 26, so
            // the timeout UI runs on the main thread.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 26;
                    mHandler.sendMessage(msg);
                }
            };
            // 10 * 1000 ms is ten seconds; getData, showLocationTimeout, startLoctionFailed,
            // closeGpsStatus and onDestroy cancel it.
            mTimer.schedule(timerTask, 10 * 1000);
        }
    }

    /**
     * Ask for the location permissions and start positioning once they are granted
     */
    private void startGpsWithCheckPermission() {
        // Two analytics events are logged on every attempt, before the permission check.
        HiAnalyticsControl.onEvent(this, "load events", "ACCESS_FINE_LOCATION");
        HiAnalyticsControl.onEvent(this, "load events", "ACCESS_COARSE_LOCATION");
        // Request code 80 goes to the helper and comes back in onRequestPermissionsResult, which
        // starts positioning on a full grant; a true return here starts it at once.
        if (PermissionUtils.checkPermissions(this, 80, "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")) {
            LogMaker.info(TAG, "startGpsWithCheckPermission startGps");
            startLocation();
        }
    }

    /**
     * When the user refused to open GPS
     */
    private void firstTimeRefusePolicy() {

        // Refusing leaves the flag true, so the policy dialog returns on the next resume or
        // switch-on.
        mOpenGpsSwitch.setChecked(false);
        mGsPreferenceHelper.saveBoolean("firstTimeShowDialog", true);
        mFirstTimeShowDialog = true;
    }
    private void showPolicyDialog() {
        // The first listener's view is cast to CheckBox and its state is read; the second listener
        // runs when the user refuses.
        mPolicyDialog = DialogUtil.showPolicyDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox check = (CheckBox) view;
                boolean isChecked = check.isChecked();
                onAgreeOpenGps(isChecked);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstTimeRefusePolicy();
            }
        });
    }





    /**
     * Whether or not
     *
     * @param isChecked Select the condition
     */
    private void onAgreeOpenGps(boolean isChecked) {
        LogMaker.info(TAG, "agreeOpenGps isChecked = " + isChecked);
        // A checked box clears the flag, so later switch-ons skip the dialog; an unchecked box
        // keeps it, so the dialog appears again. Either choice goes on to openGps.
        if (isChecked) {
            mFirstTimeShowDialog = false;
            mGsPreferenceHelper.saveBoolean("firstTimeShowDialog", false);
        } else {
            mFirstTimeShowDialog = true;
            mGsPreferenceHelper.saveBoolean("firstTimeShowDialog", true);
        }
        openGps();
    }


    // Runs on every onResume, so returning from settings or another screen repeats this decision.
    private void checkStartupState() {
        // get whether first time show dialog, default is true
        mFirstTimeShowDialog = mGsPreferenceHelper.getBoolean("firstTimeShowDialog", true);
        // if first time show Dialog
        if (mFirstTimeShowDialog) {
            showPolicyDialog();
        } else {
            boolean checkNet = BaseUtils.isNetworkAvailable(mContext);
            if (checkNet) {
                // lastSwitchState defaults to true, so when no switch state was saved yet,
                // positioning starts automatically once the policy is accepted.
                if (mGsPreferenceHelper.getBoolean("lastSwitchState", true)) {
                    openGps();
                } else {
                    mOpenGpsSwitch.setChecked(false);
                }
            } else {
                // With no network the province flag is set, so a later openGps may request
                // provinces again.
                mGetPromapReturnSuccess = true;
                NoNetStatus();
            }
        }
    }

    private void initUI() {
        // The preferences must exist first, because the callbacks and the switch listener read
        // them.
        mGsPreferenceHelper = new SharedPerformanceManager("serviceCenter", this);
        initActionBar();
        initSpinner();
        boolean checkNet = BaseUtils.isNetworkAvailable(this);
        // Without network the search button shows the no-connection text; in both cases it stays
        // disabled until cities arrive.
        if (!checkNet) {
            mSearch.setText(getResources().getText(R.string.no_network_connection_prompt));
        } else {
            mSearch.setText(getResources().getText(R.string.find));
            mSearch.setTextColor(getResources().getColor(R.color.black_fifty));
        }
        mSearch.setEnabled(false);
        // Attached last; from here on every checked-state change goes through onCheckedChanged.
        mOpenGpsSwitch.setOnCheckedChangeListener(this);
    }

    private void initActionBar() {
        // The platform action bar is hidden, and the app bar's item handler performs back
        // navigation.
        if (mActionBar != null) {
            mActionBar.hide();
        }
        mJallevioActionBar.setTitle(R.string.title_helpcenter_04);

        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType item) {
                onBackPressed();
            }
        });
    }

    private void initSpinner() {
        mSearchLayout.setVisibility(View.VISIBLE);
        // Dialog-style pickers are used when Utils.isUpEmui3() returns true, drop-downs otherwise.
        if (Utils.isUpEmui3()) {
            mProSpinner = new Spinner(mContext, Spinner.MODE_DIALOG);
            mCitySpinner = new Spinner(mContext, Spinner.MODE_DIALOG);
        } else {
            mProSpinner = new Spinner(mContext, Spinner.MODE_DROPDOWN);
            mCitySpinner = new Spinner(mContext, Spinner.MODE_DROPDOWN);
        }
        mProSpinner.setBackgroundResource(R.drawable.service_center_selecter);
        mCitySpinner.setBackgroundResource(R.drawable.service_center_selecter);
        // Each spinner takes half the row through weight 1, with a margin from the font4 dimension
        // between them.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param1.weight = 1;
        param1.rightMargin = (int) mContext.getResources().getDimension(R.dimen.font4);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param2.weight = 1;
        param2.leftMargin = (int) mContext.getResources().getDimension(R.dimen.font4);
        mSearchLayout.addView(mProSpinner, param1);
        mSearchLayout.addView(mCitySpinner, param2);
        mProStringArr = getResources().getStringArray(R.array.default_province);

        ArrayAdapter<String> spinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, mProStringArr);
        mProSpinner.setAdapter(spinnerAdapter);
        ArrayAdapter<String> spinnerAdapter1 = new StringSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, mProStringArr);
        mCitySpinner.setAdapter(spinnerAdapter1);
        mProSpinner.requestFocus();
        // Both spinners stay disabled until getCities succeeds or openGps enables them.
        mProSpinner.setEnabled(false);
        mCitySpinner.setEnabled(false);
    }

    private void proCityInit() {
        // Only getCities and getPromap do work; the nearby and search callbacks are left empty.
        mGetProCity.init(this, new GetServicecenterListener() {
            @Override
            public void getNearbyData(int status, ArrayList<BaseCenterservice> data) {

            }

            @Override
            public void getCities(int returnCode, String[] cityArr) {
                LogMaker.info(TAG, "GetCities callBack");
                // The activity may be destroyed before this callback arrives; a null context makes
                // it return.
                if (mContext == null) {
                    LogMaker.info(TAG, "GetCities null == mContext");
                    return;
                }
                if (returnCode == 0) {
                    LogMaker.info(TAG, "GetCities----the network is available=----" + BaseUtils.isNetworkAvailable(mContext));
                    if (cityArr == null) {
                        LogMaker.warn(TAG, "cityArr is null");
                        return;
                    }
                    // Copies the callback's array element by element into a new array of the same
                    // length.
                    int length = cityArr.length;
                    mCityStrs = new String[length];
                    int i = 0;
                    for (String city : cityArr) {
                        mCityStrs[i] = city;
                        i++;
                    }

                    // Success enables the search button and both spinners, which until now showed
                    // only placeholders.
                    initCitySpinner();
                    mSearch.setText(getResources().getText(R.string.find));
                    mSearch.setTextColor(getResources().getColor(R.color.black_eighty));
                    mSearch.setEnabled(true);
                    mProSpinner.setEnabled(true);
                    mCitySpinner.setEnabled(true);
                    mSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    LogMaker.warn(TAG, "GetCities failed");
                }
            }

            @Override
            public void getSearchData(int status, ArrayList<BaseCenterservice> data) {

            }

            @Override
            public void getPromap(int returnCode, Map<String, String> promap, String[] provinceNames) {

               // Set before the context check, so even a failed or late answer marks the request
               // as answered.
               mGetPromapReturnSuccess = true;
                LogMaker.info(TAG, "GetPromap callBack");
                if (mContext == null) {
                    LogMaker.info(TAG, "GetPromap null == mContext ");
                    return;
                }
                if (returnCode == 0) {
                    LogMaker.info(TAG, "GetPromap----the network is available=----" + BaseUtils.isNetworkAvailable(mContext));
                    // Initialize the province name array and codes,Set the default province is beijing
                    int provinceCount = promap.size();
                    // Indexes follow promap's key iteration order; beijing ends as the index of
                    // the last key containing that name, and keeps its earlier value (0 at first)
                    // if none does.
                    mProvinceNames = new String[provinceCount];
                    int i = 0;
                    for (String key : promap.keySet()) {
                        String code = promap.get(key);
                        mProvinceNames[i] = key;
                        CenterServiceDescriptionActivity.this.mPromapMap.put(mProvinceNames[i], code);
                        if (key.contains("北京")) {
                            beijing = i;
                        }
                        i++;
                    }
                    // Initialize the spinner
                    initProSpinner();
                    // Example: with no stored position and beijing at index 0 with code "1",
                    // getcities(0) is called; a stored position of 4 with code "5" gives
                    // getcities(4). An out-of-range position leaves the code "0", which also gives
                    // 0.
                    int proPosition = mGsPreferenceHelper.getInt("select_province_position", beijing);
                    String cityId = "0";
                    if (null != CenterServiceDescriptionActivity.this.mPromapMap && null != mProvinceNames && proPosition < mProvinceNames.length) {
                        cityId = CenterServiceDescriptionActivity.this.mPromapMap.get(mProvinceNames[proPosition]);
                    }
                    mGetProCity.getcities(Integer.valueOf(cityId) != 0 ? Integer.valueOf(cityId) - 1 : 0);
                } else {
                    LogMaker.warn(TAG, "GetPromap failed");
                }
            }

        });
        // Issued after the listener is registered, so the answer reaches getPromap above.
        mGetProCity.getpromap();
    }

    /**
     * Load the cities of the stored province position
     */
    private void requestCitiesOfSelectedProvince() {
        // Unlike getPromap, the default position here is 0 rather than beijing, and the code is
        // always reduced by one: code "3" gives getcities(2), and the fallback "0" gives -1.
        int proPosition = mGsPreferenceHelper.getInt("select_province_position", 0);
        String cityId = null != mPromapMap && null != mProvinceNames && proPosition < mProvinceNames.length
                ? mPromapMap.get(mProvinceNames[proPosition]) : "0";
        mGetProCity.getcities(Integer.valueOf(cityId) - 1);
    }

    // Runs when code 10 arrives from the download thread for centerservice.zip; the zip and the
    // unpacked file in the app files directory are deleted afterwards in every case.
    private void getData() {
        LogMaker.info(TAG, "msg  ConstData.CENTER_SERVICE_REQUEST getData");
        String unZipFileName = "";
        try {

            // unzip returns the name of the extracted file; an empty name skips parsing and leaves
            // the progress view and timer as they are.
            unZipFileName = ZipUtils.unzip(getFilesDir().getPath() + File.separator + "centerservice.zip", getFilesDir().getPath() + File.separator);
            if (!TextUtils.isEmpty(unZipFileName)) {
                String xmlString = FileUtils.readFile(getFilesDir().getPath() + File.separator + unZipFileName);
                LogMaker.info(TAG, "responseXml: " + xmlString);

                // The extracted text is decrypted with the DES helper before the request object's
                // parser receives it; showResult then reloads the list from the outlet database.
                DesCipher descipher = new DesCipher(ConstData.DES_KEY);
                String temp = descipher.decrypt(xmlString);
                temp.getBytes("UTF-8");
                LogMaker.info(TAG, "desXml: " + temp);

                mSCRquest.unpack(temp);
                showResult();
                mProgress.setVisibility(View.GONE);
                // Results have arrived, so the timeout timer and any timeout message already
                // posted are cleared.
                if (null != mTimer) {
                    mTimer.cancel();
                    mTimer = null;
                }
                mHandler.removeMessages(26);
            }

        } catch (RuntimeException e) {
            LogMaker.error(TAG, "RuntimeException");
        } catch (XmlPullParserException e) {
            LogMaker.error(TAG, "XmlPullParserException");
        } catch (IOException e) {
            LogMaker.error(TAG, "IOException");
        } finally {
            // Runs on success and failure alike, so a failed parse does not leave files behind for
            // the next download.
            FileUtils.deleteFile(getFilesDir().getPath() + File.separator + "centerservice.zip");
            FileUtils.deleteFile(getFilesDir().getPath() + File.separator + unZipFileName);
        }
    }


    /**
     * After the judgment, get the latitude and longitude position
     */
    private class MyLocationListener implements BDLocationListener {


        /**
         * Longitude,latitude,result
         *
         * @param location BDLocation
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogMaker.debug(TAG, "onReceiveLocation callBack");
            // Callbacks after onDestroy are dropped because mContext is then null.
            if (mContext == null) {
                LogMaker.debug(TAG, "onReceiveLocation null == mContext");
                return;
            }
            if (location == null) {
                LogMaker.debug(TAG, "BDLocation Null");
                return;
            } else {
                mPro = location.getProvince();
                mCity = location.getCity();
                LogMaker.info(TAG, "location is not null province = " + mPro);
                LogMaker.info(TAG, "location is not null city = " + mCity);
            }
            // Coordinates go into the static fields that getSererCenter reads and that the map
            // screen receives through the static getters.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // The client is stopped after the first fix, so the five-second scan span matters only
            // until then; -10 then starts the download.
            cancleGetlocationFailed();
            mLocation = true;
            mHandler.sendEmptyMessage(-10);
        }

    }


    private void showResult() {
        // Network and switch are checked again because either can change during the download; a
        // failed check shows that state instead of the list.
        if (!BaseUtils.isNetworkAvailable(this)) {
            NoNetStatus();
            return;
        } else if (!mOpenGpsSwitch.isChecked()) {
            closeGpsStatus();
            return;
        }
        LogMaker.info(TAG, "getData Success mData = " + mData);
        // initData returns mData itself, so the adapter and the click handler share one list.
        mData = initData();
        mCenterServiceListAdapter = new CenterServiceListAdapter(this, mData);
        if (mData.size() <= 0) {
            emptyGPSStatus();
        } else {
            getNearbyStatus();
        }
        mListNearby.setAdapter(mCenterServiceListAdapter);
        // After the adapter is set, Utility recomputes the list height from its rows.
        Utility.setListViewHeightBasedOnChildren(mListNearby);
    }

    /**
     * @return mData
     */
    private ArrayList<BaseCenterservice> initData() {
        // The list is cleared only when online; offline, the rows found here are appended to
        // whatever mData already held.
        if (BaseUtils.isNetworkAvailable(this)) {
            mData.clear();
        }
        try {
            // Reads every stored CenterService row. A null or empty result returns the list
            // unchanged, and any exception is logged and keeps whatever mData holds at that point.
            List<CenterService> centerService = ServiceCenterDbManager.getInstance().getDbManager().findAll(CenterService.class);
            // If there is no data
            if (null == centerService || centerService.isEmpty()) {
                return mData;
            }
            mData.addAll(centerService);
        } catch (Exception e) {
            LogMaker.error(TAG, "Exception");
        }
        return mData;
    }

    /**
     * @param isAuto auto
     */
    private void getSererCenter(boolean isAuto) {
        // A new request is built on each call, and getData later fills this same object.
        mSCRquest = new CenterServiceRequest(this);
        mSCRquest.setMCC("");
        mSCRquest.setUrl("https://service.store.example:8081/osg/outletAction!getOutlets.htm");
        mSCRquest.setQueryflag("0");
        if (!TextUtils.isEmpty(mPro)){
            LogMaker.info(TAG, "GPS success province is : "+mPro);
        }
        // A zero coordinate is treated as unknown and not sent; non-zero values are formatted by
        // CoordinateFormatter first.
        if (0 != longitude) {
            String longityde = CoordinateFormatter.format("" + longitude);

            mSCRquest.initLongitude(longityde);
        }
        if (0 != latitude) {
            String latitudity =  CoordinateFormatter.format("" + latitude);
            mSCRquest.initLati(latitudity);
        }
        mSCRquest.pack();
        LogMaker.info(TAG, " JallevioThreadPool.submit : "+mPro);
        // The thread receives the handler, code 10 and the file name that getData later opens.
        JallevioThreadPool.submit(new DownLoadThread(mHandler, 10, mSCRquest, this, "centerservice.zip"));

    }

    /**
     * Click the search button in the current mobile phone province and city area outlets list query
     *
     * @param view
     */
    @Event(R.id.search)
    private void searchClick(View view) {
        // Both selections must be set; they are only set once the spinners hold real data.
        if (TextUtils.isEmpty(mSelectedCity) || TextUtils.isEmpty(mSelectedPro)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("city", mSelectedCity);
        intent.putExtra("province", mSelectedPro);
        intent.setClass(this, SearchResultActivity.class);
        startActivity(intent);
    }
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.list_nearby)
    private void nearByListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mData, the list behind the adapter.
        BaseCenterservice sc = mData.get(position);
        Intent intent = new Intent();
        intent.setClass(this, NearByMapAcitivity.class);
        Bundle bundle = new Bundle();
        // The static coordinates of the last fix are passed along with the outlet and the located
        // city.
        double localLongtitude = CenterServiceDescriptionActivity.getLongitude();
        double localLatitude = CenterServiceDescriptionActivity.getLatitude();
        bundle.putDouble("localLongtitude", localLongtitude);
        LogMaker.info(TAG, "position ==" + position + "localLongtitude == " + localLongtitude);
        LogMaker.info(TAG, "position ==" + position + "localLatitude == " + localLatitude);
        bundle.putDouble("localLatitude", localLatitude);
        bundle.putString("localCity", mCity);
        bundle.putSerializable("sc", sc);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Click the refresh button again to locate
     *
     * @param view
     */
    @Event(R.id.refresh)
    private void refreshClick(View view) {
        // Acts only when online. If the switch is already on, setChecked(true) changes nothing and
        // no new attempt starts.
        if (BaseUtils.isNetworkAvailable(this)) {
            mOpenGpsSwitch.setChecked(true);
            LogMaker.info(TAG, "onClick no net start gps");
        }
    }

    /**
     * The GPS switch toggles itself on a click; onCheckedChanged acts on the new state
     *
     * @param view
     */
    @Event(R.id.open_gps)
    private void switchBtnClick(View view) {
        // Only logs; the switch's own toggle triggers onCheckedChanged.
        LogMaker.info(TAG, "open_gps clicked, checked = " + mOpenGpsSwitch.isChecked());
    }

    /**
     * Configure the location client options
     */
    private void setLocationOption() {
        if (mLocClient != null) {
            // bd09ll selects Baidu latitude/longitude coordinates; the 5000 ms scan span asks for
            // a fix every five seconds, and the address is requested so the listener can read
            // province and city.
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// Open the gps
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// Set high precision positioning mode
            // gcj02, returns to the national encryption coordinate system; BD09, returns to the Baidu latitude and longitude coordinates; BD09ll, returns Baidu latitude and longitude coordinates
            option.setCoorType("bd09ll");
            option.setScanSpan(5000);
            option.setIsNeedAddress(true);//Whether to return an address
            option.setNeedDeviceDirect(true);
            mLocClient.setLocOption(option);
        }
    }

    /**
     * Fill the province spinner
     */
    private void initProSpinner() {
        LogMaker.info(TAG, "initProSpinner context = " + mContext);
        // Without names it requests provinces again and clears the flag until getPromap answers.
        if (null == mProvinceNames) {
            mGetProCity.getpromap();
            mGetPromapReturnSuccess = false;
        } else {

            ArrayAdapter<String> spinnerAdapter = new ProvinceSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, mProvinceNames);
            mProSpinner.setAdapter(spinnerAdapter);

            // The stored position defaults to the beijing index; an out-of-range value keeps the
            // adapter's default selection.
            int proPosition = mGsPreferenceHelper.getInt("select_province_position", beijing);
            if (proPosition < mProvinceNames.length) {
                mProSpinner.setSelection(proPosition, true);
            }

            mProSpinner.setPromptId(R.string.select_province);
            // Read directly, so searchClick has a province even if the user never touches the
            // spinner.
            mSelectedPro = mProSpinner.getSelectedItem().toString();
            mProSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A new province resets the stored city to its first entry and requests that
                    // province's cities through code 24.
                    mGsPreferenceHelper.saveInt(position, "select_province_position");
                    mGsPreferenceHelper.saveInt(0, "select_city");
                    mSelectedPro = ((Spinner) parent).getSelectedItem().toString();
                    mHandler.sendEmptyMessage(24);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    // Hides the progress view; the no-outlets prompt and timer cancellation apply only while the
    // switch is on.
    private void startLoctionFailed() {
        mProgress.setVisibility(View.GONE);
        if (mOpenGpsSwitch.isChecked()) {
            if (null != mTimer) {
                mTimer.cancel();
                mTimer = null;
            }
            mNoServiceOutlets.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @return positioning longitude
     */
    public static double getLongitude() {
        // Zero until a fix arrives; the field is static, so the value outlives this activity
        // instance.
        return longitude;
    }

    /**
     * @return positioning latitude
     */
    public static double getLatitude() {
        return latitude;
    }

    /**
     * @param context Activity of this Context
     */
    private void showGpsDialog(Context context) {
        // The switch is handed to the dialog helper, and the dialog is kept for dismissal in
        // onPause and onDestroy.
        mDialog = DialogUtil.showGpsSettingDialog(context, mOpenGpsSwitch);
    }

    /**
     * Fill the city spinner
     */
    private void initCitySpinner() {
        if (null != mCityStrs) {
            ArrayAdapter<String> spinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line, mCityStrs);
            mCitySpinner.setAdapter(spinnerAdapter);

            // Stored city position, reset to 0 whenever the province changes; out-of-range values
            // are ignored.
            int cityPosition = mGsPreferenceHelper.getInt("select_city", 0);

            if (cityPosition < mCityStrs.length) {
                mCitySpinner.setSelection(cityPosition, true);
            }

            mCitySpinner.setPromptId(R.string.select_city);
            mSelectedCity = mCitySpinner.getSelectedItem().toString();
            mCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedCity = ((Spinner) parent).getSelectedItem().toString();
                    mGsPreferenceHelper.saveInt(position, "select_city");
                    // Choosing a city enables search again.
                    mSearch.setEnabled(true);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });
        }

    }


    @Override
    protected void onDestroy() {
        LogMaker.info(TAG, "onDestory");
        // Saved here as well as in onPause, before the context and timer are released.
        mGsPreferenceHelper.saveBoolean("lastSwitchState", mOpenGpsSwitch.isChecked());
        // Nulling the context makes the handler and all callbacks above ignore late results.
        mContext = null;
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        // Any exception from dismissing is logged, so the remaining cleanup still runs.
        try {
            if (mPolicyDialog != null && mPolicyDialog.isShowing()) {
                mPolicyDialog.dismiss();
            }
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            LogMaker.error(TAG, "Exception in onDestroy , e is : " + e);
        }
        // The location client is stopped last, before the superclass teardown.
        cancleGetlocationFailed();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean optionSelDone;
        // The home item finishes the activity; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            optionSelDone = true;
        } else {
            optionSelDone = super.onOptionsItemSelected(item);
        }
        return optionSelDone;
    }

    /**
     * onpause
     */
    @Override
    public void onPause() {
        // The state saved here is what checkStartupState reads on the next resume.
        mGsPreferenceHelper.saveBoolean("lastSwitchState", mOpenGpsSwitch.isChecked());
        try {
            if (mPolicyDialog != null && mPolicyDialog.isShowing()) {
                mPolicyDialog.dismiss();
            }
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            LogMaker.error(TAG, "Exception in onPause , e is : " + e);
        }
        super.onPause();
        HiAnalyticsControl.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume runs the startup decision again: policy dialog, positioning, or the offline
        // state.
        checkStartupState();
        HiAnalyticsControl.onResume(this);
    }

    /**
     * Stop the location client and unregister the listener
     */
    private void cancleGetlocationFailed() {
        // Does nothing if the client was never created; otherwise it detaches the listener and
        // stops the client.
        if (null != mLocClient) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }

    private void onCheckChange() {
        LogMaker.info(TAG, "Switch onChecked callBack");
        // Until the policy checkbox has been accepted, switching on shows the dialog again.
        if (mFirstTimeShowDialog) {
            LogMaker.info(TAG, "Switch onChecked callBack createPolicyDialog");
            showPolicyDialog();
        } else {
            LogMaker.info(TAG, "createDialogOpenGPS openGps");
            openGps();
        }
    }

    /**
     * openGps
     */
    private void openGps() {
        LogMaker.info(TAG, "come in openGps");
        boolean checkNet = BaseUtils.isNetworkAvailable(this);
        // Offline, NoNetStatus turns the switch off, and through onCheckedChanged that also stops
        // positioning.
        if (checkNet) {
            mSearch.setText(getResources().getText(R.string.find));
            mProSpinner.setEnabled(true);
            mCitySpinner.setEnabled(true);
            mProgress.setVisibility(View.VISIBLE);
            mNoServiceOutlets.setVisibility(View.GONE);
            mNoNetworkPrompt.setVisibility(View.GONE);
            // Old results are dropped before the new attempt, so a stale list is not shown while
            // loading.
            mData.clear();
            mListNearby.setAdapter(null);
            startGpsWithCheckPermission();
            LogMaker.info(TAG, "isfinish = " + mGetPromapReturnSuccess);
            // Provinces are requested again only if the earlier request has answered and left no
            // names.
            if (mProvinceNames == null && mGetPromapReturnSuccess) {
                mGetProCity.getpromap();
            }
        } else {
            NoNetStatus();
        }
    }

    /**
     * Stop positioning and clear the nearby list when the GPS switch is off
     */
    private void closeGpsStatus() {
        // Stops the location client and the timer and clears the list; the spinners keep their
        // enabled state.
        cancleGetlocationFailed();
        mProgress.setVisibility(View.GONE);
        mNoServiceOutlets.setVisibility(View.GONE);
        mNoNetworkPrompt.setVisibility(View.GONE);
        mnearbyandcontacthistroy.setVisibility(View.GONE);
        mData.clear();
        mListNearby.setAdapter(null);
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void NoNetStatus() {
        // When the switch was on, setChecked(false) calls onCheckedChanged, which runs
        // closeGpsStatus as well.
        mOpenGpsSwitch.setChecked(false);
        mProgress.setVisibility(View.GONE);
        mNoServiceOutlets.setVisibility(View.GONE);
        mProSpinner.setEnabled(false);
        mCitySpinner.setEnabled(false);
        mSearch.setText(getResources().getText(R.string.no_network_connection_prompt));
        mnearbyandcontacthistroy.setVisibility(View.GONE);
        mNoNetworkPrompt.setVisibility(View.VISIBLE);
        mData.clear();
        mListNearby.setAdapter(null);
    }

    // Empty result: the spinners and the search button stay usable for a manual search.
    private void emptyGPSStatus() {
        mProgress.setVisibility(View.GONE);
        mNoServiceOutlets.setVisibility(View.VISIBLE);
        mProSpinner.setEnabled(true);
        mCitySpinner.setEnabled(true);
        mSearch.setText(getResources().getText(R.string.find));
        mnearbyandcontacthistroy.setVisibility(View.GONE);
        mNoNetworkPrompt.setVisibility(View.GONE);
    }

    // Outlets found: the list wrapper is shown and the loading, empty and offline views are
    // hidden.
    private void getNearbyStatus() {
        mProgress.setVisibility(View.GONE);
        mNoServiceOutlets.setVisibility(View.GONE);
        mnearbyandcontacthistroy.setVisibility(View.VISIBLE);
        mNoNetworkPrompt.setVisibility(View.GONE);
    }

    // Posted by the timer after ten seconds; it stops locating and, with the switch on, shows the
    // no-outlets prompt.
    private void showLocationTimeout(){
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mOpenGpsSwitch.isChecked()) {
            mNoServiceOutlets.setVisibility(View.VISIBLE);
        }
        mProgress.setVisibility(View.GONE);
        cancleGetlocationFailed();
    }

    /**
     * @define the provinceSpinner adpter
     */
    private class ProvinceSpinnerAdapter extends ArrayAdapter<String> {
        /**
         * Holds the array given to the constructor; getCustomView reads labels from it by
         * position.
         */
        String[] items = new String[0];
        Context context;

        /**
         * @param ctx context
         * @param txtViewResourceId  txtViewResourceId
         * @param objects  objects
         */
        public ProvinceSpinnerAdapter(Context ctx, int txtViewResourceId,String[] objects) {
            super(ctx, txtViewResourceId, objects);
            items = objects;
            this.context = ctx;
        }

        /**
         * @param position position
         * @param cnvtView cnvtView
         * @param prnt prnt
         * @return View
         */
        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt, android.R.layout.simple_dropdown_item_1line);

        }

        /**
         * @param pos  pos
         * @param cnvtView cnvtView
         * @param prnt prnt
         * @return  View
         */
        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt, android.R.layout.simple_spinner_item);
        }
        /**
         * @param position                position
         * @param convertView                convertView
         * @param parent                parent
         * @param layoutId                layout inflated when there is no view to reuse
         * @return layout
         */
        public View getCustomView(int position, View convertView, ViewGroup parent, int layoutId) {
            View layout;
            layout = convertView;
            // A recycled row is reused, and a new one is inflated from layoutId only when none is
            // given; text, the 14 sp size and the colour are set each time.
            if (null == layout) {
                LayoutInflater inflater = LayoutInflater.from(context);
                layout = inflater.inflate(layoutId, parent, false);
            }
            TextView name = layout.findViewById(android.R.id.text1);
            name.setText(items[position]);
            name.setTextSize(14);
            name.setTextColor(context.getResources().getColor(R.color.black_sixty_five));
            return layout;
        }
    }


    /**
     * @define the citySpinner adpter
     */
    private class StringSpinnerAdapter extends ArrayAdapter<String> {
        /**
         * Same row styling as ProvinceSpinnerAdapter; used for the placeholder arrays and for the
         * city list.
         */
        String[] items = new String[0];
        Context context;


        /**
         * @param ctx  Activity of this Context
         * @param txtViewResourceId  txtViewResourceId
         * @param objects  objects
         */
        public StringSpinnerAdapter(Context ctx, int txtViewResourceId, String[] objects) {
            super(ctx, txtViewResourceId, objects);
            items = objects;
            this.context = ctx;
        }

        /**
         * @param position  position
         * @param cnvtView cnvtView
         * @param prnt prnt
         * @return  view
         */
        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt, android.R.layout.simple_dropdown_item_1line);
        }

        /**
         * @param pos  pos
         * @param cnvtView  cnvtView
         * @param prnt  prnt
         * @return view
         */
        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt, android.R.layout.simple_spinner_item);
        }
        /**
         * @param position position
         * @param convertView convertView
         * @param parent parent
         * @param layoutId layout inflated when there is no view to reuse
         * @return layout
         */

        public View getCustomView(int position, View convertView, ViewGroup parent, int layoutId) {
            View layout;
            layout = convertView;
            // Inflates getDropDownView's drop-down row or getView's spinner row only when there is
            // no view to reuse.
            if (null == layout) {
                LayoutInflater inflater = LayoutInflater.from(context);
                layout = inflater.inflate(layoutId, parent, false);
            }
            TextView name = layout.findViewById(android.R.id.text1);
            name.setText(items[position]);
            name.setTextSize(14);
            name.setTextColor(context.getResources().getColor(R.color.black_sixty_five));
            return layout;
        }
    }


}
