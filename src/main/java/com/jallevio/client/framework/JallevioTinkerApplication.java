/*
 * Tinker entry Application that hands startup to the delegate class named by the string passed to
 * its superclass.
 */
package com.jallevio.client.framework;

import com.tencent.tinker.loader.app.TinkerApplication;

public class JallevioTinkerApplication extends TinkerApplication {
    public JallevioTinkerApplication() {
        // The delegate is looked up by this fully qualified name, so renaming or moving
        // SampleApplicationLike without updating the string breaks startup.
        super(7, "com.jallevio.client.framework.SampleApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
