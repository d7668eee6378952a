/*
 * Carries a request number and a string result through the default EventBus, so subscribers
 * receive the object and match it to their call with obtainRequest().
 */
package com.jallevio.client.cart.entities;

import org.greenrobot.eventbus.EventBus;

public class CartEventEntity {
  private String result;
  private int request;

  public CartEventEntity(int request) {
    this.request = request;
  }

  public String getResult() {
    return this.result;
  }

  public int obtainRequest() {
    return this.request;
  }

  public void sendResult(String result) {
    // The result is stored before posting, so subscribers see it already filled in.
    setResult(result);
    sendToTarget();
  }

  public void sendToTarget() {
    EventBus.getDefault().post(this);
  }

  public void setRequest(int request) {
    this.request = request;
  }

  public void setResult(String result) {
    this.result = result;
  }
}
