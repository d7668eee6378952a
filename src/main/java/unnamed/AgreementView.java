/*
 * View contract for showing an error, a coupon id with its prompts, a hint and a toast.
 */
package unnamed;

import java.util.List;

public interface AgreementView extends BaseView<DiscoverDetailView, DataListener> {
    void showError(String error);

    void showItems(String couponId, List<String> prompts);

    void showHint(String hint);

    void showToast(String tip);
}
