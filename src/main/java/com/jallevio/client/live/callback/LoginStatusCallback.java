/*
 * Writes the login state from a login query into slot 0 of a boolean array that the caller owns
 * and reads afterwards.
 */
package com.jallevio.client.live.callback;

import com.jallevio.client.framework.entity.LoginEntity;
import com.jallevio.client.framework.service.callback.Callback;

public class LoginStatusCallback implements Callback<LoginEntity> {
    public boolean[] loginState;
    
    public LoginStatusCallback(boolean[] loginState) {
        this.loginState = loginState;
    }
    
    @Override
    public void onSuccess(final LoginEntity loginEntity) {
        if (loginEntity != null) {
            // State 0 stores false and state 1 stores true; any other value, a null entity or a
            // failure leaves the slot unchanged.
            if (loginEntity.obtainLoginState() == 0) {
                loginState[0] = false;
            }

            if (loginEntity.obtainLoginState() == 1) {
                loginState[0] = true;
            }
        }
    }
    
    @Override
    public void onFail(final int errCode, final String desc) {
        //Ignore
    }
    
}
