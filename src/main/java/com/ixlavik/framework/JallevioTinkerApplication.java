/*
 * Application entry point that hands startup to Tinker, passing the flag value 7, the delegate
 * class name, Tinker's loader class and false to TinkerApplication.
 */
package com.ixlavik.framework;

import com.tencent.tinker.loader.app.TinkerApplication;

public class JallevioTinkerApplication extends TinkerApplication {
    public JallevioTinkerApplication() {
        super(7, "com.ixlavik.framework.CustomTinkerLike",
                "com.tencent.tinker.loader.TinkerLoader", false);

    }
}
