/*
 * Declares the privacy component's contract. It covers a remind dialog (showing, release, pad
 * adjustment and a showing-state check), protocol checking from a JSON string, sign-result
 * reporting, and agreement-version queries delivered through listeners.
 */
package com.jallevio.client.framework.service.component.in.privacy;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.component.IComponent;

import java.util.Map;

public interface IComponentPrivacy extends IComponent {
    void showPrivacyRemindDialog(Context context, final CallBackListener<Boolean> listener);

    void privacyRemindDialogReleaseSource(Activity activity);

    void checkProtocol(String jsonStr, final CallBackListener<Boolean> listener);

    /**
     * The varargs accept any number of agreement ids, including none.
     */
    void signResult(boolean signResult, long... agreementIds);

    void disAbleBackKey();

    void adjustPadForPrivacyRemindDialog(final Context activity);

    boolean isPrivacyRemindDialogShowing();

    void setFlagForOpToTriggerSetPushStatus(boolean showDialog, CallBackListener<Boolean> callBackListener);

    void queryAgreementVersion(final CallBackListener<Map<Integer, String>> listener);
}
