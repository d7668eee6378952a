/*
 * Adds a sliding page indicator over the Tangram banner and can lock the banner on its current
 * page. cellInited records the page count and the lock flag. onMeasure and onLayout size the
 * indicator container and place it centred at the bottom, above any header views. Each
 * onPageSelected turns the pager's next-item position into a zero-based index, and updateIndicator
 * moves the bar one step per page. The superclass's private direction field and header holder list
 * are read and reset through reflection. While locked, auto-scroll is disabled on attach and on
 * visibility change, and drag moves are dropped.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.tmall.wireless.tangram.core.adapter.BinderViewHolder;
import com.tmall.wireless.tangram.view.BannerView;
import com.jallevio.client.uikit.R;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

import com.tmall.wireless.tangram.structure.cell.BannerCell;
import com.tmall.wireless.tangram.structure.BaseCell;
import unnamed.Logger2;

/**
 * 自定义banner
 */
public class CustomBannerView extends BannerView {
    /**
     * The bar that slides inside the container. It is looked up by id only after the container has
     * been added to this view.
     */
    private View indicatorView;

    /**
     * The inflated indicator layout, a direct child of this view. This class measures it, lays it
     * out and shows or hides it.
     */
    private View indicatorContainer;

    /**
     * Page count of the bound cell, kept at 1 or more by cellInited. updateIndicator divides by
     * itemCount - 1 only when the count is above 1.
     */
    private int itemCount = 1;

    private int currentIndex = 0;

    /**
     * Index the bar was last moved to. When it equals currentIndex, updateIndicator returns at
     * once, so selecting the same page twice does not move the bar twice.
     */
    private int lastIndex = 0;

    private boolean autoScroll;

    /**
     * True when the cell's "setAutoScroll" param is false. It hides the indicator, blocks drag
     * moves and keeps auto-scroll off.
     */
    private boolean scrollLocked;

    public CustomBannerView(Context context) {
        super(context);
        init();
    }

    public CustomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initIndicator();
    }

    private void initIndicator() {
        // The layout is inflated with no root and then added as the last child of this view.
        this.indicatorContainer = inflate(getContext(), R.layout.banner_indicator, null);
        addView(this.indicatorContainer);
        // findViewById searches this view's own tree, so this lookup must come after addView.
        this.indicatorView = findViewById(R.id.v_indicator);
    }

    private void updateIndicator() {
        // With a single page, or while scrolling is locked, control skips to the end and the
        // container is hidden.
        if (this.itemCount > 1 && !this.scrollLocked) {
            if (this.lastIndex == this.currentIndex) {
                return;
            }
            this.lastIndex = this.currentIndex;
            this.indicatorContainer.setVisibility(View.VISIBLE);
            // The free track width is split into itemCount - 1 equal steps. For example, a 100px
            // container with a 20px bar and 5 pages gives 80 / 4 = 20px per step.
            final int len = (this.indicatorContainer.getMeasuredWidth() - this.indicatorView.getMeasuredWidth())
                    / (this.itemCount - 1);
            if (this.currentIndex > 0) {
                int remove = len;
                if (getDirection() == 1) {
                    int i = this.currentIndex;
                    // With 5 pages and a 20px step, direction 1 on index 4 gives 80px, and
                    // direction 1 on any other index gives -20px. Without direction 1 the move is
                    // +20px.
                    remove = i == this.itemCount + -1 ? len * i : -len;
                }
                // The bar is placed at its final x at once. The animation then starts at -remove,
                // the old spot, and ends at offset 0, so it is drawn sliding from the old place to
                // the new one.
                final float x = this.indicatorView.getX() + remove;
                this.indicatorView.setX(x);
                TranslateAnimation translateAnimation = new TranslateAnimation((float) (-remove), 0.0f, 0.0f, 0.0f);
                translateAnimation.setDuration(300);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Logger2.Companion.debug("CustomBannerView", "onAnimationEnd x = " + x);
                        // Direction is set back to 0 when the slide ends, so the next selection is
                        // not treated as direction 1 unless the banner sets it again.
                        CustomBannerView.this.setDirection(0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                indicatorView.startAnimation(translateAnimation);
            } else {
                // Page 0 snaps the bar to the left edge with no animation.
                indicatorView.setX(0.0f);
                setDirection(0);
            }
            return;
        }
        this.indicatorContainer.setVisibility(View.GONE);
    }

    @Override
    public void cellInited(BaseCell data) {
        super.cellInited(data);
        if (data instanceof BannerCell) {
            BannerCell bannerCell = (BannerCell) data;
            // Page count comes from the banner cell's child cells.
            this.itemCount = bannerCell.mCells.size();
            // Any interval of 1 or more turns auto-scroll on.
            this.autoScroll = bannerCell.mAutoScrollInternal > 0.5; // 是否开启自动滚动
            this.scrollLocked = !bannerCell.optBoolParam("setAutoScroll"); // 是否将滚动锁定在当前页卡，true表示不允许滚动，false表示允许滚动
        }

        // An empty banner would give 0. Clamping to 1 hides the indicator and avoids a zero step
        // divisor.
        if (this.itemCount <= 0) {
            this.itemCount = 1;
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        super.postBindView(cell);
    }

    /**
     * BannerView keeps the scroll direction (1 after a scroll to the next page) and the bound
     * header holders in private fields; these read and write them.
     */
    private int getDirection() {
        // Gives 0 when the field cannot be read or does not hold an Integer.
        Object value = readBannerField("direction");
        return value instanceof Integer ? (Integer) value : 0;
    }

    private void setDirection(int direction) {
        try {
            // A failed write is only logged, so direction keeps its old value.
            Field field = BannerView.class.getDeclaredField("direction");
            field.setAccessible(true);
            field.setInt(this, direction);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Logger2.Companion.debug("CustomBannerView", "setDirection failed");
        }
    }

    @SuppressWarnings("unchecked")
    private List<BinderViewHolder> getHeaderViewHolders() {
        // Null when the read fails. onLayout checks for null before iterating.
        return (List<BinderViewHolder>) readBannerField("mHeaderViewHolders");
    }

    private Object readBannerField(String name) {
        try {
            // The lookup uses BannerView.class rather than getClass(), because these fields are
            // declared on the superclass, not on this subclass.
            Field field = BannerView.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Logger2.Companion.debug("CustomBannerView", "read " + name + " failed");
            return null;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int bottom) {
        // Centres the container horizontally. For example, width 1080 with a 200px container gives
        // left 440 and right 640.
        int cenWidth = (r - l) / 2;
        int layoutHeight = bottom - t;
        int indicatorHeight = this.indicatorContainer.getMeasuredHeight();
        int leftMargin = cenWidth - this.indicatorContainer.getMeasuredWidth() / 2;
        int rightMargin = this.indicatorContainer.getMeasuredWidth() + leftMargin;

        int viewHeight = 0;
        List<BinderViewHolder> headerHolders = getHeaderViewHolders();
        if (headerHolders != null && !headerHolders.isEmpty()) {
            Iterator<BinderViewHolder> iterator = headerHolders.iterator();
            while (iterator.hasNext()) {
                View view = (iterator.next()).itemView;
                // Each header view must carry BannerView.LayoutParams, or this cast throws.
                BannerView.LayoutParams layoutParams = (BannerView.LayoutParams) view.getLayoutParams();
                viewHeight += layoutParams.topMargin + layoutParams.bottomMargin + view.getMeasuredHeight();
            }
        }
        // Header heights, margins included, are subtracted so the indicator sits just above them.
        // For example, height 500, indicator 20 and one 60px header with 10px of margins give a
        // top of 410.
        int topMargin = layoutHeight - indicatorHeight - viewHeight;
        this.indicatorContainer.layout(leftMargin, topMargin, rightMargin,
                topMargin + this.indicatorContainer.getMeasuredHeight());
        super.onLayout(changed, l, t, r, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are UNSPECIFIED, so the container measures to its content. onLayout and
        // updateIndicator rely on the measured width and height set here.
        this.indicatorContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The selected index is the page before the pager's next item. With 5 pages, next 3 gives
        // index 2, and next 0 wraps to 5 and gives index 4.
        int next = getNextItem();
        if (next == 0) {
            next = this.itemCount;
        }
        --next;
        this.currentIndex = next;
        this.updateIndicator();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (this.scrollLocked) {
            this.disableAutoScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While scrolling is locked, moves are dropped so the banner cannot be dragged, but down
        // and up still reach the children.
        if (this.scrollLocked && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-scroll is turned off again on every attach as well as on every visibility change,
        // while the banner is locked.
        if (this.scrollLocked) {
            this.disableAutoScroll();
        }
    }
}
