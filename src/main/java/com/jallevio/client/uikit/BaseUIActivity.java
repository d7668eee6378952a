/*
 * Base activity for pages rendered by a Tangram engine from JSON page data. onCreate sets up
 * locale, the image loader, the status bar and the built-in card and cell types, lets subclasses
 * add their own through abstract hooks, then builds the engine and registers shared services. A
 * subclass must then call onRecycleViewInitialized to bind its RecyclerView and set mErrorHandler
 * before any result arrives, because the error-view helpers use both. loadPageData and
 * loadMorePageData request data with this activity as the callback, and onSuccess or onFail either
 * feed the returned array to the engine or show the error view.
 */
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
import com.jallevio.client.framework.utils2.ViewUtils;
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


import org.json.JSONArray;

import com.jallevio.client.monitor.HiAnalyticsControl;
import com.tmall.wireless.tangram.structure.card.BannerCard;
import unnamed.CategoryReportBean;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.CellSupport;
import com.tmall.wireless.tangram.TangramBuilder;
import unnamed.CellSupportB;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import unnamed.ClickListenerHolder;
import unnamed.CommonUtils2;
import unnamed.VirtualViewImageLoader;
import unnamed.DataManagerInterface;
import unnamed.DefaultCellFactory;
import unnamed.EightColumnLayout;
import com.tmall.wireless.vaf.framework.VafContext;
import com.jallevio.client.uikit.utils.ErrorHandler;
import unnamed.FifteenColumnLayout;
import com.tmall.wireless.tangram.structure.card.FiveColumnCard;
import com.tmall.wireless.tangram.structure.card.FourColumnCard;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.bumptech.glide.Glide;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LocaleContextWrapper;
import unnamed.LoginManagerInterface;
import unnamed.NineColumnLayout;
import com.tmall.wireless.tangram.structure.card.SingleColumnCard;
import com.tmall.wireless.tangram.structure.card.OnePlusNCard;
import unnamed.RequestCallback;
import com.tmall.wireless.tangram.structure.card.LinearScrollCard;
import unnamed.ScrollableView;
import unnamed.SevenColumnLayout;
import unnamed.SixColumnLayout;
import com.tmall.wireless.tangram.structure.card.StaggeredCard;
import com.tmall.wireless.tangram.TangramEngine;
import unnamed.TenColumnLayout;
import com.tmall.wireless.tangram.structure.card.TripleColumnCard;
import unnamed.TwelveColumnLayout;
import com.tmall.wireless.tangram.structure.card.DoubleColumnCard;

public abstract class BaseUIActivity extends FragmentActivity implements RequestCallback<PageInfo>, ScrollableView {

    private static final String TAG = BaseUIActivity.class.getSimpleName();
    protected RecyclerView mRecyclerView;
    public TangramEngine engine;
    protected int pageId;
    protected String pageType;
    protected ErrorHandler mErrorHandler;
    protected PageInfo pageInfo;
    protected TangramBuilder.InnerBuilder builder;
    /**
     * Only stored and exposed through isCanLoad and setCanLoad.
     */
    protected boolean isCanLoad;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before onCreate, means every resource lookup from this activity goes
        // through the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN; the event is still passed on, so the touched view handles
        // it normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.isShouldHideInput(this.getCurrentFocus(), event)) {
            CommonUtils.hideSoftKeyboard((Context) this);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its bounds.
     * Example: an EditText at (100, 200) sized 300x80 covers x 100..400 and y 200..280, so a touch
     * at (50, 250) returns true. The comparisons are strict, so a touch exactly on an edge counts
     * as outside.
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

        ViewUtils.setActivityStatusBarTranslucent(this, true);
        // The fixed color is applied only when setDarkStatusBar reports that it could not switch
        // the status bar.
        if (!ImmersionUtil.setDarkStatusBar(this, true)) {
            getWindow().setStatusBarColor(Color.parseColor("#55000000"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LocaleContextWrapper.register(this);
        // The image loader is set on TangramBuilder before the builder is created.
        TangramBuilder.init(getApplicationContext(), new IInnerImageSetter() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, @Nullable String url) {
                // Every Tangram image URL is passed through CommonUtils2.formatUrl before Glide
                // loads it into the target view.
                Glide.with(getApplicationContext())
                    .load(CommonUtils2.formatUrl(url))
                    .into(view);
            }
        }, ImageView.class);

        builder = TangramBuilder.newInnerBuilder(this);
        setStatusBar();
        // The string keys are the layout type names the page data uses to choose a card class.
        builder.registerCard("OneColumnLayout", SingleColumnCard.class);
        builder.registerCard("TwoColumnLayout", DoubleColumnCard.class);
        builder.registerCard("ThreeColumnLayout", TripleColumnCard.class);
        builder.registerCard("FourColumnLayout", FourColumnCard.class);
        builder.registerCard("FiveColumnLayout", FiveColumnCard.class);
        builder.registerCard("SixColumnLayout", SixColumnLayout.class);
        builder.registerCard("SevenColumnLayout", SevenColumnLayout.class);
        builder.registerCard("EightColumnLayout", EightColumnLayout.class);
        builder.registerCard("NineColumnLayout", NineColumnLayout.class);
        builder.registerCard("TenColumnLayout", TenColumnLayout.class);
        builder.registerCard("TwelveColumnLayout", TwelveColumnLayout.class);
        builder.registerCard("FifteenColumnLayout", FifteenColumnLayout.class);
        builder.registerCard("BannerLayout", BannerCard.class);
        builder.registerCard("ScrollLayout", LinearScrollCard.class);
        builder.registerCard("StaggeredLayout", StaggeredCard.class);
        builder.registerCard("OnePlusNLayout", OnePlusNCard.class);
        // Subclass cards are added after the built-in ones and before build.
        registerCards(builder);

        builder.registerCell("commonTitleView", BaseCell.class, CommonTitleView.class);
        builder.registerCell("contentView", BaseCell.class, ContentView.class);
        builder.registerCell("contentHView", BaseCell.class, ContentHView.class);
        builder.registerCell("StaggeredContentView", BaseCell.class, StaggeredContentView.class);
        builder.registerCell("CategoryHeaderView", BaseCell.class, CategoryHeaderView.class);
        builder.registerCell("CategoryFooterView", BaseCell.class, CategoryFooterView.class);
        builder.registerCell("EmptyView", BaseCell.class, EmptyView.class);
        builder.registerCell("moreDataView", BaseCell.class, MoreDataView.class);
        builder.registerCell("icon_text_list", BaseCell.class, PicAndDoubleTextView.class);
        builder.registerCell("gridIconView", BaseCell.class, GridIconView.class);
        builder.registerCell("CircleAddView", BaseCell.class, CircleAddView.class);
        // CustomBannerView is registered under both the numeric type -2 and the name
        // "container-banner", so data using either form gets the same view.
        builder.registerCell(-2, CustomBannerView.class);
        builder.registerCell("container-banner", CustomBannerView.class);
        registerCells(builder);

        // Everything registered on the builder up to this point is included in the built engine.
        engine = builder.build();

        // These singletons are registered on the engine as services, so cells can fetch data and
        // login handling from it.
        engine.register(DataManagerInterface.class, UIKitDataManager.getInstance());
        engine.register(LoginManagerInterface.class, (UIKitLoginManager.getInstance()));
        registerClicks(engine);

        engine.enableAutoLoadMore(true);
        engine.addSimpleClickSupport(ClickListenerHolder.INSTANCE);
        // init cell support service
        engine.addExposureSupport(new CellSupportB());
        // register cell factory
        engine.register(CellSupport.class, new DefaultCellFactory());
        // The virtual-view context is taken from the built engine and given an image loader bound
        // to this activity.
        VafContext engineResultHolder = engine.getService(VafContext.class);
        Context context = this;
        VirtualViewImageLoader contextHolder = new VirtualViewImageLoader(context);
        engineResultHolder.setImageLoaderAdapter(contextHolder);
    }

    /**
     * Must run after onCreate, since it binds the already-built engine; each scroll event is
     * forwarded to engine.onScrolled.
     */
    protected void onRecycleViewInitialized(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        engine.bindView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();
            }
        });
    }

    /**
     * Delegates straight to the builder, which engine uses only when it is built in onCreate.
     */
    protected <V extends View> void registerCell(int type, @NonNull Class<V> cell) {
        builder.registerCell(type, cell);
    }

    protected abstract void registerCards(TangramBuilder.InnerBuilder builder);

    protected abstract void registerCells(TangramBuilder.InnerBuilder builder);

    protected void registerClick(SimpleClickSupport handler) {
        engine.addSimpleClickSupport(handler);
    }

    protected abstract void registerClicks(TangramEngine engine);

    protected void onDataInitialized(JSONArray data) {
        // A null or zero-length array is treated the same as a failed load and shows the error
        // view.
        if (data != null && data.length() > 0) {
            hideErrorView();
            engine.setData(data);
        } else {
            showErrorView();
        }
    }

    protected void showErrorView() {
        // Needs mRecyclerView and mErrorHandler already set; the list and the error view are
        // toggled as a pair.
        mRecyclerView.setVisibility(View.GONE);
        mErrorHandler.showError();
    }

    protected void hideErrorView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorHandler.hideError();
    }

    @Override
    public void onSuccess(PageInfo response) {
        // Results can arrive after the activity is destroyed; returning early avoids touching its
        // views.
        if (isDestroyed()) {
            return;
        }
        if (response != null) {
            // Kept so loadMorePageData can continue from this page.
            this.pageInfo = response;
            // onDataInitialized may still switch to the error view if the returned array is empty.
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
        // Guarded because onCreate may not have reached build before the activity is destroyed.
        if (engine != null) {
            engine.destroy();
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
            // Jumps straight to the first item without animating.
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
        // Uses the current pageId and pageType, so set them first; the response comes back through
        // onSuccess or onFail.
        UIKitDataManager.getInstance().loadPageData(pageId, pageType, null, this);
        // The analytics event carries the class name and page id of the page being loaded.
        HiAnalyticsControl.sendHiAnalyticsEvent(this, "110000000",
                new ReportMoudleBeanContent(new CategoryReportBean()),
                new unnamed.PageInfo(getClass().getName(), String.valueOf(pageId), "1"));
    }

    protected void loadMorePageData() {
        // Does nothing until a first page has arrived or once the last page has been reported.
        if (pageInfo != null && !pageInfo.isLoadComplete()) {
            UIKitDataManager.getInstance().loadMorePageData(pageInfo, null, this);
        }
    }
}
