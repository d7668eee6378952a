/*
 * Counts attempts against a limit. Retries are allowed only while the counter is enabled and fewer
 * than maxCount attempts have been counted.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

/**
 * Responsible for tracking retries.
 */
@Nullsafe(Nullsafe.Mode.STRICT)
public class RetryCounter {
  public boolean enabled;
  public int count;
  public int maxCount;

  public RetryCounter() {
    reset();
  }

  /**
   * Restores the defaults: disabled, a limit of 4 and a count of 0.
   */
  public void reset() {
    enabled = false;
    maxCount = 4;
    resetCount();
  }

  public void increment() {
    count++;
  }

  public void resetCount() {
    count = 0;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * For example, when enabled with maxCount 4, retries are allowed at counts 0 through 3.
   */
  public boolean canRetry() {
    return enabled && count < maxCount;
  }
}
