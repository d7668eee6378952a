/*
 * Runs a screen where a user writes a text post, attaches photos or videos, picks products and an
 * optional topic, then publishes the post. Attached media, selected products, the chosen topic and
 * the current media type all live in the UGCManager singleton, which this activity reads and
 * updates. Each accepted file starts uploading at once and reports back through UpLoadListener.
 * Media come back through onActivityResult, sometimes after a square crop round-trip. Products
 * return from a product-select page under request code 1009, and topics arrive as EventBus
 * Messages with what 206. When login is required, the flow resumes from a LoginSuccessEntity event
 * carrying the same code that was passed to the login call.
 */
package com.jallevio.client.discover_new.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.framework.ugc.entities.FileResult;
import com.jallevio.client.discover_new.entities.UGCContent;
import com.jallevio.client.discover_new.entities.UGCPulishResp;
import com.jallevio.client.discover_new.manager.DiscoverSharedDataManager;
import com.jallevio.client.discover_new.manager.UGCManager;
import com.jallevio.client.discover_new.view.UGCActionBar;
import com.jallevio.client.discover_new.view.adapter.UGCContentAdapter;
import com.jallevio.client.discover_new.view.adapter.UGCSelectedPrdAdapter;
import com.jallevio.client.discover_new.view.window.UGCTypeChoosePopWindow;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.monitor.HiAnalytcsDiscover;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RequestCallback;
import unnamed.CropHelper;
import unnamed.UgcTypeUtils;
import unnamed.ActivityDialogListener;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ArrayUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.DialogFactory;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import unnamed.ActivityCleaner;

/**
 * 发表晒单页
 */
@Route(path = "/discoverNew/ugcCreate")
public class UGCCreateActivity extends DiscoverBaseActivity implements
        View.OnClickListener, RequestCallback, UGCManager.UpLoadListener,
        UGCContentAdapter.UGCContentAdapaterClickListener,
        UGCSelectedPrdAdapter.UGCPrdDelListener {
    private static final String TAG = "UGCCreateActivity";

    /**
     * Boolean extra key set to true on the product-select navigation in choosePrdClick.
     */
    private static final String FROM_UGC = "FROM_UCG";
    private ScrollView scrollView;
    private UGCActionBar actionBar;
    private EditText ugcDesc;
    private RecyclerView ugcContentLists;
    private RecyclerView ugcProductsLists;
    private TextView ugcTopic;
    private TextView ugcProduct;
    private Button publishBtn;
    private UGCContentAdapter contentAdapter;
    private UGCSelectedPrdAdapter prdAdapter;
    private CheckBox anonymous;
    private TextView publishRule;
    private UGCTypeChoosePopWindow popWindow;
    /**
     * Set only in publishClick, right before publishUGC is called.
     */
    private boolean publishing;
    private View topicShowGroup;
    private TextView topicName;
    private ImageView topicDelBtn;
    private Dialog mDialog;
    /**
     * True from beginCrop until any result with request code 6709 arrives. onActivityResult uses
     * it to tell a crop that is still pending apart from a pick that produced nothing.
     */
    private boolean cropIng;

    /**
     * Binds every view field first, because init and the listeners it installs dereference these
     * fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_create);
        scrollView = (ScrollView) findView(R.id.ugc_scroll_view);
        actionBar = (UGCActionBar) findViewById(R.id.ugc_action_bar);
        ugcDesc = (EditText) findViewById(R.id.ugc_desc);
        // The hint cites 10, the same minimum trimmed length that publishClick enforces.
        ugcDesc.setHint(getResources().getString(R.string.ugc_content_hint, 10));
        ugcContentLists = (RecyclerView) findViewById(R.id.ugc_content_list);
        ugcProductsLists = (RecyclerView) findViewById(R.id.ugc_products_list);
        ugcTopic = (TextView) findViewById(R.id.ugc_topic);
        ugcProduct = (TextView) findViewById(R.id.ugc_product);
        publishBtn = (Button) findViewById(R.id.ugc_publish_btn);
        anonymous = (CheckBox) findViewById(R.id.ugc_anonymous);
        publishRule = (TextView) findView(R.id.publish_rule);
        publishRule.setText("《"+getResources().getString(R.string.ugc_rule_name)+"》");
        topicShowGroup = findViewById(R.id.ugc_topic_show_group);
        topicName = (TextView) findViewById(R.id.ugc_selected_product_name);
        topicDelBtn = (ImageView) findViewById(R.id.ugc_selected_product_del_btn);
        init();
        initPhotoError();
        HiAnalyticsControl.onEvent(this, "100510101", new HiAnalytcsDiscover(null, 1));
    }


    private void init() {
        actionBar.setTitle(R.string.ugc_title);
        actionBar.getContentTitle().setTypeface(Typeface.DEFAULT_BOLD);
        // An optional "ugcTopic" extra only prefills the topic label text. It does not set a topic
        // on the manager.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String ugcTopicName = bundle.getString("ugcTopic");
            if (!TextUtils.isEmpty(ugcTopicName)) {
                ugcTopic.setText(ugcTopicName);
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ugcContentLists.setLayoutManager(layoutManager);
        contentAdapter = new UGCContentAdapter(this);
        // The grid renders whatever list initCurrentContents returns from the manager.
        contentAdapter.setContents(UGCManager.getInstance().initCurrentContents());
        ugcContentLists.setAdapter(contentAdapter);
        LinearLayoutManager prdLayoutManager = new LinearLayoutManager(this);
        prdLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ugcProductsLists.setLayoutManager(prdLayoutManager);
        prdAdapter = new UGCSelectedPrdAdapter(this);
        ugcProductsLists.setAdapter(prdAdapter);
        // While a finger is down on the description, the scroll view is told not to intercept, so
        // the EditText can scroll its own text. ACTION_UP gives interception back. Returning false
        // lets the EditText still handle the touch normally.
        ugcDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        initClickListener();
        // The result of checkUGCEnable arrives later in onSuccess as a Boolean.
        UGCManager.getInstance().checkUGCEnable(this);
        UGCManager.getInstance().requestPublishRule();
        // Registration is needed for both onEvent subscribers and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }



    private void initClickListener() {
        actionBar.setActionBarItemClickListener(new UGCActionBar.OnActionBarItemClickListener() {
            @Override
            public void onClick(UGCActionBar.ClickType clickType) {
                if (UGCActionBar.ClickType.LEFT_BTN == clickType) {
                    backClick();
                }
            }

        });
        // Caps raw input at 250 characters while typing. publishClick separately checks the
        // trimmed length.
        ugcDesc.setFilters(new InputFilter[]{new MaxTextLengthFilter(250)});
        publishBtn.setOnClickListener(this);
        publishRule.setOnClickListener(this);
        topicDelBtn.setOnClickListener(this);
        findViewById(R.id.ugc_product_select_group).setOnClickListener(this);
        findViewById(R.id.ugc_topic_select_group).setOnClickListener(this);
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    @Override
    public void onClick(View v) {
        // Taps that come within 600 ms of a previous one, under this activity's hashCode key, are
        // ignored.
        if (BaseUtils.isRepeatClick(600L, hashCode())) {
            return;
        }
        if (v.getId() == R.id.ugc_topic_select_group) {
            DiscoverSharedDataManager.getInstance().goToTopicDetailList("topic_recommend");
        } else if (v.getId() == R.id.ugc_publish_btn) {
            publishClick();
        } else if (v.getId() == R.id.publish_rule) {
            showPublishRule();
        } else if (v.getId() == R.id.ugc_product_select_group) {
            choosePrdClick();
        } else if (v.getId() == R.id.ugc_topic_select_group) {
            DiscoverSharedDataManager.getInstance().goToTopicDetailList("topic_recommend");
        } else if (v.getId() == R.id.ugc_selected_product_del_btn) {
            // Removing the topic clears it on the manager, hides the chip and restores the hint
            // text and color.
            UGCManager.getInstance().setCurrentTopic(null);
            topicShowGroup.setVisibility(View.GONE);
            ugcTopic.setText(R.string.ugc_topic_hint);
            ugcTopic.setTextColor(Color.parseColor("#60000000"));
        } else {
            Logger2.LOG.debug(TAG, "onClick else");
        }
    }



    private void choosePrdClick() {
        // Once three products are selected, the product page is not opened at all.
        if (UGCManager.getInstance().getSelectedPrds() != null && UGCManager.getInstance().getSelectedPrds().size() >= 3) {

            ToastUtils.getInstance().showToast(this,getResources().getString(R.string.ugc_max_prd_select,3));
            return;
        }
        VMPostcard mVMPostcard = new VMPostcard("/search/productSelect");
        // The current selection is passed along only when the manager's list is Serializable.
        // Otherwise the page opens without it.
        if (UGCManager.getInstance().getSelectedPrds() instanceof Serializable) {
            mVMPostcard.withSerializable("hasSelPrdList", (Serializable) UGCManager.getInstance().getSelectedPrds());
        }
        mVMPostcard.withBoolean(FROM_UGC, true);
        VMRouter.navigation(this, mVMPostcard, 1009);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Product results are handled only when data is present. A null intent leaves the current
        // selection untouched.
        if (requestCode == 1009) {
            if (data != null) {
                dealWithSelectedPrd(resultCode, data);
                return;
            }
            return;
        } else {
            // 6709: result of the crop page
            if (requestCode == 6709) {
                // Any crop result, whether OK or cancelled, ends the pending crop.
                cropIng = false;
            }
            if (resultCode == Activity.RESULT_OK) {
                // For request code 1001 the result intent is not read. The Uri is taken from the
                // manager's temp content, and the picture goes to the square crop first.
                if (requestCode == 1001) {
                    UGCContent ugcContent = UGCManager.getInstance().getTempUGCContent();
                    Uri uri = ugcContent.getUgcUri();
                    beginCrop(uri);
                    return;
                }
                UGCContent ugcContent = handleAlbumOrCrop(requestCode, data);
                if (null == ugcContent) {
                    // A null result while cropIng is still true means handleAlbumOrCrop has just
                    // launched a crop. Returning here keeps the type it set until the crop result
                    // arrives.
                    if (cropIng) {
                        return;
                    }
                } else {
                    // If checkFile rejects the file (missing, bad duration or too large), control
                    // falls through and the type is reset to 0.
                    if (checkFile(ugcContent)) {
                        UGCManager.getInstance().addUGCContent(ugcContent);
                        HiAnalyticsControl.onEvent(this, "100510102",
                                new HiAnalytcsDiscover(ugcContent.getUgcType(),
                                        ugcContent.getPictureSize().equals("1:1") ? 1 : 2, 1));
                        // Upload starts immediately. onUploadSuccess and onUploadFail later redraw
                        // the grid.
                        UGCManager.getInstance().uploadUGCFile(ugcContent, this);
                        contentAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else {
                // On a cancelled pick the type is kept while media are already attached. It is
                // reset to 0 only when nothing is attached, which makes selectUploadRes show the
                // type popup again.
                if (!UGCManager.getInstance().isEmptyContents()) {
                    return;
                }
            }
            // Reached when nothing usable was added and no crop is pending.
            UGCManager.getInstance().setCurrentUGCType(0);
        }
    }

    /**
     * Builds a UGCContent from an album or crop result, or returns null when data is null or when
     * a type 4 file is redirected to cropping. A crop result (6709) takes its Uri from CropHelper
     * and its ratio from the "widthHeightRatio" extra. Other codes use data.getData() with the
     * default ratio "1:1". If reading throws one of the listed exceptions, it is logged and uri
     * stays null.
     */
    private UGCContent handleAlbumOrCrop(int requestCode, Intent data) {
        if (null == data) {
            Logger2.LOG.info(TAG, "data====null");
            // The type is reset here because this path produces no content.
            UGCManager.getInstance().setCurrentUGCType(0);
            return null;
        }
        Uri uri = null;
        String ratio = "1:1";
        try {
            if (requestCode == 6709) {
                uri = CropHelper.getOutput(data);
                ratio = data.getStringExtra("widthHeightRatio");
            } else {
                uri = data.getData();
            }
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
                | NullPointerException | UnsupportedOperationException | SecurityException e) {
            Logger2.LOG.debug(TAG, e.getMessage());
        }
        String ugcFilePath = UgcTypeUtils.getFilePath(this, uri);
        // type 4 from the album is sent to the crop page first
        if (UgcTypeUtils.getFileType(new File(ugcFilePath)) == 4 && requestCode != 6709) {
            // The type is set to 4 before cropping. When the crop returns with 6709, the
            // requestCode check skips this branch, so the cropped file is not sent to crop again.
            UGCManager.getInstance().setCurrentUGCType(4);
            beginCrop(uri);
            return null;
        }
        UGCContent ugcContent = new UGCContent();
        ugcContent.setUgcPath(ugcFilePath);
        ugcContent.setUgcUri(uri);
        // A crop result without the ratio extra keeps whatever pictureSize a new UGCContent starts
        // with.
        if (null != ratio) {
            ugcContent.setPictureSize(ratio);
        }
        // Request code 1002 marks the content as type 2 up front. Other results leave the type at
        // 0, so checkFile detects it from the file.
        if (requestCode == 1002) {
            ugcContent.setUgcType(2);
        }
        return ugcContent;
    }

    /**
     * Replaces the manager's product selection with the list returned from the product page,
     * updates the label, logs the SKU codes and refreshes the product list. A missing extra or one
     * that is not a list becomes null, which shows the hint again and stores null. For example,
     * two entries with SKU codes "A" and "B" log "A,B" with a count of 2.
     */
    private void dealWithSelectedPrd(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            Object listObj = intent.getSerializableExtra("hasSelPrdList");
            List<ProductModelInfo> prds = null;
            if (listObj instanceof List) {
                prds = (List<ProductModelInfo>) listObj;
            }
            if (BaseUtils.isListEmpty(prds)) {
                ugcProduct.setText(R.string.ugc_product_hint);
                ugcProduct.setTextColor(Color.parseColor("#60000000"));
            } else {
                ugcProduct.setText(R.string.ugc_product_add);
                ugcProduct.setTextColor(Color.BLACK);
            }
            // Stored before prdAdapter reads the list back from the manager.
            UGCManager.getInstance().setSelectedPrds(prds);
            StringBuilder skuCodes = new StringBuilder();
            if (prds != null) {
                for (int loop = 0; loop < prds.size(); loop++) {
                    ProductModelInfo productModelInfo = prds.get(loop);
                    if (productModelInfo != null) {
                        if (loop != 0) {
                            skuCodes.append(",");
                        }
                        skuCodes.append(productModelInfo.getSkuCode());
                    }
                }
                // The count uses prds.size(), so it includes any null entries.
                HiAnalyticsControl.onEvent(this, "100510104", new HiAnalytcsDiscover(skuCodes.toString(), prds.size()));
            }
            prdAdapter.setContents(UGCManager.getInstance().getSelectedPrds());
            prdAdapter.notifyDataSetChanged();
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
                | NullPointerException | UnsupportedOperationException | SecurityException e) {
            Logger2.LOG.error(TAG, e.getMessage());
        }
    }


    @Override
    public void onBackPressed() {
        backClick();
    }


    /**
     * Deletion goes through the manager, then the grid is redrawn.
     */
    @Override
    public void onCUGFileDelClick(UGCContent ugcContent) {
        UGCManager.getInstance().delUGCFile(ugcContent);
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCUGFileReUpload(UGCContent ugcContent) {
        // A retry reuses this activity as the upload listener, just like the first upload.
        UGCManager.getInstance().uploadUGCFile(ugcContent, this);
    }

    /**
     * Leaves at once only when fileUploadCheck returns 1 (the value publishClick treats as nothing
     * chosen) and the description is empty. Any other state asks for confirmation before
     * finishing.
     */
    private void backClick() {
        if (UGCManager.getInstance().fileUploadCheck() == 1 && TextUtils.isEmpty(ugcDesc.getText())) {
            finish();
        } else {
            DialogFactory.showConfirmDialog(this, getResources().getString(R.string.ugc_exit),
                    R.string.ok, R.string.cancel, 100,
                    13, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            UGCCreateActivity.this.finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null
            );
        }
    }

    /**
     * Runs its checks in order, each stopping with feedback: a publish already pending, upload
     * state (1 means nothing chosen, 2 means still uploading), a trimmed length of 10 to 250, at
     * least one product, network, then login. For example, "  abcdefghi  " trims to 9 characters
     * and is rejected as too short.
     */
    private void publishClick() {
        // Rejects a second publish while one is pending. The flag is cleared when onSuccess
        // receives a UGCPulishResp or when onFail is called.
        if (publishing) {
            ToastUtils.getInstance().showToast(this,getResources().getString(R.string.ugc_publishing));
            return;
        }
        int upCheck = UGCManager.getInstance().fileUploadCheck();
        if (upCheck == 1) {
            ToastUtils.getInstance().showToast(this,getResources().getString(R.string.ugc_min_choose));
            return;
        } else if (upCheck == 2) {
            ToastUtils.getInstance().showToast(this,getResources().getString(R.string.ugc_uploading));
            return;
        }
        Logger2.LOG.debug(TAG, "publishClick else");
        String desc = ugcDesc.getText().toString();
        if (desc.trim().length() < 10) {
            ToastUtils.getInstance().showToast(this, getResources().getString(R.string.ugc_content_min_length, 10));
            return;
        } else if (desc.trim().length() > 250) {
            ToastUtils.getInstance().showToast(this,getResources().getString(R.string.ugc_content_max_length, 250));
            return;
        }
        Logger2.LOG.debug(TAG, "publishClick else");
        if (UGCManager.getInstance().getSelectedPrds().size() <= 0) {
            ToastUtils.getInstance().showToast(this,getResources().getString(R.string.ugc_prd_choose_min));
            return;
        }
        if (!isNetworkConnected()) {
            return;
        }
        if (!BaseUtils.isLoggedIn(UGCCreateActivity.this)) {
            // Login is requested with code 106. The LoginSuccessEntity handler then calls
            // publishClick again, so every check runs again.
            LoginComponentUtils.nativeLoginForResult((Context) this, 106);
            return;
        }
        // Set only after every check has passed.
        publishing = true;
        UGCManager.getInstance().publishUGC(desc, anonymous.isChecked(), this);
    }

    @Override
    public void onDestroy() {
        // Matches the register call in init.
        EventBus.getDefault().unregister(this);
        ActivityCleaner.releaseActivity(this);
        if (popWindow != null) {
            popWindow.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager's enable flag is checked on every resume. This shows the same notice that
        // onSuccess shows when checkUGCEnable reports false.
        if (!UGCManager.getInstance().isUGCEnable()) {
            noPermissionShow();
        }
    }


    /**
     * Both tapping the notice button and dismissing the notice with isRequestBack false close the
     * screen.
     */
    private void noPermissionShow() {
        DialogFactory.showNoticeDialog(this,
                getResources().getString(R.string.ugc_no_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        UGCCreateActivity.this.finish();
                    }
                }, new ActivityDialogListener() {
                    @Override
                    public void mActivityDialogOnDismissListener(boolean isRequestBack, DialogInterface dialog) {
                        if (!isRequestBack) {
                            dialog.dismiss();
                            UGCCreateActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * A chosen topic arrives with what 206 as JSON in message.obj. It is parsed into a
     * TopicDetail, shown in the chip and stored on the manager. A null obj only logs the event
     * with flag 0 and no id. Parse and runtime failures in the listed types are caught and logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        if (message.what == 206) {
            try {
                String topicId = null;
                TopicDetail topicDetail = null;
                if (message.obj != null) {
                    topicShowGroup.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    topicDetail = gson.fromJson(message.obj.toString(), TopicDetail.class);
                    topicId = topicDetail.getTopicId();
                    topicName.setText(topicDetail.getTitle());
                    ugcTopic.setText(R.string.ugc_topic_update);
                    ugcTopic.setTextColor(Color.BLACK);
                    UGCManager.getInstance().setCurrentTopic(topicDetail);
                }
                HiAnalyticsControl.onEvent(this, "100510103",
                        new HiAnalytcsDiscover(topicDetail != null ? 1 : 0, topicId));
            } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
                    | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException
                    | NumberFormatException e) {
                Logger2.LOG.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * Resumes the action that triggered login: code 105 comes from onUGCAddClick and code 106 from
     * publishClick. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccess) {
        if (null == loginSuccess) {
            return;
        }
        Logger2.LOG.info(TAG, "loginSuccessEntity "+loginSuccess.getLoginFrom());
        switch (loginSuccess.getLoginFrom()) {
            case 105:
                selectUploadRes();
                break;
            case 106:
                publishClick();
                break;
            default:
                break;
        }
    }

    /**
     * Type 0 means no media type has been chosen yet, so the type popup is built on first use and
     * reused afterwards. Any other type goes straight to ugcJump.
     */
    private void selectUploadRes() {
        if (UGCManager.getInstance().getCurrentUGCType() == 0) {
            if (popWindow == null) {
                popWindow = new UGCTypeChoosePopWindow().build(UGCCreateActivity.this);
            }
            popWindow.showAsDropDown();
        } else {
            UGCManager.getInstance().ugcJump(this);
        }
    }

    /**
     * Uses the manager's publish rule content when present, otherwise the bundled default string,
     * and renders it as HTML.
     */
    private void showPublishRule() {
        String defauleRule = getResources().getString(R.string.ugc_rule);
        String rule = UGCManager.getInstance().getPublishRule()!=null?
                UGCManager.getInstance().getPublishRule().getContent():defauleRule;
        mDialog = DialogFactory.showContentDialog(UGCCreateActivity.this, getResources().getString(R.string.ugc_statement),
                Html.fromHtml(rule), -1, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the field drops the reference once the dialog is closed.
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }, null, null);

    }

    /**
     * On every ACTION_DOWN, hides the soft keyboard when the focused view is an EditText and the
     * touch falls outside it. The event is then dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, event)) {
                com.jallevio.client.framework.utils.CommonUtils.hideSoftKeyboard((Context) this);
            }
        }
        return super.dispatchTouchEvent(event);

    }

    /**
     * Compares the touch point with the view's window location. For example, an EditText at left
     * 40, top 300, sized 600 by 200 gives false for (100, 350) and true for (100, 600). Points
     * exactly on an edge count as outside because the comparisons are strict. Views that are not
     * EditText, or null, return false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {

                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The popup is released and dropped, so selectUploadRes rebuilds it under the new
     * configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != popWindow) {
            popWindow.release();
        }
        popWindow = null;
        contentAdapter.notifyDataChanged();
    }

    /**
     * Shared callback for two requests: a Boolean from checkUGCEnable, where false shows the
     * no-permission notice, and a UGCPulishResp from publishUGC. It returns early when
     * isFullFinished reports true.
     */
    @Override
    public void onSuccess(Object obj) {
        if (isFullFinished()) {
            return;
        }
        if (obj instanceof Boolean) {
            if (!((Boolean) obj).booleanValue()) {
                noPermissionShow();
            }
        } else if (obj instanceof UGCPulishResp) {
            publishing = false;
            // On success it opens the account detail page with uid, nickname and avatar read from
            // encrypted preferences (empty string defaults) and source "1", then closes this
            // screen.
            if (((UGCPulishResp) obj).isSuccess()) {
                String uid = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("uid", "");
                String nickName = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("nickName", "");
                String headPictureUrl = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("headPictureURL", "");
                Intent intent = new Intent(this, DiscoverAccountDetailActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("nickName", nickName);
                intent.putExtra("headPictureURL", headPictureUrl);
                intent.putExtra("source", "1");
                startActivity(intent);
                HiAnalyticsControl.onEvent(this, "100510105", new HiAnalytcsDiscover());
                ToastUtils.getInstance().showToast(this,getResources().getString(R.string.ugc_publish_success));
                finish();
            } else {

                // The screen stays open and publishing is already false, so the user can tap
                // publish again.
                ToastUtils.getInstance().showToast(this, R.string.ugc_publish_faild);
            }
        } else {
            Logger2.LOG.debug(TAG, "onSuccess else");
        }
    }

    /**
     * Clears the flag so a later tap can publish again.
     */
    @Override
    public void onFail(int errorCode, String msg) {
        publishing = false;
        if (isFullFinished()) {
        }
    }

    /**
     * The adapter passes the remaining list. Only an empty list restores the hint, so the "add"
     * label set in dealWithSelectedPrd otherwise stays.
     */
    @Override
    public void onPrdDeleted(List<ProductModelInfo> prdList) {
        if (BaseUtils.isListEmpty(prdList)) {
            ugcProduct.setText(R.string.ugc_product_hint);
            ugcProduct.setTextColor(Color.parseColor("#60000000"));
        }
    }

    /**
     * For request code 80, the manager's temp type becomes the current type and ugcJump runs only
     * when every requested permission was granted. An empty results array returns without doing
     * anything.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (ArrayUtils.isEmpty(grantResults)) {
            return;
        }
        if (requestCode == 80) {
            for (int loop = 0; loop < permissions.length; loop++) {
                // 0: permission granted
                if (grantResults[loop] != 0) {
                    return;
                }
            }
            UGCManager.getInstance().setCurrentUGCType(UGCManager.getInstance().getTempType());
            UGCManager.getInstance().ugcJump(this);
        }
    }

    @Override
    public void onUGCAddClick() {
        // Uses the same 600 ms window and hashCode key as onClick.
        if (BaseUtils.isRepeatClick(600L, hashCode())) {
            return;
        }
        if (!isNetworkConnected()) {
            return;
        }
        if (!BaseUtils.isLoggedIn(UGCCreateActivity.this)) {
            // Code 105 makes the login event call selectUploadRes afterwards.
            LoginComponentUtils.nativeLoginForResult((Context) this, 105);
            return;
        }
        selectUploadRes();
    }

    /**
     * The grid is redrawn so each item shows its latest state, and the message is shown as a
     * toast, unless isFullFinished reports true.
     */
    @Override
    public void onUploadFail(String msg) {
        if (!isFullFinished()) {
            contentAdapter.notifyDataSetChanged();
            ToastUtils.getInstance().showToast(this, msg);
        }
    }

    @Override
    public void onUploadSuccess(FileResult result) {
        if (!isFullFinished()) {
            contentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Checks a content and fills it in. The path must be non-empty and must exist. A type of 0 is
     * replaced by the detected file type, and a current manager type of 3 is also replaced by it.
     * Types 2 and 5 must last from 3 to 15 inclusive in getVideoDuration's units. All other types
     * may be at most 8192000 bytes (8000 KiB, shown as 8 in the toast). For example, a duration of
     * 16 or a size of 8192001 bytes is rejected.
     */
    private boolean checkFile(UGCContent ugcContent) {
        if (TextUtils.isEmpty(ugcContent.getUgcPath())) {
            return false;
        }
        File file = new File(ugcContent.getUgcPath());
        if (!file.exists()) {
            return false;
        }
        if (ugcContent.getUgcType()==0){
            int type =UgcTypeUtils.getFileType(file);
            ugcContent.setUgcType(type);
            if (UGCManager.getInstance().getCurrentUGCType()==3){
                UGCManager.getInstance().setCurrentUGCType(type);
            }
        }
        if (ugcContent.getUgcType() == 2 || ugcContent.getUgcType() == 5) {
            int duration = UgcTypeUtils.getVideoDuration(file);
            ugcContent.setVideoTime(UgcTypeUtils.formatVideoTime(duration));
            if (duration < 3 || duration > 15) {
                ToastUtils.getInstance().showToast(this, getResources().getString(R.string.ugc_video_length, 3, 15));
                return false;
            } else {
                ugcContent.setName(file.getName());
            }
        } else {
            if (file.length() > 8192000L) {
                ToastUtils.getInstance().showToast(this, getResources().getString(R.string.ugc_pic_size, 8));
                return false;
            } else {
                ugcContent.setName(file.getName());
            }
        }
        return true;

    }


    /**
     * Sets cropIng before launching, so onActivityResult knows a crop is pending. The square crop
     * writes to a fresh file from createCropFile.
     */
    private void beginCrop(Uri source) {
        cropIng = true;
        CropHelper.of(source, Uri.fromFile(UgcTypeUtils.createCropFile())).asSquare().start(this);

    }

    /**
     * Trims each edit so the total text never exceeds mMaxLength, and shows a toast whenever input
     * is cut or dropped.
     */
    public static class MaxTextLengthFilter implements InputFilter {

        private int mMaxLength;

        public MaxTextLengthFilter(int max) {
            mMaxLength = max;
        }
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is how many new characters still fit once the replaced range is removed. For
            // example, with a max of 250, a text of length 245, no selection (dstart equal to
            // dend) and a 10-character paste, keep is 5. That is less than 10, so a toast is shown
            // and only the first 5 characters are returned.
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            if (keep < (end - start)) {
                ToastUtils.getInstance().showToast(JallevioFrameworkApplication.getInstance(),
                        JallevioFrameworkApplication.getInstance().getResources().getString(R.string.ugc_content_max_length, 250));
            }
            // Returning "" drops the whole input, and null accepts it unchanged.
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                return source.subSequence(start, start + keep);
            }

        }

    }

    /**
     * 判断网络是否连接
     * @return 网络是否连接
     */
    private boolean isNetworkConnected(){
        // The toast is shown here, so callers only need to return on false.
        if (!BaseUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(com.jallevio.client.uikit.R.string.net_error),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
