/*
 * Binds one review row per product entry: product picture and name, a star rating, a text box with
 * a character counter and bonus-point tip, optional tags, an optional prize-draw section, and a
 * wrapping grid of picked photos and at most one video followed by an add placeholder. Per-row
 * media state lives in maps keyed by adapter position: grid layout, selected count, ImageItem
 * list, VideoReq list, comma-joined upload paths and score text view. Every add, delete or restore
 * path edits the grid views and these maps together. Tapping the placeholder opens the photo
 * picker route and records the row in mSelectedIndex, and the picked media come back through
 * dealWithMediaLast, which rebuilds that row's grid. Tapping a thumbnail builds a one-entry
 * comment list and opens the comment preview page at the matching media index, and on the first
 * bind of the last position the media saved in the product entries are replayed through
 * dealWithMediaLast.
 */
package com.jallevio.client.comment.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.CommentsEntity;
import com.jallevio.client.product.entities.ImagesEntity;
import com.huawei.jallevio.data.bean.Video;
import com.huawei.jallevio.data.bean.comment.CommentDrawPrizeRes;
import com.huawei.jallevio.data.bean.comment.PointBean;
import com.huawei.jallevio.data.bean.comment.VideoReq;
import com.jallevio.client.comment.R;
import com.jallevio.client.comment.entity.ProductEntry;
import com.jallevio.client.comment.fragment.EvaluateActivity;
import com.jallevio.client.comment.view.EvaluateEditText;
import com.jallevio.client.comment.view.EvaluateTagViewGroup;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.RatingBar;
import com.jallevio.client.framework.view.JallevioRecycleView;
import com.jallevio.client.photo.entity.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AndroidVersion;
import com.jallevio.client.comment.dialog.EvaluateDeleteTagDialog;
import unnamed.CommentMediaUtils;
import unnamed.ImageLoader;
import unnamed.LogManager;
import unnamed.Refreshable;
import com.jallevio.client.framework.utils2.FontUtils;

/**
 * Also implements Refreshable so the activity can ask it to re-measure every media grid; the
 * constructor registers it as the activity's refresh listener.
 */
public class EvaluateRecyclerViewAdapter extends
    RecyclerView.Adapter<EvaluateRecyclerViewAdapter.EvaluateViewHolder> implements Refreshable {

    private static final String TAG = "EvaluateRecyclerViewAdapter";

    /**
     * Number of full stars; the star bar reports any rating below it, such as 4.0 or 3.5, through
     * RatingListener.onLowRating.
     */
    private static final int RATING_STAR = 5;

    /**
     * Holds the EvaluateActivity passed to this adapter's constructor. Most methods dereference it
     * without a null check, so the adapter must be built with an EvaluateActivity context.
     */
    private EvaluateActivity mActivity;

    /**
     * Entity that submitMedia creates for each preview; addVideo writes its video list, so
     * submitMedia must assign it before addVideo runs.
     */
    private CommentsEntity currentComment;

    /**
     * 数据源
     */
    private List<ProductEntry> mProductEntrys;

    /**
     * 每一行，已上传图片路径（逗号分隔）
     */
    private final Map<Integer, String> mImagesListMap = new HashMap<>();

    /**
     * Per row, the VideoReq list from the picker or from the product entry; a non-empty list tells
     * image clicks that the video takes preview page 0, and it is sent back to the picker as the
     * current video.
     */
    private final Map<Integer, ArrayList<VideoReq>> mVideoReqMap = new HashMap<>();

    /**
     * Per row, the picker's ImageItem list in display order, with videos marked by media type
     * "video"; it is passed back to the picker as the current selection and read by the preview
     * and delete paths.
     */
    private final Map<Integer, ArrayList<ImageItem>> mImageItemsMap = new HashMap<>();

    /**
     * Most recently inflated add placeholder of whichever row touched it last; it is shared by all
     * rows, so updatePicVideoCount depends on refreshImageCounter having just assigned it.
     */
    private View mDefaultView;

    /**
     * Row that last opened the photo picker, exposed through getSelectedIndex.
     */
    private int mSelectedIndex;

    /**
     * 每一行，图片节点容器
     */
    private Map<Integer, AutoWrapLinearLayout> imageLayouts = new HashMap<>();

    /**
     * 每一行，已选择的图片和视频数量
     */
    private Map<Integer, Integer> mSelectedSizeList = new HashMap<>();

    /**
     * Window width recorded by initImageLayout and read only there.
     */
    private int mScreenWidth;

    /**
     * 是否显示评价标签
     */
    private boolean mShowTags;

    /**
     * Receives onLowRating from every row's star bar, so it must be set through setRatingListener
     * before the user can change any rating.
     */
    private RatingListener mRatingListener;

    /**
     * Delete-tag confirmation dialog currently shown, or null; showDialog replaces it and
     * dismissDialog clears it.
     */
    private EvaluateDeleteTagDialog mDialog;

    /**
     * True until restoreData has replayed the saved media once.
     */
    private boolean isFirst = true;

    /**
     * Passed as the delay to BaseUtils.isRepeatClick by isFastClick and onPlaceholderDelete.
     */
    private static final long REPEAT_CLICK_DELAY_MS = 300L;

    /**
     * Passed as the distance to BaseUtils.isRepeatClick together with the delay above.
     */
    private static final int REPEAT_CLICK_DISTANCE = 50;

    /**
     * Comment list handed to the preview page; submitMedia clears it and adds exactly one entry
     * each time, so the remark index it finds is 0.
     */
    private final ArrayList<CommentsEntity> mCommentsList = new ArrayList<>();

    /**
     * Maximum media items per row; when a row reaches it dealWithMediaLast adds no placeholder,
     * and openPhotoPicker passes it as maxCount.
     */
    private static final int MAX_MEDIA_COUNT = 7;

    /**
     * Used both as the minimum number of image grades in updateScoreText and as the index of the
     * third content grade.
     */
    private static final int BASE_NUMBER_TWO = 2;

    /**
     * Per row, the score text view recorded by onBindViewHolder; updateScoreText does nothing for
     * a row missing here.
     */
    private Map<Integer, TextView> scoreTxts = new HashMap<>();

    /**
     * Prize-draw info per SKU code, filled from the constructor's map.
     */
    private Map<String, CommentDrawPrizeRes.CommentDrawPrizeInfo> drawPrizeInfoMap = new HashMap<>();

    /**
     * Keeps the given list itself as the row data, while the entries of dataSource are copied into
     * drawPrizeInfoMap, so dataSource must not be null.
     */
    public EvaluateRecyclerViewAdapter(Context context, List<ProductEntry> list, boolean showTags,
        Map<String, CommentDrawPrizeRes.CommentDrawPrizeInfo> dataSource) {
        mProductEntrys = list;
        // Decides whether bindTags may show the tag area at all.
        mShowTags = showTags;
        drawPrizeInfoMap.putAll(dataSource);
        // When the context is not an EvaluateActivity, mActivity stays null, and no refresh
        // listener is registered.
        if (context instanceof EvaluateActivity) {
            mActivity = (EvaluateActivity) context;
            mActivity.setRefreshListener(this);
        }
    }

    /**
     * Formats the string resource with parts and colors each inserted part; the placeholder
     * positions come from the unformatted template, so %1$s, %2$s and so on must appear in that
     * order for the offsets to line up.
     */
    private SpannableString buildColoredString(int resId, String[] parts) {
        String content = getFormattedString(resId, parts);
        String template = mActivity.getString(resId);
        int[] indexes = findPlaceholderIndexes(template, parts.length);
        return highlightSpans(content, parts, indexes);
    }

    /**
     * Maps each template placeholder index into the formatted text: every earlier four-character
     * placeholder was replaced by its part, so offset grows by part length minus four. Example:
     * template "Write %1$s more, earn %2$s" with parts "10" and "5" colors 6 to 8, offset becomes
     * -2, and %2$s at 22 maps to 20 to 21, the "5".
     */
    private SpannableString highlightSpans(String fullString, String[] parts, int[] indexes) {
        SpannableString spannable = new SpannableString(fullString);
        int offset = 0;
        for (int i = 0; i < indexes.length; i++) {
            int start = indexes[i] + offset;
            int end = start + parts[i].length();
            setColorSpan(spannable, start, end);
            // Four is the length of a single-digit placeholder such as %3$s.
            offset += parts[i].length() - 4;
        }
        return spannable;
    }

    /**
     * Returns, for placeholders %1$s up to %count$s, the index of each in the template, or -1
     * where one is absent.
     */
    private int[] findPlaceholderIndexes(String template, int count) {
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            String keyword = "%" + (i + 1) + "$s";
            result[i] = template.indexOf(keyword);
        }
        return result;
    }

    /**
     * Plain String.format over the resource text; extra arguments are ignored, while a template
     * that needs more arguments than given throws.
     */
    private String getFormattedString(int resId, String... args) {
        return String.format(mActivity.getString(resId), args);
    }

    /**
     * Colors the range with color_c21; a start of -1, the not-found result of indexOf, leaves the
     * text unchanged.
     */
    private void setColorSpan(SpannableString spannableString, int start, int end) {
        if (start != -1) {
            spannableString.setSpan(new ForegroundColorSpan(
                    mActivity.getResources().getColor(R.color.color_c21)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Chooses the tip by comparing the typed character count with three size thresholds in order;
     * each text value is the characters still needed for a level and each value is that level's
     * points. Example with sizes 10, 50, 100 and points 1, 2, 5: count 0 uses evaluate_send_point
     * with "10" and "1"; count 30 uses evaluate_send_more_point_new with "1", "20", "2", "5";
     * count 120 uses evaluate_send_more_point_max with "5". Null comes back when no branch
     * matches, and bindBonusPoint then hides the tip.
     */
    private SpannableString buildPointTip(PointBean level1, PointBean level2, PointBean level3, int currentCount) {
        String text0 = String.valueOf((level1.getSize()-currentCount));
        String value0 = String.valueOf(level1.getPoint());
        String text1 = String.valueOf((level2.getSize()- currentCount));
        String value1 = String.valueOf(level2.getPoint());
        String text2 = String.valueOf((level3.getSize()-currentCount));
        String value2 = String.valueOf(level3.getPoint());
        if (currentCount == 0) {
            return buildColoredString(R.string.evaluate_send_point,
                    new String[]{text0, value0});
        } else if (currentCount < level1.getSize()) {
            return buildColoredString(R.string.evaluate_send_point_all,
                    new String[]{text0, value0, value2});
        } else if (currentCount >= level1.getSize() && currentCount < level2.getSize()) {
            return buildColoredString(R.string.evaluate_send_more_point_new,
                    new String[]{value0, text1, value1, value2});
        } else if (currentCount >= level2.getSize() && currentCount < level3.getSize()) {
            return buildColoredString(R.string.evaluate_send_more_point_new,
                    new String[]{value1, text2, value2, value2});
        } else if (currentCount >= level3.getSize()) {
            return buildColoredString(R.string.evaluate_send_more_point_max,
                    new String[]{value2});
        }
        return null;
    }

    /**
     * Opens the comment preview route with page type 2, the media index, the entry index and the
     * whole mCommentsList as a serializable extra.
     */
    private void openCommentPage(int index, int remarkIndex) {
        VMPostcard vmPostcard = new VMPostcard("/product/commentpage");
        vmPostcard.withInt("index", index)
                .withInt("remark_index", remarkIndex)
                .withInt("comment_page_type", 2)
                .withSerializable("comment_remark", mCommentsList);
        VMRouter.navigation(mActivity, vmPostcard);
    }

    /**
     * Binds a row's product data, records its score text and media grid by position, points every
     * child already in the grid at the photo picker for this row, and then lets restoreData replay
     * saved media. With an empty product list only the picture is reset, while the score text and
     * grid are still recorded.
     */
    @Override
    public void onBindViewHolder(@NonNull final EvaluateViewHolder viewHolder, final int position) {
        if (!BaseUtils.isListEmpty(mProductEntrys)) {
            ImageView image = viewHolder.prdImage;
            String picUrl = mProductEntrys.get(position).getPictureUrl();
            // A blank picture URL shows the white placeholder instead of starting a load.
            if (!TextUtils.isEmpty(picUrl)) {
                ImageLoader.loadWithOptions(mActivity, picUrl, image, R.drawable.placeholder_white, false, false);
            } else {
                image.setImageResource(R.drawable.placeholder_white);
            }
            String commentTip = mProductEntrys.get(position).getCommentTip();
            viewHolder.commentTip.setText(commentTip);
            // A blank tip hides the line instead of leaving an empty gap.
            viewHolder.commentTip.setVisibility(BaseUtils.isBlankString(commentTip) ? View.GONE : View.VISIBLE);
            viewHolder.starBar.setStar(mProductEntrys.get(position).getScore());

            viewHolder.prdName.setText(mProductEntrys.get(position).getName());
            bindEditText(viewHolder, position);
            bindTags(viewHolder, position);
            // Prize data is looked up by the entry's SKU code.
            bindDrawPrize(viewHolder, mProductEntrys.get(position).getSkuCode());
        } else {
            viewHolder.prdImage.setImageResource(R.drawable.placeholder_white);
        }
        // Recorded before updateScoreText, which returns early for rows missing from scoreTxts.
        scoreTxts.put(position, viewHolder.scoreTxt);
        updateScoreText(position);
        // The grid is stored by position, so later add and delete calls for this row work on this
        // holder's layout.
        imageLayouts.put(position, viewHolder.selectImgLayout);
        int count = viewHolder.selectImgLayout.getChildCount();
        LogManager.Companion.logDebug(TAG, "onBindViewHolder  current item has  = " + count);
        // Children present at bind time, such as the placeholder added in the holder constructor,
        // get a listener that opens the picker for this position; a repeat click inside the
        // fast-click window is dropped.
        for (int index = 0; index < count; index++) {
            View childView = viewHolder.selectImgLayout.getChildAt(index);
            // 绑定 item
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick()) {
                        return;
                    }
                    LogManager.Companion.logDebug(TAG, "onBindViewHolder  onClick  position = " + position + "   ->  uploadCommentImage");
                    // Stored so the picker result can be matched to this row through
                    // getSelectedIndex.
                    mSelectedIndex = position;
                    openPhotoPicker(mSelectedIndex);
                }
            });
        }
        // Comes after the grid and score view are recorded above, because the replay writes into
        // them.
        restoreData(position);
    }

    /**
     * Limits input to 500 characters, updates the counter and point tip on every count change, and
     * restores the entry's spanned text in preference to its plain content.
     */
    private void bindEditText(EvaluateViewHolder viewHolder, int position) {
        viewHolder.editText.setMaxValidLength(500);
        viewHolder.editText.setOnTextCountChangeListener(new EvaluateEditText.TextCountListener() {
            @Override
            public void onTextCountChanged(int count) {
                // The listener captures the bind-time position, so it reads the entry stored at
                // that position.
                bindCountAndPoints(viewHolder, count, mProductEntrys.get(position));
            }
        });
        viewHolder.editText.setHint(mActivity.getString(R.string.evaluate_hint));
        CharSequence sequence = (null == mProductEntrys.get(position).getSpanned()
            ? mProductEntrys.get(position).getContent()
            : mProductEntrys.get(position).getSpanned());
        viewHolder.editText.setText(sequence);
    }

    /**
     * Shows the prize section only when the map has a non-null entry for skuCode; a fresh layout
     * manager and EvaluateDrawPrizeAdapter are created on every bind, and a null rule text is
     * shown as empty.
     */
    private void bindDrawPrize(EvaluateViewHolder viewHolder, String skuCode) {
        if (drawPrizeInfoMap.isEmpty() || !drawPrizeInfoMap.containsKey(skuCode)) {
            viewHolder.drawPrizeLayout.setVisibility(View.GONE);
            return;
        }
        CommentDrawPrizeRes.CommentDrawPrizeInfo drawPrizeInfo = drawPrizeInfoMap.get(skuCode);
        if (drawPrizeInfo == null) {
            viewHolder.drawPrizeLayout.setVisibility(View.GONE);
            return;
        }
        viewHolder.drawPrizeLayout.setVisibility(View.VISIBLE);
        String drawRuleInfo = drawPrizeInfo.getDrawRuleInfo();
        viewHolder.drawRuleText.setText(drawRuleInfo != null ? drawRuleInfo : "");
        viewHolder.drawPrizeList.setLayoutManager(new LinearLayoutManager(mActivity));
        List<CommentDrawPrizeRes.DrawPrizeInfo> prizeList = drawPrizeInfo.getPrizeList();
        EvaluateDrawPrizeAdapter adapter = new EvaluateDrawPrizeAdapter(mActivity, prizeList);
        viewHolder.drawPrizeList.setAdapter(adapter);
    }

    /**
     * A grid child counts as the video item when its video icon view exists and is visible; a null
     * view is never a video.
     */
    private boolean isVideoView(View videoView) {
        if (videoView == null) {
            return false;
        }

        ImageView ivVideoIcon = videoView.findViewById(R.id.evaluate_video_icon);
        if (ivVideoIcon != null && ivVideoIcon.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Fills the photo tip template with the level-one size, the level-two size, the level-one
     * points, the level-two size again, the level-two points and a fixed "24", then colors the
     * first occurrence of each point value. Any exception falls back to the plain score
     * description.
     */
    private void setPhotoPointTips(PointBean level1, PointBean level2, TextView textView) {
        try {
            String p1 = "" + level1.getPoint();
            String p2 = "" + level2.getPoint();
            String photoPointTips = getFormattedString(R.string.evaluate_send_img_point_tips_new,
                    "" + level1.getSize(),
                    "" + level2.getSize(),
                    p1,
                    "" + level2.getSize(),
                    p2,
                    "24");
            SpannableString spannableString = new SpannableString(photoPointTips);
            int indexOfP1 = photoPointTips.indexOf(p1);
            int indexOfP2 = photoPointTips.indexOf(p2);
            setColorSpan(spannableString, indexOfP1, indexOfP1 + p1.length());
            setColorSpan(spannableString, indexOfP2, indexOfP2 + p2.length());
            textView.setText(spannableString);
        } catch (Exception e) {
            LogManager.logError(TAG, "photoPointTips");
            textView.setText(mActivity.getString(R.string.evaluate_score_description));
        }
    }

    /**
     * Returns the row's image grade list, or null when the list is empty, the entry is null or the
     * entry has no point grades.
     */
    private List<PointBean> getImageGrades(int position) {
        if (BaseUtils.isListEmpty(mProductEntrys) || mProductEntrys.get(position) == null
            || mProductEntrys.get(position).getPointGrades() == null) {
            return null;
        }
        return mProductEntrys.get(position).getPointGrades().getImageGrade();
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows.
        return (null == mProductEntrys || mProductEntrys.isEmpty()) ? 0 : mProductEntrys.size();
    }

    @NonNull
    @Override
    public EvaluateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the activity as context, so the adapter needs a non-null mActivity here.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_evaluate_prd, parent, false);
        return new EvaluateViewHolder(view);
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Returns the adapter's own list, so changes a caller makes are seen by later binds.
     */
    public List<ProductEntry> getProductEntryList() {
        return mProductEntrys;
    }

    /**
     * Returns the adapter's own map, so changes a caller makes alter the rows' media state.
     */
    public Map<Integer, ArrayList<ImageItem>> getImageItemsMap() {
        return mImageItemsMap;
    }

    /**
     * Returns the adapter's own map of comma-joined upload paths per row, for example "a,b".
     */
    public Map<Integer, String> getImagePathsMap() {
        return mImagesListMap;
    }

    /**
     * Returns the adapter's own map, so clearing a list here also changes how the rows treat their
     * video.
     */
    public Map<Integer, ArrayList<VideoReq>> getVideoReqsMap() {
        return mVideoReqMap;
    }

    public void setRatingListener(RatingListener listener) {
        this.mRatingListener = listener;
    }

    /**
     * Sizes the grid to the window width minus 16 dp on each side, sets 10 dp right and 8 dp
     * bottom item margins, and adds an add placeholder as the first child; that placeholder has no
     * click listener until onBindViewHolder attaches one.
     */
    private void initImageLayout(AutoWrapLinearLayout selectImgLayout) {
        int widthPixels;
        mScreenWidth = BaseUtils.getWindowWidth(mActivity);
        widthPixels = mScreenWidth;

        int imgHorizontalMarginPx = BaseUtils.dpToPx(mActivity, 10.0F);
        int imgVerticalMarginPx = BaseUtils.dpToPx(mActivity, 8.0F);

        selectImgLayout.setLayoutWidth(widthPixels - 2 * BaseUtils.dpToPx(mActivity, 16.0F));
        selectImgLayout.setItemMarginRight(imgHorizontalMarginPx);
        selectImgLayout.setItemMarginBottom(imgVerticalMarginPx);

        mDefaultView = View.inflate(mActivity, R.layout.evaluate_pic_video, null);
        selectImgLayout.addView(mDefaultView);
        TextView mCameraTxt = mDefaultView.findViewById(R.id.evaluate_camera_text);
        FontUtils.setTextSizeScaledWithMax(mCameraTxt, 10.0F, 1.2F);
    }

    /**
     * Hides the tag area when tags are off or the entry has no tag strings; otherwise a non-empty
     * TagInfo list is used in preference to the plain strings.
     */
    private void bindTags(EvaluateViewHolder viewHolder, int position) {
        List<String> tagBeans = mProductEntrys.get(position).getTagBeans();
        if (BaseUtils.isListEmpty(tagBeans) || !mShowTags) {
            viewHolder.tagParent.setVisibility(View.GONE);
            return;
        }
        viewHolder.tagParent.setVisibility(View.VISIBLE);
        List<EvaluateTagViewGroup.TagInfo> tagInfos = mProductEntrys.get(position).getTagInfos();
        if (!BaseUtils.isListEmpty(tagInfos)) {
            viewHolder.tagGroup.setTagList(tagInfos);
        } else {
            viewHolder.tagGroup.setTags(tagBeans);
        }
        viewHolder.tagGroup.setOnTagClickListener(new EvaluateTagViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View textView, boolean select) {
                // When select is true the toggle waits until the delete-tag dialog is confirmed;
                // otherwise it happens at once.
                if (select) {
                    showDialog(new DismissAction() {
                        @Override
                        public void onAction() {
                            viewHolder.tagGroup.onTagClicked(textView);
                        }
                    });
                } else {
                    viewHolder.tagGroup.onTagClicked(textView);
                }
            }
        });
        viewHolder.tagGroup.setOnTagSelectedListener(new EvaluateTagViewGroup.OnTagSelectedListener() {
            @Override
            public void onTagSelected(List<String> tags, boolean select) {
                // Selected tag text is inserted into the text box and deselected text removed,
                // keeping the text and the tags in step.
                if (select) {
                    viewHolder.editText.insertTags(tags);
                } else {
                    viewHolder.editText.removeTags(tags);
                }
            }
        });
    }

    /**
     * Replaces mDialog with a new dialog; confirm runs the action and then dismisses, cancel only
     * dismisses.
     */
    private void showDialog(DismissAction action) {
        mDialog = new EvaluateDeleteTagDialog();
        mDialog.setOnDialogClickListener(new EvaluateDeleteTagDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                if(action !=null) {
                    action.onAction();
                }
                dismissDialog();
            }

            @Override
            public void onCancel() {
                dismissDialog();
            }
        });
        mDialog.showDeleteTagDialog(mActivity);
    }

    /**
     * Does nothing when no dialog is open; setting mDialog to null also stops adjustDialogPad from
     * forwarding.
     */
    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }


    /**
     * Forwards to the open dialog, if any, so it can re-fit itself to the activity.
     */
    public void adjustDialogPad() {
        if (mDialog != null) {
            mDialog.adjustPad(mActivity);
        }
    }

    /**
     * Returns true and does nothing else for a repeat click; for an accepted click it also turns
     * off scroll-to-bottom and hides the keyboard before returning false, so every guarded handler
     * gets that preparation.
     */
    private boolean isFastClick() {
        if (BaseUtils.isRepeatClick(REPEAT_CLICK_DELAY_MS, REPEAT_CLICK_DISTANCE)) {
            return true;
        }
        if (mActivity != null) {
            mActivity.setNeedScrollToBottom(false);
        }
        hideKeyboard();
        return false;
    }

    /**
     * Clears focus from the focused view and hides the soft keyboard for its window; it stops
     * early without an activity, a focused view or an active input method.
     */
    private void hideKeyboard() {
        if (mActivity == null) {
            return;
        }
        View view = mActivity.getCurrentFocus();
        if (view == null) {
            return;
        }
        view.clearFocus();
        Object service = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service instanceof InputMethodManager) {
            InputMethodManager imm = (InputMethodManager) service;
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Looks up the row's views once and wires focus, rating and grid setup; its constructor reads
     * mActivity and, on rating changes, mRatingListener from the outer adapter.
     */
    public class EvaluateViewHolder extends RecyclerView.ViewHolder {



        private TextView prdName;

        private TextView prdScoreDes;

        private TextView commentTip;

        private TextView mayTips;

        private TextView countText;

        private ImageView prdImage;

        private LinearLayout editLayout;

        private LinearLayout tagParent;

        private AutoWrapLinearLayout selectImgLayout;

        private EvaluateEditText editText;

        private RatingBar starBar;

        private TextView pointText;

        private TextView scoreTxt;

        private EvaluateTagViewGroup tagGroup;

        private LinearLayout drawPrizeLayout;

        private TextView drawRuleText;

        private JallevioRecycleView drawPrizeList;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            prdName = itemView.findViewById(R.id.evaluate_prd_name);
            prdScoreDes = itemView.findViewById(R.id.evaluate_prd_score_des);
            mayTips = itemView.findViewById(R.id.tv_eva_may_tips);
            countText = itemView.findViewById(R.id.tv_evaluate_count);
            prdImage = itemView.findViewById(R.id.evaluate_img_prd);
            editLayout = itemView.findViewById(R.id.ll_evaluate_prd_edit);
            selectImgLayout = itemView.findViewById(R.id.evaluate_select_img_ll);
            editText = itemView.findViewById(R.id.evaluate_prd_edit);
            commentTip = itemView.findViewById(R.id.tv_comment_tip);
            pointText = itemView.findViewById(R.id.evaluate_point_txt);
            scoreTxt = itemView.findViewById(R.id.evaluate_score_txt);
            tagParent = itemView.findViewById(R.id.evaluate_tag_parent_ll);
            tagGroup = itemView.findViewById(R.id.evaluate_tag_ll);
            drawPrizeLayout = itemView.findViewById(R.id.layout_evaluate_draw_prize);
            drawRuleText = itemView.findViewById(R.id.tv_comment_draw_rule_info);
            drawPrizeList = itemView.findViewById(R.id.recycle_draw_prize_info);

            // 布局变化时不做处理
            selectImgLayout.addOnLayoutChangeListener(
                    (v, left, top, right, bottom, oldLeft, oldTop,oldRight, oldBottom) -> { });

            // Focusing the text box turns off scroll-to-bottom so the screen stays on the edited
            // row.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    LogManager.Companion.logDebug(TAG, "evaluatePrdEt  OnFocusChangeListener  hasFocus = " + hasFocus);
                    if (hasFocus && mActivity != null) {
                        mActivity.setNeedScrollToBottom(false);
                    }
                }
            });

            starBar = itemView.findViewById(R.id.evaluate_star_bar);
            starBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChanged(float rating) {
                    if (mActivity != null) {
                        mActivity.setNeedScrollToBottom(false);
                    }
                    // Any rating under five stars is reported, for example 3.5.
                    if (rating < RATING_STAR) {
                        mRatingListener.onLowRating();
                    }
                }
            });

            // Adds the first placeholder to the fresh grid; onBindViewHolder later gives it a
            // click listener.
            initImageLayout(selectImgLayout);
            applyTextSizes();
        }

        /**
         * Scales each label from its base size through FontUtils.
         */
        private void applyTextSizes() {
            FontUtils.setTextSizeScaled(prdName, 14.0F);
            FontUtils.setTextSizeScaled(prdScoreDes, 14.0F);
            FontUtils.setTextSizeScaled(mayTips, 12.0F);
            FontUtils.setTextSizeScaled(commentTip, 12.0F);
            FontUtils.setTextSizeScaled(editText, 13.0F);
            FontUtils.setTextSizeScaled(countText, 10.0F);
            FontUtils.setTextSizeScaled(scoreTxt, 12.0F);
            FontUtils.setTextSizeScaled(pointText, 12.0F);
            FontUtils.setTextSizeScaled(drawRuleText, 14.0F);
        }

    }

    /**
     * Rebuilds a row's grid from the picker result or saved data: empties the layout, resets the
     * count to 0, stores imageItems or clears all media maps when it is empty, adds the first
     * video and then every image, and appends a placeholder while fewer than seven items are
     * shown. Example: one video and three images give a count of 4 and a placeholder labelled
     * "4/7"; seven items leave no placeholder. The row must already be bound, since its layout
     * comes from imageLayouts.
     */
    public void dealWithMediaLast(int index, ArrayList<VideoReq> mSelectedVideos,
        ArrayList<String> mSelectedImages, ArrayList<ImageItem> imageItems) {

        LogManager.Companion.logDebug(TAG, "dealWithMediaLast   index = " + index);

        // 移除所有图片项
        imageLayouts.get(index).removeAllViews();
        // 重置选择数量
        mSelectedSizeList.put(index, 0);
        // An empty result is treated as clearing the row's media.
        if (!BaseUtils.isListEmpty(imageItems)) {
            LogManager.Companion.logDebug(TAG, "dealWithMediaLast   imageItems.size = " + imageItems.size());
            // 如果当前新加的items 里面有内容的话就要放进去
            mImageItemsMap.put(index, imageItems);
        } else {
            clearMedia(index);
        }
        updateScoreText(index);
        addVideoIfExists(index, mSelectedVideos, imageItems);
        addImageItems(index, mSelectedImages, imageItems);
        // 少于最大数量时才显示添加按钮
        if (mSelectedSizeList.get(index) < MAX_MEDIA_COUNT) {
            mDefaultView = View.inflate(mActivity, R.layout.evaluate_pic_video, null);
            // The row index tag tells the click listener which row to open the picker for.
            mDefaultView.setTag(index);
            imageLayouts.get(index).addView(mDefaultView);
            mDefaultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick()) {
                        return;
                    }
                    mSelectedIndex = (Integer) v.getTag();
                    LogManager.Companion.logDebug(TAG, "dealWithMediaLast   mDefaultImg onClick  index = ");
                    openPhotoPicker((Integer) v.getTag());
                }
            });
            TextView mCameraTxt = mDefaultView.findViewById(R.id.evaluate_camera_text);
            // Zero shows the picture-or-video prompt, any other count shows "n/7".
            int currentSelectionSize = mSelectedSizeList.get(index);
            if (currentSelectionSize == 0) {
                mCameraTxt.setText(mActivity.getResources().getString(R.string.evaluate_pic_or_video));
                FontUtils.setTextSizeScaledWithMax(mCameraTxt, 10.0F, 1.2F);
            } else {
                mCameraTxt.setText(currentSelectionSize + "/" + MAX_MEDIA_COUNT);
                FontUtils.setTextSizeScaled(mCameraTxt, 10.0F);
            }
        }
    }

    /**
     * Uses only the first item with media type "video": stores mSelectedVideos for the row when
     * non-empty, adds its thumbnail and sets the count to 1; with no video item the row's VideoReq
     * list is emptied. An empty imageItems returns before either step.
     */
    private void addVideoIfExists(int index, ArrayList<VideoReq> mSelectedVideos, ArrayList<ImageItem> imageItems) {
        if (BaseUtils.isListEmpty(imageItems)) {
            return;
        }
        boolean isHasVideo = false;

        // 检查是否有视频
        for (ImageItem item : imageItems) {
            if ("video".equals(item.getMediaType())) {
                isHasVideo = true;

                // 如果有视频数据，保存到mVideoReqMap
                if (!BaseUtils.isListEmpty(mSelectedVideos)) {
                    mVideoReqMap.put(index, mSelectedVideos);
                }

                // 添加视频视图
                addVideoView(index, item.getVideoPath());
                // Exactly 1, because dealWithMediaLast reset the count to 0 and the video is added
                // before any image.
                mSelectedSizeList.put(index, 1);

                // 找到视频项后跳出循环
                break;
            }
        }

        // 清除视频数据（如果没有视频项）
        clearVideosIfNoVideo(index, isHasVideo);
    }

    /**
     * Adds the video thumbnail: the delete button and image carry the row index, the wrapper
     * carries -1 instead of an image position, and tapping the thumbnail opens the preview at
     * media index 0, where the video sits.
     */
    private void addVideoView(int index, String videoPath) {
        View videoView = View.inflate(mActivity, R.layout.evaluate_img, null);

        // 获取并配置视频图片视图
        final ImageView selectedVideo = videoView.findViewById(R.id.evaluate_img);

        // 获取并配置视频删除按钮
        ImageView childDelete = videoView.findViewById(R.id.evaluate_delete);
        childDelete.setVisibility(View.VISIBLE);
        childDelete.setTag(index);

        // 添加删除按钮点击事件
        childDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // Falls back to row 0 when the tag is not an Integer.
                int lineIndex = 0;
                if (v.getTag() instanceof Integer) {
                    lineIndex = (int) v.getTag();
                }
                AutoWrapLinearLayout selectImgLayout = imageLayouts.get(lineIndex);
                if (selectImgLayout != null) {
                    ViewParent parent = v.getParent();
                    if (parent instanceof View) {
                        selectImgLayout.removeView((View) parent);
                    }
                }
                // Lowered before removeMedia so updateSelectCount sees the new count.
                mSelectedSizeList.put(lineIndex, mSelectedSizeList.get(lineIndex) - 1);
                removeMedia(v, index);
            }
        });

        // 加载视频封面图
        ImageLoader.loadWithOptions(mActivity, videoPath, selectedVideo, R.drawable.placeholder_white, false, false);
        selectedVideo.setTag(index);
        // 视频项的父布局 tag 固定为 -1
        videoView.setTag(-1);
        LogManager.Companion.logDebug(TAG, "current" + index + " line dealWithVideo  videoView   父 tag == -1  videoDelete tag = "
            + index);

        // 添加视频点击事件
        selectedVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.Companion.logDebug(TAG, "current" + index + " line dealWithVideo  videoView   onClick   position == 0 ");
                // 传递position为0以处理视频项
                submitMedia(v, 0);
            }
        });

        // 将视图添加到布局中
        imageLayouts.get(index).addView(videoView);
    }

    /**
     * Finishes a video delete: refreshes the placeholder label, removes the first "video"
     * ImageItem of the row named by v's tag, empties the row's VideoReq list and refreshes the
     * score tip. v must be the delete button, whose tag is the row index.
     */
    private void removeMedia(View v, int position) {
        // 处理视频的删除逻辑
        updateSelectCount(v);

        // 从相应的映射中移除对应的数据项
        if (mImageItemsMap != null) {
            // 查找并移除对应的ImageItem
            boolean hasFind = false;
            int deleteX = 0;
            // The row's ImageItem list must exist here for the loop to run.
            for (ImageItem imageItem : mImageItemsMap.get(v.getTag())) {
                LogManager.Companion.logDebug(TAG, "current deleteX = " + deleteX);
                if ("video".equals(imageItem.getMediaType())) {
                    hasFind = true;
                    break;
                }
                deleteX++;
            }
            LogManager.Companion.logDebug(TAG, " remove ImageItem mImageItemsMap.get(v.getTag())   deleteX = " + deleteX);
            if (mImageItemsMap.get(v.getTag()) != null) {
                LogManager.Companion.logDebug(TAG, " line remove ImageItem mImageItemsMap.get(v.getTag())  size = "
                    + mImageItemsMap.get(v.getTag()).size());
            }
            LogManager.Companion.logDebug(TAG, "remove ImageItem mImageItemsMap.get(v.getTag())   hasFind = " + hasFind);
            if (hasFind) {
                mImageItemsMap.get(v.getTag()).remove(deleteX);
            }
        }
        // 清空对应的VideoReq
        clearVideos(v);
        updateScoreText(position);
    }

    /**
     * 返回 旧的各个模块中的图片元素
     */
    private ArrayList<View> getOldViews(int currentIndex) {
        ArrayList<View> timediaViews = new ArrayList<>();
        AutoWrapLinearLayout linearLayout = imageLayouts.get(currentIndex);
        int selectSize = mSelectedSizeList.get(currentIndex);
        LogManager.Companion.logDebug(TAG,
            "current " + currentIndex + " Line getOldViewsWithoutDefault  selectSizeList.get(index)  = " + selectSize);
        // Media views come before the placeholder in the grid, so the first selectSize children
        // are the media and the placeholder is left out.
        for (int i = 0; i < selectSize; i++) {
            View view = linearLayout.getChildAt(i);
            timediaViews.add(view);
        }
        return timediaViews;
    }

    /**
     * 移除选中的图片
     */
    private void deleteImage(View v, int position) {
        // 获取当前操作的是哪一行
        int lineIndex = v.getTag() instanceof Integer ? (int) v.getTag() : 0;
        // 获取当前是这一行的第几个
        int index = 0;
        // The wrapper's tag is the image's position among images only, set by addImageView or
        // addOldViews, which is also its place in the comma-joined path list.
        ViewParent parent = v.getParent();
        if (parent instanceof View) {
            View childAt = (View) parent;
            if (childAt.getTag() instanceof Integer) {
                index = (int) childAt.getTag();
            }
            imageLayouts.get(lineIndex).removeView(childAt);
        }

        // The count is lowered before updateSelectCount reads it.
        int oldNum = mSelectedSizeList.get(lineIndex);
        mSelectedSizeList.put(lineIndex, oldNum - 1);
        updateSelectCount(v);
        final String oldImages = mImagesListMap.get(lineIndex);
        // Example: paths "a,b,c" and image position 1 give currentImgPath "b"; the photo ImageItem
        // whose upload path is "b" is removed and "a,c" is stored.
        String currentImgPath = getCommaItem(index, oldImages);
        if (mImageItemsMap != null) {
            boolean hasFind = false;
            int deleteX = 0;
            // 查找并移除对应的ImageItem
            for (ImageItem imageItem : mImageItemsMap.get(lineIndex)) {
                if (imageItem.getMediaType() == null && imageItem.getUpLoadSmallPath() != null
                    && imageItem.getUpLoadSmallPath().equals(currentImgPath)) {
                    hasFind = true;
                    break;
                }
                deleteX++;
            }
            if (hasFind) {
                mImageItemsMap.get(lineIndex).remove(deleteX);
            }
        }
        String newImages = removeCommaItem(index, oldImages);
        mImagesListMap.put(lineIndex, newImages);
        updateScoreText(position);
    }

    /**
     * Shows the photo bonus tip for a bound row, or the plain description when it has fewer than
     * two image grades or either of the first two is null.
     */
    private void updateScoreText(int position) {
        TextView scoreTxt = scoreTxts.get(position);
        if(scoreTxt==null){
            return;
        }
        List<PointBean> grades = getImageGrades(position);
        if (BaseUtils.isListEmpty(grades) || grades.size() < BASE_NUMBER_TWO) {
            scoreTxt.setText(mActivity.getString(R.string.evaluate_score_description));
            return;
        }
        PointBean grade1 = grades.get(0);
        PointBean grade2 = grades.get(1);
        if (grade1 == null || grade2 == null) {
            scoreTxt.setText(mActivity.getString(R.string.evaluate_score_description));
        } else {
            setPhotoPointTips(grade1, grade2, scoreTxt);
        }
    }

    @Override
    public void onRefresh() {
        // 刷新界面
        LogManager.Companion.logDebug(TAG, TAG + "  onRefresh");
        // Sets each row's wrap width to the current window width minus side padding and requests a
        // new layout.
        if (imageLayouts != null) {
            // 遍历
            for (Map.Entry<Integer, AutoWrapLinearLayout> entry : imageLayouts.entrySet()) {
                // 按照键值对获取
                AutoWrapLinearLayout value = entry.getValue();
                if(value!=null) {
                    LogManager.Companion.logDebug(TAG, TAG + "  onRefresh   ->  invalidate");
                    value.setLayoutWidth(BaseUtils.getWindowWidth(mActivity) - 2 * BaseUtils.dpToPx(mActivity, 16.0F));
                    value.requestLayout();
                }
            }
        }
    }

    /**
     * Re-adds saved media views in order and retags them: a view with a visible video icon gets
     * -1, images get their position among images, which is i - 1 after a video, and every delete
     * button gets the row index. Example: [video, image, image] become -1, 0, 1. Each image's
     * click is bound to its grid position i, which already counts a leading video.
     */
    private void addOldViews(int lineIndex, AutoWrapLinearLayout autoWrapLinearLayout, List<View> views) {
        // 是否已有视频
        boolean isHasVideo = false;

        for (int i = 0; i < views.size(); i++) {
            LogManager.Companion.logDebug(TAG, "current " + lineIndex + "line  addOldView  i  = " + i);
            // 遍历默认View，顺序添加控件
            View view = views.get(i);
            // 控件取值
            ImageView imageView = view.findViewById(R.id.evaluate_img);
            ImageView imageDelete = view.findViewById(R.id.evaluate_delete);
            ImageView videoIcon = view.findViewById(R.id.evaluate_video_icon);
            if (videoIcon.getVisibility() == View.VISIBLE) {
                view.setTag(-1);
                isHasVideo = true;
                if (imageDelete != null) {
                    imageDelete.setTag(lineIndex);
                }
            } else {
                if (isHasVideo && i > 0) {
                    view.setTag(i - 1);
                } else {
                    view.setTag(i);
                }
                if (imageDelete != null) {
                    imageDelete.setTag(lineIndex);
                }
            }
            final int index = i;
            // 设置View监听器（点击事件等）
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddImageClick(v, index);
                }
            });
            autoWrapLinearLayout.addView(view);
        }
    }

    /**
     * Opens the preview at 0 for the video thumbnail and at index for a photo.
     */
    private void onAddImageClick(View v, int index) {
        ViewParent parent = v.getParent();
        if (parent instanceof View) {
            // 如果当前选择的是视频
            boolean isVideoSelected = isVideoView((View) parent);
            if (isVideoSelected) {
                submitMedia(v, 0);
            } else {
                submitMedia(v, index);
            }
        }
    }

    /**
     * Placeholder click handler for a rebuilt row: it repeats isFastClick's checks inline and
     * opens the picker for the row stored in the tag, or row 0 when the tag is not an Integer.
     */
    private void onPlaceholderDelete(View v) {
        if (BaseUtils.isRepeatClick(REPEAT_CLICK_DELAY_MS, REPEAT_CLICK_DISTANCE)) {
            return;
        }
        if (mActivity != null) {
            mActivity.setNeedScrollToBottom(false);
        }
        int position = 0;
        if (v.getTag() instanceof Integer) {
            position = (Integer) v.getTag();
        }
        hideKeyboard();
        mSelectedIndex = position;
        LogManager.Companion.logDebug(TAG, "refershDefaultImageWhenDelete   mDefaultImg onClick  index = " + position);
        openPhotoPicker(position);
    }

    /**
     * Refreshes the placeholder label after a delete using the row's already lowered count; at 0
     * the grid's first child is expected to hold the camera text view.
     */
    private void updateSelectCount(View v) {
        int tag = 0;
        if (v.getTag() instanceof Integer) {
            tag = (int) v.getTag();
        }
        int oldSelectNum = mSelectedSizeList.get(tag);
        // 现在已选数量为 0
        if (oldSelectNum == 0) {
            TextView mCameraTxt = imageLayouts.get(tag).getChildAt(0).findViewById(R.id.evaluate_camera_text);
            mCameraTxt.setText(mActivity.getResources().getString(R.string.evaluate_pic_or_video));
            FontUtils.setTextSizeScaledWithMax(mCameraTxt, 10.0F, 1.2F);
        } else {
            refreshImageCounter(v, tag, oldSelectNum);
        }
    }

    /**
     * oldNum is the row's count after the delete and is non-zero here. If child oldNum - 1 has a
     * camera text view its label becomes "n/7"; otherwise the row is rebuilt from its first oldNum
     * children plus a new placeholder whose click opens the picker, labelled by
     * updatePicVideoCount. A count of 7 changes nothing.
     */
    private void refreshImageCounter(View v, int lineIndex, int oldNum) {
        if (oldNum == MAX_MEDIA_COUNT) {
            return;
        } else if (oldNum <= MAX_MEDIA_COUNT - 1) {
            TextView mCameraTxt = imageLayouts.get(lineIndex).getChildAt(oldNum - 1).findViewById(R.id.evaluate_camera_text);
            if (mCameraTxt != null) {
                mCameraTxt.setText(oldNum + "/" + MAX_MEDIA_COUNT);
                FontUtils.setTextSizeScaled(mCameraTxt, 10.0F);
            } else {
                // Collected before removeAllViews, because getOldViews reads the children from the
                // live layout.
                List<View> oldViews = getOldViews(lineIndex);
                imageLayouts.get(lineIndex).removeAllViews();
                addOldViews(lineIndex, imageLayouts.get(lineIndex), oldViews);
                mDefaultView = View.inflate(mActivity, R.layout.evaluate_pic_video, null);
                mDefaultView.setTag(lineIndex);
                imageLayouts.get(lineIndex).addView(mDefaultView);
                mDefaultView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPlaceholderDelete(v);
                    }
                });
                updatePicVideoCount(v);
            }
        }
    }

    /**
     * Opens the photo picker with request code 1. From Lollipop on, up to seven items may be
     * picked and the row's current ImageItems and any VideoReqs are passed as the existing
     * selection; below it only one item and no earlier selection.
     */
    private void openPhotoPicker(int index) {
        LogManager.Companion.logInfo(TAG, "uploadCommentImage  index  = " + index);
        VMPostcard vmPostcard = new VMPostcard("/photo/index");
        int maxCount = 1;
        if (AndroidVersion.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            maxCount =  MAX_MEDIA_COUNT;
            vmPostcard.withSerializable("selected_imgs", mImageItemsMap.get(index));

            if (mVideoReqMap != null) {
                if (!BaseUtils.isListEmpty(mVideoReqMap.get(index))) {
                    vmPostcard.withSerializable("upload_file_video", mVideoReqMap.get(index));
                }
            }
        }
        vmPostcard.withInt("maxCount", maxCount);
        VMRouter.navigation(mActivity, vmPostcard, 1);
    }

    /**
     * Labels the placeholder just stored in mDefaultView using the count of the row named by v's
     * tag: the prompt text at 0, otherwise "n/7".
     */
    private void updatePicVideoCount(View v) {
        TextView tvCamera = mDefaultView.findViewById(R.id.evaluate_camera_text);
        int oldNum = mSelectedSizeList.get(v.getTag());
        if (oldNum == 0) {
            tvCamera.setText(mActivity.getResources().getString(R.string.evaluate_pic_or_video));
            FontUtils.setTextSizeScaledWithMax(tvCamera, 10.0F, 1.2F);
        } else {
            tvCamera.setText(oldNum + "/" + MAX_MEDIA_COUNT);
            FontUtils.setTextSizeScaled(tvCamera, 10.0F);
        }
    }

    /**
     * 预览当前行已选择的图片和视频
     */
    private void submitMedia(View v, int position) {
        // Builds the preview: mCommentsList becomes one CommentsEntity whose images are the row's
        // non-video items and whose videos are its video items, and CommentMediaUtils turns the
        // caller's media position into the page index. v's tag must be the row index.
        if (isFastClick()) {
            return;
        }
        mCommentsList.clear();
        currentComment = new CommentsEntity();
        ArrayList<Video> videos = new ArrayList<>();
        ArrayList<ImagesEntity> remarkImages = new ArrayList<>();
        // The row's ImageItem list must exist; photos use their local image path as the large
        // image.
        for (ImageItem item : mImageItemsMap.get(v.getTag())) {
            if ("video".equals(item.getMediaType())) {
                addVideo(videos, item);
            } else {
                ImagesEntity images = new ImagesEntity();
                images.setLarge(item.getImagePath());
                remarkImages.add(images);
            }
        }
        currentComment.setImages(remarkImages);
        mCommentsList.add(currentComment);
        if (BaseUtils.isListEmpty(mCommentsList)) {
            return;
        }

        CommentsEntity currentEntity = mCommentsList.get(0);
        List<Video> videoList = currentEntity.getVideos();
        List<CommentPageEntity> pageList = new ArrayList<>();

        if (!BaseUtils.isListEmpty(videoList)) {
            // Only the first video becomes a page, built from its cover and play URLs.
            Video video = videoList.get(0);
            if (video != null) {
                pageList.add(new CommentPageEntity(video.getCoverUrl(), video.getVodUrl()));
            }
        }

        List<CommentPageEntity> imagePageList = CommentMediaUtils.appendImagePages(pageList, currentEntity.getImages());
        int remarkIndex = mCommentsList.indexOf(currentEntity);
        if (remarkIndex == -1) {
            return;
        }
        int index = CommentMediaUtils.countCommentMedia(position, remarkIndex, mCommentsList);
        // The page opens only when appendImagePages returns a non-empty list.
        if (imagePageList.size() > 0) {
            openCommentPage(index, remarkIndex);
        }
    }

    /**
     * Adds a Video with the item's path as play URL and sets the same list on currentComment each
     * time, so every video of the row ends up in one list.
     */
    private void addVideo(ArrayList<Video> videos, ImageItem item) {
        Video videoItem = new Video();
        videoItem.setVodUrl(item.getVideoPath());
        videos.add(videoItem);
        currentComment.setVideos(videos);
    }

    /**
     * Adds a thumbnail for each item with no media type, numbering them 0, 1, 2 in order, rebuilds
     * the row's comma path list from their upload paths, and adds their number to the row count.
     * Example: [video, photo, photo] adds two thumbnails at positions 0 and 1 and raises the count
     * from 1 to 3.
     */
    private void addImageItems(int index, ArrayList<String> arrayList, ArrayList<ImageItem> imageItems) {
        if (!BaseUtils.isListEmpty(imageItems)) {
            // Reset so appendImagePath starts the list afresh instead of appending to earlier
            // paths.
            mImagesListMap.put(index, "");
            int count = 0;

            // 遍历imageItems并添加对应的视图
            for (ImageItem item : imageItems) {
                if (item.getMediaType() == null) {
                    // 只添加不是视频的图片
                    addImageView(index, count, item.getImagePath(), item.getUpLoadSmallPath());
                    count++;
                }
            }
            // 更新selectSizeList大小
            int oldNum = mSelectedSizeList.get(index);
            mSelectedSizeList.put(index, oldNum + count);
        }
    }

    /**
     * view is the image's position among images: it tags the wrapper for deleteImage and picks the
     * preview page, while the image and delete button carry the row index.
     */
    private void addImageView(int index, int view, String path, final String imagePath) {
        View childLayout = View.inflate(mActivity, R.layout.evaluate_img, null);
        ImageView videoIcon = childLayout.findViewById(R.id.evaluate_video_icon);
        ImageView delete = childLayout.findViewById(R.id.evaluate_delete);
        delete.setVisibility(View.VISIBLE);
        videoIcon.setVisibility(View.GONE);
        delete.setTag(index);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                deleteImage(v, index);
            }
        });
        ImageView childImage = childLayout.findViewById(R.id.evaluate_img);
        ImageLoader.loadWithOptions(mActivity, path, childImage, R.drawable.placeholder_white, false, false);

        childImage.setTag(index);

        childLayout.setTag(view);

        childImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with VideoReqs shows the video first, so image position 1 becomes preview
                // page 2.
                if (BaseUtils.isListEmpty(mVideoReqMap.get(v.getTag()))) {
                    submitMedia(v, view);
                } else {
                    submitMedia(v, view + 1);
                }
            }
        });
        imageLayouts.get(index).addView(childLayout);
        // Records the upload path in the same order as the thumbnails, so deleteImage can find it
        // by position.
        appendImagePath(index, imagePath);
    }

    /**
     * Drops all three stored media entries for the row; the grid views are left to the caller.
     */
    private void clearMedia(int index) {
        LogManager.Companion.logDebug(TAG, "dealWithMediaLast   imageItems == null ");
        if (mImageItemsMap != null) {
            mImageItemsMap.remove(index);
        }
        if (mVideoReqMap != null) {
            mVideoReqMap.remove(index);
        }
        if (mImagesListMap != null) {
            mImagesListMap.remove(index);
        }
    }

    /**
     * Empties the row's VideoReq list in place and keeps the map entry; an empty list makes
     * openPhotoPicker and image clicks treat the row as having no video.
     */
    private void clearVideos(View v) {
        if (mVideoReqMap != null) {
            if (!BaseUtils.isListEmpty(mVideoReqMap.get(v.getTag()))) {
                mVideoReqMap.get(v.getTag()).clear();
            }
        }
    }

    /**
     * 没有视频时清空map中的视频数据
     */
    private void clearVideosIfNoVideo(int index, boolean isHasVideo) {
        // The same in-place clear, taken only when the new picker result had no video item.
        if (!isHasVideo && mVideoReqMap != null) {
            if (!BaseUtils.isListEmpty(mVideoReqMap.get(index))) {
                mVideoReqMap.get(index).clear();
            }
        }
    }

    /**
     * Runs once, on the first bind of the last position: for each entry with saved ImageItems it
     * fills the three media maps from the entry and replays them through dealWithMediaLast.
     * Because that call reads imageLayouts.get(i), each restored row is expected to have been
     * bound already.
     */
    private void restoreData(int position) {
        LogManager.Companion.logDebug(TAG, "onBindViewHolder restoreData  isFirst = " + isFirst);
        LogManager.Companion.logDebug(TAG, "onBindViewHolder restoreData  position =  " + position);
        if (!BaseUtils.isListEmpty(mProductEntrys)) {
            LogManager.Companion.logDebug(TAG, "onBindViewHolder restoreData  mProductEntrys.size() =  " + mProductEntrys.size());
        }
        if (!BaseUtils.isListEmpty(mProductEntrys) && position == mProductEntrys.size() - 1 && isFirst) {
            // Cleared before the loop so a later bind of the last row does not replay the media
            // again.
            isFirst = false;
            if (!BaseUtils.isListEmpty(mProductEntrys)) {
                for (int i = 0; i < mProductEntrys.size(); i++) {
                    ArrayList<ImageItem> imageItems = mProductEntrys.get(i).getImageItems();
                    if (BaseUtils.isListEmpty(imageItems)) {
                        LogManager.Companion.logDebug(TAG, "onBindViewHolder restoreData  getImageItems == null ");
                        continue;
                    }
                    mImageItemsMap.put(i, mProductEntrys.get(i).getImageItems());
                    if (!BaseUtils.isListEmpty(mProductEntrys.get(i).getVideos())) {
                        mVideoReqMap.put(i, mProductEntrys.get(i).getVideos());
                    }
                    if (!TextUtils.isEmpty(mProductEntrys.get(i).getImages())) {
                        mImagesListMap.put(i, mProductEntrys.get(i).getImages());
                    }
                    LogManager.Companion
                        .logDebug(TAG, "onBindViewHolder isFirst -> restoreData  dealWithMediaLast(i)   i = " + i);
                    dealWithMediaLast(i,
                        mProductEntrys.get(i).getVideos(),
                        null,
                        mProductEntrys.get(i).getImageItems());
                }
            }
        }
    }

    /**
     * Example: an empty entry plus "a" gives "a", and then "b" gives "a,b".
     */
    private void appendImagePath(int index, String imagePath) {
        if (TextUtils.isEmpty(mImagesListMap.get(index))) {
            mImagesListMap.put(index, imagePath);
        } else {
            mImagesListMap.put(index, mImagesListMap.get(index) + "," + imagePath);
        }
        if (mImagesListMap.get(index) != null) {
            LogManager.Companion.logDebug(TAG,
                "current " + index + " line  upload image xxx,xxx,xxx mImagesListMap.get(i)  Size = " + mImagesListMap
                    .get(index).split(",").length);
        }
    }

    /**
     * Drops the entry at index from a comma list, for example index 1 of "a,b,c" gives "a,c"; an
     * index outside the list returns the entries unchanged and empty input gives "".
     */
    private String removeCommaItem(int index, String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        String[] imgArr = source.split(",");
        int length = imgArr.length;
        StringBuilder dog = new StringBuilder();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (index != i) {
                    if (TextUtils.isEmpty(dog)) {
                        dog.append(imgArr[i]);
                    } else {
                        dog.append(",");
                        dog.append(imgArr[i]);
                    }
                }
            }
        }
        return dog.toString();
    }

    /**
     * Returns the entry at index, for example index 2 of "a,b,c" is "c"; empty input, a negative
     * index or one past the end gives "".
     */
    private String getCommaItem(int index, String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        String[] imgArr = source.split(",");
        if (index < 0) {
            return "";
        }
        if (imgArr.length > 0 && index < imgArr.length) {
            return imgArr[index];
        }
        return "";
    }

    /**
     * Implemented by the screen that reacts when a row is rated below five stars.
     */
    public interface RatingListener {

        /**
         * 评分低于五星时回调
         */
        void onLowRating();
    }

    /**
     * Action run when the delete-tag dialog is confirmed.
     */
    public interface DismissAction {
        void onAction();
    }

    /**
     * Shows the count, switches the box to the yellow background and color_c35 at 500 characters
     * or more, then shows the content point tip when the entry has at least three content grades.
     * With no entry or no point grades it returns without changing the point text's visibility.
     */
    private void bindCountAndPoints(EvaluateViewHolder viewHolder, int count, ProductEntry productEntry) {
        viewHolder.countText.setText(
            String.format(mActivity.getResources().getString(R.string.evaluate_count_txt), count));
        if (mActivity != null) {
            if(count>=500) {
                viewHolder.editLayout.setBackgroundResource(R.drawable.radius8_yellow_home_main_bg);
                viewHolder.countText.setTextColor(mActivity.getColor(R.color.color_c35));
            }else{
                viewHolder.editLayout.setBackgroundResource(R.drawable.radius8_home_main_bg);
                viewHolder.countText.setTextColor(mActivity.getColor(R.color.color_c23));
            }
        }
        if(productEntry ==null || productEntry.getPointGrades() ==null) {
            return;
        }
        List<PointBean> grades = productEntry.getPointGrades().getContentGrade();
        // Fewer than three content grades hides the tip, since buildPointTip needs all three
        // levels.
        if (BaseUtils.isListEmpty(grades) || grades.size() < 3) {
            viewHolder.pointText.setVisibility(View.GONE);
            return;
        }
        PointBean grade1 = grades.get(0);
        PointBean grade2 = grades.get(1);
        PointBean grade3 = grades.get(BASE_NUMBER_TWO);
        bindBonusPoint(grade1, grade2, grade3, count, viewHolder);
    }

    /**
     * Hides the tip when a level is null, when buildPointTip returns null or when building it
     * throws; otherwise shows the colored tip.
     */
    private void bindBonusPoint(PointBean level1, PointBean level2,PointBean level3, int currentCount,EvaluateViewHolder viewHolder) {
        if (level1 == null || level2 == null || level3== null) {
            viewHolder.pointText.setVisibility(View.GONE);
            return;
        }
        viewHolder.pointText.setVisibility(View.VISIBLE);
        try{
            SpannableString result = buildPointTip(level1, level2, level3,currentCount);
            if (result!=null) {
                viewHolder.pointText.setText(result);
            }else {
                viewHolder.pointText.setVisibility(View.GONE);
                LogManager.logError(TAG, "Failed to generate the bonus point display string.");
            }
        } catch (Exception e) {
            viewHolder.pointText.setVisibility(View.GONE);
            LogManager.logError(TAG, "Failed to update the bonus point display. ");
        }
    }
}
