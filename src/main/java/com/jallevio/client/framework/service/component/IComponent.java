/*
 * Extends ARouter's IProvider service interface, adding an init hook that receives an Android
 * Context.
 */
package com.jallevio.client.framework.service.component;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IComponent extends IProvider {
    void init(Context context);
}
