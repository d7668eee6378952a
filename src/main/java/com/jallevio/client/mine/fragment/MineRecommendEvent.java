/*
 * Loads recommended products page by page into a two-column staggered grid and reports which items
 * scroll into view. Scroll events tagged 8 drive three things: the back-to-top button, exposure
 * reporting in batches of five, and loading the next page. initView must run first, because it
 * finds the RecyclerView and content views and registers with EventBus; getRecommendData then
 * fills the list through dealData. pageNum, sid, prdList and the two exposure indices are shared
 * between the request callbacks and the scroll handler, which all run on the main thread. release
 * unregisters from EventBus.
 */
package com.jallevio.client.mine.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.PrdRecommendResponse;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.entity.LogicEvent;
import com.jallevio.client.framework.entity.ScrollEvent;
import com.jallevio.client.framework.view.StaggeredDividerItemDecoration;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.manager.UserCenterManager;
import com.jallevio.client.mine.view.UsercenterScrollView;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.adapter.RecommendPrdInfoListAdapter;
import com.jallevio.client.framework.inter.RecommendPrdItemClick;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * 精彩推荐
 */
public class MineRecommendEvent extends LogicEvent {
    /**
     * loadMore stops once pageNum reaches this value, so paging yields at most 10 pages of
     * PAGE_SIZE items, 200 in all.
     */
    private static final int MAX_PAGE_NUM = 10;
    
    private static final String TAG = "MineRecommendEvent";

    // 推荐商品每页加载数量
    private static int PAGE_SIZE = 20;

    /**
     * 推荐商品列表
     */
    private RecyclerView recyclerView;

    private Context mContext;

    /**
     * 1-based. Set by getRecommendData, raised by loadMore, and lowered again when a later page
     * fails.
     */
    private int pageNum = 1;

    /**
     * Taken from the first response and then changed in place: it is cleared on a page-1 reload
     * and appended to for later pages, with the adapter notified each time.
     */
    private List<PrdRecommendDetailEntity> prdList;

    private View toTopView;

    /**
     * Static, so scroll handling is serialized across all instances of this class, not just one.
     */
    private static Object lock = new Object();

    private View contentLayout;
    
    private UsercenterScrollView mScroll;
    
    private View layoutRecommend;
    
    // 推荐列表渲染曝光 当前屏首个位置,末尾（仅保存显示的商品个数  对应商品列表）
    private int expUpFlag = 0;
    /**
     * exposureUp and exposureDown treat these as indices into prdList and also pass them to
     * recyclerView.getChildAt, so a child index is used as a list index.
     */
    private int expDownFlag = 0;
    
    // 获取推荐商品的sid
    private String sid = "";
    /**
     * Comes from the latest response and is attached to every exposure and click event.
     */
    private String ruleId;
    private int screenHeight;
    /**
     * The scrollY used to judge scroll direction; it moves only after a change of more than 20 px.
     */
    private int firstNumber;
    private UserCenterManager mManager;
    private RecommendPrdInfoListAdapter adapter;

    public MineRecommendEvent(Context context, UserCenterManager manager,
        UsercenterScrollView v, View toTopView) {
        mContext = context;
        mManager = manager;
        this.toTopView = toTopView;
        screenHeight = CommonUtils2.getScreenHeight(mContext);
        mScroll = v;
    }

    /**
     * 解析数据
     * 
     * @param prdReList 数据
     */
    private void dealData(PrdRecommendResponse prdReList) {
        // An empty page 1 hides the whole section. An empty later page leaves the section and list
        // as they are.
        List<PrdRecommendDetailEntity> tempList = prdReList.getProductDetailList();
        if (CommonUtils2.isEmpty(tempList)) {
            Logger2.logger.i(TAG, "list is empty");
            if (pageNum == 1) {
                setVisibility(View.GONE);
            }
            return;
        }
        setVisibility(View.VISIBLE);
        sid = prdReList.getSid();
        ruleId = prdReList.getRuleId();
        // The adapter, layout manager and divider decoration are created only on the first
        // non-empty response, so the decoration is added once.
        if (adapter == null) {
            Logger2.logger.i(TAG, "dealData init size= " + tempList.size());
            prdList = tempList;
            adapter = new RecommendPrdInfoListAdapter(prdList,mContext,false,false);
            adapter.initColumnWidth(false,false,false);
            // 设置点击事件
            adapter.setOnItemClickListener(new RecommendPrdItemClick() {
                @Override
                public void onItemClick(int position) {
                    // The position is looked up in prdList when the item is clicked, so it
                    // reflects rows added since the listener was set.
                    PrdRecommendDetailEntity bean = prdList.get(position);
                    PageUtils.startProductDetailDefault(mContext,bean.getProductId(),null,null);
                    HiAnalyticsControl.onEvent(mContext,"100142802",new HiAnalyticsUserCenter(bean.getSkuCode(),bean.getProductId(),ruleId,sid,2));
                }
            });
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mContext,0,8,8));
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        } else {
            // Page 1 arriving while an adapter exists is a reload, so the rows are replaced rather
            // than appended.
            if (pageNum == 1) {
                Logger2.logger.i(TAG, "refresh dealData append, size = " +
                    tempList.size());
                prdList.clear();
                prdList.addAll(tempList);
                adapter.notifyDataSetChanged();
            } else {
                Logger2.logger.i(TAG, "dealData append, size = " + tempList.size());
                 // 添加进数据
                int begin = prdList.size();
                int count = tempList.size();
                prdList.addAll(tempList);
                mScroll.fling(0);
                adapter.notifyItemRangeInserted(begin,count);
            }
        }
    }


    private void dealExposure(ScrollEvent event){
        // A smaller scrollY than the reference means the content moved back toward the top. For
        // example, with firstNumber 100, scrollY 115 calls exposureUp and the reference stays 100;
        // scrollY 130 then moves the reference to 130.
        if (firstNumber > event.getScrollY()) {
            // 向下滑动发生曝光
            exposureDown();
        } else if (firstNumber < event.getScrollY()) {
            exposureUp();
        } else {
            Logger2.logger.d(TAG,"do nothing");
        }

        // 如果滑动距离举例大于20 置新的first
        if (Math.abs(event.getScrollY() - firstNumber) > 20) {
            firstNumber = event.getScrollY();
        }
    }

    /**
     * 向下滑动曝光（下方已经离开屏幕的商品个数 对应商品列表）
     */
    private void exposureDown() {
        if(prdList == null){
            return;
        }
        // expUpFlag equals expDownFlag + 6 right after an exposureUp. If the first item of that
        // batch is now below the screen, expUpFlag drops back by 5, so a later upward pass reports
        // that batch again.
        if(expUpFlag == expDownFlag + 6){
            // 第一个商品已移出屏幕下方时修正expUpFlag
            int[] location = new int[2];
            // 第一个商品布局
            View view = recyclerView.getChildAt(expDownFlag + 1);
            if(view != null){
                view.getLocationInWindow(location);
                // Screen-space y from getLocationInWindow; exposure counts only a top edge
                // strictly between 0 and screenHeight.
                if(location[1] > screenHeight){
                    expUpFlag = expUpFlag - 5;
                }
            }
        }

        View view = recyclerView.getChildAt(expDownFlag);
        if(view != null){
            int[] location = new int[2];
            // 拿到商品区域的位置
            view.getLocationInWindow(location);
            // 曝光个数
            int count = 5;
            // 自己曝光
            if ((location[1] < screenHeight) && (location[1] > 0)) {

                List<PrdRecommendDetailEntity> showPrdList = new ArrayList<>();
                int i = expDownFlag;
                // Walks backward over at most five items, stopping at index 0. For example,
                // expDownFlag 9 reports items 9 to 5, then leaves expDownFlag 4 and expUpFlag 5.
                while(i > (expDownFlag - count) && i >= 0){
                    PrdRecommendDetailEntity prdDetail = prdList.get(i);
                    showPrdList.add(prdDetail);
                    i--;
                }
                initHiAnalytics(showPrdList);
                // 修正两个tag 值
                expDownFlag = expDownFlag - count;
                expUpFlag = expDownFlag + 1;
            }
        }
    }

    /**
     * 向上滑动曝光（上方已经进入屏幕的商品个数 对应商品列表）
     */
    private void exposureUp() {
        if(prdList == null){
            return;
        }
        // expUpFlag equals expDownFlag + 1 right after an exposureDown. If that item has already
        // scrolled above the window, the index skips ahead by 5 so the same batch is not reported
        // twice.
        if(expUpFlag == expDownFlag + 1){
            // 防止再发生一次曝光
            int[] location = new int[2];
            View view = recyclerView.getChildAt(expUpFlag);
            if(view != null){
                // 拿到商品区域的位置
                view.getLocationInWindow(location);
                if(location[1] < 0){
                    expUpFlag = expUpFlag + 5;
                }
            }
        }
        View view = recyclerView.getChildAt(expUpFlag);
        if(view != null){
            int[] location = new int[2];
            // 拿到商品区域的位置
            view.getLocationInWindow(location);
            // 曝光个数
            int count = 5;
            // 小于屏幕高度 && view.getLocationInWindow大于0
            if ((location[1] < screenHeight) && (location[1] > 0)) {
                List<PrdRecommendDetailEntity> showPrdList = new ArrayList<>();
                // 自己曝光
                int i = expUpFlag;
                // Reports up to five items from expUpFlag onward, capped by the list size. From
                // the initial 0 it reports items 0 to 4, then sets expDownFlag -1 and expUpFlag 5.
                while(i < (expUpFlag + count) && i < prdList.size()){
                    PrdRecommendDetailEntity prdDetail = prdList.get(i);
                    showPrdList.add(prdDetail);
                    i++;
                }
                initHiAnalytics(showPrdList);
                // 修正两个tag 值
                expDownFlag = expUpFlag - 1;
                expUpFlag = expUpFlag + count;
            }
        }
    }

    private boolean hasNextPage(){
        // Another page is assumed only while the list size is an exact multiple of PAGE_SIZE: 40
        // items means true, 37 means the last page came back short.
        if(CommonUtils2.isEmpty(prdList) || (prdList.size()%PAGE_SIZE) != 0){
            return false;
        }
        return true;
    }

    /**
     * 上报所选商品列表的曝光
     */
    private void initHiAnalytics(List<PrdRecommendDetailEntity> listDate) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> prodIds = new ArrayList<String>();
        for (int i = 0; i < listDate.size(); i++) {
            skus.add(listDate.get(i).getSkuCode());
            prodIds.add(listDate.get(i).getProductId());
        }
        // SKU codes and product ids are sent as JSON arrays in matching order. The last
        // constructor argument is 1 here, while item clicks pass 2.
        String codes  = new Gson().toJson(skus);
        Logger2.logger.e(TAG,"  codes  " + codes);
        HiAnalyticsUserCenter analyticsUserCenter = new HiAnalyticsUserCenter(codes, new Gson().toJson(prodIds), ruleId, sid, 1);
        HiAnalyticsControl.onEvent(mContext,"100142801",analyticsUserCenter);
    }


    /**
     * 加载下一页
     */
    private void loadMore() {
        // pageNum is raised before the request; if that page fails, onFail lowers it again so the
        // next scroll trigger retries the same page.
        if (pageNum >= MAX_PAGE_NUM){
            return;
        }
        pageNum++;
        // 加载新一页商品列表
        Logger2.logger.i(TAG, "load more page = " + pageNum);
        getRecommendData(pageNum);
    }

    private void setVisibility(int visibility) {
        // Safe to call before initView, since a null contentLayout is skipped. The visibility is
        // set only when it actually changes.
        if (contentLayout != null && visibility != contentLayout.getVisibility())
            contentLayout.setVisibility(visibility);
    }

    /**
     * 是否显示回顶部按钮
     * 
     * @param scrollY 滚动事件
     */
    private void showBackTopView(ScrollEvent scrollY) {
        if (toTopView != null && scrollY != null) {
            // The threshold is twice the screen height: on a 2000 px screen the button appears
            // from scrollY 4000.
            if (scrollY.getScrollY() >= CommonUtils2.getScreenHeight(mContext) * 2) {
                if (toTopView.getVisibility() == View.VISIBLE) {
                    return;
                }
                toTopView.setVisibility(View.VISIBLE);
            } else {
                if (toTopView.getVisibility() == View.GONE) {
                    return;
                }
                toTopView.setVisibility(View.GONE);
            }
        }
    }

    public void configChange() {
        // screenHeight is read again here because the exposure checks and load trigger compare
        // against it after rotation or resize.
        screenHeight = CommonUtils2.getScreenHeight(mContext);
        if(BaseUtils.isPadDevice(mContext)) {
            layoutRecommend.setPadding(UIUtils.dpToPx(mContext, 16), 0,
                    UIUtils.dpToPx(mContext, 16), 0);
        }else{
            layoutRecommend.setPadding(UIUtils.dpToPx(mContext, 12), 0,
                    UIUtils.dpToPx(mContext, 12), 0);
        }
        // Applied on top of the 16 or 12 dp base padding just set, so each side ends up 8 dp wider
        // than the base.
        if(JallevioFrameworkApplication.getInstance().getAppId() == 2){
           layoutRecommend.setPadding(layoutRecommend.getPaddingLeft()+UIUtils.dpToPx(mContext, 8),
                   layoutRecommend.getPaddingTop(),layoutRecommend.getPaddingRight()+UIUtils.dpToPx(mContext, 8),
                   layoutRecommend.getPaddingBottom());
        }
    }


    /**
     * 获取推荐商品数据
     * 
     * @param page 商品页码
     */
    public void getRecommendData(final int page) {
        // Page 1 clears sid and expUpFlag so a fresh list starts its request and exposure tracking
        // from scratch; expDownFlag is not reset here.
        pageNum = page;
        if(1 == page) {
            sid = "";
            expUpFlag = 0;
        }
        // When the stored switch is absent, false is passed.
        boolean isAPMReco = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getBoolean2("APM_RECOMEND_SWITCH", false);
        getmManager().getRecommendPrdList(page, PAGE_SIZE, sid,isAPMReco, new RequestCallback() {
            public void handleResponse(PrdRecommendResponse prdReList) {
                if (prdReList != null && prdReList.isSuccess()) {
                    MineRecommendEvent.this.dealData(prdReList);
                } else {
                    Logger2.logger.i(TAG, "null or is not Success");
                    if (page == 1) {
                        MineRecommendEvent.this.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFail(int errorCode, String errorMsg) {
                Logger2.logger.i(TAG, "getRecommendData error");
                // A failed page 1 hides the section; a failed later page undoes the increment made
                // by loadMore.
                if (page == 1) {
                    MineRecommendEvent.this.setVisibility(View.GONE);
                } else {
                    pageNum--;
                }
            }
            @Override
            public void onSuccess(Object prdReList) {
                handleResponse((PrdRecommendResponse) prdReList);
            }
        });

    }

    public void refreshViewSize() {
    }

    /**
     * Falls back to the shared UserCenterManager instance when none was passed in.
     */
    public UserCenterManager getmManager() {
        if (mManager == null) {
            mManager = UserCenterManager.getInstance(mContext);
        }
        return mManager;
    }

    protected void initView(View view) {
        contentLayout = view.findViewById(R.id.content_layout);
        layoutRecommend = view.findViewById(R.id.layout_recommend);
        recyclerView = view.findViewById(R.id.rv_recommend);
        // On non-pad devices this keeps the layout's own padding; configChange later applies 12
        // dp.
        if(BaseUtils.isPadDevice(mContext)){
            layoutRecommend.setPadding(UIUtils.dpToPx(mContext, 16), 0,
                    UIUtils.dpToPx(mContext, 16), 0);
        }
        // 推荐左右边距各增加8dp
        if(JallevioFrameworkApplication.getInstance().getAppId() == 2){
           layoutRecommend.setPadding(layoutRecommend.getPaddingLeft()+UIUtils.dpToPx(mContext, 8),
                   layoutRecommend.getPaddingTop(),layoutRecommend.getPaddingRight()+UIUtils.dpToPx(mContext, 8),
                   layoutRecommend.getPaddingBottom());
        }

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollEvent event) {
        // Events with any other tag belong to other scroll views and are ignored.
        if (event == null || event.getTag() != 8)
            return;
        showBackTopView(event);
        synchronized (lock) {
            dealExposure(event);
            // Exposure runs on every event, but loading more is checked only while hasNextPage
            // holds.
            if(!hasNextPage()){
                return;
            }
            int scrollY = event.getScrollY();
            float yDistance = contentLayout.getY();
            // currentScreenTop converts the outer scroll offset into a position relative to the
            // top of the content section.
            int currentScreenTop = scrollY - (int) yDistance;

            // 当前页第10个商品出现在屏幕时触发加载更多
            View child = recyclerView.getChildAt((pageNum-1) * PAGE_SIZE + 9);
            if (child == null)
                return;

            // The next page loads once the child's y is at or above the bottom of the visible
            // area. For example, y 1500 with currentScreenTop 0 and screenHeight 2000 gives -500,
            // so loadMore runs.
            float y = child.getY() - (currentScreenTop + screenHeight);
            if (y <= 0) {
                loadMore();
            }

        }
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets the owner reset exposure tracking from outside, such as when the list is shown again.
     */
    public void setExpUpFlag(int exposureFlag) {
        this.expUpFlag = exposureFlag;
    }
}
