/*
 * Keyframe value holding a capacity and two flags, compared and hashed by all three fields; create
 * returns it typed as Keyframe, and DEFAULT sets capacity to Integer.MAX_VALUE with both flags
 * true.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class DisplayOptions implements Keyframe {
  public static final Keyframe DEFAULT = DisplayOptions.create(Integer.MAX_VALUE, true, true);

  @Override
  public boolean equals(@Nullable Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof DisplayOptions)) {
      return false;
    } else {
      DisplayOptions that = (DisplayOptions) o;
      return capacity == that.capacity
          && persistent == that.persistent
          && lenient == that.lenient;
    }
  }

  public static Keyframe create(int capacity, boolean persistent, boolean lenient) {
    return new DisplayOptions(capacity, persistent, lenient);
  }

  @Override
  public boolean isLenient() {
    return lenient;
  }

  @Override
  public boolean isPersistent() {
    return persistent;
  }

  @Override
  public int getCapacity() {
    return capacity;
  }

  @Override
  public int hashCode() {
    // Each flag is XORed into its own high bit of capacity; for example capacity 5, persistent and
    // not lenient gives 5 ^ 4194304 = 4194309.
    return capacity ^ (persistent ? 1 << 22 : 0) ^ (lenient ? 1 << 23 : 0);
  }

  public int capacity;
  public boolean persistent;
  public boolean lenient;

  public DisplayOptions(int capacity, boolean persistent, boolean lenient) {
    this.capacity = capacity;
    this.persistent = persistent;
    this.lenient = lenient;
  }
}
