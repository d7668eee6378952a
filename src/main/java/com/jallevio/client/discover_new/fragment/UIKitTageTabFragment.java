/*
 * Shows up to ten related tags as toggle buttons above a feed of recommended content, and reloads
 * the feed filtered by the selected tag. The tag request builds the buttons and then asks for page
 * one with no filter. A click toggles the selection, sets spuName and tags, and asks for page one
 * again. Later pages come through loadMorePageData. Every content reply lands in
 * getRecommendProduectDetail, which merges pages into lists and passes them to update, which
 * renders them as JSON. pageNum, isLoading, isMorePage, hasMore and isshowupdata are shared across
 * these paths and must change together.
 */
package com.jallevio.client.discover_new.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;
import com.huawei.jallevio.data.bean.uikit.RelatedTagList;
import com.huawei.jallevio.data.bean.uikit.RelatedTagsList;
import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.manager.DiscoverNewManager;
import com.jallevio.client.discover_new.manager.DiscoverSharedDataManager;
import com.jallevio.client.discover_new.view.DiscoverTageText;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.uikit.manager.UIKitDataManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CellData;
import unnamed.CommonUtils2;
import unnamed.DensityUtils;
import unnamed.ErrorViewHandler;
import unnamed.Logger2;
import unnamed.RequestCallback;

/**
 * 基于UIKit开发的
 */
public class UIKitTageTabFragment extends UIKitSubTabFragmentCn implements View.OnClickListener {
    /**
     * Set in onAttach; gettagllist builds no buttons and sends no content request while it is
     * null.
     */
    private Context mContext;

    /**
     * pageType and positionType are sent unchanged with every content request; positionType also
     * goes to channelDataChange.
     */
    private Integer pageType = 3;
    private Integer positionType = 303;
    private String contentDetailId = "";
    private String contentType = "mix";
    /**
     * Title of the selected tag, or empty when no tag is selected; loadPageData uses it to choose
     * between reloading content and reloading tags.
     */
    private String spuName;
    private Integer contentDetailType;
    private String topicTitle;
    /**
     * Related tags of the selected tag, sent as the filter; cleared when the tags are rebuilt or a
     * tag is deselected.
     */
    private List<TagDetail> tags = new ArrayList();
    private AutoWrapLinearLayout mAutoWrapLinearLayout;
    /**
     * The tag last built or clicked; onClick(DiscoverTageText) reads it, so onClick(View) must set
     * it first.
     */
    private RelatedTagList relatedTagList = new RelatedTagList();
    int taglistsize;
    /**
     * Tags in the same order as the buttons, so index i here matches child i of the layout.
     */
    private List<RelatedTagList> taglist = new ArrayList();

    /**
     * One-based position of the selected button, for analytics; it keeps its old value when a tag
     * is deselected.
     */
    private int index;//选中标签序号

    private List<DiscoverContentDetail> lists = new ArrayList();//全量数据
    private String data;
    /**
     * 0 means more pages may follow, 1 means the end was reached, and 2 means the last page load
     * failed.
     */
    private int hasMore = 0;
    private boolean isLoading;//是否正在加载
    /**
     * Once false, update stops rendering; a fresh page one or a logout sets it back to true.
     */
    private boolean isshowupdata = true;
    /**
     * False after a later page fails, so the next loadMorePageData retries morePage instead of
     * moving on.
     */
    private boolean isMorePage = true;//是否加载下一页
    private int morePage;//加载失败时重试的页数

    /**
     * 标签列表信息回调
     */
    private RequestCallback<RelatedTagsList> likeCountResponseCallback = new RequestCallback<RelatedTagsList>() {
        @Override
        public void onFail(int statusCode, String msg) {
            // A failed tag request leaves the old buttons in place and shows the error view.
            showErrorView();
        }
        @Override
        public void onSuccess(RelatedTagsList data) {
            handleRelatedTags(data);
        }
        private void handleRelatedTags(RelatedTagsList response) {
            if (response == null || response.getRelatedTagList() == null) {
                showErrorView();
                return;
            }
            if (mAutoWrapLinearLayout != null) {
                // Old buttons are removed before rebuilding, so a reload does not double the row.
                mAutoWrapLinearLayout.removeAllViews();
            }
            gettagllist(response);
        }
    };

    private void gettagllist(RelatedTagsList response) {
        taglist.clear();
        // At most ten tags are shown; for example, 14 tags returned gives taglistsize 10.
        if (response.getRelatedTagList().size() > 10) {
            taglistsize = 10;
        } else {
            taglistsize = response.getRelatedTagList().size();
        }
        if (mContext == null) {
            return;
        }
        for (int i = 0; i < taglistsize; i++) {
            relatedTagList = response.getRelatedTagList().get(i);
            DiscoverTageText discoverTageText = null;
            // A button is set up and given its tag only when the inflated layout root is a
            // DiscoverTageText.
            View view = View.inflate(mContext, R.layout.discover_tage_button_item, null);
            if (view instanceof DiscoverTageText) {
                discoverTageText = (DiscoverTageText) View.inflate(mContext, R.layout.discover_tage_button_item, null);
            }
            if (discoverTageText != null) {
                discoverTageText.setText(relatedTagList.getTitle());
                discoverTageText.setText(String.valueOf(relatedTagList.getTitle()));
                discoverTageText.setSelected(false);
            }
            // Every tag starts unchecked, and the filter is cleared, so the first request after a
            // rebuild is unfiltered.
            relatedTagList.setGiftChecked(false);
            spuName = "";
            tags.clear();
            if (discoverTageText != null) {
                discoverTageText.setTag(R.id.discover_tab_red, relatedTagList);
                discoverTageText.setOnClickListener(this);
            }
            if(mAutoWrapLinearLayout!=null){
                mAutoWrapLinearLayout.addView(discoverTageText);
            }
            taglist.add(relatedTagList);
        }
        // With the buttons built, content loads from page one with the empty filter.
        pageNum = 1;
        DiscoverNewManager.getRecommendContent(pageNum, pageType, positionType, contentDetailId, contentType, spuName, contentDetailType,
                topicTitle, tags, getRecommendProduectDetail);
    }

    /**
     * 点击事件
     */
    private void onClick(DiscoverTageText discoverTageText) {
        // onClick(View) has already set the selection state, so isSelected decides whether to
        // filter by relatedTagList or to clear the filter.
        tags.clear();
        if (discoverTageText.isSelected()) {
            spuName = relatedTagList.getTitle();
            tags.addAll(relatedTagList.getRelatedTags());
        } else {
            spuName = "";
        }
        HiAnalyticsControl.onEvent(getActivity(), "100540102", new HiAnalytcsDiscover(index, spuName));
        pageNum = 1;
        // Changing the filter drops the loaded items and scrolls to the top, so the new results
        // replace the old ones from page one.
        lists.clear();
        showLoadingView();
        scrollTop();
        DiscoverNewManager.getRecommendContent(pageNum, pageType, positionType, contentDetailId, contentType, spuName, contentDetailType,
                topicTitle, tags, getRecommendProduectDetail);
    }

    private RequestCallback<DiscoverContentRecommendResponse> getRecommendProduectDetail = new RequestCallback<DiscoverContentRecommendResponse>() {
        @Override
        public void onFail(int statusCode, String msg) {
            // isLoading is cleared here and in handleRecommendResponse, so loadMorePageData can
            // send again.
            isLoading = false;
            // With nothing loaded there is nothing to show, so the error view is shown. Otherwise
            // the failed page is kept for a retry and the list is re-rendered with hasMore 2.
            if (lists.size() == 0) {
                showErrorView();
            } else {
                morePage = pageNum;
                isMorePage = false;
                hasMore = 2;
                update(lists, hasMore);
            }
        }

        @Override
        public void onSuccess(DiscoverContentRecommendResponse data) {
            handleRecommendResponse(data);
        }

        private void handleRecommendResponse(DiscoverContentRecommendResponse response) {
            isLoading = false;
            // A null reply is dropped without rendering, after isLoading has been cleared.
            if (response == null) {
                return;
            }
            isMorePage = true;
            if (pageNum == 1) {
                // On page one an empty reply shows the error view; a non-empty reply replaces
                // lists. Fewer than 20 items marks the end, for example 15 items gives hasMore 1.
                if (CommonUtils2.isEmpty(response.getContentDetailList())) {
                    showErrorView();
                    return;
                } else {
                    lists.clear();
                    lists.addAll(response.getContentDetailList());
                    hasMore = 0;
                    if (response.getContentDetailList() != null && response.getContentDetailList().size() < 20) {
                        hasMore = 1;
                    }
                    // A new page one makes rendering possible again even if an earlier feed had
                    // reached its end.
                    isshowupdata = true;
                }
            } else {
                // Later pages are appended only onto a non-empty list; an empty reply or one with
                // fewer than 20 items sets hasMore to 1.
                if (!CommonUtils2.isEmpty(lists)) {
                    if (!CommonUtils2.isEmpty(response.getContentDetailList())) {
                        lists.addAll(response.getContentDetailList());
                    }
                    if (CommonUtils2.isEmpty(response.getContentDetailList())
                            || (response.getContentDetailList() != null && response.getContentDetailList().size() < 20)) {
                        hasMore = 1;
                    } else {
                        hasMore = 0;
                    }
                }
            }
            update(lists, hasMore);
        }
    };

    /**
     * 处理数据
     */
    private void update(List<DiscoverContentDetail> contentDetaillist, int hasMore) {
        // Converts the items and paging flag into a JSON string for the UIKit engine; nothing is
        // rendered when it is empty or when isshowupdata is false.
        data = UIKitDataManager.getInstance().channelDataChange(contentDetaillist, hasMore, positionType, spuName);
        if (!TextUtils.isEmpty(data) && isshowupdata) {
            try {
                // Registers with EventBus only once, on the first render that goes through.
                if (!EventBus.getDefault().isRegistered(UIKitTageTabFragment.this)) {
                    EventBus.getDefault().register(UIKitTageTabFragment.this);
                }
                GroupBasicAdapter groupBasicAdapter = engine.c();
                if (groupBasicAdapter != null) {
                    List cellDataList = groupBasicAdapter.f();
                    // When the adapter's list has more than one cell, the last cell, if it is a
                    // CellData, gets the hasMore flag in its extras.
                    if (cellDataList.size() > 1) {
                        Object cellData = cellDataList.get(cellDataList.size() - 1);
                        if (cellData instanceof CellData) {
                            ((CellData) cellData).extras.put("hasMore", hasMore);
                        }
                    }
                }
                onDataInitialized(new JSONArray(data));
                // The device list is configured only after the data was parsed and handed to
                // onDataInitialized.
                DiscoverSharedDataManager.getInstance().configDeviceList(contentDetaillist, pageNum);
            } catch (JSONException e1) {
                // A JSON string that fails to parse is only logged, and the screen keeps its
                // previous content.
                Logger2.Companion.error("UIKitTageTabFragment", "update JSONException occur");
            }
        }
        // Once the end is reached, later updates are skipped, so repeated load-more calls at the
        // bottom do not re-render.
        if (hasMore == 1) {
            isshowupdata = false;
        }
    }

    @Override
    public void inflateBaseView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        mBaseView = inflater.inflate(R.layout.tage_tab_ui_fragment, null);
        if (mBaseView.findViewById(R.id.auto_ll) instanceof AutoWrapLinearLayout) {
            mAutoWrapLinearLayout = (AutoWrapLinearLayout) mBaseView.findViewById(R.id.auto_ll);
        }
        if (mAutoWrapLinearLayout != null) {
            mAutoWrapLinearLayout.setCommentLine(false);
            // Tags wrap within the screen width minus 16dp, with 8dp between items and between
            // lines.
            mAutoWrapLinearLayout.setLayoutWidth(DensityUtils.getScreenWidth(getContext()) - CommonUtils2.dpToPx(getContext(), 16f));
            mAutoWrapLinearLayout.setItemSpacing(CommonUtils2.dpToPx(getContext(), 8f));
            mAutoWrapLinearLayout.setLineSpacing(CommonUtils2.dpToPx(getContext(), 8f));
        }
        mErrorView = mBaseView.findViewById(R.id.uikit_fragment_exception_layout);
        // The tag request starts as soon as the view is built; its callback then requests page
        // one.
        DiscoverNewManager.queryModelRelatedTags(likeCountResponseCallback);
        mErrorHandler = new ErrorViewHandler(getContext(), mErrorView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view goes through loadPageData.
                loadPageData();
            }
        });
        setCanLoad(true);
    }

    @Override
    public void loadMorePageData() {
        // Only one page request runs at a time; calls made while one is pending are ignored.
        if (isLoading) {
            return;
        }
        isLoading = true;
        Integer pageNums;
        // Normally the page number advances, for example from 2 to 3, and page 3 is requested.
        // After a failure, pageNum stays where it is and morePage is requested again.
        if (isMorePage) {
            pageNums = pageNum;
            pageNum = pageNum + 1;
            pageNums = pageNum;
        } else {
            pageNums = morePage;
        }
        DiscoverNewManager.getRecommendContent(pageNums, pageType, positionType, contentDetailId, contentType, spuName, contentDetailType,
                topicTitle, tags, getRecommendProduectDetail);
    }

    @Override
    public void loadPageData() {
        // With a tag selected, page one reloads with that filter; otherwise the tag list is
        // reloaded, which also resets the filter.
        if (!TextUtils.isEmpty(spuName)) {
            pageNum = 1;
            lists.clear();
            showLoadingView();
            DiscoverNewManager.getRecommendContent(pageNum, pageType, positionType, contentDetailId, contentType, spuName, contentDetailType,
                    topicTitle, tags, getRecommendProduectDetail);
        } else {
            showLoadingView();
            DiscoverNewManager.queryModelRelatedTags(likeCountResponseCallback);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void swipeRefreshListener() {
        Logger2.Companion.info("swipeRefreshListener", "晒一晒 刷新");
    }

    @Override
    public void onClick(View v) {
        DiscoverTageText checkedText = null;
        if (v instanceof DiscoverTageText) {
            checkedText = (DiscoverTageText) v;
        }
        // Clicks on views other than tag buttons are ignored.
        if (checkedText == null) {
            return;
        }
        AutoWrapLinearLayout autoLl = null;
        if (checkedText.getParent() instanceof AutoWrapLinearLayout) {
            autoLl = (AutoWrapLinearLayout) checkedText.getParent();
        }
        if (checkedText.getTag(R.id.discover_tab_red) instanceof RelatedTagList) {
            relatedTagList = (RelatedTagList) checkedText.getTag(R.id.discover_tab_red);
        }
        // Walks the buttons in the same order as taglist. The clicked button toggles, and every
        // other button is unselected and unchecked. For example, selecting the third button sets
        // index to 3.
        for (int i = 0; i < taglist.size(); i++) {
            DiscoverTageText textView = null;
            if (autoLl != null && autoLl.getChildAt(i) instanceof DiscoverTageText) {
                textView = (DiscoverTageText) autoLl.getChildAt(i);
            }
            if (textView != null) {
                RelatedTagList resultTag = null;
                if (textView.getTag(R.id.discover_tab_red) instanceof RelatedTagList) {
                    resultTag = (RelatedTagList) textView.getTag(R.id.discover_tab_red);
                }
                if (checkedText.equals(textView)) {
                    // Clicking the selected button deselects it and stops the walk; the other
                    // buttons were already unselected.
                    if (textView.isSelected()) {
                        textView.setSelected(false);
                        if (resultTag != null) {
                            resultTag.setGiftChecked(false);
                            textView.setTag(R.id.discover_tab_red, resultTag);
                        }
                        break;
                    } else {
                        textView.setSelected(true);
                        relatedTagList.setGiftChecked(true);
                        checkedText.setTag(R.id.discover_tab_red, relatedTagList);
                        index = i + 1;
                    }
                } else {
                    textView.setSelected(false);
                    if (resultTag != null) {
                        resultTag.setGiftChecked(false);
                        textView.setTag(R.id.discover_tab_red, resultTag);
                    }
                }
            }
        }
        // After the selection state is set, the content reload runs with the matching filter.
        onClick(checkedText);
    }

    @Override
    protected void onLogout() {
        // After logout every loaded item is shown as not liked; isshowupdata is forced true so the
        // re-render happens even when the feed had reached its end.
        if (!CommonUtils2.isEmpty(lists)) {
            for (DiscoverContentDetail detail : lists) {
                detail.setLike(false);
            }
        }
        isshowupdata = true;
        update(lists, hasMore);
    }

}
