package unnamed;

import com.huawei.jallevio.data.common.AlarmEntity;

/**
 * A product page that hands its sale-reminder data to ProductdetailClickLogic.
 */
public interface ProductDataListener {
    AlarmEntity getAlarmEntity();
}
