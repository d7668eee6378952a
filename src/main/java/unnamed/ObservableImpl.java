/*
 * Final generic type that joins AbstractObservable2 with FlowableObserver and adds no members.
 */
package unnamed;

public final class ObservableImpl<T> extends AbstractObservable2<T> implements FlowableObserver<T> {}
