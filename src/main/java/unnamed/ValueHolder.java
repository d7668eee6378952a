/*
 * Mutable holder for one Value; withValue sets it and returns this.
 */
package unnamed;

public class ValueHolder {

    public Value value;

    public Value getValue() {
        return this.value;
    }

    public ValueHolder withValue(Value value) {
        this.value = value;
        return this;
    }
}
