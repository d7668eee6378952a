/*
 * View contract to show a message, update nullable coupon and version info, and hide.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface RemindView {

    void showMessage(String message);

    void updateInfo(@Nullable String totalCouponId, @Nullable Integer compulsoryVersion, @Nullable Integer isUpdate);

    void hide();
}
