/*
 * Provides the bottom dialog for writing and sending a comment on a discover item. Typing is
 * capped at 200 characters by an input filter that trims overflow, shakes the box and turns it
 * red; from 180 characters a length counter appears. A send click passes a fast-click guard and a
 * login check, then queries the user's account and calls saveReply, which checks length and
 * forbidden characters before sending the request with this object as the callback. A loading
 * dialog tracks the request and is switched to a result state by onEvent or handleOnFail, then
 * closes itself after two seconds. setReplayRequest must be called before sending, because it
 * provides the item id and content type.
 */
package com.jallevio.client.discovernew.view.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.jallevio.data.bean.discover.CommentResp;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AccountUtils;
import unnamed.AnalyticsBean;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * Discover评论弹窗
 *
 */
public class DiscoverReplyPopWindow implements RequestCallback {
    /**
     * 防止频繁点击的间隔
     */
    public static final long INTERVAL_800MS = 800L;

    /**
     * 输入框最大输入数
     */
    private int editTextMaxNum = 200;

    private LinearLayout mRootLayout;
    private Context mContext;
    private AnalyticsBean analyticsBean;
    private Dialog replyDialog;
    private SharedPerformanceManager spManager;

    /**
     * 回复参数
     */
    private String itemID;
    /**
     * Sent as the item type with every comment request; nothing in this class changes it.
     */
    private Integer ccsItemType = 1;
    /**
     * Set by setReplayRequest; in saveReplySuccess, values 0, 1 and 2 pick the analytics event id,
     * and any other value is only logged.
     */
    private int mContentType;

    /**
     * 发送弹窗
     */
    private CommonDialog mCommonDialog;

    /**
     * 评论框和发布按钮
     */
    private LinearLayout inputRemarkLayout;
    private EditText etReply;
    private Button btnSend;
    /**
     * Gate for saveReply: each send click sets it to true, and saveReply clears it before doing
     * any work, so one click allows at most one submission.
     */
    private boolean isMagLogin = false;

    /**
     * 输入框的提示信息
     */
    private LinearLayout inputInfoLayout; // 输入提示信息
    private TextView editTextInputtingNumberTV; // 正在输入的字符数
    private TextView editTextInputTotalTV; // 总可输入的字符数
    /**
     * Set in initView to 90% of the maximum; with the default of 200 it is 180.
     */
    private int editTextInputtingNum; // 开始出现提示的输入字符数
    private View replyParameters;
    /**
     * Source of the anonymous-reply flag sent with each comment.
     */
    private DiscoverMagPopwindow parentPop;
    private IActivityDialogShowChangeListener activityDialogShowChangeListener;

    /**
     * 构造函数
     *
     * @param context        : context
     * @param classification : classification
     * @param listener       : listener
     * @param mAnalyticsBean : mAnalyticsBean
     */
    public DiscoverReplyPopWindow(Context context, DiscoverMagPopwindow classification,
                                  IActivityDialogShowChangeListener listener, AnalyticsBean mAnalyticsBean) {
        mContext = context;
        activityDialogShowChangeListener = listener;
        parentPop = classification;
        analyticsBean = mAnalyticsBean;
        // initView runs before spManager is assigned; spManager is read only at send time, in
        // saveReplySuccess.
        initView();
        spManager = SharedPerformanceManager.getInstance(context);
    }

    /*
     *  请求失败处理逻辑
     */
    private void handleOnFail() {
        if (null != mCommonDialog) {
            // Type 1 is the same state onEvent uses for a generic failed response.
            mCommonDialog.getmType(1, "");
        }

        final Timer timer = new Timer();
        // Captures the dialog now shown, so the delayed dismiss closes this dialog even if
        // mCommonDialog is replaced or nulled later.
        final CommonDialog loadingDialog = mCommonDialog;
        // The task runs once on the Timer's own background thread after 2000 ms and cancels the
        // timer, ending that thread.
        timer.schedule(new TimerTask() {
            public void run() {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                timer.cancel();
            }
        }, 2000);
    }

    /**
     * 初始化评论弹窗
     */
    private void initView() {
        replyParameters = View.inflate(mContext, R.layout.input_edit_layout_multi_line, null);
        replyDialog = BaseUtils.createDefaultDialog(mContext, replyParameters, R.style.bottomDialog_animation,
                activityDialogShowChangeListener);
        mRootLayout = replyParameters.findViewById(R.id.remark_layout);
        inputRemarkLayout = replyParameters.findViewById(R.id.input_remark_layout);
        etReply = replyParameters.findViewById(R.id.input_remark_et);
        inputInfoLayout = replyParameters.findViewById(R.id.editText_input_infoLL);
        editTextInputtingNumberTV = replyParameters.findViewById(R.id.editText_input_numberTV);
        editTextInputTotalTV = replyParameters.findViewById(R.id.editText_input_totalTV);
        btnSend = replyParameters.findViewById(R.id.release_bt);
        etReply.setFilters(inputFilter(editTextMaxNum));
        // Truncating cast: 200 * 0.9 gives 180.
        editTextInputtingNum = (int) (editTextMaxNum * 0.9);
        // Only the "/max" half of the counter is fixed; the current length is filled in by
        // mAfterTextChanged.
        editTextInputTotalTV.setText("/" + editTextMaxNum);
        btnSend.setOnClickListener(onSendListener);
        etReply.requestFocus();
        etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mAfterTextChanged();
            }
        });
        etReply.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back clears focus, but returning false lets the key event continue to its
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    etReply.clearFocus();
                }
                return false;
            }
        });

        if (replyDialog.isShowing()) {
            return;
        }

        // Every dismissal of the input dialog hides the soft keyboard.
        replyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeReplyPopWindowBg();
            }
        });

        // For app id 2 only, the root layout gets horizontal and vertical padding taken from the
        // font24 and font10 dimensions.
        if (2 == JallevioFrameworkApplication.getInstance2().getAppId()) {
            int replyPadding = mContext.getResources().getDimensionPixelSize(R.dimen.font24);
            int replyVerticalPadding = mContext.getResources().getDimensionPixelSize(R.dimen.font10);
            mRootLayout.setPadding(replyPadding, replyVerticalPadding, replyPadding, replyVerticalPadding);
        }

        setFontSize();
    }

    /**
     * 设置字符过长输入效果
     */
    private InputFilter[] inputFilter(final int maxNum) {
        InputFilter filters = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // dend - dstart is the number of existing characters being replaced by this edit,
                // which will no longer count toward the limit.
                return inputMaxFilter(source, start, end, dest, dend - dstart);
            }
        };
        return new InputFilter[]{filters};
    }

    /**
     * @param source : source
     * @param start  : start
     * @param end    : end
     * @param dest   : dest
     * @param len    : len
     * @return inputMaxFilter
     */
    private CharSequence inputMaxFilter(CharSequence source, int start, int end, Spanned dest, int len) {
        // keep is the room left: the maximum minus the text length that remains after the replaced
        // span is removed.
        int keep;
        if (null != dest) {
            keep = editTextMaxNum - (dest.length() - len);
        } else {
            keep = editTextMaxNum;
        }

        // For example, with 200 characters already present and one more typed, keep is 0: the
        // insertion is rejected and the warning shown.
        if (keep <= 0) {
            setShakeAndRedBg();
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            setShakeAndRedBg();
            // Partial fit, for example 195 present and 10 pasted gives keep 5. Adding start turns
            // keep into an end index into source.
            keep += start;
        }
        if (source == null) {
            return "";
        }
        // 避免截断代理对字符
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            --keep;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }

    /**
     * Runs after every text change. Empty text disables send, hides the counter and restores the
     * normal background. Below 200 characters the normal background and grey counter colours undo
     * the red warning. At 180 or more the counter shows the current length.
     */
    private void mAfterTextChanged() {
        if (mContext == null) {
            // Fallback for after releasePopWindow has nulled mContext.
            mContext = btnSend.getContext();
        }
        String commentInStr = etReply.getText().toString();
        if (TextUtils.isEmpty(commentInStr)) {
            btnSend.setEnabled(false);
            if (inputInfoLayout.getVisibility() != View.GONE) {
                inputInfoLayout.setVisibility(View.GONE);
            }
            inputRemarkLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.edit_text_normal_bg));
        } else {
            btnSend.setEnabled(true);
            if (commentInStr.length() < editTextMaxNum) {
                inputRemarkLayout.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.edit_text_normal_bg));
                editTextInputtingNumberTV.setTextColor(ContextCompat.getColor(mContext, R.color
                        .color_999999));
                editTextInputTotalTV
                        .setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            }

            if (commentInStr.length() >= editTextInputtingNum) {
                editTextInputtingNumberTV.setText(String.valueOf(commentInStr.length()));
                if (inputInfoLayout.getVisibility() != View.VISIBLE) {
                    inputInfoLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (inputInfoLayout.getVisibility() != View.GONE) {
                    inputInfoLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void saveReplySuccess(Matcher matcher, String commentInStr) {
        // A forbidden character only shows the illegal-character toast, and no request is sent.
        if (matcher.find()) {
            setReplyInfo("60044", "");
        } else {
            // The display name falls back to the account name when the stored nickname is empty.
            String nickname = spManager.getEncryptString("nickName", "");
            if (TextUtils.isEmpty(nickname)) {
                nickname = spManager.getEncryptString("accountName", "");
            }
            String img = spManager.getEncryptString("headPictureURL", "");
            // Type 3 loading dialog stored in mCommonDialog so onEvent or handleOnFail can update
            // and close it.
            mCommonDialog = new CommonDialog(mContext, 3);
            mCommonDialog.show();
            boolean isAnonymousReply = parentPop.isAnonymousReply();
            // Passes this object as the callback, so the response arrives in onSuccess or onFail.
            DiscoverNewManager.getcomment(img, nickname, commentInStr, itemID, ccsItemType, isAnonymousReply, this);
        }
        // Reached in both branches: the input dialog closes, and the analytics event below is
        // reported even when the text was rejected.
        dismiss();
        if (mContentType == 0) {
            HiAnalyticsControl.reportHiAnalyticsValue(mContext, "100490301", new HiAnalytcsDiscover(itemID)
                    .addNewParams(analyticsBean));
        } else if (mContentType == 1) {
            HiAnalyticsControl.reportHiAnalyticsValue(mContext, "100480302", new HiAnalytcsDiscover(itemID)
                    .addNewParams(analyticsBean));
        } else if (mContentType == 2) {
            HiAnalyticsControl.reportHiAnalyticsValue(mContext, "100500302", new HiAnalytcsDiscover(itemID)
                    .addNewParams(analyticsBean));
        } else {
            LogManager.LogFacade.logDebug("DiscoverReplyPopWindow", "saveReplySuccess else");
        }
    }

    /**
     * 设置文本字体大小
     */
    private void setFontSize() {
        FontUtils.setTextSizeScaled(etReply, 14.0F);
        FontUtils.setTextSizeScaled(editTextInputtingNumberTV, 10.0F);
        FontUtils.setTextSizeScaled(editTextInputTotalTV, 10.0F);
    }

    /**
     * 根据返回码提示评论结果
     *
     * @param returnCode 返回code
     * @param info       info信息
     */
    private void setReplyInfo(String returnCode, String info) {
        // Maps result codes to toast strings; within this class it is called only with "60044". An
        // unlisted code shows the given info if it is non-empty, and otherwise only logs.
        if ("60043".equals(returnCode)) {
            ToastUtils.getInstance().showToast(mContext, R.string.reply_over_limit);
        } else if ("60044".equals(returnCode)) {
            // Inserted into the message as the list of characters that the regex in saveReply
            // rejects.
            String substr = " [ ] > < & # $";
            ToastUtils.getInstance().showToast(mContext, mContext.getResources().getString(R.string.reply_illegal_char, substr));
        } else if ("60048".equals(returnCode)) {
            ToastUtils.getInstance().showToast(mContext, R.string.reply_over_twenty);
        } else if ("60049".equals(returnCode)) {
            ToastUtils.getInstance().showToast(mContext, R.string.reply_user_banned);
        } else if ("0".equals(returnCode)) {
            // -- 评论正常
            ToastUtils.getInstance().showToast(mContext, R.string.reply_success);
        } else if ("60060".equals(returnCode)) {
            ToastUtils.getInstance().showToast(mContext, R.string.reply_switch_close);
        } else {
            if (!TextUtils.isEmpty(info)) {
                ToastUtils.getInstance().showToast(mContext, info);
            } else {
                LogManager.LogFacade.logDebug("DiscoverReplyPopWindow", "setReplyInfo else");
            }
        }
    }

    /**
     * 设置输入超过后抖动和背景
     */
    @SuppressLint("StringFormatInvalid")
    private void setShakeAndRedBg() {
        // The limit in this message is the literal 200, not a value read from editTextMaxNum.
        ToastUtils.getInstance().showToast(mContext,
                mContext.getResources().getString(R.string.discover_comment_max, 200));
        // Red background and counter colours remain until mAfterTextChanged sees fewer than 200
        // characters.
        inputRemarkLayout.setBackground(ContextCompat.getDrawable(mContext,
                R.drawable.edit_text_warn_bg));
        editTextInputtingNumberTV
                .setTextColor(ContextCompat.getColor(mContext, R.color.bg_enable_red));
        editTextInputTotalTV
                .setTextColor(ContextCompat.getColor(mContext, R.color.bg_enable_red));
        Animation shakeAnim;
        shakeAnim = AnimationUtils.loadAnimation(mContext, R.anim.edit_text_shake);
        inputRemarkLayout.startAnimation(shakeAnim);
    }

    /**
     * 是否显示键盘
     *
     * @param isShow true or false
     */
    private void showKeyBord(boolean isShow) {
        if (isShow) { // 软键盘弹出
            etReply.requestFocus();
            // Posted with a 200 ms delay. show() calls this before replyDialog.show(), so the
            // keyboard request runs after the dialog has been asked to show.
            etReply.postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager manager;
                    // The service is cast only after an instanceof check; otherwise no keyboard is
                    // requested.
                    if (etReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
                        manager = (InputMethodManager) etReply.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                    } else {
                        manager = null;
                    }
                    if (null != manager) {
                        manager.showSoftInput(etReply, 0);
                    }
                }
            }, 200L);
        } else { // 隐藏软键盘
            CommonUtils.hideSoftKeyboard(mContext);
        }
    }

    /**
     * 隐藏窗口
     */
    public void dismiss() {
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
    }

    /**
     * 评论请求结果回调
     *
     * @param result : result
     */
    public void onEvent(CommentResp result) {
        // Does nothing without a result or without a loading dialog to update.
        if (result == null) {
            return;
        }

        if (null == mCommonDialog) {
            return;
        }

        // Success switches the loading dialog to type 2 and clears the input.
        if (result.isSuccess()) {
            mCommonDialog.getmType(2, "");
            etReply.setText("");
        } else {
            String errorCode = result.getResultCode();
            // Only result code "5210001" shows the server's info text, with type 4; any other
            // failure shows type 1.
            if ("5210001".equals(errorCode)) {
                mCommonDialog.getmType(4, result.getInfo());
            } else {
                mCommonDialog.getmType(1, "");
            }
        }

        // Auto-close after 2000 ms, the same way as in handleOnFail.
        Timer timer = new Timer();
        final CommonDialog loadingDialog = mCommonDialog;
        timer.schedule(new TimerTask() {
            public void run() {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                timer.cancel();
            }
        }, 2000L);
    }

    @Override
    public void onSuccess(Object result) {
        // Results of any other type are ignored.
        if (result instanceof CommentResp) {
            onEvent((CommentResp) result);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        handleOnFail();
    }

    /**
     * 释放页面资源
     */
    public void releasePopWindow() {
        // The keyboard is hidden and the dialogs closed while mContext is still set, because those
        // steps use it; mContext is nulled last.
        closeReplyPopWindowBg();
        dismiss();
        replyDialog = null;
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
        mCommonDialog = null;
        onSendListener = null;
        activityDialogShowChangeListener = null;
        mContext = null;
    }

    /**
     * 保存评论信息提交给后台
     */
    @SuppressLint("StringFormatInvalid")
    public void saveReply() {
        if (isMagLogin) {
            isMagLogin = false;
            // The text is trimmed first, so text made only of whitespace is dropped silently.
            String commentInStr = etReply.getText().toString().trim();
            if (TextUtils.isEmpty(commentInStr)) {
                return;
            }
            // Character class that rejects [ ] < > & # and $.
            String reg = "[\\[\\]<>&#$]";
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(commentInStr);
            // The trimmed text needs at least 3 characters. For example, "ab" hides the keyboard
            // and shows the minimum-length toast instead of sending.
            if (commentInStr.length() > 2) {
                saveReplySuccess(matcher, commentInStr);
            } else {
                InputMethodManager manager;
                if (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
                    manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                } else {
                    manager = null;
                }
                if ((manager != null)) {
                    manager.hideSoftInputFromWindow(etReply.getWindowToken(), 0);
                }
                ToastUtils.getInstance().showToast(mContext,
                        mContext.getResources().getString(R.string.discover_comment_min, 2));
            }
        }
    }

    /**
     * @param id        : id
     * @param mediaType : mediaType
     */
    public void setReplayRequest(String id, int mediaType) {
        // Must run before sending: itemID goes into the request and both values are used for
        // analytics in saveReplySuccess.
        itemID = id;
        mContentType = mediaType;
    }

    /**
     * 显示窗口
     */
    public void show() {
        showKeyBord(true);
        if (replyDialog != null && !replyDialog.isShowing()) {
            replyDialog.show();
        }
    }

    /**
     * 发送按钮点击事件
     */
    private View.OnClickListener onSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns early when BaseUtils.isFastClick reports a click too soon after the last
            // one, using the 800 ms interval.
            if (BaseUtils.isFastClick(INTERVAL_800MS, 25)) {
                return;
            }
            // 需要登录时加入登录逻辑判断
            if (LoginUtils.isUserLoggedIn(mContext)) {
                isMagLogin = true;
                queryUserLoginMsg(mContext);
            } else {
                // A user who is not logged in gets the dialog closed and the native login started
                // with request code 100. The flag is still set, so a later call to the public
                // saveReply can submit the text.
                dismiss();
                LoginComponentUtils.nativeLoginForResult(mContext, 100);
                isMagLogin = true;
            }
        }
    };

    /**
     * 查询用户登录信息
     *
     * @param mContext : mContext
     */
    public void queryUserLoginMsg(final Context mContext) {
        // The comment is saved only when isConsumeYearValid returns false. Otherwise the minor
        // dialog is shown with the account's consume year and nothing is sent.
        LoginComponentUtils.queryUserInfo(accountBean -> {
            if (!CommonUtils.isConsumeYearValid(accountBean)) {
                saveReply();
            } else {
                // The parameter mContext, not the field, is cast here, so this branch needs an
                // Activity context.
                AccountUtils.showMinorDialog((Activity) mContext,
                        new IActivityDialogShowChangeListener() {
                            @Override
                            public void mActivityDialogOnDismissListener(boolean isShow,
                                                                         DialogInterface dia) {

                            }
                        },
                        accountBean.getConsumeYear());
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void closeReplyPopWindowBg() {
        showKeyBord(false);
    }

}
