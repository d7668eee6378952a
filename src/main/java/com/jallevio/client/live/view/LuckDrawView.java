/*
 * Shows a lucky-draw prize panel: a bold title, a close button and a prize list backed by
 * LiveLuckDrawAdapter. Each constructor calls initView, which inflates and binds the views.
 * setPrizeList creates the adapter; until then notifyAdapterChanged and releaseAdapter have
 * nothing to act on, and releaseAdapter cancels the adapter's timers.
 */
package com.jallevio.client.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.RadiusJallevioButton;
import com.jallevio.client.live.R;
import com.huawei.jallevio.data.bean.live.LiveRelatedPrizeInfo;

import java.util.List;

import com.jallevio.client.live.adapter.LiveLuckDrawAdapter;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ViewUtils3;

/**
 * 直播抽奖View
 *
 */
public class LuckDrawView extends RelativeLayout {

    public Context context;
    public RelativeLayout prizeRoot;
    public ImageView closeButton;
    public ListView giftList;
    public TextView titleView;
    public RadiusJallevioButton okButton;
    public RelativeLayout titleLayout;
    public LiveLuckDrawAdapter adapter;

    public LuckDrawView(Context context) {
        super(context);
        initView(context);
    }

    public LuckDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public LuckDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        //获得View布局
        View view = inflate(context, R.layout.live_giftinfo, this);
        prizeRoot = view.findViewById(R.id.rl_live_prd);
        titleView = view.findViewById(R.id.gift_title);
        titleLayout = view.findViewById(R.id.titleLayout);
        // The title size is set through FontUtils from 18f; initTitle sets its text and fake bold.
        FontUtils.setTextSizeScaled(titleView, 18f);
        okButton = view.findViewById(R.id.ok_button);
        giftList = view.findViewById(R.id.gift_list);
        //列表底部添加一个footer view
        View footerView = View.inflate(this.context, R.layout.live_list_footer, null);
        // The footer is added here, before setPrizeList sets any adapter.
        giftList.addFooterView(footerView);
        closeButton = view.findViewById(R.id.btn_gift_close);
        initTitle();
    }

    public final void initTitle() {
        titleView.setText(R.string.live_lucky);
        // The confirm button starts hidden; this class never makes it visible.
        okButton.setVisibility(GONE);
        titleView.getPaint().setFakeBoldText(true);
    }

    /**
     * 设置礼品资料列表
     */
    public void setPrizeList(int selectedStatus, List<LiveRelatedPrizeInfo> prizes) {
        // Each call builds a new adapter over prizes and replaces the previous one; dividers are
        // 12 dp converted to pixels.
        giftList.setOverScrollMode(OVER_SCROLL_NEVER);
        giftList.setDividerHeight(BaseUtils.dpToPx(context, 12.0f));
        adapter = new LiveLuckDrawAdapter(context, prizes);
        // selectedStatus is passed on to the adapter's updateOrientation before the list gets the
        // adapter.
        adapter.updateOrientation(selectedStatus);
        giftList.setAdapter(adapter);
    }

    /**
     * 设置关闭按钮点击事件
     */
    public void setCloseOnClick(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void releaseAdapter() {
        if (null != adapter) {
            // Before setPrizeList has run there is no adapter, so nothing happens.
            adapter.cancelTimers();
        }
    }


    public void applyPrizePadding() {
        // Passes the font32 dimension, in pixels, to ViewUtils3.setRoundCorners for prizeRoot.
        ViewUtils3.setRoundCorners(prizeRoot, context.getResources().getDimensionPixelSize(R.dimen.font32));
    }


    public void notifyAdapterChanged() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    //设置PRD上的背景
    public void setViewBackground(Drawable prdBackGround) {
        if (prdBackGround == null) {
            // 没有背景图时，使用这个默认背景
            prizeRoot.setBackgroundColor(context.getResources().getColor(R.color.color_c32));
        } else {
            // A non-null drawable replaces the default color entirely.
            prizeRoot.setBackground(prdBackGround);
        }


    }
    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }
}
