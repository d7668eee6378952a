package unnamed;

import java.util.LinkedHashMap;

/**
 * 生成参数和path的接口
 */
public interface ParamsBuilder {
    /**
     * 生成参数
     *
     * @return 参数信息
     */
    LinkedHashMap<String, String> build();

    /**
     * 获取path地址信息
     *
     * @return path
     */
    String getPath();
}
