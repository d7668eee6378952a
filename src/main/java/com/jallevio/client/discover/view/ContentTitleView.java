/*
 * Configures a list section header from the entity's type code. Type 6 shows only the "more" row
 * carrying a URL. Type 2 shows the fixed top-content title and a clickable description row. Type 7
 * shows the "good stuff" title. Any other type leaves the views unchanged. initView looks up the
 * child views under the given parent and stores three of them in fields, so setView relies on
 * initView running first.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.ContentShowEntity;
import com.huawei.jallevio.data.bean.TopContentTitle;
import com.jallevio.client.discover.R;

import unnamed.CommonUtils2;
import unnamed.AppGlobals;
import unnamed.ViewFinder;

/**
 * item标题view
 */
public class ContentTitleView {
    /**
     * These three fields are reassigned on every initView, so one instance always works on the
     * latest bound parent.
     */
    private TextView titleTxt;

    private LinearLayout llDescTitle;

    private TextView descTitleTxt;

    /**
     * Each case sets the visibility only of the views it touches, and views it leaves alone keep
     * their earlier state. For type 2 the entity must hold a TopContentTitle, or the cast throws
     * ClassCastException.
     */
    private void setView(ContentShowEntity contentShowEntity, ContentChannelClickListener listener, Context context, View space, LinearLayout ll_title_more) {
        switch (contentShowEntity.getType()) {
            case 6:
                llDescTitle.setVisibility(View.GONE);
                titleTxt.setVisibility(View.GONE);
                ll_title_more.setVisibility(View.VISIBLE);
                space.setVisibility(View.GONE);
                // The tag is set only when the entity is a String. Otherwise the row keeps any tag
                // it had before.
                if (contentShowEntity.getShowEntity() instanceof String) {
                    String moreTitleUrl = (String) contentShowEntity.getShowEntity();
                    ll_title_more.setTag(R.id.list_tag_object, moreTitleUrl);
                }
                if (null != listener) {
                    ll_title_more.setOnClickListener(listener);
                }
                break;
            case 2:
                space.setVisibility(View.GONE);
                ll_title_more.setVisibility(View.GONE);
                titleTxt.setText(R.string.top_content_title);
                titleTxt.setVisibility(View.VISIBLE);
                final TopContentTitle topContentTitle = (TopContentTitle) contentShowEntity.getShowEntity();
                llDescTitle.setVisibility(View.VISIBLE);

                // On screen type 2, the description text gets 26 dp of top padding and 8 dp of
                // right padding.
                String description = topContentTitle.getDescription();
                //pad适配下移
                if (context != null && AppGlobals.getScreenType() == 2) {
                    descTitleTxt.setPadding(0, CommonUtils2.dpToPx(context, 26), CommonUtils2.dpToPx(context, 8), 0);
                }
                //如果描述内容为空，隐藏描述标题
                if (CommonUtils2.isEmpty(description)) {
                    // Visibility depends on the description, not the description title. The title
                    // text is still set below even when the row is hidden.
                    llDescTitle.setVisibility(View.GONE);
                }
                descTitleTxt.setText(topContentTitle.getDescTitle());
                descTitleTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.declaration, 0);
                descTitleTxt.setCompoundDrawablePadding(CommonUtils2.dpToPx(descTitleTxt.getContext(), 4));
                // The click handler and tag are attached only when a listener is given.
                if (null != listener) {
                    llDescTitle.setOnClickListener(listener);
                    llDescTitle.setTag(R.id.list_tag_object, topContentTitle);
                }
                break;
            case 7:
                llDescTitle.setVisibility(View.GONE);
                ll_title_more.setVisibility(View.GONE);
                // Type 7 sets and shows the title text; the spacer visibility stays as it
                // was.
                titleTxt.setText(R.string.top_content_goodstuff);
                titleTxt.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化标题
     *
     * @param parent
     * @param contentShowEntity
     * @param listener
     */
    public void initView(View parent, ContentShowEntity contentShowEntity, ContentChannelClickListener listener, Context context) {
        // Returns before any field is reassigned, so the fields keep the views from the last
        // successful bind.
        if (null == parent || null == contentShowEntity) {
            return;
        }
        // 为信息内容频道块，实例化
        titleTxt = (TextView) ViewFinder.find(parent, R.id.title);
        View space = (View) ViewFinder.find(parent, R.id.space);
        LinearLayout ll_title_more = (LinearLayout) ViewFinder.find(parent, R.id.ll_title_more);
        descTitleTxt = (TextView) ViewFinder.find(parent, R.id.desc_title);
        llDescTitle = (LinearLayout) ViewFinder.find(parent, R.id.ll_desc_title);

        setView(contentShowEntity, listener, context, space, ll_title_more);
    }

}
