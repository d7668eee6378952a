/*
 * Runs the long-form post editor. The user writes a title and a rich-text body with photos and
 * videos, picks products and an optional topic, then publishes through UGCManager; when started
 * with a contentId, the editor first reloads that post through DiscoverNewManager so it can be
 * edited. The topic and product pickers are separate screens, and their replies come back as
 * EventBus GeneralMessageFromRn events tagged with targetUniqueId. The publish button is enabled
 * only while the title, body text and products meet the rules in publishIsEnabled, and every
 * dialog show or dismiss refreshes it. Publishing shows a progress overlay with a timeout posted
 * on mHandler, which the server reply in onSuccess or onFail cancels.
 */
package com.jallevio.client.discovernew.activity;

import com.jallevio.client.framework.utils2.NetUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.entities.UGCContentDetail;
import com.jallevio.client.discovernew.entities.UGCPulishResp;
import com.jallevio.client.discovernew.entities.UGCSelectedPrd;
import com.jallevio.client.discovernew.entities.User;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.discovernew.manager.UGCManager;
import com.jallevio.client.discovernew.view.ugc.EditData;
import com.jallevio.client.discovernew.view.ugc.RichTextEditor;
import com.jallevio.client.discovernew.view.ugc.TransformationScale;
import com.jallevio.client.discovernew.view.ugc.JallevioHtml;
import com.jallevio.client.discovernew.view.ugc.XRichText;
import com.jallevio.client.discovernew.view.window.UGCPublishPopWindow;
import com.jallevio.client.discovernew.view.window.UGCSelectedPhotoVideoPopWindow;
import com.jallevio.client.discovernew.view.window.UGCSelectedPrdPopWindow;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.DialogEntity;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.SelectedPrdInfo;
import com.jallevio.client.framework.entity.GeneralMessageFromRn;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsParams;
import com.jallevio.client.framework.callback.CallBackInterface;
import unnamed.FileChunkManager;
import unnamed.KeyboardHeightListener;
import unnamed.KeyboardHeightPopup;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UgcUtils;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

/**
 * Serves as the RequestCallback for both the content-detail query and the publish request, and
 * tells them apart by response type in onSuccess; onFail treats a failure as a publish failure
 * only while the progress overlay is visible.
 */
public class UGCEditorActivity extends BaseActivity implements KeyboardHeightListener, View.OnClickListener, RequestCallback {
    /**
     * Empty for a new post; when set, the editor preloads that post, and addContentId sends the id
     * with the publish request.
     */
    private String contentId;
    /**
     * Snapshot of the editor blocks, rebuilt from etRichTextEditor before publishing and before
     * dismiss reporting; it is not kept in step with edits made in between.
     */
    private List<EditData> editDataList;
    private EditText etUgcTitle;
    private Button publish;
    private UGCPublishPopWindow mPublishPopWindow;
    /**
     * Stays null until products come from the intent, a reloaded post or the picker; publishing
     * needs it non-empty.
     */
    private List<SelectedPrdInfo> mProductSelectList;
    private UGCSelectedPrdPopWindow mSelectedPrdPopWindow;
    private ImageView icPrdSelect;
    private TextView mProductSelectNum;
    private View cardUgcEditTopic;
    private TextView ugcEditTopic;
    /**
     * The chosen topic; null means no topic, which hides the topic card and leaves topicId out of
     * the publish request.
     */
    private TopicDetail topicDetail = null;
    private TextView mTvTopic;
    private View mMaskView;
    /**
     * Shared by the product window and the photo/video window. It fades the mask in or out with
     * the dialog, then refreshes the badge count and the publish button, because the dialog may
     * have changed the selection.
     */
    private IActivityDialogShowChangeListener showChangeListener = new IActivityDialogShowChangeListener() {
        @Override
        public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialog) {
            ViewUtils3.animateViewVisibility(UGCEditorActivity.this, isShow ? View.VISIBLE : View.GONE, mMaskView);
            setProductSelectNum(mProductSelectList);
            refreshPublishButton();
        }
    };

    private RelativeLayout ugcProductSelectRl;
    /**
     * Carries the publish timeout runnable. It is set to null in onDestroy, and the callbacks
     * check for null so that no overlay or toast acts on a destroyed screen.
     */
    private Handler mHandler = new Handler();
    /**
     * Assigned in onCreate and passed to the topic route and the product search; onEvent compares
     * it with incoming events so that only replies addressed to this editor are handled.
     */
    private String targetUniqueId;
    /**
     * Regex for a single Unicode punctuation character; addSummary tests the summary's 20th
     * character against it.
     */
    private static final String MATCH = "\\p{P}";
    private ViewGroup mToolbarLayout;
    private RelativeLayout rlEditImg;
    private RelativeLayout rlEditVideo;
    private RichTextEditor etRichTextEditor;
    private LinearLayout rlPublishImg;
    private ImageView loadingHm;
    private TextView tvPublishMessage;
    private UGCSelectedPhotoVideoPopWindow selectedPhotoWindow;
    private int viewId = -1;//press ID
    private int type;//Album or video
    private KeyboardHeightPopup mHeightProvider;
    /**
     * Holds -1 outside onKeyboardHeightChanged, which sets it only for the length of that
     * callback; onClick(View) skips dispatch while it is set.
     */
    private int bottomMargin = -1;
    /**
     * Sent with the exit dialog's dismiss event; exitEdit presets it to 'back', and the dialog
     * buttons overwrite it with 'confirm' or 'cancel'.
     */
    private String dialogDismissReason;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugceditor);
        // Registered before initData so that picker replies delivered as events reach onEvent;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initActionBar();
        initView();
        // initData may start network queries whose replies arrive later, through onSuccess or
        // through initTopicTitleDesc.
        initData();
        // 生成唯一id跳转
        targetUniqueId = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSelectedPrdPopWindow != null) {
            mSelectedPrdPopWindow.onResume();
        }
        // A new keyboard height provider is built on each resume and closed on pause, so no
        // provider outlives the visible screen.
        initKeyboardHeightProvider();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSelectedPrdPopWindow != null) {
            mSelectedPrdPopWindow.onPause();
        }
        closeKeyboardHeightProvider();
    }

    private void closeKeyboardHeightProvider() {
        if (mHeightProvider != null) {
            mHeightProvider.close();
            // Cleared so that the delayed start posted in initKeyboardHeightProvider skips a
            // provider that was closed before the start fired.
            mHeightProvider = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (selectedPhotoWindow != null) {
            selectedPhotoWindow.release();
        }
        //清空上传图片的本地缓存
        FileChunkManager.clearTempDir();
        // Drops any pending publish timeout. Once mHandler is null, onFail returns early and
        // selectorPhotoVideoStatus only hides the overlay.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

    }

    @SuppressLint("StringFormatInvalid")
    private void initView() {
        editDataList = new ArrayList<EditData>();
        etUgcTitle = findView(R.id.et_UGC_title);
        // The hint is formatted with 1 and 20 as the title length bounds; 20 is the same maximum
        // that checkUgcContentValid enforces.
        etUgcTitle.setHint(getString(R.string.ugc_edit_content_title_hint, 1, 20));
        rlEditImg = findView(R.id.ugc_picture_select_rl);
        rlEditVideo = findView(R.id.ugc_video_select_rl);
        etRichTextEditor = findView(R.id.et_rich_text_editor);
        rlEditImg.setOnClickListener(this);
        rlEditVideo.setOnClickListener(this);

        publish = findViewById(R.id.ugc_publish_btn);
        // Starts disabled; refreshPublishButton and reeditRichText enable it later.
        publish.setEnabled(false);
        publish.setOnClickListener(this);
        mToolbarLayout = findViewById(R.id.toolbar);
        icPrdSelect = findViewById(R.id.ugc_product_select_icon);
        mProductSelectNum = findViewById(R.id.ugc_product_select_num);
        setProductSelectNumLocation();
        //setProductSelectNumLocation是异步的，第一次执行没有setProductSelectNumLocation,第二次执行前已经执行了setProductSelectNumLocation
        //所以第一在这里执行一下
        setProductSelectNum(mProductSelectList);

        cardUgcEditTopic = findViewById(R.id.card_ugc_edit_topic);
        ugcEditTopic = findViewById(R.id.ugc_edit_topic);
        mTvTopic = findViewById(R.id.tv_ugc_topic);
        mMaskView = findViewById(R.id.ugc_mask_view);
        ugcProductSelectRl = findViewById(R.id.ugc_product_select_rl);

        mTvTopic.setOnClickListener(this);
        // Shows the topic prompt with a leading '#'; Locale.ROOT keeps the formatting independent
        // of the device locale.
        mTvTopic.setText(String.format(Locale.ROOT,"#%s",
                getResources().getString(R.string.ugc_select_topic)));
        ugcProductSelectRl.setOnClickListener(this);

        findViewById(R.id.close_ugc_edit_topic).setOnClickListener(this);
        // XRichText is a shared instance, so its image loader is built from the application
        // context rather than from the activity.
        XRichText.getInstance().setImageLoader(createImageLoader(getApplicationContext()));

        rlPublishImg = findViewById(R.id.rl_publish_ing);
        loadingHm = findViewById(R.id.progress_bar_hm);
        tvPublishMessage = findViewById(R.id.tv_publish_message);
        // Glide plays the loading drawable in the progress overlay's image view.
        Glide.with(this).load(getResources().getDrawable(R.drawable.loading_72)).into(loadingHm);
        // Hooks both title and body changes to refreshPublishButton.
        titleAddTextListener(etUgcTitle);
        setContentViewSize();
    }

    /**
     * Static, so the returned loader captures only the application context and never this
     * activity; each image path is loaded as a bitmap into a TransformationScale target that wraps
     * the view.
     */
    private static XRichText.IImageLoader createImageLoader(final Context appContext) {
        return new XRichText.IImageLoader() {
            @Override
            public void loadImage(String path, ImageView imageView) {
                Glide.with(appContext).asBitmap().load(path).into(new TransformationScale(imageView));
            }
        };
    }

    private void setContentViewSize() {
        FontUtils.setTextSizeScaled(etUgcTitle, 20.0F);
        FontUtils.setTextSizeScaled(mTvTopic, 13.0F);
        FontUtils.setTextSizeScaled(ugcEditTopic, 12.0F);
        FontUtils.setTextSizeScaled(tvPublishMessage, 16.0F);
    }

    private void initData() {
        // contentId comes from the extras and falls back to the empty string when the intent has
        // none.
        Bundle data = this.getIntent().getExtras();
        contentId ="";
        if (null != data) {
            contentId = data.getString("contentId");
        }
        // No contentId means a new post, optionally seeded with a topic and a product from the
        // intent; otherwise the post is fetched and rebuilt in reeditRichText.
        if (TextUtils.isEmpty(contentId)) {
            //主题
            String topicId = this.getIntent().getStringExtra("topicId");
            //商品
            String sbomCode = this.getIntent().getStringExtra("sbomCode");
            if(!BaseUtils.isBlankString(topicId)){
                // The fetched topic is only checked for null; initTopicTitleDesc keeps just the id
                // taken from the intent.
                DiscoverNewManager.queryTopicDetail(topicId, new RequestCallback<TopicDetail>() {
                    @Override
                    public void onSuccess(TopicDetail response) {
                        LogManager.Companion.info("BaseActivity", "=====");
                        initTopicTitleDesc(response,topicId);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        LogManager.Companion.info("BaseActivity", "=====onFail");
                    }
                });
            }

            if(!BaseUtils.isBlankString(sbomCode)){
                // A product passed in as sbomCode becomes the only selection and carries just its
                // SKU code; the product picker and the badge are hidden, so the selection cannot
                // be changed on this screen.
                mProductSelectList = new ArrayList<>();
                SelectedPrdInfo selectedPrdInfo = new SelectedPrdInfo();
                selectedPrdInfo.setSkuCode(sbomCode);
                mProductSelectList.add(selectedPrdInfo);
                ugcProductSelectRl.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the layout listener in
                // setProductSelectNumLocation from showing the badge again, because that listener
                // only reveals a badge that is GONE.
                mProductSelectNum.setVisibility(View.INVISIBLE);
            }

        } else {
            // The DiscoverContentDetail reply arrives in onSuccess of this activity.
            DiscoverNewManager.queryContentDetail(contentId, this);
        }
    }

    private void initKeyboardHeightProvider(){
        // The activity observes height changes through onKeyboardHeightChanged.
        mHeightProvider = new KeyboardHeightPopup (this);
        mHeightProvider.setObserver(this);
        // The start is delayed 100 ms through the toolbar, and the runnable checks the field
        // again, so a pause in between, which nulls the field, cancels the start.
        mToolbarLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHeightProvider != null) {
                    mHeightProvider.start();
                }
            }
        }, 100);
    }

    /**
     * Records the topic from the launch intent. A new TopicDetail holding only the id is stored,
     * the topic prompt is hidden and the badge is repositioned. setTopicDetail is not called, so
     * the topic card stays as it was.
     */
    private void initTopicTitleDesc(final TopicDetail topicDetail,String topicId) {
        if (topicDetail == null) {
            return;
        }
        this.topicDetail = new TopicDetail();
        this.topicDetail.setTopicId(topicId);
        mTvTopic.setVisibility(View.GONE);
        setProductSelectNumLocation();
    }

    /**
     * Each call adds a new global layout listener. A listener removes itself only once the icon
     * has a non-zero width, so until layout has happened it keeps firing and keeps repositioning
     * the badge.
     */
    private void setProductSelectNumLocation() {
       // 如果在onCreate还没画出界面，属性获取不到，所以使用onGLobalLayout
        if (rlEditImg == null || rlEditVideo == null || icPrdSelect == null) {
            return;
        }
        icPrdSelect.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A zero width means layout has not run yet, so the listener stays registered and
                // tries again on the next layout pass.
                if (icPrdSelect.getWidth() != 0) {
                    icPrdSelect.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // The badge is placed by translation: 2 dp above the icon's top, and 14 dp left of the
                // icon's right edge plus the widths of the picture and video buttons.
                int top = icPrdSelect.getTop() - BaseUtils.dpToPx(UGCEditorActivity.this, 2.0F);
                int left = rlEditImg.getWidth() + rlEditVideo.getWidth()
                        + icPrdSelect.getRight() - BaseUtils.dpToPx(UGCEditorActivity.this, 14.0F);
                mProductSelectNum.setTranslationX(left);
                mProductSelectNum.setTranslationY(top);
                if (mProductSelectNum.getVisibility() == View.GONE) {
                    mProductSelectNum.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Shows the product count, or the required-item tip when the list is null or empty. Text
     * longer than one character gets 6 dp of horizontal padding instead of 5 dp: 12 products give
     * '12' with 6 dp, and 3 products give '3' with 5 dp; both get 1 dp at top and bottom.
     */
    private void setProductSelectNum(List<SelectedPrdInfo> productSelectList) {
        int offset = BaseUtils.dpToPx(this, 1.0F);
        int nineDp = BaseUtils.dpToPx(this, 5.0F);
        int eightDp = BaseUtils.dpToPx(this, 6.0F);
        String prdNum;
        if (BaseUtils.isListEmpty(productSelectList)) {
            prdNum = getResources().getString(R.string.ugc_required_tip);
        } else {
            prdNum = String.valueOf(productSelectList.size());
        }
        if (prdNum.length() > 1) {
            mProductSelectNum.setPadding(eightDp, offset, eightDp, offset);
        } else {
            mProductSelectNum.setPadding(nineDp, offset, nineDp, offset);
        }
        mProductSelectNum.setText(prdNum);
    }

    /**
     * Applies topicDetail to the topic card and also registers it as UGCManager's current topic;
     * with no topic the card is hidden and UGCManager is left unchanged.
     */
    private void setTopicDetail() {
        if (topicDetail == null) {
            cardUgcEditTopic.setVisibility(View.GONE);
        } else {
            cardUgcEditTopic.setVisibility(View.VISIBLE);
            ugcEditTopic.setText(topicDetail.getTitle());
            UGCManager.getInstance().setCurrentTopic(topicDetail);
        }
    }

    /**
     * Handles three kinds of response: a publish reply ends the publish flow, a content detail
     * reloads an existing post, and anything else is only logged.
     */
    @Override
    public void onSuccess(Object response) {
        if (response instanceof UGCPulishResp) {
            // The overlay is hidden and the timeout runnable removed first, so the timeout cannot
            // also report a failure after the reply has arrived.
            hideProgressLayout(rlPublishImg);
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            boolean isSuccess = ((UGCPulishResp) response).isSuccess();
            if (isSuccess) {
                //发布成功
                String headPictureUrl = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("headPictureURL", "");
                String nickName = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("nickName", "");
                String uid = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("uid", "");
                // On success the profile is read from encrypted preferences and the account detail
                // screen is opened with CLEAR_TOP, after which this editor finishes.
                Intent intent = new Intent(this, DiscoverAccountDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("uid", uid);
                intent.putExtra("headPictureURL", headPictureUrl);
                intent.putExtra("nickName", nickName);
                intent.putExtra("source", "1");//源头，1：长文发布成功界面返回
                this.startActivity(intent);
                HiAnalyticsControl.reportEvent(this,"100510105", new HiAnalytcsDiscover());
                reportPublishResult("S","0");

                ToastUtils.getInstance().showToast(this, getResources().getString(R.string.ugc_publish_success));
                finish();
            } else {
                // A reply marked unsuccessful is reported with the fixed reason 'clearReason'
                // rather than with a server code.
                reportPublishResult("F","clearReason");

                ToastUtils.getInstance().showToast(this, R.string.ugc_publish_faild);
            }
        } else if (response instanceof DiscoverContentDetail) {
            // 回填已有内容
            DiscoverContentDetail detail = (DiscoverContentDetail) response;
            // A detail with no body content is ignored, which leaves the editor blank.
            if (TextUtils.isEmpty(detail.getContent())) {
                return;
            }
            reeditRichText(detail);
        } else {
            LogManager.Companion.info("BaseActivity", "other Success");
        }
    }

    /**
     * mHandler is null only after onDestroy, so a late failure is dropped. A visible overlay means
     * a publish or an upload was in progress, so the failure is reported with its error code;
     * otherwise only a non-empty server message is shown as a toast.
     */
    @Override
    public void onFail(int errorCode, String errorMsg) {
        LogManager.Companion.info("BaseActivity", "onFail");
        if (mHandler == null) {
            return;
        }
        if (rlPublishImg.getVisibility() == View.VISIBLE) {
            hideProgressLayout(rlPublishImg);
            mHandler.removeCallbacksAndMessages(null);
            reportPublishResult("F", String.valueOf(errorCode));
            ToastUtils.getInstance().showToast(this, R.string.ugc_publish_faild);
        } else if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.getInstance().showToast(this, errorMsg);
        }
    }

    private void initActionBar() {
        ViewUtils3.setViewHeightToStatusBar(this, findViewById(R.id.top_view));
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setVisibility(View.VISIBLE);

        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType type) {
                // Guards against double taps with the same repeat-click check that onClick uses.
                if (BaseUtils.isRepeatClickDefault(69)) {
                    return;
                }
                if (type == JallevioActionBar.ClickType.LEFT_BTN) {
                    // The left action bar button exits the same way as the back key.
                    exitEdit();
                }
            }
        });
    }

    /**
     * Refills the editor from a stored post. The HTML body is parsed into rich text, split into
     * EditData blocks and inserted in order; the post's products join the selection, and the topic
     * and the publish button are restored.
     */
    private void reeditRichText(DiscoverContentDetail detail) {
        etUgcTitle.setText(detail.getTitle());
        List<EditData> editList = JallevioHtml.toEditData(JallevioHtml.fromHtml(detail.getContent(), 1));
        for (EditData item : editList) {
            etRichTextEditor.insertEditData(item);
        }
        List<SelectedPrdInfo> selectedPrdInfos = getPrdFromEntity(detail.getRecommendProduct());
        if (mProductSelectList == null) {
            mProductSelectList = new ArrayList<>();
        }
        // Products are appended to the current selection; the list is created on first use.
        mProductSelectList.addAll(selectedPrdInfos);
        setProductSelectNum(selectedPrdInfos);
        if (mSelectedPrdPopWindow == null) {
            mSelectedPrdPopWindow = new UGCSelectedPrdPopWindow(this, targetUniqueId,showChangeListener);
        }
        mSelectedPrdPopWindow.setContents(mProductSelectList);
        mSelectedPrdPopWindow.notifyDataChanged();

        topicDetail = detail.getTopicDetail();
        setTopicDetail();
        // Enabled directly, without the publishIsEnabled checks; the next refreshPublishButton
        // evaluates those rules again.
        publish.setEnabled(true);
    }

    // 内容转换
    private List<SelectedPrdInfo> getPrdFromEntity(List<PrdRecommendDetailEntity> allProducts) {
        // Maps the recommended product entities to selections carrying SKU code, name and product
        // id; null or empty input gives a new empty list.
        if (BaseUtils.isListEmpty(allProducts)) {
            return new ArrayList<>();
        }
        List<SelectedPrdInfo> selectedPrdInfoList = new ArrayList<>();
        for (PrdRecommendDetailEntity item : allProducts) {
            SelectedPrdInfo selectedPrdInfo = new SelectedPrdInfo();
            selectedPrdInfo.setSkuCode(item.getSkuCode());
            selectedPrdInfo.setName(item.getName());
            selectedPrdInfo.setProductId(item.getProductId());
            selectedPrdInfoList.add(selectedPrdInfo);
        }
        return selectedPrdInfoList;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change alters view sizes, so the badge position is computed again and
        // any open pop window is rebuilt.
        setProductSelectNumLocation();
        releaseDialog();
    }

    // 横竖屏切换时关闭展示
    private void releaseDialog() {
        // An open publish window is dismissed, released and dropped; publishLongPopupClick then
        // builds and shows a fresh one, which also reports the publish confirm event again.
        if (mPublishPopWindow != null && mPublishPopWindow.isShowing()) {
            mPublishPopWindow.dismissPublishDialog();
            mPublishPopWindow.release();
            mPublishPopWindow = null;
            this.publishLongPopupClick();
        }

        // The photo/video window is rebuilt with the last picker type stored in this.type, which
        // reports its open event again.
        if (selectedPhotoWindow != null && selectedPhotoWindow.isShow()) {
            selectedPhotoWindow.release();
            selectedPhotoWindow = null;
            selectorPhotoVideo(this.type);
        }
    }

    @Override
    public void onBackPressed() {
        exitEdit();
    }

    private void exitEdit() {
        dialogDismissReason = "back";
        // Any block with text or a media path counts as unsaved content and brings up the exit
        // confirmation; an editor with neither finishes at once.
        List<EditData> list = etRichTextEditor.buildEditData();
        for (EditData item : list) {
            if (!TextUtils.isEmpty(item.getInputStr()) || !TextUtils.isEmpty(item.getPath())) {
                showExitDialog();
                return;
            }
        }
        finish();
    }

    /**
     * Shows the overlay and the mask. Given a handler, it also posts a timeout that, after
     * delayTime ms, shows a failure toast, hides the overlay and reports 'noReturn'. Upload status
     * calls pass a null handler, so only publishing has a timeout, and onSuccess or onFail clear
     * the handler to cancel it.
     */
    public void showProgressLayout(final LinearLayout layout, Handler handler, long delayTime) {
        LogManager.Companion.info("BaseActivity", "=============showLoadingDialog");
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        mMaskView.setVisibility(View.VISIBLE);
        if (null != handler) {
            //超时
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.getInstance().showToast(UGCEditorActivity.this, R.string.ugc_publish_faild);
                    LogManager.Companion.info("BaseActivity", "closeLoadingDialog by handler");
                    hideProgressLayout(layout);
                    reportPublishResult("F","noReturn");
                }
            }, delayTime);
        }
    }

    private void hideProgressLayout(LinearLayout layout) {
        LogManager.Companion.info("BaseActivity", "=============hideProgressLayout");
        // The mask fades out only when a non-null layout is passed.
        if (layout != null) {
            layout.setVisibility(View.GONE);
            ViewUtils3.animateViewVisibility(this, View.GONE, mMaskView);
        }
    }

    /**
     * Hides the keyboard and records the clicked id in viewId. Dispatch through onClick() is
     * skipped whenever bottomMargin is not -1, which holds only while onKeyboardHeightChanged is
     * running.
     */
    @Override
    public void onClick(View v) {
        etRichTextEditor.hideKeyBoard();
        this.viewId = v.getId();
        if (bottomMargin != -1) {//Keyboard, update size
            return;
        }
        onClick();
    }

    /**
     * Public entry point that starts publishLongContent; that method reads the publish pop window,
     * so the window must already exist.
     */
    public void showProgressBar() {
        publishLongContent();
    }

    /**
     * Dispatches the click stored in viewId, then resets viewId to -1, so a later call with no new
     * click falls through to the logging branch.
     */
    private void onClick() {
        // 屏蔽连续点击
        if (BaseUtils.isRepeatClickDefault(69)) {
            return;
        }
        if (this.viewId == R.id.ugc_product_select_rl) {
            selectedPrdClick();
        } else if (this.viewId == R.id.tv_ugc_topic) {
            // Opens the hot topic list through the router with this editor's targetUniqueId; the
            // chosen topic comes back as a 'topicDetail' event.
            HiAnalyticsControl.reportMapValue(this, "100510211", AnalyticsParams.clickParams("1"));
            // 点击进入课题列表UI
            VMRouter.navigation(this, "jallevio://com.jallevio.client/home/activity?pn="
                    + "hotTopic" + "&from=UGC" + "&targetUniqueId=" + targetUniqueId);
        } else if (this.viewId == R.id.close_ugc_edit_topic) {
            HiAnalyticsControl.reportMapValue(this, "100510213", AnalyticsParams.clickParamsWith("1",
                    "topicId", topicDetail != null ? topicDetail.getTopicId() : null));
            // Clearing the topic hides the card and drops topicDetail, so publishing then sends no
            // topicId.
            cardUgcEditTopic.setVisibility(View.GONE);
            topicDetail = null;
            ugcEditTopic.setText(null);
        } else if (this.viewId == R.id.ugc_picture_select_rl) {
            // 23 opens the photo picker and 24 the video picker; the same codes mark photo and
            // video blocks in EditData.getPathType.
            selectorPhotoVideo(23);
        } else if (this.viewId == R.id.ugc_video_select_rl) {
            selectorPhotoVideo(24);
        } else if (this.viewId == R.id.ugc_publish_btn) {
            // Shows the publish options window; the publishing itself runs in publishLongContent,
            // which is reached through showProgressBar.
            publishLongPopupClick();
        } else {
            LogManager.Companion.info("BaseActivity", "else onolick");
        }
        this.viewId = -1;
    }

    /**
     * Reports the open as 'photo' for 23 and 'video' otherwise, and keeps the type for rebuilding
     * after a configuration change. It then builds a new pop window whose first callback inserts
     * the picked media blocks into the editor and whose second drives the upload overlay through
     * selectorPhotoVideoStatus.
     */
    private void selectorPhotoVideo(int type) {
        HiAnalyticsControl.reportMapValue(this, "100510203",
                AnalyticsParams.clickParamsWith("1", "videoOrPhoto", type == 23 ? "photo" : "video"));
        this.type = type;
        selectedPhotoWindow = new UGCSelectedPhotoVideoPopWindow().build(this, type, new CallBackInterface<List<EditData>>() {
            @Override
            public void onNext(List<EditData> t) {
                contentChangeObservable(t);
            }
        }, new CallBackInterface<String>() {
            @Override
            public void onNext(String result) {
                selectorPhotoVideoStatus(result);
            }
        }, showChangeListener);
        selectedPhotoWindow.show();
    }

    /**
     * Statuses '1', '2' and '3' each show the overlay with their own upload message and no
     * timeout, and any other value hides it. Once mHandler is null after onDestroy, every status
     * hides the overlay.
     */
    private void selectorPhotoVideoStatus(String result) {
        if(result.equals("2") && mHandler != null){
            tvPublishMessage.setText(getResources().getString(R.string.ugc_uploading_video));
            this.showProgressLayout(rlPublishImg, null, 0);
        }else if(result.equals("1") && mHandler != null){
            tvPublishMessage.setText(getResources().getString(R.string.ugc_uploading_img_video));
            this.showProgressLayout(rlPublishImg, null, 0);
        }else if(result.equals("3") && mHandler != null) {
            tvPublishMessage.setText(getResources().getString(R.string.ugc_uploading_video_msg));
            this.showProgressLayout(rlPublishImg, null, 0);
        }else {
            hideProgressLayout(rlPublishImg);
        }
    }

    /**
     * Inserts each block returned by the picker into the editor, in list order.
     */
    public void contentChangeObservable(List<EditData> list) {
        for (int i = 0; i < list.size(); i++) {
            etRichTextEditor.insertEditData(list.get(i));
        }
    }

    private void refreshPublishButton() {
        publish.setEnabled(publishIsEnabled());
    }

    /**
     * Publishing needs a non-empty product list, a title that is non-empty after trimming, and at
     * least 10 characters of body text as counted by editDataIsEnable.
     */
    private boolean publishIsEnabled() {
        List<EditData> list = etRichTextEditor.buildEditData();
        int titleLength = etUgcTitle.getText().toString().trim().length();
        if (mProductSelectList != null && titleLength > 0 && editDataIsEnable(list)&&mProductSelectList.size()>0)
            return true;
        else {
            return false;
        }
    }

    private void titleAddTextListener(EditText ed) {
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshPublishButton();
            }
        });
        // Enter key events are reported as handled; calls that carry no key event return false and
        // get the default action.
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean consumed = false;
                if (event != null) {
                    int keyId = event.getKeyCode();
                    if (keyId == KeyEvent.KEYCODE_ENTER) {
                        consumed = true;
                    }
                }
                return consumed;
            }
        });
        // Body edits refresh the publish button in the same way as title edits.
        etRichTextEditor.setOnRichTextContextChangeListener(new RichTextEditor.RichTextContextChangeListener() {
            @Override
            public void onRichTextContextChangeListener() {
                refreshPublishButton();
            }
        });

    }

    /**
     * Sums the text lengths of non-null blocks and returns true as soon as the total reaches 10.
     * For example, blocks 'abc' and 'defghij' give 3 and then 10, so the result is true. Blocks
     * with null text add nothing, and an empty list gives false.
     */
    private boolean editDataIsEnable(List<EditData> editDataList) {
        int contentLength = 0;
        for (EditData item : editDataList) {
            if (item == null || item.getInputStr() == null) {
                continue;
            }
            contentLength += item.getInputStr().length();
            // 当输入文字超过10个的时候即可发布
            if (contentLength >= 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示退出编辑弹框
     */
    private void showExitDialog() {
        // Confirm records 'confirm' and finishes the activity, while cancel records 'cancel' and
        // only closes the dialog; the show/dismiss listener reports the opening and then the
        // dismissal with the recorded reason.
        JallevioDialogHelper.createTitledDialog(this,
                new DialogEntity.Builder()
                        .setContent(R.string.exit_edit_message)
                        .setTitleID(R.string.exit_edit)
                        .setPositiveButtonTextID(R.string.ok)
                        .setNegativeButtonTextID(R.string.cancel)
                        .setPositiveButtonStyle(19)
                        .setNegativeButtonStyle(100)
                        .build(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogDismissReason = "confirm";
                        dialog.dismiss();
                        finish();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogDismissReason = "cancel";
                        dialog.dismiss();
                    }
                },
                new IActivityDialogShowChangeListener() {
                    @Override
                    public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialog) {
                        if (isShow) {
                            UgcUtils.reportEvent(UGCEditorActivity.this, null, null, "100510214");
                        } else {
                            UgcUtils.reportEvent(UGCEditorActivity.this, null, dialogDismissReason, "100510215");
                        }
                    }
                }
        ).show();
    }

    /**
     * Hides the soft keyboard, reports the confirm event and shows the publish window, which is
     * created once and then reused; its listener fades the mask along with the window.
     */
    private void publishLongPopupClick() {
        CommonUtils.hideSoftKeyboard(this);
        reportPublishConfirm();
        if (mPublishPopWindow == null) {
            mPublishPopWindow = new UGCPublishPopWindow(this, new IActivityDialogShowChangeListener() {
                @Override
                public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialog) {
                    ViewUtils3.animateViewVisibility(UGCEditorActivity.this, isShow?View.VISIBLE:View.GONE, mMaskView);
                }
            });
        }
        mPublishPopWindow.showAsDropDown();
    }

    /**
     * The selection window is created first in every case, so dealWithSelectedPrd can update it
     * later. With no products chosen yet, the product search screen opens directly and its reply
     * comes back as a 'ugcPrdSelect' event; otherwise the selection window is shown.
     */
    private void selectedPrdClick() {
        if (mSelectedPrdPopWindow == null) {
            mSelectedPrdPopWindow = new UGCSelectedPrdPopWindow(this, targetUniqueId, showChangeListener);
        }
        if (BaseUtils.isListEmpty(mProductSelectList)) {
            UgcUtils.reportSelectionClick(this,"icon",0);
            UgcUtils.openProductSearch(this, true, 20, mProductSelectList,targetUniqueId);
        } else {
            mSelectedPrdPopWindow.showAsDropDown();
        }
    }

    /**
     * Parses the topic JSON from the topic list screen, applies it and reports the chosen id. If
     * fromJson throws, the exception is logged and topicDetail keeps its old value; a null result
     * clears the topic and hides the card.
     */
    private void dealWithSelectedTopic(String msgContent) {
        if (msgContent == null) {
            LogManager.Companion.warn("BaseActivity", "dealWithSelectedTopic msgContent is null!");
            return;
        }
        try {
            topicDetail = new Gson().fromJson(msgContent, TopicDetail.class);
            setTopicDetail();
            TopicDetail mTopicDetail = this.topicDetail;
            HiAnalyticsControl.reportMapValue(this, "100510212", AnalyticsParams
                    .clickParamsWith("1", "topicId", mTopicDetail != null ? mTopicDetail.getTopicId() : null));
        } catch (ClassCastException ex) {
            LogManager.Companion.error("BaseActivity", "onEvent getException");
        } catch (IllegalStateException ex) {
            LogManager.Companion.error("BaseActivity", "onEvent getException");
        } catch (IndexOutOfBoundsException ex) {
            LogManager.Companion.error("BaseActivity", "onEvent getException");
        } catch (OutOfMemoryError ex) {
            LogManager.Companion.error("BaseActivity", "onEvent getException");
        } catch (NullPointerException ex) {
            LogManager.Companion.error("BaseActivity", "onEvent getException");
        } catch (UnsupportedOperationException ex) {
            LogManager.Companion.error("BaseActivity", "onEvent getException");
        } catch (SecurityException ex) {
            LogManager.Companion.error("BaseActivity", "onEvent getException");
        } catch (JsonParseException ex) {
            LogManager.Companion.error("BaseActivity", "onEvent getException");
        } catch (NumberFormatException ex) {
            LogManager.Companion.error("BaseActivity", "onEvent getException");
        }
    }

    /**
     * 处理UGC商品选择页面返回的内容
     * @param msgContent
     */
    private void dealWithSelectedPrdContent(String msgContent) {
        // Parses the picker's JSON array of selected products; malformed JSON is logged and the
        // selection stays as it was.
        if (msgContent == null) {
            LogManager.Companion.warn("BaseActivity", "dealWithSelectedPrdContent msgContent is null!");
            return;
        }
        try {
            List<SelectedPrdInfo> selectedPrdInfos = new Gson().fromJson(msgContent, new TypeToken<ArrayList<SelectedPrdInfo>>(){}.getType());
            dealWithSelectedPrd(selectedPrdInfos);
        } catch (JsonSyntaxException e) {
            LogManager.Companion.error("BaseActivity", "onEvent exception");
        }
    }

    /**
     * 接收商品选择页面返回
     */
    private void dealWithSelectedPrd(List<SelectedPrdInfo> selectedPrdInfos) {
        // Replaces the whole selection with the picker's list and reports the change. For example,
        // 2 before and 5 now reports 'add' 3 of 5, 3 before and 1 now reports 'reduce' 2 of 1, and
        // equal sizes report 'add' 0. The badge and the publish button are then refreshed.
        int preSize = mProductSelectList == null ? 0 : mProductSelectList.size();
        int nowSize = selectedPrdInfos == null ? 0 : selectedPrdInfos.size();
        int diffSize = nowSize - preSize;
        String action = diffSize < 0?"reduce":"add";
        UgcUtils.reportAddOrReduce(this, action, Math.abs(diffSize), nowSize);

        mProductSelectList = selectedPrdInfos;

        mSelectedPrdPopWindow.setContents(mProductSelectList);
        mSelectedPrdPopWindow.notifyDataChanged();
        setProductSelectNum(mProductSelectList);
        refreshPublishButton();

        ToastUtils.getInstance().showToast(this, R.string.ugc_prd_add_success_tips);
    }

    public void reportPublishConfirm() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("click", "1");
        HiAnalyticsControl.reportMapValue(this,"100510216",map);
    }

    /**
     * Reports the publish outcome. result is 'S' or 'F', and errorMsg is either a server code or
     * one of the fixed reasons the callers pass.
     */
    public void reportPublishResult(String result, String errorMsg) {
        HiAnalyticsControl.reportMapValue(this, "100510218", getPublishreturnMap(result, errorMsg));
    }


    /**
     * 发布长文上报
     * @return
     */
    public LinkedHashMap<String, Object> getPublishreturnMap(String result, String cause) {
        // If either argument is empty, the map is empty and is still reported; otherwise it holds
        // the result, the reason and the current network type.
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        if (TextUtils.isEmpty(cause)|| TextUtils.isEmpty(result)) {
            return linkedHashMap;
        }
        linkedHashMap.put("result", result);
        linkedHashMap.put("failedReason", cause);
        linkedHashMap.put("netConnection", getNetworkState());
        return linkedHashMap;
    }

    /**
     * Reports the publish window's dismissal along with content counts; getDismissMap reads the
     * publish window, so the window must exist.
     */
    public void reportPublishPopDismiss(String type) {
        HiAnalyticsControl.reportMapValue(this,"100510217",getDismissMap(type));
    }

    /**
     * 获取长文发布提示弹窗取消按钮上报信息
     * @return
     */
    public LinkedHashMap<String, Object> getDismissMap(String type) {
        // An empty type gives an empty map. Otherwise the editor blocks are rebuilt to count
        // photos (23) and videos (24), products are listed by id, and the anonymous flag is 'Y' or
        // 'N' only for a 'confirm' dismissal and '0' for any other reason.
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        if (TextUtils.isEmpty(type)) {
            return linkedHashMap;
        }
        linkedHashMap.put("click", "1");
        linkedHashMap.put("dismissReason", type);
        // 图片个数
        int pictureAccount = 0;
        // 视频个数
        int videoAccount = 0;
        // Rebuilding here also refreshes the shared editDataList snapshot.
        this.editDataList = etRichTextEditor.buildEditData();
        for (EditData item : this.editDataList) {
            if (item != null && item.getPathType() == 24) {
                videoAccount++;
            }
            if (item != null && item.getPathType() == 23) {
                pictureAccount++;
            }
        }
        linkedHashMap.put("photoCount", "" + pictureAccount);
        linkedHashMap.put("videoCount", "" + videoAccount);
        int productCount = 0;
        List<String> productIds = new ArrayList<>();
        if (!BaseUtils.isListEmpty(mProductSelectList)) {
            productCount = mProductSelectList.size();
            for (int i = 0; i < mProductSelectList.size(); i++) {
                productIds.add(mProductSelectList.get(i).getProductId());
            }
        }
        linkedHashMap.put("productCount", "" + productCount);
        // The product ids go out as a single JSON array string.
        linkedHashMap.put("productId", new Gson().toJson(productIds));
        linkedHashMap.put("topicId", topicDetail != null ? topicDetail.getTopicId() : "");
        // Content type 1 is reported as 'trialReport', and any other type as 'ordinary'.
        linkedHashMap.put("passageType",
                mPublishPopWindow.getLongContentType() == 1 ? "trialReport" : "ordinary");
        boolean isAnonymous = mPublishPopWindow.isAnonymous();
        String yOrn = isAnonymous ? "Y" : "N";
        // confirm代表确定
        linkedHashMap.put("anonymous", !type.equals("confirm") ? "0" : yOrn);
        return linkedHashMap;
    }

    /**
     * Checks in order: a missing ConnectivityManager or no network gives 'noNetwork',
     * isMobileNetwork gives 'cellularData', then isMobileDataEnabled gives 'mix', and otherwise
     * the result is 'wifi'.
     */
    public String getNetworkState() {
        String networkState = "noNetwork";
        ConnectivityManager connectivityManager = null;
        Object objConnection =
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (objConnection instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) objConnection;
        }
        if (connectivityManager == null) {
            return networkState;
        }
        if (NetUtil.isNetworkNone(connectivityManager)) {
            networkState = "noNetwork";
        } else if (NetUtil.isMobileNetwork()) {
            networkState = "cellularData";
        } else if (NetUtil.isMobileDataEnabled(this)) {
            networkState = "mix";
        } else {
            networkState = "wifi";
        }
        return networkState;
    }

    /**
     * 发布
     */
    private void publishLongContent() {
        // Reads the options from the publish window and validates the content. It then shows the
        // overlay with a 10000 ms timeout on mHandler and sends the built detail to UGCManager,
        // with this activity as the callback. A failed validation only shows a toast, and the
        // overlay stays hidden.
        boolean isAnonymous = mPublishPopWindow.isAnonymous();
        int contentCategory = mPublishPopWindow.getLongContentType();
        // checkUgcContentValid totals the media sizes from this snapshot, so the snapshot has to
        // be rebuilt first.
        this.editDataList = etRichTextEditor.buildEditData();
        if (!checkUgcContentValid()) {
            return;
        }
        tvPublishMessage.setText(getResources().getString(R.string.ugc_publishing_long_content));
        this.showProgressLayout(rlPublishImg, mHandler, 10000);
        // 长文
        UGCContentDetail ugcContentDetail = new UGCContentDetail();
        // Content type 0 and forward type 1 are the same for every post sent from here.
        ugcContentDetail.setContentType(0);
        ugcContentDetail.setForwardType(1);
        ugcContentDetail.setContentCategory(contentCategory);
        ugcContentDetail.setAnonymous(isAnonymous ? 0 : 1);
        ugcContentDetail.setTitle(etUgcTitle.getText().toString().trim());
        SpannableStringBuilder spanned = etRichTextEditor.getSpannedFromEditData();
        String toHtml = JallevioHtml.toHtml(spanned, 1);
        ugcContentDetail.setContent(toHtml);
        // 具体的文字信息，要求不得包含图片信息，不得>20字符。
        String summary = spanned.toString()
                .replaceAll("\u200B", "")
                .replaceAll(String.valueOf((char) 10), " ").trim();
        // The summary source has its zero-width spaces removed, its newlines turned into spaces
        // and its ends trimmed; addSummary then cuts it to 20 characters.
        this.addSummary(ugcContentDetail, summary);
        // 封面图处理
        String contentImgUri = "";
        // The first photo block supplies the cover, and with no photo the cover is empty. The base
        // URL prefix is stripped from the path before it is sent.
        for (EditData item : editDataList) {
            if (item != null && item.getPathType() == 23) {
                contentImgUri = item.getPath();
                break;
            }
        }
        ugcContentDetail.setCoverUri(contentImgUri != null
                ? contentImgUri.replace(EnvConstants.getBaseUrl(), "") : "");
        // Only the SKU codes of the selected products go into the request.
        this.addRecommendProduct(ugcContentDetail);
        //课题处理
        if(null!=topicDetail){
            ugcContentDetail.setTopicId(topicDetail.getTopicId());
        }

        // User info is read from encrypted preferences at publish time.
        this.addUserInfo(ugcContentDetail);
        // 添加contentId
        this.addContentId(ugcContentDetail);

        UGCManager.getInstance().publishUGCLongContent(ugcContentDetail, this);
    }

    /**
     * Checks in order and stops at the first failure, with a toast: a trimmed title over 20
     * characters; body text over 2000 characters after the same cleanup as the summary; videos
     * over 419430400 bytes (400 × 1024 × 1024) in total; images over 104857600 bytes (100 × 1024 ×
     * 1024). A total exactly at a limit passes. It reads editDataList, so the caller refreshes
     * that list first.
     */
    private boolean checkUgcContentValid() {
        boolean result;
        int titleLength = etUgcTitle.getText().toString().trim().length();
        if (titleLength > 20) {
            ToastUtils.getInstance().showToast(this, getResources()
                    .getString(R.string.ugc_title_max_length, 20));
            result = false;
        } else {
            String contentString = etRichTextEditor.getSpannedFromEditData().toString();
            //text 去除空格和不可见字符
            int textLength = contentString.replaceAll("\u200B", "")
                    .replaceAll(String.valueOf((char) 10), " ").trim().length();
            if (textLength > 2000) {
                ToastUtils.getInstance().showToast(this, getResources()
                        .getString(R.string.ugc_article_max_length, 2000));
                result = false;
            } else {
                long countVideoSize = 0L;
                long countImageSize = 0L;
                for (EditData item : editDataList) {
                    if (null != item && item.getPathType() == 24) {
                        countVideoSize += item.getFileSize();
                    }
                    if (null != item && item.getPathType() == 23) {
                        countImageSize += item.getFileSize();
                    }
                }
                if (countVideoSize > 419430400L) {
                    ToastUtils.getInstance().showToast(this, getResources()
                            .getString(R.string.ugc_total_video_max_size, 400));
                    result = false;
                } else if (countImageSize > 104857600L) {
                    ToastUtils.getInstance().showToast(this, getResources()
                            .getString(R.string.ugc_total_pic_max_size, 100));
                    result = false;
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    private void addContentId(UGCContentDetail ugcContentDetail) {
        if (!TextUtils.isEmpty(contentId)) {
            ugcContentDetail.setContentId(contentId);
        }
    }

    /**
     * The nickname falls back to the account name when empty, and the portrait defaults to the
     * text 'null' when no URL is stored.
     */
    private void addUserInfo(UGCContentDetail ugcContentDetail) {
        SharedPerformanceManager sharedPrefs = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance());
        String nickName = sharedPrefs.getEncryptString("nickName", "");
        if (TextUtils.isEmpty(nickName)) {
            nickName = sharedPrefs.getEncryptString("accountName", "");
        }
        User user = new User();
        user.setNickName(nickName);
        user.setPortraitUri(sharedPrefs.getEncryptString("headPictureURL", "null"));
        user.setUid(SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("uid", ""));
        ugcContentDetail.setUser(user);
    }

    /**
     * A summary of 20 characters or more is cut to its first 20, and '...' is appended unless the
     * 20th character is punctuation. For example, 'Hello world, this is long' becomes 'Hello
     * world, this is...', while a cut ending in ',' gets no dots. Shorter text is used unchanged.
     */
    private void addSummary(UGCContentDetail ugcContentDetail, String summary) {
        if (summary.length() >= 20) {
            summary = summary.substring(0, 20);
            // substring(19) is the single last character of the 20-character cut.
            String matchChar = summary.substring(19);
            Pattern p = Pattern.compile(MATCH);
            Matcher m = p.matcher(matchChar);
            if (!m.matches()) {
                summary = summary + "...";// 不以标点结束时加几个点
            }
        }

        ugcContentDetail.setSummary(summary);
    }

    /**
     * Adds nothing when the selection is null or empty, which leaves recommendProduct unset.
     */
    private void addRecommendProduct(UGCContentDetail ugcContentDetail){
        if(!BaseUtils.isListEmpty(mProductSelectList)){
            List<UGCSelectedPrd> recommendProduct = new ArrayList<>();
            for (int i = 0; i < mProductSelectList.size(); i++) {
                UGCSelectedPrd ugcSelectedPrd = new UGCSelectedPrd();
                ugcSelectedPrd.setSkuCode(mProductSelectList.get(i).getSkuCode());
                recommendProduct.add(ugcSelectedPrd);
            }
            ugcContentDetail.setRecommendProduct(recommendProduct);
        }
    }

    /**
     * Delivered on the main thread, so the handlers can update views directly. Messages whose
     * event name is not this editor's targetUniqueId are ignored; the event info selects topic or
     * product handling, and the sub info carries the JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GeneralMessageFromRn msg) {
        LogManager.Companion.info("BaseActivity", "onEvent");
        if (msg == null) {
            LogManager.Companion.warn("BaseActivity", "onEvent msg is null!!!");
            return;
        }
        String messageType = msg.getEventInfo();
        String msgContent = msg.getSubEventInfo();
        if (!targetUniqueId.equals(msg.getEventName())) {
            return;
        }
        if (TextUtils.equals("topicDetail", messageType)) {
            dealWithSelectedTopic(msgContent);
        } else if(TextUtils.equals("ugcPrdSelect", messageType)){
            dealWithSelectedPrdContent(msgContent);
        } else {
            LogManager.Companion.debug("BaseActivity", "onEvent else");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogManager.Companion.info("BaseActivity", "isActivityPermissionResultEmpty");
        // Empty grant results are not forwarded; otherwise the open photo/video window handles the
        // result.
        if (PermissionUtils.handleEmptyResults(grantResults)) {//返回回调为空则不回调
            return;
        }
        if (selectedPhotoWindow != null) {
            selectedPhotoWindow.onRequestPermissionsResult(requestCode, permissions, grantResults, mActivityDialogOnDismissListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent is wrapped in SafeIntent before the photo/video window reads it.
        SafeIntent safeIntent = new SafeIntent(data);
        if (selectedPhotoWindow != null) {
            selectedPhotoWindow.onActivityResult(requestCode, resultCode, safeIntent);
        }
    }

    /**
     * 键盘高度改变回调
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Acts only when the toolbar sits in a LinearLayout. The toolbar's bottom margin becomes
        // the screen height plus the status bar height minus the reported height, floored at 0;
        // for example, 2340 + 60 − 2395 gives 5. A margin under 10 runs onClick() for whatever
        // click is stored in viewId, and afterwards bottomMargin goes back to -1.
        if (mToolbarLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            int keyboardHeight = height;
            int tempHeight = BaseUtils.getScreenHeight() + ViewUtils3.getStatusBarHeight(UGCEditorActivity.this);
            LinearLayout.LayoutParams mPrams = (LinearLayout.LayoutParams) mToolbarLayout.getLayoutParams();
            bottomMargin = Math.max(tempHeight - keyboardHeight, 0);
            mPrams.bottomMargin = bottomMargin;
            mToolbarLayout.setLayoutParams(mPrams);
            if (bottomMargin < 10 && bottomMargin >= 0) {
                onClick();
            }
        }
        bottomMargin = -1;
    }
}
