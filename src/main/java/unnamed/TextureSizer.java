package unnamed;

/**
 * Helper for aligning surface sizes to blocks of 64.
 */
public class TextureSizer {
    public final float density;

    /**
     * Helper for surface size alignment.
     *
     * @param density the divisor applied to pixel sizes
     */
    public TextureSizer(float density) {
        this.density = density;
    }

    /**
     * Calculate the size and density scale factor for the given width and height.
     *
     * @param width  the screen width in pixels
     * @param height the screen height in pixels
     * @return a size with the width aligned to 64 and the height scaled by the same factor
     */
    public Size createSize(int width, int height) {
        // Pixels become blocks (rounded up), then blocks round up to a multiple of 64. Example:
        // density 2, width 1000, height 600 gives 500 blocks, width 512, factor 1000/512 =
        // 1.953125 and height ceil(307.2) = 308.
        int newWidth = alignTo64(toBlockCount(width));
        // A width that yields zero blocks makes newWidth 0 here, so callers check hasZeroDimension
        // first.
        float widthScaleFactor = width / (float) newWidth;
        int newHeight = (int) Math.ceil(height / widthScaleFactor);
        return new Size(newWidth, newHeight, widthScaleFactor);
    }

    /**
     * Convert the size in px to a block count by dividing by the density.
     */
    public final int toBlockCount(float sizePx) {
        // Rounds up, so any partial block counts as a whole one.
        return (int) Math.ceil(sizePx / density);
    }

    /**
     * Gets if the dimensions have zero width or height.
     *
     * @param newWidth the new screen width in pixels without density scaling
     * @param newHeight the new screen height in pixels without density scaling
     * @return if the size is empty and cannot be rendered
     */
    public boolean hasZeroDimension(int newWidth, int newHeight) {
        return toBlockCount(newWidth) == 0 || toBlockCount(newHeight) == 0;
    }

    /**
     * Round up to the next multiple of 64.
     */
    public final int alignTo64(int size) {
        // Example: 500 has remainder 52 and becomes 512; 512 stays 512.
        int extra = size % 64;
        if (extra == 0) {
            return size;
        }
        return size - extra + 64;
    }

    /**
     * The aligned size with its scale factor.
     *
     * <p>Width is aligned to 64; height is scaled by the same factor as the width.
     */
    public static class Size {
        public final int width;
        public final int height;
        public final float scaleFactor;

        public Size(int width, int height, float scaleFactor) {
            this.width = width;
            this.height = height;
            this.scaleFactor = scaleFactor;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Size size = (Size) o;

            if (width != size.width) return false;
            if (height != size.height) return false;
            // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0.
            return Float.compare(size.scaleFactor, scaleFactor) == 0;
        }

        @Override
        public int hashCode() {
            int result = width;
            result = 31 * result + height;
            // Both zeros compare equal to +0.0f here and hash to 0, which still gives equal
            // objects equal hashes.
            result = 31 * result + (scaleFactor != +0.0f ? Float.floatToIntBits(scaleFactor) : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Size{"
                    + "width="
                    + width
                    + ", height="
                    + height
                    + ", scaleFactor="
                    + scaleFactor
                    + '}';
        }
    }
}
