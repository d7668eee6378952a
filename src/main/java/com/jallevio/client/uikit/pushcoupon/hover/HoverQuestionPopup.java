/*
 * Builds and shows a survey dialog with a score strip, an optional follow-up checklist tied to the
 * picked score, a free-text answer, a privacy consent checkbox and a submit button, then sends the
 * answers asynchronously. The constructor inflates every view through initDialog and initViews,
 * and show opens the dialog only while content is present and the activity is alive. A pick in
 * ScopeView flows into onScopeSelected, which records questionScore and questionTitle and loads
 * the matching items into ScopeQuestionAdapter. onSubmitClick then reads those fields, the
 * adapter's selection and answerEdit. adjustLayout sizes the panel after a layout pass, and runs
 * again on configuration changes and, on tablet or medium screens, after each score pick.
 */
package com.jallevio.client.uikit.pushcoupon.hover;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jallevio.client.framework.rn.RnStrategyPopup;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.pushcoupon.HoverQuestion;
import com.jallevio.client.uikit.pushcoupon.PageContentResponse;
import com.jallevio.client.uikit.pushcoupon.SubmitSurveyResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogManager;
import unnamed.PopupReporter;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.uikit.pushcoupon.hover.SubmitSurveyRequest;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UIViewUtils;
import unnamed.ViewUtils3;
import unnamed.WebDialog;

/**
 * 调查问卷弹窗
 */
public class HoverQuestionPopup implements RnStrategyPopup {
    // Activity
    public RnBaseActivity activity;
    // 调查问卷内容
    public PageContentResponse pageContent;
    // 提交或关闭时的回调
    public CallBackListener<Boolean> callBack;
    // 对话框
    public Dialog dialog;
    // 对话框内容根视图
    public View rootView;
    // 评分X轴区域
    public ScopeView scopeView;
    // 评分问题适配器
    public ScopeQuestionAdapter scopeAdapter;
    // 【注】：弹窗布局需要在布局完成后计算高度再显示，所以在initViews()中初始化为Gone，在adjustLayout()中布局完成后变更为Visible
    // 弹窗布局
    public View parentLayout;
    // 标题区域
    public View titleLayout;
    // 提交按钮区域
    public View submitLayout;
    // 问题内容区域
    public View questionContentLayout;
    // 隐私协议对话框
    public WebDialog privacyDialog;
    // 问答文本编辑框
    public EditText answerEdit;

    /**
     * Score label last picked in the ScopeView; null until a pick, and a blank value makes
     * onSubmitClick refuse to submit.
     */
    public String questionScore = null;
    /**
     * Title of the follow-up question shown for the current score, or null when none is shown;
     * ticked items are required only while this is non-null, and it is sent as the request title.
     */
    public String questionTitle = null;

    /**
     * HoverQuestionPopup构造函数
     *
     * @param activity Activity
     * @param pageContent 调查问卷内容
     * @param callBack 提交或关闭时的回调
     */
    public HoverQuestionPopup(RnBaseActivity activity, PageContentResponse pageContent, CallBackListener<Boolean> callBack) {
        this.activity = activity;
        this.pageContent = pageContent;
        this.callBack = callBack;
        // initViews dereferences pageContent.getExtendParams() during this call, so both must be
        // non-null when the constructor runs.
        initDialog();
    }

    @Override
    public void show() {
        // Does nothing when there is no content or the activity is finishing or destroyed, because
        // a dialog cannot be shown on the window of a dead activity.
        if (pageContent == null || pageContent.getExtendParams() == null
                || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The isShowing guard makes repeated show calls harmless; after dismiss sets dialog to
        // null, show does nothing and a new popup is needed.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Clearing the reference turns later show, adjustLayout and onOutsideClick calls into
        // no-ops.
        dialog = null;
        if (privacyDialog != null) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        // Re-sizes the panel for the new window size and orientation, and lets an open privacy
        // dialog adjust its own padding.
        adjustLayout();
        if (privacyDialog != null) {
            privacyDialog.adjustPad(activity);
        }
    }

    public final void adjustLayout() {
        // Nothing to size before initViews assigns parentLayout, or once dismiss has cleared the
        // dialog.
        if (parentLayout == null || dialog == null) {
            return;
        }
        applyWindowStyle();
        // Measured heights exist only after a layout pass, so sizing runs in a listener that
        // removes itself first, which keeps later layout passes from resizing again.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int questionContentHeight = questionContentLayout.getMeasuredHeight();
                int submitHeight = submitLayout.getMeasuredHeight();
                int titleHeight = titleLayout.getMeasuredHeight();
                // Natural height of the three stacked sections, compared below against the height
                // cap.
                int contentHeight = questionContentHeight + titleHeight + submitHeight;
                if (parentLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams
                            = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
                    // Tablet and medium screens get a centered card; phones get a full-width sheet
                    // pinned to the bottom.
                    if (UIViewUtils.isTablet(activity) || UIViewUtils.isMediumScreen(activity)) {
                        int windowWidth = BaseUtils.getWindowWidth(activity);
                        int windowHeight = BaseUtils.getWindowHeight(activity);
                        // Width is 480dp, but never wider than the window.
                        layoutParams.width = Math.min(BaseUtils.dpToPx(activity, 480.0F), windowWidth);
                        int minHeight = Math.min(windowWidth, windowHeight);
                        // The height cap is 90% of the shorter window side, and no more than the
                        // window height minus twice the status bar. Example: a 1600x2560 window
                        // with a 100px status bar gives min(1440, 2360) = 1440, so content taller
                        // than 1440 is clamped and shorter content wraps.
                        int remainingHeight = (int) (minHeight * 0.9);
                        int viewHeight = windowHeight - ViewUtils3.getStatusBarHeight(activity) * 2;
                        int maxHeight = Math.min(remainingHeight, viewHeight);
                        layoutParams.height = (contentHeight > maxHeight) ? maxHeight : RelativeLayout.LayoutParams.WRAP_CONTENT;
                        // Both rules are set or removed in each branch, so switching between card
                        // and sheet on a configuration change leaves no stale alignment.
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        parentLayout.setBackground(activity.getResources().getDrawable(R.drawable.hm_dialog_pad_bg));
                        // Bottom padding equals the status bar height on tablets; the phone branch
                        // resets it to zero.
                        rootView.setPadding(0, 0, 0, ViewUtils3.getStatusBarHeight(activity));
                    } else {
                        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        parentLayout.setBackground(activity.getResources().getDrawable(R.drawable.hm_dialog_phone_bg));
                        rootView.setPadding(0, 0, 0, 0);
                    }
                    parentLayout.setLayoutParams(layoutParams);
                }
                // The panel is revealed only after its size is set; the score highlight depends on
                // measured widths, so it is recomputed here as well.
                parentLayout.setVisibility(View.VISIBLE);
                if (scopeView != null) {
                    scopeView.updateBackground();
                }
            }
        });
    }

    public final void applyWindowStyle() {
        // Assumes dialog is non-null; adjustLayout checks that before calling.
        Window dialogWindow = dialog.getWindow();
        // A transparent window background lets the panel's own rounded drawable show. Zero decor
        // padding and full window width let rootView span the screen, so the panel can be pinned
        // or centered inside it.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setWindowAnimations(R.style.hmDialogAnimation);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        dialogWindow.setAttributes(layoutParams);
    }

    public final void initDialog() {
        // activity must already be set, because both the dialog and the inflater use it.
        dialog = new Dialog(activity, R.style.AgreementDialog);
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_question, null);
        // 点击外部关闭dialog
        rootView.setOnClickListener(this::onOutsideClick);
        initViews(rootView);
        dialog.setContentView(rootView);
        // Back presses and outside touches cancel the dialog through the framework, and those
        // paths do not invoke callBack either.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public final void initViews(View view) {
        // These sections are kept in fields because the layout listener in adjustLayout measures
        // them.
        parentLayout = view.findViewById(R.id.ll_parent_layout);
        titleLayout = view.findViewById(R.id.ll_title);
        submitLayout = view.findViewById(R.id.ll_submit);
        questionContentLayout = view.findViewById(R.id.ll_question_content);
        // 初始化关闭按钮
        view.findViewById(R.id.close).setOnClickListener(this::onCloseButtonClick);
        // 初始化标题
        TextView titleTextView = view.findViewById(R.id.tv_title);
        titleTextView.setText(pageContent.getExtendParams().getHoverTitle());
        FontUtils.setTextSizeScaledWithMax(titleTextView, 20.0F, 2.0F);
        // 初始化评分标题
        TextView scopeTitleTextView = view.findViewById(R.id.tv_scope_title);
        scopeTitleTextView.setText(pageContent.getExtendParams().getHoverScoreTitle());
        FontUtils.setTextSizeScaledWithMax(scopeTitleTextView, 16.0F, 2.0F);
        // 初始化评分问题
        initScope(view);
        // 初始化最低评分描述
        TextView minTextView = view.findViewById(R.id.tv_min_scope_tip);
        minTextView.setText(pageContent.getExtendParams().getHoverMinScoreTip());
        FontUtils.setTextSizeScaledWithMax(minTextView, 12.0F, 2.0F);
        // 初始化最高评分描述
        TextView maxTextView = view.findViewById(R.id.tv_max_scope_tip);
        maxTextView.setText(pageContent.getExtendParams().getHoverMaxScoreTip());
        FontUtils.setTextSizeScaledWithMax(maxTextView, 12.0F, 2.0F);
        // 初始化问答标题
        initQaInput(view);
        // 初始化隐私协议及提交按钮
        initSubmit(view);
        // The panel stays hidden until the adjustLayout listener has sized it. adjustLayout comes
        // last so that every section is already filled when it is measured.
        parentLayout.setVisibility(View.GONE);
        adjustLayout();
    }

    public final void initScope(View view) {
        // The strip and the adapter are kept in fields so that onScopeSelected and onSubmitClick
        // can reach them.
        scopeView = view.findViewById(R.id.scope_view);
        View questionTitleLayout = view.findViewById(R.id.ll_scope_question_title);
        TextView questionTitleTextView = view.findViewById(R.id.tv_scope_question_title);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_scope_question);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        scopeAdapter = new ScopeQuestionAdapter(activity);
        recyclerView.setAdapter(scopeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        String scoreListStr = pageContent.getExtendParams().getHoverScoreList();
        // Without a score list the strip gets no labels and no listener, so questionScore stays
        // null and submit always shows the select-score toast.
        if (BaseUtils.isBlankString(scoreListStr)) {
            return;
        }
        // Comma-separated labels; for example "0,1,2,3,4,5,6,7,8,9,10" yields 11 labels. The
        // picked label text, not its index, becomes questionScore.
        String[] strings = scoreListStr.split(",");
        scopeView.setStrings(strings);
        scopeView.setCallBackListener(scope -> onScopeSelected(questionTitleLayout, recyclerView, questionTitleTextView, scope));
    }

    public final void initQaInput(View view) {
        TextView qaTitle = view.findViewById(R.id.tv_question_qa_title);
        View llQuestion = view.findViewById(R.id.ll_question);
        // The prompt and its input block are hidden when no prompt is configured, but answerEdit
        // is still wired, and its empty text is still sent.
        if (!BaseUtils.isBlankString(pageContent.getExtendParams().getHoverQa())) {
            qaTitle.setVisibility(View.VISIBLE);
            llQuestion.setVisibility(View.VISIBLE);
            qaTitle.setText(pageContent.getExtendParams().getHoverQa());
            FontUtils.setTextSizeScaledWithMax(qaTitle, 16.0F, 2.0F);
        } else {
            llQuestion.setVisibility(View.GONE);
            qaTitle.setVisibility(View.GONE);
        }
        EditText editText = view.findViewById(R.id.et_qa);
        answerEdit = editText;
        FontUtils.setTextSizeScaledWithMax(editText, 14.0F, 2.0F);
        TextView textView = view.findViewById(R.id.tv_qa_count);
        // The counter shows the current length against a fixed 1000, and the watcher below
        // refreshes it.
        textView.setText(String.format(activity.getResources().getString(R.string.question_txt_count), editText.getText().length(), 1000));
        FontUtils.setTextSizeScaledWithMax(textView, 10.0F, 2.0F);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshed after every edit; for example, typing 12 characters shows 12 against
                // 1000.
                textView.setText(String.format(activity.getResources().getString(R.string.question_txt_count), s.length(), 1000));
            }
        });
    }

    public final void initSubmit(View view) {
        initPrivacy(view);
        CheckBox checkBox = view.findViewById(R.id.cb_privacy);
        TextView submitTextView = view.findViewById(R.id.question_submit);
        FontUtils.setTextSizeScaledWithMax(submitTextView, 16.0F, 2.0F);
        // The checkbox is captured so that onSubmitClick can require consent before sending.
        submitTextView.setOnClickListener(v -> onSubmitClick(checkBox, v));
    }

    public final void initPrivacy(View view) {
        TextView privacyTextView = view.findViewById(R.id.tv_privacy);
        privacyTextView.setOnClickListener(this::onPrivacyClick);
        // Falls back to the built-in privacy label when none is configured.
        String privacyText = !BaseUtils.isBlankString(pageContent.getExtendParams().getHoverPrivacy())
                ? pageContent.getExtendParams().getHoverPrivacy()
                : activity.getResources().getString(R.string.question_privacy);
        String description = activity.getResources().getString(R.string.question_privacy_read, privacyText);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(description);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.red_color));
        // Only the label inside the formatted sentence is colored red. If the sentence does not
        // contain the label verbatim, indexOf returns -1 and nothing is colored. Example: a label
        // of length 6 at index 10 spans [10, 16).
        int start = description.indexOf(privacyText);
        if (start != -1) {
            int end = start + privacyText.length();
            spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        privacyTextView.setText(spannableString);
        FontUtils.setTextSizeScaledWithMax(privacyTextView, 14.0F, 2.0F);
    }

    private void onScopeSelected(View questionTitleLayout, RecyclerView recyclerView, TextView questionTitleTextView, String scope) {
        // Each pick clears the ticked items, since they belong to the previous score's question.
        questionScore = scope;
        scopeAdapter.getSelectedItems().clear();
        HoverQuestion hoverQuestion = findQuestion(scope);
        // A missing question, an empty item list or a blank title hides the follow-up block and
        // clears questionTitle, so submission no longer needs ticked items.
        if (hoverQuestion == null
                || BaseUtils.isListEmpty(hoverQuestion.getItem())
                || BaseUtils.isBlankString(hoverQuestion.getTitle())) {
            questionTitleLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            questionTitle = null;
        } else {
            questionTitle = hoverQuestion.getTitle();
            questionTitleLayout.setVisibility(View.VISIBLE);
            questionTitleTextView.setText(hoverQuestion.getTitle());
            recyclerView.setVisibility(View.VISIBLE);
            scopeAdapter.setItems(hoverQuestion.getItem());
        }
        // The phone sheet wraps its content by itself, but the tablet card must be re-measured
        // when the follow-up block appears or disappears.
        if (UIViewUtils.isTablet(activity) || UIViewUtils.isMediumScreen(activity)) {
            adjustLayout();
        }
    }

    private void onSubmitClick(CheckBox checkBox, View view) {
        // A score is always required. When a follow-up question is shown and the type is not 2, at
        // least one ticked item is also required. Type 2 makes findQuestion return null, so no items are shown.
        if (BaseUtils.isBlankString(questionScore)
                || (2 != pageContent.getExtendParams().getHoverMutiQuestionType() && questionTitle != null
                        && BaseUtils.isListEmpty(scopeAdapter.getSelectedItems()))) {
            ToastUtils.getInstance().showToast(activity, activity.getResources().getString(R.string.toast_select_scope));
            return;
        }
        // Consent is checked after the score, so the select-score toast takes priority.
        if (!checkBox.isChecked()) {
            ToastUtils.getInstance().showToast(activity, activity.getResources().getString(R.string.toast_select_question_privacy));
            return;
        }
        if (!BaseUtils.isNetworkAvailable(activity)) {
            ToastUtils.getInstance().showToast(activity, R.string.net_error_toast);
            return;
        }
        // The submission is reported before sending, independent of the request result.
        PopupReporter.reportHoverEvent(activity, "100020113", pageContent.getActivityCode(), "2", null);
        SubmitSurveyRequest request = new SubmitSurveyRequest()
                .setActivityCode(pageContent.getActivityCode())
                .setScore(questionScore)
                .setAnswers(scopeAdapter.getSelectedItems())
                .setAnswer(answerEdit.getText().toString())
                .setTitle(questionTitle);
        // The request is sent asynchronously. callBack(true) fires and the popup closes right away
        // without waiting for the response, and a failure is only logged.
        RequestSender.sendAsync(request, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                // The success toast appears only when the response's data flag is true; results of
                // any other type are ignored.
                if (o instanceof SubmitSurveyResponse) {
                    SubmitSurveyResponse response = (SubmitSurveyResponse) o;
                    if (response.isData()){
                        ToastUtils.getInstance().showToast(activity,
                                activity.getResources().getString(R.string.toast_question_submit_success));
                    }
                    LogManager.LogFacade.logDebug("QuestionPopup",
                            "SubmitSurveyRequest success." + response.isData());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogManager.LogFacade.logDebug("QuestionPopup"
                        , "SubmitSurveyRequest query fail. code , msg ");
            }
        });
        if (callBack != null) {
            // true tells the caller the survey was submitted; the close button passes false.
            callBack.listener(true);
        }
        dismiss();
    }

    private void onOutsideClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onPrivacyClick(View view) {
        // Opens the configured privacy content in a WebDialog. The reference is kept so that
        // dismiss and onConfigChanged can reach it.
        if (pageContent.getExtendParams() != null
                && !BaseUtils.isBlankString(pageContent.getExtendParams().getHoverPrivacyContent())) {
            privacyDialog = new WebDialog();
            privacyDialog.showDialog(activity, pageContent.getExtendParams().getHoverPrivacyContent());
        }
    }

    private void onCloseButtonClick(View view) {
        if (callBack != null) {
            callBack.listener(false);
        }
        dismiss();
        // Reported after dismiss; dismiss clears only the dialogs, so activity and pageContent are
        // still available.
        PopupReporter.reportHoverEvent(activity, "100020114", pageContent.getActivityCode(), "2", null);
    }

    public final HoverQuestion findQuestion(String scope) {
        // 查找问卷问题
        HoverQuestion hoverQuestion;
        List<HoverQuestion> hoverQuestionList = null;
        // 解析问卷JSON
        try {
            // The JSON is parsed again on every score pick; malformed JSON is logged and treated
            // as having no questions.
            String hoverMutiQuestion = pageContent.getExtendParams().getHoverMutiQuestion();
            if (!BaseUtils.isBlankString(hoverMutiQuestion)) {
                Gson gson = new Gson();
                hoverQuestionList = gson.fromJson(hoverMutiQuestion, new TypeToken<ArrayList<HoverQuestion>>() {}.getType());
            }
        } catch (JsonSyntaxException e) {
            LogManager.LogFacade.logDebug("QuestionPopup",
                    "JsonSyntaxException error");
            hoverQuestionList = null;
        }
        int hoverMutiQuestionType = pageContent.getExtendParams().getHoverMutiQuestionType();
        // Type 0 uses the first question for every score, type 1 picks the question whose score
        // equals the picked label, and any other type shows no follow-up. Example: type 1 with
        // questions scored "3" and "9" and a pick of "9" returns the second.
        if (hoverMutiQuestionType == 0) {
            hoverQuestion = !BaseUtils.isListEmpty(hoverQuestionList) ? hoverQuestionList.get(0) : null;
        } else if (hoverMutiQuestionType == 1) {
            hoverQuestion = findQuestionByScore(hoverQuestionList, scope);
        } else {
            hoverQuestion = null;
            LogManager.LogFacade.logError("QuestionPopup",
                    "scopeView click else");
        }
        return hoverQuestion;
    }

    /**
     * Returns the first non-null entry whose score string equals scope exactly, so "9" does not
     * match "09". A null or empty list returns null.
     */
    public final HoverQuestion findQuestionByScore(List<HoverQuestion> hoverQuestionList, String scope) {
        if (BaseUtils.isListEmpty(hoverQuestionList)) {
            return null;
        }
        for (int i = 0; i < hoverQuestionList.size(); i++) {
            HoverQuestion each = hoverQuestionList.get(i);
            if (each == null) {
                continue;
            }
            // Calling equals on scope tolerates entries whose score is null.
            if (scope.equals(each.getScore())) {
                return each;
            }
        }
        return null;
    }
}
