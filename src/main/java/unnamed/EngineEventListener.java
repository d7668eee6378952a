package unnamed;

import com.tmall.wireless.tangram.support.InternalErrorSupport;

import java.util.Map;

/**
 * Hears the Tangram engine's internal errors for a UIKit page (a cell type that nothing registered,
 * data it cannot parse) and logs them. Written from its callers.
 */
public class EngineEventListener extends InternalErrorSupport {
    @Override
    public void onError(int code, String message, Map<String, Object> info) {
        Logger2.INSTANCE.error("EngineEventListener", "tangram error " + code + ": " + message);
    }
}
