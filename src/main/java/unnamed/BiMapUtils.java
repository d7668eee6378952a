/*
 * Returns the values view of a raw-typed Guava BiMap.
 */
package unnamed;

import com.google.common.collect.BiMap;

import java.util.Collection;

public final class BiMapUtils<K, V> {

	public static Collection valuesOf(BiMap map) {
		return map.values();
	}

}
