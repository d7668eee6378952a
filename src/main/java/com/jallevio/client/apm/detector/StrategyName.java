/*
 * Names the detection strategies, matched case-insensitively against a rule's strategy name.
 */
package com.jallevio.client.apm.detector;

public enum StrategyName {
    AREA;

    StrategyName() {
    }
}
