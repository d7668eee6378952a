/*
 * Process-wide wrapper over the "sharedMessage" preferences file. It reads stored strings through
 * SpDecryptUtils and can append the stored uid to a semicolon-separated parameter string.
 * getInstance builds the single instance from the first context it is given and keeps it, so later
 * contexts are ignored. appendUidParam does nothing until setEnabled(true) has been called.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedMessageStore {
    public boolean enabled = false;
    public SharedPreferences sharedPreferences;
    public static SharedMessageStore instance;
    public Context mContext;

    public SharedMessageStore(String preferencesName, Context context) {
        // With a null context, both mContext and sharedPreferences stay null.
        if (context != null) {
            mContext = context.getApplicationContext();
            Context appContext = context.getApplicationContext();
            sharedPreferences = appContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        }
    }

    /**
     * getInstance.
     *
     * @return SharedMessageStore
     */
    public static synchronized SharedMessageStore getInstance(Context context) {
        if (instance == null) {
            instance = new SharedMessageStore("sharedMessage", context);
        }
        return instance;
    }

    /**
     * enable the functiom or not.
     *
     * @param enable .
     */
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public void appendUidParam(StringBuffer stringBuffer) {
        SharedPerformanceManager encryePreferences;
        if (enabled && stringBuffer != null) {
            encryePreferences = SharedPerformanceManager.getInstance(mContext);
            String uid = encryePreferences.getEncryptString("uid", "");
            if (!TextUtils.isEmpty(uid)) {
                // The separator goes only between entries. For example, "a=1" becomes "a=1;uid="
                // followed by the value, while an empty buffer gets no leading semicolon.
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(";");
                }
                stringBuffer.append("uid").append("=").append(uid);
            }
        }
    }

    public final String decodeValue(String key, String originalKey) {
        return SpDecryptUtils.decryptValue(mContext, key, originalKey);
    }

    /**
     * getStringValue.
     *
     * @param key the key.
     * @param defaultValue the defaultValue.
     * @return String
     */
    public synchronized String getStringValue(String key, String defaultValue) {
        // Passes the raw stored string, or defaultValue when the key is absent, to decodeValue
        // together with defaultValue.
        String encryptedValue = sharedPreferences.getString(key, defaultValue);
        return decodeValue(encryptedValue, defaultValue);
    }
}
