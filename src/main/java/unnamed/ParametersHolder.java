/*
 * Pairs a required ParameterSet with the internal flag passed to BaseFlag.
 */
package unnamed;

import java.util.Objects;

public class ParametersHolder extends BaseFlag {
    public final ParameterSet parameters;

    public ParametersHolder(boolean isInternal, ParameterSet parameters) {
        super(isInternal);
        // Null parameters fail here with a NullPointerException.
        Objects.requireNonNull(parameters, "'parameters' cannot be null");
        this.parameters = parameters;
    }


    public ParameterSet getParameters() {
        return this.parameters;
    }
}
