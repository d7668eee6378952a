/*
 * Maps a count to a plural form: even gives 2, odd 1.
 */
package unnamed;

public class PluralRules {

  public static int pluralForm(int n) { return (n % 2) == 0 ? 2 : 1; }

  @Deprecated
  public static boolean isSingularForm(int n) {
    return (n % 10) == 1;
  }
}
