/*
 * Shows the signed-in user's reservation records as a paged list with a load-more footer and a
 * back-to-top button. onCreate builds the views and calls isLogInState, which shows the offline
 * error page, requests page 1, or opens login with code 87; login success and login error events
 * carrying that code either resume loading or return to the home screen. getData asks
 * UserCenterManager for page pageNo with PAGESIZE rows, and this activity receives the reply as
 * the RequestCallback, appending rows to myListData, the same list the adapter reads. Row clicks
 * reach onClick with the row position stored in the clicked view's tag.
 */
package com.jallevio.client.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.QueryReservationListBean;
import com.huawei.jallevio.data.bean.ReservationRecordBean;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.ItemRecord;
import com.jallevio.client.common.entities.AlarmEntity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.manager.UserCenterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AlarmDialogCallback;
import unnamed.AlarmDialogUtils;
import unnamed.UrlConstants;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.AccountUtils;
import unnamed.CommonUtils2;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.ErrorPageHelper;
import unnamed.Logger2;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 我的预约
 */
@Route(path = "/mine/reservation")
public class MyReservationActivity extends BaseActivity implements View.OnClickListener,
        RequestCallback<QueryReservationListBean> {
    /**
     * Prefix for every log line written by this activity.
     */
    private static final String TAG = "MyReservationActivity";

    private ListView myListView;
    private MyReservationAdapter adapter;

    /**
     * 存放数据
     */
    private List<ReservationRecordBean> myListData = new ArrayList<>();

    /**
     * Next page to request; it starts at 1 and is set to the server's page number plus one after
     * each successful reply, and pageNo == 1 decides between a full error page and a toast.
     */
    private int pageNo = 1;

    /**
     * 存在更多
     */
    private boolean haveMoer = false;

    /**
     * 加载更多view
     */
    private LoadFootView footerView;

    /**
     * Records the height and top of list items, used to compute the list's scroll distance.
     */
    private SparseArray<ItemRecord> recordSp = new SparseArray<>(0);

    /**
     * 第一条item的position
     */
    private int mFirstItemIndex;

    private ImageButton backTop;

    /**
     * 进度
     */
    private LinearLayout mProgressLayout;

    private RelativeLayout reservationNullView;
    /**
     * 是否处于加载数据的状态
     */
    private boolean isLoadingData;

    /**
     * 已登陆状态
     */
    private boolean isLogIn;
    /**
     * Container that holds the shared ErrorPageHelper as its tag under R.id.home_exception.
     */
    private RelativeLayout myReservation;
    /**
     * Last code passed to dealWithErrorPage: 2 when there is no network, 1 when a request failed,
     * 0 after a successful reply; the refresh event and the retry click branch on it.
     */
    private int responseCode;

    /**
     * 滚动监听
     */
    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        // When scrolling stops with the last position visible (getCount includes the footer), more
        // pages exist and no request is running, this sets footer state 101, jumps to the end and
        // loads the next page; isLoadingData prevents a second request while one is in flight.
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                footerView.setVisibility(View.VISIBLE);
                if (view.getLastVisiblePosition() == view.getCount() - 1 && haveMoer && !isLoadingData) {
                    footerView.setState(101);
                    myListView.setSelection(myListView.getCount());
                    Logger2.logger.info(TAG, "onScroller PULL_UP_REFRESH");
                    getData();
                }
            }
        }

        // Stores the height and top of the first visible child under its adapter position so that
        // getScrollYr can estimate the scroll distance.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            Logger2.logger.info(TAG,
                    " firstVisibleItem  " + firstVisibleItem + "visibleItemCount " + visibleItemCount + "totalItemCount:"
                            + totalItemCount);
            mFirstItemIndex = firstVisibleItem;
            final View firstVisibleItem_temp = view.getChildAt(0);
            if (firstVisibleItem_temp != null) {
                ItemRecord itemRecord = recordSp.get(firstVisibleItem);
                if (itemRecord == null) {
                    itemRecord = new ItemRecord();
                }
                itemRecord.height = firstVisibleItem_temp.getHeight();
                itemRecord.top = firstVisibleItem_temp.getTop();
                recordSp.append(firstVisibleItem, itemRecord);
                int y = getScrollYr();
                // The back-to-top button appears once the estimate passes two screen heights, for
                // example beyond 4000 px on a screen 2000 px high.
                if (y > (CommonUtils2.getScreenHeight(MyReservationActivity.this) * 2)) {
                    backTop.setVisibility(View.VISIBLE);
                } else {
                    backTop.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 获取当前滑动距离
     *
     * @return y
     */
    private int getScrollYr() {
        // Sums the recorded heights of every position above the first visible one, then subtracts
        // that item's top, which is zero or negative once it starts to leave the screen. Example:
        // positions 0 to 2 recorded at 300 px each, with position 3 first at top -50, gives 900 -
        // (-50) = 950. A position never recorded, for instance one skipped by a fast fling, adds
        // nothing, so the result can fall short.
        int height = 0;
        for (int i = 0; i < mFirstItemIndex; i++) {
            ItemRecord itemRecord = recordSp.get(i);
            if (itemRecord != null) {
                height += itemRecord.height;
            }
        }
        ItemRecord itemRecord = recordSp.get(mFirstItemIndex);
        if (itemRecord == null) {
            itemRecord = new ItemRecord();
        }
        return height - itemRecord.top;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservation);
        // Registered before the login check so that a LoginSuccessEntity posted by the login page
        // reaches this activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (!ViewUtils.isDarkMode()) {
            ViewUtils.setActivityLightStatusBar(this, true);
        } else {
            ViewUtils.setActivityLightStatusBar(this, false);
        }
        initActionBar(getString(R.string.my_reservation));
        initViews();
        // The spinner shows at once and is hidden by the error page or by either request callback.
        mProgressLayout.setVisibility(View.VISIBLE);
        isLogInState();
    }

    /**
     * ActionBar初始化
     *
     * @param title 标题
     */
    private void initActionBar(String title) {
        // The click listener passed here already exists, because field initializers run when the
        // activity is constructed, before onCreate.
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setTitle(title);
        mJallevioActionBar.setVisibility(View.VISIBLE);
        int[] btns = new int[]{-1, 0, 8, 8};
        mJallevioActionBar.setButtonVisibility(btns);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(mJallevioActionBarItemClickListener);
    }

    /**
     * titleBar click listener
     */
    private JallevioActionBar.OnJallevioActionBarItemClickListener mJallevioActionBarItemClickListener =
            new JallevioActionBar.OnJallevioActionBarItemClickListener() {
        @Override
        public void onClick(JallevioActionBar.ClickType clickType) {
            if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                onBackPressed();
            }
        }
    };

    /**
     * initview
     */
    private void initViews() {
        ViewUtils.setViewHeightToStatusBar(MyReservationActivity.this, findViewById(R.id.top_view));
        ViewUtils.setActivityStatusBarTranslucent(MyReservationActivity.this, true);
        ViewUtils.setStatusBarColor(MyReservationActivity.this, R.color.jallevio_white);

        reservationNullView = findViewById(R.id.reservation_null_view);

        myReservation = findViewById(R.id.rl_my_reservation);
        mProgressLayout = findViewById(R.id.progress_layout);
        myListView = findViewById(R.id.reservation_list_view);
        footerView = new LoadFootView(this);
        footerView.reset();
        backTop = findViewById(R.id.back_top);

        // The footer is added here, before onSuccess first calls setAdapter.
        myListView.addFooterView(footerView);
        myListView.setOnScrollListener(onScrollListener);

        backTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myListView != null) {
                    myListView.setSelection(0);
                }
            }
        });
    }

    /**
     * 调用此方法判断用户是否处于登录状态
     */
    public void isLogInState() {
        // Connectivity is checked first, so an offline user sees the network error page instead of
        // the login screen.
        if (!CommonUtils2.isNetworkAvailable(this)) {
            dealWithErrorPage(2);
        } else if (LoginUtils.isUserLoggedIn(this)) {
            isLogIn = true;
            getData();
        } else {
            toLogin();
        }
    }

    /**
     * 没有登录，打开登录页面
     */
    private void toLogin() {
        // The code 87 is what the LoginSuccessEntity and LoginError handlers compare against to
        // recognise replies to this request.
        LoginComponentUtils.nativeLoginForResult((Context) this, 87);
    }

    /**
     * 页面交互
     */
    private void getData() {
        /**
         * 参数:页码,pageSize
         */
        if (!CommonUtils2.isNetworkAvailable(MyReservationActivity.this)) {
            // When offline, a failure on the first page replaces the list with the error page,
            // while a failure on a later page only shows a toast and keeps the rows already
            // loaded.
            if (pageNo == 1) {
                dealWithErrorPage(2);
            } else {
                ToastUtils.getInstance().showToast(this, R.string.info_common_outnetwork_pullwarning);
            }
            return;
        }
        // Set before the request is sent and cleared on every return path of onSuccess and onFail,
        // so the scroll listener cannot start a duplicate page request.
        isLoadingData = true;
        if (pageNo == 1) {
            mProgressLayout.setVisibility(View.VISIBLE);
        }
        UserCenterManager.getInstance(this).queryReservationRecord(pageNo, PAGESIZE, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCenterRefreshEvent userCenterRefreshEvent) {
        // Reacts only when the last error was the offline page (code 2): it hides that page and
        // runs the login check again.
        if (responseCode == 2 && myReservation != null) {
            if (myReservation.getTag(R.id.home_exception) instanceof ErrorPageHelper) {
                ErrorPageHelper exceptionHandler = (ErrorPageHelper) myReservation.getTag(R.id.home_exception);
                if (exceptionHandler != null) {
                    exceptionHandler.hide();
                }
            }
            isLogInState();
        }
    }

    /**
     * 处理网络不给力的页面
     *
     * @param resultCode 结果码
     * @return true,false
     */
    private boolean dealWithErrorPage(int resultCode) {
        // Recorded first so that a retry click on the error page can tell "open settings" from
        // "try again".
        responseCode = resultCode;
        ErrorPageHelper mErrorPageHelper = (ErrorPageHelper) myReservation.getTag(R.id.home_exception);
        // One helper is created lazily and kept as the container's tag, so repeated errors reuse
        // the same error page.
        if (mErrorPageHelper == null) {
            mErrorPageHelper = new ErrorPageHelper(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responseErrorClick(v);
                }
            });
            myReservation.setTag(R.id.home_exception, mErrorPageHelper);
        }
        // Codes 1 and 2 hide the list and spinner and return false; any other code hides the error
        // page and shows the list. No caller in this class reads the return value.
        if (2 == resultCode || 1 == resultCode) {
            myListView.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.GONE);
            ViewStub exceptionContainer = myReservation.findViewById(R.id.head_exception_viewstub);
            mErrorPageHelper.show(this, myReservation, exceptionContainer);
            mErrorPageHelper.applyTheme();
            return false;
        }
        mErrorPageHelper.hide();
        myListView.setVisibility(View.VISIBLE);
        return true;
    }

    private void responseErrorClick(View view) {
        // Offline errors send the user to the system settings. Any other error hides the clicked
        // view and either fetches again (when logged in) or repeats the full login check.
        if (responseCode == 2) {
            ViewUtils.openSystemSettings((Context) this);
        } else {
            if (isLogIn) {
                view.setVisibility(View.GONE);
                getData();
            } else {
                view.setVisibility(View.GONE);
                isLogInState();
            }
        }
    }

    /**
     * 页面单击事件
     */
    @Override
    public void onClick(View v) {
        // Ignores clicks that BaseUtils treats as a repeat.
        if (BaseUtils.isRepeatClickDefault(39)) {
            return;
        }
        int id = v.getId();
        ReservationRecordBean rrb = null;
        // The adapter tags both clickable views with their row position as an Integer, and this
        // unboxes it; the size check skips positions that are not in myListData.
        int i = (int) v.getTag();
        if (i < myListData.size()) {
            rrb = myListData.get(i);
        }
        if (rrb != null) {
            // 商品
            if (id == R.id.prd_info_rl) {
                if (!CommonUtils2.isNetworkAvailable(MyReservationActivity.this)) {
                    ToastUtils.getInstance().showToast(this, R.string.info_common_outnetwork_clickwarning);
                } else {
                    PageUtils.startProductDetailDefault(MyReservationActivity.this, rrb.getProductId(), rrb.getSkuId(), null);
                }

            }

            // 商品提醒
            if (id == R.id.status_tv) {
                clickSetAlarmDialog(i, rrb);
            }
        }

    }

    /**
     * @param position 位置
     * @param rrb      bean
     */
    private void clickSetAlarmDialog(int position, ReservationRecordBean rrb) {
        int status = rrb.getStatus();
        String appBuyUrl = rrb.getAppBuyUrl();

        // 跳转到购买链接或商品详情页
        if (3 == status) {
            if (!CommonUtils2.isNetworkAvailable(MyReservationActivity.this)) {
                ToastUtils.getInstance().showToast(this, R.string.info_common_outnetwork_clickwarning);
            } else {
                if (CommonUtils2.isEmpty(appBuyUrl)) {
                    PageUtils.startProductDetailDefault(this, rrb.getProductId(), rrb.getSkuId(), null);
                } else {
                    PageUtils.startActivityByPrdUrlDefault(this, appBuyUrl);
                }
            }
        }

        // 设置开售提醒
        if (1 == status || 2 == status) {
            AlarmEntity entity = new AlarmEntity();
            entity.setGoodsId(rrb.getProductId());
            entity.setGoodsName(rrb.getDisPrdName());
            entity.setGoodsSkuId(rrb.getSkuId());
            entity.setStartTime(rrb.getBuyStartTime());
            if (!CommonUtils2.isEmpty(appBuyUrl)) {
                entity.setGoodsUrl(appBuyUrl);
            } else {
                entity.setGoodsUrl(
                        String.format(Locale.CHINA, UrlConstants.BUY_URL_FORMAT, rrb.getProductId(), rrb.getSkuId(),
                                rrb.getProductId()));
            }
            AlarmDialogUtils.showAlarmDialog(this, entity, null, false, position, null, setAlatmDialogCallBack);
        }
    }

    /**
     * Stores the result on the record at the given position and redraws the list, so the adapter
     * switches that row's status text between "reminder set" and "set reminder".
     */
    private AlarmDialogCallback setAlatmDialogCallBack = new AlarmDialogCallback() {
        @Override
        public void onAlarmSet(boolean isAdd, int position, String url) {
            ReservationRecordBean rrb = myListData.get(position);
            if (rrb != null) {
                rrb.setHaveSetAlarm(isAdd);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Rows asked for per page; a reply with at least this many rows means another page may exist.
     */
    private final int PAGESIZE = 20;

    @Override
    public void onFail(int errorCode, String msg) {
        mProgressLayout.setVisibility(View.GONE);
        if (pageNo != 1) {
            ToastUtils.getInstance().showToast(this, R.string.error_common_timeout_toastwarning);
        } else {
            Logger2.logger.info(TAG, "res.error");
            dealWithErrorPage(1);
        }
        isLoadingData = false;
    }

    /**
     * 返回数据
     *
     * @param pst 业务数据
     */
    @Override
    public void onSuccess(QueryReservationListBean pst) {
        mProgressLayout.setVisibility(View.GONE);
        // A null reply only clears the loading flag, so the spinner is hidden while the footer and
        // list stay as they were.
        if (pst == null) {
            isLoadingData = false;
            return;
        } else {
            if (pst.isSuccess()) {
                Logger2.logger.info(TAG, "res.isSuccess");
                List<ReservationRecordBean> mlp = pst.getReservationRecords();
                // Reset on every successful reply, so only a full page turns it back on.
                haveMoer = false;
                dealWithErrorPage(0);
                if (CommonUtils2.isEmpty(mlp)) {
                    // An empty first page shows the empty-state view. An empty later page changes
                    // only the footer, to state 103.
                    if (pageNo == 1) {
                        myListView.setVisibility(View.GONE);
                        reservationNullView.setVisibility(View.VISIBLE);
                    }
                } else {
                    myListData.addAll(mlp);
                    // The adapter is created once with the myListData reference itself, so rows
                    // appended later appear after notifyDataSetChanged without being passed again.
                    if (adapter == null) {
                        adapter = new MyReservationAdapter(this, myListData, this);
                        myListView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // Example: 20 rows means another request may follow, while 19 rows sets footer
                    // state 103 and stops further load-more requests.
                    if (mlp.size() >= PAGESIZE) {
                        haveMoer = true;
                    }
                    myListView.setVisibility(View.VISIBLE);
                    reservationNullView.setVisibility(View.GONE);
                }

                if (haveMoer) {
                    footerView.setState(102);
                } else {
                    footerView.setState(103);
                }

                // The next page number comes from the server's reported page, not from the local
                // counter.
                pageNo = pst.getPageNo() + 1;
            } else {
                // A failed reply chooses between toast and error page by the server's page number
                // instead of pageNo.
                if (pst.getPageNo() != 1) {
                    ToastUtils.getInstance().showToast(this, R.string.error_common_timeout_toastwarning);
                } else {
                    Logger2.logger.info(TAG, "res.error");
                    dealWithErrorPage(1);
                }
            }

            isLoadingData = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity event) {
        if (event == null) {
            return;
        }
        // Handles only the first login that answers this activity's request 87; later events are
        // ignored because isLogIn is already true.
        if (!isLogIn && event.getLoginFrom() == 87) {
            isLogIn = true;
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError event) {
        if (event == null) {
            return;
        }
        // A login failure from this activity's request returns the user to the home screen.
        if (event.getCurrentPage() != 87) {
            return;
        }
        backToUserCenter();
    }

    private void backToUserCenter() {
        // Opens the main route with FLAG_ACTIVITY_CLEAR_TOP and tab index 4, then closes this
        // activity.
        VMPostcard postcard = new VMPostcard("/home/main");
        postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postcard.withInt("tabIndex", 4);
        VMRouter.navigation(this, postcard);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
