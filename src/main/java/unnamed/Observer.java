/*
 * Callbacks a source uses to deliver its subscription, items of type T, an error or completion.
 */
package unnamed;

public interface Observer<T> {
    void onSubscribe(Subscription s);


    void onNext(T t);


    void onError(Throwable e);


    void onComplete();
}
