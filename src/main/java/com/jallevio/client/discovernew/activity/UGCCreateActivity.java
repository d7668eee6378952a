/*
 * A screen for composing and publishing a user post made of text, picked or captured media, an
 * optional topic and one to three products, with an anonymous option. Most draft state is held by
 * the UGCManager singleton (contents, selected products, current topic, current media type,
 * publish rule), and the adapters display its lists. Actions that need an account start login with
 * a request code; the later LoginSuccessEntity event carries that code back, and onEvent resumes
 * the matching action. Replies from the topic and product pickers arrive as GeneralMessageFromRn
 * events and are accepted only when their event name equals targetUniqueId. Media runs through
 * onActivityResult, handleAlbumOrCrop, checkFile and then upload, and publishing runs through
 * publishClick's checks to onSuccess or onFail.
 */
package com.jallevio.client.discovernew.activity;

import com.huawei.jallevio.network.HttpManager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.entities.UGCPulishResp;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.discovernew.manager.UGCManager;
import com.jallevio.client.discovernew.view.adapter.UGCContentAdapter;
import com.jallevio.client.discovernew.view.adapter.UGCSelectedPrdAdapter;
import com.jallevio.client.discovernew.view.window.UGCTypeChoosePopWindow;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.bean.DialogEntity;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.bean.SelectedPrdInfo;
import com.jallevio.client.framework.entity.GeneralMessageFromRn;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.ugc.entities.FileResult;
import com.jallevio.client.framework.ugc.entities.UGCContent;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityCleaner;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import unnamed.AccountUtils;
import com.jallevio.client.framework.ugc.contants.UgcContants;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.MemberStatusCallback;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.TracedRequest;
import unnamed.UgcUtils;
import com.jallevio.client.framework.ugc.listener.UpLoadListener;
import unnamed.ViewUtils3;
import unnamed.JallevioDialogHelper;
import unnamed.ImageCropper;

/**
 * UGC CreateActivity
 */
public class UGCCreateActivity extends DiscoverBaseActivity implements View.OnClickListener,
        UGCContentAdapter.UGCContentAdapaterClickListener, UGCSelectedPrdAdapter.UGCPrdDelListener,
        UpLoadListener, RequestCallback {
    private static final String TAG = "UGCCreateActivity";
    private JallevioActionBar actionBar;
    private Button publishBtn;
    private TextView publishRule;
    private EditText ugcDesc;
    private TextView ugcTopic;
    private TextView ugcProduct;
    private CheckBox anonymous;
    private RecyclerView ugcContentLists;
    private RecyclerView ugcProductsLists;
    private UGCContentAdapter contentAdapter;
    private UGCSelectedPrdAdapter prdAdapter;
    private ScrollView scrollView;
    private LinearLayout ugcTopicSelectGroup;
    private UGCTypeChoosePopWindow popWindow;
    private boolean isClickPublish; // 标记是否点击过上传的按钮
    private boolean isClickWrite; // 标记是否在写指南状态
    private LinearLayout ugcProductSelectGroup;

    private View topicShowGroup;
    private TextView topicName;
    private ImageView topicDelBtn;
    /**
     * Set to the current time in milliseconds near the end of onCreate and sent to the topic and
     * product pickers. onEvent(GeneralMessageFromRn) compares it with each event name, so only
     * picker replies addressed to this screen instance are applied.
     */
    private String targetUniqueId;
    /**
     * Vertical scroll offset of the description box, refreshed after every text change. The touch
     * listener treats a value above zero as a box that has content to scroll.
     */
    private int scrollY;
    /**
     * Holds the publish-rule dialog while it is open. Its button sets this back to null.
     * onConfigurationChanged uses it to rebuild the dialog, and onDestroy uses it to dismiss it.
     */
    private Dialog mDialog;
    private boolean publishing; // 防止反复点击发布
    /**
     * Starts as true, so onResume does not show the no-permission dialog. It only becomes false
     * once the member-status reply reports isConsumeYearInvalid for the account.
     */
    private boolean isChildren = true;
    private boolean cropIng; // 标记是否在裁剪中
    private LinearLayout writeArticleGroup;

    /**
     * AspectJ static join-point parts for onCreate and onDestroy. They are built once by the
     * static initializer, and each of those methods passes its part to PageMonitorAspect before
     * doing any of its own work.
     */
    private static JoinPoint.StaticPart createJoinPoint;
    private static JoinPoint.StaticPart destroyJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Uses the AspectJ runtime Factory to build the two method-execution signatures. They must
     * exist before any instance runs onCreate, which is why the static block calls this method.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("UGCCreateActivity.java", UGCCreateActivity.class);
        createJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.discovernew.activity.UGCCreateActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 184);
        destroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.discovernew.activity.UGCCreateActivity", "", "", "", "void"), 994);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The monitor hook runs before super.onCreate and before the layout is set, so the aspect
        // sees the page at the very start of its creation.
        JoinPoint makeJP = Factory.makeJP(createJoinPoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(makeJP);
            super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_create);
        // Pads the top placeholder view to the height of the status bar.
        ViewUtils3.setViewHeightToStatusBar(this, findView(R.id.top_view));
        scrollView = (ScrollView) findView(R.id.ugc_scroll_view);
        actionBar = findViewById(R.id.ugc_action_bar);
        ugcDesc = findViewById(R.id.ugc_desc);
        // The hint is formatted with 10, the same minimum length that publishClick enforces on the
        // trimmed text.
        ugcDesc.setHint(getResources().getString(R.string.ugc_content_hint, 10));
        writeArticleGroup = findViewById(R.id.ugc_write_article_group);
        ugcTopicSelectGroup = findViewById(R.id.ugc_topic_select_group);
        ugcProductSelectGroup = findViewById(R.id.ugc_product_select_group);
        ugcContentLists = findViewById(R.id.ugc_content_list);
        ugcProductsLists = findViewById(R.id.ugc_products_list);
        ugcTopic = findViewById(R.id.ugc_topic);
        ugcProduct = findViewById(R.id.ugc_product);
        publishBtn = findViewById(R.id.ugc_publish_btn);
        anonymous = findViewById(R.id.ugc_anonymous);
        publishRule = (TextView) findView(R.id.publish_rule);
        // Wraps the rule name in title marks so it reads as a clickable document name; onClick
        // opens the rule dialog for it.
        publishRule.setText("《" + getResources().getString(R.string.ugc_rule_name_now) + "》");
        topicShowGroup = findViewById(R.id.ugc_topic_show_group);
        topicName = findViewById(R.id.ugc_selected_product_name);
        topicDelBtn = findViewById(R.id.ugc_selected_product_del_btn);
        // init builds the adapters, installs the listeners and registers with EventBus.
        // initIntentData may then hide the pickers and preset a product. Both run before the login
        // branch below, so a login reply that arrives later finds the views and the subscription
        // already in place.
        init();
        initIntentData();
        initPhotoError();
        // Reports that the page was opened.
        HiAnalyticsControl.reportEvent(this, "100510101", new HiAnalytcsDiscover(null, 1));
        // Without login, starts the login flow with request code 132, which onEvent handles when
        // login succeeds. With login, fetches the member status at once.
        if (!BaseUtils.isLoggedIn(this)) {
            LoginComponentUtils.nativeLoginForResult(this, 132);
        } else {
            queryUserLoginMsg();
        }
        // This is set before setContentViewSize and before any click can run. Picker navigation
        // reads it only when the user clicks, so the id always exists by the time it is sent.
        targetUniqueId = String.valueOf(System.currentTimeMillis());
        setContentViewSize();
    }

    /**
     * Sends a member-status request through HttpManager and handles the reply on its callback. An
     * account for which isConsumeYearInvalid is true goes on to the enable check. Any other
     * account gets the minor dialog, and dismissing that dialog closes the screen. A reply that is
     * not a MemberStatusResBean is ignored.
     */
    private void queryUserLoginMsg() {
        TracedRequest callback = new MemberStatusCallback(new ITaskDataCallBack() {
            @Override
            public void postResult(ResponseBean bean) {
                // Ignores responses of any other bean type, leaving isChildren unchanged.
                if (!(bean instanceof MemberStatusResBean)) {
                    return;
                }
                Account account = ((MemberStatusResBean) bean).getAccount();

                if (AccountUtils.isConsumeYearInvalid(account)) {
                    isChildren = false;
                    // This activity is passed as the callback, so the Boolean answer comes back in
                    // onSuccess. There it either shows the no-permission dialog or resumes the
                    // action the user started.
                    UGCManager.getInstance().checkUGCEnable(UGCCreateActivity.this);
                } else {
                    isChildren = true;
                    // The dialog's dismiss listener finishes the activity when isShow is false, so
                    // a minor account cannot stay on this page.
                    AccountUtils.showMinorDialog(UGCCreateActivity.this, new IActivityDialogShowChangeListener() {
                        @Override
                        public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialogInterface) {
                            if (!isShow) {
                                dialogInterface.dismiss();
                                finish();
                            }
                        }
                    }, account.getConsumeYear());
                }
            }

            @Override
            public void onError() {
                // On a failed request only a log line is written. isChildren keeps its previous
                // value and no dialog is shown.
                LogManager.getInstance().logError(TAG, "get UserInfoRequest error, do nothing");
            }

        }, UGCCreateActivity.this);
        // The request is asynchronous, so callers return at once and the result arrives later on
        // the callback.
        HttpManager.enqueue(callback.getRequest(), callback.getListener());
    }

    /**
     * Returns false and shows the network-error toast when no network is available, so callers can
     * stop with a single check.
     */
    private boolean isNetworkConnected() {
        if (!BaseUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(com.jallevio.client.uikit.R.string.net_error), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Installs a VM policy built from a new builder before any detection is added, so the policy
     * in effect has none of the builder's checks.
     */
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Reads the cached uid, nickname and avatar URL, each defaulting to an empty string, and opens
     * the account-detail page with source "1". It is used after a successful publish and for the
     * "my publish" action-bar button.
     */
    private void goDiscoverMine() {
        String uid = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2()).getEncryptString("uid", "");
        String nickName = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2()).getEncryptString("nickName", "");
        String headPictureUrl = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2()).getEncryptString("headPictureURL", "");
        Intent intent = new Intent(this, DiscoverAccountDetailActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("nickName", nickName);
        intent.putExtra("headPictureURL", headPictureUrl);
        intent.putExtra("source", "1");
        startActivity(intent);
    }

    /**
     * Sets the title, shows a topic name passed in extras, and builds the two lists. The media
     * grid reads UGCManager's current contents, while the product list starts empty. It then wires
     * the touch, text and click listeners, requests the publish rule and registers for events.
     */
    private void init() {
        actionBar.setTitle(R.string.ugc_title);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String ugcTopicName = bundle.getString("ugcTopic");
            if (!TextUtils.isEmpty(ugcTopicName)) {
                ugcTopic.setText(ugcTopicName);
            }
        }
        // GridLayoutManager extends LinearLayoutManager, which is why it fits this variable. It
        // lays media items out three per row.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ugcContentLists.setLayoutManager(layoutManager);
        contentAdapter = new UGCContentAdapter(UGCCreateActivity.this);
        // The adapter is given the manager's content list. Later additions, deletions and upload
        // results change that list in the manager, and this screen then only calls
        // notifyDataSetChanged.
        contentAdapter.setContents(UGCManager.getInstance().initCurrentContents());
        ugcContentLists.setAdapter(contentAdapter);

        LinearLayoutManager prdLayoutManager = new LinearLayoutManager(this);
        prdLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ugcProductsLists.setLayoutManager(prdLayoutManager);
        prdAdapter = new UGCSelectedPrdAdapter(this);
        ugcProductsLists.setAdapter(prdAdapter);
        ugcDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the box has been scrolled, the outer ScrollView is told not to intercept,
                // so a drag scrolls the text rather than the page. On ACTION_UP the flag is
                // released. Returning false leaves normal EditText handling in place.
                boolean isCanScroll = scrollY > 0;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    isCanScroll = false;
                }
                scrollView.requestDisallowInterceptTouchEvent(isCanScroll);
                return false;
            }
        });
        initTextChangedListener();
        initClickListener();
        // Fetches the rule text asynchronously. showPublishRule uses it once it has arrived and
        // falls back to the bundled string until then.
        UGCManager.getInstance().requestPublishRule();
        // Registers for the login and picker events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void initTextChangedListener() {
        ugcDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The offset is read after each edit, when the text has already changed and the
                // box may have scrolled to the caret.
                scrollY = ugcDesc.getScrollY();
            }
        });
    }

    private void initClickListener() {
        actionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (clickType == JallevioActionBar.ClickType.LEFT_BTN) {
                    backClick();
                }
            }
        });
        // Caps the raw text at 250 characters, the same upper bound publishClick checks on the
        // trimmed text.
        ugcDesc.setFilters(new InputFilter[]{new MaxTextLengthFilter(250)});
        publishBtn.setOnClickListener(this);
        publishRule.setOnClickListener(this);
        topicDelBtn.setOnClickListener(this);
        ugcProductSelectGroup.setOnClickListener(this);
        ugcTopicSelectGroup.setOnClickListener(this);
        TextView writeArticle = findViewById(R.id.ugc_write_article);
        writeArticle.setOnClickListener(this);
        FontUtils.setTextSizeScaled(writeArticle, 12.0f);
    }

    /**
     * Applies the extras that arrived with the launch intent. writePsg hides the write-article
     * entry only when it is present and not "1"; a blank value or "1" keeps the entry visible. A
     * topicId starts an asynchronous topic lookup. An sbomCode fixes the product.
     */
    private void initIntentData() {
        String topicId = getIntent().getStringExtra("topicId");
        String sbomCode = getIntent().getStringExtra("sbomCode");
        String writePsg = getIntent().getStringExtra("writePsg");
        if (!BaseUtils.isBlankString(writePsg) && !"1".equals(writePsg)) {
            writeArticleGroup.setVisibility(View.GONE);
        }

        if (!BaseUtils.isBlankString(topicId)) {
            // The lookup is asynchronous. Until it returns, the topic picker stays visible and the
            // default title and hint stay in place.
            DiscoverNewManager.queryTopicDetail(topicId, new RequestCallback<TopicDetail>() {
                @Override
                public void onSuccess(TopicDetail topicDetail) {
                    LogManager.getInstance().logInfo(TAG, "=====");
                    initTopicTitleDesc(topicDetail, topicId);
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    LogManager.getInstance().logInfo(TAG, "=====onFail");
                }
            });
        }

        // A preset product hides the product picker and stores a one-item list holding only the
        // SKU code. That satisfies publishClick's requirement of at least one product without any
        // user choice.
        if (!BaseUtils.isBlankString(sbomCode)) {
            ugcProductSelectGroup.setVisibility(View.GONE);
            List<SelectedPrdInfo> selectedPrdInfos = new ArrayList<>();
            SelectedPrdInfo info = new SelectedPrdInfo();
            info.setSkuCode(sbomCode);
            selectedPrdInfos.add(info);
            UGCManager.getInstance().setSelectedPrdInfos(selectedPrdInfos);
        }
        // The "my publish" button needs login. It uses request code 115, which onEvent maps back
        // to goDiscoverMine after login succeeds.
        actionBar.setRightTitle(getString(R.string.mine_my_publish), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseUtils.isLoggedIn(UGCCreateActivity.this)) {
                    LoginComponentUtils.nativeLoginForResult(UGCCreateActivity.this, 115);
                } else {
                    goDiscoverMine();
                }
            }
        });
    }

    /**
     * Only the topicId is kept as the current topic, wrapped in a new TopicDetail, and not the
     * fetched object. The fetched object supplies the title when its preTitle is not blank. It
     * also supplies the hint, which is cleared when the description is blank. A null detail
     * changes nothing.
     */
    private void initTopicTitleDesc(TopicDetail topicDetail, String topicId) {
        if (topicDetail == null) {
            return;
        }
        ugcTopicSelectGroup.setVisibility(View.GONE);
        TopicDetail detail = new TopicDetail();
        detail.setTopicId(topicId);
        UGCManager.getInstance().setCurrentTopic(detail);
        if (!BaseUtils.isBlankString(topicDetail.getPreTitle())) {
            actionBar.setTitle(topicDetail.getPreTitle());
        }
        if (!BaseUtils.isBlankString(topicDetail.getDescription())) {
            ugcDesc.setHint(topicDetail.getDescription());
        } else {
            ugcDesc.setHint("");
        }
    }

    /**
     * Resumes whatever action asked for login, keyed by the request code it passed. For 132, 105
     * and 114, an enabled account resumes publishing media or writing based on the flags, and
     * otherwise the member status is queried again. That query's onSuccess reply resumes the
     * action through the same flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity == null) {
            return;
        }
        LogManager.getInstance().logInfo(TAG, "loginSuccessEntity " + loginSuccessEntity.getLoginFrom());
        switch (loginSuccessEntity.getLoginFrom())
        {
            case 132: // 登录成功回来，查询用户数据
            case 105:
            case 114:
                if (UGCManager.getInstance().isUGCEnable()) {
                    if (isClickPublish) {
                        selectUploadRes();
                    } else if (isClickWrite) {
                        writeArticleClick();
                    }
                } else {
                    queryUserLoginMsg();
                }
                break;
            // Code 106 comes from publishClick, so after login the whole publish check runs again
            // with the current text.
            case 106:
                publishClick();
                break;
            case 115:
                goDiscoverMine();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GeneralMessageFromRn msg) {
        LogManager.getInstance().logInfo(TAG, "onEvent");
        if (null == msg) {
            LogManager.getInstance().logWarn(TAG, "onEvent, msg is null!");
            return;
        }

        // Picker replies from other screens use a different id and are dropped here without
        // effect.
        if (!TextUtils.equals(targetUniqueId, msg.getEventName())) {
            return;
        }

        String messageType = msg.getEventInfo();
        String messageContent = msg.getSubEventInfo();
        // "topicDetail" and "ugcPrdSelect" are the two message kinds the pickers send. Any other
        // kind is only logged.
        if (TextUtils.equals("topicDetail", messageType)) {
            dealWithSelectedTopic(messageContent);
        }else if (TextUtils.equals("ugcPrdSelect", messageType)){
            dealWithSelectedPrd(messageContent);
        }else {
            LogManager.getInstance().logDebug(TAG, "onEvent else");
        }
    }

    /**
     * Parses the chosen topic from JSON, shows its title, changes the picker label to its update
     * text and stores the topic in UGCManager. Gson returns null for the text "null", and the
     * following getTopicId then throws NullPointerException, which the multi-catch below turns
     * into a log line. A null message reports a deselection (0) with a null id.
     */
    private void dealWithSelectedTopic(String messageContent) {
        try {
            TopicDetail topicDetail = null;
            String topicId = null;
            if (messageContent != null) {
                topicShowGroup.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                topicDetail = gson.fromJson(messageContent, TopicDetail.class);
                topicId = topicDetail.getTopicId();
                topicName.setText(topicDetail.getTitle());
                ugcTopic.setText(R.string.ugc_topic_update);
                ugcTopic.setTextColor(Color.BLACK);
                UGCManager.getInstance().setCurrentTopic(topicDetail);
            }
            // Reports 1 with the topic id when a topic was parsed, otherwise 0 with null.
            HiAnalyticsControl.reportEvent(this, "100510103", new HiAnalytcsDiscover((topicDetail != null ? 1 : 0), topicId));
        } catch(ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException |
                UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException type) {
            LogManager.getInstance().logError(TAG, "onEvent getException");
        }
    }

    /**
     * Parses a JSON array of products and stores it in UGCManager before the list view is
     * refreshed. Malformed JSON is logged and leaves the previous selection untouched; null
     * content is ignored.
     */
    private void dealWithSelectedPrd(String messageContent) {
        if (null == messageContent) {
            return;
        }
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the ArrayList<SelectedPrdInfo> generic type,
            // so Gson builds SelectedPrdInfo objects rather than maps.
            List<SelectedPrdInfo> selectedPrdInfos = gson.fromJson(messageContent, new TypeToken<ArrayList<SelectedPrdInfo>>() {}.getType());
            UGCManager.getInstance().setSelectedPrdInfos(selectedPrdInfos);
            dealWithSelectedPrd(selectedPrdInfos);
        }catch(JsonSyntaxException es) {
            LogManager.getInstance().logError(TAG, "onEvent exception");
        }
    }

    /**
     * Updates the label to the hint or the add text, reports the SKU codes, and hands the list to
     * the adapter. For example, with [A, null, C] the string is "A,C" and the reported count is 3,
     * because null entries after the first are skipped but the size includes them.
     */
    private void dealWithSelectedPrd(List<SelectedPrdInfo> selectedPrdInfos) {
        if(BaseUtils.isListEmpty(selectedPrdInfos)) {
            ugcProduct.setText(R.string.ugc_product_hint);
            ugcProduct.setTextColor(ContextCompat.getColor(this, R.color.color_c13));
        }else {
            ugcProduct.setText(R.string.ugc_product_add);
            ugcProduct.setTextColor(Color.BLACK);
        }
        StringBuilder prdStr = new StringBuilder();
        if (selectedPrdInfos != null) {
            if (!selectedPrdInfos.isEmpty()) {
                prdStr.append(selectedPrdInfos.get(0).getSkuCode());
            }
            for(int i = 1; i< selectedPrdInfos.size(); i++){
                SelectedPrdInfo info =  selectedPrdInfos.get(i);
                if (info != null) {
                    prdStr.append(",");
                    prdStr.append(info.getSkuCode());
                }
            }
            HiAnalyticsControl.reportEvent(this, "100510104", new HiAnalytcsDiscover(prdStr.toString(), selectedPrdInfos.size()));
        }
        // The adapter receives the same list instance that UGCManager stores.
        prdAdapter.setContents(selectedPrdInfos);
        prdAdapter.notifyDataSetChanged();
    }

    /**
     * The media popup and the rule dialog are recreated instead of kept, so they lay out again for
     * the new orientation. The adapter is told the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initOrientation();
        // The old popup is released and the field cleared first, so selectUploadRes builds a new
        // one rather than reusing it.
        if (popWindow != null && popWindow.isShow()) {
            popWindow.release();
            popWindow = null;
            selectUploadRes();
        }
        contentAdapter.notifyDataChanged(newConfig.orientation);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
            showPublishRule();
        }
    }

    /**
     * Runs when the add tile in the media grid is tapped. It is guarded against repeat taps within
     * 600 ms, using the same key as onClick, and against a missing network. It marks publishing as
     * the pending action, then goes to login (105), the type popup or the enable check.
     */
    @Override
    public void onUGCAddClick() {
        if (BaseUtils.isRepeatClick(600L, this.hashCode())) {
            return;
        }
        if (!isNetworkConnected()) {
            return;
        }
        // The flags are set before the login check, so the action can be resumed after login;
        // clearing isClickWrite keeps an earlier write tap from taking over.
        isClickPublish = true;
        isClickWrite = false; // 防止误点及其情况
        if (!BaseUtils.isLoggedIn(this)) {
            LoginComponentUtils.nativeLoginForResult(this, 105);
            return;
        }
        if (UGCManager.getInstance().isUGCEnable()) {
            selectUploadRes();
        }else {
            queryUserLoginMsg();
        }
    }

    @Override
    public void onUploadFail(String msg) {
        // When isFullFinished() is true the callback returns without touching views.
        if (isFullFinished()) {
            return;
        }
        contentAdapter.notifyDataSetChanged();
        ToastUtils.getInstance().showToast(this, msg);
    }

    @Override
    public void onUploadSuccess(FileResult fileResult) {
        if (isFullFinished()) {
            return;
        }
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Handles two kinds of reply. A Boolean comes from checkUGCEnable: false shows the
     * no-permission dialog, and true resumes the pending action. A UGCPulishResp comes from
     * publishUGC. Any other object is only logged.
     */
    @Override
    public void onSuccess(Object o) {
        if (isFullFinished()) {
            return;
        }
        if (o instanceof Boolean) {
            Boolean integer = (Boolean) o;
            if (!integer) {
                noPermissionShow();
            }else {
                if (isClickPublish) {
                    selectUploadRes();
                }else if (isClickWrite){
                    writeArticleClick();
                }
            }
        }else if (o instanceof UGCPulishResp){
            // publishing is cleared before the result is checked, so a failed publish can be
            // retried straight away.
            publishing = false;
            UGCPulishResp pulishResp = (UGCPulishResp) o;
            if (pulishResp.isSuccess()) {
                // On success, opens the user's post list, reports, toasts and closes this screen.
                goDiscoverMine();
                HiAnalyticsControl.reportEvent(this, "100510105",new HiAnalytcsDiscover());
                ToastUtils.getInstance().showToast(this, getResources().getString(R.string.ugc_publish_success));
                finish();
            }else {
                ToastUtils.getInstance().showToast(this, R.string.ugc_publish_faild);
            }
        }else {
            LogManager.getInstance().logDebug(TAG, "onSuccess else");

        }
    }

    @Override
    public void onFail(int errorCode, String msg) {
        // publishing is reset before the finished check, so the flag is cleared even if the screen
        // is closing.
        publishing = false;
        if (isFullFinished()) {
            return;
        }
    }

    /**
     * Shows a single-button dialog with the no-permission message. Both the button and a dismissal
     * with isShow false finish the activity, so the user cannot stay on the page.
     */
    private void noPermissionShow() {
        JallevioDialogHelper.showFindDialog(this
                , getResources().getString(R.string.ugc_no_permission)
                , getString(R.string.cart_extend_choose_ok)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, new IActivityDialogShowChangeListener() {
                    @Override
                    public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialogInterface) {
                        if (!isShow) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    }
                });
    }

    /**
     * The popup is built once and reused. Only onConfigurationChanged discards it and builds a new
     * one.
     */
    private void selectUploadRes() {
        if(popWindow == null){
            popWindow = new UGCTypeChoosePopWindow().build(this);
        }
        popWindow.showAsDropDown();
    }

    @Override
    public void onClick(View v) {
        // Taps closer together than 600 ms are dropped for every view handled here.
        if (BaseUtils.isRepeatClick(600L, this.hashCode())) {
            return;
        }
        if (v.getId() == R.id.ugc_topic_select_group){
            // The route carries targetUniqueId, so the hot-topic page's reply can be matched in
            // onEvent.
            VMRouter.navigation(this, "jallevio://com.jallevio.client/home/activity?pn=hotTopic&from=UGC&targetUniqueId=" + targetUniqueId);
        } else if (v.getId() == R.id.ugc_publish_btn) {
            publishClick();
        } else if (v.getId() == R.id.publish_rule) {
            showPublishRule();
        } else if (v.getId() == R.id.ugc_product_select_group) {
            choosePrdClick();
        } else if (v.getId() == R.id.ugc_selected_product_del_btn) {
            // Clears the topic in UGCManager and puts the picker back to its hint text and gray
            // color.
            UGCManager.getInstance().setCurrentTopic(null);
            topicShowGroup.setVisibility(View.GONE);
            ugcTopic.setText(R.string.ugc_topic_hint);
            ugcTopic.setTextColor(ContextCompat.getColor(this, R.color.color_c13));
        } else if (v.getId() == R.id.ugc_write_article) {
            // Marks writing as the pending action and clears publishing, so login (114) or the
            // enable check resumes the right action.
            isClickPublish = false;
            isClickWrite = true;
            if (!BaseUtils.isLoggedIn(this)) {
                LoginComponentUtils.nativeLoginForResult(this, 114);
                return;
            }
            if (UGCManager.getInstance().isUGCEnable()) {
                writeArticleClick();
            }else {
                queryUserLoginMsg();
            }
        } else {
            LogManager.getInstance().logDebug(TAG, "onClick else");

        }
    }

    /**
     * Prefers the rule content fetched by requestPublishRule and uses the bundled string if it has
     * not arrived. The text is rendered as HTML. The dialog is kept in mDialog, so rotation and
     * destroy can reach it.
     */
    private void showPublishRule() {
        String rule = getResources().getString(R.string.ugc_rule);
        if (UGCManager.getInstance().getPublishRule() != null) {
            rule = UGCManager.getInstance().getPublishRule().getContent();
        }
        Spanned spanned = Html.fromHtml(rule);
        mDialog = JallevioDialogHelper.createSpannedDialog(this
                , getResources().getString(R.string.ugc_statement)
                , spanned
                , -1
                , -1
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }
                , null, null);
    }

    /**
     * When fileUploadCheck returns 1 and the description is empty, it reports "N", opens the
     * editor and closes this screen. Otherwise it reports "Y" and asks first through a confirm
     * dialog, because leaving would drop the current draft.
     */
    private void writeArticleClick() {
        if (UGCManager.getInstance().fileUploadCheck() == 1
                && TextUtils.isEmpty(ugcDesc.getText())) {
            UgcUtils.reportShowDialog(this, "N");
            goWriteArticlePage();
            finish();
        }else {
            UgcUtils.reportShowDialog(this, "Y");
            goWriteArticleDialog();
        }
    }

    /**
     * Confirm reports "confirm", opens the editor and finishes this screen; cancel reports
     * "cancel" and stays.
     */
    private void goWriteArticleDialog() {
        Dialog dialog = JallevioDialogHelper.createTitledDialog(this
                , new DialogEntity.Builder()
                        .setContent(R.string.ugc_new_edit_page_tips)
                        .setTitleID(R.string.tips)
                        .setPositiveButtonTextID(R.string.cart_extend_choose_ok)
                        .setNegativeButtonTextID(R.string.cancel)
                        .setPositiveButtonStyle(19)
                        .setNegativeButtonStyle(100)
                        .build(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UgcUtils.reportDismissEvent(UGCCreateActivity.this, "confirm");
                        goWriteArticlePage();
                        dialog.dismiss();
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UgcUtils.reportDismissEvent(UGCCreateActivity.this, "cancel");
                        dialog.dismiss();
                    }
                }, null);
        // Back only adds a "back" report. Returning false lets the dialog handle the key as usual
        // and close.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    UgcUtils.reportDismissEvent(UGCCreateActivity.this, "back");
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Forwards only the launch intent's topicId and sbomCode to the editor, with enter and exit
     * animations. Topics or products picked on this screen are not passed on.
     */
    private void goWriteArticlePage() {
        VMPostcard card = new VMPostcard("/discoverNew/ugcEditor");
        String topicId = getIntent().getStringExtra("topicId");
        String sbomCode = getIntent().getStringExtra("sbomCode");
        if (!BaseUtils.isBlankString(topicId)) {
            card.withString("topicId", topicId);
        }

        if (!BaseUtils.isBlankString(sbomCode)) {
            card.withString("sbomCode", sbomCode);
        }
        card.enterAnim = R.anim.enter_show;
        card.exitAnim = R.anim.enter_dimiss;
        VMRouter.navigation(this, card);
    }

    /**
     * Allows at most three products. At three or more it shows the limit toast instead of opening
     * the search. The current selection and targetUniqueId are passed so the search can return its
     * result to this screen.
     */
    private void choosePrdClick() {
        if (UGCManager.getInstance().getSelectedPrdInfos() != null
                && UGCManager.getInstance().getSelectedPrdInfos().size() >= 3) {
            ToastUtils.getInstance().showToast(this, getResources()
                    .getString(R.string.ugc_max_prd_select, 3));
            return;
        }
        UgcUtils.openProductSearch(this, true, 3,
                UGCManager.getInstance().getSelectedPrdInfos(), targetUniqueId);
    }

    /**
     * The checks run in this order: publishing already in progress, then media state from
     * fileUploadCheck (1 shows the minimum-media toast, 2 shows the still-uploading toast), then
     * text length, then at least one product, network and login. Only after all of them does the
     * publish request start.
     */
    private void publishClick() {
        if (publishing) {
            ToastUtils.getInstance().showToast(this, getResources().getString(R.string.ugc_publishing));
            return;
        }
        int checkResult = UGCManager.getInstance().fileUploadCheck();
        if (checkResult == 1) {
            ToastUtils.getInstance().showToast(this, getResources().getString(R.string.ugc_min_choose));
        }else if (checkResult == 2) {
            ToastUtils.getInstance().showToast(this, getResources().getString(R.string.ugc_uploading));
        } else {
            LogManager.getInstance().logDebug(TAG, "publishClick else");
            String publishUGCDesc = ugcDesc.getText().toString();
            // Length is measured after trimming, so "   abc   " counts as 3 and is rejected with
            // the 10-character minimum.
            if (publishUGCDesc.trim().length() < 10) {
                // 最小限制10个字
                ToastUtils.getInstance().showToast(this, getResources()
                        .getString(R.string.ugc_content_min_length, 10));
                return;
            } else if (publishUGCDesc.trim().length() > 250) {
                ToastUtils.getInstance().showToast(this, getResources()
                        .getString(R.string.ugc_content_max_length, 250));
                return;
            }
            LogManager.getInstance().logDebug(TAG, "publishClick else");
            if (UGCManager.getInstance().getSelectedPrdInfos().size() <= 0) {
                ToastUtils.getInstance().showToast(this, getResources().getString(R.string.ugc_prd_choose_min));
                return;
            }
            if (!isNetworkConnected()) {
                return;
            }

            // Login code 106 makes onEvent call publishClick again once login succeeds.
            if (!BaseUtils.isLoggedIn(this)) {
                LoginComponentUtils.nativeLoginForResult(this, 106);
                return;
            }
            // Set before the request starts, so another tap shows the publishing toast. onSuccess
            // or onFail clears it.
            publishing = true;
            UGCManager.getInstance().publishUGC(publishUGCDesc, anonymous.isChecked(), this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is handed to PermissionUtils first, whatever the code or outcome.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults);
        // When everything is granted for any request other than 80, or the request was
        // interrupted (empty result), there is nothing more to do here.
        if (!PermissionUtils.isAnyPermissionDenied(grantResults) && (requestCode != 80 || grantResults.length == 0)) {
            return;
        }
        // For code 80, any denial shows the denied dialog. A non-empty, fully granted result
        // copies the temp type into the current type and opens the capture or pick flow. Any other
        // code that has a denial passes the early return but then does nothing.
        if (requestCode == 80) {
            if (PermissionUtils.isAnyPermissionDenied(grantResults)) {
                PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, mActivityDialogOnDismissListener);
            } else {
                UGCManager.getInstance().setCurrentUGCType(UGCManager.getInstance().getTempType());
                UGCManager.getInstance().ugcJump(this);
            }
        }
    }

    /**
     * Turns returned media into draft content. Code 4118 is ignored. Code 1001 with RESULT_OK
     * crops the temp content's URI. Any other RESULT_OK result is parsed, checked and uploaded. A
     * failed or cancelled result resets the current type to 0 unless a crop is still pending, and
     * a cancel only does so when there is no content yet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4118) {
            return;
        }
        // cropIng is cleared for 6709, the code whose data handleAlbumOrCrop reads as the cropper
        // output, before resultCode is checked, so a cancelled crop also ends the crop state.
        if (requestCode == 6709) {
            cropIng = false;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                beginCrop(UGCManager.getInstance().getTempUGCContent().getUgcUri());
                return;
            }
            UGCContent ugcContent = handleAlbumOrCrop(requestCode, data);
            if (ugcContent != null) {
                if (checkFile(ugcContent)) {
                    UGCManager.getInstance().addUGCContent(ugcContent);
                    // Reports 1 when the picture size is "1:1" and 2 for any other ratio.
                    HiAnalyticsControl.reportEvent(this, "100510102", new HiAnalytcsDiscover(ugcContent.getUgcType(), ugcContent.getPictureSize().equals("1:1") ? 1 : 2, 1));
                    // Upload results return to onUploadSuccess or onUploadFail, which refresh the
                    // grid.
                    UGCManager.getInstance().uploadUGCFile(ugcContent, this);
                    contentAdapter.notifyDataSetChanged();
                    return;
                }
            } else {
                // A null result while a crop has just been started means the content will arrive
                // with the crop result, so the current type is kept.
                if (cropIng) {
                    return; // 裁剪中
                }
            }
            // Reached when checkFile rejected the file, or when parsing returned nothing and no
            // crop is pending.
            UGCManager.getInstance().setCurrentUGCType(0);
        } else if (UGCManager.getInstance().isEmptyContents()) {
            UGCManager.getInstance().setCurrentUGCType(0);
        }
    }

    /**
     * Builds draft content from a result. For 6709 the URI comes from ImageCropper and the ratio
     * from the "widthHeightRatio" extra; otherwise it comes from data.getData() with a default
     * ratio of "1:1". A missing ratio extra gives null, so setPictureSize is skipped. Null data
     * resets the type and returns null.
     */
    private UGCContent handleAlbumOrCrop(int requestCode, Intent data) {
        if (data == null) {
            LogManager.getInstance().logInfo(TAG, "data====null");
            UGCManager.getInstance().setCurrentUGCType(0);
            return null;
        }
        Uri uri = null;
        String ratio = "1:1";
        if (requestCode == 6709) {
            try {
                uri = ImageCropper.getOutput(data);
                ratio = data.getStringExtra("widthHeightRatio");
            } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
                    | NullPointerException | UnsupportedOperationException | SecurityException illegalState) {
                LogManager.getInstance().logDebug(TAG, "handleAlbumOrCrop getException");
            }
        } else {
            try {
                uri = data.getData();
            } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
                    | NullPointerException | UnsupportedOperationException | SecurityException illegalState) {
                LogManager.getInstance().logDebug(TAG, "handleAlbumOrCrop getException");
            }
        }
        String compressPath = UgcUtils.getPathFromUri(this, uri);
        // A file of type 4 that did not come from the cropper is sent to the cropper first. The
        // type is set to 4 and null is returned, and onActivityResult sees cropIng and waits.
        if (UgcContants.getUgcFileType(new File(compressPath)) == 4 && requestCode != 6709) {
            UGCManager.getInstance().setCurrentUGCType(4);
            beginCrop(uri);
            return null;
        }
        UGCContent ugcContent = new UGCContent();
        ugcContent.setUgcPath(compressPath);
        ugcContent.setUgcUri(uri);
        if (ratio != null) {
            ugcContent.setPictureSize(ratio);
        }
        // Results with code 1002 are marked as type 2, which checkFile validates as video.
        if (requestCode == 1002) {
            ugcContent.setUgcType(2);
        }
        return ugcContent;
    }

    /**
     * The crop is written to a new image file. cropIng stays true until onActivityResult sees
     * request code 6709.
     */
    private void beginCrop(Uri source) {
        cropIng = true;
        Uri destination = Uri.fromFile(UgcUtils.createImageFile());
        ImageCropper.of(source, destination).withOptions().start(this);
    }

    /**
     * Returns false when the path is empty or the file is missing. Type 0 is first replaced by the
     * type detected from the file. Types 2 and 5 must have a duration from 3 to 15 inclusive (2 is
     * rejected, 15 accepted). Any other type must be at most 8,192,000 bytes, and its toast shows
     * the figure 8. On success the file name is stored.
     */
    private boolean checkFile(UGCContent ugcContent) {
        if (TextUtils.isEmpty(ugcContent.getUgcPath())) {
            return false;
        }
        File file = new File(ugcContent.getUgcPath());
        if (!file.exists()) {
            return false;
        }
        if (ugcContent.getUgcType() == 0) {
            int type = UgcContants.getUgcFileType(file);
            ugcContent.setUgcType(type);
            // A current type of 3 is replaced by the detected file type. Any other current type is
            // kept.
            if (UGCManager.getInstance().getCurrentUGCType() == 3) {
                UGCManager.getInstance().setCurrentUGCType(type);
            }
        }
        if (ugcContent.getUgcType() == 2
                || ugcContent.getUgcType() == 5) {
            int retriever = UgcUtils.getLocalVideoDuration(file);
            ugcContent.setVideoTime(UgcUtils.toLocalizedString(retriever));
            // The formatted duration is stored before the range check, so even rejected content
            // carries its time text.
            if (retriever < 3
                    || retriever > 15) {
                ToastUtils.getInstance().showToast(this, getResources().getString(R.string.ugc_video_length,
                        3, 15));
                return false;
            }
        } else {
            long length = file.length();
            if (length > 8192000L) {
                ToastUtils.getInstance().showToast(this, getResources()
                        .getString(R.string.ugc_pic_size, 8));
                return false;
            }
        }
        ugcContent.setName(file.getName());
        return true;
    }

    @Override
    public void onDestroy() {
        // The monitor hook runs first, then unregistering, hiding the keyboard and releasing the
        // popup and dialog, and super.onDestroy runs last.
        JoinPoint makeJP = Factory.makeJP(destroyJoinPoint, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(makeJP);
            EventBus.getDefault().unregister(this);
        ActivityCleaner.hideKeyboard(UGCCreateActivity.this);
        if (popWindow != null) {
            popWindow.release();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onCUGFileDelClick(UGCContent ugcContent) {
        // UGCManager removes the item and the grid is refreshed from the shared list.
        UGCManager.getInstance().delUGCFile(ugcContent);
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCUGFileReUpload(UGCContent ugcContent) {
        // Upload status comes back through this activity's UpLoadListener callbacks.
        UGCManager.getInstance().uploadUGCFile(ugcContent, this);
    }

    @Override
    public void onPrdDeleted(List<SelectedPrdInfo> selectedPrdInfos) {
        // Only resets the label when the list becomes empty. The list itself is managed by the
        // adapter.
        if (BaseUtils.isListEmpty(selectedPrdInfos)) {
            ugcProduct.setText(R.string.ugc_product_hint);
            ugcProduct.setTextColor(ContextCompat.getColor(this, R.color.color_c13));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the member status has set isChildren to false, the enable flag is checked on every
        // resume, and a disabled account gets the no-permission dialog.
        if (!isChildren && !UGCManager.getInstance().isUGCEnable()) {
            noPermissionShow();
        }
    }

    /**
     * On each ACTION_DOWN outside the focused EditText, the soft keyboard is hidden. The event is
     * always passed on to super, so touch handling is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(this.getCurrentFocus(), ev)) {
                CommonUtils.hideSoftKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes the EditText's bounds in window coordinates and compares them with the event's x and
     * y. The comparisons are strict, so a touch exactly on an edge counts as outside. For example,
     * with left 0 and width 100, x 50 is inside and returns false, while x 100 is outside and
     * returns true. Focus that is not an EditText never hides.
     */
    private boolean isShouldHideInput(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        backClick();
    }

    /**
     * The same empty-draft test as writeArticleClick decides this. An empty draft closes at once.
     * Otherwise an OK/Cancel dialog asks before the draft is abandoned.
     */
    private void backClick() {
        if(UGCManager.getInstance().fileUploadCheck() == 1
                && TextUtils.isEmpty(ugcDesc.getText())) {
            finish();
        }else {
            JallevioDialogHelper.createOkCancelDialog(this, getResources().getString(R.string.ugc_exit)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
        }
    }

    /**
     * edt max text length limit
     */
    public static class MaxTextLengthFilter implements InputFilter {

        /**
         * The character limit applied to the field's text after each edit.
         */
        private int mMaxLength;

        public MaxTextLengthFilter(int maxLength) {
            mMaxLength = maxLength;
        }

        /**
         * Computes how many of the incoming characters still fit after the replaced range is
         * removed. For example, with a limit of 250, a 245-character field and a 10-character
         * paste over nothing, 5 fit, so the toast shows and only the first 5 are inserted. With
         * 250 already present, 0 fit and the edit is rejected.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // The toast always shows 250, whatever limit this filter was built with.
            int toastMaxLength = 250;
            int destOriginalLength = dest.length();

            int replaceLength = dend - dstart;
            int destLength = destOriginalLength - replaceLength;

            int sourcePickLength = mMaxLength - destLength;
            int sourceLength = end - start;

            if (sourcePickLength < sourceLength) {

                ToastUtils.getInstance().showToast(JallevioFrameworkApplication.getInstance2(),
                        JallevioFrameworkApplication.getInstance2().getResources()
                                .getString(R.string.ugc_content_max_length, toastMaxLength));
            }

            if (sourcePickLength <= 0) {
                // An empty string tells the framework to insert nothing.
                return "";
            }

            if (sourcePickLength >= sourceLength) {
                // null tells the framework to keep the source text unchanged.
                return null;
            }

            return source.subSequence(start, start + sourcePickLength);
        }
    }

    /**
     * Applies scaled font sizes to the description, the labels and the publish controls, from 12
     * to 16, so the layout follows the font scaling done by FontUtils.
     */
    private void setContentViewSize() {
        FontUtils.setTextSizeScaled(ugcDesc, 12.0f);
        TextView ugcWriteArticleTips = (TextView) findView(R.id.ugc_write_article_tips);
        FontUtils.setTextSizeScaled(ugcWriteArticleTips, 14.0f);
        TextView ugcSelectTopic = (TextView) findView(R.id.ugc_select_topic);
        FontUtils.setTextSizeScaled(ugcSelectTopic, 16.0f);
        FontUtils.setTextSizeScaled(ugcTopic, 14.0f);
        FontUtils.setTextSizeScaled(topicName, 14.0f);
        TextView ugcSelectProduct = (TextView) findView(R.id.ugc_select_product);
        FontUtils.setTextSizeScaled(ugcSelectProduct, 16.0f);
        FontUtils.setTextSizeScaled(ugcProduct, 14.0f);
        FontUtils.setTextSizeScaled(publishBtn, 16.0f);
        TextView ugcPublishRuleTips = (TextView) findView(R.id.publish_rule_tips);
        FontUtils.setTextSizeScaled(ugcPublishRuleTips, 12.0f);
        FontUtils.setTextSizeScaled(publishRule, 12.0f);
        TextView ugcAnonymous = (TextView) findView(R.id.ugc_anonymous_tv);
        FontUtils.setTextSizeScaled(ugcAnonymous, 14.0f);
    }
}
