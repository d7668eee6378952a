/*
 * Shows the step-by-step instructions of one transit plan as a list, with a screen title and a
 * fallback panel when there are no steps. onCreate injects the views, then loadIntentData reads
 * the step list, plan index and optional title from the launching Intent. showBusLines then either
 * fills the list through a StepListAdapter or shows the empty-result layout. Tapping any row opens
 * MapShowDetailActivity in mode 1.
 */
package com.jallevio.client.centralService.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.centralService.adapter.StepListAdapter;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.view.JallevioActionBar;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.busline)
public class BusDetailActivity extends BaseActivity
{
    @ViewInject(R.id.buslineresult)
    private ListView resultList;
    @ViewInject(R.id.nosearchresult)
    private LinearLayout noSearchResultLayout;
    @ViewInject(R.id.nobussearchresult)
    private LinearLayout noBusResultLayout;
    @ViewInject(R.id.buttonsel)
    private LinearLayout buttonLayout;
    /**
     * Optional title read from the "title_id" extra; when non-empty it replaces the numbered plan
     * title.
     */
    private String title = null;
    private ArrayList<String> busDetails = null;
    
    /**
     * Zero-based index of the plan being shown; the title adds one to it.
     */
    private int planNum;

    private void showBusLines()
    {
        setupActionBar();
        
        // The mode switch buttons are part of the shared layout and have no use on this screen.
        buttonLayout.setVisibility(View.GONE);
        // busDetails is never null here, because loadIntentData replaces a missing extra with an
        // empty list.
        if (busDetails.isEmpty())
        {
            noBusResultLayout.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
            noSearchResultLayout.setVisibility(View.GONE);
        }
        else
        {
            StepListAdapter adapter = new StepListAdapter(busDetails, BusDetailActivity.this, 1);
            resultList.setAdapter(adapter);
            resultList.setVisibility(View.VISIBLE);
        }
    }

    private void setupActionBar() {
        actionBar.hide();
        
        if (title != null && !title.isEmpty()) {
            actionBarView.setTitle(this.getResources().getString(R.string.about) + title);
        }else {
            // Plans are numbered from one, so planNum 0 gives the plan string followed by "1".
            actionBarView.setTitle(this.getResources().getString(R.string.plan) + String.valueOf(planNum+1));
        }
        
        actionBarView.setOnJallevioActionBarItemClickListener(new JallevioActionBar.ItemClickListener() {
            
            @Override
            public void onClick(JallevioActionBar.ActionBarItem item) {
                onBackPressed();
            }
        });
    }
  
	@Event(type = AdapterView.OnItemClickListener.class, value = R.id.buslineresult)
    private void onBusLineClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is not passed on; the map screen receives only the mode value 1.
        Intent intent = new Intent();
        intent.setClass(BusDetailActivity.this, MapShowDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("currentType", 1);
        super.startActivity(intent);
    }
    
    public void loadIntentData() {
        Intent intent = getIntent();
        if(intent != null) {
            busDetails = intent.getStringArrayListExtra("busDetail");
            planNum = intent.getIntExtra("planNum", 0);
            title = intent.getStringExtra("title_id");
        }
        
        // The empty-list fallback lets showBusLines call isEmpty without a null check, which then
        // leads to the no-result panel.
        if (null == busDetails)
        {
            busDetails = new ArrayList<String>();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Views must be injected before showBusLines runs, since it touches every injected layout.
        x.view().inject(this);

        loadIntentData();
        showBusLines();

        HiAnalyticsControl.onEvent(BusDetailActivity.this, "loadpage events", "BusDetailActivity.this");
        HiAnalyticsControl.onReport(BusDetailActivity.this);
        return;
    }
}
