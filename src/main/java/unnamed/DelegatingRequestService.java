/*
 * Forwards each user-content query to a UserContentApi, passing arguments and callbacks through
 * unchanged. The API is created through ModelFactory the first time any query needs it and is
 * reused after that.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.jallevio.data.bean.uikit.EopCommonResponse;
import com.huawei.jallevio.data.bean.uikit.UserRelateContentDetailResponse;

public class DelegatingRequestService implements UserContentService {

  /**
   * Public, so callers can preset it; getDelegate only creates a new instance while this is null.
   */
  public UserContentApi delegate;

  public UserContentApi getDelegate() {
    if (delegate == null) {
      delegate = ModelFactory.createUserContentApi();
    }
    return delegate;
  }

  @Override
  public void queryEopCommon(String requestId,
      RequestCallback<EopCommonResponse> callback) {
    getDelegate().queryEopCommon(requestId, callback);
  }

  @Override
  public void queryUserRelatedContent(int seq, String requestId,
      RequestCallback<UserRelateContentDetailResponse> callback) {
    getDelegate().queryUserRelatedContent(seq, requestId, callback);
  }

  @Override
  public void queryUserRelatedContentDetail(int seq, String scope, String requestId,
      RequestCallback<UserRelateContentDetailResponse> callback) {
    getDelegate().queryUserRelatedContentDetail(seq, scope, requestId, callback);
  }

  /**
   * Ignores the item and returns this service as the BaseView.
   */
  @Override
  public BaseView attach(@NonNull ContentView item) {
    return this;
  }
}
