package unnamed;

/**
 * 宽度断点区间: name, start (inclusive) and end (exclusive; 0 means no upper bound), in dp.
 */
public class WidthRange {
    private final String name;
    private final int start;
    private final int end;

    public WidthRange(String name, int start, int end) {
        this.name = name;
        this.start = start;
        this.end = end;
    }

    public String getName() {
        return name;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
