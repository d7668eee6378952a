/*
 * Forwards each AgentLog call to a LogcatLogger while holding one private lock, so level changes
 * and log calls from different threads run one at a time on the delegate.
 */
package com.huawei.apms;

import com.huawei.apm.crash.log.AgentLog;

public class SynchronizedLogger implements AgentLog {
    public final Object lock = new Object();
    public AgentLog delegate = new LogcatLogger();

    @Override
    public void debug(String msg) {
        synchronized (this.lock) {
            this.delegate.debug(msg);
        }
    }

    @Override
    public void error(String msg) {
        synchronized (this.lock) {
            this.delegate.error(msg);
        }
    }

    @Override
    public int getLevel() {
        // The level is read under the lock, so it reflects the most recent completed setLevel.
        int level;
        synchronized (this.lock) {
            level = this.delegate.getLevel();
        }
        return level;
    }

    @Override
    public void info(String msg) {
        synchronized (this.lock) {
            this.delegate.info(msg);
        }
    }

    @Override
    public void setLevel(int level) {
        synchronized (this.lock) {
            this.delegate.setLevel(level);
        }
    }

    @Override
    public void warn(String msg) {
        synchronized (this.lock) {
            this.delegate.warn(msg);
        }
    }

    @Override
    public void error(String msg, Throwable throwable) {
        synchronized (this.lock) {
            this.delegate.error(msg, throwable);
        }
    }

}
