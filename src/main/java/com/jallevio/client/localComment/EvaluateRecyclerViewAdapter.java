/*
 * Backs a screen where the user rates and reviews a list of products, one row per product, each
 * with a star bar, a text box and a wrapping row of up to 7 picked pictures or one video plus
 * pictures. All per-product media state is held in maps keyed by adapter position: the row layout,
 * the selected count, the comma-joined upload paths, the video list and the combined ImageItem
 * list. dealWithMediaLast2 rebuilds a row from that state and appends an add tile that opens the
 * local album. Delete buttons shrink the row and keep the maps in step, and thumbnails open a
 * comment page that previews the row's media.
 */
package com.jallevio.client.localComment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.huawei.jallevio.data.bean.Video;
import com.huawei.jallevio.data.bean.comment.VideoReq;
import com.jallevio.client.R;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.RatingBar;
import com.jallevio.client.localAlbum.entities.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.CallStateManager;
import unnamed.CommentPageHelper;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.OnRefreshListener;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * 提交评论适配器
 */
public class EvaluateRecyclerViewAdapter extends RecyclerView.Adapter implements OnRefreshListener {

    private static final String TAG = "EvaluateRecyclerViewAdapter";

    /**
     * Most recently inflated add tile of any row; refreshCameraText writes its count into this
     * view, so it must be the tile that was just created.
     */
    private View addPicView;

    /**
     * Product list backing the rows; an entry's index is its adapter position and the key used in
     * every map below.
     */
    private List<ProductEntry> productEntries;

    /**
     * Set only when the constructor's context is an EvaluateActivity; it serves as the Context for
     * inflation, resources, permissions and routing.
     */
    private EvaluateActivity activity;

    /**
     * Adapter position to the media row of the holder currently bound there, kept current by
     * bindHolder.
     */
    private Map<Integer, AutoWrapLinearLayout> lineLayouts = new HashMap<>();

    /**
     * Screen width as last read by initLayout.
     */
    private int screenWidth;

    /**
     * Preview entry being assembled by previewMedia; addVideo writes into it, so it must be
     * created first.
     */
    private CommentsEntity currentComment;

    private OnLowScoreListener listener;

    /**
     * Product index whose add or media tile was last clicked, exposed through getCurrentIndex.
     */
    private int currentIndex;

    //保存已选择图片个数（含视频）
    private Map<Integer, Integer> selectCountMap = new HashMap<Integer, Integer>();

    /**
     * 以逗号隔开的各个图片名 map
     */
    private Map<Integer, String> imagesMap = new HashMap<>();

    /**
     * 已添加的视频数组map
     */
    private Map<Integer, ArrayList<VideoReq>> videosMap = new HashMap<>();

    /**
     * 已选择的图片和视频 imageItems map
     */
    private Map<Integer, ArrayList<ImageItem>> imageItemsMap = new HashMap<>();

    /**
     * Holds just the single entry built by previewMedia and is passed whole to the comment page.
     */
    private ArrayList<CommentsEntity> commentsList = new ArrayList<>();

    /**
     * Gate that lets restoreData run its copy loop only once.
     */
    private boolean isFirst = true;

    /**
     * Registers the adapter for the activity's refresh callback so onRefresh can re-measure rows.
     */
    public EvaluateRecyclerViewAdapter(Context context, List<ProductEntry> productEntries) {
        this.productEntries = productEntries;
        if (context instanceof EvaluateActivity) {
            activity = (EvaluateActivity) context;
            activity.setOnRefreshAutoLinerLayoutListener(this);
        }
    }

    /**
     * Runs once, and only while binding the last position. dealWithMediaLast2 runs for every
     * product whose row is registered in lineLayouts; other rows are rebuilt from the stored media
     * when they bind.
     * Products without image items are skipped entirely, and their videos and image paths are not
     * restored either.
     */
    private void restoreData(int position) {
        // Called at the end of every bind, so most calls only log and return.
        Logger2.INSTANCE.debug(TAG, "onBindViewHolder restoreData  isFirst = " + isFirst);
        Logger2.INSTANCE.debug(TAG, "onBindViewHolder restoreData  position =  " + position);
        if (!BaseUtils.isListEmpty(productEntries)) {
            Logger2.INSTANCE.debug(TAG, "onBindViewHolder restoreData  mProductEntrys.size() =  " + productEntries.size());
        }
        if (!BaseUtils.isListEmpty(productEntries)) {
            if (position == (productEntries.size() - 1)) {
                if (isFirst) {
                    isFirst = false;
                    if (!BaseUtils.isListEmpty(productEntries)) {
                        for (int i = 0; i < productEntries.size(); i++) {
                            if (!BaseUtils.isListEmpty(productEntries.get(i).getImageItems())) {
                                imageItemsMap.put(i, productEntries.get(i).getImageItems());
                                if (!BaseUtils.isListEmpty(productEntries.get(i).getVideos())) {
                                    videosMap.put(i, productEntries.get(i).getVideos());
                                }
                                if (!TextUtils.isEmpty(productEntries.get(i).getImages())) {
                                    imagesMap.put(i, productEntries.get(i).getImages());
                                }
                                Logger2.INSTANCE.debug(TAG, "onBindViewHolder isFirst -> restoreData  dealWithMediaLast(i)   i = " + i);
                                if (lineLayouts.get(i) != null) {
                                    // A row registered earlier was first built while the maps were
                                    // empty, so it is rebuilt here with the entry's media.
                                    dealWithMediaLast2(i, productEntries.get(i).getVideos(), null, productEntries.get(i).getImageItems());
                                }
                            } else {
                                Logger2.INSTANCE.debug(TAG, "onBindViewHolder restoreData  getImageItems == null ");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates with the parent for layout params but without attaching, since RecyclerView
     * attaches the view itself.
     */
    @NonNull
    public EvaluateViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.activity_evaluate_prd, parent, false);
        return new EvaluateViewHolder(inflate);
    }

    /**
     * Returns the live map, so callers see later edits to the upload paths.
     */
    public Map<Integer, String> getImagesMap() {
        return imagesMap;
    }

    /**
     * 处理最后有选择的媒体文件
     *
     * @param i            下标 第几个商品
     * @param videos      选取视频列表
     * @param pics         选取的图片列表
     * @param imageItems 选择的图片和视频统一列表
     */
    public void dealWithMediaLast2(final int i, final ArrayList<VideoReq> videos, ArrayList<String> pics, final ArrayList<ImageItem> imageItems) {
        // Precondition: a layout must already be registered for index i in lineLayouts.
        Logger2.INSTANCE.debug(TAG, "dealWithMediaLast   index = " + i);
        lineLayouts.get(i).removeAllViews();
        // Count restarts at 0 and is rebuilt by dealWithVideo (sets 1 for a video) and
        // addImageItems (adds the picture count).
        selectCountMap.put(i, 0);
        if (!BaseUtils.isListEmpty(imageItems)) {
            Logger2.INSTANCE.debug(TAG, "dealWithMediaLast   imageItems.size = " + imageItems.size());
            imageItemsMap.put(i, imageItems);
        } else {
            // An empty or null selection wipes the stored images, videos and upload paths for this
            // product.
            clearMedia(i);
        }
        // Video goes first so its tile leads the row; addOldViews and previewMedia rely on that
        // order.
        dealWithVideo(i, videos, imageItems);
        addImageItems(i, pics, imageItems);
        //选择数未满7个时，添加默认图
        if (selectCountMap.get(i) < 7) {
            addPicView = View.inflate(activity, R.layout.evaluate_pic_video, null);
            addPicView.setTag(i);
            lineLayouts.get(i).addView(addPicView);
            addPicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickBlocked()) {
                        return;
                    }
                    // The tile's tag carries the product index, so the click opens the album for
                    // the right row.
                    currentIndex = (int) v.getTag();
                    if (PermissionUtils.checkAndRequestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE", 3)) {
                        Logger2.INSTANCE.debug(TAG, "dealWithMediaLast   mDefaultImg onClick  index = " + (int) v.getTag());
                        uploadCommentImage((int) v.getTag());
                    }
                }
            });
            TextView cameraText = (TextView) addPicView.findViewById(R.id.evaluate_camera_text);
            int selectSize = selectCountMap.get(i);
            if (selectSize == 0) {
                cameraText.setText(activity.getResources().getString(R.string.evaluate_pic_or_video));
            } else {
                cameraText.setText(selectSize + "/" + 7);
            }
        }
    }

    /**
     * Fills the row's product fields, attaches the media row, wires child clicks, then gives
     * restoreData its chance on the last position.
     */
    public void bindHolder(@NonNull EvaluateViewHolder holder, final int position) {
        if (!BaseUtils.isListEmpty(productEntries)) {
            ImageView imageView = holder.prdImage;
            String pictureUrl = productEntries.get(position).getPictureUrl();
            if (!TextUtils.isEmpty(pictureUrl)) {
                ImageLoader.loadWithOptions(activity, pictureUrl, imageView, R.drawable.placeholder_white, false, false);
            } else {
                imageView.setImageResource(R.drawable.placeholder_white);
            }
            // The hint takes the two literal arguments "10" and "20".
            String format = String.format(Locale.ROOT, activity.getString(R.string.evaluate_default_txt), "10", "20");
            holder.commentEdit.setHint(format);
            holder.commentEdit.setText(productEntries.get(position).getContent());
            holder.starBar.setStar(productEntries.get(position).getScore());
            holder.prdName.setText(productEntries.get(position).getName());
        } else {
            holder.prdImage.setImageResource(R.drawable.placeholder_white);
        }

        // Rows are keyed by adapter position. A recycled holder drops the entry for its old
        // position and is rebuilt from the stored media of its new position.
        if (lineLayouts.get(position) != holder.selectImgLayout) {
            // Collection.remove on values() drops only the first entry mapped to this layout, i.e.
            // the holder's old position.
            lineLayouts.values().remove(holder.selectImgLayout);
            lineLayouts.put(position, holder.selectImgLayout);
            // For a fresh holder this also removes the untagged add tile that initLayout put in.
            dealWithMediaLast2(position, videosMap.get(position), null, imageItemsMap.get(position));
        }
        int childCount = holder.selectImgLayout.getChildCount();
        Logger2.INSTANCE.debug(TAG, "onBindViewHolder  current item has  = " + childCount);
        // Every current child, the add tile included, gets a listener that opens the album for
        // this position; this replaces the add tile's listener from dealWithMediaLast2, while a
        // tile's thumbnail and delete icon keep their own listeners.
        for (int i = 0; i < childCount; i++) {
            holder.selectImgLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickBlocked()) {
                        return;
                    }
                    Logger2.INSTANCE.debug(TAG, "onBindViewHolder  onClick  position = " + position + "   ->  uploadCommentImage");
                    currentIndex = position;
                    if (PermissionUtils.checkAndRequestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE", 3)) {
                        uploadCommentImage(currentIndex);
                    }
                }
            });
        }
        // Runs after the row is built, so on the first bind of the last position the rows already
        // on screen are rebuilt from the entries' media.
        restoreData(position);
    }

    /**
     * Must be set before any rating can change, since the rating callback calls the listener
     * without a null check.
     */
    public void setListener(OnLowScoreListener listener) {
        this.listener = listener;
    }

    public Map<Integer, ArrayList<VideoReq>> getVideosMap() {
        return videosMap;
    }

    public Map<Integer, ArrayList<ImageItem>> getImageItemsMap() {
        return imageItemsMap;
    }

    public List<ProductEntry> getProductEntries() {
        return productEntries;
    }

    /**
     * Product index of the last album request made from a row.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Caches one row's views and wires focus and rating callbacks that tell the activity a rating
     * change is no longer pending.
     */
    public class EvaluateViewHolder extends RecyclerView.ViewHolder {
        private TextView prdName;

        private ImageView prdImage;

        private AutoWrapLinearLayout selectImgLayout;

        private EditText commentEdit;

        private RatingBar starBar;

        public EvaluateViewHolder(@NonNull View itemView) {
            super(itemView);
            prdName = itemView.findViewById(R.id.evaluate_prd_name);
            prdImage = itemView.findViewById(R.id.evaluate_img_prd);
            selectImgLayout = itemView.findViewById(R.id.evaluate_select_img_ll);
            commentEdit = itemView.findViewById(R.id.evaluate_prd_edit);
            // Focusing the text box clears the activity's rating-change flag.
            commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Logger2.INSTANCE.debug(TAG, "evaluate_prd_et  OnFocusChangeListener  hasFocus = " + hasFocus);
                    if(hasFocus){
                        if(activity != null){
                            activity.setRattingChange(false);
                        }
                    }
                }
            });
            starBar = itemView.findViewById(R.id.evaluate_star_bar);
            starBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float rating) {
                    if(activity != null){
                        activity.setRattingChange(false);
                    }
                    // Any rating under 5 stars, e.g. 4.5, notifies the low-score listener; 5 does
                    // not.
                    if (rating < 5f) {
                        listener.onLowScore();
                    }
                }
            });
            selectImgLayout.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {

            });
            // Prepares spacing and width and adds a placeholder add tile, which the first bind
            // removes and rebuilds.
            initLayout(selectImgLayout);
        }
    }

    /**
     * Null and empty product lists both give 0 rows.
     */
    @Override
    public int getItemCount() {
        if (productEntries == null || productEntries.isEmpty()) {
            return 0;
        } else {
            return productEntries.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates EvaluateViewHolder instances.
        EvaluateViewHolder viewHolder = (EvaluateViewHolder) holder;
        bindHolder(viewHolder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Pushes the current screen width into every registered row and asks it to lay out again, so
     * the tiles rewrap to the new width.
     */
    @Override
    public void onRefresh() {
        Logger2.INSTANCE.debug(TAG, "EvaluateRecyclerViewAdapter  onRefresh");
        if (lineLayouts != null) {
            for (Map.Entry<Integer, AutoWrapLinearLayout> entry : lineLayouts.entrySet()) {
                AutoWrapLinearLayout line = entry.getValue();
                if (line != null) {
                    Logger2.INSTANCE.debug(TAG, "EvaluateRecyclerViewAdapter  onRefresh   ->  invalidate");
                    line.setParentWidth(UIUtils.getScreenWidth(activity));
                    line.requestLayout();
                }
            }
        }
    }

    private void initLayout(AutoWrapLinearLayout flowLayout) {
        //取屏幕长度
        screenWidth = UIUtils.getScreenWidth(activity);
        //设置每个图 左右间隔
        int horizontalSpacing = BaseUtils.dpToPx(activity, 5f);
        //设置每个图 上下间隔
        int verticalSpacing = BaseUtils.dpToPx(activity, 4f);
        // The row wraps its tiles against this width, with 5 dp between tiles across and 4 dp
        // between lines.
        flowLayout.setParentWidth(screenWidth);
        flowLayout.setHorizontalSpacing(horizontalSpacing);
        flowLayout.setVerticalSpacing(verticalSpacing);
        // This tile has no tag or click listener yet; dealWithMediaLast2 replaces it.
        addPicView = View.inflate(activity, R.layout.evaluate_pic_video, null);
        flowLayout.addView(addPicView);
    }

    /**
     * 添加视频到评论列表 ，用作 预览
     *
     * @param videos    添加视频对象到 resultList
     * @param imageItem 图片统一集合对象
     */
    private void addVideo(List<Video> videos, ImageItem imageItem) {
        Video record = new Video();
        record.setVodUrl(imageItem.getVideoPath());
        videos.add(record);
        // Re-setting the same list after each add leaves currentComment holding every video
        // collected so far.
        currentComment.setVideos(videos);
    }

    /**
     * Adds the row's video tile; the delete icon and thumbnail are tagged with the product index,
     * and the tile itself with -1 so deleteImage and getUploadPath treat it as no picture path.
     */
    private void addVideoView(int i, String videoUrl) {
        View videoView = View.inflate(activity, R.layout.evaluate_img, null);
        ImageView iv = videoView.findViewById(R.id.evaluate_img);
        ImageView videoDelete = videoView.findViewById(R.id.evaluate_delete);
        videoDelete.setVisibility(View.VISIBLE);
        // Unlike addImageView, the video icon keeps its layout visibility here; addOldViews and
        // isVideoView tell video tiles apart by that icon.
        videoDelete.setTag(i);
        videoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickBlocked()) {
                    return;
                }
                // A non-Integer tag falls back to product 0.
                int index = 0;
                if (v.getTag() instanceof Integer) {
                    index = (int) v.getTag();
                }
                AutoWrapLinearLayout layout = lineLayouts.get(index);
                if (layout != null) {
                    ViewParent parent = v.getParent();
                    if (parent instanceof View) {
                        layout.removeView((View) parent);
                    }
                }
                // The count drops before deleteItem because refreshCount reads it to choose the
                // label and which children to keep.
                selectCountMap.put(index, (selectCountMap.get(index) - 1));
                deleteItem(v);
            }
        });
        ImageLoader.loadWithOptions(activity, videoUrl, iv, R.drawable.placeholder_white, false, false);
        iv.setTag(i);
        videoView.setTag(-1);
        Logger2.INSTANCE.debug(TAG, "current" + i + " line dealWithVideo  videoView   父 tag == -1  videoDelete tag = " + i);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.INSTANCE.debug(TAG, "current" + i + " line dealWithVideo  videoView   onClick   position == 0 ");
                // The video is the first preview page, so position 0.
                previewMedia(v, 0);
            }
        });
        lineLayouts.get(i).addView(videoView);
    }

    /**
     * 预览图片 或 播放视频
     *
     * @param v         点击预览的视图
     * @param position  点击的媒体位置
     */
    private void previewMedia(View v, int position) {
        if (isClickBlocked()) {
            return;
        }
        // Rebuilds the preview from imageItemsMap for the product index carried by the clicked
        // view's tag; videos go through addVideo, the rest become large-image entries.
        commentsList.clear();
        currentComment = new CommentsEntity();
        List<Video> resultList = new ArrayList<>();
        List<ImagesEntity> imageList = new ArrayList<>();
        for (ImageItem imageItem : imageItemsMap.get(v.getTag())) {
            //如果是视频
            if ("video".equals(imageItem.getMediaType())) {
                addVideo(resultList, imageItem);
            } else {
                ImagesEntity entity = new ImagesEntity();
                entity.setLarge(imageItem.getImagePath());
                imageList.add(entity);
            }
        }
        // Images are set after the loop, while addVideo has already attached the videos.
        currentComment.setImages(imageList);
        commentsList.add(currentComment);
        if (BaseUtils.isListEmpty(commentsList)) {
            return;
        }
        // commentsList holds just the entry added above, so this is that entry and index below is
        // 0.
        CommentsEntity newCommentEntity = commentsList.get(0);
        List<Video> videos = newCommentEntity.getVideos();
        // Only the first video becomes a page, built from its cover and play URLs.
        List<CommentPageEntity> list = new ArrayList<>();
        if (!BaseUtils.isListEmpty(videos)) {
            Video video = videos.get(0);
            if (video != null) {
                list.add(new CommentPageEntity(video.getCoverUrl(), video.getVodUrl()));
            }
        }
        List<CommentPageEntity> entityList = CommentPageHelper.buildPageEntities(list, newCommentEntity.getImages());
        int index = commentsList.indexOf(newCommentEntity);

        if (index == -1) {
            return;
        }
        // Turns the tile position into a page index for the comment page using CommentPageHelper.
        int indexA = CommentPageHelper.getPageIndex(position, index, commentsList);
        if (entityList.size() > 0) {
            // Navigates only when at least one page was built, after setting CallStateManager's
            // state.
            CallStateManager.getInstance().setState(true);
            openCommentPage(indexA, index);
        }
    }

    /**
     * Opens the comment page route with the page index, the entry index, page type 2 and the whole
     * commentsList.
     */
    private void openCommentPage(int indexA, int index) {
        ARouter.getInstance().build("/product/commentpage").withInt("index", indexA)
                .withInt("remark_index", index).withInt("comment_page_type", 2)
                .withSerializable("comment_remark", commentsList).navigation();
    }

    /**
     * 公共点击判断
     *
     * @return 返回 true 点击过于频繁 false 可以点击
     */
    private boolean isClickBlocked() {
        // A click that BaseUtils.isRepeatClick rejects returns true before any side effect.
        if (BaseUtils.isRepeatClick(300L, 50)) {
            return true;
        }
        // Every accepted click also clears the activity's rating-change flag and hides the
        // keyboard.
        if(activity != null){
            activity.setRattingChange(false);
        }
        hideKeyboard();
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        // Focus is cleared first; the window token is read afterwards from the same view, which
        // stays attached.
        view.clearFocus();
        Object inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager instanceof InputMethodManager) {
            InputMethodManager imm = (InputMethodManager) inputMethodManager;
            // Only asks the input method to hide when it reports being active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 刷新相机图片上的文字
     */
    private void refreshCameraText(View v) {
        // Writes to addPicView, so callers must inflate the new add tile just before this.
        TextView cameraText = addPicView.findViewById(R.id.evaluate_camera_text);
        int tag = (int) v.getTag();
        int selectSize = selectCountMap.get(tag);
        if (selectSize == 0) {
            cameraText.setText(activity.getResources().getString(R.string.evaluate_pic_or_video));
        } else {
            cameraText.setText(selectSize + "/" + 7);
        }
    }

    /**
     * 删除后刷新默认图，必要时重建该行并重新添加默认图
     */
    private void refreshAddButton(View v, int tag, int selectSize) {
        // Reached only from refreshCount with selectSize above 0, after a deletion.
        if (selectSize == 7) {
            return;
        }
        if (selectSize <= 6) {
            AutoWrapLinearLayout line = lineLayouts.get(tag);
            // The child at selectSize - 1 is checked for a camera text view; the label is only
            // updated in place when it has one.
            TextView cameraText = line.getChildAt(selectSize - 1).findViewById(R.id.evaluate_camera_text);
            if (cameraText != null) {
                cameraText.setText(selectSize + "/" + 7);
            } else {
                // Rebuild path: keep the first selectSize children, which are the media tiles,
                // then append a fresh add tile.
                ArrayList<View> oldViews = getOldViews(tag);
                // Old views must leave the row before being added again, since Android refuses to
                // add a view that still has a parent.
                lineLayouts.get(tag).removeAllViews();
                addOldViews(tag, lineLayouts.get(tag), oldViews);
                // Example: a full row of 7 loses one picture, selectSize is 6, six tiles are
                // re-added and the new tile reads "6/7".
                addPicView = View.inflate(activity, R.layout.evaluate_pic_video, null);
                addPicView.setTag(tag);
                lineLayouts.get(tag).addView(addPicView);
                addPicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same checks as isClickBlocked, done inline; the product index comes from
                        // the tile's tag, defaulting to 0.
                        if (BaseUtils.isRepeatClick(300L, 50)) {
                            return;
                        }
                        if(activity != null){
                            activity.setRattingChange(false);
                        }
                        int index = 0;
                        if (v.getTag() instanceof Integer) {
                            index = (int) v.getTag();
                        }
                        hideKeyboard();
                        currentIndex = index;
                        if (PermissionUtils.checkAndRequestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE", 3)) {
                            Logger2.INSTANCE.debug(TAG, "refershDefaultImageWhenDelete   mDefaultImg onClick  index = " + index);
                            uploadCommentImage(index);
                        }
                    }
                });
                refreshCameraText(v);
            }
        }
    }

    /**
     * Opens the local album route for one product, handing over its current selection so the
     * picker can start from it.
     */
    private void uploadCommentImage(int index) {
        Logger2.INSTANCE.info(TAG, "uploadCommentImage  index  = " + index);
        VMPostcard postcard = new VMPostcard("/comment/local");
        int mMaxCount = 1;
        // At 21 and above up to 7 items may be picked and the current images and any videos are
        // passed along; below it, one item with nothing preselected.
        if (Constants.ANDROID_VERSION >= 21) {
            mMaxCount = 7;
            postcard.withSerializable("selected_imgs", imageItemsMap.get(index));
            if (videosMap != null && !BaseUtils.isListEmpty(videosMap.get(index))) {
                postcard.withSerializable("upload_file_video", videosMap.get(index));
            }
        }
        postcard.withInt("maxCount", mMaxCount);
        // Started with request code 1.
        VMRouter.navigation(activity, postcard, 1);
    }

    /**
     * Drops the product's stored videos when the new selection has no video; a selection with a
     * video leaves them alone.
     */
    private void clearVideos(int tag, boolean hasVideo) {
        if (hasVideo) {
            return;
        }
        //如果选取视频之后，相同位置的  针对视频 之前存过的非null，要清空下
        if (videosMap != null && !BaseUtils.isListEmpty(videosMap.get(tag))) {
            // Clears the stored list object in place, so every other reference to that same list
            // sees it empty.
            videosMap.get(tag).clear();
        }
    }

    /**
     * @param tag 第几个商品
     */
    private void clearMedia(int tag) {
        Logger2.INSTANCE.debug(TAG, "dealWithMediaLast   imageItems == null ");
        // Removes all three media entries for the product, so later lookups return null.
        if (imageItemsMap != null) {
            imageItemsMap.remove(tag);
        }
        if (videosMap != null) {
            videosMap.remove(tag);
        }
        if (imagesMap != null) {
            imagesMap.remove(tag);
        }
    }

    /**
     * Adds a tile for each item with no media type, i.e. a picture, rebuilding the comma-joined
     * upload paths from scratch.
     */
    private void addImageItems(int tag, ArrayList<String> selectImgs, ArrayList<ImageItem> resultList) {
        if (BaseUtils.isListEmpty(resultList)) {
            return;
        }
        // 重置上传路径，后面逐个追加
        imagesMap.put(tag, "");
        // 统计图片数
        int count = 0;
        // count advances only for pictures, giving each picture tile its position among pictures:
        // for [video, A, B], A gets 0 and B gets 1, matching their places in the path list.
        for (ImageItem imageItem : resultList) {
            if (imageItem.getMediaType() != null) {
                continue;
            } else {
                addImageView(tag, count, imageItem.getImagePath(), imageItem.getUpLoadSmallPath());
            }
            count++;
        }
        //更新存储数组中的数据
        selectCountMap.put(tag, (selectCountMap.get(tag) + count));
    }

    private void appendUploadPath(int tag, String imagePath) {
        // First path is stored alone, later ones after a comma: "" then "a" then "a,b".
        if (TextUtils.isEmpty(imagesMap.get(tag))) {
            imagesMap.put(tag, imagePath);
        } else {
            imagesMap.put(tag, imagesMap.get(tag) + "," + imagePath);
        }
        if (imagesMap.get(tag) != null) {
            String[] split = imagesMap.get(tag).split(",");
            int length = split.length;
            Logger2.INSTANCE.debug(TAG, "current " + tag + " line  upload image xxx,xxx,xxx mImagesListMap.get(i)  Size = " + length);
        }
    }


    /**
     * 动态添加 图片布局
     *
     * @param i             第i个商品
     * @param line          第几张图片
     * @param path          图片本地地址 ，用来加载图片
     * @param upLoadSmallPath 上传小图地址
     */
    private void addImageView(int i, int line, String path, String upLoadSmallPath) {
        View imgView = View.inflate(activity, R.layout.evaluate_img, null);
        ImageView videoIcon = imgView.findViewById(R.id.evaluate_video_icon);
        ImageView delete = imgView.findViewById(R.id.evaluate_delete);
        delete.setVisibility(View.VISIBLE);
        videoIcon.setVisibility(View.GONE);
        // Delete icon and thumbnail carry the product index; the tile carries the picture position
        // used to find its upload path on delete.
        delete.setTag(i);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickBlocked()) {
                    return;
                }
                deleteImage(v);
            }
        });
        ImageView iv = imgView.findViewById(R.id.evaluate_img);
        ImageLoader.loadWithOptions(activity, path, iv, R.drawable.placeholder_white, false, false);
        iv.setTag(i);
        imgView.setTag(line);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a video stored for the product the video takes page 0, so picture 0 maps to
                // page 1; without one, to page 0.
                previewMedia(v, !BaseUtils.isListEmpty(videosMap.get(v.getTag())) ? line + 1 : line);
            }
        });
        lineLayouts.get(i).addView(imgView);
        //记录上传到服务器的地址
        appendUploadPath(i, upLoadSmallPath);
    }

    /**
     * Re-adds kept tiles to the row passed in, a single layout that shadows the lineLayouts field,
     * re-tagging each tile and rewiring its thumbnail click.
     */
    private void addOldViews(int i, AutoWrapLinearLayout lineLayouts, List<View> mOldViews) {
        int size = mOldViews.size();
        //是否有视频
        boolean hasVideo = false;
        for (int i1 = 0; i1 < size; i1++) {
            Logger2.INSTANCE.debug(TAG, "current " + i + "line  addOldView  i  = " + i1);
            View oldView = mOldViews.get(i1);
            ImageView imageView = oldView.findViewById(R.id.evaluate_img);
            ImageView videoDelete = oldView.findViewById(R.id.evaluate_delete);
            ImageView videoIcon = oldView.findViewById(R.id.evaluate_video_icon);
            //如果存在视频图片，或者第一个原来就是视频  oldView的 tag == -1 ;
            if (videoIcon.getVisibility() == View.VISIBLE) {
                hasVideo = true;
                oldView.setTag(-1);
                if (videoDelete != null) {
                    videoDelete.setTag(i);
                }
            } else {
                oldView.setTag(hasVideo && i1 > 0 ? i1 - 1 : i1);
                if (videoDelete != null) {
                    videoDelete.setTag(i);
                }
            }
            // Captured per tile; for pictures this equals the preview position, e.g. B in [video,
            // A, B] opens position 2.
            int position = i1;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewParent parent = v.getParent();
                    if (parent instanceof View) {
                        View parentView = (View) parent;
                        if (isVideoView(parentView)) {
                            previewMedia(v, 0);
                        } else {
                            previewMedia(v, position);
                        }
                    }
                }
            });
            // The delete listeners set when each tile was created stay in place.
            lineLayouts.addView(oldView);
        }
    }

    /**
     * 判断是不是 视频view
     *
     * @param parentView v.getParent()
     * @return true 是视频，false不是视频
     */
    private boolean isVideoView(View parentView) {
        if (parentView != null) {
            ImageView view = parentView.findViewById(R.id.evaluate_video_icon);
            if (view != null) {
                // A tile counts as video only when its video icon is visible.
                return view.getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    /**
     * Rebuilds the comma-joined paths without the entry at index: "a,b,c" with 1 gives "a,c", and
     * -1 or an out-of-range index keeps all entries.
     */
    private String removeUploadPath(int index, String allImg) {

        if (TextUtils.isEmpty(allImg)) {
            return "";
        }
        String[] split = allImg.split(",");
        int length = split.length;
        StringBuilder sb = new StringBuilder();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (index == i) {
                    continue;
                }
                if (TextUtils.isEmpty(sb)) {
                    sb.append(split[i]);
                } else {
                    sb.append(",").append(split[i]);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Collects the first selectCountMap[i] children, which after a deletion are the remaining
     * media tiles ahead of any add tile.
     */
    private ArrayList<View> getOldViews(int i) {
        ArrayList<View> views = new ArrayList<>();
        AutoWrapLinearLayout layout = lineLayouts.get(i);
        int selectSize = selectCountMap.get(i);
        Logger2.INSTANCE.debug(TAG, "current " + i + " Line getOldViewsWithoutDefault  selectSizeList.get(index)  = " + selectSize);
        for (int i1 = 0; i1 < selectSize; i1++) {
            View childAt = layout.getChildAt(i1);
            views.add(childAt);
        }
        return views;
    }

    /**
     * 处理视频文件
     *
     * @param tag         第几个商品
     * @param videos      视频元素集合数据
     * @param imageItems 图片集合数据
     */
    private void dealWithVideo(int tag, ArrayList<VideoReq> videos, ArrayList<ImageItem> imageItems) {
        if (!BaseUtils.isListEmpty(imageItems)) {
            //是否有视频 标志位
            boolean hasVideo = false;
            // Only the first video item is used, so a row shows at most one video tile.
            for (ImageItem imageItem : imageItems) {
                if ("video".equals(imageItem.getMediaType())) {
                    //如果有新选中的相同位置视频,更新存储数组中的数据
                    if (!BaseUtils.isListEmpty(videos)) {
                        // New videos replace the stored list only when non-empty; otherwise the
                        // previous list stays.
                        videosMap.put(tag, videos);
                    }
                    addVideoView(tag, imageItem.getVideoPath());
                    // Sets rather than adds because dealWithMediaLast2 has just reset the count to
                    // 0.
                    selectCountMap.put(tag, 1);
                    hasVideo = true;
                    break;
                }
            }
            // Runs only when the items are non-empty; an empty selection is handled by clearMedia
            // instead.
            clearVideos(tag, hasVideo);
        }
    }

    /**
     * 删除图片
     * @param view 删除的视图
     */
    private void deleteImage(View view) {
        int tag = 0;
        if (view.getTag() instanceof Integer) {
            tag = (int) view.getTag();
        }
        int index = 0;
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            // The tile's tag is its picture position; the -1 of a video tile makes getUploadPath
            // return "" below.
            Object parentTag = parentView.getTag();
            if (parentTag instanceof Integer) {
                index = (int) parentTag;
            } else {
                index = 0;
            }
            lineLayouts.get(tag).removeView(parentView);
        }
        // The count is lowered before refreshCount, which may rebuild the row from the new count.
        selectCountMap.put(tag, (selectCountMap.get(tag) - 1));
        // 更新相机 count
        refreshCount(view);

        //拿到集合全路径 ，根据数组下标 index 删除 对应path
        String uploadImageAll = imagesMap.get(tag);
        //根据下标 拿到要删除的图片 path
        String pathIndex = getUploadPath(index, uploadImageAll);
        // Scans the full item list, counting items with a media type, so deleteX ends as the
        // matching picture's index in the whole list.
        if (imageItemsMap != null) {
            boolean hasFound = false;
            int deleteX = 0;
            ArrayList<ImageItem> imageItems = imageItemsMap.get(tag);
            for (ImageItem imageItem : imageItems) {
                // Example: [video, A, B] with path "b" skips the video (deleteX 1), passes A (2)
                // and matches B, removing index 2.
                if (imageItem.getMediaType() != null) {
                    //是否是视频 ，跳过这次循环
                    deleteX++;
                    continue;
                }
                if (imageItem.getUpLoadSmallPath() != null && imageItem.getUpLoadSmallPath().equals(pathIndex)) {
                    //只删除满足的第一个 ，不然就全删了
                    hasFound = true;
                    break;
                }
                deleteX++;
            }
            if (hasFound) {
                // Removes only the first match, so duplicate paths lose one item each time.
                imageItemsMap.get(tag).remove(deleteX);
            }
        }
        //保留原有图片 ，删除对应路径
        String newPlusPath = removeUploadPath(index, uploadImageAll);
        // Drops the same position from the path string, e.g. "a,b" becomes "a" after deleting
        // picture 1.
        imagesMap.put(tag, newPlusPath);
    }

    /**
     * 根据下标拿到 url path
     *
     * @param index        下标
     * @param uploadImageAll 所有图片路径 逗号隔开
     * @return 具体值
     */
    private String getUploadPath(int index, String uploadImageAll) {

        if (TextUtils.isEmpty(uploadImageAll)) {
            return "";
        }
        String[] split = uploadImageAll.split(",");
        // Negative indexes, like the -1 of a video tile, give "", as do empty input and indexes
        // past the end.
        if (index < 0) {
            return "";
        }
        // Example: "a,b" with index 1 gives "b", with 2 gives "".
        return split.length > 0 && index < split.length ? split[index] : "";
    }

    /**
     * 判断是否需要刷新最后一个 相机图标
     *
     * @param v 点击的图片删除按钮
     */
    private void refreshCount(View v) {

        int tag = 0;
        if (v.getTag() instanceof Integer) {
            tag = (int) v.getTag();
        }
        // The delete icon's tag names the product; its count was already lowered by the caller.
        int selectSize = selectCountMap.get(tag);
        if (selectSize == 0) {
            // With nothing left the only child is the add tile, which gets the default label back.
            TextView cameraText = (TextView) lineLayouts.get(tag).getChildAt(0).findViewById(R.id.evaluate_camera_text);
            cameraText.setText(activity.getResources().getString(R.string.evaluate_pic_or_video));
        } else {
            refreshAddButton(v, tag, selectSize);
        }
    }

    /**
     * 删除item
     */
    private void deleteItem(View v) {
        // 更新相机 count
        refreshCount(v);
        //清空数据
        if (imageItemsMap != null) {
            // Removes the first video item from the product's combined list; its position is its
            // index because counting stops at the match.
            boolean hasFound = false;
            int deleteX = 0;
            ArrayList<ImageItem> imageItems = imageItemsMap.get(v.getTag());
            for (ImageItem imageItem : imageItems) {
                //找到视频了
                Logger2.INSTANCE.debug(TAG, "current " + v.getTag() + " line  deleteX = " + deleteX);
                // Picture items are counted into deleteX before the video is found.
                if ("video".equals(imageItem.getMediaType())) {
                    hasFound = true;
                    break;
                }
                deleteX++;
            }
            Logger2.INSTANCE.debug(TAG, "current" + v.getTag() + " line remove ImageItem mImageItemsMap.get(v.getTag())   deleteX = " + deleteX);
            if (imageItemsMap.get(v.getTag()) != null) {
                Logger2.INSTANCE.debug(TAG, "current" + v.getTag() + " line remove ImageItem mImageItemsMap.get(v.getTag())   size = " +
                        imageItemsMap.get(v.getTag()).size());
            }
            Logger2.INSTANCE.debug(TAG, "current" + v.getTag() + " line remove ImageItem mImageItemsMap.get(v.getTag())   hasFind = " + hasFound);
            // The stored upload paths are left untouched because a video has no entry there.
            if (hasFound) {
                imageItemsMap.get(v.getTag()).remove(deleteX);
            }
        }
        clearVideoList(v);
    }

    /**
     * 清空视频数组
     * @param v 点击的删除View
     */
    private void clearVideoList(View v) {
        if (videosMap != null) {
            if (!BaseUtils.isListEmpty(videosMap.get(v.getTag()))) {
                // Empties the stored video list in place rather than removing the map entry.
                videosMap.get(v.getTag()).clear();
            }
        }
    }


    /**
     * 评分变化回调
     */
    public interface OnLowScoreListener {
        /**
         * 分数小于5分
         */
        void onLowScore();
    }

}
