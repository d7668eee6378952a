/*
 * Parameter holder that passes three ints unchanged to BaseParams.
 */
package unnamed;

public class ThreeIntParams extends BaseParams {

    public ThreeIntParams(int first, int second, int third) {
        super(first, second, third);
    }
}
