package unnamed;

import com.jallevio.client.common.utils.JsonStringUtils;
import java.util.Map;

import org.json.JSONObject;

public class JsonHelper extends NetworkKitRequestEngine {
        /**
         * Static pass-through to JsonStringUtils.toJsonObject, with no handling of its own.
         */
        public static JSONObject toJsonObject(Map<String, Object> hashMap) {
            return JsonStringUtils.toJsonObject(hashMap);
        }
    }
