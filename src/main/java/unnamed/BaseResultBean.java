/*
 * Empty subclass that adds nothing to what it inherits from AbstractEncodableKey.
 */
package unnamed;

public class BaseResultBean extends AbstractEncodableKey {
}
