/*
 * Interface with one method, getSource, returning a Primitive.
 */
package unnamed;

public interface Node {
    Primitive getSource();
}
