/*
 * Path node holding a grid size, an origin, bounds, a coordinate system and a transform, plus
 * segments built once from the origin and bounds. The shorter constructor derives the coordinate
 * system from the origin and bounds, then delegates to the full one.
 */
package unnamed;

public class SegmentedPathLayout extends AbstractPathNode {

    public PolyVector origin;

    public PublicKeyData bounds;

    public Constraints coordinateSystem;

    public int columns;

    public int rows;

    public HashData transform;

    /**
     * Filled only in the constructor; assigning origin or bounds later rebuilds neither these
     * segments nor the coordinate system.
     */
    public PublicKeyData[] segments;

    public SegmentedPathLayout(int columns,
                       int rows,
                       PolyVector origin,
                       PublicKeyData bounds,
                       HashData transform,
                       String id) {
        this(columns, rows, origin, bounds, ConstraintsFactory.create(origin, bounds), transform, id);
    }

    public SegmentedPathLayout(int columns,
                       int rows,
                       PolyVector origin,
                       PublicKeyData bounds,
                       Constraints coordinateSystem,
                       HashData transform,
                       String id) {
        super(true, id);
        this.columns = columns;
        this.rows = rows;
        this.origin = origin;
        this.bounds = bounds;
        this.coordinateSystem = coordinateSystem;
        this.transform = transform;
        // Columns and rows play no part here; only origin and bounds feed the segment builder.
        this.segments = new SegmentBuilder(this.origin, this.bounds).build();
    }

    public PolyVector getOrigin() {
        return origin;
    }

    public PublicKeyData getBounds() {
        return bounds;
    }

    public Constraints getCoordinateSystem() {
        return coordinateSystem;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public HashData getTransform() {
        return transform;
    }

    public PublicKeyData[] getSegments() {
        return segments;
    }
}
