/*
 * Binds one item to a card in a two-column staggered feed. postBindView registers listeners,
 * stores the item and derives its height-to-width ratio from the icon size string before the base
 * class binds. It then hides unused widgets and, on account detail pages, shows a reviewing,
 * rejected or removed state chosen by audit status. bindPicImage snaps the ratio to 1.25 or 1.0
 * and sizes the picture from a width measured once and cached; onMeasure keeps resizing while no
 * height is set. Clicks lead to the author or the content behind 500 ms repeat guards, and long
 * presses post an EventBus message.
 */
package com.jallevio.client.discovernew.view;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.uikit.DiscoverContentTargetBeen;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.view.base.CustomFontTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.CornerRadiusTransform;
import unnamed.ColumnCalculator;
import unnamed.ImageLoader;
import unnamed.LogManager;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ViewUtils3;

/**
 * 功能描述：发现双列瀑布流内容模板
 */

public class DiscoverCardView extends BaseDiscoverView implements View.OnLongClickListener {
    private static final String TAG = "StaggeredContentViewCn";

    /**
     * Width of picView in pixels; 0 means not yet known, and updateImageViewLayout measures only
     * while it is 0, so the first positive width is reused for every later bind of this view.
     */
    public int imgWidth = 0;

    /**
     * Height last assigned to picView by updateImageViewLayout; onMeasure treats a value of 0 or
     * less as not yet sized.
     */
    public int imgHeight;

    /**
     * Height-to-width ratio of the picture, set raw by initRadio and snapped to 1.25 or 1.0 by
     * bindPicImage.
     */
    public double mRatio;

    /**
     * Specs from the last onMeasure, reused to measure picView; before the first measure both are
     * 0, which as a spec means UNSPECIFIED with size 0.
     */
    public int heightMeasureSpec;

    public int widthMeasureSpec;
    private DiscoverContentTargetBeen data;

    public DiscoverCardView(Context context) {
        super(context);
    }

    public DiscoverCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * bind image
     *
     * @param url url
     */
    @Override
    public void bindPicImage(String url) {
        // A ratio of 0 (for example icon size "100:0") leaves the picture untouched. Example:
        // "300:450" gives 1.5, which becomes 1.25, so a 500 px wide image gets 625 px height.
        if (mRatio != 0) {
            //比值大于1时按1：1.25显示，否则按1：1显示
            if (mRatio > 1) {
                mRatio = 1.25;
            } else {
                mRatio = 1.0;
            }
            updateImageViewLayout(picView, mRatio);
            if (TextUtils.isEmpty(url)) {
                picView.setImageResource(R.drawable.icon_no_pic);
                // A null tag makes bindStaggeredImage treat the next URL as a first load.
                picView.setTag(null);
            } else {
                bindStaggeredImage(picView, url);
            }
            picView.setVisibility(VISIBLE);
        }
    }

    /**
     * bind userIcon
     *
     * @param targetBeen data
     */
    @Override
    public void bindUserIcon(DiscoverContentTargetBeen targetBeen) {
        // The avatar view may be absent, in which case nothing is bound.
        if (null == mUserIconIv) {
            return;
        }
        mUserIconIv.setOnClickListener(this);
        // Anonymous authors and authors with a blank icon both get the default head and an empty
        // tag; only a non-blank icon is handed to the base class.
        if (isAnonymousUser(targetBeen)) {
            mUserIconIv.setVisibility(VISIBLE);
            mUserIconIv.setTag("");
            mUserIconIv.setImageResource(R.drawable.icon_head_default);
        } else {
            if (BaseUtils.isBlankString(targetBeen.getUserIcon())) {
                mUserIconIv.setVisibility(VISIBLE);
                mUserIconIv.setTag("");
                mUserIconIv.setImageResource(R.drawable.icon_head_default);
            } else {
                super.bindUserIcon(targetBeen);
            }
        }
    }


    @Override
    public void initLayout() {
        // Inflates the layout with this view as its parent, so the widgets looked up later are its
        // children.
        LinearLayout.inflate(getContext(), R.layout.staggered_content_view_layout, this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Both ids pass the same key R.id.iv_user_icon to isRepeatClick, so taps on the source
        // text and the avatar are checked against one 500 ms window.
        if (vId == R.id.content_source || vId == R.id.iv_user_icon) {
            //防连点
            if (BaseUtils.isRepeatClick(500, R.id.iv_user_icon)) {
                return;
            }
            staggeredUserClicked(vId);
        } else if (vId == R.id.img_container_view || vId == R.id.content_title) {
            //防连点
            if (BaseUtils.isRepeatClick(500, R.id.img_container_view)) {
                return;
            }
            staggeredContentClicked();
        } else {
            LogManager.getInstance().logInfo(TAG, "onClick else");
            super.onClick(v);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        // Listeners are registered only in postBindView after data is assigned, so data is set
        // here. Returning true consumes the long press, so no click fires on release.
        Message msg = Message.obtain();
        // Subscribers receive what 205, with obj holding the item id and arg1 its audit status.
        msg.what = 205;
        msg.obj = data.getId();
        msg.arg1 = data.getAuditStatus();
        EventBus.getDefault().post(msg);
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Kept so updateImageViewLayout can measure picView with the parent's latest constraints.
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        // Until a height has been set (0 before any sizing, or after a ratio of 0), each measure
        // pass resizes picView with the current mRatio, which may still be the unsnapped value
        // from initRadio.
        if (imgHeight <= 0) {
            updateImageViewLayout(picView, mRatio);
        }
    }

    /**
     * initListener
     */
    private void initListener() {
        // Runs on every bind; setOnClickListener and setOnLongClickListener replace the previous
        // listener, so repeated calls do not stack.
        titleView.setOnClickListener(this);
        titleView.setOnLongClickListener(this);
        ViewUtils3.expandTouchAreaDefault(contentSource);
        if (mUserIconIv != null && mUserIconIv.getParent() instanceof View) {
            ViewUtils3.expandTouchAreaDefault((View) mUserIconIv.getParent());
        }
        if (icon1 != null && icon1.getParent() instanceof View) {
            ViewUtils3.expandTouchAreaDefault((View) icon1.getParent());
        }

        LinearLayout contentLayout = findViewById(R.id.content_ll);
        contentLayout.setBackground(getResources().getDrawable(R.drawable.discover_cardview_bg));
        contentLayout.setOnLongClickListener(this);

        View commentLayout = findViewById(R.id.bottom_bar);
        commentLayout.setOnClickListener(this);
        commentLayout.setOnLongClickListener(this);

        View imgContainer = findViewById(R.id.img_container_view);
        imgContainer.setOnClickListener(this);
        imgContainer.setOnLongClickListener(this);
    }

    /**
     * 设置数据
     *
     * @param data
     */
    @Override
    public void postBindView(DiscoverContentTargetBeen data) {
        // Listeners are registered before data is stored, and the ratio is computed before
        // super.postBindView, so the base binding already sees this item's mRatio.
        initListener();
        this.data = data;
        this.row = "";
        this.column = "";
        initRadio(data);
        super.postBindView(data);
        //隐藏不需要展示的控件
        icon2.setVisibility(GONE);
        text2.setVisibility(GONE);
        contentDate.setVisibility(GONE);

        boolean isAccountDetail = data.isAccountDetail();
        View contentLayout = findViewById(R.id.content_ll);
        View removeView = findViewById(R.id.remove_view);
        // Only account detail pages show audit states; elsewhere the card is always drawn in its
        // normal state.
        if (isAccountDetail) {
            int auditStatus = data.getAuditStatus();
            configNickNameIconShow(data, auditStatus, isAccountDetail);
            // Statuses 2 and 3 show the reviewing label; every other status is resolved by
            // dealRejectRemoveElse.
            if (auditStatus == 2 || auditStatus == 3) {
                //显示审核中
                findViewById(R.id.review_layout).setVisibility(VISIBLE);
                findViewById(R.id.reject_layout).setVisibility(GONE);
                ((TextView) findViewById((R.id.reviewing_txtview))).setText(R.string.discover_reviewing);
                // A null tag means no URL was loaded through bindStaggeredImage, so the
                // placeholder is shown instead of a stale image.
                if (picView.getTag() == null) {
                    picView.setImageResource(R.drawable.icon_no_pic);
                }
                contentLayout.setBackground(getResources().getDrawable(R.drawable.discover_cardview_bg));
                removeView.setVisibility(GONE);
            } else {
                dealRejectRemoveElse(auditStatus, contentLayout, removeView);
            }
        } else {
            // Audit status is passed as 0 because configNickNameIconShow reads it only on account
            // detail pages.
            configNickNameIconShow(data, 0, isAccountDetail);
            LogManager.getInstance().logInfo(TAG, "postBindView title:");

            contentLayout.setBackground(getResources().getDrawable(R.drawable.discover_cardview_bg));
            removeView.setVisibility(GONE);

            if (picView.getTag() == null) {
                picView.setImageResource(R.drawable.icon_no_pic);
            }

        }
        // Runs last so the scaled sizes apply to the labels shown or hidden above.
        setFontSize();
    }

    @Override
    public void setFontSize() {
        super.setFontSize();
        FontUtils.setTextSizeScaled((TextView) findViewById(R.id.tv_discover_removed), 10);
        FontUtils.setTextSizeScaled((TextView) findViewById(R.id.reject_ixtview), 12);
        FontUtils.setTextSizeScaled((TextView) findViewById(R.id.reviewing_txtview), 12);
    }

    /**
     * 直接显示文本
     *
     * @param originalText content
     * @param targetView   view
     */
    @Override
    public void showText(String originalText, CustomFontTextView targetView) {
        // Sets the text unchanged and forces the view visible, even when the text is empty.
        targetView.setVisibility(VISIBLE);
        targetView.setText(originalText);
    }

    /**
     * 判断当前用户是否为匿名用户
     *
     * @param data 内容数据
     * @return 匿名用户  true  非匿名 false
     */
    private boolean isAnonymousUser(DiscoverContentTargetBeen data) {
        // An anonymous flag of 0 means anonymous; any other value counts as a named author.
        return data.getAnonymous() == 0;
    }


    /**
     * 更新iv 的高度
     *
     * @param imageView iv
     * @param ratio     比值
     */
    private void updateImageViewLayout(ImageView imageView, double ratio) {
        // The NaN check matters for onMeasure, which passes the raw ratio; icon size "0:0" yields
        // 0/0, which is NaN.
        if (imageView != null && !Double.isNaN(ratio)) {
            // Measures at most once per view instance; a result of 0 leaves imgWidth at 0 so the
            // next call tries again.
            if (imgWidth == 0) {
                imageView.measure(widthMeasureSpec, heightMeasureSpec);
                imgWidth = imageView.getMeasuredWidth();
            }
            if (imgWidth > 0) {
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // Example: imgWidth 488 with ratio 1.25 gives a height of 610.
                lp.height = (int) (imgWidth * ratio);
                imgHeight = lp.height;
                imageView.setLayoutParams(lp);
            } else {
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // Without a measured width, the column width estimated from the window is used
                // instead.
                lp.height = (int) (calcuDefaultWidth() * ratio);
                imgHeight = lp.height;
                imageView.setLayoutParams(lp);
            }
        }
    }

    /**
     * ImageView 图片加载
     *
     * @param imageUrl    图片Url
     * @param asImageView 目标ImageView
     */
    private void bindStaggeredImage(ImageView asImageView, String imageUrl) {
        // The tag holds the URL last requested for this view; null means nothing has been loaded
        // yet.
        if (asImageView.getTag() == null) {// 第一次，不需判断
            Context context = JallevioFrameworkApplication.getInstance().getApplicationContext();
            // The loader gets an 8 dp CornerRadiusTransform with corner flags (true, true, false,
            // false) and the no-picture drawable as placeholder.
            CornerRadiusTransform cornerRadiusTransform = new CornerRadiusTransform(JallevioFrameworkApplication.getInstance().getApplicationContext(), ViewUtils3.dipToPx(context, 8));
            cornerRadiusTransform.setCorners(true, true, false, false);
            ImageLoader.loadWithTransform(context, imageUrl, asImageView, cornerRadiusTransform,
                    R.drawable.icon_no_pic);
            // Storing the URL lets the next bind of the same URL skip the request.
            asImageView.setTag(imageUrl);
        } else {
            //先获取之前加载的图片 再判断
            if (asImageView.getTag() instanceof String) {
                // An equal URL only logs; a different one clears the tag, requests the new image
                // and stores it.
                if (!imageUrl.equals((String) asImageView.getTag())) {// url 不同则设置
                    asImageView.setTag(null);
                    Context context = JallevioFrameworkApplication.getInstance().getApplicationContext();
                    CornerRadiusTransform cornerRadiusTransform = new CornerRadiusTransform(JallevioFrameworkApplication.getInstance().getApplicationContext(), ViewUtils3.dipToPx(context, 8));
                    cornerRadiusTransform.setCorners(true, true, false, false);
                    ImageLoader.loadWithTransform(context, imageUrl, asImageView, cornerRadiusTransform,
                            R.drawable.icon_no_pic);
                    asImageView.setTag(imageUrl);
                } else {
                    LogManager.getInstance().logInfo(TAG, "url 同样图片不设置");
                }
            }
        }
    }

    private void dealRejectRemoveElse(int type, View contentLayout, View removeView) {
        // Status 6 shows the rejected label while keeping the picture.
        if (type == 6) {
            findViewById(R.id.review_layout).setVisibility(GONE);
            ViewGroup rejectLayout = findViewById(R.id.reject_layout);
            rejectLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById((R.id.reject_ixtview))).setText(R.string.discover_rejected);
            //无图片时显示占位图
            if (picView.getTag() == null) {
                picView.setImageResource(R.drawable.icon_no_pic);
            }
            contentLayout.setBackground(getResources().getDrawable(R.drawable.discover_cardview_bg));
            removeView.setVisibility(GONE);
        } else if (type == 5 || type == 7) {
            findViewById(R.id.reject_layout).setVisibility(GONE);
            findViewById(R.id.review_layout).setVisibility(GONE);

            picView.setVisibility(INVISIBLE);
            // Clearing the tag forces the next bind of this view to load its image again.
            picView.setTag(null);

            contentLayout.setBackground(getResources().getDrawable(R.drawable.discover_cardview_bg));

            removeView.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.reject_layout).setVisibility(GONE);
            findViewById(R.id.review_layout).setVisibility(GONE);
            //无图片时显示占位图
            if (picView.getTag() == null) {
                picView.setImageResource(R.drawable.icon_no_pic);
            }
            contentLayout.setBackground(getResources().getDrawable(R.drawable.discover_cardview_bg));
            removeView.setVisibility(GONE);
        }
    }

    private int calcuDefaultWidth() {
        // colium is the column count minus one, and colium + 1 restores it. Example: a 1080 px
        // window, 2 columns and 32 dp as 96 px give (1080 - 96 - 8) / 2 = 488. The 8 per gap is
        // subtracted as raw pixels, not converted from dp.
        int colium = ColumnCalculator.getColumnCount(getContext()) - 1;
        int spaceBewtoon = 8;
        int padding = 32;
        return (BaseUtils.getWindowWidth(getContext()) - BaseUtils.dpToPx(getContext(), padding) - ((colium + 1 - 1) * spaceBewtoon)) / (colium + 1);
    }

    private void configNickNameIconShow(DiscoverContentTargetBeen data, int auditStatus, boolean isAccountDetail) {
        View userIcon = findViewById(R.id.iv_user_icon);
        View contentSourceView = findViewById(R.id.content_source);

        // On account detail pages, items on the own-publish tab (value 1) and statuses 5 and 7
        // hide both avatar and source; all others show both.
        int isMyPublishTab = data.getIsMyPublishTab();
        boolean isUserAvatarShow = data.isUserAvatarShow();
        if (isAccountDetail) {
            if (isMyPublishTab == 1) {//@我所发
                if (userIcon != null) {
                    userIcon.setVisibility(GONE);
                }
                contentSourceView.setVisibility(GONE);
            } else if (auditStatus == 5 || auditStatus == 7) {
                if (userIcon != null) {
                    userIcon.setVisibility(GONE);
                }
                contentSourceView.setVisibility(GONE);
            } else {//其余状态
                if (userIcon != null) {
                    userIcon.setVisibility(VISIBLE);
                }
                contentSourceView.setVisibility(VISIBLE);
            }
        } else {
            // Outside account detail only the avatar follows isUserAvatarShow; the source view's
            // visibility is left as it was.
            if (userIcon != null) {
                userIcon.setVisibility(isUserAvatarShow ? VISIBLE : GONE);
            }
        }
    }

    private void initRadio(DiscoverContentTargetBeen targetBeen) {
        // The string is read as "width:height", so "300:450" gives 450/300 = 1.5. Without a colon
        // the ratio stays 1, and a null string or non-numeric parts are caught as runtime
        // exceptions, also leaving 1.
        String tRadio = targetBeen.getIconSize();
        //这里的ratio为高：宽
        mRatio = 1;
        try {
            String[] invitedNumber = tRadio.split(":");
            if (invitedNumber.length > 1) {
                mRatio = Double.valueOf(invitedNumber[1]) / Double.valueOf(invitedNumber[0]);
            }
        } catch (RuntimeException e) {
            LogManager.getInstance().logError(TAG, "RuntimeException");
        } catch (Exception e) {
            LogManager.getInstance().logError(TAG, "mRatio ERROR");
        }
    }

    private void staggeredContentClicked() {
        // Content clicks report code "26" before navigating.
        dapReportClick("26");

        // Route types 72, 200, 201 and 202 go through VMRouter; any other URL opens as an H5 page.
        int routeType = FilterUtil.getRouteType(articleUrl);
        if (routeType == 72 || routeType == 200 || routeType == 201 ||
                routeType == 202) {
            VMRouter.navigation(getContext(), articleUrl);
        } else {
            PageUtils.openH5Page(getContext(), articleUrl);
        }
    }

    /**
     * 身份头像区域点击跳转用户个人中心页面
     */
    private void staggeredUserClicked(int vId) {
        if (vId == R.id.content_source) {
            // The source text reports "6" and the avatar "2".
            dapReportClick("6");
        } else if (vId == R.id.iv_user_icon) {
            dapReportClick("2");
        } else {
            LogManager.getInstance().logInfo(TAG, "staggeredUserClicked else");
        }
        // The click is reported even for anonymous authors, but only named authors lead to the
        // user page.
        if (!isAnonymousUser(data)) {
            goUserInfo();

        }
    }

    /**
     * 匿名用户时对昵称做匿名化处理
     *
     * @param ud          author
     * @param nickNameStr nickName
     * @param darenStr    daren
     * @return nickNameStr
     */
    @Override
    public String appendViewSource(DiscoverContentTargetBeen ud, String nickNameStr, String darenStr) {
        // Only a non-blank nickname of an anonymous author is anonymized; darenStr is not used,
        // and a blank name is returned unchanged.
        if (isAnonymousUser(ud) && !BaseUtils.isBlankString(nickNameStr)) {
            nickNameStr = BaseUtils.anonymizeText(nickNameStr);
        }
        return nickNameStr;
    }

}
