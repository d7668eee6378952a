/*
 * Load-more footer for the SmartRefreshLayout library that shows a loading image with a label
 * while content loads, and a finish message instead once the caller has marked loading as done.
 * The constructor inflates the layout and loads the drawable into the image through Glide.
 * onMoving then chooses the image visibility and the label from the loadSuccess flag each time the
 * footer moves.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.jallevio.client.framework.R;

/**
 * 刷新底部组件
 *
 */
public class MRefreshFooter extends SimpleComponent implements RefreshFooter {

    public ImageView loadingImage;
    public TextView stateText;
    /**
     * Read only in onMoving, so a change made through setLoadSuccess shows on the next movement,
     * not at once.
     */
    public boolean loadSuccess;

    public MRefreshFooter(Context context) {
        this(context, null);
    }

    public MRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public MRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.m_refresh_footer, this);
        loadingImage = view.findViewById(R.id.iv_refresh_header);
        stateText = view.findViewById(R.id.load_state);
        Glide.with(this).load(getResources().getDrawable(R.drawable.loading_72)).into(loadingImage);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale tells the refresh layout to stretch the footer as it is pulled, rather than
        // sliding it with the content.
        return SpinnerStyle.Scale;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (loadSuccess) {
            loadingImage.setVisibility(View.GONE);
            stateText.setText(R.string.finish_load);
        } else {
            loadingImage.setVisibility(View.VISIBLE);
            stateText.setText(R.string.loading_new);
        }
        // Scale is reset to 1 on every move, so the image keeps its normal size whatever the drag
        // distance.
        loadingImage.setScaleX(1);
        loadingImage.setScaleY(1);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess = loadSuccess;
    }


}
