package unnamed;

import com.facebook.imagepipeline.memory.BasePool;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/** A NoOp implementation that ignores every callback */
@Nullsafe(Nullsafe.Mode.STRICT)
public class NoOpMemoryTrimmable implements rr2 {

    /**
     * Created lazily by getInstance and kept for the process lifetime.
     */
    @Nullable public static NoOpMemoryTrimmable instance;

    /**
     * Gets an instance of the NoOpMemoryTrimmable.
     *
     * @return always returns the same instance of NoOpMemoryTrimmable.
     */
    public static synchronized NoOpMemoryTrimmable getInstance() {
        // The synchronized getter keeps concurrent first calls from creating two instances.
        if (instance == null) {
            instance = new NoOpMemoryTrimmable();
        }
        return instance;
    }

    @Override
    public void a() {
        // Intentional no-op
    }

    @Override
    public void b(int value) {
        // Intentional no-op
    }

    @Override
    public void c(int value) {
        // Intentional no-op
    }

    @Override
    public void d(int value) {
        // Intentional no-op
    }

    @Override
    public void e(int value) {
        // Intentional no-op
    }

    @Override
    public void f(BasePool pool) {
        // Intentional no-op
    }

    @Override
    public void g() {
        // Intentional no-op
    }
}
