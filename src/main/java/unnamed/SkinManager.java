/*
 * Lazily created singleton that, once init registers it, hooks each activity before it is created.
 * If the storage backend is ready and holds entries, it swaps the activity's Resources for a
 * wrapped set and installs a layout factory backed by the same backend. Other methods read and
 * write skin values through that backend, and the methods guard against a null backend by doing
 * nothing or returning a neutral value.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SkinManager extends ActivityLifecycleAdapter {

    public static final String TAG = SkinManager.class.getSimpleName();
    
    public StorageBackend loader = new DefaultStorageBackend();
    
    /**
     * Volatile is required for the double-checked locking below, so other threads never see a
     * partly constructed instance.
     */
    public volatile static SkinManager instance;


    public static SkinManager getInstance() {
        if (null == instance) {
            synchronized (SkinManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating separate instances.
                if (null == instance) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }
    
    public void applySkin() {
        if (loader == null) {
            return;
        }

        if (loader.isReady()) {
            loader.flush();
        }
    }

    public Resources getSkinResources(Resources resources) {

        // Returns null rather than the given resources when skinning is off, so callers must
        // handle null.
        if (!isSkinEnabled()) {
            return null;
        }

        return ResourcesHooker.wrapResources(resources, loader);
    }
    
    public String getSkinString(String key) {
        if (loader == null) {
            return "";
        }
        return loader.read(key);
    }

    public void setSkinValue(String key, String value) {
        if (loader == null) {
            return;
        }
        loader.store(key, value);
    }
    
    
    public void init(Application application) {

        if (application == null) {
            return;
        }

        // Stored skin values are cleared before callbacks are registered, so skinning starts
        // disabled until the backend is filled again.
        if (loader != null) {
            loader.clear();
        }
        application.registerActivityLifecycleCallbacks(this);

    }

    public final boolean isSkinEnabled() {

        if (loader == null) {
            return false;
        }
        // A ready backend with an empty nested map counts as disabled, because there is nothing to
        // apply.
        return loader.isReady() && !loader.getNestedMap().isEmpty();
    }
    
    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        LogManager.LogFacade.logInfo(TAG, "onActivityPreCreated:  " + activity);
        if (!isSkinEnabled()) {
            return;
        }
        Resources expectedResources =  ResourcesHooker.wrapResources(activity.getResources(), loader);
        ResourcesHooker.setContextResources(activity, expectedResources);
        // LayoutInflater.setFactory2 throws if the inflater already has a factory, so this must
        // run before anything else installs one.
        activity.getLayoutInflater().setFactory2(new SkinLayoutFactory(activity, loader));

    }

    /**
     * Passing null turns skinning off, since every read then falls back to a neutral result.
     */
    public SkinManager setLoader(StorageBackend loader) {
        this.loader = loader;
        return this;
    }
}
