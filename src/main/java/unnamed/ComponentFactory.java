/*
 * Builds a LocationItem from the class registered under a key, using the no-arg constructor by
 * reflection; an unknown key or any construction or cast failure gives null.
 */
package unnamed;

import java.util.HashMap;

public class ComponentFactory {
    public static final HashMap<String, Class> registry = new HashMap<>();

    public static LocationItem create(String str) {
        Class cls = registry.get(str);
        if (cls == null) {
            return null;
        }
        try {
            return (LocationItem) cls.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
