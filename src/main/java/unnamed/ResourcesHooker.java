/*
 * Replaces an app's Resources with a FallbackResources wrapper by reflection on private framework
 * fields. wrapResources copies the class loader and implementation object into the wrapper, then
 * adds it to the platform resources manager's list of weak references. setContextResources
 * installs it into a ContextThemeWrapper. The reflection helpers return null or do nothing when a
 * class, member or access is unavailable, so each step leaves things unchanged instead of
 * throwing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ResourcesHooker {

    /**
     * Runs only on API 24 and later. A missing method, a field that is not an ArrayList, or any
     * exception leaves the list unchanged.
     */
    public static void addToResourcesManager(Resources fallback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        // Locking on the FallbackResources class serializes callers of this method within the
        // process.
        synchronized (FallbackResources.class) {
            try {
                Method getInstanceMethod = getMethod("android.app.ResourcesManager", "getInstance");
                if (getInstanceMethod == null) {
                    return;
                }

                Object resourcesManager = getInstanceMethod.invoke(null);

                Object mActiveResourcesObject = getFieldValue("android.app.ResourcesManager", resourcesManager, "mResourceReferences");
                if (mActiveResourcesObject instanceof ArrayList) {
                    // The cast is unchecked; only add is used, so a list holding another element
                    // type would not fail here.
                    ArrayList<WeakReference<Resources>> mActiveResources = (ArrayList<WeakReference<Resources>>) mActiveResourcesObject;
                    // The platform guards the list with its mLock where it has one (newer
                    // versions), else with the manager itself.
                    Object lock = getFieldValue("android.app.ResourcesManager", resourcesManager, "mLock");
                    synchronized (lock != null ? lock : resourcesManager) {
                        // A weak reference keeps the manager from holding the wrapper alive by
                        // itself.
                        mActiveResources.add(new WeakReference<Resources>(fallback));
                    }
                }
            }
            catch (Exception e) {
                //Ignore
            }
        }
    }

    /**
     * getDeclaredField searches only the named class, not its superclasses. A null object works
     * only for static fields.
     */
    public static Object getFieldValue(String clazz, Object object, String field) {
        if (TextUtils.isEmpty(clazz) || TextUtils.isEmpty(field)) {
            return null;
        }

        try {
            Class<?> cls = Class.forName(clazz);
            Field declaredField = cls.getDeclaredField(field);
            declaredField.setAccessible(true);
            return declaredField.get(object);
        }
        catch (Exception e) {
            // no output
        }
        return null;
    }

    /**
     * Also searches only the named class; parameterTypes must match the declared signature
     * exactly, and none means a no-argument method.
     */
    public static Method getMethod(String clazz, String methodName, Class<?>... parameterTypes) {
        if (TextUtils.isEmpty(clazz) || TextUtils.isEmpty(methodName)) {
            return null;
        }

        try {
            Method method = Class.forName(clazz).getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method;
        }
        catch (Exception e) {
            // no output
        }
        return null;
    }

    /**
     * Returns the given Resources unchanged when its class loader cannot be read. Once the wrapper
     * exists it is returned even if the implementation could not be copied, but in that case it is
     * not registered with the manager.
     */
    public static Resources wrapResources(Resources originalResources, StorageBackend storage) {
        Object classLoaderObj = getFieldValue(Resources.class.getName(), originalResources, "mClassLoader");
        if (classLoaderObj == null) {
            return originalResources;
        }

        if (!(classLoaderObj instanceof ClassLoader)) {
            return originalResources;
        }

        ClassLoader originalClassLoader = (ClassLoader) classLoaderObj;
        FallbackResources fallbackResources = new FallbackResources(originalResources, storage);

        // These fields are written into the wrapper after it is constructed.
        setFieldValue(Resources.class.getName(), fallbackResources, "mClassLoader", originalClassLoader);

        Object resourcesImplObj = getFieldValue(Resources.class.getName(), originalResources, "mResourcesImpl");
        if (resourcesImplObj == null) {
            return fallbackResources;
        }

        setFieldValue(Resources.class.getName(), fallbackResources, "mResourcesImpl", resourcesImplObj);

        // Registration happens only on this path, after mResourcesImpl has been copied in.
        addToResourcesManager(fallbackResources);
        return fallbackResources;
    }

    /**
     * Failures are swallowed, so callers cannot tell whether the write took effect.
     */
    public static void setFieldValue(String clazz, Object object, String field, Object newValue) {
        if (TextUtils.isEmpty(clazz) || TextUtils.isEmpty(field)) {
            return;
        }

        try {
            Class<?> cls = Class.forName(clazz);
            Field declaredField = cls.getDeclaredField(field);
            declaredField.setAccessible(true);
            declaredField.set(object, newValue);
        }
        catch (Exception e) {
            // no output
        }
    }

    /**
     * The field is looked up on ContextThemeWrapper, so the write works only for that class and
     * its subclasses; for other contexts it fails silently.
     */
    public static void setContextResources(Context context, Resources fallback) {
        setFieldValue(ContextThemeWrapper.class.getName(), context, "mResources", fallback);
    }
}
