/*
 * A bottom-sheet dialog for typing and sending a reply to one item. initView builds the dialog and
 * wires a length filter, a text watcher and the send button. show opens the dialog along with the
 * soft keyboard, and a send click goes through a login check into saveReply. saveReply trims and
 * validates the text; saveReplySuccess then either shows the illegal-character toast or opens a
 * loading dialog and posts the comment with this object as the callback. onSuccess and onFail
 * switch the loading dialog's state and close it two seconds later from a Timer thread, while the
 * isMagLogin flag decides whether saveReply does anything at all.
 */
package com.jallevio.client.discover_new.view.window;

import android.annotation.SuppressLint;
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
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.manager.DiscoverNewManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.monitor.HiAnalytcsDiscover;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.RequestCallback;
import unnamed.ActivityDialogListener;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.AccountUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * 回复输入弹框
 */
public class DiscoverReplyPopWindow implements RequestCallback {

    /**
     * 防重复点击的间隔
     */
    public static final long INTERVAL_800MS = 800;

    /**
     * 评论对象类型
     */
    private Integer ccsItemType = 1;

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * 弹出的回复内容布局
     */
    private View replyParameters;

    /**
     * 弹出的回复内容对框
     */
    private Dialog replyDialog;

    /**
     * 回复内容父布局
     */
    private LinearLayout mRootLayout;

    /**
     * 输入框的父布局
     */
    private LinearLayout inputRemarkLayout;

    /**
     * 用户输入最大字符数
     */
    private int editTextMaxNum = 200;

    /**
     * 达到该字符数时显示输入字数提示
     */
    private int editTextInputtingNum;

    /**
     * 输入字数提示布局
     */
    private LinearLayout inputInfoLayout;

    /**
     * Live length counter; mAfterTextChanged fills it and shows its layout only from
     * editTextInputtingNum characters on.
     */
    private TextView editTextInputtingNumberTV;
    /**
     * Holds "/" plus the maximum, set once in initView; turned red by setShakeAndRedBg and grey
     * again below the maximum.
     */
    private TextView editTextInputTotalTV;
    /**
     * Reply field; its filter caps the length at editTextMaxNum and its watcher drives the send
     * button and the counter.
     */
    private EditText etReply;
    /**
     * Enabled only while the field holds any text, as set by mAfterTextChanged.
     */
    private Button btnSend;

    // itemID
    private String itemID;

    // 内容类型，用于统计点击事件
    private int mContentType;

    // 是否登录过MAG
    private boolean isMagLogin = false;

    /**
     * Source of the encrypted nickname, account name and avatar URL sent with each comment;
     * assigned in the constructor after initView, and only read at send time.
     */
    private SharedPerformanceManager spManager;
    /**
     * Passed to createBottomDialog in initView and cleared by releasePopWindow.
     */
    private ActivityDialogListener activityDialogShowChangeListener;

    // 弹窗
    private CommonDialog mCommonDialog;

    /**
     * 回复发表点击
     */
    private View.OnClickListener onSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ends the click early when the helper reports a repeat tap, with INTERVAL_800MS as
            // the interval.
            if (CommonUtils2.isFastClick(INTERVAL_800MS, 25)) {
                return;
            }
            // Logged in: the flag is set first because saveReply does nothing unless it is true,
            // and saveReply clears it again.
            if (LoginUtils.isUserLoggedIn(mContext)) {
                isMagLogin = true;
                saveReply();
            } else {
                // Not logged in: the dialog closes before the login screen starts, and the flag
                // stays true, so a later call to the public saveReply after login sends the text
                // still in the field.
                dismiss();
                LoginComponentUtils.nativeLoginForResult(mContext, 100);
                // 登录后继续发表
                isMagLogin = true;
            }
        }
    };

    /**
     * initView runs before spManager is assigned; this order holds because spManager is read only
     * when a reply is sent.
     */
    public DiscoverReplyPopWindow(Context mContext, ActivityDialogListener activityDialogShowChangeListener) {
        this.mContext = mContext;
        this.activityDialogShowChangeListener = activityDialogShowChangeListener;
        initView();
        spManager = SharedPerformanceManager.getInstance(mContext);
    }

    /**
     * 关闭软件盘
     */
    private void closeReplyPopWindowBg() {
        showKeyBord(false);
    }

    /**
     * 刷新失败
     */
    private void handleOnFail() {
        // 关掉底部进度条
        if (null != mCommonDialog) {
            // Puts the loading dialog into the same state onEvent uses for a failed response.
            mCommonDialog.getmType(1);
        }

        // The dialog is copied to a local so the timer closes this one even if mCommonDialog is
        // replaced or nulled within the 2000 ms; the task cancels its own Timer so the timer
        // thread ends after one run.
        final Timer timer = new Timer();
        final CommonDialog loadingDialog = mCommonDialog;

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                timer.cancel();
            }
        }, 2000);
    }

    /**
     * 初始化弹出回复框的布局
     */
    private void initView() {
        replyParameters = View.inflate(mContext, R.layout.input_edit_layout_multi_line, null);
        // The inflated layout becomes a bottom dialog with a slide animation style and the host's
        // show/hide listener.
        replyDialog = CommonUtils2.createBottomDialog(mContext, replyParameters, R.style.bottomDialog_animation,
                activityDialogShowChangeListener);
        mRootLayout = replyParameters.findViewById(R.id.remark_layout);
        inputRemarkLayout = replyParameters.findViewById(R.id.input_remark_layout);//输入框所在的背景布局
        etReply = replyParameters.findViewById(R.id.input_remark_et);
        inputInfoLayout = replyParameters.findViewById(R.id.editText_input_infoLL);
        editTextInputtingNumberTV = replyParameters.findViewById(R.id.editText_input_numberTV);//输入文本长度提示
        editTextInputTotalTV = replyParameters.findViewById(R.id.editText_input_totalTV);//最大长度提示
        btnSend = replyParameters.findViewById(R.id.release_bt);
        //设置最大长度
        etReply.setFilters(inputFilter(editTextMaxNum));
        //设置输入文本长度提示
        editTextInputtingNum = (int) (editTextMaxNum * 0.9);
        // With editTextMaxNum 200, the threshold computed above is (int)(200 * 0.9) = 180, so the
        // counter appears from 180 characters and this label reads "/200".
        editTextInputTotalTV.setText("/" + editTextMaxNum);
        btnSend.setOnClickListener(onSendListener);
        etReply.requestFocus();

        // Only afterTextChanged does work, so each edit, including the setText("") after a
        // successful send, runs mAfterTextChanged.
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

        // Back only clears focus; returning false lets the dialog still receive the key and handle
        // it.
        etReply.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    etReply.clearFocus();
                }
                return false;
            }
        });

        // 如果已打开，返回不继续往下走
        if (replyDialog.isShowing()) {
            // If the dialog is already showing, the dismiss listener and tablet margins below are
            // skipped.
            return;
        }

        // 弹框关闭时收起软键盘
        replyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any way the dialog closes, the soft keyboard is hidden through
                // closeReplyPopWindowBg.
                closeReplyPopWindowBg();
            }
        });

        // 平板适配
        if (2 == JallevioFrameworkApplication.getInstance().getDeviceType()) {
            // Margins are given in dp and converted to pixels for the current screen density
            // before being applied.
            int marginLeft = 24;
            int marginTop = 10;
            int marginRight = 24;
            int marginBottom = 10;

            // 设置该空间的间距
            UIUtils.setViewMargins(mRootLayout, CommonUtils2.dp2px(mContext, marginLeft),
                    CommonUtils2.dp2px(mContext, marginTop),
                    CommonUtils2.dp2px(mContext, marginRight),
                    CommonUtils2.dp2px(mContext, marginBottom));
        }
    }

    /**
     * 统计输入字符数，并放入InputFilter对象中
     *
     * @param editTextMaxNum 最大字符数
     * @return InputFilter
     */
    private InputFilter[] inputFilter(final int editTextMaxNum) {

        // A single filter that forwards to inputMaxFilter, so every insertion is checked against
        // editTextMaxNum.
        return new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return inputMaxFilter(source, start, end, dest, dstart, dend);
            }
        }};
    }

    /**
     * 最大输入字符数过滤
     */
    private CharSequence inputMaxFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // len is the room left once the replaced span is removed: with 195 characters in the field
        // and nothing selected (dstart == dend), len = 200 - 195 = 5.
        int len = editTextMaxNum;
        if (null != dest) {
            len = editTextMaxNum - (dest.length() - (dend - dstart));
        }
        // A full field rejects the input: returning "" inserts nothing, and the warning is shown.
        if (len <= 0) {
            // 超过最大字数不让输入 需要抖动
            setShakeAndRedBg();
            return "";
        }

        // keep is the room left after taking the whole insertion; a value of 0 or more returns
        // null, which accepts the source unchanged.
        int keep = len - (end - start);
        if (keep >= 0) {
            return null;
        } else {
            // 特别需注意表情的处理
            setShakeAndRedBg();
            // Pasting 8 characters with len 5 gives keep = -3, so end becomes start + 5 and only
            // the first 5 characters are kept.
            end = len + start;
            if (null != source) {
                // 截断处为高代理项时去掉，避免拆开表情
                if (Character.isHighSurrogate(source.charAt(end - 1))) {
                    // If the last kept char is a high surrogate, it is dropped so a two-char emoji
                    // is never split; if that leaves nothing, the input is rejected.
                    if (--end == start) {
                        return "";
                    }
                }
                return source.subSequence(start, end);
            }

            return "";
        }
    }

    /**
     * 编辑框输入监听事件处理
     */
    private void mAfterTextChanged() {

        // mContext is nulled by releasePopWindow, so the button's own context is used to load
        // drawables and colours.
        if (null == mContext) {
            mContext = btnSend.getContext();
        }
        String replyStr = etReply.getText().toString();
        // An empty field disables sending, hides the counter and restores the normal background.
        if (TextUtils.isEmpty(replyStr)) {
            // 禁用按钮
            btnSend.setEnabled(false);
            // 隐藏输入字数提示
            if (inputInfoLayout.getVisibility() != View.GONE) {
                inputInfoLayout.setVisibility(View.GONE);
            }
            inputRemarkLayout.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.edit_text_normal_bg));
        } else {
            // 启用
            btnSend.setEnabled(true);
            // Below the maximum, the red warning style from setShakeAndRedBg is reset to grey; at
            // exactly the maximum it stays red.
            if (replyStr.length() < editTextMaxNum) {
                // 样式改成灰色
                inputRemarkLayout.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.edit_text_normal_bg));
                editTextInputtingNumberTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                editTextInputTotalTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            }

            // From the threshold (180 with a maximum of 200) the current length is shown; below
            // it, the counter is hidden.
            if (replyStr.length() >= editTextInputtingNum) {
                // 显示输入字数提示
                editTextInputtingNumberTV.setText(String.valueOf(replyStr.length()));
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

    /**
     * 提交回复
     *
     * @param m            非法字符匹配器
     * @param commentsStr 输入的内容
     */
    private void saveReplySuccess(Matcher m, String commentsStr) {
        // A match means the content holds one of the characters forbidden in saveReply; then only
        // the toast is shown and no request is made.
        if (m.find()) {
            setReplyInfo("60044", "");
        } else {
            String nickName = spManager.getEncryptString("nickName", "");
            // Falls back to the account name when no nickname is stored.
            if (TextUtils.isEmpty(nickName)) {
                nickName = spManager.getEncryptString("accountName", "");
            }
            String thumbnailURL = spManager.getEncryptString("headPictureURL", "");
            // 开菊花
            mCommonDialog = new CommonDialog(mContext, 3);
            mCommonDialog.show();
            // Passing this as the callback routes the result to onSuccess or onFail, which close
            // the loading dialog opened above.
            DiscoverNewManager.getcomment(thumbnailURL, nickName, commentsStr, itemID, ccsItemType, this);
        }
        // The reply dialog closes on both paths, and the event below is reported on both as well.
        dismiss();
        // 根据内容类型上报点击事件
        if (mContentType == 0) {
            // mContentType comes from setReplayRequest; types 0, 1 and 2 each report their own
            // event id with the item ID, and any other value is only logged.
            HiAnalyticsControl.reportEvent(mContext, "100490301", new HiAnalytcsDiscover(itemID));
        } else if (mContentType == 1) {
            HiAnalyticsControl.reportEvent(mContext, "100480302", new HiAnalytcsDiscover(itemID));
        } else if (mContentType == 2) {
            HiAnalyticsControl.reportEvent(mContext, "100500302", new HiAnalytcsDiscover(itemID));
        } else {
            Logger2.INSTANCE.i("DiscoverReplyPopWindow", "saveReplySuccess else");
        }
    }

    /**
     * 设置回复的提示信息
     *
     * @param codeStatus  返回码
     * @param errorString 错误信息
     */
    private void setReplyInfo(String codeStatus, String errorString) {
        // Maps a result code to a toast; an unknown code shows errorString when it is non-empty
        // and otherwise only logs. In this class it is called only with "60044" and an empty
        // string.
        if ("60043".equals(codeStatus)) {
            // 该回复过于频繁，请稍后再试
            ToastUtils.getInstance().showToast(mContext, R.string.reply_over_limit);
        } else if ("60044".equals(codeStatus)) {
            // 回复内容中有非法字符，请重新编辑
            ToastUtils.getInstance().showToast(mContext, mContext.getResources().getString(R.string.reply_illegal_char,
                    " > < & # \\"));
        } else if ("60048".equals(codeStatus)) {
            // 发表的回复超过20条，审核通过后，才能继续发表
            ToastUtils.getInstance().showToast(mContext, R.string.reply_over_twenty);
        } else if ("60049".equals(codeStatus)) {
            // 当前用户被禁止发表内容
            ToastUtils.getInstance().showToast(mContext, R.string.reply_user_banned);
        } else if ("0".equals(codeStatus)) {
            // 回复成功
            ToastUtils.getInstance().showToast(mContext, R.string.reply_success);
        } else if ("60060".equals(codeStatus)) {
            // 回复开关关闭，不可回复
            ToastUtils.getInstance().showToast(mContext, R.string.reply_switch_close);
        } else {
            if (!TextUtils.isEmpty(errorString)) {
                ToastUtils.getInstance().showToast(mContext, errorString);
            } else {
                Logger2.INSTANCE.i("DiscoverReplyPopWindow", "setReplyInfo else");
            }

        }
    }

    /**
     * 超过最大字数 抖动并显示红的背景及提示字
     */
    @SuppressLint("StringFormatInvalid")
    private void setShakeAndRedBg() {
        //提示语
        ToastUtils.getInstance().showToast(mContext, mContext.getResources().getString(R.string.discover_comment_max,
                editTextMaxNum));
        // The warning background and red counter stay until mAfterTextChanged sees a length below
        // the maximum.
        inputRemarkLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.edit_text_warn_bg));
        editTextInputtingNumberTV.setTextColor(ContextCompat.getColor(mContext, R.color.bg_enable_red));
        editTextInputTotalTV.setTextColor(ContextCompat.getColor(mContext, R.color.bg_enable_red));

        // 加载动画
        Animation shakeAnim = AnimationUtils.loadAnimation(mContext, R.anim.edit_text_shake);
        inputRemarkLayout.startAnimation(shakeAnim);
    }

    /**
     * 显示或关闭软件盘
     *
     * @param isOpen 当为true时，打开键盘，否则关闭键盘
     */
    private void showKeyBord(final boolean isOpen) {
        // Opening focuses the field and asks for the keyboard 200 ms later, posted on the field;
        // the instanceof check guards both the cast and a null service.
        if (isOpen) {
            etReply.requestFocus();
            etReply.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = null;
                    if (etReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
                        inputMethodManager = (InputMethodManager) etReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    if (null != inputMethodManager) {
                        inputMethodManager.showSoftInput(etReply, 0);
                    }
                }
            }, 200);
        } else {
            // Closing goes through the shared helper with mContext, which is still set when
            // releasePopWindow calls this first.
            CommonUtils.hideSoftKeyboard(mContext);
        }
    }

    /******************************* public *************************************/

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Safe to call repeatedly; the check also covers replyDialog being null after
        // releasePopWindow.
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
    }

    /**
     * 发表评论的结果
     */
    public void onEvent(CommentResp resp) {
        // 结果
        if (null != resp) {
            // 关掉底部进度条
            if (null != mCommonDialog) {
                // On success the loading dialog goes to state 2 and the field is cleared, which
                // through the watcher also disables the send button; on failure it goes to state
                // 1.
                if (resp.isSuccess()) {
                    mCommonDialog.getmType(2);
                    // 清空输入框
                    etReply.setText("");
                } else {
                    mCommonDialog.getmType(1);
                }

                // As in handleOnFail, the captured dialog closes after 2000 ms and the timer
                // cancels itself; a null response or missing loading dialog does nothing.
                final Timer timer = new Timer();
                final CommonDialog loadingDialog = mCommonDialog;

                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        timer.cancel();
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onFail(int errCode, String msg) {
        // The error code and message are not shown; only the loading dialog's failure state is.
        handleOnFail();
    }

    @Override
    public void onSuccess(Object result) {
        // Results of any other type are ignored, leaving the loading dialog open.
        if (result instanceof CommentResp) {
            CommentResp responseObj = (CommentResp) result;
            onEvent(responseObj);
        }
    }

    /**
     * 弹框相关资源释放
     */
    public void releasePopWindow(){
        // The keyboard is hidden while mContext is still set, then dialogs are closed and all
        // references dropped.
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
     * 点击发表
     */
    @SuppressLint("StringFormatInvalid")
    public void saveReply() {
        // The flag is cleared at once, so each time it is set, at most one send attempt follows.
        if (isMagLogin) {
            isMagLogin = false;
            String content = etReply.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The class matches any one of [ ] < > & # $ anywhere in the trimmed text.
            String regEx = "[\\[\\]<>&#$]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(content);
            // Only trimmed text longer than 2 characters is sent: "ok" gets the minimum-length
            // toast, while "ok!" goes on to the character check.
            if (content.length() > 2) {
                saveReplySuccess(m, content);
            } else {
                // 隐藏软件盘
                InputMethodManager inputMethodManager = null;
                if (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (null != inputMethodManager) {
                    inputMethodManager.hideSoftInputFromWindow(etReply.getWindowToken(), 0);
                }

                ToastUtils.getInstance().showToast(mContext, mContext.getResources().getString(R.string.discover_comment_min, 2));
            }
        }
    }

    /**
     * Sets the item that saveReplySuccess posts to and the content type that picks its analytics
     * event; it should be set before the user sends.
     */
    public void setReplayRequest(String itemID, int contentType) {
        this.itemID = itemID;
        this.mContentType = contentType;
    }

    public void show() {
        // The keyboard is requested first, but its 200 ms delay means it actually opens after the
        // dialog is shown.
        showKeyBord(true);
        if (null != replyDialog && !replyDialog.isShowing()) {
            replyDialog.show();
        }
    }
}
