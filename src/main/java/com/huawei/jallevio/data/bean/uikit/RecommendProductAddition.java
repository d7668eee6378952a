/*
 * Holds recommendation settings: selected tags grouped by string key, a scope string, a scene
 * string and an int tagProcess, each behind a get/set pair.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.huawei.jallevio.data.bean.discover.TagDetail;

import java.util.List;
import java.util.Map;

public class RecommendProductAddition {

    /**
     * Each key maps to a list of TagDetail; the setter stores the given map directly rather than
     * copying it.
     */
    private Map<String, List<TagDetail>> tagSelected;

    private String recommendScope;

    /**
     * Plain int, 0 until setTagProcess is called.
     */
    private int tagProcess;

    private String recommendScene;

    public Map<String, List<TagDetail>> getTagSelected() {
        return tagSelected;
    }

    public void setTagSelected(Map<String, List<TagDetail>> tagSelected) {
        this.tagSelected = tagSelected;
    }

    public String getRecommendScope() {
        return recommendScope;
    }

    public void setRecommendScope(String recommendScope) {
        this.recommendScope = recommendScope;
    }

    public int getTagProcess() {
        return tagProcess;
    }

    public void setTagProcess(int tagProcess) {
        this.tagProcess = tagProcess;
    }

    public String getRecommendScene() {
        return recommendScene;
    }

    public void setRecommendScene(String recommendScene) {
        this.recommendScene = recommendScene;
    }
}
