/*
 * Lazily created singleton that hands each debug, info and error call to a shared IRnlog delegate.
 * init must run before any logging call. A later init replaces the delegate for every caller.
 */
package com.jallevio.client.rn.utils;

public class RnLogProxy implements IRnlog {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile RnLogProxy mInstance;
    private static IRnlog mRnLog;

    public static RnLogProxy getInstance() {
        if (mInstance == null) {
            synchronized (RnLogProxy.class) {
                if (mInstance == null) {
                    mInstance = new RnLogProxy();
                }
            }
        }
        return mInstance;
    }

    public static void init(IRnlog RnLog) {
        mRnLog = RnLog;
    }

    @Override
    public void debug(String tag, String info) {
        mRnLog.debug(tag, info);
    }

    @Override
    public void info(String tag, String info) {
        mRnLog.info(tag, info);
    }

    @Override
    public void error(String tag, String info) {
        mRnLog.error(tag, info);
    }
}
