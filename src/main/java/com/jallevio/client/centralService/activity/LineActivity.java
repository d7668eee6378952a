/*
 * Plans routes from the device location to a service centre with the Baidu route search and lists
 * them in three modes: transit (1), driving (0) and walking (2). The same codes are shared by
 * searchType, updateTabs, the handler messages and the adapters. onCreate reads coordinates from
 * the Intent extras and posts a transit search, and RoutePlanListener receives each result, caches
 * it in a per-mode list and fills the ListView. Tab clicks reuse a cached list when it is
 * non-empty and otherwise post a new search. Row taps open BusDetailActivity with the chosen
 * transit plan's steps, or MapShowDetailActivity for driving and walking, whose route lines are
 * kept in static fields read through the static getters.
 */
package com.jallevio.client.centralService.activity;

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
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.centralService.adapter.BusPlanAdapter;
import com.jallevio.client.centralService.adapter.StepListAdapter;
import com.jallevio.client.centralService.entities.BaseCenterservice;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.JallevioActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * "换线搜索"
 */
@ContentView(R.layout.busline)
public class LineActivity extends BaseActivity {
	/**
	 * Static so the static getters can return the last route without an instance; onDestroy resets
	 * all three to null.
	 */
	private static DrivingRouteLine drivingRouteLine = null;
	private static WalkingRouteLine walkingRouteLine = null;
	/**
	 * Assigned when a transit row is tapped, not when the transit results arrive.
	 */
	private static TransitRouteLine transitRouteLine = null;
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
	/**
	 * These stay 0.0 when the extras are missing or lack these keys.
	 */
	private double localLongitude = 0.0;
	private double localLatitude = 0.0;
	/**
	 * These remain 0.0 if the service centre coordinate strings fail to parse.
	 */
	private double serviceLongitude = 0.0;
	private double serviceLatitude = 0.0;
	private String localCity = "";
	/**
	 * Element 0 holds the longitude and element 1 the latitude, as parsed in loadArguments.
	 */
	private String[] coordinates = new String[2];
	/**
	 * busPlanNames and distances are filled together, one entry per transit plan, so they stay
	 * index-aligned with transitLines.
	 */
	private ArrayList<String> busPlanNames = new ArrayList<String>();
	private ArrayList<String> busSteps = new ArrayList<String>();
	private ArrayList<String> distances = new ArrayList<String>();
	/**
	 * Cached step texts per mode; a non-empty list lets the tab handlers skip a new search.
	 */
	private ArrayList<String> driveSteps = new ArrayList<String>();
	private ArrayList<String> walkSteps = new ArrayList<String>();
	private List<TransitRouteLine> transitLines = new ArrayList<TransitRouteLine>();
	private RoutePlanSearch routeSearch = null;
	private Bundle extras;
	private BaseCenterservice serviceCenter;
	/**
	 * Starts at 1 because the first search posted by startRouteSearch is a transit search.
	 */
	private int searchType = 1;

	/**
	 * Receives results from routeSearch; each success path fills a cache list and sets the
	 * adapter, and every branch hides the progress bar.
	 */
	private class RoutePlanListener implements OnGetRoutePlanResultListener {

		public void onGetDrivingRouteResult(DrivingRouteResult result) {
			if (result != null
					&& result.error == SearchResult.ERRORNO.NO_ERROR) {
				// 获取路径规划数据
				Logger.i("LineActivity", "drive result is not null");
				// Only the first returned driving route is used, and its steps become the list
				// rows.
				drivingRouteLine = result.getRouteLines().get(0);
					for (int j = 0; j < drivingRouteLine.getAllStep().size(); j++) {
						DrivingRouteLine.DrivingStep step = drivingRouteLine
								.getAllStep().get(j);
						driveSteps.add(step.getInstructions());
						Logger.i("LineActivity", "drive instruction == "
					+ step.getInstructions());
					}
				StepListAdapter adapter = new StepListAdapter(driveSteps,
						LineActivity.this, searchType);
				resultList.setAdapter(adapter);
				resultList.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			} else {
				Logger.i("LineActivity", "DrivingRouteResult null");
				ToastUtils.getInstance().showLongToast(LineActivity.this,
						R.string.no_driveline);
				progressBar.setVisibility(View.GONE);
			}
		}

		public void onGetTransitRouteResult(TransitRouteResult result) {
			if (result != null
					&& result.error == SearchResult.ERRORNO.NO_ERROR) {
				// All transit plans are kept so onItemClick can pick one by row position.
				transitLines = result.getRouteLines();
				if (result.getRouteLines().size() != 0) {
					for (int i = 0; i < result.getRouteLines().size(); i++) {
						String name = getString(R.string.plan) + (i + 1);
						// Divides the distance by 1000 and rounds to one decimal: 12345 gives
						// 12.345, times 10 is 123.45, Math.round gives 123, and dividing by 10.0F
						// yields 12.3, shown with the kilometre suffix.
						String distance = (Math
								.round((float) result.getRouteLines().get(i)
										.getDistance() / 1000 * 10) / 10.0F)
								+ "公里";
						busPlanNames.add(name);
						distances.add(distance);
						Logger.i("LineActivity", "distances == " + distance);
						Logger.i("LineActivity", "name == " + name);
					}
					BusPlanAdapter adapter = new BusPlanAdapter(busPlanNames,
							distances, LineActivity.this);
					resultList.setAdapter(adapter);
					resultList.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
				} else {
					// An error-free result with no routes gets the same toast as a failed search.
					ToastUtils.getInstance().showLongToast(LineActivity.this,
							R.string.no_busline);
					progressBar.setVisibility(View.GONE);
					return;
				}
			} else {
				Logger.i("LineActivity", "TransitRouteResult is null");
				ToastUtils.getInstance().showLongToast(LineActivity.this,
						R.string.no_busline);
				progressBar.setVisibility(View.GONE);
			}
		}

		public void onGetWalkingRouteResult(WalkingRouteResult result) {
			// The test is inverted compared with the other callbacks: a failure returns early and
			// success falls through to the else branch.
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				Logger.i("LineActivity", "WalkRouteResult null");
				ToastUtils.getInstance().showLongToast(LineActivity.this,
						R.string.no_walkline);
				progressBar.setVisibility(View.GONE);
				return;
			} else {
				Logger.i("LineActivity", "walk result is not null");
				// As with driving, only the first walking route is shown.
				walkingRouteLine = result.getRouteLines().get(0);
					for (int i = 0; i < walkingRouteLine.getAllStep().size(); i++) {
						WalkingRouteLine.WalkingStep step = walkingRouteLine
								.getAllStep().get(i);
						walkSteps.add(step.getInstructions());
						Logger.i("LineActivity", "walk instructions  == "
					+ step.getInstructions());
					}
				StepListAdapter adapter = new StepListAdapter(walkSteps,
						LineActivity.this, searchType);
				resultList.setAdapter(adapter);
				resultList.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
		}

		/**
		 * Biking, mass transit and indoor searches are never requested, so these callbacks do
		 * nothing.
		 */
		@Override
		public void onGetBikingRouteResult(BikingRouteResult arg0) {
		}

		@Override
		public void onGetMassTransitRouteResult(MassTransitRouteResult arg0) {
		}

		@Override
		public void onGetIndoorRouteResult(IndoorRouteResult arg0) {}
	}

	public static DrivingRouteLine getDrivingRouteLine() {
		return drivingRouteLine;
	}

	/**
	 * Highlights the tab that matches the mode code with the selected background and red text, and
	 * resets the other two; values outside 0 to 2 change nothing.
	 */
	private void updateTabs(int searchType) {
		switch (searchType) {
		case 0:
			busButton.setBackgroundResource(R.drawable.sub_tab_normal_middle);
			driveButton
					.setBackgroundResource(R.drawable.sub_tab_selected_middle);
			walkButton.setBackgroundResource(R.drawable.sub_tab_normal_middle);
			busButton
					.setTextColor(getResources().getColor(R.color.black_seventy));
			driveButton.setTextColor(getResources().getColor(
					R.color.jallevio_default_red));
			walkButton
					.setTextColor(getResources().getColor(R.color.black_seventy));
			break;
		case 1:
			busButton
					.setBackgroundResource(R.drawable.sub_tab_selected_middle);
			driveButton.setBackgroundResource(R.drawable.sub_tab_normal_middle);
			walkButton.setBackgroundResource(R.drawable.sub_tab_normal_middle);
			busButton.setTextColor(getResources().getColor(
					R.color.jallevio_default_red));
			driveButton
					.setTextColor(getResources().getColor(R.color.black_seventy));
			walkButton
					.setTextColor(getResources().getColor(R.color.black_seventy));
			break;
		case 2:
			busButton.setBackgroundResource(R.drawable.sub_tab_normal_middle);
			driveButton.setBackgroundResource(R.drawable.sub_tab_normal_middle);
			walkButton
					.setBackgroundResource(R.drawable.sub_tab_selected_middle);
			busButton
					.setTextColor(getResources().getColor(R.color.black_seventy));
			driveButton
					.setTextColor(getResources().getColor(R.color.black_seventy));
			walkButton.setTextColor(getResources().getColor(
					R.color.jallevio_default_red));
			break;
		}
	}

	public static WalkingRouteLine getWalkingRouteLine() {
		return walkingRouteLine;
	}

	public static TransitRouteLine getTransitRouteLine() {
		return transitRouteLine;
	}

	/**
	 * Called from onCreate; posts message 1 so that the first search is transit, which matches the
	 * default searchType.
	 */
	private void startRouteSearch() {
			setupActionBar();
			progressBar.setVisibility(View.VISIBLE);
			routeHandler.sendEmptyMessage(1);
	}

	/**
	 * Reads the extras set by the launcher: the city, the device longitude and latitude, and the
	 * service centre object stored under "sc".
	 */
	private void loadArguments() {
		if (getIntent() != null) {
			extras = getIntent().getExtras();
		}
		Logger.i("LineActivity", "bundle == " + extras);
		if (extras != null) {
			localCity = extras.getString("localCity");
			localLongitude = extras.getDouble("localLongtitude");
			localLatitude = extras.getDouble("localLatitude");
			serviceCenter = (BaseCenterservice) extras
					.getSerializable("sc");
			Logger.i("LineActivity", "localLongitude == " + localLongitude
					+ "localLatitude == " + localLatitude);
		}
		if (serviceCenter != null) {
			coordinates = serviceCenter.getCoordinate();
			// A malformed coordinate string is logged, and the service position stays at 0.0.
			try {
				serviceLongitude = Double.parseDouble(coordinates[0]);
				serviceLatitude = Double.parseDouble(coordinates[1]);
				Logger.i("LineActivity", "serviceLongtitude == "
						+ serviceLongitude + "serviceLatitude == "
						+ serviceLatitude);
			} catch (Exception e) {
				Logger.e("LineActivity", "getServiceCenter data error");
			}
		}
	}

	private void setupActionBar() {
		actionBar.hide();
		actionBarView.setTitle(R.string.huawei_service_line);
		actionBarView
				.setOnJallevioActionBarItemClickListener(new JallevioActionBar.ItemClickListener() {
					@Override
					public void onClick(JallevioActionBar.ActionBarItem item) {
						onBackPressed();
					}
				});
	}

	/**
	 * Turns a message code into a search: 0 for driving, 1 for transit within localCity, 2 for
	 * walking, each from the device position to the service centre. Positions are read when the
	 * message is handled, so they reflect what loadArguments set.
	 */
	@SuppressLint("HandlerLeak")
	private Handler routeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// LatLng takes the latitude first, then the longitude.
			LatLng p_fr = new LatLng(localLatitude, localLongitude);
			LatLng p_to = new LatLng(serviceLatitude, serviceLongitude);
			PlanNode startPlanNode = PlanNode
					.withLocation(p_fr);
			PlanNode stopPlanNode = PlanNode.withLocation(p_to);
				switch (msg.what) {
				case 0:
					routeSearch.drivingSearch(new DrivingRoutePlanOption()
							.from(startPlanNode).to(stopPlanNode));
					break;
				case 1:
					routeSearch.transitSearch(new TransitRoutePlanOption().from(
							startPlanNode).city(localCity).to(stopPlanNode));
					break;
				case 2:
					routeSearch.walkingSearch(new WalkingRoutePlanOption()
							.from(startPlanNode).to(stopPlanNode));
					break;
				}
		}

	};

	/**
	 * Shows the cached transit plans if any exist and otherwise posts a transit search; without a
	 * network only the list is hidden and a toast is shown.
	 */
	@Event(R.id.busbutton)
	private void onBusButtonClick(View v) {
		if (!Utils.isNetworkConnected(this)) {
			resultList.setVisibility(View.GONE);
			ToastUtils.getInstance().showLongToast(this, R.string.networking_tips);
		} else {
		// The list is hidden and the progress bar shown before either branch, so the previous
		// mode's rows are not visible while a search runs.
		resultList.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		searchType = 1;
		updateTabs(searchType);
		if (busPlanNames.size() != 0) {
			BusPlanAdapter adapter = new BusPlanAdapter(busPlanNames,
					distances, this);
			resultList.setAdapter(adapter);
			resultList.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			Logger.i("LineActivity", "bus list not null");
		} else {
			routeHandler.sendEmptyMessage(1);
			Logger.i("LineActivity", "bus list is null");
		}
	}
	}

	/**
	 * Follows the same pattern as the bus tab for driving, using message 0 and the driveSteps
	 * cache.
	 */
	@Event(R.id.drivebutton)
	private void onDriveButtonClick(View v) {
		if (!Utils.isNetworkConnected(this)) {
			resultList.setVisibility(View.GONE);
			ToastUtils.getInstance().showLongToast(this, R.string.networking_tips);
		} else {
		resultList.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		searchType = 0;
		updateTabs(searchType);
		if (driveSteps.size() != 0) {
			StepListAdapter adapter = new StepListAdapter(driveSteps,
					this, searchType);
			resultList.setAdapter(adapter);
			resultList.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			Logger.i("LineActivity", "drive list not null");
		} else {
			routeHandler.sendEmptyMessage(0);
			Logger.i("LineActivity", "drive list is null");
		}

	}
	}

	/**
	 * Follows the same pattern for walking, using message 2 and the walkSteps cache.
	 */
	@Event(R.id.walkbutton)
	private void onWalkButtonClick(View v) {
			if (!Utils.isNetworkConnected(this)) {
				resultList.setVisibility(View.GONE);
				ToastUtils.getInstance().showLongToast(this, R.string.networking_tips);
			} else {
			resultList.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			searchType = 2;
			updateTabs(searchType);
			if (walkSteps.size() != 0) {
				StepListAdapter adapter = new StepListAdapter(walkSteps,
						this, searchType);
				resultList.setAdapter(adapter);
				resultList.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				Logger.i("LineActivity", "walk list not null");
			} else {
				routeHandler.sendEmptyMessage(2);
				Logger.i("LineActivity", "walk list is null");
			}
		}
	}

	/**
	 * Dispatches on the current mode, not on which adapter the list holds.
	 */
	@Event(type = AdapterView.OnItemClickListener.class, value = R.id.buslineresult)
	private void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (searchType) {
		case 0:
			Logger.i("LineActivity", "click drive driveLine == "
					+ drivingRouteLine);
			// The driving map screen gets only the mode value; the route itself is the static
			// drivingRouteLine.
			Intent driveIntent = new Intent();
			driveIntent.setClass(LineActivity.this, MapShowDetailActivity.class);
			driveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			driveIntent.putExtra("currentType", searchType);
			super.startActivity(driveIntent);
			break;
		case 1:
			// The row position indexes transitLines directly because the plan rows were built in
			// the same order.
			transitRouteLine = transitLines.get(position);
			Logger.i("LineActivity", "onItemClick busLine == "
					+ transitRouteLine);
				for (int i = 0; i < transitRouteLine.getAllStep().size(); i++) {
					TransitRouteLine.TransitStep step = transitRouteLine
							.getAllStep().get(i);
					// Steps are appended to busSteps, which onResume clears, so the list starts
					// empty each time this screen comes back to the front.
					busSteps.add(step.getInstructions());
				}
			if (busSteps.size() != 0) {
				Intent busIntent = new Intent();
				busIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				busIntent.setClass(LineActivity.this, BusDetailActivity.class);
				// No "title_id" extra is passed, so BusDetailActivity titles its page with the
				// plan number.
				busIntent.putStringArrayListExtra("busDetail", busSteps);
				busIntent.putExtra("planNum", position);
				super.startActivity(busIntent);
			}

			break;
		case 2:
			Intent walkIntent = new Intent();
			walkIntent.setClass(LineActivity.this, MapShowDetailActivity.class);
			walkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			walkIntent.putExtra("currentType", searchType);
			super.startActivity(walkIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        x.view().inject(this);

		// The listener must be attached before startRouteSearch posts the first request.
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(new RoutePlanListener());
		loadArguments();
		startRouteSearch();
		HiAnalyticsControl.onEvent(LineActivity.this, "loadpage events",
				getString(R.string.huawei_service_line));
		HiAnalyticsControl.onReport(LineActivity.this);
		return;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.i("LineActivity", "onDestory");
		// Clears the static routes so they do not outlive this screen.
		transitRouteLine = null;
		drivingRouteLine = null;
		walkingRouteLine = null;
		// Releases the route search instance created in onCreate.
		routeSearch.destroy();
		progressBar = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button closes this screen.
		if (item.getItemId() == android.R.id.home) {
			this.finish();
		}
		return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the transit steps gathered by an earlier row tap, so returning from
        // BusDetailActivity and tapping again does not append to the old plan.
        busSteps.clear();
    }


}
