/*
 * Holds a group of Disposables and disposes all of them at once, after which it stays disposed and
 * disposes anything added later right away. The volatile flag gives a lock-free fast path, every
 * list change happens under the instance lock, and member disposal in dispose runs outside it.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    public List<Disposable> disposables;
    public volatile boolean disposed;

    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "d is null");
        // Checked once without the lock and again inside it, so a racing dispose either finds this
        // item in the list or makes this call dispose it below.
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    List arrayList = this.disposables;
                    if (arrayList == null) {
                        // Created lazily; a LinkedList keeps duplicates, so adding the same item
                        // twice stores it twice.
                        arrayList = new LinkedList();
                        this.disposables = arrayList;
                    }
                    arrayList.add(disposable);
                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        // Unlike delete, this also disposes the item, but only when it was actually in the list.
        if (!delete(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override
    public boolean delete(Disposable disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            List<Disposable> list = this.disposables;
            // Removes only the first matching entry; false when the item is absent or nothing was
            // ever added.
            if (list != null && list.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    public void disposeAll(List<Disposable> list) {
        if (list == null) {
            return;
        }
        ArrayList arrayList = null;
        // Keeps going after a failure so every item is disposed; each error is reported, then
        // collected.
        for (Disposable disposable : list) {
            try {
                disposable.dispose();
            } catch (Throwable th) {
                ErrorLogger.report(th);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                arrayList.add(th);
            }
        }
        if (arrayList != null) {
            // A single failure goes through wrapOrThrow, not into a CompositeException.
            if (arrayList.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) arrayList.get(0));
            }
            throw new CompositeException(arrayList);
        }
    }

    @Override
    public void dispose() {
        List<Disposable> list;
        if (this.disposed) {
            return;
        }
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            list = this.disposables;
            // The list is detached under the lock and disposed after leaving it, so member dispose
            // calls never run while this lock is held.
            this.disposables = null;
        }
        disposeAll(list);
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    public CompositeDisposable() {
    }
}
