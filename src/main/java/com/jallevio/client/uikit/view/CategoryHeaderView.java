/*
 * Header row above a category card, showing a title and an optional "more" link. postBindView
 * copies the cell's parameters into fields, shows the link only when loadMoreRoute is set, and
 * adjusts the row's margins. Tapping the link sends an analytics event keyed by cardType and then
 * navigates to the route. Subclasses can swap the layout through getlayoutResId, which runs from
 * the constructor.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import unnamed.DensityUtils;
import unnamed.CommonUtils2;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import unnamed.PageInfo;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CategoryReportBean;
import unnamed.ColumnCalculator;
import unnamed.ContentHelper;
import unnamed.Logger2;

public class CategoryHeaderView extends RelativeLayout
        implements View.OnClickListener, ITangramViewLifeCycle {
    private View contentView;
    private TextView titleText;
    private ViewGroup moreLayout;
    private TextView moreText;
    private String originalLayout;
    private String layoutType;
    private String cardLocation;
    private String relatedPageId;
    private String relatedPageType;
    private String cardComId;
    private String cardName;
    private String cardType;
    private String title;
    private String ruleId;
    private String dapSid;
    private int sequence;
    private String loadMoreRoute;

    public CategoryHeaderView(Context context) {
        super(context);
        initView();
    }

    public CategoryHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CategoryHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * getlayoutResId is called during construction, so an override must not depend on the
     * subclass's own fields, which are not yet initialized.
     */
    private void initView() {
        contentView = LayoutInflater.from(getContext())
                .inflate(getlayoutResId(), null);
        addView(contentView);
        titleText = findViewById(R.id.tv_title);
        moreLayout = findViewById(R.id.rl_more);
        moreText = findViewById(R.id.tv_more);
        moreText.setOnClickListener(this);
    }

    /**
     * Unlike the footer, the header only navigates; it has no load-more path.
     */
    private void handleMoreClick() {
        if (!TextUtils.isEmpty(loadMoreRoute)) {
            VMRouter.navigation(getContext(), loadMoreRoute);
        }
    }

    /**
     * The click and card indexes and the click type are fixed at "1". icon_text_list uses
     * "110000101" and also sets the icon-text flag. Prod, category and unknown types use
     * "110000402".
     */
    private void reportClick() {
        CategoryReportBean reportBean = new CategoryReportBean();
        reportBean.setCardComId(cardComId);
        reportBean.setRelatedPageId(relatedPageId);
        reportBean.setLoadMoreRoute(loadMoreRoute);
        reportBean.setRuleId(ruleId);
        reportBean.setSid(dapSid);
        reportBean.setClickIndex("1");
        reportBean.setCardIndex("1");
        reportBean.setClickType("1");
        String eventId = "110000402";
        if (!TextUtils.equals("prod", cardType)) {
            if (TextUtils.equals("content", cardType)) {
                eventId = "110000602";
            } else if (TextUtils.equals("category", cardType)) {
                eventId = "110000402";
            } else if (TextUtils.equals("coupon", cardType)) {
                eventId = "110001102";
            } else if (TextUtils.equals("icon_text_list", cardType)) {
                eventId = "110000101";
                reportBean.setIconTextFlag("1");
            } else if (TextUtils.equals("icon_grid", cardType)) {
                eventId = "110000902";
            } else if (TextUtils.equals("ad", cardType)) {
                eventId = "110000502";
            } else {
                Logger2.instance.info("CategoryHeaderOrFooterView", "dapReportClick else");
            }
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
        // Same linkage rules as the footer, except here the flag is passed on as linkageFlag > 0.
        // With flag 0, screenMargin[1] is subtracted from the bottom margin; for example, 12 and 8
        // give 4 dp.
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
                ColumnCalculator.getHeaderMargins(cardMargin, linkageFlag > 0);

                int topMargin = CommonUtils2.dpToPx(getContext(), cardMargin[0]);
                int endMargin = CommonUtils2.dpToPx(getContext(), cardMargin[1]);
                int bottomMargin = linkageFlag == 0 ? cardMargin[2] - screenMargin[1]
                        : cardMargin[2];
                bottomMargin = CommonUtils2.dpToPx(getContext(), bottomMargin);
                int startMargin = CommonUtils2.dpToPx(getContext(), cardMargin[3]);


                // The cast requires that rl_more's parent in the inflated layout is a
                // RelativeLayout.
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) moreLayout.getLayoutParams();
                layoutParams.topMargin = topMargin;
                layoutParams.bottomMargin = bottomMargin;
                layoutParams.setMarginStart(startMargin);
                layoutParams.setMarginEnd(endMargin);
                moreLayout.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) moreLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                moreLayout.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void cellInited(BaseCell element) {

    }

    @Override
    public void postBindView(BaseCell element) {
        // The listener is re-registered on every bind as well as in initView.
        moreText.setOnClickListener(this);
        originalLayout = element.optStringParam("originalLayout");
        layoutType = element.optStringParam("layoutType");
        cardLocation = element.optStringParam("cardLocation");
        relatedPageId = element.optStringParam("relatedPageId");
        relatedPageType = element.optStringParam("relatedPageType");
        cardComId = element.optStringParam("cardComId");
        cardName = element.optStringParam("cardName");
        cardType = element.optStringParam("cardType");
        sequence = element.position;
        dapSid = element.optStringParam("dapSid");
        ruleId = element.optStringParam("ruleId");
        title = element.optStringParam("title");
        // A null title leaves the existing text as it is.
        if (title != null) {
            titleText.setText(title);
        }
        loadMoreRoute = element.optStringParam("loadMoreRoute");
        // Without a route, the more link is hidden, so it cannot be tapped.
        if (!TextUtils.isEmpty(loadMoreRoute)) {
            moreText.setVisibility(View.VISIBLE);
        } else {
            moreText.setVisibility(View.GONE);
        }
        setMargin(element);
    }

    @Override
    public void postUnBindView(BaseCell element) {

    }

    /**
     * An overriding layout must contain tv_title, rl_more and tv_more, because initView uses them.
     */
    protected int getlayoutResId() {
        return R.layout.item_layout_header_view;
    }


    @Override
    public void onClick(View view) {
        // Every click is reported first. Navigation happens only for tv_more.
        reportClick();
        if (view.getId() == R.id.tv_more) {
            handleMoreClick();
        }
    }
}
