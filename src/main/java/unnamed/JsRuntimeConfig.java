package unnamed;

import com.facebook.hermes.reactexecutor.RuntimeConfig;

/**
 * The Hermes runtime configuration that the app's JS executor factory is built with: the engine's
 * default heap size. Written from its caller (ReactNativeBaseHost).
 */
public class JsRuntimeConfig {
    public static RuntimeConfig getConfig() {
        return new RuntimeConfig();
    }
}
