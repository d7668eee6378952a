/*
 * Declares five boolean state queries that implementing classes must answer.
 */
package unnamed;

public interface FeatureFlags {
  public boolean isReady();

  public boolean isBusy();

  public boolean isPaused();

  public boolean isFinished();

  public boolean isCancelled();
}
