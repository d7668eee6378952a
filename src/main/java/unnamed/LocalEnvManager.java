/*
 * Keeps one lazily created instance holding host strings, read from Android string resources under
 * fixed keys. init must be given a non-null context before getHost can return anything but null,
 * and unknown keys also give null.
 */
package unnamed;

import android.content.Context;

import com.jallevio.client.env.R;

import java.util.HashMap;
import java.util.Map;

public class LocalEnvManager {
    /**
     * volatile lets the unlocked first check in getInstance see only a fully built instance. The
     * second check inside the lock stops two threads from each creating one.
     */
    public static volatile LocalEnvManager instance;

    public final Map<String, String> cachedValues = new HashMap<>();
    public final Map<String, String> hosts = new HashMap<>();

    public static LocalEnvManager getInstance() {
        if (instance == null) {
            synchronized (LocalEnvManager.class) {
                if (instance == null) {
                    instance = new LocalEnvManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context == null) {
            GrsLog.error("LocalEnvManager init context cannot be null!");
            return;
        }
        loadHosts(context);
    }

    public final void loadHosts(Context context) {
        if (context == null) {
            return;
        }
        this.hosts.put("mudu_host", context.getString(R.string.mudu_host));
        this.hosts.put("aihuishou_host", context.getString(R.string.aihuishou_host));
        this.hosts.put("ehaoyao_host", context.getString(R.string.ehaoyao_host));
        this.hosts.put("scene_jimu_url", context.getString(R.string.scene_jimu_url));
    }

    public String getHost(String str) {
        return this.hosts.get(str);
    }

    public String getCachedValue(String str) {
        return this.cachedValues.get(str);
    }
}
