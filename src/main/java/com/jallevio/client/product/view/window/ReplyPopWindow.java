/*
 * Shows a bottom dialog where the user types a reply, caps and flags its length, and sends the
 * text once the account state allows it. The constructor inflates the layout, finds the views and
 * wires the filter and listeners. show() opens the dialog and raises the keyboard after a delay. A
 * tap on the send button goes to submitReply directly, or through a login check and a
 * member-status request whose answer comes back through postResult. The save result returns
 * through onSuccess into onEvent, which toasts the result code, clears the box and posts the saved
 * reply on the default EventBus.
 */
package com.jallevio.client.product.view.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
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

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.SaveReplyResp;
import com.huawei.jallevio.network.HttpManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.common.entities.ResponseBean;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.runnable.LoginRequest;
import com.jallevio.client.framework.runnable.UserInfoRequest;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.product.ComponentProductOut;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;
import com.jallevio.client.product.view.event.BindPhoneEvent;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ReplyPopWindow implements ITaskDataCallBack, Callback {
    /**
     * Character cap used by the input filter, the warning threshold and the "/300" label; all
     * three are set from it once in initView, so a later change reaches none of them.
     */
    public int maxLength = 300;

    /**
     * Length at which the counter appears, computed in initView as (int) (300 * 0.9) = 270.
     */
    public int warnTextCount;

    /**
     * Chooses between sending at once and the login or bind-phone path; set by setReplyParams and
     * overwritten when a member-status reply arrives.
     */
    public boolean isAccountReal;

    /**
     * Passed unchanged, together with parentReplyId, to productManager.saveReply.
     */
    public String replyTargetId;

    public String parentReplyId;

    public ProductManager productManager;

    public BindPhoneEvent bindPhoneEvent;

    /**
     * Last reply the server confirmed; onEvent compares reply ids against it so a second callback
     * for the same reply is ignored.
     */
    public CommentReply savedReply;

    public LinearLayout inputInfoLayout;

    public TextView numberText;

    public TextView totalText;

    public View contentView;

    public Context context;

    public Dialog popupDialog;

    public IActivityDialogShowChangeListener dialogListener;

    public EditText inputEdit;

    public Button releaseButton;

    public LinearLayout remarkLayout;

    public LinearLayout inputRemarkLayout;

    /**
     * ReplyPopWindow.
     *
     * @param context context
     * @param productManager productManager
     * @param dialogListener dialogListener
     */
    public ReplyPopWindow(Context context, ProductManager productManager,
        IActivityDialogShowChangeListener dialogListener) {
        this.context = context;
        this.productManager = productManager;
        this.dialogListener = dialogListener;
        // Runs after the fields are set because inflating the layout and building the dialog both
        // need context and dialogListener.
        initView();
    }

    public final void initView() {
        contentView = View.inflate(context,
            R.layout.input_edit_layout_multi_line, null);
        // 将布局添加至弹出框
        popupDialog = BaseUtils.createDefaultDialog(context, contentView,
            R.style.bottomDialog_animation, dialogListener);
        // Must come before the lines below, which use inputEdit, totalText and releaseButton.
        findViews();
        // The filter blocks input past maxLength, while updateInputState shows the counter as the
        // limit nears.
        inputEdit.setFilters(createInputFilters(maxLength));// 创建输入过滤
        // The cast truncates, so the counter starts at 270 for a cap of 300.
        warnTextCount = (int) (maxLength * 0.9);
        totalText.setText("/" + maxLength);
        releaseButton.setOnClickListener(releaseClickListener);
        inputEdit.requestFocus();
        LogMaker.Companion.info("replypopwindow", "initView1");
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i,
                int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1,
                int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateInputState(editable);
            }
        });
        // Back only clears focus; returning false lets the key event carry on, so the dialog still
        // gets it.
        inputEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    inputEdit.clearFocus();
                }
                return false;
            }
        });
        LogMaker.Companion.info("replypopwindow", "initView2");
        // The dialog was built a few lines above, so normally it is not showing; if it is, the
        // dismiss listener, the bind-phone event and the margins below are all skipped.
        if (popupDialog.isShowing()) {
            return;
        }
        LogMaker.Companion.info("replypopwindow", "initView3");
        // Closing the dialog in any way hides the soft keyboard.
        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDismissed();
            }
        });
        // The only place bindPhoneEvent is created; onMemberStatus, onBindPhoneCancel and destroy
        // all check it for null.
        bindPhoneEvent = new BindPhoneEvent(context, productManager, null);
        // The 24dp and 10dp margins are applied only when the app id equals 2.
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            // 左右间距24dp，上下间距10dp
            UIUtils.applyViewMargins(remarkLayout,
                    BaseUtils.dpToPxFloat(context, 24.0F),
                    BaseUtils.dpToPxFloat(context, 10.0F),
                    BaseUtils.dpToPxFloat(context, 24.0F),
                    BaseUtils.dpToPxFloat(context, 10.0F));
        }
    }

    /**
     * Reads the text from inputEdit rather than from the editable argument, then updates the send
     * button, the counter and the background to match.
     */
    public final void updateInputState(Editable editable) {
        String text = inputEdit.getText().toString();

        // Empty text disables sending, hides the counter and restores the normal background.
        if (TextUtils.isEmpty(text)) {
            releaseButton.setEnabled(false);
            if (inputInfoLayout.getVisibility() != View.GONE) {
                inputInfoLayout.setVisibility(View.GONE);
            }
            inputRemarkLayout.setBackground(ContextCompat.getDrawable(
                context, R.drawable.edit_text_normal_bg));
        } else {
            releaseButton.setEnabled(true);
            LogMaker.Companion.info("replypopwindow", "textChanged1");
            // Undoes the red state that showShakeWarning sets; at exactly maxLength the red
            // colours stay.
            if (text.length() < maxLength) {
                // 恢复正常显示状态
                inputRemarkLayout.setBackground(ContextCompat.getDrawable(
                    context, R.drawable.edit_text_normal_bg));
                numberText.setTextColor(ContextCompat.getColor(context,
                    R.color.color_999999));
                totalText.setTextColor(ContextCompat.getColor(context,
                    R.color.color_999999));
            }
            // With a cap of 300, lengths from 270 to 300 show the count, and shorter text hides it
            // again.
            if (text.length() >= warnTextCount) {
                numberText.setText(String.valueOf(text.length()));
                LogMaker.Companion.info("replypopwindow",
                    "textChanged1");
                if (inputInfoLayout.getVisibility() != View.VISIBLE) {
                    inputInfoLayout.setVisibility(View.VISIBLE);
                }
            } else if (inputInfoLayout.getVisibility() != View.GONE) {
                inputInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void findViews() {
        remarkLayout = contentView.findViewById(R.id.remark_layout);
        inputRemarkLayout = contentView.findViewById(R.id.input_remark_layout);
        inputEdit = contentView.findViewById(R.id.input_remark_et);
        // Scaled system fonts get the larger size derived from 14, applied in dip units.
        if (FontUtils.isFontScaled()) {
            // 输入框
            inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontUtils.getExtraLargeFontSize(14));
        }

        inputInfoLayout = contentView.findViewById(R.id.editText_input_infoLL);
        numberText = contentView.findViewById(R.id.editText_input_numberTV);
        totalText = contentView.findViewById(R.id.editText_input_totalTV);
        releaseButton = contentView.findViewById(R.id.release_bt);
    }

    public final void onDismissed() {
        LogMaker.Companion.info("replypopwindow", "closeReplyPopWindowBg");
        handleKeyboard(false);
    }

    /**
     * Passing true waits 200 ms before asking for the keyboard, so the dialog's window exists
     * first; false hides the keyboard at once.
     */
    public final void handleKeyboard(boolean isShow) {
        if (isShow) {
            inputEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftInput2();
                }
            }, 200);
            LogMaker.Companion.info("replypopwindow", "showKeyBord");
        } else {
            CommonUtils.hideSoftKeyboard(context);
        }
    }

    public final void showSoftInput2() {
        // The instanceof check also turns a null service into a no-op.
        if (inputEdit.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
            (
                    (InputMethodManager) inputEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputEdit, 0);
        }
    }

    /**
     * 输入框的过滤处理
     *
     * @param max_length max_length
     * @return InputFilter[]
     */
    public final InputFilter[] createInputFilters(int max_length) {
        LogMaker.Companion.info("ReplyPopWindow", "inputFilter");
        return new InputFilter[] {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                Spanned dest, int dStart, int dEnd) {
                LogMaker.Companion.info("ReplyPopWindow", "filter");
                // keep is the room left once the replaced range is removed. Example: cap 300, 295
                // chars with 5 selected: 300 - (295 - 5) = 10, so a 12-char paste is clipped to
                // 10.
                int keep = max_length;
                if (dest != null) {
                    keep = max_length - (dest.length() - (dEnd - dStart));
                }
                // no enough space to enter anything
                if (keep <= 0) {
                    LogMaker.Companion.info("ReplyPopWindow", "filter2");
                    // 字数达到上限
                    showShakeWarning();
                    return "";
                } else if (keep >= end - start) {
                    // Under the InputFilter contract, returning null accepts the source as typed.
                    return null;// keep original
                } else {
                    // 输入法收字处理
                    return clipInput(source, start, keep);
                }
            }
        }};
    }

    /**
     * Returns the first keep characters of source from start. If the last kept char is a high
     * surrogate it is dropped so a surrogate pair is not split; e.g. keep 1 before an emoji gives
     * keepInput == start, so "" is returned.
     */
    public final CharSequence clipInput(CharSequence source, int start, int keep) {
        LogMaker.Companion.info("ReplyPopWindow", "filter3");
        int keepInput = keep;
        showShakeWarning();
        keepInput += start;
        if (source != null) {
            if (Character.isHighSurrogate(source.charAt(keepInput - 1))) {
                --keepInput;
                if (keepInput == start) {
                    return "";
                }
            }
            return source.subSequence(start, keepInput);
        } else {
            return "";
        }
    }

    /**
     * Red background, red counter colours and a shake animation; updateInputState restores the
     * normal look once the length drops below maxLength.
     */
    public final void showShakeWarning() {
        LogMaker.Companion.info("ReplyPopWindow", "setShakeAndRedBg");
        // 红色警示背景
        inputRemarkLayout.setBackground(ContextCompat.getDrawable(context,
            R.drawable.edit_text_warn_bg));
        numberText.setTextColor(ContextCompat.getColor(context,
            R.color.bg_enable_red));
        totalText.setTextColor(ContextCompat.getColor(context,
            R.color.bg_enable_red));
        // 抖动内容区域
        Animation shake = AnimationUtils.loadAnimation(context,
            R.anim.edit_text_shake);
        inputRemarkLayout.startAnimation(shake);
    }

    public Button.OnClickListener releaseClickListener = new Button.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Quick repeated taps are dropped, so one tap sends at most one request.
            if (BaseUtils.isRepeatClick(800, 25)) {
                return;
            }

            if (isAccountReal) {
                submitReply();
            } else {
                checkLoginAndSubmit();
            }
        }
    };

    /**
     * Logged in but not real: the dialog closes and a user-info request is sent, with its answer
     * arriving through postResult. Not logged in: the dialog closes and native login starts.
     */
    public final void checkLoginAndSubmit() {
        if (ComponentProductOut.isLoggedIn(context)) {
            if (isAccountReal) {
                submitReply();
            } else {
                dismissDialog();
                LoginRequest request = new UserInfoRequest(this, context);
                HttpManager.submit(request.prepareRequest(),
                    request.getHttpCallback());
            }
        } else {
            dismissDialog();
            ComponentProductOut.nativeLogin(context, 45);
        }
    }

    /**
     * 释放内存
     */
    public void destroy() {
        // The dialog is dismissed and bindPhoneEvent released before context and dialogListener
        // are set to null.
        releaseClickListener = null;
        dismissDialog();
        if (bindPhoneEvent != null) {
            bindPhoneEvent.release();
        }

        context = null;
        dialogListener = null;
    }

    /**
     * 绑手机判断事件取消.
     */
    public void onBindPhoneCancel() {
        if (bindPhoneEvent != null) {
            bindPhoneEvent.cancel();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Only a SaveReplyResp is handled; onFail and onError do nothing, so a failed save shows
        // no toast.
        if (obj instanceof SaveReplyResp) {
            SaveReplyResp resp = (SaveReplyResp) obj;
            onEvent(resp);
        }
    }

    @Override
    public void onFail(int arg0, String arg1) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void postResult(ResponseBean responseBean) {
        // runOnUiThread exists only on Activity; the null check also skips results that arrive
        // after destroy has cleared context.
        if (context != null && context instanceof Activity) {
            postOnUiThread(responseBean);
        }
    }

    public final void postOnUiThread(final ResponseBean responseBean) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (responseBean != null) {
                    onMemberStatus(responseBean);
                }
            }
        });
    }

    public final void onMemberStatus(ResponseBean responseBean) {
        // Other response types, or a missing account, leave isAccountReal unchanged and send
        // nothing.
        if (responseBean instanceof MemberStatusResBean) {
            MemberStatusResBean memberStatusResBean = (MemberStatusResBean) responseBean;
            if (memberStatusResBean.getAccount() == null) {
                return;
            }
            isAccountReal = Boolean.valueOf(memberStatusResBean.getAccount().getIsAccountReal());
            if (!isAccountReal) {
                // 弹出绑定手机窗口
                if (bindPhoneEvent != null) {
                    // A non-real account opens the bind-phone dialog instead of sending, and the
                    // typed text is kept.
                    bindPhoneEvent.showBindPhoneDialog();
                }
            } else {
                submitReply();
            }
        }
    }

    public void submitReply() {
        // Empty text returns early and leaves the dialog open; in every other case the dialog is
        // closed at the end.
        String content = inputEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // 内容里面有非法字符 [ ] < > & # $
        if (Pattern.compile("[\\[\\]<>&#$]").matcher(content).find()) {
            showReplyResult("60044", "");
        } else {
            // 全部合法字符请求
            productManager.saveReply(replyTargetId, parentReplyId, content,
                this);
        }

        dismissDialog();
    }

    public void onEvent(SaveReplyResp handlerReplyResp) {
        if (handlerReplyResp == null) {
            return;
        }
        if (handlerReplyResp.getData() != null) {
            CommentReply commentReply = handlerReplyResp.getData();

            // The same reply id delivered twice produces no second toast or event.
            if (savedReply != null
                    && savedReply.getReplyId().equals(commentReply.getReplyId())) {
                return;
            }

            String resultCode = handlerReplyResp.getResultCode();
            String msg = handlerReplyResp.getInfo();
            showReplyResult(resultCode, msg);

            savedReply = commentReply;
            dismissDialog();
            // Clearing the box runs updateInputState, which disables the send button again.
            inputEdit.setText("");
            // Other screens receive the saved reply through EventBus.
            EventBus.getDefault().post(commentReply);
        } else {
            // Without data only the result toast is shown; the text stays in the box.
            String resultCode = handlerReplyResp.getResultCode();
            String msg = handlerReplyResp.getInfo();
            showReplyResult(resultCode, msg);
        }
    }

    /**
     * 显示评论结果.
     *
     * @param resultCode res
     * @param msg msg
     */
    public final void showReplyResult(String resultCode, String msg) {
        // Known result codes map to fixed string resources; any other code falls back to the
        // server message, and shows nothing when that message is empty.
        if ("60043".equals(resultCode)) {
            LogMaker.Companion.info("replaypopwindow", "setReplyInfo OVER_LIMIT");
            ToastUtils.getInstance()
                .showShortToastResId(context, R.string.reply_over_limit);
        } else if ("60044".equals(resultCode)) {
            ToastUtils.getInstance()
                .showShortToast(context, context.getResources()
                    .getString(
                        R.string.reply_illegal_char, " > < & # \\"));
        } else if ("60048".equals(resultCode)) {
            LogMaker.Companion.info("replaypopwindow", "setReplyInfo OVER_TWENTY");
            ToastUtils.getInstance()
                .showShortToastResId(context, R.string.reply_over_twenty);
        } else if ("60049".equals(resultCode)) {
            ToastUtils.getInstance()
                .showShortToastResId(context, R.string.reply_user_banned);
        } else if ("0".equals(resultCode)) {
            LogMaker.Companion.info("replaypopwindow", "setReplyInfo SUCCESS");
            ToastUtils.getInstance()
                .showShortToastResId(context, R.string.reply_success);
        } else if ("60060".equals(resultCode)) {
            ToastUtils.getInstance()
                .showShortToastResId(context, R.string.reply_switch_close);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.getInstance().showShortToast(context, msg);
        }
    }

    public void setReplyParams(String replyTargetId, String parentReplyId,
        boolean isAccountReal) {
        // Must be set before sending, since submitReply passes both ids as they stand.
        this.replyTargetId = replyTargetId;
        this.parentReplyId = parentReplyId;
        this.isAccountReal = isAccountReal;
    }

    /**
     * 关闭对话框.
     */
    public void dismissDialog() {
        // Guarded so that repeated calls from submitReply, onEvent and destroy are harmless.
        if (popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
    }

    /**
     * 显示对话框.
     */
    public void show() {
        // The delayed keyboard request is queued before the dialog shows, so the 200 ms wait
        // covers the show call.
        handleKeyboard(true);
        if (!popupDialog.isShowing()) {
            popupDialog.show();
        }
    }
}
