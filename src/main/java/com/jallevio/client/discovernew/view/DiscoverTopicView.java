/*
 * Binds a topic card in the discover feed: it sizes the cover image from a "width:height" string,
 * shows the author's name and avatar, opens the linked content, and handles like and unlike taps.
 * postBindView resets per-item state and computes the image ratio, then lets the base view bind
 * before applying font and account visibility. A like tap checks the login state first; when the
 * user is not logged in it starts a login and resumes the like when a matching LoginSuccessEntity
 * arrives. Like and unlike requests disable the like icon until their callbacks run, then write
 * the new count back into the bound data.
 */
package com.jallevio.client.discovernew.view;

import com.huawei.jallevio.network.HttpManager;

import com.jallevio.client.framework.utils.StringUtils;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.uikit.DiscoverContentTargetBeen;
import com.huawei.jallevio.data.bean.uikit.LikeResponse;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.bean.Account;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.CustomFontTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PageUtils;
import unnamed.ImageLoader;
import unnamed.DiscoverNewHelper;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import unnamed.RequestCallback;
import unnamed.LoginComponentUtils;
import unnamed.TracedRequest;
import unnamed.AccountUtils;
import unnamed.MemberStatusCallback;
import unnamed.LogManager;

public class DiscoverTopicView extends BaseDiscoverView {
    private static final String TAG = "TopicContentView";

    /**
     * Login request code; onEvent ignores login results whose origin differs from this value.
     */
    private static final int INDEX_LOGIN = 5000;

    private DiscoverContentTargetBeen data;

    private Context mContext;

    private int widthMeasureSpec;

    private int heightMeasureSpec;

    private int imgWidth;

    private int imgHeight;

    /**
     * Image height divided by width; it defaults to 1 and bindPicImage later clamps it to 1 or
     * 1.25.
     */
    public double mRatio;

    private boolean startLogin = false;

    /**
     * Counter shared by every card, so only the card that started the most recent login reacts to
     * its result.
     */
    private static int sLoginTicket;

    private int loginTicket;

    public DiscoverTopicView(Context context) {
        super(context);
        this.mContext = context;
    }

    public DiscoverTopicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public DiscoverTopicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    public void postBindView(DiscoverContentTargetBeen data) {
        this.data = data;
        initListener();
        // String concatenation, so an index of 3 gives row "31".
        row = index + "1";
        column = "1";
        // mRatio is computed before super.postBindView runs, and the like flags are reset so a
        // recycled card does not keep the previous item's state.
        computerRatio(data);
        startLogin = false;
        isLiked = false;
        super.postBindView(data);
        setFontSize();
        doAccountView(data);
    }

    public void bindStaggeredImage(ImageView imgView, String url) {
        // Loads the image at the size most recently computed by updateImageViewLayout.
        ImageLoader.loadResized(mContext, url, imgView, imgWidth, imgHeight, true);
    }

    @Override
    public void bindUserIcon(DiscoverContentTargetBeen data) {
        if (mUserIconIv == null) {
            return;
        }
        mUserIconIv.setOnClickListener(this);

        // Falls back to the default head icon when the icon URL is blank or isAnonymousUser is
        // true.
        if (!BaseUtils.isBlankString(data.getUserIcon()) && !isAnonymousUser(data)) {
            super.bindUserIcon(data);
        } else {
            mUserIconIv.setVisibility(VISIBLE);
            mUserIconIv.setImageResource(R.drawable.icon_head_default);
        }
    }

    private boolean isAnonymousUser(DiscoverContentTargetBeen data) {
        // Returns true only when getAnonymous() is 0.
        return data.getAnonymous() == 0;
    }

    @Override
    public String appendViewSource(DiscoverContentTargetBeen data, String userName, String liker) {
        String updateName = userName;
        if (isAnonymousUser(data) && !BaseUtils.isBlankString(updateName)) {
            updateName = BaseUtils.anonymizeText(updateName);
        }
        return updateName;
    }

    private void doAccountView(DiscoverContentTargetBeen data) {
        boolean isAccountDetailPage = data.isAccountDetail();
        boolean showUserAvatar = data.isUserAvatarShow();
        // On the account detail page the source label and the avatar are both hidden, whatever
        // isUserAvatarShow says.
        if (isAccountDetailPage) {
            contentSource.setVisibility(GONE);
        }
        if (mUserIconIv == null) {
            return;
        }
        if (isAccountDetailPage) {
            mUserIconIv.setVisibility(GONE);
        } else {
            mUserIconIv.setVisibility(showUserAvatar ? VISIBLE : GONE);
        }
    }

    @Override
    public void bindPicImage(String backGround) {
        // A ratio of 0 (for example from sizeInfo "600:0"... or a zero height such as "600:0"
        // giving 0/600) skips image binding entirely.
        if (mRatio == 0) {
            return;
        }
        // 计算卡片图片应该展示的最终比例
        if (mRatio > 1) {
            // Any portrait shape is capped, so "600:900" (ratio 1.5) becomes 1.25, while landscape
            // or square images become 1. mRatio is overwritten, so later onMeasure passes reuse
            // the clamped value.
            mRatio = 1.25;
        } else {
            mRatio = 1;
        }
        updateImageViewLayout(picView, mRatio);
        if (!TextUtils.isEmpty(backGround)) {
            bindStaggeredImage(picView, backGround);
        } else {
            picView.setImageResource(R.drawable.icon_no_pic);
        }
    }

    private void computerRatio(DiscoverContentTargetBeen been) {
        String sizeInfo = been.getIconSize();
        LogManager.Companion.i(TAG, "postBindView sizeInfo：");
        mRatio = 1;
        try {
            // A null sizeInfo throws NullPointerException, which is caught as a RuntimeException
            // and leaves mRatio at 1; a string without ':' also leaves it at 1.
            String[] separatedSizeInfo = sizeInfo.split(":");
            if (separatedSizeInfo.length > 1) {
                double width = Double.valueOf(separatedSizeInfo[0]);
                double height = Double.valueOf(separatedSizeInfo[1]);
                // Double division, so "800:600" gives 0.75, and a zero width yields Infinity
                // rather than an exception.
                mRatio = height / width;
            }
        } catch (RuntimeException e) {
            LogManager.Companion.i(TAG, "RuntimeException");
        } catch (Exception ex) {
            LogManager.Companion.i(TAG, "mRatio ERROR");
        }
    }

    private void userClicked(int viewId) {
        // Clicks on the name or avatar are reported and open the user page only when
        // getAnonymous() is 1.
        if (data != null && data.getAnonymous() == 1) {
            if (viewId == R.id.content_source) {
                dapReportClick("6");
            } else if (viewId == R.id.iv_user_icon) {
                dapReportClick("2");
            } else {
                LogManager.Companion.i(TAG, "userClicked else");
            }

            goUserInfo();
        }
    }

    public void contentJump() {
        dapReportClick("26");
        if (!TextUtils.isEmpty(articleUrl)) {
            int routeType = FilterUtil.getRouteType(articleUrl);
            // These route types go through the in-app router; every other non-empty URL opens as
            // an H5 page.
            if (routeType == 72 || routeType == 200
                || routeType == 201
                || routeType == 202) {
                VMRouter.navigation(getContext(), articleUrl);
            } else {
                PageUtils.openH5Page(getContext(), articleUrl);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that BaseUtils.isRepeatClick treats as repeats are dropped before any id-based
        // dispatch.
        if (BaseUtils.isRepeatClick(600L, 48)) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.content_source || viewId == R.id.iv_user_icon) {
            userClicked(viewId);
        } else if (viewId == R.id.content_ll) {
            contentJump();
        } else if (viewId == R.id.img_view2) {
            likeClick();
        } else {
            LogManager.Companion.i(TAG, "onClick else");
            super.onClick(v);
        }
    }

    public void likeClick() {
        dapReportClick("3");
        // A vote count of "-1" means liking is disabled, so the tap is only reported.
        if (data.getVoteupAmount().equals("-1")) {
            // 点赞、取消点赞置灰
        } else if (BaseUtils.isLoggedIn(getContext())) {
            if (!isLiked) {
                queryUserLoginMsgOrDoLike();
            } else {
                doUnLike();
            }
        } else {
            startLogin = true;
            // Stamps this card with a new ticket so that an older card waiting on a login does not
            // act on the result.
            loginTicket = ++sLoginTicket;
            LoginComponentUtils.nativeLoginForResult(getContext(), INDEX_LOGIN);
        }
    }

    public void updateImageViewLayout(ImageView imageView, double ratio) {
        if (imageView == null) {
            return;
        }
        if (Double.isNaN(ratio)) {
            return;
        }
        // Measures once with the last specs saved by onMeasure; the width used below always comes
        // from calcuDefaultWidth.
        if (imgWidth == 0) {
            imageView.measure(widthMeasureSpec, heightMeasureSpec);
            imgWidth = imageView.getMeasuredWidth();
        }

        ViewGroup.LayoutParams vp = imageView.getLayoutParams();
        imgWidth = calcuDefaultWidth();
        // Height is truncated to int, so a 984 px width with ratio 1.25 gives 1230 px.
        int height = (int) (imgWidth * ratio);
        vp.width = imgWidth;
        vp.height = height;
        // Storing the height stops onMeasure from recomputing the layout and sets the resize
        // target for bindStaggeredImage.
        imgHeight = height;
        imageView.setLayoutParams(vp);
    }

    private int calcuDefaultWidth() {
        // Window width minus a 32 dp margin; for example, 1080 px at 3 px per dp gives 984.
        return (BaseUtils.getWindowWidth(getContext()) - BaseUtils.dpToPx(getContext(), 32.0F) + 0)
            / 1;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The layout is sized only while no image height has been computed yet.
        if (imgHeight <= 0) {
            updateImageViewLayout(picView, mRatio);
        }
    }

    @Override
    public void showText(String data, CustomFontTextView textView) {
        textView.setVisibility(VISIBLE);
        String countText = StringUtils.formatThumbsUpCount(data);
        textView.setText(countText);
    }

    private void doUnLike() {
        // Blocks repeated taps while the request runs. Clickability comes back once the request
        // finishes.
        icon2.setClickable(false);
        DiscoverNewHelper.getInstance().dislike(mContext, data.getId(), "1", new RequestCallback<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse resp) {
                // An error code meaning "not liked" is treated like success, so the icon still
                // switches to the unliked state.
                if (!resp.isSuccess() && !resp.dontLikeCode()) {
                    icon2.setClickable(true);
                    return;
                } else {
                    isLiked = false;
                    icon2.setImageResource(R.drawable.vote_photo_detail);
                    refreshLikeValue(resp.getCount());
                    icon2.setClickable(true);
                }
            }

            @Override
            public void onFail(int code, String message) {
                LogManager.Companion.i(TAG, "doUnLike " + code);
                icon2.setClickable(true);
            }
        });
    }

    private void doLike() {
        icon2.setClickable(false);
        DiscoverNewHelper.getInstance().like(mContext, data.getId(), "1", new RequestCallback<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse resp) {
                // An error code meaning "already liked" still marks the card liked; a count of 0
                // or less leaves the displayed number unchanged.
                if (!resp.isSuccess() && !resp.alreadyLikedCode()) {
                    icon2.setClickable(true);
                    return;
                } else {
                    isLiked = true;
                    icon2.setImageResource(R.drawable.ic_public_thumbsup_filled);
                    if (resp.getCount() > 0L) {
                        refreshLikeValue(resp.getCount());
                    }
                    icon2.setClickable(true);
                }
            }

            @Override
            public void onFail(int code, String message) {
                LogManager.Companion.i(TAG, "doLike " + code);
                icon2.setClickable(true);
            }
        });
    }

    private void initListener() {
        // The like listener is set before the null check, so it is attached even when no data is
        // bound.
        icon2.setOnClickListener(this);
        LinearLayout contentLayout = findViewById(R.id.content_ll);
        if (data == null) {
            return;
        }
        contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Message msg = Message.obtain();
                // Posts the item id in a pooled Message with what 205 to EventBus subscribers;
                // returning false leaves the long press unconsumed.
                msg.what = 205;
                msg.obj = data.getId();
                EventBus.getDefault().post(msg);
                return false;
            }
        });
    }

    private void queryUserLoginMsgOrDoLike() {
        TracedRequest request
            = new MemberStatusCallback(new ITaskDataCallBack() {
            @Override
            public void postResult(ResponseBean result) {
                // Any other result type is ignored, so no like is sent.
                if (!(result instanceof MemberStatusResBean)) {
                    return;
                }
                MemberStatusResBean accountInfo = (MemberStatusResBean) result;
                Account userInfo = accountInfo.getAccount();
                // When isConsumeYearInvalid is true the like goes ahead; otherwise the minor
                // dialog is shown with the consume year and no like is sent.
                if (AccountUtils.isConsumeYearInvalid(userInfo)) {
                    doLike();
                } else {
                    String year = userInfo.getConsumeYear();
                    IActivityDialogShowChangeListener changeListener = new IActivityDialogShowChangeListener() {

                        @Override
                        public void mActivityDialogOnDismissListener(boolean isFinish,
                            DialogInterface dialog) {
                        }
                    };
                    // Requires mContext to be an Activity, because the cast throws
                    // ClassCastException otherwise; the dismiss listener does nothing.
                    AccountUtils.showMinorDialog((Activity) mContext, changeListener, year);
                }
            }

            @Override
            public void onError() {
                LogManager.Companion.e(TAG, "get UserInfoRequest error, do nothing");
            }
        }, mContext);
        HttpManager.enqueue(request.getRequest(), request.getListener());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginEntity) {
        if (loginEntity.getLoginFrom() != INDEX_LOGIN) {
            return;
        }
        // Only the card that set startLogin and holds the latest ticket continues; any other card
        // clears its flag so a later login does not reuse it.
        if (!startLogin || loginTicket != sLoginTicket) {
            startLogin = false;
            return;
        }
        startLogin = false;
        // 查询是否未成年人登录，是就弹框
        queryUserLoginMsgOrDoLike();
    }

    /**
     * 点赞数量刷新
     */
    private void refreshLikeValue(long voteupAmount) {
        // Writes the like state and count back into the bound bean so that rebinding the same item
        // shows the updated values.
        data.setIsHaveLiked(isLiked);
        data.setVoteupAmount(voteupAmount + "");
        text2.setText(StringUtils.formatThumbsUpCount(String.valueOf(voteupAmount)));
    }
}
