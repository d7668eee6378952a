/*
 * A Tangram content card showing a cover image sized to the grid column, the author and a like
 * count. It handles taps on the author, the card body and the like icon. postBindView resets
 * per-cell state and stores the cell in item, which the click, like and sizing methods read. Likes
 * go through the cell's ClickSupport service. On success the icon, the count text and the cell
 * extras are updated, then an EventBus Message is posted. A like tapped while logged out is
 * resumed after a login success carrying code 5000.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.uikit.LikeResponse;
import com.jallevio.client.framework.bean.ToastModel;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.view.base.CustomFontTextView;
import com.jallevio.client.uikit.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.tmall.wireless.tangram.structure.BaseCell;
import unnamed.ClickSupport;
import unnamed.ColumnCalculator;
import com.tmall.wireless.tangram.structure.card.GridCard;
import unnamed.CommonUtils2;
import unnamed.ContentHelper;
import unnamed.DensityUtils;
import unnamed.ImageLoader;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.Logger2;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;
import unnamed.ThumbsUpFormatter;

/**
 * ContentViewCn
 */
public class ContentViewCn extends ContentView {
    private Context context;

    /**
     * Set only when a like tap started login. onEvent likes only while this is set, so a login
     * started elsewhere does not trigger a like.
     */
    private boolean pendingLogin = false;

    // ratio
    protected double ratio;

    /**
     * Holds the last computed cover size in pixels, and loadImage requests the image at this size.
     * onMeasure keeps retrying the sizing while imageHeight is 0 or less.
     */
    private int imageWidth;

    // image height
    private int imageHeight;

    /**
     * The cell from the latest postBindView, or null before the first bind.
     */
    private BaseCell item;

    /**
     * Column count from a GridStyle card, or -1 to fall back to ColumnCalculator.
     */
    private int columnCount = -1;

    private int measuredWidthSpec;

    private int measuredHeightSpec;

    public ContentViewCn(Context context) {
        super(context);
        this.context = context;
    }

    public ContentViewCn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ContentViewCn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Acts only when the cell extras hold anonymous equal to 1, which is also the default when the
     * key is missing. The source text reports module 6 and the avatar reports module 2. Both then
     * open the author via navigateToUser.
     */
    private void handleUserClick(int viewId) {
        if (item == null || item.extras.optInt("anonymous", 1) != 1) {
            return;
        }
        String moduleId;
        if (viewId == R.id.content_source) {
            moduleId = "6";
            reportModuleClick(moduleId);
        } else if (viewId == R.id.iv_user_icon) {
            moduleId = "2";
            reportModuleClick(moduleId);
        } else {
            Logger2.logger.i("ContentViewCn", "userClicked else");
        }
        navigateToUser();
    }

    /**
     * postLikeEvent
     *
     * @param param 后继操作消息的标识。
     */
    private void postLikeEvent(int param) {
        // Posts a Message with what 209 and arg1 set to the code. Code 3 (liked) carries the like
        // data built from the cell, and code 4 (unliked) carries the content id. Any other code
        // posts a message with what unset, still carrying the id.
        if (item != null) {
            Message message = Message.obtain();
            message.obj = item.optStringParam("id");
            if (param == 3) {
                message.what = 209;
                message.arg1 = param;
                message.obj = ContentHelper.buildLikeData(item, true);
            } else if (param == 4) {
                message.what = 209;
                message.arg1 = param;
                ContentHelper.buildLikeData(item, false);
            } else {
                Logger2.logger.i("CommonTitleView", "sendEventBus else");
            }
            EventBus.getDefault().post(message);
        }
    }

    /**
     * updateLikeCount
     *
     * @param delta change of the like count
     */
    private void updateLikeCount(int delta) {
        // Reads the count back from the displayed text. For example, text 5 with delta -1 gives 4,
        // and text 0 with delta -1 is clamped to 0. The extras get isHaveLiked true for a positive
        // delta, plus the new count as a string. If the text is not a plain integer, parseInt
        // throws and the error is logged, so nothing changes.
        String likeCount = firstTextView.getText().toString();
        try {
            int count = Integer.parseInt(likeCount) + delta;
            if (count < 0) {
                count = 0;
            }
            item.extras.putOpt("isHaveLiked", (delta > 0));
            item.extras.putOpt("voteupAmount", count + "");
            firstTextView.setText(ThumbsUpFormatter.formatCount(String.valueOf(count)));
        } catch (RuntimeException e) {
            Logger2.logger.i("ContentViewCn", e.getMessage());
        } catch (Exception e) {
            Logger2.logger.i("ContentViewCn", "exception");
        }

    }

    /**
     * calculateImageWidth
     *
     * @return ImageWidth
     */
    private int calculateImageWidth() {
        // Splits the screen width, minus 32 dp of padding and 8 px per gap, evenly across the
        // columns. For example, a 1080 px screen at 3x density with 2 columns gives (1080 - 96 -
        // 8) / 2 = 488 px.
        int count = columnCount > 0 ? columnCount : ColumnCalculator.getColumnCount(
                getContext());
        return (CommonUtils2.getScreenWidth(getContext()) - CommonUtils2.dpToPx(getContext(),
                32) - (count - 1) * 8) / count;
    }

    /**
     * likeContent
     */
    private void likeContent() {
        // Does nothing if the cell has no ClickSupport. The like icon stays unclickable until the
        // request answers, which blocks overlapping requests. Success or an already-liked code
        // sets liked, adds 1 and posts code 3. Any other response only re-enables the icon, and a
        // failure re-enables it and posts an error toast.
        ClickSupport adapter = item.serviceManager.getService(ClickSupport.class);
        if (adapter == null) {
            return;
        }
        firstImageView.setClickable(false);
        adapter.like(item.optStringParam("id"), "1",
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        LikeResponse response = (LikeResponse) data;
                        firstImageView.setClickable(true);
                        if (response.isSuccess() || response.alreadyLikedCode()) {
                            liked = true;
                            item.extras.optBoolean("isHaveLiked", true);
                            firstImageView.setImageResource(R.drawable.like_selected_icon);
                            updateLikeCount(1);
                            postLikeEvent(3);
                        }
                    }

                    @Override
                    public void onFail(int reqId, String error) {
                        firstImageView.setClickable(true);
                        showErrorToast();
                    }
                }
        );
    }

    /**
     * applyAvatarVisibility
     *
     * @param contentItem the contentItem
     */
    private void applyAvatarVisibility(BaseCell contentItem) {
        // On the account detail page both the source text and the avatar are hidden. Elsewhere the
        // avatar follows userAvatarShow, and the source text is left as it was.
        boolean isDetailPage = contentItem.optBoolParam("isAccountDetail");
        boolean showAvatar = contentItem.optBoolParam("userAvatarShow");
        int visibility;
        if (isDetailPage) {
            sourceText.setVisibility(View.GONE);
        }
        if (userIconView != null) {
            if (isDetailPage) {
                visibility = View.GONE;
            } else {
                visibility = showAvatar ? View.VISIBLE : View.GONE;
            }
            userIconView.setVisibility(visibility);
        }

    }

    /**
     * unlikeContent
     */
    private void unlikeContent() {
        // Mirrors likeContent: success or the not-liked code clears liked, subtracts 1 and posts
        // code 4.
        ClickSupport clickSupport = item.serviceManager.getService(ClickSupport.class);
        if (clickSupport == null) {
            return;
        }
        firstImageView.setClickable(false);
        clickSupport.cancelLike(item.optStringParam("id"), "1",
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        LikeResponse response = (LikeResponse) data;
                        firstImageView.setClickable(true);
                        if (response.isSuccess() || response.dontLikeCode()) {
                            liked = false;
                            item.extras.optBoolean("isHaveLiked", false);
                            firstImageView.setImageResource(R.drawable.like_icon);
                            updateLikeCount(-1);
                            postLikeEvent(4);
                        }
                    }

                    @Override
                    public void onFail(int reqId, String error) {
                        firstImageView.setClickable(true);
                        showErrorToast();
                    }
                }
        );
    }

    /**
     * parseIconRatio
     *
     * @param contentItem contentItem
     */
    private void parseIconRatio(BaseCell contentItem) {
        // ratio is the second number of iconSize divided by the first: 3:4 gives 1.333 and 4:3
        // gives 0.75. It stays 1 when the text is missing, has no colon or is not numeric. A first
        // number of 0 gives an infinite ratio, and a second number of 0 gives 0.
        String sizeStr = contentItem.optStringParam("iconSize");
        Logger2.logger.i("ContentViewCn", "postBindView sizeInfo：" + sizeStr);
        ratio = 1;
        try {
            String[] sizes = sizeStr.split(":");
            if (sizes.length > 1) {
                ratio = Double.valueOf(sizes[1]) / Double.valueOf(sizes[0]);
            }
        } catch (RuntimeException e) {
            Logger2.logger.i("ContentViewCn", e.getMessage());
        } catch (Exception e) {
            Logger2.logger.i("ContentViewCn", "mRatio ERROR");
        }
    }


    /**
     * showErrorToast
     */
    private void showErrorToast() {
        // Posts an empty ToastModel for an EventBus subscriber to show.
        ToastModel model = new ToastModel();
        EventBus.getDefault().post(model);
    }

    /**
     * Here anonymous means the cell param anonymous is 0. handleUserClick instead reads the extras
     * and requires 1.
     */
    private boolean isAnonymous(BaseCell data) {
        return data.optIntParam("anonymous") == 0;
    }

    /**
     * getUserName
     */
    @Override
    protected String formatAuthor(BaseCell itemData, String userName, String userIcon) {
        // Anonymous cells show the name masked by BaseUtils.anonymizeName. Empty names are
        // returned unchanged.
        if (isAnonymous(itemData) && !CommonUtils2.isEmpty(userName)) {
            return BaseUtils.anonymizeName(userName);
        }
        return userName;
    }

    /**
     * Skips a missing image or a NaN ratio. Width is the column width and height is width times
     * ratio, so 488 px at 1.25 gives 610 px. Both values are kept for loadImage.
     */
    protected void setImageRatio(ImageView img, double imgRatio) {
        if (null == img || Double.isNaN(imgRatio)) {
            return;
        }

        if (imageWidth == 0) {
            img.measure(measuredWidthSpec, measuredHeightSpec);
            imageWidth = img.getMeasuredWidth();
        }
        ViewGroup.LayoutParams params = img.getLayoutParams();
        imageWidth = params.width = calculateImageWidth();
        imageHeight = params.height = (int) (calculateImageWidth() * imgRatio);
        img.setLayoutParams(params);
    }

    public void loadImage(ImageView img, String url) {
        ImageLoader.loadResized(context, url,
                img, imageWidth, imageHeight, true);
    }

    @Override
    public void cellInited(BaseCell cellData) {
        super.cellInited(cellData);
        firstImageView.setOnClickListener(this);
        final BaseCell data = cellData;
        LinearLayout contentLayout = findViewById(R.id.content_ll);
        contentLayout.setBackground(getResources().
                getDrawable(R.drawable.white_corner_8));
        if (data == null) {
            return;
        }
        contentLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Message message = Message.obtain();
                message.what = 205;
                message.obj = data.optStringParam("id");
                EventBus.getDefault().post(message);
                return false;
            }
        });
        // columnCount comes from grid styles. Otherwise it is reset to -1.
        if (data.style instanceof GridCard.GridStyle) {
            columnCount = ((GridCard.GridStyle) data.style).column;
        } else {
            columnCount = -1;
        }
    }

    /**
     * Type flag 3 hides the count, and any other flag shows the formatted count.
     */
    @Override
    protected void setCount(String typeFlag, String likeCountText, CustomFontTextView textView) {
        if (!typeFlag.equals("3")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(ThumbsUpFormatter.formatCount(likeCountText));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void postBindView(BaseCell cellData) {
        // row is the 1-based position as text, so position 0 gives 1. One view can be bound to a
        // new cell, so ratio, item, pendingLogin and liked are reset before the base bind. Avatar
        // visibility is applied after the base bind.
        row = (cellData.position + 1) + "";
        column = "1";
        parseIconRatio(cellData);
        item = cellData;
        pendingLogin = false;
        liked = false;
        super.postBindView(cellData);
        applyAvatarVisibility(cellData);
    }

    @Override
    protected void setCoverImage(String urlPic) {
        // A ratio of 0 leaves the cover untouched. Otherwise ratio is clamped: above 1 becomes
        // 1.25 (for example 1.333 from 3:4), and anything else, including NaN, becomes 1. The
        // field itself is overwritten, so later sizing in onMeasure uses the clamped value. A
        // missing URL shows icon_no_pic.
        if (ratio == 0) {
            return;
        }
        if (ratio > 1) {
            ratio = 1.25;
        } else {
            ratio = 1;
        }
        setImageRatio(contentPic, ratio);
        if (!TextUtils.isEmpty(urlPic)) {
            loadImage(contentPic, urlPic);
        } else {
            contentPic.setImageResource(R.drawable.icon_no_pic);
        }
    }

    protected void bindExtraInfo() {
    }

    @Override
    public void postUnBindView(BaseCell cellData) {
        super.postUnBindView(cellData);
    }

    /**
     * like
     */
    void findViews() {
        // Toggles the like after reporting module 3, and a voteupAmount of -1 disables liking. A
        // logged-out user is sent to login with code 5000 and pendingLogin set, so onEvent can
        // finish the like.
        reportModuleClick("3");
        if (!item.optStringParam("voteupAmount").equals("-1")) {
            if (BaseUtils.isLoggedIn(getContext())) {
                if (!liked) {
                    likeContent();
                } else {
                    unlikeContent();
                }
            } else {
                pendingLogin = true;
                LoginComponentUtils.nativeLoginForResult(getContext(), 5000);
            }
        }
    }

    /**
     * 内容点击事件
     */
    void onContentClick() {
        // Reports module 26, then opens actionLinks. Route types 72, 200, 201 and 202 go through
        // VMRouter, and every other type goes through PageUtils. An empty link does nothing.
        reportModuleClick("26");
        if (!TextUtils.isEmpty(actionLinks)) {
            int routeType = FilterUtil.getRouteType(actionLinks);
            if (routeType != 72 && routeType != 200
                    && routeType != 201 && routeType != 202) {
                PageUtils.startActivityByPrdUrlDefault(getContext(), actionLinks);
            } else {
                VMRouter.navigation(getContext(), actionLinks);
            }
        }
    }

    /**
     * 设置用户头像
     */
    @Override
    protected void bindUserIcon(BaseCell cellData) {
        // With no avatar view, nothing happens. A missing icon URL or an anonymous cell shows the
        // default head, made visible. Otherwise the base class binds the icon.
        if (userIconView == null) {
            return;
        }
        if (!CommonUtils2.isEmpty(cellData.optStringParam("userIcon"))
                && !isAnonymous(cellData)) {
            super.bindUserIcon(cellData);
        } else {
            userIconView.setVisibility(View.VISIBLE);
            userIconView.setImageResource(R.drawable.icon_head_default);
        }
    }

    @Override
    protected int getLikeResId() {
        if (liked) {
            return R.drawable.like_selected_icon;
        }
        return R.drawable.like_icon;
    }

    @Override
    public void onClick(View v) {
        // Taps that the fast-click check rejects are ignored. img_view1 is the like icon and goes
        // to findViews, and unmatched ids fall back to the base handler.
        boolean fastClick = CommonUtils2.isFastClick(600L, 48);
        if (fastClick) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.content_source
                || viewId == R.id.iv_user_icon) {
            handleUserClick(viewId);
        } else if (viewId == R.id.content_ll) {
            onContentClick();
        } else if (viewId == R.id.img_view1) {
            findViews();
        } else {
            Logger2.logger.i("ContentViewCn", "onClick else");
            super.onClick(v);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity entity) {
        // Only a login with code 5000 that this view started resumes, and it always likes, never
        // unlikes.
        if (entity.getLoginFrom() == 5000) {
            if (pendingLogin) {
                pendingLogin = false;
                likeContent();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the specs for setImageRatio. The cover is sized again on each measure until a
        // positive height exists, which happens once a non-zero ratio is set.
        this.measuredWidthSpec = widthMeasureSpec;
        this.measuredHeightSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (imageHeight <= 0) {
            setImageRatio(contentPic, ratio);
        }
    }
}
