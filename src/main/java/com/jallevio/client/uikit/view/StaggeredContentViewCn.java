/*
 * Extends the staggered card with orientation-specific layouts, rounded cover images,
 * review-status overlays and a like button. postBindView records the cell in currentItem and
 * resets the like state, and the click handlers route to content pages, the author page, or like
 * and unlike requests made through the cell's ClickSupport service. A like tapped while logged out
 * stores the cell id and starts a login with request code 5000. The view stays registered on
 * EventBus from cellInited until unbind or detach, so the login event can finish the like.
 */
package com.jallevio.client.uikit.view;

import unnamed.PageUtils;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.uikit.LikeResponse;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.view.base.CustomFontTextView;
import com.jallevio.client.uikit.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import unnamed.ClickSupport;
import com.tmall.wireless.tangram.structure.BaseCell;
import unnamed.ColumnCalculator;
import unnamed.CommonUtils2;
import unnamed.ContentHelper;
import unnamed.DensityUtils;
import unnamed.CornerRadiusTransform;
import unnamed.ImageLoader;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.Logger2;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;

public class StaggeredContentViewCn extends StaggeredContentView implements View.OnLongClickListener {

    /**
     * Id of the cell whose like waits for a login to finish; an empty string means none. Cleared
     * on each bind.
     */
    private String pendingLikeId = "";
    /**
     * Cell bound by the last postBindView; the click, like and long-click handlers all read it.
     */
    private BaseCell currentItem;

    public StaggeredContentViewCn(Context context) {
        super(context);
    }

    public StaggeredContentViewCn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredContentViewCn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String formatAuthor(BaseCell item, String title, String temp) {
        // When isNonAnonymous holds, that is the anonymous parameter is 0, a non-empty title
        // passes through BaseUtils.anonymizeName; in every other case it is returned as given.
        if (isNonAnonymous(item)) {
            if (!CommonUtils2.isEmpty(title)) {
                title = BaseUtils.anonymizeName(title);
            }
        }
        return title;
    }

    @Override
    public void initLayout() {
        // The orientation is read once at inflation, so the chosen layout stays for the view's
        // life; an undefined orientation inflates nothing and only logs.
        int configuration = this.getResources().getConfiguration().orientation;
        if (configuration == Configuration.ORIENTATION_PORTRAIT) {
            inflate(getContext(), R.layout.staggered_content_view_layout, this);
        } else if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
            inflate(getContext(), R.layout.staggered_content_horizontal_view_layout, this);
        } else {
            Logger2.INSTANCE.info("StaggeredContentViewCn", "initLayout else");
        }
    }

    @Override
    protected void setImageAspect(ImageView imageView, double ratio) {
        if (imageView == null || Double.isNaN(ratio)) {
            return;
        }

        if (imageWidth == 0) {
            imageView.measure(measuredWidthSpec, measuredHeightSpec);
            imageWidth = imageView.getMeasuredWidth();
        }
        ViewGroup.LayoutParams params;
        // When the image cannot be measured to a positive width, the height comes from the column
        // width computed by findViews; imageWidth then stays 0, so the next call measures again.
        if (imageWidth > 0) {
            params = imageView.getLayoutParams();
            imageHeight = params.height = (int) (imageWidth * ratio);
        } else {
            int findViews = findViews();
            params = imageView.getLayoutParams();
            imageHeight = params.height = (int) (findViews * ratio);
        }
        imageView.setLayoutParams(params);
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        CornerRadiusTransform displayOptions;
        // The image view's tag holds the URL last requested for it. A null tag loads; a URL equal
        // to the tag returns without reloading; another URL clears the tag and loads; a tag of any
        // other type returns without loading.
        if (imageView.getTag() == null) {
            displayOptions = new CornerRadiusTransform(JallevioFrameworkApplication.getInstance().getApplicationContext(), UIUtils.dpToPx(JallevioFrameworkApplication.getInstance()
                    .getApplicationContext(), 8.0F));
        } else if (imageView.getTag() instanceof String) {
            if (url.equals((String) imageView.getTag())) {
                Logger2.INSTANCE.info("StaggeredContentViewCn", "url 同样图片不设置");
                return;
            } else {
                imageView.setTag(null);
                displayOptions = new CornerRadiusTransform(JallevioFrameworkApplication.getInstance().getApplicationContext(), UIUtils.dpToPx(JallevioFrameworkApplication.getInstance()
                        .getApplicationContext(), 8.0F));
            }
        } else {
            return;
        }
        // The transform rounds by 8 dp, and of its four corner flags only the first two are set.
        displayOptions.setCorners(true, true, false, false);
        ImageLoader.loadWithTransform(JallevioFrameworkApplication.getInstance().getApplicationContext(), url,
                imageView, displayOptions, R.drawable.icon_no_pic);
        // Recording the URL lets postBindView and updateReviewState tell an image with a recorded
        // URL (non-null tag) from one that still needs the placeholder.
        imageView.setTag(url);
    }

    @Override
    public void cellInited(BaseCell cell) {
        super.cellInited(cell);
        // Click listeners route through onClick; title, content_ll, bottom_bar and
        // img_container_view also report long presses through onLongClick.
        firstImageView.setAlpha(1.0F);
        firstImageView.setOnClickListener(this);
        firstTextView.setOnClickListener(this);
        titleText.setOnClickListener(this);
        titleText.setOnLongClickListener(this);
        sourceText.setVisibility(View.GONE);
        // Hiding the parents keeps the user icon and like icon hidden whatever visibility later
        // binding gives the child views themselves.
        if (null != userIconView && userIconView.getParent() instanceof View) {
            ((View) userIconView.getParent()).setVisibility(View.GONE);
        }
        if (null != firstImageView && firstImageView.getParent() instanceof View) {
            ((View) firstImageView.getParent()).setVisibility(View.GONE);
        }
        LinearLayout mContentLL = findViewById(R.id.content_ll);
        mContentLL.setBackground(getResources().getDrawable(R.drawable.white_corner_8));
        mContentLL.setOnLongClickListener(this);
        // Guarded because this runs on every bind. It is unregistered in postUnBindView and
        // onDetachedFromWindow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View bottom = findViewById(R.id.bottom_bar);
        bottom.setOnClickListener(this);
        bottom.setOnLongClickListener(this);
        View container = findViewById(R.id.img_container_view);
        container.setOnClickListener(this);
        container.setOnLongClickListener(this);
    }

    @Override
    protected void setCount(String tag, String count, CustomFontTextView first_textView) {
        // Tag "3" hides the count and any other tag shows it; tag must not be null, since equals
        // is called on it.
        if (!tag.equals("3")) {
            first_textView.setVisibility(VISIBLE);
            first_textView.setText(count);
        } else {
            first_textView.setVisibility(GONE);
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Per-cell state is reset before super.postBindView so a recycled view does not keep the
        // previous cell's like or pending login.
        currentItem = cell;
        pendingLikeId = "";
        liked = false;
        super.postBindView(cell);
        // Inside an account detail list, auditStatus 2 or 3 shows the reviewing overlay and any
        // other state goes to updateReviewState. Outside such a list the card gets the white
        // background with the remove view hidden.
        boolean isAccountDetail = cell.optBoolParam("isAccountDetail");
        View contentRoot = findViewById(R.id.content_ll);
        View removeView = findViewById(R.id.remove_view);
        if (isAccountDetail) {
            int moduleTypeState = cell.optIntParam("auditStatus");
            updateUserIconVisibility(cell, moduleTypeState, isAccountDetail);
            if (moduleTypeState == 2 || moduleTypeState == 3) {
                findViewById(R.id.review_layout).setVisibility(VISIBLE);
                findViewById(R.id.reject_layout).setVisibility(GONE);
                ((TextView) findViewById(R.id.reviewing_txtview)).setText(R.string.discover_reviewing);
                // A null tag means loadImage recorded no URL for the cover, so the placeholder is
                // shown.
                if (contentPic.getTag() == null) {
                    contentPic.setImageResource(R.drawable.icon_no_pic);

                }
                contentRoot.setBackground(getResources().getDrawable(R.drawable.white_corner_8));
                removeView.setVisibility(GONE);
            } else {
                updateReviewState(moduleTypeState, contentRoot, removeView);
            }
        } else {
            updateUserIconVisibility(cell, 0, isAccountDetail);
            Logger2.INSTANCE.info("StaggeredContentViewCn", "postBindView title:" + cell.optStringParam("title"));
            contentRoot.setBackground(getResources().getDrawable(R.drawable.white_corner_8));
            removeView.setVisibility(GONE);
            if (contentPic.getTag() == null) {
                contentPic.setImageResource(R.drawable.icon_no_pic);
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        // Unregistering here stops a recycled view from handling login events for a cell it no
        // longer shows.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.postUnBindView(cell);
    }

    @Override
    protected void bindUserIcon(BaseCell contentItem) {
        if (userIconView == null) {
            return;
        }
        userIconView.setOnClickListener(this);
        // The default head icon, with an empty tag, is shown when isNonAnonymous holds or userIcon
        // is empty; only otherwise does the inherited binding set the icon.
        if (isNonAnonymous(contentItem) || CommonUtils2.isEmpty(contentItem.optStringParam("userIcon"))) {
            userIconView.setVisibility(VISIBLE);
            userIconView.setTag("");
            userIconView.setImageResource(R.drawable.icon_head_default);
        } else {
            super.bindUserIcon(contentItem);
        }
    }

    @Override
    protected int getLikeResId() {
        return liked ? R.drawable.like_selected_icon : R.drawable.like_icon;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Source text and user icon go to handleUserClick, image container and title open the
        // content, like icon and count toggle the like, and all other ids fall to the inherited
        // handler. Each group passes one fixed id to isFastClick with 500 ms, so both views of a
        // group use the same key.
        if (id != R.id.content_source && id != R.id.iv_user_icon) {
            if (id == R.id.img_container_view || id == R.id.content_title) {
                if (CommonUtils2.isFastClick(500L, R.id.img_container_view)) {
                    return;
                }
                handleContentClick();
            } else if (id == R.id.img_view1 || id == R.id.text_view1) {
                if (CommonUtils2.isFastClick(500L, R.id.img_view1)) {
                    return;
                }
                handleLikeClick();
            } else {
                Logger2.INSTANCE.info("StaggeredContentViewCn", "onClick else");
                super.onClick(v);

            }
        } else {
            if (CommonUtils2.isFastClick(500L, R.id.iv_user_icon)) {
                return;
            }
            handleUserClick(id);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Same check as in postUnBindView, so a detach after an unbind does not unregister twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity responseData) {
        // 5000 is the request code handleLikeClick passes to the login; other logins are ignored,
        // and the like is sent only when it was requested for the cell shown now.
        if (responseData.getLoginFrom() == 5000) {
            if (isLikePending()) {
                likeContent();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Code 205 with the cell id tells subscribers a long press happened; returning false
        // leaves the long press unconsumed.
        Message msg = Message.obtain();
        msg.what = 205;
        msg.obj = currentItem.optStringParam("id");
        EventBus.getDefault().post(msg);
        return false;
    }

    private void handleUserClick(int id) {
        // Reports module click "6" for the source text and "2" for the icon; the user page opens
        // only when isNonAnonymous is false, that is anonymous is not 0.
        if (id == R.id.content_source) {
            reportModuleClick("6");
        } else if (id == R.id.iv_user_icon) {
            reportModuleClick("2");
        } else {
            Logger2.INSTANCE.info("StaggeredContentViewCn", "staggeredUserClicked else");
        }
        if (!isNonAnonymous(currentItem)) {
            navigateToUser();
        }
    }

    private void updateReviewState(int reviewState, View contentRoot, View removeView) {
        // State 6 shows the rejected overlay. States 5 and 7 hide the image, clear its URL tag,
        // grey the card and show the remove view, returning early so the white background below is
        // not applied. Any other state hides both overlays.
        if (reviewState == 6) {
            findViewById(R.id.review_layout).setVisibility(GONE);
            ((ViewGroup) findViewById(R.id.reject_layout)).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.reject_ixtview)).setText(R.string.discover_rejected);
            if (contentPic.getTag() == null) {
                contentPic.setImageResource(R.drawable.icon_no_pic);
            }
        } else if (reviewState == 5 || reviewState == 7) {
            findViewById(R.id.reject_layout).setVisibility(GONE);
            findViewById(R.id.review_layout).setVisibility(GONE);
            contentPic.setVisibility(INVISIBLE);
            contentPic.setTag(null);
            contentRoot.setBackground(getResources().getDrawable(R.drawable.gray_corner_8));
            removeView.setVisibility(VISIBLE);
            return;
        } else {
            findViewById(R.id.reject_layout).setVisibility(GONE);
            findViewById(R.id.review_layout).setVisibility(GONE);
            if (contentPic.getTag() == null) {
                contentPic.setImageResource(R.drawable.icon_no_pic);
            }
        }
        contentRoot.setBackground(getResources().getDrawable(R.drawable.white_corner_8));
        removeView.setVisibility(GONE);
    }

    private void updateUserIconVisibility(BaseCell item, int reviewState, boolean isAccountTab) {
        View iconView = findViewById(R.id.iv_user_icon);
        View contentSourceView = findViewById(R.id.content_source);
        int mIsMyPublishTab = item.optIntParam("isMyPublishTab");
        boolean showUserAvatar = item.optBoolParam("userAvatarShow");
        // In an account tab the icon and source are shown only when isMyPublishTab is not 1 and
        // the state is neither 5 nor 7; every other account case hides both. Outside an account
        // tab only the icon changes, following userAvatarShow.
        if (isAccountTab) {
            if (mIsMyPublishTab != 1) {
                if (reviewState != 5 && reviewState != 7) {
                    if (iconView != null) {
                        iconView.setVisibility(VISIBLE);
                    }
                    contentSourceView.setVisibility(VISIBLE);
                    return;
                }
                if (iconView != null) {
                    iconView.setVisibility(GONE);
                }
            } else if (iconView != null) {
                iconView.setVisibility(GONE);
            }
            contentSourceView.setVisibility(GONE);
        } else if (iconView != null) {
            iconView.setVisibility(showUserAvatar ? VISIBLE : GONE);
        }
    }

    private void updateLikeState(boolean liked) {
        // Code 3 marks a like and 4 an unlike; it goes out through postLikeEvent after the local
        // flag, icon and count are updated.
        int opt = 0;
        if (liked) {
            opt = 3;
            this.liked = true;

            currentItem.extras.optBoolean("isHaveLiked", true);
            firstImageView.setImageResource(R.drawable.like_selected_icon);
            updateLikeCount(1);
        } else {
            opt = 4;
            this.liked = false;
            currentItem.extras.optBoolean("isHaveLiked", false);
            firstImageView.setImageResource(R.drawable.like_icon);
            updateLikeCount(-1);
        }
        postLikeEvent(opt);
    }

    private void postLikeEvent(int code) {
        if (currentItem != null) {
            Message msg = Message.obtain();
            msg.obj = currentItem.optStringParam("id");
            // Both codes post what 209 with the code in arg1. A like replaces obj with the data
            // from ContentHelper.buildLikeData, while an unlike keeps the cell id in obj.
            // updateLikeState only passes 3 or 4.
            if (code == 3) {
                msg.what = 209;
                msg.arg1 = code;
                msg.obj = ContentHelper.buildLikeData(currentItem, true);
            } else if (code == 4) {
                msg.what = 209;
                msg.arg1 = code;
                ContentHelper.buildLikeData(currentItem, false);
            } else {
                Logger2.INSTANCE.info("StaggeredContentViewCn", "likeSendEventBus else");
            }
            EventBus.getDefault().post(msg);
        }
    }

    private void updateLikeCount(int delta) {
        String countStr = firstTextView.getText().toString();
        try {
            // The shown count is the source: "12" with +1 becomes 13, and "0" with -1 is clamped
            // to 0. Text that is not an integer, such as "12k", throws before anything changes and
            // is only logged. On success the new count and like flag are written back into the
            // cell's extras.
            int count = Integer.parseInt(countStr);
            count += delta;
            if (count < 0) {
                count = 0;
            }
            firstTextView.setText(String.valueOf(count));
            currentItem.extras.putOpt("isHaveLiked", delta > 0);
            currentItem.extras.putOpt("voteupAmount", count + "");
        } catch (NumberFormatException e) {
            Logger2.INSTANCE.error("StaggeredContentViewCn", e.getMessage());
        } catch (RuntimeException e) {
            Logger2.INSTANCE.error("StaggeredContentViewCn", e.getMessage());
        } catch (JSONException e) {
            Logger2.INSTANCE.error("StaggeredContentViewCn", e.getMessage());
        } catch (Exception e) {
            Logger2.INSTANCE.error("StaggeredContentViewCn", e.getMessage());
        }
    }

    private int findViews() {
        int mColumnCount = ColumnCalculator.getColumnCount(getContext());
        int columnCount = mColumnCount + 1;
        int screenWidth = CommonUtils2.getScreenWidth(getContext());
        // Column width in pixels. With a 1080 px screen, 32 dp at 96 px and two columns
        // (getColumnCount returning 1), (1080 - 96 - 8) / 2 = 488. The 8 px gap per column gap is
        // not scaled by density.
        int imgWidth = screenWidth - CommonUtils2.dip2px(getContext(), 32.0F) - (8 * (columnCount - 1));
        imgWidth = imgWidth / columnCount;
        return imgWidth;
    }

    private void handleLikeClick() {
        reportModuleClick("3");
        // A voteupAmount of "-1" disables liking for this cell, though the click is still
        // reported.
        if (currentItem.optStringParam("voteupAmount").equals("-1")) {
            return;
        }
        if (BaseUtils.isLoggedIn(getContext())) {
            if (!liked) {
                likeContent();
            } else {
                unlikeContent();
            }

        } else {
            // The id is kept so onEvent can finish the like once the login with request code 5000
            // succeeds.
            pendingLikeId =  currentItem.optStringParam("id");
            LoginComponentUtils.nativeLoginForResult(getContext(), 5000);
        }
    }

    private void handleContentClick() {
        reportModuleClick("26");
        int pageType = FilterUtil.getRouteType(actionLinks);
        boolean isSpecialPage;
        // Page types 72, 200, 201 and 202 go through VMRouter; all others go through
        // PageUtils.
        if (pageType == 72 || pageType == 200 ||
                pageType == 201 || pageType == 202) {
            isSpecialPage = true;
        } else {
            isSpecialPage = false;
        }
        if (!isSpecialPage) {
            PageUtils.startActivityByPrdUrlDefault(getContext(), actionLinks);
            return;
        }
        if (pageType == 202) {
            // For type 202 the cell's pageId is appended to actionLinks, so a link ending in ?a=1
            // becomes ?a=1&pageId=p9, and the field keeps the longer value.
            String pageId = currentItem.optStringParam("pageId");
            actionLinks = actionLinks + "&pageId=" + pageId;
        }
        VMRouter.navigation(getContext(), actionLinks);
    }

    private boolean isLikePending() {
        if (TextUtils.isEmpty(pendingLikeId)) {
            return false;
        }
        String id = currentItem.optStringParam("id");
        // Matching on the id keeps a login result from liking a different cell than the one the
        // login was started for.
        return pendingLikeId.equals(id);
    }

    private boolean isNonAnonymous(BaseCell item) {
        return item.optIntParam("anonymous") == 0;
    }

    private void likeContent() {
        // Without a ClickSupport service on the cell, the like is dropped silently.
        ClickSupport clickService = currentItem.serviceManager.getService(ClickSupport.class);
        if (null == clickService) {
            return;
        }
        String articleId = currentItem.optStringParam("id");
        clickService.like(articleId, "1", new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLikeResponse((LikeResponse) data);
            }

            @Override
            public void onFail(int status, String code) {
            }

            public void handleLikeResponse(LikeResponse likeResponse) {
                // An already-liked answer counts as success and syncs the card to liked; failures
                // leave the state as it was.
                if (likeResponse.isSuccess() || likeResponse.alreadyLikedCode()) {
                    updateLikeState(true);
                }
            }
        });
    }

    private void unlikeContent() {
        ClickSupport clickService = currentItem.serviceManager.getService(ClickSupport.class);
        if (null == clickService) {
            return;
        }
        String articleId = currentItem.optStringParam("id");
        clickService.cancelLike(articleId, "1", new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUnlikeResponse((LikeResponse) data);
            }

            @Override
            public void onFail(int status, String code) {
            }

            public void handleUnlikeResponse(LikeResponse likeResponse) {
                // A not-liked answer counts as success and syncs the card to unliked; failures
                // change nothing.
                if (likeResponse.isSuccess() || likeResponse.dontLikeCode()) {
                    updateLikeState(false);
                }
            }
        });
    }
}
