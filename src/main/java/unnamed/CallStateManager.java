package unnamed;

import com.huawei.caas.caasservice.HwCaasUtils;

/**
 * Holds the state of the screen-sharing call and whether a page is being opened from a comment
 * (set before jumping to the comment pages).
 */
public class CallStateManager {
    private static final CallStateManager INSTANCE = new CallStateManager();

    private HwCaasUtils.CallState callState = HwCaasUtils.CallState.NO_CALL;

    private boolean enabled;

    public static CallStateManager getInstance() {
        return INSTANCE;
    }

    public HwCaasUtils.CallState getCallState() {
        return callState;
    }

    /**
     * Ends the screen sharing: the call state goes back to NO_CALL.
     */
    public void exitScreenShare() {
        callState = HwCaasUtils.CallState.NO_CALL;
    }

    public void setState(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
