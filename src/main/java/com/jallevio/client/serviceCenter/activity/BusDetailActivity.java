/*
 * Shows a list of bus-route details passed in through the launching Intent, or an empty-result
 * layout when there are none. onCreate injects the annotated views and the click handler, then
 * loadIntentData copies the extras into fields, then showBusLines builds the screen.
 * loadIntentData must run first because it guarantees busDetailList is non-null. The custom action
 * bar's title comes from title_id when present, otherwise from the plan number plus one. Tapping
 * any row opens MapShowDetailActivity.
 */
package com.jallevio.client.serviceCenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.serviceCenter.adapter.BusLineAdapter;
import com.jallevio.client.view.JallevioActionBar;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.busline)
public class BusDetailActivity extends BaseActivity {
    /**
     * 标记id
     */
    private String titleId = null;
    /**
     * 详情数据
     */
    private ArrayList<String> busDetailList = null;
    /**
     * 线路规划结果ListView
     */
    @ViewInject(R.id.buslineresult)
    private ListView busLineResultView;
    /**
     * 无搜索结果
     */
    @ViewInject(R.id.nosearchresult)
    private LinearLayout noSearchResultLayout;
    /**
     * 无公交搜索结果
     */
    @ViewInject(R.id.nobussearchresult)
    private LinearLayout noBusSearchResultLayout;
    /**
     * 规划按钮组
     */
    @ViewInject(R.id.buttonsel)
    private LinearLayout buttonSelLayout;
    /**
     * 选择规划方案
     */
    private int planNum;

    /**
     * 显示公交线路列表
     */
    private void showBusLines() {
        setupActionBar();// 设置actionbar
        buttonSelLayout.setVisibility(View.GONE);// 隐藏规划按钮
        // Relies on loadIntentData having replaced a missing list with an empty one.
        if (busDetailList.isEmpty()) {
            noBusSearchResultLayout.setVisibility(View.VISIBLE);
            busLineResultView.setVisibility(View.GONE);
            noSearchResultLayout.setVisibility(View.GONE);
        } else {
            // The non-empty branch does not change the two empty-result layouts, so they keep the
            // visibility set in the layout.
            BusLineAdapter busLinesAdapter = new BusLineAdapter(busDetailList, this, 1);
            busLineResultView.setAdapter(busLinesAdapter);
            busLineResultView.setVisibility(View.VISIBLE);
        }
    }

    private void setupActionBar() {
        // The platform action bar is hidden so that only the custom JallevioActionBar shows the
        // title.
        if (mActionBar != null) {
            mActionBar.hide();
        }
        // Example: with no title_id and planNum 0, the title is the plan string followed by "1".
        if (titleId != null && !titleId.isEmpty()) {
            mJallevioActionBar.setTitle(getResources().getString(R.string.about) + titleId);
        } else {
            mJallevioActionBar.setTitle(getResources().getString(R.string.plan)
                    + String.valueOf(planNum + 1));
        }
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {

            @Override
            public void onClick(JallevioActionBar.ClickType actionBarItem) {
                // Any action-bar item click goes back.
                onBackPressed();
            }
        });
    }

    /**
     * This handler is bound to the list by the x.view().inject call in onCreate.
     */
    @Event(value = R.id.buslineresult, type = AdapterView.OnItemClickListener.class)
    private void onBusLineClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are not used, so every row opens the same screen with the same extras.
        Intent intent = new Intent();
        intent.setClass(this, MapShowDetailActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MapShowDetailActivity in the task and
        // finishes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("currentType", 1);
        startActivity(intent);
    }

    public void loadIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            // getStringArrayListExtra returns null when the extra is absent; that case is handled
            // below.
            busDetailList = intent.getStringArrayListExtra("busDetail");
            // Defaults to 0, which the title shows as plan 1.
            planNum = intent.getIntExtra("planNum", 0);
            titleId = intent.getStringExtra("title_id");
        }
        if (null == busDetailList) {
            busDetailList = new ArrayList<>();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before showBusLines, because the @ViewInject fields are still null until
        // injection.
        x.view().inject(this);
        loadIntentData();
        showBusLines();
        // Records a page-load analytics event each time the activity is created.
        HiAnalyticsControl.onEvent(BusDetailActivity.this, "loadpage events", "BusDetailActivity.this");
    }
}
