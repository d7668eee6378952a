/*
 * Builds a map of modules from a JSON array, keyed by module name, each holding an id, a name and
 * a list of topic strings. jsonToModuleMap creates every entity and fills it through its setters;
 * the other members are plain accessors.
 */
package tv.ixtavik.commentlib.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模块数据
 */

public class MDIMModuleEntity extends MDEntity {
    private String id;
    private String name;
    private ArrayList<String> topics;

    /**
     * Each element must be a JSON object with a "topics" array, because obj and topicArray are
     * used without null checks. A missing id or name becomes an empty string through optString.
     */
    public static Map<String, MDIMModuleEntity> jsonToModuleMap(JSONArray array) {
        JSONObject obj;
        Map<String, MDIMModuleEntity> maps = new HashMap<>();
        for (int i = 0; i < array.length(); i++) {
            obj = array.optJSONObject(i);
            String id = obj.optString("id");
            String name = obj.optString("name");
            JSONArray topicArray = obj.optJSONArray("topics");
            ArrayList<String> topicList = new ArrayList<>();
            for (int j = 0; j < topicArray.length(); j++) {
                topicList.add(topicArray.optString(j));
            }
            MDIMModuleEntity moduleEntity = new MDIMModuleEntity();
            moduleEntity.setId(id);
            moduleEntity.setName(name);
            moduleEntity.setTopics(topicList);
            // The key is the name, not the id, so when two modules share a name only the later one
            // remains, because put replaces the earlier entry.
            maps.put(name, moduleEntity);
        }
        return maps;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getTopics() {
        return topics;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopics(ArrayList<String> topics) {
        this.topics = topics;
    }
}
