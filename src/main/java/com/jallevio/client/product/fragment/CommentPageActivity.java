/*
 * Full-screen pager over the images and videos of product comments, with a panel that shows the
 * current comment's rating, SKU attributes, text and like count. Comments arrive through intent
 * extras or a shared cache, are converted into page entities and handed to the pager adapter; page
 * changes then drive the panel animation, video playback and paged requests for more comments,
 * whose results return through onSuccess into dealWithDatas. A MessageHandler holding a weak
 * reference runs the main-thread messages: one releases comments buffered until the shared element
 * transition ends, another repeats to move the video progress bar. The listeners and methods share
 * imageIndex, pageEntities, comments, progressMap and currentVideoView, and onCreate must read
 * intent data and bind views before the pager is built.
 */
package com.jallevio.client.product.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.jallevio.data.bean.CommentTagEntity;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.huawei.jallevio.data.bean.RemarkCommentListEntity;
import com.huawei.jallevio.data.bean.RemarkLikeEntity;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.product.EvaluationRequestBean;
import com.jallevio.client.framework.base.BaseActivity;
import com.huawei.jallevio.data.bean.CommentContentContract;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.huawei.jallevio.data.bean.CommentPageFinish;
import com.jallevio.client.framework.entity.ImageEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.exo.ExoVideoView;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.RatingBar;
import com.jallevio.client.framework.view.JallevioPhotoView;
import com.jallevio.client.framework.view.BottomSaveImgDialog;
import com.jallevio.client.framework.view.base.MyViewPager;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;
import com.jallevio.client.product.view.SlideCloseLayout;
import com.jallevio.client.product.view.adapter.CommentImagePagerAdapter;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityCleaner;
import unnamed.AndroidVersion;
import unnamed.BitmapCallback;
import unnamed.CommentCache;
import unnamed.CommentMediaUtils;
import unnamed.FileUtils;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.Refreshable2;
import unnamed.RequestCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SkuInfoCache;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

/**
 * Receives both request results through the RequestCallback methods: comment pages from
 * loadCommentData and loadTagComments, and like results from likeComment.
 */
public class CommentPageActivity extends BaseActivity implements RequestCallback {
    private static final String TAG = "CommentPageActivity";

    /**
     * Used in two ways: compared with imageCount or the page list size to detect a single page,
     * and as the child index removed from the pager when the slide layout closes.
     */
    private static final int CURRENT_INDEX = 1;

    /**
     * Message code posted 450 ms after the shared element transition ends; it marks the handler
     * ready and replays any comments that dealWithDatas buffered.
     */
    private static final int INIT_EMPTY_MESSAGE = 0;

    /**
     * Message code of the repeating tick that recomputes the video progress bar every 500 ms until
     * it reaches 100.
     */
    private static final int VIDEO_TIME_OUT_MESSAGE = 1;

    /**
     * Message code sent when the adapter reports video completion; it forces the bar to 100 and
     * cancels pending ticks.
     */
    private static final int VIDEO_COMPLETION_MESSAGE = 2;

    /**
     * Sort type written into every request built by buildRequestBean.
     */
    private static final int EXTRA_1 = 1;

    private static final int DISTANCE_0 = 0;

    private static final int DISTANCE_3 = 3;

    private static final int DISTANCE_6 = 6;

    private static final int DISTANCE_9 = 9;

    private static final int DISTANCE_15 = 15;

    private static final int DISTANCE_20 = 20;

    private static final int DISTANCE_27 = -7;

    private static final int DISTANCE_31 = 31;

    private static final int DISTANCE_41 = 41;

    private static final int DISTANCE_100 = 100;

    private static final int DISTANCE_108 = 108;

    private static final int DURATION_450 = 450;

    private static final int DURATION_150 = 150;

    private static final int DURATION_500 = 500;

    /**
     * A page size equal to this value keeps buildRequestBean requesting further pages even when
     * pageNum has reached pageSum.
     */
    private static final int INT_10 = 10;

    /**
     * Request code for the native login screen; LoginSuccessEntity events carrying the same code
     * retry the pending like.
     */
    private static final int INT_86 = 86;

    private static final float OFFSET_0 = 0.0F;

    /**
     * Preference key under which the mute state is stored encrypted; the mute icon and the volume
     * keys write it and updateVideoProgress reads it.
     */
    private static final String SILNCE = "SilnceSrate";

    /**
     * Gallery对象
     **/
    public MyViewPager gallery;

    /**
     * 标题textview
     **/
    public TextView titleView;

    /**
     * 标题序号textview
     **/
    public TextView titleIndexView;

    /**
     * 标题长度textview
     **/
    public TextView titleLengthView;

    /**
     * 内容textview
     **/
    public TextView contentView;

    /**
     * 星级RatingBar
     **/
    public RatingBar ratingBar;

    /**
     * Adapter适配器
     **/
    public CommentImagePagerAdapter imagePagerAdapter;

    /**
     * 当前播放的视频控件
     **/
    public View currentVideoView;

    /**
     * 左箭头按钮
     **/
    public ImageView backButton;

    /**
     * 右上页面总数
     **/
    public int imageCount;

    /**
     * 标记是何种评论
     **/
    public int commentPageType;

    /**
     * 评论中的数据实体
     **/
    public CommentsEntity currentComment;

    /**
     * 评价数据集合
     **/
    public List<CommentsEntity> comments;

    /**
     * 默认的评分
     **/
    public float score;

    /**
     * 默认的评论内容
     **/
    public String content;

    /**
     * 默认的skuAttrs
     **/
    public String skuAttrs;

    /**
     * 需要伸缩的部分
     **/
    public TextView skuAttrsView, contentBrief;

    /**
     * 展开折叠
     **/
    public LinearLayout arrowLayout;

    /**
     * 点赞的容器
     **/
    public LinearLayout likeLayout;

    /**
     * 点赞点击控件
     **/
    public LinearLayout likeHotspot;

    /**
     * 评价内容框
     **/
    public ScrollView commentScroll;

    /**
     * 评价内容框的初始偏移
     **/
    public float translationOffset = OFFSET_0;

    /**
     * 下拉关闭
     **/
    public SlideCloseLayout slideLayout;

    /**
     * 评论内容
     **/
    public RelativeLayout commentLayout;

    /**
     * 展开、收缩
     **/
    public TextView arrowText;

    /**
     * 喜欢数目
     **/
    public TextView likeNum;

    /**
     * 喜欢图案
     **/
    public ImageView likeIcon;

    /**
     * 箭头
     **/
    public ImageView arrowIcon;

    /**
     * 分享的对话框
     **/
    public BottomSaveImgDialog shareDialog;

    /**
     * 当前选中的页面索引
     **/
    public int currentPage = 1;

    /**
     * 当前图片索引
     **/
    public int imageIndex;

    /**
     * 当前的备注索引
     **/
    public int remarkIndex;

    /**
     * Pages shown by the pager, one per media item; dealWithDatas inserts new pages before the
     * last entry and overwrites entry 0, and dispose sets it to null.
     */
    public ArrayList<CommentPageEntity> pageEntities = new ArrayList<CommentPageEntity>();

    /**
     * 暂时获取不到总页数，进来默认为0
     */
    public int pageSum = 0;

    /**
     * 当前页面
     */
    public int pageNum = 1;

    /**
     * 当前页最后一条评论的ID
     */
    public String lastCommentId;

    /**
     * 服务端返回的pagesize
     */
    public int currentPageSize;

    /**
     * 系统标签ID
     */
    public long clickTagId = -10;

    /**
     * 是否点击标签
     */
    public boolean isClickTag = false;

    /**
     * 点击标签类型
     */
    public int extraType = 1;

    /**
     * 仅请求当前skuid评论
     */
    public boolean isJustCurrent;

    /**
     * 商品编码
     */
    public String productId;

    /**
     * 商品详情页评论Fragment
     */
    public Refreshable2 commentFragment;

    /**
     * ProductManager用于请求和接收评论数据
     */
    public ProductManager productManager = ProductManager.getInstance();

    /**
     * Becomes true after the first shared element mapping; it selects the mapping key and is
     * returned to the caller as comment_is_disappear_center.
     */
    public boolean isShareElementSet = false;

    /**
     * Set only by INIT_EMPTY_MESSAGE; until then, and unless full-screen gesture navigation is on,
     * dealWithDatas buffers results in pendingList.
     */
    public boolean handlerReady = false;

    /**
     * Last comment list that arrived before the handler was ready; each new early result replaces
     * it.
     */
    public List<CommentsEntity> pendingList = new ArrayList<CommentsEntity>();

    /**
     * Holds the page total that arrived together with pendingList, passed back to dealWithDatas as
     * its pageSum.
     */
    public int pendingIndex;

    // Activity是否存活
    public boolean isActive = true;

    /**
     * Looked up from SkuInfoCache by the hash string in the intent; its gbom code narrows requests
     * when isJustCurrent is set.
     */
    public SkuInfo skuInfo;

    /**
     * 视频播放进度
     **/
    public Map<Integer, Integer> progressMap = new HashMap<Integer, Integer>();

    /**
     * Handler with a weak reference, so messages queued for progress ticks do not keep a finished
     * activity reachable.
     */
    public Handler handler = new MessageHandler(this);

    /**
     * 视频进度条
     **/
    public ProgressBar videoProgress;

    /**
     * 视频静音图标
     **/
    public ImageView muteIcon;

    /**
     * Assigned in initViews only if the audio service is an AudioManager; the mute, volume key and
     * destroy paths use it without a null check.
     */
    public AudioManager audioManager;

    /**
     * Music stream volume read at startup and changed by the volume keys; it is restored on
     * destroy and when a non-video page is shown, and muting saves the prior volume here.
     */
    public int currentVolume;

    /**
     * 点击静音图标时读取的当前音量
     **/
    public int streamVolume;

    /**
     * Playback position in milliseconds captured by pauseVideo and saveVideoProgress and used by
     * resumeVideo for VideoView seeking.
     */
    public int savedPosition;

    /**
     * Set only by pauseVideo when a video was actually playing, so resumeVideo restarts playback
     * only after a real pause.
     */
    public boolean videoPaused;

    public SharedPerformanceManager settingsStore = SharedPerformanceManager.getDefaultInstance();

    /**
     * 返回箭头的点击监听
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finishes first so isActive and the result intent are set, then releases the adapter,
            // dialog and page list.
            finishAfterTransition();
            dispose();
        }
    };

    /**
     * 点赞按钮的监听
     */
    public View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Order of checks: no network shows a toast, an already liked comment does nothing,
            // and only then is the login state tested.
            if (!BaseUtils.isNetworkConnected(CommentPageActivity.this)) {
                ToastUtils.getInstance().showToast(CommentPageActivity.this, R.string.net_error_toast);
                return;
            }
            if (currentComment.isAlreadyLike()) {
                return;
            }
            // Without a login the like is deferred: the login screen opens with request code 86
            // and onEvent(LoginSuccessEntity) calls likeComment after success.
            if (LoginUtils.isUserLoggedIn(CommentPageActivity.this)) {
                likeComment();
            } else {
                LoginComponentUtils.nativeLoginForResult(CommentPageActivity.this, INT_86);
            }
        }
    };

    /**
     * 获取Glide回调
     */
    public RequestListener<Drawable> glideListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                boolean isFirstResource) {
            // Both outcomes resume a postponed enter transition, so a failed image load does not
            // leave the window waiting; it is called only above API 21.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                startPostponedEnterTransition();
            }
            // Returning false lets Glide go on to apply the resource or error drawable to the
            // target itself.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                DataSource dataSource, boolean isFirstResource) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                startPostponedEnterTransition();
            }
            return false;
        }
    };

    /**
     * 滑动监听回调
     */
    public SlideCloseLayout.SlideListener slideListener = new SlideCloseLayout.SlideListener() {
        @Override
        public void onClose() {
            // For each video container the adapter holds, its views are cleared and hidden and the
            // pager child at index 1 is removed before the page finishes, so no video view stays
            // attached during the exit transition.
            if (imagePagerAdapter.videoContainerMap != null) {
                for (Map.Entry<String, RelativeLayout> entry : imagePagerAdapter.videoContainerMap.entrySet()) {
                    String videoUrl = entry.getKey();
                    RelativeLayout layout = imagePagerAdapter.videoContainerMap.get(videoUrl);
                    if (null != layout) {
                        layout.removeAllViews();
                        layout.setVisibility(View.GONE);
                    }
                    View mRemovedView = gallery.getChildAt(CURRENT_INDEX);
                    gallery.removeView(mRemovedView);
                }
            }
            finishAfterTransition();
        }

        @Override
        public void onSlide(float percent) {
        }

        @Override
        public void onRestore(int targetPosition) {
        }
    };

    /**
     * 折叠评论panel
     */
    public final void collapseComment() {
        // Collapsed state: small padding, the unexpanded shadow background, the one-line brief
        // text instead of the scroll view, and no like row.
        commentLayout.setPadding(0, BaseUtils.dpToPx(this, DISTANCE_0), 0,
                BaseUtils.dpToPx(this, DISTANCE_9));
        commentLayout.setBackgroundResource(R.drawable.comment_shadow_unexpand);
        commentScroll.setVisibility(View.GONE);
        contentBrief.setVisibility(View.VISIBLE);
        likeLayout.setVisibility(View.GONE);
        arrowText.setText(getString(R.string.unfold));
        arrowIcon.setImageResource(R.drawable.comment_arrorw_up);
        // 收缩评论时，调整静音图标的下边距
        if (muteIcon.getVisibility() == View.VISIBLE
                && muteIcon.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            // The mute icon sits 20 dp above the bottom while the panel is collapsed;
            // expandComment sets a different margin.
            RelativeLayout.LayoutParams videoRl = (RelativeLayout.LayoutParams) muteIcon.getLayoutParams();
            if (null != videoRl) {
                videoRl.bottomMargin = BaseUtils.dpToPx(this, DISTANCE_20);
                muteIcon.setLayoutParams(videoRl);
            }
        }
    }

    /**
     * 展开评论Panel
     */
    public final void expandComment() {
        // Expanded state: larger padding, the full text scrolled back to its top and the like row
        // shown.
        commentLayout.setPadding(0, BaseUtils.dpToPx(this, DISTANCE_31), 0,
                BaseUtils.dpToPx(this, DISTANCE_15));
        commentLayout.setBackgroundResource(R.drawable.comment_top_bg);
        commentScroll.setVisibility(View.VISIBLE);
        commentScroll.scrollTo(0, 0);
        likeLayout.setVisibility(View.VISIBLE);
        contentBrief.setVisibility(View.GONE);
        arrowText.setText(getString(R.string.pack_up));
        arrowIcon.setImageResource(R.drawable.comment_arrorw_down);
        // The pre-draw listener sizes the scroll view on the next frame and then slides the panel
        // in; it removes itself after one run, so each expansion adds it again.
        contentView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        // Unlike collapseComment, the layout params are cast without an instanceof check here.
        if (muteIcon.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams propros = (RelativeLayout.LayoutParams) muteIcon.getLayoutParams();
            if (null != propros) {
                propros.bottomMargin = BaseUtils.dpToPx(this, DISTANCE_27);
                muteIcon.setLayoutParams(propros);
            }
        }


    }

    /**
     * Created once by createPreDrawListener in onCreate and registered anew on each expandComment.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    /**
     * 展开、折叠的监听
     */
    public View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks inside the fast-click window passed to isFastClick are ignored, so a double
            // tap does not start two panel animations.
            if (BaseUtils.isFastClick(DISTANCE_41)) {
                return;
            }
            // The scroll view's visibility is the expanded flag: GONE means collapsed, so the
            // click expands; otherwise the panel animates closed.
            if (commentScroll.getVisibility() == View.GONE) {
                expandComment();
            } else {
                animateCommentPanel();
            }
        }
    };

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returns false in every path, so the long press is not consumed.
            if (pageEntities == null) {
                return false;
            }
            LogManager.Companion.logInfo(TAG, "onLongClick imageIndex:" + imageIndex + " length:"
                    + pageEntities.size());
            ImageView shareImg = null;
            if (v instanceof ImageView) {
                shareImg = (ImageView) v;
            }
            // Puts the URL of the pressed page on the ImageView under big_img_url for the save
            // dialog: page 0 when there is one image, otherwise page imageIndex; an index out of
            // range is logged and the dialog still opens.
            try {
                if (imageCount == 1) {
                    if (null != pageEntities.get(0) && null != shareImg) {
                        shareImg.setTag(R.id.big_img_url, pageEntities.get(0).getShowImgUrl());
                    }
                } else {
                    if (null != shareImg) {
                        shareImg.setTag(R.id.big_img_url, pageEntities.get(imageIndex)
                                .getShowImgUrl());
                    }
                }
            } catch (RuntimeException e) {
                LogManager.Companion.logError(TAG, "onLongClickListener RuntimeException:");
            } catch (Exception e) {
                LogManager.Companion.logInfo(TAG, "settag exception");
            }

            // No dialog is shown on a finishing or destroyed activity.
            if (isFinishing() || isDestroyed()) {
                return false;
            }

            // The dialog is created once and reused with the newly pressed image on later long
            // presses.
            if (shareDialog == null) {
                shareDialog = new BottomSaveImgDialog(CommentPageActivity.this,
                        shareImg, mActivityDialogOnDismissListener);
            } else {
                shareDialog.setImageView(shareImg);
            }
            shareDialog.show();

            return false;
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Position 0 is ignored: no progress is saved and no index, title or video changes.
            if (position == 0) {
                return;
            }
            // Progress is saved before imageIndex changes, so it is stored under the page being
            // left.
            saveVideoProgress();
            LogManager.Companion.logInfo(TAG, "onPageSelected position:" + position);
            // Positions beyond imageCount wrap; for example with imageCount 5, position 6 gives 6
            // % 5 = 1, while position 5 stays 5.
            imageIndex = position > imageCount ? (position % imageCount) : position;
            titleIndexView.setText("" + imageIndex);
            titleLengthView.setText("" + imageCount);
            animateCommentPanel();

            // Prefetch when fewer than three pages remain after the current one; with 10 pages,
            // index 8 gives 10 - 8 = 2, which triggers a request for the next page of tag comments
            // or plain comments.
            if (imageCount - imageIndex < DISTANCE_3) {
                if (isClickTag) {
                    loadTagComments();
                } else {
                    loadCommentData();
                }
            }
            showVideoAt(imageIndex, false);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // empty
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // empty
        }
    };

    /**
     * 视频静音Icon的监听
     */
    public View.OnClickListener muteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 获取当前音量
            streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // 判断当前音量
            if (streamVolume != 0) {
                // Mute path: the nonzero volume is saved so unmuting can restore it, the stream is
                // set to 0 and the mute flag is persisted.
                currentVolume = streamVolume;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                settingsStore.putEncryptedBoolean(SILNCE, true);
            } else {
                // Unmute path: restores the saved volume, or 2 when no nonzero volume was saved.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        currentVolume == 0 ? 2 : currentVolume, 0);
                settingsStore.putEncryptedBoolean(SILNCE, false);
            }
            // The icon follows the volume before the click: video_mute_off after muting,
            // video_mute_on after unmuting.
            muteIcon.setImageResource(streamVolume != 0 ? R.drawable.video_mute_off
                    : R.drawable.video_mute_on);
        }
    };

    /**
     * 根据评论页类型设置评论区域的可见性
     */
    public final void updateCommentVisibility() {
        // Only type 0 shows the comment panel; types 1, 2 and 3 keep its space but hide it, and
        // any other value leaves the layout unchanged.
        int pageType = commentPageType;
        if (pageType == 0) {
            commentLayout.setVisibility(View.VISIBLE);
        } else if (pageType == 1) {
            commentLayout.setVisibility(View.INVISIBLE);
        } else if (pageType == 3) {
            commentLayout.setVisibility(View.INVISIBLE);
        } else if (pageType == 2) {
            commentLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 请求失败回调，不做处理
     */
    @Override
    public void onFail(int data, String response) {
    }

    @Override
    public void onSuccess(Object data) {
        // Dispatches by result type; comment pages and like results share this callback, and other
        // types are ignored.
        if (data instanceof RemarkCommentListEntity) {
            fillRemarkListWrapper((RemarkCommentListEntity) data);
        } else if (data instanceof RemarkLikeEntity) {
            RemarkLikeEntity entity = (RemarkLikeEntity) data;
            onLikeResult(entity);
        }
    }

    public final void fillRemarkListWrapper(RemarkCommentListEntity data) {
        fillRemarkList(data);

    }

    public final void onLikeResult(RemarkLikeEntity result) {
        // 未登录 弹登录界面
        if (result == null || result.isNotLogin()) {
            LoginComponentUtils.nativeLoginForResult(CommentPageActivity.this, INT_86);
            return;
        }

        // A result without a comment id cannot be matched to a list entry, so nothing is posted or
        // updated.
        if (result.getCommentId() == null) {
            return;
        }

        // Count from the server, or 0 when the data part is missing; 0 makes updateLikeView fall
        // back to the stored like count.
        int likes = result.getData() != null ? result.getData().getCount() : 0;
        // Posted on EventBus before the local list changes, for any other subscriber that shows
        // the same comment.
        EventBus.getDefault().post(result);

        // 遍历并更新点赞状态和点赞数
        if (comments != null) {
            for (CommentsEntity comment : comments) {
                if (comment != null
                        && result.getCommentId().equals(comment.getCommentId())) {
                    int count;
                    if (result.getData() != null) {
                        count = result.getData().getCount();
                    } else {
                        count = DISTANCE_0;
                    }
                    comment.initAlreadyLike(true);
                    // A returned count of 0 or less keeps the comment's existing likes while still
                    // marking it liked.
                    if (count <= 0) {
                        count = comment.getLikes();
                    }
                    comment.setLikes(count);
                }
            }
        }
        // Updates the icon and number from currentComment, which must be one of the entries just
        // marked.
        updateLikeView(likes);
    }

    /**
     * 暂停当前播放的视频
     *
     */
    public final void pauseVideo() {
        // Reads the position and pauses only a playing video, so videoPaused stays false if
        // playback had already stopped; any view that is not a VideoView is handled as an
        // ExoVideoView.
        if (currentVideoView != null) {
            savedPosition = getVideoPosition();
            if (currentVideoView instanceof VideoView) {
                if (((VideoView) currentVideoView).isPlaying()) {
                    ((VideoView) currentVideoView).pause();
                    videoPaused = true;
                }
            } else {
                if (((ExoVideoView) currentVideoView).isPlaying()) {
                    ((ExoVideoView) currentVideoView).pause();
                    videoPaused = true;
                }
            }
        }
    }

    public final void saveVideoProgress() {
        // Pauses the current video in either case, but records the position for imageIndex only
        // while it was playing and only if that page already has a progress entry, which
        // updateVideoProgress creates.
        if (currentVideoView != null) {
            savedPosition = getVideoPosition();
            if (currentVideoView instanceof VideoView) {
                if (((VideoView) currentVideoView).isPlaying()
                        && progressMap.containsKey(imageIndex)) {
                    progressMap.put(imageIndex, savedPosition);
                }
                ((VideoView) currentVideoView).pause();
            } else {
                if (((ExoVideoView) currentVideoView).isPlaying()
                        && progressMap.containsKey(imageIndex)) {

                    progressMap.put(imageIndex, savedPosition);
                }
                ((ExoVideoView) currentVideoView).pause();
            }
        }
    }

    /**
     * 播放页有自己的videoview
     *
     * @param video video view
     * @param uri remark entity
     */
    public final void playVideoView(VideoView video, final CommentPageEntity uri) {
        // Starts playback and the 500 ms progress ticks together; a playback error cancels the
        // pending tick so the bar stops moving.
        video.setVideoURI(Uri.parse(uri.getVideoPlayUrl()));
        video.start();
        handler.sendEmptyMessage(VIDEO_TIME_OUT_MESSAGE);
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeMessages(VIDEO_TIME_OUT_MESSAGE);
                return false;
            }
        });
    }

    /**
     * 播放页有自己的videoview
     *
     * @param video video view.
     * @param uri remark entity.
     */
    public final void playExoVideo(ExoVideoView video, final CommentPageEntity uri) {
        video.setVideoPath(uri.getVideoPlayUrl(), true);
        video.start();
        // The Exo view starts ticks from its first progress callback, and hasMessages prevents a
        // second tick chain while one is queued.
        video.setProgressListener(new ExoVideoView.ProgressListener() {
            @Override
            public void onProgress(int current, int total) {
                if (!handler.hasMessages(VIDEO_TIME_OUT_MESSAGE)) {
                    handler.sendEmptyMessage(VIDEO_TIME_OUT_MESSAGE);
                }
            }
        });
    }

    public final void resumeVideo() {
        // Only a video paused by pauseVideo restarts here; a VideoView seeks to savedPosition when
        // it is positive, while an Exo view continues from where it paused.
        if (!videoPaused) {
            return;
        }
        if (currentVideoView != null) {
            if (currentVideoView instanceof VideoView) {
                if (savedPosition > 0) {
                    ((VideoView) currentVideoView).seekTo(savedPosition);
                }
                ((VideoView) currentVideoView).start();
            } else {
                ((ExoVideoView) currentVideoView).start();
            }
            videoPaused = false;
        }
    }

    public final void seekAndPlay(int position) {
        if (currentVideoView != null) {
            // Only a VideoView seeks; an Exo view ignores the position and starts from its own
            // current point.
            if (currentVideoView instanceof VideoView) {
                if (position > 0) {
                    ((VideoView) currentVideoView).seekTo(position);
                }
                ((VideoView) currentVideoView).start();
            } else {
                ((ExoVideoView) currentVideoView).start();
            }
        }
    }

    public final void fillViews() {
        // The title text, index and length are set here only when there is exactly one image; for
        // several images onPageSelected sets the index and length.
        if (CURRENT_INDEX == imageCount) {
            titleView.setText(MessageFormat.format(
                    getResources().getString(R.string.comment_page_title),
                    imageIndex + 1, imageCount));
            titleIndexView.setText("" + currentPage);
            titleLengthView.setText("" + imageCount);
        }
        ratingBar.setStar(score);
        ratingBar.setFullCount(score);
        skuAttrsView.setText(skuAttrs);
        contentView.setText(content);
        contentBrief.setText(content);
    }

    /**
     * Called by the pre-draw listener with itself, so it runs once per registration.
     */
    public final void removePreDrawListener(ViewTreeObserver.OnPreDrawListener preListener) {
        contentView.getViewTreeObserver().removeOnPreDrawListener(preListener);
    }

    public final void releaseVideo() {
        if (currentVideoView != null) {
            // Cancels progress ticks before stopping playback so the handler does not read a
            // released player; currentVideoView is cleared in either case.
            if (handler != null) {
                handler.removeMessages(VIDEO_TIME_OUT_MESSAGE);
            }
            if (currentVideoView instanceof VideoView) {
                ((VideoView) currentVideoView).stopPlayback();
            } else {
                ((ExoVideoView) currentVideoView).release();
            }
        }
        currentVideoView = null;
    }

    public final void updateLikeView(int likes) {
        // The icon and colour follow the liked flag; a count of 0 or less is replaced by the
        // stored like count.
        boolean isLike = currentComment != null && currentComment.isAlreadyLike();
        if (currentComment != null && likes <= 0) {
            likes = currentComment.getLikes();
        }
        likeIcon.setImageResource(isLike ? R.drawable.comment_like_red : R.drawable.jallevio_hm_icon_comment_like_white);
        likeNum.setTextColor(getResources().getColor(isLike ? R.color.home_goods_price_color : R.color.jallevio_white));
        likeNum.setText(String.valueOf(likes));
    }

    /**
     * 用于提交评论的zan 由于是在当前界面，所以让HomeCommentAdapter的原始数据改变，并通知原界面进行数据更新
     */
    public final void likeComment() {
        String commentId = currentComment.getCommentId();
        final String productId = String.valueOf(currentComment.getProductId());
        // Sends the like for currentComment; the reply reaches onSuccess as a RemarkLikeEntity and
        // then onLikeResult.
        productManager.commentLike(productId, commentId, "", DISTANCE_0,
                DISTANCE_0, this);
    }

    public final void addSharedElement(Map<String, View> sharedElements, View sharedView) {
        // Double-tap zoom is turned off on the photo view that takes part in the transition.
        if (sharedView instanceof JallevioPhotoView) {
            JallevioPhotoView photoView = (JallevioPhotoView) sharedView;
            photoView.setDoubleTapListener(null);
        }
        // The first mapping uses the CommentAdapter key and sets isShareElementSet; every later
        // mapping uses comment_share_element_key, and the map always keeps a single entry.
        if (isShareElementSet) {
            sharedElements.clear();
            sharedElements.put("comment_share_element_key", sharedView);
        } else {
            sharedElements.clear();
            sharedElements.put("CommentAdapter", sharedView);
            isShareElementSet = true;
        }
    }

    @Override
    public void finishAfterTransition() {

        isActive = false;
        // The result intent tells the caller whether a shared element was mapped, so it can choose
        // its return animation; isActive drops to false first.
        Intent intent = new Intent();
        intent.putExtra("comment_is_disappear_center", isShareElementSet);
        setResult(RESULT_OK, intent);
        super.finishAfterTransition();
    }

    public final void refreshCurrentComment() {
        if (BaseUtils.isListEmpty(pageEntities)) {
            return;
        }
        // Finds the comment that owns the current page; only when its index in comments differs
        // from remarkIndex are the fields and views rewritten, and a comment missing from the list
        // gives -1, which also counts as a change.
        if (CommonUtils.isValidIndex(pageEntities, imageIndex)) {
            CommentPageEntity pageEntity = pageEntities.get(imageIndex);
            if (pageEntity != null) {
                Object entity = pageEntity.getCommentsEntity();
                if (entity instanceof CommentsEntity) {
                    int commentIndex = comments.indexOf(entity);
                    if (remarkIndex != commentIndex) {
                        remarkIndex = commentIndex;
                        currentComment = (CommentsEntity) entity;
                        score = currentComment.getScore();
                        content = currentComment.getContent();
                        skuAttrs = currentComment.getSkuAttrs();
                        ratingBar.setStar(score);
                        ratingBar.setFullCount(score);
                        skuAttrsView.setText(skuAttrs);
                        contentView.setText(content);
                        contentBrief.setText(content);
                        updateLikeView(0);
                    }
                }
            }
        }
    }

    public final void hideCommentPanel() {
        // Slides the scroll view from its height below the resting offset back to the offset over
        // 150 ms, with paging and the arrow blocked until the end so the gesture cannot interrupt
        // the animation.
        ValueAnimator collapseAnimator = ValueAnimator.ofFloat(translationOffset
                + commentScroll.getLayoutParams().height, translationOffset);
        collapseAnimator.setDuration(DURATION_150); // 设置动画运行的时长
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                commentScroll.setTranslationY(value);
            }
        });
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (gallery != null) {
                    gallery.setScrollEnable(true);
                }
                arrowLayout.setClickable(true);
                super.onAnimationEnd(animation);
            }
        });
        collapseAnimator.start();
        if (gallery != null) {
            gallery.setScrollEnable(false);
        }
        arrowLayout.setClickable(false);

    }

    public final void animateCommentPanel() {

        // When already collapsed there is nothing to animate, and only the panel text is switched
        // to the current page's comment.
        if (commentScroll.getVisibility() == View.GONE) {
            refreshCurrentComment();
            return;
        }
        // Reverse of hideCommentPanel: slides the text down by the scroll view's height, then
        // collapses the panel and puts the translation back so a later expansion starts from the
        // resting offset.
        ValueAnimator collapseAnimator = ValueAnimator.ofFloat(translationOffset, translationOffset
                + commentScroll.getLayoutParams().height);
        collapseAnimator.setDuration(DURATION_150); // 设置动画运行的时长
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                commentScroll.setTranslationY(value);
            }
        });

        // Paging and the arrow are enabled again only here, after the panel has collapsed and the
        // comment text has been refreshed.
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                collapseComment();
                commentScroll.setTranslationY(translationOffset);
                if (gallery != null) {
                    gallery.setScrollEnable(true);
                }
                arrowLayout.setClickable(true);
                refreshCurrentComment();
                super.onAnimationEnd(animation);
            }

        });
        collapseAnimator.start();
        if (gallery != null) {
            gallery.setScrollEnable(false);
        }
        arrowLayout.setClickable(false);

    }

    public final void dealWithDatas(List<CommentsEntity> commentsEntities, int pageSum) {
        LogManager.Companion.logInfo(TAG, "dealWithDatas");
        // Results that arrive before the handler is ready are held in pendingList and replayed by
        // INIT_EMPTY_MESSAGE, so the pager is not changed during the enter transition; with
        // full-screen gesture navigation they are applied at once.
        if (!ViewUtils3.isFullScreenGesture(this) && !handlerReady) {
            pendingList = commentsEntities;
            pendingIndex = pageSum;
            return;
        }
        if (!BaseUtils.isListEmpty(commentsEntities)) {
            // The last comment id and the result size feed buildRequestBean: the id as the cursor
            // for the next page, and the size to decide whether more pages exist.
            lastCommentId = commentsEntities.get(commentsEntities.size() - 1).getCommentId();
            currentPageSize = commentsEntities.size();
            // Comments are added to the shared list and the detail fragment is refreshed even when
            // they carry no media; its page number is moved one past pageNum.
            List<CommentPageEntity> tempPageEntities = CommentMediaUtils.convertToPageEntities(commentsEntities);
            if (comments != null) {
                comments.addAll(commentsEntities);
                if (commentFragment != null) {
                    commentFragment.refresh();
                }
                if (commentFragment != null && commentFragment instanceof ProductCommentFragment){
                    ((ProductCommentFragment)commentFragment).setPageNum(pageNum + 1);
                }
            }
            this.pageSum = pageSum;
            // A page of comments without images or videos adds no pages, so the next page is
            // requested at once; this repeats until media arrives or buildRequestBean returns
            // null.
            if (BaseUtils.isListEmpty(tempPageEntities)) {
                if (isClickTag) {
                    loadTagComments();
                } else {
                    loadCommentData();
                }
                return;
            }
            // Nothing is inserted when the page list is empty or was released by dispose.
            if (BaseUtils.isListEmpty(pageEntities)) {
                return;
            }
            // New pages go before the final entry, and entry 0 is overwritten with the last new
            // page; imageCount then excludes the first and last entries, so with 7 entries it is
            // 5.
            pageEntities.addAll(pageEntities.size() - 1,
                    tempPageEntities);
            pageEntities.set(0, tempPageEntities.get(tempPageEntities.size() - 1));
            imagePagerAdapter.setData(pageEntities);
            imagePagerAdapter.notifyDataSetChanged();
            imageCount = pageEntities.size() - 2;
            titleLengthView.setText("" + imageCount);
        } else {
            // An empty result sets the size to 0, so buildRequestBean stops once pageNum has
            // reached pageSum.
            currentPageSize = 0;
        }
    }

    /**
     * 这段代码是处理handler消息的
     */
    public static class MessageHandler extends Handler {
        /**
         * Weak reference to the activity; after it is collected, queued messages are dropped.
         */
        public WeakReference<CommentPageActivity> activityRef;

        public MessageHandler(CommentPageActivity activity) {
            this.activityRef = new WeakReference<CommentPageActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            CommentPageActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(message);
            }
        }
    }

    public void handleMessage(Message message) {
        // Dispatch on message.what; a what value not in the three codes does nothing.
        if (INIT_EMPTY_MESSAGE == message.what) {
            handlerReady = true;
            if (!BaseUtils.isListEmpty(pendingList)) {
                dealWithDatas(pendingList, pendingIndex);
            }
        } else if (VIDEO_TIME_OUT_MESSAGE == message.what) {
            if (videoProgress != null && currentVideoView != null) {
                int currentPosition = getVideoPosition();
                int duration = getVideoDuration();
                // A zero duration, for example before the media is prepared, is treated as 1 so
                // the division cannot fail.
                if (duration == 0) {
                    duration = 1;
                }
                // Percentage of playback: at 30000 ms of a 60000 ms video, 30000 * 100 / 60000 =
                // 50; ticks repeat every 500 ms until the value reaches exactly 100.
                int viewProgress = currentPosition * DISTANCE_100 / duration;
                videoProgress.setProgress(viewProgress);
                if (100 == viewProgress) {
                    handler.removeMessages(VIDEO_TIME_OUT_MESSAGE);
                } else {
                    handler.sendEmptyMessageDelayed(VIDEO_TIME_OUT_MESSAGE, DURATION_500);
                }
            }
        } else if (VIDEO_COMPLETION_MESSAGE == message.what) {
            // Completion forces the bar to full and stops the ticks even when the last computed
            // value was below 100.
            videoProgress.setProgress(100);
            handler.removeMessages(VIDEO_TIME_OUT_MESSAGE);
        }
    }

    public final int getVideoDuration() {
        // Both getters treat any view that is not a VideoView as an ExoVideoView, so
        // currentVideoView must be one of the two and non-null.
        if (currentVideoView instanceof VideoView) {
            return ((VideoView) currentVideoView).getDuration();
        } else {
            return (int) ((ExoVideoView) currentVideoView).getDuration();
        }
    }

    public final int getVideoPosition() {
        if (currentVideoView instanceof VideoView) {
            return ((VideoView) currentVideoView).getCurrentPosition();
        } else {
            return ((ExoVideoView) currentVideoView).getCurrentPosition();
        }
    }

    /**
     * Called from the back arrow and from onDestroy; later handlers check gallery and
     * imagePagerAdapter for null because of it.
     */
    public final void dispose() {
        LogManager.Companion.logDebug(TAG, "dispose");
        if (imagePagerAdapter != null) {
            imagePagerAdapter.release();
            imagePagerAdapter = null;
        }
        if (shareDialog != null) {
            shareDialog.dismissDialog();
            shareDialog = null;
        }
        // Both fields are null after this, so a later dealWithDatas finds the page list empty and
        // stops.
        pageEntities = null;
        gallery = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void checkTransitionVideos() {
        // When remarkIndex points outside a non-empty comment list, the enter transition is
        // postponed until the Glide listener reports a load; a video-only comment is just logged.
        if (!BaseUtils.isListEmpty(comments)) {
            if (CommonUtils.isValidIndex(comments, remarkIndex)) {
                CommentsEntity entity = comments.get(remarkIndex);
                if (!BaseUtils.isListEmpty(entity.getVideos())
                        && BaseUtils.isListEmpty(entity.getImages())) {
                    LogManager.Companion.logDebug(TAG, "Videos");
                }
            } else {
                postponeEnterTransition();
            }
        }

    }

    public final void showVideoAt(int position, boolean isClicked) {
        // Positions outside the page list are ignored entirely, so the mute icon and volume stay
        // as they were.
        if (CommonUtils.isValidIndex(pageEntities, position)) {
            CommentPageEntity entity = pageEntities.get(position);
            if (imagePagerAdapter != null
                    && !TextUtils.isEmpty(entity.getVideoPlayUrl())) {
                View rootView = imagePagerAdapter.getItemView(position);
                if (rootView != null) {
                    muteIcon.setVisibility(View.VISIBLE);

                    // The item root's tag holds its video view; without one, currentVideoView
                    // keeps whatever view was current before.
                    if (rootView.getTag() instanceof View) {
                        currentVideoView = (View) rootView.getTag();
                    }

                    if (currentVideoView == null) {
                        return;
                    }

                    // A VideoView resumes from its saved progress when there is an entry for the
                    // page, and starts fresh otherwise.
                    if (currentVideoView instanceof VideoView) {
                        if (progressMap.containsKey(position)) {
                            int pos = progressMap.get(position);
                            savedPosition = pos;
                            handler.sendEmptyMessage(VIDEO_TIME_OUT_MESSAGE);
                            seekAndPlay(savedPosition);
                        } else {
                            playVideoView((VideoView) currentVideoView, entity);
                        }
                    } else {
                        // For an Exo view a tap after completion restarts from the URL; a swipe
                        // back uses seekAndPlay, which only starts the view.
                        if (isClicked) {
                            playExoVideo((ExoVideoView) currentVideoView, entity);
                        } else {
                            if (progressMap.containsKey(position)) {
                                int pos = progressMap.get(position);
                                savedPosition = pos;
                                seekAndPlay(pos);
                            } else {
                                playExoVideo((ExoVideoView) currentVideoView, entity);
                            }
                        }
                    }
                    updateVideoProgress(position, rootView);
                }
            } else {
                // A page without a video URL hides the progress bar and mute icon and puts the
                // volume back to currentVolume, undoing any mute.
                videoProgress.setVisibility(View.INVISIBLE);
                muteIcon.setVisibility(View.GONE);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        currentVolume, 0);
            }
        }
    }

    public final void updateVideoProgress(int position, View rootView) {
        // Applies the persisted mute each time a video page is shown.
        if (settingsStore.getEncryptBoolean(SILNCE, false)) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            muteIcon.setImageResource(R.drawable.video_mute_off);
        }

        // The item's comment_page_rl overlay is hidden once its video is shown.
        RelativeLayout commentPageRl = (RelativeLayout) rootView
                .findViewById(R.id.comment_page_rl);
        commentPageRl.setVisibility(View.GONE);
        videoProgress.setVisibility(View.VISIBLE);
        videoProgress.setProgress(DISTANCE_0);
        // Creates the entry that saveVideoProgress and the completion listener require before they
        // record anything for this page.
        if (!progressMap.containsKey(position)) {
            progressMap.put(position, 0);
        }
        if (progressMap.containsKey(position)) {
            int pos = progressMap.get(position);
            videoProgress.setProgress(pos);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features and transitions are set before super.onCreate and setContentView because
        // the features must be requested before content is added; shared elements use a 450 ms
        // bounds change and the window fades.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        getWindow().setSharedElementsUseOverlay(true);
        ChangeBounds changeBoundsTransition = new ChangeBounds();
        changeBoundsTransition.setDuration(DURATION_450);
        getWindow().setSharedElementEnterTransition(changeBoundsTransition);
        getWindow().setSharedElementExitTransition(changeBoundsTransition);
        getWindow().setEnterTransition(
                new Fade().setDuration(DURATION_450));
        getWindow().setExitTransition(
                new Fade().setDuration(DURATION_450));
        // The 450 ms transition matches the delay before INIT_EMPTY_MESSAGE after the shared
        // element ends.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment_page);
        // Reads the intent a first time and sets up the enter transition before views exist;
        // readIntentData runs again below once they do.
        initSharedElements();
        initViews();
        // Without any page to show the activity closes straight away and none of the later setup
        // runs.
        if (!readIntentData()) {
            finishAfterTransition();
            return;
        }
        updateCommentVisibility();
        mJallevioActionBar = findViewById(R.id.actionbar);
        ViewUtils3.setScreenOrientation(this, isPad());
        backButton.setOnClickListener(backClickListener);
        // Starts as the full page count; dealWithDatas later recomputes it as two less than the
        // list size.
        imageCount = pageEntities.size();
        LogManager.Companion.logInfo(TAG, "onCreate mImageLen:" + imageCount);
        // The panel starts collapsed, before the pager is created and starts any video.
        collapseComment();
        initViewPager();
        fillViews();
        updateLikeView(0);

        // Only builds the listener; expandComment registers it.
        createPreDrawListener();
    }

    public final void createPreDrawListener() {
        // Runs before the next frame after expansion, when contentView's line count is known.
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineCount = contentView.getLineCount();
                LogManager.Companion.logInfo(TAG, "lineCount = " + lineCount);
                // Six lines or fewer: the scroll view wraps its content and swallows every touch
                // so it cannot scroll; longer text gets a fixed 108 dp scrollable view.
                if (lineCount <= DISTANCE_6) {
                    ViewGroup.LayoutParams lp = commentScroll.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    commentScroll.setLayoutParams(lp);
                    commentScroll.setVerticalScrollBarEnabled(false);
                    commentScroll.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                } else {
                    ViewGroup.LayoutParams lp = commentScroll.getLayoutParams();
                    lp.height = BaseUtils.dpToPx(CommentPageActivity.this,
                            DISTANCE_108);
                    commentScroll.setLayoutParams(lp);
                    commentScroll.setVerticalScrollBarEnabled(true);
                    commentScroll.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                }

                // Saves the resting translation that both panel animations use as their end point.
                translationOffset = commentScroll.getTranslationY();

                hideCommentPanel();

                removePreDrawListener(this);

                // Returning false cancels this frame, since the layout was just changed and the
                // slide-in animation has started.
                return false;
            }
        };
    }

    @Override
    @SuppressWarnings("all") // 忽略警告
    public void onDestroy() {
        LogManager.Companion.logDebug(TAG, "onDestroy");
        // Video is released first so no progress tick runs against a dead player; dispose runs
        // after super.onDestroy.
        releaseVideo();
        ActivityCleaner.releaseActivity(this);
        EventBus.getDefault().unregister(this);
        // Puts back the volume held in currentVolume, so a mute set on this page does not outlive
        // it.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        super.onDestroy();
        dispose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        // Only a login started by this page for a like, with request code 86, retries the like.
        if (loginSuccessEntity != null
                && loginSuccessEntity.getLoginFrom() == INT_86) {
            likeComment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the exit transition but does not return; execution continues to the volume
        // switch.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishAfterTransition();
                break;
            default:
                break;
        }

        // Every key code returns true here, so no key reaches the default handling.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume changes are applied to the tracked value, capped at the maximum on the
                // way up and at 0 on the way down, then written with the system UI and a sound.
                if (currentVolume < maxVolume) {
                    currentVolume++;
                }
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                if (currentVolume != 0) {
                    settingsStore.putEncryptedBoolean(SILNCE, false);
                    muteIcon.setImageResource(R.drawable.video_mute_on);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Reaching 0 persists the mute flag and shows the muted icon; any other value
                // shows the unmuted icon.
                if (currentVolume > 0) {
                    currentVolume--;
                }
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                if (currentVolume == 0) {
                    settingsStore.putEncryptedBoolean(SILNCE, true);
                    muteIcon.setImageResource(R.drawable.video_mute_off);
                } else {
                    muteIcon.setImageResource(R.drawable.video_mute_on);
                }
                return true;
            default:
                return true;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
        // Pausing here sets videoPaused, which lets onResume restart the same video.
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(this);
        resumeVideo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty grant results end handling before any index into grantResults.
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        // Request 1001 saves the current picture: page 0 for a single page, otherwise page
        // imageIndex, loaded as a bitmap and written to storage.
        if (1001 == requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String picUrl = null;
                if (null != pageEntities) {
                    if (CURRENT_INDEX == pageEntities.size()) {
                        picUrl = pageEntities.get(0).getShowImgUrl();
                    } else {
                        // imageIndex is the pager position, which is also the index into
                        // pageEntities.
                        picUrl = pageEntities.get(imageIndex).getShowImgUrl();
                    }
                }
                if (TextUtils.isEmpty(picUrl)) {
                    ToastUtils.getInstance().showToast(this, this.getString(R.string.share_save_fail));
                    return;
                }

                // The bitmap is saved only when loading succeeds; a failed load shows no message.
                ImageLoader.loadBitmapCallback(this, picUrl,
                        new BitmapCallback() {
                            @Override
                            public void onLoadSuccess(Bitmap resource) {
                                if (resource != null) {
                                    saveBitmap(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Bitmap errorImage) {

                            }
                        });
            } else {
                // Denial of 1001 shows the permission dialog with 0; any other denied request
                // passes its own request code.
                JallevioDialogHelper.showPermissionDenyById(this, DISTANCE_0, mActivityDialogOnDismissListener);
            }
        } else {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                JallevioDialogHelper.showPermissionDenyById(this, requestCode, mActivityDialogOnDismissListener);
            }
        }
    }

    /**
     * 构造下一页评论的请求参数，没有更多数据时返回null
     */
    @Nullable
    public final EvaluationRequestBean buildRequestBean() {
        // No more pages once pageNum has reached pageSum and the last result was not a full page
        // of 10; for example pageSum 3, pageNum 3 and size 7 return null, while size 10 still
        // requests page 4.
        if (pageSum <= pageNum && currentPageSize != INT_10) {
            return null;
        }

        // pageNum advances while the request is built, not when a result arrives, so a failed
        // request still moves the counter.
        pageNum++;
        EvaluationRequestBean requestBean = new EvaluationRequestBean();
        requestBean.setSortType(EXTRA_1);
        requestBean.setPageNum(pageNum);
        requestBean.setPrdId(productId);
        requestBean.setCommentId(lastCommentId);
        // 仅请求当前sku的评论
        if (isJustCurrent && (skuInfo != null) && !TextUtils.isEmpty(skuInfo.getGbomCode())) {
            requestBean.setGbomCode(skuInfo.getGbomCode());
        }
        return requestBean;
    }

    /**
     * 根据intent中的数据实体来填充本页面
     */
    public final boolean readIntentData() {
        // Indexes and the page type default to 0 when the extras are missing.
        Intent intent = getIntent();
        remarkIndex = intent.getIntExtra("remark_index", 0);
        imageIndex = intent.getIntExtra("index", 0);
        commentPageType = intent.getIntExtra("comment_page_type", 0);
        try {
            // Comments come either from the shared cache, together with the detail fragment to
            // refresh, or from a serialized list in the intent.
            if (intent.getBooleanExtra("isFromCommentAdapter", false)) {
                comments = CommentCache.getInstance().getComments();
                commentFragment = CommentCache.getInstance().getCommentFragment();
            } else {
                if (intent.getSerializableExtra("comment_remark") instanceof List) {
                    comments =  (List<CommentsEntity>) intent.getSerializableExtra("comment_remark");
                }
            }
            loadScreenImages(intent);
            String hashCode = intent.getStringExtra("comment_skuInfo_hash");
            // The SKU is looked up in a cache by the hash string passed in the intent.
            skuInfo = SkuInfoCache.getInstance().getSkuInfo(hashCode);
        } catch (RuntimeException e) {
            LogManager.Companion.logError(TAG, "getIntentData RuntimeException:");
        } catch (Exception e) {
            LogManager.Companion.logWarn(TAG, "get intent data error");
        }
        // The page list is replaced only when the conversion returns an ArrayList, so images added
        // by loadScreenImages are overwritten whenever comments exist.
        if (comments != null && CommentMediaUtils.convertToPageEntities(comments) instanceof ArrayList) {
            pageEntities = (ArrayList<CommentPageEntity>) CommentMediaUtils.convertToPageEntities(comments);
        }
        productId = intent.getStringExtra("comment_productId");
        extraType = intent.getIntExtra("comment_extraType", 0);
        // Paging defaults when the extras are missing: page 1 of 1, tag id -10 and a last page
        // size of 1.
        pageNum = intent.getIntExtra("comment_page_num", 1);
        pageSum = intent.getIntExtra("comment_page_sum", 1);
        isClickTag = intent.getBooleanExtra("comment_is_click_tag", false);
        clickTagId = intent.getLongExtra("comment_click_tag_id", -10);
        isJustCurrent = intent.getBooleanExtra("comment_is_just_current", false);
        lastCommentId = intent.getStringExtra("comment_comment_id");
        currentPageSize = intent.getIntExtra("comment_current_pageSize", 1);

        // The panel fields are filled only for a valid remarkIndex; otherwise currentComment stays
        // null and updateLikeView falls back to the values passed in.
        if (CommonUtils.isValidIndex(comments, remarkIndex)) {
            currentComment = comments.get(remarkIndex);
            score = currentComment.getScore();
            content = currentComment.getContent();
            skuAttrs = currentComment.getSkuAttrs();
        }
        // True when there is at least one page; onCreate finishes the activity otherwise.
        return !BaseUtils.isListEmpty(pageEntities);
    }

    public final void loadScreenImages(Intent intent) {
        Bundle bundle = intent.getBundleExtra("SCREEN_BUNDLE");
        if (bundle == null) {
            return;
        }
        // The bundle carries an IBinder that must be an ImageEntity; with no bundle or binder,
        // nothing is added.
        IBinder imageIBinder = bundle.getBinder("SCREEN_BUNDLE_VIEW");
        ImageEntity entity = null;
        if (imageIBinder != null) {
            entity = (ImageEntity) imageIBinder;
        }
        if (entity == null) {
            return;
        }

        String[] images = entity.getImg();
        // Screen images are used only when the page list is still empty, one page per image
        // string.
        if (pageEntities.size() == DISTANCE_0
                && images != null && images.length > 0) {
            for (int i = 0; i < images.length; i++) {
                pageEntities.add(new CommentPageEntity(images[i]));
            }
        }

    }

    /**
     * 获取评论详情页的数据
     */
    public final void loadCommentData() {
        LogManager.Companion.logInfo(TAG, "getCommentData");
        if (productManager == null) {
            return;
        }
        // A null bean means there are no more pages, so nothing is sent.
        EvaluationRequestBean requestBean = buildRequestBean();
        if (requestBean == null) {
            return;
        }
        requestBean.setExtraType(extraType);

        // The callback is passed as a weak reference; the tag request below passes the activity
        // directly.
        ProductManager.getInstance()
                .getPrdCommentsWithTypeSort(requestBean, new WeakReference<RequestCallback>(this));
    }

    /**
     * 请求评论标签数据
     */
    public final void loadTagComments() {
        if (productManager == null) {
            return;
        }
        EvaluationRequestBean requestBean = buildRequestBean();
        if (requestBean == null) {
            return;
        }
        // Tag requests filter by system tag id instead of the extra type.
        requestBean.setSystemTagIds(clickTagId);
        ProductManager.getInstance().getProductTagCommentsWithTypeSort(requestBean, this);
    }

    public final void fillRemarkList(RemarkCommentListEntity entity) {
        LogManager.Companion.logInfo(TAG, "fillRemarkList");
        if (entity == null || entity.getData() == null) {
            return;
        }
        List<CommentsEntity> commentsEntityList = entity.getData().getComments();
        List<CommentsEntity> tagRemarkList = null;
        int totalPage = DISTANCE_0;
        // Tag mode reads the comments and total page count of the first system tag group; if that
        // group or its page info is missing, null and 0 are passed, which sets currentPageSize to
        // 0.
        if (!BaseUtils.isListEmpty(entity.getData().getSystemTagCommentList())) {
            CommentTagEntity tagEntity = entity.getData().getSystemTagCommentList().get(DISTANCE_0);
            if (tagEntity != null && tagEntity.getPage() != null) {
                tagRemarkList = tagEntity.getComments();
                totalPage = tagEntity.getPage().getTotalPage();
            }
        }
        // The clicked-tag flag read from the intent chooses which list feeds dealWithDatas.
        if (isClickTag) {
            dealWithDatas(tagRemarkList, totalPage);
        } else {
            dealWithDatas(commentsEntityList, entity.getTotalPages());
        }
    }

    public final void initViewPager() {
        gallery.addOnPageChangeListener(pageChangeListener);
        // The adapter gets the start index, the long-click and Glide listeners and the page type.
        imagePagerAdapter = new CommentImagePagerAdapter(this, pageEntities,
                gallery, longClickListener, imageIndex, glideListener,
                commentPageType);
        imagePagerAdapter.setData(pageEntities);
        imagePagerAdapter.notifyDataSetChanged();
        imagePagerAdapter
                .setVideoListener(new CommentImagePagerAdapter.VideoListener() {
                    @Override
                    public void onVideoCompletion(final ImageView view) {
                        // On completion the stored progress for the page resets to 0 and a tap on
                        // the view replays it through showVideoAt with isClicked true.
                        handler.sendEmptyMessage(VIDEO_COMPLETION_MESSAGE);
                        if (progressMap.containsKey(imageIndex)) {
                            progressMap.put(imageIndex, 0);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showVideoAt(imageIndex, true);

                            }
                        });
                    }

                    @Override
                    public void onItemRemoved(int position) {
                        // A removed pager item drops its stored progress, so a recreated view
                        // starts fresh.
                        if (progressMap.containsKey(position)) {
                            progressMap.remove(position);
                        }
                    }
                });
        // Starts any video on the opening page without waiting for a page change.
        showVideoAt(imageIndex, false);
    }

    public final void initSharedElements() {
        readIntentData();
        checkTransitionVideos();
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names,
                                            Map<String, View> sharedElements) {
                if (imagePagerAdapter != null) {
                    // A single page is always item 0; otherwise the shared view is the item at
                    // imageIndex.
                    int index = imageCount == CURRENT_INDEX ? 0 : imageIndex;
                    View sharedView = imagePagerAdapter.getItemView(index);
                    if (sharedView != null) {
                        addSharedElement(sharedElements, sharedView);
                    }
                }
            }

            @Override
            public void onSharedElementEnd(List<String> sharedElementNames,
                                           List<View> sharedElements,
                                           List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements,
                        sharedElementSnapshots);
                // The delay gives the transition time to settle before buffered comments are
                // applied.
                handler.sendEmptyMessageDelayed(INIT_EMPTY_MESSAGE, DURATION_450);
            }
        });
    }

    public final void initViews() {

        backButton = (ImageView) findView(R.id.back_btn);
        gallery = (MyViewPager) findView(R.id.img_gallery);
        titleView = (TextView) findView(R.id.title_txt);
        contentView = (TextView) findView(R.id.img_content);
        ratingBar = (RatingBar) findView(R.id.img_rating);

        titleIndexView = findViewById(R.id.title_txt_index);
        titleLengthView = findViewById(R.id.title_txt_length);
        commentScroll = findViewById(R.id.scroll_comment);
        commentLayout = findViewById(R.id.rl_comment);
        skuAttrsView = findViewById(R.id.skuAttrs);
        likeLayout = findViewById(R.id.comment_like);
        likeHotspot = findViewById(R.id.comment_like_hotspot);
        likeIcon = findViewById(R.id.comment_like_img);
        likeNum = findViewById(R.id.comment_like_num);
        contentBrief = findViewById(R.id.img_content_brief);
        arrowText = findViewById(R.id.tv_arrow);
        arrowIcon = findViewById(R.id.img_arror);
        arrowLayout = findViewById(R.id.ll_arrow);
        slideLayout = findViewById(R.id.slide_layout);
        slideLayout.setSlideListener(slideListener);
        arrowLayout.setOnClickListener(expandClickListener);
        likeHotspot.setOnClickListener(likeClickListener);
        videoProgress = findViewById(R.id.video_pb);
        slideLayout.setSlideListener(slideListener);
        arrowLayout.setOnClickListener(expandClickListener);
        likeHotspot.setOnClickListener(likeClickListener);
        muteIcon = findViewById(R.id.video_mute_iv);
        muteIcon.setOnClickListener(muteClickListener);
        // The startup music volume is kept as the value to restore later.
        if (getSystemService(AUDIO_SERVICE) instanceof AudioManager) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // The icon starts as muted when the stream is already at 0.
        muteIcon.setImageResource(currentVolume == 0 ? R.drawable.video_mute_off
                : R.drawable.video_mute_on);

        // eventbus of login success in main thread
        EventBus.getDefault().register(this);
        // Registration here is matched by unregister in onDestroy; it serves the login success,
        // finish and content contract events.
        initStatusBar();
        ViewUtils3.setTranslucentStatusBar(this,true);
        ViewUtils3.setViewHeightToStatusBar(this,findViewById(R.id.top_view));
        int statusBarHeight = ViewUtils3.getStatusBarHeight(this);
        // The title bar is pushed below the translucent status bar by a top margin equal to its
        // height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DISTANCE_0,statusBarHeight,DISTANCE_0,DISTANCE_0);
        ((RelativeLayout) findViewById(R.id.title_bar)).setLayoutParams(layoutParams);

    }

    public final void initStatusBar() {
        // Screen width and height are cached once; a stored value other than 0 is left unchanged.
        if (AndroidVersion.getScreenWidth() == DISTANCE_0) {
            AndroidVersion.setScreenWidth(BaseUtils.getWindowWidth(this));
        }
        if (AndroidVersion.getScreenHeight() == DISTANCE_0) {
            AndroidVersion.setScreenHeight(BaseUtils.getWindowHeight(this));
        }
    }

    @SuppressWarnings("all") // 忽略警告
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CommentPageFinish commentPageFinish) {
        // Any CommentPageFinish event closes the page with its exit transition.
        finishAfterTransition();
    }

    @SuppressWarnings("all") // 忽略警告
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CommentContentContract commentContentContract) {
        // A content event collapses the panel only while it is expanded.
        if (commentScroll.getVisibility() != View.GONE) {
            animateCommentPanel();
        }
    }

    public void saveBitmap(Bitmap bitmap) {
        // The file name carries the current time in milliseconds, so each save has a new name.
        FileUtils.saveBitmapWithCallback(this, bitmap, "PrdShow_" + System.currentTimeMillis()
                + ".JPEG", false, new FileUtils.ResultCallback() {

            @Override
            public void onResult(String result) {
                String content;
                if (!TextUtils.isEmpty(result)) {
                    // The toast shows the folder of the saved file, for example
                    // dir/sub/PrdShow_1.JPEG gives dir/sub; an empty result shows the failure
                    // message.
                    String addr = result
                            .substring(DISTANCE_0, result.lastIndexOf("/"));
                    content = getString(R.string.share_save_path, addr);
                } else {
                    content = getString(R.string.share_save_fail);
                }
                ToastUtils.getInstance().showToast(CommentPageActivity.this, content);
            }
        });
    }

    @Override
    @Nullable
    public CharSequence onCreateDescription() {
        // Returns the superclass description unchanged.
        return super.onCreateDescription();
    }
}
