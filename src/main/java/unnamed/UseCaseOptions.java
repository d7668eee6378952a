package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

/**
 * A Use Case Options.
 *
 * @param <T> The type of UseCase
 */
public final class UseCaseOptions<T extends UseCase> {

    /**
     * Return target frame rate.
     *
     * @param config use case config
     * @param defaultValue default value
     * @return Range Integer
     */
    @Nullable
    public static android.util.Range getTargetFrameRateOrDefault(UseCaseConfig config, @Nullable android.util.Range defaultValue) {
        // Range is a raw type, so its element type is not checked here. When the option is unset,
        // defaultValue is returned and may be null.
        return (android.util.Range) config.retrieveOption(UseCaseConfig.OPTION_TARGET_FRAME_RATE, defaultValue);
    }

    /**
     * Return high resolution disabled.
     *
     * @param config use case config
     * @param defaultValue default value
     * @return boolean
     */
    public static boolean isHighResolutionDisabled(UseCaseConfig config, boolean defaultValue) {
        // The result is unboxed to a primitive boolean, so the stored value must be a non-null
        // Boolean.
        return (Boolean) config.retrieveOption(UseCaseConfig.OPTION_HIGH_RESOLUTION_DISABLED, defaultValue);
    }

    /**
     * Return session config unpacker.
     *
     * @param config use case config
     * @param valueIfMissing default value
     * @return SessionConfig.OptionUnpacker
     */
    @Nullable
    public static SessionConfig.OptionUnpacker getSessionConfigUnpackerOrDefault(UseCaseConfig config,
        @Nullable SessionConfig.OptionUnpacker valueIfMissing) {
        // valueIfMissing is returned only when the option is unset, and it may be null.
        return (SessionConfig.OptionUnpacker) config.retrieveOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, valueIfMissing);
    }

    /**
     * Return capture config unpacker.
     *
     * @param config use case config
     * @param valueIfMissing default value
     * @return CaptureConfig.OptionUnpacker
     */
    @Nullable
    public static CaptureConfig.OptionUnpacker getCaptureConfigUnpackerOrDefault(UseCaseConfig config,
        @Nullable CaptureConfig.OptionUnpacker valueIfMissing) {
        // valueIfMissing is returned only when the option is unset, and it may be null.
        return (CaptureConfig.OptionUnpacker) config.retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, valueIfMissing);
    }

    /**
     * Return zsl disabled.
     *
     * @param config use case config
     * @param defaultValue default value
     * @return boolean
     */
    public static boolean isZslDisabled(UseCaseConfig config, boolean defaultValue) {
        // The result is unboxed, so the stored value must be a non-null Boolean.
        return (Boolean) config.retrieveOption(UseCaseConfig.OPTION_ZSL_DISABLED, defaultValue);
    }

    /**
     * Return surface occupancy priority.
     *
     * @param config use case config
     * @param defaultValue default value
     * @return Integer
     */
    public static int getSurfaceOccupancyPriorityOrDefault(UseCaseConfig config, int defaultValue) {
        // The result is unboxed to int, so the stored value must be a non-null Integer.
        return (Integer) config.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, defaultValue);
    }

    /**
     * Return default capture config.
     *
     * @param config use case config
     * @param defaultValue default value
     * @return CaptureConfig
     */
    @Nullable
    public static CaptureConfig getDefaultCaptureConfigOrDefault(UseCaseConfig config, @Nullable CaptureConfig defaultValue) {
        return (CaptureConfig) config.retrieveOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, defaultValue);
    }

    /**
     * Return session config.
     *
     * @param config use case config
     * @param defaultValue default value
     * @return SessionConfig
     */
    @Nullable
    public static SessionConfig getDefaultSessionConfigOrDefault(UseCaseConfig config, @Nullable SessionConfig defaultValue) {
        return (SessionConfig) config.retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, defaultValue);
    }

    /**
     * Return camera selector.
     *
     * @param config use case config
     * @return CameraSelector
     */
    @NonNull
    public static CameraSelector getCameraSelector(UseCaseConfig config) {
        // The single-argument retrieveOption has no fallback, so the option must already be set on
        // the config. The OrDefault variants are for optional lookups.
        return (CameraSelector) config.retrieveOption(UseCaseConfig.OPTION_CAMERA_SELECTOR);
    }

    /**
     * Return capture config.
     *
     * @param config use case config
     * @return CaptureConfig.OptionUnpacker
     */
    @NonNull
    public static CaptureConfig.OptionUnpacker getCaptureConfigUnpacker(UseCaseConfig config) {
        // The option must be set, since there is no fallback value.
        return (CaptureConfig.OptionUnpacker) config.retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER);
    }

    /**
     * Return target frame rate.
     *
     * @param config use case config
     * @return Range
     */
    @NonNull
    public static android.util.Range getTargetFrameRate(UseCaseConfig config) {
        // The option must be set, and the raw Range is returned unchecked.
        return (android.util.Range) config.retrieveOption(UseCaseConfig.OPTION_TARGET_FRAME_RATE);
    }

    /**
     * Return default capture config.
     *
     * @param config use case config
     * @return CaptureConfig
     */
    @NonNull
    public static CaptureConfig getDefaultCaptureConfig(UseCaseConfig config) {
        return (CaptureConfig) config.retrieveOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG);
    }

    /**
     * Return CaptureType.
     *
     * @param config use case config
     * @return CaptureType
     */
    @NonNull
    public static UseCaseConfigFactory.CaptureType getCaptureType(UseCaseConfig config) {
        // The capture type has no fallback, so every config passed here must carry one.
        return (UseCaseConfigFactory.CaptureType) config.retrieveOption(UseCaseConfig.OPTION_CAPTURE_TYPE);
    }

    /**
     * Return default session config.
     *
     * @param config use case config
     * @return SessionConfig
     */
    @NonNull
    public static SessionConfig getDefaultSessionConfig(UseCaseConfig config) {
        return (SessionConfig) config.retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG);
    }

    /**
     * Return session config.
     *
     * @param config use case config
     * @return SessionConfig.OptionUnpacker
     */
    @NonNull
    public static SessionConfig.OptionUnpacker getSessionConfigUnpacker(UseCaseConfig config) {
        return (SessionConfig.OptionUnpacker) config.retrieveOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER);
    }

    /**
     * Return surface occupancy priority.
     *
     * @param config use case config
     * @return Integer
     */
    public static int getSurfaceOccupancyPriority(UseCaseConfig config) {
        // The option must be set and must hold a non-null Integer, because the result is unboxed
        // to int.
        return (Integer) config.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY);
    }

    /**
     * Return according to camera selector.
     *
     * @param config use case config
     * @param valueIfMissing default value
     * @return CameraSelector
     */
    @Nullable
    public static CameraSelector getCameraSelectorOrDefault(UseCaseConfig config, @Nullable CameraSelector valueIfMissing) {
        // When no selector is configured, valueIfMissing is returned unchanged, which may be null.
        return (CameraSelector) config.retrieveOption(UseCaseConfig.OPTION_CAMERA_SELECTOR, valueIfMissing);
    }
}
