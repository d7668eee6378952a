/*
 * Shows one comment as a list header with its replies below it, and pages the replies in from
 * ProductManager.getReplyList. When the view is created, an entity with at most three replies is
 * shown from memory; otherwise, or with no entity, page 1 is requested. Responses come back
 * through onSuccess/onFail or the EventBus onEvent handlers on the main thread. Page 1 replaces
 * the header comment and the reply list, and later pages append to it. Replies held locally on the
 * entity are merged in, and server copies with the same ids are dropped. Like events update the
 * liked state of the header comment or of a reply matched by id and position.
 */
package com.jallevio.client.product.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.huawei.jallevio.data.bean.RemarkLikeEntity;
import com.huawei.jallevio.data.bean.ReplyListEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.MyListView;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;
import com.jallevio.client.product.view.adapter.ReplyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommentAdapter;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.Logger2;
import unnamed.ProductLoginDialog;

public class CommentDetailFragment extends CommentBaseFragment {

    private static final String TAG = CommentDetailFragment.class.getSimpleName();

    // 回复列表
    private ListView replyListView;
    private ReplyAdapter replyAdapter;
    /**
     * Holds the entity's replies at first; after each shown page it is reassigned to the adapter's
     * getReplies() result.
     */
    private List<CommentReply> replies = new ArrayList<CommentReply>();
    /**
     * Replies taken from the entity's getLocalReplies(); page 1 merges them with the server
     * replies.
     */
    private List<CommentReply> localReplies = new ArrayList<CommentReply>();
    /**
     * 1-based page number of the last requested reply page.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first response with a non-empty reply list sets it; after that it does not
     * change.
     */
    private int totalPage = 0;
    // True while a reply page request is pending; onFail also receives like failures.
    private boolean isRequestingReplies = false;
    // 底部加载提示
    private LoadFootView loadFootView;

    private View serviceLineView;
    private CommentsEntity commentsEntity;

    @Override
    public void getData() {
        requestReplies();
    }


    @Override
    public void onSuccess(Object msg) {
        // Dispatches by runtime type to the same handlers EventBus calls; other message types are
        // ignored.
        if (msg instanceof CommentReply) {// 发布评论
            onEvent((CommentReply) msg);
        } else if (msg instanceof ReplyListEntity) {// 回复列表
            onEvent((ReplyListEntity) msg);
        } else if (msg instanceof RemarkLikeEntity) {
            onEvent((RemarkLikeEntity) msg);
        }
    }

    @Override
    public void onFail(int responseCode, String errorMsg) {
        // Failures are handled only while a reply page is pending. When a later page fails,
        // currentPage is rolled back: if page 3 fails, it returns to 2, and the next idle stop at
        // the bottom asks for 3 again. When page 1 fails, the passed-in entity is shown alone.
        if (getActivity() == null || getActivity().isFinishing() || !isRequestingReplies) {
            return;
        }
        isRequestingReplies = false;
        if (currentPage > 1) {
            currentPage--;
        } else if (commentsEntity != null && adapter != null) {
            showHeaderComment();
        }
        if (loadFootView != null) {
            loadFootView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows commentsEntity, without its replies, as the only header comment.
     */
    private void showHeaderComment() {
        // Clearing the entity's replies keeps the header adapter from showing them nested under
        // the comment; they appear in the reply list instead.
        commentsEntity.setReplies(null);
        commentList.clear();
        commentList.add(commentsEntity);
        adapter.setComments(commentList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void backToTop() {
        super.backToTop();
        //判断是否在本页面
        if (!mPageIsTopVisible() || mFragmentDialogIsShow) {
            return;
        }
        if (replyListView != null) {
            //返回顶部
            replyListView.setSelection(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request 226 returns RESULT_OK, the login helper shows its loading dialog.
        if (226 == requestCode) {
            Logger2.INSTANCE.info(TAG, "onActivityResult requestCode = " + resultCode);
            if (loginHelper != null && Activity.RESULT_OK == resultCode) {
                loginHelper.showLoadingDialog();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_comment_detail, container, false);
        replyListView = view.findViewById(R.id.relpy_list);

        View headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_comment_detail_headview, null);

        // 头部评论列表
        MyListView head_list = headView.findViewById(R.id.head_list);
        serviceLineView = headView.findViewById(R.id.service_line);

        // initProductData has already run by now, so the entity's reply lists replace the empty
        // defaults.
        if (commentsEntity != null) {
            replies = commentsEntity.getReplies();
            localReplies = commentsEntity.getLocalReplies();
        }
        // The header comment sits in a nested MyListView with its own CommentAdapter; the replies
        // fill the outer ListView, which gets headView as its header.
        adapter = new CommentAdapter(getContext(), likeListener, replyListener, remarkListener, null);
        head_list.setAdapter(adapter);

        replyAdapter = new ReplyAdapter(getContext(), false, likeListener);
        replyListView.addHeaderView(headView);
        replyListView.setAdapter(replyAdapter);
        loadFootView = new LoadFootView(getContext());
        // The footer starts hidden; the scroll listener and onEvent show it in state 101 while a
        // page loads and in state 103 otherwise.
        loadFootView.setFootStyle(2);
        loadFootView.setState(101);
        loadFootView.setVisibility(View.GONE);
        replyListView.addFooterView(loadFootView);
        //       评论列表添加滚动监听
        replyListView.setOnScrollListener(scrollListener);
        //      回复不多于3条时直接展示，否则请求回复列表
        if (commentsEntity == null || commentsEntity.getReplyCount() > 3) {
            getData();
        } else {
            showHeaderComment();

            // On this path totalPage stays 0 and currentPage stays 1, so stopping at the bottom
            // shows footer state 103 and sends no request.
            replyAdapter.setReplies(replies);
            replyAdapter.setComment(commentsEntity);
            replyAdapter.notifyDataSetChanged();
            serviceLineView.setVisibility(View.VISIBLE);
        }


        loginHelper = new ProductLoginDialog(getContext(), productManager, mFragmentDialogOnDismissListener);

        return view;
    }


    /**
     * onScroll sets isEnd when the last item is visible; onScrollStateChanged acts on it only once
     * scrolling has stopped.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        //判断是否滚动到结尾
        private boolean isEnd = false;


        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 判断到底部， 停留
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isEnd) {
                // With totalPage 3: at page 2 the counter moves to 3 before the request, and
                // onFail undoes that if the request fails; at page 3 only the footer state 103 is
                // shown.
                if (totalPage > currentPage) {
                    loadFootView.setVisibility(View.VISIBLE);
                    loadFootView.setState(101);
                    currentPage++;
                    requestReplies();
                } else {
                    loadFootView.setVisibility(View.VISIBLE);
                    loadFootView.setState(103);
                }

                // Reset so that another scroll to the bottom is needed before the next page.
                isEnd = false;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 判断是否到底部
            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                if (totalItemCount > 0) {
                    isEnd = true;
                }
            }
        }
    };

    /**
     * 用户点赞 监听
     * @param entity 点赞 bean
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemarkLikeEntity entity) {
        // A like from a user who is not logged in starts native login with request code 45 and
        // changes nothing.
        if (entity != null && entity.isNotLogin()) {
            LoginComponentUtils.nativeLoginForResult(getActivity(), 45);
            return;
        }
        if (replyAdapter != null){
            // Uses the comment that page-1 responses stored in the reply adapter, so the id check
            // compares against the comment now on screen.
            commentsEntity = replyAdapter.getComment();
        }
        if (entity != null && entity.getCommentId() != null && commentsEntity != null) {
            if (entity.getCommentId().equals(commentsEntity.getCommentId())) {
                int count = 0;
                if (entity.getData() != null){
                    count = entity.getData().getCount();
                }
                String replyId = entity.getReplyId();
                // A non-empty reply id means a reply was liked. Both the event's position and the
                // reply id at that position must match before anything changes.
                if (!TextUtils.isEmpty(replyId)) {
                    replyPosition = entity.getCurReplyPos();
                    replies = replyAdapter.getReplies();
                    if (CommonUtils.isValidIndex(replies, replyPosition)){
                        CommentReply reply = replies.get(replyPosition);

                        if (replyId.equals(reply.getReplyId())){
                            reply.initAlreadyLike(true);

                            // A positive count from the response replaces the stored likes; a
                            // count of 0, or no data, keeps the old value.
                            reply.setLikes(count > 0 ? count : reply.getLikes());
                            replyAdapter.setReplies(replies);
                            replyAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // No reply id means the header comment itself was liked; its count follows the
                    // same rule.
                    commentsEntity.initAlreadyLike(true);
                    commentsEntity.setLikes(count > 0 ? count : commentsEntity.getLikes());
                    //评论列表需要刷新点赞状态
                    adapter.setComments(commentList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentReply reply) {
        // Inserts the reply when it is not in the list yet, or when the list is empty; insertReply
        // decides where it goes.
        if (!replies.contains(reply) || BaseUtils.isListEmpty(replies)) {
            insertReply(replies, reply);
        }
        if (null != replyAdapter) {
            replyAdapter.setReplies(replies);
            replyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求回复列表
     */
    protected void requestReplies() {
        if (productManager != null) {
            // Set before the request so that onFail processes failures of this request. With no
            // productManager, nothing is sent and the flag is left unchanged.
            isRequestingReplies = true;
            productManager.getReplyList(productId, likeCommentId, currentPage, CommentDetailFragment.this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplyListEntity entity) {
        // Cleared first, even when the activity is finishing, so a late onFail is ignored.
        isRequestingReplies = false;
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // On page 1, the response's comment becomes the header. If the response is null, the
        // previous entity is shown again.
        if (currentPage == 1) {
            if (entity != null) {
                commentsEntity = entity.getComment();
            }
            if (commentsEntity != null) {
                commentsEntity.setReplies(null);
                commentList.clear();
                commentList.add(commentsEntity);
            }
            adapter.setComments(commentList);
            adapter.notifyDataSetChanged();
        }
        if (replyAdapter != null && entity != null) {
            replyAdapter.setComment(entity.getComment());
        }

        if (entity != null && !BaseUtils.isListEmpty(entity.getReplies())) {
            if (totalPage == 0) {
                totalPage = entity.getPage().getTotalPage();
            }
            List<CommentReply> replieList = entity.getReplies();
            // Page 1 starts the list from scratch, and local replies replace any server copies
            // with the same ids.
            if (currentPage == 1) {
                replies.clear();
                if (!BaseUtils.isListEmpty(localReplies)) {
                    removeDuplicateReplies(replieList);
                }
            }

            showReplies(replieList);
        } else if(currentPage == 1){
            removeDuplicateReplies(replies);
            showReplies(replies);
        }
        // The end footer appears once the last page is reached; before any non-empty response,
        // totalPage is 0 and this does not match page 1.
        if (totalPage == currentPage && loadFootView != null) {
            loadFootView.setVisibility(View.VISIBLE);
            loadFootView.setState(103);
        }

    }

    /**
     * 展示回复列表
     * @param response 回复列表
     */
    private void showReplies(List<CommentReply> response) {
        if (replyAdapter != null) {
            // The adapter is enabled only on the last page, and each page is appended to what it
            // already holds.
            replyAdapter.setEnabled(currentPage == totalPage);
            replyAdapter.addReplies(response);
            replyAdapter.notifyDataSetChanged();
            replies = replyAdapter.getReplies();
            if (serviceLineView != null) {
                serviceLineView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Collects the local reply ids and removes list entries with those ids, walking backwards so
     * that removals do not shift unvisited indices. It then inserts the local replies. For
     * example, server ids [a, b, c] with local [b] become [a, c] before the insert.
     */
    protected void removeDuplicateReplies(List<CommentReply> list) {
        List<String> replayIdList = new ArrayList<>();
        if (!BaseUtils.isListEmpty(localReplies)) {
            for (CommentReply reply : localReplies) {
                replayIdList.add(reply.getReplyId());
            }
        }
        if (!BaseUtils.isListEmpty(list)) {
            for (int j = list.size() - 1; j >= 0; j--) {
                if (replayIdList.contains(list.get(j).getReplyId())) {
                    list.remove(j);
                }
            }
        }
        appendLocalReplies(list);
    }

    protected void appendLocalReplies(List<CommentReply> list) {
        // index ends at the last entry of type 0, or -1 if there is none. The local replies are
        // inserted right after it, in reverse order. With index 1 and two local replies, position
        // 2 gets local 1 and position 3 gets local 0; with index -1 they go to the front.
        int index = -1;
        if (!BaseUtils.isListEmpty(list)) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getType() == 0) {
                    index = j;
                }
            }
        }
        if (!BaseUtils.isListEmpty(localReplies)) {
            //添加本地回复
            int length = localReplies.size();

            for (int j = length - 1; j >= 0; j--) {
                if (list != null) {
                    list.add(length - j + index, localReplies.get(j));
                }
            }
        }
    }

    /**
     * Must run before onCreateView, which reads these fields. With an entity, its product id and
     * comment id are used, and its sku code is preferred over the passed one when it is not blank.
     * Without an entity, the passed ids are used.
     */
    protected void initProductData(ProductManager productManager, CommentsEntity commentsInfo, String productId, String likeCommentId, String skuCode) {
        this.productManager = productManager;
        this.commentsEntity = commentsInfo;
        if (commentsInfo != null) {
            this.productId = String.valueOf(commentsInfo.getProductId());
            this.likeCommentId = commentsInfo.getCommentId();
            this.skuCode = !BaseUtils.isBlankString(commentsInfo.getSkuCode()) ? commentsInfo.getSkuCode() : skuCode;
            Logger2.INSTANCE.info("CommentDetailFragment", "initProductBasicManager:skuCode=" + this.skuCode);
        } else {
            this.productId = productId;
            this.likeCommentId = likeCommentId;
        }
    }
}
