package unnamed;

import com.huawei.jallevio.data.Callback;

/**
 * The data layer's request callback (com.huawei.jallevio.data.Callback) under the name that the
 * pages and managers use, so that one can be handed to BaseRequest.setRequestCallback.
 */
public interface RequestCallback<T> extends Callback<T> {
}
