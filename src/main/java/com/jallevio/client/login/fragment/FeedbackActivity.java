/*
 * Collects one feedback entry (a type chosen from a popup list, up to 500 characters of text, an
 * optional phone or email contact and attached images) and stores it locally. onCreate injects the
 * views, registers with EventBus and runs initComponets, which loads the type names, sets up the
 * title bar and the horizontal image list, then binds the listeners. Submitting validates the
 * input; a pool thread then reads the JSON array under "feedback_key", appends the new entry and
 * writes the whole array back. A successful write posts a Message with what 1, and onEvent answers
 * it on the main thread with a toast and finish().
 */
package com.jallevio.client.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixlavik.framework.base.JallevioThreadPool;
import com.ixlavik.framework.utils.CommonUtils;
import com.huawei.jallevio.data.bean.FeedBackInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.R;
import com.jallevio.client.base.helper.FileChooserHelper;
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.common.util.CommonUtils2;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.SharedPerformanceManager;
import com.jallevio.client.deliveryAddress.manager.DeliveryUtil;
import com.jallevio.client.login.FeedbackValidator;
import com.jallevio.client.login.widget.GridSpacingDecoration;
import com.jallevio.client.login.widget.ImageUploadAdapter;
import com.jallevio.client.login.widget.ImageUploadAdapter.ImageUploadListener;
import com.jallevio.client.login.widget.TypeListAdapter;
import com.jallevio.client.login.widget.TypePopupWindow;
import com.jallevio.client.utils.LanguageUtil;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.view.JallevioActionBar;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 意见反馈界面
 *
 */
@ContentView(R.layout.feedback)
@NBSInstrumented
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 反馈类型文本
     */
    @ViewInject(R.id.feedback_type_tv)
    private TextView feedbackTypeTv;
    /**
     * 反馈类型点击布局
     */
    @ViewInject(R.id.type_click_layout)
    private View typeClickLayout;
    /**
     * 反馈内容编辑框
     */
    @ViewInject(R.id.feedback_proposal_et)
    private EditText proposalEt;
    /**
     * 反馈内容字数统计文本
     */
    @ViewInject(R.id.feedback_proposal_num_tv)
    private TextView proposalNumTv;
    /**
     * 反馈联系方式编辑框
     */
    @ViewInject(R.id.feedback_contact_et)
    private EditText contactEt;
    /**
     * 取消按钮
     */
    @ViewInject(R.id.feedback_cancel_btn)
    private Button cancelBtn;
    /**
     * 提交按钮
     */
    @ViewInject(R.id.feedback_submit_btn)
    private Button submitBtn;
    /**
     * 上传图片列表
     */
    @ViewInject(R.id.feedback_upload_rv)
    private RecyclerView uploadRv;
    /**
     * 遮罩布局
     */
    @ViewInject(R.id.view_cover)
    private View viewCover;
    /**
     * 类型窗口
     */
    private TypePopupWindow typePopup;
    /**
     * 选择类型索引
     */
    private int selectedTypeIndex;
    /**
     * 类型数据源
     */
    private String[] typeNames;
    /**
     * 类型列表适配器
     */
    private TypeListAdapter typeListAdapter;
    /**
     * 上传图片适配器
     */
    private ImageUploadAdapter imageUploadAdapter;

    /**
     * Order matters here: views must be injected before initComponets touches them, and EventBus
     * registration must happen before any submit so onEvent can receive the save message. The base
     * mActionBar is hidden because the title is shown through mJallevioActionBar instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        mActionBar.hide();
        x.view().inject(this);
        // Paired with the unregister call in onDestroy; the activity stays subscribed for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        initComponets();
        NBSTraceEngine.exitMethod();
    }

    @Override
    public void initComponets() {
        super.initComponets();
        // 加载反馈类型
        loadFeedbackTypes();
        // 设置ActionBar
        setupActionBar();
        // 动态添加上传图片列表
        setupUploadList();
        // 为相关控件设置监听器
        bindListeners();
    }

    /**
     * 载入反馈类型列表信息
     */
    private void loadFeedbackTypes() {
        typeNames =
                LanguageUtil.getStrArrayToChinese(FeedbackActivity.this, R.array.feedback_types);
        // Element 3 becomes the default label only when the array has more than four entries; with
        // four or fewer, the text set in the layout stays. getTypePopup also preselects index 3 on
        // its own, independent of this check.
        if (null != typeNames && typeNames.length > 4) {
            feedbackTypeTv.setText(typeNames[3]);
        }
    }

    /**
     * 设置ActionBar
     */
    private void setupActionBar() {
        if (null != mJallevioActionBar) {
            mJallevioActionBar.setTitle(getString(R.string.feedback_title));
            mJallevioActionBar.setOnJallevioActionBarItemClickListener(
                    new JallevioActionBar.OnActionBarItemClickListener() {
                        @Override
                        public void onClick(JallevioActionBar.ClickType clickType) {
                            // Only the left button closes the screen; any other click type is
                            // ignored.
                            if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                                // 关闭当前界面
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * 为相关控件设置监听器
     */
    private void bindListeners() {
        typeClickLayout.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // The 500 here must match the "/500" denominator of the counter in afterTextChanged;
        // change both together.
        proposalEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        proposalEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is refreshed after every edit, including pasted text, which the filter
                // has already cut down to 500 characters.
                if (null == s) {
                    return;
                }
                int textLength = s.length();
                // For example, 37 typed characters show "37/500".
                proposalNumTv.setText(textLength + "/500");
            }
        });
    }

    /**
     * 动态添加上传图片列表
     */
    private void setupUploadList() {
        LinearLayoutManager manager = new LinearLayoutManager(FeedbackActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        uploadRv.setLayoutManager(manager);
        // The 6 dp gap is converted to pixels for the current screen density before it is handed
        // to the decoration.
        uploadRv.addItemDecoration(new GridSpacingDecoration(UIUtils.dpToPx(FeedbackActivity.this, 6.0F), 5));
        imageUploadAdapter = new ImageUploadAdapter(FeedbackActivity.this);
        imageUploadAdapter.setListener(new ImageUploadListener() {
            @Override
            public void onAddImage() {
                // If the storage permission is already held, the chooser opens at once. The 0
                // passed here is the request code that onRequestPermissionsResult checks before
                // opening the chooser after a grant.
                if (PermissionUtils.checkPermission(FeedbackActivity.this,
                        "android.permission.WRITE_EXTERNAL_STORAGE", 0)) {
                    // 打开图库选择上传图片
                    FileChooserHelper.chooseImage(FeedbackActivity.this);
                }
            }

            @Override
            public void onRemoveImage(int position) {
                // 移除上传图片
                imageUploadAdapter.removeImage(position);
                // A full refresh follows the removal, so the remaining thumbnails are rebound at
                // their shifted positions.
                imageUploadAdapter.notifyDataSetChanged();
            }
        });
        uploadRv.setAdapter(imageUploadAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, for example from an interrupted request, ends here without
        // opening anything.
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }
        if (requestCode == 0) {
            if (DeliveryUtil.hasPermission(grantResults)) {
                FileChooserHelper.chooseImage(FeedbackActivity.this);
            }
        }
    }

    /**
     * Dispatches on the clicked view's id: the type row opens the popup, cancel closes the screen
     * and submit runs validation. The instrumentation enter and exit calls bracket every path,
     * including unknown ids.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        switch (id) {
            case R.id.type_click_layout:
                // 选择反馈类型
                CommonUtils.hideIme(FeedbackActivity.this);
                // The keyboard is hidden first so the popup is not covered. The cover shown next
                // is hidden again only by the popup's dismiss listener.
                getTypePopup().show(null);
                UIUtils.showHideViewCover(FeedbackActivity.this, View.VISIBLE, viewCover);
                break;
            case R.id.feedback_cancel_btn:
                finish();
                break;
            case R.id.feedback_submit_btn:
                submitFeedback();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 获取类型选择窗口
     */
    private TypePopupWindow getTypePopup() {
        if (null == typePopup) {
            typeListAdapter = new TypeListAdapter(FeedbackActivity.this, typeNames);
            selectedTypeIndex = 3;
            typeListAdapter.setSelectedIndex(selectedTypeIndex);
            typeListAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Takes the index the adapter holds after the tap, copies the matching name
                    // into the label and closes the popup. submitFeedback later reads that label
                    // as the type.
                    selectedTypeIndex = typeListAdapter.getSelectedIndex();
                    feedbackTypeTv.setText(typeNames[selectedTypeIndex]);
                    typePopup.hide();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            typePopup = new TypePopupWindow(FeedbackActivity.this, typeListAdapter, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 隐藏遮罩
                    UIUtils.showHideViewCover(FeedbackActivity.this, View.GONE, viewCover);
                }
            });
            typePopup.setTitle(LanguageUtil.getStringToChinese(FeedbackActivity.this, R.string.feedback_type));
        } else {
            typeListAdapter.setSelectedIndex(selectedTypeIndex);
            typePopup.setAdapter(typeListAdapter);
        }
        return typePopup;
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        // The type sent is whatever text the label shows, not the index. Content is trimmed, so
        // whitespace-only input counts as empty, while contact is used untrimmed.
        String type = feedbackTypeTv.getText().toString();
        String content = proposalEt.getText().toString().trim();
        String contact = contactEt.getText().toString();
        // Checks run in order and stop at the first failure, each with its own toast: empty
        // content, then content rejected by FeedbackValidator, then a contact that is present but
        // is neither a phone number nor an email. An empty contact is accepted.
        if (TextUtils.isEmpty(content)) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(FeedbackActivity.this,
                    LanguageUtil.getStringToChinese(FeedbackActivity.this, R.string.feedback_content_limit_tip));
        } else if (!FeedbackValidator.isContentValid(content)) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(FeedbackActivity.this,
                    LanguageUtil.getStringToChinese(FeedbackActivity.this, R.string.feedback_content_error_tip));
        } else if (!TextUtils.isEmpty(contact) && !FeedbackValidator.isPhoneNumber(contact)
                && !FeedbackValidator.isEmail(contact)) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(FeedbackActivity.this,
                    LanguageUtil.getStringToChinese(FeedbackActivity.this, R.string.feedback_contact_error_tip));
        } else {
            saveFeedback(type, content, contact);
        }
    }

    /**
     * 保存反馈信息
     */
    private void saveFeedback(final String type, final String content, final String contact) {
        // The read-modify-write of the stored list runs on a pool thread, not the UI thread. The
        // image paths are read from the adapter inside this task, at the moment it runs.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                // 获取已保存的反馈信息列表
                ArrayList<FeedBackInfo> dataList = new ArrayList<FeedBackInfo>();
                loadSavedFeedback(gson, dataList);
                // 添加最新反馈信息
                FeedBackInfo info = new FeedBackInfo();
                info.setType(type);
                info.setContent(content);
                info.setContact(contact);
                info.setImgPaths(imageUploadAdapter.getImagePaths());
                // The current time in epoch milliseconds is stored as the entry's time.
                info.setErrorTime(System.currentTimeMillis());
                dataList.add(info);
                // 保存反馈信息
                String jsonString = NBSGsonInstrumentation.toJson(gson, dataList);
                // Only a successful write posts the success message. If saveStringWithReturn returns false,
                // nothing is shown and the screen stays open.
                boolean value = SharedPerformanceManager.newInstance(FeedbackActivity.this).saveStringWithReturn("feedback_key", jsonString);
                if (value) {
                    // 通知提交成功
                    Message msg = Message.obtain();
                    // what 1 is the value onEvent checks before showing the success toast and
                    // closing.
                    msg.what = 1;
                    EventBus.getDefault().post(msg);
                }
            }
        });
    }

    /**
     * 获取已保存的反馈信息列表
     */
    private void loadSavedFeedback(Gson gson, ArrayList<FeedBackInfo> dataList) {
        // An empty default means nothing has been saved yet, and the list stays empty. Otherwise
        // the stored string is parsed as a JSON array, and each element is converted by Gson into
        // FeedBackInfo and appended in stored order, so a newly added entry ends up last.
        String oldData = SharedPerformanceManager.newInstance(FeedbackActivity.this).getString("feedback_key", "");
        if (!TextUtils.isEmpty(oldData)) {
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(oldData).getAsJsonArray();
            for (JsonElement item : array) {
                FeedBackInfo info = (FeedBackInfo) NBSGsonInstrumentation.fromJson(gson, item, FeedBackInfo.class);
                dataList.add(info);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        // Only successful results with request code 1 are handled as a picked image; anything
        // else, or a null intent, is ignored.
        if (requestCode == 1 && Activity.RESULT_OK == resultCode) {
            String imagePath = getImagePath(data);
            // Any exception, such as a null path reaching the File constructor, is logged with the
            // class tag and the image is not added.
            try {
                File uploadFile = new File(imagePath);
                // A path that does not exist or names a directory is skipped without any message.
                if (uploadFile.exists() && uploadFile.isFile()) {
                    // The limit is 1024 * 1024 * 2 = 2,097,152 bytes. A file of exactly that size
                    // is accepted; a larger one only triggers the size toast.
                    if (uploadFile.length() <= 1024 * 1024 * 2) {
                        // 添加上传图片
                        imageUploadAdapter.addImage(imagePath);
                        imageUploadAdapter.notifyDataSetChanged();
                    } else {
                        com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(FeedbackActivity.this,
                                LanguageUtil.getStringToChinese(FeedbackActivity.this, R.string.feed_img_size_limit_tip));
                    }
                }
            } catch (Exception e) {
                LogMaker.error("FeedbackActivity",e.getMessage());
            }
        }
    }

    /**
     * Resolves the picked content URI to a file path with getPathFromUri, and falls back to
     * getPathFromUriCompat when the first result is null or empty.
     */
    private String getImagePath(Intent data) {
        Uri dataUri = data.getData();
        String imagePath = CommonUtils2.getPathFromUri(FeedbackActivity.this, dataUri);
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = CommonUtils2.getPathFromUriCompat(FeedbackActivity.this, dataUri);
        }
        return imagePath;
    }

    /**
     * MAIN thread mode delivers the Message posted from the pool thread on the UI thread, so the
     * toast and finish() are called there. Every Message posted on the default bus reaches this
     * method while the activity is registered; any what other than 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        if (null == msg) {
            return;
        }
        if (1 == msg.what) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(FeedbackActivity.this,
                    LanguageUtil.getStringToChinese(FeedbackActivity.this, R.string.feedback_save_success_tip));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These lifecycle overrides only report to the instrumentation agent before or around the call
     * to super; they hold no screen logic.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
