/*
 * A product panel that inflates live_giftinfo and switches among four states: a progress bar, an
 * error layout that can retry, a no-data layout and the product ListView. Callers set the live id,
 * activity code, page source id and codes, then call getData. getData goes through requestGifts to
 * LiveActiveManager with skuDetailCallback, and updateGiftList filters the response. The ListView
 * adapter is created on the first non-empty result and keeps a reference to skuDetailDispInfos, so
 * that list is changed in place rather than replaced. Close and confirm handlers and the retry
 * click are supplied by the caller.
 */
package com.jallevio.client.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.QuerySkuDetailDispInfoResp;
import com.huawei.jallevio.data.bean.SKUDetailDispInfo;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.RadiusJallevioButton;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.live.R;
import com.jallevio.client.live.manager.LiveActiveManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppGlobals;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.LiveMerchandisePopAdapter;
import unnamed.LogManager;
import unnamed.RequestCallback;
import unnamed.ViewUtils3;

public class PrdView extends RelativeLayout {
    private ListView giftList;
    private TextView giftTitle;
    private ImageView closeButton;
    private RadiusJallevioButton confirmButton;
    private LiveMerchandisePopAdapter giftAdapter;
    private Context context;
    private LinearLayout giftDataLayout;

    private LinearLayout emptyLayout;
    private JallevioProgressBar progressBar;
    private RelativeLayout titleLayout;
    private RelativeLayout prdLayout;
    /**
     * The codes to show. Each successful response replaces them with its own codes, and before a
     * request they are only checked for emptiness.
     */
    private List<String> sbomCodes = new ArrayList<>();
    /**
     * Shared with giftAdapter once the adapter exists. It is cleared and refilled, never
     * reassigned, so the adapter sees each update.
     */
    private List<SKUDetailDispInfo> skuDetailDispInfos = new ArrayList<>();
    private String liveHomeId;
    private String activityCode;
    private String liveId;

    public PrdView(Context context) {
        super(context);
        initView(context);
    }

    public PrdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PrdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    /**
     * A tap on the error layout reruns the request with the list passed here, not with the current
     * sbomCodes field.
     */
    public void setEmptyRetry(final List<String> sbomCodes) {
        emptyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGifts(sbomCodes);
            }
        });
    }

    private RequestCallback<QuerySkuDetailDispInfoResp> skuDetailCallback = new RequestCallback<QuerySkuDetailDispInfoResp>() {
        @Override
        public void onSuccess(QuerySkuDetailDispInfoResp data) {
            LogManager.logDebug("PrdView", "onSuccess: " + data);
            // A null response, or one missing its details or codes, is handled like a failure and
            // shows the error layout, the same as onFail.
            if (data == null || data.getDetailDispInfos() == null || data.getSbomCodes() == null) {
                progressBar.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                giftDataLayout.setVisibility(View.GONE);
                giftList.setVisibility(View.GONE);
                return;
            }
            updateGiftList(data);
        }

        @Override
        public void onFail(int errorCode, String msg) {
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            giftList.setVisibility(View.GONE);
            giftDataLayout.setVisibility(View.GONE);
            LogManager.logDebug("PrdView", "onFail");
        }
    };

    /**
     * 设置关闭按钮点击事件
     */
    public void setCloseClick(OnClickListener click) {
        closeButton.setOnClickListener(click);
    }

    /**
     * 设置“确定”按钮点击事件
     */
    public void setConfirmClick(OnClickListener click) {
        confirmButton.setOnClickListener(click);
    }

    private void initView(Context context) {
        this.context = context;

        View view = RelativeLayout.inflate(context, R.layout.live_giftinfo, this);
        prdLayout = view.findViewById(R.id.rl_live_prd);
        giftTitle = view.findViewById(R.id.gift_title);
        confirmButton = view.findViewById(R.id.ok_button);
        giftList = view.findViewById(R.id.gift_list);
        titleLayout= view.findViewById(R.id.titleLayout);
        giftDataLayout = view.findViewById(R.id.gift_ondata);
        emptyLayout = view.findViewById(R.id.emptyRL);
        progressBar = view.findViewById(R.id.progress);
        giftList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        closeButton = view.findViewById(R.id.btn_gift_close);
        TextView tipsTv = view.findViewById(R.id.tv_error_tips);
        // The error tips text is set once, at inflation, to the default timeout tip.
        tipsTv.setText(R.string.errorTimeoutDefaultTip);
    }

    public void setLiveHomeId(String liveHomeId) {
        this.liveHomeId = liveHomeId;
    }

    private void updateGiftList(QuerySkuDetailDispInfoResp data) {
        skuDetailDispInfos.clear();
        sbomCodes = data.getSbomCodes();
        // Builds the list in the order of the response codes: for each non-null code, every detail
        // whose price info has status "2" and the same code is added. For example, codes [A, B]
        // with details [B/2, A/2, A/1] give [A/2, B/2]; a code listed twice adds its matches
        // twice.
        for (int i = 0; i < sbomCodes.size(); i++) {
            String sbomCode = sbomCodes.get(i);
            if (null == sbomCode) {
                continue;
            }
            for (SKUDetailDispInfo detailDispInfo : data.getDetailDispInfos()) {
                if (detailDispInfo != null && detailDispInfo.getSkuPriceInfo() != null && "2".equals(detailDispInfo.getSkuPriceInfo().getSbomStatus()) && sbomCode.equals(detailDispInfo.getSkuPriceInfo().getSbomCode())) {
                    skuDetailDispInfos.add(detailDispInfo);
                }
            }
        }

        // When no product matches, the no-data layout is shown, not the error layout.
        if (skuDetailDispInfos.size() == 0) {
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            giftDataLayout.setVisibility(View.VISIBLE);
            giftList.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            giftDataLayout.setVisibility(View.GONE);
            giftList.setVisibility(View.VISIBLE);
            giftList.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.font12));
            // The adapter, with its activity code and page source, and the footer are set up only
            // once, so activityCode and liveHomeId must be set before the first result. Later
            // responses only update the highlighted main code and refresh the list, which also
            // keeps the footer from being added again.
            if (giftAdapter == null) {
                giftAdapter = new LiveMerchandisePopAdapter(context, skuDetailDispInfos, activityCode, data.getmMainCommCode());
                giftAdapter.setPageSource(liveHomeId);
                View footView = View.inflate(context, R.layout.live_list_footer, null);
                giftList.addFooterView(footView);
                giftList.setAdapter(giftAdapter);
            } else {
                giftAdapter.setHighlightSbomCode(data.getmMainCommCode());
                giftAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 有Sbomcodes时请求商品数据，否则显示无数据
     */
    private void requestGifts(List<String> gifts) {
        // Without codes, no request is made and the no-data layout is shown. Otherwise the
        // progress bar stays visible until skuDetailCallback resolves. The request carries only
        // liveId, not the codes.
        if (gifts == null || gifts.size() == 0) {
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(GONE);
            giftList.setVisibility(View.GONE);
            giftDataLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            giftList.setVisibility(View.GONE);
            giftDataLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            LiveActiveManager.getInstance().getLiveActivityForNewestDetail(skuDetailCallback, liveId);
        }
    }

    /**
     * 重新请求数据
     */
    public void getData() {
        // Clears the previous results, then requests again using the current codes.
        skuDetailDispInfos.clear();
        requestGifts(sbomCodes);
    }

    /**
     * 按屏幕类型调整间距
     */
    public void adjustForScreen() {
        int screenType = AppGlobals.getScreenType();
        // Only screen type 2 gets extra horizontal padding and a confirm-button margin of 24dp
        // horizontally and 6dp vertically; other screen types keep the inflated layout.
        if (2 == screenType) {
            ViewUtils3.addHorizontalPadding(titleLayout);
            ViewUtils3.addHorizontalPadding(giftList);
            UIUtils.setViewMargins(confirmButton, BaseUtils.dpToPx(context, 24),
                    BaseUtils.dpToPx(context, 6), BaseUtils.dpToPx(context, 24),
                    BaseUtils.dpToPx(context, 6));
        }
    }

    /**
     * 设置标题和按钮名称
     */
    public void setTitles(String title, String buttonTxt) {
        // The title text comes from the recommended_product resource, and buttonTxt sets the
        // button label; the button is then hidden.
        giftTitle.setText(com.jallevio.client.framework.R.string.recommended_product);
        confirmButton.setText(buttonTxt);
        confirmButton.setVisibility(GONE);
        giftTitle.getPaint().setFakeBoldText(true);
    }

    /**
     * 设置需要展示的Sbomcodes
     */
    public void setSbomCodes(List<String> sbomCodes) {
        this.sbomCodes = sbomCodes;
    }

    /**
     * 设置activitycode
     */
    public void setmActivityCode(String activitycode) {
        this.activityCode = activitycode;
    }

    /**
     * 设置liveid用于拉取商品名称、价格等
     */
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void adjustTopMargin() {
        int directDialogPadding = context.getResources().getDimensionPixelSize(R.dimen.font32);
        // Rounds the corners of prdLayout, using the font32 dimension as the radius.
        ViewUtils3.setRoundCorners(prdLayout, directDialogPadding);
    }

    public void scrollToTop() {
        if (giftList == null) {
            return;
        }
        // Posted so it runs after any pending layout, and the field is checked again because the
        // runnable runs later. A zero-distance smooth scroll comes before setSelection(0), which
        // jumps to the first row.
        giftList.post(new Runnable() {
            @Override
            public void run() {
                if (giftList == null) {
                    return;
                }
                giftList.smoothScrollBy(0, 0);
                giftList.setSelection(0);
            }
        });
    }

    public void setPrdBackground(Drawable drawable){
        // A null drawable falls back to the color_c32 color.
        if(null == drawable){
            prdLayout.setBackgroundColor(context.getResources().getColor(R.color.color_c32));
        } else {
            prdLayout.setBackground(drawable);
        }
    }
}
