/*
 * Acts as the click listener for a complaint entry and leads the user from that click to the
 * complaint web page. The constructor that is chosen sets currentFrom and only the fields that
 * source needs. For sources 1 and 2, onClick opens a more-options dialog, and its complaint action
 * requires login. For sources 3 to 6, onClick goes straight to the protocol step. That step
 * fetches a template, shows it in a web view dialog, and its confirm button builds a route
 * postcard that is filled by one manage method and navigated to. Both dialogs are kept in fields
 * so release() can dismiss whichever is still showing.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.manager.TemplateManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.LinkedHashMap;

import com.jallevio.client.framework.widget.ComplainMoreOptDialog;
import com.jallevio.client.framework.widget.ComplainWebViewDialog;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.constant.EnvConstants;

public class CommentToComplainWrapper implements View.OnClickListener {
    private static final String TAG = "CommentToComplainWrapper";
    private Context context = null;
    private CommentsEntity remark = null;
    private CommentReply commentReply = null;
    private String contentId = null;
    private String contentTitle = null;
    private String commentId = null;
    private String commentContent = null;
    private String postId = null;
    /**
     * Starts at -1, but each constructor overwrites it. The content constructor accepts any int,
     * and a value outside 1 to 6 makes onClick do nothing.
     */
    private int currentFrom = -1;
    /**
     * Each show method replaces this reference with a newly built dialog, so only the latest one
     * is reachable for release().
     */
    private ComplainMoreOptDialog moreOptDialog;
    private ComplainWebViewDialog webViewDialog;

    /*complaint about a normal comment*/
    public CommentToComplainWrapper(Context context, CommentsEntity remark) {
        this.currentFrom = 1;
        this.context = context;
        this.remark = remark;
    }

    /*complaint about a service reply to a comment*/
    public CommentToComplainWrapper(Context context, CommentsEntity remark, CommentReply commentReply) {
        this.currentFrom = 2;
        this.context = context;
        this.remark = remark;
        this.commentReply = commentReply;
    }

    /*complaint about content, currentFrom is 3, 4 or 5*/
    public CommentToComplainWrapper(Context context, String contentId, String contentTitle, int currentFrom) {
        this.currentFrom = currentFrom;
        this.context = context;
        this.contentId = contentId;
        this.contentTitle = contentTitle;
    }

    /*complaint about a long or short video evaluation*/
    public CommentToComplainWrapper(Context context, String commentId, String commentContent, String postId, String contentTitle) {
        this.currentFrom = 6;
        this.context = context;
        this.commentId = commentId;
        this.commentContent = commentContent;
        this.postId = postId;
        this.contentTitle = contentTitle;
    }

    /**
     * First step for sources 1 and 2. A click that BaseUtils.isRepeatClick flags is dropped,
     * otherwise the more-options dialog opens.
     */
    private View.OnClickListener moreOptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (BaseUtils.isRepeatClick(300L, 50)) {
                return;
            }
            showMortOptDialog();
        }
    };

    /**
     * Reached from the more-options dialog for sources 1 and 2, and directly from onClick for 3 to
     * 6. Only sources 1 and 2 need a logged-in user. A logged-out user there is sent to native
     * login instead of having the protocol content fetched.
     */
    private View.OnClickListener complainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!shouldShowMoreDialog() || LoginUtils.isUserLoggedIn(context)) {
                getWebViewContent();
            } else {
                LoginComponentUtils.nativeLogin(context);
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener protocolTipsCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onDataEvent(isChecked);
        }
    };

    private View.OnClickListener confirmToComplainClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToEditComplainPage();
        }
    };

    /**
     * Builds the route to the single H5 page carrying the complaint URL, lets the matching manage
     * method add the source fields, then adds currentFromPage for every source. An unknown source
     * therefore still navigates, with only the URL and currentFromPage set.
     */
    private void goToEditComplainPage() {
        VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
        postcard.withString("url", EnvConstants.getComplainUrl());
        switch (currentFrom) {
            case 1:
                manageNorCommentData(postcard);
                break;
            case 2:
                manageServiceReplayData(postcard);
                break;
            case 3:
            case 4:
            case 5:
                manageImgArticleData(postcard);
                break;
            case 6:
                manageLongShortViDeoEvaData(postcard);
                break;
            default:
                LogManager.Logger.logInfo(TAG, "enter goToEditComplainPage default");
                break;
        }
        postcard.withInt("currentFromPage", currentFrom);
        VMRouter.navigation(this.context, postcard);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so missing values are left out of the
     * postcard instead of being sent empty. Every manage method follows this rule.
     */
    private void manageImgArticleData(VMPostcard postcard) {
        if (!TextUtils.isEmpty(contentId)) {
            postcard.withString("contentId", contentId);
        }
        if (!TextUtils.isEmpty(contentTitle)) {
            postcard.withString("contentTitle", contentTitle);
        }
    }

    private void manageLongShortViDeoEvaData(VMPostcard postcard) {
        if (!TextUtils.isEmpty(commentId)) {
            postcard.withString("commentId", commentId);
        }
        if (!TextUtils.isEmpty(commentContent)) {
            postcard.withString("commentContent", commentContent);
        }
        if (!TextUtils.isEmpty(postId)) {
            postcard.withString("postId", postId);
        }
        if (!TextUtils.isEmpty(contentTitle)) {
            postcard.withString("contentTitle", contentTitle);

        }
    }

    /**
     * For a normal comment, the SKU name goes under contentTitle, so the page reads the same keys
     * it reads for content and video complaints.
     */
    private void manageNorCommentData(VMPostcard postcard) {
        if (remark != null) {
            if (!TextUtils.isEmpty(remark.getCommentId())) {
                postcard.withString("commentId", remark.getCommentId());
            }
            if (!TextUtils.isEmpty(remark.getContent())) {
                postcard.withString("commentContent", remark.getContent());
            }

            if (!TextUtils.isEmpty(remark.getSkuName())) {
                postcard.withString("contentTitle", remark.getSkuName());
            }
        }
    }

    /**
     * A reply complaint reuses the commentId and commentContent keys for the reply's own id and
     * text. contentTitle still comes from the parent comment's SKU name. It is checked separately,
     * so it is added even when commentReply is null.
     */
    private void manageServiceReplayData(VMPostcard postcard) {
        if (commentReply != null) {
            if (!TextUtils.isEmpty(commentReply.getReplyId())) {
                postcard.withString("commentId", commentReply.getReplyId());
            }
            if (!TextUtils.isEmpty(commentReply.getReplyContent())) {
                postcard.withString("commentContent", commentReply.getReplyContent());
            }
        }
        if (remark != null && !TextUtils.isEmpty(remark.getSkuName())) {
            postcard.withString("contentTitle", remark.getSkuName());
        }
    }

    /**
     * Sends click "1" plus clickType "1" when checked or "0" when unchecked. LinkedHashMap keeps
     * that insertion order in the reported map.
     */
    private void onDataEvent(boolean isChecked) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("click", "1");
        map.put("clickType", isChecked ? "1" : "0");
        HiAnalyticsControl.reportMapValue(context, "100000818", map);
    }

    /**
     * The template arrives through a callback. A blank result shows an error toast instead of the
     * dialog, so the confirm button that leads to the complaint page is never offered without
     * agreement text.
     */
    private void getWebViewContent() {
        TemplateManager.getInstance().requestTemplate("review_agreement_complaint_content", result -> {
            if (!BaseUtils.isBlankString(result)) {
                showComplainProtocolDialog(result);
            } else {
                LogManager.Logger.logError(TAG, "getWebViewContent failed code=");
                ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.market_message_error));
            }
        });
    }

    /**
     * Together with shouldShowMoreDialog, this splits sources 1 to 6 with no overlap, so onClick
     * takes at most one path.
     */
    private boolean shouldJustShowWvDialog() {
        return currentFrom == 3 || currentFrom == 4 || currentFrom == 5 || currentFrom == 6;
    }

    private boolean shouldShowMoreDialog() {
        return currentFrom == 1 || currentFrom == 2;
    }

    /**
     * The confirm button leads to goToEditComplainPage, and each checkbox toggle is reported
     * through onDataEvent.
     */
    private void showComplainProtocolDialog(String result) {
        webViewDialog = new ComplainWebViewDialog(context, result);
        webViewDialog.build();
        webViewDialog.setClickListener(confirmToComplainClickListener);
        webViewDialog.setCheckedChangeListener(protocolTipsCheckedChangeListener);
        webViewDialog.show();
    }

    private void showMortOptDialog() {
        moreOptDialog = new ComplainMoreOptDialog(context);
        moreOptDialog.build();
        moreOptDialog.setClickListener(complainClickListener);
        moreOptDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Example: currentFrom 4 calls complainClickListener at once, skipping the login check and
        // fetching the protocol. currentFrom 2 opens the more-options dialog first.
        if (shouldJustShowWvDialog() && null != complainClickListener) {
            complainClickListener.onClick(v);
        } else if (shouldShowMoreDialog() && null != moreOptClickListener) {
            moreOptClickListener.onClick(v);
        }
    }

    /**
     * Only dialogs still showing are dismissed and the references are kept, so a second call finds
     * nothing showing and does nothing more.
     */
    public void release() {
        LogManager.Logger.logInfo(TAG, "release dialog");
        if (moreOptDialog != null && moreOptDialog.isDialogShowing()) {
            moreOptDialog.dismiss();
        }
        if (webViewDialog != null && webViewDialog.isDialogShowing()) {
            webViewDialog.dismiss();

        }
    }
}
