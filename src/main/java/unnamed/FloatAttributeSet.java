/*
 * Holds twelve float attributes by index, where a bit in flags marks each index whose stored value
 * is not NaN. getAttribute returns the stored value when its bit is set. Otherwise it may fall
 * back to index 7 (for indices 1 and 3) or index 6 (for the rest), then to index 8, and finally to
 * a default that is NaN for indices 4, 5, 9, 10 and 11. setAttribute keeps flags and hasFallback
 * in step with values.
 */
package unnamed;

public class FloatAttributeSet {
    /**
     * Bit i marks index i; valid indices are 0 to 11, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] BIT_MASKS = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048};
    public final float defaultValue;
    public boolean hasFallback;
    public int flags;
    public final float[] values;

    public FloatAttributeSet() {
        this(0.0F);
    }

    public FloatAttributeSet(float defaultValue) {
        this.flags = 0;
        this.defaultValue = defaultValue;
        this.values = createDefaultValues();
    }

    public float getAttribute(int attrIndex) {
        float fallbackValue = (attrIndex == 4 || attrIndex == 5 || attrIndex == 9 || attrIndex == 10 || attrIndex == 11) ? Float.NaN : this.defaultValue;
        // With nothing set, all lookups are skipped.
        if (this.flags == 0) {
            return fallbackValue;
        }

        if ((BIT_MASKS[attrIndex] & this.flags) != 0) {
            return this.values[attrIndex];
        }

        // Example: index 3 and index 7 are unset and index 8 holds 5f, so the result is 5f; if
        // hasFallback is true only because of bit 9, both checks fail and the default is returned.
        if (this.hasFallback) {
            int fallbackIndex = (attrIndex == 1 || attrIndex == 3) ? 7 : 6;
            if ((BIT_MASKS[fallbackIndex] & this.flags) != 0) {
                return this.values[fallbackIndex];
            }
            if ((BIT_MASKS[8] & this.flags) != 0) {
                return this.values[8];
            }
        }
        return fallbackValue;
    }

    public boolean setAttribute(int attrIndex, float value) {
        // A value that nearlyEqual judges the same as the stored one returns false and leaves
        // flags unchanged.
        if (FloatCompat.nearlyEqual(this.values[attrIndex], value)) {
            return false;
        }

        this.values[attrIndex] = value;
        // Writing NaN clears the index, so getAttribute treats it as unset.
        if (FloatUtils.isNaN(value)) {
            this.flags &= ~BIT_MASKS[attrIndex];
        } else {
            this.flags |= BIT_MASKS[attrIndex];
        }

        // Recomputed on every change; bit 9 counts here even though getAttribute never reads index
        // 9 as a fallback.
        this.hasFallback = (this.flags & BIT_MASKS[8]) != 0
                || (this.flags & BIT_MASKS[7]) != 0
                || (this.flags & BIT_MASKS[6]) != 0
                || (this.flags & BIT_MASKS[9]) != 0;
        return true;
    }

    /**
     * Every slot starts as NaN, which matches flags of zero.
     */
    public static float[] createDefaultValues() {
        float[] values = new float[12];
        values[0] = Float.NaN;
        values[1] = Float.NaN;
        values[2] = Float.NaN;
        values[3] = Float.NaN;
        values[4] = Float.NaN;
        values[5] = Float.NaN;
        values[6] = Float.NaN;
        values[7] = Float.NaN;
        values[8] = Float.NaN;
        values[9] = Float.NaN;
        values[10] = Float.NaN;
        values[11] = Float.NaN;
        return values;
    }

    /**
     * Returns the raw slot with no fallback applied, so it is NaN when unset.
     */
    public float getStoredValue(int attrIndex) {
        return this.values[attrIndex];
    }
}
