package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject whose nested objects come back as JsonObjectWrapper too.
 */
public class JsonObjectWrapper extends JSONObject {

    public JsonObjectWrapper(String json) throws JSONException {
        super(json);
    }

    /**
     * The nested object under name, or null when it is missing or not an object.
     */
    public JsonObjectWrapper optJsonObject(String name) throws JSONException {
        JSONObject object = optJSONObject(name);
        return object == null ? null : new JsonObjectWrapper(object.toString());
    }
}
