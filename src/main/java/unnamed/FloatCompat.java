package unnamed;

/**
 * Compares floats with a small tolerance.
 */
public class FloatCompat {

  public static boolean nearlyEqual(float f1, float f2) {
    // Two NaN values count as equal
    if (Float.isNaN(f1) || Float.isNaN(f2)) {
      return Float.isNaN(f1) && Float.isNaN(f2);
    }
    return Math.abs(f2 - f1) < 1e-5f;
  }
}
