package unnamed;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ModuleHolder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A lazy-loading iterable for {@link ModuleHolder}s that iterates through a list of
 * {@link ModuleSpec}s and returns a {@link ModuleHolder} for each.
 */
public class ModuleHolderIterable implements Iterable<ModuleHolder> {

    /**
     * The list and map are kept by reference, not copied, so later changes show up in new passes.
     */
    public final ModuleSpecReactPackage reactPackage;

    public final List moduleSpecs;

    public final Map moduleInfos;

    public ModuleHolderIterable(
        ModuleSpecReactPackage reactPackage,
        List moduleSpecs,
        Map reactModuleInfos) {
        this.reactPackage = reactPackage;
        this.moduleSpecs = moduleSpecs;
        this.moduleInfos = reactModuleInfos;
    }

    /**
     * Each call returns a fresh iterator starting at position 0, so the iterable can be traversed
     * more than once.
     */
    @NonNull
    @Override
    public Iterator<ModuleHolder> iterator() {
        return new ModuleHolderIterator(this);
    }

}
