/*
 * Shows an interest questionnaire with three groups: a four-column hobby grid, single-choice age
 * tags and life-stage tags. The user can submit, skip or clear the selection. onCreate binds the
 * views, builds the grid adapter and flow layouts, then reads the launch intent. The "setting"
 * path fetches tag detail from the server and the "mine" path takes it from the intent; both feed
 * applyTagDetail, which fills the groups or shows the empty state. Submit, skip, back and clear
 * each report an analytics event built from the current selections, then store locally, upload or
 * finish, while recordLocalSign keeps a skip count and timestamp in preferences.
 */
package com.jallevio.client.interest;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.requests.interest.InterestTagDetail;
import com.huawei.jallevio.data.requests.interest.OperateTagResult;
import com.huawei.jallevio.data.requests.interest.TagInfo;
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.Logger2;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.TagStorage;
import unnamed.QueryTagRequest;
import unnamed.ClearTagRequest;
import unnamed.SaveTagRequest;
import unnamed.AccountUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;

/**
 * Registered as a route under "/interest/label"; the launching intent may carry the extras "from",
 * "hasRecord", "isSetAbTest" and "interest_data", all read in parseIntent.
 */
@Route(path = "/interest/label")
public class InterestLabelActivity extends BaseActivity {
    /**
     * Launch source from the "from" extra; only "setting" and "mine" change behaviour in
     * parseIntent, showEmptyState and dispatchKeyEvent, and any other value, null included,
     * matches neither branch.
     */
    private String fromSource = "";
    /**
     * Set by the hobby selection listener; the bottom button ignores clicks while this is false.
     */
    private boolean hasHobbySelected = false;
    /**
     * Array handed over by the adapter listener, read by index in parallel with hobbyTags; it
     * stays null until the first hobby click, so getCheckedHobbyList returns an empty list until
     * then.
     */
    private boolean[] checkedStates;
    /**
     * Holds at most one age TagInfo, because the age click handler clears the previous choice
     * before adding a new one.
     */
    private List<TagInfo> selectedAgeTags = new ArrayList<>();
    private List<TagInfo> selectedStageTags = new ArrayList<>();
    /**
     * Currently checked age view; with selectedAgeIndex (-1 means none) it lets a new click
     * restyle and remove the old choice.
     */
    private TextView selectedAgeTag;
    private int selectedAgeIndex = -1;
    /**
     * Tracks only the stage view chosen through updateOnlyTagSelection, i.e. one of the two
     * exclusive labels; other stage tags are multi-select and never stored here.
     */
    private TextView selectedStageTag;
    private int selectedStageIndex = -1;
    /**
     * Filled only on the "mine" path; when true the reported event gets an extra STRATEGIES entry.
     */
    private boolean abTestEnabled = false;
    /**
     * Filtered hobby list shown in the grid; positions match the indexes of checkedStates.
     */
    private List<TagInfo> hobbyTags;
    private View topView;
    private RelativeLayout titleLayout;
    private RecyclerView interestRecycler;
    private AutoWrapLinearLayout belongsFlow;
    private AutoWrapLinearLayout liveStatusFlow;
    private LinearLayout noShowLayout;
    private ImageView noShowIcon;
    private TextView noShowText;
    private TextView skipText;
    private TextView bottomButton;
    private ImageView backIcon;
    private TextView clearText;
    private TextView tipsText;
    private TextView myHobbyText;
    private RelativeLayout skipLayout;
    private LinearLayout progressLayout;
    private ScrollView contentScroll;
    private RelativeLayout emptyLayout;
    private InterestAdapter hobbyAdapter;

    static {
        // Builds the static join-point descriptor for onCreate that is passed to the page monitor
        // aspect before the base onCreate runs.
        Factory factory = new Factory("InterestLabelActivity.java", InterestLabelActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.interest.InterestLabelActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 0);
    }

    /**
     * Recomputes whether any hobby is checked on every grid change and switches the bottom button
     * between its enabled and disabled look and text.
     */
    private InterestAdapter.SelectionListener hobbyCheckListener = new InterestAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(boolean[] updatedStates) {
            boolean hasAnyChecked = false;
            // The loop keeps scanning after a match, so the result is simply "any true"; an empty
            // array leaves it false.
            for (int i = 0; i < updatedStates.length; i++) {
                if (updatedStates[i]) {
                    hasAnyChecked = true;
                }
            }
            InterestLabelActivity.this.hasHobbySelected = hasAnyChecked;
            if (InterestLabelActivity.this.hasHobbySelected) {
                bottomButton.setBackground(getDrawable(R.drawable.bg_dark_red_corner));
                bottomButton.setText(getResources().getString(R.string.interest_btn_has_hobby));
            } else {
                bottomButton.setBackground(getDrawable(R.drawable.bg_light_red_corner));
                bottomButton.setText(getResources().getString(R.string.interest_btn_no_hobby));
            }
            // Keeps the adapter's own array reference, so getCheckedHobbyList sees exactly what
            // the adapter last reported.
            InterestLabelActivity.this.checkedStates = updatedStates;
        }
    };
    public InterestLabelActivity() {
        Logger2.logger.log("InterestLabelActivity", "InterestLabelActivity");
    }

    /**
     * Needs the views from initContentView and the adapter from setupLayoutManagers, because the
     * "mine" branch fills the lists right away.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        fromSource = intent.getStringExtra("from");
        // The "setting" entry shows the title bar, hides the skip row, shifts the tips text down
        // 38dp and loads tags asynchronously; the progress view stays until the request returns.
        if ("setting".equals(fromSource)) {
            titleLayout.setVisibility(View.VISIBLE);
            skipLayout.setVisibility(View.GONE);
            tipsText.setText(getString(R.string.interest_tips_setting));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = UIUtils.dpToPx(this, 38.0f);
            tipsText.setLayoutParams(layoutParams);
            queryInterestTags();
        } else if ("mine".equals(fromSource)) {
            titleLayout.setVisibility(View.GONE);
            tipsText.setText(getString(R.string.interest_tips_mine));
            // The "do not show again" option is offered only when the caller reports an existing
            // record.
            boolean hasData = getIntent().getBooleanExtra("hasRecord", false);
            noShowLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
            abTestEnabled = intent.getBooleanExtra("isSetAbTest", false);
            // When the "from" value is neither "setting" nor "mine", no branch runs, so no data is
            // loaded and the progress view set visible in initContentView stays shown.
            if (intent.getSerializableExtra("interest_data") instanceof InterestTagDetail) {
                applyTagDetail((InterestTagDetail) intent.getSerializableExtra("interest_data"));
                progressLayout.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = myHobbyText.getLayoutParams();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
                layoutParams.topMargin = UIUtils.dpToPx(this, 40.0f);
                myHobbyText.setLayoutParams(layoutParams);
            } else {
                finish();
            }
        }
    }

    /**
     * isNormal true gives the normal style and tag; isNormal false gives the checked style and tag. Click
     * handlers read this view tag back as the selection state.
     */
    private void setTagStyle(TextView textView, boolean isNormal) {
        Logger2.logger.log("InterestLabelActivity", "setTextTagUI");
        // The string tag doubles as the selection state read by the click handlers, so style and
        // state cannot drift apart.
        textView.setTag(isNormal ? "normal" : "checked");
        Drawable drawable = isNormal ? getDrawable(R.drawable.bg_interest_tag) :
                getDrawable(R.drawable.bg_interest_tag_selected);
        textView.setBackground(drawable);
        String color = isNormal ? "#000000" : "#CF0A2C";
        textView.setTextColor(Color.parseColor(color));
    }

    /**
     * Runs after the caller has already toggled textView's style, so isNormal is the new state:
     * true means the view has just been unchecked. Example: exclusive tag A at index 1 is checked
     * and tag B at index 3 is clicked; A is restyled normal, list.get(1) is removed, and B with
     * index 3 becomes the remembered tag. Clicking B again removes list.get(3) and resets the
     * index to -1. The caller then adds or removes B itself, so the two exclusive labels are never
     * both selected.
     */
    private void updateOnlyTagSelection(TextView textView, boolean isNormal, int index, List<TagInfo> list) {
        Logger2.logger.log("InterestLabelActivity", "handleOnlyTag");
        if (selectedStageTag != null && selectedStageTag != textView) {
            setTagStyle(selectedStageTag, true);
        }
        if (selectedStageIndex != -1) {
            selectedStageTags.remove(list.get(selectedStageIndex));
        }
        if (!isNormal) {
            selectedStageTag = textView;
            selectedStageIndex = index;
        }
        if (isNormal && selectedStageTag == textView) {
            selectedStageTag = null;
            selectedStageIndex = -1;
        }
    }

    /**
     * Keeps hobbies that have a non-empty image, capped at 24. Example: 30 entries with 3 lacking
     * images give 27 candidates, of which the first 24 are shown; 5 entries with 2 lacking images
     * give 3, fewer than 4, so the empty state is shown and the age and stage groups are not
     * filled. A null hobby list returns before anything changes.
     */
    private void applyTagDetail(InterestTagDetail interestTagDetail) {
        Logger2.logger.log("InterestLabelActivity", "handleDetailData");
        List<TagInfo> hobbyList = interestTagDetail.getHobbyTag();
        if (hobbyList == null) {
            return;
        }
        List<TagInfo> list = new ArrayList<>();
        for (int i = 0; i < hobbyList.size(); i++) {
            String imgUrl = hobbyList.get(i).getTagImage();
            hobbyList.get(i).setTagImage(imgUrl);
            if (!CommonUtils2.isEmpty(imgUrl) && list.size() < 24) {
                list.add(hobbyList.get(i));
            }
        }
        if (list.size() < 4) {
            showEmptyState();
        } else {
            populateHobbyTags(list);
            populateAgeTags(interestTagDetail.getAgeTag());
            populateStageTags(interestTagDetail.getLifeStageTag());
        }
    }

    /**
     * Builds the analytics payload from the current selections, so callers report before they
     * finish or upload. The "num" value depends on reason: checked-hobby count for "submit",
     * stored skip count (default 1) for "skip", 0 for "skip_enduring" and "delete". For a skip,
     * the count is read before recordLocalSign increments it, so a stored 2 is reported as 2 and
     * then becomes 3.
     */
    private void reportTagUploadEvent(String reason) {
        Logger2.logger.log("InterestLabelActivity", "finishTagUploadEvent");
        SharedPerformanceManager preferenceHelper = SharedPerformanceManager.getDefaultInstance();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageDestroyReason", reason);
        List<TagInfo> hobbyTagList = getCheckedHobbyList();
        if ("submit".equals(reason)) {
            hashMap.put("num", hobbyTagList.size());
        } else if ("skip".equals(reason)) {
            hashMap.put("num", preferenceHelper.getEncryptInt("INTEREST_SKIP_CONFIRM_TIMES", 1));
        } else if ("skip_enduring".equals(reason) || "delete".equals(reason)) {
            hashMap.put("num", 0);
        }
        List<String> hobbyCodes = new ArrayList<>();
        // An empty choice is reported as the single code "0" rather than an empty list; the age
        // and stage lists below follow the same rule.
        if (hobbyTagList.size() == 0) {
            hobbyCodes.add("0");
        } else {
            for (int i = 0; i < hobbyTagList.size(); i++) {
                hobbyCodes.add(hobbyTagList.get(i).getTagCode());
            }
        }
        hashMap.put("chooseItem1", hobbyCodes);
        List<String> ageCodes = new ArrayList<>();
        if (selectedAgeTags != null && selectedAgeTags.size() > 0) {
            for (int i = 0; i < selectedAgeTags.size(); i++) {
                ageCodes.add(selectedAgeTags.get(i).getTagCode());
            }
        } else {
            ageCodes.add("0");
        }
        hashMap.put("chooseItem2", ageCodes);
        List<String> stageCodes = new ArrayList<>();
        if (selectedStageTags != null && selectedStageTags.size() > 0) {
            for (int i = 0; i < selectedStageTags.size(); i++) {
                stageCodes.add(selectedStageTags.get(i).getTagCode());
            }
        } else {
            stageCodes.add("0");
        }
        hashMap.put("chooseItem3", stageCodes);
        if (abTestEnabled) {
            hashMap.put("STRATEGIES", "IF_SHOW_INTEREST_QUESTIONNAIRE");
        }
        HiAnalyticsControl.onEvent(this, "100570100", new HiAnalyticsContent(hashMap));
    }

    /**
     * A null list returns before removeAllViews, so any existing stage views remain.
     */
    private void populateStageTags(List<TagInfo> list) {
        Logger2.logger.log("InterestLabelActivity", "initStageView");
        if (list == null) {
            return;
        }
        liveStatusFlow.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View tagView = View.inflate(this, R.layout.item_interest_tag, null);
            TextView textView = tagView.findViewById(R.id.tv_tag);
            textView.setText(list.get(i).getTagName());
            liveStatusFlow.addView(tagView);
            // Each listener captures the same list and its own index, which updateOnlyTagSelection
            // uses to remove the earlier exclusive choice.
            bindStageTagClick(list, i, textView);
        }
    }

    private void bindStageTagClick(List<TagInfo> list, int index, TextView textView) {
        Logger2.logger.log("InterestLabelActivity", "handleStageViewClick");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isNormal;
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    // isNormal is true when the view was checked before this click, so setTagStyle
                    // toggles it: checked goes back to normal and normal becomes checked.
                    isNormal = "checked".equals(view.getTag());
                    setTagStyle(textView, isNormal);
                    boolean isSingleTag = false;
                    String text = textView.getText().toString().trim();
                    // The two exact label texts form a mutually exclusive pair; every other stage
                    // tag can be combined freely.
                    if ("单身贵族".equals(text) || "两心相悦".equals(text)) {
                        isSingleTag = true;
                    }
                    if (isSingleTag) {
                        updateOnlyTagSelection(textView, isNormal, index, list);
                    }
                    // Reads the tag after toggling, so a newly checked view is added and an
                    // unchecked one is removed; removing an absent entry changes nothing.
                    if ("checked".equals(textView.getTag())) {
                        selectedStageTags.add(list.get(index));
                    } else {
                        selectedStageTags.remove(list.get(index));
                    }
                }
            }
        });
    }

    /**
     * 1.上报
     * 2.未登录时本地保存并关闭页面, 否则上传到服务器
     *
     * @param isNeedStoreLocal 是否本地保存
     */
    private void saveTags(boolean isNeedStoreLocal) {
        Logger2.logger.log("InterestLabelActivity", "handleSaveTags");
        // The event is reported before either branch, so it is sent even when storage or upload
        // later fails.
        reportTagUploadEvent("submit");
        if (isNeedStoreLocal) {
            // Local saving counts as an answer, so the skip counter is reset to 0 as on a
            // successful upload.
            recordLocalSign(true);
            saveDataToLocal();
            finish();
        } else {
            uploadTagsToServer();
        }
    }

    private void queryInterestTags() {
        Logger2.logger.log("InterestLabelActivity", "queryInterestTags");
        // Both callbacks hide the progress view; a null result or a code other than "0" falls back
        // to the empty state just like a failed request.
        RequestSender.get(new QueryTagRequest(), new RequestCallback<InterestTagDetail>() {
            public void onTagDetail(InterestTagDetail interestTagDetail) {
                progressLayout.setVisibility(View.GONE);
                if (interestTagDetail == null || !"0".equals(interestTagDetail.getCode())) {
                    showEmptyState();
                } else {
                    applyTagDetail(interestTagDetail);
                }
            }

            @Override
            public void onSuccess(InterestTagDetail object) {
                onTagDetail(object);
            }

            @Override
            public void onFail(int code, String msg) {
                progressLayout.setVisibility(View.GONE);
                showEmptyState();
            }
        });
    }

    private void populateAgeTags(List<TagInfo> list) {
        Logger2.logger.log("InterestLabelActivity", "initAgeView");
        // Clears old views before the null check, so a null age list leaves the group empty.
        belongsFlow.removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            View tagView = View.inflate(this, R.layout.item_interest_tag, null);
            TextView textView = tagView.findViewById(R.id.tv_tag);
            textView.setText(list.get(i).getTagName());
            belongsFlow.addView(tagView);
            bindAgeTagClick(list, i, textView);
        }
    }

    /**
     * Age tags allow one choice. Example: index 2 is checked and index 5 is clicked; 5 becomes
     * checked, 2 is restyled normal, list.get(2) is removed, index 5 is remembered and list.get(5)
     * is added. Clicking 5 again unchecks it, clears the remembered view and index, and removes
     * list.get(5).
     */
    private void bindAgeTagClick(List<TagInfo> list, int index, TextView textView) {
        Logger2.logger.log("InterestLabelActivity", "handleAgeViewTagClick");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isNormal;
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    isNormal = "checked".equals(view.getTag());
                    setTagStyle(textView, isNormal);
                    if (selectedAgeTag != null && selectedAgeTag != textView) {
                        setTagStyle(selectedAgeTag, true);
                    }
                    // Only on a new check is the previous entry removed; on uncheck the remove at
                    // the end of the handler handles the clicked tag itself.
                    if (selectedAgeIndex != -1 && !isNormal) {
                        selectedAgeTags.remove(list.get(selectedAgeIndex));
                    }
                    if (!isNormal) {
                        selectedAgeTag = textView;
                        selectedAgeIndex = index;
                    }
                    if (isNormal && selectedAgeTag == textView) {
                        selectedAgeTag = null;
                        selectedAgeIndex = -1;
                    }
                    if ("checked".equals(textView.getTag())) {
                        selectedAgeTags.add(list.get(index));
                    } else {
                        selectedAgeTags.remove(list.get(index));
                    }
                }
            }
        });
    }

    /**
     * Always stamps the current time. With resetSkipTimes the count is set to 0; otherwise it is
     * incremented, and a missing value (read as -1) becomes 1, so a stored 2 becomes 3.
     */
    private void recordLocalSign(boolean resetSkipTimes) {
        Logger2.logger.log("InterestLabelActivity", "recordLocalSign");
        SharedPerformanceManager preferenceHelper = SharedPerformanceManager.getDefaultInstance();
        preferenceHelper.putEncryptedLong(System.currentTimeMillis(), "INTEREST_SKIP_CONFIRM_TIMESTAMP");
        if (resetSkipTimes) {
            preferenceHelper.putEncryptedInt(0, "INTEREST_SKIP_CONFIRM_TIMES");
            return;
        }
        int skipTimes = preferenceHelper.getEncryptInt("INTEREST_SKIP_CONFIRM_TIMES", -1);
        if (skipTimes == -1) {
            preferenceHelper.putEncryptedInt(1, "INTEREST_SKIP_CONFIRM_TIMES");
        } else {
            preferenceHelper.putEncryptedInt(skipTimes + 1, "INTEREST_SKIP_CONFIRM_TIMES");
        }
    }

    /**
     * "setting" swaps the content for the empty page and hides the clear action since there is
     * nothing to clear; "mine" closes the page; other sources see no change.
     */
    private void showEmptyState() {
        Logger2.logger.log("InterestLabelActivity", "handleEmptyData");
        if ("setting".equals(fromSource)) {
            contentScroll.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            clearText.setVisibility(View.GONE);
            return;
        }
        if ("mine".equals(fromSource)) {
            finish();
        }
    }

    private void populateHobbyTags(List<TagInfo> list) {
        Logger2.logger.log("InterestLabelActivity", "initHobbyView");
        // Stores the list so checked positions from the adapter can be mapped back to TagInfo
        // objects.
        hobbyTags = list;
        hobbyAdapter.setTagList(list);
        hobbyAdapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        Logger2.logger.log("InterestLabelActivity", "initListener");
        // A view without a tag counts as unchecked, so the first click checks the option and shows
        // the enabled icon.
        noShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isNormal = "checked".equals(noShowIcon.getTag());
                noShowIcon.setTag(isNormal ? "normal" : "checked");
                Drawable drawable = isNormal ? getDrawable(R.drawable.btn_no_show_unabled) : getDrawable(R.drawable.btn_no_show_enabled);
                noShowIcon.setBackground(drawable);
            }
        });
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permanent skip applies only while the option row is visible and checked; the
                // same test is repeated in handleSkipLogic.
                boolean isSkipping = noShowLayout.getVisibility() == View.VISIBLE
                        && "checked".equals(noShowIcon.getTag());
                if (isSkipping) {
                    reportTagUploadEvent("skip_enduring");
                } else {
                    reportTagUploadEvent("skip");
                }
                handleSkipLogic();
            }
        });
        // The title back icon always reports a plain "skip", even when the no-show option is
        // checked, though handleSkipLogic may still upload.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportTagUploadEvent("skip");
                handleSkipLogic();
            }
        });
        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reported before clearServerTag, which returns silently for a user who is not
                // logged in.
                reportTagUploadEvent("delete");
                clearServerTag();
            }
        });
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until at least one hobby is checked.
                if (hasHobbySelected) {
                    boolean isNeedStoreLocal = shouldStoreLocally();
                    saveTags(isNeedStoreLocal);
                }
            }
        });
    }

    /**
     * Signed-out users get local storage because the upload needs an account.
     */
    private boolean shouldStoreLocally() {
        Logger2.logger.log("InterestLabelActivity", "isNeedStoreLocal");
        return !LoginUtils.isUserLoggedIn(this);
    }

    private void saveDataToLocal() {
        Logger2.logger.log("InterestLabelActivity", "saveDataToLocal");
        // Saves the checked hobbies along with the current age and stage lists in one call.
        TagStorage.save(getCheckedHobbyList(), selectedAgeTags, selectedStageTags);
    }

    private void setupLayoutManagers() {
        // Four columns for the hobby grid; the adapter receives the listener that feeds
        // checkedStates.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        interestRecycler.setLayoutManager(gridLayoutManager);
        hobbyAdapter = new InterestAdapter(this, hobbyCheckListener);
        interestRecycler.setAdapter(hobbyAdapter);
        // Each flow layout is told its usable width (screen width minus 24dp) with 8dp gaps right
        // and below each item.
        belongsFlow.setLayoutWidth(CommonUtils2.getScreenWidth(this)
                - CommonUtils2.dpToPx(this, 24.0f));
        belongsFlow.setItemMarginRight(CommonUtils2.dpToPx(this, 8.0f));
        belongsFlow.setItemMarginBottom(CommonUtils2.dpToPx(this, 8.0f));
        liveStatusFlow.setLayoutWidth(CommonUtils2.getScreenWidth(this)
                - CommonUtils2.dpToPx(this, 24.0f));
        liveStatusFlow.setItemMarginRight(CommonUtils2.dpToPx(this, 8.0f));
        liveStatusFlow.setItemMarginBottom(CommonUtils2.dpToPx(this, 8.0f));
    }

    private void initContentView() {
        Logger2.logger.log("InterestLabelActivity", "initContentView");
        topView = findViewById(R.id.view_top);
        // Sizes the top spacer to the status bar and sets a light status bar with dark icons on
        // the page background colour.
        ViewUtils.setViewHeightToStatusBar(this, topView);
        ViewUtils.setActivityLightStatusBar(this, true);
        this.getWindow().setStatusBarColor(Color.parseColor("#F1F3F5"));
        ViewUtils.setLightStatusBar(getWindow(), true);
        ViewUtils.setActivityLightStatusBar(this, true);
        progressLayout = findViewById(R.id.progress_layout);
        // Shown from the start and hidden only once tag data is handled.
        progressLayout.setVisibility(View.VISIBLE);
        titleLayout = findViewById(R.id.rl_title);
        interestRecycler = findViewById(R.id.rv_interest);
        belongsFlow = findViewById(R.id.flow_belongs);
        liveStatusFlow = findViewById(R.id.flow_live_status);
        noShowLayout = findViewById(R.id.ll_no_show);
        noShowIcon = findViewById(R.id.iv_no_show);
        noShowText = findViewById(R.id.tv_no_show);
        skipText = findViewById(R.id.tv_skip);
        bottomButton = findViewById(R.id.tv_bottom_btn);
        backIcon = findViewById(R.id.iv_back);
        clearText = findViewById(R.id.tv_clear);
        tipsText = findViewById(R.id.tv_tips);
        skipLayout = findViewById(R.id.rl_skip);
        contentScroll = findViewById(R.id.sv_content_page);
        emptyLayout = findViewById(R.id.rl_empty_page);
        myHobbyText = findViewById(R.id.tv_my_hobby);
    }

    /**
     * A checked and visible no-show option uploads the current selection, empty or not, so the
     * page is not offered again; otherwise the skip is counted and the page closes.
     */
    private void handleSkipLogic() {
        Logger2.logger.log("InterestLabelActivity", "handleSkipLogic");
        if (noShowLayout.getVisibility() == View.VISIBLE
                && "checked".equals(noShowIcon.getTag())) {
            uploadTagsToServer();
        } else {
            recordLocalSign(false);
            finish();
        }
    }

    /**
     * 上传标签到服务器
     */
    private void uploadTagsToServer() {
        Logger2.logger.log("InterestLabelActivity", "saveTagsResult");
        // Sends hobbies, age and stage tags in one request built from the current selections.
        List<TagInfo> selectedTags = getCheckedHobbyList();
        SaveTagRequest saveTagRequest = new SaveTagRequest();
        saveTagRequest.setSelectedTags(selectedTags);
        saveTagRequest.setAgeTags(selectedAgeTags);
        saveTagRequest.setStageTags(selectedStageTags);
        RequestSender.post(saveTagRequest, new RequestCallback<OperateTagResult>() {
            public void onResult(OperateTagResult pingInterceptPojo) {
                // Only a successful result resets the skip counter and closes the page; an
                // unsuccessful result leaves the page open.
                if (pingInterceptPojo.isSuccess()) {
                    recordLocalSign(true);
                    finish();
                }
            }

            @Override
            public void onSuccess(OperateTagResult opeTagResp) {
                onResult(opeTagResp);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed request closes the page without touching the stored skip count or
                // timestamp.
                finish();
            }
        });
    }

    private List<TagInfo> getCheckedHobbyList() {
        Logger2.logger.log("InterestLabelActivity","getCheckedHobbyList");
        List<TagInfo> hobbyList = new ArrayList<>();
        // Without data or any hobby click the result is empty; otherwise each position of
        // hobbyTags whose matching checkedStates entry is true is taken in grid order.
        if (hobbyTags != null && checkedStates != null) {
            for (int i = 0; i < hobbyTags.size(); i++) {
                if (checkedStates[i]) {
                    hobbyList.add(hobbyTags.get(i));
                }
            }
        }
        return hobbyList;
    }

    /**
     * 上传空的标,清空标
     */
    private void clearServerTag() {
        Logger2.logger.log("InterestLabelActivity", "clearServerTag");
        // Clearing needs a signed-in user; otherwise the click only sends the analytics event.
        if (!LoginUtils.isUserLoggedIn(this)) {
            return;
        }
        ClearTagRequest clearTagRequest = new ClearTagRequest();
        RequestSender.post(clearTagRequest, new RequestCallback<OperateTagResult>() {
            public void onResult(OperateTagResult result) {
                if (result != null && result.isSuccess()) {
                    ToastUtils.getInstance().showToast(InterestLabelActivity.this, getResources()
                            .getString(R.string.interest_clear_success), Toast.LENGTH_LONG);
                    // The page stays open for 2000 ms so the success toast can be seen, then
                    // finishes.
                    new Handler().postDelayed(() -> finishPage(), 2000L);
                }
            }

            private void finishPage() {
                finish();
            }

            @Override
            public void onSuccess(OperateTagResult result) {
                onResult(result);
            }

            @Override
            public void onFail(int code, String msg) {
                finish();
            }
        });
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger2.logger.log("InterestLabelActivity", "dispatchKeyEvent");
        // On the "mine" path the back key is consumed for both press and release, so it neither
        // closes the page nor reports a skip.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && "mine".equals(fromSource)) {
            return true;
        }
        // A released back key reports a skip and runs the skip logic before default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            reportTagUploadEvent("skip");
            handleSkipLogic();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The join point for this call is built and passed to the page monitor aspect before any
        // other onCreate work.
        JoinPoint joinPointPara = Factory.makeJP(ajc$tjp_0, this, this, bundle);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(joinPointPara);
        Logger2.logger.log("InterestLabelActivity", "onCreate");
        super.onCreate(bundle);
        setContentView(R.layout.activity_interest_label);
        // Order matters: views must be bound before the adapter and flows are configured, and the
        // adapter must exist before parseIntent may fill it.
        initContentView();
        setupLayoutManagers();
        parseIntent();
        bindListeners();
    }
}
