/*
 * Returns the distinct elements of a Guava SortedMultiset, typed either as a raw Set or as a raw
 * SortedSet. Both methods return the same elementSet view.
 */
package unnamed;

import com.google.common.collect.SortedMultiset;

import java.util.Set;
import java.util.SortedSet;

public final class SortedMultisetUtil<E extends Object> {
    public static Set elementSet(SortedMultiset sortedMultiset) {
        return sortedMultiset.elementSet();
    }

    public static SortedSet sortedElementSet(SortedMultiset sortedMultiset) {
        return sortedMultiset.elementSet();
    }
}
