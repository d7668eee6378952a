package unnamed;

/**
 * A UIKit card laid out in a fixed number of columns; its cells read the count to size
 * themselves. Written from its callers.
 */
public interface ColumnCountCell {
    int getColumnCount();
}
