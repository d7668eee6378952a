/*
 * A Tangram grid cell that shows an icon, a title and an optional subtitle. postBindView copies
 * the cell's string params into fields, then sizes and loads the icon. handleDapReport then works
 * out a 1-based row and column from the cell's position and its parent's column count. It stores
 * them as tags on the container and sends an exposure event on the thread pool. A click on the
 * container reads those tags back, sends a click event built from the same fields and opens
 * actionUrl.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.uikit.phone.hwimageview.widget.HwImageView;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.view.base.CustomFontTextView;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import com.jallevio.client.monitor.HiAnalyticsControl;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import unnamed.CategoryReportBean;
import com.tmall.wireless.tangram.structure.BaseCell;
import unnamed.ColumnCountCell;
import unnamed.ContentHelper;
import unnamed.DensityUtils;
import unnamed.ViewUtils3;
import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.Logger2;
import unnamed.PageUtils;
import unnamed.PageInfo;
import com.tmall.wireless.tangram.structure.card.LinearScrollCard;

/**
 * 宫格图标视图
 */
public class GridIconView extends FrameLayout implements View.OnClickListener, ITangramViewLifeCycle {
    private static final String TAG = "GridIconView";
    /**
     * Kept from construction for dp conversion and for launching the target page on click.
     */
    private Context context;

    private View containerView;

    private HwImageView iconView;

    private CustomFontTextView titleView;

    private CustomFontTextView subTitleView;

    /**
     * These hold the values of the most recently bound cell. onClick and reportClick read them
     * later, so a click reports whatever was bound last.
     */
    private String title;

    private String subTitle;

    private String index;

    private String actionUrl;

    private String imageUrl;

    private String relatedPageId;

    private String relatedPageType;

    private String cardComId;

    private String cardLocation;

    private String layoutType;


    public GridIconView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GridIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GridIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates into this view itself, so the findViewById calls below find the layout's
        // children.
        inflate(getContext(), R.layout.item_icon_view, this);
        containerView = findViewById(R.id.ll_container);

        iconView = findViewById(R.id.icon_imageview);
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.sub_title);
        // Only the container listens for clicks, and onClick reads the row and column tags set on
        // it.
        containerView.setOnClickListener(this);
        //暗黑模式下图片透明度设为0.9
        if (ViewUtils3.isNightConfig(getResources().getConfiguration())) {
            iconView.setAlpha(0.9f);
        }
    }

    @Override
    public void cellInited(BaseCell cell) {
        // The layout is already inflated in the constructor.
    }

    @Override
    public void postBindView(BaseCell cell) {

        index = cell.optStringParam("index");
        title = cell.optStringParam("title");
        subTitle = cell.optStringParam("subTitle");
        actionUrl = cell.optStringParam("actionUrl");
        relatedPageId = cell.optStringParam("relatedPageId");
        relatedPageType = cell.optStringParam("relatedPageType");
        cardComId = cell.optStringParam("cardComId");
        cardLocation = cell.optStringParam("cardLocation");
        layoutType = cell.optStringParam("layoutType");       //iconSize大小 图片大小
        String layoutSize = cell.optStringParam("iconSize");
        // The root path and the cell's relative path are joined by plain concatenation, with no
        // separator added.
        imageUrl = BaseImageUtils.getRootPath() + cell.optStringParam("imgUrl");
        titleView.setText(title);
        if (cell.optBoolParam("subTitleShow")) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(subTitle);
        } else {
            // The old text is cleared as well as hidden, so a reused view does not keep an earlier
            // subtitle.
            subTitleView.setText(null);
            subTitleView.setVisibility(GONE);
        }

        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        // Only the exact string "1" selects 48dp. Any other value, including a missing one, falls
        // to 40dp.
        if (TextUtils.equals("1", layoutSize)) {
            /*第一种ICON，正方形，宽高均为48dp*/
            layoutParams.width = CommonUtils2.dpToPx(context, 48f);
            layoutParams.height = CommonUtils2.dpToPx(context, 48f);
        } else {
            /*第二种ICON，正方形，宽高均为40dp*/
            layoutParams.width = CommonUtils2.dpToPx(context, 40f);
            layoutParams.height = CommonUtils2.dpToPx(context, 40f);
        }
        // The changed params are set back so the new size takes effect.
        iconView.setLayoutParams(layoutParams);
        ImageLoader.loadString(iconView.getContext(),imageUrl,iconView);
        // Reporting runs last, after the text, size and image are in place.
        handleDapReport(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void onClick(View view) {
        // Tags that were never set leave row and column at 0.
        int row = 0;
        Object rowObj = containerView.getTag(R.id.grid_icon_view_row);
        if (rowObj != null) {
            row = (int) rowObj;
        }
        int column = 0;
        Object columnObj = containerView.getTag(R.id.grid_icon_view_column);
        if (columnObj != null) {
            column = (int) columnObj;
        }

        // The click is reported before navigation, and it is reported even when actionUrl is
        // empty.
        reportClick(row , column);
        if (!TextUtils.isEmpty(actionUrl)) {
            PageUtils.startActivityByPrdUrlDefault(context, actionUrl);
        } else {
            Logger2.Companion.error(TAG, "Error,there is no action url,please check service response");
        }
    }

    /**
     * Runs on the caller's thread, unlike the exposure report. It sends action code "26" with page
     * info type "2".
     */
    private void reportClick(int row, int column){
        CategoryReportBean categoryReportContent = new CategoryReportBean();
        categoryReportContent.setCardComId(cardComId);
        categoryReportContent.setRelatedPageId(relatedPageId);
        categoryReportContent.setActionUrl(actionUrl);
        categoryReportContent.setRow(row + "");
        categoryReportContent.setColumn(column + "");
        categoryReportContent.setIndex(index);
        categoryReportContent.setActionCode("26");
        ReportMoudleBeanContent reportMoudleBeanContent =
                new ReportMoudleBeanContent(categoryReportContent);
        PageInfo reportParams = new PageInfo(getContext().getClass().getName(),
                ContentHelper.convertPageId(relatedPageId), "2");
        HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), "110000101", reportMoudleBeanContent,
                reportParams);
    }
    private void reportExposure(int row, int column){
        //数据曝光
        final String exposurePageType = relatedPageType;
        final String exposureCardComId = cardComId;
        final String exposureIndex = index;
        final String exposurePageId = relatedPageId;
        final Context exposureContext = getContext();
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                CategoryReportBean categoryReportContentExposure = new CategoryReportBean();
                categoryReportContentExposure
                        .setRelatedPageType(exposurePageType);
                categoryReportContentExposure.setCardComId(exposureCardComId);
                categoryReportContentExposure.setIndex(exposureIndex);

                categoryReportContentExposure.setRow(row + "");
                categoryReportContentExposure.setColumn(column + "");

                ReportMoudleBeanContent reportMoudle = new ReportMoudleBeanContent(categoryReportContentExposure);
                PageInfo reportParams = new PageInfo(exposureContext.getClass().getName(),
                        ContentHelper.convertPageId(exposurePageId),
                        "7");
                HiAnalyticsControl.sendHiAnalyticsEvent(exposureContext, "110000101", reportMoudle, reportParams);
            }
        });
    }

    /**
     * 用于计算行数
     */
    private int calculateRow(int position, int columnNum) {
        // Zero-based position divided by column count, plus 1. Position 5 with 4 columns gives 5 /
        // 4 = 1, so row 2. A column count of 0 or less gives row 1.
        int row = 1;
        if (columnNum <= 0) {
            Logger2.Companion.info(TAG, "row  :" + row);
        } else {
            int yuShu = position / columnNum;
            row = yuShu + 1;
            Logger2.Companion.info(TAG, "row  :" + row);
        }
        return row;
    }

    /**
     * 用于计算列数
     */
    private int calculateColumn(int position, int columnNum) {
        // For example, position 5 with 4 columns gives 6 % 4 = 2. Position 3 gives 4 % 4 = 0,
        // which is mapped to 4. A column count of 0 or less gives position + 1.
        int column = position + 1;
        if (columnNum <= 0) {
            Logger2.Companion.info(TAG, "column  :" + position + "1");
        } else {
            column = (position + 1) % columnNum;
            if (column == 0) {
                column = columnNum;
            }
            Logger2.Companion.info(TAG, "column  :" + column);
        }
        return column;
    }

    /**
     * 处理dap上报
     */
    private void handleDapReport(BaseCell data) {
        // The count stays 0 unless the parent is a ColumnCountCell. A LinearScrollCard or any
        // other parent is only logged, so every item lands in row 1 with column position + 1.
        int columnNum = 0;
        if (data.parent instanceof ColumnCountCell) {
            columnNum = ((ColumnCountCell) data.parent).getColumnCount();
        } else if (data.parent instanceof LinearScrollCard) {
            Logger2.Companion.info(TAG, "handleDapReprot else if");
        } else {
            Logger2.Companion.info(TAG, "handleDapReprot else");
        }
        Logger2.Companion.info(TAG, "position :" + data.position + "    columnNum :" + columnNum);
        int row = calculateRow(data.position, columnNum);
        int column = calculateColumn(data.position, columnNum);
        // Stored on the container so that onClick reports the same row and column as the exposure.
        containerView.setTag(R.id.grid_icon_view_row, row);
        containerView.setTag(R.id.grid_icon_view_column, column);
        reportExposure(row, column);
    }
}
