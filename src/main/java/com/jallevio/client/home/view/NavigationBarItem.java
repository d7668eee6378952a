/*
 * A bottom navigation tab that inflates an icon, a label, a GIF image and two badge counters into
 * a vertical layout. The constructor reads the icon drawable and label text from XML attributes,
 * then initView binds the children and applies those values. setOnSelected switches the icon tint
 * and label colour between the selected and normal looks, and setShopCartNumText drives the badge.
 * Touches on imgV play a scale-down and scale-up animation. The selectable, clickable and
 * selected-background flags are only stored and returned here.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.content.res.ColorStateList;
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

import com.jallevio.client.home.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.LogManager;

/**
 * NavigationBarItem 统一的bottom导航
 */
public class NavigationBarItem extends LinearLayout {
    public RelativeLayout tabNormal;
    public ImageView tabImage;
    public TextView tabText;
    public ImageView tabGifImage;
    /**
     * Filled from the text attribute before initView puts it on the label; it becomes null when
     * the attribute is absent.
     */
    public String text = "";
    /**
     * Filled from navBackground and set as the icon image, not as the view background; it is null
     * when the attribute is absent.
     */
    public Drawable background = null;
    public TextView shopCartNum;
    public TextView shopCartNums;

    /**
     * Both colours are loaded in initView and used only by setOnSelected.
     */
    public int colorNormal;
    public int colorSelected;
    public boolean selectable;
    public boolean clickable;
    public boolean hasSelectedBg;
    public Animation scaleDownAnim;
    public Animation scaleUpAnim;

    /**
     * The only child with the scale-animation touch listener.
     */
    public ImageView imgV;

    public NavigationBarItem(Context context) {
        this(context, null, 0);
    }

    public NavigationBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default style resource is 0, so only defStyleAttr and the XML attributes supply
        // values. The array is recycled right after the two reads.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigationBarItem, defStyleAttr, 0);

        background = array.getDrawable(R.styleable.NavigationBarItem_navBackground);
        text = array.getString(R.styleable.NavigationBarItem_text);

        array.recycle();

        initView(context);
    }

    /**
     * initView
     *
     * @param context
     */
    public final void initView(Context context) {
        this.setOrientation(VERTICAL);

        inflate(context, R.layout.navigation_bar_item, this);

        tabNormal = findViewById(R.id.tab_normal);
        tabGifImage = findViewById(R.id.tab_gif_image);
        imgV = findViewById(R.id.img_v);
        tabImage = findViewById(R.id.tab_image);
        tabText = findViewById(R.id.tab_text);
        shopCartNum = findViewById(R.id.shop_cart_num);
        shopCartNums = findViewById(R.id.shop_cart_nums);
        // Applies the attribute values read in the constructor, which runs before initView.
        tabImage.setImageDrawable(background);
        tabText.setText(text);

        //默认颜色
        colorNormal = getResources().getColor(R.color.main_tab_text_color_normal);
        //选中颜色
        colorSelected = getResources().getColor(R.color.jallevio_default_red);
        scaleDownAnim = AnimationUtils.loadAnimation(context, R.anim.button_down);
        scaleUpAnim = AnimationUtils.loadAnimation(context, R.anim.button_up);
        // The listener returns false, so imgV still receives its normal click handling after the
        // animation starts.
        imgV.setOnTouchListener(touchListener);
    }

    /**
     * 通过反射查找选中或未选中状态对应的Drawable
     */
    public Drawable findStateDrawable(StateListDrawable drawable, boolean isSelected) {
        // Calls the StateListDrawable methods getStateCount, getStateSet and getStateDrawable by
        // reflection. It looks for an entry whose state set contains the wanted selected or
        // unselected state. The inner break leaves only the state loop, so a later matching entry
        // overwrites an earlier one and the last match wins. It returns null when nothing matches
        // or when reflection throws; those exceptions are only logged.
        Drawable dr = null;
        // A negated attribute id stands for "not in this state", so an unselected lookup searches
        // for -state_selected.
        int selected = isSelected ? android.R.attr.state_selected : -android.R.attr.state_selected;
        try {
            Method getStateCountMethod = StateListDrawable.class.getDeclaredMethod("getStateCount");
            Method getStateSetMethod = StateListDrawable.class.getDeclaredMethod("getStateSet", int.class);

            Method getStateDrawableMethod = StateListDrawable.class.getDeclaredMethod("getStateDrawable", int.class);
            if (!(getStateCountMethod.invoke(drawable) instanceof Integer)) {
                return null;
            }
            Integer count = (Integer) getStateCountMethod.invoke(drawable);
            for (int i = 0; i < count; i++) {
                // If a state set cannot be read as an int array, the search stops and returns
                // whatever was found so far.
                if (!(getStateSetMethod.invoke(drawable, i) instanceof int[])) {
                    return dr;
                }
                int[] stateSet = (int[]) getStateSetMethod.invoke(drawable, i);
                // Entries with an empty state set, such as a catch-all default, are skipped, so
                // such a default is never returned.
                if (stateSet == null || stateSet.length <= 0) {
                    continue;
                }
                for (int j = 0; j < stateSet.length; j++) {
                    if (stateSet[j] == selected && getStateDrawableMethod.invoke(drawable, i) instanceof Drawable) {
                        dr = (Drawable) getStateDrawableMethod.invoke(drawable, i);
                        break;
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            LogManager.Companion.logWarn("NavigationBarItem", "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            LogManager.Companion.logWarn("NavigationBarItem", "IllegalAccessException");
        } catch (InvocationTargetException e) {
            LogManager.Companion.logWarn("NavigationBarItem", "InvocationTargetException");
        }
        return dr;
    }

    /**
     * updateColors
     *
     * @param textColor 文字颜色
     * @param tintColor 图片颜色着色
     */
    public void updateColors(int textColor, int tintColor) {
        // Zero means "leave unchanged" for both colours, so a fully transparent colour value
        // cannot be applied here. setOnSelected passes a tint of 0, so only the text colour
        // changes.
        if (tintColor != 0) {
            tabImage.setColorFilter(tintColor);
        }
        if (textColor != 0) {
            tabText.setTextColor(textColor);
        }
    }

    /**
     * 设置选中状态
     *
     * @param selected
     */
    public void setOnSelected(boolean selected) {
        LogManager.Companion.logInfo("NavigationBarItem", "setOnSelected + " + selected + ", tabText = " + tabText.getText());
        // Clears any tint an earlier updateColors call applied, so only the tint list set below
        // colours the icon.
        tabImage.clearColorFilter();

        tabImage.setSelected(selected);
        if (selected) {
            tabImage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
            updateColors(colorSelected, 0);
        } else {
            tabImage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_c14)));
            updateColors(colorNormal, 0);
        }
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Whether a selected-state background has been registered for this item.
     */
    public boolean hasSelectedBg() {
        return hasSelectedBg;
    }

    public void setHasSelectedBg(boolean hasSelectedBg) {
        this.hasSelectedBg = hasSelectedBg;
    }

    public boolean isTabClickable() {
        return clickable;
    }

    public void setTabClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public RelativeLayout getTabNormal() {
        return tabNormal;
    }

    public ImageView getTabGifImage() {
        return tabGifImage;
    }

    public ImageView getTabImage() {
        return tabImage;
    }

    public TextView getTabText() {
        return tabText;
    }

    /**
     * 设置小红点.
     *
     * @param count 0,不显示 >0&&<=99 最多显示两位  >99 显示99+
     */
    public void setShopCartNumText(int count) {
        // Count 0 hides both badges. Counts 1 to 99 show in shopCartNum: 7 gets the single-digit
        // background and 42 gets the two-digit one. Anything above 99, and also any negative
        // count, shows "99+" in shopCartNums.
        if (count == 0) {
            shopCartNum.setText("");
            shopCartNum.setVisibility(INVISIBLE);
            shopCartNums.setText("");
            shopCartNums.setVisibility(INVISIBLE);
        } else if (count > 0 && count <= 99) {
            shopCartNum.setText(count + "");
            if (count < 10) {
                shopCartNum.setBackgroundResource(R.drawable.shopcart_num_bg);
            } else {
                shopCartNum.setBackgroundResource(R.drawable.shopcart_num_digits_bg_);
            }
            shopCartNum.setVisibility(VISIBLE);
            shopCartNums.setVisibility(INVISIBLE);
        } else {
            shopCartNum.setVisibility(INVISIBLE);
            shopCartNums.setText("99+");
            shopCartNums.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params = null;
            if (shopCartNums.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                params = (RelativeLayout.LayoutParams) shopCartNums.getLayoutParams();
            }
            if (params != null) {
                // The top margin is in pixels and is set on every call that shows "99+".
                params.topMargin = 1;
                shopCartNums.setLayoutParams(params);
            }

            // The shift runs only while rightMargin is still 0, so repeated calls do not keep
            // moving the badge. The badge is measured unconstrained and moved left by half its
            // width; for example, a width of 30 px gives rightMargin -15.
            if (null != params && 0 == params.rightMargin) {
                int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                shopCartNums.measure(widthSpec, heightSpec);
                params.rightMargin = params.rightMargin - (shopCartNums.getMeasuredWidth() / 2);
                shopCartNums.setLayoutParams(params);
            }
        }
    }

    public ImageView getImgV() {
        return imgV;
    }

    public boolean isTabImageVisible() {
        // True only for VISIBLE; INVISIBLE and GONE both count as not visible.
        return (tabImage.getVisibility() == VISIBLE);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    /**
     * ACTION_CANCEL also plays the scale-up animation, so an aborted gesture does not leave the
     * view shrunk.
     */
    public OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(scaleDownAnim);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.startAnimation(scaleUpAnim);
                    break;
                default:
                    //do nothing
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            return false;
        }
    };

}
