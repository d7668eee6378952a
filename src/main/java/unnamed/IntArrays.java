/*
 * Static helpers for int arrays: a fresh copy and an element-wise equality check.
 */
package unnamed;

public final class IntArrays {

  public static int[] copyArray(int[] array) {
    int[] newArray = new int[array.length];
    System.arraycopy(array, 0, newArray, 0, array.length);
    return newArray;
  }

  public static boolean arraysEqual(int[] array1, int[] array2) {
    if (array1.length != array2.length) {
      return false;
    }

    boolean isEqual = true;
    for (int i = array1.length - 1; i >= 0; i--) {
      // Non-short-circuit & visits every index even after a mismatch.
      isEqual = isEqual & (array1[i] == array2[i]);
    }
    return isEqual;
  }
}
