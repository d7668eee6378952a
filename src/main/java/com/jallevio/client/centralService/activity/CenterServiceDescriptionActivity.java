/*
 * Shows service outlets near the device and lets the user pick a province and city to search.
 * Province and city lists arrive asynchronously through GetProCity and fill two spinners built in
 * code, and their positions are kept in preferences. The GPS switch starts a chain of steps:
 * policy dialog, permission check, location fix with a ten-second timeout, a download request
 * carrying the encoded coordinates, then unzip, decryption and unpacking of the reply, and finally
 * a list read from the database. Timer, location and download results all reach the UI through one
 * main-thread handler, which ignores messages once onDestroy has cleared mContext.
 */
package com.jallevio.client.centralService.activity;

import android.Manifest;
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
import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.centralService.adapter.CenterServiceListAdapter;
import com.jallevio.client.centralService.entities.BaseCenterservice;
import com.jallevio.client.centralService.entities.CenterService;
import com.jallevio.client.centralService.manager.CenterServiceRequest;
import com.jallevio.client.centralService.manager.DownLoadThread;
import com.jallevio.client.centralService.manager.GetProCity;
import com.jallevio.client.centralService.manager.GetServicecenterListener;
import com.jallevio.client.centralService.utils.CoordinateEncoder;
import com.jallevio.client.centralService.utils.DbHelper;
import com.jallevio.client.centralService.utils.DesCipher;
import com.jallevio.client.centralService.utils.FileHelper;
import com.jallevio.client.centralService.utils.ZipUtils;
import com.jallevio.client.common.manager.JallevioThreadPool;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.Utility;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.DialogFactory;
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
 * The layout comes from the ContentView annotation, and fields marked ViewInject are bound by
 * x.view().inject in onCreate, so none of them may be touched before that call. The checked-change
 * listener it implements serves only the GPS switch.
 */
@ContentView(R.layout.servicecenterdescription)
@SuppressLint({"ResourceAsColor", "ClickableViewAccessibility", "HandlerLeak"})
public class CenterServiceDescriptionActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener  {
    private static final String TAG = "CenterServiceDescriptionActivity";
    // Stays true until the user accepts the policy dialog with its checkbox ticked. It is mirrored
    // in preferences under the same key and reloaded in restoreGpsState, so any value set here is
    // overwritten on every resume.
    private boolean firstTimeShowDialog = true;
    private SharedPerformanceManager preferences = null;
    // Set once a fix has arrived. startGps reuses the cached coordinates only when this is true
    // and both coordinates are non-zero.
    private boolean locationFetched = false;
    // Static so the last fix outlives the instance and can be read through getLongitude and
    // getLatitude. Zero means no fix, and requestServiceCenters then leaves the coordinate out of
    // the request.
    private static double longitude = 0;
    private static double latitude = 0;
    // Rebuilt by each requestServiceCenters call. loadLocalData unpacks the downloaded reply into
    // whichever instance is current, so one must exist before the download message arrives.
    private CenterServiceRequest request;
    // Backing list for the nearby adapter. Tapped positions index straight into it, so it must
    // hold exactly what the adapter shows.
    private ArrayList<BaseCenterservice> centerserviceLists = new ArrayList<BaseCenterservice>();
    // Holds the location timeout. Every path that ends a search cancels it and sets it back to
    // null.
    private Timer timer = null;

    @ViewInject(R.id.search)
    private Button searchTxt;
    // Position of the last key containing "北京" in the province map's iteration order. It is the
    // fallback when no province position has been saved.
    private int defaultProvinceIndex;
    private String[] provinces;
    private Dialog mPolicyDialog;
    private LocationClient mLocClient;
    private BDLocationListener myListener;
    // Source of the province and city lists. It answers through the listener registered in
    // initLocationData.
    private GetProCity pCity = new GetProCity();
    private CenterServiceListAdapter serviceAdapter;
    @ViewInject(R.id.list_nearby)
    private ListView centerServicesListView;
    @ViewInject(R.id.progress)
    private LinearLayout mProgressLayout;
    @ViewInject(R.id.searchLayout)
    private LinearLayout searchLayout;
    @ViewInject(R.id.nearbyandcontacthistroy)
    private LinearLayout mNearBy;
    @ViewInject(R.id.open_gps)
    private Switch openGps;
    @ViewInject(R.id.no_service_outlets)
    private LinearLayout mNoServiceOutlets;
    @ViewInject(R.id.no_network_prompt)
    private LinearLayout mNoNetWorkPrompt;
    private Dialog mGpsDialog;
    private String[] cities;
    private Spinner provincesSpinner;
    private Spinner citySpinner;
    // Current spinner selections, passed on to the search screen. Searching does nothing while
    // either of them is empty.
    private String province = null;
    private String city = null;
    // Province and city reported by the last location fix. finalCity is handed to the map screen.
    private String finalProvince = "";
    private String finalCity = "";
    // Maps each province name to a numeric id string. That id minus one is the index passed to
    // getcities.
    private Map<String, String> proMap = new HashMap<String, String>();
    // Message codes for the handler. Their values only need to be distinct. GETPROCIETY is handed
    // to DownLoadThread together with the handler, and its arrival triggers loadLocalData.
    private static final int NO_CITY_DATA = -100;
    private static final int REFRESH_CITY_DATA = -101;
    private static final int GETCENTERSERVICES_SUCCESS = -10;
    private static final int GETPROCIETY = 10;
    private static final int CITYNUM = 24;
    private static final int MSG_LOCATETIMEOUT = 26;
    // Runs on the main thread, so the timer and location callbacks reach the views only through
    // it. A location fix and a refresh both lead to a new download request. The download message
    // unpacks the saved file, a province change reloads the cities, and the timeout ends the
    // search.
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // onDestroy clears mContext, so messages still queued after that are dropped instead
            // of touching destroyed views.
            if(mContext == null){
                return;
            }
            switch (msg.what) {
            case REFRESH_CITY_DATA:
                requestServiceCenters(false);
                break;
            case NO_CITY_DATA:
                showNoServiceOutlets();
                break;
            case GETCENTERSERVICES_SUCCESS:
                requestServiceCenters(false);
                break;
            case GETPROCIETY:
                loadLocalData();
                break;
            case CITYNUM:
                loadCities();
                break;
            case MSG_LOCATETIMEOUT:
                onLocationTimeout();
                break;

            default:
                break;
            }
        }
    };
    private boolean isfinish = false;

    // Opens the search result screen with the chosen province and city. Taps are ignored until
    // both spinners have produced a value, which happens only after initProvinceSpinner and
    // initCitySpinner have run.
    @Event(value = R.id.search)
    private void searchClick(View view) {
        if(!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)){
            Intent intent = new Intent();
            intent.putExtra("city", city);
            intent.putExtra("province", province);
            intent.setClass(CenterServiceDescriptionActivity.this, SearchResultActivity.class);
            startActivity(intent);
        }
    }

    // Only logs. The switch is really handled in onCheckedChanged, which fires for user taps and
    // for setChecked calls alike.
    @Event(value = R.id.open_gps)
    private void switchBtnClick(View view){
        Logger.i(TAG, "open_gps clicked, checked = " + openGps.isChecked());
    }

    // Set in onCreate and cleared in onDestroy. Callbacks and the handler treat null here as the
    // sign that the screen is gone.
    private Context mContext;
    private String[] defaultProvince = new String[0];

    // setChecked calls made by this class (refresh, permission denial, no network, policy decline)
    // also arrive here. So turning the switch on from code starts the policy and GPS flow, and
    // turning it off tears the location search down.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.open_gps) {
            if (isChecked) {
                // 如果从-关闭-跳转到-开启-
                onGpsSwitchChecked();
            }else{
                // 如果从-开启-跳转到-置灰-
                resetViews();
            }
        }
    }

    // On first use the policy dialog is shown instead of starting location. The dialog's buttons
    // then call onAgreeOpenGpsChanged or onPolicyDeclined.
    private void onGpsSwitchChecked() {
        Logger.i(TAG, "Switch onChecked callBack");
        if (firstTimeShowDialog) {
            Logger.i(TAG, "Switch onChecked callBack createPolicyDialog");
            showPolicyDialog();
        } else {
            Logger.i(TAG, "createDialogOpenGPS openGps");
            openGps();
        }
    }

    // View injection must come first because initViews uses the injected fields. initLocationData
    // then starts the province load, which runs alongside the GPS flow that onResume starts.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mContext = this;
        initViews();
        initLocationData();
        HiAnalyticsControl.onEvent(mContext, "loadpage events",
                getString(R.string.title_helpcenter_04));
    }


    /**
     * 初始化View。
     */
    private void initViews() {
        // This preferences file holds the selected province and city positions, the policy flag
        // and the last switch state.
        preferences = new SharedPerformanceManager("serviceCenter", this);
        initActionBar();
        initSpinners();
        // Without a network the button shows the no-connection prompt. Either way it stays
        // disabled until a city list arrives in getCities.
        if(!Utils.isNetworkConnected(this)){
            searchTxt.setText(getResources().getText(R.string.no_network_connection_prompt));
        }else{
            searchTxt.setText(getResources().getText(R.string.find));
            searchTxt.setTextColor(getResources().getColor(R.color.black_fifty));
        }
        searchTxt.setEnabled(false);
        // Attached here so every later setChecked call, including those made during onResume, goes
        // through onCheckedChanged.
        openGps.setOnCheckedChangeListener(this);
    }

    // Hides the platform action bar and uses the custom bar instead, whose item click goes back.
    private void initActionBar() {
        actionBar.hide();
        actionBarView.setTitle(R.string.title_helpcenter_04);
        actionBarView.setOnJallevioActionBarItemClickListener(new JallevioActionBar.ItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ActionBarItem item) {
                onBackPressed();
            }
        });
    }

    // Builds the spinners in code, in dialog mode when Utils.isUpEmui3 is true and in dropdown
    // mode otherwise, and adds them side by side with equal weight. Both start with the
    // default_province array as a placeholder and stay disabled until real province and city lists
    // arrive.
    private void initSpinners() {
        searchLayout.setVisibility(View.VISIBLE);
        if(Utils.isUpEmui3()){
            provincesSpinner = new Spinner(mContext, Spinner.MODE_DIALOG);
            citySpinner = new Spinner(mContext, Spinner.MODE_DIALOG);
        }else{
            provincesSpinner = new Spinner(mContext, Spinner.MODE_DROPDOWN);
            citySpinner = new Spinner(mContext, Spinner.MODE_DROPDOWN);
        }
        provincesSpinner.setBackgroundResource(R.drawable.service_center_selecter);
        citySpinner.setBackgroundResource(R.drawable.service_center_selecter);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        // Each spinner gets a margin on its inner side, which leaves a gap between the pair. The
        // size reuses the font4 dimension.
        params.rightMargin = (int) mContext.getResources().getDimension(
                R.dimen.font4);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params1.weight = 1;
        params1.leftMargin = (int) mContext.getResources().getDimension(
                R.dimen.font4);
        searchLayout.addView(provincesSpinner, params);
        searchLayout.addView(citySpinner, params1);
        defaultProvince = getResources().getStringArray(R.array.default_province);
        provincesSpinner.setAdapter(new DefaultSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line,defaultProvince));
        // The city spinner also shows the default_province array until initCitySpinner replaces
        // its adapter.
        citySpinner.setAdapter(new DefaultSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line,defaultProvince));
        provincesSpinner.requestFocus();
        provincesSpinner.setEnabled(false);
        citySpinner.setEnabled(false);
    }


    // Renders both the collapsed view and the dropdown rows as one text line at size 14 in the
    // same colour. items keeps the array passed in, so every position asked for must lie within
    // it. Used for the placeholder and for the city list.
    private class DefaultSpinnerAdapter extends ArrayAdapter<String>{
        String[] items = new String[0];
        Context context;
        public DefaultSpinnerAdapter(Context context, int resource,
                String[] objects) {
            super(context, resource, objects);
            this.items = objects;
            this.context = context;
        }

        // 为下拉列表加载数据.
        @Override
        public View getDropDownView(int position, View convertView,
                ViewGroup parent) {
            // Rows are recycled: a new one is inflated only when the spinner has no view to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        android.R.layout.simple_dropdown_item_1line, parent,
                        false);
            }
            TextView tv = (TextView) convertView
                    .findViewById(android.R.id.text1);
            tv.setText(items[position]);
            tv.setTextSize(14);
            tv.setTextColor(context.getResources().getColor(R.color.black_sixty_five));
            return convertView;
        }

        // 为Spinner加载数据.
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Same recycling as the dropdown rows, but with the collapsed spinner layout.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        android.R.layout.simple_spinner_item, parent, false);
            }
            TextView tv = (TextView) convertView
                    .findViewById(android.R.id.text1);
            tv.setText(items[position]);
            tv.setTextSize(14);
            tv.setTextColor(context.getResources().getColor(R.color.black_sixty_five));
            return convertView;
        }
    }

    // Registers the callbacks and asks for the province map. getPromap fills provinces and proMap
    // in the map's key order, restores the saved province position and requests that province's
    // cities. getCities fills the city spinner and enables the search controls. Only status 0
    // counts as success.
    private void initLocationData(){
        pCity.init(this, new GetServicecenterListener() {
            @Override
            public void getPromap(int statusCode, Map<String, String> map,String[] provinceList) {
                // Set before the context check so that openGps knows the first province request
                // has answered and may send it again.
                isfinish = true;
                Logger.i(TAG,"GetPromap callBack");
                if(mContext == null){
                    Logger.i(TAG,"GetPromap null == mContext ");
                    return;
                }
                if (statusCode == 0) {
                    Logger.i(TAG,"GetPromap----the network is available=----" + Utils.isNetworkConnected(mContext));
                    // The map's iteration order decides the spinner order and what a saved
                    // position means. For example, three keys get positions 0, 1 and 2, and the
                    // position stored in preferences indexes into this same order.
                    int i = 0;
                    int proSize = map.size();
                    provinces = new String[proSize];
                    for (String key : map.keySet()) {
                        String value = map.get(key);
                        provinces[i] = key;
                        proMap.put(provinces[i], value);
                        // If several keys contain this text, the last one found wins.
                        if(key.contains("北京")){
                            defaultProvinceIndex = i;
                        }
                        i++;
                    }
                    initProvinceSpinner();
                    int pPosition = preferences.getInt("select_province_position", defaultProvinceIndex);
                    String key = "0";
                    // Guards against a saved position beyond the current list. If 30 was saved but
                    // there are 25 provinces, key stays "0".
                    if (proMap != null && provinces != null && pPosition < provinces.length) {
                       key = proMap.get(provinces[pPosition]);
                    }
                    // Turns the id into a zero-based index. Id 5 requests index 4, while id 0,
                    // including the "0" fallback, requests index 0 rather than -1.
                    pCity.getcities(Integer.valueOf(key) != 0 ?Integer.valueOf(key)-1:0);
                } else {
                    Logger.d(TAG,"GetPromap failed");
                }
            }

            @Override
            public void getCities(int statusCode, String[] cityList) {
                Logger.i(TAG,"GetCities callBack");
                if(mContext == null){
                    Logger.i(TAG,"GetCities null == mContext");
                    return;
                }
                if (statusCode == 0) {
                    Logger.i(TAG,"GetCities----the network is available=----" + Utils.isNetworkConnected(mContext));
                    // A null list leaves the search controls disabled.
                    if (cityList == null ) {
                        Logger.d(TAG,"cityArr is null");
                    } else {
                        // Copies the entries into a new array, so the spinner uses its own array
                        // rather than the one the callback received.
                        int j = 0;
                        int cityNum = cityList.length;
                        cities = new String[cityNum];
                        for (String city : cityList) {
                            cities[j] = city;
                            j++;
                        }
                        initCitySpinner();
                        // Only a successful city list enables the search button and both spinners.
                        searchTxt.setText(getResources().getText(R.string.find));
                        searchTxt.setTextColor(getResources().getColor(R.color.black_eighty));
                        searchTxt.setEnabled(true);
                        provincesSpinner.setEnabled(true);
                        citySpinner.setEnabled(true);

                        searchLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Logger.d(TAG,"GetCities failed");
                }

            }

            @Override
            public void getSearchData(int statusCode,ArrayList<BaseCenterservice> list) {

            }

            @Override
            public void getNearbyData(int statusCode,ArrayList<BaseCenterservice> list) {
            }
        });
        // Starts the asynchronous province request. Its result comes back through getPromap above.
        pCity.getpromap();
    }

    // Reached through the timer message ten seconds after startGps. Stops the timer and location
    // updates and hides the progress. The no-outlets panel is shown only if the switch is still
    // on, since turning it off has already cleared the views.
    private void onLocationTimeout(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if(openGps.isChecked()){
            mNoServiceOutlets.setVisibility(View.VISIBLE);
        }
        mProgressLayout.setVisibility(View.GONE);
        stopLocation();
    }

    // Runs through CITYNUM after a province is chosen. It falls back to position 0 and subtracts
    // one from the id, so id 7 requests index 6.
    private void loadCities(){
        int pPosition = preferences.getInt("select_province_position", 0);
        String key = "0";
        if (proMap != null && provinces != null && pPosition < provinces.length) {
            key = proMap.get(provinces[pPosition]);
        }
        pCity.getcities(Integer.valueOf(key)-1);
    }

    // Handles the download message. The zip in the files directory is unpacked there, and the
    // extracted file is read, decrypted with DesCipher and passed to request.unpack, after which
    // showServiceCenters rebuilds the list. An empty extracted name skips all of that. The finally
    // block deletes the files whether or not parsing succeeded. Failures are only logged, and the
    // progress and timer stay as they were, so the timeout still ends the search.
    private void loadLocalData(){
        Logger.i(TAG, "msg  ConstData.CENTER_SERVICE_REQUEST getData");
        String centerServiceZipfileName = "";
        try {
            centerServiceZipfileName = ZipUtils.unzip(this.getFilesDir().getPath()
                    + File.separator + "centerservice.zip",
                    this.getFilesDir().getPath() + File.separator);
            if (!TextUtils.isEmpty(centerServiceZipfileName)) {
                String responseXML = FileHelper.readFile(this.getFilesDir().getPath()
                        + File.separator + centerServiceZipfileName);
                Logger.i(TAG, "responseXml: " + responseXML);
                DesCipher desObj = new DesCipher("CHANGEME");
                String desXML = desObj.decrypt(responseXML);
                desXML.getBytes("UTF-8");
                Logger.i(TAG, "desXml: " + desXML);
                // request must be the instance built by requestServiceCenters. unpack can throw
                // the parser exception caught below.
                request.unpack(desXML);
                showServiceCenters();
                mProgressLayout.setVisibility(View.GONE);
                // A successful load ends the search. The timer and any queued timeout message are
                // both removed, so onLocationTimeout cannot show the no-outlets panel over the
                // results later.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                handler.removeMessages(MSG_LOCATETIMEOUT);
            }
        } catch (RuntimeException e) {
            Logger.e(TAG, "RuntimeException");
        } catch (XmlPullParserException e) {
            Logger.e(TAG, "XmlPullParserException");
        } catch (IOException e) {
            Logger.e(TAG, "IOException");
        } finally {
            FileHelper.deleteFile(this.getFilesDir().getPath() + File.separator
                    + "centerservice.zip");
            FileHelper.deleteFile(this.getFilesDir().getPath() + File.separator
                    + centerServiceZipfileName);
        }
    }

    // With no province data it asks for the map again and clears isfinish, so openGps will not
    // send a second request in the meantime. Otherwise it installs the adapter, restores the saved
    // position if it still fits, and records the selection in province.
    private void initProvinceSpinner () {
        Logger.i(TAG, "initProSpinner context = " + mContext);
        if (provinces == null) {
            pCity.getpromap();
            isfinish = false;
            return;
        }
        provincesSpinner.setAdapter(new ProvinceSpinnerAdapter(this,android.R.layout.simple_dropdown_item_1line, provinces));
        final int pPosition = preferences.getInt("select_province_position", defaultProvinceIndex);
        if (pPosition < provinces.length) {
            provincesSpinner.setSelection(pPosition, true);
        }
        provincesSpinner.setPromptId(R.string.select_province);
        province = provincesSpinner.getSelectedItem().toString();
        // Each province choice saves its position, resets the saved city to the first entry, and
        // posts CITYNUM so that loadCities fetches the new province's cities.
        provincesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                preferences.saveInt(position, "select_province_position");
                preferences.saveInt(0, "select_city");
                province = parent.getSelectedItem().toString();
                handler.sendEmptyMessage(CITYNUM);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

    }

   // Renders rows the same way as DefaultSpinnerAdapter and is used only for the province list.
   private class ProvinceSpinnerAdapter extends ArrayAdapter<String> {
       String[] items = new String[0];
       Context context;

       public ProvinceSpinnerAdapter(Context context, int resource, String[] objects) {
           super(context, resource, objects);
           this.items = objects;
           this.context = context;
       }

       // 为下拉列表加载数据.
       @Override
       public View getDropDownView(int position, View convertView, ViewGroup parent) {
           if (convertView == null) {
               convertView = LayoutInflater.from(context).inflate(
                       android.R.layout.simple_dropdown_item_1line, parent,
                       false);
           }
           TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
           tv.setText(items[position]);
           tv.setTextSize(14);
           tv.setTextColor(context.getResources().getColor(R.color.black_sixty_five));
           return convertView;
       }

       // 为Spinner加载数据.
       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
           if (convertView == null) {
               convertView = LayoutInflater.from(context).inflate(
                       android.R.layout.simple_spinner_item, parent, false);
           }
           TextView tv = (TextView) convertView
                   .findViewById(android.R.id.text1);
           tv.setText(items[position]);
           tv.setTextSize(14);
           tv.setTextColor(context.getResources().getColor(R.color.black_sixty_five));
           return convertView;
       }
   }

    // Does nothing until cities is set. It restores the saved city position only if it fits: a
    // saved 12 against 8 cities leaves the spinner's own first entry. Later choices keep city and
    // the saved position in step.
    private void initCitySpinner ()
    {
        if (cities != null) {
            citySpinner.setAdapter(new DefaultSpinnerAdapter(this, android.R.layout.simple_dropdown_item_1line,cities));
            final int cPosition = preferences.getInt("select_city", 0);
            if (cPosition < cities.length) {
                citySpinner.setSelection(cPosition, true);
            }
            citySpinner.setPromptId(R.string.select_city);
            city = citySpinner.getSelectedItem().toString();
            citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    city = parent.getSelectedItem().toString();
                    preferences.saveInt(position, "select_city");
                    // Re-enables search on every city choice, including the first selection event
                    // that follows setting the adapter.
                    searchTxt.setEnabled(true);
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

        }
    }
    // Chooses one of three displays: the no-network state, a reset when the switch is off, or the
    // nearby list built from local data. An empty list shows the no-outlets panel. The adapter is
    // set in both of the last two cases.
    private void showServiceCenters(){
        if (!Utils.isNetworkConnected(this)) {
            showNoNetwork();
        } else if (!openGps.isChecked()) {
            resetViews();
        } else {
            Logger.i(TAG, "getData Success mData = " + centerserviceLists);
            // Refills centerserviceLists in place, so the adapter created on the next line sees
            // the database rows.
            getlocalData();
            serviceAdapter = new CenterServiceListAdapter(this,centerserviceLists);
            if(centerserviceLists.size() <= 0){
                showNoResults();
            }else{
                showNearbyList();
            }
            centerServicesListView.setAdapter(serviceAdapter);
            // Sets the list's height from its rows so that every row is laid out.
            Utility.setListViewHeightBasedOnChildren(centerServicesListView);
        }

    }

    // The first listener casts its view to CheckBox, so the dialog must deliver the checkbox as
    // the clicked view. The second listener handles a decline.
    private void showPolicyDialog() {
        mPolicyDialog = DialogFactory.createPolicyDialog(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onAgreeOpenGpsChanged(((CheckBox) v).isChecked());
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onPolicyDeclined();
            }
        });
    }

    // Opens the map screen for the tapped outlet and passes the last fix and its city.
    @Event(value = R.id.list_nearby, type = AdapterView.OnItemClickListener.class)
    private void nearByListItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        BaseCenterservice sc = centerserviceLists.get(position);
        Intent intent = new Intent();
        intent.setClass(this, NearByMapAcitivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("localLongtitude", longitude);
        bundle.putDouble("localLatitude", latitude);
        Logger.i(TAG, "position ==" + position + "localLongtitude == "
                + longitude);
        Logger.i(TAG, "position ==" + position + "localLatitude == " + latitude);
        bundle.putString("localCity", finalCity);
        bundle.putSerializable("sc", sc);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // Declining turns the switch off, which resets the views through onCheckedChanged, and keeps
    // the dialog due on the next resume.
    private void onPolicyDeclined() {
        openGps.setChecked(false);
        preferences.saveBoolean("firstTimeShowDialog", true);
        firstTimeShowDialog = true;
    }

    // The checkbox only decides whether the dialog appears again on the next resume. Location is
    // started in both cases.
    private void onAgreeOpenGpsChanged(boolean agreeOpenGps){
        Logger.i(TAG,"agreeOpenGps isChecked = "+agreeOpenGps);
        if (agreeOpenGps){
            firstTimeShowDialog = false;
            preferences.saveBoolean("firstTimeShowDialog", false);
        }else{
            firstTimeShowDialog = true;
            preferences.saveBoolean("firstTimeShowDialog", true);
        }

        openGps();
    }

    // ==================== Nearby_outlets ====================================================//

    /**
     * 检查GPS是否开启，开启后开始定位并设置超时。
     */
    private void startGps() {
        if (!Utils.isOpenGPS(mContext)) {
            Logger.i(TAG, " startGps not openGPS");
            showGpsDialog(mContext);
        } else {
            if (mLocClient == null) {
                mLocClient = new LocationClient(this);
                myListener = new BaiduLocationListener();
                configLocationOption();
            }
            Logger.i(TAG,"boolean == "+ ((longitude != 0 && latitude != 0) && locationFetched));
            Logger.i(TAG, "longityde == " + longitude);
            Logger.i(TAG, "latitude == " + latitude);
            // A cached fix needs both coordinates non-zero and locationFetched set. For example,
            // after a first fix, switching off and on again reuses it without waiting for the
            // location SDK.
            if ((longitude != 0 && latitude != 0) && locationFetched) {
                stopLocation();
                locationFetched = true;
                handler.sendEmptyMessage(GETCENTERSERVICES_SUCCESS);
            } else {
                Logger.i(TAG, "mLocClient.registerLocationListener(myListener)");
                locationFetched = false;
                mLocClient.registerLocationListener(myListener);
                mLocClient.start();
            }
            // An existing timer is reused. Cancelling it elsewhere discards every task scheduled
            // on it.
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the timer's own thread, so it only posts a message.
                    // onLocationTimeout then runs on the main thread.
                    Message msg = new Message();
                    msg.what = MSG_LOCATETIMEOUT;
                    handler.sendMessage(msg);
                }
            }, 10000);
        }
    }

    /**
     * Gps权限检查，检查通过后，开始定位。
     */
    private void startGpsWithCheckPermission() {
        HiAnalyticsControl.onEvent(this, "load events","ACCESS_FINE_LOCATION");
        HiAnalyticsControl.onEvent(this, "load events","ACCESS_COARSE_LOCATION");
        boolean hasPermission = PermissionUtils.checkPermissions(this,80,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasPermission) {
            Logger.i(TAG, "startGpsWithCheckPermission startGps");
            startGps();
        }
    }

    // Asks for high-accuracy fixes in bd09ll coordinates with the address included, repeated every
    // 5000 ms. The address fills finalProvince and finalCity, and the listener stops updates after
    // the first fix.
    private void configLocationOption() {
        if (mLocClient != null) {
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setScanSpan(5000);
            option.setIsNeedAddress(true);
            option.setNeedDeviceDirect(true);
            mLocClient.setLocOption(option);
        }
    }

    // An empty array yields true. The caller filters that case out beforehand.
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // Any result other than all-granted turns the switch off, saves that as the last switch state,
    // and shows the denial dialog.
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }
        if (allPermissionsGranted(grantResults)){
            Logger.i(TAG, "hasPermission location");
            startGps();
        } else {
            openGps.setChecked(false);
            preferences.saveBoolean("lastSwitchState", false);
            CommonService.showPermissionDenyDialog(mContext, requestCode);
        }
    }

    // Does nothing until startGps has created the client. After that it detaches the listener and
    // stops updates.
    private void stopLocation() {
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }

    // Keeps the dialog so that onPause and onDestroy can dismiss it.
    private void showGpsDialog(Context context) {
        mGpsDialog = DialogFactory.createGpsDialog(context,openGps);
    }

    // Builds a fresh request for nearby outlets, packs it, and submits a DownLoadThread to the
    // shared pool. The thread gets the handler, the GETPROCIETY code and the file name
    // centerservice.zip, which is the file loadLocalData later reads.
    private void requestServiceCenters(boolean isSendQueryFlag4History){
        request = new CenterServiceRequest(this);
        request.setMCC("");
        request.setUrl("https://service-center.example:8081/osg/outletAction!getOutlets.htm");
        request.setQueryflag("0");
        if (!TextUtils.isEmpty(finalProvince)) {
            Logger.i(TAG, "GPS success province is : " + finalProvince);
        }
        // Zero means there is no fix yet, so the coordinate is left unset. Otherwise its decimal
        // string goes through CoordinateEncoder.encode.
        if (0 != longitude) {
            String mLongitude = CoordinateEncoder.encode("" + longitude);
            request.initLongitude(mLongitude);
        }
        if (0 != latitude) {
            String mLatitude = CoordinateEncoder.encode("" + latitude);
            request.initLati(mLatitude);
        }
        request.pack();
        Logger.i(TAG, " JallevioThreadPool.submit : " + finalProvince);
        JallevioThreadPool.submit(new DownLoadThread(handler, GETPROCIETY,request, this,"centerservice.zip"));
    }

    // Acts only when there is a network. If the switch is already on, setChecked does not fire
    // onCheckedChanged, so nothing restarts.
    @Event(R.id.refresh)
    private void refreshClick(View view){
        if(Utils.isNetworkConnected(this)){
            openGps.setChecked(true);
            Logger.i(TAG, "onClick no net start gps");

        }
    }

    // Stores the fix's province, city and coordinates in the shared fields, stops further updates,
    // and posts GETCENTERSERVICES_SUCCESS to start the download on the main thread. A null
    // location is only logged, and the timeout then ends the search.
    private class BaiduLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Logger.w(TAG, "onReceiveLocation callBack");
            if(mContext == null){
                Logger.w(TAG, "onReceiveLocation null == mContext");
                return;
            }
            if (null == location) {
                Logger.w(TAG, "BDLocation Null");
            } else {
                finalProvince = location.getProvince();
                finalCity = location.getCity();
                Logger.i(TAG, "location is not null province = "
                        + finalProvince);
                Logger.i(TAG, "location is not null city = " + finalCity);
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                stopLocation();
                locationFetched = true;
                handler.sendEmptyMessage(GETCENTERSERVICES_SUCCESS);
            }
        }
    }

    // Clears the list only when online, then appends every CenterService row from the database.
    // Offline, the existing entries stay and the rows are appended after them. Database errors are
    // logged and the list is returned as it is.
    private ArrayList<BaseCenterservice> getlocalData() {
        if (Utils.isNetworkConnected(this)) {
            centerserviceLists.clear();
        }
        List<CenterService> dbCenterServices;
        try {
            dbCenterServices = DbHelper.getInstance().getDbManager().findAll(CenterService.class);
            if (dbCenterServices != null && !dbCenterServices.isEmpty()) {
                centerserviceLists.addAll(dbCenterServices);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception");
        }
        return centerserviceLists;
    }

    // Hides the progress. The timer is stopped and the no-outlets panel shown only while the
    // switch is on.
    private void showNoServiceOutlets() {
        mProgressLayout.setVisibility(View.GONE);
        if (openGps.isChecked()) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            mNoServiceOutlets.setVisibility(View.VISIBLE);
        }
    }

    // Leaves the nearby list as the only visible result panel.
    private void showNearbyList() {
        mProgressLayout.setVisibility(View.GONE);
        mNoServiceOutlets.setVisibility(View.GONE);
        mNearBy.setVisibility(View.VISIBLE);
        mNoNetWorkPrompt.setVisibility(View.GONE);
    }

    // setChecked runs first so that resetViews, reached through onCheckedChanged when the switch
    // was on, finishes before the no-network panel is shown and cannot hide it again.
    private void showNoNetwork() {
        openGps.setChecked(false);
        mProgressLayout.setVisibility(View.GONE);
        mNoServiceOutlets.setVisibility(View.GONE);
        provincesSpinner.setEnabled(false);
        citySpinner.setEnabled(false);
        searchTxt.setText(getResources().getText(R.string.no_network_connection_prompt));
        mNearBy.setVisibility(View.GONE);
        mNoNetWorkPrompt.setVisibility(View.VISIBLE);
        centerserviceLists.clear();
        centerServicesListView.setAdapter(null);
    }

    // Stops location, hides every result panel, empties the list and its adapter, and cancels the
    // timeout. The spinners and search button are left as they are.
    private void resetViews(){
        stopLocation();
        mProgressLayout.setVisibility(View.GONE);
        mNoServiceOutlets.setVisibility(View.GONE);
        mNoNetWorkPrompt.setVisibility(View.GONE);
        mNearBy.setVisibility(View.GONE);
        centerserviceLists.clear();
        centerServicesListView.setAdapter(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // Used when the database yields no outlets. The spinners are re-enabled so the user can search
    // by area instead.
    private void showNoResults() {
        mProgressLayout.setVisibility(View.GONE);
        mNoServiceOutlets.setVisibility(View.VISIBLE);
        provincesSpinner.setEnabled(true);
        citySpinner.setEnabled(true);
        searchTxt.setText(getResources().getText(R.string.find));
        mNearBy.setVisibility(View.GONE);
        mNoNetWorkPrompt.setVisibility(View.GONE);
    }

    // Home finishes the screen directly.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bRet = false;
        if (item.getItemId() == android.R.id.home) {
            finish();
            bRet = true;
        } else {
            bRet = super.onOptionsItemSelected(item);
        }
        return bRet;
    }

    // The switch flow is restored on every resume, so coming back from settings or the permission
    // prompt restarts it.
    @Override
    protected void onResume() {
        super.onResume();
        restoreGpsState();
        HiAnalyticsControl.onResume(this);
    }

    // While the saved policy flag is true, the policy dialog appears on every resume. Otherwise,
    // with a network, a saved switch state of true (the default) starts location and false turns
    // the switch off. Without a network, isfinish is set so a later openGps may ask for provinces
    // again, and the no-network state is shown.
    private void restoreGpsState(){
        firstTimeShowDialog = preferences.getBoolean("firstTimeShowDialog", true);
        if(firstTimeShowDialog){
            showPolicyDialog();
        }else{
            if (Utils.isNetworkConnected(mContext)) {
                boolean lastState = preferences.getBoolean(
                        "lastSwitchState", true);
                if(lastState){
                    openGps();
                }else{
                    openGps.setChecked(false);
                }
            }else{
                isfinish = true;
                showNoNetwork();
            }
        }
    }

    // With a network it re-enables the spinners, shows the progress, empties the list and starts
    // the permission check. Without one it falls back to showNoNetwork.
    private void openGps(){
        Logger.i(TAG, "come in openGps");
        if (Utils.isNetworkConnected(this)) {
            searchTxt.setText(getResources().getText(R.string.find));
            provincesSpinner.setEnabled(true);
            citySpinner.setEnabled(true);
            mProgressLayout.setVisibility(View.VISIBLE);
            mNoServiceOutlets.setVisibility(View.GONE);
            mNoNetWorkPrompt.setVisibility(View.GONE);
            centerserviceLists.clear();
            centerServicesListView.setAdapter(null);
            startGpsWithCheckPermission();
            Logger.i(TAG,"isfinish = "+isfinish);
            // isfinish is false while a province request is outstanding, so a new request goes out
            // only if the last one answered without producing provinces.
            if(provinces == null && isfinish){
                pCity.getpromap();
            }
        } else {
            showNoNetwork();
        }
    }

    // Saves the switch state, then clears mContext so handler messages and location callbacks that
    // arrive later are ignored. Errors from dismissing dialogs are only logged. Location is
    // stopped before super.onDestroy.
    @Override
    protected void onDestroy() {
        Logger.i(TAG, "onDestory");
        preferences.saveBoolean("lastSwitchState",openGps.isChecked());
        mContext = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            if (mPolicyDialog != null && mPolicyDialog.isShowing()) {
                mPolicyDialog.dismiss();
            }
            if(mGpsDialog != null && mGpsDialog.isShowing()){
                mGpsDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in onDestroy , e is : " + e);
        }
        stopLocation();
        super.onDestroy();
    }

    // Saves the switch state and dismisses any open dialog. restoreGpsState shows the policy
    // dialog again on resume if it is still needed.
    @Override
    public void onPause() {
        preferences.saveBoolean("lastSwitchState",openGps.isChecked());
        try {
            if (mPolicyDialog != null && mPolicyDialog.isShowing()) {
                mPolicyDialog.dismiss();
            }
            if(mGpsDialog != null && mGpsDialog.isShowing()){
                mGpsDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception in onPause , e is : " + e);
        }
        super.onPause();
        HiAnalyticsControl.onPause(this);

    }

    /**
     * @return 最近一次定位得到的经度
     */
    public static double getLongitude() {
        return longitude;
    }

    /**
     * @return 最近一次定位得到的纬度
     */
     public static double getLatitude() {
         return latitude;
     }

}
