/*
 * Append-only list stored as a chain of arrays: add fills the tail chunk and, when it is full,
 * links a new chunk through that chunk's extra slot at index capacity. Both walks start at head,
 * follow those links, and stop at the first null slot, so a null item ends traversal early.
 */
package unnamed;

import io.reactivex.rxjava3.internal.util.NotificationLite;

/* Each chunk holds capacity items; its last slot links to the next chunk. */
public class ChunkedList<T> {
    public final int capacity;
    public final Object[] head;
    public Object[] tail;
    /**
     * Next free slot in the tail chunk; it equals capacity when that chunk is full.
     */
    public int offset;

    public interface ChunkPredicate<T> extends ValuePredicate<T> {
        @Override
        boolean test(T t);
    }

    public ChunkedList(int i) {
        this.capacity = i;
        Object[] objArr = new Object[(i + 1)];
        this.head = objArr;
        this.tail = objArr;
    }

    public void add(T t) {
        int i = this.offset;
        Object[] objArr = this.tail;
        int i2 = this.capacity;
        // With capacity 4, the fifth add finds offset 4, links a new 5-slot array at tail[4],
        // stores the item at index 0 and sets offset to 1.
        if (i == i2) {
            Object[] objArr2 = new Object[(i2 + 1)];
            objArr[i2] = objArr2;
            this.tail = objArr2;
            i = 0;
        }
        this.tail[i] = t;
        this.offset = i + 1;
    }

    @SuppressWarnings("unchecked")
    public void forEachWhile(ChunkPredicate<? super T> chunkPredicate) {
        Object[] objArr = this.head;
        int i = this.capacity;
        while (objArr != null) {
            for (int i2 = 0; i2 < i; i2++) {
                Object obj = objArr[i2];
                // Slots are filled in order, so a null marks the end of the stored items.
                if (obj == null) {
                    break;
                } else if (chunkPredicate.test((T) obj)) {
                    return;
                }
            }
            objArr = (Object[]) objArr[i];
        }
    }

    public <U> boolean anyAccepted(NotificationObserver<? super U> observer) {
        Object[] objArr = this.head;
        int i = this.capacity;
        while (objArr != null) {
            for (int i2 = 0; i2 < i; i2++) {
                Object obj = objArr[i2];
                if (obj == null) {
                    break;
                } else if (NotificationLite.acceptFull(obj, observer)) {
                    return true;
                }
            }
            objArr = (Object[]) objArr[i];
        }
        return false;
    }

    public void setFirst(T t) {
        // Overwrites slot 0 of the head chunk but leaves offset as it is.
        this.head[0] = t;
    }
}
