/*
 * ValueHolder wrapping one final int set by the constructor.
 */
package unnamed;

public class IntValue implements ValueHolder {
  public final int value;

  public IntValue(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
