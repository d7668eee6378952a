/*
 * Callback whose single method receives a finished task's result as an Object.
 */
package com.jallevio.client.service;

public interface TaskCompleteListener {
    public void afterComplete(Object result);
}
