/*
 * A pull-to-refresh header that scales a square ProgressBar and matching top and bottom padding
 * from the scroll distance its owner reports. pullDownSize grows the bar until it reaches a dp
 * limit and then sets READY_STATE. pullUpSize shrinks it and moves the state to STATE_PULLING or
 * NORMAL_STATE, while doubleRefreshClick jumps straight to a fixed size in REFRESHING_STATE.
 * updateDone animates the bar size and padding down to zero, and isFinishNotOver reports true
 * until they arrive. Sizes given in dp are converted with CommonUtils2.dp2px before they are
 * compared with or applied to pixels.
 */
package com.jallevio.client.mine.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jallevio.client.mine.R;

import unnamed.CommonUtils2;
import unnamed.Logger2;

public class UserRefreshScrollViewHeader extends RelativeLayout {
    public static final int NORMAL_STATE = 0;
    public static final int READY_STATE = 1;
    public static final int REFRESHING_STATE = 2;
    public static final int CLEAR_STATE = 3;
    public static final int STATE_PULLING = 4;
    private int mTopMargin = 0;
    private ProgressBar refreshProgress = null;
    private int state = NORMAL_STATE;
    private Context mContext;


    /**
     * Set when a refresh starts and cleared only by the updateDone animators once they reach zero.
     */
    private boolean isRefreshing;

    private boolean isDoubleClick;


    public UserRefreshScrollViewHeader(Context context) {
        super(context);
        // Skipped in the layout editor preview, so no inflation runs there and refreshProgress
        // stays null.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public UserRefreshScrollViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public UserRefreshScrollViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater mInflater = LayoutInflater.from(context);

        // Inflated straight into this layout with attachToRoot true, so mView is this header
        // itself.
        View mView = mInflater.inflate(R.layout.scrollview_user_header, this, true);

        refreshProgress = mView.findViewById(R.id.refresh_progress);


        setBackgroundResource(R.drawable.user_head_bg);

    }

    /**
     * 此处主要是计算容器的长宽
     *
     * @param child 容器的子view
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);

    }

    /**
     * size and topMargin are both in dp. The bar becomes a size-by-size square, and the same
     * padding is applied above and below it.
     */
    public void doubleRefreshClick(int size, int topMargin) {
        isDoubleClick = true;
        refreshProgress.setVisibility(VISIBLE);
        // Opacity is reset to 1 along with visibility so that the bar is fully shown.
        refreshProgress.setAlpha(1f);
        setPadding(0, CommonUtils2.dp2px(mContext, topMargin), 0, CommonUtils2.dp2px(mContext, topMargin));
        ViewGroup.LayoutParams ps = refreshProgress.getLayoutParams();
        if (ps == null) {
            ps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ps.height = CommonUtils2.dp2px(mContext, size);
        ps.width = ps.height;

        refreshProgress.setLayoutParams(ps);


        // The state is set directly rather than through setState, so isRefreshing is left as it
        // was.
        state = REFRESHING_STATE;
    }

    public int getMeasureHeight() {
        // Measures this header by the rules in measureView, so the result comes from its content
        // and padding rather than from the last layout pass.
        measureView(this);
        return getMeasuredHeight();
    }


    public int getState() {
        return state;
    }

    public boolean isDoubleClick() {
        return isDoubleClick;
    }

    public boolean isFinishNotOver() {
        return isRefreshing;
    }

    public boolean isVisibleOnScreen() {
        Rect r = new Rect();
        boolean partVisible = getGlobalVisibleRect(r);
        Logger2.logger.info("refresh", "partVisible:" + partVisible);
        return partVisible;
    }

    /**
     * 向下滑动更新高度
     */
    public void pullDownSize(float y, int dp, float yy, float zz) {
        ViewGroup.LayoutParams p = refreshProgress.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // yy both scales the bar and appears in this log line; zz is used only for the padding.
        Logger2.logger.info("refresh", "向xia滑 pullDownSize ; p.h =" + p.height + "; s p =" + yy);
        // The bar grows only while it is below the limit. Once it reaches the limit, later calls
        // change only the padding.
        if (p.height < CommonUtils2.dp2px(mContext, dp)) {
            int h = (int) (y / yy);
            Logger2.logger.info("refresh", "h = " + h + "; scrolly=" + y);
            // With a limit of 120 px and yy of 2, y of 300 gives 150, which exceeds the limit, so
            // the bar is clamped to 120 and READY_STATE is set; y of 200 gives 100 and stays under
            // the limit.
            if (h > CommonUtils2.dp2px(mContext, dp)) {
                p.height = CommonUtils2.dp2px(mContext, dp);
                setState(READY_STATE);
            } else {
                p.height = h;

            }
            // The width copies the height, which keeps the bar square.
            p.width = p.height;
            refreshProgress.setLayoutParams(p);
        }

        // The top and bottom padding are both y/zz, so y of 300 with zz of 3 adds 100 px on each
        // side.
        int top = (int) (y / zz);
        setPadding(0, top, 0, top);

    }

    /**
     * 向上滑动更新高度
     *
     */
    public void pullUpSize(float y, int dp, float zz, float zzz) {
        ViewGroup.LayoutParams p = refreshProgress.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (y > 0) {
            int top = (int) (y / zzz);
            setPadding(0, top, 0, top);
            // The bar only ever shrinks here. At a height of 120 with zz of 2, y of 200 gives 100,
            // which is applied, while y of 300 gives 150, which is ignored.
            int h = (int) (y / zz);
            if (h < p.height) {
                p.height = h;
                p.width = p.height;
                refreshProgress.setLayoutParams(p);
            }
        } else {
            // A scroll of zero or less collapses the padding and the bar entirely.
            setPadding(0, 0, 0, 0);
            p.height = 0;
            p.width = 0;
            refreshProgress.setLayoutParams(p);
        }

        // Here dp is converted before the comparison. Both checks run, so a height of 0 passes
        // through STATE_PULLING and ends at NORMAL_STATE.
        if (p.height < CommonUtils2.dp2px(mContext, dp)) {
            setState(STATE_PULLING);
        }
        if (p.height <= 0) {
            this.setState(NORMAL_STATE);
        }
    }

    public void setState(int state) {
        // A request for the current state is ignored, so visibility and isRefreshing are not
        // touched again.
        if (this.state == state) {
            return;
        }
        switch (state) {
            case REFRESHING_STATE:
                // REFRESHING_STATE falls through and also shows the bar, while STATE_PULLING and
                // unknown values only update state.
                isRefreshing = true;
            case NORMAL_STATE:
            case READY_STATE:
            case CLEAR_STATE:
                refreshProgress.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        this.state = state;
    }

    public int topMargin() {
        return mTopMargin;
    }

    public void updateDone(int haf) {
        isDoubleClick = false;
        // The current top padding is read before anything changes and becomes the start value of
        // the padding animator; the bottom padding is assumed to match it.
        final int topMargin = getPaddingTop();
        isRefreshing = true;
        ViewGroup.LayoutParams ps = refreshProgress.getLayoutParams();
        if (ps == null) {
            ps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final ValueAnimator anim = ValueAnimator.ofInt(
                ps.height, 0);
        // Both animators share the duration haf in milliseconds and start together: one shrinks
        // the bar, the other the padding.
        final ValueAnimator marginAnim = ValueAnimator.ofInt(
                topMargin, 0);
        marginAnim.setDuration(haf);
        anim.setDuration(haf);
        final ViewGroup.LayoutParams lp = ps;
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int animTopMargin = (Integer) animation.getAnimatedValue();
                lp.height = animTopMargin;
                // The width follows each animated height, so the bar stays square as it shrinks.
                lp.width = lp.height;
                refreshProgress.setLayoutParams(lp);
                // isRefreshing turns false only when a listener sees 0, which each animator
                // reaches on its last frame, so isFinishNotOver stays true for the whole collapse.
                if (animTopMargin == 0) {
                    isRefreshing = false;
                } else {
                    isRefreshing = true;
                }

            }
        });

        marginAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int animTopMargin = (Integer) animation.getAnimatedValue();
                // The padding is animated on top and bottom together, matching pullDownSize.
                setPadding(0, animTopMargin, 0, animTopMargin);

                if (animTopMargin == 0) {
                    isRefreshing = false;
                } else {
                    isRefreshing = true;
                }

            }
        });


        anim.start();
        marginAnim.start();

    }

    /**
     * 收缩高度
     *
     * @param topMargin 高度
     */
    public void updateMargin(int topMargin) {
        // Applies only under a LinearLayout parent. Otherwise neither the margin nor mTopMargin
        // changes, and topMargin() keeps returning the earlier value.
        if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            lp.topMargin = topMargin;
            mTopMargin = topMargin;
            setLayoutParams(lp);
        }

    }
}
