/*
 * Builds an object of a given class from a JSONObject by reflection, matching each declared field
 * to the key of the same name. Each field is first opened through makeAccessible; its value is
 * read as a string and parsed according to the field's type, and a failure on one field is logged
 * without stopping the others.
 */
package com.huawei.apms;

import com.huawei.apm.crash.log.AgentLogManager;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.util.Date;

import org.json.JSONObject;

public class JsonBinder {
    public static <T> Object fromJson(JSONObject json, Class<T> clazz) {
        // getDeclaredFields returns only the fields declared by clazz itself, not inherited ones.
        Field[] declaredFields = clazz.getDeclaredFields();
        Object instance = null;
        try {
            // Needs an accessible no-argument constructor; if creation fails, instance stays null,
            // setting instance fields then throws and is logged field by field, and the method
            // returns null.
            instance = clazz.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            AgentLogManager.getAgentLog().debug(CrashLogUtil.newBuilder("new object form Class failed. case:").append(e.getMessage()).toString());
        }

        for (Field field : declaredFields) {
            makeAccessible(field);
            String fieldName = field.getName();

            // Skip fields that have no entry in the JSON object
            try {
                json.get(fieldName);
            } catch (Exception ex) {
                continue;
            }

            try {
                // Null and empty-string values leave the field at its constructed value; for
                // example, binding {"versionCode":"12"} into ApplicationInfo2 sets versionCode to
                // 12, while "" leaves it at -1.
                if (!json.isNull(fieldName) && !"".equals(json.getString(fieldName))) {
                    // Only int, long and double fields (primitive or boxed), String fields and
                    // Date fields are filled; a field of any other type keeps its constructed
                    // value.
                    if (field.getType().equals(Integer.class) || field.getType().equals(Integer.TYPE)) {
                        field.set(instance, Integer.parseInt(json.getString(fieldName)));
                    } else if (field.getType().equals(Long.class) || field.getType().equals(Long.TYPE)) {
                        field.set(instance, Long.parseLong(json.getString(fieldName)));
                    } else if (field.getType().equals(Double.class) || field.getType().equals(Double.TYPE)) {
                        field.set(instance, Double.parseDouble(json.getString(fieldName)));
                    } else if (field.getType().equals(String.class)) {
                        field.set(instance, json.getString(fieldName));
                    } else if (field.getType().equals(Date.class)) {
                        field.set(instance, new Date(Date.parse(json.getString(fieldName))));
                    }
                }
            } catch (Throwable th) {
                // A parse or set failure skips only this field; the loop continues with the rest.
                AgentLogManager.getAgentLog().debug(CrashLogUtil.newBuilder("get value form jsonObject failed. case:").append(th.getMessage()).toString());
            }
        }

        return instance;
    }

    /**
     * Calls setAccessible inside doPrivileged, so under a security manager the check uses this
     * code's permissions rather than those of its callers.
     */
    public static void makeAccessible(Field field) {
        AccessController.doPrivileged(new AccessibleFieldAction(field));
    }
}
