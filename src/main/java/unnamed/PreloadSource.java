package unnamed;

/**
 * Loads data for the given string and returns an HttpResponse2.
 */
public interface PreloadSource {
    HttpResponse2 preloadData(String str);
}
