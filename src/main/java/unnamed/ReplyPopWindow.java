/*
 * Shows a bottom dialog with a multi-line text box for replying to a comment, and sends the text
 * through ProductManager.saveReply. An InputFilter caps the length at maxLength, and a TextWatcher
 * keeps the send button, counter and warning colours in step with the text. A click on the send
 * button goes straight to sendReply when accountReal is set. Otherwise it first checks login, then
 * asks for the member status, whose answer reaches handleMemberStatus through postResult on the UI
 * thread. The saveReply answer comes back through onSuccess into onEvent, which shows a toast,
 * ignores a reply id it has already seen and posts new replies on EventBus. setReplyTarget
 * supplies the ids and should be called before show, and destroy drops the context so that late
 * answers are ignored.
 */
package unnamed;

import com.huawei.jallevio.network.HttpManager;

import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.FontUtils;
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

import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.SaveReplyResp;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.common.entities.ResponseBean;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * Acts as the callback for two requests: the member status query, answered through postResult, and
 * saveReply, answered through onSuccess, onFail and onError.
 */
public class ReplyPopWindow implements ITaskDataCallBack, RequestCallback {
    private static final String TAG = "replypopwindow";

    /**
     * The limit is counted in UTF-16 chars by the input filter, so an emoji made of a surrogate
     * pair uses two of the 300.
     */
    private static final int MAX_LENGTH = 300;

    public LinearLayout remarkLayout;

    public LinearLayout inputRemarkLayout;

    public EditText inputEditText;

    public LinearLayout infoLayout;

    public TextView numberTextView;

    public TextView totalTextView;

    public Button releaseButton;

    public Context context;

    public String replyToId;

    public String commentId;

    public IActivityDialogShowChangeListener showChangeListener;

    /**
     * initView reads this once to build the filter and the counter, so changing it after
     * construction has no effect on either.
     */
    public int maxLength = MAX_LENGTH;

    /**
     * With the default limit of 300 this is 270, so the counter appears at the 270th char.
     */
    public int warnThreshold;

    public Dialog replyDialog;

    /**
     * Decides whether a click sends at once; setReplyTarget sets it and handleMemberStatus
     * overwrites it from the server answer.
     */
    public boolean accountReal;

    public ProductManager productManager;

    /**
     * Holds the last reply the server accepted, so that a second answer carrying the same reply id
     * does not toast or clear the box again.
     */
    public CommentReply savedReply;

    /**
     * Is only created when initView reaches its end, so it can stay null and every use checks for
     * that.
     */
    public ProductLoginDialog presenter;

    public View inputView;

    /**
     * Clicks that BaseUtils.isRepeatClick reports as repeated are dropped before any send or login
     * check.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseUtils.isRepeatClick(800L, 25)) {
                return;
            }
            if (accountReal) {
                sendReply();
            } else {
                onSubmitClicked();
            }
        }
    };

    /**
     * Builds the dialog and all views at once, so the context must already be able to inflate
     * layouts.
     */
    public ReplyPopWindow(Context context, ProductManager manager,
                          IActivityDialogShowChangeListener listener) {
        this.context = context;
        this.productManager = manager;
        this.showChangeListener = listener;
        initView();
    }

    public final void initView() {
        inputView = View.inflate(context, R.layout.input_edit_layout_multi_line, null);
        replyDialog = BaseUtils.createDefaultDialog(context, inputView, R.style.bottomDialog_animation, showChangeListener);

        // Must run before the next steps, which use the fields it fills.
        bindViews();

        // setFilters replaces any filters the layout declared, leaving only the length cap.
        inputEditText.setFilters(createInputFilters(maxLength));

        // The character counter appears once 90% of the limit is reached
        warnThreshold = (int) (maxLength * 0.9);
        totalTextView.setText("/" + maxLength);

        releaseButton.setOnClickListener(clickListener);

        inputEditText.requestFocus();
        LogManager.Logger.logInfo(TAG, "initView1");

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onInputChanged(editable);
            }
        });
        // Returning false leaves the back key unhandled here, so the dialog still receives it
        // after focus is cleared.
        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    inputEditText.clearFocus();
                }
                return false;
            }
        });
        LogManager.Logger.logInfo(TAG, "initView2");
        // When the dialog is already showing, the dismiss listener, presenter and padding below
        // are skipped.
        if (replyDialog.isShowing()) {
            return;
        }
        LogManager.Logger.logInfo(TAG, "initView3");
        replyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogDismissed();
            }
        });
        presenter = new ProductLoginDialog(context, productManager, null);
        // The extra 24 dp side and 10 dp vertical padding applies only when the application id is
        // 2.
        if (JallevioFrameworkApplication.getInstance().getAppId() == 2) {
            ViewUtils.setViewPaddingsCompat(remarkLayout,
                    BaseUtils.dpToPx(context, 24.0F), BaseUtils.dpToPx(context, 10.0F),
                    BaseUtils.dpToPx(context, 24.0F), BaseUtils.dpToPx(context, 10.0F));
        }
    }

    public final void bindViews() {
        remarkLayout = inputView.findViewById(R.id.remark_layout);
        inputRemarkLayout = inputView.findViewById(R.id.input_remark_layout);
        inputEditText = inputView.findViewById(R.id.input_remark_et);
        if (FontUtils.isFontScaled()) {
            inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
        }
        infoLayout = inputView.findViewById(R.id.editText_input_infoLL);
        numberTextView = inputView.findViewById(R.id.editText_input_numberTV);
        totalTextView = inputView.findViewById(R.id.editText_input_totalTV);
        releaseButton = inputView.findViewById(R.id.release_bt);
    }

    /**
     * Reads the field's full text rather than the argument. Empty text disables the button, hides
     * the counter and restores the normal background. Text shorter than maxLength also undoes the
     * red colours left by showWarningState. With a limit of 300, 285 chars show the counter as 285
     * in grey. At exactly 300 chars the colours are not reset, so a red warning stays visible.
     */
    public final void onInputChanged(Editable editable) {
        String temp = inputEditText.getText().toString();
        if (TextUtils.isEmpty(temp)) {
            releaseButton.setEnabled(false);
            if (infoLayout.getVisibility() != View.GONE) {
                infoLayout.setVisibility(View.GONE);
            }
            inputRemarkLayout.setBackground(ContextCompat.getDrawable(
                    context, R.drawable.edit_text_normal_bg));
        } else {
            releaseButton.setEnabled(true);
            LogManager.Logger.logInfo(TAG, "textChanged1");
            if (temp.length() < maxLength) {
                inputRemarkLayout.setBackground(ContextCompat.getDrawable(
                        context, R.drawable.edit_text_normal_bg));
                numberTextView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                totalTextView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }
            if (temp.length() >= warnThreshold) {
                numberTextView.setText(String.valueOf(temp.length()));
                LogManager.Logger.logInfo(TAG, "textChanged1");
                if (infoLayout.getVisibility() != View.VISIBLE) {
                    infoLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (infoLayout.getVisibility() != View.GONE) {
                    infoLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs on every dismissal, including the ones made by sendReply and onSubmitClicked, so the
     * keyboard never outlives the dialog.
     */
    public final void onDialogDismissed() {
        LogManager.Logger.logInfo(TAG, "closeReplyPopWindowBg");
        setKeyboardVisible(false);
    }

    /**
     * A logged-out user loses the dialog and is sent to native login with request code 45. A
     * logged-in user without a confirmed account has the dialog closed before the status query,
     * but the typed text is kept for handleMemberStatus.
     */
    public final void onSubmitClicked() {
        if (LoginUtils.isUserLoggedIn(context)) {
            if (accountReal) {
                sendReply();
            } else {
                dismissDialog();
                // Query the member status; the answer arrives in postResult
                TracedRequest task = new MemberStatusCallback(this, context);
                HttpManager.enqueue(task.getRequest(), task.getListener());
            }
        } else {
            dismissDialog();
            LoginComponentUtils.nativeLoginForResult(context, 45);
        }
    }

    /**
     * Hiding runs at once, while showing is deferred so the dialog window can exist before the
     * keyboard is requested.
     */
    public final void setKeyboardVisible(boolean visible) {
        if (visible) {
            // The request runs 200 ms later on the main thread, so in show() it follows
            // replyDialog.show().
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    showSoftKeyboard();
                }
            };
            inputEditText.postDelayed(task, 200L);
            LogManager.Logger.logInfo(TAG, "showKeyBord");
        } else {
            CommonUtils.hideSoftKeyboard(context);
        }
    }

    public void show() {
        setKeyboardVisible(true);
        if (!replyDialog.isShowing()) {
            replyDialog.show();
        }
    }

    public void dismissDialog() {
        if (replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
    }

    /**
     * The ids are only read by sendReply, so a call after show still takes effect as long as it
     * comes before the send.
     */
    public void setReplyTarget(String replyId, String commentId, boolean accountReal) {
        this.replyToId = replyId;
        this.commentId = commentId;
        this.accountReal = accountReal;
    }

    /**
     * Empty text does nothing and leaves the dialog open. For text such as "a<b", the pattern
     * finds one of the characters [ ] < > & # $ and only the local 60044 toast is shown, with no
     * request made. In both non-empty cases the dialog closes, but the text is only cleared later,
     * by a successful onEvent.
     */
    public void sendReply() {
        String replyContent = inputEditText.getText().toString();
        if (TextUtils.isEmpty(replyContent)) {
            return;
        }
        Pattern pattern = Pattern.compile("[\\[\\]<>&#$]");
        Matcher matcher = pattern.matcher(replyContent);
        if (matcher.find()) {
            showResultMessage("60044", "");
        } else {
            productManager.saveReply(replyToId, commentId, replyContent, this);
        }
        dismissDialog();
    }

    /**
     * A null response is ignored. A response without data only shows its message and leaves the
     * text for another try. Clearing the text fires the TextWatcher, which disables the button and
     * hides the counter.
     */
    public void onEvent(SaveReplyResp resp) {
        if (resp != null) {
            if (resp.getData() != null) {
                CommentReply reply = resp.getData();
                if (savedReply == null || !savedReply.getReplyId().equals(reply.getReplyId())) {
                    showResultMessage(resp.getResultCode(), resp.getInfo());
                    savedReply = reply;
                    dismissDialog();
                    inputEditText.setText("");
                    EventBus.getDefault().post(reply);
                }
            } else {
                showResultMessage(resp.getResultCode(), resp.getInfo());
            }
        }
    }

    /**
     * Maps result codes to fixed strings; "0" shows the success toast. An unknown code shows the
     * server message, or nothing when that message is empty.
     */
    public final void showResultMessage(String resultCode, String message) {
        if ("60043".equals(resultCode)) {
            LogManager.Logger.logInfo("replaypopwindow", "setReplyInfo OVER_LIMIT");
            ToastUtils.getInstance().showToast(context, R.string.reply_over_limit);
        } else if ("60044".equals(resultCode)) {
            // Passed as the format argument, this lists the same characters that sendReply's
            // pattern rejects.
            String content = " [ ] > < & # $";
            ToastUtils.getInstance().showToast(context,
                    context.getResources().getString(R.string.reply_illegal_char, content));
        } else if ("60048".equals(resultCode)) {
            LogManager.Logger.logInfo("replaypopwindow", "setReplyInfo OVER_TWENTY");
            ToastUtils.getInstance().showToast(context, R.string.reply_over_twenty);
        } else if ("60049".equals(resultCode)) {
            ToastUtils.getInstance().showToast(context, R.string.reply_user_banned);
        } else if ("0".equals(resultCode)) {
            LogManager.Logger.logInfo("replaypopwindow", "setReplyInfo SUCCESS");
            ToastUtils.getInstance().showToast(context, R.string.reply_success);
        } else if ("60060".equals(resultCode)) {
            ToastUtils.getInstance().showToast(context, R.string.reply_switch_close);
        } else {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.getInstance().showToast(context, message);
            }
        }
    }

    // Cuts the input to the available length without splitting a surrogate pair
    public final CharSequence clipInput(CharSequence source, int start, int available) {
        // Sets the warning state even when part of the input fits. end is start plus available.
        // With available 1 and a source that starts with an emoji, the last kept char is a high
        // surrogate, so end drops back to start and nothing is inserted.
        LogManager.Logger.logInfo("ReplyPopWindow", "filter3");
        showWarningState();
        int end = start + available;
        if (source != null) {
            char lastChar = source.charAt(end - 1);
            if (Character.isHighSurrogate(lastChar)) {
                end--;
                if (end == start) {
                    return "";
                }
            }
            return source.subSequence(start, end);
        }
        return "";
    }

    public final void showSoftKeyboard() {
        // The service is checked with instanceof before the cast, so a context that has no input
        // method service simply skips the request.
        if (inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
            ((InputMethodManager) inputEditText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(inputEditText, 0);
        }
    }

    /**
     * The red background and colours last until onInputChanged resets them, either for text
     * shorter than the limit or, for the background only, for empty text.
     */
    public final void showWarningState() {
        LogManager.Logger.logInfo("ReplyPopWindow", "setShakeAndRedBg");
        inputRemarkLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_warn_bg));
        numberTextView.setTextColor(ContextCompat.getColor(context, R.color.bg_enable_red));
        totalTextView.setTextColor(ContextCompat.getColor(context, R.color.bg_enable_red));
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.edit_text_shake);
        inputRemarkLayout.startAnimation(animation);
    }

    /**
     * Only save-reply answers are handled; any other result type is dropped.
     */
    @Override
    public void onSuccess(Object result) {
        if (result instanceof SaveReplyResp) {
            onEvent((SaveReplyResp) result);
        }
    }

    @Override
    public void onFail(int i, String s) {
    }

    @Override
    public void onError() {
    }

    /**
     * The filter works out the room left after the replaced span is removed. With limit 300, 295
     * chars in the box, no selection and a 10-char paste, the room is 5 and clipInput keeps the
     * first 5 chars. Replacing 3 selected chars instead leaves room for 8. Returning null accepts
     * the input unchanged, and returning "" rejects it together with the warning.
     */
    public final InputFilter[] createInputFilters(final int maxLength) {
        LogManager.Logger.logInfo("ReplyPopWindow", "inputFilter");
        return new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                LogManager.Logger.logInfo("ReplyPopWindow", "filter");
                int destAvailable = maxLength;
                if (dest != null) {
                    destAvailable = maxLength - (dest.length() - (dend - dstart));
                }
                if (destAvailable <= 0) {
                    LogManager.Logger.logInfo("ReplyPopWindow", "filter2");
                    showWarningState();
                    return "";
                }
                if (destAvailable >= end - start) {
                    return null;
                }
                return clipInput(source, start, destAvailable);
            }
        }};
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.showLoadingDialog();
        }
    }

    /**
     * May arrive off the main thread, so it is handed to the UI thread. It is only handled while
     * the context is an Activity, which also means an answer arriving after destroy is ignored.
     */
    @Override
    public void postResult(final ResponseBean result) {
        if (context != null && context instanceof Activity) {
            dispatchResultOnUi(result);
        }
    }

    public final void dispatchResultOnUi(final ResponseBean result) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    handleMemberStatus(result);
                }
            }
        });
    }

    /**
     * A response without account data changes nothing. A false result opens the presenter's dialog
     * instead of sending. A true result sends the text still held in the closed dialog.
     */
    public final void handleMemberStatus(ResponseBean result) {
        if (result instanceof MemberStatusResBean) {
            MemberStatusResBean resBean = (MemberStatusResBean) result;
            if (resBean.getAccount() == null) {
                return;
            }
            accountReal = Boolean.valueOf(resBean.getAccount().getIsAccountReal());
            if (!accountReal) {
                if (presenter != null) {
                    presenter.showDialog();
                }
            } else {
                sendReply();
            }
        }
    }

    /**
     * The dialog is dismissed before the context is cleared, because the dismissal still needs the
     * context to hide the keyboard.
     */
    public void destroy() {
        clickListener = null;
        dismissDialog();
        if (presenter != null) {
            presenter.dismissDialog();
        }
        context = null;
        showChangeListener = null;
    }
}
