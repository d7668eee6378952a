/*
 * Supplies a new image controller builder on each get call, with every builder sharing objects
 * built once in the constructor. The two shorter constructors chain into the five-argument one,
 * filling in the factory from c.n() and null listener sets. That constructor reads the image
 * pipeline from the factory, then initializes one DraweeBuilder with the context resources, the
 * release scheduler, the factory's b(context) result, the main-thread executor and the pipeline's
 * memory cache. get then passes these shared objects into each builder it creates.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

import javax.annotation.Nullable;

public class DraweeControllerBuilderSupplier implements NullableSupplier<ImageControllerBuilder> {

    public final Context context;
    public final ImagePipelineHandle imagePipeline;
    public final DraweeBuilder builder;
    public final Set<ImageLoadListener2> requestListeners;
    public final Set<ControllerEventListener> controllerListeners;
    @Nullable
    public final AnimatedDrawableProvider animatedDrawableFactory;

    public DraweeControllerBuilderSupplier( Context context, @Nullable AnimatedFactoryProvider animatedFactoryProvider ) {
        this( context, com.facebook.imagepipeline.core.c.n(), animatedFactoryProvider );
    }

    public DraweeControllerBuilderSupplier( Context context, com.facebook.imagepipeline.core.c factory, @Nullable AnimatedFactoryProvider animatedFactoryProvider ) {
        this( context, factory, null, null, animatedFactoryProvider );
    }

    public DraweeControllerBuilderSupplier( Context context, com.facebook.imagepipeline.core.c factory, Set<ImageLoadListener2> requestListeners, Set<ControllerEventListener> controllerListeners, @Nullable AnimatedFactoryProvider animatedFactoryProvider ) {
        this.context = context;
        // imagePipeline must be assigned before builder.init below, which reads its memory cache.
        imagePipeline = factory.l();
        builder = new DraweeBuilder();
        builder.init( context.getResources(), ReleaseScheduler.getInstance(), factory.b( context ), MainThreadExecutor.getInstance(), imagePipeline.getMemoryCache(), null, null );
        this.requestListeners = requestListeners;
        this.controllerListeners = controllerListeners;
        animatedDrawableFactory = null ;
    }

    @Override
    public ImageControllerBuilder get() {
        // A fresh builder is made per call, so settings applied to one builder never carry into
        // another; the listener sets are null when either shorter constructor was used.
        return new ImageControllerBuilder( context, builder, imagePipeline, requestListeners, controllerListeners ).setAnimatedDrawableProvider( animatedDrawableFactory );
    }
}
