package unnamed;

import android.content.Context;

import com.facebook.hermes.reactexecutor.HermesExecutorFactory;
import com.facebook.hermes.reactexecutor.RuntimeConfig;

/**
 * The JS executor factory of the app's React Native hosts: the Hermes engine with the app's runtime
 * configuration, registered with the debugger under the package name while developer support is
 * on. Written from its caller (ReactNativeBaseHost).
 */
public class AppJsExecutorFactory extends HermesExecutorFactory {
    public final Context context;

    public AppJsExecutorFactory(Context context, String debuggerName, RuntimeConfig config, boolean enableDebugger) {
        super(config);
        this.context = context;
        setDebuggerName(debuggerName);
        setEnableDebugger(enableDebugger);
    }
}
