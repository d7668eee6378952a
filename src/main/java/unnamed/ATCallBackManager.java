/*
 * Lazily creates a shared ATCallBackManager and defines CallbackHolder, which wraps an ATCallback
 * so that holders can be compared by the callback they carry.
 */
package unnamed;

import com.huawei.location.base.activity.callback.ATCallback;

public final class ATCallBackManager<ATCallBackInfo> extends ManagerBase {

    /**
     * Read outside the lock in getInstance; volatile makes a fully built instance visible to other
     * threads once assigned.
     */
    public static volatile ATCallBackManager instance = null;

    public static final byte[] lock = new byte[0];

    /**
     * Double-checked locking: the first null check avoids the lock once the instance exists, and
     * the second check inside the lock keeps two threads that both saw null from each creating
     * one.
     */
    public static ATCallBackManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ATCallBackManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final String getTag() {
        return "ATCallBackManager";
    }

    public static final class CallbackHolder extends CallbackInfoBase {

        public ATCallback callback;

        @Override
        public final boolean equals(Object obj) {
            if (obj == null) {
                return false;
            } else if (obj instanceof CallbackHolder) {
                CallbackHolder holder = (CallbackHolder) obj;
                // Holders match when their callbacks are equal, otherwise the base class decides;
                // this holder's callback must be non-null or the comparison throws
                // NullPointerException.
                if (this.callback.equals(holder.getCallback())) {
                    return true;
                }
            }
            return super.equals(obj);
        }

        @Override
        public final int hashCode() {
            return super.hashCode();
        }

        public final ATCallback getCallback() {
            return this.callback;
        }

        public final void setCallback(ATCallback callback) {
            this.callback = callback;
        }
    }
}
