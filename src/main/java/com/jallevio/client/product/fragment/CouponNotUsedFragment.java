/*
 * Shows the user's unused coupons as a paged list, with a code box above it for redeeming new
 * coupons. onCreateView wires the views through initViews, then loadFirstPage asks
 * CouponListManager for page 1. couponCallback adds each page to couponList, which the adapter
 * shares, and a failed request goes through showStateView to the handler, which switches between
 * the list, loading, empty and error layouts. Scrolling to the end while idle requests the next
 * page. A successful code exchange posts a RefreshCouponEvent, tells exchangeListener, and reloads
 * page 1. Touches on the host activity reach a GestureDetector here, which hides the keyboard on a
 * confirmed single tap.
 */
package com.jallevio.client.product.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.ExchangeCouponResp;
import com.huawei.jallevio.data.manager.CouponProductsManager;
import com.jallevio.client.framework.entity.RefreshCouponEvent;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.CouponInfoResp;
import com.jallevio.client.product.entities.CouponListInfoResp;
import com.jallevio.client.product.manager.CouponListManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.RequestCallback;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.MessageCallback;
import unnamed.ExchangeCallback;
import unnamed.CouponAdapter;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.CommonUtils;

@SuppressLint("ValidFragment")
public class CouponNotUsedFragment extends AbstractFragment {
    private ListView notUsedList;

    private LinearLayout noDataLayout;

    private RelativeLayout loadingLayout;

    private LinearLayout alertLayout;

    private CouponAdapter adapter;

    private GestureDetector gestureDetector;

    /**
     * Takes the first non-zero last-visible position that onScroll sees and then stays fixed.
     */
    private int lastVisiblePosition = 0;

    private LoadFootView footView;

    /**
     * Set when a later page comes back empty or the first page is short; the next idle scroll
     * reads it to show the footer.
     */
    private boolean noMoreData = false;

    private MessageCallback listener;

    private TextView networkErrorText;

    private RelativeLayout serverErrorLayout;

    /**
     * Kept in step with the edit box by textWatcher; the exchange click reads this field, not the
     * view.
     */
    private String exchangeCode = "";

    private TextView exchangeText;

    private EditText exchangeEdit;

    private ExchangeCallback exchangeListener;

    private TextView refreshText;

    /**
     * Kept as a field so the same instance can later be removed from the activity, both in
     * initViews and in onDestroy.
     */
    private CouponListActivty.TouchListener activityTouchListener;


    /**
     * The same list object goes to the adapter, so adding to or clearing it followed by
     * notifyDataSetChanged updates the rows without a new adapter.
     */
    private List<CouponListInfoResp> couponList = new ArrayList<CouponListInfoResp>();

    // 默认失去焦点
    private boolean editFocused = false;

    /**
     * Passes a row's tag to listener only when the tag is a non-empty String; other tags and a
     * null listener are ignored.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            String condition = null;
            if (v.getTag() instanceof String) {
                condition = (String) v.getTag();
            }

            if (listener != null && !CommonUtils2.isEmpty(condition)) {
                listener.onMessage(condition);
            }
        }
    };

    /**
     * One-based page index, sent to the server as a string; it is incremented just before each
     * next-page request.
     */
    private int pageNum = 1;
    /**
     * Set just before each list request and cleared in both callbacks, so an idle scroll cannot
     * start a second request while one is still running.
     */
    private boolean isLoading = false;

    /**
     * Sent as a string and also parsed to an int, to judge whether the first page was a full one.
     */
    private String pageSize = "20";

    /**
     * Passed both to the list request and to the adapter.
     */
    private String couponType = "1";

    /**
     * 触摸屏幕
     */
    private GestureHandler gestureHandler = new GestureHandler();

    /**
     * Of the listener methods, only onSingleTapConfirmed does anything; the others return false so
     * the events are not consumed.
     */
    public class GestureHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

        public boolean onDown(MotionEvent e) {
            return false;
        }

        public void onShowPress(MotionEvent e) {
        }

        public boolean onSingleTapUp(MotionEvent ev) {
            return false;
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        public void onLongPress(MotionEvent e) {
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        /**
         * Returning true marks the tap as handled; the keyboard stays open while the code box is
         * in use.
         */
        public boolean onSingleTapConfirmed(MotionEvent ev) {

            if (!editFocused) {
                CommonUtils.hideSoftKeyboard(getActivity());
            }
            return true;
        }

        public boolean onDoubleTap(MotionEvent ev) {
            return false;
        }

        public boolean onDoubleTapEvent(MotionEvent ev) {
            return false;
        }
    }

    private RequestCallback<CouponInfoResp> couponCallback = new RequestCallback<CouponInfoResp>() {

        @Override
        public void onSuccess(CouponInfoResp couponInfoResp) {
            isLoading = false;
            // A null list on the first page is shown as the empty state; a null later page is
            // ignored.
            if (couponInfoResp.getCouponList() == null) {
                if (pageNum == 1) {
                    CommonUtils2.sendMessage(handler, 3, 0);
                }
                return;
            }

            loadingLayout.setVisibility(View.GONE);
            alertLayout.setVisibility(View.GONE);
            // Page 1 either shows the empty state or fills the list; later pages only add rows.
            if (pageNum == 1) {
                if (CommonUtils2.isEmpty(couponInfoResp.getCouponList())) {
                    CommonUtils2.sendMessage(handler, 3, 0);
                    updateFootView(false);
                } else {
                    // 刷新优惠券列表
                    if (couponInfoResp.isExchange() && !CommonUtils2.isListEmpty(couponList)) {
                        couponList.clear();
                    }
                    couponList.addAll(couponInfoResp.getCouponList());
                    noDataLayout.setVisibility(View.GONE);
                    notUsedList.setVisibility(View.VISIBLE);
                    adapter.setData(couponList);
                    adapter.notifyDataSetChanged();
                    // Example: page 1 returns 12 coupons, 12 < 20, so paging stops and the footer
                    // shows at once; with exactly 20, paging stays on.
                    if (couponList.size() < Integer.parseInt(pageSize)) {
                        noMoreData = true;
                        updateFootView(true);
                    }
                }
            } else {
                // A later page is added even when it holds nothing; an empty page only sets
                // noMoreData.
                couponList.addAll(couponInfoResp.getCouponList());
                adapter.notifyDataSetChanged();
                if (couponInfoResp.getCouponList().size() == 0) {
                    noMoreData = true;
                } else {
                    noMoreData = false;
                }
            }
        }

        @Override
        public void onFail(int errorCode, String msg) {
            // Any page that fails, including a later one, replaces the list with an error layout
            // via showStateView.
            isLoading = false;
            showStateView();
        }
    };

    /**
     * Message codes: 1 shows the network error text, 2 shows the server error layout with the
     * refresh text, and 3 shows the empty layout. Each code hides the list and the loading view.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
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

    /**
     * The platform recreates fragments through the no-arg constructor, which leaves both callbacks
     * null; every use of them checks for null.
     */
    public CouponNotUsedFragment(MessageCallback listener, ExchangeCallback exchangeListener) {
        this.listener = listener;
        this.exchangeListener = exchangeListener;
    }

    public CouponNotUsedFragment() {

    }

    /**
     * The code must be non-empty and 16 to 32 characters long, both ends included. Example: 15
     * characters gives the length toast, 16 sends the request. An empty code is only logged.
     */
    private View.OnClickListener exchangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            editFocused = false;
            if (!CommonUtils2.isEmpty(exchangeCode)) {
                if (exchangeCode.length() >= 16
                        && exchangeCode.length() <= 32) {
                    CouponProductsManager.getInstance(getContext()).exchangeCoupon(new RequestCallback() {

                        @Override
                        public void onSuccess(Object exchangeCoponResp) {
                            // A result of any other type is dropped without feedback.
                            if (exchangeCoponResp != null && exchangeCoponResp instanceof ExchangeCouponResp) {
                                handleExchangeResult((ExchangeCouponResp) exchangeCoponResp);
                            }
                        }

                        @Override
                        public void onFail(int ret, String errorMsg) {
                            Logger2.LOG.e("CouponNotUsedFragment", "onFail:code=" + ret + "--msg=" + errorMsg);
                            // Every failure code and message gives the same timeout toast; the
                            // details go only to the log.
                            ToastUtils.getInstance().showToast(getContext(), R.string.coupon_exchange_time_out);
                        }
                    }, exchangeCode);
                } else {
                    ToastUtils.getInstance().showToast(getContext(), R.string.coupon_code_length_error);
                }
            } else {
                Logger2.LOG.e("CouponNotUsedFragment", "exchangeClickListener:couponExchangeCode is empty");
            }
        }
    };

    /**
     * Keeps the exchange button dimmed at 0.3 alpha while the box is empty and fully opaque once
     * it has text, and copies the text into exchangeCode.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.length() > 0) {
                if (exchangeText == null) {
                    return;
                }
                exchangeText.setAlpha(1.0f);
            } else {
                if (exchangeText == null) {
                    return;
                }
                exchangeText.setAlpha(0.3f);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (exchangeEdit != null) {
                exchangeCode = exchangeEdit.getText().toString();
            }
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // 滚动状态改变时调用
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            CommonUtils.hideSoftKeyboard(getActivity());
            switch (scrollState) {
                // 静止时
                case SCROLL_STATE_IDLE:
                    int lastPosition = notUsedList.getLastVisiblePosition();
                    // The list footer sits at position couponList.size(), so this holds when the
                    // footer row is the last one visible. Example: 20 coupons at 0 to 19, footer
                    // at 20.
                    if (couponList.size() == lastPosition && !noMoreData && !isLoading) {
                        pageNum++;
                        isLoading = true;
                        CouponListManager.getInstance().getCouponlist(couponType, pageNum + "", pageSize,
                                couponCallback);
                        Logger2.LOG.e("CouponNotUsedFragment", "滚动到底部" + pageNum);
                    }
                    // Shows the footer here because a later page that comes back empty sets
                    // noMoreData without updating the footer itself.
                    if (noMoreData) {
                        updateFootView(noMoreData);
                    }
                    break;
                // 滚动时
                case SCROLL_STATE_TOUCH_SCROLL:
                    Logger2.LOG.info("CouponNotUsedFragment", "onScrollStateChanged:scrollState=SCROLL_STATE_TOUCH_SCROLL--"
                            + scrollState);
                    break;
                // 飞速滚动
                case SCROLL_STATE_FLING:
                    Logger2.LOG.info("CouponNotUsedFragment", "onScrollStateChanged:scrollState=SCROLL_STATE_FLING--"
                            + scrollState);
                    break;
                default:
                    break;
            }
        }

        // 滚动时调用
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Reads the position from notUsedList rather than the view parameter; the two refer to
            // the same list here.
            int lastItem = notUsedList.getLastVisiblePosition();
            if (lastVisiblePosition == 0 && lastItem > 0) {
                lastVisiblePosition = lastItem;
            }
        }
    };

    /**
     * Also used as the retry action for the error layout, so it resets the paging state and
     * empties the list before asking again for page 1.
     */
    private void loadFirstPage() {
        loadingLayout.setVisibility(View.VISIBLE);
        alertLayout.setVisibility(View.GONE);
        pageNum = 1;
        noMoreData = false;
        couponList.clear();
        adapter.notifyDataSetChanged();
        // Set before the request so that a scroll during the reload cannot start a second-page
        // load.
        isLoading = true;
        CouponListManager.getInstance().getCouponlist(couponType, pageNum + "", pageSize, couponCallback);
    }

    /**
     * Must run before loadFirstPage, because couponCallback and the handler use the views and
     * adapter set up here.
     */
    private void initViews(View view) {
        gestureDetector = new GestureDetector(getActivity(), gestureHandler);
        gestureDetector.setIsLongpressEnabled(true);
        gestureDetector.setOnDoubleTapListener(gestureHandler);

        notUsedList = view.findViewById(R.id.notused_list);
        noDataLayout = view.findViewById(R.id.coupon_notused_nodata);
        exchangeText = view.findViewById(R.id.txt_exchange);
        exchangeEdit = view.findViewById(R.id.edt_exchange);
        alertLayout = view.findViewById(R.id.alert_layout);
        networkErrorText = view.findViewById(R.id.honor_channel_network_error);
        serverErrorLayout = view.findViewById(R.id.honor_channel_server_error);
        loadingLayout = view.findViewById(R.id.coupon_loading);
        refreshText = view.findViewById(R.id.refresh);

        notUsedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editFocused = false;
            }
        });

        exchangeText.setOnClickListener(exchangeClickListener);
        exchangeText.setAlpha(0.3f);
        exchangeEdit.addTextChangedListener(textWatcher);
        exchangeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // 如果有焦点则设置true,没焦点则设置为false
                InputMethodManager imm = null;
                if (!hasFocus) {
                    if (getContext().getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
                        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    editFocused = false;
                } else {
                    editFocused = true;
                }
            }
        });

        exchangeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editFocused = true;
            }
        });

        // onCreateView can run again on the same fragment, so the previous listener is removed
        // first; otherwise the activity would hold two and send each touch to both.
        if (activityTouchListener != null && getActivity() instanceof CouponListActivty) {
            ((CouponListActivty) getActivity()).removeTouchListener(activityTouchListener);
        }
        activityTouchListener = new CouponListActivty.TouchListener() {
            @Override
            public boolean handleTouch(MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };

        if (getActivity() instanceof CouponListActivty) {
            ((CouponListActivty) getActivity()).addTouchListener(activityTouchListener);
        }

        // The hint shows the same 16 and 32 limits that exchangeClickListener checks.
        String format = String.format(getString(R.string.coupon_exchange_edit_hint), 16,
                32);
        exchangeEdit.setHint(format);


        // The footer is added before setAdapter, which older platform versions require, and starts
        // hidden until paging ends.
        footView = new LoadFootView(getActivity());
        notUsedList.addFooterView(footView);

        updateFootView(false);
        footView.setVisibility(View.GONE);
        notUsedList.setOnScrollListener(scrollListener);

        adapter = new CouponAdapter(getActivity(), couponList, couponType);
        adapter.setTagClickListener(tagClickListener);
        notUsedList.setAdapter(adapter);
        // Tapping either error layout retries from page 1.
        alertLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadFirstPage();
            }
        });
    }

    /**
     * 处理兑换之后的结果
     */
    private void handleExchangeResult(ExchangeCouponResp exchangeCoponResp) {
        Logger2.LOG.info("CouponNotUsedFragment", "handleExchangeCoupon:");
        if (exchangeCoponResp == null) {
            return;
        }
        // Success is the exact string "true". A successful result with an empty coupon list does
        // nothing: no event, callback or reload.
        if (!CommonUtils2.isEmpty(exchangeCoponResp.getSuccess()) && exchangeCoponResp.getSuccess().equals("true")) {

            if (!CommonUtils2.isListEmpty(exchangeCoponResp.getListExchangeCoupon())) {
                EventBus.getDefault().post(new RefreshCouponEvent());
                if (exchangeListener != null) {
                    exchangeListener.onSuccess(exchangeCoponResp.getListExchangeCoupon());
                }
                // 刷新数据
                pageNum = 1;
                noMoreData = false;
                isLoading = true;
                // Passes true as an extra argument. When the response reports isExchange, the
                // page-1 branch of couponCallback clears the old rows before adding the new ones.
                CouponListManager.getInstance().getCouponlist(couponType, "1", pageSize, couponCallback, true);
            }
        } else {
            // Empty or missing fields are passed on as "", so exchangeListener always gets three
            // non-null strings.
            String code = CommonUtils2.isEmpty(exchangeCoponResp.getCode()) ? "" : exchangeCoponResp.getCode();
            String msg = CommonUtils2.isEmpty(exchangeCoponResp.getMsg()) ? "" : exchangeCoponResp.getMsg();
            String errorTip = CommonUtils2.isEmpty(exchangeCoponResp.getErrorTip()) ? "" : exchangeCoponResp.getErrorTip();
            if (exchangeListener != null) {
                exchangeListener.onFailure(code, msg, errorTip);
            }
        }
    }

    /**
     * Resets the footer before each change. Showing it sets state 103; hiding it also turns off
     * the footer divider.
     */
    private void updateFootView(boolean isShow) {
        Logger2.LOG.info("CouponNotUsedFragment", "handleFootView:isShow=" + isShow);
        if (footView != null) {
            footView.reset();
            if (isShow) {
                footView.setVisibility(View.VISIBLE);
                footView.setState(103);
            } else {
                footView.setVisibility(View.GONE);
                notUsedList.setFooterDividersEnabled(false);
            }
        }
    }


    /**
     * Does nothing once the fragment has no activity. Otherwise it uses network availability to
     * choose between the server error (2) and the network error (1).
     */
    private void showStateView() {
        if (getActivity() != null) {
            int state;
            if (CommonUtils2.isNetworkAvailable(getActivity())) {
                state = 2;
            } else {
                state = 1;
            }
            CommonUtils2.sendMessage(handler, state, 0);
        }
    }


    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Inflates a new layout and starts a fresh page-1 load each time the view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_notused_fragment, container, false);
        initViews(view);
        loadFirstPage();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removes the touch listener, so the activity stops sending touches to this
        // fragment's gesture detector.
        CouponProductsManager.getInstance(getContext()).release();
        if (getActivity() instanceof CouponListActivty) {
            ((CouponListActivty) getActivity()).removeTouchListener(activityTouchListener);
        }
    }
}
