/*
 * Immutable holder exposing a single ModelSource as a Model.
 */
package unnamed;

public class ModelWrapper implements Model {
    public final ModelSource source;

    public ModelWrapper(ModelSource source) {
        this.source = source;
    }
}
