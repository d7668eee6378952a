package unnamed;

import com.google.gson.Gson;
import com.huawei.jallevio.data.requests.interest.TagInfo;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps on the device the interest labels that a signed-out user picked (hobbies, age group, life
 * stages), under one encrypted preference key as JSON.
 */
public final class TagStorage {
    public static final String KEY = "INTEREST_LOCAL_TAGS";

    private TagStorage() {
    }

    public static void save(List<TagInfo> hobbyTags, List<TagInfo> ageTags, List<TagInfo> stageTags) {
        Map<String, List<TagInfo>> tags = new LinkedHashMap<>();
        tags.put("hobbyTag", hobbyTags);
        tags.put("ageTag", ageTags);
        tags.put("lifeStageTag", stageTags);
        SharedPerformanceManager.getDefaultInstance().putEncryptedString(KEY, new Gson().toJson(tags));
    }
}
