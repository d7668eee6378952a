package unnamed;

/**
 * Receives the exposure changes that {@link ExposureTracker} finds in a list: one call per item that
 * comes into or leaves view, then one report call per pass.
 */
public interface ExposureCallback {
    void onExposureReport();

    void onItemExposureChanged(boolean isExposure, int position);
}
