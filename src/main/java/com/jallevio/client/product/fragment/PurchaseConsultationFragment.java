/*
 * Shows one tab of a product's purchase consultations, or its frequently asked questions, in a
 * pull-to-refresh list that loads further pages when scrolled to the bottom. onCreateView reads
 * the tab type, product id and SKU code from the arguments. onViewCreated binds the views and
 * sends the first request through the manager obtained in onCreate. Results arrive as EventBus
 * events on the main thread, where the matching onEvent handler fills the list or appends to it.
 * pageNo, refreshing and dataGetCompleted are shared by the scroll listener, requestPage and the
 * handlers to keep requests from overlapping and to stop paging once every item is loaded.
 */
package com.jallevio.client.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.ConsultationInfo;
import com.huawei.jallevio.data.bean.FrequentyQuestions;
import com.huawei.jallevio.data.bean.QueryConsultationInfoResp;
import com.huawei.jallevio.data.bean.QueryFrequentyQuestionsResp;
import com.huawei.jallevio.data.manager.PruchaseConsultationManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.MessageCenterListView;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.BundleReader;
import unnamed.CommonUtils2;
import unnamed.ConsultationAdapter;
import unnamed.FrequentQuestionAdapter;
import unnamed.Logger2;

/**
 * Registered as the list's scroll-state listener in onViewCreated, so each scroll state change
 * reaches onScrollStateChange for back-to-top and load-more handling.
 */
public class PurchaseConsultationFragment extends AbstractFragment implements MessageCenterListView.ScrollStateListener {
    private static final String TAG = "PurchaseConsultationFragment";
    /**
     * NO_CONSULTATION and CONSULTATION_ALL are both 0: the first is the total returned for an
     * unmatched type, the second is the all-questions tab type.
     */
    private static final int NO_CONSULTATION = 0;//没有咨询
    private static final int CONSULTATION_ALL = 0;//全部提问
    private static final int CONSULTATION_PRODUCT = 1;//产品
    private static final int CONSULTATION_PAYMENT = 2;//支付
    private static final int CONSULTATION_DISTRIBUTION = 3;
    private static final int CONSULTATION_AFTERSALE = 4;
    /**
     * This tab type switches the fragment from consultation data to frequently asked questions,
     * which have their own list, adapter and response event.
     */
    private static final int FREQUENT_QUESTION = 5;//常见问题
    /**
     * requestPage only tests for REQUEST_LOAD_MORE; any other value, REQUEST_REFRESH included,
     * restarts from page 1.
     */
    private static final int REQUEST_REFRESH = 3;//下拉刷新
    private static final int REQUEST_LOAD_MORE = 4;//上拉刷新
    private static final String SKUCODE = "SKUCode";
    private static final String PRODUCT_ID = "productId";
    private static final String CONSULTATION_TYPE = "consultationType";
    private Context context;
    /**
     * PageSize每页条目数
     */
    private int pageSize;
    /**
     * 1-based index of the last requested page, moved by requestPage and stepped back when a later
     * page fails.
     */
    private int pageNo = 1;
    /**
     * The handlers set this by comparing loaded rows with the server total; while it is true,
     * scrolling to the end sets footer state 103 instead of requesting more.
     */
    private boolean dataGetCompleted = false;//是否已经加载完成所有数据
    /**
     * Set in requestPage and cleared by handled responses, so a scroll cannot start another load
     * while one is pending.
     */
    private boolean refreshing = false;//是否正在刷新中，有时正在刷新中无法再次刷新
    /**
     * 分类
     */
    private int consultationType;
    /**
     * Cleared on the first load of the all-questions tab, so the load event is reported once per
     * fragment instance.
     */
    private boolean firstLoad = true;//第一次加载数据的时候
    private String productId;
    private RelativeLayout noDataLayout;
    private TextView noDataText;
    private MessageCenterListView consultationList;
    private ConsultationAdapter consultationAdapter;
    private List<ConsultationInfo> consultationInfos;
    private List<FrequentyQuestions> frequentQuestions;
    private FrequentQuestionAdapter questionAdapter;
    /**
     * Reused by trackEvent and cleared before each event.
     */
    private HashMap<String, Object> eventParams;
    private ImageButton backToTopButton;//回到顶部按钮
    private LoadFootView footView;
    private LinearLayout progressLayout;
    private View listSpace;
    private String skuCode;

    public PurchaseConsultationFragment() {
    }

    /**
     * 计算当前条目的数量
     *
     * @param type                   分类的类型
     * @param queryConsultationInfoResp 对象
     * @return 返回条目数量
     */
    private int getConsultationSum(int type, QueryConsultationInfoResp queryConsultationInfoResp) {
        // Picks the server total that matches the tab type; for example, type 2 reads
        // getPaymentConsultationSum(). FREQUENT_QUESTION and any unknown type fall to default and
        // yield 0.
        long consultationNumber;
        switch (type) {
            case CONSULTATION_ALL:
                consultationNumber = queryConsultationInfoResp.getAllConsultationSum();
                break;
            case CONSULTATION_PRODUCT:
                consultationNumber = queryConsultationInfoResp.getProductConsultationSum();
                break;
            case CONSULTATION_PAYMENT:
                consultationNumber = queryConsultationInfoResp.getPaymentConsultationSum();
                break;
            case CONSULTATION_DISTRIBUTION:
                consultationNumber = queryConsultationInfoResp.getDistributionConsultationSum();
                break;
            case CONSULTATION_AFTERSALE:
                consultationNumber = queryConsultationInfoResp.getAfterSaleConsultationSum();
                break;
            default:
                consultationNumber = NO_CONSULTATION;
        }
        // The long total is narrowed to int so it can be compared with the list size.
        return (int) consultationNumber;
    }

    /**
     * Used for a failed or empty first page: hides the list and its spacer and shows the no-data
     * tip.
     */
    private void showEmptyView() {
        consultationList.setVisibility(View.GONE);
        listSpace.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText(R.string.no_purchase_consultation_tip_text);
    }

    private void loadData(int type) {
        // The page size is fixed at 10, and only the consultation request sends it; the
        // frequent-question request passes only the product, page number and type.
        pageSize = 10;
        if (consultationType == FREQUENT_QUESTION) {
            manager.getCommonProblemData(productId, pageNo, type);//请求常见问题分类信息
        } else {
            manager.getConstationData(productId, type, pageNo, pageSize);//请求问询各分类信息
        }
        // The load analytics event is sent only for the first load of the all-questions tab; later
        // pages, refreshes and other tabs send nothing.
        if (firstLoad && CONSULTATION_ALL == type) {//第一次加载所有
            Logger2.logger.debug(TAG, "initData:type=" + type + "--isFirst=" + firstLoad);
            firstLoad = false;
            trackEvent("load", "1", "100021202");
        }
    }

    /**
     * Builds the event map from productId, the SKU code when it is non-empty, and the given key
     * and value, then sends it under the burialPoint id and logs it. For loadData's call the map
     * holds productId, SKUCode if set, and load=1.
     */
    private void trackEvent(String key, String value, String burialPoint) {
        if (eventParams == null) {
            eventParams = new HashMap<>();
        }
        // The map is shared across calls, so entries from the previous event are removed first.
        eventParams.clear();
        eventParams.put(PRODUCT_ID, productId);
        if (!CommonUtils2.isEmpty(skuCode)) {
            eventParams.put(SKUCODE, skuCode);
        }
        eventParams.put(key, value);
        HiAnalyticsControl.onEvent(context, burialPoint, new HiAnalyticsContent().setMap(eventParams));
        String logMessage = "发表咨询按钮点击事件上报 ——》 上报key = " + burialPoint + " ; " + PRODUCT_ID + " = " + productId + " ; " + key + " = " + value;
        Logger2.logger.debug("Appear", logMessage);
    }

    private void showListView() {
        consultationList.setVisibility(View.VISIBLE);
        listSpace.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    /**
     * Load-more advances pageNo and anything else resets it to 1; for example, a scroll moves from
     * page 1 to page 2 and a pull returns to page 1. refreshing stays set, and pull-to-refresh
     * stays disabled, until a matching onEvent handler clears them.
     */
    private void requestPage(int requestType) {
        if (requestType == REQUEST_LOAD_MORE) {
            pageNo++;
        } else {
            pageNo = 1;
        }
        refreshing = true;
        consultationList.setRefreshEnabled(false);
        loadData(consultationType);
    }

    /**
     * The loading indicator is the progress layout inside the fragment view; nothing happens if
     * the layout was not found.
     */
    private void showLoadingDialog() {
        Logger2.logger.error(TAG, "showLoadingDialog");
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void closeLoadingDialog() {
        Logger2.logger.error(TAG, "closeLoadingDialog");
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChange(AbsListView abs, int scollstateInt) {
        // Acts only when scrolling stops, 0 being AbsListView's idle state. The back-to-top button
        // shows unless the first row is visible, and load-more starts only when the last row is
        // visible, more data remains and no request is pending.
        if (scollstateInt == 0) {
            if (consultationList.getFirstVisiblePosition() == 0) {
                backToTopButton.setVisibility(View.GONE);
            } else {
                backToTopButton.setVisibility(View.VISIBLE);
            }
            footView.setVisibility(View.VISIBLE);

            Logger2.logger.debug(TAG, "mDataGetCompleted = " + dataGetCompleted);
            Logger2.logger.debug(TAG, "list_consultations.getLastVisiblePosition() = " + consultationList.getLastVisiblePosition() + " ; (list_consultations.getCount() - 1) = " + (consultationList.getCount() - 1));
            Logger2.logger.debug(TAG, "mIsRefreshing = " + refreshing);
            if (!dataGetCompleted
                    && consultationList.getLastVisiblePosition() == (consultationList.getCount() - 1)
                    && !refreshing) {//列表刷新
                footView.setState(101);
                // Jumps the list to its end before the next page is requested.
                consultationList.setSelection(consultationList.getCount());
                requestPage(REQUEST_LOAD_MORE);
            } else if (dataGetCompleted) {
                footView.setState(103);
            }
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        if (mPageIsTopVisible() && !mFragmentDialogIsShow) {
            if (consultationList != null) {
                consultationList.setSelection(0);
                if (backToTopButton != null && backToTopButton.getVisibility() == View.VISIBLE) {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; between the two calls, the response handlers
        // receive events.
        EventBus.getDefault().register(this);
        this.context = getActivity();
        // The manager must exist before onViewCreated calls loadData, and the fragment lifecycle
        // runs onCreate first.
        manager = PruchaseConsultationManager.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BundleReader b = new BundleReader(getArguments());
        // Read here so that consultationType and productId are set before onViewCreated sends the
        // first request.
        consultationType = b.getInt(CONSULTATION_TYPE);
        productId = b.getString(PRODUCT_ID);
        skuCode = b.getString("skuCode");
        Logger2.logger.debug(TAG, "consultationType = " + consultationType);
        Logger2.logger.debug(TAG, "productId = " + productId);
        Logger2.logger.debug(TAG, "SKUCode = " + skuCode);
        // Only the list for this tab's kind is created; the other stays null and is touched only
        // by the handler for the other response type.
        if (consultationType == FREQUENT_QUESTION) {
            frequentQuestions = new ArrayList<FrequentyQuestions>();
        } else {
            consultationInfos = new ArrayList<ConsultationInfo>();
        }
        return inflater.inflate(R.layout.fragment_purchase_consultation, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the fragment's references; the unregister below stops further responses from
        // reaching the handlers.
        eventParams = null;
        consultationAdapter = null;
        questionAdapter = null;
        manager = null;
        consultationInfos = null;
        frequentQuestions = null;
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryConsultationInfoResp queryConsultationInfoResp) {
        // Each response carries its tab type, so a fragment ignores responses requested for
        // another tab.
        if (queryConsultationInfoResp == null || queryConsultationInfoResp.getType() != consultationType) {
            return;
        }
        // Any matching response, good or bad, hides the loading indicator and re-enables the
        // pull-to-refresh that requestPage disabled.
        closeLoadingDialog();
        consultationList.setRefreshEnabled(true);
        // A failed or empty response shows the empty view on page 1; on a later page it steps the
        // page number back and keeps the loaded rows.
        if (queryConsultationInfoResp.isSuccess() && !CommonUtils2.isEmpty(queryConsultationInfoResp.getConsultationInfos())) {
            if (pageNo == 1 && queryConsultationInfoResp.getConsultationInfos().isEmpty()) {
                showEmptyView();
                refreshing = false;
                return;
            }
            // Page 1, from the first load or a pull refresh, replaces the rows and installs a new
            // adapter; later pages append rows and notify the existing adapter.
            if (pageNo == 1) {
                consultationInfos.clear();
                consultationInfos.addAll(queryConsultationInfoResp.getConsultationInfos());
                consultationAdapter = new ConsultationAdapter(context, consultationInfos);
                consultationList.setAdapter(consultationAdapter);
                showListView();
            } else if (pageNo > 1) {
                consultationInfos.addAll(queryConsultationInfoResp.getConsultationInfos());
                consultationAdapter.notifyDataSetChanged();
            }
            // Paging stops once the loaded rows equal the server total for this type; for example,
            // a total of 23 is reached after pages of 10, 10 and 3. The footer then gets state
            // 103; otherwise it is reset and set to 101.
            dataGetCompleted = consultationInfos.size() == getConsultationSum(consultationType, queryConsultationInfoResp);
            if (dataGetCompleted) {
                footView.setState(103);
            } else {
                footView.reset();
                footView.setState(101);
            }
            consultationList.onRefreshComplete();
            refreshing = false;
        } else {
            consultationList.onRefreshComplete();
            refreshing = false;
            if (pageNo > 1) {
                pageNo--;
            } else {
                showEmptyView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryFrequentyQuestionsResp queryFrequentyQuestionsResp) {
        // Same flow as the consultation handler, for the frequently-asked-questions tab, with the
        // same type filter.
        if (queryFrequentyQuestionsResp == null || queryFrequentyQuestionsResp.getType() != consultationType) {
            return;
        }
        closeLoadingDialog();
        consultationList.setRefreshEnabled(true);
        if (queryFrequentyQuestionsResp.isSuccess() && !CommonUtils2.isEmpty(queryFrequentyQuestionsResp.getFrequentyQuestions())) {
            if (pageNo == 1 && queryFrequentyQuestionsResp.getFrequentyQuestions().isEmpty()) {
                showEmptyView();
                return;
            }
            if (pageNo == 1) {
                frequentQuestions.clear();
                frequentQuestions.addAll(queryFrequentyQuestionsResp.getFrequentyQuestions());

                questionAdapter = new FrequentQuestionAdapter(context, frequentQuestions);
                consultationList.setAdapter(questionAdapter);
                showListView();
            } else if (pageNo > 1) {
                frequentQuestions.addAll(queryFrequentyQuestionsResp.getFrequentyQuestions());
                questionAdapter.notifyDataSetChanged();
            }
            // Completion here is checked against the response's getCount() instead of a per-type
            // total.
            dataGetCompleted = frequentQuestions.size()
                    == queryFrequentyQuestionsResp.getCount();
            if (dataGetCompleted) {
                footView.setState(103);
            } else {
                footView.reset();
                footView.setState(101);
            }
            consultationList.onRefreshComplete();
            refreshing = false;
        } else {
            consultationList.onRefreshComplete();
            refreshing = false;
            if (pageNo > 1) {
                pageNo--;
            } else {
                showEmptyView();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noDataLayout = view.findViewById(R.id.prdcontationno_data_layout);
        noDataText = view.findViewById(R.id.no_data_text);
        consultationList = view.findViewById(R.id.list_consultations);
        listSpace = view.findViewById(R.id.list_space);
        this.backToTopButton = view.findViewById(R.id.back_top);
        // Device type 2 gives the back-to-top button right and bottom margins of 24 dp and 20 dp,
        // applied only when its layout parameters are RelativeLayout ones.
        if (2 == JallevioFrameworkApplication.getInstance().getDeviceType()) {
            // 调整回到顶部按钮的边距
            if (backToTopButton != null && backToTopButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backToTopButton.getLayoutParams();
                layoutParams.setMargins(0, 0, CommonUtils2.dpToPx(backToTopButton.getContext(), 24.0F), CommonUtils2.dpToPx(backToTopButton.getContext(), 20.0F));
                backToTopButton.setLayoutParams(layoutParams);
            }
        }
        progressLayout = view.findViewById(R.id.progress_layout);
        // The footer starts in state 101 and is added before any adapter exists; the response
        // handlers install the adapters later.
        footView = new LoadFootView(context);
        footView.setFootStyle(3);
        footView.setState(101);
        footView.setFootBackgroundColor(getResources().getColor(R.color.home_main_bg));
        consultationList.addFooterView(footView);
        //设置回到顶部响应事件
        consultationList.setScrollStateListener(this);
        // A pull refresh restarts from page 1 through requestPage.
        consultationList.setonRefreshListener(new MessageCenterListView.RefreshListener() {
            @Override
            public void onRefresh() {
                requestPage(REQUEST_REFRESH);
            }
        });
        backToTopButton.setOnClickListener(backToTopListener);
        // The indicator stays until the first matching response reaches a handler; a failed
        // response hides it as well.
        showLoadingDialog();//显示加载数据中
        loadData(consultationType);
    }

    /**
     * Unlike backToTop, a tap on the button scrolls to the top with no conditions.
     */
    private View.OnClickListener backToTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            consultationList.setSelection(0);
            backToTopButton.setVisibility(View.GONE);
        }
    };

    /**
     * Set in onCreate and cleared in onDestroy; loadData uses it for both request kinds.
     */
    private PruchaseConsultationManager manager;
}
