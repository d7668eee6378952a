/*
 * Callback interface receiving both the previous and the new boolean state.
 */
package unnamed;

public interface StateListener {
  void onStateChanged(boolean oldState, boolean newState);
}
