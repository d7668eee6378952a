/*
 * Runs the superclass hook, then hands the builder two new objects constructed with 20*1024*1024 =
 * 20,971,520 and 30*1024*1024 = 31,457,280, only when both arguments are non-null.
 */
package com.ixlavik.framework;

import android.content.Context;

import o.u14ad;
import o.u1d66;
import o.u5d0;
import o.uff7f;

public class JallevioAppGlideModule extends u14ad {
    @Override
    public void ˏ(Context context, u1d66 builder) {
        if (context != null && builder != null) {
            super.ˏ(context, builder);
            builder.ॱ(new u5d0(20 * 1024 * 1024));
            builder.ˊ(new uff7f(30 * 1024 * 1024));
        }
    }
}
