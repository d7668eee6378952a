/*
 * Binds discover content beans into a list of topic views, one per row, handing each its position
 * as a text index and then the bean. The constructor builds three helper views from one shared
 * load-more layout and gives them to the base adapter as a header, a loading view and a retry
 * view, which differ only in the string shown and whether a progress bar is visible.
 */
package com.jallevio.client.discovernew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.huawei.jallevio.data.bean.uikit.DiscoverContentTargetBeen;
import com.jallevio.client.common.uibase.adapter.CommonBaseAdapter;
import com.jallevio.client.common.uibase.adapter.ViewHolder;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.view.DiscoverTopicView;

import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;

/**
 * DiscoverTopicAdapter
 *
 */
public class DiscoverTopicAdapter extends CommonBaseAdapter<DiscoverContentTargetBeen> {

    /**
     * Constructor
     *
     * @param context Context
     */
    public DiscoverTopicAdapter(Context context) {
        super(context, null, true);
        // Only this header passes true, so the loading and retry views show text alone.
        addHeaderView(createFooterView(context, R.string.txt_load_more, true));
        setLoadingView(createFooterView(context, R.string.txt_load_end, false));
        setRetryView(createFooterView(context, R.string.txt_load_failed, false));
    }

    @Override
    public int getLayoutId() {
        // bindItem expects this layout to contain a view with id discover_topic_view.
        return R.layout.adapter_discover_topic;
    }

    @Override
    public void bindItem(ViewHolder holder, DiscoverContentTargetBeen bean, int position) {
        LogManager.Companion.logInfo("DiscoverCardAdapter", "" + position);
        DiscoverTopicView imageTextCardView = holder.findView(R.id.discover_topic_view);
        // Concatenation turns the position into text, so position 0 gives "0".
        imageTextCardView.setIndex("" + position);
        imageTextCardView.postBindView(bean);
    }

    public final View createFooterView(Context context, @StringRes int textId, boolean isShowProgress) {
        LogManager.Companion.logInfo("DiscoverCardAdapter", "DiscoverTopicAdapter createFooterView");
        // A new view is inflated per call with no parent, so each of the three constructor views
        // is its own instance.
        View rootView = View.inflate(context, R.layout.recycler_load_more_layout, null);
        View progressView = rootView.findViewById(R.id.progressbar);
        TextView textView = rootView.findViewById(R.id.txt);
        FontUtils.setTextSizeScaled(textView, 14.0F);
        // GONE rather than INVISIBLE, so a hidden progress bar takes no room.
        progressView.setVisibility(isShowProgress ? View.VISIBLE : View.GONE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(textId);
        return rootView;
    }
}
