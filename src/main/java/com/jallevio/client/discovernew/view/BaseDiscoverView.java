/*
 * Lays out and binds one discover-feed card. postBindView copies fields from a
 * DiscoverContentTargetBeen into the view's state and fills the title, source, date, counters,
 * cover image, avatar, play icon and topic. It then builds the analytics beans and queues a load
 * report on JallevioThreadPool. Analytics event ids depend on the simple class name of the hosting
 * Context, so the same card reports differently on each screen. Clicks on the source, avatar or
 * topic go through onClick to VMRouter, using routes stored at bind time. A topic click first
 * sends a click report.
 */
package com.jallevio.client.discovernew.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.uikit.hwimageview.widget.HwImageView;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentTargetBeen;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.CustomFontTextView;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.PageInfo;
import unnamed.ImageUtils;
import unnamed.AnalyticsBean;
import unnamed.CategoryReportBean;
import unnamed.DateUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;

/**
 * 发现页面抽象类View
 */
public abstract class BaseDiscoverView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "BaseDiscoverView";
    /**
     * Count value that hides a counter. When both counts equal it, postBind hides the whole bottom
     * bar.
     */
    private static final String NOT_SET = "-1";
    /**
     * Set from the bound item and read by getLikeResId to pick the filled or outline thumbs-up
     * drawable.
     */
    public boolean isLiked = false;
    public CustomFontTextView contentView;
    public CustomFontTextView titleView;
    public CustomFontTextView text1;
    public CustomFontTextView text2;
    public CustomFontTextView contentSource;
    public CustomFontTextView contentDate;
    public ImageView mUserIconIv;
    public HwImageView picView;
    public HwImageView icon1;
    public HwImageView icon2;
    /**
     * index, row and column are copied into each report bean built by getReportMoudleBean. Row and
     * column are added only when non-empty.
     */
    public String index;
    public String row;
    public String column;
    /**
     * Set on every bind. It is the report's action URL, and FilterUtil reads its route type to
     * choose the reported content type.
     */
    public String articleUrl;
    /*
    文章id
     */
    private String articleId;
    private String viewImg;
    private String mTopicRoute;
    private String mUserRoute;
    private CustomFontTextView mTopicTv;
    private LinearLayout bottomLayout;
    private LinearLayout contentLayout;
    private HwImageView mPlayIconIv;
    /**
     * Compared only with 1, to choose between the two account-detail event ids in getEventId and
     * getLoadingEventId.
     */
    private int isMyType;
    /**
     * Both beans are rebuilt from the item's extra JSON on every bind. They stay null when the
     * extra is empty or unparsable, and a null bean makes the matching report branch log instead
     * of sending.
     */
    private AnalyticsBean mDiscoverBean;
    private AnalyticsBean mTopicDetailContentClickBean;

    /**
     * 构造函数
     *
     * @param context .
     */
    public BaseDiscoverView(Context context) {
        super(context);
        // Each constructor ends in init, so the layout is inflated and its child views are looked
        // up before any bind call.
        init();
    }

    /**
     * 构造函数
     *
     * @param context .
     * @param attrs   .
     */
    public BaseDiscoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 构造函数
     *
     * @param context  .
     * @param attrs    .
     * @param defStyle .
     */
    public BaseDiscoverView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private static boolean isAccountDetail(final String simpleNameValue) {
        return "DiscoverAccountDetailActivity".equals(simpleNameValue);
    }

    private static boolean isShortContent(final String simpleNameValue) {
        return "ShortContentActivity".equals(simpleNameValue) || "ContentDetailWebActivity".equals(simpleNameValue);
    }

    private static boolean isTopic(final String simpleName) {
        return "DiscoverTopicActivity".equals(simpleName);
    }

    /**
     * Sends the load report for the current item from a pool thread. For example, on
     * DiscoverTopicActivity the id is "100470103", so the topic bean is sent with page value "7".
     * An unknown screen gives an empty id and only logs.
     */
    private void dapReportComponentLoading() {
        CategoryReportBean params = getReportMoudleBean();
        final String eventId = getLoadingEventId();
        if (TextUtils.equals(eventId, "100460102")
                || TextUtils.equals(eventId, "100460104")) {
            HiAnalyticsControl.reportHiAnalyticsValue(getContext(), eventId,
                    new HiAnalytcsDiscover(params.getDataCode(), "1", false, false));
        } else if (TextUtils.equals(eventId, "100480601")
                && mDiscoverBean != null) {
            HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), eventId,
                    new ReportMoudleBeanContent(params).setAddDiscoverBean(mDiscoverBean),
                    new PageInfo(getContext().getClass().getName(), null, "7"));
        } else if (TextUtils.equals(eventId, "100470103")
                && mTopicDetailContentClickBean != null) {
            HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), eventId,
                    new ReportMoudleBeanContent(params).setAddDiscoverBean(mTopicDetailContentClickBean),
                    new PageInfo(getContext().getClass().getName(), null, "7"));
        } else {
            LogManager.Logger.i(TAG, "dapReportComponentLoading else");
        }
    }

    /**
     * 获取 eventId
     *
     * @return eventId
     */
    private String getEventId() {
        // Picks the click event id from the host Context's simple class name. For example,
        // DiscoverAccountDetailActivity with isMyType 1 gives "100460103", and any other isMyType
        // gives "100460105". This parallels getLoadingEventId, which returns different ids for the
        // account screen.
        String simpleName = getContext().getClass().getSimpleName();
        String eventId = "";
        if (isShortContent(simpleName)) {
            eventId = "100480601";
        } else if (isTopic(simpleName)) {
            eventId = "100470103";
        } else if (isAccountDetail(simpleName)) {
            eventId = (isMyType == 1) ? "100460103"
                    : "100460105";
        } else {
            LogManager.Logger.i(TAG, "getEventId else");
        }
        return eventId;
    }

    private void getHiAnalyticsDiscoverBean(DiscoverContentTargetBeen target) {
        // 上报使用
        String extra = target.getExtra();
        // An empty extra, or JSON that fails to parse, leaves both beans null.
        mDiscoverBean = null;
        mTopicDetailContentClickBean = null;
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            Gson gson = new Gson();
            DiscoverContentDetail detail = gson.fromJson(extra, DiscoverContentDetail.class);
            if (detail != null) {
                // Stays empty when the detail has no topic or an empty topic id, so both beans
                // always get a non-null topic value.
                String topicId = "";
                if (detail.getTopicDetail() != null
                        && !TextUtils.isEmpty(detail.getTopicDetail().getTopicId())) {
                    topicId = detail.getTopicDetail().getTopicId();
                }
                mDiscoverBean = new AnalyticsBean(detail.getUid(), detail.getContentType(),
                        detail.getContentCategory(), detail.getSource(), topicId);
                mTopicDetailContentClickBean = new AnalyticsBean(detail.getUid(),
                        topicId, detail.getContentType());
                mTopicDetailContentClickBean.setContentId(detail.getContentId());
            }
        } catch (JsonSyntaxException jsonEx) {
            LogManager.Logger.i(TAG, "jsonEx");
        }
    }

    /**
     * 获取 loadingEventId
     *
     * @return eventId
     */
    private String getLoadingEventId() {
        String simpleName = getContext().getClass().getSimpleName();
        String eventId = "";
        if (isShortContent(simpleName)) {
            eventId = "100480601";
        } else if (isTopic(simpleName)) {
            eventId = "100470103";
        } else if (isAccountDetail(simpleName)) {
            eventId = (isMyType == 1) ? "100460102"
                    : "100460104";
        } else {
            LogManager.Logger.i(TAG, "getLoadingEventId else");
        }
        return eventId;
    }

    @NonNull
    private CategoryReportBean getReportMoudleBean() {
        //上报使用
        CategoryReportBean params = new CategoryReportBean();
        // The URL and index are always set. Content id and type are added only for a non-empty
        // URL: route type 202 is reported as "9" and every other route type as "2".
        params.setActionUrl(articleUrl);
        params.setIndex(index);
        if (!TextUtils.isEmpty(row)) {
            params.setRow(row);
        }
        if (!TextUtils.isEmpty(column)) {
            params.setColumn(column);
        }
        if (!TextUtils.isEmpty(articleUrl)) {
            int routeType = FilterUtil.getRouteType(articleUrl);
            params.setContentId(articleId);
            if (202 == routeType) {
                params.setContentType("9");
            } else {
                params.setContentType("2");
            }
        }
        return params;
    }

    private void handleContentDate(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            // The text is first parsed as a year-month-day string and shown as customized time
            // text. If that fails, it is read as a long for DateUtils.formatDay. If that also
            // fails, date still holds the current time from the initialization above, so the
            // current time's text is shown.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            try {
                date = fmt.parse(dateStr);
                String relDate = CommonUtils.getCustomizedTimeText(getContext(), date.getTime());
                contentDate.setText(relDate);
            } catch (ParseException e) {
                LogManager.Logger.e(TAG, "BaseContent ParseException");
                try {
                    String time = DateUtils.formatDay(Long.parseLong(dateStr));
                    contentDate.setText(time);
                } catch (NumberFormatException e1) {
                    String relDate = CommonUtils.getCustomizedTimeText(getContext(), date.getTime());
                    contentDate.setText(relDate);
                }
            }
        } else {
            // An empty or null date clears the text, so a reused view does not keep the previous
            // item's date.
            contentDate.setText("");
        }
    }

    private void init() {
        // 加载布局
        initLayout();
        bottomLayout = findViewById(R.id.bottom_ll);
        contentLayout = findViewById(com.jallevio.client.uikit.R.id.content_ll);
        // Clicks on the container reach the final branch of onClick, which only logs, unless a
        // subclass overrides onClick.
        contentLayout.setOnClickListener(this);
        picView = findViewById(R.id.content_pic);
        titleView = findViewById(R.id.content_title);
        contentView = findViewById(R.id.content_text);
        contentView.setVisibility(GONE);
        contentSource = findViewById(R.id.content_source);
        contentDate = findViewById(R.id.content_date);
        icon1 = findViewById(R.id.img_view1);
        icon2 = findViewById(R.id.img_view2);
        text1 = findViewById(R.id.text_view1);
        text2 = findViewById(R.id.text_view2);
        mUserIconIv = findViewById(R.id.iv_user_icon);
        mTopicTv = findViewById(R.id.tv_topic);
        mPlayIconIv = findViewById(R.id.iv_play_icon);
    }

    public String appendViewSource(DiscoverContentTargetBeen target, String rName, String viewSource) {
        String viewText;
        // The result is the source label, one space, then the recommender name. The target
        // argument does not affect the result.
        viewText = viewSource + " " + rName;
        return viewText;
    }

    /**
     * 文章点赞数的图标
     */
    private int getLikeResId() {
        return (isLiked) ? R.drawable.ic_public_thumbsup_filled : R.drawable.vote_photo_detail;
    }

    public void initLayout() {
        LinearLayout.inflate(getContext(), R.layout.content_view_layout, this);
    }

    public void setFontSize() {
        // The integer sizes are widened to float by adding 0.0f. The call must come after init,
        // because it uses the looked-up views.
        FontUtils.setTextSizeScaled(mTopicTv, 10 + 0.0f);
        FontUtils.setTextSizeScaled(titleView, 14 + 0.0f);
        FontUtils.setTextSizeScaled(contentView, 12 + 0.0f);
        FontUtils.setTextSizeScaled(contentSource, 10 + 0.0f);
        FontUtils.setTextSizeScaled(contentDate, 10 + 0.0f);
        FontUtils.setTextSizeScaled(text1, 10 + 0.0f);
        FontUtils.setTextSizeScaled(text2, 10 + 0.0f);
    }

    /**
     * 绑定普通图标， 用户信息，话题，
     *
     * @param target .
     * @param count1 浏览数
     * @param count2 点赞数
     */
    private void postBind(DiscoverContentTargetBeen target, String count1, String count2) {
        // 底部总容器
        if (count1.equals(NOT_SET) && count2.equals(NOT_SET)) {
            // Each counter is hidden on its own when it equals NOT_SET. For example, view count
            // "120" with like count "-1" shows the bar with icon1 and "120", while icon2 and text2
            // are hidden.
            bottomLayout.setVisibility(GONE);
        } else {
            bottomLayout.setVisibility(VISIBLE);
            // 图标1
            if (!count1.equals(NOT_SET)) {
                icon1.setVisibility(VISIBLE);
                icon1.setImageResource(R.drawable.ic_view_count_icon);
                showText(count1, text1);
            } else {
                icon1.setVisibility(GONE);
                text1.setVisibility(GONE);
            }
            // 图标2
            if (!count2.equals(NOT_SET)) {
                icon2.setVisibility(VISIBLE);
                icon2.setImageResource(getLikeResId());
                showText(count2, text2);
            } else {
                icon2.setVisibility(GONE);
                text2.setVisibility(GONE);
            }
        }
        // 头像
        bindUserIcon(target);
        // 播放图标
        bindPlayIcon(target);
        // 关联话题
        bindTopic(target);
    }

    /**
     * 大图
     *
     * @param viewImg 图片地址
     */
    public void bindPicImage(String viewImg) {
        // A non-empty URL loads through the default display call. An empty one passes an empty URL
        // to the cached display, which replaces any image left from an earlier bind.
        if (!TextUtils.isEmpty(viewImg)) {
            ImageUtils.displayImageDefault(picView, viewImg, true);
        } else {
            ImageUtils.displayImageCached(picView, "", false);
        }
    }

    /**
     * 播放图标
     *
     * @param target 后台数据
     */
    public void bindPlayIcon(DiscoverContentTargetBeen target) {
        if (mPlayIconIv == null) {
            return;
        }
        if (target.isShowPlayIcon()) {
            mPlayIconIv.setVisibility(VISIBLE);
            // The icon is shown but made non-interactive, so touches on it are not taken by the
            // icon itself.
            mPlayIconIv.setEnabled(false);
            mPlayIconIv.setClickable(false);
        } else {
            mPlayIconIv.setVisibility(GONE);
        }
    }

    public void bindTopic(DiscoverContentTargetBeen target) {
        if (mTopicTv == null) {
            return;
        }
        String topic = target.getTopic();
        if (!BaseUtils.isBlankString(topic)) {
            mTopicTv.setVisibility(VISIBLE);
            mTopicTv.setText(topic);
            // The listener is set only when a topic is shown. onClick then sends click type "4"
            // and navigates to mTopicRoute.
            mTopicTv.setOnClickListener(this);
        } else {
            mTopicTv.setVisibility(GONE);
        }
    }

    public void bindUserIcon(DiscoverContentTargetBeen target) {
        if (mUserIconIv == null) {
            return;
        }
        String userIcon = target.getUserIcon();
        if (BaseUtils.isBlankString(userIcon)) {
            // The tag records the last icon string bound to this view. Clearing it on a blank icon
            // makes the next non-blank icon load even if it matches an earlier one.
            mUserIconIv.setTag("");
            mUserIconIv.setVisibility(GONE);
        } else {

            // When the tag already equals the new icon string, the image from the earlier bind is
            // kept and nothing is reloaded.
            if (userIcon.equals(mUserIconIv.getTag())) {
                return;
            }
            mUserIconIv.setVisibility(VISIBLE);
            mUserIconIv.setOnClickListener(this);

            if (userIcon.equals(mUserIconIv.getTag())) {
                return;
            }
            mUserIconIv.setTag(userIcon);
            int userIconResId = -1;
            try {
                // A numeric icon string greater than zero is used as a drawable resource id.
                // Anything else, including zero, negatives or a URL path, is prefixed with
                // BaseImageUtils.getRootPath() and loaded with icon_head_default as the fallback.
                userIconResId = Integer.parseInt(userIcon);
            } catch (NumberFormatException e) {
                LogManager.Logger.d(TAG, "bindUserIcon url");
            }
            if (userIconResId > 0) {
                mUserIconIv.setImageResource(userIconResId);
            } else {
                mUserIconIv.setTag(userIcon);
                Context context = JallevioFrameworkApplication.getInstance2();
                ImageLoader.loadBitmapTransform(context, BaseImageUtils.getRootPath() + userIcon,
                        mUserIconIv, R.drawable.icon_head_default);
            }
        }
    }

    /**
     * 上报点击事件
     *
     * @param clickType 点击类型
     */
    public void dapReportClick(String clickType) {
        // The report bean gets the click type on top of the fields from getReportMoudleBean. The
        // event id decides which payload is sent: the account ids send only the data code, and the
        // short-content and topic ids send their bean with page value "2" if it exists. Otherwise
        // the report is only logged.
        CategoryReportBean params = getReportMoudleBean();
        params.setClickType(clickType);
        final String eventId = getEventId();
        if (TextUtils.equals(eventId, "100460103")
                || TextUtils.equals(eventId, "100460105")) {
            LogManager.Logger.i(TAG, "dapReportClick PUBLISH");
            HiAnalyticsControl.reportHiAnalyticsValue(getContext(), eventId,
                    new HiAnalytcsDiscover(params.getDataCode()));
        } else if (TextUtils.equals(eventId, "100480601")
                && mDiscoverBean != null) {
            LogManager.Logger.i(TAG, "dapReportClick SHORT");
            HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), eventId,
                    new ReportMoudleBeanContent(params).setAddDiscoverBean(mDiscoverBean),
                    new PageInfo(getContext().getClass().getName(), null, "2"));
        } else if (TextUtils.equals("100470103", eventId)
                && mTopicDetailContentClickBean != null) {
            LogManager.Logger.i(TAG, "dapReportClick TOPIC");
            HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), eventId,
                    new ReportMoudleBeanContent(params).setAddDiscoverBean(mTopicDetailContentClickBean),
                    new PageInfo(getContext().getClass().getName(), null, "2"));
        } else {
            LogManager.Logger.i(TAG, "dapReportClick else");
        }
    }

    /**
     * 点击话题事件
     */
    public void goTopic() {
        // 路由
        if (!TextUtils.isEmpty(mTopicRoute)) {
            // mTopicRoute and mUserRoute are stored by postBindView, so these navigations do
            // nothing before the first bind or when the item has no route.
            VMRouter.navigation(getContext(), mTopicRoute);
        }
    }

    /**
     * 点击用户图标事件
     */
    public void goUserInfo() {
        // 路由
        if (!TextUtils.isEmpty(mUserRoute)) {
            VMRouter.navigation(getContext(), mUserRoute);
        }
    }

    @Override
    public void onClick(View view) {
        int res = view.getId();
        // The source label and the avatar lead to the same user route, and neither sends a click
        // report. Only a topic click reports, and it does so before navigating.
        if (res == R.id.content_source || res == R.id.iv_user_icon) {
            goUserInfo();
        } else if (res == R.id.tv_topic) {
            dapReportClick("4");
            goTopic();
        } else {
            LogManager.Logger.i(TAG, "onClick else");
        }
    }

    /**
     * 设置文章内容
     *
     * @param target .
     */
    public void postBindView(final DiscoverContentTargetBeen target) {
        // State fields are written first because the bind steps, click handlers and reports below
        // all read them.
        articleUrl = target.getActionLinks();
        articleId = target.getId();
        String coverIcon = target.getCoverIcon();
        viewImg = BaseImageUtils.withRootPath(coverIcon);
        isLiked = target.getIsHaveLiked();
        isMyType = target.getIsMyPublishTab();
        mTopicRoute = target.getTopicRoute();
        mUserRoute = target.getUserRoute();

        // 绑定大图
        bindPicImage(viewImg);

        // 绑定标题
        String sTitle = target.getTitle();
        // 绑定内容来源
        String recommenderName = target.getRecommenderName();
        // 绑定内容发布日期
        String date = target.getPublishTime();
        if (!TextUtils.isEmpty(sTitle)) {
            titleView.setText(sTitle);
        } else {
            titleView.setText("");
        }
        if (!TextUtils.isEmpty(recommenderName)) {
            contentSource.setVisibility(VISIBLE);
            String viewSource = getContext().getResources().getString(R.string.content_by);
            String viewText = appendViewSource(target, recommenderName, viewSource);
            contentSource.setText(viewText);
            contentSource.setOnClickListener(this);
        } else {
            contentSource.setVisibility(GONE);
        }
        //绑定时间
        handleContentDate(date);
        // 绑定普通图标， 用户信息，话题
        String sViewAmount = target.getViewAmount();
        String sVoteupAmount = target.getVoteupAmount();
        postBind(target, sViewAmount, sVoteupAmount);
        // HianalyticsBean, ContentClickBean
        getHiAnalyticsDiscoverBean(target);
        JallevioThreadPool.submit(this::dapReportComponentLoading);
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void showText(String countText, CustomFontTextView textView) {
        textView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(countText)) {
            // The count is compared as a decimal against 9999, where a compareTo result of 1 means
            // greater. For example, "12345" shows "9999+", "9999" shows "9999" and an empty string
            // shows "0".
            BigDecimal bigDecimalText = new BigDecimal(countText);
            BigDecimal bigDecimalLimit = new BigDecimal(9999);
            if (bigDecimalText.compareTo(bigDecimalLimit) == 1) {
                textView.setText("9999+");
            } else {
                textView.setText(countText);
            }
        } else {
            textView.setText("0");
        }
    }
}
