/*
 * Gson exclusion rule that skips any class or field carrying GsonIgnore; getAnnotation sees the
 * annotation only if it is retained at runtime.
 */
package com.jallevio.client.framework;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson Ignore Exclusion Strategy
 */
public class GsonIgnoreExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return clazz.getAnnotation(GsonIgnore.class) != null;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fa) {
        return fa.getAnnotation(GsonIgnore.class) != null;
    }

}
