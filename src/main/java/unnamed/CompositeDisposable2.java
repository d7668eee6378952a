/*
 * Gathers disposable resources so they can be released together. After dispose runs, the container
 * stays disposed, and any resource added later is disposed at once instead of being stored. add,
 * remove and size check the volatile flag without a lock, then check it again under this object's
 * monitor. The lazily created set is therefore only read or changed while locked.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable2 implements DisposableResource, DisposableContainer {

    public DisposableSet<DisposableResource> disposables;

    public volatile boolean disposed;

    @Override
    public boolean add(@NonNull DisposableResource disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        // The unlocked read skips locking once disposed; the locked re-read catches a dispose that
        // ran between the two checks.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    DisposableSet<DisposableResource> set = disposables;
                    if (set == null) {
                        set = new DisposableSet<>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when the container is already disposed. The caller's resource is disposed
        // right away and false is returned, so it is not left alive.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean delete(@NonNull DisposableResource disposable) {
        // A resource that was not in the set is neither removed nor disposed.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(@NonNull DisposableResource disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            DisposableSet<DisposableResource> set = disposables;
            // Removal alone never disposes the resource; delete adds that step.
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    public void disposeAll(@Nullable DisposableSet<DisposableResource> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;

        // Entries that are not DisposableResource are skipped. Every other one is disposed even if
        // earlier ones threw, and each failure is logged and collected.
        for (Object o : set.values()) {
            if (o instanceof DisposableResource) {
                DisposableResource d = (DisposableResource) o;
                try {
                    d.dispose();
                } catch (Throwable ex) {
                    ErrorLogger.log(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            // With exactly one failure, that failure goes through ExceptionHelper.g and the result
            // is thrown; two or more are wrapped together in a CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.g(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        DisposableSet<DisposableResource> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag and the set are taken and cleared under the lock, so only one caller gets
            // the set. The resources are then disposed outside the monitor.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    public int size() {
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            DisposableSet<DisposableResource> set = disposables;
            return set != null ? set.size() : 0;
        }
    }
}
