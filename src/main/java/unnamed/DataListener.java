package unnamed;

/**
 * 数据监听
 *
 */
public interface DataListener {
    /***
     * 开始时调用
     * @param url url
     */
    void onStart(String url);

    /***
     * 获取数据时调用
     * @param data 数据
     * @param requestCallback 回调接口
     */
    void onData(String data, RequestCallback requestCallback);
}
