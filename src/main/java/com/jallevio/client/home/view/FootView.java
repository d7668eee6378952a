/*
 * Footer for a search list that shows a progress row or a tip row, driven by an integer state.
 * setState stores the state and re-renders it through updateViewState. State 102 briefly shows the
 * "load more" tip and queues a handler message that moves the footer back to the loading state 101
 * after 500 ms. The view also holds a click listener for discover-content items. It builds a deep
 * link from the item's tag, routes it through jumpToUrl, and reports an analytics event tagged
 * with the current searchKeyWord.
 */
package com.jallevio.client.home.view;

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
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.home.R;
import com.jallevio.client.monitor.HiAnalytcsSearch;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.uikit.view.MoreDataViewCn;

import unnamed.PageUtils;
import unnamed.ProductRouter;

/**
 * FootView
 *
 */
public class FootView extends LinearLayout {
    public LinearLayout progressLayout;
    /**
     * Display state: 101 loading, 102 load-more tip, 103 finished tip, 104 hidden; any other value
     * leaves the views as they are.
     */
    public int state;
    public Context context;
    public LinearLayout contentList;
    public View tipLayout;
    public ImageView upIcon;
    public TextView tipsTextView;
    /**
     * Not set by this class; while it is null, getSearchDiscoverListLoadMoreViewState returns -2.
     */
    public MoreDataViewCn loadMoreView;
    /**
     * Read only in initView, which the constructors run before any caller can assign it; a later
     * assignment does not reach tipLayout unless initView runs again.
     */
    public View.OnClickListener clickListener;

    /**
     * Built without an explicit Looper, so it binds to the looper of the thread that creates the
     * view.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only message 102 is acted on; the 103 message queued by state 103 arrives here and
            // does nothing.
            if (msg != null && msg.what == 102) {
                setState(101);
            }
        }

    };

    public FootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * 初始化
     */
    public final void initView() {
        // Inflates into this view as parent, so the findViewById calls below search the inflated
        // children.
        inflate(getContext(), R.layout.search_footview, this);

        progressLayout = findViewById(R.id.foot_progress_layout);
        tipLayout = findViewById(R.id.tip_layout);
        tipsTextView = findViewById(R.id.foot_tipsTextView);
        upIcon = findViewById(R.id.icon_up);
        contentList = findViewById(R.id.content_list);
        tipLayout.setOnClickListener(clickListener);

    }

    /**
     * 根据当前状态更新视图
     */
    public final void updateViewState() {
        switch (state) {
            case 101:
                setVisibility(VISIBLE);
                progressLayout.setVisibility(VISIBLE);
                tipLayout.setVisibility(GONE);
                break;
            case 102:
                setVisibility(VISIBLE);
                tipsTextView.setText(context.getResources().getString(R.string.load_more));
                progressLayout.setVisibility(GONE);
                upIcon.setVisibility(VISIBLE);
                tipLayout.setVisibility(VISIBLE);
                // After 500 ms the handler calls setState(101), so the load-more tip shows only
                // briefly before the progress row replaces it.
                handler.sendEmptyMessageDelayed(102, 500);
                break;
            case 103:
                setVisibility(VISIBLE);
                tipsTextView.setText(context.getResources().getString(R.string.finish_load));
                progressLayout.setVisibility(GONE);
                upIcon.setVisibility(GONE);
                tipLayout.setVisibility(VISIBLE);
                // This message is ignored by the handler, and setState removes only 102 messages,
                // so it simply expires.
                handler.sendEmptyMessageDelayed(103, 500);
                break;

            case 104:
                // Hides the whole footer; the children keep whatever visibility they had.
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置FootView状态
     *
     * @param state The state.
     */
    public void setState(int state) {
        // Every call re-renders, even for the same state. Each call drops any queued switch
        // first, so only the latest state 102 queues its switch to 101.
        handler.removeMessages(102);
        this.state = state;
        updateViewState();
    }


    public View.OnClickListener itemClickListener = v -> {
        // Clicks repeated within 500 ms, keyed by the image container id, are dropped, as are
        // views whose tag is not a SearchDiscoverContent.
        if (BaseUtils.isRepeatClick(500L, com.jallevio.client.uikit.R.id.img_container_view)) {
            return;
        }
        if (!(v.getTag() instanceof SearchDiscoverContent)) {
            return;
        }
        SearchDiscoverContent searchDiscoverContent = (SearchDiscoverContent) v.getTag();
        int forwardType = searchDiscoverContent.getForwardType();
        int contentType = searchDiscoverContent.getContentType();
        String scheme = "";
        String modelName = null;
        // Forward type 2 uses the outer link as it is. Otherwise content type 0, 1 or 2 picks the
        // long, short or video deep link. For example, content type 1 with id 42 gives
        // ".../shortContent?contentId=42" and model "3". Any other content type leaves the scheme
        // empty and modelName null, so no page opens but the event is still reported.
        if (forwardType == 2) {
            modelName = "6";
            scheme = searchDiscoverContent.getOuterLink();
        } else {
            switch (contentType) {
                case 0:
                    scheme = "jallevio://com.jallevio.client/discoverNew/longContent?contentId="
                            + searchDiscoverContent.getContentId();
                    modelName = "4";
                    break;
                case 1:
                    scheme = "jallevio://com.jallevio.client/discoverNew/shortContent?contentId="
                            + searchDiscoverContent.getContentId();
                    modelName = "3";
                    break;
                case 2:
                    scheme = "jallevio://com.jallevio.client/discoverNew/video?contentId="
                            + searchDiscoverContent.getContentId() + "&positionType=304";
                    modelName = "5";
                    break;
                default:
                    break;
            }
        }

        jumpToUrl(scheme);
        // The keyword is set on the class before the report, so the event carries the current
        // searchKeyWord.
        HiAnalytcsSearch.setSearchKeyWord(this.searchKeyWord);
        HiAnalyticsControl.reportEvent(context, "100090103",
                new HiAnalytcsSearch(modelName, searchDiscoverContent.getContentId(), "1"));
    };
    public String searchKeyWord;

    /**
     * jumpToUrl
     *
     * @param url
     */
    public final void jumpToUrl(String url) {
        // A null or empty URL does nothing. Route types 200 to 202 go through VMRouter, 72 goes to
        // the product router, and every other type opens as an H5 page.
        if (!TextUtils.isEmpty(url)) {
            int type = FilterUtil.getRouteType(url);
            switch (type) {
                case 200:
                case 201:
                case 202:
                    VMRouter.navigation(getContext(), url);
                    break;
                case 72:
                    ProductRouter.openUrl(context, url);
                    break;
                default:
                    PageUtils.openH5Page(getContext(), url);
                    break;
            }
        }
    }

    /**
     * 搜索发现页-获取footview的加载状态
     *
     * @return footview的加载状态
     */
    public int getSearchDiscoverListLoadMoreViewState() {
        return null == loadMoreView ? -2 : loadMoreView.getCurrentModel();
    }
}
