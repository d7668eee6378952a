/*
 * Iterable whose iterators read the latest value a source has pushed, starting from an initial
 * value. Each iterator() call subscribes a fresh observer. The observer keeps only the newest
 * notification, wrapped by NotificationLite as a value, error or completion, in a volatile field.
 * Reads never wait, so values pushed between reads are lost and one value can be returned
 * repeatedly. hasNext turns false only once completion arrives.
 */
package unnamed;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.NotificationLite;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BlockingIterable2<T> implements Iterable<T>
{
    public final xj2<T> source;
    public final T initial;
    
    public BlockingIterable2(final xj2<T> source, final T initial) {
        this.source = source;
        this.initial = initial;
    }
    
    @Override
    public Iterator<T> iterator() {
        // Seeding with the initial value means next returns it until the source emits.
        final LatestValueObserver<T> latestValueObserver = new LatestValueObserver<T>(this.initial);
        this.source.subscribe(latestValueObserver);
        return latestValueObserver.newIterator();
    }
    
    public static final class LatestValueObserver<T> extends e70<T>
    {
        public volatile Object value;
        
        public LatestValueObserver(final T t) {
            this.value = NotificationLite.next(t);
        }
        
        public void onNext(final T t) {
            this.value = NotificationLite.next(t);
        }
        
        public void onError(final Throwable t) {
            this.value = NotificationLite.error(t);
        }
        
        public void onComplete() {
            this.value = NotificationLite.complete();
        }
        
        public BlockingIterator newIterator() {
            return new BlockingIterator();
        }
        
        public final class BlockingIterator implements Iterator<T>
        {
            public Object notification;
            
            @Override
            public boolean hasNext() {
                // Caches the notification it read, so the following next returns the same snapshot
                // that hasNext checked.
                return !NotificationLite.isComplete(this.notification = LatestValueObserver.this.value);
            }
            
            @Override
            public T next() {
                try {
                    // When next is called without hasNext, the current value is read now.
                    if (this.notification == null) {
                        this.notification = LatestValueObserver.this.value;
                    }
                    if (NotificationLite.isComplete(this.notification)) {
                        throw new NoSuchElementException();
                    }
                    // An error notification ends next with an exception instead of a value.
                    if (NotificationLite.isError(this.notification)) {
                        throw ExceptionHelper.g(NotificationLite.getError(this.notification));
                    }
                    return NotificationLite.getValue(this.notification);
                }
                finally {
                    // Runs even when throwing, so each next consumes its snapshot and the
                    // following call reads the field afresh.
                    this.notification = null;
                }
            }
            
            @Override
            public void remove() {
                throw new UnsupportedOperationException("Read only iterator");
            }
        }
    }
}
