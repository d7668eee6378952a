package unnamed;

import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;

/**
 * The default handling of an upgrade check's answers, for callbacks that only care about some of
 * them: a failure and an upgrade offer are logged and go no further.
 */
public class CallbackHelper {
    public static void defaultOnFail(CommonCallBack callBack, int status, String errorCode) {
        LogManager.logInfo("CallbackHelper", "upgrade check failed, status " + status);
    }

    public static void defaultUpgradeInfo(CommonCallBack callBack, Object resultInfo, boolean needDialog) {
        LogManager.logInfo("CallbackHelper", "upgrade info, needDialog " + needDialog);
    }
}
