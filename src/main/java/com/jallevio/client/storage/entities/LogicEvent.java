/*
 * Abstract event base; every concrete subclass must implement release.
 */
package com.jallevio.client.storage.entities;

public abstract class LogicEvent {
    public abstract void release();
}
