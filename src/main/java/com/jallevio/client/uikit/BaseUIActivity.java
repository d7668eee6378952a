package com.jallevio.client.uikit;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.uikit.PageInfo;
import com.jallevio.client.framework.utils2.ImmersionUtil;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;
import com.jallevio.client.uikit.manager.UIKitDataManager;
import com.jallevio.client.uikit.manager.UIKitLoginManager;
import com.jallevio.client.uikit.view.CategoryFooterView;
import com.jallevio.client.uikit.view.CategoryHeaderView;
import com.jallevio.client.uikit.view.CircleAddView;
import com.jallevio.client.uikit.view.CommonTitleView;
import com.jallevio.client.uikit.view.ContentHView;
import com.jallevio.client.uikit.view.ContentView;
import com.jallevio.client.uikit.view.CustomBannerView;
import com.jallevio.client.uikit.view.EmptyView;
import com.jallevio.client.uikit.view.GridIconView;
import com.jallevio.client.uikit.view.MoreDataView;
import com.jallevio.client.uikit.view.PicAndDoubleTextView;
import com.jallevio.client.uikit.view.StaggeredContentView;

import java.math.BigInteger;

import org.json.JSONArray;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.BannerLayout;
import unnamed.CategoryReportBean;
import unnamed.CellData;
import unnamed.CellDataType;
import unnamed.CellRegistry;
import unnamed.CellSupportB;
import unnamed.ClickHandler;
import unnamed.ClickListenerHolder;
import unnamed.CommonUtils2;
import unnamed.ContextHolder;
import unnamed.DataManagerInterface;
import unnamed.DefaultCellFactory;
import unnamed.EightColumnLayout;
import unnamed.EngineResultHolder;
import unnamed.ErrorViewHandler;
import unnamed.FifteenColumnLayout;
import unnamed.FiveColumnLayout;
import unnamed.FourColumnLayout;
import unnamed.ImageLoader;
import com.bumptech.glide.Glide;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LocaleContextWrapper;
import unnamed.LoginManagerInterface;
import unnamed.NineColumnLayout;
import unnamed.OneColumnLayout;
import unnamed.OnePlusNLayout;
import unnamed.ReportParams;
import unnamed.RequestCallback;
import unnamed.ScrollLayout;
import unnamed.ScrollableView;
import unnamed.SevenColumnLayout;
import unnamed.SixColumnLayout;
import unnamed.StaggeredLayout;
import unnamed.TangramEngine;
import unnamed.TenColumnLayout;
import unnamed.ThreeColumnLayout;
import unnamed.TwelveColumnLayout;
import unnamed.TwoColumnLayout;

/**
 * Base screen that builds a TangramEngine in onCreate. Subclasses supply cards, cells and click
 * handlers, call onRecycleViewInitialized, and set mErrorHandler before any error view is shown or
 * hidden.
 */
public abstract class BaseUIActivity extends FragmentActivity implements RequestCallback<PageInfo>, ScrollableView {

    private static final String TAG = BaseUIActivity.class.getSimpleName();
    protected RecyclerView mRecyclerView;
    public TangramEngine engine;
    protected int pageId;
    protected String pageType;
    protected ErrorViewHandler mErrorHandler;
    protected PageInfo pageInfo;
    protected CellRegistry.CellRegistryBuilder builder;
    protected boolean isCanLoad;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.a(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a touch-down is checked, so a drag that starts inside the field and moves out does
        // not trigger the call.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.isShouldHideInput(this.getCurrentFocus(), event)) {
            CommonUtils.hideSoftKeyboard((Context) this);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * True only when an EditText has focus and the touch falls outside its window bounds. For a
     * field at (100, 200) sized 300x50, a touch counts as inside only for x in (100, 400) and y in
     * (200, 250). Because the comparisons are strict, a touch exactly on an edge counts as
     * outside.
     */
    private boolean isShouldHideInput(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();

            return !(event.getX() > left
                    && event.getX() < right
                    && event.getY() > top
                    && event.getY() < bottom);
        }
        return false;
    }

    protected void setStatusBar() {

        ImmersionUtil.a(this, true);
        // When the second immersion call returns false, the status bar falls back to a
        // semi-transparent black.
        if (!ImmersionUtil.b(this, true)) {
            ImmersionUtil.a(this, Color.parseColor("#55000000"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LocaleContextWrapper.c(this);
        // The image loader is set on CellRegistry before the builder is created.
        CellRegistry.a(getApplicationContext(), new ImageLoader() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, @Nullable String url) {
                Glide.with(getApplicationContext())
                    .load(CommonUtils2.r(url))
                    .into(view);
            }
        }, ImageView.class);

        builder = CellRegistry.a(this);
        setStatusBar();
        builder.b("OneColumnLayout", OneColumnLayout.class);
        builder.b("TwoColumnLayout", TwoColumnLayout.class);
        builder.b("ThreeColumnLayout", ThreeColumnLayout.class);
        builder.b("FourColumnLayout", FourColumnLayout.class);
        builder.b("FiveColumnLayout", FiveColumnLayout.class);
        builder.b("SixColumnLayout", SixColumnLayout.class);
        builder.b("SevenColumnLayout", SevenColumnLayout.class);
        builder.b("EightColumnLayout", EightColumnLayout.class);
        builder.b("NineColumnLayout", NineColumnLayout.class);
        builder.b("TenColumnLayout", TenColumnLayout.class);
        builder.b("TwelveColumnLayout", TwelveColumnLayout.class);
        builder.b("FifteenColumnLayout", FifteenColumnLayout.class);
        builder.b("BannerLayout", BannerLayout.class);
        builder.b("ScrollLayout", ScrollLayout.class);
        builder.b("StaggeredLayout", StaggeredLayout.class);
        builder.b("OnePlusNLayout", OnePlusNLayout.class);
        // Subclass cards are registered after the built-in layouts, and subclass cells after the
        // built-in views.
        registerCards(builder);

        builder.a("commonTitleView", CellData.class, CommonTitleView.class);
        builder.a("contentView", CellData.class, ContentView.class);
        builder.a("contentHView", CellData.class, ContentHView.class);
        builder.a("StaggeredContentView", CellData.class, StaggeredContentView.class);
        builder.a("CategoryHeaderView", CellData.class, CategoryHeaderView.class);
        builder.a("CategoryFooterView", CellData.class, CategoryFooterView.class);
        builder.a("EmptyView", CellData.class, EmptyView.class);
        builder.a("moreDataView", CellData.class, MoreDataView.class);
        builder.a("icon_text_list", CellData.class, PicAndDoubleTextView.class);
        builder.a("gridIconView", CellData.class, GridIconView.class);
        builder.a("CircleAddView", CellData.class, CircleAddView.class);
        builder.a(-2, CustomBannerView.class);
        builder.a("container-banner", CustomBannerView.class);
        registerCells(builder);

        // The engine is null until this line runs, so services, click handlers and onDestroy all
        // depend on onCreate having reached this point.
        engine = builder.a();

        engine.a(DataManagerInterface.class, UIKitDataManager.getInstance());
        engine.a(LoginManagerInterface.class, (UIKitLoginManager.getInstance()));
        // Runs after the data and login managers are registered on the engine.
        registerClicks(engine);

        engine.a(true);
        engine.a(ClickListenerHolder.a);
        // init cell support service
        engine.a(new CellSupportB());
        // register cell factory
        engine.a(CellDataType.class, new DefaultCellFactory());
        EngineResultHolder engineResultHolder = engine.a(EngineResultHolder.class);
        Context context = this;
        ContextHolder contextHolder = new ContextHolder(context);
        engineResultHolder.a(contextHolder);
    }

    protected void onRecycleViewInitialized(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        engine.a(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Called on every scroll callback, not only when scrolling stops.
                engine.g();
            }
        });
    }

    protected <V extends View> void registerCell(int type, @NonNull Class<V> cell) {
        builder.a(type, cell);
    }

    protected abstract void registerCards(CellRegistry.CellRegistryBuilder builder);

    protected abstract void registerCells(CellRegistry.CellRegistryBuilder builder);

    protected void registerClick(ClickHandler handler) {
        engine.a(handler);
    }

    protected abstract void registerClicks(TangramEngine engine);

    protected void onDataInitialized(JSONArray data) {
        // A null or empty array shows the error view instead of clearing the current content.
        if (data != null && data.length() > 0) {
            hideErrorView();
            engine.a(data);
        } else {
            showErrorView();
        }
    }

    protected void showErrorView() {
        mRecyclerView.setVisibility(View.GONE);
        mErrorHandler.a();
    }

    protected void hideErrorView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorHandler.c();
    }

    @Override
    public void onSuccess(PageInfo response) {
        // Results that arrive after the activity is destroyed are dropped, so no views are touched
        // once the engine has been released.
        if (isDestroyed()) {
            return;
        }
        if (response != null) {
            this.pageInfo = response;
            // If the page carries no data, onDataInitialized shows the error view again.
            hideErrorView();
            onDataInitialized(pageInfo.getDataSource());
        } else {
            showErrorView();
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        if (isDestroyed()) {
            return;
        }
        showErrorView();
    }

    public int getPageId() {
        return pageId;
    }

    public String getPageType() {
        return pageType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (engine != null) {
            engine.e();
        }
    }

    public boolean isCanLoad() {
        return isCanLoad;
    }

    public void setCanLoad(boolean canLoad) {
        isCanLoad = canLoad;
    }

    @Override
    public void scrollTop() {
        if (mRecyclerView != null) {
            mRecyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    protected void loadPageData() {
        UIKitDataManager.getInstance().loadPageData(pageId, pageType, null, this);
        // Every call to this method also sends an analytics report for this page.
        HiAnalyticsControl.sendHiAnalyticsEvent(this, "110000000",
                new ReportMoudleBeanContent(new CategoryReportBean()),
                new ReportParams(getClass().getName(), BigInteger.valueOf(pageId), "1"));
    }

    protected void loadMorePageData() {
        // Does nothing until a first page has loaded, and nothing once the server marks loading
        // complete.
        if (pageInfo != null && !pageInfo.isLoadComplete()) {
            UIKitDataManager.getInstance().loadMorePageData(pageInfo, null, this);
        }
    }
}
