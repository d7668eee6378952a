package unnamed;

/**
  * 字符串结果回调
  */
public interface StringCallback {
    /**
     * 结果回调方法
     *
     * @param result 结果
     */
    void onResult(String result);
}
