/*
 * Styles a Button from two integer codes: a level that picks the background and text colour, and a
 * size that picks dimensions and text size. Both are read from XML attributes in the constructor
 * or set later. initStyle applies white centred text, then the size style, then the level style,
 * so level styles that set a text size override the size style. A level code unknown to
 * initLevelStyle falls through to applyBackgroundStyle and then to applyExtraStyle, and a code
 * still unmatched there is only logged. Colour choices go through setTextColorByStyle, which
 * records the code in textStyle so setEnabled can reapply it.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.ActivityCleaner;
import unnamed.LogManager;

/**
 * 公共的按钮类.
 */
public class JallevioButton extends Button {

    /**
     * button等级.
     **/
    public int level = 0;

    /** 按钮大小 **/
    public int buttonSize = 0;

    /**
     * 文本颜色样式.
     */
    public int textStyle = 0;

    /**
     * 手机商城button构造方法.
     *
     * @param context context
     */
    public JallevioButton(Context context) {
        this(context, null, 0);
    }

    /**
     * 手机商城button构造方法.
     *
     * @param context context
     * @param attrs   attrs
     */
    public JallevioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 手机商城button构造方法.
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public JallevioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the JallevioButton styleable attributes, with defStyle as the default style
        // attribute. The TypedArray must be recycled once both integers are read, which happens
        // before any styling.
        TypedArray array = context
                .obtainStyledAttributes(attrs, R.styleable.JallevioButton,
                        defStyle, 0);
        // Both codes default to 0 when absent. A plain button therefore gets size 0 (70dp minimum
        // width, 28dp height, 13dp text) and level 0. initLevelStyle does not match level 0 and
        // hands it to case 0 of applyBackgroundStyle.
        level = array.getInteger(R.styleable.JallevioButton_level, 0);
        buttonSize = array.getInteger(R.styleable.JallevioButton_buttonSize, 0);
        array.recycle();
        // Runs after the fields are set, so the values stored in level and buttonSize match the
        // style applied.
        initStyle(level, buttonSize);
    }

    public final void initStyle(int level, int size) {
        LogManager.getInstance().logInfo("JallevioButton", "level = "
                + level + " size:" + size);
        // White is only a starting colour. Most codes replace it through setTextColorByStyle, but
        // codes that never call it, such as 35, keep white.
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        initSizeStyle(size);
        // Level goes last so that codes 33, 34 and 101 can override the text size the size style
        // just set.
        initLevelStyle(level);
    }

    /**
     * Second tier of the level lookup, reached from the default branch of initLevelStyle. A code
     * handled here, such as 8, sets a dialog-style background and text colour style 2, whose
     * colour depends on isEnabled().
     */
    public final void applyBackgroundStyle(int buttonStyle){
        switch (buttonStyle) {
            case 0:
                setBackgroundResource(R.drawable.dialog_btn_selector);
                setTextColorByStyle(isEnabled(), 1);
                break;
            case 2:
            case 9:
                setBackgroundResource(R.drawable.dialog_btn_normal);
                setTextColorByStyle(isEnabled(), 3);
                break;
            case 7:
                setBackgroundResource(R.drawable.dialog_btn_positive);
                setTextColorByStyle(isEnabled(), 3);
                break;
            case 8:
                setBackgroundResource(R.drawable.dialog_btn_negative);
                setTextColorByStyle(isEnabled(), 2);
                break;
            case 11:
                setBackgroundResource(R.drawable.dialog_btn_single);
                setTextColorByStyle(isEnabled(), 2);
                break;
            case 14:
                setBackgroundResource(R.drawable.reb_cornor_20);
                setTextColorByStyle(isEnabled(), 1);
                break;
            case 15:
                setBackgroundResource(R.drawable.gray_cornor_20);
                setTextColorByStyle(isEnabled(), 9);
                break;
            case 16:
                setBackgroundResource(R.drawable.circle_red_press);
                setTextColorByStyle(isEnabled(), 6);
                break;
            case 17:
                setBackgroundResource(R.drawable.circle_watch_button);
                setTextColorByStyle(isEnabled(), 1);
                break;
            case 19:
                setBackgroundResource(R.drawable.circle_hm_button);
                setTextColorByStyle(isEnabled(), 1);
                break;
            // Code 30 changes only the text colour and keeps whatever background is already set.
            case 30:
                setTextColorByStyle(isEnabled(), 3);
                break;
            default:
                // Codes not matched here go on to the third tier.
                applyExtraStyle(buttonStyle);
                break;
        }

    }
    public final void applyExtraStyle(int buttonStyle){
        switch (buttonStyle) {
            case 31:
                // The night-mode check is read once at call time, so the light or dark drawable is
                // not refreshed unless a style is applied again.
                setBackgroundResource(  ActivityCleaner.isNightModeEnabled()?R.drawable.dialog_btn_positive_dark:R.drawable.dialog_btn_positive_light);
                setTextColorByStyle(isEnabled(), 8);
                break;
            case 32:
                setBackgroundResource( ActivityCleaner.isNightModeEnabled()?R.drawable.dialog_btn_negative_dark:R.drawable.dialog_btn_negative_light);
                setTextColorByStyle(isEnabled(), 8);
                break;
            case 33:
                setBackgroundResource(R.drawable.dialog_btn_negative);
                setTextColorByStyle(isEnabled(), 2);
                // Applied after the size style, so this 14dp overrides the text size that the size
                // code chose.
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
            case 34:
                setTextColorByStyle(isEnabled(), 1);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
            case 35:
                setBackgroundResource(R.drawable.color_red_radius_20);
                break;
            case 191:
                setBackgroundResource(R.drawable.circle_hm_button);
                // Dims the whole view. initLevelStyle resets alpha to 1 before matching, so a
                // later setLevel call undoes this.
                setAlpha(0.3f);
                setTextColorByStyle(isEnabled(), 1);
                break;
            case 101:
                setBackgroundColor(getResources().getColor(R.color.transparent));
                setTextColorByStyle(isEnabled(),7);
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;
            default:
                // Unknown codes add no background or colour, but the earlier white text, centring
                // and size style stay in place.
                LogManager.getInstance().logInfo("JallevioButton","do other case");
        }

    }

    /**
     * 设置按钮背景style
     * @param level 等级样式
     */
    public void initLevelStyle(int level) {
        LogManager.getInstance().logInfo("JallevioButton", "initLevelStyle level:" + level);
        // Resets the alpha that codes 6 and 191 lower to 0.3, so switching from one of them to
        // another level restores full opacity.
        setAlpha(1f);
        switch (level) {
            case 1:
                setBackgroundResource(R.drawable.big_btn_orange);
                setTextColorByStyle(isEnabled(), 1);
                break;
            case 3:
                setBackgroundResource(R.drawable.big_btn_white);
                setTextColorByStyle(isEnabled(), 2);
                break;
            case 4:
                setBackgroundResource(R.drawable.btn_red_color_selector);
                setTextColorByStyle(isEnabled(), 1);
                break;
            case 5:
                setBackgroundResource(R.drawable.btn_orange_color_selector);
                setTextColorByStyle(isEnabled(), 1);
                break;
            case 6:
                // A colour resource works as a drawable resource here. The 0.3 alpha below dims
                // text and background together.
                setBackgroundResource(R.color.home_goods_price_color);
                setAlpha(0.3f);
                setTextColorByStyle(isEnabled(), 1);
                break;
            case 10:
                setBackgroundResource(R.color.jallevio_white);
                setTextColorByStyle(isEnabled(), 4);
                break;
            case 12:
                setBackgroundColor(getResources().getColor(R.color.transparent));
                setTextColorByStyle(isEnabled(), 4);
                break;
            case 13:
                setBackgroundColor(getResources().getColor(R.color.transparent));
                setTextColorByStyle(isEnabled(), 5);
                break;
            case 100:
                setBackgroundColor(getResources().getColor(R.color.transparent));
                setTextColorByStyle(isEnabled(), 3);
                break;
            default:
                // For example, level 8 matches nothing here and ends up in applyBackgroundStyle,
                // while level 33 passes through that method's default into applyExtraStyle.
                applyBackgroundStyle(level);
                break;
        }
    }

    /**
     * 初始化按钮尺寸样式.
     *
     * @param size 按钮大小
     */
    public final void initSizeStyle(int size) {
        LogManager.getInstance().logInfo("JallevioButton", "initSizeStyle size:" + size);
        // Codes 0 and 1 fix a minimum width and height, converted from dp by BaseUtils.dpToPx.
        // Codes 2 to 5 set only the text size, and other codes leave the size untouched.
        switch (size) {
            case 0:
                setMinWidth(BaseUtils.dpToPx(getContext(), 70));
                setHeight(BaseUtils.dpToPx(getContext(), 28));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                break;
            case 1:
                setMinWidth(BaseUtils.dpToPx(getContext(), 60));
                setHeight(BaseUtils.dpToPx(getContext(), 20));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                break;
            case 2:
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
            case 3:
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                break;
            case 4:
            case 5:
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;
            default:
                break;
        }
    }

    /**
     * 设置按钮点击颜色样式
     * @param isEnabled 是否可用
     * @param style 字体颜色
     */
    public final void setTextColorByStyle(boolean isEnabled, int style) {
        // Stored before the switch, even for codes the switch ignores, so that setEnabled
        // reapplies the same code with the new enabled state.
        textStyle = style;
        switch (style) {
            case 1:
                setTextColor(getResources().getColor(
                        R.color.jallevio_white));
                break;
            case 2:
                // Style 2 is the only code whose colour depends on the enabled flag; every other
                // code gives the same colour either way.
                if (isEnabled) {
                    setTextColor(getResources().getColor(
                            R.color.time_title));
                } else {
                    setTextColor(getResources().getColor(
                            R.color.without_product));
                }
                break;
            case 3:
                // Picks the dark or light red according to the night-mode state at call time.
                setTextColor(ActivityCleaner.isNightModeEnabled() ?getResources().getColor(R.color.color_vamll_button_dark_red): getResources().getColor(R.color.color_vamll_button_light_red));
                break;

            case 4:
                setTextColor(getResources().getColor(R.color.black_F4D));
                break;
            case 5:
                setTextColor(getResources().getColor(R.color.gray_F80));
                break;
            case 6:
                setTextColor(getResources().getColor(R.color.jallevio_reply_red));
                break;
            case 7:
                setTextColor(getResources().getColor(
                        R.color.jallevio_default_red_hm));
                break;
            case 8:
                setTextColor(getResources().getColor(R.color.give_up_result_color));
                break;
            case 9:
                setTextColor(getResources().getColor(R.color.color_private2));
                break;
            // Unmatched codes, including 0 on a button never styled, leave the current text colour
            // as it is.
            default:
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Lets a style-2 button switch between its enabled and disabled text colour. textStyle
        // must already hold the code last applied.
        setTextColorByStyle(enabled, textStyle);
    }

    /**
     * 设置按钮等级样式.
     *
     * @param level 等级.
     */
    public void setLevel(int level) {
        // Changes only the level style. The size style and the level field set in the constructor
        // stay as they were.
        initLevelStyle(level);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }
}
