package unnamed;

import com.huawei.jallevio.data.bean.PriceInterval;
import com.huawei.jallevio.data.bean.SearchLabel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the search page has chosen for its next request, kept in one place for the page and its
 * label bar and filter drawer: the keyword, the selected label values (a SearchLabel whose map
 * holds the chosen values per attribute name) and the price interval.
 */
public final class SearchRecordManager {
    private static final SearchRecordManager INSTANCE = new SearchRecordManager();

    private String keyword;
    private SearchLabel selectedLabel;
    private PriceInterval priceInterval;

    private SearchRecordManager() {
    }

    public static SearchRecordManager getInstance() {
        return INSTANCE;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Replaces the selection; null clears it.
     */
    public void setSelectedLabel(SearchLabel selectedLabel) {
        this.selectedLabel = selectedLabel;
    }

    /**
     * @return the selection, or null when nothing is selected
     */
    public SearchLabel getSelectedFilters() {
        return selectedLabel;
    }

    /**
     * @return the selection, or an empty label (no category, no values) when nothing is selected
     */
    public SearchLabel getCurrentLabel() {
        return selectedLabel != null ? selectedLabel : new SearchLabel();
    }

    public PriceInterval getPriceInterval() {
        return priceInterval;
    }

    public void setPriceInterval(PriceInterval priceInterval) {
        this.priceInterval = priceInterval;
    }

    /**
     * Adds or removes one value of an attribute under the given category. A new category drops the
     * values chosen under the previous one.
     */
    public void select(String category, String attributeName, String value, boolean selected) {
        if (selectedLabel == null || (category != null && !category.equals(selectedLabel.getCategory()))) {
            selectedLabel = new SearchLabel();
            selectedLabel.setCategory(category);
            selectedLabel.setLabelContentMap(new LinkedHashMap<String, List<String>>());
        }
        Map<String, List<String>> map = selectedLabel.getLabelContentMap();
        if (map == null) {
            map = new LinkedHashMap<>();
            selectedLabel.setLabelContentMap(map);
        }
        List<String> values = map.get(attributeName);
        if (values == null) {
            values = new ArrayList<>();
            map.put(attributeName, values);
        }
        values.remove(value);
        if (selected) {
            values.add(value);
        }
        if (values.isEmpty()) {
            map.remove(attributeName);
        }
    }

    /**
     * @return whether value is chosen for the attribute
     */
    public boolean isSelected(String attributeName, String value) {
        if (selectedLabel == null || selectedLabel.getLabelContentMap() == null) {
            return false;
        }
        List<String> values = selectedLabel.getLabelContentMap().get(attributeName);
        return values != null && values.contains(value);
    }
}
