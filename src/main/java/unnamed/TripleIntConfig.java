/*
 * Passes its three ints unchanged to the BaseParams constructor.
 */
package unnamed;

public class TripleIntConfig extends BaseParams {

    public TripleIntConfig(int a, int b, int c) {
        super(a, b, c);
    }

}
