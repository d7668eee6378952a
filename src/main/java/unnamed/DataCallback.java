package unnamed;

import com.huawei.location.lite.common.chain.Data;

/**
 * Receives the outcome of a step; both outcomes carry a Data payload.
 */
public interface DataCallback {

    /**
     * onSuccess.
     *
     * @param data Data.
     */
    void onSuccess(Data data);

    /**
     * onFailure.
     *
     * @param data Data.
     */
    void onFailure(Data data);

}
