/*
 * Gson exclusion strategy that skips any class or field carrying the GsonIgnore annotation, for
 * serialization or deserialization, depending on how it is registered.
 */
package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.jallevio.client.framework.GsonIgnore;

public class GsonIgnoreExclusion implements ExclusionStrategy {

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return clazz.getAnnotation(GsonIgnore.class) != null;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        return fieldAttributes.getAnnotation(GsonIgnore.class) != null;
    }
}
