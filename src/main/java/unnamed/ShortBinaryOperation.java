/*
 * Abstract one-operand and two-operand operations on short values, for subclasses to implement.
 */
package unnamed;

public abstract class ShortBinaryOperation {
    public abstract short applyUnary(short v);

    public abstract short applyBinary(short v1, short v2);
}
