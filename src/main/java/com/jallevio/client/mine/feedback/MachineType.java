/*
 * Two device kinds; toString returns each constant's label, "phone" or "Tablet", instead of the
 * enum name.
 */
package com.jallevio.client.mine.feedback;

public enum MachineType {
    PHONE("phone"),
    TABLET("Tablet");

    private final String mName;

    MachineType(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
