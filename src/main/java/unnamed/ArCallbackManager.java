/*
 * Lazily creates one shared manager named "ARCallbackManager" and defines a holder wrapping an
 * ARCallback. Two holders count as equal when their wrapped callbacks are equal; otherwise the
 * superclass decides.
 */
package unnamed;

import com.huawei.location.base.activity.callback.ARCallback;

public final class ArCallbackManager<ARCallBackInfo> extends ManagerBase {
    public static final byte[] LOCK = new byte[0];
    /**
     * Volatile, so a thread that reads a non-null reference outside the lock also sees a fully
     * built manager.
     */
    public static volatile ArCallbackManager sInstance;

    public static ArCallbackManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the lock,
        // stops two threads that both saw null from each creating an instance.
        if (null == sInstance) {
            synchronized (LOCK) {
                if (null == sInstance) {
                    sInstance = new ArCallbackManager<>();
                }
            }
        }
        return sInstance;
    }

    @Override
    public final String getManagerName() {
        return "ARCallbackManager";
    }

    public static final class CallbackHolder extends CallbackInfoBase {
        public ARCallback mCallback;

        @Override
        public final boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof CallbackHolder) {
                CallbackHolder compare = (CallbackHolder) obj;
                // If obj is not a holder or its callback differs, equality falls through to the
                // superclass.
                if (mCallback.equals(compare.mCallback)) {
                    return true;
                }
            }
            return super.equals(obj);
        }

        public final ARCallback getCallback() {
            return mCallback;
        }

        public final void setCallback(ARCallback arCallback) {
            this.mCallback = arCallback;
        }

        @Override
        public final int hashCode() {
            return super.hashCode();
        }
    }
}
