/*
 * Floats a random heart image up from the bottom centre of this RelativeLayout each time showHeart
 * is called. showHeart adds a new ImageView with one shared LayoutParams and passes it to
 * startAnimation. That plays a 150 ms fade-and-grow set, then a 3000 ms cubic Bezier path built by
 * createCurveAnimator, computed by CurveEvaluator and applied by CurveUpdateLister.
 * AnimationEndListener removes the view when the whole sequence ends. The width and height cached
 * in onSizeChanged drive every path, so nothing is shown before the first size change.
 */
package com.jallevio.client.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.jallevio.client.common.utils.JallevioSecureRandomUtils;
import com.jallevio.client.live.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class ThumbsUpview extends RelativeLayout {
    /**
     * Source for the heart choice and the path offsets; every use checks it for null and falls
     * back to index 0, a zero offset or a (0,0) point.
     */
    public SecureRandom random;

    public List<Drawable> hearts;

    /**
     * Intrinsic size of the first heart drawable, used for the LayoutParams and for the path's
     * start point.
     */
    public int heartWidth;

    public int heartHeight;

    /**
     * Cached in onSizeChanged; showHeart does nothing while height is 0 or less.
     */
    public int height;

    public int width;

    /**
     * One LayoutParams object shared by every heart view, centred horizontally and pinned to the
     * parent's bottom.
     */
    public RelativeLayout.LayoutParams layoutParams;

    public ThumbsUpview(Context context) {
        super(context);
        initHearts();
        layoutParams = new RelativeLayout.LayoutParams(heartWidth, heartHeight);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
    }

    public ThumbsUpview(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initHearts();
        layoutParams = new RelativeLayout.LayoutParams(heartWidth, heartHeight);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
    }

    public ThumbsUpview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHearts();
        layoutParams = new RelativeLayout.LayoutParams(heartWidth, heartHeight);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
    }

    /**
     * 展示爱心动画
     */
    public void showHeart() {
        // Height stays 0 until onSizeChanged runs, and the path math draws random values bounded
        // by it.
        if (height <= 0) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        int index = 0;
        if (null != random) {
            // Picks one of the 14 drawables loaded in initHearts; nextInt(14) returns 0 to 13.
            index = random.nextInt(hearts.size());
        }
        Drawable drawable = hearts.get(index);
        imageView.setImageDrawable(drawable);
        imageView.setLayoutParams(layoutParams);
        // Each call adds a separate view, so several hearts can float at once, and each one
        // removes itself when its own animation ends.
        addView(imageView);
        startAnimation(imageView);
    }

    /**
     * 生成一个控制点
     *
     * @param scale 高度变化 2或1
     * @return PointF
     */
    public final PointF randomPoint(int scale) {
        // Example: width 400, height 800 and scale 2 give x from 101 to 200 and y from 0 to 399;
        // with no random source the point stays (0,0).
        PointF pointF = new PointF();
        if (null != random) {
            // 取得宽度的中点 然后向左随机偏移0到99
            pointF.x = (width / 2 - random.nextInt(100));
            // 在高度的1/scale范围内随机
            pointF.y = random.nextInt(height / scale);
        }
        return pointF;
    }

    /**
     * createCurveAnimator 生成Y轴上的三阶贝塞尔曲线
     *
     * @param target View
     * @return ValueAnimator
     */
    public final ValueAnimator createCurveAnimator(View target) {
        // 两个随机控制点
        PointF point1 = randomPoint(1);
        // point1 may land anywhere in the full height, while point2 is limited to the upper half.
        PointF point2 = randomPoint(2);
        // 贝塞尔曲线
        CurveEvaluator evaluator = new CurveEvaluator(point1, point2);
        // 随机取点
        int i = 0;
        if (null != random) {
            // Signed offset from -99 to 99 for the end point's x.
            i = ((random.nextBoolean()) ? 1 : -1) * random.nextInt(100);
        }
        // 初始点 最终点
        PointF start = new PointF((width - heartWidth) / 2.0F, height - heartHeight);
        PointF end = new PointF(width / 2.0F + i, 0);
        // ofObject passes start and end to CurveEvaluator on each frame, with point1 and point2 as
        // the two inner control points.
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, start, end);
        animator.setDuration(3000);
        // 添加更新器
        animator.addUpdateListener(new CurveUpdateLister(target));
        animator.setTarget(target);
        return animator;
    }

    /**
     * createScaleAnimator 透明度与大小
     *
     * @return AnimatorSet
     */
    public final AnimatorSet createScaleAnimator(View target) {
        // Alpha rises from 0.2 to 1 and scale from 0.5 to 1 together over 150 ms, before the curve
        // animator begins.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "alpha",
                0.2F, 1.0F);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX",
                0.5F, 1.0F);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY",
                0.5F, 1.0F);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
        set.setDuration(150);
        set.setTarget(target);
        return set;
    }

    /**
     * 1.添加爱心资源
     */
    public final void initHearts() {
        // The drawables are loaded in order, and the random index in showHeart ranges over this
        // list.
        hearts = new ArrayList<>();
        hearts.add(loadDrawable(R.drawable.heart0));
        hearts.add(loadDrawable(R.drawable.heart1));
        hearts.add(loadDrawable(R.drawable.heart2));
        hearts.add(loadDrawable(R.drawable.heart3));
        hearts.add(loadDrawable(R.drawable.heart4));
        hearts.add(loadDrawable(R.drawable.heart5));
        hearts.add(loadDrawable(R.drawable.heart6));
        hearts.add(loadDrawable(R.drawable.heart7));
        hearts.add(loadDrawable(R.drawable.heart8));
        hearts.add(loadDrawable(R.drawable.heart9));
        hearts.add(loadDrawable(R.drawable.heart10));
        hearts.add(loadDrawable(R.drawable.heart11));
        hearts.add(loadDrawable(R.drawable.heart12));
        hearts.add(loadDrawable(R.drawable.heart13));
        // Sizes come from the first drawable only, so every heart gets this box.
        heartWidth = hearts.get(0).getIntrinsicWidth();
        heartHeight = hearts.get(0).getIntrinsicHeight();
        layoutParams = new RelativeLayout.LayoutParams(heartWidth, heartHeight);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        // random is assigned from JallevioSecureRandomUtils.a(); the null checks elsewhere guard
        // each use.
        random = JallevioSecureRandomUtils.a();
    }

    public final Drawable loadDrawable(int resId) {
        Drawable tinted;

        // Uses ContextCompat.getDrawable on this view's context and returns the drawable
        // unchanged.
        tinted = ContextCompat.getDrawable(getContext(), resId);
        return tinted;
    }

    /**
     * H3.启动动画
     */
    public final void startAnimation(View target) {
        AnimatorSet scaleAnimator = createScaleAnimator(target);
        ValueAnimator curveAnimator = createCurveAnimator(target);
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.setTarget(target);
        // playSequentially runs the scale set to completion before the curve starts, so the end
        // listener fires once, about 3150 ms after start.
        finalSet.playSequentially(scaleAnimator, curveAnimator);
        finalSet.addListener(new AnimationEndListener(target));
        finalSet.start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Resets bottomMargin on the shared params at every measure, so hearts start flush with
        // the bottom edge.
        layoutParams.bottomMargin = 0;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-read after every resize; paths already running keep the size they were built with.
        width = getWidth();
        height = getHeight();
    }

    public static class CurveEvaluator implements TypeEvaluator<PointF> {

        public PointF point1;
        public PointF point2;

        public CurveEvaluator(PointF point1, PointF point2) {
            this.point1 = point1;
            this.point2 = point2;
        }

        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            // Cubic Bezier (1-t)^3 P0 + 3(1-t)^2 t P1 + 3(1-t) t^2 P2 + t^3 P3, computed for x and
            // y separately; t 0 gives the start, t 1 the end, and at t 0.5 the weights are 0.125,
            // 0.375, 0.375, 0.125.
            float timeLeft = 1.0F - t;
            // A new PointF per frame, so the control and end points are never mutated.
            PointF point = new PointF();
            point.x = (timeLeft * timeLeft * timeLeft * (startValue.x))
                    + (3 * timeLeft * timeLeft * t * (point1.x))
                    + (3 * timeLeft * t * t * (point2.x))
                    + (t * t * t * (endValue.x));

            point.y = (timeLeft * timeLeft * timeLeft * (startValue.y))
                    + (3 * timeLeft * timeLeft * t * (point1.y))
                    + (3 * timeLeft * t * t * (point2.y))
                    + (t * t * t * (endValue.y));
            return point;
        }
    }

    public static class CurveUpdateLister implements ValueAnimator.AnimatorUpdateListener {
        public View view;

        public CurveUpdateLister(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Position is set only when the animated value is a PointF, but alpha is updated on
            // every frame regardless.
            if (animation.getAnimatedValue() instanceof PointF) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                ViewCompat.setX(view, pointF.x);
                ViewCompat.setY(view, pointF.y);
            }
            // Alpha falls from 1 to 0 as the fraction goes from 0 to 1 (0.5 at halfway), replacing
            // the alpha the scale set ended at.
            ViewCompat.setAlpha(view, 1 - animation.getAnimatedFraction());

        }
    }

    /**
     * AnimationEndListener 动画移除监听
     */
    public class AnimationEndListener extends AnimatorListenerAdapter {
        public View view;

        public AnimationEndListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // As a non-static inner class it can call removeView on the enclosing layout, which
            // keeps finished hearts from piling up as children.
            removeView(view);
        }
    }

}
