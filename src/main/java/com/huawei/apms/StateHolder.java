/*
 * Lazily created singleton holding one AtomicBoolean flag that starts false. DeviceInfoCollector
 * inverts this flag to fill its foreground field. Double-checked locking on the volatile field
 * yields a single instance.
 */
package com.huawei.apms;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class StateHolder {


    public AtomicBoolean flag;

    public static volatile StateHolder instance;

    public StateHolder() {
        new HashSet<String>();
        flag = new AtomicBoolean(false);

        new AtomicLong(0);

    }

    public static StateHolder getInstance() {

        if (instance == null) {
            synchronized (StateHolder.class) {
                if (instance == null) {
                    instance = new StateHolder();
                }
            }
        }
        return instance;
    }


}
