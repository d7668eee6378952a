/*
 * Binds a Tangram card cell to a fixed layout with an image, title, subtitle or count row, arrow
 * and dotted line, and sends analytics reports on show and on click. postBindView copies cell
 * params into fields, picks and loads the big or small image through bindImageByType and
 * loadImage, and sets visibilities and margins. It then sizes rootLayout from updateImageHeight
 * and ends with updateStatus, whose choices override the arrow and subtitle settings made earlier.
 * onClick, reportClick and reportShow read the fields filled during the latest bind. loadImage
 * keeps the requested URL as the ImageView tag so that it can skip repeated loads and show
 * reports.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.uikit.hwimageview.widget.HwImageView;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.view.base.CustomFontTextView;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import unnamed.DensityUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import unnamed.CornerRadiusTransform;
import unnamed.ImageLoader;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.PageInfo;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CategoryReportBean;
import unnamed.ContentHelper;
import unnamed.Logger2;

/**
 * Card cell with an image (big or small variant), a title, an optional subtitle or post/read
 * counts row, an arrow and a dotted line. It is bound from BaseCell in postBindView, and it
 * reports click and show events.
 */
public class PicAndDoubleTextView extends FrameLayout implements View.OnClickListener, ITangramViewLifeCycle {
    private static final String PIC_AND_DOUBLE_TEXT_VIEW = "PicAndDoubleTextView";

    /**
     * Keys for the cell's params. The *Show and isShowLine flags treat 0 as visible, and the two
     * padding keys hold dp values.
     */
    private static final java.lang.String isIconShow = "isIconShow";

    private static final java.lang.String isSubtitleShow = "isSubtitleShow";

    private static final java.lang.String isShowLine = "isShowLine";

    private static final java.lang.String layoutTopPadding = "layoutTopPadding";

    private static final java.lang.String layoutButtomPaddding = "layoutButtomPaddding";

    private static final java.lang.String icon_type = "icon_type";

    private static final String IMG_URL = "imgUrl";

    /**
     * Values of the icon_type param. 1 selects bigImage with an 8dp text margin and 0 selects
     * smallImage with a 16dp margin. updateImageHeight also maps them to 64dp and 56dp.
     */
    private static final int ICON_TYPE = 1;

    private static final int SMALL_ICON_TYPE = 0;

    private String title;

    private String subTitle;

    private String imageUrl;

    private String actionUrl;

    private boolean urlValid;

    private Context context;

    private LinearLayout rootLayout;

    private RelativeLayout topTextLayout;

    private HwImageView bigImage;

    private HwImageView smallImage;

    private CustomFontTextView titleView;

    private CustomFontTextView subTitleView;

    private HwImageView messageDot;

    private View dottedLine;

    private LinearLayout arrowLayout;

    private RelativeLayout iconLayout;

    private String index;

    private int position;

    private String dapSid;

    private String ruleId;

    /**
     * Pixel height given to rootLayout. It is kept between binds, so a bind that matches no case
     * in updateImageHeight reuses the previous value, or 0 on the first bind.
     */
    private int imageHeight = 0;

    private String cardComId;

    private String relatedPageId;

    private String relatedPageType;

    private String cardLocation;

    private View subTitleStyle2;
    private CustomFontTextView postNumView;
    private CustomFontTextView readNumView;
    /**
     * The last bound cell. reportShow reads actionUrl from it, and onClick posts its extras.
     */
    private BaseCell cellData;
    private String topicId;

    public PicAndDoubleTextView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PicAndDoubleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PicAndDoubleTextView(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void cellInited(BaseCell cellData) {

    }

    /**
     * Shows one of the two ImageViews, loads imageUrl into it and returns the start margin in px
     * for topTextLayout. For an unknown iconType no visibility changes, nothing is loaded or
     * reported, and 0 is returned. It must run after imageUrl is set for the current bind.
     */
    private int bindImageByType(boolean isHitTip, int iconType) {
        HwImageView visibleView;
        HwImageView goneView;
        int margins;
        if (iconType == ICON_TYPE) {
            visibleView = bigImage;
            goneView = smallImage;
            margins = CommonUtils2.dpToPx(context, 8.0f);
            loadImage(visibleView, this.imageUrl, isHitTip);
            visibleView.setVisibility(VISIBLE);
            goneView.setVisibility(GONE);
            return margins;
        } else if (iconType == SMALL_ICON_TYPE) {
            visibleView = smallImage;
            goneView = bigImage;
            margins = CommonUtils2.dpToPx(context, 16.0f);
            loadImage(visibleView, this.imageUrl, isHitTip);
            visibleView.setVisibility(VISIBLE);
            goneView.setVisibility(GONE);
            return margins;
        } else {
            Logger2.logger.info("PicAndDoubleTextView", "444 postBindView else");
            return 0;
        }
    }

    @Override
    public void postBindView(BaseCell cellData) {
        Logger2.logger.info("PicAndDoubleTextView", "postBindView");
        // Stored first because reportShow, reached through bindImageByType and loadImage, reads
        // actionUrl from this cell.
        this.cellData = cellData;
        int margins = 0;
        index = cellData.optStringParam("index");
        dapSid = cellData.optStringParam("dapSid");
        ruleId = cellData.optStringParam("ruleId");
        topicId = cellData.optStringParam("topicId");
        // The reports turn this into row position + 1 when the context is UIKitSubTabActivityCn.
        position = cellData.position;
        //图片url拼接和赋值
        imageUrl = BaseImageUtils.withRootPath(cellData.optStringParam(IMG_URL));
        relatedPageId = cellData.optStringParam("relatedPageId");
        relatedPageType = cellData.optStringParam("relatedPageType");
        cardComId = cellData.optStringParam("cardComId");
        cardLocation = cellData.optStringParam("cardLocation");
        //图标显示
        int isIconShowInt = cellData.optIntParam(isIconShow);
        // 0 shows the icon area and any other value hides it. The subtitle and line flags instead
        // leave their views untouched for values other than 0 and 1.
        if (isIconShowInt == 0) {
            iconLayout.setVisibility(VISIBLE);
        } else {
            iconLayout.setVisibility(GONE);
        }

        boolean isHitTip = this.cellData.optBoolParam("hitTip");
        // this.icon_type reaches the static key because the local variable with the same name
        // shadows it.
        int icon_type = cellData.optIntParam(this.icon_type);
        margins = bindImageByType(isHitTip, icon_type);

        // The new params copy only topTextLayout's width and height, then all four margins are
        // set. For example, icon type 0 gives a 16dp start margin and zero on the other sides.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(topTextLayout.getLayoutParams());
        lparams.setMarginStart(margins);
        lparams.setMarginEnd(0);
        lparams.topMargin = 0;
        lparams.bottomMargin = 0;
        topTextLayout.setLayoutParams(lparams);


        title = cellData.optStringParam("title");
        titleView.setText(title);
        //二级标题
        int isSubtitleShowInt = cellData.optIntParam(isSubtitleShow);
        subTitle = cellData.optStringParam("subTitle");
        // Values other than 0 and 1 leave the text and visibility the view already had.
        if (isSubtitleShowInt == 0) {//显示
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(VISIBLE);
        } else if (isSubtitleShowInt == 1) {//不显示
            subTitleView.setText("");
            subTitleView.setVisibility(GONE);
        } else {
            Logger2.logger.info("PicAndDoubleTextView", "222 postBindView else");
        }
        actionUrl = cellData.optStringParam("actionUrl");

        // This is a whole-string match of exactly two non-empty segments, each starting with a
        // slash. "/a/b" matches, while "/a", "a/b" and "/a/b/c" do not. At the end of the bind,
        // updateStatus sets the arrow again from actionIconShow.
        urlValid = Pattern.matches("^/[^/]+/[^/]+", actionUrl);
        if (!"".equals(actionUrl) && actionUrl != null && urlValid) {
            arrowLayout.setVisibility(VISIBLE);
        } else {
            arrowLayout.setVisibility(GONE);
        }


        // Clicks are taken on rootLayout, not on this FrameLayout.
        rootLayout.setOnClickListener(this);

        messageDot.setVisibility(GONE);
        //虚线显示
        int isShowLineInt = cellData.optIntParam(isShowLine);

        if (isShowLineInt == 0) {
            dottedLine.setVisibility(VISIBLE);
        } else if (isShowLineInt == 1) {
            dottedLine.setVisibility(GONE);
        } else {
            Logger2.logger.info("PicAndDoubleTextView", "111 postBindView else");
        }


        //计算高度
        updateImageHeight(icon_type);

        //上下距离
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(rootLayout.getLayoutParams());

        // The dp paddings become the top and bottom margins of rootLayout, and its height is fixed
        // to imageHeight. For example, a top padding of 12 at density 3 adds a 36px top margin.
        int marginTop = CommonUtils2.dpToPx(context, cellData.optIntParam(layoutTopPadding));
        int marginBottom = CommonUtils2.dpToPx(context, cellData.optIntParam(layoutButtomPaddding));
        rootParams.setMargins(0, marginTop, 0, marginBottom);
        rootParams.height = imageHeight;

        rootLayout.setLayoutParams(rootParams);


        // Runs last so that the count row and actionIconShow override the subtitle and arrow
        // visibility set above.
        updateStatus(this.cellData);
    }

    /**
     * actionIconShow 0 shows the arrow and anything else hides it. If either count is non-empty,
     * the plain subtitle is hidden in favour of the counts row. An empty count hides its TextView.
     * clearBg picks a transparent background.
     */
    private void updateStatus(BaseCell cellData) {
        int actionIconShow = cellData.optIntParam("actionIconShow");
        String contentCount = cellData.optStringParam("contentCount");
        String readCount = cellData.optStringParam("readCount");
        boolean clearBg = cellData.optBoolParam("clearBg");
        if (actionIconShow == 0) {
            arrowLayout.setVisibility(VISIBLE);
        } else {
            arrowLayout.setVisibility(GONE);
        }
        // Example: contentCount "12" with an empty readCount shows the count row with only
        // postNumView visible, and subTitleView stays hidden.
        if (TextUtils.isEmpty(contentCount) && TextUtils.isEmpty(readCount)) {
            subTitleStyle2.setVisibility(GONE);
        } else {
            subTitleView.setVisibility(GONE);
            subTitleStyle2.setVisibility(VISIBLE);
            setTextIfNotEmpty(postNumView, contentCount);
            setTextIfNotEmpty(readNumView, readCount);
        }

        if (clearBg) {
            rootLayout.setBackgroundResource(R.color.transparent);
        } else {
            rootLayout.setBackgroundResource(R.color.uikit_text_pic);
        }
    }

    @Override
    public void postUnBindView(BaseCell cellData) {

    }


    @Override
    public void onClick(View v) {
        Logger2.logger.info(PIC_AND_DOUBLE_TEXT_VIEW, "getPathByActivity activityName:" + v.getId());
        // A click flagged by isFastClick(800) returns before any report, navigation or event post.
        if (CommonUtils2.isFastClick(800)) {
            return;
        }
        reportClick();
        // Routing depends only on actionUrl being non-empty; urlValid is not consulted here.
        if (!CommonUtils2.isEmpty(actionUrl)) {

            VMRouter.navigation(getContext(), actionUrl);
        }
        // Sends the cell's extras on the default EventBus inside a Message whose what is 206.
        if (this.cellData != null && cellData.extras != null) {
            Message msg = Message.obtain();
            msg.what = 206;
            msg.obj = this.cellData.extras;
            EventBus.getDefault().post(msg);
        }

    }

    /**
     * Builds the click report from the fields of the latest bind. Row and column come from the
     * view tags when they hold Strings. Otherwise the row is position + 1 inside
     * UIKitSubTabActivityCn (position 0 gives "1") or index elsewhere, and the column is "1". The
     * PageInfo carries "2" where reportShow uses "7".
     */
    private void reportClick() {
        CategoryReportBean reportBean = new CategoryReportBean();
        reportBean.setCardComId(cardComId);
        reportBean.setPageId(relatedPageId);
        reportBean.setActionUrl(actionUrl);
        reportBean.setRuleId(ruleId);
        reportBean.setDapSid(dapSid);
        reportBean.setTopicId(topicId);
        reportBean.setSourceType("5");
        // The row rule uses the simple class name of the view's own context.
        String simpleName = getContext().getClass().getSimpleName();
        Object positionRow = getTag(R.id.hot_tip_pic_and_double_text_view_row);
        Object positionColomn = getTag(R.id.hot_tip_pic_and_double_text_view_column);
        String positionRowStr = "";
        if (positionRow == null || !(positionRow instanceof String)) {

            if ("UIKitSubTabActivityCn".equals(simpleName)) {
                positionRowStr = "" + (position + 1);
            } else {
                positionRowStr = index;
            }

        } else {
            positionRowStr = (String) positionRow;
        }

        reportBean.setRow(positionRowStr);

        if (positionColomn == null || !(positionColomn instanceof String)) {
            reportBean.setColumn("1");
        } else {
            reportBean.setColumn((String) positionColomn);
        }

        reportBean.setModuleType("26");
        reportBean.setIndex(index);
        HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), "110000101",
                new ReportMoudleBeanContent(reportBean),
                new PageInfo(getContext().getClass().getName(), ContentHelper.convertPageId(relatedPageId), "2"));
    }

    /**
     * The tag holds the URL last requested for this ImageView, so a rebind with the same URL skips
     * both the reload and the show report. An empty url shows icon_no_pic, clears the tag and
     * reports unless isHitTip. A null tag or a different String tag starts a load with 8dp
     * corners, records url and reports unless isHitTip. An equal tag returns at once, and a
     * non-String tag returns without loading.
     */
    private void loadImage(ImageView imageView, String url, boolean isHitTip) {
        if (CommonUtils2.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_no_pic);
            // Clearing the tag lets the next non-empty URL load even if it equals one used
            // earlier.
            imageView.setTag(null);
            if (!isHitTip) {
                reportShow();
            }
            return;
        }
        if (imageView.getTag() == null) {
            Logger2.logger.info("PicAndDoubleTextView", "set url  step1");
            // The load is given the application context rather than this view's context.
            Context context = JallevioFrameworkApplication.getInstance().getApplicationContext();
            CornerRadiusTransform options = new CornerRadiusTransform(JallevioFrameworkApplication.getInstance().getApplicationContext(),
                    UIUtils.dpToPx(context, 8.0f));

            options.setCorners(true, true, true, true);
            ImageLoader.loadWithTransform(context, url, imageView, options, R.drawable.icon_no_pic);

            imageView.setImageResource(R.drawable.icon_no_pic);

            imageView.setTag(url);
            if (isHitTip) {
                return;
            }
        } else if (imageView.getTag() instanceof String) {
            if (url.equals((String) imageView.getTag())) {
                Logger2.logger.info("PicAndDoubleTextView", "set url  step3");
                Logger2.logger.info("PicAndDoubleTextView", "url 同样图片不设置");
                return;
            } else {
                Logger2.logger.info("PicAndDoubleTextView", "set url  step2");
                imageView.setTag(null);
                Context context = JallevioFrameworkApplication.getInstance().getApplicationContext();
                CornerRadiusTransform options = new CornerRadiusTransform(JallevioFrameworkApplication.getInstance().getApplicationContext(),
                        UIUtils.dpToPx(context, 8.0f));

                options.setCorners(true, true, true, true);
                ImageLoader.loadWithTransform(context, url, imageView, options, R.drawable.icon_no_pic);

                imageView.setImageResource(R.drawable.icon_no_pic);

                imageView.setTag(url);
                if (isHitTip) {
                    return;
                }
            }
        } else {
            return;
        }

        // Reached only after a fresh load without isHitTip; the empty-URL branch reports on its
        // own.
        reportShow();

    }


    /**
     * A non-empty subTitle gives 72dp whatever the icon type, even when isSubtitleShow hides it.
     * Otherwise icon type 1 gives 64dp and 0 gives 56dp. Any other type leaves imageHeight
     * unchanged.
     */
    private void updateImageHeight(int iconType) {
        if (!"".equals(subTitle) && subTitle != null) {
            imageHeight = CommonUtils2.dpToPx(context, 72f);
        } else if (iconType == ICON_TYPE) {
            imageHeight = CommonUtils2.dpToPx(context, 64f);
        } else if (iconType == SMALL_ICON_TYPE) {
            imageHeight = CommonUtils2.dpToPx(context, 56f);
        } else {
            Logger2.logger.info("PicAndDoubleTextView", "postBindView else");
        }
    }


    /**
     * The field types require these ids in item_pic_and_double_text_view to be of exactly these
     * view types.
     */
    private void initView(Context context) {
        // Stored before inflating, because bindImageByType, updateImageHeight and the padding
        // conversion read this field.
        this.context = context;
        inflate(this.context, R.layout.item_pic_and_double_text_view, this);
        rootLayout = findViewById(R.id.re_root);
        topTextLayout = findViewById(R.id.top_text_layout);
        bigImage = findViewById(R.id.big_img);
        smallImage = findViewById(R.id.small_img);
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.subTitle);
        messageDot = findViewById(R.id.message_dot);
        dottedLine = findViewById(R.id.dottedLine);
        arrowLayout = findViewById(R.id.linear_arrow);
        iconLayout = findViewById(R.id.iconRelative);
        subTitleStyle2 = findViewById(R.id.sub_title_style2);
        postNumView = findViewById(R.id.post_num);
        readNumView = findViewById(R.id.read_num);

    }

    /**
     * Null or empty text hides the view, so text from an earlier bind is not left visible. A null
     * view is skipped.
     */
    private void setTextIfNotEmpty(CustomFontTextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        } else if (textView != null) {
            textView.setVisibility(GONE);
        }
    }

    /**
     * Reads the fields on the calling thread and sends the report on the thread pool, so a later
     * rebind does not change it. Unlike reportClick, the column is always "1" and the view tags are
     * not consulted.
     */
    private void reportShow() {
        String simpleName = getContext().getClass().getSimpleName();
        String positionRowStr = "";
        // Same row rule as the fallback in reportClick: position 4 gives "5" in
        // UIKitSubTabActivityCn, and index is used otherwise.
        if ("UIKitSubTabActivityCn".equals(simpleName)) {
            positionRowStr = "" + (position + 1);
        } else {
            positionRowStr = index;
        }
        final CategoryReportBean reportBean = new CategoryReportBean();
        reportBean.setCardComId(cardComId);
        // postBindView reads actionUrl only after the image is bound, so it is taken from the cell.
        reportBean.setActionUrl(cellData.optStringParam("actionUrl"));
        reportBean.setRuleId(ruleId);
        reportBean.setDapSid(dapSid);
        reportBean.setTopicId(topicId);
        reportBean.setSourceType("5");
        reportBean.setRow(positionRowStr);
        reportBean.setColumn("1");
        reportBean.setIndex(index);
        final String pageId = relatedPageId;
        // getContext() inside the task is called when it runs on the pool thread.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), "110000101",
                        new ReportMoudleBeanContent(reportBean),
                        new PageInfo(getContext().getClass().getName(), ContentHelper.convertPageId(pageId), "7"));
            }

        });

    }


}
