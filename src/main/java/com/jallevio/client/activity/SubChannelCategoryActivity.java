/*
 * Shows a category list for one of two category types, loaded through SubChannelCategoryManager,
 * with a search bar that shows the cart count. Loading starts in onCreate and again from the
 * refresh button. The result arrives as a SubChannelCategoryResp event on the main thread; it
 * switches between the list and the error views and closes the progress bar. Cart counts arrive as
 * ShopCartNumEventEntity events after onResume asks GetShopCartNum, and pass through handler to
 * the search bar. onDestroy drops handler, unregisters from EventBus and quits the manager.
 */
package com.jallevio.client.activity;

import com.jallevio.client.JallevioApplication;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.service.GetShopCartNum;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.service.SubChannelCategoryManager;
import com.jallevio.client.storage.entities.AndroidCategory;
import com.jallevio.client.storage.entities.ShopCartNumEventEntity;
import com.jallevio.client.storage.entities.SubChannelCategoryResp;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.HuaweiSearchBar;
import com.jallevio.client.view.OnTitleBarClickListener;
import com.jallevio.client.view.adapter.CategoryListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.subchannel_category_activity)
public class SubChannelCategoryActivity extends BaseActivity {

    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.tv_network_error)
    private TextView networkErrorText;
    @ViewInject(R.id.loadFailedLayout)
    private RelativeLayout networkErrorLayout;
    @ViewInject(R.id.tv_load_error)
    private TextView loadErrorText;
    @ViewInject(R.id.refreshLayout)
    private LinearLayout refreshLayout;
    @ViewInject(R.id.category_list)
    private ListView categoryList;
    @ViewInject(R.id.subchannel_search_bar)
    HuaweiSearchBar searchBar;

    /**
     * Read from the category_type extra, defaulting to 1. Types 1 and 2 pick search types 4 and 5
     * and set the title; any other value keeps the default title and sets no search type.
     */
    private int categoryType;
    private SubChannelCategoryResp categoryResp = new SubChannelCategoryResp();
    /**
     * The adapter is given this same list instance, so results are copied into it rather than
     * replacing it.
     */
    private List<AndroidCategory> categories = new ArrayList<AndroidCategory>();
    private CategoryListAdapter categoryAdapter;
    private SubChannelCategoryManager categoryManager;

    private void refreshCartNum(int num) {
        if (searchBar != null) {
            searchBar.setCartNum(num);
        }
    }

    /**
     * The progress bar stays shown until the next SubChannelCategoryResp event closes it.
     */
    private void loadCategories() {
        Utils.showProgressBar(progressBar, handler);
        categoryManager.getData(categoryType);
    }

    @Event(R.id.refreshLayout)
    private void onRefreshButtonClick(View v) {
        try {
            // Hiding the refresh row first keeps it from being tapped again while a load runs; a
            // failed load shows it again.
            refreshLayout.setVisibility(View.GONE);
            loadCategories();
        } catch (Exception e) {
            Logger.d("ChannelCategoryActivity", "refreshLayout Exception " + e.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Registered before loadCategories runs, so the activity is already subscribed when the
        // response event is posted.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        categoryType = intent.getIntExtra("category_type", 1);
        categoryManager = new SubChannelCategoryManager(categoryType);

        actionBar.hide();

        if (titleBar != null) {
            String title = this.getResources().getString(R.string.category);
            if (2 == categoryType) {
                title = this.getResources().getString(R.string.honor_category);
            }

            titleBar.setTitle(title);
            titleBar.setOnTitleBarClickListener(new OnTitleBarClickListener() {

                @Override
                public void rightButtonOnClick(View v) {
                }

                @Override
                public void logoOnClick(View logo) {
                }

                @Override
                public void leftButtonOnClick(View v) {
                    finish();
                }
            });
        }

        if (categoryType == 1) {
            searchBar.setSearchType(4);
            HiAnalyticsControl.onEvent(SubChannelCategoryActivity.this, "click events", "huawei_subcat");
        } else if (categoryType == 2) {
            searchBar.setSearchType(5);
            HiAnalyticsControl.onEvent(SubChannelCategoryActivity.this, "click events", "honor_subcat");
        }

        // Uses the stored default search word, falling back to the search_default_hint string when
        // none is saved.
        String searchDefaultWord = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString("searchDefaultWord",
                getResources().getString(R.string.search_default_hint));
        searchBar.setHintText(searchDefaultWord);

        categoryAdapter = new CategoryListAdapter(categories, this, categoryType);
        categoryList.setAdapter(categoryAdapter);

        // 列表底部添加 footer
        LayoutInflater inflater = LayoutInflater.from(this);
        View footerView = inflater.inflate(R.layout.subchannel_category_footer, null);
        categoryList.addFooterView(footerView);

        loadCategories();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With handler nulled, cart-count events that arrive after destruction are dropped by the
        // null check in onEvent.
        handler = null;
        EventBus.getDefault().unregister(this);
        categoryManager.quit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiAnalyticsControl.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for a fresh cart count each time the screen returns to the foreground; the answer
        // comes back as a ShopCartNumEventEntity event.
        GetShopCartNum.getInstance().getCartNum(false);
        HiAnalyticsControl.onResume(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        if (event != null) {
            Message msg = Message.obtain();
            msg.what = 2;
            msg.arg1 = event.getCartnum();
            Logger.i("ChannelCategoryActivity", "num = " + msg.arg1);
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubChannelCategoryResp event) {
        // errCode 2 shows the network-error text but hides the error layout, while errCode 1 shows
        // the error layout without that text. Both error codes hide the list and show the
        // load-error text and the refresh row. Any other code is treated as success. The progress
        // bar is closed in every case.
        categoryResp = event;
        int errCode = categoryResp.getErrCode();
        if (2 == errCode) {
            categoryList.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.GONE);
            networkErrorText.setVisibility(View.VISIBLE);
            loadErrorText.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else if (1 == errCode) {
            categoryList.setVisibility(View.GONE);
            networkErrorText.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
            loadErrorText.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            // clear followed by addAll keeps the adapter's list instance, and notifyDataSetChanged
            // makes the list redraw from it.
            categories.clear();
            categories.addAll(categoryResp.getVirtualCategoryList());
            categoryList.setVisibility(View.VISIBLE);
            categoryAdapter.notifyDataSetChanged();

            networkErrorLayout.setVisibility(View.GONE);
            networkErrorText.setVisibility(View.GONE);
            loadErrorText.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }
        Utils.closeProgressBar(progressBar);
    }

    /**
     * Handles only what 2, which carries the cart count in arg1; all other messages are ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    refreshCartNum(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };
}
