/*
 * Builds a popup over the activity that asks one quiz question, sends the chosen answer and shows
 * the outcome. Call build before showAsDropDown. build stores the activity, info and listener,
 * inflates the layout, wires the views and creates the PopupWindow. The confirm button passes the
 * adapter's answer code to AnswerManager, and this object receives the replies as a
 * RequestCallback. A right answer leads to a prize request or a PrizeGetWindow. A wrong one leads
 * to a retry toast, a fail panel that offers a retry for sharing, or a closing PrizeGetWindow.
 */
package com.jallevio.client.discovernew.view.window;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.activity.DiscoverVideoActivity;
import com.jallevio.client.discovernew.entities.AnswerActivityInfo;
import com.jallevio.client.discovernew.entities.AnswerPrizeResp;
import com.jallevio.client.discovernew.entities.AnswerQuestionResp;
import com.jallevio.client.discovernew.entities.QuestionInfo;
import com.jallevio.client.discovernew.entities.ShareAnswerQuestionResp;
import com.jallevio.client.discovernew.manager.AnswerManager;
import com.jallevio.client.discovernew.view.adapter.QuestionAdapter;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

import unnamed.ActivityRecorder;
import unnamed.CommonUtils;
import unnamed.DialogManager;
import unnamed.LoginJumpUtils;
import unnamed.LoginUtils;
import unnamed.LogManager;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * 答题弹窗
 */
public class AnswerPopWindow implements RequestCallback, DialogManager.DialogDismissListener, IActivityDialogShowChangeListener, DiscoverVideoActivity.ConfigurationChangeListener {

    private PopupWindow mPopupWindow;

    private View mBasePopView;

    private Activity mActivity;

    private RecyclerView mAnswerList;

    private QuestionAdapter mAdapter;

    /**
     * The activity window's attributes. Their alpha drops to 0.6 on show and returns to 1.0 on
     * dismiss.
     */
    private WindowManager.LayoutParams mLp;

    private TextView mTitle;

    private Button shareBtn;

    private Button nextBtn;

    private ImageView mBottombg;

    private AnswerActivityInfo mActivityInfo;

    /**
     * The first question of the activity info; it stays null when initView returns early.
     */
    private QuestionInfo questionInfo;

    private AnswerWindowClickListener mWindowClick;

    /**
     * Set by any of the three share callbacks and consumed by mActivityDialogOnDismissListener. A
     * share request goes out only after a share click followed by a dialog dismissal.
     */
    private boolean shareClicked;

    /**
     * Blocks a second answer while one is pending. It takes answerQuestion's return value and is
     * cleared by an AnswerQuestionResp or by onFail with code 9001.
     */
    private boolean mIsAnswering;

    private TextView mErrorTips;

    /**
     * The answer panel and the fail panel are shown one at a time. A wrong answer with share tries
     * left swaps to the fail panel, and a successful share reply swaps back.
     */
    private View mAnswerGroup;

    private View mFailGroup;
    /**
     * Lets the host react to the fail panel's buttons. The window dismisses itself after
     * onNextVideoClick but not after onShareClick.
     */
    public interface AnswerWindowClickListener {
        /**
         * 分享按钮回调
         */
        void onShareClick();

        /**
         * 下个视频按钮回调
         */
        void onNextVideoClick();
    }

    /**
     * When the host is a DiscoverVideoActivity, this window registers for configuration changes so
     * onConfigurationChanged can resize it. The width is 75% of the screen width: a 1080 px screen
     * gives 810 px. The height wraps the content. Outside touches are set not to close the popup,
     * so its buttons close it.
     */
    public AnswerPopWindow build(Activity context, AnswerActivityInfo activityInfo,
                                 AnswerWindowClickListener listener, final PopupWindow.OnDismissListener dismissListener) {
        mActivity = context;
        mActivityInfo = activityInfo;
        mWindowClick = listener;
        if (mActivity instanceof DiscoverVideoActivity) {
            ((DiscoverVideoActivity) mActivity).setConfigurationChangeListener(this);
        }
        // Captured once, so the dismiss listener restores the same attributes object that
        // showAsDropDown dimmed.
        mLp = mActivity.getWindow().getAttributes();
        mBasePopView = LayoutInflater.from(mActivity).inflate(R.layout.window_answer, null);
        initView(context);
        int width = (int) (UIUtils.getScreenWidth(context) * 0.75);
        mPopupWindow = new PopupWindow(mBasePopView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        // Restores full brightness first, then forwards to the caller's listener, which may be
        // null.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(mLp);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    /**
     * Returns before finding any view when the info or its question list is empty. In that case
     * questionInfo, the view fields and mAdapter are left null.
     */
    private void initView(Context context) {
        if (null == mActivityInfo || CommonUtils.isEmpty(mActivityInfo.getQuestionInfo())) {
            return;
        }
        // Only the first question is shown, even when the list holds more.
        questionInfo = mActivityInfo.getQuestionInfo().get(0);
        mTitle = mBasePopView.findViewById(R.id.answer_window_title);
        mTitle.setText(mActivityInfo.getActivityName());
        mAnswerGroup = mBasePopView.findViewById(R.id.answer_group);
        mFailGroup = mBasePopView.findViewById(R.id.answer_failed_group);
        mBottombg = mBasePopView.findViewById(R.id.answer_bottom_bg);
        shareBtn = mBasePopView.findViewById(R.id.answer_window_share_btn);
        nextBtn = mBasePopView.findViewById(R.id.answer_window_next_btn);
        // Full-screen mode gets the larger header and footer art; onConfigurationChanged makes the
        // same choice later.
        if (DeviceUtils.isLargeScreen(context)) {
            mTitle.setBackgroundResource(R.drawable.answer_window_top_big);
            mBottombg.setBackgroundResource(R.drawable.answer_window_bottom_big);
        } else {
            mTitle.setBackgroundResource(R.drawable.answer_window_top);
            mBottombg.setBackgroundResource(R.drawable.answer_window_bottom);
        }
        TextView mQuestionTv = mBasePopView.findViewById(R.id.answer_window_question);
        mQuestionTv.setText(questionInfo.getQuestionName());
        mErrorTips = mBasePopView.findViewById(R.id.answer_error_tips);
        mAnswerList = mBasePopView.findViewById(R.id.answer_window_answers);
        mAnswerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mAdapter = new QuestionAdapter();
        mAnswerList.setAdapter(mAdapter);
        // Options are passed only when present; otherwise the adapter keeps its empty list and
        // shows no rows.
        if (!BaseUtils.isListEmpty(questionInfo.getOptionInfoList())) {
            mAdapter.setContents(questionInfo.getOptionInfoList());
        }
        // Runs after shareBtn and nextBtn are found, since both calls use those buttons.
        fixBtnWidth();
        initListener();
    }

    /**
     * Gives both fail-panel buttons one shared width: the answer_share_more text measured at 14
     * dp, plus 46 dp, and at least 130 dp. At density 3, a 150 px text gives 150 + 138 = 288 px.
     * That is below the 390 px minimum, so both buttons become 390 px.
     */
    private void fixBtnWidth() {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(BaseUtils.dpToPx(mActivity, 14.0f));
        textPaint.setStyle(Paint.Style.STROKE);
        int width = (int) textPaint.measureText(mActivity.getResources().getString(R.string.answer_share_more));
        width += BaseUtils.dpToPx(mActivity, 46.0f);
        int minWidth = BaseUtils.dpToPx(mActivity, 130.0f);
        if (width < minWidth) {
            width = minWidth;
        }
        LinearLayout.LayoutParams layoutParams = null;
        LinearLayout.LayoutParams layoutParams2 = null;
        // The width is applied only to LinearLayout.LayoutParams.
        if (shareBtn.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            layoutParams = (LinearLayout.LayoutParams) shareBtn.getLayoutParams();
        }
        if (nextBtn.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            layoutParams2 = (LinearLayout.LayoutParams) nextBtn.getLayoutParams();
        }
        if (null != layoutParams) {
            layoutParams.width = width;
        }
        if (null != layoutParams2) {
            layoutParams2.width = width;
        }
        shareBtn.setLayoutParams(layoutParams);
        nextBtn.setLayoutParams(layoutParams2);
    }

    private void initListener() {
        View sureBtn = mBasePopView.findViewById(R.id.answer_window_sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsAnswering) {
                    return;
                }
                // The network is checked before login, and either failure returns without sending
                // an answer.
                if (!BaseUtils.isNetworkAvailable(mActivity)) {
                    ToastUtils.getInstance().showToast(mActivity, R.string.upload_network_exception);
                    return;
                }
                if (!LoginUtils.isLogin(mActivity)) {
                    LoginJumpUtils.toLogin(mActivity, 20011);
                    return;
                }
                // The guard takes whatever answerQuestion returns. The code passed is null if no
                // option has been tapped.
                mIsAnswering = AnswerManager.getInstance().answerQuestion(AnswerPopWindow.this,
                        mActivityInfo, mAdapter.getAnswerCode());
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mWindowClick) {
                    mWindowClick.onShareClick();
                }
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mWindowClick) {
                    mWindowClick.onNextVideoClick();
                }
                // Dismissed after the host callback, so the dismiss listener runs after
                // onNextVideoClick.
                mPopupWindow.dismiss();
            }
        });
        View closeBtn = mBasePopView.findViewById(R.id.answer_window_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 展示答题窗口
     */
    public void showAsDropDown(View view) {
        // With no anchor, the popup is centred on the screen. With an anchor, the vertical offset
        // is the negation of getHeight().
        if (view == null) {
            mPopupWindow.showAtLocation(mBasePopView, Gravity.CENTER, 0, 0);
        } else {
            mPopupWindow.showAsDropDown(view, 0, -mPopupWindow.getHeight());
        }
        ActivityRecorder.adaptPopupView(mPopupWindow.getContentView());
        // Dims the activity behind the popup; the dismiss listener set in build restores it.
        mLp.alpha = 0.6f;
        mActivity.getWindow().setAttributes(mLp);
    }

    /**
     * 隐藏答题弹窗
     */
    public void hideAnswerPop() {
        // Does nothing when build was never called or the popup is not showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Routes by the right-answer flag, then builds a HiAnalytcsDiscover from the content id, the
     * question code and the flag ("0" for right, "1" for wrong). It passes that object, with the
     * string 100500601, to HiAnalyticsControl.z. This step is skipped when questionInfo is null.
     */
    private void dealAnswerQuestionResp(AnswerQuestionResp answerQuestionResp) {
        String flag;
        if (answerQuestionResp.isAnswerRightFlag()) {
            dealAnswerRight(answerQuestionResp);
            flag = "0";
        } else {
            dealAnswerFailed(answerQuestionResp);
            flag = "1";
        }
        if (null != questionInfo) {
            HiAnalytcsDiscover analytcsDiscover = new HiAnalytcsDiscover(AnswerManager.getInstance().getContentId(),
                    questionInfo.getQuestionCode(), flag);
            analytcsDiscover.addNewParams(AnswerManager.getInstance().getAnalytcsDiscoverBean());
            HiAnalyticsControl.reportEvent(mActivity, "100500601", analytcsDiscover);

        }
    }

    /**
     * 处理回答正确逻辑
     */
    private void dealAnswerRight(AnswerQuestionResp answerQuestionResp) {
        // Closes the question first. With no prized-activity code, it shows the reply message, or
        // answer_right_tips when that is empty, in a PrizeGetWindow. Otherwise it sends a prize
        // request, and the AnswerPrizeResp comes back through onSuccess. The prize request is also
        // sent when mActivityInfo is null.
        mPopupWindow.dismiss();
        if (null != mActivityInfo && BaseUtils.isEmpty(mActivityInfo.getPrizedActivityCode())) {
            String appPrizeTip = answerQuestionResp.getMsg();
            if (TextUtils.isEmpty(appPrizeTip)) {
                appPrizeTip = mActivity.getResources().getString(R.string.answer_right_tips);
            }
            new PrizeGetWindow().build(mActivity, appPrizeTip).showAsDropDown(null);
        } else {
            AnswerManager.getInstance().getPrize(this, mActivityInfo);
        }

    }

    /**
     * One callback serves the answer, share and prize requests, told apart by the reply type. Only
     * an AnswerQuestionResp clears mIsAnswering, and it does so before handling, so the retry
     * paths can send another answer.
     */
    @Override
    public void onSuccess(Object obj) {
        LogManager.Companion.info("AnswerPopWindow", "onSuccess:");
        if (obj instanceof AnswerQuestionResp) {
            mIsAnswering = false;
            dealAnswerQuestionResp((AnswerQuestionResp) obj);
        } else if (obj instanceof ShareAnswerQuestionResp) {
            dealShareAnswerQuestionResp((ShareAnswerQuestionResp) obj);
        } else if (obj instanceof AnswerPrizeResp) {
            dealAnswerPrizeResp((AnswerPrizeResp) obj);
        } else {
            LogManager.Companion.error("AnswerPopWindow", "onSuccess else");
        }
    }

    /**
     * Every failure shows the same toast. Only code 9001 clears mIsAnswering; any other code
     * leaves it as it was.
     */
    @Override
    public void onFail(int errorCode, String msg) {
        if (errorCode == 9001) {
            mIsAnswering = false;
        }
        ToastUtils.getInstance().showToast(mActivity, R.string.sslerror_toast_new);
    }

    /**
     * A positive type picks the prize tip, and zero or a negative type picks the no-prize tip.
     * Each falls back to a string resource when empty. The tip opens in a new PrizeGetWindow after
     * this popup closes.
     */
    private void dealAnswerPrizeResp(AnswerPrizeResp answerPrizeResp) {
        mPopupWindow.dismiss();
        String appPrizeTip;
        if (answerPrizeResp.getType() > 0) {
            appPrizeTip = answerPrizeResp.getAppPrizeTip();
            if (TextUtils.isEmpty(appPrizeTip)) {
                appPrizeTip = mActivity.getResources().getString(R.string.answer_prized);
            }
        } else {
            appPrizeTip = answerPrizeResp.getAppNotPrizeTip();
            if (TextUtils.isEmpty(appPrizeTip)) {
                appPrizeTip = mActivity.getResources().getString(R.string.answer_no_prized);
            }
        }
        new PrizeGetWindow().build(mActivity, appPrizeTip).showAsDropDown(null);
    }

    /**
     * 处理回答不正确逻辑
     */
    private void dealAnswerFailed(AnswerQuestionResp answerQuestionResp) {
        // Order matters here. An unsuccessful reply only toasts its message, then remaining answer
        // tries are checked before share tries. availableTimes 2 toasts the remaining count and
        // keeps the popup open. availableTimes 0 with availableShareTimes 1 swaps to the fail
        // panel. Both at 0 closes the popup through dealFailedPop.
        if (!answerQuestionResp.isSuccess()) {
            ToastUtils.getInstance().showToast(mActivity, answerQuestionResp.getMsg());
            return;
        }
        if (answerQuestionResp.getAvailableTimes() > 0) {
            ToastUtils.getInstance().showToast(mActivity, mActivity.getResources().getString(
                    R.string.answer_remaining_times, answerQuestionResp.getAvailableTimes()));
        } else if (answerQuestionResp.getAvailableShareTimes() > 0) {
            mAnswerGroup.setVisibility(View.GONE);
            mFailGroup.setVisibility(View.VISIBLE);
            // An empty reply message keeps the tip text already in mErrorTips.
            if (!TextUtils.isEmpty(answerQuestionResp.getMsg())) {
                mErrorTips.setText(answerQuestionResp.getMsg());
            }
        } else {
            dealFailedPop(answerQuestionResp);
        }
    }

    /**
     * 退出弹窗
     */
    private void dealFailedPop(AnswerQuestionResp answerQuestionResp) {
        // Closes the question and shows the reply message, or answer_rong_response when that is
        // empty, in a PrizeGetWindow.
        mPopupWindow.dismiss();
        String appPrizeTip = answerQuestionResp.getMsg();
        if (TextUtils.isEmpty(appPrizeTip)) {
            appPrizeTip = mActivity.getResources().getString(R.string.answer_rong_response);
        }
        new PrizeGetWindow().build(mActivity, appPrizeTip).showAsDropDown(null);
    }

    /**
     * Each share callback sets shareClicked. It then passes the content id, a number and a label,
     * with the string 100500602, to HiAnalyticsControl.z. The three callbacks differ only in that
     * number and label.
     */
    @Override
    public void onWexinShareClick() {
        shareClicked = true;
        //微信
        HiAnalyticsControl.reportEvent(mActivity, "100500602",
                new HiAnalytcsDiscover(AnswerManager.getInstance().getContentId(), 2, "微信"));
    }

    @Override
    public void onMomentShareClick() {
        shareClicked = true;
        //朋友圈
        HiAnalyticsControl.reportEvent(mActivity, "100500602",
                new HiAnalytcsDiscover(AnswerManager.getInstance().getContentId(), 1, "朋友圈"));
    }

    @Override
    public void onWeiboShareClick() {
        shareClicked = true;
        //微博
        HiAnalyticsControl.reportEvent(mActivity, "100500602",
                new HiAnalytcsDiscover(AnswerManager.getInstance().getContentId(), 3, "微博"));
    }

    /**
     * Restores the answer panel only when the reply succeeded and grants at least one try.
     * Otherwise it toasts the reply message and the fail panel stays.
     */
    private void dealShareAnswerQuestionResp(ShareAnswerQuestionResp shareAnswerQuestionResp) {
        if (!shareAnswerQuestionResp.isSuccess() || shareAnswerQuestionResp.getAvailableTimes() <= 0) {
            ToastUtils.getInstance().showToast(mActivity, shareAnswerQuestionResp.getMsg());
            return;
        }
        mAnswerGroup.setVisibility(View.VISIBLE);
        mFailGroup.setVisibility(View.GONE);
    }

    /**
     * If a share was clicked, the share-answer request is posted on mBasePopView to run 500 ms
     * later. shareClicked is cleared first, so one share click leads to at most one request.
     */
    @Override
    public void mActivityDialogOnDismissListener(boolean errorCode, DialogInterface dialog) {
        if (shareClicked) {
            shareClicked = false;
            mBasePopView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnswerManager.getInstance().shareAnswerQuestion(
                            AnswerPopWindow.this, mActivityInfo);
                }
            }, 500);
        }
    }

    /**
     * Recomputes the width at 75% of the screen and picks the header and footer art for the new
     * mode. The height passed to update is whatever getHeight() returns.
     */
    @Override
    public void onConfigurationChanged(boolean isFullScreen) {
        if (mActivity != null && mTitle != null) {
            int width = (int) (UIUtils.getScreenWidth(mActivity) * 0.75);
            if (isFullScreen) {
                mTitle.setBackgroundResource(R.drawable.answer_window_top_big);
                mBottombg.setBackgroundResource(R.drawable.answer_window_bottom_big);
            } else {
                mTitle.setBackgroundResource(R.drawable.answer_window_top);
                mBottombg.setBackgroundResource(R.drawable.answer_window_bottom);
            }
            mPopupWindow.update(width, mPopupWindow.getHeight());
        }
    }
}
