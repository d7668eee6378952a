/*
 * Shows a product's comments, requested with the none-content flag, as a paged ListView with a
 * load footer, an empty-state view and a back-to-top button. onCreateView builds the views and
 * asks for the first page. Each result comes back through onSuccess: a comment page goes to
 * onEvent, which first queries the logged-in user's private comments and then appends the page,
 * and private comments are put at the top of the list. pendingReplyId, lastLoadedCount and
 * commentList hold the paging state. The scroll listener reads them to ask for the next page, and
 * it records row sizes in itemSizes to decide when the back-to-top button appears.
 */
package com.jallevio.client.product.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CommentsEntity;
import com.huawei.jallevio.data.bean.RemarkCommentListEntity;
import com.huawei.jallevio.data.bean.RemarkLikeEntity;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.comment.RemarkPrivateCommentBean;
import com.huawei.jallevio.data.bean.product.EvaluationRequestBean;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.CommentAdapter;
import unnamed.GlobalFlags2;
import unnamed.LogManager;
import unnamed.LoginUtils;
import unnamed.ProductLoginDialog;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ViewUtils3;

public class ProductCommentNoneContentFragment extends CommentBaseFragment {
    public ListView commentListView;

    public LoadFootView loadFootView;

    public View noneView;

    public TextView noneMessageView;


    public ImageButton backToTopButton;

    /**
     * Size of the latest comment page. A value of 10 or more lets the scroll listener ask for
     * another page; below 10 the footer shows its end state. For example, pages of 10, 10 and 5
     * stop after the third.
     */
    public int lastLoadedCount;


    public LinearLayout progressLayout;

    public ProductBasicInfoLogic basicInfoLogic;

    /**
     * Keyed by list position, holding the ItemHeight recorded for each row as it becomes first
     * visible.
     */
    public SparseArray<Object> itemSizes = new SparseArray<Object>(0);

    /**
     * Jumps to the first row and hides the button at once; the next onScroll checks visibility
     * again from the recorded offsets.
     */
    public View.OnClickListener backToTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            commentListView.setSelection(0);
            backToTopButton.setVisibility(View.GONE);
        }
    };

    /**
     * Runs only for a logged-in user and only while the cursor is blank. The fragment is passed as
     * the callback, so the result comes back through onSuccess as a RemarkPrivateCommentBean.
     */
    public final void queryPrivateComments() {
        if (BaseUtils.isBlankString(pendingReplyId)&&LoginUtils.isUserLoggedIn(getActivity())) {
            try {
                if (productManager != null) {
                    // Private comments are fetched only while pendingReplyId is blank, which is the
                    // first page, so later pages never fetch them again. A productId that is not a
                    // number skips the query rather than crashing.
                    productManager.queryProductPrivateComments(Long.parseLong(productId),ProductCommentNoneContentFragment.this);
                }
            } catch (NumberFormatException e) {
                LogManager.LogFacade.logError("ProductCommentNoneContentFragment", "queryPrivateComments NumberFormatException");
            }
        }
    }

    /**
     * Puts the private comments before the public ones and tells the adapter how many entries were
     * put at the top. A response with null data or no comments leaves the list untouched.
     */
    public final void handlePrivateComments(RemarkPrivateCommentBean remarkPrivateCommentBean) {
        if (remarkPrivateCommentBean.getData() != null) {
            List<CommentsEntity> commentsEntities = remarkPrivateCommentBean.getData().getComments();
            if (BaseUtils.isListEmpty(commentsEntities)) {
                return;
            }
            ensureAdapter();

            // The public list is still empty here, for example after an empty first page, so only
            // private rows will show and the footer goes straight to the same state showFooterEnd
            // sets.
            if (BaseUtils.isListEmpty(commentList)) {
                loadFootView.setVisibility(View.VISIBLE);
                loadFootView.setState(103);
            }

            adapter.setCommentSize(commentsEntities.size());
            commentList.addAll(0, commentsEntities);
            // Undoes showNoneContent, which may already have shown the empty view for an empty
            // first page.
            if (noneView != null) {
                noneView.setVisibility(View.GONE);
            }
            commentListView.setVisibility(View.VISIBLE);

            adapter.setComments(commentList);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * With isRefresh the list and cursor are cleared first, so the request asks for the first
     * page. The response is delivered to onSuccess through a WeakReference, so a pending request
     * holds the fragment only weakly.
     */
    public final void requestComments(boolean isRefresh) {
        if (productManager == null) {
            return;
        }
        if (isRefresh) {
            resetList();
        }

        EvaluationRequestBean commentRequestData = new EvaluationRequestBean();
        commentRequestData.setExtraType(6);
        commentRequestData.setSortType(1);
        commentRequestData.setPrdId(productId);
        // pendingReplyId is the paging cursor: blank asks for the first page, otherwise the id of the
        // last comment already loaded.
        commentRequestData.setCommentId(pendingReplyId);
        commentRequestData.setDisplayStatistics(false);
        commentRequestData.setNoneContent(true);
        SkuInfo skuInfo = basicInfoLogic.obtainSelectedSkuInfo();
        // The gbom code is sent only when the feature is on and the selected SKU has a non-empty
        // code; otherwise the request covers the whole product.
        if (gbomEnabled && null != skuInfo && ! TextUtils.isEmpty(skuInfo.getGbomCode())) {
            commentRequestData.setGbomCode(skuInfo.getGbomCode());
        }
        ProductManager.getInstance().getPrdCommentsWithTypeSort(commentRequestData,
                new WeakReference<>(ProductCommentNoneContentFragment.this));
    }





    /**
     * Return the total scroll offset of the ListView.
     */
    public final int getScrollOffset(int lastItemIndex) {
        // Adds the recorded heights of the rows above lastItemIndex, counting a row with no entry
        // as zero, then subtracts the top of lastItemIndex, which is negative once that row is
        // partly scrolled off. For example, heights 300, 250 and 400 with row 3 at top -120 give
        // 950 + 120 = 1070.
        int totalTaller = 0;
        ProductCommentFragment.ItemHeight metrics = null;
        for (int i = 0; i < lastItemIndex; i++) {
            metrics = null;
            if (itemSizes.get(i) instanceof ProductCommentFragment.ItemHeight) {
                metrics = (ProductCommentFragment.ItemHeight) itemSizes.get(i);
            }

            if (metrics != null) {
                totalTaller += metrics.height;
            }
        }
        metrics = null;
        if (itemSizes.get(lastItemIndex) instanceof ProductCommentFragment.ItemHeight) {
            metrics = (ProductCommentFragment.ItemHeight) itemSizes.get(lastItemIndex);
        }

        // A row with no recorded size uses a fresh ItemHeight so the subtraction still has a
        // value.
        if (metrics == null) {
            metrics = new ProductCommentFragment.ItemHeight();
        }
        return totalTaller - metrics.top;
    }

    public final void applyTextSize() {
        // The text size is changed only in large-font mode; otherwise the layout's size stays.
        if (FontUtils.isLargeFont()) {
            noneMessageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
        }
    }

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // Set in onScroll when the last row, the footer included, is visible. The idle state then
        // uses it and clears it, so each time the list reaches the bottom it sends at most one
        // page request.
        public boolean hasmore = false;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                hasmore = true;
            }
            updateBackToTopVisibility(view, firstVisibleItem);
            // Turns overscroll back on at the top or away from the end, undoing the
            // OVER_SCROLL_NEVER set while a page loads.
            if (firstVisibleItem == 0||!hasmore) {
                commentListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    if (hasmore) {
                        // Uses the same threshold of 10 as handleCommentList: a full last page may
                        // have more behind it, and a short one means the end was reached.
                        if (lastLoadedCount >= 10) {
                            loadFootView.setVisibility(View.VISIBLE);
                            loadFootView.setState(101);
                            requestComments(false);
                            commentListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        } else {
                            loadFootView.setVisibility(View.VISIBLE);
                            showFooterEnd();
                            commentListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                        }
                        hasmore = false;
                    }
                case SCROLL_STATE_TOUCH_SCROLL:
                    break;
                case SCROLL_STATE_FLING:
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Decides whether the selected SKU's gbom code is sent with requests, and it is passed on to
     * the adapter.
     */
    public boolean gbomEnabled;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After that activity returns with RESULT_OK, the login helper shows its loading dialog.
        if (226 == requestCode) {
            if (loginHelper != null && Activity.RESULT_OK == resultCode) {
                loginHelper.showLoadingDialog();
            }
        }
    }


    /**
     * Should run before onCreateView, which creates the login helper with productManager and sends
     * the first request. A null argument keeps the earlier value. productId and skuCode are read
     * once here, while requestComments reads the selected SKU again on each call.
     */
    public void setParams(ProductManager productManager,
                          ProductBasicInfoLogic basicInfoLogic,boolean gbomEnabled) {
        if (productManager != null) {
            this.productManager = productManager;
        }
        this.gbomEnabled = gbomEnabled;
        if (basicInfoLogic != null) {
            this.basicInfoLogic = basicInfoLogic;
            this.productId = basicInfoLogic.getBasicInfo().getDisPrdId();
            this.skuCode = basicInfoLogic.obtainSelectedSkuInfo() == null ? null : basicInfoLogic.obtainSelectedSkuInfo().getSbomCode();
        }
    }









    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy so that registration stays balanced across the
        // fragment's life.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_product_comment_none_content, container, false);
        // Set while this view exists and reset to false in onDestroy.
        GlobalFlags2.enabled = true;

        initViews(view);

        // Created after initViews, using the productManager supplied by setParams.
        loginHelper = new ProductLoginDialog(getContext(), productManager, mFragmentDialogOnDismissListener);
        loadInitialComments();

        return view;
    }

    /**
     * 加载初始页评论卡片
     */
    public final void loadInitialComments(){
        // Sent as a refresh, so any earlier list and cursor are cleared before the first page is
        // asked for.
        requestComments(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts back the comment title on the host activity when it is a ProductCommentActivity.
        updateTitle();
        GlobalFlags2.enabled = false;
        EventBus.getDefault().unregister(this);
        if (loginHelper != null) {
            loginHelper.dismissDialog();
        }
        if (adapter != null) {
            // Lets the adapter release what it holds for complaints once the fragment is
            // destroyed.
            adapter.releaseComplain();
        }
    }

    public final void updateTitle() {
        if (! (getActivity() instanceof ProductCommentActivity)) {
            return;
        }
        ProductCommentActivity productCommentActivity = (ProductCommentActivity) getActivity();
        productCommentActivity.setTitleText(getString(R.string.comment_prd_title));
    }

    public final void initViews(View view) {
        noneView = view.findViewById(R.id.comment_none);
        noneMessageView = view.findViewById(R.id.comment_none_msg);
        backToTopButton = view.findViewById(R.id.back_top);
        backToTopButton.setOnClickListener(backToTopListener);
        commentListView = view.findViewById(R.id.comment_none_list);
        progressLayout = view.findViewById(R.id.progress_layout);
        // The footer is made hidden in its loading state and added before ensureAdapter calls
        // setAdapter, since older platform versions accept footers only before an adapter is set.
        loadFootView = new LoadFootView(getActivity());
        loadFootView.setFootBackgroundColor(getResources().getColor(R.color.color_c32));
        loadFootView.setState(101);
        loadFootView.setVisibility(View.GONE);
        commentListView.addFooterView(loadFootView);
        commentListView.setOnScrollListener(scrollListener);
        applyTextSize();
    }


    public final void onEvent(RemarkCommentListEntity event) {
        // A result may arrive after the fragment is detached, when getString and the views can no
        // longer be used safely, so it is dropped.
        if (!isAdded()) {
            return;
        }
        // A missing response or missing data is treated like an empty page, and showNoneContent
        // decides whether the empty view appears.
        if ((event==null) || (event.getData()==null)) {
            showNoneContent();
            return;
        }
        noneView.setVisibility(View.GONE);
        // This must run before handleCommentList, which moves pendingReplyId to the last id of this
        // page. After that, the blank check in queryPrivateComments would fail.
        queryPrivateComments();
        handleCommentList(event);
    }


    public final void handleCommentList(RemarkCommentListEntity event) {
        // A non-empty page moves the cursor to its last comment id and is appended. An empty page
        // sets the count to 0, which stops further paging, and clears the cursor.
        List<CommentsEntity> data = event.getData().getComments();
        if (!BaseUtils.isListEmpty(data)) {
            pendingReplyId = data.get(data.size() - 1).getCommentId();
            lastLoadedCount = data.size();
            commentList.addAll(data);
        } else {
            lastLoadedCount = 0;
            pendingReplyId = "";
        }

        // Only when nothing at all has loaded does the empty view replace the list.
        if (BaseUtils.isListEmpty(commentList)) {
            showNoneContent();
            return;
        }

        commentListView.setVisibility(View.VISIBLE);
        noneView.setVisibility(View.GONE);
        ensureAdapter();
        // The adapter gets the current cursor and page size together with the comment list, so it
        // should be given them again after each page.
        adapter.setCommentParams(gbomEnabled, basicInfoLogic.obtainSelectedSkuInfo(),
                productId, 6, 0, 0,
                false, -10L, pendingReplyId, lastLoadedCount);
        adapter.setComments(commentList);
        adapter.notifyDataSetChanged();
        if (lastLoadedCount < 10) {
            loadFootView.setVisibility(View.VISIBLE);
            showFooterEnd();
        }
        // The progress layout is hidden only after the list is filled, so the spinner stays while
        // rows are being bound.
        ViewUtils3.hideLoadingDialog(progressLayout);
    }

    public void showNoneContent() {
        // The progress layout is always hidden. If the cursor is set, earlier pages are on screen,
        // so a failed or empty later page keeps them rather than clearing the list.
        ViewUtils3.hideLoadingDialog(progressLayout);
        if (!BaseUtils.isBlankString(pendingReplyId)) {
            return;
        }
        commentListView.setVisibility(View.GONE);
        noneView.setVisibility(View.VISIBLE);
        noneMessageView.setText(getActivity().getResources().getString(R.string.comment_none));
        commentList.clear();
        pendingReplyId = "";
    }

    public final void ensureAdapter() {
        // The adapter is created once, on first use, from either the public or the private result
        // path. Its help callback sends refresh requests back to refreshAdapter.
        if (adapter == null) {
            adapter = new CommentAdapter(getActivity(), likeListener, replyListener, remarkListener, new CommentAdapter.OperateHelpListener() {
                @Override
                public void refreshAdapter() {
                    ProductCommentNoneContentFragment.this.refreshAdapter();
                }
            });
            commentListView.setAdapter(adapter);
        }
    }

    public final void resetList() {
        commentListView.setVisibility(View.VISIBLE);
        noneView.setVisibility(View.GONE);
        commentList.clear();
        // Clearing the cursor makes the next request a first-page request and lets
        // queryPrivateComments run again.
        pendingReplyId = "";
        if (adapter != null) {
            adapter.setComments(commentList);
            adapter.notifyDataSetChanged();
        }
        loadFootView.setVisibility(View.GONE);
        // Hides the footer and sets it to its idle state before the new first page arrives.
        loadFootView.setIdleState();
    }

    /**
     * Stores the height and top of the first visible child under its position, reusing the stored
     * object when present. SparseArray.append falls back to put for keys not above the largest
     * one, so an older entry is replaced. The button shows once the offset reaches twice the
     * window height, for example 4000 px on a 2000 px window.
     */
    public final void updateBackToTopVisibility(AbsListView view, int firstVisibleItem) {
        View topChild = view.getChildAt(0);
        if (topChild != null) {
            ProductCommentFragment.ItemHeight metrics = null;
            if (itemSizes.get(firstVisibleItem) instanceof ProductCommentFragment.ItemHeight) {
                metrics = (ProductCommentFragment.ItemHeight) itemSizes.get(firstVisibleItem);
            }
            if (metrics == null) {
                metrics = new ProductCommentFragment.ItemHeight();
            }
            metrics.height = topChild.getHeight();
            metrics.top = topChild.getTop();

            itemSizes.append(firstVisibleItem, metrics);
            if (getScrollOffset(firstVisibleItem) >= BaseUtils.getWindowHeight(getActivity())
                    * 2) {
                backToTopButton.setVisibility(View.VISIBLE);
            } else {
                backToTopButton.setVisibility(View.GONE);
            }
        }
    }

    public final void showFooterEnd() {
        if (loadFootView != null) {
            loadFootView.setState(103);
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Acts only when the page top is visible and no fragment dialog is open. The null checks
        // cover calls made before initViews has run.
        if (mPageIsTopVisible() && !mFragmentDialogIsShow) {
            if (null == commentListView) {
                return;
            }
            commentListView.setSelection(0);
            if (null == backToTopButton) {
                return;
            }
            if (backToTopButton.getVisibility() == View.VISIBLE) {
                backToTopButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccess(Object event) {
        // Results are sent on by type: comment pages, like results for the RemarkLikeEntity
        // overload, and private comments. Any other type is only logged.
        if (event instanceof RemarkCommentListEntity) {
            onEvent((RemarkCommentListEntity) event);
        } else if (event instanceof RemarkLikeEntity) {
            onEvent((RemarkLikeEntity) event);
        }else if(event instanceof RemarkPrivateCommentBean){
            handlePrivateComments((RemarkPrivateCommentBean) event);
        }else {
            LogManager.LogFacade.logInfo("ProductCommentNoneContentFragment", "onSuccess else");
        }
    }

    @Override
    public void onFail(int resultCode, String errorMsg) {

    }




    /**
     * Reached only through the adapter's own callback, so adapter has been created by the time
     * this runs.
     */
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}
