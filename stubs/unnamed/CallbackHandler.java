// Stand-in for the CMB Life (China Merchants Bank "掌上生活") pay SDK's callback entry that the app
// reaches under this name: it reads the answer that the CMB Life app sends back to the callback
// activity (the flag and the result fields as query parameters of the intent's data) and tells the
// activity. No answer comes on this host, where the payment never starts.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class CallbackHandler {
    public static void handleCallBack(Activity activity, Intent intent) {
        if (!(activity instanceof CmblifeCallback) || intent == null || intent.getData() == null) {
            return;
        }
        Uri data = intent.getData();
        Map<String, String> result = new HashMap<>();
        for (String name : data.getQueryParameterNames()) {
            result.put(name, data.getQueryParameter(name));
        }
        ((CmblifeCallback) activity).onCmblifeCallBack(result.remove("flag"), result);
    }
}
