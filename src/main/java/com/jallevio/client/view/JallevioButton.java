/*
 * Builds a styled button whose look comes from two integers, a theme level and a size, read from
 * XML attributes when it is created. applyStyle first sets white centred text, then applySize sets
 * text size and dimensions, then applyLevel picks the background and a text colour type. Levels
 * that applyLevel does not match go to applyDialogLevel, and levels neither switch matches leave
 * the background unchanged. Each theme records its colour type through applyTextColor, so a later
 * setEnabled call can work out the text colour again for the new state.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.jallevio.client.R;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.UIUtils;

/**
 * 按钮控件
 * 按钮主题、颜色、大小的设定及变更方法
 * Size : 1级小按钮
 *        0常规尺寸按钮
 *        2按钮文字14sp大小
 *        3按钮文字13sp大小
 */
public class JallevioButton extends Button {
    /**
     * Holds only the value read at construction. setLevel applies a new theme without writing
     * here, and size is not re-applied after construction.
     */
    private int level = 0;
    private int size = 0;
    /**
     * 按钮文字颜色主题 1白色 2时间标题区文字颜色 3默认红色 4 black_F4D 5 gray_F80
     */
    private int colorType = 0;

    /**
     * 初始化按钮主题及尺寸
     */
    public JallevioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Indexes 0 and 1 follow the attribute order in R.styleable.JallevioButton (level, then
        // size). With no attributes both default to 0, which gives the dialog selector background
        // with white text at the standard size.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JallevioButton, defStyle, 0);
        level = a.getInteger(0, 0);
        size = a.getInteger(1, 0);
        a.recycle();
        // Runs after recycle() because the values have already been copied into the fields.
        applyStyle(level, size);
    }
    
    public JallevioButton(Context context) {
        // Chains to the three-argument constructor with a null attribute set, so level and size
        // keep their default of 0.
        this(context, null, 0);
    }
    
    public JallevioButton(Context context, AttributeSet attrs) {
        // Passes defStyle 0, so only the given attributes and the theme supply level and size.
        this(context, attrs, 0);
    }

    /**
     * 根据按钮状态，重设置按钮文字颜色
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only colour type 2 differs between enabled and disabled. For the other types this sets
        // the same colour again.
        applyTextColor(enabled, colorType);
    }
    
    /**
     * 根据按钮主题和尺寸参数初始化按钮样式
     * 
     * @param level
     *            按钮主题
     * @param size
     *            按钮尺寸 0标准 1小
     */
    private void applyStyle(int level, int size) {
        LogMaker.debug("JallevioButton","level = " + level);
        // White is the baseline. A level matched by neither switch keeps white text.
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        // Size goes first. applyLevel only touches background, alpha and text colour, so it never
        // undoes the size.
        applySize(size);
        applyLevel(level);
    }
    
    /**
     * 设置按钮背景及文字颜色，此处未处理的主题交由Dialog按钮样式处理
     */
    public void applyLevel(int level) {
        // Each call resets alpha, so switching away from level 6, which dims to 0.3, brings back
        // full opacity.
        setAlpha(1.0f);
    	switch(level) {
    	case 1:
            setBackgroundResource(R.drawable.big_btn_orange);
            applyTextColor(isEnabled(), 1);
            break;
        case 3:
            setBackgroundResource(R.drawable.big_btn_white);
            applyTextColor(isEnabled(), 2);
            break;
        case 4:
            setBackgroundResource(R.drawable.btn_red_color_selector);
            applyTextColor(isEnabled(), 1);
            break;
        case 5:
            setBackgroundResource(R.drawable.btn_orange_color_selector);
            applyTextColor(isEnabled(), 1);
            break;
        case 6:
        	setBackgroundResource(R.color.home_goods_price_color);
        	// Alpha applies to the whole view, so the text is dimmed along with the background.
        	setAlpha(0.3f);
            applyTextColor(isEnabled(), 1);
            break;
        case 10:
            setBackgroundResource(R.color.white);
            applyTextColor(isEnabled(), 4);
            break;
        case 12:
            // Levels 12, 13 and 100 share a transparent background and differ only in text colour
            // type: 4, 5 and 3.
            setBackgroundColor(getResources().getColor(R.color.transparent));
            applyTextColor(isEnabled(), 4);
            break;
        case 13:
            setBackgroundColor(getResources().getColor(R.color.transparent));
            applyTextColor(isEnabled(), 5);
            break;
        case 100:
            setBackgroundColor(getResources().getColor(R.color.transparent));
            applyTextColor(isEnabled(), 3);
            break;
    	default:
    		// For example, level 7 matches nothing here and ends in applyDialogLevel with
    		// dialog_btn_positive and colour type 3.
    		applyDialogLevel(level);
    		break;
        }
    }
    
    /**
     * 按钮尺寸
     * 
     * @param size
     *            按钮尺寸 0标准 1小
     */
    private void applySize(int size) {
        // Sizes 0 and 1 set minimum width, height and text size. Sizes 2 and 3 change only the
        // text size, and any other value changes nothing.
        switch(size) {
        case 0:
            setMinWidth(UIUtils.dpToPx(getContext(), 70f));
            setHeight(UIUtils.dpToPx(getContext(), 28f));
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            break;
        case 1:
            setMinWidth(UIUtils.dpToPx(getContext(), 60f));
            setHeight(UIUtils.dpToPx(getContext(), 20f));
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            break;
        case 2:
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            break;
        case 3:
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            break;
        default:
            break;
        }
    }
    
    /**
     * Dialog的按钮样式
     */
    private void applyDialogLevel(int level){
    	// Levels missing here and in applyLevel (for example 20) keep whatever background the view
    	// already had.
    	switch(level){
    	case 0:
    		setBackgroundResource(R.drawable.dialog_btn_selector);
            applyTextColor(isEnabled(), 1);
            break;
    	case 2:
    		setBackgroundResource(R.drawable.dialog_btn_normal);
            applyTextColor(isEnabled(), 3);
            break;
    	case 7:
    		setBackgroundResource(R.drawable.dialog_btn_positive);
            applyTextColor(isEnabled(), 3);
            break;
    	case 8:
    		setBackgroundResource(R.drawable.dialog_btn_negative);
            applyTextColor(isEnabled(), 2);
            break;
    	case 9:
    		setBackgroundResource(R.drawable.dialog_btn_normal);
            applyTextColor(isEnabled(), 3);
            break;
    	case 11:
    		setBackgroundResource(R.drawable.dialog_btn_single);
            applyTextColor(isEnabled(), 2);
            break;
    	case 30:
    		setBackgroundResource(R.drawable.dialog_btn_single);
            applyTextColor(isEnabled(), 3);
            break;
    	default:
    		break;
    	}
    	
    }
    
    /**
     * 按钮主题设置
     * 
     * @param level
     *            按钮主题
     */
    public void setLevel(int level) {
        // Only forwards to applyLevel. The stored level field and the size stay as they were.
        applyLevel(level);
    }
    
    /**
     * 按钮文字颜色
     * 
     * @param color
     *            参数 颜色
     */
    @Override
    public void setTextColor(int color) {
        // Only forwards to the base class. applyStyle's white default and every theme colour go
        // through here.
        super.setTextColor(color);
    }
    
    /**
     * 控制按钮文字颜色
     * @param enable - 按钮是否为可用
     * @param colorType - 文字颜色类型，类型2时根据enable选择相应的文字颜色
     */
    private void applyTextColor(boolean enable, int colorType) {
        // Stored before the switch, so even an unknown type is remembered, and setEnabled will
        // then leave the colour alone.
        this.colorType = colorType;
        switch (colorType) {
        case 1:
            setTextColor(getResources().getColor(R.color.white));
            break;
        case 2:
            // Type 2 is the only type whose colour depends on the enabled state.
            if (enable) {
                setTextColor(getResources().getColor(R.color.time_title));
            } else {
                setTextColor(getResources().getColor(R.color.without_product));
            }
            break;
        case 3:
            if(enable) {
                setTextColor(getResources().getColor(R.color.jallevio_default_red));
            } else {
                setTextColor(getResources().getColor(R.color.jallevio_default_red));
            }
            break;
        case 4:
            setTextColor(getResources().getColor(R.color.black_F4D));
            break;
        case 5:
            setTextColor(getResources().getColor(R.color.gray_F80));
            break;
        default:
            break;
        }
    }
}
