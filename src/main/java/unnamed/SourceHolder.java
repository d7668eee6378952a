/*
 * Holds one FloatKeyframes reference in a final field, stored exactly as passed in.
 */
package unnamed;

public class SourceHolder {
    public final FloatKeyframes source;

    public SourceHolder(FloatKeyframes floatKeyframes) {
        this.source = floatKeyframes;
    }

    public FloatKeyframes getSource() {
        return this.source;
    }
}
