/*
 * Masks the message of log events whose flags equal 1 when it contains a sensitive keyword.
 */
package com.android.logmaker.modifiers;

import com.android.logmaker.beans.LogEvent;
import com.android.logmaker.interfaces.IModifier;
import com.android.logmaker.utils.SensitiveUtil;
import com.android.logmaker.utils.StringUtils;

public class SensitiveModifier implements IModifier {

    public int hitCount = 0;

    @Override
    public void modify(LogEvent event) {
        if (event.getFlags() != 1) return;
        // Counted before the keyword check, so hitCount also includes flagged events that are left
        // unmasked.
        hitCount++;
        if (SensitiveUtil.containsSensitiveKeyword(event.getMessage())) {
            event.setMessage(StringUtils.maskString(event.getMessage()));
        }
    }
}
