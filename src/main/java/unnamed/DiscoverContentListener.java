/*
 * Receives discover content results: upDataSuccess gets a page of details and whether more follow,
 * upDataFail signals failure.
 */
package unnamed;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;

import java.util.List;

public interface DiscoverContentListener extends BoundedHolder<ReportListener> {

    // 更新
    void upDataSuccess(List<DiscoverContentDetail> dataList, boolean hasMore);

    void upDataFail();
}
