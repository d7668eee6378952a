/*
 * Receives items, an error or completion signalled by an inner source.
 */
package unnamed;

public interface InnerObserver<T> {
    void innerComplete();

    void innerError(Throwable th);

    void innerNext(T t);
}
