package unnamed;

import com.huawei.hms.api.HuaweiApiClient;
import com.jallevio.client.mine.util.AccessManager;

/**
 * An activity that keeps the HMS client and the account access manager (the wallet of the user
 * centre asks its activity for them).
 */
public interface AccessProvider {
    HuaweiApiClient getHuaweiApiClient();

    AccessManager getAccessManager();
}
