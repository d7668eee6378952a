/*
 * Walks the spec list of a ModuleHolderIterable in order and turns each ModuleSpec into a
 * ModuleHolder on demand. When the iterable's info map has an entry for the spec's name, the
 * holder gets that info plus the provider and nothing is built here; otherwise the module is built
 * right away between create-module markers. hasNext and next share the int cursor, and remove
 * always throws.
 */
package unnamed;

import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.module.model.ReactModuleInfo;

import java.util.Iterator;

/**
 * The underlying iterator of {@link ModuleHolderIterable}
 */
public class ModuleHolderIterator implements Iterator<ModuleHolder> {

    public final ModuleHolderIterable iterable;

    public int position;

    public ModuleHolderIterator(ModuleHolderIterable iterable) {
        this.iterable = iterable;
        this.position = 0;
    }

    @Override
    public boolean hasNext() {
        return position < iterable.moduleSpecs.size();
    }

    @Override
    public ModuleHolder next() {
        // next does not check hasNext, so a call past the end fails in List.get; the cursor moves
        // before the spec is used.
        ModuleSpec moduleSpec = (ModuleSpec) iterable.moduleSpecs.get(position++);

        String name = moduleSpec.getName();
        final ReactModuleInfo reflectModuleInfo =
            (ReactModuleInfo) iterable.moduleInfos.get(name);

        ModuleHolder moduleHolder;
        if (reflectModuleInfo == null) {
            ReactMarker.logMarker(ReactMarkerConstants.CREATE_MODULE_START, name);
            NativeModule nativeModule;
            try {
                nativeModule = (NativeModule) moduleSpec.getProvider().get();
            } finally {
                // Logged in finally so a throwing provider still closes the start marker before
                // the exception propagates.
                ReactMarker.logMarker(ReactMarkerConstants.CREATE_MODULE_END);
            }
            moduleHolder = new ModuleHolder(nativeModule);
        } else {
            moduleHolder = new ModuleHolder(reflectModuleInfo, moduleSpec.getProvider());
        }

        return moduleHolder;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Cannot remove native modules from the list");
    }
}
