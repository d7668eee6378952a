package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class JsonHelper extends NetworkKitRequestEngine {
        /**
         * Static pass-through to JsonUtils2.toJsonObject, with no handling of its own.
         */
        public static JSONObject toJsonObject(Map<String, Object> hashMap) {
            return JsonUtils2.toJsonObject(hashMap);
        }
    }
