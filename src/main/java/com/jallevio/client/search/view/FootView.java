/*
 * Acts as a footer with two parts. The first is a load-state row driven by resetState, where a
 * numeric state picks which of the progress layout, tip text and up icon are visible. State 102
 * also queues a Handler message that switches the row to the progress state 101 after 500 ms. The
 * second is a list of discover content cards built by showContentList, each opened through a
 * shared listener that routes the content's link and sends an analytics event. A MoreDataViewCn
 * control follows the cards when a request fails or returns fewer than 20 items.
 */
package com.jallevio.client.search.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.SearchDiscoverContent;
import com.huawei.jallevio.data.bean.SearchDiscoverContentResponse;
import com.jallevio.client.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.view.base.CircleBorderImageView;
import com.jallevio.client.search.entities.HiAnalytcsSearch;
import com.jallevio.client.uikit.view.MoreDataViewCn;
import com.jallevio.client.utils.UIUtils;

import java.util.List;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Displays the state of the foot.
 *
 */
public class FootView extends LinearLayout {
    private static final String TAG = "FootView";
    /**
     * The current state.
     */
    private int loadState;

    /**
     * Progress layout.
     */
    private LinearLayout progressLayout;

    /**
     * tips layout.
     */
    private View tipLayout;

    /**
     * tips TextView
     */
    private TextView tipsView;

    /**
     * Display up to refresh icon.
     */
    private ImageView upIcon;

    /**
     * Switches to the loading state when the delayed "load more" message arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Only what 102 is acted on; other message codes arrive here without any effect.
            if (message != null && message.what == 102) {
                resetState(101);
            }
        }
    };
    /**
     * Set only by the two-argument constructor; the XML constructors leave it null, so the tip
     * layout then gets no click listener.
     */
    private android.view.View.OnClickListener footClickListener;
    /**
     * 发现内容列表展示区
     */
    private LinearLayout contentList;
    /**
     * 内容列表中加入的加载更多控件
     */
    private MoreDataViewCn loadMoreView;
    /**
     * Supplies the string resources, inflation and image loading used throughout this class.
     */
    Context context;
    /**
     * Stored by showContentList and passed to the analytics search keyword when a card is clicked.
     */
    private String keyword;

    /**
     * FootView constructor method, initialization view control.
     *
     * @param context Environment
     * @param clickLi Click the operation.
     */
    public FootView(Context context, OnClickListener clickLi) {
        // footClickListener has to be assigned before initView, because initView attaches it to
        // the tip layout.
        super(context);
        Logger2.INSTANCE.info(TAG, "FootView");
        this.context = context;
        this.footClickListener = clickLi;
        initView();
    }

    public FootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Logger2.INSTANCE.info(TAG, "FootView");
        this.context = context;
        initView();
    }

    public FootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.INSTANCE.info(TAG, "FootView");
        this.context = context;
        initView();
    }

    /**
     * Initialize the view.
     */
    private void initView() {
        Logger2.INSTANCE.info(TAG, "initView");
        // Inflates search_footview into this layout; every findViewById below depends on it, and
        // refreshView and the content methods assume these views exist.
        inflate(getContext(), R.layout.search_footview, this);
        progressLayout = findViewById(com.jallevio.client.search.R.id.foot_progress_layout);
        tipLayout = findViewById(com.jallevio.client.search.R.id.tip_layout);
        tipsView = findViewById(com.jallevio.client.search.R.id.foot_tipsTextView);
        upIcon = findViewById(com.jallevio.client.search.R.id.icon_up);
        contentList = findViewById(R.id.content_list);
        tipLayout.setOnClickListener(footClickListener);
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        Logger2.INSTANCE.info(TAG, "refreshView");
        // State 102 shows the load_more text with the up icon and queues the switch to 101. State
        // 101 shows only the progress layout, and 103 shows the finish_load text without the icon.
        // State 104 hides the whole footer, and any other value changes nothing.
        switch (loadState) {
            case 102 :
                setVisibility(View.VISIBLE);
                tipsView.setText(context.getResources().getString(com.jallevio.client.search.R.string.load_more));
                progressLayout.setVisibility(GONE);
                upIcon.setVisibility(VISIBLE);
                tipLayout.setVisibility(View.VISIBLE);
                // Each resetState drops any queued switch first, so only the latest state 102
                // queues its switch to 101.
                handler.sendEmptyMessageDelayed(102, 500);
                break;
            case 101 :
                setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.GONE);
                break;
            case 103 :
                setVisibility(View.VISIBLE);
                tipsView.setText(context.getResources().getString(com.jallevio.client.search.R.string.finish_load));
                progressLayout.setVisibility(GONE);
                upIcon.setVisibility(GONE);
                tipLayout.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(103, 500);
                break;
            case 104 :
                setVisibility(View.GONE);
                break;
            default :
                break;
        }

    }

    /**
     * Gives the widgets the 102 look without going through refreshView, so no delayed switch to
     * 101 is queued and the footer's own visibility stays as it is.
     */
    public void resetMoreState() {
        Logger2.INSTANCE.info(TAG, "resetMoreState");
        loadState = 102;
        tipsView.setText(context.getResources().getString(com.jallevio.client.search.R.string.load_more));
        progressLayout.setVisibility(GONE);
        upIcon.setVisibility(VISIBLE);
        tipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 添加load more控件
     *
     * @param state 控件状态
     */
    public void addLoadMoreView(int state) {
        Logger2.INSTANCE.info(TAG, "addSearchDiscoverListLoadMoreView");
        // The control is created once and then reused; later calls only change its mode, so it is
        // never added to contentList twice.
        if (loadMoreView == null) {
            loadMoreView = new MoreDataViewCn(context);
            loadMoreView.setModel(state);
            loadMoreView.setClickable(true);
            // 消费点击事件
            loadMoreView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                }
            });
            contentList.addView(loadMoreView);
        } else {
            loadMoreView.setModel(state);
        }
        // Makes both the content list and the footer visible, even if clearContentList or state
        // 104 had hidden them.
        contentList.setVisibility(View.VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * 展示footView
     *
     * @param response 搜索发现返回数据
     * @param isNeedRefresh true-加入首页时，需要刷新footView。false-加入更多时，不需要刷新footView
     * @param keyword keyword
     */
    public void showContentList(SearchDiscoverContentResponse response, boolean isNeedRefresh, String keyword) {
        Logger2.INSTANCE.info(TAG, "showContentList");
        // A null or failed response keeps the current cards and shows the load-more control in
        // mode 2, and the stored keyword is left unchanged.
        if (response == null || !response.isSuccess()) {
            addLoadMoreView(2);
            return;
        }
        this.keyword = keyword;
        // A refresh drops every card and the control; clearing loadMoreView makes addLoadMoreView
        // build a new control instead of only changing the mode of one no longer in the list.
        if (isNeedRefresh) {
            contentList.removeAllViews();
            loadMoreView = null;
        }
        contentList.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        List<SearchDiscoverContent> discoveryContentList = response.getDiscoveryContentList();
        if (!BaseUtils.isListEmpty(discoveryContentList)) {// 接口返回有内容
            // Removing the control before appending keeps it last, because addLoadMoreView later
            // adds a new one after the new cards.
            removeLoadMoreView();
            int contentsSize = discoveryContentList.size();
            for (int i = 0; i < contentsSize; i++) {
                SearchDiscoverContent content = discoveryContentList.get(i);
                // Only the first card of a refreshed list shows the list title; appended pages
                // show none.
                boolean isShowTypeTitle = isNeedRefresh && i == 0;// 列表中展示内容标题
                addDiscoverContentItem(content, isShowTypeTitle);
            }
            if (contentsSize >= 20) // 满20条时不添加加载更多控件
            {
                return;
            }
        }
        // Reached for an empty list or fewer than 20 cards: a refresh with 7 cards ends with the
        // control in mode 1, while a page of 20 returns before this line.
        addLoadMoreView(1);
    }

    /**
     * 清空footView
     */
    public void clearContentList() {
        // Also clears loadMoreView, so the next addLoadMoreView creates and adds a fresh control.
        Logger2.INSTANCE.info(TAG, "clearContentList");
        contentList.removeAllViews();
        loadMoreView = null;
        contentList.setVisibility(View.GONE);
    }

    /**
     * Set the state of foot.
     *
     * @param state State
     */
    public void resetState(int state) {
        Logger2.INSTANCE.info(TAG, "resetState");
        // Cancels a pending switch to 101 first, so an earlier 102 cannot overwrite the state
        // being set now 500 ms later.
        handler.removeMessages(102);
        loadState = state;
        refreshView();
    }

    /**
     * 发现列表View加载更多状态
     *
     * @return int 发现列表View加载更多状态
     */
    public int getSearchDiscoverListLoadMoreViewState() {
        Logger2.INSTANCE.info(TAG, "getSearchDiscoverListLoadMoreViewState");
        // Returns -2 when no load-more control is in the list; otherwise it returns the control's
        // current mode.
        if (loadMoreView == null) {
            return -2;
        }
        return loadMoreView.getCurrentModel();
    }

    /**
     * 删除SearchDiscoverList尾部加载更多控件
     */
    private void removeLoadMoreView() {
        Logger2.INSTANCE.info(TAG, "removeSearchDiscoverListLoadMoreView");
        if (loadMoreView != null) {
            contentList.removeView(loadMoreView);
            loadMoreView = null;
        }
    }

    /**
     * 添加发现内容
     *
     * @param content 搜索发现实体
     * @param isShowTypeTitle 是否展示发现内容标题
     */
    private void addDiscoverContentItem(SearchDiscoverContent content, boolean isShowTypeTitle) {
        Logger2.INSTANCE.info(TAG, "addDiscoverContentItem");
        if (content == null) {
            return;
        }
        // Inflated with no parent, then appended to contentList at the end, one view per content
        // item.
        View contentView = View.inflate(context, R.layout.search_page_discover_content, null);
        TextView listTitle = contentView.findViewById(R.id.list_title);
        CircleBorderImageView imageIV = contentView.findViewById(R.id.content_imageIV);
        TextView contentTitle = contentView.findViewById(R.id.content_titleTV);
        TextView topicTitle = contentView.findViewById(R.id.content_topicTitleTV);
        TextView nickName = contentView.findViewById(R.id.content_user_nameTV);
        imageIV.setClickable(false);
        listTitle.setVisibility(isShowTypeTitle ? View.VISIBLE : View.GONE);
        ImageLoader.loadString(context, content.getCoverUrl(), imageIV);
        // Falls back to the summary when the content title is empty.
        contentTitle.setText(TextUtils.isEmpty(content.getContentTitle()) ? content.getSummary()
                : content.getContentTitle());
        String tById = content.getTopicTitle();
        if (!TextUtils.isEmpty(tById)) {
            // Adds a leading # when it is missing: a topic of travel shows as #travel, while
            // #travel stays as it is.
            if (!tById.startsWith("#")) {
                tById = "#".concat(tById);
            }
            topicTitle.setVisibility(View.VISIBLE);
            topicTitle.setText(tById);
        } else {
            topicTitle.setVisibility(View.GONE);
        }
        ImageView imageView = contentView.findViewById(R.id.content_user_headIV);
        if (!TextUtils.isEmpty(content.getPortraitURL())) {
            ImageLoader.loadCircleCrop(context, content.getPortraitURL(), imageView, com.jallevio.client.search.R.drawable.icon_head_default);

        } else {
            imageView.setImageResource(com.jallevio.client.search.R.drawable.icon_head_default);
        }
        // An empty nickname leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(content.getNickName())) {
            nickName.setText(content.getNickName());
        }

        int likeNum = content.getVoteupAmount();
        TextView likeNumTV = contentView.findViewById(R.id.content_like_numTV);
        // Clamps the count for display: 12000 shows 9999+, -3 shows 0 and 42 shows 42.
        likeNumTV.setText(
                likeNum > 9999 ? "9999+" : likeNum < 0 ? "0" : String.valueOf(likeNum));
        likeNumTV.getPaint().setAntiAlias(true);
        LinearLayout contentLL = contentView.findViewById(R.id.item_contentLL);
        // The content object is stored as the tag so that the shared itemClickListener can read it
        // back.
        contentLL.setOnClickListener(itemClickListener);
        contentLL.setTag(content);
        contentList.addView(contentView);
    }

    /**
     * Reads the clicked card's content back from its tag, builds a link and an analytics tag from
     * it, opens the link and sends one analytics event.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns early when isFastClick reports a repeat within the 500 ms window, keyed on
            // img_container_view rather than the clicked card.
            if (CommonUtils2.isFastClick(500L, R.id.img_container_view)) {
                return;
            }

            String tag = null;
            String url = "";
            if (v.getTag() instanceof SearchDiscoverContent) {
                SearchDiscoverContent content = (SearchDiscoverContent) v.getTag();
                int forwardType = content.getForwardType();
                int type = content.getContentType();
                // Forward type 2 takes the outer link whatever the content type. Other forward
                // types build an in-app link from the content type and id: type 1 with id 55 gives
                // discoverNew/shortContent?contentId=55.
                if (forwardType == 2) {
                    tag = "6"; // 外链
                    url = content.getOuterLink();
                } else {
                    switch (type) {
                        case 1 :
                            tag = "3"; // 短内容
                            url = "jallevio://com.jallevio.client/discoverNew/shortContent?" + "contentId=" + content.getContentId();
                            break;
                        case 0 :
                            tag = "4";// 长内容
                            url = "jallevio://com.jallevio.client/discoverNew/longContent?" + "contentId=" + content.getContentId();
                            break;
                        case 2 :
                            tag = "5";// 视频
                            url = "jallevio://com.jallevio.client/discoverNew/video?" + "contentId=" + content.getContentId();
                            break;
                        // Other content types leave tag null and url empty, so nothing opens but
                        // the event below is still sent.
                        default :
                            break;
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    // The link opens through the router for types 200 to 202, through the product
                    // URL handler for type 72, and through PageUtils for anything else.
                    int urlScheme = FilterUtil.getRouteType(url);
                    switch (urlScheme) {
                        case 200 :
                        case 201 :
                        case 202 :
                            VMRouter.navigation(getContext(), url);
                            break;
                        case 72 :
                            UIUtils.startActivityByPrdUrl(context, url);
                            break;
                        default :
                            PageUtils.startActivityByPrdUrlDefault(getContext(), url);
                            break;
                    }
                }
                // The keyword is set statically on HiAnalytcsSearch before the event object is
                // built from the tag and the content id.
                HiAnalytcsSearch.setSearchKeyWord(keyword);
                HiAnalytcsSearch hiAnalytcsSearch = new HiAnalytcsSearch(tag, content.getContentId(),
                        "1");
                HiAnalyticsControl.onEvent(context, "100090103", hiAnalytcsSearch);
            }
        }
    };
}
