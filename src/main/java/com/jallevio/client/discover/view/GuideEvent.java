/*
 * Sets up the guide grid section and reports its clicks. initView shows or hides the shadow from
 * isFocus, computes the grid margins and takes the list from the entity. It then either creates
 * the GuideAdapter or hands the existing one the new list and notifies it. A click tags the view
 * with its ButtonGuide, sends an analytics event, then forwards to the shared
 * ContentChannelClickListener. initView may run repeatedly; when the entity is null or holds no
 * List, the previous list is kept.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jallevio.client.discover.entities.ButtonGuide;
import com.huawei.jallevio.data.bean.ContentShowEntity;
import com.jallevio.client.discover.R;
import com.jallevio.client.monitor.HiAnalyticsFind;

import java.util.List;

import unnamed.AppGlobals;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.ViewFinder;
import unnamed.ReportParams;
import com.jallevio.client.monitor.HiAnalyticsControl;

public class GuideEvent {
    /**
     * Report parameters shared by every click event sent from this grid.
     */
    private ReportParams analytcsCommon = new ReportParams(
            "com.jallevio.client.discover.fragment.ContentChannelFragment");

    private Context mcontext;

    private View shadow;

    private GuideAdapter guideAdapter;

    private ContentChannelClickListener mClickListener;

    private List<ButtonGuide> noticeInfoList;

    private GridView guideList;

    public void initView(Context context, View rootView,
            ContentShowEntity contentShowEntity,
            ContentChannelClickListener listener, boolean isFocus) {
        this.mClickListener = listener;
        this.mcontext = context;
        guideList = (GridView) ViewFinder.find(rootView, R.id.guide_list);
        shadow = ViewFinder.find(rootView, R.id.shadow);
        shadow.setVisibility(isFocus ? View.VISIBLE : View.GONE);

        final boolean isNotchScreen = ViewUtils.hasNotchInScreen(context);
        int paddingLeft = 0;
        int paddingTmp = 0;

        // Pads use a flat 80dp side margin; phones get the computed one. Top margin is always 20dp
        // and bottom margin 8dp.
        if (CommonUtils2.isPad(context)) {
            paddingLeft = CommonUtils2.dpToPx(context, 80);
        } else {
            // On phones the side margin is 30dp when AppGlobals.getScreenType() is 2, otherwise 140dp on
            // notch screens and 22dp elsewhere. The value goes with 20dp to
            // StatusBarUtils.computeMargin.
            paddingTmp = 2 == AppGlobals.getScreenType() ? 30 : isNotchScreen ? 140 : 22;
            paddingLeft = StatusBarUtils.computeMargin(context,
                    CommonUtils2.dpToPx(context, paddingTmp),
                    CommonUtils2.dpToPx(context, 20));
        }

        if (guideList.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) guideList.getLayoutParams();
            marginLayoutParams.setMargins(paddingLeft,
                    CommonUtils2.dpToPx(context, 20), paddingLeft,
                    CommonUtils2.dpToPx(context, 8));
            guideList.setLayoutParams(marginLayoutParams);
        }

        if (null != contentShowEntity) {
            if (contentShowEntity.getShowEntity() instanceof List) {
                // The cast is unchecked: element types are not verified here, only when an item is
                // later read as a ButtonGuide.
                noticeInfoList = (List<ButtonGuide>) contentShowEntity
                        .getShowEntity();
            }
        }
        // The adapter is created and bound once; later calls reuse it, so the grid keeps the same
        // adapter instance.
        if (null == guideAdapter) {
            guideAdapter = new GuideAdapter(context, noticeInfoList);
            guideList.setAdapter(guideAdapter);
        } else {
            guideAdapter.setData(noticeInfoList);
            guideAdapter.notifyDataSetChanged();
        }

        guideList.setOnItemClickListener(itemClickListener);

    }

    /**
     * Created with the object, so it exists before initView installs it. It reads mcontext and
     * mClickListener, which initView must already have set, and indexes the same list the adapter
     * shows.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            if (CommonUtils.isValidIndex(noticeInfoList, position)) {
                ButtonGuide guide = noticeInfoList.get(position);
                // Tagging before onClick lets the shared listener read the clicked ButtonGuide.
                view.setTag(R.id.list_tag_object, guide);
                if (guide.getUrl() == null) {
                    // Entries without a URL report a fixed title literal and "5" as the position
                    // value. Others report their title, URL and a 1-based position, so position 2
                    // sends "3".
                    HiAnalyticsControl.sendHiAnalyticsEvent(mcontext, "100080301",
                            new HiAnalyticsFind(0, null, "新摄汇",
                                    noticeInfoList.get(position).getUrl(), "5", "1"),
                            analytcsCommon);
                } else {
                    HiAnalyticsControl.sendHiAnalyticsEvent(mcontext, "100080301",
                            new HiAnalyticsFind(0, null, guide.getTitle(),
                                    guide.getUrl(), "" + (position + 1), "1"),
                            analytcsCommon);
                }
                mClickListener.onClick(view);
            }
        }
    };
}
