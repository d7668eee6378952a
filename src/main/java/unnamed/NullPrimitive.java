/*
 * Empty subclass of the encodable base that adds no members of its own.
 */
package unnamed;

public class NullPrimitive extends AbstractEncodableKey {
}
