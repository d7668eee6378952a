package unnamed;

import android.content.Context;

import com.huawei.jallevio.data.bean.CouponCodeEntity;
import com.huawei.jallevio.data.runnable.GetCouponRunnable;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车领取优惠券: a signed-in user receives the coupon through GetCouponRunnable. Without a
 * sign-in no request is sent: the answer is USER_NO_LOGIN, on which the page starts the sign-in.
 */
public class CouponCodeTask extends GetCouponRunnable {
    public String activityCode;

    public String batchCode;

    public int receiveChannel;

    public boolean isLogin;

    public CouponCodeTask(Context context, String activityCode, String batchCode, int receiveChannel, boolean isLogin) {
        super(context, activityCode, batchCode, receiveChannel);
        this.activityCode = activityCode;
        this.batchCode = batchCode;
        this.receiveChannel = receiveChannel;
        this.isLogin = isLogin;
    }

    @Override
    public void getData() {
        if (isLogin) {
            super.getData();
            return;
        }
        CouponCodeEntity codeEntity = new CouponCodeEntity(CouponCodeEntity.USER_NO_LOGIN);
        codeEntity.setActivityCode(activityCode);
        codeEntity.setBatchCode(batchCode);
        codeEntity.setReceiveChannel(receiveChannel);
        EventBus.getDefault().post(codeEntity);
    }
}
