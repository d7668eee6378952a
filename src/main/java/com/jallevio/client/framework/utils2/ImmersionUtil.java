/*
 * Switches an activity's status bar icons between dark and light, choosing how to do it by
 * platform level. setDarkStatusBar sends API 23 and above to the system UI visibility flag. Older
 * devices go to a reflective window call, but only when DeviceUtils.isMiui() is true.
 * setDarkStatusBarByType maps a ViewType constant to one of three setters. The two reflective
 * setters look up members by name at run time, and they log failures and return false instead of
 * throwing.
 */
package com.jallevio.client.framework.utils2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

import unnamed.DeviceUtils;
import unnamed.LogManager;

public class ImmersionUtil {
    public static final int TYPE_MIUI = 0;
    public static final int TYPE_FLYME = 1;
    public static final int TYPE_M = 3;

    /**
     * Returns false below API 23 or when there is no decor view. Otherwise it returns true,
     * whether or not any flag changed.
     */
    public static boolean setLightStatusBarM(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                // When dark is true, the method sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (0x2000),
                // which draws dark icons for a light bar. When false, it clears only that bit and
                // keeps the other visibility flags. For example, vis 0x400 with dark true becomes
                // 0x2400.
                if (dark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                // The write is skipped when no bit changed, which avoids a needless system UI
                // update.
                if (decorView.getSystemUiVisibility() != vis) {
                    decorView.setSystemUiVisibility(vis);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a static int flag from a class loaded by name, then calls the window's
     * setExtraFlags(value, mask) through reflection. When dark is true it passes (flag, flag) to
     * set the bit; otherwise it passes (0, flag) to clear just that bit.
     */
    public static boolean setMiuiDarkIcon(final Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class<?> clazz = activity.getWindow().getClass();
            Class<?> layoutParams =
                    Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            final Method extraFlagField = clazz.getDeclaredMethod("setExtraFlags", int.class, int.class);

            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                public Object run() {
                    // setAccessible lets the reflective invoke reach setExtraFlags even if it is
                    // not public.
                    extraFlagField.setAccessible(true);
                    return null;
                }
            });
            if (dark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
            return true;
        } catch (ClassNotFoundException e) {
            LogManager.Companion.e("ImmersionUtil", "got setMiuiUI Exception");
        } catch (NoSuchFieldException e) {
            LogManager.Companion.e("ImmersionUtil", "got setMiuiUI Exception");
        } catch (IllegalArgumentException e) {
            LogManager.Companion.e("ImmersionUtil", "got setMiuiUI Exception");
        } catch (IllegalAccessException e) {
            LogManager.Companion.e("ImmersionUtil", "got setMiuiUI Exception");
        } catch (NoSuchMethodException e) {
            LogManager.Companion.e("ImmersionUtil", "got setMiuiUI Exception");
        } catch (SecurityException e) {
            LogManager.Companion.e("ImmersionUtil", "got setMiuiUI Exception");
        } catch (InvocationTargetException e) {
            LogManager.Companion.e("ImmersionUtil", "got setMiuiUI Exception");
        }
        return false;
    }

    /**
     * Reads a static bit and an int field of the window's LayoutParams through reflection, then
     * sets or clears that bit in the attributes from getAttributes. It passes them back through
     * setAttributes so the window applies the change.
     */
    public static boolean setFlymeDarkIcon(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            final Field darkFlag =
                    WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            final Field meizuFlags =
                    WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                public Object run() {
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    return null;
                }
            });
            // For example, if value is 0x1 and bit is 0x200, dark true gives 0x201 and dark false
            // leaves 0x1.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            return true;
        } catch (NoSuchFieldException e) {
            LogManager.Companion.e("ImmersionUtil", "got setFlymeUI Exception");
        } catch (IllegalArgumentException e) {
            LogManager.Companion.e("ImmersionUtil", "got setFlymeUI Exception");
        } catch (IllegalAccessException e) {
            LogManager.Companion.e("ImmersionUtil", "got setFlymeUI Exception");
        }
        return false;
    }

    /**
     * Returns false only below API 23 on a device where DeviceUtils.isMiui() is false.
     */
    public static boolean setDarkStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setDarkStatusBarByType(activity, TYPE_M, dark);
        } else {
            if (!DeviceUtils.isMiui()) {
                return false;
            }
            setDarkStatusBarByType(activity, TYPE_MIUI, dark);
        }
        return true;
    }

    /**
     * TYPE_M and any other value fall through to the default branch. TYPE_FLYME is reached only by
     * calling this method directly, since setDarkStatusBar never passes it.
     */
    public static boolean setDarkStatusBarByType(Activity activity, @ViewType int type, boolean dark) {
        switch (type) {
            case TYPE_FLYME:
                return setFlymeDarkIcon(activity, dark);
            case TYPE_MIUI:
                return setMiuiDarkIcon(activity, dark);
            default:
                return setLightStatusBarM(activity, dark);
        }
    }

    /**
     * The source-retained IntDef lets lint flag ints other than these three at call sites; nothing
     * is checked at run time.
     */
    @IntDef({TYPE_MIUI, TYPE_FLYME, TYPE_M})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {

    }
}
