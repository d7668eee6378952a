package unnamed;

/**
 * What a notice search bar reports: a search for the given words, or a cleared search field.
 */
public interface SearchClickCallback {
    void onSearch(String key);

    void onClear();
}
