package unnamed;

/**
 * A page that describes itself to the performance monitor: getScreenInfo gives the text that the
 * activity lifecycle integration records with the page's traces.
 */
public interface ScreenInfoProvider {
    String getScreenInfo();
}
