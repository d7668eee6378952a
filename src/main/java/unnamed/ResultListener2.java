/*
 * Single-method callback interface that delivers a ResultData to its implementer.
 */
package unnamed;

public interface ResultListener2 {
    /**
     * 结果回调
     */
    void onResult(ResultData resultData);
}
