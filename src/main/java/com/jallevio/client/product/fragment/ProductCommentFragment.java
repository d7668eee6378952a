/*
 * Shows a product's comments in a fragment: filter chips in a list header, a sort toggle, a
 * "current variant only" checkbox, and more pages loaded as the user scrolls. A chip selects one
 * of two things. It either sets a built-in list type in extraType and loads through
 * requestComments, or sets a server tag id in currentTagId with isTagMode and loads through
 * requestTagComments. Both kinds of request carry pageNum, sortType and the id of the last loaded
 * comment as a cursor. Responses arrive through onSuccess or the EventBus onEvent handler, which
 * refresh tag counts and chips, skip responses whose product or list type no longer match, append
 * the page and advance pageNum. An empty or failed first page shows an empty view, and the first
 * response also triggers a query for the logged-in user's private comments, which are put at the
 * top of the list.
 */
package com.jallevio.client.product.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.product.entities.CommentData;
import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.CommentTagEntity;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.huawei.jallevio.data.bean.RemarkCommentListEntity;
import com.huawei.jallevio.data.bean.RemarkLikeEntity;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.comment.RemarkPrivateCommentBean;
import com.huawei.jallevio.data.bean.product.EvaluationRequestBean;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.SystemTag;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommentAdapter;
import unnamed.GlobalFlags2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.LoginUtils;
import unnamed.ProductLoginDialog;
import unnamed.Refreshable2;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;

/**
 * Acts as the click listener for the header controls, the line-count listener of the chip layout,
 * and a Refreshable2 whose refresh() only redraws the adapter.
 */
public class ProductCommentFragment extends CommentBaseFragment implements View.OnClickListener,
    AutoWrapLinearLayout.CommentLineListener, Refreshable2 {
    public ImageView closeImage;

    public ImageView moreImage;

    public TextView goodCountText;

    public ImageView justImg;

    public TextView justCurrentText;

    public TextView commentPercent;

    /**
     * Size of the last page appended by appendComments; 0 after an empty page. Compared with 10,
     * the full page size assumed by the paging checks.
     */
    public int pageItemCount;

    public View commentNone;

    public TextView commentNoneMsg;

    public ProductBasicInfoLogic basicInfoLogic;

    public ListView listView;

    /**
     * Current built-in list type sent with requests: 0 for the "all" chip, 1 for the hot chip, 2
     * for pictures, 3 for video, 4 for text, and 5 for server tags or the current-variant filter.
     */
    public int extraType = 0;

    public boolean isJustCurrent;

    public int headerHeight = 0;

    public View commentNoneContentLayout;

    public TextView commentNoneContentText;

    /**
     * Next page to request. It starts at 1, goes back to 1 in resetListState, and
     * handleCommentEvent increments it only after a non-empty page.
     */
    public int pageNum = 1;

    /**
     * Total pages reported by the first response after a reset. It is taken only while it is still
     * 0, so later responses cannot change it until resetListState clears it.
     */
    public int totalPages = 0;

    public View rightView;

    public RelativeLayout parentLayout;

    /**
     * True until the first comment response is handled; requestIfNotInitial reloads only while it
     * is set.
     */
    public boolean isInitialPending = true;

    public int firstVisibleItem;

    /**
     * Cache of row geometry keyed by adapter position, filled by onScroll and summed by
     * computeScrollOffset.
     */
    public SparseArray itemHeights = new SparseArray(0);

    public List<SystemTag> systemTags = new ArrayList();

    public List<LinearLayout> tagLayouts = new ArrayList();

    public AutoWrapLinearLayout tagLayout;

    public List<TextView> tagTexts = new ArrayList();

    /**
     * Id of the highlighted chip. The initial -10 equals none of the built-in ids (-1 to -5), so
     * no chip is highlighted until one is chosen.
     */
    public long currentTagId = -10;

    public View headView;

    /**
     * True when the list comes from a server tag (requestTagComments) rather than a built-in type
     * (requestComments).
     */
    public boolean isTagMode = false;

    public int foldCount;

    public boolean isSpecialType = false;

    public int defaultGoodCount;

    public boolean hideNoneOnLoad = true;

    public int listHeight = 0;

    public RelativeLayout commentTopLayout;

    public boolean headerAdded = false;

    /**
     * When true, selectTag does not report the selection to analytics; selectDefaultTag sets it
     * and a chip click clears it.
     */
    public boolean isSkipPaging;

    public Context context;

    public int topCount;

    /**
     * Built-in chip ids. They are negative, and the branches that map ids to chips
     * (reapplyTagSelection, reportAnalytics) test allTagId first.
     */
    public int allTagId = -1;

    public int hotTagId = -2;

    public int picTagId = -3;

    public int videoTagId = -4;

    public int textTagId = -5;

    public int fallBackTagId = -4;

    public int hasImageCount;

    public int hasVideoCount;

    public int hasContentCount;

    public LinearLayout sortLayout;

    /**
     * Set through setPendingRequest. When true, onCreateView issues the first request itself, and
     * adjustHeadMargin leaves the top margin alone.
     */
    public boolean isPendingRequest = false;

    public LinearLayout progressLayout;

    public final boolean isPreloaded = false;

    public TextView sortText;

    public ImageView sortIcon;

    public boolean isSortByTime = false;

    /**
     * Sort order sent with requests: 0 orders by likes and 1 by time, matching the labels in
     * reportAnalytics.
     */
    public int sortType = 0;

    public ImageView viewTopImage;

    /**
     * Scrolls the list back to the first row and hides the button; setupBackTop attaches it to the
     * back-to-top button.
     */
    public View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listView.setSelection(0);
            backTopButton.setVisibility(View.GONE);
        }
    };

    public ImageButton backTopButton;

    public LinearLayout justLayout;
    public LoadFootView footerView;

    /**
     * Loads the next page once the list comes to rest on its last row, and shows the back-to-top
     * button after about two screens of scrolling.
     */
    public AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        // Set in onScroll when the last row is visible, and cleared after the idle state has acted
        // on it, so each arrival at the end triggers one load.
        private boolean isLastRow = false;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                    break;
                }
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // A fling or drag that stops before the end loads nothing.
                    if (!isLastRow) {
                        return;
                    }
                    // Once pageNum has passed totalPages and the last page was not a full 10
                    // items, the list is exhausted and the footer shows its end state. Example:
                    // with totalPages 3, after three non-empty pages pageNum is 4, so 3 < 4. A
                    // full page of 10 still takes the else branch and requests another page.
                    if (totalPages < pageNum && pageItemCount != 10) {
                        footerView.setVisibility(View.VISIBLE);
                        updateFootState();
                        listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                    } else {
                        footerView.setVisibility(View.VISIBLE);
                        // Footer state 101 is also the state set when the footer is created in
                        // onCreateView.
                        footerView.setState(101);
                        if (isTagMode) {
                            requestTagComments(false, false);
                        } else {
                            requestComments(false, false);
                        }
                        // Overscroll is turned off while a page loads; onScroll turns it back on
                        // at the top or away from the last row.
                        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    }
                    isLastRow = false;
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // True only when the final adapter row, including the footer, is on screen.
            if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount > 0) {
                isLastRow = true;
            }
            ProductCommentFragment.this.firstVisibleItem = firstVisibleItem;
            View c = view.getChildAt(0);
            LogManager.LogFacade.logInfo("ProductCommentFragment", "onScroll");
            if(c != null) {
                ItemHeight itemHeight;
                if (itemHeights.get(firstVisibleItem) instanceof ItemHeight) {
                    itemHeight = (ItemHeight)itemHeights.get(firstVisibleItem);
                } else {
                    itemHeight = null;
                }

                if (itemHeight == null) {
                    itemHeight = new ItemHeight();
                }
                // Records the first visible child's height and top for its position, replacing any
                // earlier entry, so computeScrollOffset can sum the rows above it.
                itemHeight.height = c.getHeight();
                itemHeight.top = c.getTop();
                itemHeights.append(firstVisibleItem, itemHeight);

                int offset = computeScrollOffset();
                if (getActivity() != null) {
                    // The back-to-top button appears once the estimated offset reaches twice the
                    // window height. Example: with a window of 2000 px it shows at an offset of
                    // 4000 px or more.
                    if (offset >= BaseUtils.getWindowHeight(getActivity()) * 2) {
                        backTopButton.setVisibility(View.VISIBLE);
                    } else {
                        backTopButton.setVisibility(View.GONE);
                    }
                }
            }
            if (firstVisibleItem == 0 || !isLastRow) {
                listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            }
        }
    };

    /**
     * Estimates how far the list has scrolled: the sum of the cached heights of all rows above the
     * first visible one, minus that row's top. Example: rows 0 to 2 cached at 300 px, and row 3
     * first visible with top -50, gives 900 - (-50) = 950. Rows never cached count as 0, which
     * lowers the estimate.
     */
    public final int computeScrollOffset() {
        int firstVisibleItemHeight = 0;
        ItemHeight itemHeight;
        for (int i = 0; i < firstVisibleItem; i++) {
            if (itemHeights.get(i) instanceof ItemHeight) {
                itemHeight = (ItemHeight)itemHeights.get(i);
            } else {
                itemHeight = null;
            }

            if (itemHeight != null) {
                firstVisibleItemHeight += itemHeight.height;
            }
        }

        if (itemHeights.get(firstVisibleItem) instanceof ItemHeight) {
            itemHeight = (ItemHeight)itemHeights.get(firstVisibleItem);
        } else {
            itemHeight = null;
        }

        // With no cached entry the top counts as 0, so the result is just the sum of the rows
        // above.
        if (itemHeight == null) {
            itemHeight = new ItemHeight();
        }
        int scrollOffset = firstVisibleItemHeight - itemHeight.top;
        return scrollOffset;
    }

    /**
     * Wires the back-to-top button. When the app id is 2, it also puts a 20 dp right and bottom
     * margin on the button, provided its parent is a RelativeLayout.
     */
    public final void setupBackTop() {
        if (backTopButton == null) {
            return;
        }

        backTopButton.setOnClickListener(tagClickListener);
        if (2 == JallevioFrameworkApplication.getInstance2().getAppId()
            && backTopButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)backTopButton.getLayoutParams();
            layoutParams.setMargins(0, 0, BaseUtils.dpToPx(backTopButton.getContext(), 20.0F), BaseUtils.dpToPx(backTopButton.getContext(), 20.0F));
            backTopButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Centers the empty view in the space below the header. It pads it down by headerView height +
     * (listHeight - headerView height) / 2 - headerHeight / 2. Example: listHeight 1000, measured
     * header 200 and headerHeight 100 give 200 + 400 - 50 = 550.
     */
    public final void adjustNonePadding() {
        int paddingTop = 0;
        if (headView != null) {
            // measure(0, 0) is an unspecified measure spec, so the header reports its natural
            // height even when it has not been laid out.
            headView.measure(0, 0);
            int viewHeight = headView.getMeasuredHeight();
            int availHeight = listHeight - viewHeight;
            paddingTop = viewHeight + availHeight / 2 - headerHeight / 2;
        }

        if (commentNone != null) {
            commentNone.setPadding(0, paddingTop, 0, 0);
        }
    }

    public final void updateNoneMessage() {
        // For the "all" list (extraType 0) with default-positive comments, the empty message is
        // the plural string for that count. Any other list, or a count of 0, uses the plain "no
        // comments" string.
        if (extraType == 0 && defaultGoodCount != 0) {
            if (commentNoneMsg != null) {
                commentNoneMsg.setText(context.getResources().
                    getQuantityString(R.plurals.comment_default, defaultGoodCount, defaultGoodCount));
            }
        } else {
            if (commentNoneMsg != null) {
                commentNoneMsg.setText(context.getResources().getString(R.string.comment_none));
            }
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Does nothing while the page is not the visible top page or while a fragment dialog is
        // showing.
        if (!mPageIsTopVisible() || mFragmentDialogIsShow) {
            return;
        }
        if(listView != null) {
            listView.setSelection(0);
            if (backTopButton != null && backTopButton.getVisibility() == View.VISIBLE) {
                backTopButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes the product source and the logic holding product info. A null argument leaves the
     * previous value in place. productId comes from the basic info, and skuCode is null when no
     * SKU is selected.
     */
    public void init(ProductManager productManager, ProductBasicInfoLogic basicInfoLogic) {
        if (productManager != null) {
            this.productManager = productManager;
        }
        if (basicInfoLogic != null) {
            this.basicInfoLogic = basicInfoLogic;
            productId = basicInfoLogic.getBasicInfo().getDisPrdId();
            skuCode = basicInfoLogic.obtainSelectedSkuInfo() == null ? null : basicInfoLogic.obtainSelectedSkuInfo()
                .getSbomCode();
        }
    }

    /**
     * Appends one response page to commentList. In tag mode the tag's own comment list is
     * preferred; otherwise the plain list is used. The last appended comment's id becomes
     * pendingReplyId, which the next request sends as its cursor. Example: a page ending with
     * comment "c10" makes the next request carry commentId "c10".
     */
    public final void appendComments(List<CommentsEntity> comments, List<CommentsEntity> prefered) {
        if (!BaseUtils.isListEmpty(prefered) && isTagMode) {
            commentList.addAll(prefered);
            pendingReplyId = prefered.get(prefered.size() - 1).getCommentId();
            pageItemCount = prefered.size();
        } else if (!BaseUtils.isListEmpty(comments)) {
            commentList.addAll(comments);
            pendingReplyId = comments.get(comments.size() - 1).getCommentId();
            pageItemCount = comments.size();
        } else {
            // Empty page: the count drops to 0. If a cursor already exists, this was a later page
            // and the loaded comments are kept.
            pageItemCount = 0;
            if (!BaseUtils.isBlankString(pendingReplyId)) {
                return;
            }

            // With no cursor this was a first page. Under the current-variant filter, stale
            // comments from the previous filter are cleared.
            if (isJustCurrent) {
                commentList.clear();
                pendingReplyId = "";
            }
        }
    }

    /**
     * Puts the user's private comments at the top of the list. If the adapter does not exist yet,
     * it first builds the chips and header the same way updateSystemTags does, because
     * initTagHeader is what creates the adapter.
     */
    public final void onPrivateCommentLoaded(RemarkPrivateCommentBean bean) {
        if (bean.getData() == null) {
            return;
        }

        List<CommentsEntity> comments = bean.getData().getComments();
        if (!BaseUtils.isListEmpty(comments)) {
            if (adapter == null) {
                initTagLayout();
                initTagHeader();
                systemTags.clear();
                addAllTag();
                refreshTags(false);
                highlightTag(currentTagId);
            }

            // initTagHeader creates the adapter only when systemTags is non-empty; without it
            // there is nothing to show the comments in.
            if (adapter == null) {
                return;
            }

            // An empty list means the empty view had disabled the list. The chips collapse to two
            // lines and the list and footer come back before the private comments are inserted.
            if (BaseUtils.isListEmpty(commentList)) {
                tagLayout.setMaxLines(2);
                tagLayout.resetTruncated();
                listView.setEnabled(true);
                if (null != footerView) {
                    footerView.setVisibility(View.VISIBLE);
                    updateFootState();
                }
            }

            // Tells the adapter how many leading rows are private comments, before they are
            // inserted at index 0.
            adapter.setCommentSize(comments.size());
            commentList.addAll(0, comments);
            if (commentNone != null) {
                commentNone.setVisibility(View.GONE);
            }

            adapter.setComments(commentList);
            adapter.notifyDataSetChanged();
            return;
        }

    }

    /**
     * Runs only for the first page and a logged-in user. productId must parse as a long; if it
     * does not, the query is skipped and only a log entry is written.
     */
    public final void queryPrivateComments() {
        if (pageNum != 1 || !LoginUtils.isUserLoggedIn(context)) {
            return;
        }

        try {
            if (productManager != null) {
                productManager.queryProductPrivateComments(Long.parseLong(productId), this);
            }
        } catch (NumberFormatException e) {
            LogManager.LogFacade.logError("ProductCommentFragment", "queryPrivateComments NumberFormatException");
        }
    }

    /**
     * Requests the next page with the current filter, keeping the list and cursor.
     */
    public final void reloadComments() {
        if (isTagMode) {
            requestTagComments(false, false);
        } else {
            requestComments(false, false);
        }
    }

    /**
     * Sets up the chip layout: its width is the dialog width minus 32 dp, with 8 dp gaps and at
     * most two lines. It runs only until the header has been added, so later responses do not redo
     * it.
     */
    public final void initTagLayout() {
        if (!headerAdded) {

            // 动态重新计算tag排列
            tagLayout.setLayoutWidth(BaseUtils.getDialogWidth(getContext()) - BaseUtils.dpToPx(getContext(), 32.0F));
            int dp8 = BaseUtils.dpToPx(getContext(), 8.0F);
            tagLayout.setItemMarginRight(dp8);
            tagLayout.setItemMarginBottom(dp8);
            tagLayout.setMaxLines(2);
            tagLayout.setCommentLine(true);
            tagLayout.relayout();

            // App id 2 also gets horizontal padding on the top bar; applyTagLayoutPadding does the
            // same for the chips through isSpecialType.
            if (2 == JallevioFrameworkApplication.getInstance2().getAppId()) {
                ViewUtils3.addHorizontalPadding(commentTopLayout);
            }
        }
    }

    /**
     * Builds the four built-in chips with their fixed names and ids. Each is inserted at index 0,
     * so the final order is hot, text, picture, video.
     */
    public final List<SystemTag> buildSystemTags() {
        final SystemTag hotTag = new SystemTag();
        hotTag.tagName = "最热门";
        hotTag.tagId = hotTagId;

        final SystemTag textTag = new SystemTag();
        textTag.tagName = "有内容";
        textTag.tagId = textTagId;

        final SystemTag picTag = new SystemTag();
        picTag.tagName = "有图";
        picTag.tagId = picTagId;

        final SystemTag videoTag = new SystemTag();
        videoTag.tagName = "有视频";
        videoTag.tagId = videoTagId;

        List<SystemTag> tempTags = new ArrayList<>();
        tempTags.add(0, videoTag);
        tempTags.add(0, picTag);
        tempTags.add(0, textTag);
        tempTags.add(0, hotTag);
        return tempTags;
    }

    /**
     * Inflates the tag row for one chip at position idx in systemTags and adds it to the parallel
     * lists tagLayouts and tagTexts. Positions follow addAllTag: 0 hot, 1 all, 2 text, 3 picture,
     * 4 video, then server tags. The label is the chip name plus a formatted count. The "all" chip
     * shows no count, built-in chips use the totals from the last statistics response, and server
     * tags use their own count.
     */
    public final void addTagView(int maxWidth, final int idx, final LinearLayout ll) {
        tagLayouts.add(ll);
        final TextView commentTextView = ll.findViewById(R.id.tv_hot_word);
        tagTexts.add(commentTextView);

        String postfix = "";
        if (idx == 0) {
            postfix = systemTags.get(idx).tagName + formatCount(topCount);
        } else if (idx == 1) {
            postfix = systemTags.get(idx).tagName;
        } else if (idx == 2) {
            postfix = systemTags.get(idx).tagName + formatCount(hasContentCount);
        } else if (idx == 3) {
            postfix = systemTags.get(idx).tagName + formatCount(hasImageCount);
        } else if (idx == 4) {
            postfix = systemTags.get(idx).tagName + formatCount(hasVideoCount);
        } else {
            postfix = systemTags.get(idx).tagName + formatCount(systemTags.get(idx).count);
        }
        commentTextView.setMaxWidth(maxWidth);
        commentTextView.setText(postfix);

        if (FontUtils.isFontScaled()) {
            commentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
        }

        // A click first paints this chip as selected. It then resets sorting to likes, loads the
        // chosen list, and repaints every chip through highlightTag.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll.setBackground(getContext().getResources().getDrawable(R.drawable.comment_tags_select_view_bg));
                commentTextView.setTextColor(getContext().getResources().getColor(R.color.white));
                isSkipPaging = false;
                resetSortType();
                selectTagByIndex(idx, systemTags.get(idx).tagId, false);
                onTagSelected(systemTags.get(idx).tagId, idx);
                reportAnalytics();
            }
        });

        if(tagLayout != null) {
            tagLayout.addView(ll);
        }
    }

    /**
     * Formats a chip count with a leading space; getTagLabel later cuts at that space. 0 gives an
     * empty string; below 1000 the number is shown as is (999 gives " 999"). From 1000 it is
     * rounded down to hundreds with a plus (2345 gives " 2300+"). From 10000 it is whole
     * ten-thousands with the suffix (12345 gives " 1万+").
     */
    public String formatCount(int count) {
        String targetCount = "";
        if (count == 0) {
            targetCount = "";
        } else if (count >= 10000) {
            int chTenThousandCount = count / 10000;
            targetCount = " " + chTenThousandCount + "万+";
        } else if (count >= 1000) {
            targetCount = " " + (count / 100) + "00+";
        } else {
            targetCount = " " + count;
        }
        return targetCount;
    }

    /**
     * Chips 0 to 4 are built-in list types, so they leave tag mode; any later chip is a server
     * tag. The repaint uses currentTagId, which selectTagByIndex has already updated.
     */
    public void onTagSelected(long tagId, int idx) {
        if (isExtraTypeTag(idx)) {
            isTagMode = false;
        } else {
            isTagMode = true;
        }

        highlightTag(currentTagId);
    }

    public final boolean isExtraTypeTag(int idx) {
        return idx == 0 || idx == 1 || idx == 2 || idx == 3 || idx == 4;
    }

    /**
     * Maps a chip position to a request. Built-in chips go through selectTag with their list type:
     * hot 1, all 0, text 4, picture 2, video 3. Any other position is a server tag: it sets
     * extraType 5 and currentTagId, resets the list, shows loading and requests by tag.
     * Reselecting the tag already loaded does nothing.
     */
    public final void selectTagByIndex(int idx, long tagId, boolean isShow) {
        if (idx == 0) {
            selectTag(idx, tagId, 1, isShow);
        } else if (idx == 1) {
            selectTag(idx, tagId, 0, isShow);
        } else if (idx == 2) {
            selectTag(idx, tagId, 4, isShow);
        } else if (idx == 3) {
            selectTag(idx, tagId, 2, isShow);
        } else if (idx == 4) {
            selectTag(idx, tagId, 3, isShow);
        } else {
            isTagMode = true;
            reportAnalytics(idx - 4, getTagLabel(idx), tagId);
            if (5 == extraType && currentTagId == tagId) {
                return;
            }
            resetListState();
            showLoading();
            extraType = 5;
            currentTagId = tagId;
            requestTagComments(true, isShow);
        }
    }

    /**
     * Switches to a built-in list type. The analytics report is skipped before any chips exist or
     * when paging is skipped. Choosing the type already shown returns before any reload; otherwise
     * the list is cleared and page 1 is requested.
     */
    public final void selectTag(int idx, long tagId, int target, boolean isShow) {
        currentTagId = tagId;
        isTagMode = false;
        if (!BaseUtils.isListEmpty(tagTexts) && !isSkipPaging) {
            String curText = getTagLabel(idx);
            reportAnalytics(idx + 1, curText, currentTagId);
        }

        if (target == extraType) {
            return;
        }
        showLoading();

        resetListState();
        extraType = target;

        requestComments(false, isShow);
    }

    /**
     * Puts paging back at page 1 with no total and no cursor, and empties the shared comment list.
     * The adapter is notified so it draws the empty list right away, and the footer is hidden in
     * its idle state. It also shows the list and hides the empty view.
     */
    public final void resetListState() {
        pageNum = 1;
        totalPages = 0;
        listView.setVisibility(View.VISIBLE);
        commentNone.setVisibility(View.GONE);
        commentList.clear();
        pendingReplyId = "";
        if (adapter != null) {
            adapter.setComments(commentList);
            adapter.notifyDataSetChanged();
        }

        if (null != footerView) {
            footerView.setVisibility(View.GONE);
            footerView.setIdleState();
        }
    }

    @Override
    public void onCommentLineChanged(boolean isSingleLine) {
        // Posting with no delay applies the arrow visibility on a later main-thread message, not
        // inside the layout callback. On a single line only the expand arrow shows; otherwise both
        // arrows are hidden.
        if (isSingleLine) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    moreImage.setVisibility(View.VISIBLE);
                    closeImage.setVisibility(View.GONE);
                }
            }, 0);

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    moreImage.setVisibility(View.GONE);
                    closeImage.setVisibility(View.GONE);
                }
            }, 0);

        }
    }

    /**
     * Rebuilds every chip from systemTags, in order and skipping null entries, after clearing the
     * parallel view lists. A chip's maximum width is the dialog width minus 40 dp, or minus 2 × 40
     * dp + 8 dp for isSpecialType. Example at density 3 with a 1080 px dialog: 960 px, or 1080 -
     * 240 - 24 = 816 px. An inflated view that is not a LinearLayout stops the rebuild.
     */
    public final void refreshTags(boolean refreshTabs) {
        if (tagLayout == null) {
            return;
        }
        tagLayouts.clear();
        tagTexts.clear();
        int len = systemTags.size();

        tagLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        int maxWidth = 0;
        int dialogWidth = BaseUtils.getDialogWidth(getContext());
        // 适配相应屏幕的文件展示
        if (isSpecialType) {
            int itemMargin = BaseUtils.dpToPx(getContext(), 8.0F);
            maxWidth = dialogWidth - BaseUtils.dpToPx(getContext(), 40.0F) * 2 - itemMargin;
        } else {
            maxWidth = dialogWidth - BaseUtils.dpToPx(getContext(), 40.0F);
        }
        for (int i = 0; i < len; i++) {
            if (systemTags.get(i) == null) {
                continue;
            }
            LinearLayout commentTagLinearLayout = null;

            View ll = inflater.inflate(R.layout.comment_tags_view, null);
            if (ll instanceof LinearLayout) {
                commentTagLinearLayout = (LinearLayout)ll;
            }
            if (commentTagLinearLayout == null) {
                return;
            }
            addTagView(maxWidth, i, commentTagLinearLayout);
        }

        // When asked, it then selects the "all" chip as default, which also reloads the list.
        if (refreshTabs) {
            selectDefaultTag(true, false);
        }
    }

    /**
     * Only a first page turns into the empty state; a failed or empty later page just closes the
     * loading indicator. With chips present the empty view sits below the header; without them the
     * list itself is hidden.
     */
    public void handleEmptyResult() {
        dismissLoading();
        if (pageNum > 1) {
            return;
        }
        if (!BaseUtils.isListEmpty(systemTags)) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }
    }

    /**
     * Marks that the fragment must load on its own when its view is created, and derives the
     * highlighted chip from extraType as -(extraType + 1). Example: extraType 0 gives -1
     * (allTagId) and extraType 2 gives -3 (picTagId), in line with the type mapping in
     * selectTagByIndex.
     */
    public void setPendingRequest(boolean pendingRequest) {
        isPendingRequest = pendingRequest;
        // pending tag id that matches no tag, derived from the extra type
        currentTagId = -(extraType + 1);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final void dismissLoading() {
        LogManager.LogFacade.logInfo("ProductCommentFragment", "closeLoadingDialog");
        ViewUtils3.hideLoadingDialog(progressLayout);
    }

    /**
     * Finds the fixed views and hooks the checkbox row and sort control to onClick. Text sizes are
     * applied at the end because they need these views to be bound.
     */
    public final void bindViews(View view) {
        parentLayout = view.findViewById(R.id.comment_parent_rl);
        commentTopLayout = view.findViewById(R.id.comment_top);
        viewTopImage = view.findViewById(R.id.view_top);
        goodCountText = view.findViewById(R.id.comment_good);
        isSpecialType = 2 == JallevioFrameworkApplication.getInstance2().getAppId();
        justCurrentText = view.findViewById(R.id.just_current);
        justLayout = view.findViewById(R.id.just_ll);
        justImg = view.findViewById(R.id.just_img);
        justCurrentText.setOnClickListener(this);
        view.findViewById(R.id.just_layout).setOnClickListener(this);
        commentPercent = view.findViewById(R.id.comment_percent);
        commentNone = view.findViewById(R.id.comment_none);
        commentNoneContentLayout = view.findViewById(R.id.comment_none_content_layout);
        commentNoneContentText = view.findViewById(R.id.comment_none_content_txt);
        commentNoneMsg = view.findViewById(R.id.comment_none_msg);
        backTopButton = view.findViewById(R.id.back_top);
        listView = view.findViewById(R.id.comment_list);
        progressLayout = view.findViewById(R.id.progress_layout);

        rightView = view.findViewById(R.id.comment_right);

        sortLayout = view.findViewById(R.id.ll_sort_chg);
        sortIcon = view.findViewById(R.id.iv_sort_type);
        sortText = view.findViewById(R.id.tv_sort);
        sortLayout.setOnClickListener(this);

        applyTextSizes();
    }

    /**
     * Places the top image below the status bar plus a bar of 72 dp with extra-large fonts, or 56
     * dp otherwise. Example: a 72 px status bar at density 3 gives 72 + 168 = 240 px. It is
     * skipped when the fragment was told to request on its own.
     */
    public final void adjustHeadMargin() {
        if (isPendingRequest) {
            return;
        }

        if (viewTopImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)viewTopImage.getLayoutParams();
            int marginStatusTop = ViewUtils3.getStatusBarHeight(getContext())
                    + BaseUtils.dpToPx(getContext(), FontUtils.isExtraLargeFont() ? 72.0F : 56.0F);
            layoutParams.setMargins(0, marginStatusTop, 0, 0);
            viewTopImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * With scaled fonts, the labels switch to the enlarged sizes from FontUtils; the base sizes 14
     * and 12 are passed in. The right-hand counts are then repositioned if fonts are large.
     */
    public final void applyTextSizes() {
        if (FontUtils.isFontScaled()) {
            justCurrentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
            goodCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
            commentPercent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
            commentNoneMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
            sortText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
            commentNoneContentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
        }

        adjustRightViewRule();
    }

    /**
     * With large fonts, the right-hand view moves below the checkbox row, so it is no longer
     * vertically centered against the right edge.
     */
    public final void adjustRightViewRule() {
        if(FontUtils.isLargeFont()){
            if (rightView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams)rightView.getLayoutParams();
                rightLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                rightLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rightLayoutParams.addRule(RelativeLayout.BELOW, R.id.just_ll);
                rightView.setLayoutParams(rightLayoutParams);
            }
        }
    }

    public final void applyTagLayoutPadding() {
        if (isSpecialType) {
            ViewUtils3.addHorizontalPadding(tagLayout);
        }
    }

    public final void hideSortLayout() {
        if (sortLayout == null) {
            return;
        }

        sortLayout.setVisibility(View.GONE);
    }

    /**
     * Sets up the list in a fixed order. The views are bound before showLoading, which needs
     * progressLayout. The header is inflated now but added to the list only when initTagHeader
     * first runs with tags. The footer is added here, ahead of that header and the adapter. A
     * pending request is sent last, once everything it touches exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        // 注册evnetbus
        LogManager.LogFacade.logInfo("ProductCommentFragment", "ProductCommentFragment onCreateView");
        // Registers for the @Subscribe onEvent handlers, so responses posted on the bus reach this
        // fragment on the main thread.
        EventBus.getDefault().register(this);

        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_product_comment, container, false);

        // This global flag is turned off each time the view is created.
        GlobalFlags2.enabled = false;
        bindViews(view);
        showLoading();

        // Inflated with the list as parent so its layout params resolve, but not attached;
        // attachment happens in initTagHeader.
        headView = getActivity().getLayoutInflater().inflate(R.layout.fragment_product_comment_head, listView, false);
        tagLayout = headView.findViewById(R.id.comment_system_tag);

        applyTagLayoutPadding();
        hideSortLayout();

        moreImage = headView.findViewById(R.id.iv_more_click);
        closeImage = headView.findViewById(R.id.iv_close_click);
        moreImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        tagLayout.setCommentLineListener(this);

        adjustHeadMargin();

        listView.setOnScrollListener(onScrollListener);
        setupBackTop();
        commentList = new ArrayList<>();
        footerView = new LoadFootView(getActivity());
        footerView.setFootBackgroundColor(getResources().
            getColor(R.color.color_c32));
        footerView.setState(101);
        footerView.setVisibility(View.GONE);

        setNoneClick(footerView.getCommentNoneContentLayout());

        setNoneClick(commentNoneContentLayout);

        listView.addFooterView(footerView);
        loginHelper = new ProductLoginDialog(getContext(), productManager, mFragmentDialogOnDismissListener);
        requestIfPending();

        return view;
    }

    /**
     * Used only when setPendingRequest(true) was called before the view existed; it resets the
     * list and asks for statistics too.
     */
    public final void requestIfPending() {
        if (!isPendingRequest) {
            return;
        }

        requestComments(true, true);
    }

    public final void setNoneClick(View noneLayout) {
        if (noneLayout == null) {
            return;
        }

        noneLayout.setOnClickListener(v -> jumpToNoneCommentPage(v));
    }

    /**
     * Opens the comment activity for the "no content" view. The product info it passes is built
     * new and holds only productId, skuCode and the selected SKU's gbom code, if there is one.
     * extraType is sent as a string along with the current-variant flag.
     */
    private void jumpToNoneCommentPage(View v) {
        if (basicInfoLogic == null) {
            return;
        }
        LogManager.LogFacade.logInfo("ProductCommentFragment", "跳转无评价列表页面");
        Intent intent = new Intent(getActivity(), ProductCommentActivity.class);
        ProductBasicInfoLogic noneCommentLogic = new ProductBasicInfoLogic();
        ProductBasicInfoEntity basicInfo = new ProductBasicInfoEntity();
        SkuInfo skuInfo = new SkuInfo();
        noneCommentLogic.initSelectedSkuInfo(skuInfo);
        noneCommentLogic.setBasicInfo(basicInfo);
        basicInfo.setDisPrdId(productId);
        skuInfo.setSbomCode(skuCode);
        skuInfo.setDisPrdId(productId);
        SkuInfo currentSkuInfo = basicInfoLogic.obtainSelectedSkuInfo();
        if (currentSkuInfo != null && !TextUtils.isEmpty(currentSkuInfo.getGbomCode())) {
            skuInfo.setGbomCode(currentSkuInfo.getGbomCode());
        }

        intent.putExtra("prdInfo", noneCommentLogic);
        intent.putExtra("extraType", "" + extraType);
        intent.putExtra("isNoneContent", true);
        intent.putExtra("isJustCurrent", isJustCurrent);

        ActivitySkipUtils.startActivitySafely(getActivity(), intent, null);
    }

    /**
     * Handles a comment-list response on the main thread, either from the bus or through
     * onSuccess. Responses that arrive after the fragment is detached are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemarkCommentListEntity evaluation) {
        if (!isAdded()) {
            return;
        }

        // A response with no data counts as failed. foldCount is still taken first when present,
        // so an empty first page can show the fold link.
        boolean isCodeSuccess = !(evaluation == null || evaluation.getData() == null);
        if (evaluation != null && evaluation.getData() != null && evaluation.getData().getFoldCount() != null) {
            foldCount = evaluation.getData().getFoldCount();
        }
        if (!isCodeSuccess) {
            handleEmptyResult();
            return;
        }

        CommentData data = evaluation.getData();
        // Counts and chips change only for a request that was not sorted by likes or time, or one
        // that asked for statistics. A plain paging or re-sort response keeps the current numbers.
        boolean allowStatistics = !evaluation.isRequestByLikesOrTime() || evaluation.isNeedStatistics();
        if (allowStatistics) {
            topCount = data.getTopCount();
            hasImageCount = data.getHasImageCount();
            hasVideoCount = data.getHasVideoCount();
            hasContentCount = data.getHasContentCount();
        }
        updateSystemTags(evaluation);

        if (footerView == null) {
            LogManager.LogFacade.logInfo("ProductCommentFragment","onEvent--footerView==null");
            return;
        }
        if (commentNone != null) {
            commentNone.setVisibility(View.GONE);
        }
        // Without a list view the first load is requested again, if no response has been handled
        // yet.
        if(listView != null) {
            listView.setEnabled(true);
        } else {
            requestIfNotInitial();
        }
        // Asks for private comments. queryPrivateComments sends the query only while pageNum is
        // still 1, so it runs once per first page.
        queryPrivateComments();

        handleCommentEvent(evaluation);

    }

    /**
     * True when the response is stale. That is the case when a built-in list type changed while it
     * was in flight, when the product changed, or when the fragment has no product id. In tag mode
     * only the product is compared.
     */
    public final boolean isDifferentRequest(RemarkCommentListEntity evaluation, boolean isTagMode) {
        return (extraType != evaluation.getExtraType() && !isTagMode)
            || productId == null || !productId.equals(evaluation.obtainRequestPrdId());
    }

    /**
     * Applies a response. Headers and counts are always updated; comments are appended only if the
     * response still matches the current request. After that, pageNum moves on only if the list
     * the current mode reads was non-empty, so an empty page is requested again on the next scroll
     * to the end.
     */
    public final void handleCommentEvent(RemarkCommentListEntity evaluation) {
        isInitialPending = false;
        // With no chips there is nothing to expand or collapse, so both arrows are hidden.
        if (null == systemTags || BaseUtils.isListEmpty(systemTags)) {
            if (null != closeImage) {
                closeImage.setVisibility(View.GONE);
            }
            if (null != moreImage) {
                moreImage.setVisibility(View.GONE);
            }
        }
        handleCommentData(evaluation);
        if (isDifferentRequest(evaluation, isTagMode)) {
            return;
        }

        handleCommentList(evaluation);

        dismissLoading();
        if (isTagMode) {
            if (!BaseUtils.isListEmpty(evaluation.getData().getSystemTagCommentList())) {
                pageNum++;
            }
        } else if (!BaseUtils.isListEmpty(evaluation.getData().getComments())) {
            pageNum++;
        }
    }

    /**
     * Updates the header from a response. A missing response, or a statistics response with a
     * total of 0, goes to the empty state. Otherwise it stores the default-positive count for the
     * footer and the empty message, then sets up the chip layout and adds the header.
     */
    public void handleCommentData(RemarkCommentListEntity evaluation) {
        if (evaluation == null || evaluation.getData() == null) {
            onEmptyLoaded();
            return;
        }

        CommentData data = evaluation.getData();
        boolean allowStatistics = !evaluation.isRequestByLikesOrTime() || evaluation.isNeedStatistics();
        if (allowStatistics && data.getCount() == 0) {
            onEmptyLoaded();
            return;
        }

        if (allowStatistics) {
            defaultGoodCount = data.getDefaultGoodCount();
            footerView.setCommentNum(defaultGoodCount);
        }

        initTagLayout();

        if (allowStatistics) {
            hideCountViews(data);
        }

        initTagHeader();
    }

    /**
     * Replaces the chips with the server's tag list plus the five built-in chips, then repaints
     * the selection. An empty server list still rebuilds the built-in chips, but only for a
     * statistics response, and collapses the layout to two lines first.
     */
    public final void updateSystemTags(RemarkCommentListEntity evaluation) {
        List<SystemTag> resp = evaluation.getData().getSystemTagList();
        if (!BaseUtils.isListEmpty(resp)) {
            systemTags.clear();
            systemTags.addAll(resp);
            addAllTag();
            refreshTags(false);
            highlightTag(currentTagId);
        } else if (!evaluation.isRequestByLikesOrTime() || evaluation.isNeedStatistics()) {
            tagLayout.setMaxLines(2);
            tagLayout.resetTruncated();

            systemTags.clear();
            addAllTag();
            refreshTags(false);
            highlightTag(currentTagId);
        }
    }

    /**
     * Keeps the empty view visible even when handleEmptyComments runs later.
     */
    public final void onEmptyLoaded() {
        hideNoneOnLoad = false;
        handleEmptyResult();
    }

    /**
     * Hides the good-count and percentage labels; the data argument is not read.
     */
    public final void hideCountViews(CommentData data) {
        commentPercent.setVisibility(View.GONE);
        goodCountText.setVisibility(View.GONE);
    }

    /**
     * Adds the chip header and creates the adapter once, and only after tags exist. The header is
     * added before setAdapter, so the list wraps the adapter with the header included.
     */
    public final void initTagHeader() {
        if (!headerAdded && !BaseUtils.isListEmpty(systemTags)) {
            listView.addHeaderView(headView, null, true);
            adapter = new CommentAdapter(getActivity(), likeListener, replyListener, remarkListener,
                this);
            adapter.setComments(commentList);
            this.listView.setAdapter(adapter);
            updateJustLayoutVisibility();
            headerAdded = true;
            commentTopLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the built-in chips at the front and inserts "all" at index 1. Example: server tags [A,
     * B] become [hot, all, text, picture, video, A, B], the positions that addTagView and
     * selectTagByIndex expect.
     */
    public final void addAllTag() {
        SystemTag allTag = null;
        systemTags.addAll(0, buildSystemTags());
        allTag = new SystemTag();
        allTag.tagName = "全部";
        allTag.tagId = allTagId;
        systemTags.add(1, allTag);
    }

    public final void handleCommentList(RemarkCommentListEntity evaluation) {
        if (evaluation == null || evaluation.getData() == null) {
            footerView.setVisibility(View.GONE);
            if (BaseUtils.isListEmpty(commentList)) {
                handleEmptyResult();
            }
            return;
        }

        // Takes the comments from the first entry of the tag list; appendComments uses them only
        // in tag mode.
        List<CommentsEntity> comments = evaluation.getData().getComments();

        List<CommentsEntity> chosenComments = null;
        if (!(evaluation.getData().getSystemTagCommentList() == null
            || BaseUtils.isListEmpty(evaluation.getData().getSystemTagCommentList()))) {
            chosenComments = evaluation.getData().getSystemTagCommentList().get(0).getComments();
        }
        appendComments(comments, chosenComments);
        if (handleEmptyComments()) {
            return;
        }

        // Tag mode reads the total from the tag entry's page info, and the other modes from the
        // response itself. Either way the total is set only when it is 0.
        if(isTagMode) {
            updateTotalPages(evaluation);
        } else {
            int respTotal = 0;
            if (totalPages == 0) {
                respTotal = evaluation.getTotalPages();
                totalPages = respTotal;
            }
        }
        if (adapter!=null){
            // Passes the paging and filter state to the adapter as of the page just appended.
            adapter.setCommentParams(isJustCurrent, basicInfoLogic.obtainSelectedSkuInfo(), productId, extraType, pageNum, totalPages,
                    isTagMode, currentTagId, pendingReplyId, pageItemCount);
        }
        checkEmpty();
    }

    /**
     * Returns true after showing the empty state when nothing has been loaded. Otherwise it hides
     * the empty view, unless onEmptyLoaded asked to keep it.
     */
    public final boolean handleEmptyComments() {
        if (BaseUtils.isListEmpty(commentList)) {
            handleEmptyResult();
            notifyAdapterChanged();
            return true;
        }
        if (commentNone != null && hideNoneOnLoad) {
            commentNone.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Returns without change when the tag list or its page info is missing, which keeps the
     * current total.
     */
    public final void updateTotalPages(RemarkCommentListEntity evaluation) {
        if (BaseUtils.isListEmpty(evaluation.getData().getSystemTagCommentList())) {
            return;
        }
        CommentTagEntity tagComments = evaluation.getData().getSystemTagCommentList().get(0);
        if (tagComments == null || tagComments.getPage() == null) {
            return;
        }
        totalPages = (totalPages == 0) ? tagComments.getPage().getTotalPage() : totalPages;
    }

    /**
     * Draws the list, and shows the footer's end state when there is only one page or the last
     * page held fewer than 10 items.
     */
    public final void checkEmpty() {
        if (BaseUtils.isListEmpty(commentList)) {
            handleEmptyResult();
        } else {
            notifyAdapterChanged();
            if (1 == totalPages || pageItemCount < 10) {
                updateFootState();
            }
        }
    }

    public final void notifyAdapterChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the footer's end state: 107 when the "all" list has folded comments, 105 when it has
     * default-positive comments, and 103 otherwise.
     */
    public final void updateFootState() {
        if (extraType == 0 && foldCount > 0) {
            footerView.setState(107);
        } else if (extraType == 0 && defaultGoodCount != 0) {
            footerView.setState(105);
        } else {
            footerView.setState(103);
        }
    }

    /**
     * Shows the empty state and disables the list. With tags, the list stays visible so the chip
     * header can still be used, and the empty view is centered below it. Without tags, the list is
     * hidden and the empty view is padded by listHeight / 2 - headerHeight / 2. In both cases the
     * loaded comments and cursor are cleared.
     */
    public final void showEmptyState(boolean emptyState) {
        if (listView == null) {
            return;
        }

        listView.setEnabled(false);
        if (emptyState) {
            if (commentNone != null) {
                commentNone.setVisibility(View.VISIBLE);
                updateNoneLayout();
            }
            adjustNonePadding();
            // The plain message is set only once a context exists; padding and visibility have
            // been set already.
            if (context == null) {
                return;
            }

            updateNoneMessage();
        } else {
            int paddingTop = listHeight / 2 - headerHeight / 2;
            listView.setVisibility(View.GONE);

            if (commentNone != null) {
                commentNone.setPadding(0, paddingTop, 0, 0);
                commentNone.setVisibility(View.VISIBLE);
                updateNoneLayout();
            }

            if (context == null) {
                return;
            }

            if (commentNoneMsg != null) {
                commentNoneMsg.setText(context.getResources().getString(R.string.comment_none));
            }
        }
        commentList.clear();
        pendingReplyId = "";
        notifyAdapterChanged();

    }

    public final void showLoading() {
        LogManager.LogFacade.logInfo("ProductCommentFragment", "showLoadingDialog");
        ViewUtils3.showLoadingDialog(progressLayout);
    }

    /**
     * Network callback: dispatches by result type to the handlers for comment lists, likes,
     * private comments and replies. Other types are ignored.
     */
    @Override
    public void onSuccess(Object evaluation) {
        if (evaluation instanceof RemarkCommentListEntity) {
            this.onEvent((RemarkCommentListEntity)evaluation);
        } else if (evaluation instanceof RemarkLikeEntity) {
            this.onEvent((RemarkLikeEntity)evaluation);
        } else if (evaluation instanceof RemarkPrivateCommentBean) {
            onPrivateCommentLoaded((RemarkPrivateCommentBean)evaluation);
        }else if(evaluation instanceof CommentReply) {
           this.onEvent((CommentReply) evaluation);
        }
    }

    /**
     * Any failure is treated like an empty response, so only a failed first page shows the empty
     * view.
     */
    @Override
    public void onFail(int phase, String msg) {
        handleEmptyResult();
    }

    @Override
    public void onError() {
    }

    /**
     * Paints the chip whose id matches as selected and all others as default. It reads tagLayouts
     * and tagTexts at the same positions as systemTags, so it must run after refreshTags.
     */
    public final void highlightTag(long tagId) {
        if (!BaseUtils.isListEmpty(systemTags)) {
            for (int i = 0; i < systemTags.size(); i++) {
                if (tagId == systemTags.get(i).tagId) {
                    tagLayouts.get(i)
                        .setBackground(getContext().getResources()
                            .getDrawable(R.drawable.comment_tags_select_view_bg));
                    tagTexts.get(i).setTextColor(getContext().getResources().getColor(R.color.color_c18));
                } else {
                    tagLayouts.get(i).setBackground(getContext().getResources().getDrawable(R.drawable.comment_tags_view_bg));
                    tagTexts.get(i).setTextColor(getContext().getResources().getColor(R.color.color_c11));
                }
            }
        }
    }

    /**
     * Sends the first request, in the current mode, only if no response has been handled yet.
     */
    public final void requestIfNotInitial() {
        if (!isInitialPending) {
            return;
        }

        if (isTagMode) {
            requestTagComments(true, true);
        } else {
            requestComments(true, true);
        }
    }

    /**
     * Sets the order back to likes. The toast appears only if the order actually changes from
     * time.
     */
    public final void resetSortType() {
        isSortByTime = false;
        sortIcon.setImageResource(R.drawable.evaluate_sort_likes);
        if (sortType != 0) {
            ToastUtils.getInstance().showToast(context, context.getString(R.string.sort_likes_tips));
        }
        sortType = 0;
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads after the checkbox changes. In tag mode it goes back to the "all" chip. Otherwise it
     * maps currentTagId to its chip position, with unknown ids treated as "all", and reselects
     * that chip. toggleJustCurrent has just set extraType to 5, so selectTag sees a new type and
     * always requests.
     */
    public void reapplyTagSelection() {
        tagLayout.setMaxLines(2);
        tagLayout.resetTruncated();
        if (isTagMode) {
            selectTagByIndex(1, allTagId, true);
            return;
        }

        long preTagId = currentTagId;
        int tagIndex = 1;
        if (preTagId == allTagId) {
            tagIndex = 1;
        } else if (preTagId == hotTagId) {
            tagIndex = 0;
        } else if (preTagId == textTagId) {
            tagIndex = 2;
        } else if (preTagId == picTagId) {
            tagIndex = 3;
        } else if (preTagId == videoTagId) {
            tagIndex = 4;
        } else {
            tagIndex = 1;
        }

        selectTagByIndex(tagIndex, preTagId, true);
    }

    /**
     * On a size or orientation change, the chips are laid out again for the new dialog width minus
     * 40 dp. The layout collapses to two lines, both arrows are hidden until the line listener
     * reports again, and the selection is repainted.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int layoutWidth = BaseUtils.getDialogWidth(getContext())
            - BaseUtils.dpToPx(getContext(), 40.0F);

        tagLayout.setLayoutWidth(layoutWidth);

        closeImage.setVisibility(View.GONE);
        moreImage.setVisibility(View.GONE);

        tagLayout.setMaxLines(2);
        tagLayout.resetTruncated();

        // 重新计算tag排列
        refreshTags(false);
        highlightTag(currentTagId);
        tagLayout.setCommentLine(true);
        tagLayout.relayout();
    }

    /**
     * Selects the "all" chip. skipPaging is stored first, because selectTag reads it to decide
     * whether to report.
     */
    public final void selectDefaultTag(boolean skipPaging, boolean isShow) {
        this.isSkipPaging = skipPaging;
        selectTagByIndex(1, allTagId, isShow);
        highlightTag(allTagId);
    }

    /**
     * Builds a request for a built-in list type from the current page, sort, cursor and type. Only
     * type 0 asks for folding. Nothing is sent without a product source or product info. With the
     * current-variant filter and a selected SKU that has a gbom code, the request is limited to
     * that code.
     */
    public final void requestComments(boolean reset, boolean isShow) {
        if (productManager == null) {
            return;
        }

        if (reset) {
            resetListState();
        }
        EvaluationRequestBean requestBean = new EvaluationRequestBean();
        requestBean.setExtraType(extraType);
        requestBean.setFold(extraType == 0);
        requestBean.setSortType(sortType);
        requestBean.setPageNum(pageNum);
        requestBean.setCommentId(pendingReplyId);
        requestBean.setPrdId(productId);
        if(isShow){
            requestBean.setDisplayStatistics(true);
        } else {
            requestBean.setDisplayStatistics(false);
        }
        if (basicInfoLogic == null) {
            return;
        }
        SkuInfo info = basicInfoLogic.obtainSelectedSkuInfo();
        if (isJustCurrent && info != null && !TextUtils.isEmpty(info.getGbomCode())) {
            requestBean.setGbomCode(info.getGbomCode());
        }
        // The fragment is passed inside a WeakReference, so the pending request does not by itself
        // keep the fragment alive.
        ProductManager.getInstance().getPrdCommentsWithTypeSort(requestBean, new WeakReference<>(this));
    }

    /**
     * Builds a tag request. It carries currentTagId as the system tag id, plus page, sort, cursor
     * and the optional gbom filter, and it reads basicInfoLogic directly.
     */
    public final void requestTagComments(boolean reset, boolean isShow) {
        if (reset) {
            resetListState();
        }

        EvaluationRequestBean tagRequestBean = new EvaluationRequestBean();
		tagRequestBean.setPrdId(productId);
		tagRequestBean.setSystemTagIds(currentTagId);
		tagRequestBean.setPageNum(pageNum);
        tagRequestBean.setSortType(sortType);

        tagRequestBean.setCommentId(pendingReplyId);
        SkuInfo info = basicInfoLogic.obtainSelectedSkuInfo();
        if (isJustCurrent && info != null && !TextUtils.isEmpty(info.getGbomCode())) {
            tagRequestBean.setGbomCode(info.getGbomCode());
        }
        if(isShow){
            tagRequestBean.setDisplayStatistics(true);
        } else {
            tagRequestBean.setDisplayStatistics(false);
        }

		ProductManager.getInstance().getProductTagCommentsWithTypeSort(tagRequestBean, this);
    }

    /**
     * The fold link and the plain message are mutually exclusive. The link shows only for the
     * "all" list with folded comments.
     */
    public final void updateNoneLayout() {
        if (commentNoneContentLayout != null) {

            int orVisibity = (extraType == 0 && foldCount > 0) ? View.VISIBLE : View.GONE;
            commentNoneContentLayout.setVisibility(orVisibity);
        }

        if (commentNoneMsg != null) {
            int orVisibity = (extraType == 0 && foldCount > 0) ? View.GONE : View.VISIBLE;
            commentNoneMsg.setVisibility(orVisibity);

        }
    }

    /**
     * Uses the checkbox text's view tag as the checked flag: null means off. Turning it on sets
     * extraType to 5, so the chip reselected next always counts as a change. Either way the list
     * and sort are reset before the reload.
     */
    public final void toggleJustCurrent() {
        if (justCurrentText.getTag() == null) {
            justCurrentText.setTag(true);
            justImg.setImageResource(R.drawable.cbtn_check_on_normal);
            extraType = 5;
        } else {
            justCurrentText.setTag(null);
            justImg.setImageResource(R.drawable.cbtn_check_off_normal);
        }
        isJustCurrent = justCurrentText.getTag() != null;
        resetListState();
        resetSortType();

        if (isJustCurrent) {
            reapplyTagSelection();
        } else {
            requestByCurrentMode();
        }
        reportAnalytics();
    }

    public final void requestByCurrentMode() {
        if (isTagMode) {
            requestTagComments(false, true);
            return;
        }

        requestComments(false, true);
    }

    /**
     * Switches between likes order and time order, with a toast for each. The list is then cleared
     * and page 1 requested in the current mode.
     */
    public final void toggleSort() {
        if (isSortByTime) {
            resetSortType();
        } else {
            sortType = 1;
            isSortByTime = true;
            sortIcon.setImageResource(R.drawable.evaluate_sort_time);
            ToastUtils.getInstance().showToast(context, context.getString(R.string.sort_time_tips));
        }
        resetListState();
        reloadComments();
        reportAnalytics();
    }

    /**
     * Reports the current view to analytics under a fixed event id. It sends the product, SKU,
     * chip name (a built-in name or the numeric server tag id), the current-variant flag and the
     * sort order.
     */
    public final void reportAnalytics() {
        String currentTagName = "";
        if (currentTagId == allTagId) {
            currentTagName = "all";
        } else if (currentTagId == hotTagId) {
            currentTagName = "hot";
        } else if (currentTagId == textTagId) {
            currentTagName = "text";
        } else if (currentTagId == picTagId) {
            currentTagName = "pic";
        } else if (currentTagId == videoTagId) {
            currentTagName = "video";
        } else {
            currentTagName = String.valueOf(currentTagId);
        }

        LinkedHashMap<String, Object> maps = new LinkedHashMap<>();
        maps.put("productId", productId);
        maps.put("SKUcode", skuCode);
        maps.put("tab", currentTagName);
        maps.put("onlyCheckThisProduct", isJustCurrent ? "Y" : "N");
        maps.put("Sort", sortType == 0 ? "likedCount" : "time");
        HiAnalyticsContent hiAnalyticsContent = new HiAnalyticsContent(maps);
        HiAnalyticsControl.reportHiAnalyticsValue(context, "100021102", hiAnalyticsContent);
    }

    /**
     * The current-variant checkbox row shows only when the selected SKU has a gbom code, since
     * that code is what the filter sends.
     */
    public final void updateJustLayoutVisibility() {
        if (basicInfoLogic == null) {
            return;
        }

        SkuInfo selectedSkuInfo = basicInfoLogic.obtainSelectedSkuInfo();
        if (justLayout != null) {
            if (selectedSkuInfo == null || TextUtils.isEmpty(selectedSkuInfo.getGbomCode())) {
                justLayout.setVisibility(View.GONE);
            } else {
                justLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With no network nothing happens except a toast. The checkbox and sort controls ignore repeat
     * clicks within 400 ms, and the other controls within 200 ms. The arrows expand the chips to
     * six lines or collapse them to two, then rebuild and repaint them.
     */
    @Override
    public void onClick(View v) {
        if (!BaseUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.getInstance().showToast(getActivity(), R.string.net_error_toast);
            return;
        }
        int vId = v.getId();
        boolean isJustCurrentClick = (vId == R.id.just_layout || vId == R.id.just_current
            || vId == R.id.ll_sort_chg);
        if (isJustCurrentClick) {
            if (BaseUtils.isRepeatClick(400L, 17)) {
                return;
            }
        } else {
            if (BaseUtils.isRepeatClick(200L, 17)) {
                return;
            }
        }

        if (vId == R.id.just_layout || vId == R.id.just_current) {
            toggleJustCurrent();
        } else if (vId == R.id.iv_more_click) {
            tagLayout.setMaxLines(6);
            closeImage.setVisibility(View.VISIBLE);
            moreImage.setVisibility(View.GONE);

            // 重新计算tag排列
            refreshTags(false);
            highlightTag(currentTagId);
        } else if (vId == R.id.ll_sort_chg) {
            toggleSort();
        } else if (vId == R.id.iv_close_click) {
            tagLayout.setMaxLines(2);
            closeImage.setVisibility(View.GONE);
            moreImage.setVisibility(View.VISIBLE);

            // 重新计算tag排列
            refreshTags(false);
            highlightTag(currentTagId);
        }
    }

    /**
     * Returns a chip's label without its count by cutting at the first space. Example: "label
     * 2300+" gives "label". The result is null when the position is outside tagTexts or the text
     * is blank.
     */
    public final String getTagLabel(int idx) {
        String curText = null;
        if (CommonUtils.isValidIndex(tagTexts, idx) && !BaseUtils.isBlankString(tagTexts.get(idx).getText().toString())) {
            curText = tagTexts.get(idx).getText().toString();
            if (curText.contains(" ")) {
                curText = curText.substring(0, curText.indexOf(" "));
            }

        }
        return curText;
    }

    /**
     * Cached geometry of one list row: its height and its top relative to the list, both 0 until
     * onScroll records them.
     */
    public static class ItemHeight {
        public int height = 0;

        public int top = 0;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 226 with a successful result, the login dialog helper shows its loading
        // state.
        if (226 == requestCode && null != loginHelper && Activity.RESULT_OK == resultCode) {
            loginHelper.showLoadingDialog();
        }
    }
}
