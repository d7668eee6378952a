/*
 * Handles clicks from every row of the content channel list. It dispatches on view id and reads
 * each row's payload from the list_tag_object tag. onClick covers guide buttons, headline type
 * buttons, the description dialog and content cards, and passes other ids to onClick2, which
 * covers vote controls and "more" titles, then to onClick3, which covers photo club pictures and
 * load-more. Clicks open pages through PageUtils or ActivityLauncher and send HiAnalyticsControl
 * events built with analytcsCommon. A vote click keeps the clicked ContentDetail and ImageView in
 * fields, which obtainContentKeyInfo and obtainImageView return.
 */
package com.jallevio.client.discover.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jallevio.client.discover.entities.ButtonGuide;
import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.bean.ContentHeadlinesTypeInfo;
import com.huawei.jallevio.data.bean.TopContentTitle;
import com.jallevio.client.discover.R;
import com.jallevio.client.discover.activity.PhotoClubDetailActivity;
import com.jallevio.client.discover.activity.PhotoStudioListActivity;
import com.jallevio.client.discover.manager.ContentChannelManager;
import com.jallevio.client.discover.manager.DiscoverManager;
import com.jallevio.client.monitor.HiAnalyticsFind;

import java.util.HashMap;

import unnamed.ActivityDialogListener;
import unnamed.ActivityLauncher;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import unnamed.DialogFactory;
import unnamed.PageUtils;
import unnamed.ReportParams;
import unnamed.UrlConstants;
import unnamed.VoteRequestCallback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.huawei.jallevio.data.constant.URLConstants;

/**
 * OnClickListener
 */
public class ContentChannelClickListener implements View.OnClickListener {
    private static final String TAG = ContentChannelClickListener.class.getSimpleName();
    /**
     * Set by the last vote click and read by addVoteCount and obtainContentKeyInfo.
     */
    private ContentDetail contentDetail;
    /**
     * The clicked vote icon, or null when the vote came from vote_layout.
     */
    private ImageView imageView;
    private Context mContext;
    /**
     * At most one description dialog is kept; onClick returns early while it is showing, and the
     * button handler and release clear it.
     */
    private Dialog mDialog;
    VoteRequestCallback requestCallback;
    private ContentChannelManager contentChannelManager;
    private ActivityDialogListener mFragmentDialogOnDismissListener;
    /**
     * Common report parameters passed with every analytics event this listener sends.
     */
    private ReportParams analytcsCommon = new ReportParams("com.jallevio.client.discover.fragment.ContentChannelFragment");

    /**
     * constructors
     * @param context    context
     * @param manager    manager
     * @param callback VoteRequestCallback
     * @param listener ActivityDialogListener
     */
    public ContentChannelClickListener(Context context, ContentChannelManager manager,
                                        VoteRequestCallback callback, ActivityDialogListener listener) {
        mContext = context;
        contentChannelManager = manager;
        mFragmentDialogOnDismissListener = listener;
        requestCallback = callback;
    }

    private void addContentTopRead(String contentId) {
        DiscoverManager.addContentTopRead(contentId);
    }

    private void addVoteCount() {
        // A logged-out user is sent to login and no vote is sent. For a logged-in user, fast
        // clicks are dropped, then the vote is sent only for content not yet voted on, with the id
        // as a decimal string.
        if (!BaseUtils.isLoggedIn(mContext)) {
            contentChannelManager.toLogin(7);
        } else {
            if (CommonUtils2.isFastClick(11)) {
                return;
            }
            if (contentDetail != null && !contentDetail.isVoteStatus()) {
                requestCallback.addVoteCount(Long.toString(contentDetail.getId()), 6);
            }
        }
    }

    /**
     * 打开内容详情
     * @param contentDetail contentDetail
     */
    private void openContentDetail(ContentDetail contentDetail) {
        // A null content type counts as 0, which matches neither the type 1 nor the type 2 branch
        // below.
        int contentType = contentDetail.getContentType() == null ? 0 : contentDetail.getContentType();
        String url = "";
        // Forward type 2 opens the content's outer link; for headline content (type 1) a top read
        // is recorded first.
        if (contentDetail.getForwardType() == 2) { //外部链接
            if (contentType == 1) {
                addContentTopRead(String.valueOf(contentDetail.getId()));
            }
            url = contentDetail.getOuterLinks();
        } else {
            if (contentType == 1) { //商城头条
                // For content id 42 this builds HEADLINE_DETAIL_URL + "?id=42" and reports it with
                // list position getPosition().
                url = UrlConstants.HEADLINE_DETAIL_URL + "?id=" + contentDetail.getId();
                HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100080503",
                        new HiAnalyticsFind("" + contentDetail.getId(), url, "1",
                                "发现首页商城头条列表", contentDetail.getPosition() + "",
                                "1", "1"), analytcsCommon);
            }
            if (contentType == 2) { //口碑好货
                // Same pattern for type 2, with the good-stuff detail URL and the type value "3"
                // in the event.
                url = UrlConstants.GOOD_STUFF_DETAIL_URL + "?id=" + contentDetail.getId();
                HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100080503",
                        new HiAnalyticsFind("" + contentDetail.getId(), url, "3",
                                "发现首页口碑好货列表", contentDetail.getPosition() + "", "1", "1"),
                        analytcsCommon);
            }
        }
        // Opens whichever url the branches above set.
        PageUtils.startActivityByPrdUrlDefault(mContext, url);
    }

    /**
     * obtainContentKeyInfo
     * @return contentDetail
     */
    public ContentDetail obtainContentKeyInfo() {
        return contentDetail;
    }

    /**
     * obtainImageView
     * @return imageView
     */
    public ImageView obtainImageView() {
        return imageView;
    }

    @Override
    public void onClick(View view) {
        // The payload is read once; each branch casts it to the type its view is set up to carry.
        Object tag = view.getTag(R.id.list_tag_object);
        int i = view.getId();
        if (i == R.id.guide_layout) {
            ButtonGuide buttonGuide = (ButtonGuide) tag;
            // Top ads type 1 opens the photo studio list directly; any other type opens the
            // button's URL and reports the click.
            if (buttonGuide.getTopAdsType() == 1) {
                Intent intent = new Intent();
                intent.setClass(mContext, PhotoStudioListActivity.class);
                ActivityLauncher.startActivity(mContext, intent);
            } else {
                PageUtils.startActivityByPrdUrlDefault(mContext, buttonGuide.getUrl());
                CommonUtils2.reportClickToBi(mContext, buttonGuide.getReportClickToBI());
            }
        } else if (i == R.id.top_content_btn_guide || i == R.id.ll_top_content_btn_guide) {
            ContentHeadlinesTypeInfo contentHeadlinesTypeInfo = (ContentHeadlinesTypeInfo) tag;
            long id = contentHeadlinesTypeInfo.getId();
            // A headline type id of 3 gives MALL_HEADLINE_LIST_URL + "?type=3".
            String url = URLConstants.MALL_HEADLINE_LIST_URL + "?type=" + id;
            PageUtils.startActivityByPrdUrlDefault(mContext, url);
            HashMap<String, String> hashMap = new HashMap<>();
        } else if (i == R.id.desc_title || i == R.id.ll_desc_title) {
            // The event is sent before the showing check, so a click while the dialog is open is
            // still reported.
            HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100080401", new HiAnalyticsFind(null), analytcsCommon);
            TopContentTitle title = (TopContentTitle) tag;
            if (mDialog != null && mDialog.isShowing()) {
                return;
            }
            mDialog = DialogFactory.showDialog(mContext, title.getDescTitle(),
                    title.getDescription(), -1, -1, (DialogInterface dialog, int i1) -> {
                // The dialog button dismisses it and clears the field, so the next click can open
                // a new one.
                mDialog.dismiss();
                mDialog = null;
            }, null, mFragmentDialogOnDismissListener);
        } else if (i == R.id.top_content_big_layout || i == R.id.content_goodstuff_layout
                || i == R.id.top_content_pad_layout) {
            // Unlike the other branches, this one checks the tag with instanceof and ignores the
            // click when the tag is not a ContentDetail.
            ContentDetail contentDetail = null;
            if (tag instanceof ContentDetail) {
                contentDetail = (ContentDetail) tag;
            }
            if (contentDetail != null) {
                openContentDetail(contentDetail);
            }
        } else {
            // Ids not matched here are passed on to onClick2.
            onClick2(view);
        }
    }

    private void onClick2(View view) {
        Object tag = view.getTag(R.id.list_tag_object);
        int i = view.getId();
        if (i == R.id.vote_imgview) {
            // Both vote controls store the content before addVoteCount reads it; only the icon
            // click also keeps the ImageView.
            contentDetail = (ContentDetail) tag;
            imageView = (ImageView) view;
            addVoteCount();
        } else if (i == R.id.vote_layout) {
            contentDetail = (ContentDetail) tag;
            imageView = null;
            addVoteCount();
        } else if (i == R.id.title || i == R.id.more_title || i == R.id.title_more
                || i == R.id.ll_title_more) {
            // For these title views the tag holds the target URL itself.
            String url = (String) tag;
            PageUtils.startActivityByPrdUrlDefault(mContext, url);
            HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100080504",
                    new HiAnalyticsFind(url, "1", "发现首页商城头条列表", "1"), analytcsCommon);
        } else {
            // The remaining ids are passed on to onClick3; ids it does not match are ignored.
            onClick3(view);
        }
    }

    private void onClick3(View view) {
        int id = view.getId();
        if (id == R.id.photo_club_iv1 || id == R.id.photo_club_iv2 || id == R.id.photo_club_iv3
                || id == R.id.photo_club_iv4 || id == R.id.photo_club_iv5) {
            // Repeated taps are throttled here, before any report or navigation.
            if (BaseUtils.isRepeatClick(800, 32)) {
                return;
            }
            // The club id comes from the photo_club_id tag, not from list_tag_object.
            Object tag = view.getTag(R.id.photo_club_id);
            // All five pictures send the same event and differ only in the position arguments they
            // pass.
            if (id == R.id.photo_club_iv1) {
                HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100080503",
                        new HiAnalyticsFind("" + tag, "", "2", "发现首页新摄汇列表", "1",
                                "1", "1"), analytcsCommon);
            } else if (id == R.id.photo_club_iv2) {
                HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100080503",
                        new HiAnalyticsFind("" + tag, "", "2", "发现首页新摄汇列表", "1",
                                "2", "1"), analytcsCommon);
            } else if (id == R.id.photo_club_iv3) {
                HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100080503",
                        new HiAnalyticsFind("" + tag, "", "2", "发现首页新摄汇列表", "2",
                                "2", "1"), analytcsCommon);
            } else if (id == R.id.photo_club_iv4) {
                HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100080503",
                        new HiAnalyticsFind("" + tag, "", "2", "发现首页新摄汇列表", "2",
                                "1", "1"), analytcsCommon);
            } else {
                HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100080503",
                        new HiAnalyticsFind("" + tag, "", "2", "发现首页新摄汇列表", "3",
                                "2", "1"), analytcsCommon);
            }

            Intent intent = new Intent(mContext, PhotoClubDetailActivity.class);
            // The id is passed as a string, so a missing tag arrives as "null".
            intent.putExtra("cid", tag + "");
            ActivityLauncher.startActivity(mContext, intent);
        } else if (id == R.id.photo_club_loadmore || id == R.id.ll_photo_club_loadmore) {
            Intent intent = new Intent();
            intent.setClass(mContext, PhotoStudioListActivity.class);
            ActivityLauncher.startActivity(mContext, intent);
            HiAnalyticsControl.sendHiAnalyticsEvent(mContext, "100080504",
                    new HiAnalyticsFind("", "2", "发现首页新摄汇列表", "1"), analytcsCommon);
        }

    }

    /**
     * release
     */
    public void release() {
        // Meant for the owner's teardown, so that a description dialog still showing is not left
        // behind.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

}
