/*
 * Shows one discovery content item by id. The activity takes the id from the launching intent and
 * asks its presenter to load the item. The presenter calls back through the view methods to fill
 * the action bar author info, the title block, the HTML body in a web view, the bottom menu and an
 * optional vote panel. For votes, the chosen list positions are kept in a set, the check or radio
 * icons are toggled, and the matching choice codes are submitted. Login is required first, and a
 * login-success event carrying the vote request code reloads the vote detail. A countdown shows
 * the time left until the vote closes, and analytics events record page load, time on page and a
 * repeating two-second viewing tick while the page is in front.
 */
package com.jallevio.client.discovernew.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.QueryVoteDetailResponse;
import com.huawei.jallevio.data.bean.discover.VoteChoiceResultInfo;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.discovernew.ComponentDiscoverNewIn;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.view.ContentFollowView;
import com.jallevio.client.discovernew.view.DiscoverVideoBottomPublicEvent;
import com.jallevio.client.discovernew.view.LongContentView;
import com.jallevio.client.discovernew.view.adapter.VoteDetailAdapter;
import com.jallevio.client.discovernew.view.adapter.VoteResultAdapter;
import com.jallevio.client.discovernew.view.window.DiscoveryMorePopWindow;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.mvpbase.MvpBaseActivity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.ActionBarNew;
import com.jallevio.client.framework.view.ExceptionLayout;
import com.jallevio.client.framework.view.NoScrollWebView;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.framework.widget.CreateTimeAndAddressView;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.discovernew.inter.IContentDetailWebPresenter;
import unnamed.AnalyticsBean;
import unnamed.AppGlobals;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import com.jallevio.client.framework.view.BottomSaveImgDialog;
import com.jallevio.client.discovernew.inter.IContentDetailWebView;
import unnamed.ImageUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.discovernew.presenter.DiscoverFactory;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.web.WebViewUtils;

public class ContentDetailWebActivity extends MvpBaseActivity<IContentDetailWebPresenter, IContentDetailWebView> implements IContentDetailWebView, View.OnClickListener, ActionBarNew.ItemClickListener {
    /**
     * Compared with voteType, which is parsed from the vote detail response; any value other than
     * this one takes the single-choice path in handleVoteItemClick.
     */
    private static final int MULTI_SELECTION = 2;

    private static final int SINGLE_SELECTION = 1;

    private static final String TAG = "ContentDetailWebActivity";

    /**
     * The three TIME_LEVEL values match the level argument of getCountTimeByLong, which onTick
     * passes as the literals 1, 2 and 3.
     */
    private static final int TIME_LEVEL_DAY = 1;

    private static final int TIME_LEVEL_HOUR = 2;

    private static final int TIME_LEVEL_MINUTE = 3;

    private ActionBarNew actionBar;

    private AnalyticsBean analyticsBean;

    private DiscoverVideoBottomPublicEvent bottomMenuView;

    private BottomSaveImgDialog bottomSaveImgDialog;

    /**
     * Countdown to the vote deadline; it is created by setTimer, cancelled before a vote reload in
     * the login event, and cancelled again in onDestroy.
     */
    private CountDownTimer cdt;

    /**
     * Category of the loaded item; setNotificationBulletin uses the value 6 to switch the action
     * bar to title mode.
     */
    private int contentCategory;

    private String contentId;

    private ExceptionLayout exceptionLayout;

    private FrameLayout flLongContent;

    private ContentFollowView followView;

    private String headUrl;

    private TextView introductionTV;

    private LongContentView longContentView;

    /**
     * Vote activity code set by the presenter; it keys both queryVoteDetail and
     * voteForLongContent.
     */
    private String mActivityCode;

    private Context mContext;

    /**
     * Repeating viewing-report timer; when null, no report task is scheduled, which is how
     * startViewingTimer decides whether to create one.
     */
    private Timer mLongViewtimer;

    public LinearLayout mProgressLayout;

    private View mTopView;

    private DiscoveryMorePopWindow menuPop;

    private String nickName;

    public LinearLayout progressLayoutRL;

    private CreateTimeAndAddressView publishTimeAndAddrView;

    /**
     * Author source as a string; it is only assigned when the int passed to setUserInfo is zero or
     * more, otherwise the previous value stays.
     */
    private String source;

    /**
     * Wall-clock time at onStart; onStop subtracts it to get the stay time it reports.
     */
    private long startTime;

    private ScrollView svContent;

    private TimerTask timerTask;

    private TextView titleTV;

    private String topicId;

    private TextView topicTV;

    private String uid;

    private Button voteButton;

    private RecyclerView voteContentListView;

    private TextView voteDeadLineCountDownTv;

    private TextView voteDescTv;

    private View voteLayout;

    private RecyclerView voteResultListView;

    private TextView voteTitleTv;

    private TextView voteTypeTv;

    private NoScrollWebView webView;

    /**
     * Adapter positions into voteContentList that the user has ticked; in single-choice mode
     * handleVoteItemClick keeps at most one entry.
     */
    private Set<Integer> voteSelectedSet = new HashSet<>();

    /**
     * Choices currently bound to the vote list; voteForLoneContent looks up each selected position
     * in it to get a choice code.
     */
    private List<QueryVoteDetailResponse.VoteActivityInfo.VoteChoiceInfo> voteContentList = new ArrayList<>();

    private int voteType = SINGLE_SELECTION;

    /**
     * Set once the deadline has passed, either at setup or when the countdown finishes; while
     * true, the vote button stays disabled whatever is selected.
     */
    private boolean isVoteEnded = false;

    /**
     * Sequence count sent with each viewing report; it grows by one per report and is reset to 1
     * when the timer stops.
     */
    private int mDurationCount = 1;

    /**
     * True between onResume and onPause; the timer thread reads it so that no reports go out while
     * the page is in the background.
     */
    private boolean isFront = false;

    /**
     * Join-point descriptors for onCreate and onDestroy, built once in the static initializer and
     * handed to PageMonitorAspect at the start of those callbacks.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Schedules a task on a background Timer thread that fires immediately and then every 2000 ms.
     * Each run that sees isFront sends one viewing event with the current count and then
     * increments it. So three ticks in the foreground send counts 1, 2 and 3.
     */
    private void dapLongViewingCount() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (ContentDetailWebActivity.this.isFront) {
                    HiAnalyticsControl.reportHiAnalyticsValue(ContentDetailWebActivity.this, "100490901", new HiAnalytcsDiscover(ContentDetailWebActivity.this.contentId).addViewingParams(ContentDetailWebActivity.this.analyticsBean, ContentDetailWebActivity.this.mDurationCount));
                    ContentDetailWebActivity.this.mDurationCount++;
                }
            }
        };
        this.mLongViewtimer = new Timer();
        this.mLongViewtimer.schedule(this.timerTask, 0, 2000);
    }

    /**
     * With no presenter, only the page-load analytics event is sent. Otherwise a missing network
     * or an empty id shows the matching exception layout. In every other case the old state is
     * cleared, the spinner is shown and the detail is requested; recordContentView runs on the
     * same id right after.
     */
    private void getData() {
        if (this.mPresenter == null) {
            toHiAnalyticsLoad();
            return;
        }
        if (!BaseUtils.isNetworkAvailable(this.mContext)) {
            setExceptionView(ExceptionLayout.ExceptionType.NETWORK_EXCEPTION);
        } else if (TextUtils.isEmpty(this.contentId)) {
            setExceptionView(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
        } else {
            initAllLayout();
            this.progressLayoutRL.setVisibility(View.VISIBLE);
            this.mProgressLayout.setVisibility(View.VISIBLE);
            this.mPresenter.loadContentDetail(this.contentId);
            this.mPresenter.recordContentView(this.contentId);
        }
    }

    private void getIntentData() {
        // The id is read only from a SafeIntent. Any other intent leaves contentId null, so
        // getData then shows the empty-content layout.
        if (getIntent() instanceof SafeIntent) {
            this.contentId = ((SafeIntent) getIntent()).getStringExtra("contentId");
        }
    }

    /**
     * Fixed position type with no caller shown.
     */
    private int getPositionType() {
        return 501;
    }

    /**
     * Called for a click on a vote row. A logged-out user is sent to login with request code 122,
     * which the login-success handler recognises to reload the vote. The row's list position is
     * read from the attribute_click_tag view tag that the adapter is expected to set.
     */
    private void handleVoteItemClick(View view) {
        if (!LoginUtils.isUserLoggedIn(this)) {
            LoginComponentUtils.nativeLoginForResult(this.mContext, 122);
            return;
        }
        int position = (Integer) view.getTag(R.id.attribute_click_tag);
        ImageView imageView = view.findViewById(R.id.vote_checkbox_or_radio);
        // Multi-select toggles the clicked position in and out of the set. For example, clicking
        // rows 0, 2 and then 0 again leaves {2}.
        if (this.voteType == MULTI_SELECTION) {
            if (this.voteSelectedSet.contains(position)) {
                imageView.setImageResource(R.drawable.ic_checkbox_unselected);
                this.voteSelectedSet.remove(position);
            } else {
                this.voteSelectedSet.add(position);
                imageView.setImageResource(R.drawable.ic_checkbox_selected);
            }
        } else if (this.voteSelectedSet.contains(position)) {
            LogManager.LogFacade.debug(TAG, "single selection, do nothing");
        } else {
            Iterator<Integer> it = this.voteSelectedSet.iterator();
            if (it.hasNext()) {
                ((ImageView) this.voteContentListView.getLayoutManager().findViewByPosition(it.next()).findViewById(R.id.vote_checkbox_or_radio)).setImageResource(R.drawable.ic_radio_unselected);
            }
            this.voteSelectedSet.clear();
            this.voteSelectedSet.add(position);
            imageView.setImageResource(R.drawable.ic_radio_selected);
        }
        // The button state is recomputed after every click: disabled at 40% alpha when nothing is
        // selected or the vote has ended, fully enabled otherwise.
        if (this.voteSelectedSet.isEmpty() || this.isVoteEnded) {
            this.voteButton.setEnabled(false);
            this.voteButton.setAlpha(0.4f);
            return;
        }
        this.voteButton.setEnabled(true);
        this.voteButton.setAlpha(1.0f);
    }

    /**
     * Resets the screen to a neutral state before a load, hiding the bottom menu, exception view
     * and spinners and putting back the default avatar with an empty name.
     */
    private void initAllLayout() {
        this.bottomMenuView.setVisibility(View.GONE);
        this.exceptionLayout.setVisibility(View.GONE);
        this.progressLayoutRL.setVisibility(View.GONE);
        this.mProgressLayout.setVisibility(View.GONE);
        this.actionBar.setUserName("");
        this.actionBar.setUserHeadImageResource(R.drawable.icon_head_default);
    }

    /**
     * Binds the views inside the long-content container. Click listeners are attached to the topic
     * label and the vote button, and the web view is set up. This must run before
     * setContentViewSize, which scales these same views.
     */
    private void initContentView(View view) {
        this.topicTV = view.findViewById(R.id.activity_content_detail_web_topicTV);
        this.titleTV = view.findViewById(R.id.activity_content_detail_web_titleTV);
        this.publishTimeAndAddrView = view.findViewById(R.id.activity_content_detail_publish_time_addr);
        this.introductionTV = view.findViewById(R.id.activity_content_detail_web_introductionTV);
        this.webView = view.findViewById(R.id.activity_content_detail_web_webView);
        this.voteLayout = view.findViewById(R.id.vote_info_layout);
        this.voteButton = view.findViewById(R.id.vote_button);
        this.voteButton.setOnClickListener(this);
        this.voteDeadLineCountDownTv = view.findViewById(R.id.vote_dead_line);
        this.voteDescTv = view.findViewById(R.id.vote_desc);
        this.voteTitleTv = view.findViewById(R.id.vote_title);
        this.voteTypeTv = view.findViewById(R.id.vote_type_label);
        this.voteContentListView = view.findViewById(R.id.vote_content_detail);
        this.voteResultListView = view.findViewById(R.id.vote_result_detail);
        this.topicTV.setOnClickListener(this);
        // Passes false to setInterceptTouchEvent and hides the web view's scroll bar, because
        // scrolling is handled by the outer ScrollView.
        this.webView.setInterceptTouchEvent(false);
        this.webView.setVerticalScrollBarEnabled(false);
        initWebView(this.webView);
        setContentViewSize();
    }

    /**
     * Takes the milliseconds left until the deadline. Any value over one second starts the live
     * countdown; one second or less, including negatives from an already-closed vote, marks the
     * vote as over at once.
     */
    private void initCountDownTimer(long remainingMillis) {
        if (remainingMillis > 1000) {
            setTimer(remainingMillis);
            return;
        }
        if (this.voteButton != null) {
            this.voteButton.setText(getResources().getString(R.string.vote_is_over));
            this.voteButton.setEnabled(false);
            this.voteButton.setAlpha(0.4f);
        }
        this.voteDeadLineCountDownTv.setVisibility(View.INVISIBLE);
        this.isVoteEnded = true;
    }

    private void initData() {
        getIntentData();
        getData();
    }

    /**
     * Creates the LongContentView in code, adds it to its frame and then binds its child views.
     * flLongContent must be set here before initView pads it.
     */
    private void initLongImageContentView() {
        this.svContent = findViewById(R.id.sv_long_detail);
        this.flLongContent = findViewById(R.id.fl_long_detail);
        this.longContentView = new LongContentView(this);
        this.flLongContent.addView(this.longContentView);
        initContentView(this.longContentView);
    }

    /**
     * Makes the top spacer visible and sizes it to the status bar height so that content starts
     * below it.
     */
    private void initStatusBar() {
        if (this.mTopView != null) {
            this.mTopView.setVisibility(View.VISIBLE);
            ViewUtils3.setViewHeightToStatusBar(this.mContext, this.mTopView);
        }
    }

    /**
     * Order matters here. The long-content views are created before the status bar and padding
     * steps use them, and menuPop is created here because setTitleSummaryContent and
     * setBottomMenuInfo call into it later.
     */
    private void initView() {
        this.mTopView = findViewById(R.id.activity_content_detail_web_topView);
        this.actionBar = findViewById(R.id.activity_content_detail_web_actionBar);
        this.bottomMenuView = findViewById(R.id.activity_content_detail_web_bottomMenu);
        this.exceptionLayout = findViewById(R.id.activity_content_detail_web_exceptionLayout);
        this.progressLayoutRL = findViewById(R.id.activity_content_detail_web_progressLayoutRootLayout);
        this.mProgressLayout = findViewById(R.id.activity_content_detail_web_progressLayout);
        FontUtils.setTextSizeScaled((TextView) this.mProgressLayout.findViewById(R.id.tv_loading), 14.0f);
        this.actionBar.setLeftBackVisibility(View.VISIBLE).setUserInfoVisibility(View.VISIBLE).setRightMenuVisibility(View.VISIBLE).setOnActionBarNewItemClickListener(this);
        this.exceptionLayout.setOnClickListener(this);
        initLongImageContentView();
        initStatusBar();
        this.menuPop = new DiscoveryMorePopWindow(this, 3, this.mActivityDialogOnDismissListener);
        // When AppGlobals reports screen type 2, the content frame gets 24 dp of horizontal
        // padding on each side.
        if (2 == AppGlobals.getScreenType()) {
            this.flLongContent.setPadding(BaseUtils.dpToPx(this.mContext, 24.0f), 0, BaseUtils.dpToPx(this.mContext, 24.0f), 0);
        }
    }

    /**
     * WebViewUtils applies the shared setup and installs MyWebViewClient, so that link clicks are
     * routed by this activity. The wide viewport is then turned off and the background made
     * transparent so that the page blends with the layout.
     */
    private void initWebView(final JallevioWebView jallevioWebView) {
        if (jallevioWebView != null) {
            WebViewUtils wh = new WebViewUtils(this.mContext, jallevioWebView);
            wh.setWebViewClient(new MyWebViewClient());
            wh.setupWebView();
            jallevioWebView.getSettings().setUseWideViewPort(false);
            jallevioWebView.setBackgroundColor(Color.TRANSPARENT);
            jallevioWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    WebView.HitTestResult hitTestResult = jallevioWebView.getHitTestResult();
                    // Image hit types: offer a dialog for saving the image.
                    if (hitTestResult.getType() == 5 || hitTestResult.getType() == 8) {
                        // For an image, getExtra holds the image source. Any earlier save dialog
                        // is dismissed first so that only one is open at a time.
                        String extra = hitTestResult.getExtra();
                        LogManager.LogFacade.log(true, ContentDetailWebActivity.TAG, "onLongClick");
                        if (ContentDetailWebActivity.this.bottomSaveImgDialog != null) {
                            ContentDetailWebActivity.this.bottomSaveImgDialog.dismissDialog();
                            ContentDetailWebActivity.this.bottomSaveImgDialog = null;
                        }
                        ContentDetailWebActivity contentDetailWebActivity = ContentDetailWebActivity.this;
                        contentDetailWebActivity.bottomSaveImgDialog = new BottomSaveImgDialog(contentDetailWebActivity.mContext, extra, ContentDetailWebActivity.this.mActivityDialogOnDismissListener);
                        ContentDetailWebActivity.this.bottomSaveImgDialog.show();
                    }
                    // Returns false, so the long press is not marked as consumed and the web view
                    // may still do its own handling.
                    return false;
                }
            });
        }
    }

    /**
     * Reports complaints under the title, falling back to the summary when the title is empty. For
     * example, an empty title with the summary "abc" uses "abc".
     */
    private void manageComplainEvent(String title, String summary) {
        if (TextUtils.isEmpty(title)) {
            title = summary;
        }
        if (this.menuPop != null) {
            this.menuPop.manageComplainClickEvent(this.contentId, title);
        }
    }

    /**
     * Builds the vote report payload. In single mode the string holds the last index seen. In
     * multi mode the indexes are joined with underscores in set iteration order, so a set {1, 3}
     * might give "1_3". A voteType of 0, from an unparseable response, is reported as "multiple".
     */
    private void reportDapToCommitVote() {
        String selectionType = this.voteType == 1 ? "single" : "multiple";
        String selectedIndexes = "";
        for (int index : this.voteSelectedSet) {
            if (this.voteType == 1) {
                selectedIndexes = String.valueOf(index);
            } else if (TextUtils.isEmpty(selectedIndexes)) {
                selectedIndexes = String.valueOf(index);
            } else {
                selectedIndexes = selectedIndexes + "_" + index;
            }
        }
        HiAnalyticsControl.reportHiAnalyticsValue(this.mContext, "100490801", new HiAnalytcsDiscover(this.contentId).addVoteParams(this.analyticsBean, this.mActivityCode, selectionType, selectedIndexes));
    }

    // Replaces the last match of the target pattern with the replacement.
    private String replaceLast(String text, String target, String replacement) {
        // Uses (?s) so that "." also spans newlines, and a negative lookahead so that only an
        // occurrence with no later occurrence matches. For example, "<div>a</div></div>" with
        // "</div>" and "<br></div>" gives "<div>a</div><br></div>". The target is used as a regex
        // pattern, not as literal text.
        return text.replaceFirst("(?s)" + target + "(?!.*?" + target + ")", replacement);
    }

    /**
     * Scales each text size by the system font scale. The web view default font size is scaled the
     * same way, so a default of 16 with a scale of 1.25 becomes 20.
     */
    private void setContentViewSize() {
        FontUtils.setTextSizeScaled(this.topicTV, 10.0f);
        FontUtils.setTextSizeScaled(this.titleTV, 16.0f);
        FontUtils.setTextSizeScaled(this.introductionTV, 12.0f);
        FontUtils.setTextSizeScaled(this.voteTypeTv, 9.0f);
        FontUtils.setTextSizeScaled(this.voteTitleTv, 9.0f);
        FontUtils.setTextSizeScaled(this.voteDescTv, 12.0f);
        FontUtils.setTextSizeScaled(this.voteDeadLineCountDownTv, 10.0f);
        FontUtils.setTextSizeScaled(this.voteButton, 14.0f);
        // Math.round keeps the scaled web font size an integer, as the setter requires.
        this.webView.getSettings().setDefaultFontSize(Math.round(((float) this.webView.getSettings().getDefaultFontSize()) * FontUtils.getFontScale()));
    }

    /**
     * Ticks every 60000 ms. CountDownTimer fires onTick once right after start, so the label is
     * filled at once and then refreshed each minute.
     */
    private void setTimer(long remainingMillis) {
        this.cdt = new CountDownTimer(remainingMillis, 60000) {
            @Override
            public void onFinish() {
                // On finish the button switches to the "vote is over" text and is disabled, the
                // deadline label is hidden and isVoteEnded is set, which also blocks later
                // selections from re-enabling the button.
                ContentDetailWebActivity.this.cdt.cancel();
                if (ContentDetailWebActivity.this.voteButton != null) {
                    ContentDetailWebActivity.this.voteButton.setText(ContentDetailWebActivity.this.getResources().getString(R.string.vote_is_over));
                    ContentDetailWebActivity.this.voteButton.setEnabled(false);
                    ContentDetailWebActivity.this.voteButton.setAlpha(0.4f);
                }
                ContentDetailWebActivity.this.voteDeadLineCountDownTv.setVisibility(View.INVISIBLE);
                ContentDetailWebActivity.this.isVoteEnded = true;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick splits the remaining time into days, hours and minutes and formats
                // them into a single label. The day part uses a plural resource keyed by the day
                // count.
                int days = ContentDetailWebActivity.getCountTimeByLong(millisUntilFinished, 1);
                int hours = ContentDetailWebActivity.getCountTimeByLong(millisUntilFinished, 2);
                int minutes = ContentDetailWebActivity.getCountTimeByLong(millisUntilFinished, 3);
                String quantityString = ContentDetailWebActivity.this.getResources().getQuantityString(R.plurals.days_left, days, days);
                String string = ContentDetailWebActivity.this.getResources().getString(R.string.hours_left, hours);
                String string2 = ContentDetailWebActivity.this.getResources().getString(R.string.minutes_left, minutes);
                String string3 = ContentDetailWebActivity.this.getResources().getString(R.string.vote_count_down_desc, quantityString, string, string2);
                if (ContentDetailWebActivity.this.voteDeadLineCountDownTv != null) {
                    ContentDetailWebActivity.this.voteDeadLineCountDownTv.setText(string3);
                }
            }
        }.start();
    }

    /**
     * The menu opens only while the activity is not finishing, the action bar and popup exist, and
     * the popup is not already open. It is anchored below the right menu icon.
     */
    private void showMenuPop() {
        if (!isFinishing()) {
            ActionBarNew actionBarNew = this.actionBar;
            if (actionBarNew != null && this.menuPop != null && !this.menuPop.isShowing()) {
                this.menuPop.show(actionBarNew.getRightMenuRLView());
            }
        }
    }

    /**
     * Creates a timer only if none is running. onCreate has already started one, so the first
     * onResume does not add a second.
     */
    private void startViewingTimer() {
        if (this.mLongViewtimer == null) {
            dapLongViewingCount();
        }
    }

    /**
     * Cancels both the Timer and its task and clears them so that startViewingTimer can make a
     * fresh pair. The count goes back to 1, so the next foreground period starts numbering again.
     */
    private void stopViewingTimer() {
        this.mDurationCount = 1;
        if (this.mLongViewtimer != null) {
            this.mLongViewtimer.cancel();
            this.mLongViewtimer = null;
        }
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
    }

    /**
     * Sends the page-load event. Extra analytics parameters are attached only once
     * setAnalyticsDiscoverBean has supplied a bean.
     */
    private void toHiAnalyticsLoad() {
        AnalyticsBean bean = this.analyticsBean;
        if (bean == null) {
            HiAnalyticsControl.reportHiAnalyticsValue(this.mContext, "100490101", new HiAnalytcsDiscover(this.contentId, 1));
        } else {
            HiAnalyticsControl.reportHiAnalyticsValue(this.mContext, "100490101", new HiAnalytcsDiscover(this.contentId, 1).addNewParams(bean));
        }
    }

    /**
     * Requires login, using the same request code 122 as item clicks. The selected positions are
     * then mapped to their choice codes and sent with the activity code, and the presenter answers
     * through updateVoteResult.
     */
    private void voteForLoneContent() {
        if (!LoginUtils.isUserLoggedIn(this)) {
            LoginComponentUtils.nativeLoginForResult(this.mContext, 122);
            return;
        }
        ArrayList choiceCodes = new ArrayList();
        for (Integer num : this.voteSelectedSet) {
            choiceCodes.add(this.voteContentList.get(num).getChoiceCode());
        }
        this.mPresenter.voteForLongContent(this.mActivityCode, choiceCodes);
    }

    // Splits the remaining time into days, hours and minutes (at least one minute) and returns the requested level.
    public static int getCountTimeByLong(long millis, int level) {
        // Worked example: 90061000 ms gives 90061 s, which is 1 day with 3661 s left, then 1 hour
        // with 61 s left, then 1 minute. When fewer than 60 seconds remain after the hours are
        // taken, minutes reads 1, so 3600 s returns 0 days, 1 hour and 1 minute.
        int seconds = (int) (millis / 1000);
        int hours = 0;
        int days = 0;
        if (86400 <= seconds) {
            days = seconds / 86400;
            seconds -= days * 86400;
        }
        if (3600 <= seconds) {
            hours = seconds / 3600;
            seconds -= hours * 3600;
        }
        // Minutes never drop to 0; any remainder under a minute, including none, counts as one.
        int minutes = 60 <= seconds ? seconds / 60 : 1;
        if (level == 1) {
            return days;
        }
        if (level == 2) {
            return hours;
        }
        return minutes;
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Scrolls the long-content ScrollView to the top only when no activity dialog is showing
        // and the content has been loaded and made visible.
        if (!this.mActivityDialogIsShow && this.longContentView.getVisibility() == View.VISIBLE) {
            this.svContent.scrollTo(0, 0);
        }
    }

    @Override
    @NonNull
    public IContentDetailWebPresenter createPresenter() {
        return DiscoverFactory.newContentDetailWebPresenter();
    }

    @Override
    @NonNull
    public IContentDetailWebView createView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // Clicks repeated too quickly are dropped by BaseUtils.isRepeatClickDefault. The same
        // guard is used in the action bar handler.
        if (!BaseUtils.isRepeatClickDefault(43)) {
            int id = view.getId();
            // A tap on the exception layout retries the whole load.
            if (id == R.id.activity_content_detail_web_exceptionLayout) {
                getData();
            } else if (id == R.id.activity_content_detail_web_topicTV) {
                HiAnalyticsControl.reportHiAnalyticsValue(this.mContext, "100490702", new HiAnalytcsDiscover(this.contentId).addNewParams(this.analyticsBean));
                HashMap params = new HashMap();
                if (!TextUtils.isEmpty(this.topicId)) {
                    params.put("topicId", this.topicId);
                }
                new ComponentDiscoverNewIn().toTopicPage(this.mContext, params);
            } else if (id == R.id.vote_content_detail_item) {
                handleVoteItemClick(view);
            } else if (id == R.id.vote_button) {
                voteForLoneContent();
            } else {
                LogManager.LogFacade.debug(TAG, "onClick else");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Releases the bottom menu popup on a configuration change so that one laid out for the
        // old configuration is not left showing.
        if (this.bottomMenuView != null) {
            this.bottomMenuView.releasePopWindow();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The monitor aspect is notified before super.onCreate. The view, data load and viewing
        // timer then start only after the layout is set and the event bus registration is in
        // place.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(Factory.makeJP(ajc$tjp_0, this, this, bundle));
        super.onCreate(bundle);
        setContentView(R.layout.activity_content_detail_web);
        EventBus.getDefault().register(this);
        this.mContext = this;
        initView();
        initData();
        // Starts the viewing timer directly; isFront is still false until onResume, so no report
        // goes out before the page is shown.
        dapLongViewingCount();
    }

    @Override
    public void onDestroy() {
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(Factory.makeJP(ajc$tjp_1, this, this));
        super.onDestroy();
        // Unregisters from the event bus first so that no login events reach the views being torn
        // down. The presenter is then detached and nulled, and popups, dialogs and the countdown
        // are released.
        EventBus.getDefault().unregister(this);
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }
        this.mPresenter = null;
        if (this.menuPop != null) {
            this.menuPop.dismissSelf();
            this.menuPop = null;
        }
        if (this.bottomMenuView != null) {
            this.bottomMenuView.releasePopWindow();
        }
        this.bottomMenuView = null;
        if (this.bottomSaveImgDialog != null) {
            this.bottomSaveImgDialog.dismissDialog();
        }
        this.bottomSaveImgDialog = null;
        if (this.cdt != null) {
            this.cdt.cancel();
            this.cdt = null;
        }
    }

    /**
     * Handles login success. The child-account state of the bottom menu is refreshed from the
     * queried account, and then the action is chosen by the login source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity != null) {
            LoginComponentUtils.queryUserInfo((Account account) -> {
                DiscoverVideoBottomPublicEvent discoverVideoBottomPublicEvent = ContentDetailWebActivity.this.bottomMenuView;
                if (discoverVideoBottomPublicEvent != null) {
                    discoverVideoBottomPublicEvent.refreshChildAccount(CommonUtils.isConsumeYearValid(account));
                }
            });
            LogManager.LogFacade.info(TAG, "login success \u767b\u5f55\u6210\u529f" + loginSuccessEntity.getLoginFrom());
            int loginFrom = loginSuccessEntity.getLoginFrom();
            // Login code 122 comes from the vote handlers. The selection is cleared and the
            // countdown cancelled before the vote detail is fetched again, because
            // updateVoteDetail will build a new timer. Code 98 repeats the like click on the
            // bottom menu.
            if (loginFrom != 98) {
                if (loginFrom == 122) {
                    this.voteSelectedSet.clear();
                    if (this.cdt != null) {
                        this.cdt.cancel();
                    }
                    this.mPresenter.queryVoteDetail(this.mActivityCode);
                    return;
                }
                return;
            }
            if (this.bottomMenuView != null) {
                this.bottomMenuView.onlikeclick();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isFront before stopping the timer keeps any run already in progress from
        // reporting.
        this.isFront = false;
        stopViewingTimer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are processed only when the results array is not reported as empty. A
        // denial dialog appears only for request codes 1001 and 4.
        if (!PermissionUtils.handleEmptyResults(grantResults)) {
            if (requestCode == 1001 || requestCode == 4) {
                PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, this.mActivityDialogOnDismissListener);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.followView != null) {
            this.followView.onResume();
        }
        this.isFront = true;
        startViewingTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stay-time measurement starts at onStart and is paired with the report in onStop.
        this.startTime = System.currentTimeMillis();
        LogManager.LogFacade.debug(TAG, "onStart\uff1a startTime : " + this.startTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        long stayTime = System.currentTimeMillis() - this.startTime;
        // The stay time is reported only for a known content id and a positive duration.
        if (this.contentId != null && stayTime > 0) {
            LogManager.LogFacade.debug(TAG, "onStop\uff1a stayTime : " + stayTime);
            HiAnalyticsControl.reportHiAnalyticsValue(this.mContext, "100490503", new HiAnalytcsDiscover(this.contentId, Long.valueOf(stayTime)).addNewParams(this.analyticsBean));
        }
    }

    @Override
    public void setActivityCode(String activityCode) {
        this.mActivityCode = activityCode;
    }

    /**
     * Saves the bean that later analytics events attach and sends the page-load event right away
     * with it.
     */
    @Override
    public void setAnalyticsDiscoverBean(AnalyticsBean bean) {
        this.analyticsBean = bean;
        toHiAnalyticsLoad();
    }

    /**
     * The menu popup receives the item status for its edit entry. The bottom menu is filled and
     * shown only for published items and is hidden for all others.
     */
    @Override
    public void setBottomMenuInfo(DiscoverContentDetail discoverContentDetail) {
        if (discoverContentDetail != null) {
            this.menuPop.manageEditClickEvent(discoverContentDetail.getStatus(), this.contentId);
            if (this.bottomMenuView != null) {
                if (discoverContentDetail.isPublished()) {
                    // The values 4 and 402 are passed as given to the bottom menu's getData.
                    this.bottomMenuView.getData(discoverContentDetail, 4, 402);
                    this.bottomMenuView.setVisibility(View.VISIBLE);
                    return;
                }
                this.bottomMenuView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Always sends the page-load event. The spinners and bottom menu are hidden and the error type
     * set only while bottomMenuView still exists, which it no longer does after onDestroy.
     */
    @Override
    public void setExceptionView(ExceptionLayout.ExceptionType exceptionType) {
        toHiAnalyticsLoad();
        if (this.bottomMenuView != null) {
            this.progressLayoutRL.setVisibility(View.GONE);
            this.mProgressLayout.setVisibility(View.GONE);
            this.bottomMenuView.setVisibility(View.GONE);
            this.exceptionLayout.setExceptionType(exceptionType);
        }
    }

    /**
     * For category 6 the action bar shows the item title instead of the author info.
     */
    @Override
    public void setNotificationBulletin(DiscoverContentDetail discoverContentDetail) {
        if (discoverContentDetail != null) {
            this.contentCategory = discoverContentDetail.getContentCategory();
            if (6 == this.contentCategory) {
                this.actionBar.setTitle(discoverContentDetail.getTitle());
                this.actionBar.setTitleVisibility(View.VISIBLE);
                this.actionBar.setUserInfoVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPublishTimeAndAddress(String publishTime, String address) {
        if (this.publishTimeAndAddrView != null) {
            this.publishTimeAndAddrView.setTimeAndAddress(publishTime, address, 1);
        }
    }

    @Override
    public void setTitleSummaryContent(String topic, String title, String summary, String topicId) {
        // Skipped while finishing. topicId is saved for the topic click, and each of topic, title
        // and summary is shown only when non-empty and hidden otherwise.
        if (!isFinishing()) {
            this.topicId = topicId;
            manageComplainEvent(title, summary);
            if (!TextUtils.isEmpty(topic)) {
                this.topicTV.setText(topic);
                this.topicTV.setVisibility(View.VISIBLE);
            } else {
                this.topicTV.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(title)) {
                this.titleTV.setText(title);
                this.titleTV.setVisibility(View.VISIBLE);
                this.titleTV.getPaint().setAntiAlias(true);
            } else {
                this.titleTV.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(summary)) {
                this.introductionTV.setText(summary);
                this.introductionTV.setVisibility(View.VISIBLE);
                return;
            }
            this.introductionTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserInfo(String headUrl, String nickName, boolean isAnonymous, String uid, int source, int followState) {
        ActionBarNew actionBarNew = this.actionBar;
        if (actionBarNew != null) {
            this.uid = uid;
            this.nickName = nickName;
            this.headUrl = headUrl;
            if (source >= 0) {
                this.source = String.valueOf(source);
            }
            ImageView userHeadView = actionBarNew.getUserHeadView();
            if (TextUtils.isEmpty(headUrl) || isAnonymous) {
                this.actionBar.setUserHeadImageResource(R.drawable.icon_head_default);
            } else {
                ImageUtils.loadImage(this.mContext, userHeadView, headUrl, R.drawable.icon_head_default);
            }
            if (isAnonymous) {
                nickName = BaseUtils.anonymizeText(nickName);
            }
            if (!TextUtils.isEmpty(nickName)) {
                this.actionBar.setUserNameVisibility(View.VISIBLE);
                this.actionBar.setUserName(nickName);
            } else {
                this.actionBar.setUserNameVisibility(View.GONE);
            }
            // followState 0 adds a follow view in the not-followed state and 1 in the followed
            // state; any other value adds none. The view is kept in followView so that onResume
            // can refresh it.
            if (followState == 0) {
                this.followView = new ContentFollowView(this);
                this.followView.setHiAnalyticsDiscoverBean(this.analyticsBean);
                this.followView.setFollowView(1000, false, uid, source);
                this.actionBar.addFollowView(this.followView, 0);
            } else if (followState == 1) {
                this.followView = new ContentFollowView(this);
                this.followView.setHiAnalyticsDiscoverBean(this.analyticsBean);
                this.followView.setFollowView(1000, true, uid, source);
                this.actionBar.addFollowView(this.followView, 0);
            } else {
                LogManager.LogFacade.debug(TAG, "setUserInfo else");
            }
        }
    }

    /**
     * An empty body shows the empty-content layout instead. Otherwise the stored CSS string is
     * prepended, every image tag gets auto height and full width, and a trailing closing div gets
     * a line break before it.
     */
    @Override
    public void setWebViewContent(String content) {
        if (this.webView != null) {
            if (TextUtils.isEmpty(content)) {
                setExceptionView(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
                return;
            }
            String encryptString = SharedPerformanceManager.getInstance(this.mContext).getEncryptString("APK_PRDDETAIL_CSS", "");
            StringBuilder sb = new StringBuilder(encryptString);
            String replace = content.replace("<img", "<img height=\"auto\"; width=\"100%\"");
            sb.append(replace.endsWith("</div>") ? replaceLast(replace, "</div>", "<br></div>") : replace);
            // Loaded with a null base URL as UTF-8 HTML. After this the exception and spinner
            // views are hidden and the content made visible.
            this.webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
            this.exceptionLayout.setVisibility(View.GONE);
            this.progressLayoutRL.setVisibility(View.GONE);
            this.mProgressLayout.setVisibility(View.GONE);
            this.webView.setVisibility(View.VISIBLE);
            this.longContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(int resId) {
        String string = getResources().getString(resId);
        ToastUtils toastUtils = ToastUtils.getInstance();
        toastUtils.showToast(this, string, Toast.LENGTH_SHORT);
    }

    /**
     * The vote type is parsed from the response, and an unparseable value becomes 0. The label
     * check compares the raw string with "1", so any other value is labelled multiple choice.
     */
    @Override
    public void updateVoteDetail(QueryVoteDetailResponse queryVoteDetailResponse) {
        this.voteLayout.setVisibility(View.VISIBLE);
        this.voteTitleTv.setText(queryVoteDetailResponse.getVoteActivityInfo().getVoteTitle());
        this.voteDescTv.setText(queryVoteDetailResponse.getVoteActivityInfo().getVoteDesc());
        String voteTypeValue = queryVoteDetailResponse.getVoteActivityInfo().getVoteType();
        try {
            this.voteType = Integer.parseInt(voteTypeValue);
        } catch (NumberFormatException e) {
            this.voteType = 0;
        }
        if (queryVoteDetailResponse.getVoteActivityInfo().getVoteType().equals(String.valueOf(1))) {
            this.voteTypeTv.setText(getResources().getString(R.string.single_selection));
        } else {
            this.voteTypeTv.setText(getResources().getString(R.string.multe_selection));
        }
        // A participated value of "0" shows the choice list with the button disabled until
        // something is picked, and starts the countdown from end time minus server time, both
        // taken from the response. Any other value goes straight to the result view.
        if (queryVoteDetailResponse.getParticipated().equals(String.valueOf(0))) {
            this.voteContentListView.setVisibility(View.VISIBLE);
            this.voteResultListView.setVisibility(View.GONE);
            this.voteButton.setEnabled(false);
            this.voteButton.setAlpha(0.4f);
            this.voteContentList = queryVoteDetailResponse.getVoteActivityInfo().getVoteChoiceInfoList();
            VoteDetailAdapter voteDetailAdapter = new VoteDetailAdapter(this.mContext, this.voteContentList, this);
            initCountDownTimer(queryVoteDetailResponse.getVoteActivityInfo().getEndTime() - queryVoteDetailResponse.getServerTime());
            voteDetailAdapter.setVoteType(this.voteType);
            this.voteContentListView.setLayoutManager(new LinearLayoutManager(this.mContext, 1, false));
            this.voteContentListView.setAdapter(voteDetailAdapter);
            return;
        }
        updateVoteResult(queryVoteDetailResponse.getVoteChoiceResultInfos(), false);
    }

    @Override
    public void updateVoteResult(List<VoteChoiceResultInfo> list, boolean isCommitted) {
        this.voteResultListView.setVisibility(View.VISIBLE);
        this.voteContentListView.setVisibility(View.GONE);
        if (this.voteButton != null) {
            this.voteButton.setText(getResources().getString(R.string.vote_hava_done));
            this.voteButton.setEnabled(false);
            this.voteButton.setAlpha(0.4f);
        }
        VoteResultAdapter voteResultAdapter = new VoteResultAdapter(this, list);
        this.voteResultListView.setLayoutManager(new LinearLayoutManager(this.mContext, 1, false));
        this.voteResultListView.setAdapter(voteResultAdapter);
        if (isCommitted) {
            reportDapToCommitVote();
        }
    }

    /**
     * Dispatches action bar taps. The back tap uses the base back handling, and the right menu
     * opens the popup.
     */
    @Override
    public void onClick(ActionBarNew.ClickType clickType) {
        if (!BaseUtils.isRepeatClickDefault(43)) {
            switch (clickType) {
                case LEFT_BACK:
                    backHandle();
                    break;
                case LEFT_USER_INFO:
                    // Opening the author page passes only the fields that are present. uid and
                    // nickName are checked for emptiness, while headUrl and source go through
                    // isBlankString.
                    HiAnalyticsControl.reportHiAnalyticsValue(this.mContext, "100490701", new HiAnalytcsDiscover(this.contentId).addNewParams(this.analyticsBean));
                    HashMap params = new HashMap();
                    if (!TextUtils.isEmpty(this.uid)) {
                        params.put("uid", this.uid);
                    }
                    if (!TextUtils.isEmpty(this.nickName)) {
                        params.put("nickName", this.nickName);
                    }
                    if (!BaseUtils.isBlankString(this.headUrl)) {
                        params.put("headPictureURL", this.headUrl);
                    }
                    if (!BaseUtils.isBlankString(this.source)) {
                        params.put("source", this.source);
                    }
                    new ComponentDiscoverNewIn().toDiscoverAccountActivityPage(this.mContext, params);
                    break;
                case RIGHT_MENU:
                    showMenuPop();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A login event with flag 211 resets the like state shown in the bottom menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity loginEventEntity) {
        if (loginEventEntity != null) {
            LogManager.LogFacade.info(TAG, "login event" + loginEventEntity.obtainEventFlag());
            if (211 == loginEventEntity.obtainEventFlag()) {
                if (this.bottomMenuView != null) {
                    this.bottomMenuView.resetLikeState();
                }
            }
        }
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Builds the onCreate and onDestroy method signatures once, for the join points passed to
        // PageMonitorAspect.
        Factory factory = new Factory("ContentDetailWebActivity.java", ContentDetailWebActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.discovernew.activity.ContentDetailWebActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 273);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.discovernew.activity.ContentDetailWebActivity", "", "", "", "void"), 1137);
    }

    /**
     * Routes page navigation away from the web view. Every URL load is overridden, so the embedded
     * content itself never navigates.
     */
    public class MyWebViewClient extends JallevioWebViewClient {
        public MyWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            LogManager.LogFacade.info("ContentDetailWebActivity$MyWebViewClient", "onPageFinished");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            LogManager.LogFacade.log(true, "ContentDetailWebActivity$MyWebViewClient", "shouldOverrideUrlLoading url=" + url);
            // An empty URL is swallowed. The app base URL opens the message or home page, and any
            // other URL is sent to the single H5 page route.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            if (URLConstants.BASE_URL.equals(url)) {
                com.jallevio.client.framework.utils2.PageUtils.openMessageOrHome(ContentDetailWebActivity.this.mContext);
                return true;
            }
            PageUtils.navigateToPath(url, ContentDetailWebActivity.this.mContext, "/commonh5/singlepage", false, 0);
            return true;
        }
    }
}
