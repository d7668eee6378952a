/*
 * Holds only static constant tables with no behavior. b, c, d and e each have ten rows or entries,
 * f, g and h sixteen entries, and a fifteen rows, so an index valid for one table of a group is
 * valid for the others.
 */
package com.unionpay.mobile.android.resource;

import com.unionpay.mobile.android.global.a_2;

public final class b
{
  /**
   * Rows hold four or five entries, with -1 filling trailing or middle slots.
   */
  public static final int[][] a = { { 1018, 1019, -1, -1 }, { 4000, 4001, -1, -1 }, { 4002, 4003, -1, -1 }, { 1036, 1037, -1, -1 }, { 1007, -1, -1, 1008 }, { 4005, 4006, -1, -1 }, { 4007, 4008, -1, -1 }, { 1006, 1005, 1004, -1, -1 }, { 1006, 1005, 1004, -1, -1 }, { 1024, 1024, -1, -1 }, { 1025, 1025, -1, -1 }, { 4012, 4013, -1, -1 }, { 4014, 4015, -1, -1 }, { 1013, 1013, -1, -1 }, { 1013, 1014, 1014, -1 } };
  /**
   * Row 8 has four values where the others have three, matching the four values in row 8 of d.
   */
  public static final float[][] b = { { 0.0F, 0.95F, 1.0F }, { 0.0F, 0.95F, 1.0F }, { 0.0F, 0.5F, 1.0F }, { 0.0F, 0.5F, 1.0F }, { 0.0F, 0.5F, 1.0F }, { 0.0F, 0.5F, 1.0F }, { 0.0F, 0.5F, 1.0F }, { 0.0F, 0.5F, 1.0F }, { 0.0F, 0.25F, 0.5F, 1.0F }, { 0.0F, 0.5F, 1.0F } };
  /**
   * Each row is three zeros followed by a value read from a_2 when this class is initialized.
   */
  public static final float[][] c = { { 0.0F, 0.0F, 0.0F, a_2.n }, { 0.0F, 0.0F, 0.0F, a_2.n }, { 0.0F, 0.0F, 0.0F, a_2.n }, { 0.0F, 0.0F, 0.0F, a_2.n }, { 0.0F, 0.0F, 0.0F, a_2.r }, { 0.0F, 0.0F, 0.0F, a_2.r }, { 0.0F, 0.0F, 0.0F, a_2.r }, { 0.0F, 0.0F, 0.0F, a_2.r }, { 0.0F, 0.0F, 0.0F, a_2.t }, { 0.0F, 0.0F, 0.0F, a_2.k } };
  public static final int[][] d = { { -10303937, -13655552, -9584818 }, { -11881683, -14513662, -14513662 }, { -12805904, -14186789, -15568442 }, { -13991189, -15045681, -16033611 }, { -11818241, -13067277, -14053914 }, { -14582560, -13726992, -12804866 }, { -854539, -1643540, -2367263 }, { -2892837, -1972505, -855309 }, { -10705958, -10705958, -10705958, -10705958 }, { -16746013, -16751172, -16758134 } };
  public static final int[] e = { -1, -1, -1, -1, 0, 0, 0, 0, 0, 0 };
  public static final int[] f = { -16749391, -16761484, -16749391, -16766120, -1, -16749391, -16761484, -194295, -6873052, -15568442, -16033611, -6965796, -657931, -3355444, -1, -3355444 };
  public static final int[] g = { 8, 8, 4, 4, -1, 12, 12, -1, -1, -1, -1, -1, 0, 0, 0, 0 };
  public static final float[] h = { 3.0F, 3.0F, 3.0F, 3.0F, 5.0F, 3.0F, 3.0F, 18.0F, 18.0F, 5.0F, 5.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F };
}
