/*
 * A feedback form screen. The user picks a feedback type from a popup list, writes a proposal of
 * up to 500 characters, optionally enters a contact, and attaches images from the image chooser.
 * On submit, the text and contact are checked first. A pool thread then reads the JSON list
 * already stored under "feedback_key", appends a new record with the form values, image paths and
 * current time, and writes the whole list back. A successful write posts a Message with what == 1
 * on EventBus, which onEvent receives on the main thread to show a toast and close the screen.
 */
package com.jallevio.client.mine.feedback.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.FeedBackInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.view.FeedBackTypePopWindow;
import com.jallevio.client.mine.view.TypeAdapter;
import com.jallevio.client.mine.view.UploadAdapter;
import com.jallevio.client.mine.view.UploadItemDecoration;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityRecorder;
import unnamed.ListBoundsUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ResourceUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ValidateUtils;
import unnamed.FileUtils;

/**
 * Reachable through its route path; as the View.OnClickListener it handles clicks on the type
 * layout, the cancel button and the submit button in one onClick.
 */
@Route(path = "/feedback2/index")
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 提交建议意见 编辑框
     */
    public EditText proposalEt;
    /**
     * 当前类型 展示
     */
    public TextView typeTv;
    /**
     * 类型选择 层
     */
    public View typeClickLayout;
    /**
     * 建议意见 文字数量 展示
     */
    public TextView proposalNumTv;
    /**
     * 联系方式 编辑框
     */
    public EditText contactEt;
    /**
     * 取消 按钮
     */
    public Button cancelBtn;
    /**
     * 提交按钮
     */
    public Button submitBtn;
    /**
     * 展示上传图片 列表
     */
    public RecyclerView uploadRv;
    /**
     * 类型选择的窗口
     */
    public FeedBackTypePopWindow typePopWindow;
    /**
     * 当前选中的 选项
     */
    public int selectedIndex;
    /**
     * 提供类型popwindow数据 适配器
     */
    public TypeAdapter typeAdapter;
    /**
     * 上传图片 适配器
     */
    public UploadAdapter uploadAdapter;

    /**
     * Assigned in onCreate after initViews and handed to StatusBarUtils.initTopView for the status
     * bar area.
     */
    public View topView;

    /**
     * Filled by initTypes from a string array resource; the popup adapter is built from this
     * array, and selectedIndex indexes into it.
     */
    public String[] feedbackTypes;

    /**
     * Looked up in initViews and only adjusted by initView when the framework reports device type
     * 2.
     */
    public ViewGroup container1, container2, container3, container4, container5;
    /**
     * 类型选择后 遮罩层
     */
    public View coverView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        // Must run before initComponets, because initView, initTypes, initUploadList and
        // initListener all use the fields this fills.
        initViews();
        ViewUtils.setViewHeightToStatusBar(this, topView = findViewById(R.id.top_view));
        ViewUtils.setActivityLightStatusBar(this, true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        // Registration is paired with the unregister in onDestroy; without it, the success Message
        // posted by saveFeedback would never reach onEvent and the screen would stay open.
        EventBus.getDefault().register(this);
        initComponets();
    }

    @Override
    public void initComponets() {
        super.initComponets();
        // initView assigns mJallevioActionBar, so it has to come before the null check that guards
        // initActionBar.
        initView();
        initTypes();
        if (mJallevioActionBar != null) {
            initActionBar();
        }
        // Creates uploadAdapter, which handleImagePath and saveFeedback later rely on.
        initUploadList();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // Only what == 1 is handled, the value saveFeedback posts after the preferences write
        // succeeds; any other Message on the bus is ignored.
        if (msg == null || 1 != msg.what) {
            return;
        }
        ToastUtils.getInstance().showToast(FeedbackActivity.this, ResourceUtils.getString(this, R.string.feedback_save_success_tip));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The reset comes before the empty-result check, so it also happens when a request returns
        // no grant results.
        PermissionUtils.dismissPermissionDialog();
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        FeedbackActivity activity = FeedbackActivity.this;
        switch (requestCode) {
            // Request code 0 is the code onAddClick passes when asking for WRITE_EXTERNAL_STORAGE.
            // A denial shows the explanation dialog; a grant opens the image chooser that the
            // click could not open yet.
            case 0:
                if (PermissionUtils.isAnyPermissionDenied(grantResults)) {
                    PermissionUtils.showDeniedDialogIfNeeded(activity, permissions, grantResults,
                            mActivityDialogOnDismissListener);
                } else {
                    ActivityRecorder.openImageChooser(activity);
                }

                return;
            default:
                break;
        }

    }

    public final void initTypes() {
        feedbackTypes = ResourceUtils.getStringArray(this, R.array.feedback_types);
        // With at least five entries, the fourth one (index 3) becomes the initial type text. This
        // matches the index 3 that showTypePopWindow preselects the first time the popup is built.
        if (feedbackTypes != null && feedbackTypes.length > 4) {
            typeTv.setText(feedbackTypes[3]);
        }
    }

    public final void initViews() {
        typeTv = (TextView) findViewById(R.id.feedback_type_tv);
        typeClickLayout = findViewById(R.id.type_click_layout);
        proposalEt = (EditText) findViewById(R.id.feedback_proposal_et);
        proposalNumTv = (TextView) findViewById(R.id.feedback_proposal_num_tv);
        contactEt = (EditText) findViewById(R.id.feedback_contact_et);
        cancelBtn = (Button) findViewById(R.id.feedback_cancel_btn);
        submitBtn = (Button) findViewById(R.id.feedback_submit_btn);
        uploadRv = (RecyclerView) findViewById(R.id.feedback_upload_rv);
        coverView = findViewById(R.id.view_cover);
        container1 = (ViewGroup) findViewById(R.id.container1);
        container2 = (ViewGroup) findViewById(R.id.container2);
        container3 = (ViewGroup) findViewById(R.id.container3);
        container4 = (ViewGroup) findViewById(R.id.container4);
        container5 = (ViewGroup) findViewById(R.id.container5);
    }

    public final void initView() {
        mJallevioActionBar = findViewById(R.id.actionbar);
        // The five containers are adjusted only for device type 2; on other types they keep their
        // layout as inflated.
        if (2 == JallevioFrameworkApplication.getInstance().getDeviceType()) {
            ViewUtils.addHorizontalPadding(container1);
            ViewUtils.addHorizontalPadding(container2);
            ViewUtils.addHorizontalPadding(container3);
            ViewUtils.addHorizontalPadding(container4);
            ViewUtils.addHorizontalPadding(container5);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick can arrive with null data; this returns after super has already run.
        if (data == null) {
            return;
        }
        SafeIntent safeIntent = new SafeIntent(data);
        // Only request code 1 with RESULT_OK counts as a picked image; any other result is
        // ignored.
        if (1 == requestCode
                && Activity.RESULT_OK == resultCode ) {
            handleImagePath(getImagePath(safeIntent));
        }
    }

    public final String getImagePath(Intent intent) {
        Uri uri = null;
        // If reading the data throws, uri stays null and is still passed to both path lookups
        // below.
        try {
            uri = intent.getData();
        } catch (Exception e) {
            Logger2.INSTANCE.warn("FeedbackActivity", "getImagePath Exception");
        }
        // The direct path lookup is tried first; the content-resolver lookup is the fallback when
        // that yields an empty string.
        String imagePath = FileUtils.getFilePathFromUri(this, uri);
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = FileUtils.getPathByContentResolver(this, uri);
        }
        return imagePath;
    }

    public final void handleImagePath(String imagePath) {
        try {
            // A null path makes the File constructor throw NullPointerException, which the
            // RuntimeException branch logs, so no image is added.
            File file = new File(imagePath);
            if (file.exists() && file.isFile()) {
                // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. A file of exactly that size is
                // added; one byte more shows the size toast instead. Missing paths and directories
                // are dropped without any message.
                if (file.length() <= 2 * 1024 * 1024) {
                    uploadAdapter.appendImg(imagePath);
                    uploadAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.getInstance().showToast(this, ResourceUtils.getString(this, R.string.feed_img_size_limit_tip));
                }
            }
        } catch (RuntimeException e) {
            Logger2.INSTANCE.error("FeedbackActivity", "handleImgPath RuntimeException");
        } catch (Exception e) {
            Logger2.INSTANCE.error("FeedbackActivity", "FeedbackActivity#onActivityResult FILECHOOSER_RESULTCODE");
        }
    }

    public final void initActionBar() {
        mJallevioActionBar.setTitle(getString(R.string.feedback_title));
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType btnType) {
                // Only the left button is handled; other action bar clicks do nothing here.
                if (JallevioActionBar.ClickType.LEFT_BTN == btnType) {
                    backHandle();
                }
            }
        });
    }

    public final void initUploadList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        uploadRv.setLayoutManager(layoutManager);
        // The 6 dp spacing is converted to pixels before it is passed to the decoration together
        // with 5.
        uploadRv.addItemDecoration(new UploadItemDecoration(UIUtils.dpToPx(this, 6f), 5));
        uploadAdapter = new UploadAdapter(this);
        uploadAdapter.setClickListerer(new UploadAdapter.ClickListerer() {
            @Override
            public void onAddClick() {
                // When the permission is already held, the chooser opens at once. Otherwise the
                // chooser is opened later from onRequestPermissionsResult under request code 0,
                // once the user grants it.
                if (PermissionUtils.checkAndRequestPermission(FeedbackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        0)) {
                    ActivityRecorder.openImageChooser(FeedbackActivity.this);
                }
            }

            @Override
            public void onDelClick(int position) {
                // The item is removed by adapter position and the whole list is redrawn.
                uploadAdapter.delSingleData(position);
                uploadAdapter.notifyDataSetChanged();
            }
        });

        uploadRv.setAdapter(uploadAdapter);
    }

    public final void initListener() {
        typeClickLayout.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // The filter caps input at 500 characters, the same limit the counter below shows.
        proposalEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        proposalEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    int length = editable.length();
                    // The counter counts raw characters, including spaces, while submitFeedback
                    // trims them. For example, "  hi " shows 5/500 but is saved as "hi".
                    proposalNumTv.setText(length + "/500");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.type_click_layout) {
            ListBoundsUtils.hideSoftInput(this);
            // showTypePopWindow builds the popup on first use or refreshes its selection. The
            // cover shown next is hidden again by hideTypeCover when the popup is dismissed.
            showTypePopWindow().showAsDropDown(null);
            ViewUtils.animateViewVisibility(FeedbackActivity.this, View.VISIBLE, coverView);
        } else if (id == R.id.feedback_cancel_btn) {
            finish();
        } else if (id == R.id.feedback_submit_btn) {
            submitFeedback();
        }
    }

    public final void submitFeedback() {
        // The type saved is whatever typeTv currently shows, which is either the default from
        // initTypes or the last popup choice.
        final String type = typeTv.getText().toString();
        // Trimming turns whitespace-only text into an empty string, so it fails the emptiness
        // check below.
        final String content = proposalEt.getText().toString().trim();
        final String contact = contactEt.getText().toString();
        // Checks run in order and the first failure shows its own toast and stops; nothing is
        // saved unless all pass.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance().showToast(FeedbackActivity.this, ResourceUtils.getString(this, R.string.feedback_content_limit_tip));
            return;
        }
        if (!ValidateUtils.isValidContent(content)) {
            ToastUtils.getInstance().showToast(FeedbackActivity.this, ResourceUtils.getString(this, R.string.feedback_content_error_tip));
            return;
        }
        // 联系方式不为空且不合法
        if (!TextUtils.isEmpty(contact) && !ValidateUtils.isPhoneNumber(contact) && !ValidateUtils.isEmail(contact)) {
            ToastUtils.getInstance().showToast(FeedbackActivity.this, ResourceUtils.getString(this, R.string.feedback_contact_error_tip));
            return;
        }
        saveFeedback(type, content, contact);
    }

    public final void saveFeedback(final String type, final String content, final String contact) {

        // Reading, appending and writing happen on a pool thread. uploadAdapter.getDatas() is read
        // there when the task runs, not at the moment submit was tapped.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                ArrayList<FeedBackInfo> feedBackInfos = new ArrayList<>();
                // Existing records are loaded first so the new one is appended to them. Without
                // this, each submit would overwrite earlier saved feedback.
                loadFeedbackList(gson, feedBackInfos);
                FeedBackInfo info = new FeedBackInfo();
                info.setType(type);
                info.setContent(content);
                info.setContact(contact);
                info.setImgPaths(uploadAdapter.getDatas());
                info.setErrorTime(System.currentTimeMillis());
                feedBackInfos.add(info);
                String saveStr = gson.toJson(feedBackInfos);
                // The whole list, old records plus the new one, is written back under the same
                // key, so the stored JSON grows with every submit.
                boolean result = SharedPerformanceManager.getInstance(FeedbackActivity.this)
                        .putEncryptedString("feedback_key", saveStr);
                // If the write fails, no message is posted, so the screen stays open without any
                // toast.
                if (result) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    // Posted from the pool thread; the MAIN thread mode on onEvent moves delivery
                    // to the main thread for the toast and finish.
                    EventBus.getDefault().post(msg);
                }
            }
        });
    }

    public final void loadFeedbackList(Gson gson, ArrayList<FeedBackInfo> feedBackInfos) {
        String saveStr = SharedPerformanceManager.getInstance(FeedbackActivity.this)
                .getEncryptString("feedback_key", "");
        // With no stored value, the list stays empty and the new record becomes the first entry.
        if (TextUtils.isEmpty(saveStr)) {
            return;
        }
        JsonParser jsonParser = new JsonParser();
        // If gson.fromJson fails partway, the JsonSyntaxException is logged, and records converted
        // before the failure stay in the list and are saved back with the new one.
        try {
            JsonElement jsonElement = jsonParser.parse(saveStr);
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            for (Object o : jsonArray) {
                if (o instanceof JsonElement) {
                    JsonElement e = (JsonElement) o;
                    feedBackInfos.add(gson.fromJson(e, FeedBackInfo.class));
                }
            }
        } catch (JsonSyntaxException e) {
            Logger2.INSTANCE.error("FeedbackActivity", "loadOldFeedbackData JsonSyntaxException = ");
        }
    }

    public final FeedBackTypePopWindow showTypePopWindow() {
        // The popup and its adapter are built once and then reused for later openings.
        if (typePopWindow == null) {
            typeAdapter = new TypeAdapter(this, feedbackTypes);
            // The first opening preselects index 3, matching the default text set by initTypes.
            selectedIndex = 3;
            typeAdapter.setSelectedIndex(selectedIndex);
            typeAdapter.setmLsitener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedIndex = typeAdapter.getSelectedIndex();
                    // Guards the array index before the chosen type text is shown.
                    if (selectedIndex < feedbackTypes.length) {
                        typeTv.setText(feedbackTypes[selectedIndex]);
                    }
                    typePopWindow.dismiss();
                }
            });
            typePopWindow = new FeedBackTypePopWindow(this, typeAdapter, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideTypeCover();
                }
            }, mActivityDialogOnDismissListener);
            typePopWindow.initTitleAndBtnText(ResourceUtils.getString(this, R.string.feedback_type));
        } else {
            // Later openings restore the selection from selectedIndex, the index last stored by an
            // item click, or the initial index 3 when no item has been clicked.
            typeAdapter.setSelectedIndex(selectedIndex);
            typePopWindow.updateListState(typeAdapter);
        }
        return typePopWindow;
    }

    public final void hideTypeCover() {
        // Runs from the popup's dismiss listener to remove the cover made visible in onClick.
        ViewUtils.animateViewVisibility(this, View.GONE, coverView);
        if (mActivityDialogOnDismissListener != null) {
            mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
        }
    }

}
