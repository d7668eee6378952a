/*
 * Shows one photo-club post. It loads the post's detail by content id, fills a list header with
 * the image, shooting parameters, author, date and vote count, and lists selected remarks below
 * the header. Requests go through ContentChannelHttpManager, and their results come back as
 * EventBus events that the onEvent overloads handle on the main thread. bindDetail sends the
 * follow-up like-count and remark-list requests once the detail has arrived. Voting on the post,
 * voting on a remark and releasing a remark each check login first; when the user is not logged
 * in, toLogin gets a code (48, 50 or 51) that the LoginSuccessEntity handler matches to repeat the
 * action. A release rejected because no phone is bound opens a dialog that leads to the account
 * service and a background bind request.
 */
package com.jallevio.client.discover.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.bean.ContentDetailEntity;
import com.huawei.jallevio.data.bean.ContentGoodRemarkEntity;
import com.huawei.jallevio.data.bean.ContentRemarkInfo;
import com.huawei.jallevio.data.bean.LikeCountEntity;
import com.huawei.jallevio.data.bean.VoteEntityMcp;
import com.huawei.jallevio.data.manager.ContentChannelHttpManager;
import com.huawei.jallevio.data.runnable.BindPhoneRunnable;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.common.constant.ResultCodes;
import com.jallevio.client.utils.SharedPerformanceManager;
import unnamed.ThumbsUpFormatter;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.discover.view.InputFilterEditText;
import com.jallevio.client.discover.view.SelectMessageAdapter;
import com.jallevio.client.discover.manager.ContentChannelManager;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.ViewUtils;
import com.jallevio.client.utils.cache.ImageUtils;
import com.jallevio.client.framework.view.ResizableImageView;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.view.JallevioActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Activity for photo club detail.
 */
@NBSInstrumented
public class PhotoClubDetailActivity extends BaseActivity implements android.view.View.OnClickListener,
    View.OnTouchListener {
    private static final String TAG = "PhotoClubDetailActivity";

    private LinearLayout refreshLayout;

    private LinearLayout contentLayout;

    private Context context;

    private RelativeLayout.LayoutParams listLayoutParams;

    private ResizableImageView bigImage;

    private TextView authorText;

    private TextView createTimeText;

    private TextView voteText;

    private ListView remarkListView;

    private RelativeLayout emptyLayout;

    private RelativeLayout voteLayout;

    private TextView focusText;

    private TextView fNumberText;

    private TextView exposureText;

    private TextView isoText;

    private ImageView voteLogo;

    private TextView deviceText;

    private RelativeLayout serverErrorLayout;

    private TextView networkErrorText;

    protected TextView refreshButton;

    private EditText inputEdit;

    private RelativeLayout remarkLayout;

    private Button releaseButton;

    private View headView;

    /**
     * Id of the shown post, read from the "cid" extra. Detail events for other ids are ignored,
     * and the id is parsed as a long for like-count requests.
     */
    private String contentId;

    private ProgressBar progressBar;

    private TextView diver1;

    private TextView diver2;

    private TextView divider3;

    private TextView divider4;

    private TextView commaText;

    private Dialog unbindDialog;

    private Intent intent;

    private SelectMessageAdapter remarkAdapter;

    /**
     * Whether the current user has voted on the post. It decides which vote logo showVoteCount
     * draws.
     */
    private boolean isVoted;

    /**
     * Remarks shown below the header. Click handlers use positions carried in view tags as indexes
     * into this list, so they bounds-check against it first.
     */
    private List<ContentRemarkInfo> remarkList;

    /**
     * Value of the "from" extra. When true, a successful post vote is re-posted so that the
     * launching page can update its item at position.
     */
    private boolean fromPage;

    /**
     * Item index from the "postion" extra (key spelled as it stands); it is -1 when the extra is
     * absent.
     */
    private int position;

    /**
     * Remark text captured when release is clicked. It becomes the content of the locally added
     * remark once the release succeeds.
     */
    private String remarkContent;

    /**
     * True while a release request is pending, which blocks a second send. handleReleaseResult
     * clears it for every outcome.
     */
    private boolean isReleasing = false;

    private TextView selectedTitle;

    private View currentListSpace;

    private ContentChannelManager channelManager;

    /**
     * Id of the remark last voted from a click. It is kept so that the vote can be sent again
     * after login (code 50).
     */
    private long remarkId;

    /**
     * List index of the remark last voted. handleRemarkVoteResult updates the entry at this index.
     */
    private int remarkPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_club_detail);
        context = this;
        // Registration must come before loadDetail, because every request result reaches this
        // activity only as an event.
        EventBus.getDefault().register(this);
        intent = getIntent();
        if (intent != null) {
            contentId = intent.getStringExtra("cid");
            fromPage = intent.getBooleanExtra("from", false);
            // The key is read exactly as written here; a caller using another spelling leaves
            // position at -1.
            position = intent.getIntExtra("postion", -1);
        }
        Logger.i(TAG, "cid" + contentId);
        // Views are bound before loadDetail because loadDetail immediately toggles the progress
        // bar and the error views.
        initViews();
        initActionBar();
        loadDetail();
        NBSTraceEngine.exitMethod();
    }

    /**
     * vote count info
     *
     * @param eventEntity vote count info event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeCountEntity eventEntity) {
        // Only successful events whose fromWhere is 1 are handled. This activity passes 1 as the
        // second argument of every getLikeCount call it makes.
        if (eventEntity.isSuccess()) {
            if (eventEntity.getFromWhere() == 1) {
                int itemVoteCount = 0;
                // The count is looked up by this post's id. A missing, empty or non-numeric value
                // leaves the count at 0; a parse failure is only logged.
                String voteCount = eventEntity.getVotesMap().get(contentId);
                if (!TextUtils.isEmpty(voteCount)) {
                    try {
                        itemVoteCount = Integer.parseInt(voteCount);
                    } catch (NumberFormatException e) {
                        Logger.e(TAG, e.toString());
                    }
                }
                Map<String, Boolean> isVoteCountMap = eventEntity.getUserVotesMap();
                // isVoted is reset first, so a missing map or a missing or null entry counts as
                // not voted.
                isVoted = false;
                if (isVoteCountMap != null) {
                    isVoted = Boolean.TRUE.equals(isVoteCountMap.get(contentId));
                }
                showVoteCount(itemVoteCount);
            }
        }
    }

    /**
     * The shown count adds the post's base vote count from contentDetail to the fetched count. For
     * example, a fetched 12 plus a base of 30 shows the formatted 42. A total of 0 leaves the
     * previous text unchanged, while the logo is updated in every case.
     */
    private void showVoteCount(int itemVoteCount) {
        int baseVoteCount = contentDetail.getBaseVoteup();
        int finalVoteCount = itemVoteCount + baseVoteCount;
        if (finalVoteCount != 0) {
            voteText.setText(ThumbsUpFormatter.formatCount(String.valueOf(finalVoteCount)));
        }
        if (isVoted) {
            voteLogo.setBackgroundResource(R.drawable.vote_photo_success);
        } else {
            voteLogo.setBackgroundResource(R.drawable.vote_photo_detail);
        }
    }

    /**
     * eventBus event for remark list
     *
     * @param contentGoodRemarkEntity ContentGoodRemarkEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentGoodRemarkEntity contentGoodRemarkEntity) {
        // The title and the spacer are shown whatever the outcome. The remark input bar and the
        // scroll listener both test the title's visibility.
        currentListSpace.setVisibility(View.VISIBLE);
        selectedTitle.setVisibility(View.VISIBLE);
        if (contentGoodRemarkEntity.isSuccess()) {
            remarkList = contentGoodRemarkEntity.getContentRemarkList();
            if (!Utils.isListEmpty(remarkList)) {
                remarkListView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                remarkAdapter.setData(remarkList);
                remarkAdapter.notifyDataSetChanged();
            } else {
                showEmptyRemarks();
            }
        } else {
            showEmptyRemarks();
        }
        // After the list content changes, the input bar is re-synced with whether the title is
        // currently on screen.
        setRemarkVisible(ViewUtils.checkIsVisible(selectedTitle));
    }

    /**
     * eventbus for content vote, remark vote or remark release
     *
     * @param event VoteEntityMcp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoteEntityMcp event) {
        // Routes by source page: 1 to the post vote, 4 to the remark vote and 5 to the remark
        // release. Other values are ignored, including the 3 that handleVoteResult sets before
        // re-posting, which this registered subscriber therefore receives again and drops.
        switch (event.getFromWhichPage()) {
            case 1:
                handleVoteResult(event);
                break;
            case 4:
                handleRemarkVoteResult(event);
                break;
            case 5:
                handleReleaseResult(event);
                break;
            default:
                break;
        }

    }

    /**
     * login success
     *
     * @param loginSuccessEntity loginSuccessEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        // Each code matches a toLogin call in this class and repeats the action that needed login.
        switch (loginSuccessEntity.getLoginFrom()) {
            case 48:
                // content vote
                ContentChannelHttpManager.getInstance(context).addVoteContent(contentId, 1);
                if (!Utils.isListEmpty(remarkList)) {
                    ContentChannelHttpManager.getInstance(context).getGoodRemarkList(contentId);
                }
                break;
            case 50:
                // comment vote
                refreshLikeCount();
                ContentChannelHttpManager.getInstance(context).getGoodRemarkList(contentId);
                ContentChannelHttpManager.getInstance(context).addVoteContentMessage(contentId, String.valueOf(remarkId));
                break;
            case 51:
                // remark
                refreshLikeCount();
                // The guard is raised before sending, as in onReleaseClick. The current input text
                // is sent, while the locally added entry later uses remarkContent captured at the
                // earlier click.
                isReleasing = true;
                ContentChannelHttpManager.getInstance(context).addContentMessage(contentId, inputEdit.getText().toString());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentDetailEntity event) {
        // The progress bar is hidden on every outcome, including a detail for another post.
        progressBar.setVisibility(View.GONE);
        ContentDetail detail = event.getContentDetail();
        if (event.isSuccess() && (detail != null)) {
            // Ids are compared as strings. A detail for a different post is dropped without
            // showing any error view.
            if (contentId.equals(String.valueOf(detail.getId()))) {
                contentDetail = detail;
                bindDetail(contentDetail);
            }
        } else {
            // A failed event or a null detail replaces the content with the server-error view and
            // its refresh button.
            showServerError();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindPhoneSession eventEntity) {
        // Dismisses the progress dialog that bindCallback shows before the bind request starts.
        ProgressDialogUtil.dismissProgress();
        if (eventEntity.isSuccess()) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToastResId(context, R.string.bind_success);
        } else {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToastResId(context, R.string.bind_phone_fail);
        }
    }

    private void initActionBar() {
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setVisibility(View.VISIBLE);
        // Every action-bar item click goes back.
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType type) {
                PhotoClubDetailActivity.this.onBackPressed();
            }
        });
    }

    private void initViews() {
        // The header is inflated without a parent, so its children are looked up on headView and
        // not on the activity.
        headView = View.inflate(context, R.layout.photodetail_head_view, null);
        bigImage = headView.findViewById(R.id.photo_club_big_iv);
        focusText = headView.findViewById(R.id.focus_info);
        fNumberText = headView.findViewById(R.id.f_number_info);
        exposureText = headView.findViewById(R.id.exposure_info);
        isoText = headView.findViewById(R.id.iso_info);
        authorText = headView.findViewById(R.id.author);
        voteText = headView.findViewById(R.id.vote_tv);
        voteLogo = headView.findViewById(R.id.vote_logo);
        deviceText = headView.findViewById(R.id.device_info);
        createTimeText = headView.findViewById(R.id.create_time);
        diver1 = headView.findViewById(R.id.diver1);
        diver2 = headView.findViewById(R.id.diver2);
        divider3 = headView.findViewById(R.id.diver3);
        divider4 = headView.findViewById(R.id.divder_4);
        commaText = headView.findViewById(R.id.comma);
        voteLogo = headView.findViewById(R.id.vote_logo);
        voteLayout = headView.findViewById(R.id.vote_layout);
        selectedTitle = headView.findViewById(R.id.selected_messages_title);
        currentListSpace = headView.findViewById(R.id.current_list_space);
        voteLayout.setOnClickListener(this);
        emptyLayout = headView.findViewById(R.id.empty_layout);
        //end of header
        serverErrorLayout = findViewById(R.id.honor_channel_server_error);
        networkErrorText = findViewById(R.id.honor_channel_network_error);
        refreshButton = findViewById(R.id.refresh);
        refreshButton.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refresh_layout_club);
        refreshLayout.setOnClickListener(this);
        remarkListView = findViewById(R.id.selected_messages_listview);
        contentLayout = findViewById(R.id.content_layout);
        // The activity is passed to the adapter. onClick expects each remark vote view to carry
        // its list position under the photo_club_remark_id tag.
        remarkAdapter = new SelectMessageAdapter(context, this, false);
        remarkListView.setAdapter(remarkAdapter);
        // Adding the header makes the post details scroll together with the remarks, so header
        // views count as list items in onScroll.
        remarkListView.addHeaderView(headView);
        remarkLayout = findViewById(R.id.remark_layout);
        inputEdit = findViewById(R.id.input_remark_et);
        inputEdit.addTextChangedListener(textWatcher);
        releaseButton = findViewById(R.id.release_bt);
        releaseButton.setOnClickListener(this);
        // Remark input goes through InputFilterEditText on every edit.
        inputEdit.setFilters(new InputFilter[]{new InputFilterEditText()});
        remarkListView.setOnScrollListener(scrollListener);
        listLayoutParams = (RelativeLayout.LayoutParams) remarkListView.getLayoutParams();
        progressBar = findViewById(R.id.progress_bar_photo);
        // Touching the list hides the soft keyboard (see onTouch).
        remarkListView.setOnTouchListener(this);
        inputEdit.setBackgroundColor(Color.TRANSPARENT);// 设置透明度为0
    }

    private boolean isRemarkVisible;

    /**
     * Keeps the remark input bar in step with scrolling once the selected-remarks title has been
     * made visible.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
            Logger.i(TAG, " firstVisibleItem  " + firstVisibleItem + "visibleItemCount " + visibleItemCount
                + "totalItemCount:" + totalItemCount);
            if (selectedTitle.getVisibility() == View.VISIBLE) {
                Logger.i(TAG, "   " + ViewUtils.checkIsVisible(selectedTitle));
                // The bar shows when the title is on screen or more than one list item is visible,
                // meaning the header plus at least one remark row.
                boolean result = ViewUtils.checkIsVisible(selectedTitle) || visibleItemCount > 1;
                // Changes are applied only on a state change, so scroll callbacks do not keep
                // resetting visibility and padding.
                if (result != isRemarkVisible) {
                    setRemarkVisible(result);
                }
            }
        }
    };

    /**
     * While the input bar is shown, the list gets 50dp of bottom padding so that its last rows can
     * scroll above the bar.
     */
    private void setRemarkVisible(boolean result) {
        isRemarkVisible = result;
        if (result) {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkListView.setPadding(0, 0, 0, UIUtils.dpToPx(context, 50.0F));
        } else {
            remarkLayout.setVisibility(View.GONE);
            remarkListView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Fills the header from a detail whose id matches contentId. It then sends the like-count and
     * remark-list requests, whose results return as events.
     */
    private void bindDetail(ContentDetail contentDetail) {
        hideRefreshView();
        // The image is bound through ImageUtils and then through x.image with options sized to the
        // view's current size and the URL encoded as UTF-8.
        String imgUrl = ImageUtils.getImageRealPath(contentDetail.getThumbnail());
        ImageUtils.bindImage(bigImage, imgUrl, R.drawable.icon_no_pic, false);
        ImageOptions imageOptions = new ImageOptions.Builder().setSize(bigImage.getWidth(), bigImage.getHeight())
                .setFailureDrawableId(R.drawable.icon_no_pic).setLoadingDrawableId(R.drawable.icon_no_pic)
                .setImageScaleType(ImageView.ScaleType.FIT_XY).setUseMemCache(true).build();
        x.image().bind(bigImage, com.jallevio.client.utils.Utils.encode(imgUrl, "UTF-8"), imageOptions);
        deviceText.setText(contentDetail.getNewstypeName());
        // The comma after the device name shows only for a non-empty name; bindSummary can hide it
        // again when no shooting values exist.
        if (!TextUtils.isEmpty(contentDetail.getNewstypeName())) {
            commaText.setVisibility(View.VISIBLE);
        }

        // With no recommender name, the author text is left as it was and its divider is hidden.
        if (!TextUtils.isEmpty(contentDetail.getRecommenderName())) {
            authorText.setText("by " + contentDetail.getRecommenderName());
            divider4.setVisibility(View.VISIBLE);
        } else {
            divider4.setVisibility(View.GONE);
        }
        bindSummary(contentDetail);
        // Creation time is formatted as a yyyy-MM-dd date.
        createTimeText.setText(DateUtil.millisToTimeStrByFormat(contentDetail.getCreateTime(), "yyyy-MM-dd"));
        Logger.i(TAG, "contentDetail.getCreateTime()" + contentDetail.getCreateTime());
        mJallevioActionBar.setTitle(contentDetail.getTitle());
        remarkAdapter.notifyDataSetChanged();
        // A one-element id list, with 1 as the second argument, which the LikeCountEntity handler
        // filters on.
        List<Long> idList = new ArrayList<Long>();
        idList.add(Long.parseLong(contentId));
        ContentChannelHttpManager.getInstance(context).getLikeCount(idList, 1);
        ContentChannelHttpManager.getInstance(context).getGoodRemarkList(contentId);
    }

    /**
     * Shows focus, f-number, exposure and ISO from the summary map. A divider is shown after a
     * value only when some later value is also present. For example, with only focus and ISO,
     * diver1 is shown while diver2 and divider3 are not, because their f-number and exposure
     * conditions fail.
     */
    private void bindSummary(ContentDetail contentDetail) {
        HashMap<String, String> summaryMap = contentDetail.getSummaryMap();
        if (summaryMap != null) {
            String focus = summaryMap.get("focus");
            String fnumber = summaryMap.get("f-number");
            String exposure = summaryMap.get("exposure");
            String iso = summaryMap.get("ISO");
            if (!TextUtils.isEmpty(focus)) {
                focusText.setText(focus);
                if (!TextUtils.isEmpty(fnumber) || !TextUtils.isEmpty(exposure) || !TextUtils.isEmpty(iso)) {
                    diver1.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(fnumber)) {
                fNumberText.setText(fnumber);
                if (!TextUtils.isEmpty(exposure) || !TextUtils.isEmpty(iso)) {
                    diver2.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(exposure)) {
                exposureText.setText(exposure);
                if (!TextUtils.isEmpty(iso)) {
                    divider3.setVisibility(View.VISIBLE);
                }
            }
            // ISO is set unconditionally; a missing value sets empty text.
            isoText.setText(iso);
            // The comma is hidden when all four values are empty or when there is no summary map.
            if (TextUtils.isEmpty(focus) && TextUtils.isEmpty(fnumber) && TextUtils.isEmpty(exposure)
                    && TextUtils.isEmpty(iso)) {
                commaText.setVisibility(View.GONE);
            }
        } else {
            commaText.setVisibility(View.GONE);
        }
    }

    /**
     * Null until a matching detail event arrives. showVoteCount reads the base vote count from it.
     */
    private ContentDetail contentDetail;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after destruction.
        EventBus.getDefault().unregister(this);
        if (unbindDialog != null) {
            if (unbindDialog.isShowing()) {
                unbindDialog.dismiss();
            }
            unbindDialog = null;
        }
        // The listener fields are nulled, so the dialog and account callbacks drop their
        // references to the activity.
        bindClickListener = null;
        bindCallback = null;
    }

    /**
     * on confirm, asks the account service for the verified phone or email of the user
     */
    private DialogInterface.OnClickListener bindClickListener = new DialogInterface.OnClickListener() {
        // Reads the uid from shared preferences (default "") and asks the account service for the
        // verified phone or email; the answer arrives in bindCallback.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            String uid = SharedPerformanceManager.newInstance(context).getString("uid", "");
            Bundle params = new Bundle();
            CloudAccountManager.getVerifiedPhoneOrEmail(context, uid, bindCallback, params);
            dialog.dismiss();
        }
    };

    /**
     * The dialog is created once and reused on later calls.
     */
    private void showUnbindDialog() {
        if (unbindDialog == null) {
            unbindDialog = JallevioDialogs.createMessageDialog(context, bindClickListener, cancelClickListener, null);
            unbindDialog.show();
        } else {
            unbindDialog.show();
        }
    }

    private CloudRequestHandler bindCallback = new CloudRequestHandler() {
        @Override
        public void onFinish(Bundle resultMap) {
            if (null == resultMap) {
                Logger.i(TAG, "onFinish bundle is null");
                return;
            }
            String secrityPhone = resultMap.getString("secrityPhoneOrsecrityEmail");
            // A progress dialog is shown before the background bind starts; the BindPhoneSession
            // handler dismisses it.
            ProgressDialogUtil.showProgress(context, R.string.loading, false, false);
            bindPhone();
            Logger.i(TAG, secrityPhone);
        }

        @Override
        public void onError(ErrorStatus error) {
            // Errors are only logged; no message is shown to the user.
            if (error != null) {
                Logger.i(TAG, "up check onError +" + error.getErrorCode());
            }
        }
    };

    /**
     * Runs BindPhoneRunnable on a background thread through BaseHttpManager; its result is handled
     * by the BindPhoneSession event.
     */
    public void bindPhone() {
        BindPhoneRunnable bindPhoneRunnable = new BindPhoneRunnable(context);
        BaseHttpManager.startThread(bindPhoneRunnable);
    }

    private DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };


    /**
     * load content detail
     */
    private void loadDetail() {
        // Without a network, the network-error view is shown and nothing is requested. With a null
        // id, the server-error view is shown instead.
        if (Utils.isNetworkAvailable(context)) {
            if (contentId != null) {
                progressBar.setVisibility(View.VISIBLE);
                ContentChannelHttpManager.getInstance(context).getPhotoClubDatail(contentId);
            } else {
                showServerError();
            }
        } else {
            showNetworkError();
        }
    }

    /**
     * show network error view
     */
    private void showNetworkError() {
        // Differs from showServerError only in which message view is visible.
        serverErrorLayout.setVisibility(View.GONE);
        networkErrorText.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * show empty message view
     */
    private void showEmptyRemarks() {
        // The shared list is cleared in place so that later clicks and releases find no stale
        // remarks. The list view stays visible because it hosts the header.
        if (remarkList != null) {
            remarkList.clear();
        }
        remarkListView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        remarkAdapter.notifyDataSetChanged();
    }

    /**
     * show server error view
     */
    private void showServerError() {
        serverErrorLayout.setVisibility(View.VISIBLE);
        networkErrorText.setVisibility(View.GONE);
        refreshButton.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }


    private void hideRefreshView() {
        refreshLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Instrumentation enter and exit hooks wrap the click handling.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.refresh:
                loadDetail();
                break;
            case R.id.refresh_layout_club:
                loadDetail();
                break;
            case R.id.vote_layout:
                onVoteClick();
                break;
            case R.id.vote_layout_remark:
                // The remark's position comes from the view tag. It is bounds-checked against
                // remarkList before its id is read, and stored for the result and login handlers.
                remarkPosition = (Integer) view.getTag(R.id.photo_club_remark_id);
                if (!Utils.isListEmpty(remarkList) && remarkList.size() > remarkPosition) {
                    remarkId = remarkList.get(remarkPosition).getId();
                    voteRemark(String.valueOf(remarkId));
                }
                break;
            case R.id.release_bt:
                onReleaseClick();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Logged-in users vote at once; other users go to login with code 48, which is handled again
     * after login succeeds.
     */
    private void onVoteClick() {
        if (LoginUtils.isLoggedIn(context)) {
            ContentChannelHttpManager.getInstance(context).addVoteContent(contentId, 1);
        } else {
            getChannelManager().toLogin(48);
        }
    }

    /**
     * Same pattern as onVoteClick, using code 50 for a remark vote.
     */
    private void voteRemark(String remarkId) {
        if (LoginUtils.isLoggedIn(context)) {
            ContentChannelHttpManager.getInstance(context).addVoteContentMessage(contentId, remarkId);
        } else {
            getChannelManager().toLogin(50);
        }
    }

    /**
     * The manager is created lazily on first use and then reused.
     */
    private ContentChannelManager getChannelManager() {
        if (channelManager == null) {
            channelManager = new ContentChannelManager(context);
        }
        return channelManager;
    }

    /**
     * On success the post is marked voted and the returned quantity is shown, added to the base
     * count.
     */
    private void handleVoteResult(VoteEntityMcp event) {
        if (event.isSuccess()) {
            isVoted = true;
            showVoteCount(event.getVoteQuantities());
            // When opened from a list page, the same event object is re-posted with page 3 and the
            // stored position.
            if (fromPage) {
                event.setFromWhichPage(3);
                event.setIndexPosition(position);
                EventBus.getDefault().post(event);
            }
        } else {
            // A not-logged-in result sends the user to login with the same code as the vote click;
            // any other failure shows a toast.
            if (event.getResultCode() == ResultCodes.NOT_LOGGED_IN) {
                getChannelManager().toLogin(48);
            } else {
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showShortToastResId(context, R.string.vote_failed);
            }
        }
    }

    /**
     * Updates the remark at the position saved at click time with the returned quantity and a
     * voted mark, then redraws the list.
     */
    private void handleRemarkVoteResult(VoteEntityMcp event) {
        if (event.isSuccess()) {
            if ((!Utils.isListEmpty(remarkList)) && (remarkList.size() > remarkPosition)) {
                ContentRemarkInfo info = remarkList.get(remarkPosition);
                int quantity = event.getVoteQuantities();
                info.setVoteQuantity(quantity);
                info.setVote(true);
                if (remarkAdapter != null) {
                    remarkAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (event.getResultCode() == ResultCodes.NOT_LOGGED_IN) {
                getChannelManager().toLogin(50);
            } else {
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showShortToastResId(context, R.string.vote_failed);
            }
        }
    }

    /**
     * The guard is cleared first, so any outcome allows a new release.
     */
    private void handleReleaseResult(VoteEntityMcp event) {
        isReleasing = false;
        if (event.isSuccess()) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showShortToastResId(context, R.string.release_success);
            // The local entry is built from the text captured at click and from the event's
            // message id and creator name; its time is the device clock.
            ContentRemarkInfo newRemark = new ContentRemarkInfo();
            newRemark.setVote(false);
            newRemark.setContent(remarkContent);
            newRemark.setId(event.getMessageId());
            newRemark.setCreatorName(event.getCreatorName());
            newRemark.setCreateTime(System.currentTimeMillis());
            // A null list is replaced with a new one. Otherwise the remark is inserted at index 0,
            // so the newest remark shows first.
            if (remarkList == null) {
                remarkList = new ArrayList<ContentRemarkInfo>();
                remarkList.add(newRemark);
                emptyLayout.setVisibility(View.GONE);
            } else {
                remarkList.add(0, newRemark);
                emptyLayout.setVisibility(View.GONE);
            }
            remarkAdapter.setData(remarkList);
            remarkAdapter.notifyDataSetChanged();
            // Hides the keyboard and clears the input, which disables the release button through
            // textWatcher.
            toggleKeyboard(0);
            inputEdit.setText("");
        } else {
            if (event.getResultCode() == ResultCodes.NOT_LOGGED_IN) {
                getChannelManager().toLogin(51);
            } else if (event.getResultCode() == ResultCodes.PHONE_NOT_BOUND) {
                showUnbindDialog();
            } else {
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showShortToastResId(context, R.string.release_fail);
            }
        }
    }

    /**
     * Text that is empty or whitespace only is rejected with a toast and the keyboard is hidden.
     */
    private void onReleaseClick() {
        remarkContent = inputEdit.getText().toString();
        if (TextUtils.isEmpty(remarkContent.trim())) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showShortToastResId(context, R.string.fill_message);
            toggleKeyboard(0);
        } else {
            if (LoginUtils.isLoggedIn(context)) {
                // A click while a release is pending only shows a toast; the request is not sent
                // again.
                if (!isReleasing) {
                    isReleasing = true;
                    ContentChannelHttpManager.getInstance(context).addContentMessage(contentId, remarkContent);
                } else {
                    com.jallevio.client.framework.utils2.ToastUtils.getInstance().showShortToastResId(context, R.string.release_sending);
                }
            } else {
                getChannelManager().toLogin(51);
            }

        }

    }

    /**
     * An argument of 0 hides the keyboard; any other value shows it and also toggles it with
     * SHOW_FORCED.
     */
    private void toggleKeyboard(int showOrHide) {
        // 0 隐藏输入法，否则显示输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showOrHide == 0) {
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        } else {
            imm.showSoftInput(inputEdit, 0);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // The button is enabled only for non-empty text. Whitespace-only text enables it, but
        // onReleaseClick still rejects it.
        @Override
        public void afterTextChanged(Editable s) {
            String content = inputEdit.getText().toString();
            if (TextUtils.isEmpty(content)) {
                releaseButton.setBackgroundResource(R.drawable.relase_gray_bg);
                releaseButton.setEnabled(false);
            } else {
                releaseButton.setBackgroundResource(R.drawable.relase_bg);
                releaseButton.setEnabled(true);
            }
        }
    };

    /**
     * Sends the same like-count request as bindDetail, with 1 as the second argument.
     */
    private void refreshLikeCount() {
        List<Long> idList = new ArrayList<Long>();
        idList.add(Long.parseLong(contentId));
        ContentChannelHttpManager.getInstance(context).getLikeCount(idList, 1);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While a view has focus, the touch hides the keyboard and returns whether it was hidden.
        // A true return consumes the touch, so the list does not receive it.
        boolean flag = true;
        if (getCurrentFocus() != null) {
            /** 点击空白位置 隐藏软键盘 */
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            assert mInputMethodManager != null;
            flag = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            flag = super.onTouchEvent(event);
        }
        return flag;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override calls its instrumentation hook before the superclass call.
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        // Restart instrumentation has both a begin hook and an end hook around the superclass
        // call.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported to the application state monitor before the superclass call.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
