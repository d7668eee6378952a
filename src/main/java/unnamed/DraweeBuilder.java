/*
 * Stores the dependencies passed to init and turns them into a new jp2 controller on each
 * createController call. init has to run first, because createController reads only these fields.
 * Construction sits in the public createDraweeController, so a subclass can supply a different jp2
 * while the debug step below still applies to it.
 */
package unnamed;

import android.content.res.Resources;

import com.facebook.common.internal.ImmutableList;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public class DraweeBuilder {
    @Nullable
    public mz3<Boolean> debugEnabled;
    public ne0 deferredReleaser;
    public d90 drawableFactory;
    @Nullable
    public ImmutableList<ne0> drawableFactories;
    @Nullable
    public r72<bj, po> memoryCache;
    public Resources resources;
    public Executor uiExecutor;

    public void init(Resources resources, d90 drawableFactory, ne0 deferredReleaser, Executor executor, r72<bj, po> memoryCache, @Nullable ImmutableList<ne0> immutableList, @Nullable mz3<Boolean> debugEnabledSupplier) {
        this.resources = resources;
        this.drawableFactory = drawableFactory;
        this.deferredReleaser = deferredReleaser;
        this.uiExecutor = executor;
        this.memoryCache = memoryCache;
        this.drawableFactories = immutableList;
        this.debugEnabled = debugEnabledSupplier;
    }

    public jp2 createController() {
        jp2 createDraweeController = createDraweeController(this.resources, this.drawableFactory, this.deferredReleaser, this.uiExecutor, this.memoryCache, this.drawableFactories);
        mz3<Boolean> debugEnabledSupplier = this.debugEnabled;
        // When no supplier was given, A0 is skipped. Otherwise the supplier is read again for
        // every controller created, so a change in its value affects only controllers built
        // afterwards.
        if (debugEnabledSupplier != null) {
            createDraweeController.A0(debugEnabledSupplier.get().booleanValue());
        }
        return createDraweeController;
    }

    public jp2 createDraweeController(Resources resources, d90 drawableFactory, ne0 deferredReleaser, Executor executor, @Nullable r72<bj, po> memoryCache, @Nullable ImmutableList<ne0> immutableList) {
        return new jp2(resources, drawableFactory, deferredReleaser, executor, memoryCache, immutableList);
    }
}
