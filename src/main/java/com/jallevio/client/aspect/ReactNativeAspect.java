/*
 * Patches React Native behavior through AspectJ advice on framework methods. Around
 * handleException it clears the catalyst instance's mDestroyed flag and restores it afterward,
 * using a per-thread slot to carry the old value from the before advice to the after advice.
 * Before a modal is shown or the status bar style is set, it can point the context's and instance
 * manager's current activity at the top activity. After a modal is shown or updated, it can gray
 * out the modal and registers the dialog with an IRnDialog base context. View and shadow-node prop
 * updates are fully replaced by reflective calls that reuse per-thread argument arrays and cached
 * PropSetter members.
 */
package com.jallevio.client.aspect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.modal.ReactModalHostView;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.MagicWindowHomePageActivity;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.inter.IRnDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import unnamed.DeviceUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.facebook.react.uimanager.ReactShadowNode;
import unnamed.ViewUtils3;
import unnamed.LogManager;

/**
 * Aspect for RN compatibility.
 */
@Aspect
public class ReactNativeAspect {
    /**
     * TAG
     */
    private static final String TAG = "ReactNativeAspect";

    /**
     * Pointcut method pattern when ReactContext handle Exception
     */
    private static final String HANDLE_EXCEPTION_POINTCUT_METHOD =
            "execution(* com.facebook.react.bridge.ReactContext.handleException(..))";

    /**
     * ViewManagersPropertyCache$PropSetter updateShadowNodeProp method pattern
     */
    private static final String UPDATE_SHADOW_NODE_PROP =
            "execution(* com.facebook.react.uimanager.ViewManagersPropertyCache$PropSetter.updateShadowNodeProp(..))";

    /**
     * ViewManagersPropertyCache$PropSetter updateViewProp method pattern
     */
    private static final String UPDATE_VIEW_PROP =
            "execution(* com.facebook.react.uimanager.ViewManagersPropertyCache$PropSetter.updateViewProp(..))";
    /**
     * ReactInstanceManager onHostResume method pattern
     */
    private static final String REACT_HOST_RESUME =
            "execution(* com.facebook.react.ReactInstanceManager.onHostResume(..))";

    /**
     * ReactModalHostView showOrUpdate method pattern
     */
    private static final String DIALOG_SHOW =
            "execution(* com.facebook.react.views.modal.ReactModalHostView.showOrUpdate(..))";

    /**
     * StatusBarModule setStyle method pattern
     */
    private static final String STATUS_BAR_SHOW =
            "execution(* com.facebook.react.modules.statusbar.StatusBarModule.setStyle(..))";

    /**
     * ReactModalHostView updateProperties method pattern
     */
    private static final String MENU_SHOW =
            "execution(* com.facebook.react.views.modal.ReactModalHostView.updateProperties(..))";

    /**
     * Per-thread argument arrays, reused on every prop update so no array is allocated per call.
     * The sizes match the setter shapes: view and value (2), view, index and value (3), value
     * alone (1), and index and value (2).
     */
    private static final ThreadLocal<Object[]> VIEW_MGR_ARGS = createThreadLocal(2, Object.class);
    private static final ThreadLocal<Object[]> VIEW_MGR_GROUP_ARGS = createThreadLocal(3, Object.class);
    private static final ThreadLocal<Object[]> SHADOW_ARGS = createThreadLocal(1, Object.class);
    private static final ThreadLocal<Object[]> SHADOW_GROUP_ARGS = createThreadLocal(2, Object.class);
    /**
     * Holds one PropSetterParams per thread, built from the PropSetter class found during class
     * initialization. If that class cannot be loaded, the argument is null, the element
     * constructor fails inside initialElements' catch, and the slot stays null.
     */
    private static final ThreadLocal<PropSetterParams[]> PARAMS_LOCAL =
            createThreadLocal(1, PropSetterParams.class, true, getPropSetterClass());

    /**
     * mDestroyed value of the catalyst instance read before handleException runs on this thread.
     */
    private static final ThreadLocal<Boolean> DESTROYED_BEFORE = new ThreadLocal<>();

    /**
     * Before ReactContext call handleException
     *
     * @param point before handleException
     */
    @Before(HANDLE_EXCEPTION_POINTCUT_METHOD)
    public void beforeHandleException(final JoinPoint point) {
        LogManager.i(TAG, "beforeHandleException");
        // mDestroyed on the context's catalyst instance is forced false while handleException runs
        // and restored to its earlier value after it. The before and after advice must stay paired.
        invokeReactContextDestroyed(point, false);
    }

    /**
     * After ReactContext call handleException
     *
     * @param joinPoint after handleException
     */
    @After(HANDLE_EXCEPTION_POINTCUT_METHOD)
    public void afterHandleException(final JoinPoint joinPoint) {
        // AspectJ runs @After advice whether handleException returns normally or throws, so the
        // flag is restored in both cases.
        LogManager.i(TAG, "afterHandleException");
        // previous is null when the before advice recorded nothing, for example because reflection
        // failed, and the flag is then set to true. Example: a recorded false is restored as
        // false, and a recorded true is restored as true.
        Boolean previous = DESTROYED_BEFORE.get();
        invokeReactContextDestroyed(joinPoint, previous == null || previous);
        // Clears the slot so a later call on this thread does not start with a stale value.
        DESTROYED_BEFORE.remove();
    }

    /**
     * ReactHost onHostResume
     * @param joinPoint
     */
    @Before(REACT_HOST_RESUME)
    public void beforeHandleResume(final JoinPoint joinPoint) {

    }

    /**
     * invokeReactContextDestroyed
     *
     * @param point
     * @param status status
     */
    private void invokeReactContextDestroyed(JoinPoint point, boolean status) {
        LogManager.i(TAG, "invokeReactContextDestroyed");
        try {
            // Both fields are looked up again on each call; the catalyst instance is read from the
            // ReactContext the advice runs on.
            Field catalystInstanceField = ReactContext.class.getDeclaredField("mCatalystInstance");
            catalystInstanceField.setAccessible(true);
            Field destroyedField = CatalystInstanceImpl.class.getDeclaredField("mDestroyed");
            destroyedField.setAccessible(true);
            Object instance = catalystInstanceField.get(point.getTarget());
            // Only the clearing call (status false) records the prior value, so the restoring call
            // never overwrites what the before advice saved.
            if (!status) {
                DESTROYED_BEFORE.set(destroyedField.getBoolean(instance));
            }
            destroyedField.setBoolean(instance, status);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // On failure nothing is changed or recorded, so the matching after advice finds no
            // value and sets the flag to true.
            LogManager.e(TAG, "invokeReactContextDestroyed error ");
        }
    }


    /**
     * ReactModalHostView showOrUpdate
     *
     * @param point after ReactModalHostView showOrUpdate
     */
    @After(DIALOG_SHOW)
    public void afterDialogShow(final JoinPoint point) {
        LogManager.i(TAG, "afterDialogShow");
        if (!(point.getTarget() instanceof ReactModalHostView)) {
            return;
        }
        // Grayscale applies only in this mode, and only for a modal whose current activity is
        // JallevioWapActivity.
        if (!ViewUtils3.isRnQingmingMode()) {
            return;
        }
        ReactModalHostView reactModalHostView = (ReactModalHostView) point.getTarget();
        Method mGetCurrentActivity;
        try {
            // getCurrentActivity is invoked reflectively on the host view. Any failure, including
            // a null result that makes getClass throw, lands in the catch below and skips the
            // grayscale.
            mGetCurrentActivity = ReactModalHostView.class.getDeclaredMethod("getCurrentActivity");
            AccessController.doPrivileged(new PrivilegedAction<Void>() {
                @Override
                public Void run() {
                    mGetCurrentActivity.setAccessible(true);
                    return null;
                }
            });
            Object object = mGetCurrentActivity.invoke(reactModalHostView);
            // The match is by simple class name, so a subclass with a different name does not
            // qualify.
            if (!"JallevioWapActivity".equals(object.getClass().getSimpleName())) {
                return;
            }
        } catch (Throwable e) {
            LogManager.e(TAG, "afterDialogShow method:");
            return;
        }

        try {
            // Reads the host's field named b and acts only when it holds a Dialog; any other value
            // leaves the modal unchanged.
            Field field = ReactModalHostView.class.getDeclaredField("b");
            AccessController.doPrivileged(new PrivilegedAction<Void>() {
                @Override
                public Void run() {
                    field.setAccessible(true);
                    return null;
                }
            });
            // render the dialog in grayscale
            Paint paint = new Paint();
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 maps every color to a gray of the same luminance.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            paint.setColorFilter(filter);
            if (field.get(reactModalHostView) instanceof Dialog) {
                Dialog dialog = (Dialog) field.get(reactModalHostView);
                // A hardware layer drawn with this paint applies the color filter to the whole
                // decor view, and therefore to every child of the dialog.
                dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
                processDialog(dialog);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogManager.e(TAG, "afterDialogShow:");
        }
    }

    /**
     * before ReactModalHostView showOrUpdate
     *
     * @param point before ReactModalHostView showOrUpdate
     */
    @Before(DIALOG_SHOW)
    public void beforeDialogShow(final JoinPoint point) {
        LogManager.i(TAG, "beforeDialogShow");
        // Runs only on tablets; on other devices the current activities are left as they are.
        if (!DeviceUtils.isTablet(CommonUtils.getCurrentActivity())) {
            return;
        }
        if (point.getTarget() instanceof ReactModalHostView) {
            // Always uses the React instance of the host registered under the name cp.
            ReactInstanceManager reactInstanceManager =
                    JallevioRnManager.getInstance().getLocalHostByName("cp").getReactNativeHost()
                            .getReactInstanceManager();
            ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            // Without a current React context there is nothing to repoint.
            if (reactContext == null) {
                return;
            }
            try {
                // All three fields are private framework fields, which is why each one is made
                // accessible before it is read or written.
                Field currentContextField = ReactContext.class.getDeclaredField("mCurrentActivity");
                Field currentManagerField = ReactInstanceManager.class.getDeclaredField("mCurrentActivity");
                Field backButtonField = ReactInstanceManager.class.getDeclaredField("mDefaultBackButtonImpl");
                AccessController.doPrivileged(new PrivilegedAction<Void>() {
                    @Override
                    public Void run() {
                        currentContextField.setAccessible(true);
                        return null;
                    }
                });
                AccessController.doPrivileged(new PrivilegedAction<Void>() {
                    @Override
                    public Void run() {
                        currentManagerField.setAccessible(true);
                        return null;
                    }
                });

                AccessController.doPrivileged(new PrivilegedAction<Void>() {
                    @Override
                    public Void run() {
                        backButtonField.setAccessible(true);
                        return null;
                    }
                });
                // point the context and manager at the top activity when they hold a magic-window or wap page
                @SuppressWarnings("unchecked") WeakReference<Activity> thisRef =
                        (WeakReference<Activity>) currentContextField.get(reactContext);
                // A null reference also triggers repointing, so a context that never held an
                // activity receives the top one.
                if (thisRef == null || thisRef.get() instanceof MagicWindowHomePageActivity
                        || thisRef.get() instanceof JallevioWapActivity) {
                    // The same activity is written to the context, the manager and the back-button
                    // handler so that all three stay consistent.
                    Activity activity = CommonUtils.getCurrentActivity();
                    currentContextField.set(reactContext, new WeakReference<>(activity));
                    currentManagerField.set(reactInstanceManager, activity);
                    // The top activity must implement DefaultHardwareBackBtnHandler, or this cast
                    // throws ClassCastException, which the catch below does not handle.
                    backButtonField.set(reactInstanceManager, (DefaultHardwareBackBtnHandler) activity);
                    LogManager.i(TAG, "beforeDialogShow MagicWindowHomePageActivity");
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                LogManager.i(TAG, "beforeDialogShow ");
            }
        }
    }

    /**
     * StatusBarModule setStyle
     *
     * @param point before StatusBarModule setStyle
     */
    @Before(STATUS_BAR_SHOW)
    public void beforeStatusBarShow(final JoinPoint point) {
        LogManager.i(TAG, "beforeStatusBarShow");
        // Runs only when the current activity uses full-screen gesture navigation.
        if (!ViewUtils3.isFullScreenGesture(CommonUtils.getCurrentActivity())) {
            return;
        }
        if (point.getTarget() instanceof StatusBarModule) {
            ReactInstanceManager reactInstanceManager =
                    JallevioRnManager.getInstance().getLocalHostByName("cp").getReactNativeHost()
                            .getReactInstanceManager();
            // A null context or an empty reference makes the read below throw; the general catch
            // then logs the exception and does nothing else.
            ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            LogManager.i(TAG, "beforeStatusBarShow StatusBarModule");
            try {
                Field currentField = ReactContext.class.getDeclaredField("mCurrentActivity");
                AccessController.doPrivileged(new PrivilegedAction<Void>() {
                    @Override
                    public Void run() {
                        currentField.setAccessible(true);
                        return null;
                    }
                });
                LogManager.i(TAG, "beforeStatusBarShow mCurrentActivity");
                // point the context at the top activity when it holds a magic-window or wap page
                @SuppressWarnings("unchecked") Activity thisRef =
                        ((WeakReference<Activity>) currentField.get(reactContext)).get();
                if (thisRef instanceof MagicWindowHomePageActivity || thisRef instanceof JallevioWapActivity) {
                    // Only the context's reference is replaced here; the manager's current
                    // activity is not touched.
                    currentField.set(reactContext, new WeakReference<Activity>(CommonUtils.getCurrentActivity()));
                    LogManager.i(TAG, "beforeStatusBarShow MagicWindowHomePageActivity");
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                LogManager.i(TAG, "beforeStatusBarShow NoSuchFieldException");
            } catch (Exception e) {
                LogManager.i(TAG, "beforeStatusBarShow exception:");
            }
        }
    }


    /**
     * after ReactModalHostView updateProperties
     *
     * @param point after ReactModalHostView updateProperties
     */
    @After(MENU_SHOW)
    public void afterMenuShow(JoinPoint point) {
        LogManager.i(TAG, "afterMenuShow");
        if (!(point.getTarget() instanceof ReactModalHostView)) {
            return;
        }
        ReactModalHostView host = (ReactModalHostView) point.getTarget();
        // Registers the modal's dialog with its hosting context through processDialog before its
        // window is styled.
        Dialog dialog = host.getDialog();
        processDialog(dialog);

        // On Q and later, only the navigation bar color is set, to color_c32. Earlier versions get
        // a translucent window, setWindowLightStatusBar with true, and a transparent navigation
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dialog.getWindow().setNavigationBarColor(dialog.getContext().getResources().getColor(R.color.color_c32));
        } else {
            ViewUtils3.setTranslucentWindow(dialog.getWindow(), true);
            ViewUtils3.setWindowLightStatusBar(dialog.getWindow(), true);
            dialog.getWindow()
                    .setNavigationBarColor(dialog.getContext().getResources().getColor(R.color.transparent));
        }
    }

    /**
     * around updateViewProp
     * @param joinPoint ViewManagersPropertyCache$PropSetter updateViewProp
     * @return Object
     * @throws Throwable
     */
    @Around(UPDATE_VIEW_PROP)
    public Object aroundUpdateViewProp(final ProceedingJoinPoint joinPoint) throws Throwable {
        // Fully replaces updateViewProp: proceed is never called, and the advice always returns
        // null.
        Object args[] = null;
        PropSetterParams params = PARAMS_LOCAL.get()[0];

        final ViewManager viewManager = (ViewManager) joinPoint.getArgs()[0];
        final View view = (View) joinPoint.getArgs()[1];
        Object prop = joinPoint.getArgs()[2];
        Object t = joinPoint.getTarget();
        try {
            // A null mIndex marks a plain setter that takes the view and the value. A non-null
            // mIndex marks a grouped setter that also receives the index; for example, index 2
            // gives the arguments view, 2, value.
            if (params.indexField.get(t) == null) {
                args = VIEW_MGR_ARGS.get();
                args[0] = view;
                // getValueOrDefault converts the raw prop into the setter's value, using the
                // view's context.
                args[1] = params.getValueOrDefaultMethod.invoke(t, prop, view.getContext());
            } else {
                args = VIEW_MGR_GROUP_ARGS.get();
                args[0] = view;
                args[1] = params.indexField.get(t);
                args[2] = params.getValueOrDefaultMethod.invoke(t, prop, view.getContext());
            }

            // If mSetter does not hold a Method, no setter is called, but the arguments are still
            // cleared.
            if (params.setterField.get(t) instanceof Method) {
                ((Method) params.setterField.get(t)).invoke(viewManager, args);
            }
            // Clears the reused array so the per-thread slot does not keep the view or the value
            // reachable after the call.
            Arrays.fill(args, null);
        } catch (Throwable e) {
            LogManager.e(TAG, "Error while updating prop ");
            // Any failure is rethrown with the prop name and the view manager's name.
            throw new JSApplicationIllegalArgumentException(
                    "Error while updating property '" + params.propNameField.get(t)
                            + "' of a view managed by: " + viewManager.getName(), e);
        }
        return null;
    }

    /**
     * around updateShadowNodeProp
     * @param joinPoint ViewManagersPropertyCache$PropSetter updateShadowNodeProp
     * @return Object null
     * @throws Throwable
     */
    @Around(UPDATE_SHADOW_NODE_PROP)
    public Object aroundUpdateShadowNodeProp(final ProceedingJoinPoint joinPoint) throws Throwable {
        // Same replacement as for view props, but setters are invoked on the shadow node and
        // values are converted with its themed context. proceed is never called, and the result is
        // always null.
        Object args[] = null;
        PropSetterParams params = PARAMS_LOCAL.get()[0];

        final ReactShadowNode shadowNode = (ReactShadowNode) joinPoint.getArgs()[0];
        Object prop = joinPoint.getArgs()[1];
        Object object = joinPoint.getTarget();
        try {
            // A null index gives the single argument value; otherwise the arguments are the index
            // followed by the value.
            if (params.indexField.get(object) == null) {
                args = SHADOW_ARGS.get();
                args[0] = params.getValueOrDefaultMethod.invoke(object, prop, shadowNode.getThemedContext());
            } else {
                args = SHADOW_GROUP_ARGS.get();
                args[0] = params.indexField.get(object);
                args[1] = params.getValueOrDefaultMethod.invoke(object, prop, shadowNode.getThemedContext());
                String name = (String) params.propNameField.get(object);
            }

            if (params.setterField.get(object) instanceof Method) {
                ((Method) params.setterField.get(object)).invoke(shadowNode, args);
            }
            Arrays.fill(args, null);
        } catch (Throwable e) {
            LogManager.e(TAG, "Error while updating shadow prop ");
            throw new JSApplicationIllegalArgumentException(
                    "Error while updating property '" + params.propNameField.get(object) + "' in shadow node of type: "
                            + shadowNode.getViewClass(), e);
        }

        return null;
    }

    /**
     * processDialog
     *
     * @param dialog the dialog to register with its host
     */
    private void processDialog(Dialog dialog) {
        // A null dialog is ignored.
        if (dialog == null) {
            return;
        }
        // Only one ContextThemeWrapper level is unwrapped. The base context registers the dialog
        // only if it implements IRnDialog.
        if (dialog.getContext() instanceof ContextThemeWrapper) {
            Context context = ((ContextThemeWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof IRnDialog) {
                ((IRnDialog) context).addDialog(dialog);
            }
        }
    }

    /**
     * Shorthand for an array ThreadLocal whose elements start as null.
     */
    private static <T> ThreadLocal<T[]> createThreadLocal(final int size, final Class<T> clazz) {
        return createThreadLocal(size, clazz, false, null);
    }

    private static <T> ThreadLocal<T[]> createThreadLocal(final int size, final Class<T> localClazz,
            final boolean initialElement, final Class<?> elementClazz) {
        // A non-positive size yields null instead of a ThreadLocal.
        if (size <= 0) {
            return null;
        }
        LogManager.i(TAG, "createThreadLocal size:" + size + " localClazz: elementClazz:");
        return new ThreadLocal<T[]>() {
            @Nullable
            @Override
            public T[] initialValue() {
                // Each thread gets its own array on its first get; elements stay null unless
                // initialElement is set.
                T[] result = (T[]) Array.newInstance(localClazz, size);
                if (initialElement) {
                    initialElements(result, size, localClazz, elementClazz);
                }
                return result;
            }
        };
    }

    private static <T> void initialElements(T[] result, int size, Class<T> clazz, Class<?> elementClazz) {
        LogManager.i(TAG, "initialElements clazz: elementClazz:");
        for (int i = 0; i < size; i++) {
            try {
                // Each element is built through the element type's private constructor that takes
                // a Class, here PropSetterParams with the PropSetter class. The first failure
                // stops the loop and leaves later slots null.
                Constructor<T> constructor = clazz.getDeclaredConstructor(Class.class);
                constructor.setAccessible(true);
                Array.set(result, i, constructor.newInstance(elementClazz));
            } catch (Exception e) {
                LogManager.e(TAG, "initialElements e:");
                break;
            }
        }
    }

    /**
     * Returns null when the class cannot be loaded.
     */
    private static Class<?> getPropSetterClass() {
        Class<?> propSetterClass = null;
        try {
            propSetterClass = Class.forName("com.facebook.react.uimanager.ViewManagersPropertyCache$PropSetter");
        } catch (ClassNotFoundException e) {
            LogManager.e(TAG, "ClassNotFoundException");
        }
        return propSetterClass;
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new ReactNativeAspect();
    }

    private static Throwable initFailureCause;

    static {
        // Runs once during class initialization, after the static fields above it. A failure is
        // kept in initFailureCause instead of breaking class loading, and aspectOf reports it
        // later.
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    /**
     * Reflected members of ViewManagersPropertyCache$PropSetter
     */
    public static final class PropSetterParams {
        /**
         * Accessible handles to the PropSetter's private members, resolved once for each thread.
         */
        public Field indexField;
        public Field setterField;
        public Field propNameField;
        public Method getValueOrDefaultMethod;

        private PropSetterParams(Class<?> propSetterClass) {
            LogManager.i(TAG, "PropSetterParams propSetterClazz:");
            // The lookups run in order, and the first missing member stops the rest. Members from
            // that one onward stay null; for example, a missing mPropName leaves the name, setter
            // and method handles null.
            try {
                indexField = propSetterClass.getDeclaredField("mIndex");
                indexField.setAccessible(true);
                propNameField = propSetterClass.getDeclaredField("mPropName");
                propNameField.setAccessible(true);
                setterField = propSetterClass.getDeclaredField("mSetter");
                setterField.setAccessible(true);
                getValueOrDefaultMethod = propSetterClass.getDeclaredMethod("getValueOrDefault", Object.class, Context.class);
                getValueOrDefaultMethod.setAccessible(true);
            } catch (NoSuchMethodException | NoSuchFieldException e) {
                LogManager.e(TAG, "PropSetterParams <init> error:");
            }
        }
    }

    /**
     * Aspect Of
     *
     * @return ReactNativeAspect
     */
    public static ReactNativeAspect aspectOf() {
        // Throws NoAspectBoundException carrying initFailureCause when the static initializer did
        // not create the instance.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.jallevio.client.aspect.ReactNativeAspect", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    /**
     * Has Aspect Or Not
     *
     * @return if Has Aspect
     */
    public static boolean hasAspect() {
        // True once the static initializer has stored the single instance.
        return ajc$perSingletonInstance != null;
    }

    /**
     * The single shared instance set by postClinit; aspectOf and hasAspect read it.
     */
    public static ReactNativeAspect ajc$perSingletonInstance;
}
