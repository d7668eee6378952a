package unnamed;

import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Hears the parts chosen in the groups of a DIY package: each call carries, per group id, the
 * list of the parts now chosen in that group. Written from its callers (the DIY settlement page
 * and its group lists).
 */
public interface DiyPackageListener {
    void onSelectedChanged(LinkedHashMap<String, List<DIYSbomPackageInfo>> prdSbomSubOptSelectedGroup);
}
