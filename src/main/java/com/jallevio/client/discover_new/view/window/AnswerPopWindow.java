/*
 * Shows a quiz popup for a video answer activity and handles its requests. build() stores the
 * activity info and listeners and inflates the layout. It then has initView bind the first
 * question's options and creates a focusable PopupWindow three quarters of the screen wide.
 * showAsDropDown() shows the popup and dims the host window, and dismissing it restores the host
 * window. Confirm sends the chosen answer through AnswerManager with this object as callback, and
 * onSuccess routes each response type to a handler. A share-channel click sets a flag; when the
 * share dialog closes, the flag triggers a share request that can reopen the answer panel.
 */
package com.jallevio.client.discover_new.view.window;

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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.activity.DiscoverVideoActivity;
import com.jallevio.client.discover_new.entities.AnswerActivityInfo;
import com.jallevio.client.discover_new.entities.AnswerPrizeResp;
import com.jallevio.client.discover_new.entities.AnswerQuestionResp;
import com.jallevio.client.discover_new.entities.QuestionInfo;
import com.jallevio.client.discover_new.entities.ShareAnswerQuestionResp;
import com.jallevio.client.discover_new.manager.AnswerManager;
import com.jallevio.client.discover_new.view.adapter.QuestionAdapter;
import com.jallevio.client.monitor.HiAnalytcsDiscover;

import unnamed.AccountUtils;
import unnamed.ActivityDialogListener;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.Logger2;
import unnamed.RequestCallback;
import unnamed.ShareDialog;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * Serves as the callback for AnswerManager requests, as the share dialog's click and dismiss
 * listener, and as the activity's orientation listener, so all results come back to this one
 * object.
 */
public class AnswerPopWindow implements RequestCallback, ActivityDialogListener, ShareDialog.ShareClickListener, DiscoverVideoActivity.ConfigurationChangeListener {
    private Activity mActivity;

    private PopupWindow mPopupWindow;

    private View mBasePopView;

    private WindowManager.LayoutParams mLp;

    private TextView mTitle;

    private View mAnswerGroup;

    private View mFailGroup;

    private Button shareBtn;

    private Button nextBtn;

    private RecyclerView mAnswerList;

    private QuestionAdapter mAdapter;

    private AnswerWindowClickListener mWindowClick;

    private TextView mErrorTips;

    /**
     * True while an answer request is pending; it blocks repeat taps on confirm and is cleared by
     * an AnswerQuestionResp or by error code 9001.
     */
    private boolean mIsAnswering;

    private ImageView mBottombg;

    /**
     * Set by any share-channel click and consumed on the next share dialog dismissal, so closing
     * the dialog without choosing a channel sends no share request.
     */
    private boolean shareClicked;

    private AnswerActivityInfo mActivityInfo;

    /**
     * Only the first question of the activity; its name is shown and its code is reported with the
     * answer result.
     */
    private QuestionInfo questionInfo;


    public interface AnswerWindowClickListener {
        void onNextVideoClick();

        void onShareClick();
    }

    /**
     * Gives both buttons the same width: the measured share label at 14dp plus 46dp, but never
     * less than 130dp. At density 3, a 100px label plus 138px gives 238px, which is below 390px,
     * so 390px is used.
     */
    private void fixBtnWidth() {
        TextPaint text = new TextPaint();
        text.setTextSize(CommonUtils2.dpToPx(mActivity, 14));
        text.setStyle(Paint.Style.STROKE);
        int textlength = (int) text.measureText(mActivity.getResources().getString(R.string.answer_share_more));
        int margin = CommonUtils2.dpToPx(mActivity, 46);
        int tmpWidth = CommonUtils2.dpToPx(mActivity, 130);
        int width = textlength + margin < tmpWidth ? tmpWidth : textlength + margin;
        LinearLayout.LayoutParams shareLayout = null;
        LinearLayout.LayoutParams nextLayout = null;

        // Params are only cast and widened when they are LinearLayout params.
        if (shareBtn.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            shareLayout = (LinearLayout.LayoutParams) shareBtn.getLayoutParams();
        }
        if (nextBtn.getLayoutParams() instanceof  LinearLayout.LayoutParams) {
            nextLayout = (LinearLayout.LayoutParams) nextBtn.getLayoutParams();
        }

        if (shareLayout != null) {
            shareLayout.width = width;
        }
        if (nextLayout != null) {
            nextLayout.width = width;
        }
        // Setting the params again makes each button request a layout with the new width.
        shareBtn.setLayoutParams(shareLayout);
        nextBtn.setLayoutParams(nextLayout);
    }

    private void initListener() {
        mBasePopView.findViewById(R.id.answer_window_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while an answer is pending, then checks network and login before
                // sending; a logged-out user is sent to the login flow for a result instead.
                if (mIsAnswering) {
                    return;
                }
                if (!CommonUtils2.isNetworkAvailable(mActivity)) {
                    ToastUtils.getInstance().showToast(mActivity, R.string.upload_network_exception);
                    return;
                }
                if (!LoginUtils.isUserLoggedIn(mActivity)) {
                    LoginComponentUtils.nativeLoginForResult(mActivity, 20011);
                    return;
                }
                // The pending flag takes the boolean that answerQuestion returns, so a false
                // return leaves the button usable.
                mIsAnswering = AnswerManager.getInstance().answerQuestion(AnswerPopWindow.this, mActivityInfo, mAdapter.getAnswerCode());
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWindowClick != null) {
                    mWindowClick.onShareClick();
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWindowClick != null) {
                    mWindowClick.onNextVideoClick();
                }
                // The listener runs before dismiss, so it is notified before the dismiss listener
                // passed to build.
                mPopupWindow.dismiss();
            }
        });

        mBasePopView.findViewById(R.id.answer_window_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void initView(Context context) {
        // Returns early when there is no activity info or question list; the view fields then stay
        // unset and no click listeners are attached.
        if (mActivityInfo == null || CommonUtils2.isEmpty(mActivityInfo.getQuestionInfo())) {
            return;
        }
        questionInfo = mActivityInfo.getQuestionInfo().get(0);
        mTitle = mBasePopView.findViewById(R.id.answer_window_title);
        mTitle.setText(mActivityInfo.getActivityName());
        mAnswerGroup = mBasePopView.findViewById(R.id.answer_group);
        mFailGroup = mBasePopView.findViewById(R.id.answer_failed_group);
        mBottombg = mBasePopView.findViewById(R.id.answer_bottom_bg);
        shareBtn = mBasePopView.findViewById(R.id.answer_window_share_btn);
        nextBtn = mBasePopView.findViewById(R.id.answer_window_next_btn);
        // Large screens get the wider top and bottom artwork; onConfigurationChanged switches this
        // same pair later.
        if (DeviceUtils.isLargeScreen(context)) {
            mTitle.setBackgroundResource(R.drawable.answer_window_top_big);
            mBottombg.setBackgroundResource(R.drawable.answer_window_bottom_big);
        } else {
            mTitle.setBackgroundResource(R.drawable.answer_window_top);
            mBottombg.setBackgroundResource(R.drawable.answer_window_bottom);
        }
        ((TextView) mBasePopView.findViewById(R.id.answer_window_question)).setText(questionInfo.getQuestionName());
        mErrorTips = mBasePopView.findViewById(R.id.answer_error_tips);
        mAnswerList = (RecyclerView) mBasePopView.findViewById(R.id.answer_window_answers);
        LinearLayoutManager linearLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mAnswerList.setLayoutManager(linearLayout);
        mAdapter = new QuestionAdapter();
        mAnswerList.setAdapter(mAdapter);
        // Options are only passed when present; the confirm button later asks this adapter for the
        // answer code.
        if (!CommonUtils2.isEmpty(questionInfo.getOptionInfoList())) {
            mAdapter.setContents(questionInfo.getOptionInfoList());
        }
        // Runs after the buttons are looked up, because both it and initListener use them.
        fixBtnWidth();
        initListener();
    }

    /**
     * Must be called before showAsDropDown and returns this for chaining. mActivityInfo is set
     * before initView reads it, and the window attributes are captured so the dim can be undone on
     * dismiss.
     */
    public AnswerPopWindow build(Activity activity, AnswerActivityInfo activityInfo, AnswerWindowClickListener listener,
                                 PopupWindow.OnDismissListener dismissListener) {
        mActivity = activity;
        mActivityInfo = activityInfo;
        mWindowClick = listener;
        if (activity instanceof DiscoverVideoActivity) {
            ((DiscoverVideoActivity) mActivity).setConfigurationChangeListener(this);
        }
        mLp = activity.getWindow().getAttributes();
        mBasePopView = LayoutInflater.from(activity).inflate(R.layout.window_answer, null);
        initView(activity);
        // For example, a 1080px-wide screen gives an 810px popup; the height wraps the content.
        int width = (int) (UIUtils.getScreenWidth(activity) * 0.75);
        mPopupWindow = new PopupWindow(mBasePopView, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the host window to full opacity after the 0.6 dim from showAsDropDown,
                // then forwards to the caller's listener.
                mLp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(mLp);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    @Override
    public void mActivityDialogOnDismissListener(boolean isShared, DialogInterface dialog) {
        if (shareClicked) {
            shareClicked = false;
            mBasePopView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnswerManager.getInstance().shareAnswerQuestion(AnswerPopWindow.this, mActivityInfo);
                }
            }, 500);
        }
    }

    @Override
    public void onConfigurationChanged(boolean mPortrait) {
        if (mActivity == null || mTitle == null) {
            return;
        }
        int width = (int) (UIUtils.getScreenWidth(mActivity) * 0.75);
        if (mPortrait) {
            mTitle.setBackgroundResource(R.drawable.answer_window_top_big);
            mBottombg.setBackgroundResource(R.drawable.answer_window_bottom_big);
        } else{
            mTitle.setBackgroundResource(R.drawable.answer_window_top);
            mBottombg.setBackgroundResource(R.drawable.answer_window_bottom);
        }
        mPopupWindow.update(width, mPopupWindow.getHeight());
    }

    @Override
    public void onFail(int errCode, String msg) {
        if (errCode == 9001) {
            mIsAnswering = false;
        }
        ToastUtils.getInstance().showToast(mActivity, msg);
    }

    @Override
    public void onMomentShareClick() {
        shareClicked = true;
        HiAnalyticsControl.onEvent(mActivity, "100500602",
                new HiAnalytcsDiscover(AnswerManager.getInstance().getContentId(), 1, "朋友圈"));
    }

    @Override
    public void onSuccess(Object obj) {
        Logger2.logger.info("AnswerPopWindow", "onSuccess:" + obj);
        if (obj instanceof AnswerQuestionResp) {
            mIsAnswering = false;
            dealAnswerQuestionResp((AnswerQuestionResp) obj);
        } else if (obj instanceof ShareAnswerQuestionResp) {
            dealShareAnswerQuestionResp((ShareAnswerQuestionResp) obj);
        } else if (obj instanceof AnswerPrizeResp) {
            dealAnswerPrizeResp((AnswerPrizeResp) obj);
        } else {
            Logger2.logger.warn("AnswerPopWindow", "onSuccess else");
        }
    }

    @Override
    public void onWeiboShareClick() {
        shareClicked = true;
        HiAnalyticsControl.onEvent(mActivity, "100500602",
                new HiAnalytcsDiscover(AnswerManager.getInstance().getContentId(), 3, "微博"));
    }

    @Override
    public void onWexinShareClick() {
        shareClicked = true;
        HiAnalyticsControl.onEvent(mActivity, "100500602",
                new HiAnalytcsDiscover(AnswerManager.getInstance().getContentId(), 2, "微信"));
    }

    /**
     * A null anchor centres the popup on screen; otherwise it is placed relative to the anchor.
     * Either way, the host window stays dimmed to 0.6 alpha until dismiss restores it.
     */
    public void showAsDropDown(View view) {
        if (view == null) {
            mPopupWindow.showAtLocation(mBasePopView, Gravity.CENTER, 0, 0);
        } else {
            mPopupWindow.showAsDropDown(view, 0, -mPopupWindow.getHeight());
        }
        mLp.alpha = 0.6f;
        mActivity.getWindow().setAttributes(mLp);
    }

    private void dealAnswerQuestionResp(AnswerQuestionResp resp) {
        // The analytics flag is "0" for a right answer and "1" for a wrong one, and it is reported
        // with the question code only when a question was bound.
        String isRight = "0";
        if (resp.isAnswerRightFlag()) {
            dealAnswerRight(resp);
        } else {
            isRight = "1";
            dealAnswerFailed(resp);
        }
        if (questionInfo != null) {
            HiAnalyticsControl.onEvent(mActivity, "100500601",
                    new HiAnalytcsDiscover(AnswerManager.getInstance().getContentId(), questionInfo.getQuestionCode(), isRight));
        }
    }

    /**
     * Picks one outcome in order. A failed request shows the server message. Remaining attempts
     * show a count toast and keep the popup open. Otherwise, remaining share chances swap to the
     * fail panel, and with neither the popup closes and a result window opens. For example, 0
     * attempts and 1 share chance shows the fail panel.
     */
    private void dealAnswerFailed(AnswerQuestionResp resp) {
        if (!resp.isSuccess()) {
            ToastUtils.getInstance().showToast(mActivity, resp.getMsg());
        } else if (resp.getAvailableTimes() > 0) {
            ToastUtils.getInstance().showToast(mActivity,
                    mActivity.getResources().getString(R.string.answer_remaining_times, resp.getAvailableTimes()));
        } else if (resp.getAvailableShareTimes() > 0) {
            mAnswerGroup.setVisibility(View.GONE);
            mFailGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(resp.getMsg())){
                mErrorTips.setText(resp.getMsg());
            }
        } else {
            dealFailedPop(resp);
        }
    }

    /**
     * Closes the quiz and shows the result window, using a resource string when the server message
     * is empty.
     */
    private void dealFailedPop(AnswerQuestionResp resp) {
        mPopupWindow.dismiss();
        String msg = resp.getMsg();
        if (TextUtils.isEmpty(msg)){
            msg = mActivity.getResources().getString(R.string.answer_rong_response);
        }
        new PrizeGetWindow().build(mActivity, msg).showAsDropDown(null);
    }

    /**
     * The popup always closes. With no prized activity code, a right answer ends with a message
     * window; otherwise a prize request is sent, and its AnswerPrizeResp arrives in onSuccess.
     */
    private void dealAnswerRight(AnswerQuestionResp resp) {
        mPopupWindow.dismiss();
        if (mActivityInfo != null && CommonUtils2.isEmpty(mActivityInfo.getPrizedActivityCode())) {
            String msg = resp.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = mActivity.getResources().getString(R.string.answer_right_tips);
            }
            new PrizeGetWindow().build(mActivity, msg).showAsDropDown(null);
        } else {
            //answers right,then get prize
            AnswerManager.getInstance().getPrize(AnswerPopWindow.this, mActivityInfo);
        }
    }

    private void dealShareAnswerQuestionResp(ShareAnswerQuestionResp resp) {
        // A successful share that grants attempts switches from the fail panel back to the answer
        // list so the user can answer again.
        if (resp.isSuccess() && resp.getAvailableTimes() > 0) {
            mAnswerGroup.setVisibility(View.VISIBLE);
            mFailGroup.setVisibility(View.GONE);
        } else {
            ToastUtils.getInstance().showToast(mActivity, resp.getMsg());
        }
    }

    /**
     * A positive type shows the prize tip and zero or negative shows the no-prize tip; each falls
     * back to a resource string when empty.
     */
    private void dealAnswerPrizeResp(AnswerPrizeResp resp) {
        mPopupWindow.dismiss();
        String tip;
        if (resp.getType() > 0) {
            tip = resp.getAppPrizeTip();
            if (TextUtils.isEmpty(tip)) {
                tip = mActivity.getResources().getString(R.string.answer_prized);
            }
        } else {
            tip = resp.getAppNotPrizeTip();
            if (TextUtils.isEmpty(tip)) {
                tip = mActivity.getResources().getString(R.string.answer_no_prized);
            }
        }
        new PrizeGetWindow().build(mActivity, tip).showAsDropDown(null);
    }
}
