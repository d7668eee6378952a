/*
 * A pull-to-refresh header that sizes and drives a Lottie animation from the scroll distance its
 * owner reports. While the user drags, pullDownSize grows the animation up to LOTTIE_HEIGTH and
 * pushes it down with top padding. pullUpSize shrinks it back and moves the state to STATE_PULLING
 * or NORMAL_STATE, while doubleRefreshClick jumps straight to the full-size looping load
 * animation. updateDone then plays the success animation and runs two animators that collapse
 * height and padding to zero, and isFinishNotOver reports true until they get there. LOTTIE_WIDTH
 * and LOTTIE_HEIGTH are static and rewritten by each instance in initView, so all instances share
 * the size set by the last one created.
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
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jallevio.client.mine.R;

import unnamed.CommonUtils2;
import unnamed.Logger2;
import unnamed.LottieCompositionCache;

public class UserRefreshNewScrollViewHeader extends RelativeLayout {
    public static final int NORMAL_STATE = 0;
    public static final int READY_STATE = 1;
    public static final int REFRESHING_STATE = 2;
    public static final int CLEAR_STATE = 3;
    public static final int STATE_PULLING = 4;
    /**
     * Set in initView to two fifths of the screen width; because it is static, the most recently
     * constructed header decides it for every instance.
     */
    public static int LOTTIE_WIDTH;

    public static int LOTTIE_HEIGTH;

    public LottieAnimationView refreshProgress = null;

    private int mTopMargin = 0;

    private int state = NORMAL_STATE;

    private Context mContext;

    /**
     * Name of the animation last requested through playLottie; pullDownSize reads it to avoid
     * reloading down.json on every drag event.
     */
    private String currentJson = "";

    /**
     * Set when a refresh starts and cleared only by the updateDone animators once they reach zero.
     */
    private boolean isRefreshing;

    private boolean isDoubleClick;


    public UserRefreshNewScrollViewHeader(Context context) {
        super(context);
        // Skipped in the layout editor preview, so no inflation or Lottie setup runs there and
        // refreshProgress stays null.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public UserRefreshNewScrollViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public UserRefreshNewScrollViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    private void initView(Context mContext1) {
        this.mContext = mContext1;
        LayoutInflater mInflater = LayoutInflater.from(mContext1);

        // Inflated straight into this layout with attachToRoot true, so mView is this header
        // itself.
        View mView = mInflater.inflate(R.layout.scrollnewview_user_header, this, true);

        refreshProgress = (LottieAnimationView) mView.findViewById(R.id.refresh_logo);
        refreshProgress.setImageAssetsFolder("images/");


        // In integer math the division runs before the multiplication: a screen 1080 px wide gives
        // 1080/5*2 = 432 wide and 216 high, a 2:1 box.
        LOTTIE_WIDTH = CommonUtils2.getScreenWidth(mContext1) / 5 * 2;
        LOTTIE_HEIGTH = CommonUtils2.getScreenWidth(mContext1) / 5;

    }

    /**
     * 此处主要是计算容器的长宽
     *
     * @param child 容器的子view
     */
    private void measureView(View child) {
        // A child without layout params is measured as full width with wrap-content height.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is UNSPECIFIED, so the width is measured without a parent bound.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        // A fixed positive height becomes an upper limit; MATCH_PARENT, WRAP_CONTENT or 0 instead
        // measure the natural height with no bound.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);

    }

    public void doubleRefreshClick(int topMargin) {
        // The state is set directly rather than through setState, so isRefreshing is left as it
        // was.
        isDoubleClick = true;
        refreshProgress.setVisibility(VISIBLE);
        setPadding(0, topMargin, 0, 0);
        ViewGroup.LayoutParams ps = refreshProgress.getLayoutParams();
        if (ps == null) {
            ps = new ViewGroup.LayoutParams(-1, -2);
        }
        ps.height = LOTTIE_HEIGTH;
        ps.width = LOTTIE_WIDTH;

        refreshProgress.setLayoutParams(ps);
        // load.json starts looping only when c() returns false; otherwise the current animation is
        // kept.
        if (!refreshProgress.c()) {
            playLottie("load.json", true);
        }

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

    public void playLottie(String json, boolean isloop) {
        // setComposition and a() run only when the cache returned a composition. currentJson is
        // recorded in both cases, so pullDownSize will not request down.json again after a null
        // load.
        LottieCompositionCache lottieComposition = LottieCompositionCache.loader.load(mContext, json);
        refreshProgress.b(isloop);
        refreshProgress.d();
        if (lottieComposition != null) {

            refreshProgress.setComposition(lottieComposition);

            refreshProgress.a();
        }
        currentJson = json;
    }

    /**
     * y drives the animation height and the top padding, yy is used only in the log line, and zz
     * divides y to get the padding.
     */
    public void pullDownSize(float y, float yy, float zz) {
        ViewGroup.LayoutParams p = refreshProgress.getLayoutParams();
        refreshProgress.setImageAssetsFolder("images/");
        if (p == null) {
            p = new ViewGroup.LayoutParams(-1, -2);
        }
        Logger2.logger.info("refresh", "向xia滑 pullDownSize ; p.h =" + p.height + "; s p =" + yy);

        Logger2.logger.verbose("------", "s" + y);
        // The height follows y up to LOTTIE_HEIGTH. With LOTTIE_HEIGTH at 216, y of 150.7 gives
        // 150 and y of 300 gives 216; the width always stays LOTTIE_WIDTH.
        if (y >= LOTTIE_HEIGTH) {
            p.height = LOTTIE_HEIGTH;

        } else if (y < LOTTIE_HEIGTH) {
            int h = (int) y;
            p.height = h;


        }
        p.width = LOTTIE_WIDTH;
        refreshProgress.setLayoutParams(p);

        // down.json is loaded once each time another animation was last requested, not on every
        // drag event.
        if (!currentJson.equals("down.json")) {
            playLottie("down.json", false);
        }

        // When zz is above 1 the padding grows more slowly than the drag: y of 300 with zz of 2
        // gives 150 px of top padding.
        setPadding(0, (int) (y / zz), 0, 0);

    }

    /**
     * 向上滑动更新高度
     *
     */
    public void pullUpSize(float y, int dp, float zz, float zzz) {
        ViewGroup.LayoutParams p = refreshProgress.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(-1, -2);
        }

        // The height only ever shrinks here. At a height of 216 with zz of 2, y of 300 gives 150,
        // which is applied, while y of 500 gives 250, which is ignored. The top padding follows
        // y/zzz either way.
        if (y > 0) {
            setPadding(0, (int) (y / zzz), 0, 0);
            int h = (int) (y / zz);
            if (h < p.height) {
                p.height = h;
                p.width = LOTTIE_WIDTH;
                refreshProgress.setLayoutParams(p);
            }
        } else {
            // A scroll of zero or less collapses the padding and the animation entirely.
            setPadding(0, 0, 0, 0);
            p.height = 0;
            p.width = 0;
            refreshProgress.setLayoutParams(p);
        }

        // dp is compared directly with the pixel height. Both checks run, so a height of 0 passes
        // through STATE_PULLING and ends at NORMAL_STATE.
        if (p.height < dp) {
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
                // REFRESHING_STATE falls through and also shows the animation, while STATE_PULLING
                // and unknown values only update state. isRefreshing is set here but is cleared
                // only by updateDone.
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
        // the padding animator.
        final int topMargin = getPaddingTop();
        isRefreshing = true;
        ViewGroup.LayoutParams ps = refreshProgress.getLayoutParams();
        if (ps == null) {
            ps = new ViewGroup.LayoutParams(-1, -2);
        }
        // Both animators share the duration haf in milliseconds and start together: one collapses
        // the animation height, the other the top padding.
        final ValueAnimator anim = ValueAnimator.ofInt(
                ps.height, 0);
        final ValueAnimator anim1 = ValueAnimator.ofInt(
                topMargin, 0);
        anim1.setDuration(haf);
        anim.setDuration(haf);
        final ViewGroup.LayoutParams lp = ps;
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int animTopMargin = (Integer) animation.getAnimatedValue();
                lp.height = animTopMargin;
                lp.width = LOTTIE_WIDTH;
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

        anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int animTopMargin = (Integer) animation.getAnimatedValue();
                setPadding(0, animTopMargin, 0, 0);

                if (animTopMargin == 0) {
                    isRefreshing = false;
                } else {
                    isRefreshing = true;
                }

            }
        });


        refreshProgress.clearAnimation();
        // The success animation plays once while the header collapses; the state is not changed
        // here.
        playLottie("loadsucces.json", false);
        anim.start();
        anim1.start();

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
