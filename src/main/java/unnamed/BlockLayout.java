/*
 * Reads width, height and transform from a BlockSource once and derives fixed sizes from the
 * height.
 */
package unnamed;

/**
 * Sizes derived from the source's parameters.
 */
public class BlockLayout {
    public final BlockSource source;

    public final int width;
    public final int height;
    public final int quarterHeight;
    public final int paddedHeight;
    public final int lastIndex;

    public final BlockTransform transform;

    public BlockLayout(BlockSource source) {

        this.source = source;
        this.width = source.getWidth();
        this.height = source.getHeight();
        // For height 10: paddedHeight is 20, quarterHeight is 2 because the shift floors, and
        // lastIndex is 2*2-1 = 3.
        this.paddedHeight = this.height << 1;
        this.quarterHeight = this.height >> 2;
        this.lastIndex = (2 * this.quarterHeight) - 1;

        this.transform = source.getTransform();
    }
}
