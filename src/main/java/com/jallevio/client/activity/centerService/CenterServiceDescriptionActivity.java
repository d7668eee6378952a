/*
 * Finds service centers near the user. Once the location policy is accepted and the location
 * switch is on, it takes a position from the Baidu location client, downloads an encrypted zip of
 * nearby centers, unpacks and decrypts it, and lists the centers read from the local database.
 * onResume either shows the policy dialog on first use or restores the saved switch state. The
 * switch listener and agreeOpenGps lead into openGps, which checks location permission and calls
 * startGps. requestCenterService hands the download to a pool thread that reports back through the
 * shared handler, and getData then reads the downloaded file. Province and city spinners, filled
 * through the GetProCity callback, let the user search by region instead.
 */
package com.jallevio.client.activity.centerService;

import com.jallevio.client.JallevioApplication;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.service.serviceCenter.DownLoadThread;
import com.jallevio.client.service.serviceCenter.GetProCity;
import com.jallevio.client.service.serviceCenter.ServiceCenterDbManager;
import com.jallevio.client.service.serviceCenter.model.BaseCenterservice;
import com.jallevio.client.service.serviceCenter.model.CenterService;
import com.jallevio.client.service.serviceCenter.request.CenterServiceRequest;
import com.jallevio.client.service.serviceCenter.util.DESEncryptor;
import com.jallevio.client.service.serviceCenter.util.Des;
import com.jallevio.client.service.serviceCenter.util.FileTools;
import com.jallevio.client.service.serviceCenter.util.ZipUtils;
import com.jallevio.client.thread.JallevioThreadPool;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utility;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.view.ShareHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.xmlpull.v1.XmlPullParserException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * description：Service center list activity
 */
@SuppressLint({"ResourceAsColor", "ClickableViewAccessibility", "HandlerLeak"})
@ContentView(R.layout.activity_center_service_description)
public class CenterServiceDescriptionActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener {

    // service center list
    @ViewInject(R.id.studio_list)
    ListView nearByListView;
    // Holds the province and city spinners, which onCreate builds in code rather than taking them
    // from the layout.
    @ViewInject(R.id.as_spinner_container)
    LinearLayout spinnerContainer;
    @ViewInject(R.id.as_search)
    Button searchButton;
    Context context;
    // loading
    @ViewInject(R.id.progress_layout)
    LinearLayout loadingLayout;
    @ViewInject(R.id.as_0_repair_studio)
    LinearLayout emptyLayout;
    @ViewInject(R.id.net_error_layout)
    LinearLayout closedLayout;
    // Built by requestCenterService and used by getData to unpack the decrypted XML, so a download
    // must be requested before getData runs.
    CenterServiceRequest request;

    @ViewInject(R.id.studio_by_location)
    LinearLayout nearByLayout;
    @ViewInject(R.id.center_switch)
    Switch gpsSwitch;
    // Created in onCreate; the dialog or dropdown mode depends on Constants.IS_EMUI3_UP.
    Spinner provinceSpinner;
    Spinner citySpinner;
    // Fallback province index used by initProSpinner when no selection has been saved.
    int provincePosition;
    // Stays null until the province data has loaded. openGps and initProSpinner test for null to
    // trigger a reload.
    String[] provinces;
    String[] cities;

    // Mirrors the "firstTimeShowDialog" preference and is re-read in onResume. While it is true,
    // turning the switch on shows the policy dialog instead of locating.
    boolean showPolicyDialog = true;
    // Set to false whenever the location client is started. startGps reuses the stored coordinates
    // only when this is true and both coordinates are non-zero.
    boolean locationFixed = false;
    /**
     * Save the content displayed on the interface
     */
    ArrayList<BaseCenterservice> centerServices = new ArrayList<BaseCenterservice>();
    // Created lazily by startGps. Each place that cancels it also sets it to null, because a
    // cancelled Timer cannot schedule again and startGps must build a new one.
    Timer timeoutTimer = null;
    /**
     * List items place adapter
     */
    com.jallevio.client.view.adapter.CenterServiceAdapter nearByAdapter;
    // Placeholder entries shown in both spinners until real province and city data arrive.
    private String[] regionNames = {};
    // Static, so the last position outlives this activity instance and is readable through the
    // getters; 0.0 means no position yet.
    static double longitude = 0.0;
    static double latitude = 0.0;
    /**
     * Save province city combination
     */
    Map<String, String> regionMap = new HashMap<String, String>();
    /**
     * Cities that users have chosen
     */
    String selectedCity = null;
    /**
     * The provinces that users have chosen
     */
    String selectedProvince = null;

    // Only logged when a request is built.
    String province = "";

    // Passed to the map screen as "localCity" when a list item is tapped.
    String city = "";

    // Loads the province and city lists
    GetProCity proCityLoader = new GetProCity();

    static public double getLongitude() {
        return longitude;
    }

    static public double getLatitude() {
        return latitude;
    }

    // Backed by the "serviceCenter" preference file. It stores the switch state, the policy choice
    // and the saved spinner positions.
    SharedPerformanceManager preferences = null;
    private BDLocationListener locationListener;
    private LocationClient locationClient;
    private Dialog policyDialog;
    private Dialog gpsDialog;

    // Set to true when onResume finds no network. openGps reloads the provinces only when they are
    // missing and this is true, and initProSpinner clears it when it starts a reload.
    boolean loadFinished = false;

    // Keeps the dialog reference so that onPause and onDestroy can dismiss it.
    private void showPolicyDialog() {
        policyDialog = ShareHelper.createPolicyDialog(this,
                new PolicyPositiveListener(this), new PolicyNegativeListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first; every view field used below is null until it runs.
        x.view().inject(this);
        context = this;
        preferences = new SharedPerformanceManager("serviceCenter", JallevioApplication.getInstance());
        actionBar.hide();
        titleBar.setTitleId(R.string.center_service_title);
        titleBar.setOnBackClickListener(new CenterServiceBackListener(this));
        spinnerContainer.setVisibility(View.VISIBLE);
        // method to add spinners dynamically
        if (Constants.IS_EMUI3_UP) {
            provinceSpinner = new Spinner(context, Spinner.MODE_DIALOG);
            citySpinner = new Spinner(context, Spinner.MODE_DIALOG);
        } else {
            provinceSpinner = new Spinner(context, Spinner.MODE_DROPDOWN);
            citySpinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        }

        provinceSpinner.setBackgroundResource(R.drawable.as_spinner_bg);
        citySpinner.setBackgroundResource(R.drawable.as_spinner_bg);

        // Equal weights split the row width between the two spinners. The province spinner's right
        // margin and the city spinner's left margin together give a gap of two cs_margin_12_dp
        // between them.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        layoutparams.weight = 1;
        layoutparams.rightMargin = (int) context.getResources().getDimension(
                R.dimen.cs_margin_12_dp);

        LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutparams2.weight = 1;
        layoutparams2.leftMargin = (int) context.getResources().getDimension(
                R.dimen.cs_margin_12_dp);
        spinnerContainer.addView(provinceSpinner, layoutparams);
        spinnerContainer.addView(citySpinner, layoutparams2);

        // Both spinners start with placeholder names and stay disabled until openGps enables them.
        regionNames = getResources().getStringArray(R.array.center_region_name);
        provinceSpinner.setAdapter(new RegionSpinnerAdapter(this, this,
                regionNames));
        citySpinner.setAdapter(new RegionSpinnerAdapter(this, this, regionNames));
        provinceSpinner.requestFocus();
        provinceSpinner.setEnabled(false);
        citySpinner.setEnabled(false);
        if (!Utils.isNetworkConnected(this)) {
            searchButton.setText(getResources().getText(R.string.can_not_search));
        } else {
            searchButton.setText(getResources().getText(R.string.click_find));
            searchButton.setTextColor(getResources().getColor(R.color.white));
        }
        // The button text reflects connectivity, but the button itself starts disabled.
        searchButton.setEnabled(false);
        // Registered after the spinners are set up, because switch changes lead into openGps,
        // which touches them.
        gpsSwitch.setOnCheckedChangeListener(this);
        // init must precede getpromap so that the loader has its callback before loading starts.
        proCityLoader.init(this, new ProCityLoadCallback(this));
        proCityLoader.getpromap();
        HiAnalyticsControl.onEvent(context, "loadpage events", getString(R.string.center_service_title));
    }

    // Saves the switch state, cancels the timeout, and dismisses open dialogs so they do not
    // outlive the activity window. Location updates are stopped before super.onDestroy.
    @Override
    protected void onDestroy() {
        Logger.i("CenterServiceDescriptionActivity", "onDestory");
        preferences.saveBoolean("lastSwitchState", gpsSwitch.isChecked());
        context = null;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        try {
            if (policyDialog != null && policyDialog.isShowing()) {
                policyDialog.dismiss();
            }
            if (gpsDialog != null && gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }
        } catch (Exception e) {
            // Dismissing can throw if the window is already gone; the error is logged and teardown
            // continues.
            Logger.e("CenterServiceDescriptionActivity", "Exception in onDestroy , e is : " + e);
        }
        stopLocating();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean ret = true;
        int itmeItem = menuItem.getItemId();
        // The home button only finishes the activity; any other item goes to the default handling.
        if (itmeItem == android.R.id.home) {
            finish();
        } else {
            ret = super.onOptionsItemSelected(menuItem);
        }
        return ret;
    }

    @Override
    public void onPause() {
        // Stored here so that onResume can restore the switch: a saved false keeps it off, and
        // anything else reopens location.
        preferences.saveBoolean("lastSwitchState", gpsSwitch.isChecked());
        try {
            if (policyDialog != null && policyDialog.isShowing()) {
                policyDialog.dismiss();
            }
            if (gpsDialog != null && gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e("CenterServiceDescriptionActivity", "Exception in onPause , e is : " + e);
        }
        super.onPause();
        HiAnalyticsControl.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, such as an interrupted request, changes nothing.
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }
        boolean hasPermission = true;
        // A single denied permission counts as a denial for the whole request.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        if (!hasPermission) {
            // Unchecking fires onCheckedChanged, which hides the list and stops location. Saving
            // false stops onResume from reopening location.
            gpsSwitch.setChecked(false);
            preferences.saveBoolean("lastSwitchState", false);
            UIUtils.showPermissionDenyDialog(context, requestCode);
        } else {
            Logger.i("CenterServiceDescriptionActivity", "hasPermission location");
            startGps();
        }
    }

    // Three cases run in order: a pending policy choice shows the dialog; otherwise, with a
    // network, the saved switch state decides between openGps and turning the switch off; with no
    // network, the error view is shown.
    @Override
    protected void onResume() {
        super.onResume();
        showPolicyDialog = preferences.getBoolean("firstTimeShowDialog", true);
        if (showPolicyDialog) {
            showPolicyDialog();
        } else if (Utils.isNetworkConnected(context)) {
            // Defaults to true, so location opens automatically the first time after the policy is
            // accepted.
            boolean lastGpsState = preferences.getBoolean("lastSwitchState", true);
            if (lastGpsState) {
                openGps();
            } else {
                gpsSwitch.setChecked(false);
            }
        } else {
            loadFinished = true;
            showNetworkError();
        }
        HiAnalyticsControl.onResume(this);
    }

    /**
     * List items click on
     */
    @Event(value = R.id.studio_list, type = AdapterView.OnItemClickListener.class)
    private void nearByListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes centerServices directly, so the list must hold exactly what the
        // adapter shows.
        BaseCenterservice baseCenterservice = centerServices.get(position);

        Intent intent = new Intent();
        intent.setClass(this, NearByMapAcitivity.class);
        Bundle bun = new Bundle();
        // Sends the static coordinates and the located city along with the chosen center, so the
        // map can plot both points.
        bun.putDouble("localLongtitude", longitude);
        bun.putDouble("localLatitude", latitude);
        Logger.i("CenterServiceDescriptionActivity", "position ==" + position + "localLongtitude == " + longitude);
        Logger.i("CenterServiceDescriptionActivity", "position ==" + position + "localLatitude == " + latitude);
        bun.putString("localCity", city);
        bun.putSerializable("sc", baseCenterservice);
        intent.putExtras(bun);
        startActivity(intent);
    }

    /**
     * Load centerservice from database
     */
    final ArrayList<BaseCenterservice> loadCenterServices() {
        // The list is cleared only when a network is available. Rows from the database are then
        // appended to whatever it holds.
        if (Utils.isNetworkConnected(this)) {
            centerServices.clear();
        }
        try {
            List<CenterService> localCenterService = ServiceCenterDbManager.getInstance()
                    .getDbManager()
                    .findAll(CenterService.class);
            if (localCenterService != null && !localCenterService.isEmpty()) {
                centerServices.addAll(localCenterService);
            }
        } catch (Exception e) {
            // A database failure is only logged, and the list is returned as it stands.
            Logger.e("CenterServiceDescriptionActivity", "Exception");
        }
        // Returns the shared field itself, which the adapter built in getData also holds.
        return centerServices;
    }

    /**
     * Click on the refresh button
     */
    @Event(R.id.refresh_layout)
    private void refreshClick(View view) {
        if (Utils.isNetworkConnected(this)) {
            // Checking the switch fires onCheckedChanged, which either shows the policy dialog or
            // calls openGps. If the switch is already on, setChecked(true) fires nothing.
            gpsSwitch.setChecked(true);
            Logger.i("CenterServiceDescriptionActivity", "onClick no net start gps");
        }
    }

    /**
     * Provide after selecting the province and city, click on the search for a store.
     */
    @Event(R.id.as_search)
    private void searchClick(View view) {
        // Does nothing until both spinners have produced a selection.
        if (TextUtils.isEmpty(selectedCity) ||
                TextUtils.isEmpty(selectedProvince)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("city", selectedCity);
        intent.putExtra("province", selectedProvince);
        intent.setClass(this, SearchResultActivity.class);
        startActivity(intent);
    }

    /**
     * The location switch toggles itself on a click; its checked listener acts on the new state.
     */
    @Event(2131559115)
    private void switchBtnClick(View view) {
        Logger.i("CenterServiceDescriptionActivity", "open_gps clicked, checked = " + gpsSwitch.isChecked());
    }

    /**
     * Handles the location and download messages.
     */
    Handler handler = new CenterServiceHandler(this);

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the location switch is handled here, even though the listener could be shared.
        if (buttonView.getId() != R.id.center_switch) {
            return;
        }
        // On: either ask for the policy first or start locating. Off: tear down location and clear
        // the list.
        if (isChecked) {
            Logger.i("CenterServiceDescriptionActivity", "Switch onChecked callBack");
            if (showPolicyDialog) {
                Logger.i("CenterServiceDescriptionActivity", "Switch onChecked callBack createPolicyDialog");
                showPolicyDialog();

            } else {
                Logger.i("CenterServiceDescriptionActivity", "createDialogOpenGPS openGps");
                openGps();
            }

        } else {
            hideServiceList();
        }
    }

    /**
     * to open gps
     */
    final void openGps() {
        // Offline, showNetworkError turns the switch off, which in turn runs hideServiceList.
        Logger.i("CenterServiceDescriptionActivity", "come in openGps");
        if (Utils.isNetworkConnected(this)) {
            searchButton.setText(getResources().getText(R.string.click_find));
            provinceSpinner.setEnabled(true);
            citySpinner.setEnabled(true);
            // Show the loading view and clear the list while locating.
            loadingLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            closedLayout.setVisibility(View.GONE);
            centerServices.clear();
            nearByListView.setAdapter(null);
            HiAnalyticsControl.onEvent(this, "load events", "ACCESS_FINE_LOCATION");
            HiAnalyticsControl.onEvent(this, "load events", "ACCESS_COARSE_LOCATION");
            // Request code 80 is the code that onRequestPermissionsResult receives. When this
            // check returns false, startGps is not called here; the permission result calls it
            // once every permission is granted.
            if (PermissionUtils.checkPermissions(this, 80,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Logger.i("CenterServiceDescriptionActivity", "startGpsWithCheckPermission startGps");
                startGps();
            }

            Logger.i("CenterServiceDescriptionActivity", "isfinish = " + loadFinished);
            // Covers a province load that ended without data, for example after an offline start
            // in onResume.
            if (null == provinces && loadFinished) {
                // Reload the province data if it is still missing.
                proCityLoader.getpromap();
            }
        } else {
            showNetworkError();
        }
    }

    /**
     * Activate the settings to be invisible.
     */
    final void hideServiceList() {
        // Stops updates, hides every state view including the list, and cancels the timeout, so no
        // pending task can reopen a view.
        stopLocating();
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        closedLayout.setVisibility(View.GONE);
        nearByLayout.setVisibility(View.GONE);
        centerServices.clear();
        nearByListView.setAdapter(null);
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * No network connection: turns the location switch off, disables the province and city spinners and shows the error view.
     */
    final void showNetworkError() {
        // Unchecking fires onCheckedChanged and so hideServiceList when the switch was on. The
        // error view is set visible afterwards, so it stays shown.
        gpsSwitch.setChecked(false);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        provinceSpinner.setEnabled(false);
        citySpinner.setEnabled(false);
        searchButton.setText(getResources().getText(R.string.can_not_search));
        nearByLayout.setVisibility(View.GONE);
        closedLayout.setVisibility(View.VISIBLE);
        centerServices.clear();
        nearByListView.setAdapter(null);
    }

    /**
     * Stop listening to the location service.
     */
    final void stopLocating() {
        // Release the location listener and stop the location client.
        if (locationClient != null) {
            // The client itself is kept, so a later startGps reuses it and registers the listener
            // again.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    /**
     * Start the positioning service to get the user's present position.
     */
    private void startGps() {
        // If device location is off, only a dialog tied to the switch is shown, and no client or
        // timer is created.
        if (Utils.isOpenGPS(context)) {
            // The client and listener are created once and configured for high accuracy, with
            // addresses and a 5000 ms update interval.
            if (locationClient == null) {
                locationClient = new LocationClient(this);
                locationListener = new CenterLocationListener(this);
                if (locationClient != null) {
                    LocationClientOption option = new LocationClientOption();
                    option.setOpenGps(true);// Open the GPS.
                    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// Set the map location mode.
                    option.setCoorType("bd09ll");// When set to bd09ll, the returned coordinates are after the Baidu coordinate encryption
                    option.setScanSpan(5000);// Set the location request every 5 seconds and return the corresponding result.
                    option.setIsNeedAddress(true);// Return the specific address information corresponding to the current coordinates.
                    option.setNeedDeviceDirect(true);// Return the direction information of the location.
                    locationClient.setLocOption(option);
                }
            }
            Logger.i("CenterServiceDescriptionActivity", "boolean == " + ((longitude != 0.0 && latitude != 0.0 && locationFixed)));
            Logger.i("CenterServiceDescriptionActivity", "longityde == " + longitude);
            Logger.i("CenterServiceDescriptionActivity", "latitude == " + latitude);
            // When a fix already exists, no new location is requested: updates stop and the
            // handler is told through -10 to continue with the stored coordinates.
            if (0d != longitude && 0d != latitude && locationFixed) {
                this.stopLocating();
                locationFixed = true;
                handler.sendEmptyMessage(-10);
            } else {
                Logger.i("CenterServiceDescriptionActivity", "mLocClient.registerLocationListener(myListener)");
                locationFixed = false;
                locationClient.registerLocationListener(locationListener);
                locationClient.start();
            }
            // Each call schedules another 10000 ms timeout on the same timer. The timer is dropped
            // only when getData, hideServiceList or onDestroy cancels it.
            if (timeoutTimer == null) {
                timeoutTimer = new Timer();
            }
            timeoutTimer.schedule(new LocationTimeoutTask(this), 10000);//10 seconds.
        } else {
            Logger.i("CenterServiceDescriptionActivity", " startGps not openGPS");
            gpsDialog = ShareHelper.createOpenGpsDialog(context,
                    gpsSwitch);
        }
    }

    /**
     * Stores the policy choice and opens the location.
     */
    void agreeOpenGps(boolean isChecked) {
        Logger.i("CenterServiceDescriptionActivity", "agreeOpenGps isChecked = " + isChecked);
        if (isChecked) {
            showPolicyDialog = false;
            preferences.saveBoolean("firstTimeShowDialog", false);
        } else {
            showPolicyDialog = true;
            preferences.saveBoolean("firstTimeShowDialog", true);
        }
        openGps();
    }

    /**
     * Unpacks and decrypts the downloaded service center data and shows the list.
     */
    void getData() {
        Logger.i("CenterServiceDescriptionActivity", "msg  ConstData.CENTER_SERVICE_REQUEST getData");
        String fileName = "";
        try {
            fileName = ZipUtils.unZipFolder(getFilesDir().getPath() + File.separator + "centerservice.zip",
                    getFilesDir().getPath() + File.separator);
            // An entry name that resolves outside the files directory, such as one starting with
            // "../", is discarded, so nothing outside that directory is read.
            if (!TextUtils.isEmpty(fileName) && !isInFilesDir(fileName)) {
                Logger.e("CenterServiceDescriptionActivity", "unzipped entry is outside the files directory");
                fileName = "";
            }
            if (!TextUtils.isEmpty(fileName)) {
                String responseXml = FileTools.selfReadFile(getFilesDir().getPath() + File.separator + fileName);
                Logger.i("CenterServiceDescriptionActivity", "responseXml: " + responseXml);
                String desXml = new Des("<DES_KEY>").getDesString(responseXml);
                desXml.getBytes("UTF-8");
                Logger.i("CenterServiceDescriptionActivity", "desXml: " + desXml);
                request.unpack(desXml);
                if (!Utils.isNetworkConnected(this)) {
                    showNetworkError();
                } else if (!gpsSwitch.isChecked()) {
                    hideServiceList();
                } else {
                    Logger.i("CenterServiceDescriptionActivity", "getData Success mData = " + centerServices);
                    loadCenterServices();
                    nearByAdapter = new com.jallevio.client.view.adapter.CenterServiceAdapter(this, centerServices);
                    // With no centers, the spinners are enabled and the empty view offers a search
                    // by region instead; otherwise the list is shown.
                    if (centerServices.size() <= 0) {
                        loadingLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        provinceSpinner.setEnabled(true);
                        citySpinner.setEnabled(true);
                        searchButton.setText(getResources().getText(R.string.click_find));
                        nearByLayout.setVisibility(View.GONE);
                        closedLayout.setVisibility(View.GONE);
                    } else {
                        loadingLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        nearByLayout.setVisibility(View.VISIBLE);
                        closedLayout.setVisibility(View.GONE);
                    }
                    nearByListView.setAdapter(nearByAdapter);
                    // Sets the list height from its rows, so every center is shown at full length.
                    Utility.setListViewHeightBasedOnChildren(nearByListView);
                }
                loadingLayout.setVisibility(View.GONE);
                // The data has arrived, so the pending timeout is cancelled and dropped.
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer = null;
                }
                handler.removeMessages(26);
            }
        } catch (RuntimeException e) {
            Logger.e("CenterServiceDescriptionActivity", "RuntimeException");
        } catch (XmlPullParserException e) {
            Logger.e("CenterServiceDescriptionActivity", "XmlPullParserException");
        } catch (IOException e) {
            Logger.e("CenterServiceDescriptionActivity", "IOException");
        } finally {
            // Both files are deleted whether parsing succeeded or not, so the next download starts
            // from an empty slot.
            FileTools.delFile(getFilesDir().getPath() + File.separator + "centerservice.zip");
            FileTools.delFile(getFilesDir().getPath() + File.separator + fileName);
        }
    }

    // Canonical paths resolve ".." and links before the prefix test. The trailing separator stops
    // a sibling such as "files2" from matching the prefix "files". For example, "../a" resolves
    // beside the files directory and returns false. An IO error also returns false.
    private boolean isInFilesDir(String name) {
        try {
            String base = getFilesDir().getCanonicalPath() + File.separator;
            return new File(getFilesDir(), name).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds the service center request with the current position and starts the download.
     */
    void requestCenterService() {
        // A new request is built on every call, replacing the one that getData will unpack.
        request = new CenterServiceRequest(this);
        request.setMCC("");
        request.setUrl("https://service-center.example:8081/osg/outletAction!getOutlets.htm");
        request.setQueryflag("0");
        if (!TextUtils.isEmpty(province)) {
            Logger.i("CenterServiceDescriptionActivity", "GPS success province is : " + province);
        }
        // A coordinate of 0.0 counts as unknown and is left out. Known ones are sent DES-encrypted
        // as their decimal text.
        if (0.0 != longitude) {
            String encryptedLongitude = DESEncryptor.desEncrypt2("" + longitude);
            request.setLongitude(encryptedLongitude);
        }
        if (0.0 != latitude) {
            String encryptedLatitude = DESEncryptor.desEncrypt2("" + latitude);
            request.setLati(encryptedLatitude);
        }
        // The request is packed before the thread is submitted. The result is saved as
        // "centerservice.zip", the name that getData reads, and reported to the handler with code
        // 10.
        request.pack();
        Logger.i("CenterServiceDescriptionActivity", " JallevioThreadPool.submit : " + province);
        JallevioThreadPool.submit(new DownLoadThread(handler, 10, request, this, "centerservice.zip"));
    }

    /**
     * Fills the province spinner, or reloads the provinces if they are missing.
     */
    void initProSpinner() {
        Logger.i("CenterServiceDescriptionActivity", "initProSpinner context = " + context);
        // With no provinces yet, loading starts again and loadFinished is cleared, so openGps does
        // not start a second load.
        if (provinces == null) {
            proCityLoader.getpromap();
            loadFinished = false;
        } else {
            provinceSpinner.setAdapter(new ProvinceSpinnerAdapter(this, this, provinces));
            // The saved index is used only if it still fits the current array; otherwise the
            // adapter's default selection stays.
            int position = preferences.getInt("select_province_position", provincePosition);
            if (position < provinces.length) {
                provinceSpinner.setSelection(position, true);
            }
            provinceSpinner.setPromptId(2131230837);
            // The selected province is recorded right away, so searchClick can proceed once a city
            // is chosen too.
            selectedProvince = provinceSpinner.getSelectedItem().toString();
            provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
        }
    }

    /**
     * Fills the city spinner.
     */
    void initCitySpinner() {
        // With no cities loaded, the city spinner keeps its placeholder entries.
        if (cities != null) {
            citySpinner.setAdapter(new RegionSpinnerAdapter(this, this, cities));
            // The saved city index defaults to 0 and is ignored when it is out of range for the
            // loaded cities.
            int position = preferences.getInt("select_city", 0);
            if (position < cities.length) {
                citySpinner.setSelection(position, true);
            }
            citySpinner.setPromptId(2131230838);
            selectedCity = citySpinner.getSelectedItem().toString();
            citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
        }
    }

    /**
     * The policy was declined: turn the switch off and ask again next time.
     */
    void disagreePolicy() {
        // Unchecking the switch fires hideServiceList. The stored flag brings the dialog back on
        // the next resume or the next time the switch is turned on.
        gpsSwitch.setChecked(false);
        preferences.saveBoolean("firstTimeShowDialog", true);
        showPolicyDialog = true;
    }
}
