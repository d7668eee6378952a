/*
 * Lets the user compare bus, driving and walking routes from their own position to a service
 * center, using the Baidu route-plan search. onCreate reads both coordinates from the launching
 * intent, registers RoutePlanCallback and posts a transit search, so bus plans are what appear
 * first. Each tab button posts a numbered message (0 drive, 1 bus, 2 walk) to the handler, which
 * starts the matching search. The callback turns the result into text lists, caches them in the
 * list fields and shows them in the list view. Tapping a row opens a detail screen; the chosen
 * route line sits in static fields, exposed by the static getters, until onDestroy clears them.
 */
package com.jallevio.client.serviceCenter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.serviceCenter.adapter.BusLineAdapter;
import com.jallevio.client.serviceCenter.adapter.BusPlanAdapter;
import com.jallevio.client.serviceCenter.entities.BaseCenterservice;
import com.jallevio.client.view.JallevioActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Searches bus, drive and walk routes to a service center with the Baidu map route search.
 */
@ContentView(R.layout.busline)
public class LineActivity extends BaseActivity {
    @ViewInject(R.id.buslineresult)
    private ListView resultList;
    @ViewInject(R.id.drivebutton)
    private ToggleButton driveButton;
    @ViewInject(R.id.busbutton)
    private ToggleButton busButton;
    @ViewInject(R.id.walkbutton)
    private ToggleButton walkButton;
    @ViewInject(R.id.progress_switch)
    private ProgressBar progressBar;
    private Bundle bundle;
    private BaseCenterservice serviceCenter;
    /**
     * The user's coordinates come from the intent extras and stay 0.0 when there is no bundle.
     */
    private double localLongitude = 0.0;
    private double localLatitude = 0.0;
    private double serviceLongitude = 0.0;
    private double serviceLatitude = 0.0;
    private String localCity = "";
    /**
     * After readIntentData, index 0 holds the service center longitude and index 1 its latitude,
     * both as text.
     */
    private String[] coordinate = new String[2];
    private ArrayList<String> busNames = new ArrayList<>();//Bus plan names
    private ArrayList<String> busSteps = new ArrayList<>();//Steps of the selected bus plan
    private ArrayList<String> busDistances = new ArrayList<>();//Bus plan mileage
    private ArrayList<String> driveSteps = new ArrayList<>();//Drive route
    private ArrayList<String> walkSteps = new ArrayList<>();//Walk route
    /**
     * The route lines are static, so they outlive this instance and are reachable through the
     * getters from other screens; onDestroy resets them to null.
     */
    private static DrivingRouteLine drivingLine = null;
    private static WalkingRouteLine walkingLine = null;
    private static TransitRouteLine transitLine = null;
    /**
     * Holds every transit line from the last transit search, in the same order as the plan rows,
     * so a row position indexes straight into it.
     */
    private List<TransitRouteLine> transitLines = new ArrayList<>();
    private RoutePlanSearch routeSearch = null;
    /**
     * Mode code shared by the tabs, the handler messages and updateTabStyle: 0 drive, 1 bus, 2
     * walk. It starts at 1 to match the transit search posted from onCreate, and it is passed to
     * BusLineAdapter.
     */
    private int selectedType = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            LatLng startLocation = new LatLng(localLatitude, localLongitude);
            LatLng endLocation = new LatLng(serviceLatitude, serviceLongitude);
            PlanNode stNode = PlanNode.withLocation(startLocation);
            PlanNode enNode = PlanNode.withLocation(endLocation);
            switch (msg.what) {
                case 0:
                    routeSearch.drivingSearch((new DrivingRoutePlanOption())
                            .from(stNode).to(enNode));
                    break;
                case 1:
                    // Transit is the only search that is given a city, taken from localCity.
                    routeSearch.transitSearch((new TransitRoutePlanOption())
                            .from(stNode).city(localCity).to(enNode));
                    break;
                case 2:
                    routeSearch.walkingSearch((new WalkingRoutePlanOption())
                            .from(stNode).to(enNode));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns the first driving line of the last successful drive search, or null before one has
     * run or after onDestroy.
     */
    public static DrivingRouteLine getDrivingLine() {
        return drivingLine;
    }

    public static WalkingRouteLine getWalkingLine() {
        return walkingLine;
    }

    public static TransitRouteLine getTransitLine() {
        return transitLine;
    }

    /**
     * Receives the asynchronous search results. On success it fills the matching cached list and
     * shows it; on failure it shows a toast. In both cases the progress bar is hidden.
     */
    private class RoutePlanCallback implements OnGetRoutePlanResultListener {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            if (walkingRouteResult != null && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                LogMaker.debug("LineActivity", "walk result is not null");
                // Only the first returned walking line is used. Its step instructions are appended
                // to walkSteps, which the walk tab then reuses instead of searching again.
                walkingLine = walkingRouteResult.getRouteLines().get(0);
                for (int walkIndex = 0; walkIndex < walkingLine.getAllStep().size(); walkIndex++) {
                    WalkingRouteLine.WalkingStep walkingStep = walkingLine.getAllStep().get(walkIndex);
                    walkSteps.add(walkingStep.getInstructions());
                    LogMaker.debug("LineActivity", "walk instructions  == " + walkingStep.getInstructions());
                }
                BusLineAdapter walkAdapter = new BusLineAdapter(walkSteps, LineActivity.this, selectedType);
                resultList.setAdapter(walkAdapter);
                resultList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                LogMaker.debug("LineActivity", "WalkRouteResult null");
                ToastUtils.getInstance().showToast(LineActivity.this, R.string.no_walkline);
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            if (transitRouteResult != null && transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // The full list is kept so that onItemClick can pick the plan at the tapped row
                // position.
                transitLines = transitRouteResult.getRouteLines();
                if (transitRouteResult.getRouteLines().size() != 0) {
                    for (int i = 0; i < transitRouteResult.getRouteLines().size(); i++) {
                        // Each plan is labelled with the plan string plus a 1-based number, so the
                        // third line becomes the plan label followed by 3.
                        String planName = getString(R.string.plan) + (i + 1);
                        // Converts the distance to one decimal place: 12345 gives 12345 / 1000 =
                        // 12.345, times 10 = 123.45, which rounds to 123, and 123 / 10 = 12.3,
                        // followed by the unit suffix.
                        String distances = Math.round((float) (transitRouteResult.getRouteLines().get(i).getDistance()) / 1000 * 10) / (float) 10 + "公里";
                        busNames.add(planName);
                        busDistances.add(distances);
                        LogMaker.debug("LineActivity", "distances == " + distances);
                        LogMaker.debug("LineActivity", "name == " + planName);
                    }
                    // Names and distances are parallel lists, filled in the same loop, so each row
                    // shows a matching pair.
                    BusPlanAdapter transitAdapter = new BusPlanAdapter(busNames, busDistances, LineActivity.this);
                    resultList.setAdapter(transitAdapter);
                    resultList.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    ToastUtils.getInstance().showToast(LineActivity.this, R.string.no_busline);
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                LogMaker.debug("LineActivity", "TransitRouteResult is null");
                ToastUtils.getInstance().showToast(LineActivity.this, R.string.no_busline);
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                LogMaker.debug("LineActivity", "drive result is not null");
                // As with walking, only the first driving line is shown, and its instructions are
                // cached in driveSteps for the drive tab.
                drivingLine = drivingRouteResult.getRouteLines().get(0);
                for (int driveIndex = 0; driveIndex < drivingLine.getAllStep().size(); driveIndex++) {
                    DrivingRouteLine.DrivingStep drivingStep = drivingLine.getAllStep().get(driveIndex);
                    driveSteps.add(drivingStep.getInstructions());
                    LogMaker.debug("LineActivity", "drive instruction == " + drivingStep.getInstructions());
                }
                BusLineAdapter driveAdapter = new BusLineAdapter(driveSteps, LineActivity.this, selectedType);
                resultList.setAdapter(driveAdapter);
                resultList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                LogMaker.debug("LineActivity", "DrivingRouteResult null");
                ToastUtils.getInstance().showToast(LineActivity.this, R.string.no_driveline);
                progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Mass-transit, indoor and biking searches are never requested here, so these callbacks do
         * nothing.
         */
        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }

    }

    /**
     * Highlights the tab for the given mode code (0 drive, 1 bus, 2 walk) with the selected
     * background and red text, and resets the other two. Any other code leaves the tabs unchanged.
     */
    private void updateTabStyle(int style) {
        switch (style) {
            case 0:
                busButton.setBackgroundResource(R.drawable.sub_tab_normal_middle);
                driveButton.setBackgroundResource(R.drawable.sub_tab_selected_middle);
                walkButton.setBackgroundResource(R.drawable.sub_tab_normal_middle);
                busButton.setTextColor(getResources().getColor(R.color.black_seventy));
                driveButton.setTextColor(getResources().getColor(R.color.jallevio_default_red));
                walkButton.setTextColor(getResources().getColor(R.color.black_seventy));
                break;
            case 1:
                busButton.setBackgroundResource(R.drawable.sub_tab_selected_middle);
                driveButton.setBackgroundResource(R.drawable.sub_tab_normal_middle);
                walkButton.setBackgroundResource(R.drawable.sub_tab_normal_middle);
                busButton.setTextColor(getResources().getColor(R.color.jallevio_default_red));
                driveButton.setTextColor(getResources().getColor(R.color.black_seventy));
                walkButton.setTextColor(getResources().getColor(R.color.black_seventy));
                break;
            case 2:
                busButton.setBackgroundResource(R.drawable.sub_tab_normal_middle);
                driveButton.setBackgroundResource(R.drawable.sub_tab_normal_middle);
                walkButton.setBackgroundResource(R.drawable.sub_tab_selected_middle);
                busButton.setTextColor(getResources().getColor(R.color.black_seventy));
                driveButton.setTextColor(getResources().getColor(R.color.black_seventy));
                walkButton.setTextColor(getResources().getColor(R.color.jallevio_default_red));
                break;
            default:
                break;
        }
    }


    /**
     * Sets up the title bar, shows the spinner and posts message 1, so the bus search runs once
     * the current onCreate returns to the looper.
     */
    private void startTransitSearch() {
        initActionBar();
        progressBar.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(1);
    }

    /**
     * Fills the coordinate fields from the extras. The key "localLongtitude" must match the key
     * MapShowActivity writes into the same extras.
     */
    private void readIntentData() {
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }
        LogMaker.debug("LineActivity", "bundle == " + bundle);
        if (bundle != null) {
            localCity = bundle.getString("localCity");
            localLongitude = bundle.getDouble("localLongtitude");
            localLatitude = bundle.getDouble("localLatitude");
            serviceCenter = (BaseCenterservice) bundle.getSerializable("sc");
            LogMaker.debug("LineActivity", "localLongitude == " + localLongitude + "localLatitude == " + localLatitude);
        }
        // Without a service center, the service coordinates stay 0.0.
        if (serviceCenter != null) {
            coordinate = serviceCenter.getCoordinate();
            try {
                // If parsing throws, the error is logged and the remaining values keep their
                // defaults. For example, a valid longitude with an unparsable latitude leaves
                // serviceLatitude at 0.0.
                serviceLongitude = Double.parseDouble(coordinate[0]);
                serviceLatitude = Double.parseDouble(coordinate[1]);
                LogMaker.debug("LineActivity", "serviceLongtitude == " + serviceLongitude + "serviceLatitude == " + serviceLatitude);
            } catch (Exception e) {
                LogMaker.error("LineActivity", "getServiceCenter data error");
            }
        }
    }

    /**
     * Hides the platform action bar and uses the custom bar instead. Any item click on it acts as
     * back.
     */
    private void initActionBar() {
        if (mActionBar != null) {
            mActionBar.hide();
        }
        mJallevioActionBar.setTitle(R.string.huawei_service_line);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType item) {
                onBackPressed();
            }
        });
    }

    /**
     * With no network, the list is hidden and a toast is shown, and selectedType does not change.
     * Otherwise the tab switches to bus, and cached plans are shown at once or a new transit
     * search is posted.
     */
    @Event(R.id.busbutton)
    private void onBusButtonClick(View view) {
        if (!BaseUtils.isNetworkConnected(LineActivity.this)) {
            resultList.setVisibility(View.GONE);
            ToastUtils.getInstance().showToast(this, R.string.networking_tips);
        } else {
            resultList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            selectedType = 1;
            updateTabStyle(selectedType);
            // Plans survive tab switches, so a second tap on bus does not search again.
            if (busNames.size() != 0) {
                BusPlanAdapter busAdapter = new BusPlanAdapter(busNames, busDistances, LineActivity.this);
                resultList.setAdapter(busAdapter);
                resultList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                LogMaker.debug("LineActivity", "bus list not null");
            } else {
                // The spinner stays visible until RoutePlanCallback answers.
                handler.sendEmptyMessage(1);
                LogMaker.debug("LineActivity", "bus list is null");
            }
        }
    }

    /**
     * Same flow as the bus tab, with mode 2 and the walkSteps cache.
     */
    @Event(R.id.walkbutton)
    private void onWalkButtonClick(View view) {
        if (!BaseUtils.isNetworkConnected(LineActivity.this)) {
            resultList.setVisibility(View.GONE);
            ToastUtils.getInstance().showToast(this, R.string.networking_tips);
        } else {
            resultList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            selectedType = 2;
            updateTabStyle(selectedType);
            if (walkSteps.size() != 0) {
                BusLineAdapter walkAdapter = new BusLineAdapter(walkSteps, LineActivity.this, selectedType);
                resultList.setAdapter(walkAdapter);
                resultList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                LogMaker.debug("LineActivity", "walk list not null");
            } else {
                handler.sendEmptyMessage(2);
                LogMaker.debug("LineActivity", "walk list is null");
            }
        }
    }

    /**
     * Same flow as the bus tab, with mode 0 and the driveSteps cache.
     */
    @Event(R.id.drivebutton)
    private void onDriveButtonClick(View view) {
        if (!BaseUtils.isNetworkConnected(LineActivity.this)) {
            resultList.setVisibility(View.GONE);
            ToastUtils.getInstance().showToast(this, R.string.networking_tips);
        } else {
            resultList.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            selectedType = 0;
            updateTabStyle(selectedType);
            if (driveSteps.size() != 0) {
                BusLineAdapter driveAdapter = new BusLineAdapter(driveSteps, LineActivity.this, selectedType);
                resultList.setAdapter(driveAdapter);
                resultList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                LogMaker.debug("LineActivity", "drive list not null");
            } else {
                handler.sendEmptyMessage(0);
                LogMaker.debug("LineActivity", "drive list is null");
            }
        }
    }

    /**
     * What a row tap does depends on the current mode. Drive and walk rows all open the same map
     * screen whatever the position; a bus row opens the steps of the plan at that position.
     */
    @Event(value = R.id.buslineresult, type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (selectedType) {
            case 0:
                LogMaker.debug("LineActivity", "click drive driveLine == " + drivingLine);
                // Only the mode code goes into the intent. The route itself stays reachable
                // through getDrivingLine.
                Intent driveIntent = new Intent();
                driveIntent.setClass(LineActivity.this, MapShowDetailActivity.class);
                driveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                driveIntent.putExtra("currentType", selectedType);
                startActivity(driveIntent);
                break;
            case 1:
                // The tapped line is also stored in the static transitLine, so getTransitLine
                // returns it.
                transitLine = transitLines.get(position);
                LogMaker.debug("LineActivity", "onItemClick busLine == " + transitLine);
                // Step instructions are appended to busSteps, which onResume empties, so returning
                // to this screen starts the next plan with a fresh list.
                for (int drivePlanIndex = 0; drivePlanIndex < transitLine.getAllStep().size(); drivePlanIndex++) {
                    TransitRouteLine.TransitStep transitStep = transitLine.getAllStep().get(drivePlanIndex);
                    busSteps.add(transitStep.getInstructions());
                }
                // The detail screen opens only when the plan has at least one step.
                if (busSteps.size() != 0) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(LineActivity.this, BusDetailActivity.class);
                    intent.putStringArrayListExtra("busDetail", busSteps);
                    intent.putExtra("planNum", position);
                    startActivity(intent);
                }
                break;
            case 2:
                Intent walkIntent = new Intent();
                walkIntent.setClass(LineActivity.this, MapShowDetailActivity.class);
                walkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                walkIntent.putExtra("currentType", selectedType);
                startActivity(walkIntent);
                break;
            default:
                break;
        }
    }

    /**
     * The order matters. Views are injected first, then the search object and its listener are
     * created before the first search message is posted, and readIntentData runs before
     * startTransitSearch so that the handler sees the real coordinates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(new RoutePlanCallback());
        readIntentData();
        startTransitSearch();
        HiAnalyticsControl.onEvent(LineActivity.this, "loadpage events", getString(R.string.huawei_service_line));
    }

    /**
     * Releases the route search and clears the static route lines so the getters return null once
     * this screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogMaker.debug("LineActivity", "onDestory");
        transitLine = null;
        drivingLine = null;
        walkingLine = null;
        routeSearch.destroy();
        progressBar = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empties busSteps each time the screen comes back, for example after BusDetailActivity, so
     * steps from the previously opened plan are not carried into the next tap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        busSteps.clear();
    }

}
