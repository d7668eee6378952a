/*
 * Screen where a signed-in user writes a new product review or adds a follow-up to an existing
 * one, chosen by a "flag" parameter in the URL passed as the "mEvaluateUrl" intent extra. onCreate
 * binds views, wires the submit button and text watcher, then requestData either parses the URL at
 * once or starts a login whose success event triggers the same parsing. Parsing sets editMode,
 * which decides the titles, whether the rating can change and which fields the submit request
 * carries. Product info arrives through this activity's own onSuccess/onFail, while an existing
 * comment arrives through a separate callback in requestComment and is kept in commentDetail for
 * submit and image viewing. The EventBus registration made in onCreate is undone in onDestroy.
 */
package com.jallevio.client.product.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.jallevio.data.bean.AddlComment;
import com.huawei.jallevio.data.bean.CommentDetailBean;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.huawei.jallevio.data.bean.ProductBaseInfo;
import com.huawei.jallevio.data.bean.Video;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.comment.adapter.GridAdapter;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.view.RatingBar;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;
import com.jallevio.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommentHelper;
import unnamed.CommentRequest;
import unnamed.CommonUtils2;
import unnamed.DateUtil;
import unnamed.DialogFactory;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.LoginGuard;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.Logger2;
import unnamed.PageEntityBuilder;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.SubmitCommentRequest;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UrlParser;

/**
 * 评价添加Activity
 */
@Route(path = "/comment/addEvaluate")
public class AddEvaluateActivity extends BaseActivity implements RequestCallback, ItemClickListener {
    private static final String TAG = "AddEvaluateActivity";

    private LinearLayout progressLayout;

    private RatingBar ratingBar;

    private TextView scoreTitle;

    private ImageView productImage;

    private TextView nameText;

    private TextView scoreTime;

    private EditText contentEdit;

    private TextView submitButton;

    private TextView scoreContent;

    private TextView scoreTips;

    private ImageView hintImage;

    private RecyclerView recyclerView;

    private ImageView backButton;

    private RelativeLayout loadingLayout;

    /**
     * Star count sent with a new comment; starts at 5, follows the rating bar only in new mode,
     * and a 0 is raised to 1 at submit time.
     */
    private int starScore = 5;

    private String skuCode;

    private String productId;

    private String orderCode;

    /**
     * True only after a "1" flag; it locks the rating bar, picks the score views shown by
     * initScoreUi and selects the edit branch of the submit click.
     */
    private boolean editMode;

    private String commentId;

    private AddlComment addlComment;

    /**
     * Media from the loaded comment, shared by the grid adapter and the image page jump; an empty
     * image list in the response leaves the earlier value in place.
     */
    private List<ImagesEntity> images;
    /**
     * Holds at most the one loaded comment; setCommentsEntity clears and refills it on each
     * comment response.
     */
    private ArrayList<CommentsEntity> commentsEntities = new ArrayList<>();
    private Dialog backTipDialog;
    /**
     * Page entities for the image viewer, rebuilt by setCommentsEntity; onItemClick does nothing
     * while this is null or empty.
     */
    private List<CommentPageEntity> commentPageEntities;
    /**
     * Position of the loaded comment in commentsEntities, so it is 0 whenever a comment was added.
     */
    private int index;

    /**
     * Built once in the static block and passed to PageMonitorAspect at the start of onCreate and
     * onDestroy.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * The signature strings name this class, the method names and their parameter types, so they
     * have to be kept in step with onCreate(Bundle) and onDestroy() if those change.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AddEvaluateActivity.java", AddEvaluateActivity.class);
        onCreateJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.product.fragment.AddEvaluateActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.product.fragment.AddEvaluateActivity", "", "", "", "void"), 0);
    }

    public AddEvaluateActivity() {
        Logger2.INSTANCE.log(TAG, "AddEvaluateActivity");
    }

    /**
     * 解析地址信息，获取必要字段
     */
    private void parseEvaluateUrl() {
        String mEvaluateUrl = getIntent().getStringExtra("mEvaluateUrl");
        String flag = UrlParser.getParameter(mEvaluateUrl, "flag");
        skuCode = UrlParser.getParameter(mEvaluateUrl, "skuCode");
        productId = UrlParser.getParameter(mEvaluateUrl, "pid");
        orderCode = UrlParser.getParameter(mEvaluateUrl, "orderInfo");
        // A "0" flag starts a new review, a "1" flag adds to an existing comment, and any other
        // flag only shows the cannot-judge tip, leaving editMode as it was.
        if (flag.equals("0")) {
            editMode = false;
            // New mode needs all three parameters; for example an empty skuCode gives true, so the
            // tip is shown and no product query is sent.
            boolean cannotJudge = skuCode.equals("") || productId.equals("") || orderCode.equals("");
            mayShowTip(cannotJudge);
            if (!cannotJudge) {
                // The activity itself is the callback, so the answer arrives in onSuccess or
                // onFail below.
                ProductManager.getInstance().querySbomAddEvaluate(skuCode, this);
            }
        } else if (flag.equals("1")) {
            editMode = true;
            commentId = UrlParser.getParameter(mEvaluateUrl, "commentId");
            // Edit mode shows the tip only when both commentId and productId are empty; product
            // info is fetched later from the comment's own skuCode.
            boolean cannotJudge = commentId.equals("") && productId.equals("");
            mayShowTip(cannotJudge);
        } else {
            mayShowTip(true);
        }
        // In edit mode the score comes from the existing comment, so the bar is made unclickable
        // and gets no listener.
        ratingBar.setClickable(!editMode);
        ratingBar.setOnRatingChangeListener(editMode ? null : new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float progress) {
                // The float rating is cut to an int, so 3.5 becomes 3.
                starScore = (int) progress;
            }
        });
        // Called last because initScoreUi, reached from here, reads editMode to choose the titles
        // and visible views.
        initSubmitState();
    }

    private void showProductPhoto(ProductBaseInfo productBaseInfo) {
        Logger2.INSTANCE.log(TAG, "showPrdPhoto");
        String url = CommentHelper.getProductImageUrl(productBaseInfo);
        // The load is skipped when the URL is empty or when the activity is both destroyed and
        // finishing.
        boolean flag = !((isDestroyed() && isFinishing()) || TextUtils.isEmpty(url));
        if (flag) {
            ImageLoader.loadWithOptions(AddEvaluateActivity.this, url, productImage, 0, true, false);
        }
    }

    /**
     * Uses its own anonymous callback, unlike the product query, so comment and product answers
     * are handled apart.
     */
    private void requestComment(String commentId) {
        Logger2.INSTANCE.log(TAG, "requestComment");
        CommentRequest request = new CommentRequest();
        request.setCommentId(commentId);
        RequestSender.send(request, new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                // Views must not be touched after teardown; onDestroy also sets progressLayout to
                // null.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                loadingLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                commentDetail = (CommentDetailBean) param;
                // A result code of 42003 starts the native login, shows a logging-in toast and
                // closes the page without filling any view.
                if (commentDetail != null && commentDetail.obtainResultCode() == 42003) {
                    LoginComponentUtils.nativeLogin(AddEvaluateActivity.this);
                    ToastUtils.getInstance().showToast(AddEvaluateActivity.this, getString(R.string.logging_in));
                    finish();
                    return;
                }
                // A missing detail or missing data shows the cannot-judge tip; the loading views
                // are already hidden above.
                CommentsEntity comment = commentDetail != null ? commentDetail.getData() : null;
                if (comment == null) {
                    CommentHelper.showToast(AddEvaluateActivity.this, getString(com.jallevio.client.R.string.cannot_judge));
                    return;
                }
                // The comment's sku name is used only when this check finds the name view empty
                // and the comment has a name; otherwise the current text is set again.
                boolean flag = nameText.getText().equals("") && comment.getSkuName() != null;
                nameText.setText(flag ? comment.getSkuName() : nameText.getText());
                // Fetches product info by the comment's skuCode, which fills the name and photo
                // through onSuccess.
                ProductManager.getInstance().querySbomAddEvaluate(comment.getSkuCode(), AddEvaluateActivity.this);
                ratingBar.setStar(comment.getScore());
                // The comment's creation time is parsed and shown again with the pattern
                // yyyy/MM/dd HH:mm:ss.
                String format = DateUtil.format(DateUtil.parse(comment.getCreationTime()), "yyyy/MM/dd HH:mm:ss");
                scoreTime.setText(format);
                scoreContent.setText(comment.getContent());
                List<Video> videos = comment.getVideos();
                List<ImagesEntity> images = comment.getImages();
                // Empty lists are turned into null for videos, or into the earlier field value for
                // images, so the grid test below sees only real media.
                videos = CommonUtils2.isListEmpty(videos) ? null : videos;
                AddEvaluateActivity.this.images = CommonUtils2.isListEmpty(images) ? AddEvaluateActivity.this.images : images;
                // The grid appears only when there is media; it uses 4 columns, and this activity
                // is passed as the item click listener, so taps reach onItemClick.
                boolean flag2 = (videos != null || AddEvaluateActivity.this.images != null);
                if (flag2) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new GridLayoutManager(AddEvaluateActivity.this, 4));
                    GridAdapter gridAdapter = new GridAdapter(AddEvaluateActivity.this, videos, AddEvaluateActivity.this.images, AddEvaluateActivity.this);
                    recyclerView.setAdapter(gridAdapter);
                }
                // Must run after commentDetail is assigned above, because it reads the comment
                // from there.
                setCommentsEntity();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                loadingLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                // On failure the page stays open with the loading views hidden and the
                // cannot-judge tip shown.
                CommentHelper.showToast(AddEvaluateActivity.this, getString(com.jallevio.client.R.string.cannot_judge));
            }
        });
    }

    /**
     * Does nothing for false; for true it hides the loading views and shows the tip, but does not
     * close the page.
     */
    private void mayShowTip(boolean cannotJudge) {
        Logger2.INSTANCE.log(TAG, "mayShowTip");
        if (cannotJudge) {
            loadingLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            CommentHelper.showToast(this, getString(com.jallevio.client.R.string.cannot_judge));
        }
    }

    private void requestData() {
        Logger2.INSTANCE.log(TAG, "requestData");
        // The loading views are shown on both paths. They are hidden by the product response, the
        // comment response, the login event or the cannot-judge tip.
        loadingLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        // The login is started with origin 45, the same value onEvent(LoginSuccessEntity) checks
        // before resuming.
        if (LoginGuard.isLogin(this)) {
            initData();
        } else {
            LoginGuard.login((Context) this, 45);
        }
    }

    /**
     * Parsing must come first, since it sets editMode and commentId, which decide whether the
     * comment is fetched.
     */
    private void initData() {
        parseEvaluateUrl();
        if (editMode) {
            requestComment(commentId);
        }
    }

    private void initSubmitState() {
        Logger2.INSTANCE.log(TAG, "initView2");
        // Only disables here; enabling is left to the text watcher, which runs on every change.
        boolean shouldBeDisabled = TextUtils.isEmpty(contentEdit.getText().toString());
        if (shouldBeDisabled) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(com.jallevio.client.R.drawable.add_evaluate_nosubmit_selector);
        }
        // The back arrow goes through safeFinish, the same path as the hardware back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddEvaluateActivity.this.safeFinish();
            }
        });

        initScoreUi();
    }

    private void initScoreUi() {
        Logger2.INSTANCE.log(TAG, "initScoreUi");
        // Edit mode shows the existing comment's time and content and hides the tips; new mode
        // does the reverse.
        if (editMode) {
            scoreTitle.setText(getString(com.jallevio.client.R.string.product_score));
            scoreTime.setVisibility(View.VISIBLE);
            scoreContent.setVisibility(View.VISIBLE);
            scoreTips.setVisibility(View.GONE);
        } else {
            scoreTitle.setText(getString(com.jallevio.client.R.string.please_evaluate));
            scoreTime.setVisibility(View.GONE);
            scoreContent.setVisibility(View.GONE);
            scoreTips.setVisibility(View.VISIBLE);
        }
    }

    private void addContentWatcher() {
        Logger2.INSTANCE.log(TAG, "setEtTextchangeListener");
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                String str2 = s.toString();
                // The hint image shows only when the text is empty, and submit is enabled exactly
                // when it is not.
                hintImage.setVisibility(length > 0 ? View.GONE : View.VISIBLE);
                submitButton.setEnabled(length > 0);
                submitButton.setBackgroundResource((length > 0) ? com.jallevio.client.R.drawable.add_evaluate_submit_selector
                        : com.jallevio.client.R.drawable.add_evaluate_nosubmit_selector);
                int cnCount = 0; //计算中文字符，1中文=2英文
                // Characters below 128 count 1 and all others 2; once the total passes 1000 the
                // text is cut before the character that crossed the limit. Example: 500 wide
                // characters total 1000 and stay, while a 501st brings the total to 1002 and is
                // cut at i = 500. setText calls this watcher again with the shorter text, which
                // stays within the limit, so the loop ends.
                for (int i = 0; i < str2.length(); i++) {
                    cnCount += (str2.charAt(i) < 128) ? 1 : 2;
                    if (cnCount > 1000) {
                        str2 = str2.substring(0, i);
                        contentEdit.setText(str2);
                        // Puts the cursor at the end of the cut text.
                        contentEdit.setSelection(contentEdit.getText().toString().length());
                        break;
                    }
                }
                // Only warns while typing; the submit click checks again and blocks.
                if (StringUtils.isSpecialChar(contentEdit.getText().toString())) {
                    ToastUtils.getInstance().showToast(AddEvaluateActivity.this, R.string.evaluate_has_invalid_content);
                }
            }
        });
    }

    private void setSubmitClick() {
        Logger2.INSTANCE.log(TAG, "setScoreSubmitClick");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long timeReset = 800L;
                // Clicks within 800 ms of an earlier one are dropped.
                if (CommonUtils2.isFastClick(timeReset, 49)) {
                    return;
                }
                if (StringUtils.isSpecialChar(contentEdit.getText().toString())) {
                    ToastUtils.getInstance().showToast(AddEvaluateActivity.this, R.string.evaluate_has_invalid_content);
                    return;
                }
                if (!editMode) {
                    addlComment = new AddlComment();
                    addlComment.setContent(contentEdit.getText().toString());
                    // A rating of 0 is sent as 1, so a cleared bar still posts a valid score.
                    starScore = starScore == 0 ? 1 : starScore;
                    addlComment.setScore(starScore);
                    addlComment.setProductId(productId);
                    addlComment.setSkuCode(skuCode);
                    addlComment.setOrderCode(orderCode);
                    RequestSender.post(new SubmitCommentRequest(AddEvaluateActivity.this, addlComment));
                } else {
                    // An edit can only be sent once the comment response has arrived; before that
                    // the click is ignored.
                    boolean flag = (commentDetail == null || commentDetail.getData() == null);
                    if (flag) {
                        return;
                    }
                    CommentsEntity tempCommentsEntity = commentDetail.getData();
                    addlComment = new AddlComment();
                    addlComment.setContent(contentEdit.getText().toString());
                    // Score, skuCode and orderCode come from the loaded comment, while commentId
                    // and productId come from the URL; the score is cut to an int.
                    addlComment.setScore((int) tempCommentsEntity.getScore());
                    addlComment.setCommentId(commentId);
                    addlComment.setProductId(productId);
                    addlComment.setSkuCode(tempCommentsEntity.getSkuCode());
                    addlComment.setOrderCode(tempCommentsEntity.getOrderCode());
                    RequestSender.post(new SubmitCommentRequest(AddEvaluateActivity.this, addlComment));
                }
            }
        });
    }

    /**
     * Every later step reads these fields, so onCreate calls this right after setContentView and
     * before anything else touches views.
     */
    private void bindViews() {
        Logger2.INSTANCE.log(TAG, "initView");
        scoreTitle = findViewById(com.jallevio.client.R.id.tv_score);
        productImage = findViewById(com.jallevio.client.R.id.iv_add_evaluate);
        nameText = findViewById(com.jallevio.client.R.id.tv_name);
        scoreTime = findViewById(com.jallevio.client.R.id.tv_score_time);
        contentEdit = findViewById(com.jallevio.client.R.id.et_add_evaluate);
        submitButton = findViewById(com.jallevio.client.R.id.tv_score_submit);
        scoreContent = findViewById(com.jallevio.client.R.id.tv_score_content);
        scoreTips = findViewById(com.jallevio.client.R.id.tv_score_tips);
        ratingBar = findViewById(com.jallevio.client.R.id.add_comment_rating);
        recyclerView = findViewById(com.jallevio.client.R.id.recycleview_add_evaluate);
        backButton = findViewById(com.jallevio.client.R.id.iv_evaluate_back);
        hintImage = findViewById(com.jallevio.client.R.id.iv_hint);
        loadingLayout = findViewById(com.jallevio.client.R.id.evaluate_loading_rl);
        progressLayout = findViewById(com.jallevio.client.R.id.progress_layout);
    }

    /**
     * Any login error closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError object) {
        Logger2.INSTANCE.log(TAG, "onEvent");
        finish();
    }

    /**
     * Reacts only to logins started with origin 45 from requestData; it hides the loading views,
     * then repeats what initData does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        Logger2.INSTANCE.log(TAG, "onEvent");
        if (loginSuccessEntity != null) {
            if (loginSuccessEntity.getLoginFrom() == 45) {
                loadingLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                parseEvaluateUrl();
                if (editMode) {
                    requestComment(commentId);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page monitor advice is called by hand before the body runs, with a join point for
        // this call.
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint ,this, this , savedInstanceState );
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(joinPoint);
        Logger2.INSTANCE.log(TAG, "onCreate");
        // Android needs window features requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(com.jallevio.client.R.layout.activity_add_evaluate);
        // Registered before requestData, so the login events it may trigger are received.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        bindViews();
        setSubmitClick();
        addContentWatcher();
        requestData();
    }

    @Override
    public void onDestroy() {
        JoinPoint joinPoint =Factory.makeJP(onDestroyJoinPoint, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(joinPoint);
        Logger2.INSTANCE.log(TAG, "onDestroy");
        // After this, EventBus delivers nothing more, and any open tip dialog is dismissed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseTipDialog();
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
            progressLayout = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger2.INSTANCE.log(TAG, "onKeyDown");
        // The back key is consumed here and sent to safeFinish, so typed text leads to the
        // confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            safeFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void safeFinish() {
        Logger2.INSTANCE.log(TAG, "safeFinish");
        // Confirmation is asked only when some text has been typed; an empty box closes the page
        // at once.
        boolean needShow = contentEdit.getText().toString().length() > 0;
        if (needShow) {
            showBackTipDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onSuccess(Object object) {
        Logger2.INSTANCE.log(TAG, "onSuccess");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        List<ProductBaseInfo> products = CommentHelper.parseProducts(object);
        // A null list shows the tip only in new mode; in edit mode the comment callback handles
        // the loading views and messages.
        if (products == null && !editMode) {
            loadingLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            CommentHelper.showToast(this, getString(com.jallevio.client.R.string.cannot_judge));
        }

        // Only the first product is used, for its name and photo.
        if (!CommonUtils2.isListEmpty(products) && products.get(0) != null) {
            ProductBaseInfo productBaseInfo = products.get(0);

            loadingLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);

            // A null name is shown as an empty text.
            String name = productBaseInfo.getSbomName() == null ? "" : productBaseInfo.getSbomName();
            nameText.setText(name);
            showProductPhoto(productBaseInfo);
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // In edit mode the loading views are left to the comment callback.
        if (isFinishing() || isDestroyed() || editMode) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        CommentHelper.showToast(this, getString(com.jallevio.client.R.string.cannot_judge));
    }

    private void showBackTipDialog() {
        Logger2.INSTANCE.log(TAG, "showBackTipDialog");
        // A dialog already on screen is left alone, a missing one is created, and a kept but
        // hidden one is shown again in the else branch.
        if (backTipDialog != null && (backTipDialog.isShowing())) {
            return;
        }
        if (backTipDialog == null || backTipDialog.isShowing()) {
            // The first listener only dismisses the dialog; the second dismisses it and then
            // finishes the activity.
            backTipDialog = DialogFactory.createTipDialog(this, getString(R.string.add_evaluate_back_tip_message), R.string.add_evaluate_back_tip_negative
                    , R.string.add_evaluate_back_tip_positive, 12, 12, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AddEvaluateActivity.this.dismissBackTipDialog();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AddEvaluateActivity.this.dismissBackTipDialog();
                            AddEvaluateActivity.this.finish();
                        }
                    }, true, mActivityDialogOnDismissListener);
        } else {
            backTipDialog.show();
        }
    }

    private void dismissBackTipDialog() {
        Logger2.INSTANCE.log(TAG, "dismissBackTipDialog");
        // Nothing is dismissed once the activity no longer exists.
        boolean shouldPass = !isActivityExist();
        if (shouldPass) {
            return;
        }
        releaseTipDialog();
    }

    private void setCommentsEntity() {
        Logger2.INSTANCE.log(TAG, "setCommentsEntity");
        // Resets the list so repeated comment responses never stack entries.
        commentsEntities.clear();
        CommentsEntity commentsEntity = commentDetail.getData();
        if (commentsEntity == null) {
            return;
        }
        commentsEntities.add(commentsEntity);
        commentsEntity = commentsEntities.get(0);
        List<Video> videoList = commentsEntity.getVideos();

        List<CommentPageEntity> videoViewEntities = new ArrayList<>();
        // Only the first video becomes a page entity, built from its cover URL and temporary video
        // URL.
        if (!CommonUtils2.isListEmpty(videoList) && (videoList.get(0) != null)) {
            Video video = videoList.get(0);
            videoViewEntities.add(new CommentPageEntity(video.getCoverUrl(), video.getVideoTempURL()));
        }
        // The comment's images are added by PageEntityBuilder after the video entry.
        commentPageEntities = PageEntityBuilder.build(videoViewEntities, commentsEntity.getImages());
        index = commentsEntities.indexOf(commentsEntity);
    }

    @Override
    public void onItemClick(View v, int position) {
        Logger2.INSTANCE.log(TAG, "dealImageJump");
        boolean emptyStatus = CommonUtils2.isListEmpty(commentPageEntities);
        if (emptyStatus) {
            return;
        }
        // Passes the tapped position, the comment index, the comment list, the image list and the
        // tapped view to the image page.
        CommentHelper.jumpToImagePage(position, index, commentsEntities, images, v, this);
    }

    /**
     * Set by the comment success callback; read by the edit-mode submit branch and by
     * setCommentsEntity.
     */
    private CommentDetailBean commentDetail;

    private void releaseTipDialog() {
        Logger2.INSTANCE.log(TAG, "destroyTipDialog");
        // Only a dialog on screen is dismissed and cleared; a hidden one is kept, and
        // showBackTipDialog can show it again.
        boolean flag = backTipDialog != null && backTipDialog.isShowing();
        if (flag) {
            backTipDialog.dismiss();
            backTipDialog = null;
        }
    }
}
