/*
 * Builds the content of a line-switching panel: a title, a list of lines, an OK button, a close
 * icon and a blank area around the panel. Every constructor calls initView, which inflates the
 * layout into this view and caches the child views, so every other method relies on it having run.
 * Callers feed lines through setLines and attach click listeners. They size the panel with
 * setTitleMargin, setListHeight and adjustContainer, according to orientation and full-screen
 * state. The OK button carries the line list as a tag, so its click handler can read which line is
 * selected.
 */
package com.jallevio.client.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioButton;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LineBean;

import java.util.List;

import unnamed.DeviceUtils;
import com.jallevio.client.framework.utils2.FontUtils;

public class ChangeLineView extends RelativeLayout {
    /**
     * 上下文
     */
    public Context context;

    /**
     * 空白区域
     */
    public View emptyView;

    /**
     * 标题
     */
    public RelativeLayout titleLayout;

    /**
     * 线路列表
     */
    public RecyclerView lineRecycler;

    /**
     * 视图布局
     */
    public LinearLayout containerLayout;

    /**
     * 关闭
     */
    public ImageView closeButton;

    /**
     * Confirms the choice; setLines stores the current line list as its tag under the key
     * R.id.bt_ok.
     */
    public JallevioButton okButton;

    public ChangeLineView(Context context) {
        super(context);
        initView(context);
    }

    public ChangeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChangeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout directly, so this view becomes the
        // parent of the panel.
        View view = RelativeLayout.inflate(context, R.layout.dialog_change_line, this);
        TextView titleView = view.findViewById(R.id.tv_title);
        // Fake bold makes the paint draw the title bold without a bold typeface.
        titleView.getPaint().setFakeBoldText(true);
        FontUtils.setTextSizeScaled(titleView, 18.0f);
        emptyView = view.findViewById(R.id.empty_content);
        containerLayout = view.findViewById(R.id.ll_view_layout);
        titleLayout = view.findViewById(R.id.titleLayout);
        closeButton = view.findViewById(R.id.img_more_close);
        lineRecycler = view.findViewById(R.id.rv_live_line);
        okButton = view.findViewById(R.id.bt_ok);
        FontUtils.setTextSizeScaled(okButton, 16.0f);
    }

    public void setViewBackground(Drawable background) {
        // A null background falls back to the color_c32 resource color instead of clearing the
        // panel background.
        if (background == null) {
            containerLayout.setBackgroundColor(context.getResources().getColor(R.color.color_c32));
            return;
        }
        containerLayout.setBackground(background);
    }


    public LinearLayout getContainerLayout() {
        return containerLayout;
    }

    public void setCloseClick(OnClickListener onClickListener) {
        closeButton.setOnClickListener(onClickListener);
    }

    public void setEmptyViewClick(OnClickListener onClickListener) {
        emptyView.setOnClickListener(onClickListener);
    }

    public void setEmptyViewVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the blank area takes no space while hidden.
        emptyView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void selectLine(List<LineBean> lineList, int position) {
        // Same single-selection rule as the adapter, but no adapter is notified: the caller must
        // refresh the list for the checkboxes to change. A position outside the list clears every
        // flag.
        for (int i = 0; i < lineList.size(); i++) {
            if (i == position) {
                lineList.get(i).setSelect(true);
            } else {
                lineList.get(i).setSelect(false);
            }
        }
    }

    public void setOkOnClick(OnClickListener onClickListener) {
        okButton.setOnClickListener(onClickListener);
    }

    public void adjustContainer() {
        // Only applies when the panel sits directly in a RelativeLayout, otherwise nothing
        // happens; pinning it to the top with parent height makes it fill this view.
        if (containerLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            LayoutParams containerParams = (LayoutParams) containerLayout.getLayoutParams();
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            containerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayout.setLayoutParams(containerParams);
        }
    }

    public void setTitleMargin(Context context, boolean isLand, boolean isFullScreen) {
        // Does nothing unless the title sits inside a LinearLayout.
        if ( titleLayout != null && titleLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            if (titleParams == null) {
                return;
            }
            // Landscape outside full screen uses a small top margin: font8 at medium-width,
            // short-height breakpoints and font16 otherwise. Portrait or full screen uses font36.
            if (isLand && !isFullScreen) {
                if (JallevioBreakpointSystem.isMdWidthSmHeight()) {
                    titleParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.font8);
                } else {
                    titleParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.font16);
                }
                titleLayout.setLayoutParams(titleParams);
            } else {
                titleParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.font36);
                titleLayout.setLayoutParams(titleParams);
            }
        }
    }

    public void setListHeight(boolean isLand, boolean isFullScreen) {
        if (!(lineRecycler.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams recycleParams = (LinearLayout.LayoutParams) lineRecycler.getLayoutParams();
        // Full screen lets the list fill its parent. Otherwise a landscape phone gets 144 dp and a
        // portrait device or tablet gets 240 dp, converted to pixels for the current density.
        if (isFullScreen) {
            recycleParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            if (isLand && !DeviceUtils.isTablet(context)) {
                recycleParams.height = BaseUtils.dpToPx(context, 144.0f);
            } else {
                recycleParams.height = BaseUtils.dpToPx(context, 240.0f);
            }
        }
        lineRecycler.setLayoutParams(recycleParams);
    }

    public void setLines(List<LineBean> lineList) {
        // A new adapter is built on each call, so selection state lives in the beans, not in this
        // view.
        ChangeLineAdapter lineAdapter = new ChangeLineAdapter(context, lineList);
        lineRecycler.setLayoutManager(new LinearLayoutManager(context));
        lineRecycler.setAdapter(lineAdapter);
        // The tag key is the button's own id, letting the OK handler fetch the same list whose
        // flags the adapter updates.
        okButton.setTag(R.id.bt_ok, lineList);
    }
}
