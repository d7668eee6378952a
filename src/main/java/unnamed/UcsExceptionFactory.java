/*
 * Logs an error through LogUcs and returns, without throwing, a UcsException that carries the
 * given code and message.
 */
package unnamed;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;

public final class UcsExceptionFactory {
    public static UcsException logAndCreate(String tag, String msg, Object[] args, long code, String bizMsg) {
        LogUcs.e(tag, msg, args);
        return new UcsException(code, bizMsg);
    }
}
