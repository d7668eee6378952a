/*
 * Base for events that subclasses must release; the public isRelease flag starts false.
 */
package com.jallevio.client.framework.entity;

public abstract class LogicEvent {
    public static final String PACKAGESTR = "套餐";

    public boolean isRelease = false;

    public abstract void release();

}
