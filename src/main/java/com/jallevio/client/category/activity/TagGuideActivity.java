/*
 * Shows a list of recommended products fetched for a guide id and type taken from the launching
 * URL, and reveals them twenty at a time as the user scrolls. onCreate parses the intent, builds
 * the views and starts one guide request with this activity as its callback. onSuccess turns the
 * reply into item beans, keeps every item in allDatas and shows the first page through
 * category2DataList, which backs the adapter. Each page shown triggers tag-photo queries, whose
 * replies come back through the same onSuccess and update the matching items. A 45-second timer,
 * error views and a refresh button handle slow, failed or offline loads, and recorded scroll
 * offsets switch a back-to-top button on and off.
 */
package com.jallevio.client.category.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.QueryNewTagPhotoResp;
import com.huawei.jallevio.data.bean.category.TagGuideBean;
import com.huawei.jallevio.data.bean.category.TagGuideRes;
import com.jallevio.client.category.R;
import com.jallevio.client.category.entities.AttrParentValueBeen;
import com.jallevio.client.category.manager.TagGuideManager;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.CommonItemBean1;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.monitor.HiAnalytcsCategory;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CategoryProductAdapter;
import unnamed.CommonUtils2;
import unnamed.JallevioDialogHelper;
import unnamed.ImageUrlBuilder;
import unnamed.Logger2;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.google.common.collect.Lists;

/**
 * The guide request and every tag-photo request report to this one RequestCallback, so onSuccess
 * tells them apart by reply type and onFail by whether any data has arrived yet.
 */
@Route(path = "/category/tagGuide")
public class TagGuideActivity extends BaseActivity implements RequestCallback, JallevioActionBar.OnJallevioActionBarItemClickListener {
    private static final String TAG = "TagGuideActivity";
    /**
     * Items currently shown. The adapter wraps this same list, so new pages appear by appending to
     * it and then calling notifyAdapters.
     */
    private List<CommonItemBean1> category2DataList = new ArrayList<>();
    /**
     * 第一次请求到的所有数据
     */
    private List<CommonItemBean1> allDatas = new ArrayList<>();
    /**
     * 条件数据
     */
    private List<AttrParentValueBeen> attrData = new ArrayList<>();
    /**
     * handler
     */
    private Handler msgHandler = new Handler();
    /**
     * 上下文
     */
    private Context context;
    private ListView productListView;
    private LoadFootView footerView;
    private LinearLayout mProgressLayout;
    private LinearLayout refreshLayout;
    private ImageButton mToTop;
    private TextView mRefresh;
    /**
     * 无搜索结果页面的view
     */
    private RelativeLayout noSearchResult;
    /**
     * error alert
     */
    private TextView mNetworkErrorAlert;
    private RelativeLayout mServerErrorAlert;
    /**
     * 数据时候是加载更多的请求
     */
    private boolean mIsLoadMore;

    private BaseAdapter mAdapter;

    /**
     * Maps a list position to the ItemOffset measured while that row was the first visible one.
     * getScrollYr sums these entries to estimate how far the list has scrolled.
     */
    private SparseArray recordSp = new SparseArray<>(0);
    /**
     * First visible position from the latest onScroll call, read by getScrollYr.
     */
    private int mFirstItemIndex;

    /**
     * Number of pages revealed so far. loadMore increments it before slicing, so page n covers
     * indexes (n-1)*20 up to n*20.
     */
    private int mCurrentPage = 1;
    //默认1页大小的时候20条
    private int mDefaultPageSize = 20;
    private String title;
    private View view;
    /**
     * Both stay null when the URL lacks the matching key, and they are passed to the guide request
     * unchanged.
     */
    private String guideId;
    private String guideType;

    /**
     * onCreate
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_guide);
        view = findViewById(R.id.top_view);
        ViewUtils.setViewHeightToStatusBar(this, view);
        ViewUtils.setActivityStatusBarTranslucent(this, true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        ViewUtils.setActivityLightStatusBar(this, true);
        // getIntentData must run before init because initActionBar shows the title it sets.
        // context is assigned before init because the footer view and the adapter are built from
        // it.
        getIntentData();
        context = TagGuideActivity.this;
        init();
        // This is the only server request for products; later pages are sliced from allDatas.
        getGuideTagInfo();
        Logger2.Companion.i(TAG, "onCreate");

    }

    /**
     * Reads the "url" extra and treats everything after the first "?" as the query, or the whole
     * string if there is no "?". The query is split on "&" and then on "=", and only pairs with a
     * value count. Values are kept undecoded, and for "a=b=c" only "b" is taken. For
     * "...?param=12&guideType=3", guideId becomes "12" and guideType "3".
     */
    private void getIntentData() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            String query = url.substring(url.indexOf("?") + 1);
            String[] params = query.split("&");
            for (String paramItem : params) {
                String[] param = paramItem.split("=");
                if (param.length > 1) {
                    if (param[0].equals("param")) {
                        guideId = param[1];
                    } else if (param[0].equals("guideType")) {
                        guideType = param[1];
                    }
                }
            }

        }

        // The title is fixed, whatever the URL contains.
        title = "\u63a8\u8350\u673a\u578b";
    }


    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mProgressLayout = null;
        // Pending callbacks, including the loading timeout, are removed before the handler
        // reference is cleared, so the timeout cannot run after the screen is torn down.
        msgHandler.removeCallbacksAndMessages(null);
        msgHandler = null;
    }

    /**
     * init view
     */
    private void init() {
        productListView = findViewById(R.id.category2list);
        //progressbar
        mProgressLayout = findViewById(R.id.progress_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        mRefresh = findViewById(R.id.refresh);
        mNetworkErrorAlert = findViewById(R.id.honor_channel_network_error);
        mServerErrorAlert = findViewById(R.id.honor_channel_server_error);
        noSearchResult = findViewById(R.id.no_result_layout);
        mToTop = findViewById(R.id.c_backtop);
        // The listeners need productListView, refreshLayout and mToTop, which are found above.
        setOnClickLinstener();
        Logger2.Companion.i(TAG, "init");
        initActionBar();
        footerView = new LoadFootView(context);
        // The list counts the footer as one extra row after the items. Both onAdapterItemClick and
        // the scroll listener rely on this.
        productListView.addFooterView(footerView);
        // A new view starts out visible, so this call hides the freshly built footer.
        disapperFooterView();
        changeShowStyle();
    }

    //init actionbar
    private void initActionBar() {
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(this);
        mJallevioActionBar.setTitle(title);
    }

    /**
     * set onclick Linstener
     */
    private void setOnClickLinstener() {
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefreshClick(view);
            }
        });
        mToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBacktopClick(view);
            }
        });
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onAdapterItemClick(adapterView, view, position, id);
            }
        });
    }

    private void getGuideTagInfo() {
        // When offline, the network-error view is shown and no request is sent. Otherwise the
        // loading view and its timeout are started before the request goes out.
        if (!CommonUtils2.isNetworkConnected(this)) {
            viewSwitch(4);
            return;
        }
        showLoadingDialog();
        TagGuideManager.getInstance().getGuideInfo(guideId, guideType, this);
    }


    /**
     * control view show: 2 list, 3 no data, 4 network error, 5 server error
     *
     * @param tag tag
     */
    private void viewSwitch(int tag) {
        // Every case sets all six views, so the result does not depend on what was shown before.
        // Any other code leaves the views unchanged.
        switch (tag) {
            case 5:
                productListView.setVisibility(View.GONE);
                noSearchResult.setVisibility(View.GONE);
                // refreshLayout is visible in both error cases; that is what lets onRefreshClick
                // retry.
                refreshLayout.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.VISIBLE);
                break;
            case 4:
                productListView.setVisibility(View.GONE);
                noSearchResult.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.VISIBLE);
                mServerErrorAlert.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                break;
            case 3:

                Logger2.Companion.i(TAG, "viewSwitch:tag=" + tag);
                productListView.setVisibility(View.GONE);
                noSearchResult.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
                mRefresh.setVisibility(View.GONE);
                break;
            case 2:
                productListView.setVisibility(View.VISIBLE);
                noSearchResult.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
                mRefresh.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void changeShowStyle() {
        // The adapter is given category2DataList itself, not a copy, so later addAll calls reach
        // it.
        mAdapter = new CategoryProductAdapter(context, category2DataList);
        // If the no-result view is already showing, the list is left as it is so the two are never
        // shown together.
        if (noSearchResult.getVisibility() == View.GONE) {
            productListView.setVisibility(View.VISIBLE);
        }
        productListView.setAdapter(mAdapter);
        productListView.setOnScrollListener(searchOnScrollListener);
        productListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mToTop.setVisibility(View.GONE);
    }

    private AbsListView.OnScrollListener searchOnScrollListener = new AbsListView.OnScrollListener() {
        /**
         * On scroll state changed.
         *
         * @param absListView absListView
         * @param scrollState scrollState
         */
        @Override
        public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                // Because the footer counts as a row, getCount() - 1 is the footer position. More
                // items are considered only when scrolling stops with the footer on screen.
                if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                    //数据已加载完毕不做处理
                    if (mCurrentPage * mDefaultPageSize >= allDatas.size()) {
                        // For example, with 45 items on page 3, 3 * 20 = 60 >= 45, so nothing
                        // remains to reveal.
                        return;
                    } else {
                        //加载更多
                        footerView.setState(102);
                        // loadMore may replace the state set just above with 103 when the next
                        // page is the last one.
                        loadMore();
                    }

                }
            }
        }

        /**
         * On scroll.
         *
         * @param absListView      absListView
         * @param firstVisibleItem firstVisibleItem
         * @param visibleItemCount visibleItemCount
         * @param totalItemCount   totalItemCount
         */
        @Override
        public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount,
                final int totalItemCount) {
            // Stores the first visible row's height and its top, which is zero or negative as the
            // row scrolls off, under its position. An object already stored for that position is
            // reused.
            mFirstItemIndex = firstVisibleItem;
            View item = absListView.getChildAt(0);
            if (item == null) {
                return;
            }
            ItemOffset itemOffset = (ItemOffset) recordSp.get(firstVisibleItem);
            if (itemOffset == null) {
                itemOffset = new ItemOffset();
            }
            itemOffset.height = item.getHeight();
            itemOffset.top = item.getTop();
            recordSp.append(firstVisibleItem, itemOffset);
            // The back-to-top button appears once the estimated offset passes twice the screen
            // height.
            if (getScrollYr() > CommonUtils2.getScreenHeight(TagGuideActivity.this) * 2) {
                mToTop.setVisibility(View.VISIBLE);
            } else {
                mToTop.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Adds the recorded heights of every row above the first visible one, then subtracts that
     * row's top. For rows 300 px high, first visible index 3 and top -100, the result is 900 -
     * (-100) = 1000. Rows never recorded, for example rows skipped by a fast fling, add nothing,
     * so the result can be lower than the true offset.
     */
    private int getScrollYr() {
        int height = 0;

        for (int i = 0; i < mFirstItemIndex; i++) {
            ItemOffset itemOffset = (ItemOffset) recordSp.get(i);
            if (null == itemOffset) {
                continue;
            }
            height += itemOffset.height;
        }
        ItemOffset itemOffset = (ItemOffset) recordSp.get(mFirstItemIndex);
        if (null == itemOffset) {
            itemOffset = new ItemOffset();
        }
        return height - itemOffset.top;
    }

    /**
     * on refresh click
     *
     * @param view view
     */
    private void onRefreshClick(View view) {
        // If the device is still offline, getGuideTagInfo shows this layout again through
        // viewSwitch(4).
        refreshLayout.setVisibility(View.GONE);
        getGuideTagInfo();
    }

    /**
     * on item click
     *
     * @param adapterView adapterView
     * @param view        view
     * @param position    position
     * @param id          id
     */
    private void onAdapterItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The footer row's position equals the list size, so this size check keeps footer taps
        // away from get.
        if (mAdapter != null && position < category2DataList.size()) {
            CommonItemBean1 dataItem = category2DataList.get(position);
            PageUtils.startProductDetailDefault(this, dataItem.obtainPrdId(), dataItem.obtainSkuId(), dataItem.getSkuCode());
            // The analytics event uses a one-based position, so the first item is reported as "1".
            HiAnalytcsCategory hiAnalytcs1 = new HiAnalytcsCategory(null, dataItem.obtainPrdId(), dataItem.getName(), dataItem.getSkuCode(), (position + 1) + "", "1", null, null);
            HiAnalyticsControl.onEvent(this, "100110101", hiAnalytcs1);
        }
    }

    /**
     * on backtop click
     *
     * @param view view
     */
    private void onBacktopClick(View view) {
        productListView.setSelection(0);
        mToTop.setVisibility(View.GONE);
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Does nothing while the base class reports an activity dialog as shown. The null checks
        // cover calls made before init has found the views.
        if (mActivityDialogIsShow) {
            return;
        }
        if (productListView != null) {
            productListView.setSelection(0);
        }
        if (mToTop != null) {
            if (mToTop.getVisibility() == View.VISIBLE) {
                mToTop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * on load more，gettotal more data
     */
    private void loadMore() {
        // mIsLoadMore is never set back to false in this file, so after this call dealWithData
        // never appends to allDatas again.
        mIsLoadMore = true;
        ++mCurrentPage;
        int pageSize;
        //根据总数与当前页的mDefaultPageSize数量比较, 判断是否需要显示加载更多view
        if (allDatas.size() > mCurrentPage * mDefaultPageSize) {
            // With 45 items, moving to page 2 gives 45 > 40, an end index of 40, the slice 20..40
            // and a hidden footer. Moving to page 3 gives 45 > 60 is false, an end index of 45,
            // the slice 40..45 and state 103.
            pageSize = mCurrentPage * mDefaultPageSize;
            disapperFooterView();
        } else {
            //显示footview
            pageSize = allDatas.size();
            footerView.setState(103);
        }
        dealWithData(allDatas.subList((mCurrentPage - 1) * mDefaultPageSize, pageSize));
    }


    private void dealWithData(List<CommonItemBean1> listProducts) {
        // Empty input changes nothing, including the footer state.
        if (CommonUtils2.isEmpty(listProducts)) {
            return;
        }
        // Only the first response fills allDatas; later calls receive slices of it.
        if (!mIsLoadMore) {
            allDatas.addAll(listProducts);
        }
        // Keeps one page: a first response of 45 items shows items 0..19 only.
        if (listProducts.size() > mDefaultPageSize) {
            listProducts = listProducts.subList(0, mDefaultPageSize);
        }
        category2DataList.addAll(listProducts);
        // The footer state depends on whether all of allDatas is now shown. For example, 20 shown
        // out of 45 gives 102.
        if (category2DataList.size() >= allDatas.size()) {
            // 数据已加载完毕，显示没有更多
            footerView.setState(103);
        } else {
            // 数据有更多未加载，显示点击加载更多
            footerView.setState(102);
        }
        // Tag photos are requested only for the items just added to the display.
        getNewTagPhoto(listProducts);
        notifyAdapters();
    }

    /**
     * buquery tag
     *
     * @param products products
     */
    private void getNewTagPhoto(List<CommonItemBean1> products) {
        if (CommonUtils2.isEmpty(products)) {
            return;
        }
        List<Long> prdIds = new ArrayList<>();
        List<List<Long>> lists;
        for (CommonItemBean1 item : products) {
            // Items with a null or empty id are skipped, and ids that do not parse are logged and
            // dropped, so one bad id does not stop the others.
            if (item != null && !CommonUtils2.isEmpty(item.obtainPrdId())) {
                Long prdId;
                try {
                    prdId = Long.parseLong(item.obtainPrdId());
                    prdIds.add(prdId);
                } catch (NumberFormatException e) {
                    Logger2.Companion.e(TAG, "getNewTagPhoto.NumberFormatException" + e.toString());
                }
            }
        }
        // query tags in batches of 50 ids
        lists = Lists.partition(prdIds, 50);
        if (!CommonUtils2.isEmpty(lists)) {
            for (List<Long> list : lists) {
                if (!CommonUtils2.isEmpty(list)) {
                    // Each batch is sent as its own request, and each reply arrives in onSuccess
                    // as a QueryNewTagPhotoResp.
                    TagGuideManager.getInstance().getProductTagInfo(list, this);
                }
            }
        }
    }

    private void showLoadingDialog() {
        Logger2.Companion.e(TAG, "showLoadingDialog");
        mProgressLayout.setVisibility(View.VISIBLE);
        // Clears any earlier timeout so that only the newest one can fire.
        msgHandler.removeCallbacksAndMessages(null);
        // If the progress view is still showing after 45 seconds, it is hidden and the
        // server-error or network-error view is shown, chosen by connectivity at that moment.
        msgHandler.postDelayed(new Runnable() {
            public void run() {
                if (!isDestroyed()) {
                    if (mProgressLayout.getVisibility() == View.VISIBLE) {
                        mProgressLayout.setVisibility(View.GONE);
                        viewSwitch(CommonUtils2.isNetworkConnected(TagGuideActivity.this) ? 5 : 4);
                    }
                }
            }
        }, 45000L);
        // Tells the base-class listener that loading has started; closeLoadingDialog reports false
        // to the same listener.
        if (mActivityDialogOnDismissListener != null) {
            mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(true, null);
        }
    }

    private void notifyAdapters() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 关闭加载框
     */
    private void closeLoadingDialog() {
        Logger2.Companion.e(TAG, "closeLoadingDialog");
        ViewUtils.closeLoadingDialog(mProgressLayout);
        if (mActivityDialogOnDismissListener != null) {
            mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
        }
    }

    private void disapperFooterView() {
        // Acts only while the footer is visible, so repeated calls have no further effect. The
        // divider under the footer is turned off at the same time.
        if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
            footerView.reset();
            footerView.setVisibility(View.GONE);
            productListView.setFooterDividersEnabled(false);
        }
    }


    @Override
    public void onSuccess(Object object) {
        if (object instanceof TagGuideRes) {
            TagGuideRes tagGuideRes = (TagGuideRes) object;
            // Loading is closed for every guide reply, before the code is checked.
            closeLoadingDialog();
            if (tagGuideRes.getCode() == 0) {
                HiAnalytcsCategory category = new HiAnalytcsCategory();
                category.setHiAnalytcs(guideId, tagGuideRes.getGuideValue(), "1");
                HiAnalyticsControl.onEvent(TagGuideActivity.this, "100110001", category);
                List<TagGuideBean> list = tagGuideRes.getGuideProdutDetails();
                List<CommonItemBean1> listProducts = new ArrayList<>();
                // A null detail list returns after loading is closed, so the views stay as they
                // were.
                if (list == null) {
                    return;
                }
                if (list.size() > 0) {
                    viewSwitch(2);
                    for (int i = 0; i < list.size(); i++) {
                        TagGuideBean tagData = list.get(i);
                        CommonItemBean1 commonItemBean1 = new CommonItemBean1();
                        commonItemBean1.setGoodRate(tagData.getGoodRate());
                        commonItemBean1.setRateCount(tagData.getCommentCount());
                        commonItemBean1.setPromotionWord(tagData.getPromotionWord());
                        commonItemBean1.setSkuode(tagData.getSkuCode());
                        commonItemBean1.setPriceMode(tagData.getPriceMode());
                        commonItemBean1.setPromPrice(tagData.getUnitPrice());
                        commonItemBean1.setPrice(tagData.getOriginalPrice());
                        commonItemBean1.setPrdId(tagData.getProductId());
                        commonItemBean1.setName(tagData.getName());
                        // The picture URL is built from the photo path and name with a fixed size
                        // prefix.
                        commonItemBean1.setPicUrl(ImageUrlBuilder.build(tagData.getPhotoPath(), "428_428_", tagData.getPhotoName()));
                        listProducts.add(commonItemBean1);
                    }
                    dealWithData(listProducts);
                } else {
                    viewSwitch(3);
                }


            } else {
                // A non-zero code shows the server-error view when online and the network-error
                // view when offline.
                viewSwitch(CommonUtils2.isNetworkConnected(TagGuideActivity.this) ? 5 : 4);
            }
        } else if (object instanceof QueryNewTagPhotoResp) {
            final QueryNewTagPhotoResp response = (QueryNewTagPhotoResp) object;
            // Failed or empty tag-photo replies are ignored, and the items keep their current
            // photos.
            if (response.isSuccess() && !CommonUtils2.isEmpty(response.getPhotoList())) {
                handleTagPhoto(response.getPhotoList());
            }
        }
    }

    @Override
    public void onFail(int code, String errString) {
        // Once allDatas holds items, any failure, such as a failed tag-photo batch, is ignored so
        // the shown list stays on screen.
        if (!allDatas.isEmpty()) {
            return;
        }
        closeLoadingDialog();
        viewSwitch(CommonUtils2.isNetworkConnected(TagGuideActivity.this) ? 5 : 4);
    }

    /**
     * handle tag
     *
     * @param tags tags
     */
    private void handleTagPhoto(List<TagPhoto> tags) {
        // Compares each photo id with the numeric id of every shown item, so the work grows with
        // photos times items. An item id that does not parse is logged once per photo and skipped.
        Logger2.Companion.i(TAG, "freshTag");
        for (TagPhoto photo : tags) {
            Long currentTagId = photo.getId();
            for (CommonItemBean1 prod : category2DataList) {
                if (prod != null) {
                    try {
                        if (!CommonUtils2.isEmpty(prod.obtainPrdId())
                                && currentTagId.equals(Long.parseLong(prod.obtainPrdId()))) {
                            // 更新数据
                            prod.setNewTagPhoto(photo);
                        }
                    } catch (NumberFormatException e) {
                        Logger2.Companion.e(TAG, "handleTagPhoto.NumberFormatException" + e.toString());
                    }
                }
            }
        }
        notifyAdapters();
    }

    /**
     * Measurements of a row taken while it was the first visible one. Both values are zero for a
     * row not yet seen, which getScrollYr uses as a fallback.
     */
    static class ItemOffset {
        int height = 0;
        int top = 0;
    }

    @Override
    public void onClick(JallevioActionBar.ClickType clickType) {
        // Only the left button is handled, and it closes the activity.
        switch (clickType) {
            case LEFT_BTN:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The analytics session is paused and resumed together with the activity.
        HiAnalyticsControl.pauseAnalytics(this);
    }

    /**
     * onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. An empty result array shows no dialog.
        if (ArrayUtils.isEmpty(grantResults)) {
            return;
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            JallevioDialogHelper.showPermissionDenyById(context, requestCode, mActivityDialogOnDismissListener);
        }
    }

}
