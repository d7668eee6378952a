/*
 * Shows a list of bus route details passed in by the launching intent, or an empty view when there
 * are none, and opens the map screen when a row is tapped. onCreate reads the "busDetail" strings
 * and the "planNum" and "title_id" extras, picks the title from them, and gives the strings to the
 * list adapter. The click handler is bound to the list through an xUtils event annotation.
 */
package com.jallevio.client.activity.centerService;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.view.adapter.BusLineAdapter2;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Bus line details activity
 */
@ContentView(R.layout.recommend_list_layout)
public class BusDetailActivity extends BaseActivity {
    @ViewInject(R.id.lineList)
    private ListView busListView;

    @ViewInject(R.id.empty)
    private LinearLayout emptyLayout;

    @ViewInject(R.id.loading)
    private LinearLayout progressLayout;

    @ViewInject(R.id.listLayout)
    private LinearLayout lineListLayout;

    /**
     * Zero-based plan index from the intent, defaulting to 0. It is shown one-based in the title.
     */
    private int planNum;

    private String titleId = null;

    private ArrayList<String> busDetails = null;

    @Event(value = R.id.lineList, type = AdapterView.OnItemClickListener.class)
    private void onBusLineClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row opens the same map detail screen with currentType 1; the tapped position is not
        // passed on. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing map instance
        // in the task.
        Intent intent = new Intent();
        intent.setClass(this, MapShowDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("currentType", 1);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields and the @Event handler; the views below are null until this
        // runs.
        x.view().inject(this);
        Intent intent = getIntent();

        if (intent != null) {
            busDetails = intent.getStringArrayListExtra("busDetail");
            planNum = intent.getIntExtra("planNum", 0);
            titleId = intent.getStringExtra("title_id");
        }

        // A missing extra or a null intent leaves the list null, so it falls back to an empty list
        // and the empty view is shown below.
        if (busDetails == null) {
            busDetails = new ArrayList<String>();
        }
        actionBar.hide();

        if (titleId != null && !titleId.isEmpty()) {
            titleBar.setTitle(getResources().getString(R.string.bus_line_detail) + titleId);
        } else {
            // Used when no title id is given; for example, planNum 2 appends "3" to the route
            // label.
            titleBar.setTitle(getResources().getString(R.string.route) + String.valueOf(planNum + 1));
        }
        titleBar.setOnBackClickListener(new BusDetailBackListener(this));
        lineListLayout.setVisibility(View.GONE);

        if (busDetails.isEmpty()) {
            progressLayout.setVisibility(View.GONE);
            busListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            BusLineAdapter2 busLineAdapter = new BusLineAdapter2(busDetails, this, 1);
            busListView.setAdapter(busLineAdapter);
            busListView.setVisibility(View.VISIBLE);
        }
        HiAnalyticsControl.onEvent(this, "loadpage events", "BusDetailActivity.this");
        HiAnalyticsControl.onReport(this);
    }
}
