/*
 * Subclass-only base that passes false to the BaseFlag constructor.
 */
package unnamed;

public class FlagBase extends BaseFlag {
    protected FlagBase() {
        super(false);
    }
}
