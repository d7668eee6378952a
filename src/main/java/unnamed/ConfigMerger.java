/*
 * Merges two CameraX Config objects into one OptionsBundle, with the first config's options taking
 * precedence. mergeConfigs copies the second config into a MutableOptionsBundle and passes each
 * option of the first through mergeOption. mergeOption replaces plain options outright but
 * combines resolution selectors through ResolutionSelectorUtil. haveSameStrictPriority is a
 * standalone check on two option priorities.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.utils.ResolutionSelectorUtil;
import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.util.Objects;

/**
 * Utility for merging potentially conflicting configurations.
 */
public final class ConfigMerger {

    /**
     * Returns whether both priorities are the same strict priority, i.e. both
     * OptionPriority.ALWAYS_OVERRIDE or both OptionPriority.REQUIRED.
     */
    public static boolean haveSameStrictPriority(
            @NonNull Config.OptionPriority priority,
            @NonNull Config.OptionPriority otherPriority) {
        // && binds tighter than ||, so this reads as (both ALWAYS_OVERRIDE) or (both REQUIRED). A
        // REQUIRED and ALWAYS_OVERRIDE pair gives false, as does any pair that involves another
        // priority.
        return priority == Config.OptionPriority.ALWAYS_OVERRIDE
                && otherPriority == Config.OptionPriority.ALWAYS_OVERRIDE
                || priority == Config.OptionPriority.REQUIRED
                && otherPriority == Config.OptionPriority.REQUIRED;
    }

    /**
     * Merge two configs.
     *
     * <p>Starts from a copy of otherConfigs and inserts every option of config into it with the
     * priority that option has in config.
     */
    @NonNull
    public static Config mergeConfigs(@Nullable Config config, @Nullable Config otherConfigs) {
        // Only when both inputs are null is the shared empty bundle returned. A single null input
        // just means starting from an empty bundle or from an unmodified copy.
        if (config == null && otherConfigs == null) {
            return OptionsBundle.emptyBundle();
        }
        MutableOptionsBundle overridedConfig = otherConfigs != null
                ? MutableOptionsBundle.from(otherConfigs) : MutableOptionsBundle.create();
        if (config != null) {
            for (Config.Option<?> option : config.listOptions()) {
                // Options are inserted in the order config lists them, and each overwrites any
                // entry otherConfigs held for the same option.
                mergeOption(overridedConfig, otherConfigs, config, option);
            }
        }
        // The mutable working copy is wrapped as an OptionsBundle, so callers receive a plain
        // Config rather than the mutable bundle.
        return OptionsBundle.from(overridedConfig);
    }

    /**
     * Merge an option between two configs.
     */
    @SuppressWarnings("unchecked")
    public static void mergeOption(@NonNull MutableOptionsBundle mergedBundle,
            @NonNull Config originalConfig, @NonNull Config config, @NonNull Config.Option<?> option) {
        // A resolution selector is not simply replaced. The one from originalConfig is null if
        // originalConfig is null or lacks it, and it is combined with config's selector by
        // ResolutionSelectorUtil.overrideResolutionSelectors. The result is stored under config's
        // priority for that option.
        if (Objects.equals(option, ImageOutputConfig.OPTION_RESOLUTION_SELECTOR)) {
            ResolutionSelector overrideResolutionSelector = (ResolutionSelector) config.retrieveOption(
                    option, null);
            ResolutionSelector currentResolutionSelector = originalConfig != null
                    ? (ResolutionSelector) originalConfig.retrieveOption(option, null) : null;

            mergedBundle.insertOption(
                    (Config.Option<ResolutionSelector>) option,
                    config.getOptionPriority(option),
                    ResolutionSelectorUtil.overrideResolutionSelectors(
                            currentResolutionSelector, overrideResolutionSelector));
        } else {
            // Any other option takes config's value and priority unchanged.
            mergedBundle.insertOption(
                    (Config.Option<Object>) option,
                    config.getOptionPriority(option),
                    config.retrieveOption(option));
        }
    }
}
