/*
 * Declares a single hide operation for objects that can be hidden.
 */
package unnamed;

public interface Hideable {
  void hide();
}
