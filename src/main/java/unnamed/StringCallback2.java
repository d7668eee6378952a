/*
 * Single-method callback whose implementers receive one String through onResult.
 */
package unnamed;

/**
 * 接收字符串结果的回调接口。
 */
public interface StringCallback2 {
    void onResult(String result);
}
