package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/**
 * Executor bound to the main looper that runs a task directly when already on the main thread.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class MainThreadExecutor extends HandlerExecutor {
    @Nullable
    public static MainThreadExecutor instance;

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            instance = new MainThreadExecutor();
        }
        return instance;
    }

    public MainThreadExecutor() {
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void execute(Runnable runable) {
        // On the main thread the task runs synchronously and finishes before execute returns; from
        // any other thread it is posted to the main looper.
        if (isHandlerThread()) {
            runable.run();
        } else {
            super.execute(runable);
        }
    }
}
