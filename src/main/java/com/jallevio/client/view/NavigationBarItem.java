/*
 * A vertical tab item for a navigation bar that inflates its own layout, shows an icon and a title
 * read from XML attributes, and exposes its child views to callers. Selection switches the icon's
 * selected state and sets the title to one of two fixed colours; setViewItemColor can override
 * these, with 0 meaning leave unchanged. A cart badge shows a count in either a narrow or a wide
 * label, and touching the v image plays press and release animations. obtainStateDrawable pulls a
 * selected or unselected drawable out of a StateListDrawable through reflection.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.android.logmaker.LogMaker;

public class NavigationBarItem extends LinearLayout {
    private ImageView tabImage;

    private TextView tabText;

    private TextView shopCartNum;

    private TextView shopCartNumWide;

    private int selectedColor;

    private int normalColor;

    private Animation downAnimation;

    private Animation upAnimation;

    private ImageView vImage;

    private ImageView tabGifImage;

    private RelativeLayout normalLayout;

    private String tabTitle = "";

    private Drawable tabDrawable = null;

    private boolean hasPutUrlSelected;

    private boolean hasPutUrlNormal;

    /**
     * Plays the press animation on DOWN and the release one on UP or CANCEL; returning false
     * leaves the event unconsumed, so the view's own touch and click handling still run.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.startAnimation(downAnimation);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.startAnimation(upAnimation);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    public NavigationBarItem(Context context) {
        // Each shorter constructor delegates to the three-argument one, so attribute reading and
        // inflation happen once; its own log line runs after that constructor's log line.
        this(context, null, 0);
        LogMaker.info("NavigationBarItem","NavigationBarItem");
    }

    public NavigationBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        LogMaker.info("NavigationBarItem","NavigationBarItem");
    }

    public NavigationBarItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LogMaker.info("NavigationBarItem","NavigationBarItem");
        // Attributes are read by index into the NavigationBarItem styleable, so 0 and 1 follow
        // that styleable's declared order; an absent title attribute leaves tabTitle null rather
        // than the empty default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBarItem, defStyle, 0);
        tabDrawable = a.getDrawable(0);
        tabTitle = a.getString(1);
        // Both values are copied into fields before recycle, because the TypedArray must not be
        // used after it.
        a.recycle();
        initView(context);
    }

    private void initView(Context context) {
        LogMaker.info("NavigationBarItem","init");
        setOrientation(VERTICAL);
        // Inflating into this must come before the findViewById calls, which search the inflated
        // children; the steps below also rely on tabDrawable and tabTitle having been read
        // already.
        inflate(context, R.layout.navigation_bar_item, this);
        normalLayout = findViewById(R.id.tab_normal);
        tabGifImage = findViewById(R.id.tab_gif_image);
        vImage = findViewById(R.id.img_v);
        tabImage = findViewById(R.id.tab_image);
        tabText = findViewById(R.id.tab_text);
        shopCartNum = findViewById(R.id.shop_cart_num);
        shopCartNumWide = findViewById(R.id.shop_cart_nums);

        tabImage.setImageDrawable(tabDrawable);
        tabText.setText(tabTitle);

        normalColor = this.getResources().getColor(R.color.tab_text_color_narmal);
        selectedColor = this.getResources().getColor(R.color.jallevio_default_red);

        // Both animations are loaded once and shared by every touch on vImage.
        downAnimation = AnimationUtils.loadAnimation(context, R.anim.button_down);
        upAnimation = AnimationUtils.loadAnimation(context, R.anim.button_up);

        vImage.setOnTouchListener(touchListener);
    }

    public ImageView getTabImage() {
        LogMaker.info("NavigationBarItem","obtainTabImage");
        return tabImage;
    }

    public TextView getTabText() {
        LogMaker.info("NavigationBarItem","obtainTabText");
        return tabText;
    }

    public RelativeLayout getNormalLayout() {
        LogMaker.info("NavigationBarItem","obtainNormalLayout");
        return normalLayout;
    }


    public ImageView getTabGifImage() {
        LogMaker.info("NavigationBarItem","obtainTabGifImage");
        return tabGifImage;
    }

    public ImageView getTabVImage() {
        LogMaker.info("NavigationBarItem","obtainTabVImage");
        return vImage;
    }

    public void setOnSelected(boolean isSelected) {
        LogMaker.info("NavigationBarItem","setOnSelected");
        LogMaker.info("NavigationBarItem","setOnSelected + " + isSelected + ", tabText = " + tabText.getText());
        // The colour filter is cleared and not reapplied, because setViewItemColor is called with
        // imageColor 0, which it skips.
        tabImage.clearColorFilter();
        tabImage.setSelected(isSelected);
        if (isSelected) {
            setViewItemColor(selectedColor, 0);
        } else {
            setViewItemColor(normalColor, 0);
        }
    }

    /**
     * A value of 0 for either colour leaves that part unchanged, so fully transparent black cannot
     * be set through this method; a nonzero imageColor tints tabImage using ImageView's default
     * SRC_ATOP mode.
     */
    public void setViewItemColor(int tabColor, int imageColor) {
        LogMaker.info("NavigationBarItem","setViewItemColor");
        if (imageColor != 0) {
            tabImage.setColorFilter(imageColor);
        }
        if (tabColor != 0) {
            tabText.setTextColor(tabColor);
        }
    }

    //購物車角標
    public void setShopCartNumText(int num) {
        // There are three cases: 0 hides both labels; 1 to 99 shows the narrow label with a
        // one-digit or two-digit background; any other value, negatives included, shows "99+" in
        // the wide label.
        LogMaker.info("NavigationBarItem","setShopCartNumText");
        if (num == 0) {
            shopCartNum.setText("");
            shopCartNum.setVisibility(INVISIBLE);
            shopCartNumWide.setText("");
            shopCartNumWide.setVisibility((View.INVISIBLE));
        } else if (num > 0 && num <= 99) {
            shopCartNum.setText("" + num);
            if (num < 10) {
                shopCartNum.setBackgroundResource(R.drawable.shopcart_num_bg);
            } else {
                shopCartNum.setBackgroundResource(R.drawable.shopcart_num_digits_bg_);
            }
            shopCartNum.setVisibility(VISIBLE);
            shopCartNumWide.setVisibility((View.INVISIBLE));
        } else {
            shopCartNum.setVisibility(View.INVISIBLE);
            shopCartNumWide.setText("99+");
            shopCartNumWide.setVisibility((View.VISIBLE));
            // The cast requires the wide label's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams shopcartNumWide = (RelativeLayout.LayoutParams) shopCartNumWide.getLayoutParams();
            // The shift is applied only while rightMargin is still 0, so repeated calls do not
            // keep moving the label; a layout that starts with a nonzero right margin is never
            // shifted.
            if (shopcartNumWide.rightMargin == 0) {
                // An UNSPECIFIED measure gives the label's natural width even before it has been
                // laid out; for example, a 40 px wide label gets rightMargin -20.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                shopCartNumWide.measure(w, h);
                shopcartNumWide.rightMargin -= shopCartNumWide.getMeasuredWidth() / 2;
                shopCartNumWide.setLayoutParams(shopcartNumWide);
            }
        }
    }

    @Override
    public void setBackground(Drawable background) {
        LogMaker.info("NavigationBarItem","setBackground");
        super.setBackground(background);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        LogMaker.info("NavigationBarItem","setBackgroundDrawable");
        super.setBackgroundDrawable(background);
    }

    /**
     * Reflection reaches StateListDrawable's state accessors. stateID is state_selected when
     * isPressed is true, and otherwise its negation, which a state set uses to mean "not
     * selected". The break only leaves the inner loop, so the last matching entry wins. The method
     * returns null when nothing matches or a caught reflection call fails, and each failure is
     * logged.
     */
    public Drawable obtainStateDrawable(StateListDrawable stateListDrawable, boolean isPressed) {
        LogMaker.info("NavigationBarItem","obtainDrawable");
        Drawable tmpDrawable = null;
        int stateID = isPressed ? android.R.attr.state_selected : -android.R.attr.state_selected;
        try {
            Method stateCountMethod = StateListDrawable.class.getDeclaredMethod("getStateCount");
            Method stateSetMethod = StateListDrawable.class.getDeclaredMethod("getStateSet", int.class);
            Method stateDrawableMethod = StateListDrawable.class.getDeclaredMethod("getStateDrawable", int.class);

            int count = (Integer) stateCountMethod.invoke(stateListDrawable);
            for (int i = 0; i < count; i++) {
                int[] stateSet = (int[]) stateSetMethod.invoke(stateListDrawable, i);
                if (stateSet != null && stateSet.length > 0) {
                    for (int s = 0; s < stateSet.length; s++) {
                        if (stateSet[s] == stateID) {
                            tmpDrawable = (Drawable) stateDrawableMethod.invoke(stateListDrawable, i);
                            break;
                        }
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            LogMaker.error("NavigationBarItem",e.getMessage());
        } catch (IllegalAccessException e) {
            LogMaker.error("NavigationBarItem",e.getMessage());
        } catch (InvocationTargetException e) {
            LogMaker.error("NavigationBarItem",e.getMessage());
        }
        return tmpDrawable;
    }

    /**
     * Reports whether tabImage is visible, not whether the item is selected.
     */
    public boolean isSelectedVisible() {
        LogMaker.info("NavigationBarItem","showSelected");
        return tabImage.getVisibility() == View.VISIBLE;
    }

    /**
     * The two flags are only stored and returned here; this class never reads or sets them itself.
     */
    public boolean isHasPutUrlSelected() {
        LogMaker.info("NavigationBarItem","isHasPutUrlSelected");
        return hasPutUrlSelected;
    }

    public void setHasPutUrlSelected(boolean hasPutUrlSelected) {
        LogMaker.info("NavigationBarItem","resetHasPutUrlSelected");
        this.hasPutUrlSelected = hasPutUrlSelected;
    }

    public boolean isHasPutUrlNormal() {
        LogMaker.info("NavigationBarItem","isHasPutUrlNormal");
        return hasPutUrlNormal;
    }

    public void setHasPutUrlNormal(boolean hasPutUrlNormal) {
        LogMaker.info("NavigationBarItem","resetHasPutUrlNormal");
        this.hasPutUrlNormal = hasPutUrlNormal;
    }
}
