/*
 * Layers an update-dispatch scheme on the visibility tracking inherited from AbstractFragment.
 * onCreateView marks the fragment as updating and calls init. After that, onResume dispatches a
 * resume update and becoming shown or user-visible dispatches a visible update, but only while
 * mPageIsTopVisible holds. The first such dispatch after creation is turned into updateData and
 * clears the flag. Leaving visibility calls updateOnInvisible before the parent flags change.
 * onDestroyView uses reflection to null the subclass's own reference fields, except those returned
 * by getRetainedObjects.
 */
package com.jallevio.client.framework.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.List;

import unnamed.LogManager;

public abstract class AbstractFragmentEx extends AbstractFragment {
    //当前Fragment是否处于更新状态，即更新未完成时切换Fragment可见性
    public boolean updating;

    /**
     * Reads the public static TYPE field: Integer.class yields int.class, which is primitive, so
     * true; String.class has no TYPE, so NoSuchFieldException gives false.
     */
    public static boolean isWrapperType(Class clz) {
        try {
            Field field = clz.getField("TYPE");
            Class<Class<? extends Object>> type = null;
            if (field.get(null) instanceof Class) {
                type = (Class<Class<? extends Object>>) clz.getField("TYPE").get(null);
            }
            if (type != null) {
                return type.isPrimitive();
            }
            return false;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogManager.LogFacade.logInfo("AbstractFragmentEx", "isBaseDataWrapType exception");
            return false;
        }
    }

    public abstract void init();

    /**
     * Returning null retains nothing; releaseFields matches entries with List.contains, so
     * equality follows each object's equals.
     */
    public List<Object> getRetainedObjects() {
        // 销毁View时，此列表中的对象将被跳过
        return null;
    }

    /**
     * 更新页面数据
     *
     * @param type 更新类型
     */
    private void dispatchUpdate(int type) {
        // An early return here leaves updating set, so the forced updateData waits for the first
        // dispatch made while the page is top-visible.
        if (!mPageIsTopVisible()) {
            return;
        }
        if (isUpdating()) {
            //如果正在更新过程中，则终止更新流程，恢复更新状态
            setUpdating(false);
            // Example: after onCreateView sets updating, the first onResume passes type 1, but it
            // becomes 0 and updateData runs; later resumes run updateOnResume.
            type = 0;
        }
        switch (type) {
            case 0:
                updateData();
                break;
            case 1:
                updateOnResume();
                break;
            case 2:
                updateOnVisible();
                break;
            default:
                break;
        }
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "update type = " + type);
    }

    /**
     * 在创建后更新数据
     */
    public abstract void updateData();

    /**
     * 在可见时更新数据
     */
    public abstract void updateOnVisible();

    /**
     * 不可见时更新数据
     */
    public void updateOnInvisible() {
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "updateOnInvisible");
    }

    /**
     * 在onResume时更新数据
     */
    public abstract void updateOnResume();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "onAttach");
    }

    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "onCreateView");
        // The flag makes the next successful dispatchUpdate call updateData instead of the resume
        // or visible variant; this returns null, so subclasses supply the view.
        setUpdating(true);
        init();
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "onDestroy");
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Fields are cleared before the superclass tears the view down.
        releaseFields();
        super.onDestroyView();
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "onDetach");
    }

    @CallSuper
    @Override
    public void onHiddenChanged(boolean hidden) {
        //由顶层变为下层，更新onInvisible状态
        if (hidden) {
            notifyInvisible();
        }
        super.onHiddenChanged(hidden);
        //由低层变为上层时回调onVisible
        if (!hidden) {
            dispatchUpdate(2);
        }
    }

    /**
     * 页面不可见时更新数据
     */
    public final void notifyInvisible() {
        // Only fires when the page was top-visible, so a second hide or pause does not repeat
        // updateOnInvisible.
        if (mPageIsTopVisible()) {
            updateOnInvisible();
        }
    }

    @Override
    public void onPause() {
        // Called before super.onPause clears the top-visible flag, otherwise the check inside
        // would always fail.
        notifyInvisible();
        super.onPause();
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "onResume");
        // super.onResume has already set the top-visible flag, so the dispatch can pass its check.
        dispatchUpdate(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "onStart");
    }


    @Override
    public void onStop() {
        super.onStop();
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "onStop");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "onViewCreated");
    }

    @Override
    @CallSuper
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Same ordering as onHiddenChanged: invisible handling before the superclass records the
        // new hint, update dispatch after it.
        if (!isVisibleToUser) {
            notifyInvisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchUpdate(2);
        }
    }

    /**
     * 判断Filed是否为基本类型
     *
     * @param clz 对象类型
     * @return true 属于
     */
    public static boolean isPrimitiveClass(Class clz) {
        return clz != null && clz.isPrimitive();
    }

    /**
     * 销毁View时，清空当前类中非final、非static的成员
     */
    @CallSuper
    public void releaseFields() {
        // release also runs from AbstractFragment.onDestroy, so an implementation sees repeat
        // calls.
        release();
        //获取当前类的所有成员
        Class<?> clz = this.getClass();
        // getDeclaredFields covers only the runtime class itself, so fields of AbstractFragment or
        // of any intermediate subclass are left alone.
        Field[] fields = clz.getDeclaredFields();
        List<Object> noEmpty = getRetainedObjects();
        for (Field field : fields) {
            try {
                int modifiers = field.getModifiers();
                if (!Modifier.isFinal(modifiers) && !Modifier.isStatic(modifiers)) {
                    // Private fields must be made accessible before field.get and field.set can
                    // touch them.
                    AccessController.doPrivileged((PrivilegedAction<Void>)
                            () -> makeAccessible(field));
                    Object o = field.get(this);
                    if (o != null && noEmpty != null && noEmpty.contains(o)) {
                        continue;
                    }
                    // Boxed values such as Integer pass isWrapperType and are kept; other
                    // references, such as strings, views or adapters, are set to null.
                    if (o != null && !isPrimitiveClass(o.getClass()) && !isWrapperType(o.getClass())) { //对基本类型的属性跳过
                        field.set(this, null);
                    }
                }
            } catch (IllegalAccessException exception) {
                LogManager.LogFacade.logError("AbstractFragmentEx", "IllegalAccessException");
            }
        }
        LogManager.LogFacade.logDebug("AbstractFragmentEx", "unInit");
    }

    public static Void makeAccessible(Field field) {
        field.setAccessible(true);
        return null;
    }

    /**
     * 当前Fragment是否处于更新状态，
     * 即更新未完成（没有onVisible或onResume事件）时切换Fragment可见性
     *
     * @return fragment是否处于更新状态
     */
    public final boolean isUpdating() {
        return updating;
    }

    /**
     * 设置是否更新
     *
     * @param updating 是否更新
     */
    public final void setUpdating(boolean updating) {
        this.updating = updating;
    }
}
