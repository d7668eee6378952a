/*
 * Binds discover content beans into a list of card views, where each row uses the card layout and
 * its card view gets the row position as a text index before the bean. The constructor builds
 * three helper views from one shared layout and gives them to the base adapter as a header, a
 * loading view and a retry view; they differ only in their string and whether the progress bar
 * shows.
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
import com.jallevio.client.discovernew.view.DiscoverCardView;

import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;

/**
 * DiscoverCardAdapter
 *
 */
public class DiscoverCardAdapter extends CommonBaseAdapter<DiscoverContentTargetBeen> {

    /**
     * Constructor
     *
     * @param context   Context
     */
    public DiscoverCardAdapter(Context context) {
        super(context, null, true);

        // Only this header passes true, so the loading and retry views show just their text with
        // the progress bar gone.
        addHeaderView(createFooterView(context, R.string.txt_load_more, true));
        setLoadingView(createFooterView(context, R.string.txt_load_end, false));
        setRetryView(createFooterView(context, R.string.txt_load_failed, false));
    }

    @Override
    public int getLayoutId() {
        // bindItem expects this layout to contain a view with id discover_card_view.
        return R.layout.adapter_discover_card;
    }

    @Override
    public void bindItem(ViewHolder holder, DiscoverContentTargetBeen bean, int position) {
        LogManager.Companion.logInfo("DiscoverCardAdapter", "" + position);
        DiscoverCardView imageTextCardView = holder.findView(R.id.discover_card_view);
        // The position becomes text by string concatenation, so position 3 gives "3".
        imageTextCardView.setIndex("" + position);
        imageTextCardView.postBindView(bean);
    }

    /**
     * createFooterView
     */
    public final View createFooterView(Context context, @StringRes int textId, boolean isShowProgress) {
        // Each call inflates a new view with no parent, so the three constructor views are
        // separate instances.
        View rootView = View.inflate(context, R.layout.recycler_load_more_layout, null);
        View progressView = rootView.findViewById(R.id.progressbar);
        TextView textView = rootView.findViewById(R.id.txt);
        FontUtils.setTextSizeScaled(textView, 14.0F);
        // GONE rather than INVISIBLE, so a hidden progress bar takes no room and the text stands
        // alone.
        progressView.setVisibility(isShowProgress ? View.VISIBLE : View.GONE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(textId);
        return rootView;
    }
}
