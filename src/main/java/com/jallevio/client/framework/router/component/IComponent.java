package com.jallevio.client.framework.router.component;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * add IProvider
 */

public interface IComponent extends IProvider {
}
