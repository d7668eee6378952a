/*
 * A Button styled from two integers read from XML attributes, both defaulting to 0. buttonSize
 * sets the minimum width, height and text size. level sets the background and a text-color code.
 * setLevelStyle handles some levels itself and passes the rest to applyBackgroundStyle.
 * updateTextColor stores the color code so that setEnabled can recolor the text for the new
 * enabled state.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.jallevio.client.framework.R;

import unnamed.CommonUtils2;
import unnamed.Logger2;

public class JallevioButton extends Button{

    public JallevioButton(Context context){
        this(context,null,0);
    }

    public JallevioButton(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * Level read from XML. Later setLevel calls restyle the button but do not write this field.
     */
    private int level = 0;

    private int buttonSize = 0;

    /**
     * Last code passed to updateTextColor; setEnabled reuses it.
     */
    private int colorLevel = 0;

    public JallevioButton(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.JallevioButton,defStyleAttr,0);
        level = typedArray.getInteger(R.styleable.JallevioButton_level,0);
        buttonSize = typedArray.getInteger(R.styleable.JallevioButton_buttonSize,0);
        // The TypedArray is returned to the framework here and must not be read after this line.
        typedArray.recycle();

        applyStyles(level,buttonSize);
    }

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        // Only codes 2 and 3 depend on enabled, and code 3 uses the same red either way, so only
        // code 2 changes visibly. Code 2 gives time_title when enabled and without_product when
        // disabled.
        updateTextColor(enabled,colorLevel);
    }

    private void applyStyles(int level,int buttonSize){
        Logger2.instance.log("JallevioButton", "level = " + level + " size:"+buttonSize);
        // White is only a starting color. Every level that reaches updateTextColor replaces it,
        // and an unknown level keeps it.
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);

        applySizeStyle(buttonSize);

        setLevelStyle(level);

    }

    /**
     * 设置按钮的样式
     */
    public void setLevelStyle(int level) {
        Logger2.instance.log("JallevioButton","initLevelStyle level:" + level);
        // Level 6 drops alpha to 0.3, so the alpha is reset first; switching from level 6 to
        // another level restores full opacity.
        this.setAlpha(1.0f);
        switch (level){
            case 1:
                setBackgroundResource(R.drawable.big_btn_orange);
                updateTextColor(isEnabled(),1);
                break;
            case 10:
                setBackgroundResource(R.color.white);
                updateTextColor(isEnabled(),4);
                break;
            case 100:
                setBackgroundColor(getResources().getColor(R.color.transparent));
                updateTextColor(isEnabled(),3);
                break;
            case 3:
                setBackgroundResource(R.drawable.big_btn_white);
                updateTextColor(isEnabled(),2);
                break;
            case 4:
                setBackgroundResource(R.drawable.btn_red_color_selector);
                updateTextColor(isEnabled(),1);
                break;
            case 5:
                setBackgroundResource(R.drawable.btn_orange_color_selector);
                updateTextColor(isEnabled(),1);
                break;
            case 6:
                setBackgroundResource(R.color.home_goods_price_color);
                this.setAlpha(0.3f);
                updateTextColor(isEnabled(),1);
                break;
            case 12:
                setBackgroundColor(getResources().getColor(R.color.transparent));
                updateTextColor(isEnabled(),4);
                break;
            case 13:
                setBackgroundColor(getResources().getColor(R.color.transparent));
                updateTextColor(isEnabled(),5);
                break;
            // Levels 0, 2, 7, 8, 9, 11, 14, 15 and 30 are styled there. Any other value changes
            // neither the background nor the text color.
            default:
                applyBackgroundStyle(level);
                break;

        }
    }

    private void applySizeStyle(int buttonSize) {
        Logger2.instance.log("JallevioButton","initSizeStyle size:" + buttonSize);
        // Size 0 (the default) fixes the height at 28dp with a 70dp minimum width and 13dp text.
        // Size 1 is smaller. Sizes 2 to 4 set only the text size. Other values change nothing.
        switch (buttonSize) {
            case 0:
                setMinWidth(CommonUtils2.dpToPx(getContext(), 70));
                setHeight(CommonUtils2.dpToPx(getContext(), 28));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                break;
            case 1:
                setMinWidth(CommonUtils2.dpToPx(getContext(), 60));
                setHeight(CommonUtils2.dpToPx(getContext(), 20));
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                break;
            case 2:
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
            case 3:
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                break;
            case 4:
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                break;
        }
    }

    private void applyBackgroundStyle(int level) {
        switch (level){
            case 0:
                setBackgroundResource(R.drawable.dialog_btn_selector);
                updateTextColor(isEnabled(),1);
                break;
            case 2:
                setBackgroundResource(R.drawable.dialog_btn_normal);
                updateTextColor(isEnabled(),3);
                break;
            case 11:
                setBackgroundResource(R.drawable.dialog_btn_single);
                updateTextColor(isEnabled(),2);
                break;
            case 30:
                setBackgroundResource(R.drawable.dialog_btn_single);
                updateTextColor(isEnabled(),3);
                break;
            case 7:
                setBackgroundResource(R.drawable.dialog_btn_positive);
                updateTextColor(isEnabled(),3);
                break;
            case 8:
                setBackgroundResource(R.drawable.dialog_btn_negative);
                updateTextColor(isEnabled(),2);
                break;
            case 9:
                setBackgroundResource(R.drawable.dialog_btn_normal);
                updateTextColor(isEnabled(),3);
                break;
            case 14:
                setBackgroundResource(R.drawable.reb_cornor_20);
                updateTextColor(isEnabled(),1);
                break;
            case 15:
                setBackgroundResource(R.drawable.gray_cornor_20);
                updateTextColor(isEnabled(),6);
                break;
        }
    }

    /**
     * 设置按钮的样式
     */
    public void setLevel(int level) {
        // Delegates straight to setLevelStyle, so it can be called at any time to restyle the
        // button.
        setLevelStyle(level);
    }


    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    private void updateTextColor(boolean enable,int colorLevel) {
        // Stored before the switch, so even a code with no matching case is kept for the next
        // setEnabled.
        this.colorLevel = colorLevel;
        switch (colorLevel){
            case 1:
                setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                if(enable) {
                    setTextColor(getResources().getColor(R.color.time_title));
                }else{
                    setTextColor(getResources().getColor(R.color.without_product));
                }
                break;
            case 3:
                if(enable){
                    setTextColor(getResources().getColor(R.color.jallevio_default_red));
                }else{
                    setTextColor(getResources().getColor(R.color.jallevio_default_red));
                }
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
        }
    }

}
