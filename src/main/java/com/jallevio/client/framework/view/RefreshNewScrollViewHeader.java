/*
 * Draws the pull-to-refresh header: a Lottie logo whose size, together with the view's top
 * padding, follows the pull distance. It also holds the state the scroll view reads to decide what
 * a release does. The scroll view calls updatePull while pulling down and updateDrag while pushing
 * back; both resize the logo and pad the top by a damped distance, and updateDrag also moves the
 * state between STILL and RELEASE_TO_REFRESH. animateReset shrinks logo and padding to zero, and
 * its animating flag makes the scroll view ignore moves meanwhile. playAnimation swaps the Lottie
 * asset shown in each phase.
 */
package com.jallevio.client.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.jallevio.client.framework.R;

import unnamed.CommonUtils2;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * 自定义的刷新控件的头部
 *
 */
public class RefreshNewScrollViewHeader extends RelativeLayout {
    // 当前状态
    private int state = RELEASE_TO_REFRESH;

    /**
     * The scroll view treats STILL and REFRESHING as a pull in progress, REFRESHING as a pull long
     * enough to refresh, and LOAD_SUCCESS as a running refresh.
     */
    public static final int RELEASE_TO_REFRESH = 0;

    public static final int REFRESHING = 1;

    public static final int LOAD_SUCCESS = 2;

    public static final int LOAD_FAIL = 3;

    public static final int STILL = 4;


    private boolean resetting;

    // 动画图片
    private LottieAnimationView logoView;
    // 标记正在执行動畫的值
    private boolean animating;

    /**
     * Static, so each instance's init overwrites them for all instances. The width is two fifths
     * of the screen width, divided first (1080 px gives 432), and the height is half of that, 216.
     */
    private static int logoWidth;
    private static int logoHeight;
    private  Context context = null;
    /**
     * Name of the last asset passed to playAnimation, so updatePull starts down.json only when
     * another asset was last requested.
     */
    private String currentAnimation = "";

    public RefreshNewScrollViewHeader(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public RefreshNewScrollViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public RefreshNewScrollViewHeader(Context context, AttributeSet attrs, int defType) {
        super(context, attrs, defType);
        if (!isInEditMode()) {
            init(context);
        }
    }

    /**
     * 初始化头部布局
     *
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View headerView = inflater.inflate( R.layout.scrollnewview_header, this, true );
        logoView = headerView.findViewById(R.id.refresh_logo);
        logoView.setImageAssetsFolder("images/");
        // Integer division comes before the multiply, so the width is a whole multiple of two.
        logoWidth = UIUtils.getScreenWidth(context)/5*2;
        logoHeight = logoWidth/2;
    }

    /**
     * 测量组件
     *
     * @param view 待測量的组件
     */
    private void measureChild(View view) {
        // Measures with an unspecified width, and with the fixed height as an upper bound when one
        // is set. WRAP_CONTENT and MATCH_PARENT heights are unbounded, so the result is the full
        // content height, which the scroll view compares against maxPullHeight.
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT );
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec( 0, 0, p.width );
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec( lpHeight, MeasureSpec.AT_MOST );
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec( 0, MeasureSpec.UNSPECIFIED );
        }

        view.measure( childWidthSpec, childHeightSpec );
    }

    /**
     * 下拉时更新图片大小和头部内边距
     *
     * @param deltaY 下拉距离
     * @param dragDistance 拖动距离
     * @param heightDividend 图片高度的除数
     * @param dampingFactor 内边距的除数
     */
    public void updatePull(float deltaY, int dragDistance, float heightDividend, float dampingFactor) {
        logoView.setImageAssetsFolder("images/");
        ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        }

        // The logo height follows the pull distance up to logoHeight, while the top padding keeps
        // growing; for example, deltaY 300 with logoHeight 216 and dampingFactor 4 gives a 216 px
        // logo and 75 px of padding.
        if (deltaY >= logoHeight) {
            layoutParams.height = logoHeight;
        } else if(deltaY < logoHeight) {
            layoutParams.height = (int) deltaY;
        }

        layoutParams.width = logoWidth;
        // Repeated moves do not restart the animation that is already set.
        if(!currentAnimation.equals("down.json")){
            playAnimation("down.json",false);
        }
        logoView.setLayoutParams( layoutParams );
        setPadding(0, (int) (deltaY / (dampingFactor)), 0, 0);
    }

    /**
     * 收起头部的动画
     *
     * @param time 动画时间
     */
    public void animateReset(int time) {
        // Shrinks the logo height and top padding to 0 in parallel. Each animator clears animating
        // only when its own value hits 0, so the flag follows whichever updated last and is false
        // once both have finished.
        resetting = false;
        animating = true;
        final int padding = getPaddingTop();

        ViewGroup.LayoutParams para = logoView.getLayoutParams();
        if (para == null) {
            para = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        }
        final ViewGroup.LayoutParams heightParams = para;
        final ValueAnimator imageValueAnimator = ValueAnimator.ofInt(heightParams.height, 0);
        final ValueAnimator paddingValueAnimator = ValueAnimator.ofInt(padding, 0);
        paddingValueAnimator.setDuration(time);
        imageValueAnimator.setDuration(time);
        imageValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int currentHead = (Integer) animation.getAnimatedValue();
                heightParams.height = currentHead;
                heightParams.width = logoWidth;
                logoView.setLayoutParams(heightParams);
                if (currentHead == 0) {
                    animating = false;
                } else {
                    animating = true;
                }
            }
        });

        paddingValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentPadding = (Integer) animation.getAnimatedValue();
                setPadding(0, currentPadding, 0, 0);
                if (currentPadding == 0) {
                    animating = false;
                } else {
                    animating = true;
                }
            }
        });
        logoView.clearAnimation();
        logoView.setScrollBarFadeDuration(1000);
        playAnimation("loadsucces.json",false);
        imageValueAnimator.start();
        paddingValueAnimator.start();
    }

    public void playAnimation(String url,boolean isloop){
        // Loads the composition synchronously from assets on every call. On failure getValue
        // yields null, and only the current animation is cancelled. currentAnimation is still
        // recorded, so updatePull will not retry the same name.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(context, url).getValue();
        logoView.loop(isloop);
        logoView.cancelAnimation();
        if(composition != null){
            logoView.setComposition(composition);
            logoView.playAnimation();
        }
        this.currentAnimation = url;
    }
    /**
     * 返回动画状态
     *
     * @return 播放状态
     */
    public boolean isAnimating() {
        return animating;
    }

    private int topMargin = 0;

    public int getTopMargin(){
        return topMargin;
    }
    /**
     * 拖动时更新图片大小、头部内边距和状态
     *
     * @param deltaY 拖动距离
     * @param dragDistance 拖动距离阈值
     * @param heightDividend 图片高度的除数
     * @param dampingFactor 内边距的除数
     */
    public void updateDrag(float deltaY, int dragDistance, float heightDividend, float dampingFactor) {
        ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        }
        // A positive distance pads the top by deltaY/dampingFactor, and when deltaY/heightDividend
        // falls below the logo's current height, the logo is set to its full logoHeight by
        // logoWidth. A zero or negative distance collapses padding and logo to 0.
        if (deltaY > 0) {
            setPadding(0, (int) (deltaY / dampingFactor), 0, 0);
            int imageHeight;
            imageHeight = (int) (deltaY / heightDividend);
            if(imageHeight < layoutParams.height){
                layoutParams.height = logoHeight;
                layoutParams.width = logoWidth;
                logoView.setLayoutParams(layoutParams);
            }
        } else {
            setPadding( 0, 0, 0, 0 );
            layoutParams.height = 0;
            layoutParams.width = 0;
            logoView.setLayoutParams( layoutParams );
        }

        // The logo height is compared with dragDistance taken as dp. A height under it sets STILL,
        // and a height of 0 or less then overrides that with RELEASE_TO_REFRESH, as on the
        // collapse path.
        if (layoutParams.height < CommonUtils2.dpToPx(context,dragDistance)){
            setState(STILL);
        }

        if (layoutParams.height <= 0) {
            setState(RELEASE_TO_REFRESH);
        }

    }

    /**
     * Applies only while the header sits in a LinearLayout, as in the scroll view's container;
     * otherwise the call is ignored and getTopMargin keeps its old value.
     */
    public void setTopMargin(int margin){
        LinearLayout.LayoutParams linearLayoutParam = null;
        if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            linearLayoutParam = (LinearLayout.LayoutParams) getLayoutParams();
        }
        if (linearLayoutParam == null){
            return;
        }
        linearLayoutParam.topMargin = margin;
        topMargin = margin;
        setLayoutParams(linearLayoutParam);
    }

    /**
     * 返回下拉刷新布局是否可见
     *
     * @return 是否可见
     */
    public boolean isPartVisible() {
        Rect rect = new Rect();
        // True when any part of the header is on screen; the rect only serves as a buffer.
        boolean partVisible = getGlobalVisibleRect(rect);
        Logger2.INSTANCE.debug("refresh","partVisible:" + partVisible);
        return partVisible;
    }

    /**
     * 返回下拉刷新布局的高度
     *
     * @return 下拉刷新布局的高度
     */
    public int getMeasureHeight() {
        // Re-measures with unbounded height before reading, so the value reflects the padding and
        // logo size just set rather than the last layout pass.
        this.measureChild(this);
        return getMeasuredHeight();
    }

    /**
     * 返回当前状态
     *
     * @return 标志状态
     */
    public int getState() {
        return state;
    }

    public void setRefreshNotOver(boolean typ) {
        // Sets the flag directly; true blocks the scroll view's move handling until an
        // animateReset update reaches 0.
        animating = typ;
    }

    /**
     * 设置状态
     *
     * @param state 标志状态
     */
    public void setState(final int state) {
        // Repeating the current state does nothing, so the LOAD_SUCCESS side effects run only on
        // entering it.
        if (this.state == state) {
            return;
        }

        switch (state) {
            // LOAD_SUCCESS marks the header as animating and makes the logo opaque, then falls
            // through so that it, like every listed state, shows the logo; an unlisted value is
            // still stored.
            case LOAD_SUCCESS:
                animating = true;
                logoView.setAlpha( 1 );
            case RELEASE_TO_REFRESH:
            case REFRESHING:
            case LOAD_FAIL:
            case STILL:
                logoView.setVisibility( View.VISIBLE );
                break;
            default:
                break;
        }
        this.state = state;
    }

}
