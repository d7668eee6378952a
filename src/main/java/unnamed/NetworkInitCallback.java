/*
 * Callback for NetworkKit initialization that only logs whether it succeeded or failed, both at
 * error level under the RemoteRestClient tag.
 */
package unnamed;

import com.huawei.hms.network.NetworkKit;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;

public class NetworkInitCallback extends NetworkKit.Callback {
    public NetworkInitCallback(RemoteClientConfig remoteClientConfig) {
    }

    @Override
    public void onResult(boolean isSuccess) {
        if (isSuccess) {
            LogUcs.e("RemoteRestClient", "Networkkit init success");
        } else {
            LogUcs.e("RemoteRestClient", " Networkkit init failed");
        }
    }
}
