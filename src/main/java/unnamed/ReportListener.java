/*
 * Presenter contract binding a DiscoverContentListener view to an IDiscoverVideoModel, with item
 * count, reasoned update and change notices, event reporting and per-content status.
 */
package unnamed;

import com.jallevio.client.discovernew.inter.IDiscoverVideoModel;
import com.jallevio.client.framework.mvpbase.IPresenter;

public interface ReportListener extends IPresenter<DiscoverContentListener, IDiscoverVideoModel> {
    int getCount();

    void onItemUpdated(String reason);

    void onItemChanged(String reason, int itemCount, String deviceID);

    void reportEvent(String contentId, String targetURL, int eventType, String sessionStartStatus, String uiModule);

    void onStatusChanged(String contentId, int status);
}
