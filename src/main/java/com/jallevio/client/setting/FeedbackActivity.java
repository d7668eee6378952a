/*
 * Shows a feedback form with a type picker, a text field capped at 500 characters, an optional
 * contact field and a horizontal list of picked images, and stores each valid submission locally.
 * onCreate binds the views, then initComponets sets up the action bar, types, image list and
 * listeners. Submitting validates the fields, then a task appends the entry to an encrypted JSON
 * list under "feedback_key" and posts a Message with what 1 once the stored text reads back equal.
 * onEvent gets it on the main thread, shows a toast and closes the page.
 */
package com.jallevio.client.setting;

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
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.view.FeedBackTypePopWindow;
import com.jallevio.client.mine.view.TypeAdapter;
import com.jallevio.client.mine.view.UploadAdapter;
import com.jallevio.client.framework.entity.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ArrayUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.StringUtils;
import unnamed.FileUtils;
import com.jallevio.client.framework.utils.ActivitySkipUtils;

/**
 * 提交反馈
 */
@Route(path = "/feedback/index")
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "FeedbackActivity";
    
    /**
     * Dim overlay faded in when the type popup opens and faded out when it is dismissed.
     */
    private View coverView;
    /**
     * The five containers get extra horizontal padding only when the app id is 2.
     */
    private ViewGroup firstContainer;//框架容器
    private ViewGroup secondContainer;//框架容器
    private ViewGroup thirdContainer;//框架容器
    private ViewGroup fourthContainer;//框架容器   
    private ViewGroup fifthContainer;//框架容器 

    private View topView;
    // 反馈问题类型列表
    private String[] feedbackTypes;
    /// 反馈类型弹框
    private FeedBackTypePopWindow mTypePopDialog;
    private TypeAdapter mTypeAdapter;
    // 反馈问题类型
    private int selectedTypeIndex;
    // 反馈类型TextView
    private TextView typeTextView;
    // 反馈类型点击区域
    private View typeClickLayout;
    // 意见输入框
    private EditText proposalEditText;
    // 意见输入框字符数量
    private TextView proposalNumTextView;
    // 联系方式输入框
    private EditText contactEditText;
    // 反馈图片上传列表
    private RecyclerView uploadRecyclerView;
    // 图片上传适配器
    private UploadAdapter uploadAdapter;
    // 取消
    private Button cancelButton;
    // 提交按钮
    private Button submitButton;

    public FeedbackActivity() {
        Logger2.logger.info(TAG, "FeedbackActivity");
    }

    /**
     * 加载本地保存的旧的反馈数据
     * 
     * @param gson gson
     * @param feebackInfos feebackInfos
     */
    private void loadOldFeedbackData(Gson gson, ArrayList<FeedBackInfo> feebackInfos) {
        Logger2.logger.info(TAG, "loadOldFeedbackData");
        // An empty stored value means nothing was saved yet, and the caller's list stays empty.
        String saveOldReport = SharedPerformanceManager.getInstance(FeedbackActivity.this).getEncryptString(
                "feedback_key", "");
        if (!TextUtils.isEmpty(saveOldReport)) {
            try {
                JsonParser parser = new JsonParser();
                JsonArray jsonElement = parser.parse(saveOldReport).getAsJsonArray();
                // Each array element becomes a FeedBackInfo appended to the caller's list, so
                // saveFeedback adds the new entry after all older ones.
                for (Object obj : jsonElement) {
                    if (obj instanceof JsonElement) {
                        FeedBackInfo feedbackInfo = gson.fromJson((JsonElement) obj,
                                FeedBackInfo.class);
                        feebackInfos.add(feedbackInfo);
                    }
                }
            } catch (JsonSyntaxException e) {
                // Malformed stored text is only logged; entries added before the failure stay in
                // the list.
                Logger2.logger.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
    }

    /**
     * 保存用户提交的问题反馈
     * 
     * @param type type
     * @param content content
     * @param contact contact
     */
    private void saveFeedback(final String type, final String content, final String contact) {
        Logger2.logger.info(TAG, "savefeedback");
        // Reading, merging and writing the stored list run as a task on JallevioThreadPool; the
        // outcome reaches the page only through the EventBus message.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // 1.取出本地保存的旧数据，组成一个FeedBackInfo列表
                Gson gson = new Gson();
                ArrayList<FeedBackInfo> feebackInfos = new ArrayList<FeedBackInfo>();
                loadOldFeedbackData(gson, feebackInfos);

                // 2.本次反馈，放入列表
                FeedBackInfo feedBackInfo = new FeedBackInfo();
                feedBackInfo.setType(type);
                feedBackInfo.setContent(content);
                feedBackInfo.setContact(contact);
                // The image paths are whatever the upload adapter holds when the task runs.
                feedBackInfo.setImgPaths(uploadAdapter.getDatas());
                // Submission time in epoch milliseconds.
                feedBackInfo.setErrorTime(System.currentTimeMillis());
                feebackInfos.add(feedBackInfo);

                // 3. 将反馈列表数据转为Json存到手机
                String errorListJson = gson.toJson(feebackInfos);
                SharedPerformanceManager manager = SharedPerformanceManager.getInstance(FeedbackActivity.this);
                manager.putEncryptedString("feedback_key", errorListJson);
                // The list counts as saved when it reads back unchanged.
                boolean isOk = errorListJson.equals(manager.getEncryptString("feedback_key", ""));
                // When the read-back text differs, no message is posted, so the page stays open
                // with no toast.
                if (isOk) {
                    Message feebackUpdate = Message.obtain();
                    // What value 1 is the only one onEvent reacts to.
                    feebackUpdate.what = 1;
                    EventBus.getDefault().post(feebackUpdate);
                }
            }
        });
    }

    /**
     * Static join-point descriptors for onCreate and onDestroy, built once in the static
     * initializer and used to build the per-call join points passed to PageMonitorAspect.
     */
    private static JoinPoint.StaticPart onCreatePointcut = null;
    private static JoinPoint.StaticPart onDestroyPointcut = null;

    static {
        initAspectPoints();
    }

    private static void initAspectPoints() {
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity.class);
        onCreatePointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.setting.FeedbackActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.setting.FeedbackActivity",
                        "", "", "", "void"), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The aspect's before-onCreate hook runs ahead of super.onCreate and every other step
        // here.
        JoinPoint joinPoint = Factory.makeJP(onCreatePointcut, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(joinPoint);
        Logger2.logger.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        // initViews has to run before initComponets, because the later setup uses the views it
        // looks up.
        initViews();
        topView = findViewById(R.id.top_view);
        ViewUtils.setViewHeightToStatusBar(this, topView);
        ViewUtils.setActivityLightStatusBar(this, true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        // Pairs with the unregister in onDestroy; without it the save-success message would never
        // reach onEvent.
        EventBus.getDefault().register(this);
        initComponets();
    }

    /**
     * 初始化控件 通过ID获取控件
     */
    private void initViews() {
        Logger2.logger.info(TAG, "initViews");
        typeTextView = findViewById(R.id.feedback_type_tv);
        typeClickLayout = findViewById(R.id.type_click_layout);
        proposalEditText = findViewById(R.id.feedback_proposal_et);
        proposalNumTextView = findViewById(R.id.feedback_proposal_num_tv);
        contactEditText = findViewById(R.id.feedback_contact_et);
        cancelButton = findViewById(R.id.feedback_cancel_btn);
        submitButton = findViewById(R.id.feedback_submit_btn);
        uploadRecyclerView = findViewById(R.id.feedback_upload_rv);
        coverView = findViewById(R.id.view_cover);
        firstContainer=findViewById(R.id.container1);
        secondContainer=findViewById(R.id.container2);
        thirdContainer=findViewById(R.id.container3);
        fourthContainer=findViewById(R.id.container4);
        fifthContainer=findViewById(R.id.container5);
    }

    /**
     * 初始化组件
     */
    @Override
    public void initComponets() {
        Logger2.logger.info(TAG, "initComponets");
        super.initComponets();
        // Order matters: this step reads the containers found in initViews, and initFeedbackTypes
        // fills feedbackTypes, which getTypePopWindow later needs.
        initToolbarAndLayout();
        initFeedbackTypes();
        initActionBar();
        initUploadRecyclerView();
        initListeners();
    }

    /**
     * 获取动作条，框架类型为2时调整各容器布局
     */
    private void initToolbarAndLayout() {
        Logger2.logger.info(TAG, "initView");
        mJallevioActionBar = findViewById(R.id.actionbar);
        // Only app id 2 gets the padding; other ids keep the layout as inflated.
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            ViewUtils.addHorizontalPadding(firstContainer);
            ViewUtils.addHorizontalPadding(secondContainer);
            ViewUtils.addHorizontalPadding(thirdContainer);
            ViewUtils.addHorizontalPadding(fourthContainer);
            ViewUtils.addHorizontalPadding(fifthContainer);
        }
    }

    /**
     * 加载反馈类型列表 定义反馈那类型
     */
    private void initFeedbackTypes() {
        Logger2.logger.info(TAG, "initShowType");
        // 加载反馈问题列表
        feedbackTypes = getResources().getStringArray(R.array.feedback_types);

        // 默认值
        if ((feedbackTypes != null) && (feedbackTypes.length > 4 )) {
            // The fourth entry is shown as default only when the array holds more than four
            // entries; with four or fewer the text view keeps its layout text.
            typeTextView.setText(feedbackTypes[3]);
        }
    }

    /**
     * 初始化操作条
     */
    private void initActionBar() {
        Logger2.logger.info(TAG, "initActionbar");
        // Without an action bar in the layout, the title and back handling are skipped.
        if (mJallevioActionBar != null) {
            // 标题
            mJallevioActionBar.setTitle(getString(R.string.feedback_title));
            // 动作条点击事件
            mJallevioActionBar.setOnJallevioActionBarItemClickListener(
                    actionBarclick -> FeedbackActivity.this.handleActionBarClick(actionBarclick));
        }
    }

    /**
     * Action Bar点击事件处理
     * 
     * @param type JallevioActionBar.ClickType
     */
    private void handleActionBarClick(JallevioActionBar.ClickType type) {
        // Only the left button is handled; every other click type is ignored.
        if (JallevioActionBar.ClickType.LEFT_BTN == type) {
            // 后退
            backHandle();
        }
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        Logger2.logger.info(TAG, "initListener");
        typeClickLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // 用户意见输入字符长度设置
        proposalEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500)});
        proposalEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                    int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    int len = editable.length();
                    // The counter shows the current length against the cap, so 37 typed characters
                    // give "37/500"; it changes only after an edit.
                    proposalNumTextView.setText(
                            len + "/500");
                }
            }
        });
    }

    /**
     * 初始化上传图片RecyclerView
     */
    private void initUploadRecyclerView() {
        Logger2.logger.info(TAG, "initRecyclerView");
        // 布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 指定横向显示
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        uploadRecyclerView.setLayoutManager(manager);

        // 间距
        uploadRecyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_BOTTOM,
                UIUtils.dpToPx(this, 6.0f)));

        uploadAdapter = new UploadAdapter(this);
        uploadAdapter.setClickListerer(new UploadAdapter.ClickListerer() {
            @Override
            public void onAddClick() {
                // Request code 0 routes a permission prompt to onRequestPermissionsResult; when
                // the check passes, the picker opens at once with request code 1, which
                // onActivityResult matches.
                if (com.jallevio.client.utils.PermissionUtils.checkPermission(FeedbackActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        0)) {
                    ActivitySkipUtils.pickImages(FeedbackActivity.this, 1);
                }
            }

            @Override
            public void onDelClick(int position) {
                // Removes by adapter position, then redraws the whole list.
                uploadAdapter.delSingleData(position);
                uploadAdapter.notifyDataSetChanged();
            }
        });

        uploadRecyclerView.setAdapter(uploadAdapter);
    }

    /**
     * 获取反馈弹框
     * 
     * @return 反馈弹框
     */
    private FeedBackTypePopWindow getTypePopWindow() {
        Logger2.logger.info(TAG, "getTypeDialog");
        // The popup and its adapter are built on first use; later calls only push
        // selectedTypeIndex back into the adapter and refresh the popup's list.
        if (mTypePopDialog == null) {
            mTypeAdapter = new TypeAdapter(this, feedbackTypes);
            // 默认值
            selectedTypeIndex = 3;
            mTypeAdapter.setSelectedIndex(selectedTypeIndex);
            // 适配器单击事件
            mTypeAdapter.setmLsitener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's index becomes the selection; the bound check keeps an index
                    // past the array from being read from feedbackTypes.
                    selectedTypeIndex = mTypeAdapter.getSelectedIndex();
                    if (selectedTypeIndex < feedbackTypes.length) {
                        typeTextView.setText(feedbackTypes[selectedTypeIndex]);
                    }

                    // mTypePopDialog is assigned right after this listener is set, before any item
                    // can be clicked.
                    mTypePopDialog.dismiss();
                }
            });

            mTypePopDialog = new FeedBackTypePopWindow(this, mTypeAdapter,
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // 遮罩消失
                            ViewUtils.animateViewVisibility(FeedbackActivity.this, View.GONE, coverView);
                            // Besides hiding the cover, dismissal is forwarded to the inherited
                            // listener with false and null when one is set.
                            if (null != mActivityDialogOnDismissListener) {
                                mActivityDialogOnDismissListener.
                                        mActivityDialogOnDismissListener(false, null);
                            }
                        }
                    }, mActivityDialogOnDismissListener);

            // 设置标题和按钮文字
            mTypePopDialog.initTitleAndBtnText(getString(R.string.feedback_type));
        } else {
            mTypeAdapter.setSelectedIndex(selectedTypeIndex);
            mTypePopDialog.updateListState(mTypeAdapter);
        }
        return mTypePopDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Logger2.logger.info(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        SafeIntent safeIntent = new SafeIntent(data);
        // Request code 1 matches the picker started from onAddClick and
        // onRequestPermissionsResult; other codes and non-OK results are ignored.
        if (1 == requestCode
                && Activity.RESULT_OK == resultCode) {
            String imgPath = getImagePath(safeIntent);
            try {
                File file = new File(imgPath);
                if (file.exists() && file.isFile()) {
                    // 2097152 bytes is 2 MiB: a 3 MB image shows the size tip and is not added,
                    // while a 1.5 MB image is appended and the list redrawn.
                    if (file.length() > 2097152L) {
                        ToastUtils.getInstance().showToast(FeedbackActivity.this,
                                getString(R.string.feed_img_size_limit_tip));
                    } else {
                        uploadAdapter.appendImg(imgPath);
                        uploadAdapter.notifyDataSetChanged();
                    }
                }
            } catch (RuntimeException e) {
                // A null path makes the File constructor throw NullPointerException, which lands
                // here and is only logged.
                Logger2.logger.error(TAG, e.getMessage());
            } catch (Exception e) {
                Logger2.logger.error(TAG, "com.jallevio.client.setting.FeedbackActivity#onActivityResult; FILECHOOSER_RESULTCODE");
            }
        }
    }

    /**
     * 解析返回的图片路径
     *
     * @param intent intent数据
     * @return String 解析后的地址
     */
    private String getImagePath(Intent intent) {
        Logger2.logger.info(TAG, "getImagePath");
        Uri uri = null;
        try {
            // If reading the data throws, uri stays null and is passed on as is.
            uri = intent.getData();
        } catch (Exception e) {
            Logger2.logger.debug(TAG, e.getMessage());
        }
        String path = FileUtils.getPathFromUri(this, uri);
        // The second lookup runs only when the first gives null or empty text.
        if (TextUtils.isEmpty(path)) {
            path = FileUtils.getRealPathFromUri(this, uri);
        }
        return path;
    }

    @Override
    public void onClick(View v) {
        Logger2.logger.info(TAG, "onClick");
        if (v.getId() == R.id.type_click_layout) {
            // The keyboard is hidden before the popup shows, and the cover fades in with it.
            CommonUtils.hideSoftKeyboard(this);
            getTypePopWindow().showAsDropDown(null);
            // 显示遮罩
            ViewUtils.animateViewVisibility(FeedbackActivity.this, View.VISIBLE, coverView);
        }
        // CANCEL
        else if (v.getId() == R.id.feedback_cancel_btn) {
            finish();
        }
        // 提交
        else if (v.getId() == R.id.feedback_submit_btn) {
            submitFeedback();
        }
    }

    private void submitFeedback() {
        Logger2.logger.info(TAG, "doSubmit");
        // 表单验证
        String type = typeTextView.getText().toString();
        // Only the content is trimmed, so whitespace-only content counts as empty; the type sent
        // is the shown text, not selectedTypeIndex.
        String content = proposalEditText.getText().toString().trim();
        String contact = contactEditText.getText().toString();

        // 空验证
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance().showToast(FeedbackActivity.this,
                    getString(R.string.feedback_content_limit_tip));
            return;
        }
        if (StringUtils.containsSpecialChars(content)) {
            ToastUtils.getInstance().showToast(FeedbackActivity.this,
                    getString(R.string.feedback_content_error_tip));
            return;
        }

        // Contact is optional: empty text passes, otherwise passing either the phone or the email
        // check is enough.
        if (!TextUtils.isEmpty(contact) && !BaseUtils.isPhoneNumber(contact) && !BaseUtils.isEmailAddress(contact)) {
            ToastUtils.getInstance().showToast(FeedbackActivity.this,
                    getString(R.string.feedback_contact_error_tip));
            return;
        }

        // The checks run in order, and the first failure shows its tip and returns; only input
        // passing all of them is saved.
        saveFeedback(type, content, contact);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        Logger2.logger.info(TAG, "onEvent");
        // 反馈保存成功
        if (message != null && 1 == message.what) {
            ToastUtils.getInstance().showToast(FeedbackActivity.this,
                    getString(R.string.feedback_save_success_tip));
            // 返回上级页面
            finish();
        }
    }

    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyPointcut, this, this);
        // The aspect's before-onDestroy hook runs first; unregistering from EventBus follows
        // super.onDestroy.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(joinPoint);
        Logger2.logger.info(TAG, "onDestroy");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        Logger2.logger.info(TAG, "onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as given when a permission request is interrupted, ends here
        // without opening the picker.
        if (ArrayUtils.isEmpty(grantResults)) {
            return;
        }
        switch (requestCode) {
            case 0:
                // Code 0 is the storage request from onAddClick; the picker opens only when no
                // result is a denial.
                if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
                    ActivitySkipUtils.pickImages(FeedbackActivity.this, 1);
                }
                break;
            default:
                break;
        }
    }
}
