/*
 * A Switch whose track drawable follows its checked state. Every setChecked call swaps the track
 * to switch_on or switch_off after the superclass has stored the new state.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.Switch;

import com.jallevio.client.framework.R;

/***************************************************
 * 指定按钮背景资源图片
 ***************************************************/
public class JallevioSwitch extends Switch{
    public JallevioSwitch(Context context) {
        super(context);
    }

    public JallevioSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JallevioSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // The superclass updates the checked state first; the track is then set to match it.
        super.setChecked(checked);
        if(checked){
            setTrackResource(R.drawable.switch_on);
        }else {
            setTrackResource(R.drawable.switch_off);
        }
    }

    @Override
    public void setTrackResource(@DrawableRes int resId) {
        // Only delegates; the track for the current state is set in setChecked.
        super.setTrackResource(resId);
    }
}
