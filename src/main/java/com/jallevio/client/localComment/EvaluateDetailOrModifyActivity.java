/*
 * Shows one of the user's product reviews and, when the server marks it editable, lets the user
 * change the rating, text, anonymity, pictures and video and resubmit it. onCreate binds the
 * views, then requestData fetches the review detail with this activity as the callback, and
 * onSuccess routes the CommentDetailBean into bindCommentData, which fills the snapshot lists
 * serverImages and serverVideos and builds the media grid. The media picker's result arrives in
 * onActivityResult and rebuilds the grid from the selection. Resubmit runs validation and then
 * submitEvaluate, which builds an EvaluateUpdateReq; the same onSuccess/onFail pair handles that
 * response. mediaCount, contentChanged, submitting and the server/picked media lists are shared by
 * all of these steps.
 */
package com.jallevio.client.localComment;

import unnamed.LoginComponentUtils;
import unnamed.BitmapResultCallback;
import unnamed.ImageUtils;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.ui.SafeIntent;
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
import com.jallevio.client.R;
import com.jallevio.client.framework.ugc.entities.FileResult;
import com.jallevio.client.discover_new.entities.UGCContent;
import com.jallevio.client.discover_new.manager.UGCManager;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.RatingBar;
import com.jallevio.client.framework.view.base.VerticalScrollView;
import com.jallevio.client.localAlbum.entities.ImageItem;
import com.jallevio.client.localComment.manager.EvaluateManager;
import com.jallevio.client.login.proxy.LoginProxy;
import com.jallevio.client.product.manager.ProductManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RequestCallback;
import unnamed.Logger2;
import unnamed.ImageLoader;
import unnamed.KeyboardHeightProvider;
import unnamed.CallStateManager;
import unnamed.ImageUrlBuilder;
import unnamed.CommonUtils2;
import unnamed.ArrayUtils;
import unnamed.DateUtil;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.DialogFactory;
import unnamed.ViewClickListener;
import unnamed.CommentMediaHelper;
import unnamed.LoginGuard;
import com.jallevio.client.framework.utils.BaseUtils;

@Route(path = "/comment/evaluateDetailOrModify")
public class EvaluateDetailOrModifyActivity extends BaseActivity implements View.OnClickListener,
    RequestCallback {
    private static final String TAG = "EvaluateDetailOrModifyActivity";

    /**
     * Cap on tiles in the media grid, the video included. While mediaCount is below this, the
     * "add" tile is shown; at seven it is left out.
     */
    private static final int MAX_UPLOAD_COUNT = 7;

    /**
     * Request code passed to the picker navigation. onActivityResult does not compare it; any
     * result with non-null data is taken as a picker result.
     */
    private static final int REQUEST_CODE_IMAGE_VIDEO = 1;

    /**
     * Filled by the router, but requestCommentDetail overwrites it with the "commentId" extra read
     * from the launching intent before the query.
     */
    @Autowired
    public String commentId;

    private RelativeLayout errorLayout;

    private TextView networkErrorText;

    private RelativeLayout serverErrorLayout;

    private LinearLayout progressLayout;

    private RelativeLayout loadingLayout;

    private RelativeLayout topLayout;

    private ImageView backButton;

    private VerticalScrollView scrollView;

    private LinearLayout contentLayout;

    private ImageView productImage;

    private TextView productName;

    private RatingBar ratingBar;

    private TextView productTimeText;

    private TextView contentText;

    private EditText contentEdit;

    private AutoWrapLinearLayout imageContainer;

    private RelativeLayout replyLayout;

    private ImageView replyHeadImage;

    private TextView replyNameText;

    private ImageView praiseImage;

    private TextView praiseCountText;

    private TextView replyContentText;

    private RelativeLayout bottomLayout;

    private ImageView anonymousImage;

    private TextView resubmitButton;

    /**
     * Receives the follow-up comment, addComment, when the page opens read-only.
     */
    private CommentShowView commentShowView;

    /**
     * "Add picture or video" tile, inflated once and reused. It is appended after the last media
     * tile and removed by removeAllViews when the grid is rebuilt.
     */
    private View defaultPicView;

    private TextView defaultTipText;

    /**
     * Follow-up comment taken from the detail response. It may be null, and showCommentView checks
     * for that.
     */
    private AddComment addComment;

    /**
     * Review loaded from the server. Its image and video lists are edited in place when tiles are
     * deleted, and the preview page reads them, so they follow what is on screen.
     */
    private CommentsEntity commentsEntity;

    /**
     * Selection handed to the picker. It is filled from the server review by packageMediaItems,
     * trimmed when tiles are deleted, and replaced with the picker's returned list in
     * resetMediaData.
     */
    private ArrayList<ImageItem> mediaItems = new ArrayList<>();

    /**
     * Copy of the review's videos taken at load time. It is not trimmed on deletion, so
     * fillVideoRequest can still name the original video's id as the one to replace or delete.
     */
    private List<Video> serverVideos = new ArrayList<>();

    /**
     * Videos returned by the picker. It stays null until the first picker result, and every path
     * that dereferences it runs only after a pick.
     */
    private ArrayList<VideoReq> uploadVideos;

    /**
     * Videos seen in picker results. deleteUgcVideos asks for deletion of any whose temporary URL
     * differs from the one finally being submitted.
     */
    private List<Video> addedVideos = new ArrayList<>();

    /**
     * Picker items, both the kept server items and new local ones. fillOldImages removes matched
     * server images from this list during submit, so by the time fillImageRequest and
     * fillVideoRequest read it, it holds only new images plus videos.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    /**
     * Small upload paths of newly picked images. addImageViews builds one tile per entry.
     */
    private ArrayList<String> uploadSmallImgs;

    /**
     * Server images still shown. It is index-addressed by the delete handlers in addPicViews, so
     * removePicView does not shrink it; after a pick, updateImagesFromItems refills it with the
     * selected items whose path starts with "http".
     */
    private ArrayList<ImagesEntity> serverImages = new ArrayList<>();

    /**
     * Number of media tiles in the grid. It drives the "n/7" counter and decides whether the add
     * tile is present; video builders set it to 1 and image builders add to it.
     */
    private int mediaCount = 0;

    private Handler handler = new Handler();

    /**
     * Single-element list, reset to just commentsEntity on each preview tap, that is passed
     * serialized to the comment page.
     */
    private ArrayList<CommentsEntity> commentList = new ArrayList<>();

    /**
     * Id of the server video the user removed without opening the picker. fillVideoRequest sends
     * it as the old video to delete.
     */
    private String videoId;

    private KeyboardHeightProvider keyboardHeightProvider;

    // 是否已从相册选择过图片或视频
    private boolean mediaPicked = false;

    /**
     * One of the VIDEO_OP_CODE_* values. fillVideoRequest chooses it on every submit and
     * submitEvaluate sends it as the video operation type.
     */
    private int videoOpTypeCode = VIDEO_OP_CODE_NO_OPT;

    private int screenWidth;

    /**
     * Ids of server images deleted from the grid. Both image request builders subtract them from
     * the ids they send as kept.
     */
    private ArrayList<String> deletedImageIds = new ArrayList<>();

    private ArrayList<String> pendingIds = new ArrayList<>();

    private Dialog backTipDialog;

    /**
     * Set by any edit: text, star bar, anonymity toggle or media change. When true, back and the
     * top back button ask for confirmation instead of finishing.
     */
    private boolean contentChanged = false;

    /**
     * Guards the like button. It becomes true once the reply is shown as liked or tapped, and
     * nothing resets it, so at most one like request is sent per page.
     */
    private boolean praised = false;

    /**
     * Placeholder review text. When the trimmed server content equals it, the review is treated as
     * having no text: read mode shows the no-review string and edit mode leaves the field empty.
     */
    private final String emptyContentText = "\u7528\u6237\u672a\u586b\u5199\u8bc4\u4ef7\u5185\u5bb9";

    /**
     * Handles the like response. When the response is not null and its result code is not 60008,
     * the count shown becomes the reply's loaded like count plus one, for example 4 becomes 5. The
     * stored reply is not changed, so a second success would still show 5.
     */
    private RequestCallback praiseCallback = new RequestCallback() {
        @Override
        public void onSuccess(Object object) {
            CommentReply praisedReply = commentsEntity.getReplies().get(
                0);
            RemarkLikeEntity entity = (RemarkLikeEntity)object;
            if (entity != null) {
                if (Integer.parseInt(entity.getResultCode()) == 60008) {
                    return;
                }
                praiseCountText.setText(String.valueOf(praisedReply.getLikes() + 1));
            }
        }

        @Override
        public void onFail(int errorCode, String msg) {
        }
    };

    private final int maxVideoCount = 3;

    private final int maxContentLength = 500;

    /**
     * Picker videos discarded by the user. filterDeletedUgc uses them to copy file names onto the
     * matching paths before deletion.
     */
    private ArrayList<VideoReq> deletedVideoReqs = new ArrayList<>();

    /**
     * True while an update request is in flight. dispatchTouchEvent swallows input while it is
     * set.
     */
    private boolean submitting = false;

    private static final String COMMENT_ALBUM_ADAPTER = "CommentAdapter";

    private final int videoCorner = 2;

    private int imageRetryCount = 0;

    private final int textSize = 12;

    private static final String INDEX = "index";

    private static final String COMMENT_REMARK = "comment_remark";

    private static final String REMARK_INDEX = "remark_index";

    private static final String COMMENT_PAGE_TYPE = "comment_page_type";

    private static final int REQUEST_TYPE = 45;

    private static final String VIDEO_TYPE = "video";

    /**
     * The four codes below are sent to the server as the video operation type in the update
     * request.
     */
    private static final int VIDEO_OP_CODE_ADD = 1;                // 标识当前视频的修改操作是新增

    private static final int VIDEO_OP_CODE_DEL = 2;                // 标识当前视频的修改操作是删除

    private static final int VIDEO_OP_CODE_UPDATE = 3;            // 标识当前视频的修改操作是更新

    private static final int VIDEO_OP_CODE_NO_OPT = 4;            // 标识当前视频的没有修改操作

    private static final int UGC_VIDEO_TYPE = 2;

    public EvaluateDetailOrModifyActivity() {
        Logger2.INSTANCE.i(TAG, "EvaluateDetailOrModifyActivity");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger2.INSTANCE.i(TAG, "dispatchTouchEvent");
        // While an update is in flight every touch is consumed here and never reaches the views,
        // so the user cannot edit or tap resubmit again. The flag is set in submitEvaluate and
        // cleared in onSuccess when the update response carries no data, and in onFail.
        if (!submitting) {
            Logger2.INSTANCE.d(TAG, "dispatchTouchEvent");
            return super.dispatchTouchEvent(ev);
        } else {
            return true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.INSTANCE.i(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        setBackButtonMargin(this, topLayout);
        imageContainer.setParentWidth(BaseUtils.getScreenWidth());
        imageContainer.requestLayout();
    }

    /**
     * Caps a replier name at 30 characters; for example, a 35-character name keeps its first 30.
     * Null and empty names come back unchanged.
     */
    private String truncateReplyName(String name) {
        Logger2.INSTANCE.i(TAG, "getReplyName");
        String replyName = name;
        if (!TextUtils.isEmpty(name) && name.length() > 30) {
            replyName = name.substring(0, 30);
        }
        return replyName;
    }

    /**
     * Builds a comma list, for example ["a","b","c"] becomes "a,b,c". An empty list gives null
     * rather than "", so request fields built from it are left unset.
     */
    private String joinWithComma(ArrayList<String> pathss) {
        Logger2.INSTANCE.i(TAG, "appendString");
        if (!CommonUtils2.isEmpty(pathss)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < pathss.size(); i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(pathss.get(i));
            }
            return builder.toString();
        }
        return null;
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    private void initView() {
        Logger2.INSTANCE.i(TAG, "initView");
        errorLayout = findViewById(R.id.error_layout);
        networkErrorText = findViewById(R.id.network_error);
        serverErrorLayout = findViewById(R.id.server_error);
        loadingLayout = findViewById(R.id.evaluate_loading_rl);
        progressLayout = findViewById(R.id.progress_layout);
        topLayout = findViewById(R.id.evaluate_top);
        backButton = findViewById(R.id.evaluate_top_back);
        backButton.setOnClickListener(this);
        scrollView = findViewById(R.id.evaluate_scroll);
        contentLayout = findViewById(R.id.evaluate_ll);
        productImage = findViewById(R.id.evaluate_img_prd);
        productName = findViewById(R.id.evaluate_prd_name);
        ratingBar = findViewById(R.id.evaluate_remark_star_bar);
        productTimeText = findViewById(R.id.evaluate_prd_time);
        contentText = findViewById(R.id.evaluate_txt);
        contentEdit = findViewById(R.id.evaluate_txt_edit);
        // The hint's format placeholders are filled with 10 and 20 using Locale.ROOT, so the
        // digits do not depend on the device locale.
        contentEdit.setHint(String.format(Locale.ROOT, getString(R.string.evaluate_default_txt), 10, 20));
        imageContainer = findViewById(R.id.evaluate_auto_select_img);
        replyLayout = findViewById(R.id.evaluate_reply);
        replyHeadImage = findViewById(R.id.evaluate_reply_head_img);
        replyNameText = findViewById(R.id.evaluate_reply_name);
        praiseImage = findViewById(R.id.evaluate_reply_praise_img);
        praiseCountText = findViewById(R.id.evaluate_reply_praise_count);
        replyContentText = findViewById(R.id.evaluate_reply_content);
        bottomLayout = findViewById(R.id.evaluate_bottom_rl);
        anonymousImage = findViewById(R.id.evaluate_cryptonym_img);
        resubmitButton = findViewById(R.id.evaluate_bottom_back_resubmit);
        commentShowView = findViewById(R.id.comment_show);
        resubmitButton.setOnClickListener(this);
        defaultPicView = View.inflate(this, R.layout.evaluate_choose_pic_video, null);
        defaultPicView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                onDefaultImgClick();
            }
        });
        defaultTipText = defaultPicView.findViewById(R.id.evaluate_default_img_txt);

        // Applied once here and again on configuration change, so the top bar clears the status
        // area under gesture navigation.
        setBackButtonMargin(this, topLayout);
    }

    private void setBackButtonMargin(Context context, View view) {
        Logger2.INSTANCE.i(TAG, "setBackButtonMargin");
        // Only RelativeLayout parameters have the topMargin set here; any other parameter type is
        // left untouched. The margin is 24dp under full-screen gesture navigation and 0 otherwise.
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
            layoutParams.topMargin = ViewUtils3.isFullScreenGesture(EvaluateDetailOrModifyActivity.this)
                ? UIUtils.dpToPx(context, 24.0F) : 0;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Delete handler for a picked video tile. The picker's videos are moved to deletedVideoReqs
     * before uploadVideos is cleared, so deleteUgcVideos can still match their paths and names.
     * uploadVideos is non-null here because this tile exists only after onActivityResult.
     */
    private void removeVideoItemView(View view) {
        Logger2.INSTANCE.i(TAG, "videoDelClick");
        deletedVideoReqs.addAll(uploadVideos);
        imageContainer.removeView(view);
        uploadVideos.clear();
        mediaCount--;
        updateMediaCountText();
        if (!CommonUtils2.isEmpty(commentsEntity.getVideos())) {
            commentsEntity.getVideos().clear();
        }
        contentChanged = true;
        removeVideoFromAlbum();
        refreshDefaultImage();
    }

    /**
     * Drops the first video item from the picker selection. Returning right after the remove keeps
     * the for-each iterator from being advanced over a list it just changed.
     */
    private void removeVideoFromAlbum() {
        Logger2.INSTANCE.i(TAG, "deleteVideoFromAlbum");
        for (ImageItem item : mediaItems) {
            if (item.isVideo()) {
                mediaItems.remove(item);
                return;
            }
        }
    }

    /**
     * index points into serverImages, which is not shrunk here, so the indexes captured by the
     * other tiles' delete handlers stay valid. The id is recorded in deletedImageIds and the
     * matching entry is taken out of both the picker selection and commentsEntity's images, so the
     * preview and the request stop showing it.
     */
    private void removePicView(View view, int index) {
        Logger2.INSTANCE.i(TAG, "picInfoDel");
        imageContainer.removeView(view);
        deletedImageIds.add(serverImages.get(index).getId());
        mediaCount--;
        updateMediaCountText();
        contentChanged = true;
        for (ImageItem item : mediaItems) {
            if (!item.isVideo() && serverImages.get(index).getId().equals(item.getImageId())) {
                mediaItems.remove(item);
                break;
            }
        }
        for (ImagesEntity entity : commentsEntity.getImages()) {
            if (entity.getId().equals(serverImages.get(index).getId())) {
                commentsEntity.getImages().remove(entity);
                break;
            }
        }
        refreshDefaultImage();
    }

    /**
     * Opens the comment media page with a shared-element transition keyed by
     * COMMENT_ALBUM_ADAPTER. The whole commentList goes along serialized, and page type 1 is
     * passed with it.
     */
    private void jumpToCommentPage(View view, int transferIndex, int productionIndex) {
        Logger2.INSTANCE.i(TAG, "dealImageJump");
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view,
            COMMENT_ALBUM_ADAPTER);
        ARouter.getInstance().build("/product/commentpage")
            .withInt(INDEX, transferIndex)
            .withInt(REMARK_INDEX, productionIndex)
            .withSerializable(COMMENT_REMARK, commentList)
            .withInt(COMMENT_PAGE_TYPE, 1)
            .withOptionsCompat(options)
            .navigation();
    }

    /**
     * Delete handler for the server video. Recording its id in videoId is what makes
     * fillVideoRequest send a delete when the picker was never opened.
     */
    private void removeVideoEntry(View view, Video video) {
        Logger2.INSTANCE.i(TAG, "videoInfoDel");
        imageContainer.removeView(view);
        videoId = video.getId();
        mediaCount--;
        updateMediaCountText();
        contentChanged = true;
        refreshDefaultImage();
        removeVideoFromAlbum();
        commentsEntity.setVideos(null);
    }

    private void refreshDefaultImage() {
        Logger2.INSTANCE.i(TAG, "dealWithDefaultImg");
        // The add tile is left out at seven tiles. A removal that brings the count from 7 to 6
        // puts it back at position 6, the end of the row; at other counts it is already in the
        // grid.
        if (mediaCount == MAX_UPLOAD_COUNT - 1) {
            imageContainer.addView(defaultPicView, MAX_UPLOAD_COUNT - 1);
        }
    }

    /**
     * Loads a bitmap and sets it only if the view's image_url tag still equals this URL, so a tile
     * rebound to another image is not overwritten. Each null result retries. The counter rises to
     * 1, 2, 3 with a retry each time, and on the fourth failure it reaches 4 and gives up, for
     * four attempts in all. The counter is a single field shared by every tile.
     */
    private void loadImageWithRetry(ImageView image, String url) {
        Logger2.INSTANCE.i(TAG, "getImageFromInternet");
        ImageUtils.getBitmap(url, true, new BitmapResultCallback() {
            @Override
            public void onPostResult(Bitmap bitmap) {
                if (bitmap != null) {
                    if (image.getTag(R.id.image_url).equals(url)) {
                        image.setImageBitmap(bitmap);
                    }
                    imageRetryCount = 0;
                } else {
                    imageRetryCount++;
                    if (imageRetryCount > 3) {
                        imageRetryCount = 0;
                        return;
                    }
                    loadImageWithRetry(image, url);
                }
            }
        });
    }

    private void showReplyLikeState(CommentReply reply) {
        Logger2.INSTANCE.i(TAG, "replyLikeInfo");
        if (reply.isAlreadyLike()) {
            praiseImage.setImageResource(R.drawable.like_icon_new_enable);
            // praised is only ever set to true here; a reply that is not liked leaves it as it
            // was.
            praised = true;
        } else {
            praiseImage.setImageResource(R.drawable.like_icon_new_normal);
        }
    }

    /**
     * Builds the tile for the server video. In read-only mode (flag 0) the delete icon is
     * INVISIBLE rather than GONE, so the tile keeps its layout. Without a playback URL the
     * temporary URL is used as the thumbnail, otherwise the cover URL. Preview index 0 is used
     * because the merged media list puts the video first. mediaCount is set to 1 because this runs
     * before any image tile is added.
     */
    private void addVideoThumbnail(final Video video) {
        Logger2.INSTANCE.i(TAG, "videoInfo");
        View videoView = View.inflate(this, R.layout.evaluate_select_img, null);
        ImageView videoImage = videoView.findViewById(R.id.evaluate_img);
        ImageView closeImage = videoView.findViewById(R.id.evaluate_delete);
        if (commentsEntity.getCommentFlag() == 0) {
            closeImage.setVisibility(View.INVISIBLE);
        } else {
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeVideoEntry(videoView, video);
                }
            });
        }
        if (TextUtils.isEmpty(video.getVodUrl())) {
            if (!TextUtils.isEmpty(video.getVideoTempURL())) {
                ImageLoader.loadWithOptions(this, video.getVideoTempURL(), videoImage, R.drawable.placeholder_white, false,
                    false);
            }
        } else {
            ImageLoader.loadWithOptions(this, video.getCoverUrl(), videoImage, R.drawable.placeholder_white, false, false);
        }
        videoImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                openCommentPreview(view, 0);
            }
        });
        imageContainer.addView(videoView);
        mediaCount = 1;
    }

    /**
     * Chooses the video operation after fillImageRequest has run; that run removed the kept server
     * images from selectedImages. With a pick and a server video, a selected video carrying the
     * server video's id means the video was kept (no-op); otherwise the server video is replaced
     * by uploadVideos. With no server video, uploads mean add and no uploads means no-op. An empty
     * selection deletes the server video if one exists. Without a pick, only an explicit removal
     * recorded in videoId gives a delete.
     */
    private void fillVideoRequest(EvaluateUpdateReq req) {
        Logger2.INSTANCE.i(TAG, "requestSetVideo");
        if (mediaPicked) {
            if (!CommonUtils2.isEmpty(selectedImages)) {
                if (!CommonUtils2.isEmpty(serverVideos)) {
                    for (ImageItem item : selectedImages) {
                        if (item.isVideo() && serverVideos.get(0).getId().equals(item.getImageId())) {
                            videoOpTypeCode = VIDEO_OP_CODE_NO_OPT;
                            req.setOldVideoContentId(null);
                            req.setVideos(null);
                            return;
                        }
                    }
                    videoOpTypeCode = VIDEO_OP_CODE_UPDATE;
                    req.setOldVideoContentId(serverVideos.get(0).getId());
                    req.setVideos(uploadVideos);
                } else if (CommonUtils2.isEmpty(uploadVideos)) {
                    videoOpTypeCode = VIDEO_OP_CODE_NO_OPT;
                    req.setOldVideoContentId(null);
                    req.setVideos(null);
                } else {
                    videoOpTypeCode = VIDEO_OP_CODE_ADD;
                    req.setOldVideoContentId(null);
                    req.setVideos(uploadVideos);
                }
            } else {
                videoOpTypeCode = VIDEO_OP_CODE_NO_OPT;
                if (!CommonUtils2.isEmpty(serverVideos)) {
                    videoOpTypeCode = VIDEO_OP_CODE_DEL;
                    req.setOldVideoContentId(serverVideos.get(0).getId());
                }
                req.setVideos(null);
            }
            // Runs on every submit that follows a pick, so picker videos that were not finally
            // chosen are deleted from the upload store.
            deleteUgcVideos();
        } else {
            if (!CommonUtils2.isEmpty(serverVideos) && !TextUtils.isEmpty(videoId)) {
                videoOpTypeCode = VIDEO_OP_CODE_DEL;
                req.setOldVideoContentId(videoId);
            } else {
                videoOpTypeCode = VIDEO_OP_CODE_NO_OPT;
                req.setOldVideoContentId(null);
            }
            req.setVideos(null);
        }
    }

    /**
     * Rebuilds the grid from a picker result; resetMediaData has already set mediaCount to 0. A
     * selected video with an id is the server video being kept, so videoId is set to the server
     * video's id. Each video item replaces commentsEntity's video list and adds one tile.
     * serverImages is then refilled with the kept remote images, and the new local images are
     * added as tiles. The add tile is appended last while fewer than seven tiles are shown.
     */
    private void rebuildMediaViews(ArrayList<VideoReq> videos, ArrayList<String> smallImgs, ArrayList<ImageItem>
        selectedImgs) {
        Logger2.INSTANCE.i(TAG, "dealWithMedia");
        imageContainer.removeAllViews();
        for (ImageItem item : selectedImgs) {
            if (item.isVideo()) {
                if (!TextUtils.isEmpty(item.getImageId())) {
                    videoId = CommonUtils2.isEmpty(serverVideos) ? null : serverVideos.get(0).getId();
                    contentChanged = true;
                }
                // Records the picker's first upload so deleteUgcVideos can clean it up if a later
                // pick or a removal drops it.
                if (!CommonUtils2.isEmpty(videos)) {
                    Video video = new Video();
                    VideoReq videoReq = videos.get(0);
                    video.setVideoTempURL(videoReq.getVideoTempURL());
                    video.setName(videoReq.getVideoName());
                    addedVideos.add(video);
                }
                Video video = new Video();
                video.setVideoTempURL(item.getVideoPath());
                video.setCoverUrl(item.getImagePath());
                video.setDuration(item.getVideoTime());
                List<Video> list = new ArrayList<>();
                list.add(video);
                commentsEntity.setVideos(list);
                addVideoView(item.getImagePath());
            }
        }
        serverImages.clear();
        updateImagesFromItems(selectedImgs);
        addImageViews(smallImgs);
        if (mediaCount < MAX_UPLOAD_COUNT) {
            updateMediaCountText();
            imageContainer.addView(defaultPicView);
        }
    }

    /**
     * 让已删除的不再生效
     *
     * @param ugcs ugc图片
     */
    private void filterDeletedUgc(List<UGCContent> ugcs) {
        Logger2.INSTANCE.i(TAG, "packageDelReq");
        // For each discarded picker video, one pass over the candidates runs. A candidate whose
        // path starts with "/" is removed. A candidate whose path equals the discarded video's
        // temporary URL takes that video's name. A candidate still without a name is removed. Each
        // removal ends the pass with break, because the for-each iterator cannot continue after
        // the list has changed, so at most one candidate is dropped per discarded video.
        if (!CommonUtils2.isEmpty(deletedVideoReqs)) {
            for (VideoReq deletedVideo : deletedVideoReqs) {
                for (UGCContent ugcContent : ugcs) {
                    if (ugcContent.getUgcPath().startsWith("/")) {
                        ugcs.remove(ugcContent);
                        break;
                    }
                    if (deletedVideo.getVideoTempURL().equals(ugcContent.getUgcPath())) {
                        ugcContent.setName(deletedVideo.getVideoName());
                    }

                    if (TextUtils.isEmpty(ugcContent.getName())) {
                        ugcs.remove(ugcContent);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Weighted length: a code point below 128 counts 1 and anything else counts 2. Example: "ab"
     * plus one CJK character gives 4. A surrogate pair is one code point and counts 2. Empty text
     * counts 0.
     */
    private boolean isContentTooLong(int maxLimit) {
        Logger2.INSTANCE.i(TAG, "evaluateContentLength");
        String content = contentEdit.getText().toString();
        int realLength = 0;
        boolean isTooLong;
        if (!TextUtils.isEmpty(content)) {
            int contentLength = content.length();
            // Stepping by charCount visits a surrogate pair once, so an emoji adds 2 rather than
            // 4.
            for (int i = 0; i < contentLength; i += Character.charCount(content.codePointAt(i))) {
                int codePoint = content.codePointAt(i);
                if (codePoint >= 0 && codePoint < 128) {
                    realLength += 1;
                } else {
                    realLength += 2;
                }
            }
        }
        Logger2.INSTANCE.d(TAG, "realLength: " + realLength);
        isTooLong = realLength > maxLimit;
        return isTooLong;
    }

    /**
     * Any exception from compiling or matching is logged and reported as no match, so the caller
     * treats the text as valid.
     */
    private boolean regexMatches(String regex, String input) {
        Logger2.INSTANCE.i(TAG, "match");
        boolean isMatch;
        try {
            isMatch = Pattern.compile(regex).matcher(input).matches();
        } catch (Exception e) {
            Logger2.INSTANCE.e(TAG, "");
            isMatch = false;
        }
        return isMatch;
    }

    private void addContentWatcher() {
        Logger2.INSTANCE.i(TAG, "setEditListener");
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, even one that restores the original text, marks the page as changed
                // and brings up the leave confirmation.
                contentChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Opens the media preview for this single review. The video, if any, goes in front of the
     * images, and clickedIndex counts over that merged list. productionIndex is 0 because
     * commentList holds only commentsEntity. Navigation happens only when there is at least one
     * media item.
     */
    private void openCommentPreview(View view, int clickedIndex) {
        Logger2.INSTANCE.i(TAG, "doItemClickMsg");
        commentList.clear();
        commentList.add(commentsEntity);
        if (CommonUtils2.isEmpty(commentList)) {
            return;
        }
        final CommentsEntity commentRemark = commentList.get(0);
        List<Video> videos = commentRemark.getVideos();
        List<CommentPageEntity> commentPageEntities = new ArrayList<>();
        if (!CommonUtils2.isEmpty(videos)) {
            Video video = videos.get(0);
            if (video != null) {
                commentPageEntities.add(new CommentPageEntity(video.getCoverUrl(), video.getVodUrl()));
            }
        }
        // 若有视频，则视频只有一个
        List<CommentPageEntity> data = CommentMediaHelper.mergeMedia(commentPageEntities, commentRemark.getImages());
        int productionIndex = commentList.indexOf(commentRemark);
        if (productionIndex == -1) {
            return;
        }
        int transferIndex = CommentMediaHelper.getTransferIndex(clickedIndex, productionIndex, commentList);
        if (data.size() > 0) {
            CallStateManager.getInstance().setEnabled(true);
            jumpToCommentPage(view, transferIndex, productionIndex);
        }
    }

    /**
     * After a pick, fillOldImages sends the kept server image ids and removes them from
     * selectedImages. What is left with an upload small path is sent as new images, for example
     * two new pictures as "p1,p2". Without a pick, the deleted ids are removed from serverImages
     * and the rest go as old images, for example server ids 1,2,3 with 2 deleted give "1,3". New
     * images are null in that case.
     */
    private void fillImageRequest(EvaluateUpdateReq req) {
        Logger2.INSTANCE.i(TAG, "requestSetImg");
        if (mediaPicked) {
            fillOldImages(req);
            if (!CommonUtils2.isEmpty(selectedImages)) {
                ArrayList<String> addImages = new ArrayList<>();
                for (ImageItem item : selectedImages) {
                    if (item.getUpLoadSmallPath() != null) {
                        addImages.add(item.getUpLoadSmallPath());
                    }
                }
                req.setImages(joinWithComma(addImages));
            } else {
                req.setImages(null);
            }
        } else {
            if (!CommonUtils2.isEmpty(serverImages)) {
                for (String deletedId : deletedImageIds) {
                    for (ImagesEntity image : serverImages) {
                        if (deletedId.equals(image.getId())) {
                            // The break after removing stops the for-each from continuing over the
                            // list it just changed. It also means each deleted id removes at most
                            // one image.
                            serverImages.remove(image);
                            break;
                        }
                    }
                }
                ArrayList<String> currentIds = new ArrayList<>();
                for (ImagesEntity image : serverImages) {
                    currentIds.add(image.getId());
                }
                req.setOldImages(joinWithComma(currentIds));
            } else {
                req.setOldImages(null);
            }
            req.setImages(null);
        }
    }

    /**
     * Tile for a picked video. Its delete handler clears the picker videos through
     * removeVideoItemView, empties commentsEntity's video list, and also removes the first entry
     * of commentsEntity's images. mediaCount is set to 1 because rebuildMediaViews adds the video
     * before any image tile.
     */
    private void addVideoView(final String videoValue) {
        Logger2.INSTANCE.i(TAG, "dealWithVideo");
        View videoImg = View.inflate(this, R.layout.evaluate_select_img, null);
        ImageView videoImage = videoImg.findViewById(R.id.evaluate_img);
        ImageView deleteButton = videoImg.findViewById(R.id.evaluate_delete);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeVideoItemView(videoImg);
                commentsEntity.setVideos(null);
                commentsEntity.getImages().remove(0);
            }
        });
        ImageLoader.loadWithOptions(this, videoValue, videoImage, R.drawable.placeholder_white, false, false);
        videoImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                openCommentPreview(view, 0);
            }
        });
        imageContainer.addView(videoImg);
        mediaCount = 1;
    }

    /**
     * Rebuilds commentsEntity's image list in selection order; video items are included too. Items
     * whose path starts with "http" are server images: they keep that path as the small URL and
     * are also put back into serverImages. Other items use their upload small path.
     */
    private void updateImagesFromItems(ArrayList<ImageItem> selectedImgs) {
        Logger2.INSTANCE.i(TAG, "dealWithCommentImgs");
        ArrayList<ImagesEntity> list = new ArrayList<>();
        for (ImageItem item : selectedImgs) {
            ImagesEntity imageInfo;
            if (!item.isVideo() && item.getImagePath().startsWith("http")) {
                imageInfo = new ImagesEntity();
                imageInfo.setId(item.getImageId());
                imageInfo.setSmall(item.getImagePath());
                imageInfo.setLarge(item.getUpLoadLargePath());
                serverImages.add(imageInfo);
            } else {
                imageInfo = new ImagesEntity();
                imageInfo.setId(item.getImageId());
                imageInfo.setSmall(item.getUpLoadSmallPath());
                imageInfo.setLarge(item.getUpLoadLargePath());
            }
            list.add(imageInfo);
        }
        commentsEntity.setImages(list);
    }

    private void requestData() {
        Logger2.INSTANCE.i(TAG, "requestData");
        // With no network, the error layout is shown and nothing is requested. The loading layouts
        // further down are not shown in that case.
        if (!CommonUtils2.isNetworkConnected(this)) {
            errorLayout.setVisibility(View.VISIBLE);
            networkErrorText.setVisibility(View.VISIBLE);
            return;
        }

        if (LoginComponentUtils.isUserLoggedIn()) {
            ToastUtils.getInstance().showToast(this, R.string.logging_in);

            finish();
        }

        // When no one is logged in, a login is started tagged REQUEST_TYPE, and onEvent loads the
        // detail once a login with that tag succeeds. The loading layout is shown in both cases
        // until a response hides it.
        if (LoginGuard.isLoggedIn(this)) {
            requestCommentDetail();
        } else {
            LoginGuard.login((Context) this, REQUEST_TYPE);
        }
        loadingLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends as old images the server ids still selected. Each match is also removed from
     * selectedImages, so only new images remain for fillImageRequest. When nothing was selected,
     * every server id is kept. Ids in deletedImageIds are then subtracted. For example, server
     * 1,2,3 with 1 and 3 selected and 3 deleted gives "1"; no server images gives null.
     */
    private void fillOldImages(EvaluateUpdateReq req) {
        Logger2.INSTANCE.i(TAG, "dealWithOldImg");
        String update = null;
        if (!CommonUtils2.isEmpty(serverImages)) {
            ArrayList<String> currentIds = new ArrayList<>();
            for (ImagesEntity imageInfo : serverImages) {
                if (!CommonUtils2.isEmpty(selectedImages)) {
                    for (ImageItem selectedImage : selectedImages) {
                        if (!selectedImage.isVideo() && imageInfo.getId().equals(
                            selectedImage.getImageId())) {
                            currentIds.add(imageInfo.getId());
                            selectedImages.remove(selectedImage);
                            break;
                        }
                    }
                } else {
                    currentIds.add(imageInfo.getId());
                }
            }
            if (!CommonUtils2.isEmpty(deletedImageIds)) {
                for (String deletedId : deletedImageIds) {
                    if (!CommonUtils2.isEmpty(currentIds)) {
                        for (String currentId : currentIds) {
                            if (currentId.equals(deletedId)) {
                                currentIds.remove(currentId);
                                break;
                            }
                        }
                    } else {
                        // Once every id has been subtracted, the remaining deleted ids have
                        // nothing to match, so the loop stops.
                        break;
                    }
                }

            }
            update = joinWithComma(currentIds);
        }
        req.setOldImages(update);
    }

    /**
     * Deletes from both the picker selection and selectedImages, found by upload small path. The
     * iterator's own remove is used so the loop can drop the item while walking the list. Only the
     * first match is removed.
     */
    private void removeAlbumPic(String smallImgPath) {
        Logger2.INSTANCE.i(TAG, "deletePicFromAlbum");
        Iterator<ImageItem> iterator = mediaItems.iterator();
        while (iterator.hasNext()) {
            ImageItem item = iterator.next();
            if (!item.isVideo() && smallImgPath.equals(item.getUpLoadSmallPath())) {
                iterator.remove();
                selectedImages.remove(item);
                break;
            }
        }
    }

    /**
     * One tile per newly picked small image path; mediaCount goes up once per tile. The delete
     * handler and the preview handler find their entry by the path captured at pathIndex, not by
     * tile position, so deleting earlier tiles does not send them to the wrong image.
     */
    private void addImageViews(final ArrayList<String> clearImgPath) {
        Logger2.INSTANCE.i(TAG, "dealWithImg");
        for (int i = 0; i < clearImgPath.size(); i++) {
            View imgView = View.inflate(this, R.layout.evaluate_select_img, null);
            ImageView image = imgView.findViewById(R.id.evaluate_img);
            ImageView videoIcon = imgView.findViewById(R.id.evaluate_video_icon);
            ImageView deleteButton = imgView.findViewById(R.id.evaluate_delete);
            deleteButton.setVisibility(View.VISIBLE);
            final int pathIndex = i;
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageContainer.removeView(imgView);
                    mediaCount--;
                    updateMediaCountText();
                    contentChanged = true;
                    removeAlbumPic(clearImgPath.get(pathIndex));
                    refreshDefaultImage();
                    for (ImagesEntity entity : commentsEntity.getImages()) {
                        if (!TextUtils.isEmpty(entity.getSmall()) && entity.getSmall()
                            .equals(clearImgPath.get(pathIndex))) {
                            commentsEntity.getImages().remove(entity);
                            break;
                        }
                    }
                }
            });
            videoIcon.setVisibility(View.GONE);
            image.setTag(R.id.image_url, clearImgPath.get(i));
            loadImageWithRetry(image, clearImgPath.get(i));
            image.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    List<ImagesEntity> images = commentsEntity.getImages();
                    for (int i1 = 0; i1 < images.size(); i1++) {
                        // The preview index is the matching position in commentsEntity's images,
                        // with no offset for a video.
                        if (clearImgPath.get(pathIndex).equals(images.get(i1).getSmall())) {
                            openCommentPreview(view, i1);
                            return;
                        }
                    }
                }
            });
            imageContainer.addView(imgView);
            mediaCount++;
        }
    }

    /**
     * The detail response comes back to this activity's onSuccess as a CommentDetailBean.
     */
    private void requestCommentDetail() {
        Logger2.INSTANCE.i(TAG, "loginRequest");
        SafeIntent intent = new SafeIntent(getIntent());
        commentId = intent.getStringExtra("commentId");
        ProductManager.getInstance().queryUserCommentDetail(commentId, this);
    }

    /**
     * Rejects text containing any of [ ] \ " & < # > or a single quote. The text is split on
     * newlines because "." in the pattern does not match a line break, so a full-string match over
     * multi-line text would never succeed. Null or empty text passes.
     */
    private boolean hasInvalidChars(String content) {
        Logger2.INSTANCE.i(TAG, "inputRegularCheck");
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        String[] contents = content.split("\n");
        boolean hasRegularName = false;
        for (String singleContent : contents) {
            if (regexMatches(".*[\\[\\]\\\\\"&<#>']+.*", singleContent)) {
                hasRegularName = true;
                break;
            }
        }
        return hasRegularName;
    }

    private void showLoading() {
        Logger2.INSTANCE.i(TAG, "showLoading");
        // A transparent background keeps the form visible behind the spinner during a submit; the
        // first load leaves the layout's own background as it is.
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        loadingLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * validateBeforeSubmit returns true when it blocks the submit. The image builder must run
     * before the video builder, because fillOldImages strips the kept server images out of
     * selectedImages, and that is what fillVideoRequest then checks for a kept video. The response
     * goes to onSuccess as an EvaluateUpdateRes, or to onFail.
     */
    private void submitEvaluate() {
        Logger2.INSTANCE.i(TAG, "updateEvaluate");
        if (validateBeforeSubmit()) {
            return;
        }
        submitting = true;
        showLoading();
        EvaluateUpdateReq evaluateUpdateReq = new EvaluateUpdateReq();
        evaluateUpdateReq.setCommentId(commentId);
        evaluateUpdateReq.setPid(commentsEntity.getProductId());
        // The rating bar's step value is sent as an integer score; any fractional part is cut off
        // by the cast.
        evaluateUpdateReq.setScore((int)ratingBar.getStarStep());
        evaluateUpdateReq.setContent(contentEdit.getText().toString());
        fillImageRequest(evaluateUpdateReq);
        fillVideoRequest(evaluateUpdateReq);
        evaluateUpdateReq.setIsAnonymous(commentsEntity.getIsAnonymous());
        evaluateUpdateReq.setUserClient(3);
        evaluateUpdateReq.setVideoOpType(videoOpTypeCode);
        EvaluateManager.getInstance(this).updateEvaluate(evaluateUpdateReq, this);
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    private boolean validateBeforeSubmit() {
        Logger2.INSTANCE.i(TAG, "dealReSubmit");
        String evaluateContent = contentEdit.getText().toString();
        if (hasInvalidChars(evaluateContent)) {
            ToastUtils.getInstance().showToast(this, getString(R.string.evaluate_has_invalid_content));
            return true;
        }
        // The limit is 1000 weighted units, and the toast names 500 as the maximum: 500 two-unit
        // characters fill 1000, while plain ASCII may run to 1000 characters.
        if (isContentTooLong(1000)) {
            ToastUtils.getInstance().showToast(this, String.format(Locale.ROOT,
                getString(R.string.evaluate_content_oom), maxContentLength));
            return true;
        }
        return false;
    }

    /**
     * Builds a deletion list from every picker video recorded in addedVideos except the one now
     * being uploaded. When nothing is being uploaded, all of them are listed. Entries that
     * filterDeletedUgc leaves without a name are skipped; each of the others is given a FileResult
     * and passed to UGCManager to be deleted.
     */
    private void deleteUgcVideos() {
        Logger2.INSTANCE.i(TAG, "deleteVideo");
        List<UGCContent> deletedUgcVideos = new ArrayList<>();
        if (!CommonUtils2.isEmpty(addedVideos)) {
            for (Video video : addedVideos) {
                if (!CommonUtils2.isEmpty(uploadVideos)) {
                    if (uploadVideos.get(0).getVideoTempURL().equals(video.getVideoTempURL())) {
                        continue;
                    }
                    UGCContent deletedUgc = new UGCContent();
                    deletedUgc.setUgcType(UGC_VIDEO_TYPE);
                    deletedUgc.setUgcPath(video.getVideoTempURL());
                    deletedUgc.setName(video.getName());
                    deletedUgcVideos.add(deletedUgc);
                } else {
                    UGCContent deletedUgc = new UGCContent();
                    deletedUgc.setUgcType(UGC_VIDEO_TYPE);
                    deletedUgc.setUgcPath(video.getVideoTempURL());
                    deletedUgc.setName(video.getName());
                    deletedUgcVideos.add(deletedUgc);
                }
            }
        }
        filterDeletedUgc(deletedUgcVideos);
        if (!CommonUtils2.isEmpty(deletedUgcVideos)) {
            for (UGCContent content : deletedUgcVideos) {
                if (TextUtils.isEmpty(content.getName())) {
                    continue;
                }
                FileResult serverResult = new FileResult();
                serverResult.setFileName(content.getName());
                serverResult.setFileUrl(content.getUgcPath());
                content.setResult(serverResult);
                UGCManager.getInstance().delUGCFile(content);
            }
        }
    }

    /**
     * Below SDK 21 the picker is limited to one item and receives no current selection. Otherwise
     * it gets the current items and any pending video uploads so it opens with them selected.
     * mediaItems is cleared first when the grid is empty, so items left over from earlier removals
     * are not handed back.
     */
    private void openImagePicker() {
        Logger2.INSTANCE.i(TAG, "uploadCommentImage");
        Logger2.INSTANCE.i(TAG, "uploadCommentImage");
        VMPostcard postcard = new VMPostcard("/comment/local");
        int max = MAX_UPLOAD_COUNT;
        if (Constants.SDK_INT < 21) {
            max = 1;
        } else {
            if (mediaCount == 0) {
                mediaItems.clear();
            }
            postcard.withSerializable("selected_imgs", mediaItems);
            if (!CommonUtils2.isEmpty(uploadVideos)) {
                postcard.withSerializable("upload_file_video", uploadVideos);
            }
        }
        postcard.withInt("maxCount", max);
        VMRouter.navigation(this, postcard, REQUEST_CODE_IMAGE_VIDEO);
    }

    /**
     * Closes the keyboard height provider if one exists and drops the reference.
     */
    private void releaseKeyboardProvider() {
        Logger2.INSTANCE.i(TAG, "releaseKeyboardHeightProvider");
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
        }
        keyboardHeightProvider = null;
    }

    /**
     * 显示数据
     */
    private void bindCommentData() {
        // Flag 0 opens the review read-only and flag 1 opens the editor; any other value leaves
        // both modes unset but still shows the content below.
        if (commentsEntity.getCommentFlag() == 0) {
            showCommentView();
        } else if (commentsEntity.getCommentFlag() == 1) {
            showEditMode();
        }
        contentLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        productName.setText(commentsEntity.getSkuName());
        if (commentsEntity.getCreationTime() != null) {
            String createdTime = DateUtil.format(DateUtil.toDate(commentsEntity.getCreationTime()),
                "yyyy/MM/dd HH:mm:ss");
            productTimeText.setText(createdTime);
        }
        // The server lists are copied before initMediaGrid, which builds the tiles from them.
        // Later deletions change commentsEntity's lists but not these copies.
        if (!CommonUtils2.isEmpty(commentsEntity.getVideos())) {
            serverVideos.clear();
            serverVideos.addAll(commentsEntity.getVideos());
        }
        if (!CommonUtils2.isEmpty(commentsEntity.getImages())) {
            serverImages.clear();
            serverImages.addAll(commentsEntity.getImages());
        }
        packageMediaItems();
        // ratingBar.setStar receives the score as a long.
        long score = commentsEntity.getScore();
        ratingBar.setStar(score);
        initMediaGrid();
        bindAnonymousToggle();
    }

    private void showCommentView() {
        Logger2.INSTANCE.i(TAG, "viewComments");
        if (addComment != null) {
            commentShowView.setData(addComment);
        }
        contentEdit.setVisibility(View.GONE);
        contentText.setVisibility(View.VISIBLE);
        ratingBar.setClickable(false);
        resubmitButton.setText(R.string.evaluate_back);
        // The saved text is shown when it is present and is not the placeholder; otherwise the
        // no-review string is shown.
        if (!TextUtils.isEmpty(commentsEntity.getContent())
            && !emptyContentText.equals(commentsEntity.getContent().trim())) {
            contentText.setText(commentsEntity.getContent());
        } else {
            contentText.setText(R.string.no_have_evaluate);
        }
        bindReply();
    }

    private void showEditMode() {
        Logger2.INSTANCE.i(TAG, "modifyComments");
        contentEdit.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.GONE);
        ratingBar.setEnabled(true);
        resubmitButton.setText(R.string.evaluate_resubmit);
        if (!TextUtils.isEmpty(commentsEntity.getContent()) && !emptyContentText.equals(commentsEntity.getContent().trim())) {
            contentEdit.setText(commentsEntity.getContent());
        }
        replyLayout.setVisibility(View.GONE);
        // A tap on the star bar reaches onClick, which marks the page as changed. Rating changes
        // made by sliding are not caught here.
        ratingBar.setOnClickListener(this);
        addContentWatcher();
    }

    /**
     * 对视频和图片进行打包处理
     */
    private void packageMediaItems() {
        // Turns the server media into picker items, video first, so the picker opens with them
        // selected. For the video path, the playback URL takes precedence over the temporary URL.
        // For the display image, the cover wins over both; for example, with all three present the
        // video path is the playback URL and the image is the cover. The item's id is the server
        // video id, which fillVideoRequest later uses to tell a kept video apart.
        Logger2.INSTANCE.i(TAG, "imgVideoPackage");
        if (!CommonUtils2.isEmpty(commentsEntity.getVideos())) {
            ImageItem videoItem = new ImageItem();
            Video video = commentsEntity.getVideos().get(0);
            videoItem.setMediaType(VIDEO_TYPE);
            if (!TextUtils.isEmpty(video.getVideoTempURL())) {
                videoItem.setVideoPath(video.getVideoTempURL());
                videoItem.setImagePath(video.getVideoTempURL());
            }
            if (!TextUtils.isEmpty(video.getVodUrl())) {
                videoItem.setVideoPath(video.getVodUrl());
                videoItem.setImagePath(video.getVodUrl());
            }
            if (!TextUtils.isEmpty(video.getCoverUrl())) {
                videoItem.setImagePath(video.getCoverUrl());
            }
            videoItem.setImageId(video.getId());
            mediaItems.add(videoItem);
        }
        if (!CommonUtils2.isEmpty(commentsEntity.getImages())) {
            packageImageItems();
        }
    }

    /**
     * Server images become picker items with the small URL as both the display path and the upload
     * small path. removeAlbumPic and addImageViews match items by that path.
     */
    private void packageImageItems() {
        Logger2.INSTANCE.i(TAG, "packageImgInfo");
        for (ImagesEntity image : commentsEntity.getImages()) {
            ImageItem item = new ImageItem();
            item.setImagePath(image.getSmall());
            item.setImageId(image.getId());
            item.setUpLoadLargePath(image.getLarge());
            item.setUpLoadSmallPath(image.getSmall());
            mediaItems.add(item);
        }
    }

    private void bindReply() {
        Logger2.INSTANCE.i(TAG, "dealWithReply");
        // Only the first reply is shown, and only when its type is 0. With neither name nor
        // avatar, the customer-service label is used and the avatar hidden. With a name, the name
        // is cut to 30 characters and the avatar is shown only if a URL exists. With only an
        // avatar, it is shown next to the customer-service label.
        if (!CommonUtils2.isEmpty(commentsEntity.getReplies())) {
            CommentReply replies = commentsEntity.getReplies().get(0);
            if (replies != null
                && replies.getType() == 0) {
                replyLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadCircleCrop(this, replies.getHeadImage(),
                    replyHeadImage, R.drawable.placeholder_white);

                // 获取回复者信息（头像和昵称）
                if (TextUtils.isEmpty(replies.getReplyerName())
                    && TextUtils.isEmpty(replies.getHeadImage())) {
                    replyHeadImage.setVisibility(View.GONE);
                    replyNameText.setText(getString(R.string.customer_service));
                } else if (!TextUtils.isEmpty(replies.getReplyerName())) {
                    if (TextUtils.isEmpty(replies.getHeadImage())) {
                        replyHeadImage.setVisibility(View.GONE);
                    } else {
                        replyHeadImage.setVisibility(View.VISIBLE);
                    }
                    String replyName = truncateReplyName(replies
                        .getReplyerName());
                    replyNameText.setText(replyName);
                } else {
                    replyHeadImage.setVisibility(View.VISIBLE);
                    replyNameText.setText(getString(R.string.customer_service));
                }

                // 设置点赞信息
                showReplyLikeState(replies);
                praiseImage.setOnClickListener(this);
                praiseCountText.setText(String.valueOf(replies.getLikes()));

                replyContentText.setText(replies.getReplyContent());
            } else {
                replyLayout.setVisibility(View.GONE);
            }
        } else {
            replyLayout.setVisibility(View.GONE);
        }
    }

    private void bindAnonymousToggle() {
        Logger2.INSTANCE.i(TAG, "dealWithCryptonym");
        // Read-only reviews dim the toggle and attach no listener, so the anonymity choice cannot
        // change; editable ones show it at full opacity and route taps to onClick.
        if (commentsEntity.getCommentFlag() == 0) {
            anonymousImage.setAlpha(0.38f);
        } else if (commentsEntity.getCommentFlag() == 1) {
            anonymousImage.setAlpha(1f);
            anonymousImage.setOnClickListener(this);
        }
        updateAnonymousIcon();
    }

    /**
     * Only the values 0 and 1 change the icon; any other value keeps the icon already shown.
     */
    private void updateAnonymousIcon() {
        Logger2.INSTANCE.i(TAG, "switchCryptony");
        if (commentsEntity.getIsAnonymous() == 0) {
            anonymousImage.setImageResource(R.drawable.circle_unselected);
        } else if (commentsEntity.getIsAnonymous() == 1) {
            anonymousImage.setImageResource(R.drawable.circle_selected);
        }
    }

    /**
     * Sets up the grid's wrapping width, a 3dp gap and 8dp side margins. The server video tile is
     * added first, since it sets mediaCount to 1, and then the image tiles are added and counted.
     * In edit mode only, the add tile follows while fewer than seven tiles are shown; for example,
     * one video and six images fill the grid and leave it out.
     */
    private void initMediaGrid() {
        Logger2.INSTANCE.i(TAG, "initSelectPic");
        screenWidth = CommonUtils2.getScreenWidth(this);
        int horizontalSpacing = CommonUtils2.dpToPx(this, 3.0F);
        int margin = CommonUtils2.dpToPx(this, 8.0F);
        imageContainer.setParentWidth(screenWidth);
        imageContainer.setHorizontalSpacing(horizontalSpacing);
        imageContainer.setSideMargin(margin);
        if (!CommonUtils2.isEmpty(serverVideos)) {
            addVideoThumbnail(serverVideos.get(0));
        }
        if (!CommonUtils2.isEmpty(serverImages)) {
            addPicViews();
        }
        if (commentsEntity.getCommentFlag() == 1) {
            if (mediaCount < MAX_UPLOAD_COUNT) {
                updateMediaCountText();
                imageContainer.addView(defaultPicView);
            }
        }
    }

    private void onDefaultImgClick() {
        Logger2.INSTANCE.i(TAG, "defaultImgClick");
        // The picker opens only when storage write permission is already granted. The check is
        // given request code 3.
        if (ArrayUtils.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 3)) {
            openImagePicker();
        }
    }

    /**
     * 添加图片布局
     */
    private void addPicViews() {
        Logger2.INSTANCE.i(TAG, "picInfo");
        for (int i = 0; i < serverImages.size(); i++) {
            View imageView = View.inflate(this, R.layout.evaluate_select_img, null);
            ImageView image = imageView.findViewById(R.id.evaluate_img);
            ImageView videoIcon = imageView.findViewById(R.id.evaluate_video_icon);
            ImageView deleteButton = imageView.findViewById(R.id.evaluate_delete);
            // Read-only tiles keep an invisible delete button so every tile keeps the same layout.
            if (commentsEntity.getCommentFlag() == 0) {
                // 不可修改信息的删除按钮
                deleteButton.setVisibility(View.INVISIBLE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                final int pathIndex = i;
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removePicView(imageView, pathIndex);
                    }
                });
            }
            videoIcon.setVisibility(View.GONE);
            image.setTag(R.id.image_url, serverImages.get(i).getSmall());
            loadImageWithRetry(image, serverImages.get(i).getSmall());
            final int imageIndex = i;
            image.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    List<ImagesEntity> images = commentsEntity
                        .getImages();
                    for (int j = 0; j < images.size(); j++) {
                        // A tap finds this image's position in commentsEntity's images by small
                        // URL and moves one place further when a video exists, because the preview
                        // lists the video first; for example, image 2 with a video opens position
                        // 3.
                        if (serverImages.get(imageIndex).getSmall().equals(images.get(j).getSmall())) {
                            int clickedPosition = j;
                            if (!CommonUtils2.isEmpty(commentsEntity.getVideos())) {
                                clickedPosition++;
                            }
                            openCommentPreview(view, clickedPosition);
                            break;
                        }
                    }
                }
            });
            imageContainer.addView(imageView);
        }
        // Added after the loop because the video tile, when present, already counted 1.
        mediaCount += serverImages.size();
    }

    private void updateMediaCountText() {
        Logger2.INSTANCE.i(TAG, "dealWithDefaultTxt");
        // Zero shows the picture-or-video prompt; otherwise the count is shown against seven, for
        // example 3 gives "3/7".
        if (mediaCount == 0) {
            defaultTipText.setText(R.string.evaluate_pic_or_video);
        } else {
            defaultTipText.setText(String.format("%s/%s", mediaCount, MAX_UPLOAD_COUNT));
        }
    }

    /**
     * The picker's list becomes the new selection and the count restarts at 0, so
     * rebuildMediaViews counts every tile it lays out.
     */
    private void resetMediaData() {
        Logger2.INSTANCE.i(TAG, "resetData");
        mediaCount = 0;
        mediaItems.clear();
        mediaItems.addAll(selectedImages);
        rebuildMediaViews(uploadVideos, uploadSmallImgs, selectedImages);
    }

    private void safeFinish() {
        Logger2.INSTANCE.i(TAG, "safeFinish");
        // Unsaved edits bring up the leave confirmation; without them the page simply finishes.
        if (contentChanged) {
            showBackTipDialog();
        } else {
            finish();
        }
    }

    private void showBackTipDialog() {
        Logger2.INSTANCE.i(TAG, "showBackTipDialog");
        // An open dialog is left alone and a hidden one is shown again, so repeated back presses
        // never stack a second dialog.
        if ((backTipDialog != null) && backTipDialog.isShowing()) {
            Logger2.INSTANCE.d(TAG, "showBackTipDialog mBackTipDialog.isShowing()");
            return;
        }
        if (backTipDialog != null) {
            if (!backTipDialog.isShowing()) {
                backTipDialog.show();
            }
            return;
        }
        backTipDialog = DialogFactory.createTipDialog(this,
            getString(R.string.evaluate_back_tip_message),
            R.string.evaluate_back_tip_negative,
            R.string.evaluate_back_tip_positive,
            textSize, textSize,
            new DialogInterface.OnClickListener() {
                // The first listener only closes the dialog and keeps the user on the page; the
                // second closes it and finishes the activity.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logger2.INSTANCE.d(TAG, "showBackTipDialog: positiveButtonClick -> disBackTipDialog");
                    dismissBackTipDialog();
                }
            },
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logger2.INSTANCE.d(TAG, "showBackTipDialog: negativeButtonClick -> disBackTipDialog&&finish");
                    dismissBackTipDialog();
                    finish();
                }
            }, true, mActivityDialogOnDismissListener);
    }

    private void dismissBackTipDialog() {
        Logger2.INSTANCE.i(TAG, "disBackTipDialog");
        // Does nothing once the activity is gone. The reference is cleared only when the dialog
        // was showing, so a hidden dialog is kept for reuse.
        if (!isActivityExist()) {
            return;
        }
        if (backTipDialog != null && backTipDialog.isShowing()) {
            backTipDialog.dismiss();
            backTipDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.INSTANCE.i(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Set only once the picker returns a result, which switches submit to the picker branches
        // of fillImageRequest and fillVideoRequest.
        mediaPicked = true;
        SafeIntent intent = new SafeIntent(data);
        // Each picker list defaults to empty when its extra is missing, except selectedImages,
        // which keeps its previous value in that case.
        uploadVideos = new ArrayList<>();
        if (intent.getSerializableExtra("upload_file_video") instanceof ArrayList) {
            uploadVideos = (ArrayList<VideoReq>)intent
                .getSerializableExtra("upload_file_video");
        }
        uploadSmallImgs = new ArrayList<>();
        if (intent.getSerializableExtra("selected_upload_small_imgs") instanceof ArrayList) {
            uploadSmallImgs = (ArrayList<String>)intent
                .getSerializableExtra("selected_upload_small_imgs");
        }
        if (intent.getSerializableExtra("selected_imgs") instanceof ArrayList) {
            selectedImages = (ArrayList<ImageItem>)intent
                .getSerializableExtra("selected_imgs");
        }
        resetMediaData();
    }

    @Override
    public void onClick(final View v) {
        Logger2.INSTANCE.i(TAG, "onClick");
        switch (v.getId()) {
            case R.id.evaluate_top_back:
                if (contentChanged) {
                    showBackTipDialog();
                    break;
                }
                finish();
                break;
            case R.id.evaluate_bottom_back_resubmit:
                // isFastClick(500L, 50) filters rapid repeat taps. A null review or a read-only
                // review (where the button reads "back") just finishes; an editable one needs a
                // network connection before it submits.
                if (!CommonUtils2.isFastClick(500L, 50)) {
                    if (commentsEntity != null) {
                        if (commentsEntity.getCommentFlag() == 0) {
                            finish();
                            break;
                        }

                        if (!CommonUtils2.isNetworkConnected(this)) {
                            ToastUtils.getInstance().showToast(EvaluateDetailOrModifyActivity.this,
                                getString(R.string.net_error_toast));
                            return;
                        }
                        submitEvaluate();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.evaluate_cryptonym_img:
                if (commentsEntity == null) {
                    return;
                }
                contentChanged = true;
                // Flips anonymity between 0 and 1 and marks the page as changed. Any other value
                // is not flipped, though the page is still marked as changed.
                if (commentsEntity.getIsAnonymous() == 0) {
                    commentsEntity.setIsAnonymous(1);
                } else {
                    if (commentsEntity.getIsAnonymous() == 1) {
                        commentsEntity.setIsAnonymous(0);
                    }
                }
                updateAnonymousIcon();
                break;
            case R.id.evaluate_remark_star_bar:
                contentChanged = true;
                break;
            case R.id.evaluate_reply_praise_img:
                // The icon and the flag change before the request, so a second tap cannot send a
                // duplicate. praiseCallback's onFail does nothing, so both stay as they are if the
                // request fails.
                if (!praised) {
                    praised = true;
                    praiseImage.setImageResource(R.drawable.like_icon_new_enable);
                    CommentReply praisedReply = commentsEntity
                        .getReplies().get(0);
                    ProductManager.getInstance().commentLike(String.valueOf(commentsEntity.getProductId()), commentId,
                        praisedReply.getReplyId(), 1, 0, praiseCallback);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.INSTANCE.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // On Lollipop and newer, the app draws the status bar background itself so it can be set
        // to white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.jallevio_white));
        }
        setContentView(R.layout.activity_evaluate_detail_or_modify);
        initView();
        // The view lookups must finish before requestData, because its error and loading branches
        // use those views.
        requestData();
    }

    @Override
    protected void onDestroy() {
        Logger2.INSTANCE.i(TAG, "onDestroy");
        super.onDestroy();
        // progressLayout is set to null here, and onSuccess and onFail return early when it is
        // null. That stops late network callbacks from touching the views of a destroyed page.
        releaseKeyboardProvider();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
            progressLayout = null;
        }
        if (backTipDialog != null) {
            if (backTipDialog.isShowing()) {
                backTipDialog.dismiss();
            }
            backTipDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginSuccessEntity entity) {
        Logger2.INSTANCE.i(TAG, "onEvent");
        if (entity != null) {
            // Only a login started by this page with REQUEST_TYPE reloads the detail; logins
            // started anywhere else are ignored.
            if (entity.getLoginFrom() == REQUEST_TYPE) {
                requestCommentDetail();
            }
        }
    }

    @Override
    public void onFail(int resultCode, String errMsg) {
        Logger2.INSTANCE.i(TAG, "onFail");
        if (progressLayout == null) {
            return;
        }
        // A failed submit clears the submitting flag and hides the loading layouts, so the user
        // can edit and retry. Result code -1001 also shows the server error layout.
        if (submitting) {
            submitting = false;
            loadingLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
        }
        if (resultCode == -1001) {
            errorLayout.setVisibility(View.VISIBLE);
            serverErrorLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger2.INSTANCE.i(TAG, "onKeyDown");
        // Back goes through safeFinish so unsaved edits get the same confirmation as the top back
        // button, and the key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            safeFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(Object object) {
        Logger2.INSTANCE.i(TAG, "onSuccess");
        if (progressLayout == null) {
            return;
        }
        if (object != null) {
            if (object instanceof CommentDetailBean) {
                CommentDetailBean commentDetailBean = (CommentDetailBean)object;
                // 获取详细信息
                commentsEntity = commentDetailBean.getData();
                // 如果已填写，则加载填写的内容
                addComment = commentDetailBean.getAddlComment();
                // Result code 42003 starts a background login and finishes the page. Even then, a
                // review in the response is still bound below.
                if (42003 == commentDetailBean.obtainResultCode()) {
                    ToastUtils.getInstance().showToast(this, R.string.logging_in);

                    LoginProxy.backgroundLogin(this);
                    finish();
                }
                if (commentsEntity != null) {
                    bindCommentData();
                    // The product picture is fetched by SKU. The first result's photo path and
                    // name are combined with a 428_428_ prefix to build the image URL; when the
                    // lookup fails, the image stays empty.
                    ProductManager.getInstance().querySbomAddEvaluate(commentsEntity.getSkuCode(),
                        new RequestCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                List<ProductBaseInfo> infos = (List<ProductBaseInfo>)object;
                                if (!CommonUtils2.isEmpty(infos)) {
                                    String imgUrl = ImageUrlBuilder.buildUrl(infos.get(0)
                                            .getPhotoPath(), "428_428_",
                                            infos.get(0).getPhotoName());
                                    ImageLoader.loadWithOptions(EvaluateDetailOrModifyActivity.this, imgUrl,
                                        productImage, R.drawable.placeholder_white, false, false);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                            }
                        });
                    // The loading layouts stay visible when the response holds no review, so the
                    // page never leaves the loading state in that case.
                    loadingLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                }
            } else if (object instanceof EvaluateUpdateRes) {
                // Response data means the update was accepted and the page closes. No data shows a
                // failure toast, hides the loading layouts and clears submitting so input works
                // again.
                if (((EvaluateUpdateRes)object).getData() != null) {
                    ToastUtils.getInstance().showToast(this, getString(R.string.evaluate_comments_thanks));
                    finish();
                } else {
                    ToastUtils.getInstance().showToast(this, getString(R.string.evaluate_all_fail_no_service));
                    loadingLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    submitting = false;
                }
            } else {
                Logger2.INSTANCE.i(TAG, "onSuccerss : res type is " + object);
            }
        }
    }
}
