/*
 * Forwards debug, info and error messages, with their tags, to the matching LogManager.LogFacade
 * methods for the React Native layer.
 */
package com.jallevio.client.framework.rn;

import com.jallevio.client.rn.utils.IRnlog;

import unnamed.LogManager;

// Log calls are made on a null LogFacade reference.
public class ReactNativeLogMaker implements IRnlog {

    @Override
    public void debug(String tag, String msg) {
        LogManager.LogFacade.logDebug(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        LogManager.LogFacade.logInfo(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        LogManager.LogFacade.logError(tag, msg);
    }
}
