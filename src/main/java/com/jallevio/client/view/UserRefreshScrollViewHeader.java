/*
 * Pull-to-refresh header built from an inflated layout with a status text, a progress bar and an
 * arrow. setState moves it among four numeric states (0 to 3), updating the text and visibility
 * and rotating the arrow 180 degrees with animations built once in initView. setTopMargin writes
 * the margin into the parent's LinearLayout params and caches it for getTopMargin.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;

public class UserRefreshScrollViewHeader extends RelativeLayout
{
    /**
     * state starts at 0, so a first setState(0) returns early and leaves the inflated views as the
     * layout defines them.
     */
    private int topMargin = 0,// 顶部margin值
                state = 0;// 当前状态
    private TextView refreshText = null;// 状态文本
    private ProgressBar refreshProgress = null;// 进度显示
    private ImageView refreshArrow = null;// 向下箭头
    private Animation rotateUpAnimation = null, rotateDownAnimation = null;// 动画
    private final int rotateAngle = 180;// 动画角度
    
    public UserRefreshScrollViewHeader(Context context)
    {
        super(context);
        // In the layout editor preview initView is skipped, so the child views and animations stay
        // null.
        if (!isInEditMode())
        {
            initView(context);
        }
    }
    
    public UserRefreshScrollViewHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode())
        {
            initView(context);
        }
    }
    
    public UserRefreshScrollViewHeader(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if (!isInEditMode())
        {
            initView(context);
        }
    }
    
    /**
     * 初始化View
     * 
     * @param context 上下文
     */
    private void initView(Context context)
    {
        // 向下旋转
        rotateDownAnimation = new RotateAnimation(-1 * rotateAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(180);
        // fillAfter keeps the arrow at its end angle once the animation finishes instead of
        // snapping back.
        rotateDownAnimation.setFillAfter(true);
        // 向上旋转
        rotateUpAnimation = new RotateAnimation(0, -1 * rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(180);
        rotateUpAnimation.setFillAfter(true);
        // With attachToRoot true, inflate returns this header, so the lookups below search its own
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.scrollview_user_header, this, true);
        refreshText = (TextView)view.findViewById(R.id.refresh_text);
        refreshProgress = (ProgressBar)view.findViewById(R.id.refresh_progress);
        refreshArrow = (ImageView)view.findViewById(R.id.refresh_arrow);
    }
    
    /**
     * 设置状态
     * 
     * @param state 状态值
     */
    public void setState(int state)
    {
        // Repeating the current state does nothing, so the arrow animation is not restarted by
        // repeated calls.
        if (this.state == state)
            return;
        switch (state)
        {
            case 0:
                refreshText.setText(R.string.down_refresh);
                refreshArrow.setVisibility(View.VISIBLE);
                refreshProgress.setVisibility(View.INVISIBLE);
                // Coming from 1 the arrow rotates back down; coming from 2 its animation was
                // already cleared, so clearing again just keeps it upright.
                if (this.state == 1)
                {
                    refreshArrow.startAnimation(rotateDownAnimation);
                }
                else if (this.state == 2)
                {
                    refreshArrow.clearAnimation();
                }
                break;
            case 1:
                refreshText.setText(R.string.up_refresh);
                refreshArrow.setVisibility(View.VISIBLE);
                refreshProgress.setVisibility(View.INVISIBLE);
                // Runs whatever the previous state was, e.g. from 2 the hidden arrow reappears and
                // flips from 0 to -180.
                refreshArrow.startAnimation(rotateUpAnimation);
                break;
            case 2:
                refreshText.setText(R.string.is_refresh);
                refreshProgress.setVisibility(View.VISIBLE);
                // Clearing the animation drops the held rotation, so the arrow is upright when
                // shown again.
                refreshArrow.clearAnimation();
                refreshArrow.setVisibility(View.INVISIBLE);
                break;
            case 3:
                refreshText.setText("");// 重置结束状态下不显示任何内容
                refreshProgress.setVisibility(View.INVISIBLE);
                refreshArrow.setVisibility(View.GONE);
                break;
        }
        // Stored after the switch so the branches can compare against the previous state; values
        // outside 0 to 3 are stored but change no view.
        this.state = state;
    }
    
    /**
     * 设置顶部margin
     * 
     * @param margin 状态margin值
     */
    public void setTopMargin(int margin)
    {
        // The cast requires the header to sit in a LinearLayout; other parent params throw
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.getLayoutParams();
        lp.topMargin = margin;
        topMargin = margin;
        this.setLayoutParams(lp);
    }
    
    /**
     * 获取顶部margin
     * 
     * @return 上边距
     */
    public int getTopMargin()
    {
        // Returns the cached value, 0 until setTopMargin is first called, not the live layout
        // params.
        return topMargin;
    }
    
    /**
     * 获取状态
     * 
     * @return 当前状态
     */
    public int getState()
    {
        return state;
    }
}
