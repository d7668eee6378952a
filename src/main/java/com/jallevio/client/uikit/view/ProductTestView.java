/*
 * A Tangram cell view that only logs its lifecycle calls and shows a centred TextView with a
 * number taken from the clock when the view is created. It reads no cell data, ignores clicks and
 * always reports a fixed size.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.uikit.R;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import unnamed.Logger2;

public class ProductTestView extends RelativeLayout implements View.OnClickListener, ITangramViewLifeCycle {
    public ProductTestView(Context context) {
        super(context);
        initView(context);
    }

    public ProductTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductTestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        Logger2.logger.info("ProductTestView", "initView this:" + this);
        addTimeText(context);
    }

    public void addTimeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(20);
        textView.setTextColor(getResources().getColor(R.color.about_blue));
        // Only the last five digits of the time matter, and the result is a multiple of 8 below
        // 100000. For example, a time ending in 12345 shows 98760.
        textView.setText(System.currentTimeMillis() * 8 % 100000 + "");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 100px left margin applies together with both centring rules.
        layoutParams.leftMargin = 100;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        addView(textView, layoutParams);
    }

    @Override
    public void cellInited(BaseCell cellData) {
        Logger2.logger.info("ProductTestView", "cellInited  ");
    }

    @Override
    public void postBindView(BaseCell cellData) {
        Logger2.logger.info("ProductTestView", "postBindView  ");
    }

    @Override
    public void postUnBindView(BaseCell cellData) {
        Logger2.logger.info("ProductTestView", "postUnBindView  ");

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super first measures the children against the incoming specs, then the view's own size
        // is forced to 600 by 400 px whatever the parent offers.
        setMeasuredDimension(600, 400);
    }
}
