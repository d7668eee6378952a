/*
 * Builds and shows a survey dialog where the user picks a score on a scale, may tick items of a
 * follow-up question tied to that score, can type a free-text answer, and must accept a privacy
 * notice before submitting. The constructor inflates the layout and fills every view from the page
 * content's extend params, and show() then displays the dialog only if the activity and content
 * are still usable. Picking a score stores it, looks up its follow-up question in a JSON list and
 * refills the adapter. Submitting checks those choices, sends a SubmitSurveyRequest and reports
 * true to the callback, while the close button reports false. After each layout pass the panel is
 * resized: centred and height-capped on tablets and mid-size screens, anchored to the bottom on
 * phones.
 */
package com.jallevio.client.uikit.pushcoupon.hover;

import com.jallevio.client.framework.utils.UIUtils;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.rn.RnStrategyPopup;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.pushcoupon.HoverQuestion;
import com.jallevio.client.uikit.pushcoupon.PageContentResponse;
import com.jallevio.client.uikit.pushcoupon.SubmitSurveyResponse;
import com.jallevio.client.uikit.utils.StrategyReport;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QuestionPopup implements RnStrategyPopup {
    public RnBaseActivity activity;

    public PageContentResponse pageContent;

    public EditText answerEdit;

    public ScopeView scopeView;

    public ScopeQuestionAdapter scopeAdapter;

    public View rootView;

    public View parentLayout;

    public View submitLayout;

    /**
     * Last score picked on the scale. It is null until the user picks one, and submit refuses to
     * proceed while it is empty.
     */
    public String selectedScore = null;
    /**
     * Title of the follow-up question for the current score, or null when none is shown. Submit
     * demands ticked items only when this is non-null, and sends it as the request title.
     */
    public String selectedTitle = null;

    public View contentLayout;

    public View titleLayout;

    /**
     * Set only when the privacy link opens a dialog, so that dismiss and configuration changes can
     * reach that dialog.
     */
    public NpsPrivacyWebDialog privacyDialog;
    /**
     * Receives false when the close button is used and true once a submission is handed over. It
     * may be null.
     */
    public CallBackListener<Boolean> callback;


    /**
     * Set to null by dismiss(), after which show() and adjustLayout() return early, so a popup
     * dismissed that way cannot be shown again.
     */
    public Dialog dialog;


    /**
     * Builds the whole dialog at once. The constructor reads pageContent and its extend params, so
     * both must be non-null here even though show() checks them again.
     */
    public QuestionPopup(RnBaseActivity activity, PageContentResponse pageContent, CallBackListener<Boolean> callback) {
        this.activity = activity;
        this.pageContent = pageContent;
        this.callback = callback;
        initDialog();
    }

    /**
     * dialog must exist before initViews runs, because initViews ends with adjustLayout, which
     * returns early while dialog is null.
     */
    public final void initDialog() {
        dialog = new Dialog(activity, R.style.AgreementDialog);
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_question, null);
        // A tap on the root view dismisses the dialog directly, without calling the callback or
        // clearing the dialog field, unlike onCancelClicked.
        rootView.setOnClickListener(this::dismissDialog);

        initViews(rootView);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

    }

    private void dismissDialog(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Fills each text view from the extend params, giving each a base text size with a maximum
     * font scale of 2, then wires the scale, free-text and submit sections.
     */
    public final void initViews(View view) {
        parentLayout = view.findViewById(R.id.ll_parent_layout);
        titleLayout = view.findViewById(R.id.ll_title);
        submitLayout = view.findViewById(R.id.ll_submit);
        contentLayout = view.findViewById(R.id.ll_question_content);

        view.findViewById(R.id.close).setOnClickListener(v -> onCancelClicked(v));

        // 设置弹窗标题
        TextView tileView = view.findViewById(R.id.tv_title);
        tileView.setText(pageContent.getExtendParams().getHoverTitle());
        FontUtils.setTextSizeWithMaxScale(tileView, 20.0f, 2.0f);

        // 设置标度题目
        TextView scopeTile = view.findViewById(R.id.tv_scope_title);
        scopeTile.setText(pageContent.getExtendParams().getHoverScoreTitle());
        FontUtils.setTextSizeWithMaxScale(scopeTile, 16.0f, 2.0f);

        // 标度view
        initScopeView(view);

        // 最低分下面提示
        TextView scopeMinTip = view.findViewById(R.id.tv_min_scope_tip);
        scopeMinTip.setText(pageContent.getExtendParams().getHoverMinScoreTip());
        FontUtils.setTextSizeWithMaxScale(scopeMinTip, 12.0f, 2.0f);

        // 最高分下面提示
        TextView scopeMaxTip = view.findViewById(R.id.tv_max_scope_tip);
        scopeMaxTip.setText(pageContent.getExtendParams().getHoverMaxScoreTip());
        FontUtils.setTextSizeWithMaxScale(scopeMaxTip, 12.0f, 2.0f);

        // 自由问答view
        initQaInput(view);

        // 提交view
        initSubmit(view);

        // The panel stays hidden until adjustLayout's layout listener has sized and positioned it,
        // so it first appears already sized.
        parentLayout.setVisibility(View.GONE);
        adjustLayout();
    }


    /**
     * The adapter is attached before the score list is checked. An empty list therefore leaves a
     * working but empty RecyclerView and registers no score callback.
     */
    public final void initScopeView(View view) {
        scopeView = view.findViewById(R.id.scope_view);

        View scopeLayout = view.findViewById(R.id.ll_scope_question_title);
        TextView scopeTextView = view.findViewById(R.id.tv_scope_question_title);

        RecyclerView recyclerView = view.findViewById(R.id.recycle_scope_question);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        scopeAdapter = new ScopeQuestionAdapter(activity);
        recyclerView.setAdapter(scopeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        String scopeList = pageContent.getExtendParams().getHoverScoreList();
        if (BaseUtils.isEmpty(scopeList)) {
            return;
        }
        // Splits on commas, so "1,2,3" gives the scale view the three strings 1, 2 and 3.
        scopeView.setStrings(scopeList.split(","));
        scopeView.setCallBackListener(score ->
                onScoreSelected(scopeLayout, recyclerView, scopeTextView, score));
    }

    /**
     * Clears previously ticked items first, so answers chosen for an earlier score are not carried
     * over to the new one.
     */
    private void onScoreSelected(View scopeLayout, RecyclerView recyclerView, TextView scopeTextView, String score) {
        selectedScore = score;
        scopeAdapter.getSelectedItems().clear();
        HoverQuestion hoverQuestion = findQuestionByScore(score);
        // The follow-up block is shown only when a question exists that has both items and a
        // title. Otherwise the block is hidden and selectedTitle is reset, which lets submit skip
        // the item check.
        if (hoverQuestion != null
                && !BaseUtils.isListEmpty(hoverQuestion.getItem())
                && !BaseUtils.isEmpty(hoverQuestion.getTitle())) {
            selectedTitle = hoverQuestion.getTitle();
            scopeLayout.setVisibility(View.VISIBLE);
            scopeTextView.setText(hoverQuestion.getTitle());
            recyclerView.setVisibility(View.VISIBLE);
            scopeAdapter.setItems(hoverQuestion.getItem());
        } else {
            scopeLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            selectedTitle = null;
        }
        // Only the tablet and mid-size layout caps the panel height, so only there can a taller or
        // shorter follow-up block change the computed size; phones use wrap content.
        if (UIViewUtils.isTablet(activity) || UIViewUtils.isMidSizeScreen(activity)) {
            adjustLayout();
        }

    }

    /**
     * Parses the JSON question list again on every call, and malformed JSON is logged and treated
     * as no list. The question type picks the rule: 0 uses the first question for any score, 1
     * matches by score, and any other value (2 included) yields null, so no follow-up appears.
     */
    public final HoverQuestion findQuestionByScore(String score) {
        HoverQuestion hoverQuestion = null;
        String questions = pageContent.getExtendParams().getHoverMutiQuestion();
        List<HoverQuestion> hoverQuestionList = null;
        try {
            if (!BaseUtils.isEmpty(questions)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<HoverQuestion>>() {
                }.getType();
                hoverQuestionList = gson.fromJson(questions, type);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.debug("QuestionPopup", "JsonSyntaxException error");
        }
        switch (pageContent.getExtendParams().getHoverMutiQuestionType()) {
            case 0:
                if (!BaseUtils.isListEmpty(hoverQuestionList)) {
                    hoverQuestion = hoverQuestionList.get(0);
                }
                break;
            case 1:
                hoverQuestion = findQuestion(hoverQuestionList, score);
                break;
            default:
                LogMaker.Companion.error("QuestionPopup", "scopeView click else");
                break;
        }
        return hoverQuestion;
    }

    /**
     * Returns the first non-null question whose score string equals score, or null. For example,
     * with entries scored "3" and "5", picking "5" returns the second entry.
     */
    public final HoverQuestion findQuestion(List<HoverQuestion> hoverQuestionList, String score) {
        if (BaseUtils.isListEmpty(hoverQuestionList)) {
            return null;
        }
        for (int i = 0; i < hoverQuestionList.size(); i++) {
            HoverQuestion hoverQuestion = hoverQuestionList.get(i);
            if (hoverQuestion != null && score.equals(hoverQuestion.getScore())) {
                return hoverQuestion;
            }
        }
        return null;
    }

    /**
     * The question label and the input row are shown together only when a question text is
     * configured; the input and its counter are wired either way.
     */
    public final void initQaInput(View view) {
        TextView tvQaTitle = view.findViewById(R.id.tv_question_qa_title);
        View lQaLayout = view.findViewById(R.id.ll_question);
        if (!BaseUtils.isEmpty(pageContent.getExtendParams().getHoverQa())) {
            tvQaTitle.setVisibility(View.VISIBLE);
            lQaLayout.setVisibility(View.VISIBLE);
            tvQaTitle.setText(pageContent.getExtendParams().getHoverQa());
            FontUtils.setTextSizeWithMaxScale(tvQaTitle, 16.0f, 2.0f);
        } else {
            lQaLayout.setVisibility(View.GONE);
            tvQaTitle.setVisibility(View.GONE);
        }

        answerEdit = view.findViewById(R.id.et_qa);
        FontUtils.setTextSizeWithMaxScale(answerEdit, 14.0f, 2.0f);

        TextView tvAnswerCounts = view.findViewById(R.id.tv_qa_count);
        // The counter is formatted with the current text length and the fixed value 1000, once for
        // the initial text and again after every edit.
        tvAnswerCounts.setText(String.format(activity.getResources().getString(R.string.question_txt_count),
                answerEdit.getText().length(), 1000));
        FontUtils.setTextSizeWithMaxScale(tvAnswerCounts, 10.0f, 2.0f);

        answerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvAnswerCounts.setText(String
                        .format(activity.getResources().getString(R.string.question_txt_count), s.length(), 1000));
            }
        });
    }

    /**
     * Sets up the privacy text first. The checkbox is passed on and read when the button is
     * tapped, so its state at submit time is what counts.
     */
    public final void initSubmit(View view) {
        initPrivacyText(view);
        CheckBox cbPrivacy = view.findViewById(R.id.cb_privacy);

        // 提交
        TextView tvSubmit = view.findViewById(R.id.question_submit);
        FontUtils.setTextSizeWithMaxScale(tvSubmit, 16.0f, 2.0f);
        tvSubmit.setOnClickListener(v -> submitAnswer(cbPrivacy, v));

    }

    /**
     * Checks run in order: score and follow-up selection, then the privacy checkbox, then the
     * network. Each check shows a toast and stops at the first failure.
     */
    private void submitAnswer(CheckBox cbPrivacy, View v) {
        // 类型为2时不要求勾选子问题; with no follow-up question shown there is nothing to tick either.
        if (BaseUtils.isEmpty(selectedScore) ||
                (2 != pageContent.getExtendParams().getHoverMutiQuestionType() && selectedTitle != null &&
                        BaseUtils.isListEmpty(scopeAdapter.getSelectedItems()))) {
            ToastUtils.getInstance().showToast(activity, activity.getResources().getString(R.string.toast_select_scope));
        } else if (!cbPrivacy.isChecked()) {
            ToastUtils.getInstance().showToast(activity,
                    activity.getResources().getString(R.string.toast_select_question_privacy));
        } else if (!BaseUtils.isNetworkConnected(activity)) {
            ToastUtils.getInstance().showToast(activity, R.string.net_error_toast);
        } else {
            // The submit event is reported before the request is sent.
            StrategyReport.reportHover(activity, "100020113",
                    pageContent.getActivityCode(), "2", null);
            // The callback gets true and the dialog closes right after the request is handed over,
            // without waiting for onSuccess or onFail, so the result only drives a later toast and
            // log.
            JallevioDataManager.cancelRequestWithCallback(new SubmitSurveyRequest()
                    .setActivityCode(pageContent.getActivityCode())
                    .setScore(selectedScore)
                    .setAnswers(scopeAdapter.getSelectedItems())
                    .setAnswer(answerEdit.getText().toString())
                    .setTitle(selectedTitle), new Callback() {
                @Override
                public void onSuccess(Object response) {
                    if (response instanceof SubmitSurveyResponse) {
                        SubmitSurveyResponse submitSurveyResponse =
                                (SubmitSurveyResponse) response;
                        // The success toast appears only when the response's data flag is true; a
                        // false flag is only logged.
                        if (submitSurveyResponse.isData()) {
                            ToastUtils.getInstance().showToast(activity, activity.getResources()
                                    .getString(R.string.toast_question_submit_success));
                        }
                        LogMaker.Companion.debug("QuestionPopup", "SubmitSurveyRequest success." + submitSurveyResponse.isData());
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    LogMaker.Companion.debug("QuestionPopup", "SubmitSurveyRequest query fail. code , msg ");
                }
            });
            if (callback != null) {
                callback.listener(true);
            }
            dismiss();
        }
    }

    /**
     * Uses the configured privacy name, or a default string, inside the question_privacy_read
     * template, and colours the first occurrence of that name red. If the formatted text does not
     * contain the name, it stays uncoloured.
     */
    public final void initPrivacyText(View view) {
        TextView tvPrivacy = view.findViewById(R.id.tv_privacy);
        tvPrivacy.setOnClickListener(v -> showPrivacyDialog(v));
        String title;
        if (!BaseUtils.isEmpty(pageContent.getExtendParams().getHoverPrivacy())) {
            title = pageContent.getExtendParams().getHoverPrivacy();
        } else {
            title = activity.getResources().getString(R.string.question_privacy);
        }
        String content = activity.getResources().getString(R.string.question_privacy_read, title);
        SpannableStringBuilder setSpanPrivacy = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                activity.getResources().getColor(R.color.red_color));
        int start = content.indexOf(title);
        if (start != -1) {
            setSpanPrivacy.setSpan(foregroundColorSpan, start,
                    start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvPrivacy.setText(setSpanPrivacy);
        FontUtils.setTextSizeWithMaxScale(tvPrivacy, 14.0f, 2.0f);
    }

    /**
     * Opens a new privacy dialog on every tap, replacing the stored reference. Does nothing when
     * no privacy content is configured.
     */
    private void showPrivacyDialog(View view) {
        if (pageContent.getExtendParams() != null
                && !BaseUtils.isEmpty(pageContent.getExtendParams().getHoverPrivacyContent())) {
            privacyDialog = new NpsPrivacyWebDialog();
            privacyDialog.showDialog(activity, pageContent.getExtendParams().getHoverPrivacyContent());
        }
    }

    /**
     * Reports false, closes the popup, then reports the close event with a code distinct from the
     * submit event's.
     */
    private void onCancelClicked(View v) {
        if (callback != null) {
            callback.listener(false);
        }
        dismiss();
        StrategyReport.reportHover(activity, "100020114",
                pageContent.getActivityCode(), "2", null);
    }

    @Override
    public void show() {
        if (pageContent == null || pageContent.getExtendParams() == null || activity == null || activity.isFinishing()
                || activity.isDestroyed() || dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        if (privacyDialog != null) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }

    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        adjustLayout();
        if (privacyDialog != null) {
            privacyDialog.adjustPad(activity);
        }
    }

    /**
     * The work is deferred to a one-shot listener that removes itself before measuring. Each call
     * adds a fresh listener.
     */
    public final void adjustLayout() {
        if (parentLayout == null || dialog == null) {
            return;
        }
        configureWindow();
        // 布局完成后才能获取到宽高
        parentLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int contentHeight = contentLayout.getMeasuredHeight();
                        int submitHeight = submitLayout.getMeasuredHeight();
                        // The needed height is the sum of the title, content and submit blocks.
                        int totalHeight = contentHeight + titleLayout.getMeasuredHeight() + submitHeight;

                        if (parentLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams layoutParams =
                                    (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
                            // Tablet example: a 1600x2560 px window with a 100 px navigation bar
                            // gives a width of min(480 dp in px, 1600) and maxHeight =
                            // min(1600*0.9=1440, 2560-200=2360) = 1440. A 1800 px panel is capped
                            // at 1440, while a 1200 px one wraps its content.
                            if (UIViewUtils.isTablet(activity) || UIViewUtils.isMidSizeScreen(activity)) {
                                int screenWidth = BaseUtils.getWindowWidth(activity);
                                int screenHeight = BaseUtils.getWindowHeight(activity);
                                layoutParams.width = Math.min(BaseUtils.dpToPx(activity, 480.0f), screenWidth);
                                int i = Math.min(screenWidth, screenHeight);
                                int maxHeight = Math.min((int) (i * 0.9), screenHeight -
                                        ViewUtils.getNavigationBarHeight(activity) * 2);

                                if (totalHeight > maxHeight) {
                                    layoutParams.height = maxHeight;
                                } else {
                                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                }
                                // Centred, with the pad background and a bottom margin equal to
                                // the navigation bar height.
                                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                parentLayout.setBackground(activity.getResources()
                                        .getDrawable(R.drawable.hm_dialog_pad_bg));
                                UIUtils.setViewMargins(rootView, 0, 0, 0,
                                        ViewUtils.getNavigationBarHeight(activity));
                            } else {
                                // Phones: full width, anchored to the bottom, wrapped height and
                                // no margin.
                                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                                parentLayout.setBackground(activity.getResources()
                                        .getDrawable(R.drawable.hm_dialog_phone_bg));
                                UIUtils.setViewMargins(rootView, 0, 0, 0, 0);
                            }
                            parentLayout.setLayoutParams(layoutParams);
                        }
                        // The panel becomes visible only after sizing, and then the scale view is
                        // asked to update its background.
                        parentLayout.setVisibility(View.VISIBLE);
                        if (scopeView != null) {
                            scopeView.updateBackground();
                        }
                    }
                });
    }

    /**
     * Called from adjustLayout after its dialog check, so getWindow is reached only while dialog
     * exists. A transparent, padding-free, full-width window leaves the panel's own background and
     * layout params to define what the user sees.
     */
    public final void configureWindow() {
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.hmDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        window.setAttributes(lp);

    }

}
