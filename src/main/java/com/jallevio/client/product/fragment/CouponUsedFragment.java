/*
 * Shows a paged list of coupons of type "2" fetched through CouponListManager, switching between
 * loading, list, no-data and error views. initViews binds the views and adds a footer row, and
 * loadCoupons then asks for page 1. couponCallback appends results to couponList, which the
 * adapter shares, or sends an error code to the handler through showLoadError. An idle scroll that
 * leaves the footer as the last visible row asks for the next page. The fields pageIndex,
 * isLoading and noMoreData carry the paging state between the request, the reply and the scroll
 * listener.
 */
package com.jallevio.client.product.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.CouponInfoResp;
import com.jallevio.client.product.entities.CouponListInfoResp;
import com.jallevio.client.product.manager.CouponListManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.CouponAdapter;
import unnamed.Logger2;
import unnamed.RequestCallback;

/**
 * 优惠券已使用
 *
 */
public class CouponUsedFragment extends AbstractFragment {
    private LoadFootView footView;
    private CouponAdapter adapter;
    private ListView notUsedList;

    private LinearLayout alertLayout;
    private TextView networkErrorText;
    private RelativeLayout serverErrorLayout;
    private RelativeLayout loadingLayout;
    private TextView refreshText;
    private LinearLayout noDataLayout;

    /**
     * Filled once by onScroll with the first positive last-visible position and not changed
     * afterwards.
     */
    private int scrollPosition = 0;
    /**
     * Set only by a later page: true when it came back empty, false otherwise. A short first page
     * leaves it false. While it is true, no further page is requested and the footer is shown on
     * idle scrolls.
     */
    private boolean noMoreData = false;

    /**
     * 1-based page of the latest request. loadCoupons resets it to 1, and each scroll to the
     * footer that starts a request raises it by one.
     */
    private int pageIndex = 1;
    /**
     * Raised before every request and lowered in both callback methods. While it is set, reaching
     * the footer starts no new request.
     */
    private boolean isLoading = false;
    /**
     * A string because the request takes string arguments. It is parsed to 20 only to test whether
     * the first page was short.
     */
    private String pageSize = "20";
    /**
     * Sent with each request and given to the adapter.
     */
    private String couponType = "2";
    /**
     * The same list object the adapter reads. It is filled in place, and its size gives the
     * footer's row position.
     */
    private List<CouponListInfoResp> couponList = new ArrayList<CouponListInfoResp>();

    /**
     * isLoading is cleared before the response is handled, whatever the outcome.
     */
    private RequestCallback<CouponInfoResp> couponCallback = new RequestCallback<CouponInfoResp>() {
        @Override
        public void onSuccess(CouponInfoResp couponRespn) {
            isLoading = false;
            handleCouponInfo(couponRespn);
        }

        @Override
        public void onFail(int errorCode, String msg) {
            isLoading = false;
            showLoadError();
        }

        public void handleCouponInfo(CouponInfoResp couponInfo) {
            // A null first page goes to the no-data view; a null later page is ignored. The
            // footer is left as it was.
            if (couponInfo.getCouponList() == null) {
                if (pageIndex == 1) {
                    CommonUtils2.sendMessageDelayed(handler, 3, 0);
                }
                return;
            }
            // A non-null list means the request finished, so the loading and alert views are
            // hidden before the page is placed.
            loadingLayout.setVisibility(View.GONE);
            alertLayout.setVisibility(View.GONE);
            if (pageIndex == 1) {
                if (CommonUtils2.isEmpty(couponInfo.getCouponList())) {
                    CommonUtils2.sendMessageDelayed(handler, 3, 0);
                    // An empty first page also hides the footer, since there are no items for it
                    // to follow.
                    updateFootView(false);
                } else {
                    // Any coupons already held are cleared before the first page is added, for
                    // example after a retry from the alert view.
                    if (!CommonUtils2.isListEmpty(couponList)) {
                        couponList.clear();
                    }
                    couponList.addAll(couponInfo.getCouponList());
                    notUsedList.setVisibility(View.VISIBLE);
                    adapter.setData(couponList);
                    adapter.notifyDataSetChanged();
                    // A first page of 7 items (7 < 20) shows the end footer but leaves noMoreData
                    // false. Reaching the footer can still request page 2, and an empty reply then
                    // sets noMoreData.
                    if (couponList.size() < Integer.parseInt(pageSize)) {
                        updateFootView(true);
                    }
                }
            } else {
                // Appends without setData; the adapter already reads couponList.
                couponList.addAll(couponInfo.getCouponList());
                adapter.notifyDataSetChanged();
                // Paging ends only on an empty later page. A partial page such as 5 items keeps it
                // open for one more request.
                if (couponInfo.getCouponList().size() == 0) {
                    noMoreData = true;
                } else {
                    noMoreData = false;
                }
            }
        }
    };

    /**
     * View state by message code: 1 shows the network error text, 2 the server error layout and
     * refresh text, and 3 the no-data layout. The list is hidden in all three cases, and other
     * codes do nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    loadingLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    alertLayout.setVisibility(View.VISIBLE);
                    networkErrorText.setVisibility(View.VISIBLE);
                    serverErrorLayout.setVisibility(View.GONE);
                    refreshText.setVisibility(View.GONE);
                    notUsedList.setVisibility(View.GONE);
                    break;
                case 2:
                    loadingLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    alertLayout.setVisibility(View.VISIBLE);
                    notUsedList.setVisibility(View.GONE);
                    serverErrorLayout.setVisibility(View.VISIBLE);
                    refreshText.setVisibility(View.VISIBLE);
                    networkErrorText.setVisibility(View.GONE);
                    break;
                case 3:
                    loadingLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    alertLayout.setVisibility(View.GONE);
                    notUsedList.setVisibility(View.GONE);
                    networkErrorText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            int position = 0;
            switch (scrollState) {
                // Paging is checked only once scrolling has stopped.
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    position = notUsedList.getLastVisiblePosition();
                    // The footer follows the last item, so its position equals couponList.size().
                    // With 40 coupons loaded, a last visible position of 40 requests page 3.
                    if ((couponList.size()) == position && !noMoreData && !isLoading) {
                        pageIndex += 1;
                        isLoading = true;
                        CouponListManager.getInstance().getCouponlist(couponType, pageIndex + "", pageSize, couponCallback);
                        Logger2.logger.error("CouponUsedFragment", "滚动到底部" + pageIndex);
                    }
                    // Also runs when no request was made, so the end footer appears on the idle
                    // scroll after an empty page arrives.
                    if (noMoreData) {
                        updateFootView(noMoreData);
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    Logger2.logger.info("CouponUsedFragment", "onScrollStateChanged:scrollState=SCROLL_STATE_TOUCH_SCROLL--" + scrollState);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    Logger2.logger.info("CouponUsedFragment", "onScrollStateChanged:scrollState=SCROLL_STATE_FLING--" + scrollState);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int position = notUsedList.getLastVisiblePosition();
            if (scrollPosition == 0 && position > 0) {
                scrollPosition = position;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before loadCoupons, which sets view visibility straight away.
        View view = inflater.inflate(R.layout.coupon_used_fragment, container, false);
        initViews(view);
        loadCoupons();
        return view;
    }

    /**
     * Also the retry action for the alert view. couponList keeps its old items until a non-empty
     * first page clears and replaces them.
     */
    private void loadCoupons() {
        loadingLayout.setVisibility(View.VISIBLE);
        alertLayout.setVisibility(View.GONE);
        pageIndex = 1;
        noMoreData = false;
        isLoading = true;
        CouponListManager.getInstance().getCouponlist(couponType, pageIndex + "", pageSize, couponCallback);
    }

    private void initViews(View view) {
        notUsedList = view.findViewById(R.id.notused_list);
        noDataLayout = view.findViewById(R.id.coupon_notused_nodata);

        alertLayout = view.findViewById(R.id.alert_layout);
        networkErrorText = view.findViewById(R.id.honor_channel_network_error);
        serverErrorLayout = view.findViewById(R.id.honor_channel_server_error);
        loadingLayout = view.findViewById(R.id.coupon_loading);

        footView = new LoadFootView(getActivity());
        // Added before setAdapter below, so the footer row follows the items from the start.
        notUsedList.addFooterView(footView);
        refreshText = view.findViewById(R.id.refresh);

        // Starts with the footer hidden; paging may show it later.
        updateFootView(false);
        footView.setVisibility(View.GONE);

        notUsedList.setOnScrollListener(scrollListener);

        // Built on couponList, so appended pages show after notifyDataSetChanged.
        adapter = new CouponAdapter(getActivity(), couponList, couponType);
        notUsedList.setAdapter(adapter);

        // Any tap on the error area retries from page 1.
        alertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCoupons();
            }
        });
    }
    /**
     * reset runs before every change, so the footer starts from its initial state. True shows it
     * with state 103; false hides it and disables the footer divider. Nothing happens while
     * footView is still null.
     */
    private void updateFootView(boolean isNoData) {
        Logger2.logger.info("CouponUsedFragment", "handleFootView:isShow=" + isNoData);
        if (null != footView) {
            footView.reset();// 底部刷新初始化
            if (isNoData) {
                footView.setVisibility(View.VISIBLE);// 设置为可看
                footView.setState(103);
            } else {
                footView.setVisibility(View.GONE);// 设置为不可看
                notUsedList.setFooterDividersEnabled(false);
            }
        }
    }

    /**
     * Network available selects code 2 (server error); otherwise code 1 (network error). A failed
     * later page also replaces the list with the error view.
     */
    private void showLoadError() {
        if (CommonUtils2.isNetworkAvailable(getActivity())) {
            CommonUtils2.sendMessageDelayed(handler, 2, 0);
        } else {
            CommonUtils2.sendMessageDelayed(handler, 1, 0);
        }
    }

}
