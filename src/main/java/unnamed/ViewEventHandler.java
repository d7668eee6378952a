/*
 * Declares a concrete subclass of BaseViewEventHandler that adds no members of its own.
 */
package unnamed;

public class ViewEventHandler extends BaseViewEventHandler {
}
