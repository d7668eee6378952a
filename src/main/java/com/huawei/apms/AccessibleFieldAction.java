/*
 * Privileged action that calls setAccessible(true) on its field when run and returns null;
 * JsonBinder hands it to AccessController.doPrivileged.
 */
package com.huawei.apms;

import java.lang.reflect.Field;
import java.security.PrivilegedAction;

public final class AccessibleFieldAction implements PrivilegedAction<Object> {
    public final Field field;

    public AccessibleFieldAction(Field field) {
        this.field = field;
    }

    @Override
    public Object run() {
        field.setAccessible(true);
        return null;
    }
}
