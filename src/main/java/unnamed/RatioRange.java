package unnamed;

/**
 * 高宽比断点区间: name, start (inclusive) and end (exclusive; 0 means no upper bound).
 */
public class RatioRange {
    private final String name;
    private final double start;
    private final double end;

    public RatioRange(String name, double start, double end) {
        this.name = name;
        this.start = start;
        this.end = end;
    }

    public String getName() {
        return name;
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }
}
