/*
 * Lets a signed-in user write a follow-up evaluation for a purchased product, or view an existing
 * one with its media in read-only form, depending on the flag query parameter of the
 * "mEvaluateUrl" intent extra. onCreate binds the views and listeners, then either parses the URL
 * and loads data or starts a native login whose success event re-runs the same loading. The
 * product lookup reports to this activity's own onSuccess/onFail, while the comment-detail request
 * has its own anonymous callback that fills the score, text, media and preview pages. editMode,
 * commentDetail, images, comments, pageEntities and selectedIndex are shared between these
 * loaders, the media click handlers and the submit handler, which builds an AddlComment and sends
 * an AddEvaluateRequest.
 */
package com.jallevio.client.comment.fragment;

import com.jallevio.client.framework.utils.StringUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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

import com.huawei.jallevio.data.bean.AddlComment;
import com.huawei.jallevio.data.bean.CommentDetailBean;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.huawei.jallevio.data.bean.ProductBaseInfo;
import com.huawei.jallevio.data.bean.Video;
import com.jallevio.client.comment.R;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.RatingBar;
import com.jallevio.client.product.manager.ProductManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AddEvaluateRequest;
import unnamed.BitmapResultCallback;
import unnamed.CommentDetailRequest;
import unnamed.CommentMediaUtils;
import com.jallevio.client.framework.utils2.TimeUtil;
import com.jallevio.client.comment.utils.EvaluateUtils;
import unnamed.ImageLoader;
import unnamed.ImageUtils;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.SafeClickListener;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UrlParamUtils;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

/**
 * This activity is passed to ProductManager.querySbomAddEvaluate, so its onSuccess and onFail
 * below receive the product-info lookup result, not the comment detail.
 */
public class AddEvaluateActivity extends BaseActivity implements RequestCallback  {
    /**
     * Input length at which EvaluateCountWatcher switches to the highlighted background and count
     * color; only an exact match triggers it.
     */
    private static final int MAX_NUMBER = 500;
    public AutoWrapLinearLayout imageContainer;
    public ImageView productImage;
    public ImageView backButton;
    /**
     * Position of the loaded comment within comments, set by loadCommentPages and passed to the
     * preview page.
     */
    public int selectedIndex;
    /**
     * Preview pages: the first video, if any, then the images. onImageClick does nothing while
     * this is null or empty.
     */
    public List<CommentPageEntity> pageEntities;
    public TextView productName;
    public TextView scoreTitle;
    public View topView;
    public TextView countText;
    public LinearLayout editLayout;
    public TextView scoreTime;
    public EditText contentEdit;
    public TextView submitButton;
    public TextView scoreContent;
    public TextView scoreTips;
    /**
     * Starts at 5 and is overwritten by the rating listener in new mode; submit turns 0 into 1.
     */
    public int score = 5;
    public RelativeLayout loadingLayout;
    public LinearLayout progressLayout;
    /**
     * True when the URL flag is "1"; the rating bar is then locked and submit reuses the loaded
     * comment's score, sku and order.
     */
    public boolean editMode;
    public String commentId;
    public String productId;
    public String orderCode;
    public String skuCode;
    /**
     * Holds at most the single comment loaded from the detail response; it is cleared and refilled
     * by loadCommentPages.
     */
    public ArrayList<CommentsEntity> comments = new ArrayList<>();
    public RatingBar ratingBar;
    /**
     * Back-confirm dialog; dismissDialog resets it to null so the next request builds a fresh one.
     */
    public Dialog dialog;
    /**
     * Images of the loaded comment. If the response has none, the previous value is kept, and it
     * is forwarded to the preview page.
     */
    public List<ImagesEntity> images;
    /**
     * Last comment-detail response; submit in edit mode returns early while it or its data is
     * null.
     */
    public CommentDetailBean commentDetail;
    public AddlComment addlComment;

    /**
     * Guards dismissal with isActivityExist because the dialog buttons can fire while the activity
     * is going away.
     */
    public final void dismissDialogIfActive() {
        if (!isActivityExist()) {
            return;
        }
        dismissDialog();
    }

    /**
     * Same sequence the login-success event runs: parse the URL, then, only in edit mode, fetch
     * the comment detail.
     */
    public final void reloadComment() {
        initData();
        if (editMode) {
            loadCommentDetail(commentId);
        }
    }

    /**
     * Edit mode shows the existing score time and content and hides the tips. New mode does the
     * reverse and uses the "please evaluate" title.
     */
    public final void updateScoreHeader() {
        if (editMode) {
            scoreTitle.setText(getString(R.string.evaluate_score_title));
            scoreTime.setVisibility(View.VISIBLE);
            scoreContent.setVisibility(View.VISIBLE);
            scoreTips.setVisibility(View.GONE);
            return;
        }
        scoreTitle.setText(getString(R.string.please_evaluate));
        scoreTime.setVisibility(View.GONE);
        scoreContent.setVisibility(View.GONE);
        scoreTips.setVisibility(View.VISIBLE);
    }

    /**
     * Both fields must be non-null, isShow must be 0 and status non-zero. For example isShow=0,
     * status=2 gives true, while isShow=0, status=0 gives false because that is the under-review
     * case.
     */
    public final boolean isCommentHidden(CommentsEntity commentEntity) {
        return commentEntity.getIsShow() != null && commentEntity.getIsShow() == 0
                && commentEntity.getStatus() != null && commentEntity.getStatus() != 0;
    }

    /**
     * Checks run in a fixed priority order: a deleted order first, then status 0, then a hidden
     * comment. The first match replaces the hint and disables the input. If nothing matches, the
     * box stays editable and only a log line is written.
     */
    public final void showStatusHint(CommentsEntity commentEntity) {
        if (commentEntity.getIsOrderDeleted() != null && commentEntity.getIsOrderDeleted() == 1) {
            contentEdit.setHint(getString(R.string.evaluate_del));
            contentEdit.setEnabled(false);
            return;
        }
        if (commentEntity.getStatus() != null && commentEntity.getStatus() == 0) {
            contentEdit.setHint(getString(R.string.evaluate_review));
            contentEdit.setEnabled(false);
            return;
        }
        if (isCommentHidden(commentEntity)) {
            contentEdit.setHint(getString(R.string.evaluate_no_review));
            contentEdit.setEnabled(false);
        } else {
            LogManager.error("BaseActivity", "requestComment else");
        }
    }

    /**
     * Requests the comment by id. The response fills the header fields, the media row, the preview
     * pages and the input state.
     */
    public final void loadCommentDetail(String commentIdValue) {
        CommentDetailRequest commentDetailRequest = new CommentDetailRequest();
        commentDetailRequest.setCommentId(commentIdValue);
        RequestSender.attachCallbackAndCancel(commentDetailRequest, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // Skips all view updates once the activity is finishing or destroyed, since the
                // response can arrive after the user leaves.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                loadingLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                commentDetail = (CommentDetailBean) result;
                // A result code of 42003 starts a background login, shows the logging-in toast and
                // closes the screen instead of rendering.
                if (commentDetail != null && commentDetail.obtainResultCode() == 42003) {
                    LoginComponentUtils.backgroundLoginDefault(AddEvaluateActivity.this);
                    ToastUtils.getInstance().showToast(AddEvaluateActivity.this, getString(R.string.logging_in));
                    finish();
                    return;
                }
                // A null response or null data leaves nothing to edit, so the exit dialog is
                // shown.
                CommentsEntity commentEntity = commentDetail != null ? commentDetail.getData() : null;
                if (commentEntity == null) {
                    EvaluateUtils.showExitDialog(AddEvaluateActivity.this, getString(R.string.cannot_judge));
                    return;
                }
                // Keeps a name already set by the product lookup. The sku name is used only when
                // the view is still empty and the sku name is non-null.
                productName.setText((!productName.getText().equals("") || commentEntity.getSkuName() == null)
                        ? productName.getText() : commentEntity.getSkuName());
                // Triggers the product lookup with the comment's own sku, so the product name and
                // image arrive later through onSuccess.
                ProductManager.getInstance().querySbomAddEvaluate(commentEntity.getSkuCode(), AddEvaluateActivity.this);
                ratingBar.setStar(commentEntity.getScore());
                // Creation time is parsed and re-rendered in the yyyy/MM/dd HH:mm:ss pattern.
                scoreTime.setText(TimeUtil.formatDate(TimeUtil.parseDate(commentEntity.getCreationTime()),
                        "yyyy/MM/dd HH:mm:ss"));
                scoreContent.setText(commentEntity.getContent());
                List<Video> videos = commentEntity.getVideos();
                List<ImagesEntity> imagesEntities = commentEntity.getImages();
                // An empty video list becomes null, so showMedia and addImageViews treat it as no
                // video and do not shift the image indexes.
                videos = BaseUtils.isListEmpty(videos) ? null : videos;
                images = BaseUtils.isListEmpty(imagesEntities) ? images : imagesEntities;
                showMedia(images, videos);
                // Pages are built after images is updated and before any tap can reach
                // onImageClick.
                loadCommentPages();
                showStatusHint(commentEntity);
            }

            @Override
            public void onFail(int resultCode, String message) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // A failed detail request hides the loading views and offers only the exit dialog.
                loadingLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                EvaluateUtils.showExitDialog(AddEvaluateActivity.this, getString(R.string.cannot_judge));
            }
        });
    }

    /**
     * A logged-in user loads immediately. Otherwise login is started with request code 45, which
     * the LoginSuccessEntity handler later matches. The loading views are shown after either
     * branch and hidden by the callbacks or by that handler.
     */
    public final void checkNetworkAndLoad() {
        if (LoginUtils.isUserLoggedIn(this)) {
            reloadComment();
        } else {
            LoginComponentUtils.nativeLoginForResult(this, 45);
        }
        loadingLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by the back button and the hardware back key. Typed text triggers a confirm dialog;
     * an empty box finishes directly.
     */
    public final void handleBack() {
        if (contentEdit.getText().toString().length() > 0) {
            showBackConfirmDialog();
            return;
        }
        finish();
    }

    /**
     * 构建预览分页数据
     */
    public final void loadCommentPages() {
        // Expects commentDetail to be non-null; it is called only after the detail callback's null
        // checks have passed.
        comments.clear();
        CommentsEntity commentEntity = commentDetail.getData();
        if (commentEntity == null) {
            return;
        }
        comments.add(commentEntity);
        CommentsEntity currentComment = comments.get(0);
        List<Video> videos = currentComment.getVideos();
        List<CommentPageEntity> pages = new ArrayList<>();
        // Only the first video becomes a page, built from its cover URL and temporary URL.
        if (!BaseUtils.isListEmpty(videos) && videos.get(0) != null) {
            Video video = videos.get(0);
            pages.add(new CommentPageEntity(video.getCoverUrl(), video.getVideoTempURL()));
        }
        // Image pages follow the video page, so image i becomes page i+1 when a video exists.
        // addImageViews applies the same offset.
        pages = CommentMediaUtils.appendImagePages(pages, currentComment.getImages());
        pageEntities = pages;
        // With a single entry just added, this is always 0.
        selectedIndex = comments.indexOf(currentComment);
    }

    public final void showBackConfirmDialog() {
        // An already visible dialog is left alone, so repeated back presses do not stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (dialog == null || dialog.isShowing()) {
            dialog = JallevioDialogHelper.createCustomDialog(this,
                    getString(R.string.add_evaluate_back_tip_message),
                    R.string.add_evaluate_back_tip_negative, R.string.add_evaluate_back_tip_positive, 12, 12,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The negative button only closes the dialog, so the user keeps the
                            // typed text.
                            dismissDialogIfActive();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button closes the dialog and then the activity,
                            // discarding the text.
                            dismissDialogIfActive();
                            finish();
                        }
                    }, true, false, mActivityDialogOnDismissListener);
        } else {
            dialog.show();
        }
    }

    /**
     * 展示图片
     *
     * @param imageList
     */
    public final void showMedia(List<ImagesEntity> imageList, List<Video> mVideoList) {
        // Nothing is laid out when both lists are null. The container is sized before any items
        // are added so it can wrap them.
        if (null != mVideoList || null != imageList) {
            imageContainer.setVisibility(View.VISIBLE);
            int itemMarginRight = BaseUtils.dpToPx(this, 10.0F);
            int mItemMarginBottom = BaseUtils.dpToPx(this, 12.0F);
            //加载图片之前设置item之间的间距
            imageContainer.setLayoutWidth(BaseUtils.getWindowWidth(this) - getResources()
                    .getDimensionPixelSize(R.dimen.font28) * 2);
            imageContainer.setItemMarginRight(itemMarginRight);
            imageContainer.setItemMarginBottom(mItemMarginBottom);

            // The video is added before the images so it occupies the first slot, matching page 0
            // in loadCommentPages.
            if (!BaseUtils.isListEmpty(mVideoList)) {
                addVideoView(mVideoList.get(0));
            }
            if (!BaseUtils.isListEmpty(imageList)) {
                addImageViews(imageList, mVideoList);
            }
        }
    }

    /**
     * 加载商品图片
     *
     * @param productBaseInfo
     */
    public final void loadProductImage(ProductBaseInfo productBaseInfo) {
        // The photo URL is derived by EvaluateUtils; an empty URL leaves the product image
        // unchanged.
        String imgUrl = EvaluateUtils.getProductPhotoUrl(productBaseInfo);
        if (!isDestroyed() || !isFinishing()) {
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoader.loadWithOptions(this, imgUrl, productImage, 0, true, false);
            }
        }
    }

    /**
     * 加载图片
     */
    public final void addImageViews(List<ImagesEntity> imageList, List<Video> mVideoList) {
        // Each image gets a read-only item: the delete icon is INVISIBLE so it keeps its space,
        // and the video badge is GONE.
        for (int i = 0; i < imageList.size(); i++) {
            final int position = i;
            View itemView = View.inflate(this, R.layout.evaluate_select_img, null);
            ImageView thumbnail = itemView.findViewById(R.id.evaluate_img);
            ImageView videoIcon = itemView.findViewById(R.id.evaluate_video_icon);
            ImageView deleteIcon = itemView.findViewById(R.id.evaluate_delete);
            deleteIcon.setVisibility(View.INVISIBLE);
            videoIcon.setVisibility(View.GONE);
            // The URL tag lets loadImage check that this view still expects the same image when
            // the bitmap arrives.
            thumbnail.setTag(R.id.image_url, imageList.get(i).getSmall());
            loadImage(thumbnail, imageList.get(i).getSmall());
            thumbnail.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // With a video present, each image shifts one page right. For example, the
                    // third image (position 2) opens page 3.
                    if (!BaseUtils.isListEmpty(mVideoList)) {
                        onImageClick(v, position + 1);
                    } else {
                        onImageClick(v, position);
                    }
                }
            });
            imageContainer.addView(itemView);
        }
    }


    /**
     * 加载图片
     */
    public final void addVideoView(Video video) {
        // Thumbnail source order: with no vodUrl, only the temporary URL is used, if set.
        // Otherwise the cover is tried first, then the temporary URL, then the vod URL itself.
        View itemView = View.inflate(this, R.layout.evaluate_select_img, null);
        ImageView thumbnail = itemView.findViewById(R.id.evaluate_img);
        ImageView deleteIcon = itemView.findViewById(R.id.evaluate_delete);
        deleteIcon.setVisibility(View.INVISIBLE);

        if (TextUtils.isEmpty(video.getVodUrl())) {
            if (!TextUtils.isEmpty(video.getVideoTempURL())) {
                ImageLoader.loadWithOptions(this, video.getVideoTempURL(), thumbnail, com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
            }
        } else {
            if (!TextUtils.isEmpty(video.getCoverUrl())) {
                ImageLoader.loadWithOptions(this, video.getCoverUrl(), thumbnail, com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
            } else {
                if (!TextUtils.isEmpty(video.getVideoTempURL())) {
                    ImageLoader.loadWithOptions(this, video.getVideoTempURL(), thumbnail, com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
                } else {
                    ImageLoader.loadWithOptions(this, video.getVodUrl(), thumbnail, com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
                }
            }
        }
        thumbnail.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The video is always page 0 of the preview.
                onImageClick(v, 0);
            }
        });
        imageContainer.addView(itemView);
    }

    /**
     * 图片点击事件
     *
     * @param view
     * @param pictureIndex
     */
    public void onImageClick(View view, int pictureIndex) {
        // Taps before the detail response arrives are ignored because no pages exist yet.
        if (BaseUtils.isListEmpty(pageEntities)) {
            return;
        }
        EvaluateUtils.openCommentPage(pictureIndex, selectedIndex, comments, images, view, this);
    }

    /**
     * Reads flag, skuCode, pid, orderInfo and, in edit mode, commentId from the query string of
     * the "mEvaluateUrl" extra.
     */
    public final void initData() {
        Intent intent = getIntent();
        String evaluateUrl = intent.getStringExtra("mEvaluateUrl");
        String flag = UrlParamUtils.getQueryParam(evaluateUrl, "flag");
        skuCode = UrlParamUtils.getQueryParam(evaluateUrl, "skuCode");
        productId = UrlParamUtils.getQueryParam(evaluateUrl, "pid");
        orderCode = UrlParamUtils.getQueryParam(evaluateUrl, "orderInfo");
        // Flag "0" is a new evaluation and needs sku, product id and order code all non-empty
        // before the product lookup is sent.
        if (flag.equals("0")) {
            editMode = false;
            boolean isInvalid = skuCode.equals("") || productId.equals("") || orderCode.equals("");
            showErrorIfTrue(isInvalid);
            if (!isInvalid) {
                ProductManager.getInstance().querySbomAddEvaluate(skuCode, this);
            }
        } else if (flag.equals("1")) {
            // Flag "1" is edit mode; the error dialog appears only when both commentId and
            // productId are empty.
            editMode = true;
            commentId = UrlParamUtils.getQueryParam(evaluateUrl, "commentId");
            boolean isInvalid = commentId.equals("") && productId.equals("");
            showErrorIfTrue(isInvalid);
        } else {
            // Any other flag value shows the exit dialog.
            boolean isInvalid = true;
            showErrorIfTrue(isInvalid);
        }

        // The rating can change only in new mode. The listener truncates fractional ratings, so
        // 3.5 stars is stored as 3.
        ratingBar.setClickable(!editMode);
        ratingBar.setOnRatingChangeListener(editMode ? null : new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                score = (int) ratingCount;
            }
        });
        // Runs after editMode is known because updateScoreHeader depends on it.
        initView2();
    }

    //按钮和字体设置大小
    public final void initFontScale() {
        // Fixed scaled sizes: 14 for the name, 13 for header and body text, 10 for the counter and
        // 16 for the submit button.
        FontUtils.setTextSizeScaled(productName, 14.0F);
        FontUtils.setTextSizeScaled(scoreTitle, 13.0F);
        FontUtils.setTextSizeScaled(scoreTime, 13.0F);
        FontUtils.setTextSizeScaled(scoreTips, 13.0F);
        FontUtils.setTextSizeScaled(scoreContent, 13.0F);
        FontUtils.setTextSizeScaled(contentEdit, 13.0F);
        FontUtils.setTextSizeScaled(countText, 10.0F);
        FontUtils.setTextSizeScaled(submitButton, 16.0F);
    }

    /**
     * Binds every view field; all later methods dereference these without null checks, so this
     * must run first.
     */
    public final void initView() {
        scoreTitle = findViewById(R.id.tv_score);
        topView = findViewById(com.jallevio.client.mine.R.id.top_view);
        productImage = findViewById(R.id.iv_add_evaluate);
        productName = findViewById(R.id.tv_name);
        scoreTime = findViewById(R.id.tv_score_time);
        contentEdit = findViewById(R.id.et_add_evaluate);
        submitButton = findViewById(R.id.tv_score_submit);
        scoreContent = findViewById(R.id.tv_score_content);
        scoreTips = findViewById(R.id.tv_score_tips);
        ratingBar = findViewById(R.id.add_comment_rating);
        imageContainer = findViewById(R.id.auto_wrap_add_evaluate_ll);
        backButton = findViewById(R.id.iv_evaluate_back);
        loadingLayout = findViewById(R.id.evaluate_loading_rl);
        progressLayout = findViewById(R.id.progress_layout);
        countText = findViewById(R.id.tv_evaluate_count);
        editLayout = findViewById(R.id.ll_evaluate_prd_edit);
        // The top spacer is resized to the status bar height.
        ViewUtils3.setViewHeightToStatusBar(this, topView);
        // This counter watcher is added before addContentWatcher's watcher, so both run on every
        // edit.
        contentEdit.addTextChangedListener(new EvaluateCountWatcher(editLayout, countText, this));
    }

    public final void initView2() {
        // An empty box starts with the submit button disabled and dimmed. addContentWatcher later
        // toggles it as text changes.
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.add_evaluate_nosubmit_selector);
            submitButton.setTextColor(getResources().getColor(R.color.color_c25_40));
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        updateScoreHeader();
    }

    /**
     * Updates the character counter after each edit and highlights the input frame when the length
     * equals MAX_NUMBER.
     */
    public static class EvaluateCountWatcher implements TextWatcher {
        public Context context;
        public TextView countView;
        public LinearLayout editLayout;

        public EvaluateCountWatcher(LinearLayout editLayout, TextView countView, Context context) {
            this.editLayout = editLayout;
            this.countView = countView;
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = context.getResources().getString(R.string.evaluate_count_txt);
            // The counter shows the raw character count, regardless of the byte-style weighting
            // used in addContentWatcher.
            countView.setText(String.format(temp, s.length()));
            int length = s.length();
            if (length == MAX_NUMBER) {
                editLayout.setBackgroundResource(R.drawable.radius8_yellow_home_main_bg);
                countView.setTextColor(context.getResources().getColor(R.color.color_c35));
            } else {
                editLayout.setBackgroundResource(R.drawable.radius8_home_main_bg);
                countView.setTextColor(context.getResources().getColor(R.color.color_c23));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After rotation the container width is recomputed from the screen width, and the
        // container is asked to lay out again.
        super.onConfigurationChanged(newConfig);
        //屏幕旋转时，重新设置imageContainer布局宽度
        imageContainer.setLayoutWidth(BaseUtils.getScreenWidth() - getResources()
                .getDimensionPixelSize(R.dimen.font28) * 2);
        imageContainer.requestLayout();
        // A visible dialog is dismissed, nulled and rebuilt. Clearing the field first keeps
        // showBackConfirmDialog from skipping creation.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            showBackConfirmDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_evaluate);
        // Registration enables the LoginError and LoginSuccessEntity handlers; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // Views are bound before listeners are attached and before loading starts. Font scaling is
        // applied last.
        initView();
        setupSubmitListener();
        addContentWatcher();
        checkNetworkAndLoad();
        initFontScale();
    }

    public final void addContentWatcher() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Submit is enabled exactly when the text is non-empty.
                int number = text.toString().length();
                String content = text.toString();
                boolean isEnabled = number > 0;
                submitButton.setEnabled(isEnabled);
                submitButton.setBackgroundResource(isEnabled ? R.drawable.add_evaluate_submit_selector
                        : R.drawable.add_evaluate_nosubmit_selector);
                submitButton.setTextColor(getResources().getColor(isEnabled ? R.color.color_add_evaluate_enable : R.color.color_c25_40));
                // Characters below U+0080 weigh 1 and all others weigh 2. Once the total passes
                // 1000, the text is cut before the current character. For example, 501 two-weight
                // characters reach 1002 at index 500, which leaves the first 500.
                int percentageNum = 0;
                for (int i = 0; i < content.length(); i++) {
                    percentageNum += content.charAt(i) < '\u0080' ? 1 : 2;
                    if (percentageNum > 1000) {
                        String substring = text.subSequence(0, i).toString();
                        // setText re-enters this watcher, but the shortened text stays within the
                        // limit, so the second pass does not truncate again.
                        contentEdit.setText(substring);
                        // setText resets the cursor, so it is moved back to the end.
                        contentEdit.setSelection(contentEdit.getText().toString().length());
                        break;
                    }
                }
                // Special characters only produce a warning toast here; the submit handler is
                // where they block sending.
                if (StringUtils.containsSpecialChars(contentEdit.getText().toString())) {
                    ToastUtils.getInstance().showToast(AddEvaluateActivity.this, R.string.evaluate_has_invalid_content);
                }
            }
        });
    }

    public final void setupSubmitListener() {
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks repeated within 800 ms are ignored.
                if (BaseUtils.isRepeatClick(800L, 49)) {
                    return;
                }
                if (StringUtils.containsSpecialChars(contentEdit.getText().toString())) {
                    ToastUtils.getInstance().showToast(AddEvaluateActivity.this, R.string.evaluate_has_invalid_content);
                    return;
                }
                // New mode uses the URL's product id, sku and order code with the chosen score,
                // raising 0 to 1.
                if (!editMode) {
                    addlComment = new AddlComment();
                    addlComment.setContent(contentEdit.getText().toString());
                    score = (score == 0) ? 1 : score;
                    addlComment.setScore(score);
                    addlComment.setProductId(productId);
                    addlComment.setSkuCode(skuCode);
                    addlComment.setOrderCode(orderCode);
                    RequestSender.detachCallback(new AddEvaluateRequest(AddEvaluateActivity.this, addlComment));
                } else {
                    // Edit mode cannot submit until the detail response has data. The score, sku
                    // and order come from that comment, and the id from the URL.
                    if (commentDetail == null || commentDetail.getData() == null) {
                        return;
                    }
                    CommentsEntity comment = commentDetail.getData();
                    addlComment = new AddlComment();
                    addlComment.setContent(contentEdit.getText().toString());
                    addlComment.setScore((int) comment.getScore());
                    addlComment.setCommentId(commentId);
                    addlComment.setProductId(productId);
                    addlComment.setSkuCode(comment.getSkuCode());
                    addlComment.setOrderCode(comment.getOrderCode());
                    RequestSender.detachCallback(new AddEvaluateRequest(AddEvaluateActivity.this, addlComment));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the event handlers and closes any dialog, then hides the progress layout and
        // clears the field.
        EventBus.getDefault().unregister(this);
        dismissDialog();
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
            progressLayout = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError loginError) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through handleBack and is consumed so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(Object result) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        List<ProductBaseInfo> productBaseInfos = EvaluateUtils.asProductList(result);
        // A null product list is fatal only in new mode. In edit mode the comment detail can still
        // fill the screen.
        if (productBaseInfos == null && !editMode) {
            loadingLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            EvaluateUtils.showExitDialog(AddEvaluateActivity.this, getString(R.string.cannot_judge));
        }
        // Only the first non-null product is used. A null SBOM name becomes an empty name, which
        // lets the detail callback fill the sku name later.
        if (!BaseUtils.isListEmpty(productBaseInfos) && productBaseInfos.get(0) != null) {
            ProductBaseInfo productBaseInfo = productBaseInfos.get(0);
            loadingLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            String productNameStr = productBaseInfo.getSbomName() != null ? productBaseInfo.getSbomName() : "";
            productName.setText(productNameStr);
            loadProductImage(productBaseInfo);
        }
    }

    @Override
    public void onFail(int errorCode, String msg) {
        // In edit mode the loading views are left to the comment-detail callback.
        if (isFinishing() || isDestroyed() || editMode) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        EvaluateUtils.showExitDialog(AddEvaluateActivity.this, getString(R.string.cannot_judge));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity logins) {
        // Reacts only to logins started with request code 45 from checkNetworkAndLoad, then
        // repeats the reloadComment sequence.
        if (logins != null && logins.getLoginFrom() == 45) {
            loadingLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            initData();
            if (editMode) {
                loadCommentDetail(commentId);
            }
        }
    }

    public final void showErrorIfTrue(boolean isInvalid) {
        if (isInvalid) {
            EvaluateUtils.showExitDialog(AddEvaluateActivity.this, getString(R.string.cannot_judge));
        }
    }

    /**
     * Images load asynchronously; a null bitmap is ignored, and a bitmap whose URL no longer
     * matches the view's tag is discarded.
     */
    public final void loadImage(final ImageView imageView, final String url) {
        ImageUtils.getBitmap(url, true, new BitmapResultCallback() {
            @Override
            public void onPostResult(final Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                if (imageView.getTag(R.id.image_url).equals(url)) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    public final void dismissDialog() {
        // The field is cleared only after a dismissal, so a dialog that is not showing stays
        // referenced.
        boolean dialogShowing = (dialog != null && dialog.isShowing());
        if (dialogShowing) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
