/*
 * Footer row beneath a category card that shows a "more" control. postBindView copies the cell's
 * parameters into fields and picks a right arrow when a route exists, or a down arrow when only a
 * load-more flag exists. It then sets the row's margins. Tapping the row sends an analytics event
 * whose id and card name depend on cardType. After that it either navigates to loadMoreRoute or
 * asks the cell's DataManagerInterface to load another page. The load-more path reads the cell
 * stored by cellInited.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import unnamed.CommonUtils2;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import unnamed.PageInfo;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CategoryReportBean;
import unnamed.DataManagerInterface;
import unnamed.ColumnCalculator;
import unnamed.ContentHelper;
import unnamed.Logger2;

public class CategoryFooterView extends RelativeLayout implements View.OnClickListener, ITangramViewLifeCycle {
    private String layoutType;
    private String cardLocation;
    private String relatedPageId;
    private String relatedPageType;
    private String cardComId;
    private String cardName;
    private String cardType;
    private int sequence;
    private String title;
    private ViewGroup loadMoreLayout;
    private ImageView downMoreIcon;
    private ImageView rightMoreIcon;
    private View contentView;
    private String loadMoreRoute;
    private String loadMoreMethodFlag;
    private BaseCell bindBean;
    /**
     * Passed unchanged to loadMore, together with the load-more flag.
     */
    private int loadMorePageNo;

    public CategoryFooterView(Context context) {
        super(context);
        initView();
    }

    public CategoryFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CategoryFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Null or unrecognized types keep the default "ProductView". Example: "coupon" maps to
     * "CouponCardView" and "ad" maps to "PicView". TextUtils.equals treats null safely.
     */
    private String cardTypeToComName(String cardType) {
        String cardComName = "ProductView";
        if (TextUtils.equals("prod", cardType) || TextUtils.equals(
                "category", cardType)) {
            cardComName = "ProductView";
        } else if (TextUtils.equals("content", cardType)) {
            cardComName = "ContentView";
        } else if (TextUtils.equals("coupon", cardType)) {
            cardComName = "CouponCardView";
        } else if (TextUtils.equals("icon_text_list", cardType)) {
            cardComName = "PicAndDoubleTextView";
        } else if (TextUtils.equals("ad", cardType)) {
            cardComName = "PicView";
        } else if (TextUtils.equals("icon_grid", cardType)) {
            cardComName = "GridIconView";
        } else {
            Logger2.instance.info("CategoryHeaderOrFooterView", "cardTyprToComName else");
        }
        return cardComName;
    }

    /**
     * Inflating with a null parent drops the root element's layout_* attributes, so addView gives
     * the content default RelativeLayout params.
     */
    private void initView() {
        contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_layout_footer_view, null);
        addView(contentView);

        loadMoreLayout = findViewById(R.id.ll_more);
        rightMoreIcon = findViewById(R.id.iv_right_more);
        downMoreIcon = findViewById(R.id.iv_down_more);
        loadMoreLayout.setOnClickListener(this);
    }

    /**
     * A non-empty route takes priority over load-more. The load-more path needs the cell from
     * cellInited, a non-null flag and a registered DataManagerInterface; if any is missing, the
     * tap does nothing beyond the report.
     */
    private void handleMoreClick() {
        if (!TextUtils.isEmpty(loadMoreRoute)) {
            VMRouter.navigation(getContext(), loadMoreRoute);
        } else {
            if (bindBean != null && loadMoreMethodFlag != null) {
                DataManagerInterface dataManager = bindBean.serviceManager.getService(
                        DataManagerInterface.class);
                if (dataManager != null) {
                    dataManager.loadMore(loadMoreMethodFlag, loadMorePageNo);
                }
            }
        }
    }

    /**
     * Prod, category and unknown types all use "110000402". For example, cardType "ad" sends
     * "110000502" with the card name "PicView".
     */
    private void reportClick() {
        CategoryReportBean reportBean = new CategoryReportBean();
        reportBean.setRelatedPageType(relatedPageType);
        reportBean.setTitle(title);
        reportBean.setLayoutType(layoutType);
        reportBean.setCardName(cardTypeToComName(cardType));
        reportBean.setCardComId(cardComId);
        reportBean.setLoadMoreRoute(loadMoreRoute);
        reportBean.setCardLocation(cardLocation);
        String eventId = "110000402";
        if (TextUtils.equals("prod", cardType)
                || TextUtils.equals("category", cardType)) {
            eventId = "110000402";
        } else if (TextUtils.equals("content", cardType)) {
            eventId = "110000602";
        } else if (TextUtils.equals("coupon", cardType)) {
            eventId = "110001102";
        } else if (TextUtils.equals("icon_text_list", cardType)) {
            eventId = "110000802";
        } else if (TextUtils.equals("ad", cardType)) {
            eventId = "110000502";
        } else if (TextUtils.equals("icon_grid", cardType)) {
            eventId = "110000902";
        } else {
            Logger2.instance.info("CategoryHeaderOrFooterView", "dapReportClick else");
        }
        HiAnalyticsControl.sendHiAnalyticsEvent(
                getContext(), eventId, new ReportMoudleBeanContent(reportBean),
                new PageInfo(getContext().getClass().getName(),
                        ContentHelper.convertPageId(relatedPageId), "2"));

    }

    /**
     * 联动设置 margin
     *
     * @param bean 根据是否是联动设置的margin
     */
    private void setMargin(BaseCell bean) {
        // Trace: isScrollView true gives flag 1 and the full top margin. No "margin" parameter
        // gives flag 0, which subtracts screenMargin[1] from the top; for example, 16 and 12 give
        // 4 dp. A "margin" parameter without isScrollView gives flag -1, which zeroes all margins.
        if (bean != null) {
            int linkageFlag = -1;
            if (bean.optBoolParam("isScrollView")) {
                //滑动流内
                linkageFlag = 1;
            } else if (!bean.hasParam("margin")) {
                linkageFlag = 0;
            } else {
                Logger2.instance.info("CategoryHeaderOrFooterView", "setMargin else");
            }

            if (linkageFlag >= 0) {
                int[] screenMargin = new int[2];
                ColumnCalculator.getScreenMargins(screenMargin);

                int[] cardMargin = new int[4];
                // cardMargin is read as top, end, bottom, start in dp. The flag passed here is
                // false whatever the linkage.
                ColumnCalculator.getFooterMargins(cardMargin, false);

                int topMargin = linkageFlag == 0 ? cardMargin[0] - screenMargin[1]
                        : cardMargin[0];
                topMargin = CommonUtils2.dpToPx(getContext(), topMargin);
                int endMargin = CommonUtils2.dpToPx(getContext(), cardMargin[1]);
                int bottomMargin = CommonUtils2.dpToPx(getContext(), cardMargin[2]);
                int startMargin = CommonUtils2.dpToPx(getContext(), cardMargin[3]);


                // The cast requires that ll_more's parent in item_layout_footer_view is a
                // RelativeLayout.
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) loadMoreLayout.getLayoutParams();
                layoutParams.setMarginStart(startMargin);
                layoutParams.setMarginEnd(endMargin);
                layoutParams.topMargin = topMargin;
                layoutParams.bottomMargin = bottomMargin;
                loadMoreLayout.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) loadMoreLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                loadMoreLayout.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void cellInited(BaseCell element) {
        // handleMoreClick needs this stored cell to reach the data manager.
        bindBean = element;
    }

    @Override
    public void postBindView(BaseCell element) {
        layoutType = element.optStringParam("layoutType");
        cardLocation = element.optStringParam("cardLocation");
        relatedPageId = element.optStringParam("relatedPageId");
        relatedPageType = element.optStringParam("relatedPageType");
        cardComId = element.optStringParam("cardComId");
        cardName = element.optStringParam("cardName");
        cardType = element.optStringParam("cardType");
        sequence = element.position;
        title = element.optStringParam("title");
        loadMoreRoute = element.optStringParam("loadMoreRoute");
        loadMoreMethodFlag = element.optStringParam("loadMoreMethodFlag");
        loadMorePageNo = element.optIntParam("loadMorePageNo");
        Logger2.instance.info("CategoryHeaderOrFooterView",
                "postBindView route = " + loadMoreRoute + " showMore = " + loadMoreMethodFlag
                        + " pageNo = " + loadMorePageNo);
        // A route shows the right arrow. Otherwise the down arrow appears only when a load-more
        // flag is present, so with neither, no arrow is shown.
        if (!TextUtils.isEmpty(loadMoreRoute)) {
            rightMoreIcon.setVisibility(View.VISIBLE);
            downMoreIcon.setVisibility(View.GONE);
        } else {
            rightMoreIcon.setVisibility(View.GONE);
            //判断是否加载更多，若有走加载更多中逻辑
            if (!TextUtils.isEmpty(loadMoreMethodFlag)) {
                downMoreIcon.setVisibility(View.VISIBLE);
            } else {
                downMoreIcon.setVisibility(View.GONE);
            }
        }
        setMargin(element);
    }

    @Override
    public void postUnBindView(BaseCell element) {

    }

    @Override
    public void onClick(View view) {
        // Every click is reported. Only ll_more, the single view given this listener, triggers the
        // more action.
        reportClick();
        if (view.getId() == R.id.ll_more) {
            handleMoreClick();
        }
    }
}
