package unnamed;

import java.util.Map;

/**
 * cmblife 回调接口
 */
public interface CmblifeCallback {

    /**
     * 回调
     * @param data 数据
     * @param extra 参数
     */
    void onCmblifeCallBack(String data, Map<String, String> extra);
}
