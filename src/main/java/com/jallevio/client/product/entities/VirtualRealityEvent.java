package com.jallevio.client.product.entities;

/**
 * Tells the pages of a virtual-reality model (3D, AR) to close: model names which one.
 */
public class VirtualRealityEvent {
    private final String model;

    public VirtualRealityEvent(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }
}
