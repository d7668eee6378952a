/*
 * Binds a tablet section header from a TopContentTitle. The description title is shown framed by
 * dashes, and a "more" link appears only when a more URL exists. Both clickable views share one
 * listener and carry data in the list_tag_object tag: the title object on the description, and the
 * URL string on the link.
 */
package com.jallevio.client.discover.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.ContentShowEntity;
import com.huawei.jallevio.data.bean.TopContentTitle;
import com.jallevio.client.discover.R;

import unnamed.ViewFinder;

/**
 * pad上item文字标题
 */
public class ContentTitlePadView {

    private static final String M_HORIZONTAL_LINE = "-";

    /**
     * item标题view
     * @param parent
     * @param contentShowEntity
     * @param listener
     */
    public void initView(View parent, ContentShowEntity contentShowEntity, ContentChannelClickListener listener) {

        // Entities that are not titles leave the views untouched.
        if (null == contentShowEntity || null == contentShowEntity.getShowEntity()) {
            return;
        }
        if (!(contentShowEntity.getShowEntity() instanceof TopContentTitle)) {
            return;
        }
        final TopContentTitle topContentTitle = (TopContentTitle) contentShowEntity.getShowEntity();
        TextView tvTitle = (TextView) ViewFinder.find(parent, R.id.title);
        tvTitle.setBackgroundResource(R.drawable.top_content_title);
        TextView descTitleTxt = (TextView) ViewFinder.find(parent, R.id.desc_title);
        StringBuilder sb = new StringBuilder(M_HORIZONTAL_LINE);
        // For example, a description title of "Weekly picks" is displayed as "- Weekly picks -".
        sb.append(" ").append(topContentTitle.getDescTitle()).append(" ").append(M_HORIZONTAL_LINE);
        descTitleTxt.setText(sb.toString());
        descTitleTxt.setOnClickListener(listener);
        descTitleTxt.setTag(R.id.list_tag_object, topContentTitle);

        String moreTitleUrl = topContentTitle.getMoreUrl();
        TextView moreTitleTxt = (TextView) ViewFinder.find(parent, R.id.more_title);
        // TextUtils.isEmpty treats null and "" alike. In that case the link is hidden, so a reused
        // view does not show an old one.
        if (!TextUtils.isEmpty(moreTitleUrl)) {
            moreTitleTxt.setVisibility(View.VISIBLE);
            moreTitleTxt.setText(R.string.content_pad_more);
            moreTitleTxt.setTag(R.id.list_tag_object, moreTitleUrl);
            moreTitleTxt.setOnClickListener(listener);
        } else {
            moreTitleTxt.setVisibility(View.GONE);
        }
    }

}
