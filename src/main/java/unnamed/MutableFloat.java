/*
 * Holds a single float that can be read and replaced, letting callers share and update one value
 * by reference.
 */
package unnamed;

/**
 * Mutable <code>float</code> wrapper.
 */
public final class MutableFloat {

    /** The mutable value. */
    public float value = 0.0F;

    public MutableFloat(final float value) {
        setValue(value);
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(final float value) {
        this.value = value;
    }
}
