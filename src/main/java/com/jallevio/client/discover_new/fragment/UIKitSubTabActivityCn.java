/*
 * Shows a Tangram page described by intent extras, either a serialized PageInfo or a data-source
 * type resolved to a default PageInfo. loadPageData builds that PageInfo and hands it to
 * UIKitDataManager, with this activity receiving onSuccess or onFail. Scrolling near the end calls
 * loadMorePageData, which switches the last item's footer state between error and has-more as
 * connectivity changes. isNetworkDisabled is shared by loadMorePageData and showErrorView.
 * Instances opened with needPop close together through a message with code 206 posted on EventBus
 * when one of them is destroyed.
 */
package com.jallevio.client.discover_new.fragment;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.uikit.CommonTitleViewData;
import com.huawei.jallevio.data.bean.uikit.PageInfo;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discovernew.manager.DiscoverSharedDataManager;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.view.ExceptionLayout;
import com.jallevio.client.uikit.UIKitSubTabActivity;
import com.jallevio.client.uikit.manager.UIKitDataManager;
import com.jallevio.client.uikit.view.CategoryHeaderViewCn;
import com.jallevio.client.uikit.view.HotTipView;
import com.jallevio.client.uikit.view.MoreDataViewCn;
import com.jallevio.client.uikit.view.StaggeredContentViewCn;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.TangramBuilder;
import unnamed.ClickSupport;
import unnamed.ClickSupportFactory;
import unnamed.CommonUtils2;
import unnamed.ContentHelper;
import unnamed.Logger2;
import com.jallevio.client.framework.parses.AbstractParse;
import com.tmall.wireless.tangram.structure.card.LinearScrollCard;
import com.tmall.wireless.tangram.TangramEngine;

@Route(path = "/page/uikitactivity")
public class UIKitSubTabActivityCn extends UIKitSubTabActivity {
    private static final String TAG = "UIKitSubTabActivityCn";
    private View progressView;
    private ExceptionLayout exceptionLayout;
    /**
     * Marks that an offline state has already been shown, so the footer is set to error once and
     * restored once connectivity returns.
     */
    private boolean isNetworkDisabled;//是否处于无网状态
    private boolean needPop;
    /**
     * Set when this page was closed by the 206 message, so its own onDestroy doesn't post the
     * message again and start a chain.
     */
    private boolean popFinish = false;

    @Override
    public Intent getIntent() {
        // Every call wraps the current intent again, so all extras in this class are read through
        // SafeIntent.
        return new SafeIntent(super.getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.uikit_subtab_activity;
    }

    private void initData() {
        needPop = getIntent().getBooleanExtra("needPop", false);
        CommonTitleViewData titleViewData = new CommonTitleViewData();
        titleViewData.setKeyLayoutType("1");
        // A single space is the default title when the extra is missing or can't be decoded.
        titleViewData.setKeyTextTitle(" ");
        String title = getIntent().getStringExtra("title");
        if (CommonUtils2.isNotEmpty(title)) {
            try {
                // The title arrives URL-encoded, for example "Hot%20Topics" becomes "Hot Topics";
                // if decoding fails, the space default stays.
                titleViewData.setKeyTextTitle(URLDecoder.decode(title, "utf-8"));
            } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError |
                    NullPointerException | UnsupportedOperationException | SecurityException | JsonSyntaxException | JsonIOException | UnsupportedEncodingException | IllegalArgumentException e) {
                Logger2.INSTANCE.error(TAG, "initData Exception occur");
            }
        }
        initTitle(titleViewData);

        // Registered once here and unregistered in onDestroy; registering again would throw, so
        // initData must run only once.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        progressView = findViewById(R.id.uikit_progress_bar);
        exceptionLayout = findViewById(R.id.uikit_activity_exception_layout);
    }

    @Override
    public void loadMorePageData() {
        // Nothing more is requested once the page reports that loading is complete.
        if (null != pageInfo && pageInfo.isLoadComplete()) {
            return;
        }
        // Offline: the footer is switched to the error state and re-rendered only on the first
        // attempt, and no request is made; further scrolls while offline return at once.
        if (!CommonUtils2.isNetworkConnected(this)) {
            if (!isNetworkDisabled) {
                isNetworkDisabled = true;
                ContentHelper.setMoreCode(pageInfo.getDataSource(), Constants.TangramMoreCode.ERROR.ordinal(), pageInfo);
                onSuccess(pageInfo);
            }
            return;
        } else if (isNetworkDisabled) {
            ContentHelper.setMoreCode(pageInfo.getDataSource(), Constants.TangramMoreCode.HASMORE.ordinal(), pageInfo);
            onSuccess(pageInfo);
            isNetworkDisabled = false;
        } else {
            int moreType = getMoreType();
            // The footer still reports an error from an earlier failure, so it is reset to
            // has-more before requesting.
            if (moreType == Constants.TangramMoreCode.ERROR.ordinal()) {
                ContentHelper.setMoreCode(pageInfo.getDataSource(), Constants.TangramMoreCode.HASMORE.ordinal(), pageInfo);
                onSuccess(pageInfo);
            } else {
                Logger2.INSTANCE.error(TAG, "loadMorePageData else");
            }
        }
        super.loadMorePageData();
    }

    /**
     * Reads hasMore from the first element of the "items" array of the last data-source entry and
     * parses it as an int. If any step is missing or not an object, the result is 0.
     */
    private int getMoreType() {
        JSONArray datas = pageInfo.getDataSource();
        try {
            Object data = datas.get(datas.length() - 1);
            if (data instanceof JSONObject) {
                JSONObject moreData = (JSONObject) data;
                JSONArray moreArray = moreData.optJSONArray("items");
                if (moreArray != null && moreArray.length() > 0) {
                    Object object = moreArray.get(0);
                    if (object instanceof JSONObject) {
                        JSONObject more = (JSONObject) object;
                        String hasMore = more.optString("hasMore");
                        return AbstractParse.parseInt(hasMore);
                    }
                }
            }
        } catch (JSONException | NullPointerException | JsonSyntaxException e) {
            Logger2.INSTANCE.error(TAG, "getMoreType Exception occur");
        }
        return 0;
    }

    @Override
    public void loadPageData() {
        String strJson = getIntent().getStringExtra("pageInfo");

        String type = getIntent().getStringExtra("dataSourceType");
        String title = "";
        if (CommonUtils2.isNotEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        }
        // Without a serialized PageInfo, a default one is built from the data-source type and
        // serialized. Both cases then go through the same Gson parsing below.
        if (strJson == null && CommonUtils2.isNotEmpty(type)) {
            PageInfo dataPage = DiscoverSharedDataManager.getInstance().getDefaultPageInfo(type, title, false);
            strJson = new Gson().toJson(dataPage);
        }
        if (strJson != null) {
            try {
                PageInfo pageInfo = new Gson().fromJson(strJson, PageInfo.class);
                if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getsDatasource())) {
                    // The data source arrives as a JSON string; it is parsed into a JSONArray and
                    // the string is cleared so the text isn't kept twice.
                    pageInfo.setDataSource(
                            new JSONArray(pageInfo.getsDatasource()));
                    pageInfo.setsDatasource("");
                } else {
                    // Without a data-source string, nothing loads and the progress view stays
                    // hidden.
                    return;
                }
                getProgressView().setVisibility(View.VISIBLE);
                getExceptionLayout().setVisibility(View.GONE);
                // This activity is passed as the callback, so the result arrives in onSuccess or
                // onFail.
                UIKitDataManager.getInstance().loadMorePageData(pageInfo, null, this);
            } catch (JSONException | JsonSyntaxException | NullPointerException e) {
                Logger2.INSTANCE.error(TAG, "loadPageData Exception occur");
            }
        } else {
            super.loadPageData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The action bar is hidden before super.onCreate so it is gone from the first frame.
        ActionBar actionbar = getActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        super.onCreate(savedInstanceState);
        initData();
        // View lookups run after super.onCreate; findViewById only finds views once the content
        // view is set.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells other instances to close unless this one was itself closed by the message.
        if (!popFinish) {
            Message m = Message.obtain();
            m.what = 206;
            m.obj = null;
            EventBus.getDefault().post(m);
        }

        EventBus.getDefault().unregister(this);

        if (null != engine) {
            engine.destroy();
        }
    }

    @Override
    public void showErrorView() {
        showErrorView(null);
    }

    /**
     * Chooses the exception type. Offline always gives the network type and sets
     * isNetworkDisabled. Otherwise the server type is used only when the page's code equals the
     * ERROR ordinal, and every other case, including a null page, gives the empty type.
     */
    protected void showErrorView(PageInfo pageInfo) {
        progressView.setVisibility(View.GONE);
        if (!CommonUtils2.isNetworkConnected(this)) {
            isNetworkDisabled = true;
            exceptionLayout.setExceptionType(ExceptionLayout.ExceptionType.NETWORK_EXCEPTION);
        } else {
            if (null == pageInfo) {
                exceptionLayout.setExceptionType(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
            } else if (pageInfo.getCode() == Constants.TangramMoreCode.ERROR.ordinal()) {
                exceptionLayout.setExceptionType(ExceptionLayout.ExceptionType.SERVER_EXCEPTION);
            } else {
                exceptionLayout.setExceptionType(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
            }
        }
    }

    /**
     * Looks the view up lazily in case this runs before initView has set the field.
     */
    private View getExceptionLayout() {
        if (exceptionLayout == null) {
            exceptionLayout = findViewById(R.id.uikit_activity_exception_layout);
        }
        return exceptionLayout;
    }

    private View getProgressView() {
        if (progressView == null) {
            progressView = findViewById(R.id.uikit_progress_bar);
        }
        return progressView;
    }

    @Override
    public void registerCells(TangramBuilder.InnerBuilder b) {
        b.registerCell("moreDataView", BaseCell.class, MoreDataViewCn.class);
        b.registerCell("CategoryHeaderView", BaseCell.class, CategoryHeaderViewCn.class);
        b.registerCell("hot_tip_item_view", BaseCell.class, HotTipView.class);
        b.registerCell("StaggeredContentView", BaseCell.class, StaggeredContentViewCn.class);
    }

    @Override
    public void registerCards(TangramBuilder.InnerBuilder b) {
        b.registerCard("ScrollLayout", LinearScrollCard.class);
    }

    @Override
    public void registerClicks(TangramEngine engine) {
        engine.register(ClickSupport.class, ClickSupportFactory.create());
    }

    @Override
    public void onRecycleViewInitialized(final RecyclerView rv) {
        mRecyclerView = rv;
        mRecyclerView.setPadding(0, 0, 0, 0);

        engine.bindView(rv);

        // Loads more when the last fully visible item is within two of the end, for example
        // position 28 or later in a 30-item list. This fires on every scroll event, so repeated
        // calls rely on the guards in loadMorePageData.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();

                RecyclerView.LayoutManager layoutManager = null;
                // Only LinearLayoutManager offers findLastCompletelyVisibleItemPosition; with any
                // other manager the check is skipped.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    layoutManager = recyclerView.getLayoutManager();
                }
                if (null != layoutManager && ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                        >= layoutManager.getItemCount() - 2) {
                    try {
                        loadMorePageData();
                    } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError |
                            NullPointerException | UnsupportedOperationException | SecurityException |
                            JsonParseException | NumberFormatException e) {
                        Logger2.INSTANCE.error(TAG, e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onSuccess(PageInfo pageInfo) {
        // The progress view is hidden before the destroyed check, so it hides even when the result
        // is dropped.
        progressView.setVisibility(View.GONE);
        if (isDestroyed()) return;
        if (pageInfo == null) {
            showErrorView(null);
            return;
        } else {
            // The stored page is what loadMorePageData and getMoreType read afterwards.
            this.pageInfo = pageInfo;
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        if (pageInfo.getTitle() != null) {
            initTitle(pageInfo.getTitle());
        }
        boolean isSubPageDatasEmpty = false;
        if (pageInfo.getDataSource() != null && pageInfo.getDataSource().length() == 0) {
            isSubPageDatasEmpty = true;
        }
        // The error view is shown only when there are no sub-pages and the data source is null or
        // empty; sub-pages alone are enough to render.
        if (CommonUtils2.isEmpty(pageInfo.getSubPages()) && (pageInfo.getDataSource() == null || isSubPageDatasEmpty)) {
            showErrorView(pageInfo);
        } else {
            onDataInitialized(pageInfo.getDataSource());
        }

        if (!CommonUtils2.isEmpty(pageInfo.getSubPages())) {
            initFragments(pageInfo.getSubPages());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // Only instances opened with needPop close on code 206; setting popFinish keeps their
        // onDestroy from posting again.
        if (message.what == 206) {
            if (needPop) {
                finish();
                popFinish = true;
            }
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // Wraps the failure code in a PageInfo so showErrorView can show the server type when the
        // code equals the ERROR ordinal.
        PageInfo pageInfo = new PageInfo();
        pageInfo.setCode(code);
        showErrorView(pageInfo);
    }

}
