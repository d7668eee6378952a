/*
 * Shows a rating as a horizontal row of star ImageViews. Whole stars get the fill drawable, any
 * fractional part turns the next star into the half drawable, and the remaining stars show the
 * empty drawable. The constructor reads styled attributes, builds starCount children and then
 * calls setStar(starCount), so a new bar starts fully lit whatever starStep supplied. Taps on any
 * star go through the shared starClickListener, which picks setStar or setStarByView from the
 * tapped index and the current rating. setFullCount removes trailing children, and the next
 * setStar adds them back up to starCount.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallevio.client.framework.R;

import java.math.BigDecimal;

import unnamed.LogManager;

public class RatingBar extends LinearLayout {
    /**
     * 默认星级
     */
    public float rating;
    /**
     * With HALF, a repeated tap on the partly lit star switches it between half and full; FULL
     * turns that toggle off in setStarByView.
     */
    public StepSize stepSize;
    public Drawable starEmptyDrawable;
    public Drawable starFillDrawable;
    public Drawable starHalfDrawable;
    /**
     * 星的个数
     */
    public int starCount;
    /**
     * 星的大小
     */
    public float starImageSize;
    /**
     * 星间距
     */
    public float starPadding;
    /**
     * This is the bar's own flag, read only by starClickListener; setClickable below writes it and
     * does not touch the View's built-in clickable state.
     */
    public boolean clickable;
    public OnRatingChangeListener ratingChangeListener;
    public OnClickListener starClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            if (!clickable) {
                return;
            }

            // indexFirst is the index of the star holding the current fraction, e.g. rating 2.5
            // gives 2 (the half star); for a whole rating such as 3.0 it drops to 2, the last
            // fully lit star.
            int indexFirst = (int) rating;
            // Going through BigDecimal of Float.toString tests the printed decimal, so 3.0 gives
            // an exact zero fraction and 2.5 gives exactly 0.5.
            if (new BigDecimal(Float.toString(rating)).subtract(new BigDecimal(
                    Integer.toString(indexFirst))).compareTo(BigDecimal.ZERO) == 0) {
                indexFirst--;
            }
            // A tap on any other star sets the rating to that star's position (index 4 gives 5,
            // index 0 gives 1); only the star at indexFirst goes to setStarByView.
            if (indexOfChild(view) > indexFirst) {
                setStar((indexOfChild(view)) + 1);
            } else if (indexOfChild(view) == indexFirst) {
                setStarByView(view);
            } else {
                setStar((indexOfChild(view) + 1));
            }
        }
    };

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // This value is replaced by setStar(starCount) at the end of the constructor.
        rating = a.getFloat(R.styleable.RatingBar_starStep, 1.0f);
        starImageSize = a.getDimension(R.styleable.RatingBar_starImageSize, 20.0f);
        starPadding = a.getDimension(R.styleable.RatingBar_starPadding, 10.0f);
        starEmptyDrawable = a.getDrawable(R.styleable.RatingBar_starEmpty);
        // The attribute maps 0 to HALF and 1 to FULL; any other integer falls back to HALF inside
        // fromStep.
        stepSize = StepSize.fromStep(a.getInt(
                R.styleable.RatingBar_stepSize, 1));
        starCount = a.getInteger(R.styleable.RatingBar_starCount, 5);
        clickable = a.getBoolean(R.styleable.RatingBar_clickable, true);
        starFillDrawable = a.getDrawable(R.styleable.RatingBar_starFill);
        starHalfDrawable = a.getDrawable(R.styleable.RatingBar_starHalf);
        a.recycle();

        for (int i = 0; i < starCount; i++) {
            addStarImageView();
        }
        // The listener is still null here, so no rating callback fires during construction.
        setStar(starCount);
    }

    /**
     * Each star is a square of starImageSize rounded to whole pixels, with starPadding as its
     * right margin, so the last star also carries trailing space.
     */
    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        lp.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(lp);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // These limits are raw pixels, not dp; the max height takes effect because
        // adjustViewBounds is on.
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);

        return imageView;
    }

    public float getStarStep() {
        return rating;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * @Function:
     * @Description:当StepSize为HALF时，填充的View大小等于半个图标时，下一次填充整个图标
     */
    public final void setStarByView(View view) {
        //对于每次只填充全部星星，不做此功能
        if (stepSize == StepSize.FULL) {
            return;
        }
        // The tapped star's current drawable state is compared with starHalfDrawable's: if it
        // shows the half star, the rating rises to the whole star, otherwise it becomes index +
        // 0.5. For example, at 3.0 a tap on index 2 gives 2.5, and a second tap gives 3. Both the
        // star's drawable and starHalfDrawable must be set.
        if (view instanceof ImageView) {
            ImageView imageView1 = (ImageView) view;
            Drawable drawable1 = imageView1.getDrawable();
            Drawable.ConstantState state1 = drawable1.getCurrent().getConstantState();

            if (state1.equals(starHalfDrawable.getConstantState())) {
                setStar(indexOfChild(view) + 1);
            } else {
                setStar(indexOfChild(view) + 0.5f);
            }
        }
    }

    public final void addStarImageView() {
        ImageView starImageView = getStarImageView();
        starImageView.setImageDrawable(starEmptyDrawable);
        // Every star shares the same listener, which tells stars apart by indexOfChild.
        starImageView.setOnClickListener(starClickListener);
        addView(starImageView);
    }

    /**
     * @Function:setFullCount
     * @Description:确定完全点亮的star数量
     */
    public final void setFullCount(float fullCount) {
        // A fractional count is rounded up, so 2.5 keeps 3 children; children from index
        // starCount-1 down to that count are removed. Indices with no child are skipped by the
        // null check.
        int fullCount2Int = (int) fullCount;
        //完全点亮的star数量
        float numAfterDotF = new BigDecimal(Float.toString(fullCount)).subtract(new BigDecimal(Integer.toString(fullCount2Int))).floatValue();
        //半亮的star数量
        if (numAfterDotF > 0) {
            fullCount2Int = fullCount2Int + 1;
        }
        for (int i = starCount - 1; i >= fullCount2Int; i--) {
            View view = getChildAt(i);
            if (null != view) {
                removeView(view);
            }
        }
    }

    /**
     * @Function:setStar(float count)
     * @Description:初始化或设置RatingBar星数
     */
    public final void setStar(float count) {
        // The listener runs before rating or any drawable changes, so getStarStep inside the
        // callback still returns the old value.
        if (ratingChangeListener != null) {
            ratingChangeListener.onRatingChanged(count);
        }
        rating = count;
        //完全点亮的star数量
        int fullStarNumInt = (int) count;

        // This re-adds stars removed by setFullCount, so the row is back to starCount before
        // drawables are applied.
        if (getChildCount() < starCount) {
            for (int i = getChildCount(); i < starCount; i++) {
                addStarImageView();
            }
        }
        //半亮的star数量
        float numAfterDotF = new BigDecimal(Float.toString(count)).subtract(new BigDecimal(Integer.toString(fullStarNumInt)))
                .floatValue();

        // 完全点亮的star填充drawable
        for (int i = 0; i < fullStarNumInt; i++) {
            // Stars 0 to fullStarNumInt-1 get the fill drawable; for a count above the child
            // count, getChildAt returns null and the instanceof check skips it.
            if (getChildAt(i) instanceof ImageView) {
                ImageView imageView = (ImageView) getChildAt(i);
                if (imageView != null) {
                    imageView.setImageDrawable(starFillDrawable);
                }
            }

        }

        // 灰色的star填充drawable
        for (int i = fullStarNumInt; i < starCount; i++) {
            // Every star from fullStarNumInt on is reset to empty, clearing stars lit by an
            // earlier, higher rating.
            ImageView imageView = null;
            View view = getChildAt(i);
            if (view instanceof ImageView) {
                imageView = (ImageView) view;
            }
            if (imageView != null) {
                imageView.setImageDrawable(starEmptyDrawable);
            }
        }

        // 半亮的star填充drawable
        if (numAfterDotF > 0) {
            // This runs after the empty pass so that it overrides it. Any positive fraction, 0.1
            // as much as 0.9, gives star fullStarNumInt the half drawable; e.g. 3.5 lights indices
            // 0–2 and half-lights index 3.
            ImageView imageView = null;
            View view = getChildAt(fullStarNumInt);
            if (view instanceof ImageView) {
                imageView = (ImageView) view;
            }
            if (imageView != null) {
                imageView.setImageDrawable(starHalfDrawable);
            }
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener l) {
        ratingChangeListener = l;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float ratingCount);
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public enum StepSize {
        /**
         * The step values are the integers accepted by the stepSize attribute.
         */
        HALF(0), FULL(1);

        public int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * An unmatched step is logged through LogManager and HALF is returned, so no exception
         * leaves this method.
         */
        public static StepSize fromStep(int step) {
            for (StepSize ss : StepSize.values()) {
                if (ss.step == step) {
                    return ss;
                }
            }
            try {
                throw new IllegalArgumentException();
            } catch (IllegalArgumentException e) {
                LogManager.getInstance().logError("StepSize", "StepSize" + e.toString());
            }
            return HALF;
        }
    }
}
