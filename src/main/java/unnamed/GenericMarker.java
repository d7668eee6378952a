/*
 * Empty final type that implements Subscription and adds no members.
 */
package unnamed;

public final class GenericMarker<T> implements Subscription {
}
