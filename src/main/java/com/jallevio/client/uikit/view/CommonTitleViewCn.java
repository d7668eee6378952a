/*
 * Adds a personal-centre avatar icon and login-gated MESSAGE and MINE icon actions to the common
 * title bar. If the user must log in first, the view registers itself on EventBus and starts login
 * with request code 5001 (messages) or 5002 (account). onEvent then finishes the interrupted
 * action and unregisters, so each registration serves one login. Other icon values fall through to
 * CommonTitleView. The account page gets the uid, nickname and avatar URL read from encrypted
 * shared preferences, and it is built the same way in both places.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.uikit.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * CommonTitleViewCn
 */
public class CommonTitleViewCn extends CommonTitleView {
    public CommonTitleViewCn(Context context) {
        super(context);
    }

    public CommonTitleViewCn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitleViewCn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Icon value 4 is the personal-centre icon, and its content description is always set here.
     * For a logged-in user the image is the stored avatar URL cropped to a circle, or the default
     * head when no URL is stored. A logged-out user, like every other icon value, gets the base
     * class image.
     */
    @Override
    public void setIconImage(ImageView imageView, int iconValue) {
        if (4 == iconValue) {
            imageView.setContentDescription(context.getResources()
                .getString(R.string.personal_center));
            if (BaseUtils.isLoggedIn(getContext())) {
                String headPictureUrl =
                    SharedPerformanceManager.getDefaultInstance().getEncryptString("headPictureURL", "");
                if (!TextUtils.isEmpty(headPictureUrl)) {
                    ImageLoader.loadCircleCrop(getContext(), headPictureUrl,
                        imageView, R.drawable.icon_head_default);
                } else {
                    imageView.setImageResource(R.drawable.icon_head_default);
                }
                return;
            }
        }
        super.setIconImage(imageView, iconValue);
    }

    /**
     * MESSAGE reports type 10 and MINE reports type 24, each after its action starts. A click
     * stopped by the repeat-click guard returns before reporting. For MINE the login check is
     * asynchronous, so the report goes out before the callback chooses between the account page
     * and login.
     */
    @Override
    public void onIconClick(String strValue, int currentPosition, int jumpStatus) {
        String reportType;
        if (strValue.equals("MESSAGE")) {
            if (!BaseUtils.isLoggedIn(getContext())) {
                registerEventBus();
                LoginComponentUtils.nativeLoginForResult(context, 5001);
            } else {
                // The repeat-click guard is checked only on the logged-in path, so a logged-out
                // tap always reaches login.
                if (BaseUtils.isRepeatClickDefault(5001)) {
                    return;
                }
                PageUtils.openMessageCenter(context);
            }
            reportType = "10";
        } else if (strValue.equals("MINE")) {
            if (BaseUtils.isRepeatClickDefault(5002)) {
                return;
            }
            CommonUtils2.checkLoginState(context, new CommonUtils2.LoginStateCallback() {
                @Override
                public void onResult(boolean logged) {
                    if (logged) {
                        Logger2.logger.i("CommonTitleViewCn",
                            "loginState = " + logged + ", login = "
                                + BaseUtils.isLoggedIn(context));
                        // Builds the same postcard as onEvent does for request code 5002. The
                        // extras uid, nickName, headPictureURL and source 1 should stay identical
                        // in both places.
                        VMPostcard postcard = new VMPostcard("/discoverNew/account");
                        //当前登录用户的uid
                        String uid = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("uid", "");
                        //用户昵称
                        String nickName = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("nickName", "");
                        //用户头像
                        String headPictureURL = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("headPictureURL", "");
                        postcard.withString("uid", uid);
                        postcard.withString("nickName", nickName);
                        postcard.withString("headPictureURL", headPictureURL);
                        postcard.withString("source", "1");
                        VMRouter.navigation(JallevioFrameworkApplication.getInstance()
                            .getApplicationContext(), postcard);
                    } else {
                        // Registers before starting login so that the LoginSuccessEntity carrying
                        // 5002 reaches onEvent.
                        registerEventBus();
                        Logger2.logger.i("CommonTitleViewCn",
                            "loginState2 = " + logged + ", login = "
                                + BaseUtils.isLoggedIn(context));
                        LoginComponentUtils.nativeLoginForResult(context, 5002);
                    }

                }
            });
            reportType = "24";
        } else {
            super.onIconClick(strValue, currentPosition, jumpStatus);
            return;
        }
        reportEvent(reportType, currentPosition, jumpStatus);
    }

    /**
     * subscribe event bus
     */
    public void registerEventBus() {
        // EventBus rejects a second registration of the same subscriber, so registration is
        // skipped while one is active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters on any login success, so later logins do not reach this view until it registers
     * again. Code 5001 opens the message center, 5002 opens the account page, and any other code
     * only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(LoginSuccessEntity entity) {
        super.onEvent(entity);
        unregisterEventBus();
        if (entity.getLoginFrom() == 5001) {
            PageUtils.openMessageCenter(context);
        } else if (entity.getLoginFrom() == 5002) {
            Logger2.logger.i("CommonTitleViewCn", "login success to detail");
            VMPostcard postcard = new VMPostcard("/discoverNew/account");
            //当前登录用户的uid
            String uid = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("uid", "");
            //用户昵称
            String nickName = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("nickName", "");
            //用户头像
            String headPictureURL = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("headPictureURL", "");
            postcard.withString("uid", uid);
            postcard.withString("nickName", nickName);
            postcard.withString("headPictureURL", headPictureURL);
            postcard.withString("source", "1");
            VMRouter.navigation(JallevioFrameworkApplication.getInstance()
                .getApplicationContext(), postcard);
        } else {
            Logger2.logger.i("CommonTitleViewCn", "onEvent else");
        }
    }
}
