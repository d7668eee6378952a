/*
 * Binds one content item from a Tangram cell into a card view and handles its clicks and
 * analytics. Subclasses inflate the layout in initLayout, which the constructors reach through
 * findViews before the shared child views are looked up by id. postBindView copies the cell's
 * params into fields and fills the cover, title, subtitle, source, date and author. bindCounts
 * then fills up to two counter slots plus the user icon, play icon and topic. Source and user-icon
 * clicks open userRoute; a topic click first reports through reportModuleClick, whose event id
 * comes from getEventId, and then opens topicRoute.
 */
package com.jallevio.client.uikit.view;

import unnamed.ImageUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.uikit.hwimageview.widget.HwImageView;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.view.base.CustomFontTextView;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.ArrayUtils;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import unnamed.CardViewFactory;
import unnamed.CategoryReportBean;
import com.tmall.wireless.tangram.structure.BaseCell;
import unnamed.ContentHelper;
import unnamed.DateUtils;
import com.tmall.wireless.tangram.support.ExposureSupport;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.LogManager;
import unnamed.PageInfo;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 资讯卡片布局
 * */
public abstract class BaseContent extends LinearLayout implements View.OnClickListener, ITangramViewLifeCycle {
    protected HwImageView contentPic;

    protected CustomFontTextView titleText;

    protected CustomFontTextView contentText;

    protected CustomFontTextView sourceText;

    protected CustomFontTextView dateText;

    protected HwImageView firstImageView;
    protected HwImageView secondImageView;

    protected CustomFontTextView firstTextView;
    protected CustomFontTextView secondTextView;
    protected ImageView userIconView;

    /**
     * Read by the getters and by reportModuleClick, which copies row and column into the report
     * only when they are non-empty; this class does not assign either one.
     */
    protected String row;

    protected String column;
    private LinearLayout bottomLayout;
    private LinearLayout contentLayout;

    private CustomFontTextView topicView;
    private HwImageView playIconView;

    /**
     * Set from the cell's params in postBindView and read later by click handling and analytics,
     * so they describe the last bound cell.
     */
    private String coverUrl;
    private String relatedPageId;
    protected boolean liked = false;
    private String index;
    private String contentId;
    private String cardComId;
    private String sid;
    private String ruleId;
    private int myPublishTab;
    protected String actionLinks;
    private String topicRoute;
    private String userRoute;

    public BaseContent(Context context) {
        super(context);
        findViews();
    }

    public BaseContent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    public BaseContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findViews();
    }

    /**
     * 设置图标
     * @param type 类型
     * @param imageView 图片控件
     */
    private void setIconByType(String type, HwImageView imageView) {
        // The view is made visible before the mapping; bindCounts passes only the keys "0" to "3".
        imageView.setVisibility(VISIBLE);
        int iconType = -1;
        // The string key maps to 0 view, 1 comment, 2 like and 3 share, and the second switch
        // turns that number into a drawable.
        switch (type) {
            case "0":
                iconType = 0;
                break;
            case "1":
                iconType = 1;
                break;
            case "2":
                iconType = 2;
                break;
            case "3":
                iconType = 3;
                break;
            default:
                break;
        }
        int id = R.drawable.scan_icon;
        switch (iconType) {
            case 0:
                id = R.drawable.scan_icon;
                break;
            case 1:
                id = R.drawable.comments_icon;
                break;
            case 2:
                // The like icon comes from getLikeResId, so a subclass can change it without
                // touching this mapping.
                id = getLikeResId();
                break;
            case 3:
                id = R.drawable.content_share_icon;
                break;
            default:
                return;
        }
        imageView.setImageResource(id);
    }

    /**
     * Called from every constructor through findViews, before any subclass field initializer or
     * constructor body has run, so an implementation cannot rely on subclass fields.
     */
    protected abstract void initLayout();

    public String getColumn() {
        return column;
    }

    /**
     * Overridable drawable for the like count, used for icon type "2".
     */
    protected int getLikeResId() {
        return R.drawable.like_icon;
    }

    public String getRow() {
        return row;
    }

    @Override
    public void cellInited(BaseCell data) {
        // Clicks on the card itself go to the cell, which is passed here as the
        // View.OnClickListener; child views registered in findViews and in the bind methods call
        // onClick in this class instead.
        setOnClickListener(data);
        // Exposure is reported only when services and an ExposureSupport are both available.
        if (data.serviceManager != null) {
            ExposureSupport listener = data.serviceManager.getService(ExposureSupport.class);
            if (listener != null) {
                listener.onExposure(this, data, data.position);
            }
        }
    }

    /**
     * Each count equal to "-1" is left out, and the rest fill at most two icon-and-number slots
     * under the keys "0" view, "1" comment, "2" like and "3" share. With no counts the bottom row
     * is hidden; with one, the first slot is used and the second hidden. With two or more, the
     * first two keys in map iteration order are shown and the rest are dropped. Each count must be
     * non-null, since equals is called on it.
     */
    void bindCounts(BaseCell cellData,
                    String viewCount, String commentCount,
                    String likeCount, String shareCount,
                    HashMap<String, String> countMap) {
        if (!viewCount.equals("-1")) {
            countMap.put("0", viewCount);
        }
        if (!commentCount.equals("-1")) {
            countMap.put("1", commentCount);
        }
        if (!likeCount.equals("-1")) {
            countMap.put("2", likeCount);
        }
        if (!shareCount.equals("-1")) {
            countMap.put("3", shareCount);
        }

        if (countMap.size() == 0) {
            bottomLayout.setVisibility(GONE);
        } else if (countMap.size() == 1) {
            bottomLayout.setVisibility(VISIBLE);
            for (Map.Entry<String, String> entry : countMap.entrySet()) {
                setIconByType(entry.getKey(), firstImageView);
                setCount(entry.getKey(), entry.getValue(), firstTextView);
            }

            secondImageView.setVisibility(GONE);
            secondTextView.setVisibility(GONE);
        } else {
            bottomLayout.setVisibility(VISIBLE);
            // Four slots cover every key this method adds; only keys[0] and keys[1] are read
            // afterwards.
            String[] keys = new String[4];
            int i = 0;
            // With the fresh HashMap from postBindView, the keys hash to 48 to 51 and land in
            // buckets 0 to 3, so iteration runs in key order: when all four counts are present,
            // views and comments are shown.
            for (Map.Entry<String, String> entry : countMap.entrySet()) {
                if (entry.getKey() instanceof String) {
                    ArrayUtils.setElement(keys, i, entry.getKey());
                    i++;
                }
            }
            setIconByType(keys[0], firstImageView);
            setCount(keys[0], countMap.get(keys[0]), firstTextView);
            setIconByType(keys[1], secondImageView);
            setCount(keys[1], countMap.get(keys[1]), secondTextView);
        }
        // These run whatever the counts were, so the user icon, play icon and topic are refreshed
        // on every bind.
        bindUserIcon(cellData);
        bindPlayIcon(cellData);
        bindTopic(cellData);
    }

    /**
     * 设置副标题
     * @param subTitle 副标题
     */
    protected void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            contentText.setText(subTitle);
        } else {
            contentText.setText("");
        }
    }

    protected void setCount(String iconType, String numStr, CustomFontTextView textView) {
        String result;
        // A share count shows only its icon; the number is hidden.
        if (iconType.equals("3")) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(numStr)) {
                // numStr must be numeric for BigDecimal; values above 9999 show as "9999+", so
                // "12000" gives "9999+" while "9999" is shown as it is.
                if (new BigDecimal(numStr).compareTo(new BigDecimal(9999)) == 1) {
                    result = "9999+";
                } else {
                    result = numStr;
                }
            } else {
                // Empty or null counts display as "0".
                result = "0";
            }
            textView.setText(result);
        }
    }

    protected void navigateToUser() {
        if (!TextUtils.isEmpty(userRoute)) {
            VMRouter.navigation(getContext(), userRoute);
        }
    }

    protected void setCoverImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.displayImageCached(contentPic, url,
                    true);
        } else {
            ImageUtils.displayImageCached(contentPic, "", false);
        }
    }

    protected void navigateToTopic() {
        if (!TextUtils.isEmpty(topicRoute)) {
            VMRouter.navigation(getContext(), topicRoute);
        }
    }

    private void findViews() {
        // initLayout comes first because every lookup below searches the layout it inflates. The
        // user icon, topic and play icon may be missing, since their bind methods check for null.
        // content_ll and the views written in postBindView and bindCounts must exist.
        initLayout();
        bottomLayout = findViewById(R.id.bottom_ll);
        contentLayout = findViewById(R.id.content_ll);
        contentLayout.setOnClickListener(this);
        contentPic = findViewById(R.id.content_pic);

        titleText = findViewById(R.id.content_title);
        contentText = findViewById(R.id.content_text);
        sourceText = findViewById(R.id.content_source);
        dateText = findViewById(R.id.content_date);

        firstImageView = findViewById(R.id.img_view1);
        secondImageView = findViewById(R.id.img_view2);

        firstTextView = findViewById(R.id.text_view1);
        secondTextView = findViewById(R.id.text_view2);

        userIconView = findViewById(R.id.iv_user_icon);
        topicView = findViewById(R.id.tv_topic);
        playIconView = findViewById(R.id.iv_play_icon);
    }

    protected abstract void bindAuthor(String author);

    private void bindDate(String pubDate) {
        // Three attempts are made in order. A "yyyy-MM-dd" string is shown as time passed. Text
        // that does not match the pattern, such as a digits-only value, is read as epoch
        // milliseconds by DateUtils.formatDateTime. If that fails too, date still holds the new
        // Date() made before parsing, so the passed time is computed from now.
        if (!TextUtils.isEmpty(pubDate)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            try {
                date = formatter.parse(pubDate);
                dateText.setText(CardViewFactory.getPassedTimeForHomePage(
                        getContext(), date.getTime()));
            } catch (ParseException e) {
                LogManager.Companion.error("BaseContent", "BaseContent ParseException");
                try {
                    dateText.setText(DateUtils.formatDateTime(Long.parseLong(pubDate)));
                } catch (NumberFormatException e2) {
                    dateText.setText(CardViewFactory.getPassedTimeForHomePage(
                            getContext(), date.getTime()));
                }
            }
        } else {
            dateText.setText("");
        }
    }

    /**
     * A non-empty relatedPageId always wins. Otherwise the event depends on the host activity's
     * simple class name, and myPublishTab == 1 selects the other account-detail event.
     * JallevioWapActivity yields an empty id, which reportModuleClick treats specially.
     */
    private String getEventId() {
        // "100540103" is returned when relatedPageId is empty and the context is null or is not
        // one of the activities listed below.
        String event = "100540103";
        if (TextUtils.isEmpty(relatedPageId)) {
            Context context = getContext();
            if (context != null) {
                String activityName = context.getClass().getSimpleName();
                if ("ShortContentActivity".equals(activityName)) {
                    event = "100480601";
                } else if ("DiscoverTopicActivity".equals(activityName)) {
                    event = "100470103";
                } else if ("DiscoverAccountDetailActivity".equals(activityName)) {
                    event = "100460105";
                    if (myPublishTab == 1) {
                        event = "100460103";
                    }
                } else if ("JallevioWapActivity".equals(activityName)) {
                    event = "";
                    LogManager.Companion.info("BaseContent", "关注卡片点击事件");
                } else {
                    LogManager.Companion.info("BaseContent", "getEventId else");
                }

            }
        } else {
            event = "110000101";
        }
        return event;
    }

    @Override
    public void onClick(View v) {
        // A content_ll click only logs at this level. Source and user-icon clicks open userRoute,
        // and a topic click reports business type "4" before opening topicRoute.
        int id = v.getId();
        if (id == R.id.content_ll) {
            LogManager.Companion.info("BaseContent", "onClick if");
        } else if (id == R.id.content_source || id == R.id.iv_user_icon) {
            navigateToUser();
            return;
        } else if (id == R.id.tv_topic) {
            reportModuleClick("4");
            navigateToTopic();
            return;
        } else {
            LogManager.Companion.info("BaseContent", "onClick else");
        }
    }

    /**
     * Hook for subclasses; the default joins the prefix and the author with one space, so prefix P
     * and author A give "P A".
     */
    protected String formatAuthor(BaseCell data, String author, String prefix) {
        return prefix + " " + author;
    }

    @Override
    public void postBindView(BaseCell data) {
        // Falls back to the cell's pos when the index param is empty; for example, pos 3 gives
        // "3".
        index = TextUtils.isEmpty(data.optStringParam("index"))
                ? String.valueOf(data.pos) : data.optStringParam("index");
        relatedPageId = data.optStringParam("relatedPageId");
        cardComId = data.optStringParam("cardComId");
        sid = data.optStringParam("sID");
        ruleId = data.optStringParam("ruleId");
        actionLinks = data.optStringParam("actionLinks");
        contentId = data.optStringParam("id");
        coverUrl = BaseImageUtils.withRootPath(data.optStringParam("coverIcon"));
        liked = data.optBoolParam("isHaveLiked");
        myPublishTab = data.optIntParam("isMyPublishTab");
        topicRoute = data.optStringParam("topic_route");
        userRoute = data.optStringParam("user_route");

        setCoverImage(coverUrl);
        String title = data.optStringParam("title");
        String subTitle = data.optStringParam("subTitle");

        String source = data.optStringParam("recommenderName");
        // The recommender name serves as the author for both the source line and bindAuthor.
        String author = source;
        String pubDate = data.optStringParam("publishTime");
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setText("");
        }
        setSubTitle(subTitle);
        if (!TextUtils.isEmpty(author)) {
            sourceText.setVisibility(VISIBLE);
            String by = getContext().getResources().getString(R.string.content_by);
            sourceText.setText(formatAuthor(data, author, by));
            // The listener is set only when the source line is shown, so onClick receives source
            // clicks only for cells that have an author.
            sourceText.setOnClickListener(this);
        } else {
            sourceText.setVisibility(GONE);
        }
        bindDate(pubDate);
        bindAuthor(author);

        // A fresh map per bind keeps counts from the previously bound cell from carrying over.
        HashMap<String, String> countMap = new HashMap<>();
        String viewCount = data.optStringParam("viewAmount");
        String commentCount = data.optStringParam("comment");
        String likeCount = data.optStringParam("voteupAmount");
        String shareCount = data.optStringParam("share");
        bindCounts(data, viewCount, commentCount, likeCount, shareCount, countMap);
    }

    @Override
    public void postUnBindView(BaseCell data) {

    }

    protected void reportModuleClick(String businesstype) {
        // The bean collects the card's identifiers from the last postBindView. Content id and type
        // are added only when actionLinks is non-empty: type "9" when FilterUtil gives route type
        // 202, and "2" otherwise.
        CategoryReportBean bean = new CategoryReportBean();
        bean.setCardComId(cardComId);
        bean.setActionLinks(actionLinks);
        bean.setRuleId(ruleId);
        bean.setSid(sid);
        bean.setIndex(index);
        if (!TextUtils.isEmpty(row)) {
            bean.setRow(row);
        }
        if (!TextUtils.isEmpty(column)) {
            bean.setColumn(column);
        }
        if (!TextUtils.isEmpty(actionLinks)) {
            int type = FilterUtil.getRouteType(actionLinks);
            bean.setContentId(contentId);
            bean.setContentType(202 == type
                    ? "9" : "2");
        }
        bean.setBusinessType(businesstype);

        String eventId = getEventId();
        String conetent = bean.getContent();

        // An empty id, which getEventId returns inside JallevioWapActivity, also sends a 100580104
        // event through reportClick before the branch below.
        if (TextUtils.isEmpty(eventId)) {
            reportClick(businesstype, contentId);
        }

        // The two account-detail ids send the bean's serialized content through reportEvent. Every
        // other id sends a ReportMoudleBeanContent with page info built from the activity class
        // name, the converted relatedPageId and "2".
        if (TextUtils.equals(eventId, "100460103")
                || TextUtils.equals(eventId, "100460105")) {
            reportEvent(eventId, conetent);
        } else {
            ReportMoudleBeanContent contentBean = new ReportMoudleBeanContent(bean);
            PageInfo params = new PageInfo(getContext().getClass().getName(),
                    ContentHelper.convertPageId(relatedPageId),
                    "2");
            HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), eventId,
                    contentBean, params);
        }
    }

    private void reportClick(String businesstype, String contentId) {
        LogManager.Companion.error("BaseContent", "" + businesstype);
        LogManager.Companion.error("BaseContent", "" + contentId);
        // The chain compares references with string literals, which share one instance, so the
        // topic click's literal "4" matches and gives model "3". The pairs are "26" to "1", "2"
        // and "6" to "2", "4" to "3" and "3" to "4", with an empty model otherwise.
        String model = businesstype == "26"
                ? "1"
                : businesstype == "2"
                ? "2" : businesstype == "6"
                ? "2"
                : businesstype == "4"
                ? "3" : businesstype == "3"
                        ? "4"  : "";
        HiAnalytcsDiscover hiAnalytcsDiscover = new HiAnalytcsDiscover(model, contentId, index, false, false);
        HiAnalyticsControl.onEvent(getContext(), "100580104",
                hiAnalytcsDiscover);
    }

    /**
     * 数据上报
     * @param eventId 事件
     * @param conetent 上报数据
     */
    private void reportEvent(String eventId, String conetent) {
        HiAnalytcsDiscover hiAnalytcsDiscover = new HiAnalytcsDiscover(conetent);
        HiAnalyticsControl.onEvent(getContext(), eventId, hiAnalytcsDiscover);
    }

    protected void bindUserIcon(BaseCell data) {
        // Null when the subclass layout has no iv_user_icon; the user icon step is then skipped.
        if (userIconView == null) {
            return;
        }

        String userIconUrl = data.optStringParam("userIcon");
        // The tag holds the last URL shown; clearing it here makes the next non-empty URL load
        // again.
        if (BaseUtils.isEmpty(userIconUrl)) {
            userIconView.setTag("");
            userIconView.setVisibility(GONE);
        } else {
            // Same URL as the last bind: the view is already visible with that image and listener,
            // so nothing is redone.
            if (userIconUrl.equals(userIconView.getTag())) {
                return;
            }
            userIconView.setVisibility(VISIBLE);
            userIconView.setOnClickListener(this);
            if (userIconUrl.equals(userIconView.getTag())) {
                return;
            }
            userIconView.setTag(userIconUrl);
            // A positive integer string is used as a drawable resource id. Any other value is
            // loaded as a path under BaseImageUtils.getRootPath(), with icon_head_default passed
            // to the loader.
            int resId = -1;
            try {
                resId = Integer.parseInt(userIconUrl);
            } catch (NumberFormatException e) {
                LogManager.Companion.warn("BaseContent", "bindUserIcon url");
            }
            if (resId > 0) {
                userIconView.setImageResource(resId);
            } else {
                userIconView.setTag(userIconUrl);
                ImageLoader.loadWithOptions(JallevioFrameworkApplication.getInstance(),
                        BaseImageUtils.getRootPath() + userIconUrl, userIconView,
                        R.drawable.icon_head_default, false, false);
            }
        }

    }

    protected void bindPlayIcon(BaseCell data) {
        if (playIconView == null) {
            return;
        }

        // The icon is shown only when showPlayIcon is set; because it is disabled and not
        // clickable, taps on it fall through to the card beneath.
        boolean isShow = data.optBoolParam("showPlayIcon");
        if (!isShow) {
            playIconView.setVisibility(GONE);
        } else {
            playIconView.setVisibility(VISIBLE);
            playIconView.setEnabled(false);
            playIconView.setClickable(false);
            String playIconUrl = data.optStringParam("playIcon");
            // An empty playIcon keeps whatever drawable the view already has.
            if (BaseUtils.isEmpty(playIconUrl)) {
                return;
            }

            int resId = -1;
            try {
                resId = Integer.parseInt(playIconUrl);
            } catch (NumberFormatException e) {
                LogManager.Companion.warn("BaseContent", "bindPlayIcon url");
            }
            // Only a positive resource id sets an image; a URL or any other non-numeric value
            // clears the drawable.
            if (resId > 0) {
                playIconView.setImageResource(resId);
            } else {
                playIconView.setImageDrawable(null);
            }
        }

    }

    protected void bindTopic(BaseCell data) {
        if (topicView == null) {
            return;
        }

        String topicName = data.optStringParam("topic");
        // The topic view is shown and made clickable only for a non-empty topic; onClick then
        // reports the click and opens topicRoute.
        if (!BaseUtils.isEmpty(topicName)) {
            topicView.setVisibility(VISIBLE);
            topicView.setText(topicName);
            topicView.setOnClickListener(this);
        } else {
            topicView.setVisibility(GONE);
        }
    }
}
