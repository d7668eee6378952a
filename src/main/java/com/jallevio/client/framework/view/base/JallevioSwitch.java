/*
 * A Switch whose track drawable follows its checked state. Each setChecked call updates the state,
 * then sets the switch_on or switch_off track.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import androidx.annotation.DrawableRes;

import com.jallevio.client.framework.R;

/**
 * 开关按钮
 *
 */

public class JallevioSwitch extends Switch {
    public JallevioSwitch(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        // State is updated first; the track is then picked from the argument.
        // CompoundButton.toggle routes taps through this method too.
        super.setChecked(checked);
        if (checked) {
            setTrackResource(R.drawable.switch_on);
        }
        else {
            setTrackResource(R.drawable.switch_off);
        }
    }

    public JallevioSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JallevioSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTrackResource(@DrawableRes int resId) {
        super.setTrackResource(resId);
    }
}
