/*
 * Shows one of the user's product reviews and, when the loaded review's commentFlag is 1, lets the
 * user edit its text, star score, anonymity and up to seven media tiles and resubmit it. Loading
 * runs through checkNetworkAndLoad and loadCommentDetail to onSuccess, which receives a
 * CommentDetailBean and hands off to initData; initData picks read-only or edit mode and lays out
 * the media grid. A picker result comes back through onActivityResult and onPhotoSelected, which
 * rebuild the grid and set imagesChanged. Submitting builds an EvaluateUpdateReq in
 * submitEvaluate, and its reply returns through the same onSuccess as an EvaluateUpdateRes.
 * mediaCount, isEdited and the image and video lists are shared state that all these paths read
 * and change.
 */
package com.jallevio.client.comment.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.AddComment;
import com.huawei.jallevio.data.bean.CommentDetailBean;
import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.huawei.jallevio.data.bean.ProductBaseInfo;
import com.huawei.jallevio.data.bean.RemarkLikeEntity;
import com.huawei.jallevio.data.bean.Video;
import com.huawei.jallevio.data.bean.comment.EvaluateUpdateReq;
import com.huawei.jallevio.data.bean.comment.EvaluateUpdateRes;
import com.huawei.jallevio.data.bean.comment.VideoReq;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.comment.R;
import com.jallevio.client.comment.manager.EvaluateManager;
import com.jallevio.client.comment.view.CommentShowView;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.discover.IComponentDiscoverNew;
import com.jallevio.client.framework.ugc.entities.FileResult;
import com.jallevio.client.framework.ugc.entities.UGCContent;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.RatingBar;
import com.jallevio.client.framework.view.base.VerticalScrollView;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.photo.entity.ImageItem;
import com.jallevio.client.product.manager.ProductManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AndroidVersion;
import unnamed.BitmapResultCallback;
import unnamed.CommentMediaUtils;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.ImageUtils;
import unnamed.KeyboardHeightPopup;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.RequestCallback;
import unnamed.SafeClickListener;
import unnamed.TextSizeUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.TimeUtil;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

/**
 * Serves as the click listener for the submit button, the anonymous icon, the reply praise icon
 * and the star bar, and as the RequestCallback for both the review query and the update request;
 * onSuccess tells those two replies apart by their result type.
 */
public class EvaluateDetailOrModifyActivity extends BaseActivity
        implements View.OnClickListener, RequestCallback, JallevioActionBar.OnItemClickListener {
    private static final String TAG = "EvaluateDetailOrModifyActivity";

    /**
     * Limit for the weighted length computed by isContentTooLong and checked in checkContentValid
     * before a submit; with ASCII counting 1 and other characters 2, it allows 1000 ASCII
     * characters or 500 Chinese ones.
     */
    private static final int MAX_VISIBLE_CONTENT_LENGTH = 1000;

    /**
     * Update result code that handleUpdateResult treats as a rejected submit: it shows
     * evaluate_fail_wind, hides the spinner and unlocks touches instead of finishing.
     */
    private static final int EVALUATE_CODE_SX = 42100;

    /**
     * Stored review text that is treated as empty: compared after trim, it makes read-only mode
     * show no_have_evaluate and edit mode leave the editor blank.
     */
    private static final String TEXT_DEFAULT_CONTENT = "用户未填写评价内容";

    /**
     * Media type written into the ImageItem that fillSelectedMedia builds for the review's
     * existing video.
     */
    private static final String TYPE_VIDEO = "video";

    /**
     * Request code for the photo picker launch; onActivityResult does not compare it, so any
     * result carrying data is read as picker output.
     */
    private static final int REQUEST_MEDIA = 1;

    /**
     * Tile cap for the media grid: the choose tile is added only while mediaCount is below it, it
     * is the picker's maxCount on Lollipop and later, and it is the denominator of the n/7 label.
     */
    private static final int MEDIA_MAX_COUNT = 7;

    /**
     * Editor length at which updateContentFocusStyle switches to the highlighted style; it is also
     * the number formatted into the too-long toast.
     */
    private static final int CONTENT_MAX_LENGTH = 500;

    /**
     * This and the next three keys are the extras that openCommentPage passes to the
     * /product/commentpage route.
     */
    private static final String COMMENT_PAGE_INDEX = "index";

    private static final String COMMENT_REMARK_INDEX = "remark_index";

    private static final String COMMENT_PAGE_TYPE = "comment_page_type";

    private static final String COMMENT_PAGE_ENTITIES = "comment_remark";

    private TextView evaluateCountText;

    private ImageView replyHeadImage;

    private EditText contentEdit;

    private TextView timeText;

    private ImageView praiseImage;

    private TextView replyNameText;

    private TextView replyContentText;

    private LinearLayout progressLayout;

    private LinearLayout editLayout;

    /**
     * Review being shown, set from the CommentDetailBean in onSuccess; most methods read it
     * without a null check, so they rely on the query having succeeded first. Its images and
     * videos lists are edited in place by the tile delete handlers so previews follow the grid.
     */
    private CommentsEntity commentEntity;

    private VerticalScrollView scrollView;

    private TextView productNameText;

    private TextView praiseCountText;

    private RelativeLayout bottomLayout;

    private TextView contentText;

    private RatingBar ratingBar;

    private RelativeLayout errorLayout;

    private RelativeLayout replyLayout;

    private AutoWrapLinearLayout imageContainer;

    private ImageView productImage;

    private KeyboardHeightPopup keyboardHeightProvider;

    private LinearLayout contentLayout;

    private int screenWidth;

    private TextView networkErrorText;

    private RelativeLayout serverErrorLayout;

    private RelativeLayout loadingLayout;

    private TextView defaultImgText;

    /**
     * Inflated once in initView and moved in and out of imageContainer; a View can have only one
     * parent, so it is re-added only after removeAllViews or when the count shows it is absent.
     */
    private View choosePicView;

    /**
     * Read from the launch intent extra commentId in loadCommentDetail and reused for the update
     * request and the praise call.
     */
    private String commentId;

    private ImageView anonymousImage;

    private TextView submitButton;

    /**
     * Server-side images of the review, first copied from commentEntity in initData; after a
     * picker result convertImagesToEntities refills it with only the picked entries whose path
     * starts with http. Submit turns these ids into oldImages.
     */
    private ArrayList<ImagesEntity> existingImages = new ArrayList<>();

    /**
     * Videos the review had when loaded; fillVideoFields compares the first one's id with the
     * picker selection to choose videoOpType.
     */
    private List<Video> existingVideos = new ArrayList<>();

    /**
     * One Video per picker result that contained a video, built from the first returned VideoReq;
     * deleteRemovedVideos uses this list at submit time to delete uploaded files that are no
     * longer selected.
     */
    private List<Video> newVideos = new ArrayList<>();

    /**
     * Current selection handed to the picker as selected_imgs so it opens preselected: built from
     * server media in fillSelectedMedia, replaced in onPhotoSelected and trimmed by the tile
     * delete handlers.
     */
    private ArrayList<ImageItem> selectedImageItems = new ArrayList<>();

    private Dialog backTipDialog;

    /**
     * Its pending callbacks are removed and the field nulled in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Serialized to the comment page; previewImages refills it with commentEntity as its only
     * element before openCommentPage reads it.
     */
    private ArrayList<CommentsEntity> commentList = new ArrayList<>();

    /**
     * Number of media tiles in imageContainer, not counting the choose tile. addVideoView and
     * addVideoCover set it to 1, the image tile loops add to it and the delete handlers decrement
     * it; addVideoPlaceholder and the choose-tile checks depend on it matching the grid.
     */
    private int mediaCount = 0;

    private CommentShowView commentShowView;

    /**
     * Follow-up review from the same CommentDetailBean; only read-only mode passes it to
     * commentShowView.
     */
    private AddComment addComment;

    /**
     * Items returned by the picker as selected_imgs. fillOldImages removes the entries that match
     * existing images, so after it runs the list holds only new media plus videos.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    /**
     * Once true it stays true for the life of the page, as no code resets it.
     */
    private boolean imagesChanged = false;

    /**
     * Written by fillVideoFields and copied into the request right after it, in submitEvaluate;
     * starts at 4.
     */
    private int videoOpType = 4;

    /**
     * Ids of server images removed through removeExistingImage; both image-filling branches leave
     * them out of oldImages.
     */
    private ArrayList<String> deletedImageIds = new ArrayList<>();

    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Turns the back key into a confirmation dialog; set by text edits after load, star and
     * anonymous clicks, media tile deletes and a re-picked old video.
     */
    private boolean isEdited = false;

    /**
     * Keeps a reply from being praised twice on one page; set from the reply's isAlreadyLike or on
     * the first tap, and never reset.
     */
    private boolean isPraised = false;

    /**
     * Attached in initView, before any text is set, so it also updates the counter when
     * setupEditMode fills in the stored review.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // After typing 12 characters the counter shows evaluate_count_txt formatted with 12;
            // at exactly CONTENT_MAX_LENGTH the box switches to the highlighted style.
            int length = editable.length();
            evaluateCountText.setText(
                    String.format(getResources().getString(R.string.evaluate_count_txt), length));
            updateContentFocusStyle(length);
        }
    };

    /**
     * The highlighted style requires focus, so gaining or losing focus at 500 characters must
     * restyle even though the text did not change.
     */
    private TextView.OnFocusChangeListener focusChangeListener = new TextView.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (null == contentEdit.getText()) {
                return;
            }

            int length = contentEdit.getText().toString().length();
            updateContentFocusStyle(length);
        }
    };

    /**
     * Order matters here: the layout is set before initView looks up views, initView runs before
     * checkNetworkAndLoad shows the loading panels, and font scaling comes last once every field
     * points at a view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds a join point from onCreateStaticPart and reports it to PageMonitorAspect before
        // super.onCreate runs.
        JoinPoint makeJP = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(makeJP);
        super.onCreate(savedInstanceState);
        // 设置状态栏颜色
        Window window = getWindow();
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not draw the status bar color
        // set on the next line.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.jallevio_white));
        setContentView(R.layout.activity_evaluate_detail_or_modify);
        initView();
        initDarkMode();
        // the sign-in that checkNetworkAndLoad asks for reloads the review (onEvent); unregistered in onDestroy
        EventBus.getDefault().register(this);
        checkNetworkAndLoad();
        initFontScale();
    }

    /**
     * Shared by the hardware back key and every action bar click; unsaved edits get a confirmation
     * dialog, otherwise the page closes at once.
     */
    private void handleBack() {
        if (isEdited) {
            showBackTipDialog();
        } else {
            finish();
        }
    }

    /**
     * Reuses a kept dialog object if there is one, otherwise builds it; the first listener only
     * dismisses it, keeping the page open, and the second dismisses it and finishes the activity.
     */
    private void showBackTipDialog() {
        // Stops a second show while the dialog is already on screen, for example on repeated back
        // presses.
        if (null != backTipDialog && backTipDialog.isShowing()) {
            LogManager.getInstance().d(TAG, "showBackTipDialog mBackTipDialog.isShowing()");
            return;
        }
        if (backTipDialog != null) {
            if (!backTipDialog.isShowing()) {
                backTipDialog.show();
            }
        } else {
            // The built dialog is stored so later calls and onConfigurationChanged can find it;
            // dismissBackTipDialog nulls it again, so the next back press builds a fresh one.
            backTipDialog = JallevioDialogHelper.createCustomDialog(this,
                    getString(R.string.evaluate_back_tip_message),
                    R.string.evaluate_back_tip_negative,
                    R.string.evaluate_back_tip_positive,
                    12,
                    12,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogManager.getInstance().d(TAG, "showBackTipDialog: positiveButtonClick -> disBackTipDialog");
                            dismissBackTipDialog();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogManager.getInstance().d(TAG, "showBackTipDialog: negativeButtonClick -> disBackTipDialog&&finish");
                            dismissBackTipDialog();
                            finish();
                        }
                    },
                    true, false,
                    mActivityDialogOnDismissListener);
        }
    }

    /**
     * Used only for submits: the loading panel gets a transparent background so the filled form
     * stays visible behind the spinner, whereas the initial load keeps the layout's own
     * background.
     */
    private void showLoading() {
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        loadingLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Maps isAnonymous 0 to the unchecked icon and 1 to the checked icon; any other value leaves
     * the current icon.
     */
    private void updateAnonymousIcon() {
        if (commentEntity.getIsAnonymous() == 0) {
            anonymousImage.setImageResource(R.drawable.cbtn_check_off_normal_one);
        } else if (commentEntity.getIsAnonymous() == 1) {
            anonymousImage.setImageResource(R.drawable.cbtn_check_on_normal_one);
        }
    }

    /**
     * Joins the items with commas and no spaces, so ["a", "b", "c"] gives "a,b,c" and a single
     * item gives itself; a list that BaseUtils.isListEmpty reports empty yields null, which is
     * what the request field then receives.
     */
    private String joinStrings(ArrayList<String> items) {
        if (!BaseUtils.isListEmpty(items)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                if (i == 0) {
                    sb.append(items.get(i));
                } else {
                    sb.append(",");
                    sb.append(items.get(i));
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * checkContentValid returns true when the text must not be sent. Otherwise isSubmitting is
     * raised before the request so dispatchTouchEvent blocks input, and the reply arrives in this
     * activity's onSuccess or onFail.
     */
    private void submitEvaluate() {
        if (checkContentValid()) {
            return;
        }
        isSubmitting = true;
        showLoading();
        EvaluateUpdateReq updateReq = new EvaluateUpdateReq();
        updateReq.setCommentId(commentId);
        updateReq.setPid(commentEntity.getProductId());
        // If the star step has a fractional part, the cast drops it, so 4.5 is sent as 4.
        updateReq.setScore((int) ratingBar.getStarStep());
        updateReq.setContent(contentEdit.getText().toString());
        // In the picker branch fillImageFields consumes the image entries of selectedImages that
        // match existing images; video entries are left untouched for fillVideoFields.
        fillImageFields(updateReq);
        fillVideoFields(updateReq);
        updateReq.setIsAnonymous(commentEntity.getIsAnonymous());
        updateReq.setUserClient(3);
        // Reads the videoOpType that fillVideoFields has just set for this submit.
        updateReq.setVideoOpType(videoOpType);
        EvaluateManager emanage = EvaluateManager.getInstance(this);
        emanage.updateEvaluate(updateReq, this);
    }

    /**
     * Opens the comment page with a shared-element transition from the tapped tile, passing the
     * media position, the review index and commentList; the page type extra is 1 on every call
     * from here.
     */
    private void openCommentPage(View view, int position, int index) {
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "CommentAdapter");
        VMPostcard postcard = new VMPostcard("/product/commentpage");
        postcard
            .withActivityOptions(activityOptions)
            .withInt(COMMENT_PAGE_INDEX, position)
            .withInt(COMMENT_REMARK_INDEX, index)
            .withSerializable(COMMENT_PAGE_ENTITIES, commentList)
            .withInt(COMMENT_PAGE_TYPE, 1);
        VMRouter.navigation(this, postcard);
    }

    /**
     * imagesChanged is set only once a picker result comes back, in onPhotoSelected. That switches
     * both fill methods to their picker branches.
     */
    private void openPhotoPicker() {
        LogManager.getInstance().i(TAG, "uploadCommentImage");
        VMPostcard postcard = new VMPostcard("/photo/index");
        // Below Lollipop the picker allows a single item and receives no preselection.
        int maxCount = 1;
        // 5.0及以上弹出图库选择方式
        if (AndroidVersion.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            maxCount = MEDIA_MAX_COUNT;
            // With no tiles shown, any stale selection is dropped so the picker opens empty.
            if (mediaCount == 0) {
                selectedImageItems.clear();
            }
            postcard.withSerializable("selected_imgs", selectedImageItems);
            // The chosen video is passed separately so the picker can keep it selected.
            if (!BaseUtils.isListEmpty(selectedVideoReqs)) {
                postcard.withSerializable("upload_file_video", selectedVideoReqs);
            }
        }
        postcard.withInt("maxCount", maxCount);
        VMRouter.navigation(this, postcard, REQUEST_MEDIA);
    }

    /**
     * Delete path for a video added through the picker: its requests move to removedVideoReqs,
     * read later by filterUploadedVideos, and selectedVideoReqs is emptied so fillVideoFields
     * sends no new video.
     */
    private void removeVideoView(View view) {
        removedVideoReqs.addAll(selectedVideoReqs);
        imageContainer.removeView(view);
        selectedVideoReqs.clear();
        --mediaCount;
        updateMediaCountText();
        if (!BaseUtils.isListEmpty(commentEntity.getVideos())) {
            commentEntity.getVideos().clear();
        }
        isEdited = true;
        // removeVideoFromSelected keeps the next picker launch from preselecting the deleted
        // video; addVideoPlaceholder restores the choose tile if the grid was full.
        removeVideoFromSelected();
        addVideoPlaceholder();
    }

    /**
     * Tile for the video the review already had. Its picture is the coverUrl when vodUrl is set,
     * else the temporary URL when only that exists; with neither, the view keeps its layout
     * default. A tap previews page 0 because previewImages puts the video first.
     */
    private void addVideoView(final Video video) {
        final View itemView = View.inflate(EvaluateDetailOrModifyActivity.this,
                R.layout.evaluate_select_img, null);
        ImageView imageView = itemView.findViewById(R.id.evaluate_img);
        ImageView deleteView = itemView.findViewById(R.id.evaluate_delete);
        // commentFlag 0 is read-only, so the delete badge stays invisible and gets no listener.
        if (0 == commentEntity.getCommentFlag()) {
            deleteView.setVisibility(View.INVISIBLE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeVideoItem(itemView, video);
                }
            });
        }
        if (TextUtils.isEmpty(video.getVodUrl())) {
            if (!TextUtils.isEmpty(video.getVideoTempURL())) {
                ImageLoader.loadWithOptions(this, video.getVideoTempURL(), imageView, com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
            }
        } else {
            ImageLoader.loadWithOptions(this, video.getCoverUrl(), imageView, com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
        }
        imageView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                previewImages(view, 0);
            }
        });
        imageContainer.addView(itemView);
        // Set rather than incremented because setupImageLayout calls this before any image tile
        // adds to the count.
        mediaCount = 1;
    }

    /**
     * Deleting the existing video records its id in selectedVideoId; without a later picker
     * result, fillVideoFields sends that id with videoOpType 2. Clearing commentEntity's videos
     * drops the video page from previews.
     */
    private void removeVideoItem(View view, Video video) {
        imageContainer.removeView(view);
        selectedVideoId = video.getId();
        --mediaCount;
        updateMediaCountText();
        isEdited = true;
        addVideoPlaceholder();
        removeVideoFromSelected();
        commentEntity.setVideos(null);
    }

    /**
     * Read-only mode: content is shown as plain text, the rating bar stops taking clicks, the
     * bottom button becomes a back button that onClick turns into finish, and the reply section is
     * filled.
     */
    private void showReadOnlyMode() {
        // 只读模式用AddComment
        if (null != addComment) {
            commentShowView.setData(addComment);
        }
        editLayout.setVisibility(View.GONE);
        contentText.setVisibility(View.VISIBLE);
        ratingBar.setClickable(false);

        submitButton.setText(R.string.evaluate_back);
        submitButton.setBackgroundResource(R.drawable.bg_bottom_back);
        submitButton.setTextColor(getResources().getColor(R.color.color_c11));

        if (TextUtils.isEmpty(commentEntity.getContent()) || TEXT_DEFAULT_CONTENT.equals(commentEntity.getContent().trim())) {
            contentText.setText(R.string.no_have_evaluate);
        } else {
            contentText.setText(commentEntity.getContent());
        }
        refreshReplySection();
    }

    /**
     * Returns true when the text must be rejected; invalid characters are checked first, then the
     * weighted length. For example, 501 Chinese characters weigh 1002, which exceeds 1000, so a
     * toast appears and submitEvaluate stops.
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    private boolean checkContentValid() {
        // 校验非法字符
        String content = contentEdit.getText().toString();
        if (containsInvalidChars(content)) {
            ToastUtils.getInstance().showToast(this, getString(R.string.evaluate_has_invalid_content));
            return true;
        }
        // 校验长度
        if (isContentTooLong(MAX_VISIBLE_CONTENT_LENGTH)) {
            ToastUtils.getInstance().showToast(this,
                    String.format(Locale.ROOT, getString(R.string.evaluate_content_oom), CONTENT_MAX_LENGTH));
            return true;
        }
        return false;
    }

    /**
     * Rebuilds commentEntity's image list from the picker items in their order. Non-video items
     * whose path starts with http are server images, so they are also copied back into
     * existingImages for oldImages; every other item, video items included, gets an entry from its
     * upload paths. addVideoCover's delete handler later removes index 0 of this list.
     */
    private void convertImagesToEntities(ArrayList<ImageItem> imagePaths) {
        ImagesEntity imagesEntity;
        ImageItem imageItem;
        ArrayList<ImagesEntity> images = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            imageItem = imagePaths.get(i);
            if (!imageItem.isVideo() && imageItem.getImagePath().startsWith("http")) {
                imagesEntity = new ImagesEntity();
                imagesEntity.setId(imageItem.getImageId());
                imagesEntity.setSmall(imageItem.getImagePath());
                imagesEntity.setLarge(imageItem.getUpLoadLargePath());
                existingImages.add(imagesEntity);
                images.add(imagesEntity);
                continue;
            }
            imagesEntity = new ImagesEntity();
            imagesEntity.setId(imageItem.getImageId());
            imagesEntity.setSmall(imageItem.getUpLoadSmallPath());
            imagesEntity.setLarge(imageItem.getUpLoadLargePath());
            images.add(imagesEntity);
        }
        commentEntity.setImages(images);
    }

    /**
     * Read-only reviews show the icon at 0.38 alpha with no click listener; editable ones get full
     * alpha and route taps to onClick.
     */
    private void setupAnonymousClick() {
        if (0 == commentEntity.getCommentFlag()) {
            anonymousImage.setAlpha(0.38f);
        } else if (1 == commentEntity.getCommentFlag()) {
            anonymousImage.setAlpha(1.0f);
            anonymousImage.setOnClickListener(this);
        }
        updateAnonymousIcon();
    }

    /**
     * The choose tile is in the grid only while mediaCount is below seven, so when a delete drops
     * the count from seven to six it is missing and is re-added at the end, index 6. At any lower
     * count the tile is still attached, and adding it again would throw because a View can have
     * only one parent.
     */
    private void addVideoPlaceholder() {
        if (mediaCount == 6) {
            imageContainer.addView(choosePicView, 6);
        }
    }

    /**
     * With no media the choose tile shows the evaluate_pic_or_video prompt in bold; otherwise it
     * shows the count against the cap, so three tiles read 3/7.
     */
    private void updateMediaCountText() {
        if (mediaCount == 0) {
            defaultImgText.setText(R.string.evaluate_pic_or_video);
            FontUtils.setTextSizeScaledWithMax(defaultImgText, 12.0f, 1.0f);
            TextSizeUtils.setBold(defaultImgText);
        } else {
            defaultImgText.setText(String.format("%s/%s", mediaCount, MEDIA_MAX_COUNT));
            FontUtils.setTextSizeScaled(defaultImgText, 12.0f);
        }
    }

    /**
     * Adds one tile per new image path from the picker and counts each in mediaCount. The delete
     * handler removes the path from both selection lists and from commentEntity's images; a tap
     * previews the index at which the tile's small path sits in commentEntity's images.
     */
    private void addImageViews(final ArrayList<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            final int position = i;
            final View itemView = View.inflate(EvaluateDetailOrModifyActivity.this, R.layout.evaluate_select_img, null);
            ImageView image = itemView.findViewById(R.id.evaluate_img);
            ImageView videoIcon = itemView.findViewById(R.id.evaluate_video_icon);
            ImageView deleteView = itemView.findViewById(R.id.evaluate_delete);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageContainer.removeView(itemView);
                    --mediaCount;
                    updateMediaCountText();
                    isEdited = true;
                    // 刷新图片数据
                    removeImageBySmallPath(paths.get(position));
                    addVideoPlaceholder();
                    // Removing inside the for-each is followed by break, so the iterator is never
                    // advanced after the list changes.
                    for (ImagesEntity entity : commentEntity.getImages()) {
                        if (!TextUtils.isEmpty(entity.getSmall()) && entity.getSmall().equals(paths.get(position))) {
                            commentEntity.getImages().remove(entity);
                            break;
                        }
                    }
                }
            });
            videoIcon.setVisibility(View.GONE);
            // The tag lets loadImageWithRetry skip a bitmap when the view's tag no longer equals
            // the requested path.
            image.setTag(R.id.image_url, paths.get(i));
            // 加载图片
            loadImageWithRetry(image, paths.get(i));
            image.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    List<ImagesEntity> images = commentEntity.getImages();
                    for (int i = 0; i < images.size(); i++) {
                        if (paths.get(position).equals(images.get(i).getSmall())) {
                            previewImages(view, i);
                            break;
                        }
                    }
                }
            });
            imageContainer.addView(itemView);
            mediaCount++;
        }
    }

    /**
     * Rebuilds the grid from a picker result. A video item replaces commentEntity's videos with
     * one Video made from the item and gets a cover tile; if the item has an image id it is the
     * review's old video, so that id goes to selectedVideoId. Each video item with returned
     * VideoReqs also adds one entry to newVideos. Images then go through convertImagesToEntities
     * and addImageViews, and the choose tile is appended while under seven tiles.
     */
    private void refreshMedia(ArrayList<VideoReq> videoPaths,
                              ArrayList<String> imagePaths, ArrayList<ImageItem> mediaList) {
        // This also detaches choosePicView, which is why it can be added again at the end.
        imageContainer.removeAllViews();
        for (int i = 0; i < mediaList.size(); i++) {
            ImageItem imageItem = mediaList.get(i);
            if (imageItem.isVideo()) {
                if (!TextUtils.isEmpty(imageItem.getImageId())) {
                    selectedVideoId = BaseUtils.isListEmpty(existingVideos)
                            ? null
                            : existingVideos.get(0).getId();
                    isEdited = true;
                }
                if (!BaseUtils.isListEmpty(videoPaths)) {
                    Video newVideo = new Video();
                    VideoReq selectedReq = videoPaths.get(0);
                    newVideo.setVideoTempURL(selectedReq.getVideoTempURL());
                    newVideo.setName(selectedReq.getVideoName());
                    newVideos.add(newVideo);
                }
                Video video = new Video();
                video.setVideoTempURL(imageItem.getVideoPath());
                video.setCoverUrl(imageItem.getImagePath());
                video.setDuration(imageItem.getVideoTime());
                List<Video> videos = new ArrayList<>();
                videos.add(video);
                commentEntity.setVideos(videos); // 此处video信息做了覆盖
                addVideoCover(imageItem.getImagePath());
            }
        }
        // Cleared so convertImagesToEntities refills it with only the http images still selected.
        existingImages.clear();
        convertImagesToEntities(mediaList);
        addImageViews(imagePaths);
        if (mediaCount < MEDIA_MAX_COUNT) {
            updateMediaCountText();
            imageContainer.addView(choosePicView);
        }
    }

    /**
     * Drops the first non-video item whose upload small path equals the deleted tile's path from
     * both selection lists, so neither the next picker launch nor the submit includes it.
     */
    private void removeImageBySmallPath(String path) {
        Iterator<ImageItem> imageItemIterator = selectedImageItems.iterator();
        ImageItem imageItem;
        while (imageItemIterator.hasNext()) {
            imageItem = imageItemIterator.next();
            if (imageItem.isVideo()) {
                continue;
            }
            if (path.equals(imageItem.getUpLoadSmallPath())) {
                imageItemIterator.remove();
                selectedImages.remove(imageItem);
                break;
            }
        }
    }

    /**
     * Picker-branch oldImages: an existing image is kept when some non-video pick has its id, and
     * that pick is removed from selectedImages so new items remain. For example, existing a and b
     * with picks a and new x give oldImages "a" and leave selectedImages holding x. While
     * selectedImages is empty, each remaining existing id is kept; deletedImageIds are subtracted
     * afterwards.
     */
    private void fillOldImages(EvaluateUpdateReq updateReq) {
        if (!BaseUtils.isListEmpty(existingImages)) {
            ArrayList<String> oldImageIds = new ArrayList<>();
            for (ImagesEntity imagesEntity : existingImages) {
                // 剩余图片
                if (!BaseUtils.isListEmpty(selectedImages)) {
                    // 顺序判断，被删除则不保存
                    for (ImageItem imageItem : selectedImages) {
                        if (!imageItem.isVideo() && imagesEntity.getId().equals(imageItem.getImageId())) {
                            oldImageIds.add(imagesEntity.getId());
                            selectedImages.remove(imageItem);
                            break;
                        }
                    }
                } else {
                    // 未增加图片
                    oldImageIds.add(imagesEntity.getId());
                }
            }
            // Each deleted id removes one matching occurrence; the loop ends early once no old id
            // is left.
            if (!BaseUtils.isListEmpty(deletedImageIds)) {
                for (String deletedId : deletedImageIds) {
                    if (!BaseUtils.isListEmpty(oldImageIds)) {
                        for (String oldId : oldImageIds) {
                            if (oldId.equals(deletedId)) {
                                oldImageIds.remove(oldId);
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
            updateReq.setOldImages(joinStrings(oldImageIds));
        } else {
            updateReq.setOldImages(null);
        }
    }

    /**
     * Shows only the first reply, and only when its type is 0; otherwise the section is hidden. An
     * empty replier name falls back to customer_service, an empty head image hides the avatar, and
     * names are cut to 30 characters. The praise icon becomes clickable here.
     */
    private void refreshReplySection() {
        if (!BaseUtils.isListEmpty(commentEntity.getReplies())) {
            CommentReply commentReply = commentEntity.getReplies().get(0);
            if (commentReply != null && commentReply.getType() == 0) {
                replyLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadBitmapTransform(this, commentReply.getHeadImage(), replyHeadImage, com.jallevio.client.framework.R.drawable.placeholder_white);
                if (TextUtils.isEmpty(commentReply.getReplyerName()) && TextUtils.isEmpty(commentReply.getHeadImage())) {
                    replyHeadImage.setVisibility(View.GONE);
                    replyNameText.setText(getString(com.jallevio.client.product.R.string.customer_service));
                } else if (TextUtils.isEmpty(commentReply.getReplyerName())) {
                    replyHeadImage.setVisibility(View.VISIBLE);
                    replyNameText.setText(getString(com.jallevio.client.product.R.string.customer_service));
                } else if (TextUtils.isEmpty(commentReply.getHeadImage())) {
                    replyHeadImage.setVisibility(View.GONE);
                    String replyerName = truncateName(commentReply.getReplyerName());
                    replyNameText.setText(replyerName);
                } else {
                    replyHeadImage.setVisibility(View.VISIBLE);
                    String replyerName = truncateName(commentReply.getReplyerName());
                    replyNameText.setText(replyerName);
                }
                updatePraiseState(commentReply);
                praiseImage.setOnClickListener(this);
                // 点赞数量
                praiseCountText.setText(String.valueOf(commentReply.getLikes()));
                replyContentText.setText(commentReply.getReplyContent());
            } else {
                replyLayout.setVisibility(View.GONE);
            }
        } else {
            replyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cover tile for a video chosen in the picker; mediaCount is set to 1 because refreshMedia
     * adds video tiles before any image tile is counted.
     */
    private void addVideoCover(String videoCoverUrl) {
        final View itemView = View.inflate(EvaluateDetailOrModifyActivity.this, R.layout.evaluate_select_img, null);
        ImageView image = itemView.findViewById(R.id.evaluate_img);
        ImageView deleteView = itemView.findViewById(R.id.evaluate_delete);
        deleteView.setVisibility(View.VISIBLE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // removeVideoView updates the count and the selections; the handler then also
                // clears commentEntity's videos and removes the entry at index 0 of its images.
                removeVideoView(itemView);
                // 刷新视频数据
                commentEntity.setVideos(null);
                commentEntity.getImages().remove(0);
            }
        });
        // 加载图片
        ImageLoader.loadWithOptions(this, videoCoverUrl, image, com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
        image.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                previewImages(view, 0);
            }
        });
        imageContainer.addView(itemView);
        mediaCount = 1;
    }

    /**
     * Hands file deletion to the component behind the /component_discoverNew/discoverNew route; if
     * that lookup returns anything else, nothing is deleted.
     */
    private void deleteUgcFile(UGCContent ugcContent) {
        IComponent discoverComponent = VMRouter.navigation("/component_discoverNew/discoverNew");
        if (discoverComponent instanceof IComponentDiscoverNew) {
            IComponentDiscoverNew discoverNew = (IComponentDiscoverNew) discoverComponent;
            discoverNew.delUGCFile(ugcContent);
        }
    }

    /**
     * Runs only during a picker-branch submit. Each video added through the picker becomes a
     * deletion candidate unless its temporary URL equals the currently selected request's; for
     * example, picking video A and then replacing it with B makes A a candidate.
     * filterUploadedVideos narrows the list, and only named candidates go to deleteUgcFile, each
     * with a FileResult built from its name and path.
     */
    private void deleteRemovedVideos() {
        List<UGCContent> deletedVideos = new ArrayList<>();

        if (!BaseUtils.isListEmpty(newVideos)) {
            for (Video newVideo : newVideos) {
                if (!BaseUtils.isListEmpty(selectedVideoReqs)) {
                    if (!selectedVideoReqs.get(0).getVideoTempURL().equals(newVideo.getVideoTempURL())) {
                        UGCContent videoContent = new UGCContent();
                        videoContent.setUgcType(2);
                        videoContent.setUgcPath(newVideo.getVideoTempURL());
                        videoContent.setName(newVideo.getName());
                        deletedVideos.add(videoContent);
                    }
                } else {
                    UGCContent videoContent = new UGCContent();
                    videoContent.setUgcType(2);
                    videoContent.setUgcPath(newVideo.getVideoTempURL());
                    videoContent.setName(newVideo.getName());
                    deletedVideos.add(videoContent);
                }
            }
        }
        filterUploadedVideos(deletedVideos);

        if (!BaseUtils.isListEmpty(deletedVideos)) {
            for (UGCContent deletedUgc : deletedVideos) {
                if (TextUtils.isEmpty(deletedUgc.getName())) {
                    continue;
                }
                FileResult fileResult = new FileResult();
                fileResult.setFileName(deletedUgc.getName());
                fileResult.setFileUrl(deletedUgc.getUgcPath());
                deletedUgc.setResult(fileResult);
                deleteUgcFile(deletedUgc);
            }
        }
    }

    /**
     * Removes the first video item from the picker preselection; break follows list.remove, so the
     * iterator is not used after the change.
     */
    private void removeVideoFromSelected() {
        Iterator<ImageItem> it = selectedImageItems.iterator();
        ImageItem imageItem;
        while (it.hasNext()) {
            imageItem = it.next();
            if (imageItem.isVideo()) {
                selectedImageItems.remove(imageItem);
                break;
            }
        }
    }

    private boolean isSubmitting;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a submit is in flight, every touch is swallowed so nothing can be edited or
        // resubmitted. The flag is cleared in the failure branches of handleUpdateResult and in
        // onFail.
        if (isSubmitting) {
            return true;
        } else {
            LogManager.getInstance().d(TAG, "dispatchTouchEvent");
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * Nulling the field makes the next showBackTipDialog build a new dialog.
     */
    private void dismissBackTipDialog() {
        if (!isActivityExist()) {
            return;
        }
        if (null != backTipDialog && backTipDialog.isShowing()) {
            backTipDialog.dismiss();
            backTipDialog = null;
        }
    }

    /**
     * After the refill, commentList holds only this review, so the review index is 0 and the page
     * list starts with the video, if any, followed by the images. The tile position is turned into
     * a page position by CommentMediaUtils.countCommentMedia, and nothing opens when there are no
     * pages.
     */
    private void previewImages(View view, int position) {
        commentList.clear();
        commentList.add(commentEntity);
        if (BaseUtils.isListEmpty(commentList)) {
            return;
        }
        CommentsEntity entity = commentList.get(0);
        List<Video> videoList = entity.getVideos();
        List<CommentPageEntity> imageList = new ArrayList<>();
        if (!BaseUtils.isListEmpty(videoList)) {
            Video video = videoList.get(0);
            if (video != null) {
                imageList.add(new CommentPageEntity(video.getCoverUrl(), video.getVodUrl()));
            }
        }
        imageList = CommentMediaUtils.appendImagePages(imageList, entity.getImages());
        int evIndex = commentList.indexOf(entity);
        if (evIndex == -1) {
            return;
        }
        int position2 = CommentMediaUtils.countCommentMedia(position, evIndex, commentList);
        if (imageList.size() > 0) {
            openCommentPage(view, position2, evIndex);
        }
    }

    /**
     * Narrows deletedVideos only when a picker video was removed through removeVideoView. For each
     * removed request, the first candidate whose path starts with / is dropped and the scan for
     * that request stops; a candidate matching the request's temporary URL takes the request's
     * video name; candidates still without a name are collected and removed at the end.
     */
    private void filterUploadedVideos(List<UGCContent> deletedVideos) {
        List<UGCContent> videosForDeletion = new ArrayList<>();
        if (!BaseUtils.isListEmpty(removedVideoReqs)) {
            for (VideoReq removedReq : removedVideoReqs) {
                for (UGCContent deletedUgc : deletedVideos) {
                    if (deletedUgc.getUgcPath().startsWith("/")) {
                        deletedVideos.remove(deletedUgc);
                        break;
                    }
                    if (removedReq.getVideoTempURL().equals(deletedUgc.getUgcPath())) {
                        deletedUgc.setName(removedReq.getVideoName());
                    }
                    if (TextUtils.isEmpty(deletedUgc.getName())) {
                        videosForDeletion.add(deletedUgc);
                    }
                }
            }
        }
        deletedVideos.removeAll(videosForDeletion);
    }

    /**
     * Closes the keyboard height popup when one exists and clears the field either way.
     */
    private void releaseKeyboardHeightProvider() {
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
        }
        keyboardHeightProvider = null;
    }

    /**
     * Weighted length: each code point below 128 counts 1 and any other counts 2. For example,
     * "ok" plus three Chinese characters weighs 1+1+2+2+2 = 8. The loop steps by code point, so a
     * character outside the BMP also counts 2.
     */
    private boolean isContentTooLong(int maxLength) {
        int realLength = 0;
        String content = contentEdit.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            int count = content.length();
            for (int i = 0; i < count; i += Character.charCount(content.codePointAt(i))) {
                int unicode = content.codePointAt(i);
                if (unicode >= 0 && unicode < 128) {
                    realLength += 1;
                } else {
                    realLength += 2;
                }
            }
        }
        LogManager.getInstance().d(TAG, "realLength: " + realLength);
        return realLength > maxLength;
    }

    /**
     * The result code is compared as text, so 42100 matches whether getResultCode returns a number
     * or a string. Data present means success: a thanks toast and finish, with isSubmitting left
     * set while the page closes. Any other reply shows sslerror_toast_new and releases the page.
     */
    private void handleUpdateResult(EvaluateUpdateRes updateRes) {
        if (String.valueOf(EVALUATE_CODE_SX).equals("" + updateRes.getResultCode())) {
            ToastUtils.getInstance().showToast(this, R.string.evaluate_fail_wind);
            loadingLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            isSubmitting = false;
        } else {
            if (updateRes.getData() != null) {
                ToastUtils.getInstance().showToast(this, getString(R.string.evaluate_comments_thanks));
                finish();
            } else {
                ToastUtils.getInstance().showToast(this, getString(R.string.sslerror_toast_new));
                loadingLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                isSubmitting = false;
            }
        }
    }

    /**
     * Status and navigation bars take color_c32, and both dark-icon setters receive the inverse of
     * isNightMode.
     */
    private void initDarkMode() {
        boolean isNightMode = ViewUtils3.isNightConfig(getResources().getConfiguration());

        int color_c32 = com.jallevio.client.framework.R.color.color_c32;
        ViewUtils3.setWindowStatusBarColor(this, color_c32);
        ViewUtils3.setTranslucentStatusBar(this, true);
        ViewUtils3.setMiuiStatusBarDarkMode(getWindow(), !isNightMode);
        ViewUtils3.setStatusBarDarkIcons(this, !isNightMode);
        getWindow().setNavigationBarColor(getResources().getColor(color_c32));
    }

    /**
     * commentFlag 0 selects read-only mode and 1 edit mode; any other value sets up neither but
     * still shows the page. The server media is copied into existingVideos and existingImages
     * before setupImageLayout, which builds its tiles from those lists.
     */
    private void initData() {
        if (0 == commentEntity.getCommentFlag()) {
            showReadOnlyMode();
        } else if (1 == commentEntity.getCommentFlag()) {
            setupEditMode();
        }
        contentLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        productNameText.setText(commentEntity.getSkuName());
        if (null != commentEntity.getCreationTime()) {
            // Creation time is shown as yyyy/MM/dd HH:mm:ss; a null time leaves the layout's text.
            String timeDisplay = TimeUtil.formatDate(TimeUtil.parseDate(commentEntity.getCreationTime()), "yyyy/MM/dd HH:mm:ss");
            timeText.setText(timeDisplay);
        }
        if (!BaseUtils.isListEmpty(commentEntity.getVideos())) {
            existingVideos.clear();
            existingVideos.addAll(commentEntity.getVideos());
        }
        if (!BaseUtils.isListEmpty(commentEntity.getImages())) {
            existingImages.clear();
            existingImages.addAll(commentEntity.getImages());
        }
        fillSelectedMedia();
        long score = commentEntity.getScore();
        ratingBar.setStar(score);
        setupImageLayout();
        setupAnonymousClick();
    }

    /**
     * Applies base text sizes through FontUtils to the fields bound in initView plus three views
     * looked up here, so it must run after initView.
     */
    private void initFontScale() {
        FontUtils.setTextSizeScaled(productNameText, 14.0f);
        TextView scoreText = findViewById(R.id.evaluate_prd_score);
        FontUtils.setTextSizeScaled(scoreText, 14.0f);
        FontUtils.setTextSizeScaled(timeText, 13.0f);
        FontUtils.setTextSizeScaled(contentText, 12.0f);
        FontUtils.setTextSizeScaled(contentEdit, 13.0f);
        FontUtils.setTextSizeScaled(evaluateCountText, 10.0f);
        TextView replyTitleText = findViewById(R.id.tv_eva_replay_title);
        FontUtils.setTextSizeScaled(replyTitleText, 14.0f);
        FontUtils.setTextSizeScaled(replyNameText, 14.0f);
        FontUtils.setTextSizeScaled(praiseCountText, 12.0f);
        FontUtils.setTextSizeScaled(replyContentText, 12.0f);
        TextView anonymousText = findViewById(R.id.tv_anonymous_eva_review);
        FontUtils.setTextSizeScaled(anonymousText, 14.0f);
        FontUtils.setTextSizeScaled(submitButton, 16.0f);
    }

    /**
     * Binds the view fields, then wires the editor listeners, the action bar and the choose tile;
     * choosePicView is inflated without a parent so the grid code can add and remove it.
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    private void initView() {
        final View topView = findViewById(R.id.top_view);
        ViewUtils3.setViewHeightToStatusBar(this, topView);
        errorLayout = findViewById(R.id.error_layout);
        networkErrorText = findViewById(R.id.network_error);
        serverErrorLayout = findViewById(R.id.server_error);
        loadingLayout = findViewById(R.id.evaluate_loading_rl);
        progressLayout = findViewById(R.id.progress_layout);
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setTitle(getResources().getString(R.string.check_evaluate));
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(this);
        // 点评页面
        scrollView = findViewById(R.id.evaluate_scroll);
        contentLayout = findViewById(R.id.evaluate_ll);
        productImage = findViewById(R.id.evaluate_img_prd);
        productNameText = findViewById(R.id.evaluate_prd_name);
        ratingBar = findViewById(R.id.evaluate_remark_star_bar);
        timeText = findViewById(R.id.evaluate_prd_time);
        contentText = findViewById(R.id.evaluate_txt);
        evaluateCountText = findViewById(R.id.tv_evaluate_count);
        editLayout = findViewById(R.id.ll_evaluate_prd_edit);
        contentEdit = findViewById(R.id.evaluate_txt_edit);
        contentEdit.setHint(getString(R.string.evaluate_hint));
        contentEdit.addTextChangedListener(textWatcher);
        contentEdit.setOnFocusChangeListener(focusChangeListener);
        imageContainer = findViewById(R.id.evaluate_auto_select_img);
        replyLayout = findViewById(R.id.evaluate_reply);
        replyHeadImage = findViewById(R.id.evaluate_reply_head_img);
        replyNameText = findViewById(R.id.evaluate_reply_name);
        praiseImage = findViewById(R.id.evaluate_reply_praise_img);
        praiseCountText = findViewById(R.id.evaluate_reply_praise_count);
        replyContentText = findViewById(R.id.evaluate_reply_content);
        bottomLayout = findViewById(R.id.evaluate_bottom_rl);
        anonymousImage = findViewById(R.id.evaluate_cryptonym_img);
        submitButton = findViewById(R.id.evaluate_bottom_back_resubmit);
        commentShowView = findViewById(R.id.comment_show);
        submitButton.setOnClickListener(this);
        choosePicView = View.inflate(this, R.layout.evaluate_choose_pic_video, null);
        choosePicView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                triggerChoosePic();
            }
        });
        defaultImgText = choosePicView.findViewById(R.id.evaluate_default_img_txt);
        ViewUtils3.setViewHeightToStatusBar(this, topView);
    }

    /**
     * Keeps at most the first 30 characters, so a 35-character name shows its first 30; shorter,
     * null or empty names pass through unchanged.
     */
    private String truncateName(String name) {
        if (!TextUtils.isEmpty(name) && name.length() > 30) {
            name = name.substring(0, 30);
        }
        return name;
    }

    /**
     * Builds the picker preselection from the loaded review, video first. For the video, vodUrl
     * overrides the temporary URL for both paths and coverUrl then overrides the display path; its
     * id later tells refreshMedia the item is the review's own video.
     */
    private void fillSelectedMedia() {
        if (!BaseUtils.isListEmpty(commentEntity.getVideos())) {
            ImageItem imageItem = new ImageItem();
            Video video = commentEntity.getVideos().get(0);
            imageItem.setMediaType(TYPE_VIDEO);
            if (!TextUtils.isEmpty(video.getVideoTempURL())) {
                imageItem.setVideoPath(video.getVideoTempURL());
                imageItem.setImagePath(video.getVideoTempURL());
            }
            if (!TextUtils.isEmpty(video.getVodUrl())) {
                imageItem.setVideoPath(video.getVodUrl());
                imageItem.setImagePath(video.getVodUrl());
            }
            if (!TextUtils.isEmpty(video.getCoverUrl())) {
                imageItem.setImagePath(video.getCoverUrl());
            }
            imageItem.setImageId(video.getId());
            selectedImageItems.add(imageItem);
        }
        if (!BaseUtils.isListEmpty(commentEntity.getImages())) {
            addSelectedImages();
        }
    }

    /**
     * Grid width is the window width minus twice the font28 dimension; a 1080 px window with a 42
     * px dimension gives 996 px. The existing video is added before images so it is the first tile
     * and preview page 0. The choose tile appears only in edit mode under seven tiles, and a
     * read-only review with no media hides the grid.
     */
    private void setupImageLayout() {
        screenWidth = BaseUtils.getWindowWidth(this);
        int ItemMarginRight = BaseUtils.dpToPx(this, 10.0f);
        int ItemMarginBottom = BaseUtils.dpToPx(this, 12.0f);
        imageContainer.setLayoutWidth(screenWidth - getResources().getDimensionPixelSize(R.dimen.font28) * 2);
        imageContainer.setItemMarginRight(ItemMarginRight);
        imageContainer.setItemMarginBottom(ItemMarginBottom);
        if (!BaseUtils.isListEmpty(existingVideos)) {
            addVideoView(existingVideos.get(0));
        }
        if (!BaseUtils.isListEmpty(existingImages)) {
            addExistingImageViews();
        }
        if (commentEntity.getCommentFlag() == 1 && mediaCount < MEDIA_MAX_COUNT) {
            updateMediaCountText();
            imageContainer.addView(choosePicView);
        }
        if (BaseUtils.isListEmpty(existingVideos)
                && BaseUtils.isListEmpty(existingImages)
                && commentEntity.getCommentFlag() != 1) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks each line separately because . in the pattern does not match line breaks, so a
     * multi-line text would never match as a whole. For example, "size < 10" is rejected and "size
     * 10" passes.
     */
    private boolean containsInvalidChars(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        String[] lines = text.split("\n");
        for (String line : lines) {
            // 任一行含有 [ ] \ " & < # > 中的字符即为非法
            String regex = ".*[\\[\\]\\\\\"&<#>]+.*";
            if (matchesPattern(regex, line)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads commentId from the launch intent on every call, including the reload after login; the
     * reply reaches onSuccess as a CommentDetailBean.
     */
    private void loadCommentDetail() {
        commentId = new SafeIntent(getIntent()).getStringExtra("commentId");
        ProductManager.getInstance().queryUserCommentDetail(commentId, this);
    }

    /**
     * Highlights only when the text is exactly 500 characters and the editor has focus; 499
     * characters, or 500 without focus, get the normal style.
     */
    private void updateContentFocusStyle(int length) {
        if (CONTENT_MAX_LENGTH == length && contentEdit.isFocused()) {
            editLayout.setBackgroundResource(R.drawable.radius8_yellow_home_main_bg);
            evaluateCountText.setTextColor(getResources().getColor(R.color.color_c35));
        } else {
            editLayout.setBackgroundResource(R.drawable.radius8_home_main_bg);
            evaluateCountText.setTextColor(getResources().getColor(R.color.color_c23));
        }
    }

    /**
     * VideoReq list from the latest picker result; null until one arrives and replaced on each
     * result.
     */
    private ArrayList<VideoReq> selectedVideoReqs;

    /**
     * Picker video requests whose tiles were deleted; read by filterUploadedVideos at submit time.
     */
    private ArrayList<VideoReq> removedVideoReqs = new ArrayList<>();

    /**
     * Small image paths from the latest picker result; refreshMedia builds one image tile per
     * path.
     */
    private ArrayList<String> selectedSmallImages;

    /**
     * Id of the review's original video once it is deleted or re-picked; the no-picker branch of
     * fillVideoFields sends it as oldVideoContentId.
     */
    private String selectedVideoId;

    /**
     * Only a result with data counts, and each extra is type-checked before its cast. Missing
     * video or small-image extras leave empty lists, while a missing selected_imgs keeps the
     * previous selectedImages.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        if (null != data) {
            intent = new SafeIntent(data);
            selectedVideoReqs = new ArrayList<>();
            if (intent.getSerializableExtra("upload_file_video") instanceof ArrayList) {
                selectedVideoReqs = (ArrayList<VideoReq>) intent.getSerializableExtra("upload_file_video");
            }
            selectedSmallImages = new ArrayList<>();
            if (intent.getSerializableExtra("selected_upload_small_imgs") instanceof ArrayList) {
                selectedSmallImages = (ArrayList<String>) intent.getSerializableExtra("selected_upload_small_imgs");
            }
            if (intent.getSerializableExtra("selected_imgs") instanceof ArrayList) {
                selectedImages = (ArrayList<ImageItem>) intent.getSerializableExtra("selected_imgs");
            }
            onPhotoSelected();
        }
    }

    /**
     * Single counter shared by every loadImageWithRetry call on the page.
     */
    private int retryCount = 0;

    /**
     * Dispatches by view id. The submit button is debounced through BaseUtils.isRepeatClick; it
     * submits when the review is editable and the network is up, and otherwise closes the page,
     * including when no review was loaded.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.evaluate_bottom_back_resubmit) {
            if (BaseUtils.isRepeatClick(500L, 50)) {
                return;
            }
            // 提交
            if (commentEntity != null && commentEntity.getCommentFlag() != 0) {
                if (!BaseUtils.isNetworkAvailable(this)) {
                    ToastUtils.getInstance().showToast(this, getString(R.string.net_error_toast));
                    return;
                }
                // 提交修改
                submitEvaluate();
            } else {
                finish();
            }
        } else if (viewId == R.id.evaluate_cryptonym_img) {
            // 匿名点击
            if (null == commentEntity) {
                return;
            }
            isEdited = true;
            // Toggles isAnonymous between 0 and 1; any other value is left alone but the page is
            // still marked edited.
            if (commentEntity.getIsAnonymous() == 0) {
                commentEntity.setIsAnonymous(1);
            } else if (commentEntity.getIsAnonymous() == 1) {
                commentEntity.setIsAnonymous(0);
            }
            updateAnonymousIcon();
        } else if (viewId == R.id.evaluate_reply_praise_img) {
            // 点赞
            if (!isPraised) {
                // The icon changes before the server answers and isPraised blocks further taps, so
                // a failed like is not retried and the icon stays filled.
                isPraised = true;
                // 切换点赞样式
                praiseImage.setImageResource(R.drawable.ic_public_thumbsup_filled);
                // 请求服务器
                CommentReply commentReply = commentEntity.getReplies().get(0);
                ProductManager.getInstance().commentLike(String.valueOf(commentEntity.getProductId()),
                        commentId, commentReply.getReplyId(), 1, 0, likeCallback);
            }
        } else if (viewId == R.id.evaluate_remark_star_bar) {
            isEdited = true;
        }
    }

    /**
     * Grid width is recomputed from BaseUtils.getScreenWidth, and a showing back dialog is rebuilt
     * so it lays out for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        imageContainer.setLayoutWidth(BaseUtils.getScreenWidth()
                - getResources().getDimensionPixelSize(R.dimen.font28) * 2);
        imageContainer.requestLayout();

        // 配置变化时重新弹出正在显示的弹窗
        if (null != backTipDialog && backTipDialog.isShowing()) {
            backTipDialog.dismiss();
            backTipDialog = null;
            showBackTipDialog();
        }
    }

    /**
     * Static join point descriptions built once for the class and passed with each onCreate and
     * onDestroy call to PageMonitorAspect.
     */
    static final JoinPoint.StaticPart onCreateStaticPart;
    static final JoinPoint.StaticPart onDestroyStaticPart;
    static {
        Factory factory = new Factory("EvaluateDetailOrModifyActivity.java", EvaluateDetailOrModifyActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.comment.fragment.EvaluateDetailOrModifyActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 373);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.comment.fragment.EvaluateDetailOrModifyActivity",
                        "", "", "", "void"), 928);
    }

    /**
     * Nulling progressLayout marks the page as destroyed, which onSuccess and onFail check before
     * touching views. Unregistering from EventBus pairs with the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        JoinPoint makeJP = Factory.makeJP(onDestroyStaticPart, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(makeJP);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseKeyboardHeightProvider();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
            progressLayout = null;
        }
        if (null != backTipDialog) {
            if (backTipDialog.isShowing()) {
                backTipDialog.dismiss();
            }
            backTipDialog = null;
        }
    }

    /**
     * 接收eventbus发送过来的对象
     *
     * @param loginSuccessEntity 登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        // Only a login carrying source 45, the value checkNetworkAndLoad passes to
        // nativeLoginForResult, reloads the review; other login events are ignored.
        if (loginSuccessEntity != null && loginSuccessEntity.getLoginFrom() == 45) {
            loadCommentDetail();
        }
    }

    @Override
    public void onFail(int errorCode, String msg) {
        // A reply arriving after onDestroy (progressLayout nulled) is ignored.
        if (progressLayout == null) {
            return;
        }
        // A failed submit releases the page; otherwise only errorCode -1001 changes the UI here.
        if (isSubmitting) {
            isSubmitting = false;
            loadingLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
        }
        if (errorCode == -1001) {
            errorLayout.setVisibility(View.VISIBLE);
            serverErrorLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The back key is consumed here so leaving the page goes through handleBack and its
     * unsaved-edit check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * For request code 3, granting every permission opens the picker and any denial shows the
     * denied dialog; empty results and other codes do nothing.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }

        if (requestCode == 3) {
            if (PermissionUtils.isAnyPermissionDenied(grantResults)) {
                PermissionUtils.showDeniedDialogIfNeeded(EvaluateDetailOrModifyActivity.this, permissions,
                        grantResults, mActivityDialogOnDismissListener);
            } else {
                openPhotoPicker();
            }
        }
    }

    /**
     * Handles both the detail query and the update reply. For a CommentDetailBean, the review and
     * follow-up review are stored first; result code 42003 starts a background login and calls
     * finish, which does not stop this method, so a present review is still laid out. The loading
     * panel hides only when the review is present.
     */
    @Override
    public void onSuccess(Object object) {
        if (progressLayout == null) {
            return;
        }
        if (object != null) {
            if (object instanceof CommentDetailBean) {
                CommentDetailBean commentBean = (CommentDetailBean) object;
                commentEntity = commentBean.getData();
                addComment = commentBean.getAddlComment();
                if (42003 == commentBean.obtainResultCode()) {
                    // 未登录状态登录
                    ToastUtils.getInstance().showToast(this, R.string.logging_in);
                    LoginComponentUtils.backgroundLoginDefault(this);
                    finish();
                }
                if (commentEntity != null) {
                    initData();
                    // The product picture comes from a second query by SKU code; the first
                    // result's photo path and name build the URL, and a failure leaves the
                    // placeholder.
                    ProductManager.getInstance().querySbomAddEvaluate(commentEntity.getSkuCode(), new RequestCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            List<ProductBaseInfo> list = (List<ProductBaseInfo>) object;
                            if (!BaseUtils.isListEmpty(list)) {
                                String url = BaseImageUtils.buildImageUrl(list.get(0).getPhotoPath(), "428_428_", list.get(0).getPhotoName());
                                ImageLoader.loadWithOptions(EvaluateDetailOrModifyActivity.this, url,
                                        productImage, com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                        }
                    });
                    // 先隐藏加载布局
                    loadingLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                }
            } else if (object instanceof EvaluateUpdateRes) {
                handleUpdateResult((EvaluateUpdateRes) object);
            } else {
                LogManager.getInstance().i(TAG, "onSuccerss : res type is");
            }
        }
    }

    /**
     * matches() must cover the whole line, hence the leading and trailing .* in the pattern. Any
     * exception while compiling or matching is logged and counts as no invalid characters.
     */
    private boolean matchesPattern(String pattern, String content) {
        boolean hasInvalidChars = false;
        try {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(content);
            hasInvalidChars = m.matches();
        } catch (Exception e) {
            LogManager.getInstance().e(TAG, "");
        }
        return hasInvalidChars;
    }

    /**
     * Edit mode: the editor replaces the plain text, the star bar is enabled and reports clicks,
     * and the reply section is hidden. addContentWatcher runs after setText, so filling in the
     * stored review does not set isEdited.
     */
    private void setupEditMode() {
        editLayout.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.GONE);
        ratingBar.setEnabled(true);

        submitButton.setText(R.string.evaluate_resubmit);
        submitButton.setBackgroundResource(R.drawable.bg_bottom_red_gradients);
        submitButton.setTextColor(getResources().getColor(R.color.color_c17));
        if (TextUtils.isEmpty(commentEntity.getContent()) || TEXT_DEFAULT_CONTENT.equals(commentEntity.getContent().trim())) {
            // 编辑模式下原文本件中的“用户未填写评价内容”需屏蔽显示
        } else {
            contentEdit.setText(commentEntity.getContent());
        }
        replyLayout.setVisibility(View.GONE); // 编辑层去除点赞
        ratingBar.setOnClickListener(this);
        addContentWatcher();
    }

    /**
     * Each server image enters the picker preselection with its small URL as display path and
     * upload small path and its large URL as upload large path, keyed by its id so fillOldImages
     * can match it later.
     */
    private void addSelectedImages() {
        List<ImagesEntity> entityList = commentEntity.getImages();
        for (ImagesEntity entity : entityList) {
            ImageItem entityImg = new ImageItem();
            entityImg.setImagePath(entity.getSmall());
            entityImg.setImageId(entity.getId());
            entityImg.setUpLoadLargePath(entity.getLarge());
            entityImg.setUpLoadSmallPath(entity.getSmall());
            selectedImageItems.add(entityImg);
        }
    }

    private void addContentWatcher() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEdited = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Adds a tile per server image and counts them all after the loop. A tap previews the image's
     * index in commentEntity's images, shifted by one when a video exists because the video is
     * preview page 0; the second image with a video passes position 2.
     */
    private void addExistingImageViews() {
        for (int i = 0; i < existingImages.size(); i++) {
            final int position = i;
            final View itemView = View.inflate(EvaluateDetailOrModifyActivity.this, R.layout.evaluate_select_img, null);
            final ImageView image = itemView.findViewById(R.id.evaluate_img);
            ImageView videoIcon = itemView.findViewById(R.id.evaluate_video_icon);
            ImageView deleteView = itemView.findViewById(R.id.evaluate_delete);
            if (0 == commentEntity.getCommentFlag()) {
                deleteView.setVisibility(View.INVISIBLE);
            } else {
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeExistingImage(itemView, position);
                    }
                });
            }
            videoIcon.setVisibility(View.GONE);
            image.setTag(R.id.image_url, existingImages.get(i).getSmall());
            loadImageWithRetry(image, existingImages.get(i).getSmall());
            image.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    List<ImagesEntity> images = commentEntity.getImages();
                    for (int i = 0; i < images.size(); i++) {
                        if (existingImages.get(position).getSmall().equals(images.get(i).getSmall())) {
                            if (BaseUtils.isListEmpty(commentEntity.getVideos())) {
                                previewImages(view, i);
                            } else {
                                int j = i + 1;
                                previewImages(view, j);
                            }
                            break;
                        }
                    }
                }
            });
            imageContainer.addView(itemView);
        }
        mediaCount += existingImages.size();
    }

    /**
     * index points into existingImages, which this method leaves unchanged, so indexes captured by
     * other tiles stay valid. The id goes to deletedImageIds for the submit, and the matching
     * entries leave the picker preselection and commentEntity's images.
     */
    private void removeExistingImage(View view, int index) {
        imageContainer.removeView(view);
        deletedImageIds.add(existingImages.get(index).getId());
        --mediaCount;
        updateMediaCountText();
        isEdited = true;
        Iterator<ImageItem> it = selectedImageItems.iterator();
        ImageItem entityImage;
        while (it.hasNext()) {
            entityImage = it.next();
            if (!entityImage.isVideo() && existingImages.get(index).getId().equals(entityImage.getImageId())) {
                selectedImageItems.remove(entityImage);
                break;
            }
        }
        for (ImagesEntity entity : commentEntity.getImages()) {
            if (entity.getId().equals(existingImages.get(index).getId())) {
                commentEntity.getImages().remove(entity);
                break;
            }
        }
        addVideoPlaceholder();
    }

    /**
     * An already-liked reply starts with the filled icon and isPraised set, so a tap sends no
     * second like.
     */
    private void updatePraiseState(CommentReply commentReply) {
        if (commentReply.isAlreadyLike()) {
            praiseImage.setImageResource(R.drawable.ic_public_thumbsup_filled);
            isPraised = true;
        } else {
            praiseImage.setImageResource(R.drawable.vote_photo_detail);
        }
    }

    /**
     * Unless the result code is 60008, the count shows the reply's loaded like count plus one; a
     * failure changes nothing.
     */
    private RequestCallback likeCallback = new RequestCallback() {
        @Override
        public void onSuccess(Object object) {
            CommentReply reply = commentEntity.getReplies().get(0);
            RemarkLikeEntity entity = (RemarkLikeEntity) object;
            if (entity != null && Integer.parseInt(entity.getResultCode()) != 60008) {
                praiseCountText.setText(String.valueOf(reply.getLikes() + 1));
            }
        }

        @Override
        public void onFail(int errorCode, String msg) {

        }
    };

    /**
     * Offline shows the network error panel and sends nothing. Online, a true
     * LoginComponentUtils.isUserLoggedIn shows logging_in and calls finish, and the code below
     * still runs. A user LoginUtils reports as logged in loads the review at once; otherwise a
     * login is started with source 45, which onEvent answers by loading. The spinner shows in both
     * cases.
     */
    private void checkNetworkAndLoad() {
        if (!BaseUtils.isNetworkAvailable(this)) {
            errorLayout.setVisibility(View.VISIBLE);
            networkErrorText.setVisibility(View.VISIBLE);
        } else {
            if (LoginComponentUtils.isUserLoggedIn()) {
                ToastUtils.getInstance().showToast(this, R.string.logging_in);
                finish();
            }
            // 登录态判定
            if (LoginUtils.isUserLoggedIn(this)) {
                loadCommentDetail();
            } else {
                LoginComponentUtils.nativeLoginForResult(this, 45);
            }
            loadingLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void triggerChoosePic() {
        openPhotoPicker();
    }

    /**
     * Without a picker result, the request keeps every existing image id except
     * those in deletedImageIds and sends no new images. For example, with existing ids a, b and b
     * deleted, oldImages is "a".
     */
    private void fillImageFields(EvaluateUpdateReq updateReq) {
        if (imagesChanged) {
            // Runs before selectedImages is read below because it removes the picks that match
            // existing images; what remains are new items whose upload small paths are joined into
            // images.
            fillOldImages(updateReq);
            if (!BaseUtils.isListEmpty(selectedImages)) {
                ArrayList<String> imagePaths = new ArrayList<>();
                for (ImageItem imageItem : selectedImages) {
                    // Items without an upload small path add nothing to images.
                    if (imageItem.getUpLoadSmallPath() != null) {
                        imagePaths.add(imageItem.getUpLoadSmallPath());
                    }
                }
                updateReq.setImages(joinStrings(imagePaths));
            } else {
                updateReq.setImages(null);
            }
        } else {
            if (!BaseUtils.isListEmpty(existingImages)) {
                // Removes each deleted id from existingImages itself, one match per id, before
                // listing the rest.
                for (String deletedId : deletedImageIds) {
                    for (ImagesEntity entity : existingImages) {
                        if (deletedId.equals(entity.getId())) {
                            existingImages.remove(entity);
                            break;
                        }
                    }
                }
                ArrayList<String> oldImageIds = new ArrayList<>();
                for (ImagesEntity imagesEntity : existingImages) {
                    oldImageIds.add(imagesEntity.getId());
                }
                updateReq.setOldImages(joinStrings(oldImageIds));
            } else {
                updateReq.setOldImages(null);
            }
            updateReq.setImages(null);
        }
    }

    /**
     * Chooses videoOpType and the video fields of the request; the numeric values are only set and
     * sent here, not interpreted.
     */
    private void fillVideoFields(EvaluateUpdateReq updateReq) {
        // Picker branch with picks and an old video: if the old video is still among the picks, 4
        // with no video fields and an early return before deleteRemovedVideos; otherwise 3 with
        // the old id and the picked requests.
        if (imagesChanged) {
            if (!BaseUtils.isListEmpty(selectedImages)) {
                if (!BaseUtils.isListEmpty(existingVideos)) {
                    for (ImageItem imageItem : selectedImages) {
                        if (imageItem.isVideo() && existingVideos.get(0).getId().equals(imageItem.getImageId())) {
                            videoOpType = 4;
                            updateReq.setOldVideoContentId(null);
                            updateReq.setVideos(null);
                            return;
                        }
                    }
                    videoOpType = 3;
                    updateReq.setOldVideoContentId(existingVideos.get(0).getId());
                    updateReq.setVideos(selectedVideoReqs);
                } else if (!BaseUtils.isListEmpty(selectedVideoReqs)) {
                    videoOpType = 1;
                    updateReq.setOldVideoContentId(null);
                    updateReq.setVideos(selectedVideoReqs);
                } else {
                    videoOpType = 4;
                    updateReq.setOldVideoContentId(null);
                    updateReq.setVideos(null);
                }
            } else {
                // An empty pick list gives 2 with the old video's id when one existed, else 4.
                videoOpType = 4;
                if (!BaseUtils.isListEmpty(existingVideos)) {
                    videoOpType = 2;
                    updateReq.setOldVideoContentId(existingVideos.get(0).getId());
                }
                updateReq.setVideos(null);
            }
            // Leftover uploaded picker videos are deleted here, during the submit, not when their
            // tile is removed.
            deleteRemovedVideos();
        } else {
            // Without a picker result, only an old video deleted through removeVideoItem, which
            // set selectedVideoId, produces 2; otherwise 4.
            if (!BaseUtils.isListEmpty(existingVideos) && !TextUtils.isEmpty(selectedVideoId)) {
                videoOpType = 2;
                updateReq.setOldVideoContentId(selectedVideoId);
            } else {
                videoOpType = 4;
                updateReq.setOldVideoContentId(null);
            }
            updateReq.setVideos(null);
        }
    }

    /**
     * Order matters: mediaCount is zeroed before refreshMedia recounts the rebuilt tiles, and
     * selectedImageItems takes the picker's list so the next launch opens with it preselected.
     */
    private void onPhotoSelected() {
        imagesChanged = true;
        mediaCount = 0;
        selectedImageItems.clear();
        selectedImageItems.addAll(selectedImages);
        refreshMedia(selectedVideoReqs, selectedSmallImages, selectedImages);
    }

    /**
     * Every action bar click is treated as back, whatever clickType is.
     */
    @Override
    public void onClick(JallevioActionBar.ClickType clickType) {
        handleBack();
    }

    /**
     * 图片样式加载重试
     *
     * @param holder 显示图片的控件
     * @param url    图片地址
     */
    private void loadImageWithRetry(final ImageView holder, final String url) {
        // A null bitmap retries through the shared retryCount, so four failures in a row give up
        // and reset it, and a success also resets it. The tag check keeps a late bitmap off a view
        // whose tag no longer matches the url.
        ImageUtils.getBitmap(url, true, new BitmapResultCallback() {
            @Override
            public void onPostResult(Bitmap bitmap) {
                if (null != bitmap) {
                    if (holder.getTag(R.id.image_url).equals(url)) {
                        holder.setImageBitmap(bitmap);
                    }
                    retryCount = 0;
                } else {
                    retryCount = retryCount + 1;
                    if (retryCount > 3) {
                        retryCount = 0;
                        return;
                    }
                    loadImageWithRetry(holder, url);
                }
            }
        });
    }
}
