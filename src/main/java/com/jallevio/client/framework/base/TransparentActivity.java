/*
 * Activity base that, before normal creation, works around the Android 8.0 rule that a translucent
 * or floating activity may not request a fixed orientation. onCreate first applies the display
 * side mode. Then, on API 26 only, it asks the hidden ActivityInfo.isTranslucentOrFloating check
 * through reflection and, if that holds, clears the requested orientation in the hidden
 * mActivityInfo field before super.onCreate runs the platform check. Reflection failures are
 * logged and treated as false, so creation goes on unchanged.
 */
package com.jallevio.client.framework.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import com.jallevio.client.framework.utils.BaseUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.LogManager.LogMaster;

/**
 * TransParentActivity
 *
 */
public class TransparentActivity extends BaseBlankActivity {
    private static final String TAG = "TransparentActivity";

    /**
     * onResume
     */
    @Override
    public void onResume() {
        try {
            // Any exception from the parent's onResume is caught and logged at info level with a
            // fixed text, so the activity stays up; the exception itself is not written to the
            // log.
            super.onResume();
        } catch (Exception e) {
            LogMaster.logInfo(TAG, "onResume fail");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BaseUtils.setDisplaySideMode(this);
        // The test is equality, so API 27 and later skip both reflective calls. The translucency
        // check runs first, so fixOrientation is only reached for a translucent or floating
        // window.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        // Must come after fixOrientation, because the orientation check happens inside
        // Activity.onCreate; clearing the orientation afterwards would be too late.
        super.onCreate(savedInstanceState);
    }

    /**
     * Fix the bug of Api26
     */
    private boolean fixOrientation() {
        try {
            // Reads this activity's own ActivityInfo object, so writing screenOrientation on it
            // changes the value the platform reads in onCreate.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            // A null field value fails instanceof, so the method returns false without changing
            // anything.
            if (field.get(this) instanceof ActivityInfo) {
                ((ActivityInfo) field.get(this)).screenOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                field.setAccessible(false);
                return true;
            }
            return false;
        } catch (IllegalAccessException e) {
            LogMaster.logInfo(TAG, "IllegalAccessException");
            return false;
        } catch (IllegalArgumentException e) {
            LogMaster.logInfo(TAG, "IllegalArgumentException");
            return false;
        } catch (NoSuchFieldException e) {
            LogMaster.logInfo(TAG, "NoSuchFieldException");
            return false;
        } catch (SecurityException e) {
            LogMaster.logInfo(TAG, "SecurityException");
            return false;
        }
    }

    /**
     * Checks whether the window style is translucent or floating
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            int[] stylerable = null;
            // Loads the hidden int[] of Window style attributes. If the class or field is missing,
            // the caught exception leads to false.
            if (Class.forName("com.android.internal.R$styleable").getField("Window").get(null)
                    instanceof int[]) {
                stylerable = (int[]) Class.forName("com.android.internal.R$styleable")
                        .getField("Window").get(null);
            }
            if (stylerable == null) {
                return false;
            }
            // Resolves those attributes against the current theme; the finally block recycles the
            // TypedArray on every path from here on.
            ta = obtainStyledAttributes(stylerable);
            Method m =
                    ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The first invoke only checks that the result is non-null and the second unboxes it;
            // the receiver is null because the method is static.
            if (m.invoke(null, ta) instanceof Object) {
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            }
            m.setAccessible(false);
            return isTranslucentOrFloating;
        } catch (InvocationTargetException e) {
            LogMaster.logInfo(TAG, "InvocationTargetException");
        } catch (NoSuchMethodException e) {
            LogMaster.logInfo(TAG, "NoSuchMethodException");
        } catch (NullPointerException e) {
            LogMaster.logInfo(TAG, "NullPointerException");
        } catch (SecurityException e) {
            LogMaster.logInfo(TAG, "SecurityException");
        } catch (IllegalAccessException e) {
            LogMaster.logInfo(TAG, "IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogMaster.logInfo(TAG, "IllegalArgumentException");
        } catch (NoSuchFieldException e) {
            LogMaster.logInfo(TAG, "NoSuchFieldException");
        } catch (ClassNotFoundException e) {
            LogMaster.logInfo(TAG, "ClassNotFoundException");
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        // Reached only after one of the caught exceptions has been logged.
        return isTranslucentOrFloating;
    }
}
