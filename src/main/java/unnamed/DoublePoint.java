package unnamed;

/**
 * A mutable pair of doubles with public, non-final fields.
 */
public final class DoublePoint {
    public double x;
    public double y;

    /**
     *
     * DoublePoint class
     * @param x double
     * @param y double
     */
    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
