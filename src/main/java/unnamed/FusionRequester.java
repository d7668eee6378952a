/*
 * Extends ValueQueue with requestFusion, which takes an int mode and returns an int.
 */
package unnamed;

public interface FusionRequester<T> extends ValueQueue<T> {
    int requestFusion(int mode);
}
