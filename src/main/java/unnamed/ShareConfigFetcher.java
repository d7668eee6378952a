/*
 * Requests the share activity list by pairing a new InviteShareConfigRequest with the caller's
 * callback.
 */
package unnamed;

import com.jallevio.client.framework.share.ShareActivityListConfigRsp;

public class ShareConfigFetcher {
    public void fetchShareActivityList(RequestCallback<ShareActivityListConfigRsp> callback) {
        RequestSender.attachCallback(new InviteShareConfigRequest(), callback);
    }
}
