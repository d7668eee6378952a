/*
 * Pairs a boolean flag, handed to BaseFlag, with a final DilithiumParameters reference returned by
 * getController.
 */
package unnamed;

public class ControllerHolder extends BaseFlag{

    final public DilithiumParameters controller;

    public ControllerHolder(boolean z, DilithiumParameters dilithiumParameters) {
        super(z);
        this.controller = dilithiumParameters;
    }

    public DilithiumParameters getController() {
        return this.controller;
    }
}
