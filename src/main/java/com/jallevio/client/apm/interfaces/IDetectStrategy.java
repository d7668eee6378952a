/*
 * Describes a detection strategy by its name, an enable flag and a height range.
 */
package com.jallevio.client.apm.interfaces;

/**
 * detect strategy
 */
public interface IDetectStrategy {

    String getStrategyName();

    Boolean isDetectEnable();

    float getDetectMinHeight();

    float getDetectMaxHeight();
}
