/*
 * Contract for releasing a value of type T once its holder is done with it, under strict null
 * checking.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface Releasable<T> {

  /** Release the value. */
  void release(T value);
}
